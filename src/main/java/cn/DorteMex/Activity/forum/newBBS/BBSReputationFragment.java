/*
 * Shows one reputation tab of the forum as a header for the reputation item, an empty-state row, a
 * paged topic feed and a loading footer, all stacked in one RecyclerView through a vlayout
 * DelegateAdapter. Arguments carry the item and a style. setUpView builds the adapters and
 * listeners, then setUpData fills the header and asks the presenter for page one. Results come
 * back in getBBSTopic, which updates the empty row, footer and feed from the shared page counter.
 * Sort changes, empty-row refreshes and scrolling to the footer all lead to getFeedData, and
 * visibility changes report item exposure.
 */
package cn.DorteMex.Activity.forum.newBBS;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.Base.fragment.BBSCommonViewPagerFM;
import cn.DorteMex.Activity.Found.util.PageUtil;
import cn.DorteMex.Activity.forum.adapter.BBSContentAdapter;
import cn.DorteMex.Activity.forum.adapter.ReputationHeaderAdapter;
import cn.DorteMex.Activity.forum.adapter.TopicEmptyAdapter;
import cn.DorteMex.Activity.forum.model.BBSFeedTopicData;
import cn.DorteMex.Activity.forum.model.BBSReputationItemInfo;
import cn.DorteMex.Activity.forum.mvp.presenter.BBSReputationFMPresenter;
import cn.DorteMex.Activity.forum.tools.BBSTools;
import cn.DorteMex.Activity.forum.view.EmptyViewGlobalManager;
import cn.DorteMex.Activity.home.adapter.TuhuFootAdapter;
import cn.DorteMex.android.R;
import cn.DorteMex.util.router.AppRouter;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.google.gson.JsonObject;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import contract3.ReputationFMContract;

import tracking.tool.ItemExposeOneTimeTracker;

public class BBSReputationFragment extends BBSCommonViewPagerFM<ReputationFMContract.ReputationFMActions> implements ReputationFMContract.ReputationFMView, View.OnClickListener {

    /**
     * Page path given to the feed adapter and sent with every exposure report.
     */
    public String currentPV = "/bbs/reputationList";
    private BBSReputationItemInfo data;
    /**
     * Read back from the arguments; 1 selects feed list type 2 and any other value selects list
     * type 0.
     */
    private int style = 1;
    /**
     * Sent with every load and reported as a label in exposure events; replaced when the header
     * reports a different sort.
     */
    private String sortType = "ReplyNew";// 帖子排序规则
    private RecyclerView rlv_content;
    private DelegateAdapter delegateAdapter;
    private VirtualLayoutManager virtualLayoutManager;
    private BBSContentAdapter bbsContentAdapter;
    private ReputationHeaderAdapter contentAdapter;
    private TuhuFootAdapter mFootAdapter;
    private PageUtil mPageUtil;
    private OnFinishRefreshListener mListener;
    private TopicEmptyAdapter mTopicEmptyAdapter;
    /**
     * Stays true until setUpData has run once, so visibility callbacks before the first data load
     * send no exposure logs.
     */
    public boolean isFirstOnCreate = true;

    public ItemExposeOneTimeTracker exposeTimeTrackBinder = new ItemExposeOneTimeTracker();

    /**
     * With needLog true, reports the exposed feed items tagged with the sort label and the tab
     * name; with false, only calls logNoScrollData(true). Because it reads data's name, data must
     * be set before it is called with true.
     */
    private void logExpose(boolean needLog) {
        if (exposeTimeTrackBinder == null) {
            return;
        }
        if (needLog) {
            JsonObject stringStringHashMap = new JsonObject();
            stringStringHashMap.addProperty("sort", BBSTools.getSortTypeLabel(sortType));
            stringStringHashMap.addProperty("tab", data.getName());
            exposeTimeTrackBinder.exposureBBSFeedListing(1,currentPV,stringStringHashMap);
        } else {
            exposeTimeTrackBinder.logNoScrollData(true);
        }
    }

    public interface OnFinishRefreshListener {
        void finishRefresh();
    }

