/*
 * Renders one question-and-answer forum topic inside a feed cell: the title or subtitle, the first
 * reply with its author, an optional vehicle tag, related items, and share, reply and like
 * controls. The cell framework first calls cellInitialized to hand over the topic bean, then
 * postBindView, which fills the views from that bean through bindData and stores the cell for
 * click reporting. Share and reply clicks open the topic detail screen. A like click plays a bang
 * animation, then sends a vote request and updates the bean and counter locally. The bean and the
 * isLike flag are the state that binding and clicking share.
 */
package cn.DorteMex.Activity.forum.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.DorteMex.Activity.forum.TopicDetailsAct;
import cn.DorteMex.Activity.forum.RxUtils;
import cn.DorteMex.Activity.forum.model.BBSFeedTopicItemData;
import cn.DorteMex.Activity.forum.model.BBSQaReplyInfo;
import cn.DorteMex.Activity.forum.model.BBSUsersInfoData;
import cn.DorteMex.Activity.forum.model.BBSVotePostModel;
import cn.DorteMex.Activity.forum.tools.view.BBSFeedExpendView;
import cn.DorteMex.Activity.forum.ui.cell.BBSFeedCell;
import cn.DorteMex.android.R;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.widget.CircularImage;
import cn.dortemex.baseutility.util.JsonUtil;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.JsonObject;
import com.dortemex.ui.component.cell.BaseCell;

import login.LoginChecker;

import com.dortemex.ui.component.cell.CellLifecycleListener;

import net.tsz.afinal.common.service.BBSService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

import schedulers.RxSchedulers;

import xyz.bribeto.library.bang.SmallBangView;

/**
 * 帖子问题模板
 */
public class BBSTopicQAView extends ConstraintLayout implements View.OnClickListener, CellLifecycleListener {

    /**
     * Root returned by inflating the layout into this view; child lookups and the detail-screen
     * intent both go through it.
     */
    private View itemView;
    private CircularImage img_author_head;
    private TextView tv_author_name;
    private ViewStub rlyt_reply;
    private LinearLayout ll_share;
    private TextView tv_share;
    private LinearLayout ll_reply;
    private TextView tv_reply_num;
    private LinearLayout ll_like;
    private TextView tv_vote_count;
    private SmallBangView sbv_like;
    private LottieAnimationView iftv_zan;
    /**
     * Tracks whether the current user has liked the topic; bindData seeds it from the bean's voted
     * flag and doLike flips it on each completed like click.
     */
    private boolean isLike = false;
    private BBSFeedTopicItemData topicDetailBean;
    private Context context;
    private TextView txt_hot_hint, txt_reply1, txt_reply2, tv_title, tv_content;
    private BBSFeedExpendView bbs_feed_expend;
    private LinearLayout lyt_car;
    private TextView txt_car_name;

    /**
     * Cell last passed to postBindView, used to report click exposures; null until the first bind.
     */
    private BaseCell cell;

    /**
     * Inflating here means the child views exist before the cell framework calls cellInitialized
     * and postBindView.
     */
    public BBSTopicQAView(@NonNull Context context) {
        super(context);
        this.context = getContext();
        initView();
    }


