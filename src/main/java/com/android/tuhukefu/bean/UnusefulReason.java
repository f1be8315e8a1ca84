package com.android.tuhukefu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * "Not useful" feedback options parsed from a command message's properties and kept on the
 * message; the comment-question row shows them.
 * Field names not in the tree: named as the parameters of KeFuChatRow.onCommentQuestion.
 */
public class UnusefulReason implements Serializable {

    private List<String> questions;
    private String commentQuestionTitle;
    private String tip;

    public List<String> getQuestions() {
        return questions;
    }

    public void setQuestions(List<String> questions) {
        this.questions = questions;
    }

    public String getCommentQuestionTitle() {
        return commentQuestionTitle;
    }

    public void setCommentQuestionTitle(String commentQuestionTitle) {
        this.commentQuestionTitle = commentQuestionTitle;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
}
