/*
 * Groups an optional category, an optional maintenance item and an integer count starting at zero.
 * Nothing here ties the count to the item.
 */
package cn.DorteMex.Activity.NewMaintenance.simplever

import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceItem

class SelectedItemHolder : SimpleBase() {
    var category: NewCategoryItem? = null
    var maintenanceItem: NewMaintenanceItem? = null
    var count: Int = 0
}
