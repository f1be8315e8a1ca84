/*
 * Wraps the Hyphenate IM SDK for the customer-service chat: it configures the client, logs in and
 * out, builds and sends or stores messages, and relays SDK events to app-level callbacks. A single
 * process-wide instance holds the login flag, the last username, the open conversation and the
 * registered callbacks. init2 must run before login2; a successful login sets the flag and
 * registers the message and connection listeners. Received messages are converted to KeFuMessage,
 * handed to the message callback, then turned into sessions by handleSession, which stores them
 * and notifies the session callback. Both logout paths remove the listeners and clear local state
 * before logging out of the SDK.
 */
package com.android.tuhukefu;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.tuhukefu.bean.GoodsBean;
import com.android.tuhukefu.bean.KeFuInfo;
import com.android.tuhukefu.bean.KeFuMessage;
import com.android.tuhukefu.bean.KeFuParams;
import com.android.tuhukefu.bean.KeFuSession;
import com.android.tuhukefu.callback.CompletionCallback;
import com.android.tuhukefu.callback.ImLoginCallback;
import com.android.tuhukefu.listener.ConnectionListener;
import com.android.tuhukefu.listener.MessageCallback;
import com.android.tuhukefu.listener.SessionCallback;
import com.android.tuhukefu.manager.KeFuInfoManager;
import com.android.tuhukefu.session.KeFuSessionManager;
import com.android.tuhukefu.ui.TuHuKeFuActivity;
import com.android.tuhukefu.ui.TuHuKeFuLoginActivity;
import com.android.tuhukefu.utils.JsonUtils;
import com.android.tuhukefu.utils.KeFuUtils;
import com.android.tuhukefu.utils.MessageConverter;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.exceptions.HyphenateException;

import java.util.List;
import java.util.Map;

public class KeFuChatManager {
    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * partly constructed instance.
     */
    private static volatile KeFuChatManager instance = null;

    /**
     * Whether this is set changes handleSession: with a callback present, incoming sessions are
     * not flagged for a notification and their unread count is not raised.
     */
    private MessageCallback messageCallback;

    private SessionCallback sessionCallback;
    private ConnectionListener disconnectCallback;
    /**
     * Set by loadConversation and cleared on logout; the read-marking methods do nothing while it
     * is null.
     */
    private EMConversation conversation;
    /**
     * Set only in the login success callback and cleared by both logout paths; isLoggedIn also
     * asks the SDK, while startChatActivity reads this flag alone.
     */
    private boolean loggedIn;
    /**
     * Fallback for getCurrentUsername when the SDK reports no current user; stays empty until the
     * first successful login.
     */
    private String currentUsername = "";
    /**
     * Both listeners are kept in fields so that logout can remove the exact instances that were
     * registered, then null them so the next login builds fresh ones.
     */
    private EMMessageListener messageListener;
    private EMConnectionListener connectionListener;

    private KeFuChatManager() {
    }

    // CMD messages are sent, all other messages are only stored locally.
    private void sendOrSaveMessage(EMMessage eMMessage) {
        // createTextMessage and createCmdMessage return null for empty input, so those results are
        // dropped here.
        if (eMMessage == null) {
            return;
        }
        if (eMMessage.getType() == EMMessage.Type.CMD) {
            EMClient.getInstance().chatManager().sendMessage(eMMessage);
        } else {
            EMClient.getInstance().chatManager().saveMessage(eMMessage);
        }
    }

    /**
     * Returns the same message it was given so it can be chained into sendOrSaveMessage; the
     * skill-group attributes are added only when KeFuInfoManager holds an info object.
     */
    private EMMessage addCommonAttributes(EMMessage eMMessage) {
        eMMessage.setAttribute("platform", "Android");
        eMMessage.setAttribute("app_version", KeFuClient.getInstance().getAppVersion());
        eMMessage.setAttribute("sdk_version", "1.19.0");
        KeFuInfo keFuInfo = KeFuInfoManager.getInstance().getKeFuInfo();
        if (keFuInfo != null) {
            eMMessage.setAttribute("skillGroupId", keFuInfo.getGroupId());
            eMMessage.setAttribute("skillGroupDisplayName", keFuInfo.getSkillGroupDisplayName());
        }
        return eMMessage;
    }

