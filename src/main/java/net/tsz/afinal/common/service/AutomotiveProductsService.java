package net.tsz.afinal.common.service;

import cn.DorteMex.Activity.AutomotiveProducts.Entity.AddCartData;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.Adaptation;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.ButtonConfigData;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.CarAdProduct;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.ColorSizeData;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.MaintenanceAdapt;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.MaintenanceType;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.MatchCarData;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.MatchingProductBean;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.ProductDetailRemind;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.ShopData;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.TirePurchaseBean;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.AutoBatteryBean;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.AutoBottomBean;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.AutoGuessYourLikeData;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.AutoModuleList;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.AutoProductBean;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.MaintPriceDetailBean;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.MaintProductBean;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.MatchDegreeResultData;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.MaintProductBottomBean;
import cn.DorteMex.Activity.NewMaintenance.been.MaintApiResBean;
import cn.DorteMex.Activity.search.bean.CartCount;
import cn.DorteMex.Activity.shoppingcar.bean.BaseResponseBean;
import cn.DorteMex.domain.CPServicesData;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.tireInfo.HuabeiStageData;
import cn.DorteMex.domain.tireInfo.IntegralData;
import cn.DorteMex.domain.tireInfo.ShareIdData;

import java.util.Map;

import io.reactivex.Maybe;
import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 汽车用品
 */
public interface AutomotiveProductsService {

    /**
     * This call returns MatchingProductBean directly, not wrapped in Response like the others.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/Search/GetCategoryAdaptiveList")
    Maybe<MatchingProductBean> getMatchingProductList(@Body RequestBody requestBody);

    /**
     * Unlike the calls with explicit JSON headers, these send the body with whatever content type
     * the RequestBody carries.
     */
    @POST("/cl-product-components/GoodsDetail/choiceProductAndService")
    Maybe<Response<AutoBottomBean>> getAutoBottomBean(@Body RequestBody requestBody);

    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/cashier/v1/huabei/product/info")
    Maybe<HuabeiStageData> selectProductStageInfo(@Body RequestBody requestBody);

    @POST("/cl-tire-site/tireModule/getTireDetailFloatLayerModuleData")
    Maybe<Response<TirePurchaseBean>> getTireBottomBean(@Body RequestBody requestBody);


    /**
     * This path has no leading slash, so Retrofit resolves it relative to the base URL's path
     * rather than its root.
     */
    @POST("mkt-promo-link-c/activity/remind/set")
    Maybe<Response<ProductDetailRemind>> setSecKillRemind(@Body RequestBody mSecKillParams);

    /**
     * Same endpoints as HubDetailService.getSecKillRemindState / setSecKillRemind; the set call
     * takes its query keys (pId, activityid, pAppUrl) from the map.
     */
    @GET("/Active/GetSeckillRemind")
    Maybe<ProductDetailRemind> getSecKillRemindState(@Query("pId") String pid, @Query("activityid") String activityid);

    @GET("/Active/SetSeckillRemind")
    Maybe<ProductDetailRemind> setSecKillRemind(@QueryMap Map<String, String> params);

    /**
     * Same endpoints as SearchResultService.getCartCount / getUnifyCartCount.
     */
    @GET("/Cart/GetCartItemTotalCount")
    Maybe<CartCount> getCartCount();

    @POST("/cl-cart-site/cart/getCartTotalCount")
    Maybe<Response<CartCount>> getUnifyCartCount();

    /**
     * Same endpoints as HubDetailService.getShareId / notifyShare.
     */
    @GET("/Action/GetGuidAndInsertUserShareInfoAsync")
    Maybe<ShareIdData> getShareId(@QueryMap Map<String, Object> params);

    @GET("/Action/FirstShareReward")
    Maybe<IntegralData> notifyShare(@QueryMap Map<String, Object> map);

    /**
     * The calls below post a JSON body to the product gateway (instance 9) and return the data
     * wrapped in Response; ProductRemoteRepository unwraps it with LoadObserver.
     */
    // Path not in the tree: derived from the method name.
    @POST("/cl-product-components/GoodsDetail/getServiceList")
    Maybe<Response<CPServicesData>> getServiceListNEW(@Body RequestBody body);

    // Path not in the tree: derived from the method name.
    @POST("/cl-product-components/GoodsDetail/getCarIsMatch")
    Maybe<Response<MatchCarData>> getCarIsMatchSecond(@Body RequestBody body);

    // Path not in the tree: derived from the method name.
    @POST("/cl-product-components/GoodsDetail/getMaintenanceType")
    Maybe<Response<MaintenanceType>> getMaintenanceTypeSecond(@Body RequestBody body);

    // Path not in the tree: derived from the method name.
    @POST("/cl-product-components/GoodsDetail/getColorSize")
    Maybe<Response<ColorSizeData>> getColorSizeNEW(@Body RequestBody body);

    // Path not in the tree: derived from the method name.
    @POST("/cl-product-components/GoodsDetail/getButtonConfig")
    Maybe<Response<ButtonConfigData>> getButtonConfigNEW(@Body RequestBody body);

    // Path not in the tree: derived from the method name.
    @POST("/cl-product-components/GoodsDetail/getDefaultMaintenanceShop")
    Maybe<Response<ShopData>> getDefaultMaintenanceShop(@Body RequestBody body);

    // Path not in the tree: derived from the method name.
    @POST("/cl-product-components/GoodsDetail/getDetailModuleRoute")
    Maybe<Response<Integer>> getDetailModuleRoute(@Body RequestBody body);

