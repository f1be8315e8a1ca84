/*
 * Exposes native customer-service chat features to web pages through a JS bridge module named
 * "native". Each bridge method takes a JSON string from the page, validates it, calls shared
 * singletons such as KeFuManager, KeFuClient, KeFuSessionManager and KeFuHelper, and answers
 * through its JBCallback with a success result or an error code. Many methods first resolve the
 * hosting FragmentActivity and answer containerDead when it is gone; the asynchronous ones check
 * again when their results arrive. Audio recognition is split between thbAudioRecognize and
 * thbStopAudioRecognize, which share state in KeFuAudioRecognizeSession, and static helpers copy
 * recorded audio into a private cache folder.
 */
package cn.DorteMex.SafeWebViewBridge.jsbridge.jsmodule;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.router2.ActivityResultInfo;
import app.router2.ActivityResultRouter;
import app.kefu.ApiEndpoints;
import app.util2.MessageConverter;

import cn.DorteMex.Activity.AutomotiveProducts.ExceptionMessageAppender;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.KeFu.HistoryString;
import cn.DorteMex.KeFu.KeFuHelper;
import cn.DorteMex.KeFu.entity.AllocationConfigNew;
import cn.DorteMex.bridge.jsbridge.CallBackCode;
import cn.DorteMex.bridge.jsbridge.module.JBCallback;
import cn.DorteMex.bridge.jsbridge.module.JSBridgeMethod;
import cn.DorteMex.bridge.jsbridge.module.JsModule;
import cn.DorteMex.bridge.jsbridge.module.WebModuleHelper;
import cn.DorteMex.camera.activity.CameraActivityForCarAssistant;
import cn.DorteMex.domain.Response;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.DeviceIdentifier;

import cn.dortemex.baseutility.util.JsonUtil;
import cn.dortemex.baseutility.util.LocationHelper;

import com.android.tuhukefu.KeFuClient;
import com.android.tuhukefu.KeFuManager;
import com.android.tuhukefu.KeFuSessionManager;
import com.android.tuhukefu.bean.ApiResponseBean;
import com.android.tuhukefu.bean.KeFuInfo;
import com.android.tuhukefu.bean.KeFuMessage;
import com.android.tuhukefu.bean.KeFuParams;
import com.android.tuhukefu.bean.KeFuSession;
import com.dortemex.android.lib.lanmevo.chat.model.TTMessage;
import com.dortemex.android.lib.lanmevo.sdk.TTClient;
import com.dortemex.rn.engine.RNEnvMonitor;
import com.dortemex.rn.utils.RNEventEmitterUtil;

import com.google.gson.reflect.TypeToken;

import listeners.ApiCallback;
import listeners.LocationResultCallback;
import listeners.LoginCallback;
import com.android.tuhukefu.callback.SessionListCallback;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kefu.storage.KeFuSessionStore;

import listener.KeFuMessageListener;
import callbacks.LocationProvider;

import io.reactivex.Observer;

import org.json.JSONObject;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Consumer;

public class KeFuModule extends JsModule {
    /**
     * 模块name
     */
    public static final String defaultName = "native";
    /**
     * Name of the subdirectory under context.getCacheDir() that persistAudioToCache creates on
     * demand and copies recordings into.
     */
    private static final String AUDIO_CACHE_DIR_NAME = "kefu_audio_recognize";
    /**
     * Fragment tag used to look up an already attached permission fragment, so that repeated
     * recognition requests reuse one fragment instead of adding a new one each time.
     */
    private static final String AUDIO_RECOGNIZE_PERMISSION_TAG = "KeFuAudioRecognizePermissionFragment";
    /**
     * Function names passed with error callbacks so that the page can tell which audio call
     * failed.
     */
    private static final String FUNC_AUDIO_RECOGNIZE = "thbAudioRecognize";
    private static final String FUNC_STOP_AUDIO_RECOGNIZE = "thbStopAudioRecognize";

    /**
     * Returns the module name; pages reach every bridge method of this class under "native".
     */
    @Override
    public String getModuleName() {
        return defaultName;
    }

