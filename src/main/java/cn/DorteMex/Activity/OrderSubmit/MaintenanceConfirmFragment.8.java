package cn.DorteMex.Activity.OrderSubmit;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.DorteMex.Activity.Adapter.OptionalServiceAdapter;
import cn.DorteMex.Activity.Address.bean.RegionByAddress;
import cn.DorteMex.Activity.Address.bean.RegionByAddressData;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.NewMaintenance.been.EasyMaintPackage;
import cn.DorteMex.Activity.OrderSubmit.bean.FirmOrderDataItem;
import cn.DorteMex.Activity.OrderSubmit.bean.MaintenanceEasyCare;
import cn.DorteMex.Activity.OrderSubmit.bean.MaintenanceEasyData;
import cn.DorteMex.Activity.OrderSubmit.bean.MaintenanceEasyPackage;
import cn.DorteMex.Activity.OrderSubmit.bean.MaintenanceEasyPackageItems;
import cn.DorteMex.Activity.OrderSubmit.bean.MaintenanceEasyProduct;
import cn.DorteMex.Activity.OrderSubmit.bean.NewInstallService;
import cn.DorteMex.Activity.OrderSubmit.bean.NewMaintenanceCare;
import cn.DorteMex.Activity.OrderSubmit.bean.NewOrderProduct;
import cn.DorteMex.Activity.OrderSubmit.bean.NewOrderProductGifts;
import cn.DorteMex.Activity.OrderSubmit.product.adapter.MaintenanceGoodsItemAdapter;
import cn.DorteMex.Activity.OrderSubmit.product.base.BaseOrderFragment;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmCouponData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmProductData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;
import cn.DorteMex.Activity.OrderSubmit.product.bean.MaintainOptionalsTire;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderCreateOrderData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderMaintenanceService;
import cn.DorteMex.Activity.OrderSubmit.product.util.OrderSubmitTracker;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.Address;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.CouponBean;
import cn.DorteMex.domain.CouponDiscount;
import cn.DorteMex.domain.GoodsInfo;
import cn.DorteMex.domain.Order;
import cn.DorteMex.domain.OrderInfoCouponDiscount;
import cn.DorteMex.domain.Shop;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.LoadingHelper;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.StringUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;

import callback.ConfirmCallback;
import callback.LocationListener;

import contract.OrderConfirmContract;

import listener.ConfirmListener;

@Deprecated()
public class MaintenanceConfirmFragment extends BaseOrderFragment<OrderConfirmContract.Presenter> implements OrderConfirmContract.View2, ConfirmListener, View.OnClickListener, OptionalServiceAdapter.OnOptionalItemClickListener, ConfirmCallback, MaintenanceGoodsItemAdapter.OnProductClickListener, LocationListener {

    private static final int STORE_REQUEST_CODE = 110;

    @BindView(R.id.order_confirm_merge_address_parent)
    public RelativeLayout order_confirm_merge_address_parent;

    @BindView(R.id.tv_order_confirm_merge_address_region_address)
    public TextView tv_order_confirm_merge_address_region_address;

    @BindView(R.id.bt_order_confirm_merge_address_region_confirm)
    public Button bt_order_confirm_merge_address_region_confirm;

    @BindView(R.id.bt_order_confirm_merge_address_region_updater)
    public Button bt_order_confirm_merge_address_region_updater;

    @BindView(R.id.ll_order_confirm_merge_address_region_parent)
    public LinearLayout ll_order_confirm_merge_address_region_parent;

    @BindView(R.id.order_confirm_merge_user_deliveryFee_icon)
    public TextView order_confirm_merge_user_deliveryFee_icon;

    private View rootView;

    private Order order;

    private Address address;

    private Shop shop;

    private PriviRaDetailModel priviRaDetail;

    private String deliveryFeeText = "";

    private OrderConfirmUI orderConfirmUI;

    private String orderType;

    private int shopId;

    private boolean isDataLoaded;