    private void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    /**
     * Double-checked locking: the unsynchronized check skips the lock once the instance exists,
     * and the second check stops two racing threads from both constructing one.
     */
    public static KeFuChatManager getInstance() {
        if (instance == null) {
            synchronized (KeFuChatManager.class) {
                if (instance == null) {
                    instance = new KeFuChatManager();
                }
            }
        }
        return instance;
    }

    private MessageCallback getMessageCallback() {
        return this.messageCallback;
    }

    /**
     * Runs after each successful login; the SDK listener objects are created only when their
     * fields are null, which holds after a logout has cleared them.
     */
    private void registerListeners() {
        if (this.messageListener == null) {
            this.messageListener = new EMMessageListener() {
                @Override // com.hyphenate.EMMessageListener
                public void onGroupMessageRead(List list) {
                    EMMessageListener.super.onGroupMessageRead(list);
                }

                @Override // com.hyphenate.EMMessageListener
                public void onMessageChanged(EMMessage eMMessage, Object obj) {
                    // The SDK message is converted first, and the SDK's change payload is passed
                    // through unchanged.
                    if (KeFuChatManager.this.getMessageCallback() != null) {
                        KeFuChatManager.this.getMessageCallback().onMessageChanged(MessageConverter.fromEmMessage(eMMessage), obj);
                    }
                }

                @Override // com.hyphenate.EMMessageListener
                public void onMessageDelivered(List<EMMessage> list) {
                }

                @Override // com.hyphenate.EMMessageListener
                public void onMessageRead(List<EMMessage> list) {
                }

                @Override // com.hyphenate.EMMessageListener
                public void onMessageReceived(List<EMMessage> list) {
                    // When conversion yields null or an empty list, neither the message callback
                    // nor any session is touched.
                    List<KeFuMessage> listFromEmMessages = MessageConverter.fromEmMessages(list);
                    if (listFromEmMessages == null || listFromEmMessages.isEmpty()) {
                        return;
                    }
                    if (KeFuChatManager.this.getMessageCallback() != null) {
                        KeFuChatManager.this.getMessageCallback().onMessageReceived(listFromEmMessages);
                    }
                    // Only messages that convert to a session update it; a message whose direction
                    // is RECEIVE asks handleSession to consider a notification.
                    for (KeFuMessage keFuMessage : listFromEmMessages) {
                        KeFuSession sessionFromEmMessage = MessageConverter.toSession(keFuMessage);
                        if (sessionFromEmMessage == null) {
                            continue;
                        }
                        KeFuChatManager.this.handleSession(true, keFuMessage.getDirect() == KeFuMessage.Direct.RECEIVE, sessionFromEmMessage);
                    }
                }

                @Override // com.hyphenate.EMMessageListener
                public void onMessageRecalled(List<EMMessage> list) {
                }

                @Override // com.hyphenate.EMMessageListener
                public void onCmdMessageReceived(List<EMMessage> list) {
                    // CMD messages go only to the message callback, without the empty-list check
                    // above, and never create or update sessions.
                    if (KeFuChatManager.this.getMessageCallback() != null) {
                        KeFuChatManager.this.getMessageCallback().onCmdMessageReceived(MessageConverter.fromEmMessages(list));
                    }
                }

                @Override // com.hyphenate.EMMessageListener
                public void onReadAckForGroupMessageUpdated() {
                    EMMessageListener.super.onReadAckForGroupMessageUpdated();
                }
            };
        }
        EMClient.getInstance().chatManager().addMessageListener(this.messageListener);
        if (this.connectionListener == null) {
            this.connectionListener = new EMConnectionListener() {
                @Override // com.hyphenate.EMConnectionListener
                public void onConnected() {
                }

                @Override // com.hyphenate.EMConnectionListener
                public void onDisconnected(int i) {
                    // Only disconnect code 206 is handled; both callbacks are told before logout2
                    // clears state, and every other code is ignored.
                    if (i == 206) {
                        if (KeFuChatManager.this.getDisconnectCallback() != null) {
                            KeFuChatManager.this.getDisconnectCallback().onDisconnected();
                        }
                        if (KeFuChatManager.this.getSessionCallback() != null) {
                            KeFuChatManager.this.getSessionCallback().onDisconnected();
                        }
                        // logout2 unregisters this listener from inside its own callback and logs
                        // the SDK out.
                        KeFuChatManager.this.logout2();
                    }
                }
            };
        }
        EMClient.getInstance().addConnectionListener(this.connectionListener);
    }

