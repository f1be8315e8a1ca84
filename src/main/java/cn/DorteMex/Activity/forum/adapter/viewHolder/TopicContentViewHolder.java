/*
 * Binds one forum topic into a feed row: a labelled title, the author line with a follow button,
 * one large image or a strip of up to three thumbnails, up to two preview replies, a related-items
 * strip, like and reply counts, and, in draft mode, edit and delete controls. bindData stores the
 * topic and fills the views. Taps on the action areas reach onClick, which forwards to doLike,
 * doAttention, the inherited clickItem or the draft listener. doLike and doAttention send requests
 * through BBSService and then change the same row, using isLike and isAttention, which bindData
 * seeds from the topic's voted flag and the author's is_follow flag. setShowType has to run before
 * bindData, because showType decides what bindData shows.
 */
package cn.DorteMex.Activity.forum.adapter.viewHolder;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.Activity.forum.adapter.BBSContentAdapter;
import cn.DorteMex.Activity.forum.RxUtils;
import cn.DorteMex.Activity.forum.model.BBSFeedTopicItemData;
import cn.DorteMex.Activity.forum.model.BBSQaReplyInfo;
import cn.DorteMex.Activity.forum.model.BBSUsersInfoData;
import cn.DorteMex.Activity.forum.model.BBSVotePostModel;
import cn.DorteMex.Activity.forum.model.TopicImageData;
import cn.DorteMex.Activity.forum.tools.BBSTools;
import cn.DorteMex.Activity.forum.tools.view.BBSFeedExpendView;
import cn.DorteMex.util.GlideRoundTransform;
import cn.DorteMex.android.R;
import cn.DorteMex.util.ActivityAnimUtil;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.widget.CircularImage;
import cn.dortemex.baseutility.util.JsonUtil;
import cn.dortemex.util.DisplayUtil;

import com.airbnb.lottie.LottieAnimationView;
import com.core.android.widget.iconfont.IconFontTextView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import login.LoginChecker;

import dimen.DimenUtil;

import java.util.List;
import java.util.TreeMap;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.service.BBSService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import schedulers.RxSchedulers;

import app.scheduler.MainScheduler;

import xyz.bribeto.library.bang.SmallBangView;

/**
 * 类说明:话题帖子内容展示
 *
 */
public class TopicContentViewHolder extends TopicBaseRelevantViewHolder implements View.OnClickListener {
    /**
     * Mirrors the topic's voted flag. bindData sets it from voted and doLike writes it back, so
     * doLike's choice between voteUp and voteDown (made from voted) and its toggle (made from
     * isLike) stay in step.
     */
    private boolean isLike = false;//是否已经点过赞
    /**
     * Only 0 shows the follow button and the reply preview. Only 2 hides the share row, shows the
     * edit/delete bar and disables the row tap. Set it through setShowType before bindData.
     */
    private int showType = 0;//0默认类型 2 草稿
    private BBSFeedTopicItemData topicDetailBean;
    private String boardId;
    /**
     * Whether the current user follows the author, seeded from getIs_follow() == 1 in bindData and
     * flipped only after a successful follow request; doAttention uses it to pick "follow" or
     * "unfollow".
     */
    private boolean isAttention;


    private CircularImage img_author_head;//作者头像
    private TextView tv_author_name, tv_car_or_store, tv_title, tv_title_tag;//作者 和帖子名称
    private CardView layout_img;
    private ViewStub rlyt_reply;
    /**
     * Holds the view inflated from the rlyt_reply stub; it stays null until the first topic with
     * replies is bound, and afterwards the stub is never inflated again.
     */
    private View view_reply;
    private TextView txt_reply1, txt_reply2;
    private LinearLayout ll_share, ll_reply, ll_like;//分享 回复 点赞区域
    private TextView tv_share, tv_reply_num, tv_vote_count;//分享数 回复数 点赞数
    private SmallBangView sbv_like;//点赞特效
    private LottieAnimationView iftv_zan;//点赞按钮
    private LinearLayout lyt_car;//车型
    private TextView txt_car_name;
    private LinearLayout lyt_attention_topic;//关注
    private IconFontTextView iftv_follow_car;
    private TextView text_attention;

