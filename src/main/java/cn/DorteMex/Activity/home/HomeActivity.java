/*
 * Drives the home tab page: it builds a recycler view whose delegate adapter stacks a CMS module
 * adapter, the recommendation feed adapters and a footer, then fills it from cached, preloaded or
 * freshly loaded CMS data. Loaded CMS info arrives through the CMS view model and handleCmsInfo,
 * which binds the modules via bindCmsData. On non-cached binds it then triggers follow-up loads
 * (floating icon, news, popups, nearby shops), gated by flags taken from the CMS payload. View
 * models push results back through LiveData observers registered in initViewModels, which must run
 * before any load call. Event bus subscribers, tab shown and hidden callbacks and car changes
 * re-trigger loads, while loadingFirst blocks overlapping CMS requests.
 */
package cn.DorteMex.Activity.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import base.app.cache.HomeCmsPreloader;
import base.app.event.AdEndEvent;
import base.app.event.HomeTraceEndEvent;
import base.app.event.ScrollStatusEvent;

import core.kit.router.LoginCarRouter;

import cn.DorteMex.Activity.anywhere.ActivityJumpHelper;
import cn.DorteMex.Activity.Base.BaseTuHuTabFragment;
import cn.DorteMex.Activity.Found.callback.OneIntCallback;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.choicecity.ChoiceCityActivity;
import cn.DorteMex.Activity.home.adapter.FootAdapter;
import cn.DorteMex.Activity.home.adapter.HomeAdapter;
import cn.DorteMex.Activity.home.adapter.HomeFeedAdapter;
import cn.DorteMex.Activity.home.adapter.UserRecommendPageType;
import cn.DorteMex.Activity.home.business.eventbus.HomeEventBusHandler;
import cn.DorteMex.Activity.home.business.track.HomeTrackUtil;
import cn.DorteMex.Activity.home.listener.HomeDataListener;
import cn.DorteMex.Activity.home.listener.HomePopupListener;
import cn.DorteMex.Activity.home.listener.HomeScrollListener;
import cn.DorteMex.Activity.home.log.HomeLogger;
import cn.DorteMex.Activity.home.module.helper.HomeAdapterHelper;
import cn.DorteMex.Activity.home.module.holder.HomeBannerController;
import cn.DorteMex.Activity.home.view.HomeTitleView;
import cn.DorteMex.Activity.home.view.HomeXRecyclerView;
import cn.DorteMex.Activity.home.viewmodel.AppVersionViewModel;
import cn.DorteMex.Activity.home.viewmodel.HomeCarViewModel;
import cn.DorteMex.Activity.home.viewmodel.HomeCmsViewModel;
import cn.DorteMex.Activity.home.viewmodel.HomeFloatingViewModel;
import cn.DorteMex.Activity.home.viewmodel.HomePopupViewModel;
import cn.DorteMex.Activity.home.viewmodel.HomeRecommendViewModel;
import cn.DorteMex.Activity.home.viewmodel.HomeSearchWordViewModel;
import cn.DorteMex.Activity.home.viewmodel.HomeShopViewModel;
import cn.DorteMex.android.R;
import cn.DorteMex.annotation.KeepNotProguard;
import cn.DorteMex.datepicker.CustomDatePicker;
import cn.DorteMex.datepicker.DatePickerUtil;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.home.CmsItemsInfo;
import cn.DorteMex.domain.home.HomeCmsInfo;
import cn.DorteMex.domain.home.HomeCmsModuleItemInfo;
import cn.DorteMex.domain.home.PreviewInfoReq;
import cn.DorteMex.domain.scene.ShowSchemePreviewReg;
import cn.DorteMex.marketing.SceneMarketingManager;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.ui.AppFlags;
import cn.DorteMex.ui.startup.StartupTracker;
import cn.DorteMex.util.AnimationConfig;
import cn.DorteMex.util.ActivityInitHelper;
import cn.DorteMex.util.DateUtil;
import cn.DorteMex.util.DensityUtil;
import app.util.ClickThrottle;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.LogUtil;
import cn.DorteMex.util.NetworkUtil;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.ScreenUtil2;
import cn.DorteMex.util.StatusBarUtil;
import cn.dortemex.util.Util;
import cn.DorteMex.util.config.AppConfig;
import cn.DorteMex.util.device.StatusBarHeightUtil;
import cn.DorteMex.util.permission.PermissionHelper2;
import cn.DorteMex.view.PullRefreshHomeLayout;
import cn.DorteMex.widget.PopupManager;
import cn.DorteMex.widget.PromotionLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.dortemex.android.models.ModelsManager;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import albedor.PageShowTracker;

import tracking.tool.ItemExposeHomeOneTimeTracker;

/**
 * Registers itself as the data, scroll, popup, feed, location and int callback for its own title
 * view, recycler view and adapters, so most interaction comes back through the overridden methods
 * below.
 */
