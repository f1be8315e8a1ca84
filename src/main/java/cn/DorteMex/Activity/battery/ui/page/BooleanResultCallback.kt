package cn.DorteMex.Activity.battery.ui.page

import com.dortemex.ui.component.core.ConfigCategoryItems
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Resumes the waiting coroutine: false on cancel, otherwise the inverse of the completion flag.
 */
internal class BooleanResultCallback(val continuation: Continuation<Boolean>) : ConfigCategoryItems {
    /**
     * Cancellation always yields false, whatever the flag says.
     */
    override fun onChainFailed(isCancel: Boolean) {
        continuation.resume(false)

    }

    override fun onChainLoaded(isComplete: Boolean) {
        // A completed flag of true resumes with false; false resumes with true.
        continuation.resume(!isComplete)
    }

}
