/*
 * Shows a list of Vehicle rows by car name, with the brandType printed as a header on rows marked
 * isFirst. A tap that is not rejected as a fast click goes to the listener and records the row as
 * selected, and the selected row is drawn with a light grey background.
 */
package cn.DorteMex.Activity.JaldaTia.addCar.adaptor;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.domain.Vehicle;
import cn.DorteMex.util.ClickUtil;
import cn.DorteMex.view.adapter.BaseViewAdapter;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.models.R;

import listeners.OnItemClickListener;

import org.jetbrains.annotations.NotNull;

public class SeriesRightAdaptor extends BaseViewAdapter<Vehicle> {


    private OnItemClickListener<Vehicle> onItemClickListener;

    /**
     * -1 means no row is selected; it changes only inside the click handler.
     */
    private int selectedPosition = -1;

    public SeriesRightAdaptor(Activity mContext) {
        super(mContext);
    }

    @Override
    public int getNewItemViewType(int viewType) {
        return 0;
    }

    @Override
    public int getNewItemCount() {
        return data != null ? data.size() : 0;
    }

    @Override
    public void onNewBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof SeriesViewHolder) {
            SeriesViewHolder viewHolder = (SeriesViewHolder) holder;
            // Every item must be non-null, because its car name is read without a check.
            viewHolder.seriesKey.setText(data.get(position).getCarName());

            // The header view is hidden on all other rows, so a recycled holder does not show a
            // stale manufacturer title.
            if (data.get(position).isFirst()) {
                viewHolder.tvTitleManufacturer.setText(data.get(position).getBrandType());
                viewHolder.tvTitleManufacturer.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tvTitleManufacturer.setVisibility(View.GONE);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    // Taps that ClickUtil.isFastClick rejects do nothing except the tracking call.
                    // An accepted tap records selectedPosition without asking for a redraw, so the
                    // grey background appears on that row the next time rows are bound.
                    if (!ClickUtil.isFastClick()) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(data.get(position));
                            selectedPosition = position;
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            // Both branches set the color, so a recycled row does not keep the highlight from the
            // row it showed before.
            if (selectedPosition == position) {
                int color = Color.parseColor("#FAFAFA");
                holder.itemView.setBackgroundColor(color);
            } else {
                int color = Color.parseColor("#FFFFFF");
                holder.itemView.setBackgroundColor(color);
            }

        }
    }

    @Override
    public RecyclerView.ViewHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        final View view = layoutInflater.inflate(R.layout.item_select_vehicle_series_right, parent, false);

        return new SeriesViewHolder(view);
    }

    public static class SeriesViewHolder extends RecyclerView.ViewHolder {
        public TextView seriesKey;
        public TextView tvTitleManufacturer;
        public RelativeLayout contentContainer;

        public SeriesViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            tvTitleManufacturer = itemView.findViewById(R.id.tv_vehicle_title_manufacturer);
            seriesKey = itemView.findViewById(R.id.tv_series_right_key);
            contentContainer = itemView.findViewById(R.id.content_container);
        }
    }

    public void setOnItemClickListener(OnItemClickListener<Vehicle> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


}
