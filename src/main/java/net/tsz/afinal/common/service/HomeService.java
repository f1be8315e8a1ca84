package net.tsz.afinal.common.service;

import cn.DorteMex.Activity.cms.entity.home.HomePageCmsInfo;
import cn.DorteMex.Activity.cms.entity.home.HomePageCmsModularInfo;
import cn.DorteMex.Activity.home.entity.CarNews;
import cn.DorteMex.Activity.home.entity.HomeDialogResponse;
import cn.DorteMex.Activity.home.entity.HomeInShopServiceResponse;
import cn.DorteMex.Activity.home.entity.HomePageMenus;
import cn.DorteMex.Activity.home.entity.HomeToShopServiceResponse;
import cn.DorteMex.Activity.home.entity.RecommendShopResponse;
import cn.DorteMex.Activity.search.bean.HotAndRollingWordsBean;
import cn.DorteMex.abtest.ABDatas;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.TabBarConfigResponseBean;
import cn.DorteMex.domain.WelcomeAdsBean;
import cn.DorteMex.domain.home.AreaInfo2;
import cn.DorteMex.domain.home.HomeCarMaintainInfo;
import cn.DorteMex.domain.home.HomeMarketingModuleInfo;
import cn.DorteMex.domain.home.HomePageSkinBean;
import cn.DorteMex.domain.home.HomeProductResponse;
import cn.DorteMex.domain.home.UserFeedsData;
import cn.DorteMex.domain.home.UserFeedsTabBean;
import cn.DorteMex.domain.home.ChannelModuleInfoBean;
import cn.DorteMex.domain.home.HomePagePromotionZoneBean;
import cn.DorteMex.Activity.home.entity.HomePageTopBanner;
import cn.DorteMex.domain.vehicle.UserVehicleModel;

import cn.DorteMex.Activity.MyHome.entity.ActionResults;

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
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Home page endpoints.
 */
public interface HomeService {

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/cl-common-api/homePage/getInterfaceData")
    Observable<Response<HomeMarketingModuleInfo>> GetInterfaceData(@Body RequestBody zombieParamsRequest);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/cl-common-api/homePage/getQueueCardInfo")
    Observable<Response<List<HomeToShopServiceResponse>>> getToShopService(@Body RequestBody requestBody);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/cl-common-api/homePage/getCarRecordInfo")
    Observable<Response<HomeCarMaintainInfo>> getCarMaintainInfo(@Body RequestBody requestBody);

    /**
     * Four methods post to getHomePageInfo and differ only in the return type. Pick the one that
     * matches how the response will be parsed and whether it should run through Call or the
     * reactive wrappers.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/cl-common-api/homePage/getHomePageInfo")
    Maybe<Response<HomePageCmsInfo>> getHomeCMSList(@Body RequestBody requestBody);

    /**
     * Returns a Call instead of a reactive type, so the caller decides whether to execute it
     * synchronously or enqueue it.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/cl-common-api/homePage/getHomePageInfo")
    Call<Response<HomePageCmsModularInfo>> getPreHomeCmsModularList(@Body RequestBody requestBody);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/cl-common-api/homePage/getHomePageInfo")
    Call<Response<HomePageCmsInfo>> getPreHomeCMSList(@Body RequestBody requestBody);

    /**
     * Returns the raw retrofit2.Response<e0>, so the caller gets the status and the unparsed body
     * and parses it itself.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/cl-common-api/homePage/getHomePageInfo")
    Maybe<retrofit2.Response<ResponseBody>> getHomeCmsModularList(@Body RequestBody requestBody);

    /**
     * Same home page endpoint, with the vehicleClass header of the car the modules are for.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/cl-common-api/homePage/getHomePageInfo")
    Maybe<retrofit2.Response<ResponseBody>> getHomeCmsModularList(@Header("vehicleClass") String vehicleClass,
                                                                  @Body RequestBody requestBody);

    /**
     * Same home page endpoint; the vehicleClass header selects the motorcycle home modules.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/cl-common-api/homePage/getHomePageInfo")
    Observable<retrofit2.Response<ResponseBody>> getMotorcycleHomeCmsModularList(@Header("vehicleClass") String vehicleClass,
                                                                                 @Body RequestBody requestBody);

    /**
     * This is a POST with no body parameter, so the request carries no body.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/cl-common-api/homePage/getTabBars")
    Observable<Response<List<TabBarConfigResponseBean>>> getTabBarsConfig();

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/cl-common-api/homePage/getHomePageRecommend")
    Observable<Response<RecommendShopResponse>> getHomeCmsRecommendShopList(@Body RequestBody requestBody);

    @Headers({"Content-Type: application/json", "Accept: application/json", "authType: oauth"})
    @POST("/cl-common-api/homePage/getShelvesProductForC")
    Observable<Response<List<HomeProductResponse>>> getHomeGridFlow(@Body RequestBody requestBody);

    /**
     * This path has no leading slash and resolves relative to the base URL. The map values are
     * Objects, which Retrofit turns into strings.
     */
    @GET("mkt-cms/sticky/search")
    Observable<Response<List<CarNews>>> GetCarNews(@QueryMap Map<String, Object> mMap);

    @GET("/Prime/GetHomePageMenu")
    Observable<HomePageMenus> getHomePageMenu();

    /**
     * Only this call sets the black_box: sync header. Its handling is decided outside this
     * interface.
     */
    @Headers({"black_box: sync"})
    @GET("/cl-base-region-query/region/getRegionByIp")
    Observable<Response<AreaInfo2>> getLocationByIP();

    @Headers({"Content-Type: application/json", "Accept: application/json", "authType: oauth"})
    @POST("/mlp-product-search-api/recommend/api/dradeRexApi")
    Observable<UserFeedsData> getGuessULikeFeeds(@Body RequestBody requestBody);

