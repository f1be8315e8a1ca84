/*
 * Drives a tire comment list with three row kinds, chosen by each Comments item's type: a tag
 * header, a comment, and an empty placeholder. Tag rows get the header tag listener, the current
 * keyword and the selected tag. Comment rows get the comment, reach-bottom and show-more listeners
 * plus the position and item count. updateReplyZan refreshes the like views of one row in place,
 * without rebinding it.
 */
package cn.DorteMex.Activity.tireinfo.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.DorteMex.Activity.stores.comment.adapter.TuhuCommentClickListener;
import cn.DorteMex.Activity.tireinfo.common.CommonRecyclerViewAdapter;
import cn.DorteMex.Activity.tireinfo.common.CommonViewHolder;
import cn.DorteMex.Activity.tireinfo.common.MultiTypeSupport;
import cn.DorteMex.Activity.tireinfo.viewHolder.TireCommentNoneViewHolder;
import cn.DorteMex.Activity.tireinfo.viewHolder.TireCommentTagViewHolder;
import cn.DorteMex.Activity.tireinfo.viewHolder.TireCommentViewHolder;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.Comments;
import cn.DorteMex.domain.ProductComments;

import java.util.List;

import xyz.bribeto.library.bang.SmallBangView;

/**
 * 轮胎评论列表适配器
 */

public class TireCommentAlNewlAdapter extends CommonRecyclerViewAdapter<Comments> {
    public static final int TYPE_TAG = 1001;
    public static final int TYPE_COMMENT = 1002;
    public static final int TYPE_NONE = 1003;
    private Context context;
    private TuhuCommentClickListener commentClickListener;
    private AdapterReachBottomListener reachBottomListener;
    private HeadTagClickListener headTagClickListener;
    private ShowMoreClickListerner showMoreClickListener;
    /**
     * Read by tag header rows at bind time, to show which tag is active.
     */
    private String selectedTag;
    private String keyword;

    public TireCommentAlNewlAdapter(Context context, List<Comments> commentsList, MultiTypeSupport<Comments> multiTypeSupport) {
        super(context, commentsList, multiTypeSupport);
        this.context = context;
    }

    public void setSelectedTag(String selectedTag) {
        this.selectedTag = selectedTag;
        // Rebinds every row, so the header picks up the new selection at once.
        notifyDataSetChanged();
    }

    public void setKeyword(String keyword) {
        // No notify happens here, so the new keyword only shows on rows bound later.
        this.keyword = keyword;
    }

    @Override
    public void bindItem(CommonViewHolder holder, Comments item, OnItemClickListener listener) {
        // Types other than 1001, 1002 and 1003 match no branch, and the row is left unbound.
        int type = item.getType();
        if (type == TYPE_TAG) {
            TireCommentTagViewHolder viewHolder = new TireCommentTagViewHolder(holder.itemView);
            viewHolder.bindTireCommentTag(item, headTagClickListener, keyword, selectedTag);
        } else if (type == TYPE_COMMENT) {
            TireCommentViewHolder viewHolder = new TireCommentViewHolder(holder.itemView);
            // The adapter position can be RecyclerView.NO_POSITION (-1) if the holder is bound
            // while an adapter update is pending. The total count goes along with it, so the
            // comment holder can compare its position with the list end.
            viewHolder.bindTireComment(holder.itemView, item, holder.getAdapterPosition(), commentClickListener, reachBottomListener, showMoreClickListener, getItemCount());
            // Tags the row view with its comment id as text under R.id.item_key. For example, id
            // 42 is stored as "42", so the row can later be matched to its comment.
            holder.itemView.setTag(R.id.item_key, item.getCommentId() + "");
        } else if (type == TYPE_NONE) {
            TireCommentNoneViewHolder viewHolder = new TireCommentNoneViewHolder(holder.itemView);
            viewHolder.bindTireCommentNone(item, holder.getAdapterPosition());
        }
    }

    public void setCommentClickListener(TuhuCommentClickListener commentClickListener) {
        this.commentClickListener = commentClickListener;
    }

    public void setReachBottomListener(AdapterReachBottomListener reachBottomListener) {
        this.reachBottomListener = reachBottomListener;
    }

    public void setHeadTagClickListener(HeadTagClickListener headTagClickListener) {
        this.headTagClickListener = headTagClickListener;
    }

    public void setShowMoreClickListener(ShowMoreClickListerner showMoreClickListener) {
        this.showMoreClickListener = showMoreClickListener;
    }

    /**
     * Updates the like views inside a given row view, using the item at position in the base
     * class's dataList. Nothing happens if that item or view is null. A position outside the list
     * throws.
     */
    public void updateReplyZan(View view, int position, boolean isLastDeleted) {
        ProductComments item = dataList.get(position);
        if (item != null)
            if (view != null) {
                // In the isLastDeleted case, the stored vote count is shown and the like icon is
                // marked selected. Otherwise, only the animated like view is touched.
                if (isLastDeleted) {
                    TextView tvReplyZan = view.findViewById(R.id.tv_reply_zan);
                    if (tvReplyZan != null) {
                        tvReplyZan.setText(item.getVoteCount() + "");
                    }
                    ImageView imgZanReply = view.findViewById(R.id.img_zan_reply);
                    if (imgZanReply != null) {
                        imgZanReply.setSelected(true);
                    }
                } else {
                    SmallBangView zanReplyView = view.findViewById(R.id.zan_reply);
                    if (zanReplyView != null) {
                        // The like animation plays only when the item is not yet marked voted.
                        if (!item.isVoted()) {
                            zanReplyView.likeAnimation(new AnimatorListenerAdapter() {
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

    // 轮胎评论加载更多
    public interface AdapterReachBottomListener {
        void onReachBottom();

        void onReachBottomEnd();
    }

    // 头部评论按钮点击
    public interface HeadTagClickListener {
        /**
         * Two overloads report a header tag tap, one with a count and one without.
         */
        void onHeadTagClick(String tag, int count, int position);

        void onHeadTagClick(String tag, int position);
    }

    // 评论回复、查看更多回复
    public interface ShowMoreClickListerner {
        void onShowMoreClick(View view);
    }
}
