/*
 * Runs one Tencent VOD player for a feed video card. The card gives it a container, a cover image
 * and a visibility check, and play starts muted, auto-playing, cached playback that jumps back to
 * the start once a per-call limit in seconds is reached. Every state change that must drop pending
 * player events goes through resetGeneration: it bumps a counter, clears queued main-thread posts
 * and detaches the listener. attachListener captures the new counter as a token, and
 * handlePlayEvent ignores any event whose token or player is no longer current. Expected order:
 * attachView and the setters, then play, with pause/resume or stopPlayback in between, and release
 * last.
 */
package cn.DorteMex.Activity.dradeRex.tools

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import cn.DorteMex.ui.AppStartupInitializer
import cn.DorteMex.util.ImageLoader2
import cn.dortemex.util.StorageUtil
import cn.dortemex.util.Util
import com.tencent.rtmp.ITXVodPlayListener
import com.tencent.rtmp.TXVodPlayConfig
import com.tencent.rtmp.TXVodPlayer
import com.tencent.rtmp.ui.TXCloudVideoView

/**
 * Feed 流视频卡片的腾讯云播放器 helper。
 */
class VideoCardHelper {

    /**
     * Created lazily by getOrCreatePlayer and reused for every URL; set to null only by release.
     */
    private var vodPlayer: TXVodPlayer? = null
    private var config: TXVodPlayConfig? = null
    /**
     * Created once in attachView and kept until release sets it to null.
     */
    private var videoView: TXCloudVideoView? = null
    private var coverView: ImageView? = null
    private var container: ViewGroup? = null
    /**
     * Carries player callbacks onto the main thread; resetGeneration removes every pending post.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /** 判断卡片当前是否仍在可见列表中 */
    private var visibilityChecker: (() -> Boolean)? = null

    /**
     * Compared in play to choose between resuming the same stream and restarting; resetView and
     * release clear it.
     */
    private var currentUrl: String? = null
    /**
     * Limit in seconds; 0 turns off the jump back to the start in handlePlayEvent.
     */
    private var playLimit: Int = 0
    private var prepared: Boolean = false
    /**
     * Set only by stopPlayback and cleared only by the restart path of play; while true,
     * resumePlayback does nothing and play always restarts.
     */
    private var stopped: Boolean = false
    private var released: Boolean = false
    /**
     * Lets showCover skip reloading an image whose URL has not changed.
     */
    private var lastCoverUrl: String? = null

    /**
     * 播放事件回调的代数，每次 {@link #resetGeneration} 自增；
     * 回调进来时比较 token + 可见性判断事件是否仍归属当前播放。
     */
    private var generation: Long = 0L

    /**
     * Wall-clock time of the last pause, 0 when not paused; play uses it to decide whether to seek
     * back to the start.
     */
    private var lastPauseTime: Long = 0L

    /**
     * True only between attachListener and the next resetGeneration; isCurrent requires it.
     */
    private var playing = false


