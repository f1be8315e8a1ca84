/*
 * Implements MaintenanceModel in two ways. Most Iresponse calls go to a MyMaintenanceDao, or to a
 * JaldaTiaDataDao for updateCar, created per call. The activity-center, rule, easy-package, coupon
 * and single-product calls build their own Retrofit requests. Province, city, district and the two
 * region ids are read once in the constructor and reused by every request that sends a location,
 * so one instance keeps sending the location it was created with. Each self-built RxJava chain
 * subscribes on the io scheduler, observes on the main thread and is composed with bindUntilEvent
 * for both DESTROY_VIEW and DESTROY; the subscribers map replies onto ApiResCallback.
 */
package cn.DorteMex.Activity.NewMaintenance.mvp.model;

import app.shared.util.helper.ApiHelper;

import android.content.Context;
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

public class MaintenanceModelImpl implements MaintenanceModel {
    /**
     * Provides the bindUntilEvent transformers for the chains below and is handed to
     * ApiHelper.subscribe for the activity-center call.
     */
    private CommonLifecycleProvider<CommonViewEvent> lifecycleProvider;

    /**
     * Location snapshot taken in the constructor; a later location change does not reach an
     * existing instance.
     */
    private String province;
    private String city;
    private String district;
    /**
     * Used only inside the region object built by loadEasyMaintenanceData and
     * loadEasyPackageCoupons.
     */
    private String provinceId;
    private String cityId;

    public MaintenanceModelImpl(CommonLifecycleProvider<CommonViewEvent> lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
        // Reads go through the application object rather than a passed Context, so the constructor
        // needs only the lifecycle provider; each read passes the same fallback argument.
        province = TuhuLocationSenario.getProvince(CoreApplication.application, "");
        city = TuhuLocationSenario.getCity(CoreApplication.application, "");
        district = TuhuLocationSenario.getDistrict(CoreApplication.application, "");
        provinceId = TuhuLocationSenario.getProvinceId(CoreApplication.application, "");
        cityId = TuhuLocationSenario.getCityId(CoreApplication.application, "");
    }

    @Override
    public void updateCar(Context context, PriviRaDetailModel carModel, Iresponse response) {
        // Saving is done by a new JaldaTiaDataDao, which reports through the given Iresponse.
        new JaldaTiaDataDao(context).saveVehicle(carModel, response);
    }

    @Override
    public void getMaintenancePageExternalData(Context context, MaintenanceRequestBeen maintenanceRequest, Iresponse response) {
        // A fresh MyMaintenanceDao is built for every call, here and in the other DAO-backed
        // methods; the methods that take a car and an activity id pass them to its constructor.
        new MyMaintenanceDao(context).requestMaintenancePackages(maintenanceRequest, response);

    }

    @Override
    public void getMaintenanceCategories(Context context, MaintenanceRequestBeen maintenanceRequest, Iresponse response) {
        new MyMaintenanceDao(context).requestMaintenancePackages(maintenanceRequest, response);
    }

    /**
     * Builds a map of vehicle JSON, activity id, location and centerClientSwitch set to true, and
     * lets ApiHelper create the ActivityService with it. The caller's observer is then subscribed
     * through ApiHelper with the lifecycle provider, so results reach that observer directly,
     * without the success mapping used below.
     */
    @Override
    public void getActivityCenterSetting(PriviRaDetailModel priviRaDetailModel, String activityId, MaybeObserver<ActivityCenterResBean> observer) {
        Map<String, Object> map = new HashMap<>();
        map.put("vehicle", MaintenanceDataProcessHelper.buildVehicleParamsJson(priviRaDetailModel));
        // TextUtils.isEmpty also covers null, so a null activity id is replaced and the activityId
        // key is always present.
        map.put("activityId", TextUtils.isEmpty(activityId) ? "" : activityId);
        map.put("province", province);
        map.put("city", city);
        map.put("district", district);
        map.put("centerClientSwitch", true);

        ActivityService service = ApiHelper.createService(map, "channel", "Android", 8, ActivityService.class);

        Maybe<ActivityCenterResBean> observable = service.getMaintActivityCenterFormNewHost(map);

        ApiHelper.subscribe(lifecycleProvider, observable, observer);
    }

