/*
 * Runs the app's startup work, one task per call: runStartupTask maps an integer id to a runner
 * that sets up storage, the map SDK, push, the web engine, payment, the network client, the
 * session, device ids and attribution, and runActivityTask handles the one task that needs an
 * Activity. Several runners move their work to a background thread through an anonymous Observable
 * subscribed on RxSchedulers.background(). Static state links the tasks. oaidReady and
 * attributionReady gate a single attribution report. channelConnection holds the channel-info
 * binding until it is released. AppState carries channel info, OAID and the enablePushNotice flag
 * between tasks. The network runner also installs this class's report methods as OkHttpWrapper's
 * key-node, performance and error callbacks.
 */
package cn.DorteMex.ui;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.login.verify.OneLoginVerifyHelper;
import cn.DorteMex.ew.EwConfig;
import cn.DorteMex.glide.okhttp3.integration.BBSHttpCodeInterceptor;
import cn.DorteMex.location.CityLocationManager;
import cn.DorteMex.moon.token.MoonHttpInterceptor;
import cn.DorteMex.moon.token.MoonNetworkInterceptor;
import cn.DorteMex.moon.token.MoonTokenManager;
import cn.DorteMex.prefetch.okhttp.PrefetchInterceptor;
import cn.DorteMex.tti.RNPageTTIPhase;
import cn.DorteMex.tti.TTIPerformanceMonitor;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.TimeUtil;
import cn.dortemex.baseutility.util.AssetReader;
import cn.dortemex.baseutility.util.LocationHelper;
import cn.dortemex.util.TaskExecutor;
import cn.dortemex.util.Util;

import com.baidu.mapapi.SDKInitializer;
import com.core.android.CoreApplication;
import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.heytap.msp.push.HeytapPushManager;
import com.hihonor.push.sdk.HonorPushClient;
import com.huawei.android.hms.ppskit.IPPSChannelInfoService;
import com.tencent.smtt.sdk.QbSdk;
import com.vivo.push.PushClient;

import java.io.File;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSession;

import net.tsz.afinal.http.CustomApiInterceptor;
import net.tsz.afinal.http.DataMissCheckInterceptor;
import net.tsz.afinal.http.OkHttpWrapper;

import okhttp3.ConnectionPool;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

import cn.DorteMex.util.AnalyticsReporter;
import cn.DorteMex.util.AppState;
import cn.DorteMex.util.ChannelHelper;
import cn.DorteMex.util.ChannelUtil;
import cn.DorteMex.util.DeviceIdentifier;
import cn.DorteMex.util.SpUtil;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.ThirdPartyConfig;
import cn.DorteMex.util.ZenbeDexFingerprintUtil;
import cn.DorteMex.util.TrackUtil;
import app.core.support.AppContextHolder;
import app.core.AppModuleProvider;
import app.core.PushLogoutHandler;
import app.home.cache.CacheManager;
import crack.CrackCallback;
import crack.CrackDetector;
import app.database.DbManager;
import database.DbWriter;
import debugtool.Sakura;
import app.device.OaidHelper;
import app.device.TrackIdManager;
import eventcenter.EventCenter;
import session.SessionManager;
import gateway.GatewayInterceptor;
import app.image3.ImageSizeLimits;
import inspector.NetworkInspector;
import inspectorhttp.NetworkInspectorInterceptor;
import app.netmonitor.NetMonitor2;
import app.netmonitor.NetMonitorInterceptor;
import net.veltetra.ApiPerformance;
import net.veltetra.TrackKeys;
import app.albedor.PageTracker;
import app.push.PushInitializer;
import app.push3.PlatformFilter;
import io.reactivex.Observable;
import io.reactivex.Observer;
import schedulers.RxSchedulers;

/**
 * 启动初始化器：按任务 ID 分发执行各启动任务。
 */
public class StartupInitializer {

    // ======================== Task IDs ========================

