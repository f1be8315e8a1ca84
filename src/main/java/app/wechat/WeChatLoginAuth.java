/*
 * Signs in with WeChat through its OpenSDK. launchAuth sends a SendAuth request with the userinfo
 * scope and closes the launching activity, and the SDK's answer arrives in onResp. A successful
 * response passes its code to onAuthCodeReceived, which wraps it in a WechatTokenInfo and hands it
 * to the callback. When fetchInline is set, it also fetches the profile from the sns userinfo
 * endpoint on an IO thread and delivers it on the main thread. The IWXAPI instance lives in the
 * static WxInstallChecker.wxApi, and launchAuth or isAppInstalled creates and registers it on
 * first use.
 */
package app.wechat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import authbase.WeChatAuthBase;

import oauth.AuthInfo2;

import cn.DorteMex.util.ThirdPartyConfig;
import cn.DorteMex.util.WxInstallChecker;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import app.auth.AuthResult;
import app.auth.AuthCallback;

import net.tsz.afinal.http.OkHttpWrapper;
import net.tsz.afinal.http.OkhttpReqAgent;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import wechat.auth.WechatTokenInfo;
import wechat.auth.WechatUserInfo;

public class WeChatLoginAuth extends WeChatAuthBase implements IWXAPIEventHandler {

    public AuthCallback callback;
    public OkhttpReqAgent httpAgent;

    public static final String STATE_VALUE = "wxchat_app";
    public static final String SCOPE_USERINFO = "snsapi_userinfo";
    public static final String API_BASE_URL = "https://api.weixin.qq.com/sns/";

    /**
     * Chooses whether a received code also triggers fetchUserInfo or ends with a success result
     * that holds only the token info.
     */
    public boolean fetchInline;

    public WeChatLoginAuth(Activity activity, AuthCallback callback, boolean fetchInline) {
        super(activity, callback, fetchInline);
        this.callback = callback;
        this.httpAgent = new OkhttpReqAgent(OkHttpWrapper.getInstance());
        this.fetchInline = fetchInline;
    }

    @Override
    public void launchAuth(Activity activity, AuthCallback callback, boolean fetchInline) {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = SCOPE_USERINFO;
        req.state = STATE_VALUE;
        // The shared API is created and registered only while the static slot is empty; later
        // calls, from here or from isAppInstalled, reuse it.
        if (WxInstallChecker.wxApi == null) {
            ThirdPartyConfig.init(activity);
            IWXAPI api = WxInstallChecker.wxApi = WXAPIFactory.createWXAPI(activity, ThirdPartyConfig.config.getWxAppId(), false);
            ThirdPartyConfig.init(activity);
            api.registerApp(ThirdPartyConfig.config.getWxAppId());
        }
        WxInstallChecker.wxApi.sendReq(req);
        // The launching activity is finished right after sending. The outcome is handled only in
        // onResp, since onActivityResult here does nothing.
        activity.finish();
    }

    @Override
    public void fetchUserInfo(AuthInfo2 authInfo) {
        // Runs the blocking POST on Schedulers.io and emits one parsed profile, or an error for
        // network or JSON failures. Subscriber methods run on the Android main thread.
        Flowable.create(new FlowableOnSubscribe<WechatUserInfo>() {
            @Override
            public void subscribe(FlowableEmitter<WechatUserInfo> emitter) {
                try {
                    Response resp = httpAgent.postSync(buildUserInfoUrl(authInfo));
                    // The body is read once as a string and parsed into a JSONObject before it is
                    // mapped to WechatUserInfo.
                    WechatUserInfo userInfo = WechatUserInfo.fromJson(
                            new JSONObject(resp.body().string()));
                    emitter.onNext(userInfo);
                } catch (IOException | JSONException e) {
                    emitter.onError(e);
                }
            }
        }, BackpressureStrategy.DROP)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<WechatUserInfo>() {
                    @Override
                    public void onNext(WechatUserInfo userInfo) {
                        // Result type 3 matches the one onAuthCodeReceived uses; here it carries
                        // both the token info and the profile.
                        if (callback != null)
                            callback.onSuccess(new AuthResult(3, authInfo, userInfo));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The original throwable is wrapped as the cause of a new Exception.
                        if (callback != null)
                            callback.onError(new Exception(e));
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Subscription s) {
                        // Requests without limit, so the single emitted profile is not dropped
                        // under the DROP strategy.
                        s.request(Long.MAX_VALUE);
                    }
                });
    }

    @Override
    public boolean isAppInstalled(Context context) {
        if (WxInstallChecker.wxApi == null) {
            ThirdPartyConfig.init(context);
            IWXAPI api = WxInstallChecker.wxApi = WXAPIFactory.createWXAPI(context, ThirdPartyConfig.config.getWxAppId(), false);
            ThirdPartyConfig.init(context);
            api.registerApp(ThirdPartyConfig.config.getWxAppId());
        }
        return WxInstallChecker.wxApi.isWXAppInstalled();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only SendAuth responses of the auth command type are handled; other responses, and any
        // response when there is no callback, are ignored.
        if (baseResp instanceof SendAuth.Resp && baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            SendAuth.Resp resp = (SendAuth.Resp) baseResp;
            if (callback == null) return;
            // ERR_OK is the only success path. Cancel maps to onCancel and every other code to
            // onError, with ERR_COMM and unlisted codes sharing the generic message.
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    onAuthCodeReceived(resp.code);
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    callback.onCancel();
                    break;
                case BaseResp.ErrCode.ERR_SENT_FAILED:
                    callback.onError(new Exception("Wx sent failed"));
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    callback.onError(new Exception("Wx auth denied"));
                    break;
                case BaseResp.ErrCode.ERR_UNSUPPORT:
                    callback.onError(new Exception("Wx UnSupport"));
                    break;
                case BaseResp.ErrCode.ERR_COMM:
                default:
                    callback.onError(new Exception("Wx auth error"));
                    break;
            }
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onDestroy() {
    }

    public final String buildUserInfoUrl(AuthInfo2 authInfo) {
        // Builds API_BASE_URL followed by userinfo?access_token=T&openid=O. For example, token abc
        // and openid xyz give .../sns/userinfo?access_token=abc&openid=xyz, with both values
        // appended unchanged.
        return new StringBuilder(API_BASE_URL)
                .append("userinfo")
                .append("?access_token=")
                .append(authInfo.getAccessToken())
                .append("&openid=")
                .append(authInfo.getOpenId())
                .toString();
    }

    public final void onAuthCodeReceived(String code) {
        AuthInfo2 authInfo = new WechatTokenInfo();
        // The response code is stored in accessToken and openId is set to -1. These are the values
        // fetchUserInfo puts into the URL when fetchInline is true.
        authInfo.accessToken = code;
        authInfo.openId = "-1";
        if (callback != null) {
            // With fetchInline, the callback sees the token first and onSuccess comes later from
            // fetchUserInfo; otherwise onSuccess fires right away without a profile.
            if (fetchInline) {
                callback.onTokenReceived(authInfo);
                fetchUserInfo(authInfo);
            } else {
                callback.onSuccess(new AuthResult(3, authInfo));
            }
        }
    }

}
