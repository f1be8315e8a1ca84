/*
 * Builds and sends the tire-selection requests through a TireListService or TireInfoService from
 * RetrofitManager, then hands each result to the caller's MaybeObserver or returns it as a Maybe.
 * Location and user values come from two places. The router and list requests use the
 * TireChooseBase fields (province, city, cityId, provinceId, phone), which are read once at
 * construction. The filter, AB-test, deposit and PK requests read LocationUtil2 again on every
 * call. Most calls send a JSON body built with Gson, JsonUtils or a hand-built JSONObject; the
 * router, kefu and one-coupon calls send a string map instead. Methods given an activity compose
 * bindToActivity, and the rest compose scheduleTransformer.
 */
package cn.DorteMex.Activity.TirChoose.api;

import android.content.Context;
import android.text.TextUtils;

import cn.DorteMex.Activity.Base.BaseCommonActivity;
import cn.DorteMex.Activity.TirChoose.entity.FifthVehiclePeltaVikDetail;
import cn.DorteMex.Activity.TirChoose.entity.OptionPeltaVikData;
import cn.DorteMex.Activity.TirChoose.entity.TidReg;
import cn.DorteMex.Activity.TirChoose.entity.TirePkData;
import cn.DorteMex.Activity.TirChoose.entity.TirePkReq;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.home.AreaInfo2;
import cn.DorteMex.domain.tire.FastFilterType;
import cn.DorteMex.domain.tire.GuideTireRouterReq;
import cn.DorteMex.domain.tire.GuideTireVehicle;
import cn.DorteMex.domain.tire.TireAdapterReq;
import cn.DorteMex.domain.tire.TireFilterReq;
import cn.DorteMex.domain.tire.TireListBannerReq;
import cn.DorteMex.domain.tire.TireReqParams;
import cn.DorteMex.domain.tireInfo.CouponRule;
import cn.DorteMex.domain.tireInfo.TireQuestionReg;
import cn.DorteMex.domain.tireInfo.TireQuestionnaireData;
import cn.DorteMex.domain.tireList.BarTipData;
import cn.DorteMex.domain.tireList.FifthVehiclePeltaVikData;
import cn.DorteMex.domain.tireList.GuideTireEntryData;
import cn.DorteMex.domain.tireList.ListBarTipReq;
import cn.DorteMex.domain.tireList.TireAbTestGuide;
import cn.DorteMex.domain.tireList.TireAdaptationData;
import cn.DorteMex.domain.tireList.TireBrandData;
import cn.DorteMex.domain.tireList.TireDepositInfo;
import cn.DorteMex.domain.tireList.TireDepositReq;
import cn.DorteMex.domain.tireList.TireListBannersData;
import cn.DorteMex.domain.tireList.TireListKefuData;
import cn.DorteMex.domain.tireList.TireProductData;
import cn.DorteMex.domain.tireList.TireRouteData;
import cn.DorteMex.location.LocationUtil2;
import cn.DorteMex.util.NetworkUtil;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.RxTransformers;
import cn.DorteMex.util.ObservableTransformers;

import com.android.tuhukefu.utils.JsonUtils;
import com.google.gson.Gson;
import com.dortemex.android.models.ModelsManager;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;

import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.common.service.TireInfoService;
import net.tsz.afinal.common.service.TireListService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each method creates a fresh service from RetrofitManager and keeps no state between calls beyond
 * the inherited fields. A long-lived instance therefore keeps sending, in the router and list
 * requests, the location it saw when it was created.
 */
public class ExactPeltaVikRequest extends TireChooseBase implements TireChooseApi {

    /**
     * The base constructor reads location and user values right away, so creating this object
     * performs those reads.
     */
    public ExactPeltaVikRequest(Context context) {
        super(context);
    }


    /**
     * The service call takes no parameters, and the observer is subscribed as soon as the method
     * runs.
     */
    @Override
    public void getOptionalTireSizes(MaybeObserver<Response<OptionPeltaVikData>> observer) {
        RetrofitManager.getInstance(12).createService(TireListService.class)
                .getOptionalTireSizes()
                .compose(RxTransformers.scheduleTransformer())
                .subscribe(observer);
    }

