package cn.DorteMex.Activity.forum.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.forum.adapter.viewHolder.FeedImageViewHolder;
import cn.DorteMex.Activity.forum.adapter.viewHolder.FeedTopicViewHolder;
import cn.DorteMex.Activity.forum.adapter.viewHolder.TopicBaseRelevantViewHolder;
import cn.DorteMex.Activity.forum.adapter.viewHolder.TopicFeedHolder;
import cn.DorteMex.Activity.forum.adapter.viewHolder.TopicQASingleRowViewHolder;
import cn.DorteMex.Activity.forum.adapter.viewHolder.TopicSingleRowViewHolder;
import cn.DorteMex.Activity.forum.model.TopicDetailInfo;
import cn.DorteMex.android.R;
import cn.dortemex.util.DisplayUtil;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Topic list section of the board, car and topic detail pages. layoutType 0 lays the topics out as
 * single rows (Q&A topics, type 2 and 3, in the Q&A row); any other value as a two-column grid of
 * cards (type 2 the Q&A card, 3 the vote card, 1 and 4 the topic card, others the image card).
 */
public class TopicRelevantAdapter extends DelegateAdapter.Adapter<TopicBaseRelevantViewHolder> {

    private final Context context;
    private final List<TopicDetailInfo> items = new ArrayList<>();
    /**
     * 0: single rows; any other value: two-column grid.
     */
    private final int layoutType;
    private String pvUrl;
    private String shenceEventName;
    private String tabName;
    private String rankId;
    /**
     * Rows: 1 makes the whole row open the topic; 2 is the draft form with edit and delete.
     */
    private int listType = 1;
    /**
     * Rows: the page the list is shown on, as TopicSingleRowViewHolder reads it.
     */
    private int scene = 0;
    /**
     * Grid: the board page's cards (passed to the topic card).
     */
    private boolean boardMode;
    /**
     * Grid: the section is drawn on the page background colour, which separates the cards.
     */
    private boolean showDivider;
    private OnTopicActionListener listener;

    private LinearLayoutHelper linearLayoutHelper;
    private GridLayoutHelper gridLayoutHelper;

    public TopicRelevantAdapter(Context context, int layoutType) {
        this(context, layoutType, "", "");
    }

    public TopicRelevantAdapter(Context context, int layoutType, String shenceEventName) {
        this(context, layoutType, "", shenceEventName);
    }

    public TopicRelevantAdapter(Context context, int layoutType, String pvUrl, String shenceEventName) {
        this.context = context;
        this.layoutType = layoutType;
        this.pvUrl = pvUrl;
        this.shenceEventName = shenceEventName;
    }

    /**
     * Edit and delete of the draft rows (listType 2).
     */
    public interface OnTopicActionListener {
        void onDelete(TopicDetailInfo topic);

        void onEdit(TopicDetailInfo topic);
    }

    public void setListener(OnTopicActionListener listener) {
        this.listener = listener;
    }

    public void setBoardMode(boolean boardMode) {
        this.boardMode = boardMode;
    }

    public void setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    public void setRankId(String rankId) {
        this.rankId = rankId;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public void addData(List<TopicDetailInfo> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        items.addAll(data);
        notifyDataSetChanged();
    }

    public void setData(List<TopicDetailInfo> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    public List<TopicDetailInfo> getData() {
        return items;
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (!visible) {
            return 0;
        }
        return maxCount > 0 ? Math.min(items.size(), maxCount) : items.size();
    }

    private boolean visible = true;
    /** The most rows shown; 0 shows every row. */
    private int maxCount;

    public void setVisible(boolean visible) {
        this.visible = visible;
        notifyDataSetChanged();
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        if (layoutType == 0) {
            if (linearLayoutHelper == null) {
                linearLayoutHelper = new LinearLayoutHelper();
                linearLayoutHelper.setPadding(0, DisplayUtil.dpToPx(context, 8), 0, DisplayUtil.dpToPx(context, 8));
            }
            return linearLayoutHelper;
        }
        if (gridLayoutHelper == null) {
            gridLayoutHelper = new GridLayoutHelper(2);
            gridLayoutHelper.setPadding(DisplayUtil.dpToPx(context, 8), DisplayUtil.dpToPx(context, 8),
                    DisplayUtil.dpToPx(context, 8), DisplayUtil.dpToPx(context, 8));
            gridLayoutHelper.setGap(DisplayUtil.dpToPx(context, 8));
            if (showDivider) {
                gridLayoutHelper.setBgColor(context.getResources().getColor(R.color.page_bg));
            }
        }
        return gridLayoutHelper;
    }

    @NonNull
    @Override
    public TopicBaseRelevantViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (layoutType == 0) {
            if (viewType == 2) {
                return new TopicQASingleRowViewHolder(inflater.inflate(R.layout.bbs_topic_qa_item, parent, false), true);
            } else if (viewType == 3) {
                return new TopicQASingleRowViewHolder(inflater.inflate(R.layout.bbs_topic_qa_item, parent, false), false);
            }
            return new TopicSingleRowViewHolder(inflater.inflate(R.layout.bbs_topic_item, parent, false));
        }
        if (viewType == 2) {
            return new FeedTopicViewHolder(inflater.inflate(R.layout.item_qa_relevant, parent, false), 0);
        } else if (viewType == 3) {
            return new FeedTopicViewHolder(inflater.inflate(R.layout.item_vote_relevant, parent, false), 1);
        } else if (viewType == 1 || viewType == 4) {
            return new TopicFeedHolder(inflater.inflate(R.layout.item_topic_relevant, parent, false));
        }
        return new FeedImageViewHolder(inflater.inflate(R.layout.item_topic_img_relevant, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TopicBaseRelevantViewHolder holder, int position) {
        holder.initInfo(pvUrl, tabName);
        holder.dataPosition = position;
        TopicDetailInfo topic = items.get(position);
        if (holder instanceof TopicSingleRowViewHolder) {
            ((TopicSingleRowViewHolder) holder).bindData(items, position, shenceEventName, listType, listener,
                    scene, rankId, pvUrl);
        } else if (holder instanceof TopicQASingleRowViewHolder) {
            ((TopicQASingleRowViewHolder) holder).bindData(items, position, pvUrl, tabName, shenceEventName,
                    listType, listener, scene, rankId);
        } else if (holder instanceof TopicFeedHolder) {
            ((TopicFeedHolder) holder).bindList(items, position, shenceEventName, boardMode, rankId);
        } else if (holder instanceof FeedTopicViewHolder) {
            ((FeedTopicViewHolder) holder).bindDetail(topic, position, shenceEventName, rankId);
        } else if (holder instanceof FeedImageViewHolder) {
            ((FeedImageViewHolder) holder).bindDetail(topic, position, shenceEventName, rankId);
        }
        holder.itemView.setTag(R.id.item_key, topic.getId() + "");
    }
}
