/*
 * Fills one comment row with the author, badges, rating, car, text, media, additional comment,
 * shop and purchase time, official reply, topic vote and reply counts, and a horizontal strip of
 * related forum posts. All child views are found once in the constructor. bindComment sets the
 * visibility or content of nearly every one on each call, hiding or clearing optional parts so
 * that a recycled row does not show an earlier comment's data. Each click handler set here reports
 * the bound position and comment to a CommentItemListener, and does nothing if the listener is
 * null. Media slots and the additional-comment text are filled through CommentMediaHelper.
 */
package cn.DorteMex.Activity.AutomotiveProducts.holder;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.forum.model.ProductQa;
import cn.DorteMex.Activity.stores.comment.adapter.CommentItemListener;
import cn.DorteMex.Activity.stores.comment.adapter.CommentMediaHelper;
import cn.DorteMex.Activity.tireinfo.adapter.AskRiderAdapter;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Comments;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.util.TimeUtil;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.view.BlackCardTextView;
import cn.DorteMex.widget.CircularImage;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.dortemex.android.models.ModelsManager;

import java.util.ArrayList;
import java.util.List;

public class RvCommentViewHolder extends BaseViewHolder {
    private ImageView tagImage;
    private CircularImage avatarImage;
    private TextView nameText, carInfoText, timeText;
    private ImageView gradeImage, mineImage, sameCarImage;
    private RatingBar ratingBar;
    private TextView ratingText;
    ImageView goodTagImage;
    private TextView contentText;
    private TextView addCommentText;
    private LinearLayout replyLayout;
    private TextView storeReplyText, tuhuReplyText;
    private LinearLayout storeAndTimeLayout;
    private TextView storeText;
    private TextView storeAndTimeText;
    private TextView serviceText;
    private View lineView;
    private LinearLayout askRiderLayout;
    private RecyclerView askRiderRecycler;
    private TextView replyZanText,replyToText;
    private LinearLayout voteLayout,topicReplyLayout;
    private ImageView zanReplyImage;
    ConstraintLayout commentImgLayout,addCommentImgLayout;
    ImageView imageView1,imageView2,imageView3,imageView4,imageView5,imageAView,addImageView1,
            addImageView2,addImageView3,addImageView4,addImageView5,addImageAView;

    Space imageSpace6,addImageSpace6;
    /**
     * These hold the five image slots of each section in display order. Each array is handed to
     * the media helper together with that section's Space and extra image view.
     */
    ImageView[] commentImages,addCommentImages;
    BlackCardTextView blackPriceText;

