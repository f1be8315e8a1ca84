/*
 * Feeds a vlayout section with forum feed items, choosing for each item which holder to create and
 * how to bind it. In layout mode 0 the section is a padded single column whose view types come
 * from each item's feed type (and, for feed type 1, its item type). In any other mode it is a
 * two-column grid whose view types are the item types themselves. Binding hands each holder the
 * item plus the adapter's shared settings (page info, highlight mode, source name, topic tag,
 * action listener) and writes the item's id, click URL, type and circle id into view tags keyed by
 * resource ids. The setters only store values and take effect on the next bind.
 */
package cn.DorteMex.Activity.forum.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.forum.adapter.viewHolder.BBSBannerViewHolder;
import cn.DorteMex.Activity.forum.adapter.viewHolder.BBSLiveViewHolder;
import cn.DorteMex.Activity.forum.adapter.viewHolder.BBSPersonalCommentViewHolder;
import cn.DorteMex.Activity.forum.adapter.viewHolder.BBSToLookViewHolder;
import cn.DorteMex.Activity.forum.adapter.viewHolder.FeedImageViewHolder;
import cn.DorteMex.Activity.forum.adapter.viewHolder.FeedTopicViewHolder;
import cn.DorteMex.Activity.forum.adapter.viewHolder.SeparatorHolder;
import cn.DorteMex.Activity.forum.adapter.viewHolder.TopicBaseViewHolder;
import cn.DorteMex.Activity.forum.adapter.viewHolder.TopicContentSmallViewHolder;
import cn.DorteMex.Activity.forum.adapter.viewHolder.TopicContentViewHolder;
import cn.DorteMex.Activity.forum.adapter.viewHolder.TopicFeedHolder;
import cn.DorteMex.Activity.forum.adapter.viewHolder.TopicQAViewHolder;
import cn.DorteMex.Activity.forum.model.BBSFeedTopicItemData;
import cn.DorteMex.android.R;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.DensityUtil2;
import cn.DorteMex.util.GridHelpers;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import java.util.ArrayList;
import java.util.List;

public class TopicListAdapter extends DelegateAdapter.Adapter<TopicBaseViewHolder> {

    private Context context;
    private String tabId;
    private String pageTag;

    private List<BBSFeedTopicItemData> items = new ArrayList<>();

    private int selectedIndex = -1;
    /**
     * 0 is the only value for which the item's tag list is written as the data-source tag, and
     * only for content, QA, banner, live and small-content rows.
     */
    private int sourceType = 0;
    /**
     * Passed to content and QA holders through setMode on every bind.
     */
    private int highlightIndex = 0;
    /**
     * 0 selects the single-column feed and any other value the two-column grid; it drives view
     * types, holder creation and the layout helper, so all three must agree.
     */
    private int layoutMode = 0;
    /**
     * Only stored and returned here; the adapter itself adds no rows based on it.
     */
    private boolean hasMore;

    /**
     * extraTag reaches only separator rows, topicTag only content and QA rows, and sourceName
     * every holder except separator, look and personal-comment rows.
     */
    private String extraTag;
    private String sourceName;
    private String topicTag;

    public TopicListAdapter(Context context, String tabId, int sourceType) {
        this.context = context;
        this.tabId = tabId;
        this.sourceType = sourceType;
    }

