/*
 * Shows forum topics as a vlayout section, either one per row when layoutType is 0 or otherwise in
 * a two-column grid. Each row's view type comes from the item's own type, except that topicType 6
 * forces 36 for every row. onCreateViewHolder combines the layout mode with the view type to
 * choose the holder class and its layout. onBindViewHolder dispatches on the holder class, passes
 * on the shared page settings and tags the item view. Both layout helpers are built once and
 * cached, so padding and background setters must be called before the first onCreateLayoutHelper
 * call.
 */
package cn.DorteMex.Activity.forum.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.forum.adapter.viewHolder.FeedImageViewHolder;
import cn.DorteMex.Activity.forum.adapter.viewHolder.FeedTopicViewHolder;
import cn.DorteMex.Activity.forum.adapter.viewHolder.QaTopicHolder;
import cn.DorteMex.Activity.forum.adapter.viewHolder.RelevantTopicHolder;
import cn.DorteMex.Activity.forum.adapter.viewHolder.TopicBaseViewHolder;
import cn.DorteMex.Activity.forum.adapter.viewHolder.TopicFeedHolder;
import cn.DorteMex.Activity.forum.adapter.viewHolder.TopicQASingleRowViewHolder;
import cn.DorteMex.Activity.forum.adapter.viewHolder.TopicSingleRowViewHolder;
import cn.DorteMex.Activity.forum.model.TopicDetailInfo;
import cn.DorteMex.android.R;
import cn.DorteMex.util.DensityUtil2;
import cn.DorteMex.util.GridHelpers;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 话题适配器
 */
public class callback extends DelegateAdapter.Adapter<TopicBaseViewHolder> {

    private Context context;

    private List<TopicDetailInfo> items = new ArrayList<>();

    /**
     * Created lazily by onCreateLayoutHelper when layoutType is not 0, and reused after that.
     */
    private GridHelpers.GridHelper gridHelper;

    /**
     * Created lazily when layoutType is 0, and reused after that.
     */
    private LinearLayoutHelper linearHelper;

    // 0 selects the linear layout, anything else the two-column grid
    private int layoutType;

    private TopicActionListener listener;

    /**
     * Read only while the grid helper is first built.
     */
    private boolean useBgColor = false;
    /**
     * Read only while the linear helper is first built.
     */
    private boolean noEdgePadding = false;
    private boolean extraFlag = false;
    private String keyword;
    private String extraKey;
    /**
     * Passed to both single-row holders.
     */
    private int displayMode = 1;
    private boolean enabled = false;
    private String sourceId;
    private String channel;
    /**
     * The value 6 makes every row view type 36. The value is also passed to the single-row
     * holders.
     */
    private int topicType = 0;

    public void setExtraFlag(boolean extraFlag) {
        this.extraFlag = extraFlag;
    }

