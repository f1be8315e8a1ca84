package com.android.tuhukefu.bean;

import java.util.List;

/**
 * Evaluation submitted from the comment dialog: the chat session and both users, whether it was\nrated or abandoned (and where), the score, solve state, reasons and free text.
 */
public class CommentDialogCommitData implements java.io.Serializable {

    private String customerUserName;
    private String serviceUserName;
    private long chatSessionId;
    private boolean satisfactionStatus;
    private boolean needEndSession;
    private String abandonEntrance;
    private int score;
    private Boolean solveState;
    private String otherFeedbackTips;
    private List<String> reasonList;

    public String getCustomerUserName() {
        return customerUserName;
    }

    public void setCustomerUserName(String customerUserName) {
        this.customerUserName = customerUserName;
    }

    public String getServiceUserName() {
        return serviceUserName;
    }

    public void setServiceUserName(String serviceUserName) {
        this.serviceUserName = serviceUserName;
    }

    public long getChatSessionId() {
        return chatSessionId;
    }

    public void setChatSessionId(long chatSessionId) {
        this.chatSessionId = chatSessionId;
    }

    public boolean isSatisfactionStatus() {
        return satisfactionStatus;
    }

    public void setSatisfactionStatus(boolean satisfactionStatus) {
        this.satisfactionStatus = satisfactionStatus;
    }

    public boolean isNeedEndSession() {
        return needEndSession;
    }

    public void setNeedEndSession(boolean needEndSession) {
        this.needEndSession = needEndSession;
    }

    public String getAbandonEntrance() {
        return abandonEntrance;
    }

    public void setAbandonEntrance(String abandonEntrance) {
        this.abandonEntrance = abandonEntrance;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public Boolean getSolveState() {
        return solveState;
    }

    public void setSolveState(Boolean solveState) {
        this.solveState = solveState;
    }

    public String getOtherFeedbackTips() {
        return otherFeedbackTips;
    }

    public void setOtherFeedbackTips(String otherFeedbackTips) {
        this.otherFeedbackTips = otherFeedbackTips;
    }

    public List<String> getReasonList() {
        return reasonList;
    }

    public void setReasonList(List<String> reasonList) {
        this.reasonList = reasonList;
    }
}
