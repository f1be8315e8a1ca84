/*
 * Shows the hot-topic feed, 15 topics per request, in a paged list. loadData, pull-refresh and
 * retry reset pageUtil and fetch again, while onLoadMore fetches the next page through the same
 * getData. A response replaces the rows on page 1 and appends them otherwise. Page 1 also stores
 * the first topic's id. When a page has more than 10 topics and no plates are stored locally, an
 * item of type 77 is inserted at index 10 and a "show" action is logged.
 */
package cn.DorteMex.Activity.forum.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Base.fragment.BaseBBSViewPagerFM;
import cn.DorteMex.Activity.Found.util.PageUtil;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.forum.adapter.BBSHotAdapter;
import cn.DorteMex.Activity.forum.dao.BBSDao;
import cn.DorteMex.Activity.forum.model.BBSPage;
import cn.DorteMex.Activity.forum.model.BBSPlateForDB;
import cn.DorteMex.Activity.forum.model.TopicDetailBean;
import cn.DorteMex.Dao.Base.Iresponse;
import cn.DorteMex.android.R;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.util.TuHuLog;
import cn.DorteMex.view.adapter.BaseFootViewAdapter;
import cn.DorteMex.view.adapter.LoadMoreListener;
import cn.DorteMex.view.recyclerview.XRecyclerView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 类描述： 发现Fragment
 */

public class BBSDiscoveryFragment extends BaseBBSViewPagerFM implements LoadMoreListener {


    /**
     * Read from the "bbsTabSize" argument.
     */
    private int tabSize;

    private SmartRefreshLayout refreshLayout;
    private XRecyclerView recyclerView;
    private LinearLayout emptyLayout;
    private LinearLayout retryLayout;
    private ImageView emptyImage;
    private ProgressBar progressBar;

    private BBSHotAdapter hotAdapter;

    private PageUtil pageUtil;

    /**
     * True only when the local table returns at least one row; a null result counts as none.
     */
    private boolean hasPlates() {
        List<BBSPlateForDB> bbsPlateForDBS = BBSPlateForDB.selectAllBBSPlateForDB();
        return (bbsPlateForDBS != null && bbsPlateForDBS.size() > 0);
    }

    /**
     * Returns early without a request when PageUtil says to skip. On page 1 it also starts the
     * refresh animation unless one is already running.
     */
    private void getData() {
        if (pageUtil == null)
            pageUtil = new PageUtil();
        if (pageUtil.shouldSkipLoad(hotAdapter)) {
            return;
        }
        if (pageUtil.getPage() == 1 && !refreshLayout.isRefreshing()) {
            refreshLayout.autoRefresh();
        }
        emptyLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        // The list is already made visible at this point even when no request follows.
        if (getActivity() == null || getActivity().isFinishing()) return;
        new BBSDao(getContext()).getHotTopics(pageUtil.getPage(), 15, new Iresponse() {
            @Override
            public void error() {
                // The failed page is stepped back, and reaching page 0 shows the empty views.
                // Unlike getRes, this runs without an activity check.
                pageUtil.decrementPage();
                refreshLayout.finishRefresh();
                if (pageUtil.getPage() == 0) {
                    emptyLayout.setVisibility(View.VISIBLE);
                    emptyImage.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void getRes(Response res) {
                if (!res.isSuccessful()) {
                    error();
                    return;
                }
                if (isActivityDead(getActivity()))
                    return;
                // Total pages come only from the meta of page 1.
                if (pageUtil.getPage() == 1) {
                    BBSPage page = res.getObject("meta", new BBSPage());
                    if (page != null)
                        pageUtil.setTotalPages(page.getTotalPages(), hotAdapter);
                }
                List<TopicDetailBean> topicList = res
                        .getList("data",
                                new TopicDetailBean());
                if (topicList != null && topicList.size() > 0) {

                    // For example, 15 topics with no stored plates become 16, and the extra item
                    // is at index 10. A page of 10 or fewer topics never gets it.
                    if (topicList.size() > 10) {
                        getFragmentManager().getFragments().size();
                        // 本地没有板块数据时，在第11位插入一项
                        if (!hasPlates()) {
                            reportAction("show");
                            topicList.add(10, new TopicDetailBean(77));
                        }
                    }
                    // Page 1 replaces the rows, so a refresh or retry drops the old ones; later
                    // pages are appended.
                    if (pageUtil.getPage() == 1) {
                        hotAdapter.setData(topicList);
                    } else {
                        hotAdapter.addData(topicList);
                    }
                    // Index 0 is the first server topic, because any extra item is inserted at
                    // index 10.
                    if (pageUtil.getPage() == 1){
                        MyCenterUtil.saveLatestTopicId(topicList.get(0).getId());
                    }
                    hotAdapter.setEnabledFoot(true);
                }
                // Paging is closed and the refresh ends even when the page was empty, and in that
                // case the rows are left unchanged.
                pageUtil.finishLoading();
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * The value passed as position is stored under "bbsTabSize", which initArguments reads back.
     */
    public static BBSDiscoveryFragment newInstance(int position) {
        Bundle args = new Bundle();
        args.putInt("bbsTabSize", position);
        BBSDiscoveryFragment fragment = new BBSDiscoveryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onLoadMore() {
        getData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.qa_fragment_xml;
    }

    /**
     * Logs a "forum_add_car" action whose payload is {"action": "<action>"}.
     */
    private void reportAction(String action) {
        JSONObject json = new JSONObject();
        try {
            json.put("action", action + "");
        } catch (JSONException e) {
            new StringBuilder("forum_add_car :").append(e.getMessage()).toString();
        }
        TuHuLog.getInstance().logAction(getContext(), BaseActivity.PreviousClassName, "BBSAct",
                "forum_add_car", json.toString());
    }

    @Override
    public void onWidgetClick(View v) {

    }

    /**
     * Logs a section visit with a fixed label instead of a board name.
     */
    private void reportSectionVisit() {
        TuHuLog.getInstance().logAction(getContext(), BaseActivity.PreviousClassName, "BBSPlateDetailActivity",
                "find_forum_section", "???");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Logs the visit, then fetches page 1 from scratch.
     */
    @Override
    public void loadData() {
        reportSectionVisit();
        pageUtil.reset();
        getData();
    }


    @Override
    public void initView2(Bundle savedInstanceState, View rootView) {
        refreshLayout = findViewById(R.id.bbs_refresh_layout);
        // Unlike the board fragment, this listener does not end the refresh itself, because the
        // callbacks in getData call finishRefresh.
        refreshLayout.setOnRefreshListener((OnRefreshListener) layout -> {
            pageUtil.reset();
            getData();
        });
        emptyLayout = findViewById(R.id.list_is_null);
        retryLayout = findViewById(R.id.click_to_refresh);
        retryLayout.setOnClickListener(v -> {
            emptyImage.setVisibility(View.GONE);
            pageUtil.reset();
            getData();
        });
        emptyImage = findViewById(R.id.single_image);
        progressBar = findViewById(R.id.refresh_progress);
        recyclerView = findViewById(R.id.qa_found_recycler);
        hotAdapter = new BBSHotAdapter(getActivity(), this);
        recyclerView.init(hotAdapter,this);
        // The PageUtil is created only here, so loadData before initView2 would fail on a
        // null pageUtil.
        pageUtil = new PageUtil();
    }


    @Override
    public void initArguments(@Nullable Bundle args) {
        if (args != null)
            tabSize = args.getInt("bbsTabSize");
    }
}
