/*
 * Shows one titled grid of options on a filter panel, in one of two modes: a category mode, where
 * tapping a child category reports its subtitle (or an empty string to deselect) through
 * FilterListener, and a filter mode, where taps edit the FilterList's "、"-joined selection string
 * directly. Both modes reset the grid's checked state from the model on every bind and then run
 * updateExpandState, which limits the grid to four items while collapsed. The header click flips
 * an opened flag kept on the model, so expansion survives rebinding. In filter mode, selectedNames
 * mirrors the selection string and caps it at five names.
 */
package cn.DorteMex.Activity.AutomotiveProducts.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.DorteMex.util.StringUtils;
import cn.DorteMex.Activity.AutomotiveProducts.adapter.FlagshipFilterItemGridAdapter;
import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.search.bean.CategoryIndexItem;
import cn.DorteMex.Activity.search.bean.FilterList;
import cn.DorteMex.Activity.search.bean.SearchCategoryIndex;
import cn.DorteMex.android.R;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.widget.ScrollGridView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class FlagshipFilterItemViewHolder extends BaseViewHolder {

    /** 筛选结果监听器，接收用户选中的筛选条件文本 */
    public interface FilterListener {
        void onFilterSelected(String filterText);
    }

    /**
     * Names parsed from the filter's selection string. It is created and refilled only in
     * bindFilterItems, so it stays null in category mode, where it is never read.
     */
    private List<String> selectedNames;
    private FlagshipFilterItemGridAdapter gridAdapter;
    private TextView titleView;
    private TextView introsView;
    private ImageView arrowIcon;
    private LinearLayout categoryLayout;
    private ScrollGridView gridView;
    /**
     * Only the category-mode item click calls this. Filter mode writes its result into the
     * FilterList instead.
     */
    private FilterListener filterListener;

    public FlagshipFilterItemViewHolder(View view) {
        super(view);
        categoryLayout = view.findViewById(R.id.ll_category);
        titleView = view.findViewById(R.id.tv_index_name);
        introsView = view.findViewById(R.id.tv_index_intros);
        introsView.setTextColor(ContextCompat.getColor(context, R.color.shop_text_color));
        arrowIcon = view.findViewById(R.id.arrow_icon);
        gridView = view.findViewById(R.id.drawer_grid);
        gridAdapter = new FlagshipFilterItemGridAdapter(context, gridView);
        gridAdapter.setLimitShowNum(false);
        gridView.setNumColumns(2);
    }

    /**
     * Four or fewer items show in full with no toggle. Above four, collapsed shows the first four
     * and expanded passes -1. For example, 6 items collapsed show 4 with a down arrow, and
     * expanded show all 6 with an up arrow.
     */
    private void updateExpandState(boolean expanded, List<SearchCategoryIndex> items) {
        gridAdapter.setData(items);
        // The header is made unclickable here, but its listener is left in place.
        if (items.size() <= 4) {
            introsView.setVisibility(View.GONE);
            arrowIcon.setVisibility(View.GONE);
            categoryLayout.setClickable(false);
        } else {
            introsView.setVisibility(View.VISIBLE);
            arrowIcon.setVisibility(View.VISIBLE);
            if (!expanded) {
                gridAdapter.setLimitCount(4);
                arrowIcon.setImageResource(R.drawable.ic_arrow_down);
            } else {
                gridAdapter.setLimitCount(-1);
                arrowIcon.setImageResource(R.drawable.ic_arrow_up);
            }
        }
    }

    /**
     * Runs after the grid has already toggled the item's checked state, so isItemChecked reports
     * the new state. The method rewrites the filter's selection string to match.
     */
    private void updateSelection(int position, FilterList filter) {
        String clickedName = gridAdapter.getItem(position).getName();
        String currentSelection = filter.getSelectItem();
        String newSelection;
        if (!gridView.isItemChecked(position)) {
            // Unchecking with no stored selection changes nothing, and selectedNames is left as it
            // is.
            if (currentSelection == null) return;
            List<String> remaining = new ArrayList<>();
            // Removes every copy of the clicked name. For example, "A、B、C" with B unchecked
            // becomes "A、C".
            for (String name : currentSelection.split("、")) {
                if (!name.equals(clickedName)) {
                    remaining.add(name);
                }
            }
            newSelection = TextUtils.join("、", remaining);
            if (selectedNames.contains(clickedName)) {
                selectedNames.remove(clickedName);
            }
        } else {
            // Single-choice filters, and filters with nothing selected yet, replace the whole
            // selection with the clicked name.
            if (filter.getTag() == 1 || currentSelection == null || currentSelection.equals("")) {
                selectedNames.clear();
                selectedNames.add(clickedName);
                newSelection = clickedName;
            } else {
                // Adds a separator unless the string already ends with one. For example, "A" plus
                // B gives "A、B", and "A、" plus B gives "A、B".
                if (currentSelection.lastIndexOf("、") != currentSelection.length() - 1) {
                    currentSelection = StringUtils.concatPlain(currentSelection, "、");
                }
                newSelection = StringUtils.concatPlain(currentSelection, clickedName);
                selectedNames.add(clickedName);
            }
        }
        filter.setSelectItem(newSelection);
    }

    /**
     * Skips null children, so grid positions match this filtered list rather than the original
     * child list.
     */
    private void bindChildCategories(CategoryIndexItem category, String selectedText) {
        List<CategoryIndexItem> childCategorys = category.getChildCategorys();
        ArrayList<SearchCategoryIndex> items = new ArrayList<>();
        for (int i = 0; i < childCategorys.size(); i++) {
            CategoryIndexItem child = childCategorys.get(i);
            if (child != null) {
                SearchCategoryIndex item = new SearchCategoryIndex(
                        child.getDisplayName(), child.getCategoryName(), null);
                items.add(item);
            }
        }
        // Hides the row when every child was null, even though the caller saw a non-empty list.
        if (items.isEmpty()) {
            setVisible(false);
            return;
        }
        // Checked states are cleared per index before reapplying, because the grid keeps choices
        // by position across rebinds. Every item whose subtitle equals selectedText is checked.
        for (int i = 0; i < items.size(); i++) {
            gridView.setItemChecked(i, false);
            if (TextUtils.equals(items.get(i).getSubtitle(), selectedText)) {
                gridView.setItemChecked(i, true);
            }
        }
        categoryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The opened flag lives on the model, so a rebind restores the same collapsed or
                // expanded state.
                category.setOpened(!category.isOpened());
                updateExpandState(category.isOpened(), items);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        updateExpandState(category.isOpened(), items);
    }

    /**
     * Rebuilds selectedNames from the model on each bind, so clicks from an earlier binding do not
     * leak in.
     */
    private void bindFilterItems(FilterList filter) {
        if (selectedNames == null) {
            selectedNames = new ArrayList<>();
        }
        selectedNames.clear();
        List<SearchCategoryIndex> items = filter.getSplitNameItemList();
        // With no items, no checks, header listener or expand state are set here.
        if (items.isEmpty()) return;
        // A null selection leaves selectedNames empty, so nothing is checked.
        String[] selectedItems = filter.getSelectItem() == null ? null : filter.getSelectItem().split("、");
        if (selectedItems != null && selectedItems.length > 0) {
            for (int i = 0; i < selectedItems.length; i++) {
                selectedNames.add(selectedItems[i]);
            }
        }
        for (int i = 0; i < items.size(); i++) {
            gridView.setItemChecked(i, false);
            if (selectedNames.contains(items.get(i).getName())) {
                gridView.setItemChecked(i, true);
            }
        }
        categoryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                filter.setOpened(!filter.isOpened());
                updateExpandState(filter.isOpened(), items);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        updateExpandState(filter.isOpened(), items);
    }

    /**
     * Hides the row for a null category or one with no children. Otherwise it binds the grid as
     * single choice.
     */
    public void bindCategory(CategoryIndexItem category, String selectedText) {
        if (category == null || category.getChildCategorys() == null || category.getChildCategorys().isEmpty()) {
            setVisible(false);
            return;
        }
        setVisible(true);
        titleView.setText(category.getDisplayName());
        gridView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // Choices and adapter data are cleared before rebinding because this holder and its grid
        // are reused for each row.
        gridView.clearChoices();
        gridAdapter.clear();
        gridView.setAdapter(gridAdapter);
        bindChildCategories(category, selectedText);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SearchCategoryIndex item = gridAdapter.getItem(position);
                // Tapping the already-selected item reports "" to clear it. For example, with
                // selectedText "X", tapping X sends "" and tapping Y sends "Y". The grid's checked
                // state is not updated here.
                String query = TextUtils.equals(item.getSubtitle(), selectedText) ? "" : item.getSubtitle();
                if (filterListener != null) {
                    filterListener.onFilterSelected(query);
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }

    /**
     * Tag 1 means single choice. Any other tag allows multiple choices.
     */
    public void bindFilter(FilterList filter) {
        if (filter == null || filter.getItemList() == null || filter.getItemList().isEmpty()) {
            setVisible(false);
            return;
        }
        setVisible(true);
        titleView.setText(filter.getName());
        if (filter.getTag() == 1) {
            gridView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        } else {
            gridView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        }
        gridView.clearChoices();
        gridAdapter.clear();
        gridView.setAdapter(gridAdapter);
        bindFilterItems(filter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In single-choice mode a click always checks the item, so tapping the current
                // selection is turned into an uncheck. updateSelection then takes its removal
                // path.
                if (filter.getTag() == 1 && selectedNames.contains(gridAdapter.getItem(position).getName())) {
                    gridView.setItemChecked(position, false);
                }
                // Blocks a sixth selection: the new check is reverted and the model is left
                // untouched. For example, with five names selected, a sixth tap shows the toast
                // and returns.
                if (gridView.isItemChecked(position) && selectedNames.size() >= 5) {
                    NotifyMsgHelper.showToastText(getActivity(), "最多选择5个哦~", false);
                    gridView.setItemChecked(position, false);
                    SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                    return;
                }
                // Refreshes the item views so they show the new checked state before the model
                // string is rewritten.
                gridAdapter.notifyDataSetChanged();
                updateSelection(position, filter);
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }

    public void setFilterListener(FilterListener listener) {
        this.filterListener = listener;
    }
}
