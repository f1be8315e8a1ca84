package dsl.widget

import android.content.Context
import android.view.View
import dsl.parser.model.BaseViewModel
import dsl.parser.model.CountDownViewModel
import kotlin.Function0 as NoArgFunction

/**
 * Container of a "CountDownView" node. While its view is attached and the deadline lies ahead it
 * ticks once a second: the renderer's refresh callback runs (so the children's time expressions are
 * evaluated again), or, without one, the container binds its model again.
 */
class CountDownWidget(context: Context) : ContainerWidget(context), CallbackWidget {

    companion object {
        private const val TICK_MS = 1000L
    }

    private var refreshCallback: NoArgFunction<Unit>? = null

    private var deadlineMs: Long = 0

    private val tick = object : Runnable {
        override fun run() {
            val callback = refreshCallback
            if (callback != null) {
                callback.invoke()
            } else {
                model?.let { bindModel(it) }
            }
            schedule()
        }
    }

    init {
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) = schedule()
            override fun onViewDetachedFromWindow(v: View) = stop()
        })
    }

    override fun post(callback: NoArgFunction<Unit>) {
        refreshCallback = callback
    }

    override fun onBindModel(baseViewModel: BaseViewModel<*>) {
        super.onBindModel(baseViewModel)
        deadlineMs = (baseViewModel as? CountDownViewModel)?.deadlineMs ?: 0
        schedule()
    }

    private fun schedule() {
        view.removeCallbacks(tick)
        if (deadlineMs > System.currentTimeMillis() && view.isAttachedToWindow) {
            view.postDelayed(tick, TICK_MS)
        }
    }

    private fun stop() {
        view.removeCallbacks(tick)
    }

    override fun detach() {
        super.detach()
        stop()
    }
}
