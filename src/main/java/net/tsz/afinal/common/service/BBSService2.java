/*
 * Declares the forum and circle HTTP endpoints as a Retrofit interface: tab bars and tab clicks,
 * the user's area, activity settings and validity rules, mileage and vehicle-value rank lists and
 * banners, honor data, unread counts, follower lists, follow operations and circle click reports.
 * Retrofit builds the implementation, and each method returns an RxJava Observable that sends its
 * request when subscribed. Most results come in the shared Response wrapper, while getActInformCms
 * and getAttentionCar use BaseBBST. The interface holds no state, and its calls need no particular
 * order.
 */
package net.tsz.afinal.common.service;

import cn.DorteMex.Activity.forum.model.AttentionOperateResult;
import cn.DorteMex.Activity.forum.model.BBSActivityOperationBean;
import cn.DorteMex.Activity.forum.model.BBSActivitySettingBean;
import cn.DorteMex.Activity.forum.model.BBSCircleTopCreatorData;
import cn.DorteMex.Activity.forum.model.BBSContentPageIndex;
import cn.DorteMex.Activity.forum.model.BBSHonorPopCardBean;
import cn.DorteMex.Activity.forum.model.BBSInformCmsData;
import cn.DorteMex.Activity.forum.model.BBSQuickTab;
import cn.DorteMex.Activity.forum.model.BBSRankListModel;
import cn.DorteMex.Activity.forum.model.BBSRankNormalInfoModel;
import cn.DorteMex.Activity.forum.model.BBSTabBar;
import cn.DorteMex.Activity.forum.model.BaseBBST;
import cn.DorteMex.domain.Response;

import java.util.List;
import java.util.TreeMap;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Paths with a leading slash resolve from the host root and drop any path on the base URL, while
 * those without one, such as mkt-cms/activitySetting/getActivitySetting, are appended to the base
 * URL's path, so the two forms differ once the base URL carries a path. getUserFansList(20, "42",
 * 1) sends ?per_page=20&id=42&current_page=1. For getAttentionCar the TreeMap sends the form
 * fields in sorted key order, for example a=1&b=2 whatever order they were put in, and Retrofit
 * rejects null keys or values in that map. Methods typed as raw Response leave the payload type
 * unstated.
 */
public interface BBSService2 {
    /**
     * 获取tab bar信息
     */
    @GET("/mkt-cms/circle/tab/barsV2")
    @Headers({"authType: oauth"})
    Observable<Response<List<BBSTabBar>>> getTopTabBarInfo();

    /**
     * 获取tab bar点击信息
     */
    @Headers("authType: oauth")
    @POST("/mkt-cms/circle/topTab/click")
    Observable<Response> topTabBarClick(@Body RequestBody params);

    /**
     * 更新当前城市
     */
    @Headers({"authType: oauth"})
    @POST("/mkt-cms/users/updateMeArea")
    Observable<Response> updateMeArea(@Body RequestBody params);

    /**
     * 获取新的活动信息接口
     */
    @POST("mkt-cms/activitySetting/getActivitySetting")
    @Headers({"Content-Type: application/json",
            "Accept: application/json",
            "authType: oauth"})
    Observable<Response<BBSActivitySettingBean>> getActivitySetting();

    /**
     * 获取有效期时间接口
     */
    @POST("mkt-cms/activity/getValidRule")
    @Headers({"Content-Type: application/json",
            "Accept: application/json"})
    Observable<Response<BBSActivityOperationBean>> getValidRule(@Body RequestBody params);

    /**
     * 获取里程排行榜列表数据
     */
    @POST("/mkt-cms/reviewsRank/circleReviewsRankItems")
    Observable<Response<BBSContentPageIndex<List<BBSRankListModel>>>> reqCircleCommentList(@Body RequestBody params);

    /**
     * 获取车值排行榜列表数据
     */
    @POST("/mkt-cms/hedgingRank/getAllHedgingRankList")
    Observable<Response<BBSContentPageIndex<List<BBSRankListModel>>>> getCircleValueList(@Body RequestBody params);

    /**
     * 获取里程排行榜banner数据
     */
    @GET("/mkt-cms/reviewsRank/myCircleReviewsRankItems")
    Observable<Response<List<BBSRankListModel>>> reqCircleRankCommentBanner();

    /**
     * 获取车值榜排行榜 Banner
     */
    @POST("/mkt-cms/hedgingRank/getUserVehicleHedgingInfoList")
    Observable<Response<List<BBSRankListModel>>> reqCircleRankValueBanner(@Body RequestBody params);

    /**
     * 获取车值榜排行榜和里程榜排行榜入口数据
     */
    @GET("/mkt-cms/reviewsRank/circleReviewsRankInfo")
    Observable<Response<BBSRankNormalInfoModel>> reqCircleRankInfo();

    /**
     * 获取个人文章的表头数据
     */
    @Headers({"Content-Type: application/json",
            "Accept: application/json"})
    @POST("mkt-cms/inform/info")
    Observable<BaseBBST<List<BBSInformCmsData>>> getActInformCms(@Body RequestBody params);

    /**
     * 获取荣誉值当前荣誉值的详解弹窗数据
     */
    @GET("mkt-cms/circle/honor/popCard")
    @Headers({"Content-Type: application/json",
            "Accept: application/json"})
    Observable<Response<BBSHonorPopCardBean>> getHonorPopCard();

    /**
     * 获取荣誉值的所有相关的数据
     */
    @POST("mkt-cms/circle/week/honor")
    @Headers({"Accept: application/json",
            "Accept: application/json"})
    Observable<Response<BBSCircleTopCreatorData>> getTopCreatorInfo(@Body RequestBody params);

    /**
     * 获取未读消息数
     */

    @GET("/mkt-cms/api/users/unreadNum")
    @Headers("authType: oauth")
    Observable<Response<Integer>> bbsUserUnRead();

    /**
     * 获取关注和粉丝的列表数据
     */
    @GET("/mkt-cms/api/user-follows/follower")
    @Headers("authType: oauth")
    Observable<Response<List<BBSQuickTab>>> getUserFansList(@Query("per_page") int perPage,
                                                   @Query("id") String id,
                                                   @Query("current_page") int currentPage);

    /**
     * 关注车厂
     */
    @POST("mkt-cms/api/user-follows/operate")
    @Headers({"Accept: application/json",
            "Authtype: oauth"})
    @FormUrlEncoded
    Observable<BaseBBST<AttentionOperateResult>> getAttentionCar(@FieldMap TreeMap<String, String> params);

    /**
     * 圈子ID上报
     */
    // Path not in the tree: derived from the method name.
    @Headers("authType: oauth")
    @POST("/mkt-cms/circle/clickCircleReport")
    Observable<Response> clickCircleReport(@Body RequestBody params);
}
