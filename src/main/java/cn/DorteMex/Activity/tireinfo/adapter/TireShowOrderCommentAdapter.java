/*
 * Binds a list of Comments to ListView rows, reusing inflated rows through a ViewHolder kept as
 * each row's tag. The comment type fixed in the constructor controls three things in getView:
 * which user-level field is read (1 or 2), whether content goes to a plain or an expandable text
 * view (1 versus any other value), and whether an official reply can show (2 only). Up to four
 * comment images per row are loaded through FinalBitmap. Image taps and the binding of the last
 * row are reported through two optional listeners set by the setters. Each listener is checked for
 * null at the moment it would fire, so either may be left unset or set after rows are bound.
 */
package cn.DorteMex.Activity.tireinfo.adapter;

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

public class TireShowOrderCommentAdapter extends BaseAdapter {
    private LayoutInflater mLayoutInflater;
    private List<Comments> mData;
    /**
     * Set once in the constructor and never changed. Values 1 and 2 pick different data fields and
     * views in getView; any other value takes the non-1, non-2 branches.
     */
    private int mCommentType;
    private FinalBitmap mFinalBitmap;
    private OnTireCommentAdapterImageClickListener mOnTireCommentAdapterImageClickListener;
    /**
     * One array shared by every row and handed, with the row position, to
     * ExpandableTextView.setText. This adapter creates it once and never clears it, so whatever is
     * kept there outlives row recycling.
     */
    private SparseBooleanArray mCollapsedStatus;
    private OnCommentListBottomListener mOnCommentListBottomListener;
    private Context mContext;