    @Override
    public void getExactPeltaVik(String tid, String optionalSize, MaybeObserver<Response<FifthVehiclePeltaVikData>> observer) {
        // A null or empty tid returns before anything is built or subscribed. The observer then
        // gets no callback at all, not even onSubscribe.
        if (TextUtils.isEmpty(tid)) {
            return;
        }
        TidReg reg = new TidReg();
        reg.setTid(tid);
        reg.setOptionalSize(optionalSize);
        FifthVehiclePeltaVikDetail detail = new FifthVehiclePeltaVikDetail();
        detail.setFifthVehiclePeltaVikDetail(reg);
        // The tid and optional size go out nested inside the FifthVehiclePeltaVikDetail wrapper,
        // not at the top level of the body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(detail));
        RetrofitManager.getInstance(12).createService(TireListService.class)
                .getExactPeltaVik(body)
                .compose(RxTransformers.scheduleTransformer())
                .subscribe(observer);
    }

    /**
     * Uses the getInstance(1) service with a string map, and the observer receives the bare
     * TireListKefuData rather than a Response wrapper.
     */
    @Override
    public void getTireListKefuInfo(BaseCommonActivity activity, String pid, String rim, MaybeObserver<TireListKefuData> observer) {
        HashMap<String, String> params = new HashMap<>();
        params.put("pid", CarTextUtils.emptyIfBlank(pid));
        params.put("rim", CarTextUtils.emptyIfBlank(rim));

        RetrofitManager.getInstance(1)
                .createService(TireListService.class)
                .getTireListKefuInfo(params)
                .compose(ObservableTransformers.bindToActivity(activity))
                .subscribe(observer);
    }

    @Override
    public void getListBarTip(BaseCommonActivity activity, ListBarTipReq barTipReq, MaybeObserver<Response<BarTipData>> observer) {
        // A null request returns without subscribing, so the observer is never called. Otherwise
        // the request object is serialized by Gson exactly as given, with no location or vehicle
        // added.
        if (barTipReq == null) {
            return;
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(barTipReq));

        RetrofitManager.getInstance(12)
                .createService(TireListService.class)
                .getListBarTip(body)
                .compose(ObservableTransformers.bindToActivity(activity))
                .subscribe(observer);
    }

    @Override
    public void getTireFilterItem(BaseCommonActivity activity, TireFilterReq filterReq, MaybeObserver<Response<TireBrandData>> observer) {
        if (filterReq == null)
            return;

        // The local names do not match TireChooseBase. Here provinceId holds the getPp value,
        // which the base stores as province, and provinceCode holds getProvinceId. All four values
        // are read fresh from LocationUtil2 on this call, not taken from the base fields.
        String provinceId = LocationUtil2.getPp(context, "");
        String city = LocationUtil2.getPc(context, "");
        String cityId = LocationUtil2.getCityId(context, "");
        String provinceCode = LocationUtil2.getProvinceId(context, "");

        AreaInfo2 areaInfo2 = new AreaInfo2(provinceId, city);
        // Empty or null ids are skipped, so the matching setter is never called. A non-empty id
        // must be digits, because Integer.parseInt throws NumberFormatException on other text.
        if (!CarTextUtils.isEmptyOrNull(cityId))
            areaInfo2.setCityId(Integer.parseInt(cityId));
        if (!CarTextUtils.isEmptyOrNull(provinceCode))
            areaInfo2.setProvinceId(Integer.parseInt(provinceCode));

        // The caller's filterReq is modified in place. Its area info is replaced before
        // serialization, so a reused request object carries the latest location.
        filterReq.setAreaInfo(areaInfo2);

        RetrofitManager.getInstance(12)
                .createService(TireListService.class)
                .getTireFilterItem(JsonUtils.toRequestBody(filterReq))
                .compose(ObservableTransformers.bindToActivity(activity))
                .subscribe(observer);
    }

    /**
     * The request object is forwarded unchanged, with no location or vehicle filled in, unlike the
     * filter request above.
     */
    @Override
    public void getTireBanners(BaseCommonActivity activity, TireListBannerReq tireReq, MaybeObserver<Response<TireListBannersData>> observer) {
        RetrofitManager.getInstance(12).createService(TireListService.class)
                .getTireBanners(JsonUtils.toRequestBody(tireReq))
                .compose(ObservableTransformers.bindToActivity(activity))
                .subscribe(observer);
    }

