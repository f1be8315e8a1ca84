/*
 * Feeds a RecyclerView of store comments through BaseFootViewAdapter without a header. Each
 * comment gets an OtherCommentVH row, and a single CommentNullVH row stands in when the list is
 * empty and the empty flag is on. Because nothing precedes the comments, an adapter position is
 * used directly as an index into data. The click listener set here is handed to each row on bind.
 */
package cn.DorteMex.Activity.stores.comment.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.Adapter.ViewInflateUtil;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.store.StoreComment;
import cn.DorteMex.view.adapter.BaseFootViewAdapter;
import cn.DorteMex.view.adapter.LoadMoreListener;

import java.util.List;

public class TuHuOtherCommentAdapter extends BaseFootViewAdapter<StoreComment> {

    private static final int ITEM_NO_CONTENT = 55;
    private static final int ITEM_CONTENT = 44;
    private boolean mShowEmpty=false;

    private CommentActionListener mAdapterListener;

    public TuHuOtherCommentAdapter(Activity context,LoadMoreListener loadMoreListener) {
        super(context,loadMoreListener);
    }

    @Override
    public int getNewItemViewType(int position) {
        // With no comments and the flag on, every position asks for the placeholder type;
        // otherwise each row is a comment.
        if(data.isEmpty()&&mShowEmpty){
            return ITEM_NO_CONTENT;
        }else {
            return ITEM_CONTENT;
        }
    }

    @Override
    public RecyclerView.ViewHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == ITEM_CONTENT){
            viewHolder=new OtherCommentVH(ViewInflateUtil.inflateView(parent,R.layout.item_tuhu_other_comment,parent,false));
        }else if (viewType==ITEM_NO_CONTENT){
            viewHolder =new CommentNullVH(ViewInflateUtil.inflateView(parent,R.layout.item_tuhu_comment_null,parent,false));
        }
        return viewHolder;
    }

    @Override
    public void onNewBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // The position is passed unchanged, since no header shifts the comment rows. The
        // placeholder holder is not bound.
        if (holder instanceof OtherCommentVH) {
            ((OtherCommentVH) holder).bandData(data,position,mAdapterListener);
        }
    }

    @Override
    public int getNewItemCount() {
        // The count equals the number of comments, or 1 when the list is empty and the placeholder
        // is enabled, so an empty list with the flag off shows no rows.
        int itemCout = data.size();
        if (data.isEmpty()&&mShowEmpty){
            itemCout=1;
        }
        return itemCout;
    }

    //评论主卡片监听器
    public void setAdapterListener(CommentActionListener mAdapterListener) {
        this.mAdapterListener = mAdapterListener;
    }


}
