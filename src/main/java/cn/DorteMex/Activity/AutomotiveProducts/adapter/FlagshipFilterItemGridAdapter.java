/*
 * Binds SearchCategoryIndex items into a grid of text cells and reuses recycled views through a
 * holder stored under a keyed tag. While limiting is on, the cell at allPosition is not bound to
 * data. That cell shows a "全部" label followed by the optional filter name instead. Every other
 * cell shows its item name, in white on red when the owning GridView reports it checked, or in
 * gray otherwise.
 */
package cn.DorteMex.Activity.AutomotiveProducts.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.DorteMex.Activity.Adapter.MyBaseAdapter;
import cn.DorteMex.Activity.search.bean.SearchCategoryIndex;
import cn.DorteMex.android.R;

public class FlagshipFilterItemGridAdapter extends MyBaseAdapter<SearchCategoryIndex> {
    /**
     * Checked state is read from this grid on each bind, so the colors are correct only when the
     * adapter is attached to this same GridView.
     */
    private GridView gridView;//GridView对象
    private String filterName;//“全部”后显示的筛选项名称
    private boolean limitShowNum = true;//是否限制显示数量，默认限制
    /**
     * Index 14 is the fifteenth cell; while limiting is on, data item 14 is never shown in that
     * slot.
     */
    private int allPosition = 14; //显示“全部”的位置(索引值是从0开始的)


    public FlagshipFilterItemGridAdapter(Context context, GridView gridView) {
        super(context);
        this.gridView = gridView;
    }

    /**
     * Both TextViews exist in every cell and their visibility is set on each bind. This restores a
     * recycled cell that last showed the "全部" label back to an item cell.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        FilterItemHolder holder;
        if (null == convertView) {
            holder = new FilterItemHolder();
            view = layoutInflater.inflate(R.layout.drawer_flagship_filter_grid_item, parent, false);
            holder.itemText = view.findViewById(R.id.drawer_grid_item);
            holder.allText = view.findViewById(R.id.drawer_grid_item_all);
            view.setTag(cn.dortemex.kf.R.id.image_tag_id, holder);
        } else {
            view = convertView;
            holder = (FilterItemHolder) view.getTag(cn.dortemex.kf.R.id.image_tag_id);
        }
        if (position == allPosition && limitShowNum) {//达到显示上限的位置显示“全部”
            holder.itemText.setVisibility(View.GONE);
            holder.allText.setVisibility(View.VISIBLE);
            if (null != filterName) {
                holder.allText.setText("全部" + filterName);
            } else {
                // A null filterName yields "全部" followed by two spaces.
                holder.allText.setText("全部  ");
            }
            return view;
        }
        SearchCategoryIndex item = data.get(position);
        holder.itemText.setVisibility(View.VISIBLE);
        holder.allText.setVisibility(View.GONE);
        holder.itemText.setText(item.getName());
        //判断状态，选中状态改变背景色和字体颜色
        if (gridView.isItemChecked(position)) {
            holder.itemText.setBackgroundColor(ContextCompat.getColor(mContext, cn.dortemex.kf.R.color.mcenter_red));
            holder.itemText.setTextColor(ContextCompat.getColor(mContext, cn.dortemex.kf.R.color.white));
        } else {
            holder.itemText.setBackgroundResource(R.drawable.drawer_grid_item_bg_gray);
            holder.itemText.setTextColor(ContextCompat.getColor(mContext, cn.dortemex.kf.R.color.gray_99));
        }
        return view;
    }

    //列表项的holder
    class FilterItemHolder {
        TextView itemText;
        TextView allText;
    }

    /**
     * Neither setter refreshes the grid, so new values take effect only on the next bind.
     */
    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    public void setLimitShowNum(boolean limitShowNum) {
        this.limitShowNum = limitShowNum;
    }

}
