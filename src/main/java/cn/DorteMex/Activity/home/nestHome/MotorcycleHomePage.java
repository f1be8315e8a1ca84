/*
 * Drives a motorcycle home screen with a fixed vehicle header above a RecyclerView of CMS modules.
 * onPageCreate registers module type ids, shows the cached list and requests a fresh one from
 * MotorcycleHomeCmsModularViewModel; the observer onCmsListChanged passes it to showCmsList, which
 * waits for the refresh indicator to end before loadCmsModules turns the entities into module
 * configs through buildModules. The in-shop service card comes either from the aggregated CMS
 * response or from HomeInShopServiceVM, and both paths send the same show-tracking payload. A
 * single TTI report is gated by ttiReported and pendingLoadCount. For logged-out users, scroll
 * distance drives a floating login modal and a login jump limited per day through
 * SharedPreferences, while onResume runs at most one list refresh, chosen from vehicle, user,
 * store and timer checks.
 */
package cn.DorteMex.Activity.home.nestHome;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import app.model.TypedLabel;

import app.vehicle.VehicleRepository;

import app.promotion.PromotionIdentifierManager;

import app.exposure2.LegacyPlaceListingExposeTracker;

import app.perf.PageInfo;

import vehicle.classes.PriviRaDetailLookup;

import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsBuyFloating.RouteFactory;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.cms.entity.CMSModuleEntity;
import cn.DorteMex.Activity.cms.entity.CMSModuleList;
import cn.DorteMex.Activity.dradeRex.bean.DradeRexResponse;
import cn.DorteMex.Activity.dradeRex.module.DradeRexModule;
import cn.DorteMex.Activity.home.cms.module.FlipCmsModule;
import cn.DorteMex.Activity.home.cms.module.GridCmsModule;
import cn.DorteMex.Activity.home.cms.module.HomeCmsCenterSmartGridModule;
import cn.DorteMex.Activity.home.cms.module.HomeCmsCenterSmartModule;
import cn.DorteMex.Activity.home.cms.module.HomeCmsLegoAEModule;
import cn.DorteMex.Activity.home.cms.module.HomeCmsQuestionnaireModule;
import cn.DorteMex.Activity.home.cms.module.HomeHotZoneGridCmsModule;
import cn.DorteMex.Activity.home.cms.module.HomeNewCenterModule;
import cn.DorteMex.Activity.home.cms.module.HomeOneRowFourProductCmsModule;
import cn.DorteMex.Activity.home.cms.module.HomeOneRowThreeProductCmsModule;
import cn.DorteMex.Activity.home.cms.module.HomeServiceInShopCmsModule;
import cn.DorteMex.Activity.home.cms.module.HotZoneCmsModule;
import cn.DorteMex.Activity.home.entity.HomeInShopServiceResponse;
import cn.DorteMex.Activity.home.view.TTIEvent;
import cn.DorteMex.Activity.home.viewmodel.HomeInShopServiceVM;
import cn.DorteMex.Activity.home.viewmodel.MotorcycleHomeCmsModularViewModel;
import cn.DorteMex.abtest.ABTestCode;
import cn.DorteMex.annotation.KeepNotProguard;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.home.PreviewInfoReq;
import cn.DorteMex.domain.store.ChangeStoreLocation;
import cn.DorteMex.domain.vehicle.VehicleModel;
import cn.DorteMex.tti.TTIPerformanceMonitor;
import cn.DorteMex.ui.APIConfigEnum;
import cn.DorteMex.ui.ApiConfigCache;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.TuHuStateManager;
import cn.DorteMex.util.AppState;
import cn.DorteMex.util.DateUtil;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.ObjectRegistrar;
import cn.DorteMex.util.StatusBarUtil;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.TimeUtil;
import cn.DorteMex.util.TrackUtil;
import cn.DorteMex.view.PullRefreshHomeCmsLayout;
import cn.DorteMex.weidget.THDesignButtonView;
import cn.DorteMex.widget.ScrollShowDialogLayout;
import cn.dortemex.baseutility.util.JsonUtil;
import cn.DorteMex.datepicker.CustomDatePicker;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.DorteMex.util.NetworkUtil;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.dortemex.ab.ABTuhuManager;
import com.dortemex.android.models.ModelsManager;
import com.dortemex.ui.component.core.BasePage;
import com.dortemex.ui.component.core.ModuleConfig;

import callback.ResultCallback2;

import app.home.track.CouponTrackHelper;
import app.home.track.DradeRexTracker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import events.EventDispatcher;

import cn.DorteMex.datepicker.DateFormatUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import app.home2.HomeCmsCache;

/**
 * 摩托车首页页面。
 * 使用首页 CMS 模块列表。
 */
public class MotorcycleHomePage extends BasePage {

    /**
     * initData writes "0" into the data-center extras under this key each time it runs.
     */
    public static final String STICKY_HEIGHT_KEY = "TITLE_STICKY_HEIGHT";

    public static final String TAG = "MotorcycleHomePage";
    /** 未登录时每天最多触发登录引导的次数。 */
    public static final int MAX_SHOW_COUNT = 10;
    /** SharedPreferences key：上次显示登录引导的日期。 */
    public static final String PREF_LAST_SHOW_DATE = "motorcycle_last_show_date";
    /** SharedPreferences key：当天已显示登录引导的次数。 */
    public static final String PREF_SHOW_COUNT = "motorcycle_show_count";
    /** 登录引导次数限制使用的 SharedPreferences 文件名。 */
    public static final String PREFS_NAME = "motorcycle_login_limit_prefs";

    // ════════════════════════════════════════════════════════════
    // 固定 Header（车辆信息区）+ 静态控件
    // ════════════════════════════════════════════════════════════

    public LinearLayout emptyCarLayout;
    /**
     * Shown when currentCar is set, with emptyCarLayout hidden; updateCarHeader is the only method
     * that switches the two.
     */
    public LinearLayout carInfoLayout;
    public ImageView carImage;
    public TextView carNameText;

    public RecyclerView recyclerView;
    public PullRefreshHomeCmsLayout refreshLayout;

    /**
     * Created in onPageCreate from the page URL and also handed to setRecyclerScrollExpose;
     * loadCmsModules gives it the request id of each new module list before the modules are set.
     */
    public LegacyPlaceListingExposeTracker cmsModuleHelper;

    /**
     * Last known connectivity, first read in initData; netStatusChanged reloads the list only on a
     * move from false to true.
     */
    public boolean networkConnected = false;
    /**
     * Set by the sticky store-location event while the fragment is not resumed; onResume refreshes
     * for it at most once and then clears it.
     */
    public boolean pendingRefresh = false;

    /**
     * Display width in pixels, taken from the process-wide cache in initData; onDataChanged
     * compares the current width against it to detect a change.
     */
    public int screenWidth;
    /**
     * Start time for TTI reports: the "ttiStartTime" argument, or the construction time when that
     * argument is missing.
     */
    public long ttiStartTime;

