/*
 * Binds a list of Comments to recycled rows that show rating, user name, time, level, avatar, car
 * and shop line, text, up to four images and an official reply. getView reuses a CommentViewHolder
 * stored as the row's tag and resets each view it touches, because a recycled row still carries
 * the previous comment's state. mCommentType picks which level field is read, whether the text is
 * plain or expandable, and whether official replies appear. Two listener interfaces report image
 * taps and the binding of the last row, which callers can use to load more.
 */
package cn.DorteMex.Activity.Hub.Adapter;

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

/**
 * 评价列表Adapter
 *
 */
public class HubCommentAllAndReportAdapter extends BaseAdapter {
    /**
     * Held by reference, not copied. getCount and getView read it directly, so changes the caller
     * makes show up after notifyDataSetChanged.
     */
    private List<Comments> mData;

    private BottomListener mOnCommentListBottomListener;
    private ImageClickListener mOnTireCommentAdapterImageClickListener;
    /**
     * One array serves all rows. It is handed with the row position to ExpandableTextView.setText,
     * so the text's state is kept per position rather than per recycled view.
     */
    private SparseBooleanArray mCollapsedStatus;        // 记录状态
    private LayoutInflater mLayoutInflater;
    private Context mContext;
    /**
     * Compared only with 1 and 2 in getView. Any other value gets no level, the expandable text
     * view and no official reply.
     */
    private int mCommentType;

    private String intoType;

    private FinalBitmap mFinalBitmap;

