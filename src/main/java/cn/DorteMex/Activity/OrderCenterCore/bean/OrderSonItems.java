/*
 * Holds one product line of an order as Gson maps it from JSON: product id, name, image URL,
 * quantity and price, with plain getters and setters and a toString that prints every field. It is
 * Serializable, so instances can travel wherever Java serialization is used.
 */
package cn.DorteMex.Activity.OrderCenterCore.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 订单中的商品信息bean
 */
public class OrderSonItems implements Serializable {
    @SerializedName("pid")
    public String pid;
    @SerializedName("productName")
    public String productName;
    @SerializedName("productImageUrl")
    public String productImageUrl;
    /**
     * Missing keys leave primitives at their defaults: JSON {"pid":"A1","num":2} yields num 2,
     * price 0.0 and a null productName and productImageUrl.
     */
    @SerializedName("num")
    public int num;
    @SerializedName("price")
    public double price;


    public int getNum() {
        return num;
    }

    public String getPid() {
        return pid;
    }

    public double getPrice() {
        return price;
    }

    public String getProductImageUrl() {
        return productImageUrl;
    }

    public String getProductName() {
        return productName;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setProductImageUrl(String productImageUrl) {
        this.productImageUrl = productImageUrl;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    @Override
    public String toString() {
        return "OrderSonItems{" +
                "pid='" + pid + '\'' +
                ", productName='" + productName + '\'' +
                ", productImageUrl='" + productImageUrl + '\'' +
                ", num=" + num +
                ", price=" + price +
                '}';
    }
}
