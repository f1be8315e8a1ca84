/*
 * Keeps one Socket.IO channel for a chat session, turns its server events into TTMessage objects
 * and hands them to a MessageListener on the main thread. connect(token) builds a fresh socket,
 * registers the event listeners and starts a repeating timer, and close() tears them down.
 * Messages pushed over the socket and messages fetched over HTTP by fetchHisMsg and fetchLostMsg
 * go through the same decoding and then dispatchMessages. dispatchMessages acks them and records
 * lastAckMsgId, lastReceivedMsgId and lastSeqId. Those fields are read back on the next connect
 * event and on each new message to decide what to refetch.
 */
package chat.socket;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dortemex.android.lib.lanmevo.chat.model.TTMessage;
import com.dortemex.android.lib.lanmevo.chat.model.TTMsgBody;
import com.dortemex.android.lib.lanmevo.mesage.TTMsgDirectionEnum;
import com.dortemex.android.lib.lanmevo.mesage.TTMsgStatusEnum;
import com.dortemex.android.lib.lanmevo.mesage.TTMsgTypeEnum;
import com.dortemex.android.lib.tt.sdk.LanmeVo;
import com.dortemex.android.lib.lanmevo.sdk.model.TTApiRes;

import io.socket.client.IO;
import io.socket.client.Socket;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Timer;

import app.lanmevo.ServerUrls;
import app.util3.JsonUtils;
import app.util3.KefuTracker;
import app.util3.RateLimiter;
import callback2.ConnectionListener;
import callback2.MessageListener;
import net.melsatia.ResponseCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Socket.IO connection of a chat session: registers the event listeners and hands received messages to the listeners.
 */
public class ChatSocketClient {
    // Start delay and period of the timer scheduled in connect()
    public static long retryInterval = 5 * 1000;
    /**
     * Bound to the main looper; dispatchMessages posts every delivery through it, and close(true)
     * clears its queue.
     */
    public final Handler mainHandler;
    /**
     * Session id passed to every tracker report and to every history or lost-message request.
     */
    public final String sessionId;
    /**
     * Replaced on each connect() and set to null by close(true).
     */
    public Socket socket;
    public ConnectionListener connectionListener;
    public MessageListener messageListener;
    /**
     * Created in connect() to run a PriviRaConverter task every retryInterval ms; cancelled by
     * cancelReconnectTimer(), by close(true), or by a disconnect that follows close(true).
     */
    public Timer reconnectTimer;
    /**
     * True from connect() until the first connect event, so that first connect skips the history
     * fetch.
     */
    public boolean connecting;
    /**
     * Set by close(); a disconnect seen while it is true cancels the timer and clears the flag,
     * and any connect event also clears it.
     */
    public boolean manualClose = false;
    /**
     * Message id of the last acked or sequenced incoming message, kept as a decimal string;
     * fetchHisMsg parses it and sends nothing while it is empty or not a number.
     */
    public String lastAckMsgId;
    /**
     * seqId of the last incoming normal message that had a msgId and a positive seqId; 0 means
     * none yet, which turns gap detection off.
     */
    public long lastSeqId;
    /**
     * msgId paired with lastSeqId; fillMessageGap uses it as the lower bound of a lost-message
     * request.
     */
    public String lastReceivedMsgId;
    /**
     * Connect errors since the last successful connect; from the third one on,
     * connectErrorListener stops calling socket.A().
     */
    public int reconnectCount;
    /**
     * Set when a foreground ping is requested while disconnected; the next connect event sends the
     * ping and clears it.
     */
    public boolean pendingPing = false;

    public ChatSocketClient(@NonNull String sessionId) {
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.sessionId = sessionId;
    }

