/*
 * Tracks user inactivity. attach stores the window's context and the timeout, clears timedOut, and
 * wraps the window callback in a dynamic proxy that calls resetTimer on the shared singleton. Each
 * resetTimer call refreshes lastActivityTime and starts a one-second timer if none is running.
 * When the timer sees that the idle seconds have reached timeoutSeconds, it marks timedOut, stops
 * itself and broadcasts timeoutAction. After a timeout, resetTimer only updates the timestamp
 * until attach runs again.
 */
package app.browse

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.Window
import io.reactivex.disposables.Disposable
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit
import io.reactivex.Observable

/**
 * 无操作超时管理器
 *
 * 功能描述：每秒检查上次操作时间与当前时间差值
 * 当差值达到预设值时，发送超时广播
 *
 */
class IdleTimeoutMonitor {
	/**
	 * Once set by the timer, this flag keeps resetTimer from starting a new timer.
	 */
	private var timedOut: Boolean = false
	
	/**
	 * This is null whenever no timer runs, and resetTimer uses that null to decide whether to
	 * start one.
	 */
	private var subscription: Disposable? = null
	/**
	 * The timer reads this value every second on its own thread, and resetTimer writes it.
	 */
	private var lastActivityTime: Long = System.currentTimeMillis()
	private var context: Context? = null
	
	/** 超时时间（秒） */
	private var timeoutSeconds: Int = 0
	
	val timeoutAction: String = "monitor_timeout"

	/**
	 * 设置上下文
	 * @param context 上下文
	 * @return 无
	 */
	fun setContext(context: Context) {
		this.context = context
	}

	/**
	 * 附加 window 监控
	 * @param window 窗口
	 * @param timeoutSeconds 超时时间（秒）
	 * @return 无
	 */
	fun attach(window: Window, timeoutSeconds: Int) {
		// This overwrites any context given to setContext, and the broadcast is sent through it.
		context = window.context
		this.timeoutSeconds = timeoutSeconds
		// 重置状态为未超时
		timedOut = false
		// 将回调替换为自定义的动态代理回调
		window.callback = Proxy.newProxyInstance(
			Window.Callback::class.java.classLoader,
			arrayOf(Window.Callback::class.java),
			WindowCallbackProxy(window.callback)
		) as Window.Callback
	}
	
	/**
	 * 重置上次事件时间
	 * 未在计时且未超时时启动计时
	 */
	@Synchronized
	fun resetTimer() {
		lastActivityTime = System.currentTimeMillis()
		if (subscription == null && !timedOut) {
			subscription = createTimer()
		}
	}

	/**
	 * 每秒检查一次空闲时长，达到超时时长时停止计时并发送广播
	 */
	private fun createTimer(): Disposable {
		return Observable.interval(1, TimeUnit.SECONDS)
			.subscribe {
				// Integer division floors the result: with timeoutSeconds 30 and 29,999 ms idle,
				// idleTime is 29, so the timeout waits for the next tick.
				val idleTime = (System.currentTimeMillis() - lastActivityTime) / 1000
				// 如果空置时间达到超时时长
				if (idleTime >= timeoutSeconds.toLong()) {
					// 标记已超时
					timedOut = true
					// 停止监控
					stop()
					// 发送通知
					context!!.sendBroadcast(Intent(timeoutAction))
				}
			}
	}

	/**
	 * 停止监控
	 */
	fun cancel() {
		stop()
	}

	/**
	 * 内部用于停止计时的函数
	 */
	@Synchronized
	private fun stop() {
		if (subscription?.isDisposed == false) {
			subscription?.dispose()
		}
		// This is cleared even when the timer is already disposed, so the next resetTimer can
		// create a fresh one.
		subscription = null
	}

	/**
	 * 创建伴生对象，获取单例
	 */
	companion object {
		/**
		 * 获取单例对象
		 * @return IdleTimeoutMonitor
		 */
		@JvmStatic
		fun getInstance(): IdleTimeoutMonitor = SingletonHolder.monitor
	}

	/**
	 * 持有单例的内部对象
	 */
	private object SingletonHolder {
		@SuppressLint("StaticFieldLeak")
		val monitor = IdleTimeoutMonitor()
	}
}
