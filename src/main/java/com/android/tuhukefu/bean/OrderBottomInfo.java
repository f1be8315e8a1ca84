package com.android.tuhukefu.bean;

/**
 * Bottom block of an order card: the current node (title, text, time, icon, rolling text), the\njump button and the text sent when it is tapped.
 */
public class OrderBottomInfo implements java.io.Serializable {

    private String bottomTitle;
    private String bottomTxt;
    private String bottomSendTxt;
    private String contentIcon;
    private String contentRollTxt;
    private String contentTxt;
    private String nodeTime;
    private String jumpButtonName;
    private String jumpUrl;
    private String pageId;
    private String serviceCaseId;
    private String extendParam;

    public String getBottomTitle() {
        return bottomTitle;
    }

    public void setBottomTitle(String bottomTitle) {
        this.bottomTitle = bottomTitle;
    }

    public String getBottomTxt() {
        return bottomTxt;
    }

    public void setBottomTxt(String bottomTxt) {
        this.bottomTxt = bottomTxt;
    }

    public String getBottomSendTxt() {
        return bottomSendTxt;
    }

    public void setBottomSendTxt(String bottomSendTxt) {
        this.bottomSendTxt = bottomSendTxt;
    }

    public String getContentIcon() {
        return contentIcon;
    }

    public void setContentIcon(String contentIcon) {
        this.contentIcon = contentIcon;
    }

    public String getContentRollTxt() {
        return contentRollTxt;
    }

    public void setContentRollTxt(String contentRollTxt) {
        this.contentRollTxt = contentRollTxt;
    }

    public String getContentTxt() {
        return contentTxt;
    }

    public void setContentTxt(String contentTxt) {
        this.contentTxt = contentTxt;
    }

    public String getNodeTime() {
        return nodeTime;
    }

    public void setNodeTime(String nodeTime) {
        this.nodeTime = nodeTime;
    }

    public String getJumpButtonName() {
        return jumpButtonName;
    }

    public void setJumpButtonName(String jumpButtonName) {
        this.jumpButtonName = jumpButtonName;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getPageId() {
        return pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public String getServiceCaseId() {
        return serviceCaseId;
    }

    public void setServiceCaseId(String serviceCaseId) {
        this.serviceCaseId = serviceCaseId;
    }

    public String getExtendParam() {
        return extendParam;
    }

    public void setExtendParam(String extendParam) {
        this.extendParam = extendParam;
    }
}
