/*
 * Draws a page indicator bar whose left and right edges follow a pager as it scrolls between tabs.
 * The tab bounds arrive through onPositionDataProvide, and onPageScrolled does nothing until that
 * list holds entries. Each scroll moves the bar's edges part of the way from the current tab
 * toward the next one.
 */
package cn.DorteMex.Activity.tireinfo.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout

import cn.DorteMex.android.tire.R
import cn.DorteMex.domain.tireInfo.PromiseInfo
import cn.DorteMex.util.ScreenUtil
import app.tabs.PageTabIndicatorAnimator
import cn.DorteMex.util.tabIndicator.listener.IPagerIndicator

import tabmodel.TabPosition

class TirePromiseDialogIndicator(context: Context) : LinearLayout(context), IPagerIndicator {
    private lateinit var llIndicator: LinearLayout
    /**
     * Tab bounds supplied by the pager, read on each scroll callback.
     */
    private var mPositionDataList: List<TabPosition>? = null

    private val mStartInterpolator: Interpolator = LinearInterpolator()
    private val mEndInterpolator: Interpolator = LinearInterpolator()

    /**
     * Inflates the bar and sizes it to an equal share of the screen width, one share per promise.
     */
    constructor(context: Context, promiseDatas: List<PromiseInfo>) : this(context) {
        LayoutInflater.from(context)
            .inflate(R.layout.tire_promise_dialog_indicator, this)
        llIndicator = findViewById(R.id.ll_indicator)
        // An empty list is treated as four entries, which also keeps the division below from
        // dividing by zero.
        val indicatorCount = if (promiseDatas.isEmpty()) 4 else promiseDatas.size
        llIndicator.layoutParams = llIndicator.layoutParams.apply {
            // For example, a 1080px wide screen with 3 promises gives a bar 360px wide.
            this.width = ScreenUtil.screenWidth / indicatorCount
        }
    }
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        if (mPositionDataList.isNullOrEmpty()) {
            return
        }
        val current: TabPosition =
            PageTabIndicatorAnimator.interpolateTab(mPositionDataList!!, position)
        val next: TabPosition =
            PageTabIndicatorAnimator.interpolateTab(mPositionDataList!!, position + 1)
        // Each edge moves linearly with the scroll offset. With current.left 0, next.left 360 and
        // positionOffset 0.5, leftX is 180.
        val leftX: Int = (current.left.toFloat()
            + (next.left - current.left).toFloat()
            * mStartInterpolator.getInterpolation(positionOffset)).toInt()
        val rightX: Int = (current.right.toFloat()
            + (next.right - current.right).toFloat()
            * mEndInterpolator.getInterpolation(positionOffset)).toInt()
        // The edges are set directly on the view rather than through layout params, so the bar
        // moves without a layout request.
        llIndicator.left = leftX
        llIndicator.right = rightX
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageSelected(position: Int) {
    }

    /**
     * A null or empty list here makes onPageScrolled return early until usable bounds are
     * provided.
     */
    override fun onPositionDataProvide(positionDataList: List<TabPosition>?) {
        mPositionDataList = positionDataList
    }

}
