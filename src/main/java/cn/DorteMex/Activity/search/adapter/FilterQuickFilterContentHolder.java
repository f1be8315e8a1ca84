/*
 * Binds one quick-filter panel: a grid of options plus reset and save buttons, tied to a
 * FilterList whose selection is stored as a "、"-joined string. Two lists split the selection:
 * originalItems is the committed state, seeded from the filter or from the last save, and
 * selectedItems is the pending state changed by taps. Save copies pending into committed, writes
 * the joined string back to the filter and closes the panel; reset empties both and rebinds.
 * bindItem is the single rebuild path, used by the constructor, reset(), refresh() and the reset
 * button. Filter tag 1 means single choice; any other tag means multiple choice, capped at five.
 */
package cn.DorteMex.Activity.search.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.search.bean.SearchCategoryIndex;
import cn.DorteMex.Activity.search.bean.FilterList;
import cn.DorteMex.android.R;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.widget.filterbar.FilterContentViewHolder;
import cn.DorteMex.util.DensityUtil;

import com.google.gson.Gson;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FilterQuickFilterContentHolder extends FilterContentViewHolder<FilterList> {

    private FilterItemGridQuickAdapter adapter;
    private GridView gridView;
    /**筛选项内容高度*/
    private int minHeight = DensityUtil.dip2px(195f);
    private List<String> originalItems = new ArrayList<>();
    private List<String> selectedItems = new ArrayList<>();

    public FilterQuickFilterContentHolder(@NonNull View itemView, FilterList mFilter, int position) {
        super(itemView, mFilter, position);
        gridView = itemView.findViewById(R.id.gv_quick_filter);
        adapter = new FilterItemGridQuickAdapter(context, gridView);
        TextView resetView = itemView.findViewById(R.id.tv_btn_reset);
        TextView saveView = itemView.findViewById(R.id.tv_btn_save);
        resetView.setOnClickListener(this);
        saveView.setOnClickListener(this);
        // Builds the grid from the filter only after the buttons are wired, so the panel is ready
        // before it is first shown.
        bindItem(mFilter);
        itemView.setMinimumHeight(minHeight);
    }

    @Override
    protected void reset() {
        // Compares pending against committed by their JSON forms, so order counts: ["A","B"]
        // against ["B","A"] counts as changed and rebinds, dropping unsaved taps.
        boolean isChanged = !TextUtils.equals(new Gson().toJson(originalItems), new Gson().toJson(selectedItems));
        if (isChanged) {
            bindItem(item);
        }
    }

    @Override
    protected void refresh() {
        if (item == null) return;
        // Rebinds when the committed selection no longer matches the filter's stored string, e.g.
        // after the filter was changed elsewhere.
        boolean isChanged = !TextUtils.equals(buildSelectedString(), item.getSelectItem());
        if (isChanged) {
            bindItem(item);
        }
    }

    @Override
    protected void bindItem(FilterList filter) {
        if (filter == null) return;
        if (filter.getTag() == 1) {
            gridView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        } else {
            gridView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
        }
        // Clears old checks and data before loading, so a rebind never keeps checks from the
        // previous option list.
        gridView.clearChoices();
        adapter.clear();
        gridView.setAdapter(adapter);
        originalItems.clear();
        selectedItems.clear();
        List<SearchCategoryIndex> listsItems = filter.getSplitNameItemList();
        // With no options the grid stays empty and both selection lists stay cleared.
        if (listsItems.isEmpty()) return;
        String selectString = filter.getSelectItem();
        String[] initSelectItems = TextUtils.isEmpty(selectString) ? null : selectString.split("、");
        // A fresh list for pending picks; originalItems gets the same names but stays a separate
        // list, so later taps never change the committed state.
        selectedItems = new ArrayList<>();
        if (initSelectItems != null && initSelectItems.length > 0) {
            selectedItems.addAll(Arrays.asList(initSelectItems));
            originalItems.addAll(Arrays.asList(initSelectItems));
        }
        for (int i = 0; i < listsItems.size(); i++) {
            // Each option is first unchecked and then checked only when its name appears in the
            // stored selection.
            gridView.setItemChecked(i, false);
            if (selectedItems.contains(listsItems.get(i).getName())) {
                gridView.setItemChecked(i, true);
            }
        }
        adapter.setData(listsItems);
        gridView.setOnItemClickListener((parent, itemView, position, id) -> {
            onGridItemClick(filter, parent, itemView, position, id);
        });
    }

    @SensorsDataInstrumented
    private void onGridItemClick(final FilterList filter, AdapterView<?> parent, View itemView, int position, long id) {
        // A single-choice GridView keeps a re-tapped item checked, so tapping the current choice
        // is unchecked here to make the second tap deselect it.
        if (filter.getTag() == 1 && selectedItems.contains(adapter.getItem(position).getName())) {
            gridView.setItemChecked(position, false);
        }
        // A checked item at this point means the tap added it. With five already pending, the tap
        // is undone and a message shown. In single mode the pending list holds at most one name,
        // so this branch is never reached there.
        if (gridView.isItemChecked(position) && selectedItems.size() >= 5) {
            NotifyMsgHelper.showMessage(context, "最多选择5个哦~",false);
            gridView.setItemChecked(position, false);
            SensorsDataAutoTrackHelper.trackListView(parent, itemView, position);
            return;
        }
        // Redraws the cells, since the adapter reads highlight state from the grid's checks.
        adapter.notifyDataSetChanged();
        updateSelectedItems(position, filter);
        SensorsDataAutoTrackHelper.trackListView(parent, itemView, position);
    }

    private void updateSelectedItems(int position, FilterList mFilter) {
        String name = adapter.getItem(position).getName();
        if (TextUtils.isEmpty(name)) return;
        // Mirrors the grid's new check state into the pending list: unchecked removes the name,
        // single mode replaces the list, and multiple mode appends.
        if (!gridView.isItemChecked(position)) {
            selectedItems.remove(name);
        } else if (mFilter.getTag() == 1) {
            selectedItems.clear();
            selectedItems.add(name);
        } else {
            selectedItems.add(name);
        }
    }

    /**
     * Joins the committed list, not the pending one, e.g. ["A","B"] gives "A、B"; empty gives "".
     */
    private String buildSelectedString() {
        if (originalItems == null || originalItems.isEmpty()) return "";
        StringBuilder selectMenu = new StringBuilder();
        for (int i = 0; i < originalItems.size(); i++) {
            if (i == originalItems.size() - 1) {
                selectMenu.append(originalItems.get(i));
            } else {
                selectMenu.append(originalItems.get(i)).append("、");

            }
        }
        return selectMenu.toString();
    }

    private void saveSelection() {
        if (item != null) {
            // Writes the committed selection into the shared filter object, then tells the
            // listener so the bar title for this panel's position can update.
            item.setSelectItem(buildSelectedString());
            if (listener != null) {
                listener.notifyTitleChanged(position);
            }
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_btn_reset:
                // With nothing pending or committed there is nothing to reset, so only the click
                // tracking runs.
                if (selectedItems.isEmpty() && originalItems.isEmpty()) break;
                originalItems.clear();
                selectedItems.clear();
                saveSelection();
                // Rebinds from the filter, which now holds an empty selection, so every grid check
                // is cleared.
                bindItem(item);
                break;
            case R.id.tv_btn_save:
                originalItems.clear();
                // Commits the pending picks; the grid already shows them, so no rebind is needed.
                originalItems.addAll(selectedItems);
                saveSelection();
                if (listener != null) {
                    listener.onCloseExpandView(false, false, true);
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
