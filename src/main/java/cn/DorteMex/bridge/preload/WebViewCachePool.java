/*
 * Keeps one process-wide pool of THWebview instances in five Vector-backed lists, so a page can
 * get a ready, configured or already loaded view instead of building one. The idle handler
 * registered by init pre-creates one configured view into the ready list. getPreLoadWebView picks
 * a view and binds a JsBridge, and preLoadWebView starts loading the shared page and puts the view
 * in the preloading list. onPreloadFinish moves it to the preloaded list unless a load listener is
 * set. getWebView hands views out and records them as used, and destory later either cleans a view
 * into the recycler list or destroys it once the pool is full.
 */
package cn.DorteMex.bridge.preload;

import android.content.Context;
import android.content.MutableContextWrapper;
import android.os.Looper;
import android.os.MessageQueue;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.callback.EwManager;
import app.zalnevik.ResLockManager;

import cn.DorteMex.bridge.container.CommonWebChromeClient;
import cn.DorteMex.bridge.container.CommonWebViewClient;
import cn.DorteMex.bridge.container.lifecycle.THWebview;
import cn.DorteMex.bridge.jsbridge.JsBridge;
import cn.DorteMex.bridge.jsbridge.module.CommonJsInterface;
import cn.DorteMex.ew.track.PerformanceMonitorBean;

import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import webview.monitor.WebViewMonitor;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Vector;

/**
 * Lazily created singleton; every list starts null and is created on its first write, so most
 * readers check for null before use.
 */
public class WebViewCachePool {

    /**
     * Holds views handed out by getWebView until destory takes them back; while it is non-empty,
     * actPreInit skips pre-creation.
     */
    private List<THWebview> usedWebViewList;//等待回收的页面池

    /**
     * 空闲webview (idle)
     */
    private List<THWebview> recyclerWebViewList;//空闲的页面池

    /**
     * 可以使用的webview (use)
     */
    private List<THWebview> preLoadedWebViewList;//可被复用的已经加载过的页面池

    /**
     * 正在初始化的webview
     */
    private List<THWebview> preLoadingWebViewList;//预加载的页面池

    /**
     * 已经初始化的webview
     */
    private List<THWebview> readyWebViewList;//待使用页面池

    /**
     * Holds the application context from the first getInstance call; initWebSetting reads it only
     * to resolve the transparent background colour.
     */
    private WeakReference<Context> contextWeakReference;
    private static WebViewCachePool webViewCachePool;

    /**
     * destory compares the total of all five lists with this value. With the default of 10, a
     * returned view is destroyed once the other lists already hold 10 views; below that it is
     * recycled.
     */
    private int maxWebViewCount = 10;//webview的最大数目
    /**
     * getCanPreLoadWebView refuses to start another preload while the preloaded list holds this
     * many views.
     */
    private int maxPreLoadWebViewCount = 1;//预加载的最大数目
    /**
     * getCanPreLoadWebView also refuses while this many views are still loading their preload
     * page.
     */
    private int maxPreLoadingWebViewCount = 1;//正在预加载的最大数目

    /**
     * Set by init only when it gets a non-null context; enterBackground returns at once while it
     * is false.
     */
    private static boolean initComplete;
    /**
     * The first createWebView call reports a different step label and then clears this flag, so
     * only one creation is labelled as the first.
     */
    public static boolean isFirstWebView = true;


    private WebViewCachePool() {
    }

    /**
     * Runs once from the idle handler. It returns early if any view is in use; otherwise it
     * creates and configures one view and appends it to the ready list. Failures are caught, and
     * only Exception instances are reported to the monitor.
     */
    private void actPreInit() {
        //空闲状态下预先检测
        if (hasWebViewInUsed()) return;
        if (readyWebViewList == null) {
            readyWebViewList = new Vector<>();
        }
        try {
            THWebview pre = initWebSetting(createWebView());
            readyWebViewList.add(pre);
        } catch (Throwable e) {
            if (e instanceof Exception)
                WebViewMonitor.getInstance().reportEwWorkFlow("\u9884\u521b\u5efaWebView\u5931\u8d25", "\u5931\u8d25", "", ((Exception) e).getMessage(), 0.0, "", "", "", "", "");
        }
    }


