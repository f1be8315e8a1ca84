/*
 * Holds one line item of a maintenance order. praseFromJson fills it from a JSON object by reading
 * eight keys by their exact names and passing each value to its setter. newObject returns a new
 * empty instance of the same type. Prices come in two forms: Price as a double and MarketingPrice
 * kept as a string.
 */
package cn.DorteMex.domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

public class MaintenanceOrderItemList implements ListItem{
	private String ActivityId;
	private int Count;
	private String DisplayName;
	private String Image;
	private String MarketingPrice;
	private double Price;
	private String ProductID;
	public String getActivityId() {
		return ActivityId;
	}
	public int getCount() {
		return Count;
	}
	public String getDisplayName() {
		return DisplayName;
	}
	public String getImage() {
		return Image;
	}
	public String getMarketingPrice() {
		return MarketingPrice;
	}
	public double getPrice() {
		return Price;
	}
	public String getProductID() {
		return ProductID;
	}
	public boolean isGift() {
		return isGift;
	}
	/**
	 * Keys are matched by exact name. Most of them start with a capital letter, but the gift flag
	 * is read from "isGift". A value that is not present here is left to JsonHelper's own default
	 * for that type.
	 */
	public void praseFromJson(JsonHelper jsonHelper) {
		setDisplayName(jsonHelper.getString("DisplayName"));
		setProductID(jsonHelper.getString("ProductID"));
		setImage(jsonHelper.getString("Image"));
		setCount(jsonHelper.getInt("Count"));
		setPrice(jsonHelper.getDouble("Price"));
		setGift(jsonHelper.getBoolean("isGift"));
		setActivityId(jsonHelper.getString("ActivityId"));
		setMarketingPrice(jsonHelper.getString("MarketingPrice"));
	}
	public void setActivityId(String activityId) {
		ActivityId = activityId;
	}
	public void setCount(int count) {
		Count = count;
	}
	public void setDisplayName(String displayName) {
		DisplayName = displayName;
	}
	public void setGift(boolean isGift) {
		this.isGift = isGift;
	}
	public void setImage(String image) {
		Image = image;
	}
	public void setMarketingPrice(String marketingPrice) {
		MarketingPrice = marketingPrice;
	}
	public void setPrice(double price) {
		Price = price;
	}
	public void setProductID(String productID) {
		ProductID = productID;
	}
	/**
	 * Written only by setGift, which praseFromJson calls. It starts false.
	 */
	private boolean isGift;
	public MaintenanceOrderItemList newObject() {
		return new MaintenanceOrderItemList();
	}
}
