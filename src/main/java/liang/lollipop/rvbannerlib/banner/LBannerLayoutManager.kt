/*
 * Lays out RecyclerView items along one axis so that one item sits centered while its neighbors
 * peek in at the edges, and shrinks items as they leave the center. onLayoutChildren computes a
 * frame for every position in content coordinates and then calls layoutItems. The scroll methods
 * clamp the requested distance, move scrollOffset and call layoutItems again. scrollOffset turns
 * content frames into screen positions, and layoutItems reports the centered position to listener
 * after each pass.
 */
package liang.lollipop.rvbannerlib.banner

import android.graphics.PointF
import android.graphics.Rect
import android.util.SparseArray
import android.util.SparseBooleanArray

import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

import kotlin.math.max
import kotlin.math.min

class LBannerLayoutManager : RecyclerView.LayoutManager(),
    RecyclerView.SmoothScroller.ScrollVectorProvider {

    var listener: GoodsItemHolder? = null

    var orientation: Orientation = Orientation.HORIZONTAL

    /**
     * When nonzero, the spacing is twice this value; when zero, the spacing comes from sizeRatio
     * and the view size.
     */
    var fixedItemSize: Int = 0

    var sizeRatio: Float = 0.14F

    // 计算item缩放
    var minScale: Float = 0.8F

    /**
     * Frame of each adapter position in content coordinates, filled by onLayoutChildren and reused
     * across passes.
     */
    private val itemFrames = SparseArray<Rect>()

    /**
     * Tracks whether a position currently has an attached view, so layoutItems adds each visible
     * position only once.
     */
    private val itemAttached = SparseBooleanArray()

    /**
     * Distance scrolled along the active axis in content coordinates; subtracting it from a frame
     * gives the on-screen position.
     */
    private var scrollOffset = 0

    private var scrollState = ScrollState.IDLE

    private var centerPosition = -1


    private fun layoutItems(recycler: RecyclerView.Recycler, state: RecyclerView.State) {

        if (state.isPreLayout) {
            return
        }

        // 移除不可见Item
        val horizontalOffset = if (orientation == Orientation.HORIZONTAL) scrollOffset else 0
        val verticalOffset = if (orientation == Orientation.VERTICAL) scrollOffset else 0
        // Visible window in content coordinates: with scrollOffset 720 and 1000 px of width it
        // spans 720 to 1720 horizontally.
        val displayFrame =
            Rect(
                horizontalOffset, verticalOffset,
                horizontalOffset + availableWidth, verticalOffset + availableHeight
            )
        val childFrame = Rect()
        // 遍历往childFrame中填充rect 数据，判断与 displayFrame 是否相交

        for (i in childCount - 1 downTo 0) {
            val child = getChildAt(i) ?: continue
            childFrame.left = getDecoratedLeft(child)
            childFrame.top = getDecoratedTop(child)
            childFrame.right = getDecoratedRight(child)
            childFrame.bottom = getDecoratedBottom(child)
            //如果Item View与显示区域不相交
            if (!Rect.intersects(displayFrame, childFrame)) {
                //移除并回收掉这个View
                itemAttached.put(getPosition(child), false)
                removeAndRecycleView(child, recycler)
            }
        }

        // 重新显示需要出现在屏幕的子View
        val itemHorizontalOffset = horizontalSpacing
        val itemVerticalOffset = verticalSpacing
        // A stored frame is shifted by scrollOffset into screen coordinates: a frame starting at
        // 860 with scrollOffset 720 is laid out at 140.
        for (i in 0 until itemCount) {
            if (Rect.intersects(displayFrame, itemFrames[i]) && !itemAttached.get(i)) {
                //排除[将要]消失位置
                val child = recycler.getViewForPosition(i)
                measureChildWithMargins(child, itemHorizontalOffset, itemVerticalOffset)
                addView(child)
                val frame = itemFrames[i]
                layoutDecorated(
                    child,
                    frame.left - horizontalOffset,
                    frame.top - verticalOffset,
                    frame.right - horizontalOffset,
                    frame.bottom - verticalOffset
                )
                itemAttached.put(i, true)
            }
        }
        // This is the slot a fully centered item occupies: the window inset by half the spacing on
        // each side, for example 140 to 860 on a 1000 px view with 280 px spacing at scrollOffset
        // 0.
        val scaleFrame =
            Rect(
                displayFrame.left + itemHorizontalOffset / 2,
                displayFrame.top + itemVerticalOffset / 2,
                displayFrame.right - itemHorizontalOffset / 2,
                displayFrame.bottom - itemVerticalOffset / 2
            )
        // 按与显示区域的重叠比例缩放item，并找出居中的item
        var centerChildIndex = -1
        // getChildAt returns null past childCount, so only attached children are visited even
        // though the loop runs to itemCount.
        for (i in 0 until itemCount) {
            val child = getChildAt(i) ?: continue
            val childPosition = getPosition(child)
            val frame = itemFrames[childPosition]
            val childOverlapRatio = computeOverlapRatio(scaleFrame, frame)
            // Scale runs linearly from minScale at no overlap to 1 at full overlap: with minScale
            // 0.8, a ratio of 0.75 gives 0.95.
            val scaleRatio = childOverlapRatio * (1 - minScale) + minScale
            //大小
            child.scaleX = scaleRatio
            child.scaleY = scaleRatio
            // The first child, in child order, that covers at least half the slot counts as
            // centered; if none does, centerPosition becomes -1.
            if (centerChildIndex < 0 && childOverlapRatio >= 0.5F) {
                centerChildIndex = i
            }
        }
        val centeredPosition =
            if (centerChildIndex < 0) {
                -1
            } else {
                getPosition(getChildAt(centerChildIndex) ?: return)
            }
        centerPosition = centeredPosition
        listener?.onItemSelected(centerPosition, scrollState)
    }

    /**
     * Divides the overlap along the active axis by the slot length. An item shifted 180 px off a
     * 720 px slot gives 540 / 720 = 0.75.
     */
    private fun computeOverlapRatio(displayFrame: Rect, childFrame: Rect): Float {
        return if (orientation == Orientation.HORIZONTAL) {
            1.0F * computeOverlap(
                displayFrame.left,
                childFrame.left,
                displayFrame.right,
                childFrame.right
            ) / displayFrame.width()
        } else {
            1.0F * computeOverlap(
                displayFrame.top,
                childFrame.top,
                displayFrame.bottom,
                childFrame.bottom
            ) / displayFrame.height()
        }
    }

    private fun computeOverlap(
        displayStart: Int,
        childStart: Int,
        displayEnd: Int,
        childEnd: Int
    ): Int {
        return min(displayEnd, childEnd) - max(displayStart, childStart)
    }


    private val availableWidth: Int get() = width - paddingRight - paddingLeft

    private val availableHeight: Int get() = height - paddingBottom - paddingTop

    // 垂直排列item间隔
    private val verticalSpacing: Int
        get() {
            return if (orientation == Orientation.VERTICAL) {
                val size = if (fixedItemSize == 0) {
                    (height * sizeRatio * 2).toInt()
                } else {
                    fixedItemSize * 2
                }
                size
            } else {
                0
            }
        }

    // 水平排列item间隔
    private val horizontalSpacing: Int
        get() = if (orientation == Orientation.HORIZONTAL) {
            // This is the total gap around an item on the scroll axis, split half before and half
            // after it. A 1000 px wide view with sizeRatio 0.14 gives 280, and fixedItemSize 100
            // gives 200. On the other axis the spacing is 0.
            if (fixedItemSize == 0) {
                (width * sizeRatio * 2).toInt()
            } else {
                fixedItemSize * 2
            }
        } else {
            0
        }

    override fun canScrollHorizontally(): Boolean {
        return orientation == Orientation.HORIZONTAL
    }

    override fun canScrollVertically(): Boolean {
        return orientation == Orientation.VERTICAL
    }

    /**
     * Returns the signed distance from scrollOffset to the target's frame start plus half the
     * spacing. The item step is the available size minus the spacing. LinearSmoothScroller follows
     * this direction until the target view is laid out.
     */
    override fun computeScrollVectorForPosition(targetPosition: Int): PointF {
        val itemHorizontalOffset = horizontalSpacing / 2
        val itemVerticalOffset = verticalSpacing / 2
        val verticalStep = availableHeight - verticalSpacing
        val horizontalStep = availableWidth - horizontalSpacing
        val xOffset =
            if (orientation == Orientation.HORIZONTAL) itemHorizontalOffset + horizontalStep * 1.0f * targetPosition - scrollOffset else 0f
        val yOffset =
            if (orientation == Orientation.VERTICAL) itemVerticalOffset + verticalStep * 1.0f * targetPosition - scrollOffset else 0f
        return PointF(xOffset, yOffset)
    }

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return if (orientation == Orientation.HORIZONTAL) {
            RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.MATCH_PARENT
            )
        } else {
            RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.MATCH_PARENT
            )
        }
    }


    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        // 无数据
        if (itemCount == 0 || recycler == null || state == null) {
            scrollOffset = 0
            removeAndRecycleAllViews(recycler)
            return
        }
        detachAndScrapAttachedViews(recycler)

        val itemHorizontalSpacing = horizontalSpacing
        val itemVerticalSpacing = verticalSpacing
        //布局Children
        val startX = (0.5f * itemHorizontalSpacing).toInt()
        val startY = (0.5f * itemVerticalSpacing).toInt()
        var offsetX = startX
        var offsetY = startY
        // Only position 0 is measured, and its size is reused for every frame. With no padding,
        // margins or decorations, a 1000 px width and 280 px spacing give 720 px items.
        val child = recycler.getViewForPosition(0)
        measureChildWithMargins(child, itemHorizontalSpacing, itemVerticalSpacing)
        val childWidth = getDecoratedMeasuredWidth(child)
        val childHeight = getDecoratedMeasuredHeight(child)
        // Frames are laid end to end starting at half the spacing, so item i starts at 140 + 720 *
        // i. Every position is marked detached because all views were just scrapped.
        for (i in 0 until itemCount) {
            var frame = itemFrames.get(i)
            if (frame == null) {
                frame = Rect()
            }
            val left = offsetX
            val top = offsetY
            val right = offsetX + childWidth
            val bottom = offsetY + childHeight
            frame.set(left, top, right, bottom)
            itemFrames.put(i, frame)
            itemAttached.put(i, false)
            if (orientation == Orientation.VERTICAL) {
                offsetY += childHeight
            } else {
                offsetX += childWidth
            }
        }
        layoutItems(recycler, state)
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        // Maps the RecyclerView state integer through ScrollState.value, with any other value
        // counting as IDLE, then re-sends the last centered position with the new state.
        scrollState = when (state) {
            ScrollState.SETTLING.value -> ScrollState.SETTLING
            ScrollState.DRAGGING.value -> ScrollState.DRAGGING
            else -> ScrollState.IDLE
        }
        listener?.onItemSelected(centerPosition, scrollState)
    }

    override fun scrollHorizontallyBy(
        dx: Int,
        recycler: RecyclerView.Recycler?,
        state: RecyclerView.State?
    ): Int {
        var realDx = dx
        var willScroll = realDx
        val targetContent = scrollOffset + realDx
        val availableContentWidth = availableWidth
        val itemWidth = horizontalSpacing
        val leftDiff = availableContentWidth / 2 * -1
        // Allowed offsets run from minus half the width up to (available - spacing) * itemCount +
        // spacing - available / 2. With 1000 px, 280 px spacing and 3 items, that is -500 to 1940.
        val rightDiff = (availableContentWidth - itemWidth) * itemCount + itemWidth - availableContentWidth / 2
        if (targetContent < leftDiff) {
            willScroll = leftDiff - scrollOffset
        } else if (targetContent > rightDiff) {
            willScroll = rightDiff - scrollOffset
        }
        // Returning less than dx tells RecyclerView the edge was hit: at scrollOffset 1900, a dx
        // of 100 is cut to 40.
        realDx = willScroll
        scrollOffset += realDx
        // Children are moved by hand first; layoutItems then recycles views that left the window,
        // adds ones that entered, and rescales all of them.
        offsetChildrenHorizontal(-realDx)
        if (recycler != null && state != null) {
            layoutItems(recycler, state)
        }
        return realDx
    }

    override fun scrollToPosition(position: Int) {
        // The position is clamped to the adapter range. When no frame is stored for it, as before
        // the first layout or with an empty adapter, nothing happens.
        val pos = min(max(position, 0), itemCount - 1)
        val frame = itemFrames[pos] ?: return
        // Placing the frame half the spacing past the window start centers it: position 2, whose
        // frame starts at 1580, gives scrollOffset 1440. requestLayout then rebuilds the views
        // around that offset.
        scrollOffset =
            if (orientation == Orientation.HORIZONTAL) frame.left - horizontalSpacing / 2 else frame.top - verticalSpacing / 2
        requestLayout()
    }

    override fun scrollVerticallyBy(
        dy: Int,
        recycler: RecyclerView.Recycler?,
        state: RecyclerView.State?
    ): Int {
        var realDy = dy
        var willScroll = realDy
        val targetContent = scrollOffset + realDy
        val availableContentHeight = availableHeight
        val itemHeight = verticalSpacing
        val topDiff = availableContentHeight / 2 * -1
        val bottomDiff = (availableContentHeight - itemHeight) * itemCount + itemHeight - availableContentHeight / 2
        if (targetContent < topDiff) {
            willScroll = topDiff - scrollOffset
        } else if (targetContent > bottomDiff) {
            willScroll = bottomDiff - scrollOffset
        }
        realDy = willScroll
        scrollOffset += realDy
        offsetChildrenVertical(-realDy)
        if (recycler != null && state != null) {
            layoutItems(recycler, state)
        }
        return realDy
    }

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView?,
        state: RecyclerView.State?,
        position: Int
    ) {
        if (recyclerView != null && state != null) {
            val smoothScroller: RecyclerView.SmoothScroller = LinearSmoothScroller(recyclerView.context)
            // The position is clamped to 0 through itemCount before the scroller starts; with a
            // null RecyclerView or state nothing scrolls.
            smoothScroller.targetPosition = min(max(position, 0), itemCount)
            startSmoothScroll(smoothScroller)
        }
    }

}
