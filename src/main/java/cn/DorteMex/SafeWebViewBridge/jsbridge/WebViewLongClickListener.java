/*
 * Shared singleton long-click listener that passes the pressed view to
 * IntegerDetailWebView._lambda$init$0, then returns true so the long click counts as consumed.
 */
package cn.DorteMex.SafeWebViewBridge.jsbridge;

import android.view.View;

public final /* synthetic */ class WebViewLongClickListener
        implements View.OnLongClickListener {

    public static final WebViewLongClickListener INSTANCE =
            new WebViewLongClickListener();

    private WebViewLongClickListener() {}

    @Override
    public final boolean onLongClick(View view) {
        IntegerDetailWebView._lambda$init$0(view);
        return true;
    }
}
