/*
 * A bridge web view that decides, on each touch event, whether its grandparent container may
 * intercept the gesture. onOverScrolled records whether the last horizontal scroll was clamped at
 * an edge. tbs_onTouchEvent reads that flag on every single-finger move, so the outer container
 * takes over only once the page can scroll no further sideways.
 */
package cn.DorteMex.Activity.tireinfo.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.core.view.MotionEventCompat

import cn.DorteMex.SafeWebViewBridge.jsbridge.BridgeWebView

/**
 * 嵌套在可横向滑动的父容器中时，按滑动情况决定是否让父容器拦截触摸事件的webView
 */
class ViewPagerWebView : BridgeWebView {

    /**
     * 用于记录横向是否已滑到边界
     */
    private var isScrollX = false

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun onOverScrolled(
        scrollX: Int,
        scrollY: Int,
        clampedX: Boolean,
        clampedY: Boolean
    ) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)
        // clampedX is true when the requested scroll went past the horizontal range, so the next
        // ACTION_MOVE hands the swipe to the outer container.
        isScrollX = clampedX
    }

    override fun tbs_onTouchEvent(event: MotionEvent, superContext: View): Boolean {
        when(MotionEventCompat.getPointerCount(event)) {
            1 -> {
                when(event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // Each new gesture starts with the flag cleared and interception blocked,
                        // so the page always gets the first moves.
                        isScrollX = false
                        parent.parent.requestDisallowInterceptTouchEvent(true)
                    }
                    MotionEvent.ACTION_MOVE -> {
                        parent.parent.requestDisallowInterceptTouchEvent(!isScrollX)
                    }
                    else -> parent.parent.requestDisallowInterceptTouchEvent(false)
                }
            }
            else -> parent.parent.requestDisallowInterceptTouchEvent(true)
        }
        return super.tbs_onTouchEvent(event, superContext)
    }
}
