/*
 * Runs the app's start-up sequence and keeps persisted flags for the privacy declaration, the
 * permission reminder and the version upgrade. initMainProcess is the main entry point. A static
 * isInitialized flag guards it, and the heavy work runs only when the current process name equals
 * the package name. That work calls ProcessInit.initStage with numbered stages in a fixed order,
 * mixed with SDK setup, a customer-service session listener, EWSDK wiring, home-cache preloading,
 * the refresh header and JS bridge registration. Logger setup and setting the flag happen in every
 * process. Persistent flags live in the TH_DB_CONFIG preference table under fixed keys.
 */
package cn.DorteMex.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.home.util.MyHomeCache;
import cn.DorteMex.Activity.home.util.MyHomeCacheVer1;
import cn.DorteMex.KeFu.KeFuHelper;
import cn.DorteMex.SafeWebViewBridge.jsbridge.jsbridge.JsBridgeConfig;
import cn.DorteMex.SafeWebViewBridge.jsbridge.jsmodule.BaseWebModule;
import cn.DorteMex.SafeWebViewBridge.jsbridge.jsmodule.CommonThHuWebModule;
import cn.DorteMex.SafeWebViewBridge.jsbridge.jsmodule.PopupWebModule;
import cn.DorteMex.SafeWebViewBridge.jsbridge.jsmodule.TuHuMaintanceWebModule;
import cn.DorteMex.SafeWebViewBridge.jsbridge.preload.WebViewPlusConfigEntity;
import cn.DorteMex.android.R;
import cn.DorteMex.eventdomain.KeFuSessionChangeEvent;
import cn.DorteMex.ew.arch.EWObjBuilder;
import cn.DorteMex.ew.arch.EWSDK;
import cn.DorteMex.ew.arch.FolderManager;
import cn.DorteMex.ew.arch.SharePrefUtil;
import cn.DorteMex.ew.http.EWRouter;
import cn.DorteMex.ew.http.ImageLoader;
import cn.DorteMex.ew.track.Tracker;
import cn.DorteMex.location.LocationModel;
import cn.DorteMex.util.CGlobal;
import cn.DorteMex.util.ChannelUtil;
import cn.DorteMex.util.ImageLoaderUtil;
import cn.DorteMex.util.LogUtil;
import cn.DorteMex.util.MetaDataLoader;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.OsUtils;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.RemindNotifyDialogUtil;
import cn.DorteMex.util.SensorsTrackUtils;
import cn.DorteMex.util.SharePreferenceUtil;
import cn.DorteMex.util.UuidUtil;
import cn.DorteMex.util.logger.LogLevel;
import cn.DorteMex.util.logger.Logger;
import cn.DorteMex.util.router.interceptor.GloablApiRouterMetaDataInterceptor;
import cn.DorteMex.view.header.TuHuHeader;
import cn.dortemex.baseutility.util.LocationModelIF;
import cn.dortemex.router.api.newapi.Router;

import com.android.tuhukefu.KeFuClient;
import com.android.tuhukefu.KeFuManager;
import com.android.tuhukefu.bean.KeFuSession;
import com.android.tuhukefu.listener.KeFuSessionListener;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.WebView;
import com.tendcloud.appcpa.TalkingDataAppCpa;
import com.tendcloud.tenddata.TCAgent;
import com.dortemex.sdk.TuHuCoreInit;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.http.OkHttpWrapper;
import net.tsz.afinal.http.Platform;

import org.json.JSONObject;
import org.xutils.x;

import tracking.data.Condition;

public class TuHuAppInitHelper {

    public static final int STATE_CODE = 72;
    /**
     * 为 true 时不发送客服消息横幅提醒
     */
    private static boolean isSessionNoticeSuppressed;

    /**
     * Exposes the flag that the session listener checks to decide between only querying an updated
     * session and posting an event and opening the banner flow.
     */
    public static boolean getSessionNoticeSuppressed() {
        return isSessionNoticeSuppressed;
    }

