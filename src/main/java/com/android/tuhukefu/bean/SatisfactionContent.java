package com.android.tuhukefu.bean;

/**
 * Satisfaction rating sent when the user rates a finished chat: score, remark, chosen keywords and\nwhether the issue was solved, with the SDK and user identity.
 */
public class SatisfactionContent implements java.io.Serializable {

    private String sdkKey;
    private String appVersionName;
    private String sdkVersionName;
    private String customerImUsername;
    private String serviceImUsername;
    private int score;
    private String remark;
    private String[] selectedKeyWord;
    private Boolean solveState;

    public String getSdkKey() {
        return sdkKey;
    }

    public void setSdkKey(String sdkKey) {
        this.sdkKey = sdkKey;
    }

    public String getAppVersionName() {
        return appVersionName;
    }

    public void setAppVersionName(String appVersionName) {
        this.appVersionName = appVersionName;
    }

    public String getSdkVersionName() {
        return sdkVersionName;
    }

    public void setSdkVersionName(String sdkVersionName) {
        this.sdkVersionName = sdkVersionName;
    }

    public String getCustomerImUsername() {
        return customerImUsername;
    }

    public void setCustomerImUsername(String customerImUsername) {
        this.customerImUsername = customerImUsername;
    }

    public String getServiceImUsername() {
        return serviceImUsername;
    }

    public void setServiceImUsername(String serviceImUsername) {
        this.serviceImUsername = serviceImUsername;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String[] getSelectedKeyWord() {
        return selectedKeyWord;
    }

    public void setSelectedKeyWord(String[] selectedKeyWord) {
        this.selectedKeyWord = selectedKeyWord;
    }

    public Boolean getSolveState() {
        return solveState;
    }

    public void setSolveState(Boolean solveState) {
        this.solveState = solveState;
    }
}
