/*
 * Binds each Comments entry in a list to a reusable row that shows the avatar, name, grade, time,
 * rating, car, text, media, follow-up comment, store and purchase strip, official reply, topic
 * vote and reply counts, and a horizontal list of related questions. getView inflates the row
 * layout once, caches its child views in a ViewHolder kept as the row's tag, and then rebinds the
 * row for the current position. Most parts first reset their visibility so a recycled row does not
 * keep the last item's state. Taps leave through three listeners set by the setters:
 * CommentActionListener for row, media and topic-reply taps, MoreClickListener for the question
 * block, and CommentListBottomListener when the last row is bound. allCommentPosition and
 * showItemBottomSpace are read on every bind, so changing them shows only after the list rebinds
 * its rows.
 */
package cn.DorteMex.Activity.Hub.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.AutomotiveProducts.holder.TextColorHelper;
import cn.DorteMex.Activity.forum.model.ProductQa;
import cn.DorteMex.Activity.stores.comment.adapter.CommentActionListener;
import cn.DorteMex.Activity.stores.comment.adapter.CommentViewHelper;
import cn.DorteMex.Activity.tireinfo.adapter.AskRiderAdapter;
import cn.DorteMex.Activity.tireinfo.common.AskRiderItemListeners;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Comments;
import cn.DorteMex.domain.ProductComments;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.util.TimeUtil;
import cn.DorteMex.view.BlackCardTextView;
import cn.DorteMex.widget.CircularImage;

import com.dortemex.android.models.ModelsManager;

import java.util.ArrayList;
import java.util.List;

public class CommentAllAndReportAdapter extends BaseAdapter {


    /**
     * Used to inflate nothing itself but to load resources and images and to build the nested
     * question list on each bind.
     */
    private Context mContext;
    /**
     * Held by reference, not copied, so changes made by the caller appear after
     * notifyDataSetChanged; getCount, getItem and updateItem all index into it.
     */
    private List<Comments> mData;
    private LayoutInflater mLayoutInflater;
    private CommentActionListener commentClickListener;
    /**
     * Row index where the "all comments" tag icon goes; -1 leaves the tag image untouched, 0 marks
     * only the first row, and a positive value also marks row 0 with the essence icon.
     */
    private int allCommentPosition = -1;
    private MoreClickListener moreClickListerner;
    private CommentListBottomListener mOnCommentListBottomListener;
    /**
     * True draws the full divider under each row, false swaps it for the small divider.
     */
    private boolean showItemBottomSpace = true;

    /**
     * The context supplies the LayoutInflater used for every row, so it must be able to inflate
     * the app's layouts.
     */
    public CommentAllAndReportAdapter(Context context, @NonNull List<Comments> mData, int allCommentPosition) {
        mContext = context;
        this.mData = mData;
        this.allCommentPosition = allCommentPosition;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int i) {
        return mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are not stable across changes to the list.
        return i;
    }

