/*
 * Zero-argument action forwarding each invocation to the held activity's priceChanged, with no
 * state beyond the activity.
 */
package cn.DorteMex.Activity.NewMaintenance

import kotlin.jvm.internal.Lambda

internal class MaintenanceActivityV8PriceChangedAction(
    private val activity: MaintenanceActivityV8
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        this.activity.priceChanged()
    }
}
