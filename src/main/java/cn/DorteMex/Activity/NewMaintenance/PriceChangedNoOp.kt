/*
 * A callback that does nothing when invoked, for callers needing one.
 */
package cn.DorteMex.Activity.NewMaintenance

private object PriceChangedNoOp : () -> Unit {
    override fun invoke() {
    }
}
