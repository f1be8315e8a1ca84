/*
 * Payment type whose PayType comes from the caller; pay() hands off unchanged to the
 * three-argument PayImpl.pay and adds no behaviour of its own.
 */
package com.dortemex.paysdk.pay.wx;

import android.app.Activity;

import com.dortemex.paysdk.model.PayInfo;
import com.dortemex.paysdk.pay.PayImpl;
import com.dortemex.paysdk.pay.PayType;
import com.dortemex.paysdk.pay.callback.PayResponse;

public class WxWlPay extends PayImpl {

    public WxWlPay(PayType payType, PayResponse payResponse) {
        super(payType, payResponse);
    }

    @Override
    public void pay(Activity activity, PayInfo payInfo, boolean isH5CallBack) {
        super.pay(activity, payInfo, isH5CallBack);

    }
}
