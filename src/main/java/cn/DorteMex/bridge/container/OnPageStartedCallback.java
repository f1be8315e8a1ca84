/*
 * Listener that CommonWebViewClient calls each time a page starts loading.
 */
package cn.DorteMex.bridge.container;

public interface OnPageStartedCallback {
    void onPageStarted();
}
