/*
 * Shows a board's topics in a RecyclerView, choosing each row's layout from the topic's own
 * getType(): 1 and 4 as posts, 2 as questions, 3 as votes, 55 as a no-data row, and any other
 * value falls back to the post layout. Post and question holders receive boardId, and post,
 * question and vote holders receive this adapter as their click interface. onItemClick answers
 * those clicks by redrawing the tapped row 300 ms later, and removeItem deletes a row and
 * renumbers the ones below it.
 */
package cn.DorteMex.Activity.forum.adapter;

import cn.DorteMex.util.StringUtils;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.Found.impl.AdapterClickInterface;
import cn.DorteMex.Activity.forum.adapter.viewHolder.BBSPostViewHolder;
import cn.DorteMex.Activity.forum.adapter.viewHolder.BBSQaViewHolder;
import cn.DorteMex.Activity.forum.adapter.viewHolder.BBSVoteVH;
import cn.DorteMex.Activity.forum.adapter.viewHolder.NoDataViewHolder;
import cn.DorteMex.Activity.forum.model.TagInfo;
import cn.DorteMex.Activity.forum.model.TopicDetailBean;
import cn.DorteMex.android.R;
import cn.DorteMex.view.adapter.BaseFootViewAdapter;
import cn.DorteMex.view.adapter.LoadMoreListener;

public class BBSBoardAdapter extends BaseFootViewAdapter<TopicDetailBean> implements AdapterClickInterface {

    /**
     * Set through setOnItemClickListener and handed only to post rows at bind time; rows bound
     * before it is set keep the value they were given.
     */
    private OnItemClickListener itemClickListener;
    private int boardId;

    public BBSBoardAdapter(Activity context, LoadMoreListener IFootViewAdapter,
                           int boardId) {
        super(context, IFootViewAdapter);
        this.boardId = boardId;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(TagInfo tagId, String tagType, String tagTitle, String id, int headView, View view);
    }

    @Override
    public RecyclerView.ViewHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
        //贴子
        if (viewType == 1 || viewType == 4) {
            return new BBSPostViewHolder(LayoutInflater.from(context).inflate(
                    R.layout.bbs_plate_post_item, parent, false));
        ///问答
        } else if (viewType == 2) {
            return new BBSQaViewHolder(LayoutInflater.from(context).inflate(
                    R.layout.bbs_qa_item, parent, false));
        } else if (viewType == 3) {
            return new BBSVoteVH(LayoutInflater.from(context).inflate(
                    R.layout.bbs_vote_item, parent, false));
        } else if (viewType == 55) {
            return new NoDataViewHolder(StringUtils.inflate(parent, R.layout.no_data_layout, parent, false));
        }
        // Unknown types still get a post holder, so creation never returns null here.
        return new BBSPostViewHolder(LayoutInflater.from(context).inflate(R.layout.bbs_plate_post_item, parent, false));
    }

    @Override
    public void onNewBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BBSPostViewHolder) {
            ((BBSPostViewHolder) holder).bindData(data.get(position), position, 0, this, itemClickListener,boardId);
        } else if (holder instanceof BBSQaViewHolder) {
            ((BBSQaViewHolder) holder).bindQa(data.get(position), position, 0,this,2,boardId);
        }else if (holder instanceof BBSVoteVH) {
            ((BBSVoteVH) holder).bind(data.get(position), position,this);
        } else if (holder instanceof NoDataViewHolder) {
            ((NoDataViewHolder) holder).bindNoData();
        }
    }


    @Override
    public int getNewItemCount() {
        return data.size();
    }

    @Override
    public int getNewItemViewType(int position) {
        return data.get(position).getType();
    }

    /**
     * After the removal every later row moves up one, and the range update rebinds from position
     * onward so holders get their new position numbers; e.g. removing row 2 of 10 leaves 9 items
     * and rebinds rows 2 to 10.
     */
    public void removeItem(int position) {
        data.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, getNewItemCount());
    }

    @Override
    public void onItemClick(final int position) {
        // The no-argument Handler posts to the calling thread's Looper; the position is fixed at
        // click time, so if rows shift within the 300 ms the refresh lands on whatever row then
        // holds that index.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                notifyItemChanged(position);
            }
        }, 300);
    }

}
