/*
 * Extends the Tencent X5 WebView with bookkeeping for a preloaded page: two preload flags, a start
 * time, a type string, the preload URL and version, a JsBridge, and a load listener with its
 * parameter string. Apart from reload, which also notifies an optional reload listener, the
 * accessors only store or return a field. resetStatus returns the state to its defaults so the
 * view can be reused, but leaves preLoadUrl and jsBridge as they were.
 */
package cn.DorteMex.bridge.container.lifecycle;

import android.content.Context;
import android.util.AttributeSet;

import cn.DorteMex.bridge.jsbridge.JsBridge;

import com.tencent.smtt.sdk.WebView;

import java.util.Map;

public class THWebview extends WebView {

    /**
     * Independent of isPreloading: no method here sets one flag from the other, so both may be
     * true at once.
     */
    private boolean hasPreloaded = false;
    private boolean isPreloading = false;
    private String preLoadPubVersion;
    private long proLoadStartTime;
    /**
     * Named values for webviewType; setWebviewType stores any string without checking it against
     * these.
     */
    public static String TYPE_PREINIT = "preinit";
    public static String TYPE_PRELOAD = "preload";
    public static String TYPE_PRELOADING = "preloading";
    public static String TYPE_DEFAULT = "default";
    /**
     * Starts as the literal "default", equal to TYPE_DEFAULT, which resetStatus restores.
     */
    private String webviewType = "default";   //webview状态
    private String preLoadUrl;  //要预加载的 url

    public long getProLoadStartTime() {
        return proLoadStartTime;
    }

    public void setProLoadStartTime(long proLoadStartTime) {
        this.proLoadStartTime = proLoadStartTime;
    }

    public JsBridge getJsBridge() {
        return jsBridge;
    }

    private JsBridge jsBridge;

    public void setJsBridge(JsBridge jsBridge) {
        this.jsBridge = jsBridge;
    }

    public String getWebviewType() {
        return webviewType;
    }

    public void setWebviewType(String webviewType) {
        this.webviewType = webviewType;
    }

    public String getPreLoadPubVersion() {
        return preLoadPubVersion;
    }

    public void setPreLoadPubVersion(String preLoadPubVersion) {
        this.preLoadPubVersion = preLoadPubVersion;
    }

    private onH5LoadListener onH5LoadListener;

    public void setOnH5LoadListener(THWebview.onH5LoadListener l) {
        this.onH5LoadListener = l;
    }


    public THWebview.onH5LoadListener getOnH5LoadListener() {
        return onH5LoadListener;
    }

    public void setOnH5LoadParams(String onH5LoadParams) {
        this.onH5LoadParams = onH5LoadParams;
    }

    public String getOnH5LoadParams() {
        return onH5LoadParams;
    }

    /**
     * Cleared to an empty string, not null, by resetStatus.
     */
    private String onH5LoadParams;

    public void setHasPreloaded(boolean hasPreloaded) {
        this.hasPreloaded = hasPreloaded;
    }

    public void setPreloading(boolean preloading) {
        this.isPreloading = preloading;
    }

    public boolean isPreloading() {

        return isPreloading;
    }

    public boolean hasPreloaded() {
        return hasPreloaded;
    }

    public interface onH5LoadListener {
        public void onH5Load();
    }

    public THWebview(Context context) {
        super(context);
    }

    public THWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public THWebview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public THWebview(Context context, AttributeSet attrs, int defStyleAttr, boolean privateBrowsing) {
        super(context, attrs, defStyleAttr, privateBrowsing);
    }

    public THWebview(Context context, AttributeSet attrs, int defStyleAttr, Map<String, Object> internalDefaultJavascriptInterfaces, boolean privateBrowsing) {
        super(context, attrs, defStyleAttr, internalDefaultJavascriptInterfaces, privateBrowsing);
    }


    /**
     * The listener is called after the base reload has been requested; with no listener set this
     * behaves like the base reload.
     */
    @Override
    public void reload() {
        super.reload();
        if (mReloadListener != null) {
            mReloadListener.onReload();
        }
    }

    /**
     * Package-private; null means reload notifies nobody, and resetStatus sets it back to null.
     */
    reloadListener mReloadListener = null;

    public interface reloadListener {
        public void onReload();
    }

    public void setReloadListener(reloadListener listener) {
        this.mReloadListener = listener;
    }

    public String getPreLoadUrl() {
        return preLoadUrl;
    }

    public void setPreLoadUrl(String preLoadUrl) {
        this.preLoadUrl = preLoadUrl;
    }

    /**
     * Example: after a preload with type TYPE_PRELOAD and start time 1200, this leaves both
     * preload flags false, the time 0, the type TYPE_DEFAULT, params and version "", and both
     * listeners null.
     */
    public void resetStatus(){
        setPreloading(false);
        setHasPreloaded(false);
        setProLoadStartTime(0);
        setWebviewType(THWebview.TYPE_DEFAULT);
        setOnH5LoadParams("");
        setOnH5LoadListener(null);
        setPreLoadPubVersion("");
        setReloadListener(null);
    }

}
