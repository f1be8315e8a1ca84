/*
 * Lets this list act as a nested-scrolling parent, so a scrolling child inside it hands leftover
 * vertical motion to the list. Scroll the child cannot consume is applied here with scrollBy, and
 * a fling the child reports as unconsumed becomes this list's own fling. Pre-scroll and pre-fling
 * take nothing, so the child always moves first.
 */
package cn.DorteMex.Activity.MessageManage

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.view.NestedScrollingParent
import androidx.core.view.NestedScrollingParentHelper
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

class RNRecyclerView : RecyclerView, NestedScrollingParent {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private val mParentHelper: NestedScrollingParentHelper = NestedScrollingParentHelper(this)

    override fun onNestedFling(target: View, velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        // Only a fling the child did not consume is taken over; returning true reports it as
        // handled by this list.
        if (!consumed) {
            fling(velocityX.toInt(), velocityY.toInt())
            return true
        }
        return false
    }

    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean {
        return false
    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray) {
    }

    // Scroll this list by the vertical distance the nested child left unconsumed
    override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int) {
        scrollBy(0, dyUnconsumed)
    }

    override fun onNestedScrollAccepted(child: View, target: View, axes: Int) {
        mParentHelper.onNestedScrollAccepted(child, target, axes)
    }

    override fun onStartNestedScroll(child: View, target: View, axes: Int): Boolean {
        // nestedScrollAxes resolves to the override below, so only a request for exactly the
        // vertical axis is accepted; a request naming both axes is refused.
        return nestedScrollAxes == axes
    }

    override fun onStopNestedScroll(target: View) {
        mParentHelper.onStopNestedScroll(target)
    }

    override fun getNestedScrollAxes(): Int {
        return ViewCompat.SCROLL_AXIS_VERTICAL
    }
}
