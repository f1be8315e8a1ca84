package com.dortemex.android.lib.lanmevo.sdk;

import android.text.TextUtils;

import com.dortemex.android.lib.lanmevo.chat.model.TTMessage;
import com.dortemex.android.lib.lanmevo.chat.model.TTMsgBody;
import com.dortemex.android.lib.lanmevo.mesage.TTMsgDirectionEnum;
import com.dortemex.android.lib.lanmevo.mesage.TTMsgStatusEnum;
import com.dortemex.android.lib.lanmevo.mesage.TTSessionTypeEnum;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.chat.socket.ChatSocketClient;

import lanmevo.ScreenBroadcaster;

import message.TTMessageFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the chat SDK's chat manager (see TTClient): sends messages to the chat server over
 * HTTP and hands the server's answers to the registered listener. Sent messages are kept per
 * conversation (the target) until the conversation is deleted.
 */
public class TTChatManager {
    private final Map<String, List<TTMessage>> conversations = new HashMap<>();
    private ScreenBroadcaster messageListener;

    public void addMessageListener(ScreenBroadcaster listener) {
        messageListener = listener;
        ChatSocketClient.getInstance().setMessageListener(listener);
    }

    public void removeMessageListener(ScreenBroadcaster listener) {
        if (messageListener == listener) {
            messageListener = null;
            ChatSocketClient.getInstance().setMessageListener(null);
        }
    }

    /**
     * Sends the message to the chat server (the backend stand-in, see TTClient), which keeps it
     * and answers with the messages it sends back; these reach the listener as received messages.
     * While the client is not logged in the message fails at once and the listener is told of the
     * change.
     */
    public void sendMessage(TTMessage message) {
        if (message == null) {
            return;
        }
        if (!TextUtils.isEmpty(message.getTarget())) {
            List<TTMessage> list = conversations.get(message.getTarget());
            if (list == null) {
                list = new ArrayList<>();
                conversations.put(message.getTarget(), list);
            }
            list.add(message);
        }
        TTClient client = TTClient.getInstance();
        if (!TextUtils.isEmpty(client.getAccessToken())) {
            try {
                message.setMsg(message.getMsg());
                message.setStatus(TTMsgStatusEnum.sending);
                JSONObject body = new JSONObject();
                body.put("accessToken", client.getAccessToken());
                body.put("message", new JSONObject(new Gson().toJson(message)));
                client.post("lanmevo/send", body, new TTClient.Answer() {
                    @Override
                    public void onData(JSONObject data) {
                        message.setStatus(TTMsgStatusEnum.success);
                        if (messageListener != null) {
                            messageListener.onMessageDelivered(message);
                        }
                        JSONArray answers = data.optJSONArray("answers");
                        for (int i = 0; answers != null && i < answers.length(); i++) {
                            receive(answers.optString(i));
                        }
                    }

                    @Override
                    public void onError(int code, String error) {
                        failed(message);
                    }
                });
                return;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        failed(message);
    }

    private void failed(TTMessage message) {
        message.setStatus(TTMsgStatusEnum.fail);
        if (messageListener != null) {
            messageListener.onMessageChanged(message, null);
        }
    }

    /**
     * One message from the server, read as the socket client reads its incoming messages.
     */
    private void receive(String json) {
        TTMessage message = new Gson().fromJson(json, TTMessage.class);
        if (message == null || messageListener == null) {
            return;
        }
        if (!TextUtils.isEmpty(message.getMsg())) {
            TTMsgBody body = new Gson().fromJson(message.getMsg(), TTMsgBody.class);
            if (body != null) {
                message.setMsgType(ChatSocketClient.getInstance().parseMsgType(body.getType()));
                message.setMsgBody(body);
            }
        }
        message.setDirection(TTMsgDirectionEnum.In);
        messageListener.onMessageReceived(message);
    }

    public void markMessageRead(String to, String msgId) {
        sendReadAck(to, msgId);
    }

    /**
     * Tells the other side that the message msgId has been read.
     */
    public void sendReadAck(String to, String msgId) {
        if (TextUtils.isEmpty(to) || TextUtils.isEmpty(msgId)) {
            return;
        }
        sendMessage(TTMessageFactory.createReadMessage(to, TTSessionTypeEnum.USERS, msgId));
    }

    public List<TTMessage> getConversation(String conversationId) {
        return conversations.get(conversationId);
    }

    public void deleteConversation(String conversationId) {
        conversations.remove(conversationId);
    }
}