    @Override
    public void getTireListData(BaseCommonActivity baseCommonActivity, TireReqParams params, MaybeObserver<Response<TireProductData>> observer) {
        // A null params returns without subscribing, leaving the observer uncalled.
        if (params == null) return;

        // The body is built by hand with org.json as nested objects: filter, vehicle, abTest,
        // areaInfo and tireListTrack, plus top-level paging, ordering and sorting fields.
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject filterObject = new JSONObject();
            filterObject.put("brandName", CarTextUtils.emptyIfBlank(params.getBrand()));
            filterObject.put("tirePattern", CarTextUtils.emptyIfBlank(params.getTirePattern()));
            filterObject.put("tireRof", CarTextUtils.emptyIfBlank(params.getTireRof()));
            filterObject.put("tireSpeedRating", CarTextUtils.emptyIfBlank(params.getSpeedRating()));
            filterObject.put("minPrice", CarTextUtils.emptyIfBlank(params.getPriceLow()));
            filterObject.put("maxPrice", CarTextUtils.emptyIfBlank(params.getPriceHigh()));
            filterObject.put("tireSeason", CarTextUtils.emptyIfBlank(params.getTireSeason()));
            filterObject.put("tireTag", CarTextUtils.emptyIfBlank(params.getTireTagService()));
            filterObject.put("tireLoadIndex", CarTextUtils.emptyIfBlank(params.getTireLoadIndex()));
            filterObject.put("tireProperty", CarTextUtils.emptyIfBlank(params.getTireProperty()));
            // This flag is written as the boolean itself, while the string fields around it all
            // pass through emptyIfBlank first.
            filterObject.put("isFilterAvailableCoupon", params.isFilterAvailableCoupon());
            filterObject.put("couponGuid", CarTextUtils.emptyIfBlank(params.getCouponGuid()));

            // Exactly one of specialPeltaVik or peltaVik is sent, chosen by the flag. The router,
            // adaptation and AB-test requests split the size the same way.
            if (params.isSpecialPeltaVik()) {
                filterObject.put("specialPeltaVik", CarTextUtils.emptyIfBlank(params.getPeltaVik()));
            } else {
                filterObject.put("peltaVik", CarTextUtils.emptyIfBlank(params.getPeltaVik()));
            }
            // Null entries are skipped and only chooseId is copied from each entry. For example,
            // types [A, null, B] give [{chooseId:A},{chooseId:B}]. A null or empty list still
            // writes chooseTypes as an empty array, so the key is always present.
            JSONArray jsonArray = new JSONArray();
            List<FastFilterType> filterTypes = params.getChooseTypes();
            if (filterTypes != null && !filterTypes.isEmpty()) {
                for (FastFilterType type : filterTypes) {
                    if (type != null) {
                        JSONObject object = new JSONObject();
                        object.put("chooseId", CarTextUtils.emptyIfBlank(type.getChooseId()));
                        jsonArray.put(object);
                    }
                }
            }
            filterObject.put("chooseTypes", jsonArray);
            filterObject.put("originalBrand", CarTextUtils.emptyIfBlank(params.getOriginalBrand()));
            filterObject.put("originalTire", CarTextUtils.emptyIfBlank(params.getOriginalTire()));

            jsonObject.putOpt("filter", filterObject);
            // pageIndex comes from getRequestPage. Paging is driven entirely by that value on
            // params.
            jsonObject.put("orderType", params.getOrderType());
            jsonObject.put("orderChannel", CarTextUtils.emptyIfBlank(params.getOrderChannel()));
            jsonObject.put("pageIndex", params.getRequestPage());
            jsonObject.put("sceneChannel", CarTextUtils.emptyIfBlank(params.getSceneChannel()));

            JSONObject object = new JSONObject();
            // All five vehicle keys are always written, even when the value is blank. displacement
            // is filled from getPaiLiang.
            object.put("vehicleId", CarTextUtils.emptyIfBlank(params.getVehicleId()));
            object.put("displacement", CarTextUtils.emptyIfBlank(params.getPaiLiang()));
            object.put("nian", CarTextUtils.emptyIfBlank(params.getNian()));
            object.put("tid", CarTextUtils.emptyIfBlank(params.getTid()));
            object.put("carId", CarTextUtils.emptyIfBlank(params.getCarId()));
            jsonObject.putOpt("vehicle", object);

            // channel, and tireListModelNew under abTest, are fixed values sent with every list
            // request rather than read from params.
            jsonObject.put("channel", "APP");
            jsonObject.put("topSortType", CarTextUtils.emptyIfBlank(params.getTopSortType()));
            jsonObject.put("topSortParameter", CarTextUtils.emptyIfBlank(params.getTopSortParameter()));

            JSONObject object1 = new JSONObject();
            object1.put("tireListModelNew", true);
            jsonObject.putOpt("abTest", object1);

            JSONObject object2 = new JSONObject();
            // The area here comes from the TireChooseBase fields captured at construction, not
            // from LocationUtil2 at call time as in getTireFilterItem. It does not follow location
            // changes made after this object was created.
            object2.put("province", province);
            object2.put("city", city);
            // An empty or null id becomes 0 instead of being left out: cityId "" gives 0 and "21"
            // gives 21. Non-numeric text makes Integer.parseInt throw NumberFormatException, which
            // the JSONException catch does not handle, so the method exits before anything is
            // sent.
            object2.put("cityId", !CarTextUtils.isEmptyOrNull(cityId) ? Integer.parseInt(cityId) : 0);
            object2.put("provinceId", !CarTextUtils.isEmptyOrNull(provinceId) ? Integer.parseInt(provinceId) : 0);
            jsonObject.putOpt("areaInfo", object2);

            JSONObject object3 = new JSONObject();
            object3.put("rankId", CarTextUtils.emptyIfBlank(params.getRankId()));
            jsonObject.putOpt("tireListTrack", object3);

            // putOpt writes nothing when the value is null, so a null originalSetTopType leaves
            // the key out instead of sending a JSON null.
            jsonObject.putOpt("originalSetTopType", params.getOriginalSetTopType());

        } catch (JSONException e) {
            // After a JSONException the trace is printed and the request still goes out with
            // whatever fields were added before the failure.
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RetrofitManager.getInstance(12)
                .createService(TireListService.class)
                .getTireListDataInJava(body)
                .compose(ObservableTransformers.bindToActivity(baseCommonActivity))
                .subscribe(observer);
    }