    @Override
    public void checkRule(String code, ApiResCallback<BaseBean> apiResCallback) {
        // The rule code is sent under the GetRuleGUID key.
        HashMap hashMap = ApiHelper.newMap("GetRuleGUID", code);

        // Unlike the easy-package chains, this one passes replies through CustomPredicate before
        // the observer, and it uses RetrofitManager instance 1 rather than 8.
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
                        apiResCallback.onSuccess(data);
                    }
                });

    }

    @Override
    public void getMaintenanceProduct(Context context, PriviRaDetailModel priviRaDetailModel, String activityId, String baoYangType, NewMaintenanceItem maintenanceItem, Iresponse response) {
        // maintenanceItem must be non-null, because its product is read before the DAO call.
        new MyMaintenanceDao(context, priviRaDetailModel, activityId).requestSameSeriesJiYou(maintenanceItem.getProduct(), response);

    }

    @Override
    public void getReplaceProducts(Context context, PriviRaDetailModel priviRaDetailModel, String activityId, NewMaintenanceItem maintenanceItem, NewProduct newProduct, String packageType, Iresponse response) {
        new MyMaintenanceDao(context, priviRaDetailModel, activityId).requestSameSeriesProduct(maintenanceItem, newProduct, response);
    }

    @Override
    public void getPackageItem(Context context, PriviRaDetailModel priviRaDetailModel, String activityId, String baoYangType, String installType, Iresponse response) {
        // Requests the package for the given maintenance type and install type.
        new MyMaintenanceDao(context, priviRaDetailModel, activityId).requestPackageByInstallType(baoYangType, installType, response);
    }

    @Override
    public void getLevelUpProducts(Context context, PriviRaDetailModel priviRaDetailModel, String activityId, String skus, Iresponse response) {
        // skus goes to the DAO as one string.
        new MyMaintenanceDao(context, priviRaDetailModel, activityId).requestLevelUpProducts(skus, response);

    }

    @Override
    public void getProductsList(Context context, PriviRaDetailModel priviRaDetailModel, String activityId, String packageType, String baoYangType, String pidCount, String productId, Iresponse reqProductCallback) {
        new MyMaintenanceDao(context, priviRaDetailModel, activityId).requestSameSeriesProductsWithDefaultCount(packageType, baoYangType, pidCount, productId, reqProductCallback);

    }

    /**
     * Sends a map with channel, vehicle JSON, the optional floor and package ids, and a region.
     * Example: with floorId empty and easyPackageId set, the map holds channel, vehicle,
     * easyPackageId and region, and has no floorId key.
     */
    @Override
    public void loadEasyMaintenanceData(PriviRaDetailModel priviRaDetailModel, String floorId, String easyPackageId, ApiResCallback<MaintApiResBean<EasyMaintBean>> easyPackageReq) {
        Map map = ApiHelper.newMap("channel", "Android");

        map.put("vehicle", MaintenanceDataProcessHelper.buildVehicleParamsJson(priviRaDetailModel));
        if (!TextUtils.isEmpty(floorId))
            map.put("floorId", floorId);
        if (!TextUtils.isEmpty(easyPackageId))
            map.put("easyPackageId", easyPackageId);
        // The region object is built with fastjson and added as its JSON text, so the server gets
        // one string field holding the province, city and district names and the province and city
        // ids.
        JSONObject baseBean = new JSONObject();
        baseBean.put("provinceName", province);
        baseBean.put("cityName", city);
        baseBean.put("districtName", district);
        baseBean.put("provinceId", provinceId);
        baseBean.put("cityId", cityId);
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
                        // Only a successful reply with data reaches onSuccess; a failed reply
                        // passes its message to onFailure, and a missing body passes an empty
                        // string.
                        if (isSuccess && data != null)
                            easyPackageReq.onSuccess(data);
                        else
                            easyPackageReq.onFailure(data != null ? data.getMessage() : "");
                    }
                });
    }

    /**
     * Asks the server for product pid to replace the item's current product. item,
     * item.getProduct() and substituteItem must be non-null, because all three are read while
     * building the body.
     */
    @Override
    public void getItemProduct(PriviRaDetailModel priviRaDetailModel, String pid, String maintenanceType, String activityId, int categorySize, int index, int selectCount, NewMaintenanceItem item, NewCategoryItem substituteItem, ApiResCallback<MaintApiResBean<NewProduct>> apiResCallback) {
        Map map = ApiHelper.newMap("channel", "Android");
        map.put("province", province);
        map.put("city", city);
        map.put("activityId", activityId);
        map.put("maintenanceType", item.getBaoYangType());
        map.put("packageType", substituteItem.getPackageType());
        // originPid and originPidCount describe what is being replaced, and targetPid the new
        // choice. Example: swapping a product held in count 4 sends originPidCount 4 with the old
        // pid, and the new pid as targetPid.
        map.put("originPidCount", item.getProduct().getCount());
        map.put("originPid", item.getProduct().getPid());
        map.put("targetPid", pid);
        map.put("vehicle", MaintenanceDataProcessHelper.buildVehicleParamsJson(priviRaDetailModel));
        // Unlike loadEasyMaintenanceData, the map is turned into a JSON request body with
        // GsonUtil.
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
                        // Same success and failure mapping as in loadEasyMaintenanceData.
                        if (isSuccess && data != null)
                            apiResCallback.onSuccess(data);
                        else
                            apiResCallback.onFailure(data != null ? data.getMessage() : "");
                    }
                });

    }

    /**
     * Sends the same vehicle and region as loadEasyMaintenanceData, plus the coupon requests as
     * easyPackages, all in one JSON body; region stays a JSON string inside it.
     */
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
        // Carries only the channel and the price list, with no vehicle or location; the fastjson
        // object is serialised by GsonUtil like the maps above.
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

}
