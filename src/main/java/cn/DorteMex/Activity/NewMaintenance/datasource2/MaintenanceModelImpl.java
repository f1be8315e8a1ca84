/*
 * Implements MaintenanceModel in two ways: methods that take a RequestCallback hand the work to a
 * new MaintenanceApiClient or PriviRaDao, and the other methods build a request themselves. Those
 * requests carry the channel "Android", vehicle data from MaintenancePlanUtils and location
 * captured at construction, go out through a RetrofitManager service, and report back through a
 * ResponseCallback or MaybeObserver. The Retrofit chains written out here subscribe on the io
 * scheduler, pass through baseView's bindUntilEvent for DESTROY_VIEW and DESTROY, and observe on
 * the Android main thread, so their callbacks run on the main thread. Every request this instance
 * builds shares the location read once in the constructor.
 */
package cn.DorteMex.Activity.NewMaintenance.datasource2;

import android.content.Context;
import android.text.TextUtils;

import cn.DorteMex.Activity.Base.LifecycleBinder;
import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.JaldaTia.dao.PriviRaDao;
import cn.DorteMex.Activity.NewMaintenance.been.ChangeProductBean;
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
import cn.DorteMex.Activity.NewMaintenance.helper.MaintenanceActivityInfoHelper;
import cn.DorteMex.Activity.NewMaintenance.process.ResponseCallback;
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceApiClient;
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenancePlanUtils;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.activity.ActivityCenterResBean;
import cn.DorteMex.location.LocationUtil2;

import api.base.RequestCallback;

import com.alibaba.fastjson.JSONObject;
import com.core.android.CoreApplication;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.observable.CustomPredicate;
import net.tsz.afinal.common.service.ActivityService;
import net.tsz.afinal.common.service.CouponService;
import net.tsz.afinal.http.RetrofitManager;
import net.tsz.afinal.service.MaintenanceService;

import app.common.util.StringUtils;

import cn.dortemex.baseutility.util.JsonUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Each instance is tied to the view passed in, and keeps the location values that were current
 * when it was built.
 */
public class MaintenanceModelImpl implements MaintenanceModel {

    /**
     * Provides bindUntilEvent for each Retrofit chain and is also handed to
     * StringUtils.subscribeWithActivityLifecycle. It must be non-null, because every network
     * method dereferences it.
     */
    private LifecycleBinder<CommonViewEvent> baseView;
    /**
     * Location snapshot taken in the constructor: the names go into province, city or district
     * fields of requests, and the two ids go only into the region JSON of the easy-package
     * requests.
     */
    private String province;
    private String city;
    private String district;
    private String provinceId;
    private String cityId;

    /**
     * All five location values are read from LocationUtil2 using the application instance rather
     * than the view, so a later location change is not seen by this object.
     */
    public MaintenanceModelImpl(LifecycleBinder<CommonViewEvent> baseView){
        this.baseView = baseView;
        province = LocationUtil2.getPp(CoreApplication.getInstance(),"");
        city = LocationUtil2.getPc(CoreApplication.getInstance(),"");
        district = LocationUtil2.getPd(CoreApplication.getInstance(),"");
        provinceId = LocationUtil2.getProvinceId(CoreApplication.getInstance(),"");
        cityId = LocationUtil2.getCityId(CoreApplication.getInstance(),"");
    }

