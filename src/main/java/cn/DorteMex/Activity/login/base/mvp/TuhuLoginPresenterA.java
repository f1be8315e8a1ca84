/*
 * Runs the login flows of a login screen: one-login token, SMS verification code, QQ and WeChat
 * authorization, and phone binding after QQ or WeChat, plus sending SMS codes. Each login request
 * checks and sets the shared loginInProgress flag, builds a parameter map (the QQ and WeChat paths
 * start from buildRiskParams) and passes it to LoginApi with an observer from createLoginObserver
 * or createUserDataObserver. Those observers update the view, store the login type, report
 * analytics and clear the flag. WeChat binding reads the token that a successful WeChat
 * authorization stores in StartupFlags.wxAuthCode, so it only works after that step. The integer
 * type given to the observers is 2 for code login, 3 for one-login, 4 for QQ and 5 for WeChat, and
 * it picks the tracking label and the stored last login type.
 */
package cn.DorteMex.Activity.login.base.mvp;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import app.core.support.AppContextHolder;

import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.Base.LifecycleBinder;
import cn.DorteMex.Activity.login.entity.LoginResult;
import cn.DorteMex.Activity.login.entity.UserData;
import cn.DorteMex.Activity.login.verify.LoginViewConfig;
import cn.DorteMex.Activity.login.verify.OneLoginVerifyHelper;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.Response;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.CheckAppExistUtils;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.EncryptUtil;
import cn.DorteMex.util.SpUtil;
import cn.DorteMex.util.StartupFlags;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.util.ZenbeDexOemUtil;
import cn.DorteMex.util.DeviceUtil;
import cn.DorteMex.util.WeChatUtil;
import app.auth.AuthCallback;
import app.auth.QQAuthManager;
import app.auth.AuthResult;
import app.flag.callback.BooleanCallback;
import oauth.WechatUserBase;
import cn.DorteMex.util.NetworkUtil;
import cn.dortemex.util.Util;

import com.alibaba.fastjson.JSON;
import com.google.gson.JsonIOException;

import java.util.HashMap;
import java.util.Map;

import net.tsz.afinal.common.observable.BaseObserver;

/**
 * Relies on the inherited context, view, sourceUrl, isViewAttached and afterLoginUserDataInit from
 * TuhuLoginPresenter.
 */
@Deprecated
public class TuhuLoginPresenterA extends TuhuLoginPresenter {

    /**
     * Created once from the lifecycle binder given to the constructor and used for every request
     * in this class.
     */
    private final LoginApi loginApi;
    /**
     * 防抖动 避免重复登录
     */
    private boolean loginInProgress;

    public TuhuLoginPresenterA(Context context, String sourceUrl, LifecycleBinder<CommonViewEvent> activity) {
        super(context, sourceUrl, false);
        this.loginApi = new LoginApi(activity);
        this.loginInProgress = false;
    }

    /**
     * Picks a channel label from the server's user action, the static one-login flag and the type,
     * then sends a sign-up or login event. For example, type 5 with a non-register action and the
     * one-login flag false tracks a login under the WeChat label. A type 2 register while that
     * flag is false tracks a sign-up under the phone-code label.
     */
    private void reportLoginAction(int type, String nationCode, UserData userData) {
        String ncode = StringUtil.safeString(nationCode);
        String userDataStr;
        // Serialization failure does not stop tracking; the event is still sent with an empty user
        // data string.
        try {
            userDataStr = JSON.toJSONString(userData);
        } catch (JsonIOException e) {
            e.printStackTrace();
            userDataStr = "";
        }
        //注册
        if (TextUtils.equals("Register", userData.getUserAcion())) {
            // This is the static LoginViewConfig flag, not this class's loginInProgress field.
            // Inside that flow, type 3 gets one label and any other type gets the other.
            if (LoginViewConfig.isLoginInProgress) {
                if (type == 3) {
                    EventTracker.getInstance().trackSignUp("极光", userData.getUserid(), ncode, userDataStr, sourceUrl);
                } else {
                    EventTracker.getInstance().trackSignUp("一键", userData.getUserid(), ncode, userDataStr, sourceUrl);
                }
            }
            //手机验证码注册
            else {
                EventTracker.getInstance().trackSignUp("手机验证码", userData.getUserid(), ncode, userDataStr, sourceUrl);
            }
        }
        //登录
        else {
            if (LoginViewConfig.isLoginInProgress) {
                if (type == 3) {
                    EventTracker.getInstance().trackLogin("极光", userData.getUserid(), ncode, userDataStr, sourceUrl);
                } else {
                    EventTracker.getInstance().trackLogin("一键", userData.getUserid(), ncode, userDataStr, sourceUrl);
                }
            } else {
                // Outside the one-login flow, type 5 and type 4 get their own labels. Everything
                // else, including type 2, falls to the verification-code label.
                if (type == 5) EventTracker.getInstance().trackLogin("微信", userData.getUserid(), ncode, userDataStr, sourceUrl);
                else if (type == 4) EventTracker.getInstance().trackLogin("QQ", userData.getUserid(), ncode, userDataStr, sourceUrl);
                else EventTracker.getInstance().trackLogin("手机验证码", userData.getUserid(), ncode, userDataStr, sourceUrl);
            }

        }
    }

