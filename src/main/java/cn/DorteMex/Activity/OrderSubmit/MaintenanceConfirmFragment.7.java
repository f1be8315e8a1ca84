package cn.DorteMex.Activity.OrderSubmit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.DorteMex.Activity.Adapter.OptionalServiceAdapter;
import cn.DorteMex.Activity.Address.bean.RegionByAddressData;
import cn.DorteMex.Activity.Address.entity.DeliveryVehicleEntity;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.NewMaintenance.ChangeProductActivity;
import cn.DorteMex.Activity.NewMaintenance.been.PackageOrderType;
import cn.DorteMex.Activity.OrderSubmit.bean.FirmOrderDataItem;
import cn.DorteMex.Activity.OrderSubmit.bean.NewInstallService;
import cn.DorteMex.Activity.OrderSubmit.bean.NewMaintenanceCare;
import cn.DorteMex.Activity.OrderSubmit.product.adapter.MaintenanceGoodsItemAdapter;
import cn.DorteMex.Activity.OrderSubmit.product.base.BaseOrderFragment;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmProductData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;
import cn.DorteMex.Activity.OrderSubmit.product.bean.MaintainForCarProduct;
import cn.DorteMex.Activity.OrderSubmit.product.bean.MaintainOptionalsTire;
import cn.DorteMex.Activity.OrderSubmit.product.bean.MaintenanceInsurance;
import cn.DorteMex.Activity.OrderSubmit.product.bean.MaintenanceInsuranceData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderMaintenanceService;
import cn.DorteMex.Activity.OrderSubmit.product.util.OrderSubmitTracker;
import cn.DorteMex.Activity.OrderSubmit.widget.OrderPricePopupWindow;
import cn.DorteMex.domain.Address;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.GoodsInfo;
import cn.DorteMex.domain.HeadTirePressureService;
import cn.DorteMex.domain.Order;
import cn.DorteMex.domain.Shop;
import cn.DorteMex.domain.TrieServiceDataList;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.AnalyticsUtil;
import cn.DorteMex.util.LoadingHelper;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.util.weakHandler.WeakHandler;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.router.api.newapi.RouterBuilder;
import java.util.ArrayList;
import java.util.List;

import callback.ConfirmCallback;
import callback.LocationListener;

import contract.OrderConfirmContract;

import listener.ConfirmListener;

/**
 * 保养确认订单页面
 */
