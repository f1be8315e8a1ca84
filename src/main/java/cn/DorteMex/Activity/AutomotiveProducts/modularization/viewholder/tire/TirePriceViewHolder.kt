/*
 * Binds a tire product's price module onto a detail card: the title, tag chips, performance
 * badges, promotion and installment rows, the price widget, and the seckill or flash-sale activity
 * views. bind runs bindProductInfo, then bindSecKill, then bindFlashSale, and the order matters
 * because later steps change visibility set by earlier ones. For example, bindSecKill hides
 * priceLayoutView for active types 1 and 3, and bindFlashSale returns early for those types
 * without showing it again. The BaseCell is the holder's shared channel outward: it collects
 * expose labels (cleared at the start of each bind), click registrations, event data and live
 * data. Countdown views keep their remaining time in their view tag, and a remark popup is stored
 * in the tag of the chip that opened it.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.viewholder.tire

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.DorteMex.Activity.AutomotiveProducts.View.PreSaleLayout
import cn.DorteMex.Activity.AutomotiveProducts.View.SecKillLayout
import cn.DorteMex.Activity.AutomotiveProducts.View.TireAutoFlashSaleLayout
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.Performance
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.PriceSelectors
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.PriceTireModule
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.ProductBaseInfo
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.TagInfos
import cn.DorteMex.Activity.tireinfo.adapter2.BaseViewHolder
import cn.DorteMex.Activity.tireinfo.widget.ProductCouponEnterLayout
import cn.DorteMex.android.R
import cn.DorteMex.domain.tireInfo.PromotionTags
import cn.DorteMex.util.ImageLoader
import cn.DorteMex.util.StringUtils
import cn.DorteMex.util.TimeUtil
import cn.DorteMex.view.FlowLayout
import cn.DorteMex.view.countdownview.CountdownView
import cn.DorteMex.weidget.THDesignCountDownTimerView
import cn.DorteMex.weidget.THDesignPriceLayoutView
import cn.DorteMex.weidget.THDesignTextView
import cn.dortemex.kf.R as KfR
import cn.DorteMex.util.DensityUtil

import com.core.android.widget.iconfont.IconFontDrawable
import com.core.android.widget.iconfont.IconFontTextView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.dortemex.ui.component.cell.BaseCell

import countdown.CountdownCallback

/**
 * Every sub-view is looked up once through getView when the holder is built, so each bind only
 * updates existing views and must reset anything a recycled card could still show from its last
 * item.
 */
class TirePriceViewHolder(itemView: View) : BaseViewHolder(itemView) {
    private val preSaleLayout: PreSaleLayout = getView(R.id.rl_pre_sale)
    /**
     * Shown only by bindFlashSale, and only for default take-price types in its accepted set or
     * when a product detail image exists. bindSelectedPrice also pushes the selected price into it
     * while it is visible.
     */
    private val flashSaleLayout: TireAutoFlashSaleLayout = getView(R.id.rl_flash_sale)
    /**
     * Visible only while the activity's active type is 1 or 3 and its status is 1 to 5.
     * bindSelectedPrice reads this visibility to decide whether to copy the price in.
     */
    private val secKillLayout: SecKillLayout = getView(R.id.ll_sec_kill)
    private val titleText: TextView = getView(R.id.tv_tire_title)
    private val sameVehicleLayout: LinearLayout = getView(R.id.ll_same_vehicle)
    private val sameCarText: TextView = getView(R.id.tv_same_car)
    private val profitRecommendText: TextView = getView(R.id.tv_profit_recommend)
    private val detailTagLayout: FlowLayout = getView(R.id.fl_tire_detail_tag)
    private val specificationLayout: LinearLayout = getView(R.id.ll_tire_specification)

    private var detailPreSaleLayout: RelativeLayout = getView(R.id.rl_detail_pre_sale)

    private var simpleRuleText: TextView = getView(R.id.tv_simple_rule_content)

    private val couponLayout: ProductCouponEnterLayout = getView(R.id.rl_tire_coupon_root)
    /**
     * Its visibility is copied from couponLayout in bindFlashSale, so the divider appears exactly
     * when the coupon row does.
     */
    private val viewLine: View = getView(KfR.id.view_line)
    /**
     * Hidden by bindSecKill during a seckill. In the flash-sale path it is shown only when a
     * product detail image exists, and in the other path it is always shown.
     */
    private val priceLayoutView: THDesignPriceLayoutView = getView(R.id.th_price_layout_view_1)
    /**
     * Shown only in the flash-sale path when there is both a product detail image and a countDown
     * value. Otherwise it is set to GONE.
     */
    private var countDownView: THDesignCountDownTimerView = getView(R.id.timer_activity)


