/*
 * A ScrollView whose height is capped: it measures its children, then reports the smaller of its
 * first child's height and a fixed 100dp limit, with the width taken straight from the incoming
 * spec. Scroll offsets are passed on to a listener set through setScrollListener. Each touch it
 * handles asks its parent not to intercept, so drags inside it scroll this view rather than an
 * outer scroller.
 */
package cn.DorteMex.Activity.NewMaintenance.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ScrollView
import cn.DorteMex.util.DensityUtil
import cn.DorteMex.Activity.NewMaintenance.scroll.ScrollChangedListener
import kotlin.math.min

class MaintenancePeriodScrollView : ScrollView {
    private var mScrollListener: ScrollChangedListener? = null
    /**
     * Computed once, when the view is created.
     */
    val maxHeight: Int = DensityUtil.dpToPx(100f)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context) : this(context, null)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildren(widthMeasureSpec, heightMeasureSpec)
        // Requires at least one child, because getChildAt(0) returns null on an empty view.
        val child = getChildAt(0)
        val measuredHeight = child.measuredHeight
        // 高度取子View高度与maxHeight中的较小值
        val min = min(maxHeight, measuredHeight)
        // The width spec's mode is ignored and only its size is used.
        val measuredSize = MeasureSpec.getSize(widthMeasureSpec)
        setMeasuredDimension(measuredSize, min)
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        if (mScrollListener != null) {
            // The listener runs after the superclass handling, with the new offsets first (l, t)
            // and the old ones second.
            mScrollListener!!.onScrollChanged(l, t, oldl, oldt)
        }
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        // 阻止父容器拦截触摸事件
        parent.requestDisallowInterceptTouchEvent(true)
        return super.onTouchEvent(ev)
    }

    fun setScrollListener(listener: ScrollChangedListener) {
        mScrollListener = listener
    }
}
