/*
 * Wraps a coupon response: a string code and message, each read from a capitalised or lower-case
 * key, plus a ConfirmCouponData body read only from lowercase data.
 */
package cn.DorteMex.Activity.OrderSubmit.product.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrderCouponData implements Serializable {

    @SerializedName(value = "Code", alternate = "code")
    private String Code;
    @SerializedName(value = "Message", alternate = "message")
    private String Message;
    /**
     * Public as well as having accessors, so callers may assign it directly and skip
     * setCouponData.
     */
    @SerializedName(value = "data")
    public ConfirmCouponData couponData;


    public String getCode() {
        return Code;
    }

    public ConfirmCouponData getCouponData() {
        return couponData;
    }

    public String getMessage() {
        return Message;
    }

    public void setCode(String code) {
        Code = code;
    }

    public void setCouponData(ConfirmCouponData couponData) {
        this.couponData = couponData;
    }

    public void setMessage(String message) {
        Message = message;
    }

    /**
     * Prints only couponData, so Code and Message never appear in this object's string form.
     */
    @Override
    public String toString() {
        return "OrderCouponData{" +
                "couponData=" + couponData +
                '}';
    }
}
