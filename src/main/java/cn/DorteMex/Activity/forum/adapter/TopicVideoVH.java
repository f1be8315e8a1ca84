/*
 * Binds one forum topic into an item layout with an author header, title, HTML body, subject tabs,
 * product count and a like and comment bar, and it handles taps and video player gestures. bind
 * stores the topic in topicInfo, and the click handlers, toggleVote and followAuthor later read it
 * from there. Taps that need the host screen are passed to TopicActionListener.onTopicDetailClick
 * with an integer action code. A like updates the liked flag, the topic's vote fields and the
 * count label right away, while the vote-up or vote-down request runs on the io scheduler and its
 * result is never read. startTimer schedules a one-shot task that shows and plays the Lottie
 * animation five seconds later on the UI thread, and cancelTimer stops it.
 */
package cn.DorteMex.Activity.forum.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.forum.MyVideoPlayer;
import cn.DorteMex.Activity.forum.adapter.listener.TopicActionListener;
import cn.DorteMex.Activity.forum.model.BBSQuickTab;
import cn.DorteMex.Activity.forum.model.BBSVotePostModel;
import cn.DorteMex.Activity.forum.model.TopicDetailInfo;
import cn.DorteMex.Activity.forum.tools.SafeLinkMovementMethod;
import cn.DorteMex.Activity.forum.tools.ForumShareUtil;
import cn.DorteMex.Activity.forum.tools.view.BaselineLastLineTextView;
import cn.DorteMex.Activity.forum.tools.view.NoScrollView;
import cn.DorteMex.android.R;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.ActivityAnimUtil;
import cn.DorteMex.util.DensityUtil;
import cn.DorteMex.util.ImageLoaderUtil;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.dortemex.util.Util;
import cn.dortemex.baseutility.util.JsonUtil;

import com.airbnb.lottie.LottieAnimationView;
import com.core.android.widget.iconfont.IconFontTextView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import login.LoginChecker;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.service.BBSService;
import net.tsz.afinal.http.RetrofitManager;

import org.json.JSONException;
import org.json.JSONObject;

import xyz.bribeto.library.bang.SmallBangView;

/**
 * The holder is its own click listener for every tappable view wired in the constructor, and it
 * also implements the player's gesture callbacks, so all input handling is in onClick,
 * onDoubleClickLike and onToggleElements.
 */
public class TopicVideoVH extends BaseViewHolder implements View.OnClickListener, MyVideoPlayer.OnGestureListener {

    /**
     * bind sets this on every call, even when the topic is null, so it can be non-null while
     * topicInfo is still null; the handlers that pass the topic check both.
     */
    TopicActionListener listener;

    private RecyclerView hotSubjectList;

    /**
     * Holds the last non-null topic given to bind. A null bind returns before this assignment, so
     * the previous topic stays in place and the handlers keep acting on it.
     */
    TopicDetailInfo topicInfo;

    /*****************************************视频播放UI**********************************************/

    private LottieAnimationView lottieView;

    /**
     * Because this field is static, one Timer is shared by all instances, and startTimer on any
     * holder cancels and replaces a timer that another holder started; lottieTask, by contrast,
     * belongs to each instance.
     */
    protected static Timer timer;
    protected LottieShowTask lottieTask;


    /******************************************基本UI*********************************************/

    boolean liked = false;
    /**
     * Tracks whether the header, bottom bar, body, title and subject area are shown, and flips on
     * each onToggleElements call.
     */
    boolean elementVisible = true;

    View textBgView;
    View headView;
    View shareView;
    RelativeLayout bottomLayout;
    NoScrollView bodyScrollView;

    TextView dateView;
    TextView viewCountView;

    /**************************************底部按钮区域*******************************************/
    private LinearLayout goodLayout;
    private TextView replyView;
    private TextView goodNumView;
    private LinearLayout likeLayout;
    private LinearLayout replyLayout;
    TextView replyNumView;
    SmallBangView likeHeartView;
    TextView likeNumView;
    IconFontTextView zanIcon;

    /**************************************顶部帖子作者相关*******************************************/
    private IconFontTextView closeIcon;
    private ImageView authorHeadView;
    private TextView authorNameView;
    private TextView carTypeView;

    /**************************************帖子正文相关*******************************************/
    private TextView titleView;
    private BaselineLastLineTextView bodyView;
    private TextView packUpView;
    private TextView collapseView;
    private FrameLayout subjectContainer;

