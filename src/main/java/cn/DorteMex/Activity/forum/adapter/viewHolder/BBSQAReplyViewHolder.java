/*
 * Binds one top-level answer row in a forum question-and-answer reply list. The row holds an
 * author block with a badge, a subtitle and a follow button, then the body text and an image area
 * that shows one sized picture or a grid of up to three thumbnails. Below that come the time, the
 * vote count and the like state. A like tap goes through vote(), which flips the model's voted
 * flag, changes the count locally and sends an up or down request. A follow tap goes through
 * toggleFollow(), which requires login and flips is_follow only after a successful response. Image
 * and reply taps are reported to the ItemActionListener along with the position or reply id.
 */
package cn.DorteMex.Activity.forum.adapter.viewHolder;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.Activity.forum.adapter.listener.ItemActionListener;
import cn.DorteMex.Activity.forum.model.BBSVotePostModel;
import cn.DorteMex.Activity.forum.model.TopicReplyInfo;
import cn.DorteMex.Activity.forum.tools.ForumShareUtil;
import cn.DorteMex.android.R;
import cn.DorteMex.util.DensityUtil2;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.GlideRoundTransform;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.ActivityAnimUtil;
import cn.DorteMex.widget.CircularImage;
import cn.dortemex.baseutility.util.JsonUtil;

import com.airbnb.lottie.LottieAnimationView;
import com.core.android.widget.iconfont.IconFontTextView;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;
import java.util.TreeMap;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.service.BBSService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import xyz.bribeto.library.bang.SmallBangView;

import app.common.util.StringUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * View holder for a top-level answer row; each bind rewrites the visibility, images, text and
 * listeners for the new TopicReplyInfo.
 */
public class BBSQAReplyViewHolder extends BaseViewHolder {
    private View divider;
    private CircularImage avatar;
    private TextView carOrStoreView;
    private TextView nameView;
    private TextView contentView;
    private ImageView imageOne;
    private CardView imageLayout;
    private ImageView imageView1;
    private ImageView imageView2;
    private ImageView imageView3;
    private LinearLayout picCountLayout;
    private TextView picCountView;
    private LinearLayout attentionLayout;
    private TextView timeView;
    private RelativeLayout likeLayout;
    private SmallBangView likeBang;
    private TextView voteCountView;
    private LottieAnimationView likeAnimation;
    private IconFontTextView replyIcon;
    /**
     * Screen width in pixels, read once in the constructor; the two sizes below are derived from
     * it.
     */
    private int screenWidth;
    /**
     * Side length of each square thumbnail in the three-image grid.
     */
    private int imageSize;
    /**
     * Upper limit for each side of a single image: two thirds of the screen width.
     */
    private int maxImageSize;
    private ConstraintLayout imageOneLayout;

    public BBSQAReplyViewHolder(View view) {
        super(view);
        divider = view.findViewById(R.id.divide_line);

        avatar = view.findViewById(R.id.img_author_head);
        nameView = view.findViewById(R.id.tv_author_name);
        carOrStoreView = view.findViewById(R.id.tv_car_or_store);
        attentionLayout = view.findViewById(R.id.lyt_attention_topic);
        contentView = view.findViewById(R.id.tv_content);

        // imageOneLayout holds the single-image view, and the CardView imageLayout holds the
        // three-thumbnail grid; bindReply shows at most one of the two.
        imageOneLayout = view.findViewById(R.id.clt_image_one);
        imageOne = view.findViewById(R.id.iv_show_one);
        imageLayout = view.findViewById(R.id.layout_img);
        imageView1 = view.findViewById(R.id.iv_1);
        imageView2 = view.findViewById(R.id.iv_2);
        imageView3 = view.findViewById(R.id.iv_3);
        picCountLayout = view.findViewById(R.id.lyt_pic_sum);
        picCountView = view.findViewById(R.id.txt_img_num);

        timeView = view.findViewById(R.id.txt_time);
        likeLayout = view.findViewById(R.id.ll_like);
        likeBang = view.findViewById(R.id.sbv_like_qa);
        voteCountView = view.findViewById(R.id.tv_vote_count);
        likeAnimation = view.findViewById(R.id.iftv_zan);
        replyIcon = view.findViewById(R.id.iftv_reply);

        // Integer division runs left to right. With a 1080 px screen and 40 dp equal to 120 px,
        // maxImageSize is 1080 / 3 * 2 = 720 and imageSize is (1080 - 120) / 3 = 320. A 1000 px
        // screen gives 333 * 2 = 666 as the maximum.
        screenWidth = DensityUtil2.getScreenWidth(context);
        maxImageSize = screenWidth / 3 * 2;
        imageSize = (screenWidth - DensityUtil.dp2px(40)) / 3;
    }

