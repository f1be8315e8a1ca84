package cn.DorteMex.Activity.battery.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 省/直辖市实体类
 */
public class ProvinceEntity implements Serializable {
	/**
	 * 省份名称
	 */
	@SerializedName("ProviceName")
	private String provinceName;
	/**
	 * 省份ID
	 */
	@SerializedName("RegionID")
	private String provinceId;
	/**
	 * 城市集合
	 */
	@SerializedName("CityList")
	private List<CityEntity> cityList;

	/**
	 * Null when "CityList" is absent, so callers should handle a province without cities.
	 */
	public List<CityEntity> getCityList() {
		return cityList;
	}

	public String getProvinceId() {
		return provinceId;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public void setCityList(List<CityEntity> cityList) {
		this.cityList = cityList;
	}

	public void setProvinceId(String provinceId) {
		this.provinceId = provinceId;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}
}