    /**
     * Does nothing until loadConversation has set a conversation.
     */
    void markMessageAsRead(EMMessage eMMessage) {
        EMConversation eMConversation = this.conversation;
        if (eMConversation != null) {
            eMConversation.markMessageAsRead(eMMessage.getMsgId());
        }
    }

    void setMessageCallback(MessageCallback messageCallback) {
        this.messageCallback = messageCallback;
    }

    void removeMessageCallback() {
        if (this.messageCallback != null) {
            this.messageCallback = null;
        }
    }

    /**
     * Every non-null ext value is stored as a string attribute via toString, so ext {"orderId":
     * 123} sets "orderId" to "123"; null values are skipped, and the message is then sent or
     * saved.
     */
    void sendMessage(KeFuMessage keFuMessage) {
        if (keFuMessage == null) {
            return;
        }
        EMMessage emMessage = keFuMessage.getEmMessage();
        if (emMessage == null) {
            return;
        }
        Map<String, Object> ext = keFuMessage.getExt();
        if (ext != null && !ext.isEmpty()) {
            for (String str : ext.keySet()) {
                if (ext.get(str) != null) {
                    emMessage.setAttribute(str, ext.get(str).toString());
                }
            }
        }
        sendOrSaveMessage(emMessage);
    }

    /**
     * With z true and no message callback registered, the session is flagged for a notification
     * only when the message was received, and its unread count rises by one (2 becomes 3); with a
     * callback set, the flag is cleared and the count kept. The session is stored in
     * KeFuSessionManager before the session callback hears of it. With z false it is only passed
     * to the session callback, unstored and without a null check.
     */
    void handleSession(boolean z, boolean received, KeFuSession keFuSession) {
        if (z) {
            if (keFuSession == null) {
                return;
            }
            if (getMessageCallback() == null) {
                keFuSession.setNeedShowNotificationBar(received);
                keFuSession.setUnreadCount(keFuSession.getUnreadCount() + 1);
            } else {
                keFuSession.setNeedShowNotificationBar(false);
            }
            KeFuSessionManager.getInstance().updateSession(keFuSession);
            if (getSessionCallback() != null) {
                getSessionCallback().onSessionUpdated(keFuSession);
                return;
            }
            return;
        }
        if (getSessionCallback() != null) {
            getSessionCallback().onSessionUpdated(keFuSession);
        }
    }

    EMMessage createVoiceMessage(String toChatUsername, String filePath, int timeLength) {
        return EMMessage.createVoiceSendMessage(filePath, timeLength, toChatUsername);
    }

    EMMessage createTextMessage(String toChatUsername, String content) {
        // Null or empty content yields no message, which sendOrSaveMessage then ignores.
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        return EMMessage.createTxtSendMessage(content, toChatUsername);
    }

    EMMessage createGoodsMessage(GoodsBean goodsBean) {
        // A TXT message that carries the goods as JSON in the "goods_card" attribute and is
        // already marked SUCCESS; no body or recipient is set, and as a non-CMD message
        // sendOrSaveMessage would store it locally, not send it.
        EMMessage eMMessageCreateSendMessage = EMMessage.createSendMessage(EMMessage.Type.TXT);
        eMMessageCreateSendMessage.setAttribute("goods_card", JsonUtils.toJson(goodsBean));
        eMMessageCreateSendMessage.setStatus(EMMessage.Status.SUCCESS);
        return eMMessageCreateSendMessage;
    }

    void setSessionCallback(SessionCallback sessionCallback) {
        this.sessionCallback = sessionCallback;
    }

    void setDisconnectCallback(ConnectionListener connectionListener) {
        this.disconnectCallback = connectionListener;
    }

    public ConnectionListener getDisconnectCallback() {
        return this.disconnectCallback;
    }

    String getCurrentUsername() {
        // Prefers the SDK's current user and falls back to the name saved at the last successful
        // login.
        return TextUtils.isEmpty(EMClient.getInstance().getCurrentUser()) ? this.currentUsername : EMClient.getInstance().getCurrentUser();
    }

