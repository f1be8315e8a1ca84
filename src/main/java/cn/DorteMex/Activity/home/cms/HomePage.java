/*
 * Hosts the home screen page. It inflates the layout and wires a pull-to-refresh layout, a
 * scroll-tracking recycler, two alternative title bars and several floating overlays, then fills
 * them from a module list. That list usually comes from a local cache first, then a preload or the
 * network through activity-scoped view models. A loaded list flows from applyCmsList to the
 * refresh-finished callback onCmsRefreshFinish, then through buildModuleConfigs, which turns
 * module entities into list entries and feeds embedded data to per-module view models or starts
 * fetches, and bindOtherModules, which drives the overlays. A pending-load counter rises before
 * fetches and falls in the observers, and a one-time time-to-interactive report fires when it
 * returns to zero. Event bus subscribers and onResume's checks on car, user and refresh timers
 * decide when to reload.
 */
package cn.DorteMex.Activity.home.cms;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsBuyFloating.LoginRouter;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.JaldaTia.dao.AddOrUpdateCarDao;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.module.DoubleBannerModule;
import cn.DorteMex.Activity.NewMaintenance.callback.DataCallback;
import cn.DorteMex.Activity.OrderSubmit.DateFormatUtil;
import cn.DorteMex.Activity.choicecity.ChoiceCityActivity;
import cn.DorteMex.Activity.cms.entity.CMSModuleEntity;
import cn.DorteMex.Activity.cms.entity.CMSModuleList;
import cn.DorteMex.Activity.dradeRex.bean.DradeRexResponse;
import cn.DorteMex.Activity.dradeRex.module.DradeRexModule;
import cn.DorteMex.Activity.home.business.broadcast.HomeBroadcastHelper;
import cn.DorteMex.Activity.home.business.eventbus.HomeEventBusHelper;
import cn.DorteMex.Activity.home.business.track.HomeTrackHelper;
import cn.DorteMex.Activity.home.business.track.HomeTrackInfo;
import cn.DorteMex.Activity.home.business.track.HomeTrackStat;
import cn.DorteMex.Activity.home.cms.module.ABEnterModule;
import cn.DorteMex.Activity.home.cms.module.CarFloatingHelper;
import cn.DorteMex.Activity.home.cms.module.FlipCmsModule;
import cn.DorteMex.Activity.home.cms.module.GridCmsModule;
import cn.DorteMex.Activity.home.cms.module.HomeCarHelperModule;
import cn.DorteMex.Activity.home.cms.module.HomeCarTintFilmModule;
import cn.DorteMex.Activity.home.cms.module.HomeCmsCenterSmartGridModule;
import cn.DorteMex.Activity.home.cms.module.HomeCmsCenterSmartModule;
import cn.DorteMex.Activity.home.cms.module.HomeCmsLegoAEModule;
import cn.DorteMex.Activity.home.cms.module.HomeCmsQuestionnaireModule;
import cn.DorteMex.Activity.home.cms.module.VallaVanReminderModule;
import cn.DorteMex.Activity.home.cms.module.HomeEvAdaptModule;
import cn.DorteMex.Activity.home.cms.module.HomeFiveAreaModule;
import cn.DorteMex.Activity.home.cms.module.HomeFlashSaleModule;
import cn.DorteMex.Activity.home.cms.module.HomeGridFlowModule;
import cn.DorteMex.Activity.home.cms.module.HomeHotZoneGridCmsModule;
import cn.DorteMex.Activity.home.cms.module.HomeLegoCmsModule;
import cn.DorteMex.Activity.home.cms.module.HomeMixCmsModule;
import cn.DorteMex.Activity.home.cms.module.HomeNewCenterModule;
import cn.DorteMex.Activity.home.cms.module.HomeOneRowModule;
import cn.DorteMex.Activity.home.cms.module.HomeRealBargainModule;
import cn.DorteMex.Activity.home.cms.module.HomeServiceInShopCmsModule;
import cn.DorteMex.Activity.home.cms.module.HomeSubjectCmsModule;
import cn.DorteMex.Activity.home.cms.module.HotZoneCmsModule;
import cn.DorteMex.Activity.home.cms.view.HomeStickyBannerView;
import cn.DorteMex.Activity.home.cms.view.HomeTitleCarViewVer3;
import cn.DorteMex.Activity.home.cms.view.HomeTitleCarViewVer2;
import cn.DorteMex.Activity.home.cms.view.HomeCmsView;
import cn.DorteMex.Activity.home.entity.HomeDialogResponse;
import cn.DorteMex.Activity.home.entity.HomeEvAdaptData;
import cn.DorteMex.Activity.home.entity.HomeInShopServiceResponse;
import cn.DorteMex.Activity.home.entity.HomeRealBargainData;
import cn.DorteMex.Activity.home.entity.HomeSecKillData;
import app.home2.HomeCmsCache;
import cn.DorteMex.Activity.home.view.HomeCmsModularRecyclerView;
import cn.DorteMex.Activity.home.view.HomeCmsView;
import cn.DorteMex.Activity.home.view.TTIEvent;
import cn.DorteMex.Activity.home.viewmodel.AppVersionViewModel;
import cn.DorteMex.Activity.home.viewmodel.HomeBottomViewModel;
import cn.DorteMex.Activity.home.viewmodel.HomeCmsViewModel;
import cn.DorteMex.Activity.home.viewmodel.HomeDialogViewModel;
import cn.DorteMex.Activity.home.viewmodel.HomeEvAdaptViewModel;
import cn.DorteMex.Activity.home.viewmodel.HomeDradeRexViewModel;
import cn.DorteMex.Activity.home.viewmodel.HomeMixViewModel;
import cn.DorteMex.Activity.home.viewmodel.HomeRealBargainViewModel;
import cn.DorteMex.Activity.home.viewmodel.HomeSecKillViewModel;
import cn.DorteMex.Activity.home.viewmodel.HomeServiceViewModel;
import cn.DorteMex.Activity.tuhutab.TuHuTabActivity;
import cn.DorteMex.abtest.ABTestCode;
import com.dortemex.ab.ABTuhuManager;
import cn.DorteMex.annotation.KeepNotProguard;
import cn.DorteMex.domain.AppVersion;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.home.CmsItemsInfo;
import cn.DorteMex.domain.home.HomeMarketingModuleInfo;
import cn.DorteMex.domain.home.ItemMaterialsInfo;
import cn.DorteMex.domain.home.PreviewInfoReq;
import cn.DorteMex.domain.store.ChangeStoreLocation;
import cn.DorteMex.domain.vehicle.VehicleModel;
import app.location.LocationPrefs;
import cn.DorteMex.location.LocationTipEvent;
import app.imagecache.ImageCacheHelper;
import cn.DorteMex.tti.TTIAnalysisParams;
import cn.DorteMex.tti.TTIPerformanceMonitor;
import cn.DorteMex.tti.TTIReporter;
import cn.DorteMex.ui.APIConfigEnum;
import cn.DorteMex.ui.ApiConfigManager;
import cn.DorteMex.ui.AppGlobals;
import cn.DorteMex.ui.TuHuStateManager;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.TuHuAppStartNetReqManager;
import cn.DorteMex.ui.timestatistics.TimeStatistics;
import cn.DorteMex.util.ActivityAnimUtil;
import cn.DorteMex.util.TrackUtil;
import cn.DorteMex.util.AnimUtil;
import cn.DorteMex.util.ChannelUtil;
import cn.DorteMex.util.DateUtil;
import cn.DorteMex.util.EventBusUtil;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.PreferenceUtil2;
import cn.DorteMex.util.RemoteConfig;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.StatusBarUtil;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.util.TimeUtil;
import cn.DorteMex.util.permission.PermissionHelper;
import cn.DorteMex.util.router.Router2;
import cn.DorteMex.view.PullRefreshHomeCmsLayout;
import cn.DorteMex.widget.AgreementConsultationView;
import cn.DorteMex.widget.PromotionLayout;
import cn.DorteMex.widget.ScrollShowDialogLayout;
import cn.dortemex.baseutility.util.JsonUtil;
import cn.dortemex.datepicker.CustomDatePicker;
import cn.dortemex.datepicker.DatePickerUtil;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.DorteMex.util.NetworkUtil;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.core.android.CoreApplication;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.models.ModelsManager;
import com.dortemex.sdk.SdkContextProvider;
import com.dortemex.splitview.AeView;
import com.dortemex.ui.component.core.BasePage;
import com.dortemex.ui.component.core.ModuleConfig;

import event.AdEndEvent;
import event.BusMessage;
import event.CitySelectEvent;
import event.NetStatusEvent;
import event.RefreshPageEvent;
import event.ScrollStatusEvent;

import navigation.HomeNavigator;
import app.location2.LocationStatusListener;
import callback.IgetOneInt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import app.promotion.PromotionIdentifierManager;

import tracking.tool.ItemExposeHomeOneTimeTracker;

import adapter.ModuleAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Implements the home view interface itself, but holds a separate titleView reference that points
 * at whichever of the two title bars switchTitleView made active; most title calls in this class
 * go through that reference.
 */
public class HomePage extends BasePage implements HomeCmsView {
    /**
     * Key under which applyCmsList publishes the active title's sticky height, as a string, into
     * the page data center params for modules to read.
     */
    public static final String TITLE_STICKY_HEIGHT_KEY = "TITLE_STICKY_HEIGHT";
    HomeCmsModularRecyclerView recyclerView;
    /**
     * Created in onCreatePage; onCmsRefreshFinish gives it the request id of each list it renders.
     */
    ModuleAdapter moduleAdapter;
    static final String TAG = "HomePage";
    private HomeCmsView titleView;
    private HomeTitleCarViewVer3 titleCarView;
    private HomeTitleCarViewVer2 titleCarViewVer2;
    private HomeStickyBannerView stickyBannerView;
    private PullRefreshHomeCmsLayout refreshLayout;
    private PromotionLayout promotionLayout;
    private ScrollShowDialogLayout scrollLoginLayout;
    private AgreementConsultationView agreementView;
    private RelativeLayout bottomFloatingLayout;
    private RelativeLayout bottomCouponLayout;
    private AeView bottomFloatingAeView;
    private ImageView bottomFloatingImage;
    private View bottomFloatingClose;
    /**
     * Created on the first AE load and reused, so the remove-then-add in bindBottomFloating keeps
     * one copy of it attached.
     */
    private AnimatorListenerAdapter bottomFloatingAeListener;
    private ViewModelProvider viewModelProvider;
    private HomeCmsViewModel homeCmsViewModel;
    private AppVersionViewModel appVersionViewModel;

    public String agreementStartDate;
    private HomeEventBusHelper eventBusHelper;
    private String homePageInstanceId;

    private HomeDialog homeDialog;
    /**
     * Hashes of the last bound promotion and bottom floating entities. Outside preview mode a
     * repeat with the same hash is skipped, and binding null clears the hash so the next entity
     * binds again.
     */
    private String promotionHashCode;
    private String bottomFloatingHashCode;
    /**
     * Bottom floating module of the latest list, kept even while hidden so coupon reminder events
     * and exposure tracking can still reach it.
     */
    private CMSModuleEntity bottomFloatingEntity;
    private CarFloatingHelper carFloatingHelper;

    /**
     * Read from the creation arguments. While true, the title bar stays hidden and onResume does
     * not request the home dialog, until an ad end event clears it.
     */
    protected boolean isShowAdFrg = false;
    /**
     * Fed by event bus subscribers; while either the location tip or the coupon reminder is shown,
     * canShowCoupon is false and the bottom floating layout is not bound.
     */
    private boolean isLocationTipShow = false;
    private boolean isCouponReminderShow = false;
    /**
     * Module id of a sec kill refresh that arrived while the page was hidden or not resumed;
     * onResume fetches it once if it does no full reload, and clears it either way.
     */
    private String pendingSecKillId = null;

    /**
     * Set by buildModuleConfigs when a service module is present; onResume then refreshes service
     * info on its own when no full reload runs.
     */
    boolean hasServiceModule = false;
    /**
     * Type passed to the EV adapt fetch; buildModuleConfigs picks it from the module type id, and
     * the last matching module in the list wins.
     */
    int evAdaptType = 7;
    /**
     * Set by updatePriviRa when a car change caused a reload, so the next onResume starts the app
     * start requests even if it does not reload itself; onResume clears it.
     */
    boolean carChanged = false;

    /**
     * The daily cap for the scroll-triggered login page lives in its own private preferences file:
     * the day string and the count for that day.
     */
    private static final String LOGIN_LIMIT_PREFS_NAME = "login_limit_prefs";
    private static final String LAST_SHOW_DATE_KEY = "last_show_date";
    private static final String SHOW_COUNT_KEY = "show_count";
    private static final int MAX_LOGIN_SHOW_COUNT = 10;
    /**
     * Static, so scrolling opens the login page at most once per process, however many page
     * instances exist.
     */
    private static boolean loginLimitShown;

