package net.tsz.afinal.common.service;

import cn.DorteMex.Activity.AutomotiveProducts.Entity.MatchingProductBean;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.ProductDetailRemind;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.TirePurchaseBean;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.AutoBottomBean;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.tireInfo.HuabeiStageData;

import io.reactivex.Maybe;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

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
}
