package com.android.tuhukefu.bean;

import java.util.List;

/**
 * Survey shown after a chat: title, comment options, the check items and the star ratings.
 */
public class SurveyDialogFragmentBean implements java.io.Serializable {

    private String title;
    private boolean showComment;
    private boolean commentRequired;
    private List<SurveyCheckItemBean> checkBoxList;
    private List<SurveyRatingItemBean> scoreList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isShowComment() {
        return showComment;
    }

    public void setShowComment(boolean showComment) {
        this.showComment = showComment;
    }

    public boolean isCommentRequired() {
        return commentRequired;
    }

    public void setCommentRequired(boolean commentRequired) {
        this.commentRequired = commentRequired;
    }

    public List<SurveyCheckItemBean> getCheckBoxList() {
        return checkBoxList;
    }

    public void setCheckBoxList(List<SurveyCheckItemBean> checkBoxList) {
        this.checkBoxList = checkBoxList;
    }

    public List<SurveyRatingItemBean> getScoreList() {
        return scoreList;
    }

    public void setScoreList(List<SurveyRatingItemBean> scoreList) {
        this.scoreList = scoreList;
    }
}
