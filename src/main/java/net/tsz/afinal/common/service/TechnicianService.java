package net.tsz.afinal.common.service;

import cn.DorteMex.Activity.stores.technician.TechnicianListDataBean;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.ShopCommentTag;
import cn.DorteMex.domain.bbs.TechnicianInfoData;
import cn.DorteMex.domain.bbs.TopicReplyData;
import cn.DorteMex.domain.store.StoreCommentData;
import cn.DorteMex.domain.store.StoreTechnician;
import cn.DorteMex.domain.store.TechnicianCertificationData;

import java.util.Map;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * 描述: 技师相关接口
 */
public interface TechnicianService {


    /**
     * Lists a shop's technicians. No Content-Type header is set, so the media type comes from the
     * RequestBody the caller builds, unlike getTechnicianCertificationInfo, which fixes JSON.
     */
    @POST("/cl-shop-api/shopTech/getShopTechList")
    Observable<Response<TechnicianListDataBean>> getShopTechnicians(@Body RequestBody body);

    /**
     * The leading slash resolves against the host root. The reply endpoints below have no leading
     * slash, so they are appended to the base URL's own path instead.
     */
    @POST("/cl-shop-api/shopTech/getShopTechDetail")
    Observable<Response<StoreTechnician>> getTechnicianInfo(@Body RequestBody body);

    /**
     * 查询技师认证 淘汽认证 优选技师
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/cl-shop-api/shopTech/getCertificationInfo")
    Observable<Response<TechnicianCertificationData>> getTechnicianCertificationInfo(@Body RequestBody body);

    /**
     * 查询技师标签
     */
    @POST("/cl-shop-api/shopTech/getCommentTags")
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    Observable<Response<ShopCommentTag>> getTechnicianScore(@Body RequestBody body);

    /**
     * 查询技师回复
     */
    @GET("mkt-cms/api/tech/replies")
    Observable<TopicReplyData> getTechnicianReply(@QueryMap Map<String, String> host);

    /**
     * 查询技师回复数
     */
    @GET("mkt-cms/api/tech/statistics")
    Observable<ResponseBody> getTechnicianReplyCount(@Query("id") String userId);

    /**
     * Signed request of the forum host; the caller builds the path from the technician id.
     */
    @GET
    Observable<TopicReplyData> getTechnicianReply(@Url String url, @QueryMap Map<String, String> params);

    /**
     * Signed request of the forum host; the caller builds the path from the technician id.
     */
    @GET
    Observable<TechnicianInfoData> getTechnicianInfo(@Url String url, @QueryMap Map<String, String> params);

    // Path reused from the @Body form of the same operation above.
    @GET("/cl-shop-api/shopTech/getCommentTags")
    Observable<ShopCommentTag> getTechnicianScore(@QueryMap Map<String, String> params);

    // Path reused from the @Body form of the same operation above.
    @GET("/cl-shop-api/shopTech/getCertificationInfo")
    Observable<TechnicianCertificationData> getTechnicianCertificationInfo(@QueryMap Map<String, Integer> params);

    // Path not in the tree: derived from the method name.
    @GET("/cl-shop-api/shopTech/getTechnicianTop2Comments")
    Observable<StoreCommentData> getTechnicianTop2Comments(@QueryMap Map<String, String> params);
}
