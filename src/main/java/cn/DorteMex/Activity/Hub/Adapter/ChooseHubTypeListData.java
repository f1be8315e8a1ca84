/*
 * Backs a list of type strings, one text row each, and highlights the row whose text equals the
 * type last passed to typechooke. The constructor sets up the inflater and window manager only
 * when the context is non-null. setData swaps the list and redraws, while typechooke only stores
 * the selection, so rows are restyled on the next getView pass.
 */
package cn.DorteMex.Activity.Hub.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.DorteMex.android.R;

import java.util.List;

/**
 * 类型选择列表的适配器
 */
public class ChooseHubTypeListData extends BaseAdapter {
	private List<String> typeList;
	private Context mContext;
	private LayoutInflater inflater;
	/**
	 * Selected type, compared by equals against each row's text; null means no selection.
	 */
	private String msrc;
	private WindowManager wm;

	public ChooseHubTypeListData(Context context, List<String> mDatas) {
		if (context != null) {
			this.mContext = context;

			typeList = mDatas;
			inflater = LayoutInflater.from(mContext);
			wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

		}

	}

	@Override
	public int getCount() {

		return typeList.size();
	}

	@Override
	public Object getItem(int position) {

		return typeList.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	static class ViewHolder {
		private TextView textView;
	}

	/** Replaces the listed types and redraws the list. */
	public void setData(List<String> data) {
		typeList = data;
		notifyDataSetChanged();
	}

	/**
	 * Stores the selection without calling notifyDataSetChanged, so visible rows keep their old
	 * styling until they are bound again.
	 */
	public void typechooke(String selectedType) {
		msrc = selectedType;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.type_type_itme, null);
			holder = new ViewHolder();
			holder.textView = (TextView) convertView.findViewById(R.id.type_text);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.textView.setText(typeList.get(position));

		// While msrc is null, no row is highlighted and every row gets the default width and
		// color.
		try {
			// 选中项占满屏宽并高亮
			if (msrc != null && msrc.equals(typeList.get(position))) {
				holder.textView.setWidth(wm.getDefaultDisplay().getWidth());
				holder.textView.setTextColor(Color.parseColor("#ff7e23"));
			} else {
				// Both branches set width and color because a recycled row may still carry the
				// highlight styling from another position.
				holder.textView.setWidth(150);
				holder.textView.setTextColor(Color.parseColor("#222222"));
			}

		} catch (Exception e) {

		}
		return convertView;
	}

}
