/*
 * Shows a community feed in a fragment that first fills its list with colour-block placeholder
 * rows. After the first feed response it swaps to a stacked adapter with banner, CMS slot,
 * empty-state, topic and footer sections. setUpData reads the location and the default car, then
 * fires two presenter requests: a banner/CMS request and a paged feed request. The presenter
 * answers through onBannerAndCmsLoaded and onFeedLoaded. Paging state lives in a PageUtil shared
 * by loadData, the scroll listener and onFeedLoaded; pull-to-refresh, a global refresh flag and a
 * changed default car each restart from the first page. Exposure tracking is flushed or rescanned
 * as the fragment is hidden, shown, paused or refreshed.
 */
package cn.DorteMex.Activity.forum.newBBS;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.Base.fragment.BBSCommonViewPagerFM;
import cn.DorteMex.Activity.Found.util.PageUtil;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.colorblock.adapter.ColorBlockAdapter;
import cn.DorteMex.Activity.forum.adapter.BBSBannerAdapter;
import cn.DorteMex.Activity.forum.adapter.BBSGoldPositionAdapter;
import cn.DorteMex.Activity.forum.adapter.BBSContentAdapter;
import cn.DorteMex.Activity.forum.adapter.listener.OnQuickTabSelectedListener;
import cn.DorteMex.Activity.forum.adapter.TopicEmptyAdapter;
import cn.DorteMex.Activity.forum.model.BBSBannerData;
import cn.DorteMex.Activity.forum.model.BBSCommunityRequestData;
import cn.DorteMex.Activity.forum.model.BBSFeedTopicData;
import cn.DorteMex.Activity.forum.model.BBSFeedTopicItemData;
import cn.DorteMex.Activity.forum.model.BBSMyCarData;
import cn.DorteMex.Activity.forum.model.BBSQuickTab;
import cn.DorteMex.Activity.forum.model.HoriCarTypeEntity;
import cn.DorteMex.Activity.forum.mvp.contract.BBSFollowContract;
import cn.DorteMex.Activity.forum.mvp.presenter.BBSFollowPresenter;
import cn.DorteMex.Activity.forum.tools.DradeRexDialog;
import cn.DorteMex.Activity.forum.tools.CircleChangedEvent;
import cn.DorteMex.Activity.forum.tools.ForumShareUtil;
import cn.DorteMex.Activity.forum.view.EmptyViewGlobalManager;
import cn.DorteMex.Activity.home.adapter.TuhuFootAdapter;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.cms.CMSItemsEntity;
import cn.DorteMex.domain.cms.CMSListData;
import cn.DorteMex.domain.cms.CmsPostRequestData;
import cn.DorteMex.location.LocationHelper2;
import cn.DorteMex.util.TrackerManager;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.RefreshFlags;
import cn.DorteMex.util.ChannelUtil;
import cn.DorteMex.util.connectionclass.MemberTaskUtil;
import cn.DorteMex.util.DeviceIdentifier;
import cn.dortemex.baseutility.util.JsonUtil;
import app.core.support.AppContextHolder;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.dortemex.android.models.ModelsManager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tracking.tool.ItemExposeOneTimeTracker;

/**
 * @Description: 关注的fragment
 */
