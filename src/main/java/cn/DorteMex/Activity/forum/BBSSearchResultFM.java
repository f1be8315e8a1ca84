/*
 * Shows forum search results for one keyword under three tabs: 帖子 (1), 问答 (2) and 投票 (3). Only
 * tabs 1 and 2 load pages from the presenter. handleArguments fills the keyword and flags,
 * setUpView builds the list and its listeners, and setUpData runs the first search. After that,
 * scrolling onto the footer or switching tab calls doSearch, and the presenter answers through
 * getSearchData. The fields pageUtil, isNewSearch and tabType tie each request to its reply. An
 * empty first page makes the fragment hop once from the topic tab to the QA tab and then back
 * before it shows the empty state.
 */
package cn.DorteMex.Activity.forum;

import android.app.Dialog;
import android.os.Bundle;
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

import cn.DorteMex.Activity.Base.BaseCommonFragment;
import cn.DorteMex.Activity.Found.util.PageUtil;
import cn.DorteMex.Activity.forum.adapter.ForumSearchAdapter;
import cn.DorteMex.Activity.forum.model.BBSQuickTab;
import cn.DorteMex.Activity.forum.model.BBSSearchEvent;
import cn.DorteMex.Activity.forum.model.BBSSearchKey;
import cn.DorteMex.Activity.forum.model.TopicDetailInfo;
import cn.DorteMex.Activity.forum.mvp.presenter.BBSSearchPresenter;
import cn.DorteMex.Activity.forum.tools.BBSTools;
import cn.DorteMex.Activity.forum.tools.ForumShareUtil;
import cn.DorteMex.Activity.forum.view.EmptyViewGlobalManager;
import cn.DorteMex.Activity.home.adapter.TuhuFootAdapter;
import cn.DorteMex.android.R;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.DialogUtil;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.util.StringUtils;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import contract3.BBSSearchContract;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tracking.tool.ItemExposeOneTimeTracker;

