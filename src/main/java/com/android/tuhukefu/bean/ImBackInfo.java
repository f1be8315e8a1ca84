/*
 * Serializable holder for one chat session: its numeric id, the customer and service user names,
 * the skill group, a router URL, and settings for the end-of-session and satisfaction flow,
 * including a list of reason options. Every field is a plain property with a getter and setter and
 * no validation. Booleans default to false, the id to 0 and object fields to null until they are
 * set.
 */
package com.android.tuhukefu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes every non-transient field. reasonOptions serializes only if the List
 * stored in it is itself Serializable; otherwise writeObject throws NotSerializableException.
 */
public class ImBackInfo implements Serializable {

    private long chatSessionId;
    private String customerUserName;
    private boolean newVersion;
    private String serviceUserName;
    private String skillGroupName;
    private String routerUrl;
    private boolean needEndSessionChoice;
    private String otherFeedbackTips;
    private String satisfactionTitle;
    private boolean needPopup;
    private List<String> reasonOptions;

    public long getChatSessionId() {
        return chatSessionId;
    }

    public String getCustomerUserName() {
        return customerUserName;
    }

    public String getOtherFeedbackTips() {
        return otherFeedbackTips;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through the returned list show
     * up in this object.
     */
    public List<String> getReasonOptions() {
        return reasonOptions;
    }

    public String getRouterUrl() {
        return routerUrl;
    }

    public String getSatisfactionTitle() {
        return satisfactionTitle;
    }

    public String getServiceUserName() {
        return serviceUserName;
    }

    public String getSkillGroupName() {
        return skillGroupName;
    }

    public boolean isNeedEndSessionChoice() {
        return needEndSessionChoice;
    }

    public boolean isNeedPopup() {
        return needPopup;
    }

    public boolean isNewVersion() {
        return newVersion;
    }

    public void setChatSessionId(long chatSessionId) {
        this.chatSessionId = chatSessionId;
    }

    public void setCustomerUserName(String customerUserName) {
        this.customerUserName = customerUserName;
    }

    public void setNeedEndSessionChoice(boolean needEndSessionChoice) {
        this.needEndSessionChoice = needEndSessionChoice;
    }

    public void setNeedPopup(boolean needPopup) {
        this.needPopup = needPopup;
    }

    public void setNewVersion(boolean newVersion) {
        this.newVersion = newVersion;
    }

    public void setOtherFeedbackTips(String otherFeedbackTips) {
        this.otherFeedbackTips = otherFeedbackTips;
    }

    /**
     * Keeps the caller's list reference as is. Null is accepted, and getReasonOptions then returns
     * null.
     */
    public void setReasonOptions(List<String> reasonOptions) {
        this.reasonOptions = reasonOptions;
    }

    public void setRouterUrl(String routerUrl) {
        this.routerUrl = routerUrl;
    }

    public void setSatisfactionTitle(String satisfactionTitle) {
        this.satisfactionTitle = satisfactionTitle;
    }

    public void setServiceUserName(String serviceUserName) {
        this.serviceUserName = serviceUserName;
    }

    public void setSkillGroupName(String skillGroupName) {
        this.skillGroupName = skillGroupName;
    }

}