    // Toggles the vote locally and sends the matching request to the server
    private void vote(TopicReplyInfo topicInfo) {
        BBSVotePostModel votePost = new BBSVotePostModel();
        votePost.setVotable_id("" + topicInfo.getId());
        votePost.setVote_type("reply");
        // The same body, holding the reply id and the type "reply", is sent in both directions.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(votePost));
        // The flag is flipped on the model before the branch below reads it. The request is
        // subscribed on the io scheduler and handed to StringUtils.addDisposable, and the count
        // changes locally without waiting for a response.
        if (topicInfo.getVoted() == 0) {
            topicInfo.setVoted(1);
            StringUtils.addDisposable(RetrofitManager.getInstance(13).createService(BBSService.class)
                    .voteUp(requestBody).subscribeOn(Schedulers.io()));
        } else {
            topicInfo.setVoted(0);
            StringUtils.addDisposable(RetrofitManager.getInstance(13).createService(BBSService.class)
                    .voteDown(requestBody).subscribeOn(Schedulers.io()));
        }
        // The count is recomputed from the stored value: 7 liked becomes 8, and 7 unliked becomes
        // 6. Unliking at 0 gives -1, which is stored as 0 and shown as an empty label.
        int voteCount = 0;
        if (topicInfo.getVoted() == 1) {
            playLikeAnimation(true);

            voteCount = topicInfo.getVote_count() + 1;
        } else {
            playLikeAnimation(false);
            voteCount = topicInfo.getVote_count() - 1;
        }

        topicInfo.setVote_count(voteCount > 0 ? voteCount : 0);
        voteCountView.setText(voteCount > 0 ? StringUtils.joinInt(voteCount, "") : "");
    }

    /**
     * Needs a non-null user; bindReply attaches the listeners that call this only inside its user
     * branch.
     */
    private void openUserProfile(TopicReplyInfo replyInfo) {
        ForumShareUtil.jumpToPersonPage(context, "" + replyInfo.getUser().getId());
    }

    /**
     * When true, plays from the current frame; otherwise stops the animation and rewinds to frame
     * 0, the unliked look.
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
     * The follow button shows only while the author is not followed.
     */
    private void setAttentionVisible(boolean followed) {
        if (!followed)
            attentionLayout.setVisibility(View.VISIBLE);
        else attentionLayout.setVisibility(View.GONE);
    }

    // Follows or unfollows the reply's author; asks for login first
    public void toggleFollow(final TopicReplyInfo topicInfo) {
        // A logged-out user is sent to the login screen with a slide transition, and no request is
        // made.
        if (!UserUtil.getInstance().isLoggedIn()) {
            getContext().startActivity(new Intent(getContext(), LoginActivity.class));
            ActivityAnimUtil.overrideTransition(R.anim.push_left_in, R.anim.push_left_out);
            return;
        }
        if (topicInfo.getUser() == null) {
            return;
        }
        // The action follows the current follow flag: a followed author gets unfollow, and anyone
        // else gets follow. The sorted map also carries the user id and the follow type "user".
        TreeMap<String, String> params = new TreeMap<>();
        if (topicInfo.getUser().getIs_follow() == 1) {
            params.put("action", "unfollow");
        } else {
            params.put("action", "follow");
        }
        params.put("obj_id", topicInfo.getUser().getId() + "");
        params.put("follow_type", "user");
        // The request runs on the io scheduler, and its result arrives on the main thread, where
        // the views can be updated.
        RetrofitManager.getInstance(13).createService(BBSService.class).getAttentionCar(params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new BaseObserver() {
                    @Override
                    protected void onResponse(boolean success, Object response) {
                        // Only a successful response flips is_follow and refreshes the button;
                        // after a failure the model and the view stay as they were.
                        if (success) {
                            if (topicInfo.getUser().getIs_follow() == 1) {
                                topicInfo.getUser().setIs_follow(0);
                            } else {
                                topicInfo.getUser().setIs_follow(1);
                            }
                            setAttentionVisible(topicInfo.getUser().getIs_follow() == 1);
                            NotifyMsgHelper.showToast(itemView.getContext(), "关注成功");
                        }
                    }
                });
    }