@Deprecated
public class HomeActivity extends BaseTuHuTabFragment implements HomeDataListener, HomeScrollListener, OneIntCallback, HomePopupListener, HomeXRecyclerView.ScrollCallback, HomeFeedAdapter.RecommendFeedListener, HomeTitleView.LocationStatusListener {
    private static final String TAG = "HomeActivity";
    PullRefreshHomeLayout pullRefreshLayout;
    private HomeXRecyclerView recyclerView;
    private DelegateAdapter delegateAdapter;
    HomeAdapter cmsAdapter;
    private HomeEventBusHandler eventBusHandler;
    private HomeAdapterHelper helperAdapter;
    PromotionLayout promotionLayout;
    /**
     * User id seen at init or at the last tab show; a different id in onTabShown forces a full
     * reload.
     */
    private String lastUserId;
    PriviRaDetailModel carModel;
    /**
     * Together with peltaVik, holds the car values the current CMS data was loaded for;
     * onCarChanged compares against them to decide on a reload, and clearCarData nulls both.
     */
    private String vehicleId;
    private String peltaVik;
    /**
     * Group types from the last bound CMS payload, passed on to every floating-icon load.
     */
    private List<String> groupTypes;
    /**
     * Its news load runs only when the last CMS payload set hasCarNews.
     */
    private HomeCarViewModel newsViewModel;                                //资讯列表
    HomeCmsViewModel cmsViewModel;                 //cms
    /**
     * Created only when LoginCarRouter.isEnabled() is true, and every use below sits behind that
     * same check.
     */
    AppVersionViewModel waterfallViewModel;
    private HomeRecommendViewModel recommendViewModel;                     //推荐商品等列表
    private HomePopupViewModel dataViewModel;
    /**
     * Non-null once initViewModels has run, and it is also the guard that stops that method from
     * running twice.
     */
    private ViewModelProvider viewModelProvider;

    private CustomDatePicker datePicker;
    /**
     * Passed unchanged to the CMS and floating-icon loads.
     */
    PreviewInfoReq previewInfo;
    private HomeFeedAdapter feedAdapter;
    public HomeTitleView titleView;
    ImageView stickImage;
    private HomeBannerController waterfallHolder;

    private RelativeLayout backTopLayout;                                  //回到顶部
    /**
     * True while a CMS request started by loadHomeData is in flight; loadHomeData drops calls
     * while it is set. It is cleared when no network is found or after the payload is bound.
     */
    boolean loadingFirst = false;

    /**
     * Rx subscriptions tied to this page, disposed together in onDestroy.
     */
    CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Bound to the recycler view in initView and added as a lifecycle observer, so it follows this
     * page's lifecycle.
     */
    ItemExposeHomeOneTimeTracker exposeTracker = new ItemExposeHomeOneTimeTracker();

    /**
     * List order is display order in the delegate adapter: CMS modules first, then the feed
     * sections, then the footer.
     */
    private List<DelegateAdapter.Adapter> adapters = new ArrayList<>();

    /**
     * True until the first CMS payload is bound in handleCmsInfo; while true, updateUI keeps the
     * feed loading shown and network events do not trigger a reload.
     */
    private boolean firstLoad = true;
    /**
     * Set only after a CMS payload is bound, and cleared when loadHomeData finds no network.
     */
    private boolean netLoaded = false;        //网络状态正常
    private boolean hasCarNews = false;       //有资讯
    private boolean hasShopNearby = false;    //有门店
    /**
     * Also switches the feed section of the recycler view on or off and gates recommendation
     * requests.
     */
    private boolean hasDradeRex = false;  //有商品

    /**
     * Read from arguments in initView and overwritten by preview events; -1 is the default when no
     * value was given.
     */
    int skinType = -1, skinId = -1;
    /**
     * Any positive value here makes a city-choice result open the date picker instead of going to
     * the title view.
     */
    int previewType = -1, previewModuleId = -1, previewItemId = -1, previewCornerId = -1;

    /**
     * True only when no permission dialog, network dialog or popup manager window is showing, so a
     * new popup is not stacked over one of them.
     */
    final boolean canShowPopups() {
        return !PermissionHelper2.isDialogShowing() && !NetworkUtil.isDialogShowing() && !PopupManager.isShowing();
    }

    private void stopExposeTracking() {
        if (exposeTracker == null) return;
        exposeTracker.stop();
    }

    /**
     * Either runs a network reload, when handleCmsInfo set the reload flag, or binds the CMS data
     * that was preloaded under the application's preload id. The flag is cleared first, so a
     * pending reload runs once. A preload id of zero or less, or a null preload result, does
     * nothing.
     */
    private void loadPreloadedCms() {
        if (AppFlags.reloadHome) {
            AppFlags.reloadHome = false;
            loadHomeData(true); //调接口重新加载数据
        } else {
            int cmsId = TuHuApplication.getInstance().getPreLoadHomeCmsModularListId();
            if (cmsId > 0) {
                // Preloaded data takes the same path as network data, so it is subject to the same
                // launch-state check in handleCmsInfo.
                HomeCmsPreloader.load(cmsId, homeCmsPreLoad -> {
                    if (homeCmsPreLoad != null) { //有预缓存数据
                        handleCmsInfo(homeCmsPreLoad);
                    }
                });
            }
        }
    }

    /**
     * With the stored ids gone, the next car with a non-empty vehicle id or peltaVik value reloads
     * CMS data in onCarChanged; nearby shops are cleared along with the car.
     */
    private void clearCarData() {
        vehicleId = null;
        peltaVik = null;
        if (cmsAdapter != null) {
            cmsAdapter.setNearbyShops((List) null);
        }
    }

    /**
     * When the network or permission dialog is dismissed, showPopupIfNeeded runs again. The static
     * dialog fields are read only at this moment, so only dialogs that already exist when onCreate
     * calls this get the listener.
     */
    private void registerDismissListeners() {
        if (sceneMarketingManager != null) {
            sceneMarketingManager.setMarketingListener(new HomeMarketingListener(this));
        }
        AlertDialog netDialog = NetworkUtil.netDialog;
        if (netDialog != null) {
            netDialog.setOnDismissListener(dialog -> showPopupIfNeeded());
        }
        Dialog permDialog = PermissionHelper2.alertDialog;
        if (permDialog != null) {
            permDialog.setOnDismissListener(dialog -> showPopupIfNeeded());
        }
    }

