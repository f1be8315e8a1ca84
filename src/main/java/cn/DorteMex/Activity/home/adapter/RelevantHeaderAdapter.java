/*
 * A vlayout sub-adapter that always supplies exactly one header row. getItemViewType maps every
 * position to TYPE_HEADER, and onCreateViewHolder inflates view_relevant_head into a
 * TopicRelevantHeaderViewHolder for that type. onBindViewHolder passes the work to bindHeader, and
 * refresh forces the row to be rebound.
 */
package cn.DorteMex.Activity.home.adapter;

import cn.DorteMex.Activity.Adapter.ViewInflateUtil;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.forum.adapter.viewHolder.TopicRelevantHeaderViewHolder;
import cn.DorteMex.android.R;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

public class RelevantHeaderAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    public void refresh() {
        // With a fixed count of one row, this only causes the header to be rebound.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TopicRelevantHeaderViewHolder) {
            ((TopicRelevantHeaderViewHolder) holder).bindHeader();
        }
    }

    @NonNull
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // A single column with a zero divider height.
        return new LinearLayoutHelper(0);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            // Must match the value that getItemViewType returns, or no holder is created.
            case TYPE_HEADER:
                return new TopicRelevantHeaderViewHolder(ViewInflateUtil.inflate(parent, R.layout.view_relevant_head, parent, false));
        }
        // Reached only for types other than TYPE_HEADER, which getItemViewType does not produce.
        return null;
    }

    private static final int TYPE_HEADER = 0x42;

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position, including 0, resolves to the header type.
        int viewType = TYPE_HEADER;
        switch (position) {
            case 0:
                viewType = TYPE_HEADER;
                break;
        }
        return viewType;
    }
}
