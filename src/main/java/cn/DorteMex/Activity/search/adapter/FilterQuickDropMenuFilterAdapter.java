/*
 * Supplies the filter bar's drop-down menus from FilterList entries: a menu with several options
 * gets a content panel, while a single-option menu gets an empty placeholder and is toggled by
 * writing its selected item directly.
 */
package cn.DorteMex.Activity.search.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import cn.DorteMex.Activity.search.bean.Chinses2Pinyin;
import cn.DorteMex.Activity.search.bean.FilterList;
import cn.DorteMex.android.R;
import cn.DorteMex.widget.filterbar.FilterContentViewHolder;
import cn.DorteMex.widget.filterbar.FilterEmptyViewHolder;
import cn.DorteMex.widget.filterbar.MenuFilterAdapter;

import java.util.List;

public class FilterQuickDropMenuFilterAdapter extends MenuFilterAdapter<FilterList> {

    @Override
    public void setItems(List<FilterList> items) {
        super.setItems(items);
    }

    @Override
    public FilterContentViewHolder createViewHolder(int position, ViewGroup parent) {
        FilterList filterList = getItem(position);
        // A null entry and a single-option menu both fall back to the empty holder, so no panel
        // opens for them.
        if (filterList != null && !filterList.isSingleOptionMenu()) {
            return new FilterQuickFilterContentHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_drop_down_menu_filter_content, parent, false), filterList, position);
        } else {
            return new FilterEmptyViewHolder(parent.getContext());
        }
    }

    @Override
    protected void setItemSelected(int position, boolean isSelected) {
        FilterList data = getItem(position);
        if (data == null) {
            return;
        }
        // Only single-option menus react here. Selecting stores the first split name's display
        // name, if the list has any entries. Clearing stores an empty string.
        if (data.isSingleOptionMenu()) {
            if (isSelected) {
                List<Chinses2Pinyin> items = data.getSplitNameItemList();
                if (items.size() > 0) {
                    data.setSelectItem(items.get(0).getDisplayName());
                }
            } else {
                data.setSelectItem("");
            }
        }
    }

}
