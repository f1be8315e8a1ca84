/*
 * Shows the forum's topic list in one of two modes chosen by the "type" argument. Type 0 loads the
 * follow feed for the default car and adds a car-model header row; any other value loads the
 * recommend feed for the selected quick tab and shows the horizontal tab strip. loadTopics picks
 * the presenter call, and the presenter answers through showFollowFeeds, showRecommendFeeds and
 * showFollowTabs. The shared sortOrder field tells those callbacks whether a reply replaces or
 * extends the list, and pageUtil tracks paging. needsSetup makes the first reply swap the
 * colour-block placeholder for the real adapters. setUpView must run before any load, since the
 * callbacks use the adapters it builds.
 */
package cn.DorteMex.Activity.forum.newBBS;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.DorteMex.Activity.Base.fragment.BBSCommonViewPagerFM;
import cn.DorteMex.Activity.Found.util.PageUtil;
import cn.DorteMex.Activity.Preloaded.adapter.ColorBlockAdapter;
import cn.DorteMex.Activity.forum.BBSCategoryAct;
import cn.DorteMex.Activity.forum.adapter.TopicCarModelHeaderAdapter;
import cn.DorteMex.Activity.forum.adapter.TopicEmptyAdapter;
import cn.DorteMex.Activity.forum.adapter.TopicRelevantAdapter;
import cn.DorteMex.Activity.forum.adapter.TopicShortcutAdapter;
import cn.DorteMex.Activity.forum.adapter.listener.OnItemBBSQiuckTabClickListener;
import cn.DorteMex.Activity.forum.model.BBSEventBusInfo;
import cn.DorteMex.Activity.forum.model.BBSQuickTab;
import cn.DorteMex.Activity.forum.model.TopicDetailInfo;
import cn.DorteMex.Activity.forum.mvp.contract.BBSListContract;
import cn.DorteMex.Activity.forum.mvp.presenter.BBSListPresenter;
import cn.DorteMex.Activity.home.adapter.TuhuFootAdapter;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.ui.TuHuStateManager;
import cn.DorteMex.util.CGlobal;
import cn.DorteMex.util.LogUtil;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.core.android.widget.iconfont.IconFontTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.models.ModelsManager;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tracking.tool.ItemExposeOneTimeTracker;

