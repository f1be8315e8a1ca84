/*
 * Binds one child reply row of a topic detail list. bindData fills the avatar, name, badges, HTML
 * reply text, like state and publish line from a TopicReplyInfo, and wires clicks that record
 * tracking events and pass numeric action codes to an ItemClickListener. When postionTag has
 * entries, only the vote count text is refreshed. The isLike field holds the row's local like
 * state: bindData seeds it from the item, startClickLike flips it, and setChildSelector plays or
 * rewinds the Lottie animation to match. Some visibility checks depend on order: the new-reply
 * badge is set before the author tag, and the author tag before setUserHonorTag, which reads it.
 */
package cn.DorteMex.Activity.forum.adapter.viewHolder;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.Adapter.ImageDrawableUtil;
import cn.DorteMex.Activity.forum.ClickURLSpan;
import cn.DorteMex.Activity.forum.model.BBSUsersInfoData;
import cn.DorteMex.Activity.forum.model.TopicReplyInfo;
import cn.DorteMex.Activity.forum.model.UserTitleData;
import cn.DorteMex.Activity.forum.tools.BBSTools;
import cn.DorteMex.Activity.forum.tools.ClickableLinkMovement;
import cn.DorteMex.Activity.forum.view.BBSUserLabelLayout;
import cn.DorteMex.Activity.forum.view.aligntext.SelectableTextView;
import cn.DorteMex.android.R;
import cn.DorteMex.ui.APIConfigEnum;
import cn.DorteMex.ui.ApiConfigCache;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.AppState;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.weidget.THDesignTextView;
import cn.DorteMex.widget.CircularImage;
import cn.dortemex.util.DisplayUtil;

import com.airbnb.lottie.LottieAnimationView;
import com.core.android.widget.iconfont.IconFontTextView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import app.bbs.helper.BbsTrackReportKt;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import xyz.bribeto.library.bang.SmallBangView;

import listener.ItemClickListener;

import login.LoginChecker;

import app.notification.VoteFeedbackHelper;

/**
 * @Description 帖子详情-子回复Holder
 */
public class TopicRepliesChildHolder extends BaseTopicDetailViewHolder {

    public TextView tvReplyName;
    public RelativeLayout llUserLabel;
    public CircularImage ivReplyHead;
    public View ivReplyHeadLine;
    public IconFontTextView ivReply;
    public TextView tvReplyTime;
    public TextView tvReplyLikeNum;
    public LottieAnimationView ivReplyLike;
    public SmallBangView animaReplyLike;
    public SelectableTextView tvReplyContent;
    public TextView mAuthorTag;
    public BBSUserLabelLayout mUserLabel;
    private RelativeLayout mLytName;
    // 有新回复
    public TextView mReplyUpdate;
    /**
     * Holds the honor tag. It is visible only when the user has a "circleTopAuthor" title and the
     * author tag is hidden.
     */
    private LinearLayout llTopHonorTag;
    private THDesignTextView tvTopHonorCircleName;

    /**
     * Shown or hidden on each full bind from item.isShowCheckTag().
     */
    private THDesignTextView tv_check_tip;


    public TopicRepliesChildHolder(View itemView) {
        super(itemView);

        ivReplyHead = itemView.findViewById(R.id.iv_reply_head);
        ivReplyHeadLine = itemView.findViewById(R.id.iv_reply_head_line);
        ivReply = itemView.findViewById(R.id.iv_reply);
        tvReplyLikeNum = itemView.findViewById(R.id.tv_reply_like_num);
        ivReplyLike = itemView.findViewById(R.id.iv_reply_like);
        animaReplyLike = itemView.findViewById(R.id.anima_reply_like);

        tvReplyName = itemView.findViewById(R.id.tv_reply_name);
        llUserLabel = itemView.findViewById(R.id.ll_item_reply_child_user_label);
        tvReplyTime = itemView.findViewById(R.id.tv_reply_content_time);
        tvReplyContent = itemView.findViewById(R.id.tv_reply_content);
        // The reply text is built from HTML with spans, so it needs a link-aware movement method
        // for its clickable spans to react to touches.
        tvReplyContent.setMovementMethod(ClickableLinkMovement.getInstanceWithDelay(context, true));
        img_title = itemView.findViewById(R.id.img_title);
        img_technician = itemView.findViewById(R.id.img_technician);
        mAuthorTag = (TextView) getView(R.id.txt_author);
        mUserLabel = getView(R.id.ll_topic_reply_user_label);
        mLytName = (RelativeLayout) getView(R.id.lyt_name);
        mReplyUpdate = (TextView) getView(R.id.txt_update);
        // This id comes from a different R class than the other views in this holder.
        llTopHonorTag = itemView.findViewById(com.dortemex.android.bbs.R.id.ll_top_honor_tag);
        tvTopHonorCircleName = itemView.findViewById(R.id.tv_top_honor_circle_name);
        tv_check_tip=itemView.findViewById(R.id.tv_check_tip);

    }