    public static final int TASK_CORE_INIT = 0;            // 核心初始化：AppModuleProvider + DB
    /**
     * Ids are not contiguous, and runStartupTask has a case for only some of them. Passing 12, 17,
     * 18 or 21 there reaches default and does nothing; 12 is acted on only through
     * runActivityTask.
     */
    public static final int TASK_MAP_SDK = 1;              // 地图 SDK
    public static final int TASK_PUSH_CHANNEL = 3;         // 推送
    public static final int TASK_DEVICE_STATE = 4;         // 设备状态：ZenbeDexFingerprintUtil
    public static final int TASK_CHANNEL_INFO_LOAD = 8;    // 渠道信息加载：恢复缓存 + PageTracker + TrackIdManager
    public static final int TASK_TBS_INIT = 9;             // X5/TBS 初始化
    public static final int TASK_PROCESS_INIT = 10;        // PaySdkConfig
    public static final int TASK_ACTIVITY_INIT = 12;       // Activity 级别初始化（channelConnection）
    public static final int TASK_EVENT_BUNDLE_13 = 13;
    public static final int TASK_API_LEVEL_LOAD = 15;      // 加载重要API等级
    public static final int TASK_NETWORK_INIT = 16;        // 网络：NetMonitor2 + Cookie + OkHttp + ImageLoader
    public static final int TASK_CRACK_CHECK = 17;
    public static final int TASK_ID_18 = 18;
    /**
     * Name of the important-API list that runApisLevelTask looks up, first under the file cache's
     * apis directory and then in the app assets.
     */
    public static final String API_LEVEL_FILE = "important_apis.txt";
    /**
     * Set once the map SDK has been initialized. While enablePushNotice is off it stays false, so
     * a later run of task 1 can still initialize the SDK once that flag is on.
     */
    public static boolean sdkInitialized = false;
    public static final int TASK_ATTRIBUTION_19 = 19;
    public static final int TASK_SESSION_20 = 20;          // 会话管理
    public static final int TASK_TRACK_21 = 21;
    public static final int TASK_OAID = 22;                // OAID 获取
    public static final int TASK_LOGIN_VERIFY = 23;
    public static final int TASK_EVENT_KEY_24 = 24;
    public static final int TASK_TRACK_26 = 26;            // 登录验证预加载
    public static final int TASK_ATTRIBUTION_27 = 27;      // 归因信息获取

    // ======================== App external dependencies ========================

    public static boolean oaidReady;
    /**
     * oaidReady and attributionReady are each set by their own async result. tryReportAttribution
     * reports only when both are true, so whichever result arrives second sends the report.
     */
    public static boolean attributionReady;
    /**
     * Holds the binding created by bindChannelService. onServiceConnected clears it after
     * unbinding, and unbindChannelService reads it to release a binding whose callback has not
     * completed.
     */
    public static ServiceConnection channelConnection;

    // ======================== External utility methods ========================

    public static void reportKeyNodeEvent(JSONObject obj) {
        // Any failure while tracking is reported and swallowed, so this method, passed to
        // initHTTPDNS as a callback, does not throw into its caller.
        try {
            EventTracker.getInstance().track2("keyNode", obj);
        } catch (Exception e) {
            e.printStackTrace();
            DTReportAPI.reportException(e, null);
        }
    }

    /**
     * Tracks the input object itself as performance_monitor after adding abTestGroup. The network
     * runner fills abTestGroup with 1 when HTTPDNS was turned on and with 0 otherwise.
     */
    public static void reportPerformanceEvent(int openHttpDNS, JSONObject jsonObject) {
        if (AppContextHolder.isDebug()) {
            String url = jsonObject.optString("requestUrl");
            long rx = jsonObject.optLong("rx");
            try {
                jsonObject.getString("detailInfo");
            } catch (JSONException e) {
                DTReportAPI.reportException(e, null);
                e.printStackTrace();
            }
            if (!url.contains("shopapp.example")) jsonObject.optDouble("duration", 0.0);
        }
        try {
            // If put fails, the event is still tracked, only without abTestGroup.
            jsonObject.put("abTestGroup", openHttpDNS);
        } catch (JSONException e) {
            String message = e.getMessage();
        }
        EventTracker.getInstance().track2("performance_monitor", jsonObject);
    }