    /**
     * Handles the server's S2C_RECONNECT event by calling socket.D(), the same call close() and
     * connect() make on a socket they are dropping; the timer and listeners are left as they are.
     */
    public final b20.a_2.a_3 reconnectListener = new b20.a_2.a_3() {
        @Override
        public void call(Object... args) {
            if (socket != null) {
                socket.D();
            }
            Objects.toString(JSONObject.wrap(args));
        }
    };
    public final b20.a_2.a_3 closeSocketListener = new b20.a_2.a_3() {
        @Override
        public void call(Object... args) {
            Objects.toString(JSONObject.wrap(args));
        }
    };
    /**
     * Runs on each connect event. It resets the error count so later connect errors can again call
     * socket.A(), and it sends a ping queued by pingOnForeground. It then requests history for
     * lastAckMsgId, unless connecting is still true or RateLimiter reports a repeat within 1000
     * ms. connecting is cleared last so the check sees its earlier value.
     */
    public final b20.a_2.a_3 connectListener = new b20.a_2.a_3() {
        @Override
        public void call(Object... args) {
            Objects.toString(JSONObject.wrap(args));
            reconnectCount = 0;
            manualClose = false;
            if (connectionListener != null) {
                connectionListener.onConnected();
            }
            if (pendingPing) {
                sendBackgroundPing();
                pendingPing = false;
            }
            KefuTracker.reportSocketStatusChange(sessionId, "onConnect", socket == null ? "" : socket.G());
            if (!connecting && !RateLimiter.isRepeatWithin(1000L)) {
                fetchHisMsg(sessionId);
            }
            connecting = false;
        }
    };
    /**
     * After close(true) the flag is true, so this clears it and cancels the timer (the field keeps
     * its reference). Any other disconnect calls socket.A() when socket.B() is false, the same
     * pair connectIfNeeded uses, but without re-registering listeners.
     */
    public final b20.a_2.a_3 disconnectListener = new b20.a_2.a_3() {
        @Override
        public void call(Object... args) {
            Objects.toString(JSONObject.wrap(args));
            KefuTracker.reportSocketStatusChange(sessionId, "onDisconnect", socket == null ? "" : socket.G());
            if (manualClose) {
                manualClose = false;
                if (reconnectTimer != null) {
                    reconnectTimer.cancel();
                }
            } else {
                if (socket != null && !socket.B()) {
                    socket.A();
                }
            }
        }
    };
    /**
     * Shared by connect_error and connect_timeout. socket.A() is called only while reconnectCount
     * is 0, 1 or 2, so after three errors in a row these calls stop until a connect event resets
     * the count.
     */
    public final b20.a_2.a_3 connectErrorListener = new b20.a_2.a_3() {
        @Override
        public void call(Object... args) {
            Objects.toString(JSONObject.wrap(args));
            if (reconnectCount < 3) {
                socket.A();
            }
            reconnectCount++;
        }
    };
    /**
     * Client-to-server events are listened to but only stringified; nothing is dispatched from
     * them.
     */
    public final b20.a_2.a_3 c2sNormalMsgListener = new b20.a_2.a_3() {
        @Override
        public void call(Object... args) {
            Objects.toString(JSONObject.wrap(args));
        }
    };
    /**
     * Pushed messages are dispatched as normal messages, so each one is acked and checked for
     * sequence gaps.
     */
    public final b20.a_2.a_3 s2cNormalMsgListener = new b20.a_2.a_3() {
        @Override
        public void call(Object... args) {
            Objects.toString(JSONObject.wrap(args));
            parseMessages(SocketEventNames.S2C_NORMAL_MSG, args);
        }
    };
    public final b20.a_2.a_3 c2sAckMsgListener = new b20.a_2.a_3() {
        @Override
        public void call(Object... args) {
            Objects.toString(JSONObject.wrap(args));
        }
    };
    /**
     * Server acks of messages sent by this client; dispatch marks each one success and moves
     * lastAckMsgId to its id.
     */
    public final b20.a_2.a_3 s2cAckMsgListener = new b20.a_2.a_3() {
        @Override
        public void call(Object... args) {
            Objects.toString(JSONObject.wrap(args));
            parseMessages(SocketEventNames.S2C_ACK_MSG, args);
        }
    };
    /**
     * Server reports of failed sends; dispatch marks each message fail.
     */
    public final b20.a_2.a_3 msgErrorSendListener = new b20.a_2.a_3() {
        @Override
        public void call(Object... args) {
            Objects.toString(JSONObject.wrap(args));
            parseMessages(SocketEventNames.S2C_MSG_ERROR_SEND, args);
        }
    };

