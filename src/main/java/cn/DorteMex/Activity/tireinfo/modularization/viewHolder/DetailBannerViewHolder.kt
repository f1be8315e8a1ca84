/*
 * Drives the image and video carousel at the top of a tire detail page and the floating promotion
 * badge over it. bindData rebuilds the slide list from a TireProductDetailBean, with the video
 * first and images after, then wires click, drag and page listeners to the banner. It exchanges
 * named events with the surrounding BaseCell: it observes clicked positions and tiny-window
 * requests, and emits image clicks, 3D clicks and a request to scroll to the detail module. Page
 * state lives in fields that the page listener, added once, shares across rebinds, while the
 * badge's counters are stored through SpUtil.
 */
package cn.DorteMex.Activity.tireinfo.modularization.viewHolder

import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView

import androidx.viewpager.widget.ViewPager

import cn.dortemex.router.api.newapi.RouterNavigator

import cn.DorteMex.Activity.TirChoose.view.TireEasterEggFloating
import cn.DorteMex.Activity.tireinfo.holder.TireInfoViewHolder
import cn.DorteMex.Activity.tireinfo.widget.TireBaseBanner
import cn.DorteMex.android.tire.R
import cn.DorteMex.domain.tireInfo.BreakPricePreferential
import cn.DorteMex.domain.tireInfo.TireBannerClickData
import cn.DorteMex.domain.tireInfo.TireBannerData
import cn.DorteMex.domain.tireInfo.TireDetailData
import cn.DorteMex.domain.tireInfo.VideoInfoBean
import cn.DorteMex.domain.tireList.TireProductDetailBean
import cn.DorteMex.ui.ActionLogger
import cn.DorteMex.util.DateUtil
import cn.DorteMex.util.DensityUtil
import cn.DorteMex.util.TrackUtil
import cn.DorteMex.util.ScreenUtil
import cn.DorteMex.util.SpUtil
import cn.dortemex.router.api.FilterRouterAtivityEnums

import com.dortemex.ui.component.cell.BaseCell

import util.AnswerLimitChecker

import fm.jiecao.jcvideoplayer_lib.JCMediaManager
import fm.jiecao.jcvideoplayer_lib.JCUtils
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager

import pageindicator.indicator.GoodsDetialsIndicaor
import pageindicator.view.TireBanner

class DetailBannerViewHolder(itemView: View) : TireInfoViewHolder(itemView) {

    private var bannerView: TireBanner
    private var indicatorView: GoodsDetialsIndicaor
    /**
     * True only when the bound video has a non-blank url, so slide 0 is the video; reset on every
     * bind and read by both listeners.
     */
    private var hasVideo = false
    /**
     * Last selected page, kept across binds so bindData can restore it; onPageSelected compares
     * against it before overwriting it.
     */
    private var currentPosition = 0
    /**
     * Records whether the video was playing when the user left page 0, which decides whether
     * returning to page 0 restarts it.
     */
    private var videoPlaying = false
    private var easterEggView: TireEasterEggFloating
    private var topOffset: Int = 0

    init {
        easterEggView = getView(R.id.rl_easter_egg)
        bannerView = getView(R.id.banner_circle)
        indicatorView = getView(R.id.indicator_round_rectangle)
        // 44dp plus the status bar height, e.g. 132 px at density 3 plus a 72 px bar gives 204.
        val px = DensityUtil.dp2px(context, 44f)
        topOffset = px + DensityUtil.getStatusBarHeight(context)
    }

    /**
     * Called from the TIRE_BANNER_CLICK_POSITION observer registered in bindData.
     */
    private fun onBannerPositionClicked(position: Int) {
        scrollToPosition(position)
    }


