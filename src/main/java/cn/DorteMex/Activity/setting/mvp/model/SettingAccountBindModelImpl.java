/*
 * Model behind the account-binding settings screen: it starts third-party authorization, sends
 * bind, unbind, change-bind and query requests, reports each outcome to an AccountBindCallback and
 * copies bound ids and profile fields into user preferences through UserUtil. Legacy endpoints go
 * through ResponseHandler as form posts built from AjaxParams, while MyCenterService calls send
 * JSON bodies through Retrofit, subscribed on the io scheduler and observed on the main thread.
 * State shared across calls includes the stored callbacks, the lazily created loading dialog,
 * StartupFlags.wxAuthCode and bindInfoPayload, which bindUserAuth saves before changeBindUserAuth2
 * can read it. A typical bind runs from bindWeixin or bindQq through authorization to
 * bindUserAuth, whose success calls queryUserAuthInfo, and that query is what finally notifies the
 * listener.
 */
package cn.DorteMex.Activity.setting.mvp.model;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import app.auth.AuthCallback;
import app.auth.AuthResult;
import app.auth.QQAuthManager;

import app.setting.bind.AccountBindCallback;

import cn.DorteMex.Activity.Address.DoubleEntryMapFactory;
import cn.DorteMex.Activity.Address.SingleEntryMapFactory;
import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.Base.CommonLifecycleProvider;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.MyPersonCenter.modifytel.FullScreenDialog;
import cn.DorteMex.Activity.MyPersonCenter.personalInfo.entity.PersonalAuthInfoBean;
import cn.DorteMex.Activity.MyPersonCenter.personalInfo.entity.PersonalBindAuthResultBean;
import cn.DorteMex.Activity.setting.model.AccountBindResultEntity;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.Response;
import cn.DorteMex.util.TuHuLog;
import cn.DorteMex.util.LoadingDialogs;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.ResponseHandler;
import cn.DorteMex.util.StartupFlags;
import cn.DorteMex.util.WeChatUtil;
import cn.DorteMex.weidget.THDesignButtonView;
import cn.DorteMex.weidget.THDesignTextView;
import cn.dortemex.util.Util;

import com.alibaba.fastjson.JSON;
import com.core.android.widget.iconfont.IconFontTextView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.setting.account.AccountBindContract;

import java.util.HashMap;
import java.util.List;

import app.json2.JsonResponse;

import app.scheduler.MainScheduler;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.service.MyCenterService;
import net.tsz.afinal.http.AjaxParams;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;

import app.browsehistory.RequestBodyUtil;

import schedulers.RxSchedulers;

import app.share4.ShareManager;

public class SettingAccountBindModelImpl extends SettingNavigator implements AccountBindContract.Model {

    /**
     * Context used for dialogs, toasts, preferences and ResponseHandler; response handlers below
     * check Util.isContextInvalid on it before touching the UI.
     */
    public Activity activity;
    public CommonLifecycleProvider<CommonViewEvent> viewEventCallback;
    public final String TAG = SettingAccountBindModelImpl.class.getSimpleName();
    /**
     * Listener for results on the QQ_APP_OPEN_PLATFORM path; bindQq overwrites it,
     * bindWithCallback only fills it when empty, and cancelWxBinding and bindWxAccount also report
     * through it, so it must be set before their responses arrive.
     */
    public AccountBindCallback qqCallback;
    /**
     * Listener for WEIXIN_PLATFORM results; bindWeixin overwrites it, bindWithCallback fills it
     * only when empty, and queryUserAuthInfo, bindWxByCode and unbindUserAuth deliver outcomes to
     * it.
     */
    public AccountBindCallback weixinCallback;
    /**
     * Created on first use by showLoading and then reused, so each request shares one spinner
     * rather than stacking dialogs.
     */
    public Dialog loadingDialog;
    /**
     * Saved by bindUserAuth when the server refuses a bind but describes the account that
     * currently holds it; changeBindUserAuth2 reads its unbind ids, so a change-bind must follow
     * such a refusal.
     */
    public PersonalBindAuthResultBean.BindInfoPayload bindInfoPayload;
    /**
     * Read only by bindHuaWeiAccount's response handler; nothing in this class assigns it, so a
     * caller must set this public field before that response arrives.
     */
    public AccountBindCallback huaweiCallback;
    /**
     * The emptyValue constants act as cleared preference values (1, 2, 7, 8), the Weixin query
     * channel and starting nickname (4), and fixed arguments on the QQ and Weixin paths (3, 5, 6,
     * 7).
     */
    public final String emptyValue1 = "";
    public final String emptyValue2 = "";
    public final String emptyValue3 = "";
    /**
     * Platform identifier sent in request bodies; isWeixinPlatform compares against it to pick the
     * openid preference, and queryUserAuthInfo uses it to override the channel.
     */
    public final String WEIXIN_PLATFORM = "Weixin";
    /**
     * Platform identifier passed by bindQq both to the tips dialog and to bindUserAuth after a
     * successful authorization.
     */
    public final String QQ_APP_OPEN_PLATFORM = "QQAppOpen";
    public final String emptyValue4 = "";
    public final String emptyValue5 = "";
    public final String emptyValue6 = "";
    public final String emptyValue7 = "";
    public final String emptyValue8 = "";

