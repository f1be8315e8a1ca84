/*
 * Builds and runs the app's home page as a page of modules. It wires up a title bar, a sticky
 * banner, a pull-to-refresh layout and a floating promotion icon around a recycler of CMS modules.
 * A CMS list can come from three places: the local cache, a preload result, or a network load
 * through CmsModuleViewModel. Every list goes through applyCmsList, which waits for the refresh
 * layout to complete before renderCmsList turns each entity into a ModuleConfig by its type id and
 * publishes the entities through data-center LiveData keys. Side entities (sticky banner, floating
 * icon, title colours) go through handleOtherModules instead. loadHomeCms is called from onCreate
 * and uses refreshLayout and cmsViewModel, which are only assigned in onViewCreated and
 * initViewModels.
 */
package cn.DorteMex.Activity.home.page;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.lifecycle.LifecycleOwner;

import app.core.support.AppContextHolder;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.module.DoubleBannerModule;
import cn.DorteMex.Activity.choicecity.ChoiceCityActivity;
import cn.DorteMex.Activity.cms.entity.CMSModuleEntity;
import cn.DorteMex.Activity.cms.entity.CMSModuleList;
import cn.DorteMex.Activity.expose.track.PlaceExposeTracker;
import cn.DorteMex.Activity.homepage.ActivityJumpHelper;
import cn.DorteMex.Activity.homepage.car.change.EltaNoHolder;
import cn.DorteMex.Activity.homepage.viewmodel.CarInfoViewModel;
import cn.DorteMex.Activity.homepage.viewmodel.SecKillViewModel;
import cn.DorteMex.Activity.homepage.viewmodel.ShopServiceViewModel;
import cn.DorteMex.Activity.homepage.viewmodel.AppUpdateViewModel;
import cn.DorteMex.Activity.homepage.viewmodel.CmsModuleViewModel;
import cn.DorteMex.Activity.home.business.eventbus.HomeEventBusHub;
import cn.DorteMex.Activity.home.business.track.HomeTrackHelper;
import cn.DorteMex.Activity.home.cache2.CmsCacheManager;
import cn.DorteMex.Activity.home.cms.module.FlipCmsModule;
import cn.DorteMex.Activity.home.cms.module.GridCmsModule;
import cn.DorteMex.Activity.home.cms.module.HomeCarElectricModule;
import cn.DorteMex.Activity.home.cms.module.HomeCarTintFilmModule;
import cn.DorteMex.Activity.home.cms.module.HomeCmsRecommendShopModule;
import cn.DorteMex.Activity.home.cms.module.HomeEvCarDetailModule;
import cn.DorteMex.Activity.home.cms.module.HomeEvCarImgCmsModule;
import cn.DorteMex.Activity.home.cms.module.HomeGridFlowModule;
import cn.DorteMex.Activity.home.cms.module.HomeGuessULikeModule;
import cn.DorteMex.Activity.home.cms.module.HomeHeadMergerModule;
import cn.DorteMex.Activity.home.cms.module.HomeLegoCmsModule;
import cn.DorteMex.Activity.home.cms.module.HomeOneRowModule;
import cn.DorteMex.Activity.home.cms.module.HomeSubjectCmsModule;
import cn.DorteMex.Activity.home.cms.module.HomeWeatherModule;
import cn.DorteMex.Activity.home.cms.module.HotZoneCmsModule;
import cn.DorteMex.Activity.home.cms.view.HomeCmsTitleView;
import cn.DorteMex.Activity.home.cms.view.HomeStickyBannerView;
import cn.DorteMex.Activity.home.entity.HomeToShopServiceResponse;
import cn.DorteMex.Activity.home.view.HomeCmsModularRecyclerView;
import cn.DorteMex.Activity.home.view.HomeViewCallback;
import cn.DorteMex.android.R;
import cn.DorteMex.annotation.KeepNotProguard;
import cn.DorteMex.datepicker.CustomDatePicker;
import cn.DorteMex.datepicker.DateUtil;
import cn.DorteMex.domain.AppVersion;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.home.CmsItemsInfo;
import cn.DorteMex.domain.home.HomeMarketingModuleInfo;
import cn.DorteMex.domain.home.PreviewInfoReq;
import cn.DorteMex.domain.home.QuestionnaireInfo;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.ui.HomeState;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.ui.startup.StartupTimer;
import cn.DorteMex.util.AppConfig;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.DensityUtil2;
import cn.DorteMex.util.EventBusHelper;
import cn.DorteMex.util.MmkvStore;
import cn.DorteMex.util.NetworkUtil;
import cn.DorteMex.util.ActivityAnimUtil;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.ScreenUtil2;
import cn.DorteMex.util.StatusBarUtil2;
import cn.DorteMex.util.TimeUtil;
import cn.DorteMex.util.permission.PermissionHelper2;
import cn.DorteMex.util.layout.OffsetUtil;
import cn.DorteMex.view.PullRefreshHomeCmsLayout;
import cn.DorteMex.widget.PromotionLayout;

import base.app.event.AdEndEvent;
import base.app.event.CityClickEvent;
import base.app.event.ListStyleEvent;
import base.app.event.ScrollStatusEvent;
import base.app.preload.EasyMaintenanceRepository;

import cn.dortemex.baseutility.util.JsonUtil;

import com.dortemex.android.models.ModelsManager;
import com.dortemex.ui.component.core.BaseModulePage;
import com.dortemex.ui.component.core.ModuleConfig;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tracking.tool.ItemExposeHomeOneTimeTracker;

public class HomeFragment2 extends BaseModulePage implements HomeViewCallback {
    /**
     * Container the base page fills with modules; getContainerView returns it, and it gets top
     * padding so content starts below the overlaid title bar.
     */
    HomeCmsModularRecyclerView recyclerView;