public class BBSSearchResultFM extends BaseCommonFragment<BBSSearchContract.Presenter>
        implements BBSSearchContract.SearchView, View.OnClickListener {
    private VirtualLayoutManager layoutManager;
    private DelegateAdapter delegateAdapter;
    private TuhuFootAdapter footAdapter;
    ForumSearchAdapter resultAdapter;
    private LinearLayout tabLayout;
    private View backView;
    private EditText searchEdit;
    private ImageView deleteIcon;
    private Button cancelButton;
    private RelativeLayout topicLayout;
    private TextView topicText;
    private View topicIndicator;
    private RelativeLayout qaLayout;
    private TextView qaText;
    private View qaIndicator;
    private RelativeLayout voteLayout;
    private TextView voteText;
    private View voteIndicator;
    private RecyclerView resultList;
    private Dialog loadingDialog;
    private EmptyViewGlobalManager emptyViewManager;

    private PageUtil pageUtil;
    /**
     * Read from the "isHistory" argument. It is passed as the adapter source id for the first
     * search and for later pages, and only the value 1 is reported as a history search.
     */
    private int historyFlag = 0;
    private boolean isHot = false;
    private int hotNumber = 0;
    /**
     * Selected tab: 1 is topic, 2 is QA and 3 is vote. showEmptyTab, trackClickElement and the
     * fallback in getSearchData read this field rather than a doSearch argument, so the click
     * handlers set it before searching.
     */
    private int tabType = 1;
    private String keyword;
    private String tabContent;
    private boolean showSearchBar;
    /**
     * True until a non-error reply arrives. While it is true, doSearch resets paging and shows the
     * loading dialog. An error reply leaves it true, so the next load starts again from the first
     * page.
     */
    private boolean isNewSearch = true;
    /**
     * Each of these is set once and never cleared in this class. Each automatic tab hop can
     * therefore happen at most once in the fragment's lifetime.
     */
    private boolean triedQaFallback = false;
    private boolean triedTopicFallback = false;
    // 问答 Tab 无结果后已切回帖子 Tab
    private boolean pendingTopicFallback = false;

    ItemExposeOneTimeTracker exposeTracker = new ItemExposeOneTimeTracker();

    /**
     * Sends the clickElement event before finishing, while tabType and keyword still describe the
     * page being left. The zero animations close it without a transition.
     */
    private void exitPage() {
        trackClickElement();
        getActivity().finish();
        getActivity().overridePendingTransition(0, 0);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_bbs_search_result;
    }

    private View headLayout;

    private void initViews(View view) {
        headLayout = view.findViewById(R.id.ll_head);
        searchEdit = (EditText) view.findViewById(com.dortemex.android.bbs.R.id.et_search);
        deleteIcon = (ImageView) view.findViewById(cn.dortemex.kf.R.id.iv_delete);
        cancelButton = (Button) view.findViewById(cn.dortemex.kf.R.id.btn_cancel);
        topicLayout = (RelativeLayout) view.findViewById(R.id.lyt_topic);
        topicText = (TextView) view.findViewById(R.id.txt_topic);
        topicIndicator = view.findViewById(R.id.view_topic);
        qaLayout = (RelativeLayout) view.findViewById(R.id.lyt_qa);
        qaText = (TextView) view.findViewById(R.id.txt_qa);
        qaIndicator = view.findViewById(R.id.view_qa);
        voteLayout = (RelativeLayout) view.findViewById(R.id.lyt_vote);
        voteText = (TextView) view.findViewById(R.id.txt_vote);
        voteIndicator = view.findViewById(R.id.view_vote);
        resultList = (RecyclerView) view.findViewById(R.id.rv_search_result_list);
        tabLayout = (LinearLayout) view.findViewById(R.id.lyt_tab);
        emptyViewManager = (EmptyViewGlobalManager) view.findViewById(com.dortemex.android.bbs.R.id.search_empty_layout);
        backView = view.findViewById(cn.dortemex.kf.R.id.back);
        backView.setOnClickListener(this);
        deleteIcon.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        topicLayout.setOnClickListener(this);
        qaLayout.setOnClickListener(this);
        voteLayout.setOnClickListener(this);
        searchEdit.setOnClickListener(this);
    }

    /**
     * Any tabType other than 1 or 2 is reported as 投票. The keyword is omitted when it is null or
     * empty.
     */
    private void trackClickElement() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("elementId", "clickElement");
            if (tabType == 1) {
                jsonObject.put("tab", "帖子");
            } else if (tabType == 2) {
                jsonObject.put("tab", "问答");
            } else {
                jsonObject.put("tab", "投票");
            }
            if (!TextUtils.isEmpty(keyword)) {
                jsonObject.put("keyword", keyword);
            }
            EventTracker.getInstance().track("clickElement", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A true flag reports the listing exposure under the current tabContent label. A false flag
     * calls logNoScrollData(true) after a page has been bound.
     */
    private void trackSearchExposure(boolean notifyOnly) {
        if (exposeTracker == null) {
            return;
        }
        if (notifyOnly) {
            exposeTracker.exposureListingWithSortAndTab("/bbs/searchResult", "", StringUtil.nullToEmpty(tabContent));
        } else {
            exposeTracker.logNoScrollData(true);
        }
    }

    /**
     * Runs one page request for the given tab. When isNewSearch is set, the paging state is reset
     * and, for tabs 1 and 2, the loading dialog is shown first, so the shouldSkipLoad check applies to the fresh search and
     * not to the previous one. Only tabs 1 and 2 send a request. Tab 3 returns after updating the
     * adapter and never reaches the presenter.
     */
    private void doSearch(final String keyword, int tabType, int isHistory) {
        // Hides the empty view first. The branches below bind it again for tab 1 or 2, and
        // getSearchData hides it once more when the reply arrives.
        emptyViewManager.bindEmptyData(false);
        if (null == pageUtil) {
            pageUtil = new PageUtil();
        }
        if (isNewSearch) {
            trackSearchExposure(true);
            pageUtil.reset();
            if (loadingDialog != null && (tabType == 1 || tabType == 2)) {
                loadingDialog.show();
            }
        }
        // An early return here leaves the adapter's keyword and source id unchanged and sends no
        // request.
        if (pageUtil.shouldSkipLoad(footAdapter)) {
            return;
        }
        resultAdapter.setKeyword(keyword);
        resultAdapter.setSourceId(isHistory);
        if (tabType == 1) {
            emptyViewManager.bindEmptyData(true, 1);
            if (null != presenter) presenter.LoadSearchData(keyword, pageUtil.getPage(), "1");
        } else if (tabType == 2) {
            emptyViewManager.bindEmptyData(true, 2);
            if (null != presenter) presenter.LoadSearchData(keyword, pageUtil.getPage(), "2");
        }
    }


    /**
     * The text must be non-null, because its length places the cursor at the end. The only caller
     * checks this first.
     */
    private void setSearchText(String searchText) {
        this.searchEdit.setText(searchText);
        this.searchEdit.setSelection(searchText.length());
    }

    @Override
    public void getSearchData(List<TopicDetailInfo> list, String err, int type) {
        // Both the error path and the success path start by hiding the empty view and closing the
        // loading dialog.
        emptyViewManager.bindEmptyData(false);
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (!TextUtils.isEmpty(err)) {
            // 只在列表为空时呈现空态
            if (resultAdapter.getItemCount() <= 0) {
                showEmptyTab();
            }
            // The page advanced by shouldSkipLoad is taken back, so the next load asks for the
            // failed page again.
            pageUtil.decrementPage();
            return;
        }
        // The search is now paged, so later doSearch calls append pages instead of resetting.
        isNewSearch = false;
        if (list != null && list.size() > 0) {
            // 满足条件，刷新列表
            if (pageUtil.getPage() == 1) {
                tabLayout.setVisibility(View.VISIBLE);
                resultList.setVisibility(View.VISIBLE);
                resultList.smoothScrollToPosition(0);
                resultAdapter.setLayoutType(tabType);
                resultAdapter.clear();
            }
            // The page was advanced when the request went out (shouldSkipLoad); loading ends here.
            pageUtil.finishLoading();
            reportSearch(list);
            pageUtil.setTotalPages(100, footAdapter);
            trackSearchExposure(false);
            resultAdapter.setData(list);
        } else {
            if (pageUtil.getPage() == 1) {
                // 首页无结果时自动切到另一个 Tab 再搜一次
                if (tabType == 1 && !triedQaFallback) {
                    triedQaFallback = true;
                    // performClick runs onClick for the QA tab. It sets tabType to 2, searches
                    // again from page 1 and records a tabSelected event. Example: a keyword with
                    // no hits in either tab goes tab 1 empty, then tab 2 empty, then tab 1 empty
                    // again. The last reply finds both flags set and lands in the final branch,
                    // after three requests.
                    qaLayout.performClick();
                } else if (tabType == 2 && !triedTopicFallback) {
                    // The QA to topic hop depends on triedTopicFallback, so it runs only once.
                    triedTopicFallback = true;
                    pendingTopicFallback = true;
                    topicLayout.performClick();
                } else {
                    showEmptyTab();
                    tabLayout.setVisibility(View.VISIBLE);
                    resultList.setVisibility(View.GONE);
                    footAdapter.setFootType(51);
                    pageUtil.setFinished();
                }
            } else {
                // A later page with no rows ends paging at the footer and keeps the rows already
                // shown.
                pageUtil.finishLoading();
                footAdapter.setFootType(51);
            }
        }
    }

    @Override
    public void getHotSearchData(List<BBSSearchKey> list, String err) {

    }

    @Override
    public void getHotSubject(List<BBSQuickTab> list, String err) {

    }

    @Override
    public void showDialog(boolean show) {

    }

    @Override
    protected BBSSearchContract.Presenter createPresenter() {
        return new BBSSearchPresenter(this);
    }

    @Override
    protected void handleArguments(Bundle data) {
        if (null == data) return;
        keyword = data.getString("keyword");
        historyFlag = data.getInt("isHistory", 0);
        isHot = data.getBoolean("isHot", false);
        hotNumber = data.getInt("hotNumber", 0);
        showSearchBar = data.getBoolean("showSearchBar", true);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // 点击当前 Tab 时不重复搜索
        switch (v.getId()) {
            case cn.dortemex.kf.R.id.btn_cancel:
            case cn.dortemex.kf.R.id.back:
                exitPage();
                break;
            case cn.dortemex.kf.R.id.iv_delete:
            case com.dortemex.android.bbs.R.id.et_search:
                // Posts BBSSearchEvent(0) on the default EventBus and closes the page. Unlike back
                // and cancel, this path does not send the clickElement event.
                EventBus.getDefault().post(new BBSSearchEvent(0));
                getActivity().finish();
                getActivity().overridePendingTransition(0, 0);
                break;
            case R.id.lyt_topic:
                if (tabType != 1) {
                    // isNewSearch is set before doSearch so paging resets for the new tab.
                    // trackTabSelected runs after doSearch, so the exposure report sent inside
                    // doSearch still carries the label of the tab being left. With no keyword,
                    // only the tab visuals change.
                    isNewSearch = true;
                    tabType = 1;
                    if (!TextUtils.isEmpty(keyword)) doSearch(keyword, tabType, 0);
                    trackTabSelected("帖子");
                    topicText.setSelected(true);
                    voteText.setSelected(false);
                    qaText.setSelected(false);
                    topicIndicator.setVisibility(View.VISIBLE);
                    qaIndicator.setVisibility(View.GONE);
                    voteIndicator.setVisibility(View.GONE);
                }
                break;
            case R.id.lyt_qa:
                if (tabType != 2) {
                    isNewSearch = true;
                    tabType = 2;
                    if (!TextUtils.isEmpty(keyword)) doSearch(keyword, tabType, 0);
                    trackTabSelected("问答");
                    topicText.setSelected(false);
                    voteText.setSelected(false);
                    qaText.setSelected(true);
                    topicIndicator.setVisibility(View.GONE);
                    qaIndicator.setVisibility(View.VISIBLE);
                    voteIndicator.setVisibility(View.GONE);
                }
                break;
            case R.id.lyt_vote:
                if (tabType != 3) {
                    isNewSearch = true;
                    tabType = 3;
                    if (!TextUtils.isEmpty(keyword)) doSearch(keyword, tabType, 0);
                    trackTabSelected("投票");
                    topicText.setSelected(false);
                    voteText.setSelected(true);
                    qaText.setSelected(false);
                    topicIndicator.setVisibility(View.GONE);
                    qaIndicator.setVisibility(View.GONE);
                    voteIndicator.setVisibility(View.VISIBLE);
                }
                break;
        }
        // The helper runs for every click, including those started by performClick in
        // getSearchData.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    private void reportSearch(List<TopicDetailInfo> topicList) {
        JSONArray idArray = new JSONArray();
        // Returns before any tracking when the page is null or empty. Each id is sent as a string.
        if (null == topicList || topicList.isEmpty()) return;
        for (TopicDetailInfo info : topicList) {
            idArray.put("" + info.getId());
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("idList", idArray);
            // The page counter already names the page just received, so the first page reports
            // 0, as the search activity does.
            jsonObject.put("pageIndex", pageUtil.getPage() - 1);
            // The page size is always reported as 15 in this class.
            jsonObject.put("countPerPage", 15);
            if (!TextUtils.isEmpty(keyword)) jsonObject.put("keyword", keyword);
            jsonObject.put("isSearchHot", isHot);
            jsonObject.put("hotIndex", hotNumber);
            jsonObject.put("isDefault", false);
            // Example: historyFlag 1 reports true, while 0 or any other value reports false.
            if (historyFlag == 1) {
                jsonObject.put("isHistory", true);
            } else {
                jsonObject.put("isHistory", false);
            }
            EventTracker.getInstance().track("bbsSearch", jsonObject);
        } catch (JSONException e) {
            StringUtils.logException(e, StringUtils.builder(">>> "));
        }
    }

    private void trackTabSelected(String content) {
        // Stored first, because trackSearchExposure reads tabContent for the label of later
        // exposure reports.
        tabContent = content;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("content", tabContent);
            jsonObject.put("placeId", "论坛搜索结果页");
            EventTracker.getInstance().track("tabSelected", jsonObject);
        } catch (JSONException e) {
            StringUtils.logException(e, StringUtils.builder(">>> "));
        }
    }

    private void showEmptyTab() {
        // Tab 3 has no empty state, so nothing is bound for it.
        if (tabType == 1) {
            emptyViewManager.bindEmptyData(true, 1);
        } else if (tabType == 2) {
            emptyViewManager.bindEmptyData(true, 2);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes a dialog that is still showing when the fragment is destroyed, so the window is
        // not left attached to a finishing activity.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Sends the exposure listing for the current tab whenever the page goes to the background.
        trackSearchExposure(true);
    }


    @Override
    protected void setUpData() {
        // The first search uses tabType 1 and passes historyFlag, which search uses as the source
        // id.
        if (!TextUtils.isEmpty(keyword)) {
            doSearch(keyword, tabType, historyFlag);
        }
    }

    @Override
    protected void setUpView(View view) {
        initViews(view);
        // The dialog is created only once, even if the view is set up again.
        if (loadingDialog == null) loadingDialog = DialogUtil.createLoadingDialog(getActivity());
        if (showSearchBar) {
            headLayout.setVisibility(View.VISIBLE);
        } else {
            headLayout.setVisibility(View.GONE);
        }
        resultList.setHasFixedSize(false);
        layoutManager = new VirtualLayoutManager(getActivity());
        // The result adapter is added before the footer. In the combined list the footer therefore
        // sits at the index equal to the result count.
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        delegateAdapter.setHasStableIds(true);
        footAdapter = new TuhuFootAdapter(getActivity(), null, delegateAdapter);
        footAdapter.setEnabledFoot(true);
        resultAdapter = new ForumSearchAdapter(getActivity());
        resultAdapter.setLayoutType(tabType);
        delegateAdapter.addAdapter(resultAdapter);
        delegateAdapter.addAdapter(footAdapter);

        resultList.setLayoutManager(layoutManager);
        resultList.setAdapter(delegateAdapter);

        topicText.setSelected(true);
        trackTabSelected("帖子");
        // Recreated and reset here, so a rebuilt view starts paging from scratch. doSearch also
        // creates it lazily if it is missing.
        pageUtil = new PageUtil();
        pageUtil.reset();
        resultList.addOnScrollListener(new RecyclerView.OnScrollListener() {

            private int lastVisiblePosition;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (null != resultAdapter) {
                        int totalItemCount = resultAdapter.getItemCount();
                        // Compares the last visible position against the result count, which is
                        // the footer's position. Example: 15 rows take positions 0 to 14, so
                        // seeing position 15 at rest means the footer is on screen and the next
                        // page is requested.
                        if (lastVisiblePosition == (totalItemCount)) {
                            // 判断滑到底部
                            footAdapter.setFootType(34);
                            if (!TextUtils.isEmpty(keyword)) {
                                // Later pages pass historyFlag as the source id, while tab clicks
                                // pass 0.
                                doSearch(keyword, tabType, historyFlag);
                            }
                        }
                    }
                }
            }
        });

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The delete icon shows only while the box holds text.
                if (!TextUtils.isEmpty(s)) {
                    deleteIcon.setVisibility(View.VISIBLE);
                } else {
                    deleteIcon.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        emptyViewManager.setOnEmptyClickListener(new EmptyViewGlobalManager.EmptyClickListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onEmptyClick(int actionCode) {
                // Action code 2 opens the forum editor. Every other action leaves
                // this page.
                if (actionCode == 2) {
                    ForumShareUtil.jumpToBBSEditorPage(
                            getActivity(),
                            null,
                            2,
                            9
                    );
                } else {
                    exitPage();
                }

            }
        });

        // The tracker watches the list for exposure and follows the fragment lifecycle as an
        // observer.
        exposeTracker.bindRecycleView(resultList);
        getLifecycle().addObserver(exposeTracker);
        // This runs after the TextWatcher is added, so filling in the keyword also shows the
        // delete icon.
        if (!TextUtils.isEmpty(keyword)) {
            setSearchText(keyword);
        }
    }
}
