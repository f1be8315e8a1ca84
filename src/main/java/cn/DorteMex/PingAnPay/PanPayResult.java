/*
 * Result callback for a payment flow: success, or failure with a message.
 */
package cn.DorteMex.PingAnPay;

public interface PanPayResult {
    void onSuccess();

    void onError(String message);
}
