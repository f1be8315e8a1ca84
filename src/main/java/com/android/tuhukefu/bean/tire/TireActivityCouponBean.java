/*
 * Describes one coupon or activity offer: titles, an amount with its unit, an activity type code,
 * rule and end-time texts, and a jump URL. Fields are set and read through plain accessors with no
 * conversion, so end times and rules stay as display strings.
 */
package com.android.tuhukefu.bean.tire;

import com.android.tuhukefu.bean.BaseBean;

public class TireActivityCouponBean extends BaseBean{

    private String activityTitle;
    private String name;
    /**
     * Boxed Double, so unlike the int activityType it can be null; unboxing a null amount into a
     * double throws NullPointerException.
     */
    private Double amount;
    /**
     * Defaults to 0 when unset; this class defines no meaning for each code.
     */
    private int activityType;
    private String ruleConditionStr;
    private String endTimeStr;
    private String unit;
    private String jumpUrl;

    public String getActivityTitle() {
        return activityTitle;
    }

    public String getName() {
        return name;
    }

    public Double getAmount() {
        return amount;
    }

    public int getActivityType() {
        return activityType;
    }

    public String getRuleConditionStr() {
        return ruleConditionStr;
    }

    public String getEndTimeStr() {
        return endTimeStr;
    }

    public String getUnit() {
        return unit;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setActivityTitle(String activityTitle) {
        this.activityTitle = activityTitle;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public void setRuleConditionStr(String ruleConditionStr) {
        this.ruleConditionStr = ruleConditionStr;
    }

    public void setEndTimeStr(String endTimeStr) {
        this.endTimeStr = endTimeStr;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }
}
