/*
 * Serializable holder for an expiration reminder: the parts involved, a recommendation reason, a
 * maintenance type with its description, and a warning text. Each field has a plain getter and
 * setter with no checks, so any field that was never set reads as null.
 */
package cn.DorteMex.Activity.OrderRefund.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 过期提醒
 */

public class ExpirationReminderData implements Serializable {

    // 过期提醒有关的配件数组
    private List<PartsData> parts;
    // 过期提醒有关的保养推荐理由
    private String reasonForRecommendation;
    // 过期提醒有关的保养类型描述
    private String typeDesc;
    // 过期提醒有关的保养类型
    private String typeForRecommendation;
    // 过期提醒的警告文本
    private String warningText;

    /**
     * Returns the stored list itself, so a caller that changes it also changes this object.
     */
    public List<PartsData> getParts() {
        return parts;
    }

    public String getReasonForRecommendation() {
        return reasonForRecommendation;
    }

    public String getTypeDesc() {
        return typeDesc;
    }

    public String getTypeForRecommendation() {
        return typeForRecommendation;
    }

    public String getWarningText() {
        return warningText;
    }

    /**
     * Keeps the caller's list reference rather than a copy.
     */
    public void setParts(List<PartsData> parts) {
        this.parts = parts;
    }

    public void setReasonForRecommendation(String reasonForRecommendation) {
        this.reasonForRecommendation = reasonForRecommendation;
    }

    public void setTypeDesc(String typeDesc) {
        this.typeDesc = typeDesc;
    }

    public void setTypeForRecommendation(String typeForRecommendation) {
        this.typeForRecommendation = typeForRecommendation;
    }

    public void setWarningText(String warningText) {
        this.warningText = warningText;
    }
}