    private TextView txt_join_num;//参与投票的人数

    private BBSFeedExpendView bbs_feed_expend;

    //单个图片
    private ConstraintLayout clt_image_one;
    private ImageView iv_show_one;
    /**
     * Screen width in pixels, measured once in the constructor.
     */
    private int width;
    /**
     * Upper bound for each side of a single image, two thirds of the screen width.
     */
    private int maxWidth;
    //多张图片
    private int imageWidth;
    private ImageView iv_1, iv_2, iv_3;//图片区域
    private ImageView iv_icon_play1, iv_icon_play2, iv_icon_play3,iv_icon_play;//是否为视频
    private LinearLayout lyt_pic_sum;//显示一共张数
    private TextView txt_img_num;
    private LinearLayout lyt_name;
    private LinearLayout lyt_share;

    private RelativeLayout rlyt_editor;
    private TextView editor, delete;
    /**
     * Receives edit and delete taps; set through setDraftListener and may stay null, which onClick
     * checks.
     */
    private BBSContentAdapter.OnTopicActionListener mListener;

    public TopicContentViewHolder(View itemView) {
        super(itemView);
        this.img_author_head = itemView.findViewById(R.id.img_author_head);//作者头像
        this.tv_author_name = itemView.findViewById(R.id.tv_author_name);//作者名字
        this.tv_car_or_store = itemView.findViewById(R.id.tv_car_or_store);//作者信息
        this.tv_title = itemView.findViewById(cn.dortemex.kf.R.id.tv_title);//标题
        this.tv_title_tag = itemView.findViewById(cn.dortemex.kf.R.id.tv_title_tag);
        this.layout_img = itemView.findViewById(R.id.layout_img);
        this.rlyt_reply = itemView.findViewById(R.id.rlyt_reply);
        //两条回复条区域是动态加载的

        this.ll_share = itemView.findViewById(R.id.ll_share);//分享
        this.tv_share = itemView.findViewById(R.id.tv_share);
        this.ll_reply = itemView.findViewById(R.id.ll_reply);//回复
        this.tv_reply_num = itemView.findViewById(R.id.tv_reply_num);
        this.ll_like = itemView.findViewById(R.id.ll_like);//点赞
        this.sbv_like = itemView.findViewById(R.id.sbv_like);
        this.tv_vote_count = itemView.findViewById(R.id.tv_vote_count);
        this.iftv_zan = itemView.findViewById(R.id.iftv_zan);
        this.lyt_car = itemView.findViewById(R.id.lyt_car);
        this.txt_car_name = itemView.findViewById(R.id.txt_car_name);
        this.lyt_attention_topic = itemView.findViewById(R.id.lyt_attention_topic);
        this.iftv_follow_car = itemView.findViewById(R.id.iftv_follow_car);
        this.text_attention = itemView.findViewById(R.id.text_attention);

        this.txt_join_num = itemView.findViewById(R.id.txt_join_num);
        this.bbs_feed_expend = itemView.findViewById(R.id.bbs_feed_expend);
        //单个图片
        this.clt_image_one = itemView.findViewById(R.id.clt_image_one);
        this.iv_1 = itemView.findViewById(R.id.iv_1);
        this.iv_2 = itemView.findViewById(R.id.iv_2);
        this.iv_3 = itemView.findViewById(R.id.iv_3);
        this.iv_show_one = itemView.findViewById(R.id.iv_show_one);
        this.iv_icon_play1 = itemView.findViewById(R.id.iv_icon_play1);
        this.iv_icon_play2 = itemView.findViewById(R.id.iv_icon_play2);
        this.iv_icon_play3 = itemView.findViewById(R.id.iv_icon_play3);
        this.iv_icon_play = itemView.findViewById(R.id.iv_icon_play);
        this.lyt_pic_sum = itemView.findViewById(R.id.lyt_pic_sum);
        this.txt_img_num = itemView.findViewById(R.id.txt_img_num);
        lyt_name=itemView.findViewById(R.id.lyt_name);
        lyt_share=itemView.findViewById(R.id.lyt_share);

        this.rlyt_editor = itemView.findViewById(R.id.rlyt_editor);
        this.delete = itemView.findViewById(cn.dortemex.kf.R.id.delete);
        this.editor = itemView.findViewById(R.id.editor);


        // Sizes are fixed per holder, not per bind. Integer division truncates before the
        // multiply: a width of 1080 gives 1080 / 3 * 2 = 720, and 1081 also gives 720.
        width = DisplayUtil.getScreenWidth(context);
        maxWidth = width / 3 * 2;
        // 40dp is taken off the width before splitting into three; if 40dp were 120px on a 1080px
        // screen, each thumbnail would be (1080 - 120) / 3 = 320px.
        int ivWidth = width - DimenUtil.dp2px(40.0F);
        imageWidth = ivWidth / 3;
    }


