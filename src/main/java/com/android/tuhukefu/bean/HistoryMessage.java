/*
 * Holds one chat-history record (sender, receiver, speaker type, message id, payload, timestamp,
 * read flag and other strings), and its static createKeFuMessage turns that record into a
 * KeFuMessage by way of an EMMessage. The conversion checks the payload and takes its first body.
 * An "img" body with no filename is built by hand through createImageMessage, with the payload's
 * ext entries copied on as attributes. Any other body is parsed from the payload's string form by
 * MessageEncoder.getMsgFromJson. Direction, ids, time, ack, a history flag and status are then
 * stamped on before MessageConverter produces the result; null is returned whenever a step has
 * nothing to work with.
 */
package com.android.tuhukefu.bean;

import android.text.TextUtils;

import com.android.tuhukefu.utils.MessageConverter;
import com.hyphenate.chat.EMFileMessageBody;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.MessageEncoder;

import java.io.File;
import java.util.Map;
import java.util.Set;

public class HistoryMessage extends BaseBean {
    private String from;
    private String to;
    /**
     * Only the value 1 marks the record as received; any other value, including the default 0,
     * makes createKeFuMessage treat it as sent.
     */
    private int speakerType;
    private String msg_id;
    private HistoryMessagePayload payload;
    private long timestamp;
    private String group_id;
    private String chat_type;
    private String eventType;
    private String callId;
    /**
     * Copied to the EMMessage ack flag only when the rebuilt message is a sent one.
     */
    private boolean isRead;
    private String security;
    private String securityVersion;

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public int getSpeakerType() {
        return speakerType;
    }

    public void setSpeakerType(int speakerType) {
        this.speakerType = speakerType;
    }

    public String getMsg_id() {
        return msg_id;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    public HistoryMessagePayload getPayload() {
        return payload;
    }

    public void setPayload(HistoryMessagePayload payload) {
        this.payload = payload;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getChat_type() {
        return chat_type;
    }

    public void setChat_type(String chat_type) {
        this.chat_type = chat_type;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getCallId() {
        return callId;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public String getSecurity() {
        return security;
    }

    public void setSecurity(String security) {
        this.security = security;
    }

    public String getSecurityVersion() {
        return securityVersion;
    }

    public void setSecurityVersion(String securityVersion) {
        this.securityVersion = securityVersion;
    }

    /**
     * Builds an image message without downloading anything: the body gets a fixed local file, is
     * marked as already downloaded, and takes the given URL as its remote location.
     */
    private static EMMessage createImageMessage(String remoteUrl) {
        EMMessage textSendMessage = EMMessage.createSendMessage(EMMessage.Type.IMAGE);
        EMFileMessageBody body = new EMImageMessageBody(new File("file:///android_asset/temp.png"));
        //设置本地图片已下载
        body.setDownloadStatus(EMFileMessageBody.EMDownloadStatus.SUCCESSED);
        textSendMessage.addBody(body);
        body.setRemoteUrl(remoteUrl);
        return textSendMessage;
    }

    /**
     * Returns null if the payload is null, has a null or empty body list, has a null first body or
     * one without a type, or if parsing yields no message; otherwise returns whatever
     * MessageConverter.convertEmMessage gives back.
     */
    public static KeFuMessage createKeFuMessage(boolean isHuanXin, HistoryMessage historyMessage) {
        EMMessage emMessage;
        HistoryMessagePayload payload = historyMessage.getPayload();
        if (payload == null || payload.getBodies() == null || payload.getBodies().size() == 0) {
            return null;
        }
        // Sender and receiver are written onto the payload before its string form is handed to
        // getMsgFromJson; this changes the caller's payload object.
        payload.setFrom(historyMessage.from);
        payload.setTo(historyMessage.to);
        // Only the first body is used; any further bodies are ignored.
        HistoryMessagePayloadBodies payloadBodies = payload.getBodies().get(0);
        if (payloadBodies == null || TextUtils.isEmpty(payloadBodies.getType())) {
            return null;
        }
        // Clearing the thumb also mutates the caller's body object.
        payloadBodies.setThumb("");
        // An "img" body that has a filename does not take this branch; it goes through the JSON
        // parse instead.
        if (TextUtils.equals(payloadBodies.getType(), "img") && TextUtils.isEmpty(payloadBodies.getFilename())) {
            emMessage = createImageMessage(payloadBodies.getUrl());
            Map<String, Object> ext = payload.getExt();
            //先处理外部扩展字段
            if (ext != null && !ext.isEmpty()) {
                Set<String> keySet = ext.keySet();
                for (String key : keySet) {
                    Object value = ext.get(key);
                    // Null values are skipped. Others are stored as their toString text, so a
                    // number 3 becomes the attribute "3".
                    if (value == null) {
                        continue;
                    }
                    emMessage.setAttribute(key, ext.get(key).toString());
                }
            }
        } else {
            emMessage = MessageEncoder.getMsgFromJson(payload.toString());
        }
        if (emMessage == null) {
            return null;
        }
        // For example, speakerType 1 gives RECEIVE, while 2 gives SEND and so may pick up the read
        // flag below.
        if (historyMessage.getSpeakerType() == 1) {
            //消息方向，接收的消息
            emMessage.setDirection(EMMessage.Direct.RECEIVE);
        } else {
            //消息方向，发送的消息
            emMessage.setDirection(EMMessage.Direct.SEND);
        }
        emMessage.setFrom(historyMessage.from);
        emMessage.setTo(historyMessage.to);
        emMessage.setMsgId(historyMessage.msg_id);
        emMessage.setMsgTime(historyMessage.timestamp);
        if (emMessage.direct() == EMMessage.Direct.SEND) {
            emMessage.setAcked(historyMessage.isRead);
        }
        // Every message built here carries is_history = true, which lets later code tell it from a
        // live message.
        emMessage.setAttribute("is_history", true);
        emMessage.setStatus(EMMessage.Status.SUCCESS);
        KeFuMessage keFuMessage = MessageConverter.convertEmMessage(emMessage, true);
        // When isHuanXin is false, audio and video bodies are downgraded to UNKNOWN after
        // conversion, so they are not shown as playable media.
        if (!isHuanXin) {
            if (TextUtils.equals(payloadBodies.getType(), "audio") || TextUtils.equals(payloadBodies.getType(), "video")) {
                keFuMessage.setType(KeFuMessage.Type.UNKNOWN);
            }
        }
        return keFuMessage;
    }
}
