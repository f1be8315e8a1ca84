/*
 * Turns tire-detail page inputs into TireInfoService requests and hands each result to the
 * caller's MaybeObserver, with one independent request per method and no state kept between calls.
 * Each method builds its body in one of several ways: a string map, a hand-built JSONObject, a
 * Gson string or JsonUtils.toRequestBody. It then gets the service from
 * RetrofitManager.getInstance with an argument chosen per endpoint, and composes a lifecycle
 * transformer for the passed fragment before subscribing. Shared inputs come from outside the
 * class: the inherited context, coordinates in LocationHelper, the stored province and city in
 * LocationUtil2, and the current car from ModelsManager. Most methods return before subscribing
 * when a required argument is missing, and the observer then receives no callback at all.
 */
package cn.DorteMex.Activity.tireinfo.api;

import android.content.Context;
import android.text.TextUtils;

import cn.DorteMex.Activity.AutomotiveProducts.Entity.Discount;
import cn.DorteMex.Activity.Base.BaseRxFragment;
import cn.DorteMex.Activity.Base.BaseRxV4DialogFragment;
import cn.DorteMex.Activity.TirChoose.api.TireChooseBase;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.home.AreaInfo2;
import cn.DorteMex.domain.home.AreaInfo3;
import cn.DorteMex.domain.reducePrice.NotificationStatus;
import cn.DorteMex.domain.tire.GuideTireVehicle;
import cn.DorteMex.domain.tire.TakePriceReg;
import cn.DorteMex.domain.tire.TireDetailReq;
import cn.DorteMex.domain.tire.TirePromiseReq;
import cn.DorteMex.domain.tireInfo.FlagshopBrandData;
import cn.DorteMex.domain.tireInfo.HuabeiStageData;
import cn.DorteMex.domain.tireInfo.InstallEstimatedTimeData;
import cn.DorteMex.domain.tireInfo.Location;
import cn.DorteMex.domain.tireInfo.ProductAdWordData;
import cn.DorteMex.domain.tireInfo.RecommendTireData;
import cn.DorteMex.domain.tireInfo.RuleInfoData;
import cn.DorteMex.domain.tireInfo.ShowFloatLayerData;
import cn.DorteMex.domain.tireInfo.ShowFloatLayerReq;
import cn.DorteMex.domain.tireInfo.ShowNotificationReq;
import cn.DorteMex.domain.tireInfo.TireArrivedTagReg;
import cn.DorteMex.domain.tireInfo.TireCommentData;
import cn.DorteMex.domain.tireInfo.TireDefaultShopData;
import cn.DorteMex.domain.tireInfo.TireDetailData;
import cn.DorteMex.domain.tireInfo.TirePatternEvaluateData;
import cn.DorteMex.domain.tireInfo.TireQuestionReg;
import cn.DorteMex.domain.tireInfo.TireQuestionnaireData;
import cn.DorteMex.domain.tireInfo.TireReViewData;
import cn.DorteMex.domain.tireInfo.TireRecommendShopReq;
import cn.DorteMex.domain.tireInfo.TireShopReq;
import cn.DorteMex.domain.tireList.RecommendTireReq;
import cn.DorteMex.domain.tireList.TireDeliveredPriceData;
import cn.DorteMex.domain.tireList.TireDetailAdapterReq;
import cn.DorteMex.domain.tireList.TirePromiseInfo;
import cn.DorteMex.location.LocationUtil2;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.RxTransformers;
import cn.DorteMex.util.ObservableTransformers;
import cn.DorteMex.util.CityLocationUtil;

import com.android.tuhukefu.utils.JsonUtils;
import com.google.gson.Gson;
import com.dortemex.android.models.ModelsManager;

import io.reactivex.MaybeObserver;

import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.common.observable.CustomPredicate;
import net.tsz.afinal.common.service.TireInfoService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import cn.dortemex.baseutility.util.LocationHelper;

/**
 * <p>
 * describe：轮胎详情类的api
 */
public class CouponReceiver extends TireChooseBase implements QuestionnaireApi {

    /**
     * The superclass keeps this context, and the area and coordinate lookups in getShopInfos2,
     * getDefaultShop2 and the other location-aware methods read it back through the inherited
     * context field.
     */
    public CouponReceiver(Context context) {
        super(context);
    }

