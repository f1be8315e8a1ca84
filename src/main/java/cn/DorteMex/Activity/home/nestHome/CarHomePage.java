/*
 * Builds and runs a home page that shows a server-driven list of CMS modules in a pull-to-refresh
 * recycler, with side views around it: a sticky banner, a promotion icon, a bottom coupon
 * reminder, a bottom floating banner with an animated AE layer, an agreement entry and a
 * scroll-triggered login prompt. A list comes from a preload or HomeCmsCache in onPageCreate, or
 * from HomeCmsModularViewModel, and goes through applyCmsList, which stores it in cmsModuleList.
 * The refresh layout's end callback then runs applyCmsModuleList, which splits the list into
 * ordered ModuleConfig entries for the recycler and hands the remaining modules to the side views.
 * Partial refreshes request chosen module ids, merge the answer into cmsModuleList by id and
 * rebind only the flagged modules. Lifecycle callbacks and EventBus subscribers decide when to
 * request again, and a pending-request counter plus two once-only flags decide when the
 * time-to-interactive report is sent.
 */
package cn.DorteMex.Activity.home.nestHome;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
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

import app.core.support.AppContextHolder;

import org.greenrobot.eventbus.EventBus;

import callback.ResultCallback2;

import app.imagecache.ImageCacheHelper;

import cms.CmsModuleWrapper;

import home.popup.ToggleState;

import cn.DorteMex.datepicker.DateFormatUtils;

import app.exposure2.LegacyPlaceListingExposeTracker;

import app.home2.HomeCmsCache;

import app.vallavan.CouponReminderController;

import app.model.ActiveFlag;
import app.model.CounterState;
import app.model.EnabledFlag;
import app.model.RefreshAction;
import app.model.TypedLabel;
import app.model.VisibleFlag;

import app.location2.LocationStatusListener;

import app.home.track.CouponTrackHelper;
import app.home.track.DradeRexTracker;

import cn.DorteMex.Activity.Found.impl.IgetOneInt;

import app.location.LocationPrefs;
import cn.DorteMex.location.LocationTipEvent;

import navigation.ActivityNavigator;

import pagemonitor.PageMonitorBinder;

import app.perf.PerformanceReporter;
import app.perf.PageInfo;

import app.promotion.PromotionIdentifierManager;

import startup.PushStateManager;

import app.vehicle.VehicleRepository;

import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsBuyFloating.RouteFactory;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.module.DoubleBannerModule;
import cn.DorteMex.Activity.choicecity.ChoiceCityActivity;
import cn.DorteMex.Activity.cms.entity.CMSModuleEntity;
import cn.DorteMex.Activity.cms.entity.CMSModuleList;
import cn.DorteMex.Activity.dradeRex.bean.DradeRexResponse;
import cn.DorteMex.Activity.dradeRex.module.DradeRexModule;
import cn.DorteMex.Activity.dradeRex.tools.FeedVideoManager;
import cn.DorteMex.Activity.home.business.eventbus.HomeEventBusHub;
import cn.DorteMex.Activity.home.business.track.HomeTrackInfo;
import cn.DorteMex.Activity.home.cms.HomeDialog;
import cn.DorteMex.Activity.home.cms.module.FlipCmsModule;
import cn.DorteMex.Activity.home.cms.module.GridCmsModule;
import cn.DorteMex.Activity.home.cms.module.HomeCmsCenterSmartGridModule;
import cn.DorteMex.Activity.home.cms.module.HomeCmsCenterSmartModule;
import cn.DorteMex.Activity.home.cms.module.HomeCmsLegoAEModule;
import cn.DorteMex.Activity.home.cms.module.HomeCmsQuestionnaireModule;
import cn.DorteMex.Activity.home.cms.module.VallaVanReminderModule;
import cn.DorteMex.Activity.home.cms.module.HomeHotZoneGridCmsModule;
import cn.DorteMex.Activity.home.cms.module.HomeNewCenterModule;
import cn.DorteMex.Activity.home.cms.module.HomeOneRowFourProductCmsModule;
import cn.DorteMex.Activity.home.cms.module.HomeOneRowThreeProductCmsModule;
import cn.DorteMex.Activity.home.cms.module.HomeServiceInShopCmsModule;
import cn.DorteMex.Activity.home.cms.module.HotZoneCmsModule;
import cn.DorteMex.Activity.home.cms.view.HomeCmsView;
import cn.DorteMex.Activity.home.cms.view.HomeStickyBannerView;
import cn.DorteMex.Activity.home.cms.view.HomeTitleCarViewVer3;
import cn.DorteMex.Activity.home.cms.view.HomeTitleCarViewVer3Place;
import cn.DorteMex.Activity.home.entity.HomeDialogResponse;
import cn.DorteMex.Activity.home.entity.HomeInShopServiceResponse;
import cn.DorteMex.Activity.home.view.BlackVipPresenter;
import cn.DorteMex.Activity.home.view.HomeCmsModularRecyclerView;
import cn.DorteMex.Activity.home.view.TTIEvent;
import cn.DorteMex.Activity.viewmodel.AppUpdateViewModel;
import cn.DorteMex.Activity.home.viewmodel.HomeCmsModularViewModel;
import cn.DorteMex.Activity.home.viewmodel.HomeDialogVM;
import cn.DorteMex.Activity.home.viewmodel.HomeHotWordViewModel;
import cn.DorteMex.Activity.home.viewmodel.HomeInShopServiceVM;
import cn.DorteMex.Activity.tuhutab.TuHuTabActivity;
import cn.DorteMex.abtest.ABTestCode;
import cn.DorteMex.annotation.KeepNotProguard;
import cn.DorteMex.domain.AppVersion;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.home.CmsItemsInfo;
import cn.DorteMex.domain.home.HomeMarketingModuleInfo;
import cn.DorteMex.domain.home.ItemMaterialsInfo;
import cn.DorteMex.domain.home.PreviewInfoReq;
import cn.DorteMex.domain.store.ChangeStoreLocation;
import cn.DorteMex.domain.vehicle.VehicleModel;
import cn.DorteMex.rn.prefetch.home.HomePrefetchDispatcher;
import cn.DorteMex.tti.TTIPerformanceMonitor;
import cn.DorteMex.ui.APIConfigEnum;
import cn.DorteMex.ui.AppGlobals;
import cn.DorteMex.ui.ApiConfigCache;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.TuHuAppStartNetReqManager;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.util.ActivityAnimUtil;
import cn.DorteMex.util.AppState;
import cn.DorteMex.util.ChannelUtil;
import cn.DorteMex.util.DataSourceManager;
import cn.DorteMex.util.DateUtil;
import cn.DorteMex.util.EventBusUtil;
import cn.DorteMex.util.ImageLoader2;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.PrefsUtil;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.StatusBarUtil;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.TimeUtil;
import cn.DorteMex.util.TrackUtil;
import cn.DorteMex.util.permission.PermissionHelper;
import cn.DorteMex.util.router.AppRouter;
import cn.DorteMex.view.PullRefreshHomeCmsLayout;
import cn.DorteMex.widget.AgreementConsultationView;
import cn.DorteMex.widget.PromotionLayout;
import cn.DorteMex.widget.ScrollShowDialogLayout;
import cn.dortemex.baseutility.util.JsonUtil;
import cn.DorteMex.datepicker.CustomDatePicker;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.DorteMex.util.NetworkUtil;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.core.android.CoreApplication;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.ab.ABTuhuManager;
import com.dortemex.android.models.ModelsManager;
import com.dortemex.splitview.AeView;
import com.dortemex.ui.component.core.BasePage;
import com.dortemex.ui.component.core.ModuleConfig;

import dsl.monitor.DSLPerfMonitor;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import tracking.tool.ItemExposeHomeOneTimeTracker;

public class CarHomePage extends BasePage implements BlackVipPresenter {

    public static final String TAG = "CarHomePage";
    /**
     * Key under which applyCmsList writes the title's sticky height, as a string, into the data
     * center's shared params on every applied list.
     */
    public static final String TITLE_STICKY_HEIGHT = "TITLE_STICKY_HEIGHT";
    /**
     * Daily cap for the scroll-triggered login page: shouldShowLoginDialog allows it only while
     * the count stored for today is below 10.
     */
    public static final int MAX_SHOW_COUNT = 10;
    /**
     * Preferences file and keys of the daily login-prompt counter; LAST_SHOW_DATE holds a yyyyMMdd
     * string and SHOW_COUNT the number of prompts recorded on that day.
     */
    public static final String LAST_SHOW_DATE = "last_show_date";
    public static final String SHOW_COUNT = "show_count";
    public static final String LOGIN_LIMIT_PREFS = "login_limit_prefs";
    /**
     * Static, so once the scroll listener in onViewCreated sets it, the login page opens at most
     * once per process, across all instances of this page.
     */
    public static boolean loginDialogShown;

    /**
     * Created and observed only when AppContextHolder.isAppUpdateEnabled() returns true; every
     * other use sits behind the same check.
     */
    public AppUpdateViewModel appUpdateViewModel;

    /**
     * Built once by showPreviewDatePicker; onHomePageSkinTest and onActivityResult show it only
     * when it exists.
     */
    public CustomDatePicker previewDatePicker;
    /**
     * The preview fields below are copied from a PreviewInfoReq event in onHomePageSkinTest and
     * turned back into a request when a preview time is picked; -1 means unset, and
     * onActivityResult treats only positive values as a pending preview.
     */
    public int skinType = -1;
    public int skinId = -1;
    /**
     * Non-null once a preview time has been picked; it is then sent with every later CMS request
     * and tells the tab host that the title module is in preview.
     */
    public PreviewInfoReq previewInfo;
    /**
     * Start date of the agreement item, stored by bindAgreementView; onResume compares it with the
     * stored first_show_key value to decide the red dot.
     */
    public String startDate;
    public int previewType = -1;
    public int moduleId = -1;
    public int itemId = -1;
    public int cornerId = -1;
    public int ruleId = -1;
    public String previewContent;
    /**
     * 是否显示广告页面，默认不显示
     */
    public boolean showAdFragment = false;
    /**
     * Set by updatePriviRa when the car changed while the page was in the background; the next
     * onResume reloads the tab bar config and clears it.
     */
    public boolean needRefreshOnResume = false;
    /**
     * Recomputed by each buildModuleConfigs call; when true and nothing else refreshed, onResume
     * reloads the in-shop service card.
     */
    public boolean hasInShopService = false;
    /**
     * Mirrors the last LocationTipEvent for /home; while true, canShowLocationTip is false, so the
     * bottom floating banner is not bound.
     */
    public boolean locationTipShowing = false;
    /**
     * Set from ToggleState events; while true the bottom floating banner is not bound.
     */
    public boolean couponReminderHidden = false;
    public int defaultDays = 7;

    public PullRefreshHomeCmsLayout refreshLayout;
    public int screenWidth;
    public AgreementConsultationView agreementView;
    public HomeCmsModularRecyclerView homeRecyclerView;
    public PriviRaDetailModel priviRa; //车型数据
    public String currentUserId; //当前登录用户ID
    /**
     * Scroll offset, three screen heights, past which the scroll listener may open the login page.
     */
    public final int topScrollThreshold;
    /**
     * Forwards title actions to onTitleAction; created in initOnCreate and unregistered in
     * onDestroy.
     */
    public HomeEventBusHub scrollListener;
    /**
     * Either the tab host's title view or the in-page placeholder, chosen by setupTitleView; the
     * sticky banner is anchored below whichever is active.
     */
    public HomeCmsView titleView;
    public HomeStickyBannerView stickyBannerView;
    public HomeTitleCarViewVer3Place titlePlaceView;
    public HomeDialog homeDialog;
    public PromotionLayout promotionLayout;
    /**
     * Exposure tracker handed to the recycler in onPageCreate and given the request id of each
     * fully applied list.
     */
    public LegacyPlaceListingExposeTracker homePresenter;
    public ScrollShowDialogLayout loginDialogLayout;
    /**
     * Scroll offset, 1.3 screen heights, at which the inline login layout appears; it hides again
     * only 30 px below this.
     */
    public final int loginScrollThreshold;
    public RelativeLayout bottomCouponLayout;
    public RelativeLayout bottomFloatingLayout;
    public AeView bottomFloatingAeView;
    /**
     * Built on the first AE bind and reused, so the AE view never carries two copies of it.
     */
    private AnimatorListenerAdapter bottomFloatingAeListener;
    public ImageView bottomFloatingImage;
    public View bottomFloatingCloseView;
    public CouponReminderController bottomCouponHelper;
    /**
     * The last bottom-floating module received, kept even while the banner is hidden so
     * receiveVallaVanReminderEvent can bind it again.
     */
    public CMSModuleEntity bottomFloatingEntity;
    /**
     * Hash of the module last bound to the bottom floating banner; an equal hash skips rebinding
     * unless preview mode is on. promotionHashCode does the same for the promotion icon.
     */
    public String floatingHashCode;
    public String promotionHashCode;
    /**
     * Activity-scoped provider, so the view models it returns are shared with other fragments of
     * the same activity; created once in initViewModels.
     */
    public ViewModelProvider viewModelProvider;
    public HomeCmsModularViewModel cmsViewModel;
    public List groupTypes;
    /**
     * Tab host that may supply its own title view, receives the title module and ends TTI
     * reporting; while null the page uses its placeholder title.
     */
    public HomeTabHost homeTabCallback;
    /**
     * Page id, list style and group types of the last fully applied list.
     */
    public String pageId2;
    public int listStyle;
    /**
     * Cleared the first time the no-location default branch in applyCmsList runs, so that branch
     * runs at most once per page instance.
     */
    public boolean firstLaunch;

