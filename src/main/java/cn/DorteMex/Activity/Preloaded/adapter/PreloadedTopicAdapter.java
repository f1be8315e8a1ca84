package cn.DorteMex.Activity.Preloaded.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 帖子列表的占位适配器：数据加载前，用占位布局（色块）重复铺满列表。
 * 曝光统计会跳过挂着这个适配器的列表。
 */
public class PreloadedTopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context mContext;
    private int placeholderCount;
    private int placeholderLayout;

    public PreloadedTopicAdapter(Context context) {
        this.mContext = context;
    }

    /** Shows count rows of the given placeholder layout; a count of 0 empties the list. */
    public void setPlaceholders(int count, int layoutRes) {
        this.placeholderCount = Math.max(count, 0);
        this.placeholderLayout = layoutRes;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(placeholderLayout, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Placeholder rows carry no data.
    }

    @Override
    public int getItemCount() {
        return placeholderLayout == 0 ? 0 : placeholderCount;
    }
}
