package cn.DorteMex.SafeWebViewBridge.jsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * WebView of a points code's HTML description (the exchange detail screen): shows the text fitted
 * to the screen width, and swallows long presses (WebViewLongClickListener) so no text selection
 * or copy menu comes up.
 */
public class IntegerDetailWebView extends WebView {

    public IntegerDetailWebView(Context context) {
        super(context);
        init();
    }

    public IntegerDetailWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        WebSettings settings = getSettings();
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        setOnLongClickListener(WebViewLongClickListener.INSTANCE);
    }

    /** Body of the long-click lambda of init(): the press is consumed, nothing else happens. */
    static boolean _lambda$init$0(View view) {
        return true;
    }

    /** Shows the given HTML description. */
    public void loadData(String html) {
        loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }
}
