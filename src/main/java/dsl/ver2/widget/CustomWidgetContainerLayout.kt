/*
 * A FrameLayout that reports each layout request to its parent. It does this only when it has a
 * child and the parent implements ChildLayoutListener.
 */
package dsl.ver2.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import dsl.view.ChildLayoutListener

class CustomWidgetContainerLayout(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    override fun requestLayout() {
        super.requestLayout()
        // An empty container requests layout without notifying the parent.
        if (childCount > 0 && getChildAt(0) != null) {
            val parent = parent
            if (parent is ChildLayoutListener) {
                parent.onChildRequestLayout(this)
            }
        }
    }
}
