/*
 * Lists YouHuiJuan items as single-choice checkbox rows in the wash_shop_yhj_item layout. The
 * selected map, keyed by position, holds each row's checked state. setItemData appends items and
 * resets every entry to false, setChecked keeps at most one entry true and redraws, and getView
 * reads the map to set each box. A click on a box goes through setChecked and then reports to the
 * SelectChangedCallback, with type "3" items gated by isfive. Each description is split at its
 * first space into two differently styled parts.
 */
package cn.DorteMex.Activity.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.DorteMex.android.R;
import cn.DorteMex.domain.YouHuiJuan;
import cn.DorteMex.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Deprecated
public class WashYhjAdapter extends BaseAdapter {

	private Context context;
	private List<YouHuiJuan> list;
	/**
	 * Must hold an entry for every position before getView runs, because its Boolean is unboxed
	 * there.
	 */
	private HashMap<Integer, Boolean> selected;
	private SelectChangedCallback callback;
	/**
	 * Starts true and is read only in the checkbox click handler.
	 */
	private Boolean isfive = true;
	private LayoutInflater inflater;

	public WashYhjAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.list = new ArrayList<YouHuiJuan>();
		this.selected = new HashMap<Integer, Boolean>();
	}

	public void setIsfive(Boolean isfive) {
		this.isfive = isfive;
	}

	/**
	 * Sets every position from 0 to getCount() - 1 to false, dropping any earlier selection.
	 */
	private void initCheckBox() {
		for (int i = 0; i < getCount(); i++) {
			selected.put(i, false);
		}
	}

	/**
	 * Writes every position, so with 3 items setChecked(1, true) leaves {0=false, 1=true,
	 * 2=false}. Passing false unchecks all of them.
	 */
	public void setChecked(int position, Boolean isChecked) {
		for (int i = 0; i < getCount(); i++) {

			if (i == position) {
				getSelected().put(i, isChecked);
			} else {
				getSelected().put(i, false);
			}
		}
		notifyDataSetChanged();
	}

	public void clear() {
		list.clear();
		notifyDataSetChanged();
	}

	public void setSelectChangedCallback(SelectChangedCallback callback) {
		this.callback = callback;
	}

	public SelectChangedCallback getCallback() {
		return callback;
	}

	/**
	 * Appends, then resets every selection to false; it does not notify the view.
	 */
	public void setItemData(List<YouHuiJuan> list) {
		if (list != null) {
			this.list.addAll(list);
			LogUtil.log("list:  " + this.list.toString());
			initCheckBox();
		}
	}

	public HashMap<Integer, Boolean> getSelected() {
		return selected;
	}

	/**
	 * A replacement map skips initCheckBox, so it must already cover every position.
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

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		WashYhjViewHolder holder = null;
		if (convertView == null) {
			holder = new WashYhjViewHolder();
			convertView =inflater.inflate(
					R.layout.wash_shop_yhj_item, null);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.wash_shop_yhj_titel_0);
			holder.subtitleView = (TextView) convertView
					.findViewById(R.id.wash_shop_yhj_titel_1);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.wash_shop_yhj_time);
			holder.checkBox = (CheckBox) convertView
					.findViewById(R.id.wash_shop_checkbox_yhj);
			convertView.setTag(holder);
		} else {
			holder = (WashYhjViewHolder) convertView.getTag();
		}
		final YouHuiJuan youHuiJuan = list.get(position);
		String label = youHuiJuan.getDescription();
		// Split point of the title. For "A BC" n is 1, so "A" gets wash_style0 and "BC" gets
		// wash_style1, with the space left unstyled. An n of 0 (leading space) or -1 (no space)
		// shows the whole label plain in grey.
		int n = label.indexOf(" ");

		// Keeps the end time up to its first space, with slashes turned to dashes.
		String time = TextUtils
				.substring(
						youHuiJuan.getEndTime(),
						0,
						youHuiJuan.getEndTime().indexOf(" ")).replace("/",
						"-");
		holder.timeView.setText("有效期至" + time);

		Boolean boo = getSelected().get(position);

		holder.checkBox.setChecked(boo);

		// The title and time are styled the same way whether or not the row is selected; only the
		// checkbox shows the state.
		if (boo) {

			if (n <= 0) {
				holder.titleView.setText(label);
				holder.titleView.setTextColor(Color.parseColor("#9b9b9b"));
			} else {
				SpannableString sp_label = new SpannableString(label);
				TextAppearanceSpan titleSpan = new TextAppearanceSpan(context,
						R.style.wash_style0);
				sp_label.setSpan(titleSpan, 0, n, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				TextAppearanceSpan titleSpan1 = new TextAppearanceSpan(context,
						R.style.wash_style1);
				sp_label.setSpan(titleSpan1, n + 1, label.length(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				holder.titleView.setText(sp_label, TextView.BufferType.SPANNABLE);
			}

			holder.timeView.setTextColor(Color.parseColor("#a1a1a1"));

		} else {

			if (n <= 0) {
				holder.titleView.setText(label);
				holder.titleView.setTextColor(Color.parseColor("#9b9b9b"));
			} else {
				SpannableString sp_label = new SpannableString(label);
				TextAppearanceSpan titleSpan = new TextAppearanceSpan(context,
						R.style.wash_style0);
				sp_label.setSpan(titleSpan, 0, n, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				TextAppearanceSpan titleSpan1 = new TextAppearanceSpan(context,
						R.style.wash_style1);
				sp_label.setSpan(titleSpan1, n + 1, label.length(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				holder.titleView.setText(sp_label, TextView.BufferType.SPANNABLE);
			}

			holder.timeView.setTextColor(Color.parseColor("#a1a1a1"));
		}

		// A new listener is set on each bind, so a recycled row's box reports its current position
		// and item, not those of the row it showed before.
		holder.checkBox.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				CheckBox cb = (CheckBox) v;
				// Type "3" items can be checked only while isfive is true. Otherwise the box is
				// forced back to unchecked and the callback receives false. The callback
				// must be set before any click.
				if (youHuiJuan.getType().equals("3")) {
					if (isfive) {
						// setChecked unchecks every other row, so choosing one item drops the
						// previous choice.
						setChecked(position, cb.isChecked());
						callback.onSelectChanged(position, cb.isChecked());
					} else {
						cb.setChecked(false);
						callback.onSelectChanged(position, false);

					}
				} else {
					setChecked(position, cb.isChecked());
					callback.onSelectChanged(position, cb.isChecked());
				}

			}
		});

		return convertView;
	}

	class WashYhjViewHolder {
		TextView titleView;
		TextView subtitleView;
		TextView timeView;
		CheckBox checkBox;
	}

	/**
	 * Implemented by the adapter's owner to learn of each checkbox change; position is the row
	 * index and isSelect is the state the adapter settled on.
	 */
	public interface SelectChangedCallback {
		void onSelectChanged(int position, Boolean isSelect);
	}

}
