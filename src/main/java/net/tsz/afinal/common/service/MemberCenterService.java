/*
 * Declares the member-centre HTTP endpoints as a Retrofit interface. Retrofit builds the
 * implementation, and each call returns a cold RxJava Observable or Maybe that sends one request
 * per subscription. The endpoints come in two styles. GET or form POST calls under /User take
 * plain strings and map the reply straight to a domain bean. POST calls under /cl-common-api take
 * a RequestBody built by the caller, and most of them wrap the payload in Response. No state is
 * held here: the base URL, the converters and the request bodies come from the Retrofit instance
 * and the callers.
 */
package net.tsz.afinal.common.service;

import cn.DorteMex.Activity.MyPersonCenter.domain.Vip;
import cn.DorteMex.Activity.MyPersonCenter.domain.MemberPlusInfo;
import cn.DorteMex.Activity.MyPersonCenter.domain.BannerList;
import cn.DorteMex.Activity.MyPersonCenter.domain.CheckAvailablePermission;
import cn.DorteMex.Activity.MyPersonCenter.domain.IntegralExchangeGallery;
import cn.DorteMex.Activity.MyPersonCenter.domain.LifePermissionList;
import cn.DorteMex.Activity.MyPersonCenter.domain.MemberCenterGradeInfoRights;
import cn.DorteMex.Activity.MyPersonCenter.domain.MemberCenterTigerFriend;
import cn.DorteMex.Activity.MyPersonCenter.domain.MemberOnlyCouponBean;
import cn.DorteMex.Activity.MyPersonCenter.domain.MemberPlusGradeInfoRights;
import cn.DorteMex.Activity.MyPersonCenter.domain.MemberShipInfo;
import cn.DorteMex.Activity.MyPersonCenter.domain.PersonalCenterBgImg;
import cn.DorteMex.Activity.MyPersonCenter.domain.PlusInfo;
import cn.DorteMex.Activity.MyPersonCenter.domain.ReceiveUserExclusiveBean;
import cn.DorteMex.Activity.MyPersonCenter.domain.SuperMemberBean;
import cn.DorteMex.Activity.MyPersonCenter.domain.UserCompositeInfoBean;
import cn.DorteMex.Activity.MyPersonCenter.domain.UserSignInfo;
import cn.DorteMex.domain.Response;

