package cn.DorteMex.Activity.MyPersonCenter.domain;

import java.util.List;

/**
 * 会员专享券列表
 */
public class MemberOnlyCouponBean implements java.io.Serializable {

    private List<MembersOnlyCoupon> couponList;

    public List<MembersOnlyCoupon> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<MembersOnlyCoupon> couponList) {
        this.couponList = couponList;
    }
}
