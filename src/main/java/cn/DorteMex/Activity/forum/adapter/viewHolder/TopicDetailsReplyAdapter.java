package cn.DorteMex.Activity.forum.adapter.viewHolder;

import cn.DorteMex.Activity.Adapter.ViewInflateUtil;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.forum.model.TopicReplyInfo;
import cn.DorteMex.android.R;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import java.util.ArrayList;
import java.util.List;

import listener.ItemClickListener;

/**
 * 帖子评论列表 adapter. The page hands over two lists: the first-level replies as they came
 * (origionData) and the flattened rows it built from them, where each floor (group type 44) is
 * followed by its child replies (45) and, when more children exist, a "view more" row (46).
 */
public class TopicDetailsReplyAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private final List<TopicReplyInfo> origionData = new ArrayList<>();
    private final List<TopicReplyInfo> data = new ArrayList<>();
    private ItemClickListener listener;
    private int topicType;
    private String pageUrl = "";
    private boolean noReplyShown = false;
    private int removeCount = 0;

    /** The rows find their activity through their own views. */
    public TopicDetailsReplyAdapter(Activity activity) {
    }

    public void setTopicType(int topicType) {
        this.topicType = topicType;
    }

    /** The page url is the event source of the rows' click tracking. */
    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl == null ? "" : pageUrl;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public void showNoReplyView(boolean show) {
        if (noReplyShown != show) {
            noReplyShown = show;
            notifyDataSetChanged();
        }
    }

    public List<TopicReplyInfo> getOrigionData() {
        return origionData;
    }

    public void setOrigionData(List<TopicReplyInfo> list) {
        origionData.clear();
        if (list != null) {
            origionData.addAll(list);
        }
    }

    public void addOrigionData(List<TopicReplyInfo> list) {
        if (list != null) {
            origionData.addAll(list);
        }
    }

    public List<TopicReplyInfo> getData() {
        return data;
    }

    public void setData(List<TopicReplyInfo> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void addData(List<TopicReplyInfo> list) {
        if (list != null && list.size() > 0) {
            data.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * A reply posted in place: position -1 puts a new floor at the top, any other position is the
     * row replied to, and the new child reply goes right under it.
     */
    public void addData(TopicReplyInfo info, int position) {
        if (info == null) {
            return;
        }
        noReplyShown = false;
        if (position < 0 || position >= data.size()) {
            info.setGroupType(44);
            data.add(0, info);
            origionData.add(0, info);
        } else {
            info.setGroupType(45);
            data.add(position + 1, info);
        }
        notifyDataSetChanged();
    }

    /**
     * Inserts a page of child replies at position, the "view more" row of the floor; that row
     * records how many children are shown (child position) and how many exist (child size). Once
     * all are shown the row goes, else it moves below the new children.
     */
    public void updateChildReplyList(List<TopicReplyInfo> list, int position) {
        if (list == null || list.size() <= 0 || position < 0 || position >= data.size()) {
            return;
        }
        TopicReplyInfo more = data.get(position);
        int shown = more.getChildPosition();
        int total = more.getChildSize();
        List<TopicReplyInfo> children = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            TopicReplyInfo child = list.get(i);
            child.setGroupType(45);
            child.setChildPosition(shown + i);
            children.add(child);
        }
        data.addAll(position, children);
        int morePosition = position + children.size();
        if (shown + children.size() >= total) {
            data.remove(morePosition);
        } else {
            more.setChildPosition(shown + children.size());
        }
        notifyDataSetChanged();
    }

    /** Partial refresh of a floor; the flag is the change payload (only the like count rebinds). */
    public void updateReply(TopicReplyInfo info, int position, String flag) {
        data.set(position, info);
        notifyItemChanged(position, flag);
    }

    public void updateChildReply(TopicReplyInfo info, int position, String flag) {
        data.set(position, info);
        notifyItemChanged(position, flag);
    }

    /**
     * Removes the row at position. A floor goes with its child and "view more" rows; the number of
     * replies that went (the floor and all its children) is kept for getRemoveCount.
     */
    public void removeData(int position) {
        removeCount = 0;
        if (position < 0 || position >= data.size()) {
            return;
        }
        TopicReplyInfo info = data.remove(position);
        if (info.getGroupType() == 45) {
            removeCount = 1;
        } else {
            int children = 0;
            while (position < data.size() && (data.get(position).getGroupType() == 45
                    || data.get(position).getGroupType() == 46)) {
                if (data.remove(position).getGroupType() == 45) {
                    children++;
                }
            }
            origionData.remove(info);
            removeCount = 1 + Math.max(children, info.getSub_total());
        }
        notifyDataSetChanged();
    }

    public int getRemoveCount() {
        return removeCount;
    }

    @Override
    public int getItemCount() {
        return noReplyShown ? 1 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (noReplyShown) {
            return 55;
        }
        int groupType = data.get(position).getGroupType();
        if (groupType == 45 || groupType == 46) {
            return groupType;
        }
        return 44;
    }

    @NonNull
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper(0);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 55) {
            return new TopicNoReplyViewHolder(ViewInflateUtil.inflate(parent, R.layout.no_reply_layout, parent, false));
        } else if (viewType == 45) {
            return new TopicRepliesChildHolder(ViewInflateUtil.inflate(parent, R.layout.item_topic_reply_child, parent, false));
        } else if (viewType == 46) {
            return new TopicRepliesMoreHolder(ViewInflateUtil.inflate(parent, R.layout.item_topic_reply_more, parent, false));
        }
        return new TopicRepliesViewHolder(ViewInflateUtil.inflate(parent, R.layout.item_topic_reply, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (holder instanceof TopicNoReplyViewHolder) {
            ((TopicNoReplyViewHolder) holder).bindNoReply(null, topicType);
        } else if (holder instanceof TopicRepliesChildHolder) {
            ((TopicRepliesChildHolder) holder).bindData(position, payloads, data.get(position), position, listener, pageUrl);
        } else if (holder instanceof TopicRepliesMoreHolder) {
            ((TopicRepliesMoreHolder) holder).bindData(data.get(position), position, listener);
        } else if (holder instanceof TopicRepliesViewHolder) {
            ((TopicRepliesViewHolder) holder).bandData(data.get(position), position, listener, payloads, false, position, pageUrl);
        }
    }
}
