/*
 * Feeds a vlayout DelegateAdapter with forum topic rows in one of two modes chosen by listType.
 * With listType 0 each item's feed type is mapped to a view type, one holder class per type is
 * inflated, and the section is laid out as a padded linear list; with any other listType the
 * item's own type picks among the relevant-content holders and the section becomes a grid.
 * onBindViewHolder binds each holder with page settings kept in fields (rank id, board id, show
 * type, tab name, action listener) and then stores ids, URLs and types as view tags on the row.
 * The setters should run before rows are bound, because binding reads the fields as they stand at
 * that moment.
 */
package cn.DorteMex.Activity.forum.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.Adapter.ViewInflateUtil;
import cn.DorteMex.Activity.forum.adapter.viewHolder.BBSBannerViewHolder;
import cn.DorteMex.Activity.forum.adapter.viewHolder.FeedImageViewHolder;
import cn.DorteMex.Activity.forum.adapter.viewHolder.BBSLiveViewHolder;
import cn.DorteMex.Activity.forum.adapter.viewHolder.BBSPersonalCommentViewHolder;
import cn.DorteMex.Activity.forum.adapter.viewHolder.BBSToLookViewHolder;
import cn.DorteMex.Activity.forum.adapter.viewHolder.TopicBaseRelevantViewHolder;
import cn.DorteMex.Activity.forum.adapter.viewHolder.TopicContentSmallViewHolder;
import cn.DorteMex.Activity.forum.adapter.viewHolder.TopicContentViewHolder;
import cn.DorteMex.Activity.forum.adapter.viewHolder.SeparatorHolder;
import cn.DorteMex.Activity.forum.adapter.viewHolder.TopicQARelevantViewHolder;
import cn.DorteMex.Activity.forum.adapter.viewHolder.TopicQAViewHolder;
import cn.DorteMex.Activity.forum.adapter.viewHolder.TopicFeedHolder;
import cn.DorteMex.Activity.forum.model.BBSFeedTopicItemData;
import cn.DorteMex.util.LayoutHelperFactory;
import cn.DorteMex.util.TextUtil;
import cn.dortemex.kf.R;
import cn.dortemex.util.DisplayUtil;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import java.util.ArrayList;
import java.util.List;

public class BBSContentAdapter extends DelegateAdapter.Adapter<TopicBaseRelevantViewHolder> {
    /**
     * Owned by the adapter and never replaced: addDatas and setData copy elements into it, and
     * getData hands out this same list.
     */
    private List<BBSFeedTopicItemData> mTopicLists = new ArrayList<>();
    private Context context;
    private String pvUrl = "";
    /**
     * Only when this is 0 does binding attach the item's tag list under dataSourcesTag.
     */
    private int turnType = 0;

    /**
     * pvUrl is passed to each holder's initInfo on every bind, and turnType decides whether
     * binding attaches tag lists.
     */
    public BBSContentAdapter(Context context, String pvUrl, int turnType) {
        this.context = context;
        this.pvUrl = pvUrl;
        this.turnType = turnType;
    }


