/*
 * Feeds a RecyclerView with product comments: an optional header row sits at position 0, followed
 * by one row per Comments entry. Each entry is shown either as a full comment or, when its type
 * equals TYPE_DEFAULT, as a count row. Adapter positions map to data indexes by subtracting one
 * while the header is present. Header inputs (labels, secondary labels, sort order, tag and
 * callbacks) live in fields and are rebound only after a setter raises needsHeaderBind, which
 * bindItem clears once the header binds. Vote updates and comment replacement take data indexes,
 * not adapter positions.
 */
package cn.DorteMex.Activity.AutomotiveProducts.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.AutomotiveProducts.holder.CommentCountViewHolder;
import cn.DorteMex.Activity.AutomotiveProducts.holder.RvCommentHeaderViewHolder;
import cn.DorteMex.Activity.AutomotiveProducts.holder.RvCommentViewHolder;
import cn.DorteMex.Activity.stores.comment.adapter.CommentItemListener;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.Comments;
import cn.DorteMex.domain.ProductComments;
import cn.DorteMex.domain.tireInfo.LabelBean;
import cn.DorteMex.view.adapter.BaseListAdapter;
import cn.DorteMex.view.adapter.LoadMoreListener;

import java.util.List;

import xyz.bribeto.library.bang.SmallBangView;

public class CommentAdapter extends BaseListAdapter<Comments> {

    private static final int TYPE_COMMENT = 1001;
    private static final int TYPE_COMMENT_HEADER = 1002;
    /**
     * TYPE_DEFAULT is also compared against each entry's getType() in getItemType, so entries
     * carrying that value get the count layout instead of the comment layout.
     */
    public static final int TYPE_DEFAULT = 1003;

    private String headerTag;

    private CommentActionListener commentListener;
    private CommentItemListener replyCallback;
    private RvCommentHeaderViewHolder.HeaderListener headerCallback;

    private int selectedIndex = -1;// -1 不选中  0 最上 其他 index

    private boolean hasHeader = true;
    private boolean showPictures = false;
    private boolean sortEnabled = true;
    /**
     * Raised by the label, sort and filter setters and cleared after the header binds, so other
     * refreshes of row 0 leave the header views as they are.
     */
    private boolean needsHeaderBind = true;

    private String sortOrder = "";

    private List<LabelBean> labels;

    private List<LabelBean> secondaryLabels;

    private LayoutInflater inflater;

    private boolean showAllComments;

    private int productType;


