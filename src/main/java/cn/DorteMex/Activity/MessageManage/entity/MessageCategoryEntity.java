package cn.DorteMex.Activity.MessageManage.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

/**
 * One row of the message centre: a message category (msgListType 3 is the car-condition reminder)
 * or, with msgListType 2, a customer-service chat session keyed by its skill group.
 */
public class MessageCategoryEntity implements ListItem {

    @SerializedName(value = "msgListType", alternate = "MsgListType")
    private int msgListType;
    @SerializedName(value = "msgTitle", alternate = "MsgTitle")
    private String msgTitle;
    @SerializedName(value = "msgContent", alternate = "MsgContent")
    private String msgContent;
    @SerializedName(value = "msgTime", alternate = "MsgTime")
    private String msgTime;
    @SerializedName(value = "msgCount", alternate = "MsgCount")
    private String msgCount;
    @SerializedName(value = "imgUrl", alternate = "ImgUrl")
    private String imgUrl;
    @SerializedName(value = "status", alternate = "Status")
    private int status;
    @SerializedName(value = "configId", alternate = "ConfigId")
    private String configId;
    @SerializedName(value = "vehicleId", alternate = "VehicleId")
    private String vehicleId;
    @SerializedName(value = "updateTimeLong", alternate = "UpdateTimeLong")
    private long updateTimeLong;
    @SerializedName(value = "skillGroupId", alternate = "SkillGroupId")
    private String skillGroupId;


    /** msgListType of a customer-service chat session */
    public static final int TYPE_KEFU_SESSION = 2;

    public MessageCategoryEntity() {
    }

    public MessageCategoryEntity(int msgListType) {
        this.msgListType = msgListType;
    }

    public boolean isKeFuSession() {
        return msgListType == TYPE_KEFU_SESSION;
    }
    public int getMsgListType() {
        return msgListType;
    }

    public void setMsgListType(int msgListType) {
        this.msgListType = msgListType;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public String getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(String msgTime) {
        this.msgTime = msgTime;
    }

    public String getMsgCount() {
        return msgCount;
    }

    public void setMsgCount(String msgCount) {
        this.msgCount = msgCount;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getConfigId() {
        return configId;
    }

    public void setConfigId(String configId) {
        this.configId = configId;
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

    @Override
    public MessageCategoryEntity newObject() {
        return new MessageCategoryEntity();
    }

    /**
     * Reads the category fields under the keys of the Gson names above (PascalCase form of the
     * legacy reply).
     */
    @Override
    public void praseFromJson(JsonHelper jsonHelper) {
        setMsgListType(jsonHelper.getInt("MsgListType"));
        setMsgTitle(jsonHelper.getString("MsgTitle"));
        setMsgContent(jsonHelper.getString("MsgContent"));
        setMsgTime(jsonHelper.getString("MsgTime"));
        setMsgCount(jsonHelper.getString("MsgCount"));
        setImgUrl(jsonHelper.getString("ImgUrl"));
        setStatus(jsonHelper.getInt("Status"));
        setConfigId(jsonHelper.getString("ConfigId"));
        setVehicleId(jsonHelper.getString("VehicleId"));
        setUpdateTimeLong(jsonHelper.getLong("UpdateTimeLong"));
        setSkillGroupId(jsonHelper.getString("SkillGroupId"));
    }
}