    /**
     * 重置代数后把 listener 挂到当前 vodPlayer 上，返回的 token 用于 isCurrent 比较。
     */
    private fun attachListener(player: TXVodPlayer): Long {
        // The reset runs first, so the old listener and any queued posts are gone before the new
        // token is taken.
        resetGeneration()
        val token = generation
        playing = true
        player.setVodListener(object : ITXVodPlayListener {
            override fun onPlayEvent(p: TXVodPlayer?, event: Int, param: Bundle?) {
                // Events are handled on the main thread only, because isReady refuses every other
                // thread.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    handlePlayEvent(p, event, param, token)
                } else {
                    // The posted runnable keeps its token, so a resetGeneration that runs before
                    // it either removes it or makes isCurrent reject it.
                    mainHandler.post { handlePlayEvent(p, event, param, token) }
                }
            }

            override fun onNetStatus(p: TXVodPlayer?, bundle: Bundle?) {}
        })
        return token
    }

    /**
     * 懒加载播放器 (首次需要播放时创建，后续复用)。
     */
    private fun getOrCreatePlayer(context: Context): TXVodPlayer {
        vodPlayer?.let { return it }

        val player = TXVodPlayer(context)
        player.setRenderMode(1)
        player.enableHardwareDecode(true)
        player.setMute(true)
        player.isLoop = false

        val cfg = TXVodPlayConfig()
        // The cache folder is the preferred cache dir plus CACHE_PATH, holding at most 10 items.
        cfg.setCacheFolderPath(StorageUtil.getCacheDirPreferExternal(context).toString() + CACHE_PATH)
        cfg.setMaxCacheItems(10)
        config = cfg
        player.setConfig(cfg)
        // Binds to the current videoView; play only gets here when isReady has confirmed that the
        // view exists.
        player.setPlayerView(videoView)
        // With auto-play on, startVodPlay starts output without a separate resume call.
        player.setAutoPlay(true)
        player.setMute(true)
        player.setRequestAudioFocus(false)

        this.vodPlayer = player
        return player
    }

    private fun handlePlayEvent(player: TXVodPlayer?, event: Int, param: Bundle?, eventToken: Long) {
        // Stale events from an earlier generation, or from another player, stop here.
        if (!isCurrent(player, eventToken)) return
        // If the card is no longer ready, the AppStartupInitializer flag decides between a full
        // reset to the cover and a plain pause.
        if (!isReady()) {
            if (AppStartupInitializer.isInitialized()) {
                resetView()
            } else {
                pausePlayback()
            }
            return
        }
        when (event) {
            // Event 2004 swaps the cover for the live video view.
            2004 -> {
                videoView?.visibility = View.VISIBLE
                coverView?.visibility = View.GONE
            }
            2005 -> {
                val progressMs = param?.getInt("EVT_PLAY_PROGRESS_MS", 0) ?: 0
                // Integer seconds, e.g. limit 15 and progress 15300 ms gives 15, which is at least
                // 15, so playback restarts.
                val playedSec = progressMs / 1000
                if (playLimit > 0 && playedSec >= playLimit) {
                    replay(player!!, eventToken)
                }
            }
            2006 -> {
                // Event 2006 restarts only while a limit is set; resetView sets the limit to 0,
                // which turns this off.
                if (playLimit > 0) {
                    replay(player!!, eventToken)
                }
            }
        }
        // Any negative event code stops playback and brings back the cover.
        if (event < 0) {
            param?.getString("EVT_MSG")
            stopPlayback()
        }
    }

    /**
     * 彻底释放播放器资源。
     */
    fun release() {
        // Calling it again does nothing until attachView clears the flag.
        if (released) return
        // Events are invalidated before teardown, so no callback touches half-released views.
        resetGeneration()
        released = true
        prepared = false
        visibilityChecker = null
        try {
            vodPlayer?.setVodListener(null)
            vodPlayer?.stopPlay(true)
        } catch (_: Exception) {
        }
        // The view is taken out of its parent and destroyed; a later attachView builds a new one.
        videoView?.let {
            (it.parent as? ViewGroup)?.removeView(it)
            it.removeVideoView()
            it.onDestroy()
        }
        vodPlayer = null
        config = null
        videoView = null
        coverView = null
        container = null
        currentUrl = null
        lastPauseTime = 0
    }

    /** 安全重新播放当前视频，仅在卡片仍可播放时执行。 */
    private fun replay(player: TXVodPlayer, eventToken: Long) {
        // The same guards are checked again after seek, before resume; any exception falls back to
        // stopPlayback.
        if (!isCurrent(player, eventToken) || !isReady()) return
        try {
            player.seek(0)
            if (isCurrent(player, eventToken) && isReady()) player.resume()
        } catch (_: Exception) {
            stopPlayback()
        }
    }

    fun setCoverView(coverView: ImageView?) {
        this.coverView = coverView
    }

    /** 注入可见性检查函数，用于判断当前卡片是否仍在 Feed 可见列表中。 */
    fun setVisibilityChecker(checker: (() -> Boolean)?) {
        this.visibilityChecker = checker
    }

    fun showCover(coverUrl: String?) {
        // The container is shown even when the cover URL is unchanged.
        if (container != null) container!!.visibility = View.VISIBLE
        // The same URL, including null twice, skips the reload.
        if (TextUtils.equals(coverUrl, lastCoverUrl)) {
            return
        }
        coverView?.visibility = View.VISIBLE
        // lastCoverUrl is recorded only when an image was actually requested.
        if (coverView != null) {
            ImageLoader2.withContext(coverView!!.context).loadSimple(coverUrl, coverView)
            lastCoverUrl = coverUrl
        }
    }

    /**
     * 给卡片注入 videoView 容器；videoView 尚未创建时创建并加到容器最底层。
     */
    fun attachView(context: Context, container: ViewGroup) {
        this.container = container
        // Clearing released lets a released helper be used again after a new attach.
        released = false
        if (videoView == null) {
            videoView = TXCloudVideoView(context)
            videoView!!.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            // Index 0 puts the video beneath the cover and other children of the container.
            container.addView(videoView, 0)
        }
    }

    /** 隐藏卡片的视频容器和视频 view */
    fun hideViews() {
        container?.visibility = View.GONE
        videoView?.visibility = View.GONE
    }

    /**
     * 启动播放；同一地址已准备好时直接续播。
     * 调用方需保证 {@link #attachView} 已调过，否则 container 为空。
     */
    fun play(videoUrl: String, limitSec: Int) {
        if (!isReady()) return
        // An empty URL or a limit of 0 or less is ignored without changing any state.
        if (videoUrl.isEmpty() || limitSec <= 0) return
        val context: Context = videoView?.context ?: container?.context ?: return
        if (Util.isContextInvalid(context)) return

        try {
            val player = getOrCreatePlayer(context)
            if (!isReady()) return
            // Resume path: same URL, still prepared and not stopped.
            if (prepared && TextUtils.equals(videoUrl, currentUrl) && !stopped) {
                playLimit = limitSec
                val eventToken = attachListener(player)
                // E.g. paused 150 ms ago, which is under 200 ms, so playback resumes in place;
                // after 500 ms it first seeks to 0.
                if ((System.currentTimeMillis() - lastPauseTime) >= PLAY_DELAY_MS) {
                    player.seek(0)
                }
                if (isCurrent(player, eventToken) && isReady()) {
                    player.resume()
                    videoView?.onResume()
                    lastPauseTime = 0
                }
                return
            }

            // Restart path: old events are invalidated and the previous stream is stopped before
            // the new URL and limit are stored.
            resetGeneration()
            prepared = false
            player.stopPlay(true)
            lastPauseTime = 0
            currentUrl = videoUrl
            playLimit = limitSec
            stopped = false
            videoView?.visibility = View.VISIBLE
            videoView?.onResume()
            videoView?.removeVideoView()
            player.setStartTime(0f)

            val eventToken = attachListener(player)
            if (!isCurrent(player, eventToken) || !isReady()) return
            // Marked prepared before starting; a nonzero return from startVodPlay counts as
            // failure.
            prepared = true
            if (player.startVodPlay(videoUrl) != 0) {
                stopPlayback()
            }
        } catch (_: Exception) {
            stopPlayback()
        }
    }

    /** 恢复播放。 */
    fun resumePlayback() {
        // Goes back through play with the stored URL and limit, so it takes the resume path.
        if (!prepared ||
            vodPlayer == null ||
            stopped ||
            !isReady()
        ) return
        val url = currentUrl ?: return
        play(url, playLimit)
    }

    /**
     * 停止播放：标记为已停止，重置播放状态并隐藏视频容器。
     */
    fun stopPlayback() {
        // Set before the reset so the flag survives it; only a fresh play clears it.
        stopped = true
        resetView()
        hideViews()
    }

    /** 暂停播放：先摘掉监听器再 pause，并记录暂停时间。 */
    fun pausePlayback() {
        // Events are cut off before pausing, even when the helper is already released.
        resetGeneration()
        if (released || vodPlayer == null) return
        try {
            vodPlayer?.pause()
            videoView?.onPause()
        } catch (_: Exception) {
        }
        // Read by play to decide whether resuming should rewind.
        lastPauseTime = System.currentTimeMillis()
    }

    private fun resetGeneration() {
        generation++
        playing = false
        // A null token removes every callback and message, including queued player events.
        mainHandler.removeCallbacksAndMessages(null)
        try {
            vodPlayer?.setVodListener(null)
        } catch (_: Exception) {
        }
    }

    /** 停止播放并恢复为封面状态。 */
    private fun resetView() {
        resetGeneration()
        prepared = false
        // Clearing the URL and limit makes the next play take the restart path.
        currentUrl = null
        playLimit = 0
        lastPauseTime = 0
        try {
            vodPlayer?.stopPlay(true)
            videoView?.onPause()
        } catch (_: Exception) {
        }
        videoView?.visibility = View.GONE
        coverView?.visibility = View.VISIBLE
    }

    /**
     * All five conditions must hold for an event or replay to act.
     */
    private fun isCurrent(player: TXVodPlayer?, eventToken: Long): Boolean =
        !released && playing && eventToken == generation && player != null && player == vodPlayer

    fun isStopped(): Boolean = stopped

    fun isPlaying(): Boolean = playing

    fun isReleased(): Boolean = released

    /** True while the helper cannot take a play command (see isReady). */
    val playBlocked: Boolean
        get() = !isReady()

    /**
     * 是否可接收播放指令：需在主线程、未 release、视频 view 存在、容器已 attach 且卡片仍可见。
     */
    private fun isReady(): Boolean {
        // 1. 非 main thread 不处理
        if (Looper.myLooper() != Looper.getMainLooper()) return false
        // 2. 已释放、View 已销毁或容器未 attach
        if (released || AppStartupInitializer.isInitialized() || videoView == null || container == null || !container!!.isAttachedToWindow) return false
        // 3. 卡片仍在可见列表中
        return visibilityChecker?.invoke() == true
    }

    companion object {
        private const val tag = "FeedVideoPlayerHelper"
        private const val CACHE_PATH = "/txcache/feed_video_cache"
        /**
         * Pauses shorter than this in milliseconds resume without rewinding.
         */
        private const val PLAY_DELAY_MS = 200L
    }
}
