/*
 * Frame layout that hosts one bridge WebView taken from WebViewCachePool. On construction it wraps
 * that view in a lifecycle manager and registers itself as the bridge's UI callback. UI requests
 * arriving from the bridge through updateUI are handed to whatever JSMakeUICallback the host later
 * sets.
 */
package cn.DorteMex.bridge.container;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.bridge.JSActionCallback;
import cn.DorteMex.bridge.JSMakeUICallback;
import cn.DorteMex.bridge.container.lifecycle.THWebview;
import cn.DorteMex.bridge.container.lifecycle.WebLifeCycleImpl;
import cn.DorteMex.bridge.preload.WebViewCachePool;
import cn.DorteMex.ew.util.Logger;

import com.tencent.smtt.sdk.WebSettings;

public class CommonWebView extends FrameLayout implements JSMakeUICallback {

    private THWebview bridgeWebView;

    private Context context;

    /**
     * Delegate for bridge UI requests; it stays null until setJSMakeUiCallback is called.
     */
    public JSMakeUICallback JSMakeUiCallback;
    /**
     * webView生命周期管理模块。
     */
    private WebLifeCycleImpl webLifeCycle;

    public WebLifeCycleImpl getWebLifeCycle() {
        return webLifeCycle;
    }

    public CommonWebView(@NonNull Context context) {
        this(context, null);
    }

    public CommonWebView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonWebView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);

    }

    private void init(Context context) {
        this.context = context;
        // The view comes from a shared pool, so it can still be attached to the layout of an
        // earlier container.
        bridgeWebView = WebViewCachePool.getInstance(context).getWebView(context);
        Logger.info("WebViewCachePool: 场景getWebView "+bridgeWebView.hashCode());
        webLifeCycle = new WebLifeCycleImpl(bridgeWebView);
        // From this point the bridge's UI requests reach updateUI here, and the host sees them
        // only after it sets its own delegate.
        bridgeWebView.getJsBridge().setUICallback(this);
        // Android throws IllegalStateException when addView gets a child that already has a
        // parent, so the pooled view is detached first.
        if (bridgeWebView.getParent() != null) {
            if (bridgeWebView.getParent() instanceof ViewGroup) {
                ((ViewGroup) bridgeWebView.getParent()).removeView(bridgeWebView);
            }
        }
        addView(bridgeWebView);
    }


    public WebSettings getWebSettings() {
        return bridgeWebView.getSettings();
    }

    public void loadUrl(String url) {
        // A null or empty URL is silently ignored.
        if (bridgeWebView != null && !TextUtils.isEmpty(url)) {
            Logger.verbose("JsBridgeDebug: loadUrl url:" + url);
            bridgeWebView.loadUrl(url);
        }
    }


    public THWebview getWebView() {
        return bridgeWebView;
    }


    /**
     * 设置jsUIMake的回调。
     * @param JSMakeUiCallback
     */
    public void setJSMakeUiCallback(JSMakeUICallback JSMakeUiCallback) {
        this.JSMakeUiCallback = JSMakeUiCallback;
    }

    @Override
    public void updateUI(Action action, String params, JSActionCallback actionCallback) {
        // Without a delegate the request is dropped, and actionCallback is never invoked.
        if (null != JSMakeUiCallback) {
            JSMakeUiCallback.updateUI(action, params, actionCallback);
        }
    }

}
