package cn.DorteMex.Activity.Base;

/**
 * Told when the web container asks its host to close the web page.
 */
public interface CloseWebViewListener {
    void onCloseWebView();
}
