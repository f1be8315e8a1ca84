/*
 * Renders one forum review post card and handles its taps. The constructor runs initView, which
 * caches the child views, derives image sizes from the screen width and builds the pill shape for
 * the avatar. bindData must then be called for each item: it stores the BBSFeedTopicItemData in
 * itemData and fills the title, body, images, first reply, author line, rating badge, highlight
 * and gripe counts, and the like and reply counters. The click handlers read itemData later. Card,
 * reply and share taps open the post's detail route, and the header opens the author's profile.
 * The like button updates local state at once while the vote request runs in the background.
 */
package cn.DorteMex.Activity.forum.adapter.viewHolder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.DorteMex.Activity.AutomotiveProducts.holder.TextColorUtil;
import cn.DorteMex.Activity.forum.TopicDetailsAct;
import cn.DorteMex.Activity.forum.RxUtils;
import cn.DorteMex.Activity.forum.model.BBSFeedTopicItemData;
import cn.DorteMex.Activity.forum.model.BBSQaReplyInfo;
import cn.DorteMex.Activity.forum.model.BBSUsersInfoData;
import cn.DorteMex.Activity.forum.model.BBSVotePostModel;
import cn.DorteMex.Activity.forum.model.TopicImageData;
import cn.DorteMex.Activity.forum.tools.BBSTools;
import cn.DorteMex.android.R;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.router.RouterUtil;
import cn.dortemex.baseutility.util.JsonUtil;
import cn.dortemex.util.DisplayUtil;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import login.LoginChecker;

import dimen.DimenUtil;

import java.util.List;

import net.tsz.afinal.common.service.BBSService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

import schedulers.RxSchedulers;

/**
 * Taps on the root, the header and the bottom bar all go through onClick here; only the reply
 * preview gets its own lambda in bindData.
 */
public class BBSPersonalCommentViewHolder extends TopicBaseRelevantViewHolder implements View.OnClickListener {
    private View v_root;
    public View v_head;

    public ShapeableImageView img_author_head;
    private RelativeLayout rl_comment;
    private TextView tv_comment;
    private TextView tv_author_name;
    private TextView tv_title;
    private TextView tv_body;
    private TextView tv_car_name;
    private View v_bottom_line;
    private TextView tv_bottom_author_name;
    private LinearLayout ll_bottom_author_name;
    private TextView tv_topic_date;
    private TextView tv_reply_num;
    private LottieAnimationView iftv_zan;
    private LinearLayout lyt_attention_topic;
    private TextView tv_vote_count;
    private ConstraintLayout clt_image_one;
    private ShapeableImageView iv_show_one;
    private View layout_img;
    private ShapeableImageView iv_1;
    private ShapeableImageView iv_2;
    private ShapeableImageView iv_3;
    private ImageView iv_icon_play1;
    private ImageView iv_icon_play2;
    private ImageView iv_icon_play3;

    /**
     * 构造函数
     */
    public BBSPersonalCommentViewHolder(View itemView) {
        super(itemView);
        // mContext must be set before initView, because initView reads it to get the screen width.
        this.mContext = itemView.getContext();
        initView(itemView);
    }

    /**
     * Local copy of the post's voted flag. bindData sets it from itemData and doLike flips it;
     * they stay in step because doLike writes the flipped value back into itemData.
     */
    private boolean isLike = false;
    private Context mContext;
    private BBSFeedTopicItemData itemData;
    /**
     * Screen width in pixels, read once in initView; maxWidth and imageWidth are derived from it
     * only there.
     */
    private int width;
    private int imageWidth;
    private int maxWidth;
    private LinearLayout ll_reply;
    private TextView tv_content;
    private TextView tv_car_or_store;
    private ImageView iv_icon_play;
    private LinearLayout ll_like;
    private LinearLayout ll_share;
    private View v_reply;
    private LinearLayout lyt_pic_sum;
    private TextView txt_img_num;
    private TextView iftv_comment_desc;
    private ImageView icon_bbs_comment;
    private TextView txt_reply1;
    /**
     * Pill-shaped avatar outline, built once in initView and reapplied on every bind.
     */
    private ShapeAppearanceModel shapeAppearanceModel;

