package cn.DorteMex.Activity.AutomotiveProducts.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.AutomotiveProducts.holder.CommentCountViewHolder;
import cn.DorteMex.Activity.AutomotiveProducts.holder.CommentItemHolder;
import cn.DorteMex.Activity.tireinfo.widget.SquareImageView;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.Comments;
import cn.DorteMex.domain.store.StoreComment;
import cn.DorteMex.domain.tireInfo.LabelBean;
import cn.DorteMex.view.adapter.BaseListAdapter;
import cn.DorteMex.view.adapter.LoadMoreListener;
import cn.DorteMex.widget.CircularImage;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

/**
 * Comment list of the car product detail: a label header at position 0 (hidden while the
 * no-comment flag is "0"), the comments, and the summary row (type 1003) the fragment appends.
 * Data index = adapter position - header count.
 */
public class CarGoodsCommentAdapter extends BaseListAdapter<Comments> {

    private static final int TYPE_COMMENT = 1001;
    private static final int TYPE_COMMENT_HEADER = 1002;
    public static final int TYPE_DEFAULT = 1003;

    /**
     * Level (attribute) label clicks and exposure of the header.
     */
    public interface CommentTagListener {
        void onLevelLabelSelected(String tag, int type);

        void onLabelExposed(String tag, int type, int position, String page);
    }

    /**
     * Click on a level label of the header row.
     */
    public interface HeadLevelLabelClickListener {
        void onLevelLabelSelected(String tag, int type);
    }

    /**
     * Clicks inside the comment rows, handled by the host screen.
     */
    public interface CommentActionListener {
        void onTagsCleared();

        void onTopicClick(int id);

        void onCommentClick(View view, int position, Comments comments);

        void onViewClick(View view);

        void onStoreCommentClick(View view, StoreComment storeComment);

        void onImagesClick(int position, ArrayList<String> images);

        void onItemClick(int position);

        void onPictureClick(int position, boolean isPraise, int type);

        void onStoreCommentSelected(StoreComment storeComment);
    }

    private final boolean showAllComments;
    private final int commentType;
    private final LayoutInflater inflater;
    private final FinalBitmap finalBitmap;

    private CommentItemHolder.CommentItemListener commentItemListener;
    private CommentTagListener commentTagListener;
    private CommentActionListener commentActionListener;

    private String selectedTag;
    private String noCommentFlag;
    private int essenceCount;
    private List<LabelBean> labels;
    private List<LabelBean> levelLabels;

    public CarGoodsCommentAdapter(Activity context, boolean showAllComments, LoadMoreListener loadMoreListener, int type) {
        super(context, loadMoreListener);
        this.showAllComments = showAllComments;
        this.commentType = type;
        inflater = LayoutInflater.from(context);
        finalBitmap = FinalBitmap.create(context);
    }

