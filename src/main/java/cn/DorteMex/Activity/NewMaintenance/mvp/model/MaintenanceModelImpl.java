package cn.DorteMex.Activity.NewMaintenance.mvp.model;

import app.shared.util.helper.ApiHelper;

import android.content.Context;
import cn.DorteMex.Activity.NewMaintenance.been.ChangeProductBean;
import cn.DorteMex.Activity.Coupon.bean.CouponBean;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.NewMaintenance.been.DynamicDataBean;
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceShowShopRequest;
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceVerifyShopRequestBean;
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceVerifyShopResultBean;
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceCategory;
import cn.DorteMex.Activity.NewMaintenance.helper.MaintenanceActivityInfoHelper;
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenancePlanUtils;
import cn.DorteMex.domain.Response;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.StringUtils;
import cn.dortemex.baseutility.util.JsonUtil;
import com.android.tuhukefu.callback.ApiCallback;
import com.android.tuhukefu.utils.JsonUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import java.util.ArrayList;
import android.text.TextUtils;

import cn.DorteMex.Activity.Base.CommonLifecycleProvider;
import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.JaldaTia.dao.JaldaTiaDataDao;
import cn.DorteMex.Activity.NewMaintenance.been.EasyCouponMessage;
import cn.DorteMex.Activity.NewMaintenance.been.EasyMaintBean;
import cn.DorteMex.Activity.NewMaintenance.been.EasyPackageCoupon;
import cn.DorteMex.Activity.NewMaintenance.been.EasyPackageCouponPrice;
import cn.DorteMex.Activity.NewMaintenance.been.EasyPackageCouponRequest;
import cn.DorteMex.Activity.NewMaintenance.been.MaintApiResBean;
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceRequestBeen;
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem;
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceItem;
import cn.DorteMex.Activity.NewMaintenance.been.NewProduct;
import cn.DorteMex.Activity.NewMaintenance.callback.ApiResCallback;
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceDataProcessHelper;
import cn.DorteMex.Activity.NewMaintenance.utils.MyMaintenanceDao;
import cn.DorteMex.Dao.Base.Iresponse;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.activity.ActivityCenterResBean;
import cn.DorteMex.location.TuhuLocationSenario;
import cn.dortemex.baseutility.util.GsonUtil;

import com.alibaba.fastjson.JSONObject;
import com.core.android.CoreApplication;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.observable.CustomPredicate;
import net.tsz.afinal.common.service.ActivityService;
import net.tsz.afinal.common.service.CouponService;
import net.tsz.afinal.http.RetrofitManager;
import net.tsz.afinal.service.MaintenanceService;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Location is read once, when the model is built, so a region change later is not seen by an
 * existing instance.
 */
public class MaintenanceModelImpl implements MaintenanceModel {
    /**
     * Every request is bound to the view lifecycle, so callbacks stop after the view or the screen
     * is destroyed.
     */
    private CommonLifecycleProvider<CommonViewEvent> lifecycleProvider;

    private String province;
    private String city;
    private String district;
    private String provinceId;
    private String cityId;

    public MaintenanceModelImpl(CommonLifecycleProvider<CommonViewEvent> lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
        province = TuhuLocationSenario.getProvince(CoreApplication.application, "");
        city = TuhuLocationSenario.getCity(CoreApplication.application, "");
        district = TuhuLocationSenario.getDistrict(CoreApplication.application, "");
        provinceId = TuhuLocationSenario.getProvinceId(CoreApplication.application, "");
        cityId = TuhuLocationSenario.getCityId(CoreApplication.application, "");
    }

    @Override
    public void updateCar(Context context, PriviRaDetailModel carModel, Iresponse response) {
        // This fetches the records by saving the vehicle; the response arrives through the save
        // callback.
        new JaldaTiaDataDao(context).saveVehicle(carModel, response);
    }

    @Override
    public void getMaintenancePageExternalData(Context context, MaintenanceRequestBeen maintenanceRequest, Iresponse response) {
        new MyMaintenanceDao(context).requestMaintenancePackages(maintenanceRequest, response);

    }

