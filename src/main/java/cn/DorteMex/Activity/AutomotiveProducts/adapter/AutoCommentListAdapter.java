package cn.DorteMex.Activity.AutomotiveProducts.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.AutomotiveProducts.holder.CommentCountViewHolder;
import cn.DorteMex.Activity.AutomotiveProducts.holder.RvAutoCommentHeaderViewHolder;
import cn.DorteMex.Activity.AutomotiveProducts.holder.RvAutoCommentViewHolder;
import cn.DorteMex.Activity.stores.comment.adapter.CommentActionListener;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.Comments;
import cn.DorteMex.domain.tireInfo.LabelBean;
import cn.DorteMex.view.adapter.BaseFootViewAdapter;
import cn.DorteMex.view.adapter.LoadMoreListener;

import java.util.List;

/**
 * The car-goods comment list: a header at position 0 (good-review rate, the label tags with the
 * selected one, and for business line 4 the "main product only" check), then one row per comment
 * (a comment of type 1003 is the "default good reviews" count row), then the load-more footer.
 * Data index = adapter position - 1.
 */
public class AutoCommentListAdapter extends BaseFootViewAdapter<Comments> {

    private static final int TYPE_HEADER = 1002;
    private static final int TYPE_COMMENT = 1001;
    public static final int TYPE_DEFAULT = 1003;

    private final LayoutInflater inflater;
    /** Passed to the header as its pidType: 4 shows the main-product check. */
    private final int businessLineCode;

    private RvAutoCommentHeaderViewHolder.OnHeaderClickListener onHeaderClickListener;
    private CommentActionListener itemClickListener;

    private List<LabelBean> labelList;
    private String tagsNumber;
    private String favourableRate;
    private String selectedLabelName;
    private int selectedLabelId;
    /** No caller moves it: the header's labels are exposed from the first one. */
    private int exposureControlItemsIndex = 0;

    public AutoCommentListAdapter(Activity activity, LoadMoreListener loadMoreListener) {
        this(activity, 0, loadMoreListener);
    }

    public AutoCommentListAdapter(Activity activity, int businessLineCode, LoadMoreListener loadMoreListener) {
        super(activity, loadMoreListener);
        this.businessLineCode = businessLineCode;
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getNewItemCount() {
        return data.size() + 1;
    }

    @Override
    public int getNewItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        }
        Comments comments = data.get(position - 1);
        return comments != null && comments.getType() == TYPE_DEFAULT ? TYPE_DEFAULT : TYPE_COMMENT;
    }

    @Override
    public RecyclerView.ViewHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new RvAutoCommentHeaderViewHolder(inflater.inflate(R.layout.item_auto_comment_all_header, parent, false));
        } else if (viewType == TYPE_DEFAULT) {
            return new CommentCountViewHolder(inflater.inflate(R.layout.rv_item_product_comment_defalut, parent, false));
        }
        return new RvAutoCommentViewHolder(inflater.inflate(R.layout.item_auto_comment_all, parent, false));
    }

    @Override
    public void onNewBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RvAutoCommentHeaderViewHolder) {
            ((RvAutoCommentHeaderViewHolder) holder).bindData(labelList, tagsNumber, selectedLabelName,
                    exposureControlItemsIndex, favourableRate, businessLineCode, onHeaderClickListener);
            return;
        }
        int realPosition = position - 1;
        if (realPosition < 0 || realPosition >= data.size()) {
            return;
        }
        Comments comments = data.get(realPosition);
        if (holder instanceof CommentCountViewHolder) {
            ((CommentCountViewHolder) holder).bindDefaultGoodCount(comments);
        } else if (holder instanceof RvAutoCommentViewHolder) {
            ((RvAutoCommentViewHolder) holder).bindData(comments, realPosition, itemClickListener);
        }
    }

    public void setOnHeaderClickListener(RvAutoCommentHeaderViewHolder.OnHeaderClickListener onHeaderClickListener) {
        this.onHeaderClickListener = onHeaderClickListener;
    }

    public void setItemClickListener(CommentActionListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /** The label shown as selected in the header (by name); an empty name selects none. */
    public void setSelectLabelTag(String labelName, int labelId) {
        this.selectedLabelName = labelName;
        this.selectedLabelId = labelId;
        notifyItemChanged(0);
    }

    public int getSelectedLabelId() {
        return selectedLabelId;
    }

    public void setLabelList(List<LabelBean> labelList) {
        this.labelList = labelList;
        notifyItemChanged(0);
    }

    /** The comment count the header shows; empty or "0" collapses the header. */
    public void setTagsNumber(String tagsNumber) {
        this.tagsNumber = tagsNumber;
        notifyItemChanged(0);
    }

    /** The good-review percentage, shown in the header from 80 up. */
    public void setFavourableRate(String favourableRate) {
        this.favourableRate = favourableRate;
        notifyItemChanged(0);
    }

    /** Replaces the comment at data index position (e.g. after a vote on the detail page). */
    public void updateItem(Comments comments, int position) {
        if (position < 0 || position >= data.size()) {
            return;
        }
        data.set(position, comments);
        notifyItemChanged(position + 1);
    }
}
