package cn.DorteMex.Activity.MessageManage.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One row of the message box: a message category (msgListType 1), a customer-service session
 * (msgListType 2) or the car condition reminder (msgListType 3), with its name, icon, unread count and
 * latest message. status and updateTimeLong belong to the car condition of vehicleId; skillGroupId
 * and businessLineTag to a service session. Keys are read in camelCase or PascalCase.
 */
public class MessageListEntity implements Serializable {

    @SerializedName(value = "msgListType", alternate = "MsgListType")
    private int msgListType;
    @SerializedName(value = "navigationName", alternate = "NavigationName")
    private String navigationName;
    @SerializedName(value = "alias", alternate = "Alias")
    private String alias;
    @SerializedName(value = "image", alternate = "Image")
    private String image;
    @SerializedName(value = "notRead", alternate = "NotRead")
    private int notRead;
    @SerializedName(value = "status", alternate = "Status")
    private int status;
    @SerializedName("PKID")
    private String PKID;
    @SerializedName(value = "vehicleId", alternate = "VehicleId")
    private String vehicleId;
    @SerializedName(value = "updateTimeLong", alternate = "UpdateTimeLong")
    private long updateTimeLong;
    @SerializedName(value = "skillGroupId", alternate = "SkillGroupId")
    private String skillGroupId;
    @SerializedName(value = "businessLineTag", alternate = "BusinessLineTag")
    private String businessLineTag;
    @SerializedName(value = "message", alternate = "Message")
    private MessageDetailEntity message;

    public MessageListEntity() {
    }

    public MessageListEntity(int msgListType) {
        this.msgListType = msgListType;
    }

    public int getMsgListType() {
        return msgListType;
    }

    public void setMsgListType(int msgListType) {
        this.msgListType = msgListType;
    }

    public String getNavigationName() {
        return navigationName;
    }

    public void setNavigationName(String navigationName) {
        this.navigationName = navigationName;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getNotRead() {
        return notRead;
    }

    public void setNotRead(int notRead) {
        this.notRead = notRead;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getPKID() {
        return PKID;
    }

    public void setPKID(String PKID) {
        this.PKID = PKID;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public long getUpdateTimeLong() {
        return updateTimeLong;
    }

    public void setUpdateTimeLong(long updateTimeLong) {
        this.updateTimeLong = updateTimeLong;
    }

    public String getSkillGroupId() {
        return skillGroupId;
    }

    public void setSkillGroupId(String skillGroupId) {
        this.skillGroupId = skillGroupId;
    }

    public String getBusinessLineTag() {
        return businessLineTag;
    }

    public void setBusinessLineTag(String businessLineTag) {
        this.businessLineTag = businessLineTag;
    }

    public MessageDetailEntity getMessage() {
        return message;
    }

    public void setMessage(MessageDetailEntity message) {
        this.message = message;
    }

    /** Same value as {@link #getVehicleId()}. */
    public String getVehicleID() {
        return vehicleId;
    }
}
