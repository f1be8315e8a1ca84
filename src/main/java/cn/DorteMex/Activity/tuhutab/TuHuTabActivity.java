/*
 * Hosts the bottom-tab shell of the app. Deep-link paths, int "key" extras and restored state are
 * turned into a menu tag, which BottomMenuView selects and TabFragmentManager turns into a
 * fragment. Selection comes back through onPageSelected, which styles the status bar and drives
 * the home tips. Startup is staged: onCreate may show a splash ad, initSecond builds the views,
 * then an idle handler and a ten-second Rx timer run deferred jobs such as the update check, push
 * setup and sensor sampling. The bottom tips form a chain from showHomeBottomTip to
 * showLocationTip to showAddCarTip, and each step falls through to the next when it has nothing to
 * show.
 */
package cn.DorteMex.Activity.tuhutab;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.MessageQueue;
import android.os.Parcel;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.model.CounterState;
import app.model.EnabledFlag;
import app.model.ItemOptions;
import app.model.Placeholder;
import app.model.TabTranslationEvent;
import app.model.TypedLabel;
import app.model.VisibleFlag;

import app.location.LocationPrefs;
import cn.DorteMex.location.LocationTipEvent;
import app.albedor.PageTracker;
import app.push.PushInitializer;
import app.push.broadcast.PushBroadcastHelper;
import app.screen.JobSchedulerHelper;
import app.tab.TabFragmentManager;
import app.vehicle.VehicleRepository;

import cms.CmsModuleWrapper;

import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.Base.FragmentHashEvent;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.JaldaTia.bean.ProvinceMappingBean;
import cn.DorteMex.Activity.ad.AdActionCallback;
import cn.DorteMex.Activity.ad.AdFragmentManager;
import cn.DorteMex.Activity.apkcheck.ApkDialogUtil;
import cn.DorteMex.Activity.cms.entity.CMSModuleEntity;
import cn.DorteMex.Activity.forum.BBSFMActivity;
import cn.DorteMex.Activity.forum.newBBS.BBSFM;
import cn.DorteMex.Activity.home.nestHome.HomeTabFragment;
import cn.DorteMex.Activity.home.nestHome.TabSelectionListener;
import cn.DorteMex.Activity.tuhutab.view.BottomMenuView;
import cn.DorteMex.Activity.tuhutab.view.LocationOpenDialog;
import cn.DorteMex.Receiver.NetReceiver;
import cn.DorteMex.abtest.ABTestCode;
import cn.DorteMex.annotation.KeepNotProguard;
import cn.DorteMex.bridge.container.lifecycle.THWebview;
import cn.DorteMex.bridge.preload.WebViewCachePool;
import cn.DorteMex.domain.HomeEvent;
import cn.DorteMex.domain.ad.AdInfoData;
import cn.DorteMex.domain.home.CmsItemsInfo;
import cn.DorteMex.domain.home.PreviewInfoReq;
import cn.DorteMex.domain.scene.ShowSchemePreviewReg;
import cn.DorteMex.domain.store.ChangeStoreLocation;
import cn.DorteMex.location.AddCarCmsTipData;
import cn.DorteMex.location.CityLocationManager;
import cn.DorteMex.location.LocationTip;
import cn.DorteMex.location.LocationTipView;
import cn.DorteMex.notification.RemindNotifyDialogUtil;
import cn.DorteMex.perf.frame.FrameDropMonitor;
import cn.DorteMex.tti.TTIPerformanceMonitor;
import cn.DorteMex.ui.APIConfigEnum;
import cn.DorteMex.ui.ActivityStack;
import cn.DorteMex.ui.ApiConfigCache;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.StartupInitializer;
import cn.DorteMex.ui.TimeStatisticsManager;
import cn.DorteMex.ui.TuHuAppStartNetReqManager;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.ui.TuHuStateManager;
import cn.DorteMex.ui.timestatistics.deeplink.DeepLinkTracker;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.DateUtil;
import cn.DorteMex.util.DataSourceManager;
import cn.DorteMex.util.AuthCookiesUtil;
import cn.DorteMex.util.DeviceUtil;
import cn.DorteMex.util.AppState;
import cn.DorteMex.util.BackExitHelper;
import cn.DorteMex.util.DiskCacheUtil;
import cn.DorteMex.util.initconfig.SetInitDate;
import cn.DorteMex.util.ObjectRegistrar;
import cn.DorteMex.util.PushSetupUtil;
import cn.DorteMex.util.JsBridgeHandler;
import cn.DorteMex.util.ZenbeDexFingerprintUtil;
import cn.DorteMex.util.LocationDialogHelper;
import cn.DorteMex.util.ChannelUtil;
import cn.DorteMex.util.permission.PermissionTipDialog;
import cn.DorteMex.util.permission.PermissionHelper;
import cn.DorteMex.util.permission.PermissionCallback;
import cn.DorteMex.util.TrackUtil;
import cn.DorteMex.util.DeviceIdentifier;
import cn.DorteMex.util.router.AppRouter;
import cn.DorteMex.util.SpUtil;
import cn.DorteMex.util.StatusBarUtil;
import cn.DorteMex.view.dialog.BetaApkInstallerManager;
import cn.DorteMex.view.topbar.TopBarActionListener;
import cn.DorteMex.view.topbar.TopBarController;
import cn.DorteMex.view.topbar.TopBarDismissListener;
import cn.DorteMex.weidget.THDesignAlertDialog;
import cn.dortemex.annotation.lib_router_annotation.Router;
import cn.dortemex.baseutility.util.JsonUtil;
import cn.dortemex.kf.R;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.DorteMex.util.NetworkUtil;
import cn.dortemex.util.Util;
import cn.dortemex.util.TaskExecutor;

import com.android.tuhukefu.KeFuClient;
import com.android.tuhukefu.KeFuManager;
import com.core.android.CoreApplication;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.dortemex.ab.ABTuhuManager;
import com.dortemex.android.models.ModelsManager;

import app.core.support.AppContextHolder;

import app.database.DbManager;

import config.AppConfigHolder;

import app.home.cache.CacheManager;

import listeners.ClearCallback;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import cn.DorteMex.util.AppConfig;

import callback.ResultCallback2;

import appstart.AppStartHelper;

import app.home2.HomeCmsCache;

import tabbar.TabBarPrefs;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tracking.tool.ItemExposeHomeOneTimeTracker;

/**
 * The router can open this activity under each listed path and passes the declared string, int and
 * boolean params as intent extras. onNewIntent reads the scheme, skin and CMS preview params from
 * these extras and turns them into preview events. setTabIntent(String) maps the "ru_key" path to
 * a tab.
 */
@Router(
        value = {
                "/home",
                "/tab/shopList",
                "/my",
                "/bbs/qa",
                "/bbs/community",
                "/bbs/community/ranking",
                "/bbs/carcommunity",
                "/bbs/tab/follow",
                "/bbs/tab/recommend"
        },
        stringParams = {"schemeId", "screeningId", "templateId", "homeToPageUrl", "carId", "sourceChannel"},
        interceptors = {"RN_LOGIN", "RN_CAR_LEVEL"},
        intParams = {"id", "skinType", "skinId", "key", "menu_id", "cmsPreviewType", "moduleId", "itemId", "cornerId", "ruleId", "certStatus"},
        booleanParams = {"isOnline", "online", "isBlock"}
)
public class TuHuTabActivity extends BaseRxActivity implements HomeTabListener, TabSelectionListener, StateColorListener {
    // Static guard that keeps a second push banner from opening while one is up, from any
    // instance. showNotificationDialog sets it before building the bar, and only the bar's dismiss
    // listener clears it.
    public static boolean isNotifyDialogShow = false;
    // Int tab keys that callers pass in the "key" extra. setTabIntent(int) turns each key into a
    // menu tag, and restoreCheckTab turns a saved tag back into a key, so both directions go
    // through the same selection logic.
    public static final int SETVIEW = 101;//我的
    public static final int HOME = 102;//首页
    public static final int SERVICE = 103;//门店
    public static final int CATEGORY = 105;//分类
    public static final int BBS_FOLLOW = 106;//关注
    public static final int BBS_FIRST_CIRCLE = 107;
    public static final int BBS_RANK_TAB = 108;//榜单


    // For this key the tag and link come from the KEY_MENU_TAG and KEY_MENU_LINK extras. When
    // KEY_MENU_TAG is absent it falls back to the home tag.
    public static final int EMBEDDED = 109;

    // Byte limit for the parcelled saved state. onSaveInstanceState compares bundleSize against it
    // after super has added the fragment state.
    private static final int FRAGMENT_STATE_MAX_BYTES = 500000;

    // Bundle keys for the selected menu tag and the current fragment tag. onCreate,
    // onRestoreInstanceState and onSaveInstanceState all use them.
    public static final String KEY = "KEY";
    public static final String KEY_FRAGMENT_TAG = "KEY_FRAGMENT_TAG";
    public static final String KEY_MENU_TAG = "MENU_TAG";
    public static final String KEY_MENU_LINK = "MENU_LINK";
    // Request codes tell onRequestPermissionsResult which entry point asked, so it can decide per
    // code whether to dismiss the tip dialog, post a HomeEvent or show the denied tip.
    public static final int LOCATION_PERMISSION_REQ = 0;
    public static final int PHONE_STATE_PERMISSION_REQ = 1;
    public static final int LOCATION_PERMISSION_REQ_FROM_DIALOG = 2;
    public static final int LOCATION_PERMISSION_REQ_FROM_POPUP = 3;
    // Action of the in-process broadcast that shows a push banner. It is registered only through
    // LocalBroadcastManager, so only senders inside the app process reach
    // notificationDialogReceiver.
    public static final String RECEIVER_NOTIFDIALOG_ACTION = "cn.tuHu.android.showNotifcationDialog";
    /**
     * 底部tab容器
     */
    public BottomMenuView mBottomMenuView;

    // Last int tab key resolved from the intent or from restored state. It is passed straight to
    // setTabIntent(int).
    private int key;

    private AdFragmentManager adFrgManager;

    private TabFragmentManager mTabFragmentUtil;
    private NfcAdapter mNfcAdapter;
    private String nfcStatus;

    private ApkDialogUtil mApkDialogUtil;
    // Tag of the selected bottom tab, kept current by onPageSelected. The home tip, the deferred
    // tab-style event and the handling of homeToPageUrl all check whether it equals TYPE_HOME.
    public String checkMenu = TYPE_HOME;
    public String checkFragmentTag = TYPE_HOME;

