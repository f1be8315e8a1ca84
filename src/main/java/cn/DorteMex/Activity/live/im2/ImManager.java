/*
 * Wraps the IM SDK singleton for live rooms: logging in and out, joining and quitting groups,
 * sending text or custom group messages, and forwarding received group messages to one
 * ImEventListener. Results return through ResultCallback in place of the SDK's callback types. The
 * static flag LiveConstants.imLoggedIn is shared state: login and logout results set it, and join
 * and send fail at once with -1 while it is false. A successful join registers this object as the
 * SDK's simple message listener, and quit or logout removes it, so incoming messages reach the
 * ImEventListener only between those calls.
 */
package cn.DorteMex.Activity.live.im2;

import android.content.Context;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.live.LiveConstants;
import cn.DorteMex.Activity.live.entity.MessageDataEntity;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupListener;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMUserInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;

public class ImManager extends V2TIMSimpleMsgListener {
    private static final String TAG = "b";
    /**
     * The application context is taken instead of the passed one, so a short-lived Context is not
     * retained. logout3 sets it to null.
     */
    private Context appContext;

    public ImManager(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * Receives debug logs, incoming group messages and connection events. Several methods call it
     * without a null check, so setListener must come before them.
     */
    private ImEventListener listener;
    protected static ImManager instance;
    /**
     * The callback for the login in flight, kept so that a later login or logout can detach it
     * with reset.
     */
    private LoginCallback loginCallback;

    /**
     * Returns with code -1 when either credential is null. Each login creates a new LoginCallback
     * and detaches the previous one, so the result goes to this call's callback.
     */
    private void login3(String imUserId, String imUserSig, ResultCallback callback) {
        if (imUserId == null || imUserSig == null) {
            if (callback != null)
                callback.onError(-1, "没有 UserId");
            return;
        }

        long loginStartTime = System.currentTimeMillis();

        // reset clears the old callback's target. If the earlier SDK login completes after this
        // one starts, its result still sets imLoggedIn but reaches no caller.
        if (loginCallback != null) {
            loginCallback.reset();
        }
        loginCallback = new LoginCallback(loginStartTime, callback);

        V2TIMManager.getInstance().login(imUserId, imUserSig, loginCallback);
    }

    /**
     * 初始化
     */
    public static ImManager init(Context context) {
        // Each call builds a new manager and overwrites the static instance, without logging out
        // or unregistering the previous one.
        instance = new ImManager(context);

        return instance;
    }

    public void quitGroup(String groupID, final ResultCallback callback) {
        // The message listener is removed before the SDK call and whatever its result, so messages
        // stop reaching this manager even if quitting fails.
        V2TIMManager.getInstance().removeSimpleMsgListener(this);
        V2TIMManager.getInstance().quitGroup(groupID, new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                // The callback is used without a null check, so callers must pass one.
                callback.onError(code, desc);
            }

            @Override
            public void onSuccess() {
                callback.onSuccess2();
            }
        });
    }

    public void loginWithSig(String user_id, String userSig, int timeout, final ResultCallback callback) {
        // Null credentials are reported to the debug log and to the callback with code -1 and
        // never reach login3. Otherwise the result arrives later through LoginCallback.
        if (user_id != null && userSig != null) {
            login3(user_id, userSig, callback);
        } else {
            listener.onDebugLog("参数错误，请检查 UserID， userSig 是否为空！");
            if (callback != null) {
                callback.onError(-1, "参数错误");
            }
        }
    }

    public int getLoginStatus2() {
        // Returns the SDK's own status code, which is separate from the imLoggedIn flag kept by
        // this class.
        return V2TIMManager.getInstance().getLoginStatus();
    }

    public void joinGroup2(String groupID, String useName, final ResultCallback callback) {
        // Checks this class's flag, not the SDK status, so a join fails at once with -1 until a
        // LoginCallback has seen success.
        if (!LiveConstants.imLoggedIn) {
            listener.onDebugLog("[jionGroup] IM 没有初始化");
            if (callback != null)
                callback.onError(-1, "IM 没有初始化");
            return;
        }

        // The join message is the given name with a fixed suffix. A null name yields the text
        // "null" followed by the suffix.
        V2TIMManager.getInstance().joinGroup(groupID, useName + "来了", new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                int finalCode = code;
                String finalDesc = desc;
                String.format("加入群 {%s} 失败:%s(%d)", groupID, desc, code);
                // Only this code gets a replacement description, and the code itself is passed on
                // unchanged.
                if (code == 10010) {
                    finalDesc = "房间已解散";
                }

                callback.onError(finalCode, finalDesc);
            }

            @Override
            public void onSuccess() {
                String.format("加入群 {%s} 成功", groupID);
                // The caller's success callback runs before this manager is registered for
                // messages.
                callback.onSuccess2();

                // Registration happens only after a successful join, so a failed join leaves no
                // message listener in place.
                V2TIMManager.getInstance().addSimpleMsgListener(ImManager.this);

                DefaultGroupListener groupListener = new DefaultGroupListener();
            }
        });
    }

    /**
     * The string is sent as UTF-8 bytes. onRecvGroupCustomMessage decodes with the platform
     * default charset, which is UTF-8 on Android.
     */
    public void sendGroupCustomMessage2(@NonNull String msg, final String groupID, final ResultCallback callback) {
        if (!LiveConstants.imLoggedIn) {
            listener.onDebugLog("[sendGroupCustomMessage] IM 没有初始化");
            if (callback != null) callback.onError(-1, "IM 没有初始化");
            return;
        }
        // getBytes with a charset name declares UnsupportedEncodingException. That exception, and
        // any other thrown while starting the send, is reported to the callback as code -1.
        try {
            V2TIMManager.getInstance().sendGroupCustomMessage(
                    msg.getBytes("UTF-8"),
                    groupID,
                    V2TIMMessage.V2TIM_PRIORITY_NORMAL,
                    new V2TIMValueCallback<V2TIMMessage>() {
                        @Override
                        public void onSuccess(V2TIMMessage v2TIMMessage) {
                            String.format("[sendGroupCustomMessage] 发送自定义群消息成功");
                            if (callback != null) {
                                callback.onSuccess2();
                            }
                        }

                        @Override
                        public void onError(int code, String desc) {
                            String.format("[sendGroupCustomMessage] 发送自定义群{%s}消息失败: %s(%d)", groupID, desc, code);
                            if (callback != null) {
                                callback.onError(code, desc);
                            }
                        }
                    }
            );
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onError(-1, "发送CC消息失败");
            }
        }
    }

    /**
     * Follows the same flow as the custom send, but passes the text to the SDK as it is, with no
     * byte conversion.
     */
    public void sendGroupTextMessage2(final String text, final String groupID, final ResultCallback callback) {
        if (!LiveConstants.imLoggedIn) {
            listener.onDebugLog("[sendGroupCustomMessage] IM 没有初始化");
            if (callback != null) callback.onError(-1, "IM 没有初始化");
            return;
        }
        try {
            V2TIMManager.getInstance().sendGroupTextMessage(
                    text,
                    groupID,
                    V2TIMMessage.V2TIM_PRIORITY_NORMAL,
                    new V2TIMValueCallback<V2TIMMessage>() {
                        @Override
                        public void onSuccess(V2TIMMessage v2TIMMessage) {
                            String.format("[sendGroupCustomMessage] 发送自定义群消息成功");
                            if (callback != null) {
                                callback.onSuccess2();
                            }
                        }

                        @Override
                        public void onError(int code, String desc) {
                            String.format("[sendGroupCustomMessage] 发送自定义群{%s}消息失败: %s(%d)", groupID, desc, code);
                            if (callback != null) {
                                callback.onError(code, desc);
                            }
                        }
                    }
            );
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onError(-1, "发送CC消息失败");
            }
        }
    }

    public void setGroupListener2(V2TIMGroupListener groupListener) {
        // Hands the listener straight to the SDK, and this class keeps no reference to it.
        V2TIMManager.getInstance().setGroupListener(groupListener);
    }

    /**
     * The result channel for every asynchronous call here. Failures found locally use code -1,
     * while SDK failures pass on the SDK's code and description. onSuccess2 is always called with
     * no arguments in this class.
     */
    public interface ResultCallback {
        void onError(int code, String desc);

        void onSuccess2(Object... args);
    }

    public void setListener(ImEventListener listener) {
        this.listener = listener;
    }

    /**
     * Only onDebugLog and the two group message methods are called from the manager's own methods.
     * onReconnect, onConnected and onForceOffline are called from ConnectListener.
     */
    public interface ImEventListener {
        void onKicked(String why);

        void onForceOffline();

        void onReconnect();

        void onConnected();

        void onDebugLog(String log);

        void onGroupTextMessage(String roomId, String userID, String userName, String headPic, String content);

        void onGroupCustomMessage(String roomId, String userID, String userName, String headPic, MessageDataEntity msg);
    }

    public void logout3(ResultCallback callback) {
        // Message delivery and the pending login callback are detached before the flag check, so
        // they happen even when not logged in.
        V2TIMManager.getInstance().removeSimpleMsgListener(this);
        // After this the instance holds no context, and no later call in this class restores it.
        appContext = null;

        if (loginCallback != null) {
            loginCallback.reset();
            loginCallback = null;
        }

        // When not logged in, the method returns without ever calling the callback.
        if (!LiveConstants.imLoggedIn) {
            return;
        }

        long loginStartTime = System.currentTimeMillis();

        // A successful logout clears the global flag; the result goes to this call's callback.
        V2TIMManager.getInstance().logout(new V2TIMCallback() {
            @Override
            public void onSuccess() {
                LiveConstants.imLoggedIn = false;
                if (callback != null) {
                    callback.onSuccess2();
                }
            }

            @Override
            public void onError(int code, String desc) {
                // On failure imLoggedIn keeps its value, so the flag-gated methods still treat the
                // session as logged in.
                if (callback != null) {
                    callback.onError(code, desc);
                }
            }
        });
    }

    public void setSelfInfo2(V2TIMUserFullInfo userFullInfo, final ResultCallback callback) {
        // Both results are forwarded without null checks, so a callback is required.
        V2TIMManager.getInstance().setSelfInfo(userFullInfo, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess2();
            }

            @Override
            public void onError(int code, String desc) {
                callback.onError(code, desc);
            }
        });
    }

    @Override
    public void onRecvGroupTextMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, String text) {
        String userID = null;
        // A sender without a nickname is forwarded under a fixed fallback name, and the user id
        // and avatar URL are passed as given.
        if (sender.getNickName() == null) {
            listener.onGroupTextMessage(groupID, sender.getUserID(), "Acme用户", sender.getFaceUrl(), text);
        } else {
            listener.onGroupTextMessage(groupID, sender.getUserID(), sender.getNickName(), sender.getFaceUrl(), text);
        }
        userID = sender.getUserID();
    }

    @Override
    public void onRecvC2CTextMessage(String msgID, V2TIMUserInfo sender, String text) {
        super.onRecvC2CTextMessage(msgID, sender, text);
    }

    /**
     * 接收群自定义消息
     */
    @Override
    public void onRecvGroupCustomMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, byte[] customData) {
        String customStr = new String(customData);
        Gson gson = new Gson();
        // A new Gson is built for each message. Malformed JSON makes fromJson throw inside this
        // SDK callback. An empty payload yields null, which is passed to the listener as the
        // message.
        MessageDataEntity messageDataEntity = gson.fromJson(new String(customData), MessageDataEntity.class);

        // Unlike text messages, a null nickname is passed through unchanged here.
        listener.onGroupCustomMessage(groupID, sender.getUserID(), sender.getNickName(), sender.getFaceUrl(), messageDataEntity);
    }

    @Override
    public void onRecvC2CCustomMessage(String msgID, V2TIMUserInfo sender, byte[] customData) {
    }

    /**
     * Used by login; it sets the global imLoggedIn flag from the SDK result.
     */
    private class LoginCallback implements V2TIMCallback {
        /**
         * The login start time in milliseconds, zeroed by reset.
         */
        private long startTime;
        private ResultCallback callback;

        public LoginCallback(long startTime, ResultCallback callback) {
            this.startTime = startTime;
            this.callback = callback;
        }

        public void reset() {
            this.startTime = 0;
            this.callback = null;
        }

        /**
         * Sets the flag even after reset, so a superseded login still changes the global state.
         */
        public void onSuccess() {
            LiveConstants.imLoggedIn = true;
            String.format("login success, time cost %.2f secs", (System.currentTimeMillis() - startTime) / 1000.0);
            if (callback != null) {
                callback.onSuccess2();
            }
        }

        public void onError(int error, String errorMsg) {
            // Any login failure clears the flag, even if an earlier login had succeeded.
            LiveConstants.imLoggedIn = false;
            if (callback != null) {
                callback.onError(error, errorMsg);
            }
        }
    }

    /**
     * Keeps LiveConstants.imConnected in step with the SDK's connection events and forwards them
     * to the manager's ImEventListener.
     */
    private class ConnectListener extends V2TIMSDKListener {
        private long startTime = 0;
        private ResultCallback callback;

        public ConnectListener(long time, ResultCallback callback) {
            this.startTime = time;
            this.callback = callback;
        }

        public void reset() {
            this.startTime = 0;
            this.callback = null;
        }

        @Override
        public void onConnectFailed(int error, String errorMsg) {
            String.format("disconnect: %s(%d)", errorMsg, error);
            // While logged in, a lost connection is passed to the listener as a reconnect. Before
            // login it counts as a failure and goes to the stored callback instead.
            if (LiveConstants.imLoggedIn) {
                if (listener != null) {
                    listener.onReconnect();
                }
            } else {
                if (callback != null) {
                    callback.onError(error, errorMsg);
                }
            }

            // The flag is cleared in both branches, after the notification, so the code handling
            // the notification still sees the old value.
            LiveConstants.imConnected = false;
        }

        public void onConnecting() {
        }

        public void onConnectSuccess() {
            LiveConstants.imConnected = true;
            String.format("connect success，initialize() time cost %.2f secs", (System.currentTimeMillis() - startTime) / 1000.0);
            if (listener != null) {
                listener.onConnected();
            }
        }


        /**
         * An expired signature marks the connection down and reports a forced offline, but leaves
         * imLoggedIn unchanged.
         */
        public void onUserSigExpired() {
            LiveConstants.imConnected = false;
            if (listener != null) {
                listener.onForceOffline();
            }
        }
    }
}
