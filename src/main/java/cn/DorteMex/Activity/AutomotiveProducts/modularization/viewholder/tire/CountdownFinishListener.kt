/*
 * Forwards the end of a countdown to the wrapped cell by setting the event
 * EVENT_AUTO_ACTIVITY_TIME_END to true.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.viewholder.tire

import cn.DorteMex.weidget.THDesignCountDownTimerView.CountDownListener

import com.dortemex.ui.component.cell.BaseCell

class CountdownFinishListener(private val cell: BaseCell<*, *>) : CountDownListener {

    override fun onFinish() {
        cell.setEventData("EVENT_AUTO_ACTIVITY_TIME_END", Boolean::class.java, true)
    }

    /**
     * Ticks are ignored, so only onFinish reaches the cell.
     */
    override fun onCountDown(day: Int, hour: Int, minute: Int, second: Int) {

    }
}
