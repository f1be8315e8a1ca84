/*
 * Describes one gift item that can be filled in two ways: by Gson, which accepts either the
 * capitalised or the lower-case key in each @SerializedName, or through the ListItem contract,
 * where newObject creates a blank instance and praseFromJson copies values out of a JsonHelper.
 */
package cn.DorteMex.Activity.OrderSubmit.bean;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

import com.google.gson.annotations.SerializedName;

/**
 * 赠品
 */
public class NewChePinProductGifts implements ListItem<NewChePinProductGifts>
{

	@SerializedName(alternate = "imageUrl", value = "ImageUrl")
	private String ImageUrl;

	@SerializedName(alternate = "price", value = "Price")
	private String Price;

	/**
	 * The alternate keys do not match the field names: Name also comes from "productName" and Num
	 * from "count".
	 */
	@SerializedName(alternate = "productName", value = "Name")
	private String Name;

	@SerializedName(alternate = "pid", value = "Pid")
	private String Pid;

	@SerializedName(alternate = "count", value = "Num")
	private int Num;

	private String MarketingPrice;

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

	@Override
	public NewChePinProductGifts newObject()
	{
		// Returns a fresh, empty instance rather than a copy of this one.
		return new NewChePinProductGifts();
	}

	@Override
	public void praseFromJson(JsonHelper json)
	{
		// Only the capitalised keys are read here, so a source that uses the lower-case alternates
		// such as "productName" is understood by Gson but not by this method.
		setImageUrl(json.getString("ImageUrl"));
		setPrice(json.getString("Price"));
		setName(json.getString("Name"));
		setPid(json.getString("Pid"));
		setNum(json.getInt("Num"));
		setMarketingPrice(json.getString("MarketingPrice"));
	}

	@Override
	public String toString()
	{
		return "NewChePinProductGifts{" + "MarketingPrice='" + MarketingPrice + '\'' + ", Pid='" + Pid + '\'' + ", ImageUrl='" + ImageUrl
				+ '\'' + ", Price='" + Price + '\'' + ", Num=" + Num + ", Name='" + Name + '\'' + '}';
	}
}
