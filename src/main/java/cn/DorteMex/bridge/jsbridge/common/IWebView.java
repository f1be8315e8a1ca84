/*
 * Minimal web view abstraction exposing its Context and a way to load a URL.
 */
package cn.DorteMex.bridge.jsbridge.common;

import android.content.Context;

public interface IWebView {
    Context getContext();

    void loadUrl(String url);
}