    /**
     * The keys "data" and "style" must match the ones read in handleArguments.
     */
    public static BBSReputationFragment newInstance(BBSReputationItemInfo data, int style) {
        BBSReputationFragment fragment = new BBSReputationFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data);
        bundle.putInt("style", style);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void setListener() {
        // A sort equal to the current one is ignored; otherwise the old sort's exposure is
        // reported before sortType switches and page one is reloaded.
        contentAdapter.setListener(s -> {
            if (!TextUtils.equals(sortType, s)) {
                logExpose(true);
                sortType = s;
                getFeedData(true);
            }
        });

        mTopicEmptyAdapter.setOnEmptyClickListener(new EmptyViewGlobalManager.EmptyClickListener() {
            @Override
            public void onEmptyClick(int type) {
                // Opens the community route, closes the host activity and passes 0, 0 so that no
                // transition animation plays.
                AppRouter.openUrl(getActivity(), "tuhu:/bbs/community?key=106");
                getActivity().finish();
                getActivity().overridePendingTransition(0, 0);
            }

            @Override
            public void onRefresh() {
                logExpose(true);
                getFeedData(true);
            }
        });

        rlv_content.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Last visible adapter position, refreshed on every scroll so the idle check sees
            // where scrolling ended.
            private int mLastVisibleItem;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mLastVisibleItem = virtualLayoutManager.findLastVisibleItemPosition();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (bbsContentAdapter == null) {
                        return;
                    }
                    int itemCount = bbsContentAdapter.getItemCount();
                    // Positions run through all four adapters in the order header, empty row,
                    // feed, footer; with one row ahead of the feed and 10 feed items, the footer
                    // sits at position 11 = 10 + 1, so stopping on it loads the next page.
                    if (mLastVisibleItem == (itemCount + 1)) {
                        mFootAdapter.setFootType(34);
                        getFeedData(false);
                    }
                }
            }
        });
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        data = (BBSReputationItemInfo) arguments.getSerializable("data");
        style = arguments.getInt("style");
    }

    @Override
    public void setUpView(View contentView) {
        rlv_content = contentView.findViewById(R.id.rlv_content);
        virtualLayoutManager = new VirtualLayoutManager(getActivity());
        delegateAdapter = new DelegateAdapter(virtualLayoutManager, true);
        delegateAdapter.setHasStableIds(true);
        bbsContentAdapter = new BBSContentAdapter(getActivity(), currentPV, -1);
        if (style == 1) {
            bbsContentAdapter.setListType(2);
        } else {
            bbsContentAdapter.setListType(0);
        }
        contentAdapter = new ReputationHeaderAdapter(getActivity());
        mFootAdapter = new TuhuFootAdapter(getActivity(), null, delegateAdapter);
        mFootAdapter.setTuhuFootTextStyle(true);
        mTopicEmptyAdapter = new TopicEmptyAdapter();
        // Adapters are added in display order; changing the order shifts every position, including
        // the footer check in setListener.
        delegateAdapter.addAdapter(contentAdapter);
        delegateAdapter.addAdapter(mTopicEmptyAdapter);
        delegateAdapter.addAdapter(bbsContentAdapter);
        delegateAdapter.addAdapter(mFootAdapter);

        rlv_content.setLayoutManager(virtualLayoutManager);
        rlv_content.setAdapter(delegateAdapter);

        // The tracker watches this RecyclerView and, once added as a lifecycle observer, follows
        // the fragment's lifecycle.
        exposeTimeTrackBinder.bindRecycleView(rlv_content);
        getLifecycle().addObserver(exposeTimeTrackBinder);
        mPageUtil = new PageUtil();
        mPageUtil.reset();
        setListener();
    }

    @Override
    public void setUpData() {
        // Loads the header and first page from the argument data; clearing the flag afterwards
        // turns on the visibility-driven exposure logs.
        setData(data);
        isFirstOnCreate = false;
    }

    @Override
    public ReputationFMContract.ReputationFMActions createPresenter() {
        return new BBSReputationFMPresenter(this);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_reputation;
    }

    @Override
    public void showDialog(boolean b) {

    }

    /**
     * Presenter callback for each page. An error sets footer type 68, steps the page counter back
     * and shows empty row type 19 if the header has no items. A missing or empty list shows empty
     * row type 10 on page one, sets footer 51 and steps the page back. Otherwise page one clears
     * the feed, the new items are appended and the page counter marks the load finished.
     */
    @Override
    public void getBBSTopic(BBSFeedTopicData list, String error) {
        mTopicEmptyAdapter.showView(false, 10);
        if (mPageUtil == null) {
            mPageUtil = new PageUtil();
        }
        if (mListener != null) {
            mListener.finishRefresh();
        }


        // The listener is told the refresh finished first; with no listener set, the response
        // stops here and the feed is left unchanged.
        if (mListener == null) {
            return;
        }

        if (!TextUtils.isEmpty(error)) {
            mFootAdapter.setFootType(68);
            mPageUtil.decrementPage();
            if (contentAdapter.getItemCount() <= 0) {
                mTopicEmptyAdapter.showView(false, 19);
            }
            return;
        }

        // On page 1 the header rank is taken from the list total when a list is present.
        if (mPageUtil.getPage() == 1 && list != null) {
            contentAdapter.setRank(list.getTotal());
            contentAdapter.notifyDataSetChanged();
        }

        if (null == list || list.getAdaptive_list() == null || list.getAdaptive_list().size() <= 0) {
            if (mPageUtil.getPage() == 1) {
                mTopicEmptyAdapter.showView(true, 10);
            }
            mFootAdapter.setFootType(51);
            mPageUtil.decrementPage();
        } else {
            mTopicEmptyAdapter.showView(false, 10);

            if (mPageUtil.getPage() == 1) {
                bbsContentAdapter.clear();
            }

            bbsContentAdapter.setFeedTab(data.getName());
            bbsContentAdapter.addDatas(list.getAdaptive_list());
            if (mPageUtil.getPage() == 1) {
                // After a first page only, the tracker gets the no-scroll log instead of an
                // exposure report.
                logExpose(false);
            }
            mPageUtil.finishLoading();
            mPageUtil.setTotalPages(99, mFootAdapter);
        }
        bbsContentAdapter.notifyDataSetChanged();
    }

    /**
     * Resets to page one, reports current exposure, then asks the presenter for that page
     * directly, without the shouldSkipLoad check that getFeedData applies.
     */
    public void refreshListener() {
        mPageUtil.reset();
        logExpose(true);
        presenter.LoadBBSTopic(data.getFeed_id(), sortType, mPageUtil.getPage());
    }

    public void setFinishListener(OnFinishRefreshListener Listener) {
        this.mListener = Listener;
    }

    /**
     * A refresh resets paging to page one first. The load is skipped when shouldSkipLoad says so
     * for the current footer, or when data or its feed id is missing.
     */
    public void getFeedData(boolean isRefresh) {
        if (mPageUtil == null) {
            mPageUtil = new PageUtil();
        }
        if (isRefresh) {
            mPageUtil.reset();
        }
        if (mPageUtil.shouldSkipLoad(mFootAdapter)) {
            return;
        }
        if (data != null && !TextUtils.isEmpty(data.getFeed_id())) {
            presenter.LoadBBSTopic(data.getFeed_id(), sortType, mPageUtil.getPage());
        }
    }

    /**
     * A null argument is ignored. The header's topic id comes from the fragment's data field and
     * the reputation comes from the argument, then page one is reloaded.
     */
    public void setData(BBSReputationItemInfo data) {
        if (data == null) {
            return;
        }
        contentAdapter.setTopicId(this.data.getName());
        contentAdapter.setReputation(data);
        contentAdapter.notifyDataSetChanged();
        getFeedData(true);
    }

    /**
     * Every read of the visibility hint after the first data load also logs: a hidden fragment
     * reports its exposure and a visible one sends the no-scroll log.
     */
    @Override
    public boolean getUserVisibleHint() {
        boolean result = super.getUserVisibleHint();
        if(!isFirstOnCreate){
            logExpose(!result);
        }
        return result;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!isFirstOnCreate){
            logExpose(hidden);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        logExpose(true);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
