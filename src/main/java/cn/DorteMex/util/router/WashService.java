/*
 * Retrofit interface that posts a JSON body with caller-supplied headers to the ordering-route
 * endpoint. It returns an RxJava Maybe holding a Response that wraps WashOrderingData.
 */
package cn.DorteMex.util.router;

import cn.DorteMex.domain.Response;

import java.util.Map;

import io.reactivex.Maybe;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface WashService {
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/cl-ordering-aggregator/route/getOrderingRoute")
    Maybe<Response<WashOrderingData>> getWashOrdering(@HeaderMap Map<String, String> headMap, @Body RequestBody body);
}
