/*
 * Reacts to a pager title's selection state by changing only its typeface: bold when selected, and
 * on deselect the value from SimplePagerTitleView.a_2.a for the stored context. Scroll progress in
 * onLeave and onEnter is ignored, so nothing changes partway through a swipe.
 */
package cn.DorteMex.Activity.Coupon.page

import android.content.Context
import android.graphics.Typeface
import cn.DorteMex.util.tabIndicator.content.CommonPagerTitleView
import cn.DorteMex.util.tabIndicator.content.SimplePagerTitleView

class MyCenterCouponsTitleListener
(private val view: SimplePagerTitleView, private val context: Context) :
    CommonPagerTitleView.a_2 {
    override fun onSelected(index: Int, totalCount: Int) {
        view.typeface = Typeface.DEFAULT_BOLD
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        val defaultTypeface = SimplePagerTitleView.a_2.a(context)
        view.typeface = defaultTypeface
    }

    override fun onLeave(
        index: Int,
        totalCount: Int,
        leavePercent: Float,
        leftToRight: Boolean
    ) {
    }

    override fun onEnter(
        index: Int,
        totalCount: Int,
        enterPercent: Float,
        leftToRight: Boolean
    ) {
    }
}