    /**
     * Needs info.getUser() to be non-null. bindData attaches the listeners that call this only
     * inside its user != null branch. The position only picks the source element passed to the
     * personal center.
     */
    private void jumpToPersonal(int position, TopicReplyInfo info) {
        String sourceElement = BBSTools.getReplySourceElement(position);
        BBSTools.openPersonalCenter(context, info.getUser().getId() + "", sourceElement);
    }

    /**
     * Local like state for the bound row. bindData resets it from item.getVoted(), and each tap on
     * the like views toggles it without writing back to the item.
     */
    private boolean isLike = false;

    //赞
    private void setChildSelector(boolean value) {
        if (value) {
            isLike = true;
            ivReplyLike.setDrawingCacheEnabled(true);
            ivReplyLike.playAnimation();
        } else {
            isLike = false;
            ivReplyLike.cancelAnimation();
            ivReplyLike.setProgress(0f);
        }
    }

    /**
     * 圈主/精英Tag
     */
    private void setUserHonorTag(BBSUsersInfoData userInfo) {
        // The nickname is truncated only when the honor tag is shown, leaving room for the tag on
        // the same line.
        String userNickname = userInfo.getName();
        String honorTitle = "";
        List<UserTitleData> titles = userInfo.getTitles();
        // Takes the first title whose code is "circleTopAuthor". A null or empty title list leaves
        // honorTitle empty, which hides the tag.
        if (titles != null && !titles.isEmpty()) {
            for (int j = 0; j < titles.size(); j++) {
                String code = titles.get(j).titleCode;
                if (TextUtils.equals("circleTopAuthor", code)) {
                    honorTitle = titles.get(j).titleName;
                    break;
                }
            }
        }

        // Reads mAuthorTag's visibility, so bindData must set the author tag before calling this.
        // The author tag and the honor tag are never shown together.
        if (!TextUtils.isEmpty(honorTitle) && mAuthorTag.getVisibility() == View.GONE) {
            honorTitle = TextUtil.truncateByWidth(honorTitle, 10);
            userNickname = TextUtil.truncateByWidth(userNickname, 11);
            tvTopHonorCircleName.setText(TextUtil.nullToEmpty(honorTitle));
            llTopHonorTag.setVisibility(View.VISIBLE);
        } else {
            llTopHonorTag.setVisibility(View.GONE);
        }
        tvReplyName.setText(TextUtil.nullToEmpty(userNickname));
    }

