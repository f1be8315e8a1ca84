/*
 * Fills the shared parts of a list card: a title with an optional leading tag, a row of ranking
 * labels, shop details, and a price block with its tags and sales text. Each setter looks up child
 * views by id on this view, so the inflated layout has to contain those ids. setRanking rewrites
 * each GylTagInfo in place and, for types 6 and 7, builds extra label views through
 * createCustomTagView. For a running countdown that builder starts a ListCountDownTimerView and
 * stores it in countDownTimerViewCache. The host passes page visibility through
 * onPageVisibilityChanged and stops those timers with clearCountDownTimerViewCache.
 */
package cn.DorteMex.Activity.dradeRex.view

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.DorteMex.Activity.dradeRex.bean.GylTagInfo
import cn.DorteMex.android.R
import cn.DorteMex.util.ColorUtil
import cn.DorteMex.util.GlideImageLoader
import cn.DorteMex.util.TextUtil
import cn.DorteMex.view.GulLabelLayout
import cn.DorteMex.weidget.THDesignCountDownTimerView
import cn.DorteMex.weidget.THDesignPriceLayoutView
import cn.DorteMex.weidget.THDesignTextView
import cn.dortemex.util.DisplayUtil

import com.google.android.material.imageview.ShapeableImageView
import com.sensorsdata.analytics.android.sdk.util.WeakSet
import com.dortemex.android.models.ModelsManager

/**
 * Keeps no binding state besides the timer set; every setter rewrites the views it touches from
 * its arguments alone.
 */
abstract class GulCommonView : BaseGulView {

    constructor(context: Context) : super(context) {

    }

    /**
     * Holds each ListCountDownTimerView created by createCustomTagView for a still-running seckill
     * label; within this class entries are removed only by clearCountDownTimerViewCache, so each
     * rebind that builds a new countdown adds another entry until that call.
     */
    val countDownTimerViewCache = WeakSet<ListCountDownTimerView>()

    /**
     * Forwards visibility to each cached timer so they can react when the page is shown or hidden;
     * an override that skips super leaves the timers uninformed.
     */
    open fun onPageVisibilityChanged(isVisible: Boolean) {
        countDownTimerViewCache.forEach {
            it.onPageVisibilityChanged(isVisible)
        }
    }

    /**
     * Stops every cached timer before emptying the set; clearing first would drop the references
     * without stopTimer ever being called on them.
     */
    fun clearCountDownTimerViewCache() {
        countDownTimerViewCache.forEach {
            it.stopTimer()
        }
        countDownTimerViewCache.clear()
    }


    /**
     * Shows the optional tag (text, colors, border and an optional car-logo icon) in front of the
     * title by starting the title text with a run of blanks sized to the tag.
     */
    fun setTitleAndTag(title: String?, maxLines: Int, tagInfo: GylTagInfo?) {

        // Stays empty when tagInfo is null or its tab text is empty, so the title then starts with
        // no leading blanks.
        var prefix = ""
        if (tagInfo == null) {
            findViewById<LinearLayout>(R.id.v_title_tag)?.visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.v_title_tag)?.visibility = View.VISIBLE

            val len = tagInfo.tab?.length ?: 0
            if (len != 0) {
                // Pads one ideographic space to width len*2+1 with ordinary spaces on its left, so
                // the blank run grows with the tag length; for a two-character tab the format is
                // %5s, giving four spaces plus the ideographic space.
                prefix = String.format(
                    "%${len * 2 + 1}s", "\u3000"
                )
            }

            // Only picture type 2 shows an icon, and only when a current car exists with a
            // non-blank logo; every other case hides the icon.
            if (tagInfo.tabPrefixPictureType == 2) {
                val currentCar = ModelsManager.getInstance().currentCar
                if (currentCar != null && currentCar.vehicleLogin != null && !currentCar.vehicleLogin.isBlank()) {
                    GlideImageLoader.withContext(context).loadSimple(
                        currentCar.vehicleLogin, findViewById<ImageView>(R.id.iv_title_tag)
                    )
                    findViewById<ImageView>(R.id.iv_title_tag)?.visibility = View.VISIBLE
                } else {
                    findViewById<ImageView>(R.id.iv_title_tag)?.visibility = View.GONE
                }
            } else {
                findViewById<ImageView>(R.id.iv_title_tag)?.visibility = View.GONE
            }
            // Read back after the branches above, so a shown icon adds one more ideographic space
            // to the prefix.
            if (findViewById<ImageView>(R.id.iv_title_tag)?.visibility == View.VISIBLE) {
                prefix += "\u3000"
            }

            findViewById<TextView>(R.id.tv_title_tag).run {
                this.text = tagInfo.tab ?: ""
                // fontColor goes through parseColorOrDefault with the color4B5466 resource as the
                // fallback.
                setTextColor(
                    ColorUtil.parseColorOrDefault(
                        tagInfo.fontColor, context.resources.getColor(cn.dortemex.kf.R.color.color4B5466)
                    )
                )

                // The background of v_title_tag is mutated before the stroke and color are set,
                // so the change applies only to this view's drawable.
                val background: GradientDrawable? =
                    (this@GulCommonView.findViewById<LinearLayout>(R.id.v_title_tag)?.background?.mutate() as? GradientDrawable)

                // 字体背景色
                background?.setColor(
                    ColorUtil.parseColorOrDefault(
                        tagInfo.color, this@GulCommonView.context.resources.getColor(cn.dortemex.kf.R.color.white)
                    )
                )
                // 字体边框色
                background?.setStroke(
                    DisplayUtil.dpToPx(this@GulCommonView.context, 0.5f), ColorUtil.parseColorOrDefault(
                        tagInfo.borderColor, this@GulCommonView.context.resources.getColor(cn.dortemex.kf.R.color.white)
                    )
                )

            }
        }

