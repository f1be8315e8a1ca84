/*
 * Carries the price after a coupon, a flag saying whether that price is shown, and a delay before
 * the display is triggered.
 */
package cn.DorteMex.domain.scene;

import java.io.Serializable;

/**
 * @Description 写实体的时候不能小于接口中的参数,全部参考api中的参数实体
 **/
public class CouponAfterPriceInfo implements Serializable {
    /**
     * 需要延迟触发时间（毫秒）
     */
    private long countdown;

    /**
     * 券后价
     */
    private double couponAfterPrice;

    /**
     * 控制券后价是否展示
     */
    private boolean showCouponAfterPrice;

    /**
     * The field note gives the unit as milliseconds; as a primitive long, an unset value reads as
     * 0.
     */
    public long getCountdown() {
        return countdown;
    }

    public double getCouponAfterPrice() {
        return couponAfterPrice;
    }

    /**
     * The flag is a primitive boolean, so it reads false until it is set.
     */
    public boolean isShowCouponAfterPrice() {
        return showCouponAfterPrice;
    }

    public void setCountdown(long countdown) {
        this.countdown = countdown;
    }

    public void setCouponAfterPrice(double couponAfterPrice) {
        this.couponAfterPrice = couponAfterPrice;
    }

    public void setShowCouponAfterPrice(boolean showCouponAfterPrice) {
        this.showCouponAfterPrice = showCouponAfterPrice;
    }
}
