/*
 * Wraps the Hyphenate EMClient for customer-service chat: initSdk configures the client, and a
 * successful login sets the logged-in flag, caches the user name and registers one message
 * listener and one connection listener. Incoming chat messages are converted to KeFuMessage,
 * passed to the KeFuMessageListener and turned into sessions, which dispatchSession saves and
 * reports to the KeFuSessionListener. Command messages built here get platform, version and
 * skill-group attributes and are sent, while other messages go through sendOrSaveMessage and are
 * only stored locally. logout, resetState and a code-206 disconnect remove the listeners, clear
 * the flag and conversation, and log the client out.
 */
package com.android.tuhukefu;

import app.support.api.helper.ApiHelper;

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
import com.android.tuhukefu.callback.IMLogOutCallBack;
import com.android.tuhukefu.callback.KeFuIMLoginCallBack;
import com.android.tuhukefu.common.KeFuCache;
import com.android.tuhukefu.db.KeFuSessionDao;
import com.android.tuhukefu.listener.ConnectionListener;
import com.android.tuhukefu.listener.KeFuMessageListener;
import com.android.tuhukefu.listener.KeFuSessionListener;
import com.android.tuhukefu.ui.TuHuKeFuActivity;
import com.android.tuhukefu.ui.TuHuKeFuLoginActivity;
import com.android.tuhukefu.utils.JsonUtils;
import com.android.tuhukefu.utils.KeFuCommonUtils;
import com.android.tuhukefu.utils.KeFuMessageHelper;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroupReadAck;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.exceptions.HyphenateException;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class HuanXinKeFuHelper {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to threads that skip the lock.
     */
    private volatile static HuanXinKeFuHelper instance = null;

    private HuanXinKeFuHelper() {
    }

    public static HuanXinKeFuHelper getInstance() {
        if (instance == null) {
            synchronized (HuanXinKeFuHelper.class) {
                if (instance == null) {
                    instance = new HuanXinKeFuHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Set by initConversation and cleared by logout and resetState; the mark-as-read methods do
     * nothing while it is null.
     */
    private EMConversation conversation;
    /**
     * Both client listeners are created lazily in registerListeners and set back to null on
     * teardown, so the next login registers fresh objects.
     */
    private EMMessageListener messageListener;
    private EMConnectionListener connectionListener;
    /**
     * Set to true only in the login success callback; isLoggedIn also requires the client's own
     * login state.
     */
    private boolean loggedIn;
    private ConnectionListener imConnectionListener;
    private KeFuSessionListener keFuSessionListener;
    /**
     * Fallback for getCurrentUserName when the client reports no current user; starts empty and is
     * overwritten on each successful login.
     */
    private String cachedUserName = "";
    private KeFuMessageListener keFuMessageListener;

    /**
     * 给消息加上平台、版本和技能组等附加属性
     */
    private EMMessage decorateMessage(EMMessage message) {
        message.setAttribute("platform", "Android");
        message.setAttribute("app_version", KeFuClient.getInstance().getAppVersion());
        message.setAttribute("sdk_version", "1.12.4");

        //设置客服需要的参数
        KeFuInfo keFuConnectParam = KeFuCache.getInstance().getCurrentInfo();
        // Without a current KeFuInfo the two skill-group attributes are left off, and the message
        // keeps only the three fixed ones; the same instance is mutated and returned.
        if (keFuConnectParam != null) {
            message.setAttribute("skillGroupId", keFuConnectParam.getGroupId());
            message.setAttribute("skillGroupDisplayName", keFuConnectParam.getSkillGroupDisplayName());
        }
        return message;
    }

    private KeFuMessageListener getKeFuMessageListener() {
        return keFuMessageListener;
    }

    /**
     * Runs after each successful login; the listener objects are reused if they still exist, but
     * they are added to the client on every call.
     */
    private void registerListeners() {
        if (messageListener == null) {
            messageListener = new EMMessageListener() {

                @Override
                public void onMessageReceived(final List<EMMessage> messages) {
                    // An empty conversion result stops here, so no listener is called and no
                    // session is touched.
                    List<KeFuMessage> keFuMessages = KeFuMessageHelper.fromEMMessages(messages);
                    if (keFuMessages.isEmpty()) {
                        return;
                    }
                    if (keFuMessageListener != null) {
                        keFuMessageListener.onMessageReceived(keFuMessages);
                    }
                    // Messages without a session are skipped; the notification flag is true only
                    // for messages received from the other side.
                    for (KeFuMessage keFuMessage : keFuMessages) {
                        KeFuSession session = KeFuMessageHelper.toSession(keFuMessage);
                        if (session == null) {
                            continue;
                        }
                        // Passing true takes the branch of dispatchSession that may raise the
                        // unread count and that saves the session.
                        dispatchSession(true, keFuMessage.getDirect() == KeFuMessage.Direct.RECEIVE, session);
                    }
                }

                @Override
                public void onCmdMessageReceived(List<EMMessage> messages) {
                    // Command messages are converted only when a message listener exists, and they
                    // never become sessions.
                    if (keFuMessageListener != null) {
                        List<KeFuMessage> keFuMessages = KeFuMessageHelper.fromEMMessages(messages);
                        keFuMessageListener.onCmdMessageReceived(keFuMessages);
                    }
                }

                @Override
                public void onMessageRead(List<EMMessage> messages) {
                    //该事件的监听，我们接入方不需要处理
                }

                @Override
                public void onMessageDelivered(List<EMMessage> list) {
                    //该事件的监听，我们接入方不需要处理
                }

                @Override
                public void onMessageChanged(final EMMessage message, Object o) {
                    if (keFuMessageListener != null) {
                        keFuMessageListener.onMessageStatusChanged(KeFuMessageHelper.fromEMMessage(message), o);
                    }
                }

                @Override
                public void onMessageRecalled(List<EMMessage> list) {
                    //该事件的监听，我们接入方不需要处理
                }

                @Override
                public void onReadAckForGroupMessageUpdated() {
                    // Both group read-ack callbacks just defer to the interface's default
                    // implementations.
                    EMMessageListener.super.onReadAckForGroupMessageUpdated();
                }

                @Override
                public void onGroupMessageRead(List<EMGroupReadAck> groupReadAcks) {
                    EMMessageListener.super.onGroupMessageRead(groupReadAcks);
                }
            };
        }
        EMClient.getInstance().chatManager().addMessageListener(messageListener);

        if (connectionListener == null) {
            connectionListener = new EMConnectionListener() {

                public void onConnected() {
                }

                @Override
                public void onDisconnected(final int error) {
                    // 206: 账号在其他设备登录
                    if (error == 206) {
                        // For code 206 the connection and session listeners are notified first,
                        // and resetState runs last because it removes this very listener and logs
                        // out; any other disconnect code is ignored.
                        if (getConnectionListener() != null) {
                            getConnectionListener().onConnected();
                        }
                        if (getKeFuSessionListener() != null) {
                            getKeFuSessionListener().onSessionsChanged();
                        }
                        resetState();
                    }
                }
            };
        }
        EMClient.getInstance().addConnectionListener(connectionListener);
    }

    void initConversation(String kefuUserName) {
        // The final true asks the client to create the conversation when none exists yet for that
        // user.
        conversation = EMClient.getInstance().chatManager().getConversation(kefuUserName, EMConversation.EMConversationType.Chat, true);
    }

    public boolean isLoggedIn() {
        // Both must hold: after logout or resetState this is false even if the client still keeps
        // a login.
        return loggedIn && EMClient.getInstance().isLoggedInBefore();
    }

    /**
     * Performs the same teardown as logout, but logs out synchronously without a callback, and
     * only when the client reports a logged-in user.
     */
    void resetState() {
        if (messageListener != null) {
            EMClient.getInstance().chatManager().removeMessageListener(messageListener);
            messageListener = null;
        }
        if (connectionListener != null) {
            EMClient.getInstance().removeConnectionListener(connectionListener);
            connectionListener = null;
        }
        loggedIn = false;
        conversation = null;
        if (EMClient.getInstance().isLoggedInBefore()) {
            EMClient.getInstance().logout(true);
        }
    }

    void markConversationRead() {
        if (conversation != null) {
            conversation.markAllMessagesAsRead();
        }
    }

    /**
     * Dropping these references stops the helper from forwarding events; the client listeners stay
     * registered.
     */
    void clearConnectionListener() {
        if (imConnectionListener != null) {
            imConnectionListener = null;
        }
    }

    void clearKeFuMessageListener() {
        if (keFuMessageListener != null) {
            keFuMessageListener = null;
        }
    }

    void markMessageAsRead(EMMessage message) {
        if (conversation != null) {
            conversation.markMessageAsRead(message.getMsgId());
        }
    }

    String getCurrentUserName() {
        // TextUtils.isEmpty covers both null and "", so either case falls back to the name cached
        // at login.
        return TextUtils.isEmpty(EMClient.getInstance().getCurrentUser()) ? cachedUserName : EMClient.getInstance().getCurrentUser();
    }

    EMMessage createTextMessage(String kefuUserName, String body) {
        return EMMessage.createTxtSendMessage(body, kefuUserName);
    }

    EMMessage createImageMessage(String kefuUserName, String imagePath) {
        return EMMessage.createImageSendMessage(imagePath, false, kefuUserName);
    }

    EMMessage createVoiceMessage(String kefuUserName, String voicePath, int duration) {
        return EMMessage.createVoiceSendMessage(voicePath, duration, kefuUserName);
    }

    /**
     * 创建一个fake emMessage，把相关的商品信息放在attribute里面
     *
     * @param goodsBean 商品信息
     */
    EMMessage createGoodsCardMessage(GoodsBean goodsBean) {
        // No recipient or body is set, and the status is forced to SUCCESS so it appears as
        // already sent. Given to sendOrSaveMessage, a TXT message like this would only be saved
        // locally.
        EMMessage emMessage = EMMessage.createSendMessage(EMMessage.Type.TXT);
        emMessage.setAttribute("goods_card", JsonUtils.toJson(goodsBean));
        emMessage.setStatus(EMMessage.Status.SUCCESS);
        return emMessage;
    }

    /**
     * 创建Command消息
     *
     * @param to  发送给哪个用户
     * @param ext 消息包含的内容
     * @return 一条命令消息，ext为空时返回null
     */
    EMMessage createCommandMessage(String to, Map<String, Object> ext) {
        if (ext == null || ext.isEmpty()) {
            return null;
        }
        // The ext map is serialized by fastjson into the action string; for example, {count=1}
        // becomes {"count":1}. The message is neither decorated nor sent here.
        EMMessage cmdMsg = EMMessage.createSendMessage(EMMessage.Type.CMD);
        String action = JSON.toJSONString(ext);
        EMCmdMessageBody body = new EMCmdMessageBody(action);
        cmdMsg.setTo(to);
        cmdMsg.addBody(body);
        return cmdMsg;
    }

    /**
     * 发送转组完成消息
     */
    void sendChangeGroupFinish(String to, String currentGroupId, String preGroupId) {
        // The body is a JSON object with keys cmd, groupId and preGroupId. Decoration happens
        // before sending so that the attributes travel with the message.
        EMMessage cmdMsg = EMMessage.createSendMessage(EMMessage.Type.CMD);
        String action = "toChangeGroupFinish";
        JSONObject object = new JSONObject();
        object.put("cmd", action);
        object.put("groupId", currentGroupId);
        object.put("preGroupId", preGroupId);
        String value = object.toJSONString();
        EMCmdMessageBody body = new EMCmdMessageBody(value);
        cmdMsg.setTo(to);
        cmdMsg.addBody(body);
        decorateMessage(cmdMsg);
        sendOrSaveMessage(cmdMsg);
    }

    void sendMessageWithExt(KeFuMessage keFuMessage) {
        if (keFuMessage == null) {
            return;
        }
        EMMessage emMessage = keFuMessage.getEmMessage();
        if (emMessage == null) {
            return;
        }
        // Each non-null value is copied as a string via toString (an Integer 3 becomes "3"), and
        // null values are skipped. The message is not decorated, and unless it is a CMD message it
        // is only saved locally.
        Map<String, Object> ext = keFuMessage.getExt();
        if (ext != null && !ext.isEmpty()) {
            Set<String> keys = ext.keySet();
            for (String key : keys) {
                if (ext.get(key) == null) {
                    continue;
                }
                emMessage.setAttribute(key, ext.get(key).toString());
            }
        }

        sendOrSaveMessage(emMessage);
    }

    /**
     * 向服务器发送用户已接入聊天界面的消息
     *
     * @param to 接入方标识符
     */
    void sendStartChatSessionDone(String to) {
        // The body is the JSON {"appState":"startChatSessionDone"}; being a CMD message, it is
        // actually sent.
        EMMessage cmdMsg = EMMessage.createSendMessage(EMMessage.Type.CMD);
        String action = "startChatSessionDone";
        JSONObject object = new JSONObject();
        object.put("appState", action);
        String value = object.toJSONString();
        EMCmdMessageBody body = new EMCmdMessageBody(value);
        cmdMsg.setTo(to);
        cmdMsg.addBody(body);
        decorateMessage(cmdMsg);
        sendOrSaveMessage(cmdMsg);
    }

    void ackRead(final EMMessage message) {
        // A HyphenateException is printed and swallowed, so the caller never learns that the read
        // ack failed.
        try {
            EMClient.getInstance().chatManager().ackMessageRead(message.getFrom(), message.getMsgId());
        } catch (HyphenateException e) {
            e.printStackTrace();
        }
    }

    // cmd消息直接发送，其他消息只保存到本地
    private void sendOrSaveMessage(EMMessage message) {
        // A null message is ignored, which covers a null result from createCommandMessage.
        if (message == null) {
            return;
        }
        if (message.getType() == EMMessage.Type.CMD) {
            EMClient.getInstance().chatManager().sendMessage(message);
        } else {
            EMClient.getInstance().chatManager().saveMessage(message);
        }
    }

    public ConnectionListener getConnectionListener() {
        return imConnectionListener;
    }

    void setConnectionListener(ConnectionListener connectionListener) {
        imConnectionListener = connectionListener;
    }

    public KeFuSessionListener getKeFuSessionListener() {
        return keFuSessionListener;
    }

    void setKeFuSessionListener(KeFuSessionListener sessionListener) {
        keFuSessionListener = sessionListener;
    }

    void setKeFuMessageListener(KeFuMessageListener listener) {
        keFuMessageListener = listener;
    }

    void initSdk(Application application) {
        EMOptions options = new EMOptions();
        // 添加好友时需要验证
        options.setAcceptInvitationAlways(false);
        // 自动将消息附件上传到环信服务器
        options.setAutoTransferMessageAttachments(true);
        // 自动下载缩略图
        options.setAutoDownloadThumbnail(true);
        // 不按服务器时间排序消息
        options.setSortMessageByServerTime(false);
        // With auto-login off, the client does not restore a previous session by itself, so only a
        // successful login() sets loggedIn and registers the listeners.
        options.setAutoLogin(false);
        options.allowChatroomOwnerLeave(true);

        // 退出群组时删除该群的消息
        options.setDeleteMessagesAsExitGroup(true);

        // 设置是否自动接收加群邀请，如果设置成false，会受到加群邀请的透传，并不会自动进群
        options.setAutoAcceptGroupInvitation(true);

        // 调用初始化方法初始化sdk
        EMClient.getInstance().init(application, options);
    }

    void login(final String userName, final String password, final KeFuIMLoginCallBack callBack) {
        // callBack is dereferenced on every path, so it must not be null; each outcome is also
        // reported through reportImLogin with the result and, on error, the formatted code and
        // message.
        if (EMClient.getInstance() == null) {
            callBack.onError();
            KeFuCommonUtils.reportImLogin("huanxin", userName, "", "failure", "client为空");
            return;
        }
        EMClient.getInstance().login(userName, password, new EMCallBack() { //回调
            @Override
            public void onSuccess() {
                // The flag and cached name are set before the caller's onSuccess runs, and the
                // listeners are registered only after that callback returns.
                setLoggedIn(true);
                cachedUserName = userName;
                callBack.onSuccess();
                registerListeners();
                KeFuCommonUtils.reportImLogin("huanxin", userName, "", "success", "");
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String error) {
                callBack.onError();
                KeFuCommonUtils.reportImLogin("huanxin", userName, "", "failure", ApiHelper.formatError(code, error));
            }
        });
    }

    /**
     * Clears the same state as resetState, but reports through callBack: onLogOut is called on
     * success, on client error, and immediately when no user was logged in; a null callBack is
     * allowed.
     */
    void logout(final IMLogOutCallBack callBack) {
        if (messageListener != null) {
            EMClient.getInstance().chatManager().removeMessageListener(messageListener);
            messageListener = null;
        }
        if (connectionListener != null) {
            EMClient.getInstance().removeConnectionListener(connectionListener);
            connectionListener = null;
        }
        loggedIn = false;
        conversation = null;
        if (EMClient.getInstance().isLoggedInBefore()) {
            EMClient.getInstance().logout(true,
                    new EMCallBack() {//回调
                        @Override
                        public void onSuccess() {
                            if (callBack != null) {
                                callBack.onLogOut();
                            }
                        }

                        @Override
                        public void onProgress(int progress, String status) {

                        }

                        @Override
                        public void onError(int code, String error) {
                            if (callBack != null) {
                                callBack.onLogOut();
                            }
                        }
                    });
        } else {
            if (callBack != null) {
                callBack.onLogOut();
            }
        }
    }

    /**
     * 更改当前登录用户的appkey
     *
     * @param newAppkey 新环信后台的appkey
     */
    boolean changeAppKey(String newAppkey) {
        // Returns true when the key is unchanged (TextUtils.equals treats two nulls as equal) or
        // when the switch succeeds, and false only when changeAppkey throws.
        String curAppKey = EMClient.getInstance().getOptions().getAppKey();
        // appkey未变化时无需切换
        if (TextUtils.equals(curAppKey, newAppkey)) {
            return true;
        }
        try {
            EMClient.getInstance().changeAppkey(newAppkey);

            return true;
        } catch (HyphenateException e) {
            e.printStackTrace();
        }
        return false;
    }

    private void setLoggedIn(boolean isLoggedIn) {
        loggedIn = isLoggedIn;
    }

    /**
     * @param isEmUnreadSession true时为收到的环信消息：累加未读数并保存会话；false时只通知会话监听
     * @param showNotification  是否需要显示通知栏
     * @param session           会话
     */
    void dispatchSession(boolean isEmUnreadSession, boolean showNotification, KeFuSession session) {
        // With a message listener attached, the notification flag is cleared and the unread count
        // is left as is. Without one, the count rises by one and the caller's flag is kept; for
        // example, an unread count of 2 for a received message becomes 3 with a notification. The
        // other path skips the null check and the save.
        if (isEmUnreadSession) {
            if (session == null) {
                return;
            }
            if (keFuMessageListener == null) {
                session.setNeedShowNotificationBar(showNotification);
                session.setUnreadCount(session.getUnreadCount() + 1);
            } else {
                session.setNeedShowNotificationBar(false);
            }
            KeFuSessionDao.getInstance().save(session);
            if (getKeFuSessionListener() != null) {
                getKeFuSessionListener().onSessionUpdated(session);
            }
            return;
        }
        if (getKeFuSessionListener() != null) {
            getKeFuSessionListener().onSessionUpdated(session);
        }

    }

    void startChatActivity(Context context, KeFuParams keFuParams, KeFuInfo keFuConnectParam) {
        Intent intent = new Intent();
        // Starting an activity from a non-Activity context such as an Application requires
        // FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("params", keFuParams);
        // Reads the raw flag rather than isLoggedIn(); keFuInfo is attached only when the chat
        // screen is chosen.
        if (loggedIn) {
            intent.putExtra("keFuInfo", keFuConnectParam);
            intent.setClass(context, TuHuKeFuActivity.class);
        } else {
            intent.setClass(context, TuHuKeFuLoginActivity.class);
        }
        context.startActivity(intent);
        // Once the new screen is started, a calling Activity that is not already finishing is
        // finished.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

}
