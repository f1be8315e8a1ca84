/*
 * Keeps a small pool of pre-built WebViews, each wired to its own JsBridge, and can preload a
 * local H5 bundle into one of them so a page opens quickly. The preload methods first make sure
 * the bundle is on disk: they reuse it when the URLs match, unzip a cached zip, or download and
 * unzip. They then call buildCacheQueue, which waits for the calling thread's message queue to go
 * idle. At that point it tops the static stack up toward two views and runs a PreloaderCache
 * callback that binds a fresh bridge to the top view. getWebView pops a cached view, or builds one
 * if the stack is empty, points it at the caller's context and, when popping, schedules a refill.
 * PRE_LOAD_SUCCESS is a shared static flag that the preload paths reset and set.
 */
package cn.DorteMex.SafeWebViewBridge.jsbridge.preload;

import android.content.Context;
import android.content.MutableContextWrapper;
import android.os.Build;
import android.os.Looper;
import android.os.MessageQueue;
import android.text.TextUtils;

import cn.DorteMex.SafeWebViewBridge.jsbridge.container.CommonWebChromeClient;
import cn.DorteMex.SafeWebViewBridge.jsbridge.container.CommonWebViewClient;
import cn.DorteMex.SafeWebViewBridge.jsbridge.container.lifecycle.PreLoadWebview;
import cn.DorteMex.bridge.jsbridge.JsBridge;
import cn.DorteMex.SafeWebViewBridge.jsbridge.jsbridge.JsBridgeReady;
import cn.DorteMex.SafeWebViewBridge.jsbridge.util.ZipUtils;
import cn.DorteMex.ew.arch.EWSDK;
import cn.DorteMex.ew.arch.SharePrefUtil;
import cn.DorteMex.ew.http.FileSuccessCallBack;
import cn.DorteMex.ew.track.Tracker;
import cn.dortemex.baseutility.util.LogUtil;

import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebSettings;

import java.io.File;
import java.util.Stack;

public class WebViewPreloader {
    /**
     * 缓存的WebView队列
     */
    private static final Stack<PreLoadWebview> mCachedWebViewStack = new Stack<>();


    /**
     * 缓存最大数量
     */
    private static final int CACHED_WEB_VIEW_MAX_NUM = 2;
    /**
     * Static; cleared at the start of the monitored preload, on empty input and on download
     * failure, and set true only when the preloaded page's JsBridge reports ready.
     */
    public static boolean PRE_LOAD_SUCCESS = false;


    /**
     * The holder class is initialised on the first getInstance call, so the JVM creates the single
     * instance lazily and exactly once.
     */
    private static class Holder {
        private static final WebViewPreloader INSTANCE = new WebViewPreloader();
    }

    public static WebViewPreloader getInstance() {
        return Holder.INSTANCE;
    }

    private WebViewPreloader() {
    }

    public PreLoadWebview getWebView(Context context) {
        // Empty stack: a view is built synchronously on this thread and no refill is scheduled.
        if (mCachedWebViewStack == null || mCachedWebViewStack.isEmpty()) {
            LogUtil.logWarn("JsBridgeDebug: createWebView new ");
            JsBridge mJsBridge = JsBridge.loadModule();
            PreLoadWebview mCacheWebView = createWebView();
            mCacheWebView.setJsBridge(mJsBridge);
            mCacheWebView.setWebChromeClient(new CommonWebChromeClient(mJsBridge));
            mCacheWebView.setWebViewClient(new CommonWebViewClient(mJsBridge));
            ((MutableContextWrapper) mCacheWebView.getContext()).setBaseContext(context);
            mCacheWebView.getJsBridge().onInitPreLoadeContext(context, mCacheWebView);
            return mCacheWebView;
        } else {
            LogUtil.logWarn("JsBridgeDebug: createWebView Stack ");
            // The popped view already carries the bridge and clients bound by the idle callback
            // that filled the stack.
            PreLoadWebview mCacheWebView = mCachedWebViewStack.pop();
            ((MutableContextWrapper) mCacheWebView.getContext()).setBaseContext(context);
            mCacheWebView.getJsBridge().onInitPreLoadeContext(context, mCacheWebView);
            // Refills on the next idle moment. Its callback then replaces the bridge on whichever
            // view is on top, so this popped view keeps its own bridge.
            initWebView();
            LogUtil.logWarn("JsBridgeDebug: createWebView getWebView " + mCacheWebView.getUrl());
            return mCacheWebView;
        }
    }

