/*
 * Represents a coupon from a third-party coupon list, filled from JSON keys that differ from its
 * field names. For example, BatchGuid goes to couponId, GainDateTime to drawTime and Instructions
 * to rules. It also carries isRuleOpened, a UI-only flag that is never parsed.
 * ThirdCouponListAdapter reads and toggles this flag to remember whether the coupon's rules
 * section is expanded.
 */
package cn.DorteMex.Activity.MyPersonCenter.domain;

import app.shared.util.helper.ApiHelper;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

public class ThirdCoupon implements ListItem {
    private String couponName;
    private String couponId;
    private String drawTime;
    private String fromDate;
    private String toDate;
    private String exchangeCode;
    private String rules;
    /**
     * Kept as text; ThirdCouponListAdapter treats only "1", ignoring case, as expired.
     */
    private String isExpired;
    /**
     * Not part of the JSON. Every coupon starts collapsed, and because the flag lives on the
     * model, it outlasts row recycling in the list.
     */
    private boolean isRuleOpened = false;

    public String getCouponId() {
        return couponId;
    }

    public String getCouponName() {
        return couponName;
    }

    public String getDrawTime() {
        return drawTime;
    }

    public String getExchangeCode() {
        return exchangeCode;
    }

    public String getFromDate() {
        return fromDate;
    }

    public String getIsExpired() {
        return isExpired;
    }

    public String getRules() {
        return rules;
    }

    public String getToDate() {
        return toDate;
    }

    public boolean isRuleOpened() {
        return isRuleOpened;
    }

    @Override
    public void praseFromJson(JsonHelper mJsonUtil) {
        setCouponId(mJsonUtil.getString("BatchGuid"));
        setCouponName(mJsonUtil.getString("BatchName"));
        setDrawTime(mJsonUtil.getString("GainDateTime"));

        setFromDate(mJsonUtil.getString("StartDateTime"));
        setToDate(mJsonUtil.getString("EndDateTime"));
        setExchangeCode(mJsonUtil.getString("ExchangeCode"));

        setRules(mJsonUtil.getString("Instructions"));
        setIsExpired(mJsonUtil.getString("IsExpired"));
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public void setDrawTime(String drawTime) {
        this.drawTime = drawTime;
    }

    public void setExchangeCode(String exchangeCode) {
        this.exchangeCode = exchangeCode;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setIsExpired(String isExpired) {
        this.isExpired = isExpired;
    }

    public void setRuleOpened(boolean ruleOpened) {
        isRuleOpened = ruleOpened;
    }

    public void setRules(String rules) {
        this.rules = rules;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    @Override
    public String toString() {
        return ApiHelper.reflectToString(this);
    }

    @Override
    public ThirdCoupon newObject() {
        return new ThirdCoupon();
    }
}
