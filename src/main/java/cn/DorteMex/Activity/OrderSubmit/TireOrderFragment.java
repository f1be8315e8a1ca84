package cn.DorteMex.Activity.OrderSubmit;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import listener.OrderActionListener;
import listener.OrderConfirmCallback;
import listener.OrderInfoConfirmListener;

import cn.DorteMex.Activity.Adapter.TireHeadViewAdapter;
import cn.DorteMex.Activity.Address.bean.RegionByAddressData;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderSubmit.adapter.SmallOrderPayAdapter;
import cn.DorteMex.Activity.OrderSubmit.bean.FirmOrderDataForCarProduct;
import cn.DorteMex.Activity.OrderSubmit.bean.NewOrderMainPackages;
import cn.DorteMex.Activity.OrderSubmit.bean.SmallOrderPayData;
import cn.DorteMex.Activity.OrderSubmit.product.base.BaseOrderFragment;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmProductData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmProductsInfo;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;
import cn.DorteMex.Activity.OrderSubmit.product.bean.DeductionAmountData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.TrieForTireOrderData;
import cn.DorteMex.Activity.invoice.bean.OrderInfoInvoiceData;
import cn.DorteMex.domain.Address;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.CouponBean;
import cn.DorteMex.domain.GoodsInfo;
import cn.DorteMex.domain.HeadTirePressureService;
import cn.DorteMex.domain.Order;
import cn.DorteMex.domain.Shop;
import cn.DorteMex.domain.TrieServiceDataList;
import cn.DorteMex.domain.TrieServices;
import cn.DorteMex.domain.tireInfo.LabelBean;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.LoadTimeObserver;
import cn.DorteMex.util.PhoneValidator;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.ToastUtil;
import cn.DorteMex.view.SlideSwitch;
import cn.DorteMex.view.notice.NoticeLayoutTextView;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.widget.TuhuRegularTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;
import cn.dortemex.kf.R;
import com.alibaba.fastjson.JSONObject;
import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import app.track3.OrderTrackReporter;

import app.order.contract.ProductContract;

import org.json.JSONArray;

import app.ordersubmit.callback.OrderSubmitCommonView;

