package cn.DorteMex.Activity.AutomotiveProducts.View;

import android.content.Context;
import android.util.AttributeSet;

import cn.DorteMex.SafeWebViewBridge.jsbridge.BridgeWebView;

/**
 * The product pages' web view: the app's JS-bridge web view (registerHandler, the app's default
 * handlers), inflated from layouts such as justaweb.
 */
public class CustWebView extends BridgeWebView {

    public CustWebView(Context context) {
        super(context);
    }

    public CustWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
