/*
 * Holds one product's activity details: the activity id and type, the activity price as a string,
 * how many units may be bought, and whether coupons may be applied. CouponProductsBean holds it as
 * activityInfo.
 */
package cn.DorteMex.Activity.Coupon.bean;

import java.io.Serializable;

public class CouponProductActivityInfoBean implements Serializable {

    private String activityId;

    private String activityPrice;

    private String activityType;

    /**
     * The primitive fields canBuyCount and useCoupon default to 0 and false, so an unset bean
     * reads as zero buyable units with coupons not allowed.
     */
    private int canBuyCount;

    private boolean useCoupon;

    public String getActivityId() {
        return activityId;
    }

    public String getActivityPrice() {
        return activityPrice;
    }

    public String getActivityType() {
        return activityType;
    }

    public int getCanBuyCount() {
        return canBuyCount;
    }

    public boolean isUseCoupon() {
        return useCoupon;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setActivityPrice(String activityPrice) {
        this.activityPrice = activityPrice;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public void setCanBuyCount(int canBuyCount) {
        this.canBuyCount = canBuyCount;
    }

    public void setUseCoupon(boolean useCoupon) {
        this.useCoupon = useCoupon;
    }
}
