/*
 * Zero-argument callback that calls the held activity's priceChanged each time it runs, keeping no
 * other state.
 */
package cn.DorteMex.Activity.NewMaintenance

import kotlin.jvm.internal.Lambda

internal class MaintenanceActivityV8EditBynkCountPriceCallback(
    private val activity: MaintenanceActivityV8
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        this.activity.priceChanged()
    }
}