    /**
     * Fills the row from topicInfo; position is passed back to the listener on image taps so it
     * can find this reply.
     */
    public void bindReply(final TopicReplyInfo topicInfo, final ItemActionListener listener, final int position) {
        // The divider is hidden only for adapter position 1 and shown for every other position.
        if (position != 1) {
            divider.setVisibility(View.VISIBLE);
        } else {
            divider.setVisibility(View.GONE);
        }

        // The author block, including the profile taps and the follow button, is set only when the
        // reply has a user.
        if (topicInfo.getUser() != null) {
            GlideImageLoader.with(getContext()).loadWithPlaceholder(R.drawable.portrait, R.drawable.portrait, "" + topicInfo.getUser().getAvatar(), avatar);
            avatar.setOnClickListener((v) -> {
                openUserProfile(topicInfo);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            nameView.setText(topicInfo.getUser().getName());
            nameView.setOnClickListener((v) -> {
                openUserProfile(topicInfo);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });

            String title = "";
            // Titles 12 and 13 each pick a badge icon and a label; any other title clears the icon
            // and leaves the label empty. setBounds is needed because setCompoundDrawables draws
            // each drawable at the bounds it already has.
            if (topicInfo.getUser().getTitle() == 12) {
                carOrStoreView.setVisibility(View.VISIBLE);
                Drawable badgeDrawable = itemView.getContext().getResources().getDrawable(R.drawable.icon_bbs_vip);
                badgeDrawable.setBounds(0, 0, badgeDrawable.getMinimumWidth(), badgeDrawable.getMinimumHeight());
                carOrStoreView.setCompoundDrawables(badgeDrawable, null, null, null);
                title = "社区达人";
            } else if (topicInfo.getUser().getTitle() == 13) {
                carOrStoreView.setVisibility(View.VISIBLE);
                Drawable badgeDrawable = itemView.getContext().getResources().getDrawable(R.drawable.icon_bbs_official);
                badgeDrawable.setBounds(0, 0, badgeDrawable.getMinimumWidth(), badgeDrawable.getMinimumHeight());
                carOrStoreView.setCompoundDrawables(badgeDrawable, null, null, null);
                title = "品牌官方";
            } else carOrStoreView.setCompoundDrawables(null, null, null, null);

            // Label rules: when both a title and a subtitle exist, the label is the title, then "
            // |", then the subtitle. A subtitle alone or a title alone is shown as it is, and with
            // neither the view is hidden.
            String subtitle = ForumShareUtil.getUserSubtitle(topicInfo.getUser());
            String carOrStore = subtitle;
            if (!TextUtils.isEmpty(subtitle)) {
                if (!TextUtils.isEmpty(title))
                    carOrStore = StringUtils.concatThreeStrings(title, "  |", subtitle);
                carOrStoreView.setText(carOrStore);
                carOrStoreView.setVisibility(View.VISIBLE);
            } else {
                if (!TextUtils.isEmpty(title)) {
                    carOrStoreView.setText(title);
                    carOrStoreView.setVisibility(View.VISIBLE);
                } else {
                    carOrStoreView.setVisibility(View.GONE);
                }
            }

            // The button's visibility follows the bound author's current follow flag.
            setAttentionVisible(topicInfo.getUser().getIs_follow() == 1);

            attentionLayout.setOnClickListener((v) -> {
                toggleFollow(topicInfo);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }

        // Only parts typed "string" are joined, each followed by a break tag; a null or empty body
        // leaves the text empty, and an empty result hides the content view below.
        String string = "";
        if (topicInfo.getBody_original() != null && topicInfo.getBody_original().size() > 0) {
            for (int i = 0; i < topicInfo.getBody_original().size(); i++) {
                if (topicInfo.getBody_original() != null && !topicInfo.getBody_original().isEmpty() && "string".equals(topicInfo.getBody_original().get(i).getType())) {
                    String content = topicInfo.getBody_original().get(i).getContent();
                    string = StringUtils.builder(string).append(content).append(" <br > ").toString();
                }
            }
        }
        String bodyString = ForumShareUtil.replaceIndName(string, " <br > ", "");

        if (!TextUtils.isEmpty(bodyString)) {
            contentView.setText(Html.fromHtml(bodyString));
            contentView.setVisibility(View.VISIBLE);
        } else {

            contentView.setVisibility(View.GONE);
        }

        // Exactly one image uses the single-image frame, two or more use the grid, and none hides
        // both.
        if (topicInfo.getImage_urls() != null && topicInfo.getImage_urls().size() > 0) {
            if (topicInfo.getImage_urls().size() == 1) {
                imageOneLayout.setVisibility(View.VISIBLE);
                imageOne.setVisibility(View.VISIBLE);
                imageLayout.setVisibility(View.GONE);

                // The natural size from getImageSize is clamped one side at a time rather than
                // scaled: 1000 x 400 with a 720 limit becomes 720 x 400, while 300 x 200 stays as
                // it is.
                int[] imageSize = GlideImageLoader.from(context).getImageSize(topicInfo.getImage_urls().get(0));
                int w = imageSize[0];
                int h = imageSize[1];

                ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.width = w;
                layoutParams.height = h;
                if (w > maxImageSize) layoutParams.width = maxImageSize;
                if (h > maxImageSize) layoutParams.height = maxImageSize;
                imageOne.setLayoutParams(layoutParams);

                GlideImageLoader.from(context).loadRoundedWithSize(topicInfo.getImage_urls().get(0), imageOne, 500, 4, GlideRoundTransform.CornerType.ALL);
                // An image tap reports code 18 with the adapter position and the tapped image's
                // index as a string, here "0".
                imageOne.setOnClickListener(new View.OnClickListener() {
                    @SensorsDataInstrumented
                    @Override
                    public void onClick(View v) {
                        if (listener != null)
                            listener.onRangeChanged(18, position, "0", -1);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            } else {
                // With two or more images, the first two thumbnails are always filled, so
                // images.get(1) has an entry.
                imageOneLayout.setVisibility(View.GONE);
                imageLayout.setVisibility(View.VISIBLE);
                List<String> images = topicInfo.getImage_urls();

                imageOne.setVisibility(View.GONE);
                // The existing layout params are cast to ConstraintLayout params and resized in
                // place, so the thumbnails' parent must be a ConstraintLayout.
                ConstraintLayout.LayoutParams layoutParams1 = (ConstraintLayout.LayoutParams) imageView1.getLayoutParams();
                layoutParams1.height = imageSize;
                layoutParams1.width = imageSize;
                imageView1.setVisibility(View.VISIBLE);
                GlideImageLoader.from(context).loadWithWebp(R.drawable.zhanwei, R.drawable.zhanwei, images.get(0), imageView1, imageSize, imageSize);
                imageView1.setOnClickListener(new View.OnClickListener() {
                    @SensorsDataInstrumented
                    @Override
                    public void onClick(View v) {
                        if (listener != null)
                            listener.onRangeChanged(18, position, "0", -1);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

                imageView2.setVisibility(View.VISIBLE);
                ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) imageView2.getLayoutParams();
                layoutParams2.height = imageSize;
                layoutParams2.width = imageSize;
                GlideImageLoader.from(context).loadWithWebp(R.drawable.zhanwei, R.drawable.zhanwei, images.get(1), imageView2, imageSize, imageSize);
                imageView2.setOnClickListener(new View.OnClickListener() {
                    @SensorsDataInstrumented
                    @Override
                    public void onClick(View v) {
                        if (listener != null)
                            listener.onRangeChanged(18, position, "1", -1);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

                // The third thumbnail shows for three or more images. Beyond three, the count
                // badge shows the total, so five images show three thumbnails and the number 5.
                if (images.size() >= 3) {
                    imageView3.setVisibility(View.VISIBLE);
                    ConstraintLayout.LayoutParams layoutParams3 = (ConstraintLayout.LayoutParams) imageView3.getLayoutParams();
                    layoutParams3.width = imageSize;
                    layoutParams3.height = imageSize;
                    GlideImageLoader.from(context).loadWithWebp(R.drawable.zhanwei, R.drawable.zhanwei, images.get(2), imageView3, imageSize, imageSize);
                    imageView3.setOnClickListener(new View.OnClickListener() {
                        @SensorsDataInstrumented
                        @Override
                        public void onClick(View v) {
                            if (listener != null)
                                listener.onRangeChanged(18, position, "2", -1);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });

                    if (images.size() > 3) {
                        picCountLayout.setVisibility(View.VISIBLE);
                        picCountView.setText("" + images.size());
                    } else {
                        picCountLayout.setVisibility(View.GONE);
                    }
                } else {
                    imageView3.setVisibility(View.GONE);
                    picCountLayout.setVisibility(View.GONE);
                }
            }
        } else {
            // Without images, both image containers are hidden.
            imageLayout.setVisibility(View.GONE);
            imageOneLayout.setVisibility(View.GONE);
        }

        // The time text is written whether or not it is empty.
        timeView.setText("" + topicInfo.getCreated_at_format());

        // A zero count shows an empty label rather than 0.
        voteCountView.setText(topicInfo.getVote_count() == 0 ? ""
                : StringUtils.builder("").append(topicInfo.getVote_count()).toString());

        likeAnimation.setAnimation("dianzan.json");

        // Progress 1 shows the liked end frame without playing the animation; 0 shows the unliked
        // start frame.
        if (topicInfo.getVoted() == 1) {
            likeAnimation.setProgress(1);
        } else {
            likeAnimation.setProgress(0);
        }

        // A like tap calls vote directly, with no SmallBangView burst.
        likeLayout.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                vote(topicInfo);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        replyIcon.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // Reply passes the reply id and author name; a reply without a user passes an
                // empty name.
                if (listener != null)
                    listener.onRangeChanged(16, topicInfo.getId(), topicInfo.getUser() != null ? topicInfo.getUser().getName() : "", -1);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
