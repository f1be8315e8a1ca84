/*
 * Shows a forum question topic as a feed row: the title, the first reply as an answer preview with
 * its author, an optional car line, a related-items panel, and the like, reply and share counts.
 * bindData stores the topic, board id and rank id in fields, and the click handlers and doLike
 * read those fields later, so each row must be bound before it is tapped. A like tap goes through
 * doLike, which sends a vote request and then updates the heart animation, the count text and the
 * topic's voted flag. When showType is 2, the share bar is swapped for an edit/delete bar, and
 * those buttons report to the listener given through setDraftListener.
 */
package cn.DorteMex.Activity.forum.adapter.viewHolder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;


import cn.DorteMex.Activity.forum.RxUtils;
import cn.DorteMex.Activity.forum.adapter.BBSContentAdapter;
import cn.DorteMex.Activity.forum.model.BBSFeedTopicItemData;
import cn.DorteMex.Activity.forum.model.BBSQaReplyInfo;
import cn.DorteMex.Activity.forum.model.BBSUsersInfoData;
import cn.DorteMex.Activity.forum.model.BBSVotePostModel;
import cn.DorteMex.Activity.forum.tools.view.BBSFeedExpendView;
import cn.DorteMex.android.R;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.widget.CircularImage;
import cn.dortemex.baseutility.util.JsonUtil;

import com.airbnb.lottie.LottieAnimationView;

import login.LoginChecker;

import net.tsz.afinal.common.service.BBSService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import xyz.bribeto.library.bang.SmallBangView;

/**
 * Every click path records the tapped area in the inherited clickArea field before calling shence,
 * so shence sees the area that belongs to that tap.
 */
public class TopicQAViewHolder extends TopicBaseRelevantViewHolder implements View.OnClickListener {

    private TextView tv_reply_num;

    private LottieAnimationView iftv_zan;

    private TextView tv_vote_count;

    private String boardId;

    private CircularImage img_author_head;
    private TextView tv_author_name;
    private TextView tv_title;
    private TextView tv_content;

    private BBSFeedTopicItemData topicDetailBean;

    /**
     * Mirrors the bound topic's voted flag. bindData sets it from the topic, and doLike flips it.
     */
    private boolean isLike = false;

    private LinearLayout lyt_car;
    private TextView txt_car_name;

    private LinearLayout ll_reply;
    private LinearLayout ll_like;
    private LinearLayout ll_share;

    private ViewStub rlyt_reply;

    private TextView txt_reply1;
    private TextView txt_reply2;
    private TextView txt_hot_hint;

    private TextView tv_share;

    private SmallBangView sbv_like;

    private RelativeLayout rlyt_editor;
    private LinearLayout lyt_share;
    private TextView delete;
    private TextView editor;

    private BBSContentAdapter.OnTopicActionListener mListener;
    /**
     * A value of 2 selects the edit/delete layout and disables the whole-row tap. Any other value
     * gives the normal feed layout.
     */
    private int showType = 0;

    private BBSFeedExpendView bbs_feed_expend;

    public TopicQAViewHolder(View itemView) {
        super(itemView);
        img_author_head = itemView.findViewById(R.id.img_author_head);
        tv_author_name = itemView.findViewById(R.id.tv_author_name);
        tv_title = itemView.findViewById(cn.dortemex.kf.R.id.tv_title);
        tv_content = itemView.findViewById(cn.dortemex.kf.R.id.tv_content);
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
        bbs_feed_expend = itemView.findViewById(R.id.bbs_feed_expend);

        lyt_share = itemView.findViewById(R.id.lyt_share);
        rlyt_editor = itemView.findViewById(R.id.rlyt_editor);
        delete = itemView.findViewById(cn.dortemex.kf.R.id.delete);
        editor = itemView.findViewById(R.id.editor);
    }