    /**
     * 初始化并打开会话
     *
     * @param params   JSON参数
     * @param callback "successCallback":{},
     *                 "errorMessage":"错误消息",
     *                 "errorCode":"错误码"
     */
    @JSBridgeMethod
    public void thbInitConversation(final String params,
                                    final JBCallback callback) {
        // Rejects null or empty input before parsing, because new JSONObject would otherwise throw
        // on it.
        if (TextUtils.isEmpty(params)) {
            setErrorCallBack(callback, CallBackCode.invalidParams, "thbInitConversation", params);
            return;
        }
        // Every field starts empty or false so that a parse failure is not fatal; only kefuInfo is
        // required, and the check after parsing enforces that.
        String kefuInfoStr = "";
        String oldSkillsGroupId = "";
        String oldKefuUserName = "";
        boolean isSwitch = false;
        // A parse exception is reported but does not end the call. kefuInfoStr then stays empty,
        // so the next check answers invalidParams.
        try {
            JSONObject jsonObject = new JSONObject(params);
            if (jsonObject.has("kefuInfo") && !jsonObject.isNull("kefuInfo")) {
                // If kefuInfo is a nested JSON object, optString returns its JSON text, which
                // JsonUtil parses again below.
                kefuInfoStr = jsonObject.optString("kefuInfo");
            }
            if (jsonObject.has("isSwitch") && !jsonObject.isNull("isSwitch")) {
                isSwitch = jsonObject.optBoolean("isSwitch");
            }
            if (jsonObject.has("oldSkillsGroupId") && !jsonObject.isNull("oldSkillsGroupId")) {
                oldSkillsGroupId = jsonObject.optString("oldSkillsGroupId");
            }
            if (jsonObject.has("oldKefuUserName") && !jsonObject.isNull("oldKefuUserName")) {
                oldKefuUserName = jsonObject.optString("oldKefuUserName");
            }
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
        }
        if (TextUtils.isEmpty(kefuInfoStr)) {
            setErrorCallBack(callback, CallBackCode.invalidParams, "thbInitConversation", params);
            return;
        }
        KeFuInfo kefuInfo = null;
        try {
            kefuInfo = JsonUtil.fromJson(kefuInfoStr, KeFuInfo.class);
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
        }
        if (kefuInfo == null) {
            setErrorCallBack(callback, CallBackCode.invalidParams, "thbInitConversation", params);
            return;
        }
        // The push token is bound to the agent's IM username only when the payload carries one.
        if (!TextUtils.isEmpty(kefuInfo.getImUsername())) {
            KeFuManager.getInstance().bindPushToken(kefuInfo.getImUsername());
        }
        // On a transfer, the auth info is first set to the new agent and group together with the
        // old group id. transferToService is then called with the previous agent name and group.
        // Both old values default to "" when the page omits them.
        if (isSwitch) {
            //转接成功
            KeFuManager.getInstance().setAuthInfo(kefuInfo.getImUsername(), kefuInfo.getGroupId(), oldSkillsGroupId);
            KeFuClient.getInstance().transferToService(ApiEndpoints.IM_SDK_TYPE, oldKefuUserName,
                    oldSkillsGroupId);
        }
        // Reuses the stored session for this skill group so its existing fields survive. When none
        // exists, a new session is seeded with the SDK key, the group id and the group display
        // name.
        KeFuSession session = KeFuSessionStore.getInstance().findByGroupId(kefuInfo.getGroupId());
        if (session == null) {
            session = new KeFuSession();
            session.setSdkKey(KeFuClient.getInstance().getSdkKey());
            session.setSkillGroupId(kefuInfo.getGroupId());
            session.setSkillGroupName(kefuInfo.getSkillGroupDisplayName());
        }
        // These fields are overwritten on every call, whether the session was found or created.
        // Resetting the unread count to 0 and the time to now marks the conversation as just
        // opened.
        session.setImgUrl(kefuInfo.getAvatarUrl());
        session.setKeFuName(kefuInfo.getImUsername());
        session.setSkillGroupName(kefuInfo.getSkillGroupDisplayName());
        session.setBusinessLineUrl(kefuInfo.getBusinessLineUrl());
        session.setBusinessLineTag(kefuInfo.getBusinessLineTag());
        session.setBusinessLineName(kefuInfo.getBusinessLineName());
        session.setUnreadCount(0);
        session.setTime(System.currentTimeMillis());

        // Saves the session through KeFuManager with the same flag pair that thbSendImMsg uses,
        // then reports the location before answering success.
        KeFuManager.getInstance().updateSession(true, false, session);
        KeFuClient.getInstance().reportLocation();
        setCallBack(callback, CallBackCode.success);
    }

    /**
     * 关闭客服评价窗
     *
     * @param params   {}
     * @param callback "successCallback":{},
     *                 "errorMessage":"错误消息",
     *                 "errorCode":"错误码"
     */
    @JSBridgeMethod
    public void thbCloseKFCommentDialog(final String params,
                                        final JBCallback callback) {
        // A null activity means the web container is gone, and the page gets containerDead
        // instead.
        if (getFragmentActivity() != null) {
            // The notification flag is set before finish() so that it is already in place while
            // the comment page closes.
            KeFuManager.getInstance().setFromNotification(true);
            getFragmentActivity().finish();
            setCallBack(callback, CallBackCode.success);
        } else {
            setErrorCallBack(callback, CallBackCode.containerDead, "thbCloseKFCommentDialog", params);
        }
    }

    /**
     * 删除会话
     *
     * @param params   {}
     * @param callback "successCallback":{},
     *                 "errorMessage":"错误消息",
     *                 "errorCode":"错误码"
     */
    @JSBridgeMethod
    public void thbDeleteKeFuSessionBySkillGroupId(final String params,
                                                   final JBCallback callback) {
        // The whole body sits in one try. A null or malformed params string makes new JSONObject
        // throw, which is answered as unknown with the exception message.
        try {
            String skillGroupId = "";
            JSONObject jsonObject = new JSONObject(params);
            // isNull is true for absent keys as well as for JSON null, so both cases leave
            // skillGroupId empty and fall into the invalidParams answer below.
            if (!jsonObject.isNull("skillGroupId")) {
                skillGroupId = jsonObject.optString("skillGroupId");
            }
            if (TextUtils.isEmpty(skillGroupId)) {
                // This overload takes a numeric code plus a custom message, unlike the overload
                // used above that takes a CallBackCode directly.
                setErrorCallBack(callback, CallBackCode.invalidParams.getCode(), "参数:skillGroupId不能为空", "thbDeleteKeFuSessionBySkillGroupId", params);
                return;
            }
            KeFuSessionManager.getInstance().deleteSessionBySkillGroupId(skillGroupId);
            setCallBack(callback, CallBackCode.success);
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
            setErrorCallBack(callback, CallBackCode.unknown.getCode(), e.getMessage(), "thbDeleteKeFuSessionBySkillGroupId", params);
        }
    }

    /**
     * 获取会话列表
     *
     * @param params   {}
     * @param callback "successCallback":{},
     *                 "errorMessage":"错误消息",
     *                 "errorCode":"错误码"
     */
    @JSBridgeMethod
    public void thbGetKeFuSessionList(final String params,
                                      final JBCallback callback) {
        try {
            // The login check comes before any parsing. A logged-out user gets noLogin through
            // setCallBack, not through the error callback.
            if (UserUtil.getInstance().isNotLoggedIn()) {
                setCallBack(callback, CallBackCode.noLogin);
                return;
            }
            String userId = "";
            JSONObject jsonObject = new JSONObject(params);
            if (!jsonObject.isNull("userId")) {
                userId = jsonObject.optString("userId");
            }
            // When the page sends no userId, the id of the signed-in user is used; for example {}
            // fetches the current user's sessions.
            if (TextUtils.isEmpty(userId)) {
                userId = UserUtil.INSTANCE.getUserIdOrEmpty(getContext());
            }
            // The result arrives asynchronously. The callback is answered inside
            // SessionListCallback with the session list serialized to JSON, so the surrounding
            // catch covers only errors raised before fetchSessionList returns.
            KeFuSessionManager.getInstance().fetchSessionList(getContext(), userId, new SessionListCallback() {
                @Override
                public void setKeFuSessionList(List<KeFuSession> keFuSessionList) {
                    setCallBack(callback, JsonUtil.toJson(keFuSessionList));
                }
            });
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
            setErrorCallBack(callback, CallBackCode.unknown.getCode(), e.getMessage(), "thbGetKeFuSessionList", params);
        }
    }

