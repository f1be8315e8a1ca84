/*
 * Renders product comment rows with a star rating, user name, time, level badge, avatar, a "my
 * comment" marker, purchase time, comment text, up to four images and, only for comment type 2, an
 * official reply. The comment type passed to the constructor decides where the level comes from
 * (type 1 uses getUserLevel, type 2 uses getUserGrade) and whether the reply section can appear.
 * Image taps go to an optional listener with the tapped index and the full URL list. Binding the
 * last row of a list with more than one item notifies a second optional listener. Rows are
 * recycled through a CommentViewHolder in the view tag, so each bind has to set or reset every
 * view it depends on.
 */
package cn.DorteMex.Activity.AutomotiveProducts.Adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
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
import cn.DorteMex.domain.Comments;
import cn.DorteMex.widget.CircularImage;
import cn.DorteMex.widget.ExpandableTextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalBitmap;

public class CarProductCommentAllAdapter extends BaseAdapter {
    private Context mContext;
    private int mCommentType;
    private LayoutInflater mLayoutInflater;
    private SparseBooleanArray mCollapsedStatus;
    /**
     * The caller's list is kept by reference; changes made to it show once the caller notifies the
     * adapter.
     */
    private List<Comments> mData;
    private FinalBitmap mFinalBitmap;
    private OnTireCommentImageClickListener mOnTireCommentAdapterImageClickListener;
    private OnCommentListBottomListener mOnCommentListBottomListener;


