/*
 * Zero-argument callback that runs rebuildAllRecyclerView and afterwards priceChanged on the held
 * MaintenanceActivityV6.
 */
package cn.DorteMex.Activity.NewMaintenance

internal class MaintenanceActivityV6ChangeServiceRefreshCallback(private val activity: MaintenanceActivityV6) : () -> Unit {
    override fun invoke() {
        activity.rebuildAllRecyclerView()
        activity.priceChanged()
    }
}
