/*
 * Binds one tire review (a Comments object) into a reused list row, and wires its taps back to the
 * adapter's listeners. The constructor looks up every view once, and bindComment then fills them
 * in a fixed order: author, tags, rating, car, text, first and follow-up media, purchase store and
 * time, official reply, topic counters, and two horizontal sub-lists for pattern ratings and owner
 * questions. Most views are set in both branches of their checks, so a reused row does not show
 * values from its previous item. Taps go out through CommentAdapterListener and
 * OnMoreClickListener. Each bind also compares the row position with the item count and signals
 * LoadMoreListener.
 */
package cn.DorteMex.Activity.tireinfo.viewHolder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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

import cn.DorteMex.Activity.forum.model.ProductQa;
import cn.DorteMex.Activity.stores.comment.adapter.CommentViewHelper;
import cn.DorteMex.Activity.stores.comment.adapter.CommentAdapterListener;
import cn.DorteMex.Activity.tireinfo.adapter.AskRiderAdapter;
import cn.DorteMex.Activity.tireinfo.adapter.TirePatternAdapter;
import cn.DorteMex.Activity.tireinfo.adapter.TireCommentAdapter;
import cn.DorteMex.Activity.tireinfo.adapter2.BaseAdapter2;
import cn.DorteMex.Activity.tireinfo.common.CommonViewHolder;
import cn.DorteMex.android.tire.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Comments;
import cn.DorteMex.util.TimeUtil;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.view.BlackCardTextView;
import cn.DorteMex.widget.CircularImage;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.models.ModelsManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Each instance holds view references from one inflated row, and getView results are used without
 * null checks, so the row layout must contain every id read in the constructor.
 */
public class TireCommentViewHolder extends CommonViewHolder {
    private CircularImage avatarImage;  // 头像
    private TextView nameText;  // 姓名
    private TextView timeText;   // 时间
    private RatingBar ratingBar;  // 分数
    private TextView ratingText;  // 分数
    private TextView commentText;   // 评论内容
    private ImageView levelImage;   // 用户等级
    private TextView carInfoText;    //  车型信息
    private ImageView mineImage;  // 我的评价
    private ImageView sameCarImage; // 相同的车
    private ImageView goodTagImage;     // 精品
    private int commentType;
    private BlackCardTextView blackPriceText; // 大黑卡

    // 花纹评价
    private LinearLayout patternLayout;
    private RecyclerView patternRecycler;
    //  问车主
    private LinearLayout askRiderLayout;
    private RecyclerView askRiderRecycler;
    // 查看全部
    private TextView morePatternText;
    private TextView moreAskText;
    private TextView replyZanText;
    private ImageView zanReplyImage;
    private TextView replyToText;
    private LinearLayout voteLayout;
    private LinearLayout topicReplyLayout;

    // 分割线
    private View lineView;

    private TextView contentText; // 评论文本
    private TextView addCommentText;// 追加点评文本


    // 评论大图
    ConstraintLayout commentImgLayout;
    ConstraintLayout addCommentImgLayout;
    // 上传图片控件
    ImageView image1;
    ImageView image2;
    ImageView image3;
    ImageView image4;
    ImageView image5;
    Space image6Space;
    ImageView imageA;
    /**
     * The five first-comment thumbnails in display order, passed with the spacer and the extra
     * view to CommentViewHelper.showCommentMedia; addImages below is the matching set for the
     * follow-up comment.
     */
    ImageView[] commentImages;

    ImageView addImage1;
    ImageView addImage2;
    ImageView addImage3;
    ImageView addImage4;
    ImageView addImage5;
    Space addImage6Space;
    ImageView addImageA;
    ImageView[] addImages;

    private LinearLayout storeReplyLayout;
    private TextView storeReplyText;
    private TextView tuhuReplyText;

    private Context context;

    private View placeholderView;
    // 购买信息, 门店信息
    private TextView storeNameText, storeTimeText;
    private LinearLayout storeTimeLayout;