    /**
     * Wraps the EwManager context in a MutableContextWrapper, so later code can swap the base
     * context per page by casting getContext(). Construction time is measured with uptimeMillis
     * and reported along with the view type, its hashCode and its user agent.
     */
    private THWebview createWebView() {
        long startTime = SystemClock.uptimeMillis();
        /*
         * 创建新的webview
         */
        THWebview THWebview = new THWebview(new MutableContextWrapper(EwManager.getInstance().getContext()));
        long time = SystemClock.uptimeMillis() - startTime;

        PerformanceMonitorBean perfBean = new PerformanceMonitorBean();
        perfBean.setDuration(time);
        perfBean.setStep(isFirstWebView ? "\u521d\u5efawebview" : "\u521b\u5efaWebView");
        perfBean.setH5ResIsDefault(false);
        perfBean.setWebviewType(THWebview.getWebviewType());
        perfBean.setWebViewInstant(String.valueOf(THWebview.hashCode()));
        perfBean.setWebviewUA(EwManager.getInstance().readUserAgent(THWebview));
        WebViewMonitor.getInstance().reportPerformance(perfBean);
        if (isFirstWebView)
            isFirstWebView = false;
        return THWebview;
    }

    /**
     * With the default limits of one each, this returns null as soon as one view is preloading or
     * one preloaded view is waiting. Otherwise it falls through to getUnPreLoadWebView, which
     * never returns null.
     */
    @Nullable
    private THWebview getCanPreLoadWebView() {
        //预热列表中正在加载或是已经加载的webview的数目超出限制
        if (preLoadingWebViewList != null && preLoadingWebViewList.size() >= maxPreLoadingWebViewCount)
            return null;
        if (preLoadedWebViewList != null && preLoadedWebViewList.size() >= maxPreLoadWebViewCount)
            return null;
        /*
         * 获取一个可以预热的webview
         */
        THWebview TMWebView = getUnPreLoadWebView();
        return TMWebView;
    }


    /**
     * 获取一个可以使用的webview
     *
     * @return 获取到的一个TMWebView
     */
    private THWebview getCanUseWebView() {
        // Order of preference: a fully preloaded view (typed PRELOAD), then one still loading
        // (typed PRELOADING, preloaded flag cleared), and otherwise a recycled, ready or new view.
        // The view is removed from the list it came from, so the caller owns it.
        THWebview THWebview;
         /*
          * 1. 首先从已加载完成但未使用的队列中获取
          */
        if (preLoadedWebViewList != null && preLoadedWebViewList.size() > 0) {
            THWebview = preLoadedWebViewList.remove(0);
            THWebview.setWebviewType(THWebview.TYPE_PRELOAD);
            return THWebview;
        } else if (preLoadingWebViewList != null && preLoadingWebViewList.size() > 0) {
            THWebview = preLoadingWebViewList.remove(0);
            THWebview.setWebviewType(THWebview.TYPE_PRELOADING);
            THWebview.setHasPreloaded(false);
            return THWebview;
        } else {
            THWebview = getUnPreLoadWebView();
            return THWebview;
        }
    }

    /**
     * Double-checked creation under the class lock. Only the first caller's context is kept,
     * converted to its application context; contexts passed later are ignored.
     */
    public static WebViewCachePool getInstance(Context context) {
        if (webViewCachePool == null) {
            synchronized (WebViewCachePool.class) {
                if (webViewCachePool == null) {
                    webViewCachePool = new WebViewCachePool();
                    webViewCachePool.contextWeakReference = new WeakReference<>(context.getApplicationContext());
                }
            }
        }
        return webViewCachePool;
    }

    /**
     * Tries recycled views first, then pre-created ready views, and only then builds and
     * configures a new one. The returned view is removed from its list and added to none; the last
     * branch only makes sure the ready list exists and adds nothing to it.
     */
    private THWebview getUnPreLoadWebView() {
        THWebview THWebview;
        /*
         * 2.如果没有已经加载好的webview,看看[初次加载或者复用后加载过]的空闲页面池中有没有可用的webview
         */
        if (recyclerWebViewList != null && recyclerWebViewList.size() != 0) {
            THWebview = recyclerWebViewList.get(0);
            THWebview.setWebviewType(THWebview.TYPE_PREINIT);
            recyclerWebViewList.remove(0);
            return THWebview;
        }
        /*
         * 3.尝试拿以主动初始化的webview
         */
        else if (readyWebViewList != null && readyWebViewList.size() != 0) {
            THWebview = readyWebViewList.get(0);
            THWebview.setWebviewType(THWebview.TYPE_PREINIT);
            readyWebViewList.remove(0);
            return THWebview;
        }
         /*
          * 4. 最后创建新的webview
          */
        else {

            /*
             * 创建新的webview
             */
            THWebview = initWebSetting(createWebView());
            THWebview.setWebviewType(THWebview.TYPE_DEFAULT);
            if (readyWebViewList == null)
                readyWebViewList = new Vector<THWebview>();
            return THWebview;
        }
    }

