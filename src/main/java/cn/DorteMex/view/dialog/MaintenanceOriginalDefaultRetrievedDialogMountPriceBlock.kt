/*
 * Wraps the dialog and one package as an object of the suspend (CoroutineScope) -> Unit function
 * type, so it can be passed to launch as its block.
 */
package cn.DorteMex.view.dialog

import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceOriginalDefaultRetrievedPackagesBean
import kotlinx.coroutines.CoroutineScope

/**
 * Passes the single toggled package to the dialog's price and status callback.
 */
internal class MaintenanceOriginalDefaultRetrievedDialogMountPriceBlock(
    private val dialog: MaintenanceOriginalDefaultRetrievedDialog,
    private val maintenanceOriginalDefaultRetrievedBean: MaintenanceOriginalDefaultRetrievedPackagesBean,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // When mountPriceAndStatus is null the ?. call skips it and the coroutine ends without
        // doing anything.
        dialog.mountPriceAndStatus?.invoke(dialog, listOf(maintenanceOriginalDefaultRetrievedBean))
    }
}
