package cn.DorteMex.SafeWebViewBridge.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * WebView of a forum topic's HTML body inside the topic list: runs the page script (it calls the
 * "imglistner" interface the rows add), fits the content to the row width and keeps its own
 * scrolling off, as the list scrolls.
 */
public class BBSWebView extends WebView {

    public BBSWebView(Context context) {
        super(context);
        init();
    }

    public BBSWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BBSWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }
}
