/*
 * Keeps one Socket.IO connection to the chat server and turns its events into callbacks on a
 * ScreenBroadcaster. connect() builds the socket and starts a PingTask timer, and bindListeners()
 * attaches the Emitter listeners. Incoming message, ack and send-error payloads go through
 * handleIncoming() into postMessages(), which runs on the main looper. The library's own
 * reconnection is switched off, so the disconnect listener, the connect-error listener and the
 * timer call socket.connect() themselves. The fields lastMsgId, lastSyncedMsgId and lastSeqId are
 * advanced in postMessages() and drive pullHistory() after reconnects and pullLostMessages() when
 * a sequence gap appears; both HTTP results come back into postMessages() through
 * handleHistoryList().
 */
package app.chat.socket;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dortemex.android.lib.lanmevo.chat.model.TTMessage;
import com.dortemex.android.lib.lanmevo.chat.model.TTMsgBody;
import com.dortemex.android.lib.lanmevo.http.listener.OnHttpListener;
import com.dortemex.android.lib.lanmevo.mesage.TTMsgDirectionEnum;
import com.dortemex.android.lib.lanmevo.mesage.TTMsgStatusEnum;
import com.dortemex.android.lib.lanmevo.mesage.TTMsgTypeEnum;
import com.dortemex.android.lib.lanmevo.sdk.TTClient;
import com.dortemex.android.lib.lanmevo.sdk.model.TTApiRes;

import config.SocketConfig;

import io.socket.emitter.Emitter;

import io.socket.client.IO;
import io.socket.client.Socket;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Timer;

import lanmevo.ConnectionListener;
import lanmevo.ScreenBroadcaster;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import reflection.TypeHolder;

import app.util6.ApiLogger;
import util.LogHelper;
import util.ThrottleHelper;

/**
 * A process-wide singleton reached through getInstance(). Its public fields are written from
 * listener callbacks, from the PingTask timer thread and from main-looper runnables, with no
 * locking around them.
 */
public class ChatSocketClient {
    /**
     * volatile so that the double-checked locking in getInstance() publishes a fully built
     * instance.
     */
    public static volatile ChatSocketClient instance;

    //消息监听
    public ScreenBroadcaster messageListener;

    public ConnectionListener connectionListener;

    public Timer pingTimer;

    /**
     * Delay before the first PingTask run and the period between runs: 5 × 1000 = 5000 ms. It is
     * read when connect() schedules the timer, so a change takes effect on the next connect().
     */
    public static long PING_INTERVAL_MS = 5 * 1000L;

    /**
     * Set by unbindListeners(). onDisconnectListener reads it to tell a requested close from a
     * dropped link, and onConnect clears it.
     */
    public boolean manualDisconnect = false;
    /**
     * Set by resumePing() when no connection is up; the next onConnect sends the ping and clears
     * it.
     */
    public boolean pendingPing = false;

    /**
     * Counts connect errors since the last successful connect; onConnectErrorListener retries only
     * while it is below 3.
     */
    public int reconnectCount;

    public Socket socket;

    /**
     * Advanced by every delivered ack and by every normal message that has a msgId and a seqId
     * above zero. pullHistory() parses it as a long.
     */
    public String lastMsgId; // 加载历史消息用的seqid
    /**
     * Updated only together with lastSeqId; fillSeqGap() uses it as the lower bound of a
     * lost-message fetch.
     */
    public String lastSyncedMsgId; // 已接收的最新消息
    /**
     * Stays zero until the first normal message with a positive seqId, and fillSeqGap() skips its
     * check while it is zero.
     */
    public long lastSeqId; // 记录当前接收到历史消息的序列号
    /**
     * True from connect() until the first onConnect, so the first connection does not call
     * pullHistory().
     */
    public boolean initialConnecting;


    /**
     * Lazily builds the singleton. The second null check inside the lock keeps two racing callers
     * from each creating an instance.
     */
    public static ChatSocketClient getInstance() {
        if (instance == null) {
            synchronized (ChatSocketClient.class) {
                if (instance == null) {
                    instance = new ChatSocketClient();
                }
            }
        }
        return instance;
    }

