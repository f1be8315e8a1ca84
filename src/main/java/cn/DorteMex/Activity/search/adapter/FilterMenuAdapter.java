/*
 * Builds the drop-down content for each depth of the search filter bar from its FilterList items.
 * Menus marked single-option get an empty holder and have no panel to pick from. Selecting such a
 * menu stores the name of its first split item, and deselecting it clears the selection to an
 * empty string. Every other menu gets an inflated quick-filter content holder tied to its item and
 * depth.
 */
package cn.DorteMex.Activity.search.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.DorteMex.Activity.search.bean.FilterList;
import cn.DorteMex.Activity.search.bean.SearchCategoryIndex;
import cn.DorteMex.android.R;
import cn.DorteMex.widget.filterbar.FilterContentViewHolder;
import cn.DorteMex.widget.filterbar.FilterEmptyViewHolder;

import java.util.List;

public class FilterMenuAdapter extends cn.DorteMex.widget.filterbar.FilterMenuAdapter<FilterList> {

    @Override
    public void setItems(List<FilterList> items) {
        // This only delegates to the base filter-bar adapter.
        super.setItems(items);
    }

    @Override
    public FilterContentViewHolder createViewHolder(int depth, ViewGroup container) {
        FilterList item = getItem(depth);
        // A null item at this depth also falls back to the empty holder, so a missing item never
        // inflates a content panel.
        if (item == null || item.isSingleOptionMenu()) {
            return new FilterEmptyViewHolder(container.getContext());
        }
        View contentView = LayoutInflater.from(container.getContext()).inflate(
                R.layout.layout_drop_down_menu_filter_content, container, false);
        return new FilterQuickFilterContentHolder(contentView, item, depth);
    }

    @Override
    protected void setItemSelected(int depth, boolean selected) {
        FilterList item = getItem(depth);
        if (item == null) return;
        // Only single-option menus change their selection here; other menus are left to their
        // content holders.
        if (item.isSingleOptionMenu()) {
            if (selected) {
                List<SearchCategoryIndex> indexList = item.getSplitNameItemList();
                // If the split list is empty, selecting the menu leaves the current selection
                // untouched.
                if (indexList.size() > 0) {
                    SearchCategoryIndex index = indexList.get(0);
                    item.setSelectItem(index.getName());
                }
            } else {
                item.setSelectItem("");
            }
        }
    }

}
