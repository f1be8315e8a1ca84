/*
 * Runs the app's main screen: a TabHost with five child activities (home, store, find, category,
 * me) and a custom bottom bar whose five layouts switch tabs and recolour their own icons and
 * titles. onCreate only registers the network receiver and the EventBus handler, then starts an
 * app check; the layout, the tab intents and the rest of the setup are built only when
 * AppCheckCallback.onCheckSuccess runs, and that method calls create(). Per-tab titles, icons and
 * colours may be overridden by a HomePageMenu configuration, loaded either from the "HomePageMenu"
 * cache or from the network. The status bar colour follows the "statecolor" preference and the
 * selected tab. Broadcast receivers refresh the find icon and can show a push-alert dialog. Back
 * presses are taken over by a press-twice-to-exit rule.
 */
package cn.DorteMex.Activity;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.Base.BaseRxTabActivity;
import cn.DorteMex.Activity.Found.util.PostPermissionHelper;
import cn.DorteMex.Activity.MyHome.MyHomeUI;
import cn.DorteMex.Activity.home.dao.HomeDao;
import cn.DorteMex.Activity.MyHome.cache.HomeCacheManager;
import cn.DorteMex.Activity.MyPersonCenter.GradeUtils;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUI;
import cn.DorteMex.Activity.classification.ProductsActivity;
import cn.DorteMex.Activity.forum.BBSActivity;
import cn.DorteMex.Receiver.NetReceiver;
import cn.DorteMex.SafeWebViewBridge.jsbridge.BridgeWebView;
import cn.DorteMex.android.R;
import cn.DorteMex.Dao.Base.Iresponse;
import cn.DorteMex.domain.HomePageMenu;
import cn.DorteMex.event.NetStateEvent;
import cn.DorteMex.ui.ScreenManager;
import cn.DorteMex.ui.ServiceIntents;
import cn.DorteMex.util.AuthCookiesUtil;
import cn.DorteMex.util.NetworkUtil;
import com.dortemex.android.lib.dt.core.util.DeviceUtils;
import com.dortemex.android.lib.dt.core.util.NetworkUtils;
import cn.DorteMex.util.LogUtil;
import cn.DorteMex.util.NotificationStatusUtil;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.ScreenUtil2;
import cn.DorteMex.util.StatusBarUtil;
import cn.DorteMex.util.ToastUtil;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.TuHuLog;
import cn.DorteMex.util.AppVersionUtil;
import cn.DorteMex.util.DialogUtil;
import cn.DorteMex.util.ColorParser;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.logger.AppLogger;
import cn.DorteMex.util.permission.AlertPermissionChecker;
import cn.DorteMex.util.ActivityAnimUtil;
import cn.DorteMex.view.dialog.ApkDialogUtil;
import cn.DorteMex.XNKeFu.XiaoNengSessionLauncher;
import cn.magicwindow.MLinkAPIFactory;
import cn.dortemex.activityrouter.annotation.Router;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import de.greenrobot.event.EventBus;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

import net.tsz.afinal.http.Platform;

import org.json.JSONException;

import push.PushUserBinder;

import app.albedor.PageTracker;
import tracking.TrackingManager;

import appcheck.core.AppCheckListener;
import appcheck.core.AppCheckManager;

@Router(params = "id", value = {"/home", "/tab/shopList", "/quora", "/explore", "/my", "/bbs", "/bbs/boards", "/bbs/hots", "/categoryHome"})
public class TuHuTabActivity extends BaseRxTabActivity implements SharedPreferences.OnSharedPreferenceChangeListener, View.OnClickListener {
    // Tags passed to newTabSpec and setCurrentTabByTag. The rest of the class uses string literals
    // with the same values, so renaming a constant here does not change behaviour unless those
    // literals change too.
    public static final String CATEGORY_TAB = "CATEGORY_TAB";
    public static final String FIND_TAB = "FIND_TAB";
    public static final String HOME_TAB = "HOME_TAB";
    // Same text as the "HomePageMenu" literal used as the cache name in HomeCacheManager calls and
    // as the JSON key read in initMenu.
    private static final String KEY = "HomePageMenu";
    public static final String ME_TAB = "ME_TAB";
    public static final String STROE_TAB = "STROE_TAB";
    // Codes read from the "key" intent extra by setTabIntent. HOME (102) is the default when the
    // extra is missing. All three BBS codes, like FOUND, select the find tab.
    public static final int BBSBOARD = 106;
    public static final int BBSBOARDS = 107;
    public static final int BBSHOTS = 108;
    public static final int HOME = 102;
    public static final int CATEGORY = 105;
    public static final int SERVICE = 103;
    public static final int FOUND = 104;
    public static final int SETVIEW = 101;
    // Static, so it is shared by every instance. It is cleared the first time the find tab is
    // clicked.
    public static boolean showBBSMsgTip = true;
    // Handle to the "Found_MSG" preference file that this activity listens to. It is non-null only
    // after onSPChangeListener, and onDestroy uses it to unregister.
    private SharedPreferences FoundSP;
    // The home tab's activity, captured in create() only if it is the current child at that
    // moment. The store-tab click uses it to ask for an area when no city is known.
    private MyHomeUI MyHomeUI;
    private BroadcastReceiver carUpratReceiver;
    private BroadcastReceiver notifcationDialogReceiver;
    private NetReceiver mReceiver;
    // Holds at most one push-alert dialog; showNotifcationDialog dismisses the previous one before
    // building a new one.
    private Dialog notficadialog;
    // Per-tab menu overrides filled by initMenu. They stay null until a valid in-window
    // configuration arrives, and setBackgroundAndTextColor falls back to the built-in colours
    // while they are null.
    private HomePageMenu home;
    private HomePageMenu store;
    private HomePageMenu explore;
    private HomePageMenu catagory;
    private HomePageMenu me;
    // Status bar colour parsed from the "statecolor" preference; white is used when it is missing
    // or unparsable.
    private int color;
    private int key;
    private TabHost mHost;
    // Time in milliseconds of the last back press that showed the exit toast. It starts at 0, so
    // the first press always shows the toast.
    private long firsttime1;
    private RelativeLayout radio_button_myhome_layout;
    private RelativeLayout radio_button_find_layout;
    private RelativeLayout radio_button_me_layout;
    private RelativeLayout radio_button_categoryhome_layout;
    private RelativeLayout radio_button_store_layout;
    private ImageView icon_myhome;
    private ImageView icon_find;
    private ImageView icon_store;
    private ImageView icon_categoryhome;
    private ImageView icon_me;
    // Child-activity intents created in onCheckSuccess; setupIntent reads them, so they must exist
    // before create() runs.
    private Intent mHomeIntent;
    private Intent mCategoryIntent;
    private Intent mStroeIntent;
    private Intent mFoundIntent;
    private Intent mMeIntent;
    // Read once in onCreate. It decides whether a broadcast may open the overlay-style
    // notification dialog.
    private boolean isHasSysAlertPermission = true;
    View main_radio;
    View bottom_line;
    // Created in onCheckSuccess just before create(). It stays null if the check never succeeds,
    // which is why every use is null-checked.
    private ApkDialogUtil mApkDialogUtil;
    // User id for which the promotion-code service was last started. Starting from "" means the
    // first logged-in resume always sends.
    private String userId = "";
    // Index sent with "tabbar_click" tracking: 0 home, 1 store, 2 find, 3 category, 4 me. This
    // matches the order of the tabs added in setupIntent.
    private int position = 0;
    private TextView msg_find;
    private TextView title_myhome;
    private TextView title_find;
    private TextView title_store;
    private TextView title_categoryhome;
    private TextView title_me;
    // Selected-tab code used for status bar and recolouring decisions: 0 home, 1 find, 2 store, 3
    // me, 4 category. This numbering differs from position, so a new tab needs both updated.
    private int check = 0;
    // Records whether setStatusBarColors last applied the white-colour state. The next call uses
    // it to decide whether to clear that state first.
    private boolean offLight = false;
    // Counts refetches triggered by an out-of-window menu configuration; initMenu stops refetching
    // once it reaches 5.
    private int num = 0;

