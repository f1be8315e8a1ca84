/*
 * Shows one forum board's topics in a paged list, and lets the user block an item from a popup.
 * The board comes from the arguments (eventInfo, boardConfig). A sticky EventBus BBSEventBusInfo
 * can replace it: onEvent reloads at once when the view exists, or else leaves boardChanged set so
 * that setUserVisibleHint reloads later. Every fetch goes through loadData(boolean, boolean). It
 * asks BBSDao for the page held by pageUtil, replaces the adapter rows on page 1, appends them on
 * later pages and steps the page back on failure. pendingRefresh is set by onFragmentRefresh and
 * cleared by either callback, so a visibility change does not start a second reload while the
 * first is in flight.
 */
package cn.DorteMex.Activity.forum.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Base.fragment.BaseBBSViewPagerFM;
import cn.DorteMex.Activity.Found.impl.IgetOneInt;
import cn.DorteMex.Activity.Found.util.PageUtil;
import cn.DorteMex.Activity.Found.util.VoteUtil;
import cn.DorteMex.Activity.forum.adapter.BBSBoardAdapter;
import cn.DorteMex.Activity.forum.dao.BBSDao;
import cn.DorteMex.Activity.forum.model.BBSBoardConfig;
import cn.DorteMex.Activity.forum.model.BBSEventBusInfo;
import cn.DorteMex.Activity.forum.model.BBSPage;
import cn.DorteMex.Activity.forum.model.TagInfo;
import cn.DorteMex.Activity.forum.model.TopicDetailBean;
import cn.DorteMex.Activity.forum.tools.view.BBSControlPopWindow;
import cn.DorteMex.Dao.Base.Iresponse;
import cn.DorteMex.android.R;
import cn.DorteMex.ui.ScreenManager;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.CGlobal;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.util.TuHuLog;
import cn.DorteMex.view.adapter.BaseFootViewAdapter;
import cn.DorteMex.view.adapter.LoadMoreListener;
import cn.DorteMex.view.recyclerview.XRecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle2.android.FragmentEvent;

import de.greenrobot.event.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.common.observable.BBSSimpleFunction;
import net.tsz.afinal.common.observable.BaseBBSSimpleObserver;
import net.tsz.afinal.common.service.BBSService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述： 列表分类Fragment
 */
