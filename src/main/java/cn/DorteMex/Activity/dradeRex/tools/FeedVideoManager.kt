/*
 * Tracks the video cards of a scrolling feed and decides, on the main thread, which single card's
 * player may run. Cards enter through registerCard and leave through unregisterCard or removeCard,
 * and each registration calls scheduleCheck, which posts one coalesced Runnable that runs
 * checkVisibleCardsAndPlay. That check measures each card's visible share of its height inside the
 * area left by setInsets, picks the best card, pauses the old one through stopCurrent and starts
 * the new one through startPlay. The shared state is the card map, the current key and helper
 * reference, the canPlay flag and the pending task. Nothing plays until setCanPlay has run, and
 * releaseAll destroys parked helpers that no card still uses.
 */
package cn.DorteMex.Activity.dradeRex.tools

import android.content.Context
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.View
import cn.DorteMex.superplay.AutoPlaySettings
import cn.DorteMex.ui.AppStartupInitializer
import cn.DorteMex.ui.TuHuApplication
import live.licence.LiveLicence
import java.lang.ref.WeakReference
import kotlin.math.abs
import kotlin.math.min

/**
 * As an object, one card map and one current player are shared by every caller in the process.
 */
object FeedVideoManager {

    private const val TAG = "FeedVideoManager"

    /**
     * 卡片可见面积占比阈值。
     * 当卡片可见面积 >= 卡片自身高度的 50% 时，认为卡片可见，可以播放。
     */
    private const val VISIBLE_RATIO_THRESHOLD = 0.5f

    /**
     * 正在播放卡片保持阈值。
     * 当前播放卡片即使滑出可见阈值，只要可见面积 >= 卡片高度的 40%，就继续播放。
     * 进一步滑入下一卡片(超过VISIBLE_RATIO_THRESHOLD)，当前视频停止,下一视频开始播放
     */
    private const val KEEP_PLAYING_RATIO = 0.4f

    /**
     * 可申请的自动播放次数上限。
     */
    private const val MAX_AUTO_PLAY_COUNT = 1

    /**
     * Bound to the main looper, so every posted check and every deferred runOnMainThread action
     * runs on the UI thread, where View geometry is read.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * 已申请的自动播放次数。
     */
    private var autoPlayCount = 0

    /**
     * 当前注册的所有视频卡片。
     *
     * key 格式：cardId_position
     */
    private val cardInfos = linkedMapOf<String, VideoCardInfo>()

    /**
     * 已移除但暂未销毁的 Helper。
     *
     * 卡片移除时不直接 destroy，而是先暂存，等 releaseAll 时再统一 destroy。
     */
    private val recycledHelpers = mutableListOf<VideoCardHelper>()

    /**
     * 当前正在播放的卡片 key。
     *
     * 格式同样是：cardId_position
     */
    private var currentCardKey: String? = null

    /**
     * 当前正在播放的 helper 弱引用。
     */
    private var currentHelperRef: WeakReference<VideoCardHelper>? = null

    /**
     * 当前是否允许播放，由 setCanPlay 开启。
     */
    private var canPlay = false

    /**
     * 已 post 但尚未执行的可见性检查任务。
     */
    private var pendingCheck: Runnable? = null

