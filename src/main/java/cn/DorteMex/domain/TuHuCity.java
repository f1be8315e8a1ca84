/*
 * Represents a province with its name, region ID and list of TuHuChirldCity entries; praseFromJson
 * fills all three from the keys ProviceName, RegionID and CityList, and each city entry carries
 * its own area list.
 */
package cn.DorteMex.domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

import java.util.List;

public class TuHuCity implements ListItem{
	
	private String ProviceName,RegionID;
	/**
	 * Unlike AreaList in TuHuChirldCity, this list starts null, so getCityList returns null until
	 * setCityList or praseFromJson runs.
	 */
	private List<TuHuChirldCity> CityList;
	
	

	public String getProviceName() {
		return ProviceName;
	}



	public void setProviceName(String proviceName) {
		ProviceName = proviceName;
	}



	public String getRegionID() {
		return RegionID;
	}



	public void setRegionID(String regionID) {
		RegionID = regionID;
	}



	public List<TuHuChirldCity> getCityList() {
		return CityList;
	}



	public void setCityList(List<TuHuChirldCity> city) {
		this.CityList = city;
	}



	@Override
	public TuHuCity newObject() {
		return new TuHuCity();
	}

	
	@Override
	public void praseFromJson(JsonHelper jsonHelper) {
		this.setProviceName(jsonHelper.getString("ProviceName"));
		this.setRegionID(jsonHelper.getString("RegionID"));
		// Hands the CityList array and a blank TuHuChirldCity to parseItemList. No toString
		// override exists here, so printing an instance shows Object's default form.
		this.setCityList(JsonHelper.parseItemList(jsonHelper.getJsonArray("CityList"), new TuHuChirldCity()));
	}
	
	

}
