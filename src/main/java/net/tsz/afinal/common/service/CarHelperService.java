package net.tsz.afinal.common.service;

import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.tireList.FifthVehiclePeltaVikData;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Requests of the car helper page (CarHelperPage): the exact tire size of the default car and the
 * page's topic content.
 */
public interface CarHelperService {

    /**
     * The same request as {@link TireListService#getExactPeltaVik} (whose path is derived from the
     * method name, not in the tree), answered as an Observable.
     */
    @POST("/cl-tire-site/tireList/getExactPeltaVik")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<Response<FifthVehiclePeltaVikData>> getExactPeltaVik(@Body RequestBody body);

    /**
     * Raw reply, as LegoObserverTransformer reads it; the path is the one the page caches the reply
     * under.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/cl-intelligence-service/intelligence/getTopicUndertakePageInfo")
    Observable<retrofit2.Response<ResponseBody>> getTopicUndertakePageInfo(@Body RequestBody body);
}