    /**
     * Last known network state; netStatusChanged triggers a request only when it flips from false
     * to true.
     */
    public boolean networkAvailable = false;
    public String pageInstanceId;
    /**
     * Number of in-shop service loads still awaited; adjustPendingRequests sends the idle TTI
     * report whenever it is zero after an adjustment.
     */
    public int pendingRequestCount = 0;

    /**
     * Per-instance TTI flag; PushStateManager.homeTtiReported is the process-wide counterpart, and
     * either one blocks another report.
     */
    public boolean ttiReported;

    /**
     * The list currently shown; partial refreshes are merged into it in place, and the refresh-id
     * getters and TTI report read it.
     */
    public CMSModuleList cmsModuleList = null;
    public LocationStatusListener locationStatusListener;
    /**
     * Whether the applied list was requested with a location; copied from every full or partial
     * list.
     */
    public boolean requestedWithLocation = false;

    /**
     * Load types passed to applyCmsList; only loadTypeInitial changes its behaviour, by setting
     * the exposure tracker's style and source flags early.
     */
    public int loadTypeInitial;
    public int loadTypeRefresh;
    public int loadTypeRetry;

    public CarHomePage(Fragment fragment, Bundle bundle) {
        super(fragment, bundle);
        // Thresholds come from the cached screen height: for 2000 px, the login page needs 6000 px
        // of scroll and the inline login layout 2600 px.
        int screenHeight = AppState.screenHeight;
        topScrollThreshold = (int) (screenHeight * 3.0F);
        loginScrollThreshold = (int) (screenHeight * 1.3F);
        loadTypeInitial = 0;
        loadTypeRefresh = 1;
        loadTypeRetry = 2;
        firstLaunch = true;
        pageId2 = "";
        listStyle = 0;
        ttiReported = false;
        enableFeature(true, 4);
        enableOption(true, 8);
        initPageConfig();
        // Starts the home TTI measurement at construction, before any view or data exists.
        TTIPerformanceMonitor.getInstance().homePageTTIPhase.markOpenPage();
    }

    /**
     * Posts the same RefreshAction("remove") that showHomeDialog posts when no dialog can be
     * created, so listeners get one signal whether the dialog closed or never opened.
     */
    public static void onHomeDialogDismissed(DialogInterface dialogInterface) {
        EventBus.getDefault().post(new RefreshAction("remove"));
    }

    /**
     * Removes every module with the given id, walking from the end so a removal does not shift
     * entries not yet visited; null entries are skipped and a null list is a no-op.
     */
    public static void removeModuleById(List<CMSModuleEntity> moduleList, String moduleId) {
        if (moduleList == null) {
            return;
        }
        for (int i = moduleList.size() - 1; i >= 0; i--) {
            CMSModuleEntity entity = moduleList.get(i);
            if (entity == null) {
                continue;
            }
            if (TextUtils.equals(moduleId, entity.getId())) {
                moduleList.remove(i);
            }
        }
    }

