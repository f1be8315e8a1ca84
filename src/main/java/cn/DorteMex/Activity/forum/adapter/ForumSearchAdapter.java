/*
 * Shows topic search results as one linear section of a vlayout DelegateAdapter, each row a
 * TopicViewHolder inflated from bbs_search_topic_item. Results accumulate: setData appends a
 * non-empty page, while a null or empty page clears the list. The keyword, source id and layout
 * type are passed to every row as it binds, so set them before the data that uses them is drawn.
 */
package cn.DorteMex.Activity.forum.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.util.StringUtils;

import cn.DorteMex.Activity.forum.adapter.viewHolder.TopicViewHolder;
import cn.DorteMex.Activity.forum.model.TopicDetailInfo;
import cn.DorteMex.android.R;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import java.util.ArrayList;
import java.util.List;

public class ForumSearchAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {


    private List<TopicDetailInfo> topics = new ArrayList<>();
    private Context context;
    private String keyword;
    private int sourceId;
    private int layoutType = 1;

    public ForumSearchAdapter(Context context) {
        this.context = context;
    }

    public void clear() {
        // topics starts non-null and is never reassigned, so this check always passes.
        if (topics != null) {
            topics.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return topics.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TopicViewHolder) {
            TopicViewHolder viewHolder = ((TopicViewHolder) holder);
            viewHolder.bindTopic(topics.get(position), position, keyword, sourceId, layoutType);
            // Tags the row with the topic id as a string under item_key, e.g. id 42 becomes "42".
            viewHolder.itemView.setTag(R.id.item_key, "" + topics.get(position).getId());
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        return linearLayoutHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = StringUtils.inflateView(parent, R.layout.bbs_search_topic_item, parent, false);
        return new TopicViewHolder(view);
    }

    public void setData(List<TopicDetailInfo> data) {
        // Appends rather than replaces, e.g. two pages of 10 give 20 rows. A null or empty page
        // wipes everything, so it also serves as a reset.
        if (data != null && !data.isEmpty()) {
            topics.addAll(data);
        } else {
            topics.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * This setter and the two below do not redraw; only rows bound afterwards see the new value.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }

    /**
     * Defaults to 1 until set; it is read only when passed to each row's bindTopic.
     */
    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }
}
