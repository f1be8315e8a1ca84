/*
 * Launch activity that decides on every start whether to show a consent dialog, hand a launch URI
 * straight to RouterActivity, or run the splash and ad flow and then open TuHuTabActivity.
 * onCreate compares stored version and protocol-version preferences and the declaration-agreed
 * flag, and posts any dialog as a message to WelcomeHandler. Each dialog's agree path goes through
 * confirm(), which records agreement and re-enters secondOnCreate. In debug builds, init() first
 * lets the user pick a backend environment from a context menu before create() runs. create() and
 * initAD then choose the splash behaviour, and the isLoadMain gate makes sure the tab activity
 * starts only once.
 */
package cn.DorteMex.Activity;

import skin.manager.SkinManager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.MyCenterCmsModules;
import cn.DorteMex.Activity.ad.SplashAdHelper;
import cn.DorteMex.Activity.tuhutab.TuHuTabActivity;
import cn.DorteMex.Activity.welcome.view.DisclaimerDialog;
import cn.DorteMex.SafeWebViewBridge.jsbridge.BridgeDataUtil;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.ad.AdInfoData;
import cn.DorteMex.tti.TTIPerformanceMonitor;
import cn.DorteMex.marketing.model.ScenePageLoader;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.ui.AppStartupInitializer;
import cn.DorteMex.ui.TimeStatisticsManager;
import cn.DorteMex.ui.TuHuStateManager;
import cn.DorteMex.ui.StartupInitializer;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.ui.timestatistics.deeplink.DeepLinkTracker;
import cn.DorteMex.util.PreferenceUtil;
import cn.dortemex.util.DisplayUtil;
import cn.DorteMex.util.AppState;
import cn.DorteMex.util.ChannelUtil;
import cn.DorteMex.util.ScreenUtil2;
import cn.DorteMex.util.permission.AgreementDialog;
import cn.DorteMex.util.permission.PermissionHelper;
import cn.DorteMex.util.permission.PermissionResultListener;
import cn.DorteMex.util.TrackUtil;
import cn.DorteMex.util.router.RouterActivity;
import cn.DorteMex.util.SpUtil;
import cn.DorteMex.util.StatusBarUtil;
import cn.dortemex.baseutility.util.JsonUtil;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.util.Util;

import com.huawei.hms.push.HmsMessaging;

import cn.DorteMex.util.AppConfig;
import cn.DorteMex.util.DiskCacheUtil;

import app.router3.Router2;

import app.api.ApiUrls;

import java.lang.ref.WeakReference;

import io.reactivex.Observer;
import io.reactivex.Observable;

import net.tsz.afinal.http.RetrofitManager;

import app.config3.EnvSwitcher;

import schedulers.RxSchedulers;

import upload.ImageUploader;

import app.core.PushLogoutHandler;

import startup.PushStateManager;

import app.welcome.WelcomeAdPrefs;

import track.StartupTracker;

import app.coldstart.ColdStartRouter;

import app.home2.HomeCmsCache;

import cn.DorteMex.util.CacheUtil;

import app.callback.EwManager;

import app.albedor.TrackManager;

import app.screen.JobSchedulerHelper;

public class Welcome extends BaseRxActivity {

    private static final String TAG = "Welcome AdFragmentManager";
    /**
     * Created in onCreate before any sendAgreement call, because every dialog and the delayed
     * finish are posted through it. It is set to null in onDestroy, so dialog listeners that use
     * it must only run while the activity is alive.
     */
    public WelcomeHandler mInnerHandler;
    private RelativeLayout mRlSkip;
    private View rootview;
    /**
     * Built by initADView but not started there; initLocalAD starts it only on the warm-start
     * path, and its onFinish calls loadMainUI.
     */
    private CountDownTimer mCountTimer;
    private Button btn;
    /**
     * These are the msg.what codes that WelcomeHandler.handleMessage switches on, so the values
     * must stay distinct.
     */
    public static final int MSG_SHOWDECLAIRE_DLG = 0;
    public static final int MSG_SHOWAGREEMENTUPDATE_DLG = 1;
    public static final int MSG_SHOWFIRSTRECOVERY_DLG = 2;
    public static final int MSG_SHOWSECONDRECOVERY_DLG = 3;
    public static final int MSG_REQUEST_PERMISSIONS = 4;
    public static final int MSG_FINISH_ACTIVITY = 5;
    /**
     * Request code that permissionsResult compares against; a result carrying it runs init()
     * again.
     */
    public static final int INIT_CONFIG_REQ_PERMISSION = 0;
    /**
     * Seconds for the local splash countdown; initADView multiplies it by 1000, giving a 3000 ms
     * timer that ticks every 1000 ms.
     */
    private static final int COUNT_DOWN = 3;
    /**
     * One-shot gate for loadMainUI. It starts true and is cleared just before the tab activity
     * starts, so later calls from the timer, the delayed runnable or clicks return early. Skip
     * clicks set it back to true, and an ad click with a URL clears it.
     */
    private Boolean isLoadMain = true;
    /**
     * Static, so the value outlives this activity instance; confirm() resets it to false.
     */
    public static boolean isUrinotNull = false;
    /**
     * Data URI of the launching intent. When it is non-null, the agreement-update checks in
     * onCreate are skipped and secondOnCreate takes the RouterActivity branch instead of the
     * splash.
     */
    private Uri mUri;
    /**
     * Splash ad read once in onCreate. initAD uses it to pick a branch, and startTab forwards it,
     * possibly null, as the "adInfoDate" extra.
     */
    private AdInfoData adInfoData;
    private static final String EXTRA_DEBUG_ENV = "debug_env";
    private static final String EXTRA_SWIMLANE = "swimlane";
    private static final String EXTRA_AB_CODE = "ab_code";
    private static final String EXTRA_AB_VALUE = "ab_value";
    private static final String EXTRA_RN_DEBUG_IP = "rn_debug_ip";
    private static final String SP_KEY_SWIMLANE_ALL = "swimlane_all";
    private static final int DEBUG_ENV_INVALID_GROUP = -1;
    private static final int DEBUG_ENV_PROD_GROUP = 0;
    private static final int DEBUG_ENV_TEST_GROUP = 5;
    private static final String DEBUG_ENV_PROD = "prod";
    private static final String DEBUG_ENV_TEST = "test";
    /**
     * Compared case-insensitively by isRNDebugIpOff.
     */
    private static final String[] RN_DEBUG_IP_OFF_VALUES = {"off", "false", "no", "0"};
    /**
     * Stays -1 unless set from the intent; any other value makes init() apply that environment
     * group directly and skip the selection menu.
     */
    private int mDebugEnvGroupFromIntent = DEBUG_ENV_INVALID_GROUP;
    private String mAbTestCodeFromIntent;
    private String mAbTestValueFromIntent;
    /**
     * Resource name and type resolved at runtime in initADView through getIdentifier; a result of
     * 0 falls back to bg_tuhu_splash.
     */
    private static final String LOCAL_AD_NAME = "tuhuimg_huodong";
    private static final String LOCAL_DEFTYPE = "drawable";
    /**
     * Kept so onConfigurationChanged can rebuild the dialog and onDestroy can dismiss it.
     */
    private DisclaimerDialog disclaimerDialog;
    /**
     * Set to true only after the deep-link branch of secondOnCreate has started RouterActivity.
     */
    private boolean jumpRouterActivity = false;