    /**
     * showAllComments is handed to the header on bind, and type goes to every comment row as its
     * product type.
     */
    public CommentAdapter(Activity context, boolean showAllComments, LoadMoreListener loadMoreListener, int type) {
        super(context, loadMoreListener);
        this.showAllComments = showAllComments;
        this.productType = type;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position, List payloads) {
        // With the header present, adapter position 3 maps to data index 2; position 0 yields 0, a
        // value only the header row reaches, and the header branch ignores it.
        int realPosition = hasHeader && position > 0 ? position - 1 : 0;
        if (holder instanceof RvCommentViewHolder) {
            Comments bean = data.get(realPosition);
            ((RvCommentViewHolder) holder).bindComment(bean, getSelectState(realPosition), productType, realPosition, replyCallback);
            holder.itemView.setTag(R.id.item_key, bean.getCommentId() + "");
        } else if (holder instanceof CommentCountViewHolder) {
            Comments comment = data.get(realPosition);
            ((CommentCountViewHolder) holder).bindDefaultGoodCount(comment);

        } else if (holder instanceof RvCommentHeaderViewHolder && needsHeaderBind) {
            ((RvCommentHeaderViewHolder) holder).bindHeader(labels, secondaryLabels, showAllComments, headerTag, sortOrder, headerCallback, commentListener);
            // Later binds of the header row now skip this branch until a setter requests a rebind.
            needsHeaderBind = false;
        }
    }


    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // View types other than the three constants fall through to null.
        return viewType == TYPE_COMMENT ? new RvCommentViewHolder(inflater.inflate(R.layout.item_fragment_hub_comment_all_and_report, parent, false))
                : viewType == TYPE_COMMENT_HEADER ? new RvCommentHeaderViewHolder(inflater.inflate(R.layout.rv_item_product_all_comment_header, parent, false)) :
                viewType == TYPE_DEFAULT ? new CommentCountViewHolder(inflater.inflate(R.layout.rv_item_product_comment_defalut, parent, false)) : null;
    }

    /**
     * 返回 item 的选中状态
     */
    private int getSelectState(int position) {
        // Returns 2 for the selected row, 1 for the first row when a different row is selected,
        // and 0 otherwise; with selectedIndex 3, positions 0, 3 and 1 give 1, 2 and 0, and with -1
        // every row gets 0.
        if (selectedIndex == 0) {
            if (position == 0) {
                return 2;
            }
        } else if (selectedIndex > 0) {
            if (position == 0)
                return 1;
            else if (position == selectedIndex)
                return 2;
        }
        return 0;
    }

    @Override
    public int getDataCount() {
        int size = data != null ? data.size() : 0;
        // The header counts as a row, so a null or empty list still yields one row while the
        // header is shown.
        return hasHeader ? size + 1 : size;
    }

    public List<LabelBean> getLabels() {
        return secondaryLabels;
    }

    @Override
    public int getItemType(int position) {
        // Data rows read entry position - 1, so adapter position 2 checks the type of data index
        // 1.
        if (!hasHeader || position != 0)
            return data.get(position - 1).getType() == TYPE_DEFAULT ? TYPE_DEFAULT : TYPE_COMMENT;
        else
            return TYPE_COMMENT_HEADER;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setCommentListener(CommentActionListener commentListener) {
        this.commentListener = commentListener;
    }

    public void setReplyCallback(CommentItemListener replyCallback) {
        this.replyCallback = replyCallback;
    }

    public void setLabels(List<LabelBean> labels) {
        this.labels = labels;
        needsHeaderBind = true;
        // Redraws every row even though only the header consumes the labels.
        notifyDataSetChanged();
    }

    public void setLabelsAndSecondary(List<LabelBean> labels, List<LabelBean> secondaryLabels) {
        this.labels = labels;
        this.secondaryLabels = secondaryLabels;
        needsHeaderBind = true;
        notifyDataSetChanged();
    }

    public void setSecondaryLabels(List<LabelBean> secondaryLabels) {
        this.secondaryLabels = secondaryLabels;
        needsHeaderBind = true;
        notifyDataSetChanged();
    }

    public void setHeaderCallback(RvCommentHeaderViewHolder.HeaderListener headerCallback) {
        this.headerCallback = headerCallback;
    }

    public interface CommentActionListener {
        void onReplyAction(String commentId, int totalReplyCount, int position, String id);

        void onVoteAction(String commentId, int position);
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
        needsHeaderBind = true;
        notifyDataSetChanged();
    }

    public void setFilters(boolean showPictures, boolean sortEnabled) {
        this.showPictures = showPictures;
        this.sortEnabled = sortEnabled;
        needsHeaderBind = true;
        // Refreshes only adapter position 0, the header row, instead of the whole list.
        notifyItemChanged(0);
    }

    public void setHeaderTag(String headerTag) {
        this.headerTag = headerTag;
    }

    public void updateZanState(View view, int index, boolean voted) {
        // index is a data index, and view is the already-bound row whose vote widgets are updated
        // in place.
        ProductComments comment = data.get(index);
        if (comment == null || view == null) return;

        // A true voted writes the stored vote count and selects the icon. A false value plays the
        // like animation, but only when the comment is not already marked voted.
        if (voted) {
            TextView zan = view.findViewById(R.id.tv_reply_zan);
            if (zan != null) {
                zan.setText(comment.getVoteCount() + "");
            }

            ImageView zanImage = view.findViewById(R.id.img_zan_reply);
            if (zanImage != null) {
                zanImage.setSelected(true);
            }
        } else {
            SmallBangView zan = view.findViewById(R.id.zan_reply);
            if (zan != null && !comment.isVoted())
                zan.likeAnimation(new AnimatorListenerAdapter() {//执行点赞动画
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                    }
                });
        }
    }

    public void replaceComment(Comments bean, int index) {
        // Indexes at or past the list size are ignored. The refreshed position is one higher while
        // the header is shown, so index 4 refreshes position 5.
        if (index >= data.size()) return;
        data.set(index, bean);
        notifyItemChanged(hasHeader ? index + 1 : index);
    }
}
