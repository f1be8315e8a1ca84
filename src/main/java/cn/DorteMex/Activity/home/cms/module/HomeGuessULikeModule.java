/*
 * Shows a waterfall feed of recommended items on a home page and keeps it loaded, tracked and
 * clickable. initModule maps each feed type string to the shared GuessULikeCell with its own view,
 * builds one waterfall container, and attaches click, exposure and load-more support before
 * creating the view model that fetches feeds. onCreated must run after initModule, because its
 * observers use the container, the exposure tracker and the view model. Each feed page arrives as
 * a FEED_BEAN_RESULT value, is parsed into cells, and either replaces or extends the container.
 * Finishing a load with no items hides the module, and destroying it cancels every registered
 * timer.
 */
package cn.DorteMex.Activity.home.cms.module;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.MyPersonCenter.myCenter.cell.GuessULikeCell;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.GuessULikeExposureTracker;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.view.GULActivityView;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.view.GULArticleView;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.view.GULChannelAssembleView;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.view.GULChannelBargainView;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.view.GULChannelPubTestView;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.view.GULCommentView;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.view.GULCreditsExchangeView;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.view.GULGoodsAggregationView;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.view.GULGoodsView;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.view.GULLiveView;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.view.GULPackageView;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.view.GULSecKillView;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.view.GULShopView;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.view.GULSubjectView;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.view.GULTechnicianView;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.view.GULUnBoxingView;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.view.GULUsedCarView;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.view.GULVideoView;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.view.GULYearCardView;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.vm.GuessULikeFeedRepository;
import cn.DorteMex.Activity.home.cms.vm.HomeGuessULikeViewModel;
import cn.DorteMex.domain.home.RecommendFeedBean;
import cn.DorteMex.domain.home.UserRecommendFeedBean;
import cn.DorteMex.ui.HomeState;

import cn.dortemex.router.api.newapi.RouterNavigator;

import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.container.BaseContainer;
import app.ui.layout.WaterFallContainer;
import com.dortemex.ui.component.core.ModuleConfig;
import com.dortemex.ui.component.core.Status;
import com.dortemex.ui.component.core.BaseModule;
import com.dortemex.ui.component.core.ModuleBridge;
import com.dortemex.ui.component.binding.CellRegistry;
import com.dortemex.ui.component.json.CustomCellDataParser;
import com.dortemex.ui.component.helper.LoadCallback;
import com.dortemex.ui.component.helper.GuessULikeView;
import com.dortemex.ui.component.support.ClickService;
import com.dortemex.ui.component.placeholder.PlaceHolderCell;

import java.util.List;

/**
 * Implements LoadCallback so the load-more support can call reqLoad and updateLoadingMoreStatus.
 * The cell parser and the load-more view are both built with this module.
 */
public class HomeGuessULikeModule extends BaseModule implements LoadCallback {

    /**
     * Event key; a value posted under it makes the module upload its pending exposure list.
     */
    public static final String GUL_FORCE_REFRESHED = "HomeGULGUL_FORCE_REFRESHED";
    public static final String IN_GUL_MODULE = "IN_GUL_MODULE";
    public static final String TAG = "HomeGUL";
    public static final String REFRESH_LIST = "REFRESH_LIST";
    /**
     * Live-data key carrying one fetched feed page, which onCreated turns into cells.
     */
    public static final String FEED_BEAN_RESULT = "HomeGULFEED_BEAN_RESULT";
    /**
     * Null until onCreated creates it, so getTimerArray returns null before then and
     * cancelAllTimers checks for null. This class only reads and cancels the timers, it never adds
     * any.
     */
    private SparseArray<CountDownTimer> timerArray;
    /**
     * Built once on the first initModule; a later initModule only restyles it, so its cells are
     * kept.
     */
    private BaseContainer mContainer;
    private GuessULikeExposureTracker moduleExpose;
    private String pageInstanceId;
    private GuessULikeView loadSupport;

    private CustomCellDataParser<RecommendFeedBean> feedBeanDataParser;

    HomeGuessULikeViewModel homeGuessULikeViewModel;

    public HomeGuessULikeModule(
        Context context, @NonNull ModuleBridge moduleBridge,
        @NonNull ModuleConfig moduleConfig) {
        super(context, moduleBridge, moduleConfig);
    }

