/*
 * Carries what a pay call needs: either an Alipay order string or a WeChat PayReq, chosen by the
 * constructor, plus an optional WeChat pay mode and route.
 */
package com.dortemex.paysdk.model;

import com.tencent.mm.opensdk.modelpay.PayReq;

public class PayInfo {
    /**
     * 支付宝支付签名
     */
    public String orderInfo = "";
    public String outBizNum;
    /**
     * 微信支付参数
     */
    public PayReq payReq;
    /**
     * 微信支付方式（"JSAPI" 时经小程序支付）及小程序路径；两个构造方法都不设置
     */
    public String wxPayMode;
    public String wxJSAPIRoute;
    public PayInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }

    /**
     * Leaves orderInfo as its initial empty string, while the other constructor leaves payReq
     * null; test payReq for null to tell which path was built.
     */
    public PayInfo(PayReq payReq) {
        this.payReq = payReq;
    }

    public String getWxPayMode() {
        return wxPayMode;
    }

    public String getWxJSAPIRoute() {
        return wxJSAPIRoute;
    }

    public void setWxPayMode(String wxPayMode) {
        this.wxPayMode = wxPayMode;
    }

    public void setWxJSAPIRoute(String wxJSAPIRoute) {
        this.wxJSAPIRoute = wxJSAPIRoute;
    }
}
