/*
 * Package-private PayResponse whose success and failure handlers do nothing, giving subclasses a
 * no-op base.
 */
package com.dortemex.paysdk.pay.callback;

import com.dortemex.paysdk.pay.PayType;

class BaseCallback implements PayResponse {
    @Override
    public void onSuccess(PayType payType, boolean isSync) {

    }

    @Override
    public void onFailure(PayType payType, boolean isSync) {

    }
}
