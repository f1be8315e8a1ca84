/*
 * Zero-argument callback that calls the held activity's priceChanged on each invocation and stores
 * nothing else.
 */
package cn.DorteMex.Activity.NewMaintenance

import kotlin.jvm.internal.Lambda

internal class MaintenanceActivityV8ChangeProductPriceCallback(
    private val activity: MaintenanceActivityV8
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        this.activity.priceChanged()
    }
}
