/*
 * Describes one installation service and is filled either by Gson or through the ListItem contract
 * via newObject and praseFromJson. For most fields Gson takes the camel-case key as primary and
 * the capitalised key as an alternate. getName and getDescription pass their values through
 * TextUtil.nullToEmpty, while every other getter returns its raw field. All fields are public, so
 * the setters are not the only way values change.
 */
package cn.DorteMex.Activity.OrderSubmit.bean;

import cn.DorteMex.util.TextUtil;
import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

import com.google.gson.annotations.SerializedName;

/**
 * 安装服务
 */
public class NewInstallService implements ListItem<NewInstallService>
{

	/**
	 * Gson accepts three spellings here: "serviceId", "ServiceId" and "ServiceID".
	 */
	@SerializedName(alternate = {"ServiceId","ServiceID"}, value = "serviceId")
	public String ServiceId;

	@SerializedName(alternate = "Name", value = "name")
	public String Name;

	@SerializedName(alternate = "Description", value = "description")
	public String Description;

	@SerializedName(alternate = "MarketingPrice", value = "marketingPrice")
	public String MarketingPrice;

	@SerializedName(alternate = "Price", value = "price")
	public String Price;

	@SerializedName(alternate = "ImageUrl", value = "imageUrl")
	public String ImageUrl;

	@SerializedName(alternate = "ProductType", value = "productType")
	public String ProductType;

	@SerializedName(alternate = "ProductId", value = "productId")
	public String ProductId;

	@SerializedName(alternate = "OriginalPrice", value = "originalPrice")
	public String OriginalPrice;

	@SerializedName(alternate = "DisplayName", value = "displayName")
	public String DisplayName;

	@SerializedName(alternate = "DeductedInstallServiceId", value = "deductedInstallServiceId")
	public String DeductedInstallServiceId;
	/**
	 * Unlike the other fields, the primary Gson key is the capitalised "ShortTitle", with
	 * "shortTitle" as the alternate; both spellings are accepted.
	 */
	@SerializedName(alternate = "shortTitle", value = "ShortTitle")
	public String shortTitle;



	/**
	 * Gson reads "count" or "Count"; an absent key leaves 0.
	 */
	@SerializedName(alternate = "Count", value = "count")
	public int Count;

	public int getCount()
	{
		return Count;
	}

	public String getDeductedInstallServiceId()
	{
		return DeductedInstallServiceId;
	}

	public String getDescription()
	{
		// Goes through TextUtil.nullToEmpty instead of returning the field directly;
		// setDescription and direct field access still hold the raw value.
		return TextUtil.nullToEmpty(Description);
	}

	public String getDisplayName()
	{
		return DisplayName;
	}

	public String getImageUrl()
	{
		return ImageUrl;
	}

	public String getMarketingPrice()
	{
		return MarketingPrice;
	}

	public String getName()
	{
		// Same wrapping as getDescription, so getName and the public Name field can differ when
		// Name is unset.
		return TextUtil.nullToEmpty(Name);
	}

	public String getOriginalPrice()
	{
		return OriginalPrice;
	}

	public String getPrice()
	{
		return Price;
	}

	public String getProductId()
	{
		return ProductId;
	}

	public String getProductType()
	{
		return ProductType;
	}

	public String getServiceId()
	{
		return ServiceId;
	}

	public String getShortTitle()
	{
		return shortTitle;
	}

	public void setCount(int count)
	{
		Count = count;
	}

	public void setDeductedInstallServiceId(String deductedInstallServiceId)
	{
		DeductedInstallServiceId = deductedInstallServiceId;
	}

	public void setDescription(String description)
	{
		Description = description;
	}

	public void setDisplayName(String displayName)
	{
		DisplayName = displayName;
	}

	public void setImageUrl(String imageUrl)
	{
		ImageUrl = imageUrl;
	}

	public void setMarketingPrice(String marketingPrice)
	{
		MarketingPrice = marketingPrice;
	}

	public void setName(String name)
	{
		Name = name;
	}

	public void setOriginalPrice(String originalPrice)
	{
		OriginalPrice = originalPrice;
	}

	public void setPrice(String price)
	{
		Price = price;
	}

	public void setProductId(String productId)
	{
		ProductId = productId;
	}

	public void setProductType(String productType)
	{
		ProductType = productType;
	}

	public void setServiceId(String serviceId)
	{
		ServiceId = serviceId;
	}

	public void setShortTitle(String shortTitle) {
		this.shortTitle = shortTitle;
	}

	@Override
	public NewInstallService newObject()
	{
		// Returns a fresh, empty instance rather than a copy of this one.
		return new NewInstallService();
	}

	@Override
	public void praseFromJson(JsonHelper json)
	{
		// Reads only capitalised keys and sets ten fields; ProductId, OriginalPrice and
		// DisplayName are not read, so they stay null on this path even though Gson can fill them,
		// and ServiceId comes only from "ServiceId", never from "ServiceID".
		setPrice(json.getString("Price"));
		setMarketingPrice(json.getString("MarketingPrice"));
		setImageUrl(json.getString("ImageUrl"));
		setCount(json.getInt("Count"));
		setDescription(json.getString("Description"));
		setName(json.getString("Name"));
		setServiceId(json.getString("ServiceId"));
		setProductType(json.getString("ProductType"));
		setShortTitle(json.getString("ShortTitle"));
		setDeductedInstallServiceId(json.getString("DeductedInstallServiceId"));
	}

	@Override
	public String toString()
	{
		// Prints all thirteen fields, including those praseFromJson leaves unset.
		return "NewInstallService{" + "shortTitle='" + shortTitle + '\'' + ", ServiceId='" + ServiceId + '\'' + ", Name='" + Name + '\'' + ", Description='"
				+ Description + '\'' + ", MarketingPrice='" + MarketingPrice + '\'' + ", Price='" + Price + '\'' + ", Count=" + Count + ", ImageUrl='"
				+ ImageUrl + '\'' + ", ProductType='" + ProductType + '\'' + ", ProductId='" + ProductId + '\'' + ", OriginalPrice='" + OriginalPrice + '\''
				+ ", DisplayName='" + DisplayName + '\'' + ", DeductedInstallServiceId='" + DeductedInstallServiceId + '\'' + '}';
	}
}