    /**
     * The idle handler is added to the calling thread's looper even when context is null.
     * Returning false removes it after its first run, so each init call pre-creates at most one
     * view.
     */
    public static void init(Context context) {
        if (context != null) {
            initComplete = true;
        }


        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                preInitFromIdle(getInstance(context));
                return false;
            }
        });
    }


    /**
     * Public static entry point so the idle callback can run the private actPreInit on a given
     * pool.
     */
    public static void preInitFromIdle(WebViewCachePool webViewCachePool) {
        webViewCachePool.actPreInit();
    }

    /**
     * 初始化webview
     *
     * @return 创建的TMWebview
     */
    private THWebview initWebSetting(THWebview webView) {
        // Configures layout, scrolling and WebSettings on the given view and returns the same
        // instance. It is used for every newly created view and needs contextWeakReference, so
        // getInstance must have run first.
        webView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        webView.setBackgroundColor(ContextCompat.getColor(contextWeakReference.get(), android.R.color.transparent));
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        WebSettings settings = webView.getSettings();
        // 是否允许JS执行
        settings.setJavaScriptEnabled(true);
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        // Appends a marker and the app version to the default user agent, e.g. "<default>
        // talbeLix 1.2.3_Plus".
        settings.setUserAgentString(settings.getUserAgentString() + " talbeLix " + EwManager.getInstance().getAppVersionName() + "_Plus");
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setAllowFileAccess(true);
        // 启动网页自适应
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportMultipleWindows(true);
        settings.setDomStorageEnabled(true);// 开启DOM form存储功能
        settings.setGeolocationEnabled(true);// 启用地理定位
        settings.setDefaultTextEncodingName("utf-8");
        settings.setMediaPlaybackRequiresUserGesture(false);

        // Cookies are accepted globally through the shared CookieManager, and third-party cookies
        // are accepted for this view as well.
        CookieManager.getInstance().setAcceptCookie(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);// 提高网页渲染的优先级
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        // 设置混合模式
        settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // This is a static call, so it turns off content debugging for every WebView in the
        // process, not only this one.
        WebView.setWebContentsDebuggingEnabled(false);
        WebViewMonitor.getInstance().applyWebViewConfig(webView, true);

        return webView;
    }


    /**
     * Prepares a returned view for reuse. It clears sessionStorage, navigates to about:blank,
     * detaches both clients and the released bridge, removes interfaces and its parent, clears
     * history and cache, and points the context wrapper back at the EwManager context so the old
     * page context is no longer referenced. Each URL goes to JSHookAop.loadUrl and then to the
     * view itself.
     */
    private void initWebViewAndUse(THWebview webView, String bridgeName) {
        //释放之前绑定的资源
        webView.hashCode();
        JSHookAop.loadUrl(webView, "javascript:sessionStorage.clear()");
        webView.loadUrl("javascript:sessionStorage.clear()");
        JSHookAop.loadUrl(webView, "about:blank");
        webView.loadUrl("about:blank");
        webView.setWebChromeClient(null);
        webView.setWebViewClient(null);
        // The bridge is released before the reference is cleared; after setJsBridge(null) it could
        // no longer be reached here.
        if (webView.getJsBridge() != null)
            webView.getJsBridge().release();
        webView.setJsBridge(null);
        // A null bridgeName skips that removal, but CommonJsInterface is always removed.
        if (bridgeName != null)
            webView.removeJavascriptInterface(bridgeName);
        webView.removeJavascriptInterface("CommonJsInterface");
        // A view can have only one parent, so it is detached here before a later page adds it to
        // its own layout.
        ViewGroup parent = (ViewGroup) webView.getParent();
        if (parent != null) {
            parent.removeView(webView);
        }
        webView.clearHistory();
        webView.clearCache(true);
        webView.resetStatus();
        ((MutableContextWrapper) webView.getContext()).setBaseContext(EwManager.getInstance().getContext());
    }

    /*
     *从页面池中移除一个webview
     */
    private void removeFromPool(THWebview webView) {
        // Removes the view from every list, so destoryWebView works whichever list held it; null
        // and absent views are ignored.
        if (webView != null) {
            if (readyWebViewList != null) {
                readyWebViewList.remove(webView);
            }
            if (usedWebViewList != null) {
                usedWebViewList.remove(webView);
            }
            if (recyclerWebViewList != null) {
                recyclerWebViewList.remove(webView);
            }
            if (preLoadedWebViewList != null) {
                preLoadedWebViewList.remove(webView);
            }
            if (preLoadingWebViewList != null) {
                preLoadingWebViewList.remove(webView);
            }
        }
    }

    /**
     * 回收掉当前的webview
     */
    public void destory(THWebview webView, String bridgeName) {
        //清除缓存加载页面复原数据
        usedWebViewList.remove(webView);
        // The view has already left the used list, so it is not counted below. Example: if the
        // other lists hold 10 views and the max is 10, then 10 >= 10 and the view is destroyed;
        // with 9 it is cleaned and kept idle.
        if (recyclerWebViewList == null)
            recyclerWebViewList = new Vector<THWebview>();
        if (getAllWebViewSize("onDestroy") >= maxWebViewCount && maxWebViewCount >= 0) //大于MaxWebView数量则需要销毁当前页面
        {
            destoryWebView(webView);
        } else {
            initWebViewAndUse(webView, bridgeName);
            //把清除好的数据存入空闲的webview中
            recyclerWebViewList.add(webView);
        }
    }

    /**
     * 销毁webview
     *
     * @param webView
     */
    public void destoryWebView(THWebview webView) {
        //释放之前绑定的资源
        webView.hashCode();
        // Full teardown: drop the view from the pools, blank the page, stop loading, detach it,
        // then clear the clients, JavaScript, history, child views, cache and bridge before
        // destroy(). The view must not be used after this.
        removeFromPool(webView);
        JSHookAop.loadDataWithBaseURL(webView, null, "", "text/html", "utf-8", null);
        webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
        webView.stopLoading();
        ViewGroup parent = (ViewGroup) webView.getParent();
        if (parent != null) {
            parent.removeView(webView);
        }
        webView.resetStatus();
        webView.setWebViewClient(null);
        webView.setWebChromeClient(null);
        webView.getSettings().setJavaScriptEnabled(false);
        webView.clearHistory();
        webView.removeAllViews();
        webView.clearCache(true);
        if (webView.getJsBridge() != null)
            webView.getJsBridge().release();
        webView.removeJavascriptInterface("CommonJsInterface");
        webView.destroy();
    }


    /**
     * Keeps one warm view in the ready list, taken from the recycler list, the ready list or newly
     * created. It then destroys every other idle and preloaded view.
     */
    @Deprecated
    public void enterBackground() {
        if (!initComplete) return;
        getAllWebViewSize("enterBackground");
        //移除部分不可用的webview并回收
        if (readyWebViewList == null) {
            readyWebViewList = new Vector<THWebview>();
        }
        readyWebViewList.add(getUnPreLoadWebView());
        // The views are copied to a snapshot and both lists replaced with empty ones before
        // destroying. The loop therefore never walks a list that removeFromPool is shrinking.
        Vector<THWebview> vector = new Vector<>();
        if (recyclerWebViewList != null)
            vector.addAll(recyclerWebViewList);
        if (preLoadedWebViewList != null)
            vector.addAll(preLoadedWebViewList);
        recyclerWebViewList = new Vector<>();
        preLoadedWebViewList = new Vector<>();
        for (int i = 0; i < vector.size(); i++) {
            THWebview webView = vector.get(i);
            if (webView != null)
                destoryWebView(webView);
        }
    }


    /**
     * 池内已存在WebView数量
     *
     * @return
     */
    public int getAllWebViewSize(String step) {
        // Sums the sizes of all five lists, counting a null list as zero; the step argument does
        // not change the result.
        int size = 0;
        if (preLoadingWebViewList != null)
            size += preLoadingWebViewList.size();
        if (preLoadedWebViewList != null) {
            size += preLoadedWebViewList.size();
        }
        if (usedWebViewList != null)
            size += usedWebViewList.size();
        if (readyWebViewList != null)
            size += readyWebViewList.size();
        if (recyclerWebViewList != null) {
            size += recyclerWebViewList.size();
        }
        return size;
    }

    /**
     * 获取一个可以预热的Webview
     *
     * @return
     */
    @Nullable
    public THWebview getPreLoadWebView(Context baseContext) {
        // Returns null when a preload is running or a finished one is waiting. Otherwise it takes
        // a view and attaches a new JsBridge, both clients and CommonJsInterface, then points the
        // view's context at baseContext and reports the timing. It neither loads a URL nor stores
        // the view in a list; preLoadWebView does that.
        if (preLoadingWebViewList == null)
            preLoadingWebViewList = new Vector<THWebview>();
        long startTime = SystemClock.uptimeMillis();
        THWebview preLoadWebView = getCanPreLoadWebView();
        if (preLoadWebView == null) {
            return null;
        }
        //准备一个moduel
        JsBridge jsBridge = JsBridge.loadModule();
        preLoadWebView.setJsBridge(jsBridge);
        preLoadWebView.getJsBridge().onInitPreLoadeContext(baseContext, preLoadWebView);
        preLoadWebView.setWebChromeClient(new CommonWebChromeClient(jsBridge));
        preLoadWebView.setWebViewClient(new CommonWebViewClient(jsBridge));
        preLoadWebView.addJavascriptInterface(new CommonJsInterface(preLoadWebView), "CommonJsInterface");
        // Only the wrapper's base context changes; the view keeps the same wrapper object it was
        // built with.
        MutableContextWrapper contextWrapper = (MutableContextWrapper) preLoadWebView.getContext();
        contextWrapper.setBaseContext(baseContext);
        preLoadWebView.getUrl();
        long time = SystemClock.uptimeMillis() - startTime;
        PerformanceMonitorBean perfBean = new PerformanceMonitorBean();
        perfBean.setDuration(time);
        perfBean.setStep("webview\u9884\u521d\u59cb\u5316\u65f6\u95f4");
        perfBean.setWebviewType(preLoadWebView.getWebviewType());
        perfBean.setWebviewUA(EwManager.getInstance().readUserAgent(preLoadWebView));
        perfBean.setWebViewInstant(String.valueOf(preLoadWebView.hashCode()));
        WebViewMonitor.getInstance().reportPerformance(perfBean);
        preLoadWebView.hashCode();
        return preLoadWebView;
    }

    public String getUrl(WebViewPlusConfigEntity entity) {
        String url;

        if (entity == null || TextUtils.isEmpty(entity.getLocalPathUrl())) {
            url = String.format("%s%s%s%s%s", "file://", "/android_asset/www/", "public", File.separator, "index.html");
        } else
            url = String.format("%s%s", "file://", entity.getLocalPathUrl());

        return url;
    }

    /**
     * 获取一个可用的webview
     *
     * @return 获取到的一个webview
     */
    public THWebview getWebView(Context context) {
        // Takes a view by the order in getCanUseWebView, so it never returns null. It attaches a
        // new JsBridge and both clients, sets the caller's context as base and records the view in
        // the used list, where destory must later find it.
        long startTime = SystemClock.uptimeMillis();
        /*
         * 尝试从各组复用组件中获取
         */
        THWebview TMWebView = getCanUseWebView();
        if (usedWebViewList == null)//初始化为空状态
            usedWebViewList = new Vector<THWebview>();
        JsBridge jsBridge = JsBridge.loadModule();
        TMWebView.setJsBridge(jsBridge);
        TMWebView.getJsBridge().onInitPreLoadeContext(context, TMWebView);
        TMWebView.setWebChromeClient(new CommonWebChromeClient(jsBridge));
        TMWebView.setWebViewClient(new CommonWebViewClient(jsBridge));
        // Only views taken while still preloading skip this step; every other view gets a new
        // CommonJsInterface here.
        if (!TMWebView.getWebviewType().equals(THWebview.TYPE_PRELOADING))
            TMWebView.addJavascriptInterface(new CommonJsInterface(TMWebView), "CommonJsInterface");
        MutableContextWrapper contextWrapper = (MutableContextWrapper) TMWebView.getContext();
        contextWrapper.setBaseContext(context);
        usedWebViewList.add(TMWebView);//放置进已使用的页面池
        long time = SystemClock.uptimeMillis() - startTime;
        PerformanceMonitorBean perfBean = new PerformanceMonitorBean();
        perfBean.setDuration(time);
        perfBean.setStep("webview\u9884\u521d\u59cb\u5316\u65f6\u95f4");
        perfBean.setWebviewType(TMWebView.getWebviewType());
        perfBean.setWebViewInstant(String.valueOf(TMWebView.hashCode()));
        perfBean.setWebviewUA(EwManager.getInstance().readUserAgent(TMWebView));
        WebViewMonitor.getInstance().reportPerformance(perfBean);
        TMWebView.hashCode();
        return TMWebView;
    }


    /**
     * True when a finished preload is waiting to be taken by getWebView.
     */
    public boolean hasPreloadedWebView() {
        return preLoadedWebViewList != null && preLoadedWebViewList.size() > 0;
    }

    /**
     * True while any view handed out by getWebView has not gone through destory.
     */
    public boolean hasWebViewInUsed() {
        return usedWebViewList != null && usedWebViewList.size() > 0;
    }

    /**
     * Reports warm-up time only if preLoadWebView recorded a start, then zeroes that start so a
     * repeated call reports nothing. Example: start 1000, finish 1800 gives 800 ms.
     */
    public void onPreloadFinish(THWebview preWebView) {
        if (preWebView.getProLoadStartTime() != 0) {
            PerformanceMonitorBean perBean = new PerformanceMonitorBean();
            long startTime = SystemClock.uptimeMillis();
            perBean.setDuration(startTime - preWebView.getProLoadStartTime());
            perBean.setStep("webview\u9884\u70ed");
            perBean.setResList(null);
            perBean.setWebviewType(preWebView.getWebviewType());
            perBean.setWebViewInstant(String.valueOf(preWebView.hashCode()));
            perBean.setWebviewUA(EwManager.getInstance().readUserAgent(preWebView));
            WebViewMonitor.getInstance().reportPerformance(perBean);
            preWebView.setProLoadStartTime(0);
        }
        if (preLoadedWebViewList == null) {
            preLoadedWebViewList = new Vector<THWebview>();
        }
        if (preLoadingWebViewList == null) {
            preLoadingWebViewList = new Vector<THWebview>();
        }
        // With a listener set, the listener is notified and the view stays in the preloading list.
        // Without one, the view moves to the preloaded list for a later getWebView.
        if (preWebView.getOnH5LoadListener() != null) {
            preWebView.getOnH5LoadListener().onH5Load();
        } else {
            preLoadingWebViewList.remove(preWebView);
            preLoadedWebViewList.add(preWebView);
        }
        preWebView.hashCode();
    }

    /**
     * 预热一个WebView页面
     *
     * @param preWebView
     */
    public void preLoadWebView(THWebview preWebView, String url) {
        // Records the start time for onPreloadFinish, clears any earlier listener and registers
        // the view's hashCode as a lock id. It then loads the URL, marks the view as preloading
        // and adds it to the preloading list. The two branches differ only in the default URL and
        // in the reported flag, "0" for the default page and "1" for a given one.
        preWebView.setProLoadStartTime(SystemClock.uptimeMillis());
        preWebView.setOnH5LoadListener(null);
        ResLockManager.getInstance().addLockId(preWebView.hashCode());
        if (TextUtils.isEmpty(url)) {
            url = String.format("%s%s%s%s%s", "file://", "/android_asset/www/", "public", File.separator, "index.html");
            preWebView.setPreLoadUrl(url);
            JSHookAop.loadUrl(preWebView, url);
            preWebView.loadUrl(url);   //直接加载
            WebViewMonitor.getInstance().reportEwWorkFlow("\u52a0\u8f7d\u516c\u5171\u5305", "" + preWebView.hashCode(), url, "", 0.0, "", "", "0", "", "");
        } else {
            preWebView.setPreLoadUrl(url);
            JSHookAop.loadUrl(preWebView, url);
            preWebView.loadUrl(url);   //直接加载
            WebViewMonitor.getInstance().reportEwWorkFlow("\u52a0\u8f7d\u516c\u5171\u5305", "" + preWebView.hashCode(), url, "", 0.0, "", "", "1", "", "");
        }
        preWebView.setPreloading(true);
        if (preLoadingWebViewList == null) {
            preLoadingWebViewList = new Vector<THWebview>();
        }
        preLoadingWebViewList.add(preWebView);
        preWebView.hashCode();
    }

    /**
     * Same total as the one-argument overload, with an empty step label.
     */
    public int getAllWebViewSize() {
        return getAllWebViewSize("");
    }

    /**
     * Registers the lock id, then records the version of the "public" product from the config map,
     * or an empty string when there is none, before loading the URL built by getUrl.
     */
    public void preLoadWebView(THWebview preWebView) {
        ResLockManager.getInstance().addLockId(preWebView.hashCode());
        WebViewPlusConfigEntity entity = EwManager.getInstance().getWebConfig();
        preWebView.setPreLoadPubVersion(entity.getConfigureMap().get("public") == null ? "" : entity.getConfigureMap().get("public").getVersion());
        preLoadWebView(preWebView, getUrl(entity));
    }

}
