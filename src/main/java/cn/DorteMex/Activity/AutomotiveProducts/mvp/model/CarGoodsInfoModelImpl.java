/*
 * Loads data about one product, identified by pid, from a set of remote endpoints: delivery time,
 * group buy, coupons, gifts, tags, recommendations, favourite state, rankings, highlight
 * properties, case studies and guess-you-like feeds. Each method builds its parameters, gets a
 * service from RetrofitManager.getInstance with a number that selects the client, and hands the
 * resulting stream to the caller's observer. Some methods pass a Map straight to the service
 * method. Others serialize a Map, a JSONObject or a request bean into a JSON RequestBody. The
 * methods are independent of each other, need no call order and store no results; most subscribe
 * through ApiHelper.subscribe with the shared lifecycleProvider, while loadMaintenanceRankList and
 * getUserFeeds build their scheduler chains themselves.
 */
package cn.DorteMex.Activity.AutomotiveProducts.mvp.model;

import app.shared.util.helper.ApiHelper;

import android.content.Context;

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
import cn.DorteMex.Activity.JaldaTia.VehicleDataHelper;
import cn.DorteMex.domain.draderex.RecommendProduct;
import cn.DorteMex.Activity.Base.CommonLifecycleProvider;
import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.NewMaintenance.been.MaintApiResBean;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderArriveTimeData;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.CouponListRequestBean;
import cn.DorteMex.domain.CouponListResponseBean;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.home.UserFeedsData;
import cn.DorteMex.domain.home.VehicleBeanForGuessULike;
import cn.DorteMex.domain.tireInfo.ProductAdWordData;
import cn.DorteMex.location.LocationUtil2;
import cn.DorteMex.location.TuhuLocationSenario;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.CGlobal;
import cn.DorteMex.util.StringUtil;
import cn.dortemex.baseutility.util.GsonUtil;
import cn.dortemex.baseutility.util.JsonUtil;
import cn.dortemex.baseutility.util.LocationHelper;

