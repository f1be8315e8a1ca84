/*
 * Gift record with a name and a description; newObject gives a blank instance and praseFromJson
 * fills both fields from the JSON keys GiftDescription and GiftName, which match the field names.
 */
package cn.DorteMex.Activity.shoppingcar.bean;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

public class GiftsEntity implements ListItem {

	private String GiftDescription;
	private String GiftName;

	public String getGiftDescription() {
		return GiftDescription;
	}

	public void setGiftDescription(String giftDescription) {
		GiftDescription = giftDescription;
	}

	public String getGiftName() {
		return GiftName;
	}

	public void setGiftName(String giftName) {
		GiftName = giftName;
	}

	@Override
	public GiftsEntity newObject() {
		return new GiftsEntity();
	}

	@Override
	public void praseFromJson(JsonHelper jsonUtil) {
		setGiftDescription(jsonUtil.getString("GiftDescription"));
		setGiftName(jsonUtil.getString("GiftName"));
	}

}