    public void setTopicType(int topicType) {
        this.topicType = topicType;
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    public interface TopicActionListener {
        void onItemClick(TopicDetailInfo data);

        void onItemAction(TopicDetailInfo data);
    }

    /**
     * layoutType is fixed for the adapter's lifetime. sourceId and channel are passed to the
     * holders on every bind.
     */
    public callback(Context context, int layoutType, String sourceId, String channel) {
        this.context = context;
        this.layoutType = layoutType;
        this.sourceId = sourceId;
        this.channel = channel;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // The linear mode adds 8dp of padding at the top and bottom unless noEdgePadding is set.
        // The grid mode uses 2 columns, 8dp of padding on every side and an 8dp gap, plus the
        // page_bg color when useBgColor is set.
        if (layoutType == 0) {
            // The helper is cached, so later calls return the same object and ignore setters
            // changed after the first call.
            if (linearHelper == null) {
                linearHelper = new LinearLayoutHelper();
                if (!noEdgePadding) {
                    linearHelper.setPadding(0, DensityUtil2.dpToPx(context, 8.0F), 0, DensityUtil2.dpToPx(context, 8.0F));
                }
                return linearHelper;
            }
            return linearHelper;
        } else {
            if (gridHelper == null) {
                gridHelper = new GridHelpers.GridHelper(2);
                gridHelper.setPadding(DensityUtil2.dpToPx(context, 8.0F), DensityUtil2.dpToPx(context, 8.0F),
                        DensityUtil2.dpToPx(context, 8.0F), DensityUtil2.dpToPx(context, 8.0F));
                gridHelper.setGap(DensityUtil2.dpToPx(context, 8.0F));
                if (useBgColor) {
                    gridHelper.setBgColor(context.getResources().getColor(R.color.page_bg));
                }
            }
            return gridHelper;
        }
    }

    public void appendItems(List<TopicDetailInfo> items) {
        // Null or empty input clears all topics. Otherwise the topics are appended to the existing
        // ones.
        if (items == null || items.isEmpty()) {
            this.items.clear();
            notifyDataSetChanged();
            return;
        }

        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void setUseBgColor(boolean use) {
        this.useBgColor = use;
    }

    /**
     * Replaces the contents of the same list. datas must not be null, because it is passed
     * straight to addAll.
     */
    public void setData(List<TopicDetailInfo> datas) {
        this.items.clear();
        this.items.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? -1 : items.size();
    }

    public void clear() {
        if (items == null)
            return;
        items.clear();
        notifyDataSetChanged();
    }

    public void setNoEdgePadding(boolean noEdgePadding) {
        this.noEdgePadding = noEdgePadding;
    }

    public void setListener(TopicActionListener listener) {
        this.listener = listener;
    }

    public void setExtraKey(String extraKey) {
        this.extraKey = extraKey;
    }

    @Override
    public int getItemViewType(int position) {
        // This applies whatever type the item itself carries, so each row's view type only reads
        // its item when topicType is not 6.
        if (topicType == 6) {
            return 36;
        }
        return items.get(position).getType();
    }

    @NonNull
    @Override
    public TopicBaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // In linear mode, type 2 gives a QA row with flag true, type 3 a QA row with flag false,
        // type 36 the sticky relevant row, and any other type the plain topic row. In grid mode, 2
        // gives FeedTopicViewHolder with the QA layout and mode 0, 3 gives the vote layout with
        // mode 1, 1 or 4 give TopicFeedHolder, and anything else, including 36, gives
        // FeedImageViewHolder.
        return layoutType == 0 ?
                viewType == 2 ? new TopicQASingleRowViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.bbs_topic_qa_item, parent, false), true) :
                        viewType == 3 ? new TopicQASingleRowViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.bbs_topic_qa_item, parent, false), false) :
                                viewType == 36 ? new RelevantTopicHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.bbs_topic_sticky_relevant_item, parent, false)) :
                                        new TopicSingleRowViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.bbs_topic_item, parent, false))
                :
                viewType == 2 ? new FeedTopicViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_qa_relevant, parent, false), 0) :
                        viewType == 3 ? new FeedTopicViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vote_relevant, parent, false), 1) :
                                viewType == 1 || viewType == 4 ? new TopicFeedHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_topic_relevant, parent, false)) :
                                        new FeedImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_topic_img_relevant, parent, false));
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(@NonNull TopicBaseViewHolder holder, int position) {
        // Page info is set on every holder before its type-specific bind.
        holder.setPageInfo(this.sourceId, this.extraKey);
        TopicDetailInfo detailInfo = items.get(position);
        if (holder instanceof TopicSingleRowViewHolder) {
            TopicSingleRowViewHolder h = ((TopicSingleRowViewHolder) holder);
            // The single-row holders and TopicFeedHolder get the whole list plus the position. The
            // other holders get only the current item.
            h.bind(items, position, channel, displayMode, listener, topicType, keyword, this.sourceId);
            // The item_key tag holds the topic id as text; for example, id 123 becomes "123".
            h.itemView.setTag(R.id.item_key, detailInfo.getId() + "");
        } else if (holder instanceof TopicQASingleRowViewHolder) {
            TopicQASingleRowViewHolder h = ((TopicQASingleRowViewHolder) holder);
            h.bind(items, position, sourceId, extraKey, channel, displayMode, listener, topicType, keyword);
            h.itemView.setTag(R.id.item_key, detailInfo.getId() + "");
        } else if (holder instanceof TopicFeedHolder) {
            TopicFeedHolder h = ((TopicFeedHolder) holder);
            h.bindList(items, position, channel, extraFlag, keyword);
            h.itemView.setTag(R.id.item_key, detailInfo.getId() + "");
        } else if (holder instanceof FeedImageViewHolder) {
            FeedImageViewHolder h = ((FeedImageViewHolder) holder);
            h.bindDetail(detailInfo, position, channel, keyword);
            // Image cards are tagged with the first non-null link, checked in the order app URL,
            // mini program URL, then H5 URL. The tag is "" when the links object is null or all
            // three links are null.
            h.itemView.setTag(R.id.item_key, detailInfo.getLinks() == null ? "" :
                    (detailInfo.getLinks().getApp_url() != null ? detailInfo.getLinks().getApp_url() : (detailInfo.getLinks().getMini_program_url() != null ? detailInfo.getLinks().getMini_program_url() :
                            (detailInfo.getLinks().getH5_url() != null ? detailInfo.getLinks().getH5_url() : ""))));
        } else if (holder instanceof FeedTopicViewHolder) {
            FeedTopicViewHolder h = ((FeedTopicViewHolder) holder);
            h.bindDetail(detailInfo, position, channel, keyword);
            h.itemView.setTag(R.id.item_key, detailInfo.getId() + "");
        } else if (holder instanceof QaTopicHolder) {
            QaTopicHolder h = ((QaTopicHolder) holder);
            h.bind(detailInfo, position, channel, keyword);
            h.itemView.setTag(R.id.item_key, detailInfo.getId() + "");
        } else if (holder instanceof RelevantTopicHolder) {
            RelevantTopicHolder h = ((RelevantTopicHolder) holder);
            // Relevant-topic rows get no item_key tag from this adapter.
            h.bind(detailInfo, position, channel, keyword);
        }
    }
}
