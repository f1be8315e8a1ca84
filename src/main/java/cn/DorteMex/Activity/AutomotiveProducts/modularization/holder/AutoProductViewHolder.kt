/*
 * Binds one car-product card from an AutoProductBean: a price block, coupon tags, title, tag
 * labels and selling-point text, and records on the BaseCell which sections were shown for
 * exposure tracking. bindAutoProduct is the only entry point. It picks one of three price
 * displays: plain price, seckill or flash sale. Each private binder switches the three activity
 * layouts and the plain price block between VISIBLE and GONE. Countdown views keep a saved
 * remaining time in their tag. The binders restart the timer from that value and report
 * EVENT_AUTO_ACTIVITY_TIME_END to the cell when it runs out. Holders are reused, so each bind
 * first cancels the old seckill timer and clears the exposure list.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.holder

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.DorteMex.Activity.AutomotiveProducts.Entity.FlashSale
import cn.DorteMex.Activity.AutomotiveProducts.View.AutoFlashSaleLayout
import cn.DorteMex.Activity.AutomotiveProducts.View.AutoSecKillLayout
import cn.DorteMex.Activity.AutomotiveProducts.View.PreSaleLayout
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.AutoProductBean
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.CouponVo
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.PriceModel
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.PriceModuleX
import cn.DorteMex.Activity.tireinfo.adapter2.BaseViewHolder
import cn.DorteMex.android.R
import cn.DorteMex.domain.draderex.Label
import cn.DorteMex.util.CarTextUtils
import cn.DorteMex.util.DensityUtil2
import cn.DorteMex.util.GlideImageLoader
import cn.DorteMex.view.FlowLayout
import cn.DorteMex.view.LabelLayout
import cn.DorteMex.widget.textview.TuhuBoldTextView

import com.core.android.widget.iconfont.IconFontTextView
import com.dortemex.ui.component.cell.BaseCell

import java.util.ArrayList

/**
 *车品商品模块
 */
class AutoProductViewHolder(itemView: View) : BaseViewHolder(itemView) {
    //牛皮癣
    private val psoriasisImage: ImageView = getView(R.id.iv_psoriasis)
    /**
     * Every view is resolved once, when the holder is built. The layout inflated for this holder
     * must therefore contain each id listed here.
     */
    private val titleText: TextView = getView(R.id.car_produce_detail_title)
    private val couponLayout: RelativeLayout = getView(R.id.rl_coupon)
    private val newSalePriceLayout: LinearLayout = getView(R.id.ll_new_sale_price1)
    private val productTagsLayout: FlowLayout = getView(R.id.fl_product_tags)
    private val secKillLayout: AutoSecKillLayout = getView(R.id.spike_layout)
    private val flashSaleLayout: AutoFlashSaleLayout = getView(R.id.rl_flash_sale)
    private val preSaleLayout: PreSaleLayout = getView(R.id.rl_pre_sale)
    private val getCouponText: TextView = getView(R.id.ift_get_coupon)
    private val tagsLabelLayout: LabelLayout<Label> = getView(R.id.label_tags)
    private val adInfoText: TextView = getView(R.id.tv_ad_info)
    private val productPriceLayout: RelativeLayout = getView(R.id.auto_product_price)
    /**
     * Uses the same id as productPriceLayout. The price views below are searched only inside this
     * layout, so they must be its descendants.
     */
    private val priceLayout: RelativeLayout = itemView.findViewById(R.id.auto_product_price)
    private val priceTopDescLayout: RelativeLayout = priceLayout.findViewById(R.id.rl_price_top_desc1)
    private val priceTopDescText: TextView = priceLayout.findViewById(R.id.tv_price_top_desc1)
    private val priceTopArrow: ImageView = priceLayout.findViewById(R.id.img_price_top_arrow1)
    private val autoPriceText: TextView = priceLayout.findViewById(R.id.tv_auto_price1)
    private val moneyTagText: TextView = priceLayout.findViewById(R.id.tv_money_tag)
    private val newMarketPriceLayout: LinearLayout = priceLayout.findViewById(R.id.ll_new_market_price1)
    private val marketRmbText: TextView = priceLayout.findViewById(R.id.tv_market_rmb)
    private val newMarketPriceText: TextView = priceLayout.findViewById(R.id.tv_new_market_price1)
    private val returnPriceLayout: LinearLayout = priceLayout.findViewById(R.id.ll_return1)
    private val returnPriceNameText: TextView = priceLayout.findViewById(R.id.tv_return_price_name1)
    private val returnPriceText: TextView = priceLayout.findViewById(R.id.tv_return_price)

