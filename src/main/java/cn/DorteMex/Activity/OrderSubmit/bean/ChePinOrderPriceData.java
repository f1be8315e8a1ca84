/*
 * Gathers the price figures of a product order: the amount to pay, the coupon, activity, discount,
 * points and delivery amounts, the chosen coupon id, and a nested breakdown into product and
 * service lines. Every amount is a string, and nothing here sums the parts or checks that
 * takePrice equals them; the bean only stores what it is given.
 */
package cn.DorteMex.Activity.OrderSubmit.bean;

import java.io.Serializable;

public class ChePinOrderPriceData implements Serializable {
    private String activityAmount;
    private String couponAmount;
    private String couponId;
    private String deliveryFee;
    private String discountAmount;
    private String integralAmount;
    /**
     * Null until set, so when the data has no breakdown a reader must check it before reaching its
     * lists.
     */
    private ChePinOrderPriceDetailData priceDetail;
    private String takePrice;

    public String getActivityAmount() {
        return activityAmount;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public String getCouponId() {
        return couponId;
    }

    public String getDeliveryFee() {
        return deliveryFee;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public String getIntegralAmount() {
        return integralAmount;
    }

    public ChePinOrderPriceDetailData getPriceDetail() {
        return priceDetail;
    }

    public String getTakePrice() {
        return takePrice;
    }

    public void setActivityAmount(String activityAmount) {
        this.activityAmount = activityAmount;
    }

    public void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setDeliveryFee(String deliveryFee) {
        this.deliveryFee = deliveryFee;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setIntegralAmount(String integralAmount) {
        this.integralAmount = integralAmount;
    }

    public void setPriceDetail(ChePinOrderPriceDetailData priceDetail) {
        this.priceDetail = priceDetail;
    }

    public void setTakePrice(String takePrice) {
        this.takePrice = takePrice;
    }
}
