/*
 * Supplies a single vlayout header row that shows all car-model tabs inside one TopicCarModelVH.
 * updateTabs swaps in a non-empty list and a pendingBind flag. onCreateViewHolder forces the flag
 * to true. The payload bind consumes the flag, so bindCarModels runs once per flagged update or
 * new holder.
 */
package cn.DorteMex.Activity.forum.adapter;

import app.shared.util.helper.ApiHelper;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.forum.adapter.listener.OnItemBBSQiuckTabClickListener;
import cn.DorteMex.Activity.forum.adapter.viewHolder.TopicCarModelVH;
import cn.DorteMex.Activity.forum.model.BBSQuickTab;
import cn.DorteMex.android.R;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import java.util.ArrayList;
import java.util.List;

public class TopicCarModelHeaderAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private List<BBSQuickTab> tabs = new ArrayList<>();
    private boolean pendingBind = true;
    OnItemBBSQiuckTabClickListener listener;

    public TopicCarModelHeaderAdapter(OnItemBBSQiuckTabClickListener listener) {
        this.listener=listener;
    }

    public void updateTabs(List<BBSQuickTab> tabs, boolean pendingBind) {
        // Null or empty input is ignored, so the previous tabs and flag remain. The caller's list
        // itself is stored, not a copy.
        if (tabs == null || tabs.isEmpty()) return;
        this.tabs = tabs;
        this.pendingBind = pendingBind;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The whole list collapses into one row: 1 when any tab exists, otherwise 0.
        return tabs.size() > 0 ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        // Binds only once for each updateTabs call that set pendingBind or newly created holder;
        // later rebinds leave the row's current content alone.
        if (pendingBind) {
            // The flag belongs to the adapter, not the holder, so clearing it here also stops
            // binds of any other holder until the next update or creation.
            pendingBind = false;
            if(holder instanceof TopicCarModelVH) {
                ((TopicCarModelVH) holder).bindCarModels(tabs,listener);
            }
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper(0);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A fresh holder has no content, so it must bind even if the last updateTabs passed false.
        pendingBind = true;
        return new TopicCarModelVH(ApiHelper.inflate(parent, R.layout.view_topic_car_model_head, parent,false));
    }

    @Override
    public int getItemViewType(int position) {
        // The one header row always uses view type 100.
        return 100;
    }
}
