package net.tsz.afinal.common.service;

import cn.DorteMex.Activity.search.bean.CartCount;
import cn.DorteMex.Activity.search.bean.SearchFilter;
import cn.DorteMex.Activity.search.bean.SearchTabResponse;
import cn.DorteMex.domain.Response;

import io.reactivex.Maybe;
import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Retrofit declarations for search results, filters, tabs and cart counts.
 */
public interface SearchResultService {

    /**
     * These two cart calls send no authType header, unlike the rest, and return a single-value
     * stream rather than an observable.
     */
    @POST("/cl-cart-site/cart/getCartTotalCount")
    Observable<Response<CartCount>> getUnifyCartCount();

    /**
     * The response is the count object itself, not wrapped in the shared Response envelope.
     */
    @GET("/Cart/GetCartItemTotalCount")
    Observable<CartCount> getCartCount();


    /**
     * Results come back as raw ResponseBody, so the caller must parse them and check the status.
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
     * Gson converts this response into the typed envelope, so its fields must match the server's
     * JSON.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "authType: oauth",})
    @POST("/mlp-product-search-api/search/helper/queryDispatch")
    Maybe<cn.DorteMex.domain.Response<SearchTabResponse>> getSearchTab(@Body RequestBody jsonObject);


    @Headers({"Content-Type: application/json", "Accept: application/json", "authType: oauth",})
    @POST("/mlp-product-search-api/search/api/newDomain")
    Maybe<retrofit2.Response<ResponseBody>> getSearchDomainResult(@Body RequestBody jsonObject);

    @Headers({"Content-Type: application/json", "Accept: application/json", "authType: oauth",})
    @POST("/mlp-product-search-api/recommend/api/newNoResultRecommendApi")
    Maybe<retrofit2.Response<ResponseBody>> getSearchNoRecommendList(@Body RequestBody jsonObject);
}