    /**
     * Builds one coupon tag for productTagsLayout: a rounded container holding the coupon's
     * labelName in bold red 12sp text. When isUsed is true, an icon-font glyph from a string
     * resource is placed in front of the name.
     */
    private fun createCouponView(
        context: Context, couponInfo: CouponVo,
        isUsed: Boolean = false
    ): View {
        val tvCouponName =
            TuhuBoldTextView(context)
        tvCouponName.setTextColor(ContextCompat.getColor(context, R.color.colorFF270A))
        tvCouponName.textSize = 12f
        tvCouponName.text = couponInfo.labelName
        tvCouponName.gravity = Gravity.CENTER
        tvCouponName.setPadding(
            DensityUtil2.dpToPx(context, 2.0f),
            DensityUtil2.dpToPx(context, 1.0f),
            DensityUtil2.dpToPx(context, 2.0f),
            DensityUtil2.dpToPx(context, 1.0f)
        )

        // The container has a fixed 20dp height, and its 4dp right margin keeps neighbouring
        // coupon tags apart in the flow layout.
        val llCouponTag = LinearLayout(context)
        llCouponTag.setBackgroundResource(R.drawable.bg_mt_minimal_coupon)
        val layoutParams =
            ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtil2.dp2px(context, 20f))
        layoutParams.rightMargin = DensityUtil2.dp2px(context, 4f)
        llCouponTag.layoutParams = layoutParams
        llCouponTag.gravity = Gravity.CENTER_VERTICAL
        llCouponTag.addView(tvCouponName)

        if (isUsed) {
            val couponStatus =
                IconFontTextView(context)
            couponStatus.text = context.getString(R.string.address_list_select_action)
            couponStatus.textSize = 12f
            couponStatus.setTextColor(ContextCompat.getColor(context, R.color.colorFF270A))
            couponStatus.setTextIsUsedFont(true)
            // Index 0 places the glyph before the name text that was added first.
            llCouponTag.addView(couponStatus, 0)
        }

