/*
 * Describes one bookable time slot of a shop: the shop id, a dayPart number, whether it is
 * selected on the board, two time texts, capacity counts and status codes. All fields are plain
 * values set and read through accessors. The class computes nothing, so remainNum is not derived
 * here from enableNum and reserveNum, and the caller keeps the three counts consistent.
 */
package cn.DorteMex.domain.store.appointment;

import java.io.Serializable;

public class ReserveTimeInfo implements Serializable {

	// 门店ID
	private String shopId;

	private int dayPart;

	// 是否在看板中选中
	private boolean selected;

	// 商家预约时间
	private String showTime;

	// 用户选择展示时间
	private String displayTime;

	// 可预约人数
	private int enableNum;

	// 剩余预约人数
	private int remainNum;

	// 已预约人数
	private int reserveNum;

	// 最终预约状态
	private int finalType;

	// 繁忙系数
	private int busyType;

	public int getBusyType() {
		return busyType;
	}

	public int getDayPart() {
		return dayPart;
	}

	public String getDisplayTime() {
		return displayTime;
	}

	public int getEnableNum() {
		return enableNum;
	}

	/**
	 * finalType and busyType are bare int codes that read 0 until set, and nothing here limits
	 * their range.
	 */
	public int getFinalType() {
		return finalType;
	}

	public int getRemainNum() {
		return remainNum;
	}

	public int getReserveNum() {
		return reserveNum;
	}

	public String getShopId() {
		return shopId;
	}

	public String getShowTime() {
		return showTime;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setBusyType(int busyType) {
		this.busyType = busyType;
	}

	public void setDayPart(int dayPart) {
		this.dayPart = dayPart;
	}

	public void setDisplayTime(String displayTime) {
		this.displayTime = displayTime;
	}

	public void setEnableNum(int enableNum) {
		this.enableNum = enableNum;
	}

	public void setFinalType(int finalType) {
		this.finalType = finalType;
	}

	/**
	 * Accepts any int, including negative values, with no check against enableNum.
	 */
	public void setRemainNum(int remainNum) {
		this.remainNum = remainNum;
	}

	public void setReserveNum(int reserveNum) {
		this.reserveNum = reserveNum;
	}

	/**
	 * Selection is stored per slot, and nothing clears selected on the other slots of a board, so
	 * keeping a single slot selected is up to the caller.
	 */
	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

	public void setShowTime(String showTime) {
		this.showTime = showTime;
	}
}
