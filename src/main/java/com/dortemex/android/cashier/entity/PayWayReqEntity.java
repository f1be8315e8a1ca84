/*
 * Serializable entry of a payment request: the payment way as a string, the amount as a long, and
 * a map of string extras. PayRequestEntity carries a list of these.
 */
package com.dortemex.android.cashier.entity;

import java.io.Serializable;
import java.util.Map;

public class PayWayReqEntity implements Serializable {
    private Map<String, String> exts;
    /**
     * A whole-number long. This class does not fix its unit.
     */
    private long payMoney;
    private String payWay;

    public Map<String, String> getExts() {
        return exts;
    }

    public long getPayMoney() {
        return payMoney;
    }

    public String getPayWay() {
        return payWay;
    }

    public void setExts(Map<String, String> exts) {
        this.exts = exts;
    }

    public void setPayMoney(long payMoney) {
        this.payMoney = payMoney;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }
}
