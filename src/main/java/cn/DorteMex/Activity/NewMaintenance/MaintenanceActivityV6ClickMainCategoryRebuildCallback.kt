/*
 * Zero-argument callback that only calls rebuildAllRecyclerView on the activity, without
 * priceChanged.
 */
package cn.DorteMex.Activity.NewMaintenance

internal class MaintenanceActivityV6ClickMainCategoryRebuildCallback(private val activity: MaintenanceActivityV6) : () -> Unit {
    override fun invoke() {
        activity.rebuildAllRecyclerView()
    }
}
