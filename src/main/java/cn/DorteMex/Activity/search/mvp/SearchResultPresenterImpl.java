/*
 * Presenter for the search result screen. Most public methods gather request inputs, pass them to
 * a SearchApiImpl repository built from the activity, and turn the asynchronous reply into calls
 * on the SearchResultView. Replies arrive through three callback styles (ApiCallback,
 * MaybeObserver, BaseMaybeObserver), and each callback chooses its own success or error view call.
 * The isNewSearchApi preference switches both result validation and the recommendation endpoint
 * between two response shapes. Two query ids, SEARCH_QUERY_ID and SEARCH_NO_RECOMMEND_QUERY_ID,
 * are kept in shared preferences. Each is cleared when a request starts or a reply arrives, then
 * overwritten with the id from the new result.
 */
package cn.DorteMex.Activity.search.mvp;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import app.core.support.AppContextHolder;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.search.bean.CartCount;
import cn.DorteMex.Activity.search.bean.Product;
import cn.DorteMex.Activity.search.bean.SearchActivity;
import cn.DorteMex.Activity.search.bean.SearchEasyMaintenanceBean;
import cn.DorteMex.Activity.search.bean.SearchFilter;
import cn.DorteMex.Activity.search.bean.SearchGodCoupon;
import cn.DorteMex.Activity.search.bean.SearchInfoParams;
import cn.DorteMex.Activity.search.bean.SearchRequestInfoParams;
import cn.DorteMex.Activity.search.bean.SearchResultList;
import cn.DorteMex.domain.ApiResBean;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.RecommendProductList;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.SearchRecommendResBean;
import cn.DorteMex.location.LocationUtil2;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.LogUtil2;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.PreferenceUtil2;
import cn.dortemex.baseutility.util.LocationHelper;

import com.android.tuhukefu.callback.ApiCallback;

import io.reactivex.MaybeObserver;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.common.observable.BaseMaybeObserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps no per-request state: every callback captures its own arguments, such as selectPage or
 * showDialog, and reports directly to the view.
 */
public class SearchResultPresenterImpl implements SearchView {

    /**
     * Created once in the constructor; every network call in this presenter goes through it.
     */
    private SearchApi repository;
    private SearchResultView view;
    private BaseRxActivity activity;

    /**
     * The activity is kept and also passed to SearchApiImpl, while the view receives every result
     * callback.
     */
    public SearchResultPresenterImpl(BaseRxActivity activity, SearchResultView view) {
        this.activity = activity;
        this.view = view;
        this.repository = new SearchApiImpl(activity);
    }

    @Override
    public void showSearchResult(SearchResultList data, int selectPage) {
        // With the new API flag on, only a null list counts as failure; with it off, the list must
        // also report isSuccessful.
        if (PreferenceUtil2.getBoolean("isNewSearchApi")) {
            if (data == null) {
                view.getResultListError();
                return;
            }
        } else if (data == null || !data.isSuccessful()) {
            view.getResultListError();
            return;
        }
        // The total page count is sent for every page, before any content calls.
        view.getResultListSuccess(data.getTotalPage());
        // Header views (flag shop, business entry, banner, page style, keyword change) are set
        // only for page 1; later pages reach only showProductList.
        if (selectPage == 1) {
            view.setFlagShop(data.getActivityFirmList());
            // The boolean returned by setBusinessEntry is fed into setActivityBanner, so these two
            // calls must stay in this order.
            boolean showAdsBanner = view.setBusinessEntry(data.getActivityFirmList());
            view.setActivityBanner(data.getSearchActivity(), showAdsBanner);
            view.showFistPageStyle(data.getConfigLevel(), data.getSearchStatus(), data.getRecommendType(),
                    data.getResultTryAdapterStatus());
            view.setSearchKeyChange(data.getOriginWord(), data.getResultWord(), data.getResultVehicle(), data.getSearchStatus());
        }
        view.showProductList(data.getProductList());
    }