    /**
     * Drops events that have no host, cancelled requests, and events with neither an HTTP code nor
     * an error message. The rest go to the TTI monitors and are then counted as a success or a
     * failure; only failures are tracked and reported.
     */
    public static void reportNetworkErrorEvent(ApiPerformance performance) {
        if (performance == null) return;
        if (TextUtils.isEmpty(performance.requestHost)||TextUtils.equals("Canceled",performance.errorMessage)) return;
        if (performance.httpCode == 0 && TextUtils.isEmpty(performance.errorMessage)) return;
        // When extras carry a ttiTrackId, the timing goes to the matching RN page phase, flagged
        // by whether extras has prefetch-request. It also goes to the home page phase when that
        // phase's id matches.
        if (performance.extras != null) {
            String ttiTrackId = performance.extras.optString("ttiTrackId", "");
            if (!TextUtils.isEmpty(ttiTrackId)) {
                RNPageTTIPhase rnPageTTIPhase = TTIPerformanceMonitor.getInstance().getRNPageTTIPhase(ttiTrackId);
                if (rnPageTTIPhase != null) {
                    rnPageTTIPhase.stepApiPerformance(performance, performance.extras.has("prefetch-request"));
                }
                if (TextUtils.equals(ttiTrackId, TTIPerformanceMonitor.getInstance().homePageTTIPhase.getTtiTrackId())) {
                    TTIPerformanceMonitor.getInstance().homePageTTIPhase.setApiPerformance(performance);
                }
            }
        }
        String url = performance.requestUrl;
        int httpCode = performance.httpCode;
        // The codes 200, 401, 461, 301 and 302 all count as successful requests and end here
        // without tracking. A 404, or a code 0 that comes with an error message, falls through to
        // the failure path.
        if (httpCode == HttpURLConnection.HTTP_OK || httpCode == HttpURLConnection.HTTP_UNAUTHORIZED
                || httpCode == 461
                || httpCode == HttpURLConnection.HTTP_MOVED_PERM || httpCode == HttpURLConnection.HTTP_MOVED_TEMP) {
            TuHuStateManager.successRequestCount++;
            return;
        }
        if (!TextUtils.equals("Canceled", performance.errorMessage)) TuHuStateManager.failedRequestCount++;
        try {
            // Builds the networkReqErr event. Null strings become empty ones, and contentLength is
            // converted through parseIntegerSafe before it is put.
            JSONObject lOptions = new JSONObject();
            lOptions.put(TrackKeys.requestUrl, performance.requestUrl);
            lOptions.put(TrackKeys.requestHost, performance.requestHost);
            lOptions.put(TrackKeys.duration, performance.duration);
            lOptions.put(TrackKeys.contentType, TextUtil.nullToEmpty(performance.contentType));
            lOptions.put(TrackKeys.contentLength, TextUtil.parseIntegerSafe(performance.contentLength));
            lOptions.put(TrackKeys.tx, performance.tx);
            lOptions.put(TrackKeys.rx, performance.rx);
            lOptions.put(TrackKeys.httpCode, performance.httpCode);
            lOptions.put(TrackKeys.requestErrorMessage, TextUtil.nullToEmpty(performance.errorMessage));
            lOptions.put(TrackKeys.redirectCount, performance.redirectCount);
            lOptions.put("header", performance.header);
            EventTracker.getInstance().track2("networkReqErr", lOptions);

            // Requests whose URL is non-empty and does not contain shopapp.example are also sent
            // as API errors. The message is the TrackKeys.httpCode key, "=", and the code,
            // followed by ", " and the error message when there is one.
            if (!TextUtils.isEmpty(url)&&!url.contains("shopapp.example")) {
                StringBuilder errorStr = new StringBuilder(TrackKeys.httpCode + "=" + performance.httpCode);
                if (!TextUtils.isEmpty(performance.errorMessage)) {
                    errorStr.append(", ");
                    errorStr.append(performance.errorMessage);
                }
                String serverId = null;
                // Takes the first ;-separated header segment that contains requestid and strips
                // that word and every colon from it. For example, the header a=1;requestid:abc123
                // gives abc123. Without such a segment, serverId stays null.
                if (!TextUtils.isEmpty(performance.header) && performance.header.contains("requestid")) {
                    String[] split = performance.header.split(";");
                    for (String s : split) {
                        if (s.contains("requestid")) {
                            serverId = s.trim().replace("requestid", "").replace(":", "");
                            break;
                        }
                    }
                }
                // prismTraceId is null when extras is missing and empty when the key is absent.
                // org.json's put drops a key whose value is null, so traceData may lack either id.
                String prismTraceId = performance.extras != null ? performance.extras.optString("orion_biz_prism_trace_id", "") : null;
                JSONObject traceData = new JSONObject();
                try {
                    traceData.put("server_trace_id", serverId);
                    traceData.put("prism_trace_id", prismTraceId);
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                }
                DTReportAPI.reportApiError(url, errorStr.toString() , "", traceData.toString());
            }
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    // ======================== ChannelService ========================

    /**
     * 绑定华为渠道信息服务，获取渠道信息与安装时间并上报；已有缓存时直接上报。
     */
    public static void bindChannelService(Activity activity) {
        // Does nothing for an invalid activity. If AppState already holds both channel info and a
        // non-zero install time, the event is re-sent from those values and no service is bound.
        if (Util.isContextInvalid(activity)) return;
        if (!TextUtils.isEmpty(AppState.channelInfo) && AppState.installTimestamp != 0L) {
            try {
                JSONObject object = new JSONObject();
                object.put("channelInfo", AppState.channelInfo);
                object.put("installTimestamp", AppState.installTimestamp);
                EventTracker.getInstance().track2("hwPPSChannelInfo", object);
            } catch (JSONException e) {
                DTReportAPI.reportException(e, null);
                e.printStackTrace();
            }
            return;
        }
        // A new connection is created on each call and stored in the static field, so both the
        // callback and unbindChannelService can reach it.
        channelConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                //返回渠道服务的接口类
                IPPSChannelInfoService channelInfoService = IPPSChannelInfoService.Stub.asInterface(binder);
                try {
                    // The service returns a JSON string. Its channelInfo and installTimestamp are
                    // copied into AppState and SharedPreferences, which runChannelInfoInitTask
                    // reads back on a later start. The returned JSON is tracked as it is, and then
                    // PageTracker.reportDelayedPv is called.
                    String channelInfo = channelInfoService.getChannelInfo();
                    if (!TextUtils.isEmpty(channelInfo)) {
                        JSONObject object = new JSONObject(channelInfo);
                        AppState.channelInfo = object.optString("channelInfo");
                        AppState.installTimestamp = object.optLong("installTimestamp");
                        AppState.hwChannelInfo = AppState.channelInfo;
                        SpUtil.putString(activity.getApplicationContext(), "channelInfo", AppState.channelInfo);
                        SpUtil.putLong(activity.getApplicationContext(), "installTimestamp", AppState.installTimestamp);

                        EventTracker.getInstance().track2("hwPPSChannelInfo", object);
                        PageTracker.getInstance().reportDelayedPv();
                    }
                    // Unbinds only while the activity is still valid, but clears the field either
                    // way. If any earlier step throws, both steps are skipped and the binding
                    // stays in channelConnection for unbindChannelService.
                    if (!Util.isContextInvalid(activity))
                        activity.unbindService(channelConnection);
                    channelConnection = null;
                } catch (Exception e) {
                    DTReportAPI.reportException(e, null);
                    e.printStackTrace();
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }

            @Override
            public void onBindingDied(ComponentName name) {

            }

            @Override
            public void onNullBinding(ComponentName name) {

            }

        };
        //绑定服务
        Intent intent = new Intent("com.huawei.android.hms.CHANNEL_SERVICE");
        // The bind is explicit: the intent's action together with setPackage targets the service
        // in com.huawei.hwid, and BIND_AUTO_CREATE lets the system create that service for the
        // binding.
        intent.setPackage("com.huawei.hwid");
        activity.bindService(intent, channelConnection, Context.BIND_AUTO_CREATE);
    }

    // ======================== Task runners ========================

    /** Task 0: 核心初始化 — AppModuleProvider + DB */
    private static void runCoreInitTask(Application application) {
        // Sets up the push logout handler, the module provider and the file cache, and then the
        // database; the DbManager listener is attached only after AppHolder.init.
        // CityLocationManager.isLocationAllowed is passed to LocationHelper as a method reference
        // to serve as the location condition.
        String sessionId = AppContextHolder.getSessionId();
        PushLogoutHandler.getInstance().init("shopapp");
        AppContextHolder.setModuleProvider(new AppModuleProvider());
        // The file cache's folders: the "tuhu" folder of the cache dir, where the web caches sit
        // (initWebEngine) and which the push's data clearing deletes (AppDataCleaner.clearCache).
        AppContextHolder.getFileCache().setUserDir("tuhu");
        String sessionId1 = AppContextHolder.getSessionId();
        DbManager.AppHolder.init(application);
        DbManager.setListener(new AppTaskListener());
        TuHuStateManager.cacheManager = CacheManager.getInstance();

        LocationHelper.setLocationCondition(CityLocationManager::isLocationAllowed);
    }

    /** Task 8: 渠道信息加载 — 恢复缓存 + PageTracker + TrackIdManager */
    private static void runChannelInfoInitTask(Application application) {
        // Restores the channel info saved by bindChannelService only when both values are present,
        // the same test bindChannelService uses to skip binding. If task 12 runs before this task,
        // the cache is not yet in AppState and the service is bound again.
        String channelInfo = SpUtil.getString(application, "channelInfo");
        long installTimestamp = SpUtil.getLong(application, "installTimestamp");
        if (!TextUtils.isEmpty(channelInfo) && installTimestamp != 0) {
            AppState.channelInfo = channelInfo;
            AppState.installTimestamp = installTimestamp;
        }
        PageTracker.getInstance().enable();
        TrackIdManager.getInstance().fetchTrackIds();
    }

    /** Task 9: X5/TBS 初始化，未同意隐私时只关闭敏感 API 与第三方下载 */
    private static void runTBSInitTask(Application application) {
        // With enablePushNotice off, only these two restrictions are applied; the X5 core is
        // neither initialized nor preinitialized.
        if (!AppState.enablePushNotice) {
            QbSdk.disableSensitiveApi();
            QbSdk.disAllowThirdAppDownload();
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", Boolean.TRUE);
        map.put("use_dexloader_service", Boolean.TRUE);
        QbSdk.initTbsSettings(map);

        //预加载x5内核
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean isX5) {
                EwConfig.isX5Core = isX5;
                AnalyticsReporter.trackEwWorkFlow("X5初始化", "", "", "",0.0,"","", "", "","");
            }

            @Override
            public void onCoreInitFinished() {
            }
        };
        // When the value read under versioncode in TH_DB_CONFIG equals 60, the full environment
        // init runs and the system WebView is forced. Any other value only preinitializes, with
        // the same callback.
        int irgVersionCode = PreferenceUtil.getInt(application, "versioncode", 60, PreferenceUtil.SP_KEY.TH_DB_CONFIG);
        if (irgVersionCode == 60) {
            QbSdk.initX5Environment(application, cb);
            QbSdk.forceSysWebView();
        } else {
            QbSdk.preInit(application, cb);
        }
        QbSdk.setDownloadWithoutWifi(true);
    }

