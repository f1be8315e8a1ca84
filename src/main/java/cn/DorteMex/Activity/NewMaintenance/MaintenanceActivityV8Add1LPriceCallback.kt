/*
 * Zero-argument callback that forwards each invocation to the held activity's priceChanged and
 * keeps no other state.
 */
package cn.DorteMex.Activity.NewMaintenance

import kotlin.jvm.internal.Lambda

internal class MaintenanceActivityV8Add1LPriceCallback(
    private val activity: MaintenanceActivityV8
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        this.activity.priceChanged()
    }
}
