package cn.DorteMex.Activity.OrderInfoAction.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The "data" object of the delay-order answer: whether the order is delayed and the notice shown to the
 * user. JSON keys not given by the tree: they follow the neighbouring beans' style (PascalCase, lower-case
 * alternate).
 */
public class OrderDelayDataEntity implements Serializable {

    @SerializedName(value = "Success", alternate = {"success"})
    private boolean success;
    @SerializedName(value = "Message", alternate = {"message"})
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
