/*
 * Runs the app's startup initialization as numbered tasks. runInitTask switches on an
 * application-level task id and runActivityTask on an activity-level one; an id with no case does
 * nothing. Several tasks hand their work to an RxJava io thread or to ThreadManager's idle queue,
 * so those calls return before the work is done. Channel data lives in AppConfig.sessionId and
 * AppConfig.lastTime: TASK_CHANNEL_CACHE restores both from preferences, and task 21 either
 * reports them or, if either is missing, binds a Huawei channel service, persists its answer and
 * unbinds. createDbUpgradeListener supplies the schema migrations that TASK_DATABASE registers.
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

import ads.GdtReporter;

import app.core.AppModuleProvider;
import base.app.data.AppTagHolder;

import cn.DorteMex.Activity.forum.model.BodyOriginal;
import cn.DorteMex.Activity.login.verify.OneLoginVerifyHelper;
import app.home.cache.CacheManager;
import eventcenter.EventCenter;
import cn.DorteMex.domain.Address;
import cn.DorteMex.domain.Brand;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.JsonData;
import cn.DorteMex.domain.Vehicle;
import cn.DorteMex.enhancedwebview.WebConstants;
import cn.DorteMex.glide.okhttp3.integration.BBSHttpCodeInterceptor;
import cn.DorteMex.util.AppConfig;
import cn.DorteMex.util.ChannelConfig;
import cn.DorteMex.util.DateUtil;
import cn.DorteMex.util.DeviceUtil;
import cn.DorteMex.util.ThirdPartyConfig;
import cn.DorteMex.util.LocalDataStore;
import cn.DorteMex.util.LogUtil2;
import cn.DorteMex.util.SensorsTrackUtils;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.PreferenceUtil2;
import cn.DorteMex.util.ZenbeDexFingerprintUtil;
import cn.DorteMex.activitymonitor.LifecycleMethodTimeInfoMonitor;
import cn.DorteMex.util.ThreadManager;
import cn.DorteMex.util.TimeUtil;
import cn.dortemex.util.Util;
import cn.dortemex.baseutility.util.AssetUtil;
import cn.dortemex.mock.MockManager;

import com.baidu.mapapi.SDKInitializer;
import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.heytap.msp.push.HeytapPushManager;
import com.huawei.android.hms.ppskit.IPPSChannelInfoService;
import com.tencent.smtt.sdk.QbSdk;

import app.core.support.AppContextHolder;

import app.database.DbManager;

import debug.tool.net.interceptor.InterceptorFactory;

import crack.CrackCallback;
import crack.CrackDetector;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;

import net.tsz.afinal.http.CustomApiInterceptor;
import net.tsz.afinal.http.OkHttpWrapper;
import net.tsz.afinal.http.OkhttpReqAgent;

import okhttp3.ConnectionPool;
import okhttp3.Dispatcher;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

import app.push.PushInitializer;
import app.push3.PlatformFilter;

import session.SessionManager;

import tracking.TrackingManager;
import device.identity.OaidHelper;

import tracking.data.TrackInfo;

/**
 * App 启动初始化任务定义
 */
public class AppStartupTasks {

