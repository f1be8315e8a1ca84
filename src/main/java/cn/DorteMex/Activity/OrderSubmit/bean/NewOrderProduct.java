/*
 * Describes one product on the order page and can be filled by two routes. Gson fills the
 * annotated public fields, taking the value name or its alternate spelling, and praseFromJson
 * fills a subset of the same fields from a JsonHelper. The getters and setters read and write the
 * fields directly, except getActivityId, which turns the all-zero GUID into an empty string.
 * isCheckLayout carries no SerializedName and is never set by praseFromJson. newObject supplies a
 * fresh empty instance through ListItem.
 */
package cn.DorteMex.Activity.OrderSubmit.bean;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

import com.google.gson.annotations.SerializedName;

/**
 * 商品展示类实体
 */
public class NewOrderProduct implements ListItem {
    //商品品类
    @SerializedName(value = "productCategory", alternate = "ProductCategory")
    public String ProductCategory;
    //短名称
    @SerializedName(value = "ShortTitle", alternate = "shortTitle")
    public String shortTitle;
    //保养信息的展示类型
    @SerializedName(value = "maintenanceType", alternate = "MaintenanceType")
    public String MaintenanceType;

    /**
     * On reading, Gson accepts either the value name or the alternate; on writing, it emits only
     * the value name. Every annotated field here follows this pattern, except that ShortTitle uses
     * the capitalised form as its value and the camel-case form as the alternate.
     */
    @SerializedName(value = "productId", alternate = "ProductId")
    public String ProductId;
    @SerializedName(value = "activityId", alternate = "ActivityId")
    public String ActivityId;
    @SerializedName(value = "activityType", alternate = "ActivityType")
    public String activityType;
    @SerializedName(value = "marketingPrice", alternate = "MarketingPrice")
    public String MarketingPrice;
    @SerializedName(value = "price", alternate = "Price")
    public String Price;
    /**
     * Count is a primitive int, so it keeps its default 0 when Gson finds neither key.
     */
    @SerializedName(value = "count", alternate = "Count")
    public int Count;
    @SerializedName(value = "remark", alternate = "Remark")
    public String Remark;
    @SerializedName(value = "imageUrl", alternate = "ImageUrl")
    public String ImageUrl;
    @SerializedName(value = "productType", alternate = "ProductType")
    public String ProductType;
    @SerializedName(value = "originalPrice", alternate = "OriginalPrice")
    public String OriginalPrice;
    @SerializedName(value = "displayName", alternate = "DisplayName")
    public String DisplayName;


    /**
     * Has no SerializedName, so Gson binds it under its own field name isCheckLayout;
     * praseFromJson never touches it, and it starts false.
     */
    public boolean isCheckLayout;

    public boolean isCheckLayout() {
        return isCheckLayout;
    }

    public void setCheckLayout(boolean checkLayout) {
        isCheckLayout = checkLayout;
    }

    /**
     * Only the exact all-zero GUID string is replaced by an empty string; any other value, null
     * included, comes back unchanged. This also covers values stored raw by Gson or setActivityId,
     * while toString still prints the raw field.
     */
    public String getActivityId() {
        if ("00000000-0000-0000-0000-000000000000".equals(ActivityId)) {
            return "";
        } else {
            return ActivityId;
        }
    }

    public String getActivityType() {
        return activityType;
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

    public String getMaintenanceType() {
        return MaintenanceType;
    }

    public String getMarketingPrice() {
        return MarketingPrice;
    }

    public String getOriginalPrice() {
        return OriginalPrice;
    }

    public String getPrice() {
        return Price;
    }

    public String getProductCategory() {
        return ProductCategory;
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
        // The all-zero GUID check is repeated here, so after this call the field itself holds an
        // empty string in that case. ActivityId is fetched from the helper twice, once for the
        // test and once for the result.
        this.setActivityId("00000000-0000-0000-0000-000000000000".equals(jsonHelper.getString("ActivityId")) ? "" : jsonHelper.getString("ActivityId"));
        // Only ten fields are read here, each under its capitalised key; MaintenanceType,
        // ProductType, ProductCategory, OriginalPrice and isCheckLayout keep whatever they held
        // before.
        this.setActivityType(jsonHelper.getString("ActivityType"));
        this.setCount(jsonHelper.getInt("Count"));
        this.setDisplayName(jsonHelper.getString("DisplayName"));
        this.setImageUrl(jsonHelper.getString("ImageUrl"));
        this.setMarketingPrice(jsonHelper.getString("MarketingPrice"));
        this.setPrice(jsonHelper.getString("Price"));
        this.setRemark(jsonHelper.getString("Remark"));
        this.setProductId(jsonHelper.getString("ProductId"));
        this.setShortTitle(jsonHelper.getString("ShortTitle"));
    }

    public void setActivityId(String activityId) {
        ActivityId = activityId;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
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

    public void setMaintenanceType(String maintenanceType) {
        MaintenanceType = maintenanceType;
    }

    public void setMarketingPrice(String marketingPrice) {
        MarketingPrice = marketingPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        OriginalPrice = originalPrice;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public void setProductCategory(String productCategory) {
        ProductCategory = productCategory;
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
        return "NewOrderProduct{" +
                "shortTitle='" + shortTitle + '\'' +
                ", MaintenanceType='" + MaintenanceType + '\'' +
                ", ProductId='" + ProductId + '\'' +
                ", ActivityId='" + ActivityId + '\'' +
                ", activityType='" + activityType + '\'' +
                ", MarketingPrice='" + MarketingPrice + '\'' +
                ", Price='" + Price + '\'' +
                ", Count=" + Count +
                ", Remark='" + Remark + '\'' +
                ", ImageUrl='" + ImageUrl + '\'' +
                ", ProductType='" + ProductType + '\'' +
                ", ProductCategory='" + ProductCategory + '\'' +
                ", OriginalPrice='" + OriginalPrice + '\'' +
                ", DisplayName='" + DisplayName + '\'' +
                ", isCheckLayout=" + isCheckLayout +
                '}';
    }

    @Override
    public NewOrderProduct newObject() {
        // A new instance has every string null, Count 0 and isCheckLayout false.
        return new NewOrderProduct();
    }
}
