package app.view2

import android.view.View

object ViewFinder {
    /**
     * 兼容优化后的findViewById */
    @JvmStatic
    fun <T : View> findView(view: View?, viewId: Int, methodTag: String): T {
        // The parameter is force-unwrapped, so a null view throws here before the lookup; a
        // missing child falls through to the tagged exception below. The view type is the one the
        // caller assigns to.
        val found: T? = view!!.findViewById(viewId)

        return found ?: throw NullPointerException("$methodTag must not be null")
    }
}
