/*
 * Serializable holder that pairs one product id with its list of coupon requests, set and read
 * through plain getters and setters.
 */
package cn.DorteMex.Activity.Coupon.bean;

import java.io.Serializable;
import java.util.List;

public class ProductCouponReq implements Serializable {
    /**
     * coupons : [{"couponType":1,"couponId":123}]
     * pid : 123
     */

    private String pid;
    /**
     * Kept by reference with no copy taken, and stays null until setCoupons is called.
     */
    private List<CouponReq> coupons;

    public List<CouponReq> getCoupons() {
        return coupons;
    }

    public String getPid() {
        return pid;
    }

    public void setCoupons(List<CouponReq> coupons) {
        this.coupons = coupons;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }
}
