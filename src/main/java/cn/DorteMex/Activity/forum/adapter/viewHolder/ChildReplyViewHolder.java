/*
 * Binds one child reply row in a topic's reply list: avatar, name, title badge, HTML content, a
 * comment icon and a like animation with its count. bind does a full rebind when the payload list
 * is empty, and otherwise it only refreshes the like count, leaving the animation and listeners as
 * they are. The liked field mirrors the reply's voted state at bind time and is flipped locally by
 * each accepted like tap, with playLikeAnimation driving the animation to match. Avatar and name
 * clicks open the author's personal center, while comment and like clicks hand an action code to
 * the ItemActionListener and attach analytics properties to the tapped view.
 */
package cn.DorteMex.Activity.forum.adapter.viewHolder;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.DorteMex.util.StringUtils;
import app.core.support.LoginHelper;
import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.forum.adapter.listener.ItemActionListener;
import cn.DorteMex.Activity.forum.model.TopicReplyInfo;
import cn.DorteMex.Activity.forum.tools.ForumShareUtil;
import cn.DorteMex.Activity.forum.tools.BBSTools;
import cn.DorteMex.Activity.forum.tools.SizeTagHandler;
import cn.DorteMex.android.R;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.widget.CircularImage;

import com.airbnb.lottie.LottieAnimationView;
import com.core.android.widget.iconfont.IconFontTextView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import xyz.bribeto.library.bang.SmallBangView;

public class ChildReplyViewHolder extends BaseViewHolder {

    CircularImage avatarView;
    TextView nameView;
    TextView contentView;
    LottieAnimationView likeAnimView;
    SmallBangView likeBangView;
    IconFontTextView expandIcon;
    TextView likeCountView;
    private TextView technicianView;
    private ImageView titleBadge;
    /**
     * Local like state, set from getVoted in bind and toggled by onLikeClicked, so it can differ
     * from the reply object until the row is rebound.
     */
    private boolean liked = false;

    public ChildReplyViewHolder(View itemView) {
        super(itemView);
        avatarView = itemView.findViewById(R.id.iv_reply_head);
        expandIcon = itemView.findViewById(R.id.iv_reply);
        likeCountView = itemView.findViewById(R.id.tv_reply_like_num);
        likeAnimView = itemView.findViewById(R.id.iv_reply_like);
        likeBangView = itemView.findViewById(R.id.anima_reply_like);
        nameView = itemView.findViewById(R.id.tv_reply_name);
        contentView = itemView.findViewById(R.id.tv_reply_content);
        titleBadge = itemView.findViewById(R.id.img_title);
        technicianView = itemView.findViewById(R.id.img_technician);
    }

    private void openUserProfile(TopicReplyInfo reply) {
        // The numeric user id is turned into a string by concatenation; the click listeners that
        // lead here are only attached when getUser() was non-null at bind time.
        BBSTools.openPersonalCenter(context, reply.getUser().getId() + "", "");
    }

