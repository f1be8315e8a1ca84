/*
 * Declares the sharing calls as a Retrofit interface: short links from two endpoints, share
 * content configuration, group-buy share data, and a share-count increment. Form calls take a
 * String map, and JSON calls take a body the caller builds. getShortLink also sends needSign: 1,
 * and only increaseShareCount sends authtype: oauth. The path of increaseShareCount has no leading
 * slash, so Retrofit resolves it under the path of the base URL. Paths starting with / replace
 * that path from the host root.
 */
package net.tsz.afinal.common.service;

import cn.DorteMex.domain.Response;
import cn.DorteMex.util.share.entity.PinTuanShareData;
import cn.DorteMex.util.share.entity.RouterShareData;
import cn.DorteMex.util.share.entity.ShortUrlData;

import java.util.Map;

import io.reactivex.Maybe;
import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ShareService {
    /**
     * 请求短地址
     * @param paramMap
     * @return
     */
    @FormUrlEncoded
    @POST("/User/GetShortUrl")
    Observable<ShortUrlData> postShortUrl(@FieldMap Map<String, String> paramMap);

    /**
     * 陪提接口返回分享内容
     *
     * @param paramMap
     * @return
     */
    @FormUrlEncoded
    @POST("/Order/FetchShareSupervisionConfig")
    Observable<RouterShareData> postConfigShareData(@FieldMap Map<String, String> paramMap);

    /**
     * 新微信短地址申请
     * @return
     */
    @Headers({"Content-Type: application/json", "Accept: application/json","needSign: 1"})
    @POST("/cl-weixin-base/weixinBase/createShortLink")
    Observable<Response<ShortUrlData>> getShortLink(@Body RequestBody json);

    /**
     * 分享图标为可点击时，此时更新分享计数+1
     *
     * @param topicId 图标ID
     * @return
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json",
            "authtype: oauth"
    })
    @GET("mkt-cms/topics/increaseShareCount")
    Observable<Response> increaseShareCount(@Query("source") String source
            , @Query("topicId") int topicId);

    /**
     * 拼团分享配置
     *
     * @return
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/mkt-pintuan-service/share/getFissionActivityShare")
    Maybe<Response<PinTuanShareData>> getPinTuanShareData(@Body RequestBody body);
}
