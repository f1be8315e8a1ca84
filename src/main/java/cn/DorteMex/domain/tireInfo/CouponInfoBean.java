/*
 * Serializable pair of a coupon id and its label name, both plain strings with getters and
 * setters, no checks, and null when unset.
 */
package cn.DorteMex.domain.tireInfo;

import java.io.Serializable;

public class CouponInfoBean implements Serializable {
    private String couponId;
    private String labelName;

    public String getCouponId() {
        return this.couponId;
    }

    public String getLabelName() {
        return this.labelName;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }
}
