/*
 * Serializable description of one coupon: a discount amount, a minimum amount, a rule identifier,
 * start and end dates, and whether it has been collected. It is the element type of
 * AutoCouponData's coupon list.
 */
package cn.DorteMex.domain.tireInfo;

import java.io.Serializable;

public class CouponListBean implements Serializable {
    /**
     * Primitive boolean, so a coupon reads as not collected unless setCollected(true) is called.
     */
    private boolean collected;
    /**
     * Amounts are doubles, so decimal values are approximate in binary; for example 0.1 + 0.2
     * gives 0.30000000000000004, so compare or sum them with that in mind.
     */
    private double discountMoney;
    /**
     * Dates are kept as raw strings; nothing here parses them or checks that startDate comes
     * before endDate.
     */
    private String endDate;
    private double minMoney;
    private String ruleGuId;
    private String startDate;

    public double getDiscountMoney() {
        return this.discountMoney;
    }

    public String getEndDate() {
        return this.endDate;
    }

    public double getMinMoney() {
        return this.minMoney;
    }

    public String getRuleGuId() {
        return this.ruleGuId;
    }

    public String getStartDate() {
        return this.startDate;
    }

    public boolean isCollected() {
        return this.collected;
    }

    public void setCollected(boolean collected) {
        this.collected = collected;
    }

    public void setDiscountMoney(double discountMoney) {
        this.discountMoney = discountMoney;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setMinMoney(double minMoney) {
        this.minMoney = minMoney;
    }

    public void setRuleGuId(String ruleGuId) {
        this.ruleGuId = ruleGuId;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }
}
