/*
 * Describes one product line in the confirm-order data, with each public field bound by Gson to a
 * single capitalised key. Prices and the quantity are kept as strings, exactly as received, with
 * no numeric parsing. The getters and setters only read and write the same public fields, so
 * direct access and accessor access behave the same.
 */
package cn.DorteMex.Activity.OrderSubmit.product.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * confirmOrder 创建订单的商品信息
 */
public class ConfirmProductsInfo implements Serializable {
    /**
     * Each key has no alternate, so a payload using lowercase such as "productId" would leave the
     * field null.
     */
    @SerializedName("ProductID")
    public String productId;

    @SerializedName("Category")
    public String category;

    @SerializedName("ProductName")
    public String productName;

    @SerializedName("ProductImage")
    public String productImage;

    @SerializedName("ProductNumber")
    public String productNumber;

    /**
     * Kept as text; any arithmetic on the price or on MarketingPrice has to parse the string first
     * and handle null or malformed values.
     */
    @SerializedName("Price")
    public String price;

    @SerializedName("MarketingPrice")
    public String marketingPrice;

    /**
     * Maps only "ActivityId"; it is null for a product that arrives without that key.
     */
    @SerializedName("ActivityId")
    public String activityId;

    public String getActivityId() {
        return activityId;
    }

    public String getCategory() {
        return category;
    }

    public String getMarketingPrice() {
        return marketingPrice;
    }

    public String getPrice() {
        return price;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductImage() {
        return productImage;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductNumber() {
        return productNumber;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setMarketingPrice(String marketingPrice) {
        this.marketingPrice = marketingPrice;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductImage(String productImage) {
        this.productImage = productImage;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductNumber(String productNumber) {
        this.productNumber = productNumber;
    }

    @Override
    public String toString() {
        // Fields print in a different order from their declaration: activityId comes before price
        // and marketingPrice.
        return "ConfirmProductsInfo{" +
                "productId='" + productId + '\'' +
                ", category='" + category + '\'' +
                ", productName='" + productName + '\'' +
                ", productImage='" + productImage + '\'' +
                ", productNumber='" + productNumber + '\'' +
                ", activityId='" + activityId + '\'' +
                ", price='" + price + '\'' +
                ", marketingPrice='" + marketingPrice + '\'' +
                '}';
    }
}
