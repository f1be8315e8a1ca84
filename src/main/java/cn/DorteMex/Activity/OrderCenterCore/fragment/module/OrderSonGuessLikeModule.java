/*
 * Runs a "guess you like" recommendation feed on an order page, with a single title container
 * above a two-column waterfall of feed cards. Nothing loads until a "refresh_guess_like" event
 * supplies a type name. Each load then goes through the view model, and its callback clears the
 * waterfall on page 1, stamps page and time data on the beans, resets the title cell, logs the
 * page and appends the new cells. Scrolling asks for more through reqLoad, and
 * updateLoadingMoreStatus turns the loader's status into visibility or a "refresh_guess_done"
 * event. A "refresh_guess_finish" event empties everything and clears the type name, and while the
 * name is empty, loads and status updates are ignored.
 */
package cn.DorteMex.Activity.OrderCenterCore.fragment.module;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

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
import cn.DorteMex.Activity.MyPersonCenter.myCenter.view.GULVideoView;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.view.GULYearCardView;
import cn.DorteMex.Activity.OrderCenterCore.fragment.module.vm.OrderSonGuessULikeViewModel;
import cn.DorteMex.Activity.OrderCenterCore.fragment.view.RecyclerOrderGuessTitleView;
import cn.DorteMex.Activity.dradeRex.cell.GuessULikeCell;
import cn.DorteMex.Activity.dradeRex.vm.GuessULikeRepository;
import cn.DorteMex.Activity.feed.callback.GuessULikeCallback;
import cn.DorteMex.Activity.feed.tracking.GuessULikeLogger;
import cn.DorteMex.Activity.expose.ExposeTracker;
import cn.DorteMex.domain.home.RecommendFeedBean;
import cn.DorteMex.domain.home.UserRecommendFeedBean;
import cn.DorteMex.util.TrackerManager;
import cn.DorteMex.util.StringUtils;
import cn.dortemex.router.api.newapi.RouterBuilder;

import com.google.gson.JsonObject;
import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.cell.JsonBaseCell;
import com.dortemex.ui.component.container.BaseContainer;
import app.ui.layout.WaterFallContainer;
import com.dortemex.ui.component.core.BaseMVVMModule;
import com.dortemex.ui.component.core.ModuleBridge;
import com.dortemex.ui.component.core.ModuleConfig;
import com.dortemex.ui.component.core.Status;
import com.dortemex.ui.component.json.CustomCellDataParser;
import com.dortemex.ui.component.binding.CellRegistry;
import com.dortemex.ui.component.helper.GuessULikeView;
import com.dortemex.ui.component.support.ClickService;
import com.dortemex.ui.component.helper.LoadCallback;
import com.dortemex.ui.component.placeholder.PlaceHolderCell;