    void sendChangeGroupFinish(String toChatUsername, String groupId, String preGroupId) {
        // CMD body is JSON with keys cmd ("toChangeGroupFinish"), groupId and preGroupId; the
        // common attributes are added and, as a CMD, it is sent.
        EMMessage eMMessageCreateSendMessage = EMMessage.createSendMessage(EMMessage.Type.CMD);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("cmd", "toChangeGroupFinish");
        jsonObject.put("groupId", groupId);
        jsonObject.put("preGroupId", preGroupId);
        EMCmdMessageBody eMCmdMessageBody = new EMCmdMessageBody(jsonObject.toJSONString());
        eMMessageCreateSendMessage.setTo(toChatUsername);
        eMMessageCreateSendMessage.addBody(eMCmdMessageBody);
        sendOrSaveMessage(addCommonAttributes(eMMessageCreateSendMessage));
    }

    void sendStartChatSessionDone(String toChatUsername) {
        // CMD body is the JSON object {"appState":"startChatSessionDone"}; it gets the common
        // attributes and is sent.
        EMMessage eMMessageCreateSendMessage = EMMessage.createSendMessage(EMMessage.Type.CMD);
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("appState", "startChatSessionDone");
        EMCmdMessageBody eMCmdMessageBody = new EMCmdMessageBody(jSONObject.toJSONString());
        eMMessageCreateSendMessage.setTo(toChatUsername);
        eMMessageCreateSendMessage.addBody(eMCmdMessageBody);
        sendOrSaveMessage(addCommonAttributes(eMMessageCreateSendMessage));
    }

    EMMessage createImageMessage(String toChatUsername, String imagePath, boolean original) {
        return EMMessage.createImageSendMessage(imagePath, false, toChatUsername);
    }

    void markAllMessagesAsRead() {
        EMConversation eMConversation = this.conversation;
        if (eMConversation != null) {
            eMConversation.markAllMessagesAsRead();
        }
    }

    EMMessage createVideoMessage(String toChatUsername, String videoPath, String thumbPath, int timeLength) {
        return EMMessage.createVideoSendMessage(videoPath, thumbPath, timeLength, toChatUsername);
    }

    public SessionCallback getSessionCallback() {
        return this.sessionCallback;
    }

    public boolean isLoggedIn() {
        // True only while the local flag is set and the SDK also reports a prior login.
        return this.loggedIn && EMClient.getInstance().isLoggedInBefore();
    }

    /**
     * Returns null for a null or empty map; otherwise the map is serialized with fastjson as the
     * CMD body, and no common attributes are added here.
     */
    EMMessage createCmdMessage(String toChatUsername, Map<String, Object> map) {
        if (map == null || map.isEmpty()) {
            return null;
        }
        EMMessage eMMessageCreateSendMessage = EMMessage.createSendMessage(EMMessage.Type.CMD);
        EMCmdMessageBody eMCmdMessageBody = new EMCmdMessageBody(JSON.toJSONString(map));
        eMMessageCreateSendMessage.setTo(toChatUsername);
        eMMessageCreateSendMessage.addBody(eMCmdMessageBody);
        return eMMessageCreateSendMessage;
    }

    void removeDisconnectCallback() {
        if (this.disconnectCallback != null) {
            this.disconnectCallback = null;
        }
    }

    /**
     * Auto-login is off, so an IM session starts only through login2; the client must be
     * initialized here before any other EMClient call.
     */
    void init2(Application application) {
        EMOptions eMOptions = new EMOptions();
        eMOptions.setAcceptInvitationAlways(false);
        eMOptions.setAutoTransferMessageAttachments(true);
        eMOptions.setAutoDownloadThumbnail(true);
        eMOptions.setSortMessageByServerTime(false);
        eMOptions.setAutoLogin(false);
        eMOptions.allowChatroomOwnerLeave(true);
        eMOptions.setDeleteMessagesAsExitGroup(true);
        eMOptions.setAutoAcceptGroupInvitation(true);
        EMClient.getInstance().init(application, eMOptions);
    }

