/*
 * Declares the result codes given to payment listeners and the single onPayResult method that
 * receives a code plus a message. PaySdkManager reports through this method, mostly with
 * CODE_SUCCESS, CODE_FAILED and CODE_1003.
 */
package app.pay;

public interface PayCallback {

    static final String CODE_SUCCESS = "0000";  //支付请求发送成功，商户订单是否成功支付应该以商户后台收到支付结果为准
    static final String CODE_FAILED = "9999";   //其他支付错误
    static final String CODE_CANCELLED = "1000";//用户取消支付
    static final String CODE_1001 = "1001";
    static final String CODE_1002 = "1002";
    static final String CODE_1003 = "1003";
    static final String CODE_2001 = "2001";    //表示订单处理中，支付结果未知(有可能已经支付成功)，请通过后台接口查询订单状态
    static final String CODE_2002 = "2002";
    static final String CODE_2003 = "2003";
    static final String CODE_005 = "005";
    static final String CODE_006 = "006";
    static final String CODE_007 = "007";   // 被屏蔽所有操作，可能由于签名不正确或无权限

    void onPayResult(String code, String msg);
}
