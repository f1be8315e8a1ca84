/*
 * Lists intent entries as tappable text rows. The caller supplies entries with setIntentData and a
 * listener with setOnItemClickListener. Each bind sets the row text from the entry's content and
 * attaches a click handler that passes the entry to the listener unless the click comes within 500
 * ms of an earlier one. The listener field is read when the click happens, so a listener set after
 * binding still receives clicks.
 */
package com.android.tuhukefu.widget.adapter.intent;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.tuhukefu.bean.intent.TopNInfoBean;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.kefu.R;

import listeners.OnItemClickListener;

import java.util.List;

import app.util.ClickThrottle;

/**
 * 客服意图对象
 */
public class KeFuLatestCardIntentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Null until setIntentData runs; getItemCount then reports zero.
     */
    private List<TopNInfoBean> intentData;
    private final Context mContext;
    /**
     * Built once from the constructor's context and reused for every row that is created.
     */
    private final LayoutInflater mInflater;

    public KeFuLatestCardIntentAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return intentData == null ? 0 : intentData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the default type for every position, so onCreateViewHolder always builds the
        // same holder kind.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Captured as final so the click handler below delivers this row's entry; name is read
        // from the same entry.
        final TopNInfoBean topNInfo = intentData.get(position);
        String name = intentData.get(position).getTopNContent();
        // Always true for holders this adapter creates; the check guards the cast.
        if (holder instanceof KeFuLatestCardIntentViewHolder) {
            ((KeFuLatestCardIntentViewHolder) holder).tvName.setText(name);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Clicks within 500 ms of a previous one are dropped, but the analytics click
                    // tracking still runs for them.
                    if (ClickThrottle.isFastClickWithin(500L)) {
                    } else {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(topNInfo);
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.kefu_view_holder_latest_intent_view, parent, false);
        return new KeFuLatestCardIntentViewHolder(view);
    }

    /**
     * Replaces the whole list and redraws every row; passing null empties the adapter.
     */
    public void setIntentData(List<TopNInfoBean> data) {
        intentData = data;
        notifyDataSetChanged();
    }

    /**
     * May stay null; clicks are then only tracked, not delivered.
     */
    private OnItemClickListener<TopNInfoBean> onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener<TopNInfoBean> itemClickListener) {
        this.onItemClickListener = itemClickListener;
    }

    public class KeFuLatestCardIntentViewHolder extends RecyclerView.ViewHolder {
        public TextView tvName;

        public KeFuLatestCardIntentViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }
}
