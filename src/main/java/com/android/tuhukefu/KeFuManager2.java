/*
 * Wraps the TTClient chat SDK as a process-wide singleton for the customer service chat. It builds
 * text, image, video, audio and command messages, stamps some of them with platform and
 * skill-group attributes, and sends them through the SDK's chat manager. login2 logs in, records
 * the logged-in state and user name, then registers an SDK message listener and a socket
 * connection listener; logout2 removes the message listener and logs out. Incoming SDK events are
 * converted to KeFuMessage lists and passed to whichever message, tip and connection callbacks the
 * UI has set, and received messages also update stored sessions. The loggedIn flag decides whether
 * openChatActivity shows the chat screen or the login screen.
 */
package com.android.tuhukefu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.android.tuhukefu.bean.KeFuInfo;
import com.android.tuhukefu.bean.KeFuMessage;
import com.android.tuhukefu.bean.KeFuParams;
import com.android.tuhukefu.bean.KeFuSession;
import com.android.tuhukefu.ui.TuHuKeFuActivity;
import com.android.tuhukefu.ui.TuHuKeFuLoginActivity;
import com.dortemex.android.lib.lanmevo.chat.model.TTMessage;
import com.dortemex.android.lib.lanmevo.mesage.TTMsgStatusEnum;
import com.dortemex.android.lib.lanmevo.mesage.TTSessionTypeEnum;
import com.dortemex.android.lib.lanmevo.sdk.TTClient;

import app.chat.socket.ChatSocketClient;
import app.kefu.KeFuCacheManager;
import app.util2.GsonUtils2;
import app.util2.KeFuUtils;
import app.util2.MessageConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import notice.NoticeCallback;

import kefu.storage.KeFuSessionStore;

import listeners.LoginCallback;

import listener.KeFuMessageListener;
import kefu.KeFuMessageCallback;
import callbacks.TipCallback;

import message.TTMessageFactory;

import org.json.JSONObject;

import lanmevo.ConnectionListener;
import lanmevo.ScreenBroadcaster;
import lanmevo.LanmeVoLoginCallback;

public class KeFuManager2 {
    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    public static volatile KeFuManager2 instance;
    /**
     * Last key given to setSdkKey2, which also passes it to TTClient; getSdkKey returns it on
     * every host but the test host.
     */
    public String sdkKey = "";
    /**
     * User name stored when login2 succeeds; getCurrentUser2 falls back to it when TTClient
     * reports no current user.
     */
    public String cachedUserName = "";
    /**
     * Set true when login2 succeeds and false by logout2; it picks the screen in openChatActivity
     * and gates the SDK logout.
     */
    public boolean loggedIn;
    /**
     * UI listener for converted incoming messages; while it is null, updateSessionNotification
     * counts each received message as unread instead.
     */
    public KeFuMessageListener messageCallback;
    public KeFuMessageCallback connectionCallback;
    public TipCallback tipCallback;
    /**
     * Built on the first registerListenersInternal call and reused; logout2 unregisters and nulls
     * it, so the next login builds a fresh one.
     */
    public ScreenBroadcaster chatListener;
    /**
     * Built once and kept across logouts; it reports every disconnect to the tip and connection
     * callbacks.
     */
    public ConnectionListener connectionListener;
    /**
     * Target of the notify methods below; logout2 sets it to null.
     */
    public NoticeCallback notifyListener;

    /**
     * Checks once without the lock and again inside it, so concurrent first calls still create a
     * single instance.
     */
    public static KeFuManager2 getInstance() {
        if (instance == null) {
            synchronized (KeFuManager2.class) {
                if (instance == null) {
                    instance = new KeFuManager2();
                }
            }
        }
        return instance;
    }

    public void setTipCallback(TipCallback tipCallback) {
        this.tipCallback = tipCallback;
    }

    public void setConnectionCallback(KeFuMessageCallback connectionCallback) {
        this.connectionCallback = connectionCallback;
    }

    public void clearTipCallback() {
        if (tipCallback != null) {
            tipCallback = null;
        }
    }

    public void clearMessageCallback() {
        if (messageCallback != null) {
            messageCallback = null;
        }
    }

