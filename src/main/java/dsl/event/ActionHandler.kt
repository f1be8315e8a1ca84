package dsl.event

import android.view.View
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import dsl.core.DSLConfig
import dsl.core.DataContext
import dsl.monitor.DSLPerfMonitor

/**
 * Runs the actions a DSL node declares for an event. The node's "events" object maps an event
 * name to an action object or a list of them ("type", "fields", "next"); the actions of a list run
 * one after another, and each action's "next" branch ("success" or "failed") runs after it unless
 * the action asks to stop.
 */
class ActionHandler(private val config: DSLConfig? = null) {

    companion object {
        const val TAG = "DSL_ActionHandler"
        private const val SUCCESS_KEY = "success"
        private const val FAILED_KEY = "failed"
    }

    /** Runs the actions of [eventName] in [events]; nothing happens when the event is not declared. */
    fun handle(view: View, eventName: String, events: JsonObject?, dataContext: DataContext?) {
        val actions = parse(events?.get(eventName))
        if (actions.isEmpty()) return
        val chain = ActionCallback(dataContext, config).apply {
            startTimeMs = System.currentTimeMillis()
            tagName = eventName
        }
        runList(view, actions, 0, chain) {
            chain.endTimeMs = System.currentTimeMillis()
            DSLPerfMonitor.reportActionChain(chain, dataContext?.templatePerf)
        }
    }

    private fun parse(element: JsonElement?): List<Action2> {
        if (element == null || element.isJsonNull) return emptyList()
        val objects = when {
            element.isJsonArray -> element.asJsonArray.filter { it.isJsonObject }.map { it.asJsonObject }
            element.isJsonObject -> listOf(element.asJsonObject)
            else -> emptyList()
        }
        return objects.mapNotNull { ActionModelParser.parseActionObject(it) }
    }

    private fun runList(view: View, actions: List<Action2>, index: Int, chain: ActionCallback, done: () -> Unit) {
        if (index >= actions.size) {
            done()
            return
        }
        val action = actions[index]
        action.execute(view, chain) { outcome ->
            val branch = action.nextActions?.get(
                if (outcome.status == ActionResultStatus.FAILED) FAILED_KEY else SUCCESS_KEY
            )
            if (outcome.isBreakNext || branch.isNullOrEmpty()) {
                runList(view, actions, index + 1, chain, done)
            } else {
                runList(view, branch, 0, chain) { runList(view, actions, index + 1, chain, done) }
            }
        }
    }
}
