/*
 * Declares a Retrofit endpoint that posts a JSON body and returns, as a Maybe, a wrapped list of
 * full-screen ad entries.
 */
package cn.DorteMex.Activity.ad;

import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.ad.AdInfoData;

import io.reactivex.Maybe;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface AdService {
    /**
     * 获取全屏营销图
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/cl-common-api/api/flashScreen/getFlashScreen")
    Maybe<Response<List<AdInfoData>>> getAdInfo(@Body RequestBody body);
}
