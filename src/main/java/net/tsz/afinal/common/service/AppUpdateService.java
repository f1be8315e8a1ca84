/*
 * Declares one Retrofit call that posts a JSON body to a caller-given URL and returns the latest
 * app version.
 */
package net.tsz.afinal.common.service;

import cn.DorteMex.domain.AppVersion;
import cn.DorteMex.domain.Response;

import io.reactivex.Maybe;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 检查是否有新版本
 */
public interface AppUpdateService {

    @POST
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    Maybe<Response<AppVersion>> getLastAppVersion(@Url String url,
                                                    @Body RequestBody params);

}