    @Override
    public void getNotificationStatus(BaseRxFragment fragment, String pid, String activityId,
                                      MaybeObserver<Response<NotificationStatus>> observer) {
        // There is no early return here, so every call sends a request, with pid and activityId
        // set into the body as given.
        ShowNotificationReq req = new ShowNotificationReq();
        req.setPid(pid);
        req.setActivityId(activityId);

        // The response passes through ObservableTransformers.bindBaseFragment with the fragment
        // before reaching the observer, and this chain adds no scheduler of its own.
        RetrofitManager.getInstance(12)
                .createService(TireInfoService.class)
                .isShowNotification(JsonUtils.toRequestBody(req))

                .compose(ObservableTransformers.bindBaseFragment(fragment))
                .subscribe(observer);
    }

    @Override
    public void getTireReviewData2(BaseRxFragment fragment, String pid,
                                   MaybeObserver<Response<TireReViewData>> observer) {
        // An empty or null pid ends the call before any request is built, so the observer is never
        // subscribed and hears nothing.
        if (CarTextUtils.isEmptyOrNull(pid))
            return;

        // The body is a hand-built one-key object, e.g. pid "P1" yields {"pid":"P1"}.
        JSONObject object = new JSONObject();
        try {
            object.put("pid", CarTextUtils.emptyIfBlank(pid));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The media type is given explicitly so the string is sent as UTF-8 JSON, and the same
        // literal appears in the other hand-built bodies.
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                object.toString());

        RetrofitManager.getInstance(12)
                .createService(TireInfoService.class)
                .getTireReviewData(body)

                .compose(ObservableTransformers.bindBaseFragment(fragment))
                .subscribe(observer);
    }

    @Override
    public void getShopInfos2(BaseRxFragment fragment, TireRecommendShopReq shopReq,
                              MaybeObserver<Response<List<TireDefaultShopData>>> observer) {
        // Both the fragment and the request are required. shopReq is filled in place, so after
        // this returns the caller's object also carries the location, area, vehicle and
        // region-match fields.
        if (fragment == null || shopReq == null)
            return;

        // LocationHelper's coordinates are used only when both latitude and longitude are
        // non-empty. Double.parseDouble then needs numeric text, and any other value throws
        // NumberFormatException out of this method.
        if (!CarTextUtils.isEmptyOrNull(LocationHelper.getLatitude())
                && !CarTextUtils.isEmptyOrNull(LocationHelper.getLongitude())) {
            shopReq.setLocation(new Location(Double.parseDouble(LocationHelper.getLatitude()),
                    Double.parseDouble(LocationHelper.getLongitude())));
        } else {
            // Otherwise the coordinates saved through LocationUtil2 are read with a null default
            // and converted with parseDoubleSafe instead of parseDouble. getDefaultShop2 has no
            // such fallback.
            shopReq.setLocation(
                    new Location(CarTextUtils.parseDoubleSafe(LocationUtil2.getLat(context, null)),
                            CarTextUtils.parseDoubleSafe(LocationUtil2.getLng(context, null))));
        }

        // Province and city names and ids are read with empty-string defaults, and each id is set
        // on the area only when present, so a missing id is simply not set.
        String provinceStr = LocationUtil2.getPp(context, "");
        String cityStr = LocationUtil2.getPc(context, "");
        String cityIdStr = LocationUtil2.getCityId(context, "");
        String provinceIdStr = LocationUtil2.getProvinceId(context, "");
        AreaInfo3 areaInfo = new AreaInfo3(provinceStr, cityStr);
        // Integer.parseInt expects decimal text, e.g. "12" sets 12, and any other non-empty value
        // throws NumberFormatException.
        if (!CarTextUtils.isEmptyOrNull(cityIdStr))
            areaInfo.setCityId(Integer.parseInt(cityIdStr));
        if (!CarTextUtils.isEmptyOrNull(provinceIdStr))
            areaInfo.setProvinceId(Integer.parseInt(provinceIdStr));
        shopReq.setAreaInfo(areaInfo);

        // The vehicle block is built only when a current car exists. With none, vehicleInfo stays
        // as the caller left it on shopReq.
        PriviRaDetailModel priviRaDetailModel = ModelsManager.getInstance().getCurrentCar();
        if (priviRaDetailModel != null) {
            GuideTireVehicle vehicle = new GuideTireVehicle();
            vehicle.setNian(priviRaDetailModel.getNian());
            vehicle.setDisplacement(priviRaDetailModel.getPaiLiang());
            vehicle.setTid(priviRaDetailModel.getTID());
            vehicle.setVehicleId(priviRaDetailModel.getVehicleID());
            shopReq.setVehicleInfo(vehicle);
        }
        // positionMatchRegion takes whatever CityLocationUtil.isDefaultLocation reports for this
        // context.
        shopReq.setPositionMatchRegion(CityLocationUtil.isDefaultLocation(context));
        // The body is serialized with a fresh Gson instance rather than JsonUtils.toRequestBody,
        // so Gson's defaults apply: fields keep their Java names and null fields are left out.
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(shopReq));

