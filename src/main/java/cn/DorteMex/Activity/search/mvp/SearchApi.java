/*
 * Declares the search screen's network operations. Each method takes request inputs plus a result
 * sink, returns nothing and delivers its result asynchronously. Result, recommendation, filter and
 * maintenance queries report through an RxJava MaybeObserver. Cart counts, the promotion flag, the
 * floating activity, recommendations and favouriting report through an ApiCallback instead.
 */
package cn.DorteMex.Activity.search.mvp;

import androidx.annotation.NonNull;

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

import com.android.tuhukefu.callback.ApiCallback;

import io.reactivex.MaybeObserver;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public interface SearchApi {

    /**
     * mExcludePids and packageIds are product and package ids the recommendations should leave
     * out. searchTriggerScene is sent as text, and vehicle is passed through as ready-made JSON.
     */
    void getSearchRecommendList2(String searchWord, int searchTriggerScene, List<String> mExcludePids,
                                 List<String> packageIds, JSONObject vehicle,
                                 MaybeObserver<SearchRecommendResBean<List<Product>, List<SearchEasyMaintenanceBean>>> observer);

    void getRecommendProduct2(Map<String, String> map,
                              ApiCallback<RecommendProductList> callback);

    void getGodCoupon(ApiCallback<SearchGodCoupon> callback);

    void getFilterList2(JSONObject jsonObject, MaybeObserver<Response<SearchFilter>> observer);

    /**
     * model must not be null, because its vehicle object is read unconditionally to build the
     * request.
     */
    void getSearchEasyMaintenance2(String word, @NonNull PriviRaDetailModel model,
                                   MaybeObserver<ApiResBean<SearchEasyMaintenanceBean>> observer);

    void getUnifyCartCount2(ApiCallback<Response<CartCount>> callback);

    void getPromotion2(String word, ApiCallback<Boolean> callback);

    void getSearchFloating2(String word, ApiCallback<SearchActivity> callback);

    void addCollectionProducts(String pid, String vid, String flashId, ApiCallback<Boolean> callback);

    /**
     * Delivers a bare SearchResultList, whereas getSearchDomainResult2 delivers one wrapped in
     * Response.
     */
    void getSearchResult2(SearchInfoParams infoParams, MaybeObserver<SearchResultList> observer);

    void getCartCount2(ApiCallback<CartCount> callback);

    /**
     * Unlike getSearchRecommendList2, this takes no vehicle or trigger scene. The response adds a
     * Response wrapper around the same product and maintenance pair.
     */
    void getSearchNoRecommendList2(String searchWord, List<String> unResultPids,
                                   List<String> unResultPackageIds,
                                   MaybeObserver<Response<SearchRecommendResBean<List<Product>, List<SearchEasyMaintenanceBean>>>> observer);

    void getSearchDomainResult2(SearchRequestInfoParams params, MaybeObserver<Response<SearchResultList>> observer);
}
