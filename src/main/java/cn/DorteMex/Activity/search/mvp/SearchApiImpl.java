/*
 * Implements SearchApi by building a request from the arguments, sending it through a
 * RetrofitManager service and handing the reply to the caller. Province, city and their ids are
 * read once at construction and reused by the recommendation, maintenance, result and no-result
 * builders. Methods taking a MaybeObserver subscribe it directly after
 * ObservableTransformers.applySchedulers(activity). Most methods taking an ApiCallback subscribe
 * their own observer instead: it runs on the io scheduler, is bound to the activity until DESTROY
 * and is observed on the main thread. That observer then reduces the reply to a value, a flag or
 * null.
 */
package cn.DorteMex.Activity.search.mvp;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.search.bean.CartCount;
import cn.DorteMex.Activity.search.bean.Product;
import cn.DorteMex.Activity.search.bean.SearchActivity;
import cn.DorteMex.Activity.search.bean.SearchEasyMaintenanceBean;
import cn.DorteMex.Activity.search.bean.SearchFilter;
import cn.DorteMex.Activity.search.bean.SearchFloating;
import cn.DorteMex.Activity.search.bean.SearchGodCoupon;
import cn.DorteMex.Activity.search.bean.SearchInfoParams;
import cn.DorteMex.Activity.search.bean.SearchRequestInfoParams;
import cn.DorteMex.Activity.search.bean.SearchResultList;
import cn.DorteMex.domain.ApiResBean;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.RecommendProductList;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.SearchRecommendResBean;
import cn.DorteMex.location.LocationUtil2;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.LogUtil2;
import cn.DorteMex.util.ObservableTransformers;
import cn.DorteMex.util.PreferenceUtil;

import app.core.support.AppContextHolder;

import com.android.tuhukefu.callback.ApiCallback;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.dortemex.android.models.ModelsManager;

import cn.dortemex.baseutility.util.JsonUtil;
import cn.dortemex.baseutility.util.LocationHelper;

