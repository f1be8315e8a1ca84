/*
 * Renders one grid cell for each category entry, and shows a fixed "全部" (all) label at one
 * reserved position instead of the entry there. Highlighting is not stored here: it is read from
 * the owning GridView's checked state each time a cell is drawn. The caller therefore sets checks
 * on the GridView and then refreshes this adapter. In brand mode, names show on two lines, with
 * each "/" turned into a line break.
 */
package cn.DorteMex.Activity.search.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.DorteMex.Activity.Adapter.MyBaseAdapter;
import cn.DorteMex.Activity.search.bean.SearchCategoryIndex;
import cn.DorteMex.android.R;

public class FilterItemGridAdapter extends MyBaseAdapter<SearchCategoryIndex> {
    private final GridView gridView;
    /** 全部的position=14 */
    private int allPosition = 14;
    private boolean isBrand = false;
    private String filterName;

    /**
     * Caches the cell's TextView so recycled cells skip findViewById.
     */
    class GridItemHolder {
        TextView textView;
    }

    public FilterItemGridAdapter(Context context, GridView gridView) {
        super(context);
        this.gridView = gridView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridItemHolder holder;
        if (convertView == null) {
            holder = new GridItemHolder();
            convertView = layoutInflater.inflate(R.layout.drawer_grid_item, parent, false);
            holder.textView = convertView.findViewById(R.id.drawer_grid_item);
            // Line count is fixed only when a cell is first inflated, so setBrand must be called
            // before the grid creates its views for recycled cells to match.
            holder.textView.setLines(isBrand ? 2 : 1);
            // Keyed tag: the same resource id must be used to read the holder back when the cell
            // is recycled.
            convertView.setTag(cn.dortemex.kf.R.id.image_tag_id, holder);
        } else {
            holder = (GridItemHolder) convertView.getTag(cn.dortemex.kf.R.id.image_tag_id);
        }
        // Returns before reading data, so this position never looks up a category entry.
        if (position == allPosition) {
            if (filterName != null) {
                holder.textView.setText("全部" + filterName);
            } else {
                holder.textView.setText("全部");
            }
            return convertView;
        }
        String name = data.get(position).getName();
        if (isBrand) {
            // Pairs with the two-line cell, e.g. "A/B" is drawn as "A" over "B".
            name = name.replace("/", "\n");
        }
        holder.textView.setText(name);
        // Every state sets both background and text colour, so a recycled cell never keeps the
        // previous row's highlight.
        if (gridView.isItemChecked(position)) {
            holder.textView.setBackgroundResource(R.drawable.shape_round2_bg_pink_stroke_red);
            holder.textView.setTextColor(ContextCompat.getColor(mContext, cn.dortemex.kf.R.color.home_red));
        } else {
            holder.textView.setBackgroundResource(cn.dortemex.kf.R.drawable.bg_shape_radius_8_0a000000);
            holder.textView.setTextColor(ContextCompat.getColor(mContext, cn.dortemex.kf.R.color.color050912));
        }
        return convertView;
    }

    public void setBrand(boolean brand) {
        isBrand = brand;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }
}