    /**
     * Logged in, the chat activity opens with both params and keFuInfo; otherwise the login
     * activity opens with params only. NEW_TASK lets a non-Activity context start it; an Activity
     * context is finished afterwards unless it is already finishing.
     */
    void startChatActivity(Context context, final KeFuParams keFuParams, final KeFuInfo keFuInfo) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("params", keFuParams);
        if (this.loggedIn) {
            intent.putExtra("keFuInfo", keFuInfo);
            intent.setClass(context, TuHuKeFuActivity.class);
        } else {
            intent.setClass(context, TuHuKeFuLoginActivity.class);
        }
        context.startActivity(intent);
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing()) {
                return;
            }
            activity.finish();
        }
    }

    void ackMessageRead2(EMMessage eMMessage) {
        try {
            // Any HyphenateException is printed and swallowed, so the caller gets no sign of
            // failure.
            EMClient.getInstance().chatManager().ackMessageRead(eMMessage.getFrom(), eMMessage.getMsgId());
        } catch (HyphenateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Every outcome is also reported through KeFuUtils.reportImLogin; the SDK calls onError or
     * onSuccess later, not before this method returns.
     */
    void login2(final String userName, final String password, final ImLoginCallback imLoginCallback) {
        if (EMClient.getInstance() == null) {
            imLoginCallback.onFailure();
            KeFuUtils.reportImLogin("huanxin", userName, password, "failure", "client\u4e3a\u7a7a");
            return;
        }
        EMClient.getInstance().login(userName, password, new EMCallBack() {
            @Override // com.hyphenate.EMCallBack
            public void onError(int i, String str3) {
                imLoginCallback.onFailure();
                KeFuUtils.reportImLogin("huanxin", userName, password, "failure", i + ":" + str3);
            }

            @Override // com.hyphenate.EMCallBack
            public void onSuccess() {
                // The flag and username are set before the caller's onSuccess runs, and the
                // listeners are registered after it.
                KeFuChatManager.this.setLoggedIn(true);
                KeFuChatManager.this.currentUsername = userName;
                imLoginCallback.onSuccess();
                KeFuChatManager.this.registerListeners();
                KeFuUtils.reportImLogin("huanxin", userName, password, "success", "");
            }

            @Override // com.hyphenate.EMCallBack
            public void onProgress(int i, String str3) {
            }
        });
    }

    void logout2() {
        // Listeners and local state are cleared first, so no event is relayed during the SDK
        // logout, which runs only if the SDK reports an earlier login.
        EMMessageListener eMMessageListener = this.messageListener;
        if (eMMessageListener != null) {
            EMClient.getInstance().chatManager().removeMessageListener(eMMessageListener);
            this.messageListener = null;
        }
        EMConnectionListener eMConnectionListener = this.connectionListener;
        if (eMConnectionListener != null) {
            EMClient.getInstance().removeConnectionListener(eMConnectionListener);
            this.connectionListener = null;
        }
        setLoggedIn(false);
        this.conversation = null;
        if (EMClient.getInstance().isLoggedInBefore()) {
            EMClient.getInstance().logout(true);
        }
    }

    void loadConversation(String conversationId) {
        // The final true asks the SDK to create the chat conversation when none exists yet.
        this.conversation = EMClient.getInstance().chatManager().getConversation(conversationId, EMConversation.EMConversationType.Chat, true);
    }

    boolean changeAppKey(String appKey) {
        // Returns true when the key is already current or the switch succeeds, and false when the
        // SDK throws.
        if (TextUtils.equals(EMClient.getInstance().getOptions().getAppKey(), appKey)) {
            return true;
        }
        try {
            EMClient.getInstance().changeAppkey(appKey);
            return true;
        } catch (HyphenateException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Same teardown as logout2; the completion callback runs once, after either SDK success or
     * error, or at once when the SDK reports no earlier login, and a null callback is allowed.
     */
    void logoutWithCallback(final CompletionCallback completionCallback) {
        EMMessageListener eMMessageListener = this.messageListener;
        if (eMMessageListener != null) {
            EMClient.getInstance().chatManager().removeMessageListener(eMMessageListener);
            this.messageListener = null;
        }
        EMConnectionListener eMConnectionListener = this.connectionListener;
        if (eMConnectionListener != null) {
            EMClient.getInstance().removeConnectionListener(eMConnectionListener);
            this.connectionListener = null;
        }
        setLoggedIn(false);
        this.conversation = null;
        if (EMClient.getInstance().isLoggedInBefore()) {
            EMClient.getInstance().logout(true, new EMCallBack() {
                @Override // com.hyphenate.EMCallBack
                public void onError(int i, String str) {
                    if (completionCallback != null) {
                        completionCallback.onComplete();
                    }
                }

                @Override // com.hyphenate.EMCallBack
                public void onProgress(int i, String str) {
                }

                @Override // com.hyphenate.EMCallBack
                public void onSuccess() {
                    if (completionCallback != null) {
                        completionCallback.onComplete();
                    }
                }
            });
        } else if (completionCallback != null) {
            completionCallback.onComplete();
        }
    }
}
