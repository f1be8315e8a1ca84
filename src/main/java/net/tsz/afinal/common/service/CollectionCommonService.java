package net.tsz.afinal.common.service;

import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.Response;

import java.util.Map;

import io.reactivex.Maybe;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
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

    /**
     * Legacy host (instance 1): the form carries ProductID, VariantID and flashSaleId.
     */
    // Path not in the tree: derived from the method name.
    @FormUrlEncoded
    @POST("/Collection/AddCollectionByPid")
    Maybe<BaseBean> addCollectionByPid(@FieldMap Map<String, Object> params);

    // Path not in the tree: derived from the method name.
    @FormUrlEncoded
    @POST("/Collection/DeleteCollectionByPid")
    Maybe<BaseBean> deleteCollectionByPid(@FieldMap Map<String, Object> params);
}