public class BBSFollowFM extends BBSCommonViewPagerFM<BBSFollowContract.Presenter>
        implements BBSFollowContract.View2, View.OnClickListener, OnQuickTabSelectedListener {

    /**
     * Page path used three ways: as the exposure and page-tracking key, as the source tag handed
     * to the topic adapter, and as the pageUrl of placement tracking.
     */
    String pageUrl = "/bbs/community";
    /***埋点统计*/
    ItemExposeOneTimeTracker exposureTracker = new ItemExposeOneTimeTracker();
    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;

    /**
     * Read from the "type" argument by handleArguments; it falls back to 0 when the argument is
     * absent.
     */
    int fragmentType;

    PriviRaDetailModel carModel;//我的车

    private String provinceName;
    private String provinceId;
    private String cityId;

    private DradeRexDialog dradeRexDialog;
    private VirtualLayoutManager layoutManager;
    private DelegateAdapter delegateAdapter;

    private BBSBannerAdapter bannerAdapter;
    private BBSGoldPositionAdapter goldPositionAdapter;
    private BBSContentAdapter topicAdapter;
    private TopicEmptyAdapter emptyAdapter;
    private TuhuFootAdapter footAdapter;

    private PageUtil pageUtil;
    /**
     * Stays true until setUpData has run once; onHiddenChanged and onPause skip exposure tracking
     * while it is still true.
     */
    boolean isInitialized = true;
    /**
     * True while the list still shows the colour-block placeholders; the first successful feed
     * response clears it and installs the real layout manager and adapter.
     */
    boolean layoutPending = true;

    /**
     * Ranking id returned in the feed meta; it is echoed in the next feed request and in the
     * exposure parameters.
     */
    private String rankId = "";
    private String vehicleId = "";
    /**
     * 请求参数
     */
    private String requestAction = "init";
    /**
     * Makes only the very first feed request of this fragment use action "init"; later requests
     * send "down" or "up".
     */
    private boolean initialRequest = true;
    /**
     * 控制推荐列表的插入
     */
    private boolean recommendInserted = false;
    /**
     * Set once an adaptive list has been appended since the last refresh, so a recommend list
     * arriving on this or a later page can be preceded by a separator row.
     */
    private boolean adaptiveLoaded = false;

    /**
     * 猜你喜欢计算最大的滑动距离
     */
    private int maxSlideCount = -1;
    /**
     * Mirrors the fragment's hidden state. setHidden and onHiddenChanged both write it, and
     * onPause reads it.
     */
    protected boolean hidden = false;
    /**
     * Reusable buffer for a single response: onFeedLoaded clears it, fills it and hands it to the
     * topic adapter.
     */
    private List<BBSFeedTopicItemData> feedItems = new ArrayList<>();

    /**
     * Packs the type into the arguments bundle under "type", the key handleArguments reads back.
     */
    public static BBSFollowFM newInstance(int type) {
        BBSFollowFM fm = new BBSFollowFM();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fm.setArguments(bundle);
        return fm;
    }

    @Override
    public void setMaxSlideCount(int maxSlideCount) {
        this.maxSlideCount = maxSlideCount;
    }

    /**
     * Hiding flushes exposures (trackExposure(true)), while showing makes the tracker rescan the
     * list (trackExposure(false)).
     */
    public void setHidden(boolean hidden) {
        this.hidden = hidden;
        trackExposure(hidden);
    }

    @Override
    protected void handleArguments(Bundle bundle) {
        if (bundle != null) {
            fragmentType = bundle.getInt("type", 0);
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_bbs_follow;
    }

    @Override
    protected BBSFollowContract.Presenter createPresenter() {
        return new BBSFollowPresenter(this);
    }

    /**
     * Location values default to an empty string when none is stored, and vehicleId stays empty
     * without a default car. Both requests are sent before isInitialized is cleared.
     */
    @Override
    protected void setUpData() {
        provinceName = LocationHelper2.getProvince(context, "");
        provinceId = LocationHelper2.getProvinceId(context, "");
        cityId = LocationHelper2.getCityId(context, "");
        // Re-reads the default car, so a car chosen since setUpView is the one whose vehicle id is
        // sent.
        if (carModel != ModelsManager.getInstance().getDefaultCar()) {
            carModel = ModelsManager.getInstance().getDefaultCar();
        }
        if (carModel != null) {
            vehicleId = carModel.getVehicleID();
        }
        requestCmsData();
        loadData(true);
        isInitialized = false;
    }


    /**
     * Builds the CMS/banner request for a fixed page id from terminal, province, app version,
     * device id, channel and device model; the user id is added only when logged in. Nothing is
     * sent before the presenter exists.
     */
    @SuppressLint("AutoDispose")
    public void requestCmsData() {
        if (presenter != null) {
            CmsPostRequestData.PostDataEntity postDataEntity = new CmsPostRequestData.PostDataEntity();
            postDataEntity.setPageId(27);
            if (UserUtil.getInstance().isLogin()) {
                postDataEntity.setUserId(UserUtil.getInstance().getUserId(getActivity()));
            }
            postDataEntity.setTerminal("android");
            postDataEntity.setProvinceName(provinceName);
            postDataEntity.setVersion(AppContextHolder.getVersionName());
            postDataEntity.setDeviceId(DeviceIdentifier.getInstance()
                    .getDeviceId());
            postDataEntity.setChannel(ChannelUtil.getChannel(AppContextHolder.getContext()));
            postDataEntity.setDeviceModel(android.os.Build.MODEL);
            CmsPostRequestData cmsPostRequestData = new CmsPostRequestData();
            cmsPostRequestData.setPostData(postDataEntity);
            cmsPostRequestData.setChannel("android");
            cmsPostRequestData.setApiVersion(AppContextHolder.getVersionName());
            presenter.loadBannerAndLoadCmsData(cmsPostRequestData);
        }
    }

    @Override
    protected void setUpView(View view) {
        refreshLayout = ((SmartRefreshLayout) view.findViewById(R.id.bbs_refresh_layout));
        recyclerView = ((RecyclerView) view.findViewById(R.id.lyt_recyclerView));
        pageUtil = new PageUtil();
        // Pull-to-refresh follows onPullRefresh, which either posts a sticky CircleChangedEvent or
        // reloads CMS and feed from page one.
        refreshLayout.setOnRefreshListener(this::onPullRefresh);
        if (carModel != ModelsManager.getInstance().getDefaultCar()) {
            carModel = ModelsManager.getInstance().getDefaultCar();
        }

        // 创建 VirtualLayoutManager 和 DelegateAdapter
        layoutManager = new VirtualLayoutManager(getContext());
        // The section adapters below are stacked into this DelegateAdapter in a fixed order:
        // banner, CMS slot, empty state, topics, footer. The scroll listener's position maths
        // depends on that order.
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        delegateAdapter.setHasStableIds(true);

        // Tapping the empty state opens the vehicle plate screen. Its refresh action follows the
        // same login branch as pull-to-refresh.
        emptyAdapter = new TopicEmptyAdapter();
        emptyAdapter.setOnEmptyClickListener(new EmptyViewGlobalManager.EmptyClickListener() {
            @Override
            public void onEmptyClick(int emptyType) {
                // This assumes the fragment's context is an Activity.
                // BBSUtils.handleEmptyClick is not in the tree: decided from the call's types
                // (Activity, boolean) and use (nothing followed yet): the tree's circle picker,
                // opened not for a new topic.
                ForumShareUtil.openVehiclePlateActivity((Activity) getContext(), false);
            }

            @Override
            public void onRefresh() {
                if (!UserUtil.getInstance().isLogin()) {
                    EventBus.getDefault().postSticky(new CircleChangedEvent());
                } else {
                    requestCmsData();
                    loadData(true);
                }
            }
        });

        bannerAdapter = new BBSBannerAdapter();
        goldPositionAdapter = new BBSGoldPositionAdapter();
        // The separator tip is shown by the topic adapter at the line position that onFeedLoaded
        // sets before the recommend list.
        topicAdapter = new BBSContentAdapter(getContext(), pageUrl, 0);
        topicAdapter.setTvSeparatorLineTips("逛逛其他车友圈 更多精彩内容");
        footAdapter = new TuhuFootAdapter(getActivity(), null, delegateAdapter);
        footAdapter.setEnabledFoot(true);

        delegateAdapter.addAdapter(bannerAdapter);
        delegateAdapter.addAdapter(goldPositionAdapter);
        delegateAdapter.addAdapter(emptyAdapter);
        delegateAdapter.addAdapter(topicAdapter);
        delegateAdapter.addAdapter(footAdapter);

        // Placeholder list shown until the first feed response arrives. It renders layout id 8
        // with bbs_topic_item_color rows.
        ColorBlockAdapter adapter = new ColorBlockAdapter(getContext());
        adapter.addLayoutIds(8, R.layout.bbs_topic_item_color);

        // This local LinearLayoutManager shadows the VirtualLayoutManager field, so the scroll
        // listener must reach the field as BBSFollowFM.this.layoutManager.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int lastVisiblePosition;
            private int dy;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Checked only when scrolling stops. firstCnt counts banner, CMS-slot and topic
                // rows and leaves out the empty-state rows, so it is the index just past them.
                // Example: 1 banner, 1 slot and 15 topics give firstCnt 17; if the last visible
                // index is 17, the footer switches to type 34 and the next page is requested. The
                // firstCnt > 1 test stops this on a list with almost nothing in it.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int firstItemPosition = topicAdapter.getItemCount();
                    int banners = bannerAdapter.getItemCount();
                    int gold = goldPositionAdapter.getItemCount();
                    int firstCnt = firstItemPosition + banners + gold;
                    if (lastVisiblePosition == firstCnt && firstCnt > 1) {
                        footAdapter.setFootType(34);
                        loadData(false);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                this.dy = dy;
                // Reads from the VirtualLayoutManager field. Before the swap in onFeedLoaded, that
                // manager is not attached to the list.
                lastVisiblePosition = BBSFollowFM.this.layoutManager.findLastVisibleItemPosition();
                VirtualLayoutManager gm = BBSFollowFM.this.layoutManager;
                if (gm != null) {
                    // The dialog is created lazily on the first scroll and kept until
                    // onDestroyView clears it. showDradeRex receives maxSlideCount, which stays -1
                    // until setMaxSlideCount is called, and the first visible position.
                    if (dradeRexDialog == null) {
                        dradeRexDialog = ForumShareUtil.createDradeRexDialog(getActivity());
                    }
                    ForumShareUtil.showDradeRex(getActivity(), dradeRexDialog, maxSlideCount, gm.findFirstVisibleItemPosition());
                }
            }
        });
    }


    private BBSFeedTopicItemData createPlaceholderItem() {
        BBSFeedTopicItemData item = new BBSFeedTopicItemData();
        item.setFeed_type(8);
        return item;
    }

    /**
     * 加载帖子信息
     *
     * @param isDown 上下拉方式 用于控制请求
     */
    private void loadData(boolean isDown) {
        // A PageUtil is built here if none exists yet, so loading does not depend on setUpView
        // having run.
        if (pageUtil == null) {
            pageUtil = new PageUtil();
        }
        // A downward load starts over: pending exposures are flushed, paging resets, and the
        // separator and adaptive flags clear so the next page one can insert the separator again.
        if (isDown) {
            trackExposure(true);
            pageUtil.reset();
            recommendInserted = false;
            adaptiveLoaded = false;
        }
        if (initialRequest) {
            initialRequest = false;
            requestAction = "init";
        } else if (isDown) {
            requestAction = "down";
        } else {
            requestAction = "up";
        }
        // PageUtil decides from its own state and the footer whether to skip this load. The action
        // field is updated even when the request is skipped.
        boolean hasData = pageUtil.shouldSkipLoad(footAdapter);
        if (hasData) return;
        BBSCommunityRequestData requestData = new BBSCommunityRequestData();
        requestData.setAction(requestAction);
        // The page number is sent as a string, with a fixed page size of 15. rankId, location and
        // vehicleId come from the fields, so they must be set before this runs.
        requestData.setPage_num(pageUtil.getPage() + "");
        requestData.setPage_size("15");
        requestData.setRank_id(rankId);
        requestData.setCity_id(cityId);
        requestData.setProvince_name(provinceName);
        requestData.setVehicle_id(vehicleId);
        requestData.setProvince_id(provinceId);
        RequestBody body =
                RequestBody.create(MediaType
                                .parse("application/json; " +
                                        "charset=utf-8"),
                        JsonUtil.toJson(requestData));
        if (presenter != null) {
            presenter.LoadCommunityFeeds(body);
        }
    }

    /**
     * true reports the listing exposure with rank id, vehicle id, province and city as parameters;
     * false only asks the tracker to refresh its page. Nothing happens if the tracker is null.
     */
    private void trackExposure(boolean isExposeOneTime) {
        if (exposureTracker == null) return;
        if (isExposeOneTime) {
            JsonObject params = new JsonObject();
            params.addProperty("algorithmRankId", rankId);
            params.addProperty("vehicleId", vehicleId);
            params.addProperty("province", provinceName);
            params.addProperty("city", cityId);
            exposureTracker.exposureBBSFeedListing(0,
                    pageUrl, params);
        } else {
            // setNeedTrack is not in the tree: decided from its use (first page shown): the
            // tracker scans the list again.
            exposureTracker.refreshPage();
        }
    }

    /**
     * Without a login no request is made; a sticky CircleChangedEvent is posted instead.
     */
    private void onPullRefresh(RefreshLayout refreshLayout) {
        //请求时判断登录状态
        if (!UserUtil.getInstance().isLogin()) {
            EventBus.getDefault().postSticky(new CircleChangedEvent());
        } else {
            requestCmsData();
            loadData(true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    public void onBannerListLoaded(List<BBSBannerData> bannerDataList, String err) {
    }

    @Override
    public void onQuickTabsLoaded(List<BBSQuickTab> quickTabs, String err) {
    }

    /**
     * Picking a quick tab only reloads the feed from page one; the tab and position arguments are
     * not read.
     */
    @Override
    public void onQuickTabSelected(BBSQuickTab tabData, int position) {
        loadData(true);
    }

    @Override
    public void onMyCarLoaded(List<BBSMyCarData> resData, String message) {

    }

    /**
     * The empty state is hidden and the refresh spinner stopped before any branching, so both the
     * error and success paths start from a cleared screen.
     */
    @Override
    public void onFeedLoaded(BBSFeedTopicData topicData, String errMsg) {
        emptyAdapter.showView(false, 7);
        refreshLayout.finishRefresh();
        // On error with no topics shown, the real adapter is installed so the empty state (type
        // 19) can appear. The page counter is stepped back so the next scroll asks for the same
        // page again.
        if (!TextUtils.isEmpty(errMsg)) {
            if (topicAdapter.getItemCount() <= 0) {
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(delegateAdapter);
                emptyAdapter.showView(true, 19);
            }
            NotifyMsgHelper.showMessage(getActivity(), errMsg);
            pageUtil.decrementPage();
            return;
        }
        // First successful response only: swaps out the placeholders, binds the exposure tracker
        // to the list and registers it as a lifecycle observer.
        if (layoutPending) {
            layoutPending = false;
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(delegateAdapter);
            exposureTracker.bindRecycleView(recyclerView);
            getLifecycle().addObserver(exposureTracker);
        }
        // rankId only changes when the meta carries a non-empty id, so an empty one keeps the
        // previous value.
        if (topicData != null && topicData.getMeta() != null && !TextUtils.isEmpty(topicData.getMeta().getRank_id())) {
            rankId = topicData.getMeta().getRank_id();
            topicAdapter.setRankId(rankId);
        }
        feedItems.clear();
        // The response counts as content when either the recommend list or the adaptive list is
        // non-empty.
        boolean isHaveRecommendList =
                (topicData != null && topicData.getRecommend_list() != null && topicData.getRecommend_list().size() > 0)
                        || (topicData != null && topicData.getAdaptive_list() != null && topicData.getAdaptive_list().size() > 0);
        if (isHaveRecommendList) {
            // On page one the old topics are dropped and the footer is re-armed for more pages.
            if (pageUtil.getPage() == 1) {
                feedItems.clear();
                topicAdapter.clear();
                footAdapter.setHasMore(true);
                emptyAdapter.showView(false, 7);
            }
            // The adaptive items go first, then at most one separator placeholder (feed type 7)
            // per refresh, then the recommend items.
            if (topicData != null && topicData.getAdaptive_list() != null && topicData.getAdaptive_list().size() > 0) {
                feedItems.addAll(topicData.getAdaptive_list());
                adaptiveLoaded = true;
            }
            if (topicData != null && topicData.getRecommend_list() != null && topicData.getRecommend_list().size() > 0) {
                if (!recommendInserted) {
                    if (adaptiveLoaded) {
                        // The line position is the index of the last row just before the
                        // separator. Example: with 0 topics shown and 3 adaptive items, (0 - 1) +
                        // 3 = 2, while the placeholder itself lands at index 3. On a later page
                        // with 10 topics and no adaptive items, it is 9.
                        int startPosition = topicAdapter.getItemCount() - 1;
                        int insertPosition = startPosition + feedItems.size();
                        topicAdapter.setLinePosition(insertPosition);
                        BBSFeedTopicItemData placeholderItem = new BBSFeedTopicItemData();
                        placeholderItem.setFeed_type(7);
                        feedItems.add(placeholderItem);
                        recommendInserted = true;
                    }
                }
                feedItems.addAll(topicData.getRecommend_list());
            }
            topicAdapter.addDatas(feedItems);
            pageUtil.finishLoading();
            // After page one is filled, the tracker rescans the list so the first rows are
            // counted.
            if (pageUtil.getPage() == 1) {
                trackExposure(false);
            }
        } else {
            // An empty response ends paging. On page one it also clears the old topics and shows
            // the empty state of type 7.
            if (pageUtil.getPage() == 1) {
                topicAdapter.clear();
                emptyAdapter.showView(true, 7);
            }
            footAdapter.setHasMore(false);
            pageUtil.setLoadEnd();
        }
    }

    /**
     * Banners and the CMS slot share one callback. The banner adapter is standalone when the CMS
     * slot is absent or empty. The slot gets top padding only when it is present and no banners
     * came with it.
     */
    @Override
    public void onBannerAndCmsLoaded(List<BBSBannerData> bannerData,
                                     CMSListData cmsListData) {
        refreshLayout.finishRefresh();
        if (bannerAdapter == null || goldPositionAdapter == null) {
            return;
        }
        // With no CMS list there is nothing to track or set, so only banners are added, if any,
        // and the slot is redrawn.
        if (cmsListData == null || cmsListData.getCmsList() == null || cmsListData.getCmsList().size() <= 0) {
            if (bannerData != null && bannerData.size() > 0) {
                bannerAdapter.setStandalone(true);
                goldPositionAdapter.setTopPaddingEnabled(false);
                bannerAdapter.addData(bannerData);
            }
            goldPositionAdapter.notifyDataSetChanged();
        } else {
            // Placement tracking runs only when the CMS list is non-empty.
            trackPlaceListing(cmsListData);
            if (bannerData != null && bannerData.size() > 0) {
                bannerAdapter.setStandalone(false);
                goldPositionAdapter.setTopPaddingEnabled(false);
                bannerAdapter.addData(bannerData);
            } else {
                bannerAdapter.setStandalone(true);
                goldPositionAdapter.setTopPaddingEnabled(true);
            }
            goldPositionAdapter.setItems(cmsListData.getCmsList());
        }
    }

    /**
     * Dropping the dialog here makes the next onScrolled build a fresh one from the current
     * activity.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (dradeRexDialog != null) {
            dradeRexDialog.clearAll();
            dradeRexDialog = null;
        }
    }

    /**
     * Before setUpData has run only the field is updated; afterwards hiding flushes exposures and
     * showing rescans them.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        if (isInitialized) {
            return;
        }
        trackExposure(hidden);
    }

    /**
     * Flushes exposures on pause only when the fragment is visible and already set up.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (!hidden && !isInitialized) {
            trackExposure(true);
        }
    }

    /**
     * On each resume the default car is re-read. A pending global refresh flag is consumed and
     * triggers a reload. Otherwise, a changed vehicle id clears the tracker cache and reloads with
     * the same login branch as pull-to-refresh. The page visit is recorded either way.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.getConfigs();
        }
        carModel = ModelsManager.getInstance().getDefaultCar();
        String vid = carModel != null ? carModel.getVehicleID() : "";
        // The flag is reset before loading so that a single refresh request is served only once.
        if (RefreshFlags.needRefresh) {
            RefreshFlags.needRefresh = false;
            loadData(true);
        } else if (!TextUtils.equals(vehicleId, vid)) {
            pauseTracking();
            vehicleId = vid;
            requestAction = "down";
            if (!UserUtil.getInstance().isLogin()) {
                EventBus.getDefault().postSticky(new CircleChangedEvent());
            } else {
                requestCmsData();
                loadData(true);
            }
        }
        MemberTaskUtil.trackPage(context, pageUrl);
    }

    /**
     * Does nothing when called before setUpView has created the list.
     */
    public void scrollToTop() {
        if (recyclerView == null) {
            return;
        }
        recyclerView.scrollToPosition(0);
    }

    /**
     * Clears the tracker's cached exposures; onResume calls it before reloading for a new vehicle.
     */
    public void pauseTracking() {
        if (exposureTracker == null) {
            return;
        }
        exposureTracker.cleanCache();
    }

    /**
     * Sends a "placeListing" event with the page path, the item count and the ids of the items of
     * the first CMS entry only. It returns early when there is no CMS list or no items.
     */
    private void trackPlaceListing(CMSListData cmsListData) {
        ArrayList<Object> list = new ArrayList<>();
        if (cmsListData != null) {
            if (cmsListData.getCmsList() == null || cmsListData.getCmsList().size() <= 0) {
                return;
            }
            List<CMSListData.CmsListItemData> cmsList = cmsListData.getCmsList();
            List<CMSItemsEntity> items = cmsList.get(0)
                    .getItems();
            if (items == null || items.size() < 0) {
                return;
            }
            for (int i = 0; i < items.size(); i++) {
                list.add(items.get(i)
                        .getId());
            }
            // A JSON build failure is printed and the event is dropped, so tracking never breaks
            // the banner callback.
            try {
                JSONObject jsonObj = new JSONObject();
                jsonObj.put("pageUrl", pageUrl);
                jsonObj.put("itemCount", items.size());
                JSONArray jsonArray = new JSONArray(list);
                jsonObj.put("items", jsonArray);
                TrackerManager.getInstance()
                        .track("placeListing", jsonObj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showDialog(boolean show) {

    }

    @Override
    public void onCarTypesLoaded(List<HoriCarTypeEntity> mList, String errMsg) {
    }

    @Override
    public void onTopicDetailLoaded(BBSFeedTopicData data, String errMsg) {
    }

}
