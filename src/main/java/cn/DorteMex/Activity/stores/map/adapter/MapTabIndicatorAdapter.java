/*
 * Draws a row of filter tabs from StoreFiltration items and colours the selected tab red and the
 * others dark grey. Setting the selection rebinds every item. A tap reports the tab's position to
 * the registered OnIndicatorClickListener and then records the click with the Sensors Data helper.
 * The adapter changes the selection only when setSelectedPosition is called, so the host has to
 * call it, for example from the click callback.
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

import java.util.List;

/**
 * 地图门店列表页面 tabIndicator View
 */
public class MapTabIndicatorAdapter extends RecyclerView.Adapter {

    /**
     * The list is held by reference, and getItemCount still checks it for null.
     */
    private List<StoreFiltration> items;
    private LayoutInflater inflater;
    /**
     * Defaults to 0, so the first tab is highlighted until this is set.
     */
    private int selectedPosition;
    private OnIndicatorClickListener listener;

    public MapTabIndicatorAdapter(Context context, @NonNull List<StoreFiltration> items) {
        this.items = items;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * notifyDataSetChanged rebinds all tabs, which moves the highlight and refreshes the position
     * captured by each click handler.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        StoreFiltration item = items.get(position);
        if (item != null) {
            String serversName = item.getServersName();
            // Only items with a non-empty name get text, a colour and a click handler.
            if (!TextUtils.isEmpty(serversName)) {
                viewHolder.textView.setText(serversName);
                if (selectedPosition == position) {
                    viewHolder.textView.setTextColor(Color.parseColor("#df3348"));
                } else {
                    viewHolder.textView.setTextColor(Color.parseColor("#333333"));
                }
                // The lambda captures the position from this bind. A later full rebind replaces
                // it.
                viewHolder.textView.setOnClickListener( v -> {
                    if (listener != null) {
                        listener.onIndicatorClick(position);
                    }
                    // The click is tracked even when no listener has been set.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_activity_map_tab_indicator, parent, false));
    }

    /**
     * Replacing the listener takes effect on the next tap, because each handler reads the field
     * when it runs.
     */
    public void setOnIndicatorClickListener(OnIndicatorClickListener listener) {
        this.listener = listener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public ViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_activity_map_tab_indicator);
        }
    }

    /**
     * Receives the adapter position of the tapped tab.
     */
    public interface OnIndicatorClickListener {
        void onIndicatorClick(int position);
    }
}
