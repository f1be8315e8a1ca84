/*
 * Shows forum search results for a keyword passed in the launching intent, under three tabs:
 * posts, Q&A and vote. setUpContentView binds the views and reads the intent extras, setUpView
 * builds the list from a result adapter followed by a footer adapter, and setUpData starts the
 * first search. search() resets paging on a refresh and asks the presenter for a page. The
 * presenter answers through getSearchData, which replaces or appends rows and advances the paging
 * state, and on an empty first page switches tab once before showing the empty view. Tab changes,
 * result lists, clicks and item exposure are all sent to the event tracker.
 */
package cn.DorteMex.Activity.forum;

import android.app.Dialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.DorteMex.util.StringUtils;
import cn.DorteMex.Activity.Base.BaseCommonActivity;
import cn.DorteMex.Activity.Found.util.PageUtil;
import cn.DorteMex.Activity.forum.adapter.ForumSearchAdapter;
import contract3.BBSSearchContract;
import cn.DorteMex.Activity.forum.model.BBSQuickTab;
import cn.DorteMex.Activity.forum.model.BBSSearchEvent;
import cn.DorteMex.Activity.forum.model.BBSSearchKey;
import cn.DorteMex.Activity.forum.model.TopicDetailInfo;
import cn.DorteMex.Activity.forum.mvp.presenter.BBSSearchPresenter;
import cn.DorteMex.Activity.forum.tools.ForumShareUtil;
import cn.DorteMex.Activity.forum.view.EmptyViewGlobalManager;
import cn.DorteMex.Activity.home.adapter.TuhuFootAdapter;
import cn.DorteMex.android.R;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.LoadingDialogUtil;
import cn.DorteMex.util.StatusBarUtil2;
import cn.dortemex.annotation.lib_router_annotation.Router;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tracking.tool.ItemExposeOneTimeTracker;

/**
 * 论坛   tab 搜索结果页面
 */
@Router("/bbs/searchResult")
public class BBSSearchResultActivity extends BaseCommonActivity<BBSSearchContract.Presenter> implements BBSSearchContract.SearchView {

    /**
     * Joins searchAdapter and mFootAdapter in that order, so the footer row always sits right
     * after the last result row.
     */
    private DelegateAdapter delegateAdapter;
    private TuhuFootAdapter mFootAdapter;

    private VirtualLayoutManager virtualLayoutManager;
    private String keywords;
    /**
     * Read from the intent and reported as true in shenceList only when it equals 1. Tab switches
     * pass 0 to search, but this field itself is left unchanged.
     */
    private int isHistory = 0;
    private boolean isHot = false;
    /**
     * Reported as hotIndex next to isHot in the bbsSearch tracking event.
     */
    private int hotNumber = 0;
    ForumSearchAdapter searchAdapter;
    /**
     * Paging state shared by search, getSearchData and the scroll listener; it is recreated in
     * search if it is still null.
     */
    private PageUtil mRelevantPageUtil;
    private Dialog mDialog;
    private int type = 1;//1:帖子,2：问答，3：投票
    /**
     * True means the next search starts from the first page, shows the dialog and flushes
     * exposure. Tab clicks set it to true, and it becomes false only after a response without an
     * error.
     */
    private boolean isRefresh = true;
    private boolean isQAPerformClick = false;//数据为空，标记是否已触发问答tab
    private boolean isVotePerformClick = false;//数据为空，标记是否已触发投票tab
    private boolean isTopicPerformClick = false;//数据为空，标记是否已触发帖子tab
    @BindView(2131297775)
    EditText etSearch;
    /**
     * Set by shence_tabSelected and read by logExpose, so exposure records carry the tab that was
     * last selected.
     */
    private String tabName;
    @BindView(R.id.iv_delete)
    ImageView iv_delete;
    @BindView(R.id.btn_cancel)
    Button btn_cancel;
    @BindView(R.id.rv_search_result_list)
    RecyclerView rvSearchResultList;
    @BindView(R.id.lyt_tab)
    LinearLayout lyt_tab;
    @BindView(R.id.lyt_topic)
    RelativeLayout lyt_topic;
    @BindView(R.id.txt_topic)
    TextView txt_topic;
    @BindView(R.id.lyt_qa)
    RelativeLayout lyt_qa;
    @BindView(R.id.txt_qa)
    TextView txt_qa;
    @BindView(R.id.lyt_vote)
    RelativeLayout lyt_vote;
    @BindView(R.id.txt_vote)
    TextView txt_vote;
    @BindView(R.id.view_topic)
    View view_topic;
    @BindView(R.id.view_qa)
    View view_qa;
    @BindView(R.id.view_vote)
    View view_vote;
    @BindView(2131302681)
    EmptyViewGlobalManager emptyViewGlobalManager;

