package com.dortemex.paysdk.pay.callback;

import com.dortemex.paysdk.model.PayResultInfo;
import com.dortemex.paysdk.pay.PayType;

/**
 * Result of a pay channel. isH5Callback/isSync: whether the result goes back to the cashier page.
 * The variants with a {@link PayResultInfo} carry the channel's status code; by default they
 * report like the plain variants.
 */
public interface PayResponse {

    void onSuccess(PayType payType, boolean isH5Callback);

    void onFailure(PayType payType, boolean isH5Callback);

    default void onSuccess(PayType payType, boolean isH5Callback, PayResultInfo resultInfo) {
        onSuccess(payType, isH5Callback);
    }

    default void onFailure(PayType payType, boolean isH5Callback, PayResultInfo resultInfo) {
        onFailure(payType, isH5Callback);
    }
}
