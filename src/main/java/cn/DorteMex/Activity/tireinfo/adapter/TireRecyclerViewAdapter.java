/*
 * Shows a ranked list of HostInfoEntity items. Each row shows a rank string, a ratio string and a
 * brand. Unlike the position-based ranking adapter, both the rank text and the styling come from
 * the entity's own rank value. Ranks "1", "2" and "3" each get their own drawable pair and ratio
 * text color. Any other rank gets the gray styling.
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

import cn.DorteMex.Activity.tireinfo.entity.HostInfoEntity;
import cn.DorteMex.android.R;

import java.util.List;

public class TireRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * This is the caller's list itself, not a copy. Changes the caller makes show up on the next
     * bind or count, but only if the adapter is notified.
     */
    private List<HostInfoEntity> entities;
    private LayoutInflater inflater;

    public TireRecyclerViewAdapter(@NonNull Context context, @NonNull List<HostInfoEntity> entities) {
        this.entities = entities;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemViewType(int position) {
        // There is a single row type, so onCreateViewHolder ignores viewType.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(inflater.inflate(R.layout.item_fragment_tire_info_host, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        HostInfoEntity entity = entities.get(position);
        // If an entity is null, nothing is bound, so a reused row keeps its earlier contents.
        if (entity != null) {
            String rank = entity.getRank();
            String ratio = entity.getRatio();
            String brand = entity.getBrand();
            // The rank is compared as a string with the literal on the left, so a null rank never
            // throws and simply falls to the gray branch. For example, rank "2" gets the orange
            // pair, while "4", "01" or null get gray.
            if ("1".equals(rank)) {
                viewHolder.containerLayout.setBackgroundResource(R.drawable.shape_fragment_tire_info_host_red);
                viewHolder.rankingBgLayout.setBackgroundResource(R.drawable.shape_fragment_tire_info_host_red_text);
                viewHolder.ratioText.setTextColor(Color.parseColor("#ee6b79"));
            } else if ("2".equals(rank)) {
                viewHolder.containerLayout.setBackgroundResource(R.drawable.shape_fragment_tire_info_host_orange);
                viewHolder.rankingBgLayout.setBackgroundResource(R.drawable.shape_fragment_tire_info_host_orange_text);
                viewHolder.ratioText.setTextColor(Color.parseColor("#ffa46e"));
            } else if ("3".equals(rank)) {
                viewHolder.containerLayout.setBackgroundResource(R.drawable.shape_fragment_tire_info_host_blue);
                viewHolder.rankingBgLayout.setBackgroundResource(R.drawable.shape_fragment_tire_info_host_blue_text);
                viewHolder.ratioText.setTextColor(Color.parseColor("#a0d0e8"));
            } else {
                viewHolder.containerLayout.setBackgroundResource(R.drawable.shape_fragment_tire_info_host_gray);
                viewHolder.rankingBgLayout.setBackgroundResource(R.drawable.shape_fragment_tire_info_host_gray_text);
                viewHolder.ratioText.setTextColor(Color.parseColor("#999999"));
            }
            // The rank string is shown exactly as stored. Unlike the position-based adapter, no
            // number is worked out here, so an entity with a null rank shows an empty rank label.
            viewHolder.rankingText.setText(rank);
            viewHolder.ratioText.setText(ratio);
            viewHolder.brandText.setText(brand);
        }
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    /**
     * Looks up the five row views once, when the holder is created. This relies on the host layout
     * containing all five ids with the view types cast here.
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