    // Path not in the tree: derived from the method name.
    @POST("/cl-product-components/GoodsDetail/getProductDetail")
    Maybe<Response<CarAdProduct>> getProductDetailSecond(@Body RequestBody body);

    // Path not in the tree: derived from the method name.
    @POST("/cl-product-components/GoodsDetail/getAdaptation")
    Maybe<Response<Adaptation>> getAdaptation(@Body RequestBody body);

    // Path not in the tree: derived from the method name.
    @POST("/cl-product-components/GoodsDetail/getArrivalRemindState")
    Maybe<Response<ProductDetailRemind>> getArrivalRemindState(@Body RequestBody body);

    // Path not in the tree: derived from the method name.
    @POST("/cl-product-components/GoodsDetail/setArrivalRemind")
    Maybe<Response<ProductDetailRemind>> setArrivalRemind(@Body RequestBody body);

    // Path not in the tree: derived from the method name.
    @POST("/cl-product-components/GoodsDetail/addCartItem")
    Maybe<Response<BaseResponseBean>> addCartItem(@Body RequestBody body);

    /**
     * Maintenance host (instance 8); the map is sent as query parameters.
     */
    // Path not in the tree: derived from the method name.
    @GET("/cl-maint-mainline/mainline/getMaintenanceAdapt")
    Maybe<MaintApiResBean<MaintenanceAdapt>> getMaintenanceAdapt(@QueryMap Map<String, String> params);

    /**
     * Legacy host (instance 1); json is sent verbatim as the body.
     */
    // Path not in the tree: derived from the method name.
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/Cart/AddCartData")
    Maybe<AddCartData> addCartData(@Body String json);

    // Path not in the tree: derived from the method name.
    @POST("/cl-product-components/GoodsDetail/getMaintProductBottom")
    Maybe<Response<MaintProductBottomBean>> getMaintProductBottom(@Body RequestBody body);

    // Path not in the tree: derived from the method name.
    @POST("/cl-product-components/GoodsDetail/setTrafficInterception")
    Maybe<Response<Boolean>> setTrafficInterception(@Body RequestBody body);

    // Path not in the tree: derived from the method name.
    @POST("/cl-product-components/GoodsDetail/receiveMaintCoupon")
    Maybe<Response<String>> receiveMaintCoupon(@Body RequestBody body);

    /** Module-based product detail; the raw reply goes through LegoObserverTransformer. */
    @POST("/cl-product-components/GoodsDetail/detailModuleInfo")
    Observable<retrofit2.Response<ResponseBody>> getAutoProduct(@HeaderMap Map<String, String> headers,
                                                               @Body RequestBody body);

    @POST("/cl-product-components/GoodsDetail/detailModuleInfo")
    Maybe<Response<AutoProductBean>> getAutoProduct(@Body RequestBody body);

    /** Module-based tire detail; the raw reply goes through LegoObserverTransformer. */
    @POST("/cl-tire-site/tireModule/getTireDetailModuleData")
    Observable<retrofit2.Response<ResponseBody>> getTireProductDetailInfo(@HeaderMap Map<String, String> headers,
                                                                         @Body RequestBody body);

    // Path not in the tree: derived from the method name.
    @POST("/cl-product-components/GoodsDetail/getMaintProductDetailInfo")
    Maybe<Response<MaintProductBean>> getMaintProductDetailInfo(@HeaderMap Map<String, String> headers,
                                                                @Body RequestBody body);

    // Path not in the tree: derived from the method name.
    @POST("/cl-product-components/GoodsDetail/getBatteryModuleInfo")
    Maybe<Response<AutoBatteryBean>> getBatteryModuleInfo(@Body RequestBody body);

    // Path not in the tree: derived from the method name.
    @POST("/cl-product-components/GoodsDetail/getMaintPriceDetailInfo")
    Maybe<Response<MaintPriceDetailBean>> getMaintPriceDetailInfo(@Body RequestBody body);

    // Path not in the tree: derived from the method name.
    @POST("/cl-product-components/GoodsDetail/getGuessYourLike")
    Maybe<Response<AutoGuessYourLikeData>> getGuessYourLike(@Body RequestBody body);

    // Path not in the tree: derived from the method name.
    @POST("/cl-product-components/GoodsDetail/getDetailModuleList")
    Maybe<Response<AutoModuleList>> getDetailModuleList(@Body RequestBody body);

    /** Same operation as TireInfoService.getMatchOption, typed for the product-detail model. */
    @POST("/cl-tire-site/degree/getMatchOption")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Maybe<Response<MatchDegreeResultData>> getMatchOption(@Body RequestBody body);

    /** Same operation as TireInfoService.postSceneMatch, typed for the product-detail model. */
    @POST("/cl-tire-site/degree/match")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Maybe<Response<MatchDegreeResultData>> postSceneMatch(@Body RequestBody body);

    /**
     * params (pid, activityId) are sent as the JSON body.
     */
    // Path: the same operation's path as getProductDetailSecond.
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/cl-product-components/GoodsDetail/getProductDetail")
    Maybe<CarAdProduct> getProductDetail(@Body Map<String, Object> params);

    // Path: the same operation's path as getColorSizeNEW.
    @GET("/cl-product-components/GoodsDetail/getColorSize")
    Maybe<ColorSizeData> getColorSize(@Query("pid") String pid, @Query("activityId") String activityId);
}
