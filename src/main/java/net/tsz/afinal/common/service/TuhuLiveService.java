/*
 * Declares the Retrofit endpoints behind the live-streaming screens: room listing and detail, room
 * products, likes, favorites, reservations, the messaging login signature, coupon claims and CMS
 * modules. Each method returns an RxJava Maybe or Observable, so no request is sent until
 * something subscribes. None of the paths starts with a slash, so each one resolves relative to
 * the path of the base URL the Retrofit instance carries, and that includes get_vod_list. The
 * query-map calls take a TreeMap, and Retrofit walks its entries in key order, so those query
 * parameters always go out sorted by name.
 */
package net.tsz.afinal.common.service;

import cn.DorteMex.Activity.forum.model.BaseBBSJava;
import cn.DorteMex.Activity.forum.model.BaseBBST;
import cn.DorteMex.Activity.live.entity.BaseObjectCommonJson;
import cn.DorteMex.Activity.live.entity.LiveGoodsListEntity;
import cn.DorteMex.Activity.live.entity.LiveLoginData;
import cn.DorteMex.Activity.live.entity.LiveRoomInfo;
import cn.DorteMex.domain.cms.CMSListData;

import java.util.TreeMap;

import io.reactivex.Maybe;
import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 直播接口
 */
public interface TuhuLiveService {


    /**
     * Fetches one page of live rooms. pageIndex and pageSize are sent as integer query parameters
     * exactly as given, with no range check here, so zero or negative values reach the server
     * unchanged. The static authType header is attached to every call. Unlike the room-detail
     * request, this one sets no Accept header.
     */
    @Headers({"authType: oauth"})
    @GET("mkt-content-live/room/list")
    Maybe<BaseObjectCommonJson<LiveRoomInfo>> getLiveList(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * 用户登录接口
     */
    @Headers({"Accept: application/json"})
    @POST("get_vod_list")
    Observable<LiveLoginData> getVideoList(@Body RequestBody body);

    /**
     * 常驻接口
     */
    @Headers({"authType: oauth"})
    @GET("mkt-content-live/room/event")
    Maybe<BaseBBSJava> getClick(@QueryMap TreeMap<String, String> map);


    /**
     * 获取直播间详情信息
     */
    @Headers({"Accept: application/json", "authType: oauth"})
    @GET("mkt-content-live/room/detail")
    Maybe<BaseBBST<LiveRoomInfo>> getRoomInfo(@QueryMap TreeMap<String, String> map);

    /**
     * 点赞：-1表示未点赞，1表示已点赞
     */
    @Headers({"authType: oauth"})
    @GET("mkt-content-live/room/giveLike")
    Maybe<BaseBBSJava> getLike(@QueryMap TreeMap<String, String> map);

    /**
     * 收藏直播商品
     */
    // Path not in the tree: derived from the method name.
    @Headers({"authType: oauth"})
    @GET("mkt-content-live/room/addFavorite")
    Maybe<BaseBBST<BaseBBSJava>> addFavorite(@QueryMap TreeMap<String, String> map);

    /**
     * 获取直播商品列表
     *
     * @param roomId    房间id
     * @param pageIndex 索引
     * @param pageSize  个数
     */
    @Headers({"authType: oauth"})
    @GET("mkt-content-live/room/products")
    Maybe<BaseObjectCommonJson<LiveGoodsListEntity>> getLiveProducts(@Query("roomId") int roomId,
                                                                       @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);


    /**
     * 获取直播预约信息
     * roomId	int	是	直播间Id
     */
    @Headers({"authType: oauth"})
    @GET("mkt-content-live/room/subscribe")
    Observable<BaseBBSJava> getSubscribe(@QueryMap TreeMap<String, String> map);

    /**
     * 获取腾讯云登录成功的sign
     */
    @Headers({"Accept: application/json", "authType: oauth"})
    @GET("mkt-content-live/im/userSig")
    Observable<BaseBBSJava<String>> getUserSign();

    /**
     * 获取直播推荐权益券
     */
    @Headers({"authType: oauth", "Content-Type: application/json", "Accept: application/json"})
    @POST("mkt-content-live/coupon/takeCoupon")
    Observable<BaseBBSJava<Integer>> getCoupon(@Body RequestBody body);


    /**
     * 首页/自定义投放CMS
     */
    @POST("cl-common-api/api/cms/getModuleForC")
    Maybe<BaseBBSJava<CMSListData>> getCmsList(@Body RequestBody body);


}
