/*
 * Plain mutable holder of five strings, each read and written only through its own getter and
 * setter with no checks, so unset fields read as null; it is serializable through its parent.
 */
package com.android.tuhukefu.bean;

/**
 * 类名：ActiveRegion
 * 功能：卡片消息-信息区域
 */
public class ActiveRegion extends BaseBean {

	private String itemImgUrl;
	private String itemDesc;
	private String secondaryInfo;
	private String majorInfo;
	/**
	 * Stored as given; nothing here checks that it is a well-formed address.
	 */
	private String detailUrl;

	public String getDetailUrl() {
		return detailUrl;
	}

	public String getItemDesc() {
		return itemDesc;
	}

	public String getItemImgUrl() {
		return itemImgUrl;
	}

	public String getMajorInfo() {
		return majorInfo;
	}

	public String getSecondaryInfo() {
		return secondaryInfo;
	}

	public void setDetailUrl(String detailUrl) {
		this.detailUrl = detailUrl;
	}

	public void setItemDesc(String itemDesc) {
		this.itemDesc = itemDesc;
	}

	public void setItemImgUrl(String itemImgUrl) {
		this.itemImgUrl = itemImgUrl;
	}

	public void setMajorInfo(String majorInfo) {
		this.majorInfo = majorInfo;
	}

	public void setSecondaryInfo(String secondaryInfo) {
		this.secondaryInfo = secondaryInfo;
	}
}