    /**
     * The single-badge layout is used when exactly one performance entry is present. The
     * two-column group below, with left and right halves, is used for two or more.
     */
    private val muteCottonOneLayout: RelativeLayout =
        getView(R.id.rl_mute_cotton_and_self_healing_one)
    private val muteCottonOneIcon: ImageView =
        getView(R.id.iv_icon_mute_cotton_and_self_healing_one)
    private val muteCottonOneText: THDesignTextView =
        getView(R.id.tv_text_mute_cotton_and_self_healing_one)
    private val muteCottonOneIconFont: IconFontTextView =
        getView(R.id.iftv_mute_cotton_and_self_healing_one)
    private val muteCottonTwoLayout: LinearLayout =
        getView(R.id.ll_mute_cotton_and_self_healing_two)
    private val muteCottonTwoLeftLayout: RelativeLayout =
        getView(R.id.rl_mute_cotton_and_self_healing_two_left)
    private val muteCottonLeftIcon: ImageView =
        getView(R.id.iv_icon_mute_cotton_and_self_healing_left)
    private val muteCottonLeftText: THDesignTextView =
        getView(R.id.tv_text_mute_cotton_and_self_healing_left)
    private val muteCottonLeftIconFont: IconFontTextView =
        getView(R.id.iftv_mute_cotton_and_self_healing_left)
    private val muteCottonTwoRightLayout: RelativeLayout =
        getView(R.id.rl_mute_cotton_and_self_healing_two_right)
    private val muteCottonRightIcon: ImageView =
        getView(R.id.iv_icon_mute_cotton_and_self_healing_right)
    private val muteCottonRightText: THDesignTextView =
        getView(R.id.tv_text_mute_cotton_and_self_healing_right)
    private val muteCottonRightIconFont: IconFontTextView =
        getView(R.id.iftv_mute_cotton_and_self_healing_right)

    /**
     * The installment row starts hidden on every bind and is shown only when the default selector
     * carries installmentFreeInfo.
     */
    private val installmentLayout: LinearLayout = getView(R.id.ll_installment)
    private val installmentNumText: THDesignTextView = getView(R.id.tv_installment_num)
    private val installmentContentText: THDesignTextView =
        getView(R.id.tv_installment_content)
    private val installmentMoneyText: THDesignTextView =
        getView(R.id.tv_installment_money)