    @Override
    public void showSuggestion(String vid, String tid) {
        HashMap<String, String> map = new HashMap<>();
        // Vehicle id and tid are sent only for a logged-in user and only when non-empty; a guest
        // request carries just page=search.
        if (!UserUtil.getInstance().needsLogin()) {
            if (!TextUtils.isEmpty(vid)) {
                map.put("vehicleId", vid);
            }
            if (!TextUtils.isEmpty(tid)) {
                map.put("tid", tid);
            }
        }
        map.put("page", "search");
        // The dialog is hidden in both callbacks, so every completed request clears it.
        view.showDialog(true);
        repository.getRecommendProduct2(map, new ApiCallback<RecommendProductList>() {
            @Override
            public void onSuccess(RecommendProductList model) {
                // An unsuccessful reply or a null or empty product list is reported as an error; a
                // transport failure only hides the dialog and never calls the error view.
                if (model != null && model.isSuccessful()
                        && model.getProductList() != null && !model.getProductList().isEmpty()) {
                    view.getRecommendProductSuccess(model.getProductList());
                } else {
                    view.getRecommendProductError();
                }
                view.showDialog(false);
            }

            @Override
            public void onFailure(Exception e) {
                view.showDialog(false);
            }
        });
    }

    @Override
    public void requestDomainResult(SearchRequestInfoParams params, int selectPage, boolean isAdvSearch) {
        // Normal searches clear the stored query id up front, so a failed request leaves it empty.
        // Advanced searches leave it alone until a reply arrives.
        if (!isAdvSearch) {
            PreferenceUtil.putString(AppContextHolder.getContext(), "SEARCH_QUERY_ID", "", PreferenceUtil.SP_KEY.SP_NAME);
        }
        repository.getSearchDomainResult2(params, new MaybeObserver<Response<SearchResultList>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(Response<SearchResultList> response) {
                // Runs for every reply that reaches onSuccess, including advanced searches, which
                // therefore also end with an empty id.
                PreferenceUtil.putString(AppContextHolder.getContext(), "SEARCH_QUERY_ID", "", PreferenceUtil.SP_KEY.SP_NAME);
                if (response != null && response.isSuccessful()) {
                    SearchResultList resultList = response.getData();
                    // Advanced searches only feed showSearchEasyMaintenance; with the new API flag
                    // off, a successful advanced reply makes no view call at all.
                    if (isAdvSearch) {
                        if (PreferenceUtil2.getBoolean("isNewSearchApi")) {
                            if (resultList != null && resultList.getPackageItem() != null) {
                                view.showSearchEasyMaintenance(resultList.getPackageItem());
                            } else {
                                view.showSearchEasyMaintenance(null);
                            }
                        }
                    } else {
                        if (resultList != null) {
                            if (resultList.getProductList() != null && resultList.getProductList().size() > 0) {
                                // When products exist, the list is forced to config level 5 and
                                // adapter status 0. Each product's display name is copied from its
                                // title before display.
                                resultList.setConfigLevel(5);
                                resultList.setResultTryAdapterStatus(0);
                                for (Product product : resultList.getProductList()) {
                                    product.setDisplayName(product.getTitle());
                                }
                            }
                        }
                        // The new query id is stored before showSearchResult runs.
                        if (resultList != null)
                            PreferenceUtil.putString(AppContextHolder.getContext(), "SEARCH_QUERY_ID", resultList.getQueryId(), PreferenceUtil.SP_KEY.SP_NAME);
                        // The response was already checked as successful; with the new API flag
                        // off, showSearchResult still also requires resultList.isSuccessful().
                        showSearchResult(resultList, selectPage);
                    }
                } else if (isAdvSearch) {
                    view.showSearchEasyMaintenance(null);
                } else {
                    view.getResultListError();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors route the same way as unsuccessful replies: null maintenance data for
                // advanced searches, the list error otherwise.
                if (isAdvSearch) {
                    view.showSearchEasyMaintenance(null);
                } else {
                    view.getResultListError();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void requestRecommendList(final String searchWord, final int selectPage, List<String> idLevelOne, List<String> idLevelTwo, JSONObject propertyList) {
        // The dialog is shown before branching, and each branch hides it inside its response
        // handler.
        view.showDialog(true);
        // The new API path gets the bean wrapped in a Response and tracks a query id; the old path
        // passes its bean straight to the view.
        if (PreferenceUtil2.getBoolean("isNewSearchApi")) {
            repository.getSearchNoRecommendList2(searchWord, idLevelOne, idLevelTwo, new BaseMaybeObserver<Response<SearchRecommendResBean<List<Product>, List<SearchEasyMaintenanceBean>>>>(null) {
                @Override
                protected void onResponse(boolean isOnPause, Response<SearchRecommendResBean<List<Product>, List<SearchEasyMaintenanceBean>>> bean) {
                    // Cleared as soon as any reply arrives, so a reply without data leaves the id
                    // empty.
                    PreferenceUtil.putString(AppContextHolder.getContext(), "SEARCH_NO_RECOMMEND_QUERY_ID", "", PreferenceUtil.SP_KEY.SP_NAME);
                    // A null body or null data hides the dialog and returns before any other view call.
                    if (bean == null || bean.getData() == null) {
                        view.showDialog(false);
                        return;
                    }
                    SearchRecommendResBean<List<Product>, List<SearchEasyMaintenanceBean>> data = bean.getData();
                    List<Product> productList = data.getData();
                    if (productList != null && productList.size() > 0) {
                        for (Product product : productList) {
                            product.setDisplayName(product.getTitle());
                        }
                    }
                    view.showSearchRecommendList(data);
                    view.showDialog(false);
                    // Stored after the view update; bean.getData() is known to be non-null here
                    // because of the check above.
                    PreferenceUtil.putString(AppContextHolder.getContext(), "SEARCH_NO_RECOMMEND_QUERY_ID", bean.getData().getQueryId(), PreferenceUtil.SP_KEY.SP_NAME);
                }
            });
        } else {
            repository.getSearchRecommendList2(searchWord, selectPage, idLevelOne, idLevelTwo, propertyList, new BaseMaybeObserver<SearchRecommendResBean<List<Product>, List<SearchEasyMaintenanceBean>>>(null) {
                @Override
                protected void onResponse(boolean isOnPause, SearchRecommendResBean<List<Product>, List<SearchEasyMaintenanceBean>> bean) {
                    view.showSearchRecommendList(bean);
                    view.showDialog(false);
                }
            });
        }

    }

    @Override
    public void requestSearchResult(SearchInfoParams params, final int selectPage) {
        // Unlike requestDomainResult, no query id is stored; the raw SearchResultList goes
        // straight to showSearchResult, which does all the validation.
        repository.getSearchResult2(params, new MaybeObserver<SearchResultList>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(SearchResultList searchResultList) {
                showSearchResult(searchResultList, selectPage);
            }

            @Override
            public void onError(Throwable e) {
                view.getResultListError();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void requestSearch(String searchWord, String category, String saleRuleId,
                              PriviRaDetailModel car, final boolean type, final boolean showDialog) {
        // Builds the filter request body: searchWord, filters (Category, saleRuleId), an optional
        // vehicle block, the stored location and a fixed adChannel of APP.
        JSONObject params = new JSONObject();
        try {
            params.put("searchWord", CarTextUtils.emptyIfBlank(searchWord));

            JSONObject filters = new JSONObject();
            filters.put("Category", CarTextUtils.emptyIfBlank(category));
            filters.put("saleRuleId", saleRuleId);
            params.put("filters", filters);

            // The vehicle block is left out entirely when no car is given.
            if (car != null) {
                JSONObject vehicle = new JSONObject();
                vehicle.put("vehicleId", car.getVehicleID());
                vehicle.put("vehicleName", car.getVehicleName());
                vehicle.put("displacement", car.getPaiLiang());
                vehicle.put("productionYear", car.getNian());
                vehicle.put("tid", car.getTID());
                vehicle.put("peltaVik", car.getPeltaVikForSingle());
                vehicle.put("specialPeltaVik", car.getSpecialPeltaVikForSingle());
                vehicle.put("brand", CarTextUtils.emptyIfBlank(car.getBrand()));
                vehicle.put("onRoadTime", CarTextUtils.emptyIfBlank(car.getOnRoadMonth()));
                vehicle.put("carId", CarTextUtils.emptyIfBlank(car.getPKID()));
                vehicle.put("distance", CarTextUtils.emptyIfBlank(car.getTripDistance()));
                // properties is added only when CarTextUtils.isEmptyOrNull returns false for the
                // car's property list.
                if (!CarTextUtils.isEmptyOrNull(car.getPropertyList()))
                    vehicle.put("properties", new JSONArray(car.getPropertyList()));

                params.put("vehicle", vehicle);
            }

            // Province and city names and ids come from LocationUtil2 with an empty default;
            // latitude and longitude come from LocationHelper.
            JSONObject locateInfo = new JSONObject();
            locateInfo.put("provinceName", LocationUtil2.getPp(AppContextHolder.getContext(), ""));
            locateInfo.put("provinceId", LocationUtil2.getProvinceId(AppContextHolder.getContext(), ""));
            locateInfo.put("cityName", LocationUtil2.getPc(AppContextHolder.getContext(), ""));
            locateInfo.put("cityId", LocationUtil2.getCityId(AppContextHolder.getContext(), ""));
            locateInfo.put("lat", CarTextUtils.emptyIfBlank(LocationHelper.getLatitude()));
            locateInfo.put("lng", CarTextUtils.emptyIfBlank(LocationHelper.getLongitude()));
            params.put("locateInfo", locateInfo);

            JSONObject sourceContext = new JSONObject();
            sourceContext.put("adChannel", "APP");
            params.put("sourceContext", sourceContext);
        } catch (JSONException e) {
            // A JSON failure logs and returns before the dialog is shown, so no loading dialog is
            // left open and no request is sent.
            LogUtil2.debug(e.getMessage());
            return;
        }

        if (showDialog) {
            view.showDialog(true);
        }
        repository.getFilterList2(params, new BaseMaybeObserver<Response<SearchFilter>>(null) {
            @Override
            protected void onResponse(boolean isOnPause, Response<SearchFilter> bean) {
                // Returns without touching the dialog when the view reference is null at reply
                // time.
                if (view == null) {
                    return;
                }
                // Mirrors the showDialog check made before the request, so the dialog is hidden
                // only if this call showed it.
                if (showDialog) {
                    view.showDialog(false);
                }
                if (bean == null || bean.getData() == null) {
                    view.getFilterError();
                    return;
                }
                view.setFilterList(bean.getData().getMinPrice(), bean.getData().getMaxPrice(), bean.getData().getFilterList());

                // The type flag decides whether the category list is refreshed along with the
                // filters.
                if (type) {
                    view.setCategoryList(bean.getData().getCategoryList());
                }
            }
        });
    }

    @Override
    public void getCartCount() {
        // Guests get a hidden badge with "0" and no network call.
        if (UserUtil.getInstance().needsLogin()) {
            view.showTvCartNum(View.GONE, "0");
            return;
        }
        repository.getCartCount2(new ApiCallback<CartCount>() {
            @Override
            public void onSuccess(CartCount model) {
                if (model != null && model.isSuccessful()) {
                    int countCart = model.getProductCount();
                    // A count of zero or less hides the badge. 1 to 99 shows the number, e.g. 42
                    // shows "42"; 100 or more, e.g. 150, shows "99+". A failed or unsuccessful
                    // reply leaves the badge unchanged.
                    if (countCart <= 0) {
                        view.showTvCartNum(View.GONE, "0");
                    } else {
                        view.showTvCartNum(View.VISIBLE, countCart >= 100 ? "99+" : String.valueOf(countCart));
                    }

                }

            }

            @Override
            public void onFailure(Exception e) {

            }
        });
    }

    @Override
    public void getPromotion(String code) {
        // Nothing is sent for an empty code or a guest. A true reply shows a success toast; a
        // false reply or a failure shows nothing.
        if (TextUtils.isEmpty(code) || UserUtil.getInstance().needsLogin()) {
            return;
        }
        repository.getPromotion2(code, new ApiCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean model) {
                if (model) {
                    view.showToastInfo("领券成功");
                }
            }

            @Override
            public void onFailure(Exception e) {

            }
        });
    }

    @Override
    public void getSearchFloating(String word) {
        repository.getSearchFloating2(word, new ApiCallback<SearchActivity>() {
            @Override
            public void onSuccess(SearchActivity model) {
                // A null activity or a failure shows no dialog.
                if (model != null) {
                    view.showActivityDialog(model);
                }
            }

            @Override
            public void onFailure(Exception e) {

            }
        });
    }

    @Override
    public void getUnifyCartCount() {
        if (UserUtil.getInstance().needsLogin()) {
            view.showTvCartNum(View.GONE, "0");
            return;
        }
        repository.getUnifyCartCount2(new ApiCallback<Response<CartCount>>() {
            @Override
            public void onSuccess(Response<CartCount> model) {
                // Follows the same badge rules as getCartCount, but the count sits inside a
                // Response wrapper; any missing layer leaves the badge unchanged.
                if (model == null || !model.isSuccessful() || model.getData() == null)
                    return;
                int countCart = model.getData().getProductCount();
                if (countCart <= 0) {
                    view.showTvCartNum(View.GONE, "0");
                } else {
                    view.showTvCartNum(View.VISIBLE, countCart >= 100 ? "99+" : String.valueOf(countCart));
                }
            }

            @Override
            public void onFailure(Exception e) {

            }
        });
    }

    @Override
    public void saveSearchRecord(String alias, String vid, String tid) {
        // Only a true reply from addCollectionProducts produces the success toast; false or a
        // failure stays silent.
        repository.addCollectionProducts(alias, vid, tid, new ApiCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean model) {
                if (model) {
                    view.showToastInfo("添加成功");
                }
            }

            @Override
            public void onFailure(Exception e) {

            }
        });
    }

    @Override
    public void clearSearchCache() {
        // Requests the coupon through getGodCoupon; guests get getGodCouponError at once, without
        // a request.
        if (UserUtil.getInstance().needsLogin()) {
            view.getGodCouponError();
            return;
        }
        repository.getGodCoupon(new ApiCallback<SearchGodCoupon>() {
            @Override
            public void onSuccess(SearchGodCoupon godCoupon) {
                // A non-null coupon passes its promotion code to getGodCouponSuccess; a null reply
                // or a failure both end in getGodCouponError.
                if (godCoupon != null) {
                    view.getGodCouponSuccess(godCoupon.getPromotionCode());
                } else {
                    view.getGodCouponError();
                }
            }

            @Override
            public void onFailure(Exception e) {
                view.getGodCouponError();
            }
        });
    }

    @Override
    public void savePriviRa(String productList, @NonNull PriviRaDetailModel model) {
        repository.getSearchEasyMaintenance2(productList, model, new BaseMaybeObserver<ApiResBean<SearchEasyMaintenanceBean>>(null) {
            @Override
            protected void onResponse(boolean isOnPause, ApiResBean<SearchEasyMaintenanceBean> bean) {
                // A null or unsuccessful reply calls showSearchEasyMaintenance with null, the same
                // signal requestDomainResult sends for a failed advanced search.
                if (bean != null && bean.isSuccessful()) {
                    view.showSearchEasyMaintenance(bean.getData());
                } else {
                    view.showSearchEasyMaintenance(null);
                }
            }
        });
    }
}
