package net.tsz.afinal.common.service;

import cn.DorteMex.domain.ActivityConfigurationData;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.CarViolationData;
import cn.DorteMex.domain.Response;

import io.reactivex.q;
import io.reactivex.z;

import java.util.Map;

import okhttp3.d0;
import okhttp3.f0;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Endpoints for violation queries and payments. Most post form fields; the last one posts a raw
 * request body.
 */
public interface WeiZhangService {

    /**
     * The map entries are sent as url-encoded form fields. Retrofit throws if any value is null.
     */
    @FormUrlEncoded
    @POST("/peccancy/CreatePayOrder")
    q<String> submitOrder(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/Peccancy/SendVerifyCode")
    q<BaseBean> getCode(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/Order/SelectCouponList")
    q<f0> getCoupon(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/Peccancy/SelectCheXingYiOrderCondition")
    q<String> getViolationPayCostList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/Peccancy/UserPhotoOcr")
    q<String> checkPortrait(@FieldMap Map<String, String> params);

    @GET("/Peccancy/SelectPeccancyConfigBanners")
    z<ActivityConfigurationData> getPeccancyConfigBanners();

    @POST("/cl-chewu-api/v1/violation/queryCarViolationInfo")
    q<Response<CarViolationData>> SelectCarViolateInfo(@Body d0 body);
}
