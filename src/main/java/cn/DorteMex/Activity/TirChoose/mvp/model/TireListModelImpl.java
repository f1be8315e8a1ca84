/*
 * Implements the tire-list calls by building request parameters and sending them through Retrofit
 * TireListService endpoints. Map requests and the parameterless promotion call use RetrofitManager
 * instance 1, while calls with a JSON RequestBody use instance 12. Location and account values
 * come from the fields filled when the model is constructed. Calls that take a flag use it to send
 * the size either as a special size or as a normal one. Most calls hand the Maybe to
 * ApiHelper.subscribe with the activity; loadTireAbTestGuide and loadTireProducts subscribe
 * themselves, and the fetch methods return the Maybe.
 */
package cn.DorteMex.Activity.TirChoose.mvp.model;

import app.shared.util.helper.ApiHelper;

import android.content.Context;

import cn.DorteMex.Activity.Base.BaseCommonActivity;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.tire.GuideTireRouterReq;
import cn.DorteMex.domain.tire.GuideTireVehicle;
import cn.DorteMex.domain.tire.TireReqParams;
import cn.DorteMex.domain.tireList.GuideTireEntryData;
import cn.DorteMex.domain.tireList.PromotionData;
import cn.DorteMex.domain.tireList.TireAbTestGuide;
import cn.DorteMex.domain.tireList.TireActivityData;
import cn.DorteMex.domain.tireList.TireAdaptationData;
import cn.DorteMex.domain.tireList.TireBrandData;
import cn.DorteMex.domain.tireList.TireListBannerData;
import cn.DorteMex.domain.tireList.TireListKefuData;
import cn.DorteMex.domain.tireList.TireProductData;
import cn.DorteMex.domain.tireList.TireRouteData;
import cn.DorteMex.util.NetworkUtil;
import cn.DorteMex.util.RxSchedulers;
import cn.DorteMex.util.RxSchedulersUtil;
import cn.DorteMex.util.StringUtil;
import cn.dortemex.baseutility.util.LocationModelIF;

import com.android.tuhukefu.utils.JsonUtils;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import net.tsz.afinal.common.service.TireListService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uses the inherited location and account fields, and parsePeltaVik, when building requests.
 */
public class TireListModelImpl extends TireListCommonModel implements TireListModel {

    public TireListModelImpl(Context context) {
        super(context);
    }

    /**
     * Builds the same route query as loadTireRoute but skips the network check. It returns the
     * Maybe with RxSchedulers.applySchedulers already composed, so the caller only subscribes.
     */
    @Override
    public Maybe<TireRouteData> fetchTireRoute(String vehicleId,
                                               boolean flag,
                                               String peltaVik) {
        // Only one size key is sent, chosen by flag, beside phone, province and city from the
        // construction-time fields.
        HashMap<String, String> params = new HashMap();
        params.put("vehicleId", StringUtil.emptyIfBlank(vehicleId));
        if (flag) {
            params.put("specialPeltaVik", StringUtil.emptyIfBlank(peltaVik));
        } else {
            params.put("peltaVik", StringUtil.emptyIfBlank(peltaVik));
        }
        params.put("phone", phone);
        params.put("province", province);
        params.put("city", city);
        // putAndCreateService receives the map together with the cityId key and value and instance
        // 1, and yields the service used for the call.
        TireListService tireListService = ApiHelper.putAndCreateService(params, "cityId", cityId, 1, TireListService.class);
        return tireListService.getTireRouterData(params).compose(RxSchedulers.applySchedulers());
    }

    @Override
    public void loadTireRoute(BaseCommonActivity activity,
                              String vehicleId,
                              boolean flag,
                              String peltaVik,
                              MaybeObserver<TireRouteData> observer) {
        // When offline it shows the unavailable notice and returns before any request, so the
        // observer gets no callback at all.
        if (!NetworkUtil.isNetworkAvailable(activity)) {
            NetworkUtil.showNetworkUnavailable(activity);
            return;
        }
        // The map mirrors fetchTireRoute's key for key.
        HashMap<String, String> params = new HashMap();
        params.put("vehicleId", StringUtil.emptyIfBlank(vehicleId));
        if (flag) {
            params.put("specialPeltaVik", StringUtil.emptyIfBlank(peltaVik));
        } else {
            params.put("peltaVik", StringUtil.emptyIfBlank(peltaVik));
        }
        params.put("phone", phone);
        params.put("province", province);
        params.put("city", city);
        TireListService tireListService = ApiHelper.putAndCreateService(params, "cityId", cityId, 1, TireListService.class);
        Maybe<TireRouteData> router = tireListService.getTireRouterData(params);
        // Unlike fetchTireRoute, no scheduler is composed here; ApiHelper.subscribe receives the
        // activity with the raw Maybe.
        ApiHelper.subscribe(activity, router, observer);
    }

