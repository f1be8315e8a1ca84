/*
 * A ViewPager whose swiping is switched by isScroll. When isScroll is false, onInterceptTouchEvent
 * returns false and onTouchEvent consumes every touch without paging, so pages change only when
 * code sets currentItem. When isScroll is true, both methods hand the event to ViewPager.
 */
package cn.DorteMex.Activity.stores.order

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class NoScrollViewPager : ViewPager {
    /**
     * 是否可以滚动
     */
    private var isScroll = false

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return super.dispatchTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return isScroll && super.onInterceptTouchEvent(ev)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return if (isScroll) super.onTouchEvent(ev) else true
    }
}
