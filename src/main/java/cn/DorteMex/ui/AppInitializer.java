/*
 * Sets up the application at startup. It keeps stored flags for consent, install or upgrade
 * detection and one-time reminders, and it runs the main initApp sequence of numbered startup
 * tasks, SDK setup, the customer-service message callback, the web engine and the UI component
 * hooks. initApp does its heavy setup only in the main process, where the process name equals the
 * package name. Within that, the SDK and tracking block runs only when AppConfig.debugEnabled is
 * on, which setDeclareAgreed sets. The Logger and OpenInstall steps at the end run in every
 * process. Two static flags are shared: initDone stops initApp from running twice, and initialized
 * is set from outside through setInitialized and read by the session callback. detectUpgrade and
 * upgradeVersionIfNeeded read the same stored versioncode, so both report a fresh install or
 * upgrade until upgradeVersionIfNeeded has written 257.
 */
package cn.DorteMex.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.MessageQueue;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tracking.TATrackManager;
import cn.DorteMex.eventdomain.KeFuSessionChangeEvent;
import cn.DorteMex.Activity.Base.ui.TuhuPullRefreshHeaderView;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.MyCenterCmsCache;
import cn.DorteMex.Activity.home.cache.HomeCache;
import cn.DorteMex.Activity.home.cache2.CmsCacheManager;
import live.licence.LiveLicence;
import cn.DorteMex.KeFu.KeFuHelper;
import cn.DorteMex.SafeWebViewBridge.jsbridge.DataPreLoaderImpl;
import cn.DorteMex.SafeWebViewBridge.jsbridge.jsmodule.BaseWebModule;
import cn.DorteMex.SafeWebViewBridge.jsbridge.jsmodule.BridgeWebViewModule;
import cn.DorteMex.SafeWebViewBridge.jsbridge.jsmodule.CommonThHuWebModule;
import cn.DorteMex.SafeWebViewBridge.jsbridge.jsmodule.PopupWebModule;
import cn.DorteMex.SafeWebViewBridge.jsbridge.jsmodule.TuHuMaintanceWebModule;
import cn.DorteMex.android.R;
import cn.DorteMex.enhancedwebview.EwConstants;
import cn.DorteMex.ew.config.AppHolder;
import cn.DorteMex.ew.config.EwConfig;
import cn.DorteMex.ew.config.StatusListener;
import cn.DorteMex.ew.config.RepoConfig;
import cn.DorteMex.ew.download.ListHandler;
import cn.DorteMex.ew.listener.RouterListener;
import cn.DorteMex.ew.manage.CacheStore;
import cn.DorteMex.ew.track.EwTracker;
import cn.DorteMex.marketing.model.ScenePageLoader;
import cn.DorteMex.ui.startup.StartupTimer;
import cn.DorteMex.ui.timestatistics.deeplink.DeepLinkTracker;
import cn.DorteMex.util.AppConfig;
import cn.DorteMex.util.AppState;
import cn.DorteMex.util.ThirdPartyConfig;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.ChannelConfig;
import cn.DorteMex.util.ChannelUtil;
import cn.DorteMex.util.DeviceUtil;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.LogUtil2;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.notification.RemindNotifyDialogUtil;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.PreferenceUtil2;
import com.dortemex.android.lib.dt.core.util.ProcessUtils;
import cn.DorteMex.util.ThreadManager;
import cn.DorteMex.util.logger.LogLevel;
import cn.DorteMex.util.logger.Logger;
import cn.DorteMex.util.router.interceptor.QueryParamsInterceptor;
import cn.DorteMex.view.header.TuHuHeader;
import cn.DorteMex.ImageTarget;
import cn.dortemex.router.api.newapi.RouterNavigator;

import com.alibaba.android.vlayout.layout.BaseLayoutHelper;
import com.android.tuhukefu.KeFuClient;
import com.android.tuhukefu.KeFuManager;
import com.android.tuhukefu.bean.KeFuSession;
import kefu.KeFuMessageCallback;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.fm.openinstall.OpenInstall;
import com.heytap.msp.push.HeytapPushManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.WebView;
import com.dortemex.ui.component.core.ComponentConfig;
import com.dortemex.ui.component.util.EventCallback;

