/*
 * Turns each product-page call's arguments into a request, sends it through a Retrofit service
 * obtained from RetrofitManager, and delivers the reply to the caller's Observer. Most methods
 * build a map and serialize it to a JSON RequestBody. getAutoProductRankList nests org.json
 * objects instead, and getGuessULikeFeeds2 assembles a RecommendUserFeedsReq through
 * buildRecommendRequest. getCouponList, getGroupBuy, getDiscount and getArriveTime2 pass their
 * arguments without a body. Subscriptions are tied to the lifecycleView binder from the
 * constructor, through StringUtils.subscribeWithLifecycle, explicit bindUntilEvent chains or
 * RxTransformers.bindToLifecycle; getGuessULikeFeeds2 only sets schedulers.
 */
package cn.DorteMex.Activity.AutomotiveProducts.api;

import android.content.Context;

import app.common.util.StringUtils;

import app.core.support.AppContextHolder;

import cn.DorteMex.Activity.AutomotiveProducts.Entity.AutoProductRankListInfo;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.AutoProductTag;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.CaseStudyBeanData;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.CollectState;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.Discount;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.FlagShipStore;
import cn.DorteMex.domain.tireInfo.TireGiftsData;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.GroupBuy;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.MaintenanceRankListInfo;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.OutStandingPropertiesBean;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.RecommendUserFeedsReq;
import cn.DorteMex.Activity.AutomotiveProducts.LoadObserver;
import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.Base.LifecycleBinder;
import cn.DorteMex.Activity.JaldaTia.VehicleDataHelper;
import cn.DorteMex.Activity.NewMaintenance.been.MaintApiResBean;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderArriveTimeData;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.CouponListRequestBean;
import cn.DorteMex.domain.CouponListResponseBean;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.home.UserFeedsData;
import cn.DorteMex.domain.home.VehicleBeanForGuessULike;
import cn.DorteMex.domain.tireInfo.ProductAdWordData;
import cn.DorteMex.location.LocationUtil2;
import cn.DorteMex.util.AppConfig;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.RxTransformers;

import cn.dortemex.baseutility.util.JsonUtil;
import cn.dortemex.baseutility.util.LocationHelper;