    /**
     * 获取本地会话列表
     *
     * @param params   {}
     * @param callback "successCallback":{},
     *                 "errorMessage":"错误消息",
     *                 "errorCode":"错误码"
     */
    @JSBridgeMethod
    public void thbGetLocalKeFuSessionList(final String params,
                                           final JBCallback callback) {
        try {
            // Serializes the locally stored sessions directly, with no login check and no network
            // call.
            setCallBack(callback, JsonUtil.toJson(KeFuSessionManager.getInstance().getLocalSessionList()));
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
            setErrorCallBack(callback, CallBackCode.unknown.getCode(), e.getMessage(), "thbGetLocalKeFuSessionList", params);
        }
    }

    /**
     * 获取本地未读消息数总数
     *
     * @param params   {}
     * @param callback "successCallback":{},
     *                 "errorMessage":"错误消息",
     *                 "errorCode":"错误码"
     */
    @JSBridgeMethod
    public void thbGetLocalUnreadCountSum(final String params,
                                          final JBCallback callback) {
        try {
            // Passes the unread total to the page as it is returned.
            setCallBack(callback, KeFuSessionManager.getInstance().getLocalUnreadCountSum());
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
            setErrorCallBack(callback, CallBackCode.unknown.getCode(), e.getMessage(), "thbGetLocalUnreadCountSum", params);
        }
    }

    /**
     * H5调原生接口发送IM消息
     *
     * @param params   {}
     * @param callback "successCallback":{},
     *                 "errorMessage":"错误消息",
     *                 "errorCode":"错误码"
     */
    @JSBridgeMethod
    public void thbSendImMsg(final String params,
                             final JBCallback callback) {
        // Parses the whole params string as a KeFuMessage. A parse failure is reported and leaves
        // message null, which is answered below as invalidParams with a parse-error message.
        KeFuMessage message = null;
        KeFuMessage newMsg;
        try {
            message = JsonUtil.fromJson(params, KeFuMessage.class);
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
        }

        if (message == null) {
            setErrorCallBack(callback, CallBackCode.invalidParams.getCode(), "消息解析出错", "thbSendImMsg", params);
            return;
        }
        // A READ message is only a read receipt. It sends an ack for the given recipient and
        // message id and returns without sending content or touching any session.
        if (message.getType() == KeFuMessage.Type.READ) {
            TTClient.getInstance().chatManager().sendReadAck(message.getTo(), message.getMsgId());
            setCallBack(callback, CallBackCode.success);
            return;
        }
        if (!TextUtils.isEmpty(message.getLocalUrl()) && message.getLocalUrl().startsWith("file://")) {
            message.setLocalUrl(message.getLocalUrl().replaceFirst("file://", ""));
        }
        // Without an attached TT message, KeFuManager builds a new message from the fields;
        // otherwise the parsed message is sent as it is.
        if (message.getTtMessage() == null) {
            newMsg = KeFuManager.getInstance().buildTtMessage(message);
        } else {
            newMsg = message;
        }
        KeFuManager.getInstance().sendRawMessage(newMsg);
        // Derives a session entry from the sent message and saves it, so the session list reflects
        // the latest outgoing message.
        KeFuSession session = MessageConverter.toSession(newMsg);
        KeFuManager.getInstance().updateSession(true, false, session);
        setCallBack(callback, CallBackCode.success);
    }

