/*
 * BaseSimpleItem subclass that pairs a nullable category item with a nullable maintenance item,
 * both mutable and null by default.
 */
package cn.DorteMex.Activity.NewMaintenance.simplever

import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceItem

class PropertyCommandParam : BaseSimpleItem() {

    var categoryItem: NewCategoryItem? = null

    var maintenanceItem: NewMaintenanceItem? = null

}
