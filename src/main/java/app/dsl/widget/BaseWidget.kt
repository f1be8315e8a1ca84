/*
 * Base for widgets that turn a parsed DSL model into an Android View inside a Yoga-driven layout.
 * Assigning a new parent creates the layout adapter and the view through createView, so a parent
 * must be set before view, bind or getYogaNode are used. bind applies layout params and style
 * through the adapter, then lets subclasses apply their own model in applyModel. After that, leaf
 * views ask the parent to relayout and show and click actions are wired to actionCallback. The
 * Yoga node is looked up lazily and cached per parent.
 */
package app.dsl.widget

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import app.dsl.DslConfig
import app.dsl.MainThreadPoster
import app.json3.ConvertUtil
import com.facebook.yoga.YogaDisplay
import com.facebook.yoga.YogaNode
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import dsl.action.DslEventHandler
import dsl.layout.LayoutAdapter
import dsl.layout.YogaLayoutAdapter
import dsl.parser.model.ActionModel
import dsl.parser.model.BaseViewModel
import dsl.parser.model.LayoutStyleModel
import dsl.view.BorderView
import dsl.view.ChildLayoutListener
import dsl.view.DSLYogaLayout

abstract class BaseWidget<VIEW : View>(val context: Context) : Widget {

    /**
     * Log tag used by bindActions; subclasses may override it.
     */
    protected open val tag = "BaseWidget"
    /**
     * Set only in initialize, so reading it before a parent is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewEngine: LayoutAdapter

    var parentContainer: ContainerWidget? = null

    private var yogaNode: YogaNode? = null
    override var bindingHolder: MainThreadPoster? = null

    override var actionCallback: DslEventHandler? = null


    /**
     * Created by createView in initialize; each change of parent replaces it with a fresh view.
     */
    private lateinit var mView: VIEW

    override val view: VIEW
        get() = mView

    override fun removeFromParent() {
        if (this.view.parent is ViewGroup) {
            (this.view.parent as ViewGroup).removeView(this.view)
        }
    }

    override fun getYogaNode(): YogaNode? {
        // Without a parent container there is no node; a lookup that returns null is tried again
        // on the next call, because only a non-null result stays cached.
        parentContainer?.let { parent ->
            if (yogaNode == null) {
                // The node is cached after the first lookup and reset when the parent changes.
                yogaNode = viewEngine.findYogaNode(parent.view as ViewGroup, view)
            }
            return yogaNode
        }
        return null
    }

    /**
     * Layout params and base style go through the adapter first, then subclasses apply their
     * model, then leaf views request a parent relayout, and actions are bound last.
     */
    override fun bind(model: BaseViewModel<*>) {
        viewEngine.setDefaultLayoutParams(view, model, getYogaNode())
        viewEngine.applyStyle(view, model.style, getYogaNode())
        this.onPostBind()
        this.applyModel(model)
        this.attachLeafView()
        this.bindActions(model)
    }

    override fun attachToParent() {
        // Uses the parent container's view, not view.parent; nothing happens unless that view
        // implements ChildLayoutListener.
        parentContainer?.view.let { parent ->
            if (parent is ChildLayoutListener) {
                parent.onChildRequestLayout(view)
            }
        }
    }


    override var parent: ContainerWidget?
        get() = this.parentContainer
        set(value) {
            // Reassigning the same parent does nothing; a different one, including the first
            // assignment, clears the cached node and rebuilds adapter and view. Setting null on a
            // widget that never had a parent skips initialize.
            if (parentContainer != value) {
                this.parentContainer = value
                this.yogaNode = null
                initialize()
            }
        }

    private fun attachLeafView() {
        // Containers are left out; only leaf views ask the parent to lay them out again after
        // binding.
        if (view !is ViewGroup) {
            attachToParent()
        }
    }


    protected fun onPostBind() {

    }

    /**
     * Null when no bindingHolder is set.
     */
    protected fun getBinding(): DslConfig? {
        return bindingHolder?.config
    }

    protected abstract fun createView(): VIEW

    protected open fun applyModel(model: BaseViewModel<*>) {
        applyStyle(model)
    }

    protected open fun applyStyle(model: BaseViewModel<*>) {
        // A null style leaves the view untouched, and a style that is not a LayoutStyleModel
        // applies nothing here.
        val style = model.style ?: return
        if (style is LayoutStyleModel) {
            // 设置背景颜色
            if (!TextUtils.isEmpty(style.backgroundColor)) {
                try {
                    // Color.parseColor takes forms such as #RRGGBB or #AARRGGBB, e.g. #80FF0000 is
                    // half-transparent red; anything it rejects becomes transparent.
                    view.setBackgroundColor(Color.parseColor(style.backgroundColor))
                } catch (e: IllegalArgumentException) {
                    // 颜色格式错误时设置为透明
                    view.setBackgroundColor(Color.TRANSPARENT)
                }
            } else {
                // An empty color overwrites any background left by an earlier bind.
                view.setBackgroundColor(Color.TRANSPARENT)
            }

            // 处理边框样式
            if (view is BorderView) {
                applyBorderStyle(view as BorderView, style)
            }

            // 设置透明度 opacity表示透明度,0~1 之间
            if (!TextUtils.isEmpty(style.opacity)) {
                val opacity = ConvertUtil.parseFloat(style.opacity)
                // Out-of-range values are clamped, e.g. "1.5" gives alpha 1.0 and "-0.2" gives
                // 0.0.
                view.alpha = opacity.coerceIn(0f, 1f)
            } else {
                view.alpha = 1.0f
            }

            // 设置子 View 是否裁剪
            if (view is ViewGroup) {
                val overflow = style.overflow
                if (view is ViewGroup) {
                    // Only "visible" turns clipping off; "hidden", null and any other value clip
                    // children and padding.
                    when (overflow) {
                        // 子View 溢出可见
                        "visible" -> {
                            (view as ViewGroup).clipChildren = false
                            (view as ViewGroup).clipToPadding = false
                        }

                        // 子View 溢出部分隐藏
                        "hidden" -> {
                            (view as ViewGroup).clipChildren = true
                            (view as ViewGroup).clipToPadding = true
                        }

                        else -> {
                            (view as ViewGroup).clipChildren = true
                            (view as ViewGroup).clipToPadding = true
                        }
                    }
                }
            }
        }
    }

