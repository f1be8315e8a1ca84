/*
 * Predicate accepting an item only when its resultType equals the PRODUCT value; deleted items and
 * any other result types are rejected.
 */
package cn.DorteMex.Activity.NewMaintenance.ext

import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceItem
import cn.DorteMex.Activity.NewMaintenance.original.MaintenanceItemResultType

internal object OilFacePriceProductItemFilter : (NewMaintenanceItem) -> Boolean {
    override fun invoke(item: NewMaintenanceItem): Boolean = item.resultType == MaintenanceItemResultType.PRODUCT.value
}