    private LocationStatusListener locationOKStatusListener;
    /**
     * Preview parameters copied from a PreviewInfoReq event. -1 means unset, and after a date is
     * picked the preview type and the module, item, corner and rule ids go back to -1.
     */
    private int skinType = -1;
    private int skinId = -1;
    private int previewType = -1;
    private int previewModuleId = -1;
    private int previewItemId = -1;
    private int previewCornerId = -1;
    private int previewRuleId = -1;
    private String previewContent;
    /**
     * Preview request built from the last picked date; once set, every loadData call and the mix
     * and marketing fetches pass it on.
     */
    private PreviewInfoReq previewInfoReq;
    private CustomDatePicker datePicker;

    /**
     * Default car as of the last check. checkCarChanged compares the current default against it
     * and then overwrites it, and the view model fetches take it as input.
     */
    private PriviRaDetailModel carModel;

    /**
     * Scroll distances in pixels, derived from screen height in the constructor; final, so they do
     * not follow later screen size changes.
     */
    private final int loginShowDistance;
    private final int loginLayoutShowDistance;

    /**
     * Scroll thresholds come from the static screen height at construction. With a 2000 px screen
     * the login page needs 6000 px of scroll and the login layout 2600 px. initPageConfig runs
     * last, after the thresholds and base page flags are set.
     */
    public HomePage(Fragment layoutHost, Bundle layoutParams) {
        super(layoutHost, layoutParams);
        int screenHeight = ScreenUtil.screenHeight;
        loginShowDistance = (int) (screenHeight * 3.0F);
        loginLayoutShowDistance = (int) (screenHeight * 1.3F);
        setHasLazyLoad(true, 4);
        setIsKeepPageStatus(true, 8);
        initPageConfig();
    }

    @Override
    @NonNull
    public View createView(ViewGroup container) {
        // The broadcast helper is registered with this page before the layout is inflated, so
        // broadcasts reach the page from view creation on.
        HomeBroadcastHelper homeBroadcastHelper = new HomeBroadcastHelper((Activity) getContext(), this);
        homeBroadcastHelper.register(this);
        return LayoutInflater.from(getContext()).inflate(cn.DorteMex.android.R.layout.page_home, container, false);
    }

    /**
     * Starts a home list load unless the device is offline, in which case only the refresh
     * indicator is reset. With isShowProgress the pull layout animates its own refresh, which
     * calls onRefresh and so loadData(false). Otherwise the view model loads directly with page
     * index 0, the current car and any preview request.
     */
    public void loadData(boolean isShowProgress) {
        if (!NetworkUtil.isNetworkAvailable(getActivity())) {
            finishRefresh();
            return;//无网络 不刷新
        }

        if (isShowProgress) {
            refreshLayout.autoRefresh(true, true);
        } else {
            homeCmsViewModel.loadCmsData(0, carModel, previewInfoReq);
        }
    }

    /**
     * Does nothing while refreshLayout is still null, as it is before onViewCreated finds it;
     * otherwise it stops the pull animation and resets the finished state without a callback.
     */
    public void finishRefresh() {
        PullRefreshHomeCmsLayout layout = refreshLayout;
        if (layout != null) {
            layout.finishRefreshing();
            refreshLayout.setRefreshFinished(false, null);
        }
    }

    /**
     * Refreshes the car list for signed-in users only. A failure is dropped. On success the page
     * reloads only if the default car now differs from carModel in the fields checkCarChanged
     * compares without distance.
     */
    public void loadVehicleModels() {
        if (UserUtil.getInstance().isGuest()) {
            return;
        }
        AddOrUpdateCarDao carDao = new AddOrUpdateCarDao(getContext());
        carDao.getCarList("ALL", true, new DataCallback<List<VehicleModel>>() {
            @Override
            public void onFailure(String s) {
                // The returned string is not used, so a failed car list fetch has no visible
                // effect.
                StringUtils.getStrNotNull(s);
            }

            @Override
            public void onSuccess(List<VehicleModel> vehicleModels) {
                refreshCarIfChanged();
            }
        });
    }

    /**
     * Stored and handed to the active title bar in switchTitleView; setting it after that call
     * takes effect only at the next switch.
     */
    public void setLocationListener(LocationStatusListener locationListener) {
        this.locationOKStatusListener = locationListener;
    }

    /**
     * Opens the login route with extras that carry a source element key for the scroll-triggered
     * prompt.
     */
    void showLoginPage() {
        Bundle extras = cmbapi.k_2.a("sourceElement", "loginBanner");
        LoginRouter.build(FilterRouterAtivityEnums.login, extras).navigate(getContext());
    }

    /**
     * Views are looked up before switchTitleView and clearHomeCms run, because both touch the
     * recycler, the sticky banner and the login layout. View models come last, in initViewModels,
     * because their observers write into these views.
     */
    @Override
    public void onViewCreated(View view) {
        // The hash-based value is overwritten by the next line; the id used for tracking is the
        // one passed in the page arguments.
        homePageInstanceId = String.valueOf(hashCode());
        homePageInstanceId = getDataCenter().getArguments().getString("pageInstanceId");
        TimeStatistics.onHomeCreated();
        AnimUtil.getScreenWidth(getActivity());
        StatusBarUtil.setStatusBarLightMode(getActivity());
        // Each new view starts outside preview mode; picking a date in the preview picker turns it
        // on again.
        AppGlobals.previewMode = false;
        // Falls back to the window's display width when the shared width was never measured, so
        // width-based sizing below does not come out as zero.
        if (ScreenUtil.screenWidth == 0) {
            ScreenUtil.screenWidth = ((Activity) getContext()).getWindowManager().getDefaultDisplay().getWidth();
        }
        screenWidth = ScreenUtil.screenWidth;
        recyclerView = view.findViewById(cn.DorteMex.android.R.id.home_recycler);
        stickyBannerView = view.findViewById(cn.DorteMex.android.R.id.home_stick);
        scrollLoginLayout = view.findViewById(cn.DorteMex.android.R.id.scroll_login_layout);
        // Banner height is the screen width divided by 8.5: 1080 px gives 127 px after truncation.
        stickyBannerView.getLayoutParams().height = (int) (AnimUtil.getScreenWidth(getActivity()) / 8.5);
        titleCarView = view.findViewById(cn.DorteMex.android.R.id.home_title_new);
        titleCarView.setTitleBarStyle(true);
        titleCarViewVer2 = view.findViewById(cn.DorteMex.android.R.id.home_title_ver2);
        titleCarViewVer2.setTitleBarStyle(true);
        // Starts with the default title bar; applyCmsList may switch to the other one once it
        // finds a header module of type 172.
        switchTitleView(false);
        clearHomeCms();//初始进入清除首页数据
        refreshLayout = view.findViewById(cn.dortemex.kf.R.id.swipeRefreshLayout);
        refreshLayout.setPullRefreshListener(new PullRefreshHomeCmsLayout.PullRefreshListener() {
            @Override
            public void onPullStart() {

            }

            @Override
            public void onPullDistance(float dragY) {
                // The title moves by the absolute drag distance while the banner follows the
                // signed value, so an upward drag moves the title down but the banner up.
                if (dragY >= 0) {
                    titleView.setTranslationY(dragY);
                } else {
                    titleView.setTranslationY(-dragY);
                }
                stickyBannerView.setTranslationY(dragY);
            }

            @Override
            public void onPullDown() {
                // Records that a pull gesture happened; from then on the first scroll update
                // reports TTI as scroll-triggered.
                isPulled = true;
            }

            // Runs for both user pulls and autoRefresh calls. The two-level state only decides the
            // pull tracking, and the version check runs only in the full app.
            @Override
            public void onRefresh() {
                loadData(false);
                if (refreshLayout.isTwoLevelEnable()) {
                    HomeTrackHelper.trackPullRefresh();
                }
                if (SdkContextProvider.isFullApp()) {
                    appVersionViewModel.checkVersion(getActivity());
                }
            }
        });
        // The two-level header opens its target on click and reports one exposure when shown.
        refreshLayout.setOnTwoLevelClickListener(this::openHomeTrack);
        refreshLayout.setOnTwoLevelExposeListener(this::trackExpose);
        promotionLayout = view.findViewById(cn.DorteMex.android.R.id.layout_promotion);
        agreementView = view.findViewById(cn.DorteMex.android.R.id.agreement_consulate);
        bottomCouponLayout = view.findViewById(cn.DorteMex.android.R.id.rl_bottom_coupon);
        bottomFloatingLayout = view.findViewById(cn.DorteMex.android.R.id.rl_bottom_floating);
        bottomFloatingAeView = view.findViewById(cn.DorteMex.android.R.id.ae_bottom_floating);
        bottomFloatingImage = view.findViewById(cn.DorteMex.android.R.id.img_bottom_floating);
        bottomFloatingClose = view.findViewById(cn.DorteMex.android.R.id.close_bottom_floating);
        bottomFloatingClose.setOnClickListener(this::onCloseBottomFloating);
        // Runs on each vertical scroll update with the total offset. The AE animation is hidden
        // and the login layout updated first, then an optional TTI report, then the daily-capped
        // login page.
        recyclerView.setOnScrollYListener(new IgetOneInt() {
            @Override
            public void getOneInt(int num) {
                hideAeIfNeeded();
                updateLoginLayout(num);
                if (isPulled) {
                    reportTti(true, "滑动");
                }
                // Opens the login page once per process when the scroll passes loginShowDistance
                // and today's count is below the cap. The count is raised before navigation, so
                // across process starts there are at most 10 openings per day.
                if (!loginLimitShown && num >= loginShowDistance) {
                    if (shouldShowLoginLimit(getContext())) {
                        loginLimitShown = true;
                        increaseLoginShowCount(getContext());
                        showLoginPage();
                    }
                }
            }
        });
        // Also captures the default car and network state, registers with the event bus and
        // attaches the view model observers.
        initViewModels();
    }

    // 根据滑动距离显示或隐藏登录浮层
    public void updateLoginLayout(int num) {
        if (UserUtil.getInstance().isLogin()) {
            scrollLoginLayout.setForceNotShow();
            return;
        }
        if (!ABTuhuManager.getInstance().isInGroup(ABTestCode.homepageLoginModal)) {
            scrollLoginLayout.setForceNotShow();
            return;
        }
        if (num >= loginLayoutShowDistance && !scrollLoginLayout.getIsShow()) {
            //超过范围并且未显示
            scrollLoginLayout.setShow(true);
        } else if (num < loginLayoutShowDistance - 30 && scrollLoginLayout.getIsShow()) {
            //少于范围并且已显示
            scrollLoginLayout.setShow(false);
        }
    }

    @KeepNotProguard
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void clickTriggerTTI(TTIEvent event) {
        if (event != null && getFragment() != null) {
            reportTti(false, "点击");
        }
    }

