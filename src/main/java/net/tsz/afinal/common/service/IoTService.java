/*
 * Declares one Retrofit call that posts a JSON body and returns the banner list in the Response
 * wrapper.
 */
package net.tsz.afinal.common.service;

import cn.DorteMex.Activity.MyPersonCenter.domain.BannerBean;
import cn.DorteMex.domain.Response;

import java.util.List;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface IoTService {

    /**
     * The caller builds the whole JSON request, and no authType header is added here.
     */
    @POST("/cl-order-site/comment/getBannerList")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<Response<List<BannerBean>>> getBannerList(@Body RequestBody body);
}
