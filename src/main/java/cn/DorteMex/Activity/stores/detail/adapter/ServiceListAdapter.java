/*
 * Shows a list of strings, one text row per entry. Rows are recycled through a ViewHolder stored
 * in the row view's tag. The adapter holds the list it was given, so getCount and getView read
 * that same list object.
 */
package cn.DorteMex.Activity.stores.detail.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.DorteMex.android.R;

import java.util.ArrayList;

/**
 * 服务信息列表
 *
 */

public class ServiceListAdapter extends BaseAdapter {

    private LayoutInflater mLayoutInflater;

    private ArrayList<String> mList;

    public ServiceListAdapter(@NonNull Context context, @NonNull ArrayList<String> list) {
        mLayoutInflater = LayoutInflater.from(context);
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so getView is never asked for a position.
        return mList != null ? mList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // A position outside the list is passed straight to List.get, which throws.
        return mList != null ? mList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.item_activity_service_list, parent, false);
            viewHolder.textView = (TextView) convertView.findViewById(R.id.tv_item_activity_service_list);
            // The tag carries the holder, so a recycled row skips findViewById.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        String text = mList.get(position);
        // An empty entry clears the text, so a recycled row does not keep the previous item's
        // text.
        if (!TextUtils.isEmpty(text)) {
            viewHolder.textView.setText(text);
        } else {
            viewHolder.textView.setText("");
        }
        return convertView;
    }

    /**
     * Holds the single text view of one row so it is looked up only once, when the row is
     * inflated.
     */
    static class ViewHolder {

        TextView textView;

    }

}
