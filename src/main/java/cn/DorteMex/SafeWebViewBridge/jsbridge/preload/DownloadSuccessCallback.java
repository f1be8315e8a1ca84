/*
 * Callback pair reporting success or failure for one config entity.
 */
package cn.DorteMex.SafeWebViewBridge.jsbridge.preload;

public interface DownloadSuccessCallback {

    void OnOK(WebViewPlusConfigEntity entity);

    void OnFailed(WebViewPlusConfigEntity entity);
}
