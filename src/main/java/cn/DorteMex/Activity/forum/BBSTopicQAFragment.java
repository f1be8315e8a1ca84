/*
 * Shows a question-and-answer forum topic as one scrolling list built from three adapters in a
 * fixed order: topic rows, then reply rows, then a footer. A bottom bar handles reply, like,
 * product cards and share. setUpView builds the adapters and starts the reply-hint timer.
 * setUpData then either binds a TopicDetailInfo passed in the arguments or asks the presenter to
 * load one; bindTopicData restarts reply paging and fills the rows. The presenter answers through
 * showTopicDetail, showReplies and showReplyPage, and replies are flattened into replyList with
 * sub-replies placed after their parent. Taps from adapters and the popup menu all reach
 * handleAction by a numeric action id, while vote choices live in the static
 * ForumShareUtil.labelCache, which is reset on load and refresh and read when a vote is submitted.
 */
package cn.DorteMex.Activity.forum;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Base.BaseCommonFragment;
import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.Found.photosPicker.CheckAndDeletePicturesActivity;
import cn.DorteMex.Activity.Found.util.PageUtil;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.forum.adapter.BBSQAReplyAdapter;
import cn.DorteMex.Activity.forum.adapter.TopicDetailAdapter;
import cn.DorteMex.Activity.forum.contract.TopicReplyContract;
import cn.DorteMex.Activity.forum.model.BBSListWithPage;
import cn.DorteMex.Activity.forum.model.BBSVoteConfig;
import cn.DorteMex.Activity.forum.model.BBSVotePostData;
import cn.DorteMex.Activity.forum.model.BBSVotePostItemData;
import cn.DorteMex.Activity.forum.model.BBSVotePostModel;
import cn.DorteMex.Activity.forum.model.BBSVoteQuestionInfo;
import cn.DorteMex.Activity.forum.model.BaseBBSJava;
import cn.DorteMex.Activity.forum.model.BodyOriginal;
import cn.DorteMex.Activity.forum.model.MiniProgramCodeBean;
import cn.DorteMex.Activity.forum.model.TopicDetailInfo;
import cn.DorteMex.Activity.forum.model.TopicOperation;
import cn.DorteMex.Activity.forum.model.TopicProductInfo;
import cn.DorteMex.Activity.forum.model.TopicReplyInfo;
import cn.DorteMex.Activity.forum.mvp.presenter.BBSTopicQAPresenter;
import cn.DorteMex.Activity.forum.newBBS.BBSTopicAnswerFragment;
import cn.DorteMex.Activity.forum.newBBS.TopicCardsListFM;
import cn.DorteMex.Activity.forum.tools.ForumShareUtil;
import cn.DorteMex.Activity.forum.tools.ListPopupWindow;
import cn.DorteMex.Activity.forum.tools.view.ShadowLayout;
import cn.DorteMex.Activity.home.adapter.TuhuFootAdapter;
import cn.DorteMex.Activity.tireinfo.entity.CommentPictureBeen;
import cn.DorteMex.android.R;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.AppConfig;
import cn.DorteMex.util.DensityUtil2;
import cn.DorteMex.util.EventTracker2;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.LogUtil2;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.ActivityAnimUtil;
import cn.DorteMex.util.TrackingHelper;
import cn.dortemex.util.Util;
import cn.DorteMex.util.share.ShareHelper;
import cn.DorteMex.util.share.entity.ConfigurableShareEntity;
import cn.DorteMex.util.share.entity.ShareParams;
import cn.DorteMex.util.share.widget.CommonShareDialog;
import cn.DorteMex.widget.CircularImage;
import cn.DorteMex.widget.CommonAlertDialog;
import cn.dortemex.baseutility.util.JsonUtil;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.DorteMex.util.StringUtils;
import login.LoginChecker;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.core.android.widget.iconfont.IconFontTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.MaybeObserver;
import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.common.service.BBSService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import xyz.bribeto.library.bang.SmallBangView;
import cn.DorteMex.util.TuHuLog;

/**
 * 帖子详情页
 */

