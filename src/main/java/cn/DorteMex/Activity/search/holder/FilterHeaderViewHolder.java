/*
 * Binds the filter header of a search result list: a minimum and maximum price pair and a
 * two-level category picker. bindCategories works out which top-level or child category matches
 * the applied category name. bindTopLevel then fills the shared top grid, and bindChildLevel
 * inflates a fresh panel for the chosen parent's children into childContainer. Taps on either grid
 * and edits to either price box are reported to the OnFIClickListener, so setOnFIClickListener
 * must be called before binding for those reports to go out. The selected names and the two expand
 * flags are fields shared by the bind methods and the click handlers they install.
 */
package cn.DorteMex.Activity.search.holder;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.Adapter.MyBaseAdapter;
import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.search.adapter.FilterItemGridAdapter;
import cn.DorteMex.Activity.search.adapter.SearchResultFilerAdapter;
import cn.DorteMex.Activity.search.bean.CategoryIndexItem;
import cn.DorteMex.Activity.search.bean.Chinses2Pinyin;
import cn.DorteMex.android.R;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class FilterHeaderViewHolder extends BaseViewHolder {

    private RelativeLayout filterItemLayout;
    private LinearLayout categoryLayout;
    private EditText minPriceEdit, maxPriceEdit;
    private GridView drawerGrid;
    /**
     * Names currently checked in the top grid and in the child panel; the click handlers compare a
     * tapped name against them to tell a repeat tap, which deselects, from a new choice.
     */
    private String selectedCategory, selectedChild;//已选分类
    /**
     * Parent category treated as selected; it carries over between bindCategories calls unless
     * isChoice resets it or a match overwrites it.
     */
    private String selectedName = "";//已选父级
    private TextView indexIntrosView;
    private ImageView arrowIcon;
    private FilterItemGridAdapter gridAdapter;
    /**
     * categoryExpanded survives rebinding, while childExpanded is reset to false on every
     * top-level tap, so a new child panel starts collapsed.
     */
    private boolean categoryExpanded;//是否展开
    private boolean childExpanded;//是否展开
    private SearchResultFilerAdapter.OnFIClickListener clickListener;
    private FrameLayout childContainer;

    public FilterHeaderViewHolder(View itemView) {
        super(itemView);
        minPriceEdit = (EditText) getView(R.id.et_search_price_min);
        maxPriceEdit = (EditText) getView(R.id.et_search_price_max);
        filterItemLayout = (RelativeLayout) getView(R.id.rl_filter_item);
        categoryLayout = (LinearLayout) getView(R.id.ll_category);
        indexIntrosView = (TextView) getView(R.id.tv_index_intros);
        arrowIcon = (ImageView) getView(R.id.arrow_icon);
        drawerGrid = (GridView) getView(R.id.drawer_grid);
        // Single choice mode lets setItemChecked keep at most one top-level category checked.
        drawerGrid.setChoiceMode(GridView.CHOICE_MODE_SINGLE);
        // The same adapter instance serves the top grid across every bindTopLevel call.
        gridAdapter = new FilterItemGridAdapter(context, drawerGrid);
        childContainer = (FrameLayout) getView(R.id.fl_child_category_container);
    }

    private TextWatcher minWatcher, maxWatcher;//最小价格、最大价格输入监听

    /**
     * Each old watcher is removed before setText(""), and the new one is attached only afterwards,
     * so clearing the boxes sends no onHeaderStateChange while later typing does.
     */
    public void resetPriceInputs() {
        if (minWatcher != null) {
            minPriceEdit.removeTextChangedListener(minWatcher);
        }
        minWatcher = new EtTextWatcher(true);
        minPriceEdit.setText("");
        minPriceEdit.addTextChangedListener(minWatcher);
        if (maxWatcher != null) {
            maxPriceEdit.removeTextChangedListener(maxWatcher);
        }
        maxWatcher = new EtTextWatcher(false);
        maxPriceEdit.setText("");
        maxPriceEdit.addTextChangedListener(maxWatcher);
    }

    public void setOnFIClickListener(SearchResultFilerAdapter.OnFIClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * With isChoice true the remembered parent is cleared and only top-level names are matched;
     * with false, each top-level item's children are searched too. For example, take categories A
     * (children a1, a2) and B, with categoryName "a2" and isChoice false. A's name differs, but a2
     * is found among A's children. selectedName becomes A's name, A's child panel is bound with a2
     * checked, and the top grid is bound with A checked and A's display name as intro.
     */
    public void bindCategories(List<CategoryIndexItem> categories, String categoryName, boolean isChoice) {
        if (categories == null || categories.isEmpty()) {
            filterItemLayout.setVisibility(View.GONE);
            return;
        }
        if (isChoice) {
            selectedName = "";
        }
        filterItemLayout.setVisibility(View.VISIBLE);
        selectedChild = null;
        String parentTitle = null;//父级标题（默认全部无标题）
        boolean isBindChild = false;
        if (!TextUtils.isEmpty(categoryName)) {
            for (int i = 0; i < categories.size(); i++) {
                CategoryIndexItem item = categories.get(i);
                if (item != null) {
                    if (TextUtils.equals(categoryName, item.getCategoryName())) {
                        parentTitle = item.getDisplayName();
                        if (!isChoice) {
                            selectedName = categoryName;
                        }
                        bindChildLevel(item.getChildCategorys(), parentTitle, selectedName, null);
                        isBindChild = true;
                        break;
                    } else if (!isChoice) {
                        List<CategoryIndexItem> childCategorys = item.getChildCategorys();
                        if (childCategorys != null && !childCategorys.isEmpty()) {
                            for (int j = 0; j < childCategorys.size(); j++) {
                                if (TextUtils.equals(categoryName, childCategorys.get(j).getCategoryName())) {
                                    parentTitle = item.getDisplayName();
                                    selectedName = item.getCategoryName();
                                    bindChildLevel(item.getChildCategorys(), parentTitle, selectedName, categoryName);
                                    // Pushing the outer index past the end makes the break leave
                                    // both loops once a child match is found.
                                    i = categories.size();
                                    isBindChild = true;
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Without a match there is no child panel; if a name was given but not found, the listener
        // gets an empty name with true.
        if (!isBindChild) {
            childContainer.removeAllViews();
            if (!TextUtils.isEmpty(categoryName) && clickListener != null) {
                clickListener.onOptionToggle("", true);
            }
        }
        // The remembered parent is shown checked only outside choice mode; otherwise no top item
        // is checked and the intro is blank.
        if (!isChoice && !TextUtils.isEmpty(selectedName)) {
            setTextOrEmpty(parentTitle, indexIntrosView);
            bindTopLevel(categories, selectedName);
        } else {
            setTextOrEmpty("", indexIntrosView);
            bindTopLevel(categories, "");
        }
    }

    private void setTextOrEmpty(String itemTitle, TextView textView) {
        // The title "全部" (all) counts as no selection and shows as blank, like null or empty.
        if (TextUtils.isEmpty(itemTitle) || "全部".equals(itemTitle)) {
            textView.setText("");
        } else {
            textView.setText(itemTitle);
        }
    }

    private void bindTopLevel(@NonNull final List<CategoryIndexItem> categories, String selectedSid) {
        final List<Chinses2Pinyin> pinyinData = toPinyinItems(categories);
        // Can be empty even after the check in bindCategories, when every entry is null; the block
        // is then hidden.
        if (pinyinData.isEmpty()) {
            filterItemLayout.setVisibility(View.GONE);
            return;
        }
        selectedCategory = selectedSid;
        // Old checks are cleared and the adapter set before marking, so only the entry whose name
        // equals selectedSid ends up checked.
        drawerGrid.clearChoices();
        drawerGrid.setAdapter(gridAdapter);
        for (int i = 0; i < pinyinData.size(); i++) {
            drawerGrid.setItemChecked(i, false);
            if (TextUtils.equals(pinyinData.get(i).getCategoryName(), selectedSid)) {
                drawerGrid.setItemChecked(i, true);
            }
        }
        gridAdapter.setData(pinyinData);
        // Tapping the checked item clears both selection fields and the intro, removes the child
        // panel through bindChildLevel with null, and reports an empty name. Tapping another item
        // checks it, shows its display name, binds its children collapsed and reports its name.
        // Both cases pass false to onOptionToggle.
        drawerGrid.setOnItemClickListener((parent, view, position, id) -> {
            Chinses2Pinyin item = gridAdapter.getItem(position);
            String selectedName = item.getCategoryName();
            if (TextUtils.equals(selectedCategory, selectedName)) {
                drawerGrid.setItemChecked(position, false);//直接取消当前点击
                selectedCategory = "";
                FilterHeaderViewHolder.this.selectedName = "";
                setTextOrEmpty(null, indexIntrosView);
                childExpanded = false;
                bindChildLevel(null, null, null, null);
                if (clickListener != null) {
                    clickListener.onOptionToggle("", false);
                }
            } else {
                drawerGrid.setItemChecked(position, true);//选中的条目
                selectedCategory = selectedName;
                FilterHeaderViewHolder.this.selectedName = selectedName;
                setTextOrEmpty(item.getDisplayName(), indexIntrosView);
                childExpanded = false;
                bindChildLevel(item.getChildCategories(), item.getDisplayName(), selectedName, null);
                if (clickListener != null) {
                    clickListener.onOptionToggle(selectedName, false);
                }
            }
            gridAdapter.notifyDataSetChanged();
            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
        });
        updateExpandState(categoryExpanded, gridAdapter, arrowIcon);
        // With three or fewer items the arrow is hidden and the row ignores clicks. With five
        // items, for example, the grid starts at limit 3, and each row tap switches between 15 and
        // 3.
        if (pinyinData.size() <= 3) {
            arrowIcon.setVisibility(View.GONE);
            categoryLayout.setOnClickListener(null);
        } else {
            arrowIcon.setVisibility(View.VISIBLE);
            categoryLayout.setOnClickListener(view -> {
                categoryExpanded = !categoryExpanded;
                updateExpandState(categoryExpanded, gridAdapter, arrowIcon);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        }
    }

    /**
     * 绑定子级类目信息
     */
    private void bindChildLevel(List<CategoryIndexItem> list, String parentTitle, String pCategoryName, String selectedSid) {
        // Clearing first keeps at most one child panel; a null or empty list then returns, which
        // is how deselecting a parent removes its panel.
        childContainer.removeAllViews();
        List<Chinses2Pinyin> pinyinData = toPinyinItems(list);
        if (pinyinData.isEmpty()) {
            childExpanded = false;
            return;
        }
        selectedChild = selectedSid;
        // Each call inflates a new panel with its own grid and adapter, and the handlers below
        // capture this panel's views only.
        View inflate = View.inflate(context, R.layout.drawer_item, null);
        LinearLayout ll_category = (LinearLayout) findView(inflate, R.id.ll_category);
        TextView tvIndexName = (TextView) findView(inflate, R.id.tv_index_name);
        TextView tvIndexIntros = (TextView) findView(inflate, R.id.tv_index_intros);
        ImageView arrow_icon = (ImageView) findView(inflate, R.id.arrow_icon);
        GridView drawer_grid = (GridView) findView(inflate, R.id.drawer_grid);
        drawer_grid.setChoiceMode(GridView.CHOICE_MODE_SINGLE);
        FilterItemGridAdapter mGridAdapter = new FilterItemGridAdapter(context, drawer_grid);
        drawer_grid.setAdapter(mGridAdapter);
        childContainer.addView(inflate);
        String selectedTitle = null;//选中条目的标题
        // Marks the child whose name equals selectedSid and keeps its display name for the intro;
        // with a null selectedSid nothing is checked.
        for (int i = 0; i < pinyinData.size(); i++) {
            drawer_grid.setItemChecked(i, false);
            if (TextUtils.equals(pinyinData.get(i).getCategoryName(), selectedSid)) {
                selectedTitle = pinyinData.get(i).getDisplayName();
                drawer_grid.setItemChecked(i, true);
            }
        }
        tvIndexName.setText(parentTitle);
        setTextOrEmpty(selectedTitle, tvIndexIntros);
        mGridAdapter.setData(pinyinData);
        // Tapping the checked child reports the parent's name, so the filter falls back to the
        // whole parent; tapping another child reports that child. For example, with parent A:
        // tapping a1 reports a1, and tapping a1 again reports A.
        drawer_grid.setOnItemClickListener((parent, view, position, id) -> {
            Chinses2Pinyin item = mGridAdapter.getItem(position);
            String selectedName = item.getCategoryName();
            if (TextUtils.equals(selectedChild, selectedName)) {
                drawer_grid.setItemChecked(position, false);
                selectedChild = "";
                setTextOrEmpty(null, tvIndexIntros);
                if (clickListener != null) {
                    clickListener.onOptionToggle(pCategoryName, false);
                }
            } else {
                drawer_grid.setItemChecked(position, true);//选中的条目
                selectedChild = selectedName;
                setTextOrEmpty(item.getDisplayName(), tvIndexIntros);
                if (clickListener != null) {
                    clickListener.onOptionToggle(selectedName, false);
                }
            }
            mGridAdapter.notifyDataSetChanged();
            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
        });
        // childExpanded is not reset by bindCategories, so a panel rebuilt there keeps the last
        // child expand state.
        updateExpandState(childExpanded, mGridAdapter, arrow_icon);
        if (pinyinData.size() <= 3) {
            arrow_icon.setVisibility(View.GONE);
            ll_category.setOnClickListener(null);
        } else {
            arrow_icon.setVisibility(View.VISIBLE);
            ll_category.setOnClickListener(view -> {
                childExpanded = !childExpanded;
                updateExpandState(childExpanded, mGridAdapter, arrow_icon);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        }
    }

    @NonNull
    private List<Chinses2Pinyin> toPinyinItems(List<CategoryIndexItem> categories) {
        List<Chinses2Pinyin> pinyinData = new ArrayList<>();
        if (categories != null && !categories.isEmpty()) {
            for (int i = 0; i < categories.size(); i++) {
                CategoryIndexItem item = categories.get(i);
                if (item != null) {
                    Chinses2Pinyin pinyin = new Chinses2Pinyin(item.getDisplayName(), item.getCategoryName(), item.getChildCategorys());
                    pinyinData.add(pinyin);
                }
            }
        }
        return pinyinData;
    }

    /**
     * Collapsed passes limit 3 with a down arrow to setLimitCountNotify, and expanded passes 15
     * with an up arrow.
     */
    private void updateExpandState(boolean isExpand, MyBaseAdapter baseAdapter, ImageView img) {
        if (!isExpand) {
            baseAdapter.setLimitCountNotify(3);
            img.setImageResource(R.drawable.ic_arrow_down);
        } else {
            baseAdapter.setLimitCountNotify(15);
            img.setImageResource(R.drawable.ic_arrow_up);
        }
    }

    /**
     * Only afterTextChanged acts: it reports the raw, unparsed text of one price box, with
     * isMinPrice telling which box it is.
     */
    class EtTextWatcher implements TextWatcher {

        private boolean isMinPrice;

        public EtTextWatcher(boolean isMinPrice) {
            this.isMinPrice = isMinPrice;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (clickListener != null) {
                clickListener.onHeaderStateChange(isMinPrice, editable.toString());
            }
        }
    }
}
