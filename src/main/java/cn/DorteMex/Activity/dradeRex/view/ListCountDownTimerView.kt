package cn.DorteMex.Activity.dradeRex.view

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import cn.DorteMex.weidget.THDesignCountDownTimerView

/**
 * Countdown for list cards: it stops ticking while the page is hidden and resumes with the time
 * still left when the page shows again.
 */
class ListCountDownTimerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    THDesignCountDownTimerView(context, attrs) {

    /** elapsedRealtime at which the running countdown ends; 0 when none was started. */
    private var endAt = 0L

    override fun startTimer(millisInFuture: Long) {
        endAt = SystemClock.elapsedRealtime() + millisInFuture
        super.startTimer(millisInFuture)
    }

    fun onPageVisibilityChanged(isVisible: Boolean) {
        if (endAt == 0L) return
        if (isVisible) {
            val left = endAt - SystemClock.elapsedRealtime()
            // A countdown that ended while hidden finishes once now and is not resumed again.
            if (left <= 0) endAt = 0L
            super.startTimer(if (left > 0) left else 0)
        } else {
            stopTimer()
        }
    }
}
