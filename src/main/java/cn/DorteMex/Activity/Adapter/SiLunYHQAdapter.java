/*
 * Lists coupons with a checkbox each and allows at most one to be checked at a time. Selection
 * lives in the selected map from position to Boolean: setItemData fills it with false for every
 * row, setChecked sets the clicked position and clears all others, and getView reads it to set
 * each checkbox. A checkbox click calls setChecked and then the registered SelectChangedCallback,
 * so a callback must be set before any row is clicked. The title shows the discount amount and a
 * label with two text styles, and the end time keeps only the text before its first space.
 */
package cn.DorteMex.Activity.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.DorteMex.android.R;
import cn.DorteMex.domain.YouHuiQuan;
import cn.DorteMex.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 优惠券选择 adapter
 */

@Deprecated // 已废弃
public class SiLunYHQAdapter extends BaseAdapter {

	private List<YouHuiQuan> list;
	private LayoutInflater inflater;
	/**
	 * Keyed by row position; getView unboxes the value for its position, so every shown position
	 * needs an entry, which initCheckBox and setChecked supply.
	 */
	private HashMap<Integer, Boolean> selected;
	private SelectChangedCallback callback;
	private Boolean isfive = true;
	public void setIsfive(Boolean isfive) {
		this.isfive = isfive;
	}

	public SiLunYHQAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		list = new ArrayList<YouHuiQuan>();
		selected = new HashMap<Integer, Boolean>();
	}

	/**
	 * Resets every current row to unchecked, so adding data through setItemData also drops any
	 * earlier selection.
	 */
	private void initCheckBox() {
		for (int i = 0; i < getCount(); i++) {
			selected.put(i, false);
		}
	}

	/**
	 * Gives single selection: only position gets b and all other rows become false, then the list
	 * redraws so the checkboxes follow the map.
	 */
	public void setChecked(int position, Boolean b) {
		for (int i = 0; i < getCount(); i++) {
			if (i == position)
				getSelected().put(i, b);
			else
				getSelected().put(i, false);
		}
		notifyDataSetChanged();
	}

	public void clear() {
		list.clear();
		notifyDataSetChanged();
	}

	public static interface SelectChangedCallback {
		void onItemChecked(int position, Boolean b);
	}

	public void setSelectChangedCallback(SelectChangedCallback callback) {
		this.callback = callback;
	}

	public SelectChangedCallback getCallback() {
		return callback;
	}

	/**
	 * Appends to the current list, then resets all selections to false and redraws; a null list
	 * changes nothing.
	 */
	public void setItemData(List<YouHuiQuan> list) {
		if (list != null) {
			this.list.addAll(list);
			LogUtil.log("list:  " + this.list.toString());
			initCheckBox();
			notifyDataSetChanged();
		}
	}

	public HashMap<Integer, Boolean> getSelected() {
		return selected;
	}

	/**
	 * Replaces the selection map; it needs an entry for every position, or getView fails when it
	 * unboxes a missing value.
	 */
	public void setSelected(HashMap<Integer, Boolean> selected) {
		this.selected = selected;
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

	private Context context;

	class YhqItemViewHolder {
		/** 金额 和 优惠券文字 */
		TextView title;
		/** 过期时间 */
		TextView endTime;
		TextView subTitle;
		/** checkbox item */
		CheckBox checkBox;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		YhqItemViewHolder holder = null;
		if (convertView == null) {
			holder = new YhqItemViewHolder();
			convertView = inflater.inflate(R.layout.wash_shop_yhj_item, null);

			holder.title = (TextView) convertView.findViewById(R.id.wash_shop_yhj_titel_0);
			holder.subTitle = (TextView) convertView.findViewById(R.id.wash_shop_yhj_titel_1);
			holder.endTime = (TextView) convertView.findViewById(R.id.wash_shop_yhj_time);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.wash_shop_checkbox_yhj);
			convertView.setTag(holder);
		} else {
			holder = (YhqItemViewHolder) convertView.getTag();
		}

		YouHuiQuan mall = list.get(position);
		// For a discount of 20 this yields "20元  优惠券" with two spaces; lth is 3, the index of the
		// first space.
		String m = mall.getDiscount() + "元  优惠券";
		int lth = m.indexOf(" ");
		// Keeps only the part of the end time before its first space and turns "/" into "-"; the
		// text needs a space, because indexOf returns -1 otherwise.
		String endTime = TextUtils.substring(mall.getEndTime(), 0, mall.getEndTime().indexOf(" ")).replace("/", "-");
		holder.endTime.setText("有效期至" + endTime);

		Boolean b = getSelected().get(position);
		holder.checkBox.setChecked(b);
		if (b) {
			// The first style covers the amount and its unit (indices 0 to lth), the second covers
			// everything after the first space; with lth 3 in "20元  优惠券", that is index 4 to the
			// end, including the second space.
			if (lth > 0) {
				SpannableString spanText = new SpannableString(m);
				spanText.setSpan(new TextAppearanceSpan(context, R.style.wash_style0), 0, lth, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				spanText.setSpan(new TextAppearanceSpan(context, R.style.wash_style1), lth + 1, m.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

				holder.title.setText(spanText, TextView.BufferType.SPANNABLE);
			} else {
				holder.title.setText(m);
				holder.title.setTextColor(Color.parseColor("#9b9b9b"));
			}

			// 过期时间文字颜色

			holder.endTime.setTextColor(Color.parseColor("#a1a1a1"));
		} else {
			if (lth > 0) {
				SpannableString spanText = new SpannableString(m);
				spanText.setSpan(new TextAppearanceSpan(context, R.style.wash_style0), 0, lth, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				spanText.setSpan(new TextAppearanceSpan(context, R.style.wash_style1), lth + 1, m.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

				holder.title.setText(spanText, TextView.BufferType.SPANNABLE);
			} else {
				holder.title.setText(m);
				holder.title.setTextColor(Color.parseColor("#9b9b9b"));

			}

			// 过期时间文字颜色
			holder.endTime.setTextColor(Color.parseColor("#a1a1a1"));

		}
		// A new listener is attached on every draw so that position matches the row now shown by
		// this recycled checkbox.
		holder.checkBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CheckBox cb = (CheckBox) v;
				// The selection is updated before the callback runs, so a callback that reads
				// getSelected sees the new single choice.
				setChecked(position, cb.isChecked());
				callback.onItemChecked(position, cb.isChecked());
			}
		});
		return convertView;
	}

}
