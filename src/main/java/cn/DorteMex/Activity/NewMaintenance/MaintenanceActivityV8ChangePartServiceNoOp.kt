/*
 * Stateless singleton callback whose invocation does nothing, so one instance serves every caller.
 */
package cn.DorteMex.Activity.NewMaintenance

import kotlin.jvm.internal.Lambda

internal object MaintenanceActivityV8ChangePartServiceNoOp : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        // No-op callback.
    }
}
