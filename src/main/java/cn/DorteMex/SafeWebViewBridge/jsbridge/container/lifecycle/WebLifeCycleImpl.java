/*
 * Maps host lifecycle calls onto a WebView, sending each as a named message to the page through
 * JBUtils.sendMessage. A null WebView makes every method a no-op. onDestroy tears the view down,
 * and later calls reach a destroyed view.
 */
package cn.DorteMex.SafeWebViewBridge.jsbridge.container.lifecycle;

import android.os.Looper;

import cn.DorteMex.bridge.jsbridge.JBUtils;
import cn.dortemex.baseutility.util.LogUtil;

import com.tencent.smtt.sdk.WebView;

public class WebLifeCycleImpl implements WebLifeCycle {
    private WebView webView;


    public WebLifeCycleImpl(WebView webView) {
        this.webView = webView;
    }

    @Override
    public void onCreate() {
        if (webView != null) {
            LogUtil.logWarn("JsBridgeDebug step thappcreate");
            JBUtils.sendMessage("thappcreate", webView, "");
        }
    }

    @Override
    public void onDestroy() {

        // Off the main thread, destroy returns without messaging or tearing down, so the WebView
        // stays alive.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            return;
        }
        try {
            if (webView != null) {
                LogUtil.logWarn("JsBridgeDebug:  thappdestroy");
                // The destroy message goes out first, while the view can still deliver it to the
                // page.
                JBUtils.sendMessage("thappdestroy", webView, "");
                webView.stopLoading();
                webView.removeAllViews();
                // The clients are detached before destroy() so the teardown sends them no more
                // callbacks.
                webView.setWebViewClient(null);
                webView.setWebChromeClient(null);
                webView.destroy();
                LogUtil.logWarn("JsBridgeDebug: onDestroy");
            }
        } catch (Exception e) {
            LogUtil.logDebug("PreloadWebView onDestroy err " + e.getMessage());
        }
    }

    @Override
    public void onResume() {
        if (webView != null) {
            // The view resumes before the show message is sent, so the page is running when it
            // receives it.
            webView.onResume();
            LogUtil.logWarn("JsBridgeDebug:  thappshow");
            JBUtils.sendMessage("thappshow", webView, "");
        }
    }

    @Override
    public void onPause() {
        if (webView != null) {
            LogUtil.logWarn("JsBridgeDebug:  thapphide");
            // The hide message is sent before pausing, while the page is still running.
            JBUtils.sendMessage("thapphide", webView, "");
            webView.onPause();
        }
    }

}
