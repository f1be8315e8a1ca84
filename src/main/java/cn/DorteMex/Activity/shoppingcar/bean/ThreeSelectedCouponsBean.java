package cn.DorteMex.Activity.shoppingcar.bean;

import java.io.Serializable;

/**
 * A coupon selected for the cart; its name is shown as a tag.
 */
public class ThreeSelectedCouponsBean implements Serializable {

    private String couponName;
    /**
     * Coupon type: 0 is a coupon still to be received on checkout (its id goes to the order page).
     * JSON keys of type and couponId follow couponName's camelCase (not given in the tree).
     */
    private int type;
    private String couponId;

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }
}
