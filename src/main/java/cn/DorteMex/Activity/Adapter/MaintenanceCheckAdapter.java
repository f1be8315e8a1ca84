/*
 * Binds a list of maintenance types to rows that each show the type's name and a checkbox. Every
 * row's checkbox takes one shared flag set through setCheckBox, so all rows show the same checked
 * state. Neither addItemData nor setCheckBox refreshes the list, so the caller must call
 * notifyDataSetChanged afterward.
 */
package cn.DorteMex.Activity.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.DorteMex.android.R;
import cn.DorteMex.domain.MaintenanceTypeMode;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class MaintenanceCheckAdapter extends BaseAdapter {
	private Context context;
	private List<MaintenanceTypeMode> list;
	/**
	 * One checked state applied to every row; it is not kept per item.
	 */
	private boolean isXuanZhong;//checkbox 是否被选中

	public MaintenanceCheckAdapter(Context _context) {
		this.context = _context;
		list = new ArrayList<MaintenanceTypeMode>();
	}

	/**
	 * Appends to the existing items; a null argument is ignored and duplicates are kept.
	 */
	public void addItemData(List<MaintenanceTypeMode> addList) {
		if (addList != null) {
			if (list == null) {
				list = new ArrayList<MaintenanceTypeMode>();
			}
			list.addAll(addList);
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		MaintenanceCheckItemHolder mHolder = null;
		if (convertView == null) {
			mHolder = new MaintenanceCheckItemHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_baoyang, null);
			mHolder.checkBox = (CheckBox) convertView
					.findViewById(R.id.bylist_checkbox);
			mHolder.text = (TextView) convertView.findViewById(R.id.bylist_text);
			convertView.setTag(mHolder);
		} else {
			mHolder = (MaintenanceCheckItemHolder) convertView.getTag();
		}
		MaintenanceTypeMode maintenanceTypeMode = list.get(position);

		mHolder.text.setText(maintenanceTypeMode.getName());
		// Recycled rows are reset here from the shared flag, so a row never keeps the state of its
		// previous item.
		mHolder.checkBox.setChecked(isXuanZhong);
		return convertView;
	}

	public class MaintenanceCheckItemHolder {
		public CheckBox checkBox;
		public TextView text;
	}

	public void setCheckBox(boolean isxuanzhong) {
		this.isXuanZhong = isxuanzhong;
	}

}
