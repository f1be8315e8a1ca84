/*
 * Freight cost and its note for the cart.
 */
package cn.DorteMex.Activity.shoppingcar.bean;

import java.io.Serializable;

public class ThreeFreightInfoBean implements Serializable {

    /**
     * Defaults to 0.0 when absent, so free shipping and a missing fee both read as 0.
     */
    private double shippingFee; //运费
    private String shippingTips; //备注

    public double getShippingFee() {
        return shippingFee;
    }

    public String getShippingTips() {
        return shippingTips;
    }

    public void setShippingFee(double shippingFee) {
        this.shippingFee = shippingFee;
    }

    public void setShippingTips(String shippingTips) {
        this.shippingTips = shippingTips;
    }
}
