package cn.DorteMex.Activity.OrderInfoAction.bean;

import java.io.Serializable;

/**
 * Contact block of an order's delivery service: its title, the contact's name and phone, the address
 * and the booked delivery time.
 */
public class DeliveryServiceContactInfoData implements Serializable {

    private String title;
    private String userName;
    private String userTel;
    private String address;
    private String bookSendDateTime;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserTel() {
        return userTel;
    }

    public void setUserTel(String userTel) {
        this.userTel = userTel;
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
