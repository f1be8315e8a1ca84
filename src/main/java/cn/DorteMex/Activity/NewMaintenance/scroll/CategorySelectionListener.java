/*
 * Listener told when a set of category items is checked or unchecked.
 */
package cn.DorteMex.Activity.NewMaintenance.scroll;

import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem;
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceCategory;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public interface CategorySelectionListener {

    /**
     * Interface fields are implicitly static and final, so all implementers share this one map.
     */
    Map<NewMaintenanceCategory, Set<NewCategoryItem>> selectionMap = new HashMap<>();

    void onCategoryItemsChanged(boolean isChecked, Set<NewCategoryItem> items);
}
