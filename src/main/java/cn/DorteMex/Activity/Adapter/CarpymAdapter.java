/*
 * Lists plain strings with a single-choice marker: the row at Selected_Position shows a click
 * icon, and every other row hides it. addList copies entries without refreshing, while clear and
 * removeItem change the list and redraw it.
 */
package cn.DorteMex.Activity.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.DorteMex.android.R;

import java.util.ArrayList;
import java.util.List;

public class CarpymAdapter extends BaseAdapter {
	private List<String> list;
	private Context context;
    /**
     * -1 means no selection. In that state getView leaves the icon's visibility as it was in the
     * inflated or recycled row.
     */
    private int Selected_Position  = -1;
	public CarpymAdapter(Context context) {
		this.context = context;
		list = new ArrayList<String>();
	}

	/**
	 * Copies the entries into the held list rather than keeping the caller's list. Null is
	 * ignored, and the view is not refreshed here.
	 */
	public void addList(List<String> list) {
		if (list == null)
			return;
		if (this.list == null) {
			this.list = new ArrayList<String>();
		} else {
			this.list.clear();
		}
		this.list.addAll(list);
	}

	public void clear() {
		list.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	public int getSelected_Position() {
		return Selected_Position;
	}

    /**
     * Does not call notifyDataSetChanged, so the marker moves only on the next redraw.
     */
    public void setSelected_Position(int selected_Position) {
		Selected_Position = selected_Position;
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
		CarpymViewHolder holder = null;
		if (convertView == null) {
			holder = new CarpymViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.car_pbm_list_item, null);
			holder.title = (TextView) convertView.findViewById(xcrash.lib.R.id.title);
			holder.line = (TextView) convertView.findViewById(cn.dortemex.kf.R.id.line);
            holder.clickIcon = (ImageView) convertView.findViewById(R.id.click);
			convertView.setTag(holder);
		} else {
			holder = (CarpymViewHolder) convertView.getTag();
		}
		holder.title.setText(this.list.get(position));
        if (Selected_Position<0) {
        } else if (Selected_Position == position) {
            holder.clickIcon.setVisibility(View.VISIBLE);
        } else {
            holder.clickIcon.setVisibility(View.GONE);
        }
		return convertView;

	}

	public class CarpymViewHolder {
		TextView title;
		TextView line;
        ImageView clickIcon;
	}
	 

	/**
	 * Returns the adapter's own backing list, so later changes the caller makes to it show up in
	 * the adapter.
	 */
	public List<String> removeItem(int position) {
		list.remove(position);
		notifyDataSetChanged();
		return list;
	}

}