    public RvCommentViewHolder(View itemView) {
        super(itemView);
        tagImage = (ImageView) getView(R.id.img_tag);
        avatarImage = (CircularImage) getView(R.id.civ_item_comment_avatar);
        nameText = (TextView) getView(R.id.tv_item_comment_name);
        carInfoText = (TextView) getView(R.id.tv_item_comment_car_info);
        timeText = (TextView) getView(R.id.tv_item_comment_time);
        gradeImage = (ImageView) getView(R.id.iv_item_comment_level);
        mineImage = (ImageView) getView(R.id.iv_item_comment_mine);
        sameCarImage = (ImageView) getView(R.id.iv_item_comment_same_car);
        ratingBar = (RatingBar) getView(R.id.rb_item_comment);
        ratingText = (TextView) getView(R.id.tv_item_comment_rating);
        goodTagImage = (ImageView) getView(R.id.iv_comment_good_tag);
        contentText = (TextView) getView(R.id.tv_comment);
        addCommentText = (TextView) getView(R.id.tv_item_comment_add_comment);
        replyLayout = (LinearLayout) getView(R.id.ll_item_store_comment_reply);
        storeReplyText = (TextView) getView(R.id.tv_item_store_comment_reply);
        tuhuReplyText = (TextView) getView(R.id.tv_item_tuhu_comment_reply);
        storeAndTimeLayout = (LinearLayout) getView(R.id.ll_item_comment_store_and_time);
        serviceText = (TextView) getView(R.id.tv_item_comment_service);
        // The service text is hidden once here, and bindComment never shows it again.
        serviceText.setVisibility(View.GONE);
        storeText = (TextView) getView(R.id.tv_comment_store);
        storeAndTimeText = (TextView) getView(R.id.tv_item_comment_store_and_time);
        askRiderLayout = (LinearLayout) getView(R.id.ll_ask_rider);
        askRiderRecycler = (RecyclerView) getView(R.id.rv_ask_rider);
        replyZanText = (TextView) getView(R.id.tv_reply_zan);
        replyToText = (TextView) getView(R.id.tv_reply_to);
        voteLayout = (LinearLayout) getView(R.id.ll_vote);
        topicReplyLayout = (LinearLayout) getView(R.id.ll_topic_reply);
        zanReplyImage = (ImageView) getView(R.id.img_zan_reply);
        lineView = getView(R.id.view_line);
        commentImgLayout = getView(R.id.cl_comment_img);
        addCommentImgLayout = getView(R.id.cl_add_comment_img);
        imageView1 = getView(R.id.siv_1);
        imageView2 = getView(R.id.siv_2);
        imageView3 = getView(R.id.siv_3);
        imageView4 = getView(R.id.siv_4);
        imageView5 = getView(R.id.siv_5);
        imageSpace6 = getView(R.id.siv_6);
        imageAView = getView(R.id.siv_a);
        commentImages = new ImageView[]{imageView1,imageView2,imageView3,imageView4,imageView5};

        addImageView1 = getView(R.id.siv_add_1);
        addImageView2 = getView(R.id.siv_add_2);
        addImageView3 = getView(R.id.siv_add_3);
        addImageView4 = getView(R.id.siv_add_4);
        addImageView5 = getView(R.id.siv_add_5);
        addImageSpace6 = getView(R.id.siv_add_6);
        addImageAView = getView(R.id.siv_add_a);
        addCommentImages = new ImageView[]{addImageView1,addImageView2,addImageView3,addImageView4,addImageView5};
        blackPriceText = getView(R.id.tv_black_price);
    }

