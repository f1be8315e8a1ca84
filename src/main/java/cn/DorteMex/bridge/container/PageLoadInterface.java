/*
 * Listener for the load stages of a WebView page, each stage carrying a time value.
 */
package cn.DorteMex.bridge.container;

public interface PageLoadInterface {

    /**
     * webView页面开始加载
     */
    void pageCreated(long time);

    /**
     * webView页面加载完成
     */
    void pageLoadCompleted(long time);

    /**
     * webView页面尚未加载完成，之前相关操作被取消；
     */
    void pageLoadCanceled(long time);
}
