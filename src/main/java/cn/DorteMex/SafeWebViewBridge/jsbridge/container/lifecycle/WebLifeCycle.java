/*
 * Lifecycle events a web container forwards to its page: creation, teardown, return to foreground,
 * move to background.
 */
package cn.DorteMex.SafeWebViewBridge.jsbridge.container.lifecycle;

public interface WebLifeCycle {
    /**
     * 创建起泡
     */
    public void onCreate();

    /**
     * 烟消
     */
    public void onDestroy();

    /**
     * 进入台前
     */
    public void onResume();

    /**
     * 隐于幕后
     */
    public void onPause();

}
