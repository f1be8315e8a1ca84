/*
 * Base activity that the app's pages extend, tying page tracking, marketing popups, permissions
 * and navigation to the Android lifecycle. onCreate adds the page to ActivityStack and records its
 * route, vehicle class, promotion flag and browse-task timer. Each onResume runs doPV, which fixes
 * the route and page instance id on the first call and reports a page view, and onPause reports
 * the stay time since that resume. When the route matches a cached scene configuration, a
 * SceneMarketingManager is built and receives back presses, activity results and teardown. An
 * optional React module delegate follows pause, resume and destroy. Every start and finish of an
 * activity applies a transition animation.
 */
package cn.DorteMex.Activity.Base;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import statusbar.StatusBarHelper;

import vehicle.classes.PriviRaDetailLookup;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.bridge.container.lifecycle.PermissionResultCallback;
import cn.DorteMex.Activity.MyPersonCenter.domain.MemberTask;
import cn.DorteMex.domain.scene.ScenePageInfo;
import cn.DorteMex.marketing.SceneMarketingManager;
import cn.DorteMex.rn.RNInitUtils;
import cn.DorteMex.rn.ReactNativeContainerActivity;
import cn.DorteMex.screenshot.ScreenshotManager;
import cn.DorteMex.ui.APIConfigEnum;
import cn.DorteMex.ui.ActivityStack;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.ui.ApiConfigCache;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.PagePublicPropertiesTracker;
import cn.DorteMex.ui.PageStateManager;
import cn.DorteMex.ui.TuHuStateManager;
import cn.DorteMex.util.ActivityAnimUtil;
import cn.DorteMex.util.AppMsg;
import cn.DorteMex.util.AppState;
import cn.DorteMex.util.DataSourceManager;
import cn.DorteMex.util.LoadingDialogs;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.ScreenUtil2;
import cn.DorteMex.util.StatusBarUtil;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.TrackUtil;
import cn.DorteMex.util.connectionclass.MemberTaskUtil;
import cn.DorteMex.view.dialog.DialogBase;
import cn.DorteMex.view.dragview.infloatview.InAppFloatView;
import cn.dortemex.annotation.lib_router_annotation.Router;
import cn.dortemex.baseutility.util.JsonUtil;
import cn.dortemex.baseutility.util.SafeIntentUtil;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.util.Util;

import com.airbnb.lottie.LottieAnimationView;
import com.core.android.R;
import com.core.android.widget.LifecycleDialog;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.tencent.matrix.listeners.IDtTraceListener;
import com.dortemex.android.lib.dt.crash.whiteScreen.THWhiteScreenAutoTracker;
import com.dortemex.android.lib.dt.crash.whiteScreen.THWhiteScreenMonitor;
import com.dortemex.android.lib.dt.crash.whiteScreen.WhiteScreenTrackConfig;
import com.dortemex.android.lib.dt.usability.ThUsability;
import com.dortemex.rn.ReactModuleContainerDelegate;
import com.dortemex.rn.bridge.common.OpenPageBackListener;

import app.core.support.AppContextHolder;
import login.LoginChecker;

import lifecycle.ActivityLifecycleListener;

import app.router3.Router2;

import app.browse.IdleTimeoutMonitor;

import app.albedor.PageTracker;

import app.zalnevik.ZalneVik;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import app.device.ProductMapper;

import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.util.LinkedList;
import java.util.List;
import java.util.NoSuchElementException;

import app.promotion.PromotionIdentifierManager;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import trace.TraceablePage;
import top.goluck.swipeback.SwipeBackActivityUtil;

public class BaseActivity extends AppCompatActivity implements TraceablePage, PagePublicPropertiesTracker, IDtTraceListener, DefaultHardwareBackBtnHandler, THWhiteScreenAutoTracker {
    /**
     * Transition animation resource ids: the push-left pair is the default for starting pages and
     * for login navigation, the push-right pair is played on finish, and NOT_ANIMATION refers to a
     * hold animation.
     */
    public static final int ANIMATION_UP = R.anim.in_from_bottom;
    public static final int ANIMATION_DOWN = R.anim.out_to_bottom;
    public static final int ANIMATION_LEFT_IN = R.anim.push_left_in;
    public static final int ANIMATION_LEFT_OUT = R.anim.push_left_out;
    public static final int ANIMATION_RIGHT_IN = R.anim.push_right_in;
    public static final int ANIMATION_RIGHT_OUT = R.anim.push_right_out;
    public static final int NOT_ANIMATION = R.anim.hold;
    //告知不初始化营销活动弹窗，不传默认会初始化，true不初始化
    public static String notInitSceneMarketingManager = "notInitSceneMarketingManager";
    /**
     * Full class name of the runtime subclass, not of BaseActivity, because getClass() is resolved
     * on the instance.
     */
    public final String TAG = getClass().getName();
    /**
     * Shared header views, looked up in setContentView(int) only while isNeedHead is true; each
     * stays null when the header is disabled or the inflated layout lacks that id.
     */
    public ImageView top_left_button, home_car, top_right_left_img, top_right_right_img, maintenance_huanche_img;
    public TextView top_center_text, top_tyre_text, top_right_center_text;
    public LinearLayout maintenance_huanche_layout, basic_head_layout, top_right_layout;
    /**
     * Read by isShouldHideInput; when false that method returns false for every touch.
     */
    public boolean mAutoHideSoftInput = true;
    /**
     * When false, doPV returns at once and onPause skips doPageStay, so the page reports neither
     * views nor stay time.
     */
    public boolean isAddPV = true;
    /**
     * Vehicle class of this page, set by checkVehicleClassOnCreate and setPageVehicleClass, which
     * also write it into the intent extras and push it to the global value.
     */
    public String pageVehicleClass;
    @Deprecated
    public Context context;
    /**
     * Static and shared by all pages: each onCreate overwrites it with the local class name of the
     * newest stacked activity before this one is added, or "" when the stack is empty.
     */
    public static String PreviousClassName = null;
    /**
     * Last colour passed to setStatusBar.
     */
    private int DEFAULT_COLOR;
    private cn.DorteMex.util.AppMsg appMsg;
    private boolean isNeedHead = true;
    /**
     * Picks the finish animation: true plays the push-right pair, false disables the transition.
     */
    private boolean isFinishDh = true;
    /**
     * Null until the first doPV, which sets it from getPvUrl; after that getPvUrl returns it
     * unchanged for the rest of the page's life.
     */
    public String currentRouter = null;
    /**
     * Copied in onCreate from the shared page-state manager's last track id; addPV adds it to the
     * page-view extras whenever it is non-empty.
     */
    public String sourceTrackId = null;
    /**
     * SystemClock.uptimeMillis() taken at the start of each onResume; doPageStay subtracts it to
     * get the stay duration.
     */
    private long startResumeTime;
    /**
     * Browse-task duration and id come from the intent in onCreate; the idle receiver is
     * registered only when the time is positive and the id is non-empty.
     */
    private int browseTaskTime = 0;
    private String browseTaskId;
    /**
     * True until the end of the first onResume; it is passed to the page tracker and stops the
     * vehicle-class resync on the first appearance.
     */
    public boolean isFirstAppear = true;
    /**
     * Created lazily by showLoadingDialog and reused for every later show and hide.
     */
    private Dialog mLoadingDialog;
    public boolean isShowAdFrg = false;
    public SceneMarketingManager mSceneMarketingManager;
    /**
     * Most recent config built by getWhiteScreenTrackProperties; doPV pushes the page instance id
     * into it once that id exists.
     */
    private WhiteScreenConfig mWhiteScreenConfig;
    /**
     * Stays null unless supportReactModule() was true during onCreate; every delegate call checks
     * for null first.
     */
    private ReactModuleContainerDelegate mReactDelegate;


