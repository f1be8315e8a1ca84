package com.android.tuhukefu.bean;

import java.util.List;

/**
 * Survey answers sent to the server: the survey message and chat session, the checked buttons and\nthe ratings.
 */
public class SurveyDialogCommitData implements java.io.Serializable {

    private long imMsgId;
    private long chatSessionId;
    private List<String> checkBoxList;
    private List<SurveyRatingCommitData> scoreList;

    public long getImMsgId() {
        return imMsgId;
    }

    public void setImMsgId(long imMsgId) {
        this.imMsgId = imMsgId;
    }

    public long getChatSessionId() {
        return chatSessionId;
    }

    public void setChatSessionId(long chatSessionId) {
        this.chatSessionId = chatSessionId;
    }

    public List<String> getCheckBoxList() {
        return checkBoxList;
    }

    public void setCheckBoxList(List<String> checkBoxList) {
        this.checkBoxList = checkBoxList;
    }

    public List<SurveyRatingCommitData> getScoreList() {
        return scoreList;
    }

    public void setScoreList(List<SurveyRatingCommitData> scoreList) {
        this.scoreList = scoreList;
    }

    /** Free text the user typed under the survey. */
    private String remarks;

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
