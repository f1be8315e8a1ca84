/*
 * Shows a paged feed of forum posts in a waterfall container, alongside a single-cell container
 * that only shows loading and empty placeholders. initModule builds both containers, registers the
 * cell types, and creates the view model and exposure tracker. onCreated then subscribes to
 * live-data keys that change the tab, topic, sort order or refresh state and call getFeedList.
 * getFeedList hands the current page type, circle, feed type, topic and sort order to the view
 * model, and the result comes back through BBS_FEED_RESULT, where items are annotated and turned
 * into cells that replace or extend the list. The isReqFeed flag is shared by the scroll listener
 * and the result and error handlers, and an EventBus subscriber keeps vote, reply and follow state
 * of shown posts in step.
 */
package cn.DorteMex.Activity.forum.ui.module;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bbs.helper.BbsHelper;
import app.bbs.helper.BbsPostKt;
import app.bbs.helper.BbsTrackReportKt;
import com.dortemex.ui.component.json.CustomCellDataParser;
import app.exposure3.TopicExposeTracker;
import app.membercenter.BbsFeedRepository;
import com.dortemex.ui.component.binding.CellRegistry;
import app.router3.Router2;
import app.ui.layout.WaterFallContainer;

import cn.DorteMex.Activity.forum.interface4bbs.EwOrNaUrlGlobalConfig;
import cn.DorteMex.Activity.forum.model.BBSFeedItemData;
import cn.DorteMex.Activity.forum.model.BBSFeedResponseData;
import cn.DorteMex.Activity.forum.model.BBSFeedTopicItemData;
import cn.DorteMex.Activity.forum.model.BBSFeedTopicReq;
import cn.DorteMex.Activity.forum.model.BBSSyncFeedEvent;
import cn.DorteMex.Activity.forum.model.BBSTabBar;
import cn.DorteMex.Activity.forum.ui.cell.BBSFeedsCell;
import cn.DorteMex.Activity.forum.ui.view.BBSCarCircleNormalTopicViewV2;
import cn.DorteMex.Activity.forum.ui.view.BBSLoadingStatusCellView;
import cn.DorteMex.Activity.home.cms.vm.BBSFeedsViewModel;
import cn.DorteMex.android.R;
import cn.DorteMex.annotation.KeepNotProguard;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.ObjectRegistrar;
import cn.DorteMex.util.TextUtil;

import com.google.gson.JsonObject;
import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.container.BaseContainer;
import com.dortemex.ui.component.core.BackgroundStyle;
import com.dortemex.ui.component.core.BaseModule;
import com.dortemex.ui.component.core.EmptyActivityListener;
import com.dortemex.ui.component.core.ModuleConfig;
import com.dortemex.ui.component.core.ModuleBridge;
import com.dortemex.ui.component.core.Status;
import com.dortemex.ui.component.placeholder.PlaceHolderContainer;
import com.dortemex.ui.component.helper.LoadCallback;
import com.dortemex.ui.component.helper.GuessULikeView;

import callback.LayoutCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The module is its own LoadCallback, so paging requests from the loading-more placeholder come
 * back to reqLoad and updateLoadingMoreStatus.
 */
