/*
 * Web view client that logs load progress, records page and local script resources, and reports
 * load errors. It also opens "carapp:" links through EWSDK instead of loading them. Recording runs
 * from each onPageStarted until setStoploadResources(true), which also clears the list. The
 * caller's setStartTime value is the baseline for the logged timings. The page-finish listener
 * fires once for the life of this client, on the first finish at full progress, while the title
 * listener fires on every finish.
 */
package cn.DorteMex.SafeWebViewBridge.jsbridge.container;

import android.content.MutableContextWrapper;
import android.graphics.Bitmap;

import cn.DorteMex.bridge.jsbridge.JsBridge;
import cn.DorteMex.SafeWebViewBridge.jsbridge.preload.WebViewPreloader;
import cn.DorteMex.ew.arch.EWSDK;
import cn.DorteMex.ew.track.Tracker;
import cn.dortemex.baseutility.util.LogUtil;

import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.ArrayList;
import java.util.List;

public class CommonWebViewClient extends WebViewClient {

    private PageFinishCallback pageFinishCallback;
    private OnPageStartedCallback pageStartedCallback;
    private OnTitleChangesCallback titleChangesCallback;
    private JsBridge jsBridge;

    /**
     * Baseline in milliseconds for the logged timings; if it stays 0, the logged value is the raw
     * current epoch time.
     */
    private long startTime = 0;
    private List<String> loadResources = new ArrayList<>();
    private boolean stoploadResources = false;
    private boolean isInjectingByH5 = false;

    public CommonWebViewClient(JsBridge bridge) {
        jsBridge = bridge;
    }

    /**
     * Returns the live list, so callers see later additions and clears.
     */
    public List<String> getLoadResources() {
        return loadResources;
    }

    public OnTitleChangesCallback getTitleChangesCallback() {
        return titleChangesCallback;
    }

    @Override
    public void onLoadResource(WebView webView, String s) {
        // Requests to the analytics host are not logged, but they still pass through the recording
        // checks below.
        if (!s.startsWith("https://analytics.shop.example")) {
            LogUtil.logWarn("JsBridgeDebug:  onLoadResource "+s+" timeline : "+(System.currentTimeMillis() - startTime));
        }

        if (stoploadResources) {
            return;
        }

        if (s.endsWith(".html") || (s.startsWith("file:") && s.endsWith(".js"))) {
            loadResources.add(s);
        }
    }

    /**
     * One-shot guard so reloads and later navigations do not fire the finish listener again.
     */
    boolean isFirstPageFinished = false;
    @Override
    public void onPageFinished(WebView webView, String s) {
        LogUtil.logWarn("JsBridgeDebug step  onPageFinished");
        // Finishes reported before progress reaches 100 are skipped. The flag is set only when a
        // listener exists, so a finish with no listener leaves the one-shot still pending.
        if(webView.getProgress()==100 && !isFirstPageFinished) {

            if (pageFinishCallback != null) {
                pageFinishCallback.onPageFinish();
                isFirstPageFinished = true;
            }
        }
        // The title is pushed on every finish, whatever the progress.
        if(titleChangesCallback != null){
            titleChangesCallback.onTitleChange(webView.getTitle());
        }
    }

    @Override
    public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
        super.onPageStarted(webView, s, bitmap);


        // Each page start resumes recording and undoes an earlier stop.
        stoploadResources = false;
        if (pageStartedCallback != null) {
            pageStartedCallback.onPageStarted();
        }
    }

    @Override
    public void onReceivedError(WebView webView, WebResourceRequest request,
                                WebResourceError webResourceError) {
        super.onReceivedError(webView, request, webResourceError);
        // Sets the shared static preload status to failed, which WebViewPreloader and any other
        // reader of that flag will see.
        WebViewPreloader.PRE_LOAD_SUCCESS = false;
        LogUtil.logWarn(
                "JsBridgeDebug:  onReceivedError reason:" + webResourceError.getDescription()
                        .toString() + " webUrl：" + request.getUrl().toString());

        // Sends the error description and the failing URL to the tracker.
        Tracker.getInstance().trackError(webResourceError.getDescription().toString(), "onReceivedError", "",
                "", request.getUrl().toString());
    }


    public void setInjectingByH5(boolean injectingByH5) {
        isInjectingByH5 = injectingByH5;
    }

    public void setPageFinishCallback(PageFinishCallback pageFinishCallback) {
        this.pageFinishCallback = pageFinishCallback;
    }

    public void setPageStartedCallback(OnPageStartedCallback pageStartedCallback) {
        this.pageStartedCallback = pageStartedCallback;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setStoploadResources(boolean intercepter) {
        // The list is cleared whether recording is being stopped or resumed, so either call
        // discards what was collected.
        if(loadResources != null) {
            loadResources.clear();
        }
        this.stoploadResources = intercepter;
    }

    public void setTitleChangesCallback(OnTitleChangesCallback titleChangesCallback) {
        this.titleChangesCallback = titleChangesCallback;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest request) {

        LogUtil.logWarn("JsBridgeDebug:  shouldInterceptRequest："+request.getUrl().toString());


        // Logs only and leaves every request to the default loading.
        return super.shouldInterceptRequest(webView, request);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {

        LogUtil.logWarn("JsBridgeDebug shouldOverrideUrlLoading  " + url);

        // A "carapp:" link is opened through EWSDK and consumed by returning true; any other URL
        // returns false so the web view loads it itself.
        if (url != null && url.startsWith("carapp:")) {
            // For a view created with a MutableContextWrapper, the wrapped base context is passed,
            // so the router gets the underlying context rather than the wrapper.
            if (webView.getContext() instanceof MutableContextWrapper) {
                MutableContextWrapper wrapper = (MutableContextWrapper) webView.getContext();
                EWSDK.getInstance().openUrl(wrapper.getBaseContext(), url);
            } else {
                EWSDK.getInstance().openUrl(webView.getContext(), url);
            }
            return true;
        }
        return false;
    }

}
