/*
 * Retrofit declarations for the login, verification-code, phone-change and one-key gateway HTTP
 * endpoints, all sent as POST. Most methods send a JSON RequestBody and return an RxJava
 * Observable of the shared Response wrapper, so each call runs when subscribed. A few send form
 * fields or return the body type directly. getBenefitImage and verifyUrl are the only ones without
 * the black_box header, and sendVerifyCodeVer2 alone adds needSign.
 */
package cn.DorteMex.Activity.login.service;

import cn.DorteMex.Activity.MyPersonCenter.domain.CheckMobileBindingUserResult;
import cn.DorteMex.Activity.MyPersonCenter.domain.ModifyPhoneResult;
import cn.DorteMex.Activity.login.entity.CommonLoginResult;
import cn.DorteMex.Activity.login.entity.GeetResult;
import cn.DorteMex.Activity.login.entity.LoginResult;
import cn.DorteMex.Activity.login.entity.UserData;
import cn.DorteMex.Activity.login.entity.ZenbeDex;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.Response;

import com.google.gson.JsonObject;

import java.util.Map;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 登录 相关的服务，负责登录相关接口的请求
 */
public interface LoginService {


    /**
     * 登录
     */
    @Headers({"Content-Type: application/json",
            "Accept: application/json",
            "black_box: sync"})
    @POST("/cl-user-auth-login/user/signIn")
    Observable<Response<LoginResult>> loginJava(@Body RequestBody body);

    @FormUrlEncoded
    @POST
    @Headers("black_box: sync")
    Observable<UserData> login(@Url String func, @FieldMap Map<String, Object> params);


    /**
     * Returns a Retrofit Call rather than an Observable, so the caller must execute or enqueue it.
     * It also omits the black_box header that the neighbouring endpoints send.
     */
    @Headers({"Content-Type: application/json"
            , "Accept: application/json"})
    @POST("/cl-user-auth-login/user/benefit")
    Call<Response<JsonObject>> getBenefitImage(@Body RequestBody body);

    /**
     * Uses the user/ path. sendVerifyCodeVer2 (login/ path) and sendVerifyCode (sms path) are
     * separate endpoints with different result types, so pick the one that matches the server
     * flow.
     */
    @Headers({"Content-Type: application/json",
            "Accept: application/json",
            "black_box: sync"})
    @POST("/cl-user-auth-login/user/getVerifyCode")
    Observable<Response<Object>> getVerifyCode(@Body RequestBody body);

    /**
     * Checks whether a mobile number is already bound to a user. The typed result lets the caller
     * branch before changeMobile.
     */
    @Headers({"Content-Type: application/json",
            "Accept: application/json",
            "black_box: sync"})
    @POST("/cl-user-auth-login/user/checkMobileBindingUser")
    Observable<Response<CheckMobileBindingUserResult>> checkBindingUser(@Body RequestBody body);

    /**
     * The server reports success as a Boolean inside Response, so a false payload with an
     * otherwise successful response still means the change did not happen.
     */
    @Headers({"Content-Type: application/json",
            "Accept: application/json",
            "black_box: sync"})
    @POST("/cl-user-auth-login/user/changeMobile")
    Observable<Response<Boolean>> changeMobile(@Body RequestBody body);

    @Headers({"Content-Type: application/json",
            "Accept: application/json",
            "black_box: sync"})
    @POST("/cl-user-auth-login/user/verifyVerificationCode")
    Observable<Response<Boolean>> verifyVerificationCode(@Body RequestBody body);

    /**
     * authBindSign, authSilentSign, oneKeySign and mobileSign all yield CommonLoginResult, so one
     * result handler can serve every login path.
     */
    @Headers({"Content-Type: application/json",
            "Accept: application/json",
            "black_box: sync"})
    @POST("/cl-user-auth-login/login/authBindSign")
    Observable<Response<CommonLoginResult>> authBindSign(@Body RequestBody body);

    @Headers({"Content-Type: application/json",
            "Accept: application/json",
            "black_box: sync"})
    @POST("/cl-user-auth-login/login/authSilentSign")
    Observable<Response<CommonLoginResult>> authSilentSign(@Body RequestBody body);

    @Headers({"Content-Type: application/json",
            "Accept: application/json",
            "black_box: sync"})
    @POST("/cl-user-auth-login/login/oneKeySign")
    Observable<Response<CommonLoginResult>> oneKeySign(@Body RequestBody body);

    /**
     * This is the only endpoint carrying needSign: 1 in addition to black_box.
     */
    @Headers({"Content-Type: application/json",
            "Accept: application/json",
            "black_box: sync",
            "needSign: 1"})
    @POST("/cl-user-auth-login/login/getVerifyCode")
    Observable<Response<Object>> sendVerifyCodeVer2(@Body RequestBody body);

    @Headers({"Content-Type: application/json",
            "Accept: application/json",
            "black_box: sync"})
    @POST("/cl-user-auth-login/login/mobileSign")
    Observable<Response<CommonLoginResult>> mobileSign(@Body RequestBody body);

    /**
     * Lives under the user-info service, not the auth-login service. It precedes
     * updateUserAccountMobile when changing the account phone.
     */
    @Headers({"Content-Type: application/json",
            "Accept: application/json",
            "black_box: sync"})
    @POST("/cl-user-info-site/userAccount/verifyUserIsCanChangeMobile")
    Observable<Response<Boolean>> verifyUserIsCanChangeMobile(@Body RequestBody body);

    @Headers({"Content-Type: application/json",
            "Accept: application/json",
            "black_box: sync"})
    @POST("/cl-user-info-site/userAccount/updateUserAccountMobile")
    Observable<Response<ModifyPhoneResult>> updateUserAccountMobile(@Body RequestBody body);

    /**
     * Takes no request body and returns the raw ResponseBody, so the caller must parse the
     * refreshed token itself.
     */
    @Headers({"Content-Type: application/json",
            "Accept: application/json",
            "black_box: sync"})
    @POST("/cl-user-auth-login/login/refreshToken")
    Observable<ResponseBody> refreshToken();

    /**
     * Paired with checkVerifyCode on the same sms path. Both wrap a Boolean result.
     */
    @Headers({"Content-Type: application/json",
            "Accept: application/json",
            "black_box: sync"})
    @POST("/cl-user-info-site/sms/sendVerificationCode")
    Observable<Response<Boolean>> sendVerifyCode(@Body RequestBody body);

    @Headers({"Content-Type: application/json",
            "Accept: application/json",
            "black_box: sync"})
    @POST("/cl-user-info-site/sms/checkVerificationCode")
    Observable<Response<Boolean>> checkVerifyCode(@Body RequestBody body);

    /**
     * 一键登录第一步：手机号风控校验，Status 1 为通过
     */
    // Path not in the tree: derived from the method name.
    @FormUrlEncoded
    @POST("/User/ZenbeDex")
    @Headers("black_box: sync")
    Observable<ZenbeDex> zenbedex(@Field("phone") String phone);

    /**
     * 一键登录第二步：网关取号结果校验（GeetLoginFragment 的 checkGatewayUrl）
     */
    @Headers({"Content-Type: application/json",
            "Accept: application/json"})
    @POST("/User/CheckGatewayV2")
    Observable<GeetResult> verifyUrl(@Body RequestBody body);

    /**
     * 网关校验通过后提交该手机号，新号码即注册（Code "1"）
     */
    // Path not in the tree: derived from the method name.
    @FormUrlEncoded
    @POST("/User/RequestNewPhone")
    @Headers("black_box: sync")
    Observable<BaseBean> requestNewPhone(@Field("phone") String phone);
}