    private ConfirmProductData confirmProductData;
    private List<CouponBean> couponBeans;
    //是否使用优惠券
    private boolean useDiscount;
    //默认选中优惠券
    private boolean couponDefaultSelected;
    //当前可使用优惠券
    private int availableCount;
    //优惠后的价格
    private String discountedPrice;
    private String productPrice;

    //原始商品价格
    private String originalProductPrice;
    //原始服务价格
    private double originalServicePrice;

    //原始赠品价格
    private double giftPrice;

    //优惠券总数
    private int totalItemCount;

    //订单价格
    private double orderPrice;

    private String couponId;

    private boolean easyPackageSelected;

    private MaintenanceEasyProduct easyProduct;

    private List<EasyMaintPackage> easyMaintPackages;

    /**************** 提交订单参数******************/

    private String contactName;

    //是否选中加价购
    private boolean addOnSelected;

    //加价购安装费
    private double addOnInstallAmount;

    //加价购金额
    private double addOnAmount;
    //积分抵扣
    private double integralPrice;

    private ArrayList<String> serviceIds;

    //安装费用
    private double installAmount;
    //赠品金额
    private double giftAmount;
    //配送费用
    private double deliveryFee;
    //服务费
    private double serviceCharge;

    private double bookingPrice;
    //优惠券金额
    private double couponDiscount;

    private String maintenanceId;

    private String activityId;

    /**
     * 是否安装
     */
    private boolean isInstall;
    /**
     * 上门
     */
    private boolean hasDoor2Door;

    private NewMaintenanceCare maintenanceCare;

    private LoadingHelper loadingDialog;

    private boolean hasTireOptional;
    private MaintainOptionalsTire optionalTire;

    private String discountAcid;

    private OrderMaintenanceService maintenanceService;

    private List<FirmOrderDataItem> firmOrderDataItems;

    private List<GoodsInfo> goodsList;

    private RegionByAddressData regionData;

    private boolean autoSelectAddress = true;

    //订单请求参数
    private CreateOrderRequest orderRequest;

    private int payMethod = 4;

    @Override
    public void showRegionAddress(RegionByAddress regionAddress) {
        // Install orders never show the street confirmation bar and keep no region data.
        if (isInstall) {
            regionData = null;
            ll_order_confirm_merge_address_region_parent.setVisibility(View.GONE);
            return;
        }

        if (regionAddress == null || regionAddress.getRegionByAddressData() == null) {
            regionData = null;
            ll_order_confirm_merge_address_region_parent.setVisibility(View.GONE);
            return;
        }
        regionData = regionAddress.getRegionByAddressData();
        String town = regionData.getTown();
        // The confirm button and the street prompt appear only when the region id parses above
        // zero and a town is present; otherwise the user is asked to complete the address, and the
        // update button text turns white.
        if (StringUtils.toInt(regionData.getRegionId()) > 0 && !StringUtils.isEmpty(town)) {
            bt_order_confirm_merge_address_region_confirm.setVisibility(View.VISIBLE);
            bt_order_confirm_merge_address_region_updater.setTextColor(Color.parseColor("#DF3448"));
            String addressText = "为保证订单尽快送达，请确认收货地址是否属于" + "“" + town + "街道”";
            tv_order_confirm_merge_address_region_address.setText(addressText);
        } else {
            bt_order_confirm_merge_address_region_confirm.setVisibility(View.GONE);
            bt_order_confirm_merge_address_region_updater.setTextColor(Color.parseColor("#FFFFFF"));
            String addressText = "为保证订单尽快送达，请完善您的收货地址";
            tv_order_confirm_merge_address_region_address.setText(addressText);
        }
        ll_order_confirm_merge_address_region_parent.setVisibility(View.VISIBLE);
    }

