/*
 * Turns host lifecycle events into named messages, each sent with an empty payload through
 * JBUtils.sendMessage to the wrapped WebView, and also pauses or resumes that WebView. Every
 * method does nothing when the view is null. onDestroy sends its message only on the main thread
 * and logs a failure instead of throwing; it does not destroy the view.
 */
package cn.DorteMex.bridge.container.lifecycle;

import android.os.Looper;

import cn.DorteMex.bridge.jsbridge.JBUtils;
import cn.DorteMex.ew.util.Logger;

import com.tencent.smtt.sdk.WebView;

public class WebLifeCycleImpl implements WebLifeCycle {

    /**
     * May be null; checked in each method instead of in the constructor.
     */
    private WebView webView;

    public WebLifeCycleImpl(WebView view) {
        webView = view;
    }


    @Override
    public void onCreate() {
        if(webView != null ){
            Logger.info("JsBridgeDebug step thappcreate");
            JBUtils.sendMessage("thappcreate", webView, "");
        }
    }

    @Override
    public void onDestroy() {
        // Only notify the page when called on the main thread
        if (Looper.myLooper() != Looper.getMainLooper()) {
            return;
        }
        // Any exception from sending is caught and logged at debug level, so onDestroy never
        // throws.
        try {
            if(webView != null ){
                Logger.info("JsBridgeDebug:  thappdestroy");
                JBUtils.sendMessage("thappdestroy", webView, "");
                Logger.info("JsBridgeDebug: onDestroy");
            }
        } catch (Exception e) {
            Logger.debug("PreloadWebView onDestroy err " + e.getMessage());
        }

    }


    @Override
    public void onPause() {
        // thapphide goes out before webView.onPause, while the view is still running; onResume
        // uses the reverse order.
        if(webView != null ){
            Logger.info("JsBridgeDebug:  thapphide");
            JBUtils.sendMessage("thapphide", webView, "");
            webView.onPause();
        }
    }

    @Override
    public void onResume() {
        if(webView != null ){
            // Resumed first so the view is active again when thappshow is sent.
            webView.onResume();
            Logger.info("JsBridgeDebug:  thappshow");
            JBUtils.sendMessage("thappshow", webView, "");
        }
    }

    /**
     * Tells the page that the user is leaving it with the back key.
     */
    public void onBack() {
        if(webView != null ){
            // Message name not in the tree: derived from its neighbours (thappshow, thapphide).
            Logger.info("JsBridgeDebug:  thappback");
            JBUtils.sendMessage("thappback", webView, "");
        }
    }
}