    public HomeCmsTitleView titleView;
    private HomeStickyBannerView stickyBannerView;

    private PullRefreshHomeCmsLayout refreshLayout;

    private PromotionLayout promotionLayout;

    private ViewModelProvider viewModelProvider;

    private CmsModuleViewModel cmsViewModel;
    private AppUpdateViewModel appVersionViewModel;

    /**
     * Group types from the last rendered CMS list; they are passed to every sec-kill load, so a
     * retry before the first render sends null.
     */
    private List groupTypes;
    /**
     * Preview request built from the date picker; it stays null for normal loads, and a pull
     * refresh clears it so the page goes back to live content.
     */
    private PreviewInfoReq previewInfoReq;
    /**
     * Preview parameters received from a PreviewInfoReq event, where -1 means unset; after a date
     * is chosen, previewType, moduleId, itemId, cornerId and ruleId go back to -1, but skinType
     * and skinId keep their values.
     */
    private int skinType = -1;
    private int skinId = -1;
    private int previewType = -1;
    private int moduleId = -1;
    private int itemId = -1;
    private int cornerId = -1;
    private int ruleId = -1;
    /**
     * List style of the last applied CMS list; applyCmsList compares it with HomeState.pageIndex
     * before overwriting it.
     */
    private int listStyle;

    private CustomDatePicker datePicker;
    private PriviRaDetailModel priviRaModel;
    private HomeCmsTitleView.LocationOKStatusListener locationListener;
    private String vehicleId;
    private String peltaVik;
    private String tid;
    private String tripDistance;
    private String userId;

    /**
     * Read from the page arguments in onCreate; when true, the first automatic refresh waits for
     * onAdEnd instead of starting in loadHomeCms.
     */
    protected boolean showAdFrg = false;

    boolean adRefreshPending = false;

    /**
     * Created in initPage and unregistered in onDestroy; it forwards integer event types to
     * handleNavigation.
     */
    private HomeEventBusHub networkListener;

    /**
     * Read from the arguments in onViewCreated and copied into every ModuleConfig's extra bundle
     * so each module knows which page instance owns it.
     */
    private String pageInstanceId;

    /**
     * Source tags passed to applyCmsList; only SOURCE_INIT copies the list style and cache flag
     * into the tracker statics before rendering.
     */
    int SOURCE_INIT = 0;
    int SOURCE_PRELOAD = 1;
    int SOURCE_REFRESH = 2;

    static final String PAGE_NAME = "HomePage";

    /**
     * Exposure tracker installed in onCreate; renderCmsList gives it the request id of each list
     * it renders.
     */
    PlaceExposeTracker moduleAdapter;

    /**
     * Constructor for a page hosted directly by an activity; the fragment-hosted constructor below
     * sets the same two flags.
     */
    public HomeFragment2(FragmentActivity activity, LifecycleOwner lifecycle,
                         Bundle bundle, String entrance) {
        super(activity, lifecycle, bundle, entrance);

        setPageFlag(true, 16);
        setListFlag(true, 4);
    }

    public HomeFragment2(Fragment fragment, LifecycleOwner lifecycle,
                         Bundle bundle, String entrance) {
        super(fragment, lifecycle, bundle, entrance);

        setPageFlag(true, 16);
        setListFlag(true, 4);
    }