    /** 数据库及基础环境初始化 */
    public static final int TASK_DATABASE = 0;
    /** 百度地图 SDK */
    public static final int TASK_BAIDU_MAP = 1;
    /** 推送注册 */
    public static final int TASK_PUSH = 3;
    /** 进程与生命周期初始化 */
    public static final int TASK_STATISTICS = 4;
    /** 渠道类型为 2 时初始化 SessionManager */
    public static final int TASK_ROUTE = 5;
    /** 恢复缓存的渠道信息 */
    public static final int TASK_CHANNEL_CACHE = 8;
    /** X5 WebView */
    public static final int TASK_X5_WEBVIEW = 9;
    /**
     * Initializes the pay SDK through PaySdkConfig with the application.
     */
    public static final int TASK_SERVICE_10 = 10;
    /** GDT 初始化 */
    public static final int TASK_AD_SDK = 11;
    /** SessionManager Activity 回调 */
    public static final int TASK_SERVICE_12 = 12;
    /**
     * Posts a Bundle whose "key" is 10 to EventCenter. Tasks 23 and 24 use the same mechanism with
     * 15 and 14.
     */
    public static final int TASK_CAR_SERVICE = 13;
    /** API 等级配置加载 */
    public static final int TASK_API_LEVELS = 15;
    /** 网络层（Mock + OkHttp） */
    public static final int TASK_NETWORK = 16;
    public static final int TASK_SERVICE_17 = 17;
    public static final int TASK_SERVICE_18 = 18;
    /**
     * Despite the name, this task starts a CrackDetector with a tracking callback. Crash handling
     * is task 20.
     */
    public static final int TASK_CRASH_REPORT = 19;
    /**
     * Initializes CrashHandler with the application.
     */
    public static final int TASK_SERVICE_20 = 20;
    /** 渠道信息加载（华为渠道） */
    public static final int TASK_SERVICE_21 = 21;
    /** OAID 获取 */
    public static final int TASK_OAID = 22;
    /**
     * Defers an EventCenter post with "key" 15 until ThreadManager runs its idle callback, instead
     * of posting during the task call itself.
     */
    public static final int TASK_LOCATION = 23;
    /**
     * Posts an EventCenter Bundle with "key" 14 right away.
     */
    public static final int TASK_SERVICE_24 = 24;
    /** 登录初始化 */
    public static final int TASK_LOGIN = 26;

    /**
     * TASK_API_LEVELS looks this file name up first under the file cache's APIs directory and then
     * in assets.
     */
    private static final String API_LIST_FILE_NAME = "important_apis.txt";

    /**
     * This flag is static, so it lasts for the whole process and lets a repeated TASK_BAIDU_MAP
     * call skip SDKInitializer.initialize.
     */
    private static boolean sdkInitialized = false;

