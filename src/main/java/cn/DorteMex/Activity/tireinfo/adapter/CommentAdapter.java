/*
 * Drives a mixed comment list in which each Comments item carries its own type code. TYPE_TAG,
 * TYPE_COMMENT and TYPE_EXTRA map to a tag header, a comment body and a footer, and each is filled
 * by a dedicated view holder. The CommentLayoutProvider passed to BaseAdapter2 decides the
 * layouts. The listeners, tag text, source key and showTag flag are set through setters and handed
 * to the holders at bind time, so they must be set before rows bind to take effect. updateZanState
 * lets the caller refresh one visible row's like widgets without a full rebind.
 */
package cn.DorteMex.Activity.tireinfo.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.DorteMex.Activity.stores.comment.adapter.CommentItemListener;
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

public class CommentAdapter extends BaseAdapter2<Comments> {

    /**
     * Passed to the comment-body holder so it can ask for the next page or retry a failed load.
     */
    public interface CommentLoadMoreListener {

        void onLoadMore();

        void onRetry();
    }

    /**
     * Given to the tag holder and reports reply actions by position and reply index.
     */
    public interface ReplyActionListener {

        void onAction(String type, int position, int replyIndex, String show);

        void onItemAction(String replyId, int replyIndex);
    }

    /**
     * Also handed to the tag holder. It is exposed through getCommentListener so other code can
     * reach the same instance.
     */
    public interface CommentActionListener {
        void onAction(String type, int position, int replyIndex, String show);

        void onItemAction(String productId, int position);
    }

    /**
     * Passed to the comment-body holder as likeListener for header taps.
     */
    public
    interface CommentHeaderClickListener {
        void onHeaderClick(View view);
    }

    /**
     * Forwarded to the comment-body holder on each bind. If it is null, the holder gets null.
     */
    private CommentItemListener storeCommentAdapter;
    private CommentLoadMoreListener callback;
    private CommentHeaderClickListener likeListener;
    /**
     * Read only when tag rows bind. Its default is false unless the four-argument constructor or
     * setShowTag changes it.
     */
    private boolean showTag = false;
    private String tagText;
    /**
     * Shared by the tag and footer holders.
     */
    private String sourceKey;
    private CommentActionListener commentListener;
    private ReplyActionListener replyListener;

    public CommentActionListener getCommentListener() {
        return commentListener;
    }

    private Context context;

    /**
     * Compared with Comments.getType() in bindItem. An item whose type matches none of these three
     * codes binds nothing and keeps whatever the recycled view last showed.
     */
    public static final int TYPE_TAG = 1001;
    public static final int TYPE_COMMENT = 1002;
    public static final int TYPE_EXTRA = 1003;

    /**
     * Dispatch goes by the item's own type and not by the RecyclerView view type, so the
     * provider's layout choice must agree with these codes or a holder will look up views that are
     * missing.
     */
    @Override
    public void bindItem(BaseViewHolder viewHolder, Comments comments, BindOptions options) {
        int type = comments.getType();
        if (type == TYPE_TAG) {
            TireCommentTagViewHolder holder = new TireCommentTagViewHolder(viewHolder.itemView);
            holder.bindComments(comments, replyListener, commentListener, sourceKey, tagText, showTag);
        } else if (type == TYPE_COMMENT) {
            TireCommentViewHolder holder = new TireCommentViewHolder(viewHolder.itemView);
            // getItemCount is passed so the holder can tell whether this row is the last one, for
            // example to trigger loading more.
            holder.bindComment(viewHolder.itemView, comments, viewHolder.getAdapterPosition(), storeCommentAdapter, callback, likeListener, getItemCount());
            // The comment id, turned into a string, is stored under R.id.item_key so other code
            // can find the row that belongs to a given comment.
            viewHolder.itemView.setTag(R.id.item_key, comments.getCommentId() + "");
        } else if (type == TYPE_EXTRA) {
            DefaultCommentFooterHolder holder = new DefaultCommentFooterHolder(viewHolder.itemView);
            holder.bindFooter(comments, viewHolder.getAdapterPosition(), sourceKey);
        }
    }

    public CommentAdapter(Context context, List<Comments> dataList, CommentLayoutProvider<Comments> provider) {
        super(context, dataList, provider);
        this.context = context;
    }

    /**
     * Delegates to the three-argument constructor and then overrides the default false showTag.
     */
    public CommentAdapter(Context context, List<Comments> dataList, CommentLayoutProvider<Comments> provider, boolean showTag) {
        this(context, dataList, provider);
        this.showTag = showTag;
    }

    public void setCallback(CommentLoadMoreListener callback) {
        this.callback = callback;
    }

    /**
     * Triggers a full rebind so the tag rows show the new text at once. The other setters do not,
     * and their values apply only on the next bind.
     */
    public void setTagText(String tagText) {
        this.tagText = tagText;
        notifyDataSetChanged();
    }

    public void setStoreCommentAdapter(CommentItemListener storeCommentAdapter) {
        this.storeCommentAdapter = storeCommentAdapter;
    }

    public void setLikeListener(CommentHeaderClickListener likeListener) {
        this.likeListener = likeListener;
    }

    public void setShowTag(boolean showTag) {
        this.showTag = showTag;
    }

    public void setSourceKey(String sourceKey) {
        this.sourceKey = sourceKey;
    }

    public void setCommentListener(CommentActionListener commentListener) {
        this.commentListener = commentListener;
    }

    public void setReplyListener(ReplyActionListener replyListener) {
        this.replyListener = replyListener;
    }

    /**
     * position indexes dataList directly, so it must be valid for the current list. With
     * clickThumb true, the row shows the comment's current vote count and marks the image
     * selected, so the caller should update the Comments object first. With clickThumb false, the
     * like animation plays only if the comment is not yet voted. Nothing happens if the comment or
     * the view is null.
     */
    public void updateZanState(View itemView, int position, boolean clickThumb) {
        Comments comment = dataList.get(position);
        if (comment != null && itemView != null) {
            if (clickThumb) {
                TextView zanText = itemView.findViewById(R.id.tv_reply_zan);
                if (zanText != null) {
                    zanText.setText(comment.getVoteCount() + "");
                }
                ImageView smallBangView = itemView.findViewById(R.id.img_zan_reply);
                if (smallBangView != null) {
                    smallBangView.setSelected(true);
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
