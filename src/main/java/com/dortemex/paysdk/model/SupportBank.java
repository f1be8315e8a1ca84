package com.dortemex.paysdk.model;

import java.io.Serializable;

/**
 * A bank that supports the pay way, listed with its icon and name.
 */
public class SupportBank implements Serializable {

    private String bankIcon;
    private String bankName;

    public String getBankIcon() {
        return bankIcon;
    }

    public void setBankIcon(String bankIcon) {
        this.bankIcon = bankIcon;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }
}