    /**
     * The picker range runs from now to thirty days ahead. The range is computed on every call,
     * but the picker is built only once, so later calls keep the first range.
     */
    private void initDatePicker() {
        String now = DatePickerUtil.format(System.currentTimeMillis(), true);
        Date date = DatePickerUtil.addDays(new Date(), 30);
        String after = DatePickerUtil.format(date.getTime(), true);
        if (datePicker == null) {
            datePicker = new CustomDatePicker(activity, new HomeDatePickerListener(this), now, after);
            datePicker.setShowSeconds(false);
            datePicker.setShowDate(true);
            datePicker.setShowTime(true);
            datePicker.setLoop(true);
        }
    }

    /**
     * View models are obtained through ViewModelProviders for this page, and their observers are
     * attached right away. Every load call elsewhere assumes these fields are set, so initView
     * calls this before anything loads.
     */
    private void initViewModels() {
        if (viewModelProvider != null) return;
        viewModelProvider = ViewModelProviders.of(this);
        newsViewModel = viewModelProvider.get(HomeCarViewModel.class);
        cmsViewModel = viewModelProvider.get(HomeCmsViewModel.class);
        recommendViewModel = viewModelProvider.get(HomeRecommendViewModel.class);
        dataViewModel = viewModelProvider.get(HomePopupViewModel.class);
        if (LoginCarRouter.isEnabled()) {
            waterfallViewModel = viewModelProvider.get(AppVersionViewModel.class);
        }
        observeViewModels();
    }

    /**
     * The search-word, floating and shop view models are fetched from the provider on each use
     * instead of being stored; the provider returns the same instance per class, so loads made
     * elsewhere reach these observers.
     */
    private void observeViewModels() {
        viewModelProvider.get(HomeSearchWordViewModel.class).getData().observe(this, s -> titleView.setDefaultSearchWord(s));
        viewModelProvider.get(HomeFloatingViewModel.class).getData().observe(this, floatingIconBean -> cmsAdapter.setFloatingData(floatingIconBean));

        // A null or empty shop result clears the nearby shops instead of leaving the old list in
        // place.
        viewModelProvider.get(HomeShopViewModel.class).getData().observe(this, info -> {
            if (info != null && info.getResult() != null && !info.getResult().isEmpty()) {
                if (cmsAdapter != null) {
                    cmsAdapter.setNearbyShops(info.getResult());
                }
            } else if (cmsAdapter != null) {
                cmsAdapter.setNearbyShops((List) null);
            }
        });
        // Null news payloads are ignored, keeping whatever news is already shown.
        newsViewModel.getData().observe(this, carNews -> {
            if (carNews == null) return;
            if (cmsAdapter != null) {
                cmsAdapter.setCarNews(carNews);
            }
        });
        cmsViewModel.getData().observe(this, info -> {
            if (info != null) {
                handleCmsInfo(info);
            }
        });

        // The feed's loading state is turned off only for page index 1, and later pages append. A
        // null or empty page marks the feed as having no more data, for example an empty third
        // page.
        recommendViewModel.getData().observe(this, info -> {
            if (info != null && info.getRecommendFeedList() != null && !info.getRecommendFeedList().isEmpty()) {
                if (info.getPageIndex() == 1) {
                    feedAdapter.setShowLoading(false);
                }
                feedAdapter.setRankId(info.getRankId());
                feedAdapter.addData(info.getRecommendFeedList(), true);
            } else {
                feedAdapter.setNoMoreData(true);
            }
        });

        // Popup results go to a separate observer object that is built with this page.
        dataViewModel.getData().observe(this, new HomePopupObserver(this));

        if (LoginCarRouter.isEnabled()) {
            waterfallViewModel.getData().observe(this, version -> waterfallViewModel.showUpgradeDialog(activity, version));
        }
    }

    /**
     * Must run after cmsAdapter exists, since the helper is built around it. The handler maps
     * integer event types to actions: 2 asks the title view for location, 3 opens city choice with
     * request code 999, and 4 reloads only when the first load is over but netLoaded is still
     * false (for example after a load that found no network), then tells the title view the
     * network changed. Other types do nothing.
     */
    private void initEventBusHandler() {
        helperAdapter = new HomeAdapterHelper(activity, cmsAdapter);
        helperAdapter.setAdapter(cmsAdapter);
        eventBusHandler = new HomeEventBusHandler(eventType -> {
            switch (eventType) {
                case 2:
                    if (titleView != null) {
                        titleView.requestLocation();
                    }
                    break;
                case 3:
                    Intent choiceCity = new Intent(getActivity(), ChoiceCityActivity.class);
                    choiceCity.putExtra("intoType", "home_title");
                    choiceCity.putExtra("ISRESTURN", false);
                    // The push-left animations are stored in shared static config before the start
                    // call, so the transition picks them up.
                    AnimationConfig.enterAnim = R.anim.push_left_in;
                    AnimationConfig.exitAnim = R.anim.push_left_out;
                    // Started through the host activity, unlike the preview path in
                    // onHomePageSkinTest, which starts from this page.
                    getActivity().startActivityForResult(choiceCity, 999);
                    break;
                case 4:
                    HomeLogger.log("EVENTBUS_NETLOAD");
                    if (!netLoaded && !firstLoad) {
                        loadHomeData(false);
                    }
                    if (titleView != null) {
                        titleView.netStatusChanged();
                    }
                    break;
            }
        });
    }

    public boolean isAttachedToUi() {
        return !isDetached();
    }

    /**
     * Clearing loadingFirst lets the next loadHomeData call go through.
     */
    public void onFirstDataFinished() {
        HomeLogger.log("loadFirstDataFinish ");
        loadingFirst = false;
    }

