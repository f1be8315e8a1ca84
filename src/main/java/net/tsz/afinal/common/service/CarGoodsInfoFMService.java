package net.tsz.afinal.common.service;

import cn.DorteMex.Activity.AutomotiveProducts.Entity.AutoProductRankListInfo;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.AutoProductTag;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.CaseStudyBeanData;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.CollectState;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.Discount;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.FlagShipData;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.FlagShipStore;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.GroupBuy;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.MaintenanceRankListInfo;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.OutStandingPropertiesBean;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.ProductPropertiesBean;
import cn.DorteMex.Activity.NewMaintenance.been.MaintApiResBean;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderArriveTimeData;
import cn.DorteMex.domain.CommentResponseBean;
import cn.DorteMex.domain.CouponListResponseBean;
import cn.DorteMex.domain.ProductCommentResponse;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.draderex.RecommendProduct;
import cn.DorteMex.domain.home.UserFeedsData;
import cn.DorteMex.domain.tireInfo.CommentStatisticData;
import cn.DorteMex.domain.tireInfo.ProductAdWordData;
import cn.DorteMex.domain.tireInfo.TireGiftsData;

import java.util.List;
import java.util.Map;

import io.reactivex.Maybe;
import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 汽车用品详情页（商品信息、评论、收藏、推荐）
 * The map and pid calls go to the legacy host (instance 1), the RequestBody calls to the gateway
 * (instance 9, or 8 for the maintenance ranking and 13 for the recommendation feed).
 */
public interface CarGoodsInfoFMService {

    /**
     * Same endpoint as OrderInfoAllLoadService.getGetArriveTime.
     */
    @FormUrlEncoded
    @POST("/Order/GetArrivedBookDateTimeByPids")
    Maybe<OrderArriveTimeData> getArriveTime(@FieldMap Map<String, Object> params);

    // Path not in the tree: derived from the method name.
    @GET("/Product/GetGroupBuyInfo")
    Maybe<GroupBuy> getGroupBuyInfo(@Query("pid") String pid);

    /**
     * Same endpoint as AutomotiveProductInfoService.getDiscountInfo.
     */
    @GET("/Product/GetProductDiscountInfo")
    Maybe<Discount> getDiscountInfo(@Query("pid") String pid);

    /**
     * Same endpoint as HubDetailService.loadProductAdWordInfo.
     */
    @GET("/Product/GetProductAdWordInfoByPid")
    Maybe<ProductAdWordData> getProductAdWordInfo(@Query("pid") String pid);

    // Path not in the tree: derived from the method name.
    @GET("/Product/GetFlagshipStore")
    Maybe<FlagShipStore> getFlagshipStore(@Query("pid") String pid);

    // Path not in the tree: derived from the method name.
    @GET("/Product/GetIsJSD")
    Maybe<AutoProductTag> getIsJSD(@QueryMap Map<String, Object> params);

    /**
     * Same endpoint as TireInfoService.getProductGifts.
     */
    @GET("/Product/GetProductGifts")
    Maybe<TireGiftsData> getProductGifts(@QueryMap Map<String, Object> params);

    // Path not in the tree: derived from the method name.
    @GET("/Product/GetRecommendData")
    Maybe<RecommendProduct> getRecommendData(@QueryMap Map<String, Object> params);

    // Path not in the tree: derived from the method name.
    @GET("/Product/GetCollectState")
    Maybe<CollectState> getCollectState(@QueryMap Map<String, Object> params);

    /**
     * The body is the JSON text of a CouponListRequestBean.
     */
    // Path not in the tree: derived from the method name.
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/Product/GetCouponListByPids")
    Maybe<CouponListResponseBean> getCouponListByPids(@Body String json);

    /**
     * Same endpoint and headers as HubDetailService.getProductIsCollect: the body carries
     * productId as "pid|variantId".
     */
    @Headers({"Content-Type: application/json",
            "Accept: application/json",
            "authType: oauth"})
    @POST("/cl-common-api/api/myCollection/checkCollectionStatus")
    Maybe<Response<CollectState>> getCollectState(@Body RequestBody body);

    // Path not in the tree: derived from the method name.
    @POST("/cl-maint-mainline/mainline/getMaintenanceRankInfo")
    Maybe<MaintApiResBean<MaintenanceRankListInfo>> getMaintenanceRankInfo(@Body RequestBody body);

    // Path not in the tree: derived from the method name.
    @POST("/cl-car-product-api/product/getOutStandingProperties")
    Maybe<Response<List<OutStandingPropertiesBean>>> getOutStandingProperties(@Body RequestBody body);

    // Path not in the tree: derived from the method name.
    @POST("/cl-car-product-api/product/getAutoProductRankInfo")
    Maybe<Response<AutoProductRankListInfo>> getAutoProductRankInfo(@Body RequestBody body);

    // Path not in the tree: derived from the method name.
    @POST("/cl-car-product-api/product/getCaseStudyList")
    Maybe<Response<CaseStudyBeanData>> getCaseStudyList(@Body RequestBody body);

    // Path not in the tree: derived from the method name.
    @POST("/cl-car-product-api/product/getProductProperties")
    Maybe<Response<List<ProductPropertiesBean>>> getProductProperties(@Body RequestBody body);

    /**
     * The body carries the brand of the flagship store.
     */
    // Path not in the tree: derived from the method name.
    @POST("/cl-car-product-api/product/getFlagshipStore")
    Maybe<Response<FlagShipData>> getFlagshipStore(@Body RequestBody body);

    /**
     * Same endpoint as HomeService.getGuessULikeFeeds (instance 13).
     */
    @POST("/mlp-product-search-api/recommend/api/dradeRexApi")
    Observable<UserFeedsData> getGuessULikeFeeds(@Body RequestBody requestBody);

    /**
     * Same endpoint as TireInfoService.getCommentStatisticForApi.
     */
    @POST("/cl-car-product-api/Comment/getCommentStatisticForApi")
    Maybe<Response<CommentStatisticData>> getCommentStatisticForApi(@Body RequestBody body);

    /**
     * Same operation as the /Comment/SelectProductTopNComments calls, in its gateway form (see
     * FuelRecordApi).
     */
    @POST("/cl-carproduct-api/Comment/SelectProductTopNComments")
    Maybe<Response<CommentResponseBean>> getSelectProductTopNComments(@Body RequestBody body);

    // Path not in the tree: derived from the method name.
    @POST("/cl-car-product-api/Comment/getProductComment")
    Maybe<Response<ProductCommentResponse>> getProductComment(@Body RequestBody body);
}