    /**
     * @param isStore 是否加载门店
     */
    public void showReceiverInfo(boolean isStore) {
        // installLimit 2 is the default when the product gives no limit and is then turned into 0.
        // A given limit of 1 means saleLimit 0, and any other given value means saleLimit 1.
        int installLimit = 2;
        int saleLimit = 0;
        boolean temp;

        if (!StringUtils.isEmpty(confirmProductData.getInstallLimit())) {
            installLimit = StringUtils.toInt(confirmProductData.getInstallLimit());

            // Example: "1" gives installLimit 1 and saleLimit 0; "3" gives installLimit 3 and
            // saleLimit 1; "2" gives saleLimit 1 and installLimit 0 after the mapping below.
            temp = installLimit == 1;
            saleLimit = (temp ? 0 : 1);
        }

        installLimit = (installLimit == 2) ? 0 : installLimit;

        // Without installation only a delivery address is selected, with sale limit 1. With
        // installation the choice is either a store, which uses both limits, or a receiver, which
        // ignores the install limit.
        if (!isInstall) {

            startAddressSelection(1, installLimit, 111, "收货人");
        } else if (isStore) {//选择门店


            startAddressSelection(saleLimit, installLimit, STORE_REQUEST_CODE, "门店");
        } else {

            startAddressSelection(saleLimit, 0, 1, "收货人");
        }

        SensorsDataAPI.sharedInstance().setViewID(order_confirm_merge_address_parent, "placeOrder_maint_basis_info");
    }


