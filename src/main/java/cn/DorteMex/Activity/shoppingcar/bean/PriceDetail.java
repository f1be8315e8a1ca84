/*
 * Holds the cart's price totals together with the id of the coupon rule that was applied.
 */
package cn.DorteMex.Activity.shoppingcar.bean;

import java.io.Serializable;

public class PriceDetail implements Serializable {
    private String couponRuleGuid;

    /**
     * Both totals are primitives that default to 0.0 when the JSON omits them, so zero cannot be
     * told apart from a missing value.
     */
    private double totalPrice;
    private double totalProPrice;

    public String getCouponRuleGuid() {
        return couponRuleGuid;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public double getTotalProPrice() {
        return totalProPrice;
    }

    public void setCouponRuleGuid(String couponRuleGuid) {
        this.couponRuleGuid = couponRuleGuid;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setTotalProPrice(double totalProPrice) {
        this.totalProPrice = totalProPrice;
    }
}