    /**
     * Acts only when the global current player is playing this video's url; show moves a playing
     * video into the tiny window, and hide moves it back into the banner player.
     */
    private fun onVideoWindowTinyChanged(videoInfo: VideoInfoBean, show: Boolean) {
        if (JCVideoPlayerManager.getCurrentPlayer() != null) {
            if (videoInfo.url == JCVideoPlayerManager.getCurrentPlayer().url) {
                if (show) {
                    if (bannerView.standard != null
                            && JCVideoPlayerManager.getCurrentPlayer() != null
                            && JCVideoPlayerManager.isPlaying()) {
                        ActionLogger.getInstance().log("轮胎视频", "滚动：小窗播放")
                        bannerView.standard.startWindowTiny() // served JCVideoPlayer 5.7 takes no top offset (fork-only argument dropped)
                    }
                } else {
                    if (bannerView.standard != null) {
                        ActionLogger.getInstance().log("轮胎视频", "滚动：顶部播放")
                        bannerView.standard.playOnThisJcvd()
                    }
                }
            }
        }

    }

    /**
     * Created anew on each bind so clicks report the current slide list, bean and 3D url.
     */
    class BannerClickListener(private val list: ArrayList<TireBannerData>,
                              private val bean: TireProductDetailBean,
                              private val holder: DetailBannerViewHolder,
                              private val cell: BaseCell<*, *>,
                              private val threeDimensionUrl: String?)
        : TireBanner.BannerImageClickListener {

        override fun onThreeDimensionClick() {
            cell.setEventData("EVENT_THREE_DIMENSION_CLICK", Boolean::class.java, true)
        }

        /**
         * Posts a TireBannerClickData to the cell, with an empty string as the cover when the bean
         * has no video image.
         */
        override fun onImageClick(view: ImageView?, position: Int) {
            val bannerData = TireBannerClickData(list, bean.video?.image
                    ?: "", position, holder.hasVideo)
            cell.setEventData(TireBannerClickData::class.java.simpleName, TireBannerClickData::class.java, bannerData)
            // The 3D badge is shown only when there is no video and a non-blank 3D url.
            holder.indicatorView.showThreeDisplay(!holder.hasVideo && !threeDimensionUrl.isNullOrBlank())
        }
    }

    /**
     * Emits the same click event as the listener's 3D callback, then opens the router's web view
     * with the url under the key "Url".
     */
    private fun openThreeDimensionWebView(cell: BaseCell<*, *>, threeDimensionUrl: String?) {
        cell.setEventData("EVENT_THREE_DIMENSION_CLICK", Boolean::class.java, true)
        val bundle = Bundle()
        bundle.putString("Url", threeDimensionUrl)
        RouterNavigator.build(FilterRouterAtivityEnums.webView.getFormat()).extras(bundle).navigate(context)
    }

    /**
     * Set by onPageScrolled while the last page is dragged past the threshold; consumed by
     * onContinueDrag and cleared in onPageSelected.
     */
    private var scrollToDetailPending: Boolean = false
    /**
     * Guards the page-change listener so rebinding the holder does not stack duplicate listeners.
     */
    private var pageChangeListenerAdded: Boolean = false
    /**
     * Lets the single page listener read the 3D url of the latest bind rather than the first one.
     */
    private var pagerThreeDimensionUrl: String? = null