    /**
     * 点赞
     */
    private void doLike() {
        // When a login is required, the method returns before any request is sent or any state
        // changes.
        if (LoginChecker.getInstance().needLogin(getActivity()))
            return;
        BBSVotePostModel votePostModel = new BBSVotePostModel();
        votePostModel.setVotable_id(topicDetailBean.getId() + "");
        votePostModel.setVote_type("topic");
        // The vote model is serialized to JSON and sent as the request body to both the vote-up
        // and the vote-down endpoint.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(votePostModel));
        // The endpoint is chosen from the topic's stored voted flag, so that flag must agree with
        // isLike. bindData and the write back below keep the two in step.
        if (topicDetailBean.getVoted() == 0) {//点赞
            RxUtils.subscribeInBackground(RetrofitManager.getInstance(13).createService(BBSService.class).voteUp(body).subscribeOn(schedulers.RxSchedulers.io()));
        } else {//点赞消除
            RxUtils.subscribeInBackground(RetrofitManager.getInstance(13).createService(BBSService.class).voteDown(body).subscribeOn(schedulers.RxSchedulers.io()));
        }
        // No server response is read here. The icon, the flag and the count change as soon as the
        // request has been handed to RxUtils.
        isLike = !isLike;
        setChildSelector(isLike);
        topicDetailBean.setVoted(isLike ? 1 : 0);
        // For example, a count of 5 that gets liked becomes 6. A count of 1 that gets unliked
        // becomes 0, which is stored as 0 and shown as the label text.
        int vote_count = isLike ? topicDetailBean.getVote_count() + 1 : topicDetailBean.getVote_count() - 1;
        topicDetailBean.setVote_count(vote_count <= 0 ? 0 : vote_count);
        tv_vote_count.setText(vote_count <= 0 ? "点赞" : (vote_count + ""));
        clickElementTrack("bbs_vote_btn", topicDetailBean.getId() + "");
    }

    /**
     * 点赞动画、icon切换
     */
    private void setChildSelector(boolean isLike) {
        if (isLike) {
            this.isLike = true;
            iftv_zan.setDrawingCacheEnabled(true);
            iftv_zan.playAnimation();
        } else {
            this.isLike = false;
            iftv_zan.cancelAnimation();
            iftv_zan.setProgress(0.0f);
        }
    }

