/*
 * Binds one column of the string picker. Both the item lookup and the row view read the string at
 * the given index of topCategories, and each row's look depends on whether it equals checkString
 * or selectString. The first-column and second-column adapters differ only in row decoration.
 */
package cn.DorteMex.view.store;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.DorteMex.android.R;

/**
 * 为区域 [与其他不同]
 */
public class ClssificationScreeningListAdapter extends BaseDoubleListAdapter<String, ClssificationScreeningListAdapter> {

	public ClssificationScreeningListAdapter(Context context,
			boolean isGroup) {
		super(context, isGroup);
	}

	@Override
	public Object getDoubleListItem(int location) {
		Object object = null;
		if (isGroup) {
			object = topCategories.get(location);
		} else {
			object = topCategories.get(location);
		}
		return object;
	}

	@Override
	public View getDoubleListView(int location, View convertView,
			ViewGroup parent) {

		ViewHolder holder;

		// Rows are inflated once and their child views are cached in the tag. Every branch below
		// must set each visibility and color again, because a recycled row keeps what its previous
		// binding set.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) mcontext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.search_area, null);

			holder = new ViewHolder();
			holder.title = (TextView) convertView
					.findViewById(R.id.province_city);
			holder.badge = (TextView) convertView
					.findViewById(R.id.tv_double_list);
			holder.badge.setBackgroundColor(Color.parseColor("#D74040"));
			holder.line = (TextView) convertView.findViewById(R.id.line);
			holder.title.setTextColor(Color.parseColor("#919091"));
			holder.sV = (ImageView) convertView.findViewById(R.id.s_V);
			holder.rInter=(ImageView) convertView.findViewById(R.id.r_inter);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.line.setVisibility(View.VISIBLE);
		String values = isGroup ? topCategories.get(location) : topCategories
				.get(location);
		// 字体颜色设置
		if (values.equals(checkString))
			holder.title.setTextColor(Color.parseColor("#D74040"));
		else
			holder.title.setTextColor(Color.parseColor("#919091"));

		holder.sV.setVisibility(View.GONE);
		// The last row hides its divider.
		if (location == getCount() - 1)
			holder.line.setVisibility(View.GONE);
		else
			holder.line.setVisibility(View.VISIBLE);

		// The text color set in this branch replaces the one chosen from checkString just above.
		if (values.equals(selectString)) {
			convertView.setBackgroundColor(Color.WHITE);
			holder.title.setTextColor(Color.parseColor("#D74040"));
			if (!isGroup) {
				holder.sV.setVisibility(View.VISIBLE);
			} else {
				holder.line.setVisibility(View.GONE);
			}

			holder.badge.setVisibility(View.VISIBLE);
		} else {
			convertView.setBackgroundColor(bg_gray);
			holder.title.setTextColor(Color.parseColor("#919091"));

			holder.badge.setVisibility(View.GONE);
		}

		if (values.equals(locationString) && isGroup) {
		}

		// Second-column rows never show the badge and always get a white background, overriding
		// the selection branch. First-column rows show the extra icon only at positions 2 and 3.
		if (!isGroup) {
			holder.badge.setVisibility(View.GONE);
			convertView.setBackgroundColor(Color.WHITE);
		}else  if(location == 2 || location == 3){
			holder.rInter.setVisibility(View.VISIBLE);
		}else  {
			holder.rInter.setVisibility(View.GONE);
		}

		holder.title.setText(values);
		return convertView;
	}

	@Override
	public int getDoubleListCount() {
		return isGroup ? topCategories.size()
				: topCategories.size() > 0 ? topCategories.size() : 0;
	}

}