    /**
     * 拉取丢失消息
     */
    public void pullLostMessages(long fromMsgId, long toMsgId) {
        // Asks TTClient for the messages between the two ids and hands a non-empty result to
        // handleHistoryList(), where they take the normal-message path. Failures and empty results
        // are dropped. fillSeqGap() passes lastSyncedMsgId and the incoming msgId as the bounds.
        TTClient.getInstance().getLoseMsg(fromMsgId, toMsgId, new OnHttpListener<TTApiRes<List<TTMessage>>>() {
            @Override
            public void onResult(TTApiRes<List<TTMessage>> res, boolean flag) {
                // The flag is ignored; every result is handled the same way as a success.
                onSucceed(res);
            }

            @Override
            public void onSucceed(TTApiRes<List<TTMessage>> res) {
                handleResult(res);
            }

            @Override
            public void onStart(Call call) {
            }

            @Override
            public void onEnd(Call call) {
            }

            @Override
            public void onFail(Exception e) {

            }

            private void handleResult(TTApiRes<List<TTMessage>> res) {
                if (res == null || res.getData() == null || res.getData().isEmpty()) {
                } else {
                    handleHistoryList(res.getData());
                }
            }
        });
    }

    public ScreenBroadcaster getMessageListener() {
        return this.messageListener;
    }

    public Socket getSocket() {
        return socket;
    }

