/*
 * Shows one forum topic's detail screen: a header with the topic image, title, description and
 * follow button, above a paged, sortable feed of posts. The intent's id drives a presenter request
 * for topic info, and its callback fills the header, builds a new content adapter and starts page
 * one of the feed. The feed callback then rebuilds or appends to a virtual-layout list made of an
 * empty-state adapter, the content adapter and a footer. PageUtil holds the page: reset on
 * refresh, sort change and info reload, and stepped back when a page comes back empty or fails.
 * Follow toggling and sharing read the stored topic info, and bus events patch vote, reply and
 * follow values in the loaded items.
 */
package cn.DorteMex.Activity.forum;

import android.content.Intent;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.AutomotiveProducts.holder.TextColorUtil;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Base.BaseCommonActivity;
import cn.DorteMex.Activity.Found.util.PageUtil;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.Activity.forum.adapter.BBSContentAdapter;
import cn.DorteMex.Activity.forum.adapter.TopicEmptyAdapter;
import cn.DorteMex.Activity.forum.model.BBSEventBusInfo;
import cn.DorteMex.Activity.forum.model.BBSFeedTopicData;
import cn.DorteMex.Activity.forum.model.BBSFeedTopicItemData;
import cn.DorteMex.Activity.forum.model.BBSReputationShareInfo;
import cn.DorteMex.Activity.forum.model.BBSSubjectInfoData;
import cn.DorteMex.Activity.forum.model.BBSSyncFeedEvent;
import cn.DorteMex.Activity.forum.mvp.presenter.BBSSubjectPresenter;
import cn.DorteMex.Activity.forum.newBBS.BBSReputationFragment;
import cn.DorteMex.Activity.forum.tools.BBSTools;
import cn.DorteMex.Activity.forum.view.BBSRedCreateButtonView;
import cn.DorteMex.Activity.home.adapter.TuhuFootAdapter;
import cn.DorteMex.annotation.KeepNotProguard;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.ActivityAnimUtil;
import cn.DorteMex.util.AppState;
import cn.DorteMex.util.DateUtil;
import cn.DorteMex.util.ImageLoader2;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.ObjectRegistrar;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.share.entity.ConfigurableShareEntity;
import cn.DorteMex.util.share.entity.LargeImage;
import cn.DorteMex.util.share.entity.ThumbnailImage;
import cn.DorteMex.util.share.util.ShareUtil;
import cn.DorteMex.util.StatusBarUtil;
import cn.dortemex.annotation.lib_router_annotation.Router;
import cn.dortemex.kf.R;
import cn.dortemex.util.DisplayUtil;

import app.share.ShareInfoEntity;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.core.android.widget.iconfont.IconFontTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.bbs.helper.BbsTrackReportKt;

import contract3.BBSSubjectContract;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.service.BBSService;
import net.tsz.afinal.http.RetrofitManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.android.schedulers.AndroidSchedulers;

import tracking.tool.ItemExposeOneTimeTracker;

import io.reactivex.schedulers.Schedulers;

/**
 * bbs话题话题详情
 */
@Router(value = {"/bbs/huati"}, intParams = {"id"})
public class BBSSubjectActivity extends BaseCommonActivity<BBSSubjectContract.Presenter> implements BBSSubjectContract.View2, View.OnClickListener, BBSReputationFragment.OnFinishRefreshListener {

    // Exposure tracker for feed items; it is bound to the list and added as a lifecycle observer
    // each time topic info arrives, and logExpose reports through it.
    public ItemExposeOneTimeTracker exposeTimeTrackBinder = new ItemExposeOneTimeTracker();

