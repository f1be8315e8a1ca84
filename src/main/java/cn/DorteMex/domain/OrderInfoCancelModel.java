/*
 * Holds one JSON entry with a level string, an int PKID and a name. praseFromJson fills all three
 * fields from the helper, and newObject returns a blank instance for the ListItem contract.
 */
package cn.DorteMex.domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

public class OrderInfoCancelModel implements ListItem{
	
	private String MenusLevel;
	
	private int PKID;
	
	private String MenusName;

	public String getMenusLevel() {
		return MenusLevel;
	}

	public String getMenusName() {
		return MenusName;
	}

	public int getPKID() {
		return PKID;
	}

	@Override
	public void praseFromJson(JsonHelper helper) {
		// The helper is asked for exactly these capitalized key names, so a payload that spells
		// them differently does not reach these fields.
		setMenusLevel(helper.getString("MenusLevel"));
		setPKID(helper.getInt("PKID"));
		setMenusName(helper.getString("MenusName"));
	}

	public void setMenusLevel(String menusLevel) {
		MenusLevel = menusLevel;
	}

	public void setMenusName(String menusName) {
		MenusName = menusName;
	}

	public void setPKID(int pKID) {
		PKID = pKID;
	}

	@Override
	public String toString() {
		// PKID is printed first and unquoted, and the two strings are quoted.
		return "OrderInfoCancelModel{" +
				"PKID=" + PKID +
				", MenusLevel='" + MenusLevel + '\'' +
				", MenusName='" + MenusName + '\'' +
				'}';
	}

	@Override
	public OrderInfoCancelModel newObject() {
		return new OrderInfoCancelModel();
	}

}