    @SensorsDataInstrumented
    private void onAvatarClicked(TopicReplyInfo reply, View v) {
        openUserProfile(reply);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onNameClicked(TopicReplyInfo reply, View v) {
        openUserProfile(reply);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onCommentClicked(ItemActionListener listener, TopicReplyInfo reply, int position, View v) {
        if (listener != null) {

            // The properties and view ID are attached to the icon before trackViewOnClick runs at
            // the end of the method; a JSON failure only skips the properties, and the view ID and
            // listener call still happen.
            try {
                JSONObject properties = new JSONObject();
                try {
                    properties.put("topicId", reply.getTopic_id());
                    properties.put("objId", reply.getId());
                    properties.put("source", reply.getSource_id());
                    SensorsDataAPI.sharedInstance().setViewProperties(expandIcon, properties);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            SensorsDataAPI.sharedInstance().setViewID(expandIcon, "bbs_topic_comments_reply");

            // Action code 19 carries the reply id, the author name (empty when there is no user)
            // and the row position.
            listener.onRangeChanged(19, reply.getId(), reply.getUser() != null ? reply.getUser().getName() : "", position);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onLikeClicked(ItemActionListener listener, int position, TopicReplyInfo reply, View v) {
        if (listener != null) {
            // When the login check intercepts, the click is still tracked but nothing is toggled
            // or reported to the listener.
            if (LoginHelper.getInstance().checkLoginIntercept(getActivity())) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // The listener is told before the local state flips; the count text is not changed
            // here and only updates when bind runs again.
            listener.onRangeChanged(18, position, "", -1);
            // XOR with true flips the flag, so false becomes true and the animation plays forward,
            // while true becomes false and it resets.
            liked ^= true;
            playLikeAnimation(liked);

            try {
                JSONObject properties = new JSONObject();
                try {
                    properties.put("topicId", reply.getTopic_id());
                    properties.put("objId", reply.getId());
                    properties.put("source", reply.getSource_id());
                    SensorsDataAPI.sharedInstance().setViewProperties(likeAnimView, properties);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            SensorsDataAPI.sharedInstance().setViewID(likeAnimView, "bbs_topic_comments_expand_vote");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Both branches also store the flag, so the field always matches what the animation shows;
     * unliking cancels any running playback and jumps back to the first frame.
     */
    private void playLikeAnimation(boolean liked) {
        if (liked) {
            this.liked = true;
            likeAnimView.setDrawingCacheEnabled(true);
            likeAnimView.playAnimation();
        } else {
            this.liked = false;
            likeAnimView.cancelAnimation();
            likeAnimView.setProgress(0);
        }
    }

    /**
     * payloads must be non-null: an empty list means a full bind, and any payload, whatever its
     * value, refreshes only the like count from the current reply.
     */
    public void bind(List payloads, TopicReplyInfo reply, int position, ItemActionListener listener) {
        if (payloads.isEmpty()) {
            // Every branch below sets the visibility of both the badge and the technician view and
            // either sets or clears the click listeners, so a recycled row never keeps another
            // reply's author state.
            if (reply.getUser() != null) {
                GlideImageLoader.with(getActivity()).loadWithPlaceholder(R.drawable.portrait, R.drawable.portrait, reply.getUser().getAvatar() + "", avatarView);
                nameView.setText(reply.getUser().getName());

                avatarView.setOnClickListener(v -> onAvatarClicked(reply, v));
                nameView.setOnClickListener(v -> onNameClicked(reply, v));
                // Titles 12, 13 and 14 each show the badge view with their own drawable, 21, 22
                // and 23 show the technician view instead, and any other value hides both.
                if (reply.getUser().getTitle() == 12) {
                    titleBadge.setVisibility(View.VISIBLE);
                    technicianView.setVisibility(View.GONE);
                    StringUtils.setImageResource(context, R.drawable.icon_bbs_vip, titleBadge);
                } else if (reply.getUser().getTitle() == 13) {
                    titleBadge.setVisibility(View.VISIBLE);
                    technicianView.setVisibility(View.GONE);
                    StringUtils.setImageResource(context, R.drawable.icon_bbs_official, titleBadge);
                } else if (reply.getUser().getTitle() == 14) {
                    titleBadge.setVisibility(View.VISIBLE);
                    technicianView.setVisibility(View.GONE);
                    StringUtils.setImageResource(context, R.drawable.icon_bbs_qa_vip, titleBadge);
                } else if (reply.getUser().getTitle() == 21 || reply.getUser().getTitle() == 22 ||
                        reply.getUser().getTitle() == 23) {
                    titleBadge.setVisibility(View.GONE);
                    technicianView.setVisibility(View.VISIBLE);
                } else {
                    titleBadge.setVisibility(View.GONE);
                    technicianView.setVisibility(View.GONE);
                }
            } else {
                avatarView.setImageResource(R.drawable.portrait);
                nameView.setText("");
                avatarView.setOnClickListener(null);
                nameView.setOnClickListener(null);
                titleBadge.setVisibility(View.GONE);
                technicianView.setVisibility(View.GONE);
            }
            String presetContent = ForumShareUtil.getCommentContent(reply);
            // The comment text is parsed as HTML, and tags that Html.fromHtml does not handle
            // itself are passed to a SizeTagHandler built with 12.
            contentView.setText(Html.fromHtml(presetContent, null, new SizeTagHandler(context, 12)));
            expandIcon.setOnClickListener(v -> onCommentClicked(listener, reply, position, v));


            // A zero count shows blank rather than "0", while a count of 5 shows "5".
            likeCountView.setText(reply.getVote_count() == 0 ? "" : (String.valueOf(reply.getVote_count())));
            likeAnimView.setAnimation("dianzan.json");
            // Only voted == 1 counts as liked: the animation is parked on its last frame (progress
            // 1) without playing, while any other value parks it at frame 0.
            if (reply.getVoted() == 1) {
                liked = true;
                likeAnimView.setProgress(1f);
            } else {
                liked = false;
                likeAnimView.setProgress(0f);
            }
            likeAnimView.setOnClickListener(v -> onLikeClicked(listener, position, reply, v));
        } else {
            // Payload path: only the count text changes, using the same blank-for-zero rule as the
            // full bind.
            likeCountView.setText(reply.getVote_count() != 0 ? String.valueOf(reply.getVote_count()) : "");

        }

    }
}