    /**
     * Generated once, in the first doPV, from currentRouter; page public properties are cached
     * under this id.
     */
    public String mPageInstanceId = null;
    /**
     * The previous page's instance id, read from the shared page-state manager at the moment this
     * page's id is created.
     */
    public String mSourcePageInstanceId = null;
    /**
     * Public tracking properties returned by getTrackProperties; they gather locally and are
     * copied to the EventTracker cache only once mPageInstanceId is set.
     */
    public JSONObject mAlbeDorPublicProperties = new JSONObject();
    /**
     * One-shot callback: onRequestPermissionsResult clears it after reporting success or failure,
     * so it serves a single request.
     */
    private PermissionResultCallback permissionCallback;
    public boolean withPromotionIdentifier = false;
    /**
     * Kept until replaced and receives every permission result before the one-shot callback is
     * evaluated.
     */
    private PermissionRequestCallback mRequestPermissionResultCallback;
    private ScreenshotManager
            screenshotManager;
    /**
     * Receives activity results only when React modules or a React page are supported.
     */
    private OpenPageBackListener mReactOpenPageListener;
    private ActivityLifecycleListener mActivityLifecycleListener;
    private CompositeDisposable mCompositeDisposable;

    /**
     * 跳转页面动画
     *
     */
    private void actAnimation() {
        // ActivityAnimUtil.first and second hold custom animations; zero means none was set, so
        // the push-left defaults are used, and finish() resets them.
        int enterAnim = ActivityAnimUtil.first;
        if (enterAnim == 0) {
            enterAnim = ANIMATION_LEFT_IN;
        }
        int exitAnim = ActivityAnimUtil.second;
        if (exitAnim == 0) {
            exitAnim = ANIMATION_LEFT_OUT;
        }
        // Must run right after the start call so that it applies to the transition just started;
        // this is why every start override calls it after super.
        super.overridePendingTransition(enterAnim, exitAnim);
    }

    /**
     * 增加pv统计
     *
     * @param url 页面url
     */
    private void addPV(String url, String pageInstanceId, String sourcePageInstanceId) {

        // rawBundle keeps an untouched copy of the extras, taken before ru_key is removed and the
        // ids are added, for the usability tracker and the JSON form.
        Bundle rawBundle = null, bd = SafeIntentUtil.wrap(getIntent()).getExtras();
        String bundleStr = null;
        if (bd != null) {
            rawBundle = new Bundle(bd);
        }
        // An empty url or the literal text "null" skips both trackers, so no page view is sent.
        if (!TextUtils.isEmpty(url)
                && !TextUtils.equals(url, "null")) { // 此处判断url的合法性，此处采用黑名单机制
            // 清空路由信息
            if (bd != null) {
                // The route key is taken out of the extras sent to the page tracker; rawBundle
                // still holds it.
                bd.remove("ru_key");
            } else {
                bd = new Bundle();
            }
            // Ids already present in the extras take precedence over the generated ones, while
            // sourceTrackId below is written unconditionally.
            if (!TextUtils.isEmpty(pageInstanceId) && !bd.containsKey("pageInstanceId")) {
                bd.putString("pageInstanceId", pageInstanceId);
            }
            if (!TextUtils.isEmpty(sourcePageInstanceId) && !bd.containsKey("sourcePageInstanceId")) {
                bd.putString("sourcePageInstanceId", sourcePageInstanceId);
            }
            if (!TextUtils.isEmpty(sourceTrackId)) {
                bd.putString("sourceTrackId", sourceTrackId);
            }
            //调用新的pv统计sdk接口
            PageTracker
                    .getInstance()
                    .enterPageFirstAppear(url, bd, isFirstAppear);

            // Only React Native container pages send the JSON form of the extras; other pages pass
            // null.
            if (this instanceof ReactNativeContainerActivity) {
                bundleStr = bundleToJsonString(rawBundle);
            }

            ThUsability
                    .trackPageShowView(url,
                            this.getLocalClassName(),
                            rawBundle, bundleStr);
        }
    }


    /**
     * 上报连续执行 onResume 的生命周期异常
     */
    private void backOnTopCheck() {
        try {
            // onResume sets the tag after this check and onPause clears it, so a non-empty tag
            // here means the page resumed before this one never paused.
            if (!TextUtils.isEmpty(ActivityStack.getInstance().getTag())) {
                StringBuilder builder = new StringBuilder();
                // Report text: this page's simple name and hash, the leftover tag, then the name
                // and hash of each stacked activity, separated by commas.
                builder.append(getClass().getSimpleName()).append(hashCode()).append("连续执行onResume, currentResumeActivityHash=").append(ActivityStack.getInstance().getTag()).append("");

                List<Activity> activityListSize = ActivityStack.getInstance().getActivities();
                if (activityListSize != null) {
                    for (Activity activity : activityListSize) {
                        if (activity != null) {
                            builder.append(activity.getClass().getSimpleName()).append(activity.hashCode()).append(",");
                        }
                    }
                }

                if (!TextUtils.isEmpty(builder.toString())) {
                    EventTracker.getInstance()
                            .trackNodeResult("生命周期异常", builder.toString());
                }
            }
        } catch (Exception e) {
            // A failure while building the report is only reported, so onResume goes on.
            DTReportAPI.report(e, null);
        }
    }

    /**
     * Converts extras to a JSON string: a null or empty bundle and any outer failure give "{}",
     * null values and byte arrays are dropped, String, Number and Boolean keep their type, and
     * anything else is stored through String.valueOf; a key that fails is skipped. Example: {id=5,
     * tags=[a, b]} becomes {"id":5,"tags":"[a, b]"}.
     */
    private static String bundleToJsonString(Bundle rawBundle) {
        try {
            if (rawBundle == null || rawBundle.isEmpty()) {
                return "{}";
            }

            JSONObject jsonObject = new JSONObject();
            for (String key : rawBundle.keySet()) {
                try {

                    Object value = rawBundle.get(key);
                    if (value != null && !(value instanceof byte[])) {
                        if (value instanceof String || value instanceof Number || value instanceof Boolean) {
                            jsonObject.put(key, value);
                        } else {
                            jsonObject.put(key, String.valueOf(value));
                        }
                    }
                } catch (Throwable innerT) {
                }
            }
            return jsonObject.toString();
        } catch (Throwable te) {
        }
        return "{}";
    }