    // From API 19 (KITKAT) up, the requested resource is ignored and AppBaseTheme2 is always
    // applied; below that the caller's theme is used.
    public void setTheme(int resid) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            super.setTheme(R.style.AppBaseTheme2);
        } else {
            super.setTheme(resid);
        }

    }

    // Orientation 2 is landscape; requesting 1 (portrait) forces the screen back, so the tabs only
    // ever lay out in portrait. Any exception, including one from super, is swallowed.
    public void onConfigurationChanged(Configuration newConfig) {
        try {
            super.onConfigurationChanged(newConfig);
            if (this.getResources().getConfiguration().orientation == 2) {
                this.setRequestedOrientation(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // Normalises intent extras so null, "" and the literal text "null" all become "". Any other
    // value comes back unchanged, so callers never receive null.
    public String getToString(String value) {
        return TextUtils.isEmpty(value) || TextUtils.equals("null", value) ? "" : value;
    }

    // No content view is set here. The layout appears only after the app check succeeds, so
    // nothing in this method may touch views.
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.checkPermission();
        IntentFilter intentfFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        this.mReceiver = new NetReceiver();
        // Registers getNetState by name for NetStateEvent. It is unregistered in onDestroy.
        EventBus.getDefault().register(this, "getNetState", NetStateEvent.class);
        this.registerReceiver(this.mReceiver, intentfFilter);
        // The verification result decides the whole startup: onCheckSuccess builds the UI, and
        // onCheckFailed finishes the activity.
        ServiceIntents.withListener(new TuHuTabActivity.AppCheckCallback()).verify(this, this.getPackageName());
        MLinkAPIFactory.createAPI(this).deferredRouter();
    }

    // Starts the shared service with a "key" extra that selects the job. onCheckSuccess calls it
    // with 2 and 4.
    private void starCheckAdInfo(int key) {
        Intent i = ServiceIntents.newServiceIntent(this);
        i.putExtra("key", key);
        this.startService(i);
    }

    // Evaluated once per creation; granting or revoking the permission later is not seen until the
    // activity is recreated.
    private void checkPermission() {
        this.isHasSysAlertPermission = AlertPermissionChecker.hasPermission((Object) this);
    }

    // Registers this activity for changes to "Found_MSG" and, after 5 seconds, runs
    // ScreenUtil2.delayedInit on the main thread. bindUntilEvent(DESTROY) drops the timer if the
    // activity is destroyed first, and errors are only logged.
    private void onSPChangeListener() {
        this.FoundSP = PreferenceUtil.registerListener(this, "Found_MSG", this);
        Observable.timer(5L, TimeUnit.SECONDS).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).compose(this.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Consumer<Long>() {
            @Override
            public void accept(@NonNull Long along) throws Exception {
                ScreenUtil2.delayedInit(TuHuTabActivity.this, null);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {
                LogUtil.error(throwable==null?"error":throwable.getMessage());
            }
        }, new io.reactivex.functions.Action() {
            public void run() throws Exception {
            }
        });
    }

    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Only "statecolor" changes react; other keys in the file are ignored.
        if ("statecolor".equals(key)) {
            String colorText = sharedPreferences.getString("statecolor", (String) null);
            this.setSetatusColor(colorText);
        }

    }

    // Color.parseColor throws on text it cannot parse, so both a null and an invalid string fall
    // back to white. For example, "#FF0000" becomes red and "abc" becomes white.
    private void setSetatusColor(String colorText) {
        if (colorText != null) {
            try {
                this.color = Color.parseColor(colorText);
            } catch (Exception e) {
                this.color = this.getResources().getColor(R.color.white);
            }
        } else {
            this.color = this.getResources().getColor(R.color.white);
        }

        // The stored colour is always updated, but it is applied only while the home tab is
        // selected (check 0). Other tabs keep the colour their click set.
        if (this.check == 0) {
            this.setStatusBarColors();
        }

    }

    // Called only from onCheckSuccess, after setContentView and after the tab intents exist.
    // initRadios and setupIntent must come before setTabIntent, because that method calls
    // setCurrentTabByTag on mHost and performClick on the bar layouts.
    public void create() {
        this.loadHomePageMenu();
        this.initRadios();
        this.setupIntent();
        this.registerUptaeFoundRed();
        this.registerNotifcationDialog();
        if (this.mApkDialogUtil != null) {
            this.mApkDialogUtil.checkApk();
        }

        // A missing extra means HOME (102). The same default is used again in onNewIntent.
        this.key = this.getIntent().getIntExtra("key", 102);
        this.setTabIntent(this.key);
        // Only works if the home activity is current at this point, for example when the home tab
        // was selected above; otherwise MyHomeUI stays null.
        if (this.MyHomeUI == null && this.getCurrentActivity() instanceof MyHomeUI) {
            this.MyHomeUI = (MyHomeUI) this.getCurrentActivity();
        }

        this.setAuthCookie();
        this.cacheHtml();
        this.checkQcData();
        this.sendCrashId();
    }

    // The stored phone number becomes the crash reporter's user id and the push binding id.
    // Nothing is sent when it is empty or missing.
    private void sendCrashId() {
        String userId = PreferenceUtil.getString(this, "phone", null, "tuhu_table");
        if (!TextUtils.isEmpty(userId)) {
            CrashReport.setUserId(userId);
            PushUserBinder.bindUser(userId);
        }

    }

    // Reports whether notifications are enabled as the text "true" or "false". This runs only on
    // API 19 and above.
    private void checkQcData() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            PageTracker.getInstance().reportPageEvent("NotificationsStausUp19", "" + NotificationStatusUtil.isNotificationEnabled(this));
        }

    }

    // Runs on every resume, so a login that happened in another screen is noticed when the user
    // returns here.
    protected void onResume() {
        super.onResume();
        this.sendGodPromotionCodeMessageAsync();
    }

    // Starts the service with key 6 only when logged in and the id differs from the last one sent.
    // Logging out leaves userId unchanged, so logging back in as the same user sends nothing.
    private void sendGodPromotionCodeMessageAsync() {
        String id = PostPermissionHelper.getInstance().getUserId((Context) this);
        if (PostPermissionHelper.getInstance().isLogin(this)) {
            if (!TextUtils.equals(this.userId, id)) {
                Intent promoIntent = ServiceIntents.newServiceIntent(this);
                promoIntent.putExtra("key", 6);
                promoIntent.putExtra("userId", id);
                promoIntent.putExtra("phone", PostPermissionHelper.getInstance().getPhone((Context) this));
                this.startService(promoIntent);
                this.userId = id;
            }

        }
    }

    // Pushes the saved session id into the web view cookies; nothing happens when no session is
    // stored.
    private void setAuthCookie() {
        String userSessionId = PreferenceUtil.getString(this, "usersession", null, "tuhu_table");
        if (!TextUtils.isEmpty(userSessionId)) {
            AuthCookiesUtil.syncAuthCookie(this, userSessionId);
        }

    }

    // Each attempt that finds the QbSdk core not ready schedules one more call 800 ms later on the
    // main thread. There is no limit on attempts.
    private void cacheHtml() {
        if (QbSdk.isTbsCoreInited()) {
            this.initCacheHtml();
        } else {
            // retry until the X5 core is ready
            Observable.timer(800L, TimeUnit.MILLISECONDS).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                @Override
                public void accept(Long alon) throws Exception {
                    TuHuTabActivity.this.cacheHtml();
                }
            });
        }

    }

    // Builds an off-screen BridgeWebView with DOM storage and app cache on, and loads a resource
    // page into the cache directory. The view is attached to the content at zero size, so it
    // renders nothing visible.
    private void initCacheHtml() {
        BridgeWebView webView = new BridgeWebView(this);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsConfirm(WebView webView, String s, String s1, JsResult jsResult) {
                // Cancelling and returning true answers every JS confirm with "no" and suppresses
                // the default dialog, since this page has no visible UI.
                if (jsResult != null) {
                    jsResult.cancel();
                }
                return true;
            }
        });
        WebSettings set = webView.getSettings();
        set.setDomStorageEnabled(true);
        // 8388608 bytes is 8 MiB, the upper bound for the web app cache.
        set.setAppCacheMaxSize(8388608L);
        set.setAppCachePath(this.getApplicationContext().getCacheDir().getAbsolutePath());
        set.setAllowFileAccess(true);
        set.setAppCacheEnabled(true);
        set.setDefaultTextEncodingName("utf-8");
        webView.loadUrl("http://wx.shop.example/staticpage/activityhtml/resource.html");
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Zero width and height keep the web view attached, so it keeps loading, but invisible.
        params.width = 0;
        params.height = 0;
        this.addContentView(webView, params);
    }

    // Local broadcasts only, so only senders inside this process reach it. The receiver object is
    // created once and unregistered through LocalBroadcastManager in onDestroy.
    private void registerNotifcationDialog() {
        if (this.notifcationDialogReceiver == null) {
            this.notifcationDialogReceiver = new BroadcastReceiver() {
                public void onReceive(Context context, Intent intent) {
                    if (intent != null) {
                        // All extras pass through getToString, so none of the values below is ever
                        // null.
                        String pKId = TuHuTabActivity.this.getToString(intent.getStringExtra("PKID"));
                        String title = TuHuTabActivity.this.getToString(intent.getStringExtra("title"));
                        String text = TuHuTabActivity.this.getToString(intent.getStringExtra("text"));
                        String url = TuHuTabActivity.this.getToString(intent.getStringExtra("CustomUrl"));
                        String showDialog = TuHuTabActivity.this.getToString(intent.getStringExtra("showDialog"));
                        String discoveryMessage = TuHuTabActivity.this.getToString(intent.getStringExtra("discoveryMessage"));
                        // Each broadcast marks "isTWMsg" and forwards a message broadcast, whether
                        // or not a dialog is shown.
                        TuHuTabActivity.this.sendBroadcastToMessage();
                        if (discoveryMessage != null && discoveryMessage.equals("true")) {
                            TuHuTabActivity.this.setFindbg();
                        }

                        // The dialog needs both the "show" flag and the system alert permission
                        // checked in onCreate, because the dialog's window uses the system alert
                        // type.
                        if ("show".equals(showDialog) && TuHuTabActivity.this.isHasSysAlertPermission) {
                            String logdata = intent.getStringExtra("logdata");
                            TuHuTabActivity.this.showNotifcationDialog(pKId, title, url, text, logdata);
                        }
                    }

                }
            };
        }

        LocalBroadcastManager.getInstance(this).registerReceiver(this.notifcationDialogReceiver, new IntentFilter("cn.tuHu.android.showNotifcationDialog"));
    }

    // From API 33 (TIRAMISU), a receiver registered at runtime must declare whether it is
    // exported. RECEIVER_NOT_EXPORTED limits it to broadcasts from this app and the system.
    private void registerAppReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            this.registerReceiver(receiver, filter);
        }
    }

    // Each "ChangeFoundRed" broadcast redraws the find icon for the current tab. The receiver is
    // unregistered in onDestroy.
    private void registerUptaeFoundRed() {
        if (this.carUpratReceiver == null) {
            this.carUpratReceiver = new BroadcastReceiver() {
                public void onReceive(Context context, Intent intent) {
                    TuHuTabActivity.this.setFindbg();
                }
            };
        }

        this.registerAppReceiver(this.carUpratReceiver, new IntentFilter("cn.tuHu.android.ChangeFoundRed"));
    }

    // Sets the "isTWMsg" flag before broadcasting, so a receiver that reads the flag on arrival
    // sees true.
    private void sendBroadcastToMessage() {
        PreferenceUtil.putBoolean(this, "isTWMsg", true, "tuhu_table");
        Intent intent = new Intent();
        intent.setAction("cn.dortemex.android.message");
        this.sendBroadcast(intent);
    }

    // The find tab's frame gets a quarter of the screen width. For example, a 1080 px screen gives
    // 270 px.
    private void initRadios() {
        FrameLayout rl_find = (FrameLayout) this.findViewById(R.id.found_fl);
        int width = ScreenUtil2.getScreenWidth(this) / 4;
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rl_find.getLayoutParams();
        layoutParams.width = width;
        this.title_myhome = (TextView) this.findViewById(R.id.title_myhome);
        this.icon_myhome = (ImageView) this.findViewById(R.id.icon_myhome);
        this.radio_button_myhome_layout = (RelativeLayout) this.findViewById(R.id.radio_button_myhome_layout);
        this.title_me = (TextView) this.findViewById(R.id.title_me);
        this.icon_me = (ImageView) this.findViewById(R.id.icon_me);
        this.radio_button_find_layout = (RelativeLayout) this.findViewById(R.id.radio_button_find_layout);
        this.title_store = (TextView) this.findViewById(R.id.title_store);
        this.icon_store = (ImageView) this.findViewById(R.id.icon_store);
        this.radio_button_store_layout = (RelativeLayout) this.findViewById(R.id.radio_button_store_layout);
        this.title_find = (TextView) this.findViewById(R.id.title_find);
        this.icon_find = (ImageView) this.findViewById(R.id.icon_find);
        this.radio_button_me_layout = (RelativeLayout) this.findViewById(R.id.radio_button_me_layout);
        this.title_categoryhome = (TextView) this.findViewById(R.id.title_categoryhome);
        this.icon_categoryhome = (ImageView) this.findViewById(R.id.icon_categoryhome);
        this.title_categoryhome.setText(R.string.q_a);
        // The tag holds the category tab's unselected icon resource. changBg reads it back as an
        // Integer, so it must be set before any changBg call.
        this.icon_categoryhome.setTag(R.drawable.icon_fenlei);
        this.radio_button_categoryhome_layout = (RelativeLayout) this.findViewById(R.id.radio_button_categoryhome_layout);
        this.radio_button_myhome_layout.setOnClickListener(this);
        this.radio_button_find_layout.setOnClickListener(this);
        this.radio_button_store_layout.setOnClickListener(this);
        this.radio_button_me_layout.setOnClickListener(this);
        this.radio_button_categoryhome_layout.setOnClickListener(this);
        this.msg_find = (TextView) this.findViewById(R.id.msg_find);
        // Hidden by default; onCheckSuccess may show it again after create() returns.
        this.msg_find.setVisibility(View.GONE);
        this.main_radio = this.findViewById(R.id.main_radio);
        this.bottom_line = this.findViewById(R.id.bottom_line);
    }

    // Adds the tabs in the order home, store, find, category, me, which the position values rely
    // on. The five intents must already be non-null.
    private void setupIntent() {
        this.mHost = this.getTabHost();
        this.mHost.addTab(this.buildTabSpec("HOME_TAB", R.string.main_home, R.drawable.tuhu_f, this.mHomeIntent));
        this.mHost.addTab(this.buildTabSpec("STROE_TAB", R.string.fuwumendian, R.drawable.shop_f, this.mStroeIntent));
        this.mHost.addTab(this.buildTabSpec("FIND_TAB", R.string.main_find, R.drawable.find_f, this.mFoundIntent));
        this.mHost.addTab(this.buildTabSpec("CATEGORY_TAB", R.string.q_a, R.drawable.icon_fenlei, this.mCategoryIntent));
        this.mHost.addTab(this.buildTabSpec("ME_TAB", R.string.main_center, R.drawable.person_center_f, this.mMeIntent));
    }

    // Uses the string resource as the label and the drawable as the icon; the child activity is
    // started from the given intent.
    private TabHost.TabSpec buildTabSpec(String tag, int resLabel, int icon, Intent content) {
        return this.mHost.newTabSpec(tag).setIndicator(this.getString(resLabel), this.getResources().getDrawable(icon)).setContent(content);
    }

    // Sets the built-in drawable first, then lets a menu image URL replace it. A selected tab uses
    // its click image and colours, with check_tab_red as the fallback; an unselected tab uses its
    // show image and colours, with car_name_lack1 as the fallback. ColorParser falls back to those
    // colours when the menu colour cannot be used.
    private void setBackgroundAndTextColor(HomePageMenu catagory, int drawable, ImageView icon_categoryhome, boolean flag, TextView textView) {
        icon_categoryhome.setImageResource(drawable);
        int temp;
        JSONObject jsonObject;
        if (flag) {
            jsonObject = new JSONObject();
            temp = this.getResources().getColor(R.color.check_tab_red);
            // Every selected redraw sends "tabbar_click", including the redraws from initMenu and
            // setTabIntent, not only real user clicks.
            jsonObject.put("index", Integer.valueOf(this.position));
            if (catagory != null) {
                jsonObject.put("title", catagory.getMenuName());
                TrackingManager.getInstance().trackJsonEvent("tabbar_click", jsonObject);
                if (!TextUtils.isEmpty(catagory.getClickImageUrl())) {
                    ImageLoader.with(this).load(drawable, catagory.getClickImageUrl(), icon_categoryhome);
                }
                textView.setTextColor(ColorParser.parseColor(catagory.getClickFontColor(), temp));
                // A menu item sets its own text colour, so the early return skips the default
                // colour at the end.
                return;
            } else {
                // Without menu data, the tracking title is the label currently shown.
                jsonObject.put("title", textView.getText());
                TrackingManager.getInstance().trackJsonEvent("tabbar_click", jsonObject);
            }
        } else {
            temp = this.getResources().getColor(R.color.car_name_lack1);
            if (catagory != null) {
                if (!TextUtils.isEmpty(catagory.getShowImageUrl())) {
                    ImageLoader.with(this).load(drawable, catagory.getShowImageUrl(), icon_categoryhome);
                }

                textView.setTextColor(ColorParser.parseColor(catagory.getShowFontColor(), temp));
                return;
            }
        }

        textView.setTextColor(temp);
    }

    // The argument is a bottom-bar view id. Exactly one tab is drawn selected and the other four
    // unselected. position is set before the selected call so its tracking event carries the new
    // index.
    private void changBg(int paramView) {
        if (paramView == R.id.radio_button_myhome_layout) {
            this.position = 0;
            this.setBackgroundAndTextColor(this.home, R.drawable.tuhu_t, this.icon_myhome, true, this.title_myhome);
            this.setBackgroundAndTextColor(this.me, R.drawable.person_center_f, this.icon_me, false, this.title_me);
            this.setBackgroundAndTextColor(this.store, R.drawable.shop_f, this.icon_store, false, this.title_store);
            this.setBackgroundAndTextColor(this.explore, this.getFindViewid(Boolean.valueOf(false)), this.icon_find, false, this.title_find);
            // The unselected category icon comes from the tag set in initRadios, not a fixed
            // drawable.
            this.setBackgroundAndTextColor(this.catagory, ((Integer) this.icon_categoryhome.getTag()).intValue(), this.icon_categoryhome, false, this.title_categoryhome);
        } else if (paramView == R.id.radio_button_find_layout) {
            this.setBackgroundAndTextColor(this.home, R.drawable.tuhu_f, this.icon_myhome, false, this.title_myhome);
            this.setBackgroundAndTextColor(this.me, R.drawable.person_center_f, this.icon_me, false, this.title_me);
            this.setBackgroundAndTextColor(this.store, R.drawable.shop_f, this.icon_store, false, this.title_store);
            this.position = 2;
            this.setBackgroundAndTextColor(this.explore, this.getFindViewid(Boolean.valueOf(true)), this.icon_find, true, this.title_find);
            this.setBackgroundAndTextColor(this.catagory, ((Integer) this.icon_categoryhome.getTag()).intValue(), this.icon_categoryhome, false, this.title_categoryhome);
        } else if (paramView == R.id.radio_button_store_layout) {
            this.setBackgroundAndTextColor(this.home, R.drawable.tuhu_f, this.icon_myhome, false, this.title_myhome);
            this.setBackgroundAndTextColor(this.me, R.drawable.person_center_f, this.icon_me, false, this.title_me);
            this.position = 1;
            this.setBackgroundAndTextColor(this.store, R.drawable.shop_t, this.icon_store, true, this.title_store);
            this.setBackgroundAndTextColor(this.explore, this.getFindViewid(Boolean.valueOf(false)), this.icon_find, false, this.title_find);
            this.setBackgroundAndTextColor(this.catagory, ((Integer) this.icon_categoryhome.getTag()).intValue(), this.icon_categoryhome, false, this.title_categoryhome);
        } else if (paramView == R.id.radio_button_me_layout) {
            this.setBackgroundAndTextColor(this.home, R.drawable.tuhu_f, this.icon_myhome, false, this.title_myhome);
            this.position = 4;
            this.setBackgroundAndTextColor(this.me, R.drawable.person_center_t, this.icon_me, true, this.title_me);
            this.setBackgroundAndTextColor(this.store, R.drawable.shop_f, this.icon_store, false, this.title_store);
            this.setBackgroundAndTextColor(this.explore, this.getFindViewid(Boolean.valueOf(false)), this.icon_find, false, this.title_find);
            this.setBackgroundAndTextColor(this.catagory, ((Integer) this.icon_categoryhome.getTag()).intValue(), this.icon_categoryhome, false, this.title_categoryhome);
        } else if (paramView == R.id.radio_button_categoryhome_layout) {
            this.setBackgroundAndTextColor(this.home, R.drawable.tuhu_f, this.icon_myhome, false, this.title_myhome);
            this.setBackgroundAndTextColor(this.me, R.drawable.person_center_f, this.icon_me, false, this.title_me);
            this.setBackgroundAndTextColor(this.store, R.drawable.shop_f, this.icon_store, false, this.title_store);
            this.setBackgroundAndTextColor(this.explore, this.getFindViewid(Boolean.valueOf(false)), this.icon_find, false, this.title_find);
            this.position = 3;
            this.setBackgroundAndTextColor(this.catagory, R.drawable.icon_fenlei_red, this.icon_categoryhome, true, this.title_categoryhome);
        }

    }

    // Re-runs the app check on each start when AppCheckManager says one is due.
    protected void onStart() {
        super.onStart();
        AppCheckManager appCheckManager = AppCheckManager.getInstance();
        if (appCheckManager.shouldCheck()) {
            appCheckManager.check(this, false);
        }

    }

    // Applies a pending custom transition once, only when both animation ids are non-zero, then
    // resets them so later pauses use the default.
    protected void onPause() {
        if ((ActivityAnimUtil.first != 0) && (ActivityAnimUtil.second != 0)) {
            this.overridePendingTransition(ActivityAnimUtil.first, ActivityAnimUtil.second);
            ActivityAnimUtil.reset();
        }

        super.onPause();
    }

    // Each receiver is unregistered only if it was created. carUpratReceiver and the dialog
    // receiver exist only after create() ran, while mReceiver and the EventBus registration always
    // exist after onCreate.
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (this.mReceiver != null) {
            this.unregisterReceiver(this.mReceiver);
        }

        if (this.carUpratReceiver != null) {
            this.unregisterReceiver(this.carUpratReceiver);
        }

        if (this.notifcationDialogReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(this.notifcationDialogReceiver);
        }

        if (this.FoundSP != null) {
            this.FoundSP.unregisterOnSharedPreferenceChangeListener(this);
        }

    }

    public void onClick(View v) {
        // Each case sets check first, so later preference changes and initMenu redraws know which
        // tab is active. It then sets the status bar, recolours the bar and switches the tab.
        switch (v.getId()) {
            case R.id.radio_button_find_layout:
                this.check = 1;
                showBBSMsgTip = false;
                this.msg_find.setVisibility(View.GONE);
                // The find, store and me tabs use head_colors through the int overload, which
                // neither stores the colour nor changes offLight.
                this.setSetatusColor(this.getResources().getColor(R.color.head_colors));
                this.changBg(v.getId());
                this.mHost.setCurrentTabByTag("FIND_TAB");
                break;
            case R.id.radio_button_myhome_layout:
                this.check = 0;
                this.setStatusBarColors();
                this.changBg(v.getId());
                this.mHost.setCurrentTabByTag("HOME_TAB");
                break;
            case R.id.radio_button_categoryhome_layout:
                this.check = 4;
                // Passing 0 makes setStatusBarColors treat the colour as white.
                this.setStatusBarColors(0);
                this.changBg(v.getId());
                this.mHost.setCurrentTabByTag("CATEGORY_TAB");
                break;
            case R.id.radio_button_store_layout:
                this.check = 2;
                this.setSetatusColor(this.getResources().getColor(R.color.head_colors));
                // The store tab opens only when both a city and a province are known. Otherwise
                // the home activity is asked to select an area, if it was captured, while check
                // has already become 2 and the status bar has already changed.
                if (!TextUtils.isEmpty(ScreenManager.getInstance().getMd_City()) && !TextUtils.isEmpty(ScreenManager.getInstance().getMd_Province())) {
                    this.changBg(v.getId());
                    this.mHost.setCurrentTabByTag("STROE_TAB");
                } else if (this.MyHomeUI != null) {
                    this.MyHomeUI.SelectArea();
                }
                break;
            case R.id.radio_button_me_layout:
                this.check = 3;
                this.setSetatusColor(this.getResources().getColor(R.color.head_colors));
                this.changBg(v.getId());
                this.mHost.setCurrentTabByTag("ME_TAB");
        }

    }

    // Key code 4 is BACK. Every BACK event is consumed, so child activities never receive it; only
    // the first ACTION_DOWN without repeats runs the exit logic.
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean flag;
        if (event.getKeyCode() == 4) {
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                this.OnEventExit();
            }

            flag = true;
        } else {
            flag = super.dispatchKeyEvent(event);
        }

        return flag;
    }

    protected void OnEventExit() {
        // Two presses within 2000 ms exit. For example, a press at 10000 ms shows the toast; a
        // press at 11500 ms (1500 ms later) closes the session and exits; a press at 12500 instead
        // (2500 ms later) shows the toast again and restarts the window.
        if (System.currentTimeMillis() - this.firsttime1 > 2000L) {
            this.firsttime1 = System.currentTimeMillis();
            ToastUtil.show(this, "再按一次返回键退出", false);
        } else {
            XiaoNengSessionLauncher.getInstance().close();
            ToastUtil.cancel();
            ScreenManager.getInstance().exit();
        }

    }

    // Switches the tab directly, then performClick runs onClick so the colours, the status bar and
    // check follow. For SERVICE the tab has already switched before onClick tests the city, so the
    // store tab shows even without one. An unknown key changes nothing.
    private void setTabIntent(int key) {
        LogUtil.debug("onNewIntent key:" + key);
        switch (key) {
            case BBSHOTS:
            case BBSBOARDS:
            case BBSBOARD:
                this.mHost.setCurrentTabByTag("FIND_TAB");
                this.radio_button_find_layout.performClick();
                break;
            case SETVIEW:
                this.mHost.setCurrentTabByTag("ME_TAB");
                this.radio_button_me_layout.performClick();
                break;
            case FOUND:
                this.mHost.setCurrentTabByTag("FIND_TAB");
                this.radio_button_find_layout.performClick();
                break;
            case SERVICE:
                this.mHost.setCurrentTabByTag("STROE_TAB");
                this.radio_button_store_layout.performClick();
                break;
            case HOME:
                this.mHost.setCurrentTabByTag("HOME_TAB");
                this.radio_button_myhome_layout.performClick();
                break;
            case CATEGORY:
                this.mHost.setCurrentTabByTag("CATEGORY_TAB");
                this.radio_button_categoryhome_layout.performClick();
        }

    }

    // mHost is null until the app check succeeds, so a new intent before then only replaces the
    // stored intent, and create() reads its "key" later. A new intent without a "key" extra leaves
    // the current tab alone.
    protected void onNewIntent(Intent intent) {
        this.setIntent(intent);
        if (this.mHost != null && intent.hasExtra("key")) {
            this.key = intent.getIntExtra("key", 102);
            this.setTabIntent(this.key);
        }

    }

    // Returns the selected (find_t) or normal (find_f) find icon.
    private int getFindViewid(Boolean flag) {
        return flag.booleanValue() ? R.drawable.find_t : R.drawable.find_f;
    }

    // Redraws the find icon for the current tab; it does nothing before initRadios and setupIntent
    // have run.
    private void setFindbg() {
        if (this.mHost != null && this.icon_find != null) {
            String tabTag = this.mHost.getCurrentTabTag();
            if (tabTag.equals("FIND_TAB")) {
                this.icon_find.setImageResource(this.getFindViewid(Boolean.valueOf(true)));
            } else {
                this.icon_find.setImageResource(this.getFindViewid(Boolean.valueOf(false)));
            }
        }

    }

    // Only states 1 and 2 are passed to the APK dialog helper; every other state is ignored.
    public void getNetState(NetStateEvent event) {
        int type = event.getState();
        if (type == 1 || type == 2) {
            if (this.mApkDialogUtil != null) {
                this.mApkDialogUtil.onNetworkConnected();
            }

        }
    }

    // ACTION_DOWN goes through the superclass chain, including any override in BaseRxTabActivity.
    // Later events of the gesture go straight to the window and then to onTouchEvent.
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean dispatchResult;
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            dispatchResult = super.dispatchTouchEvent(ev);
        } else {
            dispatchResult = this.getWindow().superDispatchTouchEvent(ev) || this.onTouchEvent(ev);
        }

        return dispatchResult;
    }

    private void showNotifcationDialog(String pKId, String title, final String customUrl, String text, final String logdata) {
        // A finishing activity cannot host a dialog, so nothing is shown and the old dialog is
        // left as it is.
        if (!this.isFinishing()) {
            if (this.notficadialog != null) {
                this.notficadialog.dismiss();
                this.notficadialog = null;
            }

            TuHuLog.getInstance().logEvent(this, "", "Application", "pushalert_display", logdata);
            this.notficadialog = new Dialog(this, R.style.MyDialogStyleBottomtishi);
            // 2003 is the system alert window type. That type depends on the permission that gates
            // this method's caller.
            this.notficadialog.getWindow().setType(2003);
            this.notficadialog.setContentView(R.layout.order_estimate_exit_dialog);
            TextView tuitle_tv = (TextView) this.notficadialog.findViewById(R.id.btn_ok_tips_title);
            tuitle_tv.setText(title);
            TextView tv_content = (TextView) this.notficadialog.findViewById(R.id.tv_tips);
            tv_content.setText(text);
            tv_content.setVisibility(View.VISIBLE);
            RelativeLayout ordet_text_layout = (RelativeLayout) this.notficadialog.findViewById(R.id.ordet_text_layout);
            ordet_text_layout.setVisibility(View.GONE);
            Button cancel_bt = (Button) this.notficadialog.findViewById(R.id.btn_cancel_tips);
            // The btn_cancel_tips button opens the link and btn_ok_tips only dismisses, so the
            // labels set here define each button's meaning, not the ids.
            cancel_bt.setText("现在查看");
            cancel_bt.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    ((NotificationManager) TuHuTabActivity.this.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
                    TuHuTabActivity.this.notficadialog.dismiss();
                    String clickLog = TuHuTabActivity.this.setDialogClockLogData("jump", logdata);
                    if (clickLog != null) {
                        TuHuLog.getInstance().logEvent(TuHuTabActivity.this, "", "Application", "pushalert_click", clickLog);
                    }

                    Intent intent;
                    // Links containing "tuhu:" open as an ACTION_VIEW deep link. Any other
                    // non-empty link opens in AutomotiveProductsWebViewUI, and an empty link opens
                    // nothing. NEW_TASK is needed because the start goes through the Application
                    // context.
                    if (customUrl.contains("tuhu:")) {
                        intent = new Intent("android.intent.action.VIEW", Uri.parse(customUrl));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        TuHuTabActivity.this.getApplication().startActivity(intent);
                    } else {
                        intent = new Intent();
                        if (!TextUtils.isEmpty(customUrl)) {
                            intent.setClass(TuHuTabActivity.this.getApplication(), AutomotiveProductsWebViewUI.class);
                            intent.putExtra("Url", customUrl);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            TuHuTabActivity.this.getApplication().startActivity(intent);
                        }
                    }

                }
            });
            Button comfirm_bt = (Button) this.notficadialog.findViewById(R.id.btn_ok_tips);
            comfirm_bt.setText("以后再说");
            comfirm_bt.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    ((NotificationManager) TuHuTabActivity.this.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
                    String clickLog = TuHuTabActivity.this.setDialogClockLogData("cancel", logdata);
                    if (clickLog != null) {
                        TuHuLog.getInstance().logEvent(TuHuTabActivity.this, "", "Application", "pushalert_click", clickLog);
                    }

                    TuHuTabActivity.this.notficadialog.dismiss();
                }
            });
            DialogUtil.show(this.notficadialog);
        }

    }

    // Adds a "clickName" field to the alert's log JSON and re-serialises it. When parsing yields
    // null the method returns null, and callers then skip the click log.
    private String setDialogClockLogData(String clickName, String logdata) {
        AppLogger.debug("setDialogClockLogData:: " + logdata);
        String result = null;
        JSONObject jsonObject = JSON.parseObject(logdata);
        if (jsonObject != null) {
            jsonObject.put("clickName", clickName);
            result = JSON.toJSONString(jsonObject);
        }

        return result;
    }

    // Applies the colour last stored by setSetatusColor(String).
    private void setStatusBarColors() {
        this.setStatusBarColors(this.color);
    }

    // 0 is treated as white. For white, the state from StatusBarUtil is cleared if offLight says
    // it was set before, then set again and offLight becomes true; if that state is 0, head_colors
    // is shown instead of white. For any other colour, the state is set first if it was not set
    // before, then cleared, and offLight becomes false.
    private void setStatusBarColors(int color) {
        if (color == 0) {
            color = this.getResources().getColor(R.color.white);
        }

        int state = StatusBarUtil.getStatusBarState(this);
        if (color == this.getResources().getColor(R.color.white)) {
            if (this.offLight) {
                StatusBarUtil.clearStatusBarState(this, state);
            }

            StatusBarUtil.setStatusBarState(this, state);
            this.offLight = true;
            if (state == 0) {
                StatusBarUtil.setStatusBarColor(this, this.getResources().getColor(R.color.head_colors));
                return;
            }
        } else {
            if (!this.offLight) {
                StatusBarUtil.setStatusBarState(this, state);
            }

            StatusBarUtil.clearStatusBarState(this, state);
            this.offLight = false;
        }

        StatusBarUtil.setStatusBarColor(this, color);
    }

    // Always clears the status bar state, then sets the colour; white with state 0 becomes
    // head_colors. Unlike the String overload, it leaves the color field unchanged.
    private void setSetatusColor(int color) {
        int state = StatusBarUtil.getStatusBarState(this);
        StatusBarUtil.clearStatusBarState(this, state);
        if (color == this.getResources().getColor(R.color.white) && state == 0) {
            StatusBarUtil.setStatusBarColor(this, this.getResources().getColor(R.color.head_colors));
        } else {
            StatusBarUtil.setStatusBarColor(this, color);
        }

    }

    private void loadHomePageMenu() {
        // The network is used only when "themeUpdateTimeOff" is true, a "themeUpdateTime" is
        // stored, and compareWithNowDash returns -1 for it; in every other case the cached menu is
        // used.
        boolean isH = PreferenceUtil.getBoolean(this, "themeUpdateTimeOff", false, "TUHU_HOMECONFIG");
        String timeStr = PreferenceUtil.getString(this, "themeUpdateTime", (String) null, "TUHU_HOMECONFIG");
        if (!isH || timeStr == null || CarTextUtils.compareWithNowDash(timeStr) != -1) {
            this.loadCacheMenu();
        } else {
            this.loadHomeMenu();
        }

    }

    // On success with "StartDateTime", the response is cached only if its start compares as -1 and
    // its end as 1 against now. The update flag is then cleared, and initMenu runs in either case.
    // A response without the field clears the cache, and a failure also resets the stored time and
    // flag.
    private void loadHomeMenu() {
        (new HomeDao(this)).requestHomeMenu(new Iresponse() {
            public void getRes(Response res) {
                if (res.isSuccess()) {
                    if (res.has("StartDateTime")) {
                        String startDateTime = res.getString("StartDateTime");
                        String endDateTime = res.getString("EndDateTime");
                        if (CarTextUtils.compareWithNowSlash(startDateTime) == -1 && CarTextUtils.compareWithNowSlash(endDateTime) == 1) {
                            HomeCacheManager.save(TuHuTabActivity.this, res, "HomePageMenu");
                        }

                        PreferenceUtil.putBoolean(TuHuTabActivity.this, "themeUpdateTimeOff", false, "TUHU_HOMECONFIG");
                        TuHuTabActivity.this.initMenu(res);
                    } else {
                        HomeCacheManager.clear(TuHuTabActivity.this, "HomePageMenu");
                    }
                } else {
                    // This calls the anonymous callback's own error(), not a method of the
                    // activity.
                    this.error();
                }

            }

            public void error() {
                HomeCacheManager.clear(TuHuTabActivity.this, "HomePageMenu");
                PreferenceUtil.putString(TuHuTabActivity.this, "themeUpdateTime", "", "TUHU_HOMECONFIG");
                PreferenceUtil.putBoolean(TuHuTabActivity.this, "themeUpdateTimeOff", false, "TUHU_HOMECONFIG");
            }
        });
    }

    // A cached entry is passed to initMenu through Platform.get().execute; an empty cache does
    // nothing, which leaves the built-in tab styling in place.
    private void loadCacheMenu() {
        HomeCacheManager.load(this, new HomeCacheManager.HomeCacheLoadListener() {
            public void onCacheLoaded(final HomeCacheManager.HomeCacheData data) {
                Platform.get().execute(new Runnable() {
                    public void run() {
                        if (data != null) {
                            TuHuTabActivity.this.initMenu(data.response.result);
                        }

                    }
                });
            }

            public void onCacheEmpty() {
            }
        }, "HomePageMenu");
    }

    // Applies a menu only when the response succeeded, has "StartDateTime" and its start/end
    // window includes now. Empty menu names keep the built-in titles, and the tab recorded in
    // check is redrawn so the new images and colours take effect.
    private void initMenu(Response res) {
        if (res != null && res.isSuccess() && res.has("StartDateTime")) {
            try {
                String startDateTime = res.getString("StartDateTime");
                String endDateTime = res.getString("EndDateTime");
                if (CarTextUtils.compareWithNowSlash(startDateTime) == -1 && CarTextUtils.compareWithNowSlash(endDateTime) == 1) {
                    org.json.JSONObject jsonObject = res.getJSONObject("HomePageMenu");
                    if (jsonObject != null) {
                        Response apiResult = new Response(jsonObject);
                        // The wrapped JSON must be parsed before getObject can read the per-tab
                        // entries.
                        apiResult.parse();
                        if (apiResult != null) {
                            this.home = apiResult.getObject("home", new HomePageMenu());
                            this.store = apiResult.getObject("store", new HomePageMenu());
                            this.explore = apiResult.getObject("explore", new HomePageMenu());
                            this.catagory = apiResult.getObject("classify", new HomePageMenu());
                            this.me = apiResult.getObject("me", new HomePageMenu());
                            if (this.home != null && !TextUtils.isEmpty(this.home.getMenuName())) {
                                this.title_myhome.setText(this.home.getMenuName());
                            }

                            if (this.store != null && !TextUtils.isEmpty(this.store.getMenuName())) {
                                this.title_store.setText(this.store.getMenuName());
                            }

                            if (this.explore != null && !TextUtils.isEmpty(this.explore.getMenuName())) {
                                this.title_find.setText(this.explore.getMenuName());
                            }

                            if (this.catagory != null && !TextUtils.isEmpty(this.catagory.getMenuName())) {
                                this.title_categoryhome.setText(this.catagory.getMenuName());
                            }

                            if (this.me != null && !TextUtils.isEmpty(this.me.getMenuName())) {
                                this.title_me.setText(this.me.getMenuName());
                            }

                            // The check codes map back to bar view ids here; a check outside 0–4
                            // leaves the bar unchanged.
                            if (this.check == 0) {
                                this.changBg(R.id.radio_button_myhome_layout);
                            } else if (this.check == 1) {
                                this.changBg(R.id.radio_button_find_layout);
                            } else if (this.check == 2) {
                                this.changBg(R.id.radio_button_store_layout);
                            } else if (this.check == 3) {
                                this.changBg(R.id.radio_button_me_layout);
                            } else if (this.check == 4) {
                                this.changBg(R.id.radio_button_categoryhome_layout);
                            }
                        }
                    }
                } else {
                    // An out-of-window configuration is discarded and fetched again. num goes 1,
                    // 2, 3, 4 with a refetch each time; at 5 it stops, so there are at most four
                    // refetches per activity instance.
                    ++this.num;
                    HomeCacheManager.clear(this, "HomePageMenu");
                    if (this.num < 5) {
                        this.loadHomeMenu();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            // Unsuccessful or incomplete responses wipe the cache, so a later start falls back to
            // the built-in styling.
            HomeCacheManager.clear(this, "HomePageMenu");
        }
    }

    // Every result is forwarded to AppCheckManager, which started the check from onStart.
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        AppCheckManager.getInstance().handleActivityResult(requestCode, resultCode, data);
    }

    // Passed to ServiceIntents.withListener in onCreate; one of its two callbacks decides whether
    // the screen is ever built.
    private class AppCheckCallback implements AppCheckListener {
        private AppCheckCallback() {
        }

        /**
         * The order matters: setContentView must come before create(), because initRadios finds
         * views, and the intents and mApkDialogUtil must exist before create(), because
         * setupIntent and checkApk use them.
         */
        public void onCheckSuccess() {
            AppLogger.debug("onCheckSuccess");
            TuHuTabActivity.this.setContentView(R.layout.tuhutab);
            TuHuTabActivity.this.mHomeIntent = new Intent(TuHuTabActivity.this, MyHomeUI.class);
            // Each child intent carries a route path under the router extra key, matching one of
            // the paths listed in @Router.
            TuHuTabActivity.this.mHomeIntent.putExtra("com.dortemex.activityrouter.router.Routers", "/home");
            TuHuTabActivity.this.mCategoryIntent = new Intent(TuHuTabActivity.this, ProductsActivity.class);
            TuHuTabActivity.this.mCategoryIntent.putExtra("com.dortemex.activityrouter.router.Routers", "/categoryHome");
            TuHuTabActivity.this.mFoundIntent = new Intent(TuHuTabActivity.this, BBSActivity.class);
            TuHuTabActivity.this.mFoundIntent.putExtra("com.dortemex.activityrouter.router.Routers", "/bbs/hots");
            TuHuTabActivity.this.mStroeIntent = new Intent(TuHuTabActivity.this, ServeStoreUI.class);
            TuHuTabActivity.this.mStroeIntent.putExtra("com.dortemex.activityrouter.router.Routers", "/tab/shopList");
            TuHuTabActivity.this.mMeIntent = new Intent(TuHuTabActivity.this, MyCenterUI.class);
            TuHuTabActivity.this.mMeIntent.putExtra("com.dortemex.activityrouter.router.Routers", "/my");
            long UpdateTime = PreferenceUtil.getLong(TuHuTabActivity.this, "lastUpdateTime", 0L, "UpdateTime");
            // 259200000 ms is 3 days. The stored "lastUpdateTime" is moved to now only when it is
            // older than that.
            if (UpdateTime + 259200000L < System.currentTimeMillis()) {
                PreferenceUtil.putLong(TuHuTabActivity.this, "lastUpdateTime", System.currentTimeMillis(), "UpdateTime");
            }

            long UpdateDefaultCarModleTime = PreferenceUtil.getLong(TuHuTabActivity.this, "UpdateDefaultCarModleTime", 0L, "UpdateDefaultCarModleTime");
            // 86400000 ms is one day; the default car model timestamp is refreshed on the same
            // rule.
            if (UpdateDefaultCarModleTime + 86400000L < System.currentTimeMillis()) {
                PreferenceUtil.putLong(TuHuTabActivity.this, "UpdateDefaultCarModleTime", System.currentTimeMillis(), "UpdateDefaultCarModleTime");
            }

            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("cn.dortemex.new.message");
            TuHuTabActivity.this.mApkDialogUtil = new ApkDialogUtil(TuHuTabActivity.this);
            TuHuTabActivity.this.create();
            // initRadios hid the badge inside create(), so the grade check must run afterwards to
            // take effect.
            if (GradeUtils.isGradeVisible(TuHuTabActivity.this)) {
                TuHuTabActivity.this.msg_find.setVisibility(View.VISIBLE);
            } else {
                TuHuTabActivity.this.msg_find.setVisibility(View.GONE);
            }

            // Reads the starting status colour before the change listener is registered, so the
            // initial value is applied too.
            String colorText = PreferenceUtil.getString(TuHuTabActivity.this, "statecolor", (String) null, "Found_MSG");
            TuHuTabActivity.this.setSetatusColor(colorText);
            TuHuTabActivity.this.onSPChangeListener();
            TuHuTabActivity.this.starCheckAdInfo(2);
            TuHuTabActivity.this.starCheckAdInfo(4);
            // reportActivation runs on the io scheduler, so its network and preference lookups
            // stay off the main thread.
            Observable.timer(100L, TimeUnit.MICROSECONDS).observeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new Consumer<Long>() {
                @Override
                public void accept(Long alon) throws Exception {
                    AppCheckCallback.this.reportActivation();
                }
            });
        }

        /**
         * Collects device details into JSON and logs an "activate" event. A JSONException is
         * ignored, so the event still goes out with the fields put before the failure. A login
         * event follows only when a user id is stored.
         */
        private void reportActivation() {
            org.json.JSONObject jsonObject = new org.json.JSONObject();

            try {
                jsonObject.put("a_ip", NetworkUtils.getIPAddress(TuHuTabActivity.this));
                jsonObject.put("a_pt", "android");
                jsonObject.put("a_ptv", NetworkUtil.getSystemVersion(TuHuTabActivity.this));
                jsonObject.put("a_nt", NetworkUtil.getNetworkType(TuHuTabActivity.this));
                jsonObject.put("a_pv", DeviceUtils.getResolution(TuHuTabActivity.this));
                jsonObject.put("a_pm", Build.MODEL);
                // Joins version code and channel id with "|". For example, code 250 and channel
                // "abc" give "250|abc".
                jsonObject.put("a_vs", AppVersionUtil.getVersionCode(TuHuTabActivity.this) + "|" + ScreenManager.getInstance().getChannelId());
            } catch (JSONException e) {
            }

            TuHuLog.getInstance().logEvent(TuHuTabActivity.this, "Application", "Welcome", "activate", jsonObject.toString());
            if (!TextUtils.isEmpty(PreferenceUtil.getString(TuHuTabActivity.this, "userid", null, "tuhu_table"))) {
                this.reportLogin();
            }

        }

        /**
         * Logs the stored user id with the current latitude, longitude and province as a "login"
         * event.
         */
        private void reportLogin() {
            org.json.JSONObject jsonObject = new org.json.JSONObject();

            try {
                jsonObject.put("l_id", PreferenceUtil.getString(ScreenManager.getInstance(), "userid", null, "tuhu_table"));
                jsonObject.put("l_lt", ScreenManager.getInstance().getLat());
                jsonObject.put("l_lg", ScreenManager.getInstance().getLng());
                jsonObject.put("l_pv", ScreenManager.getInstance().getProvince());
            } catch (JSONException e) {
            }

            TuHuLog.getInstance().logEvent(TuHuTabActivity.this, "Application", "Welcome", "login", jsonObject.toString());
        }

        /**
         * Finishes the activity. Because the content view was never set, the user sees no UI
         * before it closes.
         */
        public void onCheckFailed() {
            AppLogger.debug(" 鉴权失败，用户不能使用程序，程序退出");
            TuHuTabActivity.this.finish();
        }
    }
}
