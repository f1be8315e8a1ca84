/*
 * Binds one nested sub-reply row in a forum question-and-answer reply list. The row shows a
 * divider and hint above the first sub-reply, and an expand link on the row flagged last when more
 * sub-replies exist. It also shows the author's avatar and name, an HTML body built from the
 * reply's text parts with an optional reply-to prefix and a time suffix, and the vote count with
 * the like state. A tap on the like area goes through vote(), which changes the same
 * TopicReplyInfo object, so a later bind shows the new state. Expand and reply taps are passed to
 * the ItemActionListener.
 */
package cn.DorteMex.Activity.forum.adapter.viewHolder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.forum.adapter.listener.ItemActionListener;
import cn.DorteMex.Activity.forum.model.BBSVotePostModel;
import cn.DorteMex.Activity.forum.model.TopicReplyInfo;
import cn.DorteMex.Activity.forum.tools.ForumShareUtil;
import cn.DorteMex.android.R;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.widget.CircularImage;
import cn.dortemex.baseutility.util.JsonUtil;

import com.airbnb.lottie.LottieAnimationView;
import com.core.android.widget.iconfont.IconFontTextView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import net.tsz.afinal.common.service.BBSService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import xyz.bribeto.library.bang.SmallBangView;

import app.common.util.StringUtils;
import io.reactivex.schedulers.Schedulers;

/**
 * View holder for one sub-reply row; each bind rewrites the row's visibility, text and click
 * listeners, so nothing from a previously bound reply is left behind.
 */
public class BBSQAReplyTwoViewHolder extends BaseViewHolder {

    private View lineView;
    private CircularImage authorHead;
    private TextView nicknameView;
    private LinearLayout likeLayout;
    private SmallBangView likeBang;
    private TextView voteCountView;
    private IconFontTextView replyIcon;
    private TextView contentView;
    private TextView hintView;
    private TextView expandView;
    /**
     * Lottie view whose progress stands for the like state: progress 1 shows the liked end frame,
     * and 0 shows the unliked start frame.
     */
    private LottieAnimationView likeAnimation;

    /**
     * Looks up each child view once; findViewById returns null for any id missing from the row
     * layout, and that field then stays null.
     */
    public BBSQAReplyTwoViewHolder(View view) {
        super(view);
        lineView = view.findViewById(R.id.vLine);
        hintView = view.findViewById(R.id.text_hint);
        authorHead = view.findViewById(R.id.img_author_head);
        nicknameView = view.findViewById(R.id.txt_nickname);
        likeLayout = view.findViewById(R.id.ll_like);
        likeBang = view.findViewById(R.id.sbv_like);
        voteCountView = view.findViewById(R.id.tv_vote_count);
        replyIcon = view.findViewById(R.id.iftv_reply);
        contentView = view.findViewById(R.id.txt_content);
        expandView = view.findViewById(R.id.txt_zhankai);
        likeAnimation = view.findViewById(R.id.iftv_zan);
    }

    // Toggles the vote locally and sends the matching request to the server
    private void vote(TopicReplyInfo topicInfo) {
        BBSVotePostModel votePost = new BBSVotePostModel();
        votePost.setVotable_id("" + topicInfo.getId());
        votePost.setVote_type("reply");
        // One JSON body, holding the reply id as a string and the type "reply", serves both the up
        // request and the down request.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(votePost));
        // The voted flag is flipped on the model before the request is sent, so the branch below
        // reads the new state; the request is subscribed on the io scheduler and handed to
        // StringUtils.addDisposable.
        if (topicInfo.getVoted() == 0) {
            topicInfo.setVoted(1);
            StringUtils.addDisposable(RetrofitManager.getInstance(13).createService(BBSService.class)
                    .voteUp(requestBody).subscribeOn(Schedulers.io()));
        } else {
            topicInfo.setVoted(0);
            StringUtils.addDisposable(RetrofitManager.getInstance(13).createService(BBSService.class)
                    .voteDown(requestBody).subscribeOn(Schedulers.io()));
        }
        // The new count comes from the stored count after the flip: 4 liked becomes 5, and 4
        // unliked becomes 3. Unliking at 0 gives -1, which is stored as 0 and shown as an empty
        // label.
        int vote = 0;
        if (topicInfo.getVoted() == 1) {
            playLikeAnimation(true);
            vote = topicInfo.getVote_count() + 1;
        } else {
            playLikeAnimation(false);
            vote = topicInfo.getVote_count() - 1;
        }

        topicInfo.setVote_count(vote > 0 ? vote : 0);
        voteCountView.setText(vote > 0 ? StringUtils.joinInt(vote, "") : "");
    }

    /**
     * When true, plays the like animation from its current frame; otherwise stops it and rewinds
     * to frame 0 so the icon shows the unliked state.
     */
    private void playLikeAnimation(boolean play) {
        if (play) {
            likeAnimation.setDrawingCacheEnabled(true);
            likeAnimation.playAnimation();
        } else {
            likeAnimation.cancelAnimation();
            likeAnimation.setProgress(0);
        }
    }

