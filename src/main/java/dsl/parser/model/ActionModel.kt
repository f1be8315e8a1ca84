package dsl.parser.model

/**
 * A node's reference to an action chain ("showAction" / "clickAction"): [type] names the entry of
 * the DSL's "events" that runs (see dsl.action.DslEventHandler.dispatch).
 */
class ActionModel {
    var type: String? = null
}
