/*
 * Holds one entry of the nearby-merchant filter tree read from JSON: Region, Belong, Count, CityId
 * and ProvinceId, all kept as strings exactly as read.
 */
package cn.DorteMex.domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

/**
 * 附近商家筛选下拉树实体
 *
 */
public class ShopCategories	 implements ListItem {
	
	/**
	 * Field names match the JSON keys read in praseFromJson, capital first letter included.
	 */
	private String Region ;  
	private String Belong ;   
	private String Count;
	private String CityId;
	private String ProvinceId;
	
	public String getCityId() {
		return CityId;
	}
	public void setCityId(String cityId) {
		CityId = cityId;
	}
	public String getProvinceId() {
		return ProvinceId;
	}
	public void setProvinceId(String provinceId) {
		ProvinceId = provinceId;
	}
	public String getRegion() {
		return Region;
	}
	public void setRegion(String region) {
		this.Region = region;
	}
	public String getCount() {
		return Count;
	}
	public void setCount(String count) {
		this.Count = count;
	}
	public String getBelong() {
		return Belong;
	}
	public void setBelong(String belong) {
		this.Belong = belong;
	}
	@Override
	public ShopCategories newObject() {
		// Returns a new empty instance, not this object; its fields stay null until praseFromJson
		// or the setters fill them.
		return new ShopCategories();
	}
	
	@Override
	public String toString() {
		// Prints Region, Belong and Count only; CityId and ProvinceId do not appear.
		return "[ Region: "+Region+" ; Belong: "+Belong+" ; Count: "+Count+" ]";
	}
	@Override
	public void praseFromJson(JsonHelper reader) {
		setRegion(reader.getString("Region"));
		setBelong(reader.getString("Belong"));
		setCount(reader.getString("Count"));
		setCityId(reader.getString("CityId"));
		setProvinceId(reader.getString("ProvinceId"));
		
	}

}