    //==============权限===========
    public static void markPermissionRemindDone(Context context){
        // Writes the same key and table that shouldShowPermissionRemind reads, so that method
        // returns false after this call.
        PreferenceUtil.putBoolean(context,"PermissionRemindDone137", true, PreferenceUtil.SP_KEY.TH_DB_CONFIG);
    }

    //    安全声明
    public static boolean isDeclareAgreed(Context context){
        // Defaults to false while the key has never been written; markDeclareAgreed is the writer
        // in this class.
        return PreferenceUtil.getBoolean(context, "isDeclareAgreed", false, PreferenceUtil.SP_KEY.TH_DB_CONFIG);
    }
    public static boolean shouldShowPermissionRemind( Context context) {
        // Inverted read: this returns true on first launch, when the key is absent, and keeps
        // returning true until markPermissionRemindDone stores true under the same key.
        return !PreferenceUtil.getBoolean(context,"PermissionRemindDone137", false, PreferenceUtil.SP_KEY.TH_DB_CONFIG);
    }
    public static void setSessionNoticeSuppressed(boolean suppressed) {
        // Takes effect for session updates whose Runnable has not run yet, because run() reads the
        // static field when it executes, not when the update arrived.
        isSessionNoticeSuppressed = suppressed;
    }
    /**
     * 版本号 检查 是否 历史上升级
     */
    public static boolean checkAndUpdateVersion( final Context context ) {
        // A missing key falls back to 60, so a fresh install counts as older than 137 and reports
        // an upgrade on its first call.
        int versionCodeSaveOld = PreferenceUtil.getInt(context, "versioncode", 60, PreferenceUtil.SP_KEY.TH_DB_CONFIG);
        int versioncode137 = 137;
        // Example: stored 60 gives 137 > 60, so the upgrade flag is set, 137 is saved and true is
        // returned. A second call reads 137, the comparison fails and it returns false. Only the
        // first call while the stored value is below 137 reports true.
        if (versioncode137 > versionCodeSaveOld) {
            TuHuStateManager.isVersionUpgraded = true;
            PreferenceUtil.putInt(context, "versioncode", versioncode137, PreferenceUtil.SP_KEY.TH_DB_CONFIG);
            // Keeps the in-memory version field on the application instance in step with the value
            // just persisted.
            TuHuApplication.getInstance().versioncode = 137;//更新版本号
            return true;
        }
        return false;
    }


    /**
     * Records the app UID, loads manifest metadata and saves the device id into the TH_TABLE
     * preferences before running stage 4. initMainProcess calls it after stage 10 and before stage
     * 20.
     */
    private static void initProcessComponents( Application application) {
        CGlobal.appUid = application.getApplicationInfo().uid;
        MetaDataLoader.loadMetaData(application);
        PreferenceUtil.putString(application, "deviceid", UuidUtil.getInstance().getDeviceId(), PreferenceUtil.SP_KEY.TH_TABLE);
        ProcessInit.initStage(application, 4);
    }


