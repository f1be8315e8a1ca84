/*
 * Shows a list of strings in a ListView-style adapter, reusing row views through a tag-held
 * PymViewHolder, and appends the 年产 suffix to each entry when the select type is 1.
 */
package cn.DorteMex.Activity.JaldaTia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.DorteMex.Activity.Adapter.BaseAdapter;

import com.dortemex.android.models.R;

import java.util.List;

/**
 * 选择爱车页面的Adapter
 */
public class ChooseCarPYMAdapter extends BaseAdapter<String> {
    /**
     * Only the value 1 changes the row text; -1, the default, and any other value show the string
     * unchanged.
     */
    private int Select_Vehicle_Type = -1;

    public ChooseCarPYMAdapter(Context context, List<String> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PymViewHolder holder = null;
        View view = null;

        // A fresh row is inflated only when no recycled view is passed in; the holder is stored as
        // the tag so that reuse skips findViewById.
        if (convertView == null) {
            holder = new PymViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_choose_car_pym, null);

            holder.text= (TextView) view.findViewById(R.id.tv_content);

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (PymViewHolder) view.getTag();
        }

        if(Select_Vehicle_Type == 1){
            // For example, "2019" is shown as "2019年产".
            holder.text.setText(String.format("%s年产", list.get(position)));
        }else {
            holder.text.setText(list.get(position));
        }

        return view;
    }

    private class PymViewHolder {
        public TextView text;
    }

    /**
     * 设置选择车型
     */
    public void setSelectVehicleType(int select_vehicle_type) {
        // This setter does not notify, so rows already on screen keep their text until the list is
        // redrawn.
        this.Select_Vehicle_Type = select_vehicle_type;
    }
}
