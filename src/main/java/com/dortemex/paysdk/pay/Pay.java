/*
 * Contract for a payment channel: three pay overloads differing in supplied context, plus clear to
 * release state.
 */
package com.dortemex.paysdk.pay;

import android.app.Activity;

import com.dortemex.paysdk.model.PayInfo;

public interface Pay {

    void clear();

    void pay(Activity activity, PayInfo payInfo, String h5Params, boolean isH5Callback);

    void pay(Activity activity, PayInfo payInfo, boolean isH5Callback);

    void pay(PayInfo payInfo, boolean isH5Callback);
}