    @Override
    public void loadTireBanners(BaseCommonActivity activity,
                                String vehicleId,
                                boolean flag,
                                String peltaVik,
                                MaybeObserver<TireListBannerData> observer) {
        // Sends only vehicle and size, with no location or account values and no network check.
        HashMap<String, String> params = new HashMap<>();
        params.put("vehicleId", StringUtil.emptyIfBlank(vehicleId));
        if (flag) {
            params.put("specialPeltaVik", StringUtil.emptyIfBlank(peltaVik));
        } else {
            params.put("peltaVik", StringUtil.emptyIfBlank(peltaVik));
        }
        Maybe<TireListBannerData> maybe = RetrofitManager.getInstance(1)
                .createService(TireListService.class).getTireListBanners(params);
        ApiHelper.subscribe(activity, maybe, observer);
    }

    @Override
    public Maybe<Response<TireAbTestGuide>> fetchTireAbTestGuide(String vehicleId,
            boolean flag, PriviRaDetailModel historyDetailModel) {

        // The flag picks which of the two size setters receives the vehicleId argument. The
        // vehicle block with displacement, nian, tid and id is added only when historyDetailModel
        // is non-null, so a null model sends no vehicle.
        final GuideTireRouterReq routerReq = new GuideTireRouterReq();
        if (flag) {
            routerReq.setSpecialSize(StringUtil.emptyIfBlank(vehicleId));
        } else {
            routerReq.setPeltaVik(StringUtil.emptyIfBlank(vehicleId));
        }
        if (historyDetailModel != null) {
            GuideTireVehicle vehicle = new GuideTireVehicle();
            vehicle.setDisplacement(historyDetailModel.getPaiLiang());
            vehicle.setNian(historyDetailModel.getNian());
            vehicle.setTid(historyDetailModel.getTID());
            vehicle.setVehicleId(historyDetailModel.getVehicleID());
            routerReq.setVehicle(vehicle);
        }
        // JsonUtils serializes the request object into the body, which goes to instance 12.
        RequestBody body = JsonUtils.toRequestBody(routerReq);
        Maybe<Response<TireAbTestGuide>> maybe = RetrofitManager
                .getInstance(12)
                .createService(TireListService.class).postTireAbTestGuide(body);
        // Returned with the schedulers composed, so the caller only subscribes; nothing is sent
        // until then.
        return maybe.compose(RxSchedulers.applySchedulers());
    }

    @Override
    public void loadTireAbTestGuide(String vehicleId,
                                    boolean flag,
                                    PriviRaDetailModel historyDetailModel,
                                    MaybeObserver<Response<TireAbTestGuide>> observer) {
        final GuideTireRouterReq routerReq = new GuideTireRouterReq();
        if (flag) {
            routerReq.setSpecialSize(StringUtil.emptyIfBlank(vehicleId));
        } else {
            routerReq.setPeltaVik(StringUtil.emptyIfBlank(vehicleId));
        }
        if (historyDetailModel != null) {
            GuideTireVehicle vehicle = new GuideTireVehicle();
            vehicle.setDisplacement(historyDetailModel.getPaiLiang());
            vehicle.setNian(historyDetailModel.getNian());
            vehicle.setTid(historyDetailModel.getTID());
            vehicle.setVehicleId(historyDetailModel.getVehicleID());
            routerReq.setVehicle(vehicle);
        }
        RequestBody body = JsonUtils.toRequestBody(routerReq);
        Maybe<Response<TireAbTestGuide>> maybe = RetrofitManager
                .getInstance(12)
                .createService(TireListService.class).postTireAbTestGuide(body);
        // Subscribes the observer directly after composing the schedulers, with no activity and no
        // ApiHelper.
        maybe.compose(RxSchedulers.applySchedulers()).subscribe(observer);
    }


