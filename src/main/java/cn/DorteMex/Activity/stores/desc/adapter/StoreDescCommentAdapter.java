/*
 * Binds a list of store comments to the rows of a list view, one row per StoreComment, and reuses
 * inflated rows through a ViewHolder kept in each row's tag. getView fills each section of a row
 * from its comment: the user header, the expandable text, the score split into integer and decimal
 * parts, car and service info, up to four photos for the comment and up to four for the follow-up,
 * the store reply, the follow-up text and the official replies. Each section is reset before it is
 * filled, because a recycled row still carries the previous comment's text, images and click
 * listeners. Photo taps go to the single OnImageClickListener set through setOnImageClickListener,
 * with the tapped index and that comment's URL list.
 */
package cn.DorteMex.Activity.stores.desc.adapter;

import android.content.Context;
import android.graphics.Color;
import androidx.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.DorteMex.Activity.tireinfo.widget.SquareImageView;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.store.TuHuReceives;
import cn.DorteMex.domain.store.StoreComment;
import cn.DorteMex.domain.store.StoreProductInfo;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.TimeUtil;
import cn.DorteMex.widget.CircularImage;
import cn.DorteMex.widget.ExpandableTextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Rows come straight from the list given to the constructor, which is held by reference, so
 * changes to that list show only after the owner calls notifyDataSetChanged and the rows rebind.
 */
public class StoreDescCommentAdapter extends BaseAdapter {
    private Context mContext;
    private List<StoreComment> mCommentList;
    private LayoutInflater mInflater;
    /**
     * Created once and shared by all rows; ExpandableTextView.setText receives it together with
     * the row position, so the expand state belongs to the item and not to whichever recycled view
     * shows it.
     */
    private SparseBooleanArray mCollapsedStatus;

    /**
     * The single receiver for photo taps; it may stay null, and each click handler checks it
     * before calling.
     */
    private OnImageClickListener mOnImageClickListener;

