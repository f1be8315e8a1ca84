package net.tsz.afinal.common.service;

import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.live.LiveUrl;
import cn.DorteMex.domain.live.ShopChannelData;
import cn.DorteMex.domain.live.DramerioLiveData;

import io.reactivex.Maybe;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 门店直播相关
 * */

public interface StoreLiveService {
    /** 查询门店下是否有直播频道 **/
    @POST("/cl-shop-api/shopLive/getShopLiveStation")
    Maybe<Response<ShopChannelData>> getShopChannels(@Body RequestBody requestBody);

    /** 获取乌鲁推流地址 **/
    @POST("/cl-shop-api/shopLive/getMediaLive")
    Maybe<Response<DramerioLiveData>> getDramerioLiveData(@Body RequestBody requestBody);

    /** 刷新乌拉直播 链接到期时间 **/
    @POST("/cl-shop-api/shopLive/refreshDramerioHeartbeat")
    Maybe<Response<String>> refreshLive(@Body RequestBody requestBody);

    /** 乌拉直播获取播放地址 **/
    @POST("/cl-shop-api/shopLive/getDramerioHlsLive")
    Maybe<Response<LiveUrl>> getLiveUrl(@Body RequestBody requestBody);
}
