/*
 * Serves as a pager title view that turns a ViewPager2 to its next page every five seconds while
 * it is attached to a window, but only when there is more than one promise entry. A Timer thread
 * posts each tick back to the view's thread, and changeIndex advances currentPage and wraps to the
 * first page. onSelected keeps currentPage in step with page changes made by the user.
 */
package cn.DorteMex.Activity.tireinfo.widget

import android.content.Context

import androidx.viewpager2.widget.ViewPager2

import cn.DorteMex.domain.tireInfo.PromiseInfo
import cn.DorteMex.util.tabIndicator.content.CommonPagerTitleView

import java.util.Timer
import java.util.TimerTask

class TirePromiseTitleView constructor(
    context: Context, val promiseInfos: List<PromiseInfo>,
    val viewPager: ViewPager2
) : CommonPagerTitleView(context) {

    // 页面轮播时的当前页码
    private var currentPage = 0

    private var promiseTimer: Timer? = null
    private var promiseTimerTask: PromiseTimerTask? = null

    /**
     * Wrapping is counted against promiseInfos.size, not the adapter count. With 3 entries and
     * currentPage 2, the next tick gives 3, which is at least 3, so the pager animates back to
     * page 0.
     */
    private fun changeIndex() {
        if (isAutoPlay()) {
            viewPager.adapter?.let {
                if (it.itemCount > 0) {
                    currentPage++
                    if (currentPage >= promiseInfos.size) {
                        viewPager.setCurrentItem(0, true)// Animate = true
                        currentPage = 0
                    } else {
                        viewPager.setCurrentItem(currentPage, true)
                    }
                }
            }
        }
    }

    fun isAutoPlay(): Boolean {
        // 当页面只有一个时，不需要轮播
        return promiseInfos.size > 1
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        if (isAutoPlay()) {
            startTurning()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (isAutoPlay()) {
            stopTurning()
        }

    }

    /**
     * Keeps the counter on the page now shown, so the next tick advances from a manual swipe
     * rather than from the old position.
     */
    override fun onSelected(index: Int, totalCount: Int) {
        super.onSelected(index, totalCount)
        currentPage = index
    }

    /**
     * 在onAttachedToWindow设置时生效。
     * */
    fun startTurning() {
        // Stopping first means repeated calls never leave two timers running.
        stopTurning()
        promiseTimer = Timer()
        val task = PromiseTimerTask(this)
        promiseTimerTask = task
        // At a fixed rate, the first tick comes 5000 ms after start and each later tick every 5000
        // ms.
        promiseTimer?.scheduleAtFixedRate(
            task,
            5 * 1000.toLong(),
            5 * 1000.toLong()
        )
    }

    /**
     * 在onDetachedFromWindow设置时生效。
     * */
    fun stopTurning() {
        // A cancelled Timer cannot take new tasks, so both references are cleared and startTurning
        // builds fresh ones.
        promiseTimer?.cancel()
        promiseTimerTask?.cancel()
        promiseTimer = null
        promiseTimerTask = null
    }

    class PromiseTimerTask(private val titleView: TirePromiseTitleView?) : TimerTask() {
        /**
         * Runs on the Timer's background thread; post hands changeIndex to the view's UI thread,
         * where the ViewPager2 may be changed.
         */
        override fun run() {
            titleView?.let { view -> view.post { view.changeIndex() } }
        }

        fun getTitleView(): TirePromiseTitleView? {
            return titleView
        }
    }

}
