/*
 * Process-wide singleton that wires up the hybrid web layer. init stores the clients and listeners
 * from an EwConfig, registers the JS bridge modules and builds the H5 and RN managers over their
 * directories. Outside debuggable builds, init also starts a resource update check, whose
 * completion recomputes cache state and schedules requestConfig for the next idle moment of the
 * calling thread's looper. The holder is itself the RxJava Observer, so the config POST runs on an
 * IO thread and its body comes back here on the main thread, where onNext caches, reports and
 * applies it and failures notify the callback and end any preload. Most getters read fields that
 * init sets, so init must run first.
 */
package cn.DorteMex.ew.config;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import cn.DorteMex.SafeWebViewBridge.jsbridge.jsbridge.JsBridgeConfig;
import cn.DorteMex.bridge.jsbridge.module.EWCommonModule;
import cn.DorteMex.bridge.jsbridge.module.JsModule;
import cn.DorteMex.bridge.preload.HybridDataPreLoader;
import cn.DorteMex.bridge.preload.PreLoadMonitor;
import cn.DorteMex.bridge.preload.WebViewCachePool;
import cn.DorteMex.bridge.preload.WebViewPlusConfigEntity;
import cn.DorteMex.bridge.preload.ew.EwConfigure;
import cn.DorteMex.enhancedwebview.WebConstants;
import cn.DorteMex.ew.EwGlobalConfig;
import cn.DorteMex.ew.download.DownloadQueue;
import cn.DorteMex.ew.download.InitTask;
import cn.DorteMex.ew.download.ListHandler;
import cn.DorteMex.ew.download.RetrofitFactory;
import cn.DorteMex.ew.history.LocalHistoryStore;
import cn.DorteMex.ew.manage.CacheStore;
import cn.DorteMex.ew.manage.DefaultEwManager;
import cn.DorteMex.ew.manage.EwConfigRegistry;
import cn.DorteMex.ew.manage.EwManager;
import cn.DorteMex.ew.manage.HybridConfigure;
import cn.DorteMex.ew.manage.RnWebManager;
import cn.DorteMex.ew.track.EwTracker;
import cn.DorteMex.ew.track.EwTracker2;
import cn.DorteMex.ew.util.Logger;
import cn.DorteMex.service.EWService;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class AppHolder implements Observer<ResponseBody> {

    /**
     * Replaces the config host in WebConstants, then reruns the update check with the force flag
     * false. Its callback is syncFolderAndLoad, which clears caches and requests config at once
     * rather than on idle. This needs init to have built resourceManager.
     */
    public void setHost(String url) {
        WebConstants.lastUrl = url;
        resourceManager.checkUpdate(false, appContext, b -> syncFolderAndLoad(b));
    }

    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed holder
     * to other threads.
     */
    private volatile static AppHolder instance = null;

    private AppHolder() {
    }

    /**
     * The unlocked read serves the common case. The second null check inside the class lock stops
     * two racing threads from each creating an instance.
     */
    public static AppHolder getInstance() {
        if (instance != null) {
            return instance;
        } else {
            synchronized (AppHolder.class) {
                if (instance == null) {
                    instance = new AppHolder();
                }
            }
            return instance;
        }
    }

    private Context appContext;
    private Settings2 appConfig = null;
    private OkHttpClient httpClient = null;
    private OkHttpClient rnHttpClient = null;
    private HybridDataPreLoader preLoader = null;
    private EwManager resourceManager = null;
    private ListHandler monitor = null;
    private EwTracker tracker = null;
    private InitTask moduleInfo = null;
    /**
     * Copied from the config in init and only handed back by getTimestamp.
     */
    private long timestamp;
    /**
     * Receives onResult(success, "ewcash", data) after a config request. It may be null, and each
     * use here checks for that first.
     */
    private StatusListener callback;

    /* 检查更新完成后清理缓存并请求线上配置 */
    private void syncFolderAndLoad(boolean b) {
        // The boolean from the update check is not read. The status logged below is read only
        // after start and isReady have run.
        resourceManager.start();

        resourceManager.isReady();
        // Status 1 is logged as cache and any other value as asset, so status 0 prints asset.
        Logger.verbose("JsBridgeDebug status sync checkFolder finish ew status=" + (ewManager.getStatus() == 1 ? "cache" : "asset"));
        Logger.verbose("JsBridgeDebug status sync checkFolder finish **************************************************************");
        // Managers persist and CacheStore is cleared before direct mode is turned off and the
        // request is sent, so the response lands on an emptied cache store.
        clearCaches();
        DownloadQueue.getInstance().setDirectMode(false);
        requestConfig();
    }


    // 同步兜底
    private void onCacheSyncDone(boolean b) {
        // Completion of the update check started by init; its boolean argument is not read.
        Logger.verbose("JsBridgeDebug status 同步兜底完成 ew status=" + (ewManager.getStatus() == 1 ? "cache" : "asset"));

        // 重新计算缓存状态
        resourceManager.start();
        Logger.verbose("JsBridgeDebug status 检查缓存配置完成 ew status=" + (ewManager.getStatus() == 1 ? "cache" : "asset"));


        // The result of isReady is reported to the tracker as the outcome of the cache check.
        boolean status = resourceManager.isReady();
        if (status) {
            EwTracker2.trackCacheCheck(true);
        } else {
            EwTracker2.trackCacheCheck(false);
        }

        Logger.verbose("JsBridgeDebug status 检查缓存目录完成 ew status=" + (ewManager.getStatus() == 1 ? "cache" : "asset"));

        Logger.verbose("JsBridgeDebug status sync checkFolder finish **************************************************************");

        // 闲时请求线上配置
        Looper.myQueue().addIdleHandler(this::onIdleRequestConfig);
    }


    /**
     * Returning false removes the idle handler after its first run, so each scheduling sends
     * exactly one request.
     */
    private boolean onIdleRequestConfig() {
        requestConfig();
        return false;
    }

    /**
     * Goes through the singleton's context, so appContext must already be set by init.
     */
    private String getFilesDirPath() {
        return getInstance().getContext().getFilesDir().getPath();
    }

    /**
     * Must run before the other instance methods. It stores the context, clients and listeners,
     * writes host, suffix and user agent into WebConstants, builds both managers and returns this
     * for chaining.
     */
    public AppHolder init(Context context, OkHttpClient httpClient, OkHttpClient rnHttpClient, EwConfig config) {
        appContext = context;
        this.httpClient = httpClient;
        this.rnHttpClient = rnHttpClient;

        // A null main client is replaced by a default OkHttpClient, and a null RN client then
        // shares the main one, so both getters return non-null after init.
        if (httpClient == null) {
            this.httpClient = new OkHttpClient();
        }

        if (rnHttpClient == null) {
            this.rnHttpClient = this.httpClient;
        }
        // 设置请求domain和请求url
        WebConstants.lastUrl = config.host;
        WebConstants.lastVersion = config.urlSuffix;
        WebConstants.pendingPatch = config.customUserAgent;
        // 配置监听器
        this.callback = config.callback;
        this.timestamp = config.timestamp;
        // 注册JsBridge模块
        registerModules(config.moduleClasses, config.protocol);

        this.appConfig = config.appConfig;
        // Assigns the caller's key-value store to the static CacheStore.store field, which is
        // shared by every user of CacheStore.
        CacheStore.store = config.cacheListener;

        this.tracker = config.tracker;
        this.monitor = config.monitor;
        this.moduleInfo = config.modules;
        this.preLoader = config.preLoader;
        // The managers are built after appConfig is stored because their directories come from
        // getCacheDir and getRnDir, both of which read appConfig.
        ewManager = new DefaultEwManager(appContext);
        rnManager = new RnWebManager(appContext);
        ewManager.init(getInstance().getCacheDir(), "ew_");
        rnManager.init(getInstance().getRnDir(), "rn_");
        //初始化 h5和RN
        EwConfigRegistry.getInstance().initMaps();
        // resourceManager wraps only the H5 manager.
        resourceManager = new EwManager(ewManager);
        resourceManager.cleanup(context);
        resourceManager.reset();

        // In debuggable builds there is no startup update check, so config is fetched only when
        // requestConfig, startUpdate or setHost is called.
        if (!isDebuggable(context)) {
            boolean forceUpdate = config.forceUpdate;

            Logger.verbose("JsBridgeDebug status app 启动时 ew status=" + (ewManager.getStatus() == 1 ? "cache" : "asset"));
            resourceManager.checkUpdate(forceUpdate, context, b -> onCacheSyncDone(b));
        }
        WebViewCachePool.init(context);
        return this;
    }

    /**
     * Tests the FLAG_DEBUGGABLE bit of the application flags. Flags with that bit set give true,
     * and any exception gives false.
     */
    public boolean isDebuggable(Context context) {
        boolean debuggable = false;
        try {
            ApplicationInfo appinfo = context.getApplicationInfo();
            debuggable = (0 != (appinfo.flags & ApplicationInfo.FLAG_DEBUGGABLE));
        } catch (Exception e) {
            return debuggable;
        }
        return debuggable;
    }

    /**
     * Delegates to the InitTask from the config, so the config must have set modules.
     */
    public void openPage(Context context, String root) {
        moduleInfo.init(context, root);
    }

    public void releaseResources() {
        LocalHistoryStore.getInstance().clear();
    }

    // public api which can be called outside
    public void requestConfig() {
        // isUpdating is cleared before each request; only setUpdating sets it again.
        isUpdating = false;
        Logger.verbose("JsBridgeDebug status 请求线上配置开始 ew status=" + (ewManager.getStatus() == 1 ? "cache" : "asset"));
        // The posted URL is lastUrl and lastVersion concatenated with no separator added, while
        // the Retrofit base is lastUrl alone.
        EWService service = RetrofitFactory.getRetrofit(WebConstants.lastUrl).create(EWService.class);
        // Network work runs on the IO scheduler. The result is observed on the main thread, where
        // onNext and onError touch the managers and the callback.
        service.post(WebConstants.lastUrl + WebConstants.lastVersion)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this);
    }

    /**
     * The disposable is not kept, so a request in flight cannot be cancelled from here.
     */
    @Override
    public void onSubscribe(Disposable disposable) {
    }


    /* 设置配置更新开关 */
    public void setUpdateSwitch(String enable) {
        // Only the exact string "true" turns the switch on; any other value, including null, turns
        // it off. The raw string is stored even when the manager has not been built yet.
        if (ewManager != null) {
            ewManager.setUpdateSwitchOn(TextUtils.equals("true", enable));
        }
        CacheStore.putString("ewUpdateSwitch", enable);
    }

    /**
     * Gate read by startUpdate and cleared by every requestConfig call.
     */
    private boolean isUpdating;

    public boolean isUpdating() {
        return isUpdating;
    }

    public void setUpdating(boolean isUpdating) {
        this.isUpdating = isUpdating;
    }

    /**
     * 线上配置请求结果：缓存数据，解析并应用配置
     */
    @Override
    public void onNext(ResponseBody responseBody) {
        try {
            // string() reads the whole body once. An empty response and an empty data field both
            // become exceptions, so they share the failure path below.
            String response = responseBody.string();
            if (!TextUtils.isEmpty(response)) {
                JSONObject obj = new org.json.JSONObject(response);
                String data = obj.optString("data");
                if (data != null && !TextUtils.isEmpty(data)) {
                    // Data is cached and the callback is told success before parsing. If
                    // parseConfigure or applyConfigure then throws, the callback is called again
                    // with false, while the cached data stays.
                    CacheStore.putString("ewcash", data);
                    if (callback != null) {
                        callback.onResult(true, "ewcash", data);
                    }

                    HybridConfigure result = ewManager.parseConfigure(data);
                    ewManager.applyConfigure(result);
                    EwTracker2.trackEwConfigRequest(WebConstants.lastUrl + WebConstants.lastVersion, true, "");
                } else {
                    throw new IllegalStateException("empty config data");
                }
            } else {
                throw new IllegalStateException("empty config response");
            }
        } catch (Exception ex) {
            // Unlike onError, this path leaves the manager status as it is.
            EwTracker2.trackEwConfigRequest(WebConstants.lastUrl + WebConstants.lastVersion, false, ex.getMessage());
            if (callback != null) {
                callback.onResult(false, "ewcash", "");
            }

            if (ewManager.getPreloader() != null) {
                ewManager.getPreloader().preloadComplete();
            }
        }
    }

    /**
     * On a transport error the status drops to 0 only when the cache is not valid; a valid cache
     * keeps its current status.
     */
    @Override
    public void onError(Throwable e) {
        if (callback != null) {
            callback.onResult(false, "ewcash", "");
        }
        EwTracker2.trackEwConfigRequest(WebConstants.lastUrl + WebConstants.lastVersion, false, e.getMessage());

        if (!ewManager.isCacheValid()) {
            ewManager.setStatus(0);
        }

        // The preloader is marked complete even though no config was applied.
        if (ewManager.getPreloader() != null) {
            ewManager.getPreloader().preloadComplete();
        }
    }

    @Override
    public void onComplete() {

    }

    public OkHttpClient getHttpClient() {
        return httpClient;
    }

    public void setDebugEnabled(boolean enable) {
        WebConstants.patchEnabled = enable;
    }

    /* 修改UA */
    public void setCustomUserAgent(String customUa) {
        // Only later getUserAgent calls see the new value.
        WebConstants.pendingPatch = customUa;
    }

    /**
     * Writes the given string, not pendingPatch, into the view's settings.
     */
    public void applyUserAgent(WebView webView, String customUa) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setUserAgentString(customUa);
    }

    //立即更新开关
    public void startUpdate() {
        // Runs only while isUpdating is true. start recomputes manager state before the fresh
        // request, and that request clears the flag again.
        if (isUpdating) {
            resourceManager.start();
            requestConfig();
            Logger.verbose("JsBridgeDebug update start");
        } else {
            Logger.verbose("JsBridgeDebug update cancel, latest update is not finish");
        }
    }

    /**
     * EWCommonModule always comes first, followed by the caller's classes in their order; a null
     * list registers only the common module. Protocol and the global debug flag are set on the
     * shared JsBridgeConfig.
     */
    public void registerModules(List<Class<? extends JsModule>> moduleClasses, String protocol) {
        List<Class<? extends JsModule>> clazzs = new ArrayList<>();
        clazzs.add(EWCommonModule.class);
        if (moduleClasses != null) {
            clazzs.addAll(moduleClasses);
        }
        JsBridgeConfig.getSetting().setProtocol(protocol).registerDefaultModule(clazzs.toArray(new Class[0])).debugMode(EwGlobalConfig.debugMode);
    }

    //清除配置
    public void clearCaches() {
        // Both managers persist their configuration before CacheStore is cleared.
        ewManager.persistConfigure();
        rnManager.persistConfigure();
        CacheStore.clearCash();
    }

    // 获取应用名称
    public synchronized String getAppName() {
        // Resolves the label resource from the package's own info. An empty string is returned if
        // any lookup throws, for example when labelRes is 0.
        String appName = "";
        try {
            int labelRes = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).applicationInfo.labelRes;
            appName = appContext.getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appName;
    }

    // 获取UA
    public String getUserAgent() {
        // A non-empty custom UA from init or setCustomUserAgent is returned as is. Otherwise the
        // system http.agent value is escaped, and a fixed marker plus the app version name are
        // appended after spaces.
        if (!TextUtils.isEmpty(WebConstants.pendingPatch)) {
            return WebConstants.pendingPatch;
        }

        String userAgent = System.getProperty("http.agent");
        try {
            StringBuffer sb = new StringBuffer();
            for (int i = 0, length = userAgent.length(); i < length; i++) {
                char c = userAgent.charAt(i);
                // Control characters up to 0x1F and everything from 0x7F up are written as a
                // backslash, u and four lowercase hex digits, keeping the result printable ASCII.
                // For example, é (0xE9) becomes backslash u00e9.
                if (c <= '\u001f' || c >= '\u007f') {
                    sb.append(String.format("\\u%04x", (int) c));
                } else {
                    sb.append(c);
                }
            }
            userAgent = sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return userAgent + " talbeLix " + getAppVersionName();
    }

    //获取appVersionName
    public synchronized String getAppVersionName() {
        // Returns an empty string when the package lookup fails.
        String versionName = "";
        PackageManager packageManager = appContext.getPackageManager();
        PackageInfo packInfo = null;
        try {
            packInfo = packageManager.getPackageInfo(appContext.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packInfo != null) {
            versionName = packInfo.versionName;
        }
        return versionName;
    }

    /**
     * A null view, or a settings read that throws, gives an empty string.
     */
    public String getWebViewUserAgent(WebView webView) {
        if (webView == null) {
            return "";
        }
        String ua = "";
        try {
            ua = webView.getSettings().getUserAgentString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ua;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getBaseUrl() {
        return appConfig.userId;
    }

    public Context getContext() {
        return appContext;
    }

    public HybridDataPreLoader getPreLoader() {
        return preLoader;
    }

    public String getConfigPath() {
        return appConfig.token;
    }

    /**
     * Status 0 selects the registry's cache entries and any other status its asset entries. The H5
     * entry is then looked up under the "ew_" prefix given to the manager in init.
     */
    public WebViewPlusConfigEntity getPreloadConfig() {
        return (ewManager.getStatus() == 0 ? EwConfigRegistry.getInstance().getCacheEntries() : EwConfigRegistry.getInstance().getAssetEntries()).get("ew_");
    }

    
    public int getEwStatus() {
        return ewManager.getStatus();
    }
    public Map<String, Boolean> getCacheFlags() {
        return ewManager.getEnableMap();
    }

    /**
     * Passed to the H5 manager in init as its directory.
     */
    public String getCacheDir() {
        return appConfig.appVersion;
    }

    @Nullable
    public EwConfigure getEwConfigure() {
        // Null before init has built the manager.
        if (ewManager != null) {
            return ewManager.getOnlineEwConfigure();
        }
        return null;
    }


    /**
     * Package-private and replaced on every init call, as is rnManager.
     */
    DefaultEwManager ewManager = null;

    RnWebManager rnManager = null;

    public ListHandler getMonitor() {
        return monitor;
    }

    public OkHttpClient getRnHttpClient() {
        return rnHttpClient;
    }

    /**
     * Same selection as getPreloadConfig, but by the RN manager's status and the "rn_" key.
     */
    public WebViewPlusConfigEntity getRnPreloadConfig() {
        return (rnManager.getStatus() == 0 ? EwConfigRegistry.getInstance().getCacheEntries() : EwConfigRegistry.getInstance().getAssetEntries()).get("rn_");
    }

    /**
     * When region is empty, it is derived from getBaseUrl() plus "/rn" and the file separator and
     * written back into appConfig, so later calls reuse it. For example, a base value B gives
     * B/rn/ on Android.
     */
    public String getRnDir() {
        if (TextUtils.isEmpty(appConfig.region)) {
            appConfig.region = getBaseUrl() + "/rn" + File.separator;
        }
        return appConfig.region;
    }

    public Map<String, Boolean> getSelriLixFlags() {
        return rnManager.getEnableMap();
    }

    public InitTask getModules() {
        return moduleInfo;
    }

    /**
     * Same escaping as getUserAgent, but without the custom override or the appended suffix.
     */
    public String getEscapedAgent() {
        String userAgent = System.getProperty("http.agent");
        try {
            StringBuffer sb = new StringBuffer();
            for (int i = 0, length = userAgent.length(); i < length; i++) {
                char c = userAgent.charAt(i);
                if (c <= '\u001f' || c >= '\u007f') {
                    sb.append(String.format("\\u%04x", (int) c));
                } else {
                    sb.append(c);
                }
            }
            userAgent = sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return userAgent;
    }

    /**
     * Passes the URL and monitor together with the registry entries chosen by the H5 manager's
     * status, 0 meaning cache entries.
     */
    public void preloadWebView(String url, PreLoadMonitor preLoadMonitor) {
        this.ewManager.loadWebViews(url,preLoadMonitor, ewManager.getStatus() == 0 ? EwConfigRegistry.getInstance().getCacheEntries() : EwConfigRegistry.getInstance().getAssetEntries());
    }

    /**
     * Same as preloadWebView, but chooses entries by the RN manager's status and loads through it.
     */
    public void preloadRn(String url, PreLoadMonitor preLoadMonitor) {
        this.rnManager.loadWebViews(url,preLoadMonitor, rnManager.getStatus() == 0 ? EwConfigRegistry.getInstance().getCacheEntries() : EwConfigRegistry.getInstance().getAssetEntries());
    }

    public EwTracker getTracker() {
        return tracker;
    }

}
