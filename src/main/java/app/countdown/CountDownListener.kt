/*
 * Receiver of countdown updates and the finish call, supplying its own target time.
 */
package app.countdown

interface CountDownListener {
    fun update(
        days: Long,
        hours: Long,
        minutes: Long,
        seconds: Long,
    )

    fun finish()

    fun getTargetTime(): Long
}
