/*
 * Holds one specification group: a name plus a list of SpecificationsItem entries, filled from
 * JSON through the ListItem contract. newObject supplies a fresh instance. praseFromJson copies
 * the "SpecificationsName" string and turns the "SpecificationsItem" array into the item list.
 */
package cn.DorteMex.domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

import java.util.ArrayList;
import java.util.List;

public class Specifications implements ListItem {
	private String SpecificationsName;// SpecificationsName # 规格名称
	private List<SpecificationsItem> SpecificationsItems;// SpecificationsItem




            	public String getSpecificationsName() {
		return SpecificationsName;
	}
	public void setSpecificationsName(String specificationsName) {
		SpecificationsName = specificationsName;
	}
	public List<SpecificationsItem> getSpecificationsItems() {
		return SpecificationsItems;
	}
	public void setSpecificationsItems(List<SpecificationsItem> specificationsItems) {
		SpecificationsItems = specificationsItems;
	}

	
	/**
	 * Starts with an empty list, so getSpecificationsItems returns a list rather than null before
	 * any parsing. praseFromJson later replaces this list with whatever parseList returns.
	 */
	public Specifications() {
		SpecificationsItems = new ArrayList<SpecificationsItem>();
	}
	@Override
	public Specifications newObject() {
		return new Specifications();
	}
	
	@Override
	public String toString() {
		return "Specifications{" +
		            	", SpecificationsName='" + SpecificationsName + '\'' +					            	", SpecificationsItem='" + SpecificationsItems + '\'' +
								'}';
	}
	
	@Override
	public void praseFromJson(JsonHelper json) {
		setSpecificationsName(json.getString("SpecificationsName"));
		// The JSON key is the singular "SpecificationsItem", while the field and accessors use the
		// plural. A payload keyed "SpecificationsItems" would not be read here.
		setSpecificationsItems(JsonHelper.parseList(json.getJsonArray("SpecificationsItem"),new SpecificationsItem()));
	}

	
}