    /**
     * Everything waits for the bang animation to end, and if login is needed the method returns
     * with no state changed. The request follows the bean's voted flag before it is toggled: voted
     * 0 sends voteUp, anything else sends voteDown. The request is only subscribed in the
     * background, and this method does not wait for its result before updating the view.
     */
    private void doLike() {
        sbv_like.likeAnimation(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                if (LoginChecker.getInstance().needLogin((Activity) context))
                    return;

                BBSVotePostModel bbsVotePostModel = new BBSVotePostModel();
                bbsVotePostModel.setVotable_id(topicDetailBean.getId());
                bbsVotePostModel.setVote_type("topic");

                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(bbsVotePostModel));

                if(topicDetailBean.getVoted()==0) {
                    RxUtils.subscribeInBackground(RetrofitManager.getInstance(13).createService(BBSService.class).voteUp(body)
                            .subscribeOn(RxSchedulers.background()));
                }else{
                    RxUtils.subscribeInBackground(RetrofitManager.getInstance(13).createService(BBSService.class).voteDown(body)
                            .subscribeOn(RxSchedulers.background()));
                }

                // Toggling before the count math lets the new state decide whether one is added or
                // subtracted.
                isLike = !isLike;
                setChildSelector(isLike);

                // Writing voted back makes the next click send the opposite request.
                topicDetailBean.setVoted(isLike?1:0);
                int voteCount;
                if(isLike) {
                    voteCount = topicDetailBean.getVote_count() + 1;
                } else {
                    voteCount = topicDetailBean.getVote_count() - 1;
                }
                // The stored count is clamped at zero while the label checks the raw value; for
                // example a count of 3 plus a new like stores and shows 4, while unliking from 0
                // gives -1, which stores 0 and shows the placeholder text.
                topicDetailBean.setVote_count(voteCount <= 0 ? 0 : voteCount);
                tv_vote_count.setText(voteCount <= 0 ? "点赞" : (voteCount + ""));

                clickElementTrack("bbs_vote_btn", topicDetailBean.getId() + "");
            }
        });
    }

    /**
     * Passing this as the root attaches the layout's views directly under this ConstraintLayout.
     */
    private void initView() {
        itemView = inflate(context, R.layout.listitem_bbs_topic_qa, this);

        img_author_head = itemView.findViewById(R.id.img_author_head);
        tv_author_name = itemView.findViewById(R.id.tv_author_name);
        // These two ids come from a different resource class than the other lookups.
        tv_title = itemView.findViewById(cn.dortemex.kf.R.id.tv_title);
        tv_content = itemView.findViewById(cn.dortemex.kf.R.id.tv_content);

        // This ViewStub is never inflated here; bindData only hides it.
        rlyt_reply = itemView.findViewById(R.id.rlyt_reply);
        ll_share = itemView.findViewById(R.id.ll_share);
        tv_share = itemView.findViewById(R.id.tv_share);
        ll_reply = itemView.findViewById(R.id.ll_reply);
        tv_reply_num = itemView.findViewById(R.id.tv_reply_num);
        ll_like = itemView.findViewById(R.id.ll_like);
        sbv_like = itemView.findViewById(R.id.sbv_like);
        tv_vote_count = itemView.findViewById(R.id.tv_vote_count);
        iftv_zan = itemView.findViewById(R.id.iftv_zan);
        lyt_car = itemView.findViewById(R.id.lyt_car);
        txt_car_name = itemView.findViewById(R.id.txt_car_name);
        txt_hot_hint = itemView.findViewById(R.id.txt_hot_hint);
        bbs_feed_expend= itemView.findViewById(R.id.bbs_feed_expend);


    }

    /**
     * Assigns the isLike field as well as driving the animation, so callers need not set it
     * separately; liking plays the Lottie animation forward, unliking cancels it and resets
     * progress to 0.
     */
    private void setChildSelector(boolean isLike) {
        if (isLike) {
            this.isLike = true;
            iftv_zan.setDrawingCacheEnabled(true);
            iftv_zan.playAnimation();
        } else {
            this.isLike = false;
            iftv_zan.cancelAnimation();
            iftv_zan.setProgress(0);
        }
    }

    /**
     * A turnType of -1 leaves the turnType extra out and an empty reply leaves sourceElement out;
     * share passes 1 and reply passes 0, each with its own label as the source.
     */
    private void turnType(int turnType, String reply) {
        Intent intent = new Intent(itemView.getContext(), TopicDetailsAct.class);
        Bundle bundle = new Bundle();
        bundle.putString("topicId", topicDetailBean.getId() + "");
        if (turnType != -1) {
            bundle.putInt("turnType", turnType);
        }

        if (!TextUtils.isEmpty(reply)) {
            bundle.putString("sourceElement", reply);
        }

        intent.putExtras(bundle);
        itemView.getContext().startActivity(intent);
    }

    /**
     * Does nothing until cellInitialized has supplied a bean. Each view's visibility is set both
     * ways so nothing shown for an earlier topic stays visible if this view is bound again.
     */
    public void bindData() {
        if (topicDetailBean == null)
            return;

        // The subtitle is preferred over the title, and either one gets the same eight-space
        // prefix.
        if (!TextUtils.isEmpty(topicDetailBean.getSubtitle())) {
            String ssb = new StringBuilder("        ")
                    .append(topicDetailBean.getSubtitle())
                    .toString();
            tv_title.setText(ssb);
        } else {
            String ssb = new StringBuilder("        ")
                    .append(topicDetailBean.getTitle())
                    .append("")
                    .toString();
            tv_title.setText(ssb);
        }

        // Only the first reply is shown; its is_best_answer value of 1 is what turns on the hot
        // hint.
        if ( topicDetailBean.getReplies() != null &&  topicDetailBean.getReplies().size() > 0) {
            BBSQaReplyInfo replyInfo =  topicDetailBean.getReplies().get(0);
            if (!TextUtils.isEmpty(replyInfo.getBody_original())) {
                tv_content.setVisibility(VISIBLE);
                tv_content.setText(replyInfo.getBody_original());
            } else {
                tv_content.setVisibility(View.GONE);
            }
            if (replyInfo.getIs_best_answer() == 1)
                txt_hot_hint.setVisibility(View.VISIBLE);
            else txt_hot_hint.setVisibility(View.GONE);
            BBSUsersInfoData userBean = replyInfo.getUser();
            // When the reply has no user, the author views are hidden.
            if (userBean != null) {
                img_author_head.setVisibility(View.VISIBLE);
                GlideImageLoader.withContext(context).loadWithSizeAndError(R.drawable.portrait,
                        R.drawable.portrait,
                        userBean.getAvatar(),
                        img_author_head, 50, 50);
                tv_author_name.setText(TextUtil.nullToEmpty(userBean.getName()));
                tv_author_name.setVisibility(View.VISIBLE);
            } else {
                img_author_head.setVisibility(View.GONE);
                tv_author_name.setVisibility(View.GONE);
            }
        } else {
            // With no replies, a placeholder replaces the content and tv_content is shown.
            tv_content.setVisibility(VISIBLE);
            img_author_head.setVisibility(View.GONE);
            tv_author_name.setVisibility(View.GONE);
            txt_hot_hint.setVisibility(View.GONE);
            tv_content.setText("来做第一个为TA解答的人…");
        }

        // The vehicle tag needs all three: a vehicle line, a positive id and a non-empty name.
        if(topicDetailBean.getVehicle_line()!=null&&topicDetailBean.getVehicle_line().getId()>0
                &&!TextUtils.isEmpty(topicDetailBean.getVehicle_line().getName())){
            lyt_car.setVisibility(VISIBLE);
            txt_car_name.setText(topicDetailBean.getVehicle_line().getName());
        }else{
            lyt_car.setVisibility(View.GONE);
        }
        rlyt_reply.setVisibility(View.GONE);

        // The expand view's property string is copied into the bean, or reset to empty when there
        // are no related items. Its listener reads the cell field at click time, so it reports
        // through the cell stored after bindData returns.
        if (topicDetailBean.getRelated_items() != null && topicDetailBean.getRelated_items().size() > 0) {
            bbs_feed_expend.setVisibility(View.VISIBLE);
            bbs_feed_expend.setData(topicDetailBean, new BBSFeedExpendView.OnItemClickListener() {
                @Override
                public void onItemClicked(String area) {
                    try {
                        JsonObject jsonObject=new JsonObject();
                        jsonObject.addProperty("clickArea", TextUtil.nullToEmpty(area));
                        cell.onClickExpose(bbs_feed_expend, "clickBBSTopic", jsonObject);
                    }  catch (Exception e){
                        DTReportAPI.s(e, null);
                        e.printStackTrace();
                    }

                }
            });
            topicDetailBean.setPropertyStr(bbs_feed_expend.getProperty());
        }else{
            bbs_feed_expend.setVisibility(View.GONE);
            topicDetailBean.setPropertyStr("");
        }

        // Voted 1 jumps straight to the final frame without playing; any other value resets to the
        // first frame.
        iftv_zan.setAnimation("dianzan.json");
        if (topicDetailBean.getVoted() == 1) {
            isLike = true;
            iftv_zan.setProgress(1);
        } else {
            isLike = false;
            iftv_zan.setProgress(0);
        }
        // Zero counts show the placeholder labels instead of numbers.
        tv_vote_count.setText(topicDetailBean.getVote_count() == 0 ? "点赞" : topicDetailBean.getVote_count() + "");
        tv_reply_num.setText(topicDetailBean.getReply_count() == 0 ? "评论" : topicDetailBean.getReply_count() + "");

        // Listeners are attached only when a bean was bound, since the early return above skips
        // this.
        ll_share.setOnClickListener(this);
        ll_reply.setOnClickListener(this);
        ll_like.setOnClickListener(this);
    }

    @Override
    public void cellInitialized(BaseCell cell) {
        if (cell instanceof BBSFeedCell) {
            topicDetailBean = ((BBSFeedCell)cell).getFeedBean();
        }
    }

    @Override
    public void postBindView(BaseCell cell) {
        // bindData runs before the cell field is updated, so code inside it that reads the field
        // straight away would see the previous cell.
        bindData();
        this.cell = cell;
        if (cell != null)
            cell.setOnClickListener(this, 4);
    }

    @Override
    public void postUnBindView(BaseCell cell) {
    }

    /**
     * Sends a clickElement event with the element id, adding topicId only when non-empty; JSON
     * errors are reported through DTReportAPI rather than thrown.
     */
    public void clickElementTrack(String elementId, String topicId) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("elementId", elementId);
            if (!TextUtils.isEmpty(topicId))
                jsonObject.put("topicId", topicId);
            EventTracker.getInstance().track2("clickElement", jsonObject);
        } catch (JSONException e) {
            DTReportAPI.s(e, null);
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Share and reply report and navigate only when a cell is bound.
        switch (v.getId()) {
            case R.id.ll_share:
                if (cell != null) {
                    try {
                        JsonObject jsonObject=new JsonObject();
                        jsonObject.addProperty("clickArea", TextUtil.nullToEmpty("分享"));
                        cell.onClickExpose(v, "clickBBSTopic", jsonObject);
                        // Navigation shares the try block with reporting, so an exception from
                        // onClickExpose also skips opening the detail screen.
                        turnType(1, "分享");
                    } catch (Exception e){
                        DTReportAPI.s(e, null);
                        e.printStackTrace();
                    }

                }
                break;
            case R.id.ll_reply:
                if (cell != null) {
                    try {
                        JsonObject jsonObject=new JsonObject();
                        jsonObject.addProperty("clickArea", TextUtil.nullToEmpty("评论"));
                        cell.onClickExpose(v, "clickBBSTopic", jsonObject);
                        turnType(0, "评论");
                    } catch (Exception e){
                        DTReportAPI.s(e, null);
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.ll_like:
                // Any exception from the reporting call is caught and reported, and doLike runs
                // afterwards either way.
                try {
                    JsonObject jsonObject=new JsonObject();
                    jsonObject.addProperty("clickArea", TextUtil.nullToEmpty("点赞"));
                    cell.onClickExpose(v, "clickBBSTopic", jsonObject);
                }  catch (Exception e){
                    DTReportAPI.s(e, null);
                    e.printStackTrace();
                }
                doLike();
                break;
        }
    }
}
