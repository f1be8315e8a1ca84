package cn.DorteMex.domain;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Valve stem / clean-maintenance product offered with a tire order: product and variant, price, count and
 * the name shown for the option; support marks whether it can be added.
 */
public class HeadRecyclerValveCmp implements Serializable {

    @SerializedName(value = "ProductID", alternate = "productID")
    private String productID;
    @SerializedName(value = "VariantID", alternate = "variantID")
    private String variantID;
    @SerializedName(value = "ActivityId", alternate = "activityId")
    private String activityId;
    @SerializedName(value = "Type", alternate = "type")
    private int type;
    @SerializedName(value = "DisplayName", alternate = "displayName")
    private String displayName;
    @SerializedName(value = "OptionalFieldName", alternate = "optionalFieldName")
    private String optionalFieldName;
    @SerializedName(value = "ImageUrl", alternate = "imageUrl")
    private String imageUrl;
    @SerializedName(value = "Price", alternate = "price")
    private String price;
    @SerializedName(value = "MarketingPrice", alternate = "marketingPrice")
    private String marketingPrice;
    @SerializedName(value = "Count", alternate = "count")
    private int count;
    @SerializedName(value = "Support", alternate = "support")
    private boolean support;

    public String getProductID() {
        return productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public String getVariantID() {
        return variantID;
    }

    public void setVariantID(String variantID) {
        this.variantID = variantID;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getOptionalFieldName() {
        return optionalFieldName;
    }

    public void setOptionalFieldName(String optionalFieldName) {
        this.optionalFieldName = optionalFieldName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getMarketingPrice() {
        return marketingPrice;
    }

    public void setMarketingPrice(String marketingPrice) {
        this.marketingPrice = marketingPrice;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isSupport() {
        return support;
    }

    public void setSupport(boolean support) {
        this.support = support;
    }
}