    /**
     * A null item returns before any view is touched, so the views keep whatever was last bound.
     * The title, body, reply and car-name blocks set both their visible and gone states, so a
     * reused view does not keep an earlier post's values there.
     */
    public void bindData(BBSFeedTopicItemData data) {
        itemData = data;
        if (itemData == null) {
            return;
        }
        if (TextUtil.isEmptyOrNull(data.getTitle())) {
            tv_title.setVisibility(View.GONE);
        } else {
            // Clears any compound drawable before the title is shown, so an icon left on the view
            // is not reused.
            tv_title.setCompoundDrawables(null, null, null, null);
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(itemData.getTitle());
        }


        // 主内容
        if (TextUtil.isEmptyOrNull(itemData.getShowContent())) {
            tv_body.setVisibility(View.GONE);
        } else {
            tv_body.setVisibility(View.VISIBLE);
            tv_body.setText(itemData.getShowContent());
        }

        setItemImg(itemData);//图片

        // 底部回复列表,一条回复，
        if (itemData.getReplies() != null && itemData.getReplies().size() > 0) {
            // Only the first reply is previewed. With a user, the name and the full-width colon
            // are tinted grey. For the name "Tom" the text is "Tom：" followed by the body, and
            // spanCount is 3 + 1 = 4, which covers the name and colon. Without a user, the plain
            // body is shown and null becomes empty.
            BBSQaReplyInfo bbsQaReplyInfo = itemData.getReplies().get(0);
            CharSequence charSequence;
            if (bbsQaReplyInfo.getUser() != null) {
                String allContent = TextUtil.nullToEmpty(bbsQaReplyInfo.getUser().getName()) + "：" + bbsQaReplyInfo.getBody_original();
                SpannableString userTemp = new SpannableString(allContent);
                int spanCount = TextUtil.nullToEmpty(bbsQaReplyInfo.getUser().getName()).length() + 1;
                userTemp.setSpan(new ForegroundColorSpan(Color.parseColor("#ABAFB8")), 0, spanCount, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                charSequence = userTemp;
            } else {
                String contentTemp = TextUtil.nullToEmpty(bbsQaReplyInfo.getBody_original());
                SpannableString userTemp = new SpannableString(contentTemp);
                charSequence = userTemp;
            }
            txt_reply1.setText(charSequence);
            v_reply.setVisibility(View.VISIBLE);
            // This lambda replaces the holder listener that initView set on v_reply. A reply tap
            // therefore opens TopicDetailsAct directly with only the topic id, because turnType -1
            // and an empty author id add no extras.
            v_reply.setOnClickListener(v -> {
                turnType(-1, "");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        } else {
            v_reply.setVisibility(View.GONE);
        }
        //圆角，刷新时使用原来的属性
        img_author_head.setShapeAppearanceModel(shapeAppearanceModel);
        // 用户信息
        BBSUsersInfoData userObj = itemData.getUser();
        // These are hidden on every bind. The attention block and the bottom author name are not
        // shown again anywhere in this method. tv_car_or_store is shown again below only when the
        // user has a description or a vehicle line.
        lyt_attention_topic.setVisibility(View.GONE);
        tv_car_or_store.setVisibility(View.GONE);
        tv_bottom_author_name.setVisibility(View.GONE);
        if (userObj != null) {
            if (TextUtils.isEmpty(userObj.getAvatar())) {
                img_author_head.setImageResource(R.drawable.portrait);
            } else {
                GlideImageLoader.withContext(mContext).loadWithSizeAndError(R.drawable.portrait, R.drawable.portrait, userObj.getAvatar(), img_author_head, 50, 50);
            }

            tv_author_name.setText(TextUtil.nullToEmpty(userObj.getName()));

            // Resetting the text to empty first means the append below never adds to the text from
            // an earlier bind. The visibility chosen just after this decides whether the vehicle
            // line is appended or set on its own.
            tv_car_or_store.setVisibility(View.VISIBLE);
            tv_car_or_store.setText("");
            if (!TextUtils.isEmpty(userObj.getDesc())) {
                tv_car_or_store.setVisibility(View.VISIBLE);
                tv_car_or_store.setText(userObj.getDesc());
                tv_car_or_store.setCompoundDrawables(null, null, null, null);
            } else {
                tv_car_or_store.setVisibility(View.GONE);
            }

            // For desc "Racer" and line "X" the result is "Racer ｜ X车主" (X owner). With no desc it
            // is "X车主". With neither, the view stays gone.
            if (!TextUtils.isEmpty(userObj.getVehicle_line_name())) {
                if (tv_car_or_store.getVisibility() == View.VISIBLE) {
                    tv_car_or_store.append(String.format(" ｜ %s车主", userObj.getVehicle_line_name()));
                } else {
                    tv_car_or_store.setText(String.format("%s车主", userObj.getVehicle_line_name()));
                    tv_car_or_store.setCompoundDrawables(null, null, null, null);
                }
                tv_car_or_store.setVisibility(View.VISIBLE);
            }
        }
        // The car name is separate from the subtitle and is hidden when there is no user at all.
        if (userObj != null && !TextUtil.isEmptyOrNull(userObj.getCarDisplayName())) {
            tv_car_name.setVisibility(View.VISIBLE);
            tv_car_name.setText(userObj.getCarDisplayName());
        } else {
            tv_car_name.setVisibility(View.GONE);
        }

        // 评论类型
        String evaluate = itemData.getReviewStatus();
        // Review status "1" maps to the positive badge ("很棒", great) and "2" to the neutral one
        // ("还行", okay). Any other value, including null, maps to the negative one ("差劲", poor).
        // Each branch sets the background, icon and text colour together.
        String evaluateStr;
        if (TextUtils.equals(evaluate, "1")) {
            rl_comment.setBackground(mContext.getResources().getDrawable(R.drawable.icon_comment_bg_good));
            icon_bbs_comment.setBackground(mContext.getResources().getDrawable(R.drawable.icon_comment_good));
            TextColorUtil.setTextColorRes(mContext, cn.dortemex.kf.R.color.home_red, tv_comment);
            evaluateStr = "很棒";
        } else if (TextUtils.equals(evaluate, "2")) {
            rl_comment.setBackground(mContext.getResources().getDrawable(R.drawable.icon_comment_bg_normal));
            icon_bbs_comment.setBackground(mContext.getResources().getDrawable(R.drawable.icon_comment_normal));
            TextColorUtil.setTextColorRes(mContext, cn.dortemex.kf.R.color.color_circle_feed_comment_normal, tv_comment);
            evaluateStr = "还行";
        } else {
            rl_comment.setBackground(mContext.getResources().getDrawable(R.drawable.icon_comment_bg_bad));
            icon_bbs_comment.setBackground(mContext.getResources().getDrawable(R.drawable.icon_comment_bad));
            TextColorUtil.setTextColorRes(mContext, cn.dortemex.kf.R.color.text_default_black_color, tv_comment);
            evaluateStr = "差劲";
        }
        tv_comment.setText(evaluateStr);

        // A count is shown only when it is non-empty and not the literal "0". Good "3" with bad
        // "0" gives "3 亮点 " with a trailing space. Both set gives "3 亮点 | 2 槽点" (highlights,
        // gripes). Neither gives a single space.
        String good = "";
        if (!TextUtils.isEmpty(itemData.getGoodCount()) && !TextUtils.equals("0", itemData.getGoodCount())) {
            good = itemData.getGoodCount() + " 亮点";
        }
        String bad = "";
        if (!TextUtils.isEmpty(itemData.getBadCount()) && !TextUtils.equals("0", itemData.getBadCount())) {
            bad = itemData.getBadCount() + " 槽点";
        }
        if (TextUtils.isEmpty(good) || TextUtils.isEmpty(bad)) {
            iftv_comment_desc.setText(String.format("%s %s", good, bad));
        } else {
            iftv_comment_desc.setText(String.format("%s | %s", good, bad));
        }

        tv_topic_date.setText(TextUtil.nullToEmpty(itemData.getPubTimeDesc()));
        // The like animation is reloaded on each bind. A voted post jumps to the last frame
        // without playing; an unvoted one is stopped and reset to frame zero.
        iftv_zan.setAnimation("dianzan.json");
        if (itemData.getVoted() == 1) {
            isLike = true;
            iftv_zan.setProgress(1f);
        } else {
            isLike = false;
            iftv_zan.cancelAnimation();
            iftv_zan.setProgress(0f);
        }
        // Zero counts show a label instead of a number: "点赞" (like) and "评论" (comment).
        tv_vote_count.setText(itemData.getVote_count() == 0 ? "点赞" : itemData.getVote_count() + "");
        tv_reply_num.setText(itemData.getReply_count() == 0 ? "评论" : itemData.getReply_count() + "");
        //底部模块相关点击事件
        ll_bottom_author_name.setOnClickListener(this);
        // Listeners are set again on every bind, and each one points to this holder's onClick,
        // which separates them by view id.
        ll_reply.setOnClickListener(this);
        ll_like.setOnClickListener(this);
        ll_share.setOnClickListener(this);
    }

    /**
     * Sends a clickElement event with the element id, plus the topic id when it is non-empty. A
     * JSONException is reported and printed rather than thrown, so it does not end the click
     * handling.
     */
    @Override
    public void clickElementTrack(String clickElementId, String topicId) {
        JSONObject object = new JSONObject();
        try {
            object.put("elementId", clickElementId);
            if (!TextUtils.isEmpty(topicId)) {
                object.put("topicId", topicId);
            }
            EventTracker.getInstance().trackEvent("clickElement", object);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * 初始化view
     */
    public void initView(View itemView) {
        tv_car_name = itemView.findViewById(com.dortemex.android.bbs.R.id.tv_car_name);
        rl_comment = itemView.findViewById(R.id.rl_comment);
        tv_comment = itemView.findViewById(cn.dortemex.kf.R.id.tv_comment);
        iftv_comment_desc = itemView.findViewById(R.id.iftv_comment_desc);
        tv_author_name = itemView.findViewById(R.id.tv_author_name);
        tv_car_or_store = itemView.findViewById(R.id.tv_car_or_store);
        tv_title = itemView.findViewById(cn.dortemex.kf.R.id.tv_title);
        tv_content = itemView.findViewById(cn.dortemex.kf.R.id.tv_content);
        tv_body = itemView.findViewById(R.id.tv_body);
        ll_bottom_author_name = itemView.findViewById(R.id.ll_bottom_author_name);
        tv_bottom_author_name = itemView.findViewById(R.id.tv_bottom_author_name);
        tv_topic_date = itemView.findViewById(R.id.tv_topic_date);
        ll_reply = itemView.findViewById(R.id.ll_reply);
        tv_reply_num = itemView.findViewById(R.id.tv_reply_num);
        ll_like = itemView.findViewById(R.id.ll_like);
        ll_share = itemView.findViewById(R.id.ll_share);
        tv_vote_count = itemView.findViewById(R.id.tv_vote_count);
        iftv_zan = itemView.findViewById(R.id.iftv_zan);
        lyt_attention_topic = itemView.findViewById(R.id.lyt_attention_topic);
        v_head = itemView.findViewById(R.id.v_head);
        // The header and the root use the holder itself as their listener, so onClick must list
        // their ids.
        v_head.setOnClickListener(this);
        v_reply = itemView.findViewById(R.id.v_reply);
        v_reply.setOnClickListener(this);
        img_author_head = itemView.findViewById(R.id.img_author_head);
        txt_reply1 = itemView.findViewById(R.id.txt_reply1);
        img_author_head = itemView.findViewById(R.id.img_author_head);
        v_root = itemView.findViewById(R.id.v_root);
        v_root.setOnClickListener(this);
        icon_bbs_comment = itemView.findViewById(R.id.icon_bbs_comment);
        layout_img = itemView.findViewById(R.id.layout_img);
        clt_image_one = itemView.findViewById(R.id.clt_image_one);
        v_bottom_line = itemView.findViewById(R.id.v_bottom_line);
        iv_1 = itemView.findViewById(R.id.iv_1);
        iv_2 = itemView.findViewById(R.id.iv_2);
        iv_3 = itemView.findViewById(R.id.iv_3);
        iv_show_one = itemView.findViewById(R.id.iv_show_one);
        iv_icon_play1 = itemView.findViewById(R.id.iv_icon_play1);
        iv_icon_play2 = itemView.findViewById(R.id.iv_icon_play2);
        iv_icon_play3 = itemView.findViewById(R.id.iv_icon_play3);
        iv_icon_play = itemView.findViewById(R.id.iv_icon_play);
        lyt_pic_sum = itemView.findViewById(R.id.lyt_pic_sum);
        txt_img_num = itemView.findViewById(R.id.txt_img_num);
        // The width is in pixels and the division is integer. A 1080 px screen gives maxWidth 1080
        // / 5 * 3 = 216 * 3 = 648, which bounds the single-image view.
        width = DisplayUtil.getScreenWidth(mContext);
        maxWidth = width / 5 * 3;
        // Three thumbnails share the width minus 40dp. If 40dp is 120 px, a 1080 px screen gives
        // (1080 - 120) / 3 = 320 px each.
        imageWidth = (width - DimenUtil.dp2px(40.0F)) / 3;
        // PILL sets each corner to half the view's size, so the avatar is drawn as a circle when
        // it is square.
        shapeAppearanceModel =
                new ShapeAppearanceModel.Builder(new ShapeAppearanceModel())
                        .setAllCornerSizes(ShapeAppearanceModel.PILL).build();
    }


    /**
     * true sets isLike and plays the animation; false clears it, stops the animation and rewinds
     * to frame zero. The caller updates the count text.
     */
    private void setChildSelector(boolean flag) {
        if (flag) {
            isLike = true;
            iftv_zan.setDrawingCacheEnabled(true);
            iftv_zan.playAnimation();
        } else {
            isLike = false;
            iftv_zan.cancelAnimation();
            iftv_zan.setProgress(0f);
        }
    }

    /**
     * Opens the post through the router with its detail URL; a null item or an empty URL does
     * nothing.
     */
    private void jump2TopicDetail() {
        if (itemData == null) {
            return;
        }
        if (!TextUtils.isEmpty(itemData.getJumpDetailUrl())) {
            RouterUtil
                    .navigate(context, itemData.getJumpDetailUrl());
        }
    }


    /**
     * Only logged-in users can like. needLogin casts mContext to Activity, so the item view must
     * be inflated with an Activity context. The UI does not wait for the request.
     */
    private void doLike() {
        if (itemData == null) {
            return;
        }
        if (LoginChecker.getInstance().needLogin((Activity) mContext)) {
            return;
        }
        // Both directions post the same JSON body: the topic id as votable_id and vote_type
        // "topic".
        BBSVotePostModel bbsVotePostModel = new BBSVotePostModel();
        bbsVotePostModel.setVotable_id(itemData.getId() + "");
        bbsVotePostModel.setVote_type("topic");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(bbsVotePostModel));
        // The direction is taken from itemData's voted flag before the toggle: 0 sends voteUp, any
        // other value sends voteDown.
        if (itemData.getVoted() == 0) {
            RxUtils.subscribeInBackground(RetrofitManager.getInstance(13).createService(BBSService.class)
                    .voteUp(body)
                    .subscribeOn(RxSchedulers.io()));
        } else {
            RxUtils.subscribeInBackground(RetrofitManager.getInstance(13).createService(BBSService.class)
                    .voteDown(body)
                    .subscribeOn(RxSchedulers.io()));
        }

        // Flips isLike and drives the animation in one step, then writes the new flag back so the
        // next bind and the next tap agree. For example, count 5 and unvoted becomes voted with 6
        // stored and shown. Unliking from 0 gives -1, which is stored as 0 and shown as "点赞".
        setChildSelector(isLike = !isLike);
        itemData.setVoted(isLike ? 1 : 0);

        int voteCount = isLike ? itemData.getVote_count() + 1 : itemData.getVote_count() - 1;
        itemData.setVote_count(voteCount <= 0 ? 0 : voteCount);
        tv_vote_count.setText(voteCount <= 0 ? "点赞" : (voteCount + ""));
        clickElementTrack("bbs_vote_btn", itemData.getId() + "");
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The card root, reply and share buttons all open the detail route. The header opens the
        // author's personal centre and is skipped when the item or user is null.
        switch (v.getId()) {
            case R.id.v_root:
                jump2TopicDetail();
                break;
            case R.id.v_head:
                if (itemData != null && itemData.getUser() != null) {
                    BBSTools.openPersonalCenter(mContext, itemData.getUser().getId() + "", "00");
                }
                break;
            case R.id.ll_like:
                doLike();
                break;
            case R.id.ll_reply:
                jump2TopicDetail();
                break;
            case R.id.ll_share:
                jump2TopicDetail();
                break;
            default:
                break;
        }

        // Click tracking runs after the action for every id, including ids that match no case.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    //根据类型跳转
    private void turnType(int turnType, String authorId) {
        // Starts TopicDetailsAct with the topic id. turnType -1 and an empty authorId are left out
        // of the extras, and authorId goes in as "sourceElement". itemData must already be bound,
        // because it is dereferenced without a null check.
        Intent intent = new Intent(mContext, TopicDetailsAct.class);
        Bundle bundle = new Bundle();
        bundle.putString("topicId", itemData.getId() + "");
        if (turnType != -1) {
            bundle.putInt("turnType", turnType);
        }
        if (!TextUtils.isEmpty(authorId)) {
            bundle.putString("sourceElement", authorId);
        }
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    /**
     * Picks the image layout by count. None shows the divider. One fills the large single view,
     * loaded as a maxWidth square. Two or more fill the grid with up to three imageWidth squares.
     * A type of "1" hides that slot's play icon; any other type shows it.
     */
    public void setItemImg(BBSFeedTopicItemData data) {
        if (data.getImage_urls() != null && data.getImage_urls().size() > 0) {
            v_bottom_line.setVisibility(View.GONE);
            // A single image hides the grid and uses only the large view and its own play icon.
            if (data.getImage_urls().size() == 1) {
                clt_image_one.setVisibility(View.VISIBLE);
                iv_show_one.setVisibility(View.VISIBLE);
                layout_img.setVisibility(View.GONE);
                if (TextUtils.equals("1", data.getImage_urls().get(0).getType())) {
                    iv_icon_play.setVisibility(View.GONE);
                } else {
                    iv_icon_play.setVisibility(View.VISIBLE);
                }
                GlideImageLoader.withContext(mContext).loadSizedUrl(data.getImage_urls().get(0).getUrl(),
                        iv_show_one, maxWidth, maxWidth);
            } else {
                // Two or more images hide the single view and its play icon, so an earlier
                // single-image bind leaves nothing behind.
                clt_image_one.setVisibility(View.GONE);
                layout_img.setVisibility(View.VISIBLE);
                List<TopicImageData> imageList = data.getImage_urls();
                iv_show_one.setVisibility(View.GONE);
                iv_icon_play.setVisibility(View.GONE);
                iv_1.setVisibility(View.VISIBLE);
                if (TextUtils.equals("1", data.getImage_urls().get(0).getType())) {
                    iv_icon_play1.setVisibility(View.GONE);
                } else {
                    iv_icon_play1.setVisibility(View.VISIBLE);
                }
                GlideImageLoader.withContext(mContext).loadWebpSized(cn.dortemex.kf.R.drawable.zhanwei, cn.dortemex.kf.R.drawable.zhanwei, imageList.get(0).getUrl(),
                        iv_1, imageWidth, imageWidth);
                iv_2.setVisibility(View.VISIBLE);
                if (TextUtils.equals("1", data.getImage_urls().get(1).getType())) {
                    iv_icon_play2.setVisibility(View.GONE);
                } else {
                    iv_icon_play2.setVisibility(View.VISIBLE);
                }
                ShapeAppearanceModel shapeAppearanceModel2;
                // iv_2's corners depend on the count. With exactly two images its right corners
                // are rounded by 8dp; with more, all its corners are square.
                if (imageList.size() == 2) {
                    shapeAppearanceModel2 = new ShapeAppearanceModel.Builder(new ShapeAppearanceModel())
                            .setTopRightCorner(0, DisplayUtil.dp2px(mContext, 8.0F))
                            .setBottomRightCorner(0, DisplayUtil.dp2px(mContext, 8.0F)).build();
                } else {
                    shapeAppearanceModel2 = new ShapeAppearanceModel.Builder(new ShapeAppearanceModel())
                            .setAllCorners(0, 0.0F).build();
                }
                iv_2.setShapeAppearanceModel(shapeAppearanceModel2);
                GlideImageLoader.createForContext(mContext).loadWebpSized(cn.dortemex.kf.R.drawable.zhanwei, cn.dortemex.kf.R.drawable.zhanwei, imageList.get(1).getUrl(),
                        iv_2, imageWidth, imageWidth);
                // The third slot is filled only when a third image exists; images after index 2
                // are not loaded.
                if (imageList.size() >= 3) {
                    iv_3.setVisibility(View.VISIBLE);
                    if (TextUtils.equals("1", data.getImage_urls().get(2).getType())) {
                        iv_icon_play3.setVisibility(View.GONE);
                    } else {
                        iv_icon_play3.setVisibility(View.VISIBLE);
                    }
                    GlideImageLoader.createForContext(mContext).loadWebpSized(cn.dortemex.kf.R.drawable.zhanwei, cn.dortemex.kf.R.drawable.zhanwei, imageList.get(2).getUrl(),
                            iv_3, imageWidth, imageWidth);
                    // With more than three images the badge shows the total, not the remainder:
                    // five images show "5".
                    if (imageList.size() > 3) {
                        lyt_pic_sum.setVisibility(View.VISIBLE);
                        txt_img_num.setText(imageList.size() + "");
                    } else {
                        lyt_pic_sum.setVisibility(View.GONE);
                    }
                } else {
                    // With two images the third slot is made INVISIBLE rather than GONE, so it
                    // keeps its layout space. Its play icon and the count badge are hidden so
                    // values from an earlier bind do not remain.
                    iv_3.setVisibility(View.INVISIBLE);
                    iv_icon_play3.setVisibility(View.GONE);
                    lyt_pic_sum.setVisibility(View.GONE);
                }
            }
        } else {
            // With no images both image containers are hidden and the divider line is shown.
            layout_img.setVisibility(View.GONE);
            clt_image_one.setVisibility(View.GONE);
            v_bottom_line.setVisibility(View.VISIBLE);
        }
        // Type 5 hides the divider whatever the image count. This check runs last, so it overrides
        // the branches above.
        if (data.getType() == 5) {
            v_bottom_line.setVisibility(View.GONE);
        }
    }
}
