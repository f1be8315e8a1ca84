/*
 * Issues the search page's network requests and delivers each result to the caller in one of two
 * ways. One group of methods takes a ResultCallback and reports any failure through onSuccess with
 * null or false, so callers must treat those values as the error case. The other group hands its
 * Maybe stream straight to a caller-supplied MaybeObserver. All requests are tied to the host
 * activity, and the search, easy-maintenance and recommendation requests also carry the location
 * fields that were read once when the model was built.
 */
package cn.DorteMex.Activity.search.mvp;

import app.shared.util.helper.ApiHelper;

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
import cn.DorteMex.Activity.search.bean.SearchResultList;
import cn.DorteMex.domain.ApiResBean;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.RecommendProductList;
import cn.DorteMex.location.TuhuLocationSenario;
import cn.DorteMex.util.LogUtil;
import cn.DorteMex.util.RxSchedulersUtil;
import cn.DorteMex.util.StringUtil;
import cn.dortemex.baseutility.util.LocationModelIF;

import com.android.tuhukefu.callback.ResultCallback;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.MaybeObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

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

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchResultModelImpl implements SearchResultModel {
    /**
     * The host activity serves as the lifecycle source for bindUntilEvent and is also passed to
     * CustomFunction and the scheduler helpers, so one model instance belongs to one activity.
     */
    private BaseRxActivity activity;
    /**
     * These are set only in initLocation, which only the constructor calls, so a location change
     * after construction is not reflected in requests until a new model is created.
     */
    private String provinceId, cityId, provinceName, cityName;

    public SearchResultModelImpl(BaseRxActivity mActivity) {
        this.activity = mActivity;
        // This must run after activity is assigned because every location lookup receives the
        // activity.
        initLocation();
    }

    private void initLocation() {
        provinceName = TuhuLocationSenario.getProvince(activity, "");
        cityName = TuhuLocationSenario.getCity(activity, "");
        provinceId = TuhuLocationSenario.getProvinceId(activity, "");
        cityId = TuhuLocationSenario.getCityId(activity, "");
    }

    @Override
    public void loadSearchActivity(String word, ResultCallback<SearchActivity> callback) {
        // subscribeOn puts the request on the IO pool, bindUntilEvent(DESTROY) ends the
        // subscription when the activity is destroyed so the callback cannot fire afterwards, and
        // observeOn delivers onResponse on the main thread. The callback methods below repeat this
        // same chain.
        RetrofitManager.getInstance(1)
                .createService(SearchResultService.class)
                .getSearchFloating(word)
                .subscribeOn(Schedulers.io())
                .replay(new CustomFunction(activity))
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<SearchFloating>() {
                    @Override
                    protected void onResponse(boolean isSuccessful, SearchFloating bean) {
                        // A null callback still sends the request; the result is simply dropped.
                        if (callback != null) {
                            // The non-null check guards the getSearchActivity dereference, and
                            // both failure and an empty body reach the caller as onSuccess(null).
                            if (isSuccessful && bean != null) {
                                callback.onSuccess(bean.getSearchActivity());
                            } else {
                                callback.onSuccess(null);
                            }
                        }
                    }
                });
    }

    @Override
    public void toggleFavorite(String promotionCode, ResultCallback<Boolean> callback) {
        // The promotion code is sent through getPromotion, and only a Boolean outcome reaches the
        // caller.
        RetrofitManager.getInstance(1)
                .createService(SearchResultService.class)
                .getPromotion(promotionCode)
                .subscribeOn(Schedulers.io())
                .replay(new CustomFunction(activity))
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    protected void onResponse(boolean isSuccessful, BaseBean bean) {
                        if (callback != null) {
                            // True needs all three checks: transport success, a body, and the
                            // body's own success flag. For example, a successful HTTP call whose
                            // BaseBean reports failure still yields false.
                            if (isSuccessful && bean != null && bean.isSuccessful()) {
                                callback.onSuccess(true);
                            } else {
                                callback.onSuccess(false);
                            }
                        }
                    }
                });
    }

    @Override
    public void loadSearchFilter(Map<String, String> params, ResultCallback<SearchFilter> callback) {
        RetrofitManager.getInstance(1)
                .createService(SearchResultService.class)
                .getFilterList(params)
                .subscribeOn(Schedulers.io())
                .replay(new CustomFunction(activity))
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<SearchFilter>() {
                    @Override
                    protected void onResponse(boolean isSuccessful, SearchFilter bean) {
                        if (callback != null) {
                            // The bean is not null-checked here, so a successful call with an
                            // empty body also gives onSuccess(null), the same value as a failure.
                            if (isSuccessful) {
                                callback.onSuccess(bean);
                            } else {
                                callback.onSuccess(null);
                            }
                        }
                    }
                });
    }

    @Override
    public void loadGodCoupon(ResultCallback<SearchGodCoupon> callback) {
        RetrofitManager.getInstance(1)
                .createService(SearchResultService.class)
                .getGodCoupon()
                .subscribeOn(Schedulers.io())
                .replay(new CustomFunction(activity))
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<SearchGodCoupon>() {
                    @Override
                    protected void onResponse(boolean isSuccessful, SearchGodCoupon bean) {
                        if (callback != null) {
                            // Same null-for-failure contract as loadSearchFilter; the caller
                            // cannot tell an error from an empty body.
                            if (isSuccessful) {
                                callback.onSuccess(bean);
                            } else {
                                callback.onSuccess(null);
                            }
                        }
                    }
                });
    }

    @Override
    public void loadCartCount(ResultCallback<CartCount> callback) {
        RetrofitManager.getInstance(1)
                .createService(SearchResultService.class)
                .getCartCount()
                .subscribeOn(Schedulers.io())
                .replay(new CustomFunction(activity))
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CartCount>() {
                    @Override
                    protected void onResponse(boolean isSuccessful, CartCount bean) {
                        if (callback != null) {
                            // Same null-for-failure contract; callers must null-check before
                            // reading the count.
                            if (isSuccessful) {
                                callback.onSuccess(bean);
                            } else {
                                callback.onSuccess(null);
                            }
                        }
                    }
                });
    }

    @Override
    public void searchProducts(SearchInfoParams searchParams, MaybeObserver<SearchResultList> observer) {
        // With null params the method returns before any subscription, so the observer receives no
        // event at all.
        if (searchParams == null) return;
        // The location keys are put after translateToMap, so HashMap.put overwrites any same-named
        // entries the params already produced.
        HashMap<String, String> fields = searchParams.translateToMap();
        fields.put("provinceId", provinceId);
        fields.put("cityId", cityId);
        fields.put("provinceName", provinceName);
        // the helper puts the city name into the map and creates the service
        ((SearchResultService) ApiHelper.putAndCreateService(fields, "cityName", cityName, 1, SearchResultService.class))
                .getSearchResult(fields)
                .compose(RxSchedulersUtil.applyMaybeSchedulers(activity))
                .subscribe(observer);
    }

    @Override
    public void loadEasyMaintenance(String keyWord, @NonNull PriviRaDetailModel model, MaybeObserver<ApiResBean<SearchEasyMaintenanceBean>> observer) {
        // The body is JSON sent through RequestBody; model is dereferenced without a check, so the
        // @NonNull contract is a real precondition.
        JSONObject params = new JSONObject();
        try {
            params.put("word", StringUtil.emptyIfBlank(keyWord));
            params.put("channel", "APP");
            params.put("orderChannel", "8手机");
            params.put("latBegin", StringUtil.emptyIfBlank(LocationModelIF.getLatitude()));
            params.put("lngBegin", StringUtil.emptyIfBlank(LocationModelIF.getLongitude()));
            params.put("vehicle", model.getVehicleRequetObject());
            // The area object nests the four location fields, renaming provinceName to "province"
            // and cityName to "city".
            JSONObject arearJson = new JSONObject();
            arearJson.put("province", provinceName);
            arearJson.put("provinceId", provinceId);
            arearJson.put("city", cityName);
            arearJson.put("cityId", cityId);
            params.put("areaInfo", arearJson);
        } catch (JSONException e) {
            LogUtil.error(e.getMessage());
            observer.onError(e);
            return;
        }
        // The JSON text is sent as the raw UTF-8 request body rather than as form fields.
        MediaType jsonType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(jsonType, params.toString());
        RetrofitManager.getInstance(1)
                .createService(SearchResultService.class)
                .getSearchEasyMaintenance(body)
                .compose(RxSchedulersUtil.applyMaybeSchedulers(activity))
                .subscribe(observer);
    }

    @Override
    public void loadProductList(String word, int recommendType, List<String> excludePids,
                                JSONObject vehicle, MaybeObserver<List<Product>> observer) {
        JSONObject params = new JSONObject();
        try {
            params.put("word", StringUtil.emptyIfBlank(word));
            params.put("channel", "APP");
            params.put("page", "search_page");
            // The type is sent as a string, so a recommendType of 2 becomes "2".
            params.put("recommendType", recommendType + "");
            // With null excludePids the key is left out entirely, while an empty list is sent as
            // [].
            if (excludePids != null)
                params.put("excludePids", new JSONArray(excludePids));
            // The vehicle key is likewise left out when null rather than sent as JSON null.
            if (vehicle != null) {
                params.put("vehicle", vehicle);
            }
            // This is the same area object as in loadEasyMaintenance, built from the same
            // constructor-time location fields.
            JSONObject areaInfo = new JSONObject();
            areaInfo.put("province", provinceName);
            areaInfo.put("provinceId", provinceId);
            areaInfo.put("city", cityName);
            areaInfo.put("cityId", cityId);
            params.put("areaInfo", areaInfo);
        } catch (JSONException e) {
            LogUtil.error(e.getMessage());
            observer.onError(e);
            return;
        }
        MediaType jsonType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(jsonType, params.toString());
        RetrofitManager.getInstance(1)
                .createService(SearchResultService.class)
                .getSearchRecommendList(body)
                .compose(RxSchedulersUtil.applyMaybeSchedulers(activity))
                .subscribe(observer);
    }

    @Override
    public void loadRecommendProducts(Map<String, String> fields, ResultCallback<RecommendProductList> callback) {
        // The callback is called here without a null check, so callers must pass a non-null one.
        RetrofitManager.getInstance(1)
                .createService(RecommendProductService.class)
                .getRecommendProduct(fields)
                .compose(baseObjectBean -> BaseObserverSchedulers.applySchedulers(activity, baseObjectBean))
                .subscribe(new BaseProductObserver<RecommendProductList>(activity, false) {
                    @Override
                    protected void onResponse(RecommendProductList bean) {
                        callback.onSuccess(bean);
                    }

                    @Override
                    protected void onError(String msg) {
                        // The error message is discarded, so a failure reaches the caller only as
                        // onSuccess(null).
                        callback.onSuccess(null);
                    }
                });
    }

    @Override
    public void submitOpinion(String productId, String variantID, String flashSaleId, ResultCallback<Boolean> callback) {
        // Each id goes through emptyIfBlank before it is put, and the form keys are case-sensitive
        // exactly as written.
        HashMap<String, String> fields = new HashMap<>();
        fields.put("ProductID", StringUtil.emptyIfBlank(productId));
        fields.put("VariantID", StringUtil.emptyIfBlank(variantID));
        fields.put("flashSaleId", StringUtil.emptyIfBlank(flashSaleId));
        // This chain uses filter(CustomPredicate) in place of replay, then the same DESTROY
        // binding and main-thread delivery.
        RetrofitManager.getInstance(1)
                .createService(CollectionCommonService.class)
                .addCollectionByPid(fields)
                .subscribeOn(Schedulers.io())
                .filter(new CustomPredicate())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseMaybeObserver<BaseBean>(null) {
                    @Override
                    protected void onResponse(boolean isSuccessful, BaseBean bean) {
                        if (callback != null) {
                            // The same three-part check as toggleFavorite decides true or false.
                            if (isSuccessful && bean != null && bean.isSuccessful()) {
                                callback.onSuccess(true);
                            } else {
                                callback.onSuccess(false);
                            }
                        }
                    }
                });
    }

}
