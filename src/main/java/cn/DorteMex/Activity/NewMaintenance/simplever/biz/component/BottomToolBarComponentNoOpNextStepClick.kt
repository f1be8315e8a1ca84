/*
 * No-op next-step click handler for the bottom toolbar; invoking does nothing.
 */
package cn.DorteMex.Activity.NewMaintenance.simplever.biz.component

internal object BottomToolBarComponentNoOpNextStepClick : () -> Unit {
    override fun invoke() {
    }
}
