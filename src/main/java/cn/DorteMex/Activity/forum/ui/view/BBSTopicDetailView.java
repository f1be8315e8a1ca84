/*
 * Shows one forum topic as a card in a cell-based feed and handles taps on it. The cell framework
 * calls cellInitialized first, which takes the topic bean from a BBSFeedCell. It then calls
 * postBindView, which runs bindData to fill the title tag, author line, images, reply previews and
 * counters, stores the cell, and registers this view as the cell's click listener. Every tap first
 * reports a 'clickBBSTopic' exposure through the stored cell. It then opens the topic detail
 * screen or the author's profile, toggles a like after an animation, or sends a follow request.
 * The like result is written back into the bean, so a later bindData shows it.
 */
package cn.DorteMex.Activity.forum.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.DorteMex.Activity.AutomotiveProducts.holder.TextColorUtil;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.Activity.forum.TopicDetailsAct;
import cn.DorteMex.Activity.forum.RxUtils;
import cn.DorteMex.Activity.forum.model.BBSFeedTopicItemData;
import cn.DorteMex.Activity.forum.model.BBSQaReplyInfo;
import cn.DorteMex.Activity.forum.model.BBSUsersInfoData;
import cn.DorteMex.Activity.forum.model.BBSVotePostModel;
import cn.DorteMex.Activity.forum.model.TopicImageData;
import cn.DorteMex.Activity.forum.tools.BBSTools;
import cn.DorteMex.Activity.forum.tools.view.BBSFeedExpendView;
import cn.DorteMex.Activity.forum.ui.cell.BBSFeedCell;
import cn.DorteMex.util.GlideRoundTransform;
import cn.DorteMex.android.R;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.ActivityAnimUtil;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.widget.CircularImage;
import cn.dortemex.baseutility.util.JsonUtil;
import cn.dortemex.util.DisplayUtil;

import com.airbnb.lottie.LottieAnimationView;
import com.core.android.widget.iconfont.IconFontTextView;
import com.google.gson.JsonObject;
import com.dortemex.ui.component.cell.BaseCell;

import login.LoginChecker;

import com.dortemex.ui.component.cell.CellLifecycleListener;

import dimen.DimenUtil;

import java.util.List;
import java.util.TreeMap;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.service.BBSService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import xyz.bribeto.library.bang.SmallBangView;


import app.scheduler.MainScheduler;

import schedulers.RxSchedulers;

/**
 * Inflates its own layout into itself and serves as the cell lifecycle listener. It is also the
 * one OnClickListener for the header, toolbar and follow button, and onClick dispatches on the
 * view id.
 */
public class BBSTopicDetailView extends LinearLayout implements CellLifecycleListener, View.OnClickListener {

    /**
     * Set only by cellInitialized. bindData returns early while it is null, but doLike,
     * doAttention, turnType and the author branch of onClick read it without a check, so they
     * depend on a bind having happened first.
     */
    private BBSFeedTopicItemData topicDetailBean;
    private TextView txt_car_name;
    private LinearLayout lyt_car;
    private TextView tv_author_name;
    private TextView tv_car_or_store;
    private TextView tv_title;
    private TextView tv_title_tag;
    private LinearLayout ll_share;
    private LinearLayout ll_reply;
    private LinearLayout ll_like;
    private TextView tv_reply_num;
    private TextView tv_vote_count;
    private CardView layout_img;
    private LottieAnimationView iftv_zan;
    private IconFontTextView iftv_follow_car;
    private TextView text_attention;
    private LinearLayout lyt_attention_topic;
    private CircularImage img_author_head;
    private SmallBangView sbv_like;
    private TextView tv_share;
    /**
     * Seeded from the bean's voted field in each bindData and flipped by doLike when the like
     * animation ends.
     */
    private boolean isLike = false;// 是否点赞
    /**
     * Assigned in postBindView right after bindData. The reply-preview and related-item listeners
     * made during binding read this field only when tapped, so they see the stored cell.
     */
    private BaseCell cell;
    private LinearLayout lyt_name;
    /**
     * Null until the first bind that has replies inflates the ViewStub. A non-null value means
     * txt_reply1 and txt_reply2 are already looked up, so the stub is inflated only once per view.
     */
    private View view_reply;
    private ViewStub rlyt_reply;
    private TextView txt_reply1, txt_reply2;
    private TextView txt_join_num;
    private BBSFeedExpendView bbs_feed_expend;
    private ConstraintLayout clt_image_one;
    private ImageView iv_1, iv_2, iv_3, iv_show_one, iv_icon_play, iv_icon_play1, iv_icon_play2, iv_icon_play3;
    private LinearLayout lyt_pic_sum;
    private TextView txt_img_num;
    /**
     * width is the screen width in px. maxWidth is two thirds of it and limits each side of a
     * single image.
     */
    private int width, maxWidth;
    /**
     * Side of each square thumbnail in the two- or three-image grid.
     */
    private int imageWidth;

