/*
 * Bundles a category item, a maintenance item and a SimpleMaintenanceItemBean as three nullable
 * fields on SimpleBase, all null until assigned.
 */
package cn.DorteMex.Activity.NewMaintenance.simplever

import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceItem

class MaintenanceSelectionState : SimpleBase() {
    var categoryItem: NewCategoryItem? = null
    var maintenanceItem: NewMaintenanceItem? = null
    var simpleItem: SimpleMaintenanceItemBean? = null
}
