/*
 * Describes one province, its short name and the cities under it, and fills itself from JSON by
 * parsing the nested Cities array into citys items.
 */
package cn.DorteMex.domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

import java.util.List;

public class CityList implements ListItem {
	private String Province; // 省名
	private String ProvinceSimple; // 省名缩写
	private List<citys> Cities; // 该省下所对应的市

	public List<citys> getCities() {
		return Cities;
	}

	public String getProvince() {
		return Province;
	}

	public String getProvinceSimple() {
		return ProvinceSimple;
	}

	@Override
	public void praseFromJson(JsonHelper mJsonHelper) {
		setProvince(mJsonHelper.getString("Province"));
		setProvinceSimple(mJsonHelper.getString("ProvinceSimple"));
		// A new citys instance goes to parseItemList together with the Cities array, and the
		// resulting list replaces any earlier one rather than being appended to it.
		setCities(JsonHelper.parseItemList(mJsonHelper.getJsonArray("Cities"),
				new citys()));
	}

	public void setCities(List<citys> cities) {
		Cities = cities;
	}

	public void setProvince(String province) {
		Province = province;
	}

	public void setProvinceSimple(String provinceSimple) {
		ProvinceSimple = provinceSimple;
	}

	@Override
	public String toString() {
		return new StringBuilder().append("CityList [province=")
				.append(Province).append(", ProvinceSimple=")
				.append(ProvinceSimple).append(", Cities=").append(Cities)
				.append("]").toString();
	}

	@Override
	public CityList newObject() {
		return new CityList();
	}

}
