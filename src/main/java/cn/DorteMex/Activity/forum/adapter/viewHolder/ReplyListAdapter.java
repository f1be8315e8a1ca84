/*
 * Supplies the reply section of a vlayout DelegateAdapter as one linear block. items holds the
 * rows in display order: position 0 is always drawn as the reply-entry header, and later rows are
 * picked by group type (45 child, 46 expand, any other value top-level). getItemViewType maps rows
 * to view types, onCreateViewHolder builds the matching holder, and the payload overload of
 * onBindViewHolder binds it with the shared listener. visible and showPlaceholder override the
 * list, and mutators change items and then notify either the whole set or one row with a payload.
 */
package cn.DorteMex.Activity.forum.adapter.viewHolder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.util.StringUtils;
import cn.DorteMex.Activity.forum.adapter.listener.ItemActionListener;
import cn.DorteMex.Activity.forum.model.TopicReplyInfo;
import cn.DorteMex.android.R;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import java.util.ArrayList;
import java.util.List;

public class ReplyListAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    /**
     * setData and addReply put a blank TopicReplyInfo at index 0, whose content the position-0
     * view type ignores.
     */
    private List<TopicReplyInfo> items = new ArrayList<>();
    /**
     * Kept apart from items and never displayed by this adapter; cacheData replaces its contents
     * and addCachedData appends.
     */
    private List<TopicReplyInfo> cachedItems = new ArrayList<>();
    int extraCount = 0;
    private ItemActionListener listener;
    private int commentMode = 1;
    private Context context;
    private boolean showPlaceholder = false;
    private boolean visible = true;

    /**
     * Hiding makes getItemCount return 0 without touching items, so showing again restores the
     * same rows.
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
        notifyDataSetChanged();
    }

    public ReplyListAdapter(Context context) {
        this.context = context;
    }

    public void updateSubReply(TopicReplyInfo subReplyInfo, int position, int sub, String ext) {
        // The parent's sub_reply list is changed in place, and ext is sent as the payload so the
        // holder receives a partial rebind.
        items.get(position).getSub_reply().set(sub, subReplyInfo);
        notifyItemChanged(position, ext);
    }

    public void replaceItem(TopicReplyInfo topicReplyInfo, int position, String ext) {
        items.set(position, topicReplyInfo);
        notifyItemChanged(position, ext);
    }

    /**
     * The new children go in front of the row at position, whose childPosition and childSize are
     * read first. Example: childPosition 3 and size 10 with five children gives them child
     * positions 3 to 7 and pushes that row to position + 5, where its childPosition becomes 8;
     * with seven children, 7 + 3 reaches 10 and the row is removed instead.
     */
    public void insertChildReplies(List<TopicReplyInfo> childList, int position) {
        if (childList != null && childList.size() > 0) {
            TopicReplyInfo replyDetail = items.get(position);
            int surplusPosition = replyDetail.getChildPosition();
            int totalSize = replyDetail.getChildSize();
            List<TopicReplyInfo> childs = new ArrayList<>();
            for (int i = 0; i < childList.size(); i++) {
                TopicReplyInfo info = childList.get(i);
                info.setGroupType(45);
                info.setChildPosition(surplusPosition + i);
                childs.add(info);
            }
            items.addAll(position, childs);
            if (childList.size() + surplusPosition >= totalSize) {
                // 移除项
                items.remove(childs.size() + position);
            } else {
                // 更新展开项的位置
                TopicReplyInfo expInfo = items.get(childs.size() + position);
                expInfo.setChildPosition(childs.size() + surplusPosition);
                items.set(childs.size() + position, expInfo);
            }
            // Rows were inserted and possibly removed, and every row from position onward has shifted,
            // so the whole section is rebound.
            notifyDataSetChanged();
        }
    }

    /**
     * 刷新指定Item
     */
    public void replaceItemWithPayload(TopicReplyInfo info, int position, String payload) {
        items.set(position, info);
        notifyItemChanged(position, payload);
    }

    /**
     * Appends after the existing rows and adds no header row.
     */
    public void addData(List<TopicReplyInfo> items) {
        if (items != null && items.size() > 0) {
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        if (items != null) {
            items.clear();
            notifyDataSetChanged();
        }
    }

    public List<TopicReplyInfo> getData() {
        return items;
    }

    @Override
    public int getItemCount() {
        // Hidden wins over the placeholder; with the placeholder on, the count is 2 whatever items
        // holds.
        if (!visible) return 0;
        return showPlaceholder ? 2 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Placeholder rows are the header (43) and the no-reply hint (55).
        if (showPlaceholder) {
            if (position == 0) {
                return 43;
            } else {
                return 55;
            }
        }
        // Position 0 is always 43 whatever item sits there; later rows map group 45 and 46 to
        // themselves and every other group type to 44.
        if (position == 0) {
            return 43;
        } else if (items.get(position).getGroupType() == 45) {
            return 45;
        } else if (items.get(position).getGroupType() == 46) {
            return 46;
        } else {
            return 44;
        }
    }

    /**
     * The payload overload below does all binding, so this one is left empty.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (holder instanceof CommentFooterViewHolder) {
            ((CommentFooterViewHolder) holder).bindFooter(commentMode, extraCount, listener);
        } else if (holder instanceof TopicRepliesViewHolder) {
            ((TopicRepliesViewHolder) holder).bindReply(items.get(position), position, listener, payloads, true, commentMode);
            holder.itemView.setTag(R.id.item_key, items.get(position).getId() + "");
        } else if (holder instanceof EditReplyViewHolder) {
            ((EditReplyViewHolder) holder).bind(listener);
        } else if (holder instanceof NoReplyViewHolder) {
            ((NoReplyViewHolder) holder).bindHint();
        } else if (holder instanceof ChildReplyViewHolder) {
            ((ChildReplyViewHolder) holder).bind(payloads, items.get(position), position, listener);
        } else if (holder instanceof ReplyExpandHolder) {
            ((ReplyExpandHolder) holder).bind(items.get(position), position, listener);
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // 43, 44, 45, 46 and 55 match the types getItemViewType returns; 56 and 57 build a footer
        // and a divider.
        if (i == 56) {
            return new CommentFooterViewHolder(viewGroup);
        } else if (i == 43) {
            return new EditReplyViewHolder(StringUtils.inflateView(viewGroup, R.layout.item_edit_reply_layout, viewGroup, false));
        } else if (i == 55) {
            return new NoReplyViewHolder(StringUtils.inflateView(viewGroup, R.layout.no_reply_layout, viewGroup, false));
        } else if (i == 44) {
            return new TopicRepliesViewHolder(StringUtils.inflateView(viewGroup, R.layout.item_topic_reply, viewGroup, false));
        } else if (i == 57) {
            return new DividerViewHolder(StringUtils.inflateView(viewGroup, R.layout.item_the_divider, viewGroup, false));
        } else if (i == 45) {
            return new ChildReplyViewHolder(StringUtils.inflateView(viewGroup, R.layout.item_topic_reply_child, viewGroup, false));
        } else if (i == 46) {
            return new ReplyExpandHolder(StringUtils.inflateView(viewGroup, R.layout.item_topic_reply_more, viewGroup, false));
        }
        return null;
    }


    /**
     * On an empty list the placeholder is turned off and a blank header is added before the reply.
     * Otherwise childPosition -1 puts a top-level reply at index 1, right under the header, and
     * any other value inserts a child just after that index, so childPosition 4 puts it at 5.
     */
    public void addReply(TopicReplyInfo newItem, int childPosition) {
        if (items.size() == 0) {
            setShowPlaceholder(false);
            items.clear();
            newItem.setGroupType(44);
            items.add(new TopicReplyInfo());
            items.add(newItem);
        } else {
            if (childPosition != -1) {
                newItem.setGroupType(45);
                items.add(childPosition + 1, newItem);
            } else {
                newItem.setGroupType(44);
                items.add(1, newItem);
            }
        }
        notifyDataSetChanged();
    }

    public void addCachedData(List<TopicReplyInfo> items) {
        if (items != null && items.size() > 0) {
            cachedItems.addAll(items);
        }
    }

    public void setData(List<TopicReplyInfo> data) {
        // Null or empty data leaves the current rows; otherwise the list is rebuilt as a blank
        // header followed by the data.
        if (data != null && data.size() > 0) {
            items.clear();
            items.add(new TopicReplyInfo());
            items.addAll(data);
            notifyDataSetChanged();
        }
    }

    public List<TopicReplyInfo> getCachedData() {
        return cachedItems;
    }

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    public void cacheData(List<TopicReplyInfo> items) {
        if (items != null && items.size() > 0) {
            cachedItems.clear();
            cachedItems.addAll(items);
        }
    }

    public void setExtraCount(int extraCount) {
        this.extraCount = extraCount;
    }

    public void setCommentMode(int commentMode) {
        this.commentMode = commentMode;
    }


    public void setShowPlaceholder(boolean showPlaceholder) {
        this.showPlaceholder = showPlaceholder;
        notifyDataSetChanged();
    }

    private class DividerViewHolder extends RecyclerView.ViewHolder {
        public DividerViewHolder(View itemView) {
            super(itemView);
        }
    }
}
