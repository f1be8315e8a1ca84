/*
 * Runs a home-screen tab fragment built on one RecyclerView, whose DelegateAdapter stacks a
 * header, a skin block, module cards, a staggered recommendation waterfall and a footer.
 * HomePresenterVer1 does the loading and calls back into the HomeContractVer1.View methods here.
 * showFormCache applies the module layout, then bindRearLoadData starts either the first full load
 * or the follow-up loads. Vehicle-dependent sections (tires, cares, refines, shop beauty, head
 * data) are refreshed by an RxJava interval in startPolling, and a "pending" reply re-enters it
 * for one tick, up to three retries each. Shared flags such as loading, dataReady, pollingActive
 * and the last* fields decide whether a request is skipped or repeated, and every Rx subscription
 * goes into one CompositeDisposable released in onDestroy.
 */
package cn.DorteMex.Activity.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import cn.DorteMex.Activity.Base.BaseTuHuTabFragment;
import cn.DorteMex.Activity.Found.impl.IgetOneInt;
import cn.DorteMex.Activity.choicecity.ChoiceCityActivity;
import cn.DorteMex.Activity.home.adapter.DiffCallBack;
import cn.DorteMex.Activity.home.adapter.FootAdapter;
import cn.DorteMex.Activity.home.adapter.HomeAdapterVer1;
import cn.DorteMex.Activity.home.adapter.HomeHeaderAdapter;
import cn.DorteMex.Activity.home.adapter.HomePageSkinAdapter;
import cn.DorteMex.Activity.home.adapter.LikeStaggeredGridAdapter;
import cn.DorteMex.Activity.home.business.broadcast.BroadcastProxy;
import cn.DorteMex.Activity.home.business.eventbus.EventBusProxy;
import cn.DorteMex.Activity.home.business.gorecommend.Recommend;
import cn.DorteMex.Activity.home.business.popups.HomePopups;
import cn.DorteMex.Activity.home.business.property.HomePageShowtimeTracker;
import cn.DorteMex.Activity.home.business.track.HomeTrackUtil;
import cn.DorteMex.Activity.home.entity.HomeModel;
import cn.DorteMex.Activity.home.entity.HomePageModuleConfigModelsBean;
import cn.DorteMex.Activity.home.entity.HomePopupModel;
import cn.DorteMex.Activity.home.entity.Refines;
import cn.DorteMex.Activity.home.entity.ResultCares;
import cn.DorteMex.Activity.home.entity.ResultTires;
import cn.DorteMex.Activity.home.entity.ShopBeauty;
import cn.DorteMex.Activity.home.entity.WaterfallData;
import cn.DorteMex.Activity.home.impl.ITouchHelper;
import cn.DorteMex.Activity.home.impl.IbindUI;
import cn.DorteMex.Activity.home.impl.IgetCar;
import cn.DorteMex.Activity.home.livedata.BasementLiveData;
import cn.DorteMex.Activity.home.mvp.contract.HomeContractVer1;
import cn.DorteMex.Activity.home.mvp.presentr.HomePresenterVer1;
import cn.DorteMex.Activity.home.util.HomePageHelp;
import cn.DorteMex.Activity.home.util.MyHomeCacheVer1;
import cn.DorteMex.Activity.home.util.UIFormCacheDataVer1;
import cn.DorteMex.Activity.home.view.HomeHeadCarViewVer1;
import cn.DorteMex.Activity.home.view.HomeTitleView;
import cn.DorteMex.Activity.home.view.HomeXRecyclerView;
import cn.DorteMex.Activity.home.viewmodel.OnCreateViewModel;
import cn.DorteMex.Activity.home.viewmodel.OnResumeViewModel;
import cn.DorteMex.Activity.home.viewmodel.PinTuanBuyListViewModel;
import cn.DorteMex.Activity.home.viewmodel.PromotionsZoneViewModel;
import cn.DorteMex.Activity.home.viewmodel.TaskInfoViewModel;
import cn.DorteMex.Activity.home.viewmodel.TopBannerViewModelVer1;
import cn.DorteMex.Activity.home.viewutil.HomePopupUtil;
import cn.DorteMex.Activity.tuhutab.OnStateColorChangeListener;
import cn.DorteMex.Activity.tuhutab.config.TuHuTabPreference;
import cn.DorteMex.android.R;
import cn.DorteMex.annotation.KeepNotProguard;
import cn.DorteMex.cache.ACache;
import cn.DorteMex.datepicker.CustomDatePicker;
import cn.DorteMex.datepicker.DateFormatUtils;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Headlines;
import cn.DorteMex.domain.home.HomePageSkinBean;
import cn.DorteMex.eventdomain.AEUrl;
import cn.DorteMex.eventdomain.HomeSkinEvent;
import cn.DorteMex.eventdomain.RecommendRefreshEvent;
import cn.DorteMex.location.TuhuLocationSenario;
import cn.DorteMex.preloader.PreLoader;
import cn.DorteMex.preloader.interfaces.DataListener;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.ui.TuHuStateManager;
import cn.DorteMex.ui.timestatistics.AppStartTimeStatistics;
import cn.DorteMex.util.AnimCommon;
import cn.DorteMex.util.CGlobal;
import cn.DorteMex.util.ColorUtil;
import cn.dortemex.util.DisplayUtil;
import cn.DorteMex.util.ImageLoaderUtil;
import cn.DorteMex.util.LogUtil;
import cn.DorteMex.util.MD5Util;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.TimeUtil;
import cn.DorteMex.util.initconfig.SetInitDate;
import cn.DorteMex.util.keyboard.StatusBarHeightUtil;
import cn.DorteMex.util.router.RouterUtil;
import cn.DorteMex.view.PullRefreshHomeLayout;
import cn.DorteMex.view.adapter.DataLoaderInterface;
import cn.dortemex.baseutility.bean.Response;
import cn.dortemex.baseutility.util.GsonUtil;
import cn.dortemex.router.api.IgetIntent;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.fastjson.JSONObject;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.trello.rxlifecycle2.android.FragmentEvent;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.http.Platform;

import tracking.Tracking;
import tracking.tool.ItemExposeHomeOneTimeTracker;

