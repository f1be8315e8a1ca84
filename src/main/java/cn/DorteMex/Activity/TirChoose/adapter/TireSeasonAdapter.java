/*
 * Shows season filter options from a caller-owned list of TireSeasonEntity, each as a label from
 * getSeason styled by its selected flag. It uses the same item_activity_tire_speed_level layout
 * and ids as TirePropertyAdapter and TireRofAdapter. Each row is inflated once and reused through
 * a holder in the view's tag. The caller changes selection on its entities and refreshes, and
 * getView rereads the season text and flag each time.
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

import cn.DorteMex.Activity.TirChoose.entity.TireSeasonEntity;
import cn.DorteMex.android.tire.R;

import java.util.List;

/**
 * 普通的筛选适配器
 */

public class TireSeasonAdapter extends BaseAdapter {

    /**
     * Not copied: the adapter reads the caller's list directly in getCount, getItem and getView.
     */
    private List<TireSeasonEntity> mTireSeasonList;
    private Context mContext;

    public TireSeasonAdapter(@NonNull Context context, @NonNull List<TireSeasonEntity> seasonList) {
        this.mContext = context;
        this.mTireSeasonList = seasonList;
    }

    @Override
    public int getCount() {
        return mTireSeasonList.size();
    }

    @Override
    public Object getItem(int position) {
        return mTireSeasonList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TireSeasonViewHolder viewHolder;
        // A null convertView means there is no row to reuse, so the layout is inflated and its two
        // child views are stored in a new holder. Otherwise the holder comes back from the tag.
        if (convertView == null) {
            viewHolder = new TireSeasonViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_activity_tire_speed_level, parent, false);
            viewHolder.container = convertView.findViewById(R.id.ll_item_activity_speed_list_level);
            viewHolder.label = convertView.findViewById(R.id.tv_item_activity_speed_list_level);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (TireSeasonViewHolder) convertView.getTag();
        }

        TireSeasonEntity speedLevelEntity = mTireSeasonList.get(position);
        if (speedLevelEntity != null) {
            boolean isSelected = speedLevelEntity.isSelected();
            String speedText = speedLevelEntity.getSeason();
            viewHolder.label.setText(speedText);

            // A selected entity swaps in bg_sx_box_on and ensure, and an unselected one gets
            // bg_sx_box_off and gray33. Both are set in each branch.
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

    class TireSeasonViewHolder {
        LinearLayout container;
        TextView label;
    }
}