    @KeepNotProguard
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void netStatusChanged(NetStatusEvent netStatus) {
        if (netStatus != null && getFragment() != null) {
            if (!netStatus.isConnected()) {
                isNetConnected = false;
            } else {
                if (!isNetConnected)
                    loadData(false);
                isNetConnected = true;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 999 && resultCode == 999 && data != null) {
            if (previewType > 0 && datePicker != null) {
                String now = DatePickerUtil.format(System.currentTimeMillis(), true);
                datePicker.show(now);
            } else if (previewType <= 0 && previewModuleId <= 0 && previewItemId <= 0 && previewCornerId <= 0
                    || datePicker == null) {
                titleView.onResult(data);
            } else {
                String now = DatePickerUtil.format(System.currentTimeMillis(), true);
                datePicker.show(now);
            }
        }
    }

    @KeepNotProguard
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdEnd(AdEndEvent event) {
        if (event != null) {
            if (event.isEnd) {
                viewModelProvider.get(HomeDialogViewModel.class).loadDialog(carModel);
                isShowAdFrg = false;
                titleView.setIsShow(true);
                titleView.requestLocation();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        refreshLayout.setPullRefreshListener(null);//置空监听
        refreshLayout.setOnTwoLevelListener(null);
        titleCarView.onDestroy();
        titleCarView.setIgetOneInt(null);
        titleCarViewVer2.onDestroy();
        titleCarViewVer2.setIgetOneInt(null);
        promotionLayout.onDestroy();
        eventBusHelper.release();
        if (carFloatingHelper != null) {
            carFloatingHelper.onDestroy();
        }
        EventBus.getDefault().unregister(this);
    }

    private void initViewModels() {
        // The default car read here is the baseline for later checkCarChanged calls.
        carModel = ModelsManager.getInstance().getDefaultCar();
        isNetConnected = NetworkUtil.isNetworkAvailable(getActivity());
        initEventBus();
        EventBusUtil.register(this);
        initViewModelsAndLoad();
    }

    @KeepNotProguard
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomePageSkinTest(PreviewInfoReq skinTest) {
        showPreviewDatePicker();
        if (skinTest != null) {
            skinType = skinTest.getSkinType();
            skinId = skinTest.getSkinId();
            previewType = skinTest.getPreviewType();
            previewModuleId = skinTest.getModuleId();
            previewItemId = skinTest.getItemId();
            previewCornerId = skinTest.getCornerId();
            previewRuleId = skinTest.getRuleId();
            previewContent = skinTest.getPreviewContent();

            if (previewType > 0 && datePicker != null) {
                Intent intent = new Intent(getActivity(), ChoiceCityActivity.class);
                intent.putExtra("intoType", "home_title");
                ActivityAnimUtil.setTransition(cn.dortemex.kf.R.anim.push_left_in, cn.dortemex.kf.R.anim.push_left_out);
                startActivityForResult(intent, 999);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        TimeStatistics.setHomePaused(true);
        hideAeIfNeeded();
        trackProspectExpose();
        titleView.onPause();
        titleView.setIsShow(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        PromotionIdentifierManager.clear();
        boolean refreshing = false;
        if (checkCarChanged(true)) {
            loadData(true);
            refreshing = true;
        }

        titleView.setIsShow(!isShowAdFrg);
        titleView.setTitleViewColor();
        titleView.onResume();
        if (!isShowAdFrg) {
            viewModelProvider.get(HomeDialogViewModel.class).loadDialog(carModel);
        }
        // When the car list needs refreshing, the fetch runs even if a reload already started, and
        // the flag is cleared right away.
        if (ScreenUtil.needRefreshCarList) {
            if (!refreshing) {
                loadData(false);
                refreshing = true;
            }
            loadVehicleModels();
            ScreenUtil.needRefreshCarList = false;//刷新完成
        }

        String newUserId = UserUtil.getInstance().getUserId(getActivity());
        // userId is first read in onCreatePage; a login, logout or account switch since then
        // counts as a change.
        if (!TextUtils.equals(userId, newUserId)) {
            userId = newUserId;
            if (!refreshing) {
                loadData(true);
                refreshing = true;
            }
        }
        // The app start requests follow any reload here or a car-triggered reload in
        // updatePriviRa.
        if (refreshing || carChanged) {
            TuHuAppStartNetReqManager.getInstance().startRequest();
        }
        carChanged = false;

        if (!refreshing && hasServiceModule) {
            viewModelProvider.get(HomeServiceViewModel.class).loadServiceInfo(carModel);
        }

        // The refreshEvAdaptModule flag in the shared bundle asks for an EV adapt refresh; it is
        // cleared below whether or not it was used.
        if (!refreshing && getDataCenter().getBundle().getBoolean("refreshEvAdaptModule", false)) {
            viewModelProvider.get(HomeEvAdaptViewModel.class).loadEvAdapt(carModel, evAdaptType, pageId);
        }
        if (!refreshing && pendingSecKillId != null) {
            viewModelProvider.get(HomeSecKillViewModel.class).loadSecKill(carModel, pageId, pendingSecKillId);
        }
        if (!refreshing && carFloatingHelper != null) {
            carFloatingHelper.onResume();
        }
        if (!refreshing && AppGlobals.guessRefreshTime > 0L) {
            //页面未刷新,数据已更新,进行切换
            String timeStr = ApiConfigManager.getInstance().getValue(APIConfigEnum.HomeGuessRefreshDuration);
            // The duration setting is in minutes. With "30", the list is cleared and asked to
            // refresh when more than 30 × 60 × 1000 = 1,800,000 ms have passed since
            // guessRefreshTime. Otherwise a time-of-day setting is joined with today's date, and
            // the refresh happens only if that instant lies after the last refresh and before now.
            if (!TextUtils.isEmpty(timeStr) && StringUtils.parseLong(timeStr) > 0L
                    && System.currentTimeMillis() - AppGlobals.guessRefreshTime > StringUtils.parseLong(timeStr) * 60L * 1000L) {
                clearHomeCms();
                getDataCenter().getLiveData("REFRESH_LIST", Boolean.class).postValue(Boolean.TRUE);
            } else {
                timeStr = ApiConfigManager.getInstance().getValue(APIConfigEnum.HomeGuessRefreshTime);
                if (!TextUtils.isEmpty(timeStr)) {
                    long refreshTime = TimeUtil.parseDateTime(DateUtil.getTodayDate() + " " + timeStr);
                    if (refreshTime > AppGlobals.guessRefreshTime && refreshTime < System.currentTimeMillis()) {
                        clearHomeCms();
                        getDataCenter().getLiveData("REFRESH_LIST", Boolean.class).postValue(Boolean.TRUE);
                    }
                }
            }

        }
        // Cleared whether or not it was used, so a pending id is dropped when a full reload ran
        // instead.
        pendingSecKillId = null;
        getDataCenter().getBundle().putBoolean("refreshEvAdaptModule", false);
        // The stored value starts as "first". When it differs from agreementStartDate the dot is
        // shown and the current start date is stored, so the next resume with the same date hides
        // the dot.
        String key = PreferenceUtil2.getString("first_show_key", "first");
        if (!key.equals(agreementStartDate)) {
            agreementView.dotShow(true);
            PreferenceUtil2.putString("first_show_key", agreementStartDate);
        } else {
            agreementView.dotShow(false);
        }

        // 已登录用户隐藏登录弹窗并禁止所有场景再弹出
        if (UserUtil.getInstance().isLogin()) {
            scrollLoginLayout.setForceNotShow();
        }
    }

    @KeepNotProguard
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScrollStatus(ScrollStatusEvent event) {
        if (event != null) {
            if (event.getStatus() == ScrollStatusEvent.STATUS_TOP) {
                clearHomeCms();//重置数据
            }
        }
    }

    @Override
    public void onScreenSizeChanged() {
        // 屏幕尺寸发生变化
        super.onScreenSizeChanged();
        if (getActivity() != null && getActivity().getResources() != null) {
            // Compares the current display width with the stored one. On a change the sticky
            // banner is resized with the same divide-by-8.5 rule and the list is cleared.
            int newScreenWidth = getActivity().getResources().getDisplayMetrics().widthPixels;
            if (screenWidth != newScreenWidth) {
                screenWidth = newScreenWidth;
                if (stickyBannerView != null && stickyBannerView.getLayoutParams() != null) {
                    stickyBannerView.getLayoutParams().height = (int) (screenWidth / 8.5);
                }
                clearHomeCms();//重置数据
            }
        }
    }

    /**
     * Last known width in pixels, set in onViewCreated and updated on screen size changes.
     */
    private int screenWidth;

    @Override
    public ViewGroup getContainerView() {
        return recyclerView;
    }

    @KeepNotProguard
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveVallaVanReminderEvent(VallaVanReminderEvent event) {
        if (event != null) {
            isCouponReminderShow = event.isShow();
            if (canShowCoupon()) {
                if (bottomFloatingEntity != null && bottomFloatingLayout.getVisibility() == View.GONE) {
                    bindBottomFloating(bottomFloatingEntity);
                }
            } else {
                if (bottomFloatingEntity != null && bottomFloatingLayout.getVisibility() == View.VISIBLE) {
                    bindBottomFloating(null);
                }
            }
        }
    }

    @KeepNotProguard
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveLocationTipShowEvent(LocationTipEvent event) {
        // Only events for the /home page count; the car floating helper is enabled while the tip
        // is hidden.
        if (event != null && TextUtils.equals(event.getPageUrl(), "/home")) {
            isLocationTipShow = event.isShow();
            if (carFloatingHelper != null) {
                carFloatingHelper.onLocationTipChanged(!isLocationTipShow);
            }
        }
    }

    @KeepNotProguard
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPage(RefreshPageEvent event) {
        if (event != null) {
            // Refreshes through the pull layout, which calls onRefresh and reloads.
            if (event.isRefresh) {
                refreshLayout.autoRefresh(true, true);
            }
        }
    }

    @KeepNotProguard
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectArea(CitySelectEvent event) {
        // Any city select event makes the active title bar run its city click.
        titleView.clickCity();
    }

    @Override
    public void updatePriviRa(Intent intent) {
        // Types 1 and 2 trigger a car check while the page is visible. On a change (distance
        // ignored), the title reloads the car, carChanged is set for the next onResume and the
        // list reloads without progress.
        int type = intent.getIntExtra("type", -1);
        if ((type == 1 || type == 2)) {
            if (!getFragment().isHidden()) {
                if (checkCarChanged(false)) {
                    titleView.getCar();
                    carChanged = true;
                    loadData(false);
                }
            }
        }
    }


    @Override
    public void onCreatePage(Bundle savedInstanceState) {
        super.onCreatePage(savedInstanceState);
        // userId read here is the baseline for the user-switch check in onResume.
        userId = UserUtil.getInstance().getUserId(getActivity());
        Bundle bundle = getDataCenter().getArguments();
        if (bundle != null) {
            isShowAdFrg = bundle.getBoolean("isShowAdFrg", false);
        }

        //cms注册对应类型数量 单个UI通过类型注册
        registerModuleWithName(String.valueOf(56), DoubleBannerModule.class);
        // Module classes are registered by type id as a string, and several ids share one class:
        // 53, 54 and 58 all map to GridCmsModule, and nine ids map to HomeEvAdaptModule.
        registerModuleWithName(String.valueOf(7), HotZoneCmsModule.class);
        registerModuleWithName(String.valueOf(83), HomeHotZoneGridCmsModule.class);
        registerModuleWithName(String.valueOf(53), GridCmsModule.class);
        registerModuleWithName(String.valueOf(58), GridCmsModule.class);
        registerModuleWithName(String.valueOf(54), GridCmsModule.class);
        registerModuleWithName(String.valueOf(59), FlipCmsModule.class);
        registerModuleWithName(String.valueOf(87), FlipCmsModule.class);
        registerModuleWithName(String.valueOf(146), FlipCmsModule.class);
        registerModuleWithName(String.valueOf(63), HomeOneRowModule.class);
        registerModuleWithName(String.valueOf(64), HomeCarTintFilmModule.class);
        registerModuleWithName(String.valueOf(65), HomeSubjectCmsModule.class);
        registerModuleWithName(String.valueOf(66), HomeGridFlowModule.class);
        registerModuleWithName(String.valueOf(43), HomeLegoCmsModule.class);
        registerModuleWithName(String.valueOf(116), HomeLegoCmsModule.class);
        registerModuleWithName(String.valueOf(122), HomeFlashSaleModule.class);
        registerModuleWithName(String.valueOf(89), HomeMixCmsModule.class);
        registerModuleWithName(String.valueOf(96), HomeMixCmsModule.class);
        registerModuleWithName(String.valueOf(13), DradeRexModule.class);
        registerModuleWithName(String.valueOf(99), HomeEvAdaptModule.class);
        registerModuleWithName(String.valueOf(101), HomeEvAdaptModule.class);
        registerModuleWithName(String.valueOf(102), HomeEvAdaptModule.class);
        registerModuleWithName(String.valueOf(103), HomeEvAdaptModule.class);
        registerModuleWithName(String.valueOf(108), HomeEvAdaptModule.class);
        registerModuleWithName(String.valueOf(109), HomeEvAdaptModule.class);
        registerModuleWithName(String.valueOf(110), HomeEvAdaptModule.class);
        registerModuleWithName(String.valueOf(111), HomeEvAdaptModule.class);
        registerModuleWithName(String.valueOf(113), HomeEvAdaptModule.class);
        registerModuleWithName(String.valueOf(104), HomeCmsLegoAEModule.class);
        registerModuleWithName(String.valueOf(105), HomeCmsLegoAEModule.class);
        registerModuleWithName(String.valueOf(106), HomeCmsLegoAEModule.class);
        registerModuleWithName(String.valueOf(119), HomeCmsCenterSmartModule.class);
        registerModuleWithName(String.valueOf(118), HomeCmsCenterSmartModule.class);
        registerModuleWithName(String.valueOf(120), HomeCmsCenterSmartModule.class);
        registerModuleWithName(String.valueOf(133), HomeCmsCenterSmartGridModule.class);
        registerModuleWithName(String.valueOf(165), HomeNewCenterModule.class);
        registerModuleWithName(String.valueOf(117), HomeRealBargainModule.class);
        registerModuleWithName(String.valueOf(123), HomeFiveAreaModule.class);
        registerModuleWithName(String.valueOf(167), VallaVanReminderModule.class);
        registerModuleWithName(String.valueOf(82), HomeCarHelperModule.class);
        registerModuleWithName(String.valueOf(95), HomeServiceInShopCmsModule.class);
        registerModuleWithName(String.valueOf(121), HomeServiceInShopCmsModule.class);
        registerModuleWithName(String.valueOf(161), HomeCmsQuestionnaireModule.class);
        registerModuleWithName(String.valueOf(177), ABEnterModule.class);
        // The adapter is added and the first load started only after every type is registered.
        this.moduleAdapter = new ModuleAdapter(this.pageHost);
        this.moduleAdapter.setPageInstanceId(homePageInstanceId);
        addModuleAdapter(this.moduleAdapter);
        loadCms();
        // A location change is reported only when a home data source city is stored, with the
        // current fine-location permission state.
        String city = LocationPrefs.getHomeDataSource();
        String keyNodeScene = RemoteConfig.getInstance().getString("HomeLocationKeyNodeScene");
        if (!StringUtils.isEmpty(city)) {
            LocationPrefs.reportLocationChange(PermissionHelper.hasPermission(getActivity(), "android.permission.ACCESS_FINE_LOCATION"), city, StringUtils.getStrNotNull(keyNodeScene));
        }
    }

    private boolean isPulled = false;// 是否已下拉
    /**
     * Request id of the last finished list, set in onCmsRefreshFinish and attached to tracking
     * events.
     */
    private String cmsRequestId;
    private String userId;
    /**
     * Group types from the last finished list, passed to the marketing module fetch.
     */
    private List groupTypes;

    int LOAD_TYPE_INIT = 0; // 第一次加载 直接加载缓存
    int LOAD_TYPE_PRELOAD = 1; // 预加载数据
    int LOAD_TYPE_REFRESH = 2; // 刷新加载
    private boolean isFirstLoad = true;  //是否首次加载完成首页
    /**
     * Page id from the last finished list, passed to several module fetches; empty until the first
     * list finishes.
     */
    private String pageId = "";
    /**
     * List style of the last finished list, used in bottom floating exposure tracking.
     */
    private int cmsListStyle = 0;

    /**
     * Per-instance guard; TimeStatistics.isTtiReported guards across instances.
     */
    private boolean hasReportedTti = false;
    /**
     * Last list given to applyCmsList, read by reportTti and buildModuleConfigs.
     */
    private CMSModuleList cmsModuleList = null;

    /**
     * Builds the picker once, for a range from now to 30 days ahead computed at creation, so later
     * shows keep that first range. Picking a time builds a preview request with ":00" seconds
     * appended, turns on preview mode, reloads the list with it and posts it to the page data
     * center.
     */
    private void showPreviewDatePicker() {
        String startTime = DatePickerUtil.format(System.currentTimeMillis(), true);
        String endTime = DatePickerUtil.format(DatePickerUtil.addDays(new Date(), 30).getTime(), true);

        if (datePicker == null) {

            datePicker = new CustomDatePicker(getActivity(), new CustomDatePicker.DateSelectListener() {
                @Override
                public void onDateSelected(long time) {
                    String updateTime = DatePickerUtil.format(time, true);
                    // skinId and skinType are not reset after selection, so a later preview reuses
                    // them until a new event overwrites them.
                    PreviewInfoReq previewInfoReq = new PreviewInfoReq(previewType, skinId, previewModuleId,
                            previewItemId, previewCornerId, skinType, previewRuleId, previewContent);
                    previewInfoReq.setPreviewTime(updateTime + ":00");
                    HomePage.this.previewInfoReq = previewInfoReq;
                    AppGlobals.previewMode = true;
                    homeCmsViewModel.loadCmsData(0, carModel, HomePage.this.previewInfoReq);
                    getDataCenter().getLiveData("REFRESH_LIST_PREVIEW", PreviewInfoReq.class).postValue(previewInfoReq);
                    //清空预览参数
                    previewType = -1;
                    previewModuleId = -1;
                    previewItemId = -1;
                    previewCornerId = -1;
                    previewRuleId = -1;
                    previewContent = "";
                }
            }, startTime, endTime);
            datePicker.setIsLoop(false);
            datePicker.showHour(true);
            datePicker.showMinute(true);
            datePicker.setCancelable(true);
        }
    }

    private void initViewModelsAndLoad() {
        if (viewModelProvider == null) {
            // Activity-scoped provider, so these view models are shared with anything else that
            // asks the same activity. The null check keeps repeated calls from adding observers
            // twice.
            viewModelProvider = ViewModelProviders.of(getActivity(), null);
            homeCmsViewModel = viewModelProvider.get(HomeCmsViewModel.class);
            if (SdkContextProvider.isFullApp()) {
                appVersionViewModel = viewModelProvider.get(AppVersionViewModel.class);
                appVersionViewModel.checkVersion(getActivity());
            }
            initViewModelObservers();
        }
    }


    private void initViewModelObservers() {
        // Each observer is tied to the page lifecycle owner. Of these, the real bargain, sec kill,
        // EV adapt and service results lower the pending-load counter.
        viewModelProvider.get(HomeDradeRexViewModel.class).getLiveData().observe(getLifecycleOwner(), this::onSearchWords);
        homeCmsViewModel.getLiveData().observe(getLifecycleOwner(), this::onCmsResult);
        viewModelProvider.get(HomeBottomViewModel.class).getLiveData().observe(getLifecycleOwner(), this::onMarketingResult);
        viewModelProvider.get(HomeMixViewModel.class).getLiveData().observe(getLifecycleOwner(), this::onMixResult);
        viewModelProvider.get(HomeEvAdaptViewModel.class).getLiveData().observe(getLifecycleOwner(), this::onEvAdaptResult);
        viewModelProvider.get(HomeRealBargainViewModel.class).getLiveData().observe(getLifecycleOwner(), this::onRealBargainResult);
        viewModelProvider.get(HomeSecKillViewModel.class).getLiveData().observe(getLifecycleOwner(), this::onSecKillResult);
        getDataCenter().getLiveData("HOME_SEC_KILL_REFRESH", String.class).observe(getLifecycleOwner(), this::onSecKillRefresh);
        getDataCenter().getLiveData("HOME_RETRY_SEC_KILL", Boolean.class).observe(getLifecycleOwner(), this::onRetrySecKill);
        viewModelProvider.get(HomeServiceViewModel.class).getLiveData().observe(getLifecycleOwner(), this::onServiceResult);
        viewModelProvider.get(HomeDialogViewModel.class).getLiveData().observe(getLifecycleOwner(), this::onHomeDialogResult);

        if (SdkContextProvider.isFullApp()) {
            appVersionViewModel.getLiveData().observe(getLifecycleOwner(), this::onAppVersionResult);
        }
    }

    /**
     * Stores the list and tags the TTI phase with its AB groups. It picks the title bar by looking
     * for a header module of type 172 and loads the matching search words. Padding and sticky
     * height follow the chosen title. Module building waits for the refresh-finished callback,
     * which runs onCmsRefreshFinish with this list.
     */
    private void applyCmsList(CMSModuleList modules, int type) {
        cmsModuleList = modules;
        TTIPerformanceMonitor.getInstance().homePageTTIPhase.setGylABGroup(modules.getGylAbGroupCode());
        TTIPerformanceMonitor.getInstance().homePageTTIPhase.setGylNativeAB(modules.getTestGroup(ABTestCode.homeGylAB.getValue()));
        boolean isMine = false;
        if (modules.getHeaderList() != null && !modules.getHeaderList().isEmpty()) {
            for (CMSModuleEntity header : modules.getHeaderList()) {
                if (header != null && header.getModuleTypeId() == 172) {
                    isMine = true;
                    break;
                }
            }
        }
        switchTitleView(isMine);
        if (isMine) {
            viewModelProvider.get(HomeDradeRexViewModel.class).loadSearchWordsVer2(carModel);
        } else {
            viewModelProvider.get(HomeDradeRexViewModel.class).loadSearchWords(carModel);
        }
        // The recycler starts below the active title's height so the first module sits under the
        // title bar.
        recyclerView.setPadding(0, titleView.getTitleHeight(), 0, 0);
        getDataCenter().getParams().put(TITLE_STICKY_HEIGHT_KEY, String.valueOf(titleView.getTitleStickyHeight()));

        refreshLayout.resetHeader();
        // Only the cached first load sets the tracker's style and source flags here; other loads
        // set them in onCmsRefreshFinish.
        if (type == LOAD_TYPE_INIT) {
            ItemExposeHomeOneTimeTracker.listStyle = modules.getListStyle();
            ItemExposeHomeOneTimeTracker.isLocalData = modules.isLocalNetOrCacheData();
        }
        refreshLayout.hideLoading();
        refreshLayout.setRefreshFinished(false, () -> onCmsRefreshFinish(modules));

        // Runs once per page instance: on the first list applied while no city is stored, the
        // location preference flag is false and fine location permission is missing.
        if (isFirstLoad
                && TextUtils.isEmpty(LocationPrefs.getCity(getActivity(), ""))
                && !PreferenceUtil2.getBoolean("sp_access_fine_location", false)
                && !PermissionHelper.hasPermission(getActivity(), "android.permission.ACCESS_FINE_LOCATION")) {
            isFirstLoad = false;

            // 华为渠道 后台配置首次定位弹窗
            if (!SdkContextProvider.isFullApp()
                    && TextUtils.equals("_huawei", ChannelUtil.getChannel(CoreApplication.getInstance()))) {
                // 2 × 24 × 60 × 60 × 1000 = 172,800,000 ms. The default passed for the remote
                // setting is "1" once more than that has passed since the instant in the constant,
                // and "0" before.
                final long twoDays = 2 * 24 * 60 * 60 * 1000;
                String s = (System.currentTimeMillis() - 1777362452778L) > twoDays ? "1" : "0";
                String GPS_AUTHORIZE_POPUP = ApiConfigManager.getInstance().getValue(APIConfigEnum.GPS_AUTHORIZE_POPUP, s);
                // "0" stores fixed province, city, district and ids, drops the cached store and
                // posts a store location change. Any other value asks the host activity for
                // location permission, which requires the page to sit in a TuHuTabActivity.
                if (TextUtils.equals(GPS_AUTHORIZE_POPUP, "0")) {
                    LocationPrefs.setProvince(getActivity(), "上海市");
                    LocationPrefs.setCity(getActivity(), "上海市");
                    LocationPrefs.setDistrict(getActivity(), "上海市");
                    LocationPrefs.setProvinceId(getActivity(), "1");
                    LocationPrefs.setCityId(getActivity(), "1");
                    LocationPrefs.setCity(getActivity(), "上海市");
                    TuHuStateManager.cachedStore = null;
                    EventBus.getDefault().post(new ChangeStoreLocation("上海市", "上海市", true, true));
                    LocationPrefs.reportLocationChange(false, "默认", "合规审核");
                } else {
                    ((TuHuTabActivity) getActivity()).huaweiRequestLocationPermissions();
                }
            }
        }
    }

    /**
     * Reports a service card show with a status-dependent item count. The count is the
     * not-repaired count for the completion and after-leave statuses and the check exception count
     * for finish check. It is 0 when that count is null and -1 for any other status. The
     * after-leave and wait-reserve statuses also notify the service view model first.
     */
    private void trackServiceCard(HomeInShopServiceResponse serviceInfo) {
        if (serviceInfo != null) {
            if (TextUtils.equals(serviceInfo.getStatus(), "AFTER_LEAVE_SHOP")) {
                viewModelProvider.get(HomeServiceViewModel.class).onLeaveShopCardShow("" + serviceInfo.getReceiveId());
            } else if (TextUtils.equals(serviceInfo.getStatus(), "WAIT_RESERVE")) {
                viewModelProvider.get(HomeServiceViewModel.class)
                        .onReserveCardShow("HOMEPAGE_SERVICE_CARD", "WAIT_RESERVE", serviceInfo.getOrderId());
            }
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("track_id", "a1.b5.c553.showElement");
                jsonObject.put("status", StringUtils.getStrNotNull(serviceInfo.getStatus()));
                jsonObject.put("shopId", String.valueOf(serviceInfo.getShopId()));
                jsonObject.put("clickUrl", StringUtils.getStrNotNull(serviceInfo.getLink()));
                jsonObject.put("itemIdStr", String.valueOf(serviceInfo.getReceiveId()));
                int num = -1;
                if (TextUtils.equals(serviceInfo.getStatus(), "COMPLETION_AND_DELIVERY")
                        || TextUtils.equals(serviceInfo.getStatus(), "AFTER_LEAVE_SHOP")) {
                    if (serviceInfo.getExceptionNotRepairProjectNameNum() != null) {
                        num = serviceInfo.getExceptionNotRepairProjectNameNum();
                    } else {
                        num = 0;
                    }
                } else if (TextUtils.equals(serviceInfo.getStatus(), "FINISH_CHECK")) {
                    if (serviceInfo.getCheckExceptionNum() != null) {
                        num = serviceInfo.getCheckExceptionNum();
                    } else {
                        num = 0;
                    }
                }
                jsonObject.put("type", String.valueOf(serviceInfo.getServiceName()));
                jsonObject.put("itemCount", num);
                TrackUtil.reportShowElementObject("onlineService_card_show", jsonObject);
            } catch (JSONException e) {
                DTReportAPI.r(e, null);
                e.printStackTrace();
            }
        }
    }

    /**
     * Set while building configs; onRetrySecKill refetches only the kinds present in the last
     * list.
     */
    private boolean hasMarketingModule;
    private boolean hasMixModule;
    /**
     * Kept from earlier lists when a new marketing module has an empty id.
     */
    private long marketingModuleId;

    /**
     * 计算秒杀倒计时
     *
     * @param result
     */
    private void computeSecKillCountdown(HomeMarketingModuleInfo result) {
        Date endDate = StringUtils.parseDate(result.getSecKill().getEndDateTime());
        Date serverDate = StringUtils.parseDate(result.getSecKill().getServerTime());
        long endTime = endDate == null ? 0 : endDate.getTime();
        long serverTime = serverDate == null ? 0 : serverDate.getTime();
        long countdown = endTime - serverTime;
        result.getSecKill().setLocalCountDownTime(countdown);

    }

    /**
     * 检查登录弹窗是否需要显示
     */
    private boolean shouldShowLoginLimit(Context context) {
        boolean isLoggedIn = UserUtil.getInstance().isLogin();
        if (isLoggedIn) return false;

        SharedPreferences prefs = context.getSharedPreferences(LOGIN_LIMIT_PREFS_NAME, Context.MODE_PRIVATE);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        String todayStr = DateFormatUtil.formatNow(sdf);
        String lastShowDate = prefs.getString(LAST_SHOW_DATE_KEY, "");
        int showCount = prefs.getInt(SHOW_COUNT_KEY, 0);

        // 如果日期不同，重置计数
        if (!todayStr.equals(lastShowDate)) {
            prefs.edit()
                    .putString(LAST_SHOW_DATE_KEY, todayStr)
                    .putInt(SHOW_COUNT_KEY, 0)
                    .apply();
            showCount = 0;
        }

        return showCount < MAX_LOGIN_SHOW_COUNT;
    }

    /**
     * 增加登录弹窗显示次数
     */
    private void increaseLoginShowCount(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(LOGIN_LIMIT_PREFS_NAME, Context.MODE_PRIVATE);
        int showCount = prefs.getInt(SHOW_COUNT_KEY, 0);
        prefs.edit().putInt(SHOW_COUNT_KEY, showCount + 1).apply();
    }

    /**
     * 刷新爱车信息 数据有变更时刷新首页
     */
    private void refreshCarIfChanged() {
        if (checkCarChanged(false)) {
            titleView.getCar();
            loadData(true);
            TuHuAppStartNetReqManager.getInstance().startRequest();
        }
    }

    /**
     * Loads started in buildModuleConfigs minus results delivered by the observers; reset to 0 at
     * the start of each build.
     */
    private int pendingLoadCount = 0;

    /**
     * 待加载数据计数，归零时上报TTI
     *
     * @param num 计数变化量
     */
    private void adjustPendingLoad(int num) {
        pendingLoadCount += num;
        if (pendingLoadCount == 0) {
            reportTtiDefault();
        }
    }

    private void initEventBus() {
        // Title actions arriving through the helper are routed to onTitleAction.
        eventBusHelper = new HomeEventBusHelper(this::onTitleAction);
    }

    /**
     * Runs at most once per page instance and once per process, guarded by both flags. The first
     * matching abnormal condition marks the report invalid with its reason; contentType is "1"
     * when the last list carried aggregation data. Scroll-triggered calls report ahead with the
     * type label; others start a full analysis on the activity.
     */
    private void reportTti(boolean fromScroll, String type) {
        if (hasReportedTti || TimeStatistics.isTtiReported) {
            return;
        }

        JSONObject parameters = new JSONObject();
        try {
            if (TimeStatistics.isStartAbnormal) {
                parameters.put("isValid", false);
                parameters.put("reason", "app启动异常");
            } else if (TimeStatistics.isBackgroundAbnormal) {
                parameters.put("isValid", false);
                parameters.put("reason", "app退到后台异常");
            } else if (TimeStatistics.isCoverInstallWithoutGuide) {
                parameters.put("isValid", false);
                parameters.put("reason", "无引导页app覆盖安装");
            } else if (AppGlobals.coverInstall) {
                parameters.put("isValid", false);
                parameters.put("reason", "覆盖安装");
            } else {
                parameters.put("isValid", true);
            }
            if (cmsModuleList != null && cmsModuleList.getCmsAggregationResponseMap() != null) {
                parameters.put("contentType", "1");
            } else {
                parameters.put("contentType", "0");
            }

            if (cmsModuleList != null) {
                parameters.put("abTestGroup", cmsModuleList.getGylAbGroupCode());
                parameters.put("adCount", cmsModuleList.getTestGroup(ABTestCode.homeGylAB.getValue()));
            }
        } catch (Exception e) {
            DTReportAPI.r(e, null);
            e.printStackTrace();
        }

        if (fromScroll) {
            TTIPerformanceMonitor.getInstance().reportInAdvance("/home",
                    type, TimeStatistics.startTime, parameters);
        } else {
            TTIAnalysisParams ttiParams =
                    new TTIAnalysisParams("/home", TimeStatistics.startTime);
            TTIPerformanceMonitor.getInstance().triggerTTiAnalysis(getActivity(), ttiParams, parameters);
        }
        hasReportedTti = true;
        TimeStatistics.isTtiReported = true;
    }

    private boolean isLocationTipHidden() {
        return !isLocationTipShow;
    }

    private void reportTtiDefault() {
        reportTti(false, "");
    }

    /**
     * True only when neither the location tip nor the coupon reminder is shown.
     */
    private boolean canShowCoupon() {
        return isLocationTipHidden() && !isCouponReminderShow;
    }

    /**
     * 清空首页内容
     */
    private void clearHomeCms() {
        // Does nothing before the recycler is found; otherwise it also forces the scroll login
        // layout hidden.
        if (recyclerView != null) {
            recyclerView.clearModules();
            scrollLoginLayout.setForceNotShow();
        }
    }

    private void bindAgreementView(CMSModuleEntity entity) {
        // Only the first item is read; a missing or empty list is skipped, as in the other bind
        // methods.
        if (entity != null && entity.getItems() != null && !entity.getItems().isEmpty()
                && entity.getItems().get(0) != null) {
            // Items are held as JSON and parsed back into CmsItemsInfo; a failed parse leaves the
            // view as it was.
            CmsItemsInfo itmsInfo = JsonUtil.parseObject(entity.getItems().get(0).toString(), CmsItemsInfo.class);
            if (itmsInfo == null) return;
            String startDate = itmsInfo.getStartDate();
            ItemMaterialsInfo materialsInfo = itmsInfo.getItemMaterials();
            // Without materials the link is empty, and a click navigates with that empty route.
            String a = materialsInfo != null ? materialsInfo.getLink() : "";
            // Stored for onResume, which shows the agreement dot when this date differs from the
            // saved one.
            agreementStartDate = startDate;
            agreementView.setVisibility(View.VISIBLE);

            agreementView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    Router2.navigate(getContext(), a);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    /**
     * Makes one title bar visible and active. The active bar gets the reload callback and location
     * listener and the other loses both, so only the visible bar can trigger loadData(true). The
     * sticky banner is then anchored below the active bar, and both are set as recycler headers.
     */
    private void switchTitleView(boolean isMine) {
        if (isMine) {
            titleView = titleCarViewVer2;
            titleCarViewVer2.setVisibility(View.VISIBLE);
            titleCarViewVer2.setIgetOneInt(num -> loadData(true));
            titleCarViewVer2.setLocationOKStatusListener(locationOKStatusListener);
            titleCarView.setVisibility(View.GONE);
            titleCarView.setIgetOneInt(null);
            titleCarView.setLocationOKStatusListener(null);
        } else {
            titleView = titleCarView;
            titleCarView.setVisibility(View.VISIBLE);
            titleCarView.setIgetOneInt(num -> loadData(true));
            titleCarView.setLocationOKStatusListener(locationOKStatusListener);
            titleCarViewVer2.setVisibility(View.GONE);
            titleCarViewVer2.setIgetOneInt(null);
            titleCarViewVer2.setLocationOKStatusListener(null);
        }

        if (titleView instanceof View && stickyBannerView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            final RelativeLayout.LayoutParams layoutParams =
                    (RelativeLayout.LayoutParams) stickyBannerView.getLayoutParams();
            layoutParams.removeRule(RelativeLayout.BELOW);
            layoutParams.addRule(RelativeLayout.BELOW, ((View) titleView).getId());
            stickyBannerView.setLayoutParams(layoutParams);
        }

        recyclerView.setHeaderViews(titleView, stickyBannerView);
    }

    /**
     * The helper is created on first bind. Later binds, including a null entity when the list has
     * none, go to setData. It is enabled only while the location tip is hidden.
     */
    private void bindCarFloating(CMSModuleEntity entity, String requestId) {
        if (carFloatingHelper == null) {
            carFloatingHelper = new CarFloatingHelper(bottomCouponLayout, getFragment(), "CAR");
        }
        carFloatingHelper.setData(entity, requestId, pageInstanceId);

        carFloatingHelper.setEnableShow(!isLocationTipShow);
    }

    /**
     * Outside preview mode an entity with the same hash as the last bound one is ignored; null
     * clears the hash and hides the layout. A shown layout gets the static image; the AE animation
     * is loaded only when its URL is new or preview mode is on, otherwise the static image stays
     * in front.
     */
    private void bindBottomFloating(CMSModuleEntity entity) {
        if (!AppGlobals.previewMode && entity != null && TextUtils.equals(bottomFloatingHashCode,
                entity.getHashCode())) return;

        bottomFloatingHashCode = entity == null ? null : entity.getHashCode();
        if (entity != null && entity.getItems() != null && !entity.getItems().isEmpty()
                && entity.getItems().get(0) != null) {
            CmsItemsInfo moduleItemsInfo =
                    JsonUtil.parseObject(entity.getItems().get(0).toString(), CmsItemsInfo.class);
            if (moduleItemsInfo == null || moduleItemsInfo.getItemMaterials() == null) {
                bottomFloatingLayout.setVisibility(View.GONE);
                return;
            }
            String aeUrl =
                    moduleItemsInfo.getItemMaterials().getLocalAEUrl("PROSPECT");
            String prospectUrl = moduleItemsInfo.getItemMaterials().getLocalProspect1();
            String linkUrl = moduleItemsInfo.getItemMaterials().getLink();
            if (TextUtils.isEmpty(prospectUrl)) {
                bottomFloatingLayout.setVisibility(View.GONE);
                return;
            }
            bottomFloatingLayout.setVisibility(View.VISIBLE);
            // Reported right after the layout becomes visible, because trackProspectExpose needs
            // the visible state and a stored bottomFloatingEntity.
            trackProspectExpose();

            bottomFloatingLayout.setOnClickListener(v -> onProspectClick(linkUrl, moduleItemsInfo, entity, v));
            ImageLoader.with(getActivity()).loadImage(prospectUrl, bottomFloatingImage);
            String oldAeUrl = bottomFloatingAeView.getAeUrl();
            if (!TextUtils.isEmpty(aeUrl) && (!TextUtils.equals(oldAeUrl, aeUrl) || AppGlobals.previewMode)) {
                bottomFloatingAeView.setAeUrl(aeUrl);
                if (bottomFloatingAeListener == null) {
                    bottomFloatingAeListener = new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            toggleBottomFloating(false);
                        }
                    };
                }
                // One listener on the view, also when the view was created again.
                bottomFloatingAeView.removeAnimatorListener(bottomFloatingAeListener);
                bottomFloatingAeView.addAnimatorListener(bottomFloatingAeListener);
                // Loading is asynchronous; both callbacks compare the URL with the view's current
                // one and drop stale results.
                LottieCompositionFactory.fromUrl(getActivity(), aeUrl).addListener(result -> onAeLoaded(aeUrl,
                                result))
                        .addFailureListener(throwable -> onAeFailed(aeUrl, throwable));
            } else {
                toggleBottomFloating(false);
            }
        } else {
            bottomFloatingLayout.setVisibility(View.GONE);
        }
    }

    private void trackProspectExpose() {
        // Reports one exposure for the bottom floating item, only while its layout is visible;
        // called on bind and on pause.
        if (bottomFloatingEntity != null && bottomFloatingLayout.getVisibility() == View.VISIBLE
                && bottomFloatingEntity.getItems() != null && bottomFloatingEntity.getItems().size() > 0
                && bottomFloatingEntity.getItems().get(0) != null) {
            CmsItemsInfo moduleItemsInfo = JsonUtil.parseObject(bottomFloatingEntity.getItems().get(0).toString(), CmsItemsInfo.class);
            if (moduleItemsInfo != null && moduleItemsInfo.getItemMaterials() != null) {
                String link = moduleItemsInfo.getItemMaterials().getLink();
                new ItemExposeHomeOneTimeTracker()
                        .exposeItem(moduleItemsInfo.getUri(), link, cmsRequestId,
                                pageInstanceId, bottomFloatingEntity.getTrackId(), HomeCmsCache.getCacheKey(),
                                HomeCmsCache.exposeSource, cmsListStyle);
            }
        }
    }

    /**
     * Uses the same hash dedupe as bindBottomFloating. The layout is configured and its listeners
     * set, but visibility is left to exposePromotion, which keeps it hidden for 3 days after the
     * user closed it.
     */
    private void bindPromotion(CMSModuleEntity entity) {
        if (!AppGlobals.previewMode && entity != null && TextUtils.equals(promotionHashCode,
                entity.getHashCode())) return;

        promotionHashCode = entity == null ? null : entity.getHashCode();
        if (entity != null && entity.getItems() != null && !entity.getItems().isEmpty()
                && entity.getItems().get(0) != null) {
            final CmsItemsInfo d = JsonUtil.parseObject(entity.getItems().get(0).toString(),
                    CmsItemsInfo.class);
            if (d == null || d.getItemMaterials() == null) {
                if (promotionLayout != null) promotionLayout.setVisibility(View.GONE);
                return;
            }
            String imageUrl = d.getItemMaterials()
                    .getLocalBackground();
            // "" + value turns a null AE URL, uri or track id into the text "null".
            String aeUrl = "" + d.getItemMaterials().getLocalAEUrl("BACKGROUND");
            final String link = d.getItemMaterials()
                    .getLink();
            final String uri = "" + d.getUri();
            final String trackId = "" + entity.getTrackId();
            promotionLayout.setImageIconUrl(imageUrl)
                    .setDarkMode(entity.isMonochromeMode())
                    .setAeUrl(aeUrl)
                    .setLinkUrl(link)
                    .setScrollType(1)
                    .setHideAnimationEnable(true)
                    .setRecyclerView(recyclerView)
                    .setAnimTranslationX(60)
                    .expandPromotionIcon();
            promotionLayout.setOnPromotionLayoutListener(new PromotionLayout.PromotionListener() {
                @Override
                public void onPromotionClick(String url) {
                    HomeTrackHelper.trackPromotionClick("/home", uri, link,
                            cmsRequestId, homePageInstanceId, trackId, "open");
                    HomeTrackInfo trackInfo = new HomeTrackInfo(uri, link, trackId);
                    trackInfo.setRequestId(cmsRequestId);
                    trackInfo.setPageInstanceId(homePageInstanceId);
                    HomeNavigator.getInstance().navigate(getActivity(), trackInfo);
                }

                @Override
                public void onClose() {
                    promotionLayout.setVisibility(View.GONE);
                    // The close time is stored under user id plus item id, so closing applies per
                    // user and per promotion item.
                    String userId = MyCenterUtil.getUserId(getActivity());
                    String updateTime = DateUtil.getNowTime();
                    String key = userId + "-" + d.getItemId();
                    PreferenceUtil.setString(getActivity(), key, updateTime, PreferenceUtil.SP_KEY.TUHU_HOMECONFIG_NAME);

                    HomeTrackHelper.trackPromotionClick("/home", uri, link,
                            cmsRequestId, homePageInstanceId, trackId, "close");
                }
            });
            String key = MyCenterUtil.getUserId(getActivity()) + "-" + d.getItemId();
            String dateTime = PreferenceUtil.getString(getActivity(), key, null, PreferenceUtil.SP_KEY.TUHU_HOMECONFIG_NAME);
            exposePromotion(uri, link, dateTime, trackId);
        } else {
            if (promotionLayout != null) promotionLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 解析单个Lego模块
     *
     * @param uuid       模块ID
     * @param data       数据
     * @param moduleType 模块数据
     * @param <T>        模块类型
     * @return
     */
    private <T> T parseModule(String uuid, Map<String, JsonElement> data, Class<T> moduleType) {
        // Returns null for an empty id, a missing or null entry, or a parse exception, which is
        // also reported. Callers treat null as no embedded data and fetch instead.
        if (TextUtils.isEmpty(uuid) || data == null || !data.containsKey(uuid)) {
            return null;
        } else {
            JsonElement j = data.get(uuid);
            if (j == null) return null;
            try {
                return JsonUtil.parseObject(j, moduleType);
            } catch (Exception e) {
                e.printStackTrace();
                DTReportAPI.r(e, null);
                return null;
            }
        }
    }

    /**
     * 解析列表类型的模块数据
     */
    private <T> List<T> parseModuleList(String uuid, Map<String, JsonElement> data, Class<T> moduleType) {
        // Same contract as parseModule, but parses a JSON array into a list.
        if (TextUtils.isEmpty(uuid) || data == null || !data.containsKey(uuid)) {
            return null;
        } else {
            JsonElement j = data.get(uuid);
            if (j == null) return null;
            try {
                return JsonUtil.parseList(j.toString(), moduleType);
            } catch (Exception e) {
                e.printStackTrace();
                DTReportAPI.r(e, null);
                return null;
            }
        }
    }

    private void hideAeIfNeeded() {
        // While the layout is shown and the image is hidden, the AE view is in front, so it is
        // faded back to the image; called on scroll and on pause.
        if (bottomFloatingLayout.getVisibility() != View.GONE && bottomFloatingImage.getVisibility() != View.VISIBLE) {
            toggleBottomFloating(false);
        }
    }

    private void onAeLoaded(String aeUrl, LottieComposition result) {
        // Ignores results for a URL no longer set on the view. A composition brings the AE view
        // forward and starts playback on the view's next message loop pass. A null result resets
        // the URL so the next bind loads it again.
        if (!TextUtils.equals(aeUrl, bottomFloatingAeView.getAeUrl())) return;
        if (result != null) {
            toggleBottomFloating(true);
            bottomFloatingAeView.post(() -> playAeAnimation(result));
        } else {
            toggleBottomFloating(false);
            bottomFloatingAeView.setAeUrl("");
        }
    }

    private void onAeFailed(String aeUrl, Throwable throwable) {
        // Resets the URL so a later bind with the same URL retries the load.
        if (!TextUtils.equals(aeUrl, bottomFloatingAeView.getAeUrl())) return;
        toggleBottomFloating(false);
        bottomFloatingAeView.setAeUrl("");
    }

    private void playAeAnimation(LottieComposition result) {
        // Plays once from frame 0; the end listener added in bindBottomFloating then switches back
        // to the static image.
        bottomFloatingAeView.setFrame(0);
        bottomFloatingAeView.setRepeatCount(0);
        bottomFloatingAeView.setComposition(result);
        bottomFloatingAeView.playAnimation();
    }

    @SensorsDataInstrumented
    private void onProspectClick(String link, CmsItemsInfo moduleItemsInfo,
                                 CMSModuleEntity entity, View v) {
        // Navigates only when a link exists; the click is tracked either way.
        if (link != null) {
            HomeNavigator.getInstance()
                    .navigate(getActivity(), new HomeTrackInfo(moduleItemsInfo.getUri(),
                            link, entity.getTrackId()));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void toggleBottomFloating(boolean showFloating) {
        // The close button is re-anchored to the top right of whichever view ends up visible.
        // Hiding a visible AE view fades it out over 500 ms and swaps views at the end, restoring
        // alpha to 1 for the next show; otherwise the swap is immediate.
        if (showFloating) {
            bottomFloatingAeView.setVisibility(View.VISIBLE);
            bottomFloatingImage.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params =
                    (RelativeLayout.LayoutParams) bottomFloatingClose.getLayoutParams();
            params.removeRule(RelativeLayout.ALIGN_TOP);
            params.removeRule(RelativeLayout.ALIGN_RIGHT);
            params.addRule(RelativeLayout.ALIGN_TOP, bottomFloatingAeView.getId());
            params.addRule(RelativeLayout.ALIGN_RIGHT, bottomFloatingAeView.getId());
            bottomFloatingClose.setLayoutParams(params);
        } else {
            if (bottomFloatingAeView.getVisibility() == View.VISIBLE) {
                ObjectAnimator animator =
                        ObjectAnimator.ofFloat(bottomFloatingAeView, View.ALPHA, new float[] {1f, 0f});
                animator.setDuration(500);
                animator.start();
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        bottomFloatingAeView.setVisibility(View.GONE);
                        bottomFloatingImage.setVisibility(View.VISIBLE);
                        bottomFloatingAeView.setAlpha(1f);
                        RelativeLayout.LayoutParams params =
                                (RelativeLayout.LayoutParams) bottomFloatingClose.getLayoutParams();
                        params.removeRule(RelativeLayout.ALIGN_TOP);
                        params.removeRule(RelativeLayout.ALIGN_RIGHT);
                        params.addRule(RelativeLayout.ALIGN_TOP, bottomFloatingImage.getId());
                        params.addRule(RelativeLayout.ALIGN_RIGHT, bottomFloatingImage.getId());
                        bottomFloatingClose.setLayoutParams(params);
                    }
                });
            } else {
                bottomFloatingAeView.setVisibility(View.GONE);
                bottomFloatingImage.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams params =
                        (RelativeLayout.LayoutParams) bottomFloatingClose.getLayoutParams();
                params.removeRule(RelativeLayout.ALIGN_TOP);
                params.removeRule(RelativeLayout.ALIGN_RIGHT);
                params.addRule(RelativeLayout.ALIGN_TOP, bottomFloatingImage.getId());
                params.addRule(RelativeLayout.ALIGN_RIGHT, bottomFloatingImage.getId());
                bottomFloatingClose.setLayoutParams(params);
            }
        }
    }

    @SensorsDataInstrumented
    private void onCloseBottomFloating(View v) {
        // Only hides the layout. The stored hash stays, so binding the same entity again is
        // skipped until different content or preview mode arrives.
        bottomFloatingLayout.setVisibility(View.GONE);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private boolean isNetConnected;

    private void exposePromotion(String uri, String clickUrl, String dateTime, String trackId) {

        // Shows and tracks the promotion when it was never closed, or when DateUtil.daysBetween
        // gives at least 3 days between now and the stored close time: 2 keeps it hidden, 3 shows
        // it. An exposure failure is reported and does not stop the show.
        Date currentDate = new Date();

        if (!TextUtils.isEmpty(dateTime)) {
            Date oldDate = DateUtil.parseDate(dateTime);
            int days = DateUtil.daysBetween(currentDate, oldDate);
            if (days >= 3) {
                promotionLayout.setVisibility(View.VISIBLE);
                HomeTrackHelper.trackPromotionShow("/home", uri, clickUrl,
                        cmsRequestId, pageInstanceId, trackId);
                try {
                    new ItemExposeHomeOneTimeTracker()
                            .exposeItem(uri, clickUrl, cmsRequestId,
                                    pageInstanceId, trackId, HomeCmsCache.getCacheKey(),
                                    HomeCmsCache.exposeSource, ItemExposeHomeOneTimeTracker.listStyle);
                } catch (Exception e) {
                    DTReportAPI.r(e, null);
                }
            } else {
                promotionLayout.setVisibility(View.GONE);
            }
        } else {
            promotionLayout.setVisibility(View.VISIBLE);
            HomeTrackHelper.trackPromotionShow("/home", uri, clickUrl,
                    cmsRequestId, pageInstanceId, trackId);
            try {
                new ItemExposeHomeOneTimeTracker()
                        .exposeItem(uri, clickUrl, cmsRequestId,
                                pageInstanceId, trackId, HomeCmsCache.getCacheKey(),
                                HomeCmsCache.exposeSource, ItemExposeHomeOneTimeTracker.listStyle);
            } catch (Exception e) {
                DTReportAPI.r(e, null);
            }
        }
    }

    private void loadCms() {
        // A one-time skip flag goes straight to the network. Otherwise the cached list is shown
        // first. A preloaded list stored under the preload task id then replaces it; without one,
        // the network load runs.
        if (AppGlobals.skipCacheOnce) {
            AppGlobals.skipCacheOnce = false;
            loadData(false);
        } else {
            applyCmsList(HomeCmsCache.getCachedModuleList(), LOAD_TYPE_INIT);
            TTIPerformanceMonitor.getInstance().homePageTTIPhase.setCmsDataType(1);

            int preloadKey = HomeCmsCache.preloadTaskId;
            if (ImageCacheHelper.hasCachedImage(preloadKey)) {
                ImageCacheHelper.load(preloadKey, (CMSModuleList modules) -> onPreloadedCms(preloadKey, modules));
            } else {
                loadData(false);
            }
        }
    }

    private void onTitleAction(int action) {
        // Title bar actions from the event bus helper. 1 clears the list and starts a refresh with
        // the location popup as its callback, 2 requests location, 3 opens the city chooser from
        // the activity with request code 999, and 4 marks a net load event and tells the title
        // about the network. Other values are ignored.
        switch (action) {
            case 1:
                if (refreshLayout != null) {
                    clearHomeCms();
                    refreshLayout.startRefresh(this::postShowLocationPopup);
                }
                break;
            case 2:
                if (titleView != null) {
                    titleView.requestLocation();
                }
                break;
            case 3:
                Intent intent = new Intent(getActivity(), ChoiceCityActivity.class);
                intent.putExtra("intoType", "home_title");
                intent.putExtra("ISRESTURN", false);
                ActivityAnimUtil.setTransition(cn.dortemex.kf.R.anim.push_left_in, cn.dortemex.kf.R.anim.push_left_out);
                getActivity().startActivityForResult(intent, 999);
                break;
            case 4:
                HomeCmsCache.markEvent("EVENTBUS_NETLOAD");
                if (titleView != null) {
                    titleView.netStatusChanged();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Turns the merged header and body modules into adapter configs. A switch on the type id
     * either hands embedded aggregation data to a view model or starts a fetch and counts it as
     * pending. After the switch, each module gets bundle entries, its list style and, unless it is
     * a title, guess-like or agreement module, an order equal to its list position. The guess-like
     * module is appended last.
     */
    private ArrayList<ModuleConfig> buildModuleConfigs(List<CMSModuleEntity> modules, String requestId, int listStyle,
                                                       Map<String, JsonElement> data, int gylAbGroup) {
        pendingLoadCount = 0;
        hasServiceModule = false;
        // hasServiceModule and the counter reset above; the marketing and mix flags reset only
        // below, so an empty list keeps their previous values.
        if (modules == null || modules.isEmpty()) {
            adjustPendingLoad(0);
            return null;
        }
        hasMarketingModule = false;
        hasMixModule = false;
        ArrayList<ModuleConfig> configs = new ArrayList<>();
        String evAdaptModuleId = "";
        boolean hasEvAdapt = false;
        CMSModuleEntity mixEntity = null;
        CMSModuleEntity marketingEntity = null;
        CMSModuleEntity guessLikeEntity = null;
        boolean hasAgreement = false;
        boolean hasNewCenter = false;
        for (CMSModuleEntity module : modules) {
            int moduleTypeId = module.getModuleTypeId();
            switch (moduleTypeId) {
                case 13: {
                    // Publishes the AB group and request id for the guess-like module. Its
                    // embedded response is posted when it holds a non-empty recommend array;
                    // otherwise the list is asked to refresh itself.
                    getDataCenter().getParams().put("gyl_ab_group", "" + gylAbGroup);
                    getDataCenter().getParams().put("request_id", requestId);
                    DradeRexResponse response = parseModule(module.getId(), data, DradeRexResponse.class);
                    if (response != null && response.getRecommendList() != null
                            && response.getRecommendList().isJsonArray()) {
                        JsonArray recommendList = response.getRecommendList().getAsJsonArray();
                        if (recommendList != null && !recommendList.isEmpty()) {
                            getDataCenter().getLiveData("init_response", DradeRexResponse.class).postValue(response);
                            HomeTrackStat.trackAggregation("1", module.getId());
                        } else {
                            getDataCenter().getLiveData("REFRESH_LIST", Boolean.class).postValue(Boolean.TRUE);
                            HomeTrackStat.trackAggregation("0", module.getId());
                        }
                    } else {
                        getDataCenter().getLiveData("REFRESH_LIST", Boolean.class).postValue(Boolean.TRUE);
                        HomeTrackStat.trackAggregation("0", module.getId());
                    }
                    guessLikeEntity = module;
                    break;
                }
                case 43:
                case 116:
                    if (!TextUtils.isEmpty(module.getId())) {
                        // Long.valueOf needs a numeric id here.
                        marketingModuleId = Long.valueOf(module.getId());
                    }
                    hasMarketingModule = true;
                    marketingEntity = module;
                    break;
                case 89:
                case 96:
                    hasMixModule = true;
                    mixEntity = module;
                    break;
                case 99:
                case 101:
                    // EV adapt types by module id: 99 and 101 give 3, 102 and 103 give 7, 108 and
                    // 110 give 9, and 109, 111 and 113 give 4. With several such modules, the last
                    // one sets both type and id.
                    evAdaptType = 3;
                    evAdaptModuleId = module.getId();
                    hasEvAdapt = true;
                    break;
                case 102:
                case 103:
                    evAdaptType = 7;
                    evAdaptModuleId = module.getId();
                    hasEvAdapt = true;
                    break;
                case 108:
                case 110:
                    evAdaptType = 9;
                    evAdaptModuleId = module.getId();
                    hasEvAdapt = true;
                    break;
                case 109:
                case 111:
                case 113:
                    evAdaptType = 4;
                    evAdaptModuleId = module.getId();
                    hasEvAdapt = true;
                    break;
                case 107:
                    bindAgreementView(module);
                    hasAgreement = true;
                    break;
                case 165:
                    hasNewCenter = true;
                    break;
                case 138:
                case 172:
                    // Title color modules are consumed by the active title bar and not added to
                    // the list; the preview flag is whether a preview request exists.
                    titleView.setTitleViewColorData(module, requestId, homePageInstanceId, previewInfoReq != null);
                    titleView.setTitleViewColor();
                    break;
                case 95:
                case 121: {
                    // Embedded service data is used directly. Without it a fetch is started,
                    // counted as pending only for signed-in users.
                    hasServiceModule = true;
                    List<HomeInShopServiceResponse> services = parseModuleList(module.getId(), data,
                            HomeInShopServiceResponse.class);
                    if (services != null && services.size() > 0) {
                        viewModelProvider.get(HomeServiceViewModel.class).setData(services.get(0));
                        trackServiceCard(services.get(0));
                        HomeTrackStat.trackAggregation("1", module.getId());
                        break;
                    }
                    if (UserUtil.getInstance().isLogin()) {
                        adjustPendingLoad(1);
                    }
                    viewModelProvider.get(HomeServiceViewModel.class).loadServiceInfo(carModel);
                    HomeTrackStat.trackAggregation("0", module.getId());
                    break;
                }
                case 117: {
                    HomeRealBargainData bargainData = parseModule(module.getId(), data, HomeRealBargainData.class);
                    if (bargainData != null && bargainData.getProducts() != null
                            && bargainData.getProducts().size() > 0) {
                        // Embedded data with the same hashCode as the current LiveData value is
                        // skipped entirely: nothing is counted or tracked.
                        if (viewModelProvider.get(HomeRealBargainViewModel.class).getLiveData() != null) {
                            HomeRealBargainData oldData = (HomeRealBargainData) viewModelProvider
                                    .get(HomeRealBargainViewModel.class).getLiveData().getValue();
                            if (oldData != null && oldData.hashCode() == bargainData.hashCode()) {
                                break;
                            }
                        }
                        bargainData.setRequestId(requestId);
                        adjustPendingLoad(1);
                        viewModelProvider.get(HomeRealBargainViewModel.class).setData(bargainData);
                        HomeTrackStat.trackAggregation("1", module.getId());
                        break;
                    }
                    adjustPendingLoad(1);
                    viewModelProvider.get(HomeRealBargainViewModel.class).loadRealBargain(carModel, pageId);
                    HomeTrackStat.trackAggregation("0", module.getId());
                    break;
                }
                case 122: {
                    // Same flow as the real bargain case, with the module id also passed to the
                    // fallback fetch.
                    HomeSecKillData secKillData = parseModule(module.getId(), data, HomeSecKillData.class);
                    if (secKillData != null && secKillData.getProducts() != null
                            && secKillData.getProducts().size() > 0) {
                        if (viewModelProvider.get(HomeSecKillViewModel.class).getLiveData() != null) {
                            HomeSecKillData oldData = (HomeSecKillData) viewModelProvider
                                    .get(HomeSecKillViewModel.class).getLiveData().getValue();
                            if (oldData != null && oldData.hashCode() == secKillData.hashCode()) {
                                break;
                            }
                        }
                        secKillData.setRequestId(requestId);
                        adjustPendingLoad(1);
                        viewModelProvider.get(HomeSecKillViewModel.class).setData(secKillData);
                        HomeTrackStat.trackAggregation("1", module.getId());
                        break;
                    }
                    adjustPendingLoad(1);
                    viewModelProvider.get(HomeSecKillViewModel.class).loadSecKill(carModel, pageId, module.getId());
                    HomeTrackStat.trackAggregation("0", module.getId());
                    break;
                }
                default:
                    break;
            }
            // Runs for every module, including those left out of the list.
            HomeTrackHelper.trackModule(module, requestId);
            BaseBundle bundle = getDataCenter().getBundle();
            bundle.putString("pageInstanceId", homePageInstanceId);
            bundle.putString("request_id", requestId);
            bundle.putString(module.getId() + "trackId", module.getTrackId());
            module.setListStyle(listStyle);
            if (module.getModuleTypeId() == 82) {
                module.setContent(module.getHomeCellModelList());
            }
            // Title, guess-like and agreement modules are left out here. Example: header [138] and
            // body [A, 13, B, 107] give A order 0 and B order 1, then the guess-like module is
            // appended with order 2.
            boolean isTitleModule = module.getModuleTypeId() == 138 || module.getModuleTypeId() == 172;
            boolean isGuessLikeModule = module.getModuleTypeId() == 13;
            boolean isAgreementModule = module.getModuleTypeId() == 107;
            if (!isTitleModule && !isGuessLikeModule && !isAgreementModule) {
                module.setModuleOrder(configs.size());
                configs.add(module);
            }
            if (module.getModuleTypeId() == 56) {
                // Type 56 modules are pushed synchronously into a LiveData keyed by their module
                // key.
                getDataCenter().getLiveData(module.getModuleKey(), CMSModuleEntity.class).setValue(module);
            }
        }
        // The EV adapt module found in the loop is resolved once, after it. Embedded products are
        // set only when their hashCode differs from the current value; otherwise a fetch with the
        // chosen type is counted and started. Without an EV adapt module the view model is cleared
        // and one load is counted.
        if (hasEvAdapt) {
            HomeEvAdaptData evAdaptData = parseModule(evAdaptModuleId, data, HomeEvAdaptData.class);
            if (evAdaptData != null && evAdaptData.getProductList() != null && evAdaptData.getProductList().size() > 0) {
                HomeEvAdaptData oldData;
                boolean changed;
                if (viewModelProvider.get(HomeEvAdaptViewModel.class).getLiveData() != null
                        && (oldData = (HomeEvAdaptData) viewModelProvider.get(HomeEvAdaptViewModel.class)
                        .getLiveData().getValue()) != null
                        && oldData.hashCode() == evAdaptData.hashCode()) {
                    changed = false;
                } else {
                    changed = true;
                }
                if (changed) {
                    evAdaptData.setRequestId(requestId);
                    viewModelProvider.get(HomeEvAdaptViewModel.class).setData(evAdaptData);
                }
                HomeTrackStat.trackAggregation("1", evAdaptModuleId);
            } else {
                adjustPendingLoad(1);
                viewModelProvider.get(HomeEvAdaptViewModel.class).loadEvAdapt(carModel, evAdaptType, pageId);
                HomeTrackStat.trackAggregation("0", evAdaptModuleId);
            }
        } else {
            adjustPendingLoad(1);
            viewModelProvider.get(HomeEvAdaptViewModel.class).setData(null);
        }
        // Mix and marketing modules use embedded data only when it has sec kill products, which
        // then get their countdown computed; otherwise they are fetched. Neither path changes the
        // pending count.
        if (viewModelProvider != null) {
            if (hasMixModule) {
                HomeMarketingModuleInfo info;
                if (cmsModuleList != null && mixEntity != null) {
                    info = parseModule(mixEntity.getId(), data, HomeMarketingModuleInfo.class);
                } else {
                    info = null;
                }
                if (info != null && info.getSecKill() != null && info.getSecKill().getProducts() != null
                        && info.getSecKill().getProducts().size() > 0) {
                    info.setRequestId(cmsRequestId);
                    computeSecKillCountdown(info);
                    viewModelProvider.get(HomeMixViewModel.class).setData(info);
                    HomeTrackStat.trackAggregation("1", mixEntity.getId());
                } else {
                    viewModelProvider.get(HomeMixViewModel.class)
                            .loadMixModule(previewInfoReq, AppConfig.marketingSource, AppConfig.mixSource, carModel);
                    if (mixEntity != null) {
                        HomeTrackStat.trackAggregation("0", mixEntity.getId());
                    }
                }
            }
            if (hasMarketingModule) {
                HomeMarketingModuleInfo info;
                if (cmsModuleList != null && marketingEntity != null) {
                    info = parseModule(marketingEntity.getId(), data, HomeMarketingModuleInfo.class);
                } else {
                    info = null;
                }
                if (info != null && info.getSecKill() != null && info.getSecKill().getProducts() != null
                        && info.getSecKill().getProducts().size() > 0) {
                    info.setRequestId(cmsRequestId);
                    computeSecKillCountdown(info);
                    viewModelProvider.get(HomeBottomViewModel.class).setData(info);
                    HomeTrackStat.trackAggregation("1", marketingEntity.getId());
                } else {
                    viewModelProvider.get(HomeBottomViewModel.class).loadMarketingModule(previewInfoReq,
                            AppConfig.marketingSource, groupTypes, carModel, marketingModuleId);
                    if (marketingEntity != null) {
                        HomeTrackStat.trackAggregation("0", marketingEntity.getId());
                    }
                }
            }
        }
        if (guessLikeEntity != null) {
            CMSModuleList moduleList = cmsModuleList;
            // Test group 1 removes the guess-like module's bundle before it is appended.
            if (moduleList != null && moduleList.getTestGroup(ABTestCode.homeGylAB.getValue()) == 1) {
                guessLikeEntity.setBundle(null);
            }
            guessLikeEntity.setModuleOrder(configs.size());
            configs.add(guessLikeEntity);
        }
        // An agreement view or new center data from an earlier list is cleared when the new list
        // lacks that module.
        if (!hasAgreement) {
            agreementView.setVisibility(View.GONE);
        }
        if (!hasNewCenter) {
            AppGlobals.newCenterData = null;
        }
        // Checks the count after all increments, so a build that started nothing reports TTI right
        // away.
        adjustPendingLoad(0);
        return configs;
    }

    private boolean checkCarChanged(boolean checkDistance) {
        // Both null means unchanged; exactly one null means changed. Otherwise getVehicleID,
        // getPeltaVikForSingle, getTID, getTripDistance and getPKID are compared as strings, plus
        // estimate distance when checkDistance is set. carModel is replaced with the current
        // default in every case, so a second call returns false until the car changes again.
        PriviRaDetailModel model = ModelsManager.getInstance().getDefaultCar();
        boolean changed = (model != null || carModel != null) && (model == null || carModel == null
                || !TextUtils.equals(StringUtils.getStrNotNull(model.getVehicleID()), StringUtils.getStrNotNull(carModel.getVehicleID()))
                || !TextUtils.equals(StringUtils.getStrNotNull(model.getPeltaVikForSingle()), StringUtils.getStrNotNull(carModel.getPeltaVikForSingle()))
                || !TextUtils.equals(StringUtils.getStrNotNull(model.getTID()), StringUtils.getStrNotNull(carModel.getTID()))
                || !TextUtils.equals(StringUtils.getStrNotNull(model.getTripDistance()), StringUtils.getStrNotNull(carModel.getTripDistance()))
                || !TextUtils.equals(StringUtils.getStrNotNull(model.getPKID()), StringUtils.getStrNotNull(carModel.getPKID()))
                || checkDistance && model.getEstimateDistance() != carModel.getEstimateDistance());
        carModel = model;
        return changed;
    }

    private void bindOtherModules(List<CMSModuleEntity> modules, String requestId) {
        // The sticky banner and bottom floating entity are reset first, so overlays absent from
        // the new list are cleared. With several modules of one type, the last wins. The bottom
        // floating entity is bound only if canShowCoupon allows it, but is kept for later reminder
        // events.
        stickyBannerView.setStickBannerData(null, "", "");
        bottomFloatingEntity = null;
        CMSModuleEntity promotionEntity = null;
        CMSModuleEntity carFloatingEntity = null;
        if (modules != null && !modules.isEmpty()) {
            for (CMSModuleEntity module : modules) {
                switch (module.getModuleTypeId()) {
                    case 17:
                        promotionEntity = module;
                        break;
                    case 38:
                        stickyBannerView.setStickBannerData(module, homePageInstanceId, cmsRequestId);
                        break;
                    case 132:
                        bottomFloatingEntity = module;
                        break;
                    case 173:
                        carFloatingEntity = module;
                        break;
                    default:
                        break;
                }
            }
        }
        bindPromotion(promotionEntity);
        bindCarFloating(carFloatingEntity, requestId);
        bindBottomFloating(canShowCoupon() ? bottomFloatingEntity : null);
    }

    private void onPreloadedCms(int preloadKey, CMSModuleList modules) {
        // The preload entry is removed before applying, so a preload is used once; a null list
        // leaves the cached list on screen.
        ImageCacheHelper.remove(preloadKey);
        if (modules != null) {
            applyCmsList(modules, LOAD_TYPE_PRELOAD);
            TTIPerformanceMonitor.getInstance().homePageTTIPhase.setCmsDataType(2);
            TTIReporter.reportPhase(TTIPerformanceMonitor.getInstance().homePageTTIPhase);
        }
    }

    private void openHomeTrack(String uri, String link, String trackId) {
        // Opens the second-level pull target only when it has a link, with a slide-from-top
        // transition.
        if (!TextUtils.isEmpty(link)) {
            HomeTrackHelper.trackTwoLevelClick();
            HomeNavigator.getInstance().navigate(getActivity(), new HomeTrackInfo(uri, link, trackId));
            getActivity().overridePendingTransition(cn.dortemex.kf.R.anim.slide_in_from_top, 0);
        }
    }

    private void trackExpose(String uri, String link, String trackId) {
        // Reports the two-level header exposure with the current request id and list style.
        new ItemExposeHomeOneTimeTracker().exposeItem(uri, link, cmsRequestId, homePageInstanceId, trackId,
                HomeCmsCache.getCacheKey(), HomeCmsCache.exposeSource, ItemExposeHomeOneTimeTracker.listStyle);
    }

    private void onRealBargainResult(HomeRealBargainData data) {
        // Each fetch result lowers the pending count and forwards the data to modules through the
        // page data center.
        adjustPendingLoad(-1);
        getDataCenter().getLiveData("HOME_REAL_BARGAIN_RESULT", HomeRealBargainData.class).postValue(data);
    }

    private void onSecKillResult(HomeSecKillData data) {
        adjustPendingLoad(-1);
        getDataCenter().getLiveData("HOME_SEC_KILL_RESULT", HomeSecKillData.class).postValue(data);
    }

    private void onSecKillRefresh(String moduleId) {
        // A refresh request from a module fetches at once only while the page is shown and
        // resumed. Otherwise the id waits for onResume, and a later request replaces an earlier
        // one.
        if (!getFragment().isHidden() && getFragment().isResumed()) {
            viewModelProvider.get(HomeSecKillViewModel.class).loadSecKill(carModel, pageId, moduleId);
        } else {
            pendingSecKillId = moduleId;
        }
    }

    private void onRetrySecKill(Boolean retry) {
        // Refetches the mix and marketing modules the last list contained, with the same inputs
        // buildModuleConfigs used.
        if (hasMixModule) {
            ViewModelProvider provider = viewModelProvider;
            if (provider != null) {
                provider.get(HomeMixViewModel.class)
                        .loadMixModule(previewInfoReq, AppConfig.marketingSource, AppConfig.mixSource, carModel);
            }
        }
        if (hasMarketingModule) {
            ViewModelProvider provider = viewModelProvider;
            if (provider != null) {
                provider.get(HomeBottomViewModel.class).loadMarketingModule(previewInfoReq,
                        AppConfig.marketingSource, groupTypes, carModel, marketingModuleId);
            }
        }
    }

    private void onServiceResult(HomeInShopServiceResponse response) {
        adjustPendingLoad(-1);
        getDataCenter().getLiveData("HOME_IN_SHOP_SERVICE_RESULT", HomeInShopServiceResponse.class).postValue(response);
        trackServiceCard(response);
    }

    private static void onHomeDialogDismiss(DialogInterface dialogInterface) {
        // Posts the remove message when the dialog closes, the same message posted when no dialog
        // could be created.
        EventBus.getDefault().post(new BusMessage("remove"));
    }

    private void onHomeDialogResult(HomeDialogResponse response) {
        // Any showing dialog is dismissed before a new one is created from the response; a null
        // result from creation posts the remove message at once.
        if (response != null) {
            Dialog dialog = homeDialog;
            if (dialog != null && dialog.isShowing()) {
                homeDialog.dismiss();
                homeDialog = null;
            }
            HomeDialog newDialog = HomeDialog.createAndShowDialog(getContext(), response);
            homeDialog = newDialog;
            if (newDialog == null) {
                EventBus.getDefault().post(new BusMessage("remove"));
            } else {
                newDialog.setOnDismissListener(HomePage::onHomeDialogDismiss);
            }
        }
    }

    private void onAppVersionResult(AppVersion version) {
        appVersionViewModel.showUpgradeDialog(getActivity(), version);
    }

    private void onSearchWords(List list) {
        titleView.setDefaultSearchWord(list);
    }

    private void onCmsResult(CMSModuleList list) {
        // The list is cleared before applying, so a failed load (null) leaves it empty and only
        // stops the refresh.
        clearHomeCms();
        if (list == null) {
            finishRefresh();
        } else {
            applyCmsList(list, LOAD_TYPE_REFRESH);
        }
    }

    private void onMarketingResult(HomeMarketingModuleInfo info) {
        if (info != null) {
            getDataCenter().getLiveData("HOME_MARKETING_RESULT", HomeMarketingModuleInfo.class).postValue(info);
        }
    }

    private void onMixResult(HomeMarketingModuleInfo info) {
        if (info != null) {
            getDataCenter().getLiveData("HOME_MIX_MODULE_RESULT", HomeMarketingModuleInfo.class).postValue(info);
        }
    }

    private void onEvAdaptResult(HomeEvAdaptData data) {
        adjustPendingLoad(-1);
        getDataCenter().getLiveData("HOME_MIX_MODULE_RESULT", HomeEvAdaptData.class).postValue(data);
    }

    private void onCmsRefreshFinish(CMSModuleList list) {
        // Runs when the refresh layout finishes. It stores the request id, temperature (0 when
        // absent), group types, page id and style for later calls, then builds configs with header
        // modules ahead of body modules. Overlays are bound even when no configs result, and the
        // refresh ends in every case.
        cmsRequestId = list.getRequestId();
        AppGlobals.temperature = list.getRealtimeForC() != null && list.getRealtimeForC().getTemperature() != null
                ? list.getRealtimeForC().getTemperature().intValue() : 0;
        groupTypes = list.getGroupTypes();
        pageId = list.getPageId();
        cmsListStyle = list.getListStyle();
        List<CMSModuleEntity> headerList = list.getHeaderList();
        List<CMSModuleEntity> cmsList = list.getCmsList();
        ArrayList<CMSModuleEntity> allModules = new ArrayList<>();
        if (cmsList != null) {
            allModules.addAll(cmsList);
        }
        if (headerList != null) {
            // addAll at index 0 places the header modules in front of the body modules already
            // added.
            allModules.addAll(0, headerList);
        }
        ArrayList<ModuleConfig> configs = buildModuleConfigs(allModules, list.getRequestId(), list.getListStyle(),
                list.getCmsAggregationResponseMap(), list.getGylAbGroupCode());
        bindOtherModules(list.getOtherList(), list.getRequestId());
        if (configs != null) {
            showLoadingView(false);
            onPageRefresh(true);
            ModuleAdapter adapter = moduleAdapter;
            if (adapter != null) {
                adapter.setRequestId(list.getRequestId());
            }
            ItemExposeHomeOneTimeTracker.isLocalData = list.isLocalNetOrCacheData();
            ItemExposeHomeOneTimeTracker.listStyle = list.getListStyle();
            updateModules(configs);
            TimeStatistics.onHomeRendered();
        }
        EventBus.getDefault().post(new BusMessage("pullRefresh"));
        onPageRefresh(false);
        finishRefresh();
    }

    private void showOpenLocationPopup() {
        titleView.showOpenLocationPopup();
    }

    private void postShowLocationPopup() {
        // Shows the popup on the title view's next message loop pass; does nothing if the active
        // title is not a View.
        HomeCmsView view = titleView;
        if (view instanceof View) {
            ((View) view).post(this::showOpenLocationPopup);
        }
    }

}