    public CarProductCommentAllAdapter(Context context, @NonNull List<Comments> data, int commentType) {
        mContext = context;
        mCommentType = commentType;
        mData = data;
        mCollapsedStatus = new SparseBooleanArray();
        mLayoutInflater = LayoutInflater.from(mContext);
        // The same loader fills both avatars and comment images, and this drawable is shown when a
        // load fails.
        mFinalBitmap = FinalBitmap.create(context);
        mFinalBitmap.configLoadfailImage(R.drawable.icon_fragment_tire_info_head_img);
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
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CommentViewHolder holder;
        if (convertView == null) {
            holder = new CommentViewHolder();
            // The four image views are kept in order so image j goes to view j; the map holds
            // those showing an image of the current row.
            holder.imageViews = new LinkedList<>();
            holder.imageViewMap = new LinkedHashMap<>();
            // Passing the parent with attachToRoot false keeps the root's XML layout params
            // without attaching the row yet.
            convertView = mLayoutInflater.inflate(R.layout.item_fragment_car_product_comment_all, parent,
                    false);
            holder.ratingBar = convertView.findViewById(R.id.ratingBar_fragment_car_product_comment_all);

            holder.userNameText = convertView.findViewById(R.id.tv_fragment_car_product_comment_all_username);
            holder.timeText = convertView.findViewById(R.id.tv_fragment_car_product_comment_all_time);
            holder.avatar = convertView.findViewById(R.id.civ_fragment_car_product_comment_all_avatar);
            holder.userLevelIcon = convertView.findViewById(R.id.iv_fragment_car_product_comment_all_user_level);
            holder.userLevelText = convertView.findViewById(R.id.tv_fragment_car_product_comment_all_user_level);
            holder.myCommentIcon = convertView.findViewById(R.id.iv_fragment_car_product_comment_all_my_comment);
            holder.carAndShopText = convertView.findViewById(R.id.tv_fragment_car_product_comment_all_car_and_shop);
            holder.expandableComment = convertView.findViewById(R.id.etv__fragment_car_product_comment_all);
            holder.cpComment = convertView.findViewById(R.id.tv_fragment_car_product_comment_all_cp_comment);
            holder.imageList = convertView.findViewById(R.id.ll_fragment_car_product_comment_all_img_list);

            holder.officialReplyRoot = convertView.findViewById(R.id.ll_fragment_car_product_comment_all_official_reply_root);
            holder.officialReplyContent = convertView.findViewById(R.id.tv_fragment_car_product_comment_all_official_reply_content);

            holder.image1 = convertView.findViewById(R.id.siv_fragment_car_product_comment_all_1);
            holder.image2 = convertView.findViewById(R.id.siv_fragment_car_product_comment_all_2);
            holder.image3 = convertView.findViewById(R.id.siv_fragment_car_product_comment_all_3);
            holder.image4 = convertView.findViewById(R.id.siv_fragment_car_product_comment_all_4);

            holder.imageViews.add(holder.image1);
            holder.imageViews.add(holder.image2);
            holder.imageViews.add(holder.image3);
            holder.imageViews.add(holder.image4);
            convertView.setTag(holder);
        } else {
            holder = (CommentViewHolder) convertView.getTag();
        }

        Comments data = mData.get(position);

        //star 星星
        String score = data.getScore();
        // Score is preferred and CommentR1 is used when Score is empty; a value of "4.5" sets four
        // and a half stars.
        if (TextUtils.isEmpty(score)) {
            score = data.getCommentR1();
        }
        if (!TextUtils.isEmpty(score)) {
            holder.ratingBar.setRating(Float.parseFloat(score));
            holder.ratingBar.invalidate();
        }
        //userName 用户名
        String userName = data.getUserName();
        if (!TextUtils.isEmpty(userName)) {
            holder.userNameText.setText(userName);
        }

        //commentTime 评论时间
        String commentTime = data.getCommentTime();
        // Falls back to CreateTime when CommentTime is empty.
        if (!TextUtils.isEmpty(commentTime)) {
            holder.timeText.setText(commentTime);
        } else {
            commentTime = data.getCreateTime();
            if (!TextUtils.isEmpty(commentTime)) {
                holder.timeText.setText(commentTime);
            }
        }
        //user level 用户等级
        String userLevel = null;
        // Any comment type other than 1 or 2 leaves userLevel null, which takes the clearing
        // branch below.
        if (1 == mCommentType) {
            userLevel = data.getUserLevel();
        } else if (2 == mCommentType) {
            userLevel = data.getUserGrade();
        }
        // An empty level clears the recycled row's level text and icon.
        if (!TextUtils.isEmpty(userLevel)) {
            holder.userLevelText.setText(userLevel);
            // Only "V1" to "V4" have their own badges; any other non-empty level, such as "V5",
            // still shows its text with the generic ico_dy_jb0 icon.
            if (TextUtils.equals("V1", userLevel)) {
                holder.userLevelIcon.setImageResource(R.drawable.vip1);
            } else if (TextUtils.equals("V2", userLevel)) {
                holder.userLevelIcon.setImageResource(R.drawable.vip2);
            } else if (TextUtils.equals("V3", userLevel)) {
                holder.userLevelIcon.setImageResource(R.drawable.vip3);
            } else if (TextUtils.equals("V4", userLevel)) {
                holder.userLevelIcon.setImageResource(R.drawable.vip4);
            } else {
                holder.userLevelIcon.setImageResource(R.drawable.ico_dy_jb0);
            }
        } else {
            holder.userLevelText.setText("");
            holder.userLevelIcon.setImageDrawable(null);
        }
        //avatar 头像
        String headImage = data.getHeadImage();
        // An empty URL shows the default avatar directly instead of going through the loader.
        if (TextUtils.isEmpty(headImage)) {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_fragment_tire_info_head_img);
            holder.avatar.setImageDrawable(drawable);
        } else {
            mFinalBitmap.display(holder.avatar, headImage);
        }
        //tags
        String orderTime = data.getOrderDatetime();
        ArrayList<String> tags = data.getTags();
        // The marker shows only when the first tag is exactly "我的评价"; a null or empty tag list
        // hides it.
        if (null != tags) {
            int count = tags.size();
            if (count > 0) {
                String mine = tags.get(0);
                if (TextUtils.equals("我的评价", mine)) {
                    holder.myCommentIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.myCommentIcon.setVisibility(View.GONE);
                }
            } else {
                holder.myCommentIcon.setVisibility(View.GONE);
            }
        } else {
            holder.myCommentIcon.setVisibility(View.GONE);
        }
        // Writes the time again without a check; after the fallback commentTime holds CreateTime,
        // and if both are empty the row's time becomes empty text.
        holder.timeText.setText(commentTime);
        // Purchase time is shown with the "购买时间 : " prefix, and the line is hidden when
        // OrderDatetime is empty.
        if (TextUtils.isEmpty(orderTime)) {
            holder.carAndShopText.setVisibility(View.GONE);
        } else {
            holder.carAndShopText.setVisibility(View.VISIBLE);
            holder.carAndShopText.setText("购买时间 : " + orderTime);
        }