    public HubCommentAllAndReportAdapter(
            Context context,
            @NonNull List<Comments> commentsList,
            int commentType,
            @NonNull String type) {

        mContext = context;
        mCommentType = commentType;
        mData = commentsList;
        intoType = type;
        mCollapsedStatus = new SparseBooleanArray();
        mLayoutInflater = LayoutInflater.from(context);
        mFinalBitmap = FinalBitmap.create(context);
        // The fallback for failed avatar loads is the same drawable getView uses when a comment
        // has no head image, so both cases look alike.
        mFinalBitmap.configLoadfailImage(R.drawable.icon_fragment_tire_info_head_img);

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
        // Ids are positions, so they change when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CommentViewHolder holder;
        if (convertView == null) {
            holder = new CommentViewHolder();
            holder.imageViews = new LinkedList<>();
            holder.imageViewMap = new LinkedHashMap<>();
            // Inflating with the parent but attachToRoot false lets the row take layout params
            // suited to the parent without adding it to the parent yet.
            convertView = mLayoutInflater.inflate(R.layout.item_fragment_hub_comment_all_and_report, parent, false);
            holder.ratingBar = (RatingBar) convertView.findViewById(R.id.ratingBar_fragment_hub_comment_all_and_report);
            holder.userNameText = (TextView) convertView.findViewById(R.id.tv_fragment_hub_comment_all_and_report_username);
            holder.commentTimeText = (TextView) convertView.findViewById(R.id.tv_fragment_hub_comment_all_and_report_detail_time);
            holder.avatarImage = (CircularImage) convertView.findViewById(R.id.civ_fragment_hub_comment_all_and_report_avatar);
            holder.userLevelIcon = (ImageView) convertView.findViewById(R.id.iv_fragment_hub_comment_all_and_report_user_level);
            holder.userLevelText = (TextView) convertView.findViewById(R.id.tv_fragment_hub_comment_all_and_report_user_level);
            holder.myCommentIcon = (ImageView) convertView.findViewById(R.id.iv_fragment_hub_comment_all_and_report_my_comment);
            holder.carAndShopText = (TextView) convertView.findViewById(R.id.tv_fragment_hub_comment_all_and_report_car_and_shop);
            holder.buyTimeText = (TextView) convertView.findViewById(R.id.tv_fragment_hub_comment_all_and_report_buy_time);
            holder.commentText = (ExpandableTextView) convertView.findViewById(R.id.etv_fragment_hub_comment_all_and_report);
            holder.cpCommentText = (TextView) convertView.findViewById(R.id.tv_fragment_hub_comment_all_and_report_cp_comment);
            holder.imageListLayout = (LinearLayout) convertView.findViewById(R.id.ll_fragment_hub_comment_all_and_report_img_list);
            holder.officialReplyLayout = (LinearLayout) convertView.findViewById(R.id.ll_fragment_hub_comment_all_and_report_official_reply_root);
            holder.officialReplyText = (TextView) convertView.findViewById(R.id.tv_fragment_hub_comment_all_and_report_official_reply_content);
            holder.firstImage = (SquareImageView) convertView.findViewById(R.id.siv_fragment_hub_comment_all_and_report_1);
            holder.secondImage = (SquareImageView) convertView.findViewById(R.id.siv_fragment_hub_comment_all_and_report_2);
            holder.thirdImage = (SquareImageView) convertView.findViewById(R.id.siv_fragment_hub_comment_all_and_report_3);
            holder.fourthImage = (SquareImageView) convertView.findViewById(R.id.siv_fragment_hub_comment_all_and_report_4);
            // The order added here fixes which view is slot 0 to 3. The same index is used below
            // for images and click keys.
            holder.imageViews.add(holder.firstImage);
            holder.imageViews.add(holder.secondImage);
            holder.imageViews.add(holder.thirdImage);
            holder.imageViews.add(holder.fourthImage);
            convertView.setTag(holder);
        }else {
            // A recycled row's holder comes from its tag, so every field below must be reset or
            // rewritten on each bind.
            holder = (CommentViewHolder) convertView.getTag();
        }

        Comments comment = mData.get(position);

        // The score falls back to commentR1 when empty. A value such as "4.5" sets 4.5 stars,
        // while a non-numeric string makes Float.parseFloat throw NumberFormatException.
        String score = comment.getScore();
        if (TextUtils.isEmpty(score)) {
            score = comment.getCommentR1();
        }
        if (!TextUtils.isEmpty(score)) {
            holder.ratingBar.setRating(Float.parseFloat(score));
            holder.ratingBar.invalidate();
        }else {
            // Reset to zero so a recycled row does not keep the stars of the previous comment.
            holder.ratingBar.setRating(0);
        }

        String userName = comment.getUserName();
        if (!TextUtils.isEmpty(userName)) {
            holder.userNameText.setText(userName);
        } else {
            holder.userNameText.setText("");
        }

        String commentTime = comment.getCommentTime();
        // An empty comment time falls back to the creation time; if both are empty the text is
        // cleared.
        if (!TextUtils.isEmpty(commentTime)) {
            holder.commentTimeText.setText(commentTime);
        }else {
            commentTime = comment.getCreateTime();
            if (!TextUtils.isEmpty(commentTime)) {
                holder.commentTimeText.setText(commentTime);
            }else {
                holder.commentTimeText.setText("");
            }
        }

        String buyTimeStr = comment.getOrderDatetime();
        if (!TextUtils.isEmpty(buyTimeStr)) {
            holder.buyTimeText.setVisibility(View.VISIBLE);
            holder.buyTimeText.setText("购买时间: " + buyTimeStr);
        }else {
            // With no order time the whole line is hidden, label included.
            holder.buyTimeText.setVisibility(View.GONE);
        }

        if (TextUtils.equals("CommentAll", intoType)) {
            ArrayList<String> tags = comment.getTags();
            if (tags != null) {
                if (tags.size() > 0) {
                    if (TextUtils.equals("我的评价", tags.get(0))) {
                        holder.myCommentIcon.setVisibility(View.VISIBLE);
                    }
                }else {
                    holder.myCommentIcon.setVisibility(View.GONE);
                }
            }else {
                holder.myCommentIcon.setVisibility(View.GONE);
            }
        }

        String userLevel = null;
        // Type 1 reads the user level and type 2 the user grade; any other type leaves the level
        // null, which clears the level views.
        if (1 == mCommentType) {
            userLevel = comment.getUserLevel();
        }else if (2 == mCommentType) {
            userLevel = comment.getUserGrade();
        }

        // V1 to V4 map to the four vip drawables. Any other non-empty value, for example "V5",
        // still shows its text but gets the ico_dy_jb0 icon.
        if (!TextUtils.isEmpty(userLevel)) {
            holder.userLevelText.setText(userLevel);
            if (TextUtils.equals("V1", userLevel)) {
                holder.userLevelIcon.setImageResource(R.drawable.vip1);
            }else if (TextUtils.equals("V2", userLevel)) {
                holder.userLevelIcon.setImageResource(R.drawable.vip2);
            }else if (TextUtils.equals("V3", userLevel)) {
                holder.userLevelIcon.setImageResource(R.drawable.vip3);
            }else if (TextUtils.equals("V4", userLevel)) {
                holder.userLevelIcon.setImageResource(R.drawable.vip4);
            }else {
                holder.userLevelIcon.setImageResource(R.drawable.ico_dy_jb0);
            }
        }else {
            // Both text and icon are cleared so a recycled row drops the previous user's level.
            holder.userLevelText.setText("");
            holder.userLevelIcon.setImageDrawable(null);
        }

        String headImage = comment.getHeadImage();
        // An empty URL skips the loader and sets the default head drawable directly.
        if (TextUtils.isEmpty(headImage)) {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_fragment_tire_info_head_img);
            holder.avatarImage.setImageDrawable(drawable);
        }else {
            mFinalBitmap.display(holder.avatarImage, headImage);
        }