public class BBSBoardDetailFragment extends BaseBBSViewPagerFM
        implements LoadMoreListener {

    /**
     * Read from the "Index" argument and handed to the BBSBoardAdapter constructor in initView2.
     */
    private int tabIndex;
    private SmartRefreshLayout refreshLayout;
    private XRecyclerView recyclerView;
    private LinearLayout emptyLayout;
    private LinearLayout retryLayout;
    private ImageView emptyImage;
    private ProgressBar progressBar;
    private BBSBoardAdapter adapter;
    private BBSControlPopWindow popWindow;
    /**
     * Target of the last block request: reset to "" on each popup choice, then filled according to
     * the chosen reason.
     */
    String targetId;

    /**
     * Set by onEvent when a different board arrives. It is cleared only in setUserVisibleHint,
     * which reloads when it finds the flag set.
     */
    boolean boardChanged = false;
    /**
     * True from onFragmentRefresh until the next error() or getRes callback, and it blocks the
     * reload in setUserVisibleHint.
     */
    boolean pendingRefresh = false;

    private BBSBoardConfig boardConfig = new BBSBoardConfig();
    /**
     * onEvent compares each incoming event with this value using equals, so an event equal to the
     * current board is ignored.
     */
    private BBSEventBusInfo eventInfo = new BBSEventBusInfo(5, "爱车杂谈");// initial value for anti-null

    private PageUtil pageUtil = new PageUtil();

    /**
     * Logs a section visit under the board's name; a null name is logged as the text "null"
     * because of the + "" concatenation.
     */
    private void reportBoardTrack() {
        TuHuLog.getInstance().logAction(getContext(),
                BaseActivity.PreviousClassName,
                "BBSPlateDetailActivity",
                "find_forum_section",
                boardConfig.getName() + "");
    }

    /**
     * Order matters: the paging is reset before the load so that the fetch asks for the first page
     * again, and load-more is re-enabled after an earlier "no more data" state.
     */
    protected void reloadBoard() {
        reportBoardTrack();
        pageUtil.reset();
        if (refreshLayout != null)
            refreshLayout.setNoMoreData(false);
        loadData(true, true);
    }

    /**
     * EventBus 2.4 calls this by its method name, both for posted events and for the sticky event
     * replayed at registerSticky.
     */
    public void onEvent(BBSEventBusInfo eb) {
        if (eb != null && !eb.equals(eventInfo)) {
            eventInfo = eb;
            boardChanged = true;
            // Before the view and adapter exist only the flag is kept, and the reload happens in
            // setUserVisibleHint once the page is shown.
            if (getView() != null && adapter != null) {
                adapter.setResetFootType(true);
                reloadBoard();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the sticky event keeps a stale board switch from being replayed to the next
        // registerSticky caller.
        de.greenrobot.event.EventBus.getDefault().removeStickyEvent(BBSEventBusInfo.class);
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        // The same cleanup runs when only the view is destroyed, because registration happens in
        // initView2, which runs for each new view.
        de.greenrobot.event.EventBus.getDefault().removeStickyEvent(BBSEventBusInfo.class);
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onLoadMore() {
        // A next-page fetch: not the first page, so the board is not saved, and no scroll to the
        // top.
        loadData(false, false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.qa_fragment_xml;
    }

    @Override
    public void onResume() {
        super.onResume();
        new StringBuilder("boardDetail|onResume|isVisibleToUser|").append(isUserVisible()).toString();
        String position = boardConfig.getFilters();

        // The global flag is cleared only when this board uses one of the three recency filters.
        // Under any other filter it stays set. The 500 ms delay posts the reload after the resume.
        if (CGlobal.topicChanged) {
            if ("recent".equals(position) || "recent-reply".equals(position) || "recent-reply-qa-only".equals(position)) {
                new Handler().postDelayed(this::reloadBoard, 500);
                CGlobal.topicChanged = false;
            }
        }
    }

    @Override
    public void loadData() {
        // The base's first load once the page is shown: the older base's onFragmentRefresh.
        onFragmentRefresh();
    }

    public void onFragmentRefresh() {
        // Marked before reloading so that a setUserVisibleHint arriving during the fetch does not
        // reload a second time.
        pendingRefresh = true;
        reloadBoard();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Needs a view, a board switch recorded by onEvent and no refresh in flight. For example,
        // a switch that arrived while the page was hidden reloads here when the page becomes
        // visible.
        if (getView() != null && boardChanged && !pendingRefresh) {
            boardChanged = false;
            adapter.setResetFootType(true);
            reloadBoard();
        }
    }

    @Override
    public void onWidgetClick(View v) {

    }

    /**
     * Produces {"obj_id": "<id>", "type": <type>}. A null id is sent as the string "null".
     */
    private String buildRequestJson(String id, int type) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("obj_id", id + "");
            jsonObject.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    private void blockTopic(String req_id, int type, final int position) {
        // The JSON body is posted on the io scheduler, the subscription is bound to the fragment
        // until DESTROY, and the result is handled on the main thread.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), buildRequestJson(req_id, type));
        RetrofitManager.getInstance(4).createService(BBSService.class)
                .submitBlockTopic(body)
                .subscribeOn(Schedulers.io())
                .replay(new BBSSimpleFunction(getActivity()))
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseBBSSimpleObserver() {
                    @Override
                    protected void onResponse(boolean isSuccess, String errorMessage) {
                        if (isSuccess) {
                            NotifyMsgHelper.showMessage(ScreenManager.getInstance().getApplicationContext(), "我们会减少此类内容推荐", false, 17);
                            // Removes the row at the index captured when the popup opened, so it
                            // relies on the list not having been reloaded in the meantime.
                            adapter.removeItem(position);
                        }
                    }
                });
    }

    /**
     * The keys "Index", "ebConfig" and "BBSConfig" must match those read in initArguments.
     */
    public static BBSBoardDetailFragment newInstance(int position, BBSEventBusInfo eb, BBSBoardConfig bbsConfig) {
        Bundle args = new Bundle();
        args.putInt("Index", position);
        args.putSerializable("ebConfig", eb);
        args.putSerializable("BBSConfig", bbsConfig);
        BBSBoardDetailFragment fragment = new BBSBoardDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView2(Bundle savedInstanceState, View rootView) {
        // EventBus 2.4 delivers the sticky board switch to onEvent(BBSEventBusInfo).
        EventBus.getDefault().registerSticky(this);
        refreshLayout = findViewById(R.id.bbs_refresh_layout);
        // finishRefresh(1000) ends the pull animation after one second. The fetch passes
        // isFirstPage false, so a pull-refresh reloads page 1 without saving the board through
        // VoteUtil.
        refreshLayout.setOnRefreshListener((OnRefreshListener) layout -> {
            layout.finishRefresh(1000);
            pageUtil.reset();
            loadData(false, true);
        });
        emptyLayout = findViewById(R.id.list_is_null);
        retryLayout = findViewById(R.id.click_to_refresh);
        // Retry hides the error image and reloads from the first page with scroll-to-top.
        // emptyImage is assigned below, before any click can run.
        retryLayout.setOnClickListener(v -> {
            emptyImage.setVisibility(View.GONE);
            pageUtil.reset();
            loadData(true, true);
        });
        emptyImage = findViewById(R.id.single_image);
        progressBar = findViewById(R.id.refresh_progress);
        recyclerView = findViewById(R.id.qa_found_recycler);
        adapter = new BBSBoardAdapter(getActivity(), this, tabIndex);
        recyclerView.init(adapter, this);
        adapter.setOnItemClickListener(new BBSBoardAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(TagInfo tagInfo, String userID, String authorPin, String share,
                                    int index, View v) {
                showControlPopWindow(tagInfo, userID, authorPin, share, index, v);
            }
        });
    }

    /**
     * isFirstPage only decides whether the board is saved through VoteUtil. scrollToEnd4Generation
     * scrolls the list back to position 0 after rows arrive.
     */
    private void loadData(boolean isFirstPage, final boolean scrollToEnd4Generation) {
        if (pageUtil == null)
            pageUtil = new PageUtil();
        // Returns without a request when PageUtil reports that this load should be skipped for the
        // adapter's current state.
        if (pageUtil.shouldSkipLoad(adapter)) {
            return;
        }
        emptyLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        // With no live activity no request is made and no callback runs, so pendingRefresh keeps
        // its value.
        if (getActivity() != null && !getActivity().isFinishing()) {
            new BBSDao(getContext()).getBoardTopics(boardConfig.getPosition(),
                    eventInfo.getBoardId(), boardConfig.getFilters(), pageUtil.getPage(),
                    new Iresponse() {
                        @Override
                        public void error() {
                            // Cleared before the activity check so the flag never stays set after
                            // a failed load.
                            pendingRefresh = false;
                            if (isActivityDead(getActivity()))
                                return;
                            // Stepping the page back lets the next load ask for the failed page
                            // again. When the counter reaches 0, the empty views are shown instead
                            // of the list.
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
                            pendingRefresh = false;
                            // A non-successful response takes the same rollback path as a network
                            // error.
                            if (!res.isSuccessful()) {
                                error();
                                return;
                            }
                            if (isActivityDead(getActivity()))
                                return;
                            // Total pages are read only from the meta of page 1 and passed to
                            // PageUtil along with the adapter.
                            if (pageUtil.getPage() == 1) {
                                BBSPage page = res.getObject("meta", new BBSPage());
                                if (page != null)
                                    pageUtil.setTotalPages(page.getTotalPages(), adapter);
                            }

                            List<TopicDetailBean> topicList = res
                                    .getList("data",
                                            new TopicDetailBean());
                            if (topicList != null && topicList.size() > 0) {
                                if (pageUtil.getPage() == 1) {
                                    reportTopicListing(topicList, pageUtil.getPage());
                                    adapter.setData(topicList);// 首页 tab 设置数据，而非 add
                                } else {
                                    reportTopicListing(topicList, pageUtil.getPage());
                                    adapter.addData(topicList) ;
                                }
                                // The load-more footer is enabled whenever a page brought at least
                                // one topic.
                                adapter.setEnabledFoot(true);

                                if (scrollToEnd4Generation) {
                                    recyclerView.scrollToPosition(0);
                                }
                            } else {
                                // An empty page 1 replaces the list with one placeholder item
                                // of type 55 and hides the footer. Empty later pages add nothing.
                                if (pageUtil.getPage() == 1) {// 首页无数据时放入一个空状态项
                                    List<TopicDetailBean> empty = new ArrayList<>();
                                    TopicDetailBean emptyBean = new TopicDetailBean();
                                    emptyBean.setType(55);
                                    empty.add(emptyBean) ;
                                    adapter.setData(empty);
                                    adapter.setEnabledFoot(false);
                                }
                            }
                            // Stores the board id, with its name, through VoteUtil only for
                            // fetches that were started as a first page.
                            if (isFirstPage) {
                                VoteUtil.saveBbsPlate(eventInfo.getBoardId() + "", eventInfo.getBoardName(), 0);
                            }
                            // The loading state is ended on success only; the error path relies on
                            // decrementPage instead.
                            pageUtil.finishLoading();
                            refreshLayout.finishRefresh();
                        }
                    });
        }
    }

    /**
     * Builds a fresh popup for each click, and does nothing when there is no anchor view.
     */
    private void showControlPopWindow(final TagInfo info, final String userID,
                                      final String authorPin, final String share,
                                      final int position, View v) {
        if (v == null) {
            return;
        }
        popWindow = null;
        popWindow = new BBSControlPopWindow(getActivity(), new IgetOneInt() {

            @Override
            public void getOneInt(int reason) {
                targetId = "";
                // Maps the chosen reason to a target. Reason 1 with a tag uses the tag's obj_id,
                // but with no tag it becomes reason 4 and targets userID. Reason 2 targets userID,
                // 3 targets authorPin, and any other reason sends "". For example, choosing 1 on
                // an untagged item calls blockTopic(userID, 4, position).
                switch (reason) {
                    case 1:
                        if (info == null) {
                            reason = 4;
                            targetId = userID;
                        } else {
                            targetId = info.getObj_id() + "";
                        }
                        break;
                    case 2:
                        targetId = userID;
                        break;
                    case 3:
                        targetId = authorPin;
                        break;
                    default:
                        break;
                }
                blockTopic(targetId + "", reason, position);
            }
        });
        // The window was just created, so this check only guards against the popup showing itself
        // during construction.
        if (!popWindow.isShowing()) {
            popWindow.show(info, share, v);
        }
    }

    @Override
    public void initArguments(@Nullable Bundle args) {
        // Overwrites the field defaults. A key missing from the Bundle yields null for eventInfo
        // or boardConfig.
        if (args != null){
            tabIndex = args.getInt("Index");
            eventInfo = (BBSEventBusInfo)args.getSerializable("ebConfig");
            boardConfig = (BBSBoardConfig)args.getSerializable("BBSConfig");
        }
    }

    /**
     * Tracks {"idList": ["id", ...], "pageIndex": n} for each loaded page. A null or empty list
     * tracks nothing.
     */
    private void reportTopicListing(List<TopicDetailBean> idList, int currentPageIndex) {
        JSONArray idArray = new JSONArray();
        if (idList != null && !idList.isEmpty()) {
            for (TopicDetailBean topic : idList) {
                idArray.put(topic.getId() + "")  ;
            }
            try{
                JSONObject json = new JSONObject() ;
                json.put("idList" , idArray) ;
                json.put("pageIndex" , (currentPageIndex)) ;
                EventTracker.getInstance().track("showBBSTopicListing" , json) ;
            }catch (JSONException e){
                e.printStackTrace();
            }
        }
    }

}
