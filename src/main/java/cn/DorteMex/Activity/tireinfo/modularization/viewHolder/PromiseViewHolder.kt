/*
 * Binds the promise section of a tire detail page. A tab indicator and a ViewPager2 of description
 * cards are both built from the same promiseInfos list, and a Timer moves through the cards. Page
 * events go from the pager through PromisePageChangeListener into the indicator, so swipes and
 * timer moves both update the tabs. Each bind re-registers the callback and restarts the timer.
 * These stay active until unregisterPageCallback and stopAutoScroll are called.
 */
package cn.DorteMex.Activity.tireinfo.modularization.viewHolder

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.viewpager2.widget.ViewPager2

import cn.DorteMex.Activity.tireinfo.adapter.PromiseCardAdapter
import cn.DorteMex.Activity.tireinfo.adapter.PromiseTabAdapter
import cn.DorteMex.Activity.tireinfo.adapter2.BaseViewHolder
import cn.DorteMex.android.tire.R
import cn.DorteMex.domain.tireInfo.TireDetailData
import cn.DorteMex.util.tabIndicator.content.CommonNavigator
import cn.DorteMex.util.tabIndicator.view.PageTabIndicator

import com.dortemex.ui.component.cell.BaseCell

import java.util.Timer
import java.util.TimerTask

class PromiseViewHolder(itemView: View) : BaseViewHolder(itemView) {
    private val promiseLayout: LinearLayout = getView(R.id.ll_promise)
    private val promiseArrow: TextView = getView(R.id.tv_promise_arrow)
    /**
     * The holder creates one navigator and reuses it; only its adapter is replaced on each bind.
     */
    private val navigator = CommonNavigator(context)
    private val promiseAdapter: PromiseCardAdapter = PromiseCardAdapter(context)
    private val descriptionPager: ViewPager2 = getView(R.id.vp_description)
    private val tabIndicator: PageTabIndicator = getView(R.id.tab_promise)
    /**
     * timer and timerTask are both null whenever auto-scroll is stopped.
     */
    private var timer: Timer? = null
    private var timerTask: TimerTask? = null
    /**
     * There is one listener instance per holder, so the unregister-then-register in bind cannot
     * stack duplicates.
     */
    private var pageChangeListener: PromisePageChangeListener =
            PromisePageChangeListener(tabIndicator, promiseLayout)

    fun bind(tireDetailData: TireDetailData?, cell: BaseCell<*, *>) {
        tireDetailData?.tireProductTag?.let {
            val promiseList = it.promiseInfos
            // An empty but non-null list hides the layout, yet the let below still runs, sets zero
            // items and starts the timer.
            promiseLayout.visibility = if (promiseList.isNullOrEmpty()) View.GONE else View.VISIBLE
            promiseList?.let { list ->
                cell.addExposeUri("途虎承诺")
                cell.setOnClickListener(promiseLayout, 1)
                // The tab adapter is rebuilt on every bind, so the tabs follow the same list as the
                // pager items below.
                navigator.adapter = PromiseTabAdapter(list, descriptionPager)
                navigator.isAdjustMode = true
                tabIndicator.setNavigator(navigator)
                // Without this, repeated binds would register the same callback again and send
                // each page event to the indicator more than once.
                descriptionPager.unregisterOnPageChangeCallback(pageChangeListener)
                descriptionPager.registerOnPageChangeCallback(pageChangeListener)
                // The pager adapter is attached only once; later binds just replace its items.
                if (descriptionPager.adapter == null) {
                    descriptionPager.adapter = promiseAdapter
                }
                promiseAdapter.setItems(list)
                startAutoScroll()
            }
        }
    }

    fun unregisterPageCallback() {
        descriptionPager.unregisterOnPageChangeCallback(pageChangeListener)
    }

    // Advances the description pager every 5 seconds, wrapping back to the first page
    fun startAutoScroll() {
        // Cancelling any earlier timer first keeps at most one Timer thread per holder, even
        // across repeated binds.
        stopAutoScroll()
        timer = Timer()
        timerTask = object : TimerTask() {
            override fun run() {
                // TimerTask.run executes on the Timer's background thread, so the pager is touched
                // only through runOnUiThread. If the context is not an Activity, the ticks do
                // nothing.
                if (context is Activity) {
                    (context as Activity).runOnUiThread {
                        val pager = descriptionPager
                        pager.adapter?.let {
                            // For example, with itemCount 3, page 2 gives index 3, which is at
                            // least 3, so the pager wraps to 0, while page 0 moves to 1. With
                            // itemCount 0, index 1 is at least 0, so it sets item 0.
                            val index = pager.currentItem + 1
                            if (index >= it.itemCount) {
                                pager.setCurrentItem(0, false)
                            } else {
                                pager.setCurrentItem(index, false);
                            }
                        }
                    }
                }
            }
        }
        // The first tick comes after 5000 ms and then every 5000 ms. Because the rate is fixed,
        // ticks delayed by a busy thread are caught up in a burst.
        timer?.scheduleAtFixedRate(timerTask, 5000, 5000)
    }

    fun stopAutoScroll() {
        // A cancelled Timer or TimerTask cannot be scheduled again, which is why startAutoScroll
        // builds new ones each time.
        timer?.cancel()
        timerTask?.cancel()
        timer = null
        timerTask = null
    }

    /**
     * Forwards all three pager events to the indicator, so the tabs follow both user swipes and
     * setCurrentItem calls.
     */
    class PromisePageChangeListener(
            val tabPromiseTab: PageTabIndicator,
            val llPromise: LinearLayout
    ) : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            tabPromiseTab.onPageSelected(position)
            // Stores the selected page index on the promise layout's tag, the same view bind
            // passes to the cell's click handling.
            llPromise.tag = position
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            tabPromiseTab.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageScrollStateChanged(state: Int) {
            tabPromiseTab.onPageScrollStateChanged(state)
        }

    }
}