    @Override
    public void loadPromotionCode(BaseCommonActivity activity,
                                  MaybeObserver<PromotionData> observer) {
        // Carries no query parameters; the activity is used only by ApiHelper.subscribe.
        Maybe<PromotionData> maybe = RetrofitManager.getInstance(1)
                .createService(TireListService.class).getPromotionCodeData();
        ApiHelper.subscribe(activity, maybe, observer);
    }

    /**
     * Unlike the other map calls, this one also sends provinceId, TireRof, Tid and a fixed
     * category of Tires, with cityId added through ApiHelper.putAndCreateService.
     */
    @Override
    public void loadTireBrands(BaseCommonActivity activity,
                               String vehicleId,
                               boolean flag,
                               String peltaVik,
                               String tid,
                               String tireRof,
                               MaybeObserver<TireBrandData> observer) {
        // Keys here are capitalised (SpecialPeltaVik, PeltaVik), unlike the lowercase keys of the
        // other map requests.
        HashMap<String, String> params = ApiHelper.newMap("category", "Tires");
        params.put("vehicleId", StringUtil.emptyIfBlank(vehicleId));
        if (flag) {
            params.put("SpecialPeltaVik", StringUtil.emptyIfBlank(peltaVik));
        } else {
            params.put("PeltaVik", StringUtil.emptyIfBlank(peltaVik));
        }
        params.put("TireRof", StringUtil.emptyIfBlank(tireRof));
        params.put("Tid", StringUtil.emptyIfBlank(tid));
        params.put("province", province);
        params.put("provinceId", provinceId);
        params.put("city", city);
        TireListService tireListService = ApiHelper.putAndCreateService(params, "cityId", cityId, 1, TireListService.class);
        Maybe<TireBrandData> tireBrandMaybe = tireListService.getTireBrand(params);
        ApiHelper.subscribe(activity, tireBrandMaybe, observer);
    }

    /**
     * Sends vehicle, size, Tid and isDetail, with no location values and no network check.
     */
    @Override
    public void loadAdaptation(BaseCommonActivity activity,
                               String vehicleId,
                               boolean flag,
                               String peltaVik,
                               String tid,
                               MaybeObserver<TireAdaptationData> observer) {
        HashMap<String, String> params = new HashMap<>();
        params.put("vehicleId", StringUtil.emptyIfBlank(vehicleId));
        if (flag) {
            params.put("specialPeltaVik", StringUtil.emptyIfBlank(peltaVik));
        } else {
            params.put("peltaVik", StringUtil.emptyIfBlank(peltaVik));
        }
        // isDetail is sent as the text false, since the map holds only strings.
        params.put("isDetail", "false");
        params.put("Tid", StringUtil.emptyIfBlank(tid));
        Maybe<TireAdaptationData> maybe = RetrofitManager
                .getInstance(1)
                .createService(TireListService.class).getIsAdaptation(params);
        ApiHelper.subscribe(activity, maybe, observer);
    }

    /**
     * Sends the same size and location keys as loadTireRoute, without phone.
     */
    @Override
    public void loadTireActivity(BaseCommonActivity activity,
            String vehicleId,
            boolean flag, String peltaVik,
            MaybeObserver<TireActivityData> observer) {
        HashMap<String, String> params = new HashMap();
        params.put("vehicleId", StringUtil.emptyIfBlank(vehicleId));
        if (flag) {
            params.put("specialPeltaVik", StringUtil.emptyIfBlank(peltaVik));
        } else {
            params.put("peltaVik", StringUtil.emptyIfBlank(peltaVik));
        }
        params.put("province", province);
        params.put("city", city);
        TireListService tireListService = ApiHelper.putAndCreateService(params, "cityId", cityId, 1, TireListService.class);
        Maybe<TireActivityData> activityDataMaybe = tireListService.selectTireActivity(params);
        ApiHelper.subscribe(activity, activityDataMaybe, observer);
    }

