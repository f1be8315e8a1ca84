/*
 * Feeds the filter drawer's list. Position 0 is a header with categories and price inputs,
 * followed by one row per FilterList. While showHeader is true, filter indexes and adapter
 * positions therefore differ by one. The setters refresh only the rows they affect, and the header
 * and every row report clicks to one shared OnFIClickListener. The header's price inputs are reset
 * only on the first header bind after markHeaderDirty.
 */
package cn.DorteMex.Activity.search.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.search.bean.CategoryIndexItem;
import cn.DorteMex.Activity.search.bean.FilterList;
import cn.DorteMex.Activity.search.holder.FilterHeaderViewHolder;
import cn.DorteMex.Activity.search.holder.FilterItemViewHolder;
import cn.DorteMex.android.R;

import java.util.ArrayList;
import java.util.List;

public class SearchResultFilerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int headerViewType = 7777;
    private final int itemViewType = 0;
    private List<FilterList> filterLists;
    private LayoutInflater inflater;
    private boolean showHeader = true;
    /**
     * Starts true so the first header bind also clears the price inputs.
     */
    private boolean headerDirty = true;
    /**
     * Passed to the header to say whether the current category was picked by setCategories rather
     * than by the caller.
     */
    private boolean categoryAutoSelected = false;

    private List<CategoryIndexItem> categories;
    private String selectedCategory;

    private OnFIClickListener filterClickListener;

    public SearchResultFilerAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.filterLists = new ArrayList<>();
    }

    @NonNull
    public List<FilterList> getFilterLists() {
        // Returns the live list, not a copy; changing it directly does not refresh the view.
        return filterLists;
    }

    public void markHeaderDirty() {
        headerDirty = true;
        notifyItemChanged(0);
    }

    public void setSelectedCategory(String selectedCategory) {
        this.selectedCategory = selectedCategory;
        // Only stores the value; the header shows it on its next bind.
        categoryAutoSelected = false;
    }

    /**
     * 清除数据
     */
    public void clear() {
        if (filterLists != null) {
            filterLists.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        if (filterLists == null) {
            return showHeader ? 1 : 0;
        }
        // 5 filters plus the header give 6 rows; without the header, 5.
        return showHeader ? filterLists.size() + 1 : filterLists.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (showHeader && position == 0) {
            return headerViewType;
        }
        return itemViewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FilterItemViewHolder) {
            // Shifts the adapter position back to a filter index, so position 3 binds filterLists
            // index 2.
            if (showHeader) {
                position--;
            }
            FilterList filterList = filterLists.get(position);
            ((FilterItemViewHolder) holder).bindData(filterList, position, filterClickListener);
        } else if (holder instanceof FilterHeaderViewHolder) {
            FilterHeaderViewHolder headerHolder = (FilterHeaderViewHolder) holder;
            headerHolder.setOnFIClickListener(filterClickListener);
            headerHolder.bindCategories(categories, selectedCategory, categoryAutoSelected);
            // Cleared right after the reset, so later rebinds leave the price inputs as they are.
            if (headerDirty) {
                headerHolder.resetPriceInputs();
                headerDirty = false;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == headerViewType) {
            return new FilterHeaderViewHolder(inflater.inflate(R.layout.drawer_header, parent, false));
        } else {
            return new FilterItemViewHolder(inflater.inflate(R.layout.drawer_item, parent, false));
        }
    }


    public void setData(List<FilterList> dataList) {
        // A null or empty list empties the current data instead of being stored.
        if (null == dataList || dataList.isEmpty()) {
            clear();
        } else {
            filterLists.clear();
            filterLists.addAll(dataList);
            notifyDataSetChanged();
        }
    }

    public void setFilterSelection(int index, String selectText) {
        // An out-of-range index is ignored. The index counts filters only and is shifted by one
        // for the header before refreshing, so index 2 refreshes row 3.
        if (index < 0 || index >= filterLists.size()) {
            return;
        }
        FilterList filterList = filterLists.get(index);
        filterList.setSelectItem(selectText);
        if (showHeader) {
            index++;
        }
        notifyItemChanged(index);
    }

    /**
     * 跟新筛选器分类（上层固定位置）
     */
    public void setCategories(List<CategoryIndexItem> categories, String selectedCategory) {
        this.categories = categories;
        this.selectedCategory = selectedCategory;
        categoryAutoSelected = false;
        // When no category is given but the list has entries, the first entry's name becomes
        // selected and is marked as automatic. The listener is then told, as if that category had
        // been clicked.
        if (TextUtils.isEmpty(this.selectedCategory) && categories != null && !categories.isEmpty()) {
            // 未指定分类时默认选中第一个
            categoryAutoSelected = true;
            this.selectedCategory = categories.get(0).getCategoryName();
            notifyItemChanged(0);
            if (filterClickListener != null) {
                filterClickListener.onCategoryClick(this.selectedCategory);
            }
        } else {
            // Both paths refresh only the header row at position 0.
            notifyItemChanged(0);
        }
    }

    public void setFilterClickListener(OnFIClickListener filterClickListener) {
        this.filterClickListener = filterClickListener;
    }

    public interface OnFIClickListener {
        /**
         * 点击筛选器标签
         */
        void onFilterItemClick(FilterList filterList, int position);

        /**
         * 点击分类标签
         */
        void onCategoryClick(String categoryLabel);

        /**
         * 选择子项
         */
        void onOptionToggle(String itemName, boolean isSelected);

        /**
         * 头部视图状态改变
         */
        void onHeaderStateChange(boolean isExpanded, String label);
    }
}