import com.android.tuhukefu.utils.JsonUtils;
import com.dortemex.android.models.ModelsManager;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.common.service.CarGoodsInfoFMService;
import net.tsz.afinal.common.service.CollectionCommonService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class CarGoodsInfoModelImpl implements CarGoodsInfoModel {

    /**
     * Read only for location lookups, in loadProductTags and buildRecommendRequest.
     */
    private Context context;

    /**
     * Given to ApiHelper.subscribe by most methods and used directly by loadMaintenanceRankList to
     * end its stream on view events; getUserFeeds does not use it.
     */
    private CommonLifecycleProvider<CommonViewEvent> lifecycleProvider;

    /**
     * Both values are stored as given, with no checks; a null lifecycleProvider fails as soon as
     * loadMaintenanceRankList calls bindUntilEvent on it.
     */
    public CarGoodsInfoModelImpl(CommonLifecycleProvider<CommonViewEvent> lifecycleProvider, Context context) {
        this.lifecycleProvider = lifecycleProvider;
        this.context = context;
    }

    /**
     * 获取物流相关信息
     *
     * @param pids
     * @param province
     * @param city
     * @param district
     * @param responseThrowObserver
     */
    @Override
    public void loadOrderArriveTime(String shopId, String pids, String province, String city, String district, MaybeObserver<OrderArriveTimeData> responseThrowObserver) {
        Map<String, Object> map = new HashMap<>();
        // String concatenation turns a null shopId into the text "null", while the other fields go
        // through StringUtil.emptyIfBlank instead.
        map.put("shopId", "" + shopId);
        map.put("pids", StringUtil.emptyIfBlank(pids));
        map.put("province", StringUtil.emptyIfBlank(province));
        map.put("city", StringUtil.emptyIfBlank(city));
        map.put("district", StringUtil.emptyIfBlank(district));
        // Retrofit's Rx call is cold, so building the Maybe sends nothing; the request runs when
        // ApiHelper.subscribe subscribes to it.
        Maybe<OrderArriveTimeData> maybe = RetrofitManager.getInstance(1)
                .createService(CarGoodsInfoFMService.class)
                .getArriveTime(map);
        ApiHelper.subscribe(lifecycleProvider, maybe, responseThrowObserver);
    }

    /**
     * 获取拼团
     *
     * @param pid
     * @param responseThrowObserver
     */
    @Override
    public void loadGroupBuy(String pid, MaybeObserver<GroupBuy> responseThrowObserver) {
        Maybe<GroupBuy> maybe = RetrofitManager.getInstance(1)
                .createService(CarGoodsInfoFMService.class)
                .getGroupBuyInfo(pid);
        ApiHelper.subscribe(lifecycleProvider, maybe, responseThrowObserver);
    }

    /**
     * 领取优惠券信息
     *
     * @param pid
     * @param responseThrowObserver
     */
    @Override
    public void loadDiscount(String pid, MaybeObserver<Discount> responseThrowObserver) {
        Maybe<Discount> maybe = RetrofitManager.getInstance(1)
                .createService(CarGoodsInfoFMService.class)
                .getDiscountInfo(pid);
        ApiHelper.subscribe(lifecycleProvider, maybe, responseThrowObserver);
    }

    /**
     * 长尾词
     *
     * @param pid
     * @param responseThrowObserver
     */
    @Override
    public void loadProductAdWord(String pid, MaybeObserver<ProductAdWordData> responseThrowObserver) {
        Maybe<ProductAdWordData> maybe = RetrofitManager.getInstance(1)
                .createService(CarGoodsInfoFMService.class)
                .getProductAdWordInfo(pid);
        ApiHelper.subscribe(lifecycleProvider, maybe, responseThrowObserver);
    }

    /**
     * 旗舰店
     *
     * @param pid
     * @param responseThrowObserver
     */
    @Override
    public void loadFlagshipStore(String pid, MaybeObserver<FlagShipStore> responseThrowObserver) {
        Maybe<FlagShipStore> maybe = RetrofitManager.getInstance(1)
                .createService(CarGoodsInfoFMService.class)
                .getFlagshipStore(pid);
        ApiHelper.subscribe(lifecycleProvider, maybe, responseThrowObserver);
    }

    /**
     * 极速达标识接口
     *
     * @param pid
     * @param activityId
     * @param vehicleId
     * @param tid
     * @param responseThrowObserver
     */
    @Override
    public void loadProductTags(String pid, String activityId, String vehicleId, String tid, MaybeObserver<AutoProductTag> responseThrowObserver) {
        // ApiHelper.paramsOf starts the map with pid, and the optional ids are added after it.
        Map<String, Object> map = ApiHelper.paramsOf("pid", pid);
        map.put("activityId", StringUtil.emptyIfBlank(activityId));
        map.put("vehicleId", StringUtil.emptyIfBlank(vehicleId));
        map.put("tid", StringUtil.emptyIfBlank(tid));
        // Province, city and city id are read from the context on every call, with "" as the
        // fallback argument, so the tags follow the current location rather than a value cached in
        // this object.
        map.put("province", TuhuLocationSenario.getProvince(context, ""));
        map.put("city", TuhuLocationSenario.getCity(context, ""));
        map.put("cityId", TuhuLocationSenario.getCityId(context, ""));
        Maybe<AutoProductTag> maybe = RetrofitManager.getInstance(1)
                .createService(CarGoodsInfoFMService.class)
                .getIsJSD(map);
        ApiHelper.subscribe(lifecycleProvider, maybe, responseThrowObserver);
    }

    /**
     * 获取赠品
     *
     * @param pid
     * @param vehicleId
     * @param activityId
     * @param responseThrowObserver
     */
    @Override
    public void loadGifts(String pid, String vehicleId, String activityId, MaybeObserver<TireGiftsData> responseThrowObserver) {
        Map<String, Object> map = ApiHelper.paramsOf("pid", pid);
        map.put("vehicleId", StringUtil.emptyIfBlank(vehicleId));
        map.put("activityId", StringUtil.emptyIfBlank(activityId));
        // A fixed channel literal is sent with every gift request; it does not depend on any
        // argument.
        map.put("channel", "8\u624b\u673a");
        Maybe<TireGiftsData> maybe = RetrofitManager.getInstance(1)
                .createService(CarGoodsInfoFMService.class)
                .getProductGifts(map);
        ApiHelper.subscribe(lifecycleProvider, maybe, responseThrowObserver);
    }

    /**
     * 获取推荐商品
     *
     * @param pid
     * @param vehicleId
     * @param tid
     * @param responseThrowObserver
     */
    @Override
    public void loadRecommendProducts(String pid, String vehicleId, String tid, MaybeObserver<RecommendProduct> responseThrowObserver) {
        Map<String, Object> map = ApiHelper.paramsOf("pid", pid);
        map.put("vehicleId", StringUtil.emptyIfBlank(vehicleId));
        map.put("tid", StringUtil.emptyIfBlank(tid));
        Maybe<RecommendProduct> maybe = RetrofitManager.getInstance(1)
                .createService(CarGoodsInfoFMService.class)
                .getRecommendData(map);
        ApiHelper.subscribe(lifecycleProvider, maybe, responseThrowObserver);
    }

    /**
     * 获取收藏状态
     *
     * @param pid
     * @param vid
     * @param userId
     * @param responseThrowObserver
     */
    @Override
    public void loadCollectState(String pid, String vid, String userId, MaybeObserver<CollectState> responseThrowObserver) {
        // This endpoint takes capitalized keys (ProductID, VariantID, UserId), unlike the
        // lowercase pid used elsewhere; the spelling must match what the service expects.
        Map<String, Object> map = ApiHelper.paramsOf("ProductID", pid);
        map.put("VariantID", StringUtil.emptyIfBlank(vid));
        map.put("UserId", StringUtil.emptyIfBlank(userId));
        Maybe<CollectState> maybe = RetrofitManager.getInstance(1)
                .createService(CarGoodsInfoFMService.class)
                .getCollectState(map);
        ApiHelper.subscribe(lifecycleProvider, maybe, responseThrowObserver);
    }

    /**
     * 获取优惠券列表
     *
     * @param pids
     * @param responseThrowObserver
     */
    @Override
    public void loadCouponList(String pids, MaybeObserver<CouponListResponseBean> responseThrowObserver) {
        // The bean is built from the pid string and 0, then sent as a JSON string made by
        // JsonUtils rather than as a RequestBody.
        CouponListRequestBean bean = new CouponListRequestBean(pids, 0);
        Maybe<CouponListResponseBean> maybe = RetrofitManager.getInstance(1)
                .createService(CarGoodsInfoFMService.class)
                .getCouponListByPids(JsonUtils.toJson(bean));
        ApiHelper.subscribe(lifecycleProvider, maybe, responseThrowObserver);
    }

    /**
     * 提交收藏
     *
     * @param pid
     * @param vid
     * @param flashSaleId
     * @param type
     * @param unCollect
     */
    @Override
    public void submitRequest(String pid, String vid, String flashSaleId, String type, boolean unCollect, MaybeObserver<BaseBean> responseThrowObserver) {
        // These are the same capitalized keys as in loadCollectState, plus flashSaleId.
        Map<String, Object> map = ApiHelper.paramsOf("ProductID", pid);
        map.put("VariantID", StringUtil.emptyIfBlank(vid));
        map.put("flashSaleId", StringUtil.emptyIfBlank(flashSaleId));
        // When unCollect is true the favourite is deleted, and when it is false one is added; both
        // branches use the same map, client and observer.
        if (unCollect) {
            Maybe<BaseBean> maybe = RetrofitManager.getInstance(1)
                    .createService(CollectionCommonService.class)
                    .deleteCollectionByPid(map);
            ApiHelper.subscribe(lifecycleProvider, maybe, responseThrowObserver);
        } else {
            Maybe<BaseBean> maybe = RetrofitManager.getInstance(1)
                    .createService(CollectionCommonService.class)
                    .addCollectionByPid(map);
            ApiHelper.subscribe(lifecycleProvider, maybe, responseThrowObserver);
        }
    }

    /**
     * 获取养车榜
     *
     * @param pid
     * @param productActivityId
     * @param vehicle
     * @param regionId
     * @param responseThrowObserver
     */
    @Override
    public void loadMaintenanceRankList(String pid, String productActivityId, String vehicle, String regionId, MaybeObserver<MaintApiResBean<MaintenanceRankListInfo>> responseThrowObserver) {
        // The map is serialized with GsonUtil into a JSON body, not passed as parameters as in the
        // older calls above.
        Map<String, Object> map = ApiHelper.paramsOf("pid", pid);
        map.put("activityId", StringUtil.emptyIfBlank(productActivityId));
        map.put("regionId", StringUtil.emptyIfBlank(regionId));
        map.put("vehicle", StringUtil.emptyIfBlank(vehicle));
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtil.toJson(map));
        // The chain subscribes on the IO scheduler and applies two bindUntilEvent transforms, so
        // the stream ends at whichever of DESTROY_VIEW or DESTROY comes first. observeOn then
        // comes last, so the observer's callbacks run on the main thread.
        RetrofitManager.getInstance(8)
                .createService(CarGoodsInfoFMService.class)
                .getMaintenanceRankInfo(requestBody)
                .subscribeOn(Schedulers.io())
                .compose(lifecycleProvider.bindUntilEvent(CommonViewEvent.DESTROY_VIEW))
                .compose(lifecycleProvider.bindUntilEvent(CommonViewEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseThrowObserver);

    }

    /**
     * 获取收藏状态（网关）: the id is "pid|vid", as in ProductRemoteRepository.queryCollectState.
     */
    @Override
    public void getCollectState(String pid, String vid, MaybeObserver<Response<CollectState>> responseThrowObserver) {
        Map<String, Object> map = new HashMap<>();
        // Each part passes through CarTextUtils.nullToEmpty before joining; for example, pid "123"
        // and vid "A" give "123|A".
        map.put("productId", CarTextUtils.nullToEmpty(pid) + "|" + CarTextUtils.nullToEmpty(vid));
        // This body is serialized with JsonUtil, while loadMaintenanceRankList uses GsonUtil.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
        Maybe<Response<CollectState>> maybe = RetrofitManager.getInstance(9)
                .createService(CarGoodsInfoFMService.class)
                .getCollectState(requestBody);
        ApiHelper.subscribe(lifecycleProvider, maybe, responseThrowObserver);
    }

    /**
     * 猜你喜欢: one product type (prdType) holding one subtype (prdType2); location, vehicle and
     * paging as in the other guess-you-like requests.
     */
    @Override
    public void getUserFeeds(String prdType, String prdType2, Observer<UserFeedsData> responseThrowObserver) {
        // The shared part of the request (area, coordinates, current car and paging) comes from
        // buildRecommendRequest. The lines below nest prdType2 inside prdType, each in a
        // one-element list.
        RecommendUserFeedsReq requestBody = buildRecommendRequest();

        RecommendUserFeedsReq.PrdType2ModelList build1 = new RecommendUserFeedsReq.PrdType2ModelList();
        build1.setPrdType2(prdType2);
        ArrayList<RecommendUserFeedsReq.PrdType2ModelList> prdType2ModelList = new ArrayList<>();
        prdType2ModelList.add(build1);

        RecommendUserFeedsReq.PrdTypeModel prdTypeModel = new RecommendUserFeedsReq.PrdTypeModel();
        prdTypeModel.setPrdType(prdType);
        prdTypeModel.setPrdType2ModelList(prdType2ModelList);
        ArrayList<RecommendUserFeedsReq.PrdTypeModel> prdTypeList = new ArrayList<>();
        prdTypeList.add(prdTypeModel);
        requestBody.setPrdTypeList(prdTypeList);

        // The JSON text is taken from RecommendUserFeedsReq.toString(), not from a JSON utility as
        // in the other methods.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                requestBody.toString());
        // subscribe takes an Observer here, so getGuessULikeFeeds yields an Observable. No
        // lifecycle binding is applied, and results are delivered on the main thread.
        RetrofitManager.getInstance(13)
                .createService(CarGoodsInfoFMService.class)
                .getGuessULikeFeeds(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseThrowObserver);
    }

    /**
     * Location names and ids come from LocationUtil2, with "" as the fallback. Coordinates are set
     * only when present, the vehicle block only when a current car exists, and paging is fixed at
     * page 1 with 18 items from page "channel".
     */
    private RecommendUserFeedsReq buildRecommendRequest() {
        RecommendUserFeedsReq requestBody = new RecommendUserFeedsReq();
        String province = LocationUtil2.getProvince(context, "");
        String city = LocationUtil2.getCity(context, "");
        String provinceId = LocationUtil2.getProvinceId(context, "");
        String cityId = LocationUtil2.getCityId(context, "");
        requestBody.setAreaInfo(new RecommendUserFeedsReq.AreaInfo(province, city, provinceId, cityId));
        // Each coordinate getter is called twice, once to check and once to parse. Text that is
        // not numeric makes Double.parseDouble throw NumberFormatException out of this method.
        if (!CarTextUtils.isEmpty(LocationHelper.getLatitude())) {
            requestBody.setLatBegin(Double.parseDouble(LocationHelper.getLatitude()));
        }
        if (!CarTextUtils.isEmpty(LocationHelper.getLongitude())) {
            requestBody.setLngBegin(Double.parseDouble(LocationHelper.getLongitude()));
        }
        // When there is no current car, the request is sent with no vehicle.
        PriviRaDetailModel priviRaDetailModel = ModelsManager.getInstance().getCurrentCar();
        if (null != priviRaDetailModel) {
            VehicleBeanForGuessULike vehicleBeanForPush = new VehicleBeanForGuessULike();
            vehicleBeanForPush.setVehicleId(priviRaDetailModel.getVehicleID());
            vehicleBeanForPush.setPaiLiang(priviRaDetailModel.getPaiLiang());
            vehicleBeanForPush.setNian(priviRaDetailModel.getNian());
            vehicleBeanForPush.setTid(priviRaDetailModel.getTID());
            vehicleBeanForPush.setOnRoadTime(priviRaDetailModel.getOnRoadMonth());
            // An empty trip distance gives a mileage of 0; otherwise the text goes through
            // parseIntegerSafe. The same value is set again as distance below, and the vehicle id,
            // displacement and year are likewise each set under two field names.
            vehicleBeanForPush.setTotalMileage(CarTextUtils.isEmpty(priviRaDetailModel.getTripDistance()) ? 0 :
                    CarTextUtils.parseIntegerSafe(priviRaDetailModel.getTripDistance()));
            vehicleBeanForPush.setProperties(VehicleDataHelper.parsePropertyList(priviRaDetailModel.getPropertyList()));
            vehicleBeanForPush.setPeltaVik(priviRaDetailModel.getPeltaVikForSingle());
            vehicleBeanForPush.setSpecialPeltaVik(priviRaDetailModel.getSpecialPeltaVikForSingle());
            vehicleBeanForPush.setCarId(priviRaDetailModel.getVehicleID());
            vehicleBeanForPush.setBrand(priviRaDetailModel.getBrand());
            vehicleBeanForPush.setDisplacement(priviRaDetailModel.getPaiLiang());
            vehicleBeanForPush.setProductionYear(priviRaDetailModel.getNian());
            vehicleBeanForPush.setSalesName(priviRaDetailModel.getLiYangName());
            vehicleBeanForPush.setDistance(!CarTextUtils.isEmpty(priviRaDetailModel.getTripDistance()) ? CarTextUtils.parseIntegerSafe(priviRaDetailModel.getTripDistance()) : 0);
            requestBody.setVehicle(vehicleBeanForPush);
        }
        requestBody.setPageIndex(1);
        requestBody.setPageSize(18);
        requestBody.setFromPage("channel");
        return requestBody;
    }

    /**
     * 收藏/取消收藏（网关）: collected true cancels, false adds; the id is "pid|vid".
     */
    @Override
    public void submitCollect(String pid, String vid, String flashSaleId, String source, boolean collected, MaybeObserver<Response> responseThrowObserver) {
        Map<String, Object> map = new HashMap<>();
        // The product id has the same "pid|vid" form in both branches.
        String product = CarTextUtils.nullToEmpty(pid) + "|" + CarTextUtils.nullToEmpty(vid);
        Maybe<Response> maybe;
        // Cancelling sends a one-element id list, for example {"productIdList":["123|A"]}; adding
        // sends a one-element addDetailList whose entry carries productId and flashSaleId.
        if (collected) {
            List<String> productIdList = new ArrayList<>();
            productIdList.add(product);
            map.put("productIdList", productIdList);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
            maybe = RetrofitManager.getInstance(9)
                    .createService(CollectionCommonService.class)
                    .cancelCollection(requestBody);
        } else {
            List<Map<String, Object>> addDetailList = new ArrayList<>();
            Map<String, Object> detail = ApiHelper.paramsOf("productId", product);
            detail.put("flashSaleId", CarTextUtils.nullToEmpty(flashSaleId));
            addDetailList.add(detail);
            map.put("addDetailList", addDetailList);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
            maybe = RetrofitManager.getInstance(9)
                    .createService(CollectionCommonService.class)
                    .takeCollectionProducts(requestBody);
        }
        // Both branches only assign maybe, so one subscribe call serves either request.
        ApiHelper.subscribe(lifecycleProvider, maybe, responseThrowObserver);
    }

    /**
     * 商品亮点属性
     */
    @Override
    public void getOutStandingProperties(String pid, MaybeObserver<Response<List<OutStandingPropertiesBean>>> responseThrowObserver) {
        // The body holds pid alone, as JSON.
        Map<String, Object> map = ApiHelper.paramsOf("pid", pid);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
        Maybe<Response<List<OutStandingPropertiesBean>>> maybe = RetrofitManager.getInstance(9)
                .createService(CarGoodsInfoFMService.class)
                .getOutStandingProperties(requestBody);
        ApiHelper.subscribe(lifecycleProvider, maybe, responseThrowObserver);
    }

    /**
     * 商品排行榜: pid, vehicleId and tid go under postData.
     */
    @Override
    public void getRankList(String pid, String vehicleId, String tid, MaybeObserver<Response<AutoProductRankListInfo>> responseThrowObserver) {
        // The body has the shape {"channel":"APP","postData":{"pid":…,"tid":…,"vehicleId":…}}. pid
        // is not passed through nullToEmpty, and org.json's put with a null value removes the key,
        // so a null pid leaves postData without "pid".
        JSONObject json = new JSONObject();
        try {
            json.put("channel", "APP");
            JSONObject postDataJson = new JSONObject();
            postDataJson.put("pid", pid);
            postDataJson.put("tid", CarTextUtils.nullToEmpty(tid));
            postDataJson.put("vehicleId", CarTextUtils.nullToEmpty(vehicleId));
            json.put("postData", postDataJson);
        } catch (JSONException e) {
        }
        // The body is the JSONObject's own text, sent with the same JSON media type as the other
        // gateway calls.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        Maybe<Response<AutoProductRankListInfo>> maybe = RetrofitManager.getInstance(9)
                .createService(CarGoodsInfoFMService.class)
                .getAutoProductRankInfo(requestBody);
        ApiHelper.subscribe(lifecycleProvider, maybe, responseThrowObserver);
    }

    /**
     * 用户案例: carefullyChosen selects the chosen cases only.
     */
    @Override
    public void getCaseStudy(String pid, boolean carefullyChosen, MaybeObserver<Response<CaseStudyBeanData>> responseThrowObserver) {
        // lastTopicId is always put as null here; whether the key appears in the JSON depends on
        // how JsonUtil treats nulls. carefullyChosenFlg is sent as a boolean.
        Map<String, Object> map = new HashMap<>();
        map.put("pid", pid);
        map.put("lastTopicId", null);
        map.put("carefullyChosenFlg", carefullyChosen);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
        Maybe<Response<CaseStudyBeanData>> maybe = RetrofitManager.getInstance(9)
                .createService(CarGoodsInfoFMService.class)
                .getCaseStudyList(requestBody);
        ApiHelper.subscribe(lifecycleProvider, maybe, responseThrowObserver);
    }
}