    /**
     * Baseline car for change detection; checkVehicleChanged compares ModelsManager's secondary
     * car against it and then replaces it, so each call compares against the previous call's car.
     */
    public PriviRaDetailModel currentCar;

    /**
     * Set in showCmsList before the modules are built, so buildModules and triggerTTI read the
     * list currently being applied.
     */
    public CMSModuleList cmsModuleList = null;

    /**
     * User id seen in initData or at the last onResume; a different id on resume forces a list
     * refresh.
     */
    public String lastUserId;

    //是否正在首页刷新
    public boolean isRefreshing;

    /**
     * Reset and then set by buildModules when the list holds a type 95 or 121 module; onResume
     * reloads only the in-shop card when this is true and no full refresh ran.
     */
    public boolean hasInShopService = false;

    /**
     * Preview request built when a date is picked; refreshHomeList passes it along with every
     * later request, so a preview stays in effect once chosen.
     */
    public PreviewInfoReq previewInfoReq;
    /**
     * Preview ids use -1 as unset; onActivityResult opens the date picker only when the year,
     * model, series or type id is above 0.
     */
    public int previewCarLevel=-1;
    public int previewBrandId=-1;
    public int previewYearId=-1;
    public int previewModelId=-1;
    public int previewSeriesId=-1;
    public int previewTypeId=-1;
    public int previewSourceId=-1;
    public String previewKey;
    /**
     * Created once by showDatePicker and opened from onActivityResult.
     */
    public CustomDatePicker datePicker;

    /**
     * Read from the data-center arguments in initData and copied into the shared module bundle,
     * the exposure tracker and the in-shop tracking payload, which skips it when empty.
     */
    public String pageInstanceId;
    /**
     * Built from the activity, so these view models live as long as the activity rather than this
     * page; a null value also marks that initData has not yet attached the observers.
     */
    public ViewModelProvider viewModelProvider;

    // ── ScrollShowDialogLayout 登录 Modal ──
    public ScrollShowDialogLayout loginDialogLayout;
    /** 滚动超过此距离时跳转登录页。 */
    public final int loginScrollThreshold = (int) (AppState.lastVersionCode * 3.0f);
    /** 滑动超过此距离展示浮动登录；上滑回滚到 (loginModalThreshold - 30) 以下时收起。 */
    public final int loginModalThreshold = (int) (AppState.lastVersionCode * 1.3f);
    /** 是否已触发过登录引导跳转。 */
    public static boolean loginBannerShown = false;

    /** 待完成的加载项计数，为 0 时触发 TTI */
    public int pendingLoadCount = 0;
    /** TTI 是否已上报，防止多次触发 */
    public boolean ttiReported = false;

    /**
     * Enables pull-to-refresh and load-more with the base page's configuration values before the
     * TTI start time is resolved.
     */
    public MotorcycleHomePage(Fragment fragment, Bundle bundle) {
        super(fragment, bundle);
        setPullRefreshConfig(true, 4);
        setLoadMoreConfig(true, 8);
        this.ttiStartTime = bundle.getLong("ttiStartTime");
        // Bundle.getLong returns 0 for a missing key, so 0 stands for "no start time passed" and
        // the construction time is used instead.
        if (this.ttiStartTime == 0L) {
            this.ttiStartTime = System.currentTimeMillis();
        }
    }

    /**
     * Always tries the TTI report first, so the first result, failed or not, ends TTI timing; a
     * null list closes the refresh indicator and leaves the modules already on screen untouched.
     */
    private void onCmsListChanged(CMSModuleList cmsModuleList) {
        triggerTTIOnIdle();
        if (cmsModuleList == null) {
            cancelPullRefreshWithErr();
        } else {
            showCmsList(cmsModuleList);
        }
    }

