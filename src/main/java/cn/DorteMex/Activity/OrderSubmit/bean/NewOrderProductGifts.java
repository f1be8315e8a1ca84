/*
 * Holds one gift item attached to an order product, which can be filled by Gson through the
 * annotated fields or by praseFromJson from a JsonHelper. Both routes accept a capitalised key and
 * its camel-case twin for each of the fourteen fields. In praseFromJson, a key absent under both
 * spellings becomes an empty string, or 0 for the two int counts, where Gson would leave the field
 * at null or 0. The getters and setters pass the fields through unchanged, and newObject gives a
 * fresh empty instance for ListItem.
 */
package cn.DorteMex.Activity.OrderSubmit.bean;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

import com.google.gson.annotations.SerializedName;

/**
 * 用于赠品的json封装
 */
public class NewOrderProductGifts implements ListItem {

    /**
     * Gson writes the value name when serializing and accepts either name when reading. ShortTitle
     * and Name list their attributes in a different spelling or order from the rest, but each
     * still accepts the same pair of keys.
     */
    @SerializedName(value = "activityId", alternate = "ActivityId")
    public String ActivityId;
    @SerializedName(value = "count", alternate = "Count")
    public int Count;
    @SerializedName(value = "displayName", alternate = "DisplayName")
    public String DisplayName;
    @SerializedName(value = "imageUrl", alternate = "ImageUrl")
    public String ImageUrl;
    @SerializedName(value = "marketingPrice", alternate = "MarketingPrice")
    public String MarketingPrice;
    @SerializedName(value = "price", alternate = "Price")
    public String Price;
    @SerializedName(value = "remark", alternate = "Remark")
    public String Remark;
    /**
     * The blank line between this annotation and the field has no effect; the annotation still
     * applies to ProductId, as it does for ProductType below.
     */
    @SerializedName(value = "productId", alternate = "ProductId")

    public String ProductId;
    @SerializedName(value = "productType", alternate = "ProductType")

    public String ProductType;

    @SerializedName(value = "originalPrice", alternate = "OriginalPrice")
    public String originalPrice;
    @SerializedName(value = "productCategory", alternate = "ProductCategory")
    public String productCategory;
    @SerializedName(value = "ShortTitle", alternate = "shortTitle")
    public String shortTitle;
    /**
     * num and name are private, unlike the other fields, so outside code reaches them only through
     * their getters and setters; Gson binds them regardless of access.
     */
    @SerializedName(value = "num",  alternate = "Num")
    private int num;
    @SerializedName(alternate = "Name", value = "name")
    private String name;

    public String getActivityId() {
        return ActivityId;
    }

    public int getCount() {
        return Count;
    }

