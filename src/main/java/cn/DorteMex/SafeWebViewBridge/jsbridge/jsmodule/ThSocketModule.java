/*
 * Exposes instant-messaging operations to web pages through the JS bridge; each bridge method
 * takes a JSON parameter string and answers through its JBCallback with setCallBack or
 * setErrorCallBack. thbCheckImLoginBySdkKey asks ChatSdk whether an sdkKey is logged in.
 * thbInitSocket fetches an allocation config through KeFuHelper, builds KeFuParams from it, logs
 * into ChatSdk and then forwards incoming message events as JSON through RNEventEmitterUtil.
 * thbSendTTMsg parses a TTMessage and hands it to LanmeVo. The hosting activity is looked up again
 * at each asynchronous step, and the method answers with containerDead if it has gone.
 */
package cn.DorteMex.SafeWebViewBridge.jsbridge.jsmodule;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import imbridge.ChatMessageListener;
import imbridge.LocationProvider;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.KeFu.KeFuHelper;
import cn.DorteMex.KeFu.entity.AllocationConfigNew;
import cn.DorteMex.bridge.jsbridge.CallBackCode;
import cn.DorteMex.bridge.jsbridge.module.JBCallback;
import cn.DorteMex.bridge.jsbridge.module.JSBridgeMethod;
import cn.DorteMex.bridge.jsbridge.module.JsModule;
import cn.DorteMex.bridge.jsbridge.module.WebModuleHelper;
import cn.DorteMex.domain.Response;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.DeviceIdentifier;
import cn.dortemex.baseutility.util.JsonUtil;
import cn.dortemex.baseutility.util.LocationHelper;

import com.android.tuhukefu.bean.ImUserInfo;
import com.android.tuhukefu.bean.KeFuParams;
import com.dortemex.android.lib.lanmevo.chat.model.TTMessage;
import com.dortemex.android.lib.lanmevo.chat.model.TTMsgBody;
import com.dortemex.android.lib.tt.sdk.LanmeVo;
import com.dortemex.rn.engine.RNEnvMonitor;
import com.dortemex.rn.utils.RNEventEmitterUtil;

import app.chat2.ChatSdk;

import com.google.gson.reflect.TypeToken;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import io.reactivex.Observer;

import org.json.JSONException;
import org.json.JSONObject;

import imcallback.LocationCallback;
import imcallback.LoginCallback;

/**
 * Bridge module whose public methods marked with JSBridgeMethod are callable from the page under
 * the name returned by getModuleName.
 */
public class ThSocketModule extends JsModule {

    /**
     * Registration name returned by getModuleName, so pages address these methods under "native".
     */
    public static final String defaultName = "native";

    /**
     * Looks the activity up from the bridge context on every call instead of caching it, so later
     * callbacks see whether the page is still alive; callers treat null as the container being
     * gone.
     */
    private FragmentActivity getFragmentActivity() {
        return WebModuleHelper.getInstance().getWebContext(getContext());
    }

    /**
     * Answers a boolean: false when sdkKey is absent, JSON null or empty, otherwise ChatSdk's
     * isLoggedIn result for that key; only an exception from that lookup produces an error
     * callback.
     */
    @JSBridgeMethod
    public void thbCheckImLoginBySdkKey(String params, final JBCallback jbCallback) {
        String sdkKey = "";
        try {
            JSONObject json = new JSONObject(params);
            // Checking both has and isNull keeps a JSON null from reaching optString, which would
            // turn it into the text "null" and pass the empty check.
            if (json.has("sdkKey") && !json.isNull("sdkKey")) {
                String sdkKeyStr = json.optString("sdkKey");

                if (!TextUtils.isEmpty(sdkKeyStr)) {
                    sdkKey = json.optString("sdkKey", "");
                }
            }
        } catch (Exception e) {
            // Malformed JSON is only reported; sdkKey stays empty, so the page gets false below
            // rather than an error.
            DTReportAPI.reportException(e, null);
        }

        if (TextUtils.isEmpty(sdkKey)) {
            setCallBack(jbCallback, false);
            return;
        }

        try {
            boolean isLoggedIn = ChatSdk.getInstance().isLoggedIn(sdkKey);
            setCallBack(jbCallback, isLoggedIn);
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            // The error payload carries the method name and the raw params so the failing call can
            // be identified.
            setErrorCallBack(jbCallback, CallBackCode.unknown.getCode(), e.getMessage(), "thbCheckImLoginBySdkKey", params);
        }
    }

