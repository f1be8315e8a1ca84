/*
 * Implements each login request by building a parameter map and sending it through one
 * LoginRequester, with replies handled by an observer from getLoginResultObserver. The isLoading
 * flag stops overlapping logins: each login path sets it before sending, and the observer clears
 * it after handling a response while the view is attached and the context valid. Success runs the
 * base post-login flow, records analytics and stores the login type. Code 60008 opens the
 * bind-phone screen; other failures toast a message and let the view downgrade. QQ and WeChat
 * first get an access token through QQAuthManager, and WeChat's is kept for the later bind call.
 */
package cn.DorteMex.Activity.login.base.mvp;

import android.content.Context;
import android.text.TextUtils;

import app.flag.callback.BooleanCallback;
import cn.DorteMex.Activity.Address.DoubleEntryMapFactory;
import cn.DorteMex.Activity.Address.SingleEntryMapFactory;
import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.Base.CommonLifecycleProvider;
import cn.DorteMex.Activity.login.entity.CommonLoginResult;
import cn.DorteMex.Activity.login.entity.UserData;
import cn.DorteMex.Activity.login.verify.LoginViewConfig;
import cn.DorteMex.Activity.login.verify.OneLoginVerifyHelper;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.Response;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.CheckAppExistUtils;
import cn.DorteMex.util.EncryptUtil;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.PrefsUtil;
import cn.DorteMex.util.StartupFlags;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.WxInstallChecker;
import cn.dortemex.util.Util;

import com.alibaba.fastjson.JSON;
import com.google.gson.JsonIOException;

import app.login2.LoginRequester;

import app.auth.AuthCallback;
import app.auth.AuthResult;
import app.auth.QQAuthManager;

import java.util.HashMap;

import net.tsz.afinal.common.observable.BaseObserver;

public class TuhuLoginPresenterB extends TuhuLoginPresenter {


    /**
     * Built once from the given event source and used for every request below.
     */
    private final LoginRequester loginModel;
    /**
     * True from the moment a login request is sent until the observer handles its response; login
     * calls made meanwhile return at once.
     */
    private boolean isLoading;
    /**
     * Compared against two source markers to decide the login-source value sent to analytics.
     */
    private String mSourceElementValue = "";

    public TuhuLoginPresenterB(Context context, String sourceUrl, CommonLifecycleProvider<CommonViewEvent> eventSource, String mSourceElementValue, Boolean needAddCar) {
        super(context, sourceUrl, needAddCar);
        loginModel = new LoginRequester(eventSource);
        isLoading = false;
        this.mSourceElementValue = mSourceElementValue;
    }

    @Override
    public void sendVerifyCode(String mobile, String nationCode, BooleanCallback callback) {
        // Sends the mobile, the nation code with null turned to empty, and a fixed channelType of
        // 1.
        HashMap<String, Object> map = SingleEntryMapFactory.create("mobile", mobile);
        map.put("nationCode", TextUtil.nullToEmpty(nationCode));
        map.put("channelType", "1");
        loginModel.sendVerifyCode(map, new BaseObserver<Response<Object>>() {

            @Override
            public void onResponse(boolean isSuccess, Response<Object> response) {
                // The frequency-limit notice is hidden on every response before the result is
                // checked, so an earlier limit message does not linger.
                view.setShowFrequencyLimitation(false, "");
                // Success needs both the transport flag and response.isSuccessful(); a server
                // message, if present, replaces the default success text.
                if (isSuccess && response != null && response.isSuccessful()) {
                    if (callback != null) {
                        callback.onChanged(true);
                    }
                    if (!TextUtils.isEmpty(response.getMessage())) {
                        NotifyMsgHelper.showMessage(context, response.getMessage(), true);
                    } else {
                        NotifyMsgHelper.showMessageRes(context, R.string.login_code_success_tips,
                                true);
                    }
                } else {
                    if (callback != null) {
                        callback.onChanged(false);
                    }
                    if (response != null && !TextUtils.isEmpty(response.getMessage())) {
                        // Code 60013 shows the message in the view's frequency-limit area instead
                        // of a toast; a null response or empty message falls back to a generic
                        // failure text.
                        if (response.getCode() == 60013) {
                            view.setShowFrequencyLimitation(true, response.getMessage());
                        } else {
                            NotifyMsgHelper.showMessage(context, response.getMessage(), true);
                        }
                    } else {
                        NotifyMsgHelper.showMessage(context, "验证码发送失败，请稍后再试", true);
                    }
                }
            }

        });

    }

