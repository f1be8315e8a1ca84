/*
 * Serializable request body pairing a list of PayWayReqEntity items, each a payment way with its
 * amount, with a period string. The accessors store references as given.
 */
package com.dortemex.android.cashier.entity;

import java.io.Serializable;
import java.util.List;

public class PayRequestEntity implements Serializable {
    private List<PayWayReqEntity> payWayList;
    private String period;

    public List<PayWayReqEntity> getPayWayList() {
        return payWayList;
    }

    public String getPeriod() {
        return period;
    }

    public void setPayWayList(List<PayWayReqEntity> payWayList) {
        this.payWayList = payWayList;
    }

    public void setPeriod(String period) {
        this.period = period;
    }
}
