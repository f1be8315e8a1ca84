/*
 * Declares the Retrofit endpoints the home screen calls: banners, modules, menus, skins, group-buy
 * and promotion lists, draw and car activities, tyre routing and A/B test groups. Retrofit builds
 * the implementation, and each method returns an RxJava Observable or Maybe, or a Call, that sends
 * the request when subscribed or executed. Paths begin with a slash, so Retrofit resolves them
 * from the host of its base URL.
 */
package net.tsz.afinal.common.service;

import cn.DorteMex.Activity.home.entity.ActionResults;
import cn.DorteMex.Activity.home.entity.AdvertiseDataBean;
import cn.DorteMex.Activity.home.entity.DrawActivities;
import cn.DorteMex.Activity.home.entity.HomePageMenus;
import cn.DorteMex.Activity.home.entity.HwntBanner;
import cn.DorteMex.Activity.home.entity.PromotionsZone;
import cn.DorteMex.Activity.home.entity.TopBanner;
import cn.DorteMex.abtest.ABDatas;
import cn.DorteMex.domain.home.HomePageSkinBean;
import cn.DorteMex.domain.home.PinTuanList;
import cn.DorteMex.domain.home.TireJumpRouterData;

import io.reactivex.Maybe;
import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import net.tsz.afinal.common.annotaion.CustomData;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface HomeServiceVer1 {
    /**
     * Must stay a compile-time constant because it is concatenated into annotation values.
     */
    String catalog = "/Prime";

    /**
     * Sends three form fields; cityId is written as its decimal text.
     */
    @POST(catalog + "/GetPrimeTopBanner")
    @FormUrlEncoded
    Observable<TopBanner> GetPrimeTopBanner(@Field("province") String province,
                                            @Field("city") String city,
                                            @Field("cityId") int cityId);

    @POST(catalog + "/GetPrimeModule")
    @FormUrlEncoded
    Observable<AdvertiseDataBean> GetPrimeModule(@FieldMap Map<String, String> options);

    /**
     * No fields are declared, so the POST goes out without form parameters.
     */
    @POST(catalog + "/GetPinTuanBuyList")
    Observable<PinTuanList> getPinTuanBuyList();

    @POST(catalog + "/GetPromotionsZone")
    Observable<PromotionsZone> getPromotionsZone();

	@Headers({"Content-Type: application/json", "Accept: application/json"})
	@CustomData
	@POST(catalog + "/GetHomePageSkin")
	Maybe<HomePageSkinBean> getHomePageSkin(@Body RequestBody body);

	/**
	 * Same endpoint as getHomePageSkin, returned as a Call the caller can run synchronously or
	 * enqueue.
	 */
	@Headers({"Content-Type: application/json", "Accept: application/json"})
	@CustomData
	@POST(catalog + "/GetHomePageSkin")
	Call<HomePageSkinBean> getPreHomePageSkin(@Body RequestBody body);

	@GET(catalog + "/GetHomePageMenu")
	Observable<HomePageMenus> getHomePageMenu();

	/**
	 * The caller's full URL replaces the base URL, and the body comes back unparsed.
	 */
	@GET
	Observable<ResponseBody> downloadAEData(@Url String url);

	@GET(catalog + "/showhwntbanner")
	Observable<HwntBanner> showhwntbanner(@Query("modelType") String currentModel,@Query("osName") String osName);

	@GET("/Prime/SelectHomePageDrawActivity")
	Observable<DrawActivities> selectHomePageDrawActivity(@QueryMap Map<String, String> params);

	@GET("/Prime/SelectHomePageCarActivities")
	Observable<ActionResults> selectHomePageCarActivities(@QueryMap Map<String, String> params);

	@Headers({"Content-Type: application/json", "Accept: application/json"})
	@POST("/Tires/GetTireJumpRouter")
	Maybe<TireJumpRouterData> postTireJumpRouter(@Body RequestBody body);

	/**
	 * Retrofit repeats the field once per list element, so [a, b] sends testNames[]=a and
	 * testNames[]=b.
	 */
	@FormUrlEncoded
	@POST("/User/GetAvailableABTestList")
	Observable<ABDatas> updataAbGroupName(@Field("testNames[]") List<String> test);

}
