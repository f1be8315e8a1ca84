package cn.DorteMex.domain;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * 订单中的一个商品：名称与图片
 */
public class OrderList implements Serializable {

    @SerializedName("ProductName")
    private String productName;
    @SerializedName("ProductImg")
    private String productImg;
    // Key not in the tree: PascalCase like its neighbours.
    @SerializedName("Category")
    private String category;
    // Keys of the order list reply, as the order-centre list bean reads them.
    @SerializedName("Status")
    private String status;
    @SerializedName("OrderNo")
    private String orderNo;
    @SerializedName("SumNumber")
    private String sumNumber;
    @SerializedName("SumMoney")
    private String sumMoney;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductImg() {
        return productImg;
    }

    public void setProductImg(String productImg) {
        this.productImg = productImg;
    }

    public String getCategory() {
        return category;
    }

    public String getStatus() {
        return status;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getSumNumber() {
        return sumNumber;
    }

    public String getSumMoney() {
        return sumMoney;
    }
}