    /**
     * 初始化具体view
     */
    private PreLoadWebview createWebView() {
        long time = System.currentTimeMillis();
        LogUtil.logWarn("JsBridgeDebug: createWebView start ");
        // The view is created on the SDK's application context inside a mutable wrapper, so it can
        // exist before any caller context is known.
        PreLoadWebview mCacheWebView = new PreLoadWebview(new MutableContextWrapper(EWSDK.getInstance().getContext()));
        mCacheWebView.setVerticalScrollBarEnabled(false);
        mCacheWebView.setHorizontalScrollBarEnabled(false);
        WebSettings mWebSettings = mCacheWebView.getSettings();

        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        mWebSettings.setAllowContentAccess(true);
        mWebSettings.setAllowFileAccessFromFileURLs(false);
        // If getAppVersion returned "3.2", the agent ends with " talbeLix 3.2_Plus".
        mWebSettings.setUserAgentString(mWebSettings.getUserAgentString() + " talbeLix " + EWSDK.getInstance().getAppVersion() + "_Plus");//设置WebView的user-agent

        mWebSettings.setCacheMode(-1);
        mWebSettings.setAllowFileAccess(true);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setSupportMultipleWindows(true);

        mWebSettings.setAppCachePath(EWSDK.getInstance().getContext().getCacheDir().getAbsolutePath());
        mWebSettings.setAppCacheMaxSize(8 * 1024 * 1024); // 设置缓冲大小，8M
        mWebSettings.setAppCacheEnabled(true);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setGeolocationEnabled(true);
        mWebSettings.setDefaultTextEncodingName("utf-8");
        mWebSettings.setMediaPlaybackRequiresUserGesture(false);

        CookieManager.getInstance().setAcceptCookie(true);
        // Third-party cookie and mixed-content settings are applied only from API 21 upward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(mCacheWebView, true);
            //5.0之上支持https嵌套http
            mWebSettings.setMixedContentMode(2);
        }
        // Elapsed build time in milliseconds, reported to Tracker as the WebView
        // pre-initialisation time.
        long preTime = System.currentTimeMillis() - time;
        Tracker.getInstance().trackConfig("", preTime, "webview预初始化时间", null, false, "",
                "", null);
        LogUtil.logWarn("JsBridgeDebug: createWebView end ");
        return mCacheWebView;
    }


    /**
     * 在空闲时补充缓存的WebView并为其绑定新的JsBridge
     */
    public void initWebView() {
        buildCacheQueue(new PreloaderCache() {
            @Override
            public void onCashed() {
                // peek never finds the stack empty here, because the idle handler either pushed a
                // view or found two already there. In that second case the existing top view gets
                // the new bridge.
                PreLoadWebview mCacheWebView = mCachedWebViewStack.peek();
                JsBridge mJsBridge = JsBridge.loadModule();
                mCacheWebView.setJsBridge(mJsBridge);
                mCacheWebView.setWebChromeClient(new CommonWebChromeClient(mJsBridge));
                mCacheWebView.setWebViewClient(new CommonWebViewClient(mJsBridge));
            }
        });
    }

    public void preload(String downloadUrl, String webLocalDir, String key, String mUrl, PreLoadMonitor monitor) {
        // Reset before any asynchronous work, so a success from an earlier run is not reported for
        // this one.
        PRE_LOAD_SUCCESS = false;
        preload(downloadUrl, webLocalDir, key, mUrl, new PreloaderCache() {
            @Override
            public void onCashed() {
                // The monitor is notified through this Preloader and is removed after the first
                // ready event, so it hears from this run once.
                Preloader preloader = new Preloader();
                preloader.addObserver(monitor);
                PreLoadWebview mCacheWebView = mCachedWebViewStack.peek();
                JsBridge mJsBridge = JsBridge.loadModule();
                mCacheWebView.setJsBridge(mJsBridge);
                mCacheWebView.setWebChromeClient(new CommonWebChromeClient(mJsBridge));
                mCacheWebView.setWebViewClient(new CommonWebViewClient(mJsBridge));
                String indexFile = String.format("%s%s%s", "file://", webLocalDir, "index.html");
                File dir = new File(webLocalDir);
                // If the directory is missing, only an error is tracked: nothing is loaded and the
                // monitor is never notified.
                if (dir.exists()) {
                    // Registered before loadUrl, so it is in place when the loaded page brings the
                    // bridge up.
                    mJsBridge.addLoadListener(new JsBridgeReady() {
                        @Override
                        public void OnJsBridgeReady() {
                            PRE_LOAD_SUCCESS = true;
                            preloader.preloadComplete();
                            preloader.deleteObserver(monitor);
                        }
                    });
                    mCacheWebView.loadUrl(indexFile);
                } else {
                    Tracker.getInstance().trackError("html not exists", "createWebView", "", "", indexFile);
                }
            }
        });

    }


    /**
     * 预加载
     */
    private void preload(String downloadUrl, String webLocalDir, String key, String mUrl, PreloaderCache preloaderCache) {
        LogUtil.logWarn("JsBridgeDebug:  preload downloadUrl: " + downloadUrl);
        LogUtil.logWarn("JsBridgeDebug:  preload webLocalDir: " + webLocalDir);
        // If any of the three is empty, the flag is cleared, no callback runs and the stack is not
        // refilled.
        if (TextUtils.isEmpty(downloadUrl) || TextUtils.isEmpty(webLocalDir)
                || TextUtils.isEmpty(key)) {
            PRE_LOAD_SUCCESS = false;
            return;
        }
        // The zip is named after the URL's hash. If getDownloadDir returned "/d/" and hashCode()
        // returned -42, the path is "/d/-42.zip", minus sign included.
        final String path = EWSDK.getInstance().getDownloadDir() + downloadUrl.hashCode() + ".zip";
        try {
            LocalWebLoader.parse(EWSDK.getInstance().getContext(), webLocalDir, key);
            // The caller already has this URL, so the on-disk bundle is used as it is, with no
            // unzip or download.
            if (TextUtils.equals(downloadUrl, mUrl)) {
                LogUtil.logWarn("JsBridgeDebug:  preload  Local url: " + downloadUrl);
                buildCacheQueue(preloaderCache);
                return;
            } else {
                File file = new File(path);
                // A zip saved by an earlier download is reused by unzipping it again over
                // webLocalDir.
                if (file.exists()) {
                    ZipUtils.unzipFolder(path, webLocalDir);
                    LogUtil.logWarn("JsBridgeDebug:  unzipFolder path: " + path);
                    buildCacheQueue(preloaderCache);
                    return;
                }
            }
        } catch (Exception e) {
            LogUtil.logDebug("JsBridgeDebug web download ZipFile err " + e.getMessage());
        }
        // Reached when the URLs differ and no cached zip exists, or after an exception. The
        // download targets the same path, so a later call can reuse the zip.
        LocalWebLoader.update(downloadUrl, path, new FileSuccessCallBack() {
            @Override
            public void onSuccess(File file) {
                try {
                    if (file != null && file.exists()) {
                        LogUtil.logDebug("JsBridgeDebug web upZipFile success " + file.getAbsolutePath());
                        // Unzips from the computed path rather than from the returned file, so
                        // both are expected to be the same file.
                        ZipUtils.unzipFolder(path, webLocalDir);
                        LogUtil.logWarn("JsBridgeDebug:  unzipFolder path: " + path);
                        buildCacheQueue(preloaderCache);
                    } else {
                        LogUtil.logDebug("web upZipFile not exists() ");
                    }
                } catch (Exception e) {
                    LogUtil.logDebug("web download ZipFile err " + e.getMessage());
                }
            }

            @Override
            public void onProgress(int bytesRead) {

            }

            @Override
            public void onFailure(int code, String msg) {
                LogUtil.logDebug("web download err " + msg);
                // On failure the stack is left untouched and the PreloaderCache callback never
                // runs.
                PRE_LOAD_SUCCESS = false;
                Tracker.getInstance().trackError("download zip Fail", "createWebView", "", "", downloadUrl);
            }
        });
    }


    private void buildCacheQueue(PreloaderCache preloaderCache) {
        LogUtil.logWarn("buildCacheQueue ");
        // Looper.myQueue needs a Looper on the calling thread; the work below waits until that
        // queue has no pending messages.
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                // Pushes at most one view per run: a stack of 0 becomes 1, 1 becomes 2, and 2
                // stays 2.
                if (mCachedWebViewStack.size() < CACHED_WEB_VIEW_MAX_NUM) {
                    mCachedWebViewStack.push(createWebView());
                }
                if (preloaderCache != null) {
                    preloaderCache.onCashed();
                }
                // Returning false removes the handler, so each buildCacheQueue call runs this body
                // once.
                return false;
            }
        });
    }

    /**
     * 预加载H5
     */
    public void preload() {
        // This is the saved bundle URL; if nothing is saved it is empty, and preload returns
        // early.
        String downloadUrl = SharePrefUtil.readString("enhancedWebviewBundleBY5150");
        // The same string is passed as both downloadUrl and mUrl, so any non-empty value takes the
        // matching branch. That skips unzip and download and goes straight to buildCacheQueue once
        // parse succeeds.
        preload(downloadUrl, EWSDK.getInstance().getWebLocalDir(), "h5", downloadUrl, new PreloaderCache() {
            @Override
            public void onCashed() {
                PreLoadWebview mCacheWebView = mCachedWebViewStack.peek();
                JsBridge mJsBridge = JsBridge.loadModule();
                mCacheWebView.setWebChromeClient(new CommonWebChromeClient(mJsBridge));
                mCacheWebView.setWebViewClient(new CommonWebViewClient(mJsBridge));

                mCacheWebView.setJsBridge(mJsBridge);
                // This loads the index without a ready listener, so this path never sets
                // PRE_LOAD_SUCCESS.
                mCacheWebView.loadUrl(String.format("%s%s%s", "file://", EWSDK.getInstance().getWebLocalDir(), "index.html"));
            }
        });
    }

}
