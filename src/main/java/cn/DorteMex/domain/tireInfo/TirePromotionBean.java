/*
 * Holds one promotion activity tied to a vehicle, filled by Gson from the JSON keys named in each
 * SerializedName annotation. It offers plain getters and setters and a toString that prints every
 * field. Gson matches these keys case-sensitively, so "ActivityId" must arrive spelled exactly so
 * or activityId stays null. All fields are strings except buttonType.
 */
package cn.DorteMex.domain.tireInfo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TirePromotionBean implements Serializable {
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
	 * The JSON key "Image2" fills layerImage, so the key and the Java name differ; renaming the
	 * field keeps the mapping, but editing the annotation value breaks it.
	 */
	@SerializedName("Image2")
	private String layerImage;
	/**
	 * The key "Icon" lands in iconImage, so look up the annotation, not the field name, when
	 * matching server data.
	 */
	@SerializedName("Icon")
	private String iconImage;
	/**
	 * A primitive int, so a missing "ButtonType" key leaves 0, which cannot be told apart from a
	 * sent 0.
	 */
	@SerializedName("ButtonType")
	private int buttonType;
	@SerializedName("GetRuleId")
	private String getRuleId;
	@SerializedName("ButtonText")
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

	public int getButtonType() {
		return buttonType;
	}

	public String getEndTime() {
		return endTime;
	}

	/**
	 * The getter reads getGetRuleId because the field name itself begins with "get".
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
		// String fields are wrapped in single quotes and buttonType is not; a null field prints as
		// 'null', for example activityId='null'.
		return "TirePromotionBean{" +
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
