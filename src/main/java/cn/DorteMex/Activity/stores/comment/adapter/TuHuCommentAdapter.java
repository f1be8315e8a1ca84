/*
 * Feeds a RecyclerView of store comments through BaseFootViewAdapter, using three row kinds: an
 * optional tag header at position 0, one row per comment, and a single placeholder row when the
 * list is empty and the empty flag is on. getNewItemViewType, getNewItemCount and
 * onNewBindViewHolder must agree on the header offset. When the header is shown, each comment sits
 * one position later, so binding subtracts one before indexing data. Callers configure the adapter
 * through setters. setShowEmpty and setShowHeader refresh the whole list, and
 * setDatasWithIsHasContent hands the data to setData.
 */
package cn.DorteMex.Activity.stores.comment.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.Adapter.ViewInflateUtil;
import cn.DorteMex.Activity.stores.comment.adapter.list.StoreCommentListHeaderVH;
import cn.DorteMex.Activity.stores.comment.adapter.list.StoreCommentListVH;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.store.EvaluationTagBean;
import cn.DorteMex.domain.store.StoreComment;
import cn.DorteMex.view.adapter.BaseFootViewAdapter;
import cn.DorteMex.view.adapter.LoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class TuHuCommentAdapter extends BaseFootViewAdapter<StoreComment> {

    /**
     * These are distinct codes that getNewItemViewType returns and onNewCreateViewHolder switches
     * on.
     */
    private static final int ITEM_NO_CONTENT = 55;
    private static final int ITEM_CONTENT = 44;
    private static final int ITEM_TAG_HEADER = 66;

    private boolean mShowEmpty=false;
    private boolean mShowHeader=false;

    private List<EvaluationTagBean> mTagList;

    private CommentActionListener mAdapterListener;
    private CommentTagListener mHeaderClickListener;

    /**
     * This flag is only passed to the header row.
     */
    private boolean isHasContent;
    private String mTechId;

    public TuHuCommentAdapter(Activity context,LoadMoreListener loadMoreListener) {
        super(context,loadMoreListener);
    }

    @Override
    public int getNewItemViewType(int position) {
        // The header is checked first, so it keeps position 0 even when there are no comments. For
        // example, with the header shown, no comments and the empty flag on: position 0 is the
        // header and position 1 is the placeholder.
        if(mShowHeader&& position==0){
            return ITEM_TAG_HEADER;
        }else if(data.isEmpty()&&mShowEmpty){
            return ITEM_NO_CONTENT;
        }else {
            return ITEM_CONTENT;
        }
    }

    @Override
    public RecyclerView.ViewHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // A view type outside the three codes leaves viewHolder null.
        if (viewType == ITEM_CONTENT){
            viewHolder=new StoreCommentListVH(ViewInflateUtil.inflateView(parent,R.layout.item_tuhu_comment,parent,false));
        }else if (viewType==ITEM_TAG_HEADER){
            viewHolder=new StoreCommentListHeaderVH(ViewInflateUtil.inflateView(parent,R.layout.item_tuhu_comment_header,parent,false));
        }else if (viewType==ITEM_NO_CONTENT){
            viewHolder =new CommentNullVH(ViewInflateUtil.inflateView(parent,R.layout.item_tuhu_comment_null,parent,false));
        }
        return viewHolder;
    }

    @Override
    public void onNewBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // The placeholder row needs no binding. For example, with the header shown, position 3
        // binds data index 2.
        if (holder instanceof StoreCommentListVH) {
            int realPos = position;
            if (mShowHeader){
                realPos = position - 1;
            }
            ((StoreCommentListVH) holder).bandData(data,mTechId,realPos,mAdapterListener);
        }else if (holder instanceof StoreCommentListHeaderVH){
            ((StoreCommentListHeaderVH) holder).bindData(mTagList,mHeaderClickListener,isHasContent,false);
        }
    }

    @Override
    public int getNewItemCount() {
        // Examples: 5 comments with the header gives 6 rows. No comments with the empty flag and
        // the header gives 2. No comments with neither gives 0.
        int itemCout = data.size();
        if (data.isEmpty()&&mShowEmpty){
            itemCout=1;
        }
        if (mShowHeader){
            itemCout = itemCout + 1;
        }
        return itemCout;
    }

    //评论主卡片监听器
    public void setAdapterListener(CommentActionListener mAdapterListener) {
        this.mAdapterListener = mAdapterListener;
    }

    /**
     * 评论带文字
     * @param isHasContent     是否带文字评论
     */
    public void setDatasWithIsHasContent(List<StoreComment> data,boolean isHasContent) {
        this.isHasContent=isHasContent;
        setData(data);
    }

    //头部点击监听器
    public void setHeaderClickListener(CommentTagListener mHeaderClickListener) {
        this.mHeaderClickListener = mHeaderClickListener;
    }

    public void setShowEmpty(boolean isShowEmpty,boolean isHasContent) {
        this.mShowEmpty = isShowEmpty;
        this.isHasContent=isHasContent;
        notifyDataSetChanged();
    }

    /**
     * The tag list is reused and cleared on each call. Non-empty tags force the header on even if
     * isShowHeader is false. Null or empty tags leave the flag as passed, so the header can show
     * with no tags.
     */
    public void setShowHeader(boolean isShowHeader, List<EvaluationTagBean> tags, boolean isHasContent) {
        this.mShowHeader = isShowHeader;
        this.isHasContent=isHasContent;
        if (mTagList==null){
            mTagList=new ArrayList<>();
        }
        mTagList.clear();
        if (tags != null && !tags.isEmpty()){
            mTagList.addAll(tags);
            mShowHeader=true;
            notifyDataSetChanged();
        }else {
            notifyDataSetChanged();
        }
    }

    /**
     * No refresh is triggered; the id reaches comment rows the next time they are bound.
     */
    public void setTechId(String techId) {
        this.mTechId = techId;
    }
}
