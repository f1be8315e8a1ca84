/*
 * Backs a list or grid of plain filter chips built from strings. addData appends to an internal
 * list that getCount, getItem and getView read, and clear empties it. Each row is inflated once
 * from item_tire_filter and then reused through a holder stored in the view's tag. The first four
 * entries are cut at their first slash, and later entries show in full. Every chip gets the same
 * white background and black text, with no selected state.
 */
package cn.DorteMex.Activity.TirChoose.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.DorteMex.android.tire.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 普通的筛选适配器
 */

public class TireAskAdapter extends BaseAdapter {

    /**
     * Owned by the adapter and created empty in the constructor, so getCount returns 0 until
     * addData runs.
     */
    private List<String> mTirePits;
    private Context mContext;

    public TireAskAdapter(@NonNull Context context) {
        this.mContext = context;
        this.mTirePits = new ArrayList<>();
    }

    /**
     * Appends without notifying the view, so the caller calls notifyDataSetChanged for the new
     * items to draw. A null list is ignored and duplicates are kept.
     */
    public void addData(List<String> tirePits) {
        if (tirePits != null) {
            mTirePits.addAll(tirePits);
        }
    }

    public void clear() {
        if (mTirePits != null) {
            mTirePits.clear();
        }
    }

    @Override
    public int getCount() {
        return mTirePits.size();
    }

    @Override
    public Object getItem(int position) {
        return mTirePits.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so the same id can point to a different string after clear and
        // addData.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TireAskViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new TireAskViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_tire_filter, parent, false);
            viewHolder.container = convertView.findViewById(R.id.ll_item_activity_speed_list_level);
            viewHolder.label = convertView.findViewById(R.id.tv_item_activity_speed_list_level);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (TireAskViewHolder) convertView.getTag();
        }

        String tirePit = mTirePits.get(position);
        if (!TextUtils.isEmpty(tirePit)) {
            final int index = tirePit.indexOf("/");
            // Only positions 0 to 3 are shortened, and only when a slash comes after the first
            // character. For example, "205/55" at position 2 has index 3 and shows "205". At
            // position 5, or written as "/55", the text shows whole.
            if (position < 4 && index > 0) {
                String showTip = tirePit.substring(0, index);
                viewHolder.label.setText(showTip);
            } else {
                viewHolder.label.setText(tirePit);
            }
        }

        viewHolder.container.setBackgroundResource(R.drawable.bg_white_radius_4);
        viewHolder.label.setTextColor(Color.BLACK);
        return convertView;
    }

    class TireAskViewHolder {
        LinearLayout container;
        TextView label;
    }
}
