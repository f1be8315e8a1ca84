/*
 * Declares a suspend function object that takes a dialog and its bean, then runs the price block
 * built from them on the main dispatcher, suspending the caller until that block finishes.
 */
package cn.DorteMex.view.dialog

import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceOriginalDefaultRetrievedPackagesBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class MaintenanceOriginalDefaultRetrievedDialogPackageToggledBlock(
    private val dialog: MaintenanceOriginalDefaultRetrievedDialog,
    private val maintenanceOriginalDefaultRetrievedBean: MaintenanceOriginalDefaultRetrievedPackagesBean
) : suspend (CoroutineScope) -> Unit {

    /**
     * withContext hands the block its own scope and resumes the caller only after the block
     * completes, so work placed after this call sees the block's effects.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Runs the nested block on the main dispatcher
        withContext(
            Dispatchers.Main,
            MaintenanceOriginalDefaultRetrievedDialogMountPriceBlock(
                dialog,
                maintenanceOriginalDefaultRetrievedBean
            )
        )
    }
}
