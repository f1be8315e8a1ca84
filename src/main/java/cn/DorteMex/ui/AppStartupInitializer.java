/*
 * Drives app startup through static entry points, with initRouter as the main sequence. Three
 * static flags gate that sequence. The first-run blocks run on the first call only: router
 * interceptors, customer-service callbacks, the UI component SDK and the RN bridges. The agreement
 * blocks need AppState.enablePushNotice and run on the first call made after agreement: SDK setup,
 * the web container via initWebModule, and data preloading via initAllService. Version and
 * agreement state are kept in PreferenceUtil's TH_DB_CONFIG store and compared against code 604
 * and protocol 144; onVersionUpgrade and checkVersionUpgrade_09 leave install facts in
 * TuHuStateManager for initRouter and initWebModule to read.
 */
package cn.DorteMex.ui;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.MessageQueue;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import cn.DorteMex.Activity.Base.lego.TuhuPullRefreshHeaderViewVer1;
import cn.DorteMex.ImageTarget;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.MyCenterCmsModules;
import cn.DorteMex.Activity.OrderSubmit.OrderConfirmUI;
import cn.DorteMex.Activity.TirChoose.ChooseTireScaleForKeFu;
import cn.DorteMex.SafeWebViewBridge.jsbridge.DataPreLoaderImpl;
import cn.DorteMex.SafeWebViewBridge.jsbridge.jsmodule.BaseModule;
import cn.DorteMex.SafeWebViewBridge.jsbridge.jsmodule.BaseWebModule;
import cn.DorteMex.SafeWebViewBridge.jsbridge.jsmodule.BridgeWebViewModule;
import cn.DorteMex.SafeWebViewBridge.jsbridge.jsmodule.CacheModule;
import cn.DorteMex.SafeWebViewBridge.jsbridge.jsmodule.CommonThHuWebModule;
import cn.DorteMex.SafeWebViewBridge.jsbridge.jsmodule.KeFuModule;
import cn.DorteMex.SafeWebViewBridge.jsbridge.jsmodule.LocationModule;
import cn.DorteMex.SafeWebViewBridge.jsbridge.jsmodule.PayWebModule;
import cn.DorteMex.SafeWebViewBridge.jsbridge.jsmodule.PermissionModule;
import cn.DorteMex.SafeWebViewBridge.jsbridge.jsmodule.PopupWebModule;
import cn.DorteMex.SafeWebViewBridge.jsbridge.jsmodule.RouterModule;
import cn.DorteMex.SafeWebViewBridge.jsbridge.jsmodule.ThSocketModule;
import cn.DorteMex.SafeWebViewBridge.jsbridge.jsmodule.TuHuMaintanceWebModule;
import cn.DorteMex.SafeWebViewBridge.jsbridge.jsmodule.UserVehicleModule;
import cn.DorteMex.activitymonitor.LifecycleMethodTimeInfoMonitor;
import cn.DorteMex.domain.GoodsInfo;
import cn.DorteMex.ew.EwHostConfig;
import cn.DorteMex.ew.config.AppHolder;
import cn.DorteMex.ew.config.Settings2;
import cn.DorteMex.ew.download.InitTask;
import cn.DorteMex.ew.download.ListHandler;
import cn.DorteMex.ew.manage.CacheStore;
import cn.DorteMex.ew.track.EwTracker;
import cn.DorteMex.ew.bean.LocationInfo;
import cn.DorteMex.lego.LegoModuleResolverRegistry;
import cn.DorteMex.moon.utils.MoonConstants;
import cn.DorteMex.moon.utils.MoonLoadUtil;
import cn.DorteMex.notification.RemindNotifyDialogUtil;
import cn.DorteMex.perf.frame.FrameDropMonitor;
import cn.DorteMex.prefetch.DefaultPrefetchParams;
import cn.DorteMex.prefetch.PrefetchExecutor;
import cn.DorteMex.prefetch.PrefetchParamRegistry;
import cn.DorteMex.prefetch.PrefetchRouteRegistry;
import cn.DorteMex.prefetch.PreRequestFilter;
import cn.DorteMex.prefetch.PreRequestLoader;
import cn.DorteMex.prefetch.PreRequestMonitor;
import cn.DorteMex.prefetch.WashPrefetchProcessor;
import cn.DorteMex.rn.RNAppHelper;
import cn.DorteMex.rn.RNInitUtils;
import cn.DorteMex.rn.RNStorageUtils;
import cn.DorteMex.rn.bridge.ABResultSyncBridge;
import cn.DorteMex.rn.bridge.AppConfigurationSyncBridge;
import cn.DorteMex.rn.bridge.BatteryOrderAsyncBridge;
import cn.DorteMex.rn.bridge.CarInfoSyncBridge;
import cn.DorteMex.rn.bridge.CityInfoSyncBridge;
import cn.DorteMex.rn.bridge.DefaultPayMethodSyncBridge;
import cn.DorteMex.rn.bridge.ExecutePayActionAsyncBridge;
import cn.DorteMex.rn.bridge.GetBatteryLocationDataSyncBridge;
import cn.DorteMex.rn.bridge.GetCacheLocationAsyncBridge;
import cn.DorteMex.rn.bridge.GetNavigationBarHeightBridge;
import cn.DorteMex.rn.bridge.GetRNLocalStorageAsyncBridge;
import cn.DorteMex.rn.bridge.GetRNLocalStorageSyncBridge;
import cn.DorteMex.rn.bridge.KeyboardOperateAsyncBridge;
import cn.DorteMex.rn.bridge.MaintenanceListPlaceOrderSyncBridge;
import cn.DorteMex.rn.bridge.MarketingRequestPopupAsyncBridge;
import cn.DorteMex.rn.bridge.MarketingSetBusinessDataToPopupAsyncBridge;
import cn.DorteMex.rn.bridge.MarketingShowPopupAsyncBridge;
import cn.DorteMex.rn.bridge.NetworkSyncRequestBridge;
import cn.DorteMex.rn.bridge.OpenAddCarNativePageBridge;
import cn.DorteMex.rn.bridge.OpenEmbeddedH5DialogAsyncBridge;
import cn.DorteMex.rn.bridge.OpenImServiceSyncBridge;
import cn.DorteMex.rn.bridge.OpenInvoiceSyncBridge;
import cn.DorteMex.rn.bridge.OpenOrderBatteryAsyncBridge;
import cn.DorteMex.rn.bridge.OpenOrderChepinAsyncBridge;
import cn.DorteMex.rn.bridge.OpenThirdAppAsyncBridge;
import cn.DorteMex.rn.bridge.OrderFloatJumpToMaintenPackageAsyncBridge;
import cn.DorteMex.rn.bridge.RNMessageBoxBannerParamsBridge;
import cn.DorteMex.rn.bridge.RecordTTIPhaseAsyncBridge;
import cn.DorteMex.rn.bridge.RefreshPreRequestCacheDurationBridge;
import cn.DorteMex.rn.bridge.RepairOrderSyncBridge;
import cn.DorteMex.rn.bridge.ReportTTIAsyncBridge;
import cn.DorteMex.rn.bridge.RequestLocationAsyncBridge;
import cn.DorteMex.rn.bridge.RequestLocationPoiAsyncBridge;
import cn.DorteMex.rn.bridge.RequestSceneActionClickAsyncBridge;
import cn.DorteMex.rn.bridge.RequestScenePopupAsyncBridge;
import cn.DorteMex.rn.bridge.RequestSceneUserActionPopupAsyncBridge;
import cn.DorteMex.rn.bridge.SaveRNLocalStorageAsyncBridge;
import cn.DorteMex.rn.bridge.SaveRNLocalStorageAsyncVer2Bridge;
import cn.DorteMex.rn.bridge.SelectAddressAsyncBridge;
import cn.DorteMex.rn.bridge.SelectExpectTimeDialogBridge;
import cn.DorteMex.rn.bridge.SelectOrderCouponListAsyncBridge;
import cn.DorteMex.rn.bridge.SelectPayMethodAsyncBridge;
import cn.DorteMex.rn.bridge.SetBatteryLocationDataAsyncBridge;
import cn.DorteMex.rn.bridge.SetDataToGlobalPopupAsyncBridge;
import cn.DorteMex.rn.bridge.SkinConfigAsyncBridge;
import cn.DorteMex.rn.bridge.TireListJumpToOtherPageAsyncBridge;
import cn.DorteMex.rn.bridge.ToastAsyncBridge;
import cn.DorteMex.rn.bridge.TrackDataMissingEventAsyncBridge;
import cn.DorteMex.rn.bridge.UpdateCarPropertySyncBridge;
import cn.DorteMex.rn.bridge.UpdateUserCarInfoAsyncBridge;
import cn.DorteMex.rn.bridge.UpdateUserCarInfoSyncBridge;
import cn.DorteMex.rn.excludebundle.RNABTestGetResultImpl;
import cn.DorteMex.rn.excludebundle.RNFileLoader;
import cn.DorteMex.screenshot.ScreenshotManager;
import cn.DorteMex.util.AppState;
import cn.DorteMex.util.ChannelHelper;
import cn.DorteMex.util.ChannelUtil;
import cn.DorteMex.util.DeviceIdentifier;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.JsBridgeHandler;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.PushSetupUtil;
import cn.DorteMex.util.SpUtil;
import cn.DorteMex.util.StartupFlags;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.ThirdPartyConfig;
import cn.DorteMex.util.TrackUtil;
import cn.DorteMex.util.logger.LogLevel;
import cn.DorteMex.util.permission.PrivacyDialogManager;
import cn.DorteMex.view.header.TuHuHeader;
import cn.dortemex.baseutility.util.JsonUtil;
import cn.dortemex.router.api.DegradeHandler;
import cn.dortemex.router.api.newapi.RouteStatus;
import cn.dortemex.util.TaskExecutor;

