/*
 * Immutable result of running one action, holding a status plus optional request id, code, URL,
 * error text, cause and monitor error category. The companion factories fix the status and set the
 * default for isBreakNext. success leaves it false. failure defaults it to false but lets the
 * caller change it. skipped defaults it to true. Actions such as OpenSchemaAction hand these
 * objects to onComplete to end their run.
 */
package dsl.event

import dsl.monitor.DSLPerfMonitor

/**
 * Action 执行结果。
 *
 * SUCCESS：执行成功。
 * FAILED：执行失败或参数/环境错误，可携带 cause/apiUrl 等信息。
 * SKIPPED：未真正执行，由 isBreakNext 决定后续是否继续。
 *
 * isBreakNext：为 true 时后续 nextActions 不再执行。
 *
 * 工厂方法：[success]/[failure]/[skipped]。
 */
data class ActionExecutionOutcome(
    val status: ActionResultStatus,
    val requestId: String? = null,
    val code: String? = null,
    val apiUrl: String? = null,
    val errorMessage: String? = null,
    val cause: Throwable? = null,
    val isBreakNext: Boolean = false,
    val actionErrorType: DSLPerfMonitor.ActionErrorType? = null
) {

    companion object {
        /**
         * Shared bare success with every other field null and isBreakNext false; data class
         * equality makes it equal to success() called with no arguments.
         */
        val DEFAULT: ActionExecutionOutcome = ActionExecutionOutcome(ActionResultStatus.SUCCESS)

        /** 成功结果，默认不中断后续 next。 */
        fun success(
            requestId: String? = null,
            code: String? = null,
            message: String? = null,
            apiUrl: String? = null
        ): ActionExecutionOutcome = ActionExecutionOutcome(
            status = ActionResultStatus.SUCCESS,
            requestId = requestId,
            code = code,
            apiUrl = apiUrl,
            errorMessage = message
        )

        /** 失败结果，可通过 breakNext 指定是否中断后续链路。 */
        fun failure(
            message: String?,
            cause: Throwable? = null,
            breakNext: Boolean = false,
            apiUrl: String? = null,
            requestId: String? = null,
            code: String? = null,
            actionErrorType: DSLPerfMonitor.ActionErrorType? = null
        ): ActionExecutionOutcome = ActionExecutionOutcome(
            status = ActionResultStatus.FAILED,
            errorMessage = message,
            cause = cause,
            isBreakNext = breakNext,
            apiUrl = apiUrl,
            requestId = requestId,
            code = code,
            actionErrorType = actionErrorType
        )

        /** 跳过结果，默认中断后续链路。 */
        fun skipped(
            message: String?,
            breakNext: Boolean = true,
            apiUrl: String? = null,
            requestId: String? = null,
            code: String? = null
        ): ActionExecutionOutcome = ActionExecutionOutcome(
            status = ActionResultStatus.SKIPPED,
            errorMessage = message,
            isBreakNext = breakNext,
            apiUrl = apiUrl,
            requestId = requestId,
            code = code
        )
    }
}
