/*
 * Serializable data holder for one promotion or coupon offer: rule id and text, a numeric
 * promotion type, price and discount values, display titles, validity text and end date, plus
 * flags for claimed, auto-claimed and expanded state. Every field is private and reached only
 * through a matching getter and setter that stores or returns it unchanged, with no validation or
 * conversion. Prices, discounts and dates stay strings, so any parsing or formatting happens in
 * the code that reads them.
 */
package cn.DorteMex.Activity.Coupon.bean;

import java.io.Serializable;

public class PromotionInfo implements Serializable {
    private String ruleId;
    private String ruleInfo;
    private String description;
    /**
     * Primitive int, so it reads 0 when never set rather than null.
     */
    private int promotionType;
    private String discountPrice;
    private String promotionName;
    private String promotionStatusTitle;
    private String validityTimeDes;
    private String labelName;
    private String ruleDescription;
    /**
     * Held as raw text; nothing here parses or checks its date format.
     */
    private String endDate;
    /**
     * Primitive booleans, so each of these three flags reads false until its setter is called.
     */
    private boolean isGet;// 是否领取
    private boolean isAutoTake; // 是否自动领取
    private boolean isExpand;
    /**
     * Coupon tag text and discount (e.g. "8.5", shown as "8.5折"); JSON keys not given in the tree,
     * named in the camelCase of the neighbouring fields.
     */
    private String couponTag;
    /**
     * A string such as "8.5", not a number, so callers must parse it before any arithmetic.
     */
    private String discount;

    public String getCouponTag() {
        return couponTag;
    }

    public void setCouponTag(String couponTag) {
        this.couponTag = couponTag;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getDescription() {
        return description;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getLabelName() {
        return labelName;
    }

    public String getPromotionName() {
        return promotionName;
    }

    public String getPromotionStatusTitle() {
        return promotionStatusTitle;
    }

    public int getPromotionType() {
        return promotionType;
    }

    public String getRuleDescription() {
        return ruleDescription;
    }

    public String getRuleId() {
        return ruleId;
    }

    public String getRuleInfo() {
        return ruleInfo;
    }

    public String getValidityTimeDes() {
        return validityTimeDes;
    }

    /**
     * The accessor drops the field's is prefix, so the bean property is autoTake while the field
     * is isAutoTake.
     */
    public boolean isAutoTake() {
        return isAutoTake;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public boolean isGet() {
        return isGet;
    }

    /**
     * Writes the isAutoTake field; the parameter name omits the is prefix.
     */
    public void setAutoTake(boolean autoTake) {
        isAutoTake = autoTake;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    /**
     * Writes the isGet field, so the property is named get to match isGet() rather than the field.
     */
    public void setGet(boolean get) {
        isGet = get;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public void setPromotionName(String promotionName) {
        this.promotionName = promotionName;
    }

    public void setPromotionStatusTitle(String promotionStatusTitle) {
        this.promotionStatusTitle = promotionStatusTitle;
    }

    public void setPromotionType(int promotionType) {
        this.promotionType = promotionType;
    }

    public void setRuleDescription(String ruleDescription) {
        this.ruleDescription = ruleDescription;
    }

    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }

    public void setRuleInfo(String ruleInfo) {
        this.ruleInfo = ruleInfo;
    }

    /**
     * Stored exactly as given, like every other setter here.
     */
    public void setValidityTimeDes(String validityTimeDes) {
        this.validityTimeDes = validityTimeDes;
    }
}
