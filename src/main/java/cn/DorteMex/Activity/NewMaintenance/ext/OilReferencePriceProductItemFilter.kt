/*
 * Predicate that accepts an item only when its resultType equals the PRODUCT value, rejecting
 * deleted items and every other type.
 */
package cn.DorteMex.Activity.NewMaintenance.ext

import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceItem
import cn.DorteMex.Activity.NewMaintenance.original.MaintenanceItemResultType

internal object OilReferencePriceProductItemFilter : (NewMaintenanceItem) -> Boolean {
    override fun invoke(item: NewMaintenanceItem): Boolean = item.resultType == MaintenanceItemResultType.PRODUCT.value
}
