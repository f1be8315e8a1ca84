/*
 * Shows search result topics as one vlayout linear section. Each row is a SearchBBSTopicVH bound
 * with the current keyword, title style and display mode. setData appends pages of results, and
 * clear empties the list before a new search.
 */
package cn.DorteMex.Activity.forum.adapter;

import app.shared.util.helper.ApiHelper;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.forum.adapter.viewHolder.SearchBBSTopicVH;
import cn.DorteMex.Activity.forum.model.TopicDetailInfo;
import cn.DorteMex.android.R;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import java.util.ArrayList;
import java.util.List;

public class SearchBBSAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private String keyword;
    private List<TopicDetailInfo> topics = new ArrayList<>();
    private int titleStyle;
    /**
     * Keyword, title style and display mode are read on bind, and their setters do not notify. Set
     * them before data arrives, or existing rows keep the old values.
     */
    private int displayMode = 1;

    public SearchBBSAdapter(Context context) {
        this.context = context;

    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void clear() {
        if (topics != null) {
            topics.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return topics.size();
    }

    public void setTitleStyle(int titleStyle) {
        this.titleStyle = titleStyle;
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SearchBBSTopicVH) {
            ((SearchBBSTopicVH) holder).bindTopic(topics.get(position), position, keyword, titleStyle, displayMode);
            // Tags the row view with the topic id as a string under item_key.
            holder.itemView.setTag(R.id.item_key, topics.get(position).getId() + "");
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper(0);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new SearchBBSTopicVH(ApiHelper.inflate(parent, R.layout.bbs_search_topic_item, parent, false));

    }

    public void setData(List<TopicDetailInfo> topics) {
        // A null or empty page clears every result already shown.
        if (topics == null || topics.isEmpty()) {
            this.topics.clear();
            notifyDataSetChanged();
            return;
        }
        // Non-empty pages are added after existing results. Example: setData with 10 topics, then
        // with 5, gives 15 rows.
        this.topics.addAll(topics);
        notifyDataSetChanged();
    }
}
