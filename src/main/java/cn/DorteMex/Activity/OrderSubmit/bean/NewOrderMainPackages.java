/*
 * Holds one product package: an id, display and image strings, an advertising slogan, two prices
 * as doubles and a list of NewOrderMainProducts. praseFromJson fills each field from its
 * capitalised JsonHelper key and builds Products item by item from a NewOrderMainProducts
 * template. The price getters return the stored value after a round trip through
 * TextUtil.formatTwoDecimalsSafe and Double.parseDouble, while the fields and setters keep the raw
 * double.
 */
package cn.DorteMex.Activity.OrderSubmit.bean;

import cn.DorteMex.util.TextUtil;
import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品套装
 */
public class NewOrderMainPackages implements ListItem<NewOrderMainPackages>
{

	private String PackagePid;
	private double Price;
	private String Image;
	private String Brand;
	private String ImageUrl;
	private String ImageUrl2;
	private String DisplayName;
	private double OriginalPrice;
	private String AdvertisingSlogan;
	private List<NewOrderMainProducts> Products;

	public NewOrderMainPackages()
	{
		// An empty list, so getProducts is non-null before parsing; praseFromJson or setProducts
		// replaces it.
		Products = new ArrayList<>(0);
	}

	public String getAdvertisingSlogan()
	{
		return AdvertisingSlogan;
	}

	public String getBrand()
	{
		return Brand;
	}

	public String getDisplayName()
	{
		return DisplayName;
	}

	public String getImage()
	{
		return Image;
	}

	public String getImageUrl()
	{
		return ImageUrl;
	}

	public String getImageUrl2()
	{
		return ImageUrl2;
	}

	public double getOriginalPrice()
	{
		// The double is formatted to a string and parsed back, so callers see the formatted value,
		// not the raw field; Double.parseDouble throws NumberFormatException if the formatted text
		// is not a plain number.
		String originalPriceStr = TextUtil.formatTwoDecimalsSafe(OriginalPrice);
		return Double.parseDouble(originalPriceStr);
	}

	public String getPackagePid()
	{
		return PackagePid;
	}

	public double getPrice()
	{
		// Same round trip as getOriginalPrice, applied to Price.
		String priceStr = TextUtil.formatTwoDecimalsSafe(Price);
		return Double.parseDouble(priceStr);
	}

	public List<NewOrderMainProducts> getProducts()
	{
		return Products;
	}

	@Override
	public NewOrderMainPackages newObject()
	{
		return new NewOrderMainPackages();
	}

	@Override
	public void praseFromJson(JsonHelper json)
	{
		setPackagePid(json.getString("PackagePid"));
		setPrice(json.getDouble("Price"));
		setImage(json.getString("Image"));
		setBrand(json.getString("Brand"));
		setImageUrl(json.getString("ImageUrl"));
		setImageUrl2(json.getString("ImageUrl2"));
		setDisplayName(json.getString("DisplayName"));
		setOriginalPrice(json.getDouble("OriginalPrice"));
		setAdvertisingSlogan(json.getString("AdvertisingSlogan"));
		// The list from getItemListField replaces the constructor's empty list.
		setProducts(json.getItemListField("Products", new NewOrderMainProducts()));
	}

	public void setAdvertisingSlogan(String advertisingSlogan)
	{
		AdvertisingSlogan = advertisingSlogan;
	}

	public void setBrand(String brand)
	{
		Brand = brand;
	}

	public void setDisplayName(String displayName)
	{
		DisplayName = displayName;
	}

	public void setImage(String image)
	{
		Image = image;
	}

	public void setImageUrl(String imageUrl)
	{
		ImageUrl = imageUrl;
	}

	public void setImageUrl2(String imageUrl2)
	{
		ImageUrl2 = imageUrl2;
	}

	public void setOriginalPrice(double originalPrice)
	{
		OriginalPrice = originalPrice;
	}

	public void setPackagePid(String packagePid)
	{
		PackagePid = packagePid;
	}

	public void setPrice(double price)
	{
		Price = price;
	}

	public void setProducts(List<NewOrderMainProducts> products)
	{
		Products = products;
	}

	@Override
	public String toString()
	{
		// Uses the raw Price and OriginalPrice fields rather than the formatted getter values, and
		// does not include Products.
		return "NewOrderMainPackages{" + "PackagePid='" + PackagePid + '\'' + ", Price=" + Price + ", Image='" + Image + '\'' + ", Brand='" + Brand + '\''
				+ ", ImageUrl='" + ImageUrl + '\'' + ", ImageUrl2='" + ImageUrl2 + '\'' + ", DisplayName='" + DisplayName + '\'' + ", OriginalPrice='"
				+ OriginalPrice + '\'' + ", AdvertisingSlogan='" + AdvertisingSlogan + '\'' + '}';
	}
}
