/*
 * Holds a coupon card tied to one product: prices before and after the discount, the discount
 * itself, a unit for the discounted price, a product image, two links and one expiry deadline. All
 * fields are plain storage behind unchecked accessors. The three amounts are each set on their own
 * and nothing here derives one from another, so a caller that changes one must set the others to
 * match.
 */
package com.android.tuhukefu.bean;

public class CouponWithProductCardBean extends BaseBean {

    // 	优惠后的金额；F
    private double afterDiscount;

    // 	折后价单位（次、条）；F
    private String afterDiscountUnit;

    // 	优惠前的金额；F
    private double beforeDiscount;

    // 	按钮；F
    private String button;

    // 	优惠金额；F
    private double couponDiscount;

    // 	有效期倒计时，F
    private long expiredDDL;

    // 	拼接商品跳转url；F
    private String jumpingProductUrl;

    // 	跳转url
    private String jumpingUrl;

    // 	商品图片url；F
    private String productImgUrl;

    // 	优惠类型
    private String promotionType;

    //     	限时优惠券主标题+商品副标题；F
    private String title;

    /**
     * Builds a sample whose deadline is T+300, where T is the current time in seconds
     * (currentTimeMillis divided by 1000). jumpingProductUrl and productImgUrl stay null, so code
     * that renders this sample must cope with a missing image and product link.
     */
    public static CouponWithProductCardBean getTestInstance() {
        CouponWithProductCardBean instance = new CouponWithProductCardBean();
        instance.setTitle("德国马牌xxxx");
        instance.setAfterDiscount(885.9);
        instance.setAfterDiscountUnit("次");
        instance.setBeforeDiscount(1268.0);
        instance.setCouponDiscount(8.5);
        instance.setPromotionType("4");
        instance.setJumpingUrl("");
        instance.setButton("用券购买");
        instance.setExpiredDDL(System.currentTimeMillis() / 1000 + 300);
        return instance;
    }

    /**
     * This is a primitive double, so an unset amount reads as 0.0 rather than null.
     */
    public double getAfterDiscount() {
        return afterDiscount;
    }

    public String getAfterDiscountUnit() {
        return afterDiscountUnit;
    }

    public double getBeforeDiscount() {
        return beforeDiscount;
    }

    public String getButton() {
        return button;
    }

    public double getCouponDiscount() {
        return couponDiscount;
    }

    public long getExpiredDDL() {
        return expiredDDL;
    }

    /**
     * This link is separate from getJumpingUrl. The class keeps both links and picks neither, so
     * callers choose which one to open.
     */
    public String getJumpingProductUrl() {
        return jumpingProductUrl;
    }

    public String getJumpingUrl() {
        return jumpingUrl;
    }

    public String getProductImgUrl() {
        return productImgUrl;
    }

    public String getPromotionType() {
        return promotionType;
    }

    public String getTitle() {
        return title;
    }

    public void setAfterDiscount(double afterDiscount) {
        this.afterDiscount = afterDiscount;
    }

    public void setAfterDiscountUnit(String afterDiscountUnit) {
        this.afterDiscountUnit = afterDiscountUnit;
    }

    public void setBeforeDiscount(double beforeDiscount) {
        this.beforeDiscount = beforeDiscount;
    }

    public void setButton(String button) {
        this.button = button;
    }

    public void setCouponDiscount(double couponDiscount) {
        this.couponDiscount = couponDiscount;
    }

    public void setExpiredDDL(long expiredDDL) {
        this.expiredDDL = expiredDDL;
    }

    public void setJumpingProductUrl(String jumpingProductUrl) {
        this.jumpingProductUrl = jumpingProductUrl;
    }

    public void setJumpingUrl(String jumpingUrl) {
        this.jumpingUrl = jumpingUrl;
    }

    public void setProductImgUrl(String productImgUrl) {
        this.productImgUrl = productImgUrl;
    }

    public void setPromotionType(String promotionType) {
        this.promotionType = promotionType;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