public class BBSFeedListModuleV2 extends BaseModule implements LoadCallback {
    public static final String KEY_TOPIC_ID = "KEY_TOPIC_ID";
    public static final String CLEAR_EXPOSE = "_CLEAR_EXPOSE";
    public static final String KEY_FEED_TYPE = "KEY_FEED_TYPE";
    public static final String KEY_FEED_TYPE_EMPTY_CLICK = "_KEY_FEED_TYPE_EMPTY_CLICK";
    public static final String REMOVE_CURRENT_CELL = "_REMOVE_CURRENT_CELL";
    public static final String BBS_REFRESH_FINISH = "_REFRESH_FINISH";
    public static final String BBS_FEED_LIST_PAGE_URL = "BBS_FEED_LIST_PAGE_URL";
    public static final String BBS_INIT_FEED_TAB_TYPE = "BBS_INIT_FEED_TAB_TYPE";
    public static final String UPDATE_EXPOSE = "_UPDATE_EXPOSE";
    public static final String ERROR = "_ERROR";
    private static final String TAG = "BBSFeedListModule";
    /**
     * These keys are prefixed with TAG, so BBS_REFRESH is "BBSFeedListModule_REFRESH", while the
     * keys above start with an underscore or are bare names.
     */
    public static final String BBS_REFRESH = TAG + "_REFRESH";
    public static final String BBS_FEED_RESULT = TAG + "_FEED_INFO";
    public static final String BBS_REFRESH_TAB = TAG + "_REFRESH_TAB";
    public static final String BBS_FEED_REQ = TAG + "_FEED_REQ";
    /**
     * Created in initModule and again in getFeedList if it is null; its isRefresh flag tells the
     * result handler that the next result replaces the list instead of extending it.
     */
    public BBSFeedsViewModel mBBSFeedsViewModel;


    /**
     * mContainer holds the feed cells; loadContainer only carries the loading or empty placeholder
     * and is hidden once a non-empty result arrives.
     */
    private BaseContainer mContainer;
    private BaseContainer loadContainer;

    private GuessULikeView loadSupport;
    private TopicExposeTracker moduleExpose;
    private String pageUrl;

    private int updateExpose = 0;
    private JsonObject exposeData = new JsonObject();
    private BBSTabBar mBBSTabBar = null;
    /**
     * Starts as "ground" and is replaced by the tab bar's source on every tab update; it is sent
     * to the view model as the page type.
     */
    private String PAGE_TYPE = "ground";
    /**
     * Consumed by the next getFeedList call and then set to null, so a topic filter applies to one
     * request only.
     */
    private BBSFeedTopicReq mBBSFeedTopicReq = null;
    private String orderRecommendType;
    public CustomCellDataParser<BBSFeedTopicItemData> feedBeanDataParser;
    private int initFeedTabType = 0;
    /**
     * Request code for the login screen; the result listener accepts it only together with result
     * code 1000.
     */
    private final int FEED_LOGIN_TAG = 1001;
    /**
     * 为了记录跳转小程序的项
     */
    private BBSFeedItemData mBBSFeedJoinGroupCell = null;

    /**
     * True while a next-page request started by the scroll listener is in flight; the result and
     * error handlers set it back to false.
     */
    private boolean isReqFeed = false;

    public BBSFeedListModuleV2(Context context, @NonNull ModuleBridge moduleListener, @NonNull ModuleConfig moduleConfig) {
        super(context, moduleListener, moduleConfig);
    }

    @Override
    public PlaceHolderContainer createLoadingMoreContainer() {
        // Placeholder used as the paging footer, with its own text for the state where no more
        // items exist.
        PlaceHolderContainer.PlaceHolderBuilder builder = new PlaceHolderContainer.PlaceHolderBuilder(this, this, true)
                .setEmptyText("嗷呜，已经到底了");
        return builder.build();
    }

    @Override
    public void reqLoad(int start, int count) {
        // Loads the next page only when no refresh is pending and no scroll-triggered request is
        // running; unlike the scroll listener it does not set isReqFeed itself.
        if (mBBSFeedsViewModel != null && !mBBSFeedsViewModel.isRefresh() && !isReqFeed) {
            getFeedList(true);
        }
    }

    @Override
    public void updateLoadingMoreStatus(Status.LoadingMoreStatus status) {
        // The module is made visible whenever the footer status changes, so the status can be seen
        // even if the module was hidden.
        this.setLoadMoreStatus(status);
        this.setVisible(true);
    }

