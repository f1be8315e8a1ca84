package cn.DorteMex.Activity.beauty.service;

import cn.DorteMex.Activity.beauty.entity.BeautyArea;
import cn.DorteMex.Activity.beauty.entity.BeautyCategories;
import cn.DorteMex.Activity.beauty.entity.BeautyConfig;
import cn.DorteMex.Activity.beauty.entity.BeautyCouponPrice;
import cn.DorteMex.Activity.beauty.entity.BeautyDialogData;
import cn.DorteMex.Activity.beauty.entity.BeautyHotCategories;
import cn.DorteMex.Activity.beauty.entity.BeautyIndexModuleConfig;
import cn.DorteMex.Activity.beauty.entity.BeautyStoreListDataBean;
import cn.DorteMex.Activity.beauty.entity.BeautyUserEnterpriseInfo;
import cn.DorteMex.domain.StoreCouponData;

import io.reactivex.Maybe;
import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * 美容: beauty home config, categories, areas, store list, coupons and the switch between the old
 * and the gateway store list. The callers pick the host (RetrofitManager instance).
 */
public interface BeautyService {

    /**
     * The caller passes the path (e.g. "/Beautify/GetBeautyConfig").
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Observable<BeautyConfig> getBeautyConfig(@Url String url, @Body RequestBody body);

    // Path not in the tree: derived from the method name.
    @GET("/Beautify/GetBeautyConfigSwitch")
    Observable<ResponseBody> getBeautyConfigSwitch();

    // Path not in the tree: derived from the method name.
    @GET("/Beautify/GetBeautyArea")
    Observable<BeautyArea> getBeautyArea(@QueryMap Map<String, String> params);

    // Path not in the tree: derived from the method name.
    @GET("/Beautify/GetBeautyCategoryRecommendList")
    Observable<BeautyHotCategories> getBeautyCategoryRecommendList();

    // Path not in the tree: derived from the method name.
    @GET("/Beautify/GetBeautyCaterotyGroupList")
    Observable<BeautyCategories> getBeautyCaterotyGroupList();

    // Path not in the tree: derived from the method name.
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/Beautify/GetStoresList")
    Maybe<BeautyStoreListDataBean> getStoresList(@Body RequestBody body);

    // Path not in the tree: derived from the method name.
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/Beautify/GetGateWayBeautyShopList")
    Maybe<BeautyStoreListDataBean> getGateWayBeautyShopList(@Body RequestBody body);

    // Path not in the tree: derived from the method name.
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/Beautify/GetBeautyCouponPrice")
    Observable<BeautyCouponPrice> getBeautyCouponPrice(@Body RequestBody body);

    // Path not in the tree: derived from the method name.
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/Beautify/GetBeautyDialog")
    Observable<BeautyDialogData> getBeautyDialog(@Body RequestBody body);

    // Path not in the tree: derived from the method name.
    @GET("/Beautify/GetCouponData")
    Maybe<StoreCouponData> getCouponData(@QueryMap Map<String, String> params);

    // Path not in the tree: derived from the method name.
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/Beautify/GetBeautyIndexModuleConfig")
    Maybe<BeautyIndexModuleConfig> getBeautyIndexModuleConfig(@Body RequestBody body);

    // Path not in the tree: derived from the method name.
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/Beautify/GetBeautyUserEnterpriseInfo")
    Maybe<BeautyUserEnterpriseInfo> getBeautyUserEnterpriseInfo(@Body RequestBody body);
}
