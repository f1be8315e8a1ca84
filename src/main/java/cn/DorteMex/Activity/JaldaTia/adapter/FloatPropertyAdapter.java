/*
 * Feeds a list of PropertyList key/value pairs to a ListView-style widget, one item_float_property
 * row per pair. setData swaps in the caller's list, and getView fills the key and value texts. A
 * tap on the row layout goes to the optional LayoutClickListener with the row's position and
 * property. The list starts empty and is never set to null, so counting and lookup work before any
 * data arrives.
 */
package cn.DorteMex.Activity.JaldaTia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Maintenance.domain.PropertyList;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.models.R;

import java.util.ArrayList;
import java.util.List;

public class FloatPropertyAdapter extends BaseAdapter {

    private List<PropertyList> list;
    private Context context;

    /**
     * Optional; when it is null, taps only reach analytics tracking.
     */
    private LayoutClickListener layoutClick;

    public interface LayoutClickListener {
        void onLayoutClick(int item, PropertyList property);
    }

    public FloatPropertyAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Captured as final so the click listener below reports the property bound at this moment.
        final PropertyList property = list.get(position);
        ItemViewHolder holder = null;
        View view;
        if (convertView == null) {
            holder = new ItemViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_float_property, null);
            holder.itemLayout = (LinearLayout) view.findViewById(R.id.item_float_pro_layout);
            holder.keyText = (TextView) view.findViewById(R.id.item_float_pro_key);
            holder.valueText = (TextView) view.findViewById(R.id.item_float_pro_value);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ItemViewHolder) view.getTag();
        }
        holder.keyText.setText(property.getPropertyKey());
        holder.valueText.setText(property.getPropertyValue());
        // The listener is set on the inner layout rather than the row view, and it is replaced on
        // each call so a reused row reports its current position.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (layoutClick != null) {
                    layoutClick.onLayoutClick(position, property);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return view;
    }

    static class ItemViewHolder {
        LinearLayout itemLayout;
        TextView keyText;
        TextView valueText;
    }

    public void setData(List<PropertyList> list) {
        // A null or empty list is ignored, so this cannot clear the current rows. Observers are
        // not notified here, so a refresh needs a separate notifyDataSetChanged call.
        if (list == null || list.isEmpty()) {
            return;
        }
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        this.list = list;
    }

    public void setLayoutClick(LayoutClickListener layoutClick) {
        this.layoutClick = layoutClick;
    }
}
