package com.android.tuhukefu.bean;

/**
 * AI tips bar state: type, message count, the texts shown and the tips link; receiveTime is set\nwhen it arrives.
 */
public class AiTipsInfo implements java.io.Serializable {

    private String type;
    private int msgCnt;
    private String lastMsgId;
    private String messageBegin;
    private String aiTipsMessageEnd;
    private String toast;
    private String tipsUrl;
    private boolean showTips;
    private long receiveTime;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getMsgCnt() {
        return msgCnt;
    }

    public void setMsgCnt(int msgCnt) {
        this.msgCnt = msgCnt;
    }

    public String getLastMsgId() {
        return lastMsgId;
    }

    public void setLastMsgId(String lastMsgId) {
        this.lastMsgId = lastMsgId;
    }

    public String getMessageBegin() {
        return messageBegin;
    }

    public void setMessageBegin(String messageBegin) {
        this.messageBegin = messageBegin;
    }

    public String getAiTipsMessageEnd() {
        return aiTipsMessageEnd;
    }

    public void setAiTipsMessageEnd(String aiTipsMessageEnd) {
        this.aiTipsMessageEnd = aiTipsMessageEnd;
    }

    public String getToast() {
        return toast;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }

    public String getTipsUrl() {
        return tipsUrl;
    }

    public void setTipsUrl(String tipsUrl) {
        this.tipsUrl = tipsUrl;
    }

    public boolean isShowTips() {
        return showTips;
    }

    public void setShowTips(boolean showTips) {
        this.showTips = showTips;
    }

    public long getReceiveTime() {
        return receiveTime;
    }

    public void setReceiveTime(long receiveTime) {
        this.receiveTime = receiveTime;
    }
}
