/*
 * Holds one payment entry for a pay request: an amount as text, a pay way code, a string map of
 * extras and the bank channel list.
 */
package com.dortemex.paysdk.model;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class PayModel implements Serializable {
    private String payMoney;
    private String payWay;
    private Map<String, String> exts;
    private List<BanksInfo> dcChannels;


    /**
     * Empties the exts map in place, so a caller that passed that map through setExts also sees it
     * emptied; dcChannels is not touched.
     */
    public void clear() {
        if (exts != null) {
            exts.clear();
            payMoney = null;
            payWay = null;
        }
    }

    public List<BanksInfo> getDcChannels() {
        return dcChannels;
    }

    public Map<String, String> getExts() {
        return exts;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public String getPayWay() {
        return payWay;
    }

    public void setDcChannels(List<BanksInfo> dcChannels) {
        this.dcChannels = dcChannels;
    }

    public void setExts(Map<String, String> exts) {
        this.exts = exts;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }
}
