/*
 * Binds a topic card in one of two feeds: a `BBSFeedTopicItemData` through `bind`, or a
 * `TopicDetailInfo` list entry through `bindList`. Each card shows a cover, title, author, car
 * tag, and either a like control or a hot counter. The `voted` field is reset from the item on
 * each non-focus bind and flipped by each vote click. A vote click sends `voteUp` or `voteDown` in
 * the background, plays or rewinds the Lottie animation through `setVotedState`, and writes the
 * new flag and count back into the model so a later rebind shows them. The request direction comes
 * from the model's flag but the new state from `voted`, so the two must agree when a click
 * arrives.
 */
package cn.DorteMex.Activity.forum.adapter.viewHolder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.core.support.LoginHelper;

import cn.DorteMex.Activity.forum.model.BBSFeedTopicItemData;
import cn.DorteMex.Activity.forum.model.BBSUsersInfoData;
import cn.DorteMex.Activity.forum.model.BBSVotePostModel;
import cn.DorteMex.Activity.forum.model.TopicDetailInfo;
import cn.DorteMex.android.R;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.GlideRoundTransform;
import cn.dortemex.baseutility.util.JsonUtil;

import app.common.util.StringUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import net.tsz.afinal.common.service.BBSService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import xyz.bribeto.library.bang.SmallBangView;

public class TopicFeedHolder extends TopicBaseRelevantViewHolder {

    /**
     * Local like state; `bind` and `bindList` reset it from the item (outside the focus page), and
     * each vote click negates it to get the new state.
     */
    boolean voted = false;

    ImageView authorHead;

    private TextView authorName, voteCountView, carView;

    private TextView titleView;

    private LottieAnimationView zanAnimation;

    private ImageView playIcon, cover11, cover43, hotIcon;

    private SmallBangView likeButton;

    private boolean pendingVote = false;

    public TopicFeedHolder(View itemView) {
        super(itemView);
        playIcon = getView(R.id.iv_icon_play);
        cover11 = getView(R.id.img_cover_11);
        cover43 = getView(R.id.img_cover_43);
        authorHead = getView(R.id.img_author_head);
        carView = getView(R.id.tv_user_car);
        titleView = getView(cn.dortemex.thcrashreporter.R.id.tv_title);
        // Bold is set once on the paint, not on every bind.
        titleView.getPaint().setFakeBoldText(true);
        authorName = getView(R.id.tv_author_name);
        voteCountView = getView(R.id.tv_vote_count);
        likeButton = getView(R.id.sbv_like);
        zanAnimation = getView(R.id.iftv_zan);
        hotIcon = getView(R.id.img_hot);
    }