    /**
     * The list is stored by reference, not copied, so later changes to it show up after
     * notifyDataSetChanged. The load-fail image set here applies to every avatar and comment image
     * this FinalBitmap displays.
     */
    public TireShowOrderCommentAdapter(Context context, @NonNull List<Comments> data, int commentType) {
        mContext = context;
        mCommentType = commentType;
        mData = data;
        mCollapsedStatus = new SparseBooleanArray();
        mLayoutInflater = LayoutInflater.from(mContext);
        mFinalBitmap = FinalBitmap.create(context);
        mFinalBitmap.configLoadfailImage(R.drawable.laohu_zhi);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;
        if (null == convertView) {
            mHolder = new ViewHolder();
            mHolder.imageViews = new LinkedList<>();
            mHolder.imageViewMap = new LinkedHashMap<>();
            convertView = mLayoutInflater.inflate(R.layout.item_fragment_tire_show_order_comment,
                    parent,
                    false);
            mHolder.ratingBar = (RatingBar) convertView.findViewById(R.id
                    .ratingBar_fragment_tire_show_order_list);
            mHolder.userName = (TextView) convertView.findViewById(R.id
                    .tv_fragment_tire_show_order_username);
            mHolder.carType = (TextView) convertView.findViewById(R.id
                    .tv_fragment_tire_show_order_cartype);
            mHolder.commentTime = (TextView) convertView.findViewById(R.id
                    .tv_fragment_tire_show_order_time);
            mHolder.avatar = (CircularImage) convertView.findViewById(R.id
                    .civ_fragment_tire_show_order_avatar);
            mHolder.userLevelIcon = (ImageView) convertView.findViewById(R.id
                    .iv_fragment_tire_show_order_user_level);
            mHolder.myCommentIcon = (ImageView) convertView.findViewById(R.id
                    .iv_fragment_tire_show_order_my_comment);
            mHolder.carAndShop = (TextView) convertView.findViewById(R.id
                    .tv_fragment_tire_show_order_car_and_shop);
            mHolder.expandableContent = (ExpandableTextView) convertView.findViewById(R.id
                    .etv_fragment_tire_show_order);
            mHolder.cpComment = (TextView) convertView.findViewById(R.id
                    .tv_fragment_tire_show_order_cp_comment);
            mHolder.imageListLayout = (LinearLayout) convertView.findViewById(R.id
                    .ll_fragment_tire_show_order_img_list);
            mHolder.officialReplyRoot = (LinearLayout) convertView.findViewById(R.id
                    .ll_fragment_tire_show_order_official_reply_root);
            mHolder.officialReplyContent = (TextView) convertView.findViewById(R.id
                    .tv_fragment_tire_show_order_official_reply_content);
            mHolder.image1 = (SquareImageView) convertView.findViewById(R.id
                    .siv_fragment_tire_show_order_1);
            mHolder.image2 = (SquareImageView) convertView.findViewById(R.id
                    .siv_fragment_tire_show_order_2);
            mHolder.image3 = (SquareImageView) convertView.findViewById(R.id
                    .siv_fragment_tire_show_order_3);
            mHolder.image4 = (SquareImageView) convertView.findViewById(R.id
                    .siv_fragment_tire_show_order_4);

            // The add order fixes slot numbering: image i of a comment goes to imageViews.get(i),
            // so image1 shows the first image and image4 the fourth.
            mHolder.imageViews.add(mHolder.image1);
            mHolder.imageViews.add(mHolder.image2);
            mHolder.imageViews.add(mHolder.image3);
            mHolder.imageViews.add(mHolder.image4);

            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }

        Comments comment = mData.get(position);
        //评分
        String score = comment.getScore();
        // Score falls back to CommentR1 when empty. For example, an empty Score with CommentR1
        // "4.5" gives 4.5 stars.
        if (TextUtils.isEmpty(score)) score = comment.getCommentR1();
        // With no score at all the rating is cleared, so a recycled row does not keep the previous
        // comment's stars.
        if (!TextUtils.isEmpty(score)) {
            mHolder.ratingBar.setRating(Float.parseFloat(score));
            mHolder.ratingBar.invalidate();
        } else {
            mHolder.ratingBar.setRating(0);
        }
        //用户名
        String userName = comment.getUserName();
        mHolder.userName.setText(userName);
        //车型
        String carTypeDes = comment.getCarTypeDes();
        // The literal string "null" and a fixed placeholder string are treated like an empty value
        // and hide the car type.
        if (!TextUtils.isEmpty(carTypeDes) &&
                !TextUtils.equals("null", carTypeDes) &&
                !TextUtils.equals("未选车型", carTypeDes)) {
            mHolder.carType.setVisibility(View.VISIBLE);
            mHolder.carType.setText(carTypeDes);
        } else {
            mHolder.carType.setVisibility(View.GONE);

        }
        //评论时间
        String commentTime = comment.getCommentTime();
        // CommentTime is preferred over CreateTime. If both are empty the text is cleared, and the
        // same holds for an empty user name.
        if (!TextUtils.isEmpty(commentTime)) {
            mHolder.commentTime.setText(commentTime);
        } else {
            String createTime = comment.getCreateTime();
            if (!TextUtils.isEmpty(createTime)) {
                mHolder.commentTime.setText(createTime);
            } else {
                mHolder.commentTime.setText("");
            }
        }
        //用户级别
        String userLevel = null;
        // Any comment type other than 1 or 2 leaves userLevel null, so the icon is cleared.
        if (1 == mCommentType) {
            userLevel = comment.getUserLevel();
        } else if (2 == mCommentType) {
            userLevel = comment.getUserGrade();
        }
        if (!TextUtils.isEmpty(userLevel)) {
            // Only the exact strings V1 to V4 get their own icon. Any other non-empty value, such
            // as "V5" or "v1", shows the default level icon.
            if (TextUtils.equals("V1", userLevel)) {
                mHolder.userLevelIcon.setImageResource(R.drawable.vip1);
            } else if (TextUtils.equals("V2", userLevel)) {
                mHolder.userLevelIcon.setImageResource(R.drawable.vip2);
            } else if (TextUtils.equals("V3", userLevel)) {
                mHolder.userLevelIcon.setImageResource(R.drawable.vip3);
            } else if (TextUtils.equals("V4", userLevel)) {
                mHolder.userLevelIcon.setImageResource(R.drawable.vip4);
            } else {
                mHolder.userLevelIcon.setImageResource(R.drawable.ico_dy_jb0);
            }
        } else {
            mHolder.userLevelIcon.setImageDrawable(null);
        }
        //头像
        String headImage = comment.getHeadImage();
        // An empty URL sets the bundled default avatar directly instead of calling FinalBitmap, so
        // a recycled row does not keep the previous user's picture.
        if (TextUtils.isEmpty(headImage)) {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable
                    .icon_fragment_tire_info_head_img);
            mHolder.avatar.setImageDrawable(drawable);
        } else {
            mFinalBitmap.display(mHolder.avatar, headImage);
        }
        //我的评论icon
        mHolder.myCommentIcon.setVisibility(View.GONE);
        //门店
        String shop = comment.getInstallShop();
        // Uses the same rule as the car type: empty, "null" or the fixed placeholder hides the
        // shop text.
        if(!TextUtils.isEmpty(shop)&&!TextUtils.equals("null",shop)&&!TextUtils.equals("未选门店",shop)){
            mHolder.carAndShop.setVisibility(View.VISIBLE);
            mHolder.carAndShop.setText(shop);
        }else{
            mHolder.carAndShop.setVisibility(View.GONE);
        }
        //评价内容
        String commentContent = comment.getCommentContent();
        // Empty content hides both text views on the recycled row.
        if (!TextUtils.isEmpty(commentContent)) {
            // Type 1 uses the plain text view. Every other type uses the expandable view with the
            // shared collapse array and this position.
            if (1 == mCommentType) {
                mHolder.expandableContent.setVisibility(View.GONE);
                mHolder.cpComment.setVisibility(View.VISIBLE);
                mHolder.cpComment.setText(commentContent);
            } else {
                mHolder.cpComment.setVisibility(View.GONE);
                mHolder.expandableContent.setVisibility(View.VISIBLE);
                mHolder.expandableContent.setText(commentContent, mCollapsedStatus, position);
            }
        } else {
            mHolder.expandableContent.setVisibility(View.GONE);
            mHolder.cpComment.setVisibility(View.GONE);
        }
        //评论图片
        for (SquareImageView mImageView : mHolder.imageViews) {
            // Every slot is emptied and loses its listener before loading. A row reused after a
            // comment with more images therefore keeps no old picture and no old click target in
            // the slots left unused.
            mImageView.setImageDrawable(null);
            mImageView.setOnClickListener(null);
        }
        mHolder.imageViewMap.clear();
        final ArrayList<String> images = comment.getCommentImages();
        if (null != images && images.size() > 0) {
            mHolder.imageListLayout.setVisibility(View.VISIBLE);
            // At most four images are shown. Six URLs fill slots 0 to 3 and the last two are
            // skipped; two URLs fill slots 0 and 1 and leave slots 2 and 3 blank.
            for (int i = 0; i < images.size() && i < 4; i++) {
                SquareImageView image = mHolder.imageViews.get(i);
                // A 100 by 100 size is passed to FinalBitmap for each comment image.
                mFinalBitmap.display(image, images.get(i),100,100);
                // imageViewMap lives in the holder and is cleared above, so it holds only the
                // slots that show this comment's images. Their click listeners are rebound below
                // with this comment's image list.
                mHolder.imageViewMap.put(i, image);
            }

        } else {
            mHolder.imageListLayout.setVisibility(View.GONE);
        }
        for (Map.Entry<Integer, SquareImageView> entry : mHolder.imageViewMap.entrySet()) {
            // index is copied into a final local so each listener reports its own slot. images is
            // this row's final list, so a tap reports the list of the comment bound when the
            // listener was attached.
            final Integer index = entry.getKey();
            entry.getValue().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener field is read at tap time, not bind time, so a listener set
                    // after binding still gets taps.
                    if (null != mOnTireCommentAdapterImageClickListener) {
                        mOnTireCommentAdapterImageClickListener.onImageClick(index, images);

                    }

                }
            });
        }
        // Fires each time the last row is bound, which can happen many times as the user scrolls
        // back and forth. A one-item list never fires, because position must be above 0.
        if (position == mData.size() - 1 && position > 0) {
            if (null != mOnCommentListBottomListener) {
                mOnCommentListBottomListener.onReachBottom(true);
            }
        }
        //官方回复
        String officialReply = comment.getOfficialReplyContent();
        // The official reply shows only for type 2 with non-empty content. Every other case hides
        // the whole reply block.
        if (2 == mCommentType) {
            if (!TextUtils.isEmpty(officialReply)) {
                mHolder.officialReplyRoot.setVisibility(View.VISIBLE);
                mHolder.officialReplyContent.setText(officialReply);

            } else {
                mHolder.officialReplyRoot.setVisibility(View.GONE);
            }
        } else {
            mHolder.officialReplyRoot.setVisibility(View.GONE);

        }

        return convertView;
    }

    /**
     * Keeps the row's child views so findViewById runs only when a row is first inflated. Its two
     * collections are created in getView, not here.
     */
    private class ViewHolder {
        RatingBar ratingBar;
        TextView userName;
        TextView carType;
        TextView commentTime;
        CircularImage avatar;
        ImageView userLevelIcon;
        ImageView myCommentIcon;
        TextView carAndShop;
        ExpandableTextView expandableContent;

        TextView cpComment;
        SquareImageView image1;
        SquareImageView image2;
        SquareImageView image3;
        SquareImageView image4;
        LinkedList<SquareImageView> imageViews;
        /**
         * Maps slot index to view for only the slots filled in the current bind. Insertion order
         * means listeners are attached from slot 0 upward.
         */
        LinkedHashMap<Integer, SquareImageView> imageViewMap;
        LinearLayout imageListLayout;

        LinearLayout officialReplyRoot;
        TextView officialReplyContent;

    }

    public void setOnTireCommentAdapterImageClickListener(OnTireCommentAdapterImageClickListener
                                                                  onTireCommentAdapterImageClickListener) {
        mOnTireCommentAdapterImageClickListener = onTireCommentAdapterImageClickListener;
    }

    public interface OnTireCommentAdapterImageClickListener {
        /**
         * position is the tapped slot (0 to 3). imageUrls is the comment's full image list, which
         * may hold more than four entries.
         */
        void onImageClick(int position, ArrayList<String> imageUrls);
    }

    public void setOnCommentListBottomListener(OnCommentListBottomListener onCommentListBottomListener) {
        mOnCommentListBottomListener = onCommentListBottomListener;
    }

    public interface OnCommentListBottomListener {
        /**
         * getView calls this only with true.
         */
        void onReachBottom(boolean isReachBottom);
    }
}