    /**************************************是否关注作者*******************************************/
    private LinearLayout attentionLayout;
    /**
     * A value of 1 means the viewer already follows the author, which hides the follow button; it
     * is set to 0 when the topic has no user.
     */
    private int followState;
    private IconFontTextView followCarIcon;
    private TextView attentionText;

    /**************************************点赞动画相关*******************************************/
    SmallBangView screenLikeView;
    IconFontTextView screenZanIcon;
    /**
     * The parsed body is kept so the expand and collapse handlers can set the same text again
     * after changing max lines and ellipsize, without parsing the HTML again.
     */
    Spanned bodySpanned;

    /**
     * Each view is looked up once per holder, and every click listener points at this instance, so
     * onClick tells the views apart by their ids.
     */
    public TopicVideoVH(View itemView, int navigationBarHeight) {
        super(itemView);
        initPlayer();

        textBgView = getView(R.id.v_text_bg);
        textBgView.setOnClickListener(this);
        headView = getView(R.id.head);
        shareView = getView(R.id.img_share);
        shareView.setOnClickListener(this);
        bottomLayout = getView(com.dortemex.ui.R.id.bottom);
        lottieView = getView(R.id.lottie_anim_view);
        // This call must follow the lottieView lookup above, because the listener is attached to
        // that view.
        setupLottieListener();

        /*****************************************文本控件引用**********************************************/
        bodyScrollView = getView(R.id.sv_topic_text);
        dateView = getView(R.id.tv_topic_date);
        dateView.setOnClickListener(this);
        viewCountView = getView(R.id.tv_topic_page_view_num);
        viewCountView.setOnClickListener(this);

        /*****************************************底部按钮布局**********************************************/
        goodLayout = getView(R.id.lyt_good);
        replyView = getView(R.id.tv_reply);
        goodNumView = getView(R.id.tv_good_num);
        goodLayout.setOnClickListener(this);
        replyView.setOnClickListener(this);

        likeLayout = getView(R.id.ll_like);
        likeLayout.setOnClickListener(this);
        replyLayout = getView(R.id.ll_reply);
        replyLayout.setOnClickListener(this);
        replyNumView = getView(R.id.tv_reply_num);
        likeHeartView = getView(R.id.like_heart);
        likeHeartView.setOnClickListener(this);
        likeNumView = getView(R.id.tv_like_num);
        zanIcon = getView(R.id.iftv_zan);

        /*****************************************顶部发布者信息区域**********************************************/
        closeIcon = getView(R.id.iftv_close);
        closeIcon.setOnClickListener(this);
        authorHeadView = getView(R.id.iv_author_head);
        authorHeadView.setOnClickListener(this);
        authorNameView = getView(R.id.tv_author_name);
        authorNameView.setOnClickListener(this);
        carTypeView = getView(R.id.tv_car_type);

        /*****************************************帖子正文**********************************************/
        titleView = getView(cn.dortemex.thcrashreporter.R.id.tv_title);
        bodyView = getView(R.id.tv_body);
        // The movement method lets links inside the HTML body respond to taps. The body also gets
        // a click listener, but onClick has no case for its id, so a plain tap on it only reaches
        // the tracking call at the end of onClick.
        bodyView.setMovementMethod(SafeLinkMovementMethod.getInstance(context));
        bodyView.setOnClickListener(this);
        packUpView = getView(R.id.tv_pack_up);
        packUpView.setOnClickListener(this);

        collapseView = getView(R.id.tv_z);
        collapseView.setOnClickListener(this);

        subjectContainer = getView(R.id.fl_subject);

        /*****************************************关注作者**********************************************/
        attentionLayout = getView(R.id.lyt_attention);
        attentionLayout.setOnClickListener(this);

        followCarIcon = getView(R.id.iftv_follow_car);
        attentionText = getView(R.id.text_attention);
        /*****************************************点赞的心**********************************************/
        screenLikeView = getView(R.id.screem_like_center);
        screenZanIcon = getView(R.id.screem_iftv_zan);
        hotSubjectList = getView(R.id.rv_hot_subject);
    }

    private int itemPosition;