import com.android.tuhukefu.utils.JsonConverter;
import com.dortemex.android.models.ModelsManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.service.CarGoodsInfoFMService;
import net.tsz.afinal.common.service.CollectionCommonService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class CarGoodsInfoModelImpl implements CarGoodsInfoModel {

    /**
     * Context used for the location lookups in getProductGifts and getAutoProductTag;
     * getProductAdWord and buildRecommendRequest read AppContextHolder.getContext() instead.
     */
    private Context context;

    /**
     * Both arguments are stored as given; methods that call lifecycleView.bindUntilEvent
     * dereference the binder directly, so it has to be non-null before they run.
     */
    public CarGoodsInfoModelImpl(LifecycleBinder<CommonViewEvent> lifecycleView, Context c) {
        this.lifecycleView = lifecycleView;
        this.context = c;
    }

    /**
     * Binder that every request method except getGuessULikeFeeds2 hands to a lifecycle binding,
     * tying the subscription to the view's lifecycle events.
     */
    private LifecycleBinder<CommonViewEvent> lifecycleView;

    @Override
    public void getCollectState2(String pid, String bpid, Observer<Response<CollectState>> response) {
        Map<String, String> map = new HashMap<>();
        // Product key is pid and bpid joined by a pipe, each side passed through nullToEmpty: pid
        // "P1" with bpid null gives "P1|".
        String product = (CarTextUtils.nullToEmpty(pid) + "|" + CarTextUtils.nullToEmpty(bpid));
        map.put("productId", product);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        JsonUtil.toJson(map));
        // Posts the one-entry map {"productId": key} as JSON and subscribes through the shared
        // lifecycle helper.
        Observable<Response<CollectState>> observable = RetrofitManager.getInstance(9).createService(CarGoodsInfoFMService.class).getCollectState(requestBody);
        StringUtils.subscribeWithLifecycle(lifecycleView,observable,response);
    }

    @Override
    public void getCouponList(String pid, Observer<CouponListResponseBean> response) {
        // The request bean carries the pid plus a fixed 0 and is sent as a JSON string argument,
        // not as a request body.
        CouponListRequestBean bean = new CouponListRequestBean(pid, 0);
        Observable<CouponListResponseBean> observable = RetrofitManager.getInstance(1).createService(CarGoodsInfoFMService.class).getCouponListByPids(JsonConverter.toJson(bean));
        StringUtils.subscribeWithLifecycle(lifecycleView,observable,response);
    }

    @Override
    public void getGroupBuy(String pid, Observer<GroupBuy> response) {
        // The raw pid goes straight to the service; no JSON body is built.
        Observable<GroupBuy> observable = RetrofitManager.getInstance(1).createService(CarGoodsInfoFMService.class).getGroupBuyInfo(pid);
        StringUtils.subscribeWithLifecycle(lifecycleView,observable,response);
    }

    @Override
    public void updateCollection(String pid, String bpid, String flashId, String oncePrice, boolean addOrCancel, Observer<Response> response) {
        Map<String, Object> map = new HashMap<>();
        // Builds the same "pid|bpid" key as getCollectState2, but only bpid goes through
        // nullToEmpty here.
        String product = StringUtils.newStringBuilder(pid, "|")
                .append(CarTextUtils.nullToEmpty(bpid)).toString();
        AppConfig.isNetworkAvailable = true;
        // Both branches post to the same numbered Retrofit instance but call different
        // CollectionCommonService methods with differently shaped bodies.
        if (addOrCancel) {
            //取消收藏
            List<String> productIdList = new ArrayList<>();
            productIdList.add(product);
            map.put("productIdList", productIdList);
            RequestBody requestBody =
                    RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                            JsonUtil.toJson(map));
            Observable<Response> observable = RetrofitManager.getInstance(9)
                    .createService(CollectionCommonService.class)
                    .cancelCollection(requestBody);
            StringUtils.subscribeWithLifecycle(lifecycleView,observable,response);
        } else {
            //收藏
            List<Map<String, Object>> addDetaillist = new ArrayList<>();
            Map<String, Object> hashMap = StringUtils.newHashMap("productId", product);
            hashMap.put("flashSaleId", CarTextUtils.nullToEmpty(flashId));
            addDetaillist.add(hashMap);
            map.put("addDetailList", addDetaillist);
            RequestBody requestBody =
                    RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                            JsonUtil.toJson(map));

            Observable<Response> observable = RetrofitManager.getInstance(9)
                    .createService(CollectionCommonService.class)
                    .takeCollectionProducts(requestBody);
            StringUtils.subscribeWithLifecycle(lifecycleView,observable,response);
        }
    }

    @Override
    public void getOutStandingProperties2(String pid, Observer<Response<List<OutStandingPropertiesBean>>> response) {
        // Body is just {"pid": pid}.
        Map<String, Object> map = StringUtils.newHashMap("pid", pid);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));

        // The call is made on the io scheduler and bound to both the DESTROY_VIEW and DESTROY
        // events. observeOn comes after the bindings, so the observer's callbacks run on the
        // Android main thread; later methods repeat this chain.
        RetrofitManager.getInstance(9)
                .createService(CarGoodsInfoFMService.class)
                .getOutStandingProperties(requestBody)
                .subscribeOn(Schedulers.io())
                .compose(lifecycleView.bindUntilEvent(CommonViewEvent.DESTROY_VIEW))
                .compose(lifecycleView.bindUntilEvent(CommonViewEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response);
    }

    @Override
    public void getMaintenanceRankList(String pid, String activityId, String vehicleId, String unionOfCities, Observer<MaintApiResBean<MaintenanceRankListInfo>> response) {
        // Sends pid, activityId, regionId taken from unionOfCities, and vehicle taken from
        // vehicleId; every value except pid goes through nullToEmpty. This call uses Retrofit
        // instance 8.
        Map<String, Object> map = StringUtils.newHashMap("pid", pid);
        map.put("activityId", CarTextUtils.nullToEmpty(activityId));
        map.put("regionId", CarTextUtils.nullToEmpty(unionOfCities));
        map.put("vehicle", CarTextUtils.nullToEmpty(vehicleId));
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));

        RetrofitManager.getInstance(8)
                .createService(CarGoodsInfoFMService.class)
                .getMaintenanceRankInfo(requestBody)
                .subscribeOn(Schedulers.io())
                .compose(lifecycleView.bindUntilEvent(CommonViewEvent.DESTROY_VIEW))
                .compose(lifecycleView.bindUntilEvent(CommonViewEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response);
    }

    @Override
    public void getDiscount(String pid, Observer<Discount> response) {
        Observable<Discount> observable = RetrofitManager.getInstance(1).createService(CarGoodsInfoFMService.class).getDiscountInfo(pid);
        StringUtils.subscribeWithLifecycle(lifecycleView,observable,response);
    }

    @Override
    public void getAutoProductRankList(String pid, String bpid, String tid, Observer<Response<AutoProductRankListInfo>> response) {
        // Request nests the product fields under postData beside a fixed channel value:
        // {"channel":"APP","postData":{"pid":…,"tid":…,"vehicleId":…}}.
        JSONObject json = new JSONObject();
        try {
            json.put("channel", "APP");
            JSONObject postDataJson = new JSONObject();
            // Android's JSONObject.put with a null value removes the key, so a null pid leaves pid
            // out of postData, while tid and vehicleId go through nullToEmpty first.
            postDataJson.put("pid", pid);
            postDataJson.put("tid", CarTextUtils.nullToEmpty(tid));
            postDataJson.put("vehicleId", CarTextUtils.nullToEmpty(bpid));
            json.put("postData", postDataJson);
        } catch (JSONException e) {
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());

        // Same io-scheduler, double lifecycle binding and main-thread delivery chain as
        // getOutStandingProperties2.
        RetrofitManager.getInstance(9)
                .createService(CarGoodsInfoFMService.class)
                .getAutoProductRankInfo(requestBody)
                .subscribeOn(Schedulers.io())
                .compose(lifecycleView.bindUntilEvent(CommonViewEvent.DESTROY_VIEW))
                .compose(lifecycleView.bindUntilEvent(CommonViewEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response);
    }

    @Override
    public void getCaseStudyList2(String pid, boolean carefullyChosen, Observer<Response<CaseStudyBeanData>> response) {
        // A plain map is used so the null lastTopicId and the boolean carefullyChosenFlg can be
        // stored beside pid before JsonUtil serializes it.
        Map<String, Object> map = new HashMap<>();
        map.put("pid", pid);
        map.put("lastTopicId", null);
        map.put("carefullyChosenFlg", carefullyChosen);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));

        RetrofitManager.getInstance(9)
                .createService(CarGoodsInfoFMService.class)
                .getCaseStudyList(requestBody)
                .subscribeOn(Schedulers.io())
                .compose(lifecycleView.bindUntilEvent(CommonViewEvent.DESTROY_VIEW))
                .compose(lifecycleView.bindUntilEvent(CommonViewEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response);
    }

    @Override
    public void getProductAdWord(String pid, Observer<ProductAdWordData> response) {
        // Body is {"pid": pid, "address": {"cityId": …, "city": …}}, with both city values read
        // from LocationUtil2 at call time and "" passed as the default argument.
        Map<String, Object> map = StringUtils.newHashMap("pid", pid);
        HashMap<String, String> addressMap = new HashMap<>();
        addressMap.put("cityId", LocationUtil2.getCityId(AppContextHolder.getContext(), ""));
        addressMap.put("city", LocationUtil2.getCity(AppContextHolder.getContext(), ""));
        map.put("address", addressMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
        // Binding comes from RxTransformers.bindToLifecycle, and the caller's observer is wrapped
        // in a LoadObserver; this method applies no subscribeOn or observeOn of its own.
        RetrofitManager.getInstance(9)
                .createService(CarGoodsInfoFMService.class)
                .getProductAdWordInfoSecond(requestBody)
                .compose(RxTransformers.bindToLifecycle(lifecycleView))
                .subscribe(new LoadObserver<>(response));
    }

    @Override
    public void getFlagShipStore(String flagStoreId, Observer<FlagShipStore> response) {
        // The flagStoreId argument is sent under the key "brand" in a one-entry body.
        Map<String, Object> map = StringUtils.newHashMap("brand", flagStoreId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
        RetrofitManager.getInstance(9)
                .createService(CarGoodsInfoFMService.class)
                .getFlagshipStoreSecond(requestBody)
                .compose(RxTransformers.bindToLifecycle(lifecycleView))
                .subscribe(new LoadObserver<>(response));
    }


    @Override
    public void getGuessULikeFeeds2(String flagStoreId, String currentpid, BaseObserver<UserFeedsData> response) {

        // Starts from the shared location, vehicle and paging fields, then adds the single
        // product-type filter below.
        RecommendUserFeedsReq requestBody = buildRecommendRequest();

        // Filter shape is prdTypeList = [{prdType: flagStoreId, prdType2ModelList: [{prdType2:
        // currentpid}]}], with one entry at each level.
        RecommendUserFeedsReq.PrdType2ModelList build1 = new RecommendUserFeedsReq.PrdType2ModelList();
        build1.setPrdType2(currentpid);

        ArrayList<RecommendUserFeedsReq.PrdType2ModelList> prdType2ModelList = new ArrayList<>();
        prdType2ModelList.add(build1);

        RecommendUserFeedsReq.PrdTypeModel prdTypeModel = new RecommendUserFeedsReq.PrdTypeModel();
        prdTypeModel.setPrdType(flagStoreId);
        prdTypeModel.setPrdType2ModelList(prdType2ModelList);

        ArrayList<RecommendUserFeedsReq.PrdTypeModel> prdTypeList = new ArrayList<>();
        prdTypeList.add(prdTypeModel);
        requestBody.setPrdTypeList(prdTypeList);

        // Body text is the request object's toString() output sent with a JSON media type. The
        // call runs on the io scheduler with results on the main thread, and no lifecycle binding
        // is composed.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                requestBody.toString());
        //猜你喜欢
        RetrofitManager.getInstance(13)
                .createService(CarGoodsInfoFMService.class)
                .getGuessULikeFeeds(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response);
    }

    /**
     * Fills a fresh RecommendUserFeedsReq with what is known at call time: area fields from
     * LocationUtil2, coordinates from LocationHelper, the current car from ModelsManager, and
     * fixed paging.
     */
    private RecommendUserFeedsReq buildRecommendRequest() {

        RecommendUserFeedsReq requestBody = new RecommendUserFeedsReq();

        Context context = AppContextHolder.getContext();
        String province  = LocationUtil2.getProvince(context, "");
        String city  = LocationUtil2.getCity(context, "");
        String areaid  = LocationUtil2.getCityId(context, "");
        String area  = LocationUtil2.getArea(context, "");
        requestBody.setAreaInfo(new RecommendUserFeedsReq.AreaInfo(province,city,area,areaid));

        // Latitude and longitude are set only when their strings are non-empty, otherwise the
        // request keeps its defaults; a non-numeric string makes Double.parseDouble throw
        // NumberFormatException.
        if (!CarTextUtils.isEmpty(LocationHelper.getLatitude())) {
            requestBody.setLatBegin(Double.parseDouble(LocationHelper.getLatitude()));
        }
        if (!CarTextUtils.isEmpty(LocationHelper.getLongitude())) {
            requestBody.setLngBegin(Double.parseDouble(LocationHelper.getLongitude()));
        }

        // Vehicle data is attached only when ModelsManager has a current car; without one the
        // request carries location and paging alone.
        PriviRaDetailModel priviRaDetailModel = ModelsManager.getInstance().getCurrentCar();
        if (null != priviRaDetailModel) {
            VehicleBeanForGuessULike vehicleBeanForPush =
                    new VehicleBeanForGuessULike();
            // Several car values are written twice under different setters: vehicle ID as
            // vehicleId and carId, PaiLiang as paiLiang and displacement, Nian as nian and
            // productionYear, and trip distance as totalMileage and distance.
            vehicleBeanForPush.setVehicleId(priviRaDetailModel.getVehicleID());
            vehicleBeanForPush.setPaiLiang(priviRaDetailModel.getPaiLiang());
            vehicleBeanForPush.setNian(priviRaDetailModel.getNian());
            vehicleBeanForPush.setTid(priviRaDetailModel.getTID());
            vehicleBeanForPush.setOnRoadTime(priviRaDetailModel.getOnRoadMonth());
            // An empty trip distance gives 0; otherwise the value comes from
            // CarTextUtils.parseNumber, the same rule used for distance below.
            vehicleBeanForPush.setTotalMileage(CarTextUtils.isEmpty(priviRaDetailModel.getTripDistance()) ? 0 :
                    CarTextUtils.parseNumber(priviRaDetailModel.getTripDistance()));
            vehicleBeanForPush.setProperties(VehicleDataHelper.convertProperties(priviRaDetailModel.getPropertyList()));
            vehicleBeanForPush.setPeltaVik(priviRaDetailModel.getPeltaVikForSingle());
            vehicleBeanForPush.setSpecialPeltaVik(priviRaDetailModel.getSpecialPeltaVikForSingle());

            vehicleBeanForPush.setCarId(priviRaDetailModel.getVehicleID());
            vehicleBeanForPush.setBrand(priviRaDetailModel.getBrand());
            vehicleBeanForPush.setDisplacement(priviRaDetailModel.getPaiLiang());
            vehicleBeanForPush.setProductionYear(priviRaDetailModel.getNian());
            vehicleBeanForPush.setSalesName(priviRaDetailModel.getLiYangName());
            vehicleBeanForPush.setDistance(!CarTextUtils.isEmpty(priviRaDetailModel.getTripDistance()) ? CarTextUtils.parseNumber(priviRaDetailModel.getTripDistance()) : 0);

            requestBody.setVehicle(vehicleBeanForPush);

        }

        // Page index 1 with size 18 asks for the first 18 recommendations, tagged with the
        // fromPage value "channel".
        requestBody.setPageIndex(1);
        requestBody.setPageSize(18);
        requestBody.setFromPage("channel");
        return requestBody;
    }

    @Override
    public void getProductGifts(String pid, String flagStoreId, String currentPid, Observer<TireGiftsData> response) {
        // Body holds pid, vehicleId, tid, a fixed channel string and cityName. cityName is read
        // through the constructor context, and the two optional ids go through nullToEmpty.
        Map<String, Object> map = StringUtils.newHashMap("pid", pid);
        map.put("vehicleId", CarTextUtils.nullToEmpty(flagStoreId));
        map.put("tid", CarTextUtils.nullToEmpty(currentPid));
        map.put("channel", "8手机");
        map.put("cityName", LocationUtil2.getCity(context, ""));

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
        RetrofitManager.getInstance(9)
                .createService(CarGoodsInfoFMService.class)
                .getProductGiftsSecond(requestBody)
                .compose(RxTransformers.bindToLifecycle(lifecycleView))
                .subscribe(new LoadObserver<>(response));
    }


    @Override
    public void getArriveTime2(String vehicleId, String distanceToStore, String currentPid, String areaid, String cityID, Observer<OrderArriveTimeData> response) {

        // Unlike the other requests, this map is handed to the service as is rather than
        // serialized into a RequestBody, so its encoding is set by the CarGoodsInfoFMService
        // declaration.
        Map<String, Object> requestBody = new HashMap<>();
        requestBody.put("shopId", "" + vehicleId);
        requestBody.put("pids", CarTextUtils.nullToEmpty(distanceToStore));
        requestBody.put("province", CarTextUtils.nullToEmpty(currentPid));
        requestBody.put("city", CarTextUtils.nullToEmpty(areaid));
        requestBody.put("district", CarTextUtils.nullToEmpty(cityID));


        Observable<OrderArriveTimeData> observable = RetrofitManager.getInstance(1)
                .createService(CarGoodsInfoFMService.class)
                .getArriveTime(requestBody);

        StringUtils.subscribeWithLifecycle(lifecycleView,observable,response);
    }

    @Override
    public void getAutoProductTag(String pid, String activityId, String cur_vehicle_id, String bpid, Observer<AutoProductTag> response) {
        // Body combines pid, activityId, vehicleId and tid (all but pid via nullToEmpty) with
        // province, city and cityId read through the constructor context.
        Map<String, Object> requestBody = StringUtils.newHashMap("pid", pid);
        requestBody.put("activityId", CarTextUtils.nullToEmpty(activityId));
        requestBody.put("vehicleId", CarTextUtils.nullToEmpty(cur_vehicle_id));
        requestBody.put("tid", CarTextUtils.nullToEmpty(bpid));
        requestBody.put("province", LocationUtil2.getProvince(context, ""));
        requestBody.put("city", LocationUtil2.getCity(context, ""));
        requestBody.put("cityId", LocationUtil2.getCityId(context, ""));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(requestBody));
        // isJSD
        RetrofitManager.getInstance(9)
                .createService(CarGoodsInfoFMService.class)
                .getIsJSDSecond(body)
                .compose(RxTransformers.bindToLifecycle(lifecycleView))
                .subscribe(new LoadObserver<>(response));
    }


}