        final String orderDatetime = comment.getOrderDatetime();

        holder.myCommentIcon.setVisibility(View.GONE);

        // Builds the car and shop line, treating empty values, the literal "null" and the two
        // placeholder values as absent. Car "A" and shop "B" give "A@B"; car absent and shop "B"
        // give "B"; car "A" with the shop placeholder gives "A".
        String carTypeDes = comment.getCarTypeDes();
        String installShop = comment.getInstallShop();
        String showString = "";
        if (!TextUtils.isEmpty(carTypeDes) && !TextUtils.equals("null", carTypeDes) && !TextUtils.equals("未选车型", carTypeDes)) {
            showString = showString + carTypeDes;

            if (!TextUtils.isEmpty(installShop) && !TextUtils.equals("null", installShop) && !TextUtils.equals("未选门店", installShop)) {
                showString = showString+"@"+installShop;
            }
        }else {
            if (!TextUtils.isEmpty(installShop) && !TextUtils.equals("null", installShop) && !TextUtils.equals("未选门店", installShop)) {
                showString = showString + installShop;
            }
        }

        if (TextUtils.isEmpty(showString)) {
            holder.carAndShopText.setVisibility(View.GONE);
        }else {
            holder.carAndShopText.setVisibility(View.VISIBLE);
            holder.carAndShopText.setText(showString);
        }

        // Type 1 shows plain text in cpCommentText. Every other type uses the expandable view with
        // the shared collapse state for this position. Empty content hides both views.
        String commentContent = comment.getCommentContent();
        if (!TextUtils.isEmpty(commentContent)) {
            if (mCommentType == 1) {
                holder.commentText.setVisibility(View.GONE);
                holder.cpCommentText.setVisibility(View.VISIBLE);
                holder.cpCommentText.setText(commentContent);
            }else {
                holder.cpCommentText.setVisibility(View.GONE);
                holder.commentText.setVisibility(View.VISIBLE);
                holder.commentText.setText(commentContent, mCollapsedStatus, position);
            }
        } else {
            holder.cpCommentText.setVisibility(View.GONE);
            holder.commentText.setVisibility(View.GONE);
        }

