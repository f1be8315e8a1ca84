/*
 * Declares the Retrofit endpoints used by the search results page: cart item counts, tab dispatch
 * for a query, product and BBS results, filters, no-result and regular recommendations, and
 * promotion or floating data for a word. Calls under the product-search service post a JSON body
 * with the authType: oauth header. Calls under /Cart/ and /Search/ use forms or query parameters
 * without it. The Observable methods emit one reply and complete, as the Maybe ones do, so both
 * fit one-shot request chains.
 */
package net.tsz.afinal.common.service;

import cn.DorteMex.Activity.search.bean.CartCount;
import cn.DorteMex.Activity.search.bean.Product;
import cn.DorteMex.Activity.search.bean.SearchEasyMaintenanceBean;
import cn.DorteMex.Activity.search.bean.SearchFloating;
import cn.DorteMex.Activity.search.bean.SearchResultList;
import cn.DorteMex.Activity.search.bean.SearchFilter;
import cn.DorteMex.Activity.search.bean.SearchTabResponse;
import cn.DorteMex.domain.ApiResBean;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.SearchRecommendResBean;

import io.reactivex.Maybe;
import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface SearchResultService {

    /**
     * POST with no parameters, so Retrofit sends an empty body; the reply is wrapped in the shared
     * Response envelope, unlike getCartCount, which parses CartCount directly.
     */
    @POST("/cl-cart-site/cart/getCartTotalCount")
    Observable<Response<CartCount>> getUnifyCartCount();

    @GET("/Cart/GetCartItemTotalCount")
    Observable<CartCount> getCartCount();


    /**
     * The reply is kept as a raw ResponseBody, so the caller checks the HTTP status and parses the
     * JSON itself.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "authType: oauth"})
    @POST("/mlp-product-search-api/search/api/bbsSearch")
    Observable<retrofit2.Response<ResponseBody>> getSearchBBSResult(@Body RequestBody body);

    /**
     * 筛选
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "authType: oauth",})
    @POST("/mlp-product-search-api/search/api/filterSearch")
    Maybe<cn.DorteMex.domain.Response<SearchFilter>> getFilterList(@Body RequestBody jsonObject);


    /**
     * Posts the query JSON and reads the tab layout for it out of the Response envelope.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "authType: oauth",})
    @POST("/mlp-product-search-api/search/helper/queryDispatch")
    Maybe<cn.DorteMex.domain.Response<SearchTabResponse>> getSearchTab(@Body RequestBody jsonObject);


    @Headers({"Content-Type: application/json", "Accept: application/json", "authType: oauth",})
    @POST("/mlp-product-search-api/search/api/newDomain")
    Maybe<cn.DorteMex.domain.Response<SearchResultList>> getSearchDomainResult(@Body RequestBody jsonObject);

    /**
     * The envelope holds a SearchRecommendResBean typed by two lists, products first and
     * maintenance entries second, in the order of its generic parameters.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "authType: oauth",})
    @POST("/mlp-product-search-api/recommend/api/newNoResultRecommendApi")
    Maybe<cn.DorteMex.domain.Response<SearchRecommendResBean<List<Product>, List<SearchEasyMaintenanceBean>>>> getSearchNoRecommendList(@Body RequestBody jsonObject);

    /**
     * Result list of the old search API (same endpoint and form fields as SearchDao.searchList).
     */
    @FormUrlEncoded
    @POST("/Search/SearchList")
    Maybe<SearchResultList> getSearchResult(@FieldMap Map<String, String> fields);

    // Path not in the tree: derived from the method name.
    @Headers({"Content-Type: application/json", "Accept: application/json", "authType: oauth",})
    @POST("/mlp-product-search-api/recommend/api/searchRecommendList")
    Maybe<SearchRecommendResBean<List<Product>, List<SearchEasyMaintenanceBean>>> getSearchRecommendList(@Body RequestBody jsonObject);

    // Path not in the tree: derived from the method name.
    @Headers({"Content-Type: application/json", "Accept: application/json", "authType: oauth",})
    @POST("/mlp-product-search-api/search/api/searchEasyMaintenance")
    Maybe<ApiResBean<SearchEasyMaintenanceBean>> getSearchEasyMaintenance(@Body RequestBody jsonObject);

    // Path not in the tree: derived from the method name.
    @GET("/Search/GetPromotion")
    Observable<BaseBean> getPromotion(@Query("word") String word);

    // Path not in the tree: derived from the method name.
    @GET("/Search/GetSearchFloating")
    Observable<SearchFloating> getSearchFloating(@Query("word") String word);
}