    /**
     * Whether the current user follows the author. Read from the bean in bindData and flipped by
     * doAttention only after a successful response.
     */
    private boolean isAttention;
    private View itemView;

    private Context context;

    /**
     * Only a Context constructor exists, so the view is created in code, and the layout is
     * inflated and looked up at once.
     */
    public BBSTopicDetailView(Context context) {
        super(context);
        this.context = context;

        initView();
    }

    private void initView() {
        // With this view passed as root, the layout's children are attached to this LinearLayout,
        // and the returned itemView is this view itself.
        itemView = View.inflate(context, R.layout.listitem_bbs_topic_normal, this);

        img_author_head = itemView.findViewById(R.id.img_author_head);
        tv_author_name = itemView.findViewById(R.id.tv_author_name);
        tv_car_or_store = itemView.findViewById(R.id.tv_car_or_store);
        tv_title = itemView.findViewById(cn.dortemex.kf.R.id.tv_title);
        tv_title_tag = itemView.findViewById(cn.dortemex.kf.R.id.tv_title_tag);
        layout_img = itemView.findViewById(R.id.layout_img);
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
        lyt_attention_topic = itemView.findViewById(R.id.lyt_attention_topic);
        iftv_follow_car = itemView.findViewById(R.id.iftv_follow_car);
        text_attention = itemView.findViewById(R.id.text_attention);
        txt_join_num = itemView.findViewById(R.id.txt_join_num);
        bbs_feed_expend = itemView.findViewById(R.id.bbs_feed_expend);

        clt_image_one = itemView.findViewById(R.id.clt_image_one);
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

        width = DisplayUtil.getScreenWidth(context);
        // Integer division runs first: on a 1080 px screen, 1080 / 3 = 360, and 360 * 2 gives 720.
        maxWidth = width / 3 * 2;
        // Three equal squares after 40 dp of margins and gaps. For example, with a 1080 px width
        // and dp2px(40) = 120, (1080 - 120) / 3 = 320 px.
        imageWidth = (width - DimenUtil.dp2px(40)) / 3;

        lyt_name = itemView.findViewById(R.id.lyt_name);
    }

