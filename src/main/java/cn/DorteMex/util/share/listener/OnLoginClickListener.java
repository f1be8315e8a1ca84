/*
 * Single-method callback interface; onLoginClick takes no arguments and returns nothing.
 */
package cn.DorteMex.util.share.listener;

public interface OnLoginClickListener {
    void onLoginClick();
}
