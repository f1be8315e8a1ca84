/*
 * Feeds one section of a vlayout DelegateAdapter with the replies of a Q&A topic, laid out as a
 * single linear column. Position 0 always shows a reply-count header. Every other position picks
 * one of three row types from its TopicReplyInfo flags, and onCreateViewHolder inflates the layout
 * for that type code. setData, addData and clearData each trigger a full refresh. setListener and
 * setReplyCount only store values that rows read when they are bound.
 */
package cn.DorteMex.Activity.forum.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.util.StringUtils;
import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.forum.adapter.listener.ItemActionListener;
import cn.DorteMex.Activity.forum.adapter.viewHolder.BBSQAReplyTwoViewHolder;
import cn.DorteMex.Activity.forum.adapter.viewHolder.BBSQAReplyViewHolder;
import cn.DorteMex.Activity.forum.model.TopicReplyInfo;
import cn.DorteMex.android.R;
import cn.DorteMex.widget.CircularImage;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import java.util.ArrayList;
import java.util.List;

public class BBSQAReplyAdapter extends
        DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    /**
     * Rows in adapter order; index 0 takes the header slot, so the entry stored there is never
     * drawn as a reply.
     */
    private List replies = new ArrayList();

    private ItemActionListener listener;

    private int replyCount;

    public BBSQAReplyAdapter(Context context) {
        this.context = context;
    }

    public void addData(List data) {
        replies.addAll(data);
        notifyDataSetChanged();
    }

    public void clearData() {
        replies.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Gives the list size, so an empty list yields zero rows and not even the header appears.
        return replies.size() > 0 ? replies.size() : 0;
    }

    // 30: reply count header, 55: no reply, 29: child reply, 28: reply
    @Override
    public int getItemViewType(int position) {
        // The first slot is the count header regardless of which entry sits at index 0.
        if (position == 0) {
            return 30;
        }
        Object info = replies.get(position);
        if (info instanceof TopicReplyInfo) {
            TopicReplyInfo replyInfo = (TopicReplyInfo) info;
            // The no-reply flag is tested before isChild, so an entry with both flags set shows
            // the empty-state row.
            if (replyInfo.isNoReply()) {
                return 55;
            }
            return replyInfo.isChild()
                    ? 29
                    : 28;
        }
        return 28;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,
                                 int position) {
        // Dispatches on the holder's class rather than the view type; reply rows also get the
        // position so listener callbacks can locate the row.
        if (holder instanceof BBSQAReplyViewHolder) {
            ((BBSQAReplyViewHolder) holder).bindReply((TopicReplyInfo) replies.get(
                    position), listener, position);
        } else if (holder instanceof ReplyCountViewHolder) {
            ((ReplyCountViewHolder) holder).bindCount();
        } else if (holder instanceof BBSQANoReplyViewHolder) {
            ((BBSQANoReplyViewHolder) holder).bindClicks();
        } else if (holder instanceof BBSQAReplyTwoViewHolder) {
            ((BBSQAReplyTwoViewHolder) holder).bindSubReply((TopicReplyInfo) replies.get(
                    position), listener, position);
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                      int viewType) {
        // Uses the same codes as getItemViewType: 28 full reply, 29 child reply, 30 header, 55
        // no-reply; any other code returns null.
        if (viewType == 28) {
            return new BBSQAReplyViewHolder(StringUtils.inflateView(parent,R.layout.listitem_qa_reply, parent, false));
        } else if (viewType == 29) {
            return new BBSQAReplyTwoViewHolder(StringUtils.inflateView(parent,R.layout.listitem_qa_reply_to, parent, false));
        } else if (viewType == 30) {
            return new ReplyCountViewHolder(StringUtils.inflateView(parent,R.layout.layout_qa_reply_count, parent, false));
        } else if (viewType == 55) {
            return new BBSQANoReplyViewHolder(StringUtils.inflateView(parent,R.layout.layout_qa_no_reply, parent, false));
        }
        return null;
    }

    /**
     * Replaces the whole list, whereas addData appends to it; both redraw every row.
     */
    public void setData(List data) {
        replies.clear();
        replies.addAll(data);
        notifyDataSetChanged();
    }

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * Only stored, with no refresh, so the header shows the new number the next time it binds.
     */
    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    /**
     * Inner class so bindCount can read the adapter's replyCount.
     */
    public class ReplyCountViewHolder extends BaseViewHolder {

        private TextView countView;

        public ReplyCountViewHolder(View itemView) {
            super(itemView);
            countView = itemView.findViewById(R.id.text_reply_count);
        }

        public void bindCount() {
            // Builds the label as the fixed prefix, the count and a closing bracket; with
            // replyCount 12 the 12 sits between the full-width brackets.
            StringUtils.setTextFromBuilder(StringUtils.newBuilderString("全部评论（"),replyCount,"）",countView );
        }
    }

    public class BBSQANoReplyViewHolder extends BaseViewHolder {

        private CircularImage authorHead;

        private LinearLayout replyLayout;

        public BBSQANoReplyViewHolder(View itemView) {
            super(itemView);
            authorHead = itemView.findViewById(R.id.iv_author_head);
            replyLayout = itemView.findViewById(R.id.ll_reply);
        }

        /**
         * Both the author avatar and the reply area send the same fixed onRangeChanged call, so
         * they behave identically. Clicks are ignored while no listener is set. Each bind replaces
         * the click handlers set by earlier binds.
         */
        public void bindClicks() {
            authorHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onRangeChanged(16,
                                -1,"",-1);
                    }
                }
            });
            replyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onRangeChanged(16,
                                -1,"",-1);
                    }
                }
            });
        }
    }
}