    /**
     * 执行 Application 级别的初始化任务
     */
    public static void runInitTask(Application application, int taskId) {
        // Each case is independent and ends in break. Ids handled only by runActivityTask (12 and
        // 21) and unknown ids reach default and do nothing here.
        switch (taskId) {
            // The module provider is set before DbManager is initialized, and the listener from
            // createDbUpgradeListener is registered right after, so its migrations are attached
            // from this task on.
            case TASK_DATABASE:
                // 数据库及基础环境
                AppContextHolder.configured = true;
                String tagBeforeSetup = AppContextHolder.LOG_TAG;
                boolean configuredFlag = AppContextHolder.configured;
                String tagAfterFlag = AppContextHolder.LOG_TAG;
                AppTagHolder.getInstance().setTag("tuhu");
                AppContextHolder.setModuleProvider(new AppModuleProvider());
                String tagAfterProvider = AppContextHolder.LOG_TAG;
                String tagBeforeDb = AppContextHolder.LOG_TAG;
                DbManager.AppHolder.init(application);
                AppContextHolder.registerListener(createDbUpgradeListener());
                TuHuStateManager.cacheManager = CacheManager.getInstance();
                break;
            case TASK_BAIDU_MAP:
                // 百度地图 SDK
                if (!sdkInitialized) {
                    SDKInitializer.initialize(AppContextHolder.getAppContext());
                    sdkInitialized = true;
                }
                break;
            case TASK_PUSH:
                // 推送
                new Observable() {
                    @Override
                    protected void subscribeActual(Observer observer) {
                        PushInitializer.initPush(application, new PlatformFilter() {
                            @Override
                            public boolean accept(int id, String content) {
                                // Accepts a push channel id by ROM type. Type 2 takes only 101.
                                // Type 3 takes 102 when both Heytap support checks pass. Every
                                // type except 2 also takes 100. Example: type 3 on a device
                                // without Heytap push support rejects 102 and accepts 100, while
                                // type 2 rejects both 100 and 102.
                                if (ChannelConfig.getRomType() == 2 && id == 101) {
                                    return true;
                                }
                                if (ChannelConfig.getRomType() == 3 && id == 102 && HeytapPushManager.isSupportPush()) {
                                    if (HeytapPushManager.isSupportPush(application)) {
                                        return true;
                                    }
                                }
                                return id == 100 && ChannelConfig.getRomType() != 2;
                            }
                        });
                        // Runs after initPush returns, on the same io thread.
                        PushInitializer.turnOnPush();

                    }
                }.subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe();
                break;
            case TASK_STATISTICS:
                // 进程与生命周期初始化
                ZenbeDexFingerprintUtil.initAsync(application);
                LifecycleMethodTimeInfoMonitor.getInstance().register(application);
                break;
            case TASK_ROUTE:
                // SessionManager is initialized only on ROM type 2.
                if (ChannelConfig.getRomType() == 2) {
                    SessionManager.getInstance().init(application);
                }
                break;
            case TASK_CHANNEL_CACHE:
                // 恢复缓存的渠道信息
                String channelInfo = PreferenceUtil2.getString(application, "channelInfo");
                long timestamp = PreferenceUtil2.getLong(application, "installTimestamp");
                // Restores only when both values are present. A stored channelInfo with a
                // timestamp of 0 leaves AppConfig unchanged, so loadHuaweiChannelInfo binds the
                // service again instead of reusing the cache.
                if (!TextUtils.isEmpty(channelInfo) && timestamp != 0) {
                    AppConfig.sessionId = channelInfo;
                    AppConfig.lastTime = timestamp;
                }
                // Tracking starts whether or not the cache was restored.
                TrackingManager.getInstance().start();
                break;
            case TASK_X5_WEBVIEW:
                // X5 WebView
                if (!AppConfig.debugEnabled) {
                    QbSdk.disableSensitiveApi();
                }
                HashMap<String, Object> map = new HashMap<>();
                map.put("use_speedy_classloader", true);
                map.put("use_dexloader_service", true);
                QbSdk.initTbsSettings(map);
                // The callback stores the view-init success flag in WebConstants.updateEnabled and
                // tracks a timed event. Core-init completion is ignored.
                QbSdk.PreInitCallback webviewCallback = new QbSdk.PreInitCallback() {

                    @Override
                    public void onViewInitFinished(boolean arg0) {
                        WebConstants.updateEnabled = arg0;
                        SensorsTrackUtils.trackTimedEvent("X5初始化", "", "", "", 0.0, "", "");
                    }

                    @Override
                    public void onCoreInitFinished() {

                    }
                };
                // The stored version code is read with a default of 60, so a missing value counts
                // as 60. That case runs initX5Environment and then forceSysWebView. Any other
                // stored value takes the preInit path. Both paths use the same callback.
                if (PreferenceUtil.getInt2(application, "versioncode", 60, PreferenceUtil.SP_KEY.TH_DB_CONFIG) == 60) {
                    QbSdk.initX5Environment(application, webviewCallback);
                    QbSdk.forceSysWebView();
                } else {
                    QbSdk.preInit(application, webviewCallback);
                }
                // Applied after either init path.
                QbSdk.setDownloadWithoutWifi(true);
                break;
            case TASK_SERVICE_10:
                PaySdkConfig.initPaySdk(application);
                break;
            case TASK_AD_SDK:
                // GDT
                LocalDataStore localDataStore = new LocalDataStore(application);
                // Date keys are stored under "GDT". The list grows only while it holds fewer than
                // two entries, so it records at most the first two distinct date keys seen by this
                // task.
                ArrayList<String> gdt = localDataStore.getStringList("GDT");
                // channel stays 1 unless the second distinct date is being recorded. Only a
                // consecutive-day count of 2 makes GdtReporter.init receive true.
                int channel = 1;
                // A null list skips the bookkeeping, and init receives false.
                if (gdt != null) {
                    int size = gdt.size();
                    //第一次
                    if (size == 0) {
                        gdt.add(DateUtil.getDateKey());
                        localDataStore.putStringList("GDT", gdt);
                    } else if (size == 1 && !TextUtils.equals(gdt.get(0), DateUtil.getDateKey())) {
                        gdt.add(DateUtil.getDateKey());
                        channel = DateUtil.getConsecutiveDayCount(gdt);
                        localDataStore.putStringList("GDT", gdt);
                    }
                }
                GdtReporter.init(application, channel == 2);
                break;
            case TASK_CAR_SERVICE:
                Bundle bundle = new Bundle();
                bundle.putInt("key", 10);
                EventCenter.post(application, bundle);
                break;
            case TASK_API_LEVELS:
                // API等级配置加载：优先读取缓存目录中的文件，否则读取 assets
                new Observable() {
                    @Override
                    protected void subscribeActual(Observer observer) {
                        Set<String> importantApis = new HashSet<>();
                        // The path is the APIs directory string with the file name appended
                        // directly; no separator is added here.
                        File apisFile = new File(AppContextHolder.getFileCache().getApisDir() + API_LIST_FILE_NAME);
                        if (apisFile.exists()) {
                            // readFileLines receives the empty set as its second argument, and its
                            // result replaces importantApis.
                            importantApis = AssetUtil.readFileLines(apisFile, importantApis);
                        }
                        // Falls back to the assets copy when the cache file is missing or its read
                        // yields null or an empty set.
                        if (null == importantApis || importantApis.isEmpty()) {
                            importantApis = AssetUtil.readAssetLines(API_LIST_FILE_NAME, TuHuApplication.getInstance().getAssets(), importantApis);
                        }
                        // If both sources yield null, initApiLevelSet is never called. An empty
                        // set from assets is still passed.
                        if (importantApis != null) {
                            CustomApiInterceptor.initApiLevelSet(importantApis);
                        }
                    }
                }.subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe();
                break;
            case TASK_NETWORK:
                // 网络层
                HomeState.minAlpha = PreferenceUtil2.getFloat(TuHuApplication.getInstance(), "NetworkMonitorRate", 0.01f);
                // The mock layer is set up only in debug mode, keyed by the device id.
                if (AppContextHolder.isDebugMode()) {
                    MockManager.getInstance().init(AppContextHolder.getAppContext(), DeviceUtil.getInstance().getDeviceId(), true);
                }
                // SetCookieCache holds cookies in memory and SharedPreferences persists them. This
                // jar is attached to the API client only, not to the resource client.
                PersistentCookieJar cookieJar = new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(TuHuApplication.getInstance()));
                // The API dispatcher allows 60 concurrent requests overall and 20 per host. The
                // same dispatcher is handed to both CustomApiInterceptor and the builder.
                Dispatcher apiDispatcher = new Dispatcher();
                apiDispatcher.setMaxRequestsPerHost(20);
                apiDispatcher.setMaxRequests(60);
                // Application interceptors run in the order they are added, so
                // BBSHttpCodeInterceptor sees each call before CustomApiInterceptor. Timeouts are
                // 30 s for read and write and 10 s for connect.
                OkHttpClient.Builder apiBuilder = new OkHttpClient().newBuilder().readTimeout(30, TimeUnit.SECONDS).writeTimeout(30, TimeUnit.SECONDS).connectTimeout(10, TimeUnit.SECONDS).
                        addInterceptor(new BBSHttpCodeInterceptor()).addInterceptor(new CustomApiInterceptor(apiDispatcher));
                apiBuilder.dispatcher(apiDispatcher).cookieJar(cookieJar);
                // Debug-only extras: the first and second interceptors become network
                // interceptors, and the third and fourth become application interceptors placed
                // after CustomApiInterceptor. Each is added only when the factory returns
                // non-null, and prepare is called before the second is fetched.
                if (AppContextHolder.isDebugMode()) {
                    Interceptor firstInterceptor = InterceptorFactory.getFirstInterceptor();
                    if (firstInterceptor != null) {
                        apiBuilder.addNetworkInterceptor(firstInterceptor);
                    }
                    InterceptorFactory.prepare(application);
                    Interceptor secondInterceptor = InterceptorFactory.getSecondInterceptor();
                    if (secondInterceptor != null) {
                        apiBuilder.addNetworkInterceptor(secondInterceptor);
                    }
                    Interceptor thirdInterceptor = InterceptorFactory.getThirdInterceptor(application);
                    if (thirdInterceptor != null) {
                        apiBuilder.addInterceptor(thirdInterceptor);
                    }
                    Interceptor fourthInterceptor = InterceptorFactory.getFourthInterceptor(application);
                    if (fourthInterceptor != null) {
                        apiBuilder.addInterceptor(fourthInterceptor);
                    }
                }
                // Keeps up to 10 idle connections, each alive for 5 minutes.
                apiBuilder.connectionPool(new ConnectionPool(10, 5, TimeUnit.MINUTES));
                // Every hostname check is delegated to the platform's default HttpsURLConnection
                // verifier.
                apiBuilder.hostnameVerifier((hostname, session) -> HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session));
                // The API builder and its cookie jar are handed to OkHttpWrapper together.
                OkHttpWrapper.setApiClientBuidler(apiBuilder, cookieJar);
                //res
                Dispatcher resDispatcher = new Dispatcher();
                resDispatcher.setMaxRequestsPerHost(20);
                resDispatcher.setMaxRequests(50);
                OkHttpClient.Builder resBuilder = new OkHttpClient().newBuilder().readTimeout(60, TimeUnit.SECONDS).writeTimeout(60, TimeUnit.SECONDS).
                        connectTimeout(60, TimeUnit.SECONDS).addInterceptor(new CustomApiInterceptor(resDispatcher)).dispatcher(resDispatcher);
                // Same debug interceptor setup as the API client, including a second prepare call.
                if (AppContextHolder.isDebugMode()) {
                    Interceptor firstInterceptor = InterceptorFactory.getFirstInterceptor();
                    if (firstInterceptor != null) {
                        resBuilder.addNetworkInterceptor(firstInterceptor);
                    }
                    InterceptorFactory.prepare(application);
                    Interceptor secondInterceptor = InterceptorFactory.getSecondInterceptor();
                    if (secondInterceptor != null) {
                        resBuilder.addNetworkInterceptor(secondInterceptor);
                    }
                    Interceptor thirdInterceptor = InterceptorFactory.getThirdInterceptor(application);
                    if (thirdInterceptor != null) {
                        resBuilder.addInterceptor(thirdInterceptor);
                    }
                    Interceptor fourthInterceptor = InterceptorFactory.getFourthInterceptor(application);
                    if (fourthInterceptor != null) {
                        resBuilder.addInterceptor(fourthInterceptor);
                    }
                }
                resBuilder.hostnameVerifier((hostname, session) -> HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session));
                OkHttpWrapper.createResClient(resBuilder);
                // Fires one GET through the resource client. Every callback is empty, so its
                // outcome is not used.
                OkhttpReqAgent resReqAgent = new OkhttpReqAgent(OkHttpWrapper.getInstance());
                resReqAgent.get("https://api.shop.example/Prime/Test", null, new OkhttpReqAgent.AjaxCallBack() {

                    @Override
                    public void onSuccess(Object t) {
                    }

                    @Override
                    public void onSuccess(int statusCode, Object t) {
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg) {
                    }

                    @Override
                    public void onStart() {
                    }
                });
                break;
            case TASK_CRASH_REPORT:
                // Debug mode and logging are both off for the detector.
                CrackDetector.Config crashConfig = new CrackDetector.Config();
                crashConfig.context = application;
                crashConfig.enableDebug = false;
                crashConfig.enableLog = false;
                // Each detection is tracked as a "crack" event with its type in the JSON body, and
                // a JSONException is only printed. Passing checks do nothing.
                crashConfig.callback = new CrackCallback() {
                            @Override
                            public void onCrackDetected(String type) {
                                try {
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put("type", type);
                                    EventTracker.getInstance().track("crack", jsonObject);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            @Override
                            public void onCheckPassed() {}
                        };
                // initInstance must run before ThirdPartyConfig.instance is read for the
                // detector's key.
                ThirdPartyConfig.initInstance(application);
                crashConfig.secretKey = ThirdPartyConfig.instance.getSecretKey();
                // start is called only after every config field is set.
                new CrackDetector(crashConfig).start();
                break;
            case TASK_SERVICE_20:
                CrashHandler.getInstance().init(application);
                break;
            case TASK_OAID:
                // Captured before OaidHelper is created, so the callback can log the time elapsed
                // until the OAID arrives.
                long beginTime = System.currentTimeMillis();
                try {
                    OaidHelper helper = new OaidHelper(new OaidHelper.OaidListener() {
                        @Override
                        public void onOaidResult(String oaid) {
                            // The OAID is kept in AppConfig.lastMessage.
                            LogUtil2.e("-------OAID------------：" + oaid + "duration：" + (System.currentTimeMillis() - beginTime));
                            AppConfig.lastMessage = oaid;
                        }
                    });
                    helper.init(application);
                } catch (Exception e) {
                    e.printStackTrace();
                    SensorsTrackUtils.trackCrash("catch", "OAID", e.getMessage(), String.valueOf(TimeUtil.now()));
                    LogUtil2.e(" OAID exception:  " + e.getLocalizedMessage());
                }
                break;
            case TASK_LOCATION:
                ThreadManager.getInstance().postIdle(() -> {
                    Bundle idleBundle = new Bundle();
                    idleBundle.putInt("key", 15);
                    EventCenter.post(application, idleBundle);
                    return false;
                });
                break;
            case TASK_SERVICE_24:
                Bundle resBundle = new Bundle();
                resBundle.putInt("key", 14);
                EventCenter.post(application, resBundle);
                break;
            case TASK_LOGIN:
                // 登录初始化
                new Observable() {
                    @Override
                    protected void subscribeActual(Observer observer) {
                        OneLoginVerifyHelper.preloadOneLogin(application);
                    }
                }.subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe();
                break;
            default:
                break;
        }
    }

    /**
     * Holds the pending bind to the channel service. It is set just before bindService and cleared
     * in the finally block of onServiceConnected. unbindHuaweiChannelService uses it to release a
     * bind that has not yet connected.
     */
    private static ServiceConnection channelServiceConnection;

    /**
     * Reached only from task 21 on ROM type 2.
     */
    private static void loadHuaweiChannelInfo(final Activity activity) {
        // For a destroyed activity the binding below is never attempted.
        if (Util.isActivityDestroyed(activity)) {
            return;
        }
        // A cached pair, restored by TASK_CHANNEL_CACHE or stored by an earlier reply, is reported
        // as a "hwPPSChannelInfo" event and the service is not bound. Both values must be set: an
        // empty sessionId or a lastTime of 0 leads to a new bind.
        if (!TextUtils.isEmpty(AppConfig.sessionId) && AppConfig.lastTime != 0) {
            try {
                JSONObject params = new JSONObject();
                params.put("channelInfo", AppConfig.sessionId);
                params.put("installTimestamp", AppConfig.lastTime);
                EventTracker.getInstance().track("hwPPSChannelInfo", params);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return;
        }
        // The reply is a JSON string. Its "channelInfo" and "installTimestamp" fields become
        // AppConfig.sessionId and lastTime, and are written under the preference keys that
        // TASK_CHANNEL_CACHE reads on the next start.
        channelServiceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                IPPSChannelInfoService ppsService = IPPSChannelInfoService.Stub.asInterface(service);
                try {
                    String channelInfo = ppsService.getChannelInfo();
                    // An empty reply stores nothing, so the next call binds again.
                    if (!TextUtils.isEmpty(channelInfo)) {
                        JSONObject channelObject = new JSONObject(channelInfo);
                        // optString and optLong give "" and 0 for missing fields. Such a reply is
                        // still stored and tracked, but it fails the cached-pair check later, so
                        // the service is queried again.
                        AppConfig.sessionId = channelObject.optString("channelInfo");
                        AppConfig.lastTime = channelObject.optLong("installTimestamp");
                        PreferenceUtil2.putString(activity.getApplicationContext(), "channelInfo", AppConfig.sessionId);
                        PreferenceUtil2.putLong(activity.getApplicationContext(), "installTimestamp", AppConfig.lastTime);
                        EventTracker.getInstance().track("hwPPSChannelInfo", channelObject);
                        // postInitTrackInfo runs only after the new values are set.
                        TrackingManager.getInstance().postInitTrackInfo();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (!Util.isActivityDestroyed(activity)) {
                        activity.unbindService(channelServiceConnection);
                    }
                    channelServiceConnection = null;
                }
            }

            @Override
            public void onNullBinding(ComponentName name) {

            }

            @Override
            public void onBindingDied(ComponentName name) {

            }

            @Override
            public void onServiceDisconnected(ComponentName name) {

            }
        };
        // Targets the channel service by action and package. BIND_AUTO_CREATE creates the service
        // if it is not running.
        Intent intent = new Intent("com.huawei.android.hms.CHANNEL_SERVICE");
        intent.setPackage("com.huawei.hwid");
        activity.bindService(intent, channelServiceConnection, Context.BIND_AUTO_CREATE);
    }


    /**
     * 执行 Activity 生命周期相关的初始化任务
     */
    public static void runActivityTask(Activity activity, int taskId) {
        // Handles the two activity-scoped ids; any other id does nothing.
        switch (taskId) {
            case TASK_SERVICE_12:
                SessionManager.getInstance().onActivityCreated(activity);
                break;
            case TASK_SERVICE_21:
                // The channel lookup runs only on ROM type 2.
                if (ChannelConfig.getRomType() == 2) {
                    loadHuaweiChannelInfo(activity);
                }
                break;
        }
    }

    /**
     * 解绑华为渠道信息服务
     */
    public static void unbindHuaweiChannelService(Activity activity) {
        // A null activity, or no pending connection, leaves nothing to release.
        if (activity == null) {
            return;
        }
        if (channelServiceConnection != null) {
            // unbindService throws IllegalArgumentException for a connection not registered with
            // this activity, for example one bound from a different activity. That exception, like
            // any other here, is swallowed.
            try {
                activity.unbindService(channelServiceConnection);
            } catch (Exception ignored) {
            }

        }
    }

    /**
     * 创建 DbManager 的数据库升级监听器，内含全部版本迁移逻辑
     */
    public static org.xutils.DbManager.DbUpgradeListener createDbUpgradeListener() {
        // Returns a new listener on each call. The private helpers are called only from onUpgrade,
        // each grouping the column or table additions of one schema step.
        return new org.xutils.DbManager.DbUpgradeListener() {

            // Adds two Brand columns and three PriviRaDetailModel columns, for databases at
            // version 1 or below.
            private void upgradeBrandAndCarColumns(org.xutils.DbManager database) {
                DbManager.addColumn(database, Brand.class, "isHotBrand");
                DbManager.addColumn(database, Brand.class, "isFirst");
                DbManager.addColumn(database, PriviRaDetailModel.class, "CertificationStatus");
                DbManager.addColumn(database, PriviRaDetailModel.class, "VehicleLicenseImage");
                DbManager.addColumn(database, PriviRaDetailModel.class, "IsShowCertificationInfo");
            }

            private void addBodyOriginalGoodColumns(org.xutils.DbManager database) {
                DbManager.addColumn(database, BodyOriginal.class, "goodName");
                DbManager.addColumn(database, BodyOriginal.class, "address");
                DbManager.addColumn(database, BodyOriginal.class, "goodRoute");
                DbManager.addColumn(database, BodyOriginal.class, "goodImage");
                DbManager.addColumn(database, BodyOriginal.class, "goodType");
            }

            private void addBodyOriginalSubjectColumns(org.xutils.DbManager database) {
                DbManager.addColumn(database, BodyOriginal.class, "subjectID");
                DbManager.addColumn(database, BodyOriginal.class, "subjectName");
            }

            private void addCarModelDisplayName(org.xutils.DbManager database) {
                DbManager.addColumn(database, PriviRaDetailModel.class, "ModelDisplayName");
            }

            private void addVehicleDisplayName(org.xutils.DbManager database) {
                DbManager.addColumn(database, Vehicle.class, "DisplayName");
            }

            private void addElectricCarColumns(org.xutils.DbManager database) {
                DbManager.addColumn(database, PriviRaDetailModel.class, "ElectricCar");
                DbManager.addColumn(database, PriviRaDetailModel.class, "ModelPicture");
            }

            private void addDefaultPeltaVik(org.xutils.DbManager database) {
                DbManager.addColumn(database, PriviRaDetailModel.class, "DefaultPeltaVik");
            }

            private void addCarCompletionColumns(org.xutils.DbManager database) {
                DbManager.addColumn(database, PriviRaDetailModel.class, "CarTypeDescription");
                DbManager.addColumn(database, PriviRaDetailModel.class, "InsureCompleted");
                DbManager.addColumn(database, PriviRaDetailModel.class, "DrivingLicenseCompleted");
                DbManager.addColumn(database, PriviRaDetailModel.class, "BaseInfoCompleted");
            }

            // Touches both PriviRaDetailModel and Vehicle in one step.
            private void addPeltaVikColumns(org.xutils.DbManager database) {
                DbManager.addColumn(database, PriviRaDetailModel.class, "StandardPeltaVik");
                DbManager.addColumn(database, PriviRaDetailModel.class, "SpecialPeltaVik");
                DbManager.addColumn(database, PriviRaDetailModel.class, "SpecialPeltaVikForSingle");
                DbManager.addColumn(database, Vehicle.class, "Tires");
                DbManager.addColumn(database, Vehicle.class, "SpecialPeltaVik");
            }

            // After the column additions, it also calls addTable for Vehicle.
            private void addVehicleBrandColumns(org.xutils.DbManager database) {
                DbManager.addColumn(database, Vehicle.class, "BrandJPY");
                DbManager.addColumn(database, Vehicle.class, "BrandJPY");
                DbManager.addColumn(database, Vehicle.class, "VehiclePY");
                DbManager.addTable(database, Vehicle.class);
            }

            private void addJsonDataMd5(org.xutils.DbManager database) {
                DbManager.addColumn(database, JsonData.class, "md5");
            }

            // Creates the Address table rather than adding columns.
            private void addAddressColumns(org.xutils.DbManager database) {
                DbManager.addTable(database, Address.class);
            }

            private void addTrackInfoImeiSha(org.xutils.DbManager database) {
                DbManager.addColumn(database, TrackInfo.class, "imeisha265");
            }

            private void addTrackInfoUserCity(org.xutils.DbManager database) {
                DbManager.addColumn(database, TrackInfo.class, "usercity");
            }

            private void addTrackInfoImeis(org.xutils.DbManager database) {
                DbManager.addColumn(database, TrackInfo.class, "imeis");
                DbManager.addColumn(database, TrackInfo.class, "oaid");
                DbManager.addColumn(database, TrackInfo.class, "imei1");
            }

            @Override
            public void onUpgrade(org.xutils.DbManager database, int oldVersion, int newVersion) {
                // Every upgrade is logged, but migrations run only when newVersion is exactly 18.
                // Each step below runs when oldVersion is at or below its threshold, so steps
                // accumulate in ascending order from the first one that applies.
                LogUtil2.e("XDB onUpgrade oldVersion：" + oldVersion + " newVersion：" + newVersion);

                // 仅在升级到版本 18 时按旧版本逐级迁移
                if (newVersion == 18) {
                    // Example: oldVersion 12 runs the steps for 12, 13, 14, 15 and 17, adding
                    // display names, electric-car fields, the default spec and the completion
                    // fields, and skips every step up to 11.
                    if (oldVersion <= 1) {
                        upgradeBrandAndCarColumns(database);
                    }

                    if (oldVersion <= 2) {
                        // 轮胎规格字段
                        addPeltaVikColumns(database);
                    }

                    if (oldVersion <= 3) {
                        //车型库车辆品牌
                        addVehicleBrandColumns(database);
                    }

                    // An oldVersion of 4 starts at this step, since no step is keyed to exactly 4.
                    if (oldVersion <= 5) {
                        // JsonData 增加 md5
                        addJsonDataMd5(database);
                    }

                    if (oldVersion <= 6) {
                        // 地址表
                        addAddressColumns(database);
                    }

                    if (oldVersion <= 7) {
                        // TrackInfo 增加 imeisha265
                        addTrackInfoImeiSha(database);
                    }
                    if (oldVersion <= 8) {
                        // TrackInfo 增加 usercity
                        addTrackInfoUserCity(database);
                    }
                    if (oldVersion <= 9) {
                        // TrackInfo 增加imeis
                        addTrackInfoImeis(database);
                    }

                    if (oldVersion <= 10) {
                        // BodyOriginal 增加 good 相关字段
                        addBodyOriginalGoodColumns(database);
                    }
                    if (oldVersion <= 11) {
                        // BodyOriginal 增加 subject 字段
                        addBodyOriginalSubjectColumns(database);
                    }
                    if (oldVersion <= 12) {
                        // 增加车型展示名称
                        addCarModelDisplayName(database);
                    }
                    if (oldVersion <= 13) {
                        // 增加车辆DisplayName
                        addVehicleDisplayName(database);
                    }
                    if (oldVersion <= 14) {
                        // 增加车辆电动车标识和电动车图片
                        addElectricCarColumns(database);
                    }
                    if (oldVersion <= 15) {
                        // 增加车辆默认轮胎规格
                        addDefaultPeltaVik(database);
                    }
                    // oldVersion 16 and 17 both run only this step.
                    if (oldVersion <= 17) {
                        // 增加车型完整信息字段
                        addCarCompletionColumns(database);
                    }
                }
            }
        };
    }
}
