/*
 * Carries one tire promotion activity as read from JSON by Gson, with a getter and setter per
 * field and no logic beyond them. Each field is bound to one exact capitalised key through
 * @SerializedName, with no alternate spelling, so a key spelled any other way leaves the field
 * null, or 0 for buttonType. The class is also Serializable, so an instance can go through Java
 * serialization as long as the pids list is a serializable List, such as the ArrayList Gson builds
 * for a List field.
 */
package cn.DorteMex.domain.tireList;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TirePromotionInfoBean  implements Serializable {
    @SerializedName("ActivityId")
    private String activityId;
    @SerializedName("VehicleId")
    private String vehicleId;
    @SerializedName("PeltaVik")
    private String peltaVik;
    @SerializedName("ActivityName")
    private String activityName;
    @SerializedName("StartTime")
    private String startTime;
    @SerializedName("EndTime")
    private String endTime;
    /**
     * Field and key names differ here: the JSON key "Image2" fills layerImage, and the next field
     * takes "Icon"; the annotation, not the field name, decides the key, so renaming the field
     * keeps the binding.
     */
    @SerializedName("Image2")
    private String layerImage;
    @SerializedName("Icon")
    private String iconImage;
    /**
     * A primitive int, so a response without "ButtonType" and one that sends 0 look the same to
     * callers.
     */
    @SerializedName("ButtonType")
    private int buttonType;
    @SerializedName("GetRuleId")
    private String getRuleId;
    @SerializedName("ButtonText")
    private String buttonText;
    /**
     * Null when "Pids" is absent; the getter returns this same list object, so changes made by a
     * caller alter this bean.
     */
    @SerializedName("Pids")
    private List<String> pids;

    public String getActivityId() {
        return activityId;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getButtonText() {
        return buttonText;
    }

    public int getButtonType() {
        return buttonType;
    }

    public String getEndTime() {
        return endTime;
    }

    /**
     * Named getGetRuleId because the field itself is called getRuleId; JavaBeans-style
     * introspection therefore sees a property named getRuleId.
     */
    public String getGetRuleId() {
        return getRuleId;
    }

    public String getIconImage() {
        return iconImage;
    }

    public String getLayerImage() {
        return layerImage;
    }

    public List<String> getPids() {
        return pids;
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

    public void setPids(List<String> pids) {
        this.pids = pids;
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
        // Prints every field except pids, so the list never appears in this text; buttonType has
        // no quotes because it is an int.
        return "TirePromotionInfoBean{" +
                "activityId='" + activityId + '\'' +
                ", vehicleId='" + vehicleId + '\'' +
                ", peltaVik='" + peltaVik + '\'' +
                ", activityName='" + activityName + '\'' +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", layerImage='" + layerImage + '\'' +
                ", iconImage='" + iconImage + '\'' +
                ", buttonType=" + buttonType +
                ", getRuleId='" + getRuleId + '\'' +
                ", buttonText='" + buttonText + '\'' +
                '}';
    }
}
