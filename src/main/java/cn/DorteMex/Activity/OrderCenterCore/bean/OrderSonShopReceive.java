/*
 * Holds the service station's order-receiving details, which Gson maps from receiveMessage,
 * receiveTime, receiveStatus and shopName; OrderSonResults holds one as shopReceiveInfo.
 */
package cn.DorteMex.Activity.OrderCenterCore.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 服务站接单信息
 */
public class OrderSonShopReceive implements Serializable {
    @SerializedName("receiveMessage")
    public String receiveMessage;
    /**
     * The time is kept as the raw JSON string; nothing here parses or checks its format.
     */
    @SerializedName("receiveTime")
    public String receiveTime;
    /**
     * An integer code with no mapping in this class; a missing key leaves it at 0, which cannot be
     * told apart from a status sent as 0.
     */
    @SerializedName("receiveStatus")
    public int receiveStatus;
    @SerializedName("shopName")
    public String shopName;

    public String getReceiveMessage() {
        return receiveMessage;
    }

    public int getReceiveStatus() {
        return receiveStatus;
    }

    public String getReceiveTime() {
        return receiveTime;
    }

    public String getShopName() {
        return shopName;
    }

    public void setReceiveMessage(String receiveMessage) {
        this.receiveMessage = receiveMessage;
    }

    public void setReceiveStatus(int receiveStatus) {
        this.receiveStatus = receiveStatus;
    }

    public void setReceiveTime(String receiveTime) {
        this.receiveTime = receiveTime;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    @Override
    public String toString() {
        return "OrderSonShopReceive{" +
                "receiveMessage='" + receiveMessage + '\'' +
                ", receiveTime='" + receiveTime + '\'' +
                ", receiveStatus=" + receiveStatus +
                ", shopName='" + shopName + '\'' +
                '}';
    }
}