import com.alibaba.android.vlayout.layout.BaseLayoutHelper;
import com.android.tuhukefu.KeFuClient;
import com.android.tuhukefu.KeFuManager;
import com.android.tuhukefu.KeFuResponseHandler;
import com.android.tuhukefu.bean.KeFuSession;
import com.android.tuhukefu.bean.TireChooseGoodInfo;
import com.android.tuhukefu.bean.tire.PeltaVikDialogBean;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.core.android.CoreApplication;
import com.heytap.msp.push.HeytapPushManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataTrackEventCallBack;
import com.tencent.smtt.sdk.WebView;
import com.tencent.tauth.Tencent;
import com.track.api.Configuration;
import com.track.api.Track;
import com.dortemex.ab.ABTuhuManager;
import com.dortemex.android.models.ModelsManager;
import com.dortemex.rn.bridge.RNBridgeManager;
import com.dortemex.rn.engine.RNEnvMonitor;
import com.dortemex.rn.hermes.RNBundlePathManager;
import com.dortemex.rn.utils.RNEventEmitterUtil;
import com.dortemex.ui.component.core.UICompSdk;

import app.home.cache.CacheManager;
import vehicle.classes.PriviRaDetailLookup;
import privira.PriviRaRouteInterceptor;
import chat.ChatResponseHandler;
import app.chat2.ChatRuntime;
import app.chat2.ChatSdk;
import chatconfig.AuthHeaderProvider;
import chatconfig.ChatSessionListener;
import app.module.bridge.Tracker;
import app.core.support.AppContextHolder;
import app.device.OaidHelper;
import app.albedor.TrackManager;
import events.EventDispatcher;
import app.zalnevik.ZalneVik;
import app.download.LocationProvider;
import app.download.ResultListHandler;
import app.download.UrlOpener;
import app.callback.BridgeParams;
import app.callback.EwConfig;
import app.callback.EwManager;
import app.home2.HomeCmsCache;
import cn.DorteMex.marketing.model.ScenePageLoader;
import imageload.ComponentImageLoader;
import app.router.interceptor2.LoginAbGroupInterceptor;
import interceptor.RouterGlobalInterceptor;
import kefu.KeFuActivityCallback;
import kefu.KeFuAuthProvider;
import kefu.KeFuCarInfoProvider;
import kefu.KeFuMessageCallback;
import kefu.KeFuTireCallback;
import cn.DorteMex.eventdomain.KeFuSessionChangeEvent;
import kefutrack.KeFuTracker;
import live.licence.LiveLicence;
import app.location.LocationPrefs;
import cn.DorteMex.util.logger.LogConfig;
import cn.DorteMex.util.logger.Logger;
import app.maintenance.rn.MaintRequestSelector;
import app.maintenance.rn.MaintenanceParamProvider;
import app.valtara.router.AbChannelProvider;
import module.ModuleConfigManager;
import app.albedor.PageTracker;
import app.albedor.TrackManager;
import perf.PerfRouteInterceptor;
import placeorder.PlaceOrderPrefetchProcessor;
import app.abtest.AbTestProviderImpl;
import app.promotion.PromotionInterceptor;
import startup.PushStateManager;
import app.push2.PushPopupManager;
import app.selrilix.RnPageCacheCleaner;
import rn.bridge.RNRootViewRegistry;
import app.router3.Router2;
import sensors.SensorsEventHook;
import skin.manager.SkinManager;
import thread.ThreadTasks;
import webview.monitor.WebViewMonitor;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.http.OkHttpWrapper;

import cn.DorteMex.SafeWebViewBridge.jsbridge.preload.WebViewPlusConfigEntity;
import cn.DorteMex.ew.arch.EWObjBuilder;
import cn.DorteMex.ew.arch.EWSDK;
import cn.DorteMex.ew.arch.FolderManager;
import cn.DorteMex.ew.arch.SharePrefUtil;
import cn.DorteMex.ew.http.EWRouter;
import cn.DorteMex.util.SensorsTrackUtils;
import cn.dortemex.baseutility.util.LocationModelIF;

import org.json.JSONException;
import org.json.JSONObject;

import push.message.PushMessage;

import tracking.data.Condition;

/**
 * Startup initialization of app flags, routing, SDKs, the web container and the RN bridges.
 */
public class AppStartupInitializer {

    public static final int STARTUP_REQUEST_CODE = 72;

    /**
     * Written only through setInitialized and read by both isInitialized and isStartupComplete; in
     * the customer-service session callback, true selects the short branch that posts no event, no
     * RN message and no popup.
     */
    public static boolean startupDone;
    /**
     * Becomes true at the end of every initRouter call; while it is still false, initRouter runs
     * its first-run blocks (interceptors, degrade handler, customer-service callbacks, UI SDK, RN
     * bridges, logger).
     */
    public static boolean appInitialized;
    /**
     * Copied from AppState.enablePushNotice at the end of initRouter; the agreement blocks run
     * only while the flag is on and this is false, so they run on the first call that sees
     * agreement and are skipped afterwards.
     */
    public static boolean deferredInitDone;

    /**
     * Queued through ThreadTasks.addIdleTask in initAllService; asks the start-up request manager
     * to send its app start trigger.
     */
    public static void requestStartupExtra() {
        TuHuAppStartNetReqManager.getInstance().sendAppStartTrigger();
    }

    /**
     * Added as a main-looper MessageQueue.IdleHandler by initAllService; returning false removes
     * the handler after its first run, so the track-id load happens once per registration.
     */
    public static boolean requestIdleNetwork() {
        TuHuAppStartNetReqManager.getInstance().loadTrackMid();
        return false;
    }

    /**
     * Reads the in-memory flag that setDeclareAgreed turns on, not the persisted value that
     * isDeclareAgreed reads; the two can differ after clearDeclareAgreed.
     */
    public static boolean isPrivacyAgreed() {
        return AppState.enablePushNotice;
    }

    /**
     * Queued as an idle task from initRouter's agreement block; starts the screenshot manager on
     * the core application context.
     */
    public static void takeScreenShot() {
        ScreenshotManager.getInstance(CoreApplication.application).start();
    }

    /**
     * Idle task queued on the first initRouter call; any exception from deleting conditions is
     * reported to DTReportAPI instead of escaping the idle callback.
     */
    public static void deleteConditions() {
        try {
            Condition.deletaAllCondition();
        } catch (Exception e) {
            DTReportAPI.reportError(e, null);
        }
    }

    /**
     * Queued from initRouter's first-run block so that startup task 19 runs through ThreadTasks
     * rather than inline during startup.
     */
    public static void onIdleHandlers() {
        StartupInitializer.runStartupTask(TuHuApplication.getInstance(), 19);
    }

    /**
     * Queued at the end of every initRouter call, so each call queues FrameDropMonitor.init again
     * on the application instance.
     */
    public static void startFrameDrop() {
        FrameDropMonitor.getInstance().init(TuHuApplication.getInstance());
    }

    /**
     * The only writer of startupDone in this class.
     */
    public static void setInitialized(boolean init) {
        startupDone = init;
    }

