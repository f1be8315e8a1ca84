/*
 * Team read receipt built from a TeamMsgAckInfo, copying its message id and its acked and unacked
 * counts.
 */
package com.netease.nimlib.sdk.msg.model;

/**
 * 群消息回执，包含{@link #ackCount}个已读回执以及{@link #unAckCount}个未读回执。
 */
public class TeamMessageReceipt extends MessageReceipt {
    /**
     * 消息uuid
     */
    private String messageId;

    private int ackCount;

    private int unAckCount;

    public TeamMessageReceipt(TeamMsgAckInfo ackInfo) {
        // The team id becomes the session id and the time is fixed at 0, so getTime carries no
        // read timestamp here.
        super(ackInfo.getTeamId(), 0);
        this.messageId = ackInfo.getMsgId();
        this.ackCount = ackInfo.getAckCount();
        this.unAckCount = ackInfo.getUnAckCount();
    }

    public int getAckCount() {
        return ackCount;
    }

    public String getMsgId() {
        return messageId;
    }

    public int getUnAckCount() {
        return unAckCount;
    }
}
