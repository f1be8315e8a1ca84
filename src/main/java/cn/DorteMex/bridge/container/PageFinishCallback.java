/*
 * Called by CommonWebViewClient once, on the first full page load.
 */
package cn.DorteMex.bridge.container;

public interface PageFinishCallback {
    void onPageFinish();
}