    /**
     * Sets a remote image as the view's background through GlideImageLoader. A blank url clears
     * the background at once and starts no load. Otherwise a positive cornerRadius picks the
     * rounded loader and zero or negative picks the low-quality drawable loader. The optional
     * layout helper is told of success with the view and url.
     */
    public static void applyBackground(@NonNull View imageView, @Nullable String url, float cornerRadius, @Nullable BaseLayoutHelper.LayoutViewHelper layoutHelper) {
        if (!TextUtil.isBlankText(url)) {
            // One callback serves both loader paths: success sets the drawable and notifies
            // layoutHelper when present, failure sets a null background, and onLoadCleared does
            // nothing, so a cleared request leaves the last background in place.
            ImageTarget<Drawable> drawableCallback = new ImageTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    imageView.setBackground(resource);
                    if (layoutHelper != null) {
                        layoutHelper.onBindViewSuccess(imageView, url);
                    }
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    imageView.setBackground(null);
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            };
            // The radius is truncated to whole pixels by the int cast. Example: 12.8f requests a
            // 12-pixel rounded load, 0.5f still takes this branch with radius 0, and 0 goes to the
            // low-quality path with no rounding.
            if (cornerRadius > 0) {
                GlideImageLoader.createForContext(imageView.getContext()).loadRoundedWithListener(url, (int) cornerRadius, drawableCallback);
            } else {
                GlideImageLoader.createForContext(imageView.getContext()).setLowQualityMode(true).loadDrawableCallback(url, drawableCallback);
            }
        } else {
            imageView.setBackground(null);
        }
    }

    /**
     * Resets only the persisted agreement key; AppState.enablePushNotice keeps its in-memory
     * value, so isPrivacyAgreed can still return true after this call.
     */
    public static void clearDeclareAgreed(Context context) {
        PreferenceUtil.putBoolean(context, "isDeclareAgreed", false, PreferenceUtil.SP_KEY.TH_DB_CONFIG);
    }

    /**
     * True until setIsShouldRemindHomeTipVersion604 stores the key; a missing key reads as false,
     * so a new store shows the tip.
     */
    public static boolean shouldShowHomeTipVersion604(Context context) {
        return !PreferenceUtil.getBoolean(context, "shouldRemindHomeTip604", false, PreferenceUtil.SP_KEY.TH_DB_CONFIG);
    }

    /**
     * Same pattern with the PermissionRemindDone604 key, which setPermissionRemindDone604 turns on
     * to stop the reminder.
     */
    public static boolean shouldShowPermissionRemindVersion604(Context context) {
        return !PreferenceUtil.getBoolean(context, "PermissionRemindDone604", false, PreferenceUtil.SP_KEY.TH_DB_CONFIG);
    }

    /**
     * Runs startup task 10; in initRouter's agreement block it runs after task 22 and before
     * initStage5.
     */
    public static void initStage10(Application application) {
        StartupInitializer.runStartupTask(application, 10);
    }

    /**
     * Sets the in-memory flag before persisting it, so isPrivacyAgreed and isDeclareAgreed both
     * return true afterwards; the agreement blocks of initRouter only run on a later initRouter
     * call.
     */
    public static void setDeclareAgreed(Context context) {
        AppState.enablePushNotice = true;
        PreferenceUtil.putBoolean(context, "isDeclareAgreed", true, PreferenceUtil.SP_KEY.TH_DB_CONFIG);
    }

    /**
     * Reads the stored version code, which defaults to 60 when absent, and flags
     * TuHuStateManager.upgradeDetected only when it is below 604. initWebModule later reads that
     * flag as its debug and force-update switch. Nothing is written here, so it keeps returning
     * true until onVersionUpgrade stores 604.
     */
    public static boolean checkVersionUpgrade_09(Context context) {
        int oldCode = PreferenceUtil.getInt(context, "versioncode", 60, PreferenceUtil.SP_KEY.TH_DB_CONFIG);
        if (604 > oldCode) {
            TuHuStateManager.upgradeDetected = true;
            return true;
        }
        return false;
    }

    /**
     * Detects the first launch of version 604 and records its kind. The stored protocol version is
     * handled first and on its own. With a stored code below 604, RN persistent pages are cleared,
     * the install kind is chosen, the install time is reset and 604 is saved, so later calls
     * return false.
     */
    public static boolean onVersionUpgrade(Context context) {
        int oldCode = PreferenceUtil.getInt(context, "versioncode", 60, PreferenceUtil.SP_KEY.TH_DB_CONFIG);
        int oldProtocolVersion = PreferenceUtil.getInt(context, "checkProtocolVersion", 0, PreferenceUtil.SP_KEY.TH_DB_CONFIG);
        // Only raises the stored value: 144 or more is left alone, and anything lower, including
        // the default 0, becomes 144.
        if (144 > oldProtocolVersion) {
            PreferenceUtil.putInt(context, "checkProtocolVersion", 144, PreferenceUtil.SP_KEY.TH_DB_CONFIG);
        }
        if (604 > oldCode) {
            RnPageCacheCleaner.clearPersistentPages();
            // 60 is the default for a missing key, so only a previously stored code above 60
            // counts as a cover install over an existing one; 60 or less, including no key at all,
            // counts as a fresh install.
            if (oldCode > 60) {
                TuHuStateManager.isCoverInstall = true;
            } else {
                TuHuStateManager.isFreshInstall = true;
            }
            if (oldCode > 60) {
                // Only cover installs send the keyNode event. Example: a stored code N between 61
                // and 603 sends result "N-604". A JSON failure is reported and printed but does
                // not stop the version from being stored.
                try {
                    JSONObject object = new JSONObject();
                    object.put("nodeName", "覆盖安装");
                    object.put("result", oldCode + "-604");
                    EventTracker.getInstance().track2("keyNode", object);
                } catch (JSONException e) {
                    DTReportAPI.reportError(e, null);
                    e.printStackTrace();
                }
            }
            // The install time restarts on every version change, not only on fresh installs, and
            // the three-day marker is reset to false with it.
            SpUtil.saveLong("APP_INSTALL_TIME", System.currentTimeMillis());
            SpUtil.putBoolean("APP_INSTALL_THREE_DAY_AFTER", false);
            TuHuStateManager.newVersionLaunch = true;
            TuHuStateManager.newVersionLaunchPending = true;
            // Saving 604 in preferences and on the application instance ends the upgrade path;
            // without this write every launch would repeat the cache clear and the event.
            PreferenceUtil.putInt(context, "versioncode", 604, PreferenceUtil.SP_KEY.TH_DB_CONFIG);
            TuHuApplication.getInstance().versioncode = 604;
            return true;
        }
        return false;
    }

    public static void setIsShouldRemindHomeTipVersion604(Context context) {
        PreferenceUtil.putBoolean(context, "shouldRemindHomeTip604", true, PreferenceUtil.SP_KEY.TH_DB_CONFIG);
    }

    public static void setPermissionRemindDone604(Context context) {
        PreferenceUtil.putBoolean(context, "PermissionRemindDone604", true, PreferenceUtil.SP_KEY.TH_DB_CONFIG);
    }

    /**
     * Returns the same field as isStartupComplete.
     */
    public static boolean isInitialized() {
        return startupDone;
    }

    /**
     * Called from initRouter only after agreement and outside test mode. Configuration loads and
     * AB init run first. Two idle tasks are queued next, then the background-active flag is
     * consumed. Last, the prefetch loader is configured and PrefetchExecutor is started.
     */
    public static void initAllService() {
        MoonLoadUtil.load(MoonConstants.APP_START);
        TuHuAppStartNetReqManager.getInstance().loadCommonConfig();
        ABTuhuManager.getInstance().init(3);
        TuHuAppStartNetReqManager.getInstance().initReactNative();
        DebugPermissionChecker.getInstance().check(TuHuApplication.getInstance());
        // Both tasks go through ThreadTasks.addIdleTask rather than running inline; the first one
        // calls releaseSessionResources, not a data load.
        ThreadTasks.addIdleTask(() -> requestStartupData());
        ThreadTasks.addIdleTask(() -> requestStartupExtra());
        SkinManager.getInstance().init();
        PriviRaDetailLookup.loadPageConfig();
        // The stored isBgActive flag is read and then reset to false, so it affects this launch
        // only; when it was set, time statistics stay off even after agreement.
        StartupFlags.isBgActive = SpUtil.getBoolean("isBgActive", false);
        if (StartupFlags.isBgActive) SpUtil.putBoolean("isBgActive", false);
        // Time statistics turn on only when agreement is in place and this launch did not consume
        // a background-active flag.
        if (AppState.enablePushNotice && !StartupFlags.isBgActive) {
            TimeStatisticsManager.getInstance().setEnabled(true);
        }
        // Looper.myQueue() is the calling thread's queue, so this call needs a looper on that
        // thread; initAllService reaches it from initRouter.
        Looper.myQueue().addIdleHandler(() -> requestIdleNetwork());
        // The mismatch-parameter setting falls back to an empty string when ApiConfigCache has no
        // value; route parameter providers and AB codes come from the static PrefetchRouteRegistry
        // tables, and the assets are passed through as well.
        PreRequestLoader preRequestLoader = PreRequestLoader
                .getInstance()
                .init(OkHttpWrapper.getInstance(),
                        PrefetchRouteRegistry.routeParamProviders,
                        PrefetchRouteRegistry.routeABTestCodes,
                        ApiConfigCache.getInstance().getValueOrDefault(APIConfigEnum.PRE_REQUEST_MIS_MATCHPARAM, ""),
                        TuHuApplication.getInstance().getAssets());
        // Only /maintenance gets a dedicated parameter provider in this registry.
        PrefetchParamRegistry p = new PrefetchParamRegistry();
        p.providers.put("/maintenance", new MaintenanceParamProvider());
        // Processors are keyed by route string. /maintenance and /repair share the
        // MaintRequestSelector type but get separate instances, and the wash route key includes
        // its query. Filter, monitor, params and processors are all set before
        // PrefetchExecutor.start below.
        preRequestLoader.setParamRegistry(p)
                .setPreRequestFilter(new PreRequestFilter())
                .setMonitor(new PreRequestMonitor())
                .setParams(new DefaultPrefetchParams())
                .registerProcessor("/enhancedWebView?url=wash", new WashPrefetchProcessor())
                .registerProcessor("/maintenance", new MaintRequestSelector())
                .registerProcessor("/placeOrder", new PlaceOrderPrefetchProcessor())
                .registerProcessor("/repair", new MaintRequestSelector())
                .registerProcessor("/valtaRa", new AbChannelProvider())
                .registerProcessor("/product/detail", new AbTestProviderImpl());
        PrefetchExecutor.start();
    }

    /**
     * Stores the app uid and writes the device id to TH_TABLE under deviceid before startup task
     * 4, so the value is in preferences by the time that task runs.
     */
    public static void initStage5(Application application) {
        AppState.appUid = application.getApplicationInfo().uid;
        ThirdPartyConfig.initInstance(application);
        PreferenceUtil.putString(application, "deviceid", DeviceIdentifier.getInstance().getDeviceId(), PreferenceUtil.SP_KEY.TH_TABLE);
        StartupInitializer.runStartupTask(application, 4);
    }

    /**
     * Runs startup task 0 for the given application.
     */
    public static void initStage0(Application app) {
        StartupInitializer.runStartupTask(app, 0);
    }

    /**
     * Main startup sequence, built to be called more than once. Example: a call before agreement
     * runs only the first-run blocks and leaves deferredInitDone false; a call after
     * setDeclareAgreed skips those blocks and runs the agreement blocks once. The null fallback to
     * TuHuApplication.getInstance() sits inside the first-run block, so later calls use the
     * parameter as passed.
     */
    public static void initRouter(TuHuApplication application) {
        if (!appInitialized) {
            if (application == null) {
                application = TuHuApplication.getInstance();
            }
            // Registers four global interceptors and one plain interceptor; the appInitialized
            // gate keeps them from being added twice.
            Router2.addGlobalInterceptor(new PriviRaRouteInterceptor());
            Router2.addGlobalInterceptor(new PerfRouteInterceptor());
            Router2.addGlobalInterceptor(new RouterGlobalInterceptor());
            Router2.addGlobalInterceptor(new PromotionInterceptor());
            Router2.addInterceptor(new LoginAbGroupInterceptor());
            // The lambda reads AppState.enablePushNotice on each check, so a later agreement takes
            // effect without registering the checker again.
            Router2.loginChecker = () -> AppState.enablePushNotice;
            // Handles routes that Router2 could not complete. A privacy interception shows the
            // agreement dialog only when the context is an Activity; other contexts do nothing. A
            // URI whose scheme JsBridgeHandler whitelists is handed to the system as ACTION_VIEW.
            // Everything else, including a null URI, is reported as a jump error.
            Router2.degradeHandler = new DegradeHandler() {
                @Override
                public void onDegrade(Context context, RouteStatus status, Uri uri, String message) {
                    if (status == RouteStatus.INTERCEPTED_DECLAIR) {
                        if (context instanceof Activity) {
                            PrivacyDialogManager.getInstance().showAgreementWithListener(context, null);
                        }
                    } else if (uri != null && !TextUtils.isEmpty(uri.getScheme())
                            && JsBridgeHandler.getInstance().isInWhiteList(TuHuApplication.getInstance(), uri.getScheme())) {
                        try {
                            // The activity is started from the application context, which on
                            // Android requires FLAG_ACTIVITY_NEW_TASK; when no app handles the
                            // URI, the ActivityNotFoundException is reported twice instead of
                            // thrown.
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            TuHuApplication.getInstance().startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            DTReportAPI.reportError(e, null);
                            TrackUtil.reportRouterJumpError(uri.toString(), e.getMessage());
                        }
                    } else {
                        // A null URI is reported as an empty string together with the router's
                        // message.
                        TrackUtil.reportRouterJumpError(uri != null ? uri.toString() : "", message);
                    }
                }
            };
            // Task 15 runs once per process, at the end of the first-run block and before any
            // agreement work.
            StartupInitializer.runStartupTask(application, 15);
        }
        // deferredInitDone is written only at the end of this method, so this block, and the later
        // one with the same condition, both run within the same qualifying call.
        if (AppState.enablePushNotice && !deferredInitDone) {
            // Order in this block: task 22, stage 10, stage 5 (which stores the device id before
            // task 4), then task 20.
            StartupInitializer.runStartupTask(application, 22);
            initStage10(application);
            initStage5(application);
            StartupInitializer.runStartupTask(application, 20);
            // Push setup depends on TuHuStateManager.isFreshInstall, which onVersionUpgrade sets;
            // if that method has not run earlier in the process, push setup is skipped.
            if (TuHuStateManager.isFreshInstall) {
                PushSetupUtil.init(application);
            }
            // Each analytics event is passed to SensorsEventHook, and the callback returns true
            // for every event, so none is filtered out here.
            EventTracker.getInstance().init(application, new SensorsDataTrackEventCallBack() {
                @Override
                public boolean onTrackEvent(String eventName, JSONObject properties) {
                    SensorsEventHook.onTrackEvent(eventName, properties);
                    return true;
                }
            });
            OaidHelper.getInstance().startInit(application, false);
            // HeytapPushManager is initialised only when ChannelHelper reports ROM type 3.
            if (ChannelHelper.getRomType() == 3) {
                HeytapPushManager.init(application, true);
            }
            // The if has no braces, so only task 3 is skipped in test mode; task 8 on the next
            // line always runs.
            if (!AppContextHolder.isTestMode())
                StartupInitializer.runStartupTask(application, 3);
            StartupInitializer.runStartupTask(application, 8);
            // Opens the customer-service client's local database (its sessions), as initSdk and the
            // log-out's session clearing expect; nothing else called init. The tree gives no SDK key.
            KeFuClient.getInstance().init(application, "", DeviceIdentifier.getInstance().getDeviceId());
            // The device id is set again after init, with the same DeviceIdentifier value that
            // init received.
            KeFuClient.getInstance().setDeviceId(DeviceIdentifier.getInstance().getDeviceId());
            // The auth header is built from the usersession token in TH_TABLE, read again on every
            // call so later logins apply. Example: token abc gives "Bearer abc"; a missing or
            // empty token gives an empty string. The type is always oauth.
            ChatRuntime.getInstance().setAuthProvider(new AuthHeaderProvider() {
                @Override
                public String getAuthorization() {
                    String token = PreferenceUtil.getString(AppContextHolder.getContext(), "usersession", null, PreferenceUtil.SP_KEY.TH_TABLE);
                    if (!TextUtils.isEmpty(token)) {
                        return "Bearer " + token;
                    } else {
                        return "";
                    }
                }

                @Override
                public String getAuthType() {
                    return "oauth";
                }
            });
            // Every response is passed to a new HTTP callback, created on each call from the
            // module provider.
            ChatRuntime.getInstance().setResponseHandler(new ChatResponseHandler() {
                @Override
                public void onResponse(String message, okhttp3.Response response) {
                    AppContextHolder.getModuleProvider().createHttpCallback().onResponse(message, response);
                }
            });
            // Same header logic as the chat runtime's provider above, as a separate instance of
            // the customer-service client's own interface.
            KeFuClient.getInstance().setAuthProvider(new KeFuAuthProvider() {
                @Override
                public String getAuthorization() {
                    String token = PreferenceUtil.getString(AppContextHolder.getContext(), "usersession", null, PreferenceUtil.SP_KEY.TH_TABLE);
                    if (!TextUtils.isEmpty(token)) {
                        return "Bearer " + token;
                    } else {
                        return "";
                    }
                }

                @Override
                public String getAuthType() {
                    return "oauth";
                }
            });
            KeFuClient.getInstance().setResponseHandler(new KeFuResponseHandler() {
                @Override
                public void onResponse(String message, okhttp3.Response response) {
                    AppContextHolder.getModuleProvider().createHttpCallback().onResponse(message, response);
                }
            });
            // TrackManager is initialised on every qualifying call, but its remote config is
            // fetched only outside test mode.
            TrackManager.getInstance().init();
            if (!AppContextHolder.isTestMode())
                TrackManager.getInstance().fetchConfig();
            StartupInitializer.runStartupTask(application, 26);
            // Track is initialised with empty serial number, IMEI and MAC values.
            Track.init(application, new Configuration.Builder().serialNumber("").imei("").macAddress("").build());
            // Always true at this point, because the enclosing block already requires the flag.
            if (AppState.enablePushNotice) {
                initWebModule(application);
            }
            ThreadTasks.addIdleTask(AppStartupInitializer::takeScreenShot);
            // Tencent.setIsPermissionGranted is called only inside the agreement block, after the
            // web module setup.
            Tencent.setIsPermissionGranted(true);
        }
        // Second first-run block, for wiring that does not depend on agreement; it runs on the
        // first call whether or not agreement exists.
        if (!appInitialized) {
            ThreadTasks.addIdleTask(AppStartupInitializer::deleteConditions);
            // Both message callbacks pass their work to TaskExecutor.execute2 instead of running
            // it directly on the SDK's calling thread.
            KeFuManager.getInstance().setMessageCallback(new KeFuMessageCallback() {
                @Override
                public void onLoginElsewhere() {
                    TaskExecutor.getInstance().execute2(new Runnable() {
                        @Override
                        public void run() {
                            NotifyMsgHelper.show(TuHuApplication.getInstance(), "您已在另外一台设备上登录");
                        }
                    });
                }

                @Override
                public void onSessionChanged(KeFuSession kefuSession) {
                    TaskExecutor.getInstance().execute2(new Runnable() {
                        @Override
                        public void run() {
                            if (AppStartupInitializer.isStartupComplete()) {
                                if (kefuSession != null) {
                                    kefuSession.isNeedShowNotificationBar();
                                }
                            } else {
                                EventDispatcher.getDefault().post(new KeFuSessionChangeEvent());
                                RNEventEmitterUtil.sendEvent(RNEnvMonitor.getInstance().getReactContext(), "KeFuSessionChange", JsonUtil.toJson(kefuSession));
                                if (kefuSession != null && !TextUtils.isEmpty(kefuSession.getSkillGroupId()) && kefuSession.isNeedShowNotificationBar()) {
                                    // The popup link is the session's own popupUrl when one is
                                    // present; otherwise a skillGroup link is built from the skill
                                    // group id with a fixed sourceUrl and sourceText. Example: id
                                    // 12 with no popupUrl gives a link ending in
                                    // skillGroup?id=12&sourceUrl=/messageBannerRemind plus the
                                    // sourceText.
                                    PushMessage pushMessage = new PushMessage(kefuSession.getMessageContent(),
                                            kefuSession.getBusinessLineTag(), kefuSession.getBusinessLineName()
                                            , TextUtils.isEmpty(kefuSession.getPopupUrl()) ? "tuhu:///tuhuImService/skillGroup?" +
                                            "id=" + kefuSession.getSkillGroupId() + "&sourceUrl=/messageBannerRemind&sourceText=消息横幅提醒" : kefuSession.getPopupUrl()
                                            , "", kefuSession.getMessageId(), PushPopupManager.popupTypeSession);
                                    PushPopupManager.getInstance().onPushMessage(pushMessage);
                                }
                            }
                        }
                    });
                }
            });
            ChatSdk.getInstance().setSessionListener(new ChatSessionListener() {
                @Override
                public void onLoginElsewhere() {
                }

                @Override
                public void onSessionChanged(com.android.tuhukefu.bean.KeFuSession keFuSession) {
                }
            });
            // Errors go to DTReportAPI. Every event, whatever its nodeName, is forwarded unchanged
            // through EventTracker.track2.
            KeFuManager.getInstance().setTracker2(new KeFuTracker() {
                @Override
                public void onError(Throwable e) {
                    DTReportAPI.reportError(e, null);
                }

                @Override
                public void track(String event, JSONObject attributes) {
                    if ("keyNode".equals(event)) {
                        String keyNodeName = attributes.optString("nodeName");
                        if ("socket_status_change".equals(keyNodeName)) {
                            EventTracker.getInstance().track2(event, attributes);
                        } else if ("kefu_receive_msg".equals(keyNodeName)) {
                            EventTracker.getInstance().track2(event, attributes);
                        } else {
                            EventTracker.getInstance().track2(event, attributes);
                        }
                    } else {
                        EventTracker.getInstance().track2(event, attributes);
                    }
                }
            });
            KeFuManager.getInstance().setCarInfoProvider(new KeFuCarInfoProvider() {
                @Override
                public String getCarInfo() {
                    // Returns the current car's toString, or an empty string when there is no
                    // current car.
                    return ModelsManager.getInstance().getCurrentCar() == null ? "" : ModelsManager.getInstance().getCurrentCar().toString();
                }

                @Override
                public void showPeltaVikDialog(FragmentActivity activity, PeltaVikDialogBean data, KeFuTireCallback keFuTireCallback) {
                    if (activity != null) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", data);
                        ChooseTireScaleForKeFu.newInstance(bundle, keFuTireCallback).show(activity.getSupportFragmentManager());
                    }
                }
            });
            KeFuManager.getInstance().setActivityCallback(new KeFuActivityCallback() {
                @Override
                public void startOrderConfirm(FragmentActivity fragmentActivity, Bundle bundle) {
                    Intent intent = new Intent(fragmentActivity, OrderConfirmUI.class);
                    if (bundle != null) {
                        HashMap<String, List<TireChooseGoodInfo>> cacheMap = (HashMap<String, List<TireChooseGoodInfo>>) bundle.getSerializable("Goods");
                        if (cacheMap != null) {
                            List<TireChooseGoodInfo> cacheTires = cacheMap.get("Goods");
                            if (cacheTires != null) {
                                List<GoodsInfo> data = new ArrayList<>();
                                for (TireChooseGoodInfo cacheTire : cacheTires) {
                                    GoodsInfo goodsInfo = new GoodsInfo();
                                    goodsInfo.setActivityId(cacheTire.getActivityId());
                                    goodsInfo.setOrderNum(cacheTire.getOrderNum());
                                    goodsInfo.setProductID(cacheTire.getProductID());
                                    goodsInfo.setVariantID(cacheTire.getVariantID());
                                    data.add(goodsInfo);
                                }
                                HashMap<String, List<GoodsInfo>> map = new HashMap<>();
                                map.put("Goods", data);
                                bundle.putSerializable("Goods", map);
                            }
                        }
                        intent.putExtras(bundle);
                    }
                    fragmentActivity.startActivity(intent);
                }
            });
            // RN bridges are registered once per process, whether or not agreement has been given.
            initRNBridges(application);
        }
        if (AppState.enablePushNotice && !deferredInitDone) {
            LiveLicence.initWhenIdle(application);
            // Outside test mode, scene pages, the cached home module list, home data and my-center
            // modules are loaded before initAllService runs; test mode skips all of this data
            // loading.
            if (!AppContextHolder.isTestMode()) {
                ScenePageLoader.getInstance().loadScenePages(null);
                TuHuStateManager.startupCache = CacheManager.getHomeCmsListModuleCache();
                HomeCmsCache.preloadHomeData();
                ThreadTasks.addIdleTask(MyCenterCmsModules::loadCmsModulesAsync);
                initAllService();
            }
        }
        if (!appInitialized) {
            // Sets the default refresh header for SmartRefreshLayout. For each layout it sets the
            // primary and white colours, then returns a new TuHuHeader.
            SmartRefreshLayout.setDefaultRefreshHeaderCreater(new com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater() {
                @Override
                public com.scwang.smartrefresh.layout.api.RefreshHeader createRefreshHeader(Context context, com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                    refreshLayout.setPrimaryColorsId(cn.dortemex.kf.R.color.colorPrimary, android.R.color.white);
                    return new TuHuHeader(context);
                }
            });
            LegoModuleResolverRegistry.registerAll();
            // Errors and events from the UI component SDK go to the same reporters as elsewhere,
            // and its background loads route through setCornerRadius to applyBackground.
            UICompSdk.getInstance()
                    .setPullRefreshHeader(TuhuPullRefreshHeaderViewVer1.class)
                    .setTracker(new Tracker() {
                        @Override
                        public void reportError(Throwable e) {
                            DTReportAPI.reportError(e, null);
                        }

                        @Override
                        public void track(String event, JSONObject attributes) {
                            EventTracker.getInstance().track2(event, attributes);
                        }
                    })
                    .setModuleConfigManager(ModuleConfigManager.getInstance())
                    .setRootViewRegistry(RNRootViewRegistry.getInstance())
                    .setImageLoader(new ComponentImageLoader() {
                        @Override
                        public <VIEW extends View> void loadBackground(@NonNull @io.reactivex.annotations.NonNull VIEW view,
                                                                       @Nullable @org.jetbrains.annotations.Nullable String url,
                                                                       float topLeftRadius,
                                                                       @Nullable @org.jetbrains.annotations.Nullable BaseLayoutHelper.LayoutViewHelper layoutHelper) {
                            // topLeftRadius is passed on as the single radius that applyBackground
                            // uses for its rounded load.
                            AppStartupInitializer.setCornerRadius(view, url, topLeftRadius, layoutHelper);
                        }

                        @Override
                        public <IMAGE extends ImageView> void loadImage(@NonNull @io.reactivex.annotations.NonNull IMAGE view, @Nullable @org.jetbrains.annotations.Nullable String url, float topLeftRadius) {
                            // A positive radius gives a rounded load truncated to int; zero or
                            // less gives a plain load into the view.
                            if (topLeftRadius > 0) {
                                GlideImageLoader.createForContext(view.getContext()).loadWithRadius(url, view, (int) topLeftRadius);
                            } else {
                                GlideImageLoader.createForContext(view.getContext()).loadSimple(url, view);
                            }
                        }
                    });
            // Counts one use for each process, since this block runs only on the first initRouter
            // call.
            RemindNotifyDialogUtil.getInstance(application).incrementUseCount();
            ThreadTasks.addIdleTask(AppStartupInitializer::onIdleHandlers);
            // The logger shows five method frames; logging is FULL in test mode and NONE
            // otherwise.
            LogConfig config = Logger.config("TUHU");
            config.methodCount = 5;
            config.logLevel = AppContextHolder.isTestMode() ? LogLevel.FULL : LogLevel.NONE;
        }
        // Both flags are written on every call. deferredInitDone copies the current agreement, so
        // a call made before agreement leaves it false and the agreement blocks can still run on a
        // later call.
        appInitialized = true;
        deferredInitDone = AppState.enablePushNotice;
        // Registered on every initRouter call, not only the first.
        LifecycleMethodTimeInfoMonitor.getInstance().register(application);
        ThreadTasks.addIdleTask(AppStartupInitializer::startFrameDrop);
    }

    /**
     * Sets up three web SDK entry points from one set of shared pieces: EwManager.init2, AppHolder
     * and EWSDK. All three share the monitor, the folder paths, the SpUtil-backed store, the image
     * preloader and the URL opener defined here, so a change to one piece reaches all three.
     */
    public static void initWebModule(TuHuApplication tuHuApplication) {
        // Adapts the web SDK's monitor interface to app tracking and error reporting; the
        // AppHolder tracker below reuses this same instance.
        WebViewMonitor monitor = new WebViewMonitor() {
            @Override
            public void logEvent(String eventName, Bundle bundle) {
                PageTracker.getInstance().enterPageWithParams(eventName, bundle);
            }

            @Override
            public String getSessionId() {
                return DeviceIdentifier.getInstance().getDeviceId();
            }

            // The sample rate is read from the WORK_FLOW_TRACK_MONITOR_RATE config. Example: "0.2"
            // gives 0.2f. A missing value makes parseFloat throw, as does unparsable text, and
            // either one falls back to 0.01 after printing the stack trace.
            @Override
            public float getSampleRate() {
                try {
                    return Float.parseFloat(ApiConfigCache.getInstance().getValue(APIConfigEnum.WORK_FLOW_TRACK_MONITOR_RATE));
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                return .01f;
            }

            @Override
            public String getPackageVersion() {
                // Returns the current user id, or UserUtil's empty fallback, as the value for this
                // method.
                return UserUtil.getInstance().getUserIdOrEmpty(TuHuApplication.getInstance());
            }

            @Override
            public void applyWebViewConfig(WebView webView, boolean enable) {
                EventTracker.getInstance().showUpX5WebView2(webView, enable);
            }

            @Override
            public void uploadEvent(String eventName, JSONObject jsonObject) {
                EventTracker.getInstance().track2(eventName, jsonObject);
            }

            @Override
            public void logMessage(@NonNull String tag, String message, String extra) {
                DTReportAPI.reportLog(tag, message, extra);
            }

            @Override
            public void reportException(Exception exception) {
                DTReportAPI.reportError(exception, null);
            }
        };
        // Every folder except www and rn sits under the cache directory's tuhu folder; www and rn
        // sit under filesDir. Example: downloadDir is basePath plus download/, and
        // downloadCacheDir is the same string.
        String basePath = TuHuApplication.getInstance().getCacheDir() + File.separator + "tuhu" + File.separator;
        BridgeParams.Builder builder = new BridgeParams.Builder();
        builder.cachePath = basePath;
        builder.appDir = TuHuApplication.getInstance().getFilesDir().getAbsolutePath() + "/www" + File.separator;
        builder.downloadDir = basePath + "download" + File.separator;
        builder.astWebDir = basePath + "astweb" + File.separator;
        builder.downloadCacheDir = basePath + "download" + File.separator;
        builder.popupWebDir = basePath + "popupWeb" + File.separator;
        builder.webDir = basePath + "web" + File.separator;
        builder.rnDir = TuHuApplication.getInstance().getFilesDir().getAbsolutePath() + "/rn" + File.separator;
        BridgeParams params = builder.build();
        // Key-value store over SpUtil, shared by all three SDKs. A missing int reads as -1 and a
        // missing string as an empty string, while getLong keeps SpUtil's own default.
        ZalneVik.KeyValueStore cache = new ZalneVik.KeyValueStore() {
            @Override
            public int getInt(String key) {
                return SpUtil.getInt(null, key, -1);
            }

            @Override
            public long getLong(String key) {
                return SpUtil.getLong(null, key);
            }

            @Override
            public String getString(String key) {
                return SpUtil.getString(key, "");
            }

            @Override
            public void putInt(String key, int value) {
                SpUtil.putInt(null, key, value);
            }

            @Override
            public void putLong(String key, long value) {
                SpUtil.putLong(null, key, value);
            }

            @Override
            public void putString(String key, String value) {
                SpUtil.putString(null, key, value);
            }

            @Override
            public void remove(String key) {
                SpUtil.remove(key);
            }
        };

        // Preloads image URLs through GlideImageLoader.preloadWithListener, inside an IdleHandler
        // posted through TaskExecutor. Both listener methods return false, so Glide's normal
        // result handling goes ahead. An empty list posts a handler that does nothing.
        ResultListHandler resultListHandler = new ResultListHandler() {
            @Override
            public void consume(List<String> urls) {
                TaskExecutor.getInstance().postIdleHandler(new MessageQueue.IdleHandler() {
                    @Override
                    public boolean queueIdle() {
                        for (String url : urls) {
                            GlideImageLoader.createForContext(TuHuApplication.getInstance()).preloadWithListener(url, new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    return false;
                                }
                            });
                        }
                        return false;// false一次性,true每次等待主线程空闲后都会执行
                    }
                });

            }
        };
        UrlOpener urlOpener = new UrlOpener() {
            @Override
            public void openUrl(Context context, String ewUrl) {
                // Every web navigation goes through Router2, the router that initRouter
                // configures.
                Router2.fromUrl(ewUrl).open(context);
            }
        };
        LocationProvider locationProvider = new LocationProvider() {
            @Override
            public LocationInfo getLocation() {
                // Builds a new LocationInfo on each call from stored location preferences, with an
                // empty string for any missing value; it does not request a new location fix.
                LocationInfo l = new LocationInfo();
                l.setCity(LocationPrefs.getPc(TuHuApplication.getInstance(), ""));
                l.setProvince(LocationPrefs.getPp(TuHuApplication.getInstance(), ""));
                l.setLatitude(LocationPrefs.getLat(TuHuApplication.getInstance(), ""));
                l.setLongitude(LocationPrefs.getLng(TuHuApplication.getInstance(), ""));
                return l;
            }
        };
        // Raw list of JS module classes, fourteen in this order, handed to both EwConfig and
        // AppHolder.
        List modules = new ArrayList<>();
        modules.add(BaseWebModule.class);
        modules.add(BaseModule.class);
        modules.add(CacheModule.class);
        modules.add(LocationModule.class);
        modules.add(RouterModule.class);
        modules.add(KeFuModule.class);
        modules.add(ThSocketModule.class);
        modules.add(PermissionModule.class);
        modules.add(CommonThHuWebModule.class);
        modules.add(TuHuMaintanceWebModule.class);
        modules.add(PopupWebModule.class);
        modules.add(BridgeWebViewModule.class);
        modules.add(PayWebModule.class);
        modules.add(UserVehicleModule.class);
        // The builder's field names do not match what they hold: userInfo holds the monitor,
        // cacheFactory the store, configProvider the image preloader and dataSource the URL
        // opener.
        EwConfig.Builder ewApiBuilder = new EwConfig.Builder();
        ewApiBuilder.userInfo = monitor;
        ewApiBuilder.params = params;
        ewApiBuilder.cacheFactory = cache;
        ewApiBuilder.configProvider = resultListHandler;
        ewApiBuilder.dataSource = urlOpener;
        ewApiBuilder.locationProvider = locationProvider;
        ewApiBuilder.preLoader = new DataPreLoaderImpl();
        // Name and version values here are fixed strings. The user agent appends " talbeLix
        // 7.80.5" to the system value.
        ewApiBuilder.appId = "YOUR_EW_APP_ID";
        ewApiBuilder.host = EwHostConfig.host;
        ewApiBuilder.path = EwHostConfig.path;
        ewApiBuilder.appVersion = "7.80.5";
        ewApiBuilder.buildNumber = "604";
        ewApiBuilder.packageName = "cn.DorteMex.android";
        ewApiBuilder.protocol = EwHostConfig.protocol;
        ewApiBuilder.modules = modules;
        ewApiBuilder.userAgent = EwManager.getInstance().getSystemUserAgentString() + " talbeLix 7.80.5";
        // debugMode and enableSync both follow TuHuStateManager.upgradeDetected, which
        // checkVersionUpgrade_09 sets when it runs before this method.
        ewApiBuilder.debugMode = TuHuStateManager.upgradeDetected;
        ewApiBuilder.enableSync = ewApiBuilder.debugMode;
        // The start time from PushStateManager is also passed to AppHolder below as its timestamp.
        ewApiBuilder.startTime = PushStateManager.getStartTime();
        EwConfig config = ewApiBuilder.build();
        // init2 receives both the main and the resource OkHttp clients along with the built
        // config.
        EwManager.getInstance().init2(tuHuApplication, OkHttpWrapper.getInstance(), OkHttpWrapper.getResClient(), config);
        // The web engine holder (AppHolder) that the web container, downloads and tracking read is
        // initialised as AppInitializer.initWebEngine does, from the same pieces as above. Its
        // Settings2 takes the folders in the order of that method's RepoConfig (root, www,
        // download, astweb, download cache, popupWeb, web, rn); AppHolder reads root as
        // getBaseUrl, www as getCacheDir, download cache as getConfigPath and rn as getRnDir. Its
        // router listener is the InitTask (openPage), and its empty status listener is left out
        // (AppHolder checks for null). forceUpdate is the upgrade flag, as there.
        AppHolder.getInstance().init(tuHuApplication, OkHttpWrapper.getInstance(), OkHttpWrapper.getResClient(), new cn.DorteMex.ew.config.EwConfig.Builder()
                .setTracker(new EwTracker() {
                    @Override
                    public void onWebViewReady(WebView view, boolean useOnlineMode) {
                        // Each tracker call here goes to the shared monitor, so AppHolder reports
                        // through the same path as EwManager.
                        monitor.applyWebViewConfig(view, useOnlineMode);
                    }

                    @Override
                    public String getTrackKey() {
                        return monitor.getSessionId();
                    }

                    @Override
                    public void sendJson(String event, JSONObject object) {
                        monitor.uploadEvent(event, object);
                    }
                })
                .setAppConfig(new Settings2.SettingsBuilder().setUserId(basePath).setAppVersion(params.appDir)
                        .setChannel(params.downloadDir).setDeviceId(params.astWebDir).setToken(params.downloadCacheDir)
                        .setSecret(params.popupWebDir).setCity(params.webDir).setRegion(params.rnDir).build())
                .setListener(new CacheStore.KeyValueStore() {
                    @Override
                    public String getString(String key) {
                        // Every store call goes to the shared SpUtil-backed cache, so both SDKs
                        // read and write the same keys.
                        return cache.getString(key);
                    }

                    @Override
                    public void putString(String key, String value) {
                        cache.putString(key, value);
                    }

                    @Override
                    public long getLong(String key) {
                        return cache.getLong(key);
                    }

                    @Override
                    public void putLong(String key, long value) {
                        cache.putLong(key, value);
                    }

                    @Override
                    public void remove(String key) {
                        cache.remove(key);
                    }
                })
                .setMonitor(new ListHandler() {
                    @Override
                    public void handle(List<String> keys) {
                        // Key lists are passed to the same idle image preloader that EwManager
                        // uses.
                        resultListHandler.consume(keys);
                    }
                })
                .setModules(new InitTask() {
                    @Override
                    public void init(Context context, String url) {
                        // Page opens go through the shared URL opener, and through it Router2.
                        urlOpener.openUrl(context, url);
                    }
                })
                .setPreLoader(ewApiBuilder.preLoader)
                .setHost(EwHostConfig.host)
                .setUrlSuffix(EwHostConfig.path)
                .setProtocol(EwHostConfig.protocol)
                .setModuleClasses(modules)
                .setCustomUserAgent(ewApiBuilder.userAgent)
                .setForceUpdate(TuHuStateManager.upgradeDetected)
                .setTimestamp(ewApiBuilder.startTime)
                .build());
        // The first web SDK (EWSDK), which the web container (CommonWebViewFragment/Client), its
        // preloader and the RN bridge read, is set up as TuHuAppInitHelper did, from the same
        // pieces: the SpUtil store, the folders above (www = appDir), the image preloader, the url
        // opener and a one-shot LocationModel. Its tracker reports as that method's did
        // (registerWebView, trackWebPreload, trackJsonEvent, trackError); trackEvent/trackResult,
        // which it has no twin for, go through the monitor under their own names.
        EWSDK.getInstance().init(tuHuApplication, OkHttpWrapper.getInstance(), new EWObjBuilder() {
            @Override
            public SharePrefUtil.SharePreUitlImpIF getSharePref() {
                // Each getSharePref call creates a new adapter, and each adapter delegates to the
                // one shared cache.
                return new SharePrefUtil.SharePreUitlImpIF() {
                    @Override
                    public long getLong(String key) {
                        return cache.getLong(key);
                    }

                    @Override
                    public String getString(String key) {
                        return cache.getString(key);
                    }

                    @Override
                    public void putLong(String key, long value) {
                        cache.putLong(key, value);
                    }

                    @Override
                    public void putString(String key, String value) {
                        cache.putString(key, value);
                    }
                };
            }

            @Override
            public cn.DorteMex.ew.track.Tracker getTracker() {
                return new cn.DorteMex.ew.track.Tracker() {
                    @Override
                    public void trackWebView(WebView webView, boolean isSuccess) {
                        EventTracker.getInstance().registerWebView(webView, isSuccess);
                    }

                    @Override
                    public void trackConfig(String tmpUrl, long cost, String detailUrl, WebViewPlusConfigEntity ewEntity,
                                            boolean isSuccess, String webviewUrl, String type, List<String> toggled) {
                        SensorsTrackUtils.trackWebPreload(tmpUrl, cost, detailUrl, ewEntity, isSuccess, webviewUrl, type, toggled);
                    }

                    @Override
                    public void trackEvent(String path, String method, String params, String result, double fail, String actionName, String errorCode) {
                        try {
                            // Fields are packed into one JSON object and sent as event trackEvent.
                            // A NaN or infinite fail value makes put throw JSONException, which is
                            // reported, and the event is then dropped.
                            monitor.uploadEvent("trackEvent", new JSONObject().put("path", path).put("method", method).put("params", params)
                                    .put("result", result).put("fail", fail).put("actionName", actionName).put("errorCode", errorCode));
                        } catch (JSONException e) {
                            DTReportAPI.reportError(e, null);
                        }
                    }

                    @Override
                    public void trackResult(String webViewUrl, String status, String path, String method, String params) {
                        try {
                            // Same packing under event trackResult; a JSON error is reported and
                            // the event is not sent.
                            monitor.uploadEvent("trackResult", new JSONObject().put("webViewUrl", webViewUrl).put("status", status)
                                    .put("path", path).put("method", method).put("params", params));
                        } catch (JSONException e) {
                            DTReportAPI.reportError(e, null);
                        }
                    }

                    @Override
                    public void trackJson(String path, JSONObject jsonObject) {
                        EventTracker.getInstance().trackJsonEvent(path, jsonObject);
                    }

                    @Override
                    public void trackError(String reason, String funcName, String funcParam, String response, String currentFullUrl) {
                        EventTracker.getInstance().trackError(reason, funcName, funcParam, response, currentFullUrl);
                    }
                };
            }

            @Override
            public cn.DorteMex.ew.http.ImageLoader getImageLoader() {
                return new cn.DorteMex.ew.http.ImageLoader() {
                    @Override
                    public void load(List<String> urlList) {
                        // Web image URL lists are passed to the same idle preloader.
                        resultListHandler.consume(urlList);
                    }
                };
            }

            @Override
            public EWRouter getRouter() {
                return new EWRouter() {
                    @Override
                    public void navigate(Context context, String index) {
                        urlOpener.openUrl(context, index);
                    }
                };
            }

            @Override
            public FolderManager getFolderManager() {
                // Every folder comes from the shared BridgeParams except the root, which returns
                // the cacheRoot that FolderManager inherits and that was built from basePath.
                return new FolderManager(basePath) {
                    @Override
                    public String getWwwDir() {
                        return params.appDir;
                    }

                    @Override
                    public String getRootDir() {
                        return cacheRoot;
                    }

                    @Override
                    public String getAstWebDir() {
                        return params.astWebDir;
                    }

                    @Override
                    public String getDownloadCacheDir() {
                        return params.downloadCacheDir;
                    }

                    @Override
                    public String getDownloadDir() {
                        return params.downloadDir;
                    }

                    @Override
                    public String getWebDir() {
                        return params.webDir;
                    }

                    @Override
                    public String getPopupWebDir() {
                        return params.popupWebDir;
                    }
                };
            }

            @Override
            public LocationModelIF getLocationModel(Context context, LocationModelIF.LocationFinishListener listener) {
                // Each call creates one LocationModel for the given listener and wraps it;
                // requestLocation maps to locate and startLocating to startLocation.
                cn.DorteMex.location.LocationModel model = cn.DorteMex.location.LocationModel.create(context, listener);
                return new LocationModelIF() {
                    @Override
                    public void requestLocation() {
                        model.locate();
                    }

                    @Override
                    public boolean isLocating() {
                        return model.isLocating();
                    }

                    @Override
                    public void startLocating() {
                        model.startLocation();
                    }

                    @Override
                    public void stopLocating() {
                        model.stopLocating();
                    }
                };
            }
        });
    }

    /**
     * Prepares React Native in order: HTTP clients, bundle cache directory, a cache wipe when
     * versions have changed, bundle and AB managers, then named bridge registrations.
     * RNInitUtils.checkAndInit runs last, after every bridge is added.
     */
    public static void initRNBridges(Application application) {
        EwManager.getInstance().initClients(application, OkHttpWrapper.getInstance(), OkHttpWrapper.getResClient());
        RNBundlePathManager.getInstance().setBaseCacheBundleDir(CoreApplication.getInstance().getFilesDir().getAbsolutePath());
        String clearAppVersion = RNStorageUtils.getFileClearAppVersion();//同步清理rn缓存
        // The cache is wiped when a stored clear version differs from the current version name, or
        // when the stored RN SDK version is anything other than 0.72.5, including a missing one. A
        // null clear version alone does not trigger a wipe.
        boolean isRNVersionChanged = !TextUtils.equals(RNStorageUtils.getRNSdkVersion(), "0.72.5");
        if ((clearAppVersion != null && !clearAppVersion.equals(AppContextHolder.getVersionName()))
                || isRNVersionChanged) {
            // Bundle config and RN SDK version are blanked and bundle files are cleared against
            // the default version. The current version name is then stored, so the clear-version
            // condition does not match again for the same app version.
            RNStorageUtils.saveBundleConfig("");
            RNStorageUtils.saveRNSdkVersion("");
            RNFileLoader.clearBundleFileCompareDefaultVersion(application);
            RNStorageUtils.saveFileClearAppVersion(AppContextHolder.getVersionName());
        }
        RNAppHelper.initRNBundlerManager(TuHuApplication.getInstance());
        RNAppHelper.initRNABManager(new RNABTestGetResultImpl());
        // This bridge is registered under a literal name; every other registration takes its name
        // from the class's bridgeName(), each paired with the canonical class name.
        RNBridgeManager.getInstance().addBridge("messageBoxBannerParamsBridge", RNMessageBoxBannerParamsBridge.class.getCanonicalName());
        RNBridgeManager.getInstance().addBridge(CarInfoSyncBridge.bridgeName(), CarInfoSyncBridge.class.getCanonicalName());
        RNBridgeManager.getInstance().addBridge(OpenAddCarNativePageBridge.bridgeName(), OpenAddCarNativePageBridge.class.getCanonicalName());
        RNBridgeManager.getInstance().addBridge(RepairOrderSyncBridge.bridgeName(), RepairOrderSyncBridge.class.getCanonicalName());
        RNBridgeManager.getInstance().addBridge(OpenImServiceSyncBridge.bridgeName(), OpenImServiceSyncBridge.class.getCanonicalName());
        RNBridgeManager.getInstance().addBridge(CityInfoSyncBridge.bridgeName(), CityInfoSyncBridge.class.getCanonicalName());
        RNBridgeManager.getInstance().addBridge(RequestLocationAsyncBridge.bridgeName(), RequestLocationAsyncBridge.class.getCanonicalName());
        RNBridgeManager.getInstance().addBridge(RequestLocationPoiAsyncBridge.bridgeName(), RequestLocationPoiAsyncBridge.class.getCanonicalName());
        RNBridgeManager.getInstance().addBridge(ABResultSyncBridge.bridgeName(), ABResultSyncBridge.class.getCanonicalName());
        RNBridgeManager.getInstance().addBridge(AppConfigurationSyncBridge.bridgeName(), AppConfigurationSyncBridge.class.getCanonicalName());
        RNBridgeManager.getInstance().addBridge(UpdateCarPropertySyncBridge.bridgeName(), UpdateCarPropertySyncBridge.class.getCanonicalName());
        RNBridgeManager.getInstance().addBridge(GetRNLocalStorageAsyncBridge.bridgeName(), GetRNLocalStorageAsyncBridge.class.getCanonicalName());
        RNBridgeManager.getInstance().addBridge(SaveRNLocalStorageAsyncBridge.bridgeName(), SaveRNLocalStorageAsyncBridge.class.getCanonicalName());
        RNBridgeManager.getInstance().addBridge(GetRNLocalStorageSyncBridge.bridgeName(), GetRNLocalStorageSyncBridge.class.getCanonicalName());
        RNBridgeManager.getInstance().addBridge(SaveRNLocalStorageAsyncVer2Bridge.bridgeName(), SaveRNLocalStorageAsyncVer2Bridge.class.getCanonicalName());
        RNBridgeManager.getInstance().addBridge(OpenOrderBatteryAsyncBridge.bridgeName(), OpenOrderBatteryAsyncBridge.class.getCanonicalName());
        RNBridgeManager.getInstance().addBridge(OpenOrderChepinAsyncBridge.bridgeName(), OpenOrderChepinAsyncBridge.class.getCanonicalName());
        RNBridgeManager.getInstance().addBridge(KeyboardOperateAsyncBridge.bridgeName(), KeyboardOperateAsyncBridge.class.getCanonicalName());
        RNBridgeManager.getInstance().addBridge(OpenInvoiceSyncBridge.bridgeName(), OpenInvoiceSyncBridge.class.getCanonicalName());
        RNBridgeManager.getInstance().addBridge(RequestScenePopupAsyncBridge.bridgeName(), RequestScenePopupAsyncBridge.class.getCanonicalName());
        RNBridgeManager.getInstance().addBridge(SetDataToGlobalPopupAsyncBridge.bridgeName(), SetDataToGlobalPopupAsyncBridge.class.getCanonicalName());
        RNBridgeManager.getInstance().addBridge(RequestSceneUserActionPopupAsyncBridge.bridgeName(), RequestSceneUserActionPopupAsyncBridge.class.getCanonicalName());
        RNBridgeManager.getInstance().addBridge(RequestSceneActionClickAsyncBridge.bridgeName(), RequestSceneActionClickAsyncBridge.class.getCanonicalName());
        RNBridgeManager.getInstance().addBridge(MarketingRequestPopupAsyncBridge.bridgeName(), MarketingRequestPopupAsyncBridge.class.getCanonicalName());
        RNBridgeManager.getInstance().addBridge(MarketingSetBusinessDataToPopupAsyncBridge.bridgeName(), MarketingSetBusinessDataToPopupAsyncBridge.class.getCanonicalName());
        RNBridgeManager.getInstance().addBridge(MarketingShowPopupAsyncBridge.bridgeName(), MarketingShowPopupAsyncBridge.class.getCanonicalName());
        RNBridgeManager.getInstance().addBridge(BatteryOrderAsyncBridge.bridgeName(), BatteryOrderAsyncBridge.class.getCanonicalName());
        RNBridgeManager.getInstance().addBridge(SetBatteryLocationDataAsyncBridge.bridgeName(), SetBatteryLocationDataAsyncBridge.class.getCanonicalName());
        RNBridgeManager.getInstance().addBridge(GetBatteryLocationDataSyncBridge.bridgeName(), GetBatteryLocationDataSyncBridge.class.getCanonicalName());
        RNBridgeManager.getInstance().addBridge(OrderFloatJumpToMaintenPackageAsyncBridge.bridgeName(), OrderFloatJumpToMaintenPackageAsyncBridge.class.getCanonicalName());
        RNBridgeManager.getInstance().addBridge(SelectPayMethodAsyncBridge.bridgeName(), SelectPayMethodAsyncBridge.class.getCanonicalName());
        RNBridgeManager.getInstance().addBridge(ExecutePayActionAsyncBridge.bridgeName(), ExecutePayActionAsyncBridge.class.getCanonicalName());
        RNBridgeManager.getInstance().addBridge(MaintenanceListPlaceOrderSyncBridge.bridgeName(), MaintenanceListPlaceOrderSyncBridge.class.getCanonicalName());
        RNBridgeManager.getInstance().addBridge(SelectAddressAsyncBridge.bridgeName(), SelectAddressAsyncBridge.class.getCanonicalName());
        RNBridgeManager.getInstance().addBridge(OpenThirdAppAsyncBridge.bridgeName(), OpenThirdAppAsyncBridge.class.getCanonicalName());
        RNBridgeManager.getInstance().addBridge(DefaultPayMethodSyncBridge.bridgeName(), DefaultPayMethodSyncBridge.class.getCanonicalName());
        RNBridgeManager.getInstance().addBridge(SelectOrderCouponListAsyncBridge.bridgeName(), SelectOrderCouponListAsyncBridge.class.getCanonicalName());
        RNBridgeManager.getInstance().addBridge(TireListJumpToOtherPageAsyncBridge.bridgeName(), TireListJumpToOtherPageAsyncBridge.class.getCanonicalName());
        RNBridgeManager.getInstance().addBridge(UpdateUserCarInfoSyncBridge.bridgeName(), UpdateUserCarInfoSyncBridge.class.getCanonicalName());
        RNBridgeManager.getInstance().addBridge(UpdateUserCarInfoAsyncBridge.bridgeName(), UpdateUserCarInfoAsyncBridge.class.getCanonicalName());
        RNBridgeManager.getInstance().addBridge(SkinConfigAsyncBridge.bridgeName(), SkinConfigAsyncBridge.class.getCanonicalName());
        RNBridgeManager.getInstance().addBridge(ToastAsyncBridge.bridgeName(), ToastAsyncBridge.class.getCanonicalName());
        RNBridgeManager.getInstance().addBridge(TrackDataMissingEventAsyncBridge.bridgeName(), TrackDataMissingEventAsyncBridge.class.getCanonicalName());
        RNBridgeManager.getInstance().addBridge(GetCacheLocationAsyncBridge.bridgeName(), GetCacheLocationAsyncBridge.class.getCanonicalName());
        RNBridgeManager.getInstance().addBridge(SelectExpectTimeDialogBridge.bridgeName(), SelectExpectTimeDialogBridge.class.getCanonicalName());
        RNBridgeManager.getInstance().addBridge(ReportTTIAsyncBridge.bridgeName(), ReportTTIAsyncBridge.class.getCanonicalName());
        RNBridgeManager.getInstance().addBridge(RecordTTIPhaseAsyncBridge.bridgeName(), RecordTTIPhaseAsyncBridge.class.getCanonicalName());
        RNBridgeManager.getInstance().addBridge(SelectExpectTimeDialogBridge.bridgeName(), SelectExpectTimeDialogBridge.class.getCanonicalName());
        RNBridgeManager.getInstance().addBridge(OpenEmbeddedH5DialogAsyncBridge.bridgeName(), OpenEmbeddedH5DialogAsyncBridge.class.getCanonicalName());
        RNBridgeManager.getInstance().addBridge(NetworkSyncRequestBridge.bridgeName(), NetworkSyncRequestBridge.class.getCanonicalName());
        RNBridgeManager.getInstance().addBridge(RefreshPreRequestCacheDurationBridge.bridgeName(), RefreshPreRequestCacheDurationBridge.class.getCanonicalName());
        RNBridgeManager.getInstance().addBridge(GetNavigationBarHeightBridge.bridgeName(), GetNavigationBarHeightBridge.class.getCanonicalName());
        // Runs after all addBridge calls above, so every bridge name is registered before RN
        // initialisation is checked.
        RNInitUtils.checkAndInit(application);
    }

    public static void setupOptionalService(Context context, boolean isFlavorFree) {
        // ChannelUtil is initialised only for the free flavor; otherwise the method does nothing.
        if (isFlavorFree) ChannelUtil.init(context);
    }

    public static boolean isDeclareAgreed(Context context) {
        // Persisted agreement from TH_DB_CONFIG, false when absent; it can differ from the
        // in-memory flag that isPrivacyAgreed reads.
        return PreferenceUtil.getBoolean(context, "isDeclareAgreed", false, PreferenceUtil.SP_KEY.TH_DB_CONFIG);
    }

    public static void requestStartupData() {
        // Queued as an idle task by initAllService; calls the request manager's
        // releaseSessionResources.
        TuHuAppStartNetReqManager.getInstance().releaseSessionResources();
    }

    public static boolean isStartupComplete() {
        // Same flag as isInitialized; the customer-service session callback reads it to choose its
        // branch.
        return startupDone;
    }

    public static void setCornerRadius(View view, String url, float cornerRadius, BaseLayoutHelper.LayoutViewHelper helper) {
        // Entry point for the UI component image loader; passes its arguments unchanged to
        // applyBackground.
        applyBackground(view, url, cornerRadius, helper);
    }
}