    /**
     * Looks up all row views once so each bind reuses the references; tv_comment is read into both
     * commentText and contentText.
     */
    public TireCommentViewHolder(View itemView) {
        super(itemView);
        context = getContext();
        commentText = getView(R.id.tv_comment);
        avatarImage = getView(R.id.civ_item_comment_avatar);
        nameText = getView(R.id.tv_item_comment_name);
        timeText = getView(R.id.tv_item_comment_time);
        levelImage = getView(R.id.iv_item_comment_level);
        carInfoText = getView(R.id.tv_item_comment_car_info);
        mineImage = getView(R.id.iv_item_comment_mine);
        sameCarImage = getView(R.id.iv_item_comment_same_car);
        ratingBar = getView(R.id.rb_item_comment);
        ratingText = getView(R.id.tv_item_comment_rating);
        patternLayout = getView(R.id.ll_pattern_evaluate);
        patternRecycler = getView(R.id.rv_pattern_evaluate);
        askRiderLayout = getView(R.id.ll_ask_rider);
        askRiderRecycler = getView(R.id.rv_ask_rider);
        morePatternText = getView(R.id.tv_more_pattern);
        moreAskText = getView(R.id.tv_more_ask);

        replyZanText = getView(R.id.tv_reply_zan);
        zanReplyImage = getView(R.id.img_zan_reply);
        replyToText = getView(R.id.tv_reply_to);
        voteLayout = getView(R.id.ll_vote);
        topicReplyLayout = getView(R.id.ll_topic_reply);

        lineView = getView(R.id.view_line);
        goodTagImage = getView(R.id.iv_comment_good_tag);

        // The service label is hidden here at construction, and bindComment never shows it again.
        getView(R.id.tv_item_comment_service).setVisibility(View.GONE);

        contentText = getView(R.id.tv_comment);
        addCommentText = getView(R.id.tv_item_comment_add_comment);
        blackPriceText = getView(R.id.tv_black_price);

        // 评论图片/追加评论图片的容器
        commentImgLayout = getView(R.id.cl_comment_img);
        addCommentImgLayout = getView(R.id.cl_add_comment_img);
        // 上传评论图片控件
        image1 = getView(R.id.siv_1);
        image2 = getView(R.id.siv_2);
        image3 = getView(R.id.siv_3);
        image4 = getView(R.id.siv_4);
        image5 = getView(R.id.siv_5);
        image6Space = getView(R.id.siv_6);
        imageA = getView(R.id.siv_a);
        commentImages = new ImageView[]{image1, image2, image3, image4, image5};
        // 上传追加评论图片控件
        addImage1 = getView(R.id.siv_add_1);
        addImage2 = getView(R.id.siv_add_2);
        addImage3 = getView(R.id.siv_add_3);
        addImage4 = getView(R.id.siv_add_4);
        addImage5 = getView(R.id.siv_add_5);
        addImage6Space = getView(R.id.siv_add_6);
        addImageA = getView(R.id.siv_add_a);
        addImages = new ImageView[]{addImage1, addImage2, addImage3, addImage4, addImage5};


        storeReplyLayout = getView(R.id.ll_item_store_comment_reply);
        storeReplyText = getView(R.id.tv_item_store_comment_reply);
        tuhuReplyText = getView(R.id.tv_item_tuhu_comment_reply);
        storeNameText = getView(R.id.tv_comment_store);
        storeTimeText = getView(R.id.tv_item_comment_store_and_time);
        storeTimeLayout = getView(R.id.ll_item_comment_store_and_time);
    }

