package cn.DorteMex.Activity.OrderSubmit;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.Unbinder;

import cn.DorteMex.Activity.Adapter.OptionalServiceAdapter;
import cn.DorteMex.Activity.Address.bean.RegionByAddressData;
import cn.DorteMex.Activity.Address.entity.DeliveryVehicleEntity;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.NewMaintenance.been.EasyMaintPackage;
import cn.DorteMex.Activity.NewMaintenance.been.OrderType;
import cn.DorteMex.Activity.NewMaintenance.been.PackageOrderType;
import cn.DorteMex.Activity.OrderInfoAction.util.view.ExplainSingleDialog;
import cn.DorteMex.Activity.OrderSubmit.bean.FirmOrderDataItem;
import cn.DorteMex.Activity.OrderSubmit.bean.MaintenanceEasyProduct;
import cn.DorteMex.Activity.OrderSubmit.bean.NewInstallService;
import cn.DorteMex.Activity.OrderSubmit.bean.NewMaintenanceCare;
import cn.DorteMex.Activity.OrderSubmit.bean.NewOrderProduct;
import cn.DorteMex.Activity.OrderSubmit.bean.SmallOrderPayData;
import cn.DorteMex.Activity.OrderSubmit.product.adapter.MaintenanceGoodsItemAdapter;
import cn.DorteMex.Activity.OrderSubmit.product.base.BaseOrderFragment;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmProductData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;
import cn.DorteMex.Activity.OrderSubmit.product.bean.DeductionAmountData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.MaintainOptionalsTire;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderMaintenanceService;
import cn.DorteMex.Activity.OrderSubmit.widget.OrderPricePopupWindow;
import cn.DorteMex.Activity.OrderSubmit.widget.bean.ConfirmContainer;
import cn.DorteMex.Activity.invoice.bean.OrderInfoInvoiceData;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.Address;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.CouponBean;
import cn.DorteMex.domain.GoodsInfo;
import cn.DorteMex.domain.Order;
import cn.DorteMex.domain.Shop;
import cn.DorteMex.domain.TrieServiceDataList;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.EventTracker;
import cn.DorteMex.util.LoadingHelper;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.util.weakHandler.WeakHandler;
import cn.DorteMex.view.notice.NoticeLayoutTextView;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.widget.textview.PriceTextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import callback.ConfirmCallback;
import callback.LoadTimeObserver;
import callback.LocationListener;

import contract.OrderConfirmContract;

import listener.ConfirmListener;

@Deprecated
public class MaintenanceConfirmFragment extends BaseOrderFragment<OrderConfirmContract.Presenter> implements OrderConfirmContract.View2, ConfirmListener, View.OnClickListener, OptionalServiceAdapter.OnOptionalItemClickListener, ConfirmCallback, MaintenanceGoodsItemAdapter.GoodsItemListener, LocationListener {
    private static final String TAG = "MaintenanceOrderFragment";

    private final static int REQUEST_CODE_SELECT_VEHICLE = 100;

    private static final int PAY_TYPE_ONE = 1, PAY_TYPE_TWO = 2, PAY_TYPE_THREE = 3, PAY_TYPE_FOUR = 4, PAY_TYPE_FIVE = 5, PAY_TYPE_SIX = 6;
    private static final int STORE_REQUEST_CODE = 110;
    private static final int REQUEST_CODE_COUPON = 111;
    private static final int REQUEST_CODE_INVOICE = 112;
    private static final int REQUEST_CODE_INTEGRAL = 113;
    private static final int REQUEST_CODE_PAY = 116;
    private static final int REQUEST_CODE_SHOP = 117;
    private static final int REQUEST_CODE_TIME = 118;
    private final static int REQUEST_CODE_LOGIN = 200;

    private int shopId;//店铺id
    private int shopStatus;//店铺状态
    private String maintenanceId;
    private String discountAcid;
    private String arrivalText;
    private String activityId;
    private String deliveryFeeText = "";
    private double orderPrice;

