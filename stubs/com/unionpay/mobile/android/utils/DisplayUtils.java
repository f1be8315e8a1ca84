package com.unionpay.mobile.android.utils;

import android.content.Context;

/**
 * Stand-in for UnionPay SDK's DisplayUtils: no payment here: nothing is ever paid. A plain conversion.
 */
public class DisplayUtils {
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
