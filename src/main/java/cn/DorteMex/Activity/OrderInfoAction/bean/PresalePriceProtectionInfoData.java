/*
 * Carries an order's price protection window as start and end time strings, plus a flag telling
 * whether the order has price protection at all, in a serializable bean with unchecked accessors.
 */
package cn.DorteMex.Activity.OrderInfoAction.bean;

import java.io.Serializable;

public class PresalePriceProtectionInfoData implements Serializable {
    //价格保护结束时间
    private String priceInsureEndTime;
    //价格保护开启时间
    private String priceInsureStartTime;
    //订单是否存在价格保护
    private boolean isPriceProtection;

    public String getPriceInsureEndTime() {
        return priceInsureEndTime;
    }

    public String getPriceInsureStartTime() {
        return priceInsureStartTime;
    }

    public boolean isPriceProtection() {
        return isPriceProtection;
    }

    public void setPriceInsureEndTime(String priceInsureEndTime) {
        this.priceInsureEndTime = priceInsureEndTime;
    }

    public void setPriceInsureStartTime(String priceInsureStartTime) {
        this.priceInsureStartTime = priceInsureStartTime;
    }

    public void setPriceProtection(boolean priceProtection) {
        this.isPriceProtection = priceProtection;
    }
}
