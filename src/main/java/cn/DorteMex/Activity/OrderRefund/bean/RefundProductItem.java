/*
 * Describes one product line of a refund. Seven fields come from JSON under @SerializedName, and
 * three more fields without annotations hold the selection flag, a type and reduceEase. The
 * private no-argument constructor stops other classes from calling new on it, so instances come
 * from reflective creation such as Gson parsing, and that constructor still runs the field
 * initializers.
 */
package cn.DorteMex.Activity.OrderRefund.bean;

import cn.DorteMex.Activity.OrderSubmit.bean.ConfirmOrderBase;

import com.google.gson.annotations.SerializedName;

public class RefundProductItem extends ConfirmOrderBase {
    @SerializedName("orderItemId")
    private String orderItemId;
    @SerializedName("pid")
    private String pid;
    @SerializedName("productName")
    private String productName;
    @SerializedName("productImage")
    private String productImage;
    @SerializedName("num")
    private int num;
    /**
     * singlePrice and totalPrice are both stored as sent; nothing here checks that totalPrice
     * equals num times singlePrice, for example 2 × 9.5 = 19.0.
     */
    @SerializedName("singlePrice")
    private double singlePrice;
    @SerializedName("totalPrice")
    private double totalPrice;

    /**
     * 用以判断是否选中
     */
    private boolean isCheck;
    private int type;
    /**
     * Starts at 1 because the field initializer runs inside the constructor. When Gson builds the
     * object through that constructor and the JSON has no matching key, the value stays 1 rather
     * than 0.
     */
    private int reduceEase = 1;

    private RefundProductItem() {}

    public int getNum() {
        return num;
    }

    public String getOrderItemId() {
        return orderItemId;
    }

    public String getPid() {
        return pid;
    }

    public String getProductImage() {
        return productImage;
    }

    public String getProductName() {
        return productName;
    }

    public int getReduceEase() {
        return reduceEase;
    }

    public double getSinglePrice() {
        return singlePrice;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public int getType() {
        return type;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setOrderItemId(String orderItemId) {
        this.orderItemId = orderItemId;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setProductImage(String productImage) {
        this.productImage = productImage;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setReduceEase(int reduceEase) {
        this.reduceEase = reduceEase;
    }

    public void setSinglePrice(double singlePrice) {
        this.singlePrice = singlePrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "RefundProductItem{" +
                "orderItemId='" + orderItemId + '\'' +
                ", pid='" + pid + '\'' +
                ", productName='" + productName + '\'' +
                ", productImage='" + productImage + '\'' +
                ", num=" + num +
                ", singlePrice=" + singlePrice +
                ", totalPrice=" + totalPrice +
                ", isCheck=" + isCheck +
                ", reduceEase=" + reduceEase +
                '}';
    }
}
