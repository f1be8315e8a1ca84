/*
 * Holds a vehicle model's display name and two identifiers, filled either by Gson through the
 * SerializedName mappings or by praseFromJson.
 */
package cn.DorteMex.domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

import com.google.gson.annotations.SerializedName;

public class CarModelBean implements ListItem {

	/**
	 * Gson writes this field as SalesName and also accepts displayName when reading, while
	 * praseFromJson reads only SalesName.
	 */
	@SerializedName(value = "SalesName", alternate = {"displayName"})
	private String Name;
	@SerializedName(value = "LiYangId")
	private String LiYangID;
	/**
	 * Gson accepts both Tid and tid when reading.
	 */
	@SerializedName(value = "Tid", alternate = {"tid"})
	private String TID;

	public String getLiYangID() {
		return LiYangID;
	}

	public String getName() {
		return Name;
	}

	public String getTID() {
		return TID;
	}

	@Override
	public void praseFromJson(JsonHelper mJsonHelper) {
		setLiYangID(mJsonHelper.getString(""));
		setTID(mJsonHelper.getString(""));
		setName(mJsonHelper.getString("SalesName"));
	}

	public void setLiYangID(String liYangID) {
		LiYangID = liYangID;
	}

	public void setName(String name) {
		Name = name;
	}

	public void setTID(String tID) {
		TID = tID;
	}

	@Override
	public CarModelBean newObject() {
		return new CarModelBean();
	}
}
