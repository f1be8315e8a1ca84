package dsl.action

import android.view.View
import app.dsl.DslConfig
import app.json3.JsonWrapper

/**
 * Runs the actions stored under a name on a view. For each action it uses the TypedAction
 * registered in the config's actionMap when that executor's type matches, and otherwise calls the
 * action's own execute. The config and the models are set through chained setters before dispatch.
 * Without models nothing runs, and without a config each action runs itself.
 */
class DslEventHandler {

    val TAG = "DSL_EventHandler"
    private var config: DslConfig? = null
    private var actionModels: ActionModels? = null

    fun setConfig(config: DslConfig): DslEventHandler {
        this.config = config
        return this
    }

    fun setActionModels(actionModels: ActionModels?): DslEventHandler {
        this.actionModels = actionModels
        return this
    }

    fun findActions(actionName: String?): List<Action2> {
        if (actionName.isNullOrEmpty() || actionModels?.actions == null) {
            return emptyList()
        } else {
            return actionModels?.actions?.get(actionName) ?: emptyList()
        }
    }

    fun findAction(actionName: String?, actionType: String?): TypedAction? {
        // The actionMap is keyed by action name, not by type. Example: if actionMap["click"] is a
        // TypedAction for "tracker", then in the list [OpenSchemaAction, TrackerAction] only the
        // tracker goes to the executor.
        if (actionName.isNullOrEmpty() || actionType.isNullOrEmpty() || config?.actionMap == null) {
            return null
        } else {
            val anyAction = config?.actionMap?.get(actionName)
            if (anyAction != null && anyAction is TypedAction) {
                val typedAction = anyAction
                if (typedAction.getActionType() == actionType) {
                    return typedAction
                }
            }
            return null
        }
    }

    fun dispatch(actionName: String?, view: View?) {
        if (view == null || actionName.isNullOrEmpty()) {
            return
        }
        val actions = findActions(actionName)
        if (actions.isEmpty()) {
            return
        }
        for (action in actions) {
            // A registered typed executor takes precedence over the action's own execute
            val typedAction = findAction(actionName, action.actionType)
            if (typedAction != null) {
                typedAction.execute(
                    view,
                    action.fieldsParser ?: JsonWrapper(),
                    action.subActions
                )
            } else {
                action.execute(view)
            }
        }
    }

}