    //点击位置在输入框之外时需要隐藏输入法
    public boolean isShouldHideInput(View v, MotionEvent event) {
        // True only when auto-hide is on, v is an EditText and the touch lies outside its window
        // bounds. The bounds are strict, so a touch on an edge counts as outside. Example: a field
        // at (100,200) of size 300x80 keeps the keyboard for (250,240) but not for (100,240).
        boolean needHide = false;
        if (mAutoHideSoftInput && v != null && (v instanceof EditText)) {
            int[] location = {0, 0};

            v.getLocationInWindow(location);

            int left = location[0], top = location[1], right = left
                    + v.getWidth(), bottom = top + v.getHeight();

            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                needHide = false;
            } else {
                needHide = true;
            }
        }
        return needHide;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        try {
            // 按下事件交给父类分发，其它事件直接交给窗口处理
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                return super.dispatchTouchEvent(event);
            }
            return getWindow().superDispatchTouchEvent(event) || onTouchEvent(event);
        } catch (IllegalArgumentException e) {
            DTReportAPI.report(e, null);
            return false;
        }
    }

    public boolean backOnTop() {
        try {
            List<Activity> activityListSize = ActivityStack.getInstance().getActivities();
            PriviRaDetailLookup.logRouter(this.getClass().getSimpleName() + hashCode() + " backOnTop activityListSize:" + activityListSize.size() + " currentIndex:" + activityListSize.indexOf(this));
            // True for the tab activity matched by simple name, when fewer than three pages are
            // stacked, or when this page is one of the top two. Example: with five pages, index 3
            // gives 3 > 2, so true, and index 2 gives false. Any exception also returns true.
            return TextUtils.equals(this.getClass().getSimpleName(), "TuHuTabActivity") || activityListSize.size() < 3 || activityListSize.indexOf(this) > activityListSize.size() - 3;
        } catch (Exception e) {
            DTReportAPI.report(e, null);
            return true;
        }
    }

    public String getPvUrl() {
        String url;
        // Lookup order: the fixed currentRouter, then the ru_key intent extra, then the first
        // value of the class's @Router annotation, and finally "", so null is never returned when
        // currentRouter is null.
        url = currentRouter;
        if (url == null) {
            url = Util.getStringIntentExtra(this,
                    "ru_key");
            if (TextUtils.isEmpty(url)) {
                url = "";
                Router annotation = getClass().getAnnotation(Router.class);
                if (annotation != null) {
                    if (annotation.value().length > 0) {
                        url = annotation.value()[0];
                    }
                }
            }
        }

        return url;
    }

    public void processActivityLimit(int limit) {
        // A limit of zero or less does nothing; otherwise the check below uses a fixed count.
        if (limit <= 0) {
            return;
        }
        // The cast expects ActivityStack to return a LinkedList; any other list type throws
        // ClassCastException here.
        LinkedList<Activity> activities = (LinkedList<Activity>) ActivityStack.getInstance()
                .getActivities();
        LinkedList<Activity> list = new LinkedList<>();
        for (Activity activity : activities) {
            if (TextUtils.equals(activity.getClass().getName(),
                    getClass().getName())) {
                list.add(activity);
            }
        }
        // When more than five instances of this exact class are stacked, only the oldest one is
        // finished on each call.
        if (list.size() > 5) {
            Activity first = list.getFirst();
            if (first != null && !first.isFinishing()) {
                first.finish();
            }
        }
    }


    @Override
    public void finish() {
        // The page leaves the stack before super.finish() so that later stack checks, such as
        // backOnTop or onBackPressed on the page below, already exclude it.
        InAppFloatView.getInstance().removeLast();
        ActivityStack.getInstance().removeActivity(this);
        super.finish();
        if (isFinishDh) {
            // Called after super.finish() so that it applies to this page's closing transition.
            overridePendingTransition(ANIMATION_RIGHT_IN, ANIMATION_RIGHT_OUT);
        } else {
            overridePendingTransition(0, 0);
        }
        // Clears the custom start animations so that later starts return to the defaults in
        // actAnimation.
        ActivityAnimUtil.reset();
    }

    public boolean getIsNeedHead() {
        return isNeedHead;
    }

    /**
     * 创建进度条
     *
     * @param mContext 上下文
     * @return 生成的dialog
     */
    public Dialog createLoadingDialog(Context mContext, String str) {
        // first查找布局文件
        View v = LayoutInflater.from(mContext).inflate(R.layout.loading_dialog, null);
        // The content view is the dialog_view LinearLayout found inside the inflated tree, laid
        // out to fill the dialog.
        LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);
        LottieAnimationView load = (LottieAnimationView) v.findViewById(R.id.aeLoading);
        Dialog loadingDialog = new LifecycleDialog(mContext, R.style.loading_dialog);// 创建自定义样式dialog

        // Back closes the dialog, but touches outside it do not.
        loadingDialog.setCancelable(true);// 点击实体键，关闭对话框
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        loadingDialog.setCanceledOnTouchOutside(false);
        // The owner is always this activity, even when mContext is a different context.
        loadingDialog.setOwnerActivity(this);

        // On dismiss the Lottie view loses its listeners and its animation is stopped, so it does
        // not keep running after the dialog is hidden.
        loadingDialog.setOnDismissListener(dialogInterface -> {
            if (load != null) {
                load.removeAllAnimatorListeners();
                load.pauseAnimation();
                load.cancelAnimation();
            }
        });


        return loadingDialog;
    }


    public <T extends View> T findView(int id) {
        // Unchecked cast: a wrong T fails with ClassCastException where the result is assigned,
        // not here.
        return (T) findViewById(id);
    }

    @Override
    public WhiteScreenTrackConfig getWhiteScreenTrackProperties() {
        JSONObject customInfo = null;
        // customInfo carries the origin_uri extra as urlPath and stays null when that extra is
        // absent.
        if (getIntent() != null && getIntent().hasExtra("origin_uri") && getIntent().getParcelableExtra("origin_uri") != null) {
            Uri uri = getIntent().getParcelableExtra("origin_uri");
            if (uri != null) {
                String url = uri.toString();
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("urlPath", url);
                    customInfo = jsonObject;
                } catch (JSONException e) {
                    e.getMessage();
                }
            }
        }
        final String pvUrl = getPvUrl();
        String cleanedUrl = pvUrl;
        // 目的是把 url中 ？后面的内容去掉
        if (pvUrl.contains("?") && (pvUrl.startsWith("/enhancedWebView/") || pvUrl.startsWith("http://") || pvUrl.startsWith("https://"))) {
            cleanedUrl = pvUrl.substring(0, pvUrl.indexOf("?"));
        }
        final WhiteScreenConfig whiteScreenConfig = new WhiteScreenConfig(cleanedUrl, this);
        // The instance id may still be null here if doPV has not yet run; doPV and
        // WhiteScreenConfig.getPageInstanceId fill it in later.
        whiteScreenConfig.setPageInstanceId(getWhiteScreenPageInstanceId());
        mWhiteScreenConfig = whiteScreenConfig;
        whiteScreenConfig.setWaitingTime(0);
        whiteScreenConfig.setStd(THWhiteScreenMonitor.getStd());
        whiteScreenConfig.setCustomInfo(customInfo);
        return whiteScreenConfig;
    }

    public boolean hasReactOpenPageListener() {
        return mReactOpenPageListener != null;
    }

    public void initialSceneManager(ScenePageInfo pageInfo) {
        // The old manager is destroyed before being replaced, so each activity holds at most one.
        if (mSceneMarketingManager != null) {
            mSceneMarketingManager.onDestroy(this);
            mSceneMarketingManager = null;
        }
        String pageId = pageInfo.getPageId();
        Intent intent = getIntent();
        String pid = null;//主品id
        String activityId = null;
        String shopId = null;
        String shopPid = null;
        String shopActivityId = null;
        String searchSecret = null;
        String searchPageId = null;
        String sessionId = null;
        String algoScene = null;
        String pushType = null;
        String planId = null;
        String planType = null;
        Uri uri = null;
        if (intent != null) {
            // ProductID is preferred, with the pid extra as the fallback.
            String sceneProjectId = SafeIntentUtil.wrap(intent).getStringExtra("ProductID");
            if (TextUtils.isEmpty(sceneProjectId)) {
                sceneProjectId = SafeIntentUtil.wrap(intent).getStringExtra("pid");
            }
            String variantId = SafeIntentUtil.wrap(intent).getStringExtra("VariantID");
            if (TextUtils.isEmpty(variantId)) {
                variantId = SafeIntentUtil.wrap(intent).getStringExtra("");
            }
            // The variant is joined with a pipe. Example: ProductID "123" and VariantID "45" give
            // "123|45", while a product alone gives "123".
            if (!TextUtils.isEmpty(variantId)) {
                pid = sceneProjectId + "|" + variantId;
            } else if (!TextUtils.isEmpty(sceneProjectId)) {
                pid = sceneProjectId + "";
            }
            activityId = SafeIntentUtil.wrap(intent).getStringExtra("activityId");
            sessionId = SafeIntentUtil.wrap(intent).getStringExtra("mktIntentSessionId");
            algoScene = SafeIntentUtil.wrap(intent).getStringExtra("algoScene");
            pushType = SafeIntentUtil.wrap(intent).getStringExtra("pushtype");
            planId = SafeIntentUtil.wrap(intent).getStringExtra("planid");
            planType = SafeIntentUtil.wrap(intent).getStringExtra("plantype");
            // The page id's suffix decides the extra context: shop pages drop activityId, order
            // pages turn orderType into a business category, and success pages take OrderNO,
            // falling back to OrderID.
            if (!TextUtil.isBlankText(pageId)) {
                if (pageId.endsWith(FilterRouterAtivityEnums.shop.getFormat())) {
                    shopId = SafeIntentUtil.wrap(intent).getStringExtra("");
                    activityId = null;
                } else if (pageId.endsWith(FilterRouterAtivityEnums.placeOrder.getFormat())) {
                    String orderType = SafeIntentUtil.wrap(intent).getStringExtra("orderType");
                    String category = ProductMapper.getCategoryCode(orderType);
                    pageInfo.setBusinessType(category);
                } else if (pageId.endsWith(FilterRouterAtivityEnums.success.getFormat())) {
                    String orderNo = SafeIntentUtil.wrap(intent).getStringExtra("OrderNO");
                    if (TextUtil.isBlankText(orderNo)) {
                        orderNo = SafeIntentUtil.wrap(intent).getStringExtra("OrderID");
                    }
                    pageInfo.setOrderId(orderNo);
                }
            }
            // The origin uri, if the intent has one, is passed on to the new manager.
            uri = intent.getParcelableExtra("origin_uri");
            searchSecret = SafeIntentUtil.wrap(intent).getStringExtra("");
            if (TextUtils.isEmpty(searchSecret)) {
                searchSecret = SafeIntentUtil.wrap(intent).getStringExtra("keyword");
            }
            searchPageId = SafeIntentUtil.wrap(intent).getStringExtra("pageId");
        }
        pageInfo.setPid(pid);
        pageInfo.setActivityId(activityId);
        pageInfo.setShopId(shopId);
        pageInfo.setShopPid(shopPid);
        pageInfo.setShopActivityId(shopActivityId);

        pageInfo.setSearchSecret(searchSecret);
        pageInfo.setSearchPageId(searchPageId);
        // The search page id is stored in two fields of the page info.
        pageInfo.setValtaRaPageId(searchPageId);
        pageInfo.setSessionId(sessionId);
        pageInfo.setAlgoScene(algoScene);
        pageInfo.setPushType(pushType);
        pageInfo.setPlanId(planId);
        pageInfo.setPlanType(planType);

        // The manager is built with the filled page info; from then on back presses, activity
        // results and onDestroy reach it.
        mSceneMarketingManager = new SceneMarketingManager(this, uri, pageInfo, this, true);
    }

    /**
     * react delegate 返回键回掉，处理方法同 默认的持有页面 onBackPressed 方法
     */
    @Override
    public void invokeDefaultOnBackPressed() {
        // A back press delivered by the React delegate is ignored once the page is finishing or
        // destroyed.
        if (!(isFinishing() || isDestroyed())) {
            onBackPressed();
        }
    }

    public boolean isAddPV() {
        return isAddPV;
    }

    public String getPageVehicleClass() {
        return pageVehicleClass;
    }

    public void setFinishDh(boolean isHt) {
        isFinishDh = isHt;
    }

    public boolean isWithPromotionIdentifier() {
        return withPromotionIdentifier;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 统一登录拦截组件接入
        LoginChecker.getInstance().handleActivityResult(this, requestCode, resultCode, data);
        if (mSceneMarketingManager != null) {
            mSceneMarketingManager.onActivityResult(requestCode, resultCode, data);
        }
        if (supportReactModule() || supportReactPage()) {
            if (mReactOpenPageListener != null) {
                mReactOpenPageListener.onActivityResult(requestCode, resultCode, data);
            }
        }

        if (mActivityLifecycleListener != null) {
            mActivityLifecycleListener.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        LinkedList<Activity> activities = (LinkedList<Activity>) ActivityStack.getInstance().getActivities();
        try {
            // 当前页面是栈中最后一个页面时清空页面栈
            if (activities.size() == 1 && activities.getFirst().getLocalClassName().equals(getLocalClassName()) || activities.isEmpty()) {
                ActivityStack.getInstance().getActivities().clear();
                LoginChecker.getInstance().onExitApp(this);
            }
        } catch (NoSuchElementException e) {
            LoginChecker.getInstance().onExitApp(this);
            DTReportAPI.report(e, null);
        }
        // When the scene manager consumes the back press, the page stays open.
        if (mSceneMarketingManager != null && mSceneMarketingManager.onBackPressed(this)) {
            return;
        }
        // An exception from the default back handling is reported instead of crashing the page.
        try {
            super.onBackPressed();
        } catch (Exception e) {
            DTReportAPI.report(e, null);
        }
    }

    @Override
    public void onBackPressedListener(boolean isDoNext) {
        // False keeps the page open; true closes it through finish(), with its stack removal and
        // animation.
        if (isDoNext) {
            finish();
        }

    }

    @Override
    public void onConfigurationChanged(@NotNull Configuration newConfig) {
        // Calling getResources() applies the dpi cap and the font-scale reset from the override
        // below when the new config differs.
        if (ScreenUtil2.cachedDpi != -1 && newConfig.densityDpi != ScreenUtil2.cachedDpi) {
            getResources();
        }
        if (newConfig.fontScale != 1) {
            getResources();
        }
        // The AppState fields get the current display width and height in pixels; showDialog later
        // sizes itself from the width.
        AppState.launchCount = getResources().getDisplayMetrics().widthPixels;
        AppState.lastVersionCode = getResources().getDisplayMetrics().heightPixels;
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // The display size is seeded only while the fields are still zero; onConfigurationChanged
        // refreshes them afterwards.
        if (AppState.launchCount == 0) {
            AppState.launchCount = getWindowManager().getDefaultDisplay().getWidth();
        }
        if (AppState.lastVersionCode == 0) {
            AppState.lastVersionCode = getWindowManager().getDefaultDisplay().getHeight();
        }
        // 记录上一个页面的类名
        getPreviousClassName();
        final Activity topActivity = ActivityStack.getInstance().getTopActivity();
        // The page joins the stack before super.onCreate, so its fragments and subclass setup
        // already find it there.
        ActivityStack.getInstance().addActivity(this);
        super.onCreate(savedInstanceState);
        this.context = getBaseContext();
        InAppFloatView.getInstance().show(this);
        sourceTrackId = TuHuStateManager.lastTrackId;
        // currentRouter is still null here, so the url comes from the ru_key extra or the @Router
        // annotation.
        TuHuStateManager.currentPageUrl = getPvUrl();
        TuHuStateManager.pageMap.put(getPvUrl(), PageTracker.currentPage);
        TuHuStateManager.currentPageId = PageTracker.currentPage;
        checkVehicleClassOnCreate();
        // The promotion flag is inherited from the opening page when that page is a BaseActivity.
        checkWithPromotionIdentifier(topActivity);

        boolean initSceneMarketingManager = true;
        if (getIntent() != null) {
            initSceneMarketingManager = !getIntent().getBooleanExtra(BaseActivity.notInitSceneMarketingManager, false);
        }
        // Subclasses must set isShowAdFrg before calling this onCreate for it to stop the scene
        // check; the intent extra also stops it.
        if (!isShowAdFrg && initSceneMarketingManager) {
            checkScenePage(TuHuStateManager.currentPageUrl);
        }
        // Runs after context is assigned above, because task completion is passed that context.
        checkFuzzyBrowseTask();
        createReactDelegate(savedInstanceState);
        browseTaskTime = SafeIntentUtil.wrap(getIntent()).getIntExtra("browseTaskTime", 0);
        browseTaskId = SafeIntentUtil.wrap(getIntent()).getStringExtra("browseTaskId");
        // 自动监听页面空闲事件
        if (browseTaskTime > 0 && !TextUtils.isEmpty(browseTaskId)) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(IdleTimeoutMonitor.getInstance().getTimeoutAction());
            registerReceiver(activityMoniorReceiver, filter);
            IdleTimeoutMonitor.getInstance().attach(getWindow(), browseTaskTime);
        }
    }


    @Override
    protected void onDestroy() {
        if (mSceneMarketingManager != null) {
            // The scene manager is notified through its back handler with a null activity before
            // the reference is dropped.
            mSceneMarketingManager.onBackPressed(null);
        }
        // Disposes the subscriptions added by addDisposable.
        clearDisposable();
        mSceneMarketingManager = null;
        // Drops the public properties cached under this page's instance id.
        removePagePublicPropertiesToCache(mPageInstanceId);
        super.onDestroy();
        // The idle monitor is cancelled whether or not this page attached it.
        IdleTimeoutMonitor.getInstance().cancel();
        onDestroyReactDelegate();
    }

    private BroadcastReceiver activityMoniorReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts without an action are ignored.
            if (intent.getAction() == null) {
                return;
            }
            if (intent.getAction().equals(IdleTimeoutMonitor.getInstance().getTimeoutAction())) {
                // On timeout the browse task is completed and the receiver unregisters itself, so
                // it completes the task at most once.
                MemberTaskUtil.complete(getBrowseTaskId(BaseActivity.this), context);
                unregisterReceiver(this);
            }
        }
    };

    public static String getBrowseTaskId(BaseActivity activity) {
        return activity.browseTaskId;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here: onBackPressed runs only on the first key-down and repeats
        // are ignored, so the framework's key-up handling never runs.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN
                    && event.getRepeatCount() == 0) {
                onBackPressed();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        if (mActivityLifecycleListener != null) {
            mActivityLifecycleListener.onNewIntent(intent);
        }
        super.onNewIntent(intent);
        // Reads getIntent(), which returns the new intent only if setIntent was called with it.
        checkVehicleClassOnCreate();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the tag tells backOnTopCheck that this page paused normally.
        ActivityStack.getInstance().setTag(null);
        TuHuStateManager.lastPage = PageTracker.currentPage;
        onPauseReactDelegate();
        // Stay time is reported on every pause, measured from the latest onResume.
        if (isAddPV) {
            doPageStay();
        }
        // Removes the screenshot callback; onResume sets it again when the conditions still hold.
        ScreenshotManager
                .getInstance(this)
                .setCallback(null);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The persistent callback sees every result, including empty ones, before the one-shot
        // callback below is evaluated.
        if (mRequestPermissionResultCallback != null) {
            mRequestPermissionResultCallback
                    .onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        int length = grantResults.length;
        // On Android 6.0 and later each requested permission name is saved to a key-value store,
        // keyed by itself.
        for (String Permission : permissions) {
            if (Build.VERSION
                    .SDK_INT >= Build.VERSION_CODES.M) {
                ZalneVik.putStringToStore(Permission, Permission);
            }
        }
        // An empty result array, as happens when a request is interrupted, counts as a failure.
        if (length == 0) {
            if (permissionCallback != null) {
                permissionCallback.onFailed(requestCode);
                permissionCallback = null;
            }
            return;
        }
        // Any denied entry means failure. Example: results [GRANTED, DENIED] call onFailed. The
        // one-shot callback is cleared in either case.
        for (int i = 0; i < length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                if (permissionCallback != null) {
                    final String s = permissions[i];
                    permissionCallback.onFailed(requestCode);
                    permissionCallback = null;
                }
                return;
            }
        }
        if (permissionCallback != null) {
            permissionCallback.onSucceed(requestCode);
            permissionCallback = null;
        }
    }

    @Override
    protected void onResume() {
        // The start time is taken before super.onResume so that the stay duration covers the whole
        // resume.
        startResumeTime = SystemClock.uptimeMillis();
        super.onResume();
        // On a return to the page, not its first appearance, the global vehicle class is reset to
        // this page's value when the page is near the top of the stack.
        if (!isFirstAppear && backOnTop()) {
            syncGlobalVehicleClass();
        }
        // Must run before the tag is set on the next line, otherwise it would see this page's own
        // tag.
        backOnTopCheck();
        ActivityStack.getInstance().setTag(getClass().getSimpleName() + hashCode());
        // Reports a page view on every resume; after the first one the route and instance id stay
        // the same.
        doPV();
        // Screenshot handling is turned on only for logged-in users when the remote switch equals
        // "1"; it defaults to "0".
        if (UserUtil.getInstance()
                .isLoggedIn() && TextUtils.equals(ApiConfigCache
                .getInstance()
                .getValueOrDefault(
                        APIConfigEnum.SCREENSHOT_SWITCH,
                        "0"), "1")) {
            ScreenshotManager.getInstance(this)
                    .setCallback(AppContextHolder
                            .getScreenshotHelper(this));
        }
        // The React delegate is not resumed while isCurrentInThird() holds.
        onResumeReactDelegate();
        // Cleared last so that doPV above still tells the tracker this is the first appearance.
        isFirstAppear = false;
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    private String netStatus = "";


    /**
     * 查找通用标题栏控件并设置状态栏颜色
     *
     * @param layoutResID
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Setting isNeedHead to false must happen before this call, otherwise the header views are
        // looked up.
        if (isNeedHead) {
            top_left_button = (ImageView) findViewById(R.id.btn_top_left);
            top_right_layout = (LinearLayout) findViewById(R.id.layout_top_right);
            basic_head_layout = (LinearLayout) findViewById(R.id.basic_head_layout);
            home_car = (ImageView) findViewById(R.id.home_car);
            top_right_left_img = (ImageView) findViewById(R.id.img_top_right_left);
            top_right_right_img = (ImageView) findViewById(R.id.img_top_right_right);
            top_center_text = (TextView) findViewById(R.id.text_top_center);
            maintenance_huanche_img = (ImageView) findViewById(R.id.maintenance_huanche_img);
            maintenance_huanche_layout = (LinearLayout) findViewById(R.id.maintenance_huanche_layout);
            top_right_center_text = (TextView) findViewById(R.id.text_top_right_center);
            top_tyre_text = (TextView) findViewById(R.id.text_top_center);
        }
        // The header colour is applied after every setContentView(int), so a subclass that wants
        // another colour must call setStatusBar afterwards.
        setStatusBar(getResources().getColor(R.color.head_colors));
    }

    public boolean isCurrentInThird() {
        try {
            List<Activity> activityListSize = ActivityStack.getInstance().getActivities();
            int size = activityListSize.size();
            // Only on Android 10: true when at least three pages are stacked and this one sits at
            // index size - 3 or lower. Example: with four pages, index 1 gives 1 <= 1, so true.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q && size >= 3 && ActivityStack.getInstance().getActivities().indexOf(this) <= size - 3) {
                return true;
            }
        } catch (Exception e) {
            DTReportAPI.report(e, null);
            return false;
        }
        return false;
    }

    public void setPageVehicleClass(String vehicleClass) {
        // The value is also written into the intent extras so that later reads of the extras see
        // it, and then pushed to the global value.
        pageVehicleClass = vehicleClass;
        if (getIntent() != null) {
            getIntent().putExtra(PriviRaDetailLookup.VEHICLE_CLASS_KEY, vehicleClass);
        }
        syncGlobalVehicleClass();
    }

    public void setPermissionResultCallback(
            PermissionRequestCallback
                    permissionResultCallback) {
        mRequestPermissionResultCallback = permissionResultCallback;
    }

    public void setAddPV(boolean addPV) {
        isAddPV = addPV;
    }


    public void setPermissionCallback(PermissionResultCallback permissionCallback) {
        this.permissionCallback = permissionCallback;
    }

    public void setWithPromotionIdentifier(boolean withPromotionIdentifier) {
        this.withPromotionIdentifier = withPromotionIdentifier;
    }
    public void setStatusBar(int color) {
        this.DEFAULT_COLOR = color;
        // 白色或者是不设置的情况下设置状态栏黑色
        if ((color == getResources().getColor(R.color.white))
                || (color == -1)) {
            StatusBarHelper.setStatusBarColorAndMode(this, getResources()
                    .getColor(R.color.title_bar_white_bg), true);
        } else {
            StatusBarUtil.setStatusBarColorInternal(this, DEFAULT_COLOR, 0);
        }
    }

    public void showAppMsg(final String strMsg) {
        cn.DorteMex.util.AppMsg.AppMsgConfig config = new cn.DorteMex.util.AppMsg.AppMsgConfig(3000,
                R.color.custom);
        // Any message still showing is cancelled, so only the latest one is visible.
        if (appMsg != null) {
            appMsg.cancel();
        }
        appMsg = cn.DorteMex.util.AppMsg.makeText(BaseActivity.this, strMsg, config);
        appMsg.setAnimations(
                android.R.anim.slide_in_left,
                android.R.anim.slide_out_right);
        appMsg.show();
    }

    public void showDialog(final Activity activity, final String str) {
        final DialogBase dialog = new DialogBase(activity,
                R.layout.show_dialog);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The dialog is a square half the stored display width. Example: a width of 1080 gives 540
        // by 540.
        layoutParams.height = (int) (AppState.launchCount * 0.5);
        layoutParams.width = (int) (AppState.launchCount * 0.5);
        window.setAttributes(layoutParams);
        TextView show_text = (TextView) dialog.getView().findViewById(
                R.id.show_text);

        show_text.setText(str);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // A one-shot two-second timer closes the dialog unless the activity is finishing by then.
        CountDownTimer wcdt = new CountDownTimer(2000, 2000) {

            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                if (!BaseActivity.this.isFinishing()) {
                    dialog.dismiss();
                }
            }
        };
        wcdt.cancel();
        wcdt.start();
    }

    public void showLoadingDialog(boolean isShow) {
        // Created once and reused, so repeated calls never stack several loading dialogs.
        if (mLoadingDialog == null) {
            mLoadingDialog = LoadingDialogs.createLoadingDialog(this);
        }
        // Nothing is shown or hidden while Util reports the context invalid, and each branch acts
        // only when the state would change.
        if (mLoadingDialog != null && !Util.isContextInvalid(this)) {
            if (isShow) {
                if (!mLoadingDialog.isShowing()) {
                    mLoadingDialog.show();
                }
            } else {
                if (mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
            }
        }
    }

    public void showSceneAction() {
        // Has no effect when the page matched no scene configuration.
        if (mSceneMarketingManager != null) {
            mSceneMarketingManager.resolveProductEnterAction();
            mSceneMarketingManager.resolveProductStayAction();
        }
    }

    public void showToast(String content) {
        // Empty or null text shows nothing.
        if (!TextUtils.isEmpty(content)) {
            NotifyMsgHelper
                    .showMessageInternal(this, content, true);
        }
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        actAnimation();
    }

    public boolean supportReactModule() {
        // The remote switch defaults to "1", so React modules are on unless the config turns them
        // off, and only once React Native has been initialised.
        return TextUtils.equals("1", ApiConfigCache.getInstance().getValueOrDefault(APIConfigEnum.RNModuleSwitch, "1"))
                && RNInitUtils.checkIsInit(getApplication());
    }

    @Override
    public void startActivity(Intent intent, @Nullable Bundle options) {
        super.startActivity(intent, options);
        actAnimation();
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        actAnimation();
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
        // A failed start, such as a missing target activity, is reported and swallowed, and the
        // animation is then skipped.
        try {
            super.startActivityForResult(intent, requestCode, options);
            actAnimation();
        } catch (Exception e) {
            String message = e.getMessage();
            DTReportAPI.report(e, null);
        }
    }

    /**
     * 跳转到登录
     */
    public void goToLogin() {
        // Opens the login route with the push-left animations; the ForResult variants add a
        // request code, and one also adds extras.
        Router2.fromUrl(FilterRouterAtivityEnums.login.getFormat()).withAnimation(ANIMATION_LEFT_IN, ANIMATION_LEFT_OUT).navigate(this, null);
    }

    public void goToLoginForResult(int requestCode) {
        Router2.fromUrl(FilterRouterAtivityEnums.login.getFormat()).withRequestCode(requestCode).withAnimation(ANIMATION_LEFT_IN,
                ANIMATION_LEFT_OUT).navigate(this, null);
    }

    public void goToLoginForResult(Bundle bundle, int requestCode) {
        Router2.fromUrl(FilterRouterAtivityEnums.login.getFormat()).withExtras(bundle).withRequestCode(requestCode).withAnimation(
                ANIMATION_LEFT_IN, ANIMATION_LEFT_OUT).navigate(this, null);
    }

    private void checkScenePage(String currentPageUrl) {
        // Needs a non-blank url and a cached "scene_pages" JSON list; if either is missing,
        // nothing happens and nothing is tracked.
        if (TextUtil.isBlankText(currentPageUrl)) {
            return;
        }
        String scene_data = DataSourceManager.getInstance()
                .getString("scene_pages", null);
        if (!TextUtil.isBlankText(scene_data)) {
            if (currentPageUrl.contains(FilterRouterAtivityEnums.enhancedWebView.getFormat())) {
                String url = SafeIntentUtil.wrap(getIntent())
                        .getStringExtra("url");
                if (!TextUtil.isBlankText(url)) {
                    currentPageUrl = FilterRouterAtivityEnums.enhancedWebView.getFormat() + "?url=" + url;
                }
            }
            List<ScenePageInfo> sceneDatas = JsonUtil.parseList(scene_data, ScenePageInfo.class);
            if (!sceneDatas.isEmpty()) {
                boolean sceneFlag = false;
                for (int i = 0; i < sceneDatas.size(); i++) {
                    ScenePageInfo pageInfo = sceneDatas.get(i);
                    if (pageInfo == null) {
                        continue;
                    }
                    // Home, category home and shop-list tab pages stop the scan at once, and the
                    // no-match event below is then tracked for them.
                    if (TextUtils.equals(currentPageUrl, "/home")
                            || TextUtils.equals(currentPageUrl,
                            "/categoryHome")
                            || TextUtils.equals(currentPageUrl, "")
                            || TextUtils.equals(currentPageUrl,
                            "/tab/shopList")
                            || TextUtils.equals(currentPageUrl, "")) {
                        break;
                    }
                    String pageId = pageInfo.getPageId();
                    if (TextUtil.isBlankText(pageId)) {
                        continue;
                    }
                    // Configured page ids are matched by suffix, and the first match wins.
                    if (pageId.endsWith(currentPageUrl)) {
                        // Success pages also need the business type to match the category code of
                        // the orderInfoType extra; otherwise the scan goes on.
                        if (TextUtils.equals(currentPageUrl, FilterRouterAtivityEnums.success.getFormat())) {
                            String orderType = SafeIntentUtil.wrap(getIntent())
                                    .getStringExtra("orderInfoType");
                            orderType = ProductMapper.getCategoryCode(orderType);
                            if (TextUtils.equals(orderType, pageInfo.getBusinessType())) {
                                sceneFlag = true;
                                initialSceneManager(pageInfo);
                                break;
                            }
                        } else {
                            sceneFlag = true;
                            initialSceneManager(pageInfo);
                            break;
                        }
                    }
                }
                // A configured list with no matching entry is tracked as a result event carrying
                // the url.
                if (!sceneFlag) {
                    EventTracker.getInstance()
                            .trackNodeContentResult("", currentPageUrl, "", "当前页面不在鹰眼弹窗页面配置内");
                }
            }
        }
    }


    public void doPV() {
        if (!isAddPV) {
            return;
        }
        // Only the first call fixes the route and creates the instance id, so every later resume
        // reports the same id.
        if (currentRouter == null) {
            currentRouter = getPvUrl();

            mPageInstanceId = Util.createPageInstanceId(currentRouter);
            mSourcePageInstanceId = TuHuStateManager.lastPageInstanceId;
            //新增埋点参数出现，加入公共属性处理
            if (!TextUtils.isEmpty(mPageInstanceId)) {
                // Adding the id as a property also pushes all properties gathered before the id
                // existed into the cache.
                putPagePublicPropertiesToJSONObj("pageInstanceId", mPageInstanceId);
            }
            if (mWhiteScreenConfig != null) {
                mWhiteScreenConfig.setPageInstanceId(getWhiteScreenPageInstanceId());
            }
        }
        // The shared state is updated on every call, so a page created next reads this page's id
        // as its source.
        TuHuStateManager.currentPageUrl = currentRouter;
        TuHuStateManager.lastPageInstanceId = mPageInstanceId;
        addPV(currentRouter, mPageInstanceId, mSourcePageInstanceId);
    }

    public void setNeedHead(Boolean isNeedHead) {
        this.isNeedHead = isNeedHead;
    }

    @Override
    public String getScreenUrl() {
        return getPvUrl();
    }

    @Override
    public String getTracePageName() {
        return getPvUrl();
    }

    public String getWhiteScreenPageInstanceId() {
        // An empty id is returned as null, which the white-screen config treats as not yet known.
        if (!TextUtils.isEmpty(mPageInstanceId)) {
            return mPageInstanceId;
        } else {
            return null;
        }
    }

    @Override
    public JSONObject getTrackProperties() {
        return mAlbeDorPublicProperties;
    }

    private void getPreviousClassName() {
        LinkedList<Activity> activities = (LinkedList<Activity>) ActivityStack.getInstance()
                .getActivities();
        if (activities == null || activities.isEmpty()) {
            PreviousClassName = "";
            return;
        }
        // The last element is the newest stacked activity, because onCreate appends to the stack.
        Activity activity = activities.peekLast();
        if (activity == null) {
            PreviousClassName = "";
            return;
        }
        final String lastClassName = activity.getLocalClassName();
        PreviousClassName = lastClassName;
    }

    @Override
    public void putPagePublicPropertiesToCache(String pageUrl, JSONObject extras) {
        EventTracker
                .getInstance()
                .putPageExtra(pageUrl, extras);
    }

    @Override
    public void putPagePublicPropertiesToJSONObj(String key, Object value) {
        try {
            if (TextUtils.isEmpty(key)) {
                return;
            }
            // The value is stored before the id check so that properties set early are kept and
            // reach the cache on the first put after the id exists.
            mAlbeDorPublicProperties.put(key, value);
            if (TextUtils.isEmpty(mPageInstanceId)) {//pvid未生成前，只更新了proerties，不上传cache
                return;
            }
            // The whole properties object is cached under the page instance id, not under a url.
            putPagePublicPropertiesToCache(mPageInstanceId, mAlbeDorPublicProperties);
        } catch (JSONException e) {
            // A value JSONObject rejects, such as NaN, is reported and skipped.
            DTReportAPI.report(e, null);
            e.printStackTrace();
        }
    }

    @Override
    public void removePagePublicPropertiesToCache(String pageUrl) {
        EventTracker
                .getInstance()
                .removePageExtra(pageUrl);
    }

    @Override
    public void removePagePublicPropertiesToJSONObj(String key) {
        // Changes only the local object; the cached copy is refreshed on the next put.
        mAlbeDorPublicProperties.remove(key);
    }

    public void removeReactOpenPageListener() {
        mReactOpenPageListener = null;
    }

    public void setActivityLifecycleListener(ActivityLifecycleListener activityLifecycleListener) {
        mActivityLifecycleListener = activityLifecycleListener;
    }

    public void removeActivityLifecycleListener() {
        mActivityLifecycleListener = null;
    }

    public void setReactOpenPageListener(OpenPageBackListener reactOpenPageListener) {
        mReactOpenPageListener = reactOpenPageListener;
    }

    public boolean supportReactPage() {
        // False by default; together with supportReactModule it decides whether activity results
        // reach the React listener.
        return false;
    }


    private void checkVehicleClassOnCreate() {
        Bundle arguments = null;
        if (getIntent() != null) {
            // Uses the intent extras, or an empty bundle when there are none, so the lookup always
            // receives a bundle.
            arguments = getIntent().getExtras();
        }
        if (arguments == null) {
            arguments = new Bundle();
        }
        // The result is written back into the intent under VEHICLE_CLASS_KEY and synced globally.
        pageVehicleClass = PriviRaDetailLookup.setVehicleClassByPage(getPvUrl(), arguments);
        if (getIntent() != null) {
            getIntent().putExtra(PriviRaDetailLookup.VEHICLE_CLASS_KEY, pageVehicleClass);
        }
        syncGlobalVehicleClass();
    }

    private void syncGlobalVehicleClass() {
        PriviRaDetailLookup.syncGlobalVehicleClass(pageVehicleClass);
    }

    private void checkWithPromotionIdentifier(Activity topActivity) {
        boolean isParentWithPromotionIdentifier = false;
        // A missing parent, or one that is not a BaseActivity, counts as not carrying the
        // promotion identifier.
        if ((topActivity instanceof BaseActivity)) {
            BaseActivity activity = ((BaseActivity) topActivity);
            isParentWithPromotionIdentifier = activity.isWithPromotionIdentifier();
        }
        withPromotionIdentifier = PromotionIdentifierManager.checkPathAllowed(TuHuStateManager.currentPageId, TuHuStateManager.currentPageUrl, isParentWithPromotionIdentifier);
    }

    private void checkFuzzyBrowseTask() {
        // Only the first fuzzy browse task whose condition contains the current page url or the
        // web view format is handled; the method returns after it.
        if (PageStateManager.memberTasks.size() > 0) {
            // 只处理第一个匹配当前页面的模糊浏览任务
            for (MemberTask memberTask : PageStateManager.memberTasks) {
                String conditionValue = memberTask.getConditionValue();
                if (memberTask.isFuzzyBrowseTask() && !TextUtil.isBlankText(conditionValue) && (conditionValue.contains(TuHuStateManager.currentPageUrl) || conditionValue.contains(FilterRouterAtivityEnums.webView.getFormat()))) {
                    if (conditionValue.contains(FilterRouterAtivityEnums.webView.getFormat())) {
                        try {
                            // Web view conditions are URL-decoded as UTF-8 before they are matched
                            // against the page.
                            conditionValue = URLDecoder.decode(conditionValue, "UTF-8");
                            if (!TextUtil.isBlankText(conditionValue)) {
                                int lastIndex = conditionValue.lastIndexOf("");
                                if (lastIndex > 0) {
                                    String match = conditionValue.substring(lastIndex);
                                    if (!TextUtil.isBlankText(match) && !TextUtil.isBlankText(TuHuStateManager.currentPageUrl) && TuHuStateManager.currentPageUrl.contains(match)) {
                                        MemberTaskUtil.complete(memberTask.getTaskId(), context);
                                    }
                                    return;
                                }
                                Intent intent = getIntent();
                                if (intent != null) {
                                    String intentUrl = SafeIntentUtil.wrap(intent).getStringExtra("Url");
                                    int uIndex = conditionValue.lastIndexOf("url=");
                                    if (uIndex > 0) {
                                        String match = conditionValue.substring(uIndex + "url=".length());
                                        if (!TextUtil.isBlankText(intentUrl) && intentUrl.contains(match)) {
                                            MemberTaskUtil.complete(memberTask.getTaskId(), context);
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // A decoding or matching error is reported and leaves the task
                            // incomplete.
                            DTReportAPI.report(e, null);
                            e.printStackTrace();
                        }
                    } else {
                        // A condition that names the current page url completes the task at once.
                        MemberTaskUtil.complete(memberTask.getTaskId(), context);
                    }
                    return;
                }
            }
        }
    }

    private void doPageStay() {
        // Milliseconds since the latest onResume. Example: a resume at 10000 and a pause at 13500
        // give 3500.
        long duration = SystemClock.uptimeMillis() - startResumeTime;
        TrackUtil.reportPageStayDuration(mPageInstanceId, mSourcePageInstanceId, getPvUrl(), pageVehicleClass, duration);
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration config = resources.getConfiguration();
        // A cached dpi of -1 means no cap; otherwise a larger device density is lowered to the
        // cached one. Example: cached 440 and device 480 give 440.
        if (ScreenUtil2.cachedDpi != -1 && config.densityDpi > ScreenUtil2.cachedDpi) {
            config.densityDpi = ScreenUtil2.cachedDpi;
            resources.updateConfiguration(config, resources.getDisplayMetrics());
        }
        // The font scale is forced to 1, so system font-size settings do not change this page's
        // text size.
        if (resources.getConfiguration().fontScale != 1) {
            config.fontScale = 1;
            resources.updateConfiguration(config, resources.getDisplayMetrics());
        }
        return resources;
    }

    public final static class WhiteScreenConfig extends WhiteScreenTrackConfig {

        /**
         * A weak reference, so a config held by the monitor does not keep a destroyed activity
         * alive.
         */
        private final WeakReference<BaseActivity> activityRef;

        public WhiteScreenConfig(String pageName, BaseActivity activity) {
            super(pageName);
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public String getPageInstanceId() {
            // The id is fetched lazily because doPV may create it after the config; once the
            // activity is collected the last stored id is returned.
            final BaseActivity activity = activityRef.get();
            if (activity != null) {
                final String pageInstanceId = activity.getWhiteScreenPageInstanceId();
                if (pageInstanceId != null) {
                    // 页面的pageInstanceId可能在配置创建之后才生成
                    setPageInstanceId(pageInstanceId);
                }
            }
            return super.getPageInstanceId();
        }

    }

    private void createReactDelegate(Bundle savedInstanceState) {
        // Whether a delegate exists is decided only here, so later changes to the switch do not
        // add or remove it.
        if (supportReactModule()) {
            mReactDelegate = new ReactModuleContainerDelegate(this);
            mReactDelegate.onCreate(savedInstanceState);
        }
    }

    private boolean checkReactDelegate() {
        return mReactDelegate != null;
    }

    private void onPauseReactDelegate() {
        if (checkReactDelegate()) {
            mReactDelegate.onPause();
        }
    }

    private void onResumeReactDelegate() {
        if (checkReactDelegate()) {
            // Pause and destroy always reach an existing delegate, but resume skips it while
            // isCurrentInThird() holds.
            if (!isCurrentInThird()) {
                mReactDelegate.onResume();
            }
        }
    }

    private void onDestroyReactDelegate() {
        if (checkReactDelegate()) {
            mReactDelegate.onDestroy();
        }
    }

    public ReactModuleContainerDelegate getRNModuleContainerDelegate() {
        return mReactDelegate;
    }

    public void addDisposable(Disposable disposable) {
        // The container is created on first use; clearDisposable uses clear, which disposes the
        // current items and still accepts new ones.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    public void clearDisposable() {
        if (mCompositeDisposable != null) mCompositeDisposable.clear();
    }

    /** Whether the page lets an edge swipe close it; pages set it in onCreate. */
    protected boolean swipeBackEnable;

    public void setSwipeBackEnable(boolean enable) {
        swipeBackEnable = enable;
    }

    public boolean isSwipeBackEnable() {
        return swipeBackEnable;
    }

    /** Called before an edge swipe closes the page (pages hide their keyboard there). */
    protected SwipeBackActivityUtil.IonFinish mCF;

    public void setmCF(SwipeBackActivityUtil.IonFinish mCF) {
        this.mCF = mCF;
    }

}