    /**
     * itemPosition is passed back in click callbacks and compared with totalItems for paging;
     * listener, loadMoreListener and moreClickListerner may each be null and are checked before
     * use.
     */
    public void bindComment(final View itemView, final Comments comments, final int itemPosition, CommentAdapterListener listener,
                            TireCommentAdapter.LoadMoreListener loadMoreListener,
                            final TireCommentAdapter.OnMoreClickListener moreClickListerner, int totalItems) {
        if (comments != null) {
            // A tap on the whole row reports its position and the bound Comments; each bind
            // replaces the listener left from the row's previous item.
            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onCommentClick(itemView, itemPosition, comments);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);

                }
            });

            String headImage = comments.getHeadImage();
            // With no head image the bundled default avatar is set directly; otherwise the same
            // drawable resource and the URL are handed to ImageLoader together.
            if (TextUtils.isEmpty(headImage)) {
                Drawable drawable = context.getResources().getDrawable(R.drawable.icon_fragment_tire_info_head_img);
                avatarImage.setImageDrawable(drawable);
            } else {
                cn.DorteMex.util.ImageLoader.getInstance(context).loadImage(R.drawable.icon_fragment_tire_info_head_img, headImage, avatarImage);
            }
            // An empty name clears the previous text on a recycled view.
            String userName = comments.getUserName();
            if (!TextUtils.isEmpty(userName)) {
                nameText.setText(userName);
            } else {
                nameText.setText("");
            }

            // 设置用户大黑卡身份
            if (comments.isPlus()) {
                blackPriceText.setVisibility(View.VISIBLE);
            }else {
                blackPriceText.setVisibility(View.GONE);

            }
            // The grade string and levelImage go to CommentViewHelper, which renders the grade
            // into that view.
            String userGrade = comments.getUserGrade();
            CommentViewHelper.getInstance().showUserGrade(userGrade, levelImage);

            // 大黑卡
            if (comments.isPlus()) {
                blackPriceText.setVisibility(View.VISIBLE);
            }else {
                blackPriceText.setVisibility(View.GONE);
            }

            // A comment time is shown through TimeUtil.formatTime with mode 2; only when it is
            // empty is the create time shown as the raw string.
            String commentTime = comments.getCommentTime();
            if (!TextUtils.isEmpty(commentTime)) {
                timeText.setText(TimeUtil.formatTime(commentTime, 2));
            } else {
                String createTime = comments.getCreateTime();
                if (!TextUtils.isEmpty(createTime))
                    timeText.setText(createTime);
            }
            ArrayList<String> tags = comments.getTags();
            // Both tag icons are hidden before the loop, so a reused row shows only the icons its
            // own tags name; a null or empty tag list leaves both hidden.
            if (tags != null && tags.size() > 0) {
                mineImage.setVisibility(View.GONE);
                goodTagImage.setVisibility(View.GONE);
                for (String tag : tags) {

                    // A "我的评价" tag clears the car text and hides the same-car icon; the car
                    // and vehicle checks below keep both cleared for it.
                    if (TextUtils.equals("我的评价", tag)) {
                        mineImage.setVisibility(View.VISIBLE);
                        carInfoText.setText("");
                        sameCarImage.setVisibility(View.GONE);
                    }

                    if (TextUtils.equals("精品", tag)) {
                        goodTagImage.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                mineImage.setVisibility(View.GONE);
                goodTagImage.setVisibility(View.GONE);
            }

            String vehicleId = comments.getVehicleId();
            PriviRaDetailModel priviRaDetailModel = ModelsManager.getInstance().getCurrentCar();
            // The same-car icon needs the comment's vehicle id to equal the id of the current car
            // from ModelsManager, and is suppressed for the user's own comment; a missing vehicle
            // id or current car hides it.
            if (vehicleId != null && priviRaDetailModel != null && TextUtils.equals(vehicleId, priviRaDetailModel.getVehicleID())
                    && (tags == null || !tags.contains("我的评价"))) {
                sameCarImage.setVisibility(View.VISIBLE);
            } else {
                sameCarImage.setVisibility(View.GONE);
            }

            String rate = String.valueOf(comments.getCommentRate());
            // A rate that formats to "0.00" counts as unrated, so the bar is hidden and a grey
            // placeholder label is shown. Otherwise the bar takes the parsed value, e.g. a rate of
            // 4.5 sets it to 4.5, and the label shows the formatted rate in red.
            if (TextUtils.isEmpty(rate) || "0.00".equals(StringUtils.formatDecimal(rate))) {
                ratingText.setTextColor(context.getResources().getColor(R.color.gray_99));
                ratingText.setText("暂无评分");
                ratingBar.setVisibility(View.GONE);

            } else {
                ratingBar.setRating(Float.parseFloat(rate));
                ratingBar.invalidate();
                ratingText.setText(StringUtils.formatDecimal(rate));
                ratingText.setTextColor(context.getResources().getColor(R.color.app_red));

                ratingBar.setVisibility(View.VISIBLE);
            }

            String carTypeDes = comments.getCarTypeDes();
            // The car description is blanked when it is empty, the literal string "null", the
            // value "未选车型", or on the user's own comment.
            if (TextUtils.isEmpty(carTypeDes) || TextUtils.equals("null", carTypeDes) || TextUtils.equals("未选车型", carTypeDes)
                    || (tags != null && tags.contains("我的评价"))) {
                carInfoText.setText("");
            } else {
                carInfoText.setText(carTypeDes);
            }

            String commentContent = comments.getCommentContent();
            if (!TextUtils.isEmpty(commentContent)) {
                // The text is capped at two lines; an empty content clears the view's text.
                contentText.setMaxLines(2);
                contentText.setText(commentContent);
            } else {
                contentText.setText("");
            }


            //首评图片视频
            CommentViewHelper.getInstance().showCommentMedia(context, itemPosition, false, comments.getVideos(),
                    commentImgLayout, commentImages, image6Space, imageA, listener);


            // The follow-up text, its review time and its image list go to CommentViewHelper to
            // fill addCommentText. The follow-up media are shown next with the flag true, where
            // the first comment's media above used false.
            String commentContent1 = comments.getCommentContent1();
            CommentViewHelper.getInstance().showAddComment(commentContent1, comments.getUserReviewTime(),
                    comments.getCommentImages1(), addCommentText);


            //追评图片视频
            CommentViewHelper.getInstance().showCommentMedia(context, itemPosition, true, comments.getAdditionVideoes(),
                    addCommentImgLayout, addImages, addImage6Space, addImageA, listener);


            // The store and time row starts hidden and is shown only when there is text for it; a
            // topic comment shows it again further down in any case.
            storeTimeLayout.setVisibility(View.GONE);
            // 门店名字【门店】
            String installShop = comments.getInstallShop();
            // 购买时间
            String orderTime = comments.getOrderTime();
            String store = "";
            // The shop name counts only when it is non-empty, not the literal "null" or "未选门店",
            // and the order time is non-empty. E.g. shop "A" with order time "X" gives store "A"
            // and time "购买时间: X"; shop "A" with an empty order time gives an empty store and time,
            // so the row stays hidden.
            if (!TextUtils.isEmpty(installShop) && !TextUtils.equals("null", installShop) && !TextUtils.equals("未选门店", installShop) && !TextUtils.isEmpty(orderTime)) {
                store = installShop + "";
            }
            if (!TextUtils.isEmpty(orderTime))
                orderTime = "购买时间: " + orderTime;

            if (!TextUtils.isEmpty(store + orderTime)) {
                storeNameText.setText(store);
                storeTimeText.setText(orderTime);
                storeTimeLayout.setVisibility(View.VISIBLE);
                storeTimeText.setVisibility(View.VISIBLE);
            } else {
                storeNameText.setText("");
                storeTimeText.setVisibility(View.GONE);
            }
            // The store reply text is hidden on every bind; of storeReplyLayout's content, only
            // the official reply line is filled.
            storeReplyText.setVisibility(View.GONE);

            String officialReplyContent = comments.getOfficialReplyContent();
            if (!TextUtils.isEmpty(officialReplyContent)) {
                String replyTextWithTitle = "途虎官方回复： " + officialReplyContent;

                SpannableStringBuilder spannableString = new SpannableStringBuilder(replyTextWithTitle);
                // The prefix is six title characters, a full-width colon and a space. The span
                // over indices 0 to 7 (end excluded) colours the title and colon dark grey and
                // leaves the reply body in the view's own colour.
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, 7, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                tuhuReplyText.setText(spannableString);
                storeReplyLayout.setVisibility(View.VISIBLE);
            } else {
                storeReplyLayout.setVisibility(View.GONE);
            }
        }

        // Rows tied to a topic (id above zero) show the store and time row, the vote and reply
        // counters, and their tap targets. Other rows hide only the counters, so the store and
        // time row keeps the state set above.
        if (comments.getTopicId() > 0) {

            storeTimeLayout.setVisibility(View.VISIBLE);
            voteLayout.setVisibility(View.VISIBLE);
            topicReplyLayout.setVisibility(View.VISIBLE);

            replyZanText.setText("" + comments.getVoteCount());
            replyToText.setText("" + comments.getReplyCount());

            // The vote icon's selected state follows isVoted on every bind, so a reused row cannot
            // keep another comment's state.
            if (comments.isVoted()) {
                zanReplyImage.setSelected(true);
            } else {
                zanReplyImage.setSelected(false);
            }
            // Vote taps pass the row position, the comment id and the topic id; the topic tap
            // below passes only the topic id.
            voteLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onVoteClick(itemView, itemPosition, comments.getCommentId(), comments.getTopicId());
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);

                }
            });
            topicReplyLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onTopicClick(comments.getTopicId());
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);

                }
            });
        } else {
            voteLayout.setVisibility(View.GONE);
            topicReplyLayout.setVisibility(View.GONE);
        }

        // 花纹评价
        List questionnaires = comments.getPatternList();
        // Pattern ratings show at most the first two entries, e.g. five entries give two items and
        // one entry gives one. A tap on the section or on any item calls onMoreClick with the
        // section view.
        if (questionnaires != null && !questionnaires.isEmpty()) {
            patternLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {

                    if (moreClickListerner != null) {
                        moreClickListerner.onMoreClick(v);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);

                }
            });
            ArrayList newList = new ArrayList<>();
            if (questionnaires.size() >= 2) {
                for (int i = 0; i < 2; i++) {
                    newList.add(questionnaires.get(i));
                }
            } else {
                newList.addAll(questionnaires);
            }

            patternLayout.setVisibility(View.VISIBLE);
            // A new horizontal layout manager and adapter are built on each bind, so the sub-list
            // never holds items from a previous comment.
            LinearLayoutManager layoutManager2 = new LinearLayoutManager(context);
            layoutManager2.setOrientation(RecyclerView.HORIZONTAL);
            patternRecycler.setFocusable(false);
            patternRecycler.setHasFixedSize(true);
            patternRecycler.setLayoutManager(layoutManager2);
            TirePatternAdapter patternAdapter = new TirePatternAdapter(context, newList, R.layout.item_fragment_tire_info_pattern_evaluate);
            patternRecycler.setAdapter(patternAdapter);
            patternAdapter.setOnItemClickListener(new BaseAdapter2.BindOptions() {
                @Override
                public void onItemClick(int position) {
                    if (moreClickListerner != null) {
                        moreClickListerner.onMoreClick(patternLayout);
                    }
                }
            });
            patternAdapter.notifyDataSetChanged();
        } else {
            patternLayout.setVisibility(View.GONE);
        }


        /*
            问车主
         * */
        askRiderLayout.setVisibility(View.GONE);
        // Owner questions pass every entry to the adapter, with no two-item cap as in the pattern
        // list; taps on the section or an item again report the section view to onMoreClick.
        List<ProductQa> modelList1 = comments.getBbsPost();
        if (modelList1 != null && !modelList1.isEmpty()) {
            askRiderLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (moreClickListerner != null) {
                        moreClickListerner.onMoreClick(v);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);

                }
            });
            askRiderLayout.setVisibility(View.VISIBLE);
            LinearLayoutManager layoutManager2 = new LinearLayoutManager(context);
            layoutManager2.setOrientation(RecyclerView.HORIZONTAL);
            askRiderRecycler.setLayoutManager(layoutManager2);
            askRiderRecycler.setFocusable(false);
            askRiderRecycler.setHasFixedSize(true);
            AskRiderAdapter askRiderAdapter = new AskRiderAdapter(context, modelList1, R.layout.comment_ask2rider_view);
            askRiderRecycler.setAdapter(askRiderAdapter);
            askRiderAdapter.setOnItemClickListener(new BaseAdapter2.BindOptions() {
                @Override
                public void onItemClick(int position) {
                    if (moreClickListerner != null) {
                        moreClickListerner.onMoreClick(askRiderLayout);
                    }
                }
            });
            askRiderAdapter.notifyDataSetChanged();
        } else {
            askRiderLayout.setVisibility(View.GONE);
        }


        lineView.setVisibility(View.GONE);
        // The divider shows only when neither sub-list has entries; when either section is visible
        // it stays hidden.
        if (questionnaires != null && !questionnaires.isEmpty() || modelList1 != null && !modelList1.isEmpty()) {
            lineView.setVisibility(View.GONE);
        } else {
            lineView.setVisibility(View.VISIBLE);
        }


        // Paging: once the list has more than nine items, the row three from the end triggers
        // onLoadMore, e.g. with 20 items, binding position 17 requests more. Any other row past
        // position 9 calls onLoadComplete instead, and other rows at position 9 or below call
        // neither.
        if (itemPosition == totalItems - 3 && totalItems > 9) {
            // 加载更多
            if (loadMoreListener != null) {
                loadMoreListener.onLoadMore();
            }

        } else if (itemPosition > 9 && loadMoreListener != null) {
            loadMoreListener.onLoadComplete();
        }

    }

    public void setCommentType(int commentType) {
        this.commentType = commentType;
    }
}
