/*
 * Shows a list of strings, one per row, by putting each string into the row layout's tv_content
 * text view.
 */
package cn.DorteMex.Activity.JaldaTia.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.DorteMex.Activity.Adapter.ViewInflateUtil;

import cn.DorteMex.Activity.Adapter.MyBaseAdapter;
import cn.DorteMex.android.R;

public class JaldaTiaCellBaseAdapter extends MyBaseAdapter<String> {

    public JaldaTiaCellBaseAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when no old view is passed in to reuse; the holder stored as its
        // tag saves the findViewById lookup on later reuse.
        if (convertView == null) {
            convertView = ViewInflateUtil.inflate(parent, R.layout.item_cell_love_car_tools_header_play, parent, false);
            holder = new ViewHolder();
            holder.contentView = (TextView) convertView.findViewById(R.id.tv_content);
            convertView.setTag(holder);
        } else holder = (ViewHolder) convertView.getTag();
        // position indexes the inherited data list.
        holder.contentView.setText(data.get(position));
        return convertView;
    }

    private class ViewHolder {
        private TextView contentView;
    }
}
