/*
 * A RecyclerView adapter for region rows, each showing a region name, a store count and a
 * current-location marker. The highlight colours go to the explicitly selected region when one is
 * set, and otherwise to the region equal to LocationHelper.getAddress(). hideCount hides the count
 * column, and listType 5 hides the location block. Setters only store state and never notify, so
 * the caller must trigger a rebind after setData or setSelectedRegion for rows to change. Taps
 * report the bean and its current adapter position to an optional listener.
 */
package cn.DorteMex.widget.store.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;
import cn.DorteMex.domain.store.bean.StoreListAreaBean;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.dortemex.baseutility.util.LocationHelper;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import cn.DorteMex.util.StringUtils;

public class StoreAreaAdapter extends RecyclerView.Adapter {

    /**
     * Starts empty, so getItemCount is 0 until setData is called.
     */
    private List<StoreListAreaBean> areas = new ArrayList<>();
    private Context context;
    private OnAreaClickListener listener;
    private boolean hideCount;
    /**
     * When empty or null, the current location decides which row is highlighted.
     */
    private String selectedRegion;
    private int listType;

    public StoreAreaAdapter(Context context, int listType) {
        this.context = context;
        this.listType = listType;
    }

    @Override
    public int getItemCount() {
        return areas.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        AreaViewHolder viewHolder = (AreaViewHolder) holder;
        final StoreListAreaBean area = areas.get(position);
        if (area != null) {
            viewHolder.rootLayout.setOnClickListener(view -> {
                if (listener != null) {
                    // The position is read at click time rather than captured at bind. It
                    // therefore follows moves since binding, but it can be
                    // RecyclerView.NO_POSITION (-1) if the item has been removed.
                    listener.onAreaClick(area, holder.getAdapterPosition());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
            viewHolder.areaText.setText(area.getRegion());
            viewHolder.countText.setText(area.getCount());
            // Set on every bind, so toggling hideCount followed by a rebind updates all rows.
            if (hideCount) {
                viewHolder.countText.setVisibility(View.GONE);
            } else {
                viewHolder.countText.setVisibility(View.VISIBLE);
            }
            // 列表类型为 5 时隐藏所在地布局
            viewHolder.locationLayout.setVisibility(5 == this.listType ? View.GONE : View.VISIBLE);
            // The marker depends only on the region text equalling the current address,
            // independently of selection. TextUtils.equals also counts two nulls as equal.
            if (TextUtils.equals(LocationHelper.getAddress(), area.getRegion())) {
                viewHolder.locationText.setVisibility(View.VISIBLE);
                viewHolder.locationIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.locationText.setVisibility(View.GONE);
                viewHolder.locationIcon.setVisibility(View.GONE);
            }
            // Example: with no selected region and address "A", row "A" is highlighted. After
            // setSelectedRegion("B"), row "B" is highlighted while row "A" keeps its location
            // marker but gets plain colours.
            if (TextUtils.isEmpty(selectedRegion) && TextUtils.equals(LocationHelper.getAddress(), area.getRegion())) {
                viewHolder.areaText.setTextColor(Color.parseColor("#df3348"));
                viewHolder.countText.setTextColor(Color.parseColor("#df3348"));
                viewHolder.divider.setBackgroundColor(Color.parseColor("#df3348"));
            } else if (TextUtils.equals(selectedRegion, area.getRegion())) {
                viewHolder.areaText.setTextColor(Color.parseColor("#df3348"));
                viewHolder.countText.setTextColor(Color.parseColor("#df3348"));
                viewHolder.divider.setBackgroundColor(Color.parseColor("#df3348"));
            } else {
                viewHolder.areaText.setTextColor(Color.parseColor("#333333"));
                viewHolder.countText.setTextColor(Color.parseColor("#333333"));
                viewHolder.divider.setBackgroundColor(Color.parseColor("#d9d9d9"));
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with parent but not attached, so the row layout's own layout params apply.
        View view = LayoutInflater.from(context).inflate(R.layout.item_activity_store_list_area_layout, parent, false);
        return new AreaViewHolder(view);
    }

    /**
     * Only swaps the backing list, after passing it through StringUtils.toList. Existing rows keep
     * their old content until the caller notifies the adapter.
     */
    public void setData(final List<StoreListAreaBean> list) {
        areas = StringUtils.toList(list);
    }

    public void setHideCount(boolean hideCount) {
        this.hideCount = hideCount;
    }

    /**
     * Matched against getRegion() with exact string equality, so spelling and case must agree.
     */
    public void setSelectedRegion(String selectedRegion) {
        this.selectedRegion = selectedRegion;
    }

    public void setOnAreaClickListener(OnAreaClickListener listener) {
        this.listener = listener;
    }

    public interface OnAreaClickListener {
        void onAreaClick(StoreListAreaBean area, int position);
    }

    static class AreaViewHolder extends RecyclerView.ViewHolder {
        LinearLayout rootLayout;
        View divider;
        TextView areaText;
        TextView countText;
        TextView locationText;
        // 所在地位置图标
        IconFontTextView locationIcon;
        // 所在地布局
        RelativeLayout locationLayout;

        /**
         * Each lookup runs once per created holder; binds reuse these references.
         */
        public AreaViewHolder(View itemView) {
            super(itemView);
            rootLayout = (LinearLayout) itemView.findViewById(R.id.ll_item_activity_store_list_root);
            divider = itemView.findViewById(R.id.v_item_activity_store_list_divider);
            areaText = (TextView) itemView.findViewById(R.id.tv_item_activity_store_list_area);
            countText = (TextView) itemView.findViewById(R.id.tv_item_activity_store_list_num);
            locationText = (TextView) itemView.findViewById(R.id.tv_item_activity_store_list_location);
            locationIcon = (IconFontTextView) itemView.findViewById(R.id.itv_item_activity_store_list_location);
            locationLayout = (RelativeLayout) itemView.findViewById(R.id.rl_item_activity_store_list_location);
        }
    }
}
