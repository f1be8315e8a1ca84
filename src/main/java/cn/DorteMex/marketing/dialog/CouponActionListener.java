/*
 * Callback contract for reporting a coupon action string and a dismissal.
 */
package cn.DorteMex.marketing.dialog;

public interface CouponActionListener {
    void onAction(String action);

    void onDismiss();
}
