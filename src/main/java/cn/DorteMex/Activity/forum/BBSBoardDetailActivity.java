/*
 * Shows the topic feed of one forum board, chosen by the TYPE_ID extra, with a hot/new sort
 * switch, pull-to-refresh and paging that follows the scroll. On start it shows a loading dialog
 * and asks the presenter for the board's attention status. That reply builds the topic adapter,
 * adds it and the footer to the delegate adapter, sets the title from the returned category and
 * requests the first page. Pages arrive in getFeedsByID, which on page 1 swaps the placeholder
 * colour-block grid for the virtual layout and binds the exposure tracker. The refresh, sort,
 * new-content and scroll-to-end handlers all reload through getTopicRelevant, which reads the
 * shared sortType and mRelevantPageUtil.
 */
package cn.DorteMex.Activity.forum;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.DorteMex.Activity.Base.BaseCommonActivity;
import cn.DorteMex.Activity.Found.util.PageUtil;
import cn.DorteMex.Activity.colorblock.adapter.ColorBlockAdapter;
import cn.DorteMex.Activity.forum.adapter.TopicRelevantAdapter;
import cn.DorteMex.Activity.forum.model.BBSAttentionCarStatusData;
import cn.DorteMex.Activity.forum.model.BBSFeedTopicItemData;
import cn.DorteMex.Activity.forum.model.TopicDetailInfo;
import cn.DorteMex.Activity.forum.data.contract.AttentionCarContract;
import cn.DorteMex.Activity.forum.mvp.presenter.BBSAttentionCarPresenter;
import cn.DorteMex.Activity.forum.tools.BBSTools;
import cn.DorteMex.Activity.forum.tools.view.BBSTopicButtonView;
import cn.DorteMex.Activity.home.adapter.TuhuFootAdapter;
import cn.DorteMex.android.R;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.DialogHelper;
import cn.DorteMex.util.StatusBarUtil;
import cn.dortemex.annotation.lib_router_annotation.Router;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.core.android.widget.iconfont.IconFontTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import tracking.tool.ItemExposeOneTimeTracker;

/**
 * The route declares TYPE_ID as an int parameter and maps id onto it, and setUpContentView reads
 * that TYPE_ID extra.
 */
@Router(value = {"/bbs/board"}, intParams = {"TYPE_ID"}, transfer = {"id=>TYPE_ID"})
public class BBSBoardDetailActivity extends BaseCommonActivity<AttentionCarContract.Presenter> implements AttentionCarContract.View2, View.OnClickListener {

    private IconFontTextView bbs_me;
    BBSTopicButtonView btn_publish_topic;
    private IconFontTextView img_close;
    private LinearLayout lyt_hot, lyt_search, lyt_new;
    private TextView txt_hot, txt_type, txt_new;
    private View view_hot, view_new, sl_history_all;
    private SmartRefreshLayout bbs_refresh_layout;
    private RecyclerView rlv_content;
    private DelegateAdapter delegateAdapter;
    private TuhuFootAdapter mFootAdapter;
    private TopicRelevantAdapter mTopicRelevantAdapter;
    private PageUtil mRelevantPageUtil;
    private VirtualLayoutManager virtualLayoutManager;
    private String typeName;
    // Falls back to 0 when the intent has no TYPE_ID, and is sent to the presenter as a decimal
    // string.
    private int typeId;
    // Holds either "recent" or "vote_count", set by the two sort tabs and sent with every page
    // request and exposure upload.
    String sortType = "recent";  // 排序规则
    // Created once in initView; setUpData shows it only if it already exists, and getFeedsByID or
    // onDestroy dismisses it.
    private Dialog mDialog;

    @Override
    protected void setUpContentView() {
        setContentView(R.layout.act_bbs_attention_car);
        // May be null when the extra is absent; it serves as the title until the status reply
        // supplies a category name.
        typeName = getIntent().getStringExtra("TYPE_NAME");
        typeId = getIntent().getIntExtra("TYPE_ID", 0);
    }

    @Override
    protected void setUpData() {
        if (mDialog != null) mDialog.show();

        // The result comes back through getAttentionStatus, which is what starts the first topic
        // request.
        presenter.loadAttentionStatus(2,  typeId + "");
    }

    @Override
    protected void setUpView() {
        setStatusBar(getResources().getColor(com.dortemex.ui.R.color.white));
        StatusBarUtil.setLightStatusBar(this);

        initView();
        setListener();
    }

    @Override
    protected AttentionCarContract.Presenter createPresenter() {
        return new BBSAttentionCarPresenter(this);
    }

    @Override
    public void getFeedsByCarID(List<BBSFeedTopicItemData> categoryBeans, String errMsg) {

    }