    @Override
    public Maybe<TireRouteData> observeTireRouterData(String vehicleID, boolean isSpecial, String peltaVik) {
        // Nothing is sent until the caller subscribes to the returned Maybe. This map must stay in
        // step with the one built in getTireRouterData.
        HashMap<String, String> params = new HashMap<>();
        params.put("vehicleId", CarTextUtils.emptyIfBlank(vehicleID));
        if (isSpecial) {
            params.put("specialPeltaVik", CarTextUtils.emptyIfBlank(peltaVik));
        } else {
            params.put("peltaVik", CarTextUtils.emptyIfBlank(peltaVik));
        }

        // phone, province, city and cityId are the base fields loaded at construction. Neither
        // provinceId nor district is sent in the router map.
        params.put("phone", phone);
        params.put("province", province);
        params.put("city", city);
        params.put("cityId", cityId);
        return RetrofitManager.getInstance(1)
                .createService(TireListService.class)
                .getTireRouterData(params)
                .compose(RxTransformers.scheduleTransformer());
    }

    @Override
    public void getTireRouterData(BaseCommonActivity baseCommonActivity, String vehicleID, boolean isSpecial, String peltaVik, MaybeObserver<TireRouteData> observer) {
        // With no network, the unavailable message is shown and the method returns without
        // subscribing, so the observer is not called.
        if (!NetworkUtil.isNetworkAvailable(baseCommonActivity)) {
            NetworkUtil.showNetworkUnavailable(baseCommonActivity);
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("vehicleId", CarTextUtils.emptyIfBlank(vehicleID));
        if (isSpecial) {
            params.put("specialPeltaVik", CarTextUtils.emptyIfBlank(peltaVik));
        } else {
            params.put("peltaVik", CarTextUtils.emptyIfBlank(peltaVik));
        }

        params.put("phone", phone);
        params.put("province", province);
        params.put("city", city);
        params.put("cityId", cityId);
        RetrofitManager.getInstance(1)
                .createService(TireListService.class)
                .getTireRouterData(params)
                .compose(ObservableTransformers.bindToActivity(baseCommonActivity))
                .subscribe(observer);
    }

    @Override
    public void checkTireAdaptation(BaseCommonActivity baseCommonActivity, boolean isSpecial, String peltaVik, PriviRaDetailModel priviRaDetail, MaybeObserver<Response<TireAdaptationData>> observer) {
        TireAdapterReq reqData = new TireAdapterReq();
        // With a null priviRaDetail the vehicle info is left unset and only the size is sent. The
        // vehicle strings pass through emptyIfBlank here, while the AB-test, deposit and PK
        // requests copy them from the model unchanged.
        if (priviRaDetail != null) {
            GuideTireVehicle vehicle = new GuideTireVehicle();
            vehicle.setNian(CarTextUtils.emptyIfBlank(priviRaDetail.getNian()));
            vehicle.setDisplacement(CarTextUtils.emptyIfBlank(priviRaDetail.getPaiLiang()));
            vehicle.setTid(CarTextUtils.emptyIfBlank(priviRaDetail.getTID()));
            vehicle.setVehicleId(CarTextUtils.emptyIfBlank(priviRaDetail.getVehicleID()));
            reqData.setVehicleInfo(vehicle);
        }
        if (isSpecial) {
            reqData.setSpecialPeltaVik(CarTextUtils.emptyIfBlank(peltaVik));
        } else {
            reqData.setPeltaVik(CarTextUtils.emptyIfBlank(peltaVik));
        }
        // Serialized with a fresh Gson instance, the same way as the bar-tip, exact-size, deposit
        // and PK bodies.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(reqData));
        RetrofitManager.getInstance(12).createService(TireListService.class).
                getIsAdaptation(body).compose(ObservableTransformers.bindToActivity(baseCommonActivity)).subscribe(observer);
    }

    @Override
    public void postTireAbTestGuide(String peltaVik, boolean isSpecial, PriviRaDetailModel priviRaDetail, MaybeObserver<Response<TireAbTestGuide>> observer) {
        GuideTireRouterReq requestData = new GuideTireRouterReq();
        // This request type takes the special size through setSpecialSize, not a
        // setSpecialPeltaVik setter as the adaptation request does.
        if (isSpecial) {
            requestData.setSpecialSize(CarTextUtils.emptyIfBlank(peltaVik));
        } else {
            requestData.setPeltaVik(CarTextUtils.emptyIfBlank(peltaVik));
        }

        if (priviRaDetail != null) {
            GuideTireVehicle vehicle = new GuideTireVehicle();
            vehicle.setDisplacement(priviRaDetail.getPaiLiang());
            vehicle.setNian(priviRaDetail.getNian());
            vehicle.setTid(priviRaDetail.getTID());
            vehicle.setVehicleId(priviRaDetail.getVehicleID());

            requestData.setVehicle(vehicle);
        }

        // Location is read fresh from LocationUtil2. The two AB-test methods are the only ones
        // that also send the district name through the five-argument AreaInfo2 constructor. Their
        // ids go through parseIntegerSafe, not through the empty check and Integer.parseInt used
        // elsewhere.
        String provinceId = LocationUtil2.getPp(context, "");
        String cityName = LocationUtil2.getPc(context, "");
        String cityId = LocationUtil2.getCityId(context, "");
        String provinceCode = LocationUtil2.getProvinceId(context, "");
        String districtName = LocationUtil2.getPd(context, "");

        AreaInfo2 areaInfo2 = new AreaInfo2(provinceId, CarTextUtils.parseIntegerSafe(provinceCode), cityName, CarTextUtils.parseIntegerSafe(cityId), districtName);
        requestData.setAreaInfo(areaInfo2);

        RetrofitManager.getInstance(12)
                .createService(TireListService.class)
                .postTireAbTestGuide(JsonUtils.toRequestBody(requestData))
                .compose(RxTransformers.scheduleTransformer())
                .subscribe(observer);
    }

    @Override
    public Maybe<Response<TireAbTestGuide>> observeTireAbTestGuide(String peltaVik, boolean isSpecial, PriviRaDetailModel priviRaDetail) {
        // Repeats postTireAbTestGuide's body construction line for line. A field added to one must
        // be added to the other, or the two requests will differ.
        GuideTireRouterReq requestData = new GuideTireRouterReq();
        if (isSpecial) {
            requestData.setSpecialSize(CarTextUtils.emptyIfBlank(peltaVik));
        } else {
            requestData.setPeltaVik(CarTextUtils.emptyIfBlank(peltaVik));
        }

        if (priviRaDetail != null) {
            GuideTireVehicle vehicle = new GuideTireVehicle();
            vehicle.setDisplacement(priviRaDetail.getPaiLiang());
            vehicle.setNian(priviRaDetail.getNian());
            vehicle.setTid(priviRaDetail.getTID());
            vehicle.setVehicleId(priviRaDetail.getVehicleID());

            requestData.setVehicle(vehicle);
        }

        String provinceId = LocationUtil2.getPp(context, "");
        String cityName = LocationUtil2.getPc(context, "");
        String cityId = LocationUtil2.getCityId(context, "");
        String provinceCode = LocationUtil2.getProvinceId(context, "");
        String districtName = LocationUtil2.getPd(context, "");

        AreaInfo2 areaInfo2 = new AreaInfo2(provinceId, CarTextUtils.parseIntegerSafe(provinceCode), cityName, CarTextUtils.parseIntegerSafe(cityId), districtName);
        requestData.setAreaInfo(areaInfo2);

        return RetrofitManager.getInstance(12)
                .createService(TireListService.class)
                .postTireAbTestGuide(JsonUtils.toRequestBody(requestData))
                .compose(RxTransformers.scheduleTransformer());
    }

    @Override
    public void getListQuestionnaire(BaseCommonActivity baseCommonActivity, MaybeObserver<Response<TireQuestionnaireData>> observer) {
        // TireInfoService is used here and by submitTireQuestionnaire and getCouponRule; every
        // other request goes through TireListService.
        RetrofitManager.getInstance(12).createService(TireInfoService.class)
                .getListQuestionnaire()
                .compose(ObservableTransformers.bindToActivity(baseCommonActivity))
                .subscribe(observer);
    }

    @Override
    public void submitTireQuestionnaire(BaseCommonActivity baseCommonActivity, TireQuestionReg tireQuestionReg, MaybeObserver<Response<String>> observer) {
        // A null questionnaire returns without subscribing, so the observer is never called.
        if (tireQuestionReg == null) return;
        RetrofitManager.getInstance(12).createService(TireInfoService.class)
                .submitTireQuestionnaire(JsonUtils.toRequestBody(tireQuestionReg))
                .compose(ObservableTransformers.bindToActivity(baseCommonActivity))
                .subscribe(observer);
    }

    @Override
    public void getCouponRule(BaseCommonActivity baseCommonActivity, String ruleGuid, MaybeObserver<Response<CouponRule>> observer) {
        // ruleGuid is passed straight to the service, without the emptyIfBlank step that
        // getOneCouponData applies.
        RetrofitManager.getInstance(12).createService(TireInfoService.class)
                .getCouponRule(ruleGuid)
                .compose(ObservableTransformers.bindToActivity(baseCommonActivity))
                .subscribe(observer);
    }

    @Override
    public void getOneCouponData(BaseCommonActivity baseCommonActivity, String ruleGuid, MaybeObserver<BaseBean> observer) {
        // The GUID goes out under the key GetRuleGUID in a string map to the getInstance(1)
        // service, and the observer receives a bare BaseBean.
        HashMap<String, String> params = new HashMap<>();
        params.put("GetRuleGUID", CarTextUtils.emptyIfBlank(ruleGuid));

        RetrofitManager.getInstance(1)
                .createService(TireListService.class)
                .getOneCouponData(params)
                .compose(ObservableTransformers.bindToActivity(baseCommonActivity))
                .subscribe(observer);
    }

    @Override
    public void getTireDepositInfo(BaseCommonActivity activity, MaybeObserver<Response<TireDepositInfo>> observer) {
        TireDepositReq depositReq = new TireDepositReq();

        // Location is read fresh from LocationUtil2. The vehicle comes from ModelsManager's
        // current car rather than from an argument.
        String pp = LocationUtil2.getPp(context, "");
        String pc = LocationUtil2.getPc(context, "");
        String cityId = LocationUtil2.getCityId(context, "");
        String provinceId = LocationUtil2.getProvinceId(context, "");

        AreaInfo2 areaInfo2 = new AreaInfo2(pp, pc);

        if (!CarTextUtils.isEmptyOrNull(cityId))
            areaInfo2.setCityId(Integer.parseInt(cityId));

        if (!CarTextUtils.isEmptyOrNull(provinceId))
            areaInfo2.setProvinceId(Integer.parseInt(provinceId));

        depositReq.setAreaInfo(areaInfo2);
        PriviRaDetailModel carInfo = ModelsManager.getInstance().getCurrentCar();
        // Without a current car, the vehicle info is left unset and only the area is sent.
        if (carInfo != null) {
            GuideTireVehicle vehicle = new GuideTireVehicle();
            vehicle.setDisplacement(carInfo.getPaiLiang());
            vehicle.setNian(carInfo.getNian());
            vehicle.setTid(carInfo.getTID());
            vehicle.setVehicleId(carInfo.getVehicleID());
            depositReq.setVehicleInfo(vehicle);
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(depositReq));

        RetrofitManager.getInstance(12).createService(TireListService.class)
                .getTireDepositInfo(body)
                .compose(ObservableTransformers.bindToActivity(activity))
                .subscribe(observer);
    }

    @Override
    public void getExactPeltaVikForActivity(BaseCommonActivity baseCommonActivity, String tid, String optionalSize, MaybeObserver<Response<FifthVehiclePeltaVikData>> observer) {
        // Same body as getExactPeltaVik. An empty tid sends nothing and the observer is never
        // called.
        if (TextUtils.isEmpty(tid)) {
            return;
        }
        TidReg reg = new TidReg();
        reg.setTid(tid);
        reg.setOptionalSize(optionalSize);
        FifthVehiclePeltaVikDetail detail = new FifthVehiclePeltaVikDetail();
        detail.setFifthVehiclePeltaVikDetail(reg);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(detail));

        RetrofitManager.getInstance(12).createService(TireListService.class)
                .getExactPeltaVik(body)
                .compose(ObservableTransformers.bindToActivity(baseCommonActivity))
                .subscribe(observer);
    }