    /**
     * Must run before createView reads viewEngine, as ImageWidget.createView does.
     */
    private fun initialize() {
        viewEngine = YogaLayoutAdapter()
        mView = createView()
    }

    protected fun applyBorderStyle(borderView: BorderView, model: LayoutStyleModel) {
        // 设置边框宽度
        borderView.setStrokeWidth(ConvertUtil.parseFloat(model.borderWidth))

        // 设置边框颜色
        if (!TextUtils.isEmpty(model.borderColor)) {
            // Like the background, an invalid border color falls back to transparent.
            try {
                borderView.setStrokeColor(Color.parseColor(model.borderColor))
            } catch (e: IllegalArgumentException) {
                borderView.setStrokeColor(Color.TRANSPARENT)
            }
        } else {
            // 默认为透明色（无边框效果）
            borderView.setStrokeColor(Color.TRANSPARENT)
        }

        // 处理圆角设置
        val borderRadius = model.borderRadius
        val borderTopLeftRadius = model.borderTopLeftRadius
        val borderTopRightRadius = model.borderTopRightRadius
        val borderBottomLeftRadius = model.borderBottomLeftRadius
        val borderBottomRightRadius = model.borderBottomRightRadius

        // 有统一圆角设置
        if (!TextUtils.isEmpty(borderRadius)) {
            // A non-empty borderRadius wins over all four corner values, e.g. borderRadius "4"
            // with borderTopLeftRadius "10" gives 4 on every corner.
            borderView.setRadius(ConvertUtil.parseFloat(borderRadius))
        } // 有独立圆角设置
        else if (!TextUtils.isEmpty(borderTopLeftRadius) ||
            !TextUtils.isEmpty(borderTopRightRadius) ||
            !TextUtils.isEmpty(borderBottomLeftRadius) ||
            !TextUtils.isEmpty(borderBottomRightRadius)
        ) {

            // 使用独立圆角设置
            val topLeftRadius =
                if (TextUtils.isEmpty(borderTopLeftRadius)) 0f else ConvertUtil.parseFloat(borderTopLeftRadius)
            val topRightRadius =
                if (TextUtils.isEmpty(borderTopRightRadius)) 0f else ConvertUtil.parseFloat(borderTopRightRadius)
            val bottomLeftRadius =
                if (TextUtils.isEmpty(borderBottomLeftRadius)) 0f else ConvertUtil.parseFloat(borderBottomLeftRadius)
            val bottomRightRadius =
                if (TextUtils.isEmpty(borderBottomRightRadius)) 0f else ConvertUtil.parseFloat(borderBottomRightRadius)

            // Corners left empty become 0, e.g. only borderTopLeftRadius "8" gives setRadii(8, 0,
            // 0, 0); the argument order is top-left, top-right, bottom-left, bottom-right.
            borderView.setRadii(
                topLeftRadius,
                topRightRadius,
                bottomLeftRadius,
                bottomRightRadius
            )
        } else {
            // 设置为无圆角
            borderView.setRadius(0f)
        }
    }

    private var visible: Boolean? = null

    /**
     * Hides with GONE and, when the view sits in a DSLYogaLayout, also sets the Yoga display to
     * NONE so the node drops out of flex layout, then asks the parent container to relayout;
     * outside a DSLYogaLayout only the visibility changes.
     */
    fun setVisible(visible: Boolean) {
        if (this.visible == visible) return
        val view = view
        val parent = view.parent
        var node: YogaNode? = null
        if (parent is DSLYogaLayout) {
            node = parent.getYogaNodeForView(view)
        }
        view.visibility = if (visible) View.VISIBLE else View.GONE
        node?.also {
            it.setDisplay(if (visible) YogaDisplay.FLEX else YogaDisplay.NONE)
            attachToParent()
        }
    }

    fun bindActions(model: BaseViewModel<*>) {
        // Without a handler neither the show action nor the click listener is installed.
        if (this.actionCallback == null) {
            return
        }
        // 处理显示事件
        model.showAction?.also { showAction ->
            if (showAction.type.isNullOrEmpty()) {
                Log.d(tag, "showAction类型为空，跳过")
                return@also
            }
            // The show action is dispatched at bind time, so each bind with a handler dispatches
            // it again.
            actionCallback?.dispatch(showAction.type, view)
        }

        // 处理点击事件
        model.clickAction?.also { clickAction ->
            if (clickAction.type.isNullOrEmpty()) {
                return@also
            }
            // setOnClickListener replaces any listener from an earlier bind; an empty click type
            // leaves the previous listener in place.
            view.setOnClickListener { clickedView ->
                handleClick(this, clickAction, clickedView)
            }
        }
    }

    companion object {
        /**
         * 采集当前项 dsl 的点击事件
         */
        @SensorsDataInstrumented
        private fun handleClick(widget: BaseWidget<*>, clickAction: ActionModel, v: View) {
            // Dispatches the click action first, then reports the click to the analytics helper.
            widget.actionCallback?.dispatch(clickAction.type, v)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }
}
