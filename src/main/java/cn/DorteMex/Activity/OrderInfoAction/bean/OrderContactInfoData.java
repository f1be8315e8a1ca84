package cn.DorteMex.Activity.OrderInfoAction.bean;

import java.io.Serializable;

/**
 * Contact info of an order: its type, the delivery-service contact's name and phone, the address and
 * the booked delivery time.
 */
public class OrderContactInfoData implements Serializable {

    private String type;
    private String deliveryServiceUserName;
    private String deliveryServiceUserTel;
    private String address;
    private String bookSendDateTime;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDeliveryServiceUserName() {
        return deliveryServiceUserName;
    }

    public void setDeliveryServiceUserName(String deliveryServiceUserName) {
        this.deliveryServiceUserName = deliveryServiceUserName;
    }

    public String getDeliveryServiceUserTel() {
        return deliveryServiceUserTel;
    }

    public void setDeliveryServiceUserTel(String deliveryServiceUserTel) {
        this.deliveryServiceUserTel = deliveryServiceUserTel;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBookSendDateTime() {
        return bookSendDateTime;
    }

    public void setBookSendDateTime(String bookSendDateTime) {
        this.bookSendDateTime = bookSendDateTime;
    }
}
