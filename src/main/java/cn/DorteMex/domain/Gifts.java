/*
 * Describes one gift or promotional product line, with names, counts, prices, ids and image links
 * all held as strings. It can be filled two ways: Gson maps the capitalised JSON keys through
 * SerializedName, and praseFromJson reads the same keys through JsonObjectWrapper for the ListItem
 * path. toString serializes the object back to JSON with Gson, and newObject supplies empty
 * instances.
 */
package cn.DorteMex.domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonObjectWrapper;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class Gifts implements ListItem
{
    /**
     * These first five fields and pid start as empty strings, so an instance that never receives
     * those keys shows empty text instead of null; Gson keeps these defaults because the class has
     * a no-argument constructor. The other strings start null.
     */
    @SerializedName(value = "GiftName")
    private String GiftName = "";
    @SerializedName(value = "GiftNum")
    private String GiftNum = "";
    @SerializedName(value = "PromotionNum")
    private String PromotionNum = "";
    @SerializedName(value = "ProductID")
    private String ProductID = "";
    @SerializedName(value = "GiftDescription")
    private String GiftDescription = "";
    @SerializedName(value = "OrderID")
    private String OrderID;
    @SerializedName(value = "Category")
    private String Category;
    @SerializedName(value = "ProductName")
    private String ProductName;
    @SerializedName(value = "ProductImage")
    private String ProductImage;
    @SerializedName(value = "ProductNumber")
    private String ProductNumber;
    @SerializedName(value = "MarketingPrice")
    private String MarketingPrice;
    @SerializedName(value = "Price")
    private String Price;
    @SerializedName(value = "Pid")
    private String pid = "";
    /**
     * linkUrl has no SerializedName, so Gson maps it under its own field name; praseFromJson never
     * sets it, leaving it to setLinkUrl or the three-argument constructor.
     */
    private String linkUrl;
    /**
     * Only Gson fills pictureUrl4Detail, as praseFromJson does not read PictureUrl4Detail and
     * there is no setter.
     */
    @SerializedName(value = "PictureUrl4Detail")
    private String pictureUrl4Detail;

    public String getCategory()
    {
        return Category;
    }

    public String getGiftDescription()
    {
        return GiftDescription;
    }

    public String getGiftName()
    {
        return GiftName;
    }

    public String getGiftNum()
    {
        return GiftNum;
    }

    public String getLinkUrl()
    {
        return linkUrl;
    }

    public String getMarketingPrice()
    {
        return MarketingPrice;
    }

    public String getOrderID()
    {
        return OrderID;
    }
    public String getPictureUrl4Detail()
    {
        return pictureUrl4Detail;
    }

    public String getPid()
    {
        return pid;
    }

    public String getPrice()
    {
        return Price;
    }

    public String getProductID()
    {
        return ProductID;
    }

    public String getProductImage()
    {
        return ProductImage;
    }

    public String getProductName()
    {
        return ProductName;
    }

    public String getProductNumber()
    {
        return ProductNumber;
    }

    public String getPromotionNum()
    {
        return PromotionNum;
    }

    @Override
    public void praseFromJson(JsonObjectWrapper jsonObject)
    {
        // Each getString call overwrites its field, including any empty-string default above, with
        // whatever the wrapper returns for that key.
        setGiftName(jsonObject.getString("GiftName"));
        setGiftNum(jsonObject.getString("GiftNum"));
        setProductID(jsonObject.getString("ProductID"));
        setPromotionNum(jsonObject.getString("PromotionNum"));
        setGiftDescription(jsonObject.getString("GiftDescription"));
        setOrderID(jsonObject.getString("OrderID"));
        setCategory(jsonObject.getString("Category"));
        setProductName(jsonObject.getString("ProductName"));
        setProductImage(jsonObject.getString("ProductImage"));
        setProductNumber(jsonObject.getString("ProductNumber"));
        setMarketingPrice(jsonObject.getString("MarketingPrice"));
        setPrice(jsonObject.getString("Price"));
        setPid(jsonObject.getString("Pid"));
    }

    public void setCategory(String category)
    {
        Category = category;
    }

    public void setGiftDescription(String giftDescription)
    {
        GiftDescription = giftDescription;
    }

    public void setGiftName(String giftName)
    {
        GiftName = giftName;
    }

    public void setGiftNum(String giftNum)
    {
        GiftNum = giftNum;
    }

    public void setLinkUrl(String linkUrl)
    {
        this.linkUrl = linkUrl;
    }

    public void setMarketingPrice(String marketingPrice)
    {
        MarketingPrice = marketingPrice;
    }

    public void setOrderID(String orderID)
    {
        OrderID = orderID;
    }

    public void setPid(String pid)
    {
        this.pid = pid;
    }

    public void setPrice(String price)
    {
        Price = price;
    }

    public void setProductID(String productID)
    {
        ProductID = productID;
    }

    public void setProductImage(String productImage)
    {
        ProductImage = productImage;
    }

    public void setProductName(String productName)
    {
        ProductName = productName;
    }

    public void setProductNumber(String productNumber)
    {
        ProductNumber = productNumber;
    }

    public void setPromotionNum(String promotionNum)
    {
        PromotionNum = promotionNum;
    }

    @Override
    public String toString()
    {
        // Builds a fresh Gson on every call and emits the SerializedName keys, so the text reads
        // like the server JSON; by Gson's default, fields that are null are left out rather than
        // written as null.
        Gson gson = new Gson();
        String json = gson.toJson(this);
        return json;
    }

    @Override
    public Gifts newObject()
    {
        // Returns a blank instance whose empty-string defaults are already in place.
        return new Gifts();
    }

    public Gifts()
    {
    }

    /**
     * Sets only the product name, description and link; the remaining fields keep their initial
     * empty or null values.
     */
    public Gifts(String ProductName, String GiftDescription, String linkUrl)
    {
        this.ProductName = ProductName;
        this.GiftDescription = GiftDescription;
        this.linkUrl = linkUrl;
    }


}
