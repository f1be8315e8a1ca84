/*
 * Callback fired when a page starts loading, used for load-start timing.
 */
package cn.DorteMex.SafeWebViewBridge.jsbridge.container;

public interface OnPageStartedCallback {
    void onPageStarted();
}
