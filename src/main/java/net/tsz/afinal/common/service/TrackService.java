/*
 * Declares one Retrofit POST that sends a caller-built JSON request body and emits the returned
 * page tracking id info through an RxJava Observable.
 */
package net.tsz.afinal.common.service;

import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.TrackIdInfo;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * 埋点相关接口
 */
public interface TrackService {

    @POST("/cl-app-config-query/query/queryPageIdInfo")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<Response<TrackIdInfo>> getTrackIdInfo(@Body RequestBody body);

}
