/*
 * Shows tire property filter options from a caller-owned list of TirePropertyEntity, each as a
 * label styled by its selected flag. Rows use the item_activity_tire_speed_level layout and its
 * view ids, inflated once and kept in a holder stored in the view's tag. The caller changes
 * selection on its entities and refreshes, and getView rereads the property text and flag on every
 * bind.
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

import cn.DorteMex.Activity.TirChoose.entity.TirePropertyEntity;
import cn.DorteMex.android.tire.R;

import java.util.List;

/**
 * 普通的筛选适配器
 */

public class TirePropertyAdapter extends BaseAdapter {

    /**
     * The caller's list, held by reference and not copied.
     */
    private List<TirePropertyEntity> mTextureLevelList;
    private Context mContext;

    public TirePropertyAdapter(@NonNull Context context, @NonNull List<TirePropertyEntity> list) {
        this.mContext = context;
        this.mTextureLevelList = list;
    }

    @Override
    public int getCount() {
        return mTextureLevelList.size();
    }

    @Override
    public Object getItem(int position) {
        return mTextureLevelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they shift whenever the caller reorders or resizes the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TirePropertyViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new TirePropertyViewHolder();
            // TireRofAdapter and TireSeasonAdapter share this layout and its ids, so a change to
            // the layout affects all three adapters.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_activity_tire_speed_level, parent, false);
            viewHolder.container = convertView.findViewById(R.id.ll_item_activity_speed_list_level);
            viewHolder.label = convertView.findViewById(R.id.tv_item_activity_speed_list_level);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (TirePropertyViewHolder) convertView.getTag();
        }

        TirePropertyEntity speedLevelEntity = mTextureLevelList.get(position);
        if (speedLevelEntity != null) {
            boolean isSelected = speedLevelEntity.isSelected();
            String speedText = speedLevelEntity.getProperty();
            viewHolder.label.setText(speedText);

            // A selected entry gets bg_sx_box_on with the ensure color, and an unselected one gets
            // bg_sx_box_off with gray33. Setting both in each branch keeps a reused row from
            // showing another entry's state.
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

    class TirePropertyViewHolder {
        LinearLayout container;
        TextView label;
    }
}