    @Override
    public void onDeliveryFeeLoaded(String data) {
        // An empty response clears the fee text. A response without Data or DeliveryFeeInfo leaves
        // the earlier text in place, and the icon then follows that text.
        if (!StringUtils.isEmpty(data)) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                if (jsonObject.has("Data")) {
                    if (!jsonObject.isNull("Data")) {
                        JSONObject data1 = jsonObject.getJSONObject("Data");
                        if (data1.has("DeliveryFeeInfo")) {
                            if (!data1.isNull("DeliveryFeeInfo")) {
                                jsonObject = data1.getJSONObject("DeliveryFeeInfo");

                                // getString throws if any of these keys is missing; the catch
                                // reports the error and leaves deliveryFeeText as it was.
                                String content = jsonObject.getString("Content");
                                String containInstall = jsonObject.getString("ContainInstall");
                                String price = jsonObject.getString("Price");
                                deliveryFeeText = content + price + containInstall;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                DTReportAPI.reportError(e, null);
                e.printStackTrace();
            }
            order_confirm_merge_user_deliveryFee_icon.setVisibility(!StringUtils.isEmpty(deliveryFeeText) ?
                    View.VISIBLE : View.GONE);
        } else {
            deliveryFeeText = "";
            order_confirm_merge_user_deliveryFee_icon.setVisibility(View.GONE);
        }
        // The loading dialog is dismissed on every path, including a parse failure.
        loadingDialog.dismiss();
    }

    public void bindOrderConfirmUI() {
        orderConfirmUI = (OrderConfirmUI) activity;
        if (orderConfirmUI != null) {
            orderConfirmUI.onCreatedTuHuLog(orderType, shopId + "", "MaintenanceOrderFragment");
            orderConfirmUI.setTrieFragmentDialogListener(this);
        }
    }

    @Override
    public void onCouponLoaded(ConfirmCouponData data) {
        // autoSelectAddress is reset before the null and visibility checks, so it is set even when
        // the result is ignored.
        autoSelectAddress = true;
        if (data == null || !isVisible()) {
            return;
        }
        // When default selection is off, no coupon is applied and the other counts keep their
        // earlier values.
        couponDefaultSelected = data.isDefaultSelected();

        if (couponDefaultSelected) {
            totalItemCount = data.getTotalItem();

            availableCount = data.getAvailableCount();

            CouponBean orderDiscountModel = null;

            if (data.getDiscount() != null) {
                OrderInfoCouponDiscount orderInfoDiscountModel = data.getDiscount();
                List<OrderInfoCouponDiscount.OrderInfoCouponDiscountItems> discountItems = orderInfoDiscountModel.getItems();
                // A discount turns into a selectable coupon entry only when it has at least one
                // item, with promotion type "0".
                if (discountItems != null && !discountItems.isEmpty()) {
                    orderDiscountModel = new CouponBean();
                    orderDiscountModel.setAvailable(true);
                    orderDiscountModel.setmCouponCheckbox(true);
                    orderDiscountModel.setPromotionType("0");
                    orderDiscountModel.setName("" + orderInfoDiscountModel.getTitle());
                    orderDiscountModel.setPromtionName("" + orderInfoDiscountModel.getTitle());
                    orderDiscountModel.setSumDiscount(orderInfoDiscountModel.getSumDiscount());
                    ArrayList<CouponDiscount> items = new ArrayList<>(0);
                    for (int i = 0; i < discountItems.size(); i++) {
                        CouponDiscount couponDiscount = new CouponDiscount();
                        couponDiscount.setPid("" + discountItems.get(i).getPid());
                        couponDiscount.setName(discountItems.get(i).getProductName());
                        couponDiscount.setCount(discountItems.get(i).getQuantity());
                        couponDiscount.setPrice(discountItems.get(i).getPrice());
                        couponDiscount.setRebate(discountItems.get(i).getDescribe());
                        couponDiscount.setPriceRebate(discountItems.get(i).getDiscountPrice() + "");
                        couponDiscount.setDiscountActivityId(discountItems.get(i).getDiscountActivityId());
                        items.add(couponDiscount);
                    }
                    orderDiscountModel.setYouHuiQuanDiscountList(items);
                }
            }
            List<CouponBean> couponBeans = data.getCouponBeans();
            this.couponBeans = couponBeans;
            useDiscount = false;
            // The first coupon is taken as the best candidate. A built discount wins when that
            // coupon is unavailable or when the discount's sum exceeds the coupon's amount; on a
            // tie the coupon is kept.
            if (couponBeans != null && !couponBeans.isEmpty()) {
                CouponBean orderCouponModel = couponBeans.get(0);
                if (orderDiscountModel != null) {
                    if (!orderCouponModel.isAvailable()) {
                        applyCoupon(orderDiscountModel, "");
                        return;
                    } else if (orderDiscountModel.getSumDiscount() > StringUtils.toDouble(String.valueOf(orderCouponModel.getDiscount()))) {
                        applyCoupon(orderDiscountModel, "");
                        return;
                    }
                }
                // With no available coupons the order shows as having no usable offer even if the
                // first coupon claims availability.
                if (availableCount <= 0) {
                    applyCoupon(null, "无可用优惠");
                } else if (orderCouponModel.isAvailable()) {
                    applyCoupon(orderCouponModel, "");
                } else {
                    applyCoupon(null, "不使用优惠");
                }
            } else if (orderDiscountModel != null) {
                applyCoupon(orderDiscountModel, "");
            } else {
                applyCoupon(null, "无优惠");
            }
        } else {
            applyCoupon(null, "不使用优惠");
        }
    }

    /**
     * @param data 详情返回数据 MaintenanceEasyProduct信息
     */
    @Override
    public void onEasyProductLoaded(MaintenanceEasyProduct data) {
        // A null or empty data list leaves all earlier state untouched, including easyProduct,
        // prices and the firm order items.
        if (data == null || data.getDataList() == null || data.getDataList().isEmpty()) {
            return;
        }
        easyProduct = data;
        //数据拼接商品详情数据
        if (firmOrderDataItems == null) {
            firmOrderDataItems = new ArrayList<>();
        } else {
            firmOrderDataItems.clear();
        }

        List<MaintenanceEasyData> dataList = data.getDataList();
        for (int i = 0, p = dataList.size(); i < p; i++) {
            List<MaintenanceEasyPackage> packagesList = dataList.get(i).getPackagesList();

            if (packagesList == null || packagesList.isEmpty()) {
                continue;
            }
            for (int j = 0, k = packagesList.size(); j < k; j++) {
                ArrayList<NewOrderProduct> newOrderProducts = new ArrayList<>();
                MaintenanceEasyPackage sex = packagesList.get(j);
                String packageType = sex.getPackageType();
                String packageName = sex.getPackageName();
                FirmOrderDataItem firmOrderDataItem = new FirmOrderDataItem();
                firmOrderDataItem.setPackageType(StringUtils.nullToEmpty(packageType));
                firmOrderDataItem.setPackageName(StringUtils.nullToEmpty(packageName));

                List<MaintenanceEasyPackageItems> packageItems = packagesList.get(j).getPackageItems();
                if (packageItems != null && !packageItems.isEmpty()) {
                    for (int b = 0, l = packageItems.size(); b < l; b++) {
                        List<NewOrderProduct> products = packageItems.get(b).getProducts();
                        if (products == null || products.isEmpty()) {
                            continue;
                        }
                        for (int h = 0, n = products.size(); h < n; h++) {
                            NewOrderProduct newOrderProduct = products.get(h);
                            // goodsList is never cleared in this method, so each load appends its
                            // products to those already collected.
                            if (goodsList == null) {
                                goodsList = new ArrayList<>();
                            }
                            goodsList.add(buildGoodsInfo(newOrderProduct));
                            newOrderProducts.add(newOrderProduct);
                        }
                    }
                    // Products, services and gifts are set on the item only when non-empty, so an
                    // item for a package without them keeps whatever defaults FirmOrderDataItem
                    // has.
                    if (!newOrderProducts.isEmpty()) {
                        firmOrderDataItem.setProducts(newOrderProducts);
                    }
                }

                ArrayList<NewInstallService> packageServices = new ArrayList<NewInstallService>();
                List<NewInstallService> packageServiceList = packagesList.get(j).getInstallServiceList();
                if (packageServiceList != null && !packageServiceList.isEmpty()) {
                    for (int n = 0, o = packageServiceList.size(); n < o; n++) {
                        NewInstallService pi = packageServiceList.get(n);
                        if (pi != null) {
                            // A non-empty display name overwrites the service name in place,
                            // changing the object shared with the loaded data.
                            if (!StringUtils.isEmpty(pi.getDisplayName())) {
                                pi.setName(pi.getDisplayName());
                            }
                            packageServices.add(pi);
                        }
                    }
                    if (!packageServices.isEmpty()) {
                        firmOrderDataItem.setInstallServices(packageServices);
                    }
                }
                ArrayList<NewOrderProductGifts> newOrderProductGifts = new ArrayList<>(0);
                List<NewOrderProductGifts> gifts = packagesList.get(j).getGifts();
                if (gifts != null && !gifts.isEmpty()) {
                    for (int k1 = 0, l1 = gifts.size(); k1 < l1; k1++) {
                        NewOrderProductGifts newOrderProductGift = gifts.get(k1);
                        if (newOrderProductGift != null) {
                            newOrderProductGifts.add(newOrderProductGift);
                        }
                    }
                    if (!newOrderProductGifts.isEmpty()) {
                        firmOrderDataItem.setGifts(newOrderProductGifts);
                    }
                }
                firmOrderDataItems.add(firmOrderDataItem);
            }
        }
        maintenanceService = data.getMaintenanceService();
        MaintenanceEasyCare maintenanceEasyCare = data.getMaintenanceEasyCare();
        if (maintenanceEasyCare != null) {
            this.maintenanceCare = new NewMaintenanceCare();
            String packageName = maintenanceEasyCare.getPackageName();
            // An empty package name falls back to the default care service title.
            maintenanceCare.setPackageName(StringUtils.isEmpty(packageName) ? "保养无忧服务" : packageName);
            maintenanceCare.setInstallServices(maintenanceEasyCare.getInstallServices());
        } else {
            this.maintenanceCare = null;
        }
        // Install orders without a chosen shop are tracked here with every non-empty service id
        // from the packages, followed by those of the care package; ids may repeat if the same
        // service appears in both.
        if (isInstall && (shop == null || StringUtils.isEmpty(shop.getShopId()))) {
            // Activity id priority is discountAcid, then maintenanceId, then activityId; the first
            // non-empty one wins and the result is empty when all three are empty. onOrderCreated
            // picks the id the same way.
            String activityId = "";
            if (!StringUtils.isEmpty(discountAcid)) {
                activityId = discountAcid;
            } else if (!StringUtils.isEmpty(this.maintenanceId)) {
                activityId = this.maintenanceId;
            } else if (!StringUtils.isEmpty(this.activityId)) {
                activityId = this.activityId;
            }
            if (serviceIds == null) {
                serviceIds = new ArrayList<>();
            } else {
                serviceIds.clear();
            }
            if (firmOrderDataItems != null && !firmOrderDataItems.isEmpty()) {
                for (int i = 0, n = firmOrderDataItems.size(); i < n; i++) {
                    List<NewInstallService> packageServices
                            = firmOrderDataItems.get(i).getInstallServices();
                    if (packageServices == null || packageServices.isEmpty()) {
                        continue;
                    }
                    for (int j = 0, k = packageServices.size(); j < k; j++) {
                        NewInstallService installService = packageServices.get(j);
                        if (!StringUtils.isEmpty(installService.getServiceId())) {
                            serviceIds.add(installService.getServiceId());
                        }
                    }
                }
            }

            if (maintenanceCare != null && maintenanceCare.getInstallServices() != null
                    && !maintenanceCare.getInstallServices().isEmpty()) {
                List<NewInstallService> installServices = maintenanceCare.getInstallServices();
                for (int j = 0, k = installServices.size(); j < k; j++) {
                    NewInstallService installService = installServices.get(j);
                    if (!StringUtils.isEmpty(installService.getServiceId())) {
                        serviceIds.add(installService.getServiceId());
                    }
                }
            }

            OrderSubmitTracker.trackProducts(activity, goodsList, "", orderType, activityId, serviceIds);
        }
        deliveryFee = data.getDeliveryFee();
        serviceCharge = data.getServiceCharge();
        originalServicePrice = data.getOriginalServicePrice();
        giftPrice = data.getOriginalGiftPrice();
        originalProductPrice = data.getOriginalProductPrice();
        discountedPrice = data.getDiscountedPrice();
        productPrice = data.getProductPrice();

        // The original product price replaces the product price only when it parses to a positive
        // number, so an empty, zero or unparsable original price keeps the server's product price.
        // Example: "0" keeps productPrice, "199.00" replaces it and orderPrice becomes 199.0.
        if (!StringUtils.isEmpty(originalProductPrice) && StringUtils.toDouble(originalProductPrice) > 0) {
            productPrice = originalProductPrice;
        }

        // orderPrice is taken from productPrice after the override above, so it reflects the
        // original price whenever one was given.
        orderPrice = StringUtils.toDouble(productPrice);

        refreshOptionalServices();

        refreshPayTypes(payMethod);

        refreshOrderInfo();

        createOrderForPrice(orderPrice);

        orderRequest = buildCreateOrderRequest();

        // The shared orderRequest field keeps the plain request built from current state; the
        // coupon and product requests below are separate builds so their type and productType
        // changes never reach it.
        OrderSubmitter.requestOrderInfo((BaseRxActivity) activity, orderRequest);

        // This local shadows the orderRequest field, so setting type to "1" affects only the
        // coupon request; the later reassignment at the product request also changes only this
        // local.
        CreateOrderRequest orderRequest = buildCreateOrderRequest();
        orderRequest.type = "1";

        loadingDialog.show();
        OrderSubmitter.requestCouponInfo((BaseRxActivity) activity, orderRequest);

        sendDelayedMessage(3, 200);

        // A fresh build is needed here because the coupon request above already carries type "1";
        // reusing it would send that value along with productType 3.
        orderRequest = buildCreateOrderRequest();
        orderRequest.productType = 3;

        loadingDialog.show();
        OrderSubmitter.requestProductInfo((BaseRxActivity) activity, orderRequest);

        sendDelayedMessage(6, 200);

        order = buildOrder();

        reportOrderDetails("showPlaceOrderPage");

        loadingDialog.dismiss();
    }

    @Override
    public void onOrderCreated(OrderCreateOrderData data) {
        if (data != null && data.getPayInfo() != null) {
            String orderPrice = data.getPayInfo().getPrice();
            String orderId = data.getPayInfo().getOrderId();
            String orderNo = data.getPayInfo().getOrderNO();
            // Pay method 4 with a price above zero opens result type 1. A zero or unparsable
            // price, and every other pay method, open type 0.
            if (payMethod == 4) {
                if (StringUtils.toDouble(orderPrice) > 0) {

                    showOrderResultDialog(1, orderId);
                } else {

                    //0元送
                    showOrderResultDialog(0, orderId);
                }
            } else {
                showOrderResultDialog(0, orderId);
            }
            if (orderConfirmUI != null) {

                // Install orders with a selected optional tire are tracked as an add-on tire
                // order; all others use the maintenance type.
                String installTypeMsg = (isInstall && (optionalTire != null && hasTireOptional))
                        ? "下单页加价购轮胎" : getTireMaintenanceType();
                OrderSubmitTracker.trackOrderSubmit((OrderConfirmUI) activity, orderId, orderNo, payMethod,
                        shopId + "", "保养", orderPrice, couponId,
                        address.getAddressType(), installTypeMsg, orderConfirmUI.getClassName(),
                        "MaintenanceOrderFragment");

                // Door-to-door is reported only for install orders that have both the flag and a
                // maintenance service.
                boolean isDoor2Door = isInstall && (hasDoor2Door && maintenanceService != null);

                JSONArray easyPackageIds = new JSONArray();

                // Package ids are collected only when the easy package is selected; empty ids are
                // skipped, and an empty array is passed as null.
                if (easyPackageSelected && easyMaintPackages != null && !easyMaintPackages.isEmpty()) {
                    for (int i = 0, m = easyMaintPackages.size(); i < m; i++) {
                        EasyMaintPackage easyMaintPackage = easyMaintPackages.get(i);
                        if (easyMaintPackage != null && !StringUtils.isEmpty(easyMaintPackage.getEasyPackageId())) {
                            easyPackageIds.put(easyMaintPackage.getEasyPackageId());
                        }
                    }
                }

                String activityId = "";
                if (!StringUtils.isEmpty(discountAcid)) {
                    activityId = discountAcid;
                } else if (!StringUtils.isEmpty(this.maintenanceId)) {
                    activityId = this.maintenanceId;
                } else if (!StringUtils.isEmpty(this.activityId)) {
                    activityId = this.activityId;
                }
                // The add-on amount plus its install fee replaces the booking price as the
                // reported total when add-on is selected.
                double totalPrice = bookingPrice;
                if (addOnSelected) {
                    totalPrice = addOnAmount + addOnInstallAmount;

                }
                // The store id is sent only for install orders with a shop.
                String storeId = (shop != null && isInstall) ? shopId + "" : "";
                String userName = StringUtils.nullToEmpty(contactName);

                OrderSubmitTracker.trackOrderDetail(orderId, "保养", storeId, userName, integralPrice,
                        couponDiscount, installAmount, totalPrice, addOnAmount, addOnInstallAmount,
                        giftAmount, installTypeMsg, isDoor2Door, easyPackageIds.length() <= 0 ? null
                                : easyPackageIds, couponId, activityId, priviRaDetail != null ? priviRaDetail.getVehicleID() : "",
                        priviRaDetail != null ? priviRaDetail.getTID() : "",
                        orderConfirmUI.mPageInstanceId);

                reportOrderDetails("submitPlaceOrderPage");
            }

        } else if (data != null && (StringUtils.toInt(data.getCode()) == 30003 || StringUtils.toInt(data.getCode()) == 30002)) {

            showTipDialog2(data.getMessage());
        } else {

            showError("");
        }
    }

    @Override
    public void showMessage(String message) {
        if (activity != null && !StringUtils.isEmpty(message)) {
            NotifyMsgHelper.showToast(activity, message);
        }
    }

    @Override
    public void onRetry() {
        dismissDialog();
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public void showError(String errorMsg) {

        Drawable enableBtnBackground = getResources().getDrawable(cn.dortemex.kf.R.drawable.shape_solid_df3348_round_rectangle);
        Drawable disableBtnBackground = getResources().getDrawable(cn.dortemex.kf.R.drawable.shape_solid_d9d9d9_round_rectangle);

        // The submit button is enabled again so the user can retry after an error.
        setSubmitButtonState(true, enableBtnBackground, disableBtnBackground);

        showErrorMessage(errorMsg);
    }
}