    /**
     * 点赞接口
     */
    private void doLike() {
        // Returns without any request or change to the row when needLogin reports that login is
        // needed.
        if (LoginChecker.getInstance().needLogin(getActivity()))
            return;

        BBSVotePostModel model = new BBSVotePostModel();
        model.setVotable_id(topicDetailBean.getId() + "");
        model.setVote_type("topic");
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(model));
        // The endpoint is chosen from the stored voted flag: 0 sends voteUp, any other value sends
        // voteDown, both with the same body holding the topic id and vote type "topic".
        if (topicDetailBean.getVoted() == 0) {
            RxUtils.subscribeInBackground(RetrofitManager.getInstance(13)
                    .createService(BBSService.class)
                    .voteUp(requestBody).subscribeOn(RxSchedulers.io()));
        } else {//已经点过赞 判断是取消点赞
            RxUtils.subscribeInBackground(RetrofitManager.getInstance(13)
                    .createService(BBSService.class)
                    .voteDown(requestBody).subscribeOn(RxSchedulers.io()));
        }
//      点赞完 数据刷新
        setChildSelector((isLike = !isLike));
        topicDetailBean.setVoted(isLike ? 1 : 0);
        // Worked example: a count of 5 becomes 6 when liking and shows "6"; a count of 0 becomes
        // -1 when unliking, which is stored as 0 and shown as the word label.
        int likeCount = isLike ? topicDetailBean.getVote_count() + 1 : topicDetailBean.getVote_count() - 1;
        topicDetailBean.setVote_count(likeCount <= 0 ? 0 : likeCount);
        // Tests the unclamped value, which gives the same text as the clamped one because any
        // result of zero or less shows the word label.
        tv_vote_count.setText(likeCount <= 0 ? "点赞" : (likeCount + ""));
        clickElementTrack("bbs_vote_btn", topicDetailBean.getId() + "");

    }

    /**
     * 设置点赞动画
     */
    private void setChildSelector(boolean isLike) {
        // Liking plays the Lottie animation forward; unliking stops it and rewinds to progress 0.
        // Both branches also write this.isLike, which doLike has already set.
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
     * 关注
     */
    private void setFollow(boolean isCare){
        // The button is shown only for an author not yet followed, and only in normal mode. Once
        // the author is followed, or in drafts, it is hidden rather than switched to another
        // state.
        if (!isCare&&showType==0) {
            lyt_attention_topic.setVisibility(View.VISIBLE);
            iftv_follow_car.setVisibility(View.VISIBLE);
            text_attention.setText("关注");
            lyt_attention_topic.setBackground(itemView.getContext().getResources().getDrawable(R.drawable.bbs_attention_red_bg_14dp));
            text_attention.setTextColor(itemView.getContext().getResources().getColor(cn.dortemex.kf.R.color.app_red));
        } else {
            lyt_attention_topic.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the row from topic. A null topic returns at once and leaves whatever the previous bind
     * set. algorithmRankId and boardId are kept for the click handlers, and every listener is
     * installed anew on each call, capturing this topic.
     */
    public void bindData(final BBSFeedTopicItemData topic, String algorithmRankId, String boardId) {
        if (topic == null) return;
        topicDetailBean = topic;
        this.boardId = boardId;
        this.algorithmRankId = algorithmRankId;
//        根据帖子类型设置标签
        if (topic.getType() == 4 && (TextUtils.equals("product_comment", topic.getSource()) || TextUtils.equals("shop_comment", topic.getSource()))) {
            tv_title_tag.setVisibility(View.VISIBLE);
            tv_title_tag.setText("车型适配");
            tv_title_tag.setTextColor(itemView.getContext().getResources().getColor(cn.dortemex.kf.R.color.bbs_shep_red_E02E0F));
            tv_title_tag.setBackground(itemView.getContext().getResources().getDrawable(R.drawable.bg_topic_sheet_red_line));

            if (!TextUtils.isEmpty(topic.getSubtitle())) {
                // The subtitle wins over the title when non-empty. The text is padded with leading
                // spaces whose count follows the label length: thirteen for this four-character
                // label, eight for the two-character ones.
                tv_title.setText(new StringBuilder("             ").append(topic.getSubtitle()).toString());
            } else {
                tv_title.setText(new StringBuilder("             ").append(topic.getTitle()).append("").toString());
            }
        } else if (topic.getType() == 3) {
            tv_title_tag.setVisibility(View.VISIBLE);
            tv_title_tag.setText("投票");
            tv_title_tag.setTextColor(itemView.getContext().getResources().getColor(cn.dortemex.kf.R.color.bbs_qa_deep_yellow_F58542));
            tv_title_tag.setBackground(itemView.getContext().getResources().getDrawable(R.drawable.bg_topic_vote_yellow_line));

            if (!TextUtils.isEmpty(topic.getSubtitle())) {
                tv_title.setText(new StringBuilder("        ").append(topic.getSubtitle()).toString());
            } else {
                tv_title.setText(new StringBuilder("        ").append(topic.getTitle()).append("").toString());
            }
        } else if (topic.getMark() == 1) {
            tv_title_tag.setVisibility(View.VISIBLE);
            tv_title_tag.setText("众测");
            tv_title_tag.setTextColor(itemView.getContext().getResources().getColor(cn.dortemex.kf.R.color.colorB38E57));
            tv_title_tag.setBackground(itemView.getContext().getResources().getDrawable(R.drawable.bg_topic_test_line));

            if (!TextUtils.isEmpty(topic.getSubtitle())) {
                tv_title.setText(new StringBuilder("        ").append(topic.getSubtitle()).toString());
            } else {
                tv_title.setText(new StringBuilder("        ").append(topic.getTitle()).append("").toString());
            }
        } else {
            tv_title_tag.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(topic.getSubtitle())) {
                tv_title.setText(topic.getSubtitle());
            } else {
                tv_title.setText(topic.getTitle() + "");
            }
        }


        // The car-model row is hidden on every bind.
        lyt_car.setVisibility(View.GONE);
        final BBSUsersInfoData user = topic.getUser();
        // With a null user, none of the author views, the follow button or their listeners are
        // touched in this bind.
        if (user != null) {
            GlideImageLoader.withContext(itemView.getContext()).loadWithSizeAndError(R.drawable.portrait, R.drawable.portrait, user.getAvatar(), img_author_head, 50, 50);
            // The avatar and the name area share the same behaviour: set clickArea, call shence,
            // then open the author's personal center by user id.
            img_author_head.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    clickArea="用户头像";
                    shence(topic);
                    BBSTools.openPersonalCenter(getActivity(), user.getId()+"", "00");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            lyt_name.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    clickArea="用户头像";
                    shence(topic);
                    BBSTools.openPersonalCenter(getActivity(),user.getId()+"", "00");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            tv_author_name.setText(TextUtil.nullToEmpty(user.getName()));
            // is_follow 1 means followed; any other value counts as not followed.
            if (user.getIs_follow()==1){
                isAttention=true;
            } else {
                isAttention=false;
            }
            setFollow( isAttention);

            // The text is cleared first so a badge from a previous bind does not remain. Title 12
            // and title 13 show fixed badges with an icon; otherwise the description is shown;
            // without a description the line is hidden.
            tv_car_or_store.setVisibility(View.VISIBLE);
            tv_car_or_store.setText("");
            if (user.getTitle() == 12) {
                tv_car_or_store.setText("社区达人");
                tv_car_or_store.setVisibility(View.VISIBLE);
                Drawable drawable = itemView.getContext().getResources().getDrawable(R.drawable.icon_bbs_vip);
                // setCompoundDrawables draws using the drawable's own bounds, so the bounds are
                // set from its minimum size first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_car_or_store.setCompoundDrawables(drawable, null, null, null);
            } else if (user.getTitle() == 13) {
                tv_car_or_store.setText("品牌官方");
                tv_car_or_store.setVisibility(View.VISIBLE);
                Drawable drawable = itemView.getContext().getResources().getDrawable(R.drawable.icon_bbs_official);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_car_or_store.setCompoundDrawables(drawable, null, null, null);
            } else if (!TextUtils.isEmpty(user.getDesc())) {
                tv_car_or_store.setVisibility(View.VISIBLE);
                tv_car_or_store.setText(user.getDesc());
                tv_car_or_store.setCompoundDrawables(null, null, null, null);
            } else {
                tv_car_or_store.setVisibility(View.GONE);
            }
//            推荐车型相关
            if (!TextUtils.isEmpty(user.getVehicle_line_name())) {
                // When the line already shows text, the vehicle line is appended after a
                // separator: description "A" and line "B" give "A ｜ B车主". When the line is hidden,
                // it becomes just "B车主" and any icon is removed.
                if (tv_car_or_store.getVisibility() == View.VISIBLE)
                    tv_car_or_store.append(String.format(" ｜ %s车主", user.getVehicle_line_name()));
                else {
                    tv_car_or_store.setText(String.format("%s车主", user.getVehicle_line_name()));
                    tv_car_or_store.setCompoundDrawables(null, null, null, null);
                }
                tv_car_or_store.setVisibility(View.VISIBLE);
            }
        }

        // The participant count appears only on type 3 topics with at least one voter.
        if (topic.getType()==3&&topic.getVote_member_count()>0){
            txt_join_num.setVisibility(View.VISIBLE);
            txt_join_num.setText(topic.getVote_member_count()+"人参与");
        } else {
            txt_join_num.setVisibility(View.GONE);
        }
        //多个图
        //单个图

        if (topic.getImage_urls() != null && topic.getImage_urls().size() > 0) {

            // Exactly one image uses the single large view; two or more use the square thumbnail
            // strip. With no images, both containers are hidden.
            if (topic.getImage_urls().size() == 1) {
                clt_image_one.setVisibility(View.VISIBLE);
                iv_show_one.setVisibility(View.VISIBLE);
                layout_img.setVisibility(View.GONE);
                // size[0] is used as the width and size[1] as the height of the laid-out image.
                int[] size = GlideImageLoader.withContext(context).parseImageSize(topic.getImage_urls().get(0).getUrl());//图片宽高
                int ivWidth = size[0];
                int ivHeight = size[1];
                ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.width = ivWidth;
                params.height = ivHeight;
                // Each side is capped at maxWidth on its own, so oversized images do not keep
                // their ratio: with maxWidth 720, a 1000x500 image is laid out at 720x500 and a
                // 400x900 image at 400x720.
                if (ivWidth > maxWidth) {
                    params.width = maxWidth;
                }
                if (ivHeight > maxWidth) {
                    params.height = maxWidth;
                }
                iv_show_one.setLayoutParams(params);
                // An image type of "1" hides the play overlay; any other type value, including
                // null, shows it.
                if (TextUtils.equals("1",topic.getImage_urls().get(0).getType())){
                    iv_icon_play.setVisibility(View.GONE);
                } else {
                    iv_icon_play.setVisibility(View.VISIBLE);
                }
                GlideImageLoader.createForContext(context).loadWithRoundedCorners(topic.getImage_urls().get(0).getUrl(), iv_show_one,500,4, GlideRoundTransform.CornerType.ALL);
            } else {
                // This branch runs only for two or more images, so the first two thumbnails are
                // always filled here.
                clt_image_one.setVisibility(View.GONE);
                layout_img.setVisibility(View.VISIBLE);
                List<TopicImageData> bodyImagesBeanList = topic.getImage_urls();
                iv_show_one.setVisibility(View.GONE);
                iv_icon_play.setVisibility(View.GONE);
                // The existing layout params are resized in place to an imageWidth square rather
                // than replaced.
                ConstraintLayout.LayoutParams imgParams1 = (ConstraintLayout.LayoutParams) iv_1.getLayoutParams();
                imgParams1.width=imgParams1.height=imageWidth;
                iv_1.setVisibility(View.VISIBLE);
                if (TextUtils.equals("1",topic.getImage_urls().get(0).getType())){
                    iv_icon_play1.setVisibility(View.GONE);
                } else {
                    iv_icon_play1.setVisibility(View.VISIBLE);
                }
                GlideImageLoader.withContext(context).loadWebpSized(cn.dortemex.kf.R.drawable.zhanwei, cn.dortemex.kf.R.drawable.zhanwei, bodyImagesBeanList.get(0).getUrl(),iv_1 , imageWidth, imageWidth);
                iv_2.setVisibility(View.VISIBLE);
                ConstraintLayout.LayoutParams imgParams2 = (ConstraintLayout.LayoutParams) iv_2.getLayoutParams();
                imgParams2.width=imgParams2.height=imageWidth;
                if (TextUtils.equals("1",topic.getImage_urls().get(1).getType())){
                    iv_icon_play2.setVisibility(View.GONE);
                } else {
                    iv_icon_play2.setVisibility(View.VISIBLE);
                }
                GlideImageLoader.createForContext(context).loadWebpSized(cn.dortemex.kf.R.drawable.zhanwei, cn.dortemex.kf.R.drawable.zhanwei, bodyImagesBeanList.get(1).getUrl(), iv_2, imageWidth, imageWidth);
                // A third thumbnail appears only with three or more images, and the total-count
                // badge only with more than three: five images show the first three plus "5".
                if (bodyImagesBeanList.size() >= 3) {
                    iv_3.setVisibility(View.VISIBLE);
                    ConstraintLayout.LayoutParams imgParams3 = (ConstraintLayout.LayoutParams) iv_3.getLayoutParams();
                    imgParams3.width=imgParams3.height=imageWidth;
                    if (TextUtils.equals("1",topic.getImage_urls().get(2).getType())){
                        iv_icon_play3.setVisibility(View.GONE);
                    } else {
                        iv_icon_play3.setVisibility(View.VISIBLE);
                    }
                    GlideImageLoader.createForContext(context).loadWebpSized(cn.dortemex.kf.R.drawable.zhanwei, cn.dortemex.kf.R.drawable.zhanwei, bodyImagesBeanList.get(2).getUrl(), iv_3, imageWidth, imageWidth);
                    if (bodyImagesBeanList.size() > 3) {
                        lyt_pic_sum.setVisibility(View.VISIBLE);
                        txt_img_num.setText(bodyImagesBeanList.size() + "");
                    } else {
                        lyt_pic_sum.setVisibility(View.GONE);
                    }
                } else {
                    // With exactly two images, the third slot, its play icon and the count badge
                    // are hidden.
                    iv_3.setVisibility(View.GONE);
                    iv_icon_play3.setVisibility(View.GONE);
                    lyt_pic_sum.setVisibility(View.GONE);
                }

            }


        } else {
            // Only the two containers are hidden; the visibility of the views inside them is left
            // as the last bind set it.
            layout_img.setVisibility(View.GONE);
            clt_image_one.setVisibility(View.GONE);
        }
        // The reply preview appears only in normal mode with at least one reply, and shows at most
        // the first two replies.
        if (showType==0&&topic.getReplies() != null && topic.getReplies().size() > 0) {
            // A ViewStub can be inflated only once because it removes itself from its parent, so
            // the inflated view and its two text views are cached for later binds.
            if (view_reply == null) {
                view_reply = rlyt_reply.inflate();
                txt_reply1 = view_reply.findViewById(R.id.txt_reply1);
                txt_reply2 = view_reply.findViewById(R.id.txt_reply2);
            }
            view_reply.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    clickArea="评论热区";
                    shence(topic);
                    clickItem(topic, "", boardId, -1);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            // After inflation, setVisibility on the stub is applied to the inflated view, which is
            // how the area is hidden again for topics without replies.
            rlyt_reply.setVisibility(View.VISIBLE);
            txt_reply1.setVisibility(View.VISIBLE);
            BBSQaReplyInfo bbsQaReplyInfo = topic.getReplies().get(0);
            if (bbsQaReplyInfo.getUser() != null && bbsQaReplyInfo.getUser().getName() != null) {
                String replyText = bbsQaReplyInfo.getUser().getName() + "：" + bbsQaReplyInfo.getBody_original();
                SpannableString msp = new SpannableString(replyText);
                // Bold covers the name plus the full-width colon after it: for the name "Tom" the
                // text is "Tom：body" and the span runs from 0 to 4.
                msp.setSpan(new StyleSpan(Typeface.BOLD), 0, bbsQaReplyInfo.getUser().getName().length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                txt_reply1.setText(msp);
            } else {
                // Without a user or a name, the body is shown alone and unbolded.
                txt_reply1.setText(bbsQaReplyInfo.getBody_original());
            }
            if (topic.getReplies().size() > 1) {
                txt_reply2.setVisibility(View.VISIBLE);
                BBSQaReplyInfo bbsQaReplyInfo2 = topic.getReplies().get(1);
                if (bbsQaReplyInfo2.getUser() != null && bbsQaReplyInfo2.getUser().getName() != null) {
                    String strs = bbsQaReplyInfo2.getUser().getName() + "：" + bbsQaReplyInfo2.getBody_original();
                    SpannableString msps = new SpannableString(strs);
                    msps.setSpan(new StyleSpan(Typeface.BOLD), 0, bbsQaReplyInfo2.getUser().getName().length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    txt_reply2.setText(msps);
                } else {
                    txt_reply2.setText(bbsQaReplyInfo2.getBody_original());
                }
            } else {
                txt_reply2.setVisibility(View.GONE);
            }
        } else {
            rlyt_reply.setVisibility(View.GONE);
        }


        // The related-items view reports which area was tapped; that area becomes clickArea before
        // shence. Its property is copied to propertyValue right after setData.
        if (topic.getRelated_items() != null && topic.getRelated_items().size() > 0) {
            bbs_feed_expend.setVisibility(View.VISIBLE);
            bbs_feed_expend.setData(topic, new BBSFeedExpendView.OnItemClickListener() {
                @Override
                public void onItemClicked(String area) {
                    clickArea=area;
                    shence(topic);
                }
            });
            propertyValue=bbs_feed_expend.getProperty();
        } else {
            bbs_feed_expend.setVisibility(View.GONE);
        }

        // The animation file is set on each bind. A voted topic jumps to the final frame without
        // playing; an unvoted one is stopped and rewound. isLike follows voted.
        iftv_zan.setAnimation("dianzan.json");
        if (topic.getVoted() == 1) {
            iftv_zan.setProgress(1);
            isLike = true;
        } else {
            iftv_zan.cancelAnimation();
            iftv_zan.setProgress(0);
            isLike = false;
        }
        // Zero counts show a word label instead of "0".
        tv_vote_count.setText(topic.getVote_count() == 0 ? "点赞" : topic.getVote_count() + "");
        tv_reply_num.setText(topic.getReply_count() == 0 ? "评论" : topic.getReply_count() + "");
        // The four action areas share this holder's onClick, which dispatches by view id.
        ll_share.setOnClickListener(this);
        ll_reply.setOnClickListener(this);
        ll_like.setOnClickListener(this);
        lyt_attention_topic.setOnClickListener(this);
        // The whole row opens the topic through the inherited clickItem. In draft mode the tap
        // does nothing except the tracking call.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                //草稿箱类型不能点击
                if (showType != 2) {
                    // showType is read when the tap happens, not when the listener is installed.
                    clickArea="正文";
                    shence(topic);
                    clickItem(topic, "", boardId, -1);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Draft mode swaps the share/like/reply row for the edit and delete bar.
        if (showType==2){
            lyt_share.setVisibility(View.GONE);
            rlyt_editor.setVisibility(View.VISIBLE);
        } else {
            lyt_share.setVisibility(View.VISIBLE);
            rlyt_editor.setVisibility(View.GONE);
        }
        // The edit and delete buttons are wired on every bind, but they only act when a draft
        // listener has been set.
        editor.setOnClickListener(this);
        delete.setOnClickListener(this);

    }

    /**
     * 关注或取消关注用户
     */
    public void doAttention() {
        // A logged-out user is sent to LoginActivity with a slide-in transition, and no request is
        // made.
        if (!UserUtil.getInstance().isLoggedIn()) {
            getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
            ActivityAnimUtil.overrideTransition(cn.dortemex.kf.R.anim.push_left_in, cn.dortemex.kf.R.anim.push_left_out);
            return;
        }
        // Nothing happens for a topic without an author.
        if (topicDetailBean.getUser() == null) {
            return;
        }

        TreeMap map = new TreeMap<>();
        // The action mirrors the current state: following sends "unfollow", otherwise "follow".
        // The author id and follow_type "user" complete the map.
        if (this.isAttention) {
            map.put("action", "unfollow");
        } else {
            map.put("action", "follow");
        }
        map.put("obj_id", topicDetailBean.getUser().getId());
        map.put("follow_type", "user");

        // The request runs on the io scheduler and the response is delivered on the main thread,
        // so the observer can update views directly.
        RetrofitManager.getInstance(13)
                .createService(BBSService.class)
                .getAttentionCar(map)
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainScheduler.mainThread()).safeSubscribe(new BaseObserver() {
            @Override
            public void onResponse(boolean isSucessful, Object o) {
                if (isSucessful) {
                    //刷新关注
                    isAttention = !isAttention;
                    // Only a successful response flips isAttention and redraws the button;
                    // otherwise the row stays as it was.
                    setFollow(isAttention) ;

                    NotifyMsgHelper.x(itemView.getContext(), "关注成功");
                }
            }
        });
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Every action case except editor and delete sets clickArea and calls shence before
        // acting. The editor and delete cases only forward to the draft listener, and only when
        // both the listener and a bound topic exist.
        switch (v.getId()) {
            case R.id.ll_share: {//分享
                clickArea="分享";
                shence(topicDetailBean);
                clickItem(topicDetailBean, "分享", boardId, 1);
                break;
            }
            case R.id.ll_reply: {//回复
                clickArea="评论";
                shence(topicDetailBean);
                clickItem(topicDetailBean, "回复", boardId, 0);
                break;
            }
            case R.id.ll_like: {//点赞
                clickArea="点赞";
                shence(topicDetailBean);
                doLike();
                break;
            }
            case R.id.lyt_attention_topic://关注
            {
                clickArea="关注";
                shence(topicDetailBean);
                doAttention();
                break;
            }
            case R.id.editor:
                if (mListener != null && topicDetailBean != null) {
                    mListener.onTopicLongClick(topicDetailBean);
                }
                break;
            case cn.dortemex.kf.R.id.delete:
                if (mListener != null && topicDetailBean != null) {
                    mListener.onTopicClick(topicDetailBean);
                }
                break;
        }

        // Tracking runs for every click, including ids not handled above.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }

    /**
     * Listener for the draft edit and delete buttons; without it those taps do nothing.
     */
    public void setDraftListener(BBSContentAdapter.OnTopicActionListener listener){
        this.mListener = listener;
    }

    /**
     * setFollow, the reply preview and the draft bar read showType during bindData, so a later
     * change takes effect only at the next bind. The row tap is the exception, because it checks
     * showType when tapped.
     */
    public void setShowType(int showType) {
        this.showType = showType;
    }
}
