package com.dortemex.paysdk.pay.routerpay;

import android.content.Context;

/**
 * 包装额外的支付方式。统一包装调用接口，调用者通过该接口调起支付
 */
public abstract class ExtPayWayInstance {
    /**
     * 支付动作
     *
     * @param context         context
     * @param extWrapOrderStr 支付串
     */
    public abstract void doPay(Context context, String extWrapOrderStr);
}
