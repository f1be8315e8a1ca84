/*
 * Shows a board's topic feed as a paged list with pull-to-refresh, load-more on scroll, and a
 * choice between newest and hottest order. Each request builds a JSON body from location, default
 * car, board, rank id, order and page number. The presenter answers through showFeedTopics, which
 * fills or clears the adapters and updates paging. Until the first successful answer the list
 * shows placeholder rows in a plain linear layout; after it, a virtual layout with an empty-view
 * adapter, a content adapter and a footer adapter is swapped in. An exposure tracker reports the
 * listing when a refresh starts and when the page is hidden or paused, and logs no-scroll data
 * after loads and when the page is shown.
 */
package cn.DorteMex.Activity.forum.newBBS;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.Base.fragment.BBSCommonViewPagerFM;
import cn.DorteMex.Activity.Found.util.PageUtil;
import cn.DorteMex.Activity.forum.adapter.BBSContentAdapter;
import cn.DorteMex.Activity.forum.adapter.TopicEmptyAdapter;
import cn.DorteMex.Activity.forum.model.BBSCommunityRequestData;
import cn.DorteMex.Activity.forum.model.BBSFeedTopicData;
import cn.DorteMex.Activity.forum.model.BBSFeedTopicItemData;
import cn.DorteMex.Activity.forum.mvp.presenter.BBSAttentionBoardPresenter;
import cn.DorteMex.Activity.forum.tools.LoadMoreScrollListener;
import cn.DorteMex.Activity.forum.view.EmptyViewGlobalManager;
import cn.DorteMex.Activity.home.adapter.TuhuFootAdapter;
import cn.DorteMex.Activity.Preloaded.adapter.PreloadedTopicAdapter;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.location.LocationUtil;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.router.Router2;
import cn.dortemex.baseutility.util.JsonUtil;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.models.ModelsManager;

import contract.AttentionBoardContract;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import tracking.tool.ItemExposeOneTimeTracker;

