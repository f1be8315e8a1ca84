package com.android.tuhukefu.bean;

/**
 * One remark option that can be ticked under a rating.
 */
public class SurveyRemarkBean implements java.io.Serializable {

    private String remark;
    private boolean check;

    public SurveyRemarkBean() {
    }

    public SurveyRemarkBean(String remark, boolean check) {
        this.remark = remark;
        this.check = check;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
