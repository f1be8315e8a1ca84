/*
 * A shared no-argument callback whose invocation does nothing at all.
 */
package cn.DorteMex.Activity.NewMaintenance

internal object MaintenanceActivityV54ChangeProductNoOp : () -> Unit {
    override fun invoke() {
        // 空实现
    }
}
