package dsl.action

/**
 * Values of an action's "type" that the parser turns into actions.
 */
object ActionTypes {
    const val OPEN_SCHEMA = "openSchema"
    const val TRACKER = "tracker"
}
