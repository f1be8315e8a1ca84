/*
 * Holds the data for an order modification: order id and number, the shop, a tip text, and the
 * user's name and phone. Gson maps each field through SerializedName. It writes the camelCase name
 * and also reads the capitalized alternate, so input in either casing fills the same field.
 */
package cn.DorteMex.Activity.OrderInfoAction.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrderModificationData implements Serializable {

    /**
     * If one JSON object holds both orderId and OrderId, Gson keeps whichever of the two it reads
     * last.
     */
    @SerializedName(value = "orderId", alternate = "OrderId")
    private String orderId;

    @SerializedName(value = "orderNo", alternate = "OrderNo")
    private String orderNo;

    /**
     * The nested shop record uses the reverse casing rule: its primary names are capitalized and
     * its alternates are camelCase.
     */
    @SerializedName(value = "shopInfo", alternate = "ShopInfo")
    private OrderModificationShopInfo shopInfo;

    @SerializedName(value = "tips", alternate = "Tips")
    private String tips;

    @SerializedName(value = "userName", alternate = "UserName")
    private String userName;

    @SerializedName(value = "userTel", alternate = "UserTel")
    private String userTel;

    public String getOrderId() {
        return orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public OrderModificationShopInfo getShopInfo() {
        return shopInfo;
    }

    public String getTips() {
        return tips;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserTel() {
        return userTel;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setShopInfo(OrderModificationShopInfo shopInfo) {
        this.shopInfo = shopInfo;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserTel(String userTel) {
        this.userTel = userTel;
    }
}
