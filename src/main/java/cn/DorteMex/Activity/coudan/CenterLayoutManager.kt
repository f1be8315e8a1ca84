/*
 * Lays out a RecyclerView linearly and smooth-scrolls a target item until its center lines up with
 * the center of the list. scrollToCenter stores the previous and target positions in companion
 * fields that every instance shares. It then starts a CenterSmoothScroller, which computes the
 * center offset and speeds up the longer the jump is.
 */
package cn.DorteMex.Activity.coudan

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class CenterLayoutManager(context: Context?, @RecyclerView.Orientation orientation: Int, reverseLayout: Boolean) : LinearLayoutManager(context, orientation, reverseLayout) {
    fun scrollToCenter(recyclerView: RecyclerView, state: RecyclerView.State, tempPrePosition: Int, tempCurPosition: Int) {
        // Set these before the scroll starts, because the scroller reads its speed from them; a
        // plain smoothScrollToPosition reuses whatever positions were stored last.
        currentPosition = tempPrePosition
        targetPosition = tempCurPosition
        smoothScrollToPosition(recyclerView, state, tempCurPosition)
    }

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
        val center: RecyclerView.SmoothScroller = CenterSmoothScroller(recyclerView.context)
        center.targetPosition = position
        startSmoothScroll(center)
    }

    class CenterSmoothScroller(context: Context?) : LinearSmoothScroller(context) {
        override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int {
            // Difference of the two centers, ignoring snapPreference: a box of 0..1000 and a view
            // of 100..300 give 500 - 200 = 300.
            return boxStart + (boxEnd - boxStart) / 2 - (viewStart + (viewEnd - viewStart) / 2)
        }

        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            val distance = CenterLayoutManager.targetPosition - CenterLayoutManager.currentPosition
            // Farther jumps scroll faster: at densityDpi 480, a distance of 1 gives 400/1/480 ≈
            // 0.83 ms per pixel, and a distance of 4 gives about 0.21.
            return MILLISECONDS_PER_INCH / abs(distance) / displayMetrics.densityDpi
        }

        override fun calculateTimeForScrolling(dx: Int): Int {
            return super.calculateTimeForScrolling(dx)
        }

        companion object {
            private const val MILLISECONDS_PER_INCH = 400f
        }
    }

    companion object {
        private var currentPosition = 0
        private var targetPosition = 0

        fun setCurrentPosition(tempCurrentPosition: Int) {
            currentPosition = tempCurrentPosition
        }

        fun setTargetPosition(tempTargetPosition: Int) {
            targetPosition = tempTargetPosition
        }

        fun getCurrentPosition() = currentPosition

        fun getTargetPosition() = targetPosition
    }
}