    @Override
    public void getAttentionStatus(BBSAttentionCarStatusData attentionCarStatusData, String errMsg) {
        // The adapter is built here and not in initView, so it stays null until this reply
        // arrives, and the scroll listener checks for that.
        mTopicRelevantAdapter = new TopicRelevantAdapter(this, 2, getPvUrl(), "clickBBSTopic");

        mTopicRelevantAdapter.setBoardMode(true);

        // Adding the topic adapter before the footer puts the footer after the last topic in the
        // combined positions.
        delegateAdapter.addAdapter(mTopicRelevantAdapter);
        delegateAdapter.addAdapter(mFootAdapter);

        btn_publish_topic.setTopicInfo(typeId, typeName, 0, "");

        // If the reply or its data is null, no topics are requested and the placeholder grid stays
        // on screen.
        if (attentionCarStatusData != null && attentionCarStatusData.getData() != null){

            if (attentionCarStatusData.getData().getCategory() != null) {
                txt_type.setText(attentionCarStatusData.getData().getCategory().getName());
            }
            getTopicRelevant(true);
        }
    }

    @Override
    public void showDialog(boolean isLoading) {

    }

    @Override
    public void getFeedsByID(List<TopicDetailInfo> categoryBeans, String errMsg) {
        //隐藏加载框
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }

        bbs_refresh_layout.finishRefresh();
        // A null or empty page marks paging finished and returns before touching the list, so
        // items already shown are kept.
        if (categoryBeans == null || categoryBeans.size() == 0) {
            mFootAdapter.setFootType(51);
            mRelevantPageUtil.setFinished();
            return;
        }

        // Only the first page clears earlier items, which come from a previous sort or refresh,
        // and moves the list from the placeholder staggered grid to the virtual layout with the
        // delegate adapter.
        if (mRelevantPageUtil.getPage() == 1) {
            mTopicRelevantAdapter.clear();
            rlv_content.setLayoutManager(virtualLayoutManager);
            rlv_content.setAdapter(delegateAdapter);

            exposeTimeTrackBinder.bindRecycleView(rlv_content);
            getLifecycle().addObserver(exposeTimeTrackBinder);
        }

        mRelevantPageUtil.setTotalPages(99, mFootAdapter);
        mTopicRelevantAdapter.addData(categoryBeans);
        // The page advances in shouldSkipLoad, before the request, so getPage() names the page
        // that has just arrived. For example, after page 1 arrives it reads 1.
        mRelevantPageUtil.finishLoading();