    /**
     * 注册视频卡片。
     */
    fun registerCard(
        cardId: String,
        position: Int,
        view: View,
        helper: VideoCardHelper,
        videoUrl: String,
        videoCostTime: Int,
        coverImageUrl: String?
    ) {
        // 这里用 cardId + position 当 key。
        val key = buildCardKey(cardId, position)

        // 如果当前 helper 曾被旧卡片暂存过，这里解除暂存。
        // 避免 releaseAll 时误销毁正在被其他卡片使用的 helper。
        recycledHelpers.remove(helper)

        // The view is held weakly, so a card whose view has been collected is skipped by checks
        // instead of being kept alive by this map.
        val info = VideoCardInfo(
            cardId = cardId,
            position = position,
            view = WeakReference(view),
            helper = helper,
            videoUrl = videoUrl,
            videoCostTime = videoCostTime,
            coverImageUrl = coverImageUrl
        )
        // Registering an existing key replaces its info but keeps the key's original insertion
        // position, which findAnyContext walks in order.
        cardInfos[key] = info

        // helper 通过该回调判断自己是否仍是当前可播放的卡片。
        helper.setVisibilityChecker {
            // The identity checks make a stale closure return false: once this key is
            // re-registered with a new info, or another helper becomes current, this lambda no
            // longer grants playback.
            canPlay && !AppStartupInitializer.isInitialized() && cardInfos[key] === info &&
                currentHelperRef?.get() === helper && info.view.get()?.isShown == true
        }

        // A new card only gets a chance to play through this queued check, which does nothing
        // until setCanPlay has run.
        scheduleCheck()
    }

    /**
     * 移除视频卡片。
     */
    fun unregisterCard(cardId: String, position: Int) {
        val key = buildCardKey(cardId, position)
        // Unknown keys return at once, so removing the same card twice does nothing the second
        // time.
        val removed = cardInfos.remove(key) ?: return

        // One helper can back several keys, so its checker is cleared only when no remaining card
        // uses it; otherwise the checker set by the other card's registration would be dropped.
        if (cardInfos.values.none { it.helper === removed.helper }) {
            removed.helper.setVisibilityChecker(null)
        }

        // 卡片移除时，如果它正在播放，需要暂停并清空当前播放态。
        if (currentCardKey == key) {
            removed.helper.pausePlayback()
            currentCardKey = null
            currentHelperRef = null
        }

        // 这里不直接 destroy，而是暂存，等 releaseAll 时统一销毁。
        val helper = removed.helper
        // Already released helpers are not parked, so releaseAll never sees them.
        if (!helper.isReleased()) {
            recycledHelpers.add(helper)
        }
    }

    /**
     * 顶部可见性变化，空实现。
     */
    @Suppress("UNUSED_PARAMETER")
    fun onTopVisibilityChanged(isTopVisible: Boolean) {
    }

    /**
     * 应用退到后台时调用。
     */
    fun onAppBackground() {
        // Goes through runOnMainThread so the state shared with posted checks changes on the same
        // thread.
        runOnMainThread {
            // 取消后续检查任务。
            cancelPendingCheck()

            // 通知所有 helper 进入后台。
            getAllHelpers().forEach { helper ->
                helper.pausePlayback()
            }

            // 清掉当前播放状态，下次回来重新由可见性检查决定播放谁。
            currentCardKey = null
            // With no current key, the next check treats every card as new and starts whichever
            // one is best.
            currentHelperRef = null
        }
    }

    /**
     * 条目移除时调用，内部按 unregisterCard 处理。
     */
    fun removeCard(cardId: String, position: Int) {
        unregisterCard(cardId, position)
    }

