package com.dortemex.paysdk.model;

import java.io.Serializable;

/**
 * Current balance of the card; amount in cents, kept as the text received.
 */
public class BalanceModel implements Serializable {

    private String amount;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
