/*
 * One advertising floor as a ListItem. praseFromJson fills the titles, the name, the index and
 * style numbers and the two cp strings, then reads the floor's entries from the array under the
 * key Item. Floors can also be built locally through the constructors, and toString prints every
 * field.
 */
package cn.DorteMex.Activity.home.entity;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonUtil;

import java.util.List;

public class AdvertiseFloorB implements ListItem{

	private String				Title1;
	private String				Title2;
	private String				FloorName;
	/**
	 * Floorindex and ShowIndex are separate values read from separate keys, and nothing here ties
	 * one to the other.
	 */
	private int					Floorindex;
	private int					ShowIndex;
	private int					ShowStyles;
	private String cpshowtypes;
	private String cpshowbanners;
	private List<AdvertiseFloor>	advertiseFloors;
	
	/**
	 * Used for floors built locally. advertiseFloors stays null here, and toString prints it as
	 * null.
	 */
	public AdvertiseFloorB(int showStyles, String title1) {
		super();
		ShowStyles = showStyles;
		Title1 = title1;
	}
	
	

	/**
	 * Stores the given list reference, so later changes the caller makes to that list show up in
	 * this floor.
	 */
	public AdvertiseFloorB(int showStyles, String title1,
			List<AdvertiseFloor> advertiseFloors) {
		super();
		Title1 = title1;
		ShowStyles = showStyles;
		this.advertiseFloors = advertiseFloors;
	}



	/**
	 * Used by newObject and before JSON parsing; every field stays null or 0 until praseFromJson
	 * or the setters run.
	 */
	public AdvertiseFloorB() {
		super();
	}

	public List<AdvertiseFloor> getAdvertiseFloors() {
		return advertiseFloors;
	}
	

	public String getCpshowbanners() {
		return cpshowbanners;
	}



	public String getCpshowtypes() {
		return cpshowtypes;
	}



	public String getFloorName() {
		return FloorName;
	}

	public int getFloorindex() {
		return Floorindex;
	}

	public int getShowIndex() {
		return ShowIndex;
	}

	public int getShowStyles() {
		return ShowStyles;
	}

	public String getTitle1() {
		return Title1;
	}

	public String getTitle2() {
		return Title2;
	}


	@Override
	public void praseFromJson(JsonUtil util) {
		setTitle1(util.getString("Title1"));
		setTitle2(util.getString("Title2"));
		setFloorName(util.getString("FloorName"));
		setFloorindex(util.getInt("Floorindex"));
		setShowIndex(util.getInt("ShowIndex"));
		setShowStyles(util.getInt("ShowStyles"));
		setCpshowtypes(util.getString("cpshowtypes"));
		setCpshowbanners(util.getString("cpshowbanners"));
		// The entries are read from the key Item, not from a key named after the field, so
		// renaming advertiseFloors does not change parsing.
		setAdvertiseFloors(util.getListItems("Item", new AdvertiseFloor()));
	}

	public void setAdvertiseFloors(List<AdvertiseFloor> advertiseFloors) {
		this.advertiseFloors = advertiseFloors;
	}



	public void setCpshowbanners(String cpshowbanners) {
		this.cpshowbanners = cpshowbanners;
	}



	public void setCpshowtypes(String cpshowtypes) {
		this.cpshowtypes = cpshowtypes;
	}



	public void setFloorName(String floorName) {
		FloorName = floorName;
	}

	public void setFloorindex(int floorindex) {
		Floorindex = floorindex;
	}

	public void setShowIndex(int showIndex) {
		ShowIndex = showIndex;
	}

	public void setShowStyles(int showStyles) {
		ShowStyles = showStyles;
	}

	public void setTitle1(String title1) {
		Title1 = title1;
	}

	public void setTitle2(String title2) {
		Title2 = title2;
	}

	@Override
	public String toString() {
		// Strings are printed inside single quotes, so a null title appears as 'null'.
		// advertiseFloors uses the list's own toString, which calls toString on each
		// AdvertiseFloor.
		return "{" +
				"Title1='" + Title1 + '\'' +
				", Title2='" + Title2 + '\'' +
				", FloorName='" + FloorName + '\'' +
				", Floorindex=" + Floorindex +
				", ShowIndex=" + ShowIndex +
				", ShowStyles=" + ShowStyles +
				", cpshowtypes='" + cpshowtypes + '\'' +
				", cpshowbanners='" + cpshowbanners + '\'' +
				", advertiseFloors=" + advertiseFloors +
				'}';
	}

	@Override
	public AdvertiseFloorB newObject() {
		AdvertiseFloorB advertiseFloorB = new AdvertiseFloorB();
		return advertiseFloorB;
	}
}
