/*
 * Adapter behind both columns of WeizhangDoubleList, with isGroup choosing the mode. In group mode
 * each row is a province of topCategories; otherwise each row is a city of topCategories.get(0),
 * the single province the list sets. getView styles rows from selectString and hides the divider
 * on the last row.
 */
package cn.DorteMex.view.store;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.DorteMex.android.R;
import cn.DorteMex.domain.CityList;

public class WeizhangDoubleListAdapter extends BaseDoubleListAdapter<CityList, WeizhangDoubleListAdapter> {

    public WeizhangDoubleListAdapter(Context context, boolean isg) {
        super(context, isg);
    }

    @Override
    public Object getDoubleListItem(int position) {
        // Group rows index provinces; child rows index cities of the first entry only.
        if (isGroup)
            return topCategories.get(position).getProvince();
        return topCategories.get(0).getCities().get(position).getCity();
    }

    @Override
    public View getDoubleListView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mcontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(
                    R.layout.search_area, null);
            viewHolder = new ViewHolder();
            viewHolder.cityText = (TextView) convertView.findViewById(R.id.province_city);
            viewHolder.doubleListText = (TextView) convertView.findViewById(R.id.tv_double_list);
            viewHolder.doubleListText.setBackgroundColor(province_city);
            viewHolder.lineView = (TextView) convertView.findViewById(R.id.line);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        String province = isGroup?topCategories.get(position).getProvince():topCategories.get(0).getCities().get(position).getCity();
        if (province.equals(checkString)) {
            viewHolder.cityText.setTextColor(province_city);
        } else {
            viewHolder.cityText.setTextColor(item_text);
        }
        // The last row hides its divider line.
        if (position == getCount() - 1) {
            viewHolder.lineView.setVisibility(View.GONE);
        } else {
            viewHolder.lineView.setVisibility(View.VISIBLE);
        }
        // The selected row gets a white background, the highlight text color and the visible
        // marker view; all others get the gray background and plain text color.
        if (province.equals(selectString)) {
            // The selected row is opaque white.
            convertView.setBackgroundColor(Color.WHITE);
            viewHolder.cityText.setTextColor(province_city);
            viewHolder.doubleListText.setVisibility(View.VISIBLE);
        } else {
            convertView.setBackgroundColor(bg_gray);
            viewHolder.cityText.setTextColor(item_text);
            viewHolder.doubleListText.setVisibility(View.GONE);
        }
        if (province.equals(locationString) && isGroup) {
        }
        // City rows stay white whether selected or not.
        if (!isGroup) {
            convertView.setBackgroundColor(Color.WHITE);
        }
        viewHolder.cityText.setText(province);
        return convertView;

    }

    @Override
    public int getDoubleListCount() {
        // Child mode with nothing loaded counts 0 rows instead of reading get(0).
        return isGroup?topCategories.size(): topCategories.size()>0? topCategories.get(0).getCities().size():0;
    }
}