import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderSonGuessLikeModule
        extends BaseMVVMModule<OrderSonGuessULikeViewModel>
        implements LoadCallback {
    /**
     * Turns RecommendFeedBean objects into cells for the waterfall, passing this module as its
     * owner.
     */
    private CustomCellDataParser<RecommendFeedBean> feedBeanDataParser = new CustomCellDataParser<>(this);

    private BaseContainer containerTitle;
    private BaseContainer containerGuess;

    private ExposeTracker moduleExpose;
    private GuessULikeView moduleLoadSupport;

    /**
     * Holds only the most recent page returned, not every page loaded, because each success
     * replaces it.
     */
    private List<RecommendFeedBean> recommendFeedList;
    /**
     * Gate for the whole module. Empty means idle, so reqLoadingData and updateLoadingMoreStatus
     * both return early.
     */
    private String typeName;

    public OrderSonGuessLikeModule(Context context, @NonNull ModuleBridge bridge, @NonNull ModuleConfig config) {
        super(context, bridge, config);
    }


    /**
     * 为你推荐埋点
     */
    private void logGuessULike(List<RecommendFeedBean> recommendFeedBeanList) {
        GuessULikeLogger.log(recommendFeedBeanList, typeName);
        sensorLogGuessULike(recommendFeedBeanList, typeName);
    }

    /**
     * updateComparisonInfo is passed to the view model, and loadMore picks between the next page
     * and a fresh first page.
     */
    private void reqLoadingData(boolean updateComparisonInfo, boolean loadMore) {
        if (StringUtils.isEmpty(typeName)) {
            return;
        }
        // Comparison info is only asked for once a page of feeds is held. For example, onResume
        // before any data arrives sends false instead of true.
        if (updateComparisonInfo && (recommendFeedList == null || recommendFeedList.isEmpty())) {
            updateComparisonInfo = false;
        }
        mViewModel.loadFeeds(updateComparisonInfo, loadMore, moduleLoadSupport,
                new GuessULikeCallback() {
                    @Override
                    public void onSuccess(UserRecommendFeedBean model) {
                        if (model == null) {
                            return;
                        }

                        // A first page starts a fresh list, so the old cards are dropped here
                        // before the new ones are appended below.
                        if (model.getPageIndex() == 1) {
                            containerGuess.clear();
                        }
                        moduleExpose.setRankId(model.getRankId());
                        recommendFeedList = model.getRecommendFeedList();

                        if (recommendFeedList != null && !recommendFeedList.isEmpty()) {
                            for (RecommendFeedBean bean : recommendFeedList) {
                                if (bean != null) {
                                    // Each bean is stamped with the response's page index and
                                    // current time. Null entries are skipped here, and they are
                                    // still handed to the parser below.
                                    bean.setPageIndex(model.getPageIndex());
                                    bean.setNowTime(model.getNowTime());
                                }
                            }
                        }
                        // The title is rebuilt from an empty JSON object on every success and set
                        // as the container's only cell, so it never repeats.
                        BaseCell Cell = parseCellFromJson(new JsonObject(), "title");
                        containerTitle.setCells(Collections.singletonList(Cell));
                        // 埋点
                        logGuessULike(recommendFeedList);
                        // 刷新数据
                        List<BaseCell> cells = parseCellListFromT(feedBeanDataParser, recommendFeedList, null);
                        containerGuess.addCells(cells);
                        // The exposure list is refreshed after the cells are appended, so it
                        // covers the cards just added.
                        refreshExposeList();
                        setVisible(true);
                    }

                    @Override
                    public void onComplete(boolean isFirstRequestOrRefresh) {
                        upLoadExposeList();
                        containerGuess.clear();
                    }


                });
    }

    /**
     * Builds one "showDradeRex" event holding the page type and the pid of each feed in the batch.
     * Feeds that are null or lack element info are left out, so a batch of three with one such
     * feed sends two pids. A null pid is sent as an empty string.
     */
    private void sensorLogGuessULike(List<RecommendFeedBean> goodsList, String typeName) {
        try {
            JSONArray products = new JSONArray();
            JSONArray tagList = new JSONArray();
            if (goodsList != null && !goodsList.isEmpty()) {
                for (RecommendFeedBean feed : goodsList) {
                    if (feed == null || feed.getElementInfoBean() == null) {
                        continue;
                    }
                    products.put(StringUtils.nullToEmpty(feed.getElementInfoBean().getPid()));
                }
            }

            JSONObject article = new JSONObject();
            article.put("page", typeName);
            article.put("pidList", products);
            article.put("relateTagList", tagList);
            TrackerManager.getInstance().trackEvent("showDradeRex", article);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initModule(CellRegistry cellRegistry) {
        cellRegistry.register("title",
                JsonBaseCell.NoExposeBaseCell.class, RecyclerOrderGuessTitleView.class);
        // The title container has id "1" and the waterfall has id "2".
        containerTitle = new BaseContainer.ContainerBuilder("container-single", this, "1")
                .build();
        addContainer(containerTitle, true);

        // Each server feed type is mapped to its card view, and every one uses GuessULikeCell so
        // the views can read the feed bean in cellInitialized. "ULIKE_IMAGE_LINK" reuses the
        // activity card.
        cellRegistry.register("GOODS", GuessULikeCell.class, GULGoodsView.class);
        cellRegistry.register("YEAR_CARD", GuessULikeCell.class, GULYearCardView.class);
        cellRegistry.register("YEAR_CARD", GuessULikeCell.class, GULYearCardView.class);
        cellRegistry.register("ACTIVITY", GuessULikeCell.class, GULActivityView.class);
        cellRegistry.register("CHANNEL_SEC_KILL", GuessULikeCell.class, GULSecKillView.class);
        cellRegistry.register("SHOP", GuessULikeCell.class, GULShopView.class);
        cellRegistry.register("CHANNEL_BARGAIN", GuessULikeCell.class, GULChannelBargainView.class);
        cellRegistry.register("CHANNEL_ASSEMBLE", GuessULikeCell.class, GULChannelAssembleView.class);
        cellRegistry.register("CHANNEL_PUBLIC_TEST", GuessULikeCell.class, GULChannelPubTestView.class);
        cellRegistry.register("ARTICLE", GuessULikeCell.class, GULArticleView.class);
        cellRegistry.register("TECHNICIAN", GuessULikeCell.class, GULTechnicianView.class);
        cellRegistry.register("COMMENT", GuessULikeCell.class, GULCommentView.class);
        cellRegistry.register("PACKAGE", GuessULikeCell.class, GULPackageView.class);
        cellRegistry.register("VIDEO", GuessULikeCell.class, GULVideoView.class);
        cellRegistry.register("REWARD_POINT", GuessULikeCell.class, GULCreditsExchangeView.class);
        cellRegistry.register("AGGREGATION", GuessULikeCell.class, GULGoodsAggregationView.class);
        cellRegistry.register("ULIKE_PRODUCT_UNBOXING", GuessULikeCell.class, GULUnBoxingView.class);
        cellRegistry.register("ULIKE_LIVE_ROOM", GuessULikeCell.class, GULLiveView.class);
        cellRegistry.register("ULIKE_SUBJECT", GuessULikeCell.class, GULSubjectView.class);
        cellRegistry.register("ULIKE_IMAGE_LINK", GuessULikeCell.class, GULActivityView.class);

        // Two-column waterfall with gaps of 8 and side padding of 8, with none at the top or
        // bottom.
        containerGuess = new BaseContainer.ContainerBuilder("container-waterFall", this, "2")
                .setStyle(new WaterFallContainer.ColumnLayoutParams.ColumnLayoutParamsBuilder()
                        .setGap(8)
                        .setPadding(8, 0, 8, 0)
                        .build()
                )
                .build();
        addContainer(containerGuess, true);

        //Module点击事件
        addClickSupport(new ClickService() {
            @Override
            public void onClick(View View, BaseCell Cell, int eventType) {
                if (Cell instanceof GuessULikeCell) {
                    // A feed card with no click URL does nothing. Otherwise the router opens that
                    // URL.
                    String url = Cell.getClickUrl();
                    if (TextUtils.isEmpty(url)) {
                        return;
                    }
                    RouterBuilder.build(url).open(mContext);
                } else if (Cell instanceof PlaceHolderCell) {
                    // Only this event type on a placeholder cell triggers a reload. The reload
                    // requests the first page again, without comparison info.
                    if (eventType == 2000) {
                        reqLoadingData(false, false);
                    }
                }
            }
        });
        //Module 曝光事件
        addExposeSupport(moduleExpose = new ExposeTracker(this));

        // moduleLoadSupport is assigned here, and onCreateViewModel passes it to the view model.
        // The view model gets whatever the field holds when it is created.
        addLoadMoreSupport(moduleLoadSupport = new GuessULikeView(this));
    }

    @Override
    protected Class<OrderSonGuessULikeViewModel> onBindViewModel() {
        return OrderSonGuessULikeViewModel.class;
    }

    @Override
    protected <T extends ViewModel> T onCreateViewModel(Class<T> modelClass) {
        if (OrderSonGuessULikeViewModel.class.isAssignableFrom(modelClass)) {
            // The view model gets the application, a repository, the shared data center and the
            // load-more view. Any other requested class yields null.
            return (T) new OrderSonGuessULikeViewModel(getApplication(), new GuessULikeRepository(getApplication()),
                    getDataCenter(), moduleLoadSupport);
        }
        return null;
    }

    @Override
    public void onCreated() {
        super.onCreated();
        // Without a view model the event observers are never registered, so the module can never
        // start loading.
        if (mViewModel == null) {
            return;
        }
        observeEventData("refresh_guess_like", String.class, type -> {
            if (StringUtils.isEmpty(type)) {
                return;
            }
            // The type name is set before any request, because reqLoadingData returns at once
            // while it is empty.
            typeName = type;
            // The request type comes from the page URL in the module config, and is set again on
            // each refresh event.
            mViewModel.setReqTypeByPageUrl(mModuleConfig.getPageUrl());
            reqLoadingData(false, false);

        });
        observeEventData("refresh_guess_finish", Boolean.class, isFinish -> {
            // A null waterfall means initModule has not run yet, so there is nothing to clear.
            if (containerGuess == null) {
                return;
            }
            setVisible(false);
            // Clearing the name idles the module: later resumes, load-more calls and status
            // updates are ignored until the next refresh event.
            typeName = "";
            containerTitle.clear();
            containerGuess.clear();
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passes true so that returning to the page asks for comparison info, but only when a page
        // of feeds is already held.
        reqLoadingData(true, false);

    }

    @Override
    public void reqLoad(int page, int size) {
        // The page and size given by the loader are not forwarded. Only the loadMore flag is
        // passed to the view model.
        reqLoadingData(false, true);
    }

    @Override
    public void updateLoadingMoreStatus(Status.LoadingMoreStatus loadingMoreStatus) {
        if (StringUtils.isEmpty(typeName)) {
            return;
        }
        setLoadMoreStatus(loadingMoreStatus);
        if (loadingMoreStatus == Status.LoadingMoreStatus.DONE) {
            // DONE with an empty waterfall resets the status to UNKNOWN and posts
            // "refresh_guess_done" through the data center for other listeners. DONE with items
            // makes the module visible.
            if (containerGuess.getItemCount() == 0) {
                setLoadMoreStatus(Status.LoadingMoreStatus.UNKNOWN);
                getDataCenter().getOrCreateEvent("refresh_guess_done", Boolean.class).postValue(Boolean.TRUE);
            } else {
                setVisible(true);
            }
        }
    }
}
