/*
 * Feeds a vlayout delegate adapter with at most one circle-detail row, stacked by a linear layout
 * helper. setData either replaces the list with a single item or empties it, and every change
 * triggers a full refresh. showOnlyLine pushes a placeholder item flagged to show only a line, and
 * binding hands the stored item to the view holder.
 */
package cn.DorteMex.Activity.forum.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.forum.adapter.viewHolder.ForumCarCircleViewHolder;
import cn.DorteMex.Activity.forum.model.BBSCircleDetailData;
import cn.DorteMex.android.R;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class CircleInfoAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Created lazily by the first non-null setData and null until then, which getItemCount and
     * clearData both treat as empty.
     */
    private List<BBSCircleDetailData> items;

    public CircleInfoAdapter(Context context) {
        this.context = context;
    }

    public void clearData() {
        if (items == null) return;
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ForumCarCircleViewHolder) {
            ForumCarCircleViewHolder forumCarCircleViewHolder = (ForumCarCircleViewHolder) holder;
            // Skips binding when nothing is stored, so items.get never runs on an empty list.
            if (items == null || items.isEmpty()) {
                return;
            }
            forumCarCircleViewHolder.bind(items.get(position));
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    @NonNull
    public ForumCarCircleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 37 is the only view type this adapter reports
        if (viewType == 37) {
            return new ForumCarCircleViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.listitem_topic_circle_info_layout, parent, false));
        }
        return null;
    }

    public void setData(BBSCircleDetailData data) {
        if (data == null) {
            // A null argument empties the list but keeps it allocated; the refresh below still
            // runs.
            if (items != null) {
                items.clear();
            }
        } else {
            if (items == null) {
                items = new ArrayList<>();
            }
            // Clearing first keeps exactly one entry, so a second call replaces the item rather
            // than appending.
            items.clear();
            items.add(data);
        }
        notifyDataSetChanged();
    }

    public void showOnlyLine() {
        // Only the flag is set on a fresh object; its other fields keep their defaults.
        BBSCircleDetailData detailData = new BBSCircleDetailData();
        detailData.setOnlyShowLine(true);
        setData(detailData);
    }

    @Override
    public int getItemViewType(int position) {
        return 37;
    }
}