    @SensorsDataInstrumented
    private void onVoteClick(TopicDetailInfo topic, List<TopicDetailInfo> topics, int position,
                             View v) {
        // When `checkLoginIntercept` returns true, the tap is only tracked: no request is sent and
        // no state changes.
        if (LoginHelper.getInstance().checkLoginIntercept(getActivity())) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // The JSON body carries the topic id as a string and the vote type "topic".
        BBSVotePostModel model = new BBSVotePostModel();
        model.setVotable_id(topic.getId() + "");
        model.setVote_type("topic");
        String json = JsonUtil.toJson(model);
        RequestBody body =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // A voted flag of 0 sends a vote up and any other value a vote down. The call's result is
        // not used, and the UI below is updated at once.
        if (topic.getVoted() == 0) {
            StringUtils.subscribeOnIo(RetrofitManager.getInstance(13)
                    .createService(BBSService.class)
                    .voteUp(body)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io()));
        } else {
            StringUtils.subscribeOnIo(RetrofitManager.getInstance(13)
                    .createService(BBSService.class)
                    .voteDown(body)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io()));
        }

        // `topic` is the same object as `topics.get(position)`. The flag is written first, but the
        // count on the next line is still read from the old value.
        voted = !voted;
        setVotedState(voted);
        topics.get(position).setVoted(voted ? 1 : 0);
        // With 5 votes, liking gives 6. Unliking from 1 gives 0, which shows as empty text.
        // Unliking from 0 gives -1, which is stored as 0 and also shown empty.
        int count = voted ? topic.getVote_count() + 1 : topic.getVote_count() - 1;
        topics.get(position).setVote_count(count <= 0 ? 0 : count);
        voteCountView.setText(count <= 0 ? "" : StringUtils.concatIntString(count, ""));
        // The analytics element id is paired with the topic id as a string.
        clickElementTrack("bbs_vote_btn", "" + topic.getId());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onItemClick(String rankId, TopicDetailInfo topic, int postId, String source,
                             View v) {
        intentTo(rankId, topic, postId, source, "");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onFeedVoteClick(BBSFeedTopicItemData data, View v) {
        if (LoginHelper.getInstance().checkLoginIntercept(getActivity())) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        BBSVotePostModel model = new BBSVotePostModel();
        model.setVotable_id(data.getId() + "");
        model.setVote_type("topic");
        String json = JsonUtil.toJson(model);
        RequestBody body =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // Same direction rule as `onVoteClick`, keyed on the feed item's own voted flag.
        if (data.getVoted() == 0) {
            StringUtils.subscribeOnIo(RetrofitManager.getInstance(13)
                    .createService(BBSService.class)
                    .voteUp(body)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io()));
        } else {
            StringUtils.subscribeOnIo(RetrofitManager.getInstance(13)
                    .createService(BBSService.class)
                    .voteDown(body)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io()));
        }

        // The new flag and clamped count are written back into the feed item, so a rebind of this
        // item shows them.
        voted = !voted;
        setVotedState(voted);
        data.setVoted(voted ? 1 : 0);
        int count = voted ? data.getVote_count() + 1 : data.getVote_count() - 1;
        data.setVote_count(count <= 0 ? 0 : count);
        voteCountView.setText(count <= 0 ? "" : StringUtils.concatIntString(count, ""));
        // `clickArea` is assigned just before `shence` on both feed click paths (vote here, body
        // in `onContentClick`).
        clickArea = "点赞";
        shence(data);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onContentClick(BBSFeedTopicItemData feedTopic, View v) {
        clickArea = "正文";
        shence(feedTopic);
        // The empty strings and -1 are passed as is; the rank id for this path is the inherited
        // `algorithmRankId` stored by `bind`.
        clickItem(feedTopic, "", "", -1);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void bind(BBSFeedTopicItemData feedTopic, boolean isFocusPage, String rankId) {
        if (feedTopic == null) {
            return;
        }

        // Kept in the inherited field because `bind`'s click handlers pass no rank id of their
        // own.
        algorithmRankId = rankId;
        if (TextUtils.isEmpty(feedTopic.getCover_image_url())) {
            cover43.setVisibility(View.GONE);
            cover11.setVisibility(View.GONE);
        } else {
            // Feed items always use the 4:3 cover; only `bindList` can choose 1:1.
            loadCover(43, feedTopic.getCover_image_url());
        }

        if (!TextUtils.isEmpty(feedTopic.getSubtitle())) {
            titleView.setText(feedTopic.getSubtitle());
        } else {
            titleView.setText(feedTopic.getTitle() + "");
        }

        // The car tag comes from the user's vehicle line name and is hidden when there is no user
        // or no name.
        if (feedTopic.getUser() == null
                || TextUtils.isEmpty(feedTopic.getUser().getVehicle_line_name())) {
            carView.setVisibility(View.GONE);
        } else {
            carView.setVisibility(View.VISIBLE);
            carView.setText(feedTopic.getUser().getVehicle_line_name());
        }
        if (feedTopic.getIs_video() == 1) {
            playIcon.setVisibility(View.VISIBLE);
        } else {
            playIcon.setVisibility(View.GONE);
        }
        BBSUsersInfoData user = feedTopic.getUser();
        if (user != null) {
            GlideImageLoader.with(itemView.getContext())
                    .loadWithSize(R.drawable.portrait, R.drawable.portrait, user.getAvatar(),
                            authorHead, 50, 50);
            authorName.setText(CarTextUtils.emptyIfBlank(user.getName()));
        }
        // On the focus page the like control and animation are hidden, and the count view shows
        // the reply count next to the hot icon.
        if (isFocusPage) {
            likeButton.setVisibility(View.GONE);
            hotIcon.setVisibility(View.VISIBLE);
            zanAnimation.setVisibility(View.GONE);
            voteCountView.setText(feedTopic.getReply_count());
        } else {
            likeButton.setVisibility(View.VISIBLE);
            hotIcon.setVisibility(View.GONE);
            zanAnimation.setVisibility(View.VISIBLE);
            // The animation is reloaded and jumped to its last frame (liked) or first frame (not
            // liked) without playing. `voted` is resynced because the view may have held another
            // item.
            zanAnimation.setAnimation("dianzan.json");
            if (feedTopic.getVoted() == 1) {
                voted = true;
                zanAnimation.setProgress(1f);
            } else {
                voted = false;
                zanAnimation.setProgress(0);
            }
            // Zero or negative counts show as empty text.
            voteCountView.setText(
                    feedTopic.getVote_count() > 0 ? (feedTopic.getVote_count() + "") : "");
        }

        // Both listeners are replaced on each bind, so taps act on the item bound last.
        likeButton.setOnClickListener(v -> onFeedVoteClick(feedTopic, v));
        itemView.setOnClickListener(v -> onContentClick(feedTopic, v));
    }

    public void bindList(List<TopicDetailInfo> topics, int position, String rankId,
                         boolean fromFocus,
                         String source) {
        // Returns early for a null list or null entry; `position` must still be within the list,
        // or `get` throws.
        if (topics == null || topics.get(position) == null) {
            return;
        }
        TopicDetailInfo topic = topics.get(position);
        if (TextUtils.isEmpty(topic.getCover_image_url())) {
            cover43.setVisibility(View.GONE);
            cover11.setVisibility(View.GONE);
        } else {
            // `is_standard` equal to 1 picks the 1:1 cover; any other value picks 4:3.
            loadCover(1 == topic.getIs_standard() ? 11 : 43, topic.getCover_image_url());
        }

        if (!TextUtils.isEmpty(topic.getSubtitle())) {
            titleView.setText(topic.getSubtitle());
        } else {
            titleView.setText(topic.getTitle() + "");
        }

        // The list model's car tag comes from `vehicle_type` rather than from the user.
        if (TextUtils.isEmpty(topic.getVehicle_type())) {
            carView.setVisibility(View.GONE);
        } else {
            carView.setVisibility(View.VISIBLE);
            carView.setText(topic.getVehicle_type());
        }
        // The play icon keys on `video_exists` here, where `bind` uses `is_video`.
        if (topic.getVideo_exists() == 1) {
            playIcon.setVisibility(View.VISIBLE);
        } else {
            playIcon.setVisibility(View.GONE);
        }
        BBSUsersInfoData user = topic.getUser();
        if (user != null) {
            GlideImageLoader.with(itemView.getContext())
                    .loadWithSize(R.drawable.portrait, R.drawable.portrait, user.getAvatar(),
                            authorHead, 50, 50);
            authorName.setText(CarTextUtils.emptyIfBlank(user.getName()));
        }
        if (fromFocus) {
            likeButton.setVisibility(View.GONE);
            hotIcon.setVisibility(View.VISIBLE);
            zanAnimation.setVisibility(View.GONE);
            // The focus feed shows the hot count in place of votes.
            voteCountView.setText(topic.getHotCount());
        } else {
            likeButton.setVisibility(View.VISIBLE);
            hotIcon.setVisibility(View.GONE);
            zanAnimation.setVisibility(View.VISIBLE);
            zanAnimation.setAnimation("dianzan.json");
            if (topic.getVoted() == 1) {
                voted = true;
                zanAnimation.setProgress(1f);
            } else {
                voted = false;
                zanAnimation.setProgress(0);
            }
            // The positive check uses the numeric vote count, while the shown text comes from
            // `getVoteCount`.
            voteCountView.setText(topic.getVote_count() > 0 ? topic.getVoteCount() : "");
        }

        // The list and position are captured so the vote click writes back into that list entry.
        likeButton.setOnClickListener(v -> onVoteClick(topic, topics, position, v));
        itemView.setOnClickListener(v -> onItemClick(rankId, topic, position, source, v));
    }

    /**
     * Keeps `voted` in step with the animation. True plays from the current progress; false
     * cancels and rewinds to frame 0.
     */
    protected void setVotedState(boolean isAdd) {
        if (isAdd) {
            voted = true;
            zanAnimation.setDrawingCacheEnabled(true);
            zanAnimation.playAnimation();
        } else {
            voted = false;
            zanAnimation.cancelAnimation();
            zanAnimation.setProgress(0);
        }
    }

    /**
     * `radio` 11 shows and loads only the 1:1 view, and any other value only the 4:3 view. Before
     * layout the width is 0, so 500 is passed as the size, along with 4 and top-only corner
     * rounding.
     */
    public void loadCover(int radio, String coverUrl) {
        if (radio == 11) {
            cover43.setVisibility(View.GONE);
            cover11.setVisibility(View.VISIBLE);
            GlideImageLoader.with(itemView.getContext())
                    .loadRoundedWithSize(coverUrl, cover11,
                            cover11.getWidth() == 0 ? 500 : cover11.getWidth(), 4,
                            GlideRoundTransform.CornerType.TOP);
        } else {
            cover43.setVisibility(View.VISIBLE);
            cover11.setVisibility(View.GONE);
            GlideImageLoader.with(itemView.getContext())
                    .loadRoundedWithSize(coverUrl, cover43,
                            cover43.getWidth() == 0 ? 500 : cover43.getWidth(), 4,
                            GlideRoundTransform.CornerType.TOP);
        }
    }
}
