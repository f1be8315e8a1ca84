/*
 * Lists service tags in a dialog. Each row's data is a HashMap whose key becomes the title and
 * whose value becomes the description. getView reuses rows through a view holder and fills the two
 * text views from the map of that position.
 */
package cn.DorteMex.Activity.tireinfo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.DorteMex.android.tire.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ServiceTagAdapter extends BaseAdapter {
    ArrayList<HashMap<String, String>> mData;
    private LayoutInflater mLayoutInflater;

    public ServiceTagAdapter (@NonNull Context context, @NonNull ArrayList<HashMap<String, String>> mData) {
        mLayoutInflater = LayoutInflater.from(context);
        this.mData = mData;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ServiceTagViewHolder holder;
        if (convertView == null) {
            holder = new ServiceTagViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.item_dialog_service_tag, parent, false);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_dialog_service_tag_title);
            holder.descView = (TextView) convertView.findViewById(R.id.tv_dialog_service_tag_desc);
            convertView.setTag(holder);
        } else {
            holder = (ServiceTagViewHolder) convertView.getTag();
        }
        //数据
        HashMap<String, String> itemMap = mData.get(position);
        // Each entry overwrites both texts, so the row shows the last pair that HashMap iteration
        // yields. A one-entry map shows its only pair.
        Iterator<Map.Entry<String, String>> iterator = itemMap.entrySet().iterator();
        Map.Entry<String, String> next;
        while (iterator.hasNext()) {
            next = iterator.next();
            holder.titleView.setText(next.getKey());
            holder.descView.setText(next.getValue());
        }

        return convertView;
    }

    /**
     * Holds the title and description views of a row, stored on the row with setTag.
     */
    class ServiceTagViewHolder {
        TextView titleView;
        TextView descView;
    }
}