    /**
     * Returns without effect when there is no listener or the user must log in first. Otherwise
     * the listener gets code 18 before the local state flips. The vote count text is not changed
     * here.
     */
    private void startClickLike(View view, TopicReplyInfo item, int postion, ItemClickListener mListener) {
        if (mListener == null) {
            return;
        }
        if (LoginChecker.getInstance().needLogin(getActivity())) {
            return;
        }
        mListener.itemOnClick(18, postion, "", -1);
        if (!isLike) {
            isLike = true;
        } else {
            isLike = false;
        }
        setChildSelector(isLike);
        // The inner catch handles JSONException from put. The outer catch reports any other
        // exception, so a failing property write never stops the like toggle.
        try {
            JSONObject properties = new JSONObject();
            try {
                properties.put("topicId", item.getTopic_id());
                properties.put("objId", item.getId());
                properties.put("source", item.getSource_id());
                SensorsDataAPI.sharedInstance().setViewProperties(view, properties);
            } catch (JSONException e) {
                DTReportAPI.reportException(e, null);
                e.printStackTrace();
            }
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().setViewID(view, "bbs_topic_comments_expand_vote");
        // The feedback appears only when the tap turned the like on, not when it turned it off.
        if (isLike) {
            VoteFeedbackHelper.show(context);
        }
    }

    /**
     * Shows a drawable for user title 12, 13 or 14. img_technician is shown instead for titles 21
     * to 23, and both are hidden for any other title.
     */
    private ImageView img_title;
    private TextView img_technician;

    public void bindData(final int position, List postionTag, final TopicReplyInfo item, final int p, final ItemClickListener
            mListener, @NonNull String eventSource) {
        // An empty postionTag means a full bind. Any entry skips to the else branch, which only
        // rewrites the vote count.
        if (postionTag.isEmpty()) {
            if(item.isShowCheckTag()){
                tv_check_tip.setVisibility(View.VISIBLE);
            }else{
                tv_check_tip.setVisibility(View.GONE);
            }

            // A blank value hides the badge. "1" shows "新", and any other non-blank value shows
            // "有新回复".
            if (TextUtil.isBlankText(item.getNew_reply_received())) {
                mReplyUpdate.setVisibility(View.GONE);
            } else {
                mReplyUpdate.setVisibility(View.VISIBLE);
                mReplyUpdate.setText(TextUtils.equals("1", item.getNew_reply_received()) ? "新" : "有新回复");
            }

            // Resets to the default avatar first, so a row with no user does not keep an image set
            // by an earlier bind.
            ivReplyHead.setImageResource(cn.dortemex.kf.R.drawable.icon_user_avatar_default);

            if (item.getUser() != null) {

                //------------------------  子回复用户信息  ------------------
                final BBSUsersInfoData usersInfoData = item.getUser();
                GlideImageLoader.with(getActivity()).loadImage
                        (cn.dortemex.kf.R.drawable.icon_user_avatar_default, cn.dortemex.kf.R.drawable.icon_user_avatar_default,
                                "" + usersInfoData.getAvatar(), ivReplyHead);
                // The avatar, the name block and the label layout share one action: track the tap,
                // then open the user's personal center.
                ivReplyHead.setOnClickListener(v -> {
                    BbsTrackReportKt.trackListingItemClick(eventSource, "", "回复用户头像昵称", item.getId() + "", item.getUser());
                    jumpToPersonal(position, item);
                });
                mLytName.setOnClickListener(v -> {
                    BbsTrackReportKt.trackListingItemClick(eventSource, "", "回复用户头像昵称", item.getId() + "", item.getUser());
                    jumpToPersonal(position, item);
                });

                mUserLabel.setOnClickListener(v -> {
                    BbsTrackReportKt.trackListingItemClick(eventSource, "", "回复用户头像昵称", item.getId() + "", item.getUser());
                    jumpToPersonal(position, item);
                });


                if (usersInfoData.getTitle() == 12) {
                    img_title.setVisibility(View.VISIBLE);
                    img_technician.setVisibility(View.GONE);
                    ImageDrawableUtil.setDrawableRes(context, R.drawable.icon_bbs_vip, img_title);
                } else if (usersInfoData.getTitle() == 13) {
                    img_title.setVisibility(View.VISIBLE);
                    img_technician.setVisibility(View.GONE);
                    ImageDrawableUtil.setDrawableRes(context, R.drawable.icon_bbs_official, img_title);
                } else if (usersInfoData.getTitle() == 14) {
                    img_title.setVisibility(View.VISIBLE);
                    img_technician.setVisibility(View.GONE);
                    ImageDrawableUtil.setDrawableRes(context, R.drawable.icon_bbs_qa_vip, img_title);
                } else if (usersInfoData.getTitle() == 21
                        || usersInfoData.getTitle() == 22
                        || usersInfoData.getTitle() == 23) {
                    img_title.setVisibility(View.GONE);
                    img_technician.setVisibility(View.VISIBLE);
                } else {
                    img_title.setVisibility(View.GONE);
                    img_technician.setVisibility(View.GONE);
                }

                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                gradientDrawable.setCornerRadius(DisplayUtil.dpToPx(context, 4));
                gradientDrawable.setColor(Color.parseColor("#8DFFDFDA"));

                mAuthorTag.setBackground(gradientDrawable);
                // The author tag needs getIs_author() == 1 and a hidden new-reply badge, so
                // mReplyUpdate must already be set for this item.
                mAuthorTag.setVisibility(usersInfoData.getIs_author() == 1 && mReplyUpdate.getVisibility() != View.VISIBLE ? View.VISIBLE : View.GONE);

                setUserHonorTag(usersInfoData);

                mUserLabel.setData(
                        3,
                        usersInfoData.getTitles(),
                        usersInfoData.getVehicle_owner(),
                        0);

                BBSTools.bindImageGrid(context, llUserLabel, usersInfoData.getTitle_logos(), 12, ivReplyHeadLine);
            } else {
                // Without a user, both label views are hidden. Avatar clicks are not bound in this
                // case.
                mUserLabel.setVisibility(View.GONE);
                llUserLabel.setVisibility(View.GONE);
            }

            //------------------------  回复的文本内容  ------------------
            if (TextUtils.equals("1", ApiConfigCache.getInstance().getValue(APIConfigEnum.BBSJustifyTextViewSwitch))){
                // 两端对齐 原则：当无回复时且无html内容时
                tvReplyContent.setTextJustify(!BBSTools.hasReplyTarget(item) && !BBSTools.hasHtmlContent(item));
            }else{
                // Justification is on only when the config switch is "1" and the reply has neither
                // a reply target nor HTML content.
                tvReplyContent.setTextJustify(false);
            }
            tvReplyContent.setText(Html.fromHtml(BBSTools.buildReplyHtml(item, position)));
            //处理Span点击事件
            ClickURLSpan.replaceWithClickSpans(tvReplyContent, false);

            tvReplyContent.setOnClickListener(v -> {
                // 当前选中文本不是空
                if (tvReplyContent.getSelectionStart() != -1
                        || tvReplyContent.getSelectionEnd() != -1) {
                    return;
                }
                BbsTrackReportKt.trackListingItemClick(eventSource, "", "单击回复", item.getId() + "", item.getUser());
                if (mListener != null && item.getUser() != null) {
                    mListener.itemOnClick(19, item.getId(), item.getUser().getName(), p);
                }
            });
            tvReplyContent.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View arg0) {
                    BbsTrackReportKt.trackListingItemClick(eventSource, "长按", "评论区域", item.getId() + "", item.getUser());
                    if (mListener != null && item.getUser() != null) {
                        mListener.itemOnLongClick(20, item.getId(),
                                item.getUser().getName(), p);
                    }
                    // Returning true consumes the long press, so the click listener does not also
                    // fire.
                    return true;
                }
            });
            ivReply.setOnClickListener(v -> {
                // Tracking is recorded before the null checks, so it fires even when nothing is
                // forwarded. The listener then gets code 19, the same code as a tap on the
                // content.
                BbsTrackReportKt.trackListingItemClick(eventSource, "", "评论", item.getId() + "", item.getUser());
                if (mListener == null || item.getUser() == null) {
                    return;
                }
                // 打点上传埋点
                try {
                    JSONObject properties = new JSONObject();
                    try {
                        properties.put("topicId", item.getTopic_id());
                        properties.put("objId", item.getId());
                        properties.put("source", item.getSource_id());
                        SensorsDataAPI.sharedInstance().setViewProperties(ivReply, properties);
                    } catch (JSONException e) {
                        DTReportAPI.reportException(e, null);
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    DTReportAPI.reportException(e, null);
                    e.printStackTrace();
                }
                SensorsDataAPI.sharedInstance().setViewID(ivReply, "bbs_topic_comments_reply");
                mListener.itemOnClick(19, item.getId(), item.getUser().getName(), p);
            });

            //------------------  喜欢 ------------------
            tvReplyLikeNum.setText(item.getVote_count() != 0 ? String.valueOf(item.getVote_count()) : "");
            ivReplyLike.setAnimation("vote_comment_32.json");
            // Sets the progress directly instead of playing, so a rebind shows the final liked
            // frame or the empty frame with no animation.
            if (item.getVoted() == 1) {
                isLike = true;
                ivReplyLike.setProgress(1f);
            } else {
                isLike = false;
                ivReplyLike.setProgress(0f);
            }
            tvReplyLikeNum.setOnClickListener(v -> {
                startClickLike(v, item, p, mListener);
            });
            ivReplyLike.setOnClickListener(v -> {
                startClickLike(v, item, p, mListener);
            });


            String replyPublishInfo = TextUtil.nullToEmpty(item
                    .getCreated_at_format()) + getPubLocation(item.getPublish_position());

            // Measures the publish text with a fresh Paint at 12dp to estimate its width before
            // layout.
            Paint paint = new Paint();
            paint.setTextSize(DisplayUtil.dpToPx(context, 12));
            float pubInfoWidth = paint.measureText(replyPublishInfo);

            // (1 << 30) - 1 is the largest size a MeasureSpec can hold, so AT_MOST here lets the
            // like count take its natural width.
            int measureSpec = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST);
            tvReplyLikeNum.measure(measureSpec, measureSpec);
            // The available width is AppState.launchCount minus fixed dp gaps and the measured
            // like count. Example at density 2 with the count 20px wide: 117+12+36+24+32 dp is
            // 442px, plus 20 makes 462. A value of 1080 then leaves 618px.
            int viewWidth = AppState.launchCount -
                    (
                            DisplayUtil.dpToPx(context, 117)
                                    + DisplayUtil.dpToPx(context, 12)
                                    + DisplayUtil.dpToPx(context, 36)
                                    + DisplayUtil.dpToPx(context, 24)
                                    + (tvReplyLikeNum.getMeasuredWidth() + DisplayUtil
                                    .dpToPx(context, 32))
                    );
            // Only caps the width when the text would overflow. In the example, 700px of text
            // gives tvReplyTime a width of 618px. Shorter text keeps the current width.
            if (pubInfoWidth >= viewWidth) {
                tvReplyTime.setWidth(viewWidth);
            }
            tvReplyTime.setText(replyPublishInfo);

        } else {
            tvReplyLikeNum.setText(item.getVote_count() != 0 ? String.valueOf(item.getVote_count()) : "");
        }

    }

}
