/*
 * Holds one promotion tied to a vehicle id and a PeltaVik string, filled from a flat JSON object
 * by praseFromJson. Start and end times are kept as the raw strings from the JSON, and nothing
 * here parses or checks them. toString prints every field, and newObject returns a blank instance.
 */
package cn.DorteMex.Activity.TirChoose.entity;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonUtil;

/**
 * 轮胎活动实体类
 *
 */
public class TirePromotionInfoEntity implements ListItem {
    /**
     * 活动id
     */
    private String activityId;
    /**
     * 车型id
     */
    private String vehicleId;
    /**
     * 胎型的string
     */
    private String peltaVik;
    /**
     * 活动名称
     */
    private String activityName;
    /**
     * 开始时间
     */
    private String startTime;
    /**
     * 结束时间
     */
    private String endTime;

    /**
     * 活动图片地址
     */
    private String layerImage;
    /**
     * 图标地址
     */
    private String iconImage;

    /**
     * 按钮类型
     */
    private int buttonType;

    /**
     * Filled from the "GetRuleId" key. Its getter follows the field name as getGetRuleId.
     */
    private String getRuleId;

    /**
     * 按钮名称
     */
    private String buttonText;


    public String getActivityId() {
        return activityId;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getButtonText() {
        return buttonText;
    }

    /**
     * An int code taken straight from JSON. No meaning for its values is defined here.
     */
    public int getButtonType() {
        return buttonType;
    }

    /**
     * Returns the unparsed text read from the "EndTime" key.
     */
    public String getEndTime() {
        return endTime;
    }

    public String getGetRuleId() {
        return getRuleId;
    }

    public String getIconImage() {
        return iconImage;
    }

    public String getLayerImage() {
        return layerImage;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getPeltaVik() {
        return peltaVik;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    @Override
    public void praseFromJson(JsonUtil e) {
        // Keys match field names with a capital first letter, except in two places: layerImage
        // comes from "Image2" and iconImage from "Icon".
        setActivityId(e.getString("ActivityId"));
        setVehicleId(e.getString("VehicleId"));
        setPeltaVik(e.getString("PeltaVik"));
        setActivityName(e.getString("ActivityName"));
        setStartTime(e.getString("StartTime"));
        setEndTime(e.getString("EndTime"));
        setLayerImage(e.getString("Image2"));
        setIconImage(e.getString("Icon"));
        // The only numeric field, read with getInt. What an absent or non-numeric value becomes
        // depends on JsonUtil.
        setButtonType(e.getInt("ButtonType"));
        setGetRuleId(e.getString("GetRuleId"));
        setButtonText(e.getString("ButtonText"));
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setButtonType(int buttonType) {
        this.buttonType = buttonType;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setGetRuleId(String getRuleId) {
        this.getRuleId = getRuleId;
    }

    public void setIconImage(String iconImage) {
        this.iconImage = iconImage;
    }

    public void setLayerImage(String layerImage) {
        this.layerImage = layerImage;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setPeltaVik(String peltaVik) {
        this.peltaVik = peltaVik;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    @Override
    public String toString() {
        // Prints all eleven fields in declaration order. buttonType is printed without quotes
        // because it is a number.
        final StringBuilder sb = new StringBuilder("TirePromotionInfoEntity{");
        sb.append("activityId='").append(activityId).append('\'');
        sb.append(", vehicleId='").append(vehicleId).append('\'');
        sb.append(", peltaVik='").append(peltaVik).append('\'');
        sb.append(", activityName='").append(activityName).append('\'');
        sb.append(", startTime='").append(startTime).append('\'');
        sb.append(", endTime='").append(endTime).append('\'');
        sb.append(", layerImage='").append(layerImage).append('\'');
        sb.append(", iconImage='").append(iconImage).append('\'');
        sb.append(", buttonType=").append(buttonType);
        sb.append(", getRuleId='").append(getRuleId).append('\'');
        sb.append(", buttonText='").append(buttonText).append('\'');
        sb.append('}');
        return sb.toString();
    }

    @Override
    public TirePromotionInfoEntity newObject() {
        return new TirePromotionInfoEntity();
    }
}
