/*
 * Read receipt naming a session and its read timestamp, both set in the constructor and never
 * changed.
 */
package com.netease.nimlib.sdk.msg.model;

/**
 * 消息已读回执
 */
public class MessageReceipt {

    /**
     * 会话的sessionId
     */
    private String sessionId;

    /**
     * 已读时间戳
     */
    private long time;

    public MessageReceipt(String sessionId, long time) {
        this.sessionId = sessionId;
        this.time = time;
    }

    public String getSessionId() {
        return sessionId;
    }

    public long getTime() {
        return time;
    }
}