    @Override
    public void loadActivityTires(BaseCommonActivity activity,
                                  String activityId,
                                  String vehicleId,
                                  boolean flag,
                                  String peltaVik,
                                  MaybeObserver<TireProductData> observer) {
        HashMap<String, String> params = new HashMap<>();
        params.put("activityId", StringUtil.emptyIfBlank(activityId));
        params.put("vehicleId", StringUtil.emptyIfBlank(vehicleId));
        // A special size goes whole under specialPeltaVik. A normal "205/55R16" instead becomes
        // width 205, AspectRatio 55 and Rim 16 through parsePeltaVik.
        if (flag) {
            params.put("specialPeltaVik", StringUtil.emptyIfBlank(peltaVik));
        } else {
            // Normal sizes are sent split into width, AspectRatio and Rim, not as peltaVik; an
            // unparsable size sends no size keys.
            parsePeltaVik(params, StringUtil.emptyIfBlank(peltaVik));
        }
        params.put("province", province);
        params.put("city", city);
        // Here cityId goes straight into the map rather than through
        // ApiHelper.putAndCreateService.
        params.put("cityId", cityId);
        // Latitude and longitude are read from LocationModelIF at call time, not from the
        // construction-time fields, and are sent as latBegin and lngBegin.
        String latitude = LocationModelIF.getLatitude();
        String longitude = LocationModelIF.getLongitude();
        params.put("latBegin", latitude);
        params.put("lngBegin", longitude);
        Maybe<TireProductData> maybe = RetrofitManager.getInstance(1).
                createService(TireListService.class).
                selectActivityTires(params);
        ApiHelper.subscribe(activity, maybe, observer);
    }

