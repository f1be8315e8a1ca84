/*
 * Process-wide singleton that sets up the hybrid web container and fetches its remote
 * configuration. init2 copies an EwConfig into EwGlobalConfig statics and its own fields,
 * registers the JS bridge modules, builds a PreloadManager wrapped by a PreloadFacade, and in
 * non-debuggable builds checks the cached config and calls uploadDeviceInfo. That method packs
 * location, app, device, package and user data into a JSON body and posts it through Retrofit on
 * io threads with this object as the RxJava observer, so every reply lands in onNext or onError.
 * Failed attempts re-post the upload on the main looper until retryCount reaches MAX_RETRIES,
 * while pendingLoad gates each upload; startSync and switchEnvironment reset the count and upload
 * again.
 */
package app.callback;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.download.DownloadQueue;
import app.download.LocationProvider;
import app.download.ResultListHandler;
import app.download.RetrofitProvider;
import app.download.UrlOpener;

import app.zalnevik.ZalneVik;
import app.zalnevik.EwConfigManager;
import app.zalnevik.PreloadFacade;
import app.zalnevik.PreloadManager;

import app.support.DeviceInfoUtils;
import app.support.GsonUtils2;

import cn.DorteMex.SafeWebViewBridge.jsbridge.jsbridge.JsBridgeConfig;
import cn.DorteMex.bridge.jsbridge.module.EWCommonModule;
import cn.DorteMex.bridge.jsbridge.module.JsModule;
import cn.DorteMex.bridge.preload.HybridDataPreLoader;
import cn.DorteMex.bridge.preload.PreLoadMonitor;
import cn.DorteMex.bridge.preload.WebViewCachePool;
import cn.DorteMex.bridge.preload.WebViewPlusConfigEntity;
import cn.DorteMex.bridge.preload.ew.EwConfigure;
import cn.DorteMex.bridge.preload.ew.EwProduct;
import cn.DorteMex.ew.EwGlobalConfig;
import cn.DorteMex.ew.bean.LocationInfo;
import cn.DorteMex.service.EWService;

import com.tencent.smtt.sdk.WebView;

import resource.ResourceManager;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import webview.monitor.MonitorReporter;
import webview.monitor.WebViewMonitor;

public class EwManager implements Observer<ResponseBody> {
    public Context context;
    /**
     * Set to EwConfig.params by init2 and dereferenced by getBaseUrl, getTokenUrl and getApiKey,
     * so those getters throw NullPointerException if called before init2.
     */
    public BridgeParams config = null;
    public OkHttpClient client = null;
    /**
     * Falls back to the same object as client when no fallback client is passed to init2 or
     * initClients.
     */
    public OkHttpClient client2 = null;
    public HybridDataPreLoader preLoader = null;
    public PreloadFacade taskManager = null;
    public ResultListHandler provider = null;
    public WebViewMonitor userInfo = null;
    public UrlOpener dataSource = null;
    public LocationProvider locationProvider = null;
    public PreloadManager preloadManager = null;
    /**
     * volatile so that the unlocked read in getInstance sees a fully constructed instance
     * published by another thread.
     */
    public volatile static EwManager instance = null;
    /**
     * Set true by init2 in non-debuggable builds and by switchEnvironment; exposed through
     * isSessionReady.
     */
    public boolean sessionReady;
    /**
     * Starts true so the first uploadDeviceInfo call proceeds; that method clears it before
     * sending.
     */
    public boolean pendingLoad = true;
    public static final int MAX_RETRIES = 3;
    /**
     * Counts failed attempts in the current cycle; with MAX_RETRIES at 3 the first failure makes
     * it 1 and retries, the second makes it 2 and retries, the third makes it 3 and gives up, so
     * at most three requests are sent.
     */
    public int retryCount = 0;

