/*
 * Shows a paged feed of posts filtered by a horizontal row of category tags and a horizontal row
 * of vehicles, inside a pull-to-refresh list. Setup and each full reload ask the presenter for
 * tags and vehicles for the user's current car. showTagsAndCars then wires both rows, takes their
 * current selections and requests page one, and showTopicFeed fills or extends the feed adapter.
 * Tapping a different tag or vehicle restarts at page one with the rank id cleared, pull-down
 * reloads everything, and load-more asks for the next page. Visibility changes, pausing and every
 * "down" or "up" request send exposure reports through one shared tracker.
 */
package cn.DorteMex.Activity.forum.newBBS;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.DorteMex.Activity.Base.fragment.BBSCommonViewPagerFM;
import cn.DorteMex.Activity.forum.adapter.BBSContentAdapter;
import cn.DorteMex.Activity.forum.adapter.TopicEmptyAdapter;
import cn.DorteMex.Activity.forum.model.BBSFeedTopicData;
import cn.DorteMex.Activity.forum.model.BBSFeedTopicItemData;
import cn.DorteMex.Activity.forum.model.CategoryTagEntity;
import cn.DorteMex.Activity.forum.model.HoriCarTypeEntity;
import cn.DorteMex.Activity.forum.model.SaveTagEntity;
import cn.DorteMex.Activity.forum.mvp.presenter.BBSPublishSheetPresenter;
import cn.DorteMex.Activity.forum.tools.view.HorizontalCarTypeView;
import cn.DorteMex.Activity.forum.tools.view.HorizontalTagView;
import cn.DorteMex.Activity.forum.view.EmptyViewGlobalManager;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.location.LocationHelper2;
import cn.DorteMex.util.connectionclass.MemberTaskUtil;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.util.router.Router2;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.dortemex.android.models.ModelsManager;

import java.util.ArrayList;
import java.util.List;

import contract3.PublishSheetContract;

import tracking.tool.ItemExposeOneTimeTracker;