    private int headerCount() {
        return TextUtils.equals("0", noCommentFlag) ? 0 : 1;
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position, List payloads) {
        int realPosition = position - headerCount();
        if (holder instanceof CommentItemHolder) {
            ((CommentItemHolder) holder).bindLabels(labels, levelLabels, selectedTag, commentItemListener, commentTagListener);
        } else if (holder instanceof CommentCountViewHolder) {
            ((CommentCountViewHolder) holder).bindDefaultGoodCount(data.get(realPosition));
        } else if (holder instanceof CommentRowHolder) {
            ((CommentRowHolder) holder).bind(data.get(realPosition), realPosition);
        }
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_COMMENT_HEADER) {
            return new CommentItemHolder(inflater.inflate(R.layout.rv_item_product_all_comment_header, parent, false));
        } else if (viewType == TYPE_DEFAULT) {
            return new CommentCountViewHolder(inflater.inflate(R.layout.rv_item_product_comment_defalut, parent, false));
        }
        return new CommentRowHolder(inflater.inflate(R.layout.item_fragment_car_product_comment_all, parent, false));
    }

    @Override
    public int getDataCount() {
        int size = data != null ? data.size() : 0;
        return size + headerCount();
    }

    @Override
    public int getItemType(int position) {
        if (position < headerCount()) {
            return TYPE_COMMENT_HEADER;
        }
        return data.get(position - headerCount()).getType() == TYPE_DEFAULT ? TYPE_DEFAULT : TYPE_COMMENT;
    }

    /**
     * The fragment passes the footer states of LoadState (34 loading more, 51 no more data).
     */
    public void setFooterState(int state) {
        setLoadState(state);
    }

    public void setSelectedTag(String selectedTag) {
        this.selectedTag = selectedTag;
        notifyDataSetChanged();
    }

    public void setLabels(List<LabelBean> labels, List<LabelBean> levelLabels) {
        this.labels = labels;
        this.levelLabels = levelLabels;
        notifyDataSetChanged();
    }

    /**
     * Returns the level labels, whose selection the fragment clears when a tag is chosen.
     */
    public List<LabelBean> getLabels() {
        return levelLabels;
    }

    /**
     * The first essenceCount comments are the essence comments shown at the top of the list.
     */
    public void setEssenceCount(int essenceCount) {
        this.essenceCount = essenceCount;
        notifyDataSetChanged();
    }

    public void setNoCommentFlag(String noCommentFlag) {
        this.noCommentFlag = noCommentFlag;
        notifyDataSetChanged();
    }

    public void updateComment(Comments comment, int index) {
        if (data == null || index < 0 || index >= data.size()) return;
        data.set(index, comment);
        notifyItemChanged(index + headerCount());
    }

    public void setCommentItemListener(CommentItemHolder.CommentItemListener commentItemListener) {
        this.commentItemListener = commentItemListener;
    }

    public void setCommentTagListener(CommentTagListener commentTagListener) {
        this.commentTagListener = commentTagListener;
    }

    public void setCommentActionListener(CommentActionListener commentActionListener) {
        this.commentActionListener = commentActionListener;
    }

    /**
     * One comment (item_fragment_car_product_comment_all), bound as the list adapter of all
     * comments binds it; the row opens the comment detail and an image opens the picture browser.
     */
    private class CommentRowHolder extends RecyclerView.ViewHolder {
        private final RatingBar ratingBar;
        private final TextView userNameText;
        private final TextView timeText;
        private final CircularImage avatar;
        private final TextView userLevelText;
        private final ImageView userLevelIcon;
        private final ImageView myCommentIcon;
        private final TextView carAndShopText;
        private final View expandableComment;
        private final TextView cpComment;
        private final LinearLayout imageList;
        private final LinearLayout officialReplyRoot;
        private final TextView officialReplyContent;
        private final List<SquareImageView> imageViews = new ArrayList<>();

        CommentRowHolder(View view) {
            super(view);
            ratingBar = view.findViewById(R.id.ratingBar_fragment_car_product_comment_all);
            userNameText = view.findViewById(R.id.tv_fragment_car_product_comment_all_username);
            timeText = view.findViewById(R.id.tv_fragment_car_product_comment_all_time);
            avatar = view.findViewById(R.id.civ_fragment_car_product_comment_all_avatar);
            userLevelIcon = view.findViewById(R.id.iv_fragment_car_product_comment_all_user_level);
            userLevelText = view.findViewById(R.id.tv_fragment_car_product_comment_all_user_level);
            myCommentIcon = view.findViewById(R.id.iv_fragment_car_product_comment_all_my_comment);
            carAndShopText = view.findViewById(R.id.tv_fragment_car_product_comment_all_car_and_shop);
            expandableComment = view.findViewById(R.id.etv__fragment_car_product_comment_all);
            cpComment = view.findViewById(R.id.tv_fragment_car_product_comment_all_cp_comment);
            imageList = view.findViewById(R.id.ll_fragment_car_product_comment_all_img_list);
            officialReplyRoot = view.findViewById(R.id.ll_fragment_car_product_comment_all_official_reply_root);
            officialReplyContent = view.findViewById(R.id.tv_fragment_car_product_comment_all_official_reply_content);
            imageViews.add((SquareImageView) view.findViewById(R.id.siv_fragment_car_product_comment_all_1));
            imageViews.add((SquareImageView) view.findViewById(R.id.siv_fragment_car_product_comment_all_2));
            imageViews.add((SquareImageView) view.findViewById(R.id.siv_fragment_car_product_comment_all_3));
            imageViews.add((SquareImageView) view.findViewById(R.id.siv_fragment_car_product_comment_all_4));
        }

        void bind(final Comments comment, final int position) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (commentActionListener != null) {
                        commentActionListener.onCommentClick(v, position, comment);
                    }
                }
            });
            String score = comment.getScore();
            if (TextUtils.isEmpty(score)) {
                score = comment.getCommentR1();
            }
            if (!TextUtils.isEmpty(score)) {
                try {
                    ratingBar.setRating(Float.parseFloat(score));
                } catch (NumberFormatException e) {
                    ratingBar.setRating(0);
                }
            }
            userNameText.setText(comment.getUserName());
            timeText.setText(TextUtils.isEmpty(comment.getCommentTime()) ? comment.getCreateTime() : comment.getCommentTime());

            String userLevel = commentType == 1 ? comment.getUserLevel() : comment.getUserGrade();
            if (!TextUtils.isEmpty(userLevel)) {
                userLevelText.setText(userLevel);
                if (TextUtils.equals("V1", userLevel)) {
                    userLevelIcon.setImageResource(R.drawable.vip1);
                } else if (TextUtils.equals("V2", userLevel)) {
                    userLevelIcon.setImageResource(R.drawable.vip2);
                } else if (TextUtils.equals("V3", userLevel)) {
                    userLevelIcon.setImageResource(R.drawable.vip3);
                } else if (TextUtils.equals("V4", userLevel)) {
                    userLevelIcon.setImageResource(R.drawable.vip4);
                } else {
                    userLevelIcon.setImageResource(R.drawable.ico_dy_jb0);
                }
            } else {
                userLevelText.setText("");
                userLevelIcon.setImageDrawable(null);
            }
            String headImage = comment.getHeadImage();
            if (TextUtils.isEmpty(headImage)) {
                avatar.setImageResource(R.drawable.icon_fragment_tire_info_head_img);
            } else {
                finalBitmap.display(avatar, headImage);
            }
            ArrayList<String> tags = comment.getTags();
            myCommentIcon.setVisibility(tags != null && !tags.isEmpty() && TextUtils.equals("我的评价", tags.get(0))
                    ? View.VISIBLE : View.GONE);
            String orderTime = comment.getOrderDatetime();
            if (TextUtils.isEmpty(orderTime)) {
                carAndShopText.setVisibility(View.GONE);
            } else {
                carAndShopText.setVisibility(View.VISIBLE);
                carAndShopText.setText("购买时间 : " + orderTime);
            }
            expandableComment.setVisibility(View.GONE);
            cpComment.setVisibility(View.VISIBLE);
            cpComment.setText(comment.getCommentContent());

            final ArrayList<String> images = comment.getCommentImages();
            for (int j = 0; j < imageViews.size(); j++) {
                SquareImageView imageView = imageViews.get(j);
                if (images != null && j < images.size()) {
                    imageView.setVisibility(View.VISIBLE);
                    finalBitmap.display(imageView, images.get(j));
                    final int imageIndex = j;
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (commentActionListener != null) {
                                commentActionListener.onPictureClick(position, false, imageIndex);
                            }
                        }
                    });
                } else {
                    imageView.setImageDrawable(null);
                    imageView.setOnClickListener(null);
                    imageView.setVisibility(View.INVISIBLE);
                }
            }
            imageList.setVisibility(images != null && !images.isEmpty() ? View.VISIBLE : View.GONE);

            String officialReply = comment.getOfficialReplyContent();
            if (commentType == 2 && !TextUtils.isEmpty(officialReply)) {
                officialReplyRoot.setVisibility(View.VISIBLE);
                officialReplyContent.setText(officialReply);
            } else {
                officialReplyRoot.setVisibility(View.GONE);
            }
        }
    }
}
