/*
 * Drives the header of a search filter drawer, which has two price fields and a two-level category
 * picker. The picker is a top grid plus a child grid that is rebuilt whenever a category opens.
 * bindCategoryList resolves a requested category name against the list, opens its children through
 * addChildGrid, then binds the top grid through bindItemGrid. Clicks on either grid update the
 * shared selection fields and report to the listener from setCallback, as do price edits once
 * resetPriceInputs has attached watchers. Each grid shows three items until its header row is
 * tapped, and that toggle exists only when there are more than three.
 */
package cn.DorteMex.Activity.search.holder;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.Adapter.MyBaseAdapter;
import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.search.adapter.FilterDrawerAdapter;
import cn.DorteMex.Activity.search.adapter.FilterItemGridAdapter;
import cn.DorteMex.Activity.search.bean.CategoryIndexItem;
import cn.DorteMex.Activity.search.bean.SearchCategoryIndex;
import cn.DorteMex.android.R;

import com.core.android.widget.iconfont.IconFontTextView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class DrawerHeaderHolder extends BaseViewHolder {

    private EditText minPriceEdit;
    private EditText maxPriceEdit;
    private TextWatcher minWatcher;
    private TextWatcher maxWatcher;
    private RelativeLayout filterItemLayout;
    private LinearLayout categoryLayout;
    private IconFontTextView arrowIcon;
    private TextView arrowText;
    private GridView gridView;
    private FilterItemGridAdapter gridAdapter;
    private FrameLayout childContainer;
    /**
     * Category the top grid is bound with; empty means none, and an init bind resets it.
     */
    private String selectedCategory = "";
    /**
     * Subtitle of the checked top-grid item, compared on each click to tell a re-tap (deselect)
     * from a new choice.
     */
    private String selectedItem;
    private String selectedChild;
    /**
     * Expansion states outlive rebinding: itemsExpanded is never reset here, while childExpanded
     * is cleared when a top-grid click opens children or a child list is empty.
     */
    private boolean itemsExpanded;
    private boolean childExpanded;

    /**
     * Every use is null-checked, so events are dropped until setCallback is called.
     */
    private FilterDrawerAdapter.FilterListener callback;

    public DrawerHeaderHolder(View view) {
        super(view);

        minPriceEdit = (EditText) getView(R.id.et_search_price_min);
        maxPriceEdit = (EditText) getView(R.id.et_search_price_max);

        filterItemLayout = (RelativeLayout) getView(R.id.rl_filter_item);
        categoryLayout = (LinearLayout) getView(R.id.ll_category);
        arrowIcon = (IconFontTextView) getView(R.id.arrow_icon);
        arrowText = (TextView) getView(R.id.tv_arrow);
        gridView = (GridView) getView(R.id.drawer_grid);

        // Single choice lets setItemChecked mark one category; the adapter is only attached to the
        // grid in bindItemGrid.
        gridView.setChoiceMode(GridView.CHOICE_MODE_SINGLE);
        gridAdapter = new FilterItemGridAdapter(context, gridView);

        childContainer = (FrameLayout) getView(R.id.fl_child_category_container);
    }

    /**
     * Sends the whole field text after each edit, tagged with whether it is the minimum field.
     */
    class PriceTextWatcher implements TextWatcher {
        private boolean isMin;

        public PriceTextWatcher(boolean isMin) {
            this.isMin = isMin;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (callback != null) {
                callback.onPriceChanged(isMin, s.toString());
            }
        }
    }

    /**
     * Each old watcher is removed before setText(""), so clearing fires no onPriceChanged; without
     * that the clear would be reported and old watchers would pile up beside new ones, repeating
     * later callbacks.
     */
    public void resetPriceInputs() {
        if (minWatcher != null) {
            minPriceEdit.removeTextChangedListener(minWatcher);
        }

        minWatcher = new PriceTextWatcher(true);
        minPriceEdit.setText("");
        minPriceEdit.addTextChangedListener(minWatcher);

        if (maxWatcher != null) {
            maxPriceEdit.removeTextChangedListener(maxWatcher);
        }

        maxWatcher = new PriceTextWatcher(false);
        maxPriceEdit.setText("");
        maxPriceEdit.addTextChangedListener(maxWatcher);
    }

    /**
     * A null or empty list hides the section. Otherwise the name is matched as a top-level
     * category and, on non-init binds, among children. Example: list [A with children A1, A2],
     * name A2, init false: selectedCategory becomes A, A's child grid opens with A2 checked, and
     * the top grid is bound with A.
     */
    public void bindCategoryList(List<CategoryIndexItem> categoryList, String selectedCategoryName, boolean init) {
        if (categoryList == null || categoryList.isEmpty()) {
            filterItemLayout.setVisibility(View.GONE);
            return;
        }

        // On init a top-level match does not set selectedCategory either, so the top grid is bound
        // with nothing checked.
        if (init) {
            selectedCategory = "";
        }

        filterItemLayout.setVisibility(View.VISIBLE);

        selectedChild = null;
        boolean isSelected = false;

        // the selected name may be a top-level category or one of its children
        if (!TextUtils.isEmpty(selectedCategoryName)) {
            for (int i = 0; i < categoryList.size(); i++) {
                CategoryIndexItem categoryIndexItem = categoryList.get(i);
                if (categoryIndexItem == null) {
                    continue;
                }

                if (TextUtils.equals(selectedCategoryName, categoryIndexItem.getCategoryName())) {
                    isSelected = true;
                    String categoryIndexItemName = categoryIndexItem.getDisplayName();

                    // On init the parent name handed on stays empty, so deselecting a child then
                    // reports an empty category.
                    if (!init) {
                        selectedCategory = selectedCategoryName;
                    }
                    addChildGrid(categoryIndexItem.getChildCategorys(), categoryIndexItemName, selectedCategory, null);
                    break;

                } else if (!init) {
                    List<CategoryIndexItem> childCategorys = categoryIndexItem.getChildCategorys();
                    if (childCategorys == null || childCategorys.isEmpty()) {
                        continue;
                    }

                    for (int j = 0; j < childCategorys.size(); j++) {
                        if (TextUtils.equals(selectedCategoryName, childCategorys.get(j).getCategoryName())) {
                            String categoryIndexItemName = categoryIndexItem.getDisplayName();

                            selectedCategory = categoryIndexItem.getCategoryName();
                            addChildGrid(categoryIndexItem.getChildCategorys(), categoryIndexItemName, selectedCategory, selectedCategoryName);
                            // break leaves only the inner loop; pushing i past the end stops the
                            // outer one too.
                            i = categoryList.size();
                            isSelected = true;
                            break;
                        }
                    }
                }
            }
        }

        // With no match the child area is emptied, and if a name was requested the listener gets
        // an empty category with the flag true.
        if (!isSelected) {
            childContainer.removeAllViews();
            if (!TextUtils.isEmpty(selectedCategoryName) && callback != null) {
                callback.onCategoryClick("", true);
            }
        }

        // Only a non-init bind with a remembered category restores the top-grid check.
        if (!init && !TextUtils.isEmpty(selectedCategory)) {
            bindItemGrid(categoryList, selectedCategory);
        } else {
            bindItemGrid(categoryList, "");
        }
    }

    /**
     * Replaces the child area with a freshly inflated grid; a null or empty list leaves it empty
     * and collapsed, which is how callers clear it. subtitle is the child to check; parentName is
     * reported when the checked child is tapped again.
     */
    private void addChildGrid(List<CategoryIndexItem> list, String categoryIndexItemName, String parentName, String subtitle) {
        childContainer.removeAllViews();

        List<SearchCategoryIndex> items = toFilterItems(list);

        if (items.isEmpty()) {
            childExpanded = false;
            return;
        }

        selectedChild = subtitle;
        View itemView = View.inflate(context, R.layout.drawer_item, null);
        // These locals shadow the same-named fields and belong to the inflated view's own header
        // row.
        LinearLayout categoryLayout = (LinearLayout) findChildView(itemView, R.id.ll_category);
        TextView nameText = (TextView) findChildView(itemView, R.id.tv_index_name);

        IconFontTextView arrowIcon = (IconFontTextView) findChildView(itemView, R.id.arrow_icon);
        TextView arrowText = (TextView) findChildView(itemView, R.id.tv_arrow);
        GridView gridView = (GridView) findChildView(itemView, R.id.drawer_grid);
        gridView.setChoiceMode(GridView.CHOICE_MODE_SINGLE);

        FilterItemGridAdapter adapter = new FilterItemGridAdapter(context, gridView);
        gridView.setAdapter(adapter);
        childContainer.addView(itemView);

        // Checks only the item whose subtitle equals subtitle; two nulls count as equal.
        for (int i = 0; i < items.size(); i++) {
            gridView.setItemChecked(i, false);
            if (TextUtils.equals(items.get(i).getSubtitle(), subtitle)) {
                String name = items.get(i).getName();
                gridView.setItemChecked(i, true);
            }
        }

        nameText.setText(categoryIndexItemName);
        adapter.setData(items);
        // Re-tapping the checked child deselects it and reports the parent, falling back to the
        // whole parent category; any other child is checked and reported.
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            String currentSubtitle = adapter.getItem(position).getSubtitle();
            if (TextUtils.equals(selectedChild, currentSubtitle)) {
                gridView.setItemChecked(position, false);
                selectedChild = "";
                if (callback != null) {
                    callback.onCategoryClick(parentName, false);
                }
            } else {
                gridView.setItemChecked(position, true);
                selectedChild = currentSubtitle;

                if (callback != null) {
                    callback.onCategoryClick(currentSubtitle, false);
                }
            }

            adapter.notifyDataSetChanged();

            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
        });

        // Applies the shared childExpanded state to the new grid.
        updateExpandButton(childExpanded, adapter, arrowText, arrowIcon);
        int validCount = items.size();
        if (validCount <= 3) {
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
                    childExpanded = !childExpanded;
                    updateExpandButton(childExpanded, adapter, arrowText, arrowIcon);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    private void bindItemGrid(@NonNull List<CategoryIndexItem> list, String subtitle) {
        List<SearchCategoryIndex> items = toFilterItems(list);

        if (items.isEmpty()) {
            filterItemLayout.setVisibility(View.GONE);
            return;
        }

        selectedItem = subtitle;

        // Old checks are cleared and the adapter reattached before re-checking, so a previous
        // bind's selection does not linger.
        gridView.clearChoices();
        gridView.setAdapter(gridAdapter);

        for (int i = 0; i < items.size(); i++) {
            gridView.setItemChecked(i, false);
            if (TextUtils.equals(items.get(i).getSubtitle(), subtitle)) {
                gridView.setItemChecked(i, true);
            }
        }

        gridAdapter.setData(items);
        // A re-tap clears every selection, empties the child area and reports an empty category; a
        // new item becomes selectedItem and selectedCategory, its children open collapsed with
        // none checked, and it is reported.
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            SearchCategoryIndex item = gridAdapter.getItem(position);
            String subtitle1 = item.getSubtitle();
            if (TextUtils.equals(selectedItem, subtitle1)) {

                gridView.setItemChecked(position, false);
                selectedItem = "";
                selectedCategory = "";
                childExpanded = false;
                addChildGrid(null, null, null, null);
                if (callback != null) {
                    callback.onCategoryClick("", false);
                }

            } else {

                gridView.setItemChecked(position, true);
                selectedItem = subtitle1;
                selectedCategory = subtitle1;
                childExpanded = false;
                addChildGrid(item.getItems(), item.getName(), selectedCategory, null);
                if (callback != null) {
                    callback.onCategoryClick(selectedCategory, false);
                }
            }

            gridAdapter.notifyDataSetChanged();

            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
        });

        updateExpandButton(itemsExpanded, gridAdapter, arrowText, arrowIcon);
        int validCount = items.size();
        if (validCount <= 3) {
            arrowIcon.setVisibility(View.GONE);
            arrowText.setVisibility(View.GONE);
            categoryLayout.setOnClickListener(null);
        } else {
            arrowIcon.setVisibility(View.VISIBLE);
            arrowText.setVisibility(View.VISIBLE);
            categoryLayout.setOnClickListener(view -> {
                itemsExpanded = !itemsExpanded;
                updateExpandButton(itemsExpanded, gridAdapter, arrowText, arrowIcon);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        }
    }

    /**
     * Limits the adapter to 3 items collapsed or 15 expanded, swapping label and arrow glyph to
     * match.
     */
    private void updateExpandButton(boolean expanded, MyBaseAdapter adapter, TextView tvText, IconFontTextView tvIcon) {
        if (!expanded) {
            adapter.setLimitCountNotify(3);
            tvText.setText("展开");
            tvIcon.setText(context.getResources().getText(R.string.search_down));
        } else {
            adapter.setLimitCountNotify(15);
            tvText.setText("收起");
            tvIcon.setText(context.getResources().getText(R.string.search_up));
        }
    }

    /**
     * Skips null entries and keeps each item's children so a top-grid item can open them; never
     * returns null.
     */
    @NonNull
    private List<SearchCategoryIndex> toFilterItems(List<CategoryIndexItem> list) {
        List<SearchCategoryIndex> arrayList = new ArrayList<>();
        if (list == null || list.isEmpty()) {
            return arrayList;
        }
        for (int i = 0; i < list.size(); i++) {
            CategoryIndexItem item = list.get(i);
            if (item == null) {
                continue;
            }
            arrayList.add(new SearchCategoryIndex(item.getDisplayName(),
                    item.getCategoryName(),
                    item.getChildCategorys()
            ));
        }
        return arrayList;
    }

    /**
     * Blanks the view for empty text or text equal to the literal compared here.
     */
    private void setTextOrEmpty(String text, TextView textView) {
        if (TextUtils.isEmpty(text) || "全部".equals(text)) {
            textView.setText("");
        } else {
            textView.setText(text);
        }
    }

    public void setCallback(FilterDrawerAdapter.FilterListener callback) {
        this.callback = callback;
    }
}
