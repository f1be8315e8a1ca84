/*
 * Adds one sticky header row to a vlayout list, using the itemType given at construction as its
 * view type. onCreateViewHolder maps types 33 and 35 to the related-content header and type 34 to
 * the reply header. onBindViewHolder gives the reply header isNew, topicType, the top-line flag
 * and the title, and gives the other header itemType and topicType. showView adds or removes the
 * row and refreshes at once.
 */
package cn.DorteMex.Activity.home.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.Adapter.ViewInflateUtil;
import cn.DorteMex.Activity.forum.adapter.viewHolder.StickyHeaderViewHolder;
import cn.DorteMex.Activity.forum.adapter.viewHolder.StickyReplyHeaderViewHolder;
import cn.DorteMex.android.R;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import layouthelper.StickyLayoutHelper;

public class StickyHeaderAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private boolean isShowTopLine;

    /**
     * getItemCount returns 1 while true and 0 otherwise.
     */
    private boolean show = true;

    public int itemType;

    public int topicType;
    public String isNew = "";

    private String titleDa;

    public StickyHeaderAdapter(int itemType, boolean isShowTopLine) {
        this.itemType = itemType;
        this.isShowTopLine = isShowTopLine;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof StickyReplyHeaderViewHolder) {
            ((StickyReplyHeaderViewHolder) holder).bindData(this.isNew, this.topicType, this.isShowTopLine, titleDa);
        } else if (holder instanceof StickyHeaderViewHolder) {
            ((StickyHeaderViewHolder) holder).bindData(itemType ,topicType);
        }
    }

    @Override
    public int getItemCount() {
        return show ? 1 : 0;
    }

    @NonNull
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new StickyLayoutHelper(true);
    }

    @Override
    public int getItemViewType(int position) {
        return itemType;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 33、35 使用相关内容头部，34 使用回复头部
        if (viewType == 33 || viewType == 35) {
            return new StickyHeaderViewHolder(ViewInflateUtil.inflate(parent, R.layout.view_relevant_head, parent, false));
        }else if (viewType == 34){
            return new StickyReplyHeaderViewHolder(ViewInflateUtil.inflate(parent, R.layout.include_topic_reply_head, parent, false));
        }
        // Any other itemType gets no holder.
        return null;
    }

    public void showView(boolean show) {
        this.show = show;
        notifyDataSetChanged();
    }

    /**
     * The title reaches only the reply header, on its next bind.
     */
    public void showView(boolean show, String title) {
        this.show = show;
        titleDa = title;
        notifyDataSetChanged();
    }

    /**
     * Like setTopicType, it only stores the value without notifying, so the header shows it after
     * the next bind.
     */
    public void setNew(String isNew) {
        this.isNew = isNew;
    }

    public void setTopicType(int topicType) {
        this.topicType = topicType;
    }
}