public class BBSAttentionBoardFragment extends BBSCommonViewPagerFM<AttentionBoardContract.AttentionBoardPresenter>
        implements AttentionBoardContract.AttentionBoardView, View.OnClickListener {

    private TextView hotTabView;
    private TextView newTabView;
    private TextView hintView;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;

    /**
     * Page path sent with each exposure report.
     */
    String circlesPath = "/bbs/circles";

    private BBSContentAdapter feedAdapter;

    private PageUtil pageUtil;

    private TuhuFootAdapter footAdapter;

    /**
     * Ranking id taken from the last response's meta. It is sent back with later requests and
     * exposure reports, and a response without one leaves it unchanged.
     */
    private String rankId = "";

    private String provinceName;

    private String provinceId;

    private String vehicleId = "";

    /**
     * Both vehicle ids start from the default car in setUpData and stay empty when there is no
     * default car.
     */
    private String clickedVehicleId = "";

    private String cityId;

    /**
     * One of init, down or up. requestTopics sets it before each request, and showFeedTopics reads
     * it to decide whether to log exposure again.
     */
    private String action = "init";

    private String boardId;

    private String description;

    private TopicEmptyAdapter emptyAdapter;

    /**
     * 车型Model
     */
    private PriviRaDetailModel priviRaModel = null;

    private VirtualLayoutManager layoutManager;
    private DelegateAdapter delegateAdapter;
    /**
     * BestNew or BestHot, sent as the request order; sortLabel is the display text derived from
     * it.
     */
    private String order = "BestNew";
    private String sortLabel = "最新";
    /**
     * Makes the very first request go out as init, whatever action the caller set.
     */
    private boolean firstLoad = true;
    /**
     * Holds every page loaded so far, and the adapter receives the whole list on each load.
     */
    private List<BBSFeedTopicItemData> feedItems = new ArrayList<>();
    // true until the real layout manager and adapter replace the placeholder list
    boolean layoutBound = true;
    ItemExposeOneTimeTracker exposeTracker = new ItemExposeOneTimeTracker();
    // true until the first successful data load
    boolean dataLoaded = true;
    /**
     * Last hidden state, so that onPause skips reporting for a page that is not shown.
     */
    private boolean hidden;

    @Override
    protected int getLayoutResource() {
        return R.layout.layout_bbs_attention_board;
    }

    /**
     * handleArguments reads back these same two keys.
     */
    public static BBSAttentionBoardFragment newInstance(String boardId, String description) {
        BBSAttentionBoardFragment fragment = new BBSAttentionBoardFragment();
        Bundle bundle = new Bundle();
        bundle.putString("boardId", boardId);
        bundle.putString("description", description);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        if (null != arguments) {
            boardId = arguments.getString("boardId");
            description = arguments.getString("description");
        }
    }

    @Override
    protected void setUpView(View parent) {
        refreshLayout = parent.findViewById(R.id.view_refresh);
        recyclerView = parent.findViewById(R.id.recycler_content);
        newTabView = parent.findViewById(R.id.txt_new);
        hotTabView = parent.findViewById(R.id.txt_hot);
        hintView = parent.findViewById(R.id.text_hint);
        hotTabView.setOnClickListener(this);
        newTabView.setOnClickListener(this);
        if (!TextUtils.isEmpty(description)) {
            hintView.setText(description);
        }


        pageUtil = new PageUtil();
        // This layout handles only pull-down refresh; loading more is driven by the scroll
        // listener below.
        refreshLayout.setOnRefreshListener(this::onPullDown);
        refreshLayout.setEnableLoadMore(false);

        layoutManager = new VirtualLayoutManager(getContext());
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        delegateAdapter.setHasStableIds(true);

        feedAdapter = new BBSContentAdapter(getContext(), "", 1);
        // The content adapter is tagged with the board id, which is also sent as the tab in
        // exposure reports.
        feedAdapter.setTab(boardId);

        footAdapter = new TuhuFootAdapter(getActivity(), null, delegateAdapter);
        footAdapter.setEnabledFoot(true);

        emptyAdapter = new TopicEmptyAdapter();
        emptyAdapter.setOnEmptyClickListener(new EmptyViewGlobalManager.EmptyClickListener() {
            @Override
            public void onEmptyClick(int requestCode) {
                // Tapping the empty view's action opens the community page instead of reloading.
                Router2.navigate(getActivity(), "/bbs/community");
            }

            @Override
            public void onRefresh() {
                // Retrying from the empty view behaves like a pull-down: paging is reset and the
                // current order is reloaded.
                action = "down";
                sortLabel = computeSortLabel();
                requestTopics(true);
            }
        });

        // Adapters render in the order they are added: the empty view on top, then the topics,
        // then the footer.
        delegateAdapter.addAdapter(emptyAdapter);
        delegateAdapter.addAdapter(feedAdapter);
        delegateAdapter.addAdapter(footAdapter);

        // Eight placeholder rows fill the list until the first successful response replaces both
        // the layout manager and the adapter in showFeedTopics.
        PreloadedTopicAdapter topicAdapter = new PreloadedTopicAdapter(getContext());
        topicAdapter.setPlaceholders(8, R.layout.bbs_topic_item_color);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(topicAdapter);
        recyclerView.addOnScrollListener(new LoadMoreScrollListener() {
            @Override
            public void onLoadMore() {
                // The footer switches type before the next page is requested; passing false keeps
                // the page counter instead of resetting it.
                footAdapter.setFootType(34);
                action = "up";
                requestTopics(false);
            }

            @Override
            public void onScrollUp() {

            }

            @Override
            public void onScrollDown() {

            }
        });
    }

    @Override
    public void showDialog(boolean isShow) {

    }

    @Override
    protected void setUpData() {
        provinceName = LocationUtil.getProvinceName(context, "");
        provinceId = LocationUtil.getProvinceId(context, "");
        cityId = LocationUtil.getCityId(context, "");
        if (priviRaModel != ModelsManager.getInstance().getDefaultCar()) {
            priviRaModel = ModelsManager.getInstance().getDefaultCar();
        }
        // Without a default car, both vehicle ids keep their empty defaults.
        if (priviRaModel != null) {
            vehicleId = priviRaModel.getVehicleID();
            clickedVehicleId = priviRaModel.getVehicleID();
        }
        sortLabel = computeSortLabel();
        // The first request is a refresh, so paging starts from a reset and firstLoad turns the
        // action into init.
        requestTopics(true);
    }

    @Override
    protected AttentionBoardContract.AttentionBoardPresenter createPresenter() {
        return new BBSAttentionBoardPresenter(this);
    }

    /**
     * Unlike onHiddenChanged, this tracks exposure even before any data has loaded.
     */
    public void onVisibilityChanged(boolean hidden) {
        this.hidden = hidden;
        sortLabel = computeSortLabel();
        trackExposure(hidden);
    }

    @Override
    public void showFeedTopics(BBSFeedTopicData topicData, String errorMsg) {
        // The empty view is hidden first and is shown again below only when there is nothing to
        // display.
        emptyAdapter.showView(false, 8);
        if (!TextUtils.isEmpty(errorMsg)) {
            // On error, the empty view appears only if no topics are on screen. The page counter
            // is stepped back so that the failed page is requested again.
            if (feedAdapter.getItemCount() <= 0) {
                emptyAdapter.showView(true, 21);
            }
            NotifyMsgHelper.showToast(context, errorMsg);
            refreshLayout.finishRefresh();
            pageUtil.decrementPage();
            return;
        }
        refreshLayout.finishRefresh();
        // From this point on, onHiddenChanged and onPause report exposure.
        dataLoaded = false;
        // The real layout is swapped in once, and the tracker is bound to the list and to the
        // fragment's lifecycle at the same moment.
        if (layoutBound) {
            layoutBound = false;
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(delegateAdapter);
            exposeTracker.bindRecycleView(recyclerView);
            getLifecycle().addObserver(exposeTracker);
        }
        // On the first page the list jumps to the top, so refreshed content is not shown from an
        // old scroll position.
        if (pageUtil.getPage() == 1) {
            if (feedAdapter.getItemCount() > 0) {
                recyclerView.scrollToPosition(0);
            }
        }
        // A response without a rank id keeps the previous one.
        if (null != topicData && null != topicData.getMeta() && !TextUtils.isEmpty(topicData.getMeta().getRank_id())) {
            rankId = topicData.getMeta().getRank_id();
            feedAdapter.setRankId(rankId);
        }
        if (null != topicData && null != topicData.getAdaptive_list() && topicData.getAdaptive_list().size() > 0) {
            // A first page with items replaces everything loaded so far and reopens the footer for
            // more; later pages are appended.
            if (pageUtil.getPage() == 1) {
                feedItems.clear();
                feedAdapter.clear();
                footAdapter.setHasMore(true);
                emptyAdapter.showView(false, 21);
            }
            feedItems.addAll(topicData.getAdaptive_list());
            feedAdapter.setData(feedItems);
            pageUtil.finishLoading();
            // The page was advanced when the request went out, so this runs for the first page.
            if (pageUtil.getPage() == 1) {
                trackExposure(false);
            }
        } else {
            // An empty or missing list ends paging. On the first page it also clears the topics
            // and shows the empty view.
            if (pageUtil.getPage() == 1) {
                feedAdapter.clear();
                emptyAdapter.showView(true, 21);
            }
            footAdapter.setHasMore(false);
            pageUtil.setLoadEnd();
        }
        // Load-more responses, whose action is up, skip this logging. For an init or down response
        // whose first page has items, it runs after the call above as well.
        if ("down".equals(action) || "init".equals(action)) {
            trackExposure(false);
        }
    }

    /**
     * Builds and sends one page request, and a refresh first reports exposure for the list being
     * replaced and resets paging. For example, the call from setUpData has refresh true and
     * firstLoad true, so it sends init; a later pull-down sends down, and reaching the end of the
     * list sends up.
     */
    private void requestTopics(boolean refresh) {
        if (pageUtil == null) {
            pageUtil = new PageUtil();
        }
        if (refresh) {
            trackExposure(true);
            pageUtil.reset();
        }
        // When paging state and the footer say to skip, nothing is sent and action keeps its
        // previous value.
        if (pageUtil.shouldSkipLoad(footAdapter)) {
            return;
        }
        if (firstLoad) {
            firstLoad = false;
            action = "init";
        } else if (refresh) {
            action = "down";
        } else {
            action = "up";
        }
        BBSCommunityRequestData requestData = new BBSCommunityRequestData();
        requestData.setAction(action);
        // The page number and the fixed size of 15 are sent as strings, which is what the request
        // model's setters take.
        requestData.setPage_num(pageUtil.getPage() + "");
        requestData.setPage_size("15");
        requestData.setRank_id(rankId);
        requestData.setCity_id(cityId);
        requestData.setProvince_name(provinceName);
        requestData.setVehicle_id(vehicleId);
        requestData.setProvince_id(provinceId);
        requestData.setClicked_vehicle_id(clickedVehicleId);
        requestData.setBoard_id(boardId);
        requestData.setOrder(order);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(requestData));
        presenter.loadFeedTopics(requestBody);
    }

    private String computeSortLabel() {
        // Any order other than BestNew gets the hottest label.
        return TextUtils.equals("BestNew", order) ? "最新" : "最热";
    }

    private void onPullDown(RefreshLayout event) {
        action = "down";
        requestTopics(true);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_hot:
                hotTabView.setTextColor(getContext().getResources().getColor(cn.dortemex.kf.R.color.app_red));
                newTabView.setTextColor(getContext().getResources().getColor(cn.dortemex.kf.R.color.gray33));
                // The label is computed before order changes. For example, tapping hot while order
                // is BestNew sets sortLabel to the newest label, then BestHot, so the exposure
                // report sent by requestTopics(true) carries the label of the order being left.
                sortLabel = computeSortLabel();
                order = "BestHot";
                requestTopics(true);
                break;
            case R.id.txt_new:
                newTabView.setTextColor(getContext().getResources().getColor(cn.dortemex.kf.R.color.app_red));
                hotTabView.setTextColor(getContext().getResources().getColor(cn.dortemex.kf.R.color.gray33));
                sortLabel = computeSortLabel();
                order = "BestNew";
                requestTopics(true);
                break;
            default:
                break;
        }
        // The analytics helper is called for every click, including ids not handled above.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * With true, the listing is reported under circlesPath with sort, rank id, board, clicked
     * vehicle, province and city as extra data. With false, the call goes to the tracker's
     * no-scroll logging.
     */
    private void trackExposure(boolean startEvent) {
        if (null == exposeTracker) {
            return;
        }
        if (startEvent) {
            JsonObject extelJO = new JsonObject();
            extelJO.addProperty("sort", sortLabel);
            extelJO.addProperty("algorithmRankId", rankId);
            extelJO.addProperty("tab", boardId);
            extelJO.addProperty("vehicleId", clickedVehicleId);
            extelJO.addProperty("province", provinceName);
            extelJO.addProperty("city", cityId);
            exposeTracker.exposureBBSFeedListing(1, circlesPath, extelJO);
        } else {
            exposeTracker.logNoScrollData(true);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        // Before the first successful load only the hidden flag is updated.
        if (dataLoaded) return;
        sortLabel = computeSortLabel();
        trackExposure(hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing a shown, loaded page reports exposure the same way hiding it does.
        if (hidden || dataLoaded) return;
        sortLabel = computeSortLabel();
        trackExposure(true);
    }

    public void scrollToTop() {
        if (null == recyclerView) {
            return;
        }
        recyclerView.scrollToPosition(0);
    }

    /**
     * Only clears the tracker's cache; the tracker stays bound to the list and to the lifecycle.
     */
    public void stopExposureTracking() {
        if (null == exposeTracker) {
            return;
        }
        exposeTracker.cleanCache();
    }
}
