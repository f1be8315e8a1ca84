package com.bestpay.app;

import android.app.Activity;

/**
 * Stand-in for BestPay SDK's PaymentTask: no payment here: every payment answers unpaid.
 */
public class PaymentTask {
    public PaymentTask(Activity activity) {
    }

    /** Starts nothing: no payment result ever arrives (unpaid). */
    public void pay(String orderInfo) {
    }
}
