/*
 * Maps an item to its product; the result is nullable, so a caller has to handle items with no
 * product.
 */
package cn.DorteMex.Activity.NewMaintenance.ext

import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceItem
import cn.DorteMex.Activity.NewMaintenance.been.NewProduct

internal object TotalOilIncludeDeletedItemProductSelector : (NewMaintenanceItem) -> NewProduct? {
    override fun invoke(item: NewMaintenanceItem): NewProduct? = item.product
}