    /**
     * Appends a page of items; null or empty input is ignored, so an empty further page leaves the
     * feed unchanged.
     */
    public void addDatas(List<BBSFeedTopicItemData> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        mTopicLists.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        if (mTopicLists != null) {
            mTopicLists.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the live list, not a copy; changes made through it are not drawn until a notify
     * call.
     */
    public List<BBSFeedTopicItemData> getData() {
        return mTopicLists;
    }

    /**
     * Replaces the contents rather than appending; an empty list clears the feed, unlike addDatas.
     */
    public void setData(List<BBSFeedTopicItemData> list) {
        mTopicLists.clear();
        mTopicLists.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mTopicLists.size();
    }


    @Override
    public int getItemViewType(int position) {
        // In feed mode the view type is derived below; in any other mode the item's own type is
        // returned unchanged and read directly by the second branch of onCreateViewHolder.
        if (listType == 0) {
            // maps the feed type to the view types created in onCreateViewHolder
            int type = mTopicLists.get(position).getFeed_type();
            switch (type) {
                // Feed type 1 splits by item type: type 2 gives 1 (question holder), type 5 gives
                // 10 (personal comment holder), and any other type gives 2 (normal content).
                case 1:
                    if (2 == mTopicLists.get(position).getType()) {
                        return 1;
                    } else if (5 == mTopicLists.get(position).getType()) {
                        return 10;
                    } else {
                        return 2;
                    }
                // Feed types 2, 4 and 5 give 3, 4 and 5, which all share the banner holder; 6, 7
                // and 8 keep their values; 11 becomes 9.
                case 2:
                    return 3;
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
                case 11:
                    return 9;
            }
            // Any unlisted feed type, for example 3 or 9, falls back to 2, so this branch only
            // returns values from 1 to 10.
            return 2;
        }
        return mTopicLists.get(position).getType();
    }

    @NonNull
    @Override
    public TopicBaseRelevantViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TopicBaseRelevantViewHolder holder;
        // Each value from 1 to 10 that getItemViewType produces has a holder below, so the null
        // branch is reached only by a view type outside that range.
        if (listType == 0) {
            if (viewType == 1) {
                holder = new TopicQAViewHolder(ViewInflateUtil.inflate(parent, cn.DorteMex.android.R.layout.listitem_bbs_topic_qa, parent, false));
            } else if (viewType == 2) {
                holder = new TopicContentViewHolder(ViewInflateUtil.inflate(parent, cn.DorteMex.android.R.layout.listitem_bbs_topic_normal, parent, false));
            } else if (viewType == 3 || viewType == 4 || viewType == 5) {
                holder = new BBSBannerViewHolder(ViewInflateUtil.inflate(parent, cn.DorteMex.android.R.layout.listitem_feed_bbs_banner, parent, false));
            } else if (viewType == 6) {
                holder = new BBSLiveViewHolder(ViewInflateUtil.inflate(parent, cn.DorteMex.android.R.layout.listitem_bbs_live_list_show, parent, false));
            } else if (viewType == 7) {
                holder = new SeparatorHolder(ViewInflateUtil.inflate(parent, cn.DorteMex.android.R.layout.listitem_bbs_line, parent, false));
            } else if (viewType == 8) {
                holder = new BBSToLookViewHolder(ViewInflateUtil.inflate(parent, cn.DorteMex.android.R.layout.layout_bbs_community_look, parent, false));
            } else if (viewType == 9) {
                holder = new TopicContentSmallViewHolder(ViewInflateUtil.inflate(parent, cn.DorteMex.android.R.layout.listitem_bbs_topic_small, parent, false));
            } else if (viewType == 10) {
                holder = new BBSPersonalCommentViewHolder(ViewInflateUtil.inflate(parent, cn.DorteMex.android.R.layout.item_bbs_car_circle_topic_normal_personal, parent, false));
            } else {
                holder = null;
            }
        } else {
            // Here viewType is the raw item type: 2 and 3 share one holder class whose second
            // argument is 0 for the question layout and 1 for the vote layout, 1 and 4 use the
            // topic holder, and every other value, such as 7, gets the image holder.
            if (viewType == 2) {
                return new TopicQARelevantViewHolder(ViewInflateUtil.inflate(parent, cn.DorteMex.android.R.layout.item_qa_relevant, parent, false),
                        0);
            } else if (viewType == 3) {
                return new TopicQARelevantViewHolder(ViewInflateUtil.inflate(parent, cn.DorteMex.android.R.layout.item_vote_relevant, parent, false),
                        1);
            } else if (viewType == 4 || viewType == 1) {
                return new TopicFeedHolder(ViewInflateUtil.inflate(parent, cn.DorteMex.android.R.layout.item_topic_relevant, parent, false));
            } else {
                return new FeedImageViewHolder(ViewInflateUtil.inflate(parent, cn.DorteMex.android.R.layout.item_topic_img_relevant, parent, false));
            }
        }
        return holder;
    }

    /**
     * Handed to content and question holders on every bind; setDraftListener and setListener both
     * write it, so whichever is called later wins.
     */
    private OnTopicActionListener mListener;
    private int linePosition = -1;
    private String rankId;
    private String boardId;

    private String tvSeparatorLineTips;
    private int showType = 0;
    private boolean isAddToLookView;
    private int listType = 0;
    private String tabNameForShence;

    public boolean isAddToLookView() {
        return isAddToLookView;
    }

    public void setAddToLookView(boolean addToLookView) {
        isAddToLookView = addToLookView;
    }

    public void setRankId(String rankId) {
        this.rankId = rankId;
    }

    /**
     * setTab stores a board id, which content and question holders receive on bind.
     */
    public void setTab(String boardId) {
        this.boardId = boardId;
    }

    public void setLinePosition(int linePosition) {
        this.linePosition = linePosition;
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    public void setFeedTab(String tabNameForShence){
        this.tabNameForShence = tabNameForShence;
    }

    /**
     * Show type is passed only to content and question holders.
     */
    public void setShowType(int showType) {
        this.showType = showType;
    }
    /**
     * This tip text is passed only to separator rows.
     */
    public void setTvSeparatorLineTips(String tvSeparatorLineTips) {
        this.tvSeparatorLineTips = tvSeparatorLineTips;
    }

    public void setDraftListener(OnTopicActionListener listener) {
        this.mListener = listener;
    }

    /**
     * The personal page's draft rows: the holder's delete button reaches delete. The page gives
     * no action for the edit button, so that click is not forwarded.
     */
    public void setListener(final BBSContentAdapterListener listener) {
        // A null listener clears the action listener instead of wrapping null.
        setDraftListener(listener == null ? null : new OnTopicActionListener() {
            @Override
            public void onTopicClick(BBSFeedTopicItemData info) {
                listener.delete(info);
            }

            @Override
            public void onTopicLongClick(BBSFeedTopicItemData info) {
                // Edit: not handled by the personal page (see above).
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull TopicBaseRelevantViewHolder holder, int position) {
        // The shared setup comes first so every holder has the page URL, the tab name and its
        // position before its own bind runs.
        BBSFeedTopicItemData data = mTopicLists.get(position);
        holder.initInfo(pvUrl,tabNameForShence);
        holder.dataPosition = position;
        // The branches that reset propertyValue do so before binding and copy it into the
        // propertyValues tag afterwards, so the tag holds what this bind left there and not a
        // value from the item this recycled holder showed before.
        if (holder instanceof TopicContentViewHolder) {
            ((TopicContentViewHolder) holder).propertyValue = "";
            ((TopicContentViewHolder) holder).setShowType(showType);
            ((TopicContentViewHolder) holder).setDraftListener(mListener);
            ((TopicContentViewHolder) holder).bindData(data, rankId, boardId);
            // A blank id is stored as an empty string rather than as the raw value.
            holder.itemView.setTag(R.id.item_key, TextUtil.isBlankText(data.getId()) ? "" : data.getId());
            if (turnType == 0) {
                holder.itemView.setTag(R.id.dataSourcesTag, data.getTag_list());
            }
            holder.itemView.setTag(R.id.propertyValues, ((TopicContentViewHolder) holder).propertyValue);
            holder.itemView.setTag(R.id.rank_key, data.getClickUrl());
            holder.itemView.setTag(R.id.item_type, data.getType() + "");
            // Type and circle id are stored as strings by concatenating with an empty string, so a
            // type of 2 becomes "2".
            holder.itemView.setTag(R.id.rider_circle_id, data.getCircle_id() + "");
        } else if (holder instanceof TopicQAViewHolder) {
            ((TopicQAViewHolder) holder).propertyValue = "";
            ((TopicQAViewHolder) holder).setShowType(showType);
            ((TopicQAViewHolder) holder).setDraftListener(mListener);
            ((TopicQAViewHolder) holder).bindData(data, rankId, boardId);
            holder.itemView.setTag(R.id.item_key, TextUtil.isBlankText(data.getId()) ? "" : data.getId());
            if (turnType == 0) {
                holder.itemView.setTag(R.id.dataSourcesTag, data.getTag_list());
            }
            holder.itemView.setTag(R.id.propertyValues, ((TopicQAViewHolder) holder).propertyValue);
            holder.itemView.setTag(R.id.rank_key, data.getClickUrl());
            holder.itemView.setTag(R.id.item_type, data.getType() + "");
            holder.itemView.setTag(R.id.rider_circle_id, data.getCircle_id() + "");
        } else if (holder instanceof BBSBannerViewHolder) {
            ((BBSBannerViewHolder) holder).propertyValue = "";
            ((BBSBannerViewHolder) holder).bindItem(data, rankId);
            // Banner rows key by their click URL rather than by id, so item_key and rank_key hold
            // the same value here.
            holder.itemView.setTag(R.id.item_key, data.getClickUrl());
            holder.itemView.setTag(R.id.rank_key, data.getClickUrl());
            if (turnType == 0) {
                holder.itemView.setTag(R.id.dataSourcesTag, data.getTag_list());
            }
            holder.itemView.setTag(R.id.propertyValues, ((BBSBannerViewHolder) holder).propertyValue);
            holder.itemView.setTag(R.id.item_type, data.getType() + "");
            holder.itemView.setTag(R.id.rider_circle_id, data.getCircle_id() + "");
        } else if (holder instanceof BBSLiveViewHolder) {
            ((BBSLiveViewHolder) holder).propertyValue = "";
            ((BBSLiveViewHolder) holder).bindItem(data, rankId);
            // Live rows key the same way as banners, with the click URL in both item_key and
            // rank_key.
            holder.itemView.setTag(R.id.item_key, data.getClickUrl());
            holder.itemView.setTag(R.id.rank_key, data.getClickUrl());
            if (turnType == 0) {
                holder.itemView.setTag(R.id.dataSourcesTag, data.getTag_list());
            }
            holder.itemView.setTag(R.id.propertyValues, ((BBSLiveViewHolder) holder).propertyValue);
            holder.itemView.setTag(R.id.item_type, data.getType() + "");
            holder.itemView.setTag(R.id.rider_circle_id, data.getCircle_id() + "");
        } else if (holder instanceof SeparatorHolder) {
            ((SeparatorHolder) holder).bind(data, tvSeparatorLineTips);
        } else if (holder instanceof BBSToLookViewHolder) {
            ((BBSToLookViewHolder) holder).bindData(data);
        } else if (holder instanceof TopicContentSmallViewHolder) {
            ((TopicContentSmallViewHolder) holder).propertyValue = "";
            ((TopicContentSmallViewHolder) holder).bindData(data, rankId);
            // The small content row keys by id like the full content row, but it receives no show
            // type and no action listener.
            holder.itemView.setTag(R.id.item_key, TextUtil.isBlankText(data.getId()) ? "" : data.getId());
            if (turnType == 0) {
                holder.itemView.setTag(R.id.dataSourcesTag, data.getTag_list());
            }
            holder.itemView.setTag(R.id.rank_key, data.getClickUrl());
            holder.itemView.setTag(R.id.propertyValues, ((TopicContentSmallViewHolder) holder).propertyValue);
            holder.itemView.setTag(R.id.item_type, data.getType() + "");
            holder.itemView.setTag(R.id.rider_circle_id, data.getCircle_id() + "");
        } else if (holder instanceof TopicQARelevantViewHolder) {
            ((TopicQARelevantViewHolder) holder).propertyValue = "";
            ((TopicQARelevantViewHolder) holder).bindData(data, rankId);
            // Relevant-mode rows never get dataSourcesTag, because only the feed-mode branches
            // check turnType.
            holder.itemView.setTag(R.id.item_key, TextUtil.isBlankText(data.getId()) ? "" : data.getId());
            holder.itemView.setTag(R.id.propertyValues, ((TopicQARelevantViewHolder) holder).propertyValue);
            holder.itemView.setTag(R.id.rank_key, data.getClickUrl());
            holder.itemView.setTag(R.id.item_type, data.getType() + "");
            holder.itemView.setTag(R.id.rider_circle_id, data.getCircle_id() + "");
        } else if (holder instanceof TopicFeedHolder) {
            ((TopicFeedHolder) holder).propertyValue = "";
            ((TopicFeedHolder) holder).bind(data, false, rankId);
            holder.itemView.setTag(R.id.item_key, TextUtil.isBlankText(data.getId()) ? "" : data.getId());
            holder.itemView.setTag(R.id.propertyValues, ((TopicFeedHolder) holder).propertyValue);
            holder.itemView.setTag(R.id.rank_key, data.getClickUrl());
            holder.itemView.setTag(R.id.item_type, data.getType() + "");
            holder.itemView.setTag(R.id.rider_circle_id, data.getCircle_id() + "");
        } else if (holder instanceof FeedImageViewHolder) {
            ((FeedImageViewHolder) holder).propertyValue = "";
            ((FeedImageViewHolder) holder).bindFeed(data, rankId);
            // The jump URL takes the first non-null link in the order app, mini program, H5; with
            // app null, mini program "m" and H5 "h" it becomes "m", and it stays empty when links
            // itself is null.
            String jumpUrl = "";
            if (data.getLinks() != null) {
                if (data.getLinks().getApp_url() != null) {
                    jumpUrl = data.getLinks().getApp_url();
                } else if (data.getLinks().getMini_program_url() != null) {
                    jumpUrl = data.getLinks().getMini_program_url();
                } else if (data.getLinks().getH5_url() != null) {
                    jumpUrl = data.getLinks().getH5_url();
                }
            }
            holder.itemView.setTag(R.id.propertyValues, ((FeedImageViewHolder) holder).propertyValue);
            // Image rows key by this jump URL instead of by id.
            holder.itemView.setTag(R.id.item_key, jumpUrl);
            holder.itemView.setTag(R.id.rank_key, data.getClickUrl());
            holder.itemView.setTag(R.id.item_type, data.getType() + "");
            holder.itemView.setTag(R.id.rider_circle_id, data.getCircle_id() + "");
        } else if (holder instanceof BBSPersonalCommentViewHolder) {
            ((BBSPersonalCommentViewHolder) holder).bindData(data);
            // Personal comment rows key by id and copy propertyValue into the tag after binding,
            // as the other content rows do.
            holder.itemView.setTag(R.id.propertyValues, ((BBSPersonalCommentViewHolder) holder).propertyValue);
            holder.itemView.setTag(R.id.item_key, TextUtil.isBlankText(data.getId()) ? "" : data.getId());
            holder.itemView.setTag(R.id.rank_key, data.getClickUrl());
            holder.itemView.setTag(R.id.item_type, data.getType() + "");
            holder.itemView.setTag(R.id.rider_circle_id, data.getCircle_id() + "");
        }
    }

    /**
     * Callback used by setListener; its delete is reached through onTopicClick.
     */
    public interface BBSContentAdapterListener {
        void delete(BBSFeedTopicItemData data);
    }

    /**
     * Action interface the content and question holders receive; setListener maps the click to
     * delete and ignores the long click.
     */
    public interface OnTopicActionListener {
        void onTopicClick(BBSFeedTopicItemData info);

        void onTopicLongClick(BBSFeedTopicItemData info);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // listType is read when this runs, so a later setListType does not change a helper already
        // returned.
        if (listType == 0) {
            // Feed mode: a single column with 8dp padding above and below the section and none at
            // the sides.
            LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
            linearLayoutHelper.setPadding(0,
                    DisplayUtil.dpToPx(context, 8),
                    0,
                    DisplayUtil.dpToPx(context, 8));
            return linearLayoutHelper;
        } else {
            // Other modes: a grid from LayoutHelperFactory with 8dp padding on every side and an
            // 8dp gap between cells.
            LayoutHelperFactory.GridLayoutHelperBuilder gridLayoutHelper = new LayoutHelperFactory.GridLayoutHelperBuilder(2, 0);
            gridLayoutHelper.setPadding(DisplayUtil.dpToPx(context, 8),
                    DisplayUtil.dpToPx(context, 8),
                    DisplayUtil.dpToPx(context, 8),
                    DisplayUtil.dpToPx(context, 8));
            gridLayoutHelper.setGap(DisplayUtil.dpToPx(context, 8));
            return gridLayoutHelper;
        }
    }

}
