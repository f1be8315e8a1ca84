package com.dortemex.paysdk.model;

import java.io.Serializable;

/**
 * Face value of the card; amount in cents, kept as the text received.
 */
public class CardNominalModel implements Serializable {

    private String amount;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
