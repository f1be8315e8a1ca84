/*
 * Predicate accepting items whose resultType is either the PRODUCT value or the DELETED value; any
 * other result type is rejected.
 */
package cn.DorteMex.Activity.NewMaintenance.ext

import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceItem
import cn.DorteMex.Activity.NewMaintenance.original.MaintenanceItemResultType

internal object TotalOilProductOrDeletedItemFilter : (NewMaintenanceItem) -> Boolean {
    override fun invoke(item: NewMaintenanceItem): Boolean =
        item.resultType == MaintenanceItemResultType.PRODUCT.value || item.resultType == MaintenanceItemResultType.DELETED.value
}
