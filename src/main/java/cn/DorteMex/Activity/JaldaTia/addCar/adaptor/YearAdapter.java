/*
 * Shows a list of year strings, one row each, and reports the tapped string to a registered
 * listener. There is a single view type, so onNewCreateViewHolder always inflates a
 * YearViewHolder, and onNewBindViewHolder writes the year with the suffix "年产" into its seriesKey
 * label.
 */
package cn.DorteMex.Activity.JaldaTia.addCar.adaptor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.Adapter.StringBuilderTextUtil;
import cn.DorteMex.view.adapter.BaseViewAdapter;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.models.R;

import listeners.OnItemClickListener;

import org.jetbrains.annotations.NotNull;

public class YearAdapter extends BaseViewAdapter<String> {

    /**
     * When null, taps are only tracked by analytics.
     */
    private OnItemClickListener<String> onItemClickListener;

    public YearAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public int getNewItemCount() {
        // A null data list counts as zero rows instead of throwing.
        int itemCount = 0;
        if (data != null) {
            itemCount = data.size();
        }
        return itemCount;
    }

    @Override
    public int getNewItemViewType(int position) {
        return 0;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onNewBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof YearViewHolder) {
            YearViewHolder comboViewHolder = (YearViewHolder) holder;
            // Passes a fresh StringBuilder, the year string and the fixed suffix to
            // StringBuilderTextUtil.appendTwoAndSet to fill seriesKey, e.g. "2020" with "年产".
            StringBuilderTextUtil.appendTwoAndSet(new StringBuilder(), data.get(position), "年产",
                    comboViewHolder.seriesKey);
            comboViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // There is no repeat-tap guard here, so every tap reaches the listener with
                    // the string bound at this position.
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(data.get(position));
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    public static class YearViewHolder extends RecyclerView.ViewHolder {

        public TextView seriesKey;

        public RelativeLayout contentContainer;

        public YearViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            seriesKey = itemView.findViewById(R.id.tv_series_right_key);
            contentContainer = itemView.findViewById(R.id.content_container);
        }
    }

    @Override
    public RecyclerView.ViewHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored because getNewItemViewType returns 0 for every row.
        return new YearViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_vehicle_series_right, parent,
                        false));
    }

    public void setOnItemClickListener(final OnItemClickListener<String> listener) {
        this.onItemClickListener = listener;
    }
}
