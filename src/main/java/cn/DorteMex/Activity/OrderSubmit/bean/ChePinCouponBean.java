/*
 * Describes one coupon offered for a product order, with its amounts, validity window, usage rule,
 * availability and whether it is applied. Amounts are split between string fields and double
 * fields, and times are strings, so no comparison, parsing or arithmetic happens here. Every
 * accessor just stores or returns its field, and fastjson fills it from JSON through the accessor
 * pairs.
 */
package cn.DorteMex.Activity.OrderSubmit.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 描述：车品优惠券
 */
public class ChePinCouponBean implements Serializable {
    /**
     * Held as a string, while discountAmount, leastCost and reduceCost are doubles; anything
     * comparing or summing them must convert this one first.
     */
    private String couponAmount;////优惠券金额
    private String createTime;//创建时间
    private String description;
    private String discount;///折扣
    /**
     * A double defaults to 0.0 when JSON omits it, so an absent amount cannot be told apart from a
     * zero one.
     */
    private double discountAmount;///优惠券优惠金额
    private String endTime;//结束时间
    /**
     * Without the annotation the isAvailable()/setAvailable() pair would name the property
     * available, so the annotation keeps the JSON key isAvailable.
     */
    @JSONField(name = "isAvailable")
    private boolean isAvailable;//是否可用
    /**
     * No check against an order total is made here; the threshold is only stored.
     */
    private double leastCost;////最低使用金额
    private String name;///优惠券名
    private String notAvailableReason;////不可用原因
    private String promotionName;//优惠来源（如车品详情页极速达）
    private String promotionType;//优惠类型（如赠券）
    private String proofId;//批次号
    /**
     * As a double it carries binary rounding, e.g. 0.1 + 0.2 gives 0.30000000000000004, so money
     * sums built from it may need rounding before display.
     */
    private double reduceCost;//立减金额
    private String ruleDescription;//使用规则描述
    private int ruleId;//规则id
    /**
     * Start and end times are plain strings; nothing here parses them or checks that startTime
     * comes before endTime.
     */
    private String startTime;//开始时间
    /**
     * Defaults to false, so a coupon decoded without this key reads as not applied.
     */
    private boolean useCoupon;////是否使用优惠券

    public String getCouponAmount() {
        return couponAmount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDescription() {
        return description;
    }

    public String getDiscount() {
        return discount;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public String getEndTime() {
        return endTime;
    }

    public double getLeastCost() {
        return leastCost;
    }

    public String getName() {
        return name;
    }

    public String getNotAvailableReason() {
        return notAvailableReason;
    }

    public String getPromotionName() {
        return promotionName;
    }

    public String getPromotionType() {
        return promotionType;
    }

    public String getProofId() {
        return proofId;
    }

    public double getReduceCost() {
        return reduceCost;
    }

    public String getRuleDescription() {
        return ruleDescription;
    }

    public int getRuleId() {
        return ruleId;
    }

    public String getStartTime() {
        return startTime;
    }

    public boolean isAvailable() {
        return isAvailable;
    }

    public boolean isUseCoupon() {
        return useCoupon;
    }

    public void setAvailable(boolean available) {
        isAvailable = available;
    }

    public void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setDiscountAmount(double discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setLeastCost(double leastCost) {
        this.leastCost = leastCost;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNotAvailableReason(String notAvailableReason) {
        this.notAvailableReason = notAvailableReason;
    }

    public void setPromotionName(String promotionName) {
        this.promotionName = promotionName;
    }

    public void setPromotionType(String promotionType) {
        this.promotionType = promotionType;
    }

    public void setProofId(String proofId) {
        this.proofId = proofId;
    }

    public void setReduceCost(double reduceCost) {
        this.reduceCost = reduceCost;
    }

    public void setRuleDescription(String ruleDescription) {
        this.ruleDescription = ruleDescription;
    }

    public void setRuleId(int ruleId) {
        this.ruleId = ruleId;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setUseCoupon(boolean useCoupon) {
        this.useCoupon = useCoupon;
    }
}