public class HomeActivityVer1 extends BaseTuHuTabFragment
        implements IbindUI, DataLoaderInterface, IgetCar, IgetOneInt, ITouchHelper, HomeContractVer1.View {
    /**
     * Stores skinType and skinId in the arguments bundle, where initView reads them back.
     * showDatePicker then treats 2 as "pick a city, then a date", any other value except -1 as a
     * direct page request, and -1 as no request.
     */
    public static HomeActivityVer1 newInstance(int skinType, int skinId) {
        Bundle args = new Bundle();
        args.putInt("skinType", skinType);
        args.putInt("skinId", skinId);
        HomeActivityVer1 fragment = new HomeActivityVer1();
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Created lazily on the first showDatePicker call and reused afterwards. onActivityResult
     * shows it once the city chooser returns for skin type 2.
     */
    private CustomDatePicker datePicker;
    /**
     * Created once by getHomeConfigObserver. Later calls cancel its running request and hand the
     * same instance out again.
     */
    private BaseObserver<HomePageModuleConfigModelsBean> bannerObserver;
    private HomeXRecyclerView recyclerView;
    private PullRefreshHomeLayout refreshLayout;
    private HomeHeaderAdapter headerAdapter;
    private FootAdapter footAdapter;
    /**
     * True from loadFirstData until hideProgress or the failure branch of handlePage1Data clears
     * it. While true, loadFirstData returns at once, and showNoNetwork hides progress instead of
     * starting another load.
     */
    boolean loading = false;
    private HomeHeadCarViewVer1 headCarView;
    /**
     * Every subscription made here is added to this container: popup, waterfall, banner, polling
     * and diff. It is disposed once in onDestroy, and RxJava then disposes anything added to it
     * afterwards straight away.
     */
    CompositeDisposable disposables = new CompositeDisposable();
    public HomeTitleView titleView;
    private RelativeLayout backTopLayout;
    /**
     * Set in onAttach only when the host activity implements OnStateColorChangeListener, and
     * cleared in onDetach, so notifyStateColor may find it null.
     */
    OnStateColorChangeListener colorListener = null;
    private HomePageHelp pageHelp;
    ItemExposeHomeOneTimeTracker exposeTracker = new ItemExposeHomeOneTimeTracker();
    /**
     * Holds the last value from OnResumeViewModel's SyByNumType LiveData. resetAfterRefresh
     * re-applies it as the selected index when it is non-zero, and getOneInt key 5 resets it to 0.
     */
    int resumeValue = 0;
    /**
     * The insertion order in initView (header, skin, home, like, foot) is the top-to-bottom order
     * of the sections in the list.
     */
    private List<DelegateAdapter.Adapter> adapters = new ArrayList<>();
    private ImageView stickImage;

    /**
     * Called for getOneInt key 3. It blanks the skin URL only when the presenter reports
     * hasPriviRa for the current car model, and otherwise leaves the skin as it is.
     */
    private void refreshHomeSkin() {
        if (presenter.hasPriviRa(carModel)) {
            if (skinAdapter != null) {
                skinAdapter.setSkinUrl(recyclerView, "");
            }
        }
    }

    private SingleObserver<HomePopupModel> popupObserver;

    /**
     * Disposes any earlier popup subscription first, so only the newest popup parse can deliver. A
     * non-null model is handed to HomePopups, and the current resumed flag is re-applied so the
     * popup appears only while the tab counts as shown. Errors are dropped silently.
     */
    private SingleObserver<HomePopupModel> createPopupObserver() {
        if (null != popupDisposable && !popupDisposable.isDisposed()) {
            popupDisposable.dispose();
        }
        popupObserver = new SingleObserver<HomePopupModel>() {

            @Override
            public void onSuccess(@NonNull HomePopupModel homePopupModel) {
                if (null != homePopupModel) {
                    popups.setPopupModel(homePopupModel);
                    setShowState(resumed);
                }
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                disposables.add(d);
                popupDisposable = d;
            }

            @Override
            public void onError(Throwable e) {
            }
        };
        return popupObserver;
    }

    private void loadRecommendData() {
        presenter.loadData();
    }

    private Observer<HomeModel> homeObserver;

    /**
     * Builds a fresh observer for each waterfall page and disposes the previous page's
     * subscription first, so items from an older page cannot keep arriving after a new one starts.
     */
    private Observer<HomeModel> createHomeObserver() {
        if (null != dataDisposable && !dataDisposable.isDisposed()) {
            dataDisposable.dispose();
        }
        homeObserver = new Observer<HomeModel>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                disposables.add(d);
                dataDisposable = d;
            }

            @Override
            public void onNext(HomeModel homeModel) {
                // Only the first item of a page feeds the recommend shortcut image. waterfallIndex
                // is reset to 0 in loadWaterfallPage before each page request.
                if (waterfallIndex == 0) {
                    // handleWaterfallResponse wraps only WaterfallData items in these HomeModels,
                    // so this cast matches what that pipeline emits.
                    WaterfallData data = (WaterfallData) homeModel.getT();
                    if (data != null) {
                        recommend.setImageUrl(data.getImage());
                    }
                }
                waterfallIndex++;
                // Items are appended one by one without notifying the adapter. The single refresh
                // happens in finish.
                likeAdapter.addData(homeModel);
            }

            @Override
            public void onError(Throwable e) {
                finish();
            }

            @Override
            public void onComplete() {
                finish();
            }

            // Shared by onError and onComplete, so the load state in pageHelp is closed whether
            // the page succeeded or failed.
            private void finish() {
                // RecyclerView rejects adapter notifications while it is computing layout, so the
                // refresh is skipped unless the list is idle and not in layout. When skipped, the
                // appended items are not announced here.
                if (recyclerView != null && recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE
                        && !recyclerView.isComputingLayout()) {
                    likeAdapter.notifyDataSetChanged();
                }
                pageHelp.onLoadFinish();
            }
        };
        return homeObserver;
    }

    /**
     * Receives the skin that PreLoader fetched ahead of time and applies it as a fresh skin
     * (hasCacheSkin false).
     */
    private class LoadHomePageListener implements DataListener<HomePageSkinBean> {
        @Override
        public void onDataArrived(HomePageSkinBean data) {
            applyHomeSkin(data, false);
        }
    }

    private DelegateAdapter delegateAdapter;
    private int preloadSkinId;
    private HomePageSkinAdapter skinAdapter;
    private HomePopups popups;
    private EventBusProxy eventBusProxy;
    private BroadcastProxy broadcastProxy;
    private Disposable dataDisposable;
    private HomePageShowtimeTracker showtimeTracker;
    private LinearLayout headerPlaceholder;
    /**
     * Both start at -1 and are replaced from the arguments in initView or from a HomeSkinEvent.
     * skinType 2 routes through the city chooser and the date picker, and it also stops
     * loadFirstData from requesting page 0.
     */
    private int skinType = -1;
    private int skinId = -1;
    private HomePresenterVer1 presenter;
    private OnCreateViewModel createViewModel;
    private OnResumeViewModel resumeViewModel;
    private ViewModelProvider viewModelProvider;
    private TopBannerViewModelVer1 topBannerViewModel;
    private HomeAdapterVer1 homeAdapter;
    private LikeStaggeredGridAdapter likeAdapter;
    private Disposable popupDisposable;
    private Recommend recommend;
    private Disposable diffDisposable;

    /**
     * Only a positive preload id from the application is listened for. With 0 or a negative id,
     * the skin comes from the cache or from the presenter instead.
     */
    private void preloadHomeSkin() {
        preloadSkinId = TuHuApplication.getInstance().getPreLoadHomePageSkinId();
        if (preloadSkinId > 0) {
            PreLoader.listenData(preloadSkinId, new LoadHomePageListener());
        }
    }

    /**
     * Runs when the car model becomes null. Nulling every last* key makes the next
     * refreshTires/refreshCares/refreshRefines comparison differ, so each section refetches for
     * the next car; the visible sections and skin URL are also blanked.
     */
    private void resetHomeData() {
        currentVehicleId = null;
        lastSkinVehicleId = null;
        lastSkinPeltaVik = null;
        lastVehicleData = null;
        lastRemindFlag = null;
        lastVehicleId = null;
        lastPeltaVik = null;
        if (homeAdapter != null) {
            homeAdapter.setTires(null, null);
            homeAdapter.setCares((ResultCares) null, null);
            homeAdapter.setRefines(null, null);
            homeAdapter.setArea((String) null, null);
        }
        if (skinAdapter != null) {
            skinAdapter.setSkinUrl(recyclerView, "");
        }
    }

    /**
     * The picker range runs from now to thirty days ahead, both formatted by DateFormatUtils. A
     * selected time requests the skin page for that date, then sets skinType to -1 so later city
     * results and pull refreshes take the normal path.
     */
    private void showDatePicker() {
        String now = DateFormatUtils.formatTime(System.currentTimeMillis(), true);
        Date endDate = new Date();
        endDate = DateFormatUtils.addDays(endDate, 30);
        String end = DateFormatUtils.formatTime(endDate.getTime(), true);
        if (datePicker == null) {
            datePicker =
                    new CustomDatePicker(
                            hostActivity,
                            new CustomDatePicker.Callback() {
                                @Override
                                public void onTimeSelected(long timestamp) {
                                    String date = DateFormatUtils.formatTime(timestamp, true);
                                    presenter.requestPage(skinType, date, skinId);
                                    skinType = -1;
                                }
                            },
                            now,
                            end);
            datePicker.setCancelable(false);
            datePicker.setScrollLoop(true);
            datePicker.setCanShowAnim(true);
            datePicker.setCanShowPreciseTime(true);
        }
        // Type 2 first opens the city chooser with request code 999, and onActivityResult opens
        // the picker when it returns. Any other set type is requested at once with no date.
        if (skinType == 2) {
            Intent intent = new Intent(getActivity(), ChoiceCityActivity.class);
            intent.putExtra("intoType", "home_title");
            AnimCommon.animX = R.anim.push_left_in;
            AnimCommon.animY = R.anim.push_left_out;
            startActivityForResult(intent, 999);
        } else if (skinType != -1) {
            presenter.requestPage(skinType, "", skinId);
        }
    }

    /**
     * The null check makes this run once per fragment instance, so LiveData observers are not
     * registered twice.
     */
    private void initViewModels() {
        if (viewModelProvider == null) {
            viewModelProvider = ViewModelProviders.of(this);
            createViewModel = viewModelProvider.get(OnCreateViewModel.class);
            resumeViewModel = viewModelProvider.get(OnResumeViewModel.class);
            topBannerViewModel = viewModelProvider.get(TopBannerViewModelVer1.class);
            bindViewModels();
        }
    }

    /**
     * The follow-up load after the first pass. It scrolls to top, loads cards and headlines only
     * when the form cache enabled them (otherwise recording those stages as done), reloads the top
     * banner, and then starts a full polling round.
     */
    private void loadOtherData() {
        MyHomeCacheVer1.logDebug(" loadOtherData ");
        stopListRefresh();
        showtimeTracker.recordStage(2, 0);
        if (hasCardsFlag) {
            presenter.bindAdapter(homeAdapter, showtimeTracker);
        } else {
            showtimeTracker.recordPageLoad(0);
        }
        if (hasNewsFlag) {
            presenter.loadData();
        } else {
            showtimeTracker.recordPageLoad(1);
        }

        topBannerViewModel.loadTopBanner(getActivity());
        // dataReady must be set before startPolling, which returns immediately while it is false.
        dataReady = true;
        int period = 20;
        int count = 5;
        int start = -1;
        // With period 20, count 5 and start -1, ticks 0 to 4 arrive about 20, 40, 60, 80 and 100
        // ms later and refresh tires, cares, refines, shop beauty and head data in turn. count 5
        // also resets all retry counters.
        startPolling(period, count, start);
    }

    /**
     * These observers use titleView, homeAdapter, headCarView and stickImage, which initView
     * assigns after initViewModels returns. LiveData delivers only to an owner that is at least
     * started, so the lambdas find them set.
     */
    private void bindViewModels() {
        OnCreateViewModel vm = viewModelProvider.get(OnCreateViewModel.class);
        vm.getSearchWord()
                .observe(
                        this,
                        s -> {
                            titleView.setDefaultSearchWord(s);
                        });
        vm.getNewMemberLiveData()
                .observe(
                        this,
                        aBoolean -> {
                            homeAdapter.setVisibleFlag(aBoolean);
                        });
        TaskInfoViewModel taskInfoViewModel = viewModelProvider.get(TaskInfoViewModel.class);
        taskInfoViewModel
                .getTaskInfo()
                .observe(
                        this,
                        taskInfo -> {
                            headCarView.setShowTaskInfo(taskInfo);
                        });
        OnResumeViewModel onResumeViewModel = viewModelProvider.get(OnResumeViewModel.class);
        onResumeViewModel
                .getSyByNumType()
                .observe(
                        this,
                        o -> {
                            this.resumeValue = o;
                            homeAdapter.setSelectedIndex(o);
                        });
        PromotionsZoneViewModel promotionZoneViewModel =
                viewModelProvider.get(PromotionsZoneViewModel.class);
        promotionZoneViewModel
                .getPromotionsZone()
                .observe(
                        this,
                        promotionsZone -> {
                            homeAdapter.setPromotionsZone(promotionsZone);
                        });
        PinTuanBuyListViewModel pinTuanViewModel =
                viewModelProvider.get(PinTuanBuyListViewModel.class);
        pinTuanViewModel
                .getPinTuanList()
                .observe(
                        this,
                        pinTuanList -> {
                            homeAdapter.setPinTuanList(pinTuanList);
                        });
        topBannerViewModel
                .getTopBanner()
                .observe(
                        this,
                        bean -> {
                            // A null banner is ignored, so the previous image and click target
                            // stay in place.
                            if (bean == null) {
                                return;
                            }
                            ImageLoaderUtil.with(getActivity())
                                    .setUseCache(true)
                                    .loadImage(bean.getBannerImageUrl(), stickImage);
                            stickImage.setOnClickListener(
                                    view -> {
                                        MyHomeJumpUtil.getInstance()
                                                .jump(bean.getUriCount(), bean.getLinkUrl(), hostActivity);
                                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                    });
                        });
    }

    /**
     * Restarts the recommendation waterfall from the beginning: it clears loaded items, re-enables
     * the footer, resets paging and marks page 2 as loading. It does nothing while page 1 is
     * loading, when the last page is reached, or when the list is already empty.
     */
    private void loadMoreLikes() {
        if (isRemoving() || isDetached()) return;
        if (pageHelp.getLoadingPage() == 1 || pageHelp.isLastPage()) return;
        if (likeAdapter.getItemCount() <= 0) return;
        likeAdapter.clearData(recyclerView);
        footAdapter.setEnabledFoot(true, recyclerView);
        pageHelp.resetPage();
        pageHelp.setLoadingPage(2);
        presenter.refreshCarSection(carModel, loading, pageHelp, false, footAdapter);
    }

    /**
     * Creates the broadcast and event-bus bridges. EventBusProxy reports integer types: 1
     * re-checks new-member status, 2 re-requests location, 3 opens the city chooser, and 4
     * (network change) retries page 1 if it never loaded after the first pass.
     */
    private void initProxies() {
        broadcastProxy = new BroadcastProxy(hostActivity, headCarView, titleView);
        eventBusProxy =
                new EventBusProxy(
                        type -> {
                            switch (type) {
                                case 1:
                                    viewModelProvider
                                            .get(OnCreateViewModel.class)
                                            .checkNewMember();
                                    break;
                                case 2:
                                    if (titleView != null) {
                                        titleView.requestLocation();
                                    }
                                    break;
                                case 3:
                                    Intent intent =
                                            new Intent(getActivity(), ChoiceCityActivity.class);
                                    intent.putExtra("intoType", "home_title");
                                    intent.putExtra("ISRESTURN", false);
                                    AnimCommon.animX = R.anim.push_left_in;
                                    AnimCommon.animY = R.anim.push_left_out;
                                    // This uses the activity's startActivityForResult, unlike
                                    // showDatePicker, so the result is delivered to the host
                                    // activity's onActivityResult rather than directly to this
                                    // fragment's.
                                    getActivity()
                                            .startActivityForResult(
                                                    intent, 999);
                                    break;
                                case 4:
                                    // The retry runs only when page 1 has not loaded and the first
                                    // pass is over, so it cannot overlap the initial load started
                                    // from bindRearLoadData.
                                    if (!page1Loaded && !isFirst) {
                                        loadFirstData(true);
                                    }
                                    if (titleView != null) {
                                        titleView.netStatusChanged();
                                    }
                                    break;
                            }
                        });
        // These registrations name the handler methods as strings, so onAEUrlTest,
        // onHomePageSkinTest and refreshRecommendList must keep those exact names; each carries
        // @KeepNotProguard.
        EventBus.getDefault().register(this, "onAEUrlTest", AEUrl.class);
        EventBus.getDefault().register(this, "onHomePageSkinTest", HomeSkinEvent.class);

        EventBus.getDefault().register(this, "refreshRecommendList", RecommendRefreshEvent.class);
    }

    /**
     * View types 38, 39 and 40 are the waterfall item types chosen in handleWaterfallResponse.
     * Type 1 gets the same pool limit of five recycled views each, so repeated waterfall scrolling
     * can reuse more views than the default pool keeps.
     */
    private RecyclerView.RecycledViewPool createRecyclerViewPool() {

        RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
        pool.setMaxRecycledViews(1, 5);
        pool.setMaxRecycledViews(38, 5);
        pool.setMaxRecycledViews(39, 5);
        pool.setMaxRecycledViews(40, 5);
        return pool;
    }

    /**
     * Jumps to the top without animation. scrollToTopAndHide below is the animated variant used by
     * the back-to-top button.
     */
    private void stopListRefresh() {
        recyclerView.scrollToTop();
        backTopLayout.setVisibility(View.GONE);
    }

    private void scrollToTopAndHide() {
        recyclerView.smoothScrollToTop();
        backTopLayout.setVisibility(View.GONE);
    }

    /**
     * Restores the selected index remembered in resumeValue, re-enables the footer, closes paging
     * and the pull-refresh header, and marks all module views dirty. The list is scrolled to top
     * only after the first pass.
     */
    private void resetAfterRefresh() {
        int state = resumeValue;
        if (state != 0) {
            homeAdapter.setSelectedIndex(state);
        }
        footAdapter.setEnabledFoot(true, recyclerView);
        pageHelp.onLoadFinish();
        if (refreshLayout != null) {
            refreshLayout.finishRefresh(false, null);
        }
        homeAdapter.markAllDirty();
        if (!isFirst) {
            stopListRefresh();
        }
    }

    private class HomeXRecyclerViewListener implements HomeXRecyclerView.IHomeXRecyclerView {

        @Override
        public void onStateColorChange(String stateColor) {
            notifyStateColor(stateColor);
        }

        @Override
        public void onRecommendShow() {
            // recommendDirty is set only by a RecommendRefreshEvent. The waterfall reloads once,
            // the next time the recommend area comes into view, and only if the form cache enabled
            // recommendations.
            if (recommendDirty && recommendEnabled) {
                loadMoreLikes();
                recommendDirty = false;
            }
        }
    }

    /**
     * The colour is saved and forwarded only while the fragment is attached, because isActive is
     * simply the negation of isDetached.
     */
    private void notifyStateColor(String color) {
        if (isActive()) {
            TuHuTabPreference.setStateColor(color);
            if (colorListener != null) {
                colorListener.onStateColorChanged(color);
            }
        }
    }

    /**
     * Runs when the tab becomes visible. It records a page view, restores the SyByNumType
     * selection, reloads home data once if CGlobal.enableSearch was raised (then lowers it),
     * re-subscribes the presenter, and re-applies the new-member flag.
     */
    @Override
    public void onTabShow() {
        Tracking.trackPageView(getUrl(), (Bundle) null);
        resumeViewModel.restoreSyByNumType();
        if (CGlobal.enableSearch) {
            createViewModel.loadHomeData();
            CGlobal.enableSearch = false;
        }
        presenter.subscribe();
        resumed = true;
        setShowState(resumed);
        // The IsNewUser preference defaults to true, so a user with no stored value is treated as
        // new.
        boolean hasNewMember =
                PreferenceUtil.getBoolean(
                        TuHuApplication.getInstance(),
                        "IsNewUser",
                        true,
                        PreferenceUtil.SP_KEY.TH_HOME_PREF);
        homeAdapter.setVisibleFlag(hasNewMember);
        headCarView.onResume(hasNewMember);

        titleView.onResume();
        if (TuHuStateManager.flagS) {}
        presenter.loadTags(tagList);
    }

    @Override
    public Activity getActivity2() {
        return hostActivity;
    }

    /**
     * Called after the module layout is applied. The first call marks stage 1 and starts the full
     * first load; later calls run loadOtherData. isFirst is cleared before loadFirstData so a
     * reentrant call takes the other branch.
     */
    void bindRearLoadData() {
        resetAfterRefresh();
        stopPullRefresh();
        MyHomeCacheVer1.logDebug("bindRearLoadData isFirst = " + isFirst);
        if (isFirst) {
            showtimeTracker.recordStage(1, 0);
            isFirst = false;
            loadFirstData(false);
        } else {
            loadOtherData();
        }
    }

    public void stopPullRefresh() {
        if (refreshLayout != null) {
            refreshLayout.stopRefresh();
        }
    }

    public void clickCity() {
        this.titleView.clickCity();
    }

    /**
     * Keys arrive from the title, header car view and home adapter: 4 binds card data into the
     * adapter, 3 re-checks the skin, and 5 clears the selected index, area and remind text. Calls
     * are ignored once the fragment is leaving or before the presenter exists.
     */
    @Override
    public void getOneInt(int key) {
        if (isRemoving() || isDetached() || presenter == null) {
            return;
        }
        switch (key) {
            case 4:
                if (presenter != null) {
                    presenter.bindAdapter(homeAdapter, showtimeTracker);
                }
                break;
            case 3:
                refreshHomeSkin();
                break;
            case 5:
                if (homeAdapter != null) {
                    resumeValue = 0;
                    homeAdapter.setSelectedIndex(0);
                    homeAdapter.setArea("", "");
                    homeAdapter.setRemindText("");
                }
                break;
        }
    }

    @Override
    protected void initView(View root) {
        super.initView(root);
        // getArguments() is dereferenced directly, so the fragment must be created through
        // newInstance or otherwise be given arguments.
        skinType = getArguments().getInt("skinType", -1);
        skinId = getArguments().getInt("skinId", -1);
        showtimeTracker = new HomePageShowtimeTracker();
        double screenWidth = DisplayUtil.getScreenWidth(this.hostActivity);
        initViewModels();
        stickImage = root.findViewById(R.id.home_stick);
        ViewGroup.LayoutParams layoutParams = stickImage.getLayoutParams();
        // The sticky banner height is the screen width over 8.5; for a 1080-pixel wide screen that
        // is 127.05, truncated to 127.
        layoutParams.height = (int) (screenWidth / 8.5);
        pageHelp = new HomePageHelp();
        titleView = (HomeTitleView) root.findViewById(R.id.home_title);
        headerPlaceholder = new LinearLayout(hostActivity);
        // The placeholder header is screen width times 5/36 tall; for 1080 pixels that is 5400 /
        // 36 = 150. onConfigurationChanged reapplies the same ratio.
        headerPlaceholder.setLayoutParams(
                new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        DisplayUtil.getScreenWidth(getActivity()) * 5 / 36));
        titleView.setIbindUI(this);
        // The title's callback restarts everything: head data with refresh set, then the full
        // first load with scrolling.
        titleView.setmIgetOneInt(
                integer -> {
                    requestHomeData(true);
                    loadFirstData(true);
                });
        headCarView = new HomeHeadCarViewVer1(hostActivity);

        headCarView.setIbindUI(this);
        headCarView.setIGetCar(this);
        headCarView.setIgetOne(this);
        recommend = new Recommend(root);
        SetInitDate.configure
                .getHomeWaterfallShortcut()
                .observe(this, b -> recommend.setShortcutEnable(b.booleanValue()));
        recommend.setScrollAction(() -> recyclerView.scrollToRecommend());
        backTopLayout = root.findViewById(R.id.homehead_backtop_layout);
        backTopLayout.setOnClickListener(
                view -> {
                    scrollToTopAndHide();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });
        refreshLayout = root.findViewById(R.id.swipeRefreshLayout);
        // The second-floor basement of the pull layout becomes available only after the showtime
        // tracker reports that all tracked stages finished.
        showtimeTracker.setOnFinishListener(() -> refreshLayout.enableBasement());
        refreshLayout.setOnRefreshListener(
                new PullRefreshHomeLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        if (pageHelp != null) {
                            // Refresh state 1 marks a pull in progress and 2 a released refresh.
                            // They are stored in pageHelp for the paging logic.
                            pageHelp.setRefreshState(2);
                        }
                        loadFirstData(true);
                        if (refreshLayout.isBasementOpen()) {
                            HomeTrackUtil.trackSecondFloor();
                        }
                    }

                    @Override
                    public void onPullStart() {
                        if (pageHelp != null) {
                            pageHelp.setRefreshState(1);
                        }
                    }

                    @Override
                    public void onPullOffset(float verticalOffset) {
                        if (verticalOffset >= 0) {
                            titleView.setTranslationY(verticalOffset);
                            stickImage.setTranslationY(verticalOffset);
                        } else {
                            titleView.setTranslationY(-verticalOffset);
                            stickImage.setTranslationY(verticalOffset);
                        }
                    }
                });
        refreshLayout.setOnBasementJumpListener(
                url -> {
                    if (!TextUtils.isEmpty(url)) {
                        // From Lollipop on, routing goes through RouterUtil.openUrl with a
                        // callback that posts the built intent to BasementLiveData. Older versions
                        // navigate directly. Each non-empty URL is then tracked three times.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            RouterUtil.openUrl(hostActivity, url, intent -> BasementLiveData.postIntent(intent));
                        } else {
                            RouterUtil.navigate(
                                    (Context) hostActivity,
                                    RouterUtil.buildRouter((Bundle) null, url),
                                    (IgetIntent) null);
                        }
                        HomeTrackUtil.trackBasement();
                        HomeTrackUtil.trackModuleClick("fyl");
                        HomeTrackUtil.trackLinkClick("fyl", url, "false");
                    }
                });
        recyclerView = (HomeXRecyclerView) root.findViewById(R.id.home_recycler);
        // Top padding equal to the status bar height keeps the first row below the status bar.
        recyclerView.setPadding(0, StatusBarHeightUtil.getStatusBarHeight(hostActivity), 0, 0);
        pageHelp.bindRecyclerView(recyclerView);

        // Overrides prefetch collection so that an IllegalArgumentException thrown there is
        // swallowed. Prefetch is skipped for that frame instead of the exception leaving the
        // layout manager.
        VirtualLayoutManager layoutManager =
                new VirtualLayoutManager(hostActivity, VirtualLayoutManager.VERTICAL, false) {
                    @Override
                    public void collectAdjacentPrefetchPositions(
                            int dx, int dy, RecyclerView.State state, LayoutPrefetchRegistry result) {
                        try {
                            super.collectAdjacentPrefetchPositions(dx, dy, state, result);
                        } catch (IllegalArgumentException e) {

                        }
                    }
                };
        recyclerView.setRecycledViewPool(createRecyclerViewPool());
        recyclerView.setLayoutManager(layoutManager);
        // The true flag is vlayout's hasConsistItemType, so the sub-adapters share one view-type
        // space. That lets the pool above limit views by raw type numbers.
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        delegateAdapter.setHasStableIds(true);

        homeAdapter = new HomeAdapterVer1();
        homeAdapter.setHasStableIds(true);
        homeAdapter.setIgetOneInt(this);
        recyclerView.bindViews(titleView, stickImage, recommend, homeAdapter, backTopLayout);
        SimpleItemAnimator animator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        // Turning off change animations makes notifyItemChanged rebind in place, without the
        // default cross-fade between old and new views.
        animator.setSupportsChangeAnimations(false);
        homeAdapter.attachRecyclerView(recyclerView);
        recyclerView.setListener(new HomeXRecyclerViewListener());
        likeAdapter = new LikeStaggeredGridAdapter(hostActivity);
        likeAdapter.setScrollAction(() -> recyclerView.scrollToRecommend());
        recyclerView.setLikeAdapter(likeAdapter);
        footAdapter = new FootAdapter(hostActivity,this,delegateAdapter);
        footAdapter.setRecyclerView(recyclerView);
        headerAdapter = new HomeHeaderAdapter();
        headerAdapter.addHeaderView(headerPlaceholder);
        headerAdapter.addHeaderView(headCarView);
        skinAdapter = new HomePageSkinAdapter();
        skinAdapter.setListener(this);
        adapters.add(headerAdapter);
        adapters.add(skinAdapter);
        adapters.add(homeAdapter);
        adapters.add(likeAdapter);
        adapters.add(footAdapter);
        // The load-more helper watches the delegate adapter and calls onLoadMore on this fragment
        // when the footer is reached.
        recyclerView.setLoadMoreHelper(layoutManager, delegateAdapter,footAdapter,this);
        delegateAdapter.setAdapters(adapters);
        recyclerView.setAdapter(delegateAdapter);

        exposeTracker.attach(recyclerView);
        getLifecycle().addObserver(exposeTracker);
        popups = new HomePopups(hostActivity);
        initProxies();
        // isFirst must be true before bindRearLoadData runs, so the first layout triggers
        // loadFirstData instead of loadOtherData.
        isFirst = true;
        presenter = new HomePresenterVer1(hostActivity,this,this);
        presenter.setRefreshing(isFirst);
        // The last skin stored under "homePageSkin" in ACache is shown at once as a cached skin. A
        // null result falls back to the embedded default in applyHomeSkin, and the preloaded skin
        // may replace it afterwards.
        HomePageSkinBean skinBean =
                (HomePageSkinBean) ACache.get(this.hostActivity).getAsObject("homePageSkin");
        applyHomeSkin(skinBean, true);
        preloadHomeSkin();
        createViewModel.loadSearchWord();
        createViewModel.checkNewMember();
        topBannerViewModel.loadTopBanner(getActivity());

        // Runs last because it may call presenter.requestPage, and the presenter is created only a
        // few lines above.
        showDatePicker();

    }

    @KeepNotProguard
    public void onAEUrlTest(AEUrl event) {
        if (null != event) {
            homeAdapter.setAeUrl(event.getUrl());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results with both request code and result code 999 are handled. With skin type 2
        // pending, the date picker opens next; otherwise the chosen city goes to the title view.
        if (requestCode == 999 && resultCode == 999) {
            if (data == null) return;
            if (skinType == 2 && datePicker != null) {
                String now = DateFormatUtils.formatTime(System.currentTimeMillis(), true);
                datePicker.show(now);
            } else {
                titleView.onResult(data);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnStateColorChangeListener) {
            colorListener = (OnStateColorChangeListener) context;
        }
    }

    /**
     * Heights are recomputed from CGlobal.pageLoadCount with the same 8.5 and 5/36 ratios as
     * initView, and the sticky image is hidden. Detaching and reattaching the adapter makes
     * RecyclerView recreate every view with the new sizes.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        RelativeLayout.LayoutParams layoutParams =
                (RelativeLayout.LayoutParams) stickImage.getLayoutParams();
        layoutParams.height = (int) ((CGlobal.pageLoadCount) / 8.5);
        stickImage.setLayoutParams(layoutParams);
        stickImage.setVisibility(View.GONE);
        recyclerView.resetLayout();
        RecyclerView.LayoutParams params =
                (RecyclerView.LayoutParams) headerPlaceholder.getLayoutParams();
        params.height = CGlobal.pageLoadCount * 5 / 36;
        headerPlaceholder.setLayoutParams(params);
        if (null != delegateAdapter) {
            recyclerView.setAdapter(null);
            recyclerView.setAdapter(delegateAdapter);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppStartTimeStatistics.recordHomeCreate();
    }

    /**
     * Disposes all Rx work, clears refresh listeners, releases popups and both proxies, and
     * unhooks the callbacks this fragment passed to its views, so none of them calls back into a
     * destroyed fragment. It ends by unregistering from EventBus.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        disposables.dispose();

        refreshLayout.setOnRefreshListener((PullRefreshHomeLayout.OnRefreshListener) null);
        refreshLayout.setOnRefreshEndEndListener((PullRefreshHomeLayout.OnRefreshEndEndListener) null);

        popups.release();
        titleView.onDestroy();
        broadcastProxy.release();

        eventBusProxy.release();

        titleView.setIbindUI(null);
        titleView.setmIgetOneInt(null);
        headCarView.setIGetCar(null);
        headCarView.setIbindUI(null);
        homeAdapter.setIgetOneInt((IgetOneInt) null);

        MyHomeCacheVer1.clearImageProxies();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();

        this.colorListener = null;
    }

    @KeepNotProguard
    public void onHomePageSkinTest(HomeSkinEvent event) {
        if (null != event) {
            skinType = event.getSkinType();
            skinId = event.getSkinId();
            if (skinType == 2) {
                Intent intent = new Intent(getActivity(), ChoiceCityActivity.class);
                intent.putExtra("intoType", "home_title");
                AnimCommon.animX = R.anim.push_left_in;
                AnimCommon.animY = R.anim.push_left_out;
                startActivityForResult(intent, 999);
            } else if (skinType != -1) {
                presenter.requestPage(skinType, "", skinId);
            }
        }
    }

    /**
     * Loads the next waterfall page through the presenter. pageHelp tracks which page and when the
     * last one is reached.
     */
    @Override
    public void onLoadMore() {
        MyHomeCacheVer1.logDebug("onLoadMore ");
        if (isRemoving() || isDetached()) return;
        presenter.refreshCarSection(carModel, loading, pageHelp, false, footAdapter);
    }

    @KeepNotProguard
    public void refreshRecommendList(RecommendRefreshEvent event) {
        if (event == null) return;

        recommendDirty = true;
    }

    /**
     * The first call builds the observer, which writes module titles and contents into the home
     * adapter and refreshes only when the list is idle. Every later call cancels that observer's
     * current request and returns the same instance for the next subscription.
     */
    @androidx.annotation.NonNull
    @Override
    public Observer<HomePageModuleConfigModelsBean> getHomeConfigObserver() {
        if (bannerObserver != null) {
            bannerObserver.onCancel();
        } else {
            bannerObserver =
                    new BaseObserver<HomePageModuleConfigModelsBean>() {
                        @Override
                        protected void onResponse(boolean b, HomePageModuleConfigModelsBean response) {
                            if (b && response != null) {
                                homeAdapter.updateModuleContent(
                                        response.getTitle(), response.getHomePageModuleContentConfigModels());
                            }
                        }

                        @Override
                        public void onComplete() {
                            if (recyclerView != null
                                    && recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE
                                    && !recyclerView.isComputingLayout()) {
                                homeAdapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                            disposables.add(d);
                        }
                    };
        }
        return bannerObserver;
    }

    private boolean loadingMore = false;
    private int waterfallIndex = 0;

    /**
     * Does nothing while loadingMore is set. A non-zero count sets the module count on the list as
     * header rows, and the waterfall page is then requested by the list's load-more path. With 0
     * modules the first page is requested directly.
     */
    private void loadWaterfallPage(int lastPosition) {
        if (loadingMore) return;
        waterfallIndex = 0;
        if (lastPosition != 0) {
            recyclerView.setHeaderCount(lastPosition);
        } else {
            onLoadMore();
        }
    }

    /**
     * Restarts loading from page 1: it clears the waterfall, hides the footer, resets paging, and
     * blocks polling until dataReady is set again. The skin page is re-requested only for
     * scrolling reloads without a pending type-2 skin, and load-more stays off until the car
     * section arrives.
     */
    private void loadFirstData(boolean scroll) {
        MyHomeCacheVer1.logDebug("loadFirstData " + scroll);
        if (loading) return;
        loading = true;
        homeAdapter.setClearOnNext(true);
        likeAdapter.clearData(recyclerView);
        footAdapter.setEnabledFoot(false, recyclerView);
        pageHelp.resetPage();
        dataReady = false;
        if (scroll && skinType != 2) {
            TuHuStateManager.timeK = System.currentTimeMillis();
            presenter.requestPage(0, "", 0);
        }
        recyclerView.setCanLoadMore(false);
        presenter.refreshCarSection(carModel, loading, pageHelp, scroll, footAdapter);
    }

    /**
     * On page 1, the pull header is closed and state 0 resets paging while 1 shows the load error;
     * any other state only closes the header. On later pages every state shows the load error in
     * the footer.
     */
    public void updateLoadState(int state) {
        if (!isActive()) {
            return;
        }
        if (pageHelp.getLoadingPage() == 1) {
            refreshLayout.finishRefresh(false, null);
            switch (state) {
                case 0:
                    pageHelp.resetPage();
                    break;
                case 1:
                    pageHelp.showLoadError(footAdapter);
                    break;
            }
        } else {
            pageHelp.showLoadError(footAdapter);
        }
    }

    @Override
    public boolean isActive() {
        return !isDetached();
    }

    protected boolean resumed = false;
    private boolean isShowing = false;

    /**
     * The flag is pushed to both the title view and the popups, so popups show only while the tab
     * is in front.
     */
    public void setShowState(boolean isShow) {
        isShowing = isShow;
        titleView.setIsShow(isShowing);
        popups.setShow(isShowing);
    }

    /**
     * The message is used as a skin URL. Applying it counts as the headlines stage (1) for the
     * showtime tracker.
     */
    @Override
    public void showMessage(String message) {
        if (isRemoving() || isDetached()) {
            return;
        }
        if (skinAdapter != null) {
            skinAdapter.setSkinUrl(recyclerView, message);
            showtimeTracker.recordPageLoad(1);
        }
    }

    /**
     * With no network, a failed page 1 resets paging and marks page 1 unloaded, while a failed
     * page 2 shows the footer error. A fresh first load starts unless one is already running, in
     * which case progress is only hidden.
     */
    @Override
    public void showNoNetwork() {
        MyHomeCacheVer1.logDebug("processCacheErrorData ");
        if (isRemoving() || isDetached()) return;
        if (refreshLayout == null) {
            return;
        }
        switch (pageHelp.getLoadingPage()) {
            case 1:
                page1Loaded = false;
                updateLoadState(0);
                break;
            case 2:
                updateLoadState(2);
                break;
        }
        if (!loading) {
            loadFirstData(false);
        } else {
            hideProgress();
        }
    }

    /**
     * Blanking lastVehicleId makes the next refreshTires comparison fail, so tires reload on the
     * next tick. It records the tires stage (2).
     */
    @Override
    public void dismissDialog() {
        lastVehicleId = "";
        if (homeAdapter != null) {
            homeAdapter.setTires(null, null);
        }
        showtimeTracker.recordPageLoad(2);
    }

    @Override
    public void setPresenter(HomeContractVer1.Presenter presenter) {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_home;
    }

    @Override
    public void handleTouchEvent(MotionEvent ev) {

    }

    @Override
    public String getUrl() {
        return "/home";
    }

    /**
     * Section switches copied from the form cache in showFormCache. A disabled section records its
     * showtime stage immediately instead of loading.
     */
    private boolean hasCardsFlag = false;
    private boolean hasNewsFlag = false, showTires = false, showCares = true;
    private boolean showRefines = false, showShopBeauty = false, recommendEnabled = false;
    private List<String> tagList = new ArrayList<>();
    private PriviRaDetailModel carModel;
    /**
     * Counts how many times a car was forwarded to presenter.onCarSelected; only the first
     * non-null car is sent.
     */
    private int modelSentCount = 0;
    /**
     * Each section pairs a NeedsReload flag, last* keys and a retry count. The flag goes false
     * while a request is outstanding and back to true when a final reply arrives.
     */
    private boolean tireNeedsReload = true;
    private String lastVehicleId, lastLocation, lastPeltaVik;
    private int tireRetryCount = 0;
    private boolean isFirst = true, page1Loaded = false;
    private boolean dataReady = false;
    private boolean pollingActive = false;

    private boolean careNeedsReload = true;
    private int careRetryCount = 0;
    private String lastVehicleData, lastRemindFlag, lastCityName;
    /**
     * Handles the cares reply. A "pending" status retries the cares tick after 2000 ms, at most
     * three times per polling round; otherwise the area line is set (suggest count shown only when
     * above 0), and cares appear only with at least three items.
     */
    @Override
    public void showResponse(Response response,JSONObject eventMap) {
        if (isRemoving() || isDetached()) return;
        ResultCares cares = response.fillItem(new ResultCares());
        if (cares != null) {
            String status = cares.getServicestatus();
            if ("pending".equals(status) && careRetryCount < 3) {
                // With count 2 and start 1, interval ticks 0 and 1 are taken and the filter keeps
                // only tick 1, which calls refreshCares. count - start is 1, so pollingActive is
                // not touched.
                startPolling(2000, 2, 1);
                careRetryCount++;
                return;
            }
            careNeedsReload = true;
            if (homeAdapter != null) {
                homeAdapter.setArea(
                        cares.getSuggestPrice(),
                        cares.getSuggestCount() > 0 ? Integer.toString(cares.getSuggestCount()) : "");
                if (cares.getCares() != null && cares.getCares().size() >= 3) {
                    homeAdapter.setCares(cares,eventMap);
                    showtimeTracker.recordPageLoad(3);
                    return;
                } else {
                    homeAdapter.setCares((ResultCares) null, null);
                }
            }
            // Blanking lastVehicleData forces the next refreshCares to request again instead of
            // matching the old key.
            lastVehicleData = "";
            showtimeTracker.recordPageLoad(3);
        }
    }

    private int refineRetryCount = 0;
    /**
     * Handles the refines reply in the same pattern as cares. A pending status retries tick 2
     * after 2000 ms, up to three times; refines show only with at least three entries, and the
     * current vehicle id goes into the tracking map.
     */
    @Override
    public void showResponse(Response response) {
        if (isRemoving() || isDetached()) return;
        String status = response.getString("ServiceStatus");
        if ("pending".equals(status) && refineRetryCount < 3) {
            startPolling(2000, 3, 2);
            refineRetryCount++;
            return;
        }
        refineNeedsReload = true;
        if (homeAdapter != null) {
            List<Refines> refines = response.getItemList("Refines", new Refines());
            if (refines != null && refines.size() >= 3) {
                JSONObject eventMap = new JSONObject();
                eventMap.put("vehicleid", currentVehicleId);
                homeAdapter.setRefines(refines,eventMap);
                showtimeTracker.recordPageLoad(4);
                return;
            } else {
                homeAdapter.setRefines(null, null);
            }
        }
        // An empty currentVehicleId ensures the next refreshRefines comparison fails, so refines
        // are requested again.
        currentVehicleId = "";
        showtimeTracker.recordPageLoad(4);
    }

    /**
     * Handles the waterfall page reply. The refresh header closes first, and the reply is
     * processed in the close callback, which shows the footer error when the response is null or
     * unsuccessful.
     */
    @Override
    public void showError(Response response) {
        MyHomeCacheVer1.logDebug("onPage2Response");
        if (isRemoving() || isDetached()) return;
        if (refreshLayout == null) {
            return;
        }
        refreshLayout.setOnRefreshEndEndListener((PullRefreshHomeLayout.OnRefreshEndEndListener) null);
        refreshLayout.finishRefresh(
                false,
                () -> {
                    LogUtil.debug("pull home end");
                    if (response != null && response.isSuccess()) {
                        handleWaterfallResponse(response);
                    } else {
                        pageHelp.showLoadError(footAdapter);
                    }
                    if (loading) {
                        hideProgress();
                    }
                });
    }

    /**
     * Parses a popup model from the response into a fresh observer, which replaces any earlier
     * popup subscription.
     */
    @Override
    public void showFailure(Response response) {
        if (isRemoving() || isDetached()) return;
        HomePopupUtil.parsePopup(response, createPopupObserver());
    }

    /**
     * A PageNumber of 0 or less is stored as -1 page count. For example, PageNumber 0 becomes -1
     * and PageNumber 3 stays 3. A reply without Data counts as no data, and an empty Data list
     * switches the footer to type 51.
     */
    private void handleWaterfallResponse(Response response) {
        if (response.hasKey("Data")) {
            int tmpCount = 0;
            if (response.hasKey("PageNumber")) {
                tmpCount = response.getInt("PageNumber");
                if (tmpCount <= 0) {
                    tmpCount = -1;
                }
                pageHelp.setPageCount(tmpCount, footAdapter);
            }
            List<WaterfallData> tireList =
                    response.getItemList("Data", new WaterfallData());
            if (tireList != null && tireList.size() > 0) {
                recyclerView.addWaterfallData(tireList, pageHelp.getPageIndex());
                // Items with no image or the text "null" as image are dropped. Each remaining item
                // is wrapped on the io thread and delivered to the main thread, and the stream is
                // bound to end at the fragment's DESTROY event.
                Observable.fromIterable(tireList)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .compose(bindUntilEvent(FragmentEvent.DESTROY))
                        .filter(
                                item ->
                                        item != null
                                                && !TextUtils.isEmpty(item.getImage())
                                                && !TextUtils.equals("null", item.getImage()))
                        .flatMap(
                                item -> {
                                    int type = item.getType();
                                    // Item type 1 maps to view type 38, type 2 to 39 and anything
                                    // else to 40; for example, type 7 becomes 40. These match the
                                    // pooled types in createRecyclerViewPool.
                                    int mType = type == 1 ? 38 : type == 2 ? 39 : 40;
                                    return Observable.just(new HomeModel(mType, item));
                                })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(createHomeObserver());
            } else {
                footAdapter.setFootType(51, recyclerView);
            }
        } else {
            pageHelp.onNoData();
        }
    }

    /**
     * Handles the page 1 reply. A cached or still-valid reply is processed after the refresh
     * header closes. Otherwise page 1 is marked loaded, handlePage1Data(null) runs its reset path
     * and starts the waterfall, and the follow-up loads begin.
     */
    @Override
    public void handleResponse(final boolean isCached, boolean cacheValid, final Response response) {
        MyHomeCacheVer1.logDebug("onPage1Response");
        if (isRemoving() || isDetached()) return;
        if (refreshLayout == null) {
            return;
        }
        refreshLayout.resetHeader();
        refreshLayout.setOnRefreshEndEndListener((PullRefreshHomeLayout.OnRefreshEndEndListener) null);
        if (cacheValid || isCached) {
            refreshLayout.finishRefresh(
                    false,
                    () -> {
                        LogUtil.debug("pullhome end");
                        if (response != null && response.isSuccess()) {
                            page1Loaded = true;
                            handlePage1Data(response);
                            if (loading) {
                                hideProgress();
                            }
                        } else {
                            presenter.setRefreshing(isFirst);
                        }
                    });
        } else {
            page1Loaded = true;
            handlePage1Data(null);
            loadOtherData();
        }
    }

    /**
     * A successful response refreshes the header car data using the IsNewUser flag. Any other
     * input, including null, ends loading, resets refresh state and requests the first waterfall
     * page directly.
     */
    public void handlePage1Data(Response response) {
        if (response != null && response.isSuccess()) {
            presenter.setRefreshing(isFirst);
            if (headCarView == null) return;
            boolean hasNewMember =
                    PreferenceUtil.getBoolean(
                            TuHuApplication.getInstance(),
                            "IsNewUser",
                            true,
                            PreferenceUtil.SP_KEY.TH_HOME_PREF);
            headCarView.getDataByHome(hasNewMember, true);
        } else {
            loading = false;
            resetAfterRefresh();
            stopPullRefresh();
            loadWaterfallPage(0);
        }
    }

    @Override
    public void showSkin(HomePageSkinBean response, String msg) {
        applyHomeSkin(response, false);
    }

    /**
     * A given skin is applied to the skin adapter, list top colour, header background, car view
     * font colour and title. A null skin falls back to the embedded default skin JSON parsed with
     * Gson.
     */
    private void applyHomeSkin(HomePageSkinBean skinBean, boolean hasCacheSkin) {
        if (skinBean != null) {
            LogUtil.debug("---------------------refreshHomePageSkinData：" + skinBean.toString());
            skinAdapter.setSkinBean(skinBean, recyclerView, false);
            recyclerView.setTopColor(skinBean.getUpperBgColor(), "#FFFFFFFF");
            setHeaderBgColor(skinBean.getUpperBgColor(), null);
            headCarView.showHomeSkinFontColor(skinBean);
            titleView.showHomeSkinStyle(skinBean);
        } else {
            // An embedded default skin in the same JSON shape as HomePageSkinBean. It is used only
            // when no skin bean is supplied.
            String defaultHomePageSkinBean =
                    "{\"Id\":1,\"SkinName\":\"兜底皮肤\",\"Type\":-1,\"StartTime\":\"2010-01-01 00:00:00\",\"EndTime\":\"2999-01-01 00:00:00\",\"BgImageUrl\":\"https://img1.carshop.example/Fm33JjMB_LWs-kuGDn2ON9mKU-tq_w1080_h1264.png\",\"AeUrl\":\"https://img1.carshop.example/FlTHnXH-qF9ktDELQPisoS8b4Ka3.zip\",\"UpperBgColor\":\"#D11D17\",\"FontColor\":\"#FFFFFF\",\"UpdateTime\":\"2019-10-24 15:25:35\",\"ZoneInfo\":[{\"Id\":13510,\"ZoneType\":1,\"ZoneNo\":1,\"ZoneName\":\"换轮胎\",\"LinkType\":1,\"LinkUrl\":\"/tire?sourceElement=home_hlt\",\"Width\":88,\"Height\":58,\"UpperLeftX\":0,\"UpperLeftY\":0,\"LowerRightX\":24,\"LowerRightY\":14,\"Uri\":\"1-1-换轮胎\",\"DefaultData\":\"true\"},{\"Id\":13511,\"ZoneType\":1,\"ZoneNo\":2,\"ZoneName\":\"做保养\",\"LinkType\":1,\"LinkUrl\":\"/maintenance?sourceElement=home_zby\",\"Width\":88,\"Height\":58,\"UpperLeftX\":25,\"UpperLeftY\":0,\"LowerRightX\":49,\"LowerRightY\":14,\"Uri\":\"1-2-做保养\",\"DefaultData\":\"true\"},{\"Id\":13512,\"ZoneType\":1,\"ZoneNo\":3,\"ZoneName\":\"美容洗车\",\"LinkType\":1,\"LinkUrl\":\"carshop:///beautyHome\",\"Width\":88,\"Height\":58,\"UpperLeftX\":50,\"UpperLeftY\":0,\"LowerRightX\":74,\"LowerRightY\":14,\"Uri\":\"1-3-美容洗车\",\"DefaultData\":\"true\"},{\"Id\":13513,\"ZoneType\":1,\"ZoneNo\":4,\"ZoneName\":\"玩车改装\",\"LinkType\":1,\"LinkUrl\":\"/webView?url=https://wx.carshop.example/vue/wx/pages/refit/index?_project=wx\",\"Width\":88,\"Height\":58,\"UpperLeftX\":75,\"UpperLeftY\":0,\"LowerRightX\":100,\"LowerRightY\":14,\"Uri\":\"1-4-玩车改装\",\"DefaultData\":\"true\"},{\"Id\":13514,\"ZoneType\":1,\"ZoneNo\":5,\"ZoneName\":\"充油卡\",\"LinkType\":1,\"LinkUrl\":\"/webView?url=https://wx.carshop.example/vue/FuelCard/pages/home/index?id=de23621e-85f8-4e20-9308-67ee7168db1e\",\"Width\":58,\"Height\":58,\"UpperLeftX\":0,\"UpperLeftY\":14,\"LowerRightX\":16,\"LowerRightY\":28,\"Uri\":\"1-5-充油卡\",\"DefaultData\":\"true\"},{\"Id\":13515,\"ZoneType\":1,\"ZoneNo\":6,\"ZoneName\":\"查违章\",\"LinkType\":1,\"LinkUrl\":\"/carProfile/trafficViolation/result\",\"Width\":58,\"Height\":58,\"UpperLeftX\":17,\"UpperLeftY\":14,\"LowerRightX\":33,\"LowerRightY\":28,\"Uri\":\"1-6-查违章\",\"DefaultData\":\"true\"},{\"Id\":13516,\"ZoneType\":1,\"ZoneNo\":7,\"ZoneName\":\"直供新车\",\"LinkType\":1,\"LinkUrl\":\"/webView?url=https://usedcar-h5.carshop.example/newCar/pages/home/index\",\"Width\":58,\"Height\":58,\"UpperLeftX\":33,\"UpperLeftY\":14,\"LowerRightX\":49,\"LowerRightY\":28,\"Uri\":\"1-7-直供新车\",\"DefaultData\":\"true\"},{\"Id\":13517,\"ZoneType\":1,\"ZoneNo\":8,\"ZoneName\":\"车品商城\",\"LinkType\":1,\"LinkUrl\":\"/webView?url=https://wx.carshop.example/vue/wx/pages/chepinchannel/index\",\"Width\":58,\"Height\":58,\"UpperLeftX\":50,\"UpperLeftY\":14,\"LowerRightX\":66,\"LowerRightY\":28,\"Uri\":\"1-8-车品商城\",\"DefaultData\":\"true\"},{\"Id\":13518,\"ZoneType\":1,\"ZoneNo\":9,\"ZoneName\":\"换车灯\",\"LinkType\":0,\"LinkUrl\":\"/webView?url=https%3a%2f%2fwx.carshop.example%2fvue%2fNaActivity%2fpages%2fhome%2findex%3fid%3d95FFA30D\",\"Width\":58,\"Height\":58,\"UpperLeftX\":67,\"UpperLeftY\":14,\"LowerRightX\":83,\"LowerRightY\":28,\"Uri\":\"1-9-换车灯\",\"DefaultData\":\"true\"},{\"Id\":13519,\"ZoneType\":1,\"ZoneNo\":10,\"ZoneName\":\"买车险\",\"LinkType\":1,\"LinkUrl\":\"/webView?url=https://finance-h5.carshop.example/CarInsurance/pages/carinsurance/index\",\"Width\":58,\"Height\":58,\"UpperLeftX\":83,\"UpperLeftY\":14,\"LowerRightX\":100,\"LowerRightY\":28,\"Uri\":\"1-10-买车险\",\"DefaultData\":\"true\"},{\"Id\":13520,\"ZoneType\":2,\"ZoneNo\":21,\"ZoneName\":\"[中心坑]_[兜底轮胎综合买三送一]\",\"LinkType\":1,\"LinkUrl\":\"/webView?url=https://wx.carshop.example/vue/NaTireActivity/pages/home/index?activityId=353a09af-05aa-492a-9d96-af3a320e505b&_tab=0&mkt=mainbanner\",\"Width\":96,\"Height\":119,\"UpperLeftX\":5,\"UpperLeftY\":31,\"LowerRightX\":58,\"LowerRightY\":59,\"Uri\":\"1-21-[中心坑]_[兜底轮胎综合买三送一]\",\"DefaultData\":\"true\"},{\"Id\":13521,\"ZoneType\":2,\"ZoneNo\":22,\"ZoneName\":\"[中心坑]_[兜底轮胎综合秒杀99]\",\"LinkType\":1,\"LinkUrl\":\"/webView?url=https://wx.carshop.example/vue/NaActivity/pages/home/index?id=2410BBF1&mkt=mainbanner\",\"Width\":147,\"Height\":126,\"UpperLeftX\":59,\"UpperLeftY\":29,\"LowerRightX\":140,\"LowerRightY\":58,\"Uri\":\"1-22-[中心坑]_[兜底轮胎综合秒杀99]\",\"DefaultData\":\"true\"},{\"Id\":13522,\"ZoneType\":2,\"ZoneNo\":23,\"ZoneName\":\"[中心坑]_[兜底轮胎综合第二条半价]\",\"LinkType\":1,\"LinkUrl\":\"/webView?url=https://wx.carshop.example/vue/NaActivity/pages/home/index?id=9C8E10D7&mkt=mainbanner\",\"Width\":87,\"Height\":115,\"UpperLeftX\":143,\"UpperLeftY\":31,\"LowerRightX\":191,\"LowerRightY\":59,\"Uri\":\"1-23-[中心坑]_[兜底轮胎综合第二条半价]\",\"DefaultData\":\"true\"},{\"Id\":13523,\"ZoneType\":2,\"ZoneNo\":26,\"ZoneName\":\"[中心坑]_[兜底轮胎综合马上装]\",\"LinkType\":1,\"LinkUrl\":\"/tire\",\"Width\":256,\"Height\":47,\"UpperLeftX\":27,\"UpperLeftY\":60,\"LowerRightX\":169,\"LowerRightY\":71,\"Uri\":\"1-26-[中心坑]_[兜底轮胎综合马上装]\",\"DefaultData\":\"true\"},{\"Id\":13524,\"ZoneType\":3,\"ZoneNo\":11,\"ZoneName\":\"[十宫格_1]_[自助小保养]\",\"LinkType\":1,\"LinkUrl\":\"/maintenance?type=xby&IsTuhuRecommend=0&sourceElement=home_zzxby\",\"Width\":70,\"Height\":58,\"UpperLeftX\":0,\"UpperLeftY\":73,\"LowerRightX\":19,\"LowerRightY\":86,\"Uri\":\"1-11-[十宫格_1]_[自助小保养]\",\"DefaultData\":\"true\"},{\"Id\":13525,\"ZoneType\":3,\"ZoneNo\":12,\"ZoneName\":\"[十宫格_2]_[大保养]\",\"LinkType\":1,\"LinkUrl\":\"/maintenance?type=dby&IsTuhuRecommend=0\",\"Width\":70,\"Height\":58,\"UpperLeftX\":20,\"UpperLeftY\":73,\"LowerRightX\":39,\"LowerRightY\":86,\"Uri\":\"1-12-[十宫格_2]_[大保养]\",\"DefaultData\":\"true\"},{\"Id\":13526,\"ZoneType\":3,\"ZoneNo\":13,\"ZoneName\":\"[十宫格_3]_[天天半价]\",\"LinkType\":1,\"LinkUrl\":\"/webView?url=https%3A%2F%2Fwx.carshop.example%2Freact%2FtransitPage%2F%23!%2Fpage%3Dhome%3Factivity%3Da1c0a739-b335-46a3-b370-b34f85d56336\",\"Width\":70,\"Height\":58,\"UpperLeftX\":40,\"UpperLeftY\":73,\"LowerRightX\":59,\"LowerRightY\":86,\"Uri\":\"1-13-[十宫格_3]_[天天半价]\",\"DefaultData\":\"true\"},{\"Id\":13527,\"ZoneType\":3,\"ZoneNo\":14,\"ZoneName\":\"[十宫格_4]_[轮来疯]\",\"LinkType\":1,\"LinkUrl\":\"/webView?url=https://wx.carshop.example/vue/NaTireActivity/pages/home/index?activityId=6288e3e6-6df8-4015-890e-44f2c1b28ca1&_tab=0&mkt=SGG\",\"Width\":70,\"Height\":58,\"UpperLeftX\":60,\"UpperLeftY\":73,\"LowerRightX\":79,\"LowerRightY\":86,\"Uri\":\"1-14-[十宫格_4]_[轮来疯]\",\"DefaultData\":\"true\"},{\"Id\":13528,\"ZoneType\":3,\"ZoneNo\":15,\"ZoneName\":\"[十宫格_5]_[轮胎第2条半价]\",\"LinkType\":0,\"LinkUrl\":\"/webView?url=https%3a%2f%2fwx.carshop.example%2fvue%2fNaActivity%2fpages%2fhome%2findex%3fid%3d9C8E10D7\",\"Width\":70,\"Height\":58,\"UpperLeftX\":80,\"UpperLeftY\":73,\"LowerRightX\":100,\"LowerRightY\":85,\"Uri\":\"1-15-[十宫格_5]_[轮胎第2条半价]\",\"DefaultData\":\"true\"},{\"Id\":13529,\"ZoneType\":3,\"ZoneNo\":16,\"ZoneName\":\"[十宫格_6]_[轮胎99元起]\",\"LinkType\":0,\"LinkUrl\":\"/webView?url=https%3a%2f%2fwx.carshop.example%2fvue%2fNaActivity%2fpages%2fhome%2findex%3fid%3d1A78BB5F\",\"Width\":70,\"Height\":58,\"UpperLeftX\":0,\"UpperLeftY\":86,\"LowerRightX\":19,\"LowerRightY\":100,\"Uri\":\"1-16-[十宫格_6]_[轮胎99元起]\",\"DefaultData\":\"true\"},{\"Id\":13530,\"ZoneType\":3,\"ZoneNo\":17,\"ZoneName\":\"[十宫格_7]_[轮毂2送2]\",\"LinkType\":0,\"LinkUrl\":\"/webView?url=https%3a%2f%2fwx.carshop.example%2fvue%2fNaActivity%2fpages%2fhome%2findex%3fid%3dB89E03F3\",\"Width\":70,\"Height\":58,\"UpperLeftX\":20,\"UpperLeftY\":86,\"LowerRightX\":39,\"LowerRightY\":100,\"Uri\":\"1-17-[十宫格_7]_[轮毂2送2]\",\"DefaultData\":\"true\"},{\"Id\":13531,\"ZoneType\":3,\"ZoneNo\":18,\"ZoneName\":\"[十宫格_8]_[记录仪免费安装]\",\"LinkType\":0,\"LinkUrl\":\"/webView?url=https%3a%2f%2fwx.carshop.example%2fvue%2fNaActivity%2fpages%2fhome%2findex%3fid%3d67CB0E20\",\"Width\":70,\"Height\":58,\"UpperLeftX\":40,\"UpperLeftY\":86,\"LowerRightX\":59,\"LowerRightY\":100,\"Uri\":\"1-18-[十宫格_8]_[记录仪免费安装]\",\"DefaultData\":\"true\"},{\"Id\":13532,\"ZoneType\":3,\"ZoneNo\":19,\"ZoneName\":\"[十宫格_9]_[电瓶]\",\"LinkType\":1,\"LinkUrl\":\"/battery?activityID=c8f065ac-d7b9-4f0d-96c7-9a658980e1d1\",\"Width\":70,\"Height\":58,\"UpperLeftX\":60,\"UpperLeftY\":86,\"LowerRightX\":79,\"LowerRightY\":100,\"Uri\":\"1-19-[十宫格_9]_[电瓶]\",\"DefaultData\":\"true\"},{\"Id\":13533,\"ZoneType\":3,\"ZoneNo\":20,\"ZoneName\":\"[十宫格_10]_[贴膜]\",\"LinkType\":0,\"LinkUrl\":\"/webView?url=https%3a%2f%2fwx.carshop.example%2fvue%2fNaActivity%2fpages%2fhome%2findex%3fid%3dD1CF945D\",\"Width\":70,\"Height\":58,\"UpperLeftX\":80,\"UpperLeftY\":86,\"LowerRightX\":100,\"LowerRightY\":100,\"Uri\":\"1-20-[十宫格_10]_[贴膜]\",\"DefaultData\":\"true\"}]}";
            HomePageSkinBean skinBean1 =
                    GsonUtil.fromJson(defaultHomePageSkinBean, HomePageSkinBean.class);
            if (skinBean1 != null) {
                LogUtil.debug("---------------------defaultHomePageSkinBean: " + skinBean1.toString());
                String url = skinBean1.getBgImageUrl();
                if (!TextUtils.isEmpty(url)) {
                    Drawable iconRight =
                            getResources().getDrawable(R.drawable.home_default_skin);
                    // The bundled home_default_skin drawable is stored in ACache under the MD5 of
                    // the default background URL before the adapter receives the bean.
                    ACache.get(hostActivity).put(MD5Util.md5(url), iconRight);
                    skinAdapter.setSkinBean(skinBean1, recyclerView, true);
                    recyclerView.setTopColor(skinBean1.getUpperBgColor(), "#FFFFFFFF");
                    setHeaderBgColor(skinBean1.getUpperBgColor(), null);
                }
                headCarView.showHomeSkinFontColor(skinBean1);
                titleView.showHomeSkinStyle(skinBean1);
            } else {
                // Reached only when the embedded JSON fails to parse.
                presenter.setRefreshing(true);
            }
        }
    }

    private String lastRefitJson, currentVehicleId;
    private boolean refineNeedsReload = true;

    /**
     * Skips the request when a reply already arrived, the vehicle id and vehicle data JSON are
     * unchanged, and the call is not from a full five-tick round (oldValue is the tick count,
     * value is always 5). An empty vehicle id clears refines and counts the stage as done.
     */
    private void refreshRefines(int oldValue, int value) {
        if (!showRefines) {
            showtimeTracker.recordPageLoad(4);
            return;
        }
        if (carModel != null) {
            String id = carModel.getVehicleID();
            String json = carModel.getVehicleDataString().toJSONString();
            if (refineNeedsReload
                    && TextUtils.equals(id, currentVehicleId)
                    && TextUtils.equals(json, lastRefitJson)
                    && oldValue != value) {
                return;
            }
            lastRefitJson = json;
            currentVehicleId = id;
            if (TextUtils.isEmpty(currentVehicleId)) {
                if (homeAdapter != null) {
                    homeAdapter.setRefines(null, null);
                }
                showtimeTracker.recordPageLoad(4);
                return;
            }
            refineNeedsReload = false;
            if (homeAdapter != null) {
                homeAdapter.setRefines(null, null);
            }
            presenter.trackEventWithValue(lastRefitJson, currentVehicleId);
        }
    }

    /**
     * Acts as the tab-hidden path: it resets the exposure record, marks the tab not resumed,
     * pauses the title, releases the presenter and hides popups.
     */
    @Override
    public void showProgress() {
        trackExpose(true);
        resumed = false;

        titleView.onPause();
        presenter.release();
        setShowState(resumed);
    }

    /**
     * Clears refines and the current vehicle id so the next refreshRefines requests again, and
     * records stage 4.
     */
    @Override
    public void showProgressNext() {
        if (isRemoving() || isDetached()) return;
        currentVehicleId = "";
        if (homeAdapter != null) {
            homeAdapter.setRefines(null, null);
        }
        showtimeTracker.recordPageLoad(4);
    }

    /**
     * Ends a first load: it clears loading, shows the footer and sets dataReady so startPolling
     * may run.
     */
    @Override
    public void hideProgress() {
        MyHomeCacheVer1.logDebug("loadFirstDataFinish ");
        loading = false;
        footAdapter.setEnabledFoot(true, recyclerView);
        dataReady = true;
    }

    private boolean shopNeedsReload = true;
    private String lastShopVehicleId, lastSkinVehicleId, lastSkinPeltaVik;
    private int shopRetryCount = 0;

    // Ticks every period ms; tick 0 tires, 1 cares, 2 refines, 3 shop beauty, 4 head data.
    private void startPolling(int period, int count, int start) {
        // Polling before the first data pass is dropped, because dataReady stays false until
        // loadOtherData or hideProgress.
        if (!dataReady) return;

        // Single-tick retries (count - start == 1) bypass the pollingActive guard, so they run
        // even during a full round. Any other call is refused while a round is active.
        if (count - start != 1) {
            if (pollingActive) return;
            pollingActive = true;
        }
        // Only the full five-tick round resets the retry counters, so each section gets at most
        // three pending retries per round.
        if (count == 5) {
            tireRetryCount = 0;
            careRetryCount = 0;
            refineRetryCount = 0;
            shopRetryCount = 0;
        }
        // take(count) yields ticks 0 to count-1. start -1 passes all of them, while start n passes
        // only ticks from n on. For example, count 4 with start 3 emits only tick 3 (shop beauty)
        // after about 8000 ms when the period is 2000.
        Observable<Long> work =
                Observable.interval(period, period, TimeUnit.MILLISECONDS)
                        .take(count)
                        .filter(aLong -> (start == -1 || (start >= 0 && start <= aLong)));
        Observer<Long> atomicLong =
                new Observer<Long>() {
                    @Override
                    public void onComplete() {
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        finish();
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull Long aLong) {
                        if (isRemoving() || isDetached()) return;
                        if (refreshLayout == null) {
                            return;
                        }
                        LogUtil.debug("=============================aLong=" + aLong);
                        // With no car, the tires, cares, refines and shop beauty stages are all
                        // recorded on every tick, so the showtime tracker can still finish.
                        if (carModel == null) {
                            showtimeTracker.recordPageLoad(2);
                            showtimeTracker.recordPageLoad(3);
                            showtimeTracker.recordPageLoad(4);
                            showtimeTracker.recordPageLoad(5);
                        }
                        if (aLong == 0) {
                            // Each refresh receives count as oldValue and 5 as value. They are
                            // equal only in the full round, which disables each section's
                            // skip-if-unchanged check.
                            refreshTires(count, 5);
                        } else if (aLong == 1) {
                            refreshCares(count, 5);
                        } else if (aLong == 2) {
                            refreshRefines(count, 5);
                        } else if (aLong == 3) {
                            refreshShopBeauty(count, 5);
                        } else if (aLong == 4) {
                            requestHomeData(false);
                        }
                    }

                    // Only rounds that set pollingActive clear it, so a retry finishing never
                    // releases the guard of a round still running.
                    private void finish() {
                        if (count - start != 1) {
                            if (pollingActive) {
                                pollingActive = false;
                            }
                        }
                    }
                };
        work.observeOn(AndroidSchedulers.mainThread()).subscribe(atomicLong);
    }

    @Override
    public void showHeadlines(List<Headlines> response) {
        if (isRemoving() || isDetached()) return;
        if (homeAdapter != null) {
            homeAdapter.setHeadlines(response);
        }
        showtimeTracker.recordPageLoad(1);
    }

    /**
     * Skips when a reply already arrived for the same vehicle and the call is not from a full
     * round. The request and the empty check use currentVehicleId, which refreshRefines maintains,
     * while lastShopVehicleId holds this section's own key.
     */
    public void refreshShopBeauty(int oldValue, int value) {
        if (!showShopBeauty) {
            showtimeTracker.recordPageLoad(5);
            return;
        }
        if (carModel != null) {
            String vehicleID = carModel.getVehicleID();
            if (shopNeedsReload
                    && TextUtils.equals(vehicleID, lastShopVehicleId)
                    && oldValue != value) {
                return;
            }
            lastShopVehicleId = vehicleID;
            if (TextUtils.isEmpty(currentVehicleId)) {
                if (homeAdapter != null) {
                    homeAdapter.setShopBeauty((List<ShopBeauty>) null, null);
                }
                showtimeTracker.recordPageLoad(5);
                return;
            }
            if (homeAdapter != null && oldValue != value) {
                homeAdapter.setShopBeauty((List<ShopBeauty>) null, null);
            }
            shopNeedsReload = false;
            presenter.trackEvent(currentVehicleId);
        }
    }

    /**
     * Handles the shop beauty reply in the same pattern as the other sections. A pending status
     * retries tick 3 after 2000 ms, up to three times; otherwise the list is handed to the adapter
     * with the vehicle id for tracking.
     */
    @Override
    public void showEmpty(Response response) {
        if (isRemoving() || isDetached()) return;
        String status = response.getString("ServiceStatus");
        if ("pending".equals(status) && shopRetryCount < 3) {
            startPolling(2000, 4, 3);
            shopRetryCount++;
            return;
        }
        shopNeedsReload = true;
        if (homeAdapter != null) {
            List<ShopBeauty> refines = response.getItemList("ShopBeauty", new ShopBeauty());
            if (refines != null && refines.size() >= 0) {
                JSONObject eventMap = new JSONObject();
                eventMap.put("vehicleid", currentVehicleId);
                homeAdapter.setShopBeauty(refines,eventMap);
                showtimeTracker.recordPageLoad(5);
                return;
            } else {
                homeAdapter.setShopBeauty((List<ShopBeauty>) null, null);
            }
        }
        lastShopVehicleId = "";
        showtimeTracker.recordPageLoad(5);
    }

    /**
     * Clears shop beauty and blanks its last vehicle id so the next round requests again, and
     * records stage 5.
     */
    @Override
    public void onRefreshComplete() {
        if (isRemoving() || isDetached()) return;
        lastShopVehicleId = "";
        if (homeAdapter != null) {
            homeAdapter.setShopBeauty((List<ShopBeauty>) null, null);
        }
        showtimeTracker.recordPageLoad(5);
    }

    /**
     * On a cares error both cares and the area line are cleared. Blanking lastVehicleData forces a
     * fresh request on the next tick.
     */
    @Override
    public void onCaresError() {
        if (isRemoving() || isDetached()) return;
        lastVehicleData = "";
        if (homeAdapter != null) {
            homeAdapter.setCares((ResultCares) null, null);
            homeAdapter.setArea("", "");
        }
        showtimeTracker.recordPageLoad(3);
    }

    /**
     * Parses opaque white first and passes it as the default colour for parsing the given colour.
     * effectColor goes to the car view unchanged.
     */
    public void setHeaderBgColor(String color, String effectColor) {
        if (headCarView != null) {
            int bgColor = ColorUtil.parseColor("#FFFFFFFF", 0);
            headCarView.setBgColor(ColorUtil.parseColor(color, bgColor), effectColor);
        }
    }

    /**
     * Copies the section switches from the form cache, starts promotion and group-buy loads when
     * enabled, and then applies the module list. With modules already shown, the change is diffed
     * off the main thread; on first display the list is set directly.
     */
    @Override
    public void showFormCache(UIFormCacheDataVer1 data) {
        if (isRemoving() || isDetached() || recyclerView == null || refreshLayout == null) {
            return;
        }
        hasCardsFlag = data.showCards;
        hasNewsFlag = data.showHeadlines;
        showTires = data.showTires;
        tireSpecType = data.tireSpecType;
        showRefines = data.showRefines;
        showShopBeauty = data.showShopBeauty;
        recommendEnabled = data.showRecommend;
        recyclerView.setRecommendEnable(recommendEnabled);
        tagList = data.tags;
        if (data.showPromotions) {
            viewModelProvider.get(PromotionsZoneViewModel.class).loadPromotionsZone(getActivity());
        }
        if (data.showPinTuan) {
            viewModelProvider.get(PinTuanBuyListViewModel.class).loadPinTuanBuyList(getActivity());
        }
        if (null != diffDisposable && !diffDisposable.isDisposed()) {
            diffDisposable.dispose();
        }
        List<HomeModel> oldList = homeAdapter.getData();
        // Collections.copy needs a destination at least as long as the source, so the list is
        // pre-filled with as many nulls as there are modules before copying.
        final List<HomeModel> newList = new ArrayList<>(Arrays.asList(new HomeModel[data.modules.size()]));
        Collections.copy(newList, data.modules);
        if (oldList != null && oldList.size() > 0) {
            homeAdapter.prepareUpdate(recyclerView);
            diffDisposable =
                    new Observable<DiffUtil.DiffResult>() {
                        @Override
                        protected void subscribeActual(Observer observer) {
                            final DiffUtil.DiffResult result =
                                    DiffUtil.calculateDiff(new DiffCallBack(oldList, newList), true);
                            Platform.get()
                                    .execute(
                                            () -> {
                                                if (!isRemoving() && !isDetached() && homeAdapter != null && refreshLayout != null) {
                                                    if (recyclerView != null
                                                            && recyclerView.getScrollState()
                                                            == RecyclerView.SCROLL_STATE_IDLE
                                                            && !recyclerView.isComputingLayout()) {
                                                        result.dispatchUpdatesTo(homeAdapter);
                                                    }
                                                    homeAdapter.setData(newList, recyclerView);
                                                    trackExpose(false);
                                                    bindRearLoadData();
                                                    int size = newList.size();
                                                    // The module count becomes the header row count in
                                                    // loadWaterfallPage. A count of 0 starts the
                                                    // waterfall directly.
                                                    loadWaterfallPage(size);
                                                }
                                            });
                        }
                    }.subscribeOn(Schedulers.io()).subscribe();

            disposables.add(diffDisposable);
        } else {
            homeAdapter.setData(data.modules, recyclerView);
            trackExpose(false);

            int position = data.modules.size();
            if (position != 0) {
                recyclerView.setHeaderCount(position);
            }
            bindRearLoadData();
        }
    }

    /**
     * true resets the exposure record when the tab goes away, and false reports what is visible
     * now.
     */
    private void trackExpose(boolean tabChange) {
        if (exposeTracker == null) return;
        if (tabChange) {
            exposeTracker.resetExpose("0", "0");
        } else {
            exposeTracker.expose(true);
        }
    }

    private boolean recommendDirty = false;

    private int tireSpecType;

    /**
     * Hides tires while the remind window is active. If both RemindRefitTime and
     * TireModelHideCycle are stored and TimeUtil.getDaysFromNow reports fewer days than the cycle,
     * tires are cleared; for example, cycle 7 and 3 days give 3 < 7, so they stay hidden.
     */
    public void refreshTires(int oldValue, int value) {
        if (!showTires) {
            showtimeTracker.recordPageLoad(2);
            return;
        }
        final int tireRemindCycle =
                PreferenceUtil.getInt(
                        TuHuApplication.getInstance(),
                        "TireModelHideCycle",
                        -1,
                        PreferenceUtil.SP_KEY.TH_HOME_PREF);
        final long remindRefitTime =
                PreferenceUtil.getLong(
                        TuHuApplication.getInstance(),
                        "RemindRefitTime",
                        -1L,
                        PreferenceUtil.SP_KEY.TH_HOME_PREF);
        if (remindRefitTime != -1
                && tireRemindCycle != -1
                && TimeUtil.getDaysFromNow(remindRefitTime) < tireRemindCycle) {
            if (homeAdapter != null) {
                homeAdapter.setTires(null, null);
            }
            showtimeTracker.recordPageLoad(2);
            return;
        }
        if (carModel != null) {
            String vehicleID = carModel.getVehicleID();
            String size = carModel.getPeltaVikForSingle();
            String location = TuhuLocationSenario.getCity(TuHuApplication.getInstance(), "");
            // Skips when a reply already arrived and vehicle, city and single tire size are
            // unchanged, unless the call comes from a full five-tick round.
            if (tireNeedsReload
                    && TextUtils.equals(vehicleID, lastVehicleId)
                    && TextUtils.equals(location, lastLocation)
                    && TextUtils.equals(size, lastPeltaVik)
                    && oldValue != value) {
                return;
            }
            lastLocation = location;
            lastVehicleId = vehicleID;
            lastPeltaVik = size;
            // Tires are requested only when both the vehicle id and the tire size are present;
            // otherwise the section is cleared and counted as done.
            if (!TextUtils.isEmpty(lastVehicleId) && !TextUtils.isEmpty(lastPeltaVik)) {
                tireNeedsReload = false;
                JSONObject eventMap = new JSONObject();
                eventMap.put("vehicleid", lastVehicleId);
                eventMap.put("tirespec", lastPeltaVik);
                if (homeAdapter != null) {
                    homeAdapter.setTires(null, null);
                }
                presenter.trackEventWithParams(lastVehicleId, lastPeltaVik, eventMap);
            } else {
                if (homeAdapter != null) {
                    homeAdapter.setTires(null, null);
                }
                showtimeTracker.recordPageLoad(2);
            }
        }
    }

    /**
     * Head data is requested with the showtime tracker so its stage can be recorded. refresh is
     * true only from the title callback.
     */
    public void requestHomeData(boolean refresh) {
        presenter.requestHeadData(showtimeTracker, refresh);
    }

    /**
     * Keys the cares request on vehicle data JSON, city and a remind flag. A car without a year
     * value clears cares and returns without storing keys, so the next tick checks it again.
     * Outside full rounds, old cares are cleared before the new request.
     */
    private void refreshCares(int oldValue, int value) {
        if (!showCares) {
            showtimeTracker.recordPageLoad(3);
            return;
        }
        if (carModel != null) {
            String lastBaoYangKM = carModel.getVehicleDataString().toJSONString();
            String cityName = TuhuLocationSenario.getCity(TuHuApplication.getInstance(), "");
            // The flag is "0" when a trip distance is set or the last service mileage is above 0,
            // and "1" otherwise; for example, mileage 0 with an empty distance gives "1".
            String remindFlag =
                    !TextUtils.isEmpty(carModel.getTripDistance()) || carModel.getLastBaoYangKM() > 0 ? "0" : "1";
            if (careNeedsReload
                    && TextUtils.equals(lastBaoYangKM, lastVehicleData)
                    && TextUtils.equals(cityName, lastCityName)
                    && TextUtils.equals(remindFlag, lastRemindFlag)
                    && oldValue != value) {
                return;
            }
            if (TextUtils.isEmpty(carModel.getNian())) {
                if (homeAdapter != null) {
                    homeAdapter.setCares((ResultCares) null, null);
                    homeAdapter.setArea((String) null, null);
                }
                showtimeTracker.recordPageLoad(3);
                return;
            }
            lastCityName = cityName;
            lastVehicleData = lastBaoYangKM;
            lastRemindFlag = remindFlag;
            careNeedsReload = false;
            if (homeAdapter != null) {
                if (oldValue != value) {
                    homeAdapter.setCares((ResultCares) null, null);
                    homeAdapter.setArea((String) null, null);
                }
            }
            presenter.trackEventDetailed(
                    lastVehicleData,
                    lastRemindFlag,
                    Integer.toString(tireSpecType),
                    carModel.getVPNDataString());
        }
    }

    /**
     * Handles the tires reply. A pending status retries tick 0 after 2000 ms, up to three times;
     * otherwise tires show only with at least three entries, and a short or null list blanks
     * lastVehicleId so tires are requested again.
     */
    @Override
    public void showResponseWithParams(Response response, JSONObject eventMap) {
        String status = response.getString("ServiceStatus");
        if ("pending".equals(status) && tireRetryCount < 3) {
            startPolling(2000, 1, 0);
            tireRetryCount++;
            return;
        }
        tireNeedsReload = true;
        ResultTires resultTires = response.fillItem(new ResultTires());
        if (homeAdapter != null) {
            if (resultTires == null || resultTires.getTires() == null || resultTires.getTires().size() < 3) {
                homeAdapter.setTires(null, null);
            } else {
                homeAdapter.setTires(resultTires.getTires(),eventMap);
                showtimeTracker.recordPageLoad(2);
                return;
            }
        }
        lastVehicleId = "";
        showtimeTracker.recordPageLoad(2);
    }

    /**
     * Stores the car in the adapter and sends the first non-null car to the presenter once. The
     * skin is refreshed only when the vehicle id or single tire size changes to a non-empty new
     * value, and a four-tick round (no head data) then starts. A null car resets all per-car
     * state.
     */
    @Override
    public void onCarLoaded(PriviRaDetailModel model) {
        carModel = model;
        if (homeAdapter != null) {
            homeAdapter.setCarModel(carModel);
        }
        if (modelSentCount == 0 && carModel != null) {
            presenter.onCarSelected(carModel);
            modelSentCount++;
        }
        if (carModel != null) {
            if (null != skinAdapter
                    && ((!TextUtils.isEmpty(carModel.getVehicleID())
                    && !TextUtils.equals(carModel.getVehicleID(), lastSkinVehicleId))
                    || (!TextUtils.isEmpty(carModel.getPeltaVikForSingle())
                    && !TextUtils.equals(carModel.getPeltaVikForSingle(), lastSkinPeltaVik)))) {
                lastSkinVehicleId = carModel.getVehicleID();
                lastSkinPeltaVik = carModel.getPeltaVikForSingle();
                skinAdapter.refreshSkin(recyclerView, carModel.getVehicleID());
            }
            startPolling(20, 4, -1);
        } else {
            resetHomeData();
        }
    }
}