    /**
     * Rewrites the card from topicDetailBean. Most sections set visibility on both branches, so a
     * reused view does not keep parts of an earlier topic. The bottom-bar listeners are attached
     * at the end of each call.
     */
    public void bindData() {
        if (topicDetailBean == null) return;
        // Tags go by priority: type 4 with a product_comment or shop_comment source first, then
        // type 3, then mark 1. A topic matching more than one gets only the first tag. In every
        // branch a non-empty subtitle is shown in place of the title.
        if (topicDetailBean.getType() == 4 && (TextUtils.equals("product_comment", topicDetailBean.getSource()) || TextUtils.equals("shop_comment", topicDetailBean.getSource()))) {
            tv_title_tag.setVisibility(VISIBLE);
            tv_title_tag.setText("车型适配");
            TextColorUtil.setTextColorRes(context, cn.dortemex.kf.R.color.bbs_shep_red_E02E0F, tv_title_tag);
            tv_title_tag.setBackground(context.getResources().getDrawable(R.drawable.bg_topic_sheet_red_line));
            if (!TextUtils.isEmpty(topicDetailBean.getSubtitle())) {
                // Leading spaces keep room at the start of the title for the tag. This tag text is
                // four characters, so it gets a longer run of spaces than the two-character tags
                // below.
                tv_title.setText(new StringBuilder("             ").append(topicDetailBean.getSubtitle()).toString());
            } else {
                tv_title.setText(new StringBuilder("             ").append(topicDetailBean.getTitle()).append("").toString());
            }
        } else if (topicDetailBean.getType() == 3) {
            tv_title_tag.setVisibility(VISIBLE);
            tv_title_tag.setText("投票");
            TextColorUtil.setTextColorRes(context, cn.dortemex.kf.R.color.bbs_qa_deep_yellow_F58542, tv_title_tag);
            tv_title_tag.setBackground(context.getResources().getDrawable(R.drawable.bg_topic_vote_yellow_line));
            if (!TextUtils.isEmpty(topicDetailBean.getSubtitle())) {
                tv_title.setText(new StringBuilder("        ").append(topicDetailBean.getSubtitle()).toString());
            } else {
                tv_title.setText(new StringBuilder("        ").append(topicDetailBean.getTitle()).append("").toString());
            }
        } else if (topicDetailBean.getMark() == 1) {
            tv_title_tag.setVisibility(VISIBLE);
            tv_title_tag.setText("众测");
            TextColorUtil.setTextColorRes(context, cn.dortemex.kf.R.color.colorB38E57, tv_title_tag);
            tv_title_tag.setBackground(context.getResources().getDrawable(R.drawable.bg_topic_test_line));
            if (!TextUtils.isEmpty(topicDetailBean.getSubtitle())) {
                tv_title.setText(new StringBuilder("        ").append(topicDetailBean.getSubtitle()).toString());
            } else {
                tv_title.setText(new StringBuilder("        ").append(topicDetailBean.getTitle()).append("").toString());
            }
        } else {
            tv_title_tag.setVisibility(GONE);
            if (!TextUtils.isEmpty(topicDetailBean.getSubtitle())) {
                tv_title.setText(topicDetailBean.getSubtitle());
            } else {
                // Concatenating "" turns a null title into the text "null" instead of passing null
                // to setText.
                tv_title.setText(topicDetailBean.getTitle() + "");
            }
        }
        // The car row is hidden on every bind.
        lyt_car.setVisibility(GONE);
        BBSUsersInfoData userData = topicDetailBean.getUser();
        if (userData != null) {
            GlideImageLoader.withContext(context)
                    .loadImageWithPlaceholder(R.drawable.portrait, R.drawable.portrait, userData.getAvatar(), img_author_head, 50, 50);
            img_author_head.setOnClickListener(this);
            lyt_name.setOnClickListener(this);
            tv_author_name.setText(TextUtil.nullToEmpty(userData.getName()));
            // Only is_follow == 1 counts as followed. Any other value makes setFollow show the
            // follow button.
            isAttention = userData.getIs_follow() == 1;
            setFollow(isAttention);
            tv_car_or_store.setVisibility(VISIBLE);
            // Cleared before the badge checks so the vehicle text appended below never follows an
            // earlier topic's text.
            tv_car_or_store.setText("");
            // Title 12 and title 13 each pick a badge text with an icon. Otherwise a non-empty
            // description is shown without an icon, and with neither the line is hidden.
            if (userData.getTitle() == 12) {
                tv_car_or_store.setText("社区达人");
                tv_car_or_store.setVisibility(VISIBLE);
                Drawable drawable = context.getResources().getDrawable(R.drawable.icon_bbs_vip);
                // setCompoundDrawables draws using the bounds already on the drawable, so they are
                // set here to the icon's intrinsic minimum size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_car_or_store.setCompoundDrawables(drawable, null, null, null);
            } else if (userData.getTitle() == 13) {
                tv_car_or_store.setText("品牌官方");
                tv_car_or_store.setVisibility(VISIBLE);
                Drawable drawable = context.getResources().getDrawable(R.drawable.icon_bbs_official);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_car_or_store.setCompoundDrawables(drawable, null, null, null);
            } else if (!TextUtils.isEmpty(userData.getDesc())) {
                tv_car_or_store.setVisibility(VISIBLE);
                tv_car_or_store.setText(userData.getDesc());
                tv_car_or_store.setCompoundDrawables(null, null, null, null);
            } else {
                tv_car_or_store.setVisibility(GONE);
            }

            // If a badge or description is already visible, the vehicle line is appended after a
            // separator. Otherwise it replaces the hidden text and clears the icon. For example,
            // description 'A' and line 'B' give 'A ｜ B车主', while no description gives 'B车主'.
            if (!TextUtils.isEmpty(userData.getVehicle_line_name())) {
                if (tv_car_or_store.getVisibility() == VISIBLE) {
                    tv_car_or_store.append(String.format(" ｜ %s车主", userData.getVehicle_line_name()));
                } else {
                    tv_car_or_store.setText(String.format("%s车主", userData.getVehicle_line_name()));
                    tv_car_or_store.setCompoundDrawables(null, null, null, null);
                }
                tv_car_or_store.setVisibility(VISIBLE);
            }
        } else {
            // Without a user, the head and name taps are detached, because onClick reads
            // getUser().getId() for them.
            img_author_head.setOnClickListener(null);
            lyt_name.setOnClickListener(null);
        }
        // The participant count is shown only for type 3 topics with at least one voter.
        if (topicDetailBean.getType() == 3 && topicDetailBean.getVote_member_count() > 0) {
            txt_join_num.setVisibility(VISIBLE);
            txt_join_num.setText(topicDetailBean.getVote_member_count() + "人参与");
        } else {
            txt_join_num.setVisibility(GONE);
        }
        // No images hides both containers. One image uses the single, sized view. Two or more fill
        // the three-slot grid.
        if (topicDetailBean.getImage_urls() != null && topicDetailBean.getImage_urls().size() > 0) {
            if (topicDetailBean.getImage_urls().size() == 1) {
                clt_image_one.setVisibility(VISIBLE);
                iv_show_one.setVisibility(VISIBLE);
                layout_img.setVisibility(GONE);
                // The pixel size is parsed from the first image's URL: element 0 is taken as the
                // width and element 1 as the height.
                int[] ints = GlideImageLoader.withContext(context)
                        .parseImageSize(topicDetailBean.getImage_urls().get(0).getUrl());
                int ivImageWidth = ints[0];
                int ivImageHeight = ints[1];
                // 单图动态设置宽高，宽或高超过屏幕宽的2/3时截为2/3
                ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                // Each side is limited on its own, so the aspect ratio is not kept. With maxWidth
                // 720, a 1000x400 image becomes 720x400 and a 300x900 image becomes 300x720.
                layoutParams.width = ivImageWidth;
                layoutParams.height = ivImageHeight;
                if (ivImageWidth > maxWidth) {
                    layoutParams.width = maxWidth;
                }
                if (ivImageHeight > maxWidth) {
                    layoutParams.height = maxWidth;
                }
                iv_show_one.setLayoutParams(layoutParams);
                // Type "1" hides the play icon. Any other type, including null, shows it.
                if (TextUtils.equals("1", topicDetailBean.getImage_urls().get(0).getType())) {
                    iv_icon_play.setVisibility(GONE);
                } else {
                    iv_icon_play.setVisibility(VISIBLE);
                }
                GlideImageLoader.createForContext(context)
                        .loadRoundedImage(topicDetailBean.getImage_urls().get(0).getUrl(), iv_show_one, 500, 4, GlideRoundTransform.CornerType.ALL);
            } else {
                clt_image_one.setVisibility(GONE);
                layout_img.setVisibility(VISIBLE);
                List<TopicImageData> topicImageDataList = topicDetailBean.getImage_urls();
                iv_show_one.setVisibility(GONE);
                iv_icon_play.setVisibility(GONE);
                // The grid slots change their current layout params in place instead of building
                // new ones as the single-image branch does.
                ConstraintLayout.LayoutParams layoutParams1 = (ConstraintLayout.LayoutParams) iv_1.getLayoutParams();
                layoutParams1.width = imageWidth;
                layoutParams1.height = imageWidth;
                iv_1.setVisibility(VISIBLE);
                if (TextUtils.equals("1", topicDetailBean.getImage_urls().get(0).getType())) {
                    iv_icon_play1.setVisibility(GONE);
                } else {
                    iv_icon_play1.setVisibility(VISIBLE);
                }
                GlideImageLoader.withContext(context)
                        .loadWithSize(cn.dortemex.kf.R.drawable.zhanwei, cn.dortemex.kf.R.drawable.zhanwei, topicImageDataList.get(0).getUrl(), iv_1, imageWidth, imageWidth);

                iv_2.setVisibility(VISIBLE);

                ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) iv_2.getLayoutParams();
                layoutParams2.width = imageWidth;
                layoutParams2.height = imageWidth;
                // Index 1 exists here because this branch runs only when the list has at least two
                // entries.
                if (TextUtils.equals("1", topicDetailBean.getImage_urls().get(1).getType())) {
                    iv_icon_play2.setVisibility(GONE);
                } else {
                    iv_icon_play2.setVisibility(VISIBLE);
                }
                GlideImageLoader.createForContext(context)
                        .loadWithSize(cn.dortemex.kf.R.drawable.zhanwei, cn.dortemex.kf.R.drawable.zhanwei, topicImageDataList.get(1).getUrl(), iv_2, imageWidth, imageWidth);
                //  第三张图
                if (topicImageDataList.size() >= 3) {
                    iv_3.setVisibility(VISIBLE);
                    ConstraintLayout.LayoutParams layoutParams3 = (ConstraintLayout.LayoutParams) iv_3.getLayoutParams();
                    layoutParams3.width = imageWidth;
                    layoutParams3.height = imageWidth;
                    if (TextUtils.equals("1", topicDetailBean.getImage_urls().get(2).getType())) {
                        iv_icon_play3.setVisibility(GONE);
                    } else {
                        iv_icon_play3.setVisibility(VISIBLE);
                    }
                    GlideImageLoader.createForContext(context)
                            .loadWithSize(cn.dortemex.kf.R.drawable.zhanwei, cn.dortemex.kf.R.drawable.zhanwei, topicImageDataList.get(2).getUrl(), iv_3, imageWidth, imageWidth);
                    //  图片张数大于三张时方可显示图片数量，否则不显示
                    if (topicImageDataList.size() > 3) {
                        lyt_pic_sum.setVisibility(VISIBLE);
                        // The total count is shown, not the number left out: five images show
                        // three thumbnails and '5'.
                        txt_img_num.setText(topicImageDataList.size() + "");
                    } else {
                        lyt_pic_sum.setVisibility(GONE);
                    }
                } else {
                    // Exactly two images: the third slot, its play icon and the count badge are
                    // hidden, so a reused view does not keep them from a larger set.
                    iv_3.setVisibility(GONE);
                    iv_icon_play3.setVisibility(GONE);
                    lyt_pic_sum.setVisibility(GONE);
                }
            }
        } else {
            layout_img.setVisibility(GONE);
            clt_image_one.setVisibility(GONE);
        }