    /**
     * commentList must not be null, since getCount, getItem and getView call it without a check.
     */
    public StoreDescCommentAdapter(Context context, @NonNull List<StoreComment> commentList) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        mCommentList = commentList;
        mCollapsedStatus = new SparseBooleanArray();
    }

    @Override
    public int getCount() {
        return mCommentList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the StoreComment exactly as stored, which may be null for a null entry.
        return mCommentList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not follow an item when the list is reordered or
        // changed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Child views are looked up only when a row is first inflated; after that the holder in
        // the tag supplies them, so findViewById does not run again on each scroll.
        if(convertView == null) {
            convertView = mInflater.inflate(R.layout.item_order_store_detail_comment,
                    parent, false);
            holder = new ViewHolder();
            holder.imageViews = new LinkedList<>();
            holder.addedImageViews = new LinkedList<>();
            holder.imageViewMap = new LinkedHashMap<>();
            holder.addedImageViewMap = new LinkedHashMap<>();
            holder.qualifiedCommentLayout = (LinearLayout) convertView.findViewById(
                    R.id.ll_fragment_store_evaluation_qualified_comment);
            holder.recentCommentLayout = (LinearLayout) convertView.findViewById(
                    R.id.ll_fragment_store_evaluation_recent_comment);
            holder.officialReplyLayout = (LinearLayout) convertView.findViewById(
                    R.id.ll_item_common_store_comment_official_reply);
            holder.replyLayout = (LinearLayout) convertView.findViewById(
                    R.id.ll_item_common_store_comment_reply);
            holder.replyText = (TextView) convertView.findViewById(R.id.tv_item_common_store_comment_reply);
            holder.addCommentText = (TextView) convertView
                    .findViewById(R.id.tv_item_common_store_comment_add_comment);
            holder.avatarView = (CircularImage) convertView.findViewById(R.id.civ_item_common_store_comment_avatar);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_item_common_store_comment_name);
            holder.timeText = (TextView) convertView.findViewById(R.id.tv_item_common_store_comment_time);
            holder.levelImage = (ImageView) convertView.findViewById(R.id.iv_item_common_store_comment_level);
            holder.mineImage = (ImageView) convertView.findViewById(R.id.iv_item_common_store_comment_mine);
            holder.contentText = (ExpandableTextView) convertView.findViewById(R.id.expand_item_common_store_comment_content);
            holder.imageListLayout = (LinearLayout) convertView.findViewById(R.id.ll_item_common_store_comment_img_list);
            holder.imageView1 = (SquareImageView) convertView.findViewById(R.id.siv_item_common_store_comment_1);
            holder.imageView2 = (SquareImageView) convertView.findViewById(R.id.siv_item_common_store_comment_2);
            holder.imageView3 = (SquareImageView) convertView.findViewById(R.id.siv_item_common_store_comment_3);
            holder.imageView4 = (SquareImageView) convertView.findViewById(R.id.siv_item_common_store_comment_4);
            holder.ratingBar = (RatingBar) convertView.findViewById(R.id.rating_bar_item_common_store_comment);
            holder.ratingIntText = (TextView) convertView.findViewById(R.id.tv_item_common_store_comment_rating_1);
            holder.ratingDecimalText = (TextView) convertView.findViewById(R.id.tv_item_common_store_comment_rating_2);
            // The four fixed photo slots are kept in order, so image i of the comment maps to slot
            // i.
            holder.imageViews.add(holder.imageView1);
            holder.imageViews.add(holder.imageView2);
            holder.imageViews.add(holder.imageView3);
            holder.imageViews.add(holder.imageView4);
            holder.carInfoLayout = (LinearLayout) convertView
                    .findViewById(R.id.ll_item_common_store_comment_car_info);
            holder.serviceText = (TextView) convertView.findViewById(R.id.tv_item_common_store_comment_service);
            holder.carInfoText = (TextView) convertView.findViewById(R.id.tv_item_common_store_comment_car_info);
            holder.addedPicturesLayout = (LinearLayout) convertView.findViewById(R.id.ll_item_common_store_comment_added_pictures);
            holder.addedPicture1 = (SquareImageView) convertView.findViewById(R.id.siv_item_common_store_comment_added_pic_1);
            holder.addedPicture2 = (SquareImageView) convertView.findViewById(R.id.siv_item_common_store_comment_added_pic_2);
            holder.addedPicture3 = (SquareImageView) convertView.findViewById(R.id.siv_item_common_store_comment_added_pic_3);
            holder.addedPicture4 = (SquareImageView) convertView.findViewById(R.id.siv_item_common_store_comment_added_pic_4);
            // The follow-up slots are ordered the same way, so image i of the follow-up maps to
            // added picture i+1.
            holder.addedImageViews.add(holder.addedPicture1);
            holder.addedImageViews.add(holder.addedPicture2);
            holder.addedImageViews.add(holder.addedPicture3);
            holder.addedImageViews.add(holder.addedPicture4);

            // The else branch reads this tag back, so every row this adapter inflates carries its
            // holder.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The comment is read by position on each bind, so edits to the list appear once the row
        // is rebound.
        StoreComment storeComment = mCommentList.get(position);
        if (storeComment != null) {
            holder.qualifiedCommentLayout.setVisibility(storeComment.isQualifiedComment()
                    ? View.VISIBLE : View.GONE);
            holder.recentCommentLayout.setVisibility(storeComment.isRecentComment()
                    ? View.VISIBLE : View.GONE);
            // 用户名
            String userName = storeComment.getUserName();
            // When the name is empty the text is cleared, so a recycled row does not keep the
            // previous user's name.
            if (!TextUtils.isEmpty(userName))
                holder.nameText.setText(userName);
            else
                holder.nameText.setText("");
            // 评论时间
            String time = TimeUtil.formatTime(storeComment.getCommentTimeNew(), false);
            if (!TextUtils.isEmpty(time))
                holder.timeText.setText(time);
            else
                holder.timeText.setText("");
            // 用户头像
            holder.avatarView.setImageDrawable(null);
            // The avatar was cleared just above, so a recycled row never keeps another user's
            // picture while the new one loads. With no URL the default drawable is set directly;
            // otherwise that same drawable is passed twice to the loader along with the URL.
            String headImage = storeComment.getHeadImage();
            if (TextUtils.isEmpty(headImage)) {
                holder.avatarView.setImageResource(R.drawable.pic_cloth_tiger);
            } else {
                ImageLoader.with(mContext).loadImage(R.drawable.pic_cloth_tiger,
                        R.drawable.pic_cloth_tiger, headImage, holder.avatarView);
            }
            // 评论内容
            String content = storeComment.getCommentContent();
            // Empty content clears the earlier row's text. The collapse state is keyed by
            // position in mCollapsedStatus, so expanded or collapsed rows stay that way across
            // scrolling.
            if (!TextUtils.isEmpty(content)) {
                holder.contentText.setCollapseTextBackground(Color.parseColor("#eeeeee"));
                holder.contentText.setText(content, mCollapsedStatus, position);
            } else {
                holder.contentText.setText("", mCollapsedStatus, position);
            }
            // 用户等级
            String level = storeComment.getUserLevel();
            // The level is accepted with or without a leading V, so "3" and "V3" both pick vip3;
            // null, levels above 4 and any other text fall back to vip0, the same image as level
            // 0.
            if (TextUtils.equals(level, "0") || TextUtils.equals(level, "V0")) {
                holder.levelImage.setImageResource(R.drawable.vip0);
            } else if (TextUtils.equals(level, "1") || TextUtils.equals(level, "V1")) {
                holder.levelImage.setImageResource(R.drawable.vip1);
            } else if (TextUtils.equals(level, "2") || TextUtils.equals(level, "V2")) {
                holder.levelImage.setImageResource(R.drawable.vip2);
            } else if (TextUtils.equals(level, "3") || TextUtils.equals(level, "V3")) {
                holder.levelImage.setImageResource(R.drawable.vip3);
            } else if (TextUtils.equals(level, "4") || TextUtils.equals(level, "V4")) {
                holder.levelImage.setImageResource(R.drawable.vip4);
            } else {
                holder.levelImage.setImageResource(R.drawable.vip0);
            }
            // 是否是自己的评论
            holder.mineImage.setVisibility(storeComment.isMyComment() ? View.VISIBLE : View.GONE);
            // 评分
            String rating = storeComment.getCommentR1();
            // An empty or null score sets zero stars; otherwise the string is parsed as a float,
            // so "4.5" gives four and a half stars.
            if (!TextUtils.isEmpty(rating)) {
                holder.ratingBar.setRating(Float.parseFloat(rating));
            } else {
                holder.ratingBar.setRating(0);
            }
            // 修改评分 e.g. 5 -> 5.00
            if ("5".equals(rating) || "5.0".equals(rating)) {
                // Only these two spellings are widened: "4" still has no dot and goes to the else
                // branch below, and "4.0" is split into "4" and ".0".
                rating = "5.00";
            }
            // Splits the score at its first dot: "4.5" shows "4" and ".5", "5" or "5.0" became
            // "5.00" above and shows "5" and ".00", and a score with no dot shows the whole string
            // plus ".00". A null score is treated as having no dot.
            int index = rating == null ? -1 : rating.indexOf(".");
            // The test is index > 0 rather than >= 0, so a score that starts with a dot, such as
            // ".5", goes to the else branch and shows ".5" followed by ".00".
            if (index > 0) {
                String inte = rating.substring(0, index);
                // The decimal part keeps the dot itself because it is cut from index onward, so
                // "4.25" gives ".25".
                String dece = rating.substring(index, rating.length());
                holder.ratingIntText.setText(inte);
                holder.ratingDecimalText.setText(dece);
            } else {
                // For a null score the integer text is set to null, which a TextView shows as
                // empty, and the decimal text reads ".00".
                holder.ratingIntText.setText(rating);
                holder.ratingDecimalText.setText(".00");
            }
            // 汽车信息/服务项目
            String carInfo = storeComment.getCarInfo();
            List<StoreProductInfo> serviceInfo = storeComment.getProductInfoList();
            // The block is hidden only when the car text is empty and the service list is null; a
            // non-null but empty list still shows the block, with a blank service line.
            if (TextUtils.isEmpty(carInfo) && serviceInfo == null) {
                holder.carInfoLayout.setVisibility(View.GONE);
            } else {
                holder.carInfoLayout.setVisibility(View.VISIBLE);
                // 汽车信息
                if (TextUtils.isEmpty(carInfo)) {
                    holder.carInfoText.setText("");
                } else {
                    holder.carInfoText.setText(carInfo);
                }
                // 服务项目
                if (serviceInfo == null || serviceInfo.isEmpty()) {
                    holder.serviceText.setText("");
                } else {
                    // The service names are joined with single spaces and no trailing space, so
                    // names A, B and C give "A B C".
                    int serviceSize = serviceInfo.size();
                    String service = "";
                    for (int i = 0; i < serviceSize; ++i) {
                        if (i == serviceInfo.size() - 1) {
                            service += serviceInfo.get(i).getName();
                        } else {
                            service += serviceInfo.get(i).getName() + " ";
                        }
                    }
                    holder.serviceText.setText(service);
                }
            }
            // 评论的图片
            for (SquareImageView iv : holder.imageViews) {
                iv.setImageDrawable(null);
                iv.setOnClickListener(null);
            }
            holder.imageViewMap.clear();
            final ArrayList<String> commentImages = storeComment.getCommentImages();
            if (commentImages != null && commentImages.size() > 0) {
                holder.imageListLayout.setVisibility(View.VISIBLE);
                int size = commentImages.size();
                // At most four images are shown. Any beyond the fourth are never loaded but remain
                // in commentImages, so the tap listener still receives the full list.
                for (int i = 0; i < size && i < 4; ++i) {
                    SquareImageView imageView = holder.imageViews.get(i);
                    // Main photos are requested at a size of 100 by 100, while the follow-up
                    // photos below use 80 by 80.
                    ImageLoader.with(mContext).loadResizedImage(R.drawable.pic_cloth_tiger,
                            R.drawable.pic_cloth_tiger, commentImages.get(i), imageView,
                            100, 100);
                    // The map lives in the recycled holder and is cleared above, so it holds only
                    // the views that show this row's images.
                    holder.imageViewMap.put(i, imageView);
                }
                // Each listener captures this row's list and the index of its view, so a tap
                // reports which of the shown images was picked. Listeners set for an earlier row
                // are removed above.
                for (final Map.Entry<Integer, SquareImageView> entry : holder.imageViewMap
                        .entrySet()) {
                    // The value passed as the listener's position is this image index, 0 to 3, not
                    // the row position in the adapter.
                    final Integer position1 = entry.getKey();
                    entry.getValue().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The field is read when the tap happens, so a listener set after this
                            // row was bound still receives the tap.
                            if (mOnImageClickListener != null) {
                                mOnImageClickListener.onClick(position1, commentImages);
                            }
                        }
                    });
                }
            } else {
                holder.imageListLayout.setVisibility(View.GONE);
            }
            // 门店回复
            if (!TextUtils.isEmpty(storeComment.getCommentContent1())) {
                holder.replyLayout.setVisibility(View.VISIBLE);
                // The label and a space come before the reply text; the span end of 5 below
                // matches the label's length, so the two must change together.
                String storeReply = "门店回复： " + storeComment.getCommentContent1();
                SpannableStringBuilder builder = new SpannableStringBuilder(storeReply);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#f57c33"));
                // Only the five-character label turns orange; the reply text after it keeps the
                // TextView's own color.
                builder.setSpan(colorSpan, 0, 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                holder.replyText.setText(builder);
            } else {
                holder.replyLayout.setVisibility(View.GONE);
            }
            // 用户追评
            String addComment = storeComment.getCommentContent2();
            if (!TextUtils.isEmpty(addComment)) {
                holder.addCommentText.setVisibility(View.VISIBLE);
                String addCommentText = "用户追评： " + addComment;
                SpannableStringBuilder builder = new SpannableStringBuilder(addCommentText);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#f57c33"));
                // The follow-up label is also five characters long, so the same 0 to 5 span colors
                // just the label.
                builder.setSpan(colorSpan, 0, 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                holder.addCommentText.setText(builder);
            } else {
                holder.addCommentText.setVisibility(View.GONE);
            }
            // 用户追评的图片
            for (SquareImageView iv : holder.addedImageViews) {
                iv.setImageDrawable(null);
                iv.setOnClickListener(null);
            }
            holder.addedImageViewMap.clear();
            // getCommentImages1 returns an ArrayList, which is the type the listener interface
            // takes.
            final ArrayList<String> commentImages1 = storeComment.getCommentImages1();
            if (commentImages1 != null && commentImages1.size() > 0) {
                holder.addedPicturesLayout.setVisibility(View.VISIBLE);
                int size = commentImages1.size();
                // The same four-slot cap applies as for the main photos, and any extra URLs are
                // still handed to the listener.
                for (int i = 0; i < size && i < 4; ++i) {
                    SquareImageView imageView = holder.addedImageViews.get(i);
                    // The follow-up thumbnails are smaller than the main ones, at 80 by 80.
                    ImageLoader.with(mContext).loadResizedImage(R.drawable.pic_cloth_tiger,
                            R.drawable.pic_cloth_tiger, commentImages1.get(i), imageView,
                            80, 80);
                    // Same rule as the first image map: it is cleared above, so the listener
                    // loop below covers only the slots this row uses.
                    holder.addedImageViewMap.put(i, imageView);
                }
                // Taps here pass commentImages1, so the receiver gets the follow-up URLs with a
                // 0-based index into that list rather than the main photo list.
                for (final Map.Entry<Integer, SquareImageView> entry : holder.addedImageViewMap
                        .entrySet()) {
                    final Integer position1 = entry.getKey();
                    entry.getValue().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mOnImageClickListener != null) {
                                mOnImageClickListener.onClick(position1, commentImages1);
                            }
                        }
                    });
                }
            } else {
                holder.addedPicturesLayout.setVisibility(View.GONE);
            }
            // official reply
            holder.officialReplyLayout.removeAllViews();
            // Reply views are built anew on every bind; the removeAllViews call just above stops
            // replies from an earlier row, or from this row's last bind, from piling up.
            List<TuHuReceives> tuhuReceivesList = storeComment.getTuHuReceives();
            // A null list hides the block; a non-null list, even an empty one, shows it with one
            // TextView per reply, in list order.
            if (tuhuReceivesList != null) {
                holder.officialReplyLayout.setVisibility(View.VISIBLE);
                for (TuHuReceives tuHuReceives : tuhuReceivesList) {
                    // Each reply gets a new TextView built in code, at 14sp in grey #666666,
                    // because the number of replies varies per comment.
                    TextView commentText = new TextView(mContext);
                    commentText.setTextColor(Color.parseColor("#666666"));
                    commentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    String replyText = "途虎官方回复： " + tuHuReceives.getCommentContent();
                    SpannableStringBuilder builder = new SpannableStringBuilder(replyText);
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#f57c33"));
                    // The span end of 7 matches the length of the label string, so only the label
                    // is orange and the reply content keeps the grey color.
                    builder.setSpan(colorSpan, 0, 7, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    commentText.setText(builder);
                    holder.officialReplyLayout.addView(commentText);
                }
            } else {
                holder.officialReplyLayout.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    /**
     * Replaces any earlier listener. Rows already bound pick up the new one on their next tap, and
     * passing null turns photo taps into no-ops.
     */
    public void setOnImageClickListener(OnImageClickListener listener) {
        this.mOnImageClickListener = listener;
    }

    /**
     * There is one holder per inflated row, stored in its tag; its lists and maps are created once
     * and reused for every position that row shows.
     */
    private class ViewHolder {
        private LinearLayout qualifiedCommentLayout;
        private LinearLayout recentCommentLayout;
        private CircularImage avatarView;
        private TextView nameText;
        private TextView timeText;
        private ImageView levelImage;
        private ImageView mineImage;
        private ExpandableTextView contentText;
        private LinearLayout imageListLayout;
        private SquareImageView imageView1;
        private SquareImageView imageView2;
        private SquareImageView imageView3;
        private SquareImageView imageView4;
        /**
         * The ordered main photo slots 1 to 4, indexed by image position.
         */
        private LinkedList<SquareImageView> imageViews;
        private RatingBar ratingBar;
        private TextView ratingIntText;
        private TextView ratingDecimalText;
        private LinearLayout carInfoLayout;
        private TextView serviceText;
        private TextView carInfoText;
        private LinearLayout replyLayout;
        private TextView replyText;
        private TextView addCommentText;
        private LinearLayout addedPicturesLayout;
        private SquareImageView addedPicture1;
        private SquareImageView addedPicture2;
        private SquareImageView addedPicture3;
        private SquareImageView addedPicture4;
        /**
         * The ordered follow-up photo slots 1 to 4, indexed the same way.
         */
        private LinkedList<SquareImageView> addedImageViews;
        private LinearLayout officialReplyLayout;

        /**
         * Maps an image index to the slot showing it and is refilled on each bind; its insertion
         * order keeps the listeners attached in slot order.
         */
        private LinkedHashMap<Integer, SquareImageView> imageViewMap;
        private LinkedHashMap<Integer, SquareImageView> addedImageViewMap;
    }

    /**
     * Called with the tapped image's 0-based index and the full URL list of the set it belongs to,
     * either the main photos or the follow-up photos.
     */
    public interface OnImageClickListener {
        void onClick(int position, ArrayList<String> imageUrls);
    }
}
