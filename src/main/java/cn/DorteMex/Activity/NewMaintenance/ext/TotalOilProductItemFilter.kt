/*
 * Predicate that accepts an item only when its resultType equals the PRODUCT value, so deleted
 * items do not pass.
 */
package cn.DorteMex.Activity.NewMaintenance.ext

import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceItem
import cn.DorteMex.Activity.NewMaintenance.original.MaintenanceItemResultType

internal object TotalOilProductItemFilter : (NewMaintenanceItem) -> Boolean {
    override fun invoke(item: NewMaintenanceItem): Boolean = item.resultType == MaintenanceItemResultType.PRODUCT.value
}
