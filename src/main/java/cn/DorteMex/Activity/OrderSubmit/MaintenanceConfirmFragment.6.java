package cn.DorteMex.Activity.OrderSubmit;

import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.DorteMex.Activity.Adapter.OptionalServiceAdapter;
import cn.DorteMex.Activity.Address.entity.DeliveryVehicleEntity;
import cn.DorteMex.Activity.AutomotiveProducts.holder.TextColorHelper;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.NewMaintenance.been.EasyMaintPackage;
import cn.DorteMex.Activity.NewMaintenance.been.OrderProductNew;
import cn.DorteMex.Activity.NewMaintenance.been.OrderType;
import cn.DorteMex.Activity.NewMaintenance.been.PackageOrderType;
import cn.DorteMex.Activity.OrderSubmit.bean.FirmOrderDataItem;
import cn.DorteMex.Activity.OrderSubmit.bean.NewInstallService;
import cn.DorteMex.Activity.OrderSubmit.bean.NewOrderProduct;
import cn.DorteMex.Activity.OrderSubmit.product.adapter.MaintenanceGoodsItemAdapter;
import cn.DorteMex.Activity.OrderSubmit.product.base.BaseOrderFragment;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmProductData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;
import cn.DorteMex.Activity.OrderSubmit.product.bean.MaintainOptionalsTire;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderMaintenanceService;
import cn.DorteMex.Activity.OrderSubmit.product.util.OrderSubmitTracker;
import cn.DorteMex.Activity.invoice.bean.OrderInfoInvoiceData;
import cn.DorteMex.domain.Address;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.CouponBean;
import cn.DorteMex.domain.GoodsInfo;
import cn.DorteMex.domain.Shop;
import cn.DorteMex.domain.TrieServiceDataList;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.LoadingHelper;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.dortemex.baseutility.util.LocationCache;
import cn.dortemex.kf.R;
import com.alibaba.fastjson.JSONObject;
import java.util.List;
import org.json.JSONArray;

import callback.ConfirmCallback;
import callback.LocationListener;

import contract.OrderConfirmContract;

import listener.ConfirmListener;

import text.AddressFormatter;

@Deprecated
public class MaintenanceConfirmFragment extends BaseOrderFragment<OrderConfirmContract.Presenter> implements OrderConfirmContract.View2, ConfirmListener, View.OnClickListener, OptionalServiceAdapter.OnOptionalItemClickListener, ConfirmCallback, MaintenanceGoodsItemAdapter.OnProductClickListener, LocationListener {

    private static final int STORE_REQUEST_CODE = 110;

    private boolean bookHintEnabled;
    private OrderConfirmUI orderConfirmUI;
    private PriviRaDetailModel priviRaDetail;
    private ConfirmProductData confirmProductData;
    private List<FirmOrderDataItem> firmOrderDataItems;
    private OrderMaintenanceService maintenanceService;

    private boolean easyPackageSelected;
    private List<EasyMaintPackage> easyMaintPackages;
    private MaintainOptionalsTire optionalTire;
    private DeliveryVehicleEntity deliveryVehicle;
    private List<OrderType> orderTypes;
    private List<PackageOrderType> packageOrderTypes;

    private boolean hasTireOptional;
    private OptionalServiceAdapter optionalAdapter;
    private boolean useDiscount;

    private double distance;
    private int totalItemCount;
    private int availableCount;

    private MaintenanceGoodsItemAdapter goodsAdapter;
    private View rootView;

    private boolean addOnSelected;
    private LoadingHelper loadingDialog;

    private int payMethod = 4;

    private int shopId;
    private Shop shop;
    private Address address;
    private String arrivalText;
    private String deliveryNote;
    private String orderType;
    private String contactName;
    private boolean isInstall;
    private String activityName;
    private String maintenanceId;
    private String discountAcid;

