/*
 * Groups five counts as long values with plain get and set pairs.
 */
package cn.DorteMex.domain.tireList;

import java.io.Serializable;

public class IntegarlInfo implements Serializable {
    /**
     * These fields have no access modifier, so any class in this package can read or change them
     * directly, bypassing the setters; each starts at 0.
     */
    long integralCount;// 积分
    long favoriteCount;// 收藏
    long couponCount;// 优惠券
    long reserveCount;// 预约订单
    /**
     * No method sums or checks the counters, so negative values or totals are left to callers.
     */
    long shopCarCount;

    public long getIntegralCount() {
        return integralCount;
    }

    public void setIntegralCount(long integralCount) {
        this.integralCount = integralCount;
    }

    public long getFavoriteCount() {
        return favoriteCount;
    }

    public void setFavoriteCount(long favoriteCount) {
        this.favoriteCount = favoriteCount;
    }

    public long getCouponCount() {
        return couponCount;
    }

    public void setCouponCount(long couponCount) {
        this.couponCount = couponCount;
    }

    public long getReserveCount() {
        return reserveCount;
    }

    public void setReserveCount(long reserveCount) {
        this.reserveCount = reserveCount;
    }

    public long getShopCarCount() {
        return shopCarCount;
    }

    public void setShopCarCount(long shopCarCount) {
        this.shopCarCount = shopCarCount;
    }
}
