/*
 * View contract for the maintenance category screen. It has the same display, selection and check
 * calls as the category item view. It adds two calls that report a maintenance item being added to
 * or removed from a category item.
 */
package cn.DorteMex.Activity.NewMaintenance.scroll;

import android.util.Pair;

import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem;
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceCategory;
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceItem;

import java.util.List;

public interface MaintenanceCategoryView {

    /**
     * This is declared separately from the listener in CategoryItemView, so the two are distinct
     * types even though the method is the same.
     */
    interface CategoryItemListener {

        void onCategoryItemPicked(NewCategoryItem categoryItem);
    }

    /**
     * maxAddable comes with each addition, so the caller supplies the limit with every call.
     */
    void onMaintenanceItemAdded(NewMaintenanceCategory category, NewCategoryItem categoryItem, NewMaintenanceItem maintenanceItem, int maxAddable);

    /**
     * No limit is passed on removal.
     */
    void onMaintenanceItemRemoved(NewMaintenanceCategory category, NewCategoryItem categoryItem, NewMaintenanceItem maintenanceItem);

    void updateSummary(boolean isSort, String sumPrice, String scheme, String txt);

    void onItemSelected(NewMaintenanceCategory category, NewCategoryItem categoryItem, String source);

    void onItemDeselected(NewMaintenanceCategory category, NewCategoryItem categoryItem, String source);

    void showCategories(List<NewMaintenanceCategory> categories);

    void showItems(List<NewCategoryItem> items);

    void showItemDetail(NewCategoryItem item);

    void close();

    void showToast(String msg);

    void showLoading();

    void hideLoading();

    Pair<Boolean, Boolean> checkItemState(NewCategoryItem item, boolean isChecked);

    boolean isSameCategory(String code1, String code2);

    boolean isItemAddable(String newCode, NewCategoryItem newItem, int maxAddable);
}
