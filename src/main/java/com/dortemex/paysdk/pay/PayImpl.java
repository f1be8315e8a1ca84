/*
 * Base class for payment channels that holds the channel's PayType and its PayResponse callback.
 * Its pay overloads only record isH5Callback. Subclasses such as Alipay call super.pay first and
 * later read that flag when reporting a result. clear drops both references, so a channel cleared
 * before its result arrives has no PayType or callback to report with.
 */
package com.dortemex.paysdk.pay;

import android.app.Activity;

import com.dortemex.paysdk.model.PayInfo;
import com.dortemex.paysdk.pay.callback.PayResponse;

public class PayImpl implements Pay {

    public PayType payType;
    public PayResponse payResponse;

    /**
     * Each pay overload overwrites this, so it always reflects the most recent call on this
     * instance.
     */
    public boolean isH5Callback = false;

    public PayImpl(PayType payType, PayResponse payResponse) {
        this.payType = payType;
        this.payResponse = payResponse;
    }




    public PayImpl(PayType payType) {
        this.payType = payType;
    }


    @Override
    public void clear() {
        if (payType != null) {
            payType = null;
        }
        if (payResponse != null) {
            payResponse = null;
        }
        System.gc();
    }


    @Override
    public void pay(Activity activity, PayInfo payInfo, boolean isH5Callback) {
        this.isH5Callback = isH5Callback;
    }

    @Override
    public void pay(PayInfo payInfo, boolean isH5Callback) {
        this.isH5Callback = isH5Callback;
    }


    @Override
    public void pay(Activity activity, PayInfo payInfo, String h5Params, boolean isH5Callback) {
        this.isH5Callback = isH5Callback;
    }
}