    private IconFontTextView icon_plus, img_back, img_share;
    private TextView txt_title, txt_hint, txt_attention, title, txt_num, txt_composite, txt_new, txt_hot;
    private ImageView img_bg, img_shadow;
    private RecyclerView recyclerView;
    private AppBarLayout app_bar_layout;
    private LinearLayout lyt_attention;
    private RelativeLayout lyt_composite, lyt_new, lyt_hot;
    private View view_composite, view_new, view_hot;
    private SmartRefreshLayout prView;
    private ConstraintLayout lyt_content;
    // Topic id from the launching intent; every request sends it as a string.
    private int id;
    // Tracks whether the collapsed title is hidden, so setAppBarVisibility changes the view only
    // on a real transition and not on every offset callback.
    private boolean isTitleHide = true;
    // Sort key sent with each feed request; the starting value matches the tab the click handler
    // treats as the composite tab.
    private String sortType = "ReplyNew";
    private VirtualLayoutManager virtualLayoutManager;
    private DelegateAdapter delegateAdapter;
    private TuhuFootAdapter mFootAdapter;
    // Placeholder adapter shown when page one has no items or fails; its retry listener reloads
    // the whole topic.
    private TopicEmptyAdapter mTopicEmptyAdapter;
    // Page state shared by getFeedData, the feed callback and the footer.
    private PageUtil mPageUtil;
    // Stays null until topic info arrives and is replaced on every info load, so the scroll
    // listener and bus handler check for null before using it.
    private BBSContentAdapter bbsContentAdapter;
    private BBSRedCreateButtonView mBBSRedCreateButtonView;

    // Called by the reputation fragment contract to stop the pull-to-refresh spinner.
    @Override
    public void finishRefresh() {
        prView.finishRefresh();
    }

    @Override
    public void showDialog(boolean b) {

    }

    // The presenter is built with this activity as its view, and results come back through
    // getBBSSubjectInfo and getBBSSubjectFeed.
    @Override
    public BBSSubjectContract.Presenter createPresenter() {
        return new BBSSubjectPresenter(this);
    }

    @Override
    public void setUpContentView() {
        // The view lookups in setUpView depend on this layout being set before they run.
        setContentView(cn.DorteMex.android.R.layout.activity_subject);
        StatusBarUtil.setTranslucentStatusBar(this);
        // Falls back to 2 when the intent carries no id extra.
        id = getIntent().getIntExtra("id", 2);
    }

    // Only the topic info is requested here; the feed is requested from its callback, because
    // getFeedData needs the feed id that the info supplies.
    @Override
    public void setUpData() {
        presenter.LoadBBSSubjectInfo(id + "");
    }

    @Override
    public void setUpView() {
        ObjectRegistrar.registerIfAbsent(this);
        mBBSRedCreateButtonView = findViewById(cn.DorteMex.android.R.id.bbs_create_button_view);
        lyt_content = findViewById(cn.DorteMex.android.R.id.lyt_content);
        img_back = findViewById(cn.DorteMex.android.R.id.img_back);
        img_share = findViewById(cn.DorteMex.android.R.id.img_share);

        img_bg = findViewById(R.id.img_bg);
        img_shadow = findViewById(cn.DorteMex.android.R.id.img_shadow);
        txt_title = findViewById(R.id.txt_title);
        // Bolds the title by setting fake bold on its paint, leaving the typeface unchanged.
        TextPaint tp = txt_title.getPaint();
        tp.setFakeBoldText(true);
        txt_hint = findViewById(com.dortemex.android.bbs.R.id.txt_hint);
        txt_attention = findViewById(cn.DorteMex.android.R.id.txt_attention);
        lyt_attention = findViewById(cn.DorteMex.android.R.id.lyt_attention);
        icon_plus = findViewById(cn.DorteMex.android.R.id.icon_plus);
        recyclerView = findViewById(cn.DorteMex.android.R.id.recyclerView);
        title = findViewById(xcrash.lib.R.id.title);
        app_bar_layout = findViewById(cn.DorteMex.android.R.id.app_bar_layout);
        prView = findViewById(cn.DorteMex.android.R.id.smartRefreshLayout);
        txt_num = findViewById(com.dortemex.android.bbs.R.id.txt_num);
        lyt_composite = findViewById(cn.DorteMex.android.R.id.lyt_composite);
        txt_composite = findViewById(cn.DorteMex.android.R.id.txt_composite);
        view_composite = findViewById(cn.DorteMex.android.R.id.view_composite);
        lyt_new = findViewById(cn.DorteMex.android.R.id.lyt_new);
        txt_new = findViewById(cn.DorteMex.android.R.id.txt_new);
        view_new = findViewById(cn.DorteMex.android.R.id.view_new);
        lyt_hot = findViewById(cn.DorteMex.android.R.id.lyt_hot);
        txt_hot = findViewById(cn.DorteMex.android.R.id.txt_hot);
        view_hot = findViewById(cn.DorteMex.android.R.id.view_hot);

        //设置顶部高度
        int height = DisplayUtil.getActivityWidth(this) * 12 / 25;
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, height);
        img_bg.setLayoutParams(params);
        img_shadow.setLayoutParams(params);

