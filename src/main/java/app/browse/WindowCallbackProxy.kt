/*
 * Forwards every Window.Callback call to the wrapped callback. On a dispatchTouchEvent whose
 * action is ACTION_UP, it first resets the shared IdleTimeoutMonitor timer.
 */
package app.browse

import android.view.MotionEvent
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

/**
 * Window 回调动态代理
 * 过滤出 ACTION_UP 以重置无操作计时
 *
 */
class WindowCallbackProxy(val callback: Any)
	: InvocationHandler {
	
	override fun invoke(proxy: Any?, method: Method?, args: Array<out Any>?): Any? {
		if ("dispatchTouchEvent" == method?.name) {
			// 获取第一个参数
			val motionEvent = args?.get(0)
			//args[0]为MotionEvent
			if (MotionEvent.ACTION_UP == (motionEvent as MotionEvent).action) {
				// 监听到 ACTION_UP（意味着用户触发了一个触摸操作）
				// 就重置无操作计时
				IdleTimeoutMonitor.getInstance().resetTimer()
			}
		}
		// A null args array is passed as an empty array, so methods that take no arguments are
		// still invoked.
		return method?.invoke(callback, *(args ?: arrayOf()))
	}
}