    /**
     * Releases one pending-load slot, forwards the response to the HOME_IN_SHOP_SERVICE_RESULT
     * live data in the data center, then sends status reports and the card-show event; a null
     * response is still forwarded but sends no report.
     */
    private void onInShopServiceChanged(HomeInShopServiceResponse homeInShopServiceResponse) {
        // 到店服务结果返回，释放一个待加载占位
        adjustPendingLoadCount(-1);
        getDataCenter()
                .getLiveData("HOME_IN_SHOP_SERVICE_RESULT", HomeInShopServiceResponse.class)
                .postValue(homeInShopServiceResponse);
        if (homeInShopServiceResponse != null) {
            // AFTER_LEAVE_SHOP sends an exposure keyed by receive id and WAIT_RESERVE reports user
            // fatigue for the homepage service card with the order id; other statuses go straight
            // to tracking.
            if (TextUtils.equals(homeInShopServiceResponse.getStatus(), "AFTER_LEAVE_SHOP")) {
                viewModelProvider
                        .get(HomeInShopServiceVM.class)
                        .getInShopServiceExposure(homeInShopServiceResponse.getReceiveId() + "");
            } else if (TextUtils.equals(homeInShopServiceResponse.getStatus(), "WAIT_RESERVE")) {
                viewModelProvider
                        .get(HomeInShopServiceVM.class)
                        .getInShopServiceReportUserFatigue(
                                "HOMEPAGE_SERVICE_CARD",
                                "WAIT_RESERVE",
                                homeInShopServiceResponse.getOrderId());
            }

            try {
                JSONObject json = new JSONObject();
                json.put("track_id", "a1.b5.c553.showElement");
                json.put(
                        "status", TextUtil.nullToEmpty(homeInShopServiceResponse.getStatus()));
                json.put("shopId", String.valueOf(homeInShopServiceResponse.getShopId()));
                json.put(
                        "clickUrl", TextUtil.nullToEmpty(homeInShopServiceResponse.getLink()));
                json.put(
                        "itemIdStr", String.valueOf(homeInShopServiceResponse.getReceiveId()));
                // itemCount depends on status: COMPLETION_AND_DELIVERY or AFTER_LEAVE_SHOP use the
                // unrepaired-exception count and FINISH_CHECK uses the check-exception count, each
                // 0 when null; any other status gives -1, e.g. FINISH_CHECK with 3 gives 3 and
                // WAIT_RESERVE gives -1.
                int count = -1;
                if (TextUtils.equals(
                        homeInShopServiceResponse.getStatus(), "COMPLETION_AND_DELIVERY")
                        || TextUtils.equals(
                        homeInShopServiceResponse.getStatus(), "AFTER_LEAVE_SHOP")) {
                    if (homeInShopServiceResponse.getExceptionNotRepairProjectNameNum() != null) {
                        count = homeInShopServiceResponse.getExceptionNotRepairProjectNameNum();
                    } else {
                        count = 0;
                    }
                } else if (TextUtils.equals(
                        homeInShopServiceResponse.getStatus(), "FINISH_CHECK")) {
                    if (homeInShopServiceResponse.getCheckExceptionNum() != null) {
                        count = homeInShopServiceResponse.getCheckExceptionNum();
                    } else {
                        count = 0;
                    }
                }
                json.put("type", String.valueOf(homeInShopServiceResponse.getServiceName()));
                json.put("itemCount", count);
                if (!TextUtils.isEmpty(pageInstanceId)) {
                    json.put("pageInstanceId", pageInstanceId);
                }
                json.put(PriviRaDetailLookup.VEHICLE_CLASS_KEY, "MOTORCYCLE");
                TrackUtil.reportShowElementObject("onlineService_card_show", json);
            } catch (JSONException e) {
                DTReportAPI.reportError(e, null);
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs as the end callback of the refresh animation started in showCmsList; header modules are
     * inserted ahead of body modules, so header [H] and body [A, B] become [H, A, B], and either
     * list may be null.
     */
    private void loadCmsModules(CMSModuleList cmsModuleList) {
        List<CMSModuleEntity> headerList = cmsModuleList.getHeaderList();
        List<CMSModuleEntity> cmsList = cmsModuleList.getCmsList();

        ArrayList<CMSModuleEntity> entities = new ArrayList<>();
        if (cmsList != null) {
            entities.addAll(cmsList);
        }
        if (headerList != null) {
            entities.addAll(0, headerList);
        }
        // buildModules returns null only when the combined list is empty; the current modules then
        // stay as they are and only the refresh state is closed.
        ArrayList<ModuleConfig> moduleConfigs =
                buildModules(
                        entities,
                        cmsModuleList.getRequestId(),
                        cmsModuleList.getListStyle(),
                        cmsModuleList.getCmsAggregationResponseMap(),
                        cmsModuleList.getGylAbGroupCode());
        if (moduleConfigs != null) {
            // onPageRefresh(true) and the onPageRefresh(false) below bracket setModuleList, and
            // the tracker gets the new request id before the modules are set.
            onPageRefresh(true);
            if (cmsModuleHelper != null) {
                cmsModuleHelper.setRequestId(cmsModuleList.getRequestId());
            }
            setModuleList(moduleConfigs);
        }
        // Reached on both paths, so the page-refresh state and the pull indicator are closed even
        // when nothing was built.
        onPageRefresh(false);
        // 数据加载完成（成功/失败）后再收起头部刷新指示器
        cancelPullRefreshWithErr();
    }

    /**
     * Opens the add-car flow from the fragment with car level 5, the add flag and the MOTORCYCLE
     * class; onResume later notices the new secondary car through checkVehicleChanged and
     * refreshes the list.
     */
    private void onEmptyCarClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("source", "/home/motorcycle");
        bundle.putInt("carLevel", 5);
        bundle.putBoolean("isBYAdd", true);
        bundle.putString(PriviRaDetailLookup.VEHICLE_CLASS_KEY, "MOTORCYCLE");
        ModelsManager.getInstance().addCarFromFragment(getFragment(), bundle, 10002);
    }

    /**
     * Same arguments as onEmptyCarClick, but opens the change-car flow from the activity with its
     * own request code.
     */
    private void onCarInfoClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("source", "/home/motorcycle");
        bundle.putInt("carLevel", 5);
        bundle.putBoolean("isBYAdd", true);
        bundle.putString(PriviRaDetailLookup.VEHICLE_CLASS_KEY, "MOTORCYCLE");
        ModelsManager.getInstance().changeCar(getActivity(), bundle, 10009);
    }

    /**
     * TTI fires only when the count lands exactly on 0: buildModules resets it to 0, adds 1 for
     * each in-shop load it starts for a logged-in user, and onInShopServiceChanged subtracts 1, so
     * 0 → 1 → 0 reports; a delta of 0 just checks again.
     */
    public final void adjustPendingLoadCount(int delta) {
        pendingLoadCount += delta;
        if (pendingLoadCount == 0) {
            triggerTTIOnIdle();
        }
    }

    // ── ScrollShowDialogLayout 登录 ──

    /**
     * 检查当天是否还可以触发登录引导（未登录且当天次数未达上限）。
     */
    public final boolean shouldShowLoginLimit(Context context) {
        // 已登录不显示
        if (UserUtil.getInstance().isLoggedIn()) {
            // Logged-in users never get the login prompt or the jump.
            return false;
        }
        // 按天统计显示次数
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Day key in yyyyMMdd form from the device clock, so the limit resets at local midnight.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());

        String nowDate = cn.DorteMex.Activity.OrderSubmit.DateUtil.formatCurrentTime(format);
        String lastDate = prefs.getString(PREF_LAST_SHOW_DATE, "");
        int showCount = prefs.getInt(PREF_SHOW_COUNT, 0);
        // The first check on a new day stores the new date and a zero count before comparing.
        // Example: a stored date from yesterday with count 10 resets to 0 and returns true; on the
        // same day count 9 returns true and count 10 returns false.
        if (!nowDate.equals(lastDate)) {
            prefs.edit().putString(PREF_LAST_SHOW_DATE, nowDate).putInt(PREF_SHOW_COUNT, 0).apply();
            showCount = 0;
        }
        // Only reads the limit; the caller must call incrementLoginShowCount when a prompt is
        // actually triggered.
        return showCount < MAX_SHOW_COUNT;
    }

    /** 记录当次登录提示显示计数 */
    public final void incrementLoginShowCount(Context context) {
        // Raises the stored count without touching the date, so it relies on shouldShowLoginLimit
        // having stored today's date first; apply() writes asynchronously.
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        int count = prefs.getInt(PREF_SHOW_COUNT, 0);
        prefs.edit().putInt(PREF_SHOW_COUNT, count + 1).apply();
    }

    @NonNull @Override
    public View onCreateView(ViewGroup viewGroup) {
        // Inflated with attachToRoot false, so the caller decides where the returned view is
        // attached.
        return LayoutInflater.from(getContext())
                .inflate(cn.DorteMex.android.R.layout.page_motorcycle_home, viewGroup, false);
    }

