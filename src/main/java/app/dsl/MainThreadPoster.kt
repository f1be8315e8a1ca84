/*
 * Runs work on the main thread through a Handler bound to the main looper, and carries the model
 * and config that DslCard shares with its renderer. Delayed messages are tagged with a what code
 * so that removeMessages can cancel them by tag.
 */
package app.dsl

import android.os.Handler
import android.os.Looper
import android.os.Message

/**
 * 主线程Post效果，类似 [Handler.post]
 */
class MainThreadPoster {
    var handler: Handler
    var model: DslModel? = null
    var config: DslConfig? = null

    init {
        handler = Handler(Looper.getMainLooper())
    }

    fun cancelAll() {
        handler.removeCallbacksAndMessages(null)
    }

    fun postDelayed(runnable: Runnable, msg: Int, delay: Long) {
        val message = Message.obtain(handler, runnable)
        message.what = msg
        handler.sendMessageDelayed(message, delay)
    }

    fun removeMessages(msg: Int) {
        handler.removeMessages(msg)
    }

    fun clearModel() {
        model = null
    }

    fun runOnMain(r: Runnable) {
        // On the main thread the runnable runs at once, ahead of anything already queued; from
        // other threads it is queued behind pending messages.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run()
        } else {
            handler.post(r)
        }
    }
}