    @Override
    public void getTirePkInfo(TirePkReq pkReq, MaybeObserver<Response<TirePkData>> observer) {
        // A null request returns without subscribing, so the observer is never called.
        if (pkReq == null) return;
        // The caller's pkReq is modified. vehicleInfo is overwritten only when a current car
        // exists; otherwise any vehicle already on it is kept. areaInfo is always replaced with
        // the location read on this call.
        PriviRaDetailModel currentCar = ModelsManager.getInstance().getCurrentCar();
        if (currentCar != null) {
            GuideTireVehicle vehicle = new GuideTireVehicle();
            vehicle.setDisplacement(currentCar.getPaiLiang());
            vehicle.setNian(currentCar.getNian());
            vehicle.setTid(currentCar.getTID());
            vehicle.setVehicleId(currentCar.getVehicleID());
            pkReq.setVehicleInfo(vehicle);
        }
        String pp = LocationUtil2.getPp(context, "");
        String pc = LocationUtil2.getPc(context, "");
        String cityId = LocationUtil2.getCityId(context, "");
        String provinceId = LocationUtil2.getProvinceId(context, "");

        AreaInfo2 areaInfo2 = new AreaInfo2(pp, pc);

        if (!CarTextUtils.isEmptyOrNull(cityId))
            areaInfo2.setCityId(Integer.parseInt(cityId));

        if (!CarTextUtils.isEmptyOrNull(provinceId))
            areaInfo2.setProvinceId(Integer.parseInt(provinceId));

        pkReq.setAreaInfo(areaInfo2);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(pkReq));
        // No activity is involved here, so the call composes scheduleTransformer, as
        // getExactPeltaVik and the AB-test requests do.
        RetrofitManager.getInstance(12)
                .createService(TireListService.class)
                .getTirePkInfo(body)
                .compose(RxTransformers.scheduleTransformer())
                .subscribe(observer);
    }

    @Override
    public void getGuideRouter(BaseCommonActivity activity , GuideTireRouterReq req, MaybeObserver<Response<GuideTireEntryData>> observer) {
        // req is forwarded as it is. Unlike the AB-test and PK requests, no vehicle or area is
        // filled in.
        RetrofitManager.getInstance(12)
                .createService(TireListService.class)
                .getGuideRouter(JsonUtils.toRequestBody(req))
                .compose(ObservableTransformers.bindToActivity(activity))
                .subscribe(observer);
    }
}
