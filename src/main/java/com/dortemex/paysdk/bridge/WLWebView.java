package com.dortemex.paysdk.bridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The cashier's web container. It forwards page events to one WLWebViewClient and carries the
 * JS bridge: a page calls window.WLJSBridge.invoke(action, data, callbackId); the handler
 * registered for the action answers through a CallBackFunction, whose result goes back to the
 * page as WLJSBridge.onCallback(callbackId, result).
 */
public class WLWebView extends WebView {

    public static final String BRIDGE_NAME = "WLJSBridge";

    private final Map<String, H5CallHelper.RequestHandler> handlers = new HashMap<>();
    private final Map<String, CallBackFunction> pageCallbacks = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private WLWebViewClient mWebViewClient;
    private boolean isReceivedLogo;
    private boolean isReceivedTitle;

    public WLWebView(Context context) {
        super(context);
        init();
    }

    public WLWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WLWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        if (isInEditMode()) {
            return;
        }
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        addJavascriptInterface(new BridgeInterface(), BRIDGE_NAME);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                super.onPageStarted(webView, url, favicon);
                isReceivedLogo = false;
                isReceivedTitle = false;
                if (mWebViewClient != null) {
                    mWebViewClient.onPagerStart(webView, url, favicon);
                }
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                if (mWebViewClient != null) {
                    mWebViewClient.onPageFinished(webView, url, isReceivedLogo, isReceivedTitle);
                }
                CallBackFunction callBackFunction = pageCallbacks.remove(url);
                if (callBackFunction != null) {
                    callBackFunction.onCallBack(url);
                }
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
                if (mWebViewClient != null) {
                    mWebViewClient.onReceivedError(webView, errorCode, description, failingUrl);
                }
            }

            @Override
            public void onReceivedHttpError(WebView webView, WebResourceRequest request, WebResourceResponse response) {
                super.onReceivedHttpError(webView, request, response);
                if (mWebViewClient != null) {
                    mWebViewClient.onReceivedHttpError(webView, request, response);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                if (mWebViewClient != null && mWebViewClient.shouldOverrideUrlLoading(webView, url)) {
                    return true;
                }
                return super.shouldOverrideUrlLoading(webView, url);
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedIcon(WebView webView, Bitmap icon) {
                super.onReceivedIcon(webView, icon);
                isReceivedLogo = true;
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                isReceivedTitle = true;
            }
        });
    }

    public void setmWebViewClient(WLWebViewClient webViewClient) {
        this.mWebViewClient = webViewClient;
    }

    /**
     * Loads the url; the callback gets the url once that page has finished loading.
     */
    public void loadUrl(String url, CallBackFunction callBackFunction) {
        if (callBackFunction != null) {
            pageCallbacks.put(url, callBackFunction);
        }
        loadUrl(url);
    }

    public void registerHandler(String action, H5CallHelper.RequestHandler handler) {
        if (action != null && handler != null) {
            handlers.put(action, handler);
        }
    }

    public void unregisterHandler(String action) {
        handlers.remove(action);
    }

    /**
     * Sends a result to the page for the given callback id.
     */
    public void sendToPage(final String callbackId, final String result) {
        if (callbackId == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                String script = "javascript:window." + BRIDGE_NAME + " && window." + BRIDGE_NAME
                        + ".onCallback && window." + BRIDGE_NAME + ".onCallback("
                        + JSONObject.quote(callbackId) + "," + JSONObject.quote(result == null ? "" : result) + ")";
                evaluateJavascript(script, null);
            }
        });
    }

    private void dispatch(final String action, final String data, final String callbackId) {
        final H5CallHelper.RequestHandler handler = handlers.get(action);
        if (handler == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                final boolean[] answered = {false};
                CallBackFunction callBackFunction = new CallBackFunction() {
                    @Override
                    public void onCallBack(String s) {
                        answered[0] = true;
                        sendToPage(callbackId, s);
                    }
                };
                H5CallHelper.Result result = handler.doRequest(action, data, callBackFunction);
                if (!answered[0] && result != null && result.isHandled()) {
                    sendToPage(callbackId, result.toJson());
                }
            }
        });
    }

    @Override
    public void destroy() {
        handlers.clear();
        pageCallbacks.clear();
        mainHandler.removeCallbacksAndMessages(null);
        super.destroy();
    }

    private class BridgeInterface {

        @JavascriptInterface
        public void invoke(String action, String data, String callbackId) {
            dispatch(action, data, callbackId);
        }
    }
}
