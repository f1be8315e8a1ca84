/*
 * Bridges a socket chat client and one outer listener. The constructor registers this object with
 * the client, so socket events arrive here, get their status adjusted and are forwarded, and each
 * forwarding step is skipped while no listener is set. Outgoing messages enter through
 * sendMessage, which uploads media first and then builds a type-specific payload for
 * sendSocketMessage; that method emits only when the chat's activity is valid and the socket is
 * connected. Two maps keyed by client message id tie later events back to the local copies:
 * sendingMessages holds emitted messages awaiting confirmation, and sentMessages holds each
 * message that got through sendSocketMessage, whether emitted or marked failed.
 */
package app.chat;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.dortemex.android.lib.lanmevo.chat.model.TTMessage;
import com.dortemex.android.lib.lanmevo.chat.model.TTMsgBody;
import com.dortemex.android.lib.lanmevo.mesage.TTMsgStatusEnum;
import com.dortemex.android.lib.lanmevo.mesage.TTMsgTypeEnum;
import com.dortemex.android.lib.lanmevo.mesage.TTSessionTypeEnum;
import com.dortemex.android.lib.tt.sdk.LanmeVo;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.chat.message.ChatMessageFactory;
import app.upload3.FileUploader;
import app.upload3.UploadListener;
import app.util3.ActivityUtils;
import app.util3.JsonUtils;
import app.util3.KefuTracker;
import callback2.MessageListener;
import chat.socket.ChatSocketClient;

/**
 * 消息发送和接收
 */
public class MessageSender implements MessageListener {
    /**
     * Its connection state gates every emit, and its listener is replaced by this object in the
     * constructor.
     */
    public final ChatSocketClient client;
    public String chatId;
    /**
     * Volatile so a listener set or cleared on one thread is seen by callbacks running on other
     * threads; while null, incoming and status events are dropped, not queued.
     */
    public volatile MessageListener listener;
    /**
     * Filled by sendSocketMessage even for failed sends and never pruned in this class, so later
     * sent and failed events can update the same object the listener was given.
     */
    public Map<String, TTMessage> sentMessages = new ConcurrentHashMap<>();
    /**
     * Entries are added just before an emit and removed in onMessageFailed.
     */
    public Map<String, TTMessage> sendingMessages = new ConcurrentHashMap<>();

    public MessageSender(ChatSocketClient client, String chatId) {
        this.client = client;
        this.chatId = chatId;
        // Routes the client's events into the overridden callbacks below, which forward them to
        // listener.
        client.setMessageListener(this);
    }

    public ChatSession createSession(String message) {
        return new ChatSession(message);
    }

    @Override
    public void onMessageSending(TTMessage message) {
        if (listener != null) {
            JsonUtils.toJson(message);
            listener.onMessageSending(message);
        }
    }

    @Override
    public void onMessageSent(TTMessage message) {
        // The local copy is updated only while a listener is set, so with none attached the stored
        // message keeps its old status.
        if (listener != null) {
            JsonUtils.toJson(message);
            listener.onMessageSent(message);
            if (!TextUtils.isEmpty(message.getClientMsgId())) {
                // With an empty client id no lookup is made; a matching stored copy is marked read
                // and announced again as changed.
                TTMessage recallMsg = sentMessages.get(message.getClientMsgId());
                if (recallMsg != null) {
                    recallMsg.setStatus(TTMsgStatusEnum.read);
                    onMessageChanged(recallMsg, null);
                }
            }
        }
    }

    /**
     * Forwards the event, drops the pending entry, then syncs the local copy's server msgId. CMD
     * copies stop after the id sync with no status change. Other types are set to success, and
     * READ messages are updated without a change notification. ChatSocketClient calls this for a
     * server ack (S2C_ACK_MSG), so the message was delivered.
     */
    @Override
    public void onMessageFailed(TTMessage message) {
        // Without a listener nothing below runs, so the pending entry also stays in
        // sendingMessages.
        if (listener != null) {
            JsonUtils.toJson(message);
            listener.onMessageFailed(message);
            // The remove runs only for a non-empty client id.
            if (!TextUtils.isEmpty(message.getClientMsgId())) {
                sendingMessages.remove(message.getClientMsgId());
                TTMessage originMsg = sentMessages.get(message.getClientMsgId());
                if (originMsg != null) {
                    originMsg.setMsgId(message.getMsgId());
                    if (originMsg.getMsgType() == TTMsgTypeEnum.CMD) {
                        return;
                    }
                    originMsg.setStatus(TTMsgStatusEnum.success);
                    if (TTMsgTypeEnum.READ != originMsg.getMsgType()) {
                        onMessageChanged(originMsg, null);
                    }
                }
            }
        }
    }

