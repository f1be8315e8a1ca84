package cn.DorteMex.Activity.OrderSubmit;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import scene.MaintenanceSceneListener;

import cn.DorteMex.Activity.Address.AddTheAddressActivity;
import cn.DorteMex.Activity.Address.bean.AddAddressData;
import cn.DorteMex.Activity.Address.bean.AddressEditorPostData;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.Base.lego.rn.view.RNBizView;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.NewMaintenance.been.InstallService;
import cn.DorteMex.Activity.NewMaintenance.been.PackageOrderType;
import cn.DorteMex.Activity.NewMaintenance.original.MaintenanceOrderScenePackageBean;
import cn.DorteMex.Activity.OrderSubmit.maintenance.locationprompt.LocationPromptHelper;
import cn.DorteMex.Activity.OrderSubmit.maintenance.tracker.MaintenanceTracker;
import cn.DorteMex.Activity.OrderSubmit.product.adapter.MaintenanceGoodsItemAdapter;
import cn.DorteMex.Activity.OrderSubmit.product.base.BaseOrderFragment;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateModuleRequest;
import cn.DorteMex.Activity.OrderSubmit.product.bean.RepairCheckServiceBean;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmContactAddress;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmIntegral;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmMaintenanceOrderData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmOrderPackages;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.QuotationInfoData;
import cn.DorteMex.Activity.OrderSubmit.widget.RandomMediumTextView;
import cn.DorteMex.domain.Address;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.CurrentRegion;
import cn.DorteMex.domain.GoodsInfo;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.Shop;
import cn.DorteMex.domain.store.ChangeStoreLocation;
import cn.DorteMex.location.LocationCache;
import cn.DorteMex.ui.AppConfig;
import cn.DorteMex.ui.TrackHelper;
import cn.DorteMex.util.BeanCopyUtil;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.util.exceptionbranch.ExceptionBranchReporter;
import cn.DorteMex.util.weakHandler.WeakHandler;
import cn.dortemex.baseutility.util.JsonUtil;
import cn.dortemex.baseutility.util.LocationUtil;
import com.dortemex.android.models.ModelsManager;
import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.common.service.AddressService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import location.LocationListener;

import contract.MaintenanceConfirmContract;

import action.MaintenanceActionListener;

