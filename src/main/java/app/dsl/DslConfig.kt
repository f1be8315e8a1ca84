/*
 * Holds the widget and action lookup tables, keyed by string, which DslCard stores on the shared
 * state and hands to DslEventHandler; each with method sets one table and returns this for
 * chaining.
 */
package app.dsl

import app.dsl.widget.BaseWidgetDelegate
import dsl.action.TypedAction
import java.util.concurrent.ConcurrentHashMap

class DslConfig {
    var widgetMap: Map<String, Class<out BaseWidgetDelegate>>? = null
    var actionMap: Map<String, TypedAction>? = null

    fun withActionMap(actionMap: ConcurrentHashMap<String, TypedAction>): DslConfig {
        this.actionMap = actionMap
        return this
    }

    fun withWidgetMap(widgetMap: ConcurrentHashMap<String, Class<out BaseWidgetDelegate>>): DslConfig {
        this.widgetMap = widgetMap
        return this
    }
}
