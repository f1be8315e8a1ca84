/*
 * Holds the list of coupon rules found under the JSON key "Coupons".
 */
package cn.DorteMex.Activity.battery.entity;

import cn.DorteMex.domain.BaseBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BatteryCouponData extends BaseBean {
    @SerializedName("Coupons")
    private List<GetRuleEntity> couponList;

    public List<GetRuleEntity> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<GetRuleEntity> couponList) {
        this.couponList = couponList;
    }
}
