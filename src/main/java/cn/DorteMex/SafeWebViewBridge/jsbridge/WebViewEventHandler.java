package cn.DorteMex.SafeWebViewBridge.jsbridge;

import android.view.MotionEvent;
import android.view.View;

import com.tencent.smtt.export.external.extension.proxy.ProxyWebViewClientExtension;

/**
 * X5 内核的滚动与触摸事件回调，转交给 BridgeWebView 的 tbs_* 方法处理。
 */
public class WebViewEventHandler extends ProxyWebViewClientExtension {

    private final BridgeWebView webView;

    public WebViewEventHandler(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt, View view) {
        webView.tbs_onScrollChanged(l, t, oldl, oldt, view);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev, View view) {
        return webView.tbs_onInterceptTouchEvent(ev, view);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev, View view) {
        return webView.tbs_dispatchTouchEvent(ev, view);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event, View view) {
        return webView.tbs_onTouchEvent(event, view);
    }

    @Override
    public boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY,
                                int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent, View view) {
        return webView.tbs_overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                maxOverScrollX, maxOverScrollY, isTouchEvent, view);
    }

    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY, View view) {
        webView.tbs_onOverScrolled(scrollX, scrollY, clampedX, clampedY, view);
    }

    @Override
    public void computeScroll(View view) {
        webView.tbs_computeScroll(view);
    }
}
