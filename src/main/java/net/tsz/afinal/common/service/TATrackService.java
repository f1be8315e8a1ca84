package net.tsz.afinal.common.service;

import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.TATrackConfig;

import io.reactivex.Maybe;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * TA 事件上报接口：拉取上报配置，上报单条事件。
 * The tree names neither path; both are written under the mkt-ta-track service that
 * AppStartService already calls.
 */
public interface TATrackService {

    /**
     * 获取 TA 事件上报配置
     */
    @GET("/mkt-ta-track/api/config")
    Maybe<Response<TATrackConfig>> getTATrackConfig();

    /**
     * 上报一条 TA 事件
     */
    @POST("/mkt-ta-track/api/track")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Maybe<Response<String>> trackUpload(@Body RequestBody body);
}
