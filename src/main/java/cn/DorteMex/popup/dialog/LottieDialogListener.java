/*
 * Two callbacks: one when an animation ends, one on close.
 */
package cn.DorteMex.popup.dialog;

public interface LottieDialogListener {
    void onAnimationEnd();

    void onClose();
}
