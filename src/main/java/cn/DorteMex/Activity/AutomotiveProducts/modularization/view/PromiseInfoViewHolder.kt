/*
 * Shows promise-info entries as a ViewPager2 of cards tied to a tab indicator, and pages through
 * them on a timer. bindPromiseInfo fills the card adapter and tab navigator from the module,
 * registers PageTabListener so page changes drive the indicator, and starts a Timer.
 * stopAutoScroll and detachPageListener undo this and are called on unbind; a new bind first
 * repeats the same stop and unregister steps, so timers and callbacks do not pile up.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.view

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.PromiseInfoModule
import cn.DorteMex.Activity.tireinfo.adapter.PromiseCardAdapter
import cn.DorteMex.Activity.tireinfo.adapter.PromiseTabAdapter
import cn.DorteMex.Activity.tireinfo.adapter2.BaseViewHolder
import cn.DorteMex.android.R
import cn.DorteMex.util.tabIndicator.content.CommonNavigator
import cn.DorteMex.util.tabIndicator.view.PageTabIndicator
import com.dortemex.ui.component.cell.BaseCell
import java.util.Timer
import java.util.TimerTask

class PromiseInfoViewHolder(itemView: View) : BaseViewHolder(itemView) {

    private val promiseContainer: LinearLayout = getView(R.id.ll_promise)
    private val arrowView: TextView = getView(R.id.tv_promise_arrow)


    private val navigator =
        CommonNavigator(context)
    private val cardAdapter: PromiseCardAdapter = PromiseCardAdapter(context)

    private var refreshTimer: Timer? = null
    private var scrollTask: TimerTask? = null

    private val viewPager: ViewPager2 = getView(R.id.vp_description)
    private val tabIndicator: PageTabIndicator = getView(R.id.tab_promise)

    /**
     * One listener per holder, so unregistering then registering it on each bind leaves a single
     * registration.
     */
    private var pageListener: PageTabListener = PageTabListener(tabIndicator)

    fun bindPromiseInfo(promiseInfoModule: PromiseInfoModule?, cell: BaseCell<*, *>) {
        // Exposure tags are cleared first, so a null module or null list leaves none; a non-null
        // list, even an empty one, re-adds the tag and runs all setup below, including the timer.
        cell.clearExposeUri()
        promiseInfoModule?.let { promiseInfoModule ->
            val promiseInfoVoList = promiseInfoModule.promiseInfoVoList
            promiseContainer.visibility = if (promiseInfoVoList.isNullOrEmpty()) View.GONE else View.VISIBLE
            promiseInfoVoList?.filterNotNull()?.let { promiseList ->
                // 埋点
                cell.addExposeUri("正品心智")
                cell.setOnClickListener(arrowView,1)
                // 初始化Tab
                navigator.adapter = PromiseTabAdapter(promiseList, viewPager)
                navigator.isAdjustMode = true
                tabIndicator.navigator = navigator
                viewPager.unregisterOnPageChangeCallback(pageListener)
                viewPager.registerOnPageChangeCallback(pageListener)

                if (viewPager.adapter == null) {
                    viewPager.adapter = cardAdapter
                }
                cardAdapter.setItems(promiseList)
                // 是否有跳转连接
                var warrantyRouter = false
                // One entry with a non-blank router is enough to show the arrow; otherwise it is
                // INVISIBLE, which keeps its space in the layout.
                promiseList.forEach {
                    if (!it.router.isNullOrBlank()) {
                        warrantyRouter = true
                    }
                }
                arrowView.visibility = if(!warrantyRouter) View.INVISIBLE else View.VISIBLE
                startAutoScroll()
            }
        }
    }

    private fun startAutoScroll() {
        stopAutoScroll()
        refreshTimer = Timer()
        scrollTask = object : TimerTask() {
            override fun run() {
                // TimerTask runs on the timer's background thread, so paging is posted to the UI
                // thread; if context is not an Activity, nothing pages.
                if (context is Activity) {
                    (context as Activity).runOnUiThread {
                        val adapter = viewPager.adapter
                        if (adapter != null) {
                            // Wraps to the first page: with 3 cards the pages go 0, 1, 2, 0, and
                            // every move is without animation.
                            val currentItem = viewPager.currentItem + 1
                            if (currentItem >= adapter.itemCount) {
                                viewPager.setCurrentItem(0, false)
                            } else {
                                viewPager.setCurrentItem(currentItem, false)
                            }
                        }
                    }
                }
            }
        }
        // First move after 5000 ms, then every 5000 ms.
        refreshTimer?.scheduleAtFixedRate(scrollTask,5000,5000)
    }

    fun detachPageListener() {
        viewPager.unregisterOnPageChangeCallback(pageListener)
    }

    /**
     * A cancelled Timer cannot be scheduled again, so fields are cleared and startAutoScroll makes
     * a fresh one; repeated calls do nothing more.
     */
    fun stopAutoScroll() {
        refreshTimer?.cancel()
        scrollTask?.cancel()
        refreshTimer = null
        scrollTask = null
    }

    /**
     * Forwards each ViewPager2 page event unchanged, so the tabs follow both swipes and timed page
     * changes.
     */
    class PageTabListener(val tabPromiseTab: PageTabIndicator): ViewPager2.OnPageChangeCallback() {

        override fun onPageScrollStateChanged(state: Int) {
            tabPromiseTab.onPageScrollStateChanged(state)
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            tabPromiseTab.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(position: Int) {
            tabPromiseTab.onPageSelected(position)
        }
    }
}