    private double deliveryFee;
    private String activityName;
    private double giftPrice;
    private Order order;
    private PriviRaDetailModel priviRaDetail;//车型
    private double installPrice = 0.0;
    private double marketingPrice = 0.0;
    private double couponPrice = 0.0;
    private double packagePrice = 0.0;
    private ConfirmProductData confirmProductData;
    private WeakHandler weakHandler;
    private int abConfirmMode = 1;
    private OrderInfoInvoiceData invoiceData;
    private int integralDefaultMode = -1;
    private List<SmallOrderPayData> payDataList;
    private List<FirmOrderDataItem> firmOrderDataItems;
    private boolean autoSelectAddress = true;
    private boolean allowNoDiscount = true;
    private NewMaintenanceCare maintenanceCare;

    private DeductionAmountData deductionAmountData;

    private int payMethodOne = 2;
    private int payMethod = 4;//支付方式
    private double couponAmount = 0.0;
    private double couponDiscount;
    private DeliveryVehicleEntity deliveryVehicle;

    private RegionByAddressData regionData;
    private OrderMaintenanceService maintenanceService;
    private ArrayList<String> serviceIds;
    private List<OrderType> orderTypes;
    private List<PackageOrderType> packageOrderTypes;
    private boolean isStoreSelected;
    private boolean isInstall;
    private boolean door2DoorChecked;
    private OptionalServiceAdapter optionalAdapter;
    private List<TrieServiceDataList> serviceDataList;
    private boolean useDiscount;
    private double integralPrice;
    private boolean hasTireOptional;
    private String productPrice;
    private boolean hasDoor2Door;
    private String discountedPrice;
    private String originalProductPrice;
    private double originalServicePrice;
    private double distance;
    private String remark;
    private CouponBean coupon;
    private boolean couponDefaultSelected;
    private List<CouponBean> couponBeans;
    private List<GoodsInfo> goodsInfoList;
    private LinearLayoutManager layoutManager;
    private MaintenanceGoodsItemAdapter goodsAdapter;
    private List<ConfirmContainer> confirmContainers;
    private OrderPricePopupWindow pricePopup;
    private View contentView;
    private Unbinder unbinder;
    private boolean addOnSelected;
    private int availableCount;
    private MaintenanceEasyProduct easyProduct;
    private boolean easyPackageSelected;
    private int totalItemCount;
    private List<EasyMaintPackage> easyMaintPackages;
    private CreateOrderRequest orderRequest;
    private OrderConfirmUI orderConfirmUI;
    private MaintainOptionalsTire maintainOptionalsTire;
    private Dialog dialog;

    private double giftAmount;
    private double installAmount;
    private double bookingPrice;
    private double addOnAmount;
    private double addOnInstallAmount;
    private double couponDefaultPrice;
    private String couponId;
    private String addressText;
    private String deliveryNote;

    private String contactName;
    private String noticeMessage;
    private String orderType;
    private boolean hasNotified;
    private boolean isDataLoaded;
    private boolean bookHintEnabled;
    private boolean hasProduct;
    private Shop shop;
    private Address address;
    private LoadTimeObserver paymentHelper;
    private LoadingHelper loadingDialog;