        return llCouponTag
    }

    /**
     * Entry point for each bind. It needs model.priceModule to bind anything: when model or
     * priceModule is null, only the timer cancel and the exposure reset run, and no view is
     * changed. Exposure tags are added only for sections that have data: psoriasis image, price,
     * coupons, product name and selling point.
     */
    fun bindAutoProduct(model: AutoProductBean?, cell: BaseCell<*, *>) {
        val priceModule = model?.priceModule
        // A recycled holder may still run the previous item's seckill countdown. It is stopped
        // before new data is bound so the old callback cannot fire for this item.
        if (secKillLayout.isShown) {
            if (secKillLayout.timer != null) {
                secKillLayout.timer?.cancel()
            }
        }
        // Exposure tags are rebuilt from scratch on every bind, so sections of the previous item
        // are not reported for this one.
        cell.clearExposeUri()
        if (priceModule != null) {
            val flashSale = priceModule.activityVo?.flashSale
            val isSecKill = flashSale?.isSecKill ?: false
            val isPreSell = flashSale?.isPreSell ?: false
            // A null flashSale or activeType gives false here, because null == 0 is false.
            val isAllNetWork = flashSale?.activeType == 0
            if (!TextUtils.isEmpty(priceModule.psoriasisImgUrl)) {
                cell.addExposeUri("牛皮癣")
            }
            cell.addExposeUri("价格")
            // 预售活动不在此处绑定价格
            when {
                // Branch order decides the display. With no flashSale at all, the first case
                // matches and the plain price is bound. A seckill wins even when isPreSell is also
                // true. The flash-sale branch runs only for a non-seckill, non-presale item with
                // activeType 0. A presale that is not a seckill matches no case.
                !isSecKill && !isPreSell && !isAllNetWork -> bindNormalPrice(priceModule, false)
                isSecKill -> bindSecKill(priceModule.priceModel, flashSale, cell)
                !isPreSell -> bindFlashSale(priceModule, cell)
            }
            // Coupon tags are rebuilt each time, and a null pricePromotionFlg counts as not used.
            if (!priceModule.couponVoList.isNullOrEmpty()) {
                couponLayout.visibility = View.VISIBLE
                val productCouponInfos = priceModule.couponVoList.orEmpty()
                productTagsLayout.removeAllViews()
                for (couponInfo in productCouponInfos) {
                    productTagsLayout.addView(
                        createCouponView(
                            context, couponInfo,
                            couponInfo.pricePromotionFlg ?: false
                        )
                    )
                }
                cell.addExposeUri("优惠券")
            } else {
                couponLayout.visibility = View.GONE
            }
            // The click listener is registered whether or not the coupon row is visible.
            cell.setOnClickListener(couponLayout, 1)
            titleText.text = priceModule.product?.displayName
            if (priceModule.product?.displayName != null) {
                cell.addExposeUri("产品名称")
            }
            // Labels are collected into a new list and handed over once. If every entry is skipped
            // by the rule below, the layout stays visible but empty, because it was cleared and
            // setLabels is not called.
            val tagLineVoList = model?.tagLineModule?.tagLineVoList
            if (tagLineVoList != null && !tagLineVoList.isEmpty()
            ) {
                tagsLabelLayout.visibility = View.VISIBLE
                tagsLabelLayout.removeAllViews()
                val labels = ArrayList<Label>()
                for (tagLineVo in tagLineVoList) {
                    val label = Label()
                    // A label starting with "#" in its content, background colour or font colour
                    // is skipped; the other tags and the ad-word text below are still bound.
                    if ((tagLineVo.tagLineContent?.startsWith("#") == true)
                        || (tagLineVo.tagLineBackgroundColor?.startsWith("#") == true)
                        || (tagLineVo.tagLineFontcolor?.startsWith("#") == true)
                    ) {
                        continue
                    }
                    label.setShortTab(tagLineVo.tagLineContent)
                    label.setColor(tagLineVo.tagLineBackgroundColor)
                    label.setFontColor(tagLineVo.tagLineFontcolor)
                    labels.add(label)
                }
                if (labels.isNotEmpty()) {
                    tagsLabelLayout.setLabels(labels)
                }

            } else {
                tagsLabelLayout.visibility = View.GONE
            }

            // Reads the advertisement text, or null when model or adWordModule is null. Both null
            // and empty text hide the view.
            val adInfo = model?.run {
                adWordModule?.advertisement
            }
            if (!TextUtils.isEmpty(adInfo)) {
                adInfoText.visibility = View.VISIBLE
                adInfoText.text = adInfo
                cell.addExposeUri("产品卖点")
            } else {
                adInfoText.visibility = View.GONE
            }
        }
    }

    /**
     * 绑定普通价顶部特殊信息
     */
    private fun bindNormalPrice(model: PriceModuleX?, isAllNetWork: Boolean) {
        // Shows the plain price block and hides the seckill, flash-sale and presale layouts. It
        // then fills three optional parts from PriceModel: a top line, which is either the
        // return-price pill or the description badge; the struck-through market price; and the
        // sale price. A true isAllNetWork only suppresses the psoriasis image.
        secKillLayout.visibility = View.GONE
        flashSaleLayout.visibility = View.GONE
        preSaleLayout.visibility = View.GONE
        productPriceLayout.visibility = View.VISIBLE
        model?.let {
            val psoriasisImgUrl = it.psoriasisImgUrl
            // bindFlashSale passes true, so in that path the image stays hidden even when a URL is
            // present.
            if (TextUtils.isEmpty(psoriasisImgUrl) || isAllNetWork) {
                psoriasisImage.visibility = View.GONE
            } else {
                psoriasisImage.visibility = View.VISIBLE
                GlideImageLoader.fromContext(context).setLowQuality(true)
                    .loadImage(psoriasisImgUrl, psoriasisImage)
            }

            // Without a PriceModel the method returns here, leaving every price sub-view as the
            // previous bind set it.
            val priceModel = it.priceModel ?: return
            // Only priceLevel 1 selects the member styling. For example, null or 2 gives the red
            // palette, while 1 gives the gold-toned one.
            val isMember = priceModel.priceLevel != null && priceModel.priceLevel == 1
            // The return price and the description badge share the top slot. When
            // ccFavourablePrice is present, the pill is shown with a 5dp bottom margin and the
            // badge is hidden. Otherwise priceDesc, if present, goes into the badge instead.
            if (priceModel.ccFavourablePrice != null) {
                returnPriceLayout.visibility = View.VISIBLE
                val params = returnPriceLayout.layoutParams as RelativeLayout.LayoutParams
                params.bottomMargin = DensityUtil2.dp2px(context, 5f)
                returnPriceLayout.layoutParams = params
                priceTopDescLayout.visibility = View.GONE
                returnPriceLayout.setBackgroundResource(if (isMember) R.drawable.bg_auto_product_radius_18_gradient else R.drawable.bg_auto_product_radius_18_ff270a)
                returnPriceNameText.text = priceModel.priceDesc
                returnPriceNameText.setTextColor(Color.parseColor(if (isMember) "#F4DDB1" else "#FFFFFF"))
                // The non-null assertion is covered by the check above. The amount is passed
                // through CarTextUtils.formatOptionalDecimals and prefixed with the currency
                // string resource.
                returnPriceText.text =
                    (context.resources.getString(R.string.RMB) + CarTextUtils.formatOptionalDecimals(
                        priceModel.ccFavourablePrice!!
                    ))
                returnPriceText.setTextColor(Color.parseColor(if (isMember) "#F4DDB1" else "#FFFFFF"))
            } else {
                returnPriceLayout.visibility = View.GONE
                if (TextUtils.isEmpty(priceModel.priceDesc)) {
                    priceTopDescLayout.visibility = View.GONE
                } else {
                    priceTopDescLayout.visibility = View.VISIBLE
                    priceTopDescText.text = priceModel.priceDesc
                    priceTopDescText.setTextColor(
                        ContextCompat.getColor(
                            context,
                            if (isMember) R.color.color7A6A48 else R.color.colorFF270A
                        )
                    ) //#7A6A48
                    priceTopDescText.setBackgroundResource(if (isMember) R.drawable.shape_solid_e6d0a2_radius2 else R.drawable.shape_solid_fdfda_radius2)
                    priceTopArrow.setImageResource(if (isMember) R.drawable.img_price_top_member_arrow else R.drawable.img_price_top_arrow)
                }
            }
            // The reference price is shown with a strikethrough and a 4dp bottom margin, and is
            // hidden when absent.
            if (priceModel.bbReferencePrice != null) {
                newMarketPriceLayout.visibility = View.VISIBLE
                val params =
                    newMarketPriceLayout.layoutParams as RelativeLayout.LayoutParams
                params.bottomMargin = DensityUtil2.dp2px(context, 4f)
                newMarketPriceLayout.layoutParams = params
                marketRmbText.text = context.resources.getString(R.string.RMB)//￥
                marketRmbText.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color4B5466
                    )
                )
                newMarketPriceText.text = CarTextUtils.buildStrikethroughSpan(
                    priceModel.bbReferencePrice.toString()//市场价
                )
                newMarketPriceText.setTextColor(
                    ContextCompat.getColor(
                        context, R.color.color4B5466
                    )
                )
            } else {
                newMarketPriceLayout.visibility = View.GONE
            }
            // This block has no else branch. When aaDisplayPrice is null, newSalePriceLayout keeps
            // whatever visibility and text the previous bind gave it.
            if (priceModel.aaDisplayPrice != null) {
                newSalePriceLayout.visibility = View.VISIBLE
                moneyTagText.text = context.resources.getString(R.string.RMB)//￥
                moneyTagText.setTextColor(
                    ContextCompat.getColor(
                        context,
                        if (isMember) R.color.color8C733E else R.color.colorFF270A
                    )
                )
                autoPriceText.text = CarTextUtils.buildNumberSpanFromDouble(
                    priceModel.aaDisplayPrice!!.toDouble(),
                    32,
                    15,
                    if (isMember) "#8C733E" else "#FF270A"
                )
                autoPriceText.setTextColor(
                    ContextCompat.getColor(
                        context,
                        if (isMember) R.color.color8C733E else R.color.colorFF270A
                    )
                )
            }
        }
    }

    /**
     * 绑定秒杀
     */
    private fun bindSecKill(
        priceModel: PriceModel?,
        flashSale: FlashSale?,
        cell: BaseCell<*, *>
    ) {
        // Shows only the seckill layout and hides the plain price block. It passes the price to
        // the layout and drives its countdown from FlashSale.status, with timestamps taken from
        // the server-supplied systemTime.
        secKillLayout.visibility = View.VISIBLE
        flashSaleLayout.visibility = View.GONE
        preSaleLayout.visibility = View.GONE
        productPriceLayout.visibility = View.GONE
        priceModel?.let { secKillLayout.setPrice(it) }
        flashSale?.let {
            val status = it.status
            //当前服务器时间
            val systemTime = it.systemTime
            //开始时间
            val startTime = it.startDateTime
            //结束时间
            val endTime = it.endTime
            // Statuses 1 and 2 count down to startDateTime, and status 3 counts down to endTime.
            // Statuses 4 and 5 switch the layout to its ended state. Any other value leaves the
            // countdown untouched.
            when (status) {
                1, 2 -> {
                    secKillLayout.setStartTime(startTime)
                    secKillLayout.setStartTimeAndSaleNum(
                        startTime,
                        systemTime
                    ) {
                        cell.setEventData("EVENT_AUTO_ACTIVITY_TIME_END", Boolean::class.java, true)
                    }
                    val countdownView = secKillLayout.tvCountDown
                    countdownView?.apply {
                        isListView(true)
                        // The countdown view's tag may hold a saved remaining time. Any non-Long
                        // tag, including none, gives -1 and no restart.
                        val saveTime: Long = if (tag is Long) {
                            tag as Long
                        } else {
                            -1L
                        }
                        // A positive saved time cancels the current timer and starts a new one
                        // from that value. For example, a tag of 90000L restarts from 90000, while
                        // 0L or -1 does not.
                        if (saveTime > 0L) {
                            val timerSec = timer
                            timerSec?.cancel()
                            initTimer(saveTime) {
                                // The tag is reset to the Int 0, not a Long. On the next bind the
                                // `tag is Long` check therefore fails, saveTime becomes -1, and an
                                // expired countdown is not restarted.
                                tag = 0
                                cell.setEventData("EVENT_AUTO_ACTIVITY_TIME_END", Boolean::class.java, true)
                            }.start()
                        }
                    }
                }
                3 -> {
                    var saleNum = ""
                    val hasSaleQuantity = it.saleOutQuantity
                    val totalQuantity = it.totalQuantity

                    // The sold-count text is built only when saleOutQuantity is negative or
                    // totalQuantity is not positive. For example, 5 sold of 0 total gives
                    // "已有5人购买", while 5 sold of 10 total leaves it empty.
                    if (hasSaleQuantity < 0 || totalQuantity <= 0) {
                        saleNum = "已有" + hasSaleQuantity + "人购买"
                    }
                    secKillLayout.setEndTimeAndSaleNum(endTime, systemTime, saleNum, null) {
                        cell.setEventData("EVENT_AUTO_ACTIVITY_TIME_END", Boolean::class.java, true)
                    }
                    val countdownView = secKillLayout.tvCountDown
                    countdownView?.apply {
                        isListView(true)
                        val saveTime: Long = if (tag is Long) {
                            tag as Long
                        } else {
                            -1L
                        }
                        if (saveTime > 0L) {
                            val timerSec = timer
                            timerSec?.cancel()
                            // Same restart rule as the start-time branch. When the timer finishes,
                            // the tag becomes 0 and the cell receives the end event.
                            initTimer(saveTime) {
                                tag = 0
                                cell.setEventData("EVENT_AUTO_ACTIVITY_TIME_END", Boolean::class.java, true)
                            }.start()
                        }
                    }
                }
                4, 5 -> {
                    // No timer is started for statuses 4 and 5.
                    secKillLayout.setSeckillEnd()
                }
            }
        }
    }

    /**
     * 绑定限时抢购
     *
     */
    private fun bindFlashSale(model: PriceModuleX?, cell: BaseCell<*, *>) {
        // Shows the flash-sale layout and hides the seckill and presale layouts. The plain price
        // block is bound as well, but only when a psoriasis image URL exists. The countdown then
        // follows the same tag-based restart rule as the seckill branch.
        secKillLayout.visibility = View.GONE
        flashSaleLayout.visibility = View.VISIBLE
        preSaleLayout.visibility = View.GONE
        model?.let {
            // Without a psoriasis URL the price block is hidden, and only the flash-sale layout
            // carries the price.
            if (!TextUtils.isEmpty(it.psoriasisImgUrl)) {
                productPriceLayout.visibility = View.VISIBLE
                this.bindNormalPrice(it, true)
            } else {
                productPriceLayout.visibility = View.GONE
            }
            // The layout receives the price, the flash-sale data and the image URL, and invokes
            // the callback to report the end event when its activity time is over.
            flashSaleLayout.showDataNew(it.priceModel, it.activityVo?.flashSale,it.psoriasisImgUrl) {
                cell.setEventData("EVENT_AUTO_ACTIVITY_TIME_END", Boolean::class.java, true)
            }
            val countdownView = flashSaleLayout.tvCountDown
            countdownView?.apply {
                isListView(true)
                val saveTime: Long = if (tag is Long) {
                    tag as Long
                } else {
                    -1L
                }
                if (saveTime > 0L) {
                    val timerSec = timer
                    // Unlike the seckill branch, this timer is stopped with stopTimer before the
                    // restart from the saved tag value.
                    timerSec?.stopTimer()
                    initTimer(saveTime) {
                        tag = 0
                        cell.setEventData("EVENT_AUTO_ACTIVITY_TIME_END", Boolean::class.java, true)
                    }.start()
                }
            }
        }
    }
}