    public void clickCity2() {
        titleView.clickCity();
    }

    /**
     * Returns early once the page is removing or detached, so no load is started for a page that
     * is going away. Only value 6 acts: it reloads the floating data with the current preview
     * info, group types and car, and other values are ignored.
     */
    @Override
    public void getOneInt(int data) {
        if (isRemoving() || isDetached()) return;
        switch (data) {
            case 6:
                viewModelProvider.get(HomeFloatingViewModel.class).load(previewInfo, 0, groupTypes, carModel);
                break;
        }
    }

    private void hideFeedLoading() {
        recyclerView.hideFeedLoading();
        backTopLayout.setVisibility(View.GONE);
    }

    private void scrollToTop() {
        recyclerView.scrollToTopPosition();
        backTopLayout.setVisibility(View.GONE);
    }

    /**
     * During the first load the feed keeps its loading state; after that, the feed loading and the
     * back-to-top button are hidden.
     */
    private void updateUI() {
        if (pullRefreshLayout != null) {
            pullRefreshLayout.finishRefresh(false, null);
        }
        if (!firstLoad) {
            hideFeedLoading();
        }
    }

    /**
     * Runs only after a non-cached CMS payload is bound. The guide animation plays here unless the
     * ad flag is set, in which case onAdEnd plays it once the ad closes. News loads only when
     * hasCarNews is set, and loadCarInfo loads shops only when hasShopNearby is set.
     */
    private void loadOtherData(String localCarMaintainGroupId) {
        HomeLogger.log(" loadOtherData ");
        hideFeedLoading();
        if (!showAdFrg) {
            pullRefreshLayout.playGuideAnimation();
        }

        viewModelProvider.get(HomeFloatingViewModel.class).load(previewInfo, 0, groupTypes, carModel);

        if (hasCarNews) { //资讯
            newsViewModel.loadCarNews();
        }
        dataViewModel.loadPopupData(getContext(), carModel, localCarMaintainGroupId);
        loadCarInfo();
    }