    companion object {
        private fun resetCountdownAndNotifyEnd(
            countdownView: CountdownView,
            cell: BaseCell<*, *>
        ) {
            // The tag is set to the Int 0. A later bind reads the tag with `as? Long`, gets null
            // and falls back to -1, so a timer that has ended is not started again.
            countdownView.tag = 0
            // Tells the cell the activity time has run out, as a Boolean event carrying true.
            cell.setEventData(
                "EVENT_TIRE_ACTIVITY_TIME_END",
                Boolean::class.javaPrimitiveType,
                true
            )
        }

        // Sends the same time-end event without touching any countdown view. The flash-sale
        // layout's showData end callback uses it.
        private fun notifyActivityTimeEnd(cell: BaseCell<*, *>) {
            cell.setEventData(
                "EVENT_TIRE_ACTIVITY_TIME_END",
                Boolean::class.javaPrimitiveType,
                true
            )
        }

        // Re-renders the flash-sale selector for a selector that arrives through the cell event.
        // The displayType is the one captured when bindFlashSale registered the observer.
        private fun showAutoTireSelectorForType(
            holder: TirePriceViewHolder,
            displayType: Int,
            it: PriceSelectors
        ) {
            holder.flashSaleLayout.showPriceAutoTireSelector(it, displayType)
        }

        // Used by the seckill countdown. Like the flash-sale helper, it clears the Long tag so the
        // timer won't restart, then emits the time-end event.
        private fun resetTimerAndNotifyEnd(timerView: CountdownView, cell: BaseCell<*, *>) {
            timerView.tag = 0
            cell.setEventData(
                "EVENT_TIRE_ACTIVITY_TIME_END",
                Boolean::class.javaPrimitiveType,
                true
            )
        }

        private fun invokeFunctionDeferred(it: () -> Unit) {
            it.invoke()
        }
        // Runs the given action at once. bindSecKill wraps it in a CountdownCallback, so the
        // action runs only when the countdown calls back.
        private fun invokeFunction(it: () -> Unit) {
            it.invoke()
        }

        // Called from bindPriceSelectorDetails so the activity layouts show the same selector the
        // main price widget shows.
        private fun forwardSelectedPrice(
            holder: TirePriceViewHolder,
            selector: PriceSelectors,
            productDetailImage: String?
        ) {
            holder.bindSelectedPrice(selector, productDetailImage)
        }

        // Fills priceLayoutView from the selector's takePriceInfo, then publishes the selector as
        // live data, adds the price expose label and forwards it to bindSelectedPrice. Because of
        // that forward, a visible seckill or flash-sale layout picks up the same price in one
        // pass.
        @SuppressLint("SetTextI18n")
        private fun bindPriceSelectorDetails(
            holder: TirePriceViewHolder,
            selector: PriceSelectors,
            detail: ProductBaseInfo,
            cell: BaseCell<*, *>
        ) {
            // The selector to show and the detail info, as the pair below hands them on. All
            // price widgets are set from that selector.
            Pair(selector, detail).let { (bindSelector, tireDetailInfo) ->
                val takePriceInfo = bindSelector.takePriceInfo
                // priceLevel picks the tag style for takePriceDesc. 1 uses the black tag, 2 the
                // super VIP tag, and any other value, including null, the common description tag.
                val priceLevel = takePriceInfo?.extraInfo?.priceLevel
                // A missing take price or unit is shown as an empty string rather than skipped, so
                // the widget's previous text is always overwritten.
                holder.priceLayoutView.setSalePrice(
                    takePriceInfo?.takePrice?.toString() ?: "", takePriceInfo?.extraInfo?.unitDesc ?: ""
                )
                when (priceLevel) {
                    1 -> {
                        holder.priceLayoutView.setBlackTag(takePriceInfo?.takePriceDesc ?: "")
                    }

                    2 -> {
                        holder.priceLayoutView.setSuperVipTag(takePriceInfo?.takePriceDesc ?: "")
                    }

                    else -> {
                        holder.priceLayoutView.setCommonDescTag(takePriceInfo?.takePriceDesc ?: "")
                    }
                }
                // priceShowType sets the compare-price row. 1 clears it, 2 and 4 show the
                // reference price, 3 shows the middle price from extraInfo, and 4 also uses 16/13
                // text sizes with the third colour in red. Any other value, or null, leaves the
                // compare settings from the last bind in place.
                when (bindSelector.priceShowType) {
                    1 -> {
                        holder.priceLayoutView.setCompareTextSize(12, 12)
                        holder.priceLayoutView.setTextColor(
                            ContextCompat.getColor(holder.context, KfR.color.ued_red6),
                            ContextCompat.getColor(holder.context, KfR.color.ued_blackblue7),
                            ContextCompat.getColor(holder.context, KfR.color.ued_blackblue7),
                        )
                        holder.priceLayoutView.setComparePrice(null, null, false)
                    }

                    2 -> {
                        holder.priceLayoutView.setCompareTextSize(12, 12)
                        holder.priceLayoutView.setTextColor(
                            ContextCompat.getColor(holder.context, KfR.color.ued_red6),
                            ContextCompat.getColor(holder.context, KfR.color.ued_blackblue7),
                            ContextCompat.getColor(holder.context, KfR.color.ued_blackblue7),
                        )
                        // If takePriceInfo is null, setComparePrice is not called, so the compare
                        // text from an earlier bind stays. A null referencePrice is passed as
                        // null, not as a formatted zero.
                        takePriceInfo?.let { info ->
                            holder.priceLayoutView.setComparePrice(
                                info.referencePriceDesc ?: "",
                                info.referencePrice?.let { StringUtils.formatPrice(it.toDouble()) },
                                false
                            )
                        }
                    }

                    3 -> {
                        holder.priceLayoutView.setCompareTextSize(12, 12)
                        holder.priceLayoutView.setTextColor(
                            ContextCompat.getColor(holder.context, KfR.color.ued_red6),
                            ContextCompat.getColor(holder.context, KfR.color.ued_blackblue7),
                            ContextCompat.getColor(holder.context, KfR.color.ued_blackblue7),
                        )
                        // Same rule one level down: with no extraInfo the compare row isn't
                        // touched. middlePrice is formatted through formatPrice on its Double
                        // value.
                        takePriceInfo?.extraInfo?.let { extraInfo ->
                            holder.priceLayoutView.setComparePrice(
                                extraInfo.middlePriceDesc ?: "",
                                extraInfo.middlePrice?.let { StringUtils.formatPrice(it.toDouble()) },
                                false
                            )
                        }
                    }

                    4 -> {
                        holder.priceLayoutView.setCompareTextSize(16, 13)
                        holder.priceLayoutView.setTextColor(
                            ContextCompat.getColor(holder.context, KfR.color.ued_red6),
                            ContextCompat.getColor(holder.context, KfR.color.ued_blackblue7),
                            ContextCompat.getColor(holder.context, KfR.color.ued_red6),
                        )
                        takePriceInfo?.let { info ->
                            holder.priceLayoutView.setComparePrice(
                                info.referencePriceDesc ?: "",
                                info.referencePrice?.let { StringUtils.formatPrice(it.toDouble()) },
                                false
                            )
                        }
                    }
                }
                // Other parts of the page can observe the currently bound selector under this key.
                cell.setLiveData(
                    "LD_TIRE_PRICE_SELECTED",
                    PriceSelectors::class.java,
                    bindSelector
                )
                cell.addExposeUri("价格")
                // A null detail image becomes "", so bindSelectedPrice's TextUtils.isEmpty check
                // treats null and empty alike.
                forwardSelectedPrice(holder, bindSelector, tireDetailInfo.productDetailImage ?: "")
            }

        }

        // Any popup already stored in the chip's tag is dismissed first, and then a new one is
        // always built. Tapping the chip again replaces the popup instead of toggling it off.
        // tagType 38 additionally sends the protection-click event.
        @SensorsDataInstrumented
        private fun onRemarkTagClick(
            textView: TextView,
            tag: TagInfos,
            cell: BaseCell<*, *>,
            holder: TirePriceViewHolder,
            view: View?
        ) {
            if (textView.tag is PopupWindow) {
                (textView.tag as PopupWindow).dismiss()
                textView.tag = null
            }
            if (tag.tagType == 38) {
                cell.setEventData(
                    "EVENT_TIRE_PROTECTION_CLICK",
                    Boolean::class.javaPrimitiveType,
                    true
                )
            }
            val contentView = View.inflate(holder.context, R.layout.layout_pop_tag_remark, null)
            val popupView = contentView.findViewById<View>(R.id.ll_popup_view)
            val remarkText = contentView.findViewById<TextView>(KfR.id.tv_remark)
            val contentLayout = contentView.findViewById<LinearLayout>(KfR.id.ll_content)
            remarkText.text = tag.tagRemark
            val arrowImage = contentView.findViewById<ImageView>(R.id.img_remark_arrow)
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height. With isOutsideTouchable
            // set, touches outside can dismiss it.
            val remarkPopupWindow = PopupWindow(contentView, -1, -2)
            remarkPopupWindow.isOutsideTouchable = true
            val width1 = textView.measuredWidth
            val location = IntArray(2)
            textView.getLocationOnScreen(location)
            // x is the screen position of the chip's right edge, where the question icon sits.
            // Example: a chip at screen x 100 and 80 px wide gives x = 180, and at 3x density the
            // arrow's left margin is 180 − 30 = 150 px.
            val x = location[0] + width1
            val lp = arrowImage.layoutParams as LinearLayout.LayoutParams
            lp.leftMargin = x - DensityUtil.dp2px(holder.context, 10f)
            arrowImage.layoutParams = lp
            // The bubble's width is known only after layout, so centring is posted. It aims to
            // centre the bubble on x, for example x 180 with width 500 gives −70, which is clamped
            // to a 12 dp left margin. The right margin is always 12 dp.
            contentLayout.post {
                val width = contentLayout.measuredWidth
                val contentParam = contentLayout.layoutParams as LinearLayout.LayoutParams
                val toCx = x - width / 2
                if (toCx < 0) {
                    contentParam.leftMargin = DensityUtil.dp2px(holder.context, 12f)
                } else {
                    contentParam.leftMargin = toCx
                }
                contentParam.rightMargin = DensityUtil.dp2px(holder.context, 12f)
                contentLayout.layoutParams = contentParam
            }
            // Tapping anywhere inside the popup closes it. The clicked view is passed along but
            // dismissRemarkPopup doesn't use it.
            popupView.setOnClickListener {
                dismissRemarkPopup(
                    remarkPopupWindow,
                    it
                )
            }
            remarkPopupWindow.showAsDropDown(textView)
            // Kept in the chip's tag so the next tap on this chip can find and dismiss it.
            textView.tag = remarkPopupWindow
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        private fun dismissRemarkPopup(
            remarkPopupWindow: PopupWindow,
            view: View?
        ) {
            remarkPopupWindow.dismiss()
        }
        // Handles taps on the inner coupons area. It registers that view with the cell under code
        // 5 and sends TIRE_COUPON_CLICK with the promotion descriptions built during
        // bindProductInfo.
        @SensorsDataInstrumented
        private fun onCouponsClick(
            cell: BaseCell<*, *>,
            holder: TirePriceViewHolder,
            promotionDescs: ArrayList<String>,
            view: View?
        ) {
            cell.setOnClickListener(
                holder.couponLayout.findViewById<View>(R.id.fl_tire_coupons), 5
            )
            cell.setEventData(
                "TIRE_COUPON_CLICK",
                MutableList::class.java,
                promotionDescs
            )
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        // Same as onCouponsClick, but for taps on the whole coupon row outside the inner area,
        // which registers the row itself under code 5.
        @SensorsDataInstrumented
        private fun onCouponLayoutClick(
            cell: BaseCell<*, *>,
            holder: TirePriceViewHolder,
            promotionDescs: ArrayList<String>,
            view: View?
        ) {
            cell.setOnClickListener(holder.couponLayout, 5)
            cell.setEventData(
                "TIRE_COUPON_CLICK",
                MutableList::class.java,
                promotionDescs
            )
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        // The single-badge click always sends the first entry, which is the only entry in that
        // layout.
        @SensorsDataInstrumented
        private fun onPerformanceClick(
            cell: BaseCell<*, *>,
            performances: List<Performance>,
            view: View?
        ) {
            cell.setEventData(
                "TIRE_MUTE_COTTON_AND_SELF_HEALING_CLICK",
                Performance::class.java,
                performances[0]
            )
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        @SensorsDataInstrumented
        private fun onPerformanceTwoLeftClick(
            cell: BaseCell<*, *>,
            performances: List<Performance>,
            view: View?
        ) {
            cell.setEventData(
                "TIRE_MUTE_COTTON_AND_SELF_HEALING_CLICK",
                Performance::class.java,
                performances[0]
            )
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        // The right half of the two-column layout sends the second entry. The left half sends the
        // first.
        @SensorsDataInstrumented
        private fun onPerformanceTwoRightClick(
            cell: BaseCell<*, *>,
            performances: List<Performance>,
            view: View?
        ) {
            cell.setEventData(
                "TIRE_MUTE_COTTON_AND_SELF_HEALING_CLICK",
                Performance::class.java,
                performances[1]
            )
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    /**
     * Copies the selector's prices into whichever activity layout is visible at this moment.
     * Called from bindProductInfo before bindSecKill runs, it sees visibility left over from the
     * previous bind. bindSecKill calls it again after making the seckill layout visible.
     */
    private fun bindSelectedPrice(
        selector: PriceSelectors,
        productDetailImage: String?
    ) {
        if (secKillLayout.visibility == View.VISIBLE) {
            // Missing prices become empty strings. Values are passed through toString unformatted,
            // unlike the main price widget's compare prices.
            val takePrice = selector.takePriceInfo?.takePrice?.toString() ?: ""
            val referencePrice = selector.takePriceInfo?.referencePrice?.toString() ?: ""
            val memberPrice = selector.takePriceInfo?.extraInfo?.memberPrice?.toString() ?: ""
            secKillLayout.setPrice(takePrice, referencePrice, memberPrice)
        }
        // The flash-sale selector is redrawn here with display type 0, and only when no product
        // detail image is present. bindFlashSale redraws it afterwards with the activity's own
        // display type.
        if (flashSaleLayout.visibility == View.VISIBLE && TextUtils.isEmpty(productDetailImage)) {
            flashSaleLayout.showPriceAutoTireSelector(
                selector,
                0
            )
        }

    }

    /**
     * The seckill layout starts hidden, and any missing module, activityInfo or productBaseInfo
     * leaves it hidden.
     */
    private fun bindSecKill(activityTireModule: PriceTireModule?, cell: BaseCell<*, *>) {
        secKillLayout.visibility = View.GONE
        if (activityTireModule == null) {
            return
        }
        val info = activityTireModule?.activityInfo
        val detail = activityTireModule?.productBaseInfo
        if (detail == null || info == null) {
            return
        }
        val activeType = info.activeType
        val isSecKill = activeType == 1 || activeType == 3
        // Only active types 1 and 3 count as seckill. For any other type, a running timer is
        // cancelled so it can't fire for an item that no longer has a seckill.
        if (!isSecKill) {
            // 取消计时器
            secKillLayout.getTimer()?.cancel()
            secKillLayout.visibility = View.GONE
        } else {
            secKillLayout.visibility = View.VISIBLE
            // The seckill layout shows its own price, so the standard price widget is hidden.
            // bindFlashSale returns early for these types and never shows it again.
            priceLayoutView.visibility = View.GONE
            activityTireModule?.priceSelectors?.firstOrNull { it?.isDefault == true }?.let {
                bindSelectedPrice(
                    it,
                    detail.productDetailImage ?: ""
                )
            }
            // Status picks the state. 1 and 2 show a start time and a go button, 3 runs a
            // countdown with a sold count, 4 and 5 show the ended state, and anything else hides
            // the layout.
            val status = info.status // 秒杀状态
            val userCount = info.countDown
            // A null countDown is treated as 0, which also means no end callback is attached
            // below.
            val lefTime = userCount ?: 0L
            if (status == 1 || status == 2) {
                // The start time is parsed only when the string is non-empty. Otherwise the layout
                // keeps whatever start time it had.
                if (info.activityStartTime.isNullOrEmpty().not()) {
                    val start = TimeUtil.parseTime(info.activityStartTime)
                    secKillLayout.setStartTime(start)
                }
                // The go button is registered with the cell under code 4, in both the pre-start
                // and the ended states.
                cell.setOnClickListener(secKillLayout.getGo(), 4)
            } else if (status == 3) {
                val saleNum = info.activityExtraInfo?.saleOutQuantity ?: 0
                val totalNum = info.activityExtraInfo?.totalQuantity ?: 0
                // The sold-count text is cleared whenever totalQuantity is positive and the sold
                // count isn't negative. Example: saleNum 12 with totalNum 0 keeps the text, while
                // totalNum 100 clears it.
                var numDesc = "已有${saleNum}人购买"
                if (totalNum > 0 && saleNum >= 0) {
                    numDesc = ""
                }
                // An end action is attached only when there is time left. A zero remaining time
                // passes a null callback.
                val invokeOnEnd: (() -> Unit)? = if (lefTime != 0L) {
                    TirePriceViewHolderSecKillEndCallback(cell)
                } else {
                    null
                }
                // The optional action is wrapped in a CountdownCallback that runs it through
                // invokeFunction when the countdown reports back.
                secKillLayout.setEndTimeAndSaleNum(lefTime, 0, invokeOnEnd?.let { action ->
                    CountdownCallback { invokeFunction(action) }
                }, numDesc, "")

                //倒计时
                secKillLayout.getTvCountDown()?.let {
                    // The count-down view's tag holds its remaining time as a Long. Only a
                    // positive value restarts it, and the old timer is cancelled first so
                    // rebinding doesn't leave two timers running.
                    it.isListView(true)
                    val time = it.tag as? Long ?: -1
                    if (time > 0) {
                        it.getTimer()?.cancel()
                        it.initTimer(time,  {
                            resetTimerAndNotifyEnd(it, cell)
                        }).start()
                    }
                }
            } else if (status == 4 || status == 5) {
                secKillLayout.setSeckillEnd()
                cell.setOnClickListener(secKillLayout.getGo(), 4)
            } else {

                // Unknown status values hide the seckill layout even though the active type
                // matched.
                secKillLayout.visibility = View.GONE
            }

        }
    }


    /**
     * Clearing expose labels here, at the start of bind, makes every later addExposeUri in this
     * bind build the card's label list from scratch.
     */
    private fun bindProductInfo(module: PriceTireModule?, cell: BaseCell<*, *>) {
        cell.clearExposeUri()
        if (module == null) {
            return
        }
        module?.productBaseInfo?.let { productBaseInfo ->
            titleText.text = productBaseInfo.productName
            titleText.paint.isFakeBoldText = true
            // Taps on the specification row are routed through the cell with code 1.
            cell.setOnClickListener(specificationLayout, 1)
            cell.addExposeUri("产品名称")
            cell.addExposeUri("轮胎参数")

            // Only the first selector with isDefault true is used. If there is none, the promotion
            // row, price widget, installment row and coupon click listeners are not updated in
            // this bind.
            module.priceSelectors?.firstOrNull { it?.isDefault == true }?.let {
                val promotionTags = ArrayList<PromotionTags>()
                val promotionDescs = ArrayList<String>()
                // promotionTags and promotionDescs are built in step, one description per tag.
                // Plain promotion tags come first, then each coupon tag followed by its children,
                // then installment tags, then tagType 1 tags.
                it.promotionTags?.forEach { tag ->
                    promotionTags.add(PromotionTags(tag.tagType, tag.isSelected, tag.tagDesc, null, null))
                    promotionDescs.add(tag.tagDesc ?: "")
                }

                // The source tagInfos are split by tagType 2, 1 and 69. Tags of any other type are
                // dropped here.
                val couponTags = it.promotionTagInfos?.filter { it.tagType == 2 }
                val rotitionTags = it.promotionTagInfos?.filter { it.tagType == 1 }
                val installmentTags = it.promotionTagInfos?.filter { it.tagType == 69 }

                couponTags?.forEach {
                    // A coupon tag is re-typed to 4. Its selected flag is true when it has no
                    // children, false when it has some, and null when the child list is null.
                    // Descriptions come from tagDescInfos type 2 and type 1. Example: one coupon
                    // with two children yields types 4, 5, 5.
                    val promotionTag = PromotionTags(4, it.childTagInfos?.isEmpty(),
                        it.tagDescInfos?.firstOrNull { it.type == 2 }?.content, it.tagName,
                        it.tagDescInfos?.firstOrNull { it.type == 1 }?.content)
                    promotionDescs.add(it.tagName ?: "")
                    promotionTags.add(promotionTag)
                    it.childTagInfos?.forEach {
                        promotionDescs.add(it.tagDesc ?: "")
                        promotionTags.add(PromotionTags(5, false, it.tagDesc, null, null))
                    }
                }
                installmentTags?.forEach {
                    // Installment tags are re-typed to 6 and are never marked selected.
                    val promotionTag = PromotionTags(6, false,
                        it.tagDescInfos?.firstOrNull { it.type == 2 }?.content, it.tagName,
                        it.tagDescInfos?.firstOrNull { it.type == 1 }?.content)
                    promotionDescs.add(it.tagName ?: "")
                    promotionTags.add(promotionTag)
                }
                rotitionTags?.forEach {
                    val promotionTag = PromotionTags(1, false, it.tagName, null, null)
                    promotionDescs.add(it.tagName ?: "")
                    promotionTags.add(promotionTag)
                }
                // The coupon row receives the merged list together with the selector's clickTag.
                couponLayout.setNewData(promotionTags, it.clickTag)

                bindPriceSelectorDetails(this@TirePriceViewHolder, it, productBaseInfo, cell)
                it.couponInfo?.let {
                    cell.addExposeUri("优惠券")
                }
                // The show event is sent only when at least one description was collected, so
                // empty promotion data produces no event.
                if (promotionDescs.isNotEmpty()) {
                    cell.setEventData(
                        "TIRE_COUPON_SHOW",
                        MutableList::class.java,
                        promotionDescs
                    )
                }
                // Reset to hidden first so a recycled card doesn't keep the previous item's
                // installment row.
                installmentLayout.visibility = View.GONE
                it.installmentFreeInfo?.let { installment ->
                    installmentLayout.visibility = View.VISIBLE
                    installmentNumText.visibility = View.GONE
                    installment.installmentNum?.let {
                        // The installment count is truncated to an Int before display, so 12.0
                        // shows as 12.
                        installmentNumText.text = it.toInt().toString()
                        installmentNumText.visibility = View.VISIBLE
                    }
                    installmentContentText.text =
                        StringUtils.getStrNotNull(installment.description)
                    installmentMoneyText.visibility = View.GONE
                    // The per-instalment amount is shown only when singlePrice exists, with a
                    // currency sign before the formatted value.
                    installment.singlePrice?.let {
                        installmentMoneyText.text =
                            "¥" + StringUtils.formatPrice(it.toDouble())
                        installmentMoneyText.visibility = View.VISIBLE
                    }
                }
                // Both listeners capture this bind's promotionDescs and replace any set by an
                // earlier bind. A tap on the inner coupons view goes to its own listener, not the
                // row's.
                couponLayout.findViewById<LinearLayout>(R.id.fl_tire_coupons).setOnClickListener {
                    onCouponsClick(cell, this, promotionDescs, it)
                }
                couponLayout.setOnClickListener {
                    onCouponLayoutClick(cell, this, promotionDescs, it)
                }
            }

        }

        val tags = module?.commonTags
        // Chips are rebuilt from scratch on every bind. A non-null but empty tag list still makes
        // the flow layout visible, just with no children.
        detailTagLayout.removeAllViews()
        detailTagLayout.visibility = View.GONE
        if (tags != null) {

            val lp = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // One LayoutParams instance is built and applied to every chip: 4 dp right and 2 dp
            // bottom spacing, and a fixed 15 dp height.
            lp.rightMargin = DensityUtil.dp2px(context, 4f)
            lp.bottomMargin = DensityUtil.dp2px(context, 2f)
            lp.height = DensityUtil.dp2px(context, 15f)

            tags.filterNotNull().forEach { tag ->
                if (tag.tagType == 38) {
                    cell.addExposeUri("保价提示")
                }
                val view = TextView(context)
                view.text = tag.tagDesc
                // -0x1 is 0xFFFFFFFF, opaque white, used for type 6 on its gradient background.
                // Types 8 and 66 use their own colour resources, and all others use the default.
                view.setTextColor(
                    when (tag.tagType) {
                        6 -> -0x1
                        8 -> ContextCompat.getColor(context, KfR.color.color8C733E)
                        66 -> ContextCompat.getColor(context, KfR.color.ued_blue6)
                        else -> ContextCompat.getColor(context, KfR.color.color4B5466)
                    }
                )
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
                // Type 66 gets a 2 px blue stroke on a white fill. Types 6 and 8 get a
                // left-to-right two-colour gradient, and every other type a flat fill from the
                // color resource.
                val gd = GradientDrawable()
                gd.shape = GradientDrawable.RECTANGLE
                if (tag.tagType == 66) {
                    gd.setStroke(2, Color.parseColor("#007AF5"))
                }
                gd.cornerRadius = DensityUtil.dp2px(context, 2f).toFloat()
                val color =
                    if (tag.tagType != 66) ContextCompat.getColor(
                        context,
                        KfR.color.color0A000000
                    ) else ContextCompat.getColor(context, KfR.color.white)
                if (tag.tagType == 6 || tag.tagType == 8) {
                    val colors = intArrayOf(
                        ContextCompat.getColor(context, if (tag.tagType == 6) KfR.color.colorFF270A else KfR.color.colorEACD91),
                        ContextCompat.getColor(context, if (tag.tagType == 6) KfR.color.colorFF5500 else KfR.color.colorFCE9C2)
                    )
                    gd.gradientType = GradientDrawable.LINEAR_GRADIENT
                    gd.orientation = GradientDrawable.Orientation.LEFT_RIGHT
                    gd.colors = colors
                } else {
                    gd.setColor(color)
                }
                view.background = gd
                view.layoutParams = lp
                view.gravity = Gravity.CENTER
                view.setPadding(
                    DensityUtil.dp2px(context, 2f),
                    0,
                    DensityUtil.dp2px(context, 2f),
                    DensityUtil.dp2px(context, 1f)
                )
                // Only chips with a non-blank remark get the question icon and a click listener.
                // Other chips aren't made clickable.
                if (!tag.tagRemark.isNullOrBlank()) {
                    val icon = IconFontDrawable.create(
                        context,
                        R.xml.icon_font_question_remark
                    )
                    // setCompoundDrawables uses the drawable's bounds as given, so they are set to
                    // the intrinsic size first, or the icon would not be drawn.
                    icon.setBounds(0, 0, icon.intrinsicWidth, icon.intrinsicHeight)
                    view.setCompoundDrawables(null, null, icon, null)
                    view.setOnClickListener {
                        onRemarkTagClick(view, tag, cell, this, it)
                    }
                }
                detailTagLayout.addView(view)
            }
            detailTagLayout.visibility = View.VISIBLE
        }


        // At most two performance badges are shown. A size of exactly 1 uses the single layout,
        // and more than 1 uses the two-column layout with items 0 and 1. Extra items are ignored.
        // Null entries are skipped, so the badges show the first two present performances.
        val performances = module?.performances?.filterNotNull()
        if (performances != null && performances.size == 1) {
            muteCottonOneLayout.visibility = View.VISIBLE
            muteCottonTwoLayout.visibility = View.GONE
            // The badge icon is loaded only for a non-empty URL. Otherwise it is hidden so a
            // recycled view doesn't show an old image.
            if (!TextUtils.isEmpty(performances[0].iconUrl)) {
                ImageLoader.with(context).loadImage(performances[0].iconUrl, muteCottonOneIcon)
                muteCottonOneIcon.visibility = View.VISIBLE
            } else {
                muteCottonOneIcon.visibility = View.GONE
            }
            // The arrow icon and click are enabled only when there is a route URL. With no route,
            // any earlier listener is cleared.
            if (TextUtils.isEmpty(performances[0].routerUrl)) {
                muteCottonOneIconFont.visibility = View.GONE
                muteCottonOneLayout.setOnClickListener(null)
                muteCottonOneLayout.isClickable = false
            } else {
                muteCottonOneIconFont.visibility = View.VISIBLE
                muteCottonOneLayout.setOnClickListener {
                    onPerformanceClick(cell, performances, it)
                }
            }
            muteCottonOneText.text = StringUtils.getStrNotNull(performances[0].tag)
            // The expose label comes from getPerformanceLabel. A type other than 1 or 2 adds an
            // empty label, and a null type adds none.
            performances[0].type?.let { cell.addExposeUri(getPerformanceLabel(it)) }
        } else if (performances != null && performances.size > 1) {
            muteCottonOneLayout.visibility = View.GONE
            muteCottonTwoLayout.visibility = View.VISIBLE
            if (!TextUtils.isEmpty(performances[0].iconUrl)) {
                ImageLoader.with(context).loadImage(performances[0].iconUrl, muteCottonLeftIcon)
                muteCottonLeftIcon.visibility = View.VISIBLE
            } else {
                muteCottonLeftIcon.visibility = View.GONE
            }
            // Each half follows the same rule as the single badge: the arrow and listener only
            // when routerUrl is non-empty, cleared and made non-clickable otherwise.
            if (TextUtils.isEmpty(performances[0].routerUrl)) {
                muteCottonLeftIconFont.visibility = View.GONE
                muteCottonTwoLeftLayout.setOnClickListener(null)
                muteCottonTwoLeftLayout.isClickable = false
            } else {
                muteCottonLeftIconFont.visibility = View.VISIBLE
                muteCottonTwoLeftLayout.setOnClickListener {
                    onPerformanceTwoLeftClick(cell, performances, it)
                }
            }
            muteCottonLeftText.text = StringUtils.getStrNotNull(performances[0].tag)
            performances[0].type?.let { cell.addExposeUri(getPerformanceLabel(it)) }
            if (!TextUtils.isEmpty(performances[1].iconUrl)) {
                ImageLoader.with(context).loadImage(performances[1].iconUrl, muteCottonRightIcon)
                muteCottonRightIcon.visibility = View.VISIBLE
            } else {
                muteCottonRightIcon.visibility = View.GONE
            }
            if (TextUtils.isEmpty(performances[1].routerUrl)) {
                muteCottonRightIconFont.visibility = View.GONE
                muteCottonTwoRightLayout.setOnClickListener(null)
                muteCottonTwoRightLayout.isClickable = false
            } else {
                muteCottonRightIconFont.visibility = View.VISIBLE
                muteCottonTwoRightLayout.setOnClickListener {
                    onPerformanceTwoRightClick(cell, performances, it)
                }
            }
            muteCottonRightText.text = StringUtils.getStrNotNull(performances[1].tag)
            performances[1].type?.let { cell.addExposeUri(getPerformanceLabel(it)) }
        } else {
            // With no entries left after null filtering, or a null list, both badge layouts are
            // hidden.
            muteCottonOneLayout.visibility = View.GONE
            muteCottonTwoLayout.visibility = View.GONE
        }

    }

    /**
     * The three steps must keep this order. Expose labels are cleared only in bindProductInfo, and
     * the price widget's final visibility is decided by bindSecKill and then bindFlashSale.
     */
    fun bind(activityTireModule: PriceTireModule?, cell: BaseCell<*, *>) {
        bindProductInfo(activityTireModule, cell)
        bindSecKill(activityTireModule, cell)
        bindFlashSale(activityTireModule, cell)
    }

    /**
     * The flash-sale layout starts hidden, and a null module leaves it hidden.
     */
    fun bindFlashSale(activityTireModule: PriceTireModule?, cell: BaseCell<*, *>) {
        flashSaleLayout.visibility = View.GONE
        if (activityTireModule == null) {
            return
        }
        // Seckill types are left entirely to bindSecKill. Here only the common description tag is
        // cleared and the divider is matched to the coupon row.
        if (activityTireModule?.activityInfo?.activeType == 1 || activityTireModule?.activityInfo?.activeType == 3) {
            priceLayoutView.setCommonDescTag(null)
            viewLine.visibility = couponLayout.visibility
            return
        }

        val productDetailImage =
            activityTireModule?.productBaseInfo?.productDetailImage
        if (!productDetailImage.isNullOrBlank()) {
            cell.addExposeUri("牛皮癣")
        }
        // The take-price type of the default selector picks the path. A null type, or one in this
        // set, goes to the flash-sale display, and any other type only shows the detail image.
        val selectedTakePriceType = activityTireModule?.priceSelectors?.firstOrNull { it?.isDefault == true }?.takePriceInfo?.extraInfo?.takePriceType
        if (selectedTakePriceType == null || selectedTakePriceType in setOf(
                1, 2, 12, 13, 14,
                15, 16, 24, 25, 26,
                100, 101)
        ) {
            viewLine.visibility = couponLayout.visibility
            // In this path the price widget and countdown appear only with a detail image. Without
            // one, the description tag is cleared and the timer is hidden.
            priceLayoutView.visibility = if (productDetailImage.isNullOrBlank()) View.GONE else View.VISIBLE
            if (productDetailImage.isNullOrBlank()) {
                priceLayoutView.setCommonDescTag(null)
                countDownView.visibility = View.GONE
            } else {
                // 活动倒计时
                val timerView = activityTireModule
                    .activityInfo
                    ?.countDown
                    ?.let { countDown ->
                        countDownView.visibility = View.VISIBLE
                        // The timer is started from countDown and given a finish listener built
                        // from the cell. timerView is the let block's result, so it is null when
                        // countDown is null, and the timer is then hidden.
                        countDownView.startTimer(countDown.toLong())
                        countDownView.setListener(CountdownFinishListener(cell))
                    }
                if (timerView == null) {
                    countDownView.visibility = View.GONE
                }
            }
            // 闪电购
            activityTireModule.priceSelectors?.firstOrNull { it?.isDefault == true }?.let {
                // The flash-sale layout is filled from the default selector, the activity info and
                // the detail image. Its end callback sends the activity time-end event.
                flashSaleLayout.showData(
                    it, activityTireModule.activityInfo,
                    productDetailImage
                ) {
                    notifyActivityTimeEnd(cell)
                }
            }
            // Same countdown rule as the seckill: only a positive Long in the tag restarts the
            // timer, the old timer is cancelled first, and on finish the tag is reset and the end
            // event sent.
            flashSaleLayout.getTvCountDown()?.let {
                // expouseUri
                cell.addExposeUri("活动倒计时")
                it.isListView(true)
                val time = it.tag as? Long ?: -1
                if (time > 0) {
                    it.getTimer()?.cancel()
                    it.initTimer(time, {
                        resetCountdownAndNotifyEnd(it, cell)
                    }).start()
                }
            }
            // A missing display type defaults to 0. The default selector is drawn now, and later
            // selections arriving through EVENT_PURCHASE_SELECTED_FOR_FLASH are drawn with the
            // same display type.
            val displayType = activityTireModule.activityInfo?.activityExtraInfo?.displayType ?: 0
            activityTireModule.priceSelectors?.firstOrNull { it?.isDefault == true }?.let { defaultPriceSelector ->
                flashSaleLayout.showPriceAutoTireSelector(defaultPriceSelector, displayType)
            }
            cell.observeEventData(
                "EVENT_PURCHASE_SELECTED_FOR_FLASH",
                PriceSelectors::class.java
            ) {
                showAutoTireSelectorForType(this, displayType, it)
            }
        } else {
            // Outside the accepted take-price types, the flash-sale layout shows only the detail
            // image, and only if there is one. The standard price widget is always shown here.
            if (!productDetailImage.isNullOrBlank()) {
                flashSaleLayout.showProductDetailImage(productDetailImage)
                flashSaleLayout.visibility = View.VISIBLE
            } else {
                flashSaleLayout.visibility = View.GONE
            }

            priceLayoutView.visibility = View.VISIBLE
        }
    }

    /**
     * Maps a performance type to its expose label. Types 1 and 2 have labels, and any other type
     * maps to an empty string.
     */
    private fun getPerformanceLabel(type: Int): String {
        return when (type) {
            1 -> {
                "静音棉"
            }

            2 -> {
                "自修补"
            }

            else -> {
                ""
            }
        }
    }
}