    /**
     * H5调原生接口发送IM消息
     *
     * @param params   {}
     * @param callback "successCallback":{},
     *                 "errorMessage":"错误消息",
     *                 "errorCode":"错误码"
     */
    @JSBridgeMethod
    public void thbSendMsgForAssistant(final String params,
                                       final JBCallback callback) {
        // Same login gate as the session list methods; everything after it runs inside the try,
        // and exceptions are answered as unknown.
        try {
            if (UserUtil.getInstance().isNotLoggedIn()) {
                setCallBack(callback, CallBackCode.noLogin);
                return;
            }
            // When checkParams returns true for the required keys type and toChatUsername, the
            // method stops here without building a message.
            if (checkParams("thbSendMsgForAssistant", params, callback, "type", "toChatUsername")) {
                return;
            }
            // Parses the full params into MessageParamBean; its type selects which kind of message
            // is created below.
            MessageParamBean bean = JsonUtil.fromJson(params, MessageParamBean.class);
            KeFuMessage message = null;
            // 0: 文本, 1: 图片, 2: 命令
            switch (bean.getType()) {
                // Type 1 is an image message and needs a filePath. For example
                // {"type":1,"toChatUsername":"u","filePath":"/a.jpg"} builds an image message for
                // "u".
                case 1:
                    if (TextUtils.isEmpty(bean.getFilePath())) {
                        setErrorCallBack(callback, CallBackCode.invalidParams.getCode(), "参数:filePath不能为空", "thbSendMsgForAssistant", params);
                        return;
                    }
                    message = KeFuManager.getInstance().createImageMessage(bean.getToChatUsername(), bean.getFilePath(), false);
                    break;
                // Type 0 is a text message and needs non-empty content.
                case 0:
                    if (TextUtils.isEmpty(bean.getContent())) {
                        setErrorCallBack(callback, CallBackCode.invalidParams.getCode(), "参数:content不能为空", "thbSendMsgForAssistant", params);
                        return;
                    }
                    message = KeFuManager.getInstance().createTextMessage(bean.getToChatUsername(), bean.getContent());
                    break;
                // Type 2 is a command message and needs a non-null, non-empty action.
                case 2:
                    if (bean.getAction() == null || bean.getAction().isEmpty()) {
                        setErrorCallBack(callback, CallBackCode.invalidParams.getCode(), "参数:action不能为空", "thbSendMsgForAssistant", params);
                        return;
                    }
                    message = KeFuManager.getInstance().createCmdMessage(bean.getToChatUsername(), bean.getAction());
                    break;
            }
            // Any other type value matches no case, leaves message null, and is answered with
            // unknown through setCallBack.
            if (message != null) {
                // Each entry of the optional map becomes a message attribute, so a key here
                // replaces any attribute of the same name set earlier.
                if (bean.getMap() != null && !bean.getMap().isEmpty()) {
                    for (String key : bean.getMap().keySet()) {
                        message.setAttribute(key, bean.getMap().get(key));
                    }
                }
                // Device and client details are packed into one JSON string and attached under the
                // terminalInfo attribute on every assistant message.
                JSONObject json = new JSONObject();
                json.put("deviceId", DeviceIdentifier.getInstance().getDeviceId());
                json.put("appVersion", "7.80.5");
                json.put("sdkVersion", KeFuManager.getInstance().getSdkVersion());
                json.put("channel", "Android");
                json.put("appPlatform", "Android");
                json.put("orderChannel", "8手机");
                message.setAttribute("terminalInfo", json.toString());
                // addCommonAttributes returns the message that is actually sent; sendRawMessage
                // gets that result, not the local variable.
                KeFuMessage realMsg = KeFuManager.getInstance().addCommonAttributes(message);
                KeFuManager.getInstance().sendRawMessage(realMsg);
                setCallBack(callback, CallBackCode.success);
            } else {
                setCallBack(callback, CallBackCode.unknown);
            }
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
            setErrorCallBack(callback, CallBackCode.unknown.getCode(), e.getMessage(), "thbSendMsgForAssistant", params);
        }
    }

    /**
     * Marks every local session as read; an exception is answered as unknown with its message.
     */
    @JSBridgeMethod
    public void thbSetLocalKeFuSessionListAllRead(final String params,
                                                  final JBCallback callback) {
        try {
            KeFuSessionManager.getInstance().setAllSessionsRead();
            setCallBack(callback, CallBackCode.success);
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
            setErrorCallBack(callback, CallBackCode.unknown.getCode(), e.getMessage(), "thbSetLocalKeFuSessionListAllRead", params);
        }
    }

    /**
     * 打开在线客服对话界面
     *
     * @param params   {}
     * @param callback "successCallback":{},
     *                 "errorMessage":"错误消息",
     *                 "errorCode":"错误码"
     */
    @JSBridgeMethod
    public void thbOpenKFChat(final String params,
                              final JBCallback callback) {
        if (getWebView() != null) {
            getWebView().getUrl();
        }
        try {
            // Not logged in means noLogin is returned before any JSON parsing.
            if (UserUtil.getInstance().isNotLoggedIn()) {
                setCallBack(callback, CallBackCode.noLogin);
                return;
            }
            // Every optional field below defaults to "" or false. isNull also covers missing keys,
            // so absent and null values are treated alike.
            JSONObject jsonObject = new JSONObject(params);

            String sourceUrl = "";
            if (!jsonObject.isNull("sourceUrl")) {
                sourceUrl = jsonObject.optString("sourceUrl");
            }

            String sourceText = "";
            if (!jsonObject.isNull("sourceText")) {
                sourceText = jsonObject.optString("sourceText");
            }

            String businessSource = "";
            if (!jsonObject.isNull("businessSource")) {
                businessSource = jsonObject.optString("businessSource");
            }

            // The page key pageSource is stored as the page id.
            String pageId = "";
            if (!jsonObject.isNull("pageSource")) {
                pageId = jsonObject.optString("pageSource");
            }

            String pid = "";
            if (!jsonObject.isNull("pid")) {
                pid = jsonObject.optString("pid");
            }

            String vehicleId = "";
            if (!jsonObject.isNull("vehicleId")) {
                vehicleId = jsonObject.optString("vehicleId");
            }

            String orderId = "";
            if (!jsonObject.isNull("orderId")) {
                orderId = jsonObject.optString("orderId");
            }

            // The page key maintenance carries the maintenance id.
            String maintenanceId = "";
            if (!jsonObject.isNull("maintenance")) {
                maintenanceId = jsonObject.optString("maintenance");
            }

            String question = "";
            if (!jsonObject.isNull("question")) {
                question = jsonObject.optString("question");
            }

            String extendParam = "";
            if (!jsonObject.isNull("extendParam")) {
                extendParam = jsonObject.optString("extendParam");
            }

            String expressOrderId = "";
            if (jsonObject.has("expressOrderId") && !jsonObject.isNull("expressOrderId")) {
                expressOrderId = jsonObject.optString("expressOrderId");
            }

            String expressName = "";
            if (jsonObject.has("expressName") && !jsonObject.isNull("expressName")) {
                expressName = jsonObject.optString("expressName");
            }

            // goods takes priority and good is only a fallback. For example {"good":"{...}"} is
            // used only when goods is missing, null or empty.
            String goodsJson = "";
            if (!jsonObject.isNull("goods")) {
                goodsJson = jsonObject.optString("goods");
            }
            if (TextUtils.isEmpty(goodsJson) && !jsonObject.isNull("good")) {
                goodsJson = jsonObject.optString("good");
            }
            HistoryString historyString = null;
            if (!TextUtils.isEmpty(goodsJson)) {
                // A malformed goods string throws here and reaches the outer catch, which answers
                // unknown.
                historyString = (HistoryString) JsonUtil.fromJsonWithType(goodsJson, HistoryString.class);
            }

            String skillsGroupId = "";
            if (!jsonObject.isNull("skillsGroupId")) {
                skillsGroupId = jsonObject.optString("skillsGroupId");
            }

            boolean finishPage = false;
            if (!jsonObject.isNull("finishPage")) {
                finishPage = jsonObject.optBoolean("finishPage");
            }

            boolean isLazy = false;
            if (!jsonObject.isNull("lazyGetKeFu")) {
                isLazy = jsonObject.optBoolean("lazyGetKeFu");
            }
            String businessLineName = "";
            if (!jsonObject.isNull("businessLineName")) {
                businessLineName = jsonObject.optString("businessLineName");
            }
            // Chat can start only from a FragmentActivity context. Success is sent before the
            // helper starts the chat, so the page is answered without waiting for it.
            if (getContext() instanceof FragmentActivity) {
                setCallBack(callback, "客服调用成功");
                // Passes every parsed value, empty strings and false flags included, to the shared
                // KeFuHelper instance before starting.
                KeFuHelper helper = KeFuHelper.getInstance()
                        .setPageUrl(sourceUrl)
                        .setSourceText(sourceText)
                        .setBusinessSource(businessSource)
                        .setPageId(pageId)
                        .setPid(pid)
                        .setExpressName(expressName)
                        .setExpressOrderId(expressOrderId)
                        .setVehicleId(vehicleId)
                        .setOrderId(orderId)
                        .setMaintenanceId(maintenanceId)
                        .setExtendParam(extendParam)
                        .setNeedFinishContext(finishPage)
                        .setAutoSendMsg(question)
                        .setLazyGetKeFu(isLazy)
                        .setBusinessLineName(businessLineName);
                // Without a skill group, start() is used; with one, the chat is opened for that
                // specific group.
                if (TextUtils.isEmpty(skillsGroupId)) {
                    helper.start(getActivity(getContext()), historyString);
                } else {
                    helper.startWithSkillGroup(getActivity(getContext()), skillsGroupId, historyString);
                }
            } else {
                setErrorCallBack(callback, CallBackCode.containerDead, "thbOpenKFChat", params);
            }
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
            setErrorCallBack(callback, CallBackCode.unknown.getCode(), e.getMessage(), "thbOpenKFChat", params);
        }
    }