    @Override
    public void getCoupon3(String ruleGuid, ResponseCallback<BaseBean> callback) {
        // Sent as a single-entry map keyed GetRuleGUID through RetrofitManager instance 1, whereas
        // the maintenance requests here use 8 or 9.
        HashMap requestMap= StringUtils.newSingleMap("GetRuleGUID",ruleGuid);
        RetrofitManager.getInstance(1)
                .createService(CouponService.class)
                .getCoupon(requestMap)
                .subscribeOn(Schedulers.io())
                .compose(baseView.bindUntilEvent(CommonViewEvent.DESTROY_VIEW))
                .compose(baseView.bindUntilEvent(CommonViewEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new CustomPredicate<>())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    protected void onResponse(boolean success, BaseBean response) {
                        // Any response that reaches this point goes to onSuccess whatever the
                        // success flag says; callback.onError is not called anywhere in this
                        // method.
                        callback.onSuccess(response);
                    }
                });
    }

    @Override
    public void getEasyMaintenance(PriviRaDetailModel priviRaDetailModel, String floorActivityId, String floorId, ResponseCallback<MaintApiResBean<EasyMaintBean>> callback) {
        // The vehicle is stored as a JSON string built from the car model, not as a nested object.
        HashMap map = StringUtils.newSingleMap("channel","Android");
        String vehicle = MaintenancePlanUtils.buildCarInfoJsonString(priviRaDetailModel);
        map.put("vehicle", vehicle);

        // The keys differ from the parameter names: floorActivityId is sent as floorId and floorId
        // as easyPackageId. Each is left out when null or empty, because TextUtils.isEmpty covers
        // both.
        if (!TextUtils.isEmpty(floorActivityId)){
            map.put("floorId", floorActivityId);
        }

        if (!TextUtils.isEmpty(floorId)){
            map.put("easyPackageId", floorId);
        }

        // The region is turned into a string with toJSONString before it goes into the map, so it
        // travels as one string value rather than a nested object.
        JSONObject regionJson = new JSONObject();
        regionJson.put("provinceName",province);
        regionJson.put("cityName",city);
        regionJson.put("districtName",district);
        regionJson.put("provinceId", provinceId);
        regionJson.put("cityId", cityId);
        map.put("region", regionJson.toJSONString());

        // The map itself is passed to getEasyMaintenanceData instead of being serialized into a
        // JSON RequestBody, as the other maintenance calls here do.
        RetrofitManager.getInstance(8)
                .createService(MaintenanceService.class)
                .getEasyMaintenanceData(map)
                .subscribeOn(Schedulers.io())
                .compose(baseView.bindUntilEvent(CommonViewEvent.DESTROY_VIEW))
                .compose(baseView.bindUntilEvent(CommonViewEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<MaintApiResBean<EasyMaintBean>>() {
                    @Override
                    protected void onResponse(boolean success, MaintApiResBean<EasyMaintBean> response) {
                        // The failure branch covers both success being false and a null response.
                        // With a null response onError receives an empty string, otherwise it gets
                        // the server's message.
                        if (success && response!=null){
                            callback.onSuccess(response);
                        }else {
                            callback.onError(response!=null? response.getMessage():"");
                        }
                    }
                });

    }

    /**
     *  发起养车流程
     * @param priviRaDetailModel 爱车信息
     * @param activityID 活动ID
     * @param pid 需更换产品id
     * @param maintenanceType 保养类型
     * @param province 省份
     * @param city 城市
     * @param callback 网络请求回调
     */
    @Override
    public void startMaintenanceFlow(Context context, PriviRaDetailModel priviRaDetailModel, String activityID,
                                     String pid, String maintenanceType, String province, String city, RequestCallback callback) {
        // A new client is built for each call from the context, vehicle and activity id. The
        // province and city arguments go to the request, not the instance's captured location.
        MaintenanceApiClient client = new MaintenanceApiClient(context, priviRaDetailModel, activityID);
        client.requestSameSeriesProductsWithDefaultCount(pid, maintenanceType, province, city, callback);
    }

    @Override
    public void getProductByPid2(PriviRaDetailModel priviRaDetailModel, String pid, String level,
                                 String activityId, int selectedBrandIndex, int brandCount, int brandTotalCount,
                                 NewMaintenanceItem maintenanceItem, NewCategoryItem categoryItem,
                                 ResponseCallback<MaintApiResBean<NewProduct>> callback) {

        // maintenanceItem.getProduct() is dereferenced twice and categoryItem once, so all three
        // must be non-null or this throws before anything is sent. Example: for an item whose
        // product has pid P1 and count 4, with pid argument P2, the body carries originPid P1,
        // originPidCount 4 and targetPid P2.
        HashMap map = StringUtils.newSingleMap("channel", "Android");
        map.put("province",province);//省
        map.put("city", city);//市
        map.put("activityId",activityId);//活动1
        map.put("maintenanceType",maintenanceItem.getBaoYangType());//保养类型2
        map.put("packageType",categoryItem.getPackageType());//商品类型3
        map.put("originPidCount",maintenanceItem.getProduct().getCount());//原产品数量4
        map.put("originPid",maintenanceItem.getProduct().getPid());//原产品id5
        map.put("targetPid",pid);//需更换产品id6
        String vehicle = MaintenancePlanUtils.buildCarInfoJsonString(priviRaDetailModel);
        map.put("vehicle",vehicle);//车型信息7
        // The features key is added only while the static MaintenanceActivityInfoHelper.enabled is
        // true; otherwise the key is absent from the body.
        if(MaintenanceActivityInfoHelper.enabled) {
            map.put("features", "ActivityPrice");
        }

        // The map is serialized by JsonUtil and posted as an application/json UTF-8 body.
        String body = JsonUtil.toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);
        RetrofitManager.getInstance(8)
                .createService(MaintenanceService.class)
                .getProductByPid(requestBody)
                .subscribeOn(Schedulers.io())
                .compose(baseView.bindUntilEvent(CommonViewEvent.DESTROY_VIEW))
                .compose(baseView.bindUntilEvent(CommonViewEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<MaintApiResBean<NewProduct>>() {
                    @Override
                    protected void onResponse(boolean success, MaintApiResBean<NewProduct> response) {
                        // Uses the same success and failure split as getEasyMaintenance.
                        if (success && response!=null){
                            callback.onSuccess(response);
                        }else {
                            callback.onError(response!=null?response.getMessage():"");
                        }

                    }
                });
    }

    @Override
    public void getActivityCenter(PriviRaDetailModel priviRaDetailModel, String activityKey, MaybeObserver<ActivityCenterResBean> observable) {
        // Unlike the raw maps elsewhere, this map is typed String to Object, and it carries the
        // boolean centerClientSwitch along with the district name.
        HashMap<String, Object> objectHashMap = new HashMap<>();
        //请求车型信息
        objectHashMap.put("vehicle", MaintenancePlanUtils.buildCarInfoJsonString(priviRaDetailModel));
        //请求活动
        objectHashMap.put("activityId", TextUtils.isEmpty(activityKey) ? "" : activityKey);
        //请求省、市、区
        objectHashMap.put("province", province);
        objectHashMap.put("city", city);
        objectHashMap.put("district", district);

        objectHashMap.put("centerClientSwitch", true);

        objectHashMap.put("channel", "Android");

        // StringUtils.putAndCreateService is given the map, the features entry ListV2 and instance
        // 8, and the service it returns is called with the same map. Subscription and delivery to
        // the caller's observer are left to subscribeWithActivityLifecycle.
        Maybe<ActivityCenterResBean> observable1 = StringUtils.putAndCreateService(objectHashMap, "features", "ListV2", 8,
                ActivityService.class)
                .getMaintActivityCenterFormNewHost(objectHashMap);
        StringUtils.subscribeWithActivityLifecycle(baseView, observable1, observable);
    }

    @Override
    public void submitProduct(Context context, PriviRaDetailModel priviRaDetailModel, String activityID, String source,
                              NewMaintenanceItem selectedItem, RequestCallback callback) {
        // Only the selected item's product and the source reach the client. selectedItem is
        // dereferenced here, so it must be non-null.
        MaintenanceApiClient client = new MaintenanceApiClient(context, priviRaDetailModel, activityID);
        client.requestSameSeriesJiYou(selectedItem.getProduct(), source, callback);
    }

    @Override
    public void getEasyPackageCoupon(PriviRaDetailModel priviRaDetailModel,
                                     List<EasyPackageCouponRequest> easyPackageCouponRequests,
                                     ResponseCallback<MaintApiResBean<EasyPackageCoupon>> callback) {
        // Uses the same vehicle and region fields as getEasyMaintenance but no floor ids. The
        // whole map is sent as a JSON body rather than passed as a map.
        HashMap map = StringUtils.newSingleMap("channel","Android");
        String vehicle = MaintenancePlanUtils.buildCarInfoJsonString(priviRaDetailModel);
        map.put("vehicle", vehicle);

        JSONObject regionJson = new JSONObject();
        regionJson.put("provinceName",province);
        regionJson.put("cityName",city);
        regionJson.put("districtName",district);
        regionJson.put("provinceId", provinceId);
        regionJson.put("cityId", cityId);
        map.put("region", regionJson.toJSONString());

        // The list is placed in the map as it is and serialized together with the other fields.
        map.put("easyPackages", easyPackageCouponRequests);
        String body = JsonUtil.toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);
        RetrofitManager.getInstance(8)
                .createService(MaintenanceService.class)
                .getEasyPackageExternalData(requestBody)
                .subscribeOn(Schedulers.io())
                .compose(baseView.bindUntilEvent(CommonViewEvent.DESTROY_VIEW))
                .compose(baseView.bindUntilEvent(CommonViewEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<MaintApiResBean<EasyPackageCoupon>>() {
                    @Override
                    protected void onResponse(boolean success, MaintApiResBean<EasyPackageCoupon> response) {
                        if (success && response!=null){
                            callback.onSuccess(response);
                        }else {
                            callback.onError(response!=null? response.getMessage():"");
                        }
                    }
                });
    }


    @Override
    public void getExternalData2(Context context, MaintenanceRequestBeen been, MaybeObserver<String> observable) {
        // This is the only request here that goes through RetrofitManager instance 9, and it sets
        // features to ListV2.1.
        HashMap map = StringUtils.newSingleMap("channel", "Android");
        map.put("province",province);//省
        map.put("city", city);//市
        // activityID and priviRaDetailModel are read straight from been's fields, so been must be
        // non-null.
        map.put("activityId",been.activityID);//活动1
        // Built with buildCarInfoJsonObject rather than the string variant used elsewhere, so
        // JsonUtil serializes the vehicle according to that object's type instead of as a string
        // value.
        Object vehicle = MaintenancePlanUtils.buildCarInfoJsonObject(been.priviRaDetailModel);
        map.put("vehicle",vehicle);//车型信息7
        map.put("features", "ListV2.1");
        String body = JsonUtil.toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);
        Maybe<String> observable1 = RetrofitManager.getInstance(9)
                .createService(MaintenanceService.class)
                .getExternalData(requestBody);
        // The raw response string is handed to the caller's observer through
        // subscribeWithActivityLifecycle, and no success check is made in this method.
        StringUtils.subscribeWithActivityLifecycle(baseView, observable1, observable);
    }




    @Override
    public void getChangeProduct(PriviRaDetailModel priviRaDetailModel, String pid, String level, String activityId,
                                 NewMaintenanceItem maintenanceItem, NewCategoryItem categoryItem, ResponseCallback<MaintApiResBean<ChangeProductBean>> callback) {

        // Builds exactly the same body as getProductByPid2, with the same non-null requirements on
        // maintenanceItem, its product and categoryItem. Only the endpoint, getProductByPidNew,
        // and the response type, ChangeProductBean, differ.
        HashMap map = StringUtils.newSingleMap("channel", "Android");
        map.put("province",province);//省
        map.put("city", city);//市
        map.put("activityId",activityId);//活动1
        map.put("maintenanceType",maintenanceItem.getBaoYangType());//保养类型2
        map.put("packageType",categoryItem.getPackageType());//商品类型3
        map.put("originPidCount",maintenanceItem.getProduct().getCount());//原产品数量4
        map.put("originPid",maintenanceItem.getProduct().getPid());//原产品id5
        map.put("targetPid",pid);//需更换产品id6
        String vehicle = MaintenancePlanUtils.buildCarInfoJsonString(priviRaDetailModel);
        map.put("vehicle",vehicle);//车型信息7
        if(MaintenanceActivityInfoHelper.enabled) {
            map.put("features", "ActivityPrice");
        }
        String body = JsonUtil.toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);
        RetrofitManager.getInstance(8)
                .createService(MaintenanceService.class)
                .getProductByPidNew(requestBody)
                .subscribeOn(Schedulers.io())
                .compose(baseView.bindUntilEvent(CommonViewEvent.DESTROY_VIEW))
                .compose(baseView.bindUntilEvent(CommonViewEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<MaintApiResBean<ChangeProductBean>>() {
                    @Override
                    protected void onResponse(boolean success, MaintApiResBean<ChangeProductBean> response) {
                        if (success && response!=null){
                            callback.onSuccess(response);
                        }else {
                            callback.onError(response!=null?response.getMessage():"");
                        }
                    }
                });
    }

    @Override
    public void savePriviRa(Context context, PriviRaDetailModel priviRaDetailModel, RequestCallback callback) {
        // A new PriviRaDao is created for each save with the given context, and the result reaches
        // the callback through addVehicle.
        PriviRaDao priviRaDao=new PriviRaDao(context);
        priviRaDao.addVehicle(priviRaDetailModel,callback);
    }



    @Override
    public void submitItemProduct(Context context, PriviRaDetailModel priviRaDetailModel, String activityID,NewMaintenanceItem maintenanceItem,NewProduct newProduct, String inStall, RequestCallback callback) {
        // The item, the replacement product and inStall are forwarded unchanged. The vehicle and
        // activity id reach the request only through the client's constructor.
        MaintenanceApiClient client = new MaintenanceApiClient(context, priviRaDetailModel, activityID);
        client.requestSameSeriesProduct(maintenanceItem,newProduct,inStall, callback);
    }

    @Override
    public void checkItem(Context context, PriviRaDetailModel priviRaDetailModel, String activityID,
                          String inStall, RequestCallback callback) {
        MaintenanceApiClient client = new MaintenanceApiClient(context, priviRaDetailModel, activityID);
        // Only inStall and the callback are passed to requestLevelUpProducts; everything else
        // comes from the client's constructor arguments.
        client.requestLevelUpProducts(inStall, callback);
    }

    @Override
    public void submitMaintenanceRequest(Context context, MaintenanceRequestBeen been, RequestCallback callback) {
        // The client is built with the context alone, so what requestByUrl sends comes entirely
        // from been. submitRequestWithContext below does exactly the same.
        MaintenanceApiClient client = new MaintenanceApiClient(context);
        client.requestByUrl(been, callback);
    }

    @Override
    public void submitRequestWithContext(Context context, MaintenanceRequestBeen been, RequestCallback callback) {
        MaintenanceApiClient client = new MaintenanceApiClient(context);
        client.requestByUrl(been, callback);
    }


    @Override
    public void getEasyCouponMessage(List<EasyPackageCouponPrice> easyPackageCouponRequests, ResponseCallback<MaintApiResBean<EasyCouponMessage>> callback) {
        // Uses a fastjson JSONObject instead of a HashMap and sends only the channel and the price
        // list, with no vehicle or region.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("channel","Android");
        jsonObject.put("easyPackages",easyPackageCouponRequests);
        String body = JsonUtil.toJson(jsonObject);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);
        RetrofitManager.getInstance(8)
                .createService(MaintenanceService.class)
                .getEasyCoupon(requestBody)
                .subscribeOn(Schedulers.io())
                .compose(baseView.bindUntilEvent(CommonViewEvent.DESTROY_VIEW))
                .compose(baseView.bindUntilEvent(CommonViewEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<MaintApiResBean<EasyCouponMessage>>() {
                    @Override
                    protected void onResponse(boolean success, MaintApiResBean<EasyCouponMessage> response) {
                        // Null responses and unsuccessful responses both end in onError, the null
                        // case with an empty message.
                        if (success && response!=null){
                            callback.onSuccess(response);
                        }else {
                            callback.onError(response!=null? response.getMessage():"");
                        }
                    }
                });
    }


    @Override
    public void sendCoupon(Context context, PriviRaDetailModel priviRaDetailModel,
                           String activityID, String inStall, String packageTypes, RequestCallback callback) {
        // The last two strings are forwarded in order as the install type and the package types,
        // and the vehicle and activity id go in through the client's constructor.
        MaintenanceApiClient client = new MaintenanceApiClient(context, priviRaDetailModel, activityID);
        client.requestPackageByInstallType(inStall, packageTypes, callback);
    }

    @Override
    public void queryStatus(String activityId, String orderId, ResponseCallback<Response<String>> callback) {
    }


}