    @Override
    protected void setUpContentView() {
        setContentView(R.layout.activity_bbs_search_result);
        setStatusBar(getResources().getColor(com.dortemex.ui.R.color.white));
        StatusBarUtil2.initStatusBar(this);
        context = this;
        ButterKnife.bind(this);
        // Any of these extras may be missing; a null or empty keyword means no search is ever
        // started.
        keywords = getIntent().getStringExtra("keywords");
        isHistory = getIntent().getIntExtra("isHistory", 0);
        isHot = getIntent().getBooleanExtra("isHot", false);
        hotNumber = getIntent().getIntExtra("hotNumber", 0);
    }

    @Override
    protected void setUpData() {
        // Without a keyword nothing is requested, and the list and tabs keep their layout
        // defaults.
        if (!TextUtils.isEmpty(keywords)) {
            search(keywords, type, isHistory);
        }
    }

    @Override
    protected void setUpView() {
        initView();
    }

    private void initView() {
        // The dialog is created once and shared: search shows it on a refresh, while
        // getSearchData, the vote branch of search and onDestroy dismiss it.
        if (mDialog == null) {
            mDialog = LoadingDialogUtil.createLoadingDialog(this);
        }
        rvSearchResultList.setHasFixedSize(false);
        virtualLayoutManager = new VirtualLayoutManager(this);

        delegateAdapter = new DelegateAdapter(virtualLayoutManager, true);
        delegateAdapter.setHasStableIds(true);

        mFootAdapter = new TuhuFootAdapter(this, null, delegateAdapter);
        mFootAdapter.setEndReached(true);

        searchAdapter = new ForumSearchAdapter(this);
        // Matches the initial type 1 (posts). getSearchData sets the layout type again whenever
        // page 1 arrives for another tab.
        searchAdapter.setLayoutType(type);
        delegateAdapter.addAdapter(searchAdapter);
        delegateAdapter.addAdapter(mFootAdapter);
        rvSearchResultList.setLayoutManager(virtualLayoutManager);
        rvSearchResultList.setAdapter(delegateAdapter);

        // The posts tab starts selected and its selection is tracked right away, which also sets
        // tabName before the first exposure flush.
        txt_topic.setSelected(true);
        shence_tabSelected("帖子");


        mRelevantPageUtil = new PageUtil();
        mRelevantPageUtil.reset();
        rvSearchResultList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Updated on every scroll and read when scrolling stops; the position counts across
            // the combined adapter, footer included.
            private int lastVisiblePosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE && searchAdapter != null) {
                    int itemCount = searchAdapter.getItemCount();
                    // The footer is the only row after the results, so equality means the footer
                    // is visible. For example, with 15 results at positions 0–14 the footer sits
                    // at 15, and reaching it requests the next page.
                    if (lastVisiblePosition == itemCount) {
                        mFootAdapter.setFootType(34);
                        // isRefresh is false after a successful load, so this continues the
                        // current page sequence instead of resetting it.
                        if (!TextUtils.isEmpty(keywords))
                            search(keywords, type, isHistory);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisiblePosition = virtualLayoutManager.findLastVisibleItemPosition();
            }

        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is shown only while the box holds text.
                if (!TextUtils.isEmpty(s)) {
                    iv_delete.setVisibility(View.VISIBLE);
                } else {
                    iv_delete.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        emptyViewGlobalManager.setOnEmptyClickListener(new EmptyViewGlobalManager.EmptyClickListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onEmptyClick(int emptyLevel) {
                // Level 2 opens the forum editor; every other level closes this page the same way
                // as the back button.
                if (emptyLevel == 2) {
                    ForumShareUtil.jumpToBBSEditorPage(BBSSearchResultActivity.this, null, 2, 9);
                } else {
                    backContinueBrowsing();
                }
            }
        });
        // The tracker watches the list for item exposure, and the lifecycle observer lets it react
        // to this activity's lifecycle.
        exposeTimeTrackBinder.bindRecycleView(rvSearchResultList);
        getLifecycle().addObserver(exposeTimeTrackBinder);
        // Runs after the TextWatcher is attached, so a prefilled keyword also makes the clear icon
        // visible.
        if (!TextUtils.isEmpty(keywords)) {
            setSearchText(keywords);
        }
    }

