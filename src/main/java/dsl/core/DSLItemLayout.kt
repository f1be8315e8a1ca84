package dsl.core

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.dsl.DslViewModelParser
import app.vnode.DefaultVNodeEngine
import app.vnode.VNodeEngine
import app.vnode.ViewNode
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import dsl.event.ActionHandler
import dsl.parser.model.LayoutViewModel
import dsl.widget.Widget

/**
 * Shows one DSL item: the item's template is built into a ViewNode tree by a [VNodeEngine]
 * (expressions resolved against the item's [DataContext]) and rendered into widgets, whose root
 * view is this layout's only child. Loading again with the same layout reuses the node tree and
 * its widgets.
 */
class DSLItemLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val expressionEngine = ExpressionEngine()

    private val vNodeEngine: VNodeEngine = DefaultVNodeEngine.create().apply {
        injectExpressionEngine(expressionEngine)
    }

    private var rootNode: ViewNode? = null

    private var rootWidget: Widget? = null

    /** The template currently shown, or null. */
    var template: CachedTemplate? = null
        private set

    /**
     * Loads an item given as JSON (a serialized DSL page item with "content" and "events").
     * Null, empty or non-object input leaves the layout as it is.
     */
    fun loadDSL(dsl: String?, config: DSLConfig?, dataContext: DataContext?) {
        if (dsl.isNullOrEmpty()) return
        val item = try {
            JsonParser.parseString(dsl)
        } catch (e: Exception) {
            null
        }
        if (item == null || !item.isJsonObject) return
        loadDSL(DSLItemParser.parse(item.asJsonObject, dataContext, false), config, dataContext, -1)
    }

    /**
     * Renders a parsed item. [position] is the item's index in its list, or -1 outside a list. A
     * template without a layout model leaves the layout as it is.
     */
    fun loadDSL(template: CachedTemplate?, config: DSLConfig?, dataContext: DataContext?, position: Int) {
        val layoutModel = template?.layoutModel ?: return
        this.template = template
        val itemContext = (dataContext ?: DataContext()).withItemContext(
            template.contentJson,
            template.eventsJson,
            if (position >= 0) position else null,
            template.templatePerf
        )
        render(layoutModel, config, itemContext)
    }

    /**
     * Builds the widgets of a template before its first item is bound, so binding only updates
     * them. Unknown containers or templates are ignored.
     */
    fun preRenderTemplate(containerName: String, templateType: String) {
        if (rootNode != null) return
        val templateJson: JsonObject = DslTemplateManager.getTemplate(containerName, templateType) ?: return
        val layoutModel = DslViewModelParser.parseLayout(templateJson) ?: return
        render(layoutModel, null, DataContext())
    }

    private fun render(layoutModel: LayoutViewModel, config: DSLConfig?, dataContext: DataContext) {
        vNodeEngine.injectConfig(config)
        val renderer = vNodeEngine.renderer
            .withEnabled(true)
            .withConfig(config)
            .withExpressionEngine(expressionEngine)
            .withActionHandler(ActionHandler(config))
        val startTime = System.currentTimeMillis()
        val node = rootNode
        if (node != null && rootWidget != null) {
            // Same root: the tree is aligned with the new model and data, and its widgets re-bound.
            val rebuilt = vNodeEngine.rebuildNodeWith(node, layoutModel, dataContext)
            rootNode = rebuilt
            renderer.render(context, rebuilt)
        } else {
            val newNode = vNodeEngine.buildTree(layoutModel, dataContext)
            val widget = renderer.createWidget(context, newNode)
            rootNode = newNode
            rootWidget = widget
            removeAllViews()
            addView(widget.view)
        }
        dataContext.templatePerf?.renderTime = System.currentTimeMillis() - startTime
    }

    /** Detaches the widgets and empties the layout; a later load builds everything anew. */
    fun destroy() {
        rootNode?.detachRecursive()
        rootWidget?.recycle()
        removeAllViews()
        rootNode = null
        rootWidget = null
        template = null
    }
}
