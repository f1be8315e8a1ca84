/*
 * Holds the discount amounts shown in a maintenance price tip: activity, coupon, member-card and
 * package savings, each kept as a separate double. Every field starts at 0.0, so an amount that
 * was never set reads the same as a real zero saving; the accessors store and return values
 * without any rounding or checks.
 */
package cn.DorteMex.Activity.NewMaintenance.been;

import java.io.Serializable;

public class MaintenanceDiscountTipBean implements Serializable {

    private double activityDiscount;
    private double couponDiscount;
    /**
     * Member-card (black card) saving and package (combo) saving, reported as cardcutprice and
     * combocutprice.
     */
    private double cardcutprice;
    /**
     * Package saving; its accessors are getCombocutprice and setCombocutprice, matching the
     * lower-case field name.
     */
    private double combocutprice;

    public double getActivityDiscount() {
        return activityDiscount;
    }

    public double getCouponDiscount() {
        return couponDiscount;
    }

    public void setActivityDiscount(double activityDiscount) {
        this.activityDiscount = activityDiscount;
    }

    public void setCouponDiscount(double couponDiscount) {
        this.couponDiscount = couponDiscount;
    }

    public double getCardcutprice() {
        return cardcutprice;
    }

    public void setCardcutprice(double cardcutprice) {
        this.cardcutprice = cardcutprice;
    }

    public double getCombocutprice() {
        return combocutprice;
    }

    public void setCombocutprice(double combocutprice) {
        this.combocutprice = combocutprice;
    }
}
