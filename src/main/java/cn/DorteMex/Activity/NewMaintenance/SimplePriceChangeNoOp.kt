/*
 * A callback with an empty body, so invoking it has no effect.
 */
package cn.DorteMex.Activity.NewMaintenance

private object SimplePriceChangeNoOp : () -> Unit {
    override fun invoke() {
    }
}
