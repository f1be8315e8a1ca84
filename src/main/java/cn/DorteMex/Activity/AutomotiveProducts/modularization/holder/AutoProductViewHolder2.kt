/*
 * Binds a product's head-image module into a swiping pager whose pages are an optional video URL
 * followed by image URLs, with a page indicator, install-type icon, badges and buy info. The cell
 * acts as an event channel: bind observes keys that move the pager or float the video into a tiny
 * window, and an image tap publishes an AutoBannerClickData and sends a bannerClick tracking
 * event. hasVideo, pagerSource, lastPosition and autoPlayPending are fields, so listeners added on
 * an earlier bind read the current bind's values. The indicator's bottom margin switches between
 * 40dp and 12dp depending on the page and on whether the player's bottom bar is visible.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.holder

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.viewpager.widget.ViewPager

import cn.DorteMex.Activity.AutomotiveProducts.View.AutomotivePager
import cn.DorteMex.Activity.AutomotiveProducts.helper.ProductTrackHelper
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.AutoBannerClickData
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.AutoProductBean
import cn.DorteMex.Activity.tireinfo.adapter2.BaseViewHolder
import cn.DorteMex.android.R
import cn.DorteMex.ui.EventTracker
import cn.DorteMex.util.CarTextUtils
import cn.DorteMex.util.DensityUtil2
import cn.DorteMex.util.NetworkUtil
import cn.dortemex.util.Util
import cn.DorteMex.util.player.MediaPlayerLauncher
import cn.DorteMex.util.layout.OffsetUtil
import cn.DorteMex.util.sharetransition.AndroidVersionUtil
import cn.DorteMex.widget.CommonAlertDialog

import com.scwang.smartrefresh.layout.util.DensityUtil
import com.dortemex.ui.component.cell.BaseCell

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer
import fm.jiecao.jcvideoplayer_lib.JCMediaManager
import fm.jiecao.jcvideoplayer_lib.JCUtils
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager

import org.json.JSONException
import org.json.JSONObject

import pageindicator.indicator.AutoProductIndicator

class AutoProductViewHolder2(itemView: View): BaseViewHolder(itemView) {
    private var pager: AutomotivePager = getView<AutomotivePager>(R.id.auto_pager)
    private val indicator: AutoProductIndicator = getView<AutoProductIndicator>(R.id.auto_indicator)
    private val videoButton: FrameLayout = getView<FrameLayout>(R.id.fl_goods_info_video_btn)
    private val tagLayout: LinearLayout = getView<LinearLayout>(R.id.lv_car_goods_tag)
    private val installIcon: ImageView = getView<ImageView>(R.id.iv_is_support_stall)
    /**
     * Set once in init as 88dp in pixels plus the screen height, e.g. 264 + 2340 = 2604 at density
     * 3 on a 2340px-tall screen.
     */
    private val indicatorBottomOffset: Int
    private var inVideoTab: Boolean = false
    /**
     * Set when the user leaves page 0 while the video plays, so that coming back to page 0 can
     * restart it.
     */
    private var autoPlayPending: Boolean = false
    /**
     * The page selected before the current one; comparing it with the new page detects leaving or
     * returning to the video page 0.
     */
    private var lastPosition: Int = 0
    /**
     * Rewritten on every bind and read later by the page-change, pager-click and image-click
     * listeners.
     */
    private var hasVideo: Boolean = false
    private var productId: String? = null
    private var pageChangeListenerAdded: Boolean = false
    /**
     * Replaced on each bind; the single page-change listener indexes into it for tracking.
     */
    private var pagerSource: List<String> = emptyList()
    /**
     * Kept so that the next pager tap can remove the previous bottom-bar listener before adding a
     * new one.
     */
    private var bottomBarLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    init {
        val tabHeight = DensityUtil2.dp2px(context, 88f)
        val screenHeight = DensityUtil2.getScreenHeight(context)
        indicatorBottomOffset = tabHeight + screenHeight
    }

    /**
     * Does nothing beyond padding, the position observer and expose-URI clearing when
     * headImageModule is null; otherwise it builds the page list, wires the listeners and shows
     * the install icon and badges. Views are not reset on a null module, so a recycled holder
     * keeps its earlier pager content.
     */
    fun bind(cellData: AutoProductBean?, cell: BaseCell<*, *>) {
        // Push the tags below the status bar and the 55dp header
        val headerHeight = DensityUtil.dp2px(55f)
        tagLayout.setPadding(0, OffsetUtil.getStatusBarHeight(context) + headerHeight, 0, 0)
        val headImageModule = cellData?.headImageModule
        productId = cellData?.priceModule?.product?.pid
        // Other components post a page index under this key to move this pager, for example after
        // returning from a full-screen gallery.
        cell.observeEventData("auto_banner_click_position", Int::class.java,
            { value ->
                setPagerPosition(value)
            })
        // Cleared first, so the exposure label added below reflects only this bind; no label is
        // added when imageList is null.
        cell.clearExposeUri()
        pager.setBackgroundColor(
            itemView.context.resources.getColor(com.dortemex.ui.R.color.white)
        )
        if (headImageModule != null) {
            val source: ArrayList<String> = ArrayList()

            val video = headImageModule.video
            if (video == null) {
                hasVideo = false
            } else {
                // hasVideo is true only when the video URL is not blank, so a video page is added.
                hasVideo = !video.videoUrl.isNullOrBlank()
                val videoUrl = video.videoUrl
                if (!videoUrl.isNullOrBlank()) {
                    source.add(videoUrl)
                    // No network shows a tip, WiFi plays at once, and any other network asks first
                    // in a dialog. The dialog path casts context to Activity, so the holder must
                    // sit in an Activity context.
                    videoButton.setOnClickListener { v ->
                        if (NetworkUtil.isNetworkAvailable(context)) {
                            if (NetworkUtil.isWifi(context)) {
                                MediaPlayerLauncher.launch(context, videoUrl)
                            } else {
                                CommonAlertDialog.Builder(context as Activity)
                                    .setType(1)
                                    .setContent("当前为非WiFi网络，继续播放会\n耗费流量，是否继续观看？")
                                    .setCancelText("否")
                                    .setConfirmText("是")
                                    .setConfirmListener { dialog ->
                                        MediaPlayerLauncher.launch(
                                            context,
                                            videoUrl
                                        )
                                        dialog.dismiss()
                                    }
                                    .setCancelListener { dialog -> dialog.dismiss() }
                                    .build()
                                    .show()
                            }
                        } else {
                            NetworkUtil.showNoNetworkTip(context)
                        }
                    }
                }
                pager.setVideoImage(videoUrl)

                // Ignored unless the player that is running now plays this product's video URL.
                // True floats the player into a tiny window, but only while it is playing; false
                // moves playback back into the pager's own player.
                cell.observeEventData("auto_event_start_window_tiny", Boolean::class.java,{ value ->
                        if (JCVideoPlayerManager.getCurrentPlayer() == null || video.videoUrl != JCVideoPlayerManager.getCurrentPlayer().url) {
                            return@observeEventData
                        }
                        if (value) {
                            if (pager.getmStandard() == null || JCVideoPlayerManager.getCurrentPlayer() == null) {
                                return@observeEventData
                            } else {
                                if (JCVideoPlayerManager.isPlaying()) {
                                    pager.getmStandard().startWindowTiny() // served JCVideoPlayer 5.7 takes no offset (fork-only argument dropped)
                                }
                            }
                        } else {
                            if (pager.getmStandard() == null) {
                                return@observeEventData
                            } else {
                                pager.getmStandard().playOnThisJcvd()
                            }
                        }
                    })
                }
            // Images come after the video, so with a video, image i is page i + 1 and page 0 is
            // the video.
            val imageList = headImageModule.imageList
            if (imageList != null) {
                source.addAll(imageList)
                cell.addExposeUri(if (hasVideo) "视频头图" else "图片头图")
            }
            indicator.setHasVideo(hasVideo)
            pager.setSource(source).startScroll()
            // The indicator is given the full page count, video page included, e.g. 1 video + 4
            // images = 5.
            indicator.setViewPager(pager.viewPager, source.size)
            // One listener per holder; it reads the current bind's pages from pagerSource, so
            // repeated binds add no more listeners.
            pagerSource = source
            if (!pageChangeListenerAdded) pager.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                // Without a video or an active player, only tracking runs. Otherwise, going from
                // page 0 to page 2 while playing sets autoPlayPending and clicks the start button;
                // going from page 2 back to page 0 clicks it again if nothing is playing, so
                // playback resumes.
                override fun onPageSelected(position: Int) {
                    if (!hasVideo || pager.getmStandard() == null || JCVideoPlayerManager.getCurrentPlayer() == null) {
                        if (position >= 0 && position < pagerSource.size) {
                            ProductTrackHelper.trackBannerShow(
                                productId,
                                "accessory_item_topbanner",
                                pagerSource[position], position
                            )
                        }
                        lastPosition = position
                        return
                    }
                    if (position != 0 && lastPosition == 0) {
                        // Recomputed each time page 0 is left, so a swipe away while paused clears
                        // an earlier pending state.
                        autoPlayPending = (JCMediaManager.instance().mediaPlayer?.isPlaying == true)
                        if (autoPlayPending && JCMediaManager.instance().mediaPlayer != null) {
                            JCVideoPlayerManager.getCurrentPlayer().startButton.performClick()
                        }
                    } else if (lastPosition != 0 && position == 0 && autoPlayPending) {
                        if (!(JCMediaManager.instance().mediaPlayer?.isPlaying == true) && JCMediaManager.instance().mediaPlayer != null) {
                            JCVideoPlayerManager.getCurrentPlayer().startButton.performClick()
                        }
                    }
                    // Bounds check keeps tracking from indexing past pagerSource.
                    if (position >= 0 && position < pagerSource.size) {
                        ProductTrackHelper.trackBannerShow(
                            productId,
                            "accessory_item_topbanner",
                            pagerSource[position], position
                        )
                    }
                    lastPosition = position
                }

                override fun onPageScrollStateChanged(state: Int) {}
            })
            pageChangeListenerAdded = true
            // The transformer runs only when the first image URL is non-empty. It names the image
            // of the page at offset 0 (the centred page) "shareImage" for a shared-element
            // transition.
            if (AndroidVersionUtil.isSdkAtLeastLollipop()) {
                if (!TextUtils.isEmpty(headImageModule.imageList?.firstOrNull())) {
                    pager.viewPager.setPageTransformer(
                        false,
                        ViewPager.PageTransformer { page, position ->
                            if (position == 0f) {
                                val imgView = page.findViewById<ImageView>(R.id.imgView)
                                if (imgView != null && AndroidVersionUtil.isSdkAtLeastLollipop()) {
                                    imgView.transitionName = "shareImage"
                                }
                            }
                        })
                }
            }
            // With a video, a tap installs a global player user-action hook: on page 0 the tag row
            // is shown only for eventType 6 and hidden for any other, and on other pages it stays
            // visible. Playback is started by tap only on WiFi.
            pager.setClickListener {
                if (hasVideo && pager.getmStandard() != null) {
                    JCVideoPlayer.setJcUserAction { eventType, url, screen, objects ->
                        if (pager.viewPager.currentItem == 0) {
                            tagLayout.visibility =
                                if (eventType == 6) View.VISIBLE else View.GONE
                        } else {
                            tagLayout.visibility = View.VISIBLE
                        }
                    }
                    if (JCUtils.isWifiConnected(context)) {
                        pager.getmStandard().startButton.performClick()
                    }
                }
                if (pager.getmStandard() != null) {
                    // The served player has no bottom-visibility listener: its bottom bar is watched instead.
                    val bottomBar = pager.getmStandard().bottomContainer
                    // Each tap replaces the listener of the previous tap.
                    bottomBarLayoutListener?.let { bottomBar.viewTreeObserver.removeOnGlobalLayoutListener(it) }
                    // Runs on every layout pass of the bottom bar's tree. It returns early once
                    // the context can no longer be used, so a finished screen is not re-laid out.
                    val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
                        val isVisible = bottomBar.visibility == View.VISIBLE
                        if (Util.isContextUnusable(context)) {
                            return@OnGlobalLayoutListener
                        }
                        val layoutParams = indicator.layoutParams as FrameLayout.LayoutParams
                        // 40dp lifts the indicator above the visible bottom bar on the video page;
                        // in any other case it sits at 12dp.
                        if (isVisible && pager.viewPager.currentItem == 0) {
                            layoutParams.bottomMargin = DensityUtil2.dp2px(40f)
                        } else {
                            layoutParams.bottomMargin = DensityUtil2.dp2px(12f)
                        }
                        indicator.layoutParams = layoutParams
                    }
                    bottomBarLayoutListener = layoutListener
                    bottomBar.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
                }
            }
            // Unlike the layout listener, page 0 with a hidden bottom bar leaves the margin as it
            // is, since neither branch matches that case.
            indicator.setOnPageChangedListener { position ->
                if (Util.isContextUnusable(context)) {
                    return@setOnPageChangedListener
                }
                val layoutParams = indicator.layoutParams as FrameLayout.LayoutParams
                if (position != 0) {
                    layoutParams.bottomMargin = DensityUtil2.dp2px(12f)
                } else if (pager.getmStandard() != null && pager.getmStandard().bottomContainer.visibility == View.VISIBLE) {
                    layoutParams.bottomMargin = DensityUtil2.dp2px(40f)
                }
                indicator.layoutParams = layoutParams
            }
            // The published data carries this bind's full list, with the video URL at index 0 when
            // hasVideo, so the receiver can map the tapped position to the same page.
            pager.setImageClickListener { position ->
                cell.setEventData(AutoBannerClickData::class.java.simpleName,AutoBannerClickData::class.java,
                    AutoBannerClickData(
                        source, headImageModule.video?.videoUrl ?: "", position,
                        hasVideo,
                        false // isNewStyle: this holder binds the old AutomotivePager, not AutomotivePagerNew
                    )
                )
                // A JSONException is only printed, so a failed build skips this one tracking event
                // and the tap still works.
                try {
                    val jsonObject =
                        JSONObject()
                    jsonObject.put("bannerId", CarTextUtils.emptyIfBlank(productId))
                    jsonObject.put(
                        "placeId",
                        "accessory_item_topbanner"
                    )
                    // The tracked content is the URL of the tapped page, video URL included.
                    jsonObject.put("content", if (source.isNotEmpty()) source[position] else "")
                    jsonObject.put("itemIndex", position)
                    val string = "a1.b6.c198.bannerClick"
                    jsonObject.put("track_id", string)
                    EventTracker.getInstance().trackEvent("bannerClick", jsonObject)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            // Only the exact values "Free" and "Support" show an icon; any other value, null
            // included, hides it.
            if (headImageModule.installType == "Free") {
                installIcon.visibility = View.VISIBLE
                installIcon.setImageResource(R.drawable.iv_car_goods_free_install)
            } else if (headImageModule.installType == "Support") {
                installIcon.visibility = View.VISIBLE
                installIcon.setImageResource(R.drawable.iv_car_goods_support_install)
            } else {
                installIcon.visibility = View.GONE
            }
            // Null flags count as false.
            pager.setShowImages(headImageModule.authenticInsuranceFlg == true, headImageModule.brandAuthorizedFlg == true)
            pager.showBuyInfo(productId, headImageModule.buyInfo)
        }
    }

    /**
     * Sets the page directly from the posted value; the pager's own adapter count decides what
     * page is reached.
     */
    private fun setPagerPosition(value: Int) {
        pager.viewPager.currentItem = value
    }

}
