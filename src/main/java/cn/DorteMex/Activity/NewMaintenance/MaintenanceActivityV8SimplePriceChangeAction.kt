/*
 * Action that calls the activity's simplePriceChangeInvoke with true and returns that Job, so
 * callers can join or cancel it.
 */
package cn.DorteMex.Activity.NewMaintenance

import kotlinx.coroutines.Job
import kotlin.jvm.internal.Lambda

internal class MaintenanceActivityV8SimplePriceChangeAction(
    private val activity: MaintenanceActivityV8
) : Lambda<Job>(0), () -> Job {
    override fun invoke(): Job {
        return this.activity.simplePriceChangeInvoke(true)
    }
}
