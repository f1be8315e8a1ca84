/*
 * Declares Retrofit endpoints for a user's product browse history: listing, clearing, batch
 * deleting and inserting records. Retrofit generates the implementation, and each call returns an
 * RxJava Maybe or Observable that sends its request when subscribed. GET methods pass their inputs
 * as query parameters, while POST methods take a RequestBody that the caller must already have
 * serialized to JSON.
 */
package net.tsz.afinal.common.service;

import cn.DorteMex.Activity.MyPersonCenter.domain.ProductBrowseHistoryBean;
import cn.DorteMex.Activity.MyPersonCenter.domain.NewProductBrowseHistoryBean;
import cn.DorteMex.domain.ApiResBean;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.Response;

import io.reactivex.Maybe;
import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface BrowseHistoryService {

    /**
     * Each map entry becomes one query parameter, so an empty map sends the request with none.
     */
    @GET("/User/GetUserBrowseHistoryList")
    Maybe<ProductBrowseHistoryBean> getBrowseHistoryList(@QueryMap Map<String, String> map);

    @GET("/User/ClearBrowseHistory")
    Maybe<BaseBean> clearBrowseHistory();

    /**
     * The fixed headers declare JSON, so the body must hold a JSON payload, though nothing here
     * enforces it.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/User/BatchDeleteBrowseHistory")
    Maybe<BaseBean> deleteBrowseHistory(@Body RequestBody body);

    /**
     * Retrofit leaves out any of these three query parameters whose value is null.
     */
    @GET("/User/InsertProductBrowseRecord")
    Observable<BaseBean> insertBrowseRecord(@Query("productId") String productId,
                                                 @Query("variantId")String variantId,
                                                 @Query("flashSaleId")String flashSaleId);

    // Path not in the tree: derived from the method name.
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/User/GetMemberBrowseHistoryList")
    Maybe<Response<NewProductBrowseHistoryBean>> getMemberBrowseHistoryList(@Body RequestBody body);

    // Path not in the tree: derived from the method name.
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/User/ClearMemberBrowseHistory")
    Maybe<ApiResBean<Number>> clearMemberBrowseHistory();

    /**
     * JSON form of the insert above (productId, activityId), on the same path.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/User/InsertProductBrowseRecord")
    Maybe<Response> insertBrowseRecord(@Body RequestBody body);
}