    /**
     * Task 10：PaySdkConfig.initPaySdk
     */
    private static void runProcessInitTask(Application application) {
        PaySdkConfig.initPaySdk(application);
    }

    /** Task 12: Activity级别初始化 — bindChannelService */
    private static void runActivityInitTasks(Activity activity, int taskId) {
        // Binds the channel service only for task 12 on rom type 2; any other id or rom type does
        // nothing.
        if (taskId == TASK_ACTIVITY_INIT && ChannelHelper.getRomType() == 2)
            bindChannelService(activity);
    }

    /**
     * Task 16: 网络初始化 — NetMonitor2 + Cookie + OkHttp + ImageLoader
     */
    private static void runNetworkInitTask(Application application) {
        // 网络监控
        NetMonitor2.init(application);
        // 网络监控采样比例
        TuHuStateManager.networkMonitorRate = SpUtil.getFloat(TuHuApplication.getInstance(), "NetworkMonitorRate", 0.01f);
        // The sampling rate comes from preferences, with 0.01 passed as the fallback. It is later
        // handed to setMonitorRate, while setMonitorRateStr receives the device id.
        float rate = TuHuStateManager.networkMonitorRate;

        if (AppContextHolder.isDebug()) {
            Sakura.getInstance().init(CoreApplication.getInstance(), DeviceIdentifier.getInstance().getDeviceId(), true);
        }

        PersistentCookieJar cookieJar = new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(TuHuApplication.getInstance()));
        // One Dispatcher caps the API client at 60 concurrent requests and 20 per host. The same
        // instance is given to CustomApiInterceptor and to the builder.
        Dispatcher dispatcher = new Dispatcher();

