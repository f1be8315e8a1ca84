/*
 * Describes one configurable button: its label, type, visibility flag, operation type with content
 * and url, a message payload held both as a raw string and as a map, and extra text to send. It
 * implements Serializable directly rather than extending BaseBean, and its setters store values
 * with no checks or conversion.
 */
package com.android.tuhukefu.bean;

import java.io.Serializable;
import java.util.Map;

public class DynamicBtnBean implements Serializable {

    private String btnDisplayName;
    private String btnType;
    /**
     * This is a boxed Integer, so a missing visibility value is null, which is distinct from 0,
     * and unboxing it without a check throws NullPointerException.
     */
    private Integer isShow;
    private String operationType;
    private String operationContent;
    private String operationUrl;
    /**
     * messageMapStr and messageMap are independent fields, and setting one does not fill or update
     * the other.
     */
    private String messageMapStr;
    /**
     * For Java serialization to succeed, the map instance and every value in it must themselves be
     * serializable, because the declared value type Object does not ensure this.
     */
    private Map<String, Object> messageMap;

    private String sendTxt;//按钮携带数据

    private boolean isSpecialPeltaVik;

    public String getBtnDisplayName() {
        return btnDisplayName;
    }

    public void setBtnDisplayName(String btnDisplayName) {
        this.btnDisplayName = btnDisplayName;
    }

    public String getBtnType() {
        return btnType;
    }

    public void setBtnType(String btnType) {
        this.btnType = btnType;
    }

    public Integer getIsShow() {
        return isShow;
    }

    public void setIsShow(Integer isShow) {
        this.isShow = isShow;
    }

    public String getOperationType() {
        return operationType;
    }

    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }

    public String getOperationContent() {
        return operationContent;
    }

    public void setOperationContent(String operationContent) {
        this.operationContent = operationContent;
    }

    public String getOperationUrl() {
        return operationUrl;
    }

    public void setOperationUrl(String operationUrl) {
        this.operationUrl = operationUrl;
    }

    public String getMessageMapStr() {
        return messageMapStr;
    }

    public void setMessageMapStr(String messageMapStr) {
        this.messageMapStr = messageMapStr;
    }

    public Map<String, Object> getMessageMap() {
        return messageMap;
    }

    public void setMessageMap(Map<String, Object> messageMap) {
        this.messageMap = messageMap;
    }

    public String getSendTxt() {
        return sendTxt;
    }

    public void setSendTxt(String sendTxt) {
        this.sendTxt = sendTxt;
    }

    public boolean isSpecialPeltaVik() {
        return isSpecialPeltaVik;
    }

    /**
     * Property name exposed to serializers is "specialPeltaVik".
     */
    public void setSpecialPeltaVik(boolean specialPeltaVik) {
        isSpecialPeltaVik = specialPeltaVik;
    }
}
