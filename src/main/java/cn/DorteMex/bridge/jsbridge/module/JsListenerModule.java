/*
 * Base for bridge modules that push events back into a page. The two overloads take a JS method
 * name and arguments, accept either a WebView or an IWebView, and forward both to
 * JBUtils.callJsMethod.
 */
package cn.DorteMex.bridge.jsbridge.module;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.bridge.jsbridge.JBUtils;
import cn.DorteMex.bridge.jsbridge.common.IWebView;

import com.tencent.smtt.sdk.WebView;

/**
 * 支持向 js 添加监听的bridge
 */
public abstract class JsListenerModule extends JsModule {

    protected static final void callJsListener(
            @NonNull String methodName,
            @NonNull WebView webView,
            @Nullable Object... args) {
        // A null or empty name, or a null view, skips the call without any error, even though the
        // parameters are annotated NonNull.
        if (!TextUtils.isEmpty(methodName) && webView != null) {
            JBUtils.callJsMethod(methodName, webView, args);
        }
    }

    protected static final void callJsListener(
            @NonNull String methodName,
            @NonNull IWebView webView,
            @Nullable Object... args) {
        if (!TextUtils.isEmpty(methodName) && webView != null) {
            JBUtils.callJsMethod(methodName, webView, args);
        }
    }
}