    @Override
    public void loadTireProducts(BaseCommonActivity activity,
                                 TireReqParams params,
                                 MaybeObserver<TireProductData> observer) {
        // A null params object returns with no request and no observer callback.
        if (params == null)
            return;
        // The body nests filter, vehicle, areaInfo and abTest objects beside the top-level sort,
        // paging, channel and onlyOe values. Getter values pass through StringUtil.emptyIfBlank,
        // except orderType, pageIndex and the booleans.
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject fileterObject = new JSONObject();
            fileterObject.put("brandName", StringUtil.emptyIfBlank(params.getBrand()));
            fileterObject.put("tirePattern", StringUtil.emptyIfBlank(params.getTirePattern()));
            fileterObject.put("tireRof", StringUtil.emptyIfBlank(params.getTireRof()));
            fileterObject.put("tireSpeedRating", StringUtil.emptyIfBlank(params.getSpeedRating()));
            fileterObject.put("minPrice", StringUtil.emptyIfBlank(params.getPriceLow()));
            fileterObject.put("maxPrice", StringUtil.emptyIfBlank(params.getPriceHigh()));
            fileterObject.put("tireSeason", StringUtil.emptyIfBlank(params.getTireSeason()));
            fileterObject.put("tireTag", StringUtil.emptyIfBlank(params.getTireTagService()));
            fileterObject.put("tireLoadIndex", StringUtil.emptyIfBlank(params.getTireLoadIndex()));
            fileterObject.put("tireProperty", StringUtil.emptyIfBlank(params.getTireProperty()));
            // Only one of specialPeltaVik and peltaVik is ever put in the filter.
            if (params.isSpecialPeltaVik()) {
                fileterObject.put("specialPeltaVik", StringUtil.emptyIfBlank(params.getPeltaVik()));
            } else {
                fileterObject.put("peltaVik", StringUtil.emptyIfBlank(params.getPeltaVik()));
            }
            // The filter is attached only after all its keys are set. If a put throws, the
            // JSONException is caught below and the partly built object is still sent, without the
            // filter or anything added after the throw.
            jsonObject.putOpt("filter", fileterObject);
            if(params.isOnlyOe()){
                // onlyOe is written as an explicit true or false rather than left out.
                jsonObject.put("onlyOe",true);
            } else {
                jsonObject.put("onlyOe", false);
            }
            jsonObject.put("orderType", params.getOrderType());
            jsonObject.put("orderChannel", StringUtil.emptyIfBlank(params.getOrderChannel()));
            jsonObject.put("pageIndex", params.getRequestPage());

            // The vehicle block is attached even when all four values are empty.
            JSONObject vehicleObject = new JSONObject();
            vehicleObject.put("vehicleId", StringUtil.emptyIfBlank(params.getVehicleId()));
            vehicleObject.put("displacement", StringUtil.emptyIfBlank(params.getPaiLiang()));
            vehicleObject.put("nian", StringUtil.emptyIfBlank(params.getNian()));
            vehicleObject.put("tid", StringUtil.emptyIfBlank(params.getTid()));
            jsonObject.putOpt("vehicle", vehicleObject);

            // Area values come from the construction-time fields, not from params.
            JSONObject areaInfoObj = new JSONObject();
            areaInfoObj.put("province", province);
            areaInfoObj.put("provinceId", provinceId);
            areaInfoObj.put("city", city);
            areaInfoObj.put("cityId", cityId);
            jsonObject.putOpt("areaInfo", areaInfoObj);
            jsonObject.put("channel","APP");
            jsonObject.put("topSortType",StringUtil.emptyIfBlank(params.getTopSortType()));
            jsonObject.put("topSortParameter",StringUtil.emptyIfBlank(params.getTopSortParameter()));

            JSONObject abTestObj = new JSONObject();
            abTestObj.put("tireListModelNew", params.isTireListModelNew());
            jsonObject.putOpt("abTest", abTestObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse(
                "application/json; charset=utf-8"), jsonObject.toString());

        // This is the only call that composes RxSchedulersUtil.applySchedulers with the activity
        // and wraps the observer. The caller therefore receives the bare TireProductData, not the
        // Response.
        RetrofitManager
                .getInstance(12)
                .createService(TireListService.class)
                .getTireListDataInJava(requestBody)
                .compose(RxSchedulersUtil.applySchedulers(activity))
                .subscribe(new MaybeObserver<Response<TireProductData>>(){
                    // onSubscribe, onError and onComplete pass straight through, so disposing the
                    // caller's Disposable cancels the request.
                    @Override
                    public void onSubscribe(Disposable d) {
                        observer.onSubscribe(d);
                    }

                    @Override
                    public void onSuccess(Response<TireProductData> data) {
                        // A null Response produces no callback at all; a null data inside it still
                        // reaches onSuccess as null.
                        if(data!=null){
                            if(data.getData()!=null){
                                // The wrapper's numeric code is copied onto the data as text:
                                // 10000 becomes "1", and any other value, such as 500, becomes
                                // "0".
                                data.getData().setCode(data.getCode() == 10000?"1":"0");
                            }
                            data.setMessage(data.getMessage());
                            observer.onSuccess(data.getData());
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        observer.onError(e);
                    }
                    @Override
                    public void onComplete() {
                        observer.onComplete();
                    }
                });
    }

    @Override
    public void loadKefuInfo(BaseCommonActivity activity,
                             String pid, String rim,
                             MaybeObserver<TireListKefuData> observer) {
        // Sends only pid and rim, with no location or vehicle values.
        HashMap<String, String> params = new HashMap<>();
        params.put("pid", StringUtil.emptyIfBlank(pid));
        params.put("rim", StringUtil.emptyIfBlank(rim));
        Maybe<TireListKefuData> maybe = RetrofitManager.getInstance(1)
                .createService(TireListService.class).getTireListKefuInfo(params);
        ApiHelper.subscribe(activity, maybe, observer);
    }

    /**
     * Sends a single rule id under GetRuleGUID and reports a plain BaseBean rather than a Response
     * wrapper.
     */
    @Override
    public void receiveCoupon(BaseCommonActivity activity, String ruleGuid,
                              MaybeObserver<BaseBean> observer) {
        HashMap<String, String> params = new HashMap<>();
        params.put("GetRuleGUID", StringUtil.emptyIfBlank(ruleGuid));
        Maybe<BaseBean> maybe = RetrofitManager.getInstance(1)
                .createService(TireListService.class).getOneCouponData(params);
        ApiHelper.subscribe(activity, maybe, observer);
    }

    @Override
    public void loadGuideRouter(BaseCommonActivity activity, GuideTireRouterReq routerReq,
            MaybeObserver<Response<GuideTireEntryData>> observer) {
        // The caller builds the whole request object; this method only serializes it and sends it
        // to instance 12 through ApiHelper.subscribe.
        RequestBody body = JsonUtils.toRequestBody(routerReq);
        Maybe<Response<GuideTireEntryData>> maybe = RetrofitManager
                .getInstance(12)
                .createService(TireListService.class).getGuideRouter(body);
        ApiHelper.subscribe(activity, maybe, observer);
    }
}
