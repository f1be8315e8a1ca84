/*
 * Declares, as a Retrofit interface, the HTTP endpoints behind a personal account area: account
 * and mobile checks, binding and unbinding third-party logins, page modules, orders and logistics,
 * birthday popups and rewards, recommendation feeds, payment channel signing, avatar upload and QR
 * scans. Retrofit builds the implementation, and each method returns an RxJava stream that carries
 * one decoded reply. Most calls take a RequestBody that the caller builds, so the caller fixes the
 * request's JSON shape. Replies come in two shapes: the shared Response wrapper around a payload,
 * or a bare bean decoded directly.
 */
package net.tsz.afinal.common.service;

import cn.DorteMex.Activity.MyPersonCenter.domain.PersonCenterConfigs;
import cn.DorteMex.Activity.MyPersonCenter.domain.BeautyWeatherData;
import cn.DorteMex.Activity.MyPersonCenter.domain.BirthdayPopupImage;
import cn.DorteMex.Activity.MyPersonCenter.domain.CheckScanCodeResult;
import cn.DorteMex.Activity.MyPersonCenter.domain.IntegraInfoBean;
import cn.DorteMex.Activity.MyPersonCenter.domain.Logistics;
import cn.DorteMex.Activity.MyPersonCenter.domain.LogisticsEntity;
import cn.DorteMex.Activity.MyPersonCenter.domain.PersonCenterFloatings;
import cn.DorteMex.Activity.MyPersonCenter.domain.PersonCenterQuantityBean;
import cn.DorteMex.Activity.MyPersonCenter.domain.PersonCenterUserGrade;
import cn.DorteMex.Activity.MyPersonCenter.domain.PersonalCenterOrderInfo;
import cn.DorteMex.Activity.MyPersonCenter.domain.TaskSuccessData;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.entity.BeautyModuleEntity;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.entity.QaInfo;
import cn.DorteMex.Activity.MyPersonCenter.personalInfo.entity.PersonalAuthInfoBean;
import cn.DorteMex.Activity.MyPersonCenter.personalInfo.entity.PersonalBindAuthResultBean;
import cn.DorteMex.Activity.MyPersonCenter.personalInfo.entity.PersonalInfoBean;
import cn.DorteMex.Activity.setting.model.SettingPayAuthorityEntity;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.UserOrderInfoEntity;
import cn.DorteMex.domain.home.UserFeedsData;

import com.google.gson.JsonObject;

import java.util.List;

import io.reactivex.Maybe;
import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * With the usual RxJava call adapter, a returned Observable or Maybe sends its request only when
 * subscribed and sends it again on each new subscription, so subscribing twice makes two network
 * calls. The two getBirthdayPopup methods are overloads told apart only by their parameters, and
 * so are the two getUserGradeInfo methods; each overload hits a different path.
 */
public interface MyCenterService {

    /**
     * 修改手机号是否可改
     */
    @Headers({"Content-Type: application/json"})
    @POST("/cl-user-info-site/userAccount/verifyMobileIsCanChange")
    Observable<Response<Boolean>> getVerifyMobileIsCanChange(@Body RequestBody params);

    /**
     * 绑定用户授权
     */
    @Headers({"Content-Type: application/json"})
    @POST("/cl-user-auth-login/user/bindUserAuth")
    Observable<Response<PersonalBindAuthResultBean>> getBindUserAuth(@Body RequestBody body);

    /**
     * 更换绑定的用户授权
     */
    @Headers({"Content-Type: application/json"})
    @POST("/cl-user-auth-login/user/changeBindUserAuth")
    Observable<Response<Boolean>> changeBindUserAuth(@Body RequestBody params);


    @POST("/cl-common-api/api/personalCenter/getPersonalBeautyModule")
    Observable<Response<BeautyModuleEntity>> getBeautyModuleEntity(@Body RequestBody params);


