/*
 * Models a province with its cities, mapped from the JSON keys ProviceName, RegionID and CityList,
 * and builds a list of such provinces from the all-regions response by walking its three nested
 * levels.
 */
package cn.DorteMex.Activity.battery.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import cn.DorteMex.location.request.SelectAllRegionData;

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

	/**
	 * Converts the province / city / district tree of the all-regions response; null gives null.
	 */
	public static List<ProvinceEntity> fromRegionList(List<SelectAllRegionData> regions) {
		if (regions == null) {
			return null;
		}
		List<ProvinceEntity> provinces = new ArrayList<>();
		// Each level skips null entries instead of failing, so a null province, city or district
		// is dropped while its siblings are kept.
		for (SelectAllRegionData provinceData : regions) {
			if (provinceData == null) {
				continue;
			}
			ProvinceEntity province = new ProvinceEntity();
			// Ids are turned into strings with String.valueOf, so an id of 42 is stored as "42".
			province.setProvinceId(String.valueOf(provinceData.getId()));
			province.setProvinceName(provinceData.getName());
			// A missing child list yields an empty list here, so every converted province and city
			// has a non-null list even when the response gave none.
			List<CityEntity> cities = new ArrayList<>();
			if (provinceData.getRegions() != null) {
				for (SelectAllRegionData cityData : provinceData.getRegions()) {
					if (cityData == null) {
						continue;
					}
					CityEntity city = new CityEntity();
					city.setCityId(String.valueOf(cityData.getId()));
					city.setCityName(cityData.getName());
					List<DistrictEntity> districts = new ArrayList<>();
					if (cityData.getRegions() != null) {
						// Regions nested below the district level are not read.
						for (SelectAllRegionData districtData : cityData.getRegions()) {
							if (districtData == null) {
								continue;
							}
							DistrictEntity district = new DistrictEntity();
							district.setDistrictId(String.valueOf(districtData.getId()));
							district.setDistrictName(districtData.getName());
							districts.add(district);
						}
					}
					city.setDistrictList(districts);
					cities.add(city);
				}
			}
			province.setCityList(cities);
			provinces.add(province);
		}
		// An empty input list returns an empty list, not null.
		return provinces;
	}
}
