/*
 * Serializable holder for a message and a success flag.
 */
package cn.DorteMex.Activity.shoppingcar.bean;

import java.io.Serializable;

public class CartCouponResponse implements Serializable {

    private String receiveMessage;
    /**
     * Exposed as isSuccess() and setSuccess(), not through field-named accessors.
     */
    private boolean isSuccess;

    public String getReceiveMessage() {
        return receiveMessage;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setReceiveMessage(String receiveMessage) {
        this.receiveMessage = receiveMessage;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }
}
