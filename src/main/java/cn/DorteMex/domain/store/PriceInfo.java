/*
 * Holds a discount and an original price, which Gson reads from the keys Discount and Original.
 * Both are primitive doubles, so a missing key leaves 0.0. DynamicPackageItem has its own nested
 * PriceInfo, which is a separate class.
 */
package cn.DorteMex.domain.store;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * description: 价格信息类。
 */
public class PriceInfo implements Serializable {

    @SerializedName("Discount")
    private double discount;
    @SerializedName("Original")
    private double original;

    public double getDiscount() {
        return discount;
    }

    public double getOriginal() {
        return original;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public void setOriginal(double original) {
        this.original = original;
    }

}
