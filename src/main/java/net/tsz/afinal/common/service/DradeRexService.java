/*
 * Declares the recommendation-feed Retrofit endpoints for the home feed, flash sales, coupon
 * claims and a jump link, all sending JSON with the oauth header. The two feed calls return raw
 * HTTP responses for the caller to parse, while the other two return the Response wrapper.
 */
package net.tsz.afinal.common.service;

import cn.DorteMex.Activity.dradeRex.bean.GylCouponTakeResponse;
import cn.DorteMex.Activity.dradeRex.bean.ProspectData;
import cn.DorteMex.domain.Response;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 *  猜你喜欢
 */
public interface DradeRexService {

    /**
     * Returning retrofit2.Response<ResponseBody> means non-2xx statuses arrive as values rather
     * than as errors, and the body stays unparsed, so the caller reads it and must close it. The
     * vehicleClass argument becomes a header of that name, and Retrofit leaves the header off when
     * the argument is null.
     */
    @POST("/mkt-mlp-recommend-api/recommend/api/gylApi")
    @Headers({"Content-Type: application/json", "Accept: application/json", "authType: oauth"})
    Observable<retrofit2.Response<ResponseBody>> getDradeRexFeedsHome(@Header("vehicleClass") String vehicleClass, @Body RequestBody params);

    /**
     * Same raw-response contract and vehicleClass header handling as getDradeRexFeedsHome.
     */
    @POST("/mkt-mlp-recommend-api/recommend/api/secKillApi")
    @Headers({"Content-Type: application/json", "Accept: application/json", "authType: oauth"})
    Observable<retrofit2.Response<ResponseBody>> getDradeRexSecKill(@Header("vehicleClass") String vehicleClass, @Body RequestBody params);

    /**
     * 领取优惠券
     */
    @POST("/mkt-mlp-recommend-api/recommend/api/coupon/take")
    @Headers({"Content-Type: application/json", "Accept: application/json", "authType: oauth"})
    Observable<Response<GylCouponTakeResponse>> claimCoupon(@Body RequestBody data);

    /**
     * 获取期待跳转链接
     */
    @POST("/mkt-mlp-recommend-api/gyl/api/paper/applyPaperWithUrl")
    @Headers({"Content-Type: application/json",
            "Accept: application/json",
            "authType: oauth"})
    Observable<Response<ProspectData>> getProspectJumpUrl();
}
