/*
 * Makes a tab title bold while it is selected and regular when it is deselected.
 */
package cn.DorteMex.Activity.Coupon.page

import android.graphics.Typeface
import cn.DorteMex.util.tabIndicator.content.CommonPagerTitleView
import cn.DorteMex.util.tabIndicator.content.SimplePagerTitleView

/**
 * Each listener holds only the one title view it styles.
 */
class TitleTypefaceListener(private val titleView: SimplePagerTitleView) : CommonPagerTitleView.OnPagerTitleChangeListener {
    override fun onDeselected(index: Int, totalCount: Int) {
        titleView.typeface = Typeface.DEFAULT
    }

    override fun onSelected(index: Int, totalCount: Int) {
        titleView.typeface = Typeface.DEFAULT_BOLD
    }

    /**
     * Scroll progress is ignored, so the typeface changes only at selection and deselection.
     */
    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
    }

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
    }

}