    /**
     *
     * 统一执行入口：
     * - 主线程：直接执行
     * - 子线程：post 到主线程执行
     *
     * 这样可以避免业务代码在调用点重复写判断。
     */
    fun runOnMainThread(action: () -> Unit) {
        // From the main thread the action runs inline before this returns; from any other thread
        // it runs later, so callers must not rely on its effects right after the call.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action()
        } else {
            mainHandler.post { action() }
        }
    }

    /**
     * 重置自动播放计数。
     */
    fun resetAutoPlayCount() {
        autoPlayCount = 0
    }

    /**
     * 申请一次自动播放名额，超过 MAX_AUTO_PLAY_COUNT 后返回 false。
     */
    fun tryAcquireAutoPlay(
        cardId: String,
        position: Int,
        view: View?,
        videoUrl: String,
        canAutoPlay: Boolean
    ): Boolean {
        // Example: with the limit of 1, the first call with canAutoPlay true returns true and sets
        // the count to 1, and every later call returns false until resetAutoPlayCount sets it back
        // to 0. The card, position, view and url arguments do not affect the result.
        if (!canAutoPlay) return false
        if (autoPlayCount >= MAX_AUTO_PLAY_COUNT) return false
        autoPlayCount++
        return true
    }

    /**
     * 可视区域顶部被遮挡的高度。
     */
    private var topInset = 0

    /**
     * 可视区域底部被遮挡的高度。
     */
    private var bottomInset = 0


    /**
     * 设置屏幕上下可视限制。
     */
    fun setInsets(top: Int, bottom: Int) {
        // The insets are pixel heights removed from the top and bottom of the screen area; they
        // apply from the next check, since nothing is rescheduled here.
        topInset = top
        bottomInset = bottom
    }

    /**
     * 允许播放。
     */
    fun setCanPlay() {
        runOnMainThread {
            // Only sets the flag; playback begins at the next scheduleCheck call, which returns
            // early while the flag is false.
            canPlay = true
        }
    }

    /**
     * 主线程释放所有播放器状态。
     *
     * 停止当前播放，并销毁暂存且不再被任何卡片使用的 helper。
     */
    fun releaseAll() {
        runOnMainThread {
            cancelPendingCheck()
            stopCurrent()

            // Helpers that still back a registered card are kept even if they were also parked,
            // because a helper can be reused by another key.
            val activeHelpers = cardInfos.values.map { it.helper }.toHashSet()
            for (helper in recycledHelpers) {
                if (!activeHelpers.contains(helper) && !helper.isReleased()) {
                    helper.release()
                }
            }
            // The list is cleared even for skipped helpers, so each parked helper is considered
            // once.
            recycledHelpers.clear()
        }
    }

    // ================= 基础调度 =================

    /**
     * 合并多次可见性检查请求。
     */
    fun scheduleCheck() {
        // Reposts itself to the main thread so pendingCheck is only read and written there.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post { scheduleCheck() }
            return
        }
        if (!canPlay) return
        if (AppStartupInitializer.isInitialized()) return

        // 已存在待执行任务时不重复 post，避免连续触发造成任务堆积。
        if (pendingCheck != null) return

        // An object expression lets run compare itself with pendingCheck, so a task that was
        // cancelled or replaced skips the check.
        val task = object : Runnable {
            override fun run() {
                if (pendingCheck !== this) return
                try {
                    checkVisibleCardsAndPlay()
                } finally {
                    // Cleared only if no newer task was stored during the check, so the next
                    // scheduleCheck can post again.
                    if (pendingCheck === this) {
                        pendingCheck = null
                    }
                }
            }
        }
        pendingCheck = task
        mainHandler.post(task)
    }

    // ================= cardKey / helper 小工具 =================

    private fun buildCardKey(cardId: String, position: Int): String {
        return "${cardId}_${position}"
    }

    private fun getAllHelpers(): Set<VideoCardHelper> {
        // Union of registered, parked and current helpers; the Set removes duplicates, so
        // onAppBackground pauses each helper once.
        val helpers = cardInfos.values.map { it.helper }.toMutableSet()
        helpers.addAll(recycledHelpers)
        currentHelperRef?.get()?.let { helpers.add(it) }
        return helpers
    }

    /**
     * 返回任一已注册卡片 View 的 Context。
     */
    private fun findAnyContext(): Context? {
        // Takes the first card in insertion order whose view is still reachable; the context is
        // only used to read AutoPlaySettings.
        for (entry in cardInfos.entries) {
            val view = entry.value.view.get()
            if (view != null && view.context != null) {
                return view.context
            }
        }
        return null
    }

    // ================= 核心可见性检查 =================

    /**
     * 检查所有卡片的可见性，挑选最合适的卡片播放。
     */
    private fun checkVisibleCardsAndPlay() {
        if (!canPlay || AppStartupInitializer.isInitialized()) {
            stopCurrent()
            return
        }
        if (cardInfos.isEmpty()) {
            stopCurrent()
            return
        }
        // With no live view left, the check returns without stopping the current helper.
        val context = findAnyContext() ?: return

        // 自动播放模式为 1 时，停止并隐藏当前视频。
        if (AutoPlaySettings.getAutoPlayMode(context) == 1) {
            stopCurrent(true)
            return
        }

        val candidates = mutableListOf<CandidateInfo>()
        // Example: a 600 px card with a 400 px visible slice has a ratio of about 0.67 and becomes
        // a candidate, while a 280 px slice gives 0.47 and is skipped.
        for ((key, info) in cardInfos) {
            val view = info.view.get()
            if (view == null || !view.isShown) continue
            val visibleRatio = computeVisibleRatio(view)
            if (visibleRatio >= VISIBLE_RATIO_THRESHOLD) {
                val distance = computeDistanceToCenter(view)
                candidates.add(CandidateInfo(key, visibleRatio, distance, info))
            }
        }

        // When no card reaches 0.5, the current card keeps playing while at least 0.4 of it shows,
        // so a card hovering near the play threshold does not toggle between play and stop.
        if (candidates.isEmpty()) {
            // 当前播放卡片仍满足保持阈值时继续播放。
            val currentKey = currentCardKey
            if (currentKey != null) {
                val currentInfo = cardInfos[currentKey]
                if (currentInfo != null) {
                    val view = currentInfo.view.get()
                    if (view != null && view.isShown && computeVisibleRatio(view) >= KEEP_PLAYING_RATIO) {
                        return
                    }
                }
            }
            stopCurrent()
            return
        }

        val best = pickBestCandidate(candidates)
        // A null result means two or more cards tie on both ratio and distance, and then nothing
        // plays.
        if (best == null) {
            stopCurrent()
            return
        }

        // 最佳卡片已在播放时不重复启动。
        if (best.cardId == currentCardKey) {
            // The restart is skipped only when the same helper is current and its player is still
            // running.
            val currentHelper = currentHelperRef?.get()
            val helper = best.info.helper
            if (currentHelper === helper && helper.isPlaying()) {
                return
            }
        }

        // The old helper is paused and the state cleared before startPlay, so a rejected start
        // leaves no card marked as current.
        stopCurrent()
        startPlay(best)
    }

    /**
     * 启动播放。
     */
    fun startPlay(candidate: CandidateInfo) {
        val info = candidate.info
        val helper = info.helper
        // These conditions are checked again because startPlay is public and can be called outside
        // the check; if any of them fails, nothing changes.
        if (canPlay && !AppStartupInitializer.isInitialized() && !helper.isReleased() && !helper.playBlocked) {
            currentCardKey = candidate.cardId
            currentHelperRef = WeakReference(helper)
            LiveLicence.init(TuHuApplication.getInstance())
            helper.play(info.videoUrl, info.videoCostTime)
        }
    }

    /**
     * 停止当前播放并清空播放状态，hideAll 为 true 时同时隐藏视频。
     */
    fun stopCurrent(hideAll: Boolean? = false) {
        val helper = currentHelperRef?.get()
        if (helper != null) {
            if (!helper.isReleased()) {
                helper.pausePlayback()
            }
            // A null hideAll behaves like false.
            if (hideAll == true) {
                helper.hideViews()
            }
        }
        currentCardKey = null
        currentHelperRef = null
    }

    /**
     * 挑选最应该播放的卡片。
     *
     * 排序规则：
     * 1. 可见面积比例越大越优先；
     * 2. 可见面积比例相同时，卡片中心离可视区域中心越近越优先；
     * 3. 距离也相同时返回 null。
     */
    private fun pickBestCandidate(candidates: List<CandidateInfo>): CandidateInfo? {
        if (candidates.isEmpty()) return null

        // Example: ratios 0.8, 0.8 and 0.6 leave two cards, and distances 120 and 300 then pick
        // the first. Ties are decided by exact float equality.
        val maxRatio = candidates.maxOf { it.visibleRatio }
        val mostVisible = candidates.filter { it.visibleRatio == maxRatio }
        if (mostVisible.size == 1) return mostVisible[0]

        val minDistance = mostVisible.minOf { it.distanceToCenter }
        val nearest = mostVisible.filter { it.distanceToCenter == minDistance }
        return if (nearest.size == 1) nearest[0] else null
    }

    /**
     * 计算当前视频卡片距离可视区域中心定位的偏移量。
     */
    // 计算可视区域中心的纵坐标，考虑到上下遮挡（topInset 和 bottomInset）
    private fun computeDistanceToCenter(targetView: View): Float {
        val rect = Rect()
        val visible = targetView.getGlobalVisibleRect(rect)
        // An off-screen view gets the largest possible distance.
        if (!visible) return Float.MAX_VALUE

        val screenH = getScreenBottom(targetView)

        // Example: screen bottom 2000, insets 200 and 100, card rect 1500 to 2000. The clipped
        // span is 1500 to 1900 with a centre of 1700, the viewport centre is 850 + 200 = 1050, and
        // the distance is 650.
        val visibleTop = maxOf(rect.top, topInset)
        val visibleBottom = min(rect.bottom, screenH - bottomInset)
        val itemCenterY = (visibleTop + visibleBottom) * 0.5f

        val visibleCenterY = (screenH - topInset - bottomInset) * 0.5f + topInset
        return abs(itemCenterY - visibleCenterY)
    }

    /**
     * 计算当前 card 可见区域占 card 本身高度的比例。
     *
     * 分母为 targetView 的高度（不超过可视区域高度）。
     *
     * visibleRatio = 当前屏幕可见高度 / target 总高度
     */
    private fun computeVisibleRatio(targetView: View): Float {
        val videoHeight = targetView.height
        // A zero height, as for a view not yet laid out, counts as not visible.
        if (videoHeight <= 0) return 0f

        val rect = Rect()
        val visible = targetView.getGlobalVisibleRect(rect)
        if (!visible) return 0f

        val screenH = getScreenBottom(targetView)

        // 避免顶部/底部有遮挡
        val visibleTop = maxOf(rect.top, topInset)
        val visibleBottom = minOf(rect.bottom, screenH - bottomInset)

        // 可见区的 bottom 不大于 top，说明完全不可见
        if (visibleBottom <= visibleTop) return 0f

        // targetView 比可视区域还高时，以可视区域高度为分母
        val realHeight = (screenH - topInset - bottomInset).toFloat()
        val videoH = minOf(targetView.height.toFloat(), realHeight)
        if (videoH <= 0f) return 0f

        return (visibleBottom - visibleTop).toFloat() / videoH
    }

    /**
     * 取可视区域底部坐标，取不到时使用屏幕高度。
     */
    private fun getScreenBottom(view: View): Int {
        val rect = Rect()
        // The root view's visible bottom serves as the screen bottom, and the insets are measured
        // from it and from y = 0.
        if (view.rootView.getGlobalVisibleRect(rect) && rect.bottom > 0) {
            return rect.bottom
        }
        return view.resources.displayMetrics.heightPixels
    }

    /**
     * 取消一个待执行的可见性检查。
     */
    private fun cancelPendingCheck() {
        // Removing the callback and nulling the field together let the next scheduleCheck post a
        // fresh task.
        pendingCheck?.let { mainHandler.removeCallbacks(it) }
        pendingCheck = null
    }

    data class VideoCardInfo(
        val cardId: String,
        val position: Int,
        val view: WeakReference<View>,
        val helper: VideoCardHelper,
        val videoUrl: String,
        val videoCostTime: Int,
        val coverImageUrl: String?
    )

    /**
     * cardId holds the combined key built by buildCardKey, not the raw card id, so it compares
     * directly with currentCardKey.
     */
    data class CandidateInfo(
        val cardId: String,
        val visibleRatio: Float,
        val distanceToCenter: Float,
        val info: VideoCardInfo
    )
}
