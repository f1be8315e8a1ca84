/*
 * Shows an Android Toast with text, screen position and length taken from the action's fields.
 * applyFieldsParser reads and sanitises the values. execute rejects an empty message at once, and
 * otherwise posts showToast to the view's thread, where the toast is built and onComplete is
 * called with success or with the thrown error.
 */
package dsl.event

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.Toast
import dsl.monitor.DSLPerfMonitor
import app.json3.JsonWrapper
import java.util.Locale

internal class ToastAction : Action2() {
    private var message: String? = null
    private var position: String? = null
    private var duration = 2000

    override fun applyFieldsParser(fieldsParser: JsonWrapper) {
        super.applyFieldsParser(fieldsParser)
        message = fieldsParser.getString("message")
        position = fieldsParser.getString("position")
        // A missing, zero or negative duration falls back to 2000 ms.
        duration = fieldsParser.getIntOrDefault("duration", 2000).takeIf { it > 0 } ?: 2000
    }

    override fun execute(
        view: View,
        callback: ActionCallback?,
        onComplete: (ActionExecutionOutcome) -> Unit
    ) {
        if (TextUtils.isEmpty(message)) {
            onComplete(
                ActionExecutionOutcome.failure(
                    message = "参数异常 message:$message",
                    actionErrorType = DSLPerfMonitor.ActionErrorType.ACTION_PARAM_ERROR
                )
            )
            return
        }
        // Completion for a valid message happens later, inside the posted runnable, not before
        // execute returns.
        view.post {
            showToast(view, onComplete)
        }
    }

    private fun showToast(
        view: View,
        onComplete: (ActionExecutionOutcome) -> Unit
    ) {
        try {
            // Matching ignores case; null or any other value centres the toast.
            val gravity = when (position?.lowercase(Locale.ROOT)) {
                "top" -> Gravity.TOP or Gravity.CENTER_HORIZONTAL
                "bottom" -> Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                else -> Gravity.CENTER
            }
            // The offset moves the toast inward from the chosen edge: 80 down from the top, and
            // 80 up from the bottom.
            val yOffset = when (position?.lowercase(Locale.ROOT)) {
                "top" -> 80
                "bottom" -> 80
                else -> 0
            }
            // The application context keeps the toast from referencing the view's own context.
            // Toast offers only two lengths, so 4000 ms maps to LENGTH_LONG while 2000 or 3500
            // maps to LENGTH_SHORT.
            val toast = Toast.makeText(
                view.context.applicationContext,
                message,
                if (duration > 3500) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
            )
            toast.setGravity(gravity, 0, yOffset)
            toast.show()
            onComplete(ActionExecutionOutcome.success())
        } catch (t: Throwable) {
            onComplete(
                ActionExecutionOutcome.failure(
                    message = t.message,
                    cause = t,
                    actionErrorType = DSLPerfMonitor.ActionErrorType.ACTION_RUNTIME_ERROR
                )
            )
        }
    }
}
