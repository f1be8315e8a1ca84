/*
 * Lists growth-value records, one row per GrowUp entry, showing its remarks, creation time and
 * signed point change. setData appends records and clear empties the list, and neither one
 * refreshes the view. The caller has to call notifyDataSetChanged afterwards.
 */
package cn.DorteMex.Activity.MyPersonCenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.DorteMex.Activity.MyPersonCenter.domain.GrowUp;
import cn.DorteMex.android.R;

import java.util.ArrayList;
import java.util.List;

public class GrowUpAdapter extends BaseAdapter {

    private List<GrowUp> list;

    private Context context;

    public GrowUpAdapter(Context context) {
        this.context = context;
        list = new ArrayList<GrowUp>();
    }

    /**
     * Appends to the existing records and does not replace them.
     */
    public void setData(List<GrowUp> lists) {
        if (null == list) {
            list = new ArrayList<>();
        }
        list.addAll(lists);
    }

    /**
     * Empties the list without notifying the view, so the old rows stay on screen until a refresh.
     */
    public void clear(){
        if (null != list && list.size() > 0) {
            list.clear();
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Uses the view-holder pattern: item_growup_la is inflated only when no recycled view is
     * passed in.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GrowUpViewHolder growUpViewHolder;
        if (convertView == null) {
            growUpViewHolder = new GrowUpViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_growup_la, parent, false);
            growUpViewHolder.thingView = (TextView) convertView.findViewById(R.id.item_grow_thing);
            growUpViewHolder.timeView = (TextView) convertView.findViewById(R.id.item_grow_time);
            growUpViewHolder.pointView = (TextView) convertView.findViewById(R.id.item_grow_dian);
            convertView.setTag(growUpViewHolder);
        } else {
            growUpViewHolder = (GrowUpViewHolder) convertView.getTag();
        }
        GrowUp growUp = list.get(position);

        growUpViewHolder.thingView.setText(growUp.getRemarks());
        growUpViewHolder.timeView.setText(growUp.getCreateTime());
        // getIntegral must not return null here, because contains is called on it directly.
        String integral = growUp.getIntegral();
        // A value that already carries a minus sign, or is exactly "0", is shown as it is. Any
        // other value gets a "+" in front. For example, "-5" shows as "-5", "0" as "0", and "12"
        // as "+12", each followed by the same suffix.
        if (integral.contains("-") || "0".equalsIgnoreCase(integral)) {
            growUpViewHolder.pointView.setText(integral + "成长值");
        } else {
            growUpViewHolder.pointView.setText("+" + integral + "成长值");
        }
        return convertView;
    }

    class GrowUpViewHolder {
        TextView thingView;
        TextView timeView;
        TextView pointView;
    }
}
