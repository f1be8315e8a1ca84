/*
 * Zero-argument action that calls the held activity's openNextPage on each invocation and keeps no
 * other state.
 */
package cn.DorteMex.Activity.NewMaintenance

import kotlin.jvm.internal.Lambda

internal class MaintenanceActivityV8OpenNextPageAction(
    private val activity: MaintenanceActivityV8
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        this.activity.openNextPage()
    }
}