    /**
     * Shows the badge once the per-product visit count reaches showTagVisitLimit and fewer than
     * totalShowTime minutes have passed since the badge first appeared.
     */
    private fun showEasterEggFloating(tireDetail: TireProductDetailBean?, breakPricePreferential: BreakPricePreferential) {
        AnswerLimitChecker.safeLet(tireDetail, breakPricePreferential, { tireDetail, breakPricePreferential ->
            // Counters start over once the egg was last shown on an earlier day
            val lastEggShowTime = SpUtil.getLong(context, "egg_last_show", 0L)
            if (lastEggShowTime > 0 && !DateUtil.isToday(lastEggShowTime)) {
                SpUtil.putInt(context, "easter_egg_times${tireDetail.pid}", 0)
                SpUtil.putLong(context, "egg_first_show", 0L)
                SpUtil.putBoolean(context, "egg_show_flag", false)
                SpUtil.putLong(context, "egg_last_show", 0L)
            }
            var showTimes = SpUtil.getInt(context, "easter_egg_times${tireDetail.pid}", 0)
            val firstShow = SpUtil.getLong(context, "egg_first_show", 0L)

            // Minutes elapsed since the egg was first shown
            var totalShowTime: Int = 0
            if (firstShow > 0) {
                val eggTimeInterval = System.currentTimeMillis() - firstShow
                // e.g. a first show 330,000 ms ago gives 330 s and then 5 minutes, compared
                // against totalShowTime.
                totalShowTime = (eggTimeInterval / 1000 / 60).toInt()
            }
            // The count is raised only while egg_time_count is false, and this method sets it and
            // never clears it.
            if (!SpUtil.getBoolean(context, "egg_time_count", false)) {
                SpUtil.putBoolean(context, "egg_time_count", true)
                showTimes++
            }
            SpUtil.putInt(context, "easter_egg_times${tireDetail.pid}", showTimes)
            // Locally cached detail data never shows the badge.
            if (!tireDetail.isLocalData
                    && showTimes >= breakPricePreferential.showTagVisitLimit
                    && totalShowTime <= breakPricePreferential.totalShowTime) {
                easterEggView.setData(breakPricePreferential, tireDetail.pid)

                easterEggView.animation = AnimationUtils.loadAnimation(context, R.anim.anim_easter_egg_show)
                easterEggView.visibility = View.VISIBLE

                TrackUtil.reportShowLuckyEgg(tireDetail.pid, breakPricePreferential.routerUrl)
                // The first-show time is written only on the first display after a reset, so the
                // minute window runs from that moment.
                if (!SpUtil.getBoolean(context, "egg_show_flag", false)) {
                    SpUtil.putLong(context, "egg_first_show", System.currentTimeMillis())
                }
                SpUtil.putBoolean(context, "egg_show_flag", true)
                SpUtil.putLong(context, "egg_last_show", System.currentTimeMillis())
            }
        })
    }