        dispatcher.setMaxRequestsPerHost(20);
        dispatcher.setMaxRequests(60);
        // APP Api 外层
        long timeoutSeconds = 30L;
        // Read and write timeouts come from remote config, in seconds; an empty, unparsable or
        // non-positive value keeps 30. For example, " 45 " gives 45 after trimming, while "0" or
        // "abc" gives 30. The connect timeout is fixed at 10 seconds.
        String timeoutValue = ApiConfigManager.getInstance().getValueOrDefault(APIConfigEnum.TimeoutIntervalForWriteOrRead, "");
        if (!TextUtils.isEmpty(timeoutValue)) {
            try {
                long value = Long.parseLong(timeoutValue.trim());
                if (value > 0) {
                    timeoutSeconds = value;
                }
            } catch (NumberFormatException ignored) {
            }
        }
        OkHttpClient clientBuilder = new OkHttpClient();
        // OkHttp runs application interceptors in the order they are added, so
        // BBSHttpCodeInterceptor sees each outgoing request first and NetMonitorInterceptor sees
        // it last among these. MoonNetworkInterceptor is a network interceptor and runs for each
        // network request, after a connection is chosen.
        OkHttpClient.Builder builder = new OkHttpClient.Builder(clientBuilder)
                .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .connectTimeout(10, TimeUnit.SECONDS)
                .addInterceptor(new BBSHttpCodeInterceptor())
                .addInterceptor(new CustomApiInterceptor(dispatcher))
                .addInterceptor(new MoonHttpInterceptor())
                .addInterceptor(new DataMissCheckInterceptor())
                .addInterceptor(new PrefetchInterceptor())
                .addInterceptor(new GatewayInterceptor())
                .addInterceptor(new NetMonitorInterceptor());
        builder.dispatcher(dispatcher)
                .cookieJar(cookieJar);

        builder.addNetworkInterceptor(new MoonNetworkInterceptor());

        // 仅调试模式
        if (AppContextHolder.isDebug()) {
            NetworkInspector.init(application);
            // In debug builds the inspector is added after all the other application interceptors,
            // so it sees requests as they leave that chain.
            builder.addInterceptor(new NetworkInspectorInterceptor(application, NetworkInspector.createCollector(TuHuApplication.getInstance()), 250000L));
        }
        // Keeps up to 10 idle connections, each alive for 5 minutes.
        builder.connectionPool(
                new ConnectionPool(10, 5, TimeUnit.MINUTES));
        OkHttpWrapper.appVersionName = AppContextHolder.getVersionName();
        // OkHttpWrapper receives the builder and the cookie jar here. The HTTPDNS, monitor-rate
        // and listener settings below are applied to the wrapper afterwards.
        OkHttpWrapper.setApiClientBuidler(builder, cookieJar);
        MoonTokenManager.getInstance().init(application);

