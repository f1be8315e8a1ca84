/*
 * A no-argument action that sets the bean's item result type to the DELETED code.
 */
package cn.DorteMex.Activity.NewMaintenance.simplever

import cn.DorteMex.Activity.NewMaintenance.original.MaintenanceItemResultType

internal class MarkDeletedAction(
    private val simpleMaintenanceItemBean: SimpleMaintenanceItemBean
) : () -> Unit {
    override fun invoke() {
        // If newMaintenanceItem is null, the run block is skipped and nothing changes.
        simpleMaintenanceItemBean.newMaintenanceItem?.run {
            resultType = MaintenanceItemResultType.DELETED.value
        }
    }
}