    /**
     * Resets exposure each time the tab appears and reports the page show with the ad flag, then
     * clears that flag so it counts once. A pending car refresh reloads the search word once and
     * clears its static flag. If the user id differs from the last one seen, for example after
     * switching accounts, the whole page reloads with loading shown.
     */
    @Override
    public void onTabShown() {
        feedAdapter.onResume();
        cmsAdapter.resumeViews();
        if (!recyclerView.isFeedShowing()) {
            if (feedAdapter != null) {
                feedAdapter.setShowLoading(true);
            }
        }
        stopExposeTracking();
        toggleExposeTracking(false);
        PageShowTracker.getInstance().trackPageShow(getUrl(), getArguments(), adShown);
        adShown = false;
        if (ScreenUtil.needCarRefresh) {
            viewModelProvider.get(HomeSearchWordViewModel.class).loadSearchWord(carModel);
            ScreenUtil.needCarRefresh = false;
        }
        titleView.setIsShow(true);
        titleView.setTitleViewColor();
        titleView.onResume();

        String uid = UserUtil.getInstance().getUserId((Context) activity);
        if (!TextUtils.equals(lastUserId, uid)) {
            lastUserId = uid;
            loadHomeData(true);
        }
        cmsAdapter.onPageShown();
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    public void stopRefresh() {
        if (pullRefreshLayout != null) {
            pullRefreshLayout.stopRefreshing();
        }
    }

    /**
     * Does nothing unless the last payload enabled nearby shops and a car is set. A car with a
     * vehicle id requests shops, and a car without one clears the shop list.
     */
    public void loadCarInfo() {
        if (!hasShopNearby) return;
        if (carModel != null) {
            if (!TextUtils.isEmpty(carModel.getVehicleID())) {
                viewModelProvider.get(HomeShopViewModel.class).loadNearbyShops();
            } else {
                if (cmsAdapter != null) {
                    cmsAdapter.setNearbyShops((List) null);
                }
            }
        }
    }

    /**
     * The icon is shown and its show event tracked unless the stored time falls on today. A
     * missing stored time also shows it: a stored time from yesterday shows the icon, and one from
     * earlier today hides it.
     */
    private void updatePromotionVisibility(final String link, String showPromotionTime, String uri) {
        Date today = new Date();
        if (!TextUtils.isEmpty(showPromotionTime)) {
            Date dbTime = DateUtil.parseDate(showPromotionTime);
            if (!DateUtil.isSameDay(dbTime, today)) {
                promotionLayout.setVisibility(View.VISIBLE);
                HomeTrackUtil.trackPromotionShow("/home", uri, link);
            } else {
                promotionLayout.setVisibility(View.GONE);
            }
        } else {
            promotionLayout.setVisibility(View.VISIBLE);
            HomeTrackUtil.trackPromotionShow("/home", uri, link);
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_home;
    }

    @Override
    public String getUrl() {
        return "/home";
    }

    /**
     * The ad flag is read before super.initView so showAdFrg is set by then. Order matters below:
     * view models come before any load, cmsAdapter is created before initEventBusHandler, and the
     * car is read before the first bind.
     */
    @Override
    protected void initView(View view) {
        if (getArguments() != null) {
            showAdFrg = getArguments().getBoolean("isShowAdFrg", false);
        }
        super.initView(view);
        StatusBarUtil.setTranslucent(activity);
        skinType = getArguments().getInt("skinType", -1);
        skinId = getArguments().getInt("skinId", -1);

        previewType = getArguments().getInt("cmsPreviewType", -1);
        previewModuleId = getArguments().getInt("previewModuleId", -1);
        previewItemId = getArguments().getInt("previewItemId", -1);
        previewCornerId = getArguments().getInt("previewCornerId", -1);
        lastUserId = UserUtil.getInstance().getUserId((Context) activity);

        ScreenUtil2.getScreenWidth(activity);
        initViewModels();  //viewModel
        stickImage = view.findViewById(R.id.home_stick);
        ViewGroup.LayoutParams params = stickImage.getLayoutParams();
        // The stick banner height is one 8.5th of the screen width; for example, 1080 px gives 127
        // px, because the cast truncates 127.06.
        params.height = (int) (ScreenUtil2.getScreenWidth(activity) / 8.5);

        titleView = view.findViewById(R.id.home_title);
        titleView.setLocationOKStatusListener(this);
        titleView.setIbindUI(this);
        titleView.setNewStyle();
        // Any int from the title view forces a full reload with loading shown, and the value
        // itself is ignored.
        titleView.setmIgetOneInt(data -> {
            onAdFragmentShown(true);
            loadHomeData(true);
        });

        waterfallHolder = new HomeBannerController(view);
        // Shortcut visibility follows the shared config LiveData while this page lives; tapping
        // the shortcut scrolls the list to the feed.
        AppConfig.INSTANCE.getHomeWaterfallShortcut().observe(this, o -> waterfallHolder.setShortcutVisible(o));
        waterfallHolder.setOnShortcutClickListener(() -> recyclerView.scrollToFeed());

        backTopLayout = view.findViewById(R.id.homehead_backtop_layout);
        backTopLayout.setOnClickListener(v -> {
            scrollToTop();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        pullRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);  //往下拉动刷新
        pullRefreshLayout.setRefreshCallback(new HomeRefreshListener(this));

        promotionLayout = view.findViewById(R.id.layout_promotion);
        ViewGroup.MarginLayoutParams promotionLayoutParams = (ViewGroup.MarginLayoutParams) promotionLayout.getLayoutParams();
        // A right margin of minus 69 dp places the promotion layout partly past the right edge of
        // its parent.
        promotionLayoutParams.rightMargin = com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(-69.0F);
        promotionLayout.setLayoutParams(promotionLayoutParams);
        // Only a non-empty URL opens a page, and the jump uses a slide-from-top transition.
        pullRefreshLayout.setLinkOpenListener((uri, url) -> {
            if (!TextUtils.isEmpty(url)) {
                HomeTrackUtil.trackSecondFloorClick();
                ActivityJumpHelper.getInstance().trackAndJumpUrl(getActivity(), uri, url);
                getActivity().overridePendingTransition(R.anim.slide_in_from_top, 0);
            }
        });

        pullRefreshLayout.setExposeListener((isEnd, uri) ->
                exposeTracker.trackRefreshHeader(isEnd, uri, HomeLogger.NO_INDEX, HomeLogger.NO_INDEX));

        recyclerView = view.findViewById(R.id.home_recycler);
        // Top padding leaves room for the status bar plus a 44 dp title bar; for example, a 72 px
        // status bar plus 132 px (44 dp at density 3) gives 204 px.
        int statusBarHeight = StatusBarHeightUtil.getStatusBarHeight(activity);
        int titleHeight = DensityUtil.dp2px(activity, 44.0f);
        recyclerView.setPadding(0, statusBarHeight + titleHeight, 0, 0);
        final HomeLayoutManager layoutManager = new HomeLayoutManager(this, activity);

        // One pool serves all sections of the delegate adapter, with its own cap for each of four
        // view types.
        final RecyclerView.RecycledViewPool recycledPool = new RecyclerView.RecycledViewPool();

        recycledPool.setMaxRecycledViews(2, 5);
        recycledPool.setMaxRecycledViews(3, 5);
        recycledPool.setMaxRecycledViews(43, 6);
        recycledPool.setMaxRecycledViews(7, 10);
        recyclerView.setRecycledViewPool(recycledPool);

        // Items are prefetched with an initial count of four, and nested scrolling is off on both
        // the layout manager and the recycler view.
        layoutManager.setItemPrefetchEnabled(true);
        layoutManager.setInitialPrefetchItemCount(4);
        layoutManager.setNestedScrolling(false);
        recyclerView.setLayoutManager(layoutManager);  //布局

        // Each adapter in the list becomes one section of this adapter, laid out in list order.
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        cmsAdapter = new HomeAdapter();
        // With change animations off, updated items are rebound in place without a crossfade.
        if (recyclerView.getItemAnimator() != null)
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        cmsAdapter.setExposeRefreshListener(() -> toggleExposeTracking(false));
        cmsAdapter.setOneIntCallback(this);
        cmsAdapter.setScrollListener(this);
        cmsAdapter.setPopupListener(this);
        recyclerView.bindHeaderViews(titleView, stickImage, waterfallHolder, cmsAdapter, backTopLayout);
        cmsAdapter.attachRecyclerView(recyclerView);

        recyclerView.setScrollCallback(this);

        adapters.add(cmsAdapter);

        // This page receives the feed's load-more and visibility calls.
        feedAdapter = new HomeFeedAdapter(getContext(), UserRecommendPageType.home, recyclerView, this, recommendCallback);
        feedAdapter.setEnableLoadMore(true);
        // #00000000 is fully transparent, so the page background shows behind the feed and the
        // footer.
        feedAdapter.setBackgroundColor(Color.parseColor("#00000000"));
        FootAdapter footAdapter = new FootAdapter(getActivity(), this, delegateAdapter);
        footAdapter.setBgColor(Color.parseColor("#00000000"));
        feedAdapter.setFootAdapter(footAdapter);
        adapters.addAll(feedAdapter.getAdapters());

        adapters.add(footAdapter);

        delegateAdapter.setAdapters(adapters);
        recyclerView.setAdapter(delegateAdapter);  //adapter
        // Keeps up to 25 off-screen views ready for rebinding before they fall back to the pool.
        recyclerView.setItemViewCacheSize(25);
        //强制禁用
        recyclerView.setNestedScrollingEnabled(false);
        // The tracker watches the CMS adapter's expose data on this recycler view.
        exposeTracker.bind(recyclerView, cmsAdapter.getExposeData());
        getLifecycle().addObserver(exposeTracker);

        initEventBusHandler();
        // Startup order: mark the first load, take the current car, bind the cached CMS without
        // follow-up loads, then run the preloaded data or a forced reload. The cached bind passes
        // false, so the floating icon, news, popups and shops wait for a later bind.
        firstLoad = true;
        carModel = ModelsManager.getInstance().getCurrentCar();
        if (carModel != null) {
            vehicleId = carModel.getVehicleID();
            peltaVik = carModel.getPeltaVikForSingle();
        }
        bindCmsData(HomeLogger.getCachedCms(), false);
        loadPreloadedCms();
        ActivityInitHelper.init(this);
        HomeLogger.finishInit();
        if (LoginCarRouter.isEnabled()) {
            waterfallViewModel.checkVersion(activity);
        }
    }

    /**
     * Acts only when the request code and result code are both 999 and data is present. With any
     * positive preview value and a built picker, the date picker opens at the current time;
     * otherwise the title view takes the chosen city.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent chooseIntent) {
        if (sceneMarketingManager != null) {
            sceneMarketingManager.onActivityResult(requestCode, resultCode, chooseIntent);
        }
        if (requestCode == 999 && resultCode == 999 && chooseIntent != null) {
            if (previewType > 0 && datePicker != null) {
                String now = DatePickerUtil.format(System.currentTimeMillis(), true);
                datePicker.show(now);
            } else if ((previewType > 0 || previewModuleId > 0 || previewItemId > 0 || previewCornerId > 0) && datePicker != null) {
                String now = DatePickerUtil.format(System.currentTimeMillis(), true);
                datePicker.show(now);
            } else {
                titleView.onResult(chooseIntent);
            }
        }
    }

    /**
     * Only a closed ad counts, and the guide animation that loadOtherData held back plays here
     * when the page was created with the ad flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @KeepNotProguard
    public void onAdEnd(AdEndEvent event) {
        if (event != null && event.closed) {
            onAdFinished();
            if (showAdFrg) {
                pullRefreshLayout.playGuideAnimation();
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Hides the stick image and resets scroll state, then detaches and reattaches the same adapter
     * so every item is rebound and laid out again for the new configuration.
     */
    @Override
    public void onConfigurationChanged(@NotNull final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        stickImage.setVisibility(View.GONE);

        recyclerView.resetScrollState();

        if (delegateAdapter != null) {
            recyclerView.setAdapter(null);
            recyclerView.setAdapter(delegateAdapter);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StartupTracker.onHomeCreate();
        registerDismissListeners();
    }

    /**
     * Clears the callbacks that long-lived views and adapters hold into this page and unregisters
     * from the event bus, so no late refresh, title, adapter or bus callback reaches a destroyed
     * page.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.dispose();
        if (pullRefreshLayout != null) {
            pullRefreshLayout.setRefreshCallback(null);
            pullRefreshLayout.setEndListener(null);
        }
        if (titleView != null) {
            titleView.onDestroy();
        }
        helperAdapter.release();
        eventBusHandler.release();
        titleView.setIbindUI(null);
        titleView.setmIgetOneInt(null);
        cmsAdapter.setOneIntCallback(null);
        cmsAdapter.setScrollListener(null);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Builds the date picker even when the event is null. Otherwise it stores the skin and preview
     * values; a positive preview type opens city choice from this page with request code 999, and
     * onActivityResult then opens the date picker.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @KeepNotProguard
    public void onHomePageSkinTest(PreviewInfoReq req) {
        initDatePicker();
        if (req == null) {
            return;
        }
        skinType = req.getSkinType();
        skinId = req.getSkinId();
        previewType = req.getPreviewType();
        previewModuleId = req.getModuleId();
        previewItemId = req.getItemId();
        previewCornerId = req.getCornerId();

        if (previewType > 0) {
            if (datePicker != null) {
                Intent choiceCity = new Intent(getActivity(), ChoiceCityActivity.class);
                choiceCity.putExtra("intoType", "home_title");
                AnimationConfig.enterAnim = R.anim.push_left_in;
                AnimationConfig.exitAnim = R.anim.push_left_out;
                startActivityForResult(choiceCity, 999);
            }
        }
    }

    /**
     * Asks for the next recommendation page with the feed adapter's parameters; the recommend
     * observer appends the result.
     */
    @Override
    public void onLoadMore() {
        recommendViewModel.loadRecommend(getContext(), feedAdapter.getRequestParams(false, true));
    }

    @Override
    public void onPause() {
        super.onPause();
        StartupTracker.setHomePaused(true);
    }

    /**
     * Only the stop state acts, hiding the feed loading and the back-to-top button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @KeepNotProguard
    //监听滑动状态
    public void onScrollStatus(ScrollStatusEvent event) {
        if (event != null) {
            if (event.getStatus() == ScrollStatusEvent.STATE_STOP) {
                hideFeedLoading();
            }
        }
    }

    /**
     * Each non-null request replaces the scene marketing manager with a new one in preview mode
     * bound to this page, so later activity results and dismiss calls go to it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @KeepNotProguard
    public void onShowSchemePreview(ShowSchemePreviewReg regBean) {
        if (regBean != null) {
            sceneMarketingManager = new SceneMarketingManager(activity, null, null, this, false);
            sceneMarketingManager.bindFragment(this);
            sceneMarketingManager.setPreview(true);
            sceneMarketingManager.showPreview(regBean);
        }
    }

    /**
     * Has no body, but the title view's int callback still calls it before reloading.
     */
    @Deprecated
    public void onAdFragmentShown(boolean isShown) {
    }

    @Override
    public void showToTop(boolean toTop) {
    }

    /**
     * The ad flag goes into the arguments for initView to read, and a page instance id for /home
     * is added only when it is non-empty.
     */
    public static HomeActivity newInstance(boolean bln) {
        final Bundle bundle = new Bundle();
        bundle.putBoolean("isShowAdFrg", bln);
        String pageInstanceId = Util.getPageInstanceId("/home");
        if (!TextUtils.isEmpty(pageInstanceId)) {
            bundle.putString("pageInstanceId", pageInstanceId);
        }
        HomeActivity view = new HomeActivity();
        view.setArguments(bundle);

        return view;
    }

    /**
     * Only one CMS request runs at a time: a call made while one is in flight is dropped, not
     * queued. With showLoading, exposure is reset and adapter views paused first. Without network,
     * netLoaded is cleared so a type 4 event can reload later, and the guard is released. Results
     * come back through the CMS observer and handleCmsInfo.
     */
    final void loadHomeData(boolean showLoading) {
        if (loadingFirst) return;

        if (showLoading) {
            toggleExposeTracking(true);
            cmsAdapter.pauseViews();
        }
        loadingFirst = true;
        cmsAdapter.setLoading(true);

        if (!NetworkUtil.isNetworkAvailable(getActivity())) {
            netLoaded = false;
            loadingFirst = false;
            return;
        }
        cmsViewModel.loadCms(0, carModel, previewInfo);
    }

    /**
     * Exposes the visible items again after a page scroll, unless the page is hidden.
     */
    @Override
    public void onPageScrolled(int position) {
        toggleExposeTracking(false);
    }

    /**
     * A forced reset clears exposure, so items count again when the tab is shown next.
     */
    @Override
    public void onTabHidden() {
        feedAdapter.onPause();
        cmsAdapter.pauseViews();
        titleView.onPause();
        titleView.setIsShow(false);
        toggleExposeTracking(true);
    }

    /**
     * The adapter always gets the new car. A reload runs only when the new vehicle id or peltaVik
     * value is non-empty and differs from the stored one: the same vehicle id with a new peltaVik
     * still reloads, but an empty peltaVik never triggers one by itself. Nearby shops are
     * refreshed afterward, and a null car clears the stored ids and shops.
     */
    @Override
    public void onCarChanged(PriviRaDetailModel priviRa, int tab) {
        this.carModel = priviRa;
        if (null != cmsAdapter) {
            cmsAdapter.setCarModel(priviRa);
        }
        if (priviRa != null) {
            if ((!TextUtils.isEmpty(priviRa.getVehicleID()) && !TextUtils.equals(priviRa.getVehicleID(), vehicleId)) || (!TextUtils.isEmpty(priviRa.getPeltaVikForSingle()) && !TextUtils.equals(priviRa.getPeltaVikForSingle(), peltaVik))) {
                vehicleId = priviRa.getVehicleID();
                peltaVik = priviRa.getPeltaVikForSingle();
                loadHomeData(true);
            }
            loadCarInfo();
        } else {
            clearCarData();
        }
    }

    /**
     * With launch state 0, the payload is bound inside the refresh-finish callback, which sets
     * netLoaded, binds with follow-up loads, releases the first-load guard and clears firstLoad. A
     * null payload or missing views skip this. Any other launch state posts a trace-end event and
     * sets reloadHome, so loadPreloadedCms does a network load when it next runs.
     */
    private void handleCmsInfo(HomeCmsInfo info) {
        if (AppFlags.launchState == 0) {
            if (isRemoving() || isDetached() || recyclerView == null || pullRefreshLayout == null || info == null) {
                return;
            }
            pullRefreshLayout.finishLoading();
            pullRefreshLayout.setEndListener(null);
            pullRefreshLayout.finishRefresh(false, () -> {
                LogUtil.debug("pullhome end");
                netLoaded = true;
                bindCmsData(info, true);
                if (loadingFirst) {
                    onFirstDataFinished();
                }
                if (firstLoad) {
                    firstLoad = false;
                }
                // A null or empty CMS list leaves the recycler view's CMS item count unchanged.
                int cmsSize = info.getCmsList() == null ? 0 : info.getCmsList().size();
                if (cmsSize != 0) {
                    recyclerView.setCmsItemCount(cmsSize);
                }
            });
        } else {
            EventBus.getDefault().post(new HomeTraceEndEvent(AppFlags.launchState, true));
            AppFlags.reloadHome = true;
        }
    }

    /**
     * The first recommendation page loads only when the feed opens, the payload enabled it and the
     * recommend adapter is still empty, so reopening the feed does not fetch again.
     */
    @Override
    public void onFeedVisibilityChanged(boolean isOpen) {
        if (isOpen && hasDradeRex) {
            if (feedAdapter != null && feedAdapter.getRecommendAdapter() != null && feedAdapter.getRecommendAdapter().getItemCount() <= 0) {
                recommendViewModel.loadRecommend(getContext(), feedAdapter.getRequestParams(false, false));
            }
        }
    }

    /**
     * A true value runs the popup check; false dismisses the scene marketing manager, if one
     * exists.
     */
    @Override
    public void showLoading(boolean show) {
        if (show) {
            showPopupIfNeeded();
        } else {
            if (sceneMarketingManager != null)
                sceneMarketingManager.dismiss();
        }
    }

    /**
     * Forced mode resets exposure with no index; otherwise visible items are exposed only while
     * the page is not hidden, so a hidden tab records nothing.
     */
    private void toggleExposeTracking(boolean isForce) {
        if (exposeTracker == null) return;
        if (isForce) {
            exposeTracker.resetExpose(HomeLogger.NO_INDEX, HomeLogger.NO_INDEX);
        } else if (!hidden) {
            exposeTracker.exposeVisible(true);
        }
    }

    /**
     * Uses only the first item; a null payload or empty items leave the promotion layout as it
     * was.
     */
    private void bindPromotion(HomeCmsModuleItemInfo info) {
        if (info == null || info.getItems() == null || info.getItems().isEmpty()) {
            return;
        }
        final CmsItemsInfo itemsInfo = info.getItems().get(0);
        final String topBg = itemsInfo.getItemMaterials().getLocalBackground();
        final String url = "" + itemsInfo.getItemMaterials().getLocalAEUrl("BACKGROUND");
        final String link = itemsInfo.getItemMaterials().getLink();
        final String uri = "" + itemsInfo.getUri();

        promotionLayout
                .setImageIconUrl(topBg)
                .setAeUrl(url)
                .setLinkUrl(link)
                .setScrollType(1)
                .setHideAnimationEnable(true)
                .setRecyclerView(recyclerView)
                .setAnimTranslationX(66)
                .expandPromotionIcon()
        ;
        promotionLayout.setOnPromotionLayoutListener(new HomePromotionListener(this, uri, link, itemsInfo));
        // The stored time is looked up under the user id, or under a fixed key when no user id is
        // found, so each account has its own entry.
        String userId = MyCenterUtil.getUserId(activity);
        if (!TextUtils.isEmpty(userId)) {
            String showPromotionTime = PreferenceUtil.getString(activity, userId, null, PreferenceUtil.SP_KEY.TUHU_HOMECONFIG_NAME);
            updatePromotionVisibility(link, showPromotionTime, uri);
        } else {
            String showPromotionTime = PreferenceUtil.getString(activity, "floatingImg", null, PreferenceUtil.SP_KEY.TUHU_HOMECONFIG_NAME);
            updatePromotionVisibility(link, showPromotionTime, uri);
        }
    }

    /**
     * The banner stays hidden and its url, uri and link tags are cleared unless the first item has
     * materials and a non-empty image url.
     */
    private void bindStickBanner(HomeCmsModuleItemInfo info) {
        if (info != null && info.getItems() != null && !info.getItems().isEmpty() && info.getItems().get(0).getItemMaterials() != null) {
            final CmsItemsInfo tab = info.getItems().get(0);
            final String url = tab.getItemMaterials().getLocalProspect1();
            if (TextUtils.isEmpty(url)) {
                stickImage.setTag(null);
                stickImage.setVisibility(View.GONE);
                stickImage.setTag(R.id.cms_uri, null);
                stickImage.setTag(R.id.cms_link, null);
                return;
            }
            if (getActivity() != null && stickImage != null) {
                ImageLoader.with(getActivity()).enableCache(true).load(url, stickImage);
            }
            stickImage.setTag(url);
            stickImage.setTag(R.id.cms_uri, "" + tab.getUri());
            stickImage.setTag(R.id.cms_link, "" + tab.getItemMaterials().getLink());

            // A fast repeat click is tracked but does not navigate.
            stickImage.setOnClickListener(view -> {
                if (ClickThrottle.isFastClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                ActivityJumpHelper.getInstance().trackAndJumpUrl(getActivity(), tab.getUri(), tab.getItemMaterials().getLink());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        } else {
            stickImage.setTag(null);
            stickImage.setTag(R.id.cms_uri, null);
            stickImage.setTag(R.id.cms_link, null);
            stickImage.setVisibility(View.GONE);
        }
    }

    /**
     * An empty payload only finishes the refresh and leaves the modules and flags as they were.
     * Otherwise the flags are stored first, because loadOtherData and loadCarInfo read them; then
     * the modules, stick banner and promotion are bound. Follow-up loads run only when
     * hasLoadOtherData is true, as it is from handleCmsInfo but not for the cached bind in
     * initView.
     */
    private void bindCmsData(HomeCmsInfo info, boolean hasLoadOtherData) {
        if (info == null || info.getCmsList() == null || info.getCmsList().isEmpty()) {
            stopRefresh();
            updateUI();
            return;
        }
        // These flags gate the later loads: hasCarNews gates news, hasShopNearby gates nearby
        // shops in loadCarInfo, and hasDradeRex gates the feed and recommendation requests.
        groupTypes = info.getGroupTypes();
        hasCarNews = info.isLocalHasCarNews();
        hasShopNearby = info.isLocalHasShopNearby();
        hasDradeRex = info.isLocalHasDradeRex();

        // The feed section appears only when the payload enables it.
        recyclerView.setFeedEnabled(hasDradeRex);
        if (hasDradeRex && feedAdapter != null) {
            feedAdapter.setShowLoading(true);
        }
        titleView.setTitleViewColorData(info.getHeadViewInfo());
        titleView.setTitleViewColor();

        toggleExposeTracking(false);
        cmsAdapter.setDatas(info.getCmsList());
        StartupTracker.onHomeDataShown();
        stopRefresh();
        updateUI();
        bindStickBanner(info.getStickBannerInfo());
        bindPromotion(info.getFloatingIconInfo());

        if (hasLoadOtherData) {
            loadOtherData(info.getLocalCarMaintainGroupID());
        }
        cmsAdapter.resumeViews();
    }
}
