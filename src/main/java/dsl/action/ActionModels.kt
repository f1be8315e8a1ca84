package dsl.action

/**
 * Holds parsed actions keyed by action name, each as an ordered list.
 */
class ActionModels {
    var actions: Map<String, List<Action2>>? = null
}
