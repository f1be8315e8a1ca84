package com.unionpay;

import android.content.Context;

/**
 * Stand-in for UnionPay SDK's UPPayAssistEx: no payment here: nothing is ever paid. startPay answers PLUGIN_NOT_FOUND and no payment result ever arrives (unpaid).
 */
public class UPPayAssistEx {
    /** Answer code of startPay: the payment plugin is not available, so nothing is paid. */
    public static final int PLUGIN_NOT_FOUND = -1;

    public static int startPay(Context context, String spId, String sysProvider, String orderInfo, String mode) {
        return PLUGIN_NOT_FOUND;
    }

    public static int startSEPay(Context context, String spId, String sysProvider, String orderInfo, String mode,
                                 String seType) {
        return PLUGIN_NOT_FOUND;
    }

    public static int getSEPayInfo(Context context, UPQuerySEPayInfoCallback callback) {
        if (callback != null) {
            callback.onError(null, null, "-1", "UnionPay not available");
        }
        return PLUGIN_NOT_FOUND;
    }
}
