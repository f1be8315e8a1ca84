package com.dortemex.paysdk.bridge;

import android.graphics.Bitmap;

import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;

/**
 * Page events that WLWebView forwards to the screen that hosts it.
 */
public interface WLWebViewClient {

    void onPagerStart(WebView webView, String url, Bitmap favicon);

    void onPageFinished(WebView webView, String url, boolean isReceivedLogo, boolean isReceivedTitle);

    void onReceivedError(WebView webView, int errorCode, String description, String failingUrl);

    void onReceivedHttpError(WebView webView, WebResourceRequest request, WebResourceResponse response);

    boolean shouldOverrideUrlLoading(WebView webView, String url);
}
