/*
 * Builds the cashier API base URL once from PayInit's online flag and offline environment type,
 * then appends endpoint paths to it; the %s placeholders in the endpoints are left for formatting.
 */
package com.dortemex.paysdk.constants;

import com.dortemex.paysdk.app.PayInit;

public interface PayURLConstants {
    /**
     * Set once when the interface is initialized, so later changes to PayInit's flags do not
     * change this host or the endpoint URLs built from it.
     */
    String SERVER_HOST = initServerHost();

    private static String initServerHost() {
        String host = "https://cashierapi.example";
        if (!PayInit.isOnline) {
            // An offline type other than 0, 1 or 2 keeps the production host.
            switch (PayInit.offlineType) {
                case 0://流量的稳定环境
                    host = "https://cashierapipre-staging.example";
                    break;
                case 1://开发环境
                    host = "https://cashierapi-dev.example";
                    break;
                case 2://测试环境
                    host = "https://cashierapi-test.example";
                default:
                    break;
            }
        }
        return host;
    }

    String GET_PAY_WAY_LIST = SERVER_HOST + "/cashier/v2/render";//获取支付列表的地址
    String GET_PAYMENT = SERVER_HOST + "/cashier/v2/pay;jsessionid=%s";
    String GET_HUA_BEI_INFI = SERVER_HOST + "/cashier/v1/huabei/order/rate/%s;jsessionid=%s";

}
