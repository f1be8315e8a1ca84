/*
 * Turns a list of BaseCell items into list rows, showing the main title of each BaseCMSCell and a
 * next icon whose visibility follows one flag shared by all rows. Inflated rows are reused through
 * a ViewHolder kept in the view's tag, so lookups run once per row.
 */
package cn.DorteMex.Activity.cms.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.DorteMex.Activity.Adapter.MyBaseAdapter;
import cn.DorteMex.android.R;

import com.dortemex.ui.component.cell.BaseCell;

public class CMSCellBaseAdapter extends MyBaseAdapter<BaseCell> {

	/**
	 * Read on every getView call, so a change shows only after rows are rebound.
	 */
	private boolean showNextIcon;

	public CMSCellBaseAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		View view;
		if (convertView == null) {
			holder = new ViewHolder();
			view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cell_text_verticl_scroll, parent, false);
			holder.titleView = view.findViewById(R.id.tv_name);
			holder.nextView = view.findViewById(R.id.next);
			view.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
			view = convertView;
		}
		BaseCell baseCell = data.get(position);
		// Rows for other cell types keep whatever title and icon state the reused view last had.
		if (baseCell instanceof BaseCMSCell) {
			holder.nextView.setVisibility(showNextIcon ? View.VISIBLE : View.GONE);
			holder.titleView.setText(((BaseCMSCell) baseCell).getMainTitle());
		}
		return view;
	}

	public void setShowNextIcon(boolean showNextIcon) {
		this.showNextIcon = showNextIcon;
	}

	static class ViewHolder {
		TextView titleView;

		TextView nextView;
	}

}
