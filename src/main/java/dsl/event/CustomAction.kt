/*
 * Runs a custom action by looking up an executor by name in the chain's config and passing it the
 * view, the parsed fields and the chain. execute reports each failed precondition through
 * onComplete with its own error type: an empty name, a missing chain or config, or no matching
 * executor. Otherwise the executor's callback decides the outcome, and a false result becomes a
 * runtime failure that includes its message. Any non-empty extra map the executor returns is
 * stored on the chain, so later actions can read it through getParams.
 */
package dsl.event

import android.view.View
import app.json3.JsonWrapper
import dsl.monitor.DSLPerfMonitor

/**
 * Action: 自定义事件，按名称从 DSLConfig 中查找处理器执行
 */
class CustomAction : Action2() {

    var actionName: String = ""
        private set

    override fun applyFieldsParser(fieldsParser: JsonWrapper) {
        super.applyFieldsParser(fieldsParser)
        // An empty "name" falls back to the action type, and a null type gives an empty name,
        // which execute then rejects.
        actionName = fieldsParser.getString("name").ifEmpty { type ?: "" }
    }

    override fun execute(
        view: View,
        chain: ActionCallback?,
        onComplete: (ActionExecutionOutcome) -> Unit,
    ) {
        val customName = actionName
        if (customName.isEmpty()) {
            onComplete.invoke(
                ActionExecutionOutcome.failure(
                    message = "custom name empty",
                    actionErrorType = DSLPerfMonitor.ActionErrorType.ACTION_PARAM_ERROR
                )
            )
            return
        }
        val config = chain?.config
        if (chain == null || config == null) {
            onComplete.invoke(
                ActionExecutionOutcome.failure(
                    message = "custom missing chain or config",
                    actionErrorType = DSLPerfMonitor.ActionErrorType.ACTION_INIT_ERROR
                )
            )
            return
        }
        val callback = config.findExecutor(customName)
        if (callback == null) {
            onComplete.invoke(
                ActionExecutionOutcome.failure(
                    message = "no handler for custom: $customName",
                    actionErrorType = DSLPerfMonitor.ActionErrorType.ACTION_UNDEFINED
                )
            )
            return
        }
        // A null fieldsParser is replaced with a new wrapper, so the executor always gets a
        // non-null parameter object.
        val params = fieldsParser ?: JsonWrapper()
        callback.execute(
            view,
            params,
            chain,
            { success, message, extra ->
                if (!extra.isNullOrEmpty()) {
                    // For customName "login" the extra map is stored under "__login". A null or
                    // empty extra leaves any value stored under that key by an earlier run
                    // unchanged.
                    chain?.setExtraParam("__$customName", extra)
                }
                if (success) {
                    onComplete.invoke(ActionExecutionOutcome.success())
                } else {
                    onComplete.invoke(
                        ActionExecutionOutcome.failure(
                            message = "custom '$customName' reported failure, errorMessage is '$message'",
                            actionErrorType = DSLPerfMonitor.ActionErrorType.ACTION_RUNTIME_ERROR
                        )
                    )
                }
            }
        )
    }
}