@SuppressLint("NonConstantResourceId")
public class MaintenanceSceneOptionalFragment extends BaseOrderFragment<MaintenanceConfirmContract.Presenter> implements MaintenanceConfirmContract.View2,
        View.OnClickListener, MaintenanceGoodsItemAdapter.OnProductClickListener, LocationListener, MaintenanceActionListener, MaintenanceSceneListener {
    private static final int MAX_INSTALL_TYPES = 3;
    private String preferredShopId;
    private int shopId;

    private String sourcePath;
    private String sourceElement;
    private String channelName;

    private boolean hasAddition;
    private boolean isContainOnly;
    private String orderType;
    private PriviRaDetailModel priviRa;
    private List<PackageOrderType> packageOrderTypes;
    private List<ConfirmOrderPackages> confirmPackages;
    private List<MaintenanceOrderScenePackageBean> scenePackages;
    private int processType;
    private String activityId;
    private String fixedPriceActivityId;
    private String iqrNo;
    private String maintenanceDiscountAcid;
    private List<InstallService> installServices;
    private String couponProofId;
    private String userShopRelation;
    private boolean useProof, addressRegionHidden, hasPaymentInfo;
    public RNBizView rnView;
    private Shop shop;
    private int selectedIndex;
    private int installType;
    private String fallbackShopId, lastShopArrivalTimeLabelType;
    private List<RepairCheckServiceBean> checkServices;
    private String locationTip;
    private QuotationInfoData quotationInfo;
    private String cachedOrderId, historyOrderId;
    private LocationPromptHelper locationPrompt;
    private boolean isAddressChanged, isDiffLatLng, decimalPart;
    private double activityPreferentialAmount;

    private ConfirmMaintenanceOrderData orderData;
    private MaintenanceTracker tracker;
    private WeakHandler weakHandler;
    private void initArguments() {
        // Without arguments the hosting activity is closed and no field is initialised.
        if (getArguments() == null) {
            ((BaseRxActivity) mContext).finish();
            return;
        }
        orderType = getArguments().getString("orderType");
        preferredShopId = getArguments().getString("shopId");
        iqrNo = getArguments().getString("iqrNo");
        processType = getArguments().getInt("processType");
        activityId = getArguments().getString("activityId");
        fixedPriceActivityId = getArguments().getString("maintenanceId");
        maintenanceDiscountAcid = getArguments().getString("maintenanceDiscountAcid");
        priviRa = (PriviRaDetailModel) getArguments().getSerializable("car");
        packageOrderTypes = (List<PackageOrderType>) getArguments().getSerializable("BaoYangAnList");

        isContainOnly = getArguments().getBoolean("isContainOnly", false);
        hasAddition = getArguments().getBoolean("isMaintenanceSingle");
        scenePackages = (List<MaintenanceOrderScenePackageBean>) getArguments().getSerializable("scenePackageTypes");
        checkServices = (List<RepairCheckServiceBean>) getArguments().getSerializable("checkServices");
        installServices = (List<InstallService>) getArguments().getSerializable("preInstallServiceList");
        locationTip = getArguments().getString("maintenancePackagesPid");

        confirmPackages = (List<ConfirmOrderPackages>) getArguments().getSerializable("orderPackages");

        // The shop id arrives as a string and is parsed into an int for building a Shop when
        // needed.
        shopId = StringUtils.toInt(preferredShopId);

        quotationInfo = new QuotationInfoData();
        quotationInfo.setIqrNo(iqrNo);

        sourcePath = getArguments().getString("sourcePath");
        sourceElement = getArguments().getString("sourceElement");
        channelName = AppConfig.channelName;
        userShopRelation = getArguments().getString("UserShopRelation");
        // -1 marks that no install type was passed in.
        installType = getArguments().getInt("installType", -1);

        // Defaults to an empty string, so the request always carries a non-null historyOrderId
        // when the key is absent.
        historyOrderId = getArguments().getString("historyOrderId", "");
    }

    private void handleLocationOption(boolean isLocatedDistance, LocationOptionType locationType, String locationOption, Map<String, Object> obj) {
        if (locationType == LocationOptionType.UPDATE_LOCATION) {
            if (isLocatedDistance) {
                // Clearing shopId before the reload means the next module request is not tied to
                // the previously chosen shop id.
                shopId = 0;
                // The freshly located city, province, district and their ids are saved to the
                // cache before the event and reload, so listeners and the request read the new
                // region.
                LocationCache.saveCity(getContext(), LocationUtil.getCity());
                LocationCache.saveProvince(getContext(), LocationUtil.getProvince());
                LocationCache.saveDistrict(getContext(), LocationUtil.getDistrict());
                LocationCache.saveCityId(getContext(), LocationUtil.getCityId());
                LocationCache.saveProvinceId(getContext(), LocationUtil.getProvinceId());
                LocationCache.saveLocatedDistrict(getContext(), LocationUtil.getDistrict());
                LocationCache.setLocationSource(true, "定位", "");
                EventBus.getDefault().t(new ChangeStoreLocation(LocationUtil.getCity(), LocationUtil.getDistrict(), true, true));
                convertAndSubmitV1();
            }
        } else if (locationType == LocationOptionType.DISTANCE) {
            if ("DIFF_LAT_LNG".equals(locationOption)) {
                isDiffLatLng = true;
                double distance = 0;
                // The map value is cast directly to double, so it must be a boxed Double. A
                // missing or null value leaves the distance at 0.
                if (obj != null && obj.containsKey("distance") && obj.get("distance") != null) {
                    distance = (double) obj.get("distance");
                }
                // DISTANCE always passes true as the diff flag and sets isDiffLatLng, but only for
                // the "DIFF_LAT_LNG" option; other options are ignored.
                locationPrompt.updatePrompt(locationOption, distance, true);
                refreshSceneView();
            }
        } else if (locationType == LocationOptionType.ALL_STATUS) {
            double distance = 0;
            if (obj != null && obj.containsKey("distance") && obj.get("distance") != null) {
                distance = (double) obj.get("distance");
            }
            // The prompt receives the flag value from before this call; isDiffLatLng is set only
            // afterwards, so it affects the next update.
            locationPrompt.updatePrompt(locationOption, distance, isDiffLatLng);
            if ("DIFF_LAT_LNG".equals(locationOption)) {
                isDiffLatLng = true;
            }
            refreshSceneView();
        }
    }

    /**
     * 埋点 支付数据
     * @param state 支付状态
     */
    private void trackPaymentFlow(int state) {
        // The event is logged for state 0 every time; for any other state it is logged only when
        // cachedOrderId is non-empty, because isEmpty is true exactly when an order id exists.
        boolean isEmpty = !StringUtils.isEmpty(cachedOrderId);
        if (state == 0 || isEmpty) {
            String content;
            if (state == 0) {
                content = "浮层支付:" + hasPaymentInfo;
            } else if (state == 1) {
                content = "保养页面刷新，请求主接口，订单ID存在";
            } else if (state == 2) {
                content = "保养开始创单，请求创单接口，订单ID存在";
            } else if (state == 3) {
                content = "保养创单成功，点击支付按钮，订单ID存在";
            } else if (state == 4) {
                content = "保养创单成功，支付中断";
            } else {
                content = "";
            }
            TrackHelper.getInstance().logEvent("支付流程", content, cachedOrderId, null, null);
        }
    }
        /**
     * 提交部分模块
     *
     * @param conduct 模块id
     * @param address 默认地址，选择他地址 切换时 传入
     */
    private void submitModuleRequest(String conduct, int payMethod, Shop shop, ConfirmContactAddress address, boolean useIntegral) {
        // Without a presenter, loaded data or a conduct, nothing is requested; the case is
        // reported with the order type, which falls back to "保养" when empty.
        if (presenter == null || orderData == null || StringUtils.isEmpty(conduct)) {
            String type = TextUtils.isEmpty(orderType) ? "保养" : orderType;
            String info = "presenter为空:" + (presenter == null) + ",data为空:" + (orderData == null) + ",conduct:" + StringUtils.nullToEmpty(conduct);
            ExceptionBranchReporter.reportModelError(type, "模型转换V2:主要数据为空", info);
            return;
        }
        trackPaymentFlow(1);
        // Price data is cleared for full reloads and for conducts that change price inputs
        // (optional items, shop, coupon, points), so that old amounts are not shown while the new
        // modules load.
        if (TextUtils.equals("ALL", conduct) || TextUtils.equals("ALL_CONDUCT", conduct)
                || TextUtils.equals("OPTIONAL_INFO", conduct) || TextUtils.equals("SWITCH_MULTI_SHOP", conduct)
                || TextUtils.equals("UPDATE_COUPON_DATA", conduct) || TextUtils.equals("INTEGRAL_INFO", conduct)) {
            clearPriceCache(false);
        }
        CreateModuleRequest createModuleRequest = new CreateModuleRequest();
        createModuleRequest.processType = processType;
        createModuleRequest.orderPackages = orderData.getConfirmPackages();
        createModuleRequest.vehicle = ModelsManager.getInstance().getSelectedVehicle();
        createModuleRequest.province = "";
        createModuleRequest.city = "";
        if (orderData == null) {
            if (shopId > 0) {
                Shop shop1 = new Shop();
                shop1.setShopId(shopId + "");
                createModuleRequest.shop = shop1;
                if (StringUtils.isEmpty(fallbackShopId)) fallbackShopId = shopId + "";
            }
        } else createModuleRequest.shop = shop;
        // The selected tab index is sent as the install type.
        createModuleRequest.installType = selectedIndex;
        // An explicitly passed address overrides the one from the loaded order data.
        if (null != address) createModuleRequest.address = address;
        else if (null != orderData && null != orderData.getAddress()) {
            createModuleRequest.address = orderData.getAddress();
        }
        createModuleRequest.maintScenes = scenePackages;
        if (orderData != null && orderData.getConfirmPriceInfo() != null && orderData.getConfirmPriceInfo().getPreferential() != null) {
            createModuleRequest.maintenancePackagePreferentialMoney = orderData.getConfirmPriceInfo().getPreferential().getMaintenancePackagePreferentialMoney();
        }
        // The points object is a copy, so setUseIntegral below does not change orderData's own
        // instance. If copying throws, integral stays null and no integral is sent.
        ConfirmIntegral integral = null;
        try {
            integral = (ConfirmIntegral) BeanCopyUtil.copy(orderData.getIntegral());
        } catch (IllegalAccessException | InstantiationException | InvocationTargetException | NoSuchMethodException e) {
            e.printStackTrace();
        }
        createModuleRequest.optionals = orderData.getOptionals();
        // These are substring tests on the literal, not equality: a conduct matches when it is
        // contained in the literal. For example "ALL" contains-matches "ALL_CONDUCT", so it takes
        // this branch and setUserBehaviors("ALL").
        if ("ALL_CONDUCT".contains(conduct) || "SWITCH_MULTI_SHOP".contains(conduct)) {
            createModuleRequest.moduleLoadFunctions = setUserBehaviors(conduct);
        } else if ("RETRIEVED_INFO".contains(conduct)) {
            createModuleRequest.proofId = couponProofId;
            createModuleRequest.moduleLoadFunctions = setUserBehaviors("RETRIEVED_INFO");
        } else {
            if ("PAY_TYPE".contains(conduct) || "SELECT_PAY_METHOD".contains(conduct)
                    || "OPTIONAL_INFO".contains(conduct)) {
                // Only when the address region is hidden (shop install) does the request keep the
                // shop. Otherwise shop is cleared so the server prices against the address.
                if (addressRegionHidden) {
                    createModuleRequest.shop = shop;
                } else {
                    createModuleRequest.shop = null;
                }
                createModuleRequest.payMothed = payMethod;
                createModuleRequest.deliveryFeeInfo = orderData.getDeliveryFeeInfo();
                if (null != integral) {
                    integral.setUseIntegral(useIntegral);
                    createModuleRequest.integral = integral;
                }
                if ("OPTIONAL_INFO".contains(conduct)) {
                    createModuleRequest.moduleLoadFunctions = setUserBehaviors(
                            "OPTIONAL_INFO", "PAY_TYPE",
                            "INTEGRAL_INFO", "COUPON_INFO",
                            "DELIVERY_FEE_INFO", "PRICE_INFO",
                            "RETRIEVED_INFO");
                } else if ("SELECT_PAY_METHOD".contains(conduct)) {
                    createModuleRequest.proofId = couponProofId;
                    createModuleRequest.moduleLoadFunctions = setUserBehaviors("PAY_TYPE", "INTEGRAL_INFO",
                            "PRICE_INFO");
                } else {
                    createModuleRequest.moduleLoadFunctions = setUserBehaviors("PAY_TYPE", "INTEGRAL_INFO",
                            "COUPON_INFO", "DELIVERY_FEE_INFO", "PRICE_INFO");
                }

            }
            // This is a separate if, not an else, so a conduct that matches both substring sets
            // gets both blocks. The later block's moduleLoadFunctions and proofId win.
            if ("INTEGRAL_INFO".contains(conduct) || "UPDATE_COUPON_DATA".contains(conduct)) {
                if (addressRegionHidden) {
                    createModuleRequest.shop = shop;
                } else {
                    createModuleRequest.shop = null;
                }
                createModuleRequest.payMothed = payMethod;
                createModuleRequest.deliveryFeeInfo = orderData.getDeliveryFeeInfo();
                createModuleRequest.proofId = couponProofId;
                if (null != integral) {
                    integral.setUseIntegral(useIntegral);
                    createModuleRequest.integral = integral;
                }
                if ("UPDATE_COUPON_DATA".contains(conduct)) {
                    createModuleRequest.moduleLoadFunctions = setUserBehaviors("INTEGRAL_INFO", "DELIVERY_FEE_INFO",
                            "PRICE_INFO", "UPDATE_COUPON_DATA", "RETRIEVED_INFO");
                } else
                    createModuleRequest.moduleLoadFunctions = setUserBehaviors("INTEGRAL_INFO", "DELIVERY_FEE_INFO",
                            "PRICE_INFO");
            }
            if ("REGION_BY_ADDRESSES".contains(conduct)) {
                createModuleRequest.payMothed = payMethod;
                createModuleRequest.deliveryFeeInfo = orderData.getDeliveryFeeInfo();
                createModuleRequest.proofId = couponProofId;
                try {
                    // The points object is copied again here so this branch sends its own fresh
                    // copy with useIntegral applied.
                    integral = (ConfirmIntegral) BeanCopyUtil.copy(orderData.getIntegral());
                } catch (IllegalAccessException | InstantiationException | InvocationTargetException | NoSuchMethodException e) {
                    e.printStackTrace();
                }
                if (null != integral) {
                    integral.setUseIntegral(useIntegral);
                    createModuleRequest.integral = integral;
                }
                createModuleRequest.moduleLoadFunctions = setUserBehaviors("USER_INFO", "INTEGRAL_INFO",
                        "DELIVERY_FEE_INFO", "COUPON_INFO", "PRICE_INFO");
            }

        }
        // These fields are set for every conduct after the branch-specific ones.
        createModuleRequest.useProof = useProof;
        createModuleRequest.quotationInfo = orderData.getQuotationInfo();
        createModuleRequest.userShopRelation = userShopRelation;
        createModuleRequest.lastShopArrivalTimeLabelType = lastShopArrivalTimeLabelType;
        setSourceInfo(createModuleRequest);
        // The region is read from LocationUtil before locateCurrentPosition runs, so this request
        // carries the previously known province, city and district.
        createModuleRequest.currentRegion = buildCurrentRegion();
        locateCurrentPosition();

        createModuleRequest.paymentSelectedInfo = getPaymentSelectedInfo();
        createModuleRequest.historyOrderId = historyOrderId;

        // The handler may be null when mContext is null; see getWeakHandler.
        getOrCreatePresenter().loadModules((BaseRxActivity) mContext, createModuleRequest, getWeakHandler());
    }

    private void startTextAnimation(RandomMediumTextView view) {
        // Each character gets speed 12 minus its index. For example, text "abc" gives {12, 11,
        // 10}. The values go to zero at index 12 and become negative beyond it.
        int[] speeds = new int[view.getText().length()];
        // Empty text means no animation is started.
        if (speeds.length <= 0) {
            return;
        }
        for (int i = 0; i < view.getText().length(); i++) {
            speeds[i] = 12 - i;
        }
        view.setSpeeds(speeds);
        view.start();
    }

    private CurrentRegion buildCurrentRegion(){
        CurrentRegion currentRegion = new CurrentRegion();
        currentRegion.setProvinceName(LocationUtil.getProvince());
        currentRegion.setCityName(LocationUtil.getCity());
        currentRegion.setDistrictName(LocationUtil.getDistrict());
        return currentRegion;
    }

    /**
     * Entries that are null or have an empty product id are skipped; null or empty lists give
     * false.
     */
    private boolean containsHazardousGoods(final List<GoodsInfo> goodsList){
        if (goodsList == null || goodsList.isEmpty()) {
            return false;
        }
        int size = goodsList.size();
        for (int i = 0; i < size; i++) {
            GoodsInfo goods = goodsList.get(i);
            if (goods != null && !StringUtils.isEmpty(goods.getProductID())) {
                if (goods.isHazardousChemical()) {
                    return true;
                }
            }
        }
        return false;
    }
    /**
     * The handler is created lazily on first use and stays null while there is no context.
     */
    private WeakHandler getWeakHandler() {
        if (weakHandler == null && mContext != null) {
            initHandler(mContext);
        }
        return weakHandler;
    }

    @SuppressLint("AutoDispose")
    private void requestEditAddress() {
        // Editing the street-level address applies only to home delivery with an existing address;
        // other cases are reported and ignored.
        if (addressRegionHidden || orderData == null || orderData.getAddress() == null) {
            String type = TextUtils.isEmpty(orderType) ? "保养" : orderType;
            String info = "是否到家:" + (!addressRegionHidden) + ",是否有地址:" + (orderData != null && orderData.getAddress() != null);
            ExceptionBranchReporter.reportParamError(type, "点击四级地址确认入口:主要参数异常,安装方式为到店或无地址", info);
            return;
        }
        // The address must already have a complete-address tip, a town name and a positive town id
        // before it is sent for update.
        if (StringUtils.isEmpty(orderData.getAddress().getCompleteAddressTip()) || StringUtils.isEmpty(orderData.getAddress().getTownName())
                || orderData.getAddress().getTownId() <= 0) {
            NotifyMsgHelper.showMessage(mContext, "error: 街道地址id不能小于默认");
            return;
        }
        // The address is held in a local variable, so the callback uses the instance that was
        // submitted even if orderData changes meanwhile.
        ConfirmContactAddress address = orderData.getAddress();
        AddressEditorPostData editorPostData = new AddressEditorPostData();
        editorPostData.setAddressId(address.getAddressId());
        editorPostData.setMobile(address.getCellphone());
        editorPostData.setConsignee(address.getConsignees());
        editorPostData.setCityName(address.getCity());
        editorPostData.setCityId(address.getCityId() + "");
        editorPostData.setProvinceName(address.getProvince());
        editorPostData.setProvinceId(address.getProvinceId() + "");
        editorPostData.setAreaName(address.getDistrict());
        editorPostData.setAreaId(address.getDistrictId() + "");
        editorPostData.setAddressDetail(address.getAddressDetail());
        editorPostData.setTownId(address.getTownId() + "");
        editorPostData.setTownName(address.getTownName());
        RequestBody body = RequestBody.create(MediaType.j("application/json; charset=utf-8"), JsonUtil.toJson(editorPostData));
        RetrofitManager.getInstance(9).createService(AddressService.class).getEditorAddress(body).compose(BaseObserverSchedulers.applySchedulers(activity))
                .subscribe(new BaseObserver<Response<AddAddressData>>() {
                    @Override
                    protected void onResponse(boolean success, Response<AddAddressData> response) {
                        // Any server message is shown whether or not the call succeeded.
                        if (response != null && !MyCenterUtil.isNullOrEmpty(response.getMessage())) {
                            NotifyMsgHelper.showToast(activity, response.getMessage(), false);
                        }

                        // Only on success is the street copied into the stored address and the
                        // region, points and price modules reloaded with this address.
                        if (success && null != response && null != response.getData()) {
                            if (null != getAddress(MaintenanceSceneOptionalFragment.this) && null != address) {
                                if (null != address.getTownName()) {
                                    getAddress(MaintenanceSceneOptionalFragment.this).setStreet(address.getTownName());
                                }
                                getAddress(MaintenanceSceneOptionalFragment.this).setStreetId(address.getTownId() + "");
                            }
                            invokeConfirmAddress(MaintenanceSceneOptionalFragment.this, "REGION_BY_ADDRESSES",
                                    getPayMethod(MaintenanceSceneOptionalFragment.this), null,
                                    address, false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    private void openAddressEditor() {
        // Opening the editor has the same precondition as requestEditAddress: home delivery with
        // an existing address.
        if (addressRegionHidden || orderData == null || orderData.getAddress() == null) {
            String type = TextUtils.isEmpty(orderType) ? "保养" : orderType;
            String info = "是否到家:" + (!addressRegionHidden) + ",是否有地址:" + (orderData != null && orderData.getAddress() != null);
            ExceptionBranchReporter.reportParamError(type, "点击四级地址更新入口:主要参数异常,安装方式为到店或无地址", info);
            return;
        }
        ConfirmContactAddress contactAddress = orderData.getAddress();
        Address address = convertAddress(contactAddress);
        Intent intent = new Intent(mContext, AddTheAddressActivity.class);
        intent.putExtra("address", address);
        intent.putExtra("orderType", orderType);
        intent.putExtra("addressType", "more");
        intent.putExtra("isFromOrder", true);
        intent.putExtra("OrderConfirmUI", "OrderConfirmUI");
        intent.putExtra("AddressID", StringUtils.nullToEmpty(address.getAddressID()));
        intent.putExtra("Provice", StringUtils.nullToEmpty(address.getProvince()));
        intent.putExtra("City", StringUtils.nullToEmpty(address.getCity()));
        intent.putExtra("District", StringUtils.nullToEmpty(address.getDistrict()));
        // The street is prefilled only when there is no complete-address tip.
        if (StringUtils.isEmpty(contactAddress.getCompleteAddressTip())) {
            intent.putExtra("Street", StringUtils.nullToEmpty(address.getStreet()));
        }
        intent.putExtra("TitleType", 2);
        // The result comes back with request code 111.
        startActivityForResult(intent, 111);
        ((Activity) mContext).overridePendingTransition(BaseActivity.ANIMATION_UP, BaseActivity.NOT_ANIMATION);
    }

    /**
     * 定位选项
     */
    private enum LocationOptionType {
        NONE,
        /**
         * 更新定位
         */
        UPDATE_LOCATION,
        /**
         * 更新距离
         */
        DISTANCE,
        /**
         * 更新提示状态
         */
        ALL_STATUS;
    }
}
