package net.tsz.afinal.common.service;

import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.tireList.TireListAndGuideProductData;

import io.reactivex.Maybe;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Tire list request that returns the list together with its guide products (kept apart from
 * TireListService, whose other calls do not need these beans).
 */
public interface TireListAndGuideService {

    // Path not in the tree: derived from the method name.
    @POST("/cl-tire-site/tireList/getTireListAndGuideData")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Maybe<Response<TireListAndGuideProductData>> getTireListAndGuideData(@Body RequestBody body);
}
