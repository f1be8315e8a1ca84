/*
 * Binds one feed card for a product element and switches it between an inline video player and a
 * static image. `cellInitialized` stores the cell's `feedBean` in `elementInfo`, and
 * `postBindView` reads it later. If that has not happened, `guessInfo` is null and every row is
 * bound empty. `postBindView` runs in a fixed order: reset the XMCK overlay, choose video or
 * image, size the main image, render the middle DSL area or banner, then title, ranking tags and
 * price. Last come the rows specific to each element type. Video state (`videoHelper`,
 * `videoCardId`, `videoCardPosition`) is registered with `FeedVideoManager` on bind and
 * unregistered on unbind. The helper itself is released only by `cleanupVideo`.
 */
package cn.DorteMex.Activity.dradeRex.view

import cn.DorteMex.util.StringUtils
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import cn.DorteMex.Activity.dradeRex.bean.ElementInfoModel
import cn.DorteMex.Activity.dradeRex.cell.DradeRexCell
import cn.DorteMex.Activity.dradeRex.tools.FeedVideoManager
import cn.DorteMex.Activity.dradeRex.tools.VideoCardHelper
import cn.DorteMex.android.R
import cn.DorteMex.superplay.AutoPlaySettings
import cn.DorteMex.ui.TuHuStateManager
import cn.DorteMex.util.TextUtil
import cn.DorteMex.weidget.THDesignTextView
import com.google.android.material.imageview.ShapeableImageView
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.CellLifecycleListener as CellView
import layout.LayoutLoader

class GulProductCardView(context: Context) : GulCommonView(context), CellView {

    /**
     * Recomputed on every bind and forced back to false by `cleanupVideo`.
     */
    private var isVideoMode = false
    /**
     * Kept across unbinds so a rebind can reuse the attached player, and recreated only when null
     * or already released.
     */
    private var videoHelper: VideoCardHelper? = null
    /**
     * Element id this card is registered under in `FeedVideoManager`; null means not registered.
     */
    private var videoCardId: String? = null
    /**
     * Position passed at registration, so that `removeCard` gets the same pair; -1 when not
     * registered.
     */
    private var videoCardPosition: Int = -1
    /**
     * Holds the current element id and is handed to the countdown listener, which identifies this
     * card by it.
     */
    internal var countDownTag: String? = null
    internal var elementInfo: ElementInfoModel? = null
    /**
     * Serialized DSL of the last inflated middle area, so `fl_cover_ad` is re-inflated only when
     * the JSON text changes; null forces a re-inflate.
     */
    private var lastTagImgDslString: String? = null

    /**
     * Expects `resetXmckCardState` to have hidden every overlay part earlier in the same bind,
     * because this method only turns parts on. Price and unit are shown or hidden together, and
     * the hot tag is always shown.
     */
    private fun bindXmckOverlay(takePrice: String?, priceAfterDescription: String?, salePlanSkuName: String?) {
        val flXmckOverlay = findViewById<RelativeLayout>(R.id.fl_xmck_overlay)
        val tvXmckImgPrice = findViewById<THDesignTextView>(R.id.tv_xmck_img_price)
        val tvXmckUnit = findViewById<THDesignTextView>(R.id.tv_xmck_unit)
        val tvXmckSubPrice = findViewById<THDesignTextView>(R.id.tv_xmck_sub_price)
        val llXmckHotTag = findViewById<LinearLayout>(R.id.ll_xmck_hot_tag)

        flXmckOverlay.visibility = View.VISIBLE
        
        if (takePrice.isNullOrEmpty()) {
            tvXmckImgPrice.visibility = View.GONE
            tvXmckUnit.visibility = View.GONE
        } else {
            tvXmckImgPrice.visibility = View.VISIBLE
            tvXmckUnit.visibility = View.VISIBLE
            // The price is normalized by `StringUtils.formatPriceNum` before the decimal point
            // gets its own size span.
            tvXmckImgPrice.text = formatXmckImgPrice(StringUtils.formatPriceNum(takePrice))
        }

        val tvXmckSubText = buildXmckSecondRowText(priceAfterDescription, salePlanSkuName)
        // Both parts blank gives an empty string, so the second row is hidden.
        if (tvXmckSubText.isEmpty()) {
            tvXmckSubPrice.visibility = View.GONE
        } else {
            tvXmckSubPrice.visibility = View.VISIBLE
            tvXmckSubPrice.text = tvXmckSubText
        }
        llXmckHotTag.visibility = View.VISIBLE
    }