        if (topicDetailBean.getReplies() != null && topicDetailBean.getReplies().size() > 0) {
            // Inflated lazily, only the first time a topic with replies is bound to this view.
            if (view_reply == null) {
                view_reply = rlyt_reply.inflate();
                txt_reply1 = view_reply.findViewById(R.id.txt_reply1);
                txt_reply2 = view_reply.findViewById(R.id.txt_reply2);
            }
            // Once the stub is inflated, ViewStub.setVisibility is passed on to the inflated view.
            // That lets this call and the GONE below show or hide the reply block on later binds.
            rlyt_reply.setVisibility(VISIBLE);
            txt_reply1.setVisibility(View.VISIBLE);
            // Tapping the preview reports the comment hot area and opens the topic with -1 and "",
            // so neither turnType nor sourceElement is added to the extras.
            view_reply.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    JsonObject metadata = new JsonObject();
                    metadata.addProperty("clickArea", TextUtil.nullToEmpty("评论热区"));
                    cell.onClickExpose(view_reply, "clickBBSTopic", metadata);
                    turnType(-1, "");
                }
            });
            // At most the first two replies are previewed, one per text view.
            BBSQaReplyInfo replyInfo = topicDetailBean.getReplies().get(0);
            if (replyInfo.getUser() != null) {
                String temp = replyInfo.getUser().getName() + "：" + replyInfo.getBody_original();
                SpannableString spantext = new SpannableString(temp);
                // Bold covers the user name plus the full-width colon that follows it, hence
                // length + 1. A null name gives the text "null", and the span length is taken
                // from that same text.
                spantext.setSpan(new StyleSpan(Typeface.BOLD), 0, String.valueOf(replyInfo.getUser().getName()).length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                txt_reply1.setText(spantext);
            } else {
                txt_reply1.setText(replyInfo.getBody_original());
            }

            // A single reply hides the second line, so a reused view does not show an earlier
            // topic's second reply.
            if (topicDetailBean.getReplies().size() > 1) {
                txt_reply2.setVisibility(VISIBLE);
                BBSQaReplyInfo replyInfo2 = topicDetailBean.getReplies().get(1);

                if (replyInfo2.getUser() != null) {
                    String temp = replyInfo2.getUser().getName() + "：" + replyInfo2.getBody_original();
                    SpannableString spantext = new SpannableString(temp);
                    spantext.setSpan(new StyleSpan(Typeface.BOLD), 0, String.valueOf(replyInfo2.getUser().getName()).length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    txt_reply2.setText(spantext);
                } else {
                    txt_reply2.setText(replyInfo2.getBody_original());
                }
            } else {
                txt_reply2.setVisibility(View.GONE);
            }
        } else {
            rlyt_reply.setVisibility(View.GONE);
        }
        // When related items exist, the expend view is filled and its property string is copied
        // into the bean. Otherwise the bean's property is set to an empty string.
        if (topicDetailBean.getRelated_items() != null && topicDetailBean.getRelated_items().size() > 0) {
            bbs_feed_expend.setVisibility(VISIBLE);
            bbs_feed_expend.setData(topicDetailBean, new BBSFeedExpendView.OnItemClickListener() {
                @Override
                public void onItemClicked(String clickArea) {
                    try {
                        JsonObject metadata = new JsonObject();
                        metadata.addProperty("clickArea", TextUtil.nullToEmpty(clickArea));
                        cell.onClickExpose(bbs_feed_expend, "clickBBSTopic", metadata);
                    } catch (Exception e) {
                        DTReportAPI.reportException(e, null);
                        e.printStackTrace();
                    }
                }
            });
            // Read after setData, so the property reflects the data just passed in.
            topicDetailBean.setPropertyStr(bbs_feed_expend.getProperty());
        } else {
            bbs_feed_expend.setVisibility(GONE);
            topicDetailBean.setPropertyStr("");
        }
        // The Lottie file is set on every bind. Progress 1 shows the final frame for a liked topic
        // and 0 the first frame.
        iftv_zan.setAnimation("dianzan.json");
        if (topicDetailBean.getVoted() == 1) {
            isLike = true;
            iftv_zan.setProgress(1);
        } else {
            isLike = false;
            iftv_zan.setProgress(0);
        }
        // A zero count shows a word label instead of the digit 0, and the same holds for the reply
        // count below.
        tv_vote_count.setText(topicDetailBean.getVote_count() == 0 ? "点赞"
                : topicDetailBean.getVote_count() + "");
        tv_reply_num.setText(topicDetailBean.getReply_count() == 0
                ? "评论" : topicDetailBean.getReply_count() + "");
        ll_share.setOnClickListener(this);
        ll_reply.setOnClickListener(this);
        ll_like.setOnClickListener(this);
        lyt_attention_topic.setOnClickListener(this);

    }

    /**
     * Only a BBSFeedCell supplies a bean. Any other cell type leaves topicDetailBean unchanged.
     */
    @Override
    public void cellInitialized(BaseCell cell) {
        if (cell instanceof BBSFeedCell) {
            topicDetailBean = ((BBSFeedCell) cell).getFeedBean();
        }
    }

    /**
     * bindData runs before the cell is stored. The listeners it creates read the cell field only
     * at tap time, so the order is safe for them.
     */
    @Override
    public void postBindView(BaseCell cell) {
        bindData();
        this.cell = cell;
        cell.setOnClickListener(this, 3);
    }

    /**
     * Share and reply are guarded by cell != null, and their navigation sits inside the try, so an
     * exception while reporting skips opening the screen. Like, author and follow run their action
     * after the try whatever the reporting did.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_like:
                try {
                    JsonObject metadata = new JsonObject();
                    metadata.addProperty("clickArea", TextUtil.nullToEmpty("点赞"));
                    cell.onClickExpose(v, "clickBBSTopic", metadata);
                } catch (Exception e) {
                    DTReportAPI.reportException(e, null);
                    e.printStackTrace();
                }
                doLike();
                break;
            case R.id.ll_share:
                if (cell != null) {
                    try {
                        JsonObject metadata = new JsonObject();
                        metadata.addProperty("clickArea", TextUtil.nullToEmpty("分享"));
                        cell.onClickExpose(v, "clickBBSTopic", metadata);
                        // Passes 1 as turnType for share, while the reply branch below passes 0.
                        // Each also passes its label as sourceElement.
                        turnType(1, "分享");
                    } catch (Exception e) {
                        DTReportAPI.reportException(e, null);
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.ll_reply:
                if (cell != null) {
                    try {
                        JsonObject metadata = new JsonObject();
                        metadata.addProperty("clickArea", TextUtil.nullToEmpty("评论"));
                        cell.onClickExpose(v, "clickBBSTopic", metadata);
                        turnType(0, "评论");
                    } catch (Exception e) {
                        DTReportAPI.reportException(e, null);
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.img_author_head:
            case R.id.lyt_name:
                try {
                    JsonObject metadata = new JsonObject();
                    metadata.addProperty("clickArea", TextUtil.nullToEmpty("用户头像"));
                    cell.onClickExpose(v, "clickBBSTopic", metadata);
                } catch (Exception e) {
                    DTReportAPI.reportException(e, null);
                    e.printStackTrace();
                }
                // Depends on getUser() being non-null. bindData attaches this listener only when a
                // user exists and removes it otherwise.
                BBSTools.openPersonalCenter(context, topicDetailBean.getUser().getId() + "", "00");
                break;
            case R.id.lyt_attention_topic:
                try {
                    JsonObject metadata = new JsonObject();
                    metadata.addProperty("clickArea", TextUtil.nullToEmpty("关注"));
                    cell.onClickExpose(v, "clickBBSTopic", metadata);
                } catch (Exception e) {
                    DTReportAPI.reportException(e, null);
                    e.printStackTrace();
                }
                doAttention();
                break;
        }
    }

    /**
     * 点赞动画
     */
    private void doLike() {
        // The request and the state change wait until the burst animation ends.
        sbv_like.likeAnimation(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // context is cast to Activity, so the view must be built with an Activity context.
                // When needLogin returns true, nothing is sent and the like state stays as it was.
                if (LoginChecker.getInstance().needLogin((Activity) context)) return;

                int boost_count;
                BBSVotePostModel votePostModel = new BBSVotePostModel();
                votePostModel.setVotable_id(topicDetailBean.getId());
                votePostModel.setVote_type("topic");
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(votePostModel));
                // The bean's voted field, not isLike, chooses vote up or vote down. bindData and
                // the updates below keep the two in step.
                if (topicDetailBean.getVoted() == 0) {// 点赞
                    RxUtils.subscribeInBackground(
                            RetrofitManager.getInstance(13)
                                    .createService(BBSService.class)
                                    .voteUp(body)
                                    .subscribeOn(RxSchedulers.io()));

                } else { // 取消赞
                    RxUtils.subscribeInBackground(
                            RetrofitManager.getInstance(13)
                                    .createService(BBSService.class)
                                    .voteDown(body)
                                    .subscribeOn(RxSchedulers.io()));
                }
                // Nothing here reads the request's result: the flag, the bean and the counter
                // change right away.
                isLike = !isLike;
                setChildSelector(isLike);// 选中、取消
                topicDetailBean.setVoted(isLike ? 1 : 0);
                // Example: a count of 5 when liking gives 6. Unliking at 0 gives -1, which is
                // stored as 0 and shown as the word label.
                boost_count = isLike ? topicDetailBean.getVote_count() + 1 : topicDetailBean.getVote_count() - 1;
                topicDetailBean.setVote_count(boost_count > 0 ? boost_count : 0);
                tv_vote_count.setText(boost_count > 0? (boost_count + "") : "点赞");
                clickElementTrack("bbs_vote_btn", topicDetailBean.getId() + "");
            }
        });
    }

    /**
     * Sends a 'clickElement' event. topicId is left out when empty, and a JSONException from put
     * is reported instead of thrown.
     */
    public void clickElementTrack(String eletId, String topicId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("elementId", eletId);
            if (!TextUtils.isEmpty(topicId)) {
                jsonObject.put("topicId", topicId);
            }
            EventTracker.getInstance().trackEvent("clickElement", jsonObject);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * 设置 用户是否点赞
     */
    private void setChildSelector(boolean hasLiked) {
        // Liking plays the Lottie animation, and unliking stops it and moves back to frame 0.
        // isLike is set again to the value doLike has just stored.
        if (hasLiked) {
            isLike = true;
            iftv_zan.setDrawingCacheEnabled(true);
            iftv_zan.playAnimation();
        } else {
            isLike = false;
            iftv_zan.cancelAnimation();
            iftv_zan.setProgress(0);
        }
    }

    /**
     * true means already followed and hides the whole follow button. false shows it with the red
     * background and label. No separate 'followed' look exists.
     */
    private void setFollow(boolean needHideFollowBtn) {
        if (!needHideFollowBtn) {
            lyt_attention_topic.setVisibility(View.VISIBLE);
            iftv_follow_car.setVisibility(View.VISIBLE);
            text_attention.setText("关注");
            lyt_attention_topic.setBackground(context.getResources().getDrawable(R.drawable.bbs_attention_red_bg_14dp));
            TextColorUtil.setTextColorRes(context, cn.dortemex.kf.R.color.app_red, text_attention);
        } else {
            lyt_attention_topic.setVisibility(View.GONE);
        }
    }

    /**
     * A logged-out user is sent to LoginActivity with a slide transition, and no request is made.
     * A topic without a user also returns without a request.
     */
    public void doAttention() {
        if (!UserUtil.getInstance().isLoggedIn()) {
            context.startActivity(new Intent(context, LoginActivity.class));
            ActivityAnimUtil.overrideTransition(cn.dortemex.kf.R.anim.push_left_in, cn.dortemex.kf.R.anim.push_left_out);
            return;
        }
        if (topicDetailBean.getUser() == null) {
            return;
        }
        // A TreeMap keeps the request parameters ordered by key. The action is chosen from
        // isAttention, so the same button both follows and unfollows.
        TreeMap<String, String> map = new TreeMap<>();
        if (isAttention) {// 已关注
            map.put("action", "unfollow");
        } else {
            map.put("action", "follow");
        }
        map.put("obj_id", String.valueOf(topicDetailBean.getUser().getId()));
        map.put("follow_type", "user");

        // The request runs on the io scheduler and the result arrives on the main thread, so the
        // callback can change views.
        RetrofitManager.getInstance(13)
                .createService(BBSService.class)
                .getAttentionCar(map)
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainScheduler.mainThread())
                .safeSubscribe(new BaseObserver() {
                    @Override
                    public void onResponse(boolean isSuccess, Object o) {
                        if (!isSuccess) {
                            return;
                        }
                        // The local flag flips only when isSuccess is true. Then setFollow hides
                        // or shows the button to match.
                        isAttention = !isAttention;
                        setFollow(isAttention);
                        NotifyMsgHelper.showToast(context, "关注成功");
                    }
                });
    }

    /**
     * Opens TopicDetailsAct for this topic, with topicId always sent as a string. relation_type -1
     * leaves out turnType, and an empty clickArea leaves out sourceElement.
     */
    private void turnType(int relation_type, String clickArea) {
        Intent newintent = new Intent(context, TopicDetailsAct.class);
        Bundle args = new Bundle();
        args.putString("topicId", topicDetailBean.getId() + "");
        if (relation_type != -1) {
            args.putInt("turnType", relation_type);
        }
        if (!TextUtils.isEmpty(clickArea)) {
            args.putString("sourceElement", clickArea);
        }
        newintent.putExtras(args);
        context.startActivity(newintent);
    }

    /**
     * Nothing is released on unbind. The next bindData rewrites the card from the new bean.
     */
    @Override
    public void postUnBindView(BaseCell cell) {

    }
}