    public static void initThirdPartySdks(final Context context, final boolean isRealServer){
        // Nothing happens when isRealServer is false; initMainProcess always passes true. The
        // channel is looked up once and reused by both analytics SDKs and the crash strategy.
        if (isRealServer){
            String channel = ChannelUtil.getChannel(context);
            TalkingDataAppCpa.setVerboseLogDisable();
            /** 应用统计 */
            TalkingDataAppCpa.init(context,  "YOUR_TALKINGDATA_APP_ID", channel);
            /** 应用统计 */
            TCAgent.init(context, "YOUR_TCAGENT_APP_ID", channel);

            /** RQD崩溃统计 */
            CrashReport.UserStrategy userStrategy = new CrashReport.UserStrategy(context);
            userStrategy.setUploadProcess(true);
            userStrategy.setAppChannel(channel);
            // The crash SDK calls this when it handles a crash. The returned map carries the fixed
            // environment, version and pay-version labels plus the live channel and page state. It
            // runs while the app is crashing, so it should stay cheap.
            userStrategy.setCrashHandleCallback(new CrashReport.CrashHandleCallback() {
                @Override
                public Map<String, String> onCrashHandleStart(int crashType, String errorType, String errorMessage, String errorStack) {
                    // LinkedHashMap keeps the keys in the order they are added.
                    LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();

                    map.put("environment", "Release");

                    map.put("versionCode", "137");

                    map.put("apkChannel", ChannelUtil.getChannel(context));

                    map.put("payVer", "2.9.0");

                    // These page fields are read from TuHuStateManager at crash time, so they show
                    // the state when the crash happened, not at start-up.
                    map.put("currentPage", TuHuStateManager.currentPage);
                    map.put("referPage", TuHuStateManager.referPage);
                    StringBuilder sb = new StringBuilder();
                    sb.append("crashType：" + crashType);
                    sb.append("errorType：" + errorType);
                    sb.append("errorMessage：" + errorMessage);
                    sb.append("errorStack：" + errorStack);

                    return map;
                }

                @Override
                public byte[] onCrashHandleStart2GetExtraDatas(int crashType, String errorType, String errorMessage, String errorStack) {
                    // getBytes with a named charset declares a checked exception. If that
                    // exception is thrown, null is returned instead of the bytes.
                    try {
                        return "Extra data.".getBytes("UTF-8");
                    } catch (Exception e) {
                        return null;
                    }
                }

            });
            // The crash SDK is initialized only after the strategy is fully configured. The third
            // argument is the SDK's debug flag, passed as false.
            CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", false, userStrategy);
        }

    }

    /**
     * Runs stage 0 only.
     */
    public static void initCoreModules(Application application) {
        ProcessInit.initStage(application, 0);
    }

    public static void markDeclareAgreed(Context context) {
        // Sets CGlobal.showSplash for the current run, then persists agreement under the key that
        // isDeclareAgreed reads.
        CGlobal.showSplash = true;
        PreferenceUtil.putBoolean(context, "isDeclareAgreed", true, PreferenceUtil.SP_KEY.TH_DB_CONFIG);

    }



    /**
     * Set only at the end of initMainProcess, so later calls return at once. It is also set in
     * non-main processes, where the guarded block is skipped.
     */
    static boolean isInitialized = false;