    @Override
    public void requestCodeLogin(String mobile, String nationCode, String verifyCode) {
        // A repeated tap while a request is in flight is dropped; the observer resets the flag.
        if (isLoading) return;
        isLoading = true;
        HashMap<String, Object> map = new HashMap<>();
        map.put("mobile", TextUtil.nullToEmpty(mobile));
        map.put("verificationCode", verifyCode);
        map.put("nationCode", TextUtil.nullToEmpty(nationCode));
        // Type 2 marks SMS-code login; the mobile is passed on so that failures are tracked under
        // its MD5 hash.
        loginModel.mobileLogin(map, getLoginResultObserver(2, mobile, nationCode));
    }

    @Override
    public void requestOneLogin(String token) {
        if (isLoading) return;
        isLoading = true;
        HashMap<String, Object> map = SingleEntryMapFactory
                .create("token", token);
        map.put("oneKeyType", 2);
        // Type 3 marks one-tap token login; no mobile is known, so failure tracking gets an empty
        // hash.
        loginModel.oneKeyLogin(map, getLoginResultObserver(3, "", ""));
    }

    @Override
    public void requestQQLogin() {
        // These checks run again in the callback, because authorization returns later and state
        // may have changed by then.
        if (!isViewAttached() || isLoading) {
            return;
        }
        String qqPackage = "com.tencent.mobileqq";
        // Authorization starts only if the QQ app package is installed; otherwise only a message
        // is shown.
        if (CheckAppExistUtils.isAppInstalled(context, qqPackage)) {

            view.showDialog(true);
            QQAuthManager.authorize(context, 1, new AuthCallback() {
                @Override
                public void onSuccess(AuthResult result) {
                    if (!isViewAttached() || isLoading) {
                        return;
                    }
                    view.setQQUserInfo(result);
                    // The flag is set only after authorization succeeds, so cancelling or failing
                    // auth leaves login available.
                    isLoading = true;
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("code", result.getCredentials().getAccessToken());
                    map.put("channel", "QQAppOpen");
                    // Type 4 marks QQ; the access token is sent as code together with the QQ
                    // channel name.
                    loginModel.authSilentLogin(map, getLoginResultObserver(4, "", ""));
                    // The dialog is hidden right after sending; the observer hides it again when a
                    // response is handled.
                    view.showDialog(false);
                }

                @Override
                public void onError(Exception e) {
                    if (!isViewAttached()) {
                        return;
                    }
                    view.showToast("授权请求失败");
                    view.showDialog(false);
                }

                @Override
                public void onCancel() {
                    if (!isViewAttached()) {
                        return;
                    }
                    view.showToast("已取消QQ登录");
                    view.showDialog(false);
                }
            }, true);
        } else {
            NotifyMsgHelper.showMessage(context, "未安装QQ客户端", true);
        }
    }


    @Override
    public void requestQQAuthBindLogin(String mobile, String nationCode, String verifyCode,
                                       AuthResult authResult) {
        // authResult must be non-null, since its access token is read directly.
        if (isLoading) return;
        isLoading = true;
        HashMap<String, Object> map = DoubleEntryMapFactory
                .create("mobile", mobile, "verificationCode", verifyCode);
        map.put("nationCode", nationCode);
        map.put("code", authResult.getCredentials().getAccessToken());
        map.put("channel", "QQAppOpen");
        // Reuses type 4 but with the real mobile, so a failure is tracked under the mobile's hash.
        loginModel.authBindLogin(map, getLoginResultObserver(4, mobile, nationCode));

    }

