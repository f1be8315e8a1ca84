/*
 * Drives a filter drawer list: an optional range-bar header at position 0, followed by rows built
 * from FilterAndCategoryMode entries, each bound as either a category row or a filter row. A
 * category tap comes back through onFilterSelected, which stores the keyword, rebinds every row
 * with it and forwards it to the KeywordListener. Values given to setRange reach the header only
 * once per call, because needsHeaderBind is cleared after each header bind. getSelectedItems turns
 * the chosen filter values into key/value pairs.
 */
package cn.DorteMex.Activity.AutomotiveProducts.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.AutomotiveProducts.Entity.FilterAndCategoryMode;
import cn.DorteMex.Activity.AutomotiveProducts.holder.FlagshipFilterItemViewHolder;
import cn.DorteMex.Activity.AutomotiveProducts.holder.RangeBarViewHolder;
import cn.DorteMex.Activity.Found.listener.FoundFilterListener;
import cn.DorteMex.Activity.search.bean.CategoryIndexItem;
import cn.DorteMex.Activity.search.bean.FilterList;
import cn.DorteMex.Activity.search.bean.ItemModel;
import cn.DorteMex.android.R;

import java.util.ArrayList;
import java.util.List;

public class FilterAdapter extends RecyclerView.Adapter implements FlagshipFilterItemViewHolder.FilterListener {
    public final static int TYPE_HEADER = 1;
    public static int TYPE_FILTER = 2;

    /**
     * View type returned for position 0 while hasHeader is true; onCreateViewHolder maps it to the
     * range-bar header layout, and every other type gets the filter item layout.
     */
    private final int headerViewType = 7777;
    /**
     * 是否包含 HEADER
     */
    private boolean hasHeader = true;

    private LayoutInflater inflater;

    private FoundFilterListener foundFilterListener;
    private KeywordListener keywordListener;

    /**
     * 过滤器条目
     */
    private List<FilterAndCategoryMode> items;
    /**
     * 当前选中的分类关键词
     */
    private String keyword;


    /** 区间数据 **/
    private int rangeMin = 0, rangeMax = 99999;
    /** 是否需要将区间数据更新到header上 **/
    private boolean needsHeaderBind = true;

    /**
     * The list starts empty, so the count is 1 (the header alone) until addData is called.
     */
    public FilterAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        items = new ArrayList<>();
    }


    /**
     * Appends to the existing entries rather than replacing them; a null list is ignored and
     * nothing is refreshed.
     */
    public void addData(List<FilterAndCategoryMode> list) {
        if (list != null) {
            items.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Only empties the list; no notify call is made here, so the view changes on the next notify,
     * such as the one in addData.
     */
    public void clear() {
        if (null != items && !items.isEmpty()) {
            items.clear();
        }
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return hasHeader ? 1 : 0;
        }
        // The header takes one extra position, e.g. 3 entries with a header give 4 positions.
        return hasHeader ? items.size() + 1 : items.size();
    }

    @Override
    public int getItemViewType(int position) {

        if (hasHeader && position == 0) {
            //true by default
            return headerViewType;
        }

        // Shifts the adapter position back past the header, e.g. position 1 reads items index 0.
        int realPos = hasHeader ? position - 1 : position;

        return items.get(realPos).getType();
    }

    @Override
    public void onFilterSelected(String key) {
        // The stored keyword is handed to every category row when the full rebind runs.
        keyword = key;
        notifyDataSetChanged();
        if (keywordListener != null) {
            keywordListener.onKeyword(key);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // After this shift the header's position becomes -1, but the header branch below never
        // reads items, so that index is not used.
        if (hasHeader) {
            position = position - 1;
        }

        if (holder instanceof FlagshipFilterItemViewHolder) {
            FilterAndCategoryMode mode = items.get(position);
            if (mode.getT() instanceof CategoryIndexItem) {
                ((FlagshipFilterItemViewHolder) holder).bindCategory(((CategoryIndexItem) mode.getT()), keyword);
            } else if (mode.getT() instanceof FilterList) {
                ((FlagshipFilterItemViewHolder) holder).bindFilter(((FilterList) mode.getT()));
            }
            ((FlagshipFilterItemViewHolder)holder).setFilterListener(this);
        } else if (holder instanceof RangeBarViewHolder) {
            // bindRange runs once after each setRange; later full refreshes, such as the one in
            // onFilterSelected, leave the header as it is.
            if (!needsHeaderBind) {
                return;
            }
            ((RangeBarViewHolder) holder).bindRange(rangeMin, rangeMax, foundFilterListener);
            needsHeaderBind = false;
        }
    }

    @Override
    public RecyclerView.ViewHolder
    onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == headerViewType) {
            View headerView = inflater.inflate(R.layout.drawer_flagship_filter_header, parent, false);
            return new RangeBarViewHolder(headerView);
        } else {
            View filterItem = inflater.inflate(R.layout.drawer_flagship_filter_item, parent, false);
            return new FlagshipFilterItemViewHolder(filterItem);
        }
    }

    public List<ItemModel> getSelectedItems() {
        List<ItemModel> models = new ArrayList<>();
        if (null == items || items.isEmpty()) return models;
        for (int i = 0; i < items.size(); i++) {
            // Entries of type 1 are skipped whatever their payload.
            if (items.get(i).getType() == 1) continue;
            if (items.get(i).getT() instanceof FilterList) {
                FilterList list = ((FilterList) items.get(i).getT());
                // Filters with a null or empty selection contribute nothing, since
                // TextUtils.isEmpty treats both alike.
                if (!TextUtils.isEmpty(list.getSelectItem())) {
                    ItemModel model = new ItemModel();
                    model.setKey(list.getParamName());
                    model.setValue(list.getSelectItem());
                    models.add(model);
                }

            }
        }
        return models;
    }

    /**
     * Unlike onFilterSelected, this neither refreshes the rows nor calls the KeywordListener.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setRange(int min, int max) {
        needsHeaderBind = true;
        this.rangeMin = min;
        this.rangeMax = max;
        // Re-arms needsHeaderBind and refreshes position 0, which is the header while hasHeader is
        // true, so the new bounds are applied on that bind.
        notifyItemChanged(0);
    }

    public void setFoundFilterListener (FoundFilterListener foundFilterListener) {
        this.foundFilterListener = foundFilterListener;
    }

    public void setKeywordListener (KeywordListener keywordListener) {
        this.keywordListener = keywordListener;
    }

    public interface KeywordListener {
        void onKeyword(String keyword);
    }

}