        // 设置4张图片的点击事件
        for (SquareImageView squareImageView : holder.imageViews) {
            // All four slots are wiped first (image, listener and clickable flag), so a recycled
            // row keeps nothing from the previous comment.
            squareImageView.setImageDrawable(null);
            squareImageView.setOnClickListener(null);
            squareImageView.setClickable(false);
        }
        holder.imageViewMap.clear();
        final ArrayList<String> images = comment.getCommentImages();
        if (images != null && images.size() > 0) {
            holder.imageListLayout.setVisibility(View.VISIBLE);
            // At most four images are shown because there are four slots. With six URLs, slots 0
            // to 3 show images 0 to 3, but a click still passes all six.
            for (int i = 0, length = images.size() ; i < length && i < 4 ; i++) {
                SquareImageView imageView = holder.imageViews.get(i);
                mFinalBitmap.display(imageView, images.get(i), 100, 100);
                // The map is cleared above, so on a recycled row, slots beyond this comment's
                // image count get no listener.
                holder.imageViewMap.put(i, imageView);
            }
        }else {
            holder.imageListLayout.setVisibility(View.GONE);
        }

        // Each filled slot gets a listener that captures its slot index and this comment's full
        // image list.
        for (final Map.Entry<Integer, SquareImageView> entry : holder.imageViewMap.entrySet()) {
            final Integer key = entry.getKey();
            final SquareImageView squareImageView = entry.getValue();
            squareImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener field is read at click time, so it may be set after rows are
                    // bound.
                    if (mOnTireCommentAdapterImageClickListener != null) {
                        mOnTireCommentAdapterImageClickListener.onImageClick(key, images);
                    }
                }
            });
        }

        // Fires each time the last row is bound, not once per load, and position > 0 means a
        // one-item list never fires. With 10 comments, binding position 9 calls
        // onReachBottom(true).
        if (position == mData.size() - 1) {
            if (position > 0) {
                if (mOnCommentListBottomListener != null) {
                    mOnCommentListBottomListener.onReachBottom(true);
                }
            }
        }

        String officialReplyContent = comment.getOfficialReplyContent();
        // Official replies appear only for type 2 with non-empty content; every other case hides
        // the block.
        if (2 == mCommentType) {
            if (!TextUtils.isEmpty(officialReplyContent)) {
                holder.officialReplyLayout.setVisibility(View.VISIBLE);
                holder.officialReplyText.setText(officialReplyContent);
            }else {
                holder.officialReplyLayout.setVisibility(View.GONE);
            }
        }else {
            holder.officialReplyLayout.setVisibility(View.GONE);
        }

        return convertView;
    }

    public void setOnTireCommentAdapterImageClickListener(ImageClickListener onTireCommentAdapterImageClickListener) {
        mOnTireCommentAdapterImageClickListener = onTireCommentAdapterImageClickListener;
    }

    public void setOnCommentListBottomListener(BottomListener onCommentListBottomListener) {
        mOnCommentListBottomListener = onCommentListBottomListener;
    }

    /**
     * 滚动到底部自动加载更多
     */
    public interface BottomListener {
        /**
         * This adapter always passes true.
         */
        void onReachBottom(boolean isOther);
    }

    public interface ImageClickListener {
        /**
         * key is the tapped slot, 0 to 3. images is that comment's whole URL list, which may hold
         * more than four entries.
         */
        void onImageClick(int key, ArrayList<String> images);
    }

    /**
     * 整体列表的ViewHolder
     */
    private class CommentViewHolder {
        RatingBar ratingBar;
        TextView userNameText, commentTimeText;
        CircularImage avatarImage;
        ImageView userLevelIcon;
        ImageView myCommentIcon;
        TextView carAndShopText;
        TextView userLevelText;
        TextView buyTimeText;
        ExpandableTextView commentText;
        TextView cpCommentText;
        SquareImageView firstImage, secondImage, thirdImage, fourthImage;
        LinearLayout imageListLayout, officialReplyLayout;
        TextView officialReplyText;

        /**
         * imageViews holds the four slots in fixed order. imageViewMap maps slot index to view
         * only for slots that got an image in the current bind.
         */
        LinkedList<SquareImageView> imageViews;
        LinkedHashMap<Integer, SquareImageView> imageViewMap;
    }
}
