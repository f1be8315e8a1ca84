/*
 * Re-declares both handlers as abstract, so subclasses of the no-op base must implement success
 * and failure.
 */
package com.dortemex.paysdk.pay.callback;

import com.dortemex.paysdk.pay.PayType;

public abstract class PayCallback extends BaseCallback {
    @Override
    public abstract void onSuccess(PayType payType, boolean isSync);

    @Override
    public abstract void onFailure(PayType payType, boolean isSync);
}
