/*
 * Sets up a RecyclerView as a banner carousel through a fluent builder. Setters only record values
 * in Config. apply() turns them into a fresh LBannerLayoutManager and snap helper, then refreshes
 * the adapter. Autoplay runs on the main-thread Handler: each SCROLL_MESSAGE calls advance() and
 * queues the next message, until stopAutoPlay removes the pending one. Page changes come back from
 * the layout manager through onPageChanged, which keeps currentPosition current and relays them to
 * the registered listeners.
 */
package liang.lollipop.rvbannerlib

import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import liang.lollipop.rvbannerlib.banner.LBannerLayoutManager
import liang.lollipop.rvbannerlib.banner.OnPageChangeListener
import liang.lollipop.rvbannerlib.banner.Orientation
import liang.lollipop.rvbannerlib.banner.ScrollState

class BannerBuilder private constructor(
    private val recyclerView: RecyclerView
) : Handler.Callback, OnPageChangeListener {

    companion object {
        /**
         * Message code for autoplay steps. handleMessage ignores other codes, and stopAutoPlay
         * removes only messages with this code.
         */
        private const val SCROLL_MESSAGE = 12

        fun create(
            recyclerView: RecyclerView
        ): BannerBuilder {
            return BannerBuilder(
                recyclerView
            )
        }
    }

    /**
     * Layout and snap settings reach the RecyclerView only when apply() runs. autoPlayInterval is
     * read again each time a step is scheduled.
     */
    private val config = Config()

    /**
     * Page that advance() steps from. It is updated by scrolls started here and by page reports
     * from the layout manager.
     */
    private var currentPosition = 0
    private var forward = true

    private var snapHelper: SnapHelper? = null

    private val listeners = ArrayList<OnPageChangeListener>()

    /**
     * Storing the reported position means the next autoplay step continues from a page the user
     * swiped to. Listeners are then called in the order they were added.
     */
    override fun onPageChanged(position: Int, state: ScrollState) {
        currentPosition = position
        listeners.forEach {
            it.onPageChanged(position, state)
        }
    }

    fun addListener(listener: OnPageChangeListener): BannerBuilder {
        this.listeners.add(listener)
        return this
    }

    fun removeListener(listener: OnPageChangeListener): BannerBuilder {
        this.listeners.remove(listener)
        return this
    }

    /**
     * 开始应用构建的规则
     */
    fun apply(): BannerBuilder {
        val layoutManager = LBannerLayoutManager()
        layoutManager.orientation = config.orientation
        layoutManager.secondaryExposed = config.secondaryExposed
        layoutManager.scaleRatio = config.scaleRatio
        layoutManager.paddingRatio = config.paddingRatio
        layoutManager.listener = this
        recyclerView.layoutManager = layoutManager
        // The previous helper is detached first. SnapHelper throws IllegalStateException when the
        // RecyclerView already has a fling listener, so a second apply() would fail without this
        // step.
        snapHelper?.attachToRecyclerView(null)
        snapHelper = if (config.pagerMode) {
            PagerSnapHelper()
        } else {
            LinearSnapHelper()
        }
        snapHelper?.attachToRecyclerView(recyclerView)
        // This dereferences the adapter with !!, so setAdapter must be called before apply().
        notifyDataChanged()
        return this
    }

    fun setAutoPlay(auto: Boolean): BannerBuilder {
        config.autoPlay = auto
        return this
    }

    fun setPagerMode(isPager: Boolean): BannerBuilder {
        config.pagerMode = isPager
        return this
    }

    /**
     * Moves one page in the current direction. The direction flips once the position passes either
     * end, so autoplay bounces back and forth rather than wrapping. For 3 items, forward steps
     * give 1, 2, then the flag turns false and the next step gives 1.
     */
    fun advance(): BannerBuilder {
        if (forward) {
            currentPosition ++
        } else {
            currentPosition --
        }
        // The count is read on every step, so added or removed items are taken into account. The
        // adapter must already be set.
        val count = recyclerView.adapter!!.itemCount
        if (currentPosition < 0) {
            forward = true
            // With a single item, the step gives 1 >= 1 and falls back to max(-1, 0) = 0. Going
            // backward gives -1 and then min(1, 0) = 0, so it stays on page 0.
            currentPosition = minOf(1, count - 1)
        } else if (currentPosition >= count) {
            forward = false
            currentPosition = maxOf(count - 2, 0)
        }
        smoothScrollTo(currentPosition)
        return this
    }

    fun setAdapter(adapter: RecyclerView.Adapter<*>): BannerBuilder {
        recyclerView.adapter = adapter
        return this
    }

    fun notifyDataChanged(): BannerBuilder {
        recyclerView.adapter!!.notifyDataSetChanged()
        return this
    }

    private val handler = Handler(Looper.getMainLooper(), this)

    override fun handleMessage(msg: Message?): Boolean {
        val message = msg ?: return false
        if (message.what == SCROLL_MESSAGE) {
            advance()
            // Queueing the next message here keeps autoplay looping until stopAutoPlay removes it.
            handler.sendEmptyMessageDelayed(SCROLL_MESSAGE, config.autoPlayInterval)
            return true
        }
        return false
    }

    fun stopAutoPlay(): BannerBuilder {
        handler.removeMessages(SCROLL_MESSAGE)
        return this
    }

    fun startAutoPlay(): BannerBuilder {
        if (config.autoPlay) {
            // Nothing is queued unless setAutoPlay(true) was called. The first step comes after
            // one full interval.
            handler.sendEmptyMessageDelayed(SCROLL_MESSAGE, config.autoPlayInterval)
        }
        return this
    }

    fun scrollTo(position: Int): BannerBuilder {
        recyclerView.scrollToPosition(position)
        currentPosition = position
        return this
    }

    fun setAutoPlayInterval(delayed: Long): BannerBuilder {
        config.autoPlayInterval = delayed
        return this
    }

    fun setOrientation(orientation: Orientation): BannerBuilder {
        config.orientation = orientation
        return this
    }

    fun setItemScale(scale: Float): BannerBuilder {
        config.scaleRatio = scale
        return this
    }

    fun setSecondaryExposed(secondaryExposed: Int): BannerBuilder {
        config.secondaryExposed = secondaryExposed
        return this
    }

    fun setPaddingRatio(weight: Float): BannerBuilder {
        config.paddingRatio = weight
        // This sets secondaryExposed back to 0, so call setSecondaryExposed after this if both are
        // wanted.
        config.secondaryExposed = 0
        return this
    }

    fun smoothScrollTo(position: Int): BannerBuilder {
        recyclerView.smoothScrollToPosition(position)
        // The stored position changes at once, before the animated scroll finishes.
        currentPosition = position
        return this
    }

    private class Config {
        var secondaryExposed = 0

        var pagerMode = false

        @Suppress("SpellCheckingInspection")
        var autoPlay = false

        var orientation = Orientation.HORIZONTAL

        var paddingRatio = 0.14f

        var scaleRatio = 0.8f

        var autoPlayInterval = 3000L
    }

}