public class TireOrderFragment extends BaseOrderFragment<ProductContract.Presenter> implements ProductContract.Model,
        OrderSubmitCommonView, View.OnClickListener, SlideSwitch.SlideStateListener,
        TireHeadViewAdapter.OnTireItemClickListener, SmallOrderPayAdapter.PayAdapterListener,
        OrderConfirmCallback, OrderActionListener {

    private static final int HANDLE_TIME = 200;

    private int payMethod = 0;

    /**
     * Holds the activity weakly so a queued message does not keep a finished activity alive;
     * callers must check the reference for null.
     */
    public static class WeakActivityHandler extends Handler {
        public final WeakReference<Activity> activityRef;

        public WeakActivityHandler(Activity activity) {
            this.activityRef = new WeakReference<>(activity);
        }
    }

    private View view;

    private TextView coupon_prices;
    private ImageView img_pos;

    private ImageView img_conpon_ico;

    private TextView tv_conpon_name;

    private RelativeLayout re_relativeLayout;

    private LinearLayout layout_Gifts_warp;

    private LinearLayout layout_goodsitem_warp;

    private TextView tv_goods_item;

    private LinearLayout layout_ConPon_warp;

    private LinearLayout layout_service_warp;

    private LinearLayout layout_integral_wrap;

    private LinearLayout ll_Integral_wrap;

    private LinearLayout ll_region_address_parent;

    private TextView tv_integral_amount;

    private TextView tv_user_shop_address;

    private TextView tv_user_address;

    private LinearLayout layout_goodsView;

    private LinearLayout layout_user_shop;

    private LinearLayout layout_user_address;

    private RelativeLayout re_goodsView_click;

    private LinearLayout super_parent;

    private String mProductPrice;

    private int mSelectPackages;

    private String mShopPIds;

    private RecyclerView mRecyclerView;

    private CreateOrderRequest bean;

    private List<TrieServiceDataList> mHeadTrieList;

    private TireHeadViewAdapter mHeadAdapter;

    private double mTotalAmount;

    private double mServiceCharge;//服务费

    private double mDeliveryFee;//配送费

    private double mConPonPrice = 0;

    private boolean mHeadIsSupport = false;

    private double mSiLunPrice = 0;

    //内置胎压监测
    private boolean mHeadPressureBoolean = false;
    private double mHeadPressurePrice = 0;

    //装气门嘴
    private boolean mHeadValveStemBoolean = false;
    private double mHeadValveStemPrice = 0;

    //保养服务
    private boolean mHeadMaintenanceBoolean = false;
    private double mHeadPressureByPrice = 0;

    //旧轮回收
    private double mHeadRecyclerValveCmpPrice = 0;
    private boolean mHeadRecyclerValveCmpBoolean = false;

    private List<SmallOrderPayData> mList;

    private RecyclerView pay_recyclerView;

    private SmallOrderPayAdapter mSmallAdapter;

    private String className;

    private PriviRaDetailModel mPriviRaDetailModel;

    private List<GoodsInfo> goodsInfo;

    private String orderType;

    private String tirePid;

    private String tireVid;

    private int shopId;

    private int totalItem;

    private Shop shop;

    private String carVid;

    private boolean isSuspend;

    private List<CouponBean> mCouponList;

    private RelativeLayout layout_TrieriskgetView;

    private RegionByAddressData regionByAddressData;

    private String userId;

    private boolean isInstall;

    private boolean isFreeInstallations;

    private boolean isHasStages;

    private int isStages;

    private boolean isStockOut;

    private boolean isTireStockOut;

    private boolean isCreated;

    private NoticeLayoutTextView noticeLayoutTextView;

    private String defaultShopId;

    private String carTypeSize;

    private Address address;
    private int shopStatus;

    private double payPrice;

    private double productPrice;

    private RelativeLayout re_explanation_wrap;

    private List<LabelBean> flowLabelList;

    private Order order;

    private ConfirmProductData productData;

    private FirmOrderDataForCarProduct firmOrderDataForCarProduct;

    private TrieForTireOrderData forTireOrderData;

    private boolean maintenanceForBoolean;

    private int maintenanceForTireCount;

    private OrderInfoInvoiceData invoice;

    private LinearLayout layout_invoice_warp;

    private TextView tv_invoice_text;

    private String tireInsuranceText;

    private ImageView img_Installation;

    private String activityId;

    private double cutPrice;

    private ArrayList<String> stringServicesList;

    private OrderInfoConfirmListener orderinfoConfirmListener;


    private SlideSwitch checkbox_select;


    private boolean isConPon;

    private CouponBean couponBean;

    private RelativeLayout re_BottomNoticeName_relative;

    private TextView tv_BottomNoticeName_text;

    private Dialog dialog;

    private boolean isDefaultSelected;

    private String defaultShopDistance;

    private double distance;

    private String mHub;

    private String mRim;
    private String combineType;

    private String mConponPkID;
    private double servicePrice;
    private double expressPrice;

    private IconFontTextView order_integral_ico;

    private TextView tv_EstimatedTime_shop;

    private TextView tv_pay_name;

    private String favourableRate;

    private WeakActivityHandler mHandler;

    private LoadTimeObserver mLoadTimeObserver;

    private static final int RESULT_CODE_ADDRESS = 111;

    private static final int USER_LAYOUT_SHOP = 1;

    private static final int USER_LAYOUT_ADDRESS = 2;

    private static final int RESULT_CODE_SHOP = 110;

    private static final int RESULT_CODE_COUPON = 112;

    private static final int RESULT_CODE_INVOICE = 113;

    private static final int RESULT_CODE_SELECT_SHOP = 114;

    private static final int RESULT_CODE_SELECT_CAR = 115;

    private static final int INSTALL_ORDER_SUCCESS = 116;

    private static final int INSTALL_GOODS_IMAGE = 0X03;

    private static final int RESULT_CODE_PRESSURE = 117;

    private boolean isPayLayout;

    private DeductionAmountData amountData;

    private double marketingDeliveryFee;

    private double marketingGifts;//赠送礼品金额

    private boolean mDiscountCheckbox;//折扣checkbox

    private double marketingServiceCharge;

    private LinearLayout layout_userInfo_layout;

    private TuhuRegularTextView tv_integral_text;

    private Button bt_region_updater;

    private TuhuBoldTextView bt_ok;

    private TextView tv_coupon_text;

    private TextView tv_region_address;

    private TextView tv_risk_text;

    private TuhuRegularTextView tv_availIntegral_content;

    private OrderConfirmUI confirmUI;

    /**
     * 1 means group A and 2 means group B; group B never loads a points deduction.
     */
    private int groupABIndex = 1;//1 A   2  B

    private int stockOutIndex = 1;

    private int timelinessType = 2;

    public boolean isDate = false;

    private String dateTime;

    private Button bt_region_confirm;

    private TextView tv_user_shop_address_latLng;

    private int clickDefaultUse = -1;

    private TextView tv_user_name;

    private TextView tv_user_phone;

    private TextView tv_user_address_time;

    private TextView tv_huabei_Pay;

    private TextView tx_goodsOriginal_price;

    private TextView tv_price_text;

    private TextView tv_goods_price;

    private TextView tv_Description;

    private int availableCount;

    private TextView tv_service_text;

    private TextView tv_gifts_text;

    private TextView tv_deliveryFee_text;

    private boolean isFlowLabelConfirm;

    private boolean isDefaultUse;
    private List<NewOrderMainPackages> newOrderMainPackages;

    private Bundle getBundle() {
        return getArguments();
    }

    private void getBundleInstance() {
        if (getBundle() != null) {
            mHub = getBundle().getString("Hub");
            mRim = getBundle().getString("Rim");
            // The previous class name is stored with "&#160" appended.
            className = getBundle().getString("previousClassName") + "&#160";
            orderType = getBundle().getString("orderType");
            carVid = getBundle().getString("carVid");//车型Vid
            tirePid = getBundle().getString("tirePid");
            tireVid = getBundle().getString("tireVid");
            isInstall = getBundle().getBoolean("isInstall", false);
            isStockOut = getBundle().getBoolean("isStockOut", false);
            isTireStockOut = getBundle().getBoolean("isTireStockOut", false);
            isHasStages = getBundle().getBoolean("hasStages");
            isStages = getBundle().getInt("stages");
            carTypeSize = getBundle().getString("carTypeSize");
            mPriviRaDetailModel = (PriviRaDetailModel) getBundle().getSerializable("car");
            goodsInfo = (List<GoodsInfo>) getBundle().getSerializable("Goods");
            productData = (ConfirmProductData) getBundle().getSerializable("ConfirmProductData");
            favourableRate = getBundle().getString("favourableRate");
            flowLabelList = (List<LabelBean>) getBundle().getSerializable("flowLabelList");
        } else {
            ((BaseRxActivity) mContext).finish();
        }
        userId = PreferenceUtil.getString(mContext, "userid", null, PreferenceUtil.SP_KEY.TH_TABLE);
        // Called even when no arguments were given, so productData may be null here.
        setConfirmProductData(productData, false);
    }

    private void doLogPlaceOrderPage(String action, String createOrderFailed) {
        // Nothing is reported before the confirm UI exists, and only install orders are reported
        // at all.
        if (confirmUI == null) {
            return;
        }
        if (isInstall) {
            String province = "";
            String city = "";
            if (shop != null) {
                province = TextUtil.nullToEmpty(shop.getProvince());
                city = TextUtil.nullToEmpty(shop.getCity());
            }


            JSONArray jsonArrayUpdServID = new JSONArray();
            JSONArray jsonArrayDelServID = new JSONArray();


            if (mHeadAdapter != null) {

                //上报多选数据
                boolean isSubmitOrder = action.equals("submitPlaceOrderPage");
                List<TrieServiceDataList> manyDataList = mHeadAdapter.getHeadDataList();
                if (manyDataList != null && !manyDataList.isEmpty()) {
                    int itemCount = manyDataList.size();
                    for (int i = 0; i < itemCount; i++) {
                        TrieServiceDataList data = manyDataList.get(i);
                        if (data != null) {
                            //1-服务项选中,2-服务项未选中
                            int isManyState = isSubmitOrder ? (data.isCheck() ? 1 : 2) : 0;
                            if (isManyState == 2) {
                                continue;
                            }

                            // For built-in tire pressure monitoring the chosen sub-service counts
                            // as added while the row's own product counts as removed, so both
                            // lists can get an entry from one row.
                            if ("内置胎压监测".equals(TextUtil.nullToEmpty(data.getOrderType()))) {
                                HeadTirePressureService manyService = data.getService();
                                if (manyService != null && !TextUtil.isBlankText(TextUtil.nullToEmpty(manyService.getProductID()))) {
                                    // Entries have the form "productID|variantID"; a missing
                                    // variant leaves a trailing bar.
                                    jsonArrayUpdServID.put(manyService.getProductID() + "|" + TextUtil.nullToEmpty(manyService.getVariantID()));
                                }

                                String productID = TextUtil.nullToEmpty(data.getProductID());
                                if(!TextUtil.isBlankText(productID)){
                                    jsonArrayDelServID.put(productID+"|"+TextUtil.nullToEmpty(data.getVariantID()));
                                }

                            } else {
                                String productID = TextUtil.nullToEmpty(data.getProductID());
                                if(!TextUtil.isBlankText(productID)){
                                    jsonArrayUpdServID.put(productID+"|"+TextUtil.nullToEmpty(data.getVariantID()));
                                }
                            }
                        }
                    }
                }
            }

            JSONArray proJsonArray = new JSONArray();
            JSONArray proServiceJsonArray = new JSONArray();
            JSONArray proServicePirceJsonArray = new JSONArray();
            JSONArray proProductPriceJsonArray = new JSONArray();
            if (firmOrderDataForCarProduct != null) {
                List<TrieServices> proServiceList = firmOrderDataForCarProduct.getTrieServices();
                if (proServiceList != null && !proServiceList.isEmpty()) {
                    int size = proServiceList.size();
                    for (int i = 0; i < size; i++) {
                        TrieServices service = proServiceList.get(i);
                        if (service != null) {
                            // Services marked for filtering are left out of both the service id
                            // and service price lists.
                            if (!service.isNeedFilter()) {
                                String proServiceId = TextUtil.nullToEmpty(service.getProductID());
                                if (!TextUtil.isBlankText(proServiceId)) {
                                    proServiceJsonArray.put(proServiceId);
                                    // Price entries have the form "id:price"; an unparsable price
                                    // goes through parseDoubleSafe.
                                    proServicePirceJsonArray.put(proServiceId + ":" + TextUtil.parseDoubleSafe(service.getPrice()));
                                }
                            }
                        }
                    }
                }

                List<ConfirmProductsInfo> proList = firmOrderDataForCarProduct.getProducts();
                if (proList != null && !proList.isEmpty()) {
                    int itemCount = proList.size();
                    for (int i = 0; i < itemCount; i++) {
                        ConfirmProductsInfo data = proList.get(i);
                        if (data != null) {
                            String productId = TextUtil.nullToEmpty(data.getProductId());
                            if (!TextUtil.isBlankText(productId)) {
                                proJsonArray.put(productId);
                                proProductPriceJsonArray.put(productId + ":" + TextUtil.parseDoubleSafe(data.getPrice()));
                            }
                        }
                    }
                }
            }

            // An order creation failure goes to the key-node report with the failure text; every
            // other action goes to the full submit report.
            if (action.equals("createOrderError")) {
                OrderTrackReporter.trackKeyNodeDetail("轮毂", "下单失败", createOrderFailed, shopId + "", province, city, "", proServiceJsonArray, proJsonArray);
            } else {
                OrderTrackReporter.trackOrderSubmitWithLists((BaseRxActivity) mContext, mHub, action, orderType, combineType, defaultShopId, shopId + "", distance, TextUtil.parseDoubleSafe(defaultShopDistance), province, city, jsonArrayUpdServID, jsonArrayDelServID, proServiceJsonArray, proJsonArray, proProductPriceJsonArray, proServicePirceJsonArray);
            }
        }
    }

    private void doTuHuLogClick(String item, String tuhuID) {
        JSONObject json = new JSONObject();
        // productData must be set before this is called; there is no null check on it.
        if (productData.getShop() != null) {
            json.put("shopId", productData.getShop().getShopId());
            json.put("Content", item);
        } else {
            json.put("key", item);
        }
        setTuHuLogInstance(json, tuhuID);
    }

    private void getGetOptionalsForTireOrderProduct() {
        if (mContext == null) {
            return;
        }
        bean = getRequestBean();

        // The head service list is reset to empty before each product load, so earlier selections
        // don't carry over.
        mHeadTrieList = new ArrayList<>(0);

        // The timer is started right before the request so load time measures only the presenter
        // call.
        mLoadTimeObserver.markStart();
        presenter.loadProducts((BaseRxActivity) mContext, bean);
    }

    private void getDialogDismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    // the handler is created lazily once a context is available
    private WeakActivityHandler getHandler() {
        // Returns null while no context is set.
        if (mHandler == null && mContext != null) {
            setWeakReferenceHandler(mContext);
        }
        return mHandler;
    }

    private String getListPrice(String firstPrice, String secondPrice, Double deductPrice) {
        // The two prices are summed and rounded to two places before the deduction, then rounded
        // again, e.g. "100.005" + "20" gives 120.01, minus 10.5 gives 109.51.
        String sumPrice = "" + new BigDecimal(firstPrice).add(new BigDecimal(secondPrice)).setScale(2, BigDecimal.ROUND_HALF_UP);
        // The deduction goes through new BigDecimal(double), which carries the binary value of the
        // double; the final setScale rounds that back to cents.
        return "" + new BigDecimal(sumPrice).subtract(new BigDecimal(deductPrice.doubleValue())).setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    private String getProductTotalPrice(List<GoodsInfo> list) {
        if (list == null || list.isEmpty()) {
            // An empty or null list gives an empty string, not "0"; formatPrice turns that into
            // 0.00 through parseDoubleSafe.
            return "";
        }
        int size = list.size();
        String totalPrice = "0";
        for (int i = 0; i < size; i++) {
            GoodsInfo info = list.get(i);
            // A null or non-numeric order count or price throws here or below; the catch skips
            // that item and the total carries on without it.
            BigDecimal orderNum = new BigDecimal(info.getOrderNum());
            String orderPrice = info.getOrderPrice();
            String province = address != null ? address.getProvince() : "";
            String beiJingPrice = !TextUtil.isBlankText(info.getBeiJingPrice()) ? info.getBeiJingPrice() : "0";
            try {
                // addresses in Beijing use the Beijing price when one is set
                BigDecimal unitPrice = !TextUtils.isEmpty(province)
                        && province.contains(getString(cn.DorteMex.android.R.string.beijing))
                        && TextUtil.parseDoubleSafe(beiJingPrice) > 0
                        ? new BigDecimal(beiJingPrice) : new BigDecimal(orderPrice);
                // Each line item is rounded to two places before being added, so the total is a
                // sum of rounded line prices, e.g. 3 × 199.995 gives 599.99 then adds on.
                String itemPrice = "" + orderNum.multiply(unitPrice).setScale(2, BigDecimal.ROUND_HALF_UP);
                totalPrice = "" + new BigDecimal(totalPrice).add(new BigDecimal(itemPrice)).setScale(2, BigDecimal.ROUND_HALF_UP);
            } catch (Exception e) {
                DTReportAPI.reportException(e, null);
                e.printStackTrace();
            }
        }
        return totalPrice;
    }

    private CreateOrderRequest getRequestBean() {
        CreateOrderRequest request = new CreateOrderRequest();
        // For install orders the shop gives the region and id, and a non-positive id sends an
        // empty shop id; delivery orders take the region from the address and always send shop id
        // "0".
        if (isInstall) {
            if (shop != null) {
                // shopId is kept on the fragment as well, since the reports read it.
                shopId = TextUtil.parseIntSafe(shop.getShopId());
                request.shopId = shopId > 0 ? shopId + "" : "";
                request.province = shop.getProvince();
                request.city = shop.getCity();
            }
        } else {
            if (address != null) {
                request.province = address.getProvince();
                request.city = address.getCity();
                request.district = address.getDistrict();
                request.cityId = TextUtil.parseIntSafe(address.getCityID());
            }
            request.shopId = "0";
        }
        request.car = mPriviRaDetailModel;
        request.pageIndex = 1;
        request.type = "1";
        request.userId = userId;
        request.payMethod = payMethod;
        request.isInstall = isInstall;
        request.activityId = activityId;
        request.goodsInfo = goodsInfo;
        request.orderType = orderType;
        return request;
    }

    private boolean checkInput() {

        if (TextUtil.isBlankText(tv_user_name.getText().toString())) {
            ToastUtil.showToast((Activity) mContext, "提示：收货人名称不能为空！");
            return false;
        }

        String phone = tv_user_phone.getText().toString();
        if (TextUtil.isBlankText(phone)) {
            ToastUtil.showToast((Activity) mContext, "提示：电话号码不能为空！");
            return false;
        }
        // After the blank check the phone must also pass the mobile number format check.
        if (!PhoneValidator.isMobilePhone(phone)) {
            ToastUtil.showToast((Activity) mContext, "提示：请输入正确的11位手机号码！");
            return false;
        }
        if (!isInstall) {
            if (TextUtil.isBlankText(tv_user_address.getText().toString())) {
                ToastUtil.showToast((Activity) mContext, "提示：您的地址信息不完善！");
                return false;
            }
        } else {
            if (TextUtil.isBlankText(tv_user_shop_address.getText().toString())) {
                ToastUtil.showToast((Activity) mContext, "提示：请选择安装门店！");
                return false;
            } else {
                // Shop status 3 means the shop's orders are full and blocks the submit.
                if (shop != null && shopStatus == 3) {
                    ToastUtil.showToast((Activity) mContext, "提示：此门店订单已满，请选择其它门店！");
                    return false;
                }
            }

            if (isSuspend) {
                ToastUtil.showToast((Activity) mContext, "提示：该门店暂停营业，请选择其他门店！");
                return false;
            }
        }
        return true;
    }


    private String getPrice(double price) {
        return getResources().getString(R.string.RMB) + " " + String.format("%.2f", price);
    }

    private String formatPrice(String productTotalPrice) {
        if (productTotalPrice != null) {
            // Non-numeric text is parsed through parseDoubleSafe before it is formatted to two
            // places; null gives "0.00".
            return String.format("%.2f", TextUtil.parseDoubleSafe(productTotalPrice));
        } else {
            return "0.00";
        }

    }


    private void getDeductionAmount(double price) {
        // Only pay method 4 in group A with a positive price asks the server for a points
        // deduction; every other case clears the deduction and hides the points rows.
        if (price <= 0 || payMethod != 4 || groupABIndex == 2) {
            getResetIntegral(null, false);
            return;
        }
        CreateOrderRequest bean = new CreateOrderRequest();
        bean.orderPrice = price;
        // "LunGu" is sent as "lunGu"; every other order type is sent as "tires".
        bean.orderType = "LunGu".equals(orderType) ? "lunGu" : "tires";
        presenter.loadDeductionAmount((BaseRxActivity) mContext, bean);
    }

    /**
     * Stores the given deduction (null clears it), sets the switch, and always hides both points
     * layouts; they stay hidden until shown elsewhere.
     */
    private void getResetIntegral(DeductionAmountData amountDataBean, boolean isIntegral) {
        amountData = amountDataBean;
        checkbox_select.setState(isIntegral);
        layout_integral_wrap.setVisibility(View.GONE);
        ll_Integral_wrap.setVisibility(View.GONE);
    }

}
