/*
 * Retrofit declarations for the two calls RouterActivity makes: a GET by URL scheme for
 * return-button data, and a POST of a JSON body that resolves a short link to its full URL.
 */
package cn.DorteMex.util.router;

import cn.DorteMex.domain.AppLink;
import cn.DorteMex.domain.BackAppData;
import cn.DorteMex.domain.Response;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface RouterServive {

    // 根据scheme获取对应app的返回主页数据
    @GET("/mkt-ad-instation/Product/GetAdChannelReturnInfo")
    Observable<BackAppData> getAdChannelRetrunInfo(@Query("scheme") String scheme);

    //解析链接
    @POST("/cl-usually-api/action/getOriginUrl")
    Observable<Response<AppLink>> parserShortLink(@Body RequestBody params);

}
