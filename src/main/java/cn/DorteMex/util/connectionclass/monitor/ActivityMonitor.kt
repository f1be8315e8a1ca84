/*
 * Detects user inactivity in a window. attach wraps the window callback so that each touch release
 * calls refresh, which stamps the time and starts a one-second polling timer if none is running.
 * When taskTime seconds pass without a refresh, the timer marks the task finished, stops itself
 * and broadcasts the timeout action. Later refreshes do not restart it until attach is called
 * again. Callers share one instance through getInstance.
 */
package cn.DorteMex.util.connectionclass.monitor

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.Window
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit

class ActivityMonitor {
    private val timeoutAction = "monitor_timeout"
    private var context: Context? = null
    private var taskTime: Int = 0
    /**
     * Set when the timeout fires, and stops refresh from starting a new timer until attach clears
     * it.
     */
    private var taskFinished: Boolean = false
    /**
     * Time of the last refresh, from which idle time is measured.
     */
    private var recordTime: Long = System.currentTimeMillis()
    private var timerDisposable: Disposable? = null

    // Broadcasts the timeout action once taskTime seconds have passed since the last refresh.
    private fun startTimer(): Disposable {
        return Observable.interval(1, TimeUnit.SECONDS).subscribe {
            // Whole seconds are truncated, so with taskTime 30 a gap of 29.9 s counts as 29 and
            // waits for another tick.
            if ((System.currentTimeMillis() - recordTime) / 1000 >= taskTime.toLong()) {
                taskFinished = true
                disposeTimer()
                // Requires a context from attach or setContext.
                this.context!!.sendBroadcast(Intent(timeoutAction))
            }
        }
    }

    /**
     * Shares the instance lock with refresh, so clearing and starting the timer do not interleave.
     */
    @Synchronized
    private fun disposeTimer() {
        timerDisposable?.apply {
            if (!this.isDisposed) {
                this.dispose()
            }
            timerDisposable = null
        }
    }

    fun setContext(context: Context) {
        this.context = context
    }

    fun attach(window: Window, taskTime: Int) {
        this.context = window.context
        this.taskTime = taskTime
        // Clearing the flag allows a new timeout cycle, but the timer only starts at the next
        // refresh.
        this.taskFinished = false
        // Wrap the window callback so touch releases restart the timer.
        val windowCallbackProxy = WindowCallbackProxy(window.callback)
        // The dynamic proxy routes every Window.Callback method through
        // WindowCallbackProxy.invoke.
        val proxy = Proxy.newProxyInstance(
                Window.Callback::class.java.classLoader, arrayOf(Window.Callback::class.java),
                windowCallbackProxy) as Window.Callback
        window.callback = proxy
    }

    fun getTimeoutAction(): String {
        return timeoutAction
    }

    fun stopMonitor() {
        disposeTimer()
    }

    @Synchronized
    fun refresh() {
        recordTime = System.currentTimeMillis()
        // Keeps at most one timer running; refreshes made while it runs only move recordTime
        // forward.
        if (timerDisposable == null && !taskFinished) {
            timerDisposable = startTimer()
        }
    }

    companion object {
        @JvmStatic
        fun getInstance(): ActivityMonitor {
            return SingletonHolder.getMonitor()
        }
    }

    object SingletonHolder {
        @SuppressLint("StaticFieldLeak")
        private val instance: ActivityMonitor = ActivityMonitor()
        fun getMonitor(): ActivityMonitor {
            return instance
        }
    }
}
