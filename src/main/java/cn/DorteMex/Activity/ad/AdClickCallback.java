/*
 * Declares the same two no-argument callbacks as AdCallback, but as a separate, unrelated type.
 */
package cn.DorteMex.Activity.ad;

public interface AdClickCallback {
    void onAdClick();
    void onAdDismiss();

}
