package cn.DorteMex.Activity.tireinfo.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.DorteMex.Activity.stores.comment.adapter.CommentAdapterListener;
import cn.DorteMex.Activity.tireinfo.adapter2.BaseAdapter2;
import cn.DorteMex.Activity.tireinfo.adapter2.BaseViewHolder;
import cn.DorteMex.Activity.tireinfo.adapter2.CommentLayoutProvider;
import cn.DorteMex.Activity.tireinfo.viewHolder.DefaultCommentFooterHolder;
import cn.DorteMex.Activity.tireinfo.viewHolder.TireCommentTagViewHolder;
import cn.DorteMex.Activity.tireinfo.viewHolder.TireCommentViewHolder;
import cn.DorteMex.android.tire.R;
import cn.DorteMex.domain.Comments;

import java.util.List;

import xyz.bribeto.library.bang.SmallBangView;

/**
 * 轮胎评论列表适配器: three row kinds chosen by Comments.getType(): the tag header (1001), a
 * comment (1002) and the footer (1003). The layout of each row comes from the provider.
 */
public class TireCommentAdapter extends BaseAdapter2<Comments> {

    public static final int TYPE_TAG = 1001;
    public static final int TYPE_COMMENT = 1002;
    public static final int TYPE_FOOTER = 1003;

    // 头部评论标签点击
    public interface TagClickListener {
        void onTagTrack(String labelName, int levelType, int groupPosition, String text);

        void onTagSelected(String tag, int type);
    }

    // 评价等级标签点击
    public interface LevelClickListener {
        void onLevelTrack(String labelName, int levelType, int groupId, String subItemKey);

        void onLevelSelected(String levelLabel, int labelType);
    }

    // 轮胎评论加载更多
    public interface LoadMoreListener {
        void onLoadMore();

        void onLoadComplete();
    }

    // 花纹评价、问车主 "查看全部"
    public interface OnMoreClickListener {
        void onMoreClick(View view);
    }

    private CommentAdapterListener commentClickListener;
    private TagClickListener tagClickListener;
    private LevelClickListener levelClickListener;
    private LoadMoreListener loadMoreListener;
    private OnMoreClickListener itemViewClickListener;
    private boolean tireCommentAbTest;
    private String selectedTag;
    private String filterNum;

    public TireCommentAdapter(Context context, List<Comments> dataList, CommentLayoutProvider<Comments> provider) {
        super(context, dataList, provider);
    }

    public TireCommentAdapter(Context context, List<Comments> dataList, CommentLayoutProvider<Comments> provider,
                              boolean tireCommentAbTest) {
        this(context, dataList, provider);
        this.tireCommentAbTest = tireCommentAbTest;
    }

    @Override
    public void bindItem(BaseViewHolder viewHolder, Comments comments, BindOptions options) {
        // Types other than the three constants bind nothing.
        int type = comments.getType();
        if (type == TYPE_TAG) {
            TireCommentTagViewHolder holder = new TireCommentTagViewHolder(viewHolder.itemView);
            // The level-label row is shown only under the comment A/B test.
            holder.bindComment(comments, tagClickListener, levelClickListener, filterNum, selectedTag, tireCommentAbTest);
        } else if (type == TYPE_COMMENT) {
            TireCommentViewHolder holder = new TireCommentViewHolder(viewHolder.itemView);
            holder.bindComment(viewHolder.itemView, comments, viewHolder.getAdapterPosition(), commentClickListener,
                    loadMoreListener, itemViewClickListener, getItemCount());
            viewHolder.itemView.setTag(R.id.item_key, comments.getCommentId() + "");
        } else if (type == TYPE_FOOTER) {
            DefaultCommentFooterHolder holder = new DefaultCommentFooterHolder(viewHolder.itemView);
            holder.bindFooter(comments, viewHolder.getAdapterPosition(), filterNum);
        }
    }

    public void setTireCommentAbTest(boolean tireCommentAbTest) {
        this.tireCommentAbTest = tireCommentAbTest;
    }

    public void setCommentClickListener(CommentAdapterListener commentClickListener) {
        this.commentClickListener = commentClickListener;
    }

    public void setTagClickListener(TagClickListener tagClickListener) {
        this.tagClickListener = tagClickListener;
    }

    public void setLevelClickListener(LevelClickListener levelClickListener) {
        this.levelClickListener = levelClickListener;
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void setOnItemViewClickListener(OnMoreClickListener itemViewClickListener) {
        this.itemViewClickListener = itemViewClickListener;
    }

    /**
     * Redraws every row, because the tag header reads the selection when it binds.
     */
    public void setSelectedTag(String selectedTag) {
        this.selectedTag = selectedTag;
        notifyDataSetChanged();
    }

    /**
     * The comment count shown by the tag header and the footer; read the next time they bind.
     */
    public void setFilterNum(String filterNum) {
        this.filterNum = filterNum;
        notifyDataSetChanged();
    }

    /**
     * Updates the vote views of one bound row in place. With voted the count is copied from the
     * item and the icon marked selected; otherwise the like animation plays for a comment not
     * voted yet.
     */
    public void updateVoteView(View itemView, int position, boolean voted) {
        Comments comment = data.get(position);
        if (comment != null && itemView != null) {
            if (voted) {
                TextView zanText = itemView.findViewById(R.id.tv_reply_zan);
                if (zanText != null) {
                    zanText.setText(comment.getVoteCount() + "");
                }
                ImageView zanImage = itemView.findViewById(R.id.img_zan_reply);
                if (zanImage != null) {
                    zanImage.setSelected(true);
                }
            } else {
                SmallBangView smallBangView = itemView.findViewById(R.id.zan_reply);
                if (smallBangView != null && !comment.isVoted()) {
                    smallBangView.likeAnimation(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                        }
                    });
                }
            }
        }
    }
}