    /***
     * 事件处理
     */
    public final Emitter.Listener onConnectListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            logData("onConnect", args);
            // A successful connect resets the retry budget used by onConnectErrorListener and
            // clears any leftover manual-disconnect flag.
            reconnectCount = 0;
            manualDisconnect = false;
            if (connectionListener != null) {
                connectionListener.onConnected();
            }
            if (pendingPing) {
                sendPing();
                pendingPing = false;
            }
            LogHelper.logConnectionEvent("onConnect", socket == null ? "" : socket.id());
            // History is pulled only on reconnects, because initialConnecting is still true for
            // the first connect after connect(). It is also skipped when
            // ThrottleHelper.isTooFrequent(1000L) returns true.
            if (!initialConnecting && !ThrottleHelper.isTooFrequent(1000L)) {
                pullHistory();
            }
            // Cleared after the check so that every later onConnect counts as a reconnect.
            initialConnecting = false;
        }
    };

    public final Emitter.Listener onDisconnectListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            logData("onDisconnect", args);
            LogHelper.logConnectionEvent("onDisconnect", socket == null ? "" : socket.id());
            // Manual disconnects consume the flag and stop the ping timer; any other disconnect
            // triggers socket.connect() again.
            if (manualDisconnect) {
                manualDisconnect = false;
                if (pingTimer != null) {
                    pingTimer.cancel();
                }
            } else {
                // connect() sets opts.reconnection to false, so this call is the only reconnect
                // after a drop that was not requested. It is skipped when the socket already
                // reports connected.
                if (socket != null && !socket.connected()) {
                    socket.connect();  //自动重连
                }
            }
        }
    };

    public final Emitter.Listener onConnectErrorListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            logData("onConnectError", args);
            //最多重连3次
            if (reconnectCount < 3) {
                // Worked count: errors seen with reconnectCount 0, 1 and 2 each call
                // socket.connect(). The fourth error sees 3 and stops, until onConnect resets the
                // count to 0. connect_error and connect_timeout both feed this listener, so they
                // share the same budget.
                socket.connect();
            }
            reconnectCount++;
        }
    };

    public final Emitter.Listener c2sNormalMsgListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            logData("c2sNormalMsg", args);
        }
    };

    public final Emitter.Listener s2cNormalMsgListener = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            logData("s2cNormalMsg", args);
            // Each parsed message is later acked, checked for a sequence gap and dispatched by
            // body type in postMessages().
            handleIncoming(SocketEvents.EVENT_S2C_NORMAL_MSG, args);


        }
    };

    public final Emitter.Listener c2sAckMsgListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            logData("c2sAckMsgListener", args);
        }
    };

    public final Emitter.Listener s2cAckMsgListener = new Emitter.Listener() {

        @Override
        public void call(final Object... args) {
            logData("s2cAckMsgListener", args);
            // Server acks of sent messages. postMessages() marks each one success and reports it
            // through onMessageDelivered().
            handleIncoming(SocketEvents.EVENT_S2C_ACK_MSG, args);


        }
    };

    public final Emitter.Listener closeSocketListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            logData("closeSocketListener", args);
        }
    };

    public final Emitter.Listener reconnectListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            // The server asked for a reconnect; socket.close() is the same call unbindListeners uses
            // to close the socket.
            if (socket != null) {
                socket.close();
            }
            logData("reconnectListener", args);
        }
    };

    public final Emitter.Listener msgErrorSendListener = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            logData("msgErrorSendListener", args);
            // The server reports a failed send. postMessages() marks each message fail and reports
            // it through onMessageChanged().
            handleIncoming(SocketEvents.EVENT_S2C_MSG_ERROR_SEND, args);


        }
    };


    /**
     * Called from connect() right after the socket is built. Each event name gets one listener,
     * except that connect_error and connect_timeout share onConnectErrorListener.
     * unbindListeners() removes the same set with off().
     */
    public void bindListeners() {
        // Listeners are bound only while socket.connected() is false, which avoids doubled handlers on a
        // live socket.
        if (socket == null || socket.connected()) {
            return;
        }

        // socket.connect() is called before the handlers are added.
        socket.connect();

        //连接事件
        socket.on("connect", onConnectListener);

        //断开连接事件
        socket.on("disconnect", onDisconnectListener);


        // 当连接中(或尝试连接)发生错误触发(包括连接超时)
        socket.on("connect_error", onConnectErrorListener);
        socket.on("connect_timeout", onConnectErrorListener);

        socket.on(SocketEvents.EVENT_C2S_NORMAL_MSG, c2sNormalMsgListener);
        socket.on(SocketEvents.EVENT_S2C_NORMAL_MSG, s2cNormalMsgListener);
        socket.on(SocketEvents.EVENT_C2S_ACK_MSG, c2sAckMsgListener);
        socket.on(SocketEvents.EVENT_S2C_ACK_MSG, s2cAckMsgListener);
        socket.on(SocketEvents.EVENT_S2C_CLOSE_SOCKET, closeSocketListener);
        socket.on(SocketEvents.EVENT_S2C_RECONNECT, reconnectListener);
        socket.on(SocketEvents.EVENT_S2C_MSG_ERROR_SEND, msgErrorSendListener);
    }

    public boolean isSocketConnected() {
        return socket != null && socket.connected();
    }

    private void logData(String method, Object... args) {
        Objects.toString(JSONObject.wrap(args));
    }

    /**
     * 消息处理
     */
    public final void handleIncoming(String event, Object... args) {
        // args is wrapped in a JSONArray and each element is read with optString, so JSON text and
        // JSON objects both become strings. Empty elements and payloads that ApiLogger.fromJson
        // cannot turn into a TTMessage are skipped. Only JSONException is caught, and the list is
        // handed to postMessages() even when it is empty.
        try {
            ArrayList<TTMessage> messages = new ArrayList<>();
            JSONArray arrays = new JSONArray(args);
            for (int i = 0; i < arrays.length(); i++) {
                String temp = arrays.optString(i);
                if (TextUtils.isEmpty(temp)) {
                    continue;
                }
                TTMessage message = ApiLogger.fromJson(temp, TTMessage.class);
                if (message != null) {
                    if (!TextUtils.isEmpty(message.getExt())) {
                        // ext and msg arrive as JSON strings. ext becomes a map, and msg becomes a
                        // TTMsgBody whose type string sets msgType through parseMsgType().
                        message.setExtMap(ApiLogger.fromJson(message.getExt(), new TypeHolder<Map<String, Object>>() {
                        }.getType()));
                    }
                    if (!TextUtils.isEmpty(message.getMsg())) {
                        TTMsgBody tempBody = ApiLogger.fromJson(message.getMsg(), TTMsgBody.class);
                        if (tempBody != null) {
                            message.setMsgType(parseMsgType(tempBody.getType()));
                            message.setMsgBody(tempBody);
                        }
                    }
                    // Everything parsed here is marked inbound, including acks and send errors.
                    message.setDirection(TTMsgDirectionEnum.In);
                    messages.add(message);
                }
            }
            postMessages(event, messages);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理历史消息列表
     */
    public final void handleHistoryList(List<TTMessage> historyList) {
        // Applies the same per-message parsing as handleIncoming(), but to an already decoded
        // list; null entries are skipped and any exception is caught. The list is posted as
        // EVENT_S2C_NORMAL_MSG, so fetched history is acked, gap-checked and advances the ids just
        // like live messages.
        if (historyList == null || historyList.isEmpty()) {
            return;
        }

        try {
            ArrayList<TTMessage> messages = new ArrayList<>();
            for (int i = 0; i < historyList.size(); i++) {
                TTMessage message = historyList.get(i);
                if (message != null) {
                    if (!TextUtils.isEmpty(message.getExt())) {
                        message.setExtMap(ApiLogger.fromJson(message.getExt(), new TypeHolder<Map<String, Object>>() {
                        }.getType()));
                    }
                    if (!TextUtils.isEmpty(message.getMsg())) {
                        TTMsgBody tempBody = ApiLogger.fromJson(message.getMsg(), TTMsgBody.class);
                        if (tempBody != null) {
                            message.setMsgType(parseMsgType(tempBody.getType()));
                            message.setMsgBody(tempBody);
                        }
                    }
                    message.setDirection(TTMsgDirectionEnum.In);
                    messages.add(message);
                }
            }
            postMessages(SocketEvents.EVENT_S2C_NORMAL_MSG, messages);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送消息给前端消息列表
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Runs the loop later on the main looper; if messageListener is null at that moment, the whole
     * batch is dropped. Ack and send-error events set the status, report once and skip the type
     * dispatch. Normal messages are acked and gap-checked first and then fall through to the
     * dispatch by body type.
     */
    public final void postMessages(final String event, final List<TTMessage> messages) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (messageListener == null) {
                    return;
                }
                TTMessage ttMessage;
                for (int i = 0; i < messages.size(); i++) {
                    ttMessage = messages.get(i);
                    if (TextUtils.equals(event, SocketEvents.EVENT_S2C_ACK_MSG)) {
                        ttMessage.setStatus(TTMsgStatusEnum.success);
                        messageListener.onMessageDelivered(ttMessage);
                        // Acks move lastMsgId but not lastSeqId or lastSyncedMsgId, so they take
                        // no part in the gap check.
                        lastMsgId = ttMessage.getMsgId();
                        continue;
                    } else if (TextUtils.equals(event, SocketEvents.EVENT_S2C_MSG_ERROR_SEND)) {
                        ttMessage.setStatus(TTMsgStatusEnum.fail);
                        messageListener.onMessageChanged(ttMessage, null);
                        continue;
                    } else if (TextUtils.equals(event, SocketEvents.EVENT_S2C_NORMAL_MSG)) {
                        LogHelper.logMessageIds(ttMessage.getMsgId(), ttMessage.getClientMsgId());
                        sendAck(ttMessage);
                        if (!TextUtils.isEmpty(ttMessage.getMsgId()) && ttMessage.getSeqId() > 0) {
                            // fillSeqGap() has to run before lastSeqId is overwritten, because it
                            // compares the new seqId with the previous one.
                            fillSeqGap(ttMessage);
                            //记录当前接收的最新消息的seq_id
                            lastMsgId = ttMessage.getMsgId();
                            lastSyncedMsgId = ttMessage.getMsgId();
                            lastSeqId = ttMessage.getSeqId();
                        }
                    }
                    // The body is parsed again from getMsg(), and a message whose msg does not
                    // parse reaches no listener callback. Any type other than READ, CMD, RECALL
                    // and TIP goes to onMessageReceived().
                    TTMsgBody body = ApiLogger.fromJson(ttMessage.getMsg(), TTMsgBody.class);
                    if (body != null) {
                        if (TextUtils.equals(body.getType(), TTMsgTypeEnum.READ.getValue())) {
                            messageListener.onMessageRead(ttMessage);
                        } else if (TextUtils.equals(body.getType(), TTMsgTypeEnum.CMD.getValue())) {
                            messageListener.onCmdMessageReceived(ttMessage);
                        } else if (TextUtils.equals(body.getType(), TTMsgTypeEnum.RECALL.getValue())) {
                            messageListener.onMessageRecall(ttMessage);
                        } else if (TextUtils.equals(body.getType(), TTMsgTypeEnum.TIP.getValue())) {
                            messageListener.onTipMessageReceived(ttMessage);
                        } else {
                            messageListener.onMessageReceived(ttMessage);
                        }
                    }
                }
            }
        });
    }


    //加载在线历史消息
    public void pullHistory() {
        // Needs a numeric lastMsgId. An empty value returns at once, and a value that
        // Long.parseLong rejects becomes -1, which returns below. The result goes through
        // handleHistoryList().
        if (TextUtils.isEmpty(lastMsgId)) {
            return;
        }

        long lastId;
        try {
            lastId = Long.parseLong(lastMsgId);
        } catch (Exception e) {
            e.printStackTrace();
            lastId = -1;
        }
        // For example, "1024" requests history from 1024, while "abc" or "-1" skips the request.
        if (lastId == -1) {
            return;
        }
        TTClient.getInstance().getHisMsg(Long.parseLong(lastMsgId), new OnHttpListener<TTApiRes<List<TTMessage>>>() {
            @Override
            public void onResult(TTApiRes<List<TTMessage>> res, boolean flag) {
                onSucceed(res);
            }

            @Override
            public void onSucceed(TTApiRes<List<TTMessage>> res) {
                handleResult(res);
            }

            @Override
            public void onStart(Call call) {
            }

            @Override
            public void onEnd(Call call) {
            }

            @Override
            public void onFail(Exception e) {

            }

            private void handleResult(TTApiRes<List<TTMessage>> res) {
                if (res == null || res.getData() == null || res.getData().isEmpty()) {
                } else {
                    handleHistoryList(res.getData());
                }
            }
        });
    }

    /**
     * 判断消息类型
     */
    public TTMsgTypeEnum parseMsgType(String type) {
        // Maps a body type string to the enum by exact, case-sensitive comparison with each
        // constant's getValue(). Null, empty and unrecognised strings all yield UNDEF.
        if (TextUtils.isEmpty(type)) {
            return TTMsgTypeEnum.UNDEF;
        }

        if (type.equals(TTMsgTypeEnum.TXT.getValue())) {
            return TTMsgTypeEnum.TXT;
        }

        if (type.equals(TTMsgTypeEnum.IMG.getValue())) {
            return TTMsgTypeEnum.IMG;
        }

        if (type.equals(TTMsgTypeEnum.AUDIO.getValue())) {
            return TTMsgTypeEnum.AUDIO;
        }

        if (type.equals(TTMsgTypeEnum.VIDEO.getValue())) {
            return TTMsgTypeEnum.VIDEO;
        }

        if (type.equals(TTMsgTypeEnum.FILE.getValue())) {
            return TTMsgTypeEnum.FILE;
        }

        if (type.equals(TTMsgTypeEnum.RECALL.getValue())) {
            return TTMsgTypeEnum.RECALL;
        }

        if (type.equals(TTMsgTypeEnum.READ.getValue())) {
            return TTMsgTypeEnum.READ;
        }

        if (type.equals(TTMsgTypeEnum.CMD.getValue())) {
            return TTMsgTypeEnum.CMD;
        }

        if (type.equals(TTMsgTypeEnum.TIP.getValue())) {
            return TTMsgTypeEnum.TIP;
        }

        return TTMsgTypeEnum.UNDEF;
    }

    //初始化连接
    public void connect(String address) throws URISyntaxException {
        // address becomes the connection query string, and only the websocket transport is used.
        // Library reconnection is off, which leaves all retries to the listeners.
        IO.Options opts = new IO.Options();
        opts.path = "/socket.io";
        opts.query = address;
        opts.reconnection = false;
        opts.transports = new String[]{"websocket"};
        socket = IO.socket(SocketConfig.SERVER_URL, opts);
        // Set before bindListeners() starts connecting, so the first onConnect sees it and skips
        // pullHistory().
        initialConnecting = true;
        bindListeners();
        // Cancelling the old timer keeps repeated connect() calls from stacking ping timers. The
        // new timer first fires PING_INTERVAL_MS from now and then every PING_INTERVAL_MS.
        if (pingTimer != null) {
            pingTimer.cancel();
        }
        pingTimer = new Timer();
        pingTimer.schedule(new PingTask(), new Date(System.currentTimeMillis() + PING_INTERVAL_MS), PING_INTERVAL_MS);
        LogHelper.logEvent("初始化Socket", "", "", socket.id());

    }

    /**
     * Calls pullLostMessages() when the incoming seqId skips past lastSeqId + 1. With lastSeqId
     * 10, seqId 11 is contiguous and pulls nothing, while 13 pulls the messages between
     * lastSyncedMsgId and the new msgId; a seqId at or below 10 also pulls nothing.
     * lastSyncedMsgId and msgId must be numeric, because Long.parseLong is called here without a
     * catch.
     */
    public final void fillSeqGap(TTMessage message) {
        if (null == message || TextUtils.isEmpty(lastSyncedMsgId) || TextUtils.isEmpty(message.getMsgId())) {
            return;
        }
        // No check happens before any message has set lastSeqId, or while lastSyncedMsgId parses
        // to 0.
        if (lastSeqId == 0 || (Long.parseLong(lastSyncedMsgId)) == 0) {
            return;
        }
        if (message.getSeqId() > lastSeqId + 1L) {
            pullLostMessages(Long.parseLong(lastSyncedMsgId), Long.parseLong(message.getMsgId()));
        }
    }

    /**
     * Runs only while socket.connected() is false, using the same socket.connect() call as reconnect.
     */
    public void disconnect() {
        // PingTask calls this every PING_INTERVAL_MS, so while the socket is down a connect
        // attempt is made on each tick; a live socket is left alone.
        if (socket != null && !socket.connected()) {
            socket.connect();
        }
    }

    /**
     * 断开连接并取消各种事件监听
     */
    public void unbindListeners(boolean manual) {

        // The flag is stored before the null check, so it stays set even when no socket exists,
        // until onConnect or onDisconnectListener clears it.
        manualDisconnect = manual;

        // Listeners are removed whenever a socket exists, whether it is connected or not.
        if (socket == null) {
            return;
        }
        // Only a manual unbind stops the ping timer. With manual false the timer keeps running,
        // and its disconnect() calls keep trying socket.connect().
        if (manual && pingTimer != null) {
            pingTimer.cancel();
        }
        socket.close();

        //连接事件
        socket.off("connect", onConnectListener);

        //断开连接事件
        socket.off("disconnect", onDisconnectListener);


        //当连接中(或尝试连接)发生错误触发(包括连接超时)
        socket.off("connect_error", onConnectErrorListener);
        socket.off("connect_timeout", onConnectErrorListener);

        socket.off(SocketEvents.EVENT_C2S_NORMAL_MSG, c2sNormalMsgListener);
        socket.off(SocketEvents.EVENT_S2C_NORMAL_MSG, s2cNormalMsgListener);
        socket.off(SocketEvents.EVENT_C2S_ACK_MSG, c2sAckMsgListener);
        socket.off(SocketEvents.EVENT_S2C_ACK_MSG, s2cAckMsgListener);
        socket.off(SocketEvents.EVENT_S2C_CLOSE_SOCKET, closeSocketListener);
        socket.off(SocketEvents.EVENT_S2C_RECONNECT, reconnectListener);
        socket.off(SocketEvents.EVENT_S2C_MSG_ERROR_SEND, msgErrorSendListener);
    }

    /**
     * connect() must have created the socket first, because getSocket() is dereferenced without a
     * null check.
     */
    public void emit(String socketEventName, JSONObject json) {
        getSocket().emit(socketEventName, json);
    }

    /**
     * postMessages() reads this field inside each posted runnable, so a listener set here also
     * receives batches that are already queued.
     */
    public void setMessageListener(ScreenBroadcaster messageListener) {
        this.messageListener = messageListener;
    }

    /**
     * Only onConnected() is called on this listener, from onConnectListener.
     */
    public void setConnectionListener(ConnectionListener connectionListener) {
        this.connectionListener = connectionListener;
    }

    /**
     * 恢复心跳, 来自应用从后台返回时
     */
    public void resumePing() {
        // When not connected, the ping is deferred to the next onConnect and socket.connect() is called
        // through disconnect().
        if (isSocketConnected()) {
            sendPing();
        } else {
            pendingPing = true;
            disconnect();
        }
    }

    // 回复ack
    public final void sendAck(TTMessage msg) {
        // Replies to each normal message with both ids under "c2sAckMsg", the value of
        // EVENT_C2S_ACK_MSG. JSONObject.put drops any key whose value is null.
        try {
            JSONObject ack = new JSONObject();
            ack.put("clientMsgId", msg.getClientMsgId());
            ack.put("msgId", msg.getMsgId());
            logData("socket c2sAckMsg", ack.toString());
            emit("c2sAckMsg", ack);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 通知服务端应用从后台返回
    public final void sendPing() {
        // Sends {"action":"fromBackground"} as "c2sPing", the value of EVENT_C2S_PING. It goes
        // through emit(), so the socket must already exist.
        JSONObject json = new JSONObject();
        try {
            json.put("action", "fromBackground");
            emit("c2sPing", json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
