/*
 * Gson model for a reply envelope carrying a success flag, a code, a message and an
 * OrderDelayDataEntity payload. The annotations let success, Code and Message each be read from
 * either capitalization of its key, so replies sending Success or success fill the same field.
 */
package cn.DorteMex.Activity.OrderInfoAction.bean;


import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrderDelayData implements Serializable {

    @SerializedName(value = "success", alternate = {"Success"})
    private boolean success;
    /**
     * Unannotated, so Gson fills it only from the key data, spelled exactly that way.
     */
    private OrderDelayDataEntity data;
    @SerializedName(value = "Code", alternate = {"code"})
    private String Code;
    @SerializedName(value = "Message", alternate = {"message"})
    private String Message;

    public String getCode() {
        return Code;
    }

    public OrderDelayDataEntity getData() {
        return data;
    }

    public String getMessage() {
        return Message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCode(String code) {
        Code = code;
    }

    public void setData(OrderDelayDataEntity data) {
        this.data = data;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    @Override
    public String toString() {
        StringBuilder sb2 = new StringBuilder();
        // The output starts with the label ConfirmTireOrderData, so log lines from this class
        // carry that name rather than OrderDelayData.
        sb2.append("ConfirmTireOrderData{");
        sb2.append("success=");
        sb2.append(success);
        sb2.append(", data=");
        sb2.append(data);
        sb2.append(", Code=");
        sb2.append(Code);
        sb2.append(", Message=");
        return sb2.append(Message).append('}').toString();
    }
}