    /**
     * Null message or body is ignored without any status change. Media types reach the socket only
     * after upload completes; a type outside the handled branches is marked sending and left there
     * with nothing emitted.
     */
    public void sendMessage(TTMessage message) {
        if (message == null || message.getMsgBody() == null) {
            return;
        }

        message.setStatus(TTMsgStatusEnum.sending);

        TTMsgBody msgBody = message.getMsgBody();

        // The payload starts with the body type; each branch adds only the keys its type needs,
        // and sendSocketMessage serializes the map into the envelope's msg field.
        Map<String, Object> params = new HashMap<>();
        params.put("type", msgBody.getType());

        if (message.getMsgType() == TTMsgTypeEnum.FILE || message.getMsgType() == TTMsgTypeEnum.IMG
                || message.getMsgType() == TTMsgTypeEnum.AUDIO || message.getMsgType() == TTMsgTypeEnum.VIDEO) {
            // params and msgBody are captured so the upload callback can finish the payload once
            // the remote url is known.
            new FileUploader(new UploadListener() {
                @Override
                public void onUploadComplete(String fileUrl, String thumbUrl, float length) {
                    params.put("url", fileUrl);
                    if (message.getMsgType() == TTMsgTypeEnum.FILE || message.getMsgType() == TTMsgTypeEnum.IMG) {
                        params.put("filename", msgBody.getFilename());
                        float file_length;
                        // A non-positive reported length keeps the body's existing fileLength; a
                        // positive one is truncated by the cast, e.g. 2048.9 becomes 2048.
                        if (length > 0) {
                            file_length = length;
                            msgBody.setFileLength((int) file_length);
                        }
                        params.put("fileLength", msgBody.getFileLength());
                    }

                    if (message.getMsgType() == TTMsgTypeEnum.VIDEO || message.getMsgType() == TTMsgTypeEnum.AUDIO) {
                        // For audio and video the float is kept as length and its truncated value
                        // as fileLength, e.g. 12.6 gives length 12.6 and fileLength 12.
                        if (length > 0) {
                            msgBody.setLength(length);
                            msgBody.setFileLength((int) length);
                        }
                        params.put("filename", msgBody.getFilename());
                        params.put("length", msgBody.getLength());
                        params.put("fileLength", msgBody.getFileLength());
                    }
                    if (message.getMsgType() == TTMsgTypeEnum.VIDEO) {
                        // An empty thumbUrl keeps whatever thumb the body already had, and that
                        // value is still sent.
                        if (!TextUtils.isEmpty(thumbUrl)) {
                            msgBody.setThumb(thumbUrl);
                        }
                        params.put("thumb", msgBody.getThumb());
                    }

                    // sendSocketMessage sends its own change notice with a null extra; the body's
                    // url is replaced only afterwards, and the second notice below passes fileUrl.
                    sendSocketMessage(message, params);
                    if (message.getMsgBody() != null) {
                        message.getMsgBody().setUrl(fileUrl);
                    } else {
                        TTMsgBody newMsgBody = new TTMsgBody();
                        newMsgBody.setUrl(fileUrl);
                        message.setMsgBody(newMsgBody);
                    }
                    onMessageChanged(message, fileUrl);
                }

                @Override
                public void onUploadFailed(String localUrl, Exception e) {
                    // Upload failure skips the socket entirely, so the message never enters either
                    // map.
                    message.setStatus(TTMsgStatusEnum.fail);
                    onMessageChanged(message, localUrl);
                    KefuTracker.reportMessageStatus(chatId, localUrl, message.getMsgId(), message.getClientMsgId(), message.getFilePath());
                }
            }).uploadFile(message.getFilePath(), chatId);
        } else if (message.getMsgType() == TTMsgTypeEnum.READ || message.getMsgType() == TTMsgTypeEnum.RECALL) {
            // Read receipts and recalls refer to an existing message by the msgId stored in the
            // body.
            params.put("msgId", msgBody.getMsgId());
            sendSocketMessage(message, params);
        } else if (message.getMsgType() == TTMsgTypeEnum.TXT) {
            params.put("msg", msgBody.getMsg());
            sendSocketMessage(message, params);
        } else if (message.getMsgType() == TTMsgTypeEnum.CMD) {
            params.put("action", msgBody.getAction());
            sendSocketMessage(message, params);
        }
    }

