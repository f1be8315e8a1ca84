/*
 * Holds a province and a city with optional ids, built by one of two constructors and changed
 * through setters.
 */
package cn.DorteMex.domain.home;

import java.io.Serializable;

public class AreaInfo implements Serializable {
	private String provinceId;
	private String cityId;
	private String city;
	private String province;

	/**
	 * This three-argument form leaves provinceId null. Its arguments run province, city, cityId,
	 * unlike the four-argument form, and all are Strings, so a swapped order still compiles.
	 */
	public AreaInfo(String province, String city, String cityId) {
		this.province = province;
		this.city = city;
		this.cityId = cityId;
	}

	public String getCity() {
		return city;
	}

	public String getCityId() {
		return cityId;
	}

	public String getProvince() {
		return province;
	}

	public String getProvinceId() {
		return provinceId;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setProvinceId(String provinceId) {
		this.provinceId = provinceId;
	}

	public AreaInfo(String province, String provinceId, String city, String cityId) {
		this.province = province;
		this.provinceId = provinceId;
		this.city = city;
		this.cityId = cityId;
	}
}