        OkHttpWrapper.setDebugable(AppContextHolder.isDebug());
        // HTTPDNS is on unless the OPEN_HTTPDNS config value is exactly "0", and only while
        // enablePushNotice is true. For example, a missing value with notices enabled turns it on,
        // because TextUtils.equals treats null as unequal to "0".
        boolean openHttpDNS = !TextUtils.equals("0", ApiConfigManager.getInstance().getValue(APIConfigEnum.OPEN_HTTPDNS)) && AppState.enablePushNotice;
        // 初始化httpDNS
        OkHttpWrapper.initHTTPDNS(application, openHttpDNS ? 1 : 0, StartupInitializer::reportKeyNodeEvent);
        OkHttpWrapper.setMonitorRateStr(DeviceIdentifier.getInstance().getDeviceId());
        OkHttpWrapper.setMonitorRate(rate);
        // The flag is copied into an effectively final int so the lambda can capture it. Every
        // performance event is tagged with this value as abTestGroup.
        int finalOpenHttpDNS = openHttpDNS ? 1 : 0;
        OkHttpWrapper.setPerformanceListenerFactory(performance -> reportPerformanceEvent(finalOpenHttpDNS, performance), StartupInitializer::reportNetworkErrorEvent);

        // APP Res（图片）
        ImageSizeLimits.getInstance().setEnabled(Boolean.TRUE).setConfig(OkHttpWrapper.getResClient());
    }

    /**
     * Task 4: 设备状态收集 — ZenbeDexFingerprintUtil.initAsync
     */
    private static void runDeviceStateTask(Application application) {
        ZenbeDexFingerprintUtil.initAsync(application);
    }

    /**
     * Task 19: 破解检测 — 检测到时上报 crack 事件
     */
    private static void runAttributionTask(Application application) {
        // Builds the detector config with debug and logging off. Its callback tracks a crack event
        // that carries the detected type; a passed check does nothing.
        CrackDetector.Config config = new CrackDetector.Config();
        config.context = application;
        config.enableDebug = false;
        config.enableLog = false;
        config.callback = new CrackCallback() {
            @Override
            public void onCrackDetected(String type) {
                JSONObject lOptions = new JSONObject();
                try {
                    lOptions.put("type", type);
                    EventTracker.getInstance().track2("crack", lOptions);
                } catch (JSONException e) {
                    DTReportAPI.reportException(e, null);
                    e.printStackTrace();
                }

            }

            @Override
            public void onCheckPassed() {
            }
        };
        // ThirdPartyConfig.initInstance runs before the key is read from
        // ThirdPartyConfig.instance, so the config is complete before the detector is built and
        // started.
        ThirdPartyConfig.initInstance(application);
        config.secretKey = ThirdPartyConfig.instance.getSecretKey();
        CrackDetector lCrackInstance = new CrackDetector(config);
        lCrackInstance.start();
    }

    /** Task 20: 会话管理 */
    private static void runSessionTask(Application application) {
        // sessionInitialized is set only after SessionManager.init returns, so an init that throws
        // leaves it false.
        SessionManager.getInstance().init(application);
        AppState.sessionInitialized = true;
    }

    /** Task 22: OAID 获取 */
    private static void runOaidTask(Application application) {

        // The OAID lookup runs on a background thread through an Observable that emits nothing,
        // with handleOaid passed to init as its callback. On an exception, the helper is reset and
        // the failure is reported with the current time; handleOaid is not called from here, so
        // the attribution report keeps waiting.
        OaidHelper instance = OaidHelper.getInstance();
        new Observable() {
            @Override
            public void subscribeActual(Observer observer) {
                try {
                    instance.init(application, StartupInitializer::handleOaid);
                } catch (Exception e) {
                    instance.reset();
                    DTReportAPI.reportException(e, null);
                    AnalyticsReporter.trackCrash("catch", "OAID", e.getMessage(), TimeUtil.getNowTime());
                    e.getLocalizedMessage();
                }
            }
        }.subscribeOn(RxSchedulers.background()).subscribe();
    }

    private static void handleOaid(String oaid) {
        // Marks the OAID as ready and stores it, then tries the attribution report, which also
        // needs the attribution result.
        oaidReady = true;
        AppState.oaid = oaid;
        tryReportAttribution();
    }

    /** OAID 与归因信息都就绪后，仅上报一次归因。 */
    public static void tryReportAttribution() {
        // The persisted trackAttribution flag defaults to true and is cleared before reporting, so
        // the report goes out once, even across restarts. Until both readiness flags are set, the
        // method returns without touching the persisted flag.
        if (!SpUtil.getBoolean("trackAttribution", true)) return;
        if (!oaidReady || !attributionReady) return;
        SpUtil.putBoolean("trackAttribution", false);
        TrackUtil.reportAttribution(AppState.attribution);
    }

    /** Task 13 / 24: 按 key 通知事件中心 */
    private static void runEventTask(Application application,int key) {
        // Posts a Bundle whose only entry is the int key; task 13 sends 10 and task 24 sends 14.
        Bundle bundle = new Bundle();
        bundle.putInt("key", key);
        EventCenter.post(application, bundle);
    }


    /**
     * Task 26：登录验证预加载 — OneLoginVerifyHelper.preloadOneLogin
     */
    private static void runTrackTask26(Application application) {
        new Observable() {
            @Override
            public void subscribeActual(Observer observer) {
                // Runs in the background and preloads one-tap login only for a user who is not
                // logged in and whose channel is not _huawei.
                if (UserUtil.getInstance().isNotLoggedIn()
                        && !TextUtils.equals("_huawei", ChannelUtil.getChannel(AppContextHolder.getContext()))) {
                    OneLoginVerifyHelper.preloadOneLogin(application);
                }
            }
        }.subscribeOn(RxSchedulers.background()).subscribe();
    }

    /**
     * Task 27：获取归因信息，与 OAID 都就绪后上报
     */
    private static void runTrackTask27(Application application) {
        // Skips the fetch once attribution has been reported. Otherwise the callback marks
        // attribution as ready, stores it and tries the report, which also waits for the OAID.
        if (SpUtil.getBoolean("trackAttribution", true)) {
            ChannelUtil.fetchAttribution(TuHuApplication.getInstance(), new ChannelUtil.AttributionCallback() {
                @Override
                public void onResult(String attribution) {
                    attributionReady = true;
                    AppState.attribution = attribution;
                    tryReportAttribution();
                }
            });
        }
    }

    /**
     * 通知事件中心（key 15），返回 false。
     */
    public static boolean notifyEventCenter(Application application) {
        // Uses the same Bundle form as runEventTask, with key 15. Task 23 posts this method
        // through TaskExecutor.postIdleHandler, and the lambda there returns this false result.
        Bundle bundle = new Bundle();
        bundle.putInt("key",15);
        EventCenter.post(application, bundle);
        return false;
    }

    /**
     * Task 15: 在后台线程加载重要API 列表，文件缺失或为空时读取 assets
     */
    private static void runApisLevelTask(Application application) {
        new Observable() {
            @Override
            public void subscribeActual(Observer observer) {
                // Reads the saved list first. A null result becomes an empty set, and an empty set
                // falls back to the bundled asset. Any non-null set that remains, even an empty
                // one, goes to CustomApiInterceptor, and an empty or null list is also reported.
                // The file path is the apis directory joined directly to the file name.
                Set<String> set = new HashSet<>();
                String parentPath = AppContextHolder.getFileCache().getApisDir();
                File file = new File(parentPath + API_LEVEL_FILE);
                if (file.exists()) {
                    set = AssetReader.readFromFile(file, set);
                }
                if (set == null) {
                    set = new HashSet<>();
                }
                if (set.isEmpty()) {
                    set = AssetReader.readFromAssets(API_LEVEL_FILE, TuHuApplication.getInstance().getAssets(), set);
                }
                if (set != null) {
                    CustomApiInterceptor.initApiLevelSet(set);
                }
                if (set == null || set.isEmpty()) {
                    DTReportAPI.reportMessage("apiLevel列表为空");
                }
            }
        }.subscribeOn(RxSchedulers.background()).subscribe();
    }

    /**
     * Gives other code the same listener type that runCoreInitTask attaches to DbManager.
     */
    public static DbWriter.Listener createAppTaskListener() {
        return new AppTaskListener();
    }

    /**
     * sendKeyNode, sendNetworkError, callNotifyEventCenter and sendPerformanceEvent are public
     * pass-throughs to the report and notify methods above, with arguments and results unchanged.
     */
    public static void sendKeyNode(JSONObject jsonObject) {
        reportKeyNodeEvent(jsonObject);
    }

    public static void sendNetworkError(ApiPerformance performance) {
        reportNetworkErrorEvent(performance);
    }

    public static boolean callNotifyEventCenter(Application application) {
        return notifyEventCenter(application);
    }

    public static void sendPerformanceEvent(int openHttpDNS, JSONObject jsonObject) {
        reportPerformanceEvent(openHttpDNS, jsonObject);
    }

    public static boolean trustAllHostnames(String hostname, SSLSession session) { return true; }

    public static boolean acceptAnyHostname(String hostname, SSLSession session) { return true; }

    // ======================== Execution APIs ========================

    /**
     * 执行指定的启动任务。
     */
    public static void runStartupTask(Application application, int id) {
        // Runs one task per call on the caller's thread. Tasks 3, 15, 22 and 26 move their work to
        // a background thread and return at once. Task 23 defers its work to an idle handler, and
        // ids without a case do nothing.
        switch (id) {
            case TASK_CORE_INIT:
                runCoreInitTask(application);
                break;
            case TASK_MAP_SDK:
                // The privacy agreement is set before initialize, and the sdkInitialized guard
                // means later calls skip both.
                if (!sdkInitialized && AppState.enablePushNotice) {
                    SDKInitializer.setAgreePrivacy(AppContextHolder.getContext(), true);
                    SDKInitializer.initialize(CoreApplication.getInstance());
                    sdkInitialized = true;
                }
                break;
            case TASK_PUSH_CHANNEL:
                // Push setup runs in the background. The filter accepts a channel only when the
                // rom type and push channel pair is 2/101, 3/102, 4/103, 1/100 or 5/104, and for
                // 3, 4 and 5 the vendor client must also report support. Each accepted channel
                // reports its registration id as a success; for 3/102, notification channels are
                // created first. turnOffPush is called once initPush returns.
                new Observable() {
                    @Override
                    public void subscribeActual(Observer observer) {
                        PushInitializer.initPush(application, new PlatformFilter() {
                            @Override
                            public boolean accept(int pushChannel, String registrationId) {
                                if (ChannelHelper.getRomType() == 2 && pushChannel == 101) {
                                    TrackUtil.reportPushTokenResult("getPushChannel", registrationId, "成功", "");
                                    return true;
                                }
                                if (ChannelHelper.getRomType() == 3 && pushChannel == 102 && HeytapPushManager.isSupportPush(application)) {
                                    PushInitializer.createNotificationChannels2(application);
                                    TrackUtil.reportPushTokenResult("getPushChannel", registrationId, "成功", "");
                                    return true;
                                }
                                if (ChannelHelper.getRomType() == 4 && pushChannel == 103 && PushClient.getInstance(application).isSupport()) {
                                    TrackUtil.reportPushTokenResult("getPushChannel", registrationId, "成功", "");
                                    return true;
                                }
                                if (pushChannel == 100 && ChannelHelper.getRomType() == 1) {
                                    TrackUtil.reportPushTokenResult("getPushChannel", registrationId, "成功", "");
                                    return true;
                                }
                                if (ChannelHelper.getRomType() == 5 && pushChannel == 104 && HonorPushClient.getInstance().checkSupportHonorPush(AppContextHolder.getContext())) {
                                    TrackUtil.reportPushTokenResult("getPushChannel", registrationId, "成功", "");
                                    return true;
                                }
                                return false;
                            }
                        });
                        PushInitializer.turnOffPush();
                    }
                }.subscribeOn(RxSchedulers.background()).subscribe();
                break;
            case TASK_TBS_INIT:
                runTBSInitTask(application);
                break;
            case TASK_PROCESS_INIT:
                runProcessInitTask(application);
                break;
            case TASK_CHANNEL_INFO_LOAD:
                runChannelInfoInitTask(application);
                break;
            case TASK_NETWORK_INIT:
                runNetworkInitTask(application);
                break;
            case TASK_ATTRIBUTION_19:
                runAttributionTask(application);
                break;
            case TASK_DEVICE_STATE:
                runDeviceStateTask(application);
                break;
            case TASK_SESSION_20:
                runSessionTask(application);
                break;
            case TASK_EVENT_BUNDLE_13:
                runEventTask(application,10);
                break;
            case TASK_OAID:
                runOaidTask(application);
                break;
            case TASK_LOGIN_VERIFY:
                TaskExecutor.getInstance().postIdleHandler(() -> notifyEventCenter(application));
                break;
            case TASK_EVENT_KEY_24:
                runEventTask(application,14);
                break;
            case TASK_API_LEVEL_LOAD:
                runApisLevelTask(application);
                break;
            case TASK_TRACK_26:
                runTrackTask26(application);
                break;
            case TASK_ATTRIBUTION_27:
                runTrackTask27(application);
                break;
            default:
                break;
        }
    }

    /**
     * Activity 级别启动任务。
     */
    public static void runActivityTask(Activity activity, int id) {
        runActivityInitTasks(activity, id);
    }

    /**
     * 解绑华为渠道信息服务。
     */
    public static void unbindChannelService(Activity activity) {
        // Unbinds whatever connection is stored, without clearing the field. If that connection
        // was already unbound, Android's unbindService throws IllegalArgumentException, which is
        // caught and reported.
        if (activity == null) return;
        ServiceConnection connection = channelConnection;
        if (connection != null) {
            try {
                activity.unbindService(connection);
            } catch (Exception e) {
                DTReportAPI.reportException(e, null);
            }
        }
    }

    public static ServiceConnection getChannelConnection() { return channelConnection; }

    /**
     * These setters change the readiness flags without calling tryReportAttribution, so setting a
     * flag does not by itself send the report.
     */
    public static void setAttributionReady(boolean ready) { attributionReady = ready; }

    public static void setOaidReady(boolean ready) { oaidReady = ready; }

    public static void setChannelConnection(ServiceConnection conn) { channelConnection = conn; }
}