    @Override
    public View getView(final int position, final View convertView, ViewGroup viewGroup) {
        final View view;
        final ViewHolder viewHolder;
        // A null convertView means a fresh row: inflate it, look up every child once and store the
        // holder as the tag so later binds skip findViewById.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = mLayoutInflater.inflate(R.layout.item_fragment_hub_comment_all_and_report, viewGroup, false);
            viewHolder.tagImage = (ImageView) view.findViewById(R.id.img_tag);
            viewHolder.ratingBar = (RatingBar) view.findViewById(cn.dortemex.kf.R.id.rb_item_comment);
            viewHolder.ratingText = (TextView) view.findViewById(cn.dortemex.kf.R.id.tv_item_comment_rating);
            viewHolder.nameText = (TextView) view.findViewById(cn.dortemex.kf.R.id.tv_item_comment_name);
            viewHolder.timeText = (TextView) view.findViewById(cn.dortemex.kf.R.id.tv_item_comment_time);
            viewHolder.avatarImage = (CircularImage) view.findViewById(cn.dortemex.kf.R.id.civ_item_comment_avatar);
            viewHolder.levelImage = (ImageView) view.findViewById(cn.dortemex.kf.R.id.iv_item_comment_level);
            viewHolder.mineImage = (ImageView) view.findViewById(cn.dortemex.kf.R.id.iv_item_comment_mine);
            viewHolder.sameCarImage = (ImageView) view.findViewById(cn.dortemex.kf.R.id.iv_item_comment_same_car);
            viewHolder.goodTagImage = (ImageView) view.findViewById(cn.dortemex.kf.R.id.iv_comment_good_tag);
            viewHolder.storeText = (TextView) view.findViewById(cn.dortemex.kf.R.id.tv_comment_store);
            viewHolder.storeAndTimeText = (TextView) view.findViewById(cn.dortemex.kf.R.id.tv_item_comment_store_and_time);
            viewHolder.carInfoText = (TextView) view.findViewById(cn.dortemex.kf.R.id.tv_item_comment_car_info);
            viewHolder.commentText = (TextView) view.findViewById(cn.dortemex.kf.R.id.tv_comment);
            viewHolder.blackPriceText = view.findViewById(cn.dortemex.kf.R.id.tv_black_price);

            //更多的提问
            viewHolder.askRiderLayout = view.findViewById(R.id.ll_ask_rider);
            viewHolder.askRiderList = view.findViewById(R.id.rv_ask_rider);
            viewHolder.moreAskText = view.findViewById(R.id.tv_more_ask);

            viewHolder.zanText = view.findViewById(cn.dortemex.kf.R.id.tv_reply_zan);
            viewHolder.replyToText = view.findViewById(cn.dortemex.kf.R.id.tv_reply_to);
            viewHolder.voteLayout = view.findViewById(cn.dortemex.kf.R.id.ll_vote);
            viewHolder.topicReplyLayout = view.findViewById(cn.dortemex.kf.R.id.ll_topic_reply);
            viewHolder.zanImage = view.findViewById(cn.dortemex.kf.R.id.img_zan_reply);
            viewHolder.viewLine = view.findViewById(cn.dortemex.kf.R.id.view_line);
            viewHolder.viewLineSmall = view.findViewById(R.id.view_line_small);
            // The small divider starts hidden; the bind code below switches between it and the
            // full divider.
            viewHolder.viewLineSmall.setVisibility(View.GONE);
            viewHolder.commentTextAlt = (TextView) view.findViewById(cn.dortemex.kf.R.id.tv_comment);

            viewHolder.commentImgLayout = (ConstraintLayout) view.findViewById(cn.dortemex.kf.R.id.cl_comment_img);
            viewHolder.addCommentImgLayout = view.findViewById(cn.dortemex.kf.R.id.cl_add_comment_img);
            viewHolder.image1 = view.findViewById(cn.dortemex.kf.R.id.siv_1);
            viewHolder.image2 = view.findViewById(cn.dortemex.kf.R.id.siv_2);
            viewHolder.image3 = view.findViewById(cn.dortemex.kf.R.id.siv_3);
            viewHolder.image4 = view.findViewById(cn.dortemex.kf.R.id.siv_4);
            viewHolder.image5 = view.findViewById(cn.dortemex.kf.R.id.siv_5);
            viewHolder.space1 = view.findViewById(cn.dortemex.kf.R.id.siv_6);
            viewHolder.imageA = view.findViewById(cn.dortemex.kf.R.id.siv_a);
            // Gathered into an array so the media helper can fill up to five image slots by index.
            viewHolder.images = new ImageView[]{viewHolder.image1, viewHolder.image2, viewHolder.image3, viewHolder.image4, viewHolder.image5};
            viewHolder.addImage1 = view.findViewById(cn.dortemex.kf.R.id.siv_add_1);
            viewHolder.addImage2 = view.findViewById(cn.dortemex.kf.R.id.siv_add_2);
            viewHolder.addImage3 = view.findViewById(cn.dortemex.kf.R.id.siv_add_3);
            viewHolder.addImage4 = view.findViewById(cn.dortemex.kf.R.id.siv_add_4);
            viewHolder.addImage5 = view.findViewById(cn.dortemex.kf.R.id.siv_add_5);
            viewHolder.addSpace = view.findViewById(cn.dortemex.kf.R.id.siv_add_6);
            viewHolder.addImageA = view.findViewById(cn.dortemex.kf.R.id.siv_add_a);
            viewHolder.addImages = new ImageView[]{viewHolder.addImage1, viewHolder.addImage2, viewHolder.addImage3, viewHolder.addImage4, viewHolder.addImage5};
            viewHolder.addCommentText = (TextView) view.findViewById(cn.dortemex.kf.R.id.tv_item_comment_add_comment);
            viewHolder.storeReplyLayout = view.findViewById(cn.dortemex.kf.R.id.ll_item_store_comment_reply);
            viewHolder.storeReplyText = view.findViewById(cn.dortemex.kf.R.id.tv_item_store_comment_reply);
            viewHolder.storeTimeLayout = view.findViewById(cn.dortemex.kf.R.id.ll_item_comment_store_and_time);

            viewHolder.serviceText = (TextView) view.findViewById(cn.dortemex.kf.R.id.tv_item_comment_service);
            // The service text is hidden when the row is created and never shown by this adapter.
            viewHolder.serviceText.setVisibility(View.GONE);

            viewHolder.officialReplyText = (TextView) view.findViewById(cn.dortemex.kf.R.id.tv_item_tuhu_comment_reply);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            // A recycled row already carries its holder from the branch above.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final Comments comment = mData.get(position);
        // Set again on every bind because position and comment are captured by the listener; a
        // recycled row would otherwise report the earlier item. The tag image is passed as the
        // clicked view.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != commentClickListener) {
                    commentClickListener.onItemClick(viewHolder.tagImage, position, comment);
                }
            }
        });
        /**
         * 加载头像
         */

        String headImage = comment.getHeadImage();
        // No avatar URL shows the default head drawable directly; otherwise the loader shows the
        // same drawable as a placeholder until the image arrives.
        if (TextUtils.isEmpty(headImage)) {
            Drawable drawable = mContext.getResources().getDrawable(cn.dortemex.kf.R.drawable.icon_fragment_tire_info_head_img);
            viewHolder.avatarImage.setImageDrawable(drawable);
        } else {
            ImageLoader.with(mContext).newRequest().loadWithPlaceholder(cn.dortemex.kf.R.drawable.icon_fragment_tire_info_head_img, headImage, viewHolder.avatarImage);
        }

        /**
         * 加载用户名
         */
        String userName = comment.getUserName();
        if (!TextUtils.isEmpty(userName)) {
            viewHolder.nameText.setVisibility(View.VISIBLE);
            viewHolder.nameText.setText(userName);
        } else {
            viewHolder.nameText.setVisibility(View.GONE);
        }
        //黑卡
        if (comment.isPlus()) {
            viewHolder.blackPriceText.setVisibility(View.VISIBLE);
        } else {
            viewHolder.blackPriceText.setVisibility(View.GONE);
        }


        /**
         * 加载用户级别
         */
        String userGrade = comment.getUserGrade();
        CommentViewHelper.getInstance().showUserGrade(userGrade, viewHolder.levelImage);

        /**
         * 加载评论评论时间
         */
        String commentTime = comment.getCommentTime();
        // Made visible first because the branch below may hide it, and a recycled row might still
        // be hidden.
        viewHolder.timeText.setVisibility(View.VISIBLE);


        // Comment time is reformatted with TimeUtil style 2; when it is empty the create time is
        // shown as it is, and with neither the time view is hidden.
        if (!TextUtils.isEmpty(commentTime)) {
            commentTime = TimeUtil.formatTime(commentTime, 2);
            viewHolder.timeText.setText(commentTime);
        } else {
            commentTime = comment.getCreateTime();
            if (!TextUtils.isEmpty(commentTime)) {
                viewHolder.timeText.setText(commentTime);
            } else {
                viewHolder.timeText.setVisibility(View.GONE);
            }
        }

        // For example, with allCommentPosition 3, row 0 gets the essence icon, row 3 the all icon
        // and every other row hides the tag; with -1 none of this runs.
        if (allCommentPosition != -1) {
            if (allCommentPosition == 0) {
                if (position == 0) {
                    viewHolder.tagImage.setImageResource(R.drawable.ic_comment_all);
                    viewHolder.tagImage.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.tagImage.setVisibility(View.GONE);
                }
            } else if (allCommentPosition > 0) {
                if (position == 0) {
                    viewHolder.tagImage.setImageResource(R.drawable.ic_comment_essence);
                    viewHolder.tagImage.setVisibility(View.VISIBLE);
                } else if (position == allCommentPosition) {
                    viewHolder.tagImage.setImageResource(R.drawable.ic_comment_all);
                    viewHolder.tagImage.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.tagImage.setVisibility(View.GONE);
                }
            }
        }


        /**
         * 同车型
         */
        String vehicleId = comment.getVehicleId();
        // The row is marked as the same car only when the comment's vehicle id equals the id of
        // the car currently chosen in ModelsManager.
        PriviRaDetailModel model = (ModelsManager.getInstance().getCurrentCar());
        if (vehicleId != null && model != null && TextUtils.equals(vehicleId, model.getVehicleID())) {
            viewHolder.sameCarImage.setVisibility(View.VISIBLE);
        } else {
            viewHolder.sameCarImage.setVisibility(View.GONE);
        }
        /**
         * 获取评分
         */
        String rating = String.valueOf(comment.getCommentRate());
        // Falls back to the first rating field when the rate turns into an empty string.
        if (TextUtils.isEmpty(rating)) {
            rating = comment.getCommentR1();
        }
        /**
         * 显示评分
         */
        if (!TextUtils.isEmpty(rating) && !"0.00".equals(StringUtils.formatTwoDecimals(rating))) {
            viewHolder.ratingBar.setRating(Float.parseFloat(rating));
            viewHolder.ratingBar.invalidate();
            viewHolder.ratingBar.setVisibility(View.VISIBLE);
            viewHolder.ratingText.setText(StringUtils.formatTwoDecimals(rating));
            TextColorHelper.setTextColor(mContext, cn.dortemex.kf.R.color.app_red, viewHolder.ratingText);

        } else {
            TextColorHelper.setTextColor(mContext, cn.dortemex.kf.R.color.gray_99, viewHolder.ratingText);
            viewHolder.ratingBar.setVisibility(View.GONE);
            viewHolder.ratingText.setText("暂无评分");
        }
        /**
         * 显示购买车型
         */
        String carTypeDes = comment.getCarTypeDes();
        // The strings "null" and "未选车型" are treated like an empty value and hide the car line.
        if (!TextUtils.isEmpty(carTypeDes) && !TextUtils.equals("null", carTypeDes) && !TextUtils.equals("未选车型", carTypeDes)) { //未选车型
            viewHolder.carInfoText.setVisibility(View.VISIBLE);
            viewHolder.carInfoText.setText(carTypeDes);
        } else {
            viewHolder.carInfoText.setVisibility(View.GONE);
        }
        /**
         * 设置评论内容
         */
        String commentStr = comment.getCommentContent();
        // Comment text is capped at two lines.
        if (!TextUtils.isEmpty(commentStr)) {
            // Comment text is limited to two lines. When the content is empty the view's text is
            // cleared.
            viewHolder.commentText.setMaxLines(2);
            viewHolder.commentText.setText(commentStr);

        } else {
            viewHolder.commentText.setText("");
        }

        /**
         * 加载商品评论晒单图片
         */
        CommentViewHelper.getInstance().showCommentMedia(mContext, position, false, comment.getVideos(), viewHolder.commentImgLayout, viewHolder.images, viewHolder.space1, viewHolder.imageA, commentClickListener);

        String addComment = comment.getCommentContent1();
        String addTime = comment.getUserReviewTime();
        /**
         * 展示追加评论
         */
        CommentViewHelper.getInstance().showAddComment(addComment, addTime, comment.getCommentImages1(), viewHolder.addCommentText);

        /**
         *加载商品追评晒单图片
         */
        CommentViewHelper.getInstance().showCommentMedia(mContext, position, true, comment.getAdditionVideoes(), viewHolder.addCommentImgLayout, viewHolder.addImages, viewHolder.addSpace, viewHolder.addImageA, commentClickListener);

        // Hidden first so the strip below or the topic block decides whether it shows; a recycled
        // row would otherwise keep it visible.
        viewHolder.storeTimeLayout.setVisibility(View.GONE);
        /**
         * 设置购买门店
         */
        String storeName = "";
        String installShop = comment.getInstallShop();
        String orderTime = comment.getOrderTime();

        // The store name is used only when a real shop is set and an order time also exists;
        // "null" and "未选门店" count as no shop.
        if (!TextUtils.isEmpty(installShop)
                && !TextUtils.equals("null", installShop)
                && !TextUtils.equals("未选门店", installShop)
                && !TextUtils.isEmpty(orderTime)) { //未选门店
            storeName = installShop + "";
        }
        /**
         * 加载购买日期
         */
        if (!TextUtils.isEmpty(orderTime)) {
            // The prefix is added only to a non-empty time, so an empty time stays empty for the
            // check below.
            orderTime = "购买时间: " + orderTime;
        }

        // The strip is shown only when the store name or the order time is not empty.
        if (!TextUtils.isEmpty(storeName) || !TextUtils.isEmpty(orderTime)) {
            viewHolder.storeText.setText(storeName);
            viewHolder.storeAndTimeText.setText(orderTime);
            viewHolder.storeTimeLayout.setVisibility(View.VISIBLE);
            viewHolder.storeAndTimeText.setVisibility(View.VISIBLE);
        } else {
            viewHolder.storeText.setText("");
            viewHolder.storeAndTimeText.setVisibility(View.GONE);
        }

        //门店回复
        viewHolder.storeReplyText.setVisibility(View.GONE);
        String officialReplyContent = comment.getOfficialReplyContent();
        if (!TextUtils.isEmpty(officialReplyContent)) {
            // The prefix "示例官方回复： " has seven characters before the space, so the span from 0 to 7
            // colors exactly that prefix dark gray and leaves the reply text in the view's own
            // color.
            officialReplyContent = "示例官方回复： " + officialReplyContent;
            SpannableStringBuilder ssBuilder = new SpannableStringBuilder(officialReplyContent);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#333333"));
            ssBuilder.setSpan(foregroundColorSpan, 0, 7, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            viewHolder.officialReplyText.setText(ssBuilder);
            viewHolder.storeReplyLayout.setVisibility(View.VISIBLE);
        } else {
            viewHolder.storeReplyLayout.setVisibility(View.GONE);

        }

        /**
         * 加载我的评论标记
         */
        viewHolder.mineImage.setVisibility(comment.isMyComment() ? View.VISIBLE : View.GONE);
        // Hidden first so a recycled row loses the badge, then shown if any tag equals "精品";
        // duplicates of that tag change nothing.
        viewHolder.goodTagImage.setVisibility(View.GONE);
        ArrayList<String> tags = comment.getTags();
        if (tags != null && tags.size() > 0) {
            for (String s : tags) {
                if (TextUtils.equals("精品", s)) {
                    viewHolder.goodTagImage.setVisibility(View.VISIBLE);
                }
            }
        }


        /**
         * 圈子评论显示互动
         */
        if (comment.getTopicId() > 0) {
            viewHolder.storeTimeLayout.setVisibility(View.VISIBLE);
            viewHolder.voteLayout.setVisibility(View.VISIBLE);
            viewHolder.topicReplyLayout.setVisibility(View.VISIBLE);
            viewHolder.zanText.setText(comment.getVoteCount() + "");
            viewHolder.replyToText.setText(comment.getReplyCount() + "");

            if (comment.isVoted()) {
                viewHolder.zanImage.setSelected(true);
            } else {
                viewHolder.zanImage.setSelected(false);
            }
            // The reply tap hands the topic id, not the row position, to the listener.
            viewHolder.topicReplyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (commentClickListener != null) {
                        commentClickListener.onTopicReplyClick(comment.getTopicId());
                    }
                }
            });
        } else {
            viewHolder.voteLayout.setVisibility(View.GONE);
            viewHolder.topicReplyLayout.setVisibility(View.GONE);

        }

        // Picks the full or the small divider from showItemBottomSpace; the question block below
        // may hide the full divider again.
        if (!showItemBottomSpace) {
            viewHolder.viewLine.setVisibility(View.GONE);
            viewHolder.viewLineSmall.setVisibility(View.VISIBLE);
        } else {
            viewHolder.viewLine.setVisibility(View.VISIBLE);
            viewHolder.viewLineSmall.setVisibility(View.GONE);
        }

        //用户点评下提问
        List<ProductQa> askRiderList = comment.getBbsPost();
        // A non-empty question list shows the block, hides the full divider and builds a fresh
        // horizontal layout manager and AskRiderAdapter on every bind.
        if (askRiderList != null && !askRiderList.isEmpty()) {

            // Tapping the block reports the block itself to MoreClickListener.
            viewHolder.askRiderLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (moreClickListerner != null) {
                        moreClickListerner.onClick2(v);
                    }
                }
            });
            viewHolder.viewLine.setVisibility(View.GONE);
            viewHolder.askRiderLayout.setVisibility(View.VISIBLE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            viewHolder.askRiderList.setLayoutManager(layoutManager);
            viewHolder.askRiderList.setFocusable(false);
            viewHolder.askRiderList.setHasFixedSize(true);
            AskRiderAdapter openAskRiderAdapter = new AskRiderAdapter(mContext, askRiderList, R.layout.comment_ask2rider_view);
            viewHolder.askRiderList.setAdapter(openAskRiderAdapter);

            // Tapping any question reports the block, not the question, so both taps reach the
            // listener the same way.
            openAskRiderAdapter.itemClickListener = new cn.DorteMex.Activity.tireinfo.adapter2.BaseAdapter2.BindOptions() {
                @Override
                public void onItemClick(int position) {
                    if (moreClickListerner != null) {
                        moreClickListerner.onClick2(viewHolder.askRiderLayout);
                    }
                }
            };
            openAskRiderAdapter.notifyDataSetChanged();

        } else {
            // Without questions the full divider is restored only when bottom space is enabled,
            // matching the choice made above.
            if (showItemBottomSpace) {
                viewHolder.viewLine.setVisibility(View.VISIBLE);
            }
            viewHolder.askRiderLayout.setVisibility(View.GONE);
        }

        // Fires each time the last row is bound in a list of at least two items; for five items it
        // fires at position 4, while a single-item list never fires.
        if (position == mData.size() - 1 && position > 0) {
            if (mOnCommentListBottomListener != null) {
                mOnCommentListBottomListener.onBottomReached(true, position);
            }
        }
        return view;
    }

    /**
     * Receives row taps, media taps and topic-reply taps; with no listener those taps do nothing.
     */
    public void setAdapterClickListener(CommentActionListener commentClickListener) {
        this.commentClickListener = commentClickListener;
    }

    /**
     * Changes only the field; the tags move after the list rebinds.
     */
    public void setEssenceCommentPosition(int position) {
        allCommentPosition = position;
    }

    public void setMoreClickListerner(MoreClickListener moreClickListerner) {
        this.moreClickListerner = moreClickListerner;
    }

    public void setOnCommentListBottomListener(CommentListBottomListener mOnCommentListBottomListener) {
        this.mOnCommentListBottomListener = mOnCommentListBottomListener;
    }

    /**
     * Read on each bind, so the divider style changes after the list rebinds.
     */
    public void setShowItemBottomSpace(boolean showItemBottomSpace) {
        this.showItemBottomSpace = showItemBottomSpace;
    }

    /**
     * Refreshes the vote count and marks the like icon selected on an already shown row view
     * without rebinding it; it does nothing unless isVoted is true. The item at that position must
     * be a ProductComments, and the count is read from it, so the caller updates the item before
     * calling.
     */
    public void updateItem(View view, int position, boolean isVoted) {
        ProductComments item = (ProductComments) mData.get(position);
        if (item != null && view != null && isVoted) {
            TextView zanText = (TextView) view.findViewById(cn.dortemex.kf.R.id.tv_reply_zan);
            if (zanText != null) {
                zanText.setText(item.getVoteCount() + "");
            }
            ImageView zanImage = (ImageView) view.findViewById(cn.dortemex.kf.R.id.img_zan_reply);
            if (zanImage != null) {
                zanImage.setSelected(true);
            }
        }

    }

    /**
     * Caches the child views of one row; one holder lives on each inflated row as its tag.
     */
    private class ViewHolder {


        ImageView tagImage;
        RatingBar ratingBar;
        TextView ratingText;
        TextView nameText;
        TextView timeText;
        CircularImage avatarImage;
        ImageView levelImage;
        ImageView mineImage;
        ImageView sameCarImage;
        ImageView goodTagImage;
        TextView storeText;
        TextView storeAndTimeText;
        TextView carInfoText;
        TextView commentText;
        private TextView officialReplyText;
        TextView zanText;
        TextView replyToText;
        ImageView zanImage;

        ConstraintLayout commentImgLayout;
        ConstraintLayout addCommentImgLayout;
        ImageView image1;
        ImageView image2;
        ImageView image3;
        ImageView image4;
        ImageView image5;
        ImageView imageA;
        /**
         * The five main media image views in order, filled by index.
         */
        ImageView[] images;
        ImageView addImage1;
        ImageView addImage2;
        ImageView addImage3;
        ImageView addImage4;
        ImageView addImage5;
        ImageView addImageA;
        /**
         * The five follow-up media image views in order, filled by index.
         */
        ImageView[] addImages;
        Space space1;
        Space addSpace;
        TextView addCommentText;

        LinearLayout storeReplyLayout;
        TextView storeReplyText;
        LinearLayout voteLayout;
        LinearLayout topicReplyLayout;
        TextView commentTextAlt;
        TextView serviceText;
        LinearLayout storeTimeLayout;

        BlackCardTextView blackPriceText;
        LinearLayout askRiderLayout;
        RecyclerView askRiderList;
        TextView moreAskText;
        View viewLine;
        View viewLineSmall;
    }


    /**
     * Notified with the question block view when the block or one of its questions is tapped.
     */
    public interface MoreClickListener {
        void onClick2(View view);
    }


    /**
     * Called from getView with true and the last row's position when that row is bound.
     */
    public interface CommentListBottomListener {
        void onBottomReached(boolean bottomNotMeasured, int nowY);
    }

}
