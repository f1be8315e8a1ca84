package com.dortemex.android.lib.lanmevo.sdk;

import android.text.TextUtils;

import com.dortemex.android.lib.lanmevo.chat.model.TTMessage;
import com.dortemex.android.lib.lanmevo.mesage.TTMsgStatusEnum;
import com.dortemex.android.lib.lanmevo.mesage.TTSessionTypeEnum;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.chat.socket.ChatSocketClient;
import app.chat.socket.SocketEvents;

import lanmevo.ScreenBroadcaster;

import message.TTMessageFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends messages over the chat socket and hands incoming ones to the registered listener. Sent
 * messages are kept per conversation (the target) until the conversation is deleted.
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
     * Emits the message on the socket; while the socket is not connected the message fails at
     * once and the listener is told of the change.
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
        ChatSocketClient client = ChatSocketClient.getInstance();
        if (client.isSocketConnected()) {
            try {
                message.setMsg(message.getMsg());
                message.setStatus(TTMsgStatusEnum.sending);
                client.emit(SocketEvents.EVENT_C2S_NORMAL_MSG, new JSONObject(new Gson().toJson(message)));
                return;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        message.setStatus(TTMsgStatusEnum.fail);
        if (messageListener != null) {
            messageListener.onMessageChanged(message, null);
        }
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
