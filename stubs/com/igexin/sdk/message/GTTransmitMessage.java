package com.igexin.sdk.message;

/**
 * Stand-in for Getui push SDK's GTTransmitMessage: no push service here: registration never succeeds and no message arrives. A plain value; none is ever delivered.
 */
public class GTTransmitMessage {
    private byte[] payload;
    private String taskId;
    private String messageId;

    public byte[] getPayload() {
        return payload;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getMessageId() {
        return messageId;
    }
}
