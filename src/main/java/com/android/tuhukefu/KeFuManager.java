/*
 * Singleton that starts a customer-service chat and holds the callbacks the host app supplies. A
 * chat can start in two ways. With customer info in the params, the IM is started directly and
 * either the chat screen or the login screen opens. Without it, a chat-type request runs behind a
 * loading dialog, and a static-config request is the fallback if the first request fails.
 * openChatWithLoading, its two async callbacks and handleChatType pass state between them through
 * the fields loadingDialog, usingFallback and lanmeVoStarted. The remaining methods forward
 * message building, sessions and listeners to KeFuManager2, and pass URLs, events, location and
 * car data to the host callbacks.
 */
package com.android.tuhukefu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.android.tuhukefu.bean.ApiResponseBean;
import com.android.tuhukefu.bean.KeFuCarDetailModel;
import com.android.tuhukefu.bean.KeFuInfo;
import com.android.tuhukefu.bean.KeFuMessage;
import com.android.tuhukefu.bean.KeFuParams;
import com.android.tuhukefu.bean.KeFuSDKChatType;
import com.android.tuhukefu.bean.KeFuSession;
import com.android.tuhukefu.bean.LocationInfo;
import com.android.tuhukefu.bean.tire.PeltaVikDialogBean;
import com.android.tuhukefu.callback.GetChatTypeCallBack;
import com.android.tuhukefu.ui.ToastLoadingDialog;
import com.android.tuhukefu.ui.TuHuKeFuActivity;
import com.android.tuhukefu.ui.TuHuKeFuLoginActivity;
import com.dortemex.android.lib.lanmevo.sdk.TTClient;

import kefu.KeFuCarInfoProvider;
import callbacks.TipCallback;
import listener.HostMessageHandler;
import listener.KeFuMessageListener;
import kefu.KeFuActivityCallback;
import callbacks.LocationProvider;
import kefu.KeFuMessageCallback;
import kefu.KeFuTireCallback;

import listeners.AllocationCallback;
import listeners.ApiCallback;
import listeners.ClearCallback;
import listeners.EventCallback;
import listeners.LocationCallback;
import listeners.LocationResultCallback;
import listeners.LoginCallback;
import listeners.OrderSelectorCallback;
import listeners.ResultCallback;
import listeners.SessionCallback;
import listeners.VideoCallback;