import io.reactivex.MaybeObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.common.observable.BaseMaybeObserver;
import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.common.observable.BaseProductObserver;
import net.tsz.afinal.common.observable.CustomFunction;
import net.tsz.afinal.common.observable.CustomPredicate;
import net.tsz.afinal.common.service.CollectionCommonService;
import net.tsz.afinal.common.service.RecommendProductService;
import net.tsz.afinal.common.service.SearchResultService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchApiImpl implements SearchApi {
    /**
     * Serves as the Context for location lookups, as the argument to the scheduler transformers
     * and as the lifecycle source for bindUntilEvent. Each instance is therefore tied to one
     * activity.
     */
    private BaseRxActivity activity;

    //  省份，城市ID ，省份ID
    private String city;
    private String province;
    private String cityId;
    private String provinceId;

    /**
     * Location is read here and nowhere else. A location change after construction is not
     * reflected in requests from this instance.
     */
    public SearchApiImpl(BaseRxActivity activity) {
        this.activity = activity;
        initLocation();
    }

    /**
     * The four values read here are later copied into areaInfo, locateInfo and the search-result
     * query map.
     */
    private void initLocation() {
        province = LocationUtil2.getProvince(activity, "");
        city = LocationUtil2.getCity(activity, "");
        provinceId = LocationUtil2.getProvinceId(activity, "");
        cityId = LocationUtil2.getCityId(activity, "");
    }

    /**
     * Builds the body from the word, fixed channel, orderChannel and page values, and
     * recommendType. recommendType is the scene number turned into text, so scene 2 is sent as
     * "2". The optional exclusion lists and vehicle, the start coordinates and an areaInfo object
     * of the cached location are added after that.
     */
    @Override
    public void getSearchRecommendList2(String searchWord,
                                        int searchTriggerScene,
                                        List<String> mExcludePids,
                                        List<String> packageIds,
                                        JSONObject vehicle,
                                        MaybeObserver<SearchRecommendResBean<List<Product>, List<SearchEasyMaintenanceBean>>> observer) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("word", CarTextUtils.emptyIfBlank(searchWord));
            jsonObject.put("channel", "APP");
            jsonObject.put("orderChannel", "8\u624b\u673a");
            jsonObject.put("page", "search_page");
            jsonObject.put("recommendType", searchTriggerScene + "");
            // A null list or null vehicle leaves its key out entirely rather than sending JSON
            // null. An empty list is still sent as [].
            if (mExcludePids != null) {
                jsonObject.put("excludePids", new JSONArray(mExcludePids));
            }
            if (vehicle != null) {
                jsonObject.put("vehicle", vehicle);
            }
            if (packageIds != null) {
                jsonObject.put("excludePackageIds", new JSONArray(packageIds));
            }
            // Names and ids nest under areaInfo, while coordinates sit at the top level as
            // latBegin and lngBegin. getSearchNoRecommendList2 instead nests coordinates as lat
            // and lng inside locateInfo.
            JSONObject areaInfo = new JSONObject();
            areaInfo.put("province", province);
            areaInfo.put("provinceId", provinceId);
            areaInfo.put("city", city);
            areaInfo.put("cityId", cityId);

            // Coordinates are read fresh from LocationHelper on every call, unlike the province
            // and city fields cached at construction.
            jsonObject.put("latBegin", CarTextUtils.emptyIfBlank(LocationHelper.getLatitude()));
            jsonObject.put("lngBegin", CarTextUtils.emptyIfBlank(LocationHelper.getLongitude()));
            jsonObject.put("areaInfo", areaInfo);
        } catch (JSONException e) {
            LogUtil2.debug(e.getMessage());
            observer.onError(e);
            return;
        }
        // The body is posted as UTF-8 JSON, and the reply goes straight to the caller's observer
        // with no unwrapping here.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RetrofitManager.getInstance(1)
                .createService(SearchResultService.class)
                .getSearchRecommendList(requestBody)
                .compose(ObservableTransformers.applySchedulers(activity))
                .subscribe(observer);
    }

    /**
     * The map is sent as given, with no location added, and the result is reported through the
     * callback.
     */
    @Override
    public void getRecommendProduct2(Map<String, String> map,
                                     ApiCallback<RecommendProductList> callback) {
        RetrofitManager.getInstance(1)
                .createService(RecommendProductService.class)
                .getRecommendProduct(map)
                .compose(BaseObserverSchedulers.applySchedulers(activity))
                .subscribe(new BaseProductObserver<RecommendProductList>(activity, false) {
                    @Override
                    protected void onResponse(RecommendProductList model) {
                        callback.onSuccess(model);
                    }

                    // A failure is reported as onSuccess(null). The callback never sees an error,
                    // so it must treat null as "no recommendations".
                    @Override
                    protected void onError(String errorMsg) {
                        callback.onSuccess(null);
                    }
                });
    }

    @Override
    public void getGodCoupon(ApiCallback<SearchGodCoupon> callback) {
        if (callback != null) {
            callback.onSuccess(null);
        }
    }

    /**
     * The caller supplies the whole body and nothing is added to it. A null jsonObject throws on
     * toString before any request is made.
     */
    @Override
    public void getFilterList2(JSONObject jsonObject, MaybeObserver<Response<SearchFilter>> observer) {
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RetrofitManager.getInstance(13)
                .createService(SearchResultService.class)
                .getFilterList(requestBody)
                .compose(ObservableTransformers.applySchedulers(activity))
                .subscribe(observer);
    }

    /**
     * Shares the word, channel, orderChannel, coordinate and areaInfo fields with
     * getSearchRecommendList2. It takes the vehicle from model instead of a JSON argument and
     * sends no page, recommendType or exclusion lists.
     */
    @Override
    public void getSearchEasyMaintenance2(String word,
                                          @NonNull PriviRaDetailModel model,
                                          MaybeObserver<ApiResBean<SearchEasyMaintenanceBean>>  observer) {
        JSONObject o = new JSONObject();
        try {
            o.put("word", CarTextUtils.emptyIfBlank(word));
            o.put("channel", "APP");
            o.put("orderChannel", "8\u624b\u673a");
            o.put("latBegin", CarTextUtils.emptyIfBlank(LocationHelper.getLatitude()));
            o.put("lngBegin", CarTextUtils.emptyIfBlank(LocationHelper.getLongitude()));
            // model is dereferenced without a check, which is why the parameter is @NonNull. A
            // null here throws before the request is built.
            o.put("vehicle", model.getVehicleRequetObject());

            JSONObject areaInfo = new JSONObject();
            areaInfo.put("province", province);
            areaInfo.put("provinceId", provinceId);
            areaInfo.put("city", city);
            areaInfo.put("cityId", cityId);

            o.put("areaInfo", areaInfo);
        } catch (JSONException e) {
            LogUtil2.debug(e.getMessage());
            observer.onError(e);
            return;
        }
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), o.toString());
        RetrofitManager.getInstance(1)
                .createService(SearchResultService.class).getSearchEasyMaintenance(requestBody)
                .compose(ObservableTransformers
                        .applySchedulers(activity))
                .subscribe(observer);

    }

    /**
     * The reply is observed on the main thread and the stream ends once the activity reaches
     * DESTROY. If the screen closes first, the callback may never run.
     */
    @Override
    public void getUnifyCartCount2(ApiCallback<Response<CartCount>> callback) {
        RetrofitManager.getInstance(9)
                .createService(SearchResultService.class)
                .getUnifyCartCount()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .replay(new CustomFunction(activity))
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Response<CartCount>>() {
                    @Override
                    protected void onResponse(boolean isCache, Response<CartCount> model) {
                        if (callback != null) {
                            if (isCache) {
                                callback.onSuccess(model);
                            } else {
                                callback.onSuccess(null);
                            }
                        }
                    }
                });
    }

    /**
     * Reduces the reply to a flag. It is true only when isCache is set, a model arrived and
     * model.isSuccessful() holds; any other combination, including a null model, yields false.
     */
    @Override
    public void getPromotion2(String word, ApiCallback<Boolean> callback) {
        RetrofitManager.getInstance(1)
                .createService(SearchResultService.class)
                .getPromotion(word)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .replay(new CustomFunction(activity))
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    protected void onResponse(boolean isCache, BaseBean model) {
                        if (callback != null) {
                            if (isCache && model != null && model.isSuccessful()) {
                                callback.onSuccess(true);
                            } else {
                                callback.onSuccess(false);
                            }
                        }
                    }
                });
    }

    /**
     * Unwraps SearchFloating to its SearchActivity. A null model or isCache false yields null
     * rather than an empty activity.
     */
    @Override
    public void getSearchFloating2(String word, ApiCallback<SearchActivity> callback) {
        RetrofitManager.getInstance(1)
                .createService(SearchResultService.class)
                .getSearchFloating(word)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .replay(new CustomFunction(activity))
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<SearchFloating>() {
                    @Override
                    protected void onResponse(boolean isCache, SearchFloating model) {
                        if (callback != null) {
                            if (isCache && model != null) {
                                callback.onSuccess(model.getSearchActivity());
                            } else {
                                callback.onSuccess(null);
                            }
                        }
                    }
                });
    }

    /**
     * Wraps one product in a single-entry addDetailList. For example, pid "P1", vid "V2" and
     * flashId "F9" give one entry with productId "P1|V2" and flashSaleId "F9".
     */
    @Override
    public void addCollectionProducts(String pid,
                                      String vid,
                                      String flashId,
                                      ApiCallback<Boolean> callback) {
        Map<String, Object> map = new HashMap<>();
        List<Map<String, String>> addDetailList = new ArrayList<>();
        Map<String, String> detail = new HashMap<>();
        // pid and vid are joined with a literal "|" after emptyIfBlank, so the separator is
        // present even when one side is blank.
        detail.put("productId",
                CarTextUtils.emptyIfBlank(pid) + "|" + CarTextUtils.emptyIfBlank(vid));
        detail.put("flashSaleId", CarTextUtils.emptyIfBlank(flashId));
        addDetailList.add(detail);
        map.put("addDetailList", addDetailList);
        RequestBody addrequestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        JsonUtil.toJson(map));
        RetrofitManager.getInstance(9)
                .createService(CollectionCommonService.class)
                .takeCollectionProducts(addrequestBody)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .filter(new CustomPredicate<Response>())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseMaybeObserver<Response>(null) {
                    // Reports true only for a reply flagged isCache that is non-null and
                    // successful, and false in every other case.
                    @Override
                    protected void onResponse(boolean isCache, Response model) {
                        if (callback != null) {
                            if (isCache && model != null && model.isSuccessful()) {
                                callback.onSuccess(true);
                            } else {
                                callback.onSuccess(false);
                            }
                        }
                    }
                });
    }

    @Override
    public void getSearchResult2(SearchInfoParams infoParams,
                                 MaybeObserver<SearchResultList>  observer) {
        // A null infoParams returns before subscribing, so the observer receives no callback at
        // all.
        if(infoParams == null) {
            return;
        }
        // The parameters travel as a string map handed to the service, not as a JSON body like
        // most other requests here.
        HashMap<String, String> paramsMap = infoParams.translateToMap();
        // These puts run after translateToMap, so they replace any provinceId, cityId,
        // provinceName or cityName entries it produced.
        paramsMap.put("provinceId", provinceId);
        paramsMap.put("cityId", cityId);
        paramsMap.put("provinceName", province);
        paramsMap.put("cityName", city);

        RetrofitManager.getInstance(1)
                .createService(SearchResultService.class)
                .getSearchResult(paramsMap)
                .compose(ObservableTransformers.applySchedulers(activity))
                .subscribe(observer);
    }

    /**
     * Uses the same reduction as getUnifyCartCount2: the model is passed on only when isCache is
     * set, otherwise null. The count here arrives without the Response wrapper.
     */
    @Override
    public void getCartCount2(ApiCallback<CartCount> callback) {
        RetrofitManager.getInstance(1)
                .createService(SearchResultService.class)
                .getCartCount()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .replay(new CustomFunction(activity))
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CartCount>() {
                    @Override
                    protected void onResponse(boolean isCache, CartCount model) {
                        if (callback != null) {
                            if (isCache) {
                                callback.onSuccess(model);
                            } else {
                                callback.onSuccess(null);
                            }
                        }
                    }
                });
    }

    /**
     * The body shape differs from getSearchRecommendList2. The word goes under searchWord, the
     * vehicle is built here from ModelsManager's current car, location and coordinates go in
     * locateInfo, and a stored queryId is added.
     */
    @Override
    public void getSearchNoRecommendList2(String searchWord,
                                          List<String> unResultPids,
                                          List<String> unResultPackageIds,
                                          MaybeObserver<Response<SearchRecommendResBean<List<Product>, List<SearchEasyMaintenanceBean>>>> observer) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("searchWord", CarTextUtils.emptyIfBlank(searchWord));

            if (unResultPids != null) {
                jsonObject.put("excludePids", new JSONArray(unResultPids));
            }
            if (unResultPackageIds != null) {
                jsonObject.put("excludePackageIds", new JSONArray(unResultPackageIds));
            }
            // With no current car, the vehicle key is omitted entirely.
            PriviRaDetailModel currentCar = ModelsManager.getInstance().getCurrentCar();
            if (currentCar != null) {
                JSONObject vehicleJson = new JSONObject();
                vehicleJson.put("vehicleId", currentCar.getVehicleID());
                vehicleJson.put("vehicleName", currentCar.getVehicleName());
                vehicleJson.put("displacement", currentCar.getPaiLiang());
                vehicleJson.put("productionYear", currentCar.getNian());
                vehicleJson.put("tid", currentCar.getTID());
                vehicleJson.put("peltaVik", currentCar.getPeltaVikForSingle());
                vehicleJson.put("specialPeltaVik", currentCar.getSpecialPeltaVikForSingle());
                vehicleJson.put("brand", CarTextUtils.emptyIfBlank(currentCar.getBrand()));
                vehicleJson.put("onRoadTime",
                        CarTextUtils.emptyIfBlank(currentCar.getOnRoadMonth()));
                vehicleJson.put("carId", CarTextUtils.emptyIfBlank(currentCar.getPKID()));
                vehicleJson.put("distance", CarTextUtils.emptyIfBlank(currentCar.getTripDistance()));
                // properties is added only when CarTextUtils.isEmptyOrNull does not report the
                // list as empty or null. An empty list therefore leaves the key out.
                if (!CarTextUtils.isEmptyOrNull(currentCar.getPropertyList())) {
                    JSONArray properties = new JSONArray(currentCar.getPropertyList());
                    vehicleJson.put("properties", properties);
                }
                jsonObject.put("vehicle", vehicleJson);
            }

            JSONObject locateInfo = new JSONObject();
            locateInfo.put("provinceName", province);
            locateInfo.put("provinceId", provinceId);
            locateInfo.put("cityName", city);
            locateInfo.put("cityId", cityId);
            locateInfo.put("lat", CarTextUtils.emptyIfBlank(LocationHelper.getLatitude()));
            locateInfo.put("lng", CarTextUtils.emptyIfBlank(LocationHelper.getLongitude()));
            jsonObject.put("locateInfo", locateInfo);

            // Unlike the other builders, the channel marker here is nested as adChannel inside
            // sourceContext.
            JSONObject sourceContext = new JSONObject();
            sourceContext.put("adChannel", "APP");
            jsonObject.put("sourceContext", sourceContext);

            // queryId is read from shared preferences under SEARCH_NO_RECOMMEND_QUERY_ID, with ""
            // passed as the default.
            jsonObject.put("queryId", PreferenceUtil.getString2(AppContextHolder.getContext(),
                    "SEARCH_NO_RECOMMEND_QUERY_ID", "", PreferenceUtil.SP_KEY.SP_NAME));
        } catch (JSONException e) {
            LogUtil2.debug(e.getMessage());
            observer.onError(e);
            return;
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());

        RetrofitManager.getInstance(13)
                .createService(SearchResultService.class)
                .getSearchNoRecommendList(requestBody)
                .compose(ObservableTransformers.applySchedulers(activity))
                .subscribe(observer);
    }

    @Override
    public void getSearchDomainResult2(SearchRequestInfoParams params,
                                       MaybeObserver<Response<SearchResultList>> observer) {
        // A null params returns without notifying the observer.
        if(params == null) {
            return;
        }
        // translateToMap's entries become the whole JSON body via JsonUtil; no location is added
        // here, unlike getSearchResult2.
        HashMap<String, Object> paramsMap = params.translateToMap();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                JsonUtil.toJson(paramsMap));

        RetrofitManager.getInstance(13)
                .createService(SearchResultService.class)
                .getSearchDomainResult(requestBody)
                .compose(ObservableTransformers.applySchedulers(activity))
                .subscribe(observer);
    }
}
