/*
 * Turns a node's type into a widget. Four built-in names map directly, and other types go through
 * the DslConfig widgetMap to a reflectively built delegate wrapped in CustomWidget.
 */
package app.dsl.widget

import android.content.Context
import app.dsl.DslConfig
import app.card.DslView

object WidgetFactory {
    fun createWidget(context: Context, vNode: DslView, dslConfig: DslConfig?): Widget? {
        // Matching is case-sensitive. Without a dslConfig, an unknown type returns null.
        return when (vNode.type) {
            "Text" -> TextWidget(context)
            "Image" -> ImageWidget(context)
            "View" -> ContainerWidget(context)
            "StrokeText" -> StrokeTextWidget(context)
            else -> {
                return dslConfig?.let {
                    createCustomWidget(context, vNode, it)
                }
            }
        }
    }

    fun createCustomWidget(context: Context, vNode: DslView, dslConfig: DslConfig): Widget? {
        val delegateClass = (dslConfig.widgetMap?.get(vNode.type)?.takeIf { it is Class<*> } as? Class<*>)
        delegateClass?.let {
            try {
                // Needs an accessible no-argument constructor. Failures are caught and give null,
                // as do entries that are not a Class or not a BaseWidgetDelegate.
                val delegate = it.getDeclaredConstructor().newInstance() as? BaseWidgetDelegate
                delegate?.let {
                    return CustomWidget(context, vNode.type, it)
                }
            } catch (e: Exception){
                // instantiation failed, no widget is created
            }

        }
        return null
    }
}
