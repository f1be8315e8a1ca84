package cn.DorteMex.Activity.NewMaintenance

import android.view.View

/**
 * Completion callback of the original-package expand component: rebuilds the lists before
 * recomputing the price so the totals read the current items (as in the V6 page). The selected
 * view is not needed here.
 */
internal class MaintenanceActivityV8OriginalPackageRefreshCallback(
    private val activity: MaintenanceActivityV8
) : (View?) -> Unit {
    override fun invoke(selectView: View?) {
        this.activity.rebuildAllRecyclerView()
        this.activity.priceChanged()
    }
}
