package cn.DorteMex.Activity.OrderRefund.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Result of an after-sale operation (submit, cancel, express, files). On a success response it is
 * parsed from "data"; on a failure the presenter builds one with code -1 and the server message.
 * JSON keys follow the neighbours' style (not given in the tree).
 */
public class RefundBaseBean implements Serializable {

    private int code;
    private String message;
    @SerializedName(value = "success", alternate = {"isSuccess"})
    private boolean success;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
