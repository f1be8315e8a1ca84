/*
 * Holds status strings, times, a route and a count that Gson fills from capitalised keys. It also
 * holds id, time, three longs and a boolean with no annotation, normally set through their
 * setters. No method here converts between the string times and the long values; callers fill and
 * read each field themselves.
 */
package cn.DorteMex.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SimpleOrderListCollageBean implements Serializable {

	/**
	 * The annotated strings start as "" and count starts as 0. A response missing one of these
	 * keys leaves an empty string rather than null.
	 */
	@SerializedName("GroupStatus") private String GroupStatus = "";
	@SerializedName("ShowGroupStatus") private String ShowGroupStatus = "";
	/**
	 * The field is lowercase count but maps the Count key. It is separate from CountTime, an
	 * unannotated long.
	 */
	@SerializedName("Count") private int count = 0;
	@SerializedName("ServerTime") private String ServerTime = "";
	@SerializedName("EndTime") private String EndTime = "";
	@SerializedName("Route") private String Route = "";
	private String id;

	private String time;

	private long CountTime;

	private boolean lean;
	/**
	 * start and end are longs, while ServerTime and EndTime stay strings.
	 */
	private long start;
	private long end;

	public int getCount() {
		return count;
	}

	public long getCountTime() {
		return CountTime;
	}

	public long getEnd() {
		return end;
	}

	public String getEndTime() {
		return EndTime;
	}

	public String getGroupStatus() {
		return GroupStatus;
	}

	public String getId() {
		return id;
	}

	public String getRoute() {
		return Route;
	}

	public String getServerTime() {
		return ServerTime;
	}

	public String getShowGroupStatus() {
		return ShowGroupStatus;
	}

	public long getStart() {
		return start;
	}

	/**
	 * Returns the time field.
	 */
	public String getTime() {
		return time;
	}

	public boolean isLean() {
		return lean;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setCountTime(long countTime) {
		CountTime = countTime;
	}

	public void setEnd(long end) {
		this.end = end;
	}

	public void setEndTime(String endTime) {
		EndTime = endTime;
	}

	public void setGroupStatus(String groupStatus) {
		GroupStatus = groupStatus;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setLean(boolean lean) {
		this.lean = lean;
	}

	public void setRoute(String route) {
		Route = route;
	}

	public void setServerTime(String serverTime) {
		ServerTime = serverTime;
	}

	public void setShowGroupStatus(String showGroupStatus) {
		ShowGroupStatus = showGroupStatus;
	}

	public void setStart(long start) {
		this.start = start;
	}

	/**
	 * Writes to the time field.
	 */
	public void setTime(String time) {
		this.time = time;
	}
}
