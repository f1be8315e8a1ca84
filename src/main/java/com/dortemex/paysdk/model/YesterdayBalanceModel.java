package com.dortemex.paysdk.model;

import java.io.Serializable;

/**
 * Balance of the card at the end of yesterday; amount in cents, kept as the text received.
 */
public class YesterdayBalanceModel implements Serializable {

    private String amount;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
