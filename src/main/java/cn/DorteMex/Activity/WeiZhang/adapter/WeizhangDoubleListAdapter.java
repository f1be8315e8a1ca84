/*
 * Supplies one side of a two-level province/city picker built on BaseDoubleListAdapter, reading
 * the CityList entries in the inherited topCategories. In group mode there is one row per entry,
 * showing its province. Otherwise the rows are the cities of the first entry only. A group row
 * equal to selectString is highlighted with a white background, highlight text, a side line and an
 * arrow; a city row equal to checkString gets highlight text and a highlight-coloured underline.
 */
package cn.DorteMex.Activity.WeiZhang.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.DorteMex.android.R;
import cn.DorteMex.domain.CityList;
import cn.DorteMex.view.store.BaseDoubleListAdapter;

import com.core.android.widget.iconfont.IconFontTextView;

public class WeizhangDoubleListAdapter extends BaseDoubleListAdapter<CityList> {

    private LayoutInflater mLayoutInflater;
    /**
     * The colours are parsed once per adapter, not on every bind.
     */
    private int select_color = Color.parseColor("#DF3348");
    private int line_color = Color.parseColor("#EEEEEE");
    private int gray_33 = Color.parseColor("#333333");
    private int gray_66 = Color.parseColor("#666666");
    private int bg_gray = Color.parseColor("#EFEFEF");

    public WeizhangDoubleListAdapter(Context context, boolean isGroup) {
        super(context, isGroup);
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getDoubleListCount() {
        // In city mode an empty topCategories gives 0 rows. Because of this, getDoubleListItem and
        // getDoubleListView are never asked for get(0) on an empty list.
        if (isGroup) {
            return topCategories.size();
        } else {
            if (topCategories.size() > 0) {
                return topCategories.get(0).getCities().size();
            }
        }
        return 0;
    }

    @Override
    public Object getDoubleListItem(int position) {
        if (isGroup) {
            return topCategories.get(position).getProvince();
        } else {
            return topCategories.get(0).getCities().get(position).getCity();
        }
    }

    @Override
    public View getDoubleListView(int position, View convertView, ViewGroup parent) {
        DoubleListViewHolder holder = null;
        // Views are recycled through the holder tag, so each branch below sets the visibility of
        // all three decoration views.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.search_area, parent, false);
            holder = new DoubleListViewHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.title);
            holder.provinceSelectLine = convertView.findViewById(R.id.province_select_line);
            holder.citySelectLine = convertView.findViewById(R.id.city_select_line);
            holder.arrowIcon = convertView.findViewById(R.id.iv_arrow);
            convertView.setTag(holder);
        } else {
            holder = (DoubleListViewHolder) convertView.getTag();
        }
        String value = null;
        if (isGroup) {
            value = topCategories.get(position).getProvince();
        } else {
            value = topCategories.get(0).getCities().get(position).getCity();
        }
        holder.titleView.setText(value);
        // Group rows never show the city underline.
        if (isGroup) {
            holder.citySelectLine.setVisibility(View.GONE);
            // TextUtils.equals is null-safe, and a null title with a null selectString also counts
            // as selected.
            if (TextUtils.equals(value, selectString)) {
                convertView.setBackgroundColor(Color.WHITE);
                holder.titleView.setTextColor(select_color);
                holder.provinceSelectLine.setVisibility(View.VISIBLE);
                holder.arrowIcon.setVisibility(View.VISIBLE);
            } else {
                convertView.setBackgroundColor(bg_gray);
                holder.titleView.setTextColor(gray_66);
                // INVISIBLE rather than GONE keeps the space for the line and arrow, so titles
                // stay aligned between selected and unselected rows.
                holder.provinceSelectLine.setVisibility(View.INVISIBLE);
                holder.arrowIcon.setVisibility(View.INVISIBLE);
            }
        } else {
            convertView.setBackgroundColor(Color.WHITE);
            holder.provinceSelectLine.setVisibility(View.GONE);
            holder.arrowIcon.setVisibility(View.GONE);
            // The underline stays visible on every city row; only its colour and the text colour
            // mark the checked city.
            if (TextUtils.equals(value, checkString)) {
                holder.titleView.setTextColor(select_color);
                holder.citySelectLine.setBackgroundColor(select_color);
                holder.citySelectLine.setVisibility(View.VISIBLE);
            } else {
                holder.titleView.setTextColor(gray_33);
                holder.citySelectLine.setBackgroundColor(line_color);
                holder.citySelectLine.setVisibility(View.VISIBLE);
            }
        }
        return convertView;
    }

    public class DoubleListViewHolder {
        public View provinceSelectLine;
        public View citySelectLine;
        public IconFontTextView arrowIcon;
        public TextView titleView;
    }
}
