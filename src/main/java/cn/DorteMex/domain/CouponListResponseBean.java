/*
 * Response wrapper that adds a coupon list to BaseBean; Gson fills coupons from the JSON key
 * Coupons, and the field stays null when that key is absent.
 */
package cn.DorteMex.domain;

import cn.DorteMex.Activity.Coupon.bean.CouponBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CouponListResponseBean extends BaseBean {


    @SerializedName(value = "Coupons")
    private List<CouponBean> coupons;

    public List<CouponBean> getCoupons() {
        return coupons;
    }

    public void setCoupons(List<CouponBean> coupons) {
        this.coupons = coupons;
    }
}