    public static void initMainProcess(TuHuApplication mainThuHuApplication) {
        if (isInitialized)
            return;
        // A null argument falls back to the application singleton.
        if (mainThuHuApplication == null) {
            mainThuHuApplication = TuHuApplication.getInstance();
        }
        // Process name equals package name only in the default process. Any other process of the
        // app skips everything up to the Logger setup.
        if (mainThuHuApplication.getPackageName().equals(OsUtils.getProcessName(mainThuHuApplication, android.os.Process.myPid()))) {
            // Stage numbers are not run in numeric order. The sequence below is the start-up
            // order, so moving a call changes which stages have run before the next one.
            ProcessInit.initStage(mainThuHuApplication, 22);

            Router.addInterceptor(new GloablApiRouterMetaDataInterceptor());

            ProcessInit.initStage(mainThuHuApplication, 16);

            ProcessInit.initStage(mainThuHuApplication, 15);

            // Passes true, so the analytics and crash-report setup in initThirdPartySdks always
            // runs in the main process.
            initThirdPartySdks(mainThuHuApplication,true);

            LogUtil.info("---------------------初始化统计SDK");

            // xUtils is given the application here, before the remaining stages and the condition
            // cleanup below.
            x.Ext.init(mainThuHuApplication); //数据库初始化

            LogUtil.info("---------------------数据库");

            LogUtil.info("---------------------initData之前逻辑");


            LogUtil.info("---------------------MetaSdkLoader之前逻辑");

            ProcessInit.initStage(mainThuHuApplication, 10);

            LogUtil.info("---------------------MetaSdkLoader");
            // Runs stage 4 between stages 10 and 20 and saves the device id, which is also handed
            // to KeFuClient below.
            initProcessComponents(mainThuHuApplication);
            LogUtil.info("---------------------initBaseDate");
            ProcessInit.initStage(mainThuHuApplication, 20);

            LogUtil.info("---------------------CRASH_LISTENER");
            LogUtil.info("---------------------BlockCanary");

            try {
                // Clears stored tracking conditions at each main-process start. A failure is
                // logged and start-up continues.
                Condition.deletaAllCondition();
            } catch ( Exception e ) {
                LogUtil.error("------------------删除埋点表失败",e);
            }
            LogUtil.info("---------------------deletaAllCondition");


            ProcessInit.initStage(mainThuHuApplication, 11);//广点通

            LogUtil.info("---------------------广点通");


            ProcessInit.initStage(mainThuHuApplication, 5);//华为sdk

            LogUtil.info("---------------------华为SDK");



            ProcessInit.initStage(mainThuHuApplication, 3);

            ProcessInit.initStage(mainThuHuApplication, 9);

            ProcessInit.initStage(mainThuHuApplication, 8);

            LogUtil.info("---------------------Tracking");
            ProcessInit.initStage(mainThuHuApplication, 18);//华为统计

            LogUtil.info("---------------------华为统计");

            // The customer-service client gets the same device id that initProcessComponents
            // stored.
            KeFuClient.getInstance().setDeviceId(UuidUtil.getInstance().getDeviceId());
            KeFuManager.getInstance().setSessionListener(new KeFuSessionListener() {
                @Override
                public void onSessionUpdated(final KeFuSession kefuSession) {
                    // Both listener callbacks hand their work to Platform's executor instead of
                    // running it on the thread that delivered the callback.
                    Platform.get().execute(new Runnable() {
                        @Override
                        public void run() {
                            // When suppressed, a non-null session is only queried; no event is
                            // posted and no banner is shown. Otherwise a sticky event is posted
                            // and the session is opened from the top activity.
                            if (isSessionNoticeSuppressed) {
                                if (kefuSession != null) {
                                    kefuSession.isNeedShowNotificationBar();
                                }
                            }  else {
                                // 发出Event事件
                                EventBus.getDefault().postSticky(new KeFuSessionChangeEvent());
                                // Guards against an empty or null activity list. The cast assumes
                                // getActivities returns a LinkedList, whose last element is used
                                // as the foreground activity.
                                if ( ActivityUIManager.getInstance().getActivities() != null &&  ActivityUIManager.getInstance().getActivities().size() > 0) {
                                    Activity topActivity = (Activity) ((LinkedList) ActivityUIManager.getInstance().getActivities()).getLast(); //打开的当前的Activity
                                    KeFuHelper.getInstance().setSourceText("消息横幅提醒").setPageUrl("/messageBannerRemind").startFromSession(topActivity, kefuSession);
                                }
                            }
                        }
                    });
                }

                @Override
                public void onSessionsChanged() {
                    Platform.get().execute(new Runnable() {
                        @Override
                        public void run() {
                            // Shown when the session list changes, telling the user the account is
                            // now logged in on another device.
                            NotifyMsgHelper.showMessage(TuHuApplication.getInstance(), "您已在另外一台设备上登录", false);
                        }
                    });
                }
            });

            // EWSDK receives the app's HTTP client and a builder whose factory methods adapt app
            // utilities to the SDK's interfaces: preferences, tracking, image preloading, routing,
            // cache folders and location. Each factory call returns a new adapter object.
            EWSDK.getInstance().init(mainThuHuApplication, OkHttpWrapper.getInstance(), new EWObjBuilder() {
                @Override
                public SharePrefUtil.SharePreUitlImpIF getSharePref() {
                    return new SharePrefUtil.SharePreUitlImpIF() {
                        @Override
                        public long getLong(String key) {
                            // Each of the four accessors delegates to SharePreferenceUtil with the
                            // same null first argument.
                            return SharePreferenceUtil.getLong(null, key);
                        }

                        @Override
                        public String getString(String key) {
                            return SharePreferenceUtil.getString(null, key);
                        }

                        @Override
                        public void putLong(String key, long value) {
                            SharePreferenceUtil.putLong(null, key, value);

                        }

                        @Override
                        public void putString(String key, String value) {
                            SharePreferenceUtil.putString(null, key, value);
                        }
                    };
                }

                @Override
                public Tracker getTracker() {
                    return new Tracker() {

                        // Web preload and timed events go to SensorsTrackUtils; the other tracker
                        // calls go to EventTracker.
                        @Override
                        public void trackWebPreload(String event, long time, String url, WebViewPlusConfigEntity configEntity, boolean isSuccess, String info, String extra, List<String> resources) {
                            SensorsTrackUtils.trackWebPreload(event, time, url, configEntity, isSuccess, info, extra, resources);
                        }

                        @Override
                        public void trackTimedEvent(String EventID, String trackerInfo, String currentScreen, String groupIndex, double timeDifferenceSecond, String customerID, String trackerID) {
                            SensorsTrackUtils.trackTimedEvent(EventID,   trackerInfo, currentScreen, groupIndex, timeDifferenceSecond, customerID, trackerID);
                        }

                        @Override
                        public void trackEvent(String TrackerID, String TrackerName, String Content, String Duration, String CustomerID) {
                            EventTracker.getInstance().trackEvent(TrackerID,TrackerName,Content,Duration,CustomerID);
                        }

                        @Override
                        public void registerWebView(WebView webView, boolean isRegisterThinkingData) {
                            EventTracker.getInstance().registerWebView(webView,isRegisterThinkingData);
                        }

                        @Override
                        public void trackJsonEvent(String importantEvents, JSONObject trackerObjectJson) {
                            EventTracker.getInstance().trackJsonEvent(importantEvents,trackerObjectJson);
                        }

                        @Override
                        public void trackError(String reason, String funcName, String funcParam, String response, String currentFullUrl) {
                            EventTracker.getInstance().trackError(reason, funcName, funcParam, response, currentFullUrl);
                        }
                    };
                }

                @Override
                public ImageLoader getImageLoader() {
                    return new ImageLoader() {
                        @Override
                        public void load(List<String> imageUrls) {
                            // Each URL is preloaded in its own task on Platform's executor, so an
                            // empty list schedules nothing.
                            for (final String url : imageUrls) {
                                Platform.get().execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        ImageLoaderUtil.getInstance(TuHuApplication.getInstance())
                                                .preloadImage(url, new RequestListener<Drawable>() {
                                                    @Override
                                                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                                        // Returning false from both Glide callbacks leaves
                                                        // Glide's normal handling in place. Failures are not
                                                        // logged, and successes only log the URL.
                                                        return false;
                                                    }

                                                    @Override
                                                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                                        LogUtil.info("EWSDK image cashe success "+url);
                                                        return false;
                                                    }
                                                });
                                    }
                                });
                            }
                        }
                    };
                }

                @Override
                public EWRouter getRouter() {
                    return new EWRouter() {
                        @Override
                        public void navigate(Context context, String route) {
                            LogUtil.info("EWSDK actRouter "+route);
                            // Routes are opened by building an app router request from the URL
                            // string, using the context the SDK supplies.
                            Router.fromUrl(route).open(context);
                        }
                    };
                }

                @Override
                public FolderManager getFolderManager() {
                    // Each subfolder is built by appending a name and a separator to the cacheRoot
                    // field, so that root needs a trailing separator. Example: cacheRoot
                    // "/data/c/" gives the web folder "/data/c/web/".
                    return new FolderManager(TuHuCoreInit.getCacheManager().getRootPath()) {
                        @Override
                        public String getWwwDir() {
                            // The www folder sits under the app's internal files directory instead
                            // of under cacheRoot.
                            return TuHuApplication.getInstance().getFilesDir().getAbsolutePath()+"/www"+File.separator;
                        }

                        @Override
                        public String getRootDir() {
                            return cacheRoot;
                        }

                        @Override
                        public String getAstWebDir() {
                            return cacheRoot + "astweb" + File.separator;
                        }

                        @Override
                        public String getDownloadCacheDir() {
                            // The download cache folder and the download folder resolve to the
                            // same path.
                            return cacheRoot + "download" + File.separator;
                        }

                        @Override
                        public String getDownloadDir() {
                            return cacheRoot + "download" + File.separator;
                        }

                        @Override
                        public String getWebDir() {
                            return cacheRoot + "web" + File.separator;
                        }

                        @Override
                        public String getPopupWebDir() {
                            return   cacheRoot + "popupWeb" + File.separator;
                        }
                    };
                }

                @Override
                public LocationModelIF getLocationModel(Context context, LocationModelIF.LocationFinishListener config) {
                    return LocationModel.newInstance(context,config);
                }
            });

            // In debug builds, home-cache loading, stage 23 and the start-up network requests are
            // all skipped.
            if (!TuHuCoreInit.isDebug()) {
                // useNewHomeCache chooses between two home-cache implementations, and only one
                // branch runs. Both load cached data, preload, and then do one more setup or check
                // step.
                if (TuHuStateManager.useNewHomeCache()) {
                    MyHomeCache.initHomeGroupIndex(TuHuApplication.getInstance());
                    MyHomeCache.getCacheData(TuHuApplication.getInstance(), true,null);
                    MyHomeCache.preload(mainThuHuApplication);
                    MyHomeCache.initPreloadSkin( TuHuApplication.getInstance() );
                }else {
                    MyHomeCacheVer1.loadHomeCache( TuHuApplication.getInstance(), true , null);
                    MyHomeCacheVer1.preloadHomeData(mainThuHuApplication );
                    MyHomeCacheVer1.checkHomeConfig( TuHuApplication.getInstance() );
                }
                LogUtil.info("---------------------MyHomeCache");

                ProcessInit.initStage(mainThuHuApplication, 23);
                TuHuAppStartNetReqManager.getInstance().startRequests();
            }


            // Sets the default header for SmartRefreshLayouts created afterwards. Each header
            // creation also sets that layout's primary colors.
            SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {
                @Override
                public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                    layout.setPrimaryColorsId(new int[]{R.color.colorPrimary, android.R.color.white});//全局设置主题颜色
                    return new TuHuHeader(context);
                }
            });

            LogUtil.info("---------------------SmartRefreshLayout");


            EventTracker.getInstance().init(mainThuHuApplication);
            LogUtil.info("---------------------ShenCeDataAPI");

            // Crash reports are tagged with the user id only when a non-empty one is stored.
            String userId = UserUtil.getInstance().getUserId(mainThuHuApplication);
            if (!TextUtils.isEmpty(userId)) {
                CrashReport.setUserId(userId);
            }
            LogUtil.info("---------------------CrashReport");
            RemindNotifyDialogUtil.getInstance(mainThuHuApplication).checkRemind();
            LogUtil.info("---------------------RemindNotifyDialogUtil");
            // Registers the bridge protocol name and the default JS modules that web pages can
            // reach through the bridge.
            JsBridgeConfig.getSetting()
                    .setProtocol("THBridge")
                    .registerDefaultModule(
                            BaseWebModule.class,
                            CommonThHuWebModule.class,
                            TuHuMaintanceWebModule.class,
                            PopupWebModule.class)
                    .debugMode(true);
            LogUtil.info("---------------------JsBridgeConfig");
            ProcessInit.initStage(mainThuHuApplication, 19);//检查是否被篡改apk
            LogUtil.info("---------------------CHECK_CRACKED");

        }
        // Runs in every process, including those that skipped the block above. Logging is full in
        // debug builds and off otherwise, showing five method frames per entry.
        Logger.init("TUHU")
                .methodCount(5)
                .logLevel(TuHuCoreInit.isDebug() ? LogLevel.FULL : LogLevel.NONE);
        LogUtil.info("---------------------Logger");
        // Set only after Logger setup. If anything earlier throws, the flag stays false and a
        // later call retries the whole sequence.
        isInitialized = true;
    }



    /**
     * Runs only stage 10, the same stage initMainProcess runs before initProcessComponents.
     */
    public static void initMetaSdkLoader( Application application ) {
        ProcessInit.initStage(application, 10);

    }





}
