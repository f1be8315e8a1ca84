/*
 * Carries one guide coupon's copy text, tips, discount, name, type and usage rule, shown as a
 * service list item that reports view type 14 through ServiceBaseItem.
 */
package cn.DorteMex.domain.store;

/**
 * 维修保养引导优惠券
 */
public class MaintainCouponBean implements ServiceBaseItem {

    private String copyWriting;
    private TabTips couponTips;
    /**
     * A primitive double, so a missing amount reads 0.0, never null.
     */
    private double discount;//优惠金额
    private String promotionName;//名称
    /**
     * Stored as a raw int. Nothing in this class limits its range, and it defaults to 0.
     */
    private int promotionType;
    private String rule;//使用规则

    public String getCopyWriting() {
        return copyWriting;
    }

    public TabTips getCouponTips() {
        return couponTips;
    }

    public double getDiscount() {
        return discount;
    }

    public String getPromotionName() {
        return promotionName;
    }

    public int getPromotionType() {
        return promotionType;
    }

    public String getRule() {
        return rule;
    }

    public void setCopyWriting(String copyWriting) {
        this.copyWriting = copyWriting;
    }

    public void setCouponTips(TabTips couponTips) {
        this.couponTips = couponTips;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public void setPromotionName(String promotionName) {
        this.promotionName = promotionName;
    }

    public void setPromotionType(int promotionType) {
        this.promotionType = promotionType;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    /**
     * The constant 14 keeps this entry apart from DynamicPackageItem (9) and RefundTips (11).
     */
    @Override
    public int getItemViewType() {
        return 14;
    }
}