    public void cancelAllTimers() {
        if (timerArray == null) {
            return;
        }
        int size = timerArray.size();
        for (int i = 0; i < size; i++) {
            // Walks the entries by index and looks each up by its key; entries stored as null are
            // skipped.
            CountDownTimer cdt = timerArray.get(timerArray.keyAt(i));
            if (cdt != null) {
                cdt.cancel();
            }
        }
    }

    public SparseArray<CountDownTimer> getTimerArray() {
        return timerArray;
    }

    @Override
    public void initModule(CellRegistry registry) {
        // Built before any feed arrives, because the FEED_BEAN_RESULT observer parses with it.
        feedBeanDataParser = new CustomCellDataParser<>(this);
        // pageInstanceId stays null when the config has no extras, and is passed on to the
        // exposure tracker below.
        Bundle extraData = mModuleConfig.getExtraData();
        if (extraData != null) {
            pageInstanceId = extraData.getString("pageInstanceId");
        }
        // The type string of each feed item picks the view; all types share GuessULikeCell.
        // ACTIVITY and ULIKE_IMAGE_LINK both render with GULActivityView.
        registry.registerCellWithView("GOODS", GuessULikeCell.class, GULGoodsView.class);
        registry.registerCellWithView("YEAR_CARD", GuessULikeCell.class, GULYearCardView.class);
        registry.registerCellWithView("ACTIVITY", GuessULikeCell.class, GULActivityView.class);
        registry.registerCellWithView("ULIKE_IMAGE_LINK", GuessULikeCell.class, GULActivityView.class);
        registry.registerCellWithView("CHANNEL_SEC_KILL", GuessULikeCell.class, GULSecKillView.class);
        registry.registerCellWithView("SHOP", GuessULikeCell.class, GULShopView.class);
        registry.registerCellWithView("CHANNEL_BARGAIN", GuessULikeCell.class, GULChannelBargainView.class);
        registry.registerCellWithView("CHANNEL_ASSEMBLE", GuessULikeCell.class, GULChannelAssembleView.class);
        registry.registerCellWithView("CHANNEL_PUBLIC_TEST", GuessULikeCell.class, GULChannelPubTestView.class);
        registry.registerCellWithView("ARTICLE", GuessULikeCell.class, GULArticleView.class);
        registry.registerCellWithView("TECHNICIAN", GuessULikeCell.class, GULTechnicianView.class);
        registry.registerCellWithView("COMMENT", GuessULikeCell.class, GULCommentView.class);
        registry.registerCellWithView("PACKAGE", GuessULikeCell.class, GULPackageView.class);
        registry.registerCellWithView("VIDEO", GuessULikeCell.class, GULVideoView.class);
        registry.registerCellWithView("REWARD_POINT", GuessULikeCell.class, GULCreditsExchangeView.class);
        registry.registerCellWithView("AGGREGATION", GuessULikeCell.class, GULGoodsAggregationView.class);
        registry.registerCellWithView("ULIKE_PRODUCT_UNBOXING", GuessULikeCell.class, GULUnBoxingView.class);
        registry.registerCellWithView("ULIKE_LIVE_ROOM", GuessULikeCell.class, GULLiveView.class);
        registry.registerCellWithView("ULIKE_SUBJECT", GuessULikeCell.class, GULSubjectView.class);
        registry.registerCellWithView("SECOND_HAND_CAR", GuessULikeCell.class, GULUsedCarView.class);
        // Writes the shared static HomeState.pageSize, and the same value is used as the
        // container's side padding. Here that gives padding of 12 on the left and right, a gap of
        // 8 between columns and a top margin of 8.
        HomeState.pageSize = 12;
        if (mContainer == null) {
            mContainer = new BaseContainer.Builder("container-waterFall", this, "1")
                .setStyle(new WaterFallContainer.ColumnLayoutParams.ColumnLayoutParamsBuilder().setGap(8).setPadding(HomeState.pageSize, 0, HomeState.pageSize,
                    0).setMargin(0, 8, 0, 0).build()).build();
        } else {
            mContainer.setStyle((new WaterFallContainer.ColumnLayoutParams.ColumnLayoutParamsBuilder().setGap(8).setPadding(HomeState.pageSize, 0,
                HomeState.pageSize, 0).setMargin(0, 8, 0, 0).build()));
        }
        addContainer(mContainer, true);
        addClickSupport(new ClickService() {
            @Override
            public void onClick(View view, BaseCell cell, int position) {
                // Only a GuessULikeCell with a non-empty click URL opens a route; placeholder and
                // other cells do nothing.
                if (cell instanceof GuessULikeCell) {
                    String url = cell.getClickUrl();
                    if (TextUtils.isEmpty(url)) {
                        return;
                    }
                    RouterNavigator.build(url).open(mContext);
                } else if (cell instanceof PlaceHolderCell) {
                    // placeholder cell: nothing to open
                }
            }
        });
        // The tracker gets the page instance id before it is registered as the expose support.
        moduleExpose = new GuessULikeExposureTracker(this);
        moduleExpose.setPageInstanceId(pageInstanceId);
        addExposeSupport(moduleExpose);
        // Created before the view model, which is handed this same load-more support.
        loadSupport = new GuessULikeView(this, 4);
        addLoadMoreSupport(loadSupport);

        homeGuessULikeViewModel = new HomeGuessULikeViewModel(getApplication(), new GuessULikeFeedRepository(getApplication()), getDataCenter(), loadSupport);
    }