import app.core.support.AppContextHolder;
import deeplinks.entity.DeepLinkRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.http.OkHttpWrapper;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import tracking.data.Condition;

/**
 * 应用启动时的初始化逻辑。
 */
public class AppInitializer {
    public static final int DEFAULT_VERSION = 72;

    /**
     * Changed only through setInitialized. It is read by isInitialized, isAppInitialized and the
     * session-change callback registered in initApp, which uses it to choose between checking the
     * notification bar and opening a chat.
     */
    private static boolean initialized;
    /**
     * Set as the last step of initApp, so later calls return at once. If an earlier step throws,
     * it stays false and a later call runs the whole sequence again.
     */
    static boolean initDone;

    static boolean isInitialized() {
        return initialized;
    }

    /**
     * Besides storing consent in the TH_DB_CONFIG store, this turns on AppConfig.debugEnabled, the
     * flag initApp checks before its SDK and tracking block. It must be called before initApp for
     * that block to run in the same launch.
     */
    public static void setDeclareAgreed(Context context) {
        AppConfig.debugEnabled = true;
        PreferenceUtil.putBoolean(context, "isDeclareAgreed", true, PreferenceUtil.SP_KEY.TH_DB_CONFIG);
    }

    /**
     * Only reads; it never writes the version. A missing versioncode reads as 60, so a fresh
     * install and any stored value below 257 set HomeState.isNewUser and return true. Once
     * upgradeVersionIfNeeded has stored 257, this returns false and leaves the flag untouched.
     */
    public static boolean detectUpgrade(Context context) {
        int oldVersion = PreferenceUtil.getInt(context, "versioncode", 60, PreferenceUtil.SP_KEY.TH_DB_CONFIG);
        if (257 > oldVersion) {
            HomeState.isNewUser = true;
            return true;
        }
        return false;
    }