    @Override
    public void initModule(CellRegistry registry) {
        registry.setLoadingStatusView(BBSLoadingStatusCellView.class);

        feedBeanDataParser = new CustomCellDataParser<>(this);

        // Feed types "1", "2", "4", "5" and "6" all map to the same cell and view class;
        // String.valueOf(6) gives the same "6" key form as the literals.
        registry.registerCellType("1", BBSFeedsCell.class, BBSCarCircleNormalTopicViewV2.class);
        registry.registerCellType("2", BBSFeedsCell.class, BBSCarCircleNormalTopicViewV2.class);
        registry.registerCellType("4", BBSFeedsCell.class, BBSCarCircleNormalTopicViewV2.class);
        registry.registerCellType("5", BBSFeedsCell.class, BBSCarCircleNormalTopicViewV2.class);
        registry.registerCellType(String.valueOf(6), BBSFeedsCell.class, BBSCarCircleNormalTopicViewV2.class);

        //初始化容器
        loadContainer = new BaseContainer.ContainerBuilder("container-single", this,
                "2")
                .setStyle(new BackgroundStyle.DefaultStyleBuilder().backgroundRadius(0).margin(0, 0, 0, 0).build())
                .build();

        // Waterfall layout for the feed with a 7 gap between columns, 8 horizontal padding and a
        // top margin of 6.
        mContainer = new BaseContainer.ContainerBuilder("container-waterFall", this,
                "1")
                .setStyle(new WaterFallContainer.ColumnLayoutParams.ColumnLayoutParamsBuilder().setGap(7).padding(8, 0, 8, 0).margin(0, 6, 0, 0).build())
                .build();

        pageUrl = getDataCenter().getPageUrl();
        // getInt returns 0 when the argument is absent, so the initial feed type and the filter
        // type both default to 0.
        initFeedTabType = getDataCenter().getArguments().getInt(KEY_FEED_TYPE);
        int initFilterType = getDataCenter().getArguments().getInt("_initFilterType", 0);
        orderRecommendType = BbsHelper.Formatter.getOrderTypeFormat(initFilterType);

        // Placeholder data carries the feed type twice, as a number and as the string
        // "loadingText", so the placeholder view can read either.
        JsonObject factory = new JsonObject();
        factory.addProperty(KEY_FEED_TYPE,initFeedTabType);
        factory.addProperty("loadingText",initFeedTabType+"");
        addContainer(mContainer, true);
        // The loading container is put into placeholder mode before it is added and then set to
        // LOADING, so the first screen shows loading until a result arrives.
        loadContainer.togglePlaceHolder(true,factory);
        addContainer(loadContainer, true);
        loadContainer.setLoadingStatus(Status.LoadingStatus.LOADING, false);

        mContainer.setCallback(new LayoutCallback() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int contentHeight, int offset, int deltaY) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                if (layoutManager == null || adapter == null) {
                    return;
                }

                // 滑到倒数第三项时加载下一页
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                // Example: with 20 items the threshold is 17, so the next page is requested as
                // soon as position 17 or later is the last visible one.
                if (lastVisibleItemPosition >= adapter.getItemCount() - 3) {
                    if (mBBSFeedsViewModel != null && !mBBSFeedsViewModel.isRefresh()&& !isReqFeed) {
                        // The flag is set before the request, so the many scroll events that
                        // follow during the request do not start more page loads.
                        isReqFeed = true;
                        getFeedList(true);
                    }
                }
            }
        });
        registerResultCallBack(new EmptyActivityListener() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                // Only a login result with code 1001, result code 1000 and an intent is handled;
                // isLoginSuccess defaults to true when the extra is missing.
                if ( requestCode == FEED_LOGIN_TAG&& resultCode == 1000 && data != null) {
                    boolean isLoginSuccess = data.getBooleanExtra("isLoginSuccess",true);
                    if (isLoginSuccess&&mBBSFeedJoinGroupCell!=null){
                        jumpMiniProgramPage(mBBSFeedJoinGroupCell);
                        // Cleared after opening so a later login result cannot open the same mini
                        // program again.
                        mBBSFeedJoinGroupCell = null;
                    }
                }
            }
        });
        //初始化LoadMoreSupport
        loadSupport = new GuessULikeView(this);
        this.addLoadMoreSupport(loadSupport);

        // The view model receives the same loadSupport that was added as paging support, so both
        // drive the same footer.
        mBBSFeedsViewModel = new BBSFeedsViewModel(getApplication(), new BbsFeedRepository(getApplication()), getDataCenter(), loadSupport);
        moduleExpose = new TopicExposeTracker(this);

        // The exposure tracker gets a fixed track id and the page URL, and it is registered as
        // this module's exposure support.
        moduleExpose.setTrackId("a1.b269.c2495.listing");
        moduleExpose.setPageUrl(pageUrl);
        this.addExposeSupport(moduleExpose);
    }


    @Override
    public void onCreated() {
        super.onCreated();
        ObjectRegistrar.registerIfAbsent(this);
        //接受内部tab切流后的数据
        observeLiveData("FEED_CODE", BBSTabBar.class, tabBar -> {
            // The topic request is taken from the tab bar and then removed from it, so a second
            // delivery of the same tab bar does not apply the topic filter again.
            if (tabBar != null) {
                mBBSTabBar = tabBar;
                moduleExpose.setCircleId(mBBSTabBar.getCircleId());
                PAGE_TYPE = tabBar.getSource();
                if (tabBar.getBbsFeedTopicReq() != null) {
                    mBBSFeedTopicReq = tabBar.getBbsFeedTopicReq();
                }
                tabBar.setBbsFeedTopicReq(null);
                setExposeDataInfo(tabBar);
                getFeedList(false);
            }
        });

        //接受tab切流后的数据
        observeLiveData(BBS_REFRESH_TAB, BBSTabBar.class, tabBar -> {
            // Unlike the "FEED_CODE" handler, this one ignores any topic request on the tab bar
            // and pushes the new feed type into the loading placeholder.
            if (tabBar == null) return;
            mBBSTabBar = tabBar;
            moduleExpose.setCircleId(mBBSTabBar.getCircleId());
            PAGE_TYPE = mBBSTabBar.getSource();
            setExposeDataInfo(tabBar);
            getFeedList(false);
            JsonObject factory = new JsonObject();
            factory.addProperty(KEY_FEED_TYPE,mBBSTabBar.getFeedType());
            factory.addProperty("loadingText",mBBSTabBar.getFeedType()+"");
            loadContainer.updatePlaceHolderData(factory);
        });
        //点击排序后重新请求数据
        observeLiveData("_CLICK_TAB_RECOMMEND_SORT", String.class, recommendType -> {
            // A new sort type triggers a fresh first-page request; "_changeCircle" below sets it
            // to null so the next request uses no sort type.
            orderRecommendType = recommendType;
            getFeedList(false);
        });
        //切换圈子清除排序类型
        observeLiveData("_changeCircle", BBSTabBar.class, bbsTabBar -> orderRecommendType = null);

        //删除当前Feed
        observeLiveData(REMOVE_CURRENT_CELL, BaseCell.class, cell -> {
            // Removes the given cell directly from the feed container; a null cell is ignored.
            if (cell != null) {
                mContainer.removeCell(cell);
            }
        });

        // 移除当前加入圈子的卡片
        observeLiveData("_needRemoveCurrentJoinCircleItem", Boolean.class, aBoolean -> {
            // Matches are collected first and removed afterwards so the cell list is not changed
            // while it is being walked; the break limits removal to the first cell of type 22.
            if (aBoolean!=null&&aBoolean) {
                if (mContainer!=null&&mContainer.getCells()!=null&&!mContainer.getCells().isEmpty()){
                    List<BaseCell> removeCellList = new ArrayList<>();
                    List<BaseCell> cellList = mContainer.getCells();
                    for (int i = 0; i < cellList.size(); i++) {
                        BaseCell cell = cellList.get(i);
                        if (cell != null
                                && cell.getT()!=null && cell.getT() instanceof BBSFeedItemData && ((BBSFeedItemData) cell.getT()).getType() == 22) {
                            removeCellList.add(cell);
                            break;
                        }
                    }
                    if (!removeCellList.isEmpty()){
                        for (BaseCell cell:removeCellList) {
                            mContainer.removeCell(cell);
                        }
                    }
                }
            }
        });

        //空状态按钮点击
        observeEventData(KEY_FEED_TYPE_EMPTY_CLICK, Integer.class, btStyle -> {
            // Empty-state button styles: 0 or 4 open photo sharing, 5 opens the evaluation
            // publishing page, 2 opens asking a question, and any other value requests the first
            // page again.
            if (btStyle == 0||btStyle == 4) {
                BbsPostKt.requestSharePhoto(getActivity(),mBBSTabBar);
            } else if (btStyle == 5) {// 测评
                String url = EwOrNaUrlGlobalConfig.communityEvaluatePublish.getUrl();
                // Nothing happens when the configured URL is empty.
                if (!TextUtils.isEmpty(url)) {
                    Uri.Builder builder = Uri.parse(url).buildUpon();
                    if (builder != null) {
                        // sourceElement is added only for the "circle" and "circle_detail"
                        // sources; circleId is always added, circleName only when non-empty, and
                        // parentSourcePage is always "home".
                        if (TextUtils.equals(mBBSTabBar.getSource(), "circle")) {
                            builder.appendQueryParameter("sourceElement", "2c");
                        } else if (TextUtils.equals(mBBSTabBar.getSource(), "circle_detail")) {
                            builder.appendQueryParameter("sourceElement", "3c");
                        }
                        builder.appendQueryParameter("circleId", String.valueOf(mBBSTabBar.getCircleId()));
                        if (!TextUtils.isEmpty(mBBSTabBar.getCircleName())) {
                            builder.appendQueryParameter("circleName", mBBSTabBar.getCircleName());
                        }
                        builder.appendQueryParameter("parentSourcePage", "home");
                        Router2.fromUrl(builder.build().toString()).open(getActivity());
                    }
                }
            } else if (btStyle == 2) {//提问
                BbsPostKt.openAskQuestion(getContext(),mBBSTabBar);
            } else {
                getFeedList(false);
            }
        });
        // Any value posted to BBS_REFRESH, even false, requests the first page again.
        observeLiveData(BBS_REFRESH, Boolean.class, aBoolean -> getFeedList(false));

        //监听topic跳Feed的事件
        observeLiveData(KEY_TOPIC_ID, BBSFeedTopicReq.class, bbsFeedTopicReq -> {
            // The topic request is stored and consumed by the getFeedList call that follows.
            mBBSFeedTopicReq = bbsFeedTopicReq;
            getFeedList(false);
        });
        observeLiveData(ERROR, String.class, errorMsg -> {
            // Clearing the flag lets the next scroll retry the page; the message is shown only
            // when it is non-empty.
            isReqFeed = false;
            if (!TextUtils.isEmpty(errorMsg)) {
                NotifyMsgHelper.showMessage(mContext, errorMsg);
            }
        });
        observeLiveData(BBS_FEED_RESULT, BBSFeedResponseData.class, result -> {
            // A pending refresh clears the old cells before anything else, so a fresh result
            // replaces the list even when it is empty.
            if (mBBSFeedsViewModel != null && mBBSFeedsViewModel.isRefresh()) {
                mBBSFeedsViewModel.setRefresh(false);
                mContainer.clearCells();
            }

            if (result == null || result.getAdaptiveList() == null || result.getAdaptiveList().isEmpty()) {
                // The empty placeholder is shown only if the feed container has no items, so an
                // empty later page keeps the cells already shown.
                if (mContainer.getItemCount() == 0) {
                    loadContainer.setVisible(true);
                    loadContainer.setLoadingStatus(Status.LoadingStatus.EMPTY, false);
                    setLoadMoreStatus(Status.LoadingMoreStatus.UNKNOWN);
                }
                notifyTabToSticky(false);
                isReqFeed = false;
                return;
            }

            List<BBSFeedItemData> dataList = result.getAdaptiveList();
            // Circle type: "circle" gives 1, "circle_detail" gives 2, "circle_interest_detail"
            // gives 3, and "ground" or any other source leaves 0.
            int circleType = 0;
            if (mBBSTabBar != null) {
                if (TextUtils.equals(mBBSTabBar.getSource(), "circle")) {
                    circleType = 1;
                } else if (TextUtils.equals(mBBSTabBar.getSource(), "circle_detail")) {
                    circleType = 2;
                } else if (!TextUtils.equals(mBBSTabBar.getSource(), "ground")) {
                    if (TextUtils.equals(mBBSTabBar.getSource(), "circle_interest_detail")) {
                        circleType = 3;
                    }
                }
            }
            // 补充页码、tab类型、圈子类型和封面底色
            for (BBSFeedItemData bbsFeedItemData : dataList) {
                if (bbsFeedItemData != null) {
                    bbsFeedItemData.setPageIndex(result.getPageNum());
                    // Every item gets the page number, feed type and circle type; types 2 and 5
                    // get a fixed cover colour and all other types a random one.
                    bbsFeedItemData.setFeedTabType(mBBSTabBar.getFeedType());
                    bbsFeedItemData.setCircleType(circleType);
                    if (bbsFeedItemData.getType() == 2) {
                        bbsFeedItemData.setCoverImageBg("#E6EEF5");
                    } else if (bbsFeedItemData.getType() == 5) {
                        bbsFeedItemData.setCoverImageBg("#E6F5F4");
                    } else {
                        String[] circleBackgroundArray = getContext().getResources().getStringArray(R.array.circle_bg_color);
                        Random radom = new Random();
                        // nextInt(length) returns 0 to length-1, so the index always falls inside
                        // the colour array.
                        int index = radom.nextInt(circleBackgroundArray.length);
                        bbsFeedItemData.setCoverImageBg(circleBackgroundArray[index]);
                    }
                }
            }
            mContainer.setLoadingStatus(Status.LoadingStatus.SUCCESS, false);
            loadContainer.setVisible(false);

            for (BBSFeedItemData itemData : dataList) {
                // Type 22 items are reported as invite cards shown, with a flag that is true when
                // the circle type is 2.
                if (itemData.getType() == 22) {
                    BbsTrackReportKt.trackInviteCardShow(itemData.getCircleType()==2,itemData.getCircleId());
                }
            }
            List<BaseCell> cellList = parseCellListFromT(new CustomCellDataParser<>(this), dataList, null);

            // Page 1 or lower replaces the cells and any later page is appended, so pageNum 1
            // calls updateCells and pageNum 2 calls addCells; an empty first page shows the empty
            // state instead.
            if (result.getPageNum() <= 1) {
                if (cellList == null || cellList.isEmpty()) {
                    mContainer.setLoadingStatus(Status.LoadingStatus.EMPTY, false);
                    this.setLoadMoreStatus(Status.LoadingMoreStatus.UNKNOWN);
                    notifyTabToSticky(false);
                }else {
                    mContainer.updateCells(cellList);
                    notifyTabToSticky(true);
                }
            } else {
                mContainer.addCells(cellList);
                notifyTabToSticky(true);
            }

            // Cleared once the result has been applied, as it is above for an empty result and on an error.
            isReqFeed = false;
        });
    }

    private void jumpMiniProgramPage(BBSFeedItemData cell) {
        if (cell!=null&&mBBSTabBar!=null){
            // The boolean tells openMiniProgram whether the current tab's source is
            // "circle_detail"; nothing opens without a tab bar.
            BbsHelper.Formatter.openMiniProgram(getApplication(),getContext(), TextUtils.equals(mBBSTabBar.getSource(),"circle_detail"),cell.getMiniProgramId(),cell.getMiniProgramPath());
        }
    }

    // 数据有效且处于吸顶tab时，通知tab自动吸顶
    private void notifyTabToSticky(boolean dataCorrect) {
        // One-shot: the auto-sticky signal is posted only for correct data on a sticky tab, and
        // the flag is always cleared afterwards so later results do not post it again.
        if (mBBSTabBar == null) return;
        if (dataCorrect && mBBSTabBar.isOnStickyTab()) {
            getDataCenter().getLiveData("_circle_auto_sticky_tab", Boolean.class).postValue(true);
        }
        mBBSTabBar.setOnStickyTab(false);
    }

    private void getFeedList(boolean isLoadMore) {
        if (mBBSFeedsViewModel == null) {
            mBBSFeedsViewModel = new BBSFeedsViewModel(getApplication(), new BbsFeedRepository(getApplication()), getDataCenter(), loadSupport);
        }

        // Without a topic request the defaults -1 and "" are sent; if the id is not a number the
        // exception is reported, the defaults stay, and the request is still cleared.
        int searchTopicId = -1;
        String searchSource = "";
        if (mBBSFeedTopicReq != null && !TextUtil.isEmpty(mBBSFeedTopicReq.getTopicId())) {
            try {
                searchTopicId = Integer.parseInt(mBBSFeedTopicReq.getTopicId());
                searchSource = mBBSFeedTopicReq.getAction();
            } catch (NumberFormatException e) {
                DTReportAPI.reportException(e, null);
            }
            mBBSFeedTopicReq = null;
        }

        // Relies on mBBSTabBar having been set by an earlier tab update, because its circle id and
        // feed type are read here.
        mBBSFeedsViewModel.setPageInfo(PAGE_TYPE, mBBSTabBar.getCircleId(), mBBSTabBar.getFeedType(), searchTopicId, searchSource, orderRecommendType);
        // The exposure list is uploaded only for fresh loads, not for next-page loads.
        if (!isLoadMore) {
            upLoadExposeList();
        }
        mBBSFeedsViewModel.reqFeedData(isLoadMore);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the default EventBus, which delivers synchronizeFeedState.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 埋点部分的值更改
     */
    private void setExposeDataInfo(BBSTabBar tabBar) {
        // Writes the tab source and feed type into the shared exposeData object and hands it to
        // the tracker as extras.
        if (exposeData != null) {
            exposeData.addProperty("tabPage", tabBar.getSource());
            exposeData.addProperty("tab", tabBar.getFeedType());
        }
        if (moduleExpose != null) {
            moduleExpose.setExtras(exposeData);
        }
    }

    @KeepNotProguard
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void synchronizeFeedState(BBSSyncFeedEvent event) {
        // Walks every cell holding a BBSFeedItemData: a matching topic id with event type 0
        // updates the vote, type 1 updates the reply count, and type 2 with a matching user id
        // updates the follow state; -1 means no new value.
        if (event != null && mContainer != null && mContainer.getCells() != null && !mContainer.getCells().isEmpty()) {
            List<BaseCell> cellList = mContainer.getCells();
            for (int i = 0; i < cellList.size(); i++) {
                BaseCell cell = cellList.get(i);
                if (cell != null) {
                    if (cell.getT() != null && cell.getT() instanceof BBSFeedItemData) {
                        BBSFeedItemData feedItem = (BBSFeedItemData) cell.getT();
                        //同一帖子点赞、评论数同步
                        if (event.getTopicId() == feedItem.getId()) {
                            if (event.getType() == 0) {
                                if (event.getVoted() != -1) {
                                    feedItem.setVoted(event.getVoted());
                                    // Example: voted 1 with count 5 gives 6; voted 0 with count 0
                                    // gives -1, which the next line raises to 0.
                                    int currentVotedCount = event.getVoted() == 1 ? feedItem.getVoteCount() + 1 : feedItem.getVoteCount() - 1;
                                    currentVotedCount = currentVotedCount > 0 ? currentVotedCount : 0;
                                    feedItem.setVoteCount(currentVotedCount);
                                }
                            } else if (event.getType() == 1) {
                                if (event.getReplyCount() != -1) {
                                    feedItem.setReplyCount(event.getReplyCount());
                                }
                            }
                        }
                        //关注同步
                        if (feedItem.getUser() != null && event.getBbsUserId() == feedItem.getUser().getId()
                                && event.getType() == 2) {
                            if (event.getIsFollow() != -1) {
                                feedItem.getUser().setIsFollow(event.getIsFollow());
                            }
                        }
                    }
                }
            }
            // A single container notification is sent after all cells are updated, whether or not
            // any cell matched.
            mContainer.notifyContainerChanged();
        }
    }
}
