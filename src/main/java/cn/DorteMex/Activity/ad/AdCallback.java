/*
 * Declares a listener contract of two no-argument void callbacks, one for a click and one for a
 * dismissal.
 */
package cn.DorteMex.Activity.ad;

public interface AdCallback {
    void onAdClick();
    void onAdDismiss();
}
