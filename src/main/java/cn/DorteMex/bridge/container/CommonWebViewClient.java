/*
 * WebView client that ties page events to optional listeners and to logging. onPageStarted reopens
 * resource recording and fires the page-start and page-view callbacks. onLoadResource logs each
 * resource and records HTML pages and local script files. onPageFinished reports the first full
 * load once and pushes the current title. URLs with the app's custom scheme are handed to
 * AppHolder instead of being loaded. Load errors are logged and sent to EwTracker.
 */
package cn.DorteMex.bridge.container;

import android.content.MutableContextWrapper;
import android.graphics.Bitmap;

import cn.DorteMex.bridge.jsbridge.JsBridge;
import cn.DorteMex.ew.config.AppHolder;
import cn.DorteMex.ew.track.EwTracker;
import cn.DorteMex.ew.util.Logger;

import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.ArrayList;
import java.util.List;

public class CommonWebViewClient extends WebViewClient {

    private JsBridge jsBridge;
    private OnTitleChangesCallback titleChangesCallback;
    private long startTime = 0;
    /**
     * Recorded resource URLs. The list keeps growing across page loads and is cleared only by
     * setStoploadResources.
     */
    private List<String> loadResources = new ArrayList<>();
    private boolean stoploadResources = false;
    private PageFinishCallback pageFinishCallback;
    private OnPageStartedCallback pageStartedCallback;


    /**
     * Both true and false empty the list. True also stops recording until the next onPageStarted.
     */
    public void setStoploadResources(boolean value) {
        if (loadResources != null) {
            loadResources.clear();
        }
        this.stoploadResources = value;
    }

    public List<String> getLoadResources() {
        return loadResources;
    }

    /**
     * 修改绑定到bridge对象
     *
     * @param jsBridge
     */
    public CommonWebViewClient(JsBridge jsBridge) {
        this.jsBridge = jsBridge;
    }


    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public OnTitleChangesCallback getTitleChangesCallback() {
        return titleChangesCallback;
    }

    public void setTitleChangesCallback(OnTitleChangesCallback titleChangesCallback) {
        this.titleChangesCallback = titleChangesCallback;
    }


    public void setPageFinishCallback(PageFinishCallback pageFinishCallback) {
        this.pageFinishCallback = pageFinishCallback;
    }

    private PVCallback pvCallback;

    /**
     * Null removes the callback.
     */
    public void setPvCallback(PVCallback pvCallback) {
        this.pvCallback = pvCallback;
    }

    public void setPageStartedCallback(OnPageStartedCallback pageStartedCallback) {
        this.pageStartedCallback = pageStartedCallback;
    }

    @Override
    public void onLoadResource(WebView view, String s) {
        super.onLoadResource(view, s);
        // Requests to one analytics host are left out of the timing log. The logged timeline is
        // elapsed time since the value given to setStartTime, and with the initial 0 it is the raw
        // clock.
        if (!s.startsWith("https://analytics.carshop.example")) {
            Logger.info("JsBridgeDebug:  onLoadResource " + s + " timeline : " + (System.currentTimeMillis() - startTime));
        }
        if (stoploadResources) return;
        if (s.endsWith(".html") || (s.startsWith("file:") && s.endsWith(".js")) ) {
            loadResources.add(s);
        }

    }

    private boolean isInjectingByH5 = false;

    public void setInjectingByH5(boolean injectingByH5) {
        isInjectingByH5 = injectingByH5;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        Logger.info("JsBridgeDebug step  onPageFinished");
        // Fires only when progress is 100, and only once per client. The flag is set only when a
        // callback exists, so a callback registered after an earlier full load still fires on the
        // next one.
        if (view.getProgress() == 100 && !isFirstPageFinished){
            if (pageFinishCallback != null){
                pageFinishCallback.onPageFinish();
                isFirstPageFinished = true;
            }
        }
        if (titleChangesCallback != null) {
            titleChangesCallback.onTitleChange(view.getTitle());
        }
    }

    boolean isFirstPageFinished = false;

    @Override
    public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
        super.onPageStarted(webView, s, bitmap);
        // Each new page reopens recording, which undoes an earlier setStoploadResources(true).
        stoploadResources = false;
        if (pageStartedCallback != null) {
            pageStartedCallback.onPageStarted();
        }
        if (pvCallback != null) {
            pvCallback.onPV(s, s != null && s.startsWith("file:"));
        }
    }


    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        Logger.info("JsBridgeDebug shouldOverrideUrlLoading  "+url);
        if (url != null) {
            if (url.startsWith("tuhu:")) {
                // The page is opened from the wrapper's base context rather than from the wrapper
                // itself.
                if (webView.getContext() instanceof MutableContextWrapper) {
                    MutableContextWrapper mcw = (MutableContextWrapper) webView.getContext();
                    AppHolder.getInstance().openPage(mcw.getBaseContext(), url);
                } else {
                    AppHolder.getInstance().openPage(webView.getContext(), url);
                }
                // Returning true stops the WebView from loading the custom-scheme URL itself.
                return true;
            }
        }
        return super.shouldOverrideUrlLoading(webView, url);
    }

    @Override
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        super.onReceivedError(webView, webResourceRequest, webResourceError);
        Logger.info("JsBridgeDebug:  onReceivedError reason:" + webResourceError.getDescription().toString() + " webUrl：" + webResourceRequest.getUrl().toString());
        // The error description and the failing request URL are sent to the tracker as a log
        // entry.
        EwTracker.getInstance().trackLog(webResourceError.getDescription().toString(), webResourceRequest.getUrl().toString());
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        Logger.info("JsBridgeDebug:  shouldInterceptRequest："+webResourceRequest.getUrl().toString());
        return super.shouldInterceptRequest(webView, webResourceRequest);
    }
}
