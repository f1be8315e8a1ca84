/*
 * Shows a single image as a pager tab indicator inside a horizontal layout. The list-taking
 * constructor creates the image and sizes it to an equal share of the screen width, less 56dp. The
 * pager then passes tab positions to onPositionDataProvide and drives movement through
 * onPageScrolled, which slides the image's edges between tabs. Scroll-state and selection events
 * are ignored.
 */
package cn.DorteMex.Activity.tireinfo.widget

import android.content.Context
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import cn.DorteMex.android.tire.R
import cn.DorteMex.domain.tireInfo.PromiseInfo
import cn.DorteMex.util.ScreenUtil
import app.tabs.PageTabIndicatorAnimator
import cn.DorteMex.util.tabIndicator.listener.IPagerIndicator
import cn.DorteMex.util.DensityUtil
import tabmodel.TabPosition

class TirePromisePagerIndicator : LinearLayout, IPagerIndicator {

    private val mStartInterpolator: Interpolator = LinearInterpolator()
    private val mEndInterpolator: Interpolator = LinearInterpolator()
    /**
     * Created only by the list-taking constructor, which must therefore run before onPageScrolled
     * reads it.
     */
    private lateinit var imageView:ImageView

    private var mPositionDataList: List<TabPosition>? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, promiseInfos:List<PromiseInfo>) :this(context){
        var size = promiseInfos.size
        // An empty list falls back to four slots, so the width division never divides by zero.
        if (promiseInfos.isEmpty()){
            size = 4
        }
        // For example, a 1080px screen where 56dp is 168px, with 3 promises, gives (1080 - 168) /
        // 3 = 304px.
        val dpToPx = (ScreenUtil.screenWidth - DensityUtil.dpToPx(context, 56F))/size
        imageView = ImageView(context)
        imageView.setImageResource(R.drawable.img_promise_indicator)
        imageView.layoutParams = LinearLayout.LayoutParams(dpToPx, DensityUtil.dpToPx(context, 32F))
        this.addView(imageView)
    }

    override fun onPositionDataProvide(dataList: MutableList<TabPosition>?) {
        mPositionDataList = dataList
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // Stays null until positions are provided, so scrolling before then does nothing.
        mPositionDataList?.let {
            if (it.isEmpty()) {
                return
            }
            val current = PageTabIndicatorAnimator.interpolateTab(it, position)
            val next = PageTabIndicatorAnimator.interpolateTab(it, position + 1)
            // Interpolate the indicator's edges between the current and the next tab
            val leftX = current.left + (next.left - current.left).toFloat() * mStartInterpolator.getInterpolation(positionOffset)
            // Both interpolators are linear, so the edges move together. At offset 0.5, a left
            // edge going from 0 to 300 lands at 150.
            val rightX = current.right + (next.right - current.right).toFloat() * mEndInterpolator.getInterpolation(positionOffset)
            imageView.left = leftX.toInt()
            imageView.right = rightX.toInt()
        }
    }

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageSelected(position: Int) {}

}
