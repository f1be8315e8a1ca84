/*
 * Shows a ranked brand list. Each HostInfoEntity supplies a rank, a ratio and a brand name.
 * onCreateViewHolder always inflates one layout into a HostViewHolder, which looks up its views
 * once. onBindViewHolder picks a red, orange, blue or gray style from the rank string and then
 * writes the three texts. The list passed to the constructor is kept as is, so later changes to it
 * show only after the caller notifies the adapter.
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
import cn.DorteMex.android.tire.R;

import java.util.List;

public class HostInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    /**
     * Holds the caller's list reference directly, not a copy.
     */
    private List<HostInfoEntity> hosts;

    public HostInfoAdapter(@NonNull Context context, @NonNull List<HostInfoEntity> hostList) {
        this.hosts = hostList;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return hosts.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates HostViewHolder.
        HostViewHolder viewHolder = (HostViewHolder) holder;
        HostInfoEntity item = hosts.get(position);
        // A null entry skips all binding, so a recycled row keeps the previous entry's styles and
        // texts.
        if (item != null) {

            String rank = item.getRank();
            String ratio = item.getRatio();
            String brand = item.getBrand();

            // The rank string picks the style. "1" is red, "2" is orange and "3" is blue. Any
            // other value, including null or "4", falls through to gray. Every branch sets all
            // three styles, so recycled rows never keep a stale color.
            if ("1".equals(rank)) {
                viewHolder.container.setBackgroundResource(R.drawable.shape_fragment_tire_info_host_red);
                viewHolder.rankBackground.setBackgroundResource(R.drawable.shape_fragment_tire_info_host_red_text);
                viewHolder.ratioText.setTextColor(Color.parseColor("#ee6b79"));
            } else if ("2".equals(rank)) {
                viewHolder.container.setBackgroundResource(R.drawable.shape_fragment_tire_info_host_orange);
                viewHolder.rankBackground.setBackgroundResource(R.drawable.shape_fragment_tire_info_host_orange_text);
                viewHolder.ratioText.setTextColor(Color.parseColor("#ffa46e"));
            } else if ("3".equals(rank)) {
                viewHolder.container.setBackgroundResource(R.drawable.shape_fragment_tire_info_host_blue);
                viewHolder.rankBackground.setBackgroundResource(R.drawable.shape_fragment_tire_info_host_blue_text);
                viewHolder.ratioText.setTextColor(Color.parseColor("#a0d0e8"));
            } else {
                viewHolder.container.setBackgroundResource(R.drawable.shape_fragment_tire_info_host_gray);
                viewHolder.rankBackground.setBackgroundResource(R.drawable.shape_fragment_tire_info_host_gray_text);
                viewHolder.ratioText.setTextColor(Color.parseColor("#999999"));
            }

            // The rank string is shown as given, so the number displayed is the data's rank and
            // not the row position.
            viewHolder.rankText.setText(rank);
            viewHolder.ratioText.setText(ratio);
            viewHolder.brandText.setText(brand);

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HostViewHolder(inflater.inflate(R.layout.item_fragment_tire_info_host, parent, false));
    }

    /**
     * There is a single view type, which is what makes the cast in onBindViewHolder hold.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    /** 品牌排名 viewHolder */
    class HostViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout container;
        RelativeLayout rankBackground;
        TextView rankText;
        TextView ratioText;
        TextView brandText;

        /**
         * The views are looked up once per inflated row and reused on every bind.
         */
        public HostViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.rl_fragment_tire_info_host);
            rankBackground = itemView.findViewById(R.id.rl_fragment_tire_info_host_ranking_bg);
            rankText = itemView.findViewById(R.id.tv_fragment_tire_info_host_ranking);
            ratioText = itemView.findViewById(R.id.tv_fragment_tire_info_host_ratio);
            brandText = itemView.findViewById(R.id.tv_fragment_tire_info_host_brand);
        }
    }

}
