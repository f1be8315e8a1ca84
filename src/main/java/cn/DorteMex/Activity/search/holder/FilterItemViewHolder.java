/*
 * Binds one filter group in the search filter drawer: a title, a summary of chosen values and a
 * grid of options in single or multiple choice. bind hides the row for an empty group and
 * otherwise calls setupGrid, which resets the grid and selectedItems and restores checks from the
 * group's "、"-separated selectItem string. It then installs the click handlers. A tap checks the
 * limits and calls applySelection, which writes the new string back into the FilterList and
 * refreshes the summary, so the FilterList carries the state across rebinds. The header toggles
 * between showing 3 options and arrowCount options.
 */
package cn.DorteMex.Activity.search.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.util.StringUtils;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.search.adapter.FilterDrawerAdapter;
import cn.DorteMex.Activity.search.adapter.FilterItemGridAdapter;
import cn.DorteMex.Activity.search.bean.SearchCategoryIndex;
import cn.DorteMex.Activity.search.bean.FilterList;
import cn.DorteMex.android.R;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.widget.ScrollGridView;

import com.core.android.widget.iconfont.IconFontTextView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 筛选传入的样式viewholder
 */
public class FilterItemViewHolder extends BaseViewHolder {
    /**
     * Mirrors the names in the group's selectItem string; rebuilt on each setupGrid and used for
     * the five-item limit and single-choice checks.
     */
    private List<String> selectedItems = new ArrayList<>();
    private LinearLayout categoryLayout;
    private TextView tvTitle;
    private TextView tvIntros;
    private IconFontTextView arrowIcon;
    private TextView arrowText;
    private ScrollGridView gridView;

    private FilterItemGridAdapter gridAdapter;
    FilterDrawerAdapter.FilterListener mOnFIClickListener;
    /**
     * Number of options shown when expanded and the bound above which taps are ignored.
     */
    private final int arrowCount = 15;

    public FilterItemViewHolder(View itemView) {
        super(itemView);
        categoryLayout = (LinearLayout) itemView.findViewById(R.id.ll_category);
        tvTitle = (TextView) itemView.findViewById(R.id.tv_index_name);
        tvIntros = (TextView) itemView.findViewById(R.id.tv_index_intros);
        arrowIcon = (IconFontTextView) itemView.findViewById(R.id.arrow_icon);
        arrowText = (TextView) itemView.findViewById(R.id.tv_arrow);
        gridView = (ScrollGridView) itemView.findViewById(R.id.drawer_grid);
        // One adapter per holder, cleared and reused on each bind.
        gridAdapter = new FilterItemGridAdapter(context, gridView);
    }

    /**
     * A null group, or one without items, hides the row; tag 1 selects single choice and any other
     * tag multiple choice.
     */
    public void bind(final FilterList mFilter, final int originalPosi, final FilterDrawerAdapter.FilterListener onFIClickListener) {
        if (mFilter == null || mFilter.getItemList() == null || mFilter.getItemList().isEmpty()) {
            setItemVisible(false);
            return;
        }

        mOnFIClickListener = onFIClickListener;
        setItemVisible(true);
        tvTitle.setText(mFilter.getName());
        // The summary is shown from the saved string before the grid is rebuilt.
        showSelectedText(mFilter.getSelectItem());

        if (mFilter.getTag() == 1) {//分类单选
            gridView.setChoiceMode(GridView.CHOICE_MODE_SINGLE);
        } else {
            gridView.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE);
        }

