/*
 * Describes one product or service inside a package, read by Gson from either lower-camel or
 * capitalised keys such as orderId or OrderID. Its fields are public, so the getters and setters
 * are plain pass-throughs, and code may read or assign the fields directly with the same effect.
 */
package cn.DorteMex.Activity.OrderInfoAction.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrderPackageProduct implements Serializable {

    /**
     * When writing JSON, Gson uses the value name, so a round trip turns an OrderID key into
     * orderId.
     */
    @SerializedName(value = "orderId", alternate = {"OrderID"})
    public String orderId;

    @SerializedName(value = "orderListId", alternate = {"OrderListId"})
    public String orderListId;

    /**
     * productID keeps a capital ID, unlike productId in OrderInfoItems, so its accessors are
     * getProductID and setProductID.
     */
    @SerializedName(value = "productID", alternate = {"ProductID"})
    public String productID;

    @SerializedName(value = "category", alternate = {"Category"})
    public String category;

    @SerializedName(value = "productName", alternate = {"ProductName"})
    public String productName;

    @SerializedName(value = "productImage", alternate = {"ProductImage"})
    public String productImage;

    /**
     * Both counts are ints that stay 0 when neither key is present, so 0 cannot be told apart from
     * an absent value.
     */
    @SerializedName(value = "productNumber", alternate = {"ProductNumber"})
    public int productNumber;

    @SerializedName(value = "productType", alternate = {"ProductType"})
    public int productType;

    public String getCategory() {
        return category;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderListId() {
        return orderListId;
    }

    public String getProductID() {
        return productID;
    }

    public String getProductImage() {
        return productImage;
    }

    public String getProductName() {
        return productName;
    }

    public int getProductNumber() {
        return productNumber;
    }

    public int getProductType() {
        return productType;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderListId(String orderListId) {
        this.orderListId = orderListId;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public void setProductImage(String productImage) {
        this.productImage = productImage;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductNumber(int productNumber) {
        this.productNumber = productNumber;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    @Override
    public String toString() {
        // Prints every field, quoting the strings, so a null string appears as 'null' inside
        // quotes.
        return "OrderPackageProduct{" +
                "orderId='" + orderId + '\'' +
                ", orderListId='" + orderListId + '\'' +
                ", productID='" + productID + '\'' +
                ", category='" + category + '\'' +
                ", productName='" + productName + '\'' +
                ", productImage='" + productImage + '\'' +
                ", productNumber=" + productNumber +
                ", productType=" + productType +
                '}';
    }
}
