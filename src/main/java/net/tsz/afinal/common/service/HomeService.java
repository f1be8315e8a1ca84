package net.tsz.afinal.common.service;

import cn.DorteMex.Activity.cms.entity.home.HomePageCmsInfo;
import cn.DorteMex.Activity.cms.entity.home.HomePageCmsModularInfo;
import cn.DorteMex.Activity.home.entity.CarNews;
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
import cn.DorteMex.domain.home.HomeProductResponse;
import cn.DorteMex.domain.home.UserFeedsData;
import cn.DorteMex.domain.vehicle.UserVehicleModel;

import io.reactivex.q;
import io.reactivex.z;

import java.util.List;
import java.util.Map;

import okhttp3.c0;
import okhttp3.e0;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Home page endpoints.
 */
public interface HomeService {

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/cl-common-api/homePage/getInterfaceData")
    z<Response<HomeMarketingModuleInfo>> GetInterfaceData(@Body c0 zombieParamsRequest);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/cl-common-api/homePage/getQueueCardInfo")
    z<Response<List<HomeToShopServiceResponse>>> getToShopService(@Body c0 requestBody);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/cl-common-api/homePage/getCarRecordInfo")
    z<Response<HomeCarMaintainInfo>> getCarMaintainInfo(@Body c0 requestBody);

    /**
     * Four methods post to getHomePageInfo and differ only in the return type. Pick the one that
     * matches how the response will be parsed and whether it should run through Call or the
     * reactive wrappers.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/cl-common-api/homePage/getHomePageInfo")
    q<Response<HomePageCmsInfo>> getHomeCMSList(@Body c0 requestBody);

    /**
     * Returns a Call instead of a reactive type, so the caller decides whether to execute it
     * synchronously or enqueue it.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/cl-common-api/homePage/getHomePageInfo")
    Call<Response<HomePageCmsModularInfo>> getPreHomeCmsModularList(@Body c0 requestBody);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/cl-common-api/homePage/getHomePageInfo")
    Call<Response<HomePageCmsInfo>> getPreHomeCMSList(@Body c0 requestBody);

    /**
     * Returns the raw retrofit2.Response<e0>, so the caller gets the status and the unparsed body
     * and parses it itself.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/cl-common-api/homePage/getHomePageInfo")
    q<retrofit2.Response<e0>> getHomeCmsModularList(@Body c0 requestBody);

    /**
     * This is a POST with no body parameter, so the request carries no body.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/cl-common-api/homePage/getTabBars")
    z<Response<List<TabBarConfigResponseBean>>> getTabBarsConfig();

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/cl-common-api/homePage/getHomePageRecommend")
    z<Response<RecommendShopResponse>> getHomeCmsRecommendShopList(@Body c0 requestBody);

    @Headers({"Content-Type: application/json", "Accept: application/json", "authType: oauth"})
    @POST("/cl-common-api/homePage/getShelvesProductForC")
    z<Response<List<HomeProductResponse>>> getHomeGridFlow(@Body c0 requestBody);

    /**
     * This path has no leading slash and resolves relative to the base URL. The map values are
     * Objects, which Retrofit turns into strings.
     */
    @GET("mkt-cms/sticky/search")
    z<Response<List<CarNews>>> GetCarNews(@QueryMap Map<String, Object> mMap);

    @GET("/Prime/GetHomePageMenu")
    z<HomePageMenus> getHomePageMenu();

    /**
     * Only this call sets the black_box: sync header. Its handling is decided outside this
     * interface.
     */
    @Headers({"black_box: sync"})
    @GET("/cl-base-region-query/region/getRegionByIp")
    z<Response<AreaInfo2>> getLocationByIP();

    @Headers({"Content-Type: application/json", "Accept: application/json", "authType: oauth"})
    @POST("/mlp-product-search-api/recommend/api/dradeRexApi")
    z<UserFeedsData> getGuessULikeFeeds(@Body c0 requestBody);

    /**
     * Another POST with no body. It returns the user's car list wrapped in Response.
     */
    @POST("/cl-user-info-site/myCar/getCarListByUserId")
    z<Response<List<UserVehicleModel>>> getJaldaTiaList();

    @Headers({"Content-Type: application/json", "Accept: application/json", "authType: oauth"})
    @POST("/mlp-product-search-api/search/helper/defaultAndHotWord")
    z<Response<HotAndRollingWordsBean>> getHotWordData(@Body c0 requestBody);

    @GET("/Prime/GetScreenData")
    z<WelcomeAdsBean> getScreenData(@QueryMap Map<String, String> maps);

    /**
     * The field name keeps its brackets, and Retrofit repeats testNames[] once for each list
     * element. For example, ["a","b"] is sent as testNames[]=a&testNames[]=b.
     */
    @FormUrlEncoded
    @POST("/User/GetAvailableABTestList")
    z<ABDatas> updataAbGroupName(@Field("testNames[]") List<String> testNames);
}