    @BindView(R.id.order_confirm_merge_address_name_password_edit)
    public IconFontTextView order_confirm_merge_address_name_password_edit;
    /**
     * 收货人姓名+电话
     */
    @BindView(R.id.tv_order_confirm_merge_address_name_phone)
    public TextView tv_order_confirm_merge_address_name_phone;
    /**
     * 门店详情
     */
    @BindView(R.id.tv_order_confirm_merge_shop_detailed)
    public TextView tv_order_confirm_merge_shop_detailed;
    /**
     * 收货地址
     */
    @BindView(R.id.tv_order_confirm_merge_delivery_address)
    public TextView tv_order_confirm_merge_delivery_address;

    @BindView(R.id.tv_order_confirm_merge_delivery_add_address)
    public TextView tv_order_confirm_merge_delivery_add_address;
    /**
     * 门店距离
     */
    @BindView(R.id.tv_order_confirm_merge_shop_distance)
    public TextView tv_order_confirm_merge_shop_distance;
    /**
     * 发票信息选择区域
     */
    @BindView(R.id.tv_order_confirm_merge_user_area_invoice_name)
    public TextView tv_order_confirm_merge_user_area_invoice_name;

    private CreateOrderRequest orderRequest;

    /**
     * 主活动id
     */
    private String activityId;

    private void initArguments() {
        if (getArguments() == null) {
            ((BaseRxActivity) mContext).finish();
            return;
        }
        orderRequest = new CreateOrderRequest();
        deliveryNote = getArguments().getString("shopId");

        orderType = getArguments().getString("orderType");
        isInstall = getArguments().getBoolean("isInstall");
        bookHintEnabled = getArguments().getBoolean("isContainOnly");
        activityId = getArguments().getString("activityId");
        maintenanceId = getArguments().getString("maintenanceId");
        discountAcid = getArguments().getString("maintenanceDiscountAcid");

        install = getArguments().getBoolean("isLuntaibaoyangorder");
        easyPackageSelected = getArguments().getBoolean("isMaintenanceEasy");

        orderTypes = (List<OrderType>) getArguments().getSerializable("typeService");
        priviRaDetail = (PriviRaDetailModel) getArguments().getSerializable("");

        goodsList = (List<GoodsInfo>) getArguments().getSerializable("Goods");
        confirmProductData = (ConfirmProductData) getArguments().getSerializable("ConfirmProductData");

        packageOrderTypes = (List<PackageOrderType>) getArguments().getSerializable("BaoYangAnList");
        easyMaintPackages = (List<EasyMaintPackage>) getArguments().getSerializable("easyMaintenancePackage");

        addOnSelected = getArguments().getBoolean("isMaintenanceSingle");

        bindConfirmData(confirmProductData, false);
    }

