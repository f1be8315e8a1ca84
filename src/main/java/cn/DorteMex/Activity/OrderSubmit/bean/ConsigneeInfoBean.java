package cn.DorteMex.Activity.OrderSubmit.bean;

import java.io.Serializable;

/**
 * Consignee of an order: name and phone.
 */
public class ConsigneeInfoBean implements Serializable {
    private String userName;
    private String userTel;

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
}
