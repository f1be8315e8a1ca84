package com.unionpay;

import android.os.Bundle;

/**
 * Stand-in for UnionPay SDK's UPQuerySEPayInfoCallback: no payment here: nothing is ever paid.
 */
public interface UPQuerySEPayInfoCallback {
    void onResult(String seName, String seType, int cardNumbers, Bundle reserved);

    void onError(String seName, String seType, String errorCode, String errorDesc);
}
