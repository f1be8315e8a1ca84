/*
 * Describes one nested refund line, parsed by Gson from the same capitalized keys used for a
 * return product line: quantity, order line ids, prices and product details. The fields are public
 * and also have plain getters and setters, so either path reads and writes the same value.
 */
package cn.DorteMex.Activity.OrderCustomer.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable so it can be carried inside a serialized CustomerProductsArray; its fields are only
 * primitives and Strings, so no further types need to be Serializable.
 */
public class CustomerRefundProducts implements Serializable {
    @SerializedName("Num")
    public int Num;
    @SerializedName("OrderListId")
    public String OrderListId;
    @SerializedName("OrderListNum")
    public int OrderListNum;
    @SerializedName("PayPrice")
    public double PayPrice;
    @SerializedName("Price")
    public double Price;
    @SerializedName("ProductId")
    public String ProductId;
    /**
     * Only the annotation string ties this field to the JSON key ProductImage. The field can be
     * renamed without affecting parsing, but the key string must match what the server sends.
     */
    @SerializedName("ProductImage")
    public String productImage;
    @SerializedName("ProductName")
    public String ProductName;
    /**
     * An int, so a missing ReturnProductId in the JSON leaves 0 rather than null, and callers
     * cannot tell an absent value from a zero.
     */
    @SerializedName("ReturnProductId")
    public int ReturnProductId;

    public int getNum() {
        return Num;
    }

    public String getOrderListId() {
        return OrderListId;
    }

    public int getOrderListNum() {
        return OrderListNum;
    }

    public double getPayPrice() {
        return PayPrice;
    }

    public double getPrice() {
        return Price;
    }

    public String getProductId() {
        return ProductId;
    }

    public String getProductImage() {
        return productImage;
    }

    public String getProductName() {
        return ProductName;
    }

    public int getReturnProductId() {
        return ReturnProductId;
    }

    public void setNum(int num) {
        Num = num;
    }

    public void setOrderListId(String orderListId) {
        OrderListId = orderListId;
    }

    public void setOrderListNum(int orderListNum) {
        OrderListNum = orderListNum;
    }

    public void setPayPrice(double payPrice) {
        PayPrice = payPrice;
    }

    public void setPrice(double price) {
        Price = price;
    }

    public void setProductId(String productId) {
        ProductId = productId;
    }

    public void setProductImage(String productImage) {
        this.productImage = productImage;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public void setReturnProductId(int returnProductId) {
        ReturnProductId = returnProductId;
    }

    @Override
    public String toString() {
        return "CustomerRefundProducts{" +
                "ReturnProductId=" + ReturnProductId +
                ", Num=" + Num +
                ", productImage='" + productImage + '\'' +
                ", OrderListNum=" + OrderListNum +
                ", OrderListId=" + OrderListId +
                ", ProductId='" + ProductId + '\'' +
                ", ProductName='" + ProductName + '\'' +
                ", PayPrice=" + PayPrice +
                ", Price=" + Price +
                '}';
    }
}
