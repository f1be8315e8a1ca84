/*
 * Carries the two totals of a product group, the price and the marketing price, each read from a
 * lower camel case or a capitalised key.
 */
package cn.DorteMex.Activity.OrderSubmit.bean;

import cn.DorteMex.domain.BaseBean;

import com.google.gson.annotations.SerializedName;

public class ConfirmTotalPriceInfo extends BaseBean {


    /**
     * Both totals are primitive doubles, so a missing key leaves 0.0, and a caller cannot tell
     * that from a real zero total.
     */
    @SerializedName(value = "totalPrice", alternate = {"TotalPrice"})
    protected double totalPrice;
    @SerializedName(value = "totalMarketingPrice", alternate = {"TotalMarketingPrice"})
    protected double totalMarketingPrice;

    public double getTotalMarketingPrice() {
        return totalMarketingPrice;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalMarketingPrice(double totalMarketingPrice) {
        this.totalMarketingPrice = totalMarketingPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    @Override
    public String toString() {
        return "ConfirmTotalPriceInfo{" +
                "totalPrice=" + totalPrice +
                ", totalMarketingPrice=" + totalMarketingPrice +
                '}';
    }
}
