/*
 * Predicate accepting items whose baoYangType equals jiyou, regardless of resultType; null and
 * other types fail.
 */
package cn.DorteMex.Activity.NewMaintenance.ext

import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceItem

internal object TotalOilIncludeDeletedEngineOilItemFilter : (NewMaintenanceItem) -> Boolean {
    override fun invoke(item: NewMaintenanceItem): Boolean = item.baoYangType == "jiyou"
}
