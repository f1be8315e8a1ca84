package cn.DorteMex.Activity.NewMaintenance

/**
 * Only rebuilds lists; the price is left unchanged.
 */
internal class MaintenanceActivityV6ClickMainCategoryComponentClosure2x1(private val activity: MaintenanceActivityV6) : () -> Unit {
    override fun invoke() {
        activity.rebuildAllRecyclerView()
    }
}
