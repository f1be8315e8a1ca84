/*
 * Reads the code, message and success flag of a confirm-order reply. Each key is accepted in lower
 * camel case or in capitalised form, and is written back in lower camel case.
 */
package cn.DorteMex.Activity.OrderSubmit.bean;

import cn.DorteMex.util.CarTextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ConfirmOrderBase implements Serializable {

    @SerializedName(value = "code", alternate = {"Code"})
    private String Code;

    @SerializedName(value = "message", alternate = {"Message"})
    private String Message;

    /**
     * Stays false when the key is absent, because the field is a primitive.
     */
    @SerializedName(value = "success", alternate = {"Success"})
    private boolean success;

    public String getCode() {
        return Code;
    }

    /**
     * Passes the stored text through CarTextUtils.emptyIfBlank on every call, while toString
     * prints the raw field, so the two can differ.
     */
    public String getMessage() {
        return CarTextUtils.emptyIfBlank(Message);
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    @Override
    public String toString() {
        return "ConfirmOrderBase{" +
                "Code='" + Code + '\'' +
                ", Message='" + Message + '\'' +
                ", success=" + success +
                '}';
    }
}
