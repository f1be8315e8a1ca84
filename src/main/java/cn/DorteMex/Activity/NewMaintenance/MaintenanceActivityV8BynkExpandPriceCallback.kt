/*
 * Zero-argument callback that calls the held activity's priceChanged every time it is invoked,
 * holding nothing else.
 */
package cn.DorteMex.Activity.NewMaintenance

import kotlin.jvm.internal.Lambda

internal class MaintenanceActivityV8BynkExpandPriceCallback(
    private val activity: MaintenanceActivityV8
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        this.activity.priceChanged()
    }
}