    /**
     * A null message, or one with no underlying TTMessage, is dropped without sending. Each
     * non-null ext entry is copied into a string attribute, and the whole map is then stored as
     * JSON text; for example ext {"a": 1, "b": null} sets attribute a to "1" and skips b. A null
     * or empty ext sends the message unchanged.
     */
    public void sendKeFuMessage(KeFuMessage message) {
        if (message == null) {
            return;
        }
        TTMessage ttMessage = message.getTtMessage();
        if (ttMessage == null) {
            return;
        }
        Map<String, Object> extMaps = message.getExt();
        if (extMaps != null && !extMaps.isEmpty()) {
            Set<String> keyS = extMaps.keySet();
            for (String keyStr : keyS) {
                if (extMaps.get(keyStr) == null) {
                    continue;
                }
                ttMessage.setAttribute(keyStr, extMaps.get(keyStr).toString());
            }
            ttMessage.setExt(new JSONObject(message.getExt()).toString());
        }
        sendTTMessage(ttMessage);
    }

    /**
     * Shared send path for every send helper in this class; a null message is ignored.
     */
    public final void sendTTMessage(TTMessage lanmeVoMessage) {
        if (lanmeVoMessage == null) {
            return;
        }
        TTClient.getInstance().chatManager().sendMessage(lanmeVoMessage);
    }

    /**
     * Sends a command message whose body is the JSON {"appState":"startChatSessionDone"}, with
     * common attributes added; because msgId and clientId are empty, createExtMessage keeps the
     * factory's ids.
     */
    public void sendStartChatSession(String to) {
        com.alibaba.fastjson.JSONObject extObj = new com.alibaba.fastjson.JSONObject();
        extObj.put("appState", "startChatSessionDone");
        TTMessage lanmeVoMessage = createExtMessage("", "", to, extObj.toJSONString(), null);
        attachCommonAttributes(lanmeVoMessage);
        sendTTMessage(lanmeVoMessage);
    }

    /**
     * Same path as sendStartChatSession, with a toChangeGroupFinish cmd JSON that also carries the
     * group id and the queue count.
     */
    public void sendChangeGroupFinish(String to, String groupId, String queueCount) {
        com.alibaba.fastjson.JSONObject extObj = new com.alibaba.fastjson.JSONObject();
        extObj.put("cmd", "toChangeGroupFinish");
        extObj.put("groupId", groupId);
        extObj.put("", queueCount);
        TTMessage lanmeVoMessage = createExtMessage("", "", to, extObj.toJSONString(), null);
        attachCommonAttributes(lanmeVoMessage);
        sendTTMessage(lanmeVoMessage);
    }

    /**
     * 设置sdk key
     *
     * @param key key
     */
    public void setSdkKey2(String key) {
        // Keeps the key for getSdkKey and also pushes it into TTClient at once.
        sdkKey = key;
        TTClient.getInstance().setSdkKey(sdkKey);
    }

    /**
     * Adds platform, app version and SDK version attributes, plus the skill group id and display
     * name when KeFuCacheManager holds a current info. It changes the given message in place and
     * returns it for chaining.
     */
    public final TTMessage attachCommonAttributes(TTMessage lanmeVoMessage) {
        lanmeVoMessage.setAttribute("platform", "Android");
        lanmeVoMessage.setAttribute("app_version", KeFuClient.getInstance().getAppVersionName());
        lanmeVoMessage.setAttribute("sdk_version", "3.2.1.2");
        KeFuInfo keFuInfo = KeFuCacheManager.getInstance().getCurrentInfo();
        if (keFuInfo != null) {
            lanmeVoMessage.setAttribute("skillGroupId", keFuInfo.getGroupId());
            lanmeVoMessage.setAttribute("skillGroupDisplayName", keFuInfo.getSkillGroupDisplayName());
        }
        return lanmeVoMessage;
    }

    public void setLoggedIn(boolean status) {
        loggedIn = status;
    }

    /**
     * 打开聊天页面
     *
     * @param context      context
     * @param chatOpenInfo chatOpenInfo
     * @param keFuInfo     KeFuInfo
     */
    public void openChatActivity(Context context, KeFuParams chatOpenInfo, KeFuInfo keFuInfo) {
        Intent intent = new Intent();
        // NEW_TASK lets this start an activity from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("params", chatOpenInfo);
        // A logged-in user goes straight to the chat screen, which also gets the KeFuInfo;
        // otherwise the login screen gets the params alone.
        if (loggedIn) {
            intent.putExtra("", keFuInfo);
            intent.setClass(context, TuHuKeFuActivity.class);
        } else {
            intent.setClass(context, TuHuKeFuLoginActivity.class);
        }
        context.startActivity(intent);
        // When called from an activity, that activity is finished unless it is already finishing,
        // so going back does not return to it.
        if (context instanceof Activity) {
            if (!((Activity) context).isFinishing()) {
                ((Activity) context).finish();
            }
        }
    }