    @Override
    public void requestWXLogin() {
        if (!isViewAttached() || isLoading) {
            return;
        }
        if (WxInstallChecker.isWeChatInstalled(context)) {
            view.showDialog(true);
            QQAuthManager.authorize(context, 3, new AuthCallback() {
                @Override
                public void onSuccess(AuthResult result) {
                    if (!isViewAttached() || isLoading) {
                        return;
                    }
                    // The token is stored globally so requestWXAuthBindLogin can send it after the
                    // user enters a phone number.
                    StartupFlags.wxAuthCode = result.getCredentials().getAccessToken();

                    isLoading = true;
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("code", result.getCredentials().getAccessToken());
                    map.put("channel", "WeiXinAppOpen");
                    // Type 5 marks WeChat.
                    loginModel.silentAuthLogin(map, getLoginResultObserver(5, "", ""));
                    view.showDialog(false);
                }

                @Override
                public void onError(Exception e) {
                    if (!isViewAttached()) {
                        return;
                    }
                    view.showToast("授权请求失败");
                    view.showDialog(false);
                }

                @Override
                public void onCancel() {
                    if (!isViewAttached()) {
                        return;
                    }
                    view.showToast("已取消微信登录");
                    view.showDialog(false);
                }
            }, false);
        } else {
            NotifyMsgHelper.showMessage(context, "未安装微信客户端", true);
        }
    }

    @Override
    public void requestWXAuthBindLogin(String mobile, String nationCode, String verifyCode) {
        if (isLoading) return;
        isLoading = true;
        HashMap<String, Object> map = DoubleEntryMapFactory
                .create("mobile", mobile, "verificationCode", verifyCode);
        map.put("nationCode", nationCode);
        // The code comes from the token saved by an earlier WeChat authorization, not from a
        // parameter.
        map.put("code", StartupFlags.wxAuthCode);
        map.put("channel", "WeiXinAppOpen");
        loginModel.bindAuthLogin(map, getLoginResultObserver(5, mobile, nationCode));

    }

