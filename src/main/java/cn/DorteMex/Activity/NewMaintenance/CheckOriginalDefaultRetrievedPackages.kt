/*
 * Suspends until the retrieved-packages response arrives, then shows the retrieved dialog wired to
 * the activity's confirm, cancel and dismiss handlers, or opens the next page instead.
 */
package cn.DorteMex.Activity.NewMaintenance

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal suspend fun MaintenanceActivityV8.checkOriginalDefaultRetrievedPackages(lifecycleScope: CoroutineScope) {
    // async followed at once by await runs the request in the given scope and suspends here until
    // it completes.
    val originalDefaultRetrievedResponse = lifecycleScope.async {
        awaitOriginalDefaultRetrievedResponse()
    }.await()
    
    // A null response, another code, or a null or empty package list all lead to openNextPage.
    if (originalDefaultRetrievedResponse != null && originalDefaultRetrievedResponse.code == 10000 && !originalDefaultRetrievedResponse.data?.retrievedPackages.isNullOrEmpty()) {
        retrievedDialogViewModel.showRetrievedDialog(
            originalDefaultRetrievedResponse.data!!,
            this,
            sourceElement,
            supportFragmentManager,
            ::onRetrievedDialogConfirm,
            ::onRetrievedDialogCancel,
            ::onRetrievedDialogDismiss
        )
    } else {
        openNextPage()
    }
}
