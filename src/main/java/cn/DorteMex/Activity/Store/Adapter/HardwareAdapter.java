/*
 * Shows a list of plain strings, one per row, each in the single text view of the action_hardware
 * layout. Callers append strings with addPhoto, or read and change the backing list directly
 * through getList. getView reuses rows through a view holder stored in each row's tag, so the
 * lookup by id runs only when a row is first inflated.
 */
package cn.DorteMex.Activity.Store.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.DorteMex.android.R;

import java.util.ArrayList;
import java.util.List;

public class HardwareAdapter extends BaseAdapter {

	public class HardwareViewHolder {
		TextView hardwareName;
	}

	private LayoutInflater mInflater;
	private List<String> list = new ArrayList<String>();

	public List<String> getList() {
		return list;

	}

	public HardwareAdapter(Context context) {
		this.mInflater = LayoutInflater.from(context);
	}

	/**
	 * Appends to the end of the current list and ignores a null argument. Observers are not
	 * notified here, so the list view shows new rows only after something calls
	 * notifyDataSetChanged.
	 */
	public void addPhoto(List<String> result) {
		if (result != null) {
			list.addAll(result);
		}
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View converView, ViewGroup parent) {
		HardwareViewHolder holder = null;
		if (converView == null) {
			holder = new HardwareViewHolder();
			// Inflated with no parent and attached by the list view itself; the holder is created
			// once per row and kept in the tag.
			converView = mInflater.inflate(R.layout.action_hardware, null);
			holder.hardwareName = (TextView) converView
					.findViewById(R.id.tv_hardwarename);
			converView.setTag(holder);
		} else {
			holder = (HardwareViewHolder) converView.getTag();
		}

		holder.hardwareName.setText(list.get(position).toString());
		return converView;
	}
}