    /**
     * 设置搜索框内容
     */
    private void setSearchText(String text) {
        etSearch.setText(text);
        // Puts the cursor after the last character of the prefilled text.
        etSearch.setSelection(text.length());
    }

    @OnClick({com.core.android.R.id.back, R.id.btn_cancel, R.id.lyt_topic, R.id.lyt_qa, R.id.lyt_vote, R.id.iv_delete, R.id.et_search})
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
            case com.core.android.R.id.back:
                backContinueBrowsing();
                break;
            case R.id.iv_delete:
            case R.id.et_search:
                // Both taps post a sticky BBSSearchEvent(0), so a subscriber that registers after
                // this page closes still receives it. The page then finishes with no transition
                // animation.
                EventBus.getDefault().postSticky(new BBSSearchEvent(0));
                finish();
                overridePendingTransition(0, 0);
                break;
            case R.id.lyt_topic://帖子
                // Each tab branch acts only when the tab actually changes. It sets isRefresh so
                // the search restarts at the first page, and passes 0 as the source id. It also
                // updates the selection, the underline views and the tracked tab name.
                if (type != 1) {
                    isRefresh = true;
                    type = 1;
                    if (!TextUtils.isEmpty(keywords))
                        search(keywords, type, 0);
                    shence_tabSelected("帖子");
                    txt_topic.setSelected(true);
                    txt_vote.setSelected(false);
                    txt_qa.setSelected(false);
                    view_topic.setVisibility(View.VISIBLE);
                    view_qa.setVisibility(View.GONE);
                    view_vote.setVisibility(View.GONE);
                }
                break;
            case R.id.lyt_qa://问答
                if (type != 2) {
                    isRefresh = true;
                    type = 2;
                    if (!TextUtils.isEmpty(keywords))
                        search(keywords, type, 0);
                    shence_tabSelected("问答");
                    txt_topic.setSelected(false);
                    txt_vote.setSelected(false);
                    txt_qa.setSelected(true);
                    view_topic.setVisibility(View.GONE);
                    view_qa.setVisibility(View.VISIBLE);
                    view_vote.setVisibility(View.GONE);
                }
                break;
            case R.id.lyt_vote://投票
                if (type != 3) {
                    isRefresh = true;
                    type = 3;
                    if (!TextUtils.isEmpty(keywords))
                        search(keywords, type, 0);
                    shence_tabSelected("投票");
                    txt_topic.setSelected(false);
                    txt_vote.setSelected(true);
                    txt_qa.setSelected(false);
                    view_topic.setVisibility(View.GONE);
                    view_qa.setVisibility(View.GONE);
                    view_vote.setVisibility(View.VISIBLE);
                }
                break;

        }
        // Runs for every handled click, including those that have already called finish().
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected BBSSearchContract.Presenter createPresenter() {
        return new BBSSearchPresenter(this);
    }

    /**
     * The parameters shadow the fields of the same names. A tab switch passes 0 for isHistory here
     * while the field keeps its intent value.
     */
    private void search(String keywords, int type, int isHistory) {
        emptyViewGlobalManager.bindEmptyData(false);
        if (null == mRelevantPageUtil) {
            mRelevantPageUtil = new PageUtil();
        }
        // A refresh first flushes exposure for the old list, then resets paging and shows the
        // loading dialog.
        if (isRefresh) {
            logExpose(true);
            mRelevantPageUtil.reset();
            if (null != mDialog)
                mDialog.show();
        }

        // When PageUtil reports that this load should be skipped, nothing is requested and the
        // adapter keeps its keyword and source id.
        if (mRelevantPageUtil.shouldSkipLoad(mFootAdapter)) {
            return;
        }
        searchAdapter.setKeyword(keywords);
        searchAdapter.setSourceId(isHistory);
        if (type == 1) {//1:帖子
            // The empty view is bound for the current tab before the request; getSearchData hides
            // it again first thing.
            emptyViewGlobalManager.bindEmptyData(true, 1);
            if (presenter != null)
                presenter.LoadSearchData(keywords, mRelevantPageUtil.getPage(), "1");
        } else if (type == 2) {//2：问答
            emptyViewGlobalManager.bindEmptyData(true, 2);
            if (presenter != null)
                presenter.LoadSearchData(keywords, mRelevantPageUtil.getPage(), "2");
        } else {
            // Type 3 sends no request: the dialog is dismissed and the rows are cleared, so the
            // vote tab shows an empty list and no response ever arrives for it.
            if (null != mDialog && mDialog.isShowing()) {
                mDialog.dismiss();
            }
            searchAdapter.clear();
        }

    }

    @Override
    public void getSearchData(List<TopicDetailInfo> data, String errorMsg, int totalCount) {
        emptyViewGlobalManager.bindEmptyData(false);
        if (null != mDialog && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        // A failed request leaves isRefresh unchanged and takes back the page advanced by
        // shouldSkipLoad, so the next attempt repeats the same page. The empty view appears only
        // when nothing has been loaded yet.
        if (!TextUtils.isEmpty(errorMsg)) {
            if (searchAdapter.getItemCount() <= 0) {
                showEmptyView();
            }
            mRelevantPageUtil.decrementPage();
            return;
        }
        // Only a response without an error ends refresh mode, which lets later scroll loads
        // continue from the current page.
        isRefresh = false;
        if (data != null && data.size() > 0) {
            // Page 1 is a new result set, so old rows are dropped. For example, after switching
            // from posts to Q&A, the first Q&A response clears the post rows and sets the Q&A
            // layout before adding its data.
            if (mRelevantPageUtil.getPage() == 1) {
                lyt_tab.setVisibility(View.VISIBLE);
                rvSearchResultList.setVisibility(View.VISIBLE);
                rvSearchResultList.smoothScrollToPosition(0);
                searchAdapter.setLayoutType(type);
                searchAdapter.clear();
            }
            mRelevantPageUtil.finishLoading();
            shenceList(data);
            // The page total is fixed at 100 and does not use the totalCount returned by the
            // presenter.
            mRelevantPageUtil.setTotalPages(100, mFootAdapter);
            // Logs exposure for items already on screen without resetting the tracker state.
            logExpose(false);

            searchAdapter.setData(data);
        } else {//本次返回数据为空
            // Empty first page fallback: posts empty leads to Q&A, and Q&A empty leads to posts,
            // each only once. Trace: posts empty switches to Q&A, Q&A empty switches back to
            // posts, and posts empty again finds isQAPerformClick already set and shows the empty
            // view. The flags are never reset, so each fallback happens at most once for the life
            // of the activity.
            if (mRelevantPageUtil.getPage() == 1) {
                if (type == 1 && !isQAPerformClick) {//帖子，数据为空跳转到问答tab
                    isQAPerformClick = true;
                    // performClick runs onClick, which changes type, sets isRefresh and starts the
                    // new search.
                    lyt_qa.performClick();
                } else if (type == 2 && !isVotePerformClick) {//问答，数据为空跳转到帖子tab
                    // Q&A falls back to posts once. isVotePerformClick records that this fallback
                    // was taken.
                    isVotePerformClick = true;
                    lyt_topic.performClick();
                } else {//都为空，显示空数据view
                    showEmptyView();
                    lyt_tab.setVisibility(View.VISIBLE);
                    rvSearchResultList.setVisibility(View.GONE);
                    mFootAdapter.setFootType(51);
                    mRelevantPageUtil.setFinished();
                }
            } else {
                mRelevantPageUtil.finishLoading();
                mFootAdapter.setFootType(51);
            }
        }
    }

    /**
     * Only posts and Q&A have an empty view; for type 3 this does nothing.
     */
    private void showEmptyView() {
        if (type == 1) {
            emptyViewGlobalManager.bindEmptyData(true, 1);
        } else if (type == 2) {
            emptyViewGlobalManager.bindEmptyData(true, 2);
        }
    }

    /**
     * Created with the activity, so it is already set when initView binds it and when logExpose
     * runs.
     */
    ItemExposeOneTimeTracker exposeTimeTrackBinder = new ItemExposeOneTimeTracker();

    private void logExpose(boolean resetState) {
        if (exposeTimeTrackBinder == null) {
            return;
        }
        if (resetState) {
            // A reset passes the page URL, an empty sort value and the current tab name. It runs
            // before each refresh and in onPause.
            exposeTimeTrackBinder.exposureListingWithSortAndTab(getPvUrl(), "", CarTextUtils.emptyIfBlank(tabName));
        } else {
            exposeTimeTrackBinder.logNoScrollData(true);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Flushes exposure whenever the page leaves the foreground.
        logExpose(true);
    }


    /**
     * 上报点击埋点
     */
    private void clickRead() {
        // Sent only from backContinueBrowsing, with the current tab and the keyword when there is
        // one.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("elementId", "clickElement");
            if (type == 1) {//1:帖子
                jsonObject.put("tab", "帖子");
            } else if (type == 2) {//2：问答
                jsonObject.put("tab", "问答");
            } else {//3：投票
                jsonObject.put("tab", "投票");
            }
            if (!TextUtils.isEmpty(keywords)) {
                jsonObject.put("keyword", keywords);
            }
            EventTracker.getInstance().track("clickElement", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getHotSearchData(List<BBSSearchKey> data, String errorMessage) {
    }

    @Override
    public void getHotSubject(List<BBSQuickTab> data, String errorMessage) {
    }

    @Override
    public void showDialog(boolean isShow) {

    }

    /**
     * Reports the ids of one loaded batch as strings. pageIndex is getPage() minus one, so a page
     * value of 1 is reported as 0. countPerPage is always 15, whatever the size of the list.
     */
    private void shenceList(List<TopicDetailInfo> data) {
        JSONArray idList = new JSONArray();
        if (data != null && !data.isEmpty()) {
            for (TopicDetailInfo item : data) {
                idList.put(item.getId() + "");
            }
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject();
                jsonObject.put("idList", idList);
                jsonObject.put("pageIndex", mRelevantPageUtil.getPage() - 1);
                jsonObject.put("countPerPage", 15);

                if (!TextUtils.isEmpty(keywords)) {
                    jsonObject.put("keyword", keywords);
                }
                jsonObject.put("isSearchHot", isHot);
                jsonObject.put("hotIndex", hotNumber);
                jsonObject.put("isDefault", false);
                // Uses the isHistory field from the intent, not the 0 that tab switches pass to
                // search.
                if (isHistory == 1)
                    jsonObject.put("isHistory", true);
                else
                    jsonObject.put("isHistory", false);
                EventTracker.getInstance().track("bbsSearch", jsonObject);
            } catch (JSONException e) {
                StringUtils.logException(e, StringUtils.builder(">>> "));
            }
        }
    }


    /**
     * 神策
     * tab选中“帖子、问答、投票”
     */
    private void shence_tabSelected(String tabName) {
        // The tab name is stored before tracking so that later exposure records pick it up even if
        // building the JSON fails.
        this.tabName = tabName;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("content", this.tabName);
            jsonObject.put("placeId", "论坛搜索结果页");
            EventTracker.getInstance().track("tabSelected", jsonObject);
        } catch (JSONException e) {
            StringUtils.logException(e, StringUtils.builder(">>> "));
        }
    }

    /**
     * Shared by the back and cancel buttons and by empty view clicks other than level 2: it tracks
     * the click, then closes the page with no animation.
     */
    private void backContinueBrowsing() {
        clickRead();
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog that is still showing so it is not left attached to the destroyed
        // activity.
        if (null != mDialog && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
