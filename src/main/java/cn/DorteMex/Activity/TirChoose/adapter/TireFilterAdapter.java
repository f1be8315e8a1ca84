/*
 * Backs a list of plain filter chips built from TireListFilterBean items, using each item's show
 * text. addData appends to an internally owned list, and clear empties it. getView binds rows
 * inflated from item_tire_filter and reuses them through a holder stored in the view's tag. The
 * first four labels are cut at their first slash, and every chip gets a white background and black
 * text with no selected state.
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
import cn.DorteMex.domain.tireList.TireListFilterBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 普通的筛选适配器
 */

public class TireFilterAdapter extends BaseAdapter {

    private List<TireListFilterBean> mTireFilterList;
    private Context mContext;

    public TireFilterAdapter(@NonNull Context context) {
        this.mContext = context;
        this.mTireFilterList = new ArrayList<>();
    }

    /**
     * Appends without notifying the view, so call notifyDataSetChanged afterwards. A null argument
     * is ignored and duplicates are kept.
     */
    public void addData(List<TireListFilterBean> tireFilterList) {
        if (tireFilterList != null) {
            mTireFilterList.addAll(tireFilterList);
        }
    }

    public void clear() {
        if (mTireFilterList != null) {
            mTireFilterList.clear();
        }
    }

    @Override
    public int getCount() {
        return mTireFilterList.size();
    }

    @Override
    public Object getItem(int position) {
        return mTireFilterList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not stable across addData or clear.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TireFilterViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new TireFilterViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_tire_filter, parent, false);
            viewHolder.container = convertView.findViewById(R.id.ll_item_activity_speed_list_level);
            viewHolder.label = convertView.findViewById(R.id.tv_item_activity_speed_list_level);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (TireFilterViewHolder) convertView.getTag();
        }

        TireListFilterBean filterBean = mTireFilterList.get(position);
        if (filterBean != null) {
            String tirePit = filterBean.getShowText();
            if (!TextUtils.isEmpty(tirePit)) {
                final int index = tirePit.indexOf("/");
                // Positions 0 to 3 show only the text before the first slash, provided the slash
                // comes after index 0. For example, "225/45" at position 1 shows "225", while the
                // same text at position 4 shows in full.
                if (position < 4 && index > 0) {
                    String showTip = tirePit.substring(0, index);
                    viewHolder.label.setText(showTip);
                } else {
                    viewHolder.label.setText(tirePit);
                }
            }

            viewHolder.container.setBackgroundResource(R.drawable.bg_white_radius_4);
            viewHolder.label.setTextColor(Color.BLACK);
        }
        return convertView;
    }

    class TireFilterViewHolder {
        LinearLayout container;
        TextView label;
    }
}