        setupGrid(mFilter, originalPosi);
    }

    private void setupGrid(final FilterList mFilter, final int originalPosi) {
        final List<SearchCategoryIndex> itemList;
        String[] names;

        // Clearing first keeps a recycled holder from showing the previous group's checks and
        // names.
        gridView.clearChoices();
        gridAdapter.clear();
        gridView.setAdapter(gridAdapter);

        if (selectedItems == null)
            selectedItems = new ArrayList<>();
        selectedItems.clear();

        // If this split list is empty the method returns with the grid cleared and no click or
        // expand handlers set.
        itemList = mFilter.getSplitNameItemList();
        if (itemList.isEmpty())
            return;

        // Example: "A、B" gives selectedItems [A, B]; a null or empty string leaves it empty.
        if (TextUtils.isEmpty(mFilter.getSelectItem()))
            names = null;
        else
            names = mFilter.getSelectItem().split("、");

        if (names != null && names.length > 0) {
            selectedItems.addAll(Arrays.asList(names));
        }

        // Options whose names are saved get checked, so items [A, B, C] with "A、C" check positions
        // 0 and 2.
        for (int j = 0; j < itemList.size(); j++) {
            gridView.setItemChecked(j, false);
            if (selectedItems.contains(itemList.get(j).getName())) {
                gridView.setItemChecked(j, true);
            }
        }

        // Two columns when isAntiExplosion is true, otherwise three.
        gridView.setNumColumns(mFilter.isAntiExplosion() ? 2 : 3);
        gridAdapter.setBrand(mFilter.isBrandFilter());
        gridAdapter.setFilterName(mFilter.getName());
        gridAdapter.setData(itemList);


        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 第15项为“更多”入口
                if (position == 14) {
                    if (mOnFIClickListener != null) {
                        mOnFIClickListener.onFilterItemClick(mFilter, originalPosi);
                    }
                    SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                    return;
                }
                // Negative positions and those from arrowCount upward only record tracking and
                // change nothing.
                if (position >= arrowCount || position < 0) {
                    SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                    return;
                }

                // In single-choice mode a tap on the option already chosen unchecks it, so a
                // second tap clears the choice.
                if (mFilter.getTag() == 1) {
                    if (selectedItems.contains(gridAdapter.getItem(position).getName())) {
                        gridView.setItemChecked(position, false);
                    }
                }

                // The limit counts the choices made before this tap: with 5 already chosen, a
                // sixth is unchecked again and a message shown.
                if (gridView.isItemChecked(position)) {
                    if (selectedItems.size() >= 5) {
                        NotifyMsgHelper.showMessage(context, "最多选择5个哦~", false);
                        gridView.setItemChecked(position, false);
                        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                        return;
                    }
                }

                gridAdapter.notifyDataSetChanged();
                applySelection(position, mFilter);
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });

        // Applies the group's saved opened flag so the row shows the same number of options after
        // rebinding.
        refreshExpandState(mFilter);

        // Three or fewer options all fit the collapsed view, so the arrow is hidden and the header
        // tap removed.
        if (itemList.size() <= 3) {
            arrowIcon.setVisibility(View.GONE);
            arrowText.setVisibility(View.GONE);
            categoryLayout.setOnClickListener(null);
        } else {
            arrowIcon.setVisibility(View.VISIBLE);
            arrowText.setVisibility(View.VISIBLE);
            categoryLayout.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    // The opened flag lives on the FilterList, so it survives the row being
                    // rebound.
                    mFilter.setOpened(!mFilter.isOpened());
                    refreshExpandState(mFilter);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    /**
     * Collapsed shows 3 options with the down icon; opened shows arrowCount options with the up
     * icon.
     */
    private void refreshExpandState(FilterList mFilter) {
        if (!mFilter.isOpened()) {
            gridAdapter.setLimitCountNotify(3);
            arrowText.setText("展开");
            arrowIcon.setText(context.getResources().getText(cn.dortemex.kf.R.string.search_down));

        } else {
            gridAdapter.setLimitCountNotify(arrowCount);
            arrowText.setText("收起");
            arrowIcon.setText(context.getResources().getText(cn.dortemex.kf.R.string.search_up));
        }
    }

    /**
     * 通过点击，更改选中后状态
     *
     * @param position :选中项position
     */
    private void applySelection(int position, FilterList mFilter) {
        // Relies on the grid's check state already reflecting the tap and any unchecking done in
        // the click handler.
        String item = gridAdapter.getItem(position).getName();
        String selectedItem = mFilter.getSelectItem();
        if (!gridView.isItemChecked(position)) {// 未选中状态
            // With no saved string there is nothing to remove, and selectedItems is left as is.
            if (selectedItem == null) {
                return;
            }
            // Removal drops the whole matching entry together with its separator; a lone entry is
            // cleared to "".
            List<String> parts = new ArrayList<>(Arrays.asList(selectedItem.split("、")));
            // Example: "A、B、C" with B unchecked becomes "A、C".
            if (parts.remove(item)) {
                selectedItem = TextUtils.join("、", parts);
            }
            if (selectedItems.contains(item)) {
                selectedItems.remove(item);
            }
        } else {// 选中状态
            // Single-choice mode or an empty saved string replaces the whole value; for example
            // tag 1 with "A" and a tap on B gives "B".
            if (mFilter.getTag() == 1 || selectedItem == null
                    || selectedItem.equals("")) {
                selectedItem = item;
                selectedItems.clear();
                selectedItems.add(item);
            } else {
                // Adds a separator only when the string does not already end in one, then appends
                // the item: "A" plus B gives "A、B", and "A、" plus B also gives "A、B".
                selectedItem = !(selectedItem.lastIndexOf("、") == (selectedItem
                        .length() - 1)) ? StringUtils.concat(selectedItem, "、")
                        : selectedItem;
                selectedItem = StringUtils.concat(selectedItem, item);
                selectedItems.add(item);
            }
        }

        // Writing back to the FilterList keeps the choice when the row is rebound.
        mFilter.setSelectItem(selectedItem);

        showSelectedText(selectedItem);
    }

    /**
     * An empty value or "全部" shows a blank summary.
     */
    private void showSelectedText(String selectItems) {
        if(!TextUtils.isEmpty(selectItems) && !"全部".equals(selectItems)){
            tvIntros.setText(selectItems);
        } else {
            tvIntros.setText("");
        }
    }
}
