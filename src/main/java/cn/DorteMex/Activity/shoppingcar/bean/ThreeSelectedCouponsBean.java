package cn.DorteMex.Activity.shoppingcar.bean;

import java.io.Serializable;

/**
 * A coupon selected for the cart; its name is shown as a tag.
 */
public class ThreeSelectedCouponsBean implements Serializable {

    private String couponName;

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }
}
