/*
 * Represents a city with its name, region ID and list of ChirldCityAreaList areas, filled by
 * praseFromJson from the keys CtiyName, RegionID and AreaList.
 */
package cn.DorteMex.domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

import java.util.ArrayList;
import java.util.List;

public class TuHuChirldCity implements ListItem{

	private String CtiyName,RegionID;
	
	/**
	 * Starts as an empty list, so getAreaList returns a list rather than null before any parse or
	 * set. setAreaList and praseFromJson replace it outright rather than adding to it.
	 */
	private List<ChirldCityAreaList> AreaList=new ArrayList<ChirldCityAreaList>();
	
	
	
	public String getCtiyName() {
		return CtiyName;
	}



	public void setCtiyName(String ctiyName) {
		CtiyName = ctiyName;
	}



	public String getRegionID() {
		return RegionID;
	}



	public void setRegionID(String regionID) {
		RegionID = regionID;
	}



	public List<ChirldCityAreaList> getAreaList() {
		return AreaList;
	}



	public void setAreaList(List<ChirldCityAreaList> area) {
		this.AreaList = area;
	}



	@Override
	public TuHuChirldCity newObject() {
		return new TuHuChirldCity();
	}

	
	@Override
	public void praseFromJson(JsonHelper jsonHelper) {
		this.setCtiyName(jsonHelper.getString("CtiyName"));
		this.setRegionID(jsonHelper.getString("RegionID"));
		// Hands the AreaList array and a blank ChirldCityAreaList to parseItemList; whatever list
		// it returns becomes AreaList.
		this.setAreaList(JsonHelper.parseItemList(jsonHelper.getJsonArray("AreaList"), new ChirldCityAreaList()));
	}
	
	@Override
	public String toString() {
		return "TuHuChirldCity{CtiyName='" + CtiyName + '\'' + ", RegionID='"
				+ RegionID + '\'' + ", AreaList=" + AreaList + '}';
	}

}
