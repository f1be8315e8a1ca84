/*
 * Holds one address entry: name, city, detailed address and distance text, latitude and longitude
 * as strings, plus an image id and an icon-type int. Every value passes through the constructors
 * and setters unchanged, and nothing is computed from another field. Implementing Serializable
 * lets instances go through Java object serialization.
 */
package cn.DorteMex.domain;

import java.io.Serializable;

/**
 * 配送时效Bean
 *
 */
public class OrderExpressDer implements Serializable {
	private int ImgId;// 图片id
	private String Name;// 标题名称
	private String city;// 当前选择城市
	private String address;// 详细地址
	private String distance;// 地址距离
	/**
	 * The coordinates stay strings and are never parsed here, so a malformed value only shows up
	 * in code that converts it.
	 */
	private String LatBegin;// 纬度
	private String LngBegin;// 经度
	private int IsAdder;// 图标类型

	/**
	 * Every String field starts as "" rather than null, so the getters on a default-built object
	 * return empty strings. ImgId and IsAdder stay 0.
	 */
	public OrderExpressDer() {
		this.Name = "";
		this.city = "";
		this.address = "";
		this.distance = "";
		LatBegin = "";
		LngBegin = "";
	}

	/**
	 * 
	 * @param latbegin
	 *            纬度
	 * @param lngbegin
	 *            经度
	 * @param imgId
	 *            图片id
	 * @param name
	 *            标题名称
	 * @param city
	 *            当前选择城市
	 * @param address
	 *            详细地址
	 * @param distance
	 *            地址距离
	 * @param IsAdder
	 *            图标类型
	 */
	public OrderExpressDer(String latbegin, String lngbegin, int imgId, String name, String city, String address,
			String distance, int IsAdder) {
		// Arguments are stored exactly as passed, nulls included. The parameter order begins with
		// latitude and longitude, which differs from the field order, so swapped String arguments
		// still compile but land in the wrong fields.
		super();
		LatBegin = latbegin;
		LngBegin = lngbegin;
		this.city = city;
		this.address = address;
		ImgId = imgId;
		Name = name;
		this.IsAdder = IsAdder;
		this.distance = distance;
	}

	public String getAddress() {
		return address;
	}

	public String getCity() {
		return city;
	}

	public String getDistance() {
		return distance;
	}

	public int getImgId() {
		return ImgId;
	}

	public int getIsAdder() {
		return IsAdder;
	}

	public String getLatBegin() {
		return LatBegin;
	}

	public String getLngBegin() {
		return LngBegin;
	}

	public String getName() {
		return Name;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public void setImgId(int imgId) {
		ImgId = imgId;
	}

	public void setIsAdder(int isAdder) {
		IsAdder = isAdder;
	}

	public void setLatBegin(String latBegin) {
		LatBegin = latBegin;
	}

	public void setLngBegin(String lngBegin) {
		LngBegin = lngBegin;
	}

	public void setName(String name) {
		Name = name;
	}

	@Override
	public String toString() {
		// Strings are quoted in the output and ints are not, so an empty string prints as '' and a
		// null prints as 'null'.
		return "OrderExpressDer{" +
				"ImgId=" + ImgId +
				", Name='" + Name + '\'' +
				", city='" + city + '\'' +
				", address='" + address + '\'' +
				", distance='" + distance + '\'' +
				", LatBegin='" + LatBegin + '\'' +
				", LngBegin='" + LngBegin + '\'' +
				", IsAdder=" + IsAdder +
				'}';
	}
}