    public void markMessageRead(String to, TTMessage message) {
        // Only unread messages are reported to the SDK; the local status then becomes read, so a
        // second call for the same message does nothing.
        if (message != null && message.getStatus() == TTMsgStatusEnum.unread) {
            TTClient.getInstance().chatManager().markMessageRead(to, message.getMsgId());
            message.setStatus(TTMsgStatusEnum.read);
        }
    }

    public void setMessageCallback(KeFuMessageListener messageCallback) {
        this.messageCallback = messageCallback;
    }

    /**
     * 删除会话
     *
     * @param conversationId
     */
    public void deleteSession(String conversationId) {
        TTClient.getInstance().chatManager().deleteConversation(conversationId);
    }

    /**
     * get sdkKey
     *
     * @return sdkKey
     */
    public String getSdkKey() {
        // The test host always gets a fixed key, whatever setSdkKey2 stored; every other host gets
        // the stored key.
        if (KeFuClient.getInstance().getHost() == KeFuClient.HOST.TEST) {
            return "12345";
        } else {
            return sdkKey;
        }
    }

    public TipCallback getTipCallback() {
        return tipCallback;
    }

    /**
     * 获取当前登录的用户信息
     *
     * @return 登录用户信息
     */
    public String getCurrentUser2() {
        // Prefers TTClient's current user and falls back to the cached login name when the SDK
        // returns null or an empty string.
        return TextUtils.isEmpty(TTClient.getInstance().getCurrentUser()) ? cachedUserName : TTClient.getInstance().getCurrentUser();
    }

    /**
     * Builds an image message to a user session from a file path; the given msgId and clientId
     * replace the factory's ids only when non-empty.
     */
    public TTMessage createMessageByType(String msgId, String clientId, String to, String path) {
        TTMessage lanmeVoMessage = TTMessageFactory.createImageMessage(to, TTSessionTypeEnum.USERS, path);
        if (!TextUtils.isEmpty(msgId)) {
            lanmeVoMessage.setMsgId(msgId);
        }
        if (!TextUtils.isEmpty(clientId)) {
            lanmeVoMessage.setClientMsgId(clientId);
        }
        return lanmeVoMessage;
    }

    public final KeFuMessageListener getMessageCallback() {
        return messageCallback;
    }

    public KeFuMessageCallback getConnectionCallback() {
        return connectionCallback;
    }

    public TTMessage createMessageIfContent(String msgId, String clientId, String to, String content) {
        // Returns null for empty or null content, so callers must check the result before using
        // it.
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        TTMessage lanmeVoMessage = TTMessageFactory.createTextMessage(to, TTSessionTypeEnum.USERS, content);
        if (!TextUtils.isEmpty(msgId)) {
            lanmeVoMessage.setMsgId(msgId);
        }
        if (!TextUtils.isEmpty(clientId)) {
            lanmeVoMessage.setClientMsgId(clientId);
        }
        return lanmeVoMessage;
    }

    public TTMessage createMessageWithDuration(String msgId, String clientId, String to, String path, int duration) {
        // Video variant with a duration; same id rules as createMessageByType.
        TTMessage lanmeVoMessage = TTMessageFactory.createVideoMessage(to, TTSessionTypeEnum.USERS, path, duration);
        if (!TextUtils.isEmpty(msgId)) {
            lanmeVoMessage.setMsgId(msgId);
        }
        if (!TextUtils.isEmpty(clientId)) {
            lanmeVoMessage.setClientMsgId(clientId);
        }
        return lanmeVoMessage;
    }

    public TTMessage createMessageWithLength(String msgId, String clientId, String to, String path, int length) {
        // Audio variant with a length; same id rules as createMessageByType.
        TTMessage lanmeVoMessage = TTMessageFactory.createAudioMessage(to, TTSessionTypeEnum.USERS, path, length);
        if (!TextUtils.isEmpty(msgId)) {
            lanmeVoMessage.setMsgId(msgId);
        }
        if (!TextUtils.isEmpty(clientId)) {
            lanmeVoMessage.setClientMsgId(clientId);
        }
        return lanmeVoMessage;
    }