    private NetReceiver mReceiver;
    private String schemeId;
    private String screeningId;
    private String templateId;
    private boolean isOnline;
    private boolean online;
    private boolean offLight = false;
    private String userId = "";
    private int skinType = -1;
    private int skinId = -1;
    // Tab-style event that arrived while a tab other than home was selected. onPageSelected
    // applies it the next time home is chosen, then clears it.
    private ItemOptions stickyHomeStyleEvent;
    // The preview ids default to -1, which is also the fallback onNewIntent uses for extras that
    // are absent.
    private int cmsPreviewType = -1;
    private int itemId;
    private int moduleId;
    private String previewContent;
    private int cornerId;
    private int ruleId = -1;
    // Set when the splash ad reports onShow. The ad's onHide and onTabSelected check it to
    // suppress the home bottom tip, and onHide resets it afterwards.
    public boolean isAdJump = false;
    private View adContainer;
    // Main-thread Handler created on first use and shared by the delayed ad fetch, the deferred
    // location check and sessionCheck. onDestroy removes its callbacks and nulls it.
    private Handler handler;

    // mMagicWindow is true while the configuration string reports a magic-window mode. In that
    // mode the "my" tab is locked and SETVIEW maps to home. mOldMagicStatus holds the value from
    // before updateMagic, so onConfigurationChanged can detect the switch from off to on.
    private boolean mMagicWindow = false;
    private boolean mOldMagicStatus = false;
    // When onResume finds this true, it triggers onLocation once and resets the flag.
    private boolean isOpenSetting = false;

    // The sensor handles and listeners are created by startCollecting and released and nulled by
    // stopCollecting.
    public SensorManager sensorManager;
    public Sensor gyroscopeSensor;
    public SensorEventListener gyroscopeSensorEventListener;
    public Sensor accelerometerSensor;
    public SensorEventListener accelerometerSensorEventListener;

    // Runs after onCreate has already built the views and selected a tab. It reloads the tab bar
    // cache into TuHuStateManager and then reselects the saved tab and fragment over that first
    // choice.
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        checkMenu = savedInstanceState.getString(KEY);
        checkFragmentTag = savedInstanceState.getString(KEY_FRAGMENT_TAG);

