/*
 * Describes one express company as Gson reads it, with private fields reached only through getters
 * and setters. Three of the fields accept an alternate JSON key, so responses with different key
 * names map onto the same object.
 */
package cn.DorteMex.Activity.OrderRefund.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RefundExpressCompany implements Serializable {
    /**
     * Reading accepts id or expressCode, but Gson writes only the primary name id when serializing
     * back to JSON.
     */
    @SerializedName(value = "id", alternate = "expressCode")
    private String id;
    @SerializedName(value = "companyName", alternate = "expressCompany")
    private String companyName;
    /**
     * The alternate differs only by its capital E, because Gson matches keys case-sensitively. The
     * fee is kept as a String, so arithmetic on it needs parsing first.
     */
    @SerializedName(value = "expressFee", alternate = "ExpressFee")
    private String expressFee;
    @SerializedName("companyKey")
    private String companyKey;
    @SerializedName("paymentMethodName")
    private String paymentMethodName;

    public String getCompanyKey() {
        return companyKey;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getExpressFee() {
        return expressFee;
    }

    public String getId() {
        return id;
    }

    public String getPaymentMethodName() {
        return paymentMethodName;
    }

    public void setCompanyKey(String companyKey) {
        this.companyKey = companyKey;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setExpressFee(String expressFee) {
        this.expressFee = expressFee;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPaymentMethodName(String paymentMethodName) {
        this.paymentMethodName = paymentMethodName;
    }

    @Override
    public String toString() {
        return "RefundExpressCompany{" +
                "id='" + id + '\'' +
                ", companyName='" + companyName + '\'' +
                ", expressFee='" + expressFee + '\'' +
                ", companyKey='" + companyKey + '\'' +
                ", paymentMethodName='" + paymentMethodName + '\'' +
                '}';
    }
}