        // Only after the first page does logExpose(false) call logNoScrollData, which records
        // items seen before any scroll.
        if (mRelevantPageUtil.getPage() == 1)
            logExpose(false);
    }

    /**
     * 刷新加载数据
     */
    private void getTopicRelevant(boolean clear) {
        if (mRelevantPageUtil == null)
            mRelevantPageUtil = new PageUtil();
        // True for the first load, refresh, sort switch and new-content button, so each of these
        // starts again from the first page; scroll-to-end passes false.
        if (clear)
            mRelevantPageUtil.reset();
        // When shouldSkipLoad returns true nothing is requested; otherwise the request carries the
        // board id, an empty second argument, the current sortType and PageUtil's page.
        if (mRelevantPageUtil.shouldSkipLoad(mFootAdapter))
            return;
        presenter.loadAttentionTopics(typeId + "", "", sortType, mRelevantPageUtil.getPage());
    }

    /**
     * 点击元素埋点
     */
    private void clickElementTrack(String elementId, String objId) {
        JSONObject map = new JSONObject();
        try {
            map.put("elementId", elementId);
            if (!TextUtils.isEmpty(objId)) {
                map.put("objId", objId);
            }
            EventTracker.getInstance().trackEvent("clickElement", map);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initView() {

        if (mDialog == null) {
            mDialog = DialogHelper.createLoadingDialog(this);
        }

        img_close = (IconFontTextView) findView(R.id.img_close);
        lyt_search = (LinearLayout) findView(R.id.lyt_search);
        bbs_me = (IconFontTextView) findView(R.id.bbs_me);
        txt_type = (TextView) findView(R.id.txt_type);
        btn_publish_topic = (BBSTopicButtonView) findView(R.id.btn_publish_topic);


        lyt_hot = (LinearLayout) findView(R.id.lyt_hot);
        txt_hot = (TextView) findView(R.id.txt_hot);
        view_hot = findView(R.id.view_hot);
        lyt_new = (LinearLayout) findView(R.id.lyt_new);
        txt_new = (TextView) findView(R.id.txt_new);
        view_new = findView(R.id.view_new);


        txt_new = (TextView) findView(R.id.txt_new);

        // This is the new-content button, shown or hidden by the scroll listener and reloading
        // from page 1 when clicked.
        sl_history_all=findView(R.id.sl_history_all);
        sl_history_all.setOnClickListener(this);
        bbs_refresh_layout = (SmartRefreshLayout) findView(R.id.bbs_refresh_layout);
        rlv_content = (RecyclerView) findView(R.id.rlv_content);


        txt_type.getPaint().setFakeBoldText(true);
        txt_type.setText(typeName);

        mRelevantPageUtil = new PageUtil();
        mRelevantPageUtil.reset();

        // Pull-to-refresh uploads exposures for the current list before resetting to page 1.
        bbs_refresh_layout.setOnRefreshListener(refreshLayout -> {
            logExpose(true);
            getTopicRelevant(true);
        });

        virtualLayoutManager = new VirtualLayoutManager(this);
        delegateAdapter = new DelegateAdapter(virtualLayoutManager, true);
        delegateAdapter.setHasStableIds(true);
        // The footer is tied to the delegate adapter, which holds it after the topic adapter once
        // the status reply arrives.
        mFootAdapter = new TuhuFootAdapter(this, null, delegateAdapter);
        mFootAdapter.setEnabledFoot(true);

        // A placeholder grid of colour-block items fills the two-column staggered layout until the
        // first page replaces both layout manager and adapter.
        ColorBlockAdapter colorBlockAdapter1 = new ColorBlockAdapter(this);
        colorBlockAdapter1.addLayoutIds(8, R.layout.item_topic_relevant_color);

        //创建一个2列的瀑布流布局管理器
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rlv_content.setLayoutManager(layoutManager);
        rlv_content.setAdapter(colorBlockAdapter1);

        rlv_content.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int mScrollY;
            private int mLastVisibleItemPosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //newState: 0-停止 1-拖拽 2-惯性滑动
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (mTopicRelevantAdapter == null)
                        return;
                    int total = mTopicRelevantAdapter.getItemCount();
                    //总view的 大小
                    if (mLastVisibleItemPosition >= 20) {
                        if (mScrollY > 0) {
                            sl_history_all.setVisibility(View.GONE);
                        } else {
                            showElement("showElement", "bbs_checknewcontent_btn");
                            sl_history_all.setVisibility(View.VISIBLE);
                        }
                    } else {
                        sl_history_all.setVisibility(View.GONE);
                    }
                    // 最后可见的position到达末尾时加载下一页
                    if (mLastVisibleItemPosition == total && total > 1) {
                        mFootAdapter.setFootType(34);
                        getTopicRelevant(false);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Keeps only the last delta from onScrolled, not the total offset, so the idle
                // check sees the direction of the final movement.
                mScrollY = dy;
                mLastVisibleItemPosition = virtualLayoutManager.findLastVisibleItemPosition();
            }
        });
    }

    private void setListener() {
        img_close.setOnClickListener(this);
        lyt_search.setOnClickListener(this);

        bbs_me.setOnClickListener(this);

        lyt_hot.setOnClickListener(this);
        lyt_new.setOnClickListener(this);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_close: //关闭
                finish();
                break;
            case R.id.lyt_search: //搜索
                EventTracker.getInstance().trackElementClick("clickElement", "explore_tab_search", null,null);
                startActivity(new Intent(context, BBSSearchAct.class));
                break;
            case R.id.bbs_me:  //我的
                addClickElement("explore_tab_my");
                BBSTools.openPersonalCenter(this, "me", "00");
                break;
            // Switches the tab highlight, uploads exposures for the list now shown, then reloads
            // page 1 sorted by vote count.
            case R.id.lyt_hot:  //热榜
                view_hot.setVisibility(View.VISIBLE);
                txt_hot.setTextColor(getResources().getColor(R.color.car_price2));
                view_new.setVisibility(View.INVISIBLE);

                txt_new.setTextColor(getResources().getColor(com.dortemex.kefu.R.color.gray66));
                logExpose(true);
                sortType = "vote_count";
                getTopicRelevant(true);
                addClickElement("bbs_topics_sortByHot");
                break;
            case R.id.lyt_new:  //最新
                view_new.setVisibility(View.VISIBLE);
                txt_new.setTextColor(getResources().getColor(R.color.car_price2));
                view_hot.setVisibility(View.INVISIBLE);

                txt_hot.setTextColor(getResources().getColor(com.dortemex.kefu.R.color.gray66));
                logExpose(true);
                sortType = "recent";
                getTopicRelevant(true);
                addClickElement("bbs_topics_sortByDate");
                break;
            // Hides itself, uploads exposures, then reloads page 1 with the current sortType.
            case R.id.sl_history_all:
                showElement("clickElement", "bbs_checknewcontent_btn");
                sl_history_all.setVisibility(View.GONE);
                logExpose(true);
                getTopicRelevant(true);
                break;
        }
        // Runs after every branch, including ids that match no case.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void addClickElement(String element) {
        EventTracker.getInstance().trackElementClick("clickElement", element, null,null);
    }

    // The first argument is the event name, "showElement" for the exposure from the scroll
    // listener and "clickElement" for the button click.
    private void showElement(String showElement, String bbs_checknewcontent_btn) {
        EventTracker.getInstance().trackElementClick(showElement, bbs_checknewcontent_btn, null,null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    // Created with the activity; getFeedsByID binds it to the list and registers it as a lifecycle
    // observer on each first page.
    ItemExposeOneTimeTracker exposeTimeTrackBinder = new ItemExposeOneTimeTracker();

    // True uploads the listing exposures with the page URL and a label derived from sortType;
    // false only logs items visible without scrolling.
    private void logExpose(boolean isUpload) {
        if (exposeTimeTrackBinder == null) return;
        if (isUpload) {
            exposeTimeTrackBinder.exposureListing(getPvUrl(),
                    BBSTools.getSortTypeLabel(sortType), null);
        } else {
            exposeTimeTrackBinder.logNoScrollData(true);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen uploads whatever exposures were collected so far.
        logExpose(true);
    }
}
