package net.tsz.afinal.common.service;

import cn.DorteMex.Activity.TirChoose.entity.OptionPeltaVikData;
import cn.DorteMex.Activity.TirChoose.entity.OptionalPeltaVikInfoData;
import cn.DorteMex.Activity.TirChoose.entity.TirePkData;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.tireList.BarTipData;
import cn.DorteMex.domain.tireList.ExistFiveVehicleData;
import cn.DorteMex.domain.tireList.FifthVehiclePeltaVikData;
import cn.DorteMex.domain.home.TireJumpRouterData;
import cn.DorteMex.domain.tireList.GuideTireEntryData;
import cn.DorteMex.domain.tireList.GuideTireList;
import cn.DorteMex.domain.tireList.TireAbTestGuide;
import cn.DorteMex.domain.tireList.PromotionData;
import cn.DorteMex.domain.tireList.TireActivityData;
import cn.DorteMex.domain.tireList.TireAdaptationData;
import cn.DorteMex.domain.tireList.TireBrandData;
import cn.DorteMex.domain.tireList.TireListBannerData;
import cn.DorteMex.domain.tireList.TireDepositInfo;
import cn.DorteMex.domain.tire.TireCouponInfoBean;
import cn.DorteMex.domain.tireList.TireListBannersData;
import cn.DorteMex.domain.tireList.TireListKefuData;
import cn.DorteMex.domain.tireList.TireProductData;
import cn.DorteMex.domain.tireList.TireReorderListData;
import cn.DorteMex.domain.tireList.TireRouteData;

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
 * 轮胎列表相关接口
 */
public interface TireListService {

    // Path not in the tree: derived from the method name.
    @GET("/cl-tire-site/tireList/getOptionalTireSizes")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Maybe<Response<OptionPeltaVikData>> getOptionalTireSizes();

    // Path not in the tree: derived from the method name.
    @POST("/cl-tire-site/tireList/getOptionalPeltaVikInfo")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Maybe<Response<OptionalPeltaVikInfoData>> getOptionalPeltaVikInfo(@Body RequestBody body);

    // Path not in the tree: derived from the method name.
    @POST("/cl-tire-site/tireList/getExactPeltaVik")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Maybe<Response<FifthVehiclePeltaVikData>> getExactPeltaVik(@Body RequestBody body);

    // Path not in the tree: derived from the method name.
    @FormUrlEncoded
    @POST("/Product/GetTireListKefuInfo")
    Maybe<TireListKefuData> getTireListKefuInfo(@FieldMap Map<String, String> params);

    // Path not in the tree: derived from the method name.
    @POST("/cl-tire-site/tireList/getListBarTip")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Maybe<Response<BarTipData>> getListBarTip(@Body RequestBody body);

    // Path not in the tree: derived from the method name.
    @POST("/cl-tire-site/tireList/getTireFilterItem")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Maybe<Response<TireBrandData>> getTireFilterItem(@Body RequestBody body);

    // Path not in the tree: derived from the method name.
    @POST("/cl-tire-site/tireList/getTireBanners")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Maybe<Response<TireListBannersData>> getTireBanners(@Body RequestBody body);

    // Path not in the tree: derived from the method name.
    @POST("/cl-tire-site/tireList/getTireListData")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Maybe<Response<TireProductData>> getTireListDataInJava(@Body RequestBody body);

    // Path not in the tree: derived from the method name.
    @FormUrlEncoded
    @POST("/Product/GetTireRouterData")
    Maybe<TireRouteData> getTireRouterData(@FieldMap Map<String, String> params);

    // Path not in the tree: derived from the method name.
    @POST("/cl-tire-site/tireAdapter/getIsAdaptation")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Maybe<Response<TireAdaptationData>> getIsAdaptation(@Body RequestBody body);

    // Path not in the tree: derived from the method name.
    @POST("/cl-tire-site/tireList/postTireAbTestGuide")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Maybe<Response<TireAbTestGuide>> postTireAbTestGuide(@Body RequestBody body);