        // A blank title leaves tv_title unchanged, so the prefix is not applied and any earlier
        // text stays; otherwise the trimmed title follows the prefix.
        if (!TextUtil.isBlankText(title)) {
            (title?.trim() ?: "").let {
                findViewById<THDesignTextView>(R.id.tv_title)?.text = prefix + it
            }
        }

        // Zero or a negative value keeps whatever line limit the view already has.
        if (maxLines > 0) {
            findViewById<THDesignTextView>(R.id.tv_title).maxLines = maxLines
        }
    }


    /**
     * 设置标签信息
     * @param data 标签数据，为空时隐藏标签布局
     */
    fun setGulTag(data: List<GylTagInfo>?, labelLayout: GulLabelLayout) {
        // Null or empty hides the layout without touching its tags; otherwise the list is passed
        // on as is.
        if (data.isNullOrEmpty()) {
            labelLayout.visibility = View.GONE
        } else {
            labelLayout.visibility = View.VISIBLE
            labelLayout.setTags(data)
        }
    }

    /**
     * 设置排名信息
     * @param rankData 排名数据列表，为空时隐藏排名布局
     * @param countDownListener 倒计时回调监听，用于处理秒杀标签倒计时结束事件
     */
    fun setRanking(
        rankData: List<GylTagInfo>?,
        countDownListener: THDesignCountDownTimerView.CountDownListener? = null
    ) {
        // Null or empty hides the row and also clears the labels with setTags(null), so labels
        // from an earlier bind do not remain inside the hidden layout.
        if (rankData.isNullOrEmpty()) {
            findViewById<LinearLayout>(R.id.ll_rank).visibility = View.GONE
            findViewById<GulLabelLayout>(R.id.label_rank).setTags(null)
        } else {
            findViewById<LinearLayout>(R.id.ll_rank).visibility = View.VISIBLE
            // Each item is changed in place: tabPrefixPictureType decides its left icon (a
            // drawable resource or a URL, with 0 and null meaning none). Types 6 and 7 also get a
            // prebuilt custom view, and unknown types keep whatever icon fields they already have.
            rankData.forEach {
                when (it.tabPrefixPictureType) {
                    0 -> {
                        // 不显示
                        it.drawableLeftRes = 0
                        it.drawableLeftUrl = null
                    }

                    1 -> {
                        it.drawableLeftRes = R.drawable.ic_gul_rank_left_safe
                        it.drawableLeftUrl = null
                    }

                    2 -> {
                        // 当前车logo
                        it.drawableLeftRes = 0
                        it.drawableLeftUrl = null
                        // Without a current car the item ends with no icon; with one, the URL is
                        // whatever vehicleLogin holds, even if blank.
                        val currentCar = ModelsManager.getInstance().currentCar
                        if (currentCar != null) {
                            it.drawableLeftUrl = currentCar.vehicleLogin
                        }
                    }

                    3 -> {
                        // 奖
                        it.drawableLeftRes = R.drawable.ic_gul_rank_left_prize
                        it.drawableLeftUrl = null
                    }

                    // Types 4 and 5 are handled the same way, both taking the item's own
                    // tabPrefixPictureUrl.
                    4 -> {
                        // 其它 Icon
                        it.drawableLeftRes = 0
                        it.drawableLeftUrl = it.tabPrefixPictureUrl
                    }

                    5 -> {
                        // 其它 Icon
                        it.drawableLeftRes = 0
                        it.drawableLeftUrl = it.tabPrefixPictureUrl
                    }

                    // Types 6 and 7 set a fixed icon URL and replace any earlier customTagView
                    // with a newly built one on every call.
                    6 -> {
                        // 拼团的自定义标签，只有拼单数
                        it.drawableLeftUrl =
                            "https://img.shop.example/home/ZXOChS1EwsoDc2fV9qDcZQ_w36_h39.png"
                        it.customTagView = null
                        it.customTagView = createCustomTagView(tagInfo = it)
                    }

                    7 -> {
                        // 秒杀的自定义标签，显示秒杀倒计时
                        it.drawableLeftUrl =
                            "https://img.shop.example/home/1wDaKbWIkkJaWF2JniNgLA_w36_h39.png"
                        it.customTagView = null
                        // Only the type 7 view receives the listener, which gets onFinish when the
                        // finish time is missing.
                        it.customTagView = createCustomTagView(tagInfo = it, countDownListener)
                    }

                    else -> {}
                }
            }
            findViewById<GulLabelLayout>(R.id.label_rank).run {
                // Text size and left margin are set on the layout before setTags hands it the
                // list.
                setTextSize(10)
                setMarginLeft(DisplayUtil.dpToPx(this@GulCommonView.context, 4f))
                setTags(rankData)
            }
        }
    }

    /**
     * Returns null for any type other than 6 or 7. For those it builds an outer bordered row
     * holding a left part (icon plus label text on the tag's background color). When there is data
     * for it, a right part follows with the group-buy count or a running countdown.
     */
    private fun createCustomTagView(
        tagInfo: GylTagInfo, countDownListener: THDesignCountDownTimerView.CountDownListener? = null
    ): View? {
        if (tagInfo.tabPrefixPictureType != 6 && tagInfo.tabPrefixPictureType != 7) {
            return null
        }
        // A type 7 tag whose finish time has passed gets an empty horizontal row with 13dp top
        // padding instead: no text, no timer, and no listener call from here.
        if (tagInfo.tabPrefixPictureType == 7 && checkSeckillEnd(tagInfo)) {
            return LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                setPadding(0, DisplayUtil.dpToPx(this@GulCommonView.context, 13f), 0, 0)
            }
        }

        var customTagView: View?

        val builder = GulLabelLayout.LabelBuilder().fromTagInfo(tagInfo)
        var tagContainer = LinearLayout(context)
        tagContainer.orientation = LinearLayout.HORIZONTAL
        tagContainer.gravity = Gravity.CENTER
        // label_bg is mutated so the color, stroke and corners set below change only this
        // container's drawable; the cast assumes that resource inflates to a GradientDrawable.
        tagContainer.setBackgroundResource(R.drawable.label_bg)
        (tagContainer.background.mutate() as GradientDrawable).run {
            // 字体背景色
            setColor(
                ColorUtil.parseColorOrDefault(
                    builder.backgroundColor, (Color.TRANSPARENT)
                )
            )
            // 字体边框色
            setStroke(
                DisplayUtil.dpToPx(context, 0.8f), ColorUtil.parseColorOrDefault(
                    builder.borderColor, (Color.WHITE)
                )
            )
            val cornerRadius: Float = DisplayUtil.dpToPx(context, 2f).toFloat()
            // Radii come as x/y pairs for top-left, top-right, bottom-right and bottom-left, so
            // with 2dp in the first and last pairs only the left corners are rounded and the right
            // side meets the next part flat.
            setCornerRadii(
                floatArrayOf(
                    cornerRadius,
                    cornerRadius,
                    0f,
                    0f,
                    0f,
                    0f,
                    cornerRadius,
                    cornerRadius,
                )
            )
        }

        // A resource icon wins over a URL when both are set; the URL icon is loaded at 13dp
        // square, the same size as its layout params.
        if (builder.iconRes != 0 || !TextUtils.isEmpty(builder.iconUrl)) {
            val iconSize = DisplayUtil.dpToPx(context, 13f)
            val iconView = ImageView(context)
            if (builder.iconRes != 0) {
                GlideImageLoader.withContext(context).loadResourceId(builder.iconRes, iconView)
            } else {
                GlideImageLoader.withContext(context).loadCircularWithSize(
                    builder.iconUrl, iconView, 0, iconSize, iconSize
                )
            }
            tagContainer.addView(
                iconView, LinearLayout.LayoutParams(iconSize, iconSize)
            )
        }


        // 文本
        val textView = THDesignTextView(context)
        textView.setLineHeightDp(14)
        textView.gravity = Gravity.CENTER
        textView.setText(builder.text)
        textView.setTextColor(
            ColorUtil.parseColorOrDefault(
                builder.textColor, Color.parseColor("#4B5466")
            )
        )
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
        textView.setPadding(DisplayUtil.dpToPx(context, 1f), 0, DisplayUtil.dpToPx(context, 2f), 0)
        textView.setLines(1)
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
        tagContainer.addView(textView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT))

        customTagView = null
        // The group-buy count is drawn in the tag's background color, with ued_red6 as the
        // fallback, so it matches the filled left part; an empty count leaves customTagView null
        // and only the left part is shown.
        if (tagInfo.tabPrefixPictureType == 6) {
            if (!TextUtils.isEmpty(tagInfo.pintuanCount)) {
                customTagView = THDesignTextView(context)
                customTagView.setLineHeightDp(14)
                customTagView.gravity = Gravity.CENTER
                customTagView.text = tagInfo.pintuanCount
                customTagView.setTextColor(
                    ColorUtil.parseColorOrDefault(
                        builder.backgroundColor, ContextCompat.getColor(
                            context, cn.dortemex.kf.R.color.ued_red6
                        )
                    )
                )
                customTagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
                customTagView.setPadding(
                    DisplayUtil.dpToPx(context, 2f), 0, DisplayUtil.dpToPx(context, 2f), 0
                )
                customTagView.setLines(1)
            }
        } else if (tagInfo.tabPrefixPictureType == 7) {
            val seckillFinishTime = tagInfo.seckillFinishTime
            val now = System.currentTimeMillis()
            // A present, unfinished finish time starts a countdown of finish time minus now in
            // milliseconds: finishing at 1_000_060_000 with now at 1_000_000_000 gives 60_000. A
            // missing finish time instead calls onFinish at once and adds no right part.
            if (seckillFinishTime != null && !checkSeckillEnd(tagInfo)) {
                val countDown = seckillFinishTime - now
                customTagView = ListCountDownTimerView(context)
                val countDownColor = ColorUtil.parseColorOrDefault(
                    builder.backgroundColor,
                    ContextCompat.getColor(context, cn.dortemex.kf.R.color.ued_red6)
                )
                customTagView.setTextColor(countDownColor, countDownColor)
                customTagView.setSeparatorTextMarginHorizontalDp(0)
                customTagView.setTextSizeSp(10)
                customTagView.setCountMills(true)
                customTagView.setListener(countDownListener)
                customTagView.startTimer(countDown)
                customTagView.setPadding(
                    DisplayUtil.dpToPx(context, 2f), 0, DisplayUtil.dpToPx(context, 2f), 0
                )
                // Registered so later page-visibility changes and clearCountDownTimerViewCache
                // reach this timer.
                countDownTimerViewCache.add(customTagView)
            } else {
                countDownListener?.onFinish()
            }
        }

        // The outer row has a transparent fill and the same border color as the left part, so both
        // parts sit inside one outline.
        val tagContainerParent = LinearLayout(context)
        tagContainerParent.orientation = LinearLayout.HORIZONTAL
        tagContainerParent.gravity = Gravity.CENTER
        tagContainerParent.tag = 1
        tagContainerParent.setBackgroundResource(R.drawable.label_bg)
        (tagContainerParent.background.mutate() as GradientDrawable).run {
            // 字体背景色
            setColor((Color.TRANSPARENT))
            // 字体边框色
            setStroke(
                DisplayUtil.dpToPx(context, 0.8f), ColorUtil.parseColorOrDefault(
                    builder.borderColor, (Color.WHITE)
                )
            )
            // Here cornerRadius is the drawable's own property, giving all four corners the same
            // 2dp radius, not the local value from the block above.
            cornerRadius = DisplayUtil.dpToPx(context, 2f).toFloat()
        }

        tagContainerParent.addView(tagContainer, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        if (customTagView != null) {
            tagContainerParent.addView(customTagView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        }

        return tagContainerParent

    }

    /**
     * Ended means a finish time exists and the clock has reached it; a null finish time counts as
     * not ended.
     */
    private fun checkSeckillEnd(gylTagInfo: GylTagInfo): Boolean {
        val seckillFinishTime = gylTagInfo.seckillFinishTime
        val now = System.currentTimeMillis()
        return seckillFinishTime != null && now >= seckillFinishTime
    }

    /**
     * Only the first type 7 item is checked and its answer returned at once; a null or empty list,
     * or one with no type 7 item, gives false.
     */
    fun checkSeckillEnd(rankDataList: List<GylTagInfo>?): Boolean {
        if (rankDataList.isNullOrEmpty()) {
            return false
        }

        rankDataList.forEach {
            if (it.tabPrefixPictureType == 7) {
                return checkSeckillEnd(it)
            }
        }
        return false
    }

    /**
     * 设置店铺信息
     */
    fun setShop(
        serviceId: String?,
        shopName: String?,
        headImageUrl: String?,
        shopDistance: String?,
        shopScore: String?,
    ) {
        // Only a null shop name hides the block; an empty name still shows it with the other
        // fields filled in.
        if (shopName == null) {
            findViewById<LinearLayout>(R.id.v_gul_shop).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.v_gul_shop).visibility = View.VISIBLE
            loadImg(findViewById<ShapeableImageView>(R.id.iv_shop), headImageUrl)
            findViewById<THDesignTextView>(R.id.tv_shop_title).text = shopName
            findViewById<TextView>(R.id.tv_shop_distance).text = shopDistance
            // For these two service ids shopScore is shown as plain text in tv_address with the
            // star hidden; any other id shows it beside the star icon instead.
            if (serviceId == "JYFW" || serviceId == "CDFW") {
                findViewById<TextView>(R.id.tv_address).text = shopScore
                findViewById<TextView>(R.id.tv_address).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv_shop_score_star).visibility = View.GONE
                findViewById<TextView>(R.id.tv_shop_score_star).visibility = View.GONE
            } else {
                findViewById<TextView>(R.id.tv_shop_score_star).text = shopScore
                findViewById<TextView>(R.id.tv_address).visibility = View.GONE
                findViewById<ImageView>(R.id.iv_shop_score_star).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_shop_score_star).visibility = View.VISIBLE
            }
        }
    }


    /**
     * 设置价格相关信息
     */
    fun setPrice(
        gulCardType: String?,
        ogPrice: String?,
        takePrice: String?,
        description: String?,
        descriptionImgUrl: String?,
        priceAfterDescription: String?,
        priceType: Int,
        useCoupon: Boolean?,
        tagList: List<GylTagInfo>?,
        salesText: String?,
    ) {
        // A blank sale price hides the price view and skips everything up to the sales text, so
        // tv_price_tag, img_price_tag, the rl_price margin and the after-price tags keep their
        // earlier state.
        if (!TextUtil.isBlankText(takePrice)) {
            findViewById<THDesignPriceLayoutView>(R.id.th_price_view).visibility = View.VISIBLE

            // 服务类型后缀
            val suffix = when (gulCardType) {
                "WASH" -> if (useCoupon == true) "/次" else ""
                "DLJY" -> "起"
                "PQFW" -> "起"
                "CDFW" -> "/度起 "
                "XMCK" -> "/次"
                "JYFW" -> ""
                else -> ""
            }

            // 设置价格布局
            val priceViewReal = findViewById<THDesignPriceLayoutView>(R.id.th_price_view)
            // The suffix comes from gulCardType: WASH adds its per-time suffix only when useCoupon
            // is true, with null counting as false, and unknown types get none.
            priceViewReal.setSalePrice(
                TextUtil.formatStringNumber(takePrice), suffix
            )

            // 设置原价/对比价
            if (!TextUtil.isBlankText(ogPrice) && TextUtil.parseDoubleSafe(ogPrice) != 0.0) {
                // A compare price is shown only when ogPrice is non-blank and does not parse to
                // 0.0; only JYFW gets a prefix before it.
                val comparePrefix = when (gulCardType) {
                    "JYFW" -> "国标价 "
                    else -> ""
                }
                findViewById<THDesignPriceLayoutView>(R.id.th_price_view).setComparePrice(
                    comparePrefix, TextUtil.formatStringNumber(ogPrice), false
                )
            } else {
                // Cleared with empty strings so a compare price from an earlier bind does not
                // stay.
                findViewById<THDesignPriceLayoutView>(R.id.th_price_view).setComparePrice(
                    "", "", false
                )
            }

            // 设置价格标签
            when (priceType) {
                // priceType 1 and 2 pick the two special tag styles; any other value shows
                // description as a common text tag.
                1 -> findViewById<THDesignPriceLayoutView>(R.id.th_price_view).setBlackTag(
                    description
                )

                2 -> findViewById<THDesignPriceLayoutView>(R.id.th_price_view).setSuperVipTag(
                    description
                )

                else -> findViewById<THDesignPriceLayoutView>(R.id.th_price_view).setCommonTextTag(
                    "", false, description
                )
            }

            // 调整价格布局位置
            if (gulCardType == "WASH" || gulCardType == "XMCK") {
                (findViewById<RelativeLayout>(R.id.rl_price).layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin =
                    DisplayUtil.dpToPx(context, 4f)
            } else {
                (findViewById<RelativeLayout>(R.id.rl_price).layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin =
                    DisplayUtil.dpToPx(context, 8f)
            }

            // 设置价格后描述文本
            if (priceAfterDescription.isNullOrEmpty()) {
                findViewById<THDesignTextView>(R.id.tv_price_tag).visibility = View.GONE
            } else {
                findViewById<THDesignTextView>(R.id.tv_price_tag).visibility = View.VISIBLE
                findViewById<THDesignTextView>(R.id.tv_price_tag).text = priceAfterDescription
            }

            // 设置描述图片
            if (descriptionImgUrl.isNullOrEmpty()) {
                findViewById<ImageView>(R.id.img_price_tag).visibility = View.GONE
            } else {
                findViewById<ImageView>(R.id.img_price_tag).visibility = View.VISIBLE
                GlideImageLoader.withContext(context).loadSimple(
                    descriptionImgUrl, findViewById<ImageView>(R.id.img_price_tag)
                )
            }

            // 设置价格后自定义布局
            val customAfterPriceView: GulLabelLayout
            // The label layout is created once and stored as the price view's
            // customAfterPriceView; later binds reuse it, so its 4dp left and -1.5dp bottom
            // margins are set only on creation.
            if (priceViewReal.customAfterPriceView is GulLabelLayout) {
                customAfterPriceView = priceViewReal.customAfterPriceView as GulLabelLayout

            } else {
                customAfterPriceView = GulLabelLayout(context, null)
                val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                layoutParams.leftMargin = DisplayUtil.dpToPx(context, 4f)
                layoutParams.bottomMargin = DisplayUtil.dpToPx(context, -1.5f)

                customAfterPriceView.layoutParams = layoutParams
                priceViewReal.customAfterPriceView = customAfterPriceView
            }
            // setGulTag then hides the reused layout for an empty tag list or fills it with the
            // new tags.
            setGulTag(tagList, customAfterPriceView)
        } else {
            findViewById<THDesignPriceLayoutView>(R.id.th_price_view).visibility = View.GONE
        }

        // 设置已售数量
        if (salesText.isNullOrEmpty()) {
            // Handled even when the price block is hidden above.
            findViewById<THDesignTextView>(R.id.tv_saled_num).visibility = View.GONE
        } else {
            findViewById<THDesignTextView>(R.id.tv_saled_num).visibility = View.VISIBLE
            findViewById<THDesignTextView>(R.id.tv_saled_num).text = salesText
        }
    }


}
