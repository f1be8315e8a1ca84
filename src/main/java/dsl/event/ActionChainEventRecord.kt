package dsl.event

/**
 * action 链中单个 action 的执行记录
 */
data class ActionChainEventRecord(
    val chainId: String,
    val startTimeMs: Long? = null,
    var endTimeMs: Long? = null,
    val actionType: String? = null,
    val eventName: String? = null,
    var success: Boolean? = null,
    var errorMsg: String? = null,
    var actionRequestId: String? = null
)