import app.kefu.CommodityCache;
import app.kefu.KeFuCacheManager;
import app.util2.GsonUtils2;
import app.util2.KeFuUtils;
import app.util2.MessageConverter;
import util.RouterSchemeUtil;
import kefu.tracking.KeFuTracker;
import kefu.tracking.KeyNodeReporter;
import kefu.storage.KeFuSessionStore;
import tracker.TtTracker;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class KeFuManager {
    /**
     * Declared volatile so the unlocked first check in getInstance sees a fully constructed
     * object, not a partly published one.
     */
    public static volatile KeFuManager instance;
    /**
     * Starts as an empty string, so getCustomLabel returns "" until setCustomLabel replaces it.
     */
    public String customLabel = "";
    public AllocationCallback newProcessHandler;
    public VideoCallback routeHandler;
    public boolean keepOpen;
    public TtTracker tracker;
    public SessionCallback urlHandler;
    public KeFuCarInfoProvider carInfoProvider;
    public KeFuActivityCallback activityCallback;
    public ToastLoadingDialog loadingDialog;
    /**
     * Set to true once the primary chat-type request has failed and the static-config request has
     * been sent; openChatWithLoading resets it to false for each new attempt.
     */
    public boolean usingFallback;
    /**
     * Set to true once handleChatType has started the IM on the "lanmevo" path; combined with
     * usingFallback it makes handleChatType ignore any later responses.
     */
    public boolean lanmeVoStarted;
    public OrderSelectorCallback orderSelector;
    public LocationCallback stringListener;
    public boolean ready;
    public HostMessageHandler hostMessageHandler;
    public KeFuMessageCallback chatListener;
    public EventCallback eventListener;
    /**
     * Written by initAndStartChat and loginAndStartChat before the IM starts, and by
     * setChatParams; the getter returns whichever of these ran last.
     */
    public KeFuParams chatParams;
    public boolean forceLogin = false;
    public boolean fromNotification;
    public static String switchVehicleReturnKey = "switchVehicleReturn";
    public static String productPageReturnKey = "productPageReturn";
    public boolean interactive;
    /** Xiaoneng chat settings handed to Ntalker before a Xiaoneng chat opens; set by the host app. */
    public Object ntalkerSetting;

    /**
     * Double-checked locking. The outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each creating an instance.
     */
    public static KeFuManager getInstance() {
        if (instance == null) {
            synchronized (KeFuManager.class) {
                if (instance == null) {
                    instance = new KeFuManager();
                }
            }
        }
        return instance;
    }


    public String getCustomLabel() {
        return customLabel;
    }

    public KeFuParams getChatParams() {
        return chatParams;
    }

    /**
     * The same literal is written as the "sdk_version" attribute in addCommonAttributes, so change
     * the two together.
     */
    public String getSdkVersion() {
        return "3.2.1.2";
    }

    /**
     * Also passes the tracker to TTClient so the IM client reports through the same object;
     * fetchResultString reads it back through getTracker to report JSON errors.
     */
    public void setTracker2(TtTracker tracker) {
        this.tracker = tracker;
        TTClient.getInstance().setTracker(tracker);
    }

    /**
     * Returns this so the host can chain setters during setup; the handler is used by
     * handleMessageUrl and requestChat.
     */
    public KeFuManager setUrlHandler(SessionCallback handler) {
        urlHandler = handler;
        return this;
    }

    public AllocationCallback getNewProcessHandler() {
        return newProcessHandler;
    }

    public KeFuManager setRouteHandler(VideoCallback handler) {
        routeHandler = handler;
        return this;
    }

    public boolean isKeepOpen() {
        return keepOpen;
    }

    public void setKeepOpen(boolean keepOpen) {
        this.keepOpen = keepOpen;
    }

    /**
     * Clearing lanmeVoStarted turns off the fallback guard in handleChatType, so a failure never
     * leaves later responses blocked; the loading dialog is closed before the toast shows.
     */
    public final void showFailureAndFinish(final Activity activity, String message, boolean needFinishContext) {
        lanmeVoStarted = false;
        dismissLoading();
        KeFuUtils.showToast(activity, message);
        finishActivityIfNeeded(activity, needFinishContext);
    }

    /**
     * Synchronized, so the primary response and the fallback response are handled one at a time.
     * Checks run in this order: a null or unsuccessful response, a degradation flag that returns
     * H5, a missing SDK type or skill group, and then the "lanmevo" IM start. Example: a
     * successful response whose result has isDegradation() true returns H5 with the params
     * unchanged.
     */
    public final synchronized void handleChatType(final Activity activity, KeFuParams params, GetChatTypeCallBack callBack, ApiResponseBean<KeFuSDKChatType> chatTypeApiResponseBean) {
        // Runs before the guard, so even an ignored late response closes the loading dialog.
        dismissLoading();
        // Once the fallback path has already started LanmeVo, any later response is ignored.
        // This keeps the IM session from starting twice and the callback from firing twice.
        if (usingFallback && lanmeVoStarted) {
            return;
        }
        // fetchChatType passes null here when the static-config request fails, so that failure
        // also ends in the channel-failure toast.
        if (chatTypeApiResponseBean == null || !chatTypeApiResponseBean.isSuccess() || chatTypeApiResponseBean.getResult() == null) {
            showFailureAndFinish(activity, "获取IM通道失败，请检查技能组配置后再试", params.isNeedFinishContext());
            return;
        }
        KeFuSDKChatType sdkChatType = chatTypeApiResponseBean.getResult();
        // Returns before the SDK type is written to KeFuClient, so the type stays at the "" that
        // openChatWithLoading set.
        if (sdkChatType.isDegradation()) {
            callBack.onChatTypeReady(GetChatTypeCallBack.ChatType.H5, params);
            return;
        }
        if (TextUtils.isEmpty(sdkChatType.getSdkType()) || TextUtils.isEmpty(sdkChatType.getSkillGroupNo())) {
            // Only error code 10001 removes the skill group from KeFuSessionStore. The id removed
            // is still the caller's, because setSkillsGroupId below has not run yet.
            if (chatTypeApiResponseBean.getError() != null && chatTypeApiResponseBean.getError().getCode() == 10001) {
                KeFuSessionStore.getInstance().removeSkillGroup(params.getSkillsGroupId());
            }
            showFailureAndFinish(activity, "获取IM通道失败，请检查技能组配置后再试", params.isNeedFinishContext());
            return;
        }
        String sdkType = sdkChatType.getSdkType();
        // Both writes happen before the type is checked, so they remain in place even when the
        // type is rejected below.
        KeFuClient.getInstance().setSdkType(sdkType);
        params.setSkillsGroupId(sdkChatType.getSkillGroupNo());
        // Only "lanmevo" is accepted as an IM type. Any other non-empty type is reported as a
        // channel failure.
        if ("lanmevo".equals(sdkType)) {
            // Set before the IM starts; on the fallback path this makes the guard at the top drop
            // any later response.
            lanmeVoStarted = true;
            // The IM key is chosen by host: WORK and TEST get their own keys, and every other host
            // uses the default one. initLanmeVo repeats this same selection.
            if (KeFuClient.getInstance().getHost() == KeFuClient.HOST.WORK) {
                RouterSchemeUtil.getInstance().startIm("YOUR_WORK_IM_APP_KEY", params.getUserId(), activity.getApplicationContext());
            } else if (KeFuClient.getInstance().getHost() == KeFuClient.HOST.TEST) {
                RouterSchemeUtil.getInstance().startIm("YOUR_TEST_IM_APP_KEY", params.getUserId(), activity.getApplicationContext());
            }else {
                RouterSchemeUtil.getInstance().startIm("YOUR_IM_APP_KEY", params.getUserId(), activity.getApplicationContext());
            }
            // The params passed on now carry the skill group number from the server, not the one
            // the caller supplied.
            callBack.onChatTypeReady(GetChatTypeCallBack.ChatType.IM, params);
        } else {
            showFailureAndFinish(activity, "获取IM通道失败，请检查技能组配置后再试", params.isNeedFinishContext());
        }
    }

    /**
     * startChatActivity reads the login state and opens the chat or login screen itself; passing
     * null info leaves the skill group in params unchanged.
     */
    public void openChat(Activity activity, KeFuParams params) {
        if (isLoggedIn()) {
            startChatActivity(activity, params, null);
        } else {
            startChatActivity(activity, params, null);
        }
    }


    public void setActivityCallback(KeFuActivityCallback activityCallback) {
        this.activityCallback = activityCallback;
    }

    /**
     * Synchronized, so two calls cannot interleave their resets of the dialog and the fallback
     * flags. The primary result goes to handleChatType unless the fallback has already taken over,
     * and a primary failure sends the static-config request once.
     */
    public synchronized void openChatWithLoading(Activity activity, KeFuParams params, GetChatTypeCallBack chatTypeCallBack) {
        if (params == null || activity == null || KeFuUtils.isActivityDestroyed(activity) || chatTypeCallBack == null) {
            KeFuUtils.showToast(activity, "参数不完整，请检查参数后再试");
            return;
        }
        // Clears any SDK type left from an earlier session until this attempt's response sets a
        // new one.
        KeFuClient.getInstance().setSdkType("");
        KeFuClient.getInstance().setAppVersionName(KeFuUtils.getVersionName(activity));
        // Any older dialog is dismissed and replaced, so the field always refers to this attempt's
        // dialog, which dismissLoading later closes.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = new ToastLoadingDialog(activity);
        if (activity instanceof FragmentActivity) {
            loadingDialog.setOwnerActivity((FragmentActivity) activity);
        }
        // The dialog cannot be cancelled by the user, so it stays up until handleChatType or
        // showFailureAndFinish dismisses it.
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);
        loadingDialog.setMessage("正在获取客服，请稍等...");
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        // Reset for each attempt, so flags left by an earlier call do not suppress this call's
        // responses.
        usingFallback = false;
        lanmeVoStarted = false;
        KeFuClient.getInstance().getChatType(params.getUserId(), params.getSkillsGroupId(), new ApiCallback<ApiResponseBean<KeFuSDKChatType>>() {
            @Override
            public void onFailure(Exception e) {
                e.printStackTrace();
                // The check limits each attempt to a single fallback request, even if onFailure is
                // called more than once.
                if (!usingFallback) {
                    // switch to the static chat config request
                    usingFallback = true;
                    fetchChatType(activity, params, chatTypeCallBack);
                }
            }

            @Override
            public void onSuccess(ApiResponseBean<KeFuSDKChatType> chatTypeApiResponseBean) {
                // Once the fallback has started, the static-config response handles the result and
                // this one is dropped.
                if (usingFallback) {
                    return;
                }
                usingFallback = false;
                handleChatType(activity, params, chatTypeCallBack, chatTypeApiResponseBean);
            }
        });
    }

    public KeFuCarDetailModel getCarDetail() {
        // Parses the provider's car JSON on every call; returns null when no provider is set.
        return carInfoProvider == null ? null : GsonUtils2.fromJsonSafe(carInfoProvider.getCarInfo(), KeFuCarDetailModel.class);
    }

    public void showPeltaVik(FragmentActivity activity, PeltaVikDialogBean bean, KeFuTireCallback callback) {
        // With no provider, neither the dialog nor the tracking event below happens.
        if (carInfoProvider == null) {
            return;
        }
        carInfoProvider.showPeltaVikDialog(activity, bean, callback);
        KeFuTracker.getInstance().trackInvokeOptionBarWithType(activity, "peltavik", null);
    }

    public String getPkid() {
        // Calls getCarDetail twice, so the JSON is parsed twice; returns "" when there is no
        // provider or the parsed detail is null.
        return getCarDetail() == null ? "" : getCarDetail().getPKID();
    }

    /**
     * Both callbacks do nothing unless usingFallback is set; openChatWithLoading sets it just
     * before calling here. A failure passes null to handleChatType, which reports the channel
     * failure.
     */
    public final void fetchChatType(Activity activity, KeFuParams params, GetChatTypeCallBack chatTypeCallBack) {
        KeFuClient.getInstance().getStaticChatConfig(params.getSkillsGroupId(), new ApiCallback<ApiResponseBean<KeFuSDKChatType>>() {
            @Override
            public void onFailure(Exception e) {
                e.printStackTrace();
                if (!usingFallback) {
                    return;
                }
                handleChatType(activity, params, chatTypeCallBack, null);
            }

            @Override
            public void onSuccess(ApiResponseBean<KeFuSDKChatType> sdkChatType) {
                if (!usingFallback) {
                    return;
                }
                handleChatType(activity, params, chatTypeCallBack, sdkChatType);
            }
        });
    }

    public void routeUrl(Context context, String url) {
        // An empty URL or a missing route handler means the call does nothing, with no error
        // raised.
        if (!TextUtils.isEmpty(url) && routeHandler != null) {
            routeHandler.onRoute(context, url);
        }
    }

    /**
     * A non-null callback gets one onResult on each path: "" for an empty key, a network failure,
     * a JSON parse error or a false "success"; otherwise it gets the "result" field. Example:
     * {"success":true,"result":"abc"} gives "abc", and {"success":false,"result":"abc"} gives "".
     */
    public void fetchResultString(String keyCode, ResultCallback callback) {
        if (TextUtils.isEmpty(keyCode)) {
            if (callback != null) {
                callback.onResult("");
            }
            return;
        }
        KeFuClient.getInstance().getProductInfo(keyCode, new ApiCallback<String>() {
            @Override
            public void onSuccess(String msg) {
                try {
                    final JSONObject jsonObject = new JSONObject(msg);
                    String result = "";
                    if (jsonObject.optBoolean("success", false)) {
                        result = jsonObject.optString("result", "");
                    }
                    if (callback != null) {
                        callback.onResult(result);
                    }
                } catch (JSONException e) {
                    // The error is reported only if a tracker was set through setTracker2.
                    if (KeFuManager.getInstance().getTracker() != null) {
                        KeFuManager.getInstance().getTracker().onError(e);
                    }
                    if (callback != null) {
                        callback.onResult("");
                    }
                }
            }

            @Override
            public void onFailure(Exception e) {
                if (callback != null) {
                    callback.onResult("");
                }
            }
        });
    }

    /**
     * Chat start when customer info is present: it initialises LanmeVo and opens either the chat
     * screen or the login screen. Without customer info it falls back to the chat-type lookup with
     * the loading dialog.
     */
    public synchronized void initAndStartChat(Activity activity, String sdkKey, KeFuParams params) {
        // Unlike loginAndStartChat, customer info is not required here; without it the flow takes
        // the chat-type lookup branch below.
        if (params == null || TextUtils.isEmpty(sdkKey) || activity == null || KeFuUtils.isActivityDestroyed(activity)) {
            KeFuUtils.showToast(activity, "参数不完整，请检查参数后再试");
            return;
        }
        // When the key changes, the change is reported, the new key is stored and any logged-in
        // session is reset, so the chat does not continue under the old key. Example: stored key
        // "a", new key "b", user logged in, so resetImSession logs out and clears the cache.
        if (!TextUtils.equals(sdkKey, KeFuClient.getInstance().getSdkKey())) {
            KeyNodeReporter.reportKeyNode("初始化",
                    "sdkKey变更",
                    sdkKey,
                    params.getCustomerInfo() == null ? "" : params.getCustomerInfo().getImUsername());
            KeFuClient.getInstance().setSdkKey(sdkKey);
            if (isLoggedIn()) {
                resetImSession(activity);
            }
        }
        KeFuClient.getInstance().setChannel(params.getChannel());
        if (params.getCustomerInfo() != null) {
            chatParams = params;
            initLanmeVo(activity, params);
            if (isLoggedIn()) {
                // Registers the listener set through setMessageCallback with KeFuManager2 before
                // the chat screen or allocation handler runs.
                KeFuManager.getInstance().bindChatListener();
                // The allocation handler is used only when the params request the new process and
                // a handler is set; otherwise the chat activity opens directly. This intent has no
                // NEW_TASK flag because it starts from the given activity.
                if (params.isNewProcess() && KeFuManager.getInstance().getNewProcessHandler() != null) {
                    KeFuManager.getInstance().getNewProcessHandler().onAllocate(params);
                } else {
                    Intent intent = new Intent(activity, TuHuKeFuActivity.class);
                    intent.putExtra("params", params);
                    activity.startActivity(intent);
                }
                // The caller's activity is finished only after the next screen has been started,
                // and only when the params ask for it.
                finishActivityIfNeeded(activity, params.isNeedFinishContext());
            } else {
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(activity, TuHuKeFuLoginActivity.class);
                intent.putExtra("params", params);
                activity.startActivity(intent);
                finishActivityIfNeeded(activity, params.isNeedFinishContext());
            }
        } else {
            // The chat-type result goes to a ChatTypeHandler built from this manager and the
            // activity.
            openChatWithLoading(activity, params, new ChatTypeHandler(this, activity));
        }
    }

    public boolean isFromNotification() {
        return fromNotification;
    }

    public void setFromNotification(boolean fromNotification) {
        this.fromNotification = fromNotification;
    }

    public KeFuMessage createTextMessage(String to, String content) {
		// Empty message and client ids are passed, unlike buildTtMessage, which reuses the ids the
		// message already has.
		KeFuMessage keFuMessage = MessageConverter.convertMessage(KeFuManager2.getInstance().createMessageIfContent("", "", to, content), false);
        return keFuMessage;
    }

    /**
     * The checks are stricter than in initAndStartChat: customer info with a username, password
     * and app key must all be present. No screen is opened here; the chat listener is bound only
     * after login succeeds, and the caller's callback is told the outcome.
     */
    public synchronized void loginAndStartChat(FragmentActivity activity, String sdkKey, KeFuParams params, LoginCallback callback) {
        if (params == null || params.getCustomerInfo() == null
                || TextUtils.isEmpty(params.getCustomerInfo().getImUsername())
                || TextUtils.isEmpty(params.getCustomerInfo().getImPassword())
                || TextUtils.isEmpty(params.getCustomerInfo().getAppKey())
                || TextUtils.isEmpty(sdkKey) || activity == null || KeFuUtils.isActivityDestroyed(activity)) {
            KeFuUtils.showToast(activity, "参数不完整，请检查参数后再试");
            return;
        }
        // Same key-change handling as initAndStartChat, but without the key-node report.
        if (!TextUtils.equals(sdkKey, KeFuClient.getInstance().getSdkKey())) {
            KeFuClient.getInstance().setSdkKey(sdkKey);
            if (isLoggedIn()) {
                resetImSession(activity);
            }
        }
        // chatParams and the IM start are set before the login call, so they are in place even if
        // login fails.
        chatParams = params;
        initLanmeVo(activity, params);
        loginIm(activity, params.getCustomerInfo().getImUsername(), params.getCustomerInfo().getImPassword(), new LoginCallback() {
            @Override
            public void onSuccess() {
                KeFuManager.getInstance().bindChatListener();
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailure() {
                KeFuUtils.showToast(activity, "聊天服务器登录失败,请稍后再试");
                if (callback != null) {
                    callback.onFailure();
                }
            }
        });
    }

    public KeFuActivityCallback getActivityCallback() {
        return activityCallback;
    }

    public final void startChatActivity(Context context, KeFuParams params, KeFuInfo info) {
        // Does nothing for a null context or a destroyed activity; params must not be null,
        // because its finish flag is read at the end.
        if (context == null || (context instanceof Activity && KeFuUtils.isActivityDestroyed(context))) {
            return;
        }
        Intent intent = new Intent();
        // NEW_TASK lets a non-Activity context such as the application context start the screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (isLoggedIn()) {
            if (info != null) {
                // When logged in, a non-null info replaces the skill group in params with the
                // info's group; the login screen gets neither the info nor that override.
                params.setSkillsGroupId(info.getGroupId());
            }
            intent.putExtra("keFuInfo", info);
            intent.setClass(context, TuHuKeFuActivity.class);
        } else {
            intent.setClass(context, TuHuKeFuLoginActivity.class);
        }
        intent.putExtra("params", params);
        context.startActivity(intent);
        finishActivityIfNeeded(context, params.isNeedFinishContext());
    }

    public TtTracker getTracker() {
        return tracker;
    }

    public void dispatchCreate(FragmentActivity activity, Bundle savedInstanceState) {
        // Does nothing when no activity callback has been set.
        if (activityCallback != null) {
            activityCallback.startOrderConfirm(activity, savedInstanceState);
        }
    }

    public VideoCallback getRouteHandlerValue() {
        return routeHandler;
    }

    /**
     * An empty URL returns before tracking, so no skip event is recorded. The tracking call runs
     * in both branches below, but the URL is acted on only when a URL handler is set.
     */
    public void handleMessageUrl(KeFuMessage message, String from, String url, FragmentActivity activity) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (urlHandler != null) {
            // A URL with the order-selector command prefix goes to the order selector instead of
            // the URL handler, although the URL handler must still be set for this branch to run.
            if (url.startsWith("tuhu:///imcmd/ordersSelector")) {
                KeFuManager.getInstance().openOrderSelector(activity, url);
            } else {
                urlHandler.onUrl(url);
            }
            KeFuTracker.getInstance().trackSkipAction(activity, from, message, url);
        } else {
            KeFuTracker.getInstance().trackSkipAction(activity, from, message, url);
        }
    }

    public KeFuMessage createVideoMessage(String to, String content, String extContent, int duration) {
		KeFuMessage keFuMessage = MessageConverter.convertMessage(KeFuManager2.getInstance().createMessageWithDuration("", "", to, content, duration), false);
        return keFuMessage;
    }

    public void handleUrl(String url, FragmentActivity activity) {
        // Passes a null message and an empty source, so the tracking event has no message context.
        handleMessageUrl(null, "", url, activity);
    }

    public KeFuMessage createVoiceMessage(String to, String localUrl, int duration) {
        KeFuMessage keFuMessage = MessageConverter.convertMessage(KeFuManager2.getInstance().createMessageWithLength("", "", to, localUrl, duration), false);
        return keFuMessage;
    }

    public void setCarInfoProvider(KeFuCarInfoProvider carInfoProvider) {
        this.carInfoProvider = carInfoProvider;
    }

    /**
     * The params must carry customer info, because its app key is read directly. The SDK type is
     * forced to "lanmevo" without a chat-type lookup.
     */
    public void initLanmeVo(Activity activity, @NonNull KeFuParams params) {
        // The SDK type is fixed before the IM starts, so the checks on it in resetImSession and
        // clearSession see a type that is set.
        KeFuClient.getInstance().setSdkType("lanmevo");
        KeFuClient.getInstance().setAppVersionName(KeFuUtils.getVersionName(activity));
		KeFuManager2.getInstance().setSdkKey2(params.getCustomerInfo().getAppKey());
        if (KeFuClient.getInstance().getHost() == KeFuClient.HOST.WORK) {
            RouterSchemeUtil.getInstance().startIm("YOUR_WORK_IM_APP_KEY", params.getUserId(), activity.getApplicationContext());
        } else if (KeFuClient.getInstance().getHost() == KeFuClient.HOST.TEST) {
            RouterSchemeUtil.getInstance().startIm("YOUR_TEST_IM_APP_KEY", params.getUserId(), activity.getApplicationContext());
        }else {
            RouterSchemeUtil.getInstance().startIm("YOUR_IM_APP_KEY", params.getUserId(), activity.getApplicationContext());
        }
    }


    public boolean isReady() {
        return ready;
    }

    public boolean isInteractive() {
        return interactive;
    }

    public boolean isForceLogin() {
        return forceLogin;
    }

    public boolean isLoggedIn() {
        // Reads the live state from KeFuManager2 on each call, so callers such as
        // startChatActivity see the state at the moment of the call.
        return KeFuManager2.getInstance().isLoggedIn();
    }


    public void loginIm(FragmentActivity activity, String imName, String imPassword, LoginCallback callback) {
		KeFuManager2.getInstance().login2(activity, imName, imPassword, callback);
    }

    /**
     * The dialog reference is dropped without calling dismiss, so dismissLoading afterwards has
     * nothing to close. The cache is always cleared, but logout runs only when an SDK type is set
     * and the user is logged in; the context is passed to it only when it is a FragmentActivity.
     */
    public void resetImSession(Context context) {
        if (loadingDialog != null) {
            loadingDialog = null;
        }
        KeFuCacheManager.getInstance().clear();
        if (TextUtils.isEmpty(KeFuClient.getInstance().getSdkType())) {
            return;
        }
        if (!isLoggedIn()) {
            return;
        }
        if (context instanceof FragmentActivity) {
			KeFuManager2.getInstance().logout2((FragmentActivity) context);
        } else {
			KeFuManager2.getInstance().logout2(null);
        }
    }

    /**
     * Clears both caches first. A non-null callback then gets onCleared once on each of the three
     * paths: no SDK type, not logged in, or after logout.
     */
    public void clearSession(ClearCallback callback) {
        if (loadingDialog != null) {
            loadingDialog = null;
        }
        KeFuCacheManager.getInstance().clear();
        CommodityCache.getInstance().clear();
        if (TextUtils.isEmpty(KeFuClient.getInstance().getSdkType())) {
            if (callback != null) {
                callback.onCleared();
            }
            return;
        }
        if (!isLoggedIn()) {
            if (callback != null) {
                callback.onCleared();
            }
            return;
        }
        KeFuManager2.getInstance().logout2(null);
        if (callback != null) {
            callback.onCleared();
        }
    }

    public void logout() {
		KeFuManager2.getInstance().notifyNoticeCleared();
    }

    public void sendMessage(KeFuMessage keFuMessage) {
		KeFuManager2.getInstance().notifyMessageRead(keFuMessage.getTtMessage());
	}

    public void notifyEvent(String eventName, JSONObject object){
        // The event reaches the listener only when a listener is set, the name is non-empty and
        // the object is non-null.
        if (eventListener != null && !TextUtils.isEmpty(eventName) && object != null && !TextUtils.isEmpty(object.toString())) {
            eventListener.onEvent(eventName, object);
        }

    }


    public void updateSession(boolean groupName, boolean unreadMsgCount, KeFuSession keSession) {
		KeFuManager2.getInstance().updateSessionNotification(groupName, unreadMsgCount, keSession);
	}

    public void setChatListener(TipCallback listener) {
		KeFuManager2.getInstance().setTipCallback(listener);
	}

    public void bindChatListener() {
		KeFuManager2.getInstance().setConnectionCallback(chatListener);
	}

    public void resetChat() {
		KeFuManager2.getInstance().clearTipCallback();
	}

    public void clearHostMessageHandler() {
        // Once the handler is cleared, sendHostMessage drops messages until setHostMessageHandler
        // sets a new one.
        if (hostMessageHandler != null)
            hostMessageHandler = null;
    }


    public void sendAck(KeFuMessage keFuMessage) {
		KeFuManager2.getInstance().markMessageRead(keFuMessage.getFrom(), keFuMessage.getTtMessage());
	}

    public void releaseListeners() {
		KeFuManager2.getInstance().clearMessageCallback();
	}

    /**
     * Changes the given message in place and returns the same object. app_version holds whatever
     * openChatWithLoading or initLanmeVo last stored; the skill group attributes are added only
     * while the cache holds current info.
     */
    public KeFuMessage addCommonAttributes(KeFuMessage keFuMessage) {
        keFuMessage.setAttribute("platform", "Android");
        keFuMessage.setAttribute("app_version", KeFuClient.getInstance().getAppVersionName());
        keFuMessage.setAttribute("sdk_version", "3.2.1.2");
        KeFuInfo keFuInfo = KeFuCacheManager.getInstance().getCurrentInfo();
        if (keFuInfo != null) {
            keFuMessage.setAttribute("skillGroupId", keFuInfo.getGroupId());
            keFuMessage.setAttribute("skillGroupDisplayName", keFuInfo.getSkillGroupDisplayName());
        }
        return keFuMessage;
    }


    public KeFuManager requestLocation(LocationProvider locationProvider) {
        // One callback serves both provider calls, and it writes each result into KeFuClient
        // whenever the provider responds; the provider must be non-null.
        LocationResultCallback locationResultCallback = new LocationResultCallback() {
            @Override
            public void onLocation(String location) {
                KeFuClient.getInstance().setLocation(location);
            }
            @Override
            public void onLocationInfo(LocationInfo locationInfo) {
                KeFuClient.getInstance().setLocationInfo(locationInfo);
            }
        };
        locationProvider.getLocation(locationResultCallback);
        locationProvider.getAllLocationInfo(locationResultCallback);
        return this;
    }

    public void setHostMessageHandler(HostMessageHandler hostMessageHandler) {
        this.hostMessageHandler = hostMessageHandler;
    }

    public void sendRawMessage(KeFuMessage rawMessage) {
        // A null message is ignored, so nothing reaches KeFuManager2.
        if (rawMessage == null) {
            return;
        }
		KeFuManager2.getInstance().sendKeFuMessage(rawMessage);
    }

    public void addListener(KeFuMessageListener listener) {
		KeFuManager2.getInstance().setMessageCallback(listener);
    }

    public void setImAppKey(String imKey) {
		KeFuManager2.getInstance().sendStartChatSession(imKey);
    }

    public void notifyListener(String msg) {
        if (stringListener != null) {
            stringListener.onResult(msg);
        }
    }

    public void setAuthInfo(String authCode, String authMode, String username) {
		KeFuManager2.getInstance().sendChangeGroupFinish(authCode, authMode, username);
	}


    public void sendHostMessage(String tag, String msg) {
        if (hostMessageHandler != null)
            hostMessageHandler.setMessageByHost(tag, msg);
    }

    public KeFuMessage createImageMessage(String to, String imagePath, boolean useThumbnail) {
        KeFuMessage keFuMessage = MessageConverter.convertMessage(KeFuManager2.getInstance().createMessageByType("", "", to, imagePath), false);
        return keFuMessage;
    }

    public KeFuCarInfoProvider getCarInfoProvider() {
        return carInfoProvider;
    }

    public void setInteractive(boolean interactive) {
        this.interactive = interactive;
    }

    public KeFuMessage createCmdMessage(String to, Map<String, Object> card) {
        // The card map is serialized to JSON by GsonUtils2 and sent as the command content, with
        // null ext; buildTtMessage instead uses the message's cmdAction and ext.
        KeFuMessage keFuMessage = MessageConverter.convertMessage(KeFuManager2.getInstance().createExtMessage("", "", to, GsonUtils2.toJson(card), null), false);
        return keFuMessage;
    }

    public void setChatParams(KeFuParams chatParams) {
        this.chatParams = chatParams;
    }

    public String getSessionToken() {
        return KeFuManager2.getInstance().getCurrentUser2();
    }

    public void setForceLogin(boolean forceLogin) {
        this.forceLogin = forceLogin;
    }

    public void setMessageCallback(KeFuMessageCallback messageCallback) {
        this.chatListener = messageCallback;
    }
    public KeFuManager setStringListener(LocationCallback stringListener) {
        this.stringListener = stringListener;
        return this;
    }

    public KeFuManager setOrderSelector(OrderSelectorCallback orderSelector) {
        this.orderSelector = orderSelector;
        return this;
    }

    public void openOrderSelector(FragmentActivity activity, String url) {
        // Does nothing when no order selector is set, including for order-selector URLs sent here
        // by handleMessageUrl.
        if (orderSelector != null) {
            orderSelector.openSelector(activity, url);
        }
    }

    public void bindPushToken(String pushToken) {
		KeFuManager2.getInstance().deleteSession(pushToken);
    }

    /**
     * Unlike startChatActivity, this does not check login state, does not change the skill group
     * and never finishes the context; it requires non-null info.
     */
    public void openChatPage(Context context, KeFuParams chatParams, KeFuInfo info) {
        if (info == null) {
            return;
        }
        Intent intent = new Intent(context, TuHuKeFuActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("keFuInfo", info);
        intent.putExtra("params", chatParams);
        context.startActivity(intent);
    }

    public final void dismissLoading() {
        // The field is cleared only when the dialog was showing, so a dialog that was created but
        // never shown keeps its reference.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }


    public KeFuManager setEventListener(EventCallback eventListener) {
        this.eventListener = eventListener;
        return this;
    }


    /**
     * Rebuilds the underlying LanmeVo message using the existing message and client ids. Voice
     * and video get a fixed length of 1, and any other type is returned unchanged.
     */
    public KeFuMessage buildTtMessage(KeFuMessage keFuMessage){
        if(keFuMessage == null) {
            return null;
        }
        // Every case reuses the message's own msgId and clientMsgId, so the rebuilt message keeps
        // its identity; text uses the content, while image, voice and video use the local file
        // path.
        switch (keFuMessage.getType()) {
            case TXT:
                keFuMessage.setTtMessage(KeFuManager2.getInstance().createMessageIfContent(keFuMessage.getMsgId(), keFuMessage.getClientMsgId(), keFuMessage.getTo(), keFuMessage.getContent()));
                break;
            case IMAGE:
                keFuMessage.setTtMessage(KeFuManager2.getInstance().createMessageByType(keFuMessage.getMsgId(), keFuMessage.getClientMsgId(), keFuMessage.getTo(), keFuMessage.getLocalUrl()));
                break;
            case VOICE:
                keFuMessage.setTtMessage(KeFuManager2.getInstance().createMessageWithLength(keFuMessage.getMsgId(), keFuMessage.getClientMsgId(), keFuMessage.getTo(), keFuMessage.getLocalUrl(), 1));
                break;
            case VIDEO:
                keFuMessage.setTtMessage(KeFuManager2.getInstance().createMessageWithDuration(keFuMessage.getMsgId(), keFuMessage.getClientMsgId(), keFuMessage.getTo(), keFuMessage.getLocalUrl(), 1));
                break;
            case CMD:
				// The command is rebuilt from the stored action and ext, not from a card map as in
				// createCmdMessage.
				keFuMessage.setTtMessage(KeFuManager2.getInstance().createExtMessage(keFuMessage.getMsgId(), keFuMessage.getClientMsgId(), keFuMessage.getTo(), keFuMessage.getCmdAction(), keFuMessage.getExt()));
                break;
            default:
                break;
        }
        return keFuMessage;
    }

    public KeFuManager setNewProcessHandlerValue(AllocationCallback newProcessHandlerValue) {
        this.newProcessHandler = newProcessHandlerValue;
        return this;
    }

    public void setCustomLabel(String customLabel) {
        this.customLabel = customLabel;
    }


    /**
     * 根据客服配置，请求唤起IM会话
     */
    public final void requestChat(final Context context, final KeFuParams params, String skillGroupNo) {
        // A failed request only finishes the context when the params ask for it; no toast is
        // shown.
        KeFuClient.getInstance().requestChatSession(params, skillGroupNo, new ApiCallback<ApiResponseBean<String>>() {
            @Override
            public void onFailure(Exception e) {
                finishActivityIfNeeded(context, params.isNeedFinishContext());
            }

            @Override
            public void onSuccess(ApiResponseBean<String> result) {
                // A URL counts as usable only if the response is non-null, successful and has a
                // non-empty result. The IM session is reset before the URL handler gets it, and
                // without a URL handler nothing is opened.
                if (null != result && result.isSuccess() && !TextUtils.isEmpty(result.getResult())) {
                    if (urlHandler != null) {
                        resetImSession(context);
                        urlHandler.onUrl(result.getResult());
                    }
                }
                // Runs after every success response, whether or not a URL was handled.
                finishActivityIfNeeded(context, params.isNeedFinishContext());
            }
        });
    }

    public final void finishActivityIfNeeded(Context context, boolean needFinishContext) {
        // Only an Activity that is not yet destroyed is finished, and only when the flag is set;
        // any other Context is left alone.
        if (needFinishContext && context instanceof Activity && !KeFuUtils.isActivityDestroyed(context)) {
            ((Activity) context).finish();
        }
    }

    /** Whether the agent's "typing" state is shown on the chat page (from the agent info). */
    private boolean inputEffectSwitch;

    public boolean isInputEffectSwitch() {
        return inputEffectSwitch;
    }

    public void setInputEffectSwitch(boolean inputEffectSwitch) {
        this.inputEffectSwitch = inputEffectSwitch;
    }
}