    /**
     * Fills the row from topicInfo; position is the adapter position handed back to the listener
     * when the expand link is tapped.
     */
    public void bindSubReply(final TopicReplyInfo topicInfo, final ItemActionListener listener, final int position) {

        // The divider and hint show only above the first sub-reply, the one at currentPosition 0.
        if (topicInfo.getCurrentPosition() == 0) {
            lineView.setVisibility(View.VISIBLE);
            hintView.setVisibility(View.VISIBLE);
        } else {
            lineView.setVisibility(View.GONE);
            hintView.setVisibility(View.GONE);
        }

        // The expand link appears on the row flagged last when the reply has more than three
        // sub-replies and this row is not the final one. Example: sub_total 10 with the flag on
        // currentPosition 2 shows the label with the count 10; from currentPosition 8 onward, the
        // fixed more-replies label is used instead.
        if (topicInfo.isLast() && topicInfo.getSub_total() > 3 && topicInfo.getCurrentPosition() != topicInfo.getSub_total() - 1) {
            expandView.setVisibility(View.VISIBLE);
            if (topicInfo.getCurrentPosition() < 8)
                expandView.setText(StringUtils.builder("展开").append(topicInfo.getSub_total()).append("条回复").toString());
            else expandView.setText("展开更多回复");

            expandView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Clearing the last flag keeps the link hidden on later binds; code 17 with
                    // the adapter position asks the listener to change the range of rows shown.
                    expandView.setVisibility(View.GONE);
                    topicInfo.setLast(false);
                    listener.onRangeChanged(17, position, "", -1);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

        } else {
            expandView.setVisibility(View.GONE);
        }


        // Without a user, the avatar and name are reset, because a recycled row would otherwise
        // keep showing the previous author.
        if (topicInfo.getUser() != null) {
            GlideImageLoader.with(getContext()).loadWithPlaceholder(R.drawable.portrait, R.drawable.portrait, "" + topicInfo.getUser().getAvatar(), authorHead);
            nicknameView.setText(topicInfo.getUser().getName());
        } else {
            authorHead.setImageResource(R.drawable.portrait);
            nicknameView.setText("");
        }

        // A zero count shows an empty label rather than 0.
        voteCountView.setText(topicInfo.getVote_count() == 0 ? ""
                : StringUtils.builder("").append(topicInfo.getVote_count()).toString());

        likeAnimation.setAnimation("dianzan.json");

        // Setting the progress directly shows the liked or unliked frame without playing the
        // animation.
        if (topicInfo.getVoted() == 1) {
            likeAnimation.setProgress(1);
        } else {
            likeAnimation.setProgress(0);
        }


        String string = "";
        // Only parts typed "string" are joined, each followed by a break tag; the trailing break
        // is removed afterwards. A null body leaves the text empty.
        for (int i = 0; topicInfo.getBody_original() != null && i < topicInfo.getBody_original().size(); i++) {
            if (topicInfo.getBody_original() != null && !topicInfo.getBody_original().isEmpty() && "string".equals(topicInfo.getBody_original().get(i).getType())) {
                String partContent = topicInfo.getBody_original().get(i).getContent();
                string = StringUtils.builder(string).append(partContent).append(" <br > ").toString();
            }
        }
        String bodyString = ForumShareUtil.replaceIndName(string, " <br > ", "");

        // The reply-to prefix is used only when reply_to has a nonzero id and a user.
        String nickname = "";
        if (topicInfo.getReply_to() != null && topicInfo.getReply_to().getId() != 0
                && topicInfo.getReply_to().getUser() != null) {
            nickname = topicInfo.getReply_to().getUser().getName();
        }

        String createTime = "";
        if (!TextUtils.isEmpty(topicInfo.getCreated_at_format())) {
            createTime = topicInfo.getCreated_at_format();
        }
        // The creation time is appended after a run of spaces, inside grey font markup.
        if (!TextUtils.isEmpty(createTime))
            bodyString = StringUtils.concatFour(bodyString, "       <font color='#999999' size=\"50\">", createTime, "</font>");

        // The prefix wraps the body after the time has been appended. With body ok, time 2h and
        // reply-to name A, the HTML reads 回复<font color='#999999'>A</font> ：ok followed by the
        // grey 2h.
        if (!TextUtils.isEmpty(nickname)) {
            bodyString = StringUtils.concatFour("回复<font color='#999999'>", nickname, "</font> ：", bodyString);
        }
        // A prefix or a time alone makes the string non-empty, so the content view is hidden only
        // when the body, name and time are all empty.
        if (!TextUtils.isEmpty(bodyString)) {
            contentView.setText(Html.fromHtml(bodyString));
            contentView.setVisibility(View.VISIBLE);
        } else {

            contentView.setVisibility(View.GONE);
        }

        likeLayout.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // The burst effect starts first; its end callback adds nothing, and vote runs
                // straight away without waiting for the burst to end.
                likeBang.likeAnimation(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);

                    }
                });
                vote(topicInfo);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        replyIcon.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // Reply passes the reply id and the author name, or an empty name when there is
                // no author, as in the bind step.
                if (listener != null)
                    listener.onRangeChanged(16, topicInfo.getId(), topicInfo.getUser() != null ? topicInfo.getUser().getName() : "", -1);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
