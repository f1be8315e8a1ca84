package com.dortemex.paysdk.model;

import java.io.Serializable;

/**
 * An amount of the order, in cents.
 */
public class OrderAmountModel implements Serializable {

    private long amount;

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }
}
