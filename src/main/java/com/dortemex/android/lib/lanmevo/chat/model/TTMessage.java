package com.dortemex.android.lib.lanmevo.chat.model;

import com.dortemex.android.lib.lanmevo.mesage.TTMsgDirectionEnum;
import com.dortemex.android.lib.lanmevo.mesage.TTMsgStatusEnum;
import com.dortemex.android.lib.lanmevo.mesage.TTMsgTypeEnum;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * One chat message as the server sends and receives it. msg holds the body as a JSON string and
 * ext the extra attributes as a JSON string; msgBody and extMap are their parsed forms, kept on
 * the client only.
 */
public class TTMessage {
    private String clientMsgId;
    private String msgId;
    private long seqId;
    private long timestamp;
    private String from;
    private String target;
    private String targetType;
    private String msg;
    private String ext;
    private transient TTMsgBody msgBody;
    private transient Map<String, Object> extMap;
    private transient TTMsgTypeEnum msgType = TTMsgTypeEnum.UNDEF;
    private transient TTMsgDirectionEnum direction;
    private transient TTMsgStatusEnum status;
    private transient String filePath;

    public String getClientMsgId() {
        return clientMsgId;
    }

    public void setClientMsgId(String clientMsgId) {
        this.clientMsgId = clientMsgId;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public long getSeqId() {
        return seqId;
    }

    public void setSeqId(long seqId) {
        this.seqId = seqId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    /**
     * The receiver of the message, the same as the target.
     */
    public String getTo() {
        return target;
    }

    public void setTo(String to) {
        this.target = to;
    }

    public String getTargetType() {
        return targetType;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }

    /**
     * The body as JSON; for a message built on the client it is written from msgBody.
     */
    public String getMsg() {
        if (msg == null && msgBody != null) {
            return new Gson().toJson(msgBody);
        }
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public TTMsgBody getMsgBody() {
        return msgBody;
    }

    public void setMsgBody(TTMsgBody msgBody) {
        this.msgBody = msgBody;
        this.msg = null;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public Map<String, Object> getExtMap() {
        return extMap;
    }

    public void setExtMap(Map<String, Object> extMap) {
        this.extMap = extMap;
    }

    /**
     * Puts one extra attribute into extMap and rewrites ext from it.
     */
    public void setAttribute(String key, Object value) {
        if (extMap == null) {
            extMap = new HashMap<>();
        }
        extMap.put(key, value);
        ext = new Gson().toJson(extMap);
    }

    public Object getAttribute(String key) {
        return extMap == null ? null : extMap.get(key);
    }

    public TTMsgTypeEnum getMsgType() {
        return msgType;
    }

    public void setMsgType(TTMsgTypeEnum msgType) {
        this.msgType = msgType;
    }

    public TTMsgDirectionEnum getDirection() {
        return direction;
    }

    public void setDirection(TTMsgDirectionEnum direction) {
        this.direction = direction;
    }

    public TTMsgStatusEnum getStatus() {
        return status;
    }

    public void setStatus(TTMsgStatusEnum status) {
        this.status = status;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