    /**
     * The event source goes to the superclass and is also kept locally; the activity is stored for
     * every later request and dialog.
     */
    public SettingAccountBindModelImpl(Activity activity, CommonLifecycleProvider<CommonViewEvent> eventSource) {
        super(eventSource);
        this.viewEventCallback = eventSource;
        this.activity = activity;
    }

    /**
     * Uses cancel rather than dismiss, so any OnCancelListener registered on the dialog runs
     * before it closes.
     */
    public static void cancelDialog(DialogInterface dialogInterface) {
        dialogInterface.cancel();
    }

    public static void cancelDialogSilently(DialogInterface dialogInterface) {
        dialogInterface.cancel();
    }

    /**
     * Posts openid and phone to the legacy cancel endpoint and reports the outcome through
     * qqCallback with first argument 2, showing the spinner until the response arrives.
     */
    public final void cancelWxBinding(final String openId, final String phone) {
        showLoading(true);
        ResponseHandler responseHandler = new ResponseHandler(activity);
        AjaxParams ap = new AjaxParams();
        ap.put("openid", openId);
        ap.put("phone", phone);
        responseHandler.params = ap;
        responseHandler.url = "/User/CancelWxBangding";
        responseHandler.setUsePost(true);
        responseHandler.jsonCallback = new ResponseHandler.JsonCallback() {
            @Override
            public void onJsonResult(JsonResponse jsonResponse) {
                JSON.toJSONString(jsonResponse);
                // Hides the spinner before branching, so it closes on both success and failure.
                showLoading(false);
                if (jsonResponse == null || !jsonResponse.isSuccess()) {
                    qqCallback.onBindResult(2, false, false, null);
                } else {
                    NotifyMsgHelper.showTip(activity, "", true);
                    // On success one user preference is overwritten before the listener is told,
                    // so the listener already sees the updated value.
                    UserUtil.getInstance().setUserPref(activity, "", "");
                    qqCallback.onBindResult(2, true, false, null);
                }
            }
        };
        responseHandler.requestLd();
    }

    /**
     * Same cancel flow against the newer endpoint, but the result goes to weixinCallback with
     * first argument 1 and the openid preference is cleared on success.
     */
    public final void cancelWxBindingByCode(final String openId, final String phone) {
        showLoading(true);
        ResponseHandler responseHandler = new ResponseHandler(activity);
        AjaxParams ap = new AjaxParams();
        ap.put("openid", openId);
        ap.put("phone", phone);
        responseHandler.params = ap;
        responseHandler.url = "/User/CancelWxBangdingNew";
        responseHandler.setUsePost(true);
        responseHandler.jsonCallback = new ResponseHandler.JsonCallback() {
            @Override
            public void onJsonResult(JsonResponse jsonResponse) {
                showLoading(false);
                JSON.toJSONString(jsonResponse);
                // Leaves early when no Weixin listener is set; the spinner is already hidden, but
                // the stored authorization code below is then left in place.
                if (weixinCallback == null) {
                    return;
                }
                if (jsonResponse == null || !jsonResponse.isSuccess()) {
                    weixinCallback.onBindResult(1, false, false, null);
                } else {
                    NotifyMsgHelper.showTip(activity, "", true);
                    UserUtil.getInstance().setUserPref(activity, "openid", "");
                    weixinCallback.onBindResult(1, true, false, null);
                }
                // Clears the code saved by bindWeixin's authorization, on both success and
                // failure, so bindWxWithStoredCode cannot resend a code that has already been
                // consumed.
                StartupFlags.wxAuthCode = "";
            }
        };
        responseHandler.requestLd();
    }

    @Override
    public void onBindIgnored(AccountBindCallback callback, String from) {
    }

    /**
     * 绑定回调
     *
     * @param platform 平台
     */
    @Override
    public void bindWithCallback(AccountBindCallback callback, String from, String channel, String platform) {

        if ("".equals(platform)) {
            if (qqCallback == null) {
                qqCallback = callback;
            }
        } else {
            if (weixinCallback == null) {
                weixinCallback = callback;
            }
        }

        queryUserAuthInfo(channel, platform);
    }