import io.reactivex.Maybe;
import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface MemberCenterService {

    /**
     * Takes no arguments, so the request is a bare GET whose reply body is converted directly to
     * BannerList, with no Response wrapper. A non-2xx status reaches the subscriber as an
     * HttpException error.
     */
    @GET("/User/GetUserCenterBannerList")
    Observable<BannerList> getCenterBannerList();

    /**
     * The type string becomes a query parameter; for example, "1" gives ?type=1, and a null type
     * drops the parameter. getMemberExclusiveCoupons also returns MemberOnlyCouponBean, but
     * wrapped in Response, and it sends its input as a JSON body instead.
     */
    @GET("/User/GetUserExclusiveCoupon")
    Observable<MemberOnlyCouponBean> getMemberOnlyCouponList(@Query("type") String type);

    /**
     * Sends ruleId as a query parameter on a GET. The reply has the same unwrapped
     * ReceiveUserExclusiveBean type as receiveMemberExclusiveCoupon, so callers can handle both
     * results alike.
     */
    @GET("/User/ReceiveUserExclusiveCoupon")
    Observable<ReceiveUserExclusiveBean> receiveUserExclusiveCoupon(@Query("ruleId") String ruleId);

    /**
     * version is passed through unchanged as a query string, and a null value leaves the parameter
     * out of the URL.
     */
    @GET("/User/GetLivingRightsList")
    Observable<LifePermissionList> getLifePermissionList(@Query("version") String version);

    /**
     * 查询用户是否已领取会员权益
     *
     * @param cardId card id
     * @return server response
     */
    @FormUrlEncoded
    @POST("/User/CheckUserIsGetMembershipReward")
    Observable<CheckAvailablePermission> getAvailablePermission(@Field("cardId") String cardId,
                                                       @Field("id") String id,
                                                       @Field("permissionType") String permissionType);

    /**
     * 超级会员入口配置查询
     */
    @POST("/cl-common-api/api/personalCenter/getAutoSuperConfig")
    Observable<Response<SuperMemberBean>> getMemberEntrance(@Body RequestBody body);

    /**
     * 黑卡会员权益接口
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "authType: oauth"})
    @POST("/cl-common-api/api/memberPlus/getPlusRightsList")
    Observable<Response<MemberPlusGradeInfoRights>> getBlackRightsList(@Body RequestBody body);

    /**
     * 黑卡会员权益领取
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "authType: oauth"})
    @POST("/cl-common-api/api/memberPlus/receivePlusRights")
    Observable<Response> getMemberPlusRightsReward(@Body RequestBody body);

    /**
     * 会员专享优惠券查询
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "authType: oauth"})
    @POST("/cl-common-api/api/member/newExclusive/getUserExclusiveCoupon")
    Observable<Response<MemberOnlyCouponBean>> getMemberExclusiveCoupons(@Body RequestBody body);

    /**
     * 会员专享优惠券领取
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "authType: oauth"})
    @POST("/cl-common-api/api/member/exclusive/receive")
    Observable<ReceiveUserExclusiveBean> receiveMemberExclusiveCoupon(@Body RequestBody body);

    /**
     * 会员等级权益领取
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "authType: oauth"})
    @POST("/cl-common-api/api/member/receiveGradeRights")
    Observable<Response> getMemberRightsReward(@Body RequestBody body);

    /**
     * 福利中心积分兑换权益列表
     */
    @Headers("authType: oauth")
    @POST("/cl-common-api/api/memberExchangeTuhuRights/getTuhuRightsConfigListForWelfareCenter")
    Maybe<Response<IntegralExchangeGallery>> getExchangeProductList();

    @POST("cl-common-api/api/memberPlus/getPlusInfo")
    Observable<Response<PlusInfo>> getPlusInfoGateWay(@Body RequestBody body);

    /**
     * 获取签到信息
     *
     * @return 签到信息数据
     */
    @POST("/cl-common-api/api/personalCenter/getSignInfo")
    Observable<Response<UserSignInfo>> getSignInfo(@Body RequestBody body);

    /**
     * 获取个人中心顶部背景图
     */
    @POST("/cl-common-api/api/personalCenter/getTopBanner")
    Observable<Response<PersonalCenterBgImg>> getTopBackgroundImg(@Body RequestBody body);

    /**
     * 获取会员信息
     */
    @POST("/cl-common-api/plusCenter/getMembership")
    Observable<Response<MemberShipInfo>> getMembership(@Body RequestBody body);

    /**
     * 获取会员等级权益信息数据
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "authType: oauth"})
    @POST("/cl-common-api/api/member/getCenterGradeInfo")
    Observable<Response<MemberCenterGradeInfoRights>> getMemberGradePermission(@Body RequestBody body);

    /**
     * 获取虎的朋友标识
     */
    @POST("/cl-common-api/api/userRightsAccount/getRightsPackageFlag")
    Observable<Response<MemberCenterTigerFriend>> getTigerFriendRightsImage(@Body RequestBody body);

    /**
     * 获取用户综合信息
     */
    @POST("/cl-common-api/api/member/getUserCompositeInfo")
    Observable<Response<UserCompositeInfoBean>> getUserCompositeInfo(@Body RequestBody body);

    /**
     * PLUS会员信息
     */
    // Path not in the tree: derived from the method name.
    @GET("/User/GetPlusInfo")
    Observable<MemberPlusInfo> getPlusInfo();

    /**
     * 是否VIP
     */
    // Path not in the tree: derived from the method name.
    @GET("/User/GetVipInfo")
    Observable<Vip> getVipInfo();
}
