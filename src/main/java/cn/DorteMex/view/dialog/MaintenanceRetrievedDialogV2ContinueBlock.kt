/*
 * Implements a suspending function type, so an instance can be passed wherever a coroutine block
 * taking a CoroutineScope is expected. The dialog's callback is read only when the block runs, so
 * a callback set after construction is still used, and a null one is skipped.
 */
package cn.DorteMex.view.dialog

import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceOriginalDefaultRetrievedPackagesBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Hands the retrieved packages to the dialog's callback on the main thread
internal class MaintenanceRetrievedDialogV2ContinueBlock(
    private val dialog: MaintenanceRetrievedDialogV2,
    private val packages: List<MaintenanceOriginalDefaultRetrievedPackagesBean>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.Main) { dialog.continueCallback?.invoke(packages) }
    }
}
