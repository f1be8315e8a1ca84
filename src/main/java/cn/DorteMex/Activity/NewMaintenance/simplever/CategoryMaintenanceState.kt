/*
 * Pairs a nullable NewCategoryItem with a nullable NewMaintenanceItem on SimpleBase; both start as
 * null and are set separately.
 */
package cn.DorteMex.Activity.NewMaintenance.simplever

import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceItem

/**
 * 项目状态
 */
class CategoryMaintenanceState : SimpleBase() {
    var categoryItem: NewCategoryItem? = null
    var maintenanceItem: NewMaintenanceItem? = null
}
