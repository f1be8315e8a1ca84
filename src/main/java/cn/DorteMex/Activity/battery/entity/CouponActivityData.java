/*
 * Holds a battery coupon parsed by Gson. The JSON key "Activity" maps to the batteryCoupon field,
 * so renaming that field does not change parsing.
 */
package cn.DorteMex.Activity.battery.entity;

import cn.DorteMex.domain.BaseBean;

import com.google.gson.annotations.SerializedName;

public class CouponActivityData extends BaseBean {

    @SerializedName("Activity")
    private BatteryCouponEntity batteryCoupon;

    public BatteryCouponEntity getBatteryCoupon() {
        return batteryCoupon;
    }

    public void setBatteryCoupon(BatteryCouponEntity batteryCoupon) {
        this.batteryCoupon = batteryCoupon;
    }

    @Override
    public String toString() {
        return "CouponActivityData{" +
                "batteryCoupon=" + batteryCoupon +
                '}';
    }
}
