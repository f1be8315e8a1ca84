/*
 * Shows a list of strings as rows and marks one row as chosen: the row whose index equals the
 * value given to setType gets dark text and a checked icon, and every other row gets grey text and
 * an unchecked icon. Neither setData nor setType calls notifyDataSetChanged, so the list redraws
 * with new values only when the caller refreshes it.
 */
package cn.DorteMex.Activity.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.DorteMex.android.R;

import java.util.ArrayList;
import java.util.List;

public class FPFragmentAdapter extends android.widget.BaseAdapter {

    private Context mContext;
    private List<String> list = new ArrayList<>(0);

    /**
     * Index of the highlighted row; it starts at 0, so the first row is marked until setType is
     * called, and a value outside the list marks no row.
     */
    private int count;

    public FPFragmentAdapter(Context context) {
        if (context != null) {
            this.mContext = context;
        }
    }

    /**
     * Keeps the caller's list itself, not a copy, so later edits to that list show on the next
     * redraw; a null argument is ignored and the old data stays.
     */
    public void setData(List<String> dataList) {
        if (dataList != null) {
            this.list = dataList;
        }
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setType(int i) {
        this.count = i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder2 holder;
        if (view == null) {
            holder = new ViewHolder2();
            view = LayoutInflater.from(mContext).inflate(R.layout.activity_fpfragment, null);
            holder.title = (TextView) view.findViewById(R.id.mtext);
            holder.checkIcon = (ImageView) view.findViewById(R.id.bg_emll_img);
            view.setTag(holder);
        } else {
            holder = (ViewHolder2) view.getTag();
        }

        // Appending to a StringBuilder turns a null element into the text "null" rather than
        // throwing.
        holder.title.setText(new StringBuilder().append(list.get(i)).append("").toString());
        // Both branches set the color and the icon because rows are recycled and may still show
        // the previous row's state.
        if (count == i) {
            holder.title.setTextColor(Color.parseColor("#333333"));
            holder.checkIcon.setBackgroundResource(R.drawable.gouxuan);
        } else {
            holder.title.setTextColor(Color.parseColor("#999999"));
            holder.checkIcon.setBackgroundResource(R.drawable.weigouxian);
        }

        return view;
    }

    public class ViewHolder2 {
        public TextView title;
        public ImageView checkIcon;
    }
}