public class BBSHomeFM
        extends BBSCommonViewPagerFM<BBSListContract.Presenter>
        implements BBSListContract.View, View.OnClickListener, OnItemBBSQiuckTabClickListener {

    private static final String TAG = "BBSNewAct";

    /**
     * 创建社区首页 Fragment
     */
    public static BBSHomeFM newInstance(int type) {
        // The type travels in the arguments bundle so it survives fragment re-creation;
        // handleArguments reads it back with a default of 0.
        BBSHomeFM homeFM = new BBSHomeFM();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        homeFM.setArguments(bundle);
        return homeFM;
    }

    /**
     * 0 selects the follow feed and any other value the recommend feed, though only 1 also
     * highlights the clicked quick tab.
     */
    int type;

    /** 头部快速类目选择器 */
    RelativeLayout quickTabLayout;

    /** 分类入口 */
    IconFontTextView categoryIcon;
    /** 刷新控件 */
    SmartRefreshLayout refreshLayout;
    /** 快速类目选择器(RecyclerView) */
    RecyclerView tabsRecyclerView;
    /** 帖子数据(RecyclerView) */
    RecyclerView topicsRecyclerView;
    TopicShortcutAdapter shortcutAdapter;

    /** 统计 - Item 曝光监听 */
    ItemExposeOneTimeTracker exposeTracker = new ItemExposeOneTimeTracker();

    /**
     * Default car as read in setUpData; its vehicle ID scopes the follow feed and follow tabs, and
     * an empty string is sent when there is none.
     */
    PriviRaDetailModel carModel;
    private VirtualLayoutManager layoutManager;
    private DelegateAdapter delegateAdapter;
    private TopicCarModelHeaderAdapter carModelHeaderAdapter;
    private TopicRelevantAdapter relevantAdapter;
    private TopicEmptyAdapter emptyAdapter;
    private TuhuFootAdapter footAdapter;
    /**
     * Paging state shared by loadTopics and both feed callbacks; footAdapter is handed to it when
     * checking whether to load and when setting the page total.
     */
    private PageUtil pageUtil;

    /**
     * Refreshes from the first page when isRefresh is true, otherwise fetches the next page. A
     * refresh clears the exposure tracker's cache and resets pageUtil before the skip check, so
     * the check sees the reset state.
     */
    private void loadTopics(boolean isRefresh) {
        // Created lazily in case loadTopics runs before setUpView.
        if (pageUtil == null) pageUtil = new PageUtil();
        if (isRefresh) {
            exposeTracker.cleanCache();
            pageUtil.reset();
        }
        // When pageUtil says to skip, no request is sent and sortOrder keeps its previous value.
        if (pageUtil.shouldSkipLoad(footAdapter)) return;

        // sortOrder is read later by showRecommendFeeds and showFollowFeeds: "down" means the reply
        // replaces the list, "up" means it is appended.
        if (isRefresh) sortOrder = "down";
        else sortOrder = "up";

        String vid = carModel != null ? carModel.getVehicleID() : "";
        // The follow request carries the page number from pageUtil; the recommend request carries
        // the quick tab's ID and sortOrder but no page number.
        if (type == 0) {
            presenter.loadFollowFeeds(vid, "recent", pageUtil.getPage());
        } else {
            presenter.loadRecommendFeeds(quickTab.getId(), sortOrder);
        }
    }

    String sortOrder = "down";
    /**
     * Starts true and becomes false once setUpData has run; onHiddenChanged only touches the
     * exposure tracker after that.
     */
    boolean loaded = true;

    @Override
    protected void setUpData() {
        // Picks up a change of default car before the first load.
        if (carModel != ModelsManager.getInstance().getDefaultCar())
            carModel = ModelsManager.getInstance().getDefaultCar();
        loadTopics(true);
        loaded = false;
    }

    /** 是否需要刷新快速搜索铺瓦 */
    private boolean needsReload = true;

    /**
     * Hiding clears the tracker's cache and showing calls refreshPage, but only after setUpData
     * has set loaded to false.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
        if (!loaded) {
            if (hidden) exposeTracker.cleanCache();
            else exposeTracker.refreshPage();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The global flag is reset before the reload is scheduled, so one change causes one
        // reload. The reload runs one second later on a Handler bound to the looper of the thread
        // running onResume.
        if (CGlobal.topicChanged) {
            CGlobal.topicChanged = false;
            new Handler().postDelayed(() -> {
                // Setting needsReload makes the next "down" result in showRecommendFeeds fetch the quick
                // tabs again.
                needsReload = true;
                loadTopics(true);
            }, 1000);
        }
        // In type 0 the follow tabs are fetched on every resume, not only after a topic change.
        if (type == 0) {
            presenter.loadFollowCarTabs(carModel != null ? carModel.getVehicleID() : "");
        }
    }

    @Override
    protected BBSListContract.Presenter createPresenter() {
        return new BBSListPresenter(this);
    }

    @Override
    protected void handleArguments(Bundle bundle) {
        // Without arguments, type keeps its default of 0.
        if (bundle != null) {
            type = bundle.getInt("type", 0);
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_bbs_home_page;
    }

    @Override
    protected void setUpView(View contentView) {
        refreshLayout = contentView.findViewById(R.id.bbs_refresh_layout);
        quickTabLayout = contentView.findViewById(R.id.rl_quick_tab);
        categoryIcon = contentView.findViewById(R.id.iftv_bbs_category);
        tabsRecyclerView = contentView.findViewById(R.id.rv_tabs);
        topicsRecyclerView = contentView.findViewById(R.id.rv_topics);

        categoryIcon.setOnClickListener(this);
        // Recreated with each view, so paging starts over for a new view.
        pageUtil = new PageUtil();

        // Pull-to-refresh also sets needsReload, so the next "down" recommend reply fetches the
        // quick tabs again.
        refreshLayout.setOnRefreshListener(layout -> {
            needsReload = true;
            loadTopics(true);
        });

        layoutManager = new VirtualLayoutManager(getContext());
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        delegateAdapter.setHasStableIds(true);
        emptyAdapter = new TopicEmptyAdapter();
        relevantAdapter = new TopicRelevantAdapter(getContext(), 0);
        footAdapter = new TuhuFootAdapter(getActivity(), null, delegateAdapter);
        footAdapter.setEnabledFoot(true);

        // In type 0 the tabs live in the header adapter's row (see showFollowTabs), so the
        // standalone tab strip is hidden.
        if (type == 0) {
            carModelHeaderAdapter = new TopicCarModelHeaderAdapter(this);
            delegateAdapter.addAdapter(carModelHeaderAdapter);
            quickTabLayout.setVisibility(View.GONE);
        } else {
            quickTabLayout.setVisibility(View.VISIBLE);
        }

        // The order of addAdapter calls sets the row order: header (type 0 only), empty view,
        // topics, footer.
        delegateAdapter.addAdapter(emptyAdapter);
        delegateAdapter.addAdapter(relevantAdapter);
        delegateAdapter.addAdapter(footAdapter);

        // 数据返回前先显示色块占位
        ColorBlockAdapter colorAdapter = new ColorBlockAdapter(getContext());
        colorAdapter.setLayout(8, R.layout.item_topic_relevant_color);

        // Placeholder only. showRecommendFeeds and showFollowFeeds swap in the virtual layout
        // manager and delegate adapter on the first reply.
        StaggeredGridLayoutManager staggeredManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        topicsRecyclerView.setLayoutManager(staggeredManager);
        topicsRecyclerView.setAdapter(colorAdapter);
        topicsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int lastVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Counts topic rows plus the header row in type 0. A load-more fires when
                    // scrolling stops with the last visible position equal to that count. For
                    // example, type 0 with 10 topics gives 11, and stopping with position 11
                    // visible requests the next page. itemCount > 1 keeps counts of 0 or 1 from
                    // triggering.
                    int itemCount = relevantAdapter.getItemCount() + (type == 0 ? 1 : 0);
                    if (lastVisibleItem == itemCount && itemCount > 1) {
                        footAdapter.setFootType(34);
                        loadTopics(false);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The position comes from the virtual layout manager, which is the one attached
                // after the first reply.
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            }
        });

        shortcutAdapter = new TopicShortcutAdapter(getActivity(), this);
        LinearLayoutManager mgr = new LinearLayoutManager(getActivity());
        mgr.setOrientation(RecyclerView.HORIZONTAL);
        tabsRecyclerView.setLayoutManager(mgr);
        tabsRecyclerView.setHasFixedSize(true);
        tabsRecyclerView.setNestedScrollingEnabled(false);
        tabsRecyclerView.setAdapter(shortcutAdapter);
    }

    @Override
    public void showRecommendFeeds(List<TopicDetailInfo> data, String filter) {
        // Ends the pull-to-refresh animation for both refresh and load-more replies.
        refreshLayout.finishRefresh();

        // needsSetup is shared with showFollowFeeds, so only the first reply of either kind swaps
        // in the real layout manager and adapter and binds the exposure tracker. Adding the
        // tracker as a lifecycle observer lets it follow the fragment's lifecycle.
        if (needsSetup) {
            needsSetup = false;
            topicsRecyclerView.setLayoutManager(layoutManager);
            topicsRecyclerView.setAdapter(delegateAdapter);

            exposeTracker.bindRecycleView(topicsRecyclerView);
            getLifecycle().addObserver(exposeTracker);
        }

        // An empty reply to a refresh empties the list, while an empty next page keeps what is
        // shown; either way paging is marked ended.
        if (data == null || data.isEmpty()) {
            if ("down".equals(sortOrder))
                relevantAdapter.clear();
            footAdapter.setFootType(51);
            pageUtil.setLoadEnd();
        } else {
            pageUtil.finishLoading();
            if ("down".equals(sortOrder)) {
                relevantAdapter.clear();
                // Quick tabs are reloaded once per needsReload, which pull-to-refresh and a topic
                // change set.
                if (needsReload) {
                    needsReload = false;
                    presenter.loadRecommendTab();
                }
                pageUtil.setTotalPages(99, footAdapter);
            }
            TuHuStateManager.topicListEmpty = false;
            relevantAdapter.addData(data);
            // The current quick tab's name serves as the exposure filter.
            reportTopicExposure(data, quickTab.getName());
        }
    }

    @Override
    public void showFollowFeeds(List<TopicDetailInfo> topics, String order) {
        refreshLayout.finishRefresh();
        if (needsSetup) {
            needsSetup = false;
            topicsRecyclerView.setLayoutManager(layoutManager);
            topicsRecyclerView.setAdapter(delegateAdapter);

            exposeTracker.bindRecycleView(topicsRecyclerView);
            getLifecycle().addObserver(exposeTracker);
        }
        // A refresh clears the list and refetches the follow tabs before the data is checked, so
        // the tabs reload even when the feed comes back empty.
        if ("down".equals(sortOrder)) {
            relevantAdapter.clear();
            presenter.loadFollowCarTabs(carModel != null ? carModel.getVehicleID() : "");
            pageUtil.setTotalPages(99, footAdapter);
        }
        // The empty view appears only for an empty refresh; an empty later page just ends paging
        // and leaves the list shown.
        if (topics == null || topics.isEmpty()) {
            if ("down".equals(sortOrder))
                emptyAdapter.setEmpty(true);
            footAdapter.setFootType(51);
            pageUtil.setLoadEnd();
        } else {
            emptyAdapter.setEmpty(false);
            TuHuStateManager.topicListEmpty = false;
            relevantAdapter.addData(topics);
            reportTopicExposure(topics, "");
            pageUtil.finishLoading();
        }
    }

    /**
     * Set false by the first feed reply of either kind; see showRecommendFeeds.
     */
    boolean needsSetup = true;

    /** The hot subjects are not asked for by this list. */
    @Override
    public void getHotSubject(List<BBSQuickTab> subjects, String msg) {
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iftv_bbs_category) {
            Intent intent = new Intent(getActivity(), BBSCategoryAct.class);
            getActivity().startActivity(intent);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Removes the sticky BBSEventBusInfo so subscribers registering later do not receive it.
        // This fragment then stops receiving events before the view is torn down.
        EventBus.getDefault().removeStickyEvent(BBSEventBusInfo.class);
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }


    @Override
    public void showDialog(boolean dialog) {

    }

    /**
     * Sends one showBBSTopicListing event listing each topic ID as a string, and sends nothing for
     * an empty or null list. pageIndex is always -1, and filter + "" turns a null filter into the
     * text "null". A JSONException is only logged.
     */
    private void reportTopicExposure(List<TopicDetailInfo> topics, String filter) {
        JSONArray array = new JSONArray();
        if (topics != null && !topics.isEmpty()) {
            for (TopicDetailInfo topic : topics) {
                array.put("" + topic.getId());
            }
            try {
                JSONObject params = new JSONObject();
                params.put("idList", array);
                params.put("pageIndex", -1);
                params.put("filter", filter + "");
                EventTracker.getInstance().track("showBBSTopicListing", params);
            } catch (JSONException e) {
                LogUtil.error(">>> " + e.getMessage());
            }
        }
    }

    /**
     * Until a tab is clicked, the recommend feed is requested with ID 0.
     */
    private BBSQuickTab quickTab = new BBSQuickTab(0, "");

    @Override
    public void onQuickTabClick(BBSQuickTab quickTab, int position) {
        if (quickTab == null) return;
        this.quickTab = quickTab;
        // Only type 1 highlights the clicked tab in the shortcut strip.
        if (type == 1)
            shortcutAdapter.setSelectedPosition(position);
        exposeTracker.cleanCache();
        loadTopics(true);
    }

    /**
     * 显示快速类目选择器
     *
     * @param models   类目信息列表
     * @param category 类目
     */
    @Override
    public void showFollowTabs(List<BBSQuickTab> models, String category) {
        if (models != null) {
            // Null lists are ignored; type 0 shows the tabs in the header row, other types in the
            // strip.
            if (type == 0) {
                carModelHeaderAdapter.updateTabs(models, true);
            } else {
                shortcutAdapter.setData(models);
            }
        }
    }
}
