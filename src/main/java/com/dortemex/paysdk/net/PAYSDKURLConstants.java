/*
 * Builds the cashier API request URLs from one of two base hosts, a main host and a query/config
 * host. The host is chosen from PayInit.isOnline and PayInit.offlineType and then passed through
 * ApiUrls.onBackend. The URL fields are static and are built once when the class initializes, so
 * PayInit must be configured before this class is first touched, and later changes to PayInit do
 * not rebuild them. Some URLs keep %s placeholders for String.format.
 */
package com.dortemex.paysdk.net;

import app.api.ApiUrls;

import com.dortemex.paysdk.app.PayInit;

/**
 * 支付SDK接口请求URL
 */
public class PAYSDKURLConstants {

    public static String GET_PAY_WAY_LIST = getServerHost() + "/cashier/v2/render";
    public static String GET_PAYMENT = getServerHost() + "/cashier/v2/pay;jsessionid=%s";
    /**
     * Two placeholders, filled in order: first the path value after rate/, then the session id,
     * e.g. String.format(GET_HUA_BEI_INFO, rateKey, sessionId).
     */
    public static String GET_HUA_BEI_INFO = getServerQueryHost() + "/cashier/v1/huabei/order/rate/%s;jsessionid=%s";
    public static String GET_DC_BANKS_LIST = "";
    // The paths of the three calls below are not known in this tree. Like GET_DC_BANKS_LIST they
    // stay empty: GoRequest fails a request without a URL, so these calls report a failure.
    //获取花呗分期信息 (reqNo, money)
    public static String GET_HUA_BEI_INSTALLMENT = "";
    //芝麻先享下单
    public static String GET_ZHI_MA_PAY_URL = "";
    //查询分期支付状态 (reqNo)
    public static String QUERY_UNION_PAY_STATUS = "";
    //获取配置参数
    public static String GET_CONFIGS_URL = getServerQueryHost() + "/cashier/v2/getConfig";

    /**
     * 获取服务器host地址
     */
    public static String getServerHost() {
        String host;
        if (PayInit.isOnline) {
            host = "https://cashierapi.shop.example";
        } else {
            // When offline, the values 0, 1 and 2 each pick their own host, and any other value
            // falls back to the same host as online.
            int offlineType = PayInit.offlineType;
            if (offlineType == 0) {
                host = "https://cashierapipre-staging.shop.example";
            } else if (offlineType == 1) {
                host = "https://cashierapi.work.shop.example";
            } else if (offlineType == 2) {
                host = "https://cashierapi.test.shop.example";
            } else {
                host = "https://cashierapi.shop.example";
            }
        }
        return ApiUrls.onBackend(host);
    }

    /**
     * 获取配置参数和查询使用host
     */
    public static String getServerQueryHost() {
        String host;
        if (PayInit.isOnline) {
            host = "https://cashier-query-api.shop.example";
        } else {
            // Makes the same choice as getServerHost, except that types 1 and 2 use plain http
            // rather than https.
            int offlineType = PayInit.offlineType;
            if (offlineType == 0) {
                host = "https://cashier-query-apiut.shop.example";
            } else if (offlineType == 1) {
                host = "http://cashier-query-api.work.shop.example";
            } else if (offlineType == 2) {
                host = "http://cashier-query-api.test.shop.example";
            } else {
                host = "https://cashier-query-api.shop.example";
            }
        }
        return ApiUrls.onBackend(host);
    }
}
