package com.dortemex.paysdk.model;

import com.tencent.mm.opensdk.modelpay.PayReq;

public class PayInfo {
    /**
     * 支付宝支付签名
     */
    public String orderInfo = "";
    /**
     * Neither constructor sets this field.
     */
    public String outBizNum;
    /**
     * 微信支付参数
     */
    public PayReq payReq;
    /**
     * The Alipay constructor leaves payReq null.
     */
    public PayInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }

    /**
     * The WeChat constructor leaves orderInfo as "".
     */
    public PayInfo(PayReq payReq) {
        this.payReq = payReq;
    }
}
