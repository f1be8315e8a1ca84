/*
 * Shows a row of filter tabs, each labelled with a StoreFiltration's service name, and colours the
 * tab at selectedPosition differently from the rest. A tap is passed to the OnTabClickListener
 * with that tab's position and also reported to the analytics helper. The highlight moves only
 * when setSelectedPosition is called, which rebinds every row.
 */
package cn.DorteMex.Activity.stores.map.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;
import cn.DorteMex.domain.store.bean.StoreFiltration;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class StoreTabAdapter extends RecyclerView.Adapter {

    private List<StoreFiltration> filtrations;
    private LayoutInflater inflater;
    /**
     * Starts at 0, so the first tab is highlighted until setSelectedPosition is called.
     */
    private int selectedPosition;
    private OnTabClickListener listener;

    /**
     * The list is kept by reference, and later changes to it appear only after a notify call.
     */
    public StoreTabAdapter(Context context, @NonNull List<StoreFiltration> list) {
        this.filtrations = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return filtrations != null ? filtrations.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TabViewHolder viewHolder = (TabViewHolder) holder;
        StoreFiltration filtration = filtrations.get(position);
        // Recycled holders keep the previous row's text, colour and listener, so all three are
        // reset first. A null filtration or an empty name leaves a blank tab that does nothing
        // when tapped.
        viewHolder.titleView.setText("");
        viewHolder.titleView.setTextColor(Color.parseColor("#333333"));
        viewHolder.titleView.setOnClickListener(null);
        if (filtration!=null) {
            String servicesName = filtration.getServersName();
            if (!TextUtils.isEmpty(servicesName)) {
                viewHolder.titleView.setText(servicesName);
                // A row is highlighted only when its bind position equals selectedPosition.
                if (selectedPosition == position) {
                    viewHolder.titleView.setTextColor(Color.parseColor("#df3348"));
                } else {
                    viewHolder.titleView.setTextColor(Color.parseColor("#333333"));
                }
                // The lambda captures the position at bind time, and the listener is read when the
                // tap happens, so a listener set after binding is still used.
                viewHolder.titleView.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onTabClick(position);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_activity_map_tab_indicator, parent, false);
        return new TabViewHolder(view);
    }

    /**
     * notifyDataSetChanged redraws every row, so the old tab loses its colour and the new one
     * gains it. A value outside the list highlights no tab.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        this.listener = listener;
    }

    /**
     * Looks up the title view once per holder so that binding does not search the layout again.
     */
    static class TabViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;

        public TabViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_activity_map_tab_indicator);
        }
    }

    /**
     * Receives the tapped tab's adapter position.
     */
    public interface OnTabClickListener {
        void onTabClick(int position);
    }
}
