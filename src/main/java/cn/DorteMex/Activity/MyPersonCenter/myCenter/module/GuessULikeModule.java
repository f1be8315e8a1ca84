/*
 * Builds a recommendation feed section that the page shows only once feed data has arrived.
 * initModule runs first. It maps each feed type string to GuessULikeCell plus a view, adds an
 * optional title container, then a waterfall container. It also wires click, exposure and
 * load-more supports. onCreated then subscribes to view-model events and requests the first page.
 * Feed results are parsed into cells and appended to the waterfall. Later fetches come from
 * onResume, from reqLoad via the load-more support, and from the REFRESH_LIST event. Count-down
 * timers live in a shared SparseArray and are cancelled on destroy.
 */
package cn.DorteMex.Activity.MyPersonCenter.myCenter.module;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

import cn.DorteMex.Activity.MyPersonCenter.myCenter.GuessULikeExposureTracker;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.cell.GuessULikeCell;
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
import cn.DorteMex.Activity.MyPersonCenter.myCenter.view.GULTitleView;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.view.GULUnBoxingView;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.view.GULVideoView;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.view.GULYearCardView;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.vm.GuessULikeFeedRepository;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.vm.GuessULikeViewModel;
import cn.DorteMex.domain.home.RecommendFeedBean;
import cn.DorteMex.domain.home.UserRecommendFeedBean;
import cn.DorteMex.ui.HomeState;
import cn.dortemex.router.api.newapi.RouterNavigator;

import com.google.gson.JsonObject;
import com.dortemex.ui.component.binding.CellRegistry;
import com.dortemex.ui.component.json.CustomCellDataParser;
import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.cell.JsonBaseCell;
import com.dortemex.ui.component.container.BaseContainer;
import app.ui.layout.WaterFallContainer;
import com.dortemex.ui.component.core.BaseMVVMModule;
import com.dortemex.ui.component.core.ModuleBridge;
import com.dortemex.ui.component.core.ModuleConfig;
import com.dortemex.ui.component.core.Status;
import com.dortemex.ui.component.support.ClickService;
import com.dortemex.ui.component.helper.GuessULikeView;
import com.dortemex.ui.component.helper.LoadCallback;
import com.dortemex.ui.component.placeholder.PlaceHolderCell;

import java.util.Collections;
import java.util.List;

/**
 * 您可能喜欢
 */
