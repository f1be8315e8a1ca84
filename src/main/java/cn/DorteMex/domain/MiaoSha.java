package cn.DorteMex.domain;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A flash-sale (seckill) product: pid, activity, name, image, sale and original price, label and the
 * quantity on offer.
 */
public class MiaoSha implements Serializable {

    @SerializedName("PID")
    private String pID;
    @SerializedName("ActivityID")
    private String activityID;
    @SerializedName(value = "DisplayName", alternate = "displayName")
    private String displayName;
    @SerializedName(value = "ProductImage", alternate = "productImage")
    private String productImage;
    @SerializedName(value = "Price", alternate = "price")
    private String price;
    @SerializedName(value = "OriginalPrice", alternate = "originalPrice")
    private String originalPrice;
    @SerializedName(value = "Label", alternate = "label")
    private String label;
    @SerializedName(value = "TotalQuantity", alternate = "totalQuantity")
    private int totalQuantity;

    public String getPID() {
        return pID;
    }

    public void setPID(String pID) {
        this.pID = pID;
    }

    public String getActivityID() {
        return activityID;
    }

    public void setActivityID(String activityID) {
        this.activityID = activityID;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getProductImage() {
        return productImage;
    }

    public void setProductImage(String productImage) {
        this.productImage = productImage;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getTotalQuantity() {
        return totalQuantity;
    }

    public void setTotalQuantity(int totalQuantity) {
        this.totalQuantity = totalQuantity;
    }
}
