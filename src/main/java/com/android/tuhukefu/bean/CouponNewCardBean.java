/*
 * Holds one newer-style coupon card that has a button label instead of a button status and a
 * single expiry deadline. Every field goes through an unchecked getter and setter, and
 * getTestInstance gives a filled sample.
 */
package com.android.tuhukefu.bean;

public class CouponNewCardBean extends BaseBean {
    // 	优惠按钮；F
    private String button;

    // 	使用门槛；F
    private String condition;

    // 	优惠金额；F
    private double couponDiscount;

    // 	有效期倒计时，F
    private long expiredDDL;

    // 	跳转url
    private String jumpingUrl;

    // 	优惠类型
    private String promotionType;

    // 	副标题；F
    private String subtitle;

    // 	标题（用来区分不同种类的优惠券）；F
    private String title;

    /**
     * expiredDDL is set to T-300, where T is the current time in seconds, so the sample's deadline
     * already lies 300 seconds before the moment it is built. This differs from the other coupon
     * samples, whose deadlines lie ahead.
     */
    public static CouponNewCardBean getTestInstance() {
        CouponNewCardBean instance = new CouponNewCardBean();
        instance.setTitle("轮胎客服专享券");
        instance.setSubtitle("仅限轮胎商品使用");
        instance.setCouponDiscount(9.9);
        instance.setCondition("满999可用");
        instance.setJumpingUrl("");
        instance.setPromotionType("4");
        instance.setButton("立即用");
        instance.setExpiredDDL(System.currentTimeMillis() / 1000 - 300);
        return instance;
    }

    public String getButton() {
        return button;
    }

    public String getCondition() {
        return condition;
    }

    /**
     * This is a primitive double, so a missing discount reads as 0.0 and cannot be told apart from
     * a real zero, unlike the boxed Double in CouponCardBean.
     */
    public double getCouponDiscount() {
        return couponDiscount;
    }

    public long getExpiredDDL() {
        return expiredDDL;
    }

    public String getJumpingUrl() {
        return jumpingUrl;
    }

    public String getPromotionType() {
        return promotionType;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public void setButton(String button) {
        this.button = button;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public void setCouponDiscount(double couponDiscount) {
        this.couponDiscount = couponDiscount;
    }

    public void setExpiredDDL(long expiredDDL) {
        this.expiredDDL = expiredDDL;
    }

    public void setJumpingUrl(String jumpingUrl) {
        this.jumpingUrl = jumpingUrl;
    }

    public void setPromotionType(String promotionType) {
        this.promotionType = promotionType;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
