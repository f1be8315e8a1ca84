package com.android.tuhukefu.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * One customer-service conversation per skill group, stored in the kefusession table: the latest
 * message preview (type, content, time, id), the agent and business-line details, and the unread
 * count.
 */
@DatabaseTable(tableName = "kefusession")
public class KeFuSession implements Serializable {

    @DatabaseField(id = true)
    private String skillGroupId;

    @DatabaseField
    private String sdkKey;

    @DatabaseField
    private String skillGroupName;

    @DatabaseField
    private String keFuName;

    @DatabaseField
    private String imgUrl;

    @DatabaseField
    private String businessLineUrl;

    @DatabaseField
    private String businessLineTag;

    @DatabaseField
    private String businessLineName;

    @DatabaseField
    private String popupUrl;

    @DatabaseField
    private String messageId;

    @DatabaseField
    private String msgType;

    @DatabaseField
    private String messageContent;

    @DatabaseField
    private long time;

    @DatabaseField
    private int unreadCount;

    @DatabaseField
    private boolean needShowNotificationBar;

    public String getSkillGroupId() {
        return skillGroupId;
    }

    public void setSkillGroupId(String skillGroupId) {
        this.skillGroupId = skillGroupId;
    }

    public String getSdkKey() {
        return sdkKey;
    }

    public void setSdkKey(String sdkKey) {
        this.sdkKey = sdkKey;
    }

    public String getSkillGroupName() {
        return skillGroupName;
    }

    public void setSkillGroupName(String skillGroupName) {
        this.skillGroupName = skillGroupName;
    }

    public String getKeFuName() {
        return keFuName;
    }

    public void setKeFuName(String keFuName) {
        this.keFuName = keFuName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getBusinessLineUrl() {
        return businessLineUrl;
    }

    public void setBusinessLineUrl(String businessLineUrl) {
        this.businessLineUrl = businessLineUrl;
    }

    public String getBusinessLineTag() {
        return businessLineTag;
    }

    public void setBusinessLineTag(String businessLineTag) {
        this.businessLineTag = businessLineTag;
    }

    public String getBusinessLineName() {
        return businessLineName;
    }

    public void setBusinessLineName(String businessLineName) {
        this.businessLineName = businessLineName;
    }

    public String getPopupUrl() {
        return popupUrl;
    }

    public void setPopupUrl(String popupUrl) {
        this.popupUrl = popupUrl;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public boolean isNeedShowNotificationBar() {
        return needShowNotificationBar;
    }

    public void setNeedShowNotificationBar(boolean needShowNotificationBar) {
        this.needShowNotificationBar = needShowNotificationBar;
    }
}