    /**
     * Double-checked locking: the fast path skips the lock once the instance exists, and the
     * second null check inside the lock stops two threads from each creating one.
     */
    public static EwManager getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (EwManager.class) {
            if (instance == null) {
                instance = new EwManager();
            }
        }
        return instance;
    }

    public boolean isSessionReady() {
        return sessionReady;
    }

    public boolean isPendingLoad() {
        return pendingLoad;
    }

    public void preload(Context context, String url) {
        // Throws NullPointerException when no dataSource was supplied through EwConfig before
        // init2.
        this.dataSource.openUrl(context, url);
    }

    /**
     * 完成
     */
    @Override
    public void onComplete() {

    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    /**
     * 下一个
     *
     * @param responseBody 响应体
     */
    @Override
    public void onNext(ResponseBody responseBody) {
        // Runs on the Schedulers.io() thread chosen in uploadDeviceInfo, so retries are posted back
        // to the main handler.
        try {
            // Reads the whole body as a string; an IOException here goes to the catch below and
            // counts as a failed attempt.
            String responseData = responseBody.string();
            if (TextUtils.isEmpty(responseData)) {
                setPendingLoad(true);
                if (++retryCount < MAX_RETRIES) {
                    // pendingLoad was set true just above, so the delayed uploadDeviceInfo passes
                    // its gate instead of returning at once.
                    MAIN_HANDLER.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            uploadDeviceInfo();
                        }
                    }, 100);
                } else {
                    // On an empty body after the final retry, the request is reported as failed
                    // and the preloader is released.
                    MonitorReporter.reportEwConfigRequest(EwGlobalConfig.host + EwGlobalConfig.configPath, false, "");
                    if (preloadManager.getPreloader() != null) {
                        preloadManager.getPreloader().preloadComplete();
                    }
                    return;
                }
            } else {

                // A body that is not JSON throws here and is handled by the catch below as a
                // failed attempt.
                JSONObject jsonObject = new JSONObject(responseData);
                String data = jsonObject.optString("data");

                // A missing, JSON-null or empty data field leaves pendingLoad true with no retry
                // and no report, so a later startSync will upload again.
                if (data == null || jsonObject.isNull("data") || TextUtils.isEmpty(data)) {
                    setPendingLoad(true);
                } else {
                    // The raw data string is stored before parsing, so the stored copy remains
                    // even if parsing or loading throws and the attempt is counted as a failure.
                    ZalneVik.putStringToStore("ewcash_new", data);
                    EwConfigure configure = preloadManager.parseRemoteConfigure(data);
                    preloadManager.loadConfigure(configure);
                    MonitorReporter.reportEwConfigRequest(EwGlobalConfig.host + EwGlobalConfig.configPath, true, "");
                }
            }
        } catch (Exception e) {
            // Any exception from reading, parsing or loading the configuration counts as a failed
            // attempt, with the same retry rule as an empty body.
            setPendingLoad(true);

            if (++retryCount < MAX_RETRIES) {
                MAIN_HANDLER.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        uploadDeviceInfo();
                    }
                }, 100);
            } else {
                // After the final attempt the exception message is reported; unlike onError, this
                // path leaves the preload source type unchanged.
                MonitorReporter.reportEwConfigRequest(EwGlobalConfig.host + EwGlobalConfig.configPath, false, e.getMessage());
                if (preloadManager.getPreloader() != null) {
                    preloadManager.getPreloader().preloadComplete();
                }
            }

        }
    }

    public void preloadWithMonitor(String url, PreLoadMonitor monitor) {
        // Source type 0 selects the asset config and any other value the download config, the same
        // choice made by getWebConfig and getPreloadConfig.
        this.preloadManager.preload(url, monitor, this.preloadManager.getSourceType() == 0 ? EwConfigManager.getInstance().getAssetConfig() : EwConfigManager.getInstance().getDownloadConfig());
    }


    /**
     * 配置桥
     *
     * @param modules  个模块
     * @param protocol 协议
     */
    public void configureBridge(List<Class<? extends JsModule>> modules, String protocol) {
        ArrayList<Class<? extends JsModule>> moduleList = new ArrayList<>();
        // EWCommonModule always goes first, and caller modules follow in their given order; a null
        // list registers the common module alone.
        moduleList.add(EWCommonModule.class);
        if (modules != null) {
            moduleList.addAll(modules);
        }
        // Passes the value EwGlobalConfig.debugMode holds at the moment of this call.
        JsBridgeConfig.getSetting().setProtocol(protocol).registerDefaultModule(moduleList).debugMode(EwGlobalConfig.debugMode);
    }

    /**
     * 释放资源
     */
    public void releaseResources() {
        ResourceManager.getInstance().release();
    }


    public final void resetRetryCount() {
        retryCount = 0;
    }


    public void uploadDeviceInfo() {
        // Because pendingLoad is cleared before sending, a second call returns here while a
        // request is outstanding; it stays false after a successful load until an empty reply, a
        // failure or switchEnvironment sets it true again.
        if (!pendingLoad) {
            return;
        }
        pendingLoad = false;
        java.util.Map<String, Object> uploadData = new HashMap<>();

        // 1. location
        Map<String, Object> locationMap = new HashMap<>();
        if (this.locationProvider != null) {
            LocationInfo loc = this.locationProvider.getLocation();
            if (loc != null) {
                locationMap.put("city", loc.getCity());
                locationMap.put("province", loc.getProvince());
                try {
                    // Both parses share one try, so a latitude such as "abc" throws
                    // NumberFormatException, is reported, and leaves longitude out as well.
                    if (!TextUtils.isEmpty(loc.getLatitude()))
                        locationMap.put("latitude", Double.parseDouble(loc.getLatitude()));
                    if (!TextUtils.isEmpty(loc.getLongitude()))
                        locationMap.put("longitude", Double.parseDouble(loc.getLongitude()));
                } catch (Exception e) {
                    if (this.getUserInfo() != null) {
                        this.getUserInfo().reportException(e);
                    }
                }
            }
        }
        // The location map is always sent, empty when there is no provider or no location.
        uploadData.put("location", locationMap);

        // 2. appInfo
        Map<String, Object> appInfo = new HashMap<>();
        appInfo.put("appVersion", EwGlobalConfig.appVersion);
        appInfo.put("buildNumber", EwGlobalConfig.buildNumber);
        appInfo.put("packageName", EwGlobalConfig.packageName);
        uploadData.put("appInfo", appInfo);

        // 3. deviceInfo
        Map<String, Object> deviceInfoMap = new HashMap<>();
        if (this.getUserInfo() != null)
            deviceInfoMap.put("deviceId", this.getUserInfo().getSessionId());

        // Reads the context stored by init2, so this must run after init2 has set it.
        DeviceInfoUtils.DeviceInfo deviceInfo = DeviceInfoUtils.collectDeviceInfo(this.getContext());
        deviceInfoMap.put("timezone", deviceInfo.timezone);
        deviceInfoMap.put("language", deviceInfo.language);
        deviceInfoMap.put("carrier", deviceInfo.carrier);
        deviceInfoMap.put("networkType", deviceInfo.networkType);
        deviceInfoMap.put("screenHeight", deviceInfo.screenHeight);
        deviceInfoMap.put("screenWidth", deviceInfo.screenWidth);
        deviceInfoMap.put("manufacturer", deviceInfo.manufacturer);
        deviceInfoMap.put("deviceModel", deviceInfo.deviceModel);
        deviceInfoMap.put("abi", deviceInfo.abi);
        deviceInfoMap.put("osVersion", deviceInfo.osVersion);
        deviceInfoMap.put("osType", deviceInfo.osType);
        uploadData.put("deviceInfo", deviceInfoMap);

        // 4. pkgInfo
        uploadData.put("pkgInfo", this.preloadManager.buildPackageMap());

        // 5. user
        Map<String, Object> userMap = new HashMap<>();
        if (this.getUserInfo() != null)
            userMap.put("userId", this.getUserInfo().getPackageVersion());
        uploadData.put("user", userMap);

        // 6. root fields
        uploadData.put("timestamp", System.currentTimeMillis());
        uploadData.put("appId", EwGlobalConfig.appId);

        String host = EwGlobalConfig.host;
        if (!TextUtils.isEmpty(host)) {
            // The substring tests run in order and the first match picks env; a host matching
            // neither test, or an empty host, is sent as prod.
            if (host.contains("tuhutest")) {
                uploadData.put("env", "tuhutest");
            } else if (host.contains("tuhu.work")) {
                uploadData.put("env", "work");
            } else {
                uploadData.put("env", "prod");
            }
        } else {
            uploadData.put("env", "prod");
        }

        uploadData.put("namespace", "default");

        // GsonUtils2 serializes the nested maps into one JSON string, sent with a UTF-8 JSON
        // content type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils2.toJson(uploadData));

        this.preloadManager.getSourceType();

        // 使用 Retrofit 接口进行上报
        EWService api = RetrofitProvider.getRetrofit(EwGlobalConfig.apiHost).create(EWService.class);
        api.post(EwGlobalConfig.apiHost + EwGlobalConfig.configPath, body)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(this);
    }

    /**
     * 设置调试模式
     *
     * @param enable 是否开启调试模式
     */
    public void setDebugMode(boolean enable) {
        // configureBridge reads this value when it runs, so it must be set before init2 for the JS
        // bridge to see it.
        EwGlobalConfig.debugMode = enable;
    }


    /**
     * 设置跟踪开启
     *
     * @param traceEnabled 跟踪开启
     */
    public void setTraceEnabled(boolean traceEnabled) {
        EwGlobalConfig.traceEnabled = traceEnabled;
    }


    /**
     * 设置状态启用
     *
     * @param statsEnabled 状态启用
     */
    public void setStatsEnabled(boolean statsEnabled) {
        EwGlobalConfig.statsEnabled = statsEnabled;
    }

    public void setSessionReady(boolean sessionReady) {
        this.sessionReady = sessionReady;
    }

    public void setPendingLoad(boolean b) {
        this.pendingLoad = b;
    }


    public void setUserAgent(String ua) {
        // init2 overwrites this with EwConfig.userAgent, so a value set before init2 does not
        // survive it.
        EwGlobalConfig.userAgent = ua;
    }

    /**
     * 应用用户代理
     *
     * @param webView  目标 WebView
     * @param agentStr 代理str
     */
    public void applyUserAgent(WebView webView, String agentStr) {
        // The string is applied as given, with none of the escaping or suffix that getUserAgent
        // adds to the system value.
        webView.getSettings().setUserAgentString(agentStr);
    }


    public long startTime;


    /**
     * 开始同步逻辑
     *
     */
    public void startSync() {
        // Does nothing after a successful load, since pendingLoad then stays false; it only acts
        // after a failure, empty data or a forced reset.
        if (this.pendingLoad) {
            this.taskManager.loadCachedConfig();
            if (this.taskManager.canUseOffline()) {
                MonitorReporter.reportCacheCheck(true);
            } else {
                MonitorReporter.reportCacheCheck(false);
            }
            // Resetting the count gives the new cycle its full three attempts.
            resetRetryCount();
            uploadDeviceInfo();
        }
    }

    /**
     * 重置状态
     */
    public void reset() {
        // Saves the current configuration before marking the cache reset, so the saved copy
        // reflects state from before the reset.
        this.preloadManager.saveConfigure();
        ZalneVik.markCacheReset();
    }

    public long getStartTime() {
        return this.startTime;
    }

    public String getBaseUrl() {
        return config.cachePath;
    }

    public Context getContext() {
        return this.context;
    }

    public HybridDataPreLoader getPreLoader() {
        return this.preLoader;
    }

    public String getTokenUrl() {
        return this.config.downloadCacheDir;
    }

    public WebViewPlusConfigEntity getWebConfig() {
        // Same asset-or-download choice as preloadWithMonitor; getPreloadConfig below returns the
        // same result.
        return this.preloadManager.getSourceType() == 0 ? EwConfigManager.getInstance().getAssetConfig() : EwConfigManager.getInstance().getDownloadConfig();
    }

    public WebViewPlusConfigEntity getPreloadConfig() {
        return this.preloadManager.getSourceType() == 0 ? EwConfigManager.getInstance().getAssetConfig() : EwConfigManager.getInstance().getDownloadConfig();
    }

    public int getEnvironmentType() {
        return this.preloadManager.getSourceType();
    }

    public String getApiKey() {
        return this.config.appDir;
    }

    public ResultListHandler getConfigProvider() {
        return this.provider;
    }

    public OkHttpClient getOkHttpClient() {
        return this.client;
    }

    public OkHttpClient getFallbackClient() {
        return this.client2;
    }

    public EwProduct findProduct(String url, Map<String, EwProduct> products) {
        return this.preloadManager.findProductByH5Url(url, products);
    }

    /**
     * 错误
     *
     * @param x 例外
     */
    @Override
    public void onError(Throwable x) {
        // Setting pendingLoad first lets the delayed uploadDeviceInfo pass its gate.
        setPendingLoad(true);
        if (++retryCount < MAX_RETRIES) {
            MAIN_HANDLER.postDelayed(new Runnable() {
                @Override
                public void run() {
                    uploadDeviceInfo();
                }
            }, 100);
        } else {
            MonitorReporter.reportEwConfigRequest(EwGlobalConfig.host + EwGlobalConfig.configPath, false, x.getMessage());
            // When the offline package is not ready after the final failure, source type 0 is
            // forced so that getWebConfig and related getters return the asset config.
            if (!preloadManager.isOfflineReady()) {
                preloadManager.setSourceType(0);
            }
            if (preloadManager.getPreloader() != null) {
                preloadManager.getPreloader().preloadComplete();
            }
        }

    }

    /**
     * Bound to the main looper when the class loads, so retries run on the main thread whichever
     * io thread reported the failure.
     */
    public static Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public UrlOpener getDataSource() {
        return dataSource;
    }


    /**
     * 获取系统UA
     *
     * @return String 返回类型
     */
    public String getSystemUserAgentString() {

        // 获取系统属性 http.agent
        String systemUA = System.getProperty("http.agent");
        // Keeps characters 0x20 through 0x7e and writes every other one as backslash-u plus four
        // hex digits, so 0xe9 becomes backslash-u00e9; when http.agent is unset, length() throws,
        // the trace is printed and null is returned.
        try {
            StringBuffer sb = new StringBuffer();
            // escape non-ascii characters in string
            int length = systemUA.length();
            for (int i = 0; i < length; i++) {
                // get data
                char c = systemUA.charAt(i);
                // determine
                if ((0x1f < c) && (c < 0x7f)) {
                    // in range, just append
                    sb.append(c);
                } else {
                    // escape character
                    sb.append(String.format("\\u%04x", (int) c));
                }

            }
            systemUA = sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return systemUA;
    }

    public WebViewMonitor getUserInfo() {
        return this.userInfo;
    }


    /**
     * 获取 User-Agent，已设置时直接返回设置值
     *
     * @return String 返回类型
     */
    public String getUserAgent() {
        String ua;
        // A configured UA is returned as it is, without the escaping and suffix that are applied
        // to the system value below.
        if (!TextUtils.isEmpty(EwGlobalConfig.userAgent)) {
            return EwGlobalConfig.userAgent;
        } else {
            // 获取系统属性 http.agent
            ua = System.getProperty("http.agent");
            try {
                StringBuffer sb = new StringBuffer();
                // escape non-ascii characters in string
                int length = ua.length();
                for (int i = 0; i < length; i++) {
                    // get data
                    char c = ua.charAt(i);
                    // determine
                    if ((0x1f < c) && (c < 0x7f)) {
                        // in range, just append
                        sb.append(c);
                    } else {
                        // escape character
                        sb.append(String.format("\\u%04x", (int) c));
                    }

                }
                ua = sb.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Example: "<system UA> talbeLix 5.2.0". If the system property was null, this starts
        // with "null".
        return ua + " " + FirstArg + " " +

                getAppVersionName();
    }

    private final static String FirstArg = "talbeLix";


    /**
     * 获取应用程序的版本名称
     *
     * @return String 返回类型
     */
    public synchronized String getAppVersionName() {
        // Returns an empty string when the context is null or the package lookup fails; a null
        // versionName from the package info is returned as null.
        if (context == null) return "";
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String appVersionName = "";
        if (null != packageInfo) {
            appVersionName = packageInfo.versionName;
        }
        return appVersionName;
    }

    /**
     * 读取 WebView 的 User-Agent
     *
     * @param webView 目标 WebView
     * @return String 返回类型
     */
    public String readUserAgent(WebView webView) {
        // Returns an empty string for a null WebView or when reading the settings throws.
        if (webView == null) {
            return "";
        }

        String settingUa = "";
        try {
            settingUa = webView.getSettings().getUserAgentString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return settingUa;

    }


    /**
     * 切换环境
     *
     * @param host 环境域名
     */
    public void switchEnvironment(String host) {
        EwGlobalConfig.host = host;
        // The container posts its configuration request to the same host.
        EwGlobalConfig.apiHost = host;
        this.taskManager.loadCachedConfig();
        this.taskManager.canUseOffline();
        this.preloadManager.getSourceType();
        this.reset();
        // Turns the download queue off; nothing in this class turns it back on.
        DownloadQueue.getInstance().setEnabled(false);
        setSessionReady(true);
        // Forcing pendingLoad true makes the upload below run even when the previous load
        // succeeded.
        setPendingLoad(true);
        resetRetryCount();
        uploadDeviceInfo();
    }

    /**
     * 配置
     *
     * @param context          上下文
     * @param okhttpClient     okhttp客户端
     * @param fallbackClient okhttp客户端2
     */
    public void initClients(Context context, OkHttpClient okhttpClient, OkHttpClient fallbackClient) {
        this.client = okhttpClient;
        this.client2 = fallbackClient;
        if (this.client == null) {
            // A null primary client is replaced by a default OkHttpClient, and a null fallback
            // then shares that same client.
            this.client = new OkHttpClient();
        }

        if (this.client2 == null) {
            this.client2 = this.client;
        }

    }

    /**
     * 初始化
     *
     * @param context          上下文
     * @param okhttpClient     okhttp客户端
     * @param fallbackClient okhttp客户端2
     * @param config           配置
     * @return EwManager
     */
    public EwManager init2(Context context, OkHttpClient okhttpClient, OkHttpClient fallbackClient, EwConfig config) {
        // Stored first because isDebuggable, getAppVersionName and uploadDeviceInfo all read this
        // context later.
        this.context = context;
        this.client = okhttpClient;
        this.client2 = fallbackClient;
        if (this.client == null) {
            this.client = new OkHttpClient();
        }
        if (this.client2 == null) {
            this.client2 = this.client;
        }

        // These are process-wide statics, so a second init2 call overwrites the values set by the
        // first.
        EwGlobalConfig.host = config.host;
        EwGlobalConfig.apiHost = config.host;
        EwGlobalConfig.configPath = config.path;
        EwGlobalConfig.appId = config.appId;
        EwGlobalConfig.appVersion = config.appVersion;
        EwGlobalConfig.buildNumber = config.buildNumber;
        EwGlobalConfig.packageName = config.packageName;
        EwGlobalConfig.userAgent = config.userAgent;
        this.startTime = config.startTime;


        this.configureBridge(config.modules, config.protocol);
        // Must be assigned before the PreloadManager init below, which reads config.appDir through
        // getApiKey.
        this.config = config.params;
        ZalneVik.storage = config.cacheFactory;
        this.userInfo = config.userInfo;
        this.locationProvider = config.locationProvider;
        this.provider = config.configProvider;
        this.dataSource = config.dataSource;
        this.preLoader = config.preLoader;
        // Each init2 call builds a new PreloadManager and replaces any earlier one along with its
        // facade.
        this.preloadManager = new PreloadManager(context);
        // getApiKey is read from getInstance(), not this, so it reflects the config set just above
        // only when init2 runs on the singleton.
        this.preloadManager.init(getInstance().getApiKey(), "ew_");
        EwConfigManager.getInstance().ensureConfigs();
        this.taskManager = new PreloadFacade(this.preloadManager);
        this.taskManager.loadLocalConfig();
        taskManager.resetSource();
        // Skip sync logic if debugging is enabled
        if (!isDebuggable(context)) {
            this.preloadManager.getSourceType();
            this.taskManager.loadCachedConfig();

            this.preloadManager.getSourceType();
            if (this.taskManager.canUseOffline()) {
                MonitorReporter.reportCacheCheck(true);
            } else {
                MonitorReporter.reportCacheCheck(false);
            }


            // sessionReady is set before the upload starts, so it is true even while the request
            // is still in flight or after it fails.
            setSessionReady(true);
            this.preloadManager.getSourceType();
            resetRetryCount();
            uploadDeviceInfo();
        }
        // Runs in both branches, debuggable or not.
        WebViewCachePool.init(context);
        return this;
    }
    public boolean checkDebugFlag() {
        return isDebuggable(context);
    }

    /**
     * 判断应用是否是Debug版本
     * @param context 上下文
     * @return 是否是Debug版本
     */
    public boolean isDebuggable(Context context) {
        boolean debuggable = false;
        try {
            ApplicationInfo info = context.getApplicationInfo();
            // A null context throws inside the try and yields false, so checkDebugFlag called
            // before init2 reports a non-debuggable build.
            debuggable = (0 != (info.flags & ApplicationInfo.FLAG_DEBUGGABLE));
        } catch (Exception e) {
        }
        return debuggable;
    }
}
