/*
 * Gson model for the reply to an expected-time edit, holding a success flag, an int code, a
 * boolean data result and a message.
 */
package cn.DorteMex.Activity.OrderInfoAction.bean;


import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrderEditorExpectTime implements Serializable {
    /**
     * Read from success or Success; code, data and message have no annotations and match only
     * their exact lower-case keys.
     */
    @SerializedName(alternate = {"Success"}, value = "success")
    private boolean success;
    private int code;
    private boolean data;
    private String message;

    public int getCode() {
        return code;
    }

    /**
     * getData and isData both return the same boolean field, so either accessor gives the same
     * result.
     */
    public boolean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public boolean isData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(boolean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    @Override
    public String toString() {
        StringBuilder sb2 = new StringBuilder();
        // As in OrderDelayData, the text is labelled ConfirmTireOrderData rather than with this
        // class's name.
        sb2.append("ConfirmTireOrderData{");
        sb2.append("success=");
        sb2.append(success);
        sb2.append(", data=");
        sb2.append(data);
        sb2.append(", code=");
        sb2.append(code);
        sb2.append(", message=");
        return sb2.append(message).append('}').toString();
    }
}
