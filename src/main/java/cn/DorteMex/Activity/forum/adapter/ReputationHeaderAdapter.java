/*
 * Supplies one reputation card as a section of a vlayout DelegateAdapter, laid out linearly.
 * Callers set the topic id, rank and tab listener through the setters and hand over the reputation
 * record with setReputation. onBindViewHolder then passes all four to ReputationViewHolder.bind.
 * The setters only store values, so none of them refreshes views that are already bound.
 */
package cn.DorteMex.Activity.forum.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.util.StringUtils;

import cn.DorteMex.Activity.forum.adapter.viewHolder.ReputationViewHolder;
import cn.DorteMex.Activity.forum.model.BBSReputationItemInfo;
import cn.DorteMex.android.R;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import java.util.ArrayList;
import java.util.List;

public class ReputationHeaderAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    /**
     * Raw list holding the reputation record given to setReputation. getItemCount reads its size,
     * so the section shows nothing until setReputation is called.
     */
    private List items = new ArrayList();
    private Context context;
    private BBSReputationItemInfo reputation;
    private int rank;
    private String topicId;
    private ReputationViewHolder.TabClickListener listener;

    public ReputationHeaderAdapter(Context context) {
        this.context = context;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every position uses the same reputation layout, so viewType is ignored.
        View reputationView = StringUtils.inflateView(parent, R.layout.layout_bbs_content_reputation, parent, false);
        return new ReputationViewHolder(reputationView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ReputationViewHolder) {
            ((ReputationViewHolder) holder).bind((BBSReputationItemInfo) items.get(position), topicId, rank, listener);
        }
    }

    public void setReputation(BBSReputationItemInfo reputation) {
        // Clearing first keeps the list at one entry across repeated calls. A null argument is
        // still added and counts as one item.
        items.clear();
        this.reputation = reputation;
        items.add(reputation);
    }

    public void setListener(ReputationViewHolder.TabClickListener listener) {
        this.listener = listener;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

}