    /**
     * Replaces only the first module whose id matches and stops; newModule must be non-null, which
     * replaceModuleInList checks before calling.
     */
    public static void replaceModule(List<CMSModuleEntity> list, CMSModuleEntity newModule) {
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            CMSModuleEntity module = list.get(i);
            if (module == null) {
                continue;
            }
            if (TextUtils.equals(newModule.getId(), module.getId())) {
                list.set(i, newModule);
                return;
            }
        }
    }

    /**
     * Tries the replacement in each of the three lists; a module without an id is ignored, and a
     * list without that id is left unchanged.
     */
    public static void replaceModuleInList(CMSModuleList moduleList, CMSModuleEntity newModule) {
        if (newModule == null || TextUtils.isEmpty(newModule.getId())) {
            return;
        }
        replaceModule(moduleList.getHeaderList(), newModule);
        replaceModule(moduleList.getCmsList(), newModule);
        replaceModule(moduleList.getOtherList(), newModule);
    }

    private void reloadCmsData(int from) {
        requestHomeCms(true);
    }

    /**
     * 缓存数据加载完成后应用数据
     */
    private void onCmsDataLoaded(int type, boolean[] cacheLoaded, CMSModuleList moduleList) {
        // The preloaded cache entry for this type is released before the list is used; a null list
        // only releases it and leaves cacheLoaded false.
        ImageCacheHelper.releaseImage(type);
        if (moduleList != null) {
            // Written through the one-element array because a lambda cannot assign a local;
            // reloadCmsDataWithDefault reads it after the load call.
            cacheLoaded[0] = true;
            applyCmsList(moduleList, loadTypeRefresh);
            // Data type 2 marks the TTI phase as fed by the preload, where
            // reloadCmsDataWithDefault sets 1 for the HomeCmsCache fallback; the TTI phase is
            // reported at once.
            TTIPerformanceMonitor.getInstance().homePageTTIPhase.setCmsDataType(2);
            PerformanceReporter.reportHomePageTti(TTIPerformanceMonitor.getInstance().homePageTTIPhase);
        }
    }

    /**
     * 用户开始滑动
     */
    private void onUserScrollDrag() {
        // The first drag counts as interaction and sends the TTI report in advance mode; later
        // drags stop at the guard in reportHomeTti.
        reportHomeTti(true, "滑动");
    }

    private void onOfficeWorkClicked(String route, String link, String trackId) {
        // An empty link means the pull-down activity has nothing to open, so neither the click is
        // tracked nor navigation started.
        if (!TextUtils.isEmpty(link)) {
            CouponTrackHelper.trackPulldownActivityClick();
            ActivityNavigator.getInstance().navigate(getActivity(), new HomeTrackInfo(route, link, trackId));
            // Replaces the navigation's enter transition with a slide in from the top.
            getActivity().overridePendingTransition(cn.dortemex.kf.R.anim.slide_in_from_top, 0);
        }
    }

    private void trackFylShow(String trackId, String requestId, String title) {
        ItemExposeHomeOneTimeTracker tracker = new ItemExposeHomeOneTimeTracker();
        // The list's request id is sent as empty when no list has been applied yet.
        tracker.shenceHomeListOne(trackId, requestId, cmsModuleList != null ? cmsModuleList.getRequestId() : "", pageInstanceId,
                title, HomeCmsCache.getCacheKey(), HomeCmsCache.exposeSource, ItemExposeHomeOneTimeTracker.exposeHomeStyle);
    }

    /**
     * 底部浮层关闭点击
     */
    @SensorsDataInstrumented
    private void onBottomFloatingClose(View v) {
        // Hides the banner only; bottomFloatingEntity stays, so a later ToggleState event that
        // allows the banner finds the layout gone and binds it again.
        bottomFloatingLayout.setVisibility(View.GONE);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 显示应用更新弹窗
     */
    private void showAppUpdateDialog(AppVersion result) {
        appUpdateViewModel.showUpdateDialog(getActivity(), result);
    }

    private void setDefaultSearchWords(List list) {
        // Observer of HomeHotWordViewModel; refreshSearchWords also calls it directly with its own
        // words.
        titleView.setDefaultSearchWord(list);
    }

    private void onCmsListLoaded(CMSModuleList moduleList) {
        // Every network result first scrolls the list back to the top; a null result only ends the
        // refresh and keeps the current list.
        resetHomeScroll();
        if (moduleList == null) {
            stopRefreshing();
        } else {
            // Network results use loadTypeRetry, which applyCmsList treats like any other
            // non-initial load.
            applyCmsList(moduleList, loadTypeRetry);
        }
    }

    /**
     * 到店服务状态变更
     */
    private void onInShopServiceChanged(HomeInShopServiceResponse data) {
        // Each value from HomeInShopServiceVM counts as one finished pending load, which may bring
        // the count from buildModuleConfigs to zero and send the TTI report.
        adjustPendingRequests(-1);
        // The value, null included, is republished under HOME_IN_SHOP_SERVICE_RESULT for
        // data-center listeners before any tracking.
        getDataCenter().getLiveData("HOME_IN_SHOP_SERVICE_RESULT", HomeInShopServiceResponse.class).postValue(data);
        if (data != null) {
            // AFTER_LEAVE_SHOP reports an exposure for the receive id and WAIT_RESERVE reports
            // user fatigue for the order; every non-null value then sends the card show event.
            if (TextUtils.equals(data.getStatus(), "AFTER_LEAVE_SHOP")) {
                viewModelProvider.get(HomeInShopServiceVM.class).getInShopServiceExposure(data.getReceiveId() + "");
            } else if (TextUtils.equals(data.getStatus(), "WAIT_RESERVE")) {
                viewModelProvider.get(HomeInShopServiceVM.class).getInShopServiceReportUserFatigue("HOMEPAGE_SERVICE_CARD", "WAIT_RESERVE", data.getOrderId());
            }
            try {
                JSONObject shopDetailsObject = new JSONObject();
                shopDetailsObject.put("track_id", "a1.b5.c553.showElement");
                shopDetailsObject.put("status", TextUtil.nullToEmpty(data.getStatus()));
                shopDetailsObject.put("shopId", String.valueOf(data.getShopId()));
                shopDetailsObject.put("clickUrl", TextUtil.nullToEmpty(data.getLink()));
                shopDetailsObject.put("itemIdStr", String.valueOf(data.getReceiveId()));
                // itemCount stays -1 for statuses without a count; a null count for a counted
                // status becomes 0.
                int itemCount = -1;
                if (TextUtils.equals(data.getStatus(), "COMPLETION_AND_DELIVERY") || TextUtils.equals(data.getStatus(), "AFTER_LEAVE_SHOP")) {
                    itemCount = data.getExceptionNotRepairProjectNameNum() != null ? data.getExceptionNotRepairProjectNameNum() : 0;
                } else if (TextUtils.equals(data.getStatus(), "FINISH_CHECK")) {
                    itemCount = data.getCheckExceptionNum() != null ? data.getCheckExceptionNum() : 0;
                }
                shopDetailsObject.put("type", String.valueOf(data.getServiceName()));
                shopDetailsObject.put("itemCount", itemCount);
                TrackUtil.reportShowElementObject("onlineService_card_show", shopDetailsObject);

                if (!TextUtils.isEmpty(data.getLiveUrl())) {
                    // The live event copies the card event through its JSON text and overrides
                    // only the track id and click URL; it is sent only when a live URL exists.
                    JSONObject shopDetailsObjectLive = new JSONObject(shopDetailsObject.toString());
                    shopDetailsObjectLive.put("track_id", "a1.b5.c553.d997.showElement");
                    shopDetailsObjectLive.put("clickUrl", TextUtil.nullToEmpty(data.getLiveUrl()));
                    TrackUtil.reportShowElementObject("onlineService_live_show", shopDetailsObjectLive);
                }
            } catch (JSONException exception) {
                DTReportAPI.reportException(exception, null);
                exception.printStackTrace();
            }
        }
    }

    /**
     * 弹窗显示
     */
    private void showHomeDialog(HomeDialogResponse response) {
        if (response != null) {
            // An open dialog is dismissed before the new one is created, so the page holds at most
            // one home dialog; a null response changes nothing.
            if (homeDialog != null && homeDialog.isShowing()) {
                homeDialog.dismiss();
                homeDialog = null;
            }
            homeDialog = HomeDialog.createAndShowDialog(getContext(), response);
            if (homeDialog == null) {
                // No dialog was created for this response, so the remove signal is posted at once
                // rather than on dismiss.
                EventBus.getDefault().post(new RefreshAction("remove"));
            } else {
                homeDialog.setOnDismissListener(dialog -> {
                    onHomeDialogDismissed(dialog);
                });
            }
        }
    }

    private void applyCmsModuleList(CMSModuleList moduleList) {
        // Runs as the refresh layout's end callback set in applyCmsList, by which time
        // cmsModuleList already holds this list.
        TTIPerformanceMonitor.getInstance().homePageTTIPhase.markSetData();
        // Temperature defaults to 0 when the realtime block or its temperature is missing.
        AppGlobals.temperature = moduleList.getRealtimeForC() != null && moduleList.getRealtimeForC().getTemperature() != null
                ? moduleList.getRealtimeForC().getTemperature().intValue() : 0;
        groupTypes = moduleList.getGroupTypes();
        pageId2 = moduleList.getPageId();
        listStyle = moduleList.getListStyle();
        List<CMSModuleEntity> headerList = moduleList.getHeaderList();
        List<CMSModuleEntity> cmsList = moduleList.getCmsList();
        List<CMSModuleEntity> otherList = moduleList.getOtherList();
        // Header modules go first, then body modules; the other list never enters the recycler and
        // is bound to side views by bindSpecialModules.
        ArrayList<CMSModuleEntity> sortedModules = new ArrayList<>();
        if (cmsList != null) {
            sortedModules.addAll(cmsList);
        }
        if (headerList != null) {
            sortedModules.addAll(0, headerList);
        }
        ArrayList<ModuleConfig> configs = buildModuleConfigs(sortedModules, moduleList.getRequestId(), moduleList.getListStyle(),
                moduleList.getCmsAggregationResponseMap(), moduleList.getGylAbGroupCode(), false);
        bindSpecialModules(otherList, moduleList.getRequestId(), false);

        // A null config list, from empty header and body lists, leaves the recycler's current
        // modules in place; the refresh still ends below.
        if (!(configs == null)) {
            reportDrawTime(false);
            onPageRefresh(true);
            if (homePresenter != null) {
                homePresenter.setRequestId(moduleList.getRequestId());
            }
            ItemExposeHomeOneTimeTracker.isExposeHomeNet = moduleList.isLocalNetOrCacheData();
            ItemExposeHomeOneTimeTracker.exposeHomeStyle = moduleList.getListStyle();
            // Shared as "1" or "0" so modules can tell whether this list was requested with a
            // location.
            getDataCenter().getSharedBundle().putString("locationRefreshed", requestedWithLocation ? "1" : "0");
            setModuleList(configs);
            PushStateManager.onHomeDataSet();
        }
        // Posted, and the refresh stopped, whether or not new modules were set.
        EventBus.getDefault().post(new RefreshAction("pullRefresh"));
        onPageRefresh(false);
        stopRefreshing();
    }

    private void showLocationPopup() {
        titleView.showOpenLocationPopup();
    }

    private void showLocationPopupDelayed() {
        // The popup is shown on a later turn of the title view's message queue, after the refresh
        // end callback has returned; a title that is not a View gets no popup.
        if (titleView instanceof View) {
            ((View) titleView).post(this::showLocationPopup);
        }
    }

    /**
     * Action 1 scrolls to the top and shows the location popup once the refresh ends; 2 asks the
     * title for a location; 3 opens the city chooser with request code 999, answered in
     * onActivityResult; 4 marks a network load event and lets the title react. Other values do
     * nothing.
     */
    private void onTitleAction(int action) {
        switch (action) {
            case 1:
                if (refreshLayout != null) {
                    resetHomeScroll();
                    refreshLayout.setSimpleOnRefreshEndListener(this::showLocationPopupDelayed);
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
        }
    }

    /**
     * End callback of the TTI analysis started by reportHomeTti; it does the same clean-up as the
     * advance path there.
     */
    private void reportTtiEnd(String pageName) {
        DSLPerfMonitor.flushPageStats("/home", "猜喜", false);
        pauseFeedVideo();
        if (homeTabCallback != null) {
            homeTabCallback.reportTTIEnd();
        }
    }

    @SensorsDataInstrumented
    private void onBottomFloatingClick(String link, CmsItemsInfo info, CMSModuleEntity moduleEntity, View view) {
        // A null link skips navigation, but the click is still passed to the analytics helper.
        if (link != null) {
            ActivityNavigator.getInstance().navigate(getActivity(), new HomeTrackInfo(info.getUri(), link, moduleEntity.getTrackId()));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 播放 ae
     */
    private void playAeComposition(LottieComposition result) {
        // Playback restarts at frame 0 and does not repeat, so the animation ends once; the
        // listener added in bindBottomFloating then swaps the AE layer back to the still image.
        bottomFloatingAeView.setFrame(0);
        bottomFloatingAeView.setRepeatCount(0);
        bottomFloatingAeView.setComposition(result);
        bottomFloatingAeView.playAnimation();
    }

    /**
     * ae 加载完成
     */
    private void onAeLoaded(String url, LottieComposition result) {
        // Drops results for a URL that is no longer the view's current one, so a slow load for an
        // older module cannot replace a newer animation.
        if (!TextUtils.equals(url, bottomFloatingAeView.getAeUrl())) {
            return;
        }
        if (result != null) {
            setBottomAeShown(true);
            // Playback is posted to the view's queue so it starts after the visibility swap has
            // been applied.
            bottomFloatingAeView.post(() -> playAeComposition(result));
        } else {
            setBottomAeShown(false);
            // Clearing the URL lets the same URL load again on the next bind, since
            // bindBottomFloating reloads only when the URL differs.
            bottomFloatingAeView.setAeUrl("");
        }
    }

    /**
     * Same stale-URL check as onAeLoaded; a failure shows the still image and clears the URL so
     * the next bind retries.
     */
    private void onAeLoadFailed(String url, Throwable error) {
        if (!TextUtils.equals(url, bottomFloatingAeView.getAeUrl())) {
            return;
        }
        setBottomAeShown(false);
        bottomFloatingAeView.setAeUrl("");
    }

    /**
     * Concatenates header, body and other lists in that order into a new list, skipping null
     * lists; moduleList itself must be non-null.
     */
    public static List<CMSModuleEntity> flattenModules(CMSModuleList moduleList) {
        ArrayList<CMSModuleEntity> modules = new ArrayList<>();
        if (moduleList.getHeaderList() != null) {
            modules.addAll(moduleList.getHeaderList());
        }
        if (moduleList.getCmsList() != null) {
            modules.addAll(moduleList.getCmsList());
        }
        if (moduleList.getOtherList() != null) {
            modules.addAll(moduleList.getOtherList());
        }
        return modules;
    }

    public final void setModuleRequestId(CMSModuleEntity module, String requestId, boolean isProduct) {
        if (module == null) {
            return;
        }
        // In a full refresh every module takes the new request id; in a partial one only modules
        // flagged as partial do, so untouched modules keep the id they were shown with.
        if (!isProduct || module.isPartialRefreshData()) {
            module.setLocalRequestId(requestId);
        }
    }

    public final void computeSecKillCountdown(HomeMarketingModuleInfo moduleInfo) {
        // A date that fails to parse counts as 0 ms: for end 10:00:00 and server time 09:59:00 on
        // the same day the stored countdown is 60000 ms.
        Date endDate = TextUtil.parseDateTime(moduleInfo.getSecKill().getEndDateTime());
        Date serverTime = TextUtil.parseDateTime(moduleInfo.getSecKill().getServerTime());
        long countdownTime = (endDate == null ? 0L : endDate.getTime())
                - (serverTime != null ? serverTime.getTime() : 0L);
        moduleInfo.getSecKill().setLocalCountDownTime(countdownTime);
    }

    /**
     * Sets FeedVideoManager to allow playback and schedules its check; called whenever TTI
     * reporting ends on this page or finds another instance already reported.
     */
    public final void pauseFeedVideo() {
        FeedVideoManager.INSTANCE.setCanPlay();
        FeedVideoManager.INSTANCE.scheduleCheck();
    }

    /**
     * Rebuilds the recycler from the whole stored list after a partial merge; the partial flag
     * makes buildModuleConfigs and bindSpecialModules re-read data only for modules marked by
     * applyPartialRefresh, while every module still gets its order and list style.
     */
    public final void applyPartialCmsList(CMSModuleList moduleList, String requestId) {
        if (moduleList == null) {
            return;
        }
        List<CMSModuleEntity> headerList = moduleList.getHeaderList();
        List<CMSModuleEntity> cmsList = moduleList.getCmsList();
        List<CMSModuleEntity> otherList = moduleList.getOtherList();
        ArrayList<CMSModuleEntity> sortedModules = new ArrayList<>();
        if (cmsList != null) {
            sortedModules.addAll(cmsList);
        }
        if (headerList != null) {
            sortedModules.addAll(0, headerList);
        }
        ArrayList<ModuleConfig> configs = buildModuleConfigs(sortedModules, requestId, moduleList.getListStyle(),
                moduleList.getCmsAggregationResponseMap(), moduleList.getGylAbGroupCode(), true);
        bindSpecialModules(otherList, requestId, true);
        // Unlike the full path, no draw time, presenter request id, exposure flags, pull-refresh
        // event or refresh stop happen here.
        if (!(configs == null)) {
            onPageRefresh(true);
            getDataCenter().getSharedBundle().putString("locationRefreshed", requestedWithLocation ? "1" : "0");
            setModuleList(configs);
        }
    }

    public final boolean canShowLocationTip() {
        // True while no location tip is showing on the home page.
        return !locationTipShowing;
    }

    public final void recordLoginDialogShown(Context context) {
        // Only increments the stored count; the date was already written by shouldShowLoginDialog,
        // which the scroll listener calls first.
        SharedPreferences prefs = context.getSharedPreferences(LOGIN_LIMIT_PREFS, Context.MODE_PRIVATE);
        int count = prefs.getInt(SHOW_COUNT, 0);
        prefs.edit().putInt(SHOW_COUNT, count + 1).apply();
    }

    public final boolean canShowBottomFloating() {
        return canShowLocationTip() && !couponReminderHidden;
    }

    /**
     * 车型改变刷新首页
     */
    public final void refreshCarAndHome() {
        // checkCarChanged(false) ignores the estimated distance; on a change the title reloads its
        // car, the list is requested with the animation and the tab bar config reloads.
        if (checkCarChanged(false)) {
            titleView.getCar();
            requestHomeCms(true);
            TuHuAppStartNetReqManager.getInstance().loadTabBarConfig();
        }
    }

    public final boolean shouldShowLoginDialog(Context context) {
        // Logged-in users never get the prompt, and their counter is left untouched.
        if (UserUtil.getInstance().isLoggedIn()) {
            return false;
        }
        SharedPreferences prefs = context.getSharedPreferences(LOGIN_LIMIT_PREFS, Context.MODE_PRIVATE);
        String today = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());
        String lastDate = prefs.getString(LAST_SHOW_DATE, "");
        int count = prefs.getInt(SHOW_COUNT, 0);
        // The first check on a new day resets the stored count to 0, so ten prompts recorded
        // yesterday do not block today's first one.
        if (!today.equals(lastDate)) {
            prefs.edit().putString(LAST_SHOW_DATE, today).putInt(SHOW_COUNT, 0).apply();
            count = 0;
        }
        return count < MAX_SHOW_COUNT;
    }

    public final void initScrollListener() {
        scrollListener = new HomeEventBusHub(this::onTitleAction);
    }

    public final void setupTitleView() {
        // When the tab host supplies a title, both it and the placeholder become visible and the
        // placeholder takes the title's height, reserving that space in this layout; the tab
        // title's int callback then requests the list with the animation.
        if (homeTabCallback != null && homeTabCallback.getHomeTabTitleView() != null) {
            HomeTitleCarViewVer3 tabTitleView = homeTabCallback.getHomeTabTitleView();
            tabTitleView.setVisibility(View.VISIBLE);
            titlePlaceView.setVisibility(View.VISIBLE);
            titlePlaceView.setTitleHeight(tabTitleView.getTitleHeight());
            titleView = tabTitleView;
            tabTitleView.setIgetOneInt(value -> requestHomeCms(true));
            titleView.setLocationOKStatusListener(locationStatusListener);
        } else {
            titleView = titlePlaceView;
        }

        // The sticky banner is re-anchored below whichever title is active, dropping its previous
        // BELOW rule first.
        if (titleView instanceof View && stickyBannerView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) stickyBannerView.getLayoutParams();
            params.removeRule(RelativeLayout.BELOW);
            params.addRule(RelativeLayout.BELOW, ((View) titleView).getId());
            stickyBannerView.setLayoutParams(params);
        }
        homeRecyclerView.setView(titleView, stickyBannerView);
    }

    public void stopRefreshing() {
        if (refreshLayout != null) {
            // Ends the ad animation and the refresh state; before onViewCreated sets refreshLayout
            // this is a no-op.
            refreshLayout.finishAdAnimation();
            refreshLayout.setRefreshingWithEnd(false, null);
        }
    }

    public final void removeMissingModules(List<String> requestedModuleIds, List<CMSModuleEntity> responseModules) {
        // Ids requested in a partial refresh but missing from its response are treated as deleted:
        // requesting [a, b] and getting back only a removes b from all three stored lists.
        // cmsModuleList must be non-null, which applyPartialRefresh checks.
        if (requestedModuleIds == null || requestedModuleIds.isEmpty()) {
            return;
        }
        HashSet<String> responseIds = new HashSet<>();
        if (responseModules != null) {
            for (CMSModuleEntity module : responseModules) {
                if (module == null || TextUtils.isEmpty(module.getId())) {
                    continue;
                }
                responseIds.add(module.getId());
            }
        }
        for (String moduleId : requestedModuleIds) {
            if (TextUtils.isEmpty(moduleId) || responseIds.contains(moduleId)) {
                continue;
            }
            removeModuleById(cmsModuleList.getHeaderList(), moduleId);
            removeModuleById(cmsModuleList.getCmsList(), moduleId);
            removeModuleById(cmsModuleList.getOtherList(), moduleId);
        }
    }

    /**
     * Ids of stored modules flagged for coupon-triggered refresh, in header, body, other order;
     * empty when no list is stored, and null modules or empty ids are skipped.
     */
    public List<String> getCouponRefreshModuleIds() {
        if (cmsModuleList == null) {
            return Collections.emptyList();
        }
        List<CMSModuleEntity> allModules = flattenModules(cmsModuleList);
        ArrayList<String> moduleIds = new ArrayList<>();
        for (CMSModuleEntity module : allModules) {
            if (module == null || !module.isCouponRefreshSwitch()) {
                continue;
            }
            String moduleId = module.getId();
            if (TextUtils.isEmpty(moduleId)) {
                continue;
            }
            moduleIds.add(moduleId);
        }
        return moduleIds;
    }

    /**
     * Same walk as getCouponRefreshModuleIds, but selecting modules flagged for location-triggered
     * refresh.
     */
    public List<String> getLocationRefreshModuleIds() {
        if (cmsModuleList == null) {
            return Collections.emptyList();
        }
        List<CMSModuleEntity> allModules = flattenModules(cmsModuleList);
        ArrayList<String> moduleIds = new ArrayList<>();
        for (CMSModuleEntity module : allModules) {
            if (module == null || !module.isLocationRefreshSwitch()) {
                continue;
            }
            String moduleId = module.getId();
            if (TextUtils.isEmpty(moduleId)) {
                continue;
            }
            moduleIds.add(moduleId);
        }
        return moduleIds;
    }

    public final void trackBottomFloatingExpose() {
        if (bottomFloatingEntity == null) {
            return;
        }
        // Exposure is reported only while the banner is visible and its first item parses with
        // materials; the item's link is passed as the part id.
        if (bottomFloatingLayout.getVisibility() == View.VISIBLE
                && bottomFloatingEntity.getItems() != null && bottomFloatingEntity.getItems().size() > 0) {
            CmsItemsInfo item = null;
            if (bottomFloatingEntity.getItems().get(0) != null) {
                item = JsonUtil.fromJson(bottomFloatingEntity.getItems().get(0).toString(), CmsItemsInfo.class);
            }
            if (item == null || item.getItemMaterials() == null) {
                return;
            }
            String partId = item.getItemMaterials().getLink();
            new ItemExposeHomeOneTimeTracker().shenceHomeListOne(item.getUri(), partId,
                    getModuleRequestId(bottomFloatingEntity), pageInstanceId, bottomFloatingEntity.getTrackId(),
                    HomeCmsCache.getCacheKey(), HomeCmsCache.exposeSource, listStyle);
        }
    }

    public final void reportHomeTti(final boolean advance, String pageName) {
        // Reports at most once: after this instance or any other home instance reported, the call
        // only updates the feed video state, and only when this instance has not reported itself.
        if (ttiReported || PushStateManager.homeTtiReported) {
            if (!ttiReported) {
                pauseFeedVideo();
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            //用于标识本次启动数据是否有效
            if (PushStateManager.startAbnormal) {
                jsonObject.put("isValid", false);
                jsonObject.put("reason", "app启动异常");
            } else if (PushStateManager.backgroundAbnormal) {
                jsonObject.put("isValid", false);
                jsonObject.put("reason", "app退到后台异常");
            } else if (PushStateManager.coverInstallWithoutGuide) {
                jsonObject.put("isValid", false);
                jsonObject.put("reason", "无引导页app覆盖安装");
            } else if (AppGlobals.coverInstall) {
                jsonObject.put("isValid", false);
                jsonObject.put("reason", "覆盖安装");
            } else {
                jsonObject.put("isValid", true);
            }
            // contentType is "1" when the stored list carried aggregated module responses and "0"
            // otherwise, including when no list is stored.
            if (cmsModuleList != null && cmsModuleList.getCmsAggregationResponseMap() != null) {
                jsonObject.put("contentType", "1");
            } else {
                jsonObject.put("contentType", "0");
            }
            if (cmsModuleList != null) {
                jsonObject.put("abTestGroup", cmsModuleList.getGylAbGroupCode());
                jsonObject.put("adCount", cmsModuleList.getTestGroup(ABTestCode.homeGylAB.getValue()));
            }
        } catch (Exception exception) {
            DTReportAPI.reportException(exception, null);
            exception.printStackTrace();
        }
        // Advance mode reports at once for a user gesture and ends reporting here; otherwise the
        // monitor analyses the page and calls reportTtiEnd when done.
        if (advance) {
            TTIPerformanceMonitor.getInstance().reportInAdvance("/home", pageName, PushStateManager.startTime, jsonObject);
            DSLPerfMonitor.flushPageStats("/home", "猜喜", false);
            pauseFeedVideo();
            if (homeTabCallback != null) {
                homeTabCallback.reportTTIEnd();
            }
        } else {
            PageInfo pageInfo = new PageInfo("/home", PushStateManager.startTime);
            TTIPerformanceMonitor.getInstance().triggerTTiAnalysis(getActivity(), pageInfo, jsonObject, this::reportTtiEnd);
        }
        // Both flags are set even when building the JSON threw, so the report is never attempted
        // twice.
        ttiReported = true;
        PushStateManager.homeTtiReported = true;
    }

    public void loadVehicleList() {
        // Skipped once the user's vehicles are synced; a successful load re-checks the car and
        // refreshes the page only if it changed.
        if (UserUtil.getInstance().isVehicleSynced()) {
            return;
        }
        new VehicleRepository(getContext()).loadUserVehicles("ALL", true, new ResultCallback2<List<VehicleModel>>() {
            @Override
            public void onFailure(String message) {
                TextUtil.nullToEmpty(message);
            }

            @Override
            public void onSuccess(List<VehicleModel> list) {
                refreshCarAndHome();
            }
        });
    }

    /**
     * Called by adjustPendingRequests whenever no in-shop load is pending.
     */
    public final void reportTtiWhenIdle() {
        reportHomeTti(false, "");
    }

    public final String getModuleRequestId(CMSModuleEntity entity) {
        // Empty when the entity is null or never received a request id.
        if (entity != null && !TextUtils.isEmpty(entity.getLocalRequestId())) {
            return entity.getLocalRequestId();
        }
        return "";
    }

    public final void resetHomeScroll() {
        // Scrolling to the top also forces the inline login layout hidden; both views are set
        // together in onViewCreated.
        if (homeRecyclerView != null) {
            homeRecyclerView.scrollHomeToTop();
            loginDialogLayout.setForceNotShow();
        }
    }

    /**
     * Parses the aggregated response stored under a module id into clazz; a blank id, missing map
     * or key, a null element or a parse failure all return null, the last one also reported.
     */
    public final <T> T parseModuleResponse(String moduleId, Map<String, JsonElement> map, Class<T> clazz) {
        if (TextUtils.isEmpty(moduleId) || map == null || !map.containsKey(moduleId)) {
            return null;
        }
        JsonElement jsonElement = map.get(moduleId);
        if (jsonElement == null) {
            return null;
        }
        try {
            return JsonUtil.fromJsonElement(jsonElement, clazz);
        } catch (Exception exception) {
            exception.printStackTrace();
            DTReportAPI.reportException(exception, null);
        }
        return null;
    }

    public final void bindAgreementView(CMSModuleEntity moduleEntity) {
        // Only the first item is read; a missing or empty list is skipped.
        if (moduleEntity == null || moduleEntity.getItems() == null || moduleEntity.getItems().isEmpty()
                || moduleEntity.getItems().get(0) == null) {
            return;
        }
        CmsItemsInfo itemsInfo = JsonUtil.fromJson(moduleEntity.getItems().get(0).toString(), CmsItemsInfo.class);
        if (itemsInfo == null) {
            return;
        }
        // The start date is stored on the page for any parsed item, even one without materials;
        // onResume uses it for the agreement red dot.
        String startDate = itemsInfo.getStartDate();
        String linkUrl = "";
        ItemMaterialsInfo itemMaterialsInfo = itemsInfo.getItemMaterials();
        if (itemMaterialsInfo != null) {
            linkUrl = itemMaterialsInfo.getLink();
        }
        final String link = linkUrl;
        this.startDate = startDate;
        // Each bind sets a fresh click listener that opens the link captured here; an item without
        // materials opens an empty link.
        agreementView.setVisibility(View.VISIBLE);
        agreementView.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                AppRouter.openUrl(getContext(), link);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Same lookup rules as parseModuleResponse, but parses the element's JSON text into a list.
     */
    public final <T> List<T> parseModuleResponseList(String moduleId, Map<String, JsonElement> map, Class<T> clazz) {
        if (TextUtils.isEmpty(moduleId) || map == null || !map.containsKey(moduleId)) {
            return null;
        }
        JsonElement jsonElement = map.get(moduleId);
        if (jsonElement == null) {
            return null;
        }
        try {
            return JsonUtil.fromJsonList(jsonElement.toString(), clazz);
        } catch (Exception exception) {
            exception.printStackTrace();
            DTReportAPI.reportException(exception, null);
        }
        return null;
    }

    public final void bindBottomCoupon(CMSModuleEntity moduleEntity, String requestId) {
        // The helper is built once per page on the coupon layout, then rebound with each module,
        // null included.
        if (bottomCouponHelper == null) {
            bottomCouponHelper = new CouponReminderController(bottomCouponLayout, getFragment(), "CAR");
        }
        bottomCouponHelper.bindModule(moduleEntity, requestId, pageInstanceId);
        // Passes whether no location tip is showing, the same value receiveLocationTipShowEvent
        // passes when the tip changes.
        bottomCouponHelper.onVisibilityChanged(canShowLocationTip());
    }

    public final void initOnCreate() {
        // The car captured here is the baseline that checkCarChanged compares against on resume
        // and car-change intents.
        priviRa = ModelsManager.getInstance().getCurrentCar();
        networkAvailable = NetworkUtil.isNetworkAvailable(getActivity());
        initScrollListener();
        // Registered before the view models are observed; onDestroy unregisters.
        EventBusUtil.register(this);
        initViewModels();
    }

    public final void bindBottomFloating(CMSModuleEntity moduleEntity) {
        // Outside preview mode an unchanged hash skips the whole bind, so a full refresh with the
        // same banner neither resets its views nor reports exposure again.
        if (!AppGlobals.previewMode && moduleEntity != null && TextUtils.equals(floatingHashCode, moduleEntity.getHashCode())) {
            return;
        }
        // A null module clears the stored hash, so the next non-null module always binds.
        floatingHashCode = moduleEntity == null ? null : moduleEntity.getHashCode();
        CmsItemsInfo parsedInfo = null;
        if (moduleEntity != null && moduleEntity.getItems() != null && !moduleEntity.getItems().isEmpty() && moduleEntity.getItems().get(0) != null) {
            parsedInfo = JsonUtil.fromJson(moduleEntity.getItems().get(0).toString(), CmsItemsInfo.class);
        }
        final CmsItemsInfo itemsInfo = parsedInfo;
        // Without a parsable first item with materials, or without a background image, the banner
        // is hidden and nothing else is bound.
        if (itemsInfo == null || itemsInfo.getItemMaterials() == null) {
            bottomFloatingLayout.setVisibility(View.GONE);
            return;
        }
        String imgUrl = itemsInfo.getItemMaterials().getLocalAEUrl("PROSPECT");
        String bgUrl = itemsInfo.getItemMaterials().getLocalProspect1();
        String link = itemsInfo.getItemMaterials().getLink();
        if (TextUtils.isEmpty(bgUrl)) {
            bottomFloatingLayout.setVisibility(View.GONE);
            return;
        }
        bottomFloatingLayout.setVisibility(View.VISIBLE);
        // Exposure is reported on every successful bind, after the layout is made visible, since
        // trackBottomFloatingExpose checks that visibility.
        trackBottomFloatingExpose();
        bottomFloatingLayout.setOnClickListener(v -> {
            onBottomFloatingClick(link, itemsInfo, moduleEntity, v);
        });
        //底部浮层 背景图
        ImageLoader2.withActivity(getActivity()).loadSimple(bgUrl, bottomFloatingImage);
        //底部浮层 AE
        String curAEUrl = bottomFloatingAeView.getAeUrl();
        // The AE is loaded only for a new URL, or always in preview mode; otherwise the AE layer
        // is dropped and the still image shown.
        if (!TextUtils.isEmpty(imgUrl) && (!TextUtils.equals(curAEUrl, imgUrl) || AppGlobals.previewMode)) {
            bottomFloatingAeView.setAeUrl(imgUrl);
            // One listener on the view, however often a new AE url is bound.
            if (bottomFloatingAeListener == null) {
                bottomFloatingAeListener = new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        setBottomAeShown(false);
                    }
                };
            }
            // Removing before adding keeps a single registration when the listener is already
            // attached.
            bottomFloatingAeView.removeAnimatorListener(bottomFloatingAeListener);
            bottomFloatingAeView.addAnimatorListener(bottomFloatingAeListener);
            // Loads asynchronously; both listeners pass the URL they were started for, so
            // onAeLoaded and onAeLoadFailed can discard stale results.
            LottieCompositionFactory.fromUrl(getActivity(), imgUrl)
                    .addListener(lottieComposition -> onAeLoaded(imgUrl, lottieComposition))
                    .addFailureListener(throwable -> onAeLoadFailed(imgUrl, throwable));

        } else {
            setBottomAeShown(false);
        }
    }

    public final void reloadCmsDataWithDefault() {
        // A one-shot global flag skips all caches and requests from the network without the
        // animation.
        if (AppGlobals.skipCacheOnce) {
            AppGlobals.skipCacheOnce = false;
            requestHomeCms(false);
            return;
        }
        int type = HomeCmsCache.preloadTaskId;
        boolean[] cacheLoaded = {false};
        // When the preload task has cached data it is delivered through onCmsDataLoaded, which
        // sets cacheLoaded[0]; the check below sees that only if the load delivered before
        // returning.
        if (ImageCacheHelper.hasCachedImage(type)) {
            ImageCacheHelper.load(type, (CMSModuleList moduleList) -> onCmsDataLoaded(type, cacheLoaded, moduleList));
        }
        // Otherwise the HomeCmsCache list is applied as the initial load, and a network request
        // follows only when the preload task has no cached data.
        if (!cacheLoaded[0]) {
            applyCmsList(HomeCmsCache.getCachedModuleList(), loadTypeInitial);
            TTIPerformanceMonitor.getInstance().homePageTTIPhase.setCmsDataType(1);
            if (!ImageCacheHelper.hasCachedImage(type)) {
                requestHomeCms(false);
            }
        }
    }

    public final void bindPromotionLayout(CMSModuleEntity moduleEntity) {
        // Same hash rule as bindBottomFloating: outside preview mode an unchanged module is not
        // rebound.
        if (!AppGlobals.previewMode && moduleEntity != null && TextUtils.equals(promotionHashCode, moduleEntity.getHashCode())) {
            return;
        }
        promotionHashCode = moduleEntity == null ? null : moduleEntity.getHashCode();
        // A null module or a missing first item hides the icon; the hash was already cleared or
        // updated above.
        if (moduleEntity == null || moduleEntity.getItems() == null || moduleEntity.getItems().isEmpty() || moduleEntity.getItems().get(0) == null) {
            if (promotionLayout != null) {
                promotionLayout.setVisibility(View.GONE);
            }
            return;
        }
        CmsItemsInfo info = JsonUtil.fromJson(moduleEntity.getItems().get(0).toString(), CmsItemsInfo.class);
        if (info == null || info.getItemMaterials() == null) {
            if (promotionLayout != null) {
                promotionLayout.setVisibility(View.GONE);
            }
            return;
        }
        final CmsItemsInfo itemsInfo = info;
        String iconUrl = itemsInfo.getItemMaterials().getLocalBackground();
        String aeUrl = "" + itemsInfo.getItemMaterials().getLocalAEUrl("BACKGROUND");
        String linkUrl = itemsInfo.getItemMaterials().getLink();
        final String itemId = "" + itemsInfo.getUri();
        final String trackId = "" + moduleEntity.getTrackId();
        final String requestId = this.getModuleRequestId(moduleEntity);
        // Configures and expands the icon on every bind; showPromotionIfDue then decides whether
        // it stays visible.
        promotionLayout.setImageIconUrl(iconUrl)
                .setDarkMode(moduleEntity.isMonochromeMode())
                .setAeUrl(aeUrl)
                .setLinkUrl(linkUrl)
                .setScrollType(1)
                .setHideAnimationEnable(true)
                .setRecyclerView(homeRecyclerView)
                .setAnimTranslationX(60)
                .expandPromotionIcon();
        promotionLayout.setOnPromotionLayoutListener(new PromotionLayout.PromotionLayoutListener() {
            @Override
            public void onFloatingClick(String url) {
                //入口点击统计
                CouponTrackHelper.trackFloatingButtonClick("/home", itemId, linkUrl, requestId, pageInstanceId, trackId, "open");
                HomeTrackInfo trackInfo = new HomeTrackInfo(itemId, linkUrl, trackId);
                trackInfo.setRequestId(requestId);
                trackInfo.setPageInstanceId(pageInstanceId);
                ActivityNavigator.getInstance().navigate(getActivity(), trackInfo);
            }

            @Override
            public void onCloseClick() {
                promotionLayout.setVisibility(View.GONE);
                // Closing stores the current time under the user key plus the item id, which
                // showPromotionIfDue later reads to keep the icon hidden for a while.
                String key = MyCenterUtil.getUserKey(getActivity());
                String time = DateUtil.getCurrentTime();
                String value = key + "-" + itemsInfo.getItemId();
                PreferenceUtil.putString(getActivity(), value, time, PreferenceUtil.SP_KEY.TUHU_HOMECONFIG_NAME);
                CouponTrackHelper.trackFloatingButtonClick("/home", itemId, linkUrl, requestId, pageInstanceId, trackId, "close");

            }
        });
        // Same key as the close handler, so a stored close time suppresses this item only for this
        // user.
        String value = MyCenterUtil.getUserKey(getActivity()) + "-" + itemsInfo.getItemId();
        String savetime = PreferenceUtil.getString(getActivity(), value, null, PreferenceUtil.SP_KEY.TUHU_HOMECONFIG_NAME);
        this.showPromotionIfDue(itemId, linkUrl, savetime, trackId, requestId);
    }

    /**
     * 初始化预览时间选择器
     */
    public final void showPreviewDatePicker() {
        // The selectable range runs from now to 30 days ahead, both formatted by DateFormatUtils.
        String now = DateFormatUtils.formatMillis(System.currentTimeMillis(), true);
        String after = DateFormatUtils.formatMillis(DateFormatUtils.addDays(new Date(), 30).getTime(), true);
        // Built only once; its callback reads the page's preview fields when a time is picked, so
        // later skin-test events reuse it with their own values.
        if (previewDatePicker == null) {
            previewDatePicker = new CustomDatePicker(getActivity(), new CustomDatePicker.DatePickCallback() {
                @Override
                public void onTimeSelected(long timestamp) {
                    String test = DateFormatUtils.formatMillis(timestamp, true);
                    PreviewInfoReq info = new PreviewInfoReq(previewType, skinId, moduleId, itemId, cornerId, skinType, ruleId, previewContent);
                    // The formatted time gets ":00" appended before it is sent as the preview
                    // time.
                    info.setPreviewTime(test + ":00");
                    previewInfo = info;
                    // Preview mode makes bindBottomFloating and bindPromotionLayout rebind even
                    // for unchanged hashes.
                    AppGlobals.previewMode = true;
                    cmsViewModel.getHomeCmsList(0, priviRa, info);
                    getDataCenter().getLiveData("REFRESH_LIST_PREVIEW", PreviewInfoReq.class).postValue(info);
                    // The per-preview ids are reset after use, so a later city result does not
                    // reopen the picker; skinType and skinId keep their values.
                    previewType = -1;
                    moduleId = -1;
                    itemId = -1;
                    cornerId = -1;
                    ruleId = -1;
                    previewContent = "";
                }
            }, now, after);
            previewDatePicker.setCancelable(false);
            previewDatePicker.showSpecificTime(true);
            previewDatePicker.setScrollLoop(true);
            previewDatePicker.setCanShowAnim(true);
        }
    }

    public void setHomeTabCallback(HomeTabHost callback) {
        homeTabCallback = callback;
    }

    public final void initViewModels() {
        // Guarded so repeated calls neither recreate the view models nor attach their observers
        // twice.
        if (viewModelProvider == null) {
            viewModelProvider = ViewModelProviders.of(getActivity());
            cmsViewModel = viewModelProvider.get(HomeCmsModularViewModel.class);
            if (AppContextHolder.isAppUpdateEnabled()) {
                appUpdateViewModel = viewModelProvider.get(AppUpdateViewModel.class);
                appUpdateViewModel.checkUpdate(getActivity());
            }
            observeViewModels();
        }
    }

    public void setRequestedWithLocation(boolean requestedWithLocation) {
        this.requestedWithLocation = requestedWithLocation;
    }

    /**
     * Returns false when the current car and priviRa are both null, or both exist and match on
     * vehicle id, the single-field id, TID, trip distance and PKID, with null compared as empty,
     * and also on estimated distance when checkDistance is true. Anything else, including one side
     * null, returns true. Either way priviRa becomes the current car, so an immediate second call
     * returns false.
     */
    public final boolean checkCarChanged(boolean checkDistance) {
        PriviRaDetailModel detailModel = ModelsManager.getInstance().getCurrentCar();
        if (detailModel == null && priviRa == null || detailModel != null && priviRa != null && TextUtils.equals(TextUtil.nullToEmpty(detailModel.getVehicleID()), TextUtil.nullToEmpty(priviRa.getVehicleID()))
                && TextUtils.equals(TextUtil.nullToEmpty(detailModel.getPeltaVikForSingle()), TextUtil.nullToEmpty(priviRa.getPeltaVikForSingle()))
                && TextUtils.equals(TextUtil.nullToEmpty(detailModel.getTID()), TextUtil.nullToEmpty(priviRa.getTID()))
                && TextUtils.equals(TextUtil.nullToEmpty(detailModel.getTripDistance()), TextUtil.nullToEmpty(priviRa.getTripDistance()))
                && TextUtils.equals(TextUtil.nullToEmpty(detailModel.getPKID()), TextUtil.nullToEmpty(priviRa.getPKID()))
                && (!checkDistance || detailModel.getEstimateDistance() == priviRa.getEstimateDistance())) {
            priviRa = detailModel;
            return false;
        }
        priviRa = detailModel;
        return true;
    }

    public void setLocationStatusListener(LocationStatusListener listener) {
        this.locationStatusListener = listener;
    }

    public boolean hasCmsList() {
        return cmsModuleList != null;
    }

    /**
     * When the banner is visible but its still image is not, the AE layer is showing; it is faded
     * out so the image returns. Called on every scroll offset and on pause.
     */
    public final void resetBottomFloating() {
        //动画效果下   先隐藏动画   再显示图片
        if (bottomFloatingLayout.getVisibility() != View.GONE && bottomFloatingImage.getVisibility() != View.VISIBLE) {
            setBottomAeShown(false);
        }
    }

    public boolean isRequestedWithLocation() {
        return requestedWithLocation;
    }

    /**
     * Once location completes, a page whose CMS list was requested without a location may refresh
     * for the located area.
     */
    public boolean canRefreshOnLocation() {
        return cmsModuleList != null && !requestedWithLocation;
    }

    /**
     * A pull refresh or a counted CMS request is still running.
     */
    public boolean isLoading() {
        return isRefreshing() || pendingRequestCount > 0;
    }

    /**
     * The hot words the title shows now.
     */
    public List<cn.DorteMex.Activity.home.entity.RollingWords> getSearchWords() {
        return viewModelProvider.get(HomeHotWordViewModel.class).getData().getValue();
    }

    /**
     * Refreshes the page after a location change (source names the trigger, e.g.
     * "LOCATION_COMPLETED"): the title keeps the given words while the CMS list and the hot words
     * are requested again for the new area.
     */
    public void refreshSearchWords(List<cn.DorteMex.Activity.home.entity.RollingWords> words, String source) {
        setDefaultSearchWords(words);
        requestHomeCms(false);
    }

    /**
     * true shows the AE and anchors the close button to it; false swaps back to the image and
     * re-anchors the button, fading the AE over 500 ms first when it is visible.
     */
    public final void setBottomAeShown(boolean shown) {
        if (shown) {
            bottomFloatingAeView.setVisibility(View.VISIBLE);
            bottomFloatingImage.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bottomFloatingCloseView.getLayoutParams();
            params.removeRule(RelativeLayout.ALIGN_TOP);
            params.removeRule(RelativeLayout.ALIGN_RIGHT);
            params.addRule(RelativeLayout.ALIGN_TOP, bottomFloatingAeView.getId());
            params.addRule(RelativeLayout.ALIGN_RIGHT, bottomFloatingAeView.getId());
            bottomFloatingCloseView.setLayoutParams(params);
        } else if (bottomFloatingAeView.getVisibility() == View.VISIBLE) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(bottomFloatingAeView, View.ALPHA, 1.0F, 0.0F);
            animator.setDuration(500L);
            animator.start();
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    bottomFloatingAeView.setVisibility(View.GONE);
                    bottomFloatingImage.setVisibility(View.VISIBLE);
                    // Alpha is restored after the fade so the next time the AE is shown it is
                    // opaque.
                    bottomFloatingAeView.setAlpha(1.0F);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bottomFloatingCloseView.getLayoutParams();
                    params.removeRule(RelativeLayout.ALIGN_TOP);
                    params.removeRule(RelativeLayout.ALIGN_RIGHT);
                    params.addRule(RelativeLayout.ALIGN_TOP, bottomFloatingImage.getId());
                    params.addRule(RelativeLayout.ALIGN_RIGHT, bottomFloatingImage.getId());
                    bottomFloatingCloseView.setLayoutParams(params);
                }
            });
        } else {
            bottomFloatingAeView.setVisibility(View.GONE);
            bottomFloatingImage.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bottomFloatingCloseView.getLayoutParams();
            params.removeRule(RelativeLayout.ALIGN_TOP);
            params.removeRule(RelativeLayout.ALIGN_RIGHT);
            params.addRule(RelativeLayout.ALIGN_TOP, bottomFloatingImage.getId());
            params.addRule(RelativeLayout.ALIGN_RIGHT, bottomFloatingImage.getId());
            bottomFloatingCloseView.setLayoutParams(params);
        }
    }

    public final boolean isPartialRefresh(CMSModuleEntity moduleEntity) {
        return moduleEntity != null && moduleEntity.isPartialRefreshData();
    }

    /**
     * No stored close time shows the icon; with one, the icon stays hidden until
     * DateUtil.daysBetween returns at least 3. A value of 2 hides it, 3 shows it and reports
     * exposure again.
     */
    public final void showPromotionIfDue(String itemId, String link, String savetime, final String trackId, final String requestId) {
        boolean expose = false;
        Date now = new Date();
        if (!TextUtils.isEmpty(savetime)) {
            Date date = DateUtil.parseDate(savetime);
            int apart = DateUtil.daysBetween(now, date);
            if (apart >= 3) {
                expose = true;
                promotionLayout.setVisibility(View.VISIBLE);
            } else {
                promotionLayout.setVisibility(View.GONE);
            }
        } else {
            expose = true;
            promotionLayout.setVisibility(View.VISIBLE);
        }


        // Exposure goes to two trackers; a failure in the second is reported and does not stop the
        // bind.
        if (expose) {
            CouponTrackHelper.trackFloatingButtonShow("/home", itemId, link, requestId, pageInstanceId, trackId);
            try {

                ItemExposeHomeOneTimeTracker exposeHomeOneTimeTracker = new ItemExposeHomeOneTimeTracker();
                exposeHomeOneTimeTracker.shenceHomeListOne(itemId, link, requestId, pageInstanceId, trackId, HomeCmsCache.getCacheKey(), HomeCmsCache.exposeSource, ItemExposeHomeOneTimeTracker.exposeHomeStyle);
            } catch (Exception exception) {
                DTReportAPI.reportException(exception, null);
            }
        }
    }

    public boolean isRefreshing() {
        if (refreshLayout == null) {

            return false;
        }
        return refreshLayout.isRefreshing();
    }

    public void openLoginPage() {
        Bundle bundle = new Bundle();
        bundle.putString("sourceElement", "loginBanner");
        RouteFactory.buildRoute(FilterRouterAtivityEnums.login, bundle).open(getContext());
    }

    public boolean isScrollTopIconNeeded() {
        if (homeRecyclerView == null) {
            return false;
        }
        return homeRecyclerView.needShowScrollTopIcon();
    }

    public void updateLoginDialog(int scrollY) {
        if (UserUtil.getInstance().isLoggedIn()) {
            loginDialogLayout.setForceNotShow();
            return;
        }
        // Users outside the homepageLoginModal test group never see the inline layout.
        if (!ABTuhuManager.getInstance().isInGroup(ABTestCode.homepageLoginModal)) {
            loginDialogLayout.setForceNotShow();
            return;
        }
        // A 30 px gap prevents flicker: with a threshold of 2600 the layout shows at 2600 and
        // hides only below 2570.
        if (scrollY >= loginScrollThreshold && !loginDialogLayout.getIsShow()) {
            loginDialogLayout.setShow(true);
        } else if (scrollY < loginScrollThreshold - 30 && loginDialogLayout.getIsShow()) {
            loginDialogLayout.setShow(false);
        }
    }

    /**
     * Turns modules into ordered recycler configs and runs type-specific side effects.
     * pendingRequestCount and hasInShopService restart at zero on each call. Types 138, 172 and
     * 176 never enter the list, type 107 is bound to agreementView instead, and type 13 is held
     * back and appended last. Example: types 1, 13, 7 and 176 give configs [1 at order 0, 7 at
     * order 1, 13 at order 2]. A null or empty input returns null.
     */
    public final ArrayList<ModuleConfig> buildModuleConfigs(List<CMSModuleEntity> moduleList, String requestId, int listStyle,
                                                           Map<String, JsonElement> aggregationMap, int gylAbGroupId, boolean partialRefresh) {
        pendingRequestCount = 0;
        hasInShopService = false;
        if (moduleList == null || moduleList.isEmpty()) {
            // With nothing pending this sends the idle TTI report even though no list is built.
            adjustPendingRequests(0);
            return null;
        }
        ArrayList<ModuleConfig> configs = new ArrayList<>();
        CMSModuleEntity titleModule = null;
        CMSModuleEntity feedsModule = null;
        boolean hasAgreement = false;
        boolean hasAd = false;
        for (CMSModuleEntity module : moduleList) {
            setModuleRequestId(module, requestId, partialRefresh);
            switch (module.getModuleTypeId()) {
                //猜你喜欢
                case 13:
                    // In a partial refresh only flagged modules re-read their aggregated data;
                    // unflagged ones keep what they loaded before.
                    if (!partialRefresh || module.isPartialRefreshData()) {
                        getDataCenter().getSharedParams().putString("gyl_ab_group", "" + gylAbGroupId);
                        DradeRexResponse dradeRexResponse = parseModuleResponse(module.getId(), aggregationMap, DradeRexResponse.class);
                        // A non-empty recommend array is posted as the initial feed response;
                        // anything else posts REFRESH_LIST instead. The "1" or "0" sent to the
                        // tracker tells whether aggregation supplied data.
                        if (dradeRexResponse != null && dradeRexResponse.getRecommendList() != null
                                && dradeRexResponse.getRecommendList().isJsonArray()) {
                            JsonArray feedsArray = dradeRexResponse.getRecommendList().getAsJsonArray();
                            if (feedsArray != null && !feedsArray.isEmpty()) {
                                getDataCenter().getLiveData("init_response", DradeRexResponse.class).postValue(dradeRexResponse);
                                DradeRexTracker.reportApiAggregationError("1", module.getId());
                            } else {
                                getDataCenter().getLiveData("REFRESH_LIST", Boolean.class).postValue(Boolean.TRUE);
                                DradeRexTracker.reportApiAggregationError("0", module.getId());
                            }
                        } else {
                            getDataCenter().getLiveData("REFRESH_LIST", Boolean.class).postValue(Boolean.TRUE);
                            DradeRexTracker.reportApiAggregationError("0", module.getId());
                        }
                    }
                    // Kept whether or not it was refreshed, so the feed module is always appended
                    // last.
                    feedsModule = module;
                    break;
                //到店服务
                case 95:
                case 121:
                    // Set for both service types before the partial check, so onResume knows the
                    // list holds such a card.
                    hasInShopService = true;
                    if (!partialRefresh || module.isPartialRefreshData()) {
                        List<HomeInShopServiceResponse> responseList = parseModuleResponseList(module.getId(), aggregationMap, HomeInShopServiceResponse.class);
                        // Aggregated data goes straight into the view model; otherwise the view
                        // model loads it, and for a logged-in user one pending load is counted,
                        // which onInShopServiceChanged subtracts.
                        if (responseList != null && responseList.size() > 0) {
                            viewModelProvider.get(HomeInShopServiceVM.class).setData(responseList.get(0));
                            trackInShopService(responseList.get(0));
                            DradeRexTracker.reportApiAggregationError("1", module.getId());
                        } else {
                            if (UserUtil.getInstance().isLoggedIn()) {
                                adjustPendingRequests(1);
                            }
                            viewModelProvider.get(HomeInShopServiceVM.class).loadData(priviRa);
                            DradeRexTracker.reportApiAggregationError("0", module.getId());
                        }
                    }
                    break;
                //协议
                case 107:
                    if (!partialRefresh || module.isPartialRefreshData()) {
                        bindAgreementView(module);
                    }
                    hasAgreement = true;
                    break;
                // A module of this type keeps AppGlobals.newCenterData; a list without one clears
                // it after the loop.
                case 165:
                    hasAd = true;
                    break;
                case 176:
                    // Only the last such module reaches the tab host, and in a partial refresh
                    // only a flagged one; otherwise null is passed.
                    if (!partialRefresh || module.isPartialRefreshData()) {
                        titleModule = module;
                    }
                    break;
                default:
                    break;
            }
            //埋点初始化
            CouponTrackHelper.checkModuleItemCount(module, requestId);
            // The shared request id and per-module track ids are written only in full refreshes.
            if (!partialRefresh) {
                BaseBundle cache = getDataCenter().getSharedBundle();
                cache.putString("request_id", requestId);
                cache.putString(module.getId() + "trackId", module.getTrackId());
            }
            module.setListStyle(listStyle);
            boolean moved = (module.getModuleTypeId() == 138 || module.getModuleTypeId() == 172 || module.getModuleTypeId() == 176);
            boolean deferredFeeds = module.getModuleTypeId() == 13;
            boolean deferredAgreement = module.getModuleTypeId() == 107;
            if (!moved && !deferredFeeds && !deferredAgreement) {
                // Order is the module's index in the config list, so it counts only modules
                // actually added.
                module.setModuleOrder(configs.size());
                configs.add(module);
            }
            // Modules of type 56 are also published on the data center under their module key;
            // setValue requires the main thread.
            if (module.getModuleTypeId() == 56) {
                getDataCenter().getLiveData(module.getModuleKey(), CMSModuleEntity.class).setValue(module);
            }
        }
        if (homeTabCallback != null) {
            // Called even when titleModule is null, so the host also hears about lists without a
            // title module.
            homeTabCallback.processTitleModule(titleModule, requestId, pageInstanceId, previewInfo != null);
        }
        if (feedsModule != null) {
            // In test group 1 of homeGylAB the feeds module's bundle is dropped; the group is read
            // from cmsModuleList, the list being applied.
            if (cmsModuleList != null && cmsModuleList.getTestGroup(ABTestCode.homeGylAB.getValue()) == 1) {
                feedsModule.setBundle(null);
            }
            feedsModule.setModuleOrder(configs.size());
            configs.add(feedsModule);
        }
        // Without an agreement module the agreement view is hidden; an unflagged one in a partial
        // refresh keeps its earlier binding.
        if (!hasAgreement) {
            agreementView.setVisibility(View.GONE);
        }
        if (!hasAd) {
            AppGlobals.newCenterData = null;
        }
        // If no in-shop load was counted, the idle TTI report is sent now.
        adjustPendingRequests(0);
        return configs;
    }

    /**
     * Picks the side-view modules out of the other list by type, the last of each type winning,
     * and binds them. A full refresh binds every slot, passing null for missing ones so their
     * views hide or clear; a partial refresh touches only slots whose module was flagged and
     * leaves the rest as they were.
     */
    public final void bindSpecialModules(List<CMSModuleEntity> otherList, String requestId, boolean partialRefresh) {
        CMSModuleEntity stickBannerModule = null;
        CMSModuleEntity promotionModule = null;
        CMSModuleEntity bottomCouponModule = null;
        CMSModuleEntity bottomFloatingModule = null;
        CMSModuleEntity eventModule = null;
        if (otherList != null && !otherList.isEmpty()) {
            for (CMSModuleEntity module : otherList) {
                setModuleRequestId(module, requestId, partialRefresh);
                switch (module.getModuleTypeId()) {
                    case 17:
                        promotionModule = module;
                        break;
                    case 38:
                        stickBannerModule = module;
                        break;
                    case 132:
                        bottomFloatingModule = module;
                        break;
                    case 173:
                        bottomCouponModule = module;
                        break;
                    case 180:
                        eventModule = module;
                        break;
                    default:
                        break;
                }
            }
        }
        if (partialRefresh) {
            if (isPartialRefresh(stickBannerModule)) {
                stickyBannerView.setStickBannerData(stickBannerModule, pageInstanceId, getModuleRequestId(stickBannerModule));
            }
            if (isPartialRefresh(promotionModule)) {
                bindPromotionLayout(promotionModule);
            }
            if (isPartialRefresh(bottomCouponModule)) {
                bindBottomCoupon(bottomCouponModule, getModuleRequestId(bottomCouponModule));
            }
            if (isPartialRefresh(bottomFloatingModule)) {
                reportBottomFloatingVisible(bottomFloatingModule);
            }
            return;
        }
        stickyBannerView.setStickBannerData(stickBannerModule, pageInstanceId, getModuleRequestId(stickBannerModule));
        bindPromotionLayout(promotionModule);
        bindBottomCoupon(bottomCouponModule, getModuleRequestId(bottomCouponModule));
        reportBottomFloatingVisible(bottomFloatingModule);
        // The event module, null included, is broadcast wrapped; only full refreshes post it.
        EventBus.getDefault().post(new CmsModuleWrapper(eventModule));
    }

    @Override
    public void onViewCreated(View view) {
        hashCode();
        // The page instance id comes from the arguments and is shared through the data center so
        // modules and trackers report the same value.
        pageInstanceId = getDataCenter().getArguments().getString("pageInstanceId");
        getDataCenter().getSharedBundle().putString("pageInstanceId", pageInstanceId);
        PushStateManager.reset();
        ScreenUtil.getScreenWidth(getActivity());
        StatusBarUtil.initStatusBar(getActivity());
        // Preview mode is switched off for each new view.
        AppGlobals.previewMode = false;
        // Falls back to the display width when the cached width is still 0.
        if (AppState.screenWidth == 0) {
            AppState.screenWidth = ((Activity) getContext()).getWindowManager().getDefaultDisplay().getWidth();
        }
        this.screenWidth = AppState.screenWidth;
        this.homeRecyclerView = view.findViewById(cn.DorteMex.android.R.id.home_recycler);
        this.stickyBannerView = view.findViewById(cn.DorteMex.android.R.id.home_stick);
        this.loginDialogLayout = view.findViewById(cn.DorteMex.android.R.id.scroll_login_layout);
        // Banner height is width / 8.5: a 1080 px wide screen gives 127 px. onDataChanged
        // reapplies it when the width changes.
        this.stickyBannerView.getLayoutParams().height = (int) (ScreenUtil.getScreenWidth(getActivity()) / 8.5);
        this.titlePlaceView = view.findViewById(cn.DorteMex.android.R.id.home_title_ver3_place);
        // The title is chosen before the refresh listener below, which translates titleView on
        // each offset.
        this.setupTitleView();
        this.resetHomeScroll();
        this.refreshLayout = view.findViewById(cn.dortemex.kf.R.id.swipeRefreshLayout);
        this.refreshLayout.setOnRefreshListener(new PullRefreshHomeCmsLayout.RefreshListener() {
            @Override
            public void onOffset(float yOffset) {
                // The title always moves down by the absolute offset, while the sticky banner
                // follows the signed offset.
                if (yOffset >= 0.0f) {
                    titleView.setTranslationY(yOffset);
                } else {
                    titleView.setTranslationY(-yOffset);
                }
                stickyBannerView.setTranslationY(yOffset);
            }

            @Override
            public void onPullMove() {
                reportHomeTti(true, "滑动");
            }

            @Override
            public void onRefresh() {
                // A pull fetches through requestHomeCms(false), which calls the view model
                // directly; it also tracks a pull-down activity and rechecks for app updates when
                // enabled.
                requestHomeCms(false);
                if (refreshLayout.hasAdFlag()) {
                    CouponTrackHelper.trackPulldownActivityShow();
                }
                if (AppContextHolder.isAppUpdateEnabled()) {
                    appUpdateViewModel.checkUpdate(getActivity());
                }
            }

            @Override
            public void onRefreshCancel() {

            }
        });
        this.homeRecyclerView.setOnUserScrollDragListener(this::onUserScrollDrag);
        this.refreshLayout.setOfficeWorkListener(this::onOfficeWorkClicked);
        this.refreshLayout.setOnFylShowListener(this::trackFylShow);
        this.promotionLayout = view.findViewById(cn.DorteMex.android.R.id.layout_promotion);
        this.agreementView = view.findViewById(cn.DorteMex.android.R.id.agreement_consulate);
        this.bottomCouponLayout = view.findViewById(cn.DorteMex.android.R.id.rl_bottom_coupon);
        this.bottomFloatingLayout = view.findViewById(cn.DorteMex.android.R.id.rl_bottom_floating);
        this.bottomFloatingAeView = view.findViewById(cn.DorteMex.android.R.id.ae_bottom_floating);
        this.bottomFloatingImage = view.findViewById(cn.DorteMex.android.R.id.img_bottom_floating);
        this.bottomFloatingCloseView = view.findViewById(cn.DorteMex.android.R.id.close_bottom_floating);
        this.bottomFloatingCloseView.setOnClickListener(this::onBottomFloatingClose);
        this.homeRecyclerView.setIgetOneInt(new IgetOneInt() {
            @Override
            public void getOneInt(int scrollY) {
                // Each scroll offset fades the AE layer out, updates the inline login layout and,
                // past topScrollThreshold, may open the login page.
                resetBottomFloating();
                updateLoginDialog(scrollY);
                // The static flag is checked first, then the daily cap; the count is recorded
                // before the page opens.
                if (!loginDialogShown && scrollY >= topScrollThreshold && shouldShowLoginDialog(getContext())) {
                    loginDialogShown = true;
                    recordLoginDialogShown(getContext());
                    openLoginPage();
                }
            }
        });
        // Runs last because the observers and the scroll listener it sets up use the views found
        // above.
        this.initOnCreate();
    }

    public final void reportBottomFloatingVisible(CMSModuleEntity moduleEntity) {
        // The entity is stored first, then bound only when neither the location tip nor a hidden
        // coupon reminder blocks it; otherwise binding null hides the banner.
        bottomFloatingEntity = moduleEntity;
        // The entity is kept even while hidden, so receiveVallaVanReminderEvent can rebind it
        // later.
        bindBottomFloating(canShowBottomFloating() ? bottomFloatingEntity : null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @KeepNotProguard
    public void clickTriggerTTI(TTIEvent event) {
        // Any TTIEvent while the page has a fragment sends the advance report; reportHomeTti
        // ignores repeats.
        if (event != null && getFragment() != null) {
            this.reportHomeTti(true, "点击");
        }
    }

    @Override
    public void onDataChanged() {
        super.onDataChanged();
        // Only a change in display width recomputes the banner height and scrolls back to the top.
        if (!(getActivity() == null || getActivity().getResources() == null)) {
            int width = getActivity().getResources().getDisplayMetrics().widthPixels;
            if (screenWidth != width) {
                screenWidth = width;
                if (stickyBannerView != null && stickyBannerView.getLayoutParams() != null) {

                    stickyBannerView.getLayoutParams().height = (int) (screenWidth / 8.5);

                }
                resetHomeScroll();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @KeepNotProguard
    public void netStatusChanged(TypedLabel networkStatus) {
        if (networkStatus != null && getFragment() != null) {
            // A status that is not the basic type marks the network as lost; the next basic-type
            // status then triggers one request without the animation.
            if (!networkStatus.isBasicType()) {
                networkAvailable = false;
                return;
            }
            if (!networkAvailable) {
                requestHomeCms(false);
            }
            networkAvailable = true;
        }
    }

    @Override
    public ViewGroup getContainerView() {
        return homeRecyclerView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request and result code 999 with data are handled; the city chooser is opened with
        // 999 by onTitleAction and onHomePageSkinTest.
        if (requestCode == 999 && resultCode == 999 && data != null) {
            // While a preview id is pending and the picker exists, the city result opens the
            // preview time picker instead of going to the title.
            if (previewType > 0 && previewDatePicker != null) {
                String now = DateFormatUtils.formatMillis(System.currentTimeMillis(), true);
                previewDatePicker.show(now);
            } else if ((previewType > 0 || moduleId > 0 || itemId > 0 || cornerId > 0) && previewDatePicker != null) {
                String now = DateFormatUtils.formatMillis(System.currentTimeMillis(), true);
                previewDatePicker.show(now);
            } else {
                titleView.onResult(data);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @KeepNotProguard
    public void onAdEnd(EnabledFlag enabledFlag) {
        // Once the ad ends the home dialog data is loaded, the title is shown and location is
        // requested, which onResume skipped while showAdFragment was true.
        if (enabledFlag != null && enabledFlag.enabled) {
            this.viewModelProvider.get(HomeDialogVM.class).loadData(this.priviRa);

            this.showAdFragment = false;
            this.titleView.setIsShow(true);
            this.titleView.requestLocation();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the listeners this page set on the refresh layout, both titles, the promotion
        // layout and the scroll hub, then unregisters from EventBus.
        refreshLayout.setOnRefreshListener(null);
        refreshLayout.setOnRefreshEndListener(null);
        titlePlaceView.onDestroy();
        titlePlaceView.setIgetOneInt(null);
        titlePlaceView.setLocationOKStatusListener(null);

        if (homeTabCallback != null && homeTabCallback.getHomeTabTitleView() instanceof HomeTitleCarViewVer3) {
            HomeTitleCarViewVer3 tabTitleView = homeTabCallback.getHomeTabTitleView();
            tabTitleView.setIgetOneInt(null);
            tabTitleView.setLocationOKStatusListener(null);
        }
        promotionLayout.onDestroy();
        this.scrollListener.unregister();
        if (bottomCouponHelper != null) {
            bottomCouponHelper.removeReminderView();
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @KeepNotProguard
    public void onHomePageSkinTest(PreviewInfoReq info) {
        // The picker is built first so the check below finds it; the chosen city then reaches
        // onActivityResult, which shows the picker.
        this.showPreviewDatePicker();
        if (info != null) {
            this.skinType = info.getSkinType();
            this.skinId = info.getSkinId();
            this.previewType = info.getPreviewType();
            this.moduleId = info.getModuleId();
            this.itemId = info.getItemId();
            this.cornerId = info.getCornerId();
            this.ruleId = info.getRuleId();
            this.previewContent = info.getPreviewContent();
            if (this.previewType > 0 && this.previewDatePicker != null) {
                Intent intent = new Intent(this.getActivity(), ChoiceCityActivity.class);
                intent.putExtra("intoType", "home_title");
                ActivityAnimUtil.setTransition(cn.dortemex.kf.R.anim.push_left_in, cn.dortemex.kf.R.anim.push_left_out);
                this.startActivityForResult(intent, 999);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing fades the AE layer, reports banner exposure, hides the title and suspends the
        // coupon reminder.
        PushStateManager.setPaused(true);
        resetBottomFloating();
        trackBottomFloatingExpose();
        titleView.onPause();
        titleView.setIsShow(false);
        if (bottomCouponHelper != null) {
            bottomCouponHelper.suspend();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        PromotionIdentifierManager.clear();
        // handledByRefresh lets only the first of car change, pending vehicle refresh and user
        // change request the list during one resume.
        boolean handledByRefresh = false;
        // checkCarChanged(true) also compares estimated distance here.
        if (checkCarChanged(true)) {
            requestHomeCms(true);
            handledByRefresh = true;
        }
        // While the ad page is showing the title stays hidden and the home dialog is not loaded;
        // onAdEnd does both later.
        titleView.setIsShow(showAdFragment ? false : true);
        titleView.setTitleViewColor();
        titleView.onResume();
        if(!showAdFragment){
            viewModelProvider.get(HomeDialogVM.class).loadData(priviRa);
        }

        if (AppState.refreshVehicleOnResume) {
            if (!handledByRefresh) {
                requestHomeCms(false);
                handledByRefresh = true;
            }
            // The vehicle flag is consumed even when the list request was already made for a car
            // change.
            loadVehicleList();
            AppState.refreshVehicleOnResume = false;
        }
        // A different user id, login or logout included, requests the list with the animation.
        String userId = UserUtil.getInstance().getUserId(getActivity());
        if (!TextUtils.equals(currentUserId, userId)) {
            currentUserId = userId;
            if (!handledByRefresh) {
                requestHomeCms(true);
                handledByRefresh = true;
            }
        }
        // The tab bar config reloads after any refresh here or after a background car change
        // recorded by updatePriviRa.
        if (handledByRefresh || needRefreshOnResume) {
            TuHuAppStartNetReqManager.getInstance().loadTabBarConfig();
        }
        needRefreshOnResume = false;
        // Without a full refresh, the in-shop card and coupon reminder refresh on their own.
        if (!handledByRefresh && hasInShopService) {
            viewModelProvider.get(HomeInShopServiceVM.class).loadData(priviRa);
        }
        if (!handledByRefresh) {
            if (bottomCouponHelper != null) {
                bottomCouponHelper.resume();
            }
        }
        // Feed auto-refresh applies only when nothing else refreshed and a feed refresh time is
        // known. With a configured duration of 30 minutes and the last feed refresh 40 minutes
        // ago, the list scrolls to the top and the feed reloads.
        if (!handledByRefresh && AppGlobals.guessRefreshTime > 0L) {
            String secondStr = ApiConfigCache.getInstance().getValue(APIConfigEnum.HomeGuessRefreshDuration);
            if (!TextUtils.isEmpty(secondStr) && TextUtil.parseLongSafe(secondStr) > 0L && System.currentTimeMillis() - AppGlobals.guessRefreshTime > TextUtil.parseLongSafe(secondStr) * 60L * 1000L) {
                resetHomeScroll();
                getDataCenter().getLiveData("REFRESH_LIST", Boolean.class).postValue(Boolean.TRUE);
            } else {
                // Otherwise a configured time of day is used: if today's point lies after the last
                // feed refresh and before now, the feed reloads.
                String pointTimeStr = ApiConfigCache.getInstance().getValue(APIConfigEnum.HomeGuessRefreshTime);
                if (!TextUtils.isEmpty(pointTimeStr)) {
                    long pointTime = TimeUtil.parseTimeMillis(DateUtil.getTodayDateString() + " " + pointTimeStr);
                    if (pointTime > AppGlobals.guessRefreshTime && pointTime < System.currentTimeMillis()) {
                        resetHomeScroll();
                        getDataCenter().getLiveData("REFRESH_LIST", Boolean.class).postValue(Boolean.TRUE);
                    }
                }
            }
        }
        // The red dot shows when the stored date differs from the agreement's start date, and the
        // new date is stored; the default "first" makes the first check show it.
        String lastDate = PrefsUtil.getStringOrDefault("first_show_key", "first");
        if (!lastDate.equals(startDate)) {
            agreementView.dotShow(true);
            PrefsUtil.putString("first_show_key", startDate);
        } else {
            agreementView.dotShow(false);
        }
        if (UserUtil.instance.isLoggedIn()) {
            loginDialogLayout.setForceNotShow();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @KeepNotProguard
    public void onScrollStatus(CounterState scrollStatus) {
        // Only the default count mode scrolls the page back to the top.
        if (scrollStatus != null && scrollStatus.getCount() == CounterState.DEFAULT_MODE) {
            resetHomeScroll();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @KeepNotProguard
    public void receiveVallaVanReminderEvent(ToggleState flag) {
        if (flag != null) {
            // The event's enabled value means the reminder is hidden; the banner is bound or
            // cleared only when its visibility has to change.
            couponReminderHidden = flag.getEnabled();
            if (canShowBottomFloating()) {
                if (bottomFloatingEntity != null && bottomFloatingLayout.getVisibility() == View.GONE) {
                    bindBottomFloating(bottomFloatingEntity);
                }
            } else {
                if (bottomFloatingEntity != null && bottomFloatingLayout.getVisibility() == View.VISIBLE) {
                    // Binding null hides the banner and clears its hash but keeps
                    // bottomFloatingEntity for a later rebind.
                    bindBottomFloating(null);
                }
            }
        }
    }

    /**
     * Sticky, so the last event posted before registration is delivered on register; events for
     * other pages are ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    @KeepNotProguard
    public void receiveLocationTipShowEvent(LocationTipEvent prefetchInfo) {
        if (prefetchInfo != null && TextUtils.equals(prefetchInfo.getPageUrl(), "/home")) {
            locationTipShowing = prefetchInfo.isShow();
            if (bottomCouponHelper != null) {
                bottomCouponHelper.onVisibilityChanged(canShowLocationTip());
            }
        }
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    @KeepNotProguard
    public void refreshPage(VisibleFlag event) {
        // Only a resumed page starts the refresh animation; otherwise the event is ignored.
        if (event != null && event.visible && this.getFragment().isResumed()) {
            this.refreshLayout.setRefreshingState(true, true);
        }

    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    @KeepNotProguard
    public void selectArea(ActiveFlag event) {
        this.titleView.clickCity();
    }

    @Override
    public void onPageCreate(Bundle savedInstanceState) {
        super.onPageCreate(savedInstanceState);

        // The user id captured here is the baseline for onResume's user-change check.
        currentUserId = UserUtil.getInstance().getUserId(getActivity());
        Bundle extras = this.getDataCenter().getArguments();
        if (extras != null) {
            this.showAdFragment = extras.getBoolean("isShowAdFrg", false);
        }
        // Maps CMS module type ids, as strings, to the classes that render them; several ids share
        // one class.
        registerModuleWithName(String.valueOf(56), DoubleBannerModule.class);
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
        registerModuleWithName(String.valueOf(167), VallaVanReminderModule.class);
        registerModuleWithName(String.valueOf(95), HomeServiceInShopCmsModule.class);
        registerModuleWithName(String.valueOf(121), HomeServiceInShopCmsModule.class);
        registerModuleWithName(String.valueOf(161), HomeCmsQuestionnaireModule.class);
        // 177: no ABEnterModule in the tree; the CMS entrance grid module renders its items.
        registerModuleWithName(String.valueOf(177), HomeCmsCenterSmartGridModule.class);
        registerModuleWithName(String.valueOf(181), HomeOneRowThreeProductCmsModule.class);
        registerModuleWithName(String.valueOf(183), HomeOneRowFourProductCmsModule.class);
        // The tracker is built before any list is applied, so applyCmsModuleList can hand it
        // request ids.
        this.homePresenter = new LegacyPlaceListingExposeTracker(this.pageUrl);
        this.homePresenter.setPageInstanceId(this.pageInstanceId);
        this.setRecyclerScrollExpose(this.homePresenter);

        // The first data comes from the preload or HomeCmsCache, with a network request when
        // needed.
        this.reloadCmsDataWithDefault();
        String lastCityDeCode = LocationPrefs.getHomeDataSource();
        String processNode = DataSourceManager.getInstance().getString("HomeLocationKeyNodeScene");
        // A stored data source is reported together with the fine-location permission state and
        // the key-node scene.
        if (!TextUtil.isBlankText(lastCityDeCode)) {
            LocationPrefs.reportLocationChange(PermissionHelper.hasPermissions(this.getActivity(), "android.permission.ACCESS_FINE_LOCATION"), lastCityDeCode, TextUtil.nullToEmpty(processNode));
        }
    }

    public void requestHomeCms(boolean showRefreshAnimation) {
        // Offline requests end any refresh animation and do nothing else.
        if (!NetworkUtil.isNetworkAvailable(getActivity())) {
            stopRefreshing();
            return;
        }
        // With the animation on a resumed page only the refresh state is set and the view model is
        // not called here; otherwise the list is requested directly with the current car and
        // preview info.
        if (showRefreshAnimation && getFragment().isResumed()) {
            refreshLayout.setRefreshingState(true, true);
        } else {
            cmsViewModel.getHomeCmsList(0, priviRa, previewInfo);
        }
    }

    @Override
    public void updatePriviRa(Intent data) {
        int changeType = data.getIntExtra("type", -1);
        // Only change types 1 and 2 on a visible fragment count; a change refreshes without the
        // animation and sets needRefreshOnResume for the tab bar reload.
        if ((changeType == 1 || changeType == 2) && !getFragment().isHidden()) {
            boolean carChanged = checkCarChanged(false);
            if (carChanged) {
                titleView.getCar();
                needRefreshOnResume = true;
                requestHomeCms(false);
            }
        }
    }

    /**
     * Requests selected modules by id; the answer arrives through getPartialCmsModuleList and is
     * merged by applyPartialRefresh. Offline calls and empty id lists are ignored.
     */
    public void requestCmsByModuleIds(List<String> moduleIds, String method) {
        if (!NetworkUtil.isNetworkAvailable(getActivity())) {
            return;
        }
        if (moduleIds == null || moduleIds.isEmpty()) {
            return;
        }
        cmsViewModel.getHomeCmsListByModuleIds(priviRa, previewInfo, moduleIds, method);
    }

    public final void mergeAggregationMaps(CMSModuleList moduleList) {
        // Incoming keys override stored ones: stored {a, b} and incoming {b', c} give {a, b', c}.
        // With no stored map the incoming response object is adopted whole; cmsModuleList must be
        // non-null.
        Map<String, JsonElement> incoming = moduleList.getCmsAggregationResponseMap();
        if (incoming == null || incoming.isEmpty()) {
            return;
        }
        Map<String, JsonElement> existing = cmsModuleList.getCmsAggregationResponseMap();
        if (existing == null) {
            cmsModuleList.setCmsAggregationResp(moduleList.getCmsAggregationResp());
            return;
        }
        HashMap<String, JsonElement> merged = new HashMap<>(existing);
        merged.putAll(incoming);
        if (cmsModuleList.getCmsAggregationResp() != null) {
            cmsModuleList.getCmsAggregationResp().setAggregationResponseMap(merged);
        }
    }

    public final void observeViewModels() {
        // Each view model is bound to its handler with the page's lifecycle owner, so updates stop
        // once that owner is destroyed.
        viewModelProvider.get(HomeHotWordViewModel.class)
                .getData()
                .observe(getLifecycleOwner(), this::setDefaultSearchWords);
        cmsViewModel.getData().observe(getLifecycleOwner(), this::onCmsListLoaded);
        cmsViewModel.getPartialCmsModuleList().observe(getLifecycleOwner(), this::applyPartialRefresh);
        viewModelProvider.get(HomeInShopServiceVM.class)
                .getData()
                .observe(getLifecycleOwner(), this::onInShopServiceChanged);
        viewModelProvider.get(HomeDialogVM.class)
                .getData()
                .observe(getLifecycleOwner(), this::showHomeDialog);
        if (AppContextHolder.isAppUpdateEnabled()) {
            appUpdateViewModel.getLiveData()
                    .observe(getLifecycleOwner(), this::showAppUpdateDialog);
        }
    }

    /**
     * Counts pending in-shop loads; any call that leaves the count at zero, an adjustment of 0
     * included, sends the idle TTI report, which reportHomeTti lets through once.
     */
    public final void adjustPendingRequests(int delta) {
        pendingRequestCount += delta;
        if (pendingRequestCount == 0) {
            reportTtiWhenIdle();
        }
    }

    public final void applyCmsList(CMSModuleList moduleList, int type) {
        // The location flag and the stored list are updated before anything is shown; later
        // partial refreshes merge into this stored list.
        setRequestedWithLocation(moduleList.isRequestedWithLocation());
        List<String> intentLinks = moduleList.getHomePageIntentLinks();
        // Intent links from the response are handed to the prefetch dispatcher with the
        // application context.
        if (intentLinks != null && !intentLinks.isEmpty()) {
            HomePrefetchDispatcher.getInstance().dispatch(TuHuApplication.getInstance(), intentLinks);
        }
        cmsModuleList = moduleList;
        TTIPerformanceMonitor.getInstance().homePageTTIPhase.setGylABGroup(moduleList.getGylAbGroupCode());
        TTIPerformanceMonitor.getInstance().homePageTTIPhase.setGylNativeAB(moduleList.getTestGroup(ABTestCode.homeGylAB.getValue()));
        // The title is chosen again for each list, and the recycler's top padding is set to the
        // title height.
        setupTitleView();
        viewModelProvider.get(HomeHotWordViewModel.class).loadDataVer2(priviRa);
        homeRecyclerView.setPadding(0, titleView.getTitleHeight(), 0, 0);
        getDataCenter().getSharedParams().putString(TITLE_STICKY_HEIGHT, String.valueOf(titleView.getTitleStickyHeight()));
        refreshLayout.captureChildPaddingTop();
        if (type == loadTypeInitial) {
            ItemExposeHomeOneTimeTracker.exposeHomeStyle = moduleList.getListStyle();
            ItemExposeHomeOneTimeTracker.isExposeHomeNet = moduleList.isLocalNetOrCacheData();
        }

        refreshLayout.cancelAutoHide();
        // The list itself is applied in applyCmsModuleList, handed to the refresh layout as its
        // end callback rather than called here.
        refreshLayout.setRefreshingWithEnd(false, () -> applyCmsModuleList(moduleList));
        // On this page's first list with no saved city, no stored location flag and no
        // fine-location permission, a channel-specific default may apply.
        if (firstLaunch && TextUtils.isEmpty(LocationPrefs.getCity(getActivity(), "")) &&
                !PrefsUtil.getBooleanOrDefault("sp_access_fine_location", false) &&
                !PermissionHelper.hasPermissions(getActivity(), "android.permission.ACCESS_FINE_LOCATION")) {
            firstLaunch = false;
            if (!AppContextHolder.isAppUpdateEnabled() && TextUtils.equals("_huawei", ChannelUtil.getChannel(CoreApplication.getInstance()))) {
                // The default is "1" only when the current time is more than 172800000 ms past the
                // fixed constant; the config value overrides it.
                String defaultValue = System.currentTimeMillis() - 1792736879010L > 172800000L ? "1" : "0";
                String value = ApiConfigCache.getInstance().getValueOrDefault(APIConfigEnum.GPS_AUTHORIZE_POPUP, defaultValue);
                // Value "0" writes a fixed default province, city and district with ids "1",
                // clears the last store location, announces the change and reports it; any other
                // value asks the tab activity to request location permission.
                if (TextUtils.equals(value, "0")) {
                    LocationPrefs.setProvince(getActivity(), "上海市");
                    LocationPrefs.setCity(getActivity(), "上海市");
                    LocationPrefs.setDistrict(getActivity(), "上海市");

                    LocationPrefs.setProvinceId(getActivity(), "1");
                    LocationPrefs.setCityId(getActivity(), "1");
                    LocationPrefs.setCity(getActivity(), "上海市");
                    AppGlobals.lastStoreLocation = null;
                    EventBus.getDefault().post(new ChangeStoreLocation("上海市", "上海市", true, true));
                    LocationPrefs.reportLocationChange(false, "默认", "合规审核");
                } else {
                    ((TuHuTabActivity) getActivity()).huaweiRequestLocationPermissions();
                }
            }
        }
    }

    @NonNull
    @Override
    public View onCreateView(ViewGroup container) {
        // Page monitoring is bound before the layout is inflated.
        new PageMonitorBinder((Activity) getContext(), this).bind(this);
        return LayoutInflater.from(getContext()).inflate(
                cn.DorteMex.android.R.layout.page_car_home, container, false);
    }

    public final void applyPartialRefresh(CMSModuleList moduleList) {
        // A stored list is needed to merge into; a partial result arriving before any full list is
        // dropped.
        if (moduleList == null || cmsModuleList == null) {
            return;
        }
        mergeAggregationMaps(moduleList);
        List<CMSModuleEntity> headerList = moduleList.getHeaderList();
        List<CMSModuleEntity> cmsList = moduleList.getCmsList();
        List<CMSModuleEntity> otherList = moduleList.getOtherList();
        ArrayList<CMSModuleEntity> responseModules = new ArrayList<>();
        if (headerList != null && !headerList.isEmpty()) {
            responseModules.addAll(headerList);
        }
        if (cmsList != null && !cmsList.isEmpty()) {
            responseModules.addAll(cmsList);
        }
        if (otherList != null && !otherList.isEmpty()) {
            responseModules.addAll(otherList);
        }
        for (CMSModuleEntity module : responseModules) {
            // Each response module is flagged before it replaces its stored copy by id, so
            // applyPartialCmsList re-reads data only for these; the flags are cleared afterwards
            // so a later partial refresh does not treat them as fresh.
            module.setPartialRefreshData(true);
            replaceModuleInList(cmsModuleList, module);
        }
        // Requested modules missing from the response are removed before the list is rebuilt.
        removeMissingModules(moduleList.getRequestedModuleIds(), responseModules);
        setRequestedWithLocation(moduleList.isRequestedWithLocation());
        applyPartialCmsList(cmsModuleList, moduleList.getRequestId());
        for (CMSModuleEntity module : responseModules) {
            module.setPartialRefreshData(false);
        }

    }

    /**
     * Reports the in-shop card for aggregated data from buildModuleConfigs, with the same status
     * handling as onInShopServiceChanged but without the live event, pending count or data-center
     * post.
     */
    public final void trackInShopService(HomeInShopServiceResponse data) {
        if (data != null) {
            if (TextUtils.equals(data.getStatus(), "AFTER_LEAVE_SHOP")) {
                viewModelProvider.get(HomeInShopServiceVM.class).getInShopServiceExposure(data.getReceiveId() + "");
            } else if (TextUtils.equals(data.getStatus(), "WAIT_RESERVE")) {
                viewModelProvider.get(HomeInShopServiceVM.class).getInShopServiceReportUserFatigue("HOMEPAGE_SERVICE_CARD", "WAIT_RESERVE", data.getOrderId());
            }

            try {
                JSONObject shopDetailsObject = new JSONObject();
                shopDetailsObject.put("track_id", "a1.b5.c553.showElement");
                shopDetailsObject.put("status", TextUtil.nullToEmpty(data.getStatus()));
                shopDetailsObject.put("shopId", String.valueOf(data.getShopId()));
                shopDetailsObject.put("clickUrl", TextUtil.nullToEmpty(data.getLink()));
                shopDetailsObject.put("itemIdStr", String.valueOf(data.getReceiveId()));
                int itemCount = -1;
                if (TextUtils.equals(data.getStatus(), "COMPLETION_AND_DELIVERY") || TextUtils.equals(data.getStatus(), "AFTER_LEAVE_SHOP")) {
                    itemCount = data.getExceptionNotRepairProjectNameNum() != null ? data.getExceptionNotRepairProjectNameNum() : 0;
                } else if (TextUtils.equals(data.getStatus(), "FINISH_CHECK")) {
                    itemCount = data.getCheckExceptionNum() != null ? data.getCheckExceptionNum() : 0;
                }
                shopDetailsObject.put("type", String.valueOf(data.getServiceName()));
                shopDetailsObject.put("itemCount", itemCount);
                TrackUtil.reportShowElementObject("onlineService_card_show", shopDetailsObject);

            } catch (JSONException exception) {
                DTReportAPI.reportException(exception, null);
                exception.printStackTrace();
            }
        }
    }
}