    /**
     * Wraps the payload in an envelope with the message's addressing fields. clientMsgId must be
     * non-null, because it keys both ConcurrentHashMaps, which reject null keys, and only
     * JSONException is caught. A JSONException stops before any status change, notice or map
     * entry.
     */
    public void sendSocketMessage(TTMessage oldMsg, Map<String, Object> msgBody) {
        try {
            JSONObject params = new JSONObject();
            params.put("clientMsgId", oldMsg.getClientMsgId());
            params.put("timestamp", oldMsg.getTimestamp());
            params.put("from", oldMsg.getFrom());
            params.put("target", oldMsg.getTarget());
            params.put("targetType", oldMsg.getTargetType());
            params.put("ext", oldMsg.getExt());
            params.put("msg", JsonUtils.toJson(msgBody));
            JsonUtils.toJson(msgBody);
            // The activity is looked up for every send; a missing or invalid activity blocks the
            // emit just as a closed socket does.
            FragmentActivity activity = LanmeVo.m().h(chatId).getActivity();
            boolean activityValid = activity != null && ActivityUtils.isActivityValid(activity);
            // The pending entry is stored before emit, so an event arriving for this clientMsgId
            // can already find it.
            if (activityValid && client.isConnected()) {
                // 记录待确认的消息
                sendingMessages.put(oldMsg.getClientMsgId(), oldMsg);
                oldMsg.setStatus(TTMsgStatusEnum.sending);
                client.emit("c2sNormalMsg", params);
            } else {
                oldMsg.setStatus(TTMsgStatusEnum.fail);
                // When both checks fail, only the disconnection reason is reported.
                if (!client.isConnected()) {
                    KefuTracker.reportMessageStatus(chatId, "Socket断开", "", oldMsg.getClientMsgId(), "");
                } else if (!activityValid) {
                    KefuTracker.reportMessageStatus(chatId, "无网络", "", oldMsg.getClientMsgId(), "");
                }
            }
            // CMD messages get no change notice here, whether emitted or failed.
            if (oldMsg.getMsgType() != TTMsgTypeEnum.CMD) {
                onMessageChanged(oldMsg, null);
            }
            // Stored after the notice and regardless of outcome, replacing any earlier message
            // with the same clientMsgId.
            sentMessages.put(oldMsg.getClientMsgId(), oldMsg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * These three helpers address a USERS session at terminalId and delegate to sendMessage, whose
     * branch follows the type the factory sets.
     */
    public void sendTextMessage(String content, String terminalId) {
        // 创建消息
        TTMessage textMsg = ChatMessageFactory.createTextMessage(content, TTSessionTypeEnum.USERS, terminalId);
        // 发送消息
        sendMessage(textMsg);
    }

    /**
     * Uses the factory's read-message creator rather than a separate custom one.
     */
    public void sendCustomMessage(String content, String terminalId) {
        // 创建消息
        TTMessage customMessage = ChatMessageFactory.createReadMessage(content, TTSessionTypeEnum.USERS, terminalId);
        // 发送消息
        sendMessage(customMessage);
    }

    public void sendImageMessage(String imgUrl, String terminalId) {
        // 创建消息
        TTMessage imageMsg = ChatMessageFactory.createImageMessage(imgUrl, TTSessionTypeEnum.USERS, terminalId);
        // 发送消息
        sendMessage(imageMsg);
    }

    @Override
    public void onCmdMessageReceived(TTMessage cmdMsg) {
        // Incoming commands, tips and messages are marked unread before forwarding; with no
        // listener they are dropped and their status is not touched.
        if (listener != null) {
            cmdMsg.setStatus(TTMsgStatusEnum.unread);
            JsonUtils.toJson(cmdMsg);
            listener.onCmdMessageReceived(cmdMsg);
        }
    }

    public void setListener(@NonNull MessageListener listener) {
        this.listener = listener;
    }

    /**
     * clearListener and releaseListener do the same thing; either stops all forwarding until
     * setListener is called again.
     */
    public void clearListener() {
        this.listener = null;
    }

    public void releaseListener() {
        this.listener = null;
    }

    @Override
    public void onMessageReceived(TTMessage msg) {
        // Reads the volatile field once so the null check and the call use the same listener even
        // if it is cleared meanwhile.
        MessageListener current = listener;
        if (current != null) {
            msg.setStatus(TTMsgStatusEnum.unread);
            JsonUtils.toJson(msg);
            current.onMessageReceived(msg);
        }
    }

    @Override
    public void onTipMessageReceived(TTMessage tipMsg) {
        if (listener != null) {
            tipMsg.setStatus(TTMsgStatusEnum.unread);
            JsonUtils.toJson(tipMsg);
            listener.onTipMessageReceived(tipMsg);
        }
    }


    @Override
    public void onMessageChanged(TTMessage message, Object obj) {
        // In calls from this class, obj is the uploaded or local url for media updates and null
        // otherwise.
        if (listener != null) {
            JsonUtils.toJson(message);
            JsonUtils.toJson(obj);
            listener.onMessageChanged(message, obj);
        }
    }
}