    /**
     * Another POST with no body. It returns the user's car list wrapped in Response.
     */
    @POST("/cl-user-info-site/myCar/getCarListByUserId")
    Observable<Response<List<UserVehicleModel>>> getJaldaTiaList();

    @Headers({"Content-Type: application/json", "Accept: application/json", "authType: oauth"})
    @POST("/mlp-product-search-api/search/helper/defaultAndHotWord")
    Observable<Response<HotAndRollingWordsBean>> getHotWordData(@Body RequestBody requestBody);

    /**
     * Rolling hot words for the home title bar; same response type as getHotWordData, so the same endpoint.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "authType: oauth"})
    @POST("/mlp-product-search-api/search/helper/defaultAndHotWord")
    Observable<Response<HotAndRollingWordsBean>> getHotWordDataVer2(@Body RequestBody requestBody);

    // Path not in the tree: derived from the method name.
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/cl-common-api/homePage/submitHomeQuestionnaire")
    Observable<Response<Object>> submitHomeQuestionnaire(@Body RequestBody requestBody);

    // Path not in the tree: derived from the method name.
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/cl-common-api/homePage/getHomeDialog")
    Observable<Response<HomeDialogResponse>> getHomeDialog(@Body RequestBody requestBody);

    // Path not in the tree: derived from the method name.
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/cl-common-api/homePage/getInShopService")
    Observable<Response<List<HomeInShopServiceResponse>>> getInShopService(@Header("vehicleClass") String vehicleClass,
                                                                           @Body RequestBody requestBody);

    // Path not in the tree: derived from the method name.
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/cl-common-api/homePage/getInShopServiceExposure")
    Observable<Response<Object>> getInShopServiceExposure(@Header("vehicleClass") String vehicleClass,
                                                          @Body RequestBody requestBody);

    /**
     * Lowers the fatigue of the in-shop service card (same endpoint as reportUserFatigue, trailing space included).
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "black_box: sync"})
    @POST("/cl-ordering-aggregator/fatigue/reportUserFatigue ")
    Observable<Response<Object>> getInShopServiceReportUserFatigue(@Header("vehicleClass") String vehicleClass,
                                                                   @Body RequestBody requestBody);

    @GET("/Prime/GetScreenData")
    Observable<WelcomeAdsBean> getScreenData(@QueryMap Map<String, String> maps);

    /**
     * The field name keeps its brackets, and Retrofit repeats testNames[] once for each list
     * element. For example, ["a","b"] is sent as testNames[]=a&testNames[]=b.
     */
    @FormUrlEncoded
    @POST("/User/GetAvailableABTestList")
    Observable<ABDatas> updataAbGroupName(@Field("testNames[]") List<String> testNames);

    /**
     * Home skin, run synchronously by the pre-loader (same endpoint as HomeServiceVer1.getPreHomePageSkin).
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @CustomData
    @POST("/Prime/GetHomePageSkin")
    Call<HomePageSkinBean> getPreHomePageSkin(@Body RequestBody body);

    @GET("/Prime/SelectHomePageCarActivities")
    Observable<ActionResults> SelectHomePageCarActivities(@QueryMap Map<String, String> params);

    /**
     * Reports that a home popup was shown, so the server counts it against the user's fatigue
     * limit (same endpoint as OrderInfoAllLoadService.getReportFatigue, trailing space included).
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "black_box: sync"})
    @POST("/cl-ordering-aggregator/fatigue/reportUserFatigue ")
    Observable<ResponseBody> reportUserFatigue(@Body RequestBody body);

    // Path not in the tree: derived from the method name.
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/cl-common-api/homePage/reportData")
    Observable<retrofit2.Response<ResponseBody>> homeReportData(@Body RequestBody requestBody);

    /**
     * Same endpoint as getTabBarsConfig(), with the vehicle request as body.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/cl-common-api/homePage/getTabBars")
    Observable<Response<TabBarConfigResponseBean>> getTabBarsConfig(@Body RequestBody requestBody);

    // Path not in the tree: derived from the method name.
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/cl-common-api/homePage/getExitAppConfig")
    Observable<retrofit2.Response<ResponseBody>> getExitAppConfig(@Body RequestBody requestBody);

    // Path not in the tree: derived from the method name.
    @POST("/cl-common-api/homePage/getUserFeedsTab")
    Observable<List<UserFeedsTabBean>> getUserFeedsTab();

    // Path not in the tree: derived from the method name.
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/cl-common-api/homePage/getMultiChannelModuleInfo")
    Observable<List<ChannelModuleInfoBean>> getMultiChannelModuleInfo(@Body String json);

    // Path not in the tree: derived from the method name.
    @GET("/cl-common-api/homePage/getHomePagePromotionZone")
    Observable<HomePagePromotionZoneBean> getHomePagePromotionZone(@Query("zoneId") int zoneId);

    /**
     * Top banner with the area sent as a JSON body (same endpoint as HomeServiceVer1.GetPrimeTopBanner).
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/Prime/GetPrimeTopBanner")
    Observable<HomePageTopBanner> GetPrimeTopBanner(@Body String json);

    /**
     * Raw response, so the caller's CustomConsumerWithRequestId parses the body and reads the
     * request id header. Path not in the tree: derived from the method name.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/cl-common-api/homePage/getSecKillProduct")
    Observable<retrofit2.Response<ResponseBody>> getSecKillProduct(@Body RequestBody requestBody);

    // Path not in the tree: derived from the method name.
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/cl-common-api/homePage/getRealBargainProduct")
    Observable<retrofit2.Response<ResponseBody>> getRealBargainProduct(@Body RequestBody requestBody);
}
