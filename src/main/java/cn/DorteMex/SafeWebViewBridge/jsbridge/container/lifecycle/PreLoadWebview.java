/*
 * A Tencent X5 WebView subclass that also holds a JsBridge reference and tells an optional
 * listener about each reload. It does not create the bridge: it only stores what setJsBridge
 * passes, so getJsBridge returns null until then.
 */
package cn.DorteMex.SafeWebViewBridge.jsbridge.container.lifecycle;

import android.content.Context;
import android.util.AttributeSet;

import cn.DorteMex.bridge.jsbridge.JsBridge;

import com.tencent.smtt.sdk.WebView;

import java.util.Map;

public class PreLoadWebview extends WebView {
   private JsBridge jsBridge;
    /**
     * Constructors without a privateBrowsing argument pass false, and those without a style pass
     * 0, so browsing is non-private unless asked for.
     */
    public PreLoadWebview(Context context) {
        super(context, null, 0,false);
    }

    public PreLoadWebview(Context context, AttributeSet attrs) {
        super(context, attrs, 0,false);
    }

    public PreLoadWebview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr,false);
    }

    public PreLoadWebview(Context context, AttributeSet attrs, int defStyleAttr, boolean privateBrowsing) {
        super(context, attrs, defStyleAttr, privateBrowsing);
    }

    public PreLoadWebview(Context context, AttributeSet attrs, int defStyleAttr, Map<String, Object> javaScriptInterfaces, boolean privateBrowsing) {
        super(context, attrs, defStyleAttr, javaScriptInterfaces, privateBrowsing);
    }


    public JsBridge getJsBridge() {
        return jsBridge;
    }

    public void setJsBridge(JsBridge jsBridge) {
        this.jsBridge = jsBridge;
    }

    /**
     * Holds at most one listener: each setter call replaces the previous one, and null turns
     * notification off.
     */
    reloadListener mReloadListener=null;
    @Override
    public void reload() {
        // The listener fires only after super.reload() returns, so it sees a reload that has
        // already been requested.
        super.reload();
        if (mReloadListener!=null){
            mReloadListener.onReload();
        }
    }

    public void setmReloadListener(reloadListener mReloadListener) {
        this.mReloadListener = mReloadListener;
    }

    public interface reloadListener{
        void onReload();
    }
}
