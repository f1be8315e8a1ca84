/*
 * Feeds a RecyclerView of store comments with an optional tag header at position 0, one row per
 * comment, and a single empty-state row when the list is empty and the empty state is switched on.
 * getDataCount and getItemType derive the rows from data, hasHeader and showEmptyState, so the
 * setters that change those flags call notifyDataSetChanged. bindItem removes the header offset
 * before handing the comment index, product id and item listener to a comment row. The header row
 * gets the tag list, the filter listener and showTags.
 */
package cn.DorteMex.Activity.stores.comment.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.util.StringUtils;

import cn.DorteMex.android.R;
import cn.DorteMex.domain.Comments;
import cn.DorteMex.domain.store.EvaluationTagBean;
import cn.DorteMex.domain.store.StoreComment;
import cn.DorteMex.view.adapter.BaseListAdapter;
import cn.DorteMex.view.adapter.LoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class CommentListAdapter extends BaseListAdapter<StoreComment> {

    /**
     * Distinct view-type values; createItemViewHolder maps each one to its layout and returns null
     * for any other value.
     */
    private static final int TYPE_HEADER = 0x42;
    private static final int TYPE_COMMENT = 0x2C;
    private static final int TYPE_EMPTY = 0x37;
    /**
     * Only counts while data is empty; then one empty row replaces the comments.
     */
    private boolean showEmptyState = false;
    /**
     * Handed to the header row on every bind; setTags fills it from its showHeaderAnimate
     * argument, while setComments and updateState set it directly.
     */
    private boolean showTags;
    /**
     * When true every comment sits one position lower, and both bindItem and getItemType depend on
     * it.
     */
    private boolean hasHeader = false;
    /**
     * Created on the first setTags and reused afterwards, so the header and the tag callback read
     * the same list.
     */
    private List<EvaluationTagBean> tagList;
    private CommentItemListener actionListener;
    private CommentFilterListener headerListener;
    private String productId;

    public CommentListAdapter(Activity activity, LoadMoreListener loadMoreListener) {
        super(activity, loadMoreListener);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        if (holder instanceof CommentVH) {
            // Example: with a header, adapter position 3 binds data index 2.
            int index = hasHeader ? position - 1 : position;
            ((CommentVH) holder).bind(data, productId, index, actionListener);
        } else if (holder instanceof CommentHeaderVH) {
            ((CommentHeaderVH) holder).bind(tagList, headerListener, showTags);
        }
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_COMMENT) {
            return new CommentVH(StringUtils.inflateView(parent, R.layout.item_tuhu_comment, parent, false));
        } else if (viewType == TYPE_HEADER) {
            return new CommentHeaderVH(StringUtils.inflateView(parent, R.layout.item_tuhu_comment_header, parent, false));
        } else if (viewType == TYPE_EMPTY) {
            return new CommentNullVH(StringUtils.inflateView(parent, R.layout.item_tuhu_comment_null, parent, false));
        }
        return null;
    }

    public void setActionListener(CommentItemListener itemListener) {
        this.actionListener = itemListener;
    }

    /**
     * One listener for rows and header: row clicks, media and praise go to it through the item
     * listener, a selected header tag as its comment type. Replies, shares and official replies
     * carry no ids it takes and are not passed on.
     */
    public void setOnCommentClickListener(final CommentAdapterListener listener) {
        setActionListener(new CommentItemListener() {
            @Override
            public void onReplyClicked(int position) {
            }

            @Override
            public void onPicturesClicked(int position, ArrayList<String> pics) {
                listener.onImageListClick(position, pics);
            }

            @Override
            public void onVideoClicked(int position, boolean isComment, int index) {
                listener.onImageClick(position, isComment, index);
            }

            @Override
            public void onLikeClicked(View view, int position, int index, int commentType) {
                listener.onPraiseClick(view);
            }

            @Override
            public void onShareClicked(int position) {
            }

            @Override
            public void onUserClicked(View view, int position, Comments comments) {
                listener.onCommentClick(view, position, comments);
            }

            @Override
            public void onItemClicked(View view, StoreComment storeComment) {
                listener.onItemClick(view, storeComment);
            }

            @Override
            public void onMoreClicked(View view) {
                listener.onMoreClick();
            }

            @Override
            public void onLoadMore() {
            }

            @Override
            public void onOfficialReplyClicked(StoreComment storeComment) {
            }
        });
        setHeaderListener(new CommentFilterListener() {
            @Override
            public void onFilterChanged(boolean isOnlyWithPics) {
            }

            @Override
            public void onTagSelected(int position, boolean isSelected) {
                // The range check drops taps whose position lies outside the current tag list,
                // such as after setTags has replaced it with a shorter one.
                if (isSelected && tagList != null && position >= 0 && position < tagList.size()) {
                    listener.onTagSelected(tagList.get(position).getCommentType());
                }
            }
        });
    }

    public void setComments(List<StoreComment> newData, boolean showTags) {
        this.showTags = showTags;
        setDatas(newData);
    }

    public void setHeaderListener(CommentFilterListener headerListener) {
        this.headerListener = headerListener;
    }

    public void updateState(boolean showEmptyState, boolean showTags) {
        this.showEmptyState = showEmptyState;
        this.showTags = showTags;
        // Both flags feed the row count, the row types or the header bind, so the whole list is
        // redrawn.
        notifyDataSetChanged();
    }

    public void setTags(boolean showTags, List<EvaluationTagBean> tags, boolean showHeaderAnimate) {
        // hasHeader starts from showTags and stays false only when that argument is false and no
        // tags arrive; any non-empty list forces the header on. The old tags are cleared on both
        // paths, so a null or empty list leaves the header with no tags.
        this.hasHeader = showTags;
        this.showTags = showHeaderAnimate;
        if (tagList == null) {
            tagList = new ArrayList<>();
        }
        tagList.clear();
        if (tags == null || tags.isEmpty()) {
            notifyDataSetChanged();
            return;
        }
        tagList.addAll(tags);
        this.hasHeader = true;
        notifyDataSetChanged();
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    @Override
    public int getDataCount() {
        // Example: no comments with the empty state on and a header gives 2 rows (header, empty
        // row); 3 comments with a header give 4; no comments, empty state off and no header give
        // 0.
        int count = data.size();
        if (data.isEmpty() ) {
            if(showEmptyState){
                count = 1;
            }
        }
        return hasHeader ? count + 1 : count;
    }

    @Override
    public int getItemType(int position) {
        if (hasHeader && position == 0) {
            return TYPE_HEADER;
        }
        // Past the header, an empty list with the empty state on turns the position into the empty
        // row; getDataCount allows exactly one such position.
        if (data.isEmpty()) {
            if (showEmptyState) {
                return TYPE_EMPTY;
            }
        }
        return TYPE_COMMENT;
    }
}
