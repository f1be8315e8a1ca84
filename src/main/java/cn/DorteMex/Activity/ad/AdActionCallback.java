/*
 * Declares a pair of notifications for an ad becoming visible and for it being hidden.
 */
package cn.DorteMex.Activity.ad;

public interface AdActionCallback {

    void onShow();
    void onHide();
}
