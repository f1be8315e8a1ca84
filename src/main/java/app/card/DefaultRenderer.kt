package app.card

import android.content.Context
import app.dsl.MainThreadPoster
import app.dsl.widget.ContainerWidget
import app.dsl.widget.Widget
import app.dsl.widget.WidgetFactory
import dsl.action.DslEventHandler

/**
 * Default [DslRenderer]: each [DslView] keeps its widget (in [DslView.style]) between renders; a
 * node without one gets a new widget from [WidgetFactory]. Widgets are bound to their node's
 * model, and container widgets get their children's widgets in node order; widgets of retired
 * child nodes are removed.
 */
class DefaultRenderer : DslRenderer {

    private var state: MainThreadPoster? = null
    private var handler: DslEventHandler? = null

    override fun withState(state: MainThreadPoster): DslRenderer {
        this.state = state
        return this
    }

    override fun withActions(handler: DslEventHandler): DslRenderer {
        this.handler = handler
        return this
    }

    override fun createWidget(context: Context, dslView: DslView): Widget {
        return render(context, dslView, null)
            ?: throw IllegalStateException("No widget for DSL type ${dslView.type}")
    }

    private fun render(context: Context, node: DslView, parent: ContainerWidget?): Widget? {
        val model = node.viewModel ?: return null
        val widget = node.style ?: WidgetFactory.createWidget(context, node, state?.config) ?: return null
        node.style = widget
        widget.bindingHolder = state
        widget.actionCallback = handler
        widget.parent = parent
        widget.bind(model)
        if (widget is ContainerWidget) {
            synchronized(node.oldChildren) {
                node.oldChildren.forEach { old -> old.style?.let { widget.removeChild(it) } }
            }
            node.clearOldChildren()
            node.children.forEachIndexed { index, child ->
                val childWidget = render(context, child, widget) ?: return@forEachIndexed
                if (!widget.containsChild(childWidget)) {
                    childWidget.removeFromParent()
                    if (index < widget.children.size) widget.insertChild(childWidget, index) else widget.appendChild(childWidget)
                }
            }
        }
        return widget
    }
}