    /**
     * createExtMessage
     *
     * @param msgId       msgId
     * @param clientId    clientId
     * @param to          to
     * @param cmd         cmd
     * @param extraValues extraValues
     */
    public TTMessage createExtMessage(String msgId, String clientId, String to, String cmd, Map<String, Object> extraValues) {
        // The cmd string becomes the command body. A non-empty extra map is stored both as Gson
        // JSON text and as the map itself, while a null or empty map leaves ext unset here.
        TTMessage lanmeVoMessage = TTMessageFactory.createCmdMessage(to, TTSessionTypeEnum.USERS, cmd);
        if (extraValues != null && !extraValues.isEmpty()) {
            lanmeVoMessage.setExt(GsonUtils2.toJson(extraValues));
            lanmeVoMessage.setExtMap(extraValues);
        }
        if (!TextUtils.isEmpty(msgId)) {
            lanmeVoMessage.setMsgId(msgId);
        }
        if (!TextUtils.isEmpty(clientId)) {
            lanmeVoMessage.setClientMsgId(clientId);
        }
        return lanmeVoMessage;
    }

    /**
     * Each listener object is created only while its field is null, so later logins reuse them;
     * the message listener is added to the SDK on every call.
     */
    public final void registerListenersInternal() {
        if (chatListener == null) {
            chatListener = new ScreenBroadcaster() {

                @Override
                public void onCmdMessageReceived(TTMessage message) {
                    message.getMsgId();
                    // Command messages are forwarded only when a message callback is set; the
                    // single message is wrapped in a list because the converter and the callback
                    // take lists.
                    if (getMessageCallback() != null) {
                        List<TTMessage> cmdMessageList = new ArrayList<>();
                        cmdMessageList.add(message);
                        List<KeFuMessage> keFuMessages = MessageConverter.convertMessages(cmdMessageList);
                        getMessageCallback().onCmdMessageReceived(keFuMessages);
                    }
                }

                @Override
                public void onMessageDelivered(TTMessage message) {
                    message.getMsgId();
                }

                @Override
                public void onMessageReceived(TTMessage message) {
                    message.getMsgId();
                    List<TTMessage> messages = new ArrayList<>();
                    messages.add(message);
                    List<KeFuMessage> keFuMessages = MessageConverter.convertMessages(messages);
                    // Conversion may give null or an empty list, in which case nothing is
                    // forwarded and no session is touched.
                    if (keFuMessages == null || keFuMessages.isEmpty()) {
                        return;
                    }
                    if (getMessageCallback() != null) {
                        getMessageCallback().onMessageReceived(keFuMessages);
                    }
                    // Each converted message updates its session even with no message callback
                    // set, which is how unread counts grow while nothing listens.
                    for (KeFuMessage keFuMessage : keFuMessages) {
                        KeFuSession keFuSession = MessageConverter.toSession(keFuMessage);
                        if (keFuSession == null) {
                            continue;
                        }
                        // A popup is asked for only on received messages whose showPopup attribute
                        // is true; messages this side sent never ask for one.
                        boolean showPopup = KeFuUtils.getBooleanAttribute(keFuMessage, "showPopup") && keFuMessage.getDirect() == KeFuMessage.Direct.RECEIVE;
                        updateSessionNotification(true, showPopup, keFuSession);
                    }
                }

                @Override
                public void onMessageChanged(TTMessage msg, Object o) {
                    msg.getMsgId();
                    // The changed message and the SDK's extra object are passed to the callback
                    // together, without any list wrapping.
                    KeFuMessage message = MessageConverter.convertMessage(msg, false);
                    if (getMessageCallback() != null) {
                        getMessageCallback().onMessageChanged(message, o);
                    }
                }

                @Override
                public void onTipMessageReceived(TTMessage message) {
                    if (getMessageCallback() != null) {
                        List<TTMessage> tipMessageList = new ArrayList<>();
                        tipMessageList.add(message);
                        List<KeFuMessage> keFuMessages = MessageConverter.convertMessages(tipMessageList);
                        getMessageCallback().onTipMessageReceived(keFuMessages);
                    }
                }

                @Override
                public void onMessageRead(TTMessage message) {
                    message.getMsgId();
                }

                @Override
                public void onMessageRecall(TTMessage message) {
                    if (getMessageCallback() != null) {
                        // Recalls pass on the raw TTMessage, unlike the other events, which are
                        // converted first.
                        getMessageCallback().onMessageRecall(message);
                    }
                }
            };
        }
        TTClient.getInstance().chatManager().addMessageListener(chatListener);
        if (connectionListener == null) {
            connectionListener = new ConnectionListener() {

                @Override
                public void onDisconnected(int code) {
                    // Every disconnect code is handled the same way: the tip callback hears of a
                    // disconnect and the connection callback of a login elsewhere.
                    if (getTipCallback() != null) {
                        getTipCallback().onDisconnected();
                    }
                    if (getConnectionCallback() != null) {
                        getConnectionCallback().onLoginElsewhere();
                    }
                }

                @Override
                public void onConnected() {
                }
            };
        }
        // The connection listener goes to ChatSocketClient, not to TTClient.
        ChatSocketClient.getInstance().setConnectionListener(connectionListener);
    }