    /**
     * A null topic returns at once and leaves the row showing whatever was bound before.
     */
    public void bindData(final BBSFeedTopicItemData topic, String algorithmRankId, final String board) {
        if (topic == null)
            return;

        boardId = board;
        this.topicDetailBean = topic;

        this.algorithmRankId = algorithmRankId;

        // The subtitle is used when present, otherwise the title, and both get the same
        // eight-space prefix.
        if (!TextUtils.isEmpty(topic.getSubtitle())) {
            tv_title.setText(new StringBuilder("        ").append(topic.getSubtitle()).toString());
        } else {
            tv_title.setText(new StringBuilder("        ").append(topic.getTitle()).append("").toString());
        }

        // Only the first reply is shown, as the answer preview. The best-answer hint appears only
        // when that reply's flag is 1.
        if (topic.getReplies() != null && topic.getReplies().size() > 0) {
            BBSQaReplyInfo qaReplyInfo = topic.getReplies().get(0);
            if (!TextUtils.isEmpty(qaReplyInfo.getBody_original())) {
                tv_content.setVisibility(View.VISIBLE);
                tv_content.setText(qaReplyInfo.getBody_original());
            } else {
                tv_content.setVisibility(View.GONE);
            }
            if (qaReplyInfo.getIs_best_answer() == 1) {
                txt_hot_hint.setVisibility(View.VISIBLE);
            } else {
                txt_hot_hint.setVisibility(View.GONE);
            }
            BBSUsersInfoData usersInfoData = qaReplyInfo.getUser();
            img_author_head.setVisibility(View.VISIBLE);
            // The avatar is reset to the default first, so an image from an earlier binding does
            // not stay when this reply has no user.
            img_author_head.setImageResource(cn.dortemex.kf.R.drawable.icon_user_avatar_default);
            // When the reply has no user, the author name is cleared and shown empty beside the
            // default avatar.
            if (usersInfoData != null) {
                // The avatar URL is loaded at 50 by 50 with the default avatar as both placeholder
                // and error image.
                GlideImageLoader.withContext(itemView.getContext())
                        .loadWithSizeAndError(cn.dortemex.kf.R.drawable.icon_user_avatar_default,
                                cn.dortemex.kf.R.drawable.icon_user_avatar_default, usersInfoData.getAvatar(), img_author_head, 50, 50);
                tv_author_name.setText(TextUtil.nullToEmpty(usersInfoData.getName()));
                tv_author_name.setVisibility(View.VISIBLE);
            } else {
                tv_author_name.setText("");
                tv_author_name.setVisibility(View.VISIBLE);
            }
        } else {
            // With no replies, the author row and the hint are hidden, and a fixed prompt text
            // takes the place of the answer.
            img_author_head.setVisibility(View.GONE);
            tv_author_name.setVisibility(View.GONE);
            txt_hot_hint.setVisibility(View.GONE);
            tv_content.setVisibility(View.VISIBLE);
            tv_content.setText("来做第一个为TA解答的人…");
        }

        // The car line is shown only when it exists, has a positive id and has a non-empty name.
        if (topic.getVehicle_line() != null //设置车系
                && topic.getVehicle_line().getId() > 0
                && !TextUtils.isEmpty(topic.getVehicle_line().getName())) {
            lyt_car.setVisibility(View.VISIBLE);
            txt_car_name.setText(topic.getVehicle_line().getName());
        } else {
            lyt_car.setVisibility(View.GONE);
        }

        // Setting GONE on a ViewStub does not inflate it, so the reply area stays uninflated in
        // this row.
        rlyt_reply.setVisibility(View.GONE);

        if (topic.getRelated_items() != null && topic.getRelated_items().size() > 0) {
            bbs_feed_expend.setVisibility(View.VISIBLE);
            bbs_feed_expend.setData(topic, new BBSFeedExpendView.OnItemClickListener() {
                @Override
                public void onItemClicked(String clickArea) {
                    // A tap in the related-items panel records the area reported by the panel,
                    // then tracks the topic.
                    TopicQAViewHolder.this.clickArea = clickArea;
                    shence(topic);
                }
            });
            // propertyValue is refreshed only in this branch. A topic without related items leaves
            // the earlier value in the field.
            propertyValue = bbs_feed_expend.getProperty();
        } else {
            bbs_feed_expend.setVisibility(View.GONE);
        }

        iftv_zan.setAnimation("dianzan.json");
        // An already-voted topic jumps to the final frame without playing. Otherwise the animation
        // is stopped and rewound.
        if (topic.getVoted() == 1) {
            isLike = true;
            iftv_zan.setProgress(1f);
        } else {
            isLike = false;
            iftv_zan.cancelAnimation();
            iftv_zan.setProgress(0.0f);
        }
        // A zero count shows the label text instead of the number. Reply counts are handled the
        // same way on the next line.
        tv_vote_count.setText(topic.getVote_count() == 0 ? "点赞" : topic.getVote_count() + "");

        tv_reply_num.setText(topic.getReply_count() == 0 ? "评论" : topic.getReply_count() + "");

        // The holder itself is the listener, and onClick reads the fields set above, so the
        // buttons always act on the most recently bound topic.
        ll_share.setOnClickListener(this);
        ll_reply.setOnClickListener(this);
        ll_like.setOnClickListener(this);

        // 点击条目
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check runs at tap time, so a later setShowType call changes the behaviour
                // without a rebind.
                if (showType != 2) {
                    clickItem(topic, "", board, -1);
                    clickArea = "正文";
                    shence(topic);
                }
            }
        });

        // showType is read only here during binding, so setShowType must be called before bindData
        // for the layout to match.
        if (showType == 2) {
            lyt_share.setVisibility(View.GONE);
            rlyt_editor.setVisibility(View.VISIBLE);
        } else {
            lyt_share.setVisibility(View.VISIBLE);
            rlyt_editor.setVisibility(View.GONE);
        }

        editor.setOnClickListener(this);
        delete.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // The buttons are told apart by view id. The delete and editor buttons do nothing until a
        // listener is set and a topic has been bound.
        switch (v.getId()) {
            case cn.dortemex.kf.R.id.delete:
                if (mListener != null && topicDetailBean != null) {
                    mListener.onTopicClick(topicDetailBean);
                }
                break;


            case R.id.editor:
                if (mListener != null && topicDetailBean != null) {
                    mListener.onTopicLongClick(topicDetailBean);
                }
                break;


            // The tap is tracked before doLike runs, so it is recorded even when doLike returns
            // early for a required login.
            case R.id.ll_like://点赞
                clickArea = "点赞";
                shence(topicDetailBean);
                doLike();
                break;
            case R.id.ll_reply://回复
                // The reply and share taps pass their action label with 0 and 1, where the
                // whole-row tap passes an empty label and -1.
                clickItem(topicDetailBean, "回复", boardId, 0);
                clickArea = "评论";
                shence(topicDetailBean);
                break;
            case R.id.ll_share://分享
                clickItem(topicDetailBean, "分享", boardId, 1);
                clickArea = "分享";
                shence(topicDetailBean);
                break;
        }
    }

    /**
     * The listener is only stored here. It is used when delete or editor is tapped.
     */
    public void setDraftListener(BBSContentAdapter.OnTopicActionListener mListener) {
        this.mListener = mListener;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

}
