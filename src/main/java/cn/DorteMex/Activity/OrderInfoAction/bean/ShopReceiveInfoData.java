/*
 * Records how a shop has received an order: a message, an integer status, a time string and the
 * shop's name. It is a serializable bean whose setters do no validation. Because the status is a
 * bare int, an unset status reads as 0, and unset strings read as null.
 */
package cn.DorteMex.Activity.OrderInfoAction.bean;

import java.io.Serializable;

public class ShopReceiveInfoData implements Serializable {
    private String receiveMessage;
    private int receiveStatus;
    private String receiveTime;
    /**
     * 门店名称
     */
    private String shopName;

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
}
