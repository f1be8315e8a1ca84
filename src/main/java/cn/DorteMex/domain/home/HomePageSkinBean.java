/*
 * Home page skin description read by Gson through its annotated keys: identifiers, colors, a
 * background image, a name, start, end and update times, an AeUrl and a ZoneInfo list of
 * ZoneInfoBean. It also implements ListItem, supplying newObject as a factory for fresh empty
 * instances and a toString built by ApiHelper.reflectToString.
 */
package cn.DorteMex.domain.home;

import app.shared.util.helper.ApiHelper;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonUtil;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomePageSkinBean implements ListItem {

	/**
	 * Java serialization checks this id when reading an instance back; changing it makes instances
	 * serialized before the change unreadable.
	 */
	private static final long serialVersionUID = -5900715047822241875L;

	/**
	 * Returns a new skin with every field at its default on each call, never this instance.
	 */
	@Override
	public HomePageSkinBean newObject() {
		return new HomePageSkinBean();
	}

	/**
	 * Id and Type read as 0 when their keys are missing.
	 */
	@SerializedName("Id")
	private int id;
	@SerializedName("Type")
	private int type;
	/**
	 * The colors and all three times are plain strings; this class neither parses nor validates
	 * their format.
	 */
	@SerializedName("UpperBgColor")
	private String upperBgColor;
	@SerializedName("BgImageUrl")
	private String bgImageUrl;
	@SerializedName("FontColor")
	private String fontColor;
	@SerializedName("SkinName")
	private String skinName;
	@SerializedName("StartTime")
	private String startTime;
	@SerializedName("EndTime")
	private String endTime;
	@SerializedName("UpdateTime")
	private String updateTime;
	/**
	 * Shares ZoneInfoBean with the promotion items and ModuleContentBean; null when ZoneInfo is
	 * absent.
	 */
	@SerializedName("ZoneInfo")
	private List<ZoneInfoBean> zoneInfo;
	@SerializedName("AeUrl")
	private String aeUrl;

	public String getAeUrl() {
		return aeUrl;
	}

	public void setAeUrl(String aeUrl) {
		this.aeUrl = aeUrl;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getUpperBgColor() {
		return upperBgColor;
	}

	public void setUpperBgColor(String upperBgColor) {
		this.upperBgColor = upperBgColor;
	}

	public String getBgImageUrl() {
		return bgImageUrl;
	}

	public void setBgImageUrl(String bgImageUrl) {
		this.bgImageUrl = bgImageUrl;
	}

	public String getFontColor() {
		return fontColor;
	}

	public void setFontColor(String fontColor) {
		this.fontColor = fontColor;
	}

	public String getSkinName() {
		return skinName;
	}

	public void setSkinName(String skinName) {
		this.skinName = skinName;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public List<ZoneInfoBean> getZoneInfo() {
		return zoneInfo;
	}

	public void setZoneInfo(List<ZoneInfoBean> zoneInfo) {
		this.zoneInfo = zoneInfo;
	}

	@Override
	public void praseFromJson(JsonUtil util) {

	}

	@Override
	public String toString() {
    return ApiHelper.reflectToString(this);
	}

}
