/*
 * Holds one payment option from the confirm-order response, an integer code and its text. Gson
 * fills each from a lowerCamel or UpperCamel key, and ConfirmMaintenanceOrderData keeps a list of
 * these with an empty-list fallback.
 */
package cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 支付方式 bean
 */
public class ConfirmPayMots implements Serializable {

    // {'Code', 'code'}
    @SerializedName(value = "code", alternate = {"Code"})
    public int code;

    // {'PayMothed', 'payMothed'}
    @SerializedName(value = "payMothed", alternate = {"PayMothed"})
    public String payMothed;

    public int getCode() {
        return code;
    }

    public String getPayMothed() {
        return payMothed;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setPayMothed(String payMothed) {
        this.payMothed = payMothed;
    }

    @Override
    public String toString() {
        // Prints the code unquoted, so code 1 shows as code=1.
        return "ConfirmPayMots{" +
                "code=" + code +
                ", payMothed='" + payMothed + '\'' +
                '}';
    }
}