    /**
     * Answers asynchronously: the callback fires later from the allocation observer or the login
     * callbacks, except when no activity is found, which fails at once with containerDead.
     */
    @JSBridgeMethod
    public void thbInitSocket(String params, final JBCallback jbCallback) {
        if (getFragmentActivity() != null) {
            Map<String, Object> extMap = new HashMap<>();
            String sdkKeyStr = "";
            try {
                JSONObject json = new JSONObject(params);
                // extMap stays an empty map unless "extMap" holds non-empty text that JsonUtil
                // parses into a map; it is sent only with the allocation request.
                if (json.has("extMap") && !json.isNull("extMap")) {
                    String extMapStr = json.getString("extMap");
                    if (!TextUtils.isEmpty(extMapStr)) {
                        extMap = JsonUtil.fromJsonType(extMapStr, new TypeToken<Map<String, Object>>() {
                        }.getType());
                    }
                }

                if (json.has("sdkKey") && !json.isNull("sdkKey")) {
                    String sdkKey = json.optString("sdkKey");

                    if (!TextUtils.isEmpty(sdkKey)) {
                        sdkKeyStr = json.optString("sdkKey");
                    }
                }
            } catch (Exception e) {
                // A parse failure is reported but not returned; whatever was read before the
                // exception is kept and the key falls back below.
                DTReportAPI.reportException(e, null);
            }
            // Missing, null or empty sdkKey falls back to the built-in key constant, so the
            // request always runs with some key.
            if (TextUtils.isEmpty(sdkKeyStr)) {
                sdkKeyStr = "YOUR_IM_SDK_KEY";
            }
            // Final copy so the anonymous location provider, login callback and message listener
            // can all capture the same key.
            final String finalKey = sdkKeyStr;

            // Only onNext and onError answer the page; onSubscribe and onComplete do nothing, so
            // the Disposable is not kept and the request cannot be cancelled from here.
            KeFuHelper.getInstance().fetchAllocationRuleWithParams(getFragmentActivity(),
                    sdkKeyStr, extMap, new Observer<Response<AllocationConfigNew>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Response<AllocationConfigNew> response) {

                            // The activity may have finished while the request was in flight;
                            // answering containerDead avoids logging in with a dead activity.
                            if (getFragmentActivity() == null || getFragmentActivity().isDestroyed() || getFragmentActivity().isFinishing()) {
                                setErrorCallBack(jbCallback, CallBackCode.containerDead.getCode(), CallBackCode.containerDead.getMsg(), "thbInitSocket", params);
                                return;
                            }

                            // A null response or null data skips login entirely and ends in the
                            // "接口返回为空" error in the else branch.
                            if (response != null && response.getData() != null) {

                                final KeFuParams keFuParams = new KeFuParams();
                                keFuParams.setSkillsGroupId(response.getData().getSkillGroupNo());

                                ImUserInfo customerInfo = response.getData().getCustomerInfo();

                                // A fresh user info object is always set on KeFuParams; when the
                                // response has no customer info it goes in with no fields set.
                                com.android.tuhukefu.bean.ImUserInfo userInfo = new com.android.tuhukefu.bean.ImUserInfo();
                                if (customerInfo != null) {
                                    userInfo.setAppKey(customerInfo.getAppKey());
                                    userInfo.setUserId(customerInfo.getUserId());
                                    userInfo.setImNickname(customerInfo.getImNickname());
                                    userInfo.setImUsername(customerInfo.getImUsername());
                                    userInfo.setImPassword(customerInfo.getImPassword());
                                }
                                keFuParams.setCustomerInfo(userInfo);
                                keFuParams.setEnterReqId(response.getData().getEnterReqId());

                                // Device and version details are serialized into one JSON string;
                                // a JSONException stops filling but the partly filled object is
                                // still sent.
                                JSONObject terminalInfoObject = new JSONObject();
                                try {
                                    terminalInfoObject.put("deviceId", DeviceIdentifier.getInstance().getDeviceId());
                                    terminalInfoObject.put("appVersion", "7.80.5");
                                    terminalInfoObject.put("sdkVersion", ChatSdk.getInstance().getSdkVersion());
                                    terminalInfoObject.put("channel", "Android");
                                    terminalInfoObject.put("appPlatform", "Android");
                                    terminalInfoObject.put("orderChannel", "8手机");
                                } catch (JSONException e) {
                                    DTReportAPI.reportException(e, null);
                                }

                                // This extMap shadows the outer one, so KeFuParams ext holds only
                                // terminalInfo and none of the page's extMap entries.
                                HashMap<String, Object> extMap = new HashMap<>();
                                extMap.put("terminalInfo", terminalInfoObject.toString());
                                //设置扩展参数
                                keFuParams.setExt(extMap);

                                // The location provider is bound before loginSecondary in the same
                                // chain; both its answers are tagged with finalKey, the area code
                                // coming from LocationHelper and the full info built by
                                // KeFuHelper.
                                ChatSdk.getInstance().bindLocationProvider(new LocationProvider() {
                                    @Override
                                    public void getLocation(LocationCallback locationCallback) {
                                        locationCallback.onLocation(finalKey, LocationHelper.getAreaCode());
                                    }

                                    @Override
                                    public void getAllLocationInfo(LocationCallback locationCallback) {
                                        locationCallback.onAllLocationInfo(finalKey, KeFuHelper.getInstance().buildKfLocationInfo(getFragmentActivity()));
                                    }
                                }).loginSecondary(getFragmentActivity(), finalKey, keFuParams, new LoginCallback() {
                                            @Override
                                            public void onSuccess() {

                                                // Login completes asynchronously too, so the
                                                // activity is checked again before registering
                                                // listeners or answering.
                                                if (getFragmentActivity() == null || getFragmentActivity().isDestroyed() || getFragmentActivity().isFinishing()) {
                                                    setErrorCallBack(jbCallback, CallBackCode.containerDead, "thbInitSocket", params);
                                                    return;
                                                }

                                                // The listener is registered for finalKey only after
                                                // a successful login; each message callback
                                                // serializes the message with JsonUtil and emits an
                                                // event named after that callback to the context
                                                // from RNEnvMonitor.
                                                ChatSdk.getInstance().registerMessageListener(new ChatMessageListener() {
                                                    @Override
                                                    public void onMessageReceived(TTMessage msg) {
                                                        // Null messages are dropped without emitting any
                                                        // event.
                                                        if (null != msg) {
                                                            String param = JsonUtil.toJson(msg);
                                                            RNEventEmitterUtil.sendEvent(RNEnvMonitor.getInstance().getReactContext(), "onMessageReceived", param);
                                                            msg.getMsgId();
                                                        }
                                                    }

                                                    @Override
                                                    public void onTipMessageReceived(TTMessage msg) {
                                                        if (null != msg) {
                                                            String param = JsonUtil.toJson(msg);
                                                            RNEventEmitterUtil.sendEvent(RNEnvMonitor.getInstance().getReactContext(), "onTipMessageReceived", param);
                                                            msg.getMsgId();
                                                        }
                                                    }

                                                    @Override
                                                    public void onCmdMessageReceived(TTMessage msg) {
                                                        if (null != msg) {
                                                            String param = JsonUtil.toJson(msg);
                                                            RNEventEmitterUtil.sendEvent(RNEnvMonitor.getInstance().getReactContext(), "onCmdMessageReceived", param);
                                                            msg.getMsgId();
                                                        }
                                                    }

                                                    // 消息状态发生改变
                                                    @Override
                                                    public void onMessageChanged(TTMessage msg, Object obj) {
                                                        // The second argument obj is not forwarded; only the
                                                        // serialized message reaches the event.
                                                        if (null == msg) {
                                                            return;
                                                        }
                                                        String param = JsonUtil.toJson(msg);
                                                        RNEventEmitterUtil.sendEvent(RNEnvMonitor.getInstance().getReactContext(), "onMessageChanged", param);
                                                        msg.getMsgId();
                                                    }

                                                    @Override
                                                    public void onMessageRecall(TTMessage msg) {
                                                        // A recall is forwarded only when the message has a
                                                        // body whose own msgId is non-empty; any other
                                                        // recall is ignored.
                                                        if (null == msg) {
                                                            return;
                                                        }
                                                        TTMsgBody msgBody = msg.getMsgBody();
                                                        if (null == msgBody) {
                                                            return;
                                                        }
                                                        if (TextUtils.isEmpty(msgBody.getMsgId())) {
                                                            return;
                                                        }

                                                        String param = JsonUtil.toJson(msg);
                                                        RNEventEmitterUtil.sendEvent(RNEnvMonitor.getInstance().getReactContext(), "onMessageRecall", param);

                                                        msg.getMsgId();
                                                        Objects.toString(msg.getMsgType());
                                                        msg.getMsg();
                                                    }
                                                }, finalKey);

                                                // Success answers with the KeFuParams object itself,
                                                // carrying skill group, customer info, enter request
                                                // id and the terminalInfo ext.
                                                setCallBack(jbCallback, keFuParams);
                                            }

                                            @Override
                                            public void onFailure(String s) {

                                                // Same liveness check as on success, so a dead
                                                // container gets containerDead instead of the login
                                                // failure.
                                                if (getFragmentActivity() == null || getFragmentActivity().isDestroyed() || getFragmentActivity().isFinishing()) {
                                                    setErrorCallBack(jbCallback, CallBackCode.containerDead, "thbInitSocket", params);
                                                    return;
                                                }
                                                // The failure text s from the SDK is not passed on;
                                                // the page always sees the fixed "IM初始化接口失败"
                                                // message.
                                                setErrorCallBack(jbCallback, CallBackCode.unknown.getCode(), "IM初始化接口失败", "thbInitSocket", params);
                                            }
                                        });
                            } else {
                                setErrorCallBack(jbCallback, CallBackCode.unknown.getCode(), "接口返回为空", "thbInitSocket", params);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Unlike onNext, request errors are answered without checking whether
                            // the activity is still alive.
                            setErrorCallBack(jbCallback, CallBackCode.unknown.getCode(), e.getMessage(), "thbInitSocket", params);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            // No activity at call time means no request is made at all.
            setErrorCallBack(jbCallback, CallBackCode.containerDead, "thbInitSocket", params);
        }
    }

    /**
     * Checks run in order: app user login, non-empty params, a non-null "message", a parseable
     * TTMessage, then a non-empty sdkKey; each failed check answers through setCallBack with its
     * code rather than through setErrorCallBack.
     */
    @JSBridgeMethod
    public void thbSendTTMsg(String params, final JBCallback jbCallback) {
        try {

            if (UserUtil.getInstance().isNotLoggedIn()) {
                setCallBack(jbCallback, CallBackCode.noLogin);
                return;
            }

            if (TextUtils.isEmpty(params)) {
                setCallBack(jbCallback, CallBackCode.invalidParams);
                return;
            }

            JSONObject json = new JSONObject(params);

            // has plus isNull rejects both a missing field and a JSON null before parsing.
            if (!json.has("message") || json.isNull("message")) {
                setCallBack(jbCallback, CallBackCode.invalidParams);
                return;
            }

            // The message is read as text and parsed by JsonUtil; a null result is treated as
            // invalid parameters.
            TTMessage msg = JsonUtil.fromJson(json.getString("message"), TTMessage.class);

            if (msg == null) {
                setCallBack(jbCallback, CallBackCode.invalidParams);
                return;
            }

            // Unlike thbInitSocket, there is no fallback key here: an absent or empty sdkKey
            // rejects the call.
            String sdkKey = json.optString("sdkKey", "");

            if (TextUtils.isEmpty(sdkKey)) {
                setCallBack(jbCallback, CallBackCode.invalidParams);
                return;
            }

            // Success here only means the parameters passed the checks above; the outcome of
            // sendMessage is never reported back to the page.
            setCallBack(jbCallback, CallBackCode.success);

            //先回调，js那边直接继续走
            LanmeVo.getInstance()
                    .sendMessage(msg, sdkKey);

        } catch (Exception e) {
            // Catches JSONException from malformed params as well as any failure in parsing or
            // sending, reporting it before the error callback.
            DTReportAPI.reportException(e, null);
            setErrorCallBack(jbCallback, CallBackCode.unknown.getCode(), e.getMessage(), "thbSendTTMsg", params);
        }
    }

    @Override
    public String getModuleName() {
        // Returns the shared constant so registration and lookups use the same "native" name.
        return ThSocketModule.defaultName;
    }
}
