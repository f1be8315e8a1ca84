/*
 * Topic feed page for one forum board or vehicle line, with sort tabs, paging, exposure tracking
 * and a follow button. setUpContentView reads the name and id from the intent, and setUpView
 * builds the views, showing a two-column colour-block list. setUpData then asks the presenter for
 * attention status. getAttentionStatus decides board or vehicle mode, adds the topic and footer
 * adapters and requests page 1. getFeedsByID swaps in the virtual layout on the first non-empty
 * page and appends each page. isBoard, isAttention, sortType and the page counter are shared by
 * the click, scroll and callback paths.
 */
package cn.DorteMex.Activity.forum;

import app.shared.util.helper.ApiHelper;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.DorteMex.Activity.Base.BaseCommonActivity;
import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.Found.util.PageUtil;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.Activity.Preloaded.adapter.ColorBlockAdapter;
import cn.DorteMex.Activity.forum.adapter.TopicRelevantAdapter;
import cn.DorteMex.Activity.forum.model.BBSAttentionCarStatusData;
import cn.DorteMex.Activity.forum.model.TopicDetailInfo;
import cn.DorteMex.Activity.forum.data.contract.AttentionCarContract;
import cn.DorteMex.Activity.forum.model.BBSFeedTopicItemData;
import cn.DorteMex.Activity.forum.mvp.presenter.BBSAttentionCarPresenter;
import cn.DorteMex.Activity.forum.tools.BBSTools;
import cn.DorteMex.Activity.forum.tools.ForumShareUtil;
import cn.DorteMex.Activity.forum.tools.view.BBSCreateTopicButtonView;
import cn.DorteMex.Activity.home.adapter.TuhuFootAdapter;
import cn.DorteMex.android.R;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.ui.TuHuStateManager;
import cn.DorteMex.util.ActivityAnimUtil;
import cn.DorteMex.util.CGlobal;
import cn.DorteMex.util.LoadingDialogUtil;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.StatusBarUtil;
import cn.dortemex.annotation.lib_router_annotation.Router;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.core.android.widget.iconfont.IconFontTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.TreeMap;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.service.BBSService;

import org.json.JSONException;
import org.json.JSONObject;

import tracking.tool.ItemExposeOneTimeTracker;

/**
 * 车辆品牌——车系
 *
 */
