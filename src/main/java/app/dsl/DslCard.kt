/*
 * Turns a DSL JSON string into views inside a weakly held container, and keeps the last rendered
 * node and model so they can be reused. load skips empty or unchanged input and parses the rest
 * through DslModelParser. It then moves to the main thread, where render either creates a new node
 * or binds the new data onto the current one. The shared MainThreadPoster holds the current model
 * and config and is passed to the builder and renderer. reload clears the node and the model so
 * the next load renders again.
 */
package app.dsl

import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup
import app.card.DslView
import app.card.DslViewBuilder
import app.card.DslViewFactory
import cn.DorteMex.ui.DTReportAPI
import cn.dortemex.util.Util
import dsl.action.DslEventHandler
import java.lang.ref.WeakReference

/**
 * DSL 卡片
 *
 *
 * 卡片解析
 * 卡片渲染
 * 卡片事件回调分发
 *
 */
class DslCard(view: ViewGroup) {
    private val tag = "DSLCard"
    /**
     * The container is held weakly so the card does not keep it alive; load, addView and
     * updateView return early once it has been cleared.
     */
    private val viewRef: WeakReference<ViewGroup> = WeakReference(view)
    private val builder: DslViewBuilder
    private val state: MainThreadPoster = MainThreadPoster()
    /**
     * This is the last attached node. It is null before the first render and after resetView, and
     * that makes render call createNode instead of bindNode.
     */
    private var dslView: DslView? = null

    init {
        builder = DslViewFactory()
    }

    /**
     * The node and model are stored only after the widget has been built and attached, so a throw
     * leaves state.model as it was and a later load of the same string is not skipped.
     */
    private fun addView(dslView: DslView, model: DslModel, handler: DslEventHandler) {
        val view = viewRef.get() ?: return
        try {
            val widgetFactory = builder.renderer
                .withState(state)
                .withActions(handler)
            val widget = widgetFactory.createWidget(view.context, dslView)
            view.removeAllViews()
            view.addView(widget.view)
            this.dslView = dslView
            state.model = model
        } catch (e: Throwable) {
            DTReportAPI.reportException(e, null)
            e.printStackTrace()
        }
    }

    /**
     * This runs when bindNode returns the current node: the widget is built again with the new
     * handler, but its view is not added, so the container keeps its existing children.
     */
    private fun updateView(dslView: DslView, model: DslModel, handler: DslEventHandler) {
        val view = viewRef.get() ?: return
        try {
            val widgetFactory = builder.renderer
                .withState(state)
                .withActions(handler)
            widgetFactory.createWidget(view.context, dslView)
            this.dslView = dslView
            state.model = model
        } catch (e: Throwable) {
            DTReportAPI.reportException(e, null)
            e.printStackTrace()
        }
    }

    /**
     * 获取context
     *
     * @return context
     */
    fun getContext(): Context? {
        return viewRef.get()?.context
    }

    /**
     * Runs on the main thread through runOnMain. The viewModel!! cannot throw, because the parser
     * delivers only models whose isValid requires a non-null viewModel. For example, on the first
     * load dslView is null, so createNode runs and its result differs from null, which calls
     * addView; on a later load bindNode runs, and the same instance back means updateView while a
     * new one means addView.
     */
    private fun render(model: DslModel, config: DslConfig) {
        state.config = config
        builder.setContext(state)
        val eventHandler = DslEventHandler()
                .setConfig(config)
        eventHandler.setActionModels(model.actions)
        val dslView: DslView = if (this.dslView == null) {
            builder.createNode(model.viewModel!!, model.content)
        } else {
            builder.bindNode(this.dslView!!, model.viewModel!!, model.content)
        }
        if (dslView != this.dslView) {
            addView(dslView, model, eventHandler)
        } else {
            updateView(dslView, model, eventHandler)
        }
    }

    /**
     * 加载卡片
     *
     * @param dsl dsl数据
     */
    fun load(dsl: String?, config: DslConfig) {
        // A null or empty string does nothing at all, not even a failure callback.
        if (TextUtils.isEmpty(dsl)) {
            return
        }
        val model = state.model
        if (model != null) {
            // The same string as the current valid model is not parsed again; after reload clears
            // the model, an identical string renders again.
            if (model.isValid && TextUtils.equals(dsl, model.dsl)) {
                return
            }
        }
        DslModelParser.parse(dsl,
            object : DslModelParser.ParseListener {
                override fun onSuccess(model: DslModel) {
                    if (viewRef.get() == null) {
                        return }
                    if (Util.isContextInvalid(getContext())) {
                        return }
                    // Runs inline when already on the main thread; otherwise it is posted to the
                    // main looper.
                    state.runOnMain { render(model, config) }
                }

                // Failures are ignored, so the current view and model stay in place.
                override fun onFailure(error: String?) {
                }
            })
    }

    /**
     * 重置Card
     */
    fun reload() {
        reloadOnMain()
    }

    /**
     * 主线程重置Card
     */
    fun reloadOnMain() {
        state.runOnMain { resetView() }
    }

    /**
     * 重置View
     */
    private fun resetView() {
        // Only the node is destroyed and the container's child views are not removed; clearing
        // state.model stops the next load from being treated as a repeat.
        if (dslView != null) {
            dslView!!.destroy()
        }
        dslView = null
        state.clearModel()
    }
}