    /**
     * Requests history for lastAckMsgId and feeds any non-empty result through processMessageList.
     * No request is sent when lastAckMsgId is empty, not a valid long, or exactly -1. For example,
     * "abc" leaves ackMsgId at -1 and returns, while "42" sends 42.
     */
    public void fetchHisMsg(@NonNull String sessionId) {
        if (TextUtils.isEmpty(lastAckMsgId)) {
            return;
        }

        long ackMsgId = -1;
        try {
            ackMsgId = Long.parseLong(lastAckMsgId);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (ackMsgId == -1) {
            return;
        }
        LanmeVo.m().h(sessionId).getHisMsg(sessionId, Long.parseLong(lastAckMsgId), new ResponseCallback<TTApiRes<List<TTMessage>>>() {
            @Override
            public void onStart(okhttp3.Call call) {

            }

            @Override
            public void onFinish(okhttp3.Call call) {

            }

            @Override
            public void onResult(TTApiRes<List<TTMessage>> result, boolean isCache) {
                // Forwards to onSuccess, so a cached result is processed the same way as a fresh
                // one.
                onSuccess(result);
            }

            @Override
            public void onSuccess(TTApiRes<List<TTMessage>> response) {
                if (response != null && response.getData() != null && !response.getData().isEmpty()) {
                    processMessageList(response.getData());
                }
            }

            @Override
            public void onError(Exception ex) {

            }
        });
    }

    /**
     * Fetches the range that fillMessageGap supplies and processes it like history, dropping null
     * or empty responses; fillMessageGap passes message ids, not sequence numbers, as both bounds.
     */
    public void fetchLostMsg(String sessionId, long startSeqId, long endSeqId) {
        LanmeVo.m().h(sessionId).getLoseMsg(sessionId, startSeqId, endSeqId, new ResponseCallback<TTApiRes<List<TTMessage>>>() {
            @Override
            public void onStart(okhttp3.Call call) {
            }

            @Override
            public void onFinish(okhttp3.Call call) {

            }

            @Override
            public void onResult(TTApiRes<List<TTMessage>> result, boolean isCache) {
                onSuccess(result);
            }

            @Override
            public void onSuccess(TTApiRes<List<TTMessage>> response) {
                if (response != null && response.getData() != null && !response.getData().isEmpty()) {
                    processMessageList(response.getData());
                }
            }

            @Override
            public void onError(Exception ex) {

            }
        });
    }

    public MessageListener getMessageListener() {
        return messageListener;
    }

    public Socket getSocket() {
        return socket;
    }

    /**
     * Compares the string against each constant's getValue() with equals, so matching is
     * case-sensitive; null, empty or unmatched strings give UNDEF.
     */
    public TTMsgTypeEnum parseMsgType(String msgType) {
        if (TextUtils.isEmpty(msgType)) {
            return TTMsgTypeEnum.UNDEF;
        }
        if (msgType.equals(TTMsgTypeEnum.TXT.getValue())) {
            return TTMsgTypeEnum.TXT;
        } else if (msgType.equals(TTMsgTypeEnum.IMG.getValue())) {
            return TTMsgTypeEnum.IMG;
        } else if (msgType.equals(TTMsgTypeEnum.AUDIO.getValue())) {
            return TTMsgTypeEnum.AUDIO;
        } else if (msgType.equals(TTMsgTypeEnum.VIDEO.getValue())) {
            return TTMsgTypeEnum.VIDEO;
        } else if (msgType.equals(TTMsgTypeEnum.FILE.getValue())) {
            return TTMsgTypeEnum.FILE;
        } else if (msgType.equals(TTMsgTypeEnum.RECALL.getValue())) {
            return TTMsgTypeEnum.RECALL;
        } else if (msgType.equals(TTMsgTypeEnum.READ.getValue())) {
            return TTMsgTypeEnum.READ;
        } else if (msgType.equals(TTMsgTypeEnum.CMD.getValue())) {
            return TTMsgTypeEnum.CMD;
        } else if (msgType.equals(TTMsgTypeEnum.TIP.getValue())) {
            return TTMsgTypeEnum.TIP;
        } else {
            return TTMsgTypeEnum.UNDEF;
        }
    }

    /**
     * Acts only when a socket exists and socket.B() is false: it calls socket.A() and then
     * re-registers every listener, exactly as connectSocket does.
     */
    public void connectIfNeeded() {
        if (socket != null && !socket.B()) {
            socket.A();
            registerListeners();
        }
    }

    /**
     * True only when a socket exists and socket.B() returns true.
     */
    public boolean isConnected() {
        return socket != null && socket.B();
    }

    /**
     * Turns raw event arguments into incoming TTMessage objects. Empty strings and unparseable
     * entries are skipped rather than failing the whole batch. A non-empty ext is decoded into a
     * map, and a parseable msg body sets both msgBody and msgType. Every kept message is marked
     * direction In, and the list is dispatched even when it is empty.
     */
    public final void parseMessages(String eventName, Object... args) {
        try {
            ArrayList<TTMessage> messages = new ArrayList<>();
            // Each vararg becomes one element; a JSONObject payload comes back from optString as
            // its JSON text.
            JSONArray jsonArray = new JSONArray(args);
            for (int i = 0; i < jsonArray.length(); i++) {
                String msgJson = jsonArray.optString(i);
                if (TextUtils.isEmpty(msgJson)) {
                    continue;
                }
                TTMessage message = JsonUtils.fromJsonSafe(msgJson, TTMessage.class);
                if (message == null) {
                    continue;
                }
                if (!TextUtils.isEmpty(message.getExt())) {
                    Map<String, Object> extMap = JsonUtils.fromJsonType(message.getExt(), new com.google.gson.reflect.TypeToken<Map<String, Object>>() {
                    }.getType());
                    message.setExtMap(extMap);
                }
                if (!TextUtils.isEmpty(message.getMsg())) {
                    TTMsgBody msgBody = JsonUtils.fromJsonSafe(message.getMsg(), TTMsgBody.class);
                    if (msgBody != null) {
                        message.setMsgType(parseMsgType(msgBody.getType()));
                        message.setMsgBody(msgBody);
                    }
                }
                message.setDirection(TTMsgDirectionEnum.In);
                messages.add(message);
            }
            dispatchMessages(eventName, messages);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Applies the same ext and body decoding to messages fetched over HTTP, then dispatches them
     * as S2C_NORMAL_MSG. Fetched messages are therefore acked, reported and gap-checked like
     * pushed ones. Null entries are skipped, and a null or empty list returns before any dispatch.
     */
    public final void processMessageList(List<TTMessage> rawMessages) {
        if (rawMessages == null || rawMessages.isEmpty()) {
            return;
        }
        try {
            ArrayList<TTMessage> messages = new ArrayList<>();
            for (int i = 0; i < rawMessages.size(); i++) {
                TTMessage message = rawMessages.get(i);
                if (message == null) {
                    continue;
                }
                if (!TextUtils.isEmpty(message.getExt())) {
                    Map<String, Object> extMap = JsonUtils.fromJsonType(message.getExt(), new com.google.gson.reflect.TypeToken<Map<String, Object>>() {
                    }.getType());
                    message.setExtMap(extMap);
                }
                if (!TextUtils.isEmpty(message.getMsg())) {
                    TTMsgBody msgBody = JsonUtils.fromJsonSafe(message.getMsg(), TTMsgBody.class);
                    if (msgBody != null) {
                        message.setMsgType(parseMsgType(msgBody.getType()));
                        message.setMsgBody(msgBody);
                    }
                }
                message.setDirection(TTMsgDirectionEnum.In);
                messages.add(message);
            }
            dispatchMessages(SocketEventNames.S2C_NORMAL_MSG, messages);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The listener is read when the posted task runs, so messages arriving while no listener is
     * set are dropped, and close(true) removes tasks still queued.
     */
    public final void dispatchMessages(String eventName, List<TTMessage> messages) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (messageListener == null) {
                    return;
                }

                for (int i = 0; i < messages.size(); i++) {
                    TTMessage message = messages.get(i);
                    // The ack path sets status success before the listener sees the message, then
                    // moves lastAckMsgId to that message's id.
                    if (TextUtils.equals(eventName, SocketEventNames.S2C_ACK_MSG)) {
                        message.setStatus(TTMsgStatusEnum.success);
                        messageListener.onMessageFailed(message);
                        lastAckMsgId = message.getMsgId();

                    } else if (TextUtils.equals(eventName, SocketEventNames.S2C_MSG_ERROR_SEND)) {
                        message.setStatus(TTMsgStatusEnum.fail);
                        messageListener.onMessageChanged(message, null);
                    } else {
                        // For a normal message the ack is emitted first. fillMessageGap must run
                        // before lastSeqId is overwritten, because it compares the new seqId with
                        // the previous one.
                        if (TextUtils.equals(eventName, SocketEventNames.S2C_NORMAL_MSG)) {
                            KefuTracker.reportReceiveMessage(sessionId, message.getMsgId(), message.getClientMsgId());
                            sendAck(message);
                            // Messages with no msgId, or with a seqId of 0 or below, are acked but
                            // leave all three tracking fields unchanged.
                            if (!TextUtils.isEmpty(message.getMsgId()) && message.getSeqId() > 0) {
                                fillMessageGap(message);
                                lastAckMsgId = message.getMsgId();
                                lastReceivedMsgId = message.getMsgId();
                                lastSeqId = message.getSeqId();
                            }
                        }
                        // The body is parsed again from getMsg(); a message whose body is missing
                        // or unparseable is skipped here, after its ack, so it reaches no
                        // listener.
                        TTMsgBody msgBody = JsonUtils.fromJsonSafe(message.getMsg(), TTMsgBody.class);
                        if (msgBody == null) {
                            continue;
                        }
                        if (TextUtils.equals(msgBody.getType(), TTMsgTypeEnum.READ.getValue())) {
                            messageListener.onMessageSent(message);
                        } else if (TextUtils.equals(msgBody.getType(), TTMsgTypeEnum.CMD.getValue())) {
                            messageListener.onCmdMessageReceived(message);
                        } else if (TextUtils.equals(msgBody.getType(), TTMsgTypeEnum.RECALL.getValue())) {
                            messageListener.onMessageSending(message);
                        } else if (TextUtils.equals(msgBody.getType(), TTMsgTypeEnum.TIP.getValue())) {
                            messageListener.onTipMessageReceived(message);
                        } else {
                            messageListener.onMessageReceived(message);
                        }
                    }
                }
            }
        });
    }

    /**
     * Unregisters first so repeated calls from connectIfNeeded and connectSocket never attach a
     * listener twice; connect_timeout shares the connect-error handler.
     */
    public final void registerListeners() {
        if (socket == null) {
            return;
        }
        unregisterListeners();
        socket.g("connect", connectListener);
        socket.g("disconnect", disconnectListener);
        socket.g("connect_error", connectErrorListener);
        socket.g("connect_timeout", connectErrorListener);
        socket.g(SocketEventNames.C2S_NORMAL_MSG, c2sNormalMsgListener);
        socket.g(SocketEventNames.S2C_NORMAL_MSG, s2cNormalMsgListener);
        socket.g(SocketEventNames.C2S_ACK_MSG, c2sAckMsgListener);
        socket.g(SocketEventNames.S2C_ACK_MSG, s2cAckMsgListener);
        socket.g(SocketEventNames.S2C_CLOSE_SOCKET, closeSocketListener);
        socket.g(SocketEventNames.S2C_RECONNECT, reconnectListener);
        socket.g(SocketEventNames.S2C_MSG_ERROR_SEND, msgErrorSendListener);
    }

    /**
     * The field is nulled after cancelling, so later calls find no timer and connect() starts from
     * none.
     */
    public final void cancelReconnectTimer() {
        if (reconnectTimer != null) {
            reconnectTimer.cancel();
            reconnectTimer = null;
        }
    }

    /**
     * Pings at once if connected. Otherwise it sets pendingPing and calls connectSocket, and
     * connectListener sends the ping after the connect event.
     */
    public void pingOnForeground() {
        if (isConnected()) {
            sendBackgroundPing();
        } else {
            pendingPing = true;
            connectSocket();
        }
    }

    /**
     * Acks one received message by emitting its clientMsgId and msgId on C2S_ACK_MSG; a
     * JSONException stops the ack and is only printed.
     */
    public final void sendAck(TTMessage message) {
        try {
            JSONObject object = new JSONObject();
            object.put("clientMsgId", message.getClientMsgId());
            object.put("msgId", message.getMsgId());
            object.toString();
            emit(SocketEventNames.C2S_ACK_MSG, object);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Emits C2S_PING with action "fromBackground" through emit, which needs a non-null socket.
     */
    public final void sendBackgroundPing() {
        JSONObject object = new JSONObject();
        try {
            object.put("action", "fromBackground");
            emit(SocketEventNames.C2S_PING, object);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    public void setConnectionListener(ConnectionListener connectionListener) {
        this.connectionListener = connectionListener;
    }

    public void setMessageListener(MessageListener messageListener) {
        this.messageListener = messageListener;
    }

    /**
     * Removes the listeners from any previous socket and drops it, then builds a new IO.socket for
     * the IM server URL with the token in the options. A malformed URL makes IO.socket throw
     * URISyntaxException after that teardown and before a timer starts.
     */
    public void connect(String token) throws URISyntaxException {
        cancelReconnectTimer();
        if (socket != null) {
            unregisterListeners();
            socket.D();
            socket = null;
        }
        IO.Options options = new IO.Options();
        options.b = "/socket.io";
        options.p = token;
        options.r = false;
        options.l = new String[]{"websocket"};
        socket = IO.socket(ServerUrls.getImServerUrl(), options);
        // Set before connectIfNeeded so the first connect event skips the history fetch.
        connecting = true;
        connectIfNeeded();
        reconnectTimer = new Timer();
        // First run at now + retryInterval, then every retryInterval ms; with the default 5000
        // that is about 5 s, 10 s and 15 s after connect.
        reconnectTimer.schedule(new PriviRaConverter(this), new Date(System.currentTimeMillis() + retryInterval), retryInterval);
        KefuTracker.reportWorkFlow(sessionId, "初始化Socket", "", "", socket.G());
    }

    /**
     * Mirrors registerListeners one for one and passes the same listener instances, so each
     * removal matches its registration.
     */
    public final void unregisterListeners() {
        if (socket == null) {
            return;
        }
        socket.f("connect", connectListener);
        socket.f("disconnect", disconnectListener);
        socket.f("connect_error", connectErrorListener);
        socket.f("connect_timeout", connectErrorListener);
        socket.f(SocketEventNames.C2S_NORMAL_MSG, c2sNormalMsgListener);
        socket.f(SocketEventNames.S2C_NORMAL_MSG, s2cNormalMsgListener);
        socket.f(SocketEventNames.C2S_ACK_MSG, c2sAckMsgListener);
        socket.f(SocketEventNames.S2C_ACK_MSG, s2cAckMsgListener);
        socket.f(SocketEventNames.S2C_CLOSE_SOCKET, closeSocketListener);
        socket.f(SocketEventNames.S2C_RECONNECT, reconnectListener);
        socket.f(SocketEventNames.S2C_MSG_ERROR_SEND, msgErrorSendListener);
    }

    /**
     * Requests the missing range when the new seqId skips ahead of lastSeqId. For example, with
     * lastSeqId 10, an incoming seqId of 11 or lower returns, while 14 fetches from
     * lastReceivedMsgId to the new msgId. Nothing happens before the first sequenced message, or
     * when lastReceivedMsgId parses to 0. Both ids go through Long.parseLong, so they must be
     * decimal strings.
     */
    public final void fillMessageGap(TTMessage message) {
        if (message == null) {
            return;
        }
        if (TextUtils.isEmpty(lastReceivedMsgId)) {
            return;
        }
        if (TextUtils.isEmpty(message.getMsgId())) {
            return;
        }
        if (lastSeqId == 0 || Long.parseLong(lastReceivedMsgId) == 0) {
            return;
        }
        if (message.getSeqId() <= lastSeqId + 1) {
            return;
        }
        fetchLostMsg(sessionId, Long.parseLong(lastReceivedMsgId), Long.parseLong(message.getMsgId()));
    }

    public void connectSocket() {
        if (socket != null && !socket.B()) {
            socket.A();
            registerListeners();
        }
    }

    /**
     * close(true) cancels the timer, drops queued dispatches and nulls the socket. close(false)
     * keeps the socket, timer and queued tasks, so connectSocket can reattach. manualClose records
     * which case applied for disconnectListener.
     */
    public void close(boolean closeJSocket) {
        manualClose = closeJSocket;
        if (closeJSocket) {
            cancelReconnectTimer();
            mainHandler.removeCallbacksAndMessages(null);
        }
        if (socket != null) {
            // socket.D() runs before the listeners are removed.
            socket.D();
            unregisterListeners();
            if (closeJSocket) {
                socket = null;
            }
        }
    }

    /**
     * Sends through getSocket() with no null check, so callers need a socket created by connect()
     * and not yet released by close(true).
     */
    public void emit(String eventName, JSONObject jsonObject) {
        getSocket().a(eventName, jsonObject);
    }
}
