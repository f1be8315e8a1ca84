package com.android.tuhukefu.bean;

import java.util.Map;

/**
 * Quick (bubble) button above the chat input: what it shows and what a tap does (type such as\nHUMMAN or ROBOTBUTTON, action, link, message to send), with its extra data.
 */
public class BubbleButtonBean implements java.io.Serializable {

    private String name;
    private String type;
    private String actionType;
    private String imageUrl;
    private String jumpUrl;
    private String message;
    private boolean sendMessage;
    private String operationType;
    private String operationContent;
    private String extendParam;
    private String topNContent;
    private String orderId;
    private String pid;
    private String businessLineNo;
    private String properties;
    private Map<String, Object> ext;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isSendMessage() {
        return sendMessage;
    }

    public void setSendMessage(boolean sendMessage) {
        this.sendMessage = sendMessage;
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

    public String getExtendParam() {
        return extendParam;
    }

    public void setExtendParam(String extendParam) {
        this.extendParam = extendParam;
    }

    public String getTopNContent() {
        return topNContent;
    }

    public void setTopNContent(String topNContent) {
        this.topNContent = topNContent;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getBusinessLineNo() {
        return businessLineNo;
    }

    public void setBusinessLineNo(String businessLineNo) {
        this.businessLineNo = businessLineNo;
    }

    public String getProperties() {
        return properties;
    }

    public void setProperties(String properties) {
        this.properties = properties;
    }

    public Map<String, Object> getExt() {
        return ext;
    }

    public void setExt(Map<String, Object> ext) {
        this.ext = ext;
    }
}
