package dsl.action

/**
 * Executor bound to one action type, which DslEventHandler matches against each action's type.
 */
abstract class TypedAction(private val actionType: String) : ActionExecutor {

    fun getActionType(): String {
        return actionType
    }
}