    private BaseObserver<Response<CommonLoginResult>> getLoginResultObserver(int type,
                                                                             String mobile,
                                                                             String nationCode) {
        // The mobile is hashed once when the observer is built; a null or empty mobile leaves an
        // empty string for failure tracking.
        String encrypt = "";
        if (!TextUtils.isEmpty(mobile)) {
            encrypt = EncryptUtil.md5(mobile);
        }
        String finalEncrypt = encrypt;
        return new BaseObserver<Response<CommonLoginResult>>() {

          @Override
            public void onResponse(boolean success, Response<CommonLoginResult> response) {
                // 登录上报
                doLoginKeyNode(type, response);
                // Key-node reporting above runs before this check; when the view is detached or
                // the context invalid, the response is otherwise ignored.
                if (isViewAttached() && !Util.isContextInvalid(context)) {
                    // Success needs the transport flag, code 10000 and non-null data.
                    if (success && response != null && response.getCode() == 10000
                            && response.getData() != null) {
                        if (response.getData().isNewCreate()) {
                            view.showToast(
                                    context.getResources().getString(R.string.login_regist_tips));
                        }
                        // User data drives the shared post-login flow, then analytics, then the
                        // view state; lastLoginType stores the numeric type: 2 SMS, 3 one-tap, 4
                        // QQ, 5 WeChat.
                        UserData userData = response.getData().transToUserData();
                        afterLoginUserDataInit(userData);
                        actLoginDataStatistic(type, nationCode, userData);
                        view.updateLoginSuccessState();
                        PrefsUtil.putInt("lastLoginType", type);
                    } else {
                        // Code 60008 closes the one-login screen and opens the bind-phone
                        // fragment, showing any server message.
                        if (response != null && response.getCode() == 60008) {
                            view.closeOneLoginActivity();
                            view.showBindPhoneFragment();
                            if (!TextUtils.isEmpty(response.getMessage())) {
                                NotifyMsgHelper.showMessage(context, response.getMessage(), true);
                            }
                        } else {
                            // For any other failure, a server message replaces the default
                            // network-error text; for example, a response with code 40001 and an
                            // empty message toasts the default text and is tracked as "40001",
                            // while a null response is tracked as "0".
                            String msg = context.getResources()
                                    .getString(R.string.login_regist_net_error);
                            if (response != null && !TextUtils.isEmpty(response.getMessage())) {
                                msg = response.getMessage();
                            }
                            String code = "0";
                            if (response != null) {
                                code = response.getCode() + "";
                            }
                            view.showToast(msg);
                            view.resetLoginBtn();

                            // The response, possibly null, goes to the view so it can fall back
                            // from one-tap or third-party login.
                            view.oneLoginAndThreePartyLoginDowngrade(response);
                            EventTracker.getInstance().trackNodeError("loginFail", finalEncrypt, code,
                                    msg);
                        }
                    }
                    // The dialog is hidden and isLoading cleared for every handled outcome,
                    // success or failure.
                    view.showDialog(false);
                    isLoading = false;
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (throwable != null) {
                    String message = throwable.getMessage();
                }
                // Errors are routed through onResponse with a null response: the key node reports
                // code -1, and the failure branch shows the default message with code 0.
                onResponse(false, null);

            }
        };
    }

    /**
     * 所有登录都走次方法，因此在此记录登录成功的行为数据
     */
    private void actLoginDataStatistic(int type, String nationCode, UserData userData) {
        // The phone value sent to analytics is the nation code, empty when null, not the mobile
        // number.
        String newNationCode = TextUtil.nullToEmpty(nationCode);
        String phone = newNationCode;
        String channel = "";
        String originSource = mSourceElementValue;
        //针对首页登录提示登录成功加上登录来源
        if (!TextUtils.equals(originSource, "home_login_hint") && !TextUtils.equals(mSourceElementValue, "loginBanner")) {
            originSource = "";
        } else {
            originSource = "home_login_hint";
        }

        try {
            // The whole user data object is serialized with fastjson as the channel value; an
            // error of the caught type is reported and channel stays empty.
            channel = JSON.toJSONString(userData);
        } catch (JsonIOException e) {
            DTReportAPI.reportError(e, null);
            e.printStackTrace();
        }
        // A Register action records a sign-up, any other action a login with source; inside each,
        // LoginViewConfig.isLoginInProgress picks the one-tap labels, split by type 3 versus the
        // rest.
        if (TextUtils.equals("Register", userData.getUserAcion())) {
            //注册
            if (LoginViewConfig.isLoginInProgress) {
                if (type == 3) {
                    EventTracker.getInstance().trackSignUp("极光", userData.getUserid(), phone, channel, sourceUrl);
                } else {
                    EventTracker.getInstance().trackSignUp("一键", userData.getUserid(), phone, channel, sourceUrl);

                }
            } else {
                // Sign-ups made while that flag is off all get the SMS-code label, even for type 4
                // or 5.
                EventTracker.getInstance().trackSignUp("手机验证码", userData.getUserid(), phone, channel, sourceUrl);
            }
        } else {
            //登录
            if (LoginViewConfig.isLoginInProgress) {
                if (type == 3) {
                    EventTracker.getInstance().trackLoginWithSource("极光", userData.getUserid(), phone, channel,
                            sourceUrl, originSource);

                } else {
                    EventTracker.getInstance().trackLoginWithSource("一键", userData.getUserid(), phone, channel,
                            sourceUrl, originSource);

                }
            } else {
                // With the flag off, the label follows the type: 5 WeChat, 4 QQ, anything else SMS
                // code.
                if (type == 5) {
                    EventTracker.getInstance().trackLoginWithSource("微信", userData.getUserid(), phone, channel,
                            sourceUrl, originSource);

                } else if (type == 4) {
                    EventTracker.getInstance().trackLoginWithSource("QQ", userData.getUserid(), phone, channel,
                            sourceUrl, originSource);

                } else {
                    EventTracker.getInstance().trackLoginWithSource("手机验证码", userData.getUserid(), phone, channel,
                            sourceUrl, originSource);
                }
            }

        }
    }

    /**
     * 登录上报
     */
    private void doLoginKeyNode(int loginType, Response<CommonLoginResult> result) {
        // Reports only for type 3; success uses the same code-10000 test as the observer, and
        // failure sends the response code, or -1 when the response is null.
        if (result != null && result.getCode() == 10000
                && result.getData() != null) {
            if (loginType == 3) {
                OneLoginVerifyHelper.reportKeyNode(
                        "获取手机号",
                        "成功",
                        "极光",
                        result.getCode()+"",
                        "a1.b145.c413.keyNode1220"
                );
            }
        } else {
            String code = "-1";
            if (result != null) {
                code = result.getCode()+"";
            }
            if (loginType == 3) {
                OneLoginVerifyHelper.reportKeyNode(
                        "获取手机号",
                        "失败",
                        "极光",
                        code,
                        "a1.b145.c413.keyNode1220"
                );
            }
        }
    }
}
