package com.android.tuhukefu.bean;

import java.util.List;

/**
 * Remark options offered for one rating score: the names, and the tickable options built from\nthem.
 */
public class SurveyRemarkListBean implements java.io.Serializable {

    private int remarkScore;
    private List<String> remarks;
    private List<SurveyRemarkBean> remarkBeanList;

    public int getRemarkScore() {
        return remarkScore;
    }

    public void setRemarkScore(int remarkScore) {
        this.remarkScore = remarkScore;
    }

    public List<String> getRemarks() {
        return remarks;
    }

    public void setRemarks(List<String> remarks) {
        this.remarks = remarks;
    }

    public List<SurveyRemarkBean> getRemarkBeanList() {
        return remarkBeanList;
    }

    public void setRemarkBeanList(List<SurveyRemarkBean> remarkBeanList) {
        this.remarkBeanList = remarkBeanList;
    }
}