        //设置瀑布流
        virtualLayoutManager = new VirtualLayoutManager(this);
        // Stable ids are turned on for the combined adapter that holds the footer, empty-state and
        // content adapters.
        delegateAdapter = new DelegateAdapter(virtualLayoutManager, true);
        delegateAdapter.setHasStableIds(true);
        mFootAdapter = new TuhuFootAdapter(this, null, delegateAdapter);
        mFootAdapter.setTuhuFootTextStyle(true);
        mTopicEmptyAdapter = new TopicEmptyAdapter();
        // This first order (footer, then empty view) lasts only until the first page-one feed
        // result, which clears it and rebuilds it as empty view, content, footer.
        delegateAdapter.addAdapter(mFootAdapter);
        delegateAdapter.addAdapter(mTopicEmptyAdapter);
        recyclerView.setLayoutManager(virtualLayoutManager);
        recyclerView.setAdapter(delegateAdapter);
        mPageUtil = new PageUtil();
        // Starts paging from a clean state before any request is made.
        mPageUtil.reset();
        setListener();
    }

    /**
     * AppBarLayout高度决定影藏，恢复title
     */
    private void setAppBarVisibility(int verticalOffset) {
        if (title != null) {
            if (verticalOffset <= -app_bar_layout.getHeight() / 3 * 2) {
                if (isTitleHide) {
                    isTitleHide = false;
                    title.setBackgroundResource(R.color.white);
                    title.setVisibility(View.VISIBLE);

                }
            } else if (verticalOffset > -app_bar_layout.getHeight() / 3) {
                if (!isTitleHide) {
                    isTitleHide = true;
                    title.setBackgroundResource(R.color.transparent);
                    title.setVisibility(View.GONE);

                }
            }
        }
    }

    private void setListener() {
        // Pull-to-refresh reloads the topic info rather than just the feed, so the header, follow
        // state and share items update too, and the feed restarts from page one through the info
        // callback.
        prView.setOnRefreshListener(refreshLayout -> presenter.LoadBBSSubjectInfo(id + ""));
        lyt_composite.setOnClickListener(this);
        lyt_hot.setOnClickListener(this);
        lyt_new.setOnClickListener(this);
        lyt_attention.setOnClickListener(this);
        img_back.setOnClickListener(this);
        img_share.setOnClickListener(this);
        // app_bar_layout监听滑动距离
        app_bar_layout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (layout, verticalOffset) -> setAppBarVisibility(verticalOffset));
        // The empty view's retry also goes through the full info reload.
        mTopicEmptyAdapter.setListener(() -> presenter.LoadBBSSubjectInfo(id + ""));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Last visible position in the combined adapter, updated on every scroll so it is
            // current when scrolling stops.
            private int mLastVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Load-more runs only when scrolling settles and the last visible position equals
                // the content adapter's item count; the footer is switched to its loading type
                // before the next page is requested without a reset.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (bbsContentAdapter == null) return;
                    int itemCount = bbsContentAdapter.getItemCount();
                    if (mLastVisibleItem == itemCount) {
                        mFootAdapter.setFootType(34);
                        getFeedData(false);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mLastVisibleItem = virtualLayoutManager.findLastVisibleItemPosition();
            }
        });
    }

    @Override
    public void getBBSSubjectInfo(BBSSubjectInfoData data, String error) {
        // A null result only stops the spinner, so the screen keeps whatever topic and feed it
        // already showed.
        if (data == null) {
            prView.finishRefresh();
            return;
        }
        this.data = data;
        setCommentData(data);
        // A fresh content adapter is made for each info load; the feed callback inserts it into
        // the combined adapter on page one.
        bbsContentAdapter = new BBSContentAdapter(this, "/bbs/huati", -1);
        // Topic style 1 selects list type 2 in the content adapter; any other style selects 0.
        bbsContentAdapter.setListType(data.getStyle() == 1 ? 2 : 0);
        exposeTimeTrackBinder.bindRecycleView(recyclerView);
        getLifecycle().addObserver(exposeTimeTrackBinder);
        // Exposure for the listing is logged before the feed reloads from page one.
        logExpose(true);
        getFeedData(true);
        // Share items are kept for setShareInfo, which does nothing while this list is null or
        // empty.
        shareItems = data.getShare_items();
    }

    // Latest topic info; onClick, sendAttentionCar and getFeedData read it, and sendAttentionCar
    // changes its follow flag in place.
    private BBSSubjectInfoData data;

    // A value of 0 shows the red follow button with the plus icon; any other value shows the gray
    // followed state.
    private void initAttention(int isAttention) {
        if (isAttention == 0) {
            icon_plus.setVisibility(View.VISIBLE);
            txt_attention.setText("关注");
            lyt_attention.setBackground(getResources().getDrawable(R.drawable.bg_shape_red_radius_16));
        } else {
            icon_plus.setVisibility(View.GONE);
            txt_attention.setText("已关注");
            lyt_attention.setBackground(getResources().getDrawable(R.drawable.bg_shape_gray_radius_16));

        }
    }

    @Override
    public void getBBSSubjectFeed(BBSFeedTopicData data, String error) {
        // The empty view is hidden first and shown again below only if page one has nothing to
        // display.
        mTopicEmptyAdapter.showView(false, 11);
        if (mPageUtil == null) mPageUtil = new PageUtil();
        // On page one the combined adapter is rebuilt in the order empty view, content, footer, so
        // a refresh or sort change starts from a clean list.
        if (mPageUtil.getPage() == 1) {
            delegateAdapter.clear();
            delegateAdapter.addAdapter(mTopicEmptyAdapter);
            delegateAdapter.addAdapter(bbsContentAdapter);
            delegateAdapter.addAdapter(mFootAdapter);
        }
        prView.finishRefresh();
        if (TextUtils.isEmpty(error)) {
            // A non-empty list is appended; on page one the old items are cleared first, the
            // total-count label is set and exposure is logged without a scroll.
            if (data != null && data.getAdaptive_list() != null && data.getAdaptive_list().size() > 0) {
                if (mPageUtil.getPage() == 1) {
                    bbsContentAdapter.clear();
                    txt_num.setText(getPost_number(data.getTotal()) + "篇内容");
                    logExpose(false);
                    mPageUtil.setTotalPages(99, mFootAdapter);
                }
                bbsContentAdapter.addDatas(data.getAdaptive_list());
                mPageUtil.finishLoading();
            } else {
                if (mPageUtil.getPage() == 1) {
                    bbsContentAdapter.clear();
                    mTopicEmptyAdapter.showView(true, 11);
                }
                mFootAdapter.setFootType(51);
                mPageUtil.decrementPage();
            }
            bbsContentAdapter.notifyDataSetChanged();
        } else {
            if (mPageUtil.getPage() == 1) {
                bbsContentAdapter.clear();
                mTopicEmptyAdapter.showView(true, 11);
            }
            mFootAdapter.setFootType(68);
            mPageUtil.decrementPage();
        }
    }

    // Counts from 10000 up become ten-thousands with one truncated decimal plus the unit, so 12345
    // gives "1.2万" and 19999 gives "1.9万"; smaller counts stay as plain digits.
    public String getPost_number(int post_number) {
        String num = post_number + "";
        if (post_number >= 10000) {
            num = post_number / 10000 + "." + (post_number % 10000) / 1000 + "万";
        }
        return num;
    }

    // A refresh resets paging first; the request is then dropped if PageUtil says to skip for the
    // current footer state or if there is no topic info with a feed id.
    private void getFeedData(boolean isRefresh) {
        try {
            if (mPageUtil == null) mPageUtil = new PageUtil();
            if (isRefresh) mPageUtil.reset();
            if (mPageUtil.shouldSkipLoad(mFootAdapter)) return;
            if (data == null || TextUtils.isEmpty(data.getFeed_id())) return;
            presenter.loadBBSSubjectFeed(id + "", data.getFeed_id(), sortType, mPageUtil.getPage());
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    private void setCommentData(BBSSubjectInfoData data) {
        if (data == null) return;
        txt_title.setText(data.getName());
        txt_hint.setText(data.getDescription());
        img_bg.setScaleType(ImageView.ScaleType.FIT_XY);
        // The create-post button is shown only when isAfterToday is false for the start time and
        // true for the end time, and hidden otherwise.
        if (!DateUtil.isAfterToday(data.getStart_time()) && DateUtil.isAfterToday(data.getEnd_time())) {
            mBBSRedCreateButtonView.setVisibility(View.VISIBLE);
        } else {
            mBBSRedCreateButtonView.setVisibility(View.GONE);
        }
        initAttention(data.getFollow());
        ImageLoader2.withActivity(this)
                .setLowQualityMode(true)
                .loadWithErrorAndSize(cn.DorteMex.android.R.drawable.portrait, cn.DorteMex.android.R.drawable.portrait, data.getHeader_image_url(), img_bg);

        // The create button gets the topic id and name, so posts started from it are linked to
        // this topic.
        BBSEventBusInfo bbsEventBusInfo = new BBSEventBusInfo();
        bbsEventBusInfo.setSourceElement("0a");
        bbsEventBusInfo.setSubjectID(data.getId());
        bbsEventBusInfo.setSubjectName(data.getName());
        mBBSRedCreateButtonView.setBBSEventBusInfo(bbsEventBusInfo);
    }
    // Share entries from the topic info; setShareInfo picks one entry by usage value 1 and one by
    // usage value 2.
    public List<BBSReputationShareInfo> shareItems = new ArrayList<>();
    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // The three sort tabs share one pattern: log exposure while sortType still holds the old
        // key, switch the key, reload from page one, then mark the chosen tab red with its
        // underline and turn the other two gray.
        switch (v.getId()) {
            case cn.DorteMex.android.R.id.img_back:
                finish();
                break;
            case cn.DorteMex.android.R.id.img_share:
                BbsTrackReportKt.trackTopicTopBarMoreClick("顶部",null);
                setShareInfo();
                break;
            case cn.DorteMex.android.R.id.lyt_attention:
                // Following needs a signed-in user, so a guest is sent to the login screen and no
                // request is made.
                if (!UserUtil.getInstance().isLoggedIn()) {
                    startActivity(new Intent(context, LoginActivity.class));
                    ActivityAnimUtil.setPendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                } else {
                    // Without loaded topic info there is no follow state to toggle, so the click
                    // does nothing.
                    if (data != null) {
                        sendAttentionCar(data.getId());
                    }
                }
                break;
            case cn.DorteMex.android.R.id.lyt_composite:
                logExpose(true);
                sortType = "ReplyNew";
                getFeedData(true);
                TextColorUtil.setTextColorRes(context, R.color.app_red, txt_composite);
                view_composite.setVisibility(View.VISIBLE);
                TextColorUtil.setTextColorRes(context, R.color.gray66, txt_new);
                view_new.setVisibility(View.INVISIBLE);
                TextColorUtil.setTextColorRes(context, R.color.gray66, txt_hot);
                view_hot.setVisibility(View.INVISIBLE);
                break;
            case cn.DorteMex.android.R.id.lyt_new:
                logExpose(true);
                sortType = "BestNew";
                getFeedData(true);
                TextColorUtil.setTextColorRes(context, R.color.gray66, txt_composite);
                view_composite.setVisibility(View.INVISIBLE);
                TextColorUtil.setTextColorRes(context, R.color.app_red, txt_new);
                view_new.setVisibility(View.VISIBLE);
                TextColorUtil.setTextColorRes(context, R.color.gray66, txt_hot);
                view_hot.setVisibility(View.INVISIBLE);
                break;
            case cn.DorteMex.android.R.id.lyt_hot:
                logExpose(true);
                sortType = "BestHot";
                getFeedData(true);
                TextColorUtil.setTextColorRes(context, R.color.gray66, txt_composite);
                view_composite.setVisibility(View.INVISIBLE);
                TextColorUtil.setTextColorRes(context, R.color.gray66, txt_new);
                view_new.setVisibility(View.INVISIBLE);
                TextColorUtil.setTextColorRes(context, R.color.app_red, txt_hot);
                view_hot.setVisibility(View.VISIBLE);
                break;
        }
        // Every click, including the back button, is passed to the analytics click tracker after
        // it is handled.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters this activity from the default event bus, which delivers BBSSyncFeedEvent to
        // synchronizeFeedState.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Exposure is logged when the screen pauses, so items seen before leaving are reported.
        logExpose(true);
    }

    // With true, reports the feed listing with the current sort's label and the page URL; with
    // false, logs the case where items were shown without a scroll.
    private void logExpose(boolean isScrollRefresh) {
        if (exposeTimeTrackBinder == null) return;
        if (isScrollRefresh) {
            JsonObject params = new JsonObject();
            params.addProperty("sort", BBSTools.getSortTypeLabel(sortType));
            exposeTimeTrackBinder.exposureBBSFeedListing(1, getPvUrl(), params);
        } else
            exposeTimeTrackBinder.logNoScrollData(true);
    }

    // The action is chosen from the current follow flag: 1 sends unfollow, anything else sends
    // follow, and a TreeMap keeps the parameter keys in sorted order.
    public void sendAttentionCar(final int subjectId) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("obj_id", subjectId + "");
        if (data.getFollow() == 1) {
            map.put("action", "unfollow");
        } else {
            map.put("action", "follow");
        }
        map.put("follow_type", "subject");

        RetrofitManager.getInstance(13).createService(BBSService.class).getAttentionCar(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new BaseObserver() {
                    @Override
                    public void onResponse(boolean flag, Object result) {
                        // The follow flag and button change only after a successful response, so a
                        // failed request leaves the UI matching the old state.
                        if (flag) {
                            AppState.isOfflineMode = true;
                            if (data.getFollow() == 1) {
                                NotifyMsgHelper.showToast(context, "取消关注成功", false);
                                data.setFollow(0);
                            } else {
                                NotifyMsgHelper.showToast(context, "关注成功", false);
                                data.setFollow(1);
                            }
                            initAttention(data.getFollow());
                        }
                    }
                });
    }

    // Fallback cover image used when the chosen share entry has no picture URL.
    private final String shareCoverImg = "https://img3.images.example/bbs/FuCXZiFN4z1Q90uF4A6-CmQrv3AV_w1080_h864.png";
    // Fallback used for both the share title and description when the entry has none.
    private final String DEFAULT_SHARE_TIPS = "此帖来自虎说论坛";

    private void setShareInfo() {
        if (shareItems == null || shareItems.isEmpty()) {
            return;
        }
        BBSReputationShareInfo shareInfo = null;
        BBSReputationShareInfo weChatShareInfo = null;
        // When several entries share a usage value, the last one wins.
        for (int i = 0; i < shareItems.size(); i++) {
            if (shareItems.get(i).getUsage() == 1) {
                shareInfo = shareItems.get(i);
            } else if (shareItems.get(i).getUsage() == 2) {
                weChatShareInfo = shareItems.get(i);
            }
        }
        // Sharing needs both entries; if either is missing, no dialog opens.
        if (shareInfo == null || weChatShareInfo == null) return;
        ShareInfoEntity shareInfoEntity = new ShareInfoEntity();
        // 设置当前activity和前一个activity
        shareInfoEntity.previousActivity = BaseActivity.PreviousClassName;
        shareInfoEntity.currentActivity = "BBSSubjectActivity";
        shareInfoEntity.currentActivityClass = BBSSubjectActivity.this.getClass();
        String shareDesc = TextUtils.isEmpty(shareInfo.getDescription()) ? DEFAULT_SHARE_TIPS : shareInfo.getDescription();
        String imageUrl = TextUtils.isEmpty(shareInfo.getPicture_url()) ? shareCoverImg : shareInfo.getPicture_url();
        // 配置分享对象
        ArrayList<ConfigurableShareEntity> shareList = new ArrayList<>();
        // Builds four entities that share a title, description and resized 500x500 images and
        // differ in media label, channel and target URL.
        for (int i = 0; i < 4; i++) {
            ConfigurableShareEntity shareEntity = new ConfigurableShareEntity();
            shareEntity.setDescription(shareDesc);
            shareEntity.setTitle(TextUtil.isBlankText(shareInfo.getTitle()) ? DEFAULT_SHARE_TIPS : shareInfo.getTitle());
            imageUrl = ImageLoader2.withContext(context).resizeUrl(imageUrl, 500, 500);
            ThumbnailImage thumbnailImage = new ThumbnailImage(context.getApplicationContext(), imageUrl);
            LargeImage largeImage = new LargeImage(context, imageUrl);
            shareEntity.setThumbnailImage(thumbnailImage);
            shareEntity.setLargeImage(largeImage);
            // The first entity takes its mini-program path from the usage-2 entry's jump URL and
            // its target URL from the usage-1 entry.
            if (i == 0) {
                String jump = TextUtil.nullToEmpty(weChatShareInfo.getJump_url());
                shareEntity.setMedia("WEIXIN");
                shareEntity.setChannel(8);
                shareEntity.setShareType(0);
                shareEntity.setMiniProgramPath(jump);
                shareEntity.setTargetUrl(TextUtil.nullToEmpty(shareInfo.getJump_url()));
            } else if (1 == i) {
                String jump = TextUtil.nullToEmpty(shareInfo.getJump_url());
                shareEntity.setMedia("WEIXIN_CIRCLE");
                shareEntity.setChannel(16);
                shareEntity.setShareType(0);
                shareEntity.setTargetUrl(jump);
            } else if (2 == i) {
                String jump = TextUtil.nullToEmpty(shareInfo.getJump_url());
                // The third and fourth entities add "&" and a query built for their media label to
                // the usage-1 jump URL.
                String query = BBSTools.buildShareQuery(context, "QQ");
                jump = TextUtil.nullToEmpty(jump + "&" + query);
                shareEntity.setMedia("QQ");
                shareEntity.setChannel(1);
                shareEntity.setShareType(0);
                shareEntity.setTargetUrl(jump);
            } else if (3 == i) {
                String jump = TextUtil.nullToEmpty(shareInfo.getJump_url());
                String query = BBSTools.buildShareQuery(context, "QZONE");
                jump = TextUtil.nullToEmpty(jump) + "&" + query;
                shareEntity.setMedia("QZONE");
                shareEntity.setChannel(4);
                shareEntity.setShareType(0);
                shareEntity.setTargetUrl(jump);
            }
            shareList.add(shareEntity);
        }
        shareInfoEntity.shareList = shareList;
        shareInfoEntity.type = 9;
        ShareUtil.showShareDialogWithListener(BBSSubjectActivity.this, getPvUrl(), shareInfoEntity, null);
    }

    // Runs on the main thread because it changes adapter data and notifies the list.
    @Subscribe(threadMode = ThreadMode.MAIN)
    @KeepNotProguard
    public void synchronizeFeedState(BBSSyncFeedEvent ev) {
        if (ev == null) return;
        // A value of -1 in any event field means no change for that field.
        if (bbsContentAdapter != null && !bbsContentAdapter.getData().isEmpty()) {
            for (int i = 0; i < bbsContentAdapter.getData().size(); i++) {
                BBSFeedTopicItemData itemData = bbsContentAdapter.getData().get(i);
                if (itemData == null) continue;
                // Each item's string id is parsed safely and compared with the event's topic id:
                // type 0 changes the vote state and count, and type 1 replaces the reply count.
                if (ev.getTopicId() == TextUtil.parseIntegerSafe(itemData.getId())) {
                    if (ev.getType() == 0) {
                        if (ev.getVoted() != -1) {
                            itemData.setVoted(ev.getVoted());
                            // The count moves by one with the new vote state and is clamped at
                            // zero, so unvoting an item that shows 0 leaves it at 0.
                            int temp = itemData.getVote_count();
                            if (ev.getVoted() == 1) {
                                temp++;
                            } else {
                                temp--;
                            }
                            itemData.setVote_count(temp <= 0 ? 0 : temp);
                        }
                    } else if (ev.getType() == 1) {
                        if (ev.getReplyCount() != -1)
                            itemData.setReply_count(ev.getReplyCount());
                    }
                }
                // Apart from the topic match, every item by the event's user takes the new follow
                // state on a type 2 event, so one follow change updates all of that user's posts.
                if (itemData.getUser() != null && ev.getBbsUserId() == itemData.getUser().getId()) {
                    if (ev.getType() == 2) {
                        if (ev.getIsFollow() != -1)
                            itemData.getUser().setIs_follow(ev.getIsFollow());
                    }
                }
            }
            // A single full refresh after the loop covers every item that changed.
            bbsContentAdapter.notifyDataSetChanged();
        }
    }
}