    /**
     * Returns true on the first run after an install or upgrade and moves the stored markers
     * forward. Example: stored 200 is below 257 and above 60, so a keyNode event with result
     * "200-257" is tracked and then 257 is written; the next call sees 257 and returns false.
     */
    public static boolean upgradeVersionIfNeeded(Context context) {
        int oldVersion = PreferenceUtil.getInt(context, "versioncode", 60, PreferenceUtil.SP_KEY.TH_DB_CONFIG);
        int tempVersion = PreferenceUtil.getInt(context, "checkProtocolVersion", 0, PreferenceUtil.SP_KEY.TH_DB_CONFIG);
        // The protocol marker is raised to 144 on its own schedule, whatever the return value. A
        // value already at 144 or above is left alone.
        if (144 > tempVersion) {
            PreferenceUtil.putInt(context, "checkProtocolVersion", 144, PreferenceUtil.SP_KEY.TH_DB_CONFIG);
        }
        if (257 > oldVersion) {
            // 60 is the default for a missing key, so a fresh install skips the overwrite-install
            // event and only a real earlier version reports it.
            if (oldVersion > 60) {
                try {
                    JSONObject params = new JSONObject();
                    params.put("nodeName", "覆盖安装");
                    params.put("result", oldVersion + "-257");
                    EventTracker.getInstance().trackEvent("keyNode", params);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // The end of initApp passes this to DeepLinkTracker.setFirstTime, so it marks the
            // first launch after an install or upgrade.
            HomeState.isAdShowing = true;
            // The new version is stored and mirrored on the application instance. Both
            // detectUpgrade and this method then treat later launches as up to date.
            PreferenceUtil.putInt(context, "versioncode", 257, PreferenceUtil.SP_KEY.TH_DB_CONFIG);
            TuHuApplication.getInstance().versioncode = 257;
            return true;
        }
        return false;
    }

    /**
     * After this is stored, shouldRemindHomeTip returns false, because that method negates the
     * same key.
     */
    public static void setShouldRemindHomeTip(Context context) {
        PreferenceUtil.putBoolean(context, "shouldRemindHomeTip257", true, PreferenceUtil.SP_KEY.TH_DB_CONFIG);
    }

    /**
     * After this is stored, shouldRemindPermission returns false, because that method negates the
     * same key.
     */
    public static void setPermissionRemindDone(Context context) {
        PreferenceUtil.putBoolean(context, "PermissionRemindDone257", true, PreferenceUtil.SP_KEY.TH_DB_CONFIG);
    }

    /**
     * Public accessor for the same flag as the package-private isInitialized.
     */
    public static boolean isAppInitialized() {
        return initialized;
    }

    /**
     * Fires the startup network requests, in this order, through the request manager singleton.
     * initApp calls it only outside test mode, after the CMS caches have been preloaded.
     */
    public static void requestStartupData() {
        TuHuAppStartNetReqManager.getInstance().loadTrackMid();
        TuHuAppStartNetReqManager.getInstance().loadCommonConfig();
        TuHuAppStartNetReqManager.getInstance().loadRoomLives();
        TuHuAppStartNetReqManager.getInstance().requestAbTestResult();
        TuHuAppStartNetReqManager.getInstance().requestDeepLinks(new DeepLinkRequest(TuHuApplication.getInstance()), true);
    }

    /**
     * Runs inside initApp's consent block, after initPrimary. The device id is written under
     * "deviceid" in TH_TABLE before task 4 runs.
     */
    private static void initBaseData(Application application) {
        AppState.appUid = application.getApplicationInfo().uid;

        ThirdPartyConfig.initInstance(application);
        PreferenceUtil.putString(application, "deviceid", DeviceUtil.getInstance().getDeviceId(), PreferenceUtil.SP_KEY.TH_TABLE);

        AppStartupTasks.runInitTask(application, 4);
    }

    /**
     * Runs startup task 0 by itself; initApp does not call it.
     */
    public static void initEarly(Application application) {
        AppStartupTasks.runInitTask(application, 0);
    }

    /**
     * Runs startup task 10. initApp calls it in the consent block, right after crash reporting is
     * configured.
     */
    public static void initPrimary(Application application) {
        AppStartupTasks.runInitTask(application, 10);
    }

    /**
     * Guarded by initDone: after one full run, every later call returns immediately. A null
     * argument falls back to the application singleton.
     */
    public static void initApp(TuHuApplication tuHuApplication) {
        if (initDone) {
            return;
        }
        TuHuApplication application = tuHuApplication == null ? TuHuApplication.getInstance() : tuHuApplication;
        // Only the main process gets the router interceptor, SDKs, session callback, web engine
        // and component hooks. Any other process goes straight to the Logger and OpenInstall steps
        // after this block.
        if (application.getPackageName().equals(ProcessUtils.getProcessName(application))) {
            RouterNavigator.addInterceptor(new QueryParamsInterceptor());
            AppStartupTasks.runInitTask(application, 15);
            LogUtil2.info("---------------------initData之前逻辑");
            // Runs only once setDeclareAgreed has turned on debugEnabled in this process. Before
            // that, no crash reporter, push, analytics or customer-service device id is set up
            // here.
            if (AppConfig.debugEnabled) {
                AppStartupTasks.runInitTask(application, 22);
                // Passing true is what makes initCrashReport configure the crash reporter. It is
                // configured before the remaining startup tasks in this block.
                initCrashReport(application, true);
                LogUtil2.info("---------------------初始化统计SDK");
                LogUtil2.info("---------------------MetaSdkLoader之前逻辑");
                initPrimary(application);
                LogUtil2.info("---------------------MetaSdkLoader");
                initBaseData(application);
                LogUtil2.info("---------------------initBaseDate");
                AppStartupTasks.runInitTask(application, 20);
                LogUtil2.info("---------------------CRASH_LISTENER");
                //广点通
                AppStartupTasks.runInitTask(application, 11);
                LogUtil2.info("---------------------广点通");
                //华为SDK
                AppStartupTasks.runInitTask(application, 5);
                LogUtil2.info("---------------------华为SDK");
                //OPPO推送
                if (ChannelConfig.getRomType() == 3) {
                    HeytapPushManager.init(application, true);
                }
                // Task 3 is skipped in test mode, as is the TA tracker below.
                if (!AppContextHolder.isTestMode()) {
                    AppStartupTasks.runInitTask(application, 3);
                }
                AppStartupTasks.runInitTask(application, 8);
                LogUtil2.info("---------------------Tracking");
                AppStartupTasks.runInitTask(application, 18);
                LogUtil2.info("---------------------华为统计");
                // The customer-service client gets the same device id used for the crash reporter
                // strategy and the web engine track key.
                KeFuClient.getInstance().setDeviceId(DeviceUtil.getInstance().getDeviceId());
                if (!AppContextHolder.isTestMode()) {
                    TATrackManager.getInstance().init();
                }
                EventTracker.getInstance().init(application);
                // 为错误日志添加用户信息
                String userID = UserUtil.getInstance().getUserId(application);
                // The crash reporter gets a user id only when one is stored, so launches with no
                // stored id leave it unset.
                if (!TextUtils.isEmpty(userID)) {
                    CrashReport.setUserId(userID);
                }
                // Task 26 is the last step that depends on consent.
                AppStartupTasks.runInitTask(application, 26);
            }
            LogUtil2.info("---------------------BlockCanary");
            // If clearing the tracking condition table fails, the error is logged and swallowed so
            // the rest of startup still runs.
            try {
                // 清空当前数据库的所有追踪内容
                Condition.deletaAllCondition();
            } catch (Exception e) {
                LogUtil2.debugWithThrowable("------------------删除埋点表失败", e);
            }
            LogUtil2.info("---------------------deletaAllCondition");
            // Both handlers repost their work through ThreadManager instead of acting in the
            // callback itself.
            KeFuManager.getInstance().setMessageCallback(new KeFuMessageCallback() {
                @Override
                public void onSessionChanged(KeFuSession newSession) {
                    ThreadManager.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            // When initialized is true, only the session's notification-bar check
                            // is called. Otherwise a sticky KeFuSessionChangeEvent is posted, so
                            // subscribers that register later still receive it, and the chat is
                            // opened from the newest activity.
                            if (isInitialized()) {
                                if (newSession != null) {
                                    newSession.isNeedShowNotificationBar();
                                }
                            } else {
                                EventBus.getDefault().postSticky(new KeFuSessionChangeEvent());
                                // The list is checked for null and empty before getLast. The cast
                                // requires the activity stack to hold a LinkedList, whose last
                                // element is the top activity.
                                if (ActivityStack.getInstance().getActivities() != null
                                        && ActivityStack.getInstance().getActivities().size() > 0) {
                                    Activity last = (Activity) ((LinkedList) ActivityStack.getInstance().getActivities()).getLast();
                                    KeFuHelper.getInstance().setSourceText("消息横幅提醒").setPageUrl("/messageBannerRemind").startFromSession(last, newSession);
                                }
                            }
                        }
                    });
                }

                @Override
                public void onLoginElsewhere() {
                    ThreadManager.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            // Shown on the application context, so it does not depend on any
                            // activity being alive.
                            NotifyMsgHelper.showToast(
                                    TuHuApplication.getInstance(),
                                    "您已在另外一台设备上登录");
                        }
                    });
                }
            });
            // The web engine reads HomeState.isNewUser for its install flags, so detectUpgrade has
            // to run before initApp for those flags to be right.
            initWebEngine(application);
            Thread.currentThread().getName();
            LiveLicence.init(application);
            if (!AppContextHolder.isTestMode()) {
                // Outside test mode, scene pages and the home and my-center CMS caches are
                // preloaded, and pageIndex is taken from the cached home style, before task 23 and
                // the startup requests run.
                ScenePageLoader.getInstance().loadScenePages(null);
                HomeState.pageIndex = HomeCache.getHomeStyleId();
                CmsCacheManager.preloadHomeCms();
                MyCenterCmsCache.preload();
                AppStartupTasks.runInitTask(application, 23);

                requestStartupData();
            }
            // From here on, every SmartRefreshLayout without its own header gets one from this
            // creator. The creator also sets the layout's primary colours to colorPrimary and
            // white.
            SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
                @Override
                public RefreshHeader createRefreshHeader(Context context,
                                                         RefreshLayout layout) {
                    layout.setPrimaryColorsId(R.color.colorPrimary, android.R.color.white);
                    return new TuHuHeader(context);
                }
            });
            // Registered once per main process, this sets the header class, forwards component
            // events to EventTracker and supplies image and background loaders. Background loading
            // goes to loadBackground.
            ComponentConfig.getInstance()
                    .registerHeader(TuhuPullRefreshHeaderView.class)
                    .registerCallback((eventName, params) -> EventTracker.getInstance().trackEvent(eventName, params))
                    .registerFactory(new EventCallback() {
                        @Override
                        public <IMAGE extends ImageView> void loadImage(@NonNull IMAGE imageView, @Nullable String url) {
                            GlideImageLoader.fromContext(imageView.getContext()).loadImage(url, imageView);
                        }

                        @Override
                        public <VIEW extends View> void loadViewWithLayout(@NonNull VIEW view, @Nullable String url, @Nullable BaseLayoutHelper.LayoutViewHelper layoutHelper) {
                            AppInitializer.loadBackground(view, url, layoutHelper);
                        }
                    });
            LogUtil2.info("---------------------SmartRefreshLayout");
            // 推送提示
            RemindNotifyDialogUtil.getInstance(application).incrementUseCount();
            LogUtil2.info("---------------------RemindNotifyDialogUtil");
            LogUtil2.info("---------------------JsBridgeConfig");
            AppStartupTasks.runInitTask(application, 19);
            LogUtil2.info("---------------------CHECK_CRACKED");
        }
        // Runs in every process. Logging is FULL only in test mode and NONE otherwise, with
        // methodCount set to 5.
        Logger.config("TUHU").methodCount(5).logLevel(AppContextHolder.isTestMode() ? LogLevel.FULL : LogLevel.NONE);
        LogUtil2.info("---------------------Logger");
        LogUtil2.info("---------------------OpenInstall");
        // OpenInstall is initialised before requestOpenInstall asks for its data.
        OpenInstall.init(application);
        LogUtil2.info("---------------------OpenInstall-over");
        TuHuAppStartNetReqManager.getInstance().requestOpenInstall();
        DeepLinkTracker.getInstance().setFirstTime(HomeState.isAdShowing);
        // Set last, so only a run that completed every earlier step blocks future calls.
        initDone = true;
    }

    /**
     * Builds the web engine configuration and hands it, with the shared HTTP clients, to
     * AppHolder. The parts are a tracker, a directory layout, a preference-backed key-value store,
     * an idle-time image preloader, a router, the bridge module list and fixed host and path
     * constants.
     */
    private static void initWebEngine(TuHuApplication application) {
        // The tracker's key is the device id, and its events and WebView-ready calls are forwarded
        // to EventTracker.
        EwTracker tracker = new EwTracker() {
            @Override
            public String getTrackKey() {
                return DeviceUtil.getInstance().getDeviceId();
            }

            @Override
            public void onWebViewReady(WebView webView, boolean showBar) {
                EventTracker.getInstance().showUpX5WebView2(webView, showBar);
            }

            @Override
            public void sendJson(String event, JSONObject attributes) {
                EventTracker.getInstance().trackEvent(event, attributes);
            }

        };
        // All repo folders except www and rn sit in one subfolder of the app cache dir; www and rn
        // live under filesDir. For example, download and downloadCache both resolve to the same
        // download folder.
        String repoPath = TuHuApplication.getInstance().getCacheDir() + File.separator + "tuhu" + File.separator;
        RepoConfig repoConfig = new RepoConfig.Builder()
                .rootDir(repoPath)
                .wwwDir(TuHuApplication.getInstance().getFilesDir().getAbsolutePath() + "/www" + File.separator)
                .downloadDir(repoPath + "download" + File.separator)
                .astWebDir(repoPath + "astweb" + File.separator)
                .downloadCacheDir(repoPath + "download" + File.separator)
                .popupWebDir(repoPath + "popupWeb" + File.separator)
                .webDir(repoPath + "web" + File.separator)
                .rnDir(TuHuApplication.getInstance().getFilesDir().getAbsolutePath() + "/rn" + File.separator)
                .build();
        // Adapter from the engine's key-value store to PreferenceUtil2. A missing string comes
        // back as an empty string rather than null.
        CacheStore.KeyValueStore cacheStore = new CacheStore.KeyValueStore() {
            @Override
            public long getLong(String key) {
                return PreferenceUtil2.getLong(null, key);
            }

            @Override
            public String getString(String key) {
                return PreferenceUtil2.getString(key, "");
            }

            @Override
            public void putLong(String key, long val) {
                PreferenceUtil2.putLong(null, key, val);
            }

            @Override
            public void putString(String key, String val) {
                PreferenceUtil2.putString(null, key, val);
            }

            @Override
            public void remove(String key) {
                PreferenceUtil2.remove(key);
            }
        };

        // Preloads the image URLs the engine reports once ThreadManager's idle queue is free.
        // Returning false from queueIdle removes the handler after one pass. Both Glide listener
        // methods return false, so Glide still handles the load normally and only success is
        // logged.
        ListHandler preloadListener = new ListHandler() {
            @Override
            public void handle(List<String> urls) {
                ThreadManager.getInstance().postIdle(new MessageQueue.IdleHandler() {
                    @Override
                    public boolean queueIdle() {
                        for (String url : urls) {
                            GlideImageLoader.fromContext(TuHuApplication.getInstance())
                                    .loadWithListener(url, new RequestListener<Drawable>() {
                                        @Override
                                        public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                                            return false;
                                        }

                                        @Override
                                        public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                                            LogUtil2.info("EWSDK image cashe success " + url);
                                            return false;
                                        }
                                    });
                        }
                        return false;
                    }
                });
            }
        };

        StatusListener eventListener = new StatusListener() {
            @Override
            public void onResult(boolean success, String funcName, String lableName) {
            }
        };


        // URLs the engine opens go through RouterNavigator, which includes the
        // QueryParamsInterceptor added in initApp.
        RouterListener routerListener = new RouterListener() {
            @Override
            public void openUrl(Context context, String url) {
                RouterNavigator.build(url).navigate(context);
            }
        };

        // These are the JS bridge module classes handed to the engine, in this order.
        ArrayList modules = new ArrayList<>();
        modules.add(BaseWebModule.class);
        modules.add(CommonThHuWebModule.class);
        modules.add(TuHuMaintanceWebModule.class);
        modules.add(PopupWebModule.class);
        modules.add(BridgeWebViewModule.class);

        // firstInstall and upgradeInstall both take HomeState.isNewUser. The user agent is
        // AppHolder's current agent with a fixed suffix, and the timestamp is the startup timer's
        // start time.
        EwConfig ewConfig = new EwConfig.Builder().setTracker(tracker)
                .repoConfig(repoConfig)
                .setListener(cacheStore)
                .setMonitor(preloadListener)
                .routerListener(routerListener)
                .setPreLoader(new DataPreLoaderImpl())
                .setHost(EwConstants.gatewayHost)
                .setUrlSuffix(EwConstants.ewConfigPath)
                .setProtocol(EwConstants.bridgeName)
                .setModuleClasses(modules)
                .setCustomUserAgent(AppHolder.getInstance().getUserAgent() + " talbeLix 6.13.5")
                .firstInstall(HomeState.isNewUser)
                .setCallback(eventListener)
                .upgradeInstall(HomeState.isNewUser)
                .setTimestamp(StartupTimer.getStartTime())
                .build();

        // The engine receives both the main OkHttp client and the resource client.
        AppHolder.getInstance().init(application, OkHttpWrapper.getInstance(), OkHttpWrapper.getResClient(), ewConfig);
    }

    /**
     * Does nothing when isDebug is false. When true, it sets up the crash reporter strategy with
     * channel, device id and a callback that adds extra data to each report.
     */
    public static void initCrashReport(Context context, boolean isDebug) {
        if (isDebug) {
            String appChannelName = ChannelUtil.getChannel(context);
            CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
            strategy.setUploadProcess(true); // 设置将该App的所有进程在Bugly后台上报；
            strategy.setAppChannel(appChannelName); // 设置app渠道号。
            strategy.setDeviceID(DeviceUtil.getInstance().getDeviceId());
            strategy.setCrashHandleCallback(new CrashReport.CrashHandleCallback() {

                // Called while a crash is handled; the returned map is added to the report.
                // currentPage and referPage are filled from HomeState's car model and car series
                // fields.
                @Override
                public Map<String, String> onCrashHandleStart(int i, String s, String s1, String s2) {
                    LinkedHashMap<String, String> map = new LinkedHashMap<>();
                    map.put("environment", "Release");
                    map.put("versionCode", "257");
                    map.put("apkChannel", ChannelUtil.getChannel(context));
                    map.put("payVer", "3.5.7");
                    map.put("currentPage", HomeState.carModel);
                    map.put("referPage", HomeState.carSeries);
                    return map;
                }

                @Override
                public byte[] onCrashHandleStart2GetExtraDatas(int i, String s, String s1, String s2) {
                    // UTF-8 is a charset every JVM must support, so getBytes does not throw here
                    // and the null return is not reached in practice.
                    try {
                        return "Extra data.".getBytes("UTF-8");
                    } catch (Exception e) {
                        // ignore
                    }
                    return null;
                }
            });
            CrashReport.initCrashReport(context,
                    "YOUR_BUGLY_APP_ID",
                    false,
                    strategy);
        }
    }

    public static boolean isDeclareAgreed(Context context) {
        // Returns false until setDeclareAgreed has stored the flag, and false again after
        // resetDeclareAgreed.
        return PreferenceUtil.getBoolean2(context, "isDeclareAgreed", false, PreferenceUtil.SP_KEY.TH_DB_CONFIG);
    }

    public static void setInitialized(boolean initialized) {
        AppInitializer.initialized = initialized;
    }

    /**
     * Sets or clears a view's background for the component factory. A null or empty url clears it
     * at once. Otherwise a low-quality bitmap is loaded asynchronously, set as the background, and
     * then reported to layoutHelper if one was given.
     */
    private static void loadBackground(@NonNull View view, @Nullable String url, @Nullable BaseLayoutHelper.LayoutViewHelper layoutHelper) {
        if (!CarTextUtils.isEmptyOrNull(url)) {
            GlideImageLoader
                    .fromContext(view.getContext())
                    .setLowQuality(true)
                    .loadBitmapAsync(url, new ImageTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            BitmapDrawable dr = new BitmapDrawable(null, resource);
                            view.setBackground(dr);
                            if (layoutHelper != null) {
                                layoutHelper.onBindViewSuccess(view, url);
                            }
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            // A failed load clears the background, and layoutHelper is not
                            // notified.
                            view.setBackground(null);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
        } else {
            view.setBackground(null);
        }

    }

    public static void resetDeclareAgreed(Context context) {
        // Clears only the stored flag. AppConfig.debugEnabled, which setDeclareAgreed set, keeps
        // its value for the rest of this process.
        PreferenceUtil.putBoolean(context, "isDeclareAgreed", false, PreferenceUtil.SP_KEY.TH_DB_CONFIG);
    }

    public static boolean shouldRemindHomeTip(Context context) {
        // Returns true until setShouldRemindHomeTip has stored its flag.
        return !PreferenceUtil.getBoolean2(context, "shouldRemindHomeTip257", false, PreferenceUtil.SP_KEY.TH_DB_CONFIG);
    }

    public static boolean shouldRemindPermission(Context context) {
        // Returns true until setPermissionRemindDone has stored its flag.
        return !PreferenceUtil.getBoolean2(context, "PermissionRemindDone257", false, PreferenceUtil.SP_KEY.TH_DB_CONFIG);
    }
}
