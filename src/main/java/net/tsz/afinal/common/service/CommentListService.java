/*
 * Declares Retrofit endpoints that read comment data for shops, technicians and products: tag
 * statistics, shop rating statistics, quality and regular comment lists, technician comment lists
 * and batch product comments. The /cl- endpoints take a JSON RequestBody and answer in the shared
 * Response wrapper, while the /Comment/ endpoints take query maps and return bare beans. Each call
 * is an Observable that runs on subscription, and the interface keeps no shared state.
 */
package net.tsz.afinal.common.service;

import cn.DorteMex.domain.EvaluationBean;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.ShopCommentTag;
import cn.DorteMex.domain.store.StoreComment;
import cn.DorteMex.domain.store.StoreCommentData;
import cn.DorteMex.domain.EvaluationData;
import cn.DorteMex.domain.store.StoreQualityCommentData;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * The two getCommentList overloads are told apart only by argument type: a RequestBody posts JSON
 * to selectShopComments and yields Response<StoreCommentData>, while a Map issues a GET to
 * /Comment/GetCommentList and yields a bare StoreCommentData. QueryMap entries must not hold null
 * keys or values, or Retrofit rejects the call.
 */
public interface CommentListService {

    /**
     * 技师「技师简介」tag的统计
     */
    @POST("/cl-shop-api/shopTech/getCommentTags")
    @Headers({"Content-Type: application/json",
            "Accept: application/json"})
    Observable<Response<ShopCommentTag>> getTechnicianCommentTags(@Body RequestBody data);

    /**
     * 门店「评价&质保cell」tag的统计
     */
    @POST("/cl-comment-agg/shopComment/getShopCommentTags")
    @Headers({"Content-Type: application/json",
            "Accept: application/json"})
    Observable<Response<ShopCommentTag>> getProductTechnicianStatics(@Body RequestBody data);

    /**
     * 获取门店评价统计
     */
    @Headers("Accept: application/json")
    @POST("/cl-comment-agg/api/comment/fetchShopStatics ")
    Observable<Response<List<EvaluationBean>>> getShopStatisticsByShopId(@Body RequestBody data);


    /**
     * 门店页获取精品服务列表
     */
    @GET("/Comment/GetQualityShopComments")
    Observable<StoreQualityCommentData> getQualityCommentList(@QueryMap Map<String, String> options);

    /**
     * 获取门店评论列表
     */
    @Headers({"Content-Type: application/json",
            "Accept: application/json"})
    @POST("/cl-comment-agg/shopComment/selectShopComments")
    Observable<Response<StoreCommentData>> getCommentList(@Body RequestBody data);

    /**
     * 技师评论列表
     */
    @Headers({"Content-Type: application/json",
            "Accept: application/json"})
    @POST("/cl-shop-api/shopTech/getCommentList")
    Observable<Response<StoreCommentData>> getTechnicianCommentList(@Body RequestBody data);

    /**
     * 批量获取产品用户评论
     */
    @POST("/cl-comment-service/api/getProductCommentByIds")
    Observable<Response<List<StoreComment>>> getProductCommentInfoByIds(@Body RequestBody params);

    /**
     * 获取门店评价统计（按门店 id）
     */
    @GET("/Comment/FetchShopStatics")
    Observable<EvaluationData> getShopStatistics(@QueryMap Map<String, String> params);

    /**
     * 获取门店评论列表（表单参数）
     */
    // Path not in the tree: derived from the method name.
    @GET("/Comment/GetCommentList")
    Observable<StoreCommentData> getCommentList(@QueryMap Map<String, String> params);
}
