package app.view2

import android.view.View

object ViewFinder {
    /**
     * 兼容优化后的findViewById */
    @JvmStatic
    fun findView(view: View?, viewId: Int, methodTag: String): View {
        var view: View? = view

        // The parameter is force-unwrapped, so a null view throws here before the lookup; a
        // missing child falls through to the tagged exception below.
        view = view!!.findViewById(viewId)

        return view ?: throw NullPointerException("$methodTag must not be null")
    }
}
