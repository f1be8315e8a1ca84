/*
 * Shows a ranked vehicle list whose rank comes from the row position and not from the data. The
 * adapter owns its own list, which setData refills. Each bind paints the first row red and the
 * rest gray, then writes the rank number, percentage and vehicle name into a VehicleViewHolder.
 */
package cn.DorteMex.Activity.tireinfo.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;
import cn.DorteMex.domain.tireInfo.VehicleData;

import java.util.ArrayList;
import java.util.List;

public class VehicleAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    /**
     * Owned by the adapter. It starts empty and is refilled only by setData.
     */
    private List<VehicleData> vehicles;

    public VehicleAdapter2(@NonNull Context context) {
        this.vehicles = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return vehicles.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates VehicleViewHolder.
        VehicleViewHolder viewHolder = (VehicleViewHolder) holder;
        VehicleData item = vehicles.get(position);
        // A null entry skips binding, so a recycled row keeps the previous vehicle's content.
        if (item != null) {

            String vehicleRatio = item.getPercent();
            String vehicleBrand = item.getVehicle();

            // Only position 0 gets the red style, and every other row is gray. Both branches set
            // all three styles, so recycling cannot leave a wrong color.
            if (position == 0) {
                viewHolder.container.setBackgroundResource(R.drawable.shape_fragment_tire_info_host_red);
                viewHolder.rankBackground.setBackgroundResource(R.drawable.shape_fragment_tire_info_host_red_text);
                viewHolder.ratioText.setTextColor(Color.parseColor("#DF3348"));
            } else {
                viewHolder.container.setBackgroundResource(R.drawable.shape_fragment_tire_info_host_gray);
                viewHolder.rankBackground.setBackgroundResource(R.drawable.shape_fragment_tire_info_host_gray_text);
                viewHolder.ratioText.setTextColor(Color.parseColor("#999999"));
            }

            // The rank is the position plus one, so the third row (position 2) shows "3".
            viewHolder.rankText.setText(String.valueOf(position + 1));
            viewHolder.ratioText.setText(vehicleRatio);
            viewHolder.brandText.setText(vehicleBrand);

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VehicleViewHolder(inflater.inflate(R.layout.item_fragment_tire_info_host_new, parent, false));
    }

    /**
     * This copies the given elements into the adapter's own list but does not notify RecyclerView,
     * so the caller must call a notify method afterwards. Passing null makes addAll throw after
     * the list has already been cleared.
     */
    public void setData(List<VehicleData> dataList) {
        vehicles.clear();
        vehicles.addAll(dataList);
    }

    /**
     * There is only one view type, which keeps the cast in onBindViewHolder valid.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    /** 车型 viewHolder */
    class VehicleViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout container;
        RelativeLayout rankBackground;
        TextView rankText;
        TextView ratioText;
        TextView brandText;

        /**
         * The view lookups happen once per inflated row, using the same ids as the host-info row.
         */
        public VehicleViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.rl_fragment_tire_info_host);
            rankBackground = itemView.findViewById(R.id.rl_fragment_tire_info_host_ranking_bg);
            rankText = itemView.findViewById(R.id.tv_fragment_tire_info_host_ranking);
            ratioText = itemView.findViewById(R.id.tv_fragment_tire_info_host_ratio);
            brandText = itemView.findViewById(R.id.tv_fragment_tire_info_host_brand);
        }
    }

}
