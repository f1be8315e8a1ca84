/*
 * Holds the pay request body: the cashier request number, a string map of extras and the list of
 * PayModel entries.
 */
package com.dortemex.paysdk.model;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class PayRequestModel implements Serializable {
    private String cashierReqNo;
    private Map<String, String> exts;
    private List<PayModel> payList;

    public String getCashierReqNo() {
        return cashierReqNo;
    }

    public Map<String, String> getExts() {
        return exts;
    }

    public List<PayModel> getPayList() {
        return payList;
    }

    public void setCashierReqNo(String cashierReqNo) {
        this.cashierReqNo = cashierReqNo;
    }

    public void setExts(Map<String, String> exts) {
        this.exts = exts;
    }

    /**
     * Stores the list itself, so later changes to it, or clear() called on its entries, show up
     * here.
     */
    public void setPayList(List<PayModel> payList) {
        this.payList = payList;
    }
}