    // --------------------------- Lifecycle & Init ---------------------------

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);

        // Reads the page instance id before any CMS list is built, since buildModuleConfigs copies
        // it into each module's bundle.
        pageInstanceId = getDataCenter().getArguments().getString("pageInstanceId");

        // 启动计时
        StartupTimer.markHomeStart();
        ScreenUtil2.getScreenWidth(getActivity());
        StatusBarUtil2.initStatusBar(getActivity());
        // Stores the display width in AppConfig.launchCount only while that value is still 0, so
        // the first page to get here sets it once.
        if (AppConfig.launchCount == 0) {
            AppConfig.launchCount = ((Activity) getContext()).getWindowManager().getDefaultDisplay().getWidth();
        }
        recyclerView = view.findViewById(R.id.home_recycler);
        stickyBannerView = view.findViewById(R.id.home_stick);
        ViewGroup.LayoutParams imageParams = stickyBannerView.getLayoutParams();
        // The sticky banner height is the screen width divided by 8.5, truncated to an int; for
        // example, a 1080 px wide screen gives (int) 127.06 = 127 px.
        imageParams.height = (int) (ScreenUtil2.getScreenWidth(getActivity()) / 8.5d);
        titleView = view.findViewById(R.id.home_title);

        // Passes whatever setLocationListener stored before this point; if it was never called,
        // the title view gets null.
        titleView.setLocationOKStatusListener(locationListener);
        titleView.setNewStyle();
        // Any value the title view reports causes a full CMS reload; the value itself is not used.
        titleView.setmIgetOneInt(value -> {

            requestHomeData(true);

        });

        recyclerView.bindHeaderViews(titleView, stickyBannerView, this);
        recyclerView.setItemViewCacheSize(20);
        int statusBarHeight = OffsetUtil.getStatusBarHeight(getActivity());
        int titleHeight = DensityUtil2.dp2px(getActivity(), 48.0F);

        // The top padding equals the 48 dp title height plus the status bar, so the first module
        // is not hidden under the title. For example, at density 3 with a 72 px status bar, the
        // padding is 144 + 72 = 216 px.
        recyclerView.setPadding(0, titleHeight + statusBarHeight, 0, 0);
        resetRecyclerView();

        refreshLayout = (PullRefreshHomeCmsLayout) view.findViewById(R.id.swipeRefreshLayout);
        // Pull-to-refresh callbacks: moving the title and banner while the user pulls, reloading
        // data when a refresh fires, and doing nothing when it ends.
        refreshLayout.setRefreshListener(new PullRefreshHomeCmsLayout.RefreshListener() {
            @Override
            public void onPullOffset(float f) {
                // The title always moves down by the absolute pull offset (f or -f), while the
                // sticky banner below follows the signed offset.
                if (f >= 0) {
                    titleView.setTranslationY(f);

                } else {
                    titleView.setTranslationY(-f);

                }

                stickyBannerView.setTranslationY(f);
            }

            @Override
            public void onRefresh() {
                // Drops any preview request so a manual refresh loads live content, not the
                // previewed state.
                previewInfoReq = null;
                requestHomeData(true);
                if (refreshLayout.hasPulldownActivity()) {
                    HomeTrackHelper.trackPulldownActivityShow();
                }
                // Checks for an app update on every pull, but only when updates are enabled; this
                // is the same flag that decides whether appVersionViewModel exists at all.
                if (AppContextHolder.isUpdateEnabled()) {
                    appVersionViewModel.checkUpdate(getActivity());
                }
            }

            @Override
            public void onRefreshEnd() {

            }
        });

        // Jumps from the pull-down activity go through openPageFromEvent, which ignores an empty
        // link.
        refreshLayout.setOnJumpListener((path, url) -> openPageFromEvent(path, url));

        refreshLayout.setOnExposeListener((pageName, functionName) -> {
            // Records a one-time exposure tagged with the cache manager's A/B group and switch
            // key.
            new ItemExposeHomeOneTimeTracker().trackExpose(pageName, functionName, CmsCacheManager.getCacheAbGroup(), CmsCacheManager.CMS_SWITCH_KEY);

        });

        promotionLayout = view.findViewById(R.id.layout_promotion);
        initPage();
    }

    private void initPage() {
        // Takes a snapshot of the current car's identity fields; refreshCarInfoIfChanged later
        // compares against them to decide whether a reload is needed.
        PriviRaDetailModel priviRaDetailModel = ModelsManager.getInstance().getCurrentCar();
        priviRaModel = priviRaDetailModel;
        if (priviRaModel != null) {
            vehicleId = priviRaModel.getVehicleID();
            peltaVik = priviRaModel.getPeltaVikForSingle();
            tid = priviRaModel.getTID();
            tripDistance = priviRaModel.getTripDistance();
        }

        // 网络监听 & 事件总线
        initNetworkListener();
        EventBusHelper.register(this);
        // Clears the CMS cache manager's local data before the view models are created and start
        // loading.
        CmsCacheManager.clearLocalData();


        // ViewModel
        initViewModels();
    }

    private void initViewModels() {
        // The guard makes repeated calls a no-op, so LiveData observers are attached only once.
        // The provider is scoped to the host activity, so the view models are shared with anything
        // else that uses that activity.
        if (viewModelProvider == null) {
            viewModelProvider = ViewModelProviders.of(getActivity());
            cmsViewModel = viewModelProvider.get(CmsModuleViewModel.class);
            if (AppContextHolder.isUpdateEnabled()) {
                appVersionViewModel = viewModelProvider.get(AppUpdateViewModel.class);
                // Starts an update check at page start; its result arrives through the LiveData
                // observer attached in observeViewModels.
                appVersionViewModel.checkUpdate(getActivity());
            }

            observeViewModels();
        }

    }

    // --------------------------- CMS 加载 ---------------------------

    private void requestHomeData(boolean fromUserPullRefresh) {
        // With no network nothing is requested and the refresh indicator is stopped; the
        // fromUserPullRefresh flag does not change the request.
        if (!NetworkUtil.isNetworkAvailable(getActivity())) {
            stopRefreshing();
            return;
        }
        // Always loads page index 0 for the current car, together with the preview request, which
        // is null outside preview mode.
        cmsViewModel.loadCmsModules(0, priviRaModel, previewInfoReq);
    }

    private void loadHomeCms() {
        // When the home state is not paused, the cached list is shown at once. If a preload result
        // is registered, it is then applied on top through handlePreloadResult.
        if (!HomeState.isPaused) {
            applyCmsList(CmsCacheManager.loadCmsModuleList(), SOURCE_INIT);
            int preloadId = TuHuApplication.getInstance().getPreLoadHomeCmsModularListId();
            if (EasyMaintenanceRepository.contains(preloadId)) {
                EasyMaintenanceRepository.getResult(preloadId, (CMSModuleList data) -> {
                    handlePreloadResult(data);
                });
            }
        } else {
            // Coming back from a paused state skips the cache, clears the flag and goes straight
            // to the network.
            HomeState.isPaused = false;
            requestHomeData(true);
        }
        // Without an ad screen, the refresh layout's automatic refresh starts now; with one,
        // onAdEnd starts it once the ad has finished.
        if (!showAdFrg) {
            refreshLayout.autoRefresh();
            adRefreshPending = true;
        }
    }

    public void stopRefreshing() {
        // Does nothing if onViewCreated has not yet assigned the layout.
        if (this.refreshLayout != null) {
            this.refreshLayout.stopRefresh();
            this.refreshLayout.refreshComplete(false, null);
        }
    }

    // --------------------------- ViewModel & LiveData ---------------------------


    private void handlePreloadResult(CMSModuleList data) {
        // Removes the preload entry so the same result is not applied twice; a null result leaves
        // the cached render in place.
        EasyMaintenanceRepository.remove(TuHuApplication.getInstance().getPreLoadHomeCmsModularListId());
        TuHuApplication.getInstance().getPreLoadHomeCmsModularListId();
        if (data != null) {
            applyCmsList(data, SOURCE_PRELOAD);
        }
    }

    private void observeViewModels() {

        ViewModelProvider provider = this.viewModelProvider;
        CarInfoViewModel carInfoVM = provider.get(CarInfoViewModel.class);
        // The car-info LiveData feeds a SearchWordObserver that is given this page.
        carInfoVM.getLiveData().observe(getLifecycleOwner(), new SearchWordObserver(this));


        // Each network result resets the scroll state first. A null list only stops the refresh
        // indicator and keeps the modules already shown.
        cmsViewModel.getLiveData().observe(getLifecycleOwner(), cmsList -> {
            this.resetRecyclerView();
            if (cmsList == null) {
                this.stopRefreshing();
            } else {
                this.applyCmsList(cmsList, SOURCE_REFRESH);
            }
        });

        // Sec-kill results are passed on to modules through the HOME_MARKETING_RESULT key; null
        // results are dropped.
        provider.get(SecKillViewModel.class)
                .getLiveData()
                .observe(getLifecycleOwner(), info -> {
                    postMarketingResult(info);
                });

        // Modules ask for a sec-kill reload by posting to this key; any value posted triggers
        // onRetrySecKill.
        getDataCenter()
                .getLiveData("HOME_RETRY_SEC_KILL", Boolean.class)
                .observe(getLifecycleOwner(), retry -> {
                    onRetrySecKill(retry);
                });

        provider.get(ShopServiceViewModel.class)
                .getLiveData()
                .observe(getLifecycleOwner(), response -> {
                    postShopServiceResult(response);
                });

        if (AppContextHolder.isUpdateEnabled()) {
            // Shows the update dialog for each version entity the update view model emits.
            appVersionViewModel.getLiveData().observe(getLifecycleOwner(), entity -> {
                appVersionViewModel.showUpdateDialog(getActivity(), entity);
            });
        }


    }

    // --------------------------- CMS 渲染核心 ---------------------------

    private void applyCmsList(CMSModuleList cmsData, int source) {
        // Posts a sticky ListStyleEvent when the previously applied style differs from the global
        // page index. This check runs before listStyle is overwritten below.
        if (this.listStyle != HomeState.pageIndex) {
            EventBus.getDefault().postSticky(new ListStyleEvent(HomeState.pageIndex, true));
        }
        // Only the first cached render sets these tracker statics here; renderCmsList sets them
        // again for every list that yields configs.
        if (source == SOURCE_INIT) {
            ItemExposeHomeOneTimeTracker.listStyle = cmsData.getListStyle();
            ItemExposeHomeOneTimeTracker.localNetOrCacheData = cmsData.isLocalNetOrCacheData();
        }
        this.listStyle = cmsData.getListStyle();
        // Rendering waits until the refresh layout reports completion, so modules are swapped only
        // after the refresh indicator has settled.
        this.refreshLayout.prepareRefresh();
        this.refreshLayout.refreshComplete(false, () -> {
            renderCmsList(cmsData);
        });
    }

    private void renderCmsList(CMSModuleList cmsData) {
        // Headers are placed before body modules. For example, 2 headers and 5 modules give
        // positions 0–1 for the headers and 2–6 for the modules. The headers are also posted on
        // their own for the header-merger module.
        List<CMSModuleEntity> headers = cmsData.getHeaderList();
        List<CMSModuleEntity> modules = cmsData.getCmsList();
        ArrayList<CMSModuleEntity> allModules = new ArrayList<>();
        if (modules != null) allModules.addAll(modules);
        if (headers != null) {
            allModules.addAll(0, headers);
            getDataCenter().getLiveData(HomeHeadMergerModule.Companion.getHeaderListKey(), List.class).postValue(headers);
        }

        // Returns null when the merged list is empty; in that case the modules already shown are
        // kept.
        ArrayList<ModuleConfig> configs = buildModuleConfigs(allModules, cmsData.getRequestId());
        handleOtherModules(cmsData.getOtherList());
        // groupTypes has to be updated before the sec-kill load below, which reads it.
        groupTypes = cmsData.getGroupTypes();


        ViewModelProvider provider = viewModelProvider;
        if (provider != null) {
            provider.get(SecKillViewModel.class).loadSecKillData(previewInfoReq, HomeState.pageIndex, groupTypes, priviRaModel);
        }

        // Exposure statics and the request id are updated only when there are new configs to
        // apply; setModulesUpdating frames the replacement of the module list.
        if (configs != null) {
            setModulesUpdating(true);
            if (moduleAdapter != null) {
                moduleAdapter.setRequestId(cmsData.getRequestId());
            }
            ItemExposeHomeOneTimeTracker.localNetOrCacheData = cmsData.isLocalNetOrCacheData();
            ItemExposeHomeOneTimeTracker.listStyle = cmsData.getListStyle();

            setModuleConfigs(configs);
            StartupTimer.countStep();
        }
        // The REFRESH_LIST signal and the stop-refresh call run even when no configs were
        // produced.
        getDataCenter().getLiveData("REFRESH_LIST", Boolean.class).postValue(true);
        setModulesUpdating(false);
        stopRefreshing();
    }

    @Override
    public ViewGroup getContainerView() {
        return recyclerView;
    }

    @Override
    @NonNull
    public View createView(ViewGroup viewGroup) {
        // Creates the holder and registers this page as its listener; this method keeps no
        // reference to it.
        EltaNoHolder eltaNoHolder = new EltaNoHolder((Activity) getContext(), this);
        eltaNoHolder.setListener(this);

        // Inflates without attaching, which leaves attaching the view to the base page.
        return LayoutInflater.from(getContext()).inflate(R.layout.page_home, viewGroup, false);
    }

    // --------------------------- 刷新、流程分支 ---------------------------

    private void openPageFromEvent(String path, String link) {
        // Only a non-empty link is tracked and opened; the new page slides in from the top.
        if (!TextUtils.isEmpty(link)) {
            HomeTrackHelper.trackPulldownActivityClick();
            ActivityJumpHelper.getInstance().jump(getActivity(), path, link);
            getActivity().overridePendingTransition(R.anim.slide_in_from_top, 0);
        }
    }

    private void onTitleValueChanged(int value) {
        requestHomeData(true);
    }

    /**
     * Handles a CMS result the same way as the CMS LiveData observer in observeViewModels.
     */
    private void onCmsLoaded(CMSModuleList cmsModuleList) {
        this.resetRecyclerView();
        if (cmsModuleList == null) {
            this.stopRefreshing();
        } else {
            this.applyCmsList(cmsModuleList, SOURCE_REFRESH);
        }
    }

    private void showSearchWords(List searchWords) {
        titleView.setDefaultSearchWord(searchWords);
    }

    public void setSearchWords(List searchWords) {
        titleView.setDefaultSearchWord(searchWords);

    }

    /**
     * Re-publishes non-null sec-kill results under a data-center key; null results leave the last
     * published value in place.
     */
    private void postMarketingResult(HomeMarketingModuleInfo info) {
        if (info != null) {
            getDataCenter().getLiveData("HOME_MARKETING_RESULT", HomeMarketingModuleInfo.class).postValue(info);
        }
    }

    /**
     * The Boolean value is ignored. Every emission reloads sec-kill data with the stored preview
     * request, page index, group types and car.
     */
    private void onRetrySecKill(Boolean retry) {
        ViewModelProvider provider = viewModelProvider;
        if (provider != null) {
            provider.get(SecKillViewModel.class).loadSecKillData(previewInfoReq, HomeState.pageIndex, groupTypes, priviRaModel);
        }
    }

    private void checkAppVersion(AppVersion appVersion) {
        // Requires appVersionViewModel, which is only created when updates are enabled.
        appVersionViewModel.showUpdateDialog(getActivity(), appVersion);
    }

    private void postShopServiceResult(HomeToShopServiceResponse response) {
        // Re-publishes non-null shop-service results under the key that the shop modules read.
        if (response != null) {
            getDataCenter().getLiveData("HOME_TO_SHOP_SERVICE_RESULT", HomeToShopServiceResponse.class).postValue(response);
        }
    }

    /**
     * Only the first item of the floating entity is used; a null entity, a null or empty item list,
     * a null first item or parse result leaves the layout as handleOtherModules set it (hidden).
     */
    private void showFloatingBanner(CMSModuleEntity floatingCm) {
        if (floatingCm == null
                || floatingCm.getItems() == null
                || floatingCm.getItems().isEmpty()
                || floatingCm.getItems().get(0) == null) {
            return;
        }
        // The first item is converted to a string and then parsed back into a CmsItemsInfo with
        // JsonUtil.
        final CmsItemsInfo item1 = JsonUtil.fromJson(
                floatingCm.getItems().get(0).toString(), CmsItemsInfo.class);
        if (item1 == null) {
            return;
        }
        String imageIconUrl = item1.getItemMaterials().getLocalBackground();
        // Joining with "" turns a null value into the text "null", so aeUrl and uri are never null
        // when they reach tracking.
        final String aeUrl = "" + item1.getItemMaterials().getLocalAEUrl("BACKGROUND");
        final String linkUrl = item1.getItemMaterials().getLink();
        final String uri = "" + item1.getUri();

        // Sets up the floating icon with its image, animation and link. It follows recyclerView
        // scrolling, hides with animation and slides 66 when collapsing.
        promotionLayout
                .setImageIconUrl(imageIconUrl)
                .setAeUrl(aeUrl)
                .setLinkUrl(linkUrl)
                .setScrollType(1)
                .setHideAnimationEnable(true)
                .setRecyclerView(recyclerView)
                .setAnimTranslationX(66)
                .expandPromotionIcon();
        promotionLayout.setOnPromotionLayoutListener(
                new PromotionLayout.PromotionLayoutListener() {
                    @Override
                    public void onFloatingClick(String s) {
                        HomeTrackHelper.trackFloatingButtonClick("/home", uri, linkUrl, "open");
                        ActivityJumpHelper.getInstance().jump(
                                getActivity(),
                                item1.getUri(),
                                item1.getItemMaterials().getLink()
                        );
                    }

                    @Override
                    public void onCloseClick() {
                        // Closing hides the icon and saves today's date under the user id, or
                        // under "floatingImg" when nobody is logged in. This makes the dismissal
                        // last for the rest of the day for that user.
                        promotionLayout.setVisibility(View.GONE);
                        String userId = MyCenterUtil.getUserId(getActivity());
                        String today = TimeUtil.getCurrentDateString();
                        if (!TextUtils.isEmpty(userId)) {
                            PreferenceUtil.putString(getActivity(), userId, today,
                                    PreferenceUtil.SP_KEY.TUHU_HOMECONFIG_NAME);
                        } else {
                            PreferenceUtil.putString(getActivity(), "floatingImg", today,
                                    PreferenceUtil.SP_KEY.TUHU_HOMECONFIG_NAME);
                        }
                        HomeTrackHelper.trackFloatingButtonClick("/home", uri, linkUrl, "close");
                    }
                });

        // Whether the icon shows is decided from the close date saved under the same key the close
        // handler writes to.
        String userId = MyCenterUtil.getUserId(getActivity());
        if (!TextUtils.isEmpty(userId)) {
            String lastCloseDate = PreferenceUtil.getString2(getActivity(), userId, null, PreferenceUtil.SP_KEY.TUHU_HOMECONFIG_NAME);
            updateFloatingVisibility(uri, linkUrl, lastCloseDate);
        } else {
            String lastCloseDate = PreferenceUtil.getString2(getActivity(), "floatingImg", null, PreferenceUtil.SP_KEY.TUHU_HOMECONFIG_NAME);
            updateFloatingVisibility(uri, linkUrl, lastCloseDate);
        }
    }

    private void updateFloatingVisibility(String uri, String linkUrl, String lastCloseDate) {
        Date today = new Date();
        // The icon shows and is tracked unless it was closed earlier today. For example, closed
        // yesterday means visible, closed today means hidden, and never closed means visible.
        if (!TextUtils.isEmpty(lastCloseDate)) {
            if (!TimeUtil.isSameDay(TimeUtil.parseDate(lastCloseDate), today)) {
                promotionLayout.setVisibility(View.VISIBLE);
                HomeTrackHelper.trackFloatingButtonShow("/home", uri, linkUrl);
            } else {
                promotionLayout.setVisibility(View.GONE);
            }
        } else {
            promotionLayout.setVisibility(View.VISIBLE);
            HomeTrackHelper.trackFloatingButtonShow("/home", uri, linkUrl);
        }
    }

    // --------------------------- CmsModuleEntity → ModuleConfig 转换 ---------------------------

    private ArrayList<ModuleConfig> buildModuleConfigs(List<CMSModuleEntity> cmsModuleEntities, String cid) {
        // Null and empty input both give null; renderCmsList treats that as having nothing to
        // apply.
        if (cmsModuleEntities == null || cmsModuleEntities.isEmpty()) {
            return null;
        }

        ArrayList<ModuleConfig> configs = new ArrayList<>();
        for (CMSModuleEntity cm : cmsModuleEntities) {
            String name = null;
            // Maps a CMS type id to the simple name of a module class; every name produced here
            // belongs to a class registered in onCreate.
            switch (cm.getModuleTypeId()) {
                case 7:
                    name = HotZoneCmsModule.class.getSimpleName();
                    break;
                case 13:
                    name = HomeGuessULikeModule.class.getSimpleName();
                    break;
                case 43:
                    name = HomeLegoCmsModule.class.getSimpleName();
                    break;
                case 53:
                case 54:
                case 58: //这几种类型均使用同一个module
                    name = GridCmsModule.class.getSimpleName();
                    break;
                // Type 79 adds no module of its own; it starts a shop-service load whose result
                // comes back through the ShopServiceViewModel observer.
                case 79:
                    viewModelProvider.get(ShopServiceViewModel.class).loadShopService(priviRaModel);
                    break;
                case 56:
                    name = DoubleBannerModule.class.getSimpleName();
                    break;
                case 59:
                    name = FlipCmsModule.class.getSimpleName();
                    // Besides the module name, the whole entity is also handed to the "FlipInfo"
                    // LiveData.
                    getDataCenter().getLiveData("FlipInfo", CMSModuleEntity.class)
                            .p(cm);
                    break;
                case 61:
                    name = HomeEvCarDetailModule.class.getSimpleName();
                    break;
                case 57:
                    name = HomeCarElectricModule.class.getSimpleName();
                    break;
                case 63:
                    name = HomeOneRowModule.class.getSimpleName();
                    break;
                case 64:
                    name = HomeCarTintFilmModule.class.getSimpleName();
                    break;
                case 65:
                    name = HomeSubjectCmsModule.class.getSimpleName();
                    break;
                case 66:
                    name = HomeGridFlowModule.class.getSimpleName();
                    break;
                case 77:
                    name = HomeHeadMergerModule.class.getSimpleName();
                    // The header merger also receives the entity's questionnaire under its
                    // questionnaire key.
                    getDataCenter().getLiveData(HomeHeadMergerModule.Companion.getQuestionnaireKey(), QuestionnaireInfo.class)
                            .p(cm.getQuestionnaireForC());
                    break;
                case 62:
                    name = HomeEvCarImgCmsModule.class.getSimpleName();
                    break;
                case 55:
                    name = HomeCmsRecommendShopModule.class.getSimpleName();
                    break;
                case 60:
                    name = HomeWeatherModule.class.getSimpleName();
                    break;
                // Unknown type ids leave name null, so they are skipped without taking a position.
                default:
                    name = null;
                    break;
            }

            if (name != null) {
                // The position is the count of configs kept so far, so positions stay continuous.
                // For example, type ids [7, 99, 13] give positions 0 and 1, and 99 is skipped.
                ModuleConfig moduleConfig = new ModuleConfig(name, cm.getId(), cm.getModuleName(), configs.size());
                moduleConfig.setPageUrl("/home");
                Bundle bundle = new Bundle();
                bundle.putString("pageInstanceId", pageInstanceId);
                bundle.putString("request_id", cid);
                moduleConfig.setExtraData(bundle);
                configs.add(moduleConfig);
                // Stores each module's entity under that config's module key before
                // setModuleConfigs runs, so the module's data is already there when it is built.
                getDataCenter().getLiveData(moduleConfig.getModuleKey(), CMSModuleEntity.class).setValue(cm);
            }
        }
        return configs;
    }
    /**
     * 处理额外模块
     */
    private void handleOtherModules(List<CMSModuleEntity> otherModules) {
        // An empty list returns before the reset below, so the sticky banner and floating icon
        // keep their previous state.
        if (otherModules == null || otherModules.isEmpty()) {
            return;
        }
        // Clears the sticky banner and hides the floating icon first, so any type missing from
        // this list ends up cleared or hidden.
        stickyBannerView.setStickBannerData(null);
        promotionLayout.setVisibility(View.GONE);
        for (CMSModuleEntity cm : otherModules) {
            switch (cm.getModuleTypeId()) {
                // Type 38 fills the sticky banner, 17 drives the floating icon and 50 recolours
                // the title. If a type appears more than once, its last entity is applied last.
                case 38:
                    stickyBannerView.setStickBannerData(cm);
                    break;
                case 17:
                    showFloatingBanner(cm);
                    break;
                case 50:
                    titleView.setTitleViewColorData(cm);
                    titleView.setTitleViewColor();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Marks the home page as loading and keeps the user id so onResume can spot a login
        // change.
        HomeState.isLoading = true;
        userId = UserUtil.getInstance().getUserId(getActivity());
        Bundle args = getDataCenter().getArguments();
        if (args != null) {
            showAdFrg = args.getBoolean("isShowAdFrg", false);
        }

        // Registers every module class that buildModuleConfigs can name; a config whose class was
        // not registered here has no matching registration.
        registerModule(HomeHeadMergerModule.class);
        registerModule(HomeCarElectricModule.class);
        registerModule(DoubleBannerModule.class);
        registerModule(HotZoneCmsModule.class);
        registerModule(HomeLegoCmsModule.class);
        registerModule(GridCmsModule.class);
        registerModule(FlipCmsModule.class);
        registerModule(HomeEvCarDetailModule.class);
        registerModule(HomeEvCarImgCmsModule.class);
        registerModule(HomeOneRowModule.class);
        registerModule(HomeCarTintFilmModule.class);
        registerModule(HomeSubjectCmsModule.class);
        registerModule(HomeGridFlowModule.class);
        registerModule(HomeCmsRecommendShopModule.class);
        registerModule(HomeWeatherModule.class);
        registerModule(HomeGuessULikeModule.class);

        // The tracker gets the page instance id as it stands at this point.
        moduleAdapter = new PlaceExposeTracker(pageContext);
        moduleAdapter.setPageInstanceId(pageInstanceId);
        setExposeTracker(moduleAdapter);

        // Loading begins here, after the modules and tracker are in place.
        loadHomeCms();
        String hmEnterGPSDataSource = MmkvStore.getInstance().getString("HomeLocationKeyNodeDataSource");
        String hmEnterGPSScene = MmkvStore.getInstance().getString("HomeLocationKeyNodeScene");
        // Reports location permission and the saved data source only when a data source was saved.
        if (!CarTextUtils.isNullOrEmpty(hmEnterGPSDataSource)) {
            boolean hasPerm = PermissionHelper2.hasPermission(getActivity(), "android.permission.ACCESS_FINE_LOCATION");
            EventTracker.getInstance().trackLocation(hasPerm, hmEnterGPSDataSource, CarTextUtils.emptyIfBlank(hmEnterGPSScene));
        }
    }

    public boolean refreshCarInfoIfChanged() {
        PriviRaDetailModel currentCar = ModelsManager.getInstance().getCurrentCar();
        // A different car object (compared by reference) marks the page as loading, even when no
        // reload follows.
        if (priviRaModel != currentCar) {
            HomeState.isLoading = true;
        }
        priviRaModel = currentCar;
        if (currentCar != null) {
            // Reloads only when a field of the current car is non-empty and differs from the
            // snapshot. For example, a snapshot vehicleId "A" and a new one "B" reloads, while a
            // new empty id is ignored. Because && binds tighter than ||, each field is tested on
            // its own.
            if (!TextUtils.isEmpty(currentCar.getVehicleID()) && !TextUtils.equals(priviRaModel.getVehicleID(), vehicleId)
                    || !TextUtils.isEmpty(priviRaModel.getPeltaVikForSingle()) && !TextUtils.equals(priviRaModel.getPeltaVikForSingle(), peltaVik)
                    || !TextUtils.isEmpty(priviRaModel.getTID()) && !TextUtils.equals(priviRaModel.getTID(), tid)
                    || !TextUtils.isEmpty(priviRaModel.getTripDistance()) && !TextUtils.equals(priviRaModel.getTripDistance(), tripDistance)) {
                // Updates the snapshot before reloading, so the same change does not trigger a
                // second reload; the method returns true only in this branch.
                vehicleId = priviRaModel.getVehicleID();
                peltaVik = priviRaModel.getPeltaVikForSingle();
                tid = priviRaModel.getTID();
                tripDistance = priviRaModel.getTripDistance();
                requestHomeData(true);
                viewModelProvider.get(CarInfoViewModel.class).loadCarInfo(priviRaModel);
                return true;
            }
        } else {
            // With no car, the snapshot is cleared, so the next car with non-empty fields will
            // trigger a reload.
            vehicleId = null;
            peltaVik = null;
            tid = null;
            tripDistance = null;
        }
        return false;
    }

    // --------------------------- EventBus & 回调 ---------------------------

    @Override
    public void onNewIntent(Intent data) {
        // Only type 1 posts "t" to the area-status key and then checks whether the car has
        // changed.
        int status = data.getIntExtra("type", -1);
        if (status == 1) {
            getDataCenter().getLiveData(HomeHeadMergerModule.Companion.getAreaStatusKey(), String.class).postValue("t");
            refreshCarInfoIfChanged();
        }
    }

    public void setLocationListener(HomeCmsTitleView.LocationOKStatusListener locationListener) {
        this.locationListener = locationListener;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request and result code 999 come from the city picker. During a pending preview, the
        // result opens the date picker; otherwise the title view handles it.
        if (requestCode == 999 && resultCode == 999 && data != null) {
            if (previewType > 0 && datePicker != null) {
                String now = DateUtil.formatTime(System.currentTimeMillis(), true);
                datePicker.show(now);
            } else if ((previewType > 0 || moduleId > 0 || itemId > 0 || cornerId > 0) && datePicker != null) {
                String now = DateUtil.formatTime(System.currentTimeMillis(), true);
                datePicker.show(now);
            } else {
                titleView.onResult(data);

            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @KeepNotProguard
    public void onAdEnd(AdEndEvent adEndEvent) {
        // A finished ad starts the automatic refresh that loadHomeCms skipped; without an ad
        // screen, the event is ignored.
        if (adEndEvent != null && adEndEvent.finished) {
            if (showAdFrg) {
                refreshLayout.autoRefresh();
                adRefreshPending = true;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the listeners and callbacks that point back to this page. networkListener is
        // non-null only if initPage ran.
        this.refreshLayout.setRefreshListener(null);
        this.refreshLayout.setOnStateListener(null);
        this.titleView.onDestroy();
        this.promotionLayout.onDestroy();
        this.networkListener.unregister();
        this.titleView.setmIgetOneInt(null);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @KeepNotProguard
    public void onHomePageSkinTest(PreviewInfoReq infoReq) {
        //皮肤点击
        showDatePicker();
        if (infoReq != null) {
            skinType = infoReq.getSkinType();
            skinId = infoReq.getSkinId();
            previewType = infoReq.getPreviewType();
            moduleId = infoReq.getModuleId();
            itemId = infoReq.getItemId();
            cornerId = infoReq.getCornerId();
            ruleId = infoReq.getRuleId();
            // A positive preview type first opens the city picker with request 999; its result
            // then opens the date picker in onActivityResult.
            if (previewType > 0 && datePicker != null) {
                Intent mIntent = new Intent(getActivity(), ChoiceCityActivity.class);
                mIntent.putExtra("intoType", "home_title");
                ActivityAnimUtil.set(R.anim.push_left_in, R.anim.push_left_out);
                startActivityForResult(mIntent, 999);
            }
        }
    }

    private void showDatePicker() {
        String now = DateUtil.formatTime(System.currentTimeMillis(), true);
        // The picker allows from now to 30 days ahead; the range is worked out on every call but
        // used only when the picker is first created.
        String end = DateUtil.formatTime(DateUtil.addDays(new Date(), 30).getTime(), true);
        if (datePicker == null) {
            datePicker = new CustomDatePicker(getActivity(), new CustomDatePicker.DateSelectListener() {
                @Override
                public void onTimeSelected(long timestamp) {
                    String nowTime = DateUtil.formatTime(timestamp, true);
                    // Builds the preview request from the stored parameters and adds ":00" seconds
                    // to the formatted time.
                    PreviewInfoReq infoReq = new PreviewInfoReq(previewType, skinId, moduleId, itemId, cornerId, skinType, ruleId);
                    infoReq.setPreviewTime(nowTime + ":00");
                    previewInfoReq = infoReq;
                    // Loads the preview right away, then resets the ids so a later city result
                    // does not reopen the picker. skinType and skinId keep their values.
                    cmsViewModel.loadCmsModules(0, priviRaModel, previewInfoReq);
                    previewType = -1;
                    moduleId = -1;
                    itemId = -1;
                    cornerId = -1;
                    ruleId = -1;
                }
            }, now, end);
            datePicker.setCancelable(false);
            datePicker.setShowHour(true);
            datePicker.setShowMinute(true);
            datePicker.setLoop(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Marks the cold-start report as done once the page pauses, and tells the title view it is
        // hidden.
        StartupTimer.setCoolStartReported(true);
        titleView.onPause();
        titleView.setIsShow(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checks the car again each time the page becomes visible; AppConfig.isAutoPlay acts as a
        // one-shot request for a car-info reload.
        refreshCarInfoIfChanged();
        if (AppConfig.isAutoPlay) {
            viewModelProvider.get(CarInfoViewModel.class).loadCarInfo(priviRaModel);
            AppConfig.isAutoPlay = false;
        }
        titleView.setIsShow(true);
        titleView.setTitleViewColor();
        titleView.onResume();

        String newUserId = UserUtil.getInstance().getUserId(getActivity());
        // A changed user id (login, logout or switching user) causes a CMS reload.
        if (!TextUtils.equals(userId, newUserId)) {
            userId = newUserId;
            requestHomeData(true);
        }

    }


    // --------------------------- EventBus 入口 ---------------------------

    @Subscribe(threadMode = ThreadMode.MAIN)
    @KeepNotProguard
    public void onScrollStatus(ScrollStatusEvent scrollStatusEvent) {
        // Scroll state is reset only when scrolling becomes idle.
        if (scrollStatusEvent != null
                && scrollStatusEvent.getStatus() == ScrollStatusEvent.STATUS_IDLE) {
            resetRecyclerView();
        }
    }

    private void resetRecyclerView() {
        if (recyclerView != null) {
            recyclerView.resetScrollState();
        }
    }

    private void initNetworkListener() {
        // The hub passes event type codes on to handleNavigation.
        networkListener = new HomeEventBusHub(type -> handleNavigation(type));
    }

    /**
     * 处理事件总线发来的网络、选城市、定位事件。
     */
    private void handleNavigation(int type) {
        switch (type) {
            // Type 4 re-checks the CMS switch and updates the title's network state; type 3 opens
            // the city picker through the activity with request 999; type 2 asks the title view
            // for a location.
            case 4: {
                CmsCacheManager.checkSwitch("EVENTBUS_NETLOAD");
                if (titleView != null) {
                    titleView.netStatusChanged();
                }
                break;
            }
            case 3: {
                Intent intent = new Intent(getActivity(), ChoiceCityActivity.class);
                intent.putExtra("intoType", "home_title");
                intent.putExtra("ISRESTURN", false);
                ActivityAnimUtil.set(R.anim.push_left_in, R.anim.push_left_out);
                getActivity().startActivityForResult(intent, 999);
                break;
            }
            case 2: {
                if (titleView != null) {
                    titleView.requestLocation();
                }
                break;
            }
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @KeepNotProguard
    public void selectArea(CityClickEvent cityClickEvent) {
        // A city-click event is forwarded to the title view's city handling.
        titleView.clickCity();
    }
}