@Router(value = {"/bbs/board"}, transfer = "id=>topicId")
public class BBSAttentionCarActivity extends BaseCommonActivity<AttentionCarContract.Presenter>
        implements AttentionCarContract.View2, View.OnClickListener {
    private IconFontTextView img_close, bbs_me;
    private LinearLayout lyt_search;
    private LinearLayout ll_follow_car;
    private LinearLayout lyt_hot, lyt_new;
    private TextView txt_type, txt_hot, txt_new;
    private SmartRefreshLayout bbs_refresh_layout;
    private IconFontTextView iftv_follow_car;
    private TextView tv_follow_car;
    private Dialog mDialog;
    private RecyclerView rlv_content;
    private VirtualLayoutManager virtualLayoutManager;
    private DelegateAdapter delegateAdapter;
    private TopicRelevantAdapter mTopicRelevantAdapter;

    // Follow state of the vehicle line. It picks "follow" or "unfollow" in sendAttentionCar and
    // the styling in initAttention, and it flips only after a successful request.
    private boolean isAttention = false;

    private TuhuFootAdapter mFootAdapter;
    private View view_hot;
    private View view_new;

    // Page counter for the topic feed. A refresh or sort change resets it, and getTopicRelevant
    // reads the page number from it.
    private PageUtil mRelevantPageUtil;
    private String typeName;
    // Defaults to 0 when the extra is absent. It is sent as the board id or the vehicle-line id
    // depending on isBoard.
    private int typeId;
    private View sl_history_all;
    // Bound to the RecyclerView and registered as a lifecycle observer only when the first page of
    // topics arrives.
    ItemExposeOneTimeTracker exposeTimeTrackBinder = new ItemExposeOneTimeTracker();
    BBSCreateTopicButtonView bbsCreateTopicButtonView;

    ImageView iv_create_topic;
    String sortType = "recent";//recent最新,vote_count最热

    // Intentionally empty; the loading dialog is driven directly through mDialog instead.
    @Override
    public void showDialog(boolean isShow) {

    }

    @Override
    protected AttentionCarContract.Presenter createPresenter() {
        return new BBSAttentionCarPresenter(this);
    }

    @Override
    protected void setUpContentView() {
        setContentView(R.layout.act_bbs_attention_car);
        typeName = getIntent().getStringExtra("TYPE_NAME");
        typeId = getIntent().getIntExtra("TYPE_ID", 0);
    }

    @Override
    protected void setUpData() {
        // mDialog is created in initView, so it is shown here only if that has already run.
        if (null != mDialog) {
            mDialog.show();
        }
        // The attention status must load first because its callback chooses board or vehicle mode
        // and adds the list adapters.
        // obj_type 2 asks by board id, as the board page BBSBoardDetailActivity does.
        presenter.loadAttentionStatus(2, typeId + "");
    }

    @Override
    protected void setUpView() {
        // White status bar, and StatusBarUtil then applies its style for this activity.
        setStatusBar(getResources().getColor(R.color.white));
        StatusBarUtil.applyStatusBarStyle(this);
        initView();
        setListener();
    }

    private void initView() {
        // Create the loading dialog only once, so repeated calls reuse it.
        if (null == mDialog) {
            mDialog = LoadingDialogUtil.createLoadingDialog(this);
        }
        img_close = (IconFontTextView) findView(R.id.img_close);
        lyt_search = (LinearLayout) findView(R.id.lyt_search);
        bbs_me = (IconFontTextView) findView(R.id.bbs_me);
        txt_type = (TextView) findView(R.id.txt_type);
        ll_follow_car = (LinearLayout) findView(R.id.ll_follow_car);
        tv_follow_car = (TextView) findView(R.id.tv_follow_car);
        iftv_follow_car = (IconFontTextView) findView(R.id.iftv_follow_car);
        lyt_hot = (LinearLayout) findView(R.id.lyt_hot);
        txt_hot = (TextView) findView(R.id.txt_hot);
        view_hot = findView(R.id.view_hot);
        lyt_new = (LinearLayout) findView(R.id.lyt_new);
        txt_new = (TextView) findView(R.id.txt_new);
        view_new = findView(R.id.view_new);
        txt_new = (TextView) findView(R.id.txt_new);
        sl_history_all = findView(R.id.sl_history_all);
        // This "check new content" button reloads the feed from page 1 when clicked.
        sl_history_all.setOnClickListener(this);
        bbs_refresh_layout = (SmartRefreshLayout) findView(R.id.bbs_refresh_layout);
        rlv_content = (RecyclerView) findView(R.id.rlv_content);
        txt_type.getPaint().setFakeBoldText(true);
        txt_type.setText(typeName);
        bbsCreateTopicButtonView = (BBSCreateTopicButtonView) findViewById(R.id.v_bbs_create_btn);
        iv_create_topic = (ImageView) findViewById(R.id.iv_create_topic);
        iv_create_topic.setOnClickListener(this);
        mRelevantPageUtil = new PageUtil();
        mRelevantPageUtil.reset();
        // Pull-to-refresh logs exposure for the listing being replaced, then reloads from page 1.
        bbs_refresh_layout.setOnRefreshListener(refreshLayout -> {
            logExpose(true);
            getTopicRelevant(true);
        });


        virtualLayoutManager = new VirtualLayoutManager(this, VirtualLayoutManager.VERTICAL, false);
        // The second argument tells vlayout that item view types are consistent across
        // sub-adapters. Stable ids keep item identity across notifications.
        delegateAdapter = new DelegateAdapter(virtualLayoutManager, true);
        delegateAdapter.setHasStableIds(true);
        // The footer is prepared here but is only added to delegateAdapter, after the topic
        // adapter, in getAttentionStatus.
        mFootAdapter = new TuhuFootAdapter(this, null, delegateAdapter);
        mFootAdapter.setEnabledFoot(true);
        // Until real topics arrive, the list shows a ColorBlockAdapter in a staggered grid.
        // getFeedsByID replaces both the layout manager and the adapter on the first non-empty
        // page.
        ColorBlockAdapter colorBlockAdapter = new ColorBlockAdapter(this);
        colorBlockAdapter.setLayout(8, new int[]{R.layout.item_topic_relevant_color});
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rlv_content.setLayoutManager(staggeredGridLayoutManager);
        rlv_content.setAdapter(colorBlockAdapter);

        rlv_content.addOnScrollListener(new RecyclerView.OnScrollListener() {

            private int dy;
            private int lastVisiblePosition;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Keeps the last scroll delta and the last visible position so
                // onScrollStateChanged can act when scrolling stops.
                this.dy = dy;
                // The position is read from virtualLayoutManager, the manager that drives the list
                // once topics are shown.
                lastVisiblePosition = virtualLayoutManager.findLastVisibleItemPosition();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // No topic adapter exists until the attention status callback runs, so
                    // scrolling does nothing before then.
                    if (mTopicRelevantAdapter == null) {
                        return;
                    }
                    // The topic count is also the first position after the topics, which is where
                    // the footer adapter starts. For example, with 20 topics at positions 0–19,
                    // the footer sits at 20.
                    int lastItemPosition = mTopicRelevantAdapter.getItemCount();
                    // Beyond 20 items deep, scrolling down (dy > 0) hides the new-content button.
                    // Scrolling up shows it and records its exposure. Nearer the top it stays
                    // hidden.
                    if (lastVisiblePosition >= 20) {
                        if (dy > 0) {
                            sl_history_all.setVisibility(View.GONE);
                        } else {
                            showElement("showElement", "bbs_checknewcontent_btn");
                            sl_history_all.setVisibility(View.VISIBLE);
                        }
                    } else {
                        sl_history_all.setVisibility(View.GONE);
                    }
                    // When the footer position is visible, set the footer type and fetch the next
                    // page. The > 1 check keeps a nearly empty list from triggering this.
                    if (lastVisiblePosition == (lastItemPosition) && lastItemPosition > 1) {

                        mFootAdapter.setFootType(34);
                        getTopicRelevant(false);
                    }
                }

            }

        });

    }

    // true reports the current listing with the page URL and a label for sortType, so callers run
    // it before the listing changes. false calls logNoScrollData, used after the first page loads.
    private void logExpose(boolean scrollToTop) {
        if (exposeTimeTrackBinder == null) {
            return;
        }
        if (scrollToTop) {
            exposeTimeTrackBinder.exposureListing(getPvUrl(), BBSTools.getSortTypeLabel(sortType), null);
        } else {
            exposeTimeTrackBinder.logNoScrollData(true);
        }
    }

    private void setListener() {
        img_close.setOnClickListener(this);
        lyt_search.setOnClickListener(this);
        bbs_me.setOnClickListener(this);
        ll_follow_car.setOnClickListener(this);
        lyt_hot.setOnClickListener(this);
        lyt_new.setOnClickListener(this);
    }

    // Followed shows a grey "已关注" label without the icon on the unselected background. Not
    // followed shows a red "关注" label with the icon.
    private void initAttention() {
        if (isAttention) {
            ll_follow_car.setBackgroundResource(R.drawable.bbs_tag_no_select_bg);
            tv_follow_car.setTextColor(ContextCompat.getColor(this, R.color.gray_99));
            iftv_follow_car.setVisibility(View.GONE);
            tv_follow_car.setText("已关注");
        } else {
            ll_follow_car.setBackgroundResource(R.drawable.bbs_tag_bg);
            tv_follow_car.setTextColor(ContextCompat.getColor(this, com.dortemex.kefu.R.color.app_red));
            iftv_follow_car.setVisibility(View.VISIBLE);
            tv_follow_car.setText("关注");
        }
    }

    // Defaults to board mode. getTopicRelevant uses it to decide which argument of
    // loadAttentionTopics carries typeId.
    boolean isBoard = true;

    @Override
    public void getAttentionStatus(BBSAttentionCarStatusData data, String error) {
        // is_vehicle "1" with is_follow "0" shows the follow button unfollowed, and "1" with "1"
        // shows it followed. Any other combination, including every board, hides the button.
        if (data != null && data.getData() != null) {
            if (TextUtils.equals("1", data.getData().getIs_vehicle()) && TextUtils.equals("0", data.getData().getIs_follow())) {
                isAttention = false;
                ll_follow_car.setVisibility(View.VISIBLE);
                initAttention();
            } else if (TextUtils.equals("1", data.getData().getIs_vehicle()) && TextUtils.equals("1", data.getData().getIs_follow())) {
                isAttention = true;
                ll_follow_car.setVisibility(View.VISIBLE);
                initAttention();
            } else {
                ll_follow_car.setVisibility(View.GONE);
            }

            // Vehicle mode passes typeId and typeName as the second pair to the create-topic
            // button and builds the adapter with 0. Board mode uses the first pair, 2, and board
            // mode on the adapter.
            if (TextUtils.equals("1", data.getData().getIs_vehicle())) {
                isBoard = false;
                bbsCreateTopicButtonView.setTopicInfo(0, "", typeId, typeName);
                mTopicRelevantAdapter = new TopicRelevantAdapter(this, 0, getPvUrl(), "clickBBSTopic");
                // Topic adapter first, footer second, so the footer's position equals the topic
                // count used by the scroll listener.
                delegateAdapter.addAdapter(mTopicRelevantAdapter);
                delegateAdapter.addAdapter(mFootAdapter);
            } else {
                isBoard = true;
                bbsCreateTopicButtonView.setTopicInfo(typeId, typeName, 0, "");
                mTopicRelevantAdapter = new TopicRelevantAdapter(this, 2, getPvUrl(), "clickBBSTopic");
                mTopicRelevantAdapter.setBoardMode(true);
                delegateAdapter.addAdapter(mTopicRelevantAdapter);
                delegateAdapter.addAdapter(mFootAdapter);
            }

            // Feeds load once the adapters are added; on null data the page loads as a board.
            getTopicRelevant(true);

        } else {
            // With no status data, the page falls back to board mode with the same adapter order.
            isBoard = true;
            mTopicRelevantAdapter = new TopicRelevantAdapter(this, 2, getPvUrl(), "clickBBSTopic");
            mTopicRelevantAdapter.setBoardMode(true);
            delegateAdapter.addAdapter(mTopicRelevantAdapter);
            delegateAdapter.addAdapter(mFootAdapter);
            getTopicRelevant(true);
        }

    }

    @Override
    public void getFeedsByCarID(List<BBSFeedTopicItemData> data, String error) {
        // This page requests feeds by board or vehicle-line id only (getFeedsByID), never by car.
    }

    @Override
    public void getFeedsByID(List<TopicDetailInfo> data, String error) {
        // Dismiss the dialog shown in setUpData on every response, empty or not.
        if (null != mDialog && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        // Stops the pull-to-refresh spinner in every case.
        bbs_refresh_layout.finishRefresh();
        // An empty page changes only the footer type and the loading flag. Topics already shown
        // stay in the list.
        if (data == null || data.size() == 0) {
            mFootAdapter.setFootType(51);
            mRelevantPageUtil.finishLoading();

        } else {
            // On page 1, clear old topics, replace the colour-block grid with the virtual layout
            // and delegate adapter, and start exposure tracking on the list.
            if (mRelevantPageUtil.getPage() == 1) {
                mTopicRelevantAdapter.clear();
                rlv_content.setLayoutManager(virtualLayoutManager);
                rlv_content.setAdapter(delegateAdapter);
                exposeTimeTrackBinder.bindRecycleView(rlv_content);
                getLifecycle().addObserver(exposeTimeTrackBinder);
            }
            TuHuStateManager.feedRefreshPending = false;
            // The total page count is set to 99 on every non-empty page rather than being taken
            // from the response.
            mRelevantPageUtil.setTotalPages(99, mFootAdapter);
            mTopicRelevantAdapter.addData(data);
            mRelevantPageUtil.finishLoading();
            // logExpose(false) runs only for the first page's data.
            if (mRelevantPageUtil.getPage() == 1) {
                logExpose(false);
            }
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_close:
                finish();
                break;
            case R.id.lyt_search:  //搜索
                EventTracker.getInstance().trackElementClick("clickElement", "explore_tab_search", null, null);
                startActivity(new Intent(context, BBSSearchAct.class));
                break;
            case R.id.bbs_me: //我的
                addClickElement("explore_tab_my");
                BBSTools.openPersonalCenter((Context) this, "me", null);
                break;
            case R.id.ll_follow_car: //关注
                // When the user is logged out, open login with a push-left animation. The click is
                // recorded here because the early return skips the tracking call at the end and
                // never sends the follow request.
                if (!UserUtil.getInstance().isLoggedIn()) {
                    ApiHelper.launchActivity(
                            this,
                            LoginActivity.class);
                    ActivityAnimUtil.first = R.anim.push_left_in;
                    ActivityAnimUtil.second = R.anim.push_left_out;
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // The request direction depends on the current isAttention, which changes only on
                // success.
                sendAttentionCar();
                clickElementTrack("bbs_follow_btn", typeId + "");
                break;
            case R.id.lyt_hot:  // 最热

                // Highlight the hot tab and grey the new one. Exposure is logged before sortType
                // changes so the old sort's label is reported, then page 1 is reloaded with the
                // new sort.
                view_hot.setVisibility(View.VISIBLE);
                ApiHelper.setTextColor(this, R.color.car_price2, txt_hot);
                view_new.setVisibility(View.INVISIBLE);
                ApiHelper.setTextColor(this, com.dortemex.kefu.R.color.gray66, txt_new);
                logExpose(true);
                sortType = "vote_count";
                getTopicRelevant(true);
                addClickElement("bbs_topics_sortByHot");
                break;
            case R.id.lyt_new: // 最新

                // Mirror of the hot tab: switch the highlight, log exposure under the old sort,
                // then reload page 1 by date.
                view_new.setVisibility(View.VISIBLE);
                ApiHelper.setTextColor(this, R.color.car_price2, txt_new);
                view_hot.setVisibility(View.INVISIBLE);
                ApiHelper.setTextColor(this, com.dortemex.kefu.R.color.gray66, txt_hot);
                logExpose(true);
                sortType = "recent";
                getTopicRelevant(true);
                addClickElement("bbs_topics_sortByDate");
                break;
            case R.id.iv_create_topic:
                // The button view was configured with board or vehicle-line info in
                // getAttentionStatus.
                bbsCreateTopicButtonView.createBtn();
                break;
            case R.id.sl_history_all:
                // Hide the button and reload from page 1 after logging the listing being replaced.
                showElement("clickElement", "bbs_checknewcontent_btn");
                sl_history_all.setVisibility(View.GONE);
                logExpose(true);
                getTopicRelevant(true);
                break;

            default:
                break;
        }
        // Reached by every click except the logged-out follow path, which tracks and returns
        // earlier.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void addClickElement(String elementId) {
        EventTracker.getInstance().trackElementClick("clickElement", elementId, null, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A dialog still showing when the activity is destroyed would leak its window, so it is
        // dismissed here.
        if (null != mDialog && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the page reports exposure for the listing currently shown.
        logExpose(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A global flag set elsewhere asks this page to show the ask-riders dialog once. It is
        // cleared after showing.
        if (CGlobal.isShowingDialog) {
            ForumShareUtil.showAskRidersDialog(BBSAttentionCarActivity.this);
            CGlobal.isShowingDialog = false;
        }
    }

    /**
     * 获取相关主题
     */
    private void getTopicRelevant(boolean isShow) {
        if (mRelevantPageUtil == null) {
            mRelevantPageUtil = new PageUtil();
        }
        // true resets to page 1 for a refresh or sort change. false keeps the counter for the next
        // page.
        if (isShow) {
            mRelevantPageUtil.reset();
        }
        // PageUtil, together with the footer, decides whether this request is skipped.
        if (mRelevantPageUtil.shouldSkipLoad(mFootAdapter)) {
            return;
        }
        // Board mode sends typeId as the first id and an empty second id, while vehicle mode does
        // the reverse. Results return through getFeedsByID.
        if (isBoard) {
            presenter.loadAttentionTopics(typeId + "", "", this.sortType,
                    mRelevantPageUtil.getPage());
        } else {
            presenter.loadAttentionTopics("", typeId + "", this.sortType,
                    mRelevantPageUtil.getPage());
        }

    }


    /**
     * 发送关注车系
     */
    public void sendAttentionCar() {
        // The TreeMap keeps parameter keys sorted. It holds the object id and a follow or unfollow
        // action taken from isAttention.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("obj_id", typeId + "");
        if (isAttention) {
            map.put("action", "unfollow");
        } else {
            map.put("action", "follow");
        }

        // The request runs on an io thread and is dropped once the activity is destroyed. The
        // response is handled on the main thread because it updates views.
        ApiHelper.createService(map, "follow_type", "category", 7, BBSService.class).getAttentionCar(map)
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(CommonViewEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new BaseObserver() {
                    @Override
                    protected void onResponse(boolean success, Object t) {
                        // Only a success sets CGlobal.isUpgrading, shows the matching message,
                        // flips isAttention and restyles the button. A failure leaves everything
                        // unchanged.
                        if (success) {
                            CGlobal.isUpgrading = true;
                            if (isAttention) {
                                NotifyMsgHelper.showMessage(BBSAttentionCarActivity.this,
                                        getResources().getString(R.string.hint_cancel_attention_success), false);
                                isAttention = false;
                            } else {
                                NotifyMsgHelper
                                        .showMessage(BBSAttentionCarActivity.this,
                                                getResources().getString(R.string.hint_attention_success), false);
                                isAttention = true;
                            }
                            initAttention();
                        }
                    }
                });

    }

    // The first argument is passed as the event name ("showElement" or "clickElement" at the call
    // sites) and the second as the element id.
    private void showElement(String elementId, String objId) {
        EventTracker.getInstance().trackElementClick(elementId, objId, null, null);
    }


    /**
     * @param elementId 埋点Id
     * @param objId     需要埋点的id
     */
    private void clickElementTrack(String elementId, String objId) {
        // Builds a clickElement event with elementId, and adds objId only when it is non-empty. If
        // building the JSON fails, the stack trace is printed and no event is sent.
        JSONObject object = new JSONObject();
        try {
            object.put("elementId", elementId);
            if (!TextUtils.isEmpty(objId)) {
                object.put("objId", objId);
            }
            EventTracker.getInstance().trackEvent("clickElement", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