    /**
     * 进入用车助手im聊天
     */
    @JSBridgeMethod
    public void thbInitImForAssistant(final String params,
                                      final JBCallback callback) {
        // Only proceeds while the hosting activity exists; the allocation request and login below
        // also need it.
        if (getFragmentActivity() != null) {
            Map<String, Object> extMap = new HashMap<>();
            try {
                // extMap is optional. A parse failure is reported and leaves the empty map, so the
                // request still goes out.
                JSONObject jb = new JSONObject(params);
                if (jb.has("extMap") && !jb.isNull("extMap")) {
                    String extMapJson = jb.getString("extMap");
                    if (!TextUtils.isEmpty(extMapJson)) {
                        // An empty extMap string is skipped and the empty HashMap is kept.
                        extMap = (Map<String, Object>) JsonUtil.fromJsonWithType(extMapJson, new TypeToken<Map<String, Object>>() {
                        }.getType());
                    }
                }
            } catch (Exception e) {
                DTReportAPI.reportException(e, null);
            }
            // Requests the allocation rule. Its onNext result drives the IM login, and the page is
            // answered only from inside the observer callbacks.
            KeFuHelper.getInstance().fetchAllocationRuleWithParams(getFragmentActivity(), "YOUR_KEFU_APP_KEY", extMap, new Observer<Response<AllocationConfigNew>>() {
                @Override
                public void onError(Throwable throwable) {
                    // A failed request answers unknown with the throwable's message and does not
                    // check the activity.
                    setErrorCallBack(callback, CallBackCode.unknown.getCode(), throwable.getMessage(), "thbInitImForAssistant", params);
                }

                @Override
                public void onNext(Response<AllocationConfigNew> kefuInfoBeanResponse) {
                    // The response arrives later, so the activity is checked again; a destroyed or
                    // finishing activity gets containerDead.
                    if (getFragmentActivity() != null && !getFragmentActivity().isDestroyed() && !getFragmentActivity().isFinishing()) {
                        if (kefuInfoBeanResponse != null && kefuInfoBeanResponse.getData() != null) {
                            // Chat parameters come from the allocation data: skill group number,
                            // customer info and enter request id.
                            KeFuParams keFuParams = new KeFuParams();
                            keFuParams.setSkillsGroupId(kefuInfoBeanResponse.getData().getSkillGroupNo());
                            keFuParams.setCustomerInfo(kefuInfoBeanResponse.getData().getCustomerInfo());
                            keFuParams.setEnterReqId(kefuInfoBeanResponse.getData().getEnterReqId());
                            // The location provider answers on demand, with full location info
                            // built from the activity or with the current area code.
                            KeFuManager.getInstance().requestLocation(new LocationProvider() {
                                @Override
                                public void getAllLocationInfo(LocationResultCallback callback) {
                                    callback.onLocationInfo(KeFuHelper.getInstance().buildLocationInfo(getFragmentActivity()));
                                }

                                @Override
                                public void getLocation(LocationResultCallback callback) {
                                    callback.onLocationCode(LocationHelper.getAreaCode());
                                }
                            }).loginAndStartChat(getFragmentActivity(), "YOUR_KEFU_APP_KEY", keFuParams, new LoginCallback() {
                                @Override
                                public void onSuccess() {
                                    // Login completes asynchronously, so the activity is checked a
                                    // third time before it is bound to the chat client.
                                    if (getFragmentActivity() != null && !getFragmentActivity().isDestroyed() && !getFragmentActivity().isFinishing()) {
                                        TTClient.getInstance().setActivity(getFragmentActivity());
                                        // Stores the chat parameters on KeFuManager;
                                        // thbAllocationImForAssistant later reads the skill group
                                        // and enter request id from them.
                                        KeFuManager.getInstance().setChatParams(keFuParams);
                                        // The listener forwards incoming chat events to the React
                                        // Native context as named events, one event per message,
                                        // each carrying the message as JSON.
                                        KeFuManager.getInstance().addListener(new KeFuMessageListener() {
                                            @Override
                                            public void onTipMessageReceived(List<KeFuMessage> tipMessageList) {
                                                // Null or empty lists send nothing, and null entries
                                                // inside a list are skipped.
                                                if (tipMessageList != null && !tipMessageList.isEmpty()) {
                                                    for (KeFuMessage kf : tipMessageList) {
                                                        if (kf == null) continue;
                                                        RNEventEmitterUtil.sendEvent(RNEnvMonitor.getInstance().getReactContext(), "onTipMessageReceived", JsonUtil.toJson(kf));
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onCmdMessageReceived(List<KeFuMessage> messageList) {
                                                // Command messages are forwarded one by one under
                                                // onCmdMessageReceived, skipping null entries.
                                                if (messageList != null && !messageList.isEmpty()) {
                                                    for (KeFuMessage kf : messageList) {
                                                        if (kf == null) continue;
                                                        RNEventEmitterUtil.sendEvent(RNEnvMonitor.getInstance().getReactContext(), "onCmdMessageReceived", JsonUtil.toJson(kf));
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onMessageReceived(List<KeFuMessage> messageList) {
                                                // Ordinary messages are forwarded one by one under
                                                // onMessageReceived, skipping null entries.
                                                if (messageList != null && !messageList.isEmpty()) {
                                                    for (KeFuMessage kf : messageList) {
                                                        if (kf == null) continue;
                                                        RNEventEmitterUtil.sendEvent(RNEnvMonitor.getInstance().getReactContext(), "onMessageReceived", JsonUtil.toJson(kf));
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onMessageChanged(KeFuMessage keFuMessage, Object object) {
                                                // Only the changed message is forwarded; the second
                                                // argument is not passed on.
                                                if (keFuMessage == null) return;
                                                RNEventEmitterUtil.sendEvent(RNEnvMonitor.getInstance().getReactContext(), "onMessageChanged", JsonUtil.toJson(keFuMessage));
                                            }

                                            @Override
                                            public void onMessageRecall(TTMessage ttMessage) {
                                                // A recall is forwarded only when the message, its
                                                // body and a non-empty message id are all present.
                                                if (ttMessage == null) return;
                                                if (ttMessage.getMsgBody() == null) return;
                                                if (TextUtils.isEmpty(ttMessage.getMsgBody().getMsgId())) return;
                                                RNEventEmitterUtil.sendEvent(RNEnvMonitor.getInstance().getReactContext(), "onMessageRecall", JsonUtil.toJson(ttMessage));
                                            }
                                        });
                                        // Success is answered only after the listener is
                                        // registered.
                                        setCallBack(callback, CallBackCode.success);
                                    } else {
                                        setErrorCallBack(callback, CallBackCode.containerDead, "thbInitImForAssistant", params);
                                    }
                                }

                                @Override
                                public void onFailure() {
                                    // A login failure answers unknown while the activity is alive,
                                    // and containerDead once it is gone.
                                    if (getFragmentActivity() != null && !getFragmentActivity().isDestroyed() && !getFragmentActivity().isFinishing()) {
                                        setErrorCallBack(callback, CallBackCode.unknown.getCode(), "IM初始化接口失败", "thbInitImForAssistant", params);
                                    } else {
                                        setErrorCallBack(callback, CallBackCode.containerDead, "thbInitImForAssistant", params);
                                    }
                                }
                            });
                        } else {
                            // A response with no data ends the flow with an error, and no login is
                            // attempted.
                            setErrorCallBack(callback, CallBackCode.unknown.getCode(), "接口返回为空", "thbInitImForAssistant", params);
                        }
                    } else {
                        // A dead container at response time is answered with containerDead's code
                        // and message.
                        setErrorCallBack(callback, CallBackCode.containerDead.getCode(), CallBackCode.containerDead.getMsg(), "thbInitImForAssistant", params);
                    }
                }

                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onComplete() {

                }
            });
        } else {
            // No activity at call time answers containerDead without making the allocation
            // request.
            setErrorCallBack(callback, CallBackCode.containerDead, "thbInitImForAssistant", params);
        }
    }

    /**
     * 获取用车助手IM分配数据
     */
    @JSBridgeMethod
    public void thbAllocationImForAssistant(final String params,
                                            final JBCallback callback) {
        // Both inputs are optional: needNewSession defaults to false and extMap to an empty map.
        boolean needNewSession = false;
        Map<String, Object> extMap = new HashMap<>();
        // Parse errors are reported and the defaults are kept. extMap can still end up null if the
        // parser returns null, which the check below allows for.
        try {
            JSONObject jb = new JSONObject(params);
            if (jb.has("needNewSession") && !jb.isNull("needNewSession")) {
                needNewSession = jb.optBoolean("needNewSession");
            }
            if (jb.has("extMap") && !jb.isNull("extMap")) {
                String extMapJson = jb.getString("extMap");
                extMap = (Map<String, Object>) JsonUtil.fromJsonWithType(extMapJson, new TypeToken<Map<String, Object>>() {
                }.getType());
            }
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
        }
        if (getFragmentActivity() != null) {
            KeFuParams params1 = new KeFuParams();
            params1.setUserId(UserUtil.getInstance().getUserIdOrEmpty(getFragmentActivity()));
            // Page metadata is fixed for the assistant entry point, whatever page calls it.
            params1.setPageId("Page-CarAssistant");
            params1.setSourceText("用车助手");
            params1.setSourceUrl("/carAssistant");
            if (extMap != null && !extMap.isEmpty()) {
                params1.setExtMap(extMap);
            }
            params1.setNeedNewSession(needNewSession);
            // Reuses the skill group and enter request id stored by thbInitImForAssistant. Before
            // that has run, getChatParams is null and both are sent as "".
            params1.setSkillsGroupId(KeFuManager.getInstance().getChatParams() != null ? KeFuManager.getInstance().getChatParams().getSkillsGroupId() : "");
            params1.setEnterReqId(KeFuManager.getInstance().getChatParams() != null ? KeFuManager.getInstance().getChatParams().getEnterReqId() : "");
            // Requests an agent allocation with the current session token. The page receives the
            // raw response bean on success.
            KeFuClient.getInstance().requestKeFuSessionWithOptions(params1, KeFuManager.getInstance().getSessionToken(), false, new ApiCallback<ApiResponseBean<KeFuInfo>>() {
                @Override
                public void onSuccess(ApiResponseBean<KeFuInfo> info) {
                    if (getFragmentActivity() != null && !getFragmentActivity().isDestroyed() && !getFragmentActivity().isFinishing()) {
                        // The whole ApiResponseBean is passed to the page, not only its KeFuInfo
                        // data.
                        setCallBack(callback, info);
                    } else {
                        setErrorCallBack(callback, CallBackCode.containerDead, "thbAllocationImForAssistant", params);
                    }
                }

                @Override
                public void onFailure(Exception e) {
                    // Failure answers unknown through setCallBack, without checking the activity
                    // and without the exception message.
                    setCallBack(callback, CallBackCode.unknown);
                }
            });
        } else {
            setErrorCallBack(callback, CallBackCode.containerDead, "thbAllocationImForAssistant", params);
        }
    }

    /**
     * 语音识别：申请录音权限后开始录音识别。
     */
    @JSBridgeMethod
    public void thbAudioRecognize(final String params, final JBCallback callback) {
        // Resolves the host activity first; the permission request needs it.
        FragmentActivity activity = getFragmentActivity();
        if (activity == null) {
            setErrorCallBack(callback, CallBackCode.containerDead, FUNC_AUDIO_RECOGNIZE, params);
            return;
        }
        // Only one recognition may run at a time; the page must call thbStopAudioRecognize before
        // starting another.
        if (KeFuAudioRecognizeSession.isActive()) {
            setErrorCallBack(callback, CallBackCode.unknown.getCode(),
                    "已有进行中的语音识别，请先调用 thbStopAudioRecognize", FUNC_AUDIO_RECOGNIZE, params);
            return;
        }
        // Refuses to start when the speech configuration check fails, before any session state is
        // created.
        if (!isTencentSpeechConfigReady()) {
            setErrorCallBack(callback, CallBackCode.unknown.getCode(),
                    "腾讯一句话识别配置未初始化", FUNC_AUDIO_RECOGNIZE, params);
            return;
        }

        // The session is opened before the permission request so that later failures end it
        // through abortWithError and answer the stored callback.
        KeFuAudioRecognizeSession.begin(this, callback, params);

        ensureRecordAudioPermission(activity, new PermissionCallback() {
            @Override
            public void onResult(boolean granted, String message) {
                // Denial ends the session with the listener's message, or with a default message
                // when none was given.
                if (!granted) {
                    KeFuAudioRecognizeSession.abortWithError(
                            CallBackCode.unknown.getCode(),
                            TextUtils.isEmpty(message) ? "录音权限未授予" : message);
                    return;
                }
                // The permission result can arrive later, so the activity is fetched again instead
                // of reusing the one captured above.
                FragmentActivity currentActivity = getFragmentActivity();
                if (currentActivity == null) {
                    KeFuAudioRecognizeSession.abortWithError(
                            CallBackCode.containerDead.getCode(),
                            CallBackCode.containerDead.getMsg());
                    return;
                }
                // Recording starts only after permission is confirmed and the activity is still
                // present.
                KeFuAudioRecognizeSession.startRecording(currentActivity);
            }
        });
    }

    /**
     * 语音识别：停止进行中的识别。
     */
    @JSBridgeMethod
    public void thbStopAudioRecognize(final String params, final JBCallback callback) {
        // Asks the active session to stop and answers success as soon as requestStop returns; the
        // recognition result is delivered through the callback given to thbAudioRecognize.
        try {
            KeFuAudioRecognizeSession.requestStop();
            setCallBack(callback, CallBackCode.success);
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            setErrorCallBack(callback, CallBackCode.unknown.getCode(),
                    e.getMessage(), FUNC_STOP_AUDIO_RECOGNIZE, params);
        }
    }

    /**
     * 客服拍照，返回图片路径
     *
     * @param params   {}
     * @param callback "successCallback":{},
     *                 "errorMessage":"错误消息",
     *                 "errorCode":"错误码"
     */
    @SuppressLint("CheckResult")
    @JSBridgeMethod
    public void thbTakeOrPickImage(final String params,
                                   final JBCallback callback) {
        // A null activity answers containerDead without launching anything.
        if (getFragmentActivity() != null) {
            try {
                Intent intent = new Intent(getFragmentActivity(), CameraActivityForCarAssistant.class);
                // Launches the camera screen and receives its result through the Consumer. Only
                // the success path is subscribed, so an error emitted by the result stream is not
                // routed to the page.
                new ActivityResultRouter.ResultBuilder<>(getFragmentActivity()).launchWith(intent, null).subscribe(new Consumer<ActivityResultInfo>() {
                    @Override
                    public void accept(ActivityResultInfo activityResultInfo) throws Exception {
                        // The path comes from the photo_path extra. With no result or no intent,
                        // "" is returned, so the page receives an empty string rather than an
                        // error.
                        String path = (activityResultInfo != null && activityResultInfo.getIntent() != null) ? activityResultInfo.getIntent().getStringExtra("photo_path") : "";
                        setCallBack(callback, path);
                    }
                });
            } catch (Exception e) {
                DTReportAPI.reportException(e, null);
                setErrorCallBack(callback, CallBackCode.unknown.getCode(), e.getMessage(), "thbTakeOrPickImage", params);
            }
        } else {
            setErrorCallBack(callback, CallBackCode.containerDead, "thbTakeOrPickImage", params);
        }
    }

    /**
     * Callback for the permission flow. errorMessage is null when granted, and carries a message
     * when denied or when the request throws.
     */
    public interface PermissionCallback {
        void onResult(boolean granted, String errorMessage);
    }

    /**
     * Resolves the web context to a FragmentActivity; every caller treats null as containerDead.
     */
    private FragmentActivity getFragmentActivity() {
        return WebModuleHelper.getInstance().getWebContext(getContext());
    }

    /**
     * Returns true only when all three speech-service configuration strings are non-empty;
     * thbAudioRecognize uses it as its gate.
     */
    private boolean isTencentSpeechConfigReady() {
        return !TextUtils.isEmpty("YOUR_TENCENT_APP_ID")
                && !TextUtils.isEmpty("YOUR_TENCENT_SECRET_ID")
                && !TextUtils.isEmpty("YOUR_TENCENT_SECRET_KEY");
    }

    /**
     * An already granted permission answers at once without touching fragments. Otherwise a
     * UI-less fragment performs the request and relays the outcome.
     */
    private void ensureRecordAudioPermission(@NonNull FragmentActivity activity,
                                             @NonNull final PermissionCallback callback) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED) {
            callback.onResult(true, null);
            return;
        }
        try {
            FragmentManager fm = activity.getSupportFragmentManager();
            Fragment existing = fm.findFragmentByTag(AUDIO_RECOGNIZE_PERMISSION_TAG);
            KeFuAudioRecognizePermissionFragment permissionFragment;
            // Reuses a fragment already attached under the tag, so repeated calls don't add
            // duplicates.
            if (existing instanceof KeFuAudioRecognizePermissionFragment) {
                permissionFragment = (KeFuAudioRecognizePermissionFragment) existing;
            } else {
                permissionFragment = new KeFuAudioRecognizePermissionFragment();
                // commitNowAllowingStateLoss attaches the fragment synchronously so that the
                // request below can be made immediately, even after the activity has saved its
                // state.
                fm.beginTransaction()
                        .add(permissionFragment, AUDIO_RECOGNIZE_PERMISSION_TAG)
                        .commitNowAllowingStateLoss();
            }
            // Maps the fragment's granted and denied outcomes onto PermissionCallback, with a
            // fixed message for denial.
            permissionFragment.requestRecordAudioPermission(
                    new KeFuAudioRecognizePermissionFragment.PermissionResultListener() {
                        @Override
                        public void onGranted() {
                            callback.onResult(true, null);
                        }

                        @Override
                        public void onDenied() {
                            callback.onResult(false, "用户拒绝了录音权限");
                        }
                    });
        } catch (Exception e) {
            // Any failure while attaching or requesting is reported and answered as not granted,
            // with the exception text appended to a fixed prefix.
            DTReportAPI.reportException(e, null);
            callback.onResult(false, ExceptionMessageAppender.appendExceptionMessage(e, new StringBuilder().append("申请录音权限异常: ")));
        }
    }

    /**
     * 将录音文件复制到本 Module 专属缓存目录。
     */
    public static void persistAudioToCacheStatic(@NonNull android.content.Context context,
                                                 @NonNull String sourcePath) {
        // Public static entry to the private copier. It returns nothing, and every failure is
        // silent or only reported.
        persistAudioToCache(context, sourcePath);
    }

    /**
     * Copies the recording into the module's cache folder under a timestamped name. It quietly
     * returns if the source is not a regular file, there is no cache dir, or the folder can't be
     * created.
     */
    private static void persistAudioToCache(@NonNull android.content.Context context,
                                            @NonNull String sourcePath) {
        File sourceFile = new File(sourcePath);
        if (!sourceFile.exists() || !sourceFile.isFile()) {
            return;
        }
        File cacheDir = context.getCacheDir();
        if (cacheDir == null) {
            return;
        }
        File audioRecognizeDir = new File(cacheDir, AUDIO_CACHE_DIR_NAME);
        // mkdirs runs only when the folder is missing; if creation fails, the copy is skipped.
        if (!audioRecognizeDir.exists() && !audioRecognizeDir.mkdirs()) {
            return;
        }
        // Keeps the source extension in the new name; for example "rec.mp3" is copied to
        // "kefu_audio_<current millis>.mp3".
        String extension = getFileExtension(sourceFile.getName());
        String targetFileName = new StringBuilder("kefu_audio_")
                .append(System.currentTimeMillis())
                .append(extension)
                .toString();
        File targetFile = new File(audioRecognizeDir, targetFileName);
        try {
            // Skips the copy when the target resolves to the source file itself. If canonical
            // paths can't be resolved, the copy is still attempted.
            if (targetFile.getCanonicalPath().equals(sourceFile.getCanonicalPath())) {
                return;
            }
        } catch (IOException ignored) {
            // 无法判断时仍尝试复制
        }
        copyFile(sourceFile, targetFile);
    }

    /**
     * Returns the extension including its dot, falling back to ".wav". For example "a.m4a" gives
     * ".m4a", "x.tar.gz" gives ".gz", and "a", "a." or "" give ".wav".
     */
    private static String getFileExtension(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return ".wav";
        }
        int dotIndex = fileName.lastIndexOf('.');
        if (dotIndex < 0 || dotIndex == fileName.length() - 1) {
            return ".wav";
        }
        return fileName.substring(dotIndex);
    }

    /**
     * Streams the file in 8 KiB chunks until read returns -1. IO errors are reported, not thrown,
     * so callers never see a failed copy.
     */
    private static void copyFile(File sourceFile, File targetFile) {
        FileInputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            inputStream = new FileInputStream(sourceFile);
            outputStream = new FileOutputStream(targetFile);
            byte[] buffer = new byte[8 * 1024];
            int length;
            while ((length = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, length);
            }
            outputStream.flush();
        } catch (IOException e) {
            DTReportAPI.reportException(e, null);
        } finally {
            // Both streams are closed even if opening the second one failed, and a close error is
            // ignored.
            closeQuietly(inputStream);
            closeQuietly(outputStream);
        }
    }

    /**
     * Closes a stream, tolerating null for a stream that was never opened and ignoring any
     * IOException from close.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
