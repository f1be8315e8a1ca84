/*
 * A FrameLayout that hosts a web view taken from WebViewPreloader. It wraps that view in a
 * WebLifeCycleImpl and registers itself as the JS bridge's UI callback. UI requests from the page
 * arrive in updateUI and are relayed to the JSMakeUICallback the host registered; with none
 * registered they are dropped. Every constructor runs init, so the web view and its lifecycle
 * exist before any getter is called.
 */
package cn.DorteMex.SafeWebViewBridge.jsbridge.container;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.SafeWebViewBridge.jsbridge.JSActionCallback;
import cn.DorteMex.SafeWebViewBridge.jsbridge.JSMakeUICallback;
import cn.DorteMex.SafeWebViewBridge.jsbridge.container.lifecycle.PreLoadWebview;
import cn.DorteMex.SafeWebViewBridge.jsbridge.container.lifecycle.WebLifeCycleImpl;
import cn.DorteMex.SafeWebViewBridge.jsbridge.preload.WebViewPreloader;
import cn.dortemex.baseutility.util.LogUtil;

import com.tencent.smtt.sdk.WebSettings;

public class CommonWebView extends FrameLayout implements JSMakeUICallback {

    private Context context;

    public JSMakeUICallback JSMakeUiCallback;

    private PreLoadWebview bridgeWebView;

    private WebLifeCycleImpl webLifeCycle;


    public CommonWebView(@NonNull Context context) {
        super(context, null);
        init(context);
    }

    public CommonWebView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CommonWebView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // The web view comes from the preloader instead of being constructed here, so this layout
        // only adds it as a child.
        bridgeWebView =
                WebViewPreloader.getInstance().getWebView(context);
        webLifeCycle = new WebLifeCycleImpl(bridgeWebView);
        // Routes UI requests from the page through this view, which then relays them in updateUI.
        bridgeWebView.getJsBridge().setUICallback(this);
        this.addView(bridgeWebView);
    }

    /**
     * 获取 Web 生命周期
     */
    public WebLifeCycleImpl getWebLifeCycle() {
        return webLifeCycle;
    }

    public WebSettings getWebSettings() {
        return bridgeWebView.getSettings();
    }

    public PreLoadWebview getWebView() {
        return bridgeWebView;
    }

    public void loadUrl(String url) {
        // Null or empty URLs are ignored instead of being passed to the web view.
        if (bridgeWebView != null && !TextUtils.isEmpty(url)) {
            LogUtil.logInfo("JsBridgeDebug: loadUrl url:" + url);
            bridgeWebView.loadUrl(url);
        }
    }

    public void setJSMakeUiCallback(
            JSMakeUICallback JSMakeUiCallback) {
        this.JSMakeUiCallback = JSMakeUiCallback;
    }

    @Override
    public void updateUI(Action method, String content,
                         JSActionCallback jsActionCallback) {
        // Requests from the page that arrive before a host callback is set are discarded, not
        // queued.
        if (JSMakeUiCallback != null) {
            JSMakeUiCallback.updateUI(method, content, jsActionCallback);
        }
    }
}
