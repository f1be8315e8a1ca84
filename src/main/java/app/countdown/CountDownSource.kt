/*
 * Looks up the countdown manager for a list position; the result may be null.
 */
package app.countdown

interface CountDownSource {
    fun getCountDown(position: Int): CountDownManager?
}