    /**
     * Sends a clickElement event with elementId, and with content only when content is non-empty.
     * If a put throws JSONException, the trace is printed and the event is dropped, because
     * trackEvent sits inside the same try.
     */
    private void trackImgClick(String elementId, String content) {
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
     * Uses the same element id as the other bottom-bar taps; only the content label tells them
     * apart.
     */
    private void trackLikeClick() {
        trackImgClick("bbs_topic_bottom", "赞");
    }


    /**
     * Runs on the Timer's background thread. It does nothing when the activity is null or invalid,
     * and it switches to the UI thread before touching the view.
     */
    public class LottieShowTask extends TimerTask {

        @Override
        public void run() {
            if (getActivity() != null && !Util.isActivityInvalid(getActivity())) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (lottieView != null) {
                            lottieView.setVisibility(View.VISIBLE);
                            lottieView.playAnimation();
                        }
                    }
                });

            }

        }
    }

    /**
     * Sends a vote-up when the topic's voted field is 0 and a vote-down otherwise, posting
     * votable_id and vote_type "topic" as JSON. The request has no observer, so the local state
     * below changes whatever the server returns.
     */
    private void toggleVote() {
        if (topicInfo==null){
            return;
        }
        BBSVotePostModel votePostModel = new BBSVotePostModel();
        votePostModel.setVotable_id("" + topicInfo.getId());
        votePostModel.setVote_type("topic");
        okhttp3.RequestBody body = okhttp3.RequestBody
                .create(okhttp3.MediaType.parse("application/json; charset=utf-8"),
                        JsonUtil.toJson(votePostModel));
        if (topicInfo.getVoted() == 0) {
            RetrofitManager.getInstance(13)
                    .createService(BBSService.class)
                    .voteUp(body)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .subscribe();
        } else {
            RetrofitManager.getInstance(13)
                    .createService(BBSService.class)
                    .voteDown(body)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .subscribe();
        }
        // The new state comes from the holder's liked flag, not from topicInfo, so the two must
        // agree; bind keeps them in step through updateVoteState.
        liked = !liked;
        updateVoteState(liked);

        topicInfo.setVoted(liked ? 1 : 0);
        // Example: with vote_count 3 and liked becoming true, the count is 4 and the label shows
        // "4". With vote_count 0 and an unlike, the count is -1; 0 is stored and the placeholder
        // text is shown.
        int likeCount = liked ? (topicInfo.getVote_count() + 1) : (topicInfo.getVote_count() - 1);

        topicInfo.setVote_count(likeCount <= 0 ? 0 : likeCount);
        likeNumView.setText(likeCount <= 0 ? "点赞" : likeCount + "");
    }

    /**
     * Only onAnimationCancel hides the view; LottieShowTask makes it visible again before each
     * play.
     */
    private void setupLottieListener() {
        lottieView.addAnimatorListener(new Animator.AnimatorListener() {
            private static final String TAG = "AnimatorListener";

            @Override
            public void onAnimationCancel(Animator animation) {
                if (lottieView != null) {
                    lottieView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (lottieView != null) {
                    lottieView.cancelAnimation();
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationStart(Animator animation) {
            }
        });
    }

    /**
     * Shows at most the first four tabs: a list of 6 is cut to indices 0 to 3 with subList, which
     * is a view of the caller's list rather than a copy. A one-span GridLayoutManager set to
     * horizontal lays the tabs out in a single row.
     */
    void bindQuickTabs(List<BBSQuickTab> datas) {
        List<BBSQuickTab> org = datas.size() > 4 ? datas.subList(0, 4) : datas;
        LinearLayoutManager linearLayoutManager = new GridLayoutManager(
                getActivity(), 1);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        QuickTabAdapter quickTabAdapter = new QuickTabAdapter(getActivity(),2);
        hotSubjectList.setLayoutManager(linearLayoutManager);
        hotSubjectList.setHasFixedSize(true);
        hotSubjectList.setAdapter(quickTabAdapter);
        quickTabAdapter.setData(org, "");
    }


    /**
     * A double tap is tracked under its own content label and plays the centred heart.
     * playLikeAnimation votes only when the topic is not yet liked, so a double tap never removes
     * a like.
     */
    @Override
    public void onDoubleClickLike() {
        trackImgClick("bbs_topic_bottom", "双击赞");
        playLikeAnimation();
    }

    @Override
    public void onToggleElements() {
        elementVisible = !elementVisible;
        toggleElementVisibility(elementVisible);
    }



    /**
     * Sets both the icon glyph and colour and the liked field, which is how bind brings liked in
     * line with the topic's voted value.
     */
    protected void updateVoteState(boolean liked) {
        if (liked) {
            zanIcon.setText(R.string.icon_dianzan_solid);
            this.liked = true;
            zanIcon.setTextColor(ContextCompat.getColor(getActivity(), com.dortemex.kefu.R.color.app_red));
        } else {
            this.liked = false;
            zanIcon.setText(R.string.icon_dianzan);
            zanIcon.setTextColor(ContextCompat.getColor(getActivity(), com.dortemex.ui.R.color.white));
        }
    }

    /**
     * Showing the view also casts a like when the topic is not yet liked, so callers passing true
     * vote as a side effect; hiding only changes visibility.
     */
    protected void setViewVisible(TextView view, boolean visible) {
        if (visible) {
            view.setVisibility(View.VISIBLE);
            boolean hasLiked = liked;
            if (!hasLiked) {
                toggleVote();
            }
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Only the listener is stored when topicDetail is null. When the topic has no user, the author
     * block is skipped, and the header, car type and follow button keep whatever state they had
     * before.
     */
    public void bind(TopicDetailInfo topicDetail, TopicActionListener listener, int position) {
        this.listener = listener;
        if (topicDetail == null) {
            return;
        }
        itemPosition = position;
        topicInfo = topicDetail;
        if (topicDetail.getUser() != null) {
            ImageLoaderUtil.with(context)
                    .loadImage(R.drawable.portrait, R.drawable.portrait, topicInfo.getUser().getAvatar(), authorHeadView, DensityUtil.dp2px(36.0F), DensityUtil.dp2px(36.0F));

            authorNameView.getPaint().setFakeBoldText(true);
            authorNameView.setText(topicInfo.getUser().getName());
            if (!TextUtils.isEmpty(topicInfo.getUser().getVehicle_line_name())) {
                carTypeView.setVisibility(View.VISIBLE);
                carTypeView.setText(topicInfo.getUser().getVehicle_line_name());
            } else {
                carTypeView.setVisibility(View.GONE);
            }
            String userId = hasUser() ? String.valueOf(topicInfo.getUser().getId()) : "";
            //  是否是关注作者
            followState = hasUser() ? topicInfo.getUser().getIs_follow() : 0;
            // 是否自己的帖子，以及是否关注了
            if (((!TextUtils.isEmpty(userId) && userId.equals(MyCenterUtil.getForumUserId()))) || followState == 1) {
                attentionLayout.setVisibility(View.GONE);
            } else {
                attentionLayout.setVisibility(View.VISIBLE);
            }
        }
        titleView.setText("" + topicInfo.getTitle());
        titleView.getPaint().setFakeBoldText(true);
        packUpView.getPaint().setFakeBoldText(true);
        collapseView.getPaint().setFakeBoldText(true);
        // The body starts out non-scrollable; only the expand tap sets scrollable to true.
        bodyScrollView.scrollable = false;
        bodySpanned = Html.fromHtml(topicInfo.getBody());
        bodyView.setText(bodySpanned);
        bindVideoUrl(topicInfo.getVideoUrlSafety());
        updateProductSummary(topicInfo);
        bindSubjects(topicInfo);
        updateVoteState(topicInfo.getVoted() == 1 ? true : false);

        dateView.setText("" + topicInfo.getCreated_at_format());
        // The text is empty when the view count is 0; otherwise getViewCount is shown with the
        // reader suffix, so 120 becomes "120人 阅读".
        viewCountView.setText((topicInfo.getView_count() == 0 ? "" : (topicInfo.getViewCount() + "人 阅读")));
        int num = topicInfo.getVote_count();
        likeNumView.setText(num > 0 ? num + "" : "点赞");
        // The reply count arrives as a string. Exactly "0" shows the comment placeholder, and any
        // other value is shown as it is.
        replyNumView.setText("0".equals(topicInfo.getReplyCount()) ? "评论" : topicInfo.getReplyCount());
    }

    private void bindVideoUrl(String videoUrl) {
    }


    /**
     * The change is posted to the item view's queue, so it runs on the UI thread after the current
     * gesture callback returns rather than immediately.
     */
    public void toggleElementVisibility(boolean visible) {
        if (visible) {
            itemView.post(() -> showContent());
        } else {
            itemView.post(() -> hideContent());
        }
    }

    /**
     * Product, shop, used-car and service entries are counted together. Any non-zero total swaps
     * the comment input for the product button; for example, 2 products and 1 service give the
     * label 商品列表(3).
     */
    private void updateProductSummary(TopicDetailInfo topics) {
        List<Object> packageSkuList = new ArrayList<>();
        if (topics.getProduct_info() != null && !topics.getProduct_info().isEmpty()) {
            packageSkuList.addAll(topics.getProduct_info());
        }
        if (topics.getShop_info() != null && !topics.getShop_info().isEmpty()) {
            packageSkuList.addAll(topics.getShop_info());
        }
        if (topics.getUsed_car_info() != null
                && !topics.getUsed_car_info().isEmpty()) {
            packageSkuList.addAll(topics.getUsed_car_info());
        }
        if (topics.getServices() != null && !topics.getServices().isEmpty()) {
            packageSkuList.addAll(topics.getServices());
        }
        if (packageSkuList.isEmpty()) {
            goodLayout.setVisibility(View.GONE);
            replyView.setVisibility(View.VISIBLE);
        } else {
            goodLayout.setVisibility(View.VISIBLE);
            goodNumView.setText(new StringBuilder("商品列表(")
                    .append(packageSkuList.size())
                    .append(")")
                    .toString());
            replyView.setVisibility(View.GONE);
        }
    }

    /**
     * A null or empty subject list hides the container and leaves the tab list's previous adapter
     * untouched.
     */
    private void bindSubjects(TopicDetailInfo model) {
        if (model.getSubjects() != null && !model.getSubjects().isEmpty()) {
            subjectContainer.setVisibility(View.VISIBLE);
            bindQuickTabs(model.getSubjects());
        } else {
            subjectContainer.setVisibility(View.GONE);
        }
    }

    /**
     * The shared null guard for handlers that read the author, such as the avatar and name taps
     * and followAuthor.
     */
    private boolean hasUser() {
        return topicInfo != null && topicInfo.getUser() != null;
    }

    private boolean hasTopic() {
        return topicInfo != null;
    }

    /**
     * Lists the same five views as hideContent; keep the two lists in step so that a toggle always
     * restores exactly what it hid.
     */
    private void showContent() {
        setViewsVisibility(View.VISIBLE,
                headView,
                bottomLayout,
                bodyScrollView,
                titleView,
                subjectContainer);
    }

    private void hideContent() {
        setViewsVisibility(View.GONE,
                headView,
                bottomLayout,
                bodyScrollView,
                titleView,
                subjectContainer);
    }

    //点赞动画
    private void playLikeAnimation() {
        // The login check comes first, so a logged-out double tap neither votes nor animates.
        if (LoginChecker.getInstance().needLogin(getActivity())) {
            return;
        }
        setViewVisible(screenZanIcon, true);
        // The centred icon is hidden again when the burst animation ends.
        screenLikeView.likeAnimation(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                setViewVisible(screenZanIcon, false);
            }
        });
    }

    //添加关注
    private void followAuthor() {
        // Logged-out users are sent to the login screen with a slide transition instead of
        // following.
        if (!UserUtil.getInstance().isLogin()) {
            getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
            ActivityAnimUtil.setTransition(cn.DorteMex.android.R.anim.push_left_in, cn.DorteMex.android.R.anim.push_left_out);
            return;
        }
        if (!hasUser()) {
            return;
        }
        // obj_id carries the author's id. Only a successful response hides the follow button and
        // shows a toast; a failed request changes nothing on screen.
        TreeMap requestBody = new TreeMap<>();
        requestBody.put("action", "follow");
        requestBody.put("obj_id", topicInfo.getUser().getId());
        requestBody.put("follow_type", "user");
        // The result is observed on the main thread because the callback changes view visibility
        // and shows a toast.
        RetrofitManager.getInstance(13)
                .createService(BBSService.class)
                .getAttentionCar(requestBody)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .safeSubscribe(new BaseObserver() {
                    @Override
                    protected void onResponse(boolean isSuccess, Object response) {
                        if (isSuccess) {
                            attentionLayout.setVisibility(View.GONE);
                            NotifyMsgHelper.showToast(getActivity(), "关注成功");
                        }
                    }
                });
    }


    private void setViewsVisibility(int visibility, View... viewsToShow) {
        for (View view : viewsToShow) {
            view.setVisibility(visibility);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Action codes sent to the listener are 0 for share, 1 for the comment input, 2 for the
        // reply count, 3 for body expanded, 4 for body collapsed and 7 for the product list. The
        // expand and collapse codes pass null instead of the topic.
        switch (v.getId()) {
            case R.id.img_share: {//分享
                trackImgClick("bbs_topic_bottom", "分享");
                if (listener != null && hasTopic()) {
                    listener.onTopicDetailClick(0, topicInfo);
                }
                break;
            }
            case R.id.tv_reply: {//评论输入框
                trackImgClick("bbs_topic_bottom", "输入框");
                if (listener != null && hasTopic()) {
                    listener.onTopicDetailClick(1, topicInfo);
                }
                break;
            }
            // Closes the whole host activity, not just this item.
            case R.id.iftv_close: {
                getActivity().finish();
                break;
            }
            case R.id.like_heart://心形
            case R.id.ll_like: {
                trackLikeClick();
                // This early return skips the break and the shared tracking call at the end of
                // onClick, so it calls the auto-track helper itself before leaving.
                if (LoginChecker.getInstance().needLogin(getActivity())) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Unlike the double tap, this path toggles, so a second tap removes the like.
                toggleVote();
                likeHeartView.likeAnimation(new AnimatorListenerAdapter() {
                });
                break;
            }
            case R.id.ll_reply: {//评论数
                trackImgClick("bbs_topic_bottom", "评论");
                if (listener != null && hasTopic()) {
                    listener.onTopicDetailClick(2, topicInfo);
                }
                break;
            }
            // Collapses the body to two lines ending in an ellipsis and hides the date, view count
            // and text backdrop. Tapping the date or the view count does the same, because those
            // views are visible only while the body is expanded.
            case R.id.tv_pack_up:
            case R.id.tv_topic_date:
            case R.id.tv_topic_page_view_num: {

                bodyView.setMaxLines(2);
                bodyView.setEllipsize(TextUtils.TruncateAt.END);
                bodyView.setText(bodySpanned);
                collapseView.setVisibility(View.VISIBLE);
                packUpView.setVisibility(View.GONE);
                dateView.setVisibility(View.GONE);

                viewCountView.setVisibility(View.GONE);
                textBgView.setVisibility(View.GONE);
                if (listener != null) {
                    listener.onTopicDetailClick(4, null);
                }
                bodyScrollView.scrollable = false;
                break;
            }
            // 头像详情
            case R.id.iv_author_head:
            case R.id.tv_author_name: {
                if (hasUser()) {
                    ForumShareUtil.jumpToPersonPage(context,
                            topicInfo.getUser().getId() + "",
                            "00");
                }
                break;
            }
            case R.id.lyt_good: {//商品列表
                trackImgClick("bbs_topic_bottom", "商品列表");
                if (listener != null && hasTopic()) {
                    listener.onTopicDetailClick(7, topicInfo);
                }
                break;
            }
            // The reverse of the collapse case: unlimited lines, no ellipsis, the extra details
            // shown and the scroll view allowed to scroll.
            case R.id.tv_z: {
                bodyView.setMaxLines(Integer.MAX_VALUE);
                bodyView.setEllipsize(null);
                bodyView.setText(bodySpanned);
                collapseView.setVisibility(View.GONE);
                packUpView.setVisibility(View.VISIBLE);
                dateView.setVisibility(View.VISIBLE);
                viewCountView.setVisibility(View.VISIBLE);
                textBgView.setVisibility(View.VISIBLE);

                if (listener != null) {
                    listener.onTopicDetailClick(3, null);
                }
                bodyScrollView.scrollable = true;
                break;
            }
            //关注按钮
            case R.id.lyt_attention: {
                followAuthor();
                break;
            }
        }
        // Runs for every id that reaches the end of the switch, including ids with no case, such
        // as the body text view.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * A cancelled java.util.Timer cannot schedule again, which is why startTimer always creates a
     * new one after calling this.
     */
    public void cancelTimer() {
        if (timer != null) {
            timer.cancel();
        }

        if (lottieTask != null) {
            lottieTask.cancel();
        }
    }

    /**
     * A one-shot delay of 5000 ms. Calling it again within that time cancels the pending task and
     * starts the countdown again from zero.
     */
    public void startTimer() {
        cancelTimer();
        timer = new Timer();
        lottieTask = new LottieShowTask();
        timer.schedule(lottieTask, 5000);
    }

    private void initPlayer() {

    }

}