    /**
     * initSdk
     *
     * @param context   context
     * @param appKey    appKey
     */
    public void initSdk(Context context, String appKey) {
        TTClient.getInstance().init(context, appKey, KeFuClient.getInstance().getDeviceId());
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    /**
     * login2
     *
     * @param context   context
     * @param userName  userName
     * @param pwd       pwd
     * @param callback  callback
     */
    public void login2(FragmentActivity context, String userName, String pwd, LoginCallback callback) {
        // On success the flag and the cached name are set before the caller's onSuccess runs, and
        // the listeners are registered right after it. On error only the caller's onFailure runs,
        // and loggedIn keeps its value.
        TTClient.getInstance().login(context, userName, pwd, new LanmeVoLoginCallback() {
            @Override
            public void onSuccess() {
                setLoggedIn(true);
                cachedUserName = userName;
                callback.onSuccess();
                registerListenersInternal();
                KeFuUtils.trackImLogin("lanmevo", userName, pwd, "success", "");
            }

            @Override
            public void onError(int code, String error) {
                callback.onFailure();
                KeFuUtils.trackImLogin("lanmevo", userName, pwd, "failure", "" + code + error);
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    /**
     * logout2
     *
     * @param context
     */
    public void logout2(FragmentActivity context) {
        // The message listener is removed even when not logged in, and nulled so
        // registerListenersInternal builds a new one; the connection listener field is kept.
        if (chatListener != null) {
            TTClient.getInstance().chatManager().removeMessageListener(chatListener);
            chatListener = null;
        }
        notifyListener = null;
        // SDK logout and socket unbinding happen only while logged in, so a repeated logout2 call
        // does nothing more.
        if (isLoggedIn()) {
            TTClient.getInstance().logout(context);
            ChatSocketClient.getInstance().unbindListeners(true);
            setLoggedIn(false);
        }
    }

    public void notifyNoticeCleared() {
        // The notify methods forward to the notice listener only while one is set.
        if (notifyListener != null) {
            notifyListener.onNoticeCleared();
        }
    }

    public void notifyMessageRead(TTMessage lanmeVoMessage) {
        if (notifyListener != null) {
            // The message must be non-null whenever a notice listener is set, since only its id is
            // passed on.
            notifyListener.onMessageRead(lanmeVoMessage.getMsgId());
        }
    }

    public void notifyMessageIdRead(String msgId) {
        if (notifyListener != null) {
            notifyListener.onMessageRead(msgId);
        }
    }

    /**
     * With added true, a null session is ignored. With no message callback, the session takes the
     * given notification-bar flag and one more unread message (2 becomes 3); with a callback set,
     * the flag is cleared and the count is kept. The session is saved before the connection
     * callback hears of it. With added false the session is only passed on, unsaved and possibly
     * null.
     */
    public void updateSessionNotification(boolean added, boolean needShowNotificationBar, KeFuSession session) {
        if (added) {
            if (session == null) {
                return;
            }
            if (getMessageCallback() == null) {
                session.setNeedShowNotificationBar(needShowNotificationBar);
                session.setUnreadCount(session.getUnreadCount() + 1);
            } else {
                session.setNeedShowNotificationBar(false);
            }
            KeFuSessionStore.getInstance().saveSession(session);
            if (getConnectionCallback() != null) {
                getConnectionCallback().onSessionChanged(session);
            }
        } else if (getConnectionCallback() != null) {
            getConnectionCallback().onSessionChanged(session);
        }
    }
}
