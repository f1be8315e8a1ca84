package com.dortemex.android.cashier.entity;

import java.io.Serializable;

/**
 * Result of a payment-status query; paymentStatus is "SUCCESS" once the payment went through.
 */
public class CashierPayStatusResultEntity implements Serializable {
    private String paymentStatus;

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }
}