    public void setLayoutMode(int layoutMode) {
        this.layoutMode = layoutMode;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public void setHighlightIndex(int highlightIndex) {
        this.highlightIndex = highlightIndex;
    }

    public void setTopicTag(String topicTag) {
        this.topicTag = topicTag;
    }

    public void setExtraTag(String extraTag) {
        this.extraTag = extraTag;
    }

    /**
     * Empties the list and redraws the whole section.
     */
    public void clear(){
        if(items != null){
            items.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the live backing list, not a copy; a caller that changes it must notify the adapter
     * itself.
     */
    public List<BBSFeedTopicItemData> getData() {
        return items;
    }

    @Override
    public int getItemCount() {
        int size = items.size();
        return size;
    }

    @Override
    public int getItemViewType(int position) {
        // Layout mode 0 maps the feed type to a holder type; other modes use the item type directly
        if (layoutMode == 0) {
            // Feed type 1 splits on the item type: type 2 gives view type 1 (QA), type 5 gives 10
            // (personal comment), any other type gives 2 (normal content); e.g. feed type 1 with
            // type 3 gives 2.
            int feedType = items.get(position).getFeed_type();
            switch (feedType) {
                case 1:
                    if(2 == items.get(position).getType()) {
                        return 1;
                    } else if(5 == items.get(position).getType()) {
                        return 10;
                    } else {
                        return 2;
                    }
                case 2:
                    return 3;
                // Feed type 11 maps to 9, the small content row; feed types 2, 4 and 5 map to 3, 4
                // and 5, which onCreateViewHolder all serve with the banner holder.
                case 11:
                    return 9;
                case 4:
                    return 4;
                case 5:
                    return 5;
                case 6:
                    return 6;
                case 7:
                    return 7;
                case 8:
                    return 8;
                // Unlisted feed types, such as 3 or 9, fall back to the normal content row.
                default:
                    return 2;
            }
        }
        // In grid mode the raw item type is the view type; onCreateViewHolder maps 2, 3, and 1 or
        // 4 to specific holders and any other value to the image holder.
        return items.get(position).getType();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Mode 0 is one column with 8dp of padding above and below the whole section.
        if (layoutMode == 0) {
            LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
            layoutHelper.setPadding(0, DensityUtil2.dp2px(context, 8), 0, DensityUtil2.dp2px(context, 8));
            return layoutHelper;
        }
        // Any other mode gives two columns with 8dp padding on every side and an 8dp gap between
        // cells.
        GridHelpers.GridHelper twoGridLayoutHelper = new GridHelpers.GridHelper(2);
        twoGridLayoutHelper.setPadding(
                DensityUtil2.dp2px(context, 8),
                DensityUtil2.dp2px(context, 8),
                DensityUtil2.dp2px(context, 8),
                DensityUtil2.dp2px(context, 8));
        twoGridLayoutHelper.setGap(DensityUtil2.dp2px(context, 8));
        return twoGridLayoutHelper;
    }

    public void appendData(List<BBSFeedTopicItemData> data) {
        // Null or empty input is ignored with no redraw, so an empty next page leaves the list as
        // it is.
        if (data == null || data.isEmpty()) {
            return;
        }

        items.addAll(data);
        notifyDataSetChanged();
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setData(List<BBSFeedTopicItemData> data) {
        // data must not be null: addAll(null) throws after the old items have already been
        // cleared.
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull TopicBaseViewHolder holder, int position) {
        BBSFeedTopicItemData bbsFeedTopicItemData = items.get(position);
        // Page info, index and the shared settings are reapplied on every bind because holders are
        // recycled across positions.
        holder.setPageInfo(tabId, pageTag);
        holder.itemIndex = position;
        // For rows keyed by id, a null or empty id is written as "" so the item_key tag is never
        // null for them.
        String itemId = "";
        String param = "";
        if (holder instanceof TopicContentViewHolder) {
            TopicContentViewHolder holder1 = (TopicContentViewHolder) holder;
            // propertyValue is reset before binding so a recycled holder does not carry the
            // previous item's value into the propertyValues tag set after bind.
            holder1.propertyValue = "";
            holder1.setMode(highlightIndex);
            holder1.setActionListener(actionListener);
            holder1.bind(bbsFeedTopicItemData,sourceName,topicTag);
            param = CarTextUtils.isEmptyOrNull(bbsFeedTopicItemData.getId())?"":bbsFeedTopicItemData.getId();
            holder1.itemView.setTag(R.id.item_key, param);
            if (sourceType == 0) {
                holder1.itemView.setTag(R.id.dataSourcesTag, bbsFeedTopicItemData.getTag_list());
            }
            holder1.itemView.setTag(R.id.propertyValues, holder1.propertyValue);
            holder1.itemView.setTag(R.id.rank_key, bbsFeedTopicItemData.getClickUrl());
            holder1.itemView.setTag(R.id.item_type, bbsFeedTopicItemData.getType() + "");
            holder1.itemView.setTag(R.id.rider_circle_id, bbsFeedTopicItemData.getCircle_id() + "");
        } else if (holder instanceof TopicQAViewHolder) {
            TopicQAViewHolder qaViewHolder = (TopicQAViewHolder) holder;
            qaViewHolder.propertyValue = "";
            qaViewHolder.setMode(highlightIndex);
            qaViewHolder.setListener(actionListener);
            qaViewHolder.bindData(bbsFeedTopicItemData,sourceName,topicTag);
            itemId = CarTextUtils.isEmptyOrNull(bbsFeedTopicItemData.getId())?"":bbsFeedTopicItemData.getId();
            qaViewHolder.itemView.setTag(R.id.item_key, itemId);
            if (sourceType == 0) {
                qaViewHolder.itemView.setTag(R.id.dataSourcesTag, bbsFeedTopicItemData.getTag_list());
            }
            qaViewHolder.itemView.setTag(R.id.propertyValues, qaViewHolder.propertyValue);
            qaViewHolder.itemView.setTag(R.id.rank_key, bbsFeedTopicItemData.getClickUrl());
            qaViewHolder.itemView.setTag(R.id.item_type, bbsFeedTopicItemData.getType() + "");
            qaViewHolder.itemView.setTag(R.id.rider_circle_id, bbsFeedTopicItemData.getCircle_id() + "");
        } else if (holder instanceof BBSBannerViewHolder) {
            BBSBannerViewHolder bannerViewHolder = (BBSBannerViewHolder) holder;
            bannerViewHolder.propertyValue = "";
            bannerViewHolder.bindItem(bbsFeedTopicItemData,sourceName);
            bannerViewHolder.itemView.setTag(R.id.item_key, bbsFeedTopicItemData.getClickUrl());
            bannerViewHolder.itemView.setTag(R.id.rank_key, bbsFeedTopicItemData.getClickUrl());

            if (sourceType == 0) {
                bannerViewHolder.itemView.setTag(R.id.dataSourcesTag, bbsFeedTopicItemData.getTag_list());
            }
            bannerViewHolder.itemView.setTag(R.id.propertyValues, bannerViewHolder.propertyValue);
            bannerViewHolder.itemView.setTag(R.id.item_type, bbsFeedTopicItemData.getType() + "");
            bannerViewHolder.itemView.setTag(R.id.rider_circle_id, bbsFeedTopicItemData.getCircle_id() + "");
        } else if (holder instanceof BBSLiveViewHolder) {
            BBSLiveViewHolder bbsLiveViewHolder = (BBSLiveViewHolder) holder;

            bbsLiveViewHolder.propertyValue = "";
            bbsLiveViewHolder.bindItem(bbsFeedTopicItemData,sourceName);
            bbsLiveViewHolder.itemView.setTag(R.id.item_key, bbsFeedTopicItemData.getClickUrl());
            bbsLiveViewHolder.itemView.setTag(R.id.rank_key, bbsFeedTopicItemData.getClickUrl());
            if (sourceType == 0) {
                bbsLiveViewHolder.itemView.setTag(R.id.dataSourcesTag, bbsFeedTopicItemData.getTag_list());
            }
            bbsLiveViewHolder.itemView.setTag(R.id.propertyValues, bbsLiveViewHolder.propertyValue);
            bbsLiveViewHolder.itemView.setTag(R.id.item_type, bbsFeedTopicItemData.getType() + "");
            bbsLiveViewHolder.itemView.setTag(R.id.rider_circle_id, bbsFeedTopicItemData.getCircle_id() + "");
        } else if (holder instanceof SeparatorHolder) {
            SeparatorHolder separatorHolder = (SeparatorHolder) holder;
            separatorHolder.bind(bbsFeedTopicItemData, extraTag);
        } else if (holder instanceof BBSToLookViewHolder) {
            BBSToLookViewHolder bbsToLookViewHolder = (BBSToLookViewHolder) holder;
            bbsToLookViewHolder.bindData(bbsFeedTopicItemData);
        } else if (holder instanceof TopicContentSmallViewHolder) {
            TopicContentSmallViewHolder topicContentSmallViewHolder = (TopicContentSmallViewHolder) holder;
            topicContentSmallViewHolder.propertyValue = "";
            topicContentSmallViewHolder.bindItem(bbsFeedTopicItemData,sourceName);
            itemId = CarTextUtils.isEmptyOrNull(bbsFeedTopicItemData.getId())?"":bbsFeedTopicItemData.getId();
            topicContentSmallViewHolder.itemView.setTag(R.id.item_key, itemId);
            if (sourceType == 0) {
                topicContentSmallViewHolder.itemView.setTag(R.id.dataSourcesTag, bbsFeedTopicItemData.getTag_list());
            }
            topicContentSmallViewHolder.itemView.setTag(R.id.rank_key, bbsFeedTopicItemData.getClickUrl());
            topicContentSmallViewHolder.itemView.setTag(R.id.propertyValues, topicContentSmallViewHolder.propertyValue);
            topicContentSmallViewHolder.itemView.setTag(R.id.item_type, bbsFeedTopicItemData.getType() + "");
            topicContentSmallViewHolder.itemView.setTag(R.id.rider_circle_id, bbsFeedTopicItemData.getCircle_id() + "");
        } else if (holder instanceof FeedTopicViewHolder) {
            FeedTopicViewHolder feedTopicViewHolder = (FeedTopicViewHolder) holder;
            feedTopicViewHolder.propertyValue = "";
            feedTopicViewHolder.bindFeed(bbsFeedTopicItemData,sourceName);
            itemId = CarTextUtils.isEmptyOrNull(bbsFeedTopicItemData.getId())?"":bbsFeedTopicItemData.getId();
            feedTopicViewHolder.itemView.setTag(R.id.item_key, itemId);
            feedTopicViewHolder.itemView.setTag(R.id.propertyValues, feedTopicViewHolder.propertyValue);
            feedTopicViewHolder.itemView.setTag(R.id.rank_key, bbsFeedTopicItemData.getClickUrl());
            feedTopicViewHolder.itemView.setTag(R.id.item_type, bbsFeedTopicItemData.getType() + "");
            feedTopicViewHolder.itemView.setTag(R.id.rider_circle_id, bbsFeedTopicItemData.getCircle_id() + "");
        } else if (holder instanceof TopicFeedHolder) {
            TopicFeedHolder topicFeedHolder = (TopicFeedHolder) holder;
            topicFeedHolder.propertyValue = "";
            topicFeedHolder.bind(bbsFeedTopicItemData ,false,sourceName);
            param = CarTextUtils.isEmptyOrNull(bbsFeedTopicItemData.getId())?"":bbsFeedTopicItemData.getId();
            topicFeedHolder.itemView.setTag(R.id.item_key, param);
            topicFeedHolder.itemView.setTag(R.id.propertyValues, topicFeedHolder.propertyValue);
            topicFeedHolder.itemView.setTag(R.id.rank_key, bbsFeedTopicItemData.getClickUrl());
            topicFeedHolder.itemView.setTag(R.id.item_type, bbsFeedTopicItemData.getType() + "");
            topicFeedHolder.itemView.setTag(R.id.rider_circle_id, bbsFeedTopicItemData.getCircle_id() + "");
        } else if (holder instanceof FeedImageViewHolder) {
            FeedImageViewHolder imageViewHolder = (FeedImageViewHolder) holder;
            imageViewHolder.propertyValue = "";
            imageViewHolder.bindFeed(bbsFeedTopicItemData,sourceName);
            String url = "";
            // The image row's key is the first non-null link in the order app, mini program, H5;
            // e.g. a null app URL and a mini program URL "x" gives "x", and with no links object
            // it stays "".
            if (bbsFeedTopicItemData.getLinks() != null) {
                if (bbsFeedTopicItemData.getLinks().getApp_url() != null) {
                    url = bbsFeedTopicItemData.getLinks().getApp_url();
                } else if (bbsFeedTopicItemData.getLinks().getMini_program_url() != null) {
                    url = bbsFeedTopicItemData.getLinks().getMini_program_url();
                } else if (bbsFeedTopicItemData.getLinks().getH5_url() != null) {
                    url = bbsFeedTopicItemData.getLinks().getH5_url();
                }
            }
            imageViewHolder.itemView.setTag(R.id.propertyValues, imageViewHolder.propertyValue);
            imageViewHolder.itemView.setTag(R.id.item_key, url);
            imageViewHolder.itemView.setTag(R.id.rank_key, bbsFeedTopicItemData.getClickUrl());
            imageViewHolder.itemView.setTag(R.id.item_type, bbsFeedTopicItemData.getType() + "");
            imageViewHolder.itemView.setTag(R.id.rider_circle_id, bbsFeedTopicItemData.getCircle_id() + "");
        } else if (holder instanceof BBSPersonalCommentViewHolder) {
            BBSPersonalCommentViewHolder bbsPersonalCommentViewHolder = (BBSPersonalCommentViewHolder) holder;
            // Unlike most holders, propertyValue is not reset here, so the tag gets whatever value
            // the holder has after bindData.
            bbsPersonalCommentViewHolder.bindData(bbsFeedTopicItemData);
            bbsPersonalCommentViewHolder.itemView.setTag(R.id.propertyValues, bbsPersonalCommentViewHolder.propertyValue);
            bbsPersonalCommentViewHolder.itemView.setTag(R.id.item_key, CarTextUtils.isEmptyOrNull(bbsFeedTopicItemData.getId())?"":bbsFeedTopicItemData.getId());
            bbsPersonalCommentViewHolder.itemView.setTag(R.id.rank_key, bbsFeedTopicItemData.getClickUrl());
            bbsPersonalCommentViewHolder.itemView.setTag(R.id.item_type, bbsFeedTopicItemData.getType() + "");
            bbsPersonalCommentViewHolder.itemView.setTag(R.id.rider_circle_id, bbsFeedTopicItemData.getCircle_id() + "");
        }
    }

    @NonNull
    @Override
    public TopicBaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent and false applies the parent's layout params without
        // attaching; the RecyclerView attaches the view itself.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (layoutMode == 0) {
            // These numbers must match getItemViewType for mode 0: 1 QA, 2 normal, 3 to 5 banner,
            // 6 live, 7 separator, 8 look, 9 small, 10 personal comment.
            if (viewType == 1) {
                return new TopicQAViewHolder(inflater.inflate(R.layout.listitem_bbs_topic_qa, parent, false));
            } else if (viewType == 2) {
                return new TopicContentViewHolder(inflater.inflate(R.layout.listitem_bbs_topic_normal, parent, false));
            } else if (viewType == 3 || viewType == 4 || viewType == 5){
                return new BBSBannerViewHolder(inflater.inflate(R.layout.listitem_feed_bbs_banner,parent,false));
            } else if (viewType == 6) {
                return new BBSLiveViewHolder(inflater.inflate(R.layout.listitem_bbs_live_list_show, parent, false));
            } else if (viewType == 7) {
                return new SeparatorHolder(inflater.inflate(R.layout.listitem_bbs_line,parent,false));
            } else if (viewType == 8) {
                return new BBSToLookViewHolder(inflater.inflate(R.layout.layout_bbs_community_look, parent, false));
            } else if (viewType == 9) {
                return new TopicContentSmallViewHolder(inflater.inflate(R.layout.listitem_bbs_topic_small, parent, false));
            } else if (viewType == 10) {
                return  new BBSPersonalCommentViewHolder(inflater.inflate(R.layout.item_bbs_car_circle_topic_normal_personal,parent,false));
            } else {
                return null;
            }
        } else {
            if (viewType == 2){
                // Grid types 2 and 3 share FeedTopicViewHolder and are told apart by the second
                // constructor argument, 0 or 1.
                return new FeedTopicViewHolder(inflater.inflate(R.layout.item_qa_relevant,parent,false), 0);
            } else if (viewType == 3){
                return new FeedTopicViewHolder(inflater.inflate(R.layout.item_vote_relevant,parent,false), 1);
            } else if (viewType == 4 || viewType == 1){
                return new TopicFeedHolder(inflater.inflate(R.layout.item_topic_relevant,parent,false));
            } else {
                // Any other grid type, including types not produced by the data, gets the image
                // holder.
                return new FeedImageViewHolder(inflater.inflate(R.layout.item_topic_img_relevant,parent,false));
            }
        }
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    /**
     * Implemented by the page; the same instance is handed to content and QA holders on each bind.
     */
    public interface TopicActionListener {
        void delete(BBSFeedTopicItemData item);

        void editor(BBSFeedTopicItemData item);
    }

    /**
     * May stay null, in which case holders receive null as their listener.
     */
    private TopicActionListener actionListener;

    public void setActionListener(TopicActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Given together with tabId to every holder through setPageInfo on bind.
     */
    public void setPageTag(String pageTag) {
        this.pageTag = pageTag;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }
}