public class BBSTopicQAFragment extends BaseCommonFragment<TopicReplyContract.Presenter> implements TopicReplyContract.View, View.OnClickListener, BBSTopicAnswerFragment.ReplyListener {
    /**
     * Returned by ButterKnife.bind in setUpView and released in onDestroyView; the bound view
     * fields below are only usable between those two calls.
     */
    Unbinder butterknifeUnbinder;
    /**页面路径*/
    String pagePath = "/bbs/topic";
    @BindView(R.id.iftv_more_dot)
    IconFontTextView iftv_more_dot;
    @BindView(R.id.pr_view)
    SmartRefreshLayout prView;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.head)
    RelativeLayout head;
    @BindView(R.id.lyt_attention)
    LinearLayout lyt_attention;
    @BindView(R.id.text_attention)
    TextView text_attention;
    @BindView(R.id.iftv_follow_car)
    IconFontTextView iftv_follow_car;
    @BindView(R.id.iv_author_head)
    CircularImage iv_author_head;
    @BindView(R.id.tv_author_name)
    TextView tv_author_name;
    @BindView(R.id.tv_car_type)
    TextView tv_car_type;
    @BindView(R.id.iftv_zan)
    IconFontTextView iftv_zan;
    @BindView(R.id.zan_anim)
    ImageView zan_anim;
    @BindView(R.id.tv_like_num)
    TextView tv_like_num;
    @BindView(R.id.more_view)
    View moreView;
    @BindView(R.id.sl_view_more)
    ShadowLayout sl_view_more;
    @BindView(R.id.tv_reply)
    TextView tv_reply;
    @BindView(R.id.tv_reply_num)
    TextView tv_reply_num;
    @BindView(R.id.ll_product)
    LinearLayout ll_product;
    @BindView(R.id.tv_product)
    TextView tv_product;
    @BindView(R.id.rl_share)
    RelativeLayout rl_share;
    @BindView(R.id.img_share)
    View imgShare;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.reply_anim)
    ImageView reply_anim;
    @BindView(R.id.like_heart)
    SmallBangView likeHeart;
    /**
     * Fallback poster image used by fetchMiniProgramCode when the topic has no cover image of its
     * own.
     */
    String defaultCoverUrl = "https://img3.forum-cdn.example/bbs/FuCXZiFN4z1Q90uF4A6-CmQrv3AV_w1080_h864.png";
    /**
     * 标记用户当前登录信息
     */
    private String currentUserId = "";
    /**
     * 附带的参数
     */
    private String topicId; //话题ID
    /**
     * Read from the arguments; when it is 1, bindTopicData shows sl_view_more, which opens the
     * topic's first car line page or, without one, the community.
     */
    private int isShowHomeButton = 0; //1:显示查看更多
    private boolean showReplyWindow = false;
    private int scrollToReply = 0;
    /**
     * One-shot instruction from the arguments: 1 opens the share dialog on the first bind. Both 1
     * and 0 are reset to -1, so later rebinds from refresh or voting don't repeat it.
     */
    private int turnType;//1:分享
    /**
     * 帖子详情
     */
    private TopicDetailInfo topicDetail;

    /**
     * 话题内容
     */
    private List dataItems = new ArrayList<>();
    private List tempList = new ArrayList<>();

    /**
     * 话题卡片
     */
    private List<TopicProductInfo> productList;
    /**
     * Starts true and is cleared by bindTopicData when shop, used-car or service cards are
     * present. Together with a single card, it makes the product button jump straight to that card
     * instead of opening the card list.
     */
    private boolean productsOnly = true;
    private int pendingCount = 0;

    /**
     * 视频在列表中的位置 默认第一个视频
     */
    private int videoPosition;

    /**
     * Kept in step with the icon by setLikedState and flipped before the server answers a like
     * tap.
     */
    boolean isLiked = false;//话题点赞状态

    /**
     * Copied from the detail on each bind; the reply button scrolls to the replies when it is
     * above 0 and opens the answer dialog otherwise.
     */
    private int replyCount;//话题评论数
    /**
     * Entries for the top-right menu, rebuilt by buildOperations on every bind.
     */
    private List<TopicOperation> topicOperations = new ArrayList<>();

    /**
     * True only when a logged-in user id equals the author id; it hides the follow button and adds
     * the delete entry to the menu.
     */
    private boolean isOwnTopic = false;
    /**
     * Copied from the author's is_follow; any value other than 1 shows the follow button on other
     * people's topics.
     */
    private int followState; //关注状态
    /**
     * delegateAdapter concatenates topicAdapter, replyAdapter and footAdapter in that order, so
     * the reply header row sits at position topicAdapter.getItemCount() and the footer is always
     * the last position.
     */
    private VirtualLayoutManager layoutManager;
    private DelegateAdapter delegateAdapter;
    private TopicDetailAdapter topicAdapter;
    private BBSQAReplyAdapter replyAdapter;
    private TuhuFootAdapter footAdapter;
    /**
     * Created lazily by loadReplies; its page number decides in showReplies whether replyList is
     * rebuilt (page 1) or appended to.
     */
    private PageUtil pageUtil;//翻页工具
    /**
     * Counts restarts of the reply-hint bounce. At 3 the hint is hidden, and since the count is
     * never reset, the bounce plays at most four times per fragment.
     */
    private int replyAnimCount = 0;//回复动画播放次数

    /**
     * 回复引导动画
     */
    private AnimatorSet animatorSet;
    /**
     * Set by bindTopicData when the topic has vote questions and replaced with the server's copy
     * after a successful vote; action 15 and submitVote read it.
     */
    private BBSVoteConfig voteConfig;
    /**
     * Sort key sent with every reply page request in loadReplies.
     */
    private String voteSortKey="vote_count";
    /**
     * 更多功能按钮
     */
    private ListPopupWindow popupWindow;
    /**
     * Recreated by initPopupListener each time the menu opens; popupWindow keeps the listener it
     * was constructed with.
     */
    private ListPopupWindow.ItemActionListener popupListener;


    /**
     * State for one sub-reply expansion: selectReplyAt sets it, and showReplyPage uses it to place
     * and number the rows that come back.
     */
    private int replyPage;
    private int replyPosition;
    private int replyCurrentPosition;
    /**
     * Rows for replyAdapter: a blank header at index 0, then each top-level reply followed by its
     * sub-replies. The itemID values of actions 17 and 18 are indices into this list.
     */
    private List replyList = new ArrayList();

    @Override
    protected TopicReplyContract.Presenter createPresenter() {
        // The presenter reports back through showTopicDetail, showReplies and showReplyPage on
        // this fragment.
        return new BBSTopicQAPresenter(this);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_topic_details;
    }

    @Override
    protected void setUpData() {
        // The vote selection cache and shared flag are static members of ForumShareUtil, so they
        // are reset here; otherwise choices from a previously opened topic would carry over into
        // this one.
        ForumShareUtil.sharedFlag = false;
        ForumShareUtil.labelCache.clear();
        currentUserId = MyCenterUtil.getUserId(getContext());

        final Bundle args = getArguments();
        if (args != null) {
            topicId = args.getString("topicId");
            topicDetail = (TopicDetailInfo) args.getSerializable("topicDetailInfo");
            isShowHomeButton = args.getInt("isShowHomeButton", 0);
            scrollToReply = args.getInt("scrollToReply", 0);
            showReplyWindow = args.getBoolean("showReplyWindow", false);
            turnType = args.getInt("turnType", -1);
            // A passed-in detail wins and is bound at once, which also starts reply loading.
            // Otherwise the detail is fetched by id and bound later in showTopicDetail. With no
            // arguments at all, nothing is loaded.
            if (topicDetail != null) {
                bindTopicData(true);
            }
            //无话题基本信息，则刷新话题
            else if (!TextUtils.isEmpty(topicId)) {
                presenter.loadTopicDetail(topicId);
            }
            //传递出来的话题基本信息出现异常情况 进行容错处理
            else {
                // Neither a detail nor an id was passed, so the host activity is closed and a
                // centred toast explains why.
                getActivity().finish();
                NotifyMsgHelper.showGravityToast(getActivity(), "帖子异常,请重新打开帖子", false, Gravity.CENTER);
            }
        }
    }

    /**
     * Arguments are read in setUpData instead, after the views exist.
     */
    @Override
    protected void handleArguments(Bundle args) {

    }

    @Override
    protected void setUpView(View rootView) {
        butterknifeUnbinder = ButterKnife.bind(this, rootView);
        layoutManager = new VirtualLayoutManager(getContext());
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        // Stable ids let the list keep rows matched across the full setData calls used by the
        // adapters.
        delegateAdapter.setHasStableIds(true);

        topicAdapter = new TopicDetailAdapter(getContext());
        topicAdapter.setListener(this::handleAction);
        replyAdapter = new BBSQAReplyAdapter(getContext());
        replyAdapter.setListener(this::handleAction);
        footAdapter = new TuhuFootAdapter(getActivity(), null, delegateAdapter);
        footAdapter.setEndReached(true);
        delegateAdapter.addAdapter(topicAdapter);
        delegateAdapter.addAdapter(replyAdapter);
        delegateAdapter.addAdapter(footAdapter);
        rvList.setLayoutManager(layoutManager);
        // Item animations are turned off so the frequent whole-list resets from setData don't
        // animate every row.
        rvList.setItemAnimator(null);
        rvList.setAdapter(delegateAdapter);
        // initListener builds animatorSet, which ReplyTimerTask starts five seconds after
        // startReplyTimer schedules it.
        initListener();
        startReplyTimer();
    }

    @Override
    public void showDialog(boolean isShowDialog) {

    }

    @Override
    public void showTopicDetail(TopicDetailInfo result, String error) {
        // Both refresh and load-more indicators are stopped before the result is checked, so the
        // pull-to-refresh spinner also ends on error.
        prView.finishLoadMore();
        prView.finishRefresh();
        if (!TextUtils.isEmpty(error)) {
            NotifyMsgHelper.showToast(getContext(), error);
            return;
        }
        // A null result leaves the current detail in place. A valid one is bound with bindReplies
        // true, which restarts reply paging from page one.
        if (result == null) return;
        topicDetail = result;
        bindTopicData(true);
    }

    @Override
    public void onRefreshReply(String error) {

    }

    @Override
    public void onRefreshReplyRightNow(String error, TopicReplyInfo topicReplyInfo, int level) {

    }

    @Override
    public void showReplies(List<TopicReplyInfo> replies, String error) {
        if (!TextUtils.isEmpty(error)) {
            // On error the footer switches to type 68, a toast shows the message, and the list is
            // left unchanged.
            footAdapter.setFootType(68);
            NotifyMsgHelper.showToast(getContext(), error);
            return;
        }
        pageUtil.finishLoading();
        // The first page rebuilds everything: adapter and replyList are cleared and an empty
        // TopicReplyInfo goes in at index 0 as a header row, so the first real reply sits at index
        // 1.
        if (pageUtil.getPage() == 1) {
            replyAdapter.clearData();
            replyList.clear();
            TopicReplyInfo noInfoTitle = new TopicReplyInfo();
            replyList.add(0, noInfoTitle);
        }
        // An empty first page adds a single row flagged setNoReply and sets footer type 51; an
        // empty later page adds nothing.
        if (replies == null || replies.size() <= 0) {
            if (pageUtil.getPage() == 1) {
                TopicReplyInfo noInfo = new TopicReplyInfo();
                noInfo.setNoReply(true);
                replyList.add(noInfo);
                footAdapter.setFootType(51);
            }
        } else {
            // Each reply is followed by its sub-replies. Each child gets the parent's sub_total,
            // its index j, the child flag, and on the final one the last flag. For a reply with
            // two children the rows are parent, child 0, child 1 (last). These positions are what
            // selectReplyAt continues from.
            for (int i = 0; i < replies.size(); i++) {
                replyList.add(replies.get(i));
                TopicReplyInfo topicReplyInfo = replies.get(i);
                if (topicReplyInfo.getSub_reply() != null && topicReplyInfo.getSub_reply().size() > 0) {
                    for (int j = 0; j < replies.get(i).getSub_reply().size(); j++) {
                        replies.get(i).getSub_reply().get(j).setSub_total(replies.get(i).getSub_total());
                        replies.get(i).getSub_reply().get(j).setCurrentPosition(j);
                        replies.get(i).getSub_reply().get(j).setChild(true);
                        if (j == replies.get(i).getSub_reply().size() - 1) {
                            replies.get(i).getSub_reply().get(j).setLast(true);
                        }
                    }
                    replyList.addAll(replies.get(i).getSub_reply());
                }
            }
        }
        // The whole accumulated list is handed over each time, not just the new page.
        replyAdapter.setData(replyList);
    }

    @Override
    public void showReplyPage(BBSListWithPage<TopicReplyInfo> pages, String error) {
        // Handles the answer to selectReplyAt; an empty page changes nothing.
        if (!TextUtils.isEmpty(error)) {
            NotifyMsgHelper.showToast(getContext(), error);
            return;
        }
        List<TopicReplyInfo> data1 = new ArrayList();

        if (pages.getData() != null && pages.getData().size() > 0) {
            data1.clear();
            data1.addAll(pages.getData());
            // Numbering continues after the tapped row. If that row has currentPosition 1 and
            // three sub-replies arrive, they get positions 2, 3 and 4 and the requested page; only
            // the last is flagged last, and sub_total comes from the page total.
            for (int i = 0; i < data1.size(); i++) {
                data1.get(i).setChild(true);
                data1.get(i).setCurrentPage(replyPage);
                data1.get(i).setSub_total(pages.getTotal());
                data1.get(i).setCurrentPosition(replyCurrentPosition + 1 + i);
                if (i == data1.size() - 1) {
                    data1.get(i).setLast(true);
                }
            }
            // Inserting at replyPosition + 1 puts the new sub-replies directly under the tapped
            // row, ahead of the next top-level reply.
            replyList.addAll(replyPosition + 1, data1);
            replyAdapter.setData(replyList);
        }
    }

    /**
     * 加载指定回复的下一页子回复
     */
    public void selectReplyAt(int position) {
        // Records the tapped row for showReplyPage, then asks the presenter for the following page
        // of that row's sub-replies.
        replyPosition = position;
        // Rows that are not TopicReplyInfo are skipped and no request is sent.
        if (replyList.get(position) instanceof TopicReplyInfo) {
            TopicReplyInfo replyInfo = (TopicReplyInfo) replyList.get(position);
            // The page stored on the row plus one is requested. Rows added by showReplyPage carry
            // the page they came from, so tapping the newest last row moves forward one page at a
            // time.
            replyPage = replyInfo.getCurrentPage();
            replyPage = replyPage + 1;
            replyCurrentPosition = replyInfo.getCurrentPosition();
            int orid;
            // 回复评论
            if (replyInfo.getReply_to() != null && replyInfo.getReply_to().getSource_id() > 0) {
                orid = replyInfo.getReply_to().getSource_id();
            } else {//回复楼主
                orid = replyInfo.getSource_id();
            }
            presenter.loadReplies(topicDetail.getId() + "", orid, replyPage);
        }
    }

    private boolean hasTopic() {
        return topicDetail != null;
    }

    /**
     * Builds the reply-hint animation, wires pull-to-refresh to reload the topic, and tracks
     * visible positions for load-more and header visibility.
     */
    private void initListener() {
        startReplyAnimation();
        prView.setOnRefreshListener(refreshLayout -> {
            onRefreshRequested(refreshLayout);
        });
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Updated on every scroll and read only once the scroll comes to rest.
            private int lastVisiblePosition;
            private int firstVisiblePosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // When the footer, the last position, is visible at rest, it switches to type
                    // 34 and the next reply page is requested; pageUtil.shouldSkipLoad decides
                    // whether the request actually goes out.
                    int lastPosition = delegateAdapter.getItemCount() - 1;
                    if (lastVisiblePosition == lastPosition) {
                        footAdapter.setFootType(34);
                        loadReplies(false);
                    }
                    // Once the first visible row is past the topic rows and the reply header
                    // (topicAdapter count + 1), the title bar, follow button and more button are
                    // hidden; scrolling back above that point shows them again.
                    if (firstVisiblePosition >= topicAdapter.getItemCount() + 1) {
                        rl_title.setVisibility(View.GONE);
                        lyt_attention.setVisibility(View.GONE);
                        moreView.setVisibility(View.GONE);
                    } else {
                        rl_title.setVisibility(View.VISIBLE);
                        lyt_attention.setVisibility(View.VISIBLE);
                        moreView.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        });
    }

    /**
     * 下拉刷新，重置投票状态并重新获取话题
     */
    private void onRefreshRequested(RefreshLayout refreshLayout) {
        // Reset as in setUpData, so after a refresh the vote choices are rebuilt from the server
        // state. Reply paging restarts when the new detail is bound in showTopicDetail.
        ForumShareUtil.sharedFlag = false;
        ForumShareUtil.labelCache.clear();
        presenter.loadTopicDetail(topicId);
    }

    /**
     * With refresh true, paging goes back to page one. shouldSkipLoad can still stop the request
     * based on the footer. Results arrive in showReplies.
     */
    private void loadReplies(boolean refresh) {
        if (pageUtil == null) pageUtil = new PageUtil();
        if (refresh) pageUtil.reset();
        if (pageUtil.shouldSkipLoad(footAdapter)) return;//加载结束就不要再继续加载了
        presenter.postReply(topicId, pageUtil.getPage(), voteSortKey);
    }

    /**
     * Rebuilds header views and topicAdapter rows from topicDetail, which must not be null. With
     * bindReplies false, as after a vote submit, the reply list and its paging are left alone.
     */
    public void bindTopicData(boolean bindReplies) {
        if (bindReplies) {
            loadReplies(true);
        }
        if (isShowHomeButton == 1) {
            sl_view_more.setVisibility(View.VISIBLE);
        }
        // turnType 1 opens the share dialog once, automatically, and stops the reply-hint timer,
        // as a tap on the share button would.
        if (turnType == 1) {
            turnType = -1;
            trackBottomClick("bbs_topic_bottom", "分享");
            stopReplyTimer();
            handleAction(0, 0, "", -1);
        } else if (turnType == 0) {
            turnType = -1;
        }
        String topicUserId = "";
        if (hasTopicUser()) {
            topicUserId = String.valueOf(topicDetail.getUser().getId());
            followState = topicDetail.getUser().getIs_follow();
        }
        //判断是否是自己的话题，如果是可以删除
        isOwnTopic = !TextUtils.isEmpty(currentUserId) && topicUserId.equals(currentUserId);

        //非自己的话题且未关注时显示关注按钮
        if (!isOwnTopic && followState != 1) {
            lyt_attention.setVisibility(View.VISIBLE);
        } else {
            lyt_attention.setVisibility(View.GONE);
        }
        // The reply count is given to replyAdapter before the rows are rebuilt.
        replyAdapter.setReplyCount(topicDetail.getReply_count());
        // Runs after isOwnTopic is set, because buildOperations reads it to decide whether the
        // delete entry is offered.
        bindAuthorInfo();

        replyCount = topicDetail.getReply_count();
        //话题内容
        dataItems.clear();

        /**话题卡片**/
        productList = new ArrayList<>();
        // Cards are gathered in a fixed order: products, shops, used cars, services. Any kind
        // other than products clears productsOnly.
        if (topicDetail.getProduct_info() != null && !topicDetail.getProduct_info().isEmpty()) {
            productList.addAll(topicDetail.getProduct_info());
        }
        if (topicDetail.getShop_info() != null && !topicDetail.getShop_info().isEmpty()) {
            productList.addAll(topicDetail.getShop_info());
            productsOnly = false;
        }
        if (topicDetail.getUsed_car_info() != null && !topicDetail.getUsed_car_info().isEmpty()) {
            productList.addAll(topicDetail.getUsed_car_info());
            productsOnly = false;
        }
        if (topicDetail.getServices() != null && !topicDetail.getServices().isEmpty()) {
            productList.addAll(topicDetail.getServices());
            productsOnly = false;
        }
        // Only the first card is reported to tracking: by route if it has one, else by shop id
        // when that is non-zero, else not at all.
        if (productList != null && !productList.isEmpty()) {
            if (!TextUtils.isEmpty(productList.get(0).getRoute())) {
                TrackingHelper.trackBannerShow("", "bbs_topic_card", productList.get(0).getRoute(), "", "/bbs/topic", 0);
            } else if (productList.get(0).getShop_id() != 0) {
                TrackingHelper.trackBannerShow(productList.get(0).getShop_id() + "", "bbs_topic_card", "", "", "/bbs/topic", 0);
            }
            tv_reply.setVisibility(View.GONE);
            ll_product.setVisibility(View.VISIBLE);
            // The button reads as a direct buy only for a lone product card. Otherwise it shows
            // the count; for example, two products plus one shop give "商品列表(3)".
            if (productsOnly && topicDetail.getProduct_info() != null && topicDetail.getProduct_info().size() == 1) {
                tv_product.setText("立即购买");
            } else {
                tv_product.setText("商品列表(" + productList.size() + ")");
            }
        } else {
            tv_reply.setVisibility(View.VISIBLE);
            ll_product.setVisibility(View.GONE);
        }

        // Rows in topicAdapter follow this order: title, the first video and all text blocks in
        // body order, vote questions and vote button, image list, card list, subjects, then the
        // time row.
        BodyOriginal title = new BodyOriginal();
        title.setTopicTitle(topicDetail.getTitle());
        title.setType("title");
        dataItems.add(title);

        // Only the first video block becomes a row and is marked first position. videoPosition is
        // its body index plus one, so a video at body index 2 gives 3.
        videoPosition = 0;
        for (int i = 0; i < topicDetail.getBody_original().size(); i++) {
            if (TextUtils.equals("video", topicDetail.getBody_original().get(i).getType()) && videoPosition == 0) {
                videoPosition = i + 1;
                topicDetail.getBody_original().get(i).setFirstPosition(true);
                dataItems.add(topicDetail.getBody_original().get(i));
            } else {
                topicDetail.getBody_original().get(i).setFirstPosition(false);
            }
            if (TextUtils.equals("string", topicDetail.getBody_original().get(i).getType())) {
                dataItems.add(topicDetail.getBody_original().get(i));
            }
        }
        // Vote rows appear only when the config has at least one question.
        if (topicDetail.getVote_config() != null && topicDetail.getVote_config().getVote_question_info_dto() != null
                && topicDetail.getVote_config().getVote_question_info_dto().size() > 0) {
            voteConfig = topicDetail.getVote_config();
            topicAdapter.setTopicType(topicDetail.getVote_config().getShow_current_votes());
            topicAdapter.setSource(topicDetail.getVote_config().getVote_operation());
            topicAdapter.setLayoutMode(topicDetail.getVote_config().getVote_status());
            // Each question gets an empty choice list in the cache. After a successful submit,
            // sharedFlag is true, so the rebind keeps the existing selections instead of clearing
            // them.
            if (!ForumShareUtil.sharedFlag) {
                for (int i = 0; i < topicDetail.getVote_config().getVote_question_info_dto().size(); i++) {
                    ForumShareUtil.labelCache.put(topicDetail.getVote_config().getVote_question_info_dto().get(i).getVote_question_id(), new ArrayList<>());
                }
            }
            dataItems.addAll(topicDetail.getVote_config().getVote_question_info_dto());

            // A synthetic "voteButton" row carries the vote operation, participant count and
            // remaining days for the submit button.
            BodyOriginal bottomButton = new BodyOriginal();
            bottomButton.setVote_operation(topicDetail.getVote_config().getVote_operation());
            bottomButton.setVote_participants(topicDetail.getVote_config().getVote_participants());
            bottomButton.setRemaining_days(topicDetail.getVote_config().getRemaining_days());
            bottomButton.setType("voteButton");
            dataItems.add(bottomButton);
        }
        if (topicDetail.getImage_urls() != null && topicDetail.getImage_urls().size() > 0) {
            dataItems.add(topicDetail.getImage_urls());
        }
        if (productList.size() != 0) {
            dataItems.add(productList);
        }
        if (topicDetail.getSubjects() != null && !topicDetail.getSubjects().isEmpty()) {
            dataItems.add(topicDetail.getSubjects());
        }
        // The closing "time" row shows the creation date, view count, and the reply count as the
        // answer number.
        BodyOriginal time = new BodyOriginal();
        time.setCreated_at_format(topicDetail.getCreated_at_format());
        time.setView_count(topicDetail.getView_count());
        time.setAnswer_num(topicDetail.getReply_count());
        time.setType("time");
        dataItems.add(time);
        topicAdapter.setData(dataItems);
    }

    /**
     * Fills the author header and like state from topicDetail; the calls after the null-checked
     * parts expect a non-null detail.
     */
    public void bindAuthorInfo() {
        // 头像与昵称
        if (hasTopicUser()) {
            // The avatar loads at 36dp square with the portrait drawable as placeholder.
            GlideImageLoader.with(this).loadImage(R.drawable.portrait, topicDetail.getUser().getAvatar(),
                    iv_author_head, DensityUtil2.dp2px(36f), DensityUtil2.dp2px(36f));
            tv_author_name.getPaint().setFakeBoldText(true);
            tv_author_name.setText(topicDetail.getUser().getName());
        }
        // 车型
        if (topicDetail != null && !TextUtils.isEmpty(ForumShareUtil.getUserSubtitle(topicDetail.getUser()))) {
            tv_car_type.setVisibility(View.VISIBLE);
            tv_car_type.setText(ForumShareUtil.getUserSubtitle(topicDetail.getUser()));
        } else {
            tv_car_type.setVisibility(View.GONE);
        }
        buildOperations();
        setLikedState(topicDetail.getVoted() == 1);
        //如果点过赞直接停止动画
        if (topicDetail.getVoted() == 1) {
            stopReplyTimer();
        }
        // A positive count shows the formatted getVoteCount text; zero shows the "点赞" label
        // instead.
        if (topicDetail.getVote_count() > 0) {
            tv_like_num.setText(topicDetail.getVoteCount());
        } else {
            tv_like_num.setText("点赞");
        }
    }

    /**
     * Handles all bottom-bar and header taps. Every exit, including the early returns that wait
     * for login, calls SensorsDataAutoTrackHelper.trackViewOnClick.
     */
    @Override
    @OnClick({R.id.ll_reply, R.id.ll_like, R.id.ll_product, R.id.iv_author_head,
            R.id.tv_reply, R.id.iftv_close, R.id.img_share, R.id.tv_author_name,
            R.id.lyt_attention, R.id.more_view, R.id.sl_view_more})
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            // Reply requires login. With replies, it scrolls to the first reply row only if rows
            // exist past the reply header; with no replies, it opens the answer dialog for the
            // topic.
            case R.id.ll_reply://点击底部评论按钮
                trackBottomClick("bbs_topic_bottom", "评论");
                stopReplyTimer();
                if (LoginChecker.getInstance().needLogin(getActivity())) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                if (replyCount > 0) {
                    if (delegateAdapter.getItemCount() > topicAdapter.getItemCount() + 1) {
                        layoutManager.scrollToPosition(topicAdapter.getItemCount());
                    }
                } else {
                    showAnswerDialog(topicDetail.getId(), -1, true);
                }
                break;
            case R.id.iftv_close:
                getActivity().finish();
                break;
            // Action 0 opens the full share dialog, including the poster option.
            case R.id.img_share://点击分享按钮，分享
                trackBottomClick("bbs_topic_bottom", "分享");
                stopReplyTimer();
                handleAction(0, 0, "", -1);
                break;
            case R.id.iv_author_head://点击用户头像
            case R.id.tv_author_name://点击用户昵称
                if (hasTopicUser()) {
                    ForumShareUtil.jumpToPersonPage(getContext(), topicDetail.getUser().getId() + "");
                }
                break;
            // The text box opens the answer dialog aimed at the topic itself, shown by replyItemId
            // -1.
            case R.id.tv_reply://点击评论文字框，评论
                trackBottomClick("bbs_topic_bottom", "输入框");
                stopReplyTimer();
                showAnswerDialog(topicDetail.getId(), -1, true);
                break;
            case R.id.ll_product://点击商品列表
                trackBottomClick("bbs_topic_bottom", "商品列表");
                // A single card with only products jumps straight to its route or, failing that,
                // to its shop detail. Every other case opens TopicCardsListFM with the whole card
                // list serialized into its arguments.
                boolean showMultiple = true;
                if (productsOnly && productList != null && productList.size() == 1) {
                    showMultiple = false;
                    if (!TextUtils.isEmpty(productList.get(0).getRoute())) {
                        ForumShareUtil.jumpToUrl(getActivity(), productList.get(0).getRoute());
                    } else if (productList.get(0).getShop_id() != 0){
                            Bundle bundle = new Bundle();
                            bundle.putString("id", productList.get(0).getShop_id() + "");
                            StringUtils.buildRoute(FilterRouterAtivityEnums.shopDetail, bundle).start(getActivity());
                    }
                }
                if (showMultiple) {
                    TopicCardsListFM topicCardsListFM = new TopicCardsListFM();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("cards", (Serializable) productList);
                    topicCardsListFM.setArguments(bundle);
                    topicCardsListFM.show(getActivity().getSupportFragmentManager(), "P");
                }
                break;
            case R.id.ll_like:
                trackBottomClick("bbs_topic_bottom", "赞");
                stopReplyTimer();
                if (LoginChecker.getInstance().needLogin(getActivity())) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // The heart burst plays on every logged-in tap, before the topic check.
                likeHeart.likeAnimation(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                    }
                });
                // The request uses the old voted value (0 sends voteUp, otherwise voteDown), then
                // the local state flips without waiting for the server. The count moves by one and
                // is clamped at 0; for example, 5 liked becomes 6, and unliking at 0 stores 0 and
                // shows "点赞".
                if (hasTopic()) {
                    voteTopic(topicId, topicDetail.getVoted(), "topic", 0);
                    isLiked = !isLiked;
                    setLikedState(isLiked);
                    topicDetail.setVoted(isLiked ? 1 : 0);
                    int count;
                    if (isLiked) {
                        count = topicDetail.getVote_count() + 1;
                    } else {
                        count = topicDetail.getVote_count() - 1;
                    }
                    topicDetail.setVote_count(count > 0 ? count : 0);
                    if (count > 0) {
                        tv_like_num.setText(topicDetail.getVoteCount());
                    } else {
                        tv_like_num.setText("点赞");
                    }
                }
                break;
            case R.id.lyt_attention:
                followTopicUser();
                break;
            case R.id.more_view:
                showOperationMenu(topicOperations);
                break;
            case R.id.sl_view_more:
                // Opens the car detail screen with the first vehicle line id as TYPE_ID; with no
                // topic or no line id, it opens the community instead.
                if (hasTopic() && topicDetail.getVehicle_line_id() != null && !topicDetail.getVehicle_line_id().isEmpty()) {
                    getActivity().startActivity(new Intent(getActivity(), BBSCarDetailUIActivity.class).putExtra("TYPE_ID", (Serializable) topicDetail.getVehicle_line_id().get(0)));
                } else {
                    cn.DorteMex.Activity.forum.tools.BBSTools.openCommunity(getActivity());
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Sends a "clickElement" event with the element id and, when non-empty, the content; a JSON
     * error is only printed.
     */
    private void trackBottomClick(String elementId, String content) {
        JSONObject data = new JSONObject();
        try {
            data.put("elementId", elementId);
            if (!TextUtils.isEmpty(content)) {
                data.put("content", content);
            }
            EventTracker.getInstance().trackEvent("clickElement", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A logged-out user is sent to LoginActivity with a slide animation. On success, the follow
     * button is hidden and a toast shown; failures show nothing.
     */
    private void followTopicUser() {
        if (!UserUtil.getInstance().isLoggedIn()) {
            getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
            ActivityAnimUtil.set(R.anim.push_left_in, R.anim.push_left_out);
            return;
        }

        if (!hasTopicUser()) return;

        TreeMap treeMap = new TreeMap<>();
        treeMap.put("action", "follow");
        treeMap.put("obj_id", topicDetail.getUser().getId());
        treeMap.put("follow_type", "user");
        BBSService bbsService = RetrofitManager.getInstance(13).createService(BBSService.class);
        bbsService.getAttentionCar(treeMap)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new BaseObserver() {
                    @Override
                    protected void onResponse(boolean isSuccess, Object obj) {
                        // The null check covers responses that arrive after onDestroyView, when
                        // ButterKnife has cleared the bound views.
                        if (isSuccess && lyt_attention != null) {
                            lyt_attention.setVisibility(View.GONE);
                            NotifyMsgHelper.showToast(getContext(), "关注成功");
                        }
                    }
                });

    }

    private boolean hasTopicUser() {
        return topicDetail != null && topicDetail.getUser() != null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        stopReplyTimer();
        butterknifeUnbinder.unbind();
    }


    /**
     * Runs on the Timer thread and moves to the UI thread. It only acts while the activity is
     * usable, then shows the hint icon and starts the bounce.
     */
    public class ReplyTimerTask extends TimerTask {
        @Override
        public void run() {
            if (getActivity() != null && !Util.isContextUnusable(getActivity())) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (reply_anim != null) {
                            reply_anim.setVisibility(View.VISIBLE);
                            animatorSet.start();
                        }
                    }
                });
            }
        }
    }

    /**
     * Static, so one Timer is shared by every instance of this class; startReplyTimer and
     * stopReplyTimer on any instance act on it.
     */
    protected static Timer timer;
    protected ReplyTimerTask replyTask;

    /**
     * A cancelled java.util.Timer can't schedule again, so each start cancels the old one and
     * creates a new Timer with a single task due in 5000 ms.
     */
    public void startReplyTimer() {
        stopReplyTimer();
        timer = new Timer();
        replyTask = new ReplyTimerTask();
        timer.schedule(replyTask, 5000);
    }

    /**
     * Can be called repeatedly or before any start; cancelling an already cancelled Timer or task
     * has no further effect.
     */
    public void stopReplyTimer() {
        if (timer != null) {
            timer.cancel();
        }
        if (replyTask != null) {
            replyTask.cancel();
        }
    }

    /**
     * 设置点赞图标状态
     */
    private void setLikedState(boolean liked) {
        // Sets isLiked together with the icon, so the like tap's toggle starts from what the user
        // sees.
        if (liked) {
            isLiked = true;
            iftv_zan.setText(R.string.icon_dianzan_solid);
            iftv_zan.setTextColor(ContextCompat.getColor(getContext(), com.dortemex.kefu.R.color.app_red));
        } else {
            isLiked = false;
            iftv_zan.setText(R.string.icon_dianzan);
            iftv_zan.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_33));
        }
    }

    /**
     * 刷新操作栏
     */
    private void buildOperations() {
        // A new list is built on each bind: the delete entry and dots appear only on the user's
        // own topic, and the list is empty otherwise. popupWindow keeps the list it was first
        // created with.
        topicOperations = new ArrayList<>();

        if (isOwnTopic) {
            iftv_more_dot.setVisibility(View.VISIBLE);
            topicOperations.add(new TopicOperation("topicDelete", "删除", R.string.icon_font_delete));
        } else {
            iftv_more_dot.setVisibility(View.GONE);
        }
    }

    /**
     * Index 0 opens the share dialog, whose poster callback fetches a mini-program code. Any other
     * index shares straight to the first configured entry, if there is one.
     */
    private void showShareDialog(ShareParams shareParams, int index) {
        if (index == 0) {
            CommonShareDialog shareDialog = new CommonShareDialog.Builder(getActivity())
                    .setShareParams(shareParams)
                    .setCallback(posterActions -> {
                        onMiniCodeShareRequested(posterActions);
                    })
                    .setCancelListener(dialog -> {

                    })
                    .setListener(null)
                    .build();

            shareDialog.show();
            shareDialog.setCanceledOnTouchOutside(true);
        } else {
            ShareHelper shareHelper = ShareHelper.getInstance();
            shareHelper.setShareParams(shareParams);
            List<ConfigurableShareEntity> entities = shareParams != null ? shareParams.getShareList() : null;
            if (shareParams != null && null != entities && entities.size() > 0) {
                shareHelper.share(getActivity(), entities.get(0));
            }
            shareHelper.setListener((shareCode, platform) -> {

            });
        }
    }

    private void onMiniCodeShareRequested(CommonShareDialog.ShareDialogView posterActions) {
        LogUtil2.info(">>> 获取小程序二维码");
        fetchMiniProgramCode(posterActions);
    }

    /**
     * Action ids: 0 share dialog, 1 direct share, 2 share panel, 4 body images, 9 and 10 answer
     * acceptance, 15 vote submit, 16 reply to a reply, 17 expand sub-replies, 18 reply images;
     * other ids do nothing. Nothing runs before the detail is loaded.
     */
    public void handleAction(int actionId, int itemID, String action, int position) {
        if (topicDetail == null) return;//解决详情数据未准备就绪就发生的问题
        switch (actionId) {
            case 0: {
                showShareDialog(ForumShareUtil.buildShareEntity(getActivity(), topicDetail), 0);
                break;
            }
            case 1: {
                showShareDialog(ForumShareUtil.buildShareEntity(getActivity(), topicDetail), 1);
                break;
            }
            case 2: {
                ShareHelper shareHelper = ShareHelper.getInstance();
                shareHelper.setShareParams(ForumShareUtil.buildShareEntity(getActivity(), topicDetail));
                shareHelper.showSharePanel(getActivity());
                break;
            }
            // Image blocks are collected in body order, and itemID is the index of the tapped
            // picture among them.
            case 4: {//查看正文图片
                if (topicDetail == null || topicDetail.getBody_original() == null || topicDetail.getBody_original().isEmpty())
                    return;
                List<String> bodyPictures = new ArrayList<>();
                for (int i = 0; i < topicDetail.getBody_original().size(); i++) {
                    if ("image".equals(topicDetail.getBody_original().get(i).getType())) {
                        bodyPictures.add(topicDetail.getBody_original().get(i).getContent());
                    }
                }
                previewReplyPictures(bodyPictures, itemID);
                break;
            }
            // Ids 9 and 10 require login and then open a confirmation with item code 1.
            case 9:
            case 10: {//采纳最佳答案
                if (LoginChecker.getInstance().needLogin(getActivity())) {
                    return;
                }
                showConfirmDialog("是否采纳为最佳答案", 1, itemID, action);
                break;
            }
            // For each question, the cached choice ids are copied. A required question with no
            // choice stops with a toast. Questions other than the two single-choice types that set
            // required_min_choice to 1 need at least min_choice_num choices; for example, min 2
            // with one chosen stops. Only when every question passes is submitVote called.
            case 15: {//投票提交
                if (LoginChecker.getInstance().needLogin(getActivity())) {
                    return;
                }
                List<BBSVotePostItemData> vote_makeup_info_list = new ArrayList<>();
                for (int i = 0; i < voteConfig.getVote_question_info_dto().size(); i++) {
                    BBSVoteQuestionInfo voteQuestionInfo = voteConfig.getVote_question_info_dto().get(i);
                    List<String> questionChoiceIds = new ArrayList<>();
                    questionChoiceIds.addAll(ForumShareUtil.labelCache.get(voteQuestionInfo.getVote_question_id()));
                    boolean isMustChoice = false;
                    if (TextUtils.equals("text_single_choice", voteQuestionInfo.getQuestion_type())
                            || TextUtils.equals("image_text_single_choice", voteQuestionInfo.getQuestion_type())) {
                        isMustChoice = true;
                    }
                    // 判断必选  判断是否有1个选项
                    if (questionChoiceIds.size() <= 0) {
                        if (voteQuestionInfo.getRequired_answer() == 1) {
                            NotifyMsgHelper.showToast(getActivity(), "选好带*的问题就能提交了");
                            return;
                        }
                    }

                    // 判断是否满足多选条件
                    if (!isMustChoice && voteQuestionInfo.getRequired_min_choice() == 1) {
                        if (questionChoiceIds.size() >= 0) {
                            if (questionChoiceIds.size() < voteQuestionInfo.getMin_choice_num()) {
                                NotifyMsgHelper.showToast(getActivity(), "满足多选条件就能点我啦");
                                return;
                            }
                        }
                    }
                    BBSVotePostItemData postItemData = new BBSVotePostItemData();
                    postItemData.setVoteQuestionId(voteQuestionInfo.getVote_question_id());
                    postItemData.setVoteChoiceIds(questionChoiceIds);
                    vote_makeup_info_list.add(postItemData);
                }
                submitVote(vote_makeup_info_list);
                break;
            }
            case 16: {
                if (LoginChecker.getInstance().needLogin(getActivity())) {
                    return;
                }

                // Opens the answer dialog aimed at the reply whose id is itemID, after a login
                // check.
                showAnswerDialog(topicDetail.getId(), itemID, true);
                break;
            }
            case 17: {//展开子回复
                // A negative row index is ignored; otherwise it is the replyList index of the row
                // to expand.
                if (itemID < 0) return;
                selectReplyAt(itemID);
                break;
            }
            case 18: {//查看回复图片
                // The row must be a TopicReplyInfo. action carries the tapped picture's index as
                // text, which becomes the viewer's start position.
                if (replyList == null || replyList.size() < itemID || !(replyList.get(itemID) instanceof TopicReplyInfo))
                    return;
                if (action == null) return;
                TopicReplyInfo replyInfo = (TopicReplyInfo) replyList.get(itemID);
                List<String> currPic = new ArrayList<>();
                if (replyInfo.getImage_urls() != null && replyInfo.getImage_urls().size() > 0) {
                    currPic.addAll(replyInfo.getImage_urls());
                }
                previewReplyPictures(currPic, Integer.parseInt(action));
                break;
            }
            default:
                break;
        }
    }

    /**
     * 投票参数上传
     */
    @SuppressLint("AutoDispose")
    private void submitVote(List<BBSVotePostItemData> vote_makeup_info_list) {
        // Action 15 adds exactly one entry per question or returns early, so for that caller the
        // size check passes.
        if (vote_makeup_info_list.size() == voteConfig.getVote_question_info_dto().size()) {
            BBSVotePostData postData = new BBSVotePostData();
            postData.setVoteId(voteConfig.getVote_id());
            postData.setRelatedId(topicDetail.getId() + "");
            postData.setRelatedType("topic");
            postData.setVoteQuestionIds(vote_makeup_info_list);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJsonString(postData));
            BBSService bbsService = RetrofitManager.getInstance(13).createService(BBSService.class);
            // bindUntilEvent(DESTROY) ends the request when the view is destroyed, so the
            // callbacks below don't run afterwards.
            bbsService.getVotePostNew(body).compose(bindUntilEvent(CommonViewEvent.DESTROY)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MaybeObserver<BaseBBSJava<BBSVoteConfig>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onSuccess(BaseBBSJava<BBSVoteConfig> voteConfigBaseBBSJava) {
                    // Code 10000 counts as success: sharedFlag is set so the rebind keeps
                    // selections, the server's vote config replaces the local one, and the topic
                    // rows are rebuilt without reloading replies.
                    if (voteConfigBaseBBSJava.getCode() == 10000) {
                        NotifyMsgHelper.showToast(getActivity(), "投票成功");
                        ForumShareUtil.sharedFlag = true;
                        voteConfig = voteConfigBaseBBSJava.getData();
                        topicDetail.setVote_config(voteConfig);
                        bindTopicData(false);
                    } else {
                        if (!TextUtils.isEmpty(voteConfigBaseBBSJava.getMessage())) {
                            NotifyMsgHelper.showToast(getActivity(), voteConfigBaseBBSJava.getMessage());
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Network or parsing failures show the exception message as a toast.
                    NotifyMsgHelper.showToast(getActivity(), e.getMessage());
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    @SuppressLint("AutoDispose")
    private void voteTopic(String votableId, int type, String voteType, int position) {
        // type is the topic's voted state before the tap: 0 sends voteUp and anything else sends
        // voteDown. Results and errors are both ignored.
        BBSVotePostModel postModels = new BBSVotePostModel();
        postModels.setVotable_id(votableId);
        postModels.setVote_type(voteType);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(postModels));
        if (type == 0) {
            RetrofitManager.getInstance(13).createService(BBSService.class).voteUp(body).compose(bindUntilEvent(CommonViewEvent.DESTROY)).subscribeOn(Schedulers.io()).subscribe(result -> { }, throwable -> { });
        } else {
            RetrofitManager.getInstance(13).createService(BBSService.class).voteDown(body).compose(bindUntilEvent(CommonViewEvent.DESTROY)).subscribeOn(Schedulers.io()).subscribe(result -> { }, throwable -> { });
        }
    }

    /**
     * 点击右上角更多按钮，显示操作菜单
     */
    private void showOperationMenu(List<TopicOperation> topicOperationList) {
        // The first call creates the window from the current operations and listener, anchored on
        // the dots; later calls only show that existing window below the dots.
        initPopupListener();
        if (popupWindow == null) {
            popupWindow = new ListPopupWindow(getActivity(), topicOperationList, popupListener, iftv_more_dot);
        } else {
            popupWindow.showAsDropDown(iftv_more_dot);
        }
    }

    /**
     * "share" runs action 0; "topicDelete" asks for confirmation with item code 0, which leads to
     * deleteTopic2.
     */
    private void initPopupListener() {
        popupListener = null;
        popupListener = new ListPopupWindow.ItemActionListener() {
            @Override
            public void onItemSelected(int resouceId, String actionId) {
                if("share".equals(actionId)){
                    handleAction(0,0, "", -1);
                }else if("topicDelete".equals(actionId)){
                    showConfirmDialog("是否确认删除", 0, 0, actionId);
                }
            }

            @Override
            public void onPopupWindowDismissListener() {

            }
        };
    }

    /**
     * 显示确认对话框
     */
    private void showConfirmDialog(String message, int actionItemCode, int position, String actionId) {
        // Confirm passes the item code to onDeleteConfirmed; cancel only dismisses. The dialog is
        // shown only if it isn't already showing.
        CommonAlertDialog mCommonAlertDialog = new CommonAlertDialog.Builder(getActivity())
                .setContent(message).setConfirmListener(dialog -> {
                    onDeleteConfirmed(actionItemCode, dialog);
                }).setCancelListener(dialog -> {
                    dialog.dismiss();
                }).create();

        if (mCommonAlertDialog != null && !mCommonAlertDialog.isShowing()) {
            mCommonAlertDialog.show();
        }
    }

    private void onDeleteConfirmed(int actionItemCode, DialogInterface dialog) {
        // The dialog is always dismissed first; only item code 0 goes on to delete the topic.
        dialog.dismiss();
        if (actionItemCode == 0) { // 删除话题
            deleteTopic2();
        }
    }

    /**
     * 展示回答dialog
     */
    private void showAnswerDialog(int topicId, int replyItemId, boolean needShowKeyborad) {
        // replyItemId -1 addresses the topic itself, while a reply id addresses that reply. This
        // fragment is registered as the dialog's ReplyListener.
        Bundle sendAnswerBundle = new Bundle();
        sendAnswerBundle.putString("topicId", topicId + "");
        sendAnswerBundle.putInt("replyItemId", replyItemId);
        sendAnswerBundle.putBoolean("needShowKeyborad", needShowKeyborad);
        BBSTopicAnswerFragment answerFragment = new BBSTopicAnswerFragment();
        answerFragment.setArguments(sendAnswerBundle);
        answerFragment.setListener(this);
        answerFragment.show(BBSTopicQAFragment.this.getActivity().getSupportFragmentManager(), "answer");
    }

    /**
     * 删除话题
     */
    @SuppressLint("AutoDispose")
    private void deleteTopic2() {
        //网络请求删除接口
        TreeMap<String, String> treeMap = new TreeMap<>();
        // Sends the topic id. A response is dropped if the context is no longer usable; on
        // success, a toast is shown, AppConfig.isSplashShown is set, and the activity closes.
        treeMap.put("id", topicId);
        BBSService service = RetrofitManager.getInstance(13).createService(BBSService.class);
        service.deleteTopic(treeMap).subscribeOn(Schedulers.io()).compose(bindUntilEvent(CommonViewEvent.DESTROY))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseBody>() {
                    @Override
                    protected void onResponse(boolean isSuccess, ResponseBody responseBody) {
                        if (Util.isContextUnusable(getContext())) {
                            return;
                        }
                        if (isSuccess) {
                            NotifyMsgHelper.showGravityToast(getActivity(), "\n删除成功\n", false, Gravity.CENTER);
                            AppConfig.isSplashShown = true;
                            getActivity().finish();
                        }
                    }
                });
    }

    /**
     * 查看图片
     */
    private void previewReplyPictures(List<String> pictures, int pageNumber) {
        // A null or empty list opens nothing. Each URL is wrapped in a CommentPictureBeen, and the
        // viewer opens read-only at pageNumber.
        if (pictures == null || pictures.isEmpty()) return;
        ArrayList<CommentPictureBeen> mlist = new ArrayList<>();
        for (int i = 0; i < pictures.size(); i++) {
            CommentPictureBeen list = new CommentPictureBeen();
            list.setPicture(pictures.get(i));
            mlist.add(list);
        }
        Intent intent = new Intent(getActivity(), CheckAndDeletePicturesActivity.class);
        intent.putExtra("pictureList", mlist);
        intent.putExtra("position", pageNumber);
        intent.putExtra("imageNum", mlist.size());
        intent.putExtra("intotype", "FOUND");
        intent.putExtra("canDeleteOrNot", false);
        intent.putExtra("from","forum");
        startActivity(intent);

    }

    private void trackTopicAction(String action) {
        // Logs the action with a fixed topic type through TuHuLog; a JSON error is swallowed, and
        // the event is still logged with whatever fields were set.
        JSONObject trackingData = new JSONObject();
        try {
            trackingData.put("action", action);
            trackingData.put("topicId", topicAdapter);
            trackingData.put("topicType", "问答帖");
        } catch (JSONException e) {
            e.getMessage();
        }
        TuHuLog.getInstance().logEvent(getContext(), BaseActivity.PreviousClassName, "TopicDetailsAct", "find_forum_detail_click", trackingData.toString());
    }

    /***
     * 显示动画
     */
    private void startReplyAnimation() {
        // One bounce moves the hint 20 pixels up in 500 ms and back in 500 ms, played in sequence
        // with deceleration.
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(reply_anim, "translationY", 0, -20);
        animator1.setDuration(500);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(reply_anim, "translationY", -20, 0);
        animator2.setDuration(500);
        animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.play(animator2).after(animator1);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Each finished bounce restarts until three restarts have happened, then hides the
                // hint icon.
                if (replyAnimCount < 3) {
                    animatorSet.start();
                    replyAnimCount++;
                } else {
                    if (reply_anim != null) {
                        reply_anim.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    /**
     * 获取二维码
     */
    @SuppressLint("AutoDispose")
    private void fetchMiniProgramCode(@NonNull CommonShareDialog.ShareDialogView posterActions) {
        // The poster dialog shows its creating state first. The request names a mini-program page
        // and a scene holding the topic id.
        posterActions.showCreatingView();
        HashMap<String, String> param = new HashMap<>();
        param.put("channel", "WX_APP_QA");
        param.put("url", "pages/forumDetail");
        param.put("scene", "id=" + topicDetail.getId());

        RetrofitManager.getInstance(1).createService(BBSService.class).getMINIProgramCodeUrl(param)
                .subscribeOn(Schedulers.io())
                .compose(BaseObserverSchedulers.applySchedulers(getActivity()))
                .compose(bindUntilEvent(CommonViewEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<MiniProgramCodeBean>() {
                    @Override
                    protected void onResponse(boolean success, MiniProgramCodeBean data) {
                        // With a code URL, a poster is built from the topic and the code, using
                        // the topic cover or defaultCoverUrl as the image. Without one, the
                        // preview is created with null and an empty image URL.
                        if (data != null && !TextUtils.isEmpty(data.getCodeUrl())) {
                            String defaultImageUrl;
                            if (topicDetail != null && !TextUtils.isEmpty(topicDetail.getCover_image_url())){
                                defaultImageUrl = topicDetail.getCover_image_url();
                            }else {
                                defaultImageUrl = defaultCoverUrl;
                            }
                            posterActions.createPreviewImage(ForumShareUtil.buildTopicShareImage(getActivity(), topicDetail, data.getCodeUrl()), defaultImageUrl);
                        } else {
                            posterActions.createPreviewImage(null, "");
                        }
                    }
                });
    }

}
