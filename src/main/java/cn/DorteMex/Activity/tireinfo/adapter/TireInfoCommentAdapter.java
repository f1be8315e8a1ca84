/*
 * Adapter that binds a list of Comments to recycled tireinfo_comment_item rows in a list view.
 * getView inflates a row once, caches its views in a ViewHolder kept in the row's tag, and on
 * every bind sets or clears each view it fills, because a recycled row still shows the previous
 * comment. Two settings fixed at construction steer the binding: intoType "cp" switches to
 * purchase-time and plain-text mode, and mCommentType picks the level source (1 or 2) and enables
 * the official reply (2). Callers may register an image click listener and a bottom listener; both
 * are checked for null when used, so either can be set after the adapter is attached.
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

public class TireInfoCommentAdapter extends BaseAdapter {
    private Context mContext;
    private List<Comments> mData;
    private LayoutInflater mLayoutInflater;
    private FinalBitmap mFinalBitmap;
    private String intoType;
    /**
     * 1 reads UserLevel, 2 reads UserGrade and shows official replies; any other value shows
     * neither level nor reply.
     */
    private int mCommentType;
    private TireCommentImageClickListener mOnTireCommentAdapterImageClickListener;

    /**
     * The list is kept by reference, not copied, so changes the caller makes to it appear after
     * notifyDataSetChanged; getCount and getView read it directly.
     */
    public TireInfoCommentAdapter(Context context, @NonNull List<Comments> data, String type, int comment_type) {
        super();
        mContext = context;
        mCommentType = comment_type;
        mData = data;
        mCollapsedStatus = new SparseBooleanArray();
        mLayoutInflater = LayoutInflater.from(mContext);

        mFinalBitmap = FinalBitmap.create(mContext);
        // Image shown by FinalBitmap when loading an avatar or comment image fails.
        mFinalBitmap.configLoadfailImage(R.drawable.laohu_zhi);
        this.intoType = type;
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
        // Position doubles as id, so ids are not stable when the list is reordered or items are
        // inserted.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // Inflation and findViewById run only for a new row; recycled rows reuse the holder from
        // the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            viewHolder.imageViews = new LinkedList<>();
            viewHolder.imageViewMap = new LinkedHashMap<>();
            convertView = mLayoutInflater.inflate(R.layout.tireinfo_comment_item, parent, false);
            viewHolder.ratingBar = (RatingBar) convertView.findViewById(R.id.ratingBar_activity_tire_comment_detail_list);
            viewHolder.userNameText = (TextView) convertView.findViewById(R.id.tv_activity_tire_comment_detail_username);
            viewHolder.commentTimeText = (TextView) convertView.findViewById(R.id.tv_activity_tire_comment_detail_time);
            viewHolder.avatarImage = (CircularImage) convertView.findViewById(R.id.civ_activity_tire_comment_detail_avatar);
            viewHolder.userLevelImage = (ImageView) convertView.findViewById(R.id.iv_activity_tire_comment_detail_user_level);
            viewHolder.userLevelText = (TextView) convertView.findViewById(R.id.userlevel);
            viewHolder.carAndShopText = (TextView) convertView.findViewById(R.id.car_and_shop);
            viewHolder.expandableContent = (ExpandableTextView) convertView.findViewById(R.id.expand_text_view);
            viewHolder.cpCommentText = (TextView) convertView.findViewById(R.id.tv_item_tire_info_cp_comment);
            viewHolder.imageLayout = (LinearLayout) convertView.findViewById(R.id.img_list_layout);
            viewHolder.officialReplyLayout = (LinearLayout) convertView.findViewById(R.id.ll_item_comment_official_reply_root);
            viewHolder.officialReplyText = (TextView) convertView.findViewById(R.id.tv_item_comment_official_reply_content);
            viewHolder.image1 = (SquareImageView) convertView.findViewById(R.id.siv_item_tire_info_comment_1);
            viewHolder.image2 = (SquareImageView) convertView.findViewById(R.id.siv_item_tire_info_comment_2);
            viewHolder.image3 = (SquareImageView) convertView.findViewById(R.id.siv_item_tire_info_comment_3);
            viewHolder.image4 = (SquareImageView) convertView.findViewById(R.id.siv_item_tire_info_comment_4);
            // Insertion order makes imageViews.get(i) return image(i+1), which the image loops
            // below rely on.
            viewHolder.imageViews.add(viewHolder.image1);
            viewHolder.imageViews.add(viewHolder.image2);
            viewHolder.imageViews.add(viewHolder.image3);
            viewHolder.imageViews.add(viewHolder.image4);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final Comments comments = mData.get(position);
        // Score is preferred and CommentR1 is the fallback; the text must parse as a float, e.g.
        // "4.5" gives four and a half stars, while non-numeric text throws NumberFormatException.
        // Empty text resets the bar to 0 stars.
        String rating = comments.getScore();
        if (TextUtils.isEmpty(rating)) {
            rating = comments.getCommentR1();
        }
        if (!TextUtils.isEmpty(rating)) {
            viewHolder.ratingBar.setRating(Float.parseFloat(rating));
            viewHolder.ratingBar.invalidate();
        } else {
            viewHolder.ratingBar.setRating(0);
        }

        // When the name is empty, the text is cleared so a recycled row's name is not shown.
        String userName = comments.getUserName();
        if (!TextUtils.isEmpty(userName)) {
            viewHolder.userNameText.setText(userName);
        } else {
            viewHolder.userNameText.setText("");
        }

        // CommentTime is preferred and CreateTime is the fallback; if both are empty, the text is
        // cleared.
        String commentTime = comments.getCommentTime();
        if (!TextUtils.isEmpty(commentTime)) {
            viewHolder.commentTimeText.setText(commentTime);
        } else {
            String createTime = comments.getCreateTime();
            if (!TextUtils.isEmpty(createTime)) {
                viewHolder.commentTimeText.setText(createTime);
            } else {
                viewHolder.commentTimeText.setText("");
            }
        }

        // For any other comment type userLevel stays null, and the level views are cleared.
        String userLevel = null;
        if (1 == mCommentType) {
            userLevel = comments.getUserLevel();
        } else if (2 == mCommentType) {
            userLevel = comments.getUserGrade();
        }
        if (!TextUtils.isEmpty(userLevel)) {
            viewHolder.userLevelText.setText(userLevel);
            // V1 to V4 get their own badge; any other non-empty level, e.g. V5, falls back to
            // ico_dy_jb0.
            if (TextUtils.equals("V1", userLevel)) {
                viewHolder.userLevelImage.setImageResource(R.drawable.vip1);
            } else if (TextUtils.equals("V2", userLevel)) {
                viewHolder.userLevelImage.setImageResource(R.drawable.vip2);

            } else if (TextUtils.equals("V3", userLevel)) {
                viewHolder.userLevelImage.setImageResource(R.drawable.vip3);
            } else if (TextUtils.equals("V4", userLevel)) {
                viewHolder.userLevelImage.setImageResource(R.drawable.vip4);
            } else {
                viewHolder.userLevelImage.setImageResource(R.drawable.ico_dy_jb0);
            }
        } else {
            viewHolder.userLevelText.setText("");
            viewHolder.userLevelImage.setImageDrawable(null);
        }


        String headImageUrl = comments.getHeadImage();
        // An empty URL shows the bundled default head image; otherwise FinalBitmap loads the URL
        // into the view.
        if(TextUtils.isEmpty(headImageUrl)){
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_fragment_tire_info_head_img);
            viewHolder.avatarImage.setImageDrawable(drawable);

        }else{
            mFinalBitmap.display(viewHolder.avatarImage, headImageUrl);

        }

        String orderDatetime = comments.getOrderDatetime();
        // In cp mode the time view is overwritten with CreateTime, so the CommentTime preference
        // above only applies in the other mode, and the car/shop view shows the purchase time
        // instead.
        if (TextUtils.equals("cp", intoType)) {
            viewHolder.commentTimeText.setText(comments.getCreateTime());
            if (TextUtils.isEmpty(orderDatetime)) {
                viewHolder.carAndShopText.setVisibility(View.GONE);
            } else {
                viewHolder.carAndShopText.setVisibility(View.VISIBLE);
                viewHolder.carAndShopText.setText("购买时间 : " + orderDatetime);
            }
        } else {
            // Builds "car@shop" from the two fields, skipping empty values, the literal "null" and
            // the not-selected placeholders. Example: car "A" and shop "B" give "A@B"; no usable
            // car with shop "B" gives "B"; a car with no usable shop gives just the car; neither
            // hides the view.
            StringBuilder carAndShop = new StringBuilder();
            String carTypeDes = comments.getCarTypeDes();
            if ((!TextUtils.isEmpty(carTypeDes)) && (!TextUtils.equals("null", carTypeDes)) && (!TextUtils.equals("未选车型", carTypeDes))) {
                carAndShop.append(carTypeDes);

                String installShop = comments.getInstallShop();
                if ((!TextUtils.isEmpty(installShop)) && (!TextUtils.equals("null", installShop)) && (!TextUtils.equals("未选门店", installShop))) {
                    carAndShop.append("@").append(installShop);
                }
            } else {

                String installShop = comments.getInstallShop();
                if ((!TextUtils.isEmpty(installShop)) && (!TextUtils.equals("null", installShop)) && (!TextUtils.equals("未选门店", installShop))) {
                    carAndShop.append(installShop);
                }
            }

            // TextUtils.isEmpty accepts the StringBuilder as a CharSequence, so a builder with
            // nothing appended hides the view.
            if (TextUtils.isEmpty(carAndShop)) {
                viewHolder.carAndShopText.setVisibility(View.GONE);
            } else {
                viewHolder.carAndShopText.setVisibility(View.VISIBLE);
                viewHolder.carAndShopText.setText(carAndShop);
            }
        }

        // When the content is empty, both text views are hidden.
        String commentContent = comments.getCommentContent();
        if (!TextUtils.isEmpty(commentContent)) {
            // cp mode uses the plain text view; other modes use the ExpandableTextView, which gets
            // the shared mCollapsedStatus and this position so a row keeps its expanded or
            // collapsed state after recycling.
            if (TextUtils.equals("cp", intoType)) {
                viewHolder.expandableContent.setVisibility(View.GONE);
                viewHolder.cpCommentText.setVisibility(View.VISIBLE);
                viewHolder.cpCommentText.setText(commentContent);
            } else {
                viewHolder.cpCommentText.setVisibility(View.GONE);
                viewHolder.expandableContent.setVisibility(View.VISIBLE);
                viewHolder.expandableContent.setText(commentContent, mCollapsedStatus, position);
            }

        } else {
            viewHolder.expandableContent.setVisibility(View.GONE);
            viewHolder.cpCommentText.setVisibility(View.GONE);
        }

        viewHolder.imageViewMap.clear();
        final ArrayList<String> commentImages = comments.getCommentImages();
        // A null or empty image list hides the whole image strip.
        if(null == commentImages || commentImages.size() <= 0) {
            viewHolder.imageLayout.setVisibility(View.GONE);

        } else {
            viewHolder.imageLayout.setVisibility(View.VISIBLE);
            int count = commentImages.size();
            // At most four slots exist; with six images only the first four are shown, yet a click
            // still passes all six URLs to the listener.
            for (int i = 0; i < count && i < 4; i++) {

                SquareImageView imageView = viewHolder.imageViews.get(i);
                mFinalBitmap.display(imageView, commentImages.get(i));
                // The map is cleared above, so it holds only the views that show this row's
                // images, and only those get this row's list.
                viewHolder.imageViewMap.put(i, imageView);
            }
        }
        // Slots this row does not fill are emptied and lose the listener of an earlier row.
        for (int i = commentImages == null ? 0 : commentImages.size(); i < 4; i++) {
            viewHolder.imageViews.get(i).setImageDrawable(null);
            viewHolder.imageViews.get(i).setOnClickListener(null);
        }
        for (Map.Entry<Integer, SquareImageView> entry : viewHolder.imageViewMap.entrySet()) {
            final Integer imagePositionIndex = entry.getKey();
            // Each listener captures its slot index and this row's list, and checks the adapter's
            // listener at click time, so registering one after binding still takes effect.
            entry.getValue().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(null != mOnTireCommentAdapterImageClickListener) {
                        mOnTireCommentAdapterImageClickListener.onImageClick(imagePositionIndex, commentImages);

                    }

                }
            });
        }
        // Fires each time the last row is bound, including rebinds while scrolling, so the
        // listener can be called repeatedly; a one-item list never fires because position 0 is
        // excluded.
        if((position == mData.size() - 1) && (position > 0)) {
            if(mOnCommentListBottomListener != null) {
                mOnCommentListBottomListener.onListBottomReached(true);

            }
        }

        //官方回复
        String officialReplyContent = comments.getOfficialReplyContent();
        // Official replies only show for comment type 2; every other path hides the layout so a
        // recycled row does not keep an old reply.
        if(2 == mCommentType) {
            if(!TextUtils.isEmpty(officialReplyContent)) {
                viewHolder.officialReplyLayout.setVisibility(View.VISIBLE);
                viewHolder.officialReplyText.setText(officialReplyContent);
            } else {
                viewHolder.officialReplyLayout.setVisibility(View.GONE);
            }
        } else {
            viewHolder.officialReplyLayout.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Lives in the row's tag for as long as the row view is reused; imageViewMap is rebuilt on
     * each bind.
     */
    private class ViewHolder {
        RatingBar ratingBar;
        TextView userNameText;
        TextView commentTimeText;
        CircularImage avatarImage;
        ImageView userLevelImage;
        TextView userLevelText;
        TextView carAndShopText;
        ExpandableTextView expandableContent;
        TextView cpCommentText;
        LinkedList<SquareImageView> imageViews;
        LinkedHashMap<Integer, SquareImageView> imageViewMap;
        LinearLayout imageLayout;
        LinearLayout officialReplyLayout;
        TextView officialReplyText;
        SquareImageView image1;
        SquareImageView image2;
        SquareImageView image3;
        SquareImageView image4;
    }

    //记录每条评论文字的展开/收起状态
    private SparseBooleanArray mCollapsedStatus;

    /**
     * Called from getView when the last row is bound; null means no notification.
     */
    private CommentListBottomListener mOnCommentListBottomListener;

    public void setOnTireCommentAdapterImageClickListener(TireCommentImageClickListener listener) {
        mOnTireCommentAdapterImageClickListener = listener;
    }

    /**
     * position is the slot index within the row's images (0 to 3) and imageUrls is that row's full
     * URL list, which may hold more than four entries.
     */
    public interface TireCommentImageClickListener {
        void onImageClick(int position, ArrayList<String> imageUrls);
    }

    /**
     * Only one listener is held; a later call replaces the earlier one, and null turns
     * notification off.
     */
    public void setOnCommentListBottomListener(CommentListBottomListener listener) {
        mOnCommentListBottomListener = listener;
    }

    public interface CommentListBottomListener {
        /**
         * Always passed true by this adapter.
         */
        void onListBottomReached(boolean isReached);
    }
}