        RetrofitManager.getInstance(12)
                .createService(TireInfoService.class)
                .getShopInfos(requestBody)

                .compose(ObservableTransformers.bindBaseFragment(fragment))
                .subscribe(observer);
    }

    @Override
    public void selectHuabeiInfo(BaseRxFragment fragment, String pid, String money,
                                 MaybeObserver<HuabeiStageData> observer) {
        // Only the fragment is required, and pid and money go through emptyIfBlank before being
        // put.
        if (fragment == null)
            return;

        JSONObject object = new JSONObject();
        try {
            object.put("pid", CarTextUtils.emptyIfBlank(pid));
            object.put("money", CarTextUtils.emptyIfBlank(money));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                object.toString());

        // This chain manages threads itself. The request is subscribed on Schedulers.io, the
        // CustomPredicate filter runs before the hop, and results are observed on the Android main
        // thread before the fragment lifecycle transformer. A response the filter rejects never
        // reaches the observer's success callback.
        RetrofitManager.getInstance(6)
                .createService(TireInfoService.class)
                .selectProductHuabeiInfo(requestBody)

                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .filter(new CustomPredicate<>())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

                .compose(RxTransformers.fragmentLifecycle(fragment))
                .subscribe(observer);

    }

    @Override
    public void getTirePromiseInfo2(String pid, BaseRxFragment fragment,
                                    MaybeObserver<Response<List<TirePromiseInfo>>> observer) {
        if (fragment == null)
            return;

        // The request carries only pid, and JsonUtils.toRequestBody turns it into the body.
        TirePromiseReq promiseReq = new TirePromiseReq();
        promiseReq.setPid(pid);
        RequestBody body = JsonUtils.toRequestBody(promiseReq);

        RetrofitManager.getInstance(12)
                .createService(TireInfoService.class)
                .getTirePromiseInfo(body)

                .compose(ObservableTransformers.bindBaseFragment(fragment))
                .subscribe(observer);
    }

    @Override
    public void getTirePattern2(BaseRxFragment fragment, String pid, int pageIndex, boolean isGoodRate,
                                MaybeObserver<TirePatternEvaluateData> observer) {
        if (fragment == null)
            return;
        // The parameters go as a string map. With isGoodRate the page index is left out and
        // isShow=1 is sent instead; otherwise pageIndex is sent as text. For example, pid "P1",
        // page 3 and false give {productId=P1, pageIndex=3}.
        HashMap<String, String> map = new HashMap<>();
        map.put("productId", CarTextUtils.emptyIfBlank(pid));
        if (isGoodRate) {
            map.put("isShow", "1");
        } else {
            map.put("pageIndex", pageIndex + "");
        }

        // This uses RetrofitManager.getInstance(2) rather than the 12 or 1 used elsewhere, and it
        // binds through RxTransformers.fragmentLifecycle.
        RetrofitManager.getInstance(2).createService(TireInfoService.class)
                .getTirePattern(map)
                .compose(RxTransformers.fragmentLifecycle(fragment))
                .subscribe(observer);
    }

    @Override
    public void getDefaultShop2(BaseRxFragment fragment, TireShopReq req,
                                MaybeObserver<Response<TireDefaultShopData>> observer) {
        // This has the same shape as getShopInfos2 but uses AreaInfo2 and has no coordinate
        // fallback. If LocationHelper lacks either value, req keeps whatever location it arrived
        // with.
        if (fragment == null || req == null)
            return;

        if (!CarTextUtils.isEmptyOrNull(LocationHelper.getLatitude())
                && !CarTextUtils.isEmptyOrNull(LocationHelper.getLongitude())) {
            req.setLocation(new Location(Double.parseDouble(LocationHelper.getLatitude()),
                    Double.parseDouble(LocationHelper.getLongitude())));
        }

        String provinceStr = LocationUtil2.getPp(context, "");
        String cityStr = LocationUtil2.getPc(context, "");
        String cityIdStr = LocationUtil2.getCityId(context, "");
        String provinceIdStr = LocationUtil2.getProvinceId(context, "");
        AreaInfo2 areaInfo = new AreaInfo2(provinceStr, cityStr);
        if (!CarTextUtils.isEmptyOrNull(cityIdStr))
            areaInfo.setCityId(Integer.parseInt(cityIdStr));
        if (!CarTextUtils.isEmptyOrNull(provinceIdStr))
            areaInfo.setProvinceId(Integer.parseInt(provinceIdStr));
        req.setAreaInfo(areaInfo);

        PriviRaDetailModel priviRaDetailModel = ModelsManager.getInstance().getCurrentCar();
        if (priviRaDetailModel != null) {
            GuideTireVehicle vehicle = new GuideTireVehicle();
            vehicle.setNian(priviRaDetailModel.getNian());
            vehicle.setDisplacement(priviRaDetailModel.getPaiLiang());
            vehicle.setTid(priviRaDetailModel.getTID());
            vehicle.setVehicleId(priviRaDetailModel.getVehicleID());
            req.setVehicleInfo(vehicle);
        }
        // The region flag and Gson serialization follow getShopInfos2, and they must come after
        // every setter so the added fields end up in the JSON.
        req.setPositionMatchRegion(CityLocationUtil.isDefaultLocation(context));
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(req));

        RetrofitManager.getInstance(12)
                .createService(TireInfoService.class)
                .getDefaultShop(requestBody)

                .compose(ObservableTransformers.bindBaseFragment(fragment))
                .subscribe(observer);
    }

    @Override
    public void getTireAdapterStatus2(BaseRxFragment fragment, boolean isTirePick, String pid,
                                      String vehicleId, PriviRaDetailModel priviRaDetailModel,
                                      MaybeObserver<Response<Boolean>> observer) {
        if (fragment == null)
            return;

        // Only one of these two ids receives pid, chosen by isTirePick, and the other stays null.
        // For example, isTirePick true with pid "T1" gives tirePid "T1" and wheelPid null.
        String tirePid = null;
        String wheelPid = null;

        if (isTirePick) {
            tirePid = pid;
        } else {
            wheelPid = pid;
        }
        // A vehicle object is always created, and it goes out with no fields set when
        // priviRaDetailModel is null. This method uses the car passed in, not ModelsManager's
        // current car.
        GuideTireVehicle vehicle = new GuideTireVehicle();
        if (priviRaDetailModel != null) {
            vehicle.setNian(priviRaDetailModel.getNian());
            vehicle.setDisplacement(priviRaDetailModel.getPaiLiang());
            vehicle.setTid(priviRaDetailModel.getTID());
            vehicle.setVehicleId(priviRaDetailModel.getVehicleID());
        }
        // The constructor takes vehicleId, wheelPid, tirePid and vehicle in that order, and
        // vehicleId is sent separately from the vehicle's own id.
        TireDetailAdapterReq req = new TireDetailAdapterReq(CarTextUtils.emptyIfBlank(vehicleId), wheelPid, tirePid, vehicle);
        RequestBody body = JsonUtils.toRequestBody(req);

        RetrofitManager.getInstance(12)
                .createService(TireInfoService.class)
                .getTireAdapterStatus(body)

                .compose(RxTransformers.fragmentLifecycle(fragment))
                .subscribe(observer);

    }

    @Override
    public void getDetailQuestionnaire2(BaseRxFragment fragment,
                                        MaybeObserver<Response<TireQuestionnaireData>> observer) {

        // No request data is sent, and the fragment serves only for lifecycle binding.
        RetrofitManager.getInstance(12)
                .createService(TireInfoService.class)
                .getDetailQuestionnaire()

                .compose(ObservableTransformers.bindBaseFragment(fragment))
                .subscribe(observer);

    }

    @Override
    public void getDiscountInfo2(BaseRxFragment fragment, String pid,
                                 MaybeObserver<Discount> observer) {
        if (fragment == null)
            return;

        // pid goes to the service as given, with no blank handling.
        RetrofitManager.getInstance(1)
                .createService(TireInfoService.class)
                .getDiscountInfo(pid)

                .compose(RxTransformers.fragmentLifecycle(fragment))
                .subscribe(observer);

    }

    /**
     * 查询优惠券领取状态; the result goes to the observer as a BaseBean.
     */
    public void getCouponStatus(BaseRxFragment fragment, String userId, String carId, String couponId,
                                MaybeObserver<BaseBean> observer) {
        // This method is not declared in QuestionnaireApi, so callers need a CouponReceiver
        // reference to reach it. A null fragment skips the call, and the three ids each pass
        // through emptyIfBlank.
        if (fragment == null)
            return;

        RetrofitManager.getInstance(1)
                .createService(TireInfoService.class)
                .getCouponStatus(CarTextUtils.emptyIfBlank(userId), CarTextUtils.emptyIfBlank(carId),
                        CarTextUtils.emptyIfBlank(couponId))

                .compose(RxTransformers.fragmentLifecycle(fragment))
                .subscribe(observer);
    }

    @Override
    public void getCouponDataForDialog(BaseRxV4DialogFragment fragment, String channel, String ruleGuid,
                                       MaybeObserver<BaseBean> observer) {
        if (fragment == null)
            return;

        HashMap<String, String> map = new HashMap<>();
        // The request map holds the single key GetRuleGUID built from ruleGuid.
        map.put("GetRuleGUID", CarTextUtils.emptyIfBlank(ruleGuid));

        // dialogFragmentLifecycle binds the stream to the dialog's lifecycle, which is why this
        // method takes a BaseRxV4DialogFragment. getOneCouponData3 sends the same map through a
        // regular fragment.
        RetrofitManager.getInstance(1)
                .createService(TireInfoService.class)
                .getOneCouponData(map)

                .compose(RxTransformers.dialogFragmentLifecycle(fragment))
                .subscribe(observer);

    }

    @Override
    public void getCommentStatistic(BaseRxFragment fragment, String pid, String shopId,
                                    MaybeObserver<TireCommentData> observer) {
        if (fragment == null)
            return;

        // pid and shopId reach the service unchanged.
        RetrofitManager.getInstance(1)
                .createService(TireInfoService.class)
                .selectCommentStatistic(pid, shopId)

                .compose(RxTransformers.fragmentLifecycle(fragment))
                .subscribe(observer);

    }

    @Override
    public void getInstallEstimatedTime2(BaseRxFragment fragment, String wid, String shopId,
                                         MaybeObserver<Response<InstallEstimatedTimeData>> observer) {
        if (fragment == null)
            return;
        // The location and area steps match getDefaultShop2: coordinates are set only when
        // LocationHelper has both values, and area ids only when they are stored.
        TireArrivedTagReg arrivedTagReg = new TireArrivedTagReg();
        if (!CarTextUtils.isEmptyOrNull(LocationHelper.getLatitude())
                && !CarTextUtils.isEmptyOrNull(LocationHelper.getLongitude())) {
            arrivedTagReg.setLocation(new Location(Double.parseDouble(LocationHelper.getLatitude()),
                    Double.parseDouble(LocationHelper.getLongitude())));
        }
        String provinceStr = LocationUtil2.getPp(context, "");
        String cityStr = LocationUtil2.getPc(context, "");
        String cityIdStr = LocationUtil2.getCityId(context, "");
        String provinceIdStr = LocationUtil2.getProvinceId(context, "");
        AreaInfo2 areaInfo = new AreaInfo2(provinceStr, cityStr);
        if (!CarTextUtils.isEmptyOrNull(cityIdStr))
            areaInfo.setCityId(Integer.parseInt(cityIdStr));
        if (!CarTextUtils.isEmptyOrNull(provinceIdStr))
            areaInfo.setProvinceId(Integer.parseInt(provinceIdStr));
        arrivedTagReg.setAreaInfo(areaInfo);
        // shopId is converted with parseIntegerSafe rather than Integer.parseInt, and the wid
        // argument becomes the request's pid.
        arrivedTagReg.setShopId(CarTextUtils.parseIntegerSafe(shopId));
        arrivedTagReg.setPid(wid);

        RequestBody requestBody = JsonUtils.toRequestBody(arrivedTagReg);

        RetrofitManager.getInstance(12)
                .createService(TireInfoService.class)
                .getInstallEstimatedTime(requestBody)

                .compose(RxTransformers.fragmentLifecycle(fragment))
                .subscribe(observer);

    }

    @Override
    public void insertProductBrowseRecord2(BaseRxFragment fragment, String pid, String source,
                                           String json, MaybeObserver<BaseBean> observer) {
        if (fragment == null)
            return;

        // Only source and json go through emptyIfBlank, while pid is passed as given.
        RetrofitManager.getInstance(1)
                .createService(TireInfoService.class)
                .insertProductBrowseRecord(pid, CarTextUtils.emptyIfBlank(source), CarTextUtils.emptyIfBlank(json))

                .compose(RxTransformers.fragmentLifecycle(fragment))
                .subscribe(observer);
    }

    @Override
    public void getActivitySimpleRule2(BaseRxFragment fragment, String activityId,
                                       MaybeObserver<RuleInfoData> observer) {
        // An empty or null activityId also ends the call, checked with TextUtils.isEmpty here
        // rather than CarTextUtils.
        if (fragment == null || TextUtils.isEmpty(activityId))
            return;

        RetrofitManager.getInstance(1)
                .createService(TireInfoService.class)
                .getActivitySimpleRule(activityId)

                .compose(RxTransformers.fragmentLifecycle(fragment))
                .subscribe(observer);

    }

    @Override
    public void getShowFloatLayer2(BaseRxFragment fragment, ShowFloatLayerReq req,
                                   MaybeObserver<Response<ShowFloatLayerData>> observer) {
        // Only req is required. The body gets area info but no coordinates or vehicle, unlike
        // getShopInfos2.
        if (req == null)
            return;
        String provinceStr = LocationUtil2.getPp(context, "");
        String cityStr = LocationUtil2.getPc(context, "");
        String cityIdStr = LocationUtil2.getCityId(context, "");
        String provinceIdStr = LocationUtil2.getProvinceId(context, "");
        AreaInfo2 areaInfo = new AreaInfo2(provinceStr, cityStr);
        if (!CarTextUtils.isEmptyOrNull(cityIdStr))
            areaInfo.setCityId(Integer.parseInt(cityIdStr));
        if (!CarTextUtils.isEmptyOrNull(provinceIdStr))
            areaInfo.setProvinceId(Integer.parseInt(provinceIdStr));
        req.setAreaInfo(areaInfo);

        RequestBody body = JsonUtils.toRequestBody(req);

        RetrofitManager.getInstance(12)
                .createService(TireInfoService.class)
                .getShowFloatLayer(body)

                .compose(ObservableTransformers.bindBaseFragment(fragment))
                .subscribe(observer);

    }

    @Override
    public void getProductAdWordInfo2(BaseRxFragment fragment, String pid,
                                      MaybeObserver<ProductAdWordData> observer) {
        if (fragment == null)
            return;

        RetrofitManager.getInstance(1)
                .createService(TireInfoService.class)
                .getProductAdWordInfo(pid)

                .compose(RxTransformers.fragmentLifecycle(fragment))
                .subscribe(observer);
    }

    @Override
    public void getTireProductDeliveredPrice2(BaseRxFragment base, String pid,
                                              String sid, String promotionType, int priceBuyType,
                                              MaybeObserver<Response<TireDeliveredPriceData>> observer) {
        if (base == null)
            return;
        // base takes the fragment's role, and sid is stored as the request's activity id.
        TakePriceReg mTakePriceReg = new TakePriceReg();
        mTakePriceReg.setPid(CarTextUtils.emptyIfBlank(pid));
        mTakePriceReg.setActivityId(CarTextUtils.emptyIfBlank(sid));
        // promotionType must be numeric text, and null or empty falls back to "0". For example,
        // "3" sets 3, null sets 0, and "abc" throws NumberFormatException.
        mTakePriceReg.setPromotionType(Integer.parseInt(CarTextUtils.isEmptyOrNull(promotionType) ? "0" : promotionType));
        mTakePriceReg.setPriceBuyType(priceBuyType);
        RequestBody body = JsonUtils.toRequestBody(mTakePriceReg);

        RetrofitManager.getInstance(12)
                .createService(TireInfoService.class)
                .getTireProductDeliveredPrice(body)

                .compose(ObservableTransformers.bindBaseFragment(base))
                .subscribe(observer);
    }

    @Override
    public void submitTireQuestionnaire3(BaseRxFragment fragment, TireQuestionReg req,
                                         MaybeObserver<Response<String>> observer) {
        if (req == null)
            return;
        // The caller's req is sent as built, and the fragment serves only for binding.
        RetrofitManager.getInstance(12)
                .createService(TireInfoService.class)
                .submitTireQuestionnaire(JsonUtils.toRequestBody(req))

                .compose(ObservableTransformers.bindBaseFragment(fragment))
                .subscribe(observer);

    }

    @Override
    public void getTireFlagShip2(BaseRxFragment fragment, String pid, String shopId,
                                 MaybeObserver<FlagshopBrandData> observer) {
        if (fragment == null)
            return;

        // pid and shopId are passed through as given.
        RetrofitManager.getInstance(1)
                .createService(TireInfoService.class)
                .getTireFlagShip(pid, shopId)

                .compose(RxTransformers.fragmentLifecycle(fragment))
                .subscribe(observer);
    }

    @Override
    public void getTireDetail2(BaseRxFragment fragment, TireDetailReq req,
                               MaybeObserver<Response<TireDetailData>> observer) {
        // Area info and, when a current car exists, vehicle info are written onto the caller's
        // req. No coordinates or region flag are set here.
        if (fragment == null || req == null)
            return;

        String provinceStr = LocationUtil2.getPp(context, "");
        String cityStr = LocationUtil2.getPc(context, "");
        String cityIdStr = LocationUtil2.getCityId(context, "");
        String provinceIdStr = LocationUtil2.getProvinceId(context, "");
        AreaInfo2 areaInfo = new AreaInfo2(provinceStr, cityStr);
        if (!CarTextUtils.isEmptyOrNull(cityIdStr))
            areaInfo.setCityId(Integer.parseInt(cityIdStr));
        if (!CarTextUtils.isEmptyOrNull(provinceIdStr))
            areaInfo.setProvinceId(Integer.parseInt(provinceIdStr));
        req.setAreaInfo(areaInfo);

        PriviRaDetailModel priviRaDetailModel = ModelsManager.getInstance().getCurrentCar();
        if (priviRaDetailModel != null) {
            GuideTireVehicle vehicle = new GuideTireVehicle();
            vehicle.setNian(priviRaDetailModel.getNian());
            vehicle.setDisplacement(priviRaDetailModel.getPaiLiang());
            vehicle.setTid(priviRaDetailModel.getTID());
            vehicle.setVehicleId(priviRaDetailModel.getVehicleID());
            req.setVehicleInfo(vehicle);
        }
        // Serialization follows both setters so the added area and vehicle fields are included.
        RequestBody body = JsonUtils.toRequestBody(req);

        RetrofitManager.getInstance(12)
                .createService(TireInfoService.class)
                .getTireDetail(body)

                .compose(ObservableTransformers.bindBaseFragment(fragment))
                .subscribe(observer);

    }

    @Override
    public void postRecommendTires2(BaseRxFragment fragment, RecommendTireReq req,
                                    MaybeObserver<Response<RecommendTireData>> observer) {
        if (fragment == null)
            return;

        // req is serialized exactly as passed, with no location, area or vehicle additions.
        RequestBody body = JsonUtils.toRequestBody(req);
        RetrofitManager.getInstance(12)
                .createService(TireInfoService.class)
                .postRecommendTires(body)

                .compose(RxTransformers.fragmentLifecycle(fragment))
                .subscribe(observer);

    }

    @Override
    public void getOneCouponData3(BaseRxFragment fragment, String channel, String ruleGuid,
                                  MaybeObserver<BaseBean> observer) {
        if (fragment == null)
            return;

        // This builds the same single-key map as getCouponDataForDialog, and only the lifecycle
        // transformer differs.
        HashMap<String, String> map = new HashMap<>();
        map.put("GetRuleGUID", CarTextUtils.emptyIfBlank(ruleGuid));

        RetrofitManager.getInstance(1)
                .createService(TireInfoService.class)
                .getOneCouponData(map)

                .compose(RxTransformers.fragmentLifecycle(fragment))
                .subscribe(observer);

    }

}
