/*
 * Shows a ranked list of VehicleData entries. Each row shows its rank, a percent string and a
 * vehicle name. The adapter keeps its own list, which setData refills. Rank comes from the row's
 * position rather than from the data, and only the first row gets the highlighted styling.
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

public class SameTireRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Owned by the adapter. setData copies references into it, so later changes to the caller's
     * list do not reach this adapter.
     */
    private List<VehicleData> vehicles = new ArrayList<>();
    private LayoutInflater inflater;

    public SameTireRecyclerViewAdapter(@NonNull Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemViewType(int position) {
        // There is a single row type, so onCreateViewHolder ignores viewType and always inflates
        // the same layout.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(inflater.inflate(R.layout.item_fragment_tire_info_host_new, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        // If an entry is null, nothing is bound, so a reused row keeps whatever it last showed.
        VehicleData data = vehicles.get(position);
        if (data != null) {
            String ratio = data.getPercent();
            String brand = data.getVehicle();
            // Styling depends only on position. Position 0 gets the red drawable pair and its text
            // color. Every later row gets the gray pair.
            if (position == 0) {
                viewHolder.containerLayout.setBackgroundResource(R.drawable.shape_fragment_tire_info_host_red);
                viewHolder.rankingBgLayout.setBackgroundResource(R.drawable.shape_fragment_tire_info_host_red_text);
                viewHolder.ratioText.setTextColor(Color.parseColor("#DF3348"));
            } else {
                viewHolder.containerLayout.setBackgroundResource(R.drawable.shape_fragment_tire_info_host_gray);
                viewHolder.rankingBgLayout.setBackgroundResource(R.drawable.shape_fragment_tire_info_host_gray_text);
                viewHolder.ratioText.setTextColor(Color.parseColor("#999999"));
            }
            // The rank shown is one-based. For example, position 0 shows "1" and position 2 shows
            // "3". Adding the empty string turns the sum into text.
            viewHolder.rankingText.setText(position + 1 + "");
            viewHolder.ratioText.setText(ratio);
            viewHolder.brandText.setText(brand);
        }
    }

    @Override
    public int getItemCount() {
        return vehicles.size();
    }

    /**
     * This only replaces the contents. Nothing here notifies RecyclerView, so rows on screen
     * change only when the adapter is next notified or rebound. Passing null makes addAll throw
     * after the list has already been cleared.
     */
    public void setData(List<VehicleData> vehicles) {
        this.vehicles.clear();
        this.vehicles.addAll(vehicles);
    }

    /**
     * Looks up the five row views once, when the holder is created, so each bind only sets values.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout containerLayout;
        TextView rankingText;
        TextView ratioText;
        TextView brandText;
        RelativeLayout rankingBgLayout;

        public ItemViewHolder(View itemView) {
            super(itemView);
            containerLayout = (RelativeLayout) itemView.findViewById(R.id.rl_fragment_tire_info_host);
            rankingBgLayout = (RelativeLayout) itemView.findViewById(R.id.rl_fragment_tire_info_host_ranking_bg);
            rankingText = (TextView) itemView.findViewById(R.id.tv_fragment_tire_info_host_ranking);
            ratioText = (TextView) itemView.findViewById(R.id.tv_fragment_tire_info_host_ratio);
            brandText = (TextView) itemView.findViewById(R.id.tv_fragment_tire_info_host_brand);
        }
    }
}
