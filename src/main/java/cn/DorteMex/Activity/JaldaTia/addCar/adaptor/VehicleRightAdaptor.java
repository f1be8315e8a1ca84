/*
 * Backs a picker list of FifthCarModelInfo items, where each item becomes either a vehicle row or,
 * when flagged isLastItem, a blank filler whose height comes from the item. getNewItemViewType
 * picks the type, onNewCreateViewHolder inflates the matching holder, and onNewBindViewHolder
 * fills it. Vehicle rows show a displacement header only when flagged isFirstItem. The row last
 * clicked while a listener is registered is tinted through selectedPosition.
 * getPositionForSelection maps a displacement key back to a row index.
 */
package cn.DorteMex.Activity.JaldaTia.addCar.adaptor;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.domain.FifthCarModelInfo;
import cn.DorteMex.util.ClickUtil;
import cn.DorteMex.view.adapter.BaseViewAdapter;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.models.R;

import listeners.OnItemClickListener;

import org.jetbrains.annotations.NotNull;

public class VehicleRightAdaptor extends BaseViewAdapter<FifthCarModelInfo> {

    /**
     * Receives the clicked item; when null, clicks are only tracked by analytics and
     * selectedPosition stays unchanged.
     */
    private OnItemClickListener<FifthCarModelInfo> onItemClickListener;

    /**
     * Index of the row last clicked while a listener was set; -1 means none, so no row gets the
     * tinted background.
     */
    private int selectedPosition = -1;

    public VehicleRightAdaptor(Activity activity) {
        super(activity);
    }

    @Override
    public int getNewItemCount() {
        int itemCount = 0;
        if (data != null) {
            itemCount = data.size();
        }
        return itemCount;
    }

    @Override
    public int getNewItemViewType(int position) {
        // Type 1 selects EmptyViewHolder in onNewCreateViewHolder; a null item falls through to
        // type 0.
        if (data.get(position) != null && data.get(position).isLastItem()) {
            return 1;
        }
        return 0;
    }

    /**
     * Linear scan comparing key with each item's displacement, returning the first match, so if
     * rows 3 to 5 all hold "1.5L" the result is 3. Returns -1 when nothing matches; key must be
     * non-null because equals is called on it.
     */
    public int getPositionForSelection(String key) {
        for (int i = 0; i < getItemCount(); i++) {
            String sortStr = data.get(i).getDisplacement();
            if (key.equals(sortStr)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onNewBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof VehicleViewHolder) {
            VehicleViewHolder vehcileViewHolder = (VehicleViewHolder) holder;
            String value = data.get(position).getDisplayName();
            // Only items flagged isFirstItem show the displacement header; every other row hides
            // it with GONE so it takes no space.
            if (data.get(position).isFirstItem()) {
                vehcileViewHolder.tvDisplacement.setVisibility(View.VISIBLE);
                vehcileViewHolder.tvDisplacement.setText(data.get(position).getDisplacement());
            } else {
                vehcileViewHolder.tvDisplacement.setVisibility(View.GONE);
            }
            // A null or empty year style hides the year label instead of leaving blank space.
            if (!TextUtils.isEmpty(data.get(position).getYearStyle())) {
                vehcileViewHolder.tvTitleYear.setVisibility(View.VISIBLE);
                vehcileViewHolder.tvTitleYear.setText(data.get(position).getYearStyle());
            } else {
                vehcileViewHolder.tvTitleYear.setVisibility(View.GONE);
            }
            vehcileViewHolder.tvTitleYear.setText(data.get(position).getYearStyle());
            vehcileViewHolder.tvVehicle.setText(value);
            // The listener captures the position from this bind; a recycled view gets a new
            // listener each time it is rebound.
            vehcileViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Rapid repeat clicks are still reported to analytics but are not forwarded to
                    // the listener.
                    if (ClickUtil.isFastDoubleClick()) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(data.get(position));
                        // The tint is applied only during binding, so the new selection shows once
                        // rows are rebound.
                        selectedPosition = position;
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // The selected row gets #FAFAFA and all others #FFFFFF; both branches are needed
            // because recycled views keep their previous colour.
            if (selectedPosition == position) {
                vehcileViewHolder.itemView.setBackgroundColor(Color.parseColor("#FAFAFA"));
            } else {
                vehcileViewHolder.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }
        } else if (holder instanceof EmptyViewHolder) {
            EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
            // Sets the filler height from getNeedHeight in pixels, e.g. 300 gives a full-width
            // block 300 px tall.
            if (data.get(position) != null && data.get(position).isLastItem()) {
                RelativeLayout.LayoutParams layoutParams =
                        new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                data.get(position).getNeedHeight());
                emptyViewHolder.fillView.setLayoutParams(layoutParams);
            }
        }
    }

    public static class VehicleViewHolder extends RecyclerView.ViewHolder {

        public TextView tvVehicle, tvTitleYear, tvDisplacement;

        public RelativeLayout contentContainer;

        public VehicleViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            tvVehicle = itemView.findViewById(R.id.tv_vehicle_right_key);
            tvTitleYear = itemView.findViewById(R.id.tv_vehicle_right_title_year);
            tvDisplacement = itemView.findViewById(R.id.tv_vehicle_right_title_displacement);
            contentContainer = itemView.findViewById(R.id.content_container);

        }
    }

    public static class EmptyViewHolder extends RecyclerView.ViewHolder {

        public View fillView;

        public EmptyViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            fillView = itemView.findViewById(R.id.fill_view);
        }
    }

    @Override
    public RecyclerView.ViewHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType 1 comes from getNewItemViewType for last items; any other value gets a vehicle
        // row.
        if (viewType == 1) {
            return new EmptyViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_view_white, parent, false));
        } else {
            return new VehicleViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.item_right_select_fifth_vehicle, parent,
                            false));
        }
    }

    public void setOnItemClickListener(final OnItemClickListener<FifthCarModelInfo> listener) {
        this.onItemClickListener = listener;
    }
}