public class GuessULikeModule extends BaseMVVMModule<GuessULikeViewModel>
        implements LoadCallback {

    public static final String BG_COLOR = "bgColor";
    /**
     * Used as the JSON property name that carries the page URL into the title cell.
     */
    public static final String PAGE_URL = "pageUrl";
    /**
     * Hashed with getHashKey in onCreated; any event posted under that key re-runs the same fetch
     * as the first load.
     */
    public static final String REFRESH_LIST = "REFRESH_LIST";
    /**
     * Turns RecommendFeedBean items into cells; built with this module as its owner.
     */
    private CustomCellDataParser<RecommendFeedBean> feedBeanDataParser =
            new CustomCellDataParser<>(this);
    /**
     * Stays null until onCreated runs with a view model; cancelAllTimers and getTimerArray both
     * tolerate or expose that null.
     */
    private SparseArray<CountDownTimer> timerArray;
    /**
     * The waterfall container, assigned in initModule; the observers and updateLoadingMoreStatus
     * dereference it, so they rely on initModule having run.
     */
    private BaseContainer mContainer;
    private GuessULikeView loadSupport;
    private GuessULikeExposureTracker moduleExpose;
    /**
     * Read from the extra bundle at construction and handed to the exposure tracker in initModule;
     * stays null when no bundle is supplied.
     */
    private String pageInstanceId;

    public GuessULikeModule(Context context,
                            @NonNull ModuleBridge moduleBridge,
                            @NonNull ModuleConfig moduleConfig) {
        super(context, moduleBridge, moduleConfig);
        Bundle bundle = moduleConfig.getExtraData();
        if (bundle != null) {
            pageInstanceId = bundle.getString("pageInstanceId");
        }
        // The view model may not exist yet at this point, so bridge and refresh-view wiring is
        // skipped when it is null.
        if (mViewModel != null) {
            mViewModel.setBridge(getDataCenter());
            mViewModel.setRefreshView(loadSupport);
        }
    }

    /**
     * Walks the array by index, using keyAt to fetch each timer, and cancels every non-null one.
     * The timers are not removed from the array. Does nothing before onCreated has created the
     * array.
     */
    public void cancelAllTimers() {
        if (timerArray == null) return;
        int size = timerArray.size();
        for (int i = 0; i < size; i++) {
            CountDownTimer timer = timerArray.get(timerArray.keyAt(i));
            if (timer != null) timer.cancel();
        }
    }

    /**
     * Returns the module's own array, not a copy, so timers put into it are the ones
     * cancelAllTimers later stops; null before onCreated.
     */
    public SparseArray<CountDownTimer> getTimerArray() {
        return timerArray;
    }

    @Override
    public void initModule(CellRegistry registry) {
        // Starts hidden; the feed observer or the DONE load status makes it visible again.
        setVisible(false);
        // 注册  title
        if (!"/home".equals(mModuleConfig.getPageUrl())) {
            registry.registerCellWithView("title",
                    JsonBaseCell.NoExposeBaseCell.class,
                    GULTitleView.class);
            // Container "1" holds the single title cell; the waterfall below uses "2", so the
            // title always precedes the feed.
            BaseContainer container = new BaseContainer.Builder("container-single",
                    this, "1").build();
            JsonObject params = new JsonObject();
            params.addProperty(PAGE_URL, mModuleConfig.getPageUrl());
            // The title cell's only data is the page URL under PAGE_URL.
            container.resetCells(Collections.singletonList(parseCellFromJson(params, "title")));
            addContainer(container, true);
        }

        // 注册 cell
        registry.registerCellWithView("GOODS",
                GuessULikeCell.class,
                GULGoodsView.class);
        registry.registerCellWithView("YEAR_CARD",
                GuessULikeCell.class,
                GULYearCardView.class);
        // GULActivityView is also registered for ULIKE_IMAGE_LINK further down, so both types
        // render with the same view.
        registry.registerCellWithView("ACTIVITY",
                GuessULikeCell.class,
                GULActivityView.class);
        // "秒杀"
        registry.registerCellWithView("CHANNEL_SEC_KILL",
                GuessULikeCell.class,
                GULSecKillView.class);

        // "门店"
        registry.registerCellWithView("SHOP",
                GuessULikeCell.class,
                GULShopView.class);
        // "砍价"
        registry.registerCellWithView("CHANNEL_BARGAIN",
                GuessULikeCell.class,
                GULChannelBargainView.class);
        // "拼团"
        registry.registerCellWithView("CHANNEL_ASSEMBLE",
                GuessULikeCell.class,
                GULChannelAssembleView.class);
        // "公测"
        registry.registerCellWithView("CHANNEL_PUBLIC_TEST",
                GuessULikeCell.class,
                GULChannelPubTestView.class);

        // "文章"
        registry.registerCellWithView("ARTICLE",
                GuessULikeCell.class,
                GULArticleView.class);

        // "技师"
        registry.registerCellWithView("TECHNICIAN",
                GuessULikeCell.class,
                GULTechnicianView.class);

        // "评论"
        registry.registerCellWithView("COMMENT",
                GuessULikeCell.class,
                GULCommentView.class);

        // "套餐"
        registry.registerCellWithView("PACKAGE",
                GuessULikeCell.class,
                GULPackageView.class);

        // "视频"
        registry.registerCellWithView("VIDEO",
                GuessULikeCell.class,
                GULVideoView.class);

        // "积分兑换"
        registry.registerCellWithView("REWARD_POINT",
                GuessULikeCell.class,
                GULCreditsExchangeView.class);

        // 聚合页
        registry.registerCellWithView("AGGREGATION",
                GuessULikeCell.class,
                GULGoodsAggregationView.class);
        // 开箱
        registry.registerCellWithView("ULIKE_PRODUCT_UNBOXING",
                GuessULikeCell.class,
                GULUnBoxingView.class);
        // 直播间
        registry.registerCellWithView("ULIKE_LIVE_ROOM",
                GuessULikeCell.class,
                GULLiveView.class);
        // 专题页
        registry.registerCellWithView("ULIKE_SUBJECT",
                GuessULikeCell.class,
                GULSubjectView.class);
        // 图片链接
        registry.registerCellWithView("ULIKE_IMAGE_LINK",
                GuessULikeCell.class,
                GULActivityView.class);
        // Writes a static shared through HomeState; the value then doubles as the waterfall's left
        // and right padding. That gives 8 on each side beside an 8 gap between columns.
        HomeState.pageSize = 8;
        mContainer = new BaseContainer.Builder("container-waterFall", this, "2")
                .setStyle(new WaterFallContainer.ColumnLayoutParams.ColumnLayoutParamsBuilder()
                        .setGap(8)
                        .setPadding(HomeState.pageSize, 0, HomeState.pageSize, 0)
                        .build())
                .build();
        addContainer(mContainer, true);

        // 商品点击
        addClickSupport(new ClickService() {
            @Override
            public void onClick(View view, BaseCell cell, int position) {
                // Only feed cells navigate, and a null or empty click URL is ignored without
                // navigating.
                if (cell instanceof GuessULikeCell) {
                    String clickUrl = cell.getClickUrl();
                    if (TextUtils.isEmpty(clickUrl)) return;
                    RouterNavigator.build(clickUrl).navigate(mContext);
                }
                if (cell instanceof PlaceHolderCell) {

                }
            }
        });

        // 曝光相关
        moduleExpose = new GuessULikeExposureTracker(this);
        // Must be set before exposures are reported; it may be null when the bundle lacked it.
        moduleExpose.setPageInstanceId(pageInstanceId);
        addExposeSupport(moduleExpose);

        // 加载更多
        loadSupport = new GuessULikeView(this);
        // The support is given this module as its LoadCallback, which is how reqLoad and
        // updateLoadingMoreStatus are reached.
        addLoadMoreSupport(loadSupport);
    }

    @Override
    protected Class<GuessULikeViewModel> onBindViewModel() {
        return GuessULikeViewModel.class;
    }

    @Override
    protected <T extends ViewModel> T onCreateViewModel(Class<T> modelClass) {
        // Builds the feed view model with a repository, the data center and whatever loadSupport
        // holds at that moment. Any other requested class yields null.
        if (GuessULikeViewModel.class.isAssignableFrom(modelClass)) {
            return (T) new GuessULikeViewModel(getApplication(), new
                    GuessULikeFeedRepository(getApplication()), getDataCenter(), loadSupport);
        }
        return null;
    }

    @Override
    public void onCreated() {
        super.onCreated();
        // Without a view model nothing is subscribed and timerArray stays null, which makes
        // cancelAllTimers a no-op.
        if (mViewModel == null) return;
        timerArray = new SparseArray<>();
        mViewModel.setPageType(mModuleConfig.getPageUrl());
        observeEventData(mViewModel.buildKey("GUL_FORCE_REFRESHED"),
                Boolean.class, aBoolean -> {
                    // 强制刷新时先上报曝光再清空数据
                    upLoadExposeList();
                    // Exposures are uploaded before clearing so cells already shown are still
                    // reported once their data is gone.
                    mContainer.clearCells();
                });
        // 您可能喜欢
        observeLiveData(mViewModel.buildKey("FEED_BEAN_RESULT"),
                UserRecommendFeedBean.class,
                userRecommendFeedBean -> {
                    // A null result is ignored and leaves visibility and cells unchanged.
                    if (userRecommendFeedBean == null) return;
                    setVisible(true);
                    // Page 1 replaces the feed; any other index appends. For example, page 1 with
                    // 8 items leaves 8 cells, and page 2 with 8 more gives 16.
                    if (userRecommendFeedBean.getPageIndex() == 1) {
                        mContainer.clearCells();
                    }
                    // The rank id is updated before refreshExposeList so newly appended cells are
                    // tracked under this page's id.
                    moduleExpose.setAlgorithmRankId(userRecommendFeedBean.getRankId());
                    List<RecommendFeedBean> recommendFeedList =
                            userRecommendFeedBean.getRecommendFeedList();
                    if (recommendFeedList != null && !recommendFeedList.isEmpty()) {

                        // Each non-null item is stamped with its page index and the server time of
                        // its page, so cells built from it can read both.
                        for (RecommendFeedBean item : recommendFeedList) {
                            if (item == null) continue;
                            item.setPageIndex(userRecommendFeedBean.getPageIndex());
                            item.setNowTime(userRecommendFeedBean.getNowTime());
                        }
                    }
                    // Parsing still runs when the list is null or empty, so the append and the
                    // exposure refresh happen on every non-null result.
                    List<BaseCell> list = parseCellListFromT(feedBeanDataParser,
                            recommendFeedList, null);
                    mContainer.appendCells(list);
                    // 填数据以后刷新曝光列表
                    refreshExposeList();
                });

        observeLiveData(getHashKey(REFRESH_LIST),
                Boolean.class,
                it -> mViewModel.fetchFeeds(false, false));
        // 刷新第一页数据
        mViewModel.fetchFeeds(false, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Timers are cancelled after the base teardown; timers stored in the array are stopped
        // here.
        cancelAllTimers();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume triggers a fetch with the first flag set, unlike the initial and
        // REFRESH_LIST fetches.
        mViewModel.fetchFeeds(true, false);
    }

    @Override
    public void reqLoad(int pageNo, int pageSize) {
        // pageNo and pageSize are not used; the request is only told, through the second flag,
        // that it is a load-more fetch.
        mViewModel.fetchFeeds(false, true);
    }

    // 加载结束后,没有数据时隐藏模块
    @Override
    public void updateLoadingMoreStatus(Status.LoadingMoreStatus status) {
        setLoadMoreStatus(status);
        // Only the DONE status changes visibility. mContainer counts waterfall cells only, so a
        // title card alone never keeps the module visible.
        if (Status.LoadingMoreStatus.DONE == status) {
            if (mContainer.getItemCount() == 0) {
                setVisible(false);
            } else {
                setVisible(true);
            }
        }
    }
}
