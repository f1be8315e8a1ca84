/*
 * Forwards every Window.Callback call to the wrapped callback, first refreshing the shared
 * ActivityMonitor when a touch is released.
 */
package cn.DorteMex.util.connectionclass.monitor

import android.view.MotionEvent
import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

class WindowCallbackProxy(val callback: Any) : InvocationHandler {

    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    override fun invoke(proxy: Any?, method: Method?, args: Array<Any?>?): Any? {
        if ("dispatchTouchEvent" == method?.name) {
            val motionEvent = args?.get(0) as MotionEvent
            // Only the release of a touch restarts the idle countdown; other events pass through
            // unchanged.
            if (MotionEvent.ACTION_UP == motionEvent.action) {
                ActivityMonitor.getInstance().refresh()
            }
        }
        return method?.invoke(callback, *(args ?: arrayOf()))
    }
}