    private void reportOrderDetails(String page) {
        if (orderConfirmUI != null && isInstall) {
            String province = "";
            String city = "";
            if (shop != null) {
                province = StringUtils.nullToEmpty(shop.getProvince());
                city = StringUtils.nullToEmpty(shop.getCity());
            }
            JSONArray insuranceProduct = new JSONArray();
            JSONArray productId = new JSONArray();
            JSONArray productIdPrice = new JSONArray();
            JSONArray insuranceProductPrice = new JSONArray();
            if (firmOrderDataItems != null && !firmOrderDataItems.isEmpty()) {
                int itemSize = firmOrderDataItems.size();
                for (int i = 0; i < itemSize; i++) {
                    FirmOrderDataItem item = firmOrderDataItems.get(i);
                    if (item != null) {
                        List<NewInstallService> services = item.getInstallServices();
                        if (services != null && !services.isEmpty()) {
                            int size = services.size();
                            for (int j = 0; j < size; j++) {
                                NewInstallService installService = services.get(j);
                                if (installService != null) {
                                    String serviceId;
                                    if (!StringUtils.isEmpty(installService.getProductId())) {
                                        serviceId = installService.getProductId();
                                    } else if (!StringUtils.isEmpty(installService.getServiceId())) {
                                        serviceId = installService.getServiceId();
                                    } else {
                                        serviceId = "";
                                    }
                                    if (!StringUtils.isEmpty(serviceId)) {
                                        insuranceProduct.put(serviceId);
                                        insuranceProductPrice.put(serviceId + ":" + StringUtils.parseDouble(installService.getPrice()));
                                    }
                                }
                            }
                        }

                        List<NewOrderProduct> newOrderProducts = item.getProducts();
                        if (newOrderProducts != null && !newOrderProducts.isEmpty()) {
                            int size = newOrderProducts.size();
                            for (int j = 0; j < size; j++) {
                                NewOrderProduct mNewOrderProduct = newOrderProducts.get(j);
                                if (mNewOrderProduct != null) {
                                    String pid = StringUtils.nullToEmpty(mNewOrderProduct.getProductId());
                                    if (!StringUtils.isEmpty(pid)) {
                                        productId.put(pid);
                                        productIdPrice.put(pid + ":" + StringUtils.parseDouble(mNewOrderProduct.getPrice()));
                                    }
                                }
                            }
                        }

                    }
                }
            }


            JSONArray autoProduct = new JSONArray();
            JSONArray brandProduct = new JSONArray();

            if (optionalAdapter != null) {
                boolean included;
                boolean b = page.equals("submitPlaceOrderPage");
                List<TrieServiceDataList> optionalItems = optionalAdapter.getItems();
                if (optionalItems != null && !optionalItems.isEmpty()) {
                    int size = optionalItems.size();
                    for (int i = 0; i < size; i++) {
                        TrieServiceDataList optionalItem = optionalItems.get(i);
                        if (optionalItem != null) {
                            // on the submit page only checked items are reported
                            if (b) {
                                included = optionalItem.isCheck();
                            } else {
                                included = true;
                            }
                            if (included) {
                                boolean serviceHandled = false;
                                if (optionalItem.getIsSpread() == 4 && maintenanceService != null) {
                                    List<NewInstallService> tireServices = maintenanceService.getInstallServices();
                                    if (tireServices != null && !tireServices.isEmpty()) {
                                        int size1 = tireServices.size();
                                        for (int j = 0; j < size1; j++) {
                                            NewInstallService part = tireServices.get(j);
                                            if (part != null && !StringUtils.isEmpty(part.getServiceId())) {
                                                String s = StringUtils.nullToEmpty(part.getServiceId());
                                                autoProduct.put(s);
                                                insuranceProductPrice.put(s + ":" + StringUtils.parseDouble(part.getPrice()));
                                            }
                                        }
                                    }
                                    serviceHandled = true;
                                } else if (optionalItem.getIsSpread() == 3 && optionalTire != null) {
                                    if (optionalTire.getOrderDataItem() != null) {
                                        FirmOrderDataItem orderDataItem = optionalTire.getOrderDataItem();
                                        List<NewOrderProduct> newOrderProducts = orderDataItem.getProducts();

                                        int productSize = 0;
                                        if (newOrderProducts != null && !newOrderProducts.isEmpty()) {
                                            productSize = newOrderProducts.size();
                                        }
                                        if (productSize > 0) {
                                            for (int j = 0; j < productSize; j++) {
                                                NewOrderProduct mNewOrderProduct = newOrderProducts.get(j);
                                                if (mNewOrderProduct != null) {
                                                    String pid = StringUtils.nullToEmpty(mNewOrderProduct.getProductId());
                                                    if (!StringUtils.isEmpty(pid)) {
                                                        brandProduct.put(pid);
                                                        productIdPrice.put(pid + ":" + StringUtils.parseDouble(mNewOrderProduct.getPrice()));
                                                    }
                                                }
                                            }
                                        }

                                        List<NewInstallService> insuranceProducts = orderDataItem.getInstallServices();
                                        int insuranceSize = 0;
                                        if (insuranceProducts != null && !insuranceProducts.isEmpty()) {
                                            insuranceSize = insuranceProducts.size();
                                        }
                                        if (insuranceSize > 0) {
                                            for (int j = 0; j < insuranceSize; j++) {
                                                NewInstallService installService = insuranceProducts.get(j);
                                                if (installService != null) {
                                                    String serviceId;
                                                    if (!StringUtils.isEmpty(installService.getProductId())) {
                                                        serviceId = installService.getProductId();
                                                    } else if (!StringUtils.isEmpty(installService.getServiceId())) {
                                                        serviceId = installService.getServiceId();
                                                    } else {
                                                        serviceId = "";
                                                    }
                                                    if (!StringUtils.isEmpty(serviceId)) {
                                                        autoProduct.put(serviceId);
                                                        insuranceProductPrice.put(serviceId + ":" + StringUtils.parseDouble(installService.getPrice()));
                                                    }
                                                }
                                            }
                                        }

                                        serviceHandled = true;
                                    }
                                }
                                if (!serviceHandled) {
                                    String pid = StringUtils.nullToEmpty(optionalItem.getProductID());
                                    String vid = "";
                                    if (!StringUtils.isEmpty(pid)) {
                                        if (!StringUtils.isEmpty(optionalItem.getVariantID())) {
                                            vid = "|" + optionalItem.getVariantID();
                                        }
                                        autoProduct.put(pid + vid);
                                        insuranceProductPrice.put(pid + vid + ":" + StringUtils.parseDouble(optionalItem.getPrice()));
                                    }
                                }
                            }
                        }
                    }
                }
            }

            JSONArray activityCode = null;
            if (page.equals("submitPlaceOrderPage")) {
                if (packageOrderTypes != null && !packageOrderTypes.isEmpty()) {
                    activityCode = new JSONArray();
                    int size = packageOrderTypes.size();
                    for (int j = 0; j < size; j++) {
                        PackageOrderType orderType = packageOrderTypes.get(j);
                        if (orderType != null) {
                            List<OrderType> items = orderType.getItems();
                            if (items != null && !items.isEmpty()) {
                                int itemSize = items.size();
                                for (int i = 0; i < itemSize; i++) {
                                    List<OrderProductNew> newOrderProducts = items.get(i).getProducts();
                                    if (newOrderProducts != null && !newOrderProducts.isEmpty()) {
                                        int count = newOrderProducts.size();
                                        for (int k = 0; k < count; k++) {
                                            OrderProductNew mNewOrderProduct = newOrderProducts.get(k);
                                            if (mNewOrderProduct != null && !StringUtils.isEmpty(mNewOrderProduct.getActivityId())) {
                                                if (("AllNetActivity".equals(StringUtils.nullToEmpty(mNewOrderProduct.getActivityType()))) || ("DailySeckill".equals(StringUtils.nullToEmpty(mNewOrderProduct.getActivityType())))) {
                                                    String pid = StringUtils.nullToEmpty(mNewOrderProduct.getItem());
                                                    activityCode.put(AddressFormatter.concat(StringUtils.nullToEmpty(mNewOrderProduct.getActivityId()), "", pid, "", mNewOrderProduct.getPrice()));
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            OrderSubmitTracker.trackOrderPage((BaseRxActivity) mContext, "", page, orderType, contactName, activityName, shopId + "", distance, StringUtils.parseDouble(arrivalText), province, city,
                    autoProduct, brandProduct, insuranceProduct, productId,
                    null,
                    activityCode,
                    productIdPrice,
                    insuranceProductPrice,
                    "", null);
        }
    }

    private double arriveDistance;
    private List<GoodsInfo> goodsList;

    private void refreshDeliveryInfo() {
        String storeHint = "";
        if (confirmProductData == null) {
            setViewsVisible(false, tv_order_confirm_merge_delivery_address);
            setViewsVisible(true, tv_order_confirm_merge_delivery_add_address);
            tv_order_confirm_merge_delivery_add_address.setText(isInstall ? storeHint : "");
        } else {
            setViewsVisible(false, tv_order_confirm_merge_shop_detailed, tv_order_confirm_merge_shop_distance, tv_order_confirm_merge_delivery_address, tv_order_confirm_merge_delivery_add_address);

            address = confirmProductData.getAddress();

            String consignee = "";
            String mobile = "";
            if (address != null) {
                consignee = StringUtils.nullToEmpty(address.getConsignees());
                mobile = StringUtils.nullToEmpty(address.getCellphone());
                String mes = consignee + "  " + mobile;
                tv_order_confirm_merge_address_name_phone.setText(mes);
                tv_order_confirm_merge_address_name_phone.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                TextColorHelper.setTextColor(mContext, R.color.gray_33, tv_order_confirm_merge_address_name_phone);
                order_confirm_merge_address_name_password_edit.setVisibility(isInstall ? View.VISIBLE : View.GONE);

                if (!isInstall) {
                    String address_new = AddressFormatter.concat(
                            StringUtils.nullToEmpty(address.getProvince()),
                            StringUtils.nullToEmpty(address.getCity()),
                            StringUtils.nullToEmpty(address.getDistrict()),
                            StringUtils.nullToEmpty(address.getStreet()),
                            StringUtils.nullToEmpty(address.getAddressDetail()));
                    tv_order_confirm_merge_delivery_address.setText(address_new);
                    tv_order_confirm_merge_delivery_address.setVisibility(View.VISIBLE);
                }
            }
            if (isInstall) {
                shop = confirmProductData.getShop();
                if (shop != null) {
                    String shopName = shop.getShopName();
                    distance = StringUtils.parseDouble(shop.getDistance());
                    tv_order_confirm_merge_delivery_address.setText(StringUtils.nullToEmpty(shopName));
                    TextColorHelper.setTextColor(mContext, R.color.gray_33, tv_order_confirm_merge_delivery_address);
                    String address = shop.getAddress();
                    tv_order_confirm_merge_shop_detailed.setText(address);
                    tv_order_confirm_merge_shop_detailed.setVisibility(StringUtils.isEmpty(address) ? View.GONE : View.VISIBLE);

                    tv_order_confirm_merge_shop_distance.setText(distance + "");
                    setViewsVisible(true, tv_order_confirm_merge_shop_distance);
                    tv_order_confirm_merge_shop_distance.setVisibility(LocationCache.hasLocation() && distance > 0 ? View.VISIBLE : View.GONE);

                    if (StringUtils.isEmpty(shopName)) {
                        tv_order_confirm_merge_delivery_add_address.setHint(isInstall ? storeHint : "");
                        setViewsVisible(true, tv_order_confirm_merge_delivery_add_address);
                    } else {
                        setViewsVisible(true, tv_order_confirm_merge_delivery_address);
                    }
                } else {
                    tv_order_confirm_merge_delivery_add_address.setText(isInstall ? storeHint : "");
                    setViewsVisible(true, tv_order_confirm_merge_delivery_add_address);
                }
            }
            if (StringUtils.isEmpty(consignee) || StringUtils.isEmpty(mobile)) {
                tv_order_confirm_merge_address_name_phone.setText(isInstall ? "添加收货人信息" : "");
                tv_order_confirm_merge_address_name_phone.setTextSize(TypedValue.COMPLEX_UNIT_SP, isInstall ? 14 : 16);
                tv_order_confirm_merge_address_name_phone.setTextColor(mContext.getResources().getColor(isInstall ? R.color.red : R.color.gray_33));
            }
        }
    }

    private StringBuilder appendProductIds(StringBuilder res, List<NewOrderProduct> products) {
        if (products != null && !products.isEmpty()) {
            int size = products.size();
            for (int i = 0; i < size; i++) {
                if (!StringUtils.isEmpty(products.get(i).getProductId())) {
                    res.append(products.get(i).getProductId() + ";");
                }
            }
        }
        return res;
    }

    private String couponId;

    private boolean autoSelectAddress = true;

    private void handleActivityResult(int requestCode, Intent data) {
        if (requestCode == STORE_REQUEST_CODE) {
            applyIntentData(data);
        } else {
            applyAddressSelection(data, true);
        }
    }

    private void reportMaintenanceEvent(String content, String action) {
        JSONObject properties = new JSONObject();
        if (confirmProductData.getShop() != null) {
            properties.put("shopId", confirmProductData.getShop().getShopId());
            properties.put("Content", content);
        } else {
            properties.put("key", content);
        }
        reportTrack(properties, action);
    }

    private boolean install;

    private void handleCouponResult(Intent data) {
        boolean isNoCoupon = data.getBooleanExtra("Quan", false);
        useDiscount = data.getBooleanExtra("mDiscountCheckbox", false);
        CouponBean cb = (CouponBean) data.getSerializableExtra("couponBean");
        if (isNoCoupon) {
            if (cb != null) {
                applyCoupon(cb, "");
            } else {
                applyCoupon(null, "");
            }
        } else {
            applyCoupon(cb, "");
        }
        couponId = data.getStringExtra("couponId");
        totalItemCount = data.getIntExtra("TotalItem", totalItemCount);
        availableCount = data.getIntExtra("AvailableCount", availableCount);
        if (!StringUtils.isEmpty(discountAcid)) {
            autoSelectAddress = false;
            sendDelayedMessage(4, 10);
        }
    }

    private boolean allowNoDiscount = true;

    private OrderInfoInvoiceData invoiceData;

    private void handleInvoiceResult(Intent data) {
        if (data != null && data.getExtras() != null) {
            invoiceData = (OrderInfoInvoiceData) data.getExtras().getSerializable("invoice");
            tv_order_confirm_merge_user_area_invoice_name.setText("");
        }
    }

    private void submitOrder() {
        if (easyPackageSelected) {
            submitOrderWithActivity();
            return;
        }

        orderRequest = new CreateOrderRequest();
        orderRequest.isInstall = isInstall;
        orderRequest.types = orderTypes;
        String tireTag = "";
        if (orderRequest.isInstall) {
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

        orderRequest.activityId = activityId;
        orderRequest.MaintenanceId = maintenanceId;
        orderRequest.isMaintenanceDiscount = !StringUtils.isEmpty(discountAcid);
        String discountAcidTmp = StringUtils.nullToEmpty(discountAcid);
        if (!allowNoDiscount && !useDiscount) {
            StringUtils.isEmpty(discountAcidTmp);
        }
        orderRequest.maintenanceDiscountAcid = discountAcidTmp;
        orderRequest.packageOrderTypes = packageOrderTypes;
        orderRequest.UseDiscount = useDiscount;

        orderRequest.Vehiclemr = orderConfirmUI != null ? orderConfirmUI.getVehicleJsonString(priviRaDetail) : "";
        try {
            if (orderTypes != null && !orderTypes.isEmpty()) {
                int typeSize = orderTypes.size();
                for (int i = 0; i < typeSize; i++) {
                    if (orderTypes.get(i).getBaoYangType() != null && "tire".equals(orderTypes.get(i).getBaoYangType())) {
                        tireTag = "";
                        break;
                    }
                }
            }
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        loadingDialog.show();
        OrderSubmitter.createOrder((BaseRxActivity) mContext, orderRequest, tireTag);
    }

    private void applyAddressSelection(Intent data, boolean autoSubmit) {
        applyAddress((Address) data.getSerializableExtra("address"));
        if (goodsAdapter != null) {
            goodsAdapter.setSelected(false);
        }
        deliveryVehicle = null;
        if (autoSubmit) {
            isInstall = false;
            autoSelectAddress = true;
            optionalTire = null;
            hasTireOptional = false;
            payMethod = 4;
            refreshPayTypes(4);
            updateConfigViews();
            setDeductionData(null);
            submitOrder();
        } else {
            isInstall = true;
        }
        refreshDeliveryInfo();
    }

}