    /**
     * 绑定数据
     *
     * @param comments 数据
     * @param position 角标
     */
    @SuppressLint("ClickableViewAccessibility")
    public void bindComment(final Comments comments, int screenWidth, int commentType, final int position, final CommentItemListener listener) {
        // The listener is replaced on every bind, so a click reports this bind's position and
        // comment rather than those from an earlier use of the row.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(itemView,position,comments);
                }
            }
        });
        String headImage = comments.getHeadImage();
        // An empty URL shows the default head drawable directly. Otherwise the same drawable
        // serves as the loading placeholder while the image URL loads.
        if (TextUtils.isEmpty(headImage)) {
            Drawable drawable = TuHuApplication.getInstance().getResources().getDrawable(R.drawable.icon_fragment_tire_info_head_img);
            avatarImage.setImageDrawable(drawable);
        } else {
            GlideImageLoader.with(context).loadWithPlaceholder(R.drawable.icon_fragment_tire_info_head_img, headImage, avatarImage);
        }
        String userName = comments.getUserName();
        if (!TextUtils.isEmpty(userName)) {
            nameText.setVisibility(View.VISIBLE);
            nameText.setText(userName);
        } else {
            nameText.setVisibility(View.GONE);
        }
        if(comments.isPlus()){
            blackPriceText.setVisibility(View.VISIBLE);
        }else{
            blackPriceText.setVisibility(View.GONE);
        }
        String userGrade = comments.getUserGrade();
        CommentMediaHelper.getInstance().setUserGradeIcon(userGrade, gradeImage);
        String commentTime = comments.getCommentTime();
        // The comment time is preferred and is formatted by TimeUtil with type 2. The create time
        // is the fallback and is shown unformatted. The field is hidden when both are empty.
        if (!TextUtils.isEmpty(commentTime)) {
            timeText.setVisibility(View.VISIBLE);
            timeText.setText(TimeUtil.formatTimeByType(commentTime, 2));
        } else {
            String createTime = comments.getCreateTime();
            if (!TextUtils.isEmpty(createTime)) {
                timeText.setVisibility(View.VISIBLE);
                timeText.setText(createTime);
            } else {
                timeText.setVisibility(View.GONE);
            }
        }
        // Both badges are hidden first and then shown only if a matching tag appears. Any other
        // tag is ignored, and repeated tags change nothing.
        mineImage.setVisibility(View.GONE);
        goodTagImage.setVisibility(View.GONE);
        ArrayList<String> tags = comments.getTags();
        if (tags != null && tags.size() > 0) {
            for (String tag : tags) {
                if (TextUtils.equals("我的评价", tag)) {
                    mineImage.setVisibility(View.VISIBLE);
                } else if (TextUtils.equals("精品", tag)) {
                    goodTagImage.setVisibility(View.VISIBLE);
                }
            }
        }

        String vehicleId = comments.getVehicleId();
        PriviRaDetailModel model = ModelsManager.getInstance().getCurrentCar();
        // The same-car badge shows only when the comment's vehicle id equals the current car's id.
        // A null id or no current car hides it.
        if (vehicleId == null || model == null || !TextUtils.equals(vehicleId, model.getVehicleID())) {
            sameCarImage.setVisibility(View.GONE);
        } else {
            sameCarImage.setVisibility(View.VISIBLE);
        }

        String string = String.valueOf(comments.getCommentRate());

        // A rate whose two-decimal form is "0.00" counts as unrated: the bar is hidden, and a gray
        // no-rating label is shown. Any other rate is parsed from the raw string for the bar,
        // while the label shows its two-decimal form in red.
        if (TextUtils.isEmpty(string) || "0.00".equals(CarTextUtils.formatTwoDecimals(string))) {
            ratingBar.setVisibility(View.GONE);
            ratingText.setText("暂无评分");
            ratingText.setTextColor(context.getResources().getColor(R.color.gray_99));
        } else {
            ratingBar.setRating(Float.parseFloat(string));
            ratingBar.invalidate();
            ratingBar.setVisibility(View.VISIBLE);
            ratingText.setText(CarTextUtils.formatTwoDecimals(string));
            ratingText.setTextColor(context.getResources().getColor(com.dortemex.kefu.R.color.app_red));
        }
        String carTypeDes = comments.getCarTypeDes();
        // The literal text "null" and the no-model-chosen text are treated the same as an empty
        // description, so the car line is hidden.
        if (TextUtils.isEmpty(carTypeDes) || TextUtils.equals("null", carTypeDes) || TextUtils.equals("未选车型", carTypeDes)) {
            carInfoText.setVisibility(View.GONE);
        } else {
            carInfoText.setVisibility(View.VISIBLE);
            carInfoText.setText(carTypeDes);
        }

        String commentContent = comments.getCommentContent();
        // Empty content clears the text view, so a recycled row does not keep the previous
        // comment's text.
        if (!TextUtils.isEmpty(commentContent)) {
            // The two-line limit is applied again on every bind that has content.
            contentText.setMaxLines(2);
            contentText.setText(commentContent);
        } else {
            contentText.setText("");
        }
        // The flag is false here for the main comment's videos and image slots, and true below for
        // the additional comment's slots.
        CommentMediaHelper.getInstance().bindMediaViews(context,position,false,comments.getVideos(),
                commentImgLayout,commentImages,imageSpace6,imageAView,listener);
        String commentContent1 = comments.getCommentContent1();
        String additionTime = comments.getUserReviewTime();
        // The additional comment's text, its review time and its images go to the helper, which
        // fills addCommentText.
        CommentMediaHelper.getInstance().setAdditionalComment(commentContent1,additionTime,comments.getCommentImages1(),addCommentText);
        CommentMediaHelper.getInstance().bindMediaViews(context,position,true,comments.getAdditionVideoes(),
                addCommentImgLayout,addCommentImages,addImageSpace6,addImageAView,listener);

        // The layout starts hidden. It is shown below if a shop or a purchase time exists, and
        // again in the topic branch even when both are empty.
        storeAndTimeLayout.setVisibility(View.GONE);
        String installShop = comments.getInstallShop();
        String orderTime = comments.getOrderTime();
        String shopTxt = "", timeTxt = "";
        // The shop name counts only when an order time is also present. For example, a shop with
        // no order time leaves both shopTxt and timeTxt empty, so the else branch clears the shop
        // text and hides the time line.
        if (!TextUtils.isEmpty(installShop) && !TextUtils.equals("null", installShop)
                && !TextUtils.equals("未选门店", installShop) && !TextUtils.isEmpty(orderTime)) {
            shopTxt = installShop + "";
        }
        if (!TextUtils.isEmpty(orderTime)) {
            timeTxt = "购买时间: " + orderTime;
        }
        // With no usable shop but an order time set, the layout still appears, showing an empty
        // shop text next to the purchase-time line.
        if (!TextUtils.isEmpty(shopTxt + timeTxt)) {
            storeText.setText(shopTxt);
            storeAndTimeText.setText(timeTxt);
            storeAndTimeLayout.setVisibility(View.VISIBLE);
            storeAndTimeText.setVisibility(View.VISIBLE);
        } else {
            storeText.setText("");
            storeAndTimeText.setVisibility(View.GONE);
        }

        // The store reply view is always hidden. Only the official reply is shown, inside
        // replyLayout.
        storeReplyText.setVisibility(View.GONE);
        String officialReplyContent = comments.getOfficialReplyContent();
        if (!TextUtils.isEmpty(officialReplyContent)) {
            String replyStr = "途虎官方回复： " + officialReplyContent;
            SpannableStringBuilder pickStyle = new SpannableStringBuilder(replyStr);
            // The span covers indices 0 to 7, which are the six-character label and its full-width
            // colon. The following space and the reply text keep the default color.
            pickStyle.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, 5 + 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            tuhuReplyText.setText(pickStyle);
            replyLayout.setVisibility(View.VISIBLE);
        } else {
            replyLayout.setVisibility(View.GONE);
        }


        // A positive topic id marks a topic comment. The store-and-time row is forced visible, the
        // vote and reply counts are shown as text, and the vote icon's selected state follows
        // isVoted.
        if (comments.getTopicId()>0){
            storeAndTimeLayout.setVisibility(View.VISIBLE);
            voteLayout.setVisibility(View.VISIBLE);
            topicReplyLayout.setVisibility(View.VISIBLE);
            replyZanText.setText("" + comments.getVoteCount());
            replyToText.setText(""+comments.getReplyCount());

            if (comments.isVoted()){
                zanReplyImage.setSelected(true);
            }else{
                zanReplyImage.setSelected(false);
            }

            // A vote click passes both the comment id and the topic id, while a topic-reply click
            // passes only the topic id. Both read the comment captured at this bind.
            voteLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null){
                        listener.onVoteClick(itemView,position,comments.getCommentId(),comments.getTopicId());
                    }
                }
            });
            topicReplyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null){
                        listener.onTopicReplyClick(comments.getTopicId());
                    }
                }
            });
        }else{
            voteLayout.setVisibility(View.GONE);
            topicReplyLayout.setVisibility(View.GONE);
        }

        // The divider is shown and the post strip hidden by default. A non-empty post list swaps
        // the two, so the strip replaces the divider.
        lineView.setVisibility(View.VISIBLE);
        askRiderLayout.setVisibility(View.GONE);

        List<ProductQa> bbsPost = comments.getBbsPost();
        if (bbsPost != null && !bbsPost.isEmpty()){
            lineView.setVisibility(View.GONE);
            askRiderLayout.setVisibility(View.VISIBLE);
            // A new horizontal layout manager and a new AskRiderAdapter are built on each bind
            // from the current post list. As a result, a recycled row never keeps the previous
            // comment's posts.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            askRiderRecycler.setLayoutManager(linearLayoutManager);
            askRiderRecycler.setFocusable(false);
            askRiderRecycler.setHasFixedSize(true);
            RecyclerView.Adapter askRiderAdapter = new AskRiderAdapter(context,bbsPost,R.layout.comment_ask2rider_view);

            askRiderRecycler.setAdapter(askRiderAdapter);
            askRiderAdapter.notifyDataSetChanged();

            // The strip's container is tagged with a fixed view id for the analytics SDK, and its
            // click is then forwarded with the clicked view.
            SensorsDataAPI.sharedInstance().setViewID(askRiderLayout,"accessory_item_asking_car_fans");
            askRiderLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null){
                        listener.onAskRiderClick(v);
                    }
                }
            });
        }else{
            lineView.setVisibility(View.VISIBLE);
            askRiderLayout.setVisibility(View.GONE);
        }
    }
}