    public boolean jumpRouterActivity() {
        return this.jumpRouterActivity;
    }

    @Override
    public String getPvUrl() {
        return "/startup";
    }

    @Override
    public boolean supportReactModule() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Push state and the TTI open mark run before super.onCreate, so they capture the earliest
        // point of the launch.
        PushStateManager.init();
        TTIPerformanceMonitor.getInstance().homePageTTIPhase.markOpenWelcome();
        super.onCreate(savedInstanceState);
        // The intent handlers run before the agreement checks, so any debug environment or AB
        // values are in place before init() reads them.
        handleDebugEnvIntent(getIntent());
        handleRNDebugIpIntent(getIntent());
        handleSwimlaneIntent(getIntent());
        handleAbTestIntent(getIntent());
        SpUtil.putBoolean("isBgActive", false);
        mInnerHandler = new WelcomeHandler(this);
        this.mUri = getIntent().getData();
        this.adInfoData = SplashAdHelper.getSplashAd();
        // Both preferences default to 0 when absent; a versionCode of 0 is what routes to the
        // first-time disclaimer below.
        int versionCode = PreferenceUtil.getInt2(this.context, "versioncode", 0, PreferenceUtil.SP_KEY.TH_DB_CONFIG);
        int protocolVersion = PreferenceUtil.getInt2(this.context, "checkProtocolVersion", 0, PreferenceUtil.SP_KEY.TH_DB_CONFIG);
        // Examples: protocolVersion 100 with no URI shows the update dialog; protocolVersion 0 and
        // versionCode 120 with no URI shows it too; versionCode 0 shows the disclaimer even with a
        // URI; versionCode 150 with the agreement stored goes straight to secondOnCreate; anything
        // else shows the disclaimer. With a URI and protocolVersion 100, the first two tests fail
        // and the agreed check decides.
        if (protocolVersion != 0 && 144 > protocolVersion && this.mUri == null) {
            sendAgreement(MSG_SHOWAGREEMENTUPDATE_DLG);
        } else if (protocolVersion == 0 && versionCode != 0 && 144 > versionCode && this.mUri == null) {
            sendAgreement(MSG_SHOWAGREEMENTUPDATE_DLG);
        } else if (versionCode == 0) {
            sendAgreement(MSG_SHOWDECLAIRE_DLG);
        } else if (AppStartupInitializer.isDeclareAgreed(this)) {
            secondOnCreate();
        } else {
            sendAgreement(MSG_SHOWDECLAIRE_DLG);
        }
        // Dialogs are only posted at this point, not shown, so this mark is not delayed by them.
        TTIPerformanceMonitor.getInstance().homePageTTIPhase.markWelcomeOnCreate();
    }


    /**
     * Reached directly from onCreate when agreement is already stored, and from confirm() after
     * the user agrees in any dialog.
     */
    private void secondOnCreate() {
        AppStartupInitializer.onVersionUpgrade(this);
        // The agreed state is raised here only for a cold start that is not a recovery.
        if (TuHuStateManager.isColdStart && !TuHuStateManager.isRecovering) {
            TuHuStateManager.hasAgreed = true;
        }
        DeepLinkTracker.getInstance().setFirstTime(TuHuStateManager.isColdStart);
        // Push notices are enabled only when the declaration agreement is stored. confirm()
        // records it before calling in, so the value is true on that path.
        AppState.enablePushNotice = AppStartupInitializer.isDeclareAgreed(this);
        // When the system brought an existing task to the front without a URI, the activity
        // finishes at once and nothing below runs.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            if (mUri == null) {
                finish();
                return;
            }
        }
        if (TuHuStateManager.isColdStart) {
            Bundle params = new Bundle();
            String channel = ChannelUtil.getChannel(this);
            params.putString("channel_id", channel);
        }
        // Without a URI, the normal splash path runs. With one, the URI is resolved and routed
        // without showing any splash or ad.
        if (mUri == null) {
            initNecessary(this);
            checkPermmisionAndContinueCreate();
        } else {
            if (AppConfig.debugEnabled) {
                AppStartupInitializer.initRouter(TuHuApplication.getInstance());
            }
            //端外冷启动拉起App端内页面，不加载启动页广告页面，处理业务逻辑，打开页面。
            ColdStartRouter.ColdStartResult router = ColdStartRouter.getColdStartResult(this, mUri);
            // The same job is scheduled on both branches, with key 5.
            scheduleJob(5);
            // Only URIs whose text contains either marker substring are reported as direct deep
            // links.
            if (mUri.toString().contains("aduniqueid") || mUri.toString().contains("utm_id")) {
                TrackUtil.reportAppDirectDeepLink(mUri.toString());
            }
            // Both flags are marked as shown even though no splash is displayed, so push handling
            // treats the splash phase as finished.
            PushStateManager.setWelcomeShown(true);
            PushStateManager.setSplashShown(true);
            initNecessary(this);
            Intent intent = new Intent(this, RouterActivity.class);
            intent.setData(mUri);
            // The pre-request results are passed on only when the cold-start router returned a
            // result. The location, the "noNeedPreRequest" flag and its coldStartPreRequest flag are added only when it also
            // carried an intent.
            if (router != null) {
                intent.putExtra("coldStartPreRequestForPage", router.status);
                if (router.intent != null) {
                    intent.putExtra("preRequestLocationInfo", JsonUtil.toJson(BridgeDataUtil.getLocation()));
                    intent.putExtra("noNeedPreRequest", "1");
                    intent.putExtra("coldStartPreRequest", router.intent.getBooleanExtra("coldStartPreRequest", false));
                    String coldPreRequestTTiTrackId = router.intent.getStringExtra("ttiTrackId");
                    if (!TextUtils.isEmpty(coldPreRequestTTiTrackId)) {
                        intent.putExtra("coldPreRequestTTiTrackId", coldPreRequestTTiTrackId);
                    }
                }
            }
            // RouterActivity receives the URI along with any pre-request extras. This activity
            // then records the jump and a page instance id derived from the URI.
            startActivity(intent);
            jumpRouterActivity = true;
            TuHuStateManager.coldStartTrackId = Util.createPageInstanceId(mUri.toString());
            // Finishing is delayed 500 ms through the handler instead of calling finish() now.
            // onDestroy drops the message if the activity goes away first.
            mInnerHandler.sendEmptyMessageDelayed(MSG_FINISH_ACTIVITY, 500);
        }
    }

    private void checkPermmisionAndContinueCreate() {
        // Forwards to init(); permissionsResult also re-enters init() for
        // INIT_CONFIG_REQ_PERMISSION.
        init();
    }

    @Override
    public void setTheme(int resid) {
        // Every requested theme id is replaced with AppWeComeAfterTheme, so resid is ignored.
        super.setTheme(R.style.AppWeComeAfterTheme);
    }


    private void init() {
        // Release builds skip the environment step entirely.
        if (!AppConfig.debugEnabled) {
            create();
            return;
        }
        // An environment group taken from the intent is applied without any UI; next, a stored
        // skip flag continues with the current environment; only otherwise is the chooser button
        // shown.
        if (mDebugEnvGroupFromIntent != DEBUG_ENV_INVALID_GROUP) {
            applyDebugEnvAndContinue(mDebugEnvGroupFromIntent);
            return;
        }
        if (SpUtil.getBoolean("debug_skip_welcome_env_ui", false)) {
            debugCreate();
            return;
        }
        btn = new Button(this);
        btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        btn.setText(R.string.choose_the_environment);
        setContentView(btn);

        // 长按按钮弹出环境选择菜单，延时自动弹出一次
        registerForContextMenu(btn);
        // The 300 ms delayed long click opens the context menu without user input. The isFinishing
        // check avoids opening it on an activity that is closing.
        btn.postDelayed(() -> {
            if (!isFinishing()) {
                btn.performLongClick();
            }
        }, 300);
    }

    @SuppressLint("AutoDispose")
    private void create() {
        // The upload URLs are built from the ApiUrls hosts current at this moment, so in debug
        // they reflect the environment just selected.
        if (AppConfig.debugEnabled) {
            String clGatewayBase = ApiUrls.apiHost;
            ImageUploader.getInstance().registerUrl(clGatewayBase + "/Order/DiscoveryImageUpLoad");
            ImageUploader.getInstance().registerUrl(clGatewayBase + "/Order/InvoiceImage");
            ImageUploader.getInstance().registerUrl(clGatewayBase + "/Order/ShouHouImageUpLoad");
            ImageUploader.getInstance().registerUrl("https://discover.shop.example/article/UploadShareImages");
            ImageUploader.getInstance().registerUrl(clGatewayBase + "/Peccancy/ImageUpLoad");
            ImageUploader.getInstance().registerUrl(clGatewayBase + "/order/ImageUpLoad");
            ImageUploader.getInstance().registerUrl(ApiUrls.gatewayHost + "/userAccount/uploadImage");
            String bgBase = ApiUrls.gatewayHost;
        }
        scheduleJob(5);

        // This Observable never signals its observer; subscribing on the io scheduler only runs
        // the side effects below off the main thread.
        new Observable<Object>() {
            @Override
            public void subscribeActual(Observer<? super Object> observer) {
                String threadName = Thread.currentThread().getName();
                PushLogoutHandler.getInstance().handlePushAction(Welcome.this);
                // The threshold is 200 * 1024 * 1024 = 209,715,200 bytes; only a cache larger than
                // that is tracked and cleared.
                if (DiskCacheUtil.getCacheSize() > 200 * 1024 * 1024) {
                    EventTracker.getInstance().trackClearAppCache("缓存过大");
                    PushLogoutHandler.getInstance().clearCache();
                }
            }
        }.subscribeOn(RxSchedulers.io()).subscribe();

        // On a cold start that is not a recovery, initAD waits for the TimeStatisticsManager
        // callback; otherwise it runs at once.
        if (TuHuStateManager.isColdStart && !TuHuStateManager.isRecovering) {
            TimeStatisticsManager.getInstance().registerCallback(new TimeStatisticsManager.StatusCallback() {
                @Override
                public void onStatusReady(boolean isCold) {
                    initAD();
                }
            });
        } else {
            initAD();
        }
    }

    private void handleDebugEnvIntent(Intent intent) {
    }

    private void handleRNDebugIpIntent(Intent intent) {
    }

    private void handleSwimlaneIntent(Intent intent) {
    }

    /**
     * Used when the intent supplied a group, so the same path runs as after a menu choice.
     */
    private void applyDebugEnvAndContinue(int groupId) {
        applyDebugEnvGroup(groupId);
        continueAfterDebugEnvSelected();
    }

    private void applyDebugEnvGroup(int groupId) {
        // Cached Retrofit clients are cleared and the skin is reset before the environment
        // changes, so later requests are built against the new group.
        RetrofitManager.clear();
        SkinManager.getInstance().restoreDefaultSkin();
        EnvSwitcher.setEnvironment(groupId);
    }

    private void continueAfterDebugEnvSelected() {
        // btn is null when the group came from the intent, because the button was never created.
        // Unregistering stops further long presses from reopening the menu.
        if (btn != null) {
            unregisterForContextMenu(btn);
        }
        debugCreate();
    }

    /**
     * Runs after an environment is chosen or skipped, and always ends in create(). The cache
     * resets and the startup task run only when debug is on and push notices are enabled.
     */
    private void debugCreate() {
        applyAbTestFromIntent();
        if (AppConfig.debugEnabled && AppState.enablePushNotice) {
            ScenePageLoader.getInstance().clearScenePages();
            TuHuStateManager.cacheSize = CacheUtil.getCacheSize();

            // 新环境清理HomeCmsCache内存缓存
            HomeCmsCache.clear();
            MyCenterCmsModules.loadCmsModulesAsync();
            if (AppState.enablePushNotice) {
                // 切换环境
                EwManager.getInstance().switchEnvironment(ApiUrls.gatewayHost);
            }
            StartupInitializer.runStartupTask(getApplication(), 3);
            int lastEnvGroupId = TuHuStateManager.lastEnvGroup;
        }
        AppStartupInitializer.initRouter(TuHuApplication.getInstance());
        TrackManager.getInstance().fetchConfig();
        create();
    }

    private void applyAbTestFromIntent() {
        // The AB values apply only when both code and value are present. They are then cleared, so
        // they are consumed at most once.
        if (TextUtils.isEmpty(mAbTestCodeFromIntent) || TextUtils.isEmpty(mAbTestValueFromIntent)) {
            return;
        }
        mAbTestCodeFromIntent = null;
        mAbTestValueFromIntent = null;
    }

    private void handleAbTestIntent(Intent intent) {
    }

    private boolean isRNDebugIpOff(String rawIp) {
        // Null or empty counts as off. "OFF" and "False" also match, since the comparison ignores
        // case; any other value returns false.
        if (TextUtils.isEmpty(rawIp)) {
            return true;
        }
        for (String offValue : RN_DEBUG_IP_OFF_VALUES) {
            if (offValue.equalsIgnoreCase(rawIp)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        int miniProgramType = TuHuStateManager.miniProgramType;
        // Header suffix for miniProgramType 0, 1 and any other value, in that order.
        String miniProgramName = miniProgramType == 0 ? "\u6b63\u5f0f\u7248"
                : miniProgramType == 1 ? "\u6d4b\u8bd5\u7248" : "\u4f53\u9a8c\u7248";
        menu.setHeaderTitle("\u5207\u6362\u540e\u8bf7\u91cd\u65b0\u767b\u5f55");
        menu.setHeaderIcon(cn.dortemex.kf.R.mipmap.ic_launcher);
        // Each entry's group id is the value onContextItemSelected passes to applyDebugEnvGroup,
        // so menu groups double as environment groups; for example, the "shoptest" item has group
        // 5, which equals DEBUG_ENV_TEST_GROUP. Item id -1 marks a submenu header, 0 and 1 are
        // environment entries, and 2 to 4 are mini-program entries.
        Menu onlineMenu = menu.addSubMenu(0, -1, 0, "\u7ebf\u4e0a\u6b63\u5f0f\u73af\u5883");
        onlineMenu.add(0, 0, 0, "\u9996\u9875\u6d4b\u8bd5\u73af\u5883");
        onlineMenu.add(0, 1, 0, "\u6b63\u5f0f\u7684");
        Menu masterMenu = menu.addSubMenu(1, -1, 0, "master\u7ebf\u4e0a");
        masterMenu.add(1, 0, 0, "\u9996\u9875\u6d4b\u8bd5\u73af\u5883");
        masterMenu.add(1, 1, 0, "\u6b63\u5f0f\u7684");
        menu.add(2, 1, 0, "master\u7ebf\u4e0b");
        Menu devMenu = menu.addSubMenu(3, -1, 0, "dev\u7ebf\u4e0a");
        devMenu.add(3, 0, 0, "\u9996\u9875\u6d4b\u8bd5\u73af\u5883");
        devMenu.add(3, 1, 0, "\u6b63\u5f0f\u7684");
        menu.add(4, 1, 0, "dev\u7ebf\u4e0b");
        menu.add(5, 1, 0, "shoptest");
        menu.add(6, 1, 0, "shoptest-dev");
        menu.add(7, 1, 0, "tire_gateway-dev");
        Menu miniProgramMenu = menu.addSubMenu(8, -1, 0, "\u5fae\u4fe1\u5c0f\u7a0b\u5e8f\u73af\u5883-" + miniProgramName);
        // These three entries use group 4 and item ids 2 to 4, which onContextItemSelected maps to
        // miniProgramType 0, 1 and 2.
        miniProgramMenu.add(4, 2, 0, "\u5c0f\u7a0b\u5e8f\u6b63\u5f0f\u7248");
        miniProgramMenu.add(4, 3, 0, "\u5c0f\u7a0b\u5e8f\u6d4b\u8bd5\u7248");
        miniProgramMenu.add(4, 4, 0, "\u5c0f\u7a0b\u5e8f\u4f53\u9a8c\u7248");
        super.onCreateContextMenu(menu, view, menuInfo);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The group is applied before the item id is examined, so headers and mini-program entries
        // switch the environment as well.
        applyDebugEnvGroup(item.getGroupId());
        // -1 打开子菜单；2~4 切换小程序版本后重新弹出菜单；其余项继续启动
        boolean continueCreate = true;
        switch (item.getItemId()) {
            case -1:
                continueCreate = false;
                break;
            case 2:
                TuHuStateManager.miniProgramType = 0;
                btn.performLongClick();
                continueCreate = false;
                break;
            case 3:
                TuHuStateManager.miniProgramType = 1;
                btn.performLongClick();
                continueCreate = false;
                break;
            case 4:
                TuHuStateManager.miniProgramType = 2;
                btn.performLongClick();
                continueCreate = false;
                break;
        }
        // Item ids 0 and 1 reach this point with continueCreate still true, and startup goes on.
        if (continueCreate) {
            continueAfterDebugEnvSelected();
        }
        return super.onContextItemSelected(item);
    }


    private void initADView() {
        // The guard keeps the layout from being inflated again and the listeners and timer from
        // being rebuilt.
        if (isInitView) {
            return;
        }
        isInitView = true;
        setContentView(R.layout.ad_layout);
        mRlSkip = findViewById(R.id.rl_activity_welcome_jump);
        mRlSkip.setOnClickListener(getClickListtener());
        findViewById(R.id.tv_activity_welcome_seconds_jump).setOnClickListener(getClickListtener());
        rootview = findViewById(R.id.rootview);

        // getIdentifier returns 0 when no resource with that name and type is packaged.
        int id = getResources().getIdentifier(LOCAL_AD_NAME, LOCAL_DEFTYPE, getPackageName());
        if (id == 0) {
            id = R.drawable.bg_tuhu_splash;
        }
        rootview.setBackgroundResource(id);
        // The timer ends after COUNT_DOWN * 1000 = 3000 ms; only onFinish acts, by calling
        // loadMainUI.
        mCountTimer = new CountDownTimer(COUNT_DOWN * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                loadMainUI();
            }
        };
    }

    /**
     * Set once by initADView.
     */
    private boolean isInitView;

    @NonNull
    private View.OnClickListener getClickListtener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The gate is reopened before loading, so a skip tap still starts the tab even if
                // an ad click had cleared it.
                isLoadMain = true;
                loadMainUI();
            }
        };
    }

    public void loadMainUI() {
        loadMainUI(false);
    }

    public void loadMainUI(boolean showAdDialog) {
        // This method is reached from timers, delayed runnables and clicks. The destroyed check
        // and the gate, cleared before startTab, make sure only the first live call starts the
        // tab.
        if (Util.isActivityDestroyed(this)) {
            return;
        }
        if (!isLoadMain) {
            return;
        }
        isLoadMain = false;
        startTab(showAdDialog);
    }

    private void startTab(boolean showAdDialog) {
        Intent intent = new Intent(Welcome.this, TuHuTabActivity.class);
        // NEW_TASK together with CLEAR_TOP starts the tab activity at the root of its task, on top
        // of any existing copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        String isForegroundPushNotify = Util.getStringIntentExtra(this, "key");
        // A missing or empty "key" extra becomes "102". The text must be numeric, because
        // Integer.valueOf throws NumberFormatException otherwise.
        if (TextUtils.isEmpty(isForegroundPushNotify)) {
            isForegroundPushNotify = "102";
        }
        intent.putExtra("key", Integer.valueOf(isForegroundPushNotify));
        intent.putExtra("showAdDialog", showAdDialog);
        intent.putExtra("adInfoDate", adInfoData);
        String jsonString = JsonUtil.toJson(adInfoData);
        startActivity(intent);
        // Welcome finishes right after starting the tab, so the back button cannot return to it.
        finish();
    }

    private void sendAgreement(int msg_num) {
        // The flags are set before posting, and the dialog appears on a later pass of the main
        // looper, after onCreate returns.
        PushStateManager.setWelcomeShown(true);
        PushStateManager.setSplashShown(true);
        TuHuStateManager.hasAgreed = true;
        mInnerHandler.sendEmptyMessage(msg_num);
    }

    /**
     * 初始化缓存的ad
     */
    private void initAD() {
        // Examples: on the huodong channel the local splash is shown; with no cached ad the main
        // UI opens at once; with an ad the main UI opens with showAdDialog true.
        if (ChannelUtil.isHuodongChannel()) {
            PushStateManager.setSplashShown(true);
            StatusBarUtil.hideStatusBar(Welcome.this);
            initLocalAD();
        } else if (adInfoData == null) {
            loadMainUI();
        } else {
            loadAd(adInfoData);
        }
    }

    private void loadAd(@NonNull AdInfoData adInfoData) {
        // No splash view is built here; the ad is handed on through the showAdDialog flag and the
        // forwarded ad data.
        PushStateManager.setSplashShown(true);
        loadMainUI(true);
    }

    /**
     * 启动页切换逻辑，提待本地AD图片的逻辑
     */
    private void initLocalAD() {
        initADView();
        PushStateManager.onSplashStart();
        // Both the decor view and the root view get the ad click listener, so a tap anywhere on
        // the splash is handled.
        getWindow().getDecorView().setOnClickListener(getUrl());
        rootview.setOnClickListener(getUrl());
        // After 3000 ms, this does nothing if the activity is finishing or the main UI has already
        // loaded. On a warm start where the ad key changed, the splash becomes visible and the
        // 3-second countdown runs; in every other case the main UI loads now.
        rootview.postDelayed(() -> {
            if (isFinishing()) {
                return;
            }
            if (!isLoadMain) {
                return;
            }
            if (!TuHuStateManager.isColdStart && WelcomeAdPrefs.updateAdKeyIfChanged(true)) {
                rootview.setVisibility(View.VISIBLE);
                if (mCountTimer != null) {
                    mCountTimer.start();
                }
            } else {
                loadMainUI();
            }
        }, 3000);
    }

    @NonNull
    private View.OnClickListener getUrl() {
        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String adUrl = "";
                // An empty URL reopens the gate and loads the main UI. A non-empty one closes the
                // gate, so pending timers cannot also start the tab, then opens it in
                // AutomotiveProductsWebViewUI.
                if (TextUtils.isEmpty(adUrl)) {
                    isLoadMain = true;
                    loadMainUI();
                    return;
                }
                isLoadMain = false;

                Intent localAdIntent = new Intent(Welcome.this,
                        AutomotiveProductsWebViewUI.class);
                localAdIntent.putExtra("Url", adUrl);
                startActivity(localAdIntent);
                finish();
            }
        };
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // Any scale other than 1, for example 1.15, is reset through a default Configuration.
        // Every resource lookup, including dialog strings, therefore uses the normal font size.
        if (res.getConfiguration().fontScale != 1) {
            // fontScale=1.0 字体比例 0.85是小，1.0是正常，1.15是大，1.3是超大
            Configuration config = new Configuration();
            config.setToDefaults();
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return res;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Screen width and height are stored again for the new configuration. A visible disclaimer
        // is then dismissed and rebuilt so it is laid out again.
        if (newConfig.fontScale != 1) {
            getResources();
        }
        AppState.launchCount = getResources().getDisplayMetrics().widthPixels;
        AppState.lastVersionCode = getResources().getDisplayMetrics().heightPixels;
        if (disclaimerDialog != null) {
            disclaimerDialog.dismiss();
            disclaimerDialog = null;
            showDisclaimerDialog();
        }
        super.onConfigurationChanged(newConfig);
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onWindowFocusChanged(boolean focus) {
        super.onWindowFocusChanged(focus);
        // Only gaining focus updates the stored value: the navigation bar height in dp, or 0 when
        // there is no navigation bar.
        if (focus) {
            //如果存在导航栏-存储高度
            if (DisplayUtil.hasNavigationBarView(this) || DisplayUtil.hasNavigationBar(this)) {
                SpUtil.putInt("navigation_bar_height", DisplayUtil.pxToDp(this, DisplayUtil.getNavigationBarHeight(this)));
            } else {
                //不存在-存储 0
                SpUtil.putInt("navigation_bar_height", 0);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Pending messages are removed first, so a delayed MSG_FINISH_ACTIVITY or a posted dialog
        // cannot act on a destroyed activity.
        if (mInnerHandler != null) {
            mInnerHandler.removeCallbacksAndMessages(null);
            mInnerHandler = null;
        }
        super.onDestroy();
        getWindow().setBackgroundDrawable(null);
        //if recreate dialog, need dismiss for activity window leak
        if (disclaimerDialog != null) {
            disclaimerDialog.dismiss();
            disclaimerDialog = null;
        }
    }

    /**
     * Per-instance flag, so the screen-size setup in initNecessary runs once even though the
     * method is called from several paths.
     */
    public boolean isNessaryInitFinish = false;

    private void initNecessary(final Context contextParam) {
        if (!isNessaryInitFinish) {
            isNessaryInitFinish = true;
            // Screen width and height go into these two AppState fields; onConfigurationChanged
            // overwrites them later with the current display metrics.
            AppState.launchCount = ScreenUtil2.getScreenWidth(this);
            AppState.lastVersionCode = ScreenUtil2.getScreenHeight(this);
        }
    }

    //展示协议更新游客态协议弹窗（恢复后）
    private void showAgreementUpdateDialog() {
        // The destroyed check is needed because the dialog is shown from a posted message that may
        // run after the activity has gone.
        if (Util.isActivityDestroyed(this))
            return;
        AgreementDialog.Builder alertBuilder = new AgreementDialog.Builder(this);
        alertBuilder.title = getResources().getString(cn.dortemex.kf.R.string.agreement_title);
        alertBuilder.content = getResources().getString(cn.dortemex.kf.R.string.agreement_content);
        alertBuilder.detail = getResources().getString(cn.dortemex.kf.R.string.agreement_detail);
        alertBuilder.cancelText = getResources().getString(cn.dortemex.kf.R.string.agreement_cancel);
        alertBuilder.highlightRange = new int[]{48, 54};
        alertBuilder.contentTextSize = 12;
        alertBuilder.detailTextSize = 12;
        alertBuilder.authorized = false;
        alertBuilder.cancelListener = (dialog) -> {
            // Declining the update does not end startup; it chains to the first recovery dialog.
            mInnerHandler.sendEmptyMessage(MSG_SHOWFIRSTRECOVERY_DLG);
            StartupTracker.getInstance().trackEvent("startup_privacy_protocol_upgrade_disagree");
        };
        alertBuilder.confirmListener = (dialog) -> {
            confirm();
            StartupTracker.getInstance().trackEvent("startup_privacy_protocol_upgrade_agree");
        };
        AgreementDialog dialog = alertBuilder.build();
        dialog.show();
        StartupTracker.getInstance().trackEvent("startup_privacy_protocol_upgrade");
    }

    //展示协议首次弹窗
    private void showDisclaimerDialog() {
        if (Util.isActivityDestroyed(this)) {
            return;
        }
        DisclaimerDialog.Builder privateBuilder = new DisclaimerDialog.Builder(this);
        // Option 0 opens the privacy page through the router and leaves the dialog open; 1 moves
        // to the first recovery dialog; 2 agrees through confirm().
        privateBuilder.onOptionClickListener = (position) -> {
            switch (position) {
                case 0:
                    Bundle bundle = new Bundle();
                    bundle.putString("title", getString(R.string.privacy_policy_title));
                    bundle.putString("url", "https://m.shop.example/user/privacy/privacyAgreement?authStatus=unAuth");
                    Router2.fromUrl(FilterRouterAtivityEnums.webViewActivity.getFormat())
                            .withExtras(bundle)
                            .startActivity(this);
                    break;
                case 1:
                    mInnerHandler.sendEmptyMessage(MSG_SHOWFIRSTRECOVERY_DLG);
                    StartupTracker.getInstance().trackEvent("startup_user_agreement_alert_disagree");
                    break;
                case 2:
                    confirm();
                    StartupTracker.getInstance().trackEvent("startup_user_agreement_alert_agree");
                    break;
            }
        };
        disclaimerDialog = privateBuilder.build();
        disclaimerDialog.show();
        StartupTracker.getInstance().trackEvent("startup_user_agreement_alert");
    }

    //展示首轮召回游客态协议弹窗（恢复后）
    private void showFirstRecoveryDialog() {
        if (Util.isActivityDestroyed(this))
            return;
        AgreementDialog.Builder alertBuilder = new AgreementDialog.Builder(this);
        alertBuilder.title = getResources().getString(cn.dortemex.kf.R.string.first_recovery_title);
        alertBuilder.content = getResources().getString(cn.dortemex.kf.R.string.second_recovery_content);
        alertBuilder.cancelText = getResources().getString(cn.dortemex.kf.R.string.first_recovery_cancel);
        alertBuilder.highlightRange = new int[]{4, 14};
        alertBuilder.contentTextSize = 14;
        alertBuilder.detailTextSize = 14;
        alertBuilder.authorized = false;
        // Declining here continues startup without calling setDeclareAgreed: it runs the same
        // upgrade, deep-link and SDK setup that confirm() and secondOnCreate use, then goes on to
        // init().
        alertBuilder.cancelListener = (dialog -> {
            StartupTracker.getInstance().trackEvent("startup_first_recover_alert_disagree");
            AppStartupInitializer.onVersionUpgrade(this);
            DeepLinkTracker.getInstance().setFirstTime(TuHuStateManager.isColdStart);
            TuHuApplication.getInstance().initSDK(true);
            initNecessary(this);
            init();
        });
        alertBuilder.confirmListener = (dialog -> {
            confirm();
            StartupTracker.getInstance().trackEvent("startup_first_recover_alert_agree");
        });
        AgreementDialog dialog = alertBuilder.build();
        dialog.show();
        StartupTracker.getInstance().trackEvent("startup_first_recover_alert");
    }

    //展示次轮召回游客态协议弹窗（不恢复后）
    private void showSecondRecoveryDialog() {
        if (Util.isActivityDestroyed(this))
            return;
        AgreementDialog.Builder alertBuilder = new AgreementDialog.Builder(this);
        alertBuilder.title = getResources().getString(cn.dortemex.kf.R.string.second_recovery_title);
        alertBuilder.content = getResources().getString(cn.dortemex.kf.R.string.second_recovery_content);
        alertBuilder.detail = getResources().getString(cn.dortemex.kf.R.string.first_recovery_detail);
        alertBuilder.cancelText = getResources().getString(cn.dortemex.kf.R.string.agreement_cancel);
        alertBuilder.highlightRange = new int[]{29, 35};
        alertBuilder.contentTextSize = 14;
        alertBuilder.detailTextSize = 14;
        alertBuilder.authorized = false;
        // Same continuation as the first recovery dialog's cancel: startup goes on without the
        // agreement being stored.
        alertBuilder.cancelListener = (dialog -> {
            StartupTracker.getInstance().trackEvent("startup_second_recover_alert_disagree");
            AppStartupInitializer.onVersionUpgrade(this);
            DeepLinkTracker.getInstance().setFirstTime(TuHuStateManager.isColdStart);
            TuHuApplication.getInstance().initSDK(true);
            initNecessary(this);
            init();
        });
        alertBuilder.confirmListener = (dialog -> {
            confirm();
            StartupTracker.getInstance().trackEvent("startup_second_recover_alert_agree");
        });
        AgreementDialog dialog = alertBuilder.build();
        dialog.show();
        StartupTracker.getInstance().trackEvent("startup_second_recover_alert");
    }

    private void confirm() {
        isUrinotNull = false;
        // Agreement is stored before secondOnCreate, so its isDeclareAgreed check sees true and
        // push notices are enabled.
        AppStartupInitializer.setDeclareAgreed(TuHuApplication.getInstance());
        TuHuApplication.getInstance().initSDK(true);
        // Automatic HMS push initialization is switched on only for this one channel.
        if (TextUtils.equals(ChannelUtil.getChannel(this), "huawei_huodong")) {
            HmsMessaging.getInstance(this).setAutoInitEnabled(true);
        }
        // From here startup continues by the URI or splash route, then the page view and startup
        // task 27 run.
        secondOnCreate();
        doPV();
        StartupInitializer.runStartupTask(TuHuApplication.getInstance(), 27);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Success and failure both lead to permissionsResult, so startup continues whether or not
        // the permissions were granted.
        PermissionHelper.dispatchResult(this, requestCode, permissions, grantResults, new PermissionResultListener() {
            @Override
            public void onSuccess(int requestCode) {
                permissionsResult(requestCode);
            }

            @Override
            public void onFailed(int requestCode) {
                permissionsResult(requestCode);
            }
        });
    }

    private void permissionsResult(int requestCode) {
        if (requestCode == INIT_CONFIG_REQ_PERMISSION) {
            init();
        }
    }

    /**
     * The handler is a static class holding a WeakReference, so pending messages do not keep a
     * finished activity alive. Each case checks for a live reference, and codes without a case are
     * ignored.
     */
    public static class WelcomeHandler extends Handler {
        public WeakReference<Welcome> activityRef;

        public WelcomeHandler(Welcome activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_FINISH_ACTIVITY:
                    if (activityRef.get() != null) {
                        activityRef.get().finish();
                    }
                    break;
                case MSG_SHOWDECLAIRE_DLG:
                    if (activityRef.get() != null) {
                        activityRef.get().showDisclaimerDialog();
                    }
                    break;
                case MSG_SHOWAGREEMENTUPDATE_DLG:
                    if (activityRef.get() != null) {
                        activityRef.get().showAgreementUpdateDialog();
                    }
                    break;
                case MSG_SHOWFIRSTRECOVERY_DLG:
                    if (activityRef.get() != null) {
                        activityRef.get().showFirstRecoveryDialog();
                    }
                    break;
                case MSG_SHOWSECONDRECOVERY_DLG:
                    if (activityRef.get() != null) {
                        activityRef.get().showSecondRecoveryDialog();
                    }
                    break;
            }
        }
    }

    /**
     * Passes the given key and the current user id in a Bundle to JobSchedulerHelper; this
     * activity only ever uses key 5.
     */
    private void scheduleJob(int key) {
        Bundle bundle = new Bundle();
        bundle.putInt("key", key);
        String userId = UserUtil.getInstance().getUserIdOrEmpty(context);
        bundle.putString("userId", userId);
        JobSchedulerHelper.schedule(this, bundle);
    }
}
