/*
 * View contract for picking maintenance items by category. It shows categories, items and item
 * detail, and reports each selection and deselection with a source string. It also updates the
 * price summary and answers checks on item state, category match and whether an item can be added.
 */
package cn.DorteMex.Activity.NewMaintenance.scroll;

import android.util.Pair;

import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem;
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceCategory;

import java.util.List;

public interface CategoryItemView {

    interface CategoryItemListener {
        void onCategoryItemPicked(NewCategoryItem categoryItem);
    }

    /**
     * Returns two flags for the item, given whether it is being checked. Their meaning is set by
     * the implementer.
     */
    Pair<Boolean, Boolean> checkItemState(NewCategoryItem item, boolean isChecked);

    void updateSummary(boolean isSort, String sumPrice, String scheme, String txt);

    void onItemSelected(NewMaintenanceCategory category, NewCategoryItem categoryItem, String source);

    void onItemDeselected(NewMaintenanceCategory category, NewCategoryItem categoryItem, String source);

    boolean isSameCategory(String code1, String code2);

    /**
     * Takes the limit as maxAddable from the caller rather than keeping it in the view.
     */
    boolean isItemAddable(String newCode, NewCategoryItem newItem, int maxAddable);

    void showCategories(List<NewMaintenanceCategory> categories);

    void showItems(List<NewCategoryItem> items);

    void showItemDetail(NewCategoryItem item);

    void close();

    void showToast(String msg);

    void showLoading();

    void hideLoading();
}
