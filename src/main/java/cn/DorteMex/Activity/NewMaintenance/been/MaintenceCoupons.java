/*
 * Data holder for one coupon parsed from a JSON object. praseFromJson reads seven keys through the
 * given JsonHelper and stores each one via its setter. newObject returns a fresh empty instance of
 * the same type for the ListItem contract.
 */
package cn.DorteMex.Activity.NewMaintenance.been;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

public class MaintenceCoupons implements ListItem {

	private String Id;
	/**
	 * Discount and MinMoney are kept as the raw strings read from JSON, and nothing here parses or
	 * checks them as numbers.
	 */
	private String Discount;
	private String MinMoney;
	private String ValidStartTime;
	private String ValidEndTime;
	private String Description;
	private boolean AlreadyHave;



	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public String getDiscount() {
		return Discount;
	}

	public void setDiscount(String discount) {
		Discount = discount;
	}

	public String getMinMoney() {
		return MinMoney;
	}

	public void setMinMoney(String minMoney) {
		MinMoney = minMoney;
	}

	public String getValidStartTime() {
		return ValidStartTime;
	}

	public void setValidStartTime(String validStartTime) {
		ValidStartTime = validStartTime;
	}

	public String getValidEndTime() {
		return ValidEndTime;
	}

	public void setValidEndTime(String validEndTime) {
		ValidEndTime = validEndTime;
	}

	public String getDescription() {
		return Description;
	}

	public void setDescription(String description) {
		Description = description;
	}

	public boolean isAlreadyHave() {
		return AlreadyHave;
	}

	public void setAlreadyHave(boolean alreadyHave) {
		AlreadyHave = alreadyHave;
	}

	@Override
	public MaintenceCoupons newObject() {
		return new MaintenceCoupons();
	}

	@Override
	public void praseFromJson(JsonHelper reader) {
		setId(reader.getString("Id"));
		setDiscount(reader.getString("Discount"));
		setMinMoney(reader.getString("MinMoney"));
		setValidStartTime(reader.getString("ValidStartTime"));
		setValidEndTime(reader.getString("ValidEndTime"));
		setDescription(reader.getString("Description"));
		// AlreadyHave is the only key read with getBoolean; every other key comes through
		// getString.
		setAlreadyHave(reader.getBoolean("AlreadyHave"));

	}
}
