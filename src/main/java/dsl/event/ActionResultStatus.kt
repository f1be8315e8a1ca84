package dsl.event

/** Result of one executed action (see [ActionExecutionOutcome]). */
enum class ActionResultStatus {
    SUCCESS,
    FAILED,
    SKIPPED
}