        TuHuStateManager.tabState = CacheManager.getHomeTabBarCache();
        String menu = checkMenu;
        restoreCheckTab(menu, checkFragmentTag);
    }

    // Stores the tag the bottom bar has selected and the tag of the fragment actually shown. Both
    // are read back in onCreate and onRestoreInstanceState.
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (mBottomMenuView != null) {
            outState.putString(KEY, mBottomMenuView.selectedTag);
        }
        if (mTabFragmentUtil != null) {
            outState.putString(KEY_FRAGMENT_TAG, mTabFragmentUtil.getCurrentTag());
        }
        // The size is measured only after super has written the fragment state. For example, a
        // 620000-byte bundle exceeds 500000, so the support fragment state is dropped and
        // "total=620000" is logged. The fragments are then recreated rather than restored, while
        // the two tab tags saved above are kept.
        int size = bundleSize(outState);
        if (size > FRAGMENT_STATE_MAX_BYTES) {
            //避免binder transation已经超限后，导致Fragment无法正常使用问题
            outState.remove("android:support:fragments");
            EventTracker.getInstance().trackNodeResult("Binder事务超限清理", "total=" + size);
        }
    }

    // Measures a bundle by writing it into a pooled Parcel and reading dataSize. The finally block
    // returns the parcel to the pool even if the write throws. A null bundle counts as 0 bytes.
    private static int bundleSize(Bundle bundle) {
        if (bundle == null) {
            return 0;
        }
        Parcel parcel = Parcel.obtain();
        int size = 0;
        try {
            bundle.writeToParcel(parcel, 0);
            size = parcel.dataSize();
        } finally {
            parcel.recycle();
        }
        return size;
    }

    // With a splash ad pending, the ad manager gets the serialized payload and defers the
    // follow-up work to onHide. Otherwise the manager gets no payload and only the delayed ad
    // fetch is scheduled.
    private void checkAdFrg() {
        Intent intent = getIntent();
        if (isShowAdFrg) {
            adFrgManager = new AdFragmentManager(this, (AdInfoData) intent.getSerializableExtra("adInfoDate"), this, true, getSupportFragmentManager());
            adFrgManager.showAd(new AdActionCallback() {
                @Override
                public void onShow() {
                    isAdJump = true;
                }

                @Override
                public void onHide() {
                    isShowAdFrg = false;
                    if (adContainer != null) {
                        if (adContainer.getVisibility() == View.GONE) {
                            return;
                        }
                        adContainer.setVisibility(View.GONE);
                        // Work that onCreate skipped while the ad was up is started here. The ad
                        // info fetch runs after 3 s, and locationPermission runs after 1 s so the
                        // permission prompt does not land on top of the closing ad.
                        getAdInfo();
                        if (handler == null) {
                            handler = new Handler();
                        }
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                locationPermission();
                            }

                        }, 1000);

                        // The home tip is shown here only if onShow did not flag an ad jump. The
                        // flag is cleared afterwards, so later tab selections can show the tip
                        // again.
                        if (TextUtils.equals(checkMenu, TYPE_HOME) && !isAdJump && AppState.enablePushNotice) {
                            showHomeBottomTip();
                        }
                        isAdJump = false;
                    }
                    org.greenrobot.eventbus.EventBus.getDefault().post(new EnabledFlag(true));
                }
            });
        } else {
            adFrgManager = new AdFragmentManager(this, null, this, true, getSupportFragmentManager());
            getAdInfo();
        }
    }

    // isShowAdFrg is decided before super.onCreate, checkAdFrg and initSecond, all of which read
    // it. It needs both the showAdDialog flag and a non-null ad payload.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        TTIPerformanceMonitor.getInstance().homePageTTIPhase.markOpenTabActivity();
        DeepLinkTracker.getInstance().setLaunchTime(SystemClock.uptimeMillis());
        Intent intent = getIntent();
        isShowAdFrg = intent != null && intent.getBooleanExtra("showAdDialog", false)
                && intent.getSerializableExtra("adInfoDate") != null;
        super.onCreate(savedInstanceState);
        // Stores the display height in a static field for other screens to read.
        ScreenUtil.screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        // 检查广告
        checkAdFrg();
        isAddPV = false;
        TimeStatisticsManager.getInstance().setEnabled(false);
        setFinishDh(false);
        // This runs before the upgrade block below rewrites the stored version code. On the first
        // launch after an upgrade it therefore still compares against the older stored code.
        recordUpdataVersionTimeAndUseTime();
        if (TuHuStateManager.isColdStart) {
            TuHuStateManager.isColdStart = false;
        }
        // The upgrade flag is one-shot. The new version code is persisted, so later launches skip
        // this branch and recordUpdataVersionTimeAndUseTime compares against the new code.
        if (TuHuStateManager.isVersionUpgraded) {
            TuHuStateManager.isVersionUpgraded = false;
            PreferenceUtil.putInt(this, "versioncode", AppContextHolder.getVersionCode(), PreferenceUtil.SP_KEY.TH_DB_CONFIG);
            TimeStatisticsManager.getInstance().refresh();
        }
        // The defaults matter on a restored start: the home tag is used for a key that is missing,
        // and initSecond treats a non-home checkMenu as a tab to restore.
        if (savedInstanceState != null) {
            checkMenu = savedInstanceState.getString(KEY, TYPE_HOME);
            checkFragmentTag = savedInstanceState.getString(KEY_FRAGMENT_TAG, TYPE_HOME);
        }
        mNfcAdapter = NfcAdapter.getDefaultAdapter(this);
        if (mNfcAdapter != null) {
            if (mNfcAdapter.isEnabled()) {
                nfcStatus = "";
            } else {
                nfcStatus = "";
            }
        } else {
            nfcStatus = "";
        }
        // Share-channel state is reset each time the tab activity is created.
        SpUtil.saveBoolean(this, "HasAppShareChannel", false);
        SpUtil.saveString(this, "InviteShareData", "");
        // The connectivity receiver registered here is unregistered in onDestroy.
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        mReceiver = new NetReceiver();
        registerReceiver(mReceiver, filter);
        ObjectRegistrar.registerIfAbsent(this);
        initSecond();
        // When a splash ad is showing, the location flow is deferred to the ad's onHide, which
        // runs it after a 1 s delay.
        if (!isShowAdFrg) {
            locationPermission();
        }
        // Both the activity start task and the WebView preload run only when
        // AppState.enablePushNotice is set.
        if (AppState.enablePushNotice) {
            StartupInitializer.runActivityTask(TuHuTabActivity.this, 12);
        }
        if (AppState.enablePushNotice) {
            preLoadAWebView();
        }
        TTIPerformanceMonitor.getInstance().homePageTTIPhase.markTabActivityOnCreate();
    }

    // PreferenceUtil returns 60 when no version code is stored. For example, a stored code of 60
    // against a current code of 500 skips the day check. The use-time check is updated on every
    // call.
    private void recordUpdataVersionTimeAndUseTime() {
        if (PreferenceUtil.getInt(this, "versioncode", 60, PreferenceUtil.SP_KEY.TH_DB_CONFIG) >= AppContextHolder.getVersionCode()) {
            RemindNotifyDialogUtil.getInstance(this).updateDayCheck(System.currentTimeMillis());
        }
        RemindNotifyDialogUtil.getInstance(this).updateUseTimeCheck(System.currentTimeMillis());
    }

    // When no city is cached and "sp_access_fine_location" is set (it is written when the user
    // taps to grant location), the stored location is reset and a sticky empty store location is
    // posted instead of prompting. Otherwise, a granted permission leads to onLocation, and a
    // request is made only when the request switch or the channel check allows it. When a city is
    // cached but the permission is missing, the cached city and province are posted; when the
    // permission is present, onLocation is called.
    private void locationPermission() {
        if (TextUtils.isEmpty(LocationPrefs.getCity(this, ""))) {
            if (SpUtil.getBoolean("sp_access_fine_location", false)) {
                LocationPrefs.setCity(getApplicationContext(), "");
                LocationPrefs.setProvince(getApplicationContext(), "");
                LocationPrefs.setDistrict(getApplicationContext(), "");
                LocationPrefs.setCityType(getApplicationContext(), "1");
                LocationPrefs.setProvinceType(getApplicationContext(), "1");
                LocationPrefs.setStreet(getApplicationContext(), "");
                TuHuStateManager.currentLocation = null;
                org.greenrobot.eventbus.EventBus.getDefault().postSticky(new ChangeStoreLocation("", "", true, true));
                LocationPrefs.reportLocationChange(false, "", "");
                DataSourceManager.getInstance().put("HomeLocationKeyNodeScene", "");
            } else if (PermissionHelper.hasPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                onLocation();
            } else if (AppContextHolder.isPermissionRequestEnabled()
                    || !TextUtils.equals("", ChannelUtil.getChannel(CoreApplication.getInstance()))) {
                requestLocationPermissions();
            }
        } else if (!PermissionHelper.hasPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            TuHuStateManager.currentLocation = null;
            org.greenrobot.eventbus.EventBus.getDefault().postSticky(new ChangeStoreLocation(LocationPrefs.getCity(this, ""), LocationPrefs.getProvince(this, ""), true, true));
        } else {
            onLocation();
        }
    }

    // Sticky, so a home subscriber that registers after this call still receives the event.
    private void onLocation() {
        org.greenrobot.eventbus.EventBus.getDefault().postSticky(new HomeEvent(2));
    }

    // Runs once when the main queue goes idle; returning false removes the idle handler. A WebView
    // is preloaded only when the pool reports that none of its views is in use.
    private void preLoadAWebView() {
        TaskExecutor.getInstance().postIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                boolean hasWebViewInUsed = WebViewCachePool.getInstance(context).hasWebViewInUsed();
                if (!hasWebViewInUsed) {
                    THWebview webView = WebViewCachePool.getInstance(context).getPreLoadWebView(context.getApplicationContext());
                    if (webView != null) {
                        int id = webView.hashCode();
                        WebViewCachePool.getInstance(context).preLoadWebView(webView);
                    }
                }
                return false;
            }
        });
    }

    // Builds the layout and the tab machinery. TabFragmentManager and BottomMenuView must both
    // exist before the tab selection block, because setTabIntent returns silently if either is
    // null. After that comes a ten-second timer and an idle-time batch for the non-urgent startup
    // work.
    @SuppressLint("AutoDispose")
    public void initSecond() {
        Thread.currentThread().getName();
        setContentView(cn.DorteMex.android.R.layout.tuhutab);

        TextView zcTv = (TextView) findViewById(cn.DorteMex.android.R.id.tv_zc);
        zcTv.setOnClickListener(v ->
        {
            AppRouter.openUrl(TuHuTabActivity.this, "tuhu:///screenshotFeedbackForm");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // The feedback entry is visible only for one build channel.
        zcTv.setVisibility(TextUtils.equals(ChannelUtil.getChannel(TuHuApplication.getInstance()), "_zhongce") ? View.VISIBLE : View.GONE);
        adContainer = findViewById(cn.DorteMex.android.R.id.ad_fragment);
        // While the splash ad is up, its container shows the splash background so nothing else
        // shows through behind the ad.
        if (isShowAdFrg) {
            adContainer.setBackground(getResources().getDrawable(cn.DorteMex.android.R.drawable.bg_tuhu_splash));
        }
        StatusBarUtil.setTranslucentStatusBar(this);
        onSPChangeListener();
        mTabFragmentUtil = new TabFragmentManager(this, isShowAdFrg);
        mTabFragmentUtil.setSelectedListener(this);

        // Each timestamp is pushed to now once its interval has passed. For example, an update
        // time of 1000 with an interval of 500 at now 1600 gives 1500 < 1600, so the time becomes
        // 1600.
        if (TabBarPrefs.getMenuUpdateTime() + TabBarPrefs.menuUpdateInterval < System.currentTimeMillis())
            TabBarPrefs.setMenuUpdateTime(System.currentTimeMillis());
        if (TabBarPrefs.getColorUpdateTime() + TabBarPrefs.colorUpdateInterval < System.currentTimeMillis()) {
            TabBarPrefs.setColorUpdateTime(System.currentTimeMillis());
        }
        mApkDialogUtil = new ApkDialogUtil(this);
        mBottomMenuView = new BottomMenuView(this, null);
        mBottomMenuView.setOnMenuSelectedListener(this);
        registerNotificationDialog();

        // On a fresh start (or a restore that landed on home) the tab comes from the int "key"
        // extra if present, otherwise from the "ru_key" path. Any other saved tag is reselected
        // through restoreCheckTab.
        if (TextUtils.equals(checkMenu, TYPE_HOME)) {
            if (getIntent().hasExtra("key")) {
                key = getIntent().getIntExtra("key", 0);
                setTabIntent(key);
            } else {
                String ruKey = getIntent().getStringExtra("ru_key");
                setTabIntent(ruKey);
            }
            // The extra is overwritten in the intent before the URL is opened, so the same URL is
            // not opened a second time from this intent.
            if (getIntent().hasExtra("homeToPageUrl")
                    && TextUtils.equals(checkMenu, TYPE_HOME)) {
                String url = getIntent().getStringExtra("homeToPageUrl");
                getIntent().putExtra("homeToPageUrl", "");
                if (!TextUtils.isEmpty(url)) {
                    AppRouter.openUrl(TuHuTabActivity.this, url);
                }
            }
        } else {
            restoreCheckTab(checkMenu, checkFragmentTag);
        }
        //设置auth Cookie
        setAuthCookie();
        // The timer fires once after 10 s. bindUntilEvent drops it if the activity is destroyed
        // first, and the result is observed on the main thread. onNext runs the update check, the
        // job with key 12, and, in the main process only, sensor sampling, the KeFuClient SDK init
        // and the exit-config load.
        io.reactivex.Observable.timer(10, TimeUnit.SECONDS).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new io.reactivex.Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                Looper.getMainLooper();
                Looper.myLooper();
            }

            @Override
            public void onNext(Long aLong) {
                Looper.getMainLooper();
                Looper.myLooper();
                if (mApkDialogUtil != null) {
                    mApkDialogUtil.checkUpdate();
                }
                statGetImportantApis();
                if (CoreApplication.getInstance().isMainProcess()) {//判断是否为主进程
                    startCollecting();
                    KeFuClient.getInstance().initSdk(TuHuApplication.getInstance());
                    TuHuAppStartNetReqManager.getInstance().loadExitAppConfig();
                }

            }

            @Override
            public void onError(Throwable e) {
                Looper.getMainLooper();
                Looper.myLooper();
            }

            @Override
            public void onComplete() {
                Looper.getMainLooper();
                Looper.myLooper();
            }
        });

        // Startup work that can wait is run once, when the main thread first goes idle, so it does
        // not compete with the first frame. Returning false unregisters the handler after this
        // single run.
        TaskExecutor.getInstance().postIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                PushSetupUtil.init(TuHuTabActivity.this);
                checkQcData();
                bindPushAlias();
                //检测session。
                sessionCheck();
                TuHuAppStartNetReqManager.getInstance().refreshLoginToken();
                TuHuAppStartNetReqManager.getInstance().loadCommonConfig();
                // The server switches (/Prime/SelectApiConfigure) into the Configure that AppConfig,
                // ConfigHolder and AppConfigHolder read; nothing else fetches them.
                SetInitDate.setIsUseApiConfigure(TuHuTabActivity.this, null);
                AppStartHelper.onHomeCreated(TuHuTabActivity.this);
                scheduleJob(44);
                scheduleJob(13);
                HomeCmsCache.preloadHomeData();
                getKeyboardProvinceList();
                DiskCacheUtil.reportDiskUsageAsync();
                trackDeviceUuidSource();
                return false;
            }
        });
    }

    // Runs 2 s later on the shared handler. The login status is checked only for a logged-in user
    // outside AB group 1.
    private void sessionCheck() {
        if (handler == null) {
            handler = new Handler();
        }
        handler.postDelayed(() -> {
            if (ABTuhuManager.getInstance().getGroupIdForTest(ABTestCode.validateLoginStartAB) != 1
                    && UserUtil.getInstance().isLoggedIn()) {
                JsBridgeHandler.getInstance().checkLoginStatus("", TuHuTabActivity.this, null);
            }
        }, 2000);
    }

    // Returns a device label for trackDeviceDetailInfo, and the first check that matches wins. The
    // vendor fold checks run before the generic large-screen check, so a foldable that also
    // reports a large screen is labelled by its fold check. Anything unmatched is "Others".
    private String deviceType() {
        if (DeviceUtil.isHuaweiFoldable()) {
            return "";
        }
        if (DeviceUtil.isDualScreen()) {
            return "";
        }
        if (DeviceUtil.isFtFoldable()) {
            return "Fold_VIVO";
        }
        if (DeviceUtil.isOppoFoldable()) {
            return "Fold_OPPO";
        }
        if (DeviceUtil.isLargeScreen(this)) {
            return "Tablet";
        }
        return "Others";
    }

    // Re-parses the module's items JSON and looks only at the first item. It returns an empty
    // string when the module, its items, the parsed list or the first item's materials are
    // missing.
    private String extractProspectImgUrl(CMSModuleEntity module) {
        if (module != null && module.getItems() != null) {
            List<CmsItemsInfo> cmsItemsInfos = JsonUtil.parseList(module.getItems().toString(), CmsItemsInfo.class);
            if (cmsItemsInfos != null && !cmsItemsInfos.isEmpty()) {
                CmsItemsInfo model = cmsItemsInfos.get(0);
                if (model.getItemMaterials() == null) {
                    return "";
                }
                return model.getItemMaterials().getLocalProspect1();
            }
        }
        return "";
    }

    // Same first-item parse as extractProspectImgUrl. The result stays the initial empty string
    // unless that item has a non-null URI.
    private String extractUri(CMSModuleEntity module) {
        String uri = "";
        if (module != null && module.getItems() != null) {
            List<CmsItemsInfo> cmsItemsInfos = JsonUtil.parseList(module.getItems().toString(), CmsItemsInfo.class);
            if (cmsItemsInfos != null && !cmsItemsInfos.isEmpty()) {
                if (cmsItemsInfos.get(0).getUri() != null) {
                    uri = cmsItemsInfos.get(0).getUri();
                }
            }
        }
        return uri;
    }

    private boolean hasProspectImage(CMSModuleEntity module) {
        return !TextUtils.isEmpty(extractProspectImgUrl(module));
    }

    // Schedules a job whose bundle carries key 12 under "key". Called from the ten-second startup
    // timer.
    private void statGetImportantApis() {
        Bundle bundle = new Bundle();
        bundle.putInt("key", 12);
        JobSchedulerHelper.schedule(this, bundle);
    }

    /**
     * 数据埋点部分
     *
     * @param gyroscopeDatas
     * @param accelerometerDatas
     */
    public void trackDeviceDetailInfo(JSONArray gyroscopeDatas, JSONArray accelerometerDatas) {
        try {
            JSONObject deviceDetailInfo = new JSONObject();
            String orientation = "";
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                orientation = "";
            } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                orientation = "";
            }
            deviceDetailInfo.put("status", nfcStatus);
            deviceDetailInfo.put("orientation", orientation);
            // Registering a null receiver for the sticky battery action returns the last battery
            // intent without keeping a registration. When that intent is null, the defaults of not
            // charging and level 0 are sent.
            Intent batteryStatus = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            boolean isCharging = false;
            int level = 0;

            if (batteryStatus != null) {
                int status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
                // A full battery counts as charging. The level is sent as the raw EXTRA_LEVEL
                // value.
                isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING ||
                        status == BatteryManager.BATTERY_STATUS_FULL;

                level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            }
            deviceDetailInfo.put("batteryLevel", level);
            deviceDetailInfo.put("isCharging", isCharging);
            deviceDetailInfo.put("gyroscopeDatas", gyroscopeDatas);
            deviceDetailInfo.put("accelerometerDatas", accelerometerDatas);
            deviceDetailInfo.put("paramid", "");
            String paramsStr = ZenbeDexFingerprintUtil.getDeviceFingerprint(this);
            deviceDetailInfo.put("paramsStr", paramsStr != null ? paramsStr : "");
            deviceDetailInfo.put("isGroup", isAccessibilityEnabled(this));
            deviceDetailInfo.put("deviceIdStatus", Build.DISPLAY);
            deviceDetailInfo.put("isSupport", DeviceUtil.isHuaweiOsEnabled());
            deviceDetailInfo.put("type", deviceType());
            EventTracker.getInstance().track2("deviceDetailInfo", deviceDetailInfo);
        } catch (JSONException exception) {
            DTReportAPI.reportException(exception, null);
            exception.printStackTrace();
        }
    }

    // Sends a "keyNode" event naming where the device id came from. Nothing is sent when the
    // source is empty or null.
    public void trackDeviceUuidSource() {
        String source = DeviceIdentifier.getInstance().getIdSource();
        if (TextUtils.isEmpty(source)) {
            return;
        }

        JSONObject object = new JSONObject();
        try {
            object.put("nodeName", "deviceId来源");
            object.put("result", source);
            EventTracker.getInstance().track2("keyNode", object);
        } catch (JSONException exception) {
            DTReportAPI.reportException(exception, null);
            exception.printStackTrace();
        }
    }

    // Uses the application context, so the scheduled job is not tied to this activity instance.
    private void scheduleJob(int key) {
        Bundle b = new Bundle();
        b.putInt("", key);
        JobSchedulerHelper.schedule(TuHuApplication.getInstance(), b);
    }


    // Restores the fragment first, then turns the saved tag into a key and reselects through
    // setTabIntent(int), reusing its fallbacks. If the bottom bar has no tab for the tag, the tag
    // is blanked and the default branch picks HOME. For example, "SHOPLIST" with a shop tab
    // present gives SERVICE, which maps back to TYPE_SHOP.
    private void restoreCheckTab(String menu, String mFragmentTag) {
        if (mTabFragmentUtil != null) {
            mTabFragmentUtil.restoreCurrentFragment(mFragmentTag);
        }
        if (mBottomMenuView != null && !mBottomMenuView.hasTabWithLink(menu, null)) {
            menu = "";
        }
        switch (menu) {
            case TYPE_HOME:
            default:
                key = HOME;
                break;
            case TYPE_MY:
                key = SETVIEW;
                break;
            case TYPE_SHOP:
                key = SERVICE;
                break;
            case TYPE_CATEGORY:
                key = CATEGORY;
                break;
            case TYPE_BBS:
                key = BBS_FOLLOW;
                break;
        }
        setTabIntent(key);
    }

    /**
     * 绑定推送 alias
     */
    private void bindPushAlias() {
        String userPhone = UserUtil.getInstance().getPhone(TuHuApplication.getInstance());
        if (!TextUtils.isEmpty(userPhone)) {
            PushInitializer.unbindAlias(userPhone);
        }
    }

    /**
     * 退出触发
     */
    public void OnEventExit() {
        isReqExit = true;
        BackExitHelper.handleBackPress(this, () -> {
            TuHuApplication.getInstance().onDestroy(TuHuTabActivity.this);
            NotifyMsgHelper.clearNotifications();
            PushBroadcastHelper.unregisterPushReceiver();
            finish();
        });

    }

    private boolean isReqExit = false;

    private void getKeyboardProvinceList() {
        VehicleRepository repository = new VehicleRepository(this);
        repository.getProvinceAbbreviations(new ResultCallback2<List<ProvinceMappingBean>>() {
            @Override
            public void onSuccess(List<ProvinceMappingBean> provinces) {
            }

            @Override
            public void onFailure(String errorMessage) {
            }
        });
    }

    // Fragments held by the tab manager get the result before the base activity sees it.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mTabFragmentUtil != null) {
            mTabFragmentUtil.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    // The vehicle class is chosen before super.onResume, from whether the tab manager is showing
    // the motorcycle home.
    @Override
    public void onResume() {
        if (mTabFragmentUtil != null && mTabFragmentUtil.isShowMotorcycleHome()) {
            pageVehicleClass = "MOTORCYCLE";
        } else {
            pageVehicleClass = "";
        }
        super.onResume();
        // One-shot: a pending settings return triggers a location refresh and clears the flag.
        if (isOpenSetting) {
            onLocation();
            isOpenSetting = false;
        }
        // The bottom tip depends on the current tab. Home runs the tip chain. The shop tab gets a
        // style-0 tip unless the city location dialog is enabled. Any other tab dismisses whatever
        // tip is shown.
        if (TextUtils.equals(checkMenu, TYPE_HOME)) {
            showHomeBottomTip();
        } else if (TextUtils.equals(checkMenu, TYPE_SHOP)) {
            if (!CityLocationManager.getInstance().isDialogEnabled()) {
                LocationTip.Builder builder = LocationTip.Companion.with(this);
                LocationTip.LocationTipConfig params = builder.params;
                params.style = 0;
                params.message = "";
                params.gravity = Gravity.BOTTOM;
                params.bottomMarginDp = 60;
                params.url = FilterRouterAtivityEnums.tabShopList.getFormat();
                builder.applyToActivity();
            }
        } else {
            LocationTip.Companion.dismiss(this);
        }
        if (DbManager.dbFull) {
            NotifyMsgHelper.showMessage(this, "当前设备磁盘空间不足！");
        }
        // Re-read on every resume so a window-mode change made while the activity was paused is
        // still caught.
        updateMagic();
        getCurrentShowFragmentHashCode();
        cn.DorteMex.Activity.home.view.HomeViewHelper.checkPopup(this, null);
    }


    // Caches the stored status bar colour in headStatusColor, which onPageSelected reuses for the
    // home tab, and applies it now.
    @SuppressLint("AutoDispose")
    private void onSPChangeListener() {
        int color = getStatusBarColor(TabBarPrefs.getStatusBarColor());
        headStatusColor = color;
        setStatusBarMode(color);
    }

    private int headStatusColor;

    @Override
    public void onPause() {
        super.onPause();
    }

    //设置auth Cookie
    private void setAuthCookie() {
        String userSession = UserUtil.getInstance().getUserPref(this, "usersession");
        if (!TextUtils.isEmpty(userSession)) {
            AuthCookiesUtil.syncAuthCookie(this, userSession);
        }
    }

    // Parses the stored colour string. A null string or one that Color.parseColor rejects falls
    // back to white, and a parse failure is also reported. For example, "#FF0000" gives
    // 0xFFFF0000, while "abc" throws and yields white.
    @ColorInt
    private int getStatusBarColor(String tabBarColor) {
        int tabBarBgColor;
        try {
            tabBarBgColor = tabBarColor != null ? Color.parseColor(tabBarColor) : getResources().getColor(R.color.white);
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            tabBarBgColor = getResources().getColor(R.color.white);
        }
        return tabBarBgColor;
    }

    // A colour of 0 is treated as white. So Color.TRANSPARENT, which the category, shop and BBS
    // tabs pass, ends up in light mode, like a white bar; any other colour selects dark mode.
    private void setStatusBarMode(@ColorInt int color) {
        int statusColor;
        if (color == 0) {
            statusColor = getResources().getColor(R.color.white);
        } else {
            statusColor = color;
        }
        StatusBarUtil.setTranslucentStatusBar(this);
        if (statusColor == getResources().getColor(R.color.white)) {
            StatusBarUtil.setLightMode(this);
        } else {
            StatusBarUtil.setDarkMode(this);
        }
    }

    // Re-reads the stored colour into headStatusColor and reapplies it only while the bottom bar
    // has home selected, so other tabs keep their own status bar mode.
    @Override
    public void onStateColorChanged(String tabBarColor) {
        headStatusColor = getStatusBarColor(TabBarPrefs.getStatusBarColor());
        if (tabBarColor != null && !tabBarColor.equals(headStatusColor)) {
            if (mBottomMenuView != null && TextUtils.equals(mBottomMenuView.selectedTag, TYPE_HOME)) {
                setStatusBarMode(headStatusColor);
            }
        }
    }

    /**
     * QC检测通知状态
     */
    private void checkQcData() {
        PageTracker.getInstance().reportPageEvent("NotificationsStausUp19", "" + NotifyMsgHelper.areNotificationsEnabled(TuHuApplication.getInstance()));
    }

    // Sensors are released first. Then the EventBus subscription, the network receiver and the
    // local banner receiver are torn down, the exit time is recorded, and the KeFuManager session
    // is cleared. Pending handler work is dropped so no delayed task runs against a destroyed
    // activity.
    @Override
    public void onDestroy() {
        stopCollecting();
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        StartupInitializer.unbindChannelService(this);
        if (mTabFragmentUtil != null) {
            mTabFragmentUtil.clearFragmentsAllowingStateLoss();
        }
        if (mReceiver != null) this.unregisterReceiver(mReceiver);
        if (notificationDialogReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(notificationDialogReceiver);
        }
        /**
         * 更新退出时间
         */

        RemindNotifyDialogUtil.getInstance(TuHuTabActivity.this)
                .updateUseTimeCheck(System.currentTimeMillis());
        // 清除session
        KeFuManager.getInstance().clearSession(new ClearCallback() {
            @Override
            public void onCleared() {

                // The process is killed only after the session clear reports back, and only when
                // the exit came from OnEventExit.
                if (isReqExit) BackExitHelper.killAppProcess(TuHuTabActivity.this);

            }
        });
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    // Fetches ad info after a 3 s delay on the shared handler. The fetch is skipped if the manager
    // has gone away by then.
    private void getAdInfo() {
        if (handler == null) {
            handler = new Handler();
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (adFrgManager != null) adFrgManager.getAdInfo();
            }
        }, 3000);
    }

    /**
     * 获取 当前展示的 Fragment
     */
    private void getCurrentShowFragmentHashCode() {
        if (mTabFragmentUtil != null) {
            Fragment currentFragment = mTabFragmentUtil.getCurrentFragment2();
            if (currentFragment != null) {
                org.greenrobot.eventbus.EventBus.getDefault().postSticky(new FragmentHashEvent(currentFragment.hashCode()));
            }
        }
    }

    // Relies on initSecond having created the tab manager.
    public Fragment getCurrentShowFragment() {
        return mTabFragmentUtil.getCurrentFragment2();
    }

    // Fragments get the result first. PermissionHelper then reports success or failure per
    // permission, and the request code chooses the follow-up.
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (mTabFragmentUtil != null) {
            mTabFragmentUtil.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.handleResults(this, requestCode, permissions, grantResults, new PermissionCallback() {
            @Override
            public void onSuccess(int reqCode, String permission) {
                switch (reqCode) {
                    case LOCATION_PERMISSION_REQ:
                    // A granted fine-location permission refreshes the time statistics and starts
                    // locating. The tip dialog is dismissed for either location request code.
                    case LOCATION_PERMISSION_REQ_FROM_DIALOG:
                        if (permissionTipDialog != null) {
                            permissionTipDialog.dismiss();
                        }
                        if (TextUtils.equals(permission, Manifest.permission.ACCESS_FINE_LOCATION)) {
                            TimeStatisticsManager.getInstance().refresh();
                            onLocation();
                        }
                        break;
                    case PHONE_STATE_PERMISSION_REQ:
                        if (permissionTipDialog != null) {
                            permissionTipDialog.dismiss();
                        }
                        break;
                    case LOCATION_PERMISSION_REQ_FROM_POPUP:
                        if (TextUtils.equals(permission, Manifest.permission.ACCESS_FINE_LOCATION)) {
                            onLocation();
                        }
                        break;
                }
            }

            @Override
            public void onFailed(int reqCode, String permission) {
                switch (reqCode) {
                    case LOCATION_PERMISSION_REQ:
                        if (permissionTipDialog != null) {
                            permissionTipDialog.dismiss();
                        }
                        if (TextUtils.equals(permission, Manifest.permission.ACCESS_FINE_LOCATION)) {
                            org.greenrobot.eventbus.EventBus.getDefault().postSticky(new HomeEvent(3));
                        }
                        break;
                    // The dialog path posts HomeEvent 4 and then HomeEvent 3 200 ms later, the
                    // same sequence as the negative button in
                    // showRequestLocationPermissionsOpenDialog, and then shows the denied tip.
                    case LOCATION_PERMISSION_REQ_FROM_DIALOG:
                        if (permissionTipDialog != null) {
                            permissionTipDialog.dismiss();
                        }
                        if (TextUtils.equals(permission, Manifest.permission.ACCESS_FINE_LOCATION)) {
                            org.greenrobot.eventbus.EventBus.getDefault().postSticky(new HomeEvent(4));
                            new Handler().postDelayed(() -> org.greenrobot.eventbus.EventBus.getDefault().postSticky(new HomeEvent(3)), 200);
                        }
                        NotifyMsgHelper.showPermissionDeniedTip(TuHuTabActivity.this, "");
                        break;
                    case PHONE_STATE_PERMISSION_REQ:
                        if (permissionTipDialog != null) {
                            permissionTipDialog.dismiss();
                        }
                        break;
                    case LOCATION_PERMISSION_REQ_FROM_POPUP:
                        NotifyMsgHelper.showPermissionDeniedTip(TuHuTabActivity.this, "");
                        break;
                    default:
                        break;
                }
            }
        });
    }

    // Turns a tab key into a menu tag and, when provided, a link. Because the default case comes
    // before HOME with no break, an unknown key behaves like HOME. The BBS keys also record which
    // sub-tab to open in AppConfig.bbsTabType before a tag is chosen.
    private void setTabIntent(int savedInstanceState) {
        if (mTabFragmentUtil == null) return;
        if (mBottomMenuView == null) return;

        String menu = null;
        String menuLink = null;
        switch (savedInstanceState) {
            default:
            case HOME:
                menu = TYPE_HOME;
                break;
            case SETVIEW:
                if (mMagicWindow) {
                    menu = TYPE_HOME;
                } else {
                    menu = "";
                }
                break;
            case EMBEDDED:
                if (getIntent().hasExtra(KEY_MENU_TAG)) {
                    menu = getIntent().getStringExtra(KEY_MENU_TAG);
                    menuLink = getIntent().getStringExtra(KEY_MENU_LINK);
                } else {
                    menu = TYPE_HOME;
                }
                break;
            case BBS_FOLLOW:
                AppConfig.bbsTabType = BBS_FOLLOW;
                menu = "";
                break;
            case BBS_RANK_TAB:
                AppConfig.bbsTabType = BBS_RANK_TAB;
                menu = "";
                break;
            case BBS_FIRST_CIRCLE:
                AppConfig.bbsTabType = BBS_FIRST_CIRCLE;
                menu = "";
                break;
            case SERVICE:
                menu = TYPE_SHOP;
                break;
            case CATEGORY:
                menu = TYPE_CATEGORY;
                break;
        }
        // A tag the bottom bar carries is selected directly, and home also tells the manager that
        // the home tab is now shown.
        if (mBottomMenuView == null || mBottomMenuView.hasTabWithLink(menu, menuLink)) {
            if (mBottomMenuView != null) {
                mBottomMenuView.switchTab(menu, true);
            }
            if (TextUtils.equals(menu, TYPE_HOME) && mTabFragmentUtil != null) {
                mTabFragmentUtil.notifyHomeTabShown();
            }
        } else {
            // A tag the bar does not carry can open BBSFMActivity instead, carrying over the
            // current extras. The server switch (default "1") decides between opening it and
            // showing a toast.
            boolean isBackToTuHuCircle = TextUtils.equals(menu, "");
            if (isBackToTuHuCircle) {
                String menCode = ApiConfigCache.getInstance().getValueOrDefault(APIConfigEnum.GO_BACK_FORUM_SWITCH, "1");
                if (TextUtils.equals(menCode, "1")) {
                    Intent intent = new Intent(this, BBSFMActivity.class);
                    if (getIntent() != null && getIntent().getExtras() != null) {
                        intent.putExtras(getIntent().getExtras());
                    }
                    intent.putExtra(BaseActivity.notInitSceneMarketingManager, true);
                    startActivity(intent);
                } else {
                    showToast("车友圈部分页面暂不支持查看");
                }
            }
            // If no fragment has been shown yet, the previous checkMenu is reselected so the tab
            // area is not left empty.
            if (mTabFragmentUtil != null && mTabFragmentUtil.getCurrentFragment2() == null) {
                if (mBottomMenuView != null) {
                    mBottomMenuView.switchTab(checkMenu, true);
                }
            }

        }
    }

    // Maps a router path to a tab key. An empty path, or one not listed, gives HOME. For example,
    // "/tab/shopList" gives SERVICE and then TYPE_SHOP. Router paths such as "/bbs/qa" therefore
    // land on home.
    private void setTabIntent(String path) {
        if (TextUtils.isEmpty(path)) {
            setTabIntent(HOME);
            return;
        }
        switch (path) {
            case "/bbs/community/ranking":
                setTabIntent(BBS_RANK_TAB);
                break;
            case "/bbs/carcommunity":
                setTabIntent(BBS_FIRST_CIRCLE);
                break;
            case "/categoryHome":
                setTabIntent(CATEGORY);
                break;
            case "/my":
                setTabIntent(SETVIEW);
                break;
            case "/bbs/community":
                setTabIntent(BBS_FOLLOW);
                break;
            case "/tab/shopList":
                setTabIntent(SERVICE);
                break;
            default:
                setTabIntent(HOME);
                break;
        }
    }

    private BroadcastReceiver notificationDialogReceiver;

    // The receiver object is created only once. Registration goes through LocalBroadcastManager,
    // and onDestroy unregisters it.
    private void registerNotificationDialog() {
        if (notificationDialogReceiver == null) {
            notificationDialogReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, final Intent intent) {
                    if (intent != null && TextUtils.equals(intent.getAction(), RECEIVER_NOTIFDIALOG_ACTION)) {
                        final String title = TextUtil.nullToEmpty(intent.getStringExtra("title"));
                        final String text = TextUtil.nullToEmpty(intent.getStringExtra("text"));
                        final String customUrl = TextUtil.nullToEmpty(intent.getStringExtra("CustomUrl"));
                        final String msg_id = TextUtil.nullToEmpty(intent.getStringExtra("msg_id"));
                        // The pref flag is written before the banner is shown, and the extras are
                        // null-safe via nullToEmpty (all except logdata).
                        sendBroadcastToMessage();
                        String logdata = intent.getStringExtra("logdata");
                        showNotificationDialog(title, customUrl, text, logdata, msg_id);
                    }
                }
            };
        }
        LocalBroadcastManager.getInstance(this).registerReceiver(notificationDialogReceiver, new IntentFilter(RECEIVER_NOTIFDIALOG_ACTION));

    }

    private void sendBroadcastToMessage() {
        PreferenceUtil.putBoolean(this, "", true, PreferenceUtil.SP_KEY.TH_TABLE);
    }


    // Shows a five-second top bar on whichever activity is on top of the stack, which need not be
    // this one. It does nothing while another banner is up or when the top activity is invalid.
    // The banner's "templateID" comes from the logdata JSON; malformed logdata is reported and the
    // id stays empty.
    private void showNotificationDialog(final String title, final String customUrl, final String text, String logdata, final String msgId) {
        if (isNotifyDialogShow) {
            return;
        }
        final Activity activity = ActivityStack.getInstance().getTopActivity();

        if (activity == null || Util.isContextInvalid(activity)) {
            return;
        }
        isNotifyDialogShow = true;

        final String clientid = PushInitializer.getClientId();

        String templateId = "";
        if (!TextUtils.isEmpty(logdata)) {
            try {
                JSONObject object = new JSONObject(logdata);
                templateId = object.optString("templateID");
            } catch (JSONException e) {
                DTReportAPI.reportException(e, null);
                e.printStackTrace();
            }
        }


        TopBarController.TopBarBuilder builder = new TopBarController.TopBarBuilder(activity);

        builder.params.title = title;
        builder.params.iconResId = R.mipmap.ic_launcher;
        builder.params.cancelText = text;
        builder.params.durationMs = 5000;

        final String finalTamplateId = templateId;
        TopBarDismissListener listener = new TopBarDismissListener() {
            @Override
            public void onDismiss(int reason) {
                isNotifyDialogShow = false;

                // Dismiss reasons 1 and 2 are tracked, and reason 2 also gets a generated
                // "pushbanner" event id. Any other reason only clears the guard.
                switch (reason) {
                    case 1:
                        EventTracker.getInstance().trackPushBanner("", finalTamplateId, customUrl, logdata, clientid, "");
                        break;
                    case 2:
                        String eventId = Util.generateUniqueName("pushbanner");
                        EventTracker.getInstance().trackPushBanner("", finalTamplateId, customUrl, logdata, clientid, eventId);
                        break;
                    default:
                        break;
                }
            }
        };
        builder.params.dismissListener = listener;
        TopBarActionListener actionListener = new TopBarActionListener() {
            @Override
            public void onAction() {

                // Tapping the banner routes customUrl. An app scheme is fired as an ACTION_VIEW
                // intent. Any other scheme opens the in-app web view. A URL with no scheme is
                // opened only when its path passes the router filter. FLAG_ACTIVITY_NEW_TASK is
                // what lets startActivity work if context is not an Activity.
                if (!TextUtils.isEmpty(customUrl)) {
                    Uri uri = Uri.parse(customUrl);
                    String scheme = uri.getScheme();
                    String path = uri.getPath();
                    if (!TextUtils.isEmpty(scheme)) { // 带Scheme
                        if (AppRouter.isTuhuScheme(scheme)) {
                            try {
                                Intent intentDetail = new Intent(Intent.ACTION_VIEW, Uri.parse(customUrl));
                                intentDetail.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intentDetail);
                            } catch (ActivityNotFoundException e) {
                                DTReportAPI.reportException(e, null);
                                String message = e.getMessage();
                            }
                        } else {
                            Intent intent = new Intent();
                            intent.setClass(context, AutomotiveProductsWebViewUI.class);
                            intent.putExtra("Url", customUrl);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    } else { // 不带scheme
                        if (!TextUtils.isEmpty(path)) {
                            if (FilterRouterAtivityEnums.getFilterRouterUri(path)) {
                                AppRouter.openUrl(activity, customUrl);
                            }
                        }
                    }
                }
            }
        };
        builder.params.actionListener = actionListener;

        builder.show();
        // The shown event is tracked right after the bar is shown, with an empty event id.
        EventTracker.getInstance().trackPushBanner("", templateId, customUrl, logdata, clientid, "");
    }

    // Sticky subscriber, so a Placeholder posted before this activity registered still triggers
    // it. The beta installer check runs when beta data is present or the update switch is "1".
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    @KeepNotProguard
    public void betaPackCheck(Placeholder status) {
        final String betaTestData = AppConfigHolder.config.getBetaTestData();
        if (!TextUtils.isEmpty(betaTestData) || TextUtils.equals("1", AppConfigHolder.config.getOtterAppUpdateEnable())) {
            //检查更新
            BetaApkInstallerManager betaApkInstallerManager = new BetaApkInstallerManager(TuHuTabActivity.this);
            betaApkInstallerManager.checkUpdate(betaTestData);
        }
    }

    // setIntent runs early, so every later getIntent read sees the new intent. An int "key" extra
    // wins over a "ru_key" path, and if neither is present the current tab is kept. The router
    // extras then become either a scheme preview request or a CMS preview request.
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getBooleanExtra("restartHome", false)) {
            if (mTabFragmentUtil != null) {
                mTabFragmentUtil.setHomeCarFragmentShown();
            }
        }
        setIntent(intent);

        TuHuStateManager.newIntentExtras = intent.getExtras();
        // The extras are staged in the tab manager and published on TuHuStateManager for the
        // fragments. This assumes initSecond has created the manager.
        mTabFragmentUtil.setPendingArguments(intent.getExtras());
        String ruKey = getIntent().getStringExtra("ru_key");
        if (intent.hasExtra("key")) {
            key = intent.getIntExtra("key", HOME);
            setTabIntent(key);
        } else if (!TextUtils.isEmpty(ruKey)) {
            setTabIntent(ruKey);
        }

        if (intent.hasExtra("homeToPageUrl") && TextUtils.equals(checkMenu, TYPE_HOME)) {
            String url = getIntent().getStringExtra("homeToPageUrl");
            getIntent().putExtra("homeToPageUrl", "");
            if (!TextUtils.isEmpty(url)) {
                AppRouter.openUrl(TuHuTabActivity.this, url);
            }
        }
        schemeId = getIntent().getStringExtra("schemeId");
        screeningId = getIntent().getStringExtra("screeningId");
        templateId = getIntent().getStringExtra("templateId");
        isOnline = getIntent().getBooleanExtra("isOnline", false);
        online = getIntent().getBooleanExtra("online", false);
        // A non-empty schemeId sends a scheme preview request. Otherwise a PreviewInfoReq is
        // posted, with -1 standing in for every missing int extra.
        if (!TextUtils.isEmpty(schemeId)) {
            ShowSchemePreviewReg reg = new ShowSchemePreviewReg(schemeId, isOnline);
            reg.setScreeningId(screeningId);
            reg.setTemplateId(templateId);
            reg.setOnline(online);
            org.greenrobot.eventbus.EventBus.getDefault().post(reg);
        } else {
            skinType = intent.getIntExtra("skinType", -1);
            skinId = intent.getIntExtra("skinId", -1);
            cmsPreviewType = getIntent().getIntExtra("cmsPreviewType", -1);
            moduleId = getIntent().getIntExtra("moduleId", -1);
            itemId = getIntent().getIntExtra("itemId", -1);
            cornerId = getIntent().getIntExtra("cornerId", -1);
            ruleId = getIntent().getIntExtra("ruleId", -1);
            previewContent = getIntent().getStringExtra("previewContent");
            org.greenrobot.eventbus.EventBus.getDefault().post(new PreviewInfoReq(cmsPreviewType, skinId, moduleId, itemId, cornerId, skinType, ruleId, previewContent));
        }
    }

    // Type -10 shows the no-network tip and any other type hides it. Queued page events are
    // flushed once connectivity is confirmed.
    @Subscribe(threadMode = ThreadMode.MAIN)
    @KeepNotProguard
    public void getNetState(TypedLabel status) {
        if (status.getType() == -10) { //无网络
            NetworkUtil.showNoNetworkTip(this);
        } else {
            NetworkUtil.dismissNoNetworkTip();
        }
        if (NetworkUtil.isConnected(this)) {
            PageTracker.getInstance().flushPending();
        }
    }

    // True when the system accessibility manager reports that accessibility is enabled. False when
    // the service is unavailable.
    public static boolean isAccessibilityEnabled(Context context) {
        AccessibilityManager accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        if (accessibilityManager == null) {
            return false;
        } else {
            return accessibilityManager.isEnabled();
        }
    }

    // Landscape is immediately forced back to portrait, and failures there are reported, not
    // thrown. When the window just entered magic-window mode, home is selected because updateMagic
    // has now locked the "my" tab.
    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        try {
            super.onConfigurationChanged(newConfig);
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(
                        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        mOldMagicStatus = mMagicWindow;
        updateMagic();
        if (!mOldMagicStatus && mMagicWindow) {
            mBottomMenuView.selectTab(TYPE_HOME);
        }
    }

    // Detects the mode by searching the configuration's toString for the two markers. An empty
    // string leaves the previous value unchanged. This needs mBottomMenuView, so it must run after
    // initSecond.
    public void updateMagic() {
        String newConf = getResources().getConfiguration().toString();
        if (!TextUtils.isEmpty(newConf)) {
            mMagicWindow = newConf.contains("window-magic") || newConf.contains("magic-windows");
            if (mMagicWindow) {
                EventTracker.getInstance().trackNodeResult("magicWindow", "open");
            }
        }
        mBottomMenuView.setMyTabLocked(mMagicWindow);
    }


    // Menu tags shared by BottomMenuView selection, saved state, checkMenu and the key maps in
    // setTabIntent and restoreCheckTab.
    private static final String TYPE_HOME = "HOME";
    private static final String TYPE_SHOP = "SHOPLIST";
    private static final String TYPE_CATEGORY = "CATEGORY";
    private static final String TYPE_BBS = "BBS";
    private static final String TYPE_MY = "MY";

    // Called by the bottom bar when a tab is selected. It records the new tag, sets the status bar
    // for that tab (MY leaves it unchanged) and swaps the fragment. For the five known tags the
    // link is cleared, so only other tags pass their link to the manager.
    @Override
    public void onPageSelected(String menu, String menuLink) {

        FrameDropMonitor.getInstance().onPageChanged(menu, frameDropLinkForMenu(menu, menuLink));

        boolean selChanged = !TextUtils.equals(checkMenu, menu);
        if (selChanged) {
            checkMenu = menu;
        }

        switch (menu) {
            case TYPE_CATEGORY:
                setStatusBarMode(Color.TRANSPARENT);
                menuLink = null;
                break;
            case TYPE_SHOP:
                setStatusBarMode(Color.TRANSPARENT);
                menuLink = null;
                break;
            case TYPE_HOME:
                setStatusBarMode(headStatusColor);
                menuLink = null;
                break;
            case TYPE_MY:
                menuLink = null;
                break;
            case TYPE_BBS:
                setStatusBarMode(Color.TRANSPARENT);
                menuLink = null;
                break;
        }
        if (mTabFragmentUtil != null)
            mTabFragmentUtil.switchTab(menu, menuLink);
        // On home, the tip chain starts only when the selection actually changed. A tab-style
        // event deferred while another tab was open is applied once, then dropped.
        if (TextUtils.equals(menu, TYPE_HOME)) {
            if (selChanged) {
                showHomeBottomTip();
            }
            if (stickyHomeStyleEvent != null) {
                if (mBottomMenuView != null) {
                    if (stickyHomeStyleEvent.isSelected()) {
                        mBottomMenuView.refreshTabConfig();
                    }
                    if (stickyHomeStyleEvent.isVisible()) {
                        mBottomMenuView.refreshRedPoints();
                    }
                }
                stickyHomeStyleEvent = null;
            }
        }
    }

    // First step of the tip chain; nothing happens while the splash ad is up or push notices are
    // off. A home that is not the car home only dismisses tips. If the location popup was last
    // opened on an earlier day and permission is still missing, HomeEvent 4 is posted. A logged-in
    // user, or one with push disabled, skips the push tip and goes straight to the location tip.
    private void showHomeBottomTip() {
        if (isShowAdFrg || !AppState.enablePushNotice) {
            return;
        }
        // Reset at the start of the chain and set again only when showAddCarTip shows a tip.
        // onAddCarBottomBarCmsData uses it to tell whether the add-car bar is the tip on screen.
        isShowingCarBottomBar = false;
        if (mTabFragmentUtil != null && !mTabFragmentUtil.isShowCarHome()) {
            LocationTip.Companion.dismiss(this);
            return;
        }
        long openDate = SpUtil.getLong("openLocationPopup", 0);
        if (openDate != 0 && !DateUtil.isToday(openDate)) {
            if (!PermissionHelper.hasPermissions(TuHuApplication.getInstance(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                org.greenrobot.eventbus.EventBus.getDefault().postSticky(new HomeEvent(4));
            }
        }
        LocationTip.Companion.dismiss(this);
        if (UserUtil.getInstance().isLoggedIn() || !AppState.isPushEnabled) {
            showLocationTip();
            return;
        }
        LocationTip.Builder builder = LocationTip.Companion.with(this);
        LocationTip.LocationTipConfig params = builder.params;
        params.style = 1;
        params.gravity = Gravity.BOTTOM;
        params.bottomMarginDp = 60;
        params.url = FilterRouterAtivityEnums.home.getFormat();
        // The chain continues to the location tip on skip, or on a dismiss that reports the switch
        // enabled; a plain dismiss ends it.
        params.dismissCallback = new LocationTip.DismissCallback() {
            @Override
            public void onDismiss(boolean isEnableSwitch) {
                if (isEnableSwitch)
                    showLocationTip();
            }

            @Override
            public void onSkip() {
                showLocationTip();
            }
        };
        builder.applyToActivity();
    }

    // A location tip is offered when permission is missing or GPS is off, and only once that tip's
    // dismiss expiry has passed. For example, an expiry of 1000 at now 2000 gives -1000 < 0, so
    // the tip is eligible. It is suppressed entirely when TuHuStateManager disables location tips,
    // and in every case the chain continues to the add-car tip.
    private void showLocationTip() {
        boolean locationEnable = !PermissionHelper.hasPermissions(context, Manifest.permission.ACCESS_FINE_LOCATION)
                && SpUtil.getExpireTime("location_dismiss_time") - System.currentTimeMillis() < 0;
        boolean gpsEnable = !LocationDialogHelper.isLocationEnabled(context) &&
                SpUtil.getExpireTime("gps_dismiss_time") - System.currentTimeMillis() < 0;
        if (!TuHuStateManager.locationTipDisabled && (locationEnable || gpsEnable)) {
            LocationTip.Builder builder = LocationTip.Companion.with(this);
            LocationTip.LocationTipConfig params = builder.params;
            params.style = 0;
            params.message = "为您展示定位地区专属优惠和内容";
            params.gravity = Gravity.BOTTOM;
            params.bottomMarginDp = 60;
            params.url = FilterRouterAtivityEnums.home.getFormat();
            params.dismissCallback = new LocationTip.DismissCallback() {
                @Override
                public void onDismiss(boolean isEnableSwitch) {
                    if (isEnableSwitch)
                        showAddCarTip();
                }

                @Override
                public void onSkip() {
                    showAddCarTip();
                }
            };
            builder.applyToActivity();

        } else {
            showAddCarTip();
        }
    }

    private boolean isShowingCarBottomBar;
    private AddCarCmsTipData addCarCmsTipData;
    private String addCarCmsTipDataHash;

    // Sticky subscriber that caches the add-car tip data, deduplicated by the module's hash: an
    // unchanged hash is ignored, and a null module clears the data. When the add-car bar is
    // currently on screen, it is rebuilt with the new data.
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    @KeepNotProguard
    public void onAddCarBottomBarCmsData(CmsModuleWrapper wrapper) {
        CMSModuleEntity module = wrapper != null ? wrapper.getModule() : null;
        String hash = module != null ? module.getHashCode() : null;
        if (!TextUtils.equals(hash, addCarCmsTipDataHash)) {
            addCarCmsTipDataHash = hash;
            addCarCmsTipData = module == null ? null :
                    new AddCarCmsTipData(extractProspectImgUrl(module), module.getTrackId(), module.getAbV3GroupIndex(),
                            extractUri(module),
                            ItemExposeHomeOneTimeTracker.isExposeHomeNet ? "net" : "cache");
            if (isShowingCarBottomBar && isAddCarTipShowing()) {
                LocationTip.Companion.dismiss(this);
                showAddCarTip();
            }
        }

    }

    // AB groups "1" and "2" place the add-car bar 52 dp from the bottom instead of 60.
    private boolean isAddCarExperimentGroup(AddCarCmsTipData addCarCmsTipData) {
        if (addCarCmsTipData == null) return false;
        String abV3GroupIndex = addCarCmsTipData.getAbV3GroupIndex();
        return TextUtils.equals(abV3GroupIndex, "1") || TextUtils.equals(abV3GroupIndex, "2");
    }

    // Scans only the direct children of the content frame for a LocationTipView. Any tip style
    // matches, which is why the caller also checks isShowingCarBottomBar.
    private boolean isAddCarTipShowing() {
        ViewGroup root = (ViewGroup) ((ViewGroup) this.getWindow().getDecorView()).findViewById(android.R.id.content);
        if (root != null) {
            for (int index = 0; index < root.getChildCount(); index++) {
                View child = root.getChildAt(index);
                if (child instanceof LocationTipView) {
                    return true;
                }
            }
        }
        return false;
    }

    // Last step of the chain. For a logged-in user without a default car it shows style 4 with the
    // CMS image, or style 2 when there is no image. Everyone else gets a sticky LocationTipEvent
    // for the home route.
    private void showAddCarTip() {
        if (UserUtil.getInstance().isLoggedIn()) {
            if (ModelsManager.getInstance().getDefaultCar() == null) {
                if (addCarCmsTipData != null && !TextUtils.isEmpty(addCarCmsTipData.getProspectImgUrl())) {
                    isShowingCarBottomBar = true;
                    LocationTip.Builder builder = LocationTip.Companion.with(this);
                    LocationTip.LocationTipConfig params = builder.params;
                    params.style = 4;
                    params.gravity = Gravity.BOTTOM;
                    params.bottomMarginDp = isAddCarExperimentGroup(addCarCmsTipData) ? 52 : 60;
                    params.url = FilterRouterAtivityEnums.home.getFormat();
                    params.addCarCmsData = addCarCmsTipData;
                    builder.applyToActivity();
                } else {
                    isShowingCarBottomBar = true;
                    LocationTip.Builder builder = LocationTip.Companion.with(this);
                    LocationTip.LocationTipConfig params = builder.params;
                    params.style = 2;
                    params.gravity = Gravity.BOTTOM;
                    params.bottomMarginDp = 60;
                    params.url = FilterRouterAtivityEnums.home.getFormat();
                    builder.applyToActivity();

                }
            } else {
                org.greenrobot.eventbus.EventBus.getDefault().postSticky(new LocationTipEvent(FilterRouterAtivityEnums.home.getFormat(), 2, false));
            }
        } else {
            org.greenrobot.eventbus.EventBus.getDefault().postSticky(new LocationTipEvent(FilterRouterAtivityEnums.home.getFormat(), 2, false));
        }
    }

    // Frame-drop tracking and the vehicle class are updated only once the current fragment is
    // resumed.
    @Override
    public void onTabSelected() {
        if (TextUtils.equals(checkMenu, TYPE_HOME) && !isAdJump && AppState.enablePushNotice) {
            showHomeBottomTip();
        }
        if (mTabFragmentUtil != null && mTabFragmentUtil.getCurrentFragment2().isResumed()) {
            if (TextUtils.equals(checkMenu, TYPE_HOME)) {
                FrameDropMonitor.getInstance().onPageChanged(TYPE_HOME, frameDropLinkForMenu(TYPE_HOME, null));
            }
            if (mTabFragmentUtil != null && mTabFragmentUtil.isShowMotorcycleHome()) {
                setPageVehicleClass("MOTORCYCLE");
            } else {
                setPageVehicleClass("");
            }
        }
    }

    // Reselecting the tab that is already shown is forwarded only to the forum fragment.
    @Override
    public void onRepeatSelected(String tag) {
        if (mTabFragmentUtil != null) {
            Fragment fragment = mTabFragmentUtil.getCurrentFragment2();
            if (fragment instanceof BBSFM) {
                ((BBSFM) fragment).onClickBottomTab(false);
            }
        }
    }

    // Shown next to the location request and dismissed by the permission result callbacks or the
    // dialog's negative button.
    private PermissionTipDialog permissionTipDialog;

    private LocationOpenDialog locationOpenDialog;

    // The dialog is built once and cached. Each button dismisses it and nulls the field, so the
    // next call builds a fresh one. Choosing a city or closing posts HomeEvent 3; opening sets the
    // location flag and requests permission under LOCATION_PERMISSION_REQ. Nothing happens while
    // push notices are off.
    public void huaweiRequestLocationPermissions() {
        if (!AppState.enablePushNotice) {
            return;
        }
        String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
        if (locationOpenDialog == null) {
            LocationOpenDialog.Builder builder = new LocationOpenDialog.Builder();
            builder.activity = this;
            locationOpenDialog = builder.build();
            locationOpenDialog.findViewById(cn.DorteMex.android.R.id.tv_select_city).setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    locationOpenDialog.dismiss();
                    locationOpenDialog = null;
                    TrackUtil.reportClickContentUrl("a1.b5.c1321.clickElement", "CITY_CHOOSE", "", "/home");
                    org.greenrobot.eventbus.EventBus.getDefault().postSticky(new HomeEvent(3));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            locationOpenDialog.findViewById(R.id.ic_close).setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    locationOpenDialog.dismiss();
                    locationOpenDialog = null;
                    TrackUtil.reportClickContentUrl("a1.b5.c1321.clickElement", "CLOSE", "", "/home");
                    org.greenrobot.eventbus.EventBus.getDefault().postSticky(new HomeEvent(3));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            locationOpenDialog.findViewById(cn.DorteMex.android.R.id.tv_location_open).setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    locationOpenDialog.dismiss();
                    locationOpenDialog = null;
                    TrackUtil.reportClickContentUrl("a1.b5.c1321.clickElement", "GPS_AUTHORIZE", "", "/home");
                    try {
                        SpUtil.putBoolean("sp_access_fine_location", true);
                        ActivityCompat.requestPermissions(TuHuTabActivity.this, permissions, LOCATION_PERMISSION_REQ);
                    } catch (Exception e) {
                        DTReportAPI.reportException(e, null);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            locationOpenDialog.setCanceledOnTouchOutside(false);
        }


        if (locationOpenDialog != null && !locationOpenDialog.isShowing()) {
            locationOpenDialog.show();
            TrackUtil.reportShowUrlElement("a1.b5.c1321.showElement", "", "/home");
        }


    }

    // Shows the permission tip dialog and then the explanatory alert on top of it. The tip stays
    // up until a permission result or the alert's negative button dismisses it.
    public void requestLocationPermissions() {
        if (!AppState.enablePushNotice) {
            return;
        }
        PermissionTipDialog.Builder builder = new PermissionTipDialog.Builder(this);
        builder.gravity = 1;
        permissionTipDialog = builder.build();
        permissionTipDialog.show();
        showRequestLocationPermissionsOpenDialog();
    }

    // A modal alert that cannot be cancelled by touch or back, so the user must pick a button. The
    // positive button sets the flag that locationPermission later reads and requests permission
    // under LOCATION_PERMISSION_REQ_FROM_DIALOG. The negative button posts HomeEvent 4, then
    // HomeEvent 3 after 200 ms.
    private void showRequestLocationPermissionsOpenDialog() {
        if (!AppState.enablePushNotice) {
            return;
        }
        final String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
        THDesignAlertDialog.Builder builder = new THDesignAlertDialog.Builder(this);
        builder.title = "定位授权未开启";
        builder.message = "开启后，展示地区专属优惠和内容";
        builder.type = 1;
        final boolean showOpenIcon = false;
        builder.showCloseIcon = false;
        builder.imageSetter = imageView -> {
            if (showOpenIcon) {
                imageView.setImageResource(R.drawable.ic_open_location);
            }
        };
        THDesignAlertDialog b = builder
                .setPositiveButton("", dialog -> {
                    try {
                        SpUtil.putBoolean("sp_access_fine_location", true);
                        ActivityCompat.requestPermissions(TuHuTabActivity.this, permissions, LOCATION_PERMISSION_REQ_FROM_DIALOG);
                    } catch (Exception e) {
                        DTReportAPI.reportException(e, null);
                    }
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("action", "");
                    } catch (JSONException e) {
                        DTReportAPI.reportException(e, null);
                        e.printStackTrace();
                    }
                    TrackUtil.reportClickTrackObject(jsonObject, "home_location_dialog", "a1.b5.c2259.showElement");
                }, true)
                .setNegativeButton("", dialog -> {
                    if (permissionTipDialog != null) {
                        permissionTipDialog.dismiss();
                    }
                    org.greenrobot.eventbus.EventBus.getDefault().postSticky(new HomeEvent(4));
                    new Handler().postDelayed(() -> org.greenrobot.eventbus.EventBus.getDefault().postSticky(new HomeEvent(3)), 200);
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("action", "");
                    } catch (JSONException e) {
                        DTReportAPI.reportException(e, null);
                        e.printStackTrace();
                    }
                    TrackUtil.reportClickTrackObject(jsonObject, "home_location_dialog", "a1.b5.c2259.showElement");
                }).create();

        // AppState.isReviewMode is true only while this alert is on screen: it is set after show
        // and cleared on dismiss.
        b.setOnDismissListener(dialog -> AppState.isReviewMode = false);
        b.setCanceledOnTouchOutside(false);
        b.setCancelable(false);
        b.show();
        AppState.isReviewMode = true;
        TrackUtil.reportShowUrlElement("a1.b5.c2259.showElement", "home_location_dialog", "/home");
    }

    @Override
    public void selectArea() {
        if (null != mTabFragmentUtil) {
            mTabFragmentUtil.selectArea();
        }
    }

    // Posts a sticky CounterState in its default mode when the home tab scrolls back to the top.
    @Override
    public void onHomeTabBackTop() {
        org.greenrobot.eventbus.EventBus.getDefault().postSticky(new CounterState(CounterState.DEFAULT_MODE));
    }

    // Moves the bottom bar by the offset carried in the event.
    @Subscribe(threadMode = ThreadMode.MAIN)
    @KeepNotProguard
    public void onHomeTabTranslation(TabTranslationEvent event) {
        if (event != null) {
            if (mBottomMenuView != null) {
                mBottomMenuView.translateTab(event.getOffset());
            }
        }
    }

    // VisibleFlag is posted only when the fragment shown is the home tab fragment.
    @Override
    public void onRefreshHomeTab() {
        if (mTabFragmentUtil != null) {
            Fragment fragment = mTabFragmentUtil.getCurrentFragment2();
            if (fragment instanceof HomeTabFragment) {
                org.greenrobot.eventbus.EventBus.getDefault().postSticky(new VisibleFlag(true));
            }
        }
    }

    // Applied immediately while home is selected; otherwise the event is kept for onPageSelected,
    // and a newer event replaces an older one. An editable event with a title dismisses that
    // title's red point on any tab.
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    @KeepNotProguard
    public void onTabStyleChanged(ItemOptions event) {
        if (event == null) return;
        if (TextUtils.equals(checkMenu, TYPE_HOME)) {
            if (mBottomMenuView != null) {
                if (event.isSelected()) {
                    mBottomMenuView.refreshTabConfig();
                }
                if (event.isVisible()) {
                    mBottomMenuView.refreshRedPoints();
                }
            }
            stickyHomeStyleEvent = null;
        } else {
            stickyHomeStyleEvent = event;
        }
        if (event.isEditable() && mBottomMenuView != null && !TextUtils.isEmpty(event.getTitle())) {
            mBottomMenuView.dismissRedPoint(event.getTitle());
        }
    }

    // The tab manager gets the key first and can consume it.
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mTabFragmentUtil != null && mTabFragmentUtil.onKeyDown2(event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // Only the first back-key down is handled here, and it is always consumed, so the base back
    // handling never runs. The store list can take the back press; otherwise the exit flow starts.
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK)
                && (event.getAction() == KeyEvent.ACTION_DOWN)
                && event.getRepeatCount() == 0) {
            if (mTabFragmentUtil != null && !mTabFragmentUtil.handleStoreListBack()) {
                OnEventExit();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    // DOWN events take the normal activity path. Later events go straight to the window and then
    // onTouchEvent, and an IllegalStateException or IllegalArgumentException is reported and the
    // event treated as unhandled, not thrown.
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            return super.dispatchTouchEvent(ev);
        }
        try {
            return getWindow().superDispatchTouchEvent(ev) || onTouchEvent(ev);
        } catch (IllegalStateException e) {
            DTReportAPI.reportException(e, null);
            return false;
        } catch (IllegalArgumentException e) {
            DTReportAPI.reportException(e, null);
            return false;
        }
    }

    // For home, a non-empty home jump URL from the tab manager is used; otherwise the given page
    // link is returned.
    @Nullable
    private String frameDropLinkForMenu(@MenuTag String menu, @Nullable String pageLink) {
        if (TextUtils.equals(menu, TYPE_HOME) && mTabFragmentUtil != null) {
            String link = mTabFragmentUtil.getHomeTabJumpUrl();
            if (!TextUtils.isEmpty(link)) {
                return link;
            }
        }
        return pageLink;
    }


    // Collects gyroscope and accelerometer samples for 10 s, then reports them once and
    // unregisters. Each array keeps at most 100 samples. Failures while looking up sensors are
    // reported and leave collection partial.
    @SuppressLint("AutoDispose")
    private void startCollecting() {
        JSONArray gyroscopeDatas = new JSONArray();
        JSONArray accelerometerDatas = new JSONArray();
        try {
            sensorManager = (SensorManager) this.getSystemService(SENSOR_SERVICE);
            if (sensorManager != null) {
                gyroscopeSensor = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
                accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

                if (gyroscopeSensor != null) {
                    gyroscopeSensorEventListener = new SensorEventListener() {
                        @Override
                        public void onSensorChanged(SensorEvent event) {
                            if (event != null && event.values.length == 3) {
                                // A sample is stored as "x:y:z", so values 0.1, 0.2 and 9.8 become
                                // "0.1:0.2:9.8". Events without exactly three values are ignored.
                                String data = event.values[0] + ":" + event.values[1] + ":" + event.values[2];
                                if (gyroscopeDatas.length() < 100) {
                                    gyroscopeDatas.put(data);
                                }
                            }
                        }

                        @Override
                        public void onAccuracyChanged(Sensor sensor, int accuracy) {
                        }
                    };
                    sensorManager.registerListener(gyroscopeSensorEventListener, gyroscopeSensor, SensorManager.SENSOR_DELAY_NORMAL);
                }
                if (accelerometerSensor != null) {
                    accelerometerSensorEventListener = new SensorEventListener() {
                        @Override
                        public void onSensorChanged(SensorEvent event) {
                            if (event != null && event.values.length == 3) {
                                String data = event.values[0] + ":" + event.values[1] + ":" + event.values[2];
                                if (accelerometerDatas.length() < 100) {
                                    accelerometerDatas.put(data);
                                }
                            }
                        }

                        @Override
                        public void onAccuracyChanged(Sensor sensor, int accuracy) {
                        }
                    };
                    sensorManager.registerListener(accelerometerSensorEventListener, accelerometerSensor, SensorManager.SENSOR_DELAY_NORMAL);
                }
            }
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
        }

        // The report timer is bound to DESTROY; if the activity dies first, onDestroy's
        // stopCollecting unregisters the listeners.
        io.reactivex.Observable.timer(10, TimeUnit.SECONDS).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new io.reactivex.Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Long aLong) {
                trackDeviceDetailInfo(gyroscopeDatas, accelerometerDatas);
                stopCollecting();
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    // Safe to call repeatedly: each listener is unregistered once and nulled, and the manager is
    // nulled last.
    @SuppressLint("AutoDispose")
    private void stopCollecting() {
        if (sensorManager != null) {
            if (gyroscopeSensorEventListener != null) {
                sensorManager.unregisterListener(gyroscopeSensorEventListener);
                gyroscopeSensorEventListener = null;
            }
            if (accelerometerSensorEventListener != null) {
                sensorManager.unregisterListener(accelerometerSensorEventListener);
                accelerometerSensorEventListener = null;
            }
            sensorManager = null;
        }
    }
}
