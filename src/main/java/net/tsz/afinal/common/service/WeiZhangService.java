/*
 * Retrofit endpoints under the peccancy and violation routes. Five methods post a caller-built map
 * as a form-encoded body. One GET streams banner configuration as an Observable, and one posts a
 * raw RequestBody. The calls are independent and keep no shared state.
 */
package net.tsz.afinal.common.service;

import cn.DorteMex.domain.ActivityConfigurationData;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.CarViolationData;
import cn.DorteMex.domain.Response;

import io.reactivex.Maybe;
import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface WeiZhangService {

    @FormUrlEncoded
    @POST("/peccancy/CreatePayOrder")
    Maybe<String> submitOrder(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/Peccancy/SendVerifyCode")
    Maybe<BaseBean> getCode(@FieldMap Map<String, String> map);

    /**
     * The reply comes back as a raw okhttp ResponseBody, so the caller reads the bytes and must
     * close the body.
     */
    @FormUrlEncoded
    @POST("/Order/SelectCouponList")
    Maybe<ResponseBody> getCoupon(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/Peccancy/SelectCheXingYiOrderCondition")
    Maybe<String> getViolationPayCostList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/Peccancy/UserPhotoOcr")
    Maybe<String> checkPortrait(@FieldMap Map<String, String> params);

    @GET("/Peccancy/SelectPeccancyConfigBanners")
    Observable<ActivityConfigurationData> getPeccancyConfigBanners();

    @POST("/cl-chewu-api/v1/violation/queryCarViolationInfo")
    Maybe<Response<CarViolationData>> SelectCarViolateInfo(@Body RequestBody body);
}