    /**
     * With a null bean, only the position observer is registered and the banner is left untouched,
     * but the badge check still runs.
     */
    fun bindData(tireDetailData: TireDetailData?, cell: BaseCell<*, *>) {

        val bean = tireDetailData?.tireProductDetailBean
        cell.let { it ->
            it.removeAllObserver()
            it.observeEventData("TIRE_BANNER_CLICK_POSITION", Int::class.java) { position ->
                onBannerPositionClicked(position)
            }
            it.clearExposeUri()
            if (bean == null) return@let
            val bannerList = ArrayList<TireBannerData>()
            val threeDimensionUrl = bean.threeDimensionUrl

            hasVideo = false
            val video = bean.video
            if (video != null) {
                val videoData = TireBannerData(1, video.image)
                // A video without a url adds no slide, but its tiny-window observer is still
                // registered.
                if (!video.url.isNullOrBlank()) {
                    videoData.videoUrl = video.url
                    bannerList.add(videoData)
                    hasVideo = true
                }

                it.observeEventData("EVENT_START_WINDOW_TINY", Boolean::class.java) { show ->
                    onVideoWindowTinyChanged(video, show)
                }
            }
            // Fallback order when images is empty: productImage, then the first imageUrlList
            // entry, else no image slide; e.g. a video url plus three images gives four slides,
            // with the video at index 0.
            if (bean.images == null || bean.images.isEmpty()) {
                if (!bean.productImage.isNullOrBlank()) {
                    bannerList.add(TireBannerData(0, bean.productImage))
                } else if (bean.image?.imageUrlList != null && !bean.image.imageUrlList.isEmpty()) {
                    bannerList.add(TireBannerData(0, bean.image.imageUrlList[0]))
                }
            } else {
                bean.images.forEach {
                    bannerList.add(TireBannerData(0, it))
                }
            }
            bannerView.setNewStyle(true)
            bannerView.setImageClickListener(BannerClickListener(bannerList, bean, this, cell, threeDimensionUrl))
            if (bannerList.isNotEmpty()) {
                // Exposure is recorded only when at least one slide exists.
                it.addExposeUri("头图")
            }
            bannerView.setSource(bannerList).startScroll()
            bannerView.setOnContinueDragListener(object : TireBaseBanner.OnContinueDragListener {
                override fun onDrag(dis: Float) {}

                override fun onContinueDrag() {
                    // onContinueDrag acts only while onPageScrolled has flagged the drag
                    // as past the threshold, so a short overscroll does not leave the banner.
                    if (scrollToDetailPending) {
                        TrackUtil.reportShowElementReason("tireDetail_detail_module", "lastImg")
                        cell.setEventData("EVENT_SCROLL_TO_DETAIL", Boolean::class.java, true)
                    }
                }
            })
            pagerThreeDimensionUrl = threeDimensionUrl
            if (!pageChangeListenerAdded) {
            pageChangeListenerAdded = true
            bannerView.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

                // Dragging the last page on by a quarter of the screen asks to jump to the detail module
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    val bannerList: List<TireBannerData>? = bannerView.list
                    // e.g. on a 1080 px wide screen the threshold is 270 px, so with four slides,
                    // position 3 dragged 300 px sets the flag.
                    val threshold = ScreenUtil.screenWidth / 4
                    if (bannerList != null && !bannerList.isEmpty()) {
                        // A reported position equal to the list size also counts as past the end.
                        scrollToDetailPending = (position == bannerList.size - 1 && positionOffsetPixels > threshold) || position == bannerList.size
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageSelected(position: Int) {
                    // Pause the video when leaving the first page, resume it when coming back
                    if (bannerView.standard != null
                            && JCVideoPlayerManager.getCurrentPlayer() != null && hasVideo) {
                        // Leaving page 0: remember whether the video was playing and, if so, tap
                        // the start button as a user would.
                        if (position != 0 && currentPosition == 0) {
                            videoPlaying = JCMediaManager.instance().mediaPlayer.isPlaying
                            if (position != 0 && videoPlaying) {
                                ActionLogger.getInstance().log("轮胎视频", "banner切换：暂停")
                                JCVideoPlayerManager.getCurrentPlayer().startButton.performClick()
                            } else if (position == 0 && videoPlaying) {
                                ActionLogger.getInstance().log("轮胎视频", "banner切换：暂停2")
                                JCVideoPlayerManager.getCurrentPlayer().startButton.performClick()
                            }
                        } else if (currentPosition != 0 && position == 0) {
                            if (videoPlaying && !JCMediaManager.instance().mediaPlayer.isPlaying) {
                                ActionLogger.getInstance().log("轮胎视频", "banner切换：开始")
                                JCVideoPlayerManager.getCurrentPlayer().startButton.performClick()
                            }
                        }
                        // While a video exists, the 3D badge is hidden on the video page and shown
                        // on image pages that have a 3D url.
                        indicatorView.showThreeDisplay(position > 0 && !pagerThreeDimensionUrl.isNullOrBlank())
                    }
                    // Updated after the video checks because they need the previous page.
                    currentPosition = position
                    val bannerList: List<TireBannerData>? = bannerView.list
                    // A pending jump or a position past the end snaps the pager back to the last
                    // real slide after the current layout pass.
                    if (scrollToDetailPending || bannerList != null && !bannerList.isEmpty() && position == bannerList.size) {
                        scrollToDetailPending = false
                        bannerView.post {
                            if (bannerList != null) {
                                scrollToPosition(bannerList.size - 1)
                            }
                        }
                    }
                }
            })
            }
            // Re-set on each bind so the action opens the latest 3D url.
            indicatorView.setOnActionClickListener { openThreeDimensionWebView(cell, threeDimensionUrl) }
            // With a video, the 3D badge starts visible only off Wi-Fi; without one, it shows
            // whenever a 3D url exists.
            if (hasVideo) {
                indicatorView.showThreeDisplay(!JCUtils.isWifiConnected(context) && !threeDimensionUrl.isNullOrBlank())
            } else {
                indicatorView.showThreeDisplay(!threeDimensionUrl.isNullOrBlank())
            }
            // The indicator's page count is the number of built slides.
            indicatorView.setViewPager(bannerView.viewPager, bannerList.size)
            // Restores the page the user was on before the rebind.
            scrollToPosition(currentPosition)
        }
        // Runs even when the bean is null, since it is outside the let block.
        tireDetailData?.breakPricePreferential?.let {
            showEasterEggFloating(bean, it)
        }

    }

    /**
     * Jumps without smooth scrolling and does nothing while the banner has no pager.
     */
    fun scrollToPosition(position: Int) {
        bannerView.viewPager?.setCurrentItem(position, false)
    }


}