    /**
     * Only type 3 produces a report. Success needs a non-null response whose code is 10000 or
     * 60000 with non-null data; a null response is reported with the code "-1".
     */
    private void reportPhoneFetchResult(int type, Response<LoginResult> response) {
        boolean isSuccess = response != null &&
                (response.getCode() == 10000 || response.getCode() == 60000) &&
                response.getData() != null;
        if (!isSuccess) {
            String responseCodeStr = response != null ? response.getCode() + "" : "-1";
            if (type == 3) {
                OneLoginVerifyHelper.reportKeyNode("获取手机号", "失败", "极光", responseCodeStr, "a1.b145.c413.keyNode1220");
            }
        } else {
            if (type == 3) {
                OneLoginVerifyHelper.reportKeyNode("获取手机号", "成功", "极光", response.getCode() + "", "a1.b145.c413.keyNode1220");
            }
        }
    }

    /**
     * Returns a new map on each call, so callers can add their own keys without affecting other
     * requests.
     */
    private Map<String, Object> buildRiskParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("event_id", "login_andr");
        params.put("version", AppContextHolder.getVersionName());
        params.put("Channal", "ZenbeDexAndroid");
        params.put("DeviceId", DeviceUtil.getInstance().getDeviceId());
        params.put("os", "Android " + NetworkUtil.getSystemVersion(context));
        params.put("black_box", ZenbeDexOemUtil.getBlackBox(context));
        return params;
    }

    /**
     * Builds the observer for LoginApi.requestLogin, used by one-login and code login. The phone
     * is MD5-hashed for failure tracking, and an empty or null phone becomes "".
     */
    private BaseObserver<Response<LoginResult>> createLoginObserver(final int type,
                                                                    final String phone,
                                                                    final String nationCode) {
        final String phoneResult = !TextUtils.isEmpty(phone) ? EncryptUtil.md5(phone) : "";
        return new BaseObserver<Response<LoginResult>>() {
            @Override
            protected void onResponse(boolean isSuccess, Response<LoginResult> response) {
                // Runs before the attach check, so the phone-fetch result is reported even if the
                // screen has already closed.
                reportPhoneFetchResult(type, response);
                if (!isViewAttached() || Util.isContextFinishing(context)) {
                    return;
                }
                // Uses the same success test as reportPhoneFetchResult, and also requires the
                // observer's isSuccess flag.
                if (isSuccess &&
                        response != null &&
                        (response.getCode() == 10000 || response.getCode() == 60000) &&
                        response.getData() != null) {
                    // A 60000 code still logs the user in; it only adds the registration tip toast
                    // first.
                    if (response.getCode() == 60000) {
                        view.showToast(context.getResources().getString(R.string.login_regist_tips));
                    }
                    // The order matters: user data is initialized before tracking and before the
                    // view switches to its success state.
                    UserData userData = response.getData().transToUserData();
                    afterLoginUserDataInit(userData);
                    reportLoginAction(type, nationCode, userData);
                    view.updateLoginSuccessState();
                    // Remembers the type (2 or 3 here) under "lastLoginType" for later reads.
                    SpUtil.putInt("lastLoginType", type);

                } else {
                    // Prefers the server message over the generic network error text. The tracked
                    // code is "0" when there is no response.
                    String msg = context.getResources().getString(R.string.login_regist_net_error);
                    if (response != null && !TextUtils.isEmpty(response.getMessage())) {
                        msg = response.getMessage();
                    }
                    String code = response != null ? (response.getCode() + "") : "0";
                    view.showToast(msg);
                    view.resetLoginBtn();
                    view.oneLoginAndThreePartyLoginDowngrade(null);
                    EventTracker.getInstance().trackNodeError("loginFail", phoneResult, code, msg);
                }
                // Runs on both branches, so the dialog is hidden and another login is allowed
                // after success or failure.
                view.showDialog(false);
                loginInProgress = false;
            }

            @Override
            public void onError(Throwable e) {
                // Sends errors into onResponse(false, null), which reports a failed fetch for type
                // 3 and takes the failure branch with the default message and code "0".
                Log.w("TuhuLoginPresenterA", "requestLoginJava onError:" + (e == null ? "" : e.getMessage()));
                onResponse(false, null);
            }
        };
    }

    /**
     * Builds the observer for the QQ and WeChat login and bind calls. Success is decided in onNext
     * from the string code and status, not from the transport result. Code "1" with status "1"
     * logs in, code "2" switches to phone binding, and anything else is shown as a failure.
     */
    private BaseObserver<UserData> createUserDataObserver(final int type,
                                                          final String phone,
                                                          final String nationCode) {
        final String phoneResult = !TextUtils.isEmpty(phone) ? EncryptUtil.md5(phone) : "";
        return new BaseObserver<UserData>() {

            @Override
            protected void onResponse(boolean isSuccess, UserData userData) {
                if (!isViewAttached()) {
                    return;
                }
                if (isSuccess) {
                    // Same success sequence as the requestLogin observer, but the stored type here
                    // is 4 or 5.
                    afterLoginUserDataInit(userData);
                    reportLoginAction(type, nationCode, userData);
                    view.updateLoginSuccessState();
                    SpUtil.putInt("lastLoginType", type);
                } else {
                    // Shows the server message only when there is one; the button and the
                    // downgrade are reset either way.
                    if (userData != null && !TextUtils.isEmpty(userData.getMessage())) {
                        NotifyMsgHelper.showMessage(context, userData.getMessage(), true);
                    }
                    view.resetLoginBtn();
                    view.oneLoginAndThreePartyLoginDowngrade(null);
                }
                view.showDialog(false);
            }

            @Override
            public void onNext(UserData userData) {
                if (!isViewAttached()) {
                    return;
                }
                // Null data is treated as a failure and tracked with the code "0" and a fixed
                // message.
                if (userData == null) {
                    onResponse(false, null);
                    EventTracker.getInstance().trackNodeError("loginFail", phoneResult, "0", "userData is null");
                } else {
                    if (TextUtils.equals(userData.getCode(), "1")) {
                        // Code "1" alone is not enough; any status other than "1" goes to the
                        // failure path and is tracked with the server code and message.
                        if (userData.getStatus().equals("1")) {
                            onResponse(true, userData);
                        } else {
                            onResponse(false, userData);
                            EventTracker.getInstance().trackNodeError("loginFail", phoneResult, userData.getCode(), userData.getMessage());
                        }
                    } else if (TextUtils.equals(userData.getCode(), "2")) {
                        // Code "2" means the third-party account needs a phone number. The
                        // one-login screen is closed and the bind fragment is shown instead of a
                        // login error, and the login button is not reset.
                        view.showDialog(false);
                        view.closeOneLoginActivity();
                        view.showBindPhoneFragment();
                        NotifyMsgHelper.showMessage(context, userData.getMessage(), true);
                    } else {
                        EventTracker.getInstance().trackNodeError("loginFail", phoneResult, userData.getCode(), userData.getMessage());
                        NotifyMsgHelper.showMessage(context, userData.getMessage(), true);
                        view.resetLoginBtn();
                        view.oneLoginAndThreePartyLoginDowngrade(null);
                    }
                }
            }

            @Override
            public void onComplete() {
                // Clears the debounce flag at the end of the stream; onError calls this directly
                // so errors clear it too.
                loginInProgress = false;
            }

            @Override
            public void onError(Throwable e) {
                // The base handling runs before the attach check, so it happens even when the view
                // has gone.
                super.onError(e);
                if (!isViewAttached()) {
                    return;
                }
                NotifyMsgHelper.showMessage(context, context.getResources().getString(R.string.login_regist_net_error), true);
                view.resetLoginBtn();
                view.oneLoginAndThreePartyLoginDowngrade(null);
                view.showDialog(false);
                onComplete();
                EventTracker.getInstance().trackNodeError("loginFail", phoneResult, "0", e.getMessage());
            }
        };
    }


    /**
     * Binds a phone to a QQ account using the nickname, avatar and openid from the auth result.
     * Missing user info shows the network error toast and returns before the debounce flag is set.
     */
    @Override
    public void requestQQAuthBindLogin(final String phone, final String nationCode, final String bindCode, AuthResult user) {
        final WechatUserBase thirdUser = user.getUserInfo();
        if (loginInProgress) {
            return;
        } else if (thirdUser == null) {
            view.showToast(context.getResources().getString(R.string.login_regist_net_error));
            return;
        } else {
            loginInProgress = true;
        }
        Map<String, Object> params = buildRiskParams();
        params.put("phone", phone);
        params.put("code", bindCode);
        params.put("nationCode", nationCode);
        params.put("openid", thirdUser.getOpenId());
        params.put("UserName", thirdUser.getNickName());
        params.put("Image", thirdUser.getAvatar());
        // Type 4 makes a success store and track this as a QQ login.
        loginApi.bindQQLogin(params, createUserDataObserver(4, phone, nationCode));

    }

    /**
     * Runs only while the view is attached and no login is pending. QQ is detected by its package
     * name before the progress dialog is shown.
     */
    @Override
    public void requestQQLogin() {
        if (isViewAttached() && !loginInProgress) {
            if (!CheckAppExistUtils.isAppInstalled(context, "com.tencent.mobileqq")) {
                NotifyMsgHelper.showMessage(context, "未安装QQ客户端", true);
                return;
            }
            view.showDialog(true);
            // 1: QQ
            QQAuthManager.authorize(context, 1, new AuthCallback() {
                @Override
                public void onSuccess(AuthResult user) {
                    if (!isViewAttached()) {
                        return;
                    }
                    // The debounce flag is set only here, after authorization succeeds. This check
                    // stops a second backend login if another one started while authorization was
                    // running.
                    if (!loginInProgress) {
                        // Gives the view the full auth result before the backend login starts.
                        view.setQQUserInfo(user);
                        loginInProgress = true;
                        Map<String, Object> params = buildRiskParams();
                        params.put("OpenID", user.getCredentials().getOpenId());
                        // Empty phone and nation code make the observer track failures with an
                        // empty hash.
                        loginApi.qqLogin(params, createUserDataObserver(4, "", ""));
                        // The dialog is hidden as soon as the request is sent; the observer hides
                        // it again when the request finishes.
                        view.showDialog(false);
                    }
                }

                @Override
                public void onCancel() {
                    if (!isViewAttached()) {
                        return;
                    }
                    view.showToast("已取消QQ登录");
                    view.showDialog(false);
                }

                @Override
                public void onError(Exception e) {
                    if (!isViewAttached()) {
                        return;
                    }
                    view.showToast(e.getMessage());
                    view.showDialog(false);
                }
            }, true);
        }
    }

    /**
     * Exchanges a one-login token for a session. Phone and nation code are sent empty because the
     * server resolves the number from the token, which sits inside the nested requestMap.
     */
    @Override
    public void requestOneLogin(String token) {
        if (loginInProgress) {
            return;
        } else {
            loginInProgress = true;
        }
        Map<String, String> loginParam = new HashMap<>();
        loginParam.put("loginToken", token);
        HashMap<String, Object> map = new HashMap<>();
        // loginType 3 matches the observer type 3, so the phone-fetch key node gets reported.
        map.put("loginType", 3);
        map.put("phone", "");
        map.put("nationCode", "");
        map.put("requestMap", loginParam);
        map.put("sourceChannel", "ZenbeDexAndroid");
        loginApi.requestLogin(map, createLoginObserver(3, "", ""));
    }

    /**
     * SMS code login; the verification code goes inside the nested requestMap, and phone and
     * nation code are top-level fields.
     */
    @Override
    public void requestCodeLogin(final String phone, final String nationCode, String verifyCode) {
        if (loginInProgress) {
            return;
        } else {
            loginInProgress = true;
        }
        Map<String, String> loginParam = new HashMap<>();
        loginParam.put("code", verifyCode);
        HashMap<String, Object> map = new HashMap<>();
        map.put("loginType", 2);
        // safeString normalizes phone and nation code before they are sent.
        map.put("phone", StringUtil.safeString(phone));
        map.put("nationCode", StringUtil.safeString(nationCode));
        map.put("requestMap", loginParam);
        map.put("sourceChannel", "ZenbeDexAndroid");
        loginApi.requestLogin(map, createLoginObserver(2, phone, nationCode));
    }

    /**
     * Same gating as requestQQLogin: the view must be attached, no login pending, and WeChat
     * installed.
     */
    @Override
    public void requestWXLogin() {
        if (isViewAttached() && !loginInProgress) {
            if (!WeChatUtil.isWeChatInstalled(context)) {
                NotifyMsgHelper.showMessage(context, "未安装微信客户端", true);
                return;
            }
            view.showDialog(true);
            // 3: WeChat
            QQAuthManager.authorize(context, 3, new AuthCallback() {
                @Override
                public void onSuccess(AuthResult user) {
                    if (!isViewAttached()) {
                        return;
                    }
                    if (!loginInProgress) {
                        // Stored in the static StartupFlags field so a later
                        // requestWXAuthBindLogin can send the same code.
                        StartupFlags.wxAuthCode = user.getCredentials().getAccessToken();
                        loginInProgress = true;
                        Map<String, Object> params = buildRiskParams();
                        params.put("authcode", StartupFlags.wxAuthCode);
                        // Type 5 marks this as a WeChat login for tracking and for lastLoginType.
                        loginApi.weChatLogin(params, createUserDataObserver(5, "", ""));
                        view.showDialog(false);
                    }
                }

                @Override
                public void onCancel() {
                    if (!isViewAttached()) {
                        return;
                    }
                    view.showToast("已取消微信登录");
                    view.showDialog(false);
                }

                @Override
                public void onError(Exception e) {
                    if (!isViewAttached()) {
                        return;
                    }
                    view.showToast(e.getMessage());
                    view.showDialog(false);
                }
            }, false);
        }
    }

    /**
     * Binds a phone to the WeChat account using the stored StartupFlags.wxAuthCode, so it depends
     * on an earlier successful WeChat authorization.
     */
    @Override
    public void requestWXAuthBindLogin(String phone, String nationCode, String verifyCode) {
        if (loginInProgress) {
            return;
        } else {
            loginInProgress = true;
        }
        Map<String, Object> params = buildRiskParams();
        params.put("phone", phone);
        params.put("code", verifyCode);
        params.put("nationCode", nationCode);
        params.put("wxCode", StartupFlags.wxAuthCode);
        loginApi.bindWeChatLogin(params, createUserDataObserver(5, phone, nationCode));

    }

    /**
     * Requests an SMS code without touching the debounce flag. The callback is called with true
     * only on a successful response and is never called on failure.
     */
    @Override
    public void sendVerifyCode(String phoneNumber, String nationCode, final BooleanCallback callback) {
        Map<String, String> param = new HashMap<>();
        param.put("phoneNumber", phoneNumber);
        param.put("receiveMethod", "0");
        param.put("nationCode", StringUtil.safeString(nationCode));
        loginApi.sendVerifyCode(param, new BaseObserver<Response<Object>>() {

            @Override
            protected void onResponse(boolean isSuccess, Response<Object> response) {
                // Hides any frequency-limit notice first, so an old notice does not stay up after
                // a new result.
                view.setShowFrequencyLimitation(false, "");
                if (isSuccess && response != null && response.isSuccessful()) {
                    if (callback != null) {
                        callback.onChanged(true);
                    }
                    if (!TextUtils.isEmpty(response.getMessage())) {
                        NotifyMsgHelper.showMessage(context, response.getMessage(), true);
                    } else {
                        NotifyMsgHelper.showMessageRes(context, R.string.login_code_success_tips, true);
                    }
                } else if (response != null && !TextUtils.isEmpty(response.getMessage())) {
                    // A 60013 code with a message shows the frequency-limit state on the view
                    // instead of a toast.
                    if (response.getCode() == 60013) {
                        view.setShowFrequencyLimitation(true, response.getMessage());
                    } else {
                        NotifyMsgHelper.showMessage(context, response.getMessage(), true);
                    }
                } else {
                    // Used when there is no response or the response has no message.
                    NotifyMsgHelper.showMessage(context, "验证码发送失败，请稍后再试", true);
                }
            }
        });
    }

}