public class BBSPublishSheetFM
        extends BBSCommonViewPagerFM<PublishSheetContract.PublishSheetActions>
        implements PublishSheetContract.PublishSheetView {
    /**
     * The user's current car when data was last loaded. It goes to the presenter with every call,
     * and onResume compares it with the current car to detect a change. vehicleId, by contrast,
     * follows the selection in the vehicle row.
     */
    private String initialVehicleId;
    private VirtualLayoutManager layoutManager;
    private DelegateAdapter delegateAdapter;
    private TopicEmptyAdapter emptyStateAdapter;
    private BBSContentAdapter feedAdapter;

    private String vehicleId;
    /**
     * Rank id from the last feed response's meta. It is sent back with later page requests and
     * exposure reports, and reset to an empty string whenever the tag or vehicle changes.
     */
    private String rankId;
    /**
     * Id of the selected tag; it stays 0 until setupTags picks one.
     */
    private int categoryId;
    private String tabName;

    private final String logTag = "BBSPublishSheetModel>>>>>>>>>";
    private String reviewsPath = "/bbs/reviews";

    private final int firstPage = 1;
    /**
     * One-based page counter. It is reset to firstPage on refreshes and selection changes, and
     * incremented by load-more.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    private final String directionDown = "down";
    private final String directionUp = "up";
    private final String directionInit = "init";
    /**
     * Direction sent to the presenter: "init" for the first request of a tag and vehicle pair,
     * "down" for a repeat refresh of a known pair, and "up" for load-more.
     */
    private String loadDirection = directionInit;
    /**
     * Keys built by buildTagKey for pairs already requested. This class only checks whether a key
     * is present.
     */
    private ArrayMap<String, SaveTagEntity> savedTagMap = new ArrayMap<>();
    private ItemExposeOneTimeTracker exposeTracker = new ItemExposeOneTimeTracker();
    /**
     * True until the first feed response arrives, so the tracker is bound to the list and
     * lifecycle exactly once.
     */
    private boolean firstLoad = true;
    /**
     * Last visibility state set by setHidden or onHiddenChanged; onPause reports exposure only
     * while it is false.
     */
    private boolean hidden;

    @BindView(R.id.layout_app_bar)
    AppBarLayout layoutAppBar;

    @BindView(R.id.layout_hori_car_type)
    HorizontalCarTypeView layoutHoriCarType;

    @BindView(R.id.layout_hori_tag)
    HorizontalTagView layoutHoriTag;

    @BindView(R.id.refresh_list_spublish)
    RecyclerView refreshList;

    @BindView(R.id.refresh_body)
    SmartRefreshLayout refreshBody;


    @Override
    protected void setUpData() {
        PriviRaDetailModel carInfo = ModelsManager.getInstance().getCurrentCar();
        // With no current car both ids start as an empty string, and that empty id is what
        // loadData sends.
        String vid = StringUtils.orEmpty(carInfo == null ? "" : carInfo.getVehicleID());
        initialVehicleId = vid;
        vehicleId = vid;
        loadData();
    }

    @Override
    protected void setUpView(View view) {
        layoutManager = new VirtualLayoutManager(getContext());
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        delegateAdapter.setHasStableIds(true);
        emptyStateAdapter = new TopicEmptyAdapter();
        // Retry from the empty state re-fetches tags and vehicles, not only the feed. Tapping the
        // empty view itself opens the community route.
        emptyStateAdapter.setOnEmptyClickListener(new EmptyViewGlobalManager.EmptyClickListener() {
            @Override
            public void onRefresh() {
                pageIndex = firstPage;
                loadData();
            }

            @Override
            public void onEmptyClick(int type) {
                Router2.navigate(getActivity(), "/bbs/community");
            }
        });
        feedAdapter = new BBSContentAdapter(getContext(), reviewsPath, 2);
        feedAdapter.setTvSeparatorLineTips("这些晒单也适配你的车型哦");
        // The empty-state adapter is added first, so its view sits above the feed items.
        delegateAdapter.addAdapter(emptyStateAdapter);
        delegateAdapter.addAdapter(feedAdapter);

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        refreshList.setLayoutManager(manager);
        refreshList.setAdapter(delegateAdapter);

        refreshBody.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-down is a full reload through loadData, which rebuilds both rows before the
                // feed is requested.
                pageIndex = firstPage;
                loadData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number is raised before the request, so requestFeed(false) marks it
                // "up" and asks for the next page.
                pageIndex++;
                requestFeed(false);
            }
        });
    }

    private void setupTags(final List<CategoryTagEntity> tagList) {
        if (tagList != null && tagList.size() > 0) {
            layoutHoriTag.setVisibility(View.VISIBLE);
        } else {
            layoutHoriTag.setVisibility(View.GONE);
        }
        // The listener reads tagList when tapped. categoryId is overwritten before the comparison,
        // so tapping the already selected tag changes nothing and sends no request.
        layoutHoriTag.addTags(tagList).setOnHorizontalTagClickListener(new HorizontalTagView.OnHorizontalTagClickListener() {
            @Override
            public void onTagClick(int position) {
                CategoryTagEntity seletedTag = tagList.get(position);
                int prev = categoryId;
                categoryId = seletedTag.getId();
                if (prev == categoryId) return;
                tabName = seletedTag.getCategoryName();
                rankId = "";
                reloadFirstPage();
            }
        });
        if (tagList != null && tagList.size() > 0) {
            // The category comes from the row's current position, not necessarily its first entry.
            CategoryTagEntity seletedTag = tagList.get(layoutHoriTag.getCurrentPosition());
            categoryId = seletedTag.getId();
            tabName = seletedTag.getCategoryName();
        }
    }

    private void setupCarTypes(final List<HoriCarTypeEntity> carList) {
        layoutHoriCarType.setCarTypes(carList).setOnCarTypeClickListener(new HorizontalCarTypeView.CarTypeClickListener() {
            @Override
            public void onCarTypeClick(int position, HoriCarTypeEntity entity) {

                String prev = vehicleId;
                vehicleId = entity.getVehicleId();
                if (TextUtils.equals(prev, vehicleId)) {
                    return;
                }
                rankId = "";
                reloadFirstPage();
            }
        });

        if (carList != null && carList.size() > 0) {
            // The vehicle also comes from the row's current position. If the list is empty,
            // vehicleId keeps its previous value.
            vehicleId = carList.get(layoutHoriCarType.getcurrentPosition()).getVehicleId();
        }
    }

    private void reloadFirstPage() {
        pageIndex = firstPage;
        requestFeed(true);
    }

    private void loadData() {
        if (presenter != null) {
            presenter.initCarTypeAndBusinessTag(initialVehicleId);
        }
    }

    /**
     * true means a first-page request for the current tag and vehicle; false means a load-more
     * request.
     */
    private void requestFeed(boolean refreshList) {
        if (refreshList) {
            // a tab/vehicle combination seen for the first time counts as an initial load
            String tagKey = buildTagKey();
            SaveTagEntity tag = savedTagMap.get(tagKey);
            if (tag == null) {
                tag = new SaveTagEntity(tagKey, pageIndex);
                savedTagMap.put(tagKey, tag);
                loadDirection = directionInit;
            } else {
                loadDirection = directionDown;
            }
        } else {
            loadDirection = directionUp;
        }
        // For "down" and "up", the exposure of what is on screen is reported before new data
        // replaces or extends it; "init" reports nothing here.
        if (TextUtils.equals(loadDirection,directionDown) || TextUtils.equals(loadDirection,directionUp)) {
            reportExpose(true);
        }
        if (presenter != null) {
            String cityIdStr = LocationHelper2.getCityId(context, "");
            // A missing city id becomes 0. For example, getCityId returns "" and the presenter
            // receives cityId 0.
            int cityId = TextUtils.isEmpty(cityIdStr) ? 0 : Integer.valueOf(cityIdStr);
            presenter.getUnboxingList(loadDirection, cityId, vehicleId, pageIndex, pageSize, categoryId, rankId, initialVehicleId);
        } else {
            refreshBody.finishRefresh();
            refreshBody.finishLoadMore();
        }
    }

    private String buildTagKey() {
        // For example, tab "SUV" and vehicle "123" give "SUV|123". A null tabName is formatted as
        // "null", so "null|123" is still a distinct key.
        return String.format("%s|%s", tabName, vehicleId);
    }

    /**
     * With true it sends a listing exposure carrying rank id, tab and vehicle; with false it calls
     * logNoScrollData. setHidden and onHiddenChanged pass the hidden flag straight in, so becoming
     * hidden sends the listing and becoming visible logs no-scroll data.
     */
    private void reportExpose(boolean foreground) {
        if (exposeTracker == null) return;
        if (foreground) {
            JsonObject link = new JsonObject();
            link.addProperty("algorithmRankId", rankId);
            link.addProperty("tab", tabName);
            link.addProperty("vehicleId", vehicleId);
            exposeTracker.exposureBBSFeedListing(1, reviewsPath, link);
        } else {
            exposeTracker.logNoScrollData(true);
        }
    }

    @Override
    protected PublishSheetContract.PublishSheetActions createPresenter() {
        return new BBSPublishSheetPresenter(this);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_bbs_publish_sheet_page;
    }

    @Override
    protected void handleArguments(Bundle bundle) {
    }

    public static BBSPublishSheetFM newInstance() {
        BBSPublishSheetFM fm = new BBSPublishSheetFM();
        return fm;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
        reportExpose(hidden);
    }

    @Override
    public void showDialog(boolean isShow) {

    }

    @Override
    public void showTagsAndCars(List<CategoryTagEntity> mTagList, List<HoriCarTypeEntity> mCarList) {
        setupTags(mTagList);
        setupCarTypes(mCarList);
        requestFeed(true);
    }

    @Override
    public void showBusinessTags(List<CategoryTagEntity> mList) {

    }

    @Override
    public void showCarTypes(List<HoriCarTypeEntity> mList) {

    }

    @Override
    public void showTopicFeed(BBSFeedTopicData bbsListEntity, List<BBSFeedTopicItemData> topic, List<BBSFeedTopicItemData> recommend) {
        refreshBody.finishRefresh();
        refreshBody.finishLoadMore();
        // Each response first hides the empty view; it is shown again below only if the result is
        // empty.
        emptyStateAdapter.showView(false, 9);
        if (firstLoad) {
            firstLoad = false;
            exposeTracker.bindRecycleView(refreshList);
            getLifecycle().addObserver(exposeTracker);
        }
        if (feedAdapter == null) return;
        if (bbsListEntity != null && bbsListEntity.getMeta() != null) {
            // The rank id changes only when the response has meta; otherwise the previous one is
            // kept for the next page.
            rankId = bbsListEntity.getMeta().getRank_id();
        }
        List<BBSFeedTopicItemData> mData = new ArrayList<>();
        if (topic != null && topic.size() > 0) {
            mData.addAll(topic);
        }
        if (recommend != null && recommend.size() > 0) {
            mData.addAll(recommend);
        }
        int latestSize = layoutHoriCarType != null ? layoutHoriCarType.getCarList().size() : 0;
        // Page one replaces the list, or clears it and shows the empty view when nothing came
        // back. Later pages append, and show the empty view only if the adapter still holds no
        // items.
        if (firstPage == pageIndex) {
            if (mData.size() <= 0) {
                emptyStateAdapter.showView(true, 9);
                feedAdapter.clear();
            } else {
                feedAdapter.setData(mData);
            }
        } else {
            feedAdapter.addDatas(mData);
            if (feedAdapter.getData().size() <= 0) {
                emptyStateAdapter.showView(true, 9);
            }
        }
        // && binds tighter than ||, so "down" reports only when items arrived, while "init" always
        // reports, even with zero items.
        if (mData.size() > 0 && TextUtils.equals(loadDirection, directionDown) || TextUtils.equals(loadDirection, directionInit)) {
            reportExpose(false);
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        reportExpose(hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing while visible flushes a listing exposure; while hidden, it was already sent when
        // the fragment was hidden.
        boolean fg = hidden;
        if (!fg) {
            reportExpose(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        PriviRaDetailModel carInfo = ModelsManager.getInstance().getCurrentCar();
        String vid = StringUtils.orEmpty(carInfo == null ? "" : carInfo.getVehicleID());
        // If the current car was changed elsewhere, the tracker cache is cleared, both ids and the
        // page are reset, and tags and vehicles are reloaded. The page visit is tracked on every
        // resume.
        if (!TextUtils.equals(initialVehicleId, vid)) {
            pauseExposeTracker();
            initialVehicleId = vid;
            vehicleId = vid;
            pageIndex = firstPage;
            loadData();
        }
        MemberTaskUtil.trackPage(context, reviewsPath);
    }

    public void pauseExposeTracker() {
        if (exposeTracker == null) return;
        exposeTracker.cleanCache();
    }

    public void scrollListToTop() {
        // Returns early when the views are not bound.
        if (layoutAppBar == null || refreshList == null) return;
        // Setting the app bar behavior's offset back to 0 expands a collapsed header before the
        // list jumps to its first item.
        CoordinatorLayout.LayoutParams offsetset =
                (CoordinatorLayout.LayoutParams) layoutAppBar.getLayoutParams();
        CoordinatorLayout.Behavior behavior = offsetset.getBehavior();
        if (behavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
            int offset = appBarLayoutBehavior.getTopAndBottomOffset();
            if (offset != 0) {
                appBarLayoutBehavior.setTopAndBottomOffset(0);
            }
        }
        refreshList.scrollToPosition(0);
    }
}
