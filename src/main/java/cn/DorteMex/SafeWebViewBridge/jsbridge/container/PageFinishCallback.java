package cn.DorteMex.SafeWebViewBridge.jsbridge.container;

/**
 * Lets the host learn that the page has finished loading.
 */
public interface PageFinishCallback {
    /**
     * 告诉 Activity 加载完成
     */
    void onPageFinish();
}