        String commentContent = data.getCommentContent();
        // An empty comment clears the recycled row's text.
        if (!TextUtils.isEmpty(commentContent)) {
            // Non-empty content goes into the plain TextView and the expandable view is hidden.
            holder.expandableComment.setVisibility(View.GONE);
            holder.cpComment.setVisibility(View.VISIBLE);

            holder.cpComment.setText(commentContent);
        } else {
            holder.cpComment.setText("");
        }
        //image list
        for (SquareImageView imageView : holder.imageViews) {
            imageView.setImageDrawable(null);
            imageView.setOnClickListener(null);
        }
        holder.imageViewMap.clear();
        final ArrayList<String> images = data.getCommentImages();
        if (null != images && images.size() > 0) {

            holder.imageList.setVisibility(View.VISIBLE);

            int imageCount = images.size();
            // at most four images are shown
            for (int j = 0; j < imageCount && j < 4; j++) {
                SquareImageView imageView = holder.imageViews.get(j);
                mFinalBitmap.display(imageView, images.get(j));
                // The map is cleared above, so a recycled holder keeps no views past the current
                // image count, and the listener never gets an index beyond the list.
                holder.imageViewMap.put(j, imageView);
            }
        } else {
            holder.imageList.setVisibility(View.GONE);
        }
        // Only views that received an image get a listener; imageIndex and images are final so
        // each listener keeps its own index and this row's list.
        for (Map.Entry<Integer, SquareImageView> entry : holder.imageViewMap.entrySet()) {
            final Integer imageIndex = entry.getKey();
            SquareImageView view = entry.getValue();
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mOnTireCommentAdapterImageClickListener) {
                        mOnTireCommentAdapterImageClickListener.onImageClick(imageIndex, images);
                    }
                }
            });
        }


        // The position > 0 check means a one-item list never signals; with ten items it fires
        // whenever position 9 is bound, which can happen more than once.
        if (position == mData.size() - 1 && position > 0 && null != mOnCommentListBottomListener) {
            mOnCommentListBottomListener.onBottomReached(true);
        }
        //官方回复
        String officialReplyContent = data.getOfficialReplyContent();
        // The reply section is forced hidden for every type other than 2, even when reply text
        // exists.
        if (2 == mCommentType) {
            if (!TextUtils.isEmpty(officialReplyContent)) {
                holder.officialReplyRoot.setVisibility(View.VISIBLE);
                holder.officialReplyContent.setText(officialReplyContent);
            } else {
                holder.officialReplyRoot.setVisibility(View.GONE);
            }
        } else {
            holder.officialReplyRoot.setVisibility(View.GONE);
        }
        return convertView;
    }

    public void setOnTireCommentAdapterImageClickListener(
            OnTireCommentImageClickListener onTireCommentImageClickListener) {
        mOnTireCommentAdapterImageClickListener = onTireCommentImageClickListener;
    }

    public void setOnCommentListBottomListener(OnCommentListBottomListener onCommentListBottomListener) {
        mOnCommentListBottomListener = onCommentListBottomListener;
    }

    /**
     * position is the tapped image's index, from 0 to 3, into imageUrls, which holds every image
     * URL of that comment.
     */
    public interface OnTireCommentImageClickListener {
        void onImageClick(int position, ArrayList<String> imageUrls);
    }

    public interface OnCommentListBottomListener {
        void onBottomReached(boolean isBottom);
    }

    /**
     * image1 to image4 are also held in imageViews in that order; imageViewMap maps an image index
     * to the view showing it during the current bind.
     */
    private class CommentViewHolder {
        RatingBar ratingBar;//评分
        TextView userNameText;//用户昵称
        TextView timeText;//评论时间
        TextView carAndShopText;//车型和下单店铺
        CircularImage avatar;//头像
        TextView userLevelText;//用户等级
        ImageView userLevelIcon;
        ImageView myCommentIcon;//我的评论 图标
        TextView cpComment;//用户评论的车品
        ExpandableTextView expandableComment;//评论内容
        LinearLayout imageList;//评论图片集合
        LinearLayout officialReplyRoot;//官方回复 root 布局
        TextView officialReplyContent;//官方回复内容

        SquareImageView image1;
        SquareImageView image2;
        SquareImageView image3;
        SquareImageView image4;
        LinkedList<SquareImageView> imageViews;
        LinkedHashMap<Integer, SquareImageView> imageViewMap;
    }
}
