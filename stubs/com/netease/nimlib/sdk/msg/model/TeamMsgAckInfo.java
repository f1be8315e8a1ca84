package com.netease.nimlib.sdk.msg.model;

/**
 * Stand-in for NetEase NIM SDK internals (missing from the served basesdk 3.2.0)'s TeamMsgAckInfo: the read-receipt
 * counts of one team message. No IM service here, so none is ever delivered; the holder keeps what it is given.
 */
public class TeamMsgAckInfo {
    private final String teamId;
    private final String msgId;
    private final int ackCount;
    private final int unAckCount;

    public TeamMsgAckInfo(String teamId, String msgId, int ackCount, int unAckCount) {
        this.teamId = teamId;
        this.msgId = msgId;
        this.ackCount = ackCount;
        this.unAckCount = unAckCount;
    }

    public String getTeamId() {
        return teamId;
    }

    public String getMsgId() {
        return msgId;
    }

    public int getAckCount() {
        return ackCount;
    }

    public int getUnAckCount() {
        return unAckCount;
    }
}