    /**
     * 领取优惠券 (the same call as TireInfoService.getOneCouponData)
     */
    @FormUrlEncoded
    @POST("/action/CreateProductPromotion")
    Maybe<BaseBean> getOneCouponData(@FieldMap Map<String, String> params);

    // Path not in the tree: derived from the method name.
    @POST("/cl-tire-site/tireList/getTireDepositInfo")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Maybe<Response<TireDepositInfo>> getTireDepositInfo(@Body RequestBody body);

    // Path not in the tree: derived from the method name.
    @POST("/cl-tire-site/tireList/getTirePkInfo")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Maybe<Response<TirePkData>> getTirePkInfo(@Body RequestBody body);

    // Path not in the tree: derived from the method name.
    @POST("/cl-tire-site/tireList/getGuideRouter")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Maybe<Response<GuideTireEntryData>> getGuideRouter(@Body RequestBody body);

    // Path not in the tree: derived from the method name.
    @POST("/cl-vehicle-aggregation/vehicle/existVehicleByModelCode")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Maybe<Response<ExistFiveVehicleData>> existVehicleByModelCode(@Body RequestBody body);

    // Path not in the tree: derived from the method name.
    @GET("/Vehicle/SelectIsExistFiveVehicle")
    Maybe<ExistFiveVehicleData> selectIsExistFiveVehicle(@Query("vehicleId") String vehicleId);

    // Path not in the tree: derived from the method name.
    @POST("/cl-tire-site/tireList/getTopCoupons")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Maybe<Response<List<TireCouponInfoBean>>> getTopCoupons(@Body RequestBody body);

    // Path not in the tree: derived from the method name.
    @POST("/cl-tire-site/tireList/getTireReorderList")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Maybe<Response<TireReorderListData>> getTireReorderList(@Body RequestBody body);

    /** 轮胎跳转路由 (the same operation's path as HomeServiceVer1.postTireJumpRouter) */
    @POST("/Tires/GetTireJumpRouter")
    Maybe<TireJumpRouterData> postTireJumpRouter(@Body RequestBody body);

    // Path not in the tree: derived from the method name.
    @POST("/cl-tire-site/tireList/getGuideTireList")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<Response<GuideTireList>> getGuideTireList(@Body RequestBody body);

    /** 规格适配性 (the same operation and keys as MyTireInfoDao.isAdaptationByPeltaVik) */
    @FormUrlEncoded
    @POST("/Vehicle/IsAdaptationByPeltaVik")
    Observable<TireAdaptationData> getGuideTireAdaptation(@FieldMap Map<String, String> params);

    /** 导购轮胎AB测试 (the same operation's path as postTireAbTestGuide) */
    @POST("/cl-tire-site/tireList/postTireAbTestGuide")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<Response<TireAbTestGuide>> getGuideTireAbTest(@Body RequestBody body);

    /** 轮胎列表banner (the same operation's path as MyTireInfoDao.getTireListBanners) */
    @GET("/Product/GetTireListBanners")
    Maybe<TireListBannerData> getTireListBanners(@QueryMap Map<String, String> params);

    // Path not in the tree: derived from the method name.
    @GET("/Product/GetPromotionCodeData")
    Maybe<PromotionData> getPromotionCodeData();

    // Path not in the tree: derived from the method name.
    @FormUrlEncoded
    @POST("/Product/GetTireBrand")
    Maybe<TireBrandData> getTireBrand(@FieldMap Map<String, String> params);

    /** 轮胎活动 (the same operation's path as MyTireInfoDao.selectTireActivity) */
    @GET("/Tires/SelectTireActivity")
    Maybe<TireActivityData> selectTireActivity(@QueryMap Map<String, String> params);

    /** 活动轮胎列表 (the same operation's path as MyTireInfoDao.getActivityTires) */
    @GET("/Tires/SelectActivityTires")
    Maybe<TireProductData> selectActivityTires(@QueryMap Map<String, String> params);

    /** 尺寸是否适配 (the same operation's path as MyTireInfoDao.isAdaptationByPeltaVik) */
    @GET("/Vehicle/IsAdaptationByPeltaVik")
    Maybe<TireAdaptationData> getIsAdaptation(@QueryMap Map<String, String> params);
}
