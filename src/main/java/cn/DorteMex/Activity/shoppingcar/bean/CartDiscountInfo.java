/*
 * Holds the id and text of a discount, read by Gson from the "DiscountId" and "DiscountText" keys
 * of the "DiscountInfo" object inside CartDetailsEntity.
 */
package cn.DorteMex.Activity.shoppingcar.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CartDiscountInfo implements Serializable {
    @SerializedName("DiscountId")
    private String discountId;

    @SerializedName("DiscountText")
    private String discountText;

    public String getDiscountId() {
        return discountId;
    }

    public String getDiscountText() {
        return discountText;
    }

    public void setDiscountId(String discountId) {
        this.discountId = discountId;
    }

    public void setDiscountText(String discountText) {
        this.discountText = discountText;
    }

}
