/*
 * Serializable holder for an abnormal vehicle check result. It keeps the check time, the error
 * type and its explanation, lists of abnormal and normal images, repair suggestions, a
 * recommendation reason, a maintenance type with its description, and a warning text. Every field
 * is reached through a plain getter and setter with no validation, so any field that was never set
 * reads as null.
 */
package cn.DorteMex.Activity.OrderRefund.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 异常车检
 */

public class PackageCheckErrorData implements Serializable {

    // 车检时间
    private String checkTime;
    // 车检异常类型文本
    private String error;
    // 车检异常文案
    private String errorExplain;
    // 车检异常图片列表
    private List<String> errorImages;
    // 车辆是否异常
    private String hasCheckError;
    // 车检正常图片列表
    private List<String> normalImages;
    // 车检异常有关的保养推荐理由
    private String reasonForRecommendation;
    // 车检异常建议
    private String sugWord;
    // 建议修理
    private String suggestName;
    // 车检异常有关的保养类型描述
    private String typeDesc;
    // 车检异常有关的保养类型
    private String typeForRecommendation;
    // 车检异常的警告文本
    private String warningText;

    public String getCheckTime() {
        return checkTime;
    }

    public String getError() {
        return error;
    }

    public String getErrorExplain() {
        return errorExplain;
    }

    /**
     * Returns the stored list reference, so edits by a caller change this object's list too.
     */
    public List<String> getErrorImages() {
        return errorImages;
    }

    /**
     * The has-error flag is a string, not a boolean, so callers compare its text; null means it
     * was never set.
     */
    public String getHasCheckError() {
        return hasCheckError;
    }

    public List<String> getNormalImages() {
        return normalImages;
    }

    public String getReasonForRecommendation() {
        return reasonForRecommendation;
    }

    /**
     * sugWord and suggestName are separate fields with their own accessors; setting one leaves the
     * other unchanged.
     */
    public String getSugWord() {
        return sugWord;
    }

    public String getSuggestName() {
        return suggestName;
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

    public void setCheckTime(String checkTime) {
        this.checkTime = checkTime;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setErrorExplain(String errorExplain) {
        this.errorExplain = errorExplain;
    }

    /**
     * Stores the given list itself, not a copy.
     */
    public void setErrorImages(List<String> errorImages) {
        this.errorImages = errorImages;
    }

    /**
     * Any string is accepted, including null; no values are checked.
     */
    public void setHasCheckError(String hasCheckError) {
        this.hasCheckError = hasCheckError;
    }

    public void setNormalImages(List<String> normalImages) {
        this.normalImages = normalImages;
    }

    public void setReasonForRecommendation(String reasonForRecommendation) {
        this.reasonForRecommendation = reasonForRecommendation;
    }

    public void setSugWord(String sugWord) {
        this.sugWord = sugWord;
    }

    public void setSuggestName(String suggestName) {
        this.suggestName = suggestName;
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
