/*
 * Holds one product line with its quantity, remark, activity id, prices as strings, a shipping-tag
 * flag and an optional nested NewChePinExtInfo, all mapped from capitalised JSON keys by Gson. It
 * is data only: the accessors read and write the fields directly, and toString prints them
 * together with ExtInfo's own toString.
 */
package cn.DorteMex.Activity.OrderSubmit.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 车品
 */
public class NewChePinProducts implements Serializable
{

	@SerializedName("ImageUrl")
	private String ImageUrl;

	/**
	 * Price is public, so it can be changed without setPrice; both routes write the same field.
	 */
	@SerializedName("Price")
	public String Price;

	@SerializedName("Name")
	private String Name;

	@SerializedName("Pid")
	private String Pid;

	@SerializedName("Num")
	private int Num;
	@SerializedName("Remark")
	private String Remark;

	/**
	 * The JSON key "ActivityId" is capitalised while the field is not; Gson follows the
	 * annotation.
	 */
	@SerializedName("ActivityId")
	private String activityId;

	@SerializedName("ExtInfo")
	private NewChePinExtInfo ExtInfo;

	@SerializedName("MarketingPrice")
	private String MarketingPrice;

	/**
	 * Defaults to false when the key is absent.
	 */
	@SerializedName("WhetherShowFactoryShipTag")
	private boolean WhetherShowFactoryShipTag;

	public String getImageUrl()
	{
		return ImageUrl;
	}

	public void setImageUrl(String imageUrl)
	{
		ImageUrl = imageUrl;
	}

	public String getMarketingPrice()
	{
		return MarketingPrice;
	}

	public void setMarketingPrice(String marketingPrice)
	{
		MarketingPrice = marketingPrice;
	}

	public String getPrice()
	{
		return Price;
	}

	public void setPrice(String price)
	{
		Price = price;
	}

	public String getName()
	{
		return Name;
	}

	public void setName(String name)
	{
		Name = name;
	}

	public String getPid()
	{
		return Pid;
	}

	public void setPid(String pid)
	{
		Pid = pid;
	}

	public int getNum()
	{
		return Num;
	}

	public void setNum(int num)
	{
		Num = num;
	}

	public String getRemark() {
		return Remark;
	}

	public void setRemark(String remark) {
		Remark = remark;
	}

	public NewChePinExtInfo getExtInfo() {
		return ExtInfo;
	}

	public void setExtInfo(NewChePinExtInfo extInfo) {
		ExtInfo = extInfo;
	}

	public String getActivityId() {
		return activityId;
	}

	public void setActivityId(String activityId) {
		this.activityId = activityId;
	}

	public boolean isWhetherShowFactoryShipTag() {
		return WhetherShowFactoryShipTag;
	}

	public void setWhetherShowFactoryShipTag(boolean whetherShowFactoryShipTag) {
		WhetherShowFactoryShipTag = whetherShowFactoryShipTag;
	}

	@Override
	public String toString()
	{
		// WhetherShowFactoryShipTag is not part of this string, so log output does not show the
		// flag.
		return "NewChePinProducts{" + "Price='" + Price + '\'' + ", MarketingPrice='" + MarketingPrice + '\'' + ", Pid='" + Pid + '\'' + ", ImageUrl='" + ImageUrl
				+ '\'' + ", Name='" + Name + '\'' + ", Num=" + Num + ", Remark='" + Remark + '\'' + ", activityId='" + activityId + '\'' + ", ExtInfo="
				+ ExtInfo + '}';
	}
}
