/*
 * Feeds a RecyclerView filter drawer made of one header row followed by one row per FilterList.
 * The header holder gets the category list, the selected category and whether that category was
 * chosen automatically. Each item holder gets its FilterList and its data index. Both kinds of
 * holder share the same FilterListener. While showHeader is true, adapter positions sit one above
 * data indexes, which getItemCount, onBindViewHolder and updateSelectedItem all account for.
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
import cn.DorteMex.Activity.search.holder.DrawerHeaderHolder;
import cn.DorteMex.Activity.search.holder.FilterItemViewHolder;
import cn.DorteMex.android.R;

import java.util.ArrayList;
import java.util.List;

public class FilterDrawerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<FilterList> filterLists;
    /**
     * Any value other than ITEM_TYPE works, since onCreateViewHolder only tests for equality with
     * it.
     */
    private final int HEADER_TYPE = 7777;
    private final int ITEM_TYPE = 0;
    private LayoutInflater inflater;
    private boolean showHeader = true;
    private List<CategoryIndexItem> categoryItems; // 分类Item列表
    private String selectedCategory;
    // header 是否需要刷新
    private boolean headerNeedsRefresh = true;
    private FilterListener filterListener;
    private boolean categoryAutoSelected = false; // 分类是否为自动选中的第一个

    public FilterDrawerAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        filterLists = new ArrayList<>();
    }

    /**
     * Non-empty input replaces the contents of the owned list, and null or empty input falls
     * through to clear, so both paths end with a full refresh.
     */
    public void setData(List<FilterList> datas) {
        if (datas != null && !datas.isEmpty()){
            filterLists.clear();
            filterLists.addAll(datas);
            notifyDataSetChanged();
        }else{
            clear();
        }
    }

    public void clear() {
        if (filterLists != null) {
            filterLists.clear();
            notifyDataSetChanged();
        }
    }

    @NonNull
    public List<FilterList> getData() {
        return filterLists;
    }


    @Override
    public int getItemCount() {
        if (filterLists == null) {
            return showHeader ? 1 : 0;
        }
        int size = filterLists.size();
        // For example, three filters with the header shown give a count of four.
        return showHeader ? size + 1 : size;
    }

    @Override
    public int getItemViewType(int position) {
        if (!showHeader || position != 0) {
            return ITEM_TYPE;
        }
        return HEADER_TYPE;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FilterItemViewHolder) {
            // Turns the adapter position into a data index: with the header at 0, position 2 reads
            // filterLists index 1.
            if (showHeader) {
                position -= 1;
            }
            FilterList filterItem = filterLists.get(position);
            ((FilterItemViewHolder) holder).bind(filterItem, position, filterListener);
        } else if (holder instanceof DrawerHeaderHolder) {
            DrawerHeaderHolder headerHolder = (DrawerHeaderHolder) holder;
            headerHolder.setCallback(filterListener);
            headerHolder.bindCategoryList(categoryItems, selectedCategory, categoryAutoSelected);
            // Price inputs are reset on the first header bind and after refreshHeader only. The
            // flag is cleared here, so later header rebinds, such as those from setCategories,
            // skip resetPriceInputs.
            if (headerNeedsRefresh) {
                headerHolder.resetPriceInputs();
                headerNeedsRefresh = false; // 布局刷新完成
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == HEADER_TYPE) {
            return new DrawerHeaderHolder(inflater.inflate(R.layout.drawer_header, parent, false));
        } else {
            return new FilterItemViewHolder(
                    inflater.inflate(R.layout.drawer_item, parent, false));
        }
    }

    public void setFilterListener(FilterListener filterListener) {
        this.filterListener = filterListener;
    }

    // 外部修改数据后通知刷新

    /**
     * 更新某个筛选项的选中项
     */
    public void updateSelectedItem(int position, String selectedOption) {
        // Out-of-range positions are ignored. The position is a data index, so index 2 refreshes
        // adapter row 3 while the header is shown.
        if (position >= 0 && position < filterLists.size()) {
            filterLists.get(position).setSelectItem(selectedOption);
            // 通知刷新（header存在则index需+1）
            notifyItemChanged(showHeader ? position + 1 : position);
        }
    }
    /**
     * 手动触发header刷新。
     */
    public void refreshHeader() {
        headerNeedsRefresh = true;
        notifyItemChanged(0);
    }

    /**
     * 设置分类Item数据
     */
    public void setCategories(List<CategoryIndexItem> categoryItems, String selectedCategory) {
        // The list is stored as passed, not copied, and header rebinds read it.
        this.categoryItems = categoryItems;
        this.selectedCategory = selectedCategory;
        this.categoryAutoSelected = false;

        // TextUtils.isEmpty covers both a null and an empty selection. In that case the first
        // category is chosen, flagged as automatic and reported through onFirstCategoryClick,
        // which only reaches a listener already set with setFilterListener.
        if (TextUtils.isEmpty(selectedCategory)
                && categoryItems != null && !categoryItems.isEmpty()) {
            // 默认选中第一个
            categoryAutoSelected = true;
            this.selectedCategory = categoryItems.get(0).getCategoryName();
            notifyItemChanged(0);
            // 通知外部默认选中的分类
            if (filterListener != null)
                filterListener.onFirstCategoryClick(this.selectedCategory);
        } else {
            notifyItemChanged(0);
        }
    }

    /**
     * 外部同步分类选中
     */
    public void setSelectedCategory(String category) {
        // Only updates state and notifies nothing, so the header shows this category at its next
        // bind; clearing categoryAutoSelected marks the choice as not automatic.
        this.selectedCategory = category;
        this.categoryAutoSelected = false;
    }

    /**
     * Passed to every bound holder; this adapter itself calls only onFirstCategoryClick, from
     * setCategories.
     */
    public interface FilterListener {
        // position为Item下标
        void onFilterItemClick(FilterList filterList, int position);

        void onPriceChanged(boolean reset, String price);

        // 上报默认分类被自动选中
        void onFirstCategoryClick(String categoryName);

        void onCategoryClick(String categoryName, boolean isManual);
    }
}
