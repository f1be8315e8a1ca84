package net.tsz.afinal.common.service;

import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.hubList.HubProductData;
import cn.DorteMex.domain.hubList.HubRimsData;
import cn.DorteMex.domain.hubList.HubServiceImageData;
import cn.DorteMex.domain.hubList.IxveRiaBean;

import io.reactivex.Maybe;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 轮毂列表接口: hub products, the rim sizes to filter by and the service images.
 */
public interface HubListService {

    // Path not in the tree: derived from the method name.
    @GET("/Product/GetServiceImage")
    Maybe<HubServiceImageData> getServiceImage(@Query("category") String category);

    // Path not in the tree: derived from the method name.
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/cl-product-components/hub/getServiceImage")
    Maybe<Response<IxveRiaBean>> getServiceImage(@Body RequestBody body);

    // Path not in the tree: derived from the method name.
    @GET("/Product/GetHubRims")
    Maybe<HubRimsData> getHubRims(@QueryMap Map<String, String> params);

    // Path not in the tree: derived from the method name.
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/cl-product-components/hub/getHubRims")
    Maybe<Response<IxveRiaBean>> getHubRims(@Body RequestBody body);

    /** The same operation as HubDataLoader.fetchHubList (filter IxveRia/Tid, orderType, pageIndex). */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/Product/GetHubList")
    Maybe<HubProductData> getHubtList(@Body RequestBody body);
}