    /**
     * Shows a bottom-styled confirmation dialog whose buttons either just close it or, through the
     * right button, go on with a change-bind; channel, platform and code are captured so the
     * confirmed action repeats the original request.
     */
    public void showBindTipsDialog(String message, String channel, String platform, String code, String buttonText) {
        View content = LayoutInflater.from(activity).inflate(R.layout.dialog_bind_user_auth_kind_tips, null);
        final FullScreenDialog bindDialog = new FullScreenDialog(activity, cn.dortemex.kf.R.style.MyDialogStyleBottomtishi, content);
        // Back press and outside touch cancel the dialog; the listener only cancels it again, so
        // cancelling has no side effect.
        bindDialog.setCancelable(true);
        bindDialog.setOnCancelListener(DialogInterface::cancel);
        Window window = bindDialog.getWindow();
        // Zeroing the decor padding plus MATCH_PARENT width lets the content span the full screen
        // width, while WRAP_CONTENT keeps the height to the layout's own size.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        // The dialog is shown before the views are bound; this works because content was inflated
        // here and already holds every child.
        bindDialog.show();

        IconFontTextView mCloseButton = content.findViewById(cn.dortemex.kf.R.id.icon_close);
        THDesignTextView mAlertTv = content.findViewById(R.id.tv_alert);
        THDesignButtonView mLeftBtn = content.findViewById(R.id.btn_left);
        THDesignButtonView mRightBtn = content.findViewById(R.id.btn_right);
        THDesignTextView mTitleTv = content.findViewById(cn.dortemex.kf.R.id.tv_title);
        // The left button's label is replaced only when buttonText matches the tested literal;
        // otherwise the layout's own label stays.
        if ("".equals(buttonText)) {
            mLeftBtn.setText("");
        }
        mRightBtn.setText(buttonText);
        mAlertTv.setText(message);
        if ("".equals(buttonText)) {
            mTitleTv.setText("");
        } else {
            mTitleTv.setText("");
        }

        // Closing only cancels; the click is then passed to the Sensors Data tracker, which these
        // instrumented handlers call after their own work.
        mCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                bindDialog.cancel();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Left button declines: shows a toast picked by buttonText and closes the dialog without
        // sending any request.
        mLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if ("".equals(buttonText)) {
                    NotifyMsgHelper.showToast(activity, "");
                } else {
                    NotifyMsgHelper.showToast(activity, "");
                }
                bindDialog.cancel();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });

        // Right button confirms: when buttonText matches the tested literal it change-binds with
        // the saved code and closes the dialog; any other text matches neither branch, so the
        // dialog stays open.
        mRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if ("".equals(buttonText)) {
                    changeBindUserAuth2(channel, platform, code);
                    bindDialog.cancel();
                } else if ("".equals(buttonText)) {

                    unbindUserAuth(channel, platform, true);
                    bindDialog.cancel();

                }

                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });
    }

    /**
     * Shows or hides the shared spinner; the isShowing checks make repeated calls harmless, so two
     * calls with true followed by one with false still leave it hidden.
     */
    public final void showLoading(boolean b) {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialogs.createLoadingDialog(activity);
        }
        // Creation can return null and the activity may already be finishing; in either case the
        // call does nothing, so callers need no guard of their own.
        if (loadingDialog == null || Util.isContextInvalid(activity)) {
            return;
        }
        if (b) {
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        } else {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * Posts an authorization code and phone to the legacy Weixin bind endpoint; the Status field
     * of the reply picks success or failure, and the result goes to weixinCallback with first
     * argument 1 and the third argument true.
     */
    public final void bindWxByCode(final String code, final String phone) {
        ResponseHandler responseHandler = new ResponseHandler(activity);
        AjaxParams ap = new AjaxParams();
        ap.put("code", code);
        ap.put("phone", phone);
        responseHandler.params = ap;
        responseHandler.url = "/User/WxBangdingNew";
        responseHandler.setUsePost(true);
        responseHandler.jsonCallback = new ResponseHandler.JsonCallback() {
            @Override
            public void onJsonResult(JsonResponse jsonResponse) {
                JSON.toJSONString(jsonResponse);
                showLoading(false);
                // When the activity is gone the handler stops here, before the code is cleared at
                // the end, so the stored code stays for a later retry.
                if (Util.isContextInvalid(activity)) return;
                if (jsonResponse == null || !jsonResponse.isSuccess()) {
                    weixinCallback.onBindResult(1, false, true, null);
                } else {
                    // Only Status "1" counts as bound; "-4", "-3" and any other value all report
                    // failure with a null entity.
                    if (TextUtils.equals("1", jsonResponse.getStringValue("Status"))) {
                        // 绑定成功
                        AccountBindResultEntity entity = new AccountBindResultEntity();
                        entity.setStatus(jsonResponse.getStringValue("Status"));
                        NotifyMsgHelper.showTip(activity, "", true);
                        // Profile fields from the reply are written to preferences first; the
                        // entity below is then filled by reading those preferences back, so it
                        // reflects what was stored.
                        UserUtil.getInstance().setUserPref(activity, "openid", jsonResponse.getStringValue("OpenID"));
                        UserUtil.getInstance().setUserPref(activity, "WXnickname", jsonResponse.getStringValue("username"));
                        UserUtil.getInstance().setUserPref(activity, "username", jsonResponse.getStringValue("username"));
                        UserUtil.getInstance().setUserPref(activity, "WXheadimgurl", jsonResponse.getStringValue("HeadImage"));
                        UserUtil.getInstance().setUserPref(activity, "HeadImg", jsonResponse.getStringValue("HeadImage"));
                        UserUtil.getInstance().setUserPref(activity, "", jsonResponse.getStringValue(""));

                        if (!TextUtils.isEmpty(UserUtil.getInstance().getUserPref(activity, ""))) {
                            entity.setSex(UserUtil.getInstance().getUserPref(activity, ""));
                        }
                        if (!TextUtils.isEmpty(UserUtil.getInstance().getUserPref(activity, "HeadImg"))) {
                            entity.setHeadImage(UserUtil.getInstance().getUserPref(activity, "HeadImg"));
                        }
                        // The nickname comes from the username preference just written;
                        // MyCenterUtil.isEmptyString decides whether the fallback literal is used
                        // instead.
                        String nick = UserUtil.getInstance().getUserPref(activity, "username");
                        if (!MyCenterUtil.isEmptyString(nick)) {
                            entity.setUsername(nick);
                        } else {
                            entity.setUsername("");
                        }
                        if (weixinCallback != null) {
                            // 绑定成功
                            weixinCallback.onBindResult(1, true, true, entity);
                        }

                    } else if (TextUtils.equals("-4", jsonResponse.getStringValue("Status")) || TextUtils.equals("-3", jsonResponse.getStringValue("Status"))) {
                        //  绑定失败
                        weixinCallback.onBindResult(1, false, true, null);
                    } else {
                        // 绑定失败
                        weixinCallback.onBindResult(1, false, true, null);
                    }
                }
                StartupFlags.wxAuthCode = "";
            }
        };
        responseHandler.requestLd();
    }

    /**
     * 绑定 QQ
     */
    @Override
    public void bindQq(AccountBindCallback callback, String from) {
        if (activity == null || Util.isContextInvalid(activity) || callback == null) {
            return;
        }
        TuHuLog.getInstance().logClickEvent(activity, getTopActivityName(), from, "personalcenter_information_click", "");

        // Replaces any earlier QQ listener, unlike bindWithCallback, which keeps an existing one.
        qqCallback = callback;
        // Clears the share callback before authorization, presumably so an earlier share listener
        // is not left registered while the authorization result comes back.
        ShareManager.getInstance().setShareCallback(null);
        final String unionid = UserUtil.getInstance().getUserPref(activity, "");
        UserUtil.getInstance().getPhoneOrEmpty(activity);
        // A stored id counts as present only when it is non-null and neither empty nor the text
        // "null", so a preference that saved the string "null" is treated as unbound.
        if (unionid != null && !unionid.equals("null") && !unionid.equals("")) {
            showBindTipsDialog("", QQ_APP_OPEN_PLATFORM, emptyValue5, emptyValue6, emptyValue7);
        } else {// 绑定 QQ,拉起授权
            // QQAuthManager.authorize is called with type 1; on success the access token becomes
            // the code for bindUserAuth, and cancel or error only hides the spinner and shows a
            // tip.
            QQAuthManager.authorize(activity, 1, new AuthCallback() {
                @Override
                public void onCancel() {
                    showLoading(false);
                    NotifyMsgHelper.showTip(activity, "", true);
                }

                @Override
                public void onError(Exception e) {
                    showLoading(false);
                    NotifyMsgHelper.showTip(activity, "", true);
                }

                @Override
                public void onSuccess(AuthResult authResult) {
                    String qqCode = authResult.getCredentials().getAccessToken();
                    UserUtil.getInstance().getPhoneOrEmpty(activity);
                    bindUserAuth(QQ_APP_OPEN_PLATFORM, emptyValue5, qqCode);
                }
            }, false);
        }
    }

    /**
     * 绑定微信
     */
    @Override
    public void bindWeixin(AccountBindCallback callback, String from) {
        if (activity == null || Util.isContextInvalid(activity) || callback == null) {
            return;
        }

        ShareManager.getInstance().setShareCallback(null);
        TuHuLog.getInstance().logClickEvent(activity, getTopActivityName(), from, "personalcenter_information_click", "");
        weixinCallback = callback;
        // 微信接口
        if (WeChatUtil.isWeChatInstalled(activity)) {
            final String weixinOpenId = UserUtil.getInstance().getUserPref(activity, "openid");
            UserUtil.getInstance().getPhoneOrEmpty(activity);
            if (weixinOpenId != null && !weixinOpenId.equals("null") && !weixinOpenId.equals("")) {
                unbindUserAuth(emptyValue3, WEIXIN_PLATFORM, false);
            } else {// 绑定微信，拉起授权
                // The spinner shown here is hidden by the cancel or error callback, or later by a
                // bind response or bindWxWithStoredCode.
                showLoading(true);
                ShareManager.getInstance().setShareCallback(null);
                QQAuthManager.authorize(activity, 3, new AuthCallback() {
                    @Override
                    public void onCancel() {
                        showLoading(false);
                        NotifyMsgHelper.showTip(activity, "\u5df2\u53d6\u6d88\u5fae\u4fe1\u767b\u5f55", true);
                    }

                    @Override
                    public void onError(Exception e) {
                        showLoading(false);
                        NotifyMsgHelper.showTip(activity, "", true);
                    }

                    @Override
                    public void onSuccess(AuthResult authResult) {
                        // The token is also saved in StartupFlags.wxAuthCode so
                        // bindWxWithStoredCode can send it again; bindWxByCode and
                        // cancelWxBindingByCode clear it once the server has answered.
                        StartupFlags.wxAuthCode = authResult.getCredentials().getAccessToken();
                        String code = authResult.getCredentials().getAccessToken();
                        bindUserAuth(emptyValue3, WEIXIN_PLATFORM, code);
                    }
                }, false);
            }
        } else {
            NotifyMsgHelper.showTip(activity, "", true);
        }
    }

    /**
     * @param platform 平台
     * @description 绑定用户登录第三方
     */
    public void bindUserAuth(String channel, String platform, String code) {
        HashMap<String, Object> paramsMap = DoubleEntryMapFactory.create("channel", channel, "platform", platform);
        paramsMap.put("code", code);
        RequestBody body = RequestBodyUtil.buildJsonBody(paramsMap, MediaType.parse("application/json; charset=utf-8"));
        RetrofitManager.getInstance(9)
                .createService(MyCenterService.class)
                .getBindUserAuth(body)
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new BaseObserver<Response<PersonalBindAuthResultBean>>() {
                    @Override
                    public void onResponse(boolean success, Response<PersonalBindAuthResultBean> response) {
                        // Hides the spinner left running by bindWeixin before the context check,
                        // so it is hidden even when the screen is gone.
                        showLoading(false);
                        if (Util.isContextInvalid(activity)) return;
                        if (success && response != null && response.getData() != null) {
                            PersonalBindAuthResultBean data = response.getData();
                            // On success the listener is not called directly; queryUserAuthInfo
                            // refreshes the bind state and delivers it, along with the matching
                            // preferences.
                            if (data.getOperateResult()) {
                                NotifyMsgHelper.showToast(activity, "");
                                new AccountBindResultEntity().setPayload(data.getPayload());
                                queryUserAuthInfo(channel, platform);
                            } else if (data.getPayload() != null) {
                                // Saves the payload for changeBindUserAuth2, which reads the
                                // current holder's unbind ids from it after the user confirms.
                                bindInfoPayload = data.getPayload();
                                String nickName = bindInfoPayload.getCurrentBindNickName();
                                // Long names are shortened: a 16-character name keeps its first 12
                                // characters before the suffix literal is appended, while a name
                                // of exactly 12 is left whole.
                                if (nickName.length() > 12) {
                                    nickName = nickName.substring(0, 12) + "";
                                }
                                // Names that differ from the tested literal are wrapped in double
                                // quotes before being placed in front of the message text.
                                if (!"".equals(nickName)) {
                                    nickName = "\"" + nickName + "\"";
                                }
                                // The original channel, platform and code are handed to the
                                // dialog, so confirming repeats this bind as a change-bind.
                                showBindTipsDialog("" + nickName
                                        + "\u5df2\u4e0e\u5176\u4ed6\u793a\u4f8b\u8d26\u53f7\u7ed1\u5b9a\uff0c\u7ee7\u7eed\u7ed1\u5b9a\u5c06\u6362\u7ed1\u4e3a\u5f53\u524d\u8d26\u53f7\uff0c\u786e\u8ba4\u8981\u7ee7\u7eed\u5417\uff1f",
                                        channel, platform, code, "");
                            } else {
                                NotifyMsgHelper.showToast(activity, response.getMessage());
                            }
                        } else {
                            NotifyMsgHelper.showToast(activity, response.getMessage());
                        }
                    }

                    @Override
                    public void onError(@NotNull Throwable throwable) {
                        showLoading(false);
                        if (Util.isContextInvalid(activity)) return;
                        NotifyMsgHelper.showToast(activity, throwable.getMessage());
                    }
                });
    }

    /**
     * @param channel
     * @param platform
     * @description 取消绑定用户登录第三方
     */
    public void unbindUserAuth(String channel, final String platform, boolean isChange) {
        final HashMap<String, Object> paramsMap = new HashMap<>();
        String weixinOpenId = UserUtil.getInstance().getUserPref(activity, "openid");
        String qqOpenId = UserUtil.getInstance().getUserPref(activity, "");
        String openId = isWeixinPlatform(platform) ? weixinOpenId : qqOpenId;
        paramsMap.put("channel", channel);
        paramsMap.put("platform", platform);
        paramsMap.put("openId", openId);
        paramsMap.put("confirm", isChange);
        RequestBody body = RequestBodyUtil.buildJsonBody(paramsMap, MediaType.parse("application/json; charset=utf-8"));
        RetrofitManager.getInstance(9)
                .createService(MyCenterService.class)
                .getUnbindUserAuth(body)
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new BaseObserver<Response<Boolean>>() {
                    @Override
                    public void onResponse(boolean success, Response<Boolean> response) {
                        if (Util.isContextInvalid(activity)) return;
                        // Only a Boolean true in the data counts as success; null or false falls
                        // into the error branch, whatever the success flag says.
                        if (response.getData() != null && response.getData()) {
                            NotifyMsgHelper.showToast(activity, "");
                            AccountBindResultEntity entity = new AccountBindResultEntity();
                            if (isWeixinPlatform(platform)) {
                                // Clears the stored id before notifying, so a later bindWeixin
                                // sees the account as unbound and starts authorization instead of
                                // unbinding again.
                                UserUtil.getInstance().setUserPref(activity, "openid", emptyValue1);
                                if (weixinCallback != null) {
                                    // 取绑微信成功
                                    weixinCallback.onBindResult(1, true, false, entity);
                                }
                            } else {
                                UserUtil.getInstance().setUserPref(activity, "", emptyValue2);
                                if (qqCallback != null) {
                                    // 取绑QQ成功
                                    qqCallback.onBindResult(2, true, false, entity);
                                }
                            }
                        } else {
                            // Server codes 70001 and 70002 on WEIXIN_PLATFORM open the tips dialog
                            // with the server's message instead of a plain toast; every other
                            // failure just shows the message.
                            if (isWeixinPlatform(platform) && (response.getCode() == 70001 || response.getCode() == 70002)) {
                                showBindTipsDialog(response.getMessage(), "", WEIXIN_PLATFORM, "", "");
                            } else {
                                NotifyMsgHelper.showToast(activity, response.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(@NotNull Throwable throwable) {
                        if (Util.isContextInvalid(activity)) return;
                        NotifyMsgHelper.showToast(activity, throwable.getMessage());
                    }
                });
    }

    /**
     * @param channel
     * @param platform
     * @description 查询用户登录的第三方信息
     */
    @SuppressLint("AutoDispose")
    public void queryUserAuthInfo(String channel, String platform) {
        HashMap<String, Object> paramsMap = SingleEntryMapFactory.create("platform", platform);
        // For WEIXIN_PLATFORM the caller's channel is replaced by emptyValue4, so Weixin queries
        // always use that fixed channel.
        if (WEIXIN_PLATFORM.equals(platform)) {
            paramsMap.put("channel", emptyValue4);
        } else {
            paramsMap.put("channel", channel);
        }
        RequestBody body = RequestBodyUtil.buildJsonBody(paramsMap, MediaType.parse("application/json; charset=utf-8"));
        RetrofitManager.getInstance(9)
                .createService(MyCenterService.class)
                .getUserAuthInfo(body)
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new BaseObserver<Response<List<PersonalAuthInfoBean>>>() {
                    @Override
                    public void onResponse(boolean success, Response<List<PersonalAuthInfoBean>> bindUserAuthInfoResponse) {
                        if (Util.isContextInvalid(activity)) return;
                        if (success && bindUserAuthInfoResponse != null && bindUserAuthInfoResponse.getData() != null) {
                            AccountBindResultEntity entity = new AccountBindResultEntity();
                            List<PersonalAuthInfoBean> authInfoList = bindUserAuthInfoResponse.getData();
                            if (authInfoList != null && authInfoList.size() > 0) {
                                // A null first entry stops processing without notifying anyone,
                                // because the stored fields below are taken from entry 0.
                                if (authInfoList.get(0) == null) return;
                                String nickName = emptyValue4;
                                if (WEIXIN_PLATFORM.equals(platform)) {
                                    // Scans every entry, and each match overwrites nickName, so
                                    // the last match wins: matching entries named "A" then "B"
                                    // give a nickname built from "B".
                                    for (int i = 0; i < authInfoList.size(); i++) {
                                        PersonalAuthInfoBean userInfoBean = authInfoList.get(i);
                                        if ("".equals(userInfoBean.getChannel()) && !"".equals(userInfoBean.getNickName())) {
                                            nickName = userInfoBean.getNickName();
                                            if (nickName.length() > 12) {
                                                nickName = nickName.substring(0, 12) + "";
                                            }
                                            nickName = "" + nickName + "";
                                        }
                                    }
                                }
                                entity.setNickName(nickName);
                                if (WEIXIN_PLATFORM.equals(platform)) {
                                    // The listener is called before the preferences are updated,
                                    // so a listener that reads the openid preference inside
                                    // onBindResult still sees the previous value.
                                    weixinCallback.onBindResult(1, true, true, entity);
                                    // The id, nickname and avatar always come from entry 0, even
                                    // when the displayed nickname came from a later entry.
                                    UserUtil.getInstance().setUserPref(activity, "openid", authInfoList.get(0).getOpenId());
                                    UserUtil.getInstance().setUserPref(activity, "WXnickname", authInfoList.get(0).getNickName());
                                    UserUtil.getInstance().setUserPref(activity, "WXheadimgurl", authInfoList.get(0).getHeadUrl());
                                }
                                if ("".equals(platform)) {
                                    // 绑定QQ
                                    qqCallback.onBindResult(2, true, true, entity);
                                    UserUtil.getInstance().setUserPref(activity, "", authInfoList.get(0).getOpenId());
                                }
                            } else {
                                // An empty list means nothing is bound: the listener is told
                                // success with the third argument false, and the stored fields are
                                // reset to the cleared value.
                                if (WEIXIN_PLATFORM.equals(platform)) {
                                    weixinCallback.onBindResult(1, true, false, entity);
                                    UserUtil.getInstance().setUserPref(activity, "openid", emptyValue7);
                                    UserUtil.getInstance().setUserPref(activity, "WXnickname", emptyValue7);
                                    UserUtil.getInstance().setUserPref(activity, "WXheadimgurl", emptyValue7);
                                }
                                if ("".equals(platform)) {
                                    // 绑定QQ
                                    qqCallback.onBindResult(2, true, false, entity);
                                    UserUtil.getInstance().setUserPref(activity, "", emptyValue8);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(@NotNull Throwable throwable) {
                        NotifyMsgHelper.showToast(activity, throwable.getMessage());
                    }
                });
    }

    /**
     * Resends the code saved by bindWeixin's authorization through the legacy endpoint; with no
     * saved code it only hides the spinner that bindWeixin started.
     */
    public final void bindWxWithStoredCode() {
        String phone = UserUtil.getInstance().getPhoneOrEmpty(activity);
        if (!TextUtils.isEmpty(StartupFlags.wxAuthCode)) {
            bindWxByCode(StartupFlags.wxAuthCode, phone);
        } else {
            showLoading(false);
        }
    }

    /**
     * @description 切换绑定用户登录第三方
     */
    public void changeBindUserAuth2(String channel, final String platform, String code) {
        HashMap<String, Object> paramsMap = DoubleEntryMapFactory.create("channel", channel, "platform", platform);
        paramsMap.put("code", code);
        paramsMap.put("unbindOpenId", bindInfoPayload.getCurrentBindOpenId());
        paramsMap.put("unbindUnionId", bindInfoPayload.getCurrentBindUnionId());
        paramsMap.put("unbindUserId", bindInfoPayload.getCurrentBindUserId());
        RequestBody body = RequestBodyUtil.buildJsonBody(paramsMap, MediaType.parse("application/json; charset=utf-8"));
        RetrofitManager.getInstance(9)
                .createService(MyCenterService.class)
                .changeBindUserAuth(body)
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new BaseObserver<Response<Boolean>>() {
                    @Override
                    public void onResponse(boolean success, Response<Boolean> response) {
                        if (Util.isContextInvalid(activity)) return;
                        // Both outcomes re-query the bind state, so the listener and preferences
                        // follow what the server holds whether or not the change succeeded.
                        if (response.getData() != null && response.getData()) {
                            NotifyMsgHelper.showToast(activity, "");
                            queryUserAuthInfo(channel, platform);
                        } else {
                            NotifyMsgHelper.showToast(activity, response.getMessage());
                            queryUserAuthInfo(channel, platform);
                        }
                    }

                    @Override
                    public void onError(@NotNull Throwable throwable) {
                        if (Util.isContextInvalid(activity)) return;
                        NotifyMsgHelper.showToast(activity, throwable.getMessage());
                    }
                });
    }

    /**
     * Posts the Huawei account token, openid, nickname, avatar URL and device value to the legacy
     * endpoint; on success the openid is stored under HWopenId and huaweiCallback receives first
     * argument 3.
     */
    public final void bindHuaWeiAccount(String token, String openId, String headImageUrl
            , String nickName, int deviceInfo) {

        ResponseHandler handler = new ResponseHandler(activity);
        AjaxParams params = new AjaxParams();
        params.put("token", token);
        params.put("openid", openId);
        params.put("nickName", nickName);
        params.put("headImageUrl", headImageUrl);
        // The int is turned into text by concatenation, so a deviceInfo of 2 is sent as "2".
        params.put("", deviceInfo + "");
        handler.params = params;
        handler.url = "/User/BindHuaWeiAccount";
        handler.setUsePost(true);
        handler.jsonCallback = new ResponseHandler.JsonCallback() {
            @Override
            public void onJsonResult(JsonResponse jsonResponse) {
                JSON.toJSONString(jsonResponse);
                showLoading(false);
                if (Util.isContextInvalid(activity)) return;
                if (jsonResponse == null || !jsonResponse.isSuccess()) {
                    huaweiCallback.onBindResult(3, false, true, null);
                } else {
                    NotifyMsgHelper.showTip(activity, "", true);
                    UserUtil.getInstance().setUserPref(activity, "HWopenId", openId);
                    huaweiCallback.onBindResult(3, true, true, null);
                }
            }
        };
        handler.requestLd();
    }

    /**
     * Posts openid and phone to the legacy Weixin bind endpoint, but reports through qqCallback
     * with first argument 2, returning silently when that listener is missing.
     */
    public final void bindWxAccount(final String openId, final String phone, final String unionId) {
        ResponseHandler handler = new ResponseHandler(activity);
        AjaxParams params = new AjaxParams();
        params.put("openid", openId);
        params.put("phone", phone);
        handler.params = params;
        handler.url = "/User/WxBangding";
        handler.setUsePost(true);
        handler.jsonCallback = new ResponseHandler.JsonCallback() {
            @Override
            public void onJsonResult(JsonResponse jsonResponse) {
                JSON.toJSONString(jsonResponse);
                showLoading(false);
                if (Util.isContextInvalid(activity)) return;
                if (qqCallback == null) {
                    return;
                }
                if (jsonResponse == null || !jsonResponse.isSuccess()) {
                    qqCallback.onBindResult(2, false, true, null);
                } else {
                    AccountBindResultEntity entity = new AccountBindResultEntity();
                    // Status "1" stores the openid and reports success with an entity; "-4" or
                    // "-3" report failure.
                    if (TextUtils.equals("1", jsonResponse.getStringValue("Status"))) {
                        UserUtil.getInstance().setUserPref(activity, "", openId);
                        entity.setSex(jsonResponse.getStringValue("Status"));
                        NotifyMsgHelper.showTip(activity, "", true);
                        qqCallback.onBindResult(2, true, true, entity);
                    } else if (TextUtils.equals("-4", jsonResponse.getStringValue("Status")) || TextUtils.equals("-3", jsonResponse.getStringValue("Status"))) {
                        qqCallback.onBindResult(2, false, true, null);
                    }
                }
            }
        };
        handler.requestLd();
    }

    /**
     * Compares against the constant, so a null platform gives false rather than throwing.
     */
    public boolean isWeixinPlatform(String platform) {
        if (WEIXIN_PLATFORM.equals(platform)) {
            return true;
        } else {
            return false;
        }
    }


}
