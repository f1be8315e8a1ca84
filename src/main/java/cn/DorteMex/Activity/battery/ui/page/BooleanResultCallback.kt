package cn.DorteMex.Activity.battery.ui.page

import com.dortemex.ui.component.core.ResultCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Resumes the waiting coroutine: false on cancel, otherwise the inverse of the completion flag.
 */
internal class BooleanResultCallback(val continuation: Continuation<Boolean>) : ResultCallback {
    /**
     * Cancellation always yields false, whatever the flag says.
     */
    override fun onCancel(isCancel: Boolean) {
        continuation.resume(false)

    }

    override fun onComplete(isComplete: Boolean) {
        // A completed flag of true resumes with false; false resumes with true.
        continuation.resume(!isComplete)
    }

}
