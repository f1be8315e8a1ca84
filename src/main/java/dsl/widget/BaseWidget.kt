package dsl.widget

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import app.json3.ConvertUtil
import com.facebook.yoga.YogaDisplay
import com.facebook.yoga.YogaNode
import com.facebook.yoga.android.YogaLayout
import dsl.core.DSLConfig
import dsl.core.DataContext
import dsl.core.ExpressionEngine
import dsl.event.ActionHandler
import dsl.layout.LayoutAdapter
import dsl.layout.YogaLayoutAdapter
import dsl.parser.model.BaseViewModel
import dsl.parser.model.LayoutStyleModel
import dsl.view.BorderView

/**
 * Base of the DSL widgets: owns one view (built by [createView] on first use), applies a node's
 * layout and box style, resolves `{{expr}}` values against the bound [DataContext] and runs the
 * node's "click" actions through the [ActionHandler].
 *
 * Binding runs [bind], which applies the style ([bindStyle]) and then the widget's own content
 * ([onBindModel]).
 */
abstract class BaseWidget<VIEW : View>(val context: Context) : Widget {

    companion object {
        /** Event name of a tap on the widget's view. */
        const val EVENT_CLICK = "click"
    }

    /** Creates views and places children in Yoga containers. */
    protected val viewFactory: LayoutAdapter = YogaLayoutAdapter()

    private var expressionEngine: ExpressionEngine? = null
    private var actionHandler: ActionHandler? = null
    protected var dataContext: DataContext? = null
        private set
    protected var config: DSLConfig? = null
        private set
    protected var enabled: Boolean = true
        private set

    /** The model last bound, or null. */
    var model: BaseViewModel<*>? = null
        private set

    private var cachedYogaNode: YogaNode? = null

    override var parent: ContainerWidget? = null
        set(value) {
            // A new container means a new node for this view.
            if (field !== value) cachedYogaNode = null
            field = value
        }

    override var styleOverride: ContainerWidget? = null

    override val view: VIEW by lazy { createView() }

    /**
     * The node of this view in its parent container (created before the view is added, so the
     * style can be applied first), or the container's own node at the root.
     */
    override val yogaNode: YogaNode?
        get() {
            val parentView = parent?.view ?: return (view as? YogaLayout)?.yogaNode
            cachedYogaNode?.let { return it }
            return viewFactory.findYogaNode(parentView, view).also { cachedYogaNode = it }
        }

    protected abstract fun createView(): VIEW

    override fun bindModel(baseViewModel: BaseViewModel<*>) {
        model = baseViewModel
        bind(baseViewModel)
    }

    open fun bind(baseViewModel: BaseViewModel<*>) {
        bindStyle(baseViewModel)
        onBindModel(baseViewModel)
        bindEvents(baseViewModel)
    }

    /** Layout values go to the Yoga node; background, opacity and border to the view. */
    open fun bindStyle(viewModel: BaseViewModel<*>) {
        val node = yogaNode
        viewFactory.setDefaultLayoutParams(view, viewModel, node)
        val style = viewModel.style ?: return
        viewFactory.applyStyle(view, style, node)
        if (style !is LayoutStyleModel) return
        val background = resolveValue(style.backgroundColor)
        view.setBackgroundColor(parseColor(background, Color.TRANSPARENT))
        val opacity = resolveValue(style.opacity)
        view.alpha = if (TextUtils.isEmpty(opacity)) 1f else ConvertUtil.parseFloat(opacity).coerceIn(0f, 1f)
        val borderView = view as? BorderView ?: return
        borderView.setStrokeWidth(ConvertUtil.parseFloat(resolveValue(style.borderWidth).orEmpty().ifEmpty { "0" }))
        borderView.setStrokeColor(parseColor(resolveValue(style.borderColor), Color.TRANSPARENT))
        val radius = resolveValue(style.borderRadius)
        if (!TextUtils.isEmpty(radius)) {
            borderView.setRadius(ConvertUtil.parseFloat(radius))
        } else {
            borderView.setRadii(
                radiusOf(style.borderTopLeftRadius),
                radiusOf(style.borderTopRightRadius),
                radiusOf(style.borderBottomLeftRadius),
                radiusOf(style.borderBottomRightRadius)
            )
        }
    }

    /** The widget's own content; the base has none. */
    open fun onBindModel(baseViewModel: BaseViewModel<*>) {
    }

    private fun bindEvents(viewModel: BaseViewModel<*>) {
        val events = viewModel.events
        if (events == null || !events.has(EVENT_CLICK)) {
            view.setOnClickListener(null)
            view.isClickable = false
            return
        }
        view.setOnClickListener { clicked ->
            if (enabled) {
                actionHandler?.handle(clicked, EVENT_CLICK, events, dataContext)
            }
        }
    }

    private fun radiusOf(value: String?): Float {
        val resolved = resolveValue(value)
        return if (TextUtils.isEmpty(resolved)) 0f else ConvertUtil.parseFloat(resolved)
    }

    private fun parseColor(value: String?, fallback: Int): Int {
        if (TextUtils.isEmpty(value)) return fallback
        return try {
            Color.parseColor(value)
        } catch (e: IllegalArgumentException) {
            fallback
        }
    }

    /** Resolves a `{{expr}}` value against the bound data; other text is returned as it is. */
    fun resolveValue(raw: String?): String? {
        if (raw == null) return null
        val engine = expressionEngine ?: return raw
        return engine.evaluateTemplateString(raw, dataContext, config)?.toString()
    }

    /** Same as [resolveValue]. */
    fun evaluate(raw: String?): String? = resolveValue(raw)

    /** [resolveValue] for text content: never null. */
    fun resolveText(raw: String?): String = resolveValue(raw).orEmpty()

    override fun setVisibility(visible: Boolean, animate: Boolean) {
        yogaNode?.setDisplay(if (visible) YogaDisplay.FLEX else YogaDisplay.NONE)
        if (animate && visible && view.visibility != View.VISIBLE) {
            view.alpha = 0f
            view.visibility = View.VISIBLE
            view.animate().alpha(1f).start()
        } else {
            view.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    /** Takes the view out of the view group holding it; the logical [parent] is kept. */
    override fun removeFromParent() {
        val parentView = view.parent as? ViewGroup ?: return
        parent?.takeIf { it.view === parentView }?.children?.remove(this)
        parentView.removeView(view)
    }

    override fun onAttach() {
        model?.let { bindEvents(it) }
    }

    override fun detach() {
        view.setOnClickListener(null)
    }

    override fun recycle() {
        model = null
    }

    override fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    override fun setExpressionEngine(engine: ExpressionEngine?) {
        expressionEngine = engine
    }

    override fun setActionHandler(handler: ActionHandler?) {
        actionHandler = handler
    }

    override fun setDataContext(dataContext: DataContext?) {
        this.dataContext = dataContext
    }

    override fun setConfig(config: DSLConfig?) {
        this.config = config
    }
}
