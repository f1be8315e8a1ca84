/*
 * Shows a topic's replies as one flat list in a vlayout section, in which each top-level reply
 * (group 44) is followed by its loaded sub replies (45) and, when more exist, a load-more row
 * (46). replies keeps the top-level entries while flatItems holds every row the view shows.
 * addData builds rows from server data, insertSubReplies expands a load-more row in place, and
 * updateReply swaps one row with a payload. Rows bind only through the payload overload, with one
 * shared listener that forwards clicks to the page's ItemActionListener; when nothing is loaded
 * and empty is set, a single no-reply row of type 55 is shown instead.
 */
package cn.DorteMex.Activity.forum.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.forum.adapter.listener.ItemActionListener;
import listener.ItemClickListener;
import cn.DorteMex.Activity.forum.adapter.viewHolder.NoReplyViewHolder;
import cn.DorteMex.Activity.forum.adapter.viewHolder.TopicRepliesViewHolder;
import cn.DorteMex.Activity.forum.model.TopicReplyInfo;
import cn.DorteMex.android.R;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import java.util.ArrayList;
import java.util.List;

public class TopicReplyAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    protected Activity activity;
    private List<TopicReplyInfo> replies = new ArrayList<>();
    private List<TopicReplyInfo> flatItems;
    private ItemActionListener listener;
    private int displayMode = 1;

    public TopicReplyAdapter(Activity activity){
        this.activity = activity;
        flatItems = new ArrayList<>();
    }

    public void addData(List<TopicReplyInfo> data){
        if(data == null || data.size() <= 0){
            return;
        }

        List<TopicReplyInfo> list = new ArrayList<>();

        // parentPosition counts top-level replies across pages: with 20 already loaded, the third
        // new entry gets 22; both branches compute i + size, since size is 0 on the first page.
        int size = replies.size();

        for(int i = 0; i < data.size(); i++){
            TopicReplyInfo entity = data.get(i);
            if(size == 0){
                entity.setParentPosition(i);
            }else{
                entity.setParentPosition(i + size);
            }
            // 44: top-level reply, 45: sub reply, 46: "load more sub replies" placeholder
            entity.setGroupType(44);
            list.add(entity);

            if(entity.getSub_reply() != null && entity.getSub_reply().size() >0 ){
                for(int j = 0; j < entity.getSub_reply().size(); j++){
                    TopicReplyInfo subReply = entity.getSub_reply().get(j);
                    // childPosition is the sub reply's index among its parent's loaded sub
                    // replies.
                    subReply.setChildPosition(j);
                    subReply.setGroupType(45);
                    list.add(subReply);
                }
                // A load-more row is added only when fewer sub replies arrived than sub_total: 3
                // loaded of 10 gives a row with childPosition 3 and childSize 10, linked to its
                // parent through source_id.
                if(entity.getSub_reply().size() < entity.getSub_total()){
                    TopicReplyInfo load = new TopicReplyInfo();
                    load.setSource_id(entity.getId());
                    load.setGroupType(46);
                    load.setChildPosition(entity.getSub_reply().size());
                    load.setChildSize(entity.getSub_total());
                    list.add(load);
                }
            }
        }

        // The raw data goes to replies and the built rows to flatItems, so replies holds only
        // top-level entries.
        replies.addAll(data);
        flatItems.addAll(list);
        notifyDataSetChanged();

    }

    public void clear(){
        // Only flatItems is cleared; replies keeps its entries, so a later addData numbers
        // parentPosition after them.
        if(flatItems != null){
            flatItems.clear();
            notifyDataSetChanged();
        }
    }

    public List<TopicReplyInfo> getData() {
        if(flatItems == null){
            return new ArrayList<>();
        }
        // The live row list is returned, not a copy.
        return flatItems;
    }

    @Override
    public int getItemCount() {
        // Hiding reports zero rows without dropping any data.
        if (!visible) {
            return 0;
        }
        // With no reply loaded, an empty list shows the single no-reply row.
        return flatItems.isEmpty() && empty ? 1 : flatItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every data row, sub replies and load-more rows included, uses view type 44 and the same
        // reply holder; 55 is only the no-reply row.
        return flatItems.isEmpty() && empty ? 55 : 44;
    }

    private boolean empty;
    private boolean visible = true;
    private int total;
    private int topicType;

    /** Shows the no-reply row while the list holds no reply. */
    public void setEmpty(boolean empty) {
        this.empty = empty;
        notifyDataSetChanged();
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        notifyDataSetChanged();
    }

    /** The topic's reply total, as the server counts it. */
    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotal() {
        return total;
    }

    /** The topic's type (2 for a question). */
    public void setTopicType(int topicType) {
        this.topicType = topicType;
    }

    /**
     * Replaces the rows with ones already laid out (replies of group 44 followed by their sub
     * replies and load-more rows); the replies among them are kept as the parents.
     */
    public void setData(List<TopicReplyInfo> rows) {
        replies.clear();
        flatItems.clear();
        if (rows != null) {
            for (TopicReplyInfo row : rows) {
                // Only rows of group 45 or 46 are kept out of replies, so any other row, untagged
                // ones included, counts as top-level.
                if (row.getGroupType() != 45 && row.getGroupType() != 46) {
                    replies.add(row);
                }
            }
            flatItems.addAll(rows);
        }
        notifyDataSetChanged();
    }

    /**
     * A reply just posted: to the topic (parentPosition outside the rows) it goes first, to a
     * floor it goes right under that row as a sub reply.
     */
    public void addReply(TopicReplyInfo reply, int parentPosition) {
        if (reply == null) {
            return;
        }
        empty = false;
        // Out of range means a reply to the topic itself: -1 or any index past the last row puts
        // it at the top.
        if (parentPosition < 0 || parentPosition >= flatItems.size()) {
            reply.setGroupType(44);
            replies.add(0, reply);
            flatItems.add(0, reply);
        } else {
            reply.setGroupType(45);
            // The sub reply goes directly under the given row, ahead of that row's existing sub
            // replies; replies is left unchanged.
            flatItems.add(parentPosition + 1, reply);
        }
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(viewType == 44){
            return new TopicRepliesViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_topic_reply,parent,false));
        }else if(viewType == 55){
            return new NoReplyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.no_reply_layout,parent,false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (holder instanceof TopicRepliesViewHolder) {
            // The row binds as in TopDetailsReplyAdapter: reply index = position, page "TopicDetailsAct".
            ((TopicRepliesViewHolder) holder).bandData(flatItems.get(position), position, rowListener, payloads, false, position, "TopicDetailsAct");
        } else if(holder instanceof NoReplyViewHolder){
            ((NoReplyViewHolder) holder).bindHint();
        }
    }

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * The rows report clicks and long clicks (code, id, text, position) through the page's action
     * listener.
     */
    private final ItemClickListener rowListener = new ItemClickListener() {
        @Override
        public void itemOnClick(int code, int index, String type, int position) {
            // Events are dropped while no listener is set.
            if (listener != null) {
                listener.onRangeChanged(code, index, type, position);
            }
        }

        @Override
        public void itemOnLongClick(int type, int sourceId, String replyId, int parentPosition) {
            if (listener != null) {
                listener.onRangeChanged(type, sourceId, replyId, parentPosition);
            }
        }
    };

    /** The order the shown replies were loaded in ("id" newest, "vote_count" hottest). */
    private String filter = "id";

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public String getFilter() {
        return filter;
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    public void insertSubReplies(List<TopicReplyInfo> list,int parentPosition){
        if(list == null || list.size()<=0){
            return;
        }

        // parentPosition must be the index of a load-more row, whose childPosition and childSize
        // give how many sub replies are loaded and how many exist.
        TopicReplyInfo load = flatItems.get(parentPosition);
        int childPos = load.getChildPosition();
        int total = load.getChildSize();

        List<TopicReplyInfo> childList = new ArrayList<>();
        for(int i = 0; i < list.size(); i++){
            TopicReplyInfo reply = list.get(i);
            reply.setGroupType(45);
            reply.setChildPosition(childPos + i);
            childList.add(reply);
        }

        // The new sub replies go in at the load-more row's index, pushing that row down by
        // childList.size().
        flatItems.addAll(parentPosition,childList);

        // When the loaded count reaches childSize the load-more row is removed, otherwise its
        // childPosition moves on: childPos 3 with 5 new and total 10 gives 8 < 10, so the row
        // stays with childPosition 8; with total 8 it is removed.
        if(childPos + list.size() >= total){
            flatItems.remove((childList.size() + parentPosition));
        }else{
            TopicReplyInfo newLoad = flatItems.get(childList.size() + parentPosition);
            newLoad.setChildPosition(childPos + childList.size());
            flatItems.set((childList.size() + parentPosition),newLoad);
        }

        notifyItemRangeInserted(parentPosition,flatItems.size() - parentPosition);
    }

    public void updateReply(TopicReplyInfo reply,int parentPosition,String mFlag){
        // Replaces the row without rebuilding the list; mFlag reaches the payload bind as the
        // partial-update payload.
        flatItems.set(parentPosition, reply);
        notifyItemChanged(parentPosition, mFlag);
    }

}