    @BindView(R.id.order_confirm_bottom_order_buy)
    public TextView bt_ok;
    @BindView(2131366625)
    public Button bt_order_confirm_merge_address_region_confirm;
    @BindView(2131366631)
    public Button bt_order_confirm_merge_address_region_updater;
    @BindView(R.id.tireBookHint_layout)
    public LinearLayout layout_BookHint_warp;
    @BindView(2131366626)
    public LinearLayout ll_order_confirm_merge_address_region_parent;
    @BindView(2131366642)
    public LinearLayout ll_order_confirm_merge_estimated_time_parent;
    @BindView(2131366709)
    public LinearLayout ll_order_confirm_merge_user_area_integral_parent;
    @BindView(2131366713)
    public LinearLayout ll_order_confirm_merge_user_area_invoice_parent;
    @BindView(2131366509)
    public NoticeLayoutTextView noticeLayoutTextView;
    @BindView(R.id.order_confirm_merge_product_optional_recyclerView)
    public RecyclerView optionalRecyclerView;
    @BindView(2131366577)
    public RelativeLayout order_confirm_bottom_coupon_prices_wrap;
    @BindView(R.id.order_confirm_bottom_description_parent)
    public LinearLayout order_confirm_bottom_description_parent;
    @BindView(R.id.order_confirm_bottom_detail_parent)
    public RelativeLayout order_confirm_bottom_detail_parent;
    @BindView(2131366581)
    public IconFontTextView order_confirm_bottom_icon_parent;
    @BindView(R.id.order_confirm_bottom_order_description)
    public TextView order_confirm_bottom_order_description;
    @BindView(R.id.order_confirm_bottom_price_parent)
    public LinearLayout order_confirm_bottom_price_parent;
    @BindView(2131366590)
    public TextView order_confirm_bottom_total_coupon_price;
    @BindView(R.id.order_confirm_bottom_total_title)
    public TextView order_confirm_bottom_total_title;
    @BindView(2131366612)
    public SwitchCompat order_confirm_integral_checkbox;
    @BindView(R.id.order_confirm_match_parent)
    public LinearLayout order_confirm_match_parent;
    @BindView(2131366619)
    public IconFontTextView order_confirm_merge_address_name_password_edit;
    @BindView(2131366621)
    public RelativeLayout order_confirm_merge_address_parent;
    @BindView(2131366637)
    public LinearLayout order_confirm_merge_delivery_add_address_parent;
    @BindView(2131366640)
    public ImageView order_confirm_merge_estimated_icon;
    @BindView(R.id.order_confirm_merge_product_optional_affiliate_parent)
    public LinearLayout order_confirm_merge_product_optional_affiliate_parent;
    @BindView(R.id.order_confirm_merge_product_optional_parent)
    public LinearLayout order_confirm_merge_product_optional_parent;
    @BindView(R.id.order_confirm_merge_product_spread_content)
    public TextView order_confirm_merge_product_spread_content;
    @BindView(R.id.order_confirm_merge_product_spread_icon)
    public IconFontTextView order_confirm_merge_product_spread_icon;
    @BindView(R.id.order_confirm_merge_product_spread_wrap)
    public RelativeLayout order_confirm_merge_product_spread_wrap;
    @BindView(2131366689)
    public RelativeLayout order_confirm_merge_user_activity_coupon_parent;
    @BindView(2131366690)
    public TextView order_confirm_merge_user_activity_coupon_prices;
    @BindView(R.id.order_confirm_merge_user_area_coupon_icon)
    public IconFontTextView order_confirm_merge_user_area_coupon_icon;
    @BindView(2131366706)
    public IconFontTextView order_confirm_merge_user_area_integral_content_icon;
    @BindView(2131366717)
    public IconFontTextView order_confirm_merge_user_area_pay_icon;
    @BindView(R.id.order_confirm_merge_user_deliveryFee_icon)
    public TextView order_confirm_merge_user_deliveryFee_icon;
    @BindView(R.id.order_confirm_merge_user_deliveryFee_parent)
    public RelativeLayout order_confirm_merge_user_deliveryFee_parent;
    @BindView(2131366735)
    public TextView order_confirm_merge_user_deliveryFee_prices;
    @BindView(R.id.order_confirm_popup)
    public View order_confirm_popup;
    @BindView(R.id.order_power_insurance)
    public FrameLayout order_power_insurance;
    @BindView(R.id.order_confirm_merge_product_recyclerView)
    public RecyclerView product_recyclerView;
    @BindView(R.id.notice_view)
    public RelativeLayout relative_notice;
    @BindView(R.id.tireBookHint_Relative)
    public RelativeLayout tireBookHint_Relative;
    @BindView(R.id.tireBookHint_text)
    public TextView tireBookHint_text;
    @BindView(R.id.notice_message)
    public TextView tv_notice_message;
    @BindView(2131366620)
    public TextView tv_order_confirm_merge_address_name_phone;
    @BindView(2131366622)
    public TextView tv_order_confirm_merge_address_region_address;
    @BindView(2131366636)
    public TextView tv_order_confirm_merge_delivery_add_address;
    @BindView(2131366639)
    public TextView tv_order_confirm_merge_delivery_address;
    @BindView(2131366641)
    public TextView tv_order_confirm_merge_estimated_time;
    @BindView(2131366685)
    public TextView tv_order_confirm_merge_shop_detailed;
    @BindView(2131366686)
    public TextView tv_order_confirm_merge_shop_distance;
    @BindView(2131366700)
    public TextView tv_order_confirm_merge_user_area_coupon_name;
    @BindView(2131366703)
    public TextView tv_order_confirm_merge_user_area_coupon_prices;
    @BindView(2131366705)
    public TextView tv_order_confirm_merge_user_area_integral_content;
    @BindView(2131366708)
    public TextView tv_order_confirm_merge_user_area_integral_name;
    @BindView(2131366712)
    public TextView tv_order_confirm_merge_user_area_invoice_name;
    @BindView(2131366718)
    public TextView tv_order_confirm_merge_user_area_pay_installment;
    @BindView(2131366719)
    public TextView tv_order_confirm_merge_user_area_pay_name;
    @BindView(R.id.order_power_description)
    public TextView tv_order_power_description;
    @BindView(R.id.order_power_title)
    public TextView tv_order_power_title;
    @BindView(R.id.order_confirm_bottom_total_marketingPrice)
    public TextView tv_productTotalMarketingPrice;
    @BindView(2131366594)
    public PriceTextView tv_productTotalPrice;

