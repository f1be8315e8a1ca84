/*
 * Shows a list of speed-level entries as rows in an adapter-backed list, with each row's level
 * text and its background and text color set by the entry's selected flag. The adapter keeps a
 * reference to the caller's list, so changes made to that list appear after the next rebind. Rows
 * are inflated once and then reused, with their child views cached in a holder stored on the row.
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

import cn.DorteMex.Activity.TirChoose.entity.SpeedLevelEntity;
import cn.DorteMex.android.tire.R;

import java.util.List;

public class TireSpeedAdapter extends BaseAdapter {

    private List<SpeedLevelEntity> mSpeedLevelList;
    private Context mContext;

    public TireSpeedAdapter(@NonNull Context context, @NonNull List<SpeedLevelEntity> levelList) {
        mContext = context;
        mSpeedLevelList = levelList;
    }

    @Override
    public int getCount() {
        return mSpeedLevelList.size();
    }

    @Override
    public Object getItem(int position) {
        return mSpeedLevelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row index doubles as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SpeedLevelViewHolder viewHolder;
        // With no recycled row, inflate one and look up its children once. Otherwise reuse the
        // holder from the tag and skip the lookups.
        if (convertView == null) {
            viewHolder = new SpeedLevelViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_activity_tire_speed_level, parent, false);
            viewHolder.container = (LinearLayout) convertView.findViewById(R.id.ll_item_activity_speed_list_level);
            viewHolder.label = (TextView) convertView.findViewById(R.id.tv_item_activity_speed_list_level);
            convertView.setTag(viewHolder);
        } else
            viewHolder = (SpeedLevelViewHolder) convertView.getTag();

        SpeedLevelEntity speedLevelEntity = mSpeedLevelList.get(position);
        // A null entry skips binding, so a reused row keeps the text and colors it last showed.
        if (speedLevelEntity != null) {
            boolean isSelect = speedLevelEntity.isSelected();
            String level = speedLevelEntity.getLevel();
            viewHolder.label.setText(level);

            // Both branches set both background and color, since a recycled row may still carry
            // the opposite state.
            if (isSelect) {
                viewHolder.container.setBackgroundResource(R.drawable.bg_sx_box_on);
                viewHolder.label.setTextColor(mContext.getResources().getColor(R.color.ensure));
            } else {
                viewHolder.container.setBackgroundResource(R.drawable.bg_sx_box_off);
                viewHolder.label.setTextColor(mContext.getResources().getColor(R.color.gray33));
            }
        }
        return convertView;
    }

    class SpeedLevelViewHolder {
        LinearLayout container;
        TextView label;
    }
}
