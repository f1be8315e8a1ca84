/*
 * Gson bean for a store's receipt of an order, mapping the upper-camel keys ReceiveMessage,
 * ReceiveStatus, ReceiveTime and ShopName to fields with plain getters and setters.
 */
package cn.DorteMex.Activity.OrderCenterCore.bean;

import cn.DorteMex.domain.BaseBean;

import com.google.gson.annotations.SerializedName;

public class OrderShopReceive extends BaseBean {

    @SerializedName("ReceiveMessage")
    private String receiveMessage;
    @SerializedName("ReceiveStatus")
    private int receiveStatus;
    @SerializedName("ReceiveTime")
    private String receiveTime;
    @SerializedName("ShopName")
    private String shopName;

    public String getReceiveMessage() {
        return receiveMessage;
    }

    /**
     * A primitive int, so a missing ReceiveStatus reads as 0; OrderSimpleList parses its own
     * ReceiveStatus as a String instead.
     */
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
        // Prints status first and the message last, each string in single quotes, with null shown
        // as null.
        return "OrderShopReceive{" +
                "receiveStatus=" + receiveStatus +
                ", receiveTime='" + receiveTime + '\'' +
                ", shopName='" + shopName + '\'' +
                ", receiveMessage='" + receiveMessage + '\'' +
                '}';
    }
}