    /**
     * The payload is decoded as a plain String inside the wrapper, so the caller must interpret
     * any structure in it.
     */
    @POST("/cl-common-api/api/personalCenter/getCartInfoMsg")
    Observable<Response<String>> getCartInfoMsg(@Body RequestBody params);

    /**
     * The reply is decoded as IntegraInfoBean inside the Response wrapper, and Gson leaves any
     * field the server omits as null.
     */
    @POST("/cl-common-api/api/personalCenter/getMyAssets")
    Observable<Response<IntegraInfoBean>>getIntegralCellInfo(@Body RequestBody params);


    /**
     * Returns retrofit2.Response around an unparsed ResponseBody instead of the app's wrapper. The
     * caller therefore sees the HTTP status and headers, and must read and close the body itself,
     * as OkHttp requires.
     */
    @POST("/cl-common-api/api/personalCenter/getCmsModuleList")
    Observable<retrofit2.Response<ResponseBody>>getCMSModuleList(@Body RequestBody params);

    @POST("/cl-common-api/api/personalCenter/getPersonalLogisticsInfo")
    Observable<Response<List<Logistics>>>getLogisticsInfo(@Body RequestBody params);



    /**
     * Takes no parameters and returns UserOrderInfoEntity directly, without the wrapper. A non-2xx
     * reply reaches subscribers as an error signal rather than as an entity.
     */
    @GET("/User/SelectUserInfoVersion1")
    Observable<UserOrderInfoEntity> getOrderInfo();

    /**
     * 物流
     */
    @GET("/Order/GetOrdersLogisticsInfo")
    Observable<LogisticsEntity> getOrderLogistics();
    /**
     * 生日弹框图片
     */
    @POST("/cl-common-api/api/personalCenter/getBirthdayPopupImg ")
    Observable<Response<BirthdayPopupImage>> getBirthdayPopup(@Body RequestBody params);

    /**
     * 领取生日奖励
     */
    @FormUrlEncoded
    @POST("/User/GetUserPromotionReward")
    Observable<BaseBean> getBirthdayReward(@Field("permissionType") String permissionType);

    /**
     * Sends a JSON content type, asks for JSON back and adds an authType header with the value
     * oauth on every call. The feed arrives as UserFeedsData, without the Response wrapper.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "authType: oauth"})
    @POST("/mlp-product-search-api/recommend/api/dradeRexApi")
    Observable<UserFeedsData> getGuessULikeFeeds(@Body RequestBody requestBody);

    /**
     * 获取个人中心数量统计
     */
    @GET("/User/GetPersonalCenterQuantity")
    Observable<PersonCenterQuantityBean> getQuantityBean();

    /**
     * The payload stays a raw Gson JsonObject, so field names and types are not checked when the
     * reply is decoded. The caller extracts the values and must handle missing members.
     */
    @POST("/cl-common-api/api/personalCenter/getPersonalOrderInfo")
    Observable<Response<JsonObject>> getUserOrderInfo(@Body RequestBody params);

    /**
     * 更新用户账户信息
     */
    @Headers({"Content-Type: application/json"})
    @POST("/cl-user-info-site/userAccount/updateUserAccountInfo")
    Observable<Response<Boolean>> updateUserAccountInfo(@Body RequestBody params);



    /**
     * As with getUserOrderInfo, the payload stays a JsonObject, written here with its fully
     * qualified name. It is the same Gson class that is imported above.
     */
    @POST("/cl-common-api/api/personalCenter/getPersonalProductInfo")
    Observable<Response<com.google.gson.JsonObject>>getIntegralInfo(@Body RequestBody params);

    /**
     * The parameter map is a RequestBody, so any map must be serialized before the call. The
     * payload is a List of PersonalCenterOrderInfo.
     */
    @Headers("Content-Type: application/json")
    @POST("/cl-common-api/api/personalCenter/getNewOrderInfo")
    Observable<Response<List<PersonalCenterOrderInfo>>> getSimpleOrderInfo(@Body RequestBody map);

