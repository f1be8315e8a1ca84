/*
 * Runs one shared one-second timer and pushes each registered listener's remaining time to it.
 * Elapsed time is counted from the last start2 call, so getTargetTime and pushListener's
 * targetTime are offsets in milliseconds from that start, not wall-clock times. A listener whose
 * time has run out gets a zero update, then finish, and is then dropped from the list.
 */
package app.countdown

import android.os.CountDownTimer

import java.util.LinkedList

class CountDownManager {

    /**
     * Created on the first addListener call; null until then, so the calls made on it are skipped.
     */
    private var listeners: LinkedList<CountDownListener>? = null

    fun cancel() {
        timer?.cancel()
        listeners?.clear()
    }

    private fun pushRemaining(
        targetTime: Long,
        listener: CountDownListener,
        removeByFinish: Boolean,
    ) {
        // Splits the remainder into days and leftovers, but hours go out as a total: for example,
        // 90,061,000 ms gives update(1, 25, 1, 1).
        var remaining = targetTime - elapsedMillis
        if (remaining <= 0L) {
            listener.update(0, 0, 0, 0)
            listener.finish()
            if (removeByFinish) {
                listeners?.remove(listener)
            }
        } else {
            val days = remaining / dayMillis
            remaining %= dayMillis
            // 计算差多少小时
            val hours = remaining / hourMillis
            remaining %= hourMillis
            // 计算差多少分钟
            val minutes = remaining / minuteMillis
            remaining %= minuteMillis
            // 计算差多少秒
            val seconds = remaining / secondMillis
            listener.update(
                days,
                days * 24 + hours,
                minutes,
                seconds
            )
        }
    }


    private var timer: CountDownTimer? = null
    private var elapsedMillis = 0L

    fun addListener(countDownListener: CountDownListener) {
        if (null == listeners) {
            listeners = LinkedList()
        }
        listeners?.add(countDownListener)
    }


    fun removeListener(countDownListener: CountDownListener) {
        listeners?.remove(countDownListener)
    }

    fun pushListener(targetTime: Long, countDownListener: CountDownListener) {
        pushRemaining(targetTime, countDownListener, true)
    }

    fun start2() {
        elapsedMillis = 0L
        if (null != timer) {
            cancel()
        }
        // Replaces any running timer. Because cancel also empties the listeners, listeners must be
        // added after this call.
        timer = object : CountDownTimer(Long.MAX_VALUE, secondMillis) {
            override fun onTick(millisUntilFinished: Long) {
                // Elapsed time grows by one second per tick rather than being read from a clock.
                elapsedMillis += secondMillis
                listeners?.let {
                    val iterator = it.iterator()
                    while (iterator.hasNext()) {
                        val listener = iterator.next()
                        val remaining = listener.getTargetTime() - elapsedMillis
                        if (remaining <= 0L) {
                            // The finished listener is removed through the iterator here, which is
                            // why pushRemaining is told not to remove it from the list itself
                            // during iteration.
                            iterator.remove()
                        }
                        pushRemaining(listener.getTargetTime(), listener, false)
                    }
                }
            }

            override fun onFinish() {
            }

        }
        timer?.start()
    }
}