    override fun getLayoutID(): Int = R.layout.gul_goods_view

    override fun initView() {
    }

    /**
     * Only a `DradeRexCell` replaces `elementInfo`; any other cell type leaves the previous value
     * in place.
     */
    override fun cellInitialized(cell: BaseCell<*, *>?) {
        if (cell is DradeRexCell) {
            elementInfo = cell.feedBean
        }
    }

    override fun onPageVisibilityChanged(visible: Boolean) {
        super.onPageVisibilityChanged(visible)
    }

    override fun postBindView(cell: BaseCell<*, *>) {
        TuHuStateManager.hasPostBound = true
        // Click id 0 is the whole card; the shop row in the default branch registers id 2.
        cell.setOnClickListener(this, 0)
        val bindElementInfo = elementInfo
        val guessInfo = bindElementInfo?.elementInfo
        // The literal is compared first, so a null `elementType` just yields false.
        val isXmck = "XMCK" == bindElementInfo?.elementType

        // 先清理 XMCK/爱车精选 覆盖层状态
        resetXmckCardState()

        // 判断是否进入视频模式：须有 videoUrl 且 videoCostTime > 0；播放设置为 1 时强制关闭
        val hasVideo = !isXmck && guessInfo != null &&
            !guessInfo.getVideoUrl().isNullOrEmpty() &&
            guessInfo.getVideoCostTime() != null &&
            guessInfo.getVideoCostTime()!! > 0
        val playMode = AutoPlaySettings.getPlayMode(context)
        // Example: a video URL with cost time 15 and play mode 0 enters video mode; the same data
        // with play mode 1 falls back to the static image.
        isVideoMode = hasVideo && (playMode != 1)

        if (isVideoMode && guessInfo != null) {
            // Helper 不存在或 isReady 为 true 时重新创建并 attach
            val frameLayout = findViewById<FrameLayout>(R.id.fl_video_container)
            frameLayout.visibility = View.VISIBLE
            // The cover view is set and the container attached only when a helper is created; a
            // live helper is reused as is.
            if (videoHelper == null || videoHelper!!.isReleased()) {
                val helper = VideoCardHelper()
                helper.setCoverView(findViewById<ShapeableImageView>(R.id.iv_video_cover))
                videoHelper = helper
                helper.attachView(context, frameLayout)
            }
            // Runs on every bind, so a reused helper still shows the new element's first frame.
            videoHelper?.showCover(guessInfo.getVideoFirstFrame())
            // A null `elementId` becomes an empty string, which skips registration below.
            videoCardId = bindElementInfo?.elementId ?: ""
            videoCardPosition = cell.positionInParent

            // The `!!` on URL and cost time are backed by the `hasVideo` checks above.
            if (videoCardId != null && videoCardId!!.isNotEmpty() && videoHelper != null) {
                FeedVideoManager.registerCard(
                    videoCardId!!,
                    cell.positionInParent,
                    this,
                    videoHelper!!,
                    guessInfo.getVideoUrl()!!,
                    guessInfo.getVideoCostTime()!!,
                    guessInfo.getVideoFirstFrame()
                )
            }
        } else {
            findViewById<FrameLayout>(R.id.fl_video_container).visibility = View.GONE
            // Leaving video mode unregisters the card and releases the helper, so a later video
            // bind creates a new one.
            cleanupVideo()
        }

        if (isXmck) {
            val ivMain = findViewById<ShapeableImageView>(R.id.iv_main)
            // Layout params are changed in place on a recycled view, so each branch must set its
            // own ratio every bind.
            val clayoutParams = ivMain.layoutParams as ConstraintLayout.LayoutParams
            clayoutParams.dimensionRatio = "W,170:155"
            val imageUrl = guessInfo?.backgroundImageUrl
            if (imageUrl.isNullOrEmpty()) {
                // INVISIBLE keeps the 170:155 space so the card height stays stable without an
                // image.
                findViewById<ShapeableImageView>(R.id.iv_main).visibility = View.INVISIBLE
            } else {
                findViewById<ShapeableImageView>(R.id.iv_main).visibility = View.VISIBLE
                loadImgRatio(ivMain, guessInfo?.backgroundImageUrl, 170, 155)
            }
        } else {
            val ivMain = findViewById<ShapeableImageView>(R.id.iv_main)
            val clayoutParams = ivMain.layoutParams as ConstraintLayout.LayoutParams
            clayoutParams.dimensionRatio = "W,1:1"
            findViewById<ShapeableImageView>(R.id.iv_main).visibility = View.VISIBLE
            loadMainImg(ivMain, guessInfo?.headImageUrl)
        }
        // 中部区域：有 DSL 数据时渲染，无则隐藏；XMCK(爱车精选) 类型不渲染
        if (isXmck) {
            // XMCK never shows the middle area: it clears the DSL views and the banner and drops
            // the cache.
            findViewById<FrameLayout>(R.id.fl_cover_ad).let {
                it.removeAllViews()
                it.visibility = View.GONE
            }
            loadMainImg(findViewById(R.id.iv_cover_ad), null)
            lastTagImgDslString = null
        } else {
            // The string form of the parsed object is compared with the cache, not the raw input.
            val tagImgDsl = parseTagImgDslObject(guessInfo?.tagImgUrlObj)
            val dslStr = tagImgDsl?.toString()
            if (tagImgDsl != null) {
                val fl = findViewById<FrameLayout>(R.id.fl_cover_ad)
                fl.visibility = View.VISIBLE
                // 只有内容变化或首次才重新 inflate
                if (dslStr != lastTagImgDslString) {
                    // Old views are removed first so templates are not stacked on top of each
                    // other.
                    fl.removeAllViews()
                    LayoutLoader.inflateTemplate(fl, true, tagImgDsl)
                }
                // The banner image is cleared whenever the DSL area is shown; `bannerImage`
                // appears only when there is no DSL.
                loadMainImg(findViewById(R.id.iv_cover_ad), null)
            } else {
                findViewById<FrameLayout>(R.id.fl_cover_ad).let {
                    it.removeAllViews()
                    it.visibility = View.GONE
                }
                loadMainImg(findViewById(R.id.iv_cover_ad), guessInfo?.bannerImage)
            }
            // Stored even when null, so a DSL that returns after a bind without one is inflated
            // again.
            lastTagImgDslString = dslStr
        }

        val activityShowType = when {
            // Example: WASH, or any type flagged `useHighlyOptimized`, gets 1; an XMCK element
            // without the flag gets 2.
            bindElementInfo?.useHighlyOptimized == true -> 1

            "WASH" == bindElementInfo?.elementType -> 1
            else -> 2
        }
        setTitleAndTag(
            guessInfo?.content,
            activityShowType,
            guessInfo?.tagModel?.locationOneTags?.firstOrNull()
        )
        // XMCK takes ranking tags from `tags`; other types take them from `locationTwoTags`.
        val tagList = if (isXmck) {
            guessInfo?.tags
        } else {
            guessInfo?.tagModel?.locationTwoTags
        }
        countDownTag = bindElementInfo?.elementId
        setRanking(tagList, CountDownFinishListener(countDownTag, this, tagList, guessInfo))
        var priceAfterDescription = guessInfo?.priceAfterDescription
        var takePrice = guessInfo?.takePrice
        // The check always reads `locationTwoTags`, even for XMCK. When it returns true, the price
        // falls back to `seckillOriginPrice`, or "0" if that is missing, and the after-price
        // description is dropped.
        if (checkSeckillEnd(guessInfo?.tagModel?.locationTwoTags)) {
            takePrice = guessInfo?.seckillOriginPrice ?: "0"
            priceAfterDescription = null
        }
        setPrice(
            bindElementInfo?.elementType,
            guessInfo?.price,
            takePrice,
            guessInfo?.takePriceDescription,
            guessInfo?.takePriceImageUrl,
            priceAfterDescription,
            guessInfo?.priceType ?: 0,
            guessInfo?.useCoupon,
            guessInfo?.tagModel?.locationThreeTags,
            guessInfo?.salesText
        )
        setGulTag(guessInfo?.tagModel?.locationFourTags, findViewById(R.id.label_service))

        // Every branch sets `tv_more`, the shop row, both beauty rows and the tire score group, so
        // a recycled view keeps no state from another type.
        when (bindElementInfo?.elementType) {
            "WASH" -> {// 洗车
                findViewById<TextView>(R.id.tv_more).visibility = View.GONE
                setShop(null, null, null, null, null)
                if (guessInfo?.productName.isNullOrEmpty()) {
                    findViewById<THDesignTextView>(R.id.tv_beauty_service).visibility = View.GONE
                } else {
                    findViewById<THDesignTextView>(R.id.tv_beauty_service).visibility = View.VISIBLE
                    findViewById<THDesignTextView>(R.id.tv_beauty_service).text =
                        guessInfo?.productName
                }
                if (guessInfo?.shopName.isNullOrEmpty()) {
                    findViewById<THDesignTextView>(R.id.tv_beauty_shop).visibility = View.GONE
                    findViewById<Group>(R.id.group_tire_score).visibility = View.GONE
                } else {
                    findViewById<THDesignTextView>(R.id.tv_beauty_shop).visibility = View.VISIBLE
                    findViewById<THDesignTextView>(R.id.tv_beauty_shop).text =
                        if (guessInfo?.distanceDesc.isNullOrEmpty()) {
                            guessInfo?.shopName
                        } else {
                            // Example: distance "1.2km" and shop "A" display as "1.2km | A".
                            guessInfo?.distanceDesc.toString() + " | " + guessInfo?.shopName
                        }
                    findViewById<Group>(R.id.group_tire_score).visibility = View.GONE
                }
            }

            "AUTOPRODUCTCLASS" -> {  //汽车用品
                if (guessInfo?.linkContent.isNullOrEmpty()) {
                    findViewById<TextView>(R.id.tv_more).visibility = View.GONE
                } else {
                    findViewById<TextView>(R.id.tv_more).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_more).text = guessInfo?.linkContent
                }

                setShop(null, null, null, null, null)
                findViewById<THDesignTextView>(R.id.tv_beauty_service).visibility = View.GONE
                findViewById<THDesignTextView>(R.id.tv_beauty_shop).visibility = View.GONE
                findViewById<Group>(R.id.group_tire_score).visibility = View.GONE
            }

            "XMCK" -> {//爱车精选
                findViewById<TextView>(R.id.tv_more).visibility = View.GONE
                setShop(null, null, null, null, null)
                findViewById<THDesignTextView>(R.id.tv_beauty_service).visibility = View.GONE
                findViewById<THDesignTextView>(R.id.tv_beauty_shop).visibility = View.GONE
                // The overlay uses the unadjusted `takePrice` and `priceAfterDescription`, not the
                // seckill fallback values computed above.
                bindXmckOverlay(guessInfo?.takePrice, guessInfo?.priceAfterDescription, guessInfo?.salePlanSkuName)
                findViewById<Group>(R.id.group_tire_score).visibility = View.GONE
            }

            else -> {
                findViewById<TextView>(R.id.tv_more).visibility = View.GONE
                setShop(
                    bindElementInfo?.elementType,
                    guessInfo?.shopName,
                    guessInfo?.shopImageUrl,
                    guessInfo?.distanceDesc,
                    guessInfo?.commentRate
                )
                // The shop row gets its own click id 2, and only in this branch.
                cell.setOnClickListener(findViewById<LinearLayout>(R.id.v_gul_shop), 2)
                findViewById<THDesignTextView>(R.id.tv_beauty_service).visibility = View.GONE
                findViewById<THDesignTextView>(R.id.tv_beauty_shop).visibility = View.GONE
                findViewById<Group>(R.id.group_tire_score).visibility = View.GONE
            }
        }

    }

    override fun postUnBindView(cell: BaseCell<*, *>?) {
        // Countdown views cached for this card are cleared before the card is unregistered from
        // video playback.
        clearCountDownTimerViewCache()
        videoCardId?.let { FeedVideoManager.removeCard(it, videoCardPosition) }
        videoCardId = null
        videoCardPosition = -1
        // 注意：此处不释放 videoHelper
    }

    /**
     * The full teardown, used only when a bind leaves video mode. Unlike unbind, it also releases
     * and drops the helper.
     */
    private fun cleanupVideo() {
        videoCardId?.let { FeedVideoManager.removeCard(it, videoCardPosition) }
        videoCardId = null
        videoCardPosition = -1
        videoHelper?.release()
        videoHelper = null
        isVideoMode = false
    }

    private fun resetXmckCardState() {
        findViewById<RelativeLayout>(R.id.fl_xmck_overlay).visibility = View.GONE
        findViewById<THDesignTextView>(R.id.tv_xmck_img_price).visibility = View.GONE
        findViewById<THDesignTextView>(R.id.tv_xmck_unit).visibility = View.GONE
        findViewById<THDesignTextView>(R.id.tv_xmck_sub_price).visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_xmck_hot_tag).visibility = View.GONE
        // Restores the default hot-tag text on every bind, since the overlay views are reused
        // between cards.
        findViewById<THDesignTextView>(R.id.tv_xmck_hot_tag).text = "低价疯抢中"
    }

    private fun formatXmckImgPrice(price: String): CharSequence {
        // Example: "12.50" has its dot at index 2, so the span covers [2,3) and only the dot is
        // drawn at 40dip. A price without a dot is returned unstyled.
        val sb = android.text.SpannableStringBuilder(price)
        // 查找小数点的位置
        val dotIndex = price.indexOf(".")
        if (dotIndex != -1) {
            // 为小数点从 dotIndex 到 dotIndex+1 的范围设置字体大小
            sb.setSpan(
                android.text.style.AbsoluteSizeSpan(40, true), // 40 为 dip 值
                dotIndex,
                dotIndex + 1,
                android.text.Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        return sb
    }

    /**
     * 从 [tagImgUrlObj] 中解析出 [JsonObject]，
     * 供 DSL 中部区域渲染使用。结构不满足时返回 null。
     */
    private fun parseTagImgDslObject(tagImgUrlObj: JsonElement?): JsonObject? {
        // JSON null, arrays and non-string primitives all yield null.
        if (tagImgUrlObj == null || tagImgUrlObj.isJsonNull) return null
        if (tagImgUrlObj.isJsonObject) {
            return tagImgUrlObj.asJsonObject
        }
        if (tagImgUrlObj.isJsonPrimitive && tagImgUrlObj.asJsonPrimitive.isString) {
            // A string is trimmed and parsed again. Only a string holding a JSON object is
            // accepted; parse errors are swallowed and give null.
            val rawString = tagImgUrlObj.asString.orEmpty()
            val trimmed = rawString.trim()
            if (trimmed.isEmpty()) return null
            return try {
                val parsed = JsonParser.parseString(trimmed)
                if (parsed.isJsonObject) parsed.asJsonObject else null
            } catch (e: Throwable) {
                null
            }
        }
        return null
    }

    private fun buildXmckSecondRowText(priceAfterDescription: String?, salePlanSkuName: String?): String {
        // Blank parts are dropped and the rest are joined with no separator. For example, "A" and
        // "B" give "AB", and a blank first part with "B" gives "B".
        val parts = listOfNotNull(
            priceAfterDescription?.takeIf { it.isNotBlank() },
            salePlanSkuName?.takeIf { it.isNotBlank() }
        )
        return parts.joinToString(separator = "")
    }
}