    /**
     * The label event is reported under this fragment's TAG, with the caller's class name taken
     * from the "previousClassName" argument, so the fragment must have been created with
     * arguments. The payload is the object's text passed once more through fastjson, so it arrives
     * as one quoted JSON string rather than as a nested object.
     */
    private void reportTrack(JSONObject jsonObject, String label) {
        EventTracker.getInstance().trackEvent(mContext, getArguments().getString("previousClassName"), TAG, label, JSON.toJSONString(jsonObject.toString()));
    }

    /**
     * A null product still yields an empty GoodsInfo rather than null, so callers can add the
     * result to a list without checking it.
     */
    private GoodsInfo buildGoodsInfo(NewOrderProduct newOrderProduct) {
        GoodsInfo goodsInfo = new GoodsInfo();
        if (newOrderProduct != null) {
            // The count is stored as text, and every other field becomes "" instead of null.
            goodsInfo.setOrderNum(newOrderProduct.getCount() + "");
            goodsInfo.setOrderTitle(StringUtils.emptyIfNull(newOrderProduct.getDisplayName()));
            goodsInfo.setProductID(StringUtils.emptyIfNull(newOrderProduct.getProductId()));
            goodsInfo.setOrderPrice(StringUtils.emptyIfNull(newOrderProduct.getPrice()));
            goodsInfo.setProduteImg(StringUtils.emptyIfNull(newOrderProduct.getImageUrl()));
            goodsInfo.setOrderRemark(StringUtils.emptyIfNull(newOrderProduct.getRemark()));
            goodsInfo.setActivityId(StringUtils.emptyIfNull(newOrderProduct.getActivityId()));
            goodsInfo.setMarketingprice(StringUtils.emptyIfNull(newOrderProduct.getMarketingPrice()));
        }
        return goodsInfo;
    }

    /**
     * Creates the handler lazily on first use. While no context is attached this returns null, so
     * callers must allow for that.
     */
    private WeakHandler getWeakHandler() {
        if (weakHandler == null && mContext != null) {
            initWeakHandler(mContext);
        }
        return weakHandler;
    }

    /**
     * Applies the vehicle and shop chosen on the delivery screen. Nothing changes unless the
     * result has a vehicle, a maintenance service is loaded, and that service offers at least one
     * install service.
     */
    private void onDeliveryVehicleResult(Intent intent) {
        deliveryVehicle = (DeliveryVehicleEntity) intent.getSerializableExtra("deliveryVehicle");
        if (deliveryVehicle == null || maintenanceService == null) {
            return;
        }
        final String packageName = StringUtils.emptyIfNull(maintenanceService.getPackageName());
        // Read before the shop is replaced, so the install option is only switched on when the
        // user had not already checked it.
        boolean hasSelectedInstall = optionalAdapter.isServiceChecked(packageName);
        List<NewInstallService> installServices = maintenanceService.getInstallServices();
        if (installServices == null || installServices.isEmpty()) {
            return;
        }
        // The shop id, status and confirm data are updated together so the refresh sent 200 ms
        // later sees one consistent shop.
        shop = deliveryVehicle.getShop();
        shopId = StringUtils.parseInt(shop.getShopId());
        shopStatus = shop.getStatus();
        confirmProductData.setShop(shop);
        sendDelayedMessage(1, 200);
        // Checking the package's install service here makes a shop choice imply installation.
        if (!hasSelectedInstall) {
            optionalAdapter.setServiceChecked(4, packageName, true);
        }
    }

