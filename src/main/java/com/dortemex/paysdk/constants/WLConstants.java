/*
 * Shared constants for the payment SDK: request header names, an error code, an authorization
 * message, the terminal type and the payment way codes.
 */
package com.dortemex.paysdk.constants;

public class WLConstants {
    public static final String REQUEST_HEADER_ACCESS_CHANNEL = "channel";
    public static final String REQUEST_HEADER_ACCESS_TOKEN = "ACCESSTOKEN";
    public static final String REQUEST_HEADER_EXTEND_INFO = "headerExtendInfo";
    public static final String ERROR_CODE_JSON_DATA_PARSER = "20001";//JSON数据解析错误
    public static final String AUTHORIZATION_EXPIRES = "No Authorization!";
    public static final String TERMINAL_TYPE = "Android";
    /**
     * The final keyword fixes only the array reference, so any code can still overwrite its
     * entries.
     */
    public static final String SUPPORT_PAY_WAYS[] = {                "ALIPAY_APP", "ALIPAY_HUABEI", "WX_APP", "UNION_APP", "UMS_INSTALMENT", "MEIZUPAI",
            "HUAWEIPAY", "LEPAY", "ZTEPAY", "VIVOPAY", "SMARTISANPAY", "SAMSUNGPAY", "MIPAY", "NOMONEY_PAY",
            "ACCOUNT_CARD", "RONGSHU_POINTS", "DC_TOKEN", "CMB_ONE_NET"};
    /**
     * Not final, so this value can change at run time.
     */
    public static int PAY_AB = 0;
}
