/*
 * Handles uncaught coroutine exceptions by logging the error code and full stack trace at debug
 * level through LogUtil2.
 */
package cn.DorteMex.Activity.NewMaintenance.utils

import cn.DorteMex.util.LogUtil2
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class ErrorLoggingExceptionHandler(
    private val errCode: Int,
    private val errMsg: String = "",
    private val report: Boolean = false
) : CoroutineExceptionHandler {
    /**
     * Returning the CoroutineExceptionHandler key lets the coroutine context look this element up
     * as its exception handler.
     */
    override val key: CoroutineContext.Key<*>
        get() = CoroutineExceptionHandler
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        LogUtil2.debug("$errCode,GlobalCoroutineExceptionHandler:${exception.stackTraceToString()}")
    }
}