    /**
     * Views must be looked up before bindClickListeners and initData, because both only act on
     * non-null header layouts.
     */
    @Override public void onViewCreated(View view) {
        hashCode();
        StatusBarUtil.initStatusBar(getActivity());
        // 初始化固定的静态 UI 元素
        emptyCarLayout = view.findViewById(cn.DorteMex.android.R.id.ll_car_empty);
        THDesignButtonView btnCarEmpty = view.findViewById(cn.DorteMex.android.R.id.btn_car_empty);
        btnCarEmpty.setIconLeft(getContext().getString(cn.dortemex.kf.R.string.icon_font_add), 2);
        carInfoLayout = view.findViewById(cn.dortemex.kf.R.id.ll_car_info);
        carImage = view.findViewById(cn.DorteMex.android.R.id.iv_car_image);
        carNameText = view.findViewById(com.dortemex.android.bbs.R.id.tv_car_name);
        recyclerView = view.findViewById(cn.DorteMex.android.R.id.home_recycler);
        loginDialogLayout = view.findViewById(cn.DorteMex.android.R.id.scroll_login_layout);
        // The login modal starts forced hidden; updateLoginModal shows it later based on scroll
        // distance.
        loginDialogLayout.setForceNotShow();
        refreshLayout = view.findViewById(cn.dortemex.kf.R.id.swipeRefreshLayout);
        refreshLayout.resetAd();
        refreshLayout.setOnRefreshListener(
                new PullRefreshHomeCmsLayout.RefreshListener() {
                    @Override public void onPullMove() {
                        // Set when the user starts pulling; the scroll listener then sends a
                        // pre-TTI report on the next scroll.
                        isRefreshing = true;
                    }

                    @Override public void onRefresh() {
                        // A completed pull requests a fresh CMS list; its result returns through
                        // onCmsListChanged.
                        refreshHomeList(false);
                    }

                    @Override public void onRefreshCancel() {}

                    @Override public void onOffset(float v) {}
                });

        recyclerView.addOnScrollListener(
                new RecyclerView.OnScrollListener() {
                    // Vertical offset built up from the dy of each scroll event.
                    private int mScrollY = 0;

                    @Override public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        mScrollY += dy;
                        // Snaps to 0 whenever the list can no longer scroll up, so drift in the
                        // summed deltas cannot leave a non-zero offset at the top.
                        if (!recyclerView.canScrollVertically(-1)) {
                            mScrollY = 0;
                        }
                        updateLoginModal(mScrollY);

                        // The login jump fires at most once per process, because loginBannerShown
                        // is static and never cleared here, and only while the daily limit allows
                        // it; with lastVersionCode at 100, for example, it needs a scroll of 300
                        // px.
                        if (!loginBannerShown && mScrollY >= loginScrollThreshold
                                && shouldShowLoginLimit(getContext())) {
                            loginBannerShown = true;
                            // Counted before navigating, so each triggered jump uses one of the
                            // MAX_SHOW_COUNT daily slots.
                            incrementLoginShowCount(getContext());
                            Bundle bundle = new Bundle();
                            bundle.putString("sourceElement", "loginBanner");
                            RouteFactory.buildRoute(FilterRouterAtivityEnums.login, bundle)
                                    .navigate(getContext());
                        }
                        // Pre-TTI report labelled as a scroll; once any TTI report has been sent,
                        // ttiReported turns this into a no-op.
                        if (isRefreshing) {
                            triggerTTI(true, "滑动");
                        }
                    }
                });
        // Listeners are bound before initData loads currentCar and fills the header.
        bindClickListeners();
        initData();
    }

    /**
     * Called on the error path, for offline and null results, and also after modules are applied,
     * so it closes the pull-to-refresh state whatever the outcome.
     */
    public void cancelPullRefreshWithErr() {
        if (refreshLayout != null) {
            refreshLayout.finishAdAnimation();
            refreshLayout.setRefreshingWithEnd(false, null);
        }
    }

    // ════════════════════════════════════════════════════════════
    // 车辆数据刷新（独立于 CMS）
    // ════════════════════════════════════════════════════════════

    public void loadVehicleList() {
        // Logged-out users have no vehicles to load.
        if (UserUtil.getInstance().isNotLoggedIn()) {
            return;
        }

        // Loads the user's vehicles with the "ALL" filter; on success refreshVehicleAndList
        // compares the secondary car and refreshes the list only if it changed.
        new VehicleRepository(getContext())
                .loadUserVehicles(
                        "ALL",
                        true,
                        new ResultCallback2<List<VehicleModel>>() {
                            @Override public void onFailure(String s) {
                                TextUtil.nullToEmpty(s);
                            }

                            @Override public void onSuccess(List<VehicleModel> vehicleModels) {
                                refreshVehicleAndList();
                            }
                        });
    }

    // ════════════════════════════════════════════════════════════
    // 工具方法
    // ════════════════════════════════════════════════════════════

    public final <T> T getResponseBean(String moduleKey, Map<String, JsonElement> map, Class<T> cls) {
        // Returns null for an empty key, a null map, a missing key or a null entry; parse
        // exceptions are reported and also turned into null, so callers need only a null check.
        if (TextUtils.isEmpty(moduleKey) || map == null || !map.containsKey(moduleKey)) {
            return null;
        }
        JsonElement responseJsonElement = map.get(moduleKey);
        if (responseJsonElement == null) {
            return null;
        }
        try {
            return JsonUtil.parseObject(responseJsonElement, cls);
        } catch (Exception e) {
            e.printStackTrace();
            DTReportAPI.reportError(e, null);
        }
        return null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @KeepNotProguard
    public void clickTriggerTTI(TTIEvent event) {
        // EventBus subscriber on the main thread; after the fragment is gone the event is ignored,
        // otherwise a click sends the full TTI report.
        if (event == null || getFragment() == null) {
            return;
        }
        triggerTTI(false, "点击");
    }

    /**
     * List form of getResponseBean: same null rules, but it parses the element's JSON text into a
     * list.
     */
    public final <T> List<T> getResponseList(String moduleKey, Map<String, JsonElement> map, Class<T> cls) {
        if (TextUtils.isEmpty(moduleKey) || map == null || !map.containsKey(moduleKey)) {
            return null;
        }
        JsonElement responseJsonElement = map.get(moduleKey);
        if (responseJsonElement == null) {
            return null;
        }
        try {
            return JsonUtil.parseList(responseJsonElement.toString(), cls);
        } catch (Exception e) {
            e.printStackTrace();
            DTReportAPI.reportError(e, null);
        }
        return null;
    }

    // ════════════════════════════════════════════════════════════
    // 初始化
    // ════════════════════════════════════════════════════════════

    public final void initData() {
        // The value may be null; consumers such as the tracking payload check it with
        // TextUtils.isEmpty.
        pageInstanceId = getDataCenter().getArguments().getString("pageInstanceId");
        // AppState.launchCount serves as a process-wide cache of the display width: it is filled
        // from the default display while still 0 and reused by every later initData; the context
        // must be an Activity.
        if (AppState.launchCount == 0) {
            Activity activity = (Activity) getContext();
            int
                    widthPixels =
                    activity.getWindowManager().getDefaultDisplay().getWidth();
            AppState.launchCount = widthPixels;
        }
        screenWidth = AppState.launchCount;
        currentCar = ModelsManager.getInstance().getSecondaryCar();
        // Baseline user id that onResume compares against.
        lastUserId = UserUtil.getInstance().getUserId(getActivity());
        networkConnected = NetworkUtil.isConnected(getActivity());

        // The provider and observers are created only once per page instance, so running initData
        // again adds no duplicate observers.
        if (viewModelProvider == null) {
            viewModelProvider = ViewModelProviders.of(getActivity());
            observeViewModels();
        }
        getDataCenter().getExtras().put(STICKY_HEIGHT_KEY, "0");
        ObjectRegistrar.registerIfAbsent(this);

        // Shows the car just read from ModelsManager, or the empty state.
        updateCarHeader();
    }

    /**
     * Builds the picker only on first call, with a selectable range from now to 30 days ahead; it
     * does not open it, which onActivityResult does.
     */
    public final void showDatePicker() {
        String formNow = DateFormatUtils.formatMillis(System.currentTimeMillis(), true);
        String endTime = DateFormatUtils.formatMillis(DateFormatUtils.addDays(new Date(), 30).getTime(), true);
        // 时间选择器
        if (datePicker == null) {
            datePicker = new CustomDatePicker(getActivity(), new CustomDatePicker.DatePickCallback() {
                @Override public void onTimeSelected(long timestamp) {
                    String time = DateFormatUtils.formatMillis(timestamp, true);
                    PreviewInfoReq
                            req =
                            new PreviewInfoReq(
                                    previewYearId,
                                    previewBrandId,
                                    previewModelId,
                                    previewSeriesId,
                                    previewTypeId,
                                    previewCarLevel,
                                    previewSourceId,
                                    previewKey);
                    // ":00" is appended to the formatted pick to give the preview time seconds.
                    req.setPreviewTime(time+":00");
                    // Stored so that later refreshHomeList calls keep requesting the preview.
                    previewInfoReq = req;

                    // Requests the previewed list at once and posts the same request as
                    // REFRESH_LIST_PREVIEW in the data center.
                    viewModelProvider.get(MotorcycleHomeCmsModularViewModel.class)
                            .getHomeCmsList(currentCar, previewInfoReq);
                    getDataCenter().getLiveData("REFRESH_LIST_PREVIEW", PreviewInfoReq.class).postValue(req);
                    //清除数据
                    previewYearId = -1;
                    previewModelId = -1;
                    previewSeriesId = -1;
                    previewTypeId = -1;
                    previewSourceId = -1;
                    previewKey = "";
                }
            }, formNow, endTime);
            // 不允许点击屏幕或物理返回键关闭
            datePicker.setCancelable(false);
            // 显示时和分
            datePicker.showSpecificTime(true);
            datePicker.setScrollLoop(true);
            // 允许滚动动画
            datePicker.setCanShowAnim(true);
        }
    }

    /**
     * Both cars null gives false and exactly one null gives true; otherwise vehicle id, the
     * single-value field, TID, trip distance and PKID are compared as null-safe strings, plus
     * estimate distance when checkEstimate is set. currentCar is overwritten either way, so an
     * immediate second call returns false.
     */
    public final boolean checkVehicleChanged(boolean checkEstimate) {
        PriviRaDetailModel newCar = ModelsManager.getInstance().getSecondaryCar();
        boolean changed = false;
        if (newCar != null || currentCar != null) {
            if (newCar == null || currentCar == null) {
                changed = true;
            } else {
                changed =
                        !TextUtils.equals(
                                TextUtil.nullToEmpty(newCar.getVehicleID()),
                                TextUtil.nullToEmpty(currentCar.getVehicleID()))
                                || !TextUtils.equals(
                                TextUtil.nullToEmpty(newCar.getPeltaVikForSingle()),
                                TextUtil.nullToEmpty(currentCar.getPeltaVikForSingle()))
                                || !TextUtils.equals(
                                TextUtil.nullToEmpty(newCar.getTID()),
                                TextUtil.nullToEmpty(currentCar.getTID()))
                                || !TextUtils.equals(
                                TextUtil.nullToEmpty(newCar.getTripDistance()),
                                TextUtil.nullToEmpty(currentCar.getTripDistance()))
                                || !TextUtils.equals(
                                TextUtil.nullToEmpty(newCar.getPKID()),
                                TextUtil.nullToEmpty(currentCar.getPKID()))
                                || checkEstimate && newCar.getEstimateDistance() != currentCar.getEstimateDistance();
            }
        }
        currentCar = newCar;
        return changed;
    }

    /**
     * Offline requests only close the refresh indicator; otherwise the view model is asked for the
     * list with the current car and any preview request, and the result arrives through
     * onCmsListChanged.
     */
    public void refreshHomeList(boolean changeCar) {
        if (!NetworkUtil.isConnected(getActivity())) {
            cancelPullRefreshWithErr();
            return;
        }
        viewModelProvider.get(MotorcycleHomeCmsModularViewModel.class).getHomeCmsList(currentCar,previewInfoReq);
    }

    /**
     * A width change, e.g. a rotation from 1080 to 2340 px, stores the new width and scrolls back
     * to the first module.
     */
    @Override public void onDataChanged() {
        super.onDataChanged();
        if (getActivity() != null && getActivity().getResources() != null) {
            int
                    screenWidthChanged =
                    getActivity().getResources().getDisplayMetrics().widthPixels;
            if (screenWidth != screenWidthChanged) {
                this.screenWidth = screenWidthChanged;
                scrollListToTop();
            }
        }
    }

    /**
     * Both observers are tied to the page's lifecycle owner; the in-shop view model gets the
     * MOTORCYCLE class before its data is observed, so its loads use that class.
     */
    public final void observeViewModels() {
        viewModelProvider
                .get(MotorcycleHomeCmsModularViewModel.class)
                .getData()
                .observe(getLifecycleOwner(),this::onCmsListChanged);
        viewModelProvider.get(HomeInShopServiceVM.class).setVehicleClass("MOTORCYCLE");
        viewModelProvider.get(HomeInShopServiceVM.class)
                .getData().observe(getLifecycleOwner(),this::onInShopServiceChanged);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @KeepNotProguard
    public void netStatusChanged(TypedLabel netStatusChangeEvent) {
        if (netStatusChangeEvent == null || getFragment() == null) {
            return;
        }
        if (!netStatusChangeEvent.isBasicType()) {
            networkConnected = false;
            return;
        }
        if (!networkConnected) {
            refreshHomeList(false);
        }
        networkConnected = true;
    }

    /**
     * Hands recyclerView to the base page as the container for the modules.
     */
    @Override public ViewGroup getContainerView() {
        return recyclerView;
    }

    /**
     * The list is stored first, then padding is captured and auto-hide cancelled; module building
     * is deferred until the refresh indicator has finished ending.
     */
    public final void showCmsList(CMSModuleList cmsModuleList) {
        this.cmsModuleList = cmsModuleList;
        refreshLayout.captureChildPaddingTop();
        refreshLayout.cancelAutoHide();
        refreshLayout.setRefreshingWithEnd(false, () -> {
            loadCmsModules(cmsModuleList);
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result pair where request and result codes are both 999, with data, opens the
        // prepared date picker, and only when a preview id above 0 is set.
        if (requestCode == 999 && resultCode == 999) {
            if (data != null) {
                if (previewYearId > 0 && datePicker != null) {
                    String formNow = DateFormatUtils.formatMillis(System.currentTimeMillis(), true);
                    datePicker.show(formNow);
                }else if ((previewYearId > 0||previewModelId>0||previewSeriesId>0||previewTypeId>0) && datePicker != null) {
                    String formNow = DateFormatUtils.formatMillis(System.currentTimeMillis(), true);
                    datePicker.show(formNow);
                }
            }
        }
    }

    /**
     * {@inheritDoc}
     *
     * 释放刷新监听并注销事件订阅。
     */
    @Override public void onDestroy() {
        // Clears both refresh listeners so the layout cannot call back into the destroyed page,
        // then leaves the event dispatcher.
        super.onDestroy();
        refreshLayout.setOnRefreshListener(null);
        refreshLayout.setOnRefreshEndListener(null);
        EventDispatcher.getDefault().unregister(this);
    }

    /**
     * The refresed flag lets at most one refreshHomeList run per resume; checks go in priority
     * order: vehicle, user, pending store event, release flag, in-shop card, timed list refresh.
     */
    @Override public void onResume() {
        super.onResume();
        PromotionIdentifierManager.clear();
        boolean refresed = false;
        // Estimate distance counts here, so a new estimated mileage alone refreshes the list.
        if (checkVehicleChanged(true)) {
            refreshHomeList(true);
            refresed = true;
        }
        String newUserId = UserUtil.getInstance().getUserId(getActivity());
        if (!TextUtils.equals(lastUserId, newUserId)) {
            lastUserId = newUserId;
            if (!refresed) {
                refreshHomeList(true);
                refresed = true;
            }
        }
        // pendingRefresh is cleared even when an earlier check already refreshed, because that
        // refresh covers it.
        if (pendingRefresh) {
            if (!refresed) {
                refreshHomeList(true);
                refresed = true;
            }
            pendingRefresh = false;
        }
        // The release flag is consumed once: it triggers a refresh if none ran yet, reloads the
        // vehicle list and is reset.
        if (AppState.isGrayRelease) {
            if (!refresed) {
                refreshHomeList(false);
                refresed = true;
            }
            loadVehicleList();
            AppState.isGrayRelease = false;
        }
        // Without a full refresh, only the in-shop card is reloaded when the current list contains
        // it.
        if (!refresed && hasInShopService) {
            viewModelProvider.get(HomeInShopServiceVM.class).loadData(currentCar);
        }
        // Timed refresh of the list runs only when nothing refreshed and a previous refresh time
        // is recorded. Example: HomeGuessRefreshDuration "30" with the last refresh 40 minutes ago
        // gives 2,400,000 > 1,800,000 ms, so the list scrolls to top and REFRESH_LIST is posted.
        if (!refresed && TuHuStateManager.lastRefreshTime > 0L) {
            String
            homeGuessRefreshT =
                    ApiConfigCache.getInstance().getValue(APIConfigEnum.HomeGuessRefreshDuration);
            if (!TextUtils.isEmpty(homeGuessRefreshT)
                    && TextUtil.parseLongSafe(homeGuessRefreshT) > 0L
                    && System.currentTimeMillis() - TuHuStateManager.lastRefreshTime
                    > TextUtil.parseLongSafe(homeGuessRefreshT) * 60L * 1000L) {
                scrollListToTop();
                getDataCenter().getLiveData("REFRESH_LIST", Boolean.class).postValue(true);
            } else {
                // Otherwise the configured time of day is joined to today's date; it triggers when
                // that moment falls between the last refresh and now, e.g. last refresh 09:00,
                // configured 10:00 and now 11:00.
                String homeGuessRefreshTime = ApiConfigCache.getInstance().getValue(APIConfigEnum.HomeGuessRefreshTime);
                if (!TextUtils.isEmpty(homeGuessRefreshTime)) {
                    String format = DateUtil.getCurrentDate() + " " + homeGuessRefreshTime;
                    long time = TimeUtil.parseDateTime(format);
                    if (time > TuHuStateManager.lastRefreshTime && time < System.currentTimeMillis()) {
                        scrollListToTop();
                        getDataCenter().getLiveData("REFRESH_LIST", Boolean.class).postValue(true);
                    }
                }
            }
        }
        // A logged-in user never keeps the login modal, even if it was open before leaving the
        // page.
        if (UserUtil.instance.isLoggedIn()){
           loginDialogLayout.setForceNotShow();
        }
        updateCarHeader();
    }

    /**
     * Sends the same reports and tracking payload as onInShopServiceChanged, for a card already
     * present in the aggregated CMS response; it leaves pendingLoadCount alone and does not post
     * the result live data.
     */
    public final void reportInShopServiceShow(HomeInShopServiceResponse homeInShopServiceResponse) {
        if (homeInShopServiceResponse != null) {
            if (TextUtils.equals(homeInShopServiceResponse.getStatus(), "AFTER_LEAVE_SHOP")) {
                viewModelProvider
                        .get(HomeInShopServiceVM.class)
                        .getInShopServiceExposure(
                                homeInShopServiceResponse.getReceiveId() + "");
            } else if (TextUtils.equals(
                    homeInShopServiceResponse.getStatus(), "WAIT_RESERVE")) {
                viewModelProvider
                        .get(HomeInShopServiceVM.class)
                        .getInShopServiceReportUserFatigue(
                                "HOMEPAGE_SERVICE_CARD", "WAIT_RESERVE",
                                homeInShopServiceResponse.getOrderId());
            }

            try {
                JSONObject json = new JSONObject();
                json.put("track_id", "a1.b5.c553.showElement");
                json.put(
                        "status",
                        TextUtil.nullToEmpty(homeInShopServiceResponse.getStatus()));
                json.put("shopId", String.valueOf(homeInShopServiceResponse.getShopId()));
                json.put(
                        "clickUrl",
                        TextUtil.nullToEmpty(homeInShopServiceResponse.getLink()));
                json.put(
                        "itemIdStr", String.valueOf(homeInShopServiceResponse.getReceiveId()));
                // Same itemCount rules as in onInShopServiceChanged: per-status exception counts,
                // 0 when null, and -1 for other statuses.
                int count = -1;
                if (TextUtils.equals(
                        homeInShopServiceResponse.getStatus(), "COMPLETION_AND_DELIVERY")
                        || TextUtils.equals(
                        homeInShopServiceResponse.getStatus(), "AFTER_LEAVE_SHOP")) {
                    if (homeInShopServiceResponse.getExceptionNotRepairProjectNameNum()
                            != null) {
                        count =
                                homeInShopServiceResponse
                                        .getExceptionNotRepairProjectNameNum();
                    } else {
                        count = 0;
                    }
                } else if (TextUtils.equals(
                        homeInShopServiceResponse.getStatus(), "FINISH_CHECK")) {
                    if (homeInShopServiceResponse.getCheckExceptionNum() != null) {
                        count = homeInShopServiceResponse.getCheckExceptionNum();
                    } else {
                        count = 0;
                    }
                }
                json.put("type", String.valueOf(homeInShopServiceResponse.getServiceName()));
                json.put("itemCount", count);
                if (!TextUtils.isEmpty(pageInstanceId)) {
                    json.put("pageInstanceId", pageInstanceId);
                }
                json.put(PriviRaDetailLookup.VEHICLE_CLASS_KEY, "MOTORCYCLE");
                TrackUtil.reportShowElementObject("onlineService_card_show", json);
            } catch (JSONException e) {
                DTReportAPI.reportError(e, null);
                e.printStackTrace();
            }
        }
    }

    /**
     * Ignores estimate distance; the header is redrawn even when nothing changed, and the list is
     * refreshed only on a change.
     */
    public final void refreshVehicleAndList() {
        boolean refreshList = checkVehicleChanged(false);
        updateCarHeader();
        if (refreshList) {
            refreshHomeList(true);
        }
    }

    /**
     * Sticky subscription, so an event posted before registration is still delivered; it refreshes
     * at once when the fragment is resumed, otherwise it defers to onResume through
     * pendingRefresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void receiveEventMessage(ChangeStoreLocation event) {
        if (event.isrefreshhome) {
            if (getFragment().isResumed()) {
                refreshHomeList(true);
            } else {
                pendingRefresh = true;
            }
        }
    }

    /**
     * Reports at most once per page instance; the extra payload marks whether aggregated responses
     * were present and, when a list exists, adds its A/B group code and the homeGylAB test group
     * as adCount.
     */
    public final void triggerTTI(boolean isPreTrigger, String type) {
        if (!ttiReported) {
            ttiReported = true;

            JSONObject tipExt = new JSONObject();
            try {
                tipExt.put("isValid", true);
                // contentType "1" means the current list came with an aggregation map, "0" means
                // no list or no map.
                if (cmsModuleList != null
                        && cmsModuleList.getCmsAggregationResponseMap() != null) {
                    tipExt.put("contentType", "1");
                } else {
                    tipExt.put("contentType", "0");
                }
                if (cmsModuleList != null) {
                    tipExt.put("abTestGroup", cmsModuleList.getGylAbGroupCode());
                    tipExt.put(
                            "adCount",
                            cmsModuleList.getTestGroup(ABTestCode.homeGylAB.getValue()));
                }
            } catch (Exception e) {
                DTReportAPI.reportError(e, null);
                e.printStackTrace();
            }

            // Scroll sends an early report with its label, while the idle and click callers run
            // the full analysis with the activity.
            if (isPreTrigger) {
                TTIPerformanceMonitor.getInstance()
                        .reportInAdvance("/home/motorcycle", type, ttiStartTime, tipExt);
            } else {
                PageInfo pageInfo = new PageInfo("/home/motorcycle", ttiStartTime);
                TTIPerformanceMonitor.getInstance()
                        .triggerTTiAnalysis(getActivity(), pageInfo, tipExt);
            }
        }
    }

    /**
     * Maps module type ids, as strings, to module classes, with several ids sharing a class; the
     * tracker is set up before the cached list is shown, so the first modules are already tracked,
     * and the network request follows.
     */
    @Override public void onPageCreate(Bundle bundle) {
        super.onPageCreate(bundle);
        registerModuleWithName(String.valueOf(7), HotZoneCmsModule.class);
        registerModuleWithName(String.valueOf(83), HomeHotZoneGridCmsModule.class);
        registerModuleWithName(String.valueOf(53), GridCmsModule.class);
        registerModuleWithName(String.valueOf(58), GridCmsModule.class);
        registerModuleWithName(String.valueOf(54), GridCmsModule.class);
        registerModuleWithName(String.valueOf(59), FlipCmsModule.class);
        registerModuleWithName(String.valueOf(87), FlipCmsModule.class);
        registerModuleWithName(String.valueOf(146), FlipCmsModule.class);
        registerModuleWithName(String.valueOf(179), FlipCmsModule.class);
        registerModuleWithName(String.valueOf(13), DradeRexModule.class);
        registerModuleWithName(String.valueOf(104), HomeCmsLegoAEModule.class);
        registerModuleWithName(String.valueOf(105), HomeCmsLegoAEModule.class);
        registerModuleWithName(String.valueOf(106), HomeCmsLegoAEModule.class);
        registerModuleWithName(String.valueOf(119), HomeCmsCenterSmartModule.class);
        registerModuleWithName(String.valueOf(118), HomeCmsCenterSmartModule.class);
        registerModuleWithName(String.valueOf(120), HomeCmsCenterSmartModule.class);
        registerModuleWithName(String.valueOf(133), HomeCmsCenterSmartGridModule.class);
        registerModuleWithName(String.valueOf(165), HomeNewCenterModule.class);
        registerModuleWithName(String.valueOf(95), HomeServiceInShopCmsModule.class);
        registerModuleWithName(String.valueOf(121), HomeServiceInShopCmsModule.class);
        registerModuleWithName(String.valueOf(161), HomeCmsQuestionnaireModule.class);
        // 177: no ABEnterModule in the tree; the CMS entrance grid module renders its items.
        registerModuleWithName(String.valueOf(177), HomeCmsCenterSmartGridModule.class);

        registerModuleWithName(String.valueOf(181), HomeOneRowThreeProductCmsModule.class);
        registerModuleWithName(String.valueOf(183), HomeOneRowFourProductCmsModule.class);
        // The tracker takes pageInstanceId as it stands when this runs.
        cmsModuleHelper = new LegacyPlaceListingExposeTracker(pageUrl);
        cmsModuleHelper.setPageInstanceId(pageInstanceId);
        setRecyclerScrollExpose(cmsModuleHelper);
        // The locally cached list gives content at once; the network list replaces it when
        // onCmsListChanged receives it.
        showCmsList(HomeCmsCache.loadLocalMotorcycleCmsList());
        refreshHomeList(false);
    }

    /**
     * Full TTI report with an empty label, used when loading settles.
     */
    public final void triggerTTIOnIdle() {
        triggerTTI(false, "");
    }

    /**
     * Hiding the login modal matches the offset of 0 that the scroll listener records at the top.
     */
    public final void scrollListToTop() {
        if (recyclerView != null && recyclerView.getLayoutManager() != null) {
            recyclerView.getLayoutManager().scrollToPosition(0);
            loginDialogLayout.setForceNotShow();
        }
    }

    /**
     * Listeners are bound only to layouts that were found in the inflated view.
     */
    public final void bindClickListeners() {
        if (emptyCarLayout != null) {
            emptyCarLayout.setOnClickListener(v -> onEmptyCarClick(v));
        }
        if (carInfoLayout != null) {
            carInfoLayout.setOnClickListener(v -> onCarInfoClick(v));
        }
    }

    /**
     * Uses hysteresis to avoid flicker: with a threshold of 130 the modal shows at 130 or more,
     * stays through 100–129 and hides below 100; logged-in users, and users outside the
     * homepageLoginModal group, get it forced hidden.
     */
    public void updateLoginModal(int mScrollY) {
        if (!UserUtil.getInstance().isLoggedIn()){
            boolean loginModule = ABTuhuManager.getInstance().isInGroup(ABTestCode.homepageLoginModal);
            if (loginModule) {
                if (mScrollY >= loginModalThreshold ) {
                    if (!loginDialogLayout.getIsShow()){
                        loginDialogLayout.setShow(true);
                    }
                } else if (mScrollY < (loginModalThreshold) - 30){
                    if (loginDialogLayout.getIsShow()) {
                        loginDialogLayout.setShow(false);
                    }
                }
            }else {
                loginDialogLayout.setForceNotShow();
            }
        }else {
            loginDialogLayout.setForceNotShow();
        }
    }

    /**
     * Turns entities into module configs, fills the shared bundle and collects side data for the
     * two special module kinds; pendingLoadCount and hasInShopService are recomputed from scratch
     * on each call.
     */
    public final ArrayList<ModuleConfig> buildModules(
            List<CMSModuleEntity> cmsModuleList,
            String requestId,
            int listStyle, Map<String, JsonElement>
            cmsAggregationResponseMap, int gylAbGroupCode) {
        pendingLoadCount = 0;
        hasInShopService = false;
        // An empty list still checks TTI, which fires because the count was just reset to 0.
        if (cmsModuleList == null || cmsModuleList.isEmpty()) {
            adjustPendingLoadCount(0);
            return null;
        }
        ArrayList<ModuleConfig> collectModules = new ArrayList<>();
        CMSModuleEntity cmsModuleEntity = null;
        for (CMSModuleEntity module : cmsModuleList) {
            boolean activities = false;
            int moduleTypeId = module.getModuleTypeId();
            switch (moduleTypeId) {
                // Type 13 stores its A/B group, request id and vehicle class as extras and parses
                // its aggregated response for the recommendation module.
                case 13:
                    getDataCenter()
                            .getExtras()
                            .put("gyl_ab_group", gylAbGroupCode + "");
                    getDataCenter().getExtras().put("request_id", requestId);
                    getDataCenter().getExtras().put(PriviRaDetailLookup.VEHICLE_CLASS_KEY, "MOTORCYCLE");
                    DradeRexResponse bean =
                            getResponseBean(module.getId(), cmsAggregationResponseMap, DradeRexResponse.class);
                    if (bean != null
                            && bean.getRecommendList() != null
                            && bean.getRecommendList().isJsonArray()) {
                        JsonArray products = bean.getRecommendList().getAsJsonArray();
                        // No recommendations, or no parsable response, posts REFRESH_LIST and
                        // reports status "0"; otherwise the response is posted as init_response
                        // and status "1" is reported.
                        if (products == null || products.isEmpty()) {
                            getDataCenter().getLiveData("REFRESH_LIST", Boolean.class).postValue(true);
                            DradeRexTracker.reportApiAggregationErrorDetail("0", module.getId(), "/home/motorcycle");
                        } else {
                            getDataCenter().getLiveData("init_response", DradeRexResponse.class).postValue(bean);
                            DradeRexTracker.reportApiAggregationErrorDetail("1", module.getId(), "/home/motorcycle");
                        }
                    } else {
                        getDataCenter().getLiveData("REFRESH_LIST", Boolean.class).postValue(true);
                        DradeRexTracker.reportApiAggregationErrorDetail("0", module.getId(), "/home/motorcycle");
                    }
                    // The type 13 module is kept out of the loop's list and appended last after
                    // the loop; if several appear, only the last one is kept.
                    cmsModuleEntity = module;
                    activities = true;
                    break;
                case 95:
                case 121:
                    // Uses the first aggregated in-shop response if present; otherwise the view
                    // model loads it, and its result reaches onInShopServiceChanged.
                    hasInShopService = true;
                    List<HomeInShopServiceResponse> responses = getResponseList(module.getId(), cmsAggregationResponseMap, HomeInShopServiceResponse.class);
                    if (responses != null && responses.size() > 0) {
                        viewModelProvider.get(HomeInShopServiceVM.class).setData(responses.get(0));
                        reportInShopServiceShow(responses.get(0));
                        DradeRexTracker.reportApiAggregationErrorDetail("1", module.getId(), "/home/motorcycle");
                    } else {
                        if (UserUtil.getInstance().isLoggedIn()) {
                            // Only a logged-in load holds back TTI, adding one slot that
                            // onInShopServiceChanged releases.
                            adjustPendingLoadCount(1);
                        }
                        viewModelProvider.get(HomeInShopServiceVM.class).loadData(currentCar);
                        DradeRexTracker.reportApiAggregationErrorDetail("0", module.getId(), "/home/motorcycle");
                    }
                    break;
            }
            CouponTrackHelper.checkModuleItemCount(module, requestId);
            // Every module writes the same page keys into the shared bundle, plus its own trackId
            // under "<module id>trackId".
            BaseBundle defaultBundle = getDataCenter().getSharedBundle();
            defaultBundle.putString("pageInstanceId", pageInstanceId);
            defaultBundle.putString("request_id", requestId);
            defaultBundle.putString(PriviRaDetailLookup.VEHICLE_CLASS_KEY, "MOTORCYCLE");
            defaultBundle.putString(module.getId() + "trackId", module.getTrackId());
            module.setListStyle(listStyle);

            if (!activities) {
                // Order equals the module's position among the collected modules: for [H, A, 13,
                // B] the orders are 0, 1, 2, and the type 13 module gets 3.
                module.setModuleOrder(collectModules.size());
                collectModules.add(module);
            }

            // Type 56 modules are also published under their module key with setValue, which
            // delivers synchronously on the main thread.
            if (module.getModuleTypeId() == 56) {
                getDataCenter()
                        .getLiveData(module.getModuleKey(), CMSModuleEntity.class)
                        .setValue(module);
            }
        }
        if (cmsModuleEntity != null) {
            if (this.cmsModuleList != null
                    && this.cmsModuleList.getTestGroup(ABTestCode.homeGylAB.getValue()) == 1) {
                // Test group 1 on the list being applied strips the bundle from the type 13
                // module.
                cmsModuleEntity.setBundle(null);
            }
            cmsModuleEntity.setModuleOrder(collectModules.size());
            collectModules.add(cmsModuleEntity);
        }
        // Final TTI check; it fires unless an in-shop load for a logged-in user is still pending.
        adjustPendingLoadCount(0);
        return collectModules;
    }

    /**
     * Does nothing before the header views exist; with no car it shows only the empty-state
     * layout.
     */
    public final void updateCarHeader() {
        if (emptyCarLayout == null || carInfoLayout == null) {
            return;
        }
        if (currentCar == null) {
            emptyCarLayout.setVisibility(View.VISIBLE);
            carInfoLayout.setVisibility(View.GONE);
            return;
        }
        emptyCarLayout.setVisibility(View.GONE);
        carInfoLayout.setVisibility(View.VISIBLE);
        // Name fallback: the ModelsManager display name, then the car name, then an empty string,
        // so the text never stays from a previous car.
        String displayName = ModelsManager.getInstance().getDisplayName(currentCar);
        if (TextUtils.isEmpty(displayName) && !TextUtils.isEmpty(currentCar.getCarName())) {
            displayName = currentCar.getCarName();
        }
        if (TextUtils.isEmpty(displayName)) {
            displayName = "";
        }
        carNameText.setText(displayName);
        if (carImage == null) {
            return;
        }
        // Without a model picture the bundled motorcycle drawable is shown; otherwise the same
        // drawable serves as placeholder while the picture loads.
        if (TextUtils.isEmpty(currentCar.getModelPicture())) {
            carImage.setImageResource(cn.DorteMex.android.R.drawable.image_motorcycle);
        } else {
            GlideImageLoader.withContext(context)
                    .loadImage(cn.DorteMex.android.R.drawable.image_motorcycle, currentCar.getModelPicture(), carImage);
        }
    }
}
