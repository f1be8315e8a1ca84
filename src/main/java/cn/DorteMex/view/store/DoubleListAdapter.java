/*
 * Binds ShopCategories rows for either column. A first-column row is labelled with its belong
 * value and a second-column row with its region value. Text color, background drawable and badge
 * depend on how that label compares with checkString, selectString and locationString.
 */
package cn.DorteMex.view.store;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.DorteMex.android.R;
import cn.DorteMex.domain.ShopCategories;

public class DoubleListAdapter extends BaseDoubleListAdapter<ShopCategories, DoubleListAdapter> {

	public DoubleListAdapter(Context context, boolean isGroup) {
		super(context, isGroup);
	}

	@Override
	public Object getDoubleListItem(int location) {
		ShopCategories categories = topCategories.get(location);
		return isGroup ? categories.getBelong() : categories
				.getRegion();
	}

	@Override
	public View getDoubleListView(int location, View convertView,
			ViewGroup parent) {

		ViewHolder holder;

		// Views are inflated once and cached in the tag. The badge size, text and drawables are
		// therefore reset on every binding before the location case changes them.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) mcontext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.item_doublelist, null);

			holder = new ViewHolder();
			holder.title = (TextView) convertView
					.findViewById(R.id.double_list_item_title);
			holder.badge = (TextView) convertView
					.findViewById(R.id.double_list_item_num);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		ShopCategories categories = topCategories.get(location);
		String values = isGroup ? categories.getBelong() : categories
				.getRegion();

		// 字体颜色设置
		if (values.equals(checkString)) {
			holder.title.setTextColor(head_colors);
			holder.badge.setTextColor(head_colors);
		} else {
			holder.title.setTextColor(car_name_lack);
			holder.badge.setTextColor(car_name_lack);
		}

		// 背景颜色设置
		if (values.equals(selectString))
			convertView.setBackgroundDrawable(drawable2);
		else
			convertView.setBackgroundDrawable(drawable3);

		holder.badge.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
		holder.badge.setText(categories.getCount());
		holder.badge.setCompoundDrawables(null, null, null, null);
		// A row matching the location string gets drawable1 at the badge's right end. In the first
		// column, its count is also replaced by the my-location text in a smaller size.
		if (values.equals(locationString)) {
			if (isGroup) {
				holder.badge.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
				holder.badge.setText(resources.getString(R.string.my_location));
			}
			holder.badge.setCompoundDrawables(null, null, drawable1, null);
		}

		holder.title.setText(values);
		return convertView;
	}

	@Override
	public int getDoubleListCount() {
		return topCategories.size();
	}

}
