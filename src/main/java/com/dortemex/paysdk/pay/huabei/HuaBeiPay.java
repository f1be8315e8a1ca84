/*
 * Reuses the Alipay launch flow unchanged, only tagging payments with the ALIPAY_HUABEI pay type
 * for the callbacks.
 */
package com.dortemex.paysdk.pay.huabei;

import com.dortemex.paysdk.pay.PayType;
import com.dortemex.paysdk.pay.alipay.Alipay;
import com.dortemex.paysdk.pay.callback.PayResponse;

/**
 * 封装花呗调起，基于支付宝调起方式。
 */
public class HuaBeiPay extends Alipay {
    public HuaBeiPay(PayResponse payResponse) {
        super(new PayType("ALIPAY_HUABEI"),payResponse);
    }
}
