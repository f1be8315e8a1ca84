/*
 * Shows TireRofEntity filter options from a caller-owned list, each as a label taken from getRof
 * and styled by the entity's selected flag. Rows use the item_activity_tire_speed_level layout,
 * inflated once and reused through a holder stored in the view's tag. The caller toggles flags on
 * its own entities and refreshes the adapter, and getView rereads the text and flag on each bind.
 */
package cn.DorteMex.Activity.TirChoose.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.TirChoose.entity.TireRofEntity;
import cn.DorteMex.android.tire.R;

import java.util.List;

/**
 * 普通的筛选适配器
 */

public class TireRofAdapter extends BaseAdapter {

    /**
     * Held by reference from the constructor, so the caller's edits show on the next refresh.
     */
    private List<TireRofEntity> mTireRofList;
    private Context mContext;

    public TireRofAdapter(@NonNull Context context, @NonNull List<TireRofEntity> tireRofList) {
        this.mContext = context;
        this.mTireRofList = tireRofList;
    }

    @Override
    public int getCount() {
        return mTireRofList.size();
    }

    @Override
    public Object getItem(int position) {
        return mTireRofList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they change whenever the caller reorders or resizes the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TireRofViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new TireRofViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_activity_tire_speed_level, parent, false);
            viewHolder.container = convertView.findViewById(R.id.ll_item_activity_speed_list_level);
            viewHolder.label = convertView.findViewById(R.id.tv_item_activity_speed_list_level);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (TireRofViewHolder) convertView.getTag();
        }

        TireRofEntity speedLevelEntity = mTireRofList.get(position);
        if (speedLevelEntity != null) {
            boolean isSelected = speedLevelEntity.isSelected();
            String speedText = speedLevelEntity.getRof();
            viewHolder.label.setText(speedText);

            // Each branch sets both background and text color, so a reused row shows only this
            // entity's state. A selected entity gets bg_sx_box_on with ensure, and an unselected
            // one gets bg_sx_box_off with gray33.
            if (isSelected) {
                viewHolder.container.setBackgroundResource(R.drawable.bg_sx_box_on);
                viewHolder.label.setTextColor(mContext.getResources().getColor(R.color.ensure));
            } else {
                viewHolder.container.setBackgroundResource(R.drawable.bg_sx_box_off);
                viewHolder.label.setTextColor(mContext.getResources().getColor(R.color.gray33));
            }
        }
        return convertView;
    }

    class TireRofViewHolder {
        LinearLayout container;
        TextView label;
    }
}
