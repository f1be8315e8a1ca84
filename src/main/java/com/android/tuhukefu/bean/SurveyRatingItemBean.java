package com.android.tuhukefu.bean;

import java.util.List;

/**
 * A star rating of a survey with the remark groups per score.
 */
public class SurveyRatingItemBean implements java.io.Serializable {

    private String name;
    private int score;
    private boolean required;
    private boolean show;
    private List<SurveyRemarkListBean> remarkList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public boolean isRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public List<SurveyRemarkListBean> getRemarkList() {
        return remarkList;
    }

    public void setRemarkList(List<SurveyRemarkListBean> remarkList) {
        this.remarkList = remarkList;
    }
}