@Deprecated
public class MaintenanceConfirmFragment extends BaseOrderFragment<OrderConfirmContract.Presenter> implements
        OrderConfirmContract.View2, ConfirmListener,
        View.OnClickListener, OptionalServiceAdapter.OnOptionalItemClickListener,
        ConfirmCallback, MaintenanceGoodsItemAdapter.GoodsItemListener,
        LocationListener {
    private static final int STORE_REQUEST_CODE = 0x006e;

    private boolean easyPackageSelected;
    private boolean door2DoorChecked;
    private boolean headIsMain;
    private boolean hasTireOptional;
    private boolean allowSuspendSubmit;
    private boolean isSuspend;
    private ArrayList<String> serviceIds;
    private double originalServicePrice;
    private double serviceCharge;
    private double orderPrice;
    private double giftPrice;
    private double deliveryFee;
    private double discountAmount;
    private String discountedPrice;
    private String originalProductPrice;
    private String discountAcid;
    private double couponPrice = 0.0;
    private double marketingPrice = 0.0;
    private String productPrice;

    private int shopId;
    private int shopStatus;

    /** 商品 */
    private List<GoodsInfo> goodsList;

    private PriviRaDetailModel priviRaDetail;
    private ConfirmProductData confirmProductData;

    private String activityId;
    private String maintenanceId;

    private View rootView;
    private Address address;
    private NewMaintenanceCare maintenanceCare;
    private LoadingHelper loadingDialog;
    private OrderPricePopupWindow pricePopup;
    private Shop shop;
    private RegionByAddressData regionData;
    private DeliveryVehicleEntity deliveryVehicle;
    private WeakHandler weakHandler;
    private MaintenanceGoodsItemAdapter goodsAdapter;

    private OrderMaintenanceService maintenanceService;
    private MaintainOptionalsTire optionalTire;
    private List<PackageOrderType> packageOrderTypes;
    private CreateOrderRequest orderRequest;
    private boolean canSubmit = true;
    private int payMethod = 4;

    @BindView(2131366626)
    public LinearLayout ll_order_confirm_merge_address_region_parent;
    @BindView(2131366709)
    public LinearLayout ll_order_confirm_merge_user_area_integral_parent;
    @BindView(cn.DorteMex.android.R.id.order_confirm_merge_product_optional_parent)
    public LinearLayout order_confirm_merge_product_optional_parent;
    @BindView(cn.DorteMex.android.R.id.order_confirm_merge_product_optional_recyclerView)
    public RecyclerView optionalRecyclerView;
    private OptionalServiceAdapter optionalAdapter;
    private List<TrieServiceDataList> serviceDataList;
    private Order order;
    private boolean useDiscount;
    private boolean isInstall;
    private String contactName;

    private boolean hasDoor2Door;

    @BindView(cn.DorteMex.android.R.id.order_power_insurance)
    public FrameLayout order_power_insurance;
    @BindView(cn.DorteMex.android.R.id.order_power_title)
    public TextView tv_order_power_title;
    @BindView(cn.DorteMex.android.R.id.order_power_description)
    public TextView tv_order_power_description;

    private List<FirmOrderDataItem> firmOrderDataItems;
    private String orderType;

    private void createOrder() {
        if (easyPackageSelected) {//套餐提交
            submitOrderWithPackages();
            return;
        }
        if (!canSubmit) {
            return;
        }
        orderRequest = buildCreateOrderRequest();
        orderRequest.maintenanceDiscountAcid = StringUtils.nullToEmpty(discountAcid);

        loadingDialog.show();
        presenter.createOrder((BaseRxActivity) activity, orderRequest);
    }

    private void applyIntentData(Intent intent) {
        isInstall = true;
        boolean isUpdater = intent.getBooleanExtra("Updater", false);
        if (!isUpdater) {
            isSuspend = intent.getBooleanExtra("IsSuspend", false);
            order = (Order) intent.getSerializableExtra("order");
            shop = (Shop) intent.getSerializableExtra("shop");
            if (shop != null) {
                shopId = StringUtils.toInt(shop.getShopId());
                shopStatus = shop.getStatus();
                confirmProductData.setShop(shop);
            }
        }
        canSubmit = true;
        optionalTire = null;
        hasTireOptional = false;
        presentDeductionData(null);
        deliveryVehicle = null;
        applyAddress((Address) intent.getSerializableExtra("address"));
        bindListeners();
        boolean canSettle = !isSuspend || allowSuspendSubmit;
        if (canSettle) {
            setSubmitButtonState(true, getResources().getDrawable(cn.dortemex.kf.R.drawable.shape_solid_df3348_round_rectangle), getResources().getDrawable(cn.dortemex.kf.R.drawable.shape_solid_d9d9d9_round_rectangle));
        } else {
            setSubmitButtonState(false, getResources().getDrawable(cn.dortemex.kf.R.drawable.shape_solid_d9d9d9_round_rectangle), getResources().getDrawable(cn.dortemex.kf.R.drawable.shape_solid_df3348_round_rectangle));
        }
        door2DoorChecked = false;
        if (goodsAdapter != null) {
            goodsAdapter.setExpand(false);
        }
        refreshPayTypes(payMethod);
        sendDelayedMessage(1, 200);
        refreshPageState();
        loadData();
    }

    private void createOrderForPrice(double orderPrice) {
        if (orderPrice > 0 && payMethod == 4) {
            CreateOrderRequest orderRequest = new CreateOrderRequest();
            orderRequest.orderPrice = orderPrice;
            orderRequest.orderType = "";
            loadingDialog.show();
            presenter.getDeductionAmount((BaseRxActivity) activity, orderRequest);
        } else {
            presentDeductionData(null);
            ll_order_confirm_merge_user_area_integral_parent.setVisibility(View.GONE);
            clearPriceDetails();
        }
    }

    private StringBuilder appendServiceIds(StringBuilder serviceIds, List<NewInstallService> services) {
        if (services != null && !services.isEmpty()) {
            for (int i = 0; i < services.size(); i++) {
                NewInstallService service = services.get(i);
                String serviceId = !StringUtils.isEmpty(service.getServiceId()) ? service.getServiceId() : StringUtils.nullToEmpty(service.getProductId());
                if (!StringUtils.isEmpty(serviceId)) {
                    serviceIds.append(serviceId + ";");
                }
            }
        }
        return serviceIds;
    }

    @Override
    public void openChangeProduct(String productId, String name) {
        if (StringUtils.isEmpty(productId)) return;
        Intent intent = new Intent(activity, ChangeProductActivity.class);
        String id = !StringUtils.isEmpty(discountAcid) ? discountAcid :
                !StringUtils.isEmpty(maintenanceId) ? maintenanceId :
                        !StringUtils.isEmpty(activityId) ? activityId : "";
        intent.putExtra("", priviRaDetail);
        intent.putExtra("activityID", id);
        intent.putExtra("packageType", "tire");
        intent.putExtra("baoyangType", "tire");
        intent.putExtra("pidcount", productId + "" + name + "");
        intent.putExtra("isPricingActivityItem", StringUtils.isPricingActivity(id));
        startActivityForResult(intent, 117);
    }

    public void sendDelayedMessage(int uiCode, int delayMillis) {
        Message message = getWeakHandler().obtainMessage(uiCode);
        weakHandler.sendEmptyMessageDelayed(message.what, delayMillis);
    }

    @SuppressLint("HandlerLeak")
    public void initWeakHandler(Context context) {
        weakHandler = new WeakHandler(this::handleUiMessage, (BaseRxActivity) context);
    }

    @Override
    public void showPowerInsurance(MaintenanceInsurance product) {
        if (activity == null || order_power_insurance == null) return;
        if (!this.isAdded()) return;
        if (product == null || product.getInsuranceData() == null || StringUtils.toInt(product.getInsuranceData().getStatus()) == 0) {
            order_power_insurance.setVisibility(View.GONE);
            return;
        }
        MaintenanceInsuranceData data = product.getInsuranceData();
        tv_order_power_title.setText(StringUtils.nullToEmpty(data.getInsuranceName()));
        tv_order_power_description.setText(StringUtils.nullToEmpty(data.getInsuranceDescription()));
        order_power_insurance.setOnClickListener(view -> onPowerInsuranceClick(data, view));
        AnalyticsUtil.trackShow("placeOrder_maint_dlx", null, null);
        order_power_insurance.setVisibility(View.VISIBLE);
    }

    public void refreshOptionalServices() {
        optionalRecyclerView.setVisibility(View.GONE);
        order_confirm_merge_product_optional_parent.setVisibility(View.GONE);
        if (serviceDataList != null) {
            serviceDataList.clear();
        }
        initOptionalRecyclerView();
        if (!isInstall) return;

        hasDoor2Door = false;
        if (maintenanceService != null) {
            String packageName = maintenanceService.getPackageName();
            List<NewInstallService> installServices = maintenanceService.getInstallServices();
            if (installServices != null && !installServices.isEmpty()) {
                double amount = 0;
                double marketingPrice = 0;//市场价格
                int count = 0;
                for (int i = 0, size = installServices.size(); i < size; i++) {
                    NewInstallService service = installServices.get(i);
                    if (service != null) {
                        count += service.getCount();
                        amount += StringUtils.toDouble(service.getPrice()) * service.getCount();
                        marketingPrice += StringUtils.toDouble(service.getMarketingPrice()) * service.getCount();
                    }
                }
                serviceDataList.add(buildServiceItem(4, packageName, packageName, "", "", "", amount + "", marketingPrice + "", "", count, 0, null, installServices));
                AnalyticsUtil.trackShow("placeOrder_maintenance_" + "door2doorPickup", null, null);
            }
        }
        if (maintenanceCare != null) {
            List<NewInstallService> installServices = maintenanceCare.getInstallServices();
            if (installServices != null && !installServices.isEmpty()) {
                NewInstallService installService = installServices.get(0);
                String serviceId = !StringUtils.isEmpty(installService.getServiceId()) ? installService.getServiceId() : StringUtils.nullToEmpty(installService.getProductId());
                serviceDataList.add(buildServiceItem(1, maintenanceCare.getPackageName(), installService.getDescription(),
                        "", serviceId,
                        "", installService.getPrice(), installService.getMarketingPrice(), installService.getImageUrl(), installService.getCount(), 0, null, null));
                couponPrice = StringUtils.toDouble(installService.getPrice());
                marketingPrice = StringUtils.toDouble(installService.getMarketingPrice());
            }
        } else {
            headIsMain = false;
            couponPrice = 0;
            marketingPrice = 0;
        }
        refreshOptionalProducts();
        if (optionalRecyclerView != null) {
            optionalAdapter.clearData();
            optionalAdapter.setData(serviceDataList);
            optionalAdapter.notifyDataSetChanged();
            optionalRecyclerView.setVisibility(View.VISIBLE);
            order_confirm_merge_product_optional_parent.setVisibility(serviceDataList != null && !serviceDataList.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void onFragmentVisible() {
        if (!isLoaded) {
            loadData();
        }
    }

    public TrieServiceDataList buildServiceItem(int shouldDisplay, String orderType, String name, String description, String productId, String variantId, String price, String paymentPrice, String image, int count, int purchaseRestriction, HeadTirePressureService service, List<NewInstallService> installServices) {
        TrieServiceDataList optionalData = new TrieServiceDataList();
        optionalData.setOptionalFieldName(name);
        optionalData.setRemark(description);
        optionalData.setOrderType(orderType);
        optionalData.setIsSpread(shouldDisplay);
        optionalData.setProductID(productId);
        optionalData.setVariantID(variantId);
        optionalData.setPrice(price);
        optionalData.setCount(count + "");
        optionalData.setService(service);
        optionalData.setImgUrl(image);
        optionalData.setInstallServices(installServices);
        optionalData.setPurchaseRestriction(purchaseRestriction);
        optionalData.setMarketingPrice(paymentPrice);
        return optionalData;
    }

    @Override
    public void onConfirmProductLoaded(ConfirmProductData data) {
        if (!isInstall || !isAdded()) return;
        bindConfirmData(data, true);
    }

    @Override
    public void onMaintainProductLoaded(MaintainForCarProduct product, String contactName) {
        if (product == null) return;
        firmOrderDataItems = product.getMaintenanceData();
        maintenanceCare = product.getMaintenanceCare();
        serviceCharge = product.getServiceCharge();
        deliveryFee = product.getDeliveryFee();
        giftPrice = product.getOriginalGiftPrice();
        originalProductPrice = product.getOriginalProductPrice();
        originalServicePrice = product.getOriginalServicePrice();
        discountedPrice = product.getDiscountedPrice();
        maintenanceService = product.getMaintenanceService();
        productPrice = product.getProductPrice();
        if (!StringUtils.isEmpty(originalProductPrice) && StringUtils.toDouble(originalProductPrice) > 0) {
            productPrice = originalProductPrice;
        }
        orderPrice = StringUtils.toDouble(productPrice);
        if (isInstall) {
            if (shop == null || StringUtils.isEmpty(shop.getShopId())) {
                boolean isUsedDiscount = useDiscount && !StringUtils.isEmpty(discountAcid);
                String pricingAcid = isUsedDiscount ? discountAcid : !StringUtils.isEmpty(maintenanceId) ? maintenanceId : !StringUtils.isEmpty(activityId) ? activityId : "";
                if (serviceIds == null) {
                    serviceIds = new ArrayList<>();
                } else {
                    serviceIds.clear();
                }
                if (firmOrderDataItems != null && !firmOrderDataItems.isEmpty()) {
                    for (int i = 0, size = firmOrderDataItems.size(); i < size; i++) {
                        FirmOrderDataItem item = firmOrderDataItems.get(i);
                        List<NewInstallService> installServices = item.getInstallServices();
                        if (installServices != null && !installServices.isEmpty()) {
                            for (int j = 0; j < installServices.size(); j++) {
                                NewInstallService service = installServices.get(j);
                                String serviceId = service.getServiceId();
                                if (!StringUtils.isEmpty(serviceId)) {
                                    serviceIds.add(serviceId);
                                }
                            }
                        }
                    }
                }
                if (maintenanceCare != null && maintenanceCare.getInstallServices() != null && !maintenanceCare.getInstallServices().isEmpty()) {
                    List<NewInstallService> installServices = maintenanceCare.getInstallServices();
                    for (int i = 0, size = installServices.size(); i < size; i++) {
                        NewInstallService service = installServices.get(i);
                        String serviceId = service.getServiceId();
                        if (!StringUtils.isEmpty(serviceId)) {
                            serviceIds.add(serviceId);
                        }
                    }
                }
                OrderSubmitTracker.trackPlaceOrderServices(activity, goodsList, "", orderType, pricingAcid, serviceIds);
            }
        }

        refreshOptionalServices();

        //安装
        boolean canShowPayFlag = false;
        if (isInstall) {
            if (firmOrderDataItems != null && !firmOrderDataItems.isEmpty()) {
                for (int i = 0, size = firmOrderDataItems.size(); i < size; i++) {
                    FirmOrderDataItem data = firmOrderDataItems.get(i);
                    if (data != null) {
                        String packageType = StringUtils.nullToEmpty(data.getPackageType());
                        String name = StringUtils.nullToEmpty(data.getPackageName());
                        if (packageType.equals("tire") || name.equals("")) {
                            canShowPayFlag = true;
                            break;
                        }
                    }
                }
                if (!canShowPayFlag) {
                    loadingDialog.show();
                    submitOrder("", 0);
                }
            }
        }

        //散件购买
        if (!isInstall && confirmProductData != null) {
            if (confirmProductData.getAddress() != null) {
                if (StringUtils.isEmpty(confirmProductData.getAddress().getStreet())) {
                    String province = StringUtils.nullToEmpty(confirmProductData.getAddress().getProvince());
                    String city = StringUtils.nullToEmpty(confirmProductData.getAddress().getCity());
                    String district = StringUtils.nullToEmpty(confirmProductData.getAddress().getDistrict());
                    String address = StringUtils.nullToEmpty(confirmProductData.getAddress().getAddressDetail());
                    CreateOrderRequest request = new CreateOrderRequest();
                    if (!StringUtils.isEmpty(confirmProductData.getAddress().getDistrictID())) {
                        request.districtId = StringUtils.toInt(confirmProductData.getAddress().getDistrictID());
                    } else {
                        request.districtId = -1;
                    }
                    request.completeAddress = province + city + district + address;
                    presenter.getRegionByAddress((BaseRxActivity) activity, request);
                } else {
                    ll_order_confirm_merge_address_region_parent.setVisibility(View.GONE);
                }
            }
        } else {
            ll_order_confirm_merge_address_region_parent.setVisibility(View.GONE);
        }
        refreshPayTypes(payMethod);
        this.contactName = contactName;
        updateConfigViews();
        order = buildOrder();
        if (canShowPayFlag) {
            reportOrderDetails("showPlaceOrderPage");
        }
        loadingDialog.dismiss();
    }

    @Override
    public void openTireDetail(String tireId, String count) {
        if (StringUtils.isEmpty(tireId)) return;
        Intent intent = new Intent();
        String[] split = tireId.split("\\|");
        try {
            if (split.length > 1) {
                intent.putExtra("ProductID", split[0] == null ? "" : "" + split[0]);
                intent.putExtra("VariantID", split[1] == null ? "" : split[1]);
            } else {
                intent.putExtra("ProductID", split[0] == null ? "" : "" + split[0]);
                intent.putExtra("VariantID", "");
            }
        } catch (Exception e) {
            DTReportAPI.reportError(e, null);
            e.printStackTrace();
        }
        String id = !StringUtils.isEmpty(discountAcid) ? discountAcid : !StringUtils.isEmpty(maintenanceId) ? maintenanceId : !StringUtils.isEmpty(activityId) ? activityId : "";
        intent.putExtra("activityId", id);
        intent.putExtra("buyNum", count);
        intent.putExtra("showCloseButton", false);
        intent.putExtra("hideMemberPrice", false);
        intent.putExtra("whereInto", 1);
        RouterBuilder.build(FilterRouterAtivityEnums.tire.getFormat()).setExtras(intent.getExtras()).navigate(activity);
    }

    public Order buildOrder() {
        Order order = new Order();
        order.setAzf(originalServicePrice + "");
        order.setConsignee(address != null ? address.getConsignees() : "");
        order.setTel(address != null ? address.getCellphone() : "");
        order.setPayType(payMethod == 4 ? "" : "");
        order.setShopName(shop != null ? shop.getShopName() : "");
        order.setPriceTotal(productPrice);
        order.setGoodsInfo(goodsList);
        return order;
    }

    @Override
    public void onDoor2DoorChanged(String name, boolean checked) {
        if (maintenanceService == null) return;
        if (name.equals(StringUtils.nullToEmpty(maintenanceService.getPackageName()))) {
            this.door2DoorChecked = checked;
            hasDoor2Door = checked;
            refreshPayTypes(checked ? 4 : payMethod);
            updateConfigViews();
        }
        AnalyticsUtil.trackClick("placeOrder_maintenance_" + "door2doorPickup", null, null, null);
        optionalAdapter.notifyDataSetChanged();
    }

    public CreateOrderRequest buildCreateOrderRequest() {
        CreateOrderRequest orderRequest = new CreateOrderRequest();
        if (isInstall) {
            if (shop != null) {
                orderRequest.shopId = shopId > 0 ? shopId + "" : "";
                orderRequest.province = shop.getProvince();
                orderRequest.city = shop.getCity();
            }

            orderRequest.mHeadIsMain = headIsMain;
            if (maintenanceCare != null && headIsMain) {
                orderRequest.maintenanceCare = maintenanceCare;
            }

            if (isInstall && optionalTire != null && hasTireOptional) {
                orderRequest.maintainOptionalsTire = optionalTire;
            }

            if (hasDoor2Door && maintenanceService != null) {
                orderRequest.orderMaintenanceService = maintenanceService;
            }
        } else {
            if (address != null) {
                orderRequest.province = address.getProvince();
                orderRequest.city = address.getCity();
                orderRequest.district = address.getDistrict();
                orderRequest.cityId = StringUtils.toInt(address.getCityID());
            }
            orderRequest.shopId = "0";
        }
        orderRequest.confirmOrderDataItems = firmOrderDataItems;
        orderRequest.activityId = activityId;
        orderRequest.MaintenanceId = maintenanceId;
        orderRequest.maintenanceDiscountAcid = discountAcid;
        orderRequest.packageOrderTypes = packageOrderTypes;
        orderRequest.UseDiscount = !StringUtils.isEmpty(discountAcid) && useDiscount;
        orderRequest.car = priviRaDetail;
        orderRequest.pageIndex = 1;
        orderRequest.payMethod = payMethod;
        orderRequest.isInstall = isInstall;
        orderRequest.orderType = orderType;
        return orderRequest;
    }

    @Override
    public void onDeductionAmountFailed() {
        presentDeductionData(null);
        loadingDialog.dismiss();
    }

    @Override
    public void onPriceConfirmCancel() {
        if (pricePopup != null) {
            pricePopup.startDismissConfirmAnimator(false);
        }
        dismissDialog();
    }

    @Override
    public void onOptionalUpdated(int position, String optionalName, boolean checked) {
        if (deliveryVehicle == null) {
            openDeliveryVehicle();
        } else {
            AnalyticsUtil.trackClick("placeOrder_maintenance_" + "door2doorPickup", null, null, null);
            optionalAdapter.updateOptional(position, optionalName, checked);
            optionalAdapter.notifyDataSetChanged();
        }
    }
}
