/*
 * Carries the outcome of an automatic coupon claim: whether it succeeded and the coupon's name.
 */
package cn.DorteMex.Activity.battery.entity;

import java.io.Serializable;

/**
 * 自动领取 优惠券 结果
 */
public class BatteryAutoGetCoupon implements Serializable {
    /**
     * False unless set; the accessors drop the "is" prefix from setSuccess.
     */
    private boolean isSuccess;
    private String couponName;

    public String getCouponName() {
        return couponName;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }
}
