package net.tsz.afinal.common.service;

import cn.DorteMex.domain.Response;

import io.reactivex.Maybe;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Retrofit interface for adding and removing collected products.
 */
public interface CollectionCommonService {

    /**
     * "needSign: 1" and "authType: oauth" are sent as headers on both collection calls. Any client
     * interceptor that acts on them sees the add and cancel calls the same way.
     */
    @POST("/cl-common-api/api/myCollection/takeCollectionProducts")
    @Headers({"Content-Type: application/json",
            "Accept: application/json",
            "authType: oauth",
            "needSign: 1"})
    Maybe<Response> takeCollectionProducts(@Body RequestBody data);

    /**
     * Uses the same header set as takeCollectionProducts. Keep the two in step so that add and
     * cancel are treated alike.
     */
    @POST("/cl-common-api/api/myCollection/cancelCollection")
    @Headers({"Content-Type: application/json",
            "Accept: application/json",
            "authType: oauth",
            "needSign: 1"})
    Maybe<Response> cancelCollection(@Body RequestBody data);

}