    /**
     * 计算总价
     */
    private String calculatePrice(String productPrice, String optionalPrice, Double couponInfoMoney) {
        BigDecimal productTempPrice = new BigDecimal(productPrice);
        BigDecimal optionalTempPrice = new BigDecimal(optionalPrice);

        String originPrice = "" + productTempPrice.add(optionalTempPrice).setScale(2, 4);

        // new BigDecimal(double) keeps the coupon's exact binary value, and the final setScale
        // rounds off the long fraction this leaves.
        String result = "" + new BigDecimal(originPrice).subtract(new BigDecimal(couponInfoMoney.doubleValue())).setScale(2, 4);

        return result;
    }

    private void setViewsVisible(boolean isVisible, View... views) {
        // An empty call is a no-op.
        if (views == null || views.length <= 0) return;
        for (View view : views) {
            view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Builds the order request for an activity order. For install orders the region comes from the
     * shop; otherwise it comes from the delivery address and the shop id is forced to "0".
     */
    private void submitOrderWithActivity() {
        orderRequest = new CreateOrderRequest();
        orderRequest.easyMaintenancePackages = easyMaintPackages;
        if (isInstall) {
            if (shop != null) {
                // A shop id that is zero or negative is sent as "" rather than as a number.
                orderRequest.shopId = shopId > 0 ? shopId + "" : "";
                orderRequest.province = shop.getProvince();
                orderRequest.city = shop.getCity();
            }
        } else {
            if (address != null) {
                orderRequest.province = address.getProvince();
                orderRequest.city = address.getCity();
                orderRequest.district = address.getDistrict();
                orderRequest.cityId = StringUtils.parseInt(address.getCityID());
            }
            orderRequest.shopId = "0";
        }
        orderRequest.car = priviRaDetail;
        orderRequest.activityId = activityId;
        orderRequest.MaintenanceId = maintenanceId;
        orderRequest.maintenanceDiscountAcid = (discountAcid);
        // The loading dialog is shown before the request. The cast requires the host to be a
        // BaseRxActivity.
        loadingDialog.show();
        OrderApi.requestMaintenanceActivity((BaseRxActivity) mContext, orderRequest);
    }

    /**
     * Does nothing unless an easy package is selected. The region rules are the same as for
     * activity orders, but this request also carries the current pay method and always asks for
     * page 1.
     */
    private void submitOrderWithPackages() {
        if (!easyPackageSelected) {
            return;
        }
        orderRequest = new CreateOrderRequest();
        orderRequest.easyMaintenancePackages = easyMaintPackages;
        if (isInstall) {
            if (shop != null) {
                orderRequest.shopId = shopId > 0 ? shopId + "" : "";
                orderRequest.province = shop.getProvince();
                orderRequest.city = shop.getCity();
            }
        } else {
            if (address != null) {
                orderRequest.province = address.getProvince();
                orderRequest.city = address.getCity();
                orderRequest.district = address.getDistrict();
                orderRequest.cityId = StringUtils.parseInt(address.getCityID());
            }
            orderRequest.shopId = "0";
        }
        orderRequest.car = priviRaDetail;
        orderRequest.pageIndex = 1;
        orderRequest.payMethod = payMethod;
        loadingDialog.show();
        OrderApi.requestConfirmData((BaseRxActivity) mContext, orderRequest);
    }

    private void showPaymentDialog() {
        // A null list is replaced with an empty one so the size check below cannot fail on null.
        if (payDataList == null || payDataList.isEmpty()) {
            payDataList = new ArrayList<>();
        }
        // The picker opens only when there are at least two pay methods to choose from.
        if (payDataList.size() < 2) return;
        // The previous dialog is dismissed before the field is overwritten, so only one dialog is
        // held and shown at a time.
        dismissDialog();
        dialog = new ExplainSingleDialog.Builder(mContext, R.style.MMThemeCancelDialog, R.layout.explain_dialog_p)
                .setPayMethods(payDataList, payMethod).setCallback(new ExplainSingleDialog.DialogCallback() {
                    @Override
                    public void onItemSelected(Object selectItem, int position) {
                        setOptionalMode(MaintenanceConfirmFragment.this, position);
                        tv_order_confirm_merge_user_area_pay_name.setText((String) selectItem);
                        tv_order_confirm_merge_user_area_pay_installment.setVisibility(View.GONE);
                        // Only pay type four with deduction data shows the integral row and its
                        // deduction dialog. Every other choice reapplies the deduction data and
                        // hides that row.
                        if (getOptionalMode(MaintenanceConfirmFragment.this) == PAY_TYPE_FOUR
                                && getDeductionAmountData(MaintenanceConfirmFragment.this) != null) {
                            if (order_confirm_integral_checkbox != null) {
                                // The switch is restored to the stored notified state rather than
                                // left as the user last set it.
                                order_confirm_integral_checkbox.setChecked(isUserNotified(MaintenanceConfirmFragment.this));
                            }
                            showDeductionDialog(MaintenanceConfirmFragment.this);
                            ll_order_confirm_merge_user_area_integral_parent.setVisibility(View.VISIBLE);
                        } else {
                            applyDeductionAmount(MaintenanceConfirmFragment.this, getDeductionAmountData(MaintenanceConfirmFragment.this));
                            ll_order_confirm_merge_user_area_integral_parent.setVisibility(View.GONE);
                        }
                        // The summary is recalculated after the deduction state changes, so the
                        // total reflects the new pay method.
                        updatePriceSummary(MaintenanceConfirmFragment.this);
                        showOptionalDialog(MaintenanceConfirmFragment.this);
                        // A refresh is sent 200 ms later, after the dialog work above has
                        // finished.
                        sendDelayedMessage(6, 200);
                    }

                    @Override
                    public void onCancel() {
                        // Cancelling still goes on to the optional dialog, just as a selection
                        // does.
                        showOptionalDialog(MaintenanceConfirmFragment.this);
                    }
                }).build();
        if (dialog != null && isAdded()) {
            dialog.show();
        }
    }

    /**
     * An empty or null tip shows nothing and leaves any current dialog open.
     */
    private void showTipDialog(String tip) {
        if (StringUtils.isEmpty(tip)) {
            return;
        }
        dismissDialog();
        dialog = new ExplainSingleDialog.Builder(mContext, R.layout.explain_dialog_g).setTitle("温馨提示")
                .setContent(tip).build();
        if (dialog != null && isAdded()) {
            dialog.show();
        }
    }

    /**
     * Returns the list-page label on the first item named "轮胎" inside a package of type "tire",
     * and "" when no item matches.
     */
    private String getTireMaintenanceType() {
        try {
            if (packageOrderTypes != null && !packageOrderTypes.isEmpty()) {
                int size = packageOrderTypes.size();
                for (int i = 0; i < size; i++) {
                    PackageOrderType packageOrderType = packageOrderTypes.get(i);
                    if (packageOrderType != null) {
                        String packageType = packageOrderType.getPackageType();
                        List<OrderType> items = packageOrderType.getItems();
                        if (items != null && !items.isEmpty()) {
                            int itemCount = items.size();
                            for (int j = 0; j < itemCount; j++) {
                                OrderType item = items.get(j);
                                String baoYangName = item.getBaoYangName();
                                if ("tire".equals(StringUtils.emptyIfNull(packageType)) && "轮胎".equals(StringUtils.emptyIfNull(baoYangName))) {
                                    return "保养列表页轮胎";
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any failure while scanning, such as a null item, is reported and the method returns
            // "" instead of throwing.
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        return "";
    }
}
