/*
 * Collects the request for a page of posts: an isVideo value, city and province names and ids,
 * location-prefixed city and province values, page index and size, a list of excptiveTopicIds and
 * a list of types. Unlike the other request models here, its two lists start as empty ArrayLists,
 * so their getters return a list that can be appended to at once. The setters replace those lists,
 * and passing null makes the getters return null.
 */
package cn.DorteMex.Activity.forum.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 帖子列表的 实体类
 */

public class BBSPostVideoListModel implements Serializable {
	/**
	 * isVideo is a string, not a boolean, so it holds whatever text the caller sets.
	 */
	private String isVideo;
	/**
	 * The plain city and province fields and the location-prefixed ones are separate values, and
	 * nothing in this class keeps them in step.
	 */
	private String cityId;
	private String cityName;
	private String locationCityId;
	private String locationCityName;
	private String locationProvinceName;
	/**
	 * Paging values are ints, so both default to 0 when not set.
	 */
	private int pageIndex;
	private int pageSize;
	private String provinceName;

	/**
	 * Starts empty so callers can add ids through the getter without a null check.
	 */
	private List<String> excptiveTopicIds=new ArrayList<>();

	/**
	 * Also starts empty, so getTypes() returns a usable list before any setter call.
	 */
	private List<String> types = new ArrayList<>();
	public String getIsVideo() {
		return isVideo;
	}

	public String getCityId() {
		return cityId;
	}

	public String getCityName() {
		return cityName;
	}

	public String getLocationCityId() {
		return locationCityId;
	}

	public String getLocationCityName() {
		return locationCityName;
	}

	public String getLocationProvinceName() {
		return locationProvinceName;
	}

	public int getPageIndex() {
		return pageIndex;
	}

	public int getPageSize() {
		return pageSize;
	}

	public String getProvinceName() {
		return provinceName;
	}
	public void setIsVideo(String isVideo) {
		this.isVideo = isVideo;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public void setLocationCityId(String locationCityId) {
		this.locationCityId = locationCityId;
	}

	public void setLocationCityName(String locationCityName) {
		this.locationCityName = locationCityName;
	}

	public void setLocationProvinceName(String locationProvinceName) {
		this.locationProvinceName = locationProvinceName;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}
	public List<String> getTypes() {
		return types;
	}

	public void setTypes(List<String> types) {
		this.types = types;
	}

	/**
	 * Replaces the list reference and drops the initial empty list.
	 */
	public void setExcptiveTopicIds(List<String> excptiveTopicIds) {
		this.excptiveTopicIds = excptiveTopicIds;
	}

	public List<String> getExcptiveTopicIds() {
		return excptiveTopicIds;
	}
}
