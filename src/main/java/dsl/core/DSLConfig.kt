package dsl.core

import dsl.event.ActionExecutor
import dsl.widget.CustomWidgetSpec

/**
 * Render configuration of one DSL layout: the custom actions a template may call by name (see
 * CustomAction / DslEventHandler) and the custom functions its expressions may call (see
 * ExpressionEngine). Registration returns the config, so calls chain.
 */
class DSLConfig {

    /** Custom action executors by action name. */
    val actionMap: MutableMap<String, Any> = LinkedHashMap()

    /** Custom widget types by DSL node type; see dsl.widget.WidgetFactory. */
    val customWidgets: MutableMap<String, Class<out CustomWidgetSpec>> = LinkedHashMap()

    /** Custom expression functions by name; each receives the evaluated arguments. */
    val customFunctions: MutableMap<String, (List<Any?>) -> Any?> = LinkedHashMap()

    fun registerAction(name: String, executor: ActionExecutor): DSLConfig {
        actionMap[name] = executor
        return this
    }

    fun registerFunction(name: String, function: (List<Any?>) -> Any?): DSLConfig {
        customFunctions[name] = function
        return this
    }

    /** The executor registered for name, or null. */
    fun findExecutor(name: String): ActionExecutor? = actionMap[name] as? ActionExecutor
}
