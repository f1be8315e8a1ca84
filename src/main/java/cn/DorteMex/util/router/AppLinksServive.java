/*
 * Retrofit GET to /Action/GetOriginUrl sending the map as query parameters, with the AppLink
 * delivered through an Observable.
 */
package cn.DorteMex.util.router;

import cn.DorteMex.domain.AppLink;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface AppLinksServive {

    @GET("/Action/GetOriginUrl")
    Observable<AppLink> parserShortLink(@QueryMap Map<String, String> map);
}
