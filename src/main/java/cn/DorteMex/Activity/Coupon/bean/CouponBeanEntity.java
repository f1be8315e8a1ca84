/*
 * Groups a coupon lookup result: the single best usable coupon, the other usable coupons, the
 * unusable ones, money totals kept as strings, and one or more MaintBestFriendBean activities.
 * Each coupon entry is a full CouponBean, so per-coupon state lives there while this class holds
 * only the grouping.
 */
package cn.DorteMex.Activity.Coupon.bean;

import java.io.Serializable;
import java.util.List;

public class CouponBeanEntity implements Serializable {

    /**
     * 最大可使用优惠券
     */
    private CouponBean maxCanUseCoupon;

    private String totalMoney;

    /**
     * 可使用的其他优惠券
     */
    private List<CouponBean> otherCanUseCoupon;

    /**
     * 不可使用优惠券
     */
    private List<CouponBean> canNotUseCoupon;

    private String canUseCouponProductMoney;

    private MaintBestFriendBean activity;

    private List<MaintBestFriendBean> activities;

    /**
     * activity and activities are independent fields; setting one neither fills nor clears the
     * other.
     */
    public List<MaintBestFriendBean> getActivities() {
        return activities;
    }

    public MaintBestFriendBean getActivity() {
        return activity;
    }

    public List<CouponBean> getCanNotUseCoupon() {
        return canNotUseCoupon;
    }

    public String getCanUseCouponProductMoney() {
        return canUseCouponProductMoney;
    }

    /**
     * May be null when no best coupon was set. It is a separate reference, and nothing here stops
     * the same coupon from also appearing in otherCanUseCoupon.
     */
    public CouponBean getMaxCanUseCoupon() {
        return maxCanUseCoupon;
    }

    public List<CouponBean> getOtherCanUseCoupon() {
        return otherCanUseCoupon;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setActivities(List<MaintBestFriendBean> activities) {
        this.activities = activities;
    }

    public void setActivity(MaintBestFriendBean activity) {
        this.activity = activity;
    }

    public void setCanNotUseCoupon(List<CouponBean> canNotUseCoupon) {
        this.canNotUseCoupon = canNotUseCoupon;
    }

    public void setCanUseCouponProductMoney(String canUseCouponProductMoney) {
        this.canUseCouponProductMoney = canUseCouponProductMoney;
    }

    public void setMaxCanUseCoupon(CouponBean maxCanUseCoupon) {
        this.maxCanUseCoupon = maxCanUseCoupon;
    }

    public void setOtherCanUseCoupon(List<CouponBean> otherCanUseCoupon) {
        this.otherCanUseCoupon = otherCanUseCoupon;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

}
