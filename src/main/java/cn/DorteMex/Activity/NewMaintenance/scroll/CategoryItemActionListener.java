/*
 * Listener for an action on, or the removal of, a single category item.
 */
package cn.DorteMex.Activity.NewMaintenance.scroll;

import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem;

public interface CategoryItemActionListener {

    void onItemAction(NewCategoryItem item);

    void onItemRemove(NewCategoryItem item);
}