    /**
     * 获取个人信息
     */
    @Headers({"Content-Type: application/json"})
    @POST("/cl-user-info-site/userAccount/getCurrentUserInfo")
    Observable<Response<PersonalInfoBean>> getCurrentUserInfo(@Body RequestBody params);

    /**
     * 获取美容模块
     */
    @POST("/ext-website-cl-beauty-api/personalCenter/getBeautyModule")
    Observable<BeautyWeatherData> getBeautyModule(@Body RequestBody params);

    /**
     * 获取问答模块
     */
    @POST("/cl-common-api/api/personalCenter/getNewQaMsgV2")
    Observable<Response<QaInfo>> getQaModule(@Body RequestBody params);


    /**
     * 获取用户等级及配置信息
     */
    @POST("/cl-common-api/api/member/getUserGradeAndConfigInfo")
    Observable<Response<PersonCenterUserGrade>> getUserGradeInfo(@Body RequestBody params);

    @GET("/Order/GetConfigBanners")
    Observable<PersonCenterFloatings> getPersonCenterFloating(@Query("location") String location);

    /**
     * 查询签约状态列表
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "authType: oauth"})
    @POST("/fin-cashier-core/cashier/channel/sign/queryStatusList")
    Observable<Response<List<SettingPayAuthorityEntity>>> getSettingPayAuthorityList(@Body RequestBody body);

    /**
     * 我的 -- 添加会员任务
     */
    @POST("/cl-common-api/api/member/addTask")
    Maybe<Response<TaskSuccessData>> addMemberTask(@Body RequestBody body);

    /**
     * 我的-- 第三方授权列表
     * */
    @Headers({"Content-Type: application/json"})
    @POST("/cl-user-info-site/userAccount/getUserAuthInfo")
    Observable<Response<List<PersonalAuthInfoBean>>> getUserAuthInfo(@Body RequestBody params);


    /**
     * 解绑用户登录渠道
     */
    @Headers("Content-Type: application/json")
    @POST("/cl-user-auth-login/user/unbindUserAuth")
    Observable<Response<Boolean>> getUnbindUserAuth(@Body RequestBody params);

    /**
     * 快捷签约开通接口
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "authType: oauth"})
    @POST("/fin-cashier-core/cashier/channel/sign/open")
    Observable<cn.DorteMex.domain.Response<SettingPayAuthorityEntity>> signOpenStatus(@Body RequestBody map);

    /**
     * 快捷签约查询状态
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "authType: oauth"})
    @POST("/fin-cashier-core/cashier/channel/sign/queryStatus")
    Observable<cn.DorteMex.domain.Response<SettingPayAuthorityEntity>> signQueryStatus(@Body RequestBody map);

    /**
     * 快捷签约关闭接口
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "authType: oauth"})
    @POST("/fin-cashier-core/cashier/channel/sign/close")
    Observable<cn.DorteMex.domain.Response<SettingPayAuthorityEntity>> signCloseStatus(@Body RequestBody map);
    /*
      上传头像图片
     */
    @POST("/cl-user-info-site/userAccount/uploadImage")
    Observable<Response<String>> uploadAvatarImage(@Body RequestBody responseBody);

    /*
      扫码
     */
    @POST("/cl-usually-api/utility/app/scanQRCode")
    Observable<Response<CheckScanCodeResult>> getScanCodeAction(@Body RequestBody responseBody);

    /**
     * 生日弹框图片
     */
    // Path not in the tree: derived from the method name.
    @GET("/User/GetBirthdayPopup")
    Observable<BirthdayPopupImage> getBirthdayPopup();

    /**
     * 个人中心页面配置（参数与 /User/GetMemberPageInfo 的 AjaxParams 相同）
     */
    @GET("/User/GetMemberPageInfo")
    Observable<PersonCenterConfigs> getPageConfigs(@Query("channel") String channel, @Query("pageType") String pageType);

    /**
     * 获取用户等级
     */
    // Path not in the tree: derived from the method name.
    @GET("/User/GetUserGradeInfo")
    Observable<PersonCenterUserGrade> getUserGradeInfo();
}
