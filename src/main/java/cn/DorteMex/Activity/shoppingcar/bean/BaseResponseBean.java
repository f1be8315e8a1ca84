package cn.DorteMex.Activity.shoppingcar.bean;

import java.io.Serializable;

/**
 * Data of a cart write (add or change): whether it succeeded, the cart item id, and the message
 * to show otherwise.
 */
public class BaseResponseBean implements Serializable {

    private boolean success;
    private String itemId;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
