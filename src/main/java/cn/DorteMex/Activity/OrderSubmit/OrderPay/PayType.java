/*
 * Names the payment methods the order-pay code distinguishes, and maps a displayed payment title
 * back to one of them through the static toString(String).
 */
package cn.DorteMex.Activity.OrderSubmit.OrderPay;

import cn.DorteMex.ui.DTReportAPI;

/**
 * 支付类型
 */
public enum PayType {

    /** 支付宝 */
    AilPay,
    /** 微信 */
    WxPay,
    /** 翼支付 */
    YiPay,
    /** 银联 */
    BYLPay,

    /** 壹钱包 */
    YQBaoPay,

    /** 平安付 */
    PinAaPay,

    AilPayInstalment;

    /**
     * Matches when the fixed label contains Title, not the other way round, and checks labels in
     * the order written: '微信' gives WxPay, while a fragment such as '支付' already matches '支付宝' and
     * gives AilPay. Both union-pay labels map to BYLPay. A null Title makes String.contains throw,
     * which is reported and turns into null; a title that matches no label also gives null.
     */
    public static PayType toString(String Title) {
        try {
            if ("支付宝".contains(Title)) {
                return PayType.valueOf("AilPay");
            } else if ("微信".contains(Title)) {
                return PayType.valueOf("WxPay");
            } else if ("翼支付".contains(Title)) {
                return PayType.valueOf("YiPay");
            }  else if ("壹钱包".contains(Title)) {
                return PayType.valueOf("YQBaoPay");
            } else if ("平安付".contains(Title)) {
                return PayType.valueOf("PinAaPay");
            } else if ("银联快捷支付".contains(Title) || "银联银行卡".contains(Title)) {
                if ("银联快捷支付".contains(Title)) {
                    return PayType.valueOf("BYLPay");
                } else if ("银联银行卡".contains(Title)) {
                    return PayType.valueOf("BYLPay");
                }
                return PayType.valueOf("BYLPay");
            }else if ("花呗分期".contains(Title)) {
                return PayType.valueOf("AilPayInstalment");
            }
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            return null;
        }
        return null;
    }

}
