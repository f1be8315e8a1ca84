/*
 * Backs a RecyclerView comment list with up to three row kinds: an optional tag header at position
 * 0, a single placeholder row when there is no data and the empty flag is on, and one comment row
 * per data item. getNewItemCount and getNewItemViewType both work from the same two flags, so the
 * row count and row types always agree. onNewBindViewHolder shifts the position back by one when
 * the header is present, then hands the whole list and the index to the comment holder.
 * setShowEmpty and setShowHeader refresh the whole list themselves, while setDatasWithIsHasContent
 * stores its flag and passes the list to the base class's setData.
 */
package cn.DorteMex.Activity.stores.comment.adapter.list;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.Adapter.ViewInflateUtil;
import cn.DorteMex.Activity.stores.comment.adapter.CommentNullVH;
import cn.DorteMex.Activity.stores.comment.adapter.CommentActionListener;
import cn.DorteMex.Activity.stores.comment.adapter.CommentTagListener;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.store.EvaluationTagBean;
import cn.DorteMex.domain.store.StoreComment;
import cn.DorteMex.view.adapter.BaseFootViewAdapter;
import cn.DorteMex.view.adapter.LoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 门店评论列表适配器
 */
public class TuHuStoreCommentListAdapter extends BaseFootViewAdapter<StoreComment> {
    /**
     * These are distinct view-type ids: getNewItemViewType returns them and onNewCreateViewHolder
     * matches them, so only their difference from each other matters here.
     */
    private static final int ITEM_CONTENT = 44; // 评价内容
    private static final int ITEM_TAG_HEADER = 66; // 头部标签
    private static final int ITEM_NO_CONTENT = 55; // 暂无评价

    private boolean isHasContent; // 传递给标签列表,判断暂无评价是否有内容显示
    private boolean mShowEmpty = false; // 是否显示空布局
    private boolean mShowHeader = false; // 显示头部标签布局
    private String mTechId; // 技师id
    private List<EvaluationTagBean> mTagList; // 标签列表
    private CommentActionListener mAdapterListener; // 评价交互事件
    private CommentTagListener mHeaderClickListener; // 头部标签交互事件
    /**
     * This is a one-shot flag: setShowHeader sets it, the next header bind passes it to the header
     * holder and then clears it, so later rebinds of the header see false.
     */
    private boolean isSwitchService;

    public TuHuStoreCommentListAdapter(Activity context, LoadMoreListener loadMoreListener) {
        super(context, loadMoreListener);
    }

    @Override
    public int getNewItemCount() {
        // For example, 3 comments with the header give 4 rows; no comments with mShowEmpty and the
        // header give 2 (header plus placeholder); no comments without either flag give 0.
        int dataSize = data.size();
        if (data.isEmpty() && mShowEmpty) {
            dataSize = 1;
        }
        if (mShowHeader) {
            dataSize++;
        }
        return dataSize;
    }

    @Override
    public int getNewItemViewType(int position) {
        if (mShowHeader && position == 0) {
            return ITEM_TAG_HEADER;
        }
        // With no data and mShowEmpty on, every non-header position is the placeholder; otherwise
        // every non-header position is a comment row.
        return data.isEmpty() && mShowEmpty ? ITEM_NO_CONTENT : ITEM_CONTENT;
    }

    @Override
    public void onNewBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        if (holder instanceof StoreCommentListVH) {
            // The comment holder indexes into data, so the header slot must be subtracted; with
            // the header shown, position 1 maps to comment 0.
            int query = mShowHeader ? position - 1 : position;
            ((StoreCommentListVH) holder).bandData(data, mTechId, query, mAdapterListener);
        } else if (holder instanceof StoreCommentListHeaderVH) {
            ((StoreCommentListHeaderVH) holder).bindData(mTagList, mHeaderClickListener, isHasContent, isSwitchService);
            // Clearing the flag here means the switch state reaches only the first header bind
            // after setShowHeader.
            isSwitchService = false;
        }
    }

    @Override
    public RecyclerView.ViewHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_CONTENT) {
            return new StoreCommentListVH(ViewInflateUtil.inflateView(parent, R.layout.item_tuhu_store_comment_list, parent, false));
        } else if (viewType == ITEM_TAG_HEADER) {
            return new StoreCommentListHeaderVH(ViewInflateUtil.inflateView(parent, R.layout.item_tuhu_store_comment_list_header, parent, false));
        } else if (viewType == ITEM_NO_CONTENT) {
            return new CommentNullVH(ViewInflateUtil.inflateView(parent, R.layout.item_tuhu_comment_null, parent, false));
        }
        // An unknown view type yields null.
        return null;
    }

    public void setAdapterListener(CommentActionListener adapterListener) {
        this.mAdapterListener = adapterListener;
    }

    public void setDatasWithIsHasContent(List<StoreComment> datas,boolean isHasContent) {
        this.isHasContent = isHasContent;
        setData(datas);
    }

    public void setHeaderClickListener(CommentTagListener headerClickListener) {
        this.mHeaderClickListener = headerClickListener;
    }

    public void setShowEmpty(boolean showEmpty,boolean isHasContent) {
        mShowEmpty = showEmpty;
        this.isHasContent = isHasContent;
        notifyDataSetChanged();
    }

    public void setShowHeader(boolean showHeader, List<EvaluationTagBean> tagList, boolean isHasContent, boolean isSwitchService) {
        this.isSwitchService = isSwitchService;
        mShowHeader = showHeader;
        this.isHasContent = isHasContent;
        // The tag list is created once and then reused; it is cleared on every call, so a null or
        // empty tagList leaves the header with no tags rather than the previous ones.
        if (mTagList == null) {
            mTagList = new ArrayList<>();
        }
        mTagList.clear();
        if (tagList != null && !tagList.isEmpty()) {
            mTagList.addAll(tagList);
            notifyDataSetChanged();
            return;
        }
        notifyDataSetChanged();
    }

    public void setTechId(String techId) {
        mTechId = techId;
    }


}
