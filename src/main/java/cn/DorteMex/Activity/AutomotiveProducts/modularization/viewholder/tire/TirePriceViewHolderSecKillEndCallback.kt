/*
 * Function object passed as a () -> Unit callback; each invocation sets
 * EVENT_TIRE_ACTIVITY_TIME_END to true on the wrapped cell.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.viewholder.tire

import com.dortemex.ui.component.cell.BaseCell

internal class TirePriceViewHolderSecKillEndCallback(private val cell: BaseCell<*, *>) : () -> Unit {
    override fun invoke() {
        onTimeEnd()
    }

    private fun onTimeEnd() {
        cell.setEventData(
            "EVENT_TIRE_ACTIVITY_TIME_END",
            Boolean::class.java,
            true
        )
    }
}