    @Override
    public void onCreated() {
        super.onCreated();
        // Created here rather than in initModule, so timers exist only once the module is created.
        timerArray = new SparseArray<>();
        // The event's Boolean payload is ignored; any post triggers the upload.
        observeEventData(GUL_FORCE_REFRESHED, Boolean.class, aBoolean -> {
            upLoadExposeList();
        });

        // Pages arrive from the view model's fetches. A null result is ignored, and the page's
        // rank id is set on the tracker before the cells are built.
        observeLiveData(FEED_BEAN_RESULT, UserRecommendFeedBean.class, userRecommendFeedBean -> {
            if (userRecommendFeedBean == null) return;
            int pageIndex = userRecommendFeedBean.getPageIndex();
            moduleExpose.setAlgorithmRankId(userRecommendFeedBean.getRankId());
            List<RecommendFeedBean> recommendFeedList = userRecommendFeedBean.getRecommendFeedList();
            if (recommendFeedList != null && !recommendFeedList.isEmpty()) {
                // Each non-null item is stamped with the page's index and server time so its cell
                // carries them. Null entries are skipped here but remain in the list given to the
                // parser.
                for (RecommendFeedBean recommendFeedBean : recommendFeedList) {
                    if (recommendFeedBean != null) {
                        recommendFeedBean.setPageIndex(userRecommendFeedBean.getPageIndex());
                        recommendFeedBean.setNowTime(userRecommendFeedBean.getNowTime());
                    }

                }
            }
            List<BaseCell> baseCells = parseCellListFromT(feedBeanDataParser, recommendFeedList, null);
            // Page 1 replaces every cell, as on a fresh load; any other index appends. For
            // example, pageIndex 3 adds its cells after those of pages 1 and 2.
            if (pageIndex == 1) {
                // 重置列表
                mContainer.resetCells(baseCells);
            } else {
                mContainer.appendCells(baseCells);
            }
            // Runs after the container changes so exposure tracking sees the current cells.
            refreshExposeList();
        });

        // An explicit list refresh calls loadFeeds with false, while reqLoad from load-more calls
        // it with true.
        observeLiveData(REFRESH_LIST, Boolean.class, aBoolean -> {
            homeGuessULikeViewModel.loadFeeds(false);
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Timers are cancelled after the base teardown; before onCreated the array is null and
        // this returns at once.
        cancelAllTimers();
    }

    @Override
    public void reqLoad(int retryCount, int type) {
        // Skipped when initModule has not yet created the view model.
        if (homeGuessULikeViewModel != null) {
            homeGuessULikeViewModel.loadFeeds(true);
        }
    }

    @Override
    public void updateLoadingMoreStatus(Status.LoadingMoreStatus status) {
        setLoadMoreStatus(status);
        // Only the DONE status changes visibility: zero items hides the module and any items show
        // it. Other statuses only update the load-more indicator.
        if (status == Status.LoadingMoreStatus.DONE) {
            if (mContainer.getItemCount() == 0) {
                setVisible(false);
            } else {
                setVisible(true);
            }
        }
    }
}
