/*
 * Holds the prices shown after a battery is booked, plus the flag for an automatic coupon request,
 * as a Serializable bean.
 */
package cn.DorteMex.Activity.battery.entity;

import java.io.Serializable;

/**
 * 电瓶登账后 显示支付信息
 */
public class BatteryAccountPrice implements Serializable {
    /*原价*/
    private String originalPrice;
    /*支付金额|立减后的商品价格*/
    private String payPrice;
    /*是否调用 自动领取 优惠券*/
    private boolean needAutoGetCoupon;

    public String getOriginalPrice() {
        return originalPrice;
    }

    public String getPayPrice() {
        return payPrice;
    }

    public boolean isNeedAutoGetCoupon() {
        return needAutoGetCoupon;
    }

    public void setNeedAutoGetCoupon(boolean needAutoGetCoupon) {
        this.needAutoGetCoupon = needAutoGetCoupon;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setPayPrice(String payPrice) {
        this.payPrice = payPrice;
    }
}
