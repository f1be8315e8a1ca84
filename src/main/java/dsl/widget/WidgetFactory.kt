/*
 * Maps a ViewNode's type string to a new widget. Five built-in types get fixed widget classes; any
 * other type is looked up in DSLConfig.customWidgets, instantiated by reflection and wrapped in
 * ConfiguredWidget. Without a config, an unknown type yields null with no report. With a config,
 * an unregistered type or a failed construction is reported to DSLPerfMonitor as FLUID_UNDEFINED
 * and also yields null, so callers must handle null.
 */
package dsl.widget

import android.content.Context
import dsl.core.DSLConfig
import dsl.monitor.DSLPerfMonitor
import app.vnode.ViewNode

object WidgetFactory {
    
    fun createWidget(context: Context, vNode: ViewNode, dslConfig: DSLConfig?): Widget? {
        return when (vNode.type) {
            "Text" -> TextWidget(context)
            "View" -> ContainerWidget(context)
            "Image" -> ImageWidget(context)
            "CountDownView" -> CountDownWidget(context)
            "StrokeText" -> TextWidget2(context)
            else -> dslConfig?.let { createCustomWidget(context, vNode, it) }
        }
    }
    
    fun createCustomWidget(context: Context, vNode: ViewNode, config: DSLConfig): Widget? {
        val widgetClass = config.customWidgets[vNode.type]
        val widget = if (widgetClass == null) {
            DSLPerfMonitor.reportFluidError(
                DSLPerfMonitor.FluidErrorType.FLUID_UNDEFINED,
                IllegalStateException("组件未注册: ${vNode.type}"),
                vNode.dataContext?.templatePerf,
                mapOf("elementType" to vNode.type)
            )
            null
        } else {
            try {
                // The registered class needs a usable no-argument constructor; if it is missing,
                // not accessible, or throws, the exception is caught below.
                val customWidget = widgetClass.getDeclaredConstructor().newInstance()
                ConfiguredWidget(context, vNode.type, customWidget)
            } catch (e: Exception) {
                DSLPerfMonitor.reportFluidError(
                    DSLPerfMonitor.FluidErrorType.FLUID_UNDEFINED,
                    e,
                    vNode.dataContext?.templatePerf,
                    mapOf("elementType" to vNode.type)
                )
                null
            }
        }
        return widget
    }
}
