/*
 * Makes a ViewPager take the height of its tallest child instead of filling the space it is given.
 * onMeasure measures every child with no height limit, keeps the largest measured height, and
 * hands that exact height to the normal ViewPager measurement.
 */
package cn.DorteMex.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.viewpager.widget.ViewPager

class WrapContentHeightViewPager : ViewPager {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private fun resolveMeasureSpec(measureSpec: Int, view: View?): Int {
        val mode = View.MeasureSpec.getMode(measureSpec)
        val size = View.MeasureSpec.getSize(measureSpec)
        return if (mode != View.MeasureSpec.EXACTLY) {
            val measuredHeight = view?.measuredHeight ?: 0
            if (mode == View.MeasureSpec.AT_MOST) {
                measuredHeight.coerceAtMost(size)
            } else {
                measuredHeight
            }
        } else {
            size
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var measureHeight = 0
        // Each child is measured with an UNSPECIFIED height, so it reports its natural height.
        // With children of 120 and 300 px the pager becomes 300 px tall, and with no children it
        // is 0. The incoming heightMeasureSpec is not consulted.
        for (i in 0 until childCount) {
            getChildAt(i).apply {
                measure(
                    widthMeasureSpec,
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                val h = measuredHeight
                if (h > measureHeight) measureHeight = h
            }
        }
        super.onMeasure(
            widthMeasureSpec,
            View.MeasureSpec.makeMeasureSpec(measureHeight, View.MeasureSpec.EXACTLY)
        )
    }

}
