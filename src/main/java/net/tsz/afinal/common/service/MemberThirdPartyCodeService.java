/*
 * Declares the Retrofit endpoints for third-party redemption codes: listing them, reading one,
 * exchanging one, and paging the exchange records. Each returns a Maybe that sends one request per
 * subscription.
 */
package net.tsz.afinal.common.service;

import cn.DorteMex.Activity.MyPersonCenter.domain.IntegralExchangeRecordBean;
import cn.DorteMex.Activity.MyPersonCenter.domain.ThirdPartyCodeBean;
import cn.DorteMex.Activity.MyPersonCenter.domain.ThirdPartyCodeListBean;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.Response;

import io.reactivex.Maybe;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface MemberThirdPartyCodeService {

    @POST("/User/GetRightsList")
    Maybe<ThirdPartyCodeListBean> getThirdPartyCodeList(@Body RequestBody body);

    /**
     * getThirdPartyCodeExchange takes the same rightsConfigId query parameter, so one id can feed
     * both the detail and the exchange calls.
     */
    @GET("/User/GetRightsDetail")
    Maybe<ThirdPartyCodeBean> getThirdPartyCodeDetail(@Query(value = "rightsConfigId") String rightsConfigId);

    @GET("/User/ExchangeCode")
    Maybe<BaseBean> getThirdPartyCodeExchange(@Query(value = "rightsConfigId") String rightsConfigId);

    @Headers("authType: oauth")
    @POST("/cl-common-api/api/memberExchangeRights/user/recordPageListNew")
    Maybe<Response<IntegralExchangeRecordBean>> getExchangeCodeRecordList(@Body RequestBody body);
}