    public String getDisplayName() {
        return DisplayName;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public String getMarketingPrice() {
        return MarketingPrice;
    }

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public String getPrice() {
        return Price;
    }

    public String getProductCategory() {
        return productCategory;
    }

    public String getProductId() {
        return ProductId;
    }

    public String getProductType() {
        return ProductType;
    }

    public String getRemark() {
        return Remark;
    }

    public String getShortTitle() {
        return shortTitle;
    }

    @Override
    public void praseFromJson(JsonHelper jsonHelper) {
        // Each field checks the capitalised key first, then the camel-case key, then falls back to
        // a default. For example, {"activityId":"a1"} fails hasKey("ActivityId"), passes
        // hasKey("activityId") and stores "a1". JSON with neither key stores "", and when both
        // keys are present the capitalised one wins.
        this.setActivityId(jsonHelper.hasKey("ActivityId") ? jsonHelper.getString("ActivityId") : jsonHelper.hasKey("activityId") ? jsonHelper.getString("activityId") : "");
        // Count falls back to 0 rather than an empty string because it is an int; Num below does
        // the same.
        this.setCount(jsonHelper.hasKey("Count") ? jsonHelper.getInt("Count") : jsonHelper.hasKey("count") ? jsonHelper.getInt("count") : 0);
        this.setDisplayName(jsonHelper.hasKey("DisplayName") ? jsonHelper.getString("DisplayName") : jsonHelper.hasKey("displayName") ? jsonHelper.getString("displayName") : "");
        this.setImageUrl(jsonHelper.hasKey("ImageUrl") ? jsonHelper.getString("ImageUrl") : jsonHelper.hasKey("imageUrl") ? jsonHelper.getString("imageUrl") : "");
        this.setMarketingPrice(jsonHelper.hasKey("MarketingPrice") ? jsonHelper.getString("MarketingPrice") : jsonHelper.hasKey("marketingPrice") ? jsonHelper.getString("marketingPrice") : "");
        this.setPrice(jsonHelper.hasKey("Price") ? jsonHelper.getString("Price") : jsonHelper.hasKey("price") ? jsonHelper.getString("price") : "");
        this.setRemark(jsonHelper.hasKey("Remark") ? jsonHelper.getString("Remark") : jsonHelper.hasKey("remark") ? jsonHelper.getString("remark") : "");
        this.setProductId(jsonHelper.hasKey("ProductId") ? jsonHelper.getString("ProductId") : jsonHelper.hasKey("productId") ? jsonHelper.getString("productId") : "");
        this.setProductType(jsonHelper.hasKey("ProductType") ? jsonHelper.getString("ProductType") : jsonHelper.hasKey("productType") ? jsonHelper.getString("productType") : "");
        this.setOriginalPrice(jsonHelper.hasKey("OriginalPrice") ? jsonHelper.getString("OriginalPrice") : jsonHelper.hasKey("originalPrice") ? jsonHelper.getString("originalPrice") : "");
        this.setProductCategory(jsonHelper.hasKey("ProductCategory") ? jsonHelper.getString("ProductCategory") : jsonHelper.hasKey("productCategory") ? jsonHelper.getString("productCategory") : "");
        // ShortTitle, Name and Num check the capitalised key and then the camel-case key, as Gson
        // binding accepts both spellings.
        this.setShortTitle(jsonHelper.hasKey("ShortTitle") ? jsonHelper.getString("ShortTitle") : jsonHelper.hasKey("shortTitle") ? jsonHelper.getString("shortTitle") : "");
        this.setName(jsonHelper.hasKey("Name") ? jsonHelper.getString("Name") : jsonHelper.hasKey("name") ? jsonHelper.getString("name") : "");
        this.setNum(jsonHelper.hasKey("Num") ? jsonHelper.getInt("Num") : jsonHelper.hasKey("num") ? jsonHelper.getInt("num") : 0);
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

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public void setMarketingPrice(String marketingPrice) {
        MarketingPrice = marketingPrice;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public void setProductCategory(String productCategory) {
        this.productCategory = productCategory;
    }

    public void setProductId(String productId) {
        ProductId = productId;
    }

    public void setProductType(String productType) {
        ProductType = productType;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public void setShortTitle(String shortTitle) {
        this.shortTitle = shortTitle;
    }

    @Override
    public String toString() {
        // Num is printed inside quotes even though it is an int, giving Num='3', while Count
        // prints bare as Count=3.
        return "NewOrderProductGifts{" +
                "ProductId='" + ProductId + '\'' +
                ", DisplayName='" + DisplayName + '\'' +
                ", ActivityId='" + ActivityId + '\'' +
                ", MarketingPrice='" + MarketingPrice + '\'' +
                ", Price='" + Price + '\'' +
                ", Num='" + num + '\'' +
                ", Name='" + name + '\'' +
                ", Count=" + Count +
                ", Remark='" + Remark + '\'' +
                ", ImageUrl='" + ImageUrl + '\'' +
                ", ProductType='" + ProductType + '\'' +
                ", originalPrice='" + originalPrice + '\'' +
                ", productCategory='" + productCategory + '\'' +
                '}';
    }

    @Override
    public NewOrderProductGifts newObject() {
        // The new instance has null strings and zero counts. Only praseFromJson replaces missing
        // keys with empty strings, so an instance filled by Gson can keep nulls where
        // praseFromJson would store "".
        return new NewOrderProductGifts();
    }
}