    @Override
    public void getMaintenanceCategories(Context context, MaintenanceRequestBeen maintenanceRequest, Iresponse response) {
        new MyMaintenanceDao(context).requestMaintenancePackages(maintenanceRequest, response);
    }

    @Override
    public void getActivityCenterSetting(PriviRaDetailModel priviRaDetailModel, String activityId, MaybeObserver<ActivityCenterResBean> observer) {
        Map<String, Object> map = new HashMap<>();
        map.put("vehicle", MaintenanceDataProcessHelper.buildVehicleParamsJson(priviRaDetailModel));
        // An empty or null activityId is sent as "".
        map.put("activityId", TextUtils.isEmpty(activityId) ? "" : activityId);
        map.put("province", province);
        map.put("city", city);
        map.put("district", district);
        // Passed as a Boolean, not a string, in the request map.
        map.put("centerClientSwitch", true);

        ActivityService service = (ActivityService) ApiHelper.createService(map, "channel", "Android", 8, ActivityService.class);

        Maybe<ActivityCenterResBean> observable = service.getMaintActivityCenterFormNewHost(map);

        ApiHelper.subscribe(lifecycleProvider, observable, observer);
    }

    @Override
    public void checkRule(String code, ApiResCallback<BaseBean> apiResCallback) {
        HashMap hashMap = ApiHelper.newMap("GetRuleGUID", code);

        // The chain runs off the main thread and delivers on the main thread. It is cut at
        // DESTROY_VIEW or DESTROY, whichever comes first.
        RetrofitManager.getInstance(1).createService(CouponService.class)
                .getCoupon(hashMap)
                .subscribeOn(Schedulers.io())
                .compose(lifecycleProvider.bindUntilEvent(CommonViewEvent.DESTROY_VIEW))
                .compose(lifecycleProvider.bindUntilEvent(CommonViewEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new CustomPredicate<BaseBean>())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    protected void onResponse(boolean isSuccess, BaseBean data) {
                        // onSuccess is called even when isSuccess is false or data is null, unlike
                        // the other Retrofit requests here.
                        apiResCallback.onSuccess(data);
                    }
                });

    }

    @Override
    public void getMaintenanceProduct(Context context, PriviRaDetailModel priviRaDetailModel, String activityId, String baoYangType, NewMaintenanceItem maintenanceItem, Iresponse response) {
        // maintenanceItem must be non-null, because its product is read straight away.
        new MyMaintenanceDao(context, priviRaDetailModel, activityId).requestSameSeriesJiYou(maintenanceItem.getProduct(), response);

    }

    @Override
    public void getReplaceProducts(Context context, PriviRaDetailModel priviRaDetailModel, String activityId, NewMaintenanceItem maintenanceItem, NewProduct newProduct, String packageType, Iresponse response) {
        new MyMaintenanceDao(context, priviRaDetailModel, activityId).requestSameSeriesProduct(maintenanceItem, newProduct, response);
    }

    @Override
    public void getPackageItem(Context context, PriviRaDetailModel priviRaDetailModel, String activityId, String baoYangType, String installType, Iresponse response) {
        new MyMaintenanceDao(context, priviRaDetailModel, activityId).requestPackageByInstallType(baoYangType, installType, response);
    }

    @Override
    public void getLevelUpProducts(Context context, PriviRaDetailModel priviRaDetailModel, String activityId, String skus, Iresponse response) {
        new MyMaintenanceDao(context, priviRaDetailModel, activityId).requestLevelUpProducts(skus, response);

    }

    @Override
    public void getProductsList(Context context, PriviRaDetailModel priviRaDetailModel, String activityId, String packageType, String baoYangType, String pidCount, String productId, Iresponse reqProductCallback) {
        new MyMaintenanceDao(context, priviRaDetailModel, activityId).requestSameSeriesProductsWithDefaultCount(packageType, baoYangType, pidCount, productId, reqProductCallback);

    }

    @Override
    public void loadEasyMaintenanceData(PriviRaDetailModel priviRaDetailModel, String floorId, String easyPackageId, ApiResCallback<MaintApiResBean<EasyMaintBean>> easyPackageReq) {
        // floorId and easyPackageId are left out when empty, so the server uses its own default
        // for each.
        Map map = ApiHelper.newMap("channel", "Android");

        map.put("vehicle", MaintenanceDataProcessHelper.buildVehicleParamsJson(priviRaDetailModel));
        if (!TextUtils.isEmpty(floorId))
            map.put("floorId", floorId);
        if (!TextUtils.isEmpty(easyPackageId))
            map.put("easyPackageId", easyPackageId);
        JSONObject baseBean = new JSONObject();
        baseBean.put("provinceName", province);
        baseBean.put("cityName", city);
        baseBean.put("districtName", district);
        baseBean.put("provinceId", provinceId);
        baseBean.put("cityId", cityId);
        // The region is sent as a JSON string, not a nested object, with both names and ids.
        map.put("region", baseBean.toJSONString());

        RetrofitManager.getInstance(8).createService(MaintenanceService.class)
                .getEasyMaintenanceData(map)
                .subscribeOn(Schedulers.io())
                .compose(lifecycleProvider.bindUntilEvent(CommonViewEvent.DESTROY_VIEW))
                .compose(lifecycleProvider.bindUntilEvent(CommonViewEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<MaintApiResBean<EasyMaintBean>>() {
                    @Override
                    protected void onResponse(boolean isSuccess, MaintApiResBean<EasyMaintBean> data) {
                        if (isSuccess && data != null)
                            easyPackageReq.onSuccess(data);
                        else
                            easyPackageReq.onFailure(data != null ? data.getMessage() : "");
                    }
                });
    }

    @Override
    public void getItemProduct(PriviRaDetailModel priviRaDetailModel, String pid, String maintenanceType, String activityId, int categorySize, int index, int selectCount, NewMaintenanceItem item, NewCategoryItem substituteItem, ApiResCallback<MaintApiResBean<NewProduct>> apiResCallback) {
        Map map = ApiHelper.newMap("channel", "Android");
        map.put("province", province);
        map.put("city", city);
        map.put("activityId", activityId);
        // maintenanceType comes from item, not from the maintenanceType parameter, which is not
        // used.
        map.put("maintenanceType", item.getBaoYangType());
        map.put("packageType", substituteItem.getPackageType());
        // item, its product and substituteItem must all be non-null, or building the map throws
        // before any request goes out.
        map.put("originPidCount", item.getProduct().getCount());
        map.put("originPid", item.getProduct().getPid());
        map.put("targetPid", pid);
        map.put("vehicle", MaintenanceDataProcessHelper.buildVehicleParamsJson(priviRaDetailModel));
        // Sent as a JSON body, unlike the form-style maps used by the other requests.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtil.toJson(map));

        RetrofitManager.getInstance(8).createService(MaintenanceService.class)
                .getProductByPid(requestBody)
                .subscribeOn(Schedulers.io())
                .compose(lifecycleProvider.bindUntilEvent(CommonViewEvent.DESTROY_VIEW))
                .compose(lifecycleProvider.bindUntilEvent(CommonViewEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<MaintApiResBean<NewProduct>>() {
                    @Override
                    protected void onResponse(boolean isSuccess, MaintApiResBean<NewProduct> data) {
                        if (isSuccess && data != null)
                            apiResCallback.onSuccess(data);
                        else
                            apiResCallback.onFailure(data != null ? data.getMessage() : "");
                    }
                });

    }

    @Override
    public void loadEasyPackageCoupons(PriviRaDetailModel priviRaDetailModel, List<EasyPackageCouponRequest> easyPackageCouponRequests, ApiResCallback<MaintApiResBean<EasyPackageCoupon>> apiResCallback) {
        Map map = ApiHelper.newMap("channel", "Android");
        map.put("vehicle", MaintenanceDataProcessHelper.buildVehicleParamsJson(priviRaDetailModel));
        JSONObject baseBean = new JSONObject();
        baseBean.put("provinceName", province);
        baseBean.put("cityName", city);
        baseBean.put("districtName", district);
        baseBean.put("provinceId", provinceId);
        baseBean.put("cityId", cityId);
        map.put("region", baseBean.toJSONString());
        map.put("easyPackages", easyPackageCouponRequests);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtil.toJson(map));

        RetrofitManager.getInstance(8).createService(MaintenanceService.class)
                .getEasyPackageExternalData(requestBody)
                .subscribeOn(Schedulers.io())
                .compose(lifecycleProvider.bindUntilEvent(CommonViewEvent.DESTROY_VIEW))
                .compose(lifecycleProvider.bindUntilEvent(CommonViewEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<MaintApiResBean<EasyPackageCoupon>>() {
                    @Override
                    protected void onResponse(boolean isSuccess, MaintApiResBean<EasyPackageCoupon> data) {
                        if (isSuccess && data != null)
                            apiResCallback.onSuccess(data);
                        else
                            apiResCallback.onFailure(data != null ? data.getMessage() : "");
                    }
                });
    }

    @Override
    public void loadEasyCouponMessage(List<EasyPackageCouponPrice> easyPackageCouponPrices, ApiResCallback<MaintApiResBean<EasyCouponMessage>> apiResCallback) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("channel", "Android");
        jsonObject.put("easyPackages", easyPackageCouponPrices);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtil.toJson(jsonObject));

        RetrofitManager.getInstance(8).createService(MaintenanceService.class)
                .getEasyCoupon(requestBody)
                .subscribeOn(Schedulers.io())
                .compose(lifecycleProvider.bindUntilEvent(CommonViewEvent.DESTROY_VIEW))
                .compose(lifecycleProvider.bindUntilEvent(CommonViewEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<MaintApiResBean<EasyCouponMessage>>() {
                    @Override
                    protected void onResponse(boolean isSuccess, MaintApiResBean<EasyCouponMessage> data) {
                        if (isSuccess && data != null)
                            apiResCallback.onSuccess(data);
                        else
                            apiResCallback.onFailure(data != null ? data.getMessage() : "");
                    }
                });
    }

    /**
     * The shop-verify requests of the V4 presenter, with the bodies of the datasource2 sources
     * (ShopDataSource.getShowShops / getVerifyShops, MaintenanceDataSource.getCouponMap /
     * queryStatus), which stay left out with the request client they extend.
     */
    public void getDynamicData(PriviRaDetailModel midInfo, List<NewMaintenanceCategory> maintenanceList, String activityId, String activityMoney, String packageTypeFromHome, List<String> etcList, MaintenanceShowShopRequest request, String lngBegin, String latBegin, ApiResCallback<Response<DynamicDataBean>> callback) {
        Map<String, Object> params = StringUtils.newSingleMap("channel", "Android");
        // The region here uses the location captured in the constructor, unlike getVerifyShops.
        Map<String, Object> map2 = new HashMap<>();
        map2.put("provinceName", province);
        map2.put("cityName", city);
        params.put("region", map2);
        // Coordinates are passed through as the caller's strings, with no parsing or validation.
        params.put("lngBegin", lngBegin);
        params.put("latBegin", latBegin);
        JsonArray products = new JsonArray();
        if (maintenanceList != null) {
            for (NewMaintenanceCategory itemCategory : maintenanceList) {
                if (itemCategory == null) {
                    continue;
                }
                for (NewCategoryItem newCategoryItem : itemCategory.getItems()) {
                    if (newCategoryItem == null || !newCategoryItem.isDefaultExpand()) {
                        continue;
                    }
                    for (NewMaintenanceItem newMaintenanceItem : newCategoryItem.getUsedItems()) {
                        if (newMaintenanceItem != null && newMaintenanceItem.getProduct() != null &&
                                TextUtils.equals(
                                        "Product",
                                        newMaintenanceItem.getResultType())) {
                            JsonObject product = new JsonObject();
                            product.addProperty("productId",
                                    newMaintenanceItem.getProduct().getPid());
                            product.addProperty("count",
                                    CarTextUtils.parseIntegerSafe(newMaintenanceItem.getProduct().getCount()));
                            product.addProperty("packageType",
                                    newCategoryItem.getPackageType());
                            product.addProperty("maintenanceType",
                                    newMaintenanceItem.getBaoYangType());
                            // Same precedence as getCategoryDynamicData: seckill price within
                            // limit, then member-plus for black-card users on non-pricing-activity
                            // items, then regular price.
                            double priceToDouble;
                            if (MaintenanceActivityInfoHelper.isSeckillWithinLimit(newCategoryItem,
                                    newMaintenanceItem.getProduct())) {
                                priceToDouble = CarTextUtils.parseDoubleSafe(newMaintenanceItem.getProduct()
                                        .getActivityInfo()
                                        .getActivityPrice());
                            } else {
                                if (UserUtil.getInstance()
                                        .isBlackCard() && !TextUtils.isEmpty(newMaintenanceItem
                                        .getProduct()
                                        .getMemberPlusPrice()) && !newCategoryItem.isPricingActivityItem()) {
                                    priceToDouble = CarTextUtils.parseDoubleSafe(newMaintenanceItem
                                            .getProduct()
                                            .getMemberPlusPrice());
                                } else {
                                    priceToDouble = CarTextUtils.parseDoubleSafe(newMaintenanceItem
                                            .getProduct()
                                            .getPrice());
                                }
                            }

                            product.addProperty("price", priceToDouble);

                            if (newCategoryItem.isActivity() ||
                                    newCategoryItem.isPricingActivityItem() ||
                                    newCategoryItem.isDiscountActivityItem()) {
                                product.addProperty("activityId", activityId);
                            } else {
                                product.addProperty("activityId", "");
                            }
                            product.addProperty("memberPlusPrice", newMaintenanceItem.getProduct().getMemberPlusPrice());
                            product.addProperty("marketingPrice", newMaintenanceItem.getProduct().getMarketingPrice());
                            product.addProperty("originalPrice", newMaintenanceItem.getProduct().getPrice());
                            if (newMaintenanceItem.getProduct().getActivityInfo() != null) {
                                product.add("activityInfo", new Gson().toJsonTree(newMaintenanceItem.getProduct().getActivityInfo()));
                            }
                            products.add(product);
                        }
                    }
                }
            }
        }
        params.put("promotionCenterPromotionIds", etcList);
        params.put("isMemberPlusUser", UserUtil.getInstance().isBlackCard());
        params.put("vehicle", MaintenancePlanUtils.buildCarInfoJsonObject(midInfo));
        // Unlike getCategoryDynamicData, there is no early return for an empty product list. The
        // request is still sent, so shop data can load with no products.
        params.put("products", products);
        if (!TextUtils.isEmpty(activityMoney)) {
            params.put("activityMoney", CarTextUtils.parseDoubleSafe(activityMoney));
        }
        if (MaintenanceActivityInfoHelper.enabled) {
            params.put("features", new String[]{"ActivityPrice"});
        }
        // INSTALL_SERVICE and DISCOUNT_INFO are always requested. The AB branch below can add more
        // functions.
        List<String> functions = new ArrayList<>();
        functions.add("INSTALL_SERVICE");
        functions.add("DISCOUNT_INFO");
        // Only under the AB flag does the request carry installType, a top-level activityId, and
        // either a default-shop lookup or a fixed shopId.
        if (request.isShowShopAB()){
            functions.add("SHOP_DYNAMIC_INFO");
            params.put("installType",request.getInstallType());
            params.put("activityId",activityId);
            // DEFAULT_SHOP and shopId are mutually exclusive. When the default shop is loaded,
            // shopId is not sent at all.
            if(request.isLoadDefaultShop()){
                functions.add("DEFAULT_SHOP");
            }else{
                params.put("shopId",request.getShopId());
            }
        }
        params.put("loadFunctions",functions);
        // The home page's package types go as the price-change request sends them.
        if (!TextUtils.isEmpty(packageTypeFromHome)) {
            params.put("packageTypes", packageTypeFromHome.split(","));
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                JsonUtil.toJson(params));
        ApiHelper.subscribe(lifecycleProvider, RetrofitManager.getInstance(9).createService(MaintenanceService.class).getDynamicData(body),
                new MaybeObserver<Response<DynamicDataBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(Response<DynamicDataBean> response) {
                        callback.onSuccess(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * The change-product request (the datasource2 model's getChangeProduct): the item's product is
     * sent as the origin and pid as the target.
     */
    public void getChangeProduct(PriviRaDetailModel priviRaDetailModel, String pid, String level, String activityId,
                                 NewMaintenanceItem maintenanceItem, NewCategoryItem categoryItem, ApiResCallback<MaintApiResBean<ChangeProductBean>> callback) {
        HashMap map = StringUtils.newSingleMap("channel", "Android");
        map.put("province", province);
        map.put("city", city);
        map.put("activityId", activityId);
        map.put("maintenanceType", maintenanceItem.getBaoYangType());
        map.put("packageType", categoryItem.getPackageType());
        map.put("originPidCount", maintenanceItem.getProduct().getCount());
        map.put("originPid", maintenanceItem.getProduct().getPid());
        map.put("targetPid", pid);
        map.put("vehicle", MaintenancePlanUtils.buildCarInfoJsonString(priviRaDetailModel));
        if (MaintenanceActivityInfoHelper.enabled) {
            map.put("features", "ActivityPrice");
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
        RetrofitManager.getInstance(8)
                .createService(MaintenanceService.class)
                .getProductByPidNew(requestBody)
                .subscribeOn(Schedulers.io())
                .compose(lifecycleProvider.bindUntilEvent(CommonViewEvent.DESTROY_VIEW))
                .compose(lifecycleProvider.bindUntilEvent(CommonViewEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<MaintApiResBean<ChangeProductBean>>() {
                    @Override
                    protected void onResponse(boolean success, MaintApiResBean<ChangeProductBean> response) {
                        if (success && response != null) {
                            callback.onSuccess(response);
                        } else {
                            callback.onFailure(response != null ? response.getMessage() : "");
                        }
                    }
                });
    }

    public void verifyShop(int installType, List<MaintenanceVerifyShopRequestBean> packages, String shopId, String provinceName, String cityName, String activityId, ApiResCallback<Response<MaintenanceVerifyShopResultBean>> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("installType", installType);
        map.put("packages", packages);
        map.put("shopId", shopId);
        map.put("activityId", activityId);
        Map<String, Object> map2 = new HashMap<>();
        map2.put("provinceName", provinceName);
        map2.put("cityName", cityName);
        map.put("region", map2);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                JsonUtil.toJson(map));
        ApiHelper.subscribe(lifecycleProvider, RetrofitManager.getInstance(9).createService(MaintenanceService.class).verifyShop(body),
                new MaybeObserver<Response<MaintenanceVerifyShopResultBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(Response<MaintenanceVerifyShopResultBean> response) {
                        callback.onSuccess(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public void getCoupons(List<String> productIds, ApiCallback<Map<String, List<CouponBean>>> apiCallback) {
        // A null or empty id list sends no request.
        if (productIds == null || productIds.isEmpty()) {
            return;
        }
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("products", productIds);
        RetrofitManager.getInstance(9).createService(CouponService.class).getMaintenanceProductCouponList(JsonUtils.toRequestBody(hashMap))
                .subscribeOn(Schedulers.io())
                .compose(lifecycleProvider.bindUntilEvent(CommonViewEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<Map<String, List<CouponBean>>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Response<Map<String, List<CouponBean>>> response) {
                        if (response == null || response.getData() == null) {
                            apiCallback.onFailure(new Exception(""));
                            return;
                        }
                        apiCallback.onSuccess(response.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        apiCallback.onFailure(new Exception(""));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Binds the coupon rule to the product: ruleGuid is sent as "couponGUID" and pid as
     * "productId"; failures end here, as in the datasource2 source.
     */
    public void bindRuleGuid(String ruleGuid, String pid, ApiResCallback<Response<String>> apiCallback) {
        HashMap<String, Object> hashMap = new HashMap<>();
        if (!TextUtils.isEmpty(ruleGuid)) {
            hashMap.put("couponGUID", ruleGuid);
        }
        if (!TextUtils.isEmpty(pid)) {
            hashMap.put("productId", pid);
        }
        hashMap.put("channelType", "Android");
        hashMap.put("listType", 5);
        RetrofitManager.getInstance(9).createService(CouponService.class).getNewMaintenanceCoupon(JsonUtils.toRequestBody(hashMap))
                .subscribeOn(Schedulers.io())
                .compose(lifecycleProvider.bindUntilEvent(CommonViewEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        apiCallback.onSuccess(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
