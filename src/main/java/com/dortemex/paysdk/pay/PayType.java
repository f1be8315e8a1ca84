/*
 * Describes one payment channel together with its latest result. name holds the channel value,
 * normally one of the string constants here. code holds an outcome from the CODE_ constants.
 * Alipay sets code through setCode just before invoking PayResponse, so a listener can read the
 * outcome from the PayType it receives as well as from the result info.
 */
package com.dortemex.paysdk.pay;

/**
 * 支付方式
 */
public class PayType {


    public String name; // 支付渠道值

    /**
     * Defaults to CODE_FAILURE, so a PayType that was never given a result reads as a failure
     * rather than as success or cancel.
     */
    public int code = -1;	// 1:success -1:failure -2:cancel 2:processing
    public static final int CODE_SUCCESS = 1;
    public static final int CODE_FAILURE = -1;
    public static final int CODE_CANCEL = -2;
    public static final int CODE_PROCCESSING = 2;
    public int payMode = 0;
    public static final int PAY_MODE_ORDER_STATUS_FREE = 1;
    public final static String LEPAY = "LEPAY";
    /**
     * 支付宝APP支付
     */
    public final static String AilPay = "ALIPAY_APP";
    /*
    华为支付
     */
    public final static String HUAWEIPAY = "HUAWEIPAY";

    /*
    花积分
     */
    public final static String HUAJIFEN = "RONGSHU_POINTS";

    /**
     * 微信APP支付
     */
    public final static String WxPay = "WX_APP";

    public final static String WxPayScore = "WX_PAYSCORE";

    /**
     * 百度APP支付
     */
    public final static String BDPAY = "BAIFUBAO_APP";


    public final static String BYLPay = "CHINAPAY_WAP";


    public final static String BYLPay2 = "UNION_APP";

    /**
     * 支付宝花呗支付
     */
    public final static String AilPayInstalment = "ALIPAY_HUABEI";

    /**
     * 银联分期支付
     */
    public final static String UNION_PAY_INSTALLMENT = "UMS_INSTALMENT";

    public final static String KPAY = "ACCOUNT_CARD";
    public final static String LIMITPAY = "LOAN_CREDIT";

    /**
     * 翼支付
     */
    public final static String YiPay = "BESTPAY_APP";
    public final static String DC_TOKEN = "DC_TOKEN";
    public final static String ALI_ZHI_MA_PAY = "ALIPAY_ZHIMACREDIT";
    public final static String NOMONEY_PAY = "NOMONEY_PAY";

    /**
     * 招行一网通支付
     */
    public final static String ZHAO_HANG_ONE_NET_PAY = "CMB_ONE_NET";

    public final static String ALIPAY_APP_SHEBEI = "ALIPAY_APP_SHEBEI";


    public static final String HMSPay ="";

    public final static String MIPAY = "MIPAY";

    public final static String SAMSUNGPAY = "SAMSUNGPAY";
    public final static String SMARTISANPAY = "SMARTISANPAY";
    public final static String MEIZUPAI = "MEIZUPAI";
    public final static String ZTEPAY = "ZTEPAY";
    public final static String VIVOPAY = "VIVOPAY";


    /**
     * Leaves code at its -1 default; use the two-argument constructor or setCode to record an
     * outcome.
     */
    public PayType(String name) {
        this.name = name;
    }

    /**
     * Lets a caller create a PayType that already carries a known result, for example new
     * PayType(WxPay, CODE_CANCEL).
     */
    public PayType(String name, int code) {
        this.name = name;
        this.code = code;
    }

    /**
     * Callers are expected to pass one of the CODE_ constants, but any int is stored unchecked.
     */
    public void setCode(int code) {
        this.code = code;
    }
}
