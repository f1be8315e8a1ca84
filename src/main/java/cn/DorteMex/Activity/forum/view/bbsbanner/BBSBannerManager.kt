/*
 * Combines a ViewPager2 banner and a dot indicator in one FrameLayout. Callers first set
 * mImageList, mBBSBannerClickListener, mPointWidth and needShowIndicator, then call bindData.
 * bindData builds a fresh adapter, fills it, and sets up the indicator from the same list. Apart
 * from mOnPageChangeCallback, these fields are read only when bindData runs, so later changes need
 * another bindData call.
 */
package cn.DorteMex.Activity.forum.view.bbsbanner

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import cn.DorteMex.Activity.JaldaTia.widget.ViewPagerIndicatorView
import cn.DorteMex.Activity.forum.model.BBSBannerImagesBean
import com.dortemex.android.bbs.R
import v6.OrderConfirmContract

class BBSBannerManager(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {
    var viewpager: ViewPager2? = null
    var indicator: ViewPagerIndicatorView? = null
    var needShowIndicator: Boolean = true

    var mAdapter: BBSBannerAdapter? = null
    var mBBSBannerClickListener: OrderConfirmContract? = null
    var mImageList: List<BBSBannerImagesBean>? = null
    var mPointWidth: Int = 0
    var mOnPageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    init {
        View.inflate(context, R.layout.bbs_banner_manager_layout, this)
        viewpager = findViewById(R.id.bbs_banner_viewpager)
        indicator = findViewById(R.id.bbs_banner_view_indicator)
        // This runs during construction, when needShowIndicator is still true; bindData hides
        // the indicator when the flag is false by then.
        indicator?.visibility = if (needShowIndicator) View.VISIBLE else View.GONE
    }

    fun bindData() {
        // Each call creates a new adapter and replaces any earlier one. The listener is copied
        // onto it at this point, so setting mBBSBannerClickListener afterwards does not reach it.
        this.mAdapter = BBSBannerAdapter(context)
        mAdapter!!.mBBSBannerClickListener = mBBSBannerClickListener
        viewpager?.adapter = mAdapter
        mAdapter?.setData(mImageList)
        indicator?.setSelectorColor(Color.parseColor("#FF270A"))
            ?.setUnSelectorColor(Color.parseColor("#26000000"))
            ?.attachViewPager2(viewpager)
            ?.setPointWidth(mPointWidth)
            ?.initIndicatorCount(if (mImageList == null) 0 else mImageList!!.size)
            ?.setOnIndicatorSelect { position ->
                if (mOnPageChangeCallback != null) {
                    // The callback is looked up on each indicator selection, so it can be set or
                    // replaced after bindData.
                    mOnPageChangeCallback!!.onPageSelected(position)
                }
            }
        // After initIndicatorCount, which shows the indicator for more than one image.
        if (!needShowIndicator) indicator?.visibility = View.GONE
    }
}
