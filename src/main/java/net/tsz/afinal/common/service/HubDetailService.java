/*
 * Retrofit interface for the hub product detail screen. Each method maps to one HTTP endpoint and
 * returns an RxJava Maybe that emits the decoded reply once or fails. GET methods send their input
 * as named query parameters or as a caller-built query map. POST methods take a prebuilt okhttp
 * RequestBody, so the caller writes the JSON. The methods share no state and can be called in any
 * order.
 */
package net.tsz.afinal.common.service;

import cn.DorteMex.Activity.AutomotiveProducts.Entity.ProductDetailRemind;
import cn.DorteMex.Activity.TirChoose.entity.PickPeltaVik;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.Comments;
import cn.DorteMex.domain.CouponListResponseBean;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.hubInfo.ColorSizeBean;
import cn.DorteMex.domain.hubInfo.HubDetailData;
import cn.DorteMex.domain.hubInfo.HubDetailTag;
import cn.DorteMex.domain.hubInfo.HubVehiclesData;
import cn.DorteMex.domain.hubInfo.TireBean;
import cn.DorteMex.domain.hubInfo.TiresBean;
import cn.DorteMex.domain.tireInfo.CollectionData;
import cn.DorteMex.domain.tireInfo.HuabeiStageData;
import cn.DorteMex.domain.tireInfo.InstallEstimatedTimeData;
import cn.DorteMex.domain.tireInfo.IntegralData;
import cn.DorteMex.domain.tireInfo.ProductAdWordData;
import cn.DorteMex.domain.tireInfo.ProductCommentStatisticBean;
import cn.DorteMex.domain.tireInfo.ProductDefaultShopData;
import cn.DorteMex.domain.tireInfo.ShareIdData;
import cn.DorteMex.domain.tireInfo.TireGiftsData;

import io.reactivex.Maybe;

import java.util.List;
import java.util.Map;

import net.tsz.afinal.common.annotaion.CustomData;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface HubDetailService {

    /**
     * Every map entry becomes one query parameter, so the caller chooses the parameter names and
     * this interface does not fix them.
     */
    @GET("/Shops/GetDefaultShopForProductDetail")
    Maybe<ProductDefaultShopData> getDefaultShopForProductDetail(@QueryMap Map<String, String> params);

    @GET("/Action/GetGuidAndInsertUserShareInfoAsync")
    Maybe<ShareIdData> getShareId(@QueryMap Map<String, String> params);

    @GET("/Product/GetVehiclesByPid")
    Maybe<HubVehiclesData> getVehiclesByPid(@Query("pid") String pid);

    @CustomData("Tires")
    @GET("/Product/SelectTires.html")
    Maybe<List<TireBean>> loadHubDetailSelectTires(@QueryMap Map<String, String> params);

    /**
     * The argument is named tid but is sent as the ProductID query parameter.
     */
    @CustomData("Tires")
    @GET("/Car/GetTires")
    Maybe<TiresBean> getHubTires(@Query("ProductID") String tid);

    @GET("/Action/FirstShareReward")
    Maybe<IntegralData> notifyShare(@QueryMap Map<String, String> map);

    /**
     * The JSON headers and authType: oauth are fixed on the request, and the reply arrives wrapped
     * in Response.
     */
    @Headers({"Content-Type: application/json",
            "Accept: application/json",
            "authType: oauth"})
    @POST("/cl-common-api/api/myCollection/checkCollectionStatus")
    Maybe<Response<CollectionData>> getProductIsCollect(@Body RequestBody body);

    @GET("/Product/GetProductAdWordInfoByPid")
    Maybe<ProductAdWordData> loadProductAdWordInfo(@Query("pid") String pid);

    /**
     * Both ids go as separate query parameters, and Retrofit leaves a null vehicleId out of the
     * URL.
     */
    @CustomData("ProductCommentStatistic")
    @GET("/Comment/SelectCommentStatistic")
    Maybe<ProductCommentStatisticBean> loadHubDetailCommentsCount(@Query("productId") String productId, @Query("vehicleId") String vehicleId);

    /**
     * Unlike getProductIsCollect, this request sends no authType header.
     */
    @Headers({"Content-Type: application/json",
            "Accept: application/json"})
    @POST("/cashier/v1/huabei/product/info")
    Maybe<HuabeiStageData> selectProductHuabeiInfo(@Body RequestBody body);

    /**
     * The id is sent as pId with a capital I. setSecKillRemind takes the same pId and activityid
     * pair plus pAppUrl, and it also returns ProductDetailRemind.
     */
    @GET("/Active/GetSeckillRemind")
    Maybe<ProductDetailRemind> getSecKillRemindState(@Query("pId") String pid, @Query("activityid") String activityid);

    @Headers({"Content-Type: application/json",
            "Accept: application/json"})
    @POST("/Action/GetProductPromotionGetRules")
    Maybe<CouponListResponseBean> loadHubCouponsData(@Body RequestBody body);

    @GET("/Product/GetProductTagForHub")
    Maybe<HubDetailTag> loadProductTagForHub(@QueryMap Map<String, String> params);

    @GET("/Active/SetSeckillRemind")
    Maybe<ProductDetailRemind> setSecKillRemind(@Query("pId") String pid, @Query("activityid") String activityid, @Query("pAppUrl") String pAppUrl);

    @GET("/Product/SelectSkuProductGroup.html")
    Maybe<ColorSizeBean> loadHubDetailColorSizeData(@Query("pid") String pid, @Query("vehicleId") String vehicleId, @Query("tid") String tid);

    /**
     * The main detail request. Retrofit drops a null activityId from the query.
     */
    @GET("/Product/GetProductDetail")
    Maybe<HubDetailData> loadHubDetailData(@Query("pid") String pid, @Query("activityId") String activityId);

    @GET("/Product/GetProductGifts")
    Maybe<TireGiftsData> loadHubDetailGiftsData(@QueryMap Map<String, String> params);

    @CustomData("Comments")
    @GET("/Comment/SelectProductTopNComments")
    Maybe<List<Comments>> loadHubDetailCommentsData(@QueryMap Map<String, String> params);

    @GET("/Order/GetArrivedBookDateTimeByPids")
    Maybe<InstallEstimatedTimeData> loadHubDetailInstallEstimatedTime(@QueryMap Map<String, String> params);

    /**
     * The browse record is sent with GET, and any of the three ids that is null is dropped from
     * the query.
     */
    @GET("/User/InsertProductBrowseRecord")
    Maybe<BaseBean> hubDetailViewInsertHubHistoryData(@Query("productId") String productId,
                                                  @Query("variantId") String variantId,
                                                  @Query("flashSaleId") String flashSaleId);

    @CustomData("TireSizes")
    @GET("/Product/GetOptionalTireSizes")
    Maybe<List<PickPeltaVik>> getTireWheelData();

    /**
     * Tires that fit the hub: ixveRia and hubWidth, plus Width/AspectRatio/Rim when the size parses.
     * The list is read from "Tires", as in loadHubDetailSelectTires.
     */
    // Path not in the tree: derived from the method name.
    @CustomData("Tires")
    @GET("/Product/GetHubDetailRecommendTireList")
    Maybe<List<cn.DorteMex.domain.hubInfo.MatchTireBean>> loadHubDetailRecommendTireList(@QueryMap Map<String, String> params);

}
