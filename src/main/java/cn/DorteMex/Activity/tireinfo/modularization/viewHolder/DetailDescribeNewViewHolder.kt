/*
 * Binds one tire-detail data object into a price and description card: the title, the price row
 * for the chosen price selector, tag chips with remark popups, and the pre-sale, seckill and
 * flash-sale panels. bind calls four steps in a fixed order, and all of them write the visibility
 * of the same views, so a later step can hide what an earlier step showed. Clicks are sent through
 * the cell with numeric ids, exposure is recorded with expose URIs, and changes are shared through
 * the cell's named events and live data. Countdown views keep a Long tag that a later bind uses to
 * restart the timer.
 */
package cn.DorteMex.Activity.tireinfo.modularization.viewHolder

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.DorteMex.Activity.AutomotiveProducts.View.FlashSaleLayout
import cn.DorteMex.Activity.AutomotiveProducts.View.PreSaleLayout
import cn.DorteMex.Activity.AutomotiveProducts.View.SecKillLayout
import cn.DorteMex.Activity.tireinfo.holder.TireInfoViewHolder
import cn.DorteMex.Activity.tireinfo.config.NewItemFlags
import cn.DorteMex.Activity.tireinfo.widget.ProductCouponEnterLayout
import cn.DorteMex.android.tire.R
import cn.DorteMex.domain.tireInfo.PriceSelector
import cn.DorteMex.domain.tireInfo.TireDetailData
import cn.DorteMex.domain.tireList.PriceInfoBean
import cn.DorteMex.domain.tireList.TireProductDetailBean
import cn.DorteMex.util.DensityUtil
import cn.DorteMex.util.StringUtils
import cn.DorteMex.view.FlowLayout
import cn.DorteMex.view.countdownview.CountdownView
import com.core.android.widget.iconfont.IconFontDrawable
import com.dortemex.ui.component.cell.BaseCell
import util.AnswerLimitChecker

/**
 * Every view field is looked up once through getView when the holder is built and is then reused
 * on each bind, so each bind step first resets the visibility it controls instead of relying on
 * what an earlier bind left.
 */
class DetailDescribeNewViewHolder (itemView: View) : TireInfoViewHolder(itemView) {

    private val preSaleLayout: PreSaleLayout = getView(R.id.rl_pre_sale)
    private val flashSaleLayout: FlashSaleLayout = getView(R.id.rl_flash_sale)
    private val secKillLayout: SecKillLayout = getView(R.id.ll_sec_kill)
    private val takePrice: TextView = getView(R.id.tv_take_price)
    private val buyUnit: TextView = getView(R.id.tv_buy_unit)
    private val lowestPrice: TextView = getView(R.id.tv_lowest_price)
    /**
     * The main price row. bindPreSaleState, bindSecKillState and bindFlashSaleState all set its
     * visibility, so the one that runs last decides what is shown.
     */
    private val priceInfoLayout: LinearLayout = getView(R.id.ll_tire_price_info)
    private val couponLayout: ProductCouponEnterLayout = getView(R.id.rl_tire_coupon_root)
    private val afterCouponLayout: LinearLayout = getView(R.id.ll_tire_after_coupon_price)
    private val afterCouponPriceTitle: TextView = getView(R.id.tv_after_coupon_price_title)
    private val afterCouponPrice: TextView = getView(R.id.tv_after_coupon_price)
    private val blackPriceImage: ImageView = getView(R.id.img_black_price)
    private val tireTitle: TextView = getView(R.id.tv_tire_title)
    private val lineView: View = getView(R.id.view_line)
    private val specificationLayout: LinearLayout = getView(R.id.ll_tire_specification)

    private val sameVehicleLayout: LinearLayout = getView(R.id.ll_same_vehicle)
    private val sameCar: TextView = getView(R.id.tv_same_car)
    private val profitRecommend: TextView = getView(R.id.tv_profit_recommend)
    private val tagFlowLayout: FlowLayout = getView(R.id.fl_tire_detail_tag)

    private val marketingPrice: TextView = getView(R.id.tv_marketing_price)
    private val priceReduced: TextView = getView(R.id.tv_price_reduced)

    private var detailPreSaleLayout: RelativeLayout = getView(R.id.rl_detail_pre_sale)
    private var simpleRuleContent: TextView = getView(R.id.tv_simple_rule_content)

    private val topPriceActivityText: TextView = getView(R.id.tv_top_price_activity_text)
    private val priceTopDesc: TextView = getView(R.id.tv_price_top_desc)
    private val priceTopArrow: ImageView = getView(R.id.img_price_top_arrow)
    /**
     * Holds the text shown above the price. showSelectedPrice may make it visible, and each sale
     * step that runs after it may hide it again.
     */
    private val priceTopDescLayout: RelativeLayout = getView(R.id.rl_price_top_desc)

    /**
     * Read once when the holder is built, so a flag change only reaches holders created
     * afterwards. It is passed to flashSaleLayout.showData together with the flash-sale style
     * flag, which is read on every bind.
     */
    private val newStyleEnabled: Boolean = NewItemFlags.isNewStyle()

    /**
     * The order matters. bindProductInfo clears the expose URIs that the later steps add to.
     * bindFlashSaleState returns early for pre-sale and seckill items, so the price-row visibility
     * chosen by those two steps is kept.
     */
    fun bind(tireDetailData: TireDetailData?, cell: BaseCell<*, *>) {
        // 1. bindProductInfo
        bindProductInfo(tireDetailData, cell)

        // 2. bindPreSaleState
        bindPreSaleState(tireDetailData, cell)

        // 3. bindSecKillState
        bindSecKillState(tireDetailData, cell)

        // 4. bindFlashSaleState
        bindFlashSaleState(tireDetailData, cell)
    }

    private fun bindProductInfo(tireDetailData: TireDetailData?, cell: BaseCell<*, *>) {
        // Clearing runs before the null check, so a null item also drops the expose URIs left by
        // the previous bind of this holder.
        cell.clearExposeUri()
        if (tireDetailData == null) return
        val tireProductDetailBean = tireDetailData.tireProductDetailBean
        val tireProductTag = tireDetailData.tireProductTag

        val priceInfo = tireProductDetailBean?.priceInfo

        tireProductDetailBean?.let{ detail ->
            tireTitle.text = detail.displayName
            tireTitle.paint.isFakeBoldText = true
            // The specification row is registered as click id 1, and the title and parameter
            // sections are always counted for exposure once product detail exists.
            cell.setOnClickListener(specificationLayout, 1)
            cell.addExposeUri("产品名称")
            cell.addExposeUri("轮胎参数")

            // Local-data products skip selector, coupon and price-event wiring and hide the
            // coupon, unit, member-price and reduced-price views. In that case the price row keeps
            // whatever text the previous bind left.
            if (!detail.isLocalData) {
                val priceSelectorList = detail.priceInfo?.priceSelectors
                // Only the first selector flagged isDefault is drawn. If none is flagged, the
                // price text and the coupon entry are not updated by this bind.
                priceSelectorList?.firstOrNull { it.isDefault }?.let { priceSelectorData ->
                    couponLayout.setNewData(priceSelectorData.promotionTags,priceSelectorData.promotionButtonName)
                    showSelectedPrice(priceSelectorData, priceInfo, detail, cell)
                }
                val couponList = detail.couponList
                if (!couponList.isNullOrEmpty()) {
                    cell.addExposeUri("优惠券")
                }

                // The observer captures this list, priceInfo and detail. A later purchase
                // selection reaches updateSelectedPriceSelectors, which redraws the price with the
                // captured data.
                priceSelectorList?.let { list ->
                    cell.observeEventData("EVENT_TIRE_PRICE_PURCHASE_SELECTED", PriceSelector::class.java) {
                        updateSelectedPriceSelectors(list, this, priceInfo, detail, cell, it)
                    }
                }
                // The inner coupon frame and the whole coupon layout both map to click id 5.
                cell.setOnClickListener(couponLayout.findViewById(R.id.fl_tire_coupons), 5)
                cell.setOnClickListener(couponLayout, 5)
            } else {
                couponLayout.visibility = View.GONE
                buyUnit.visibility = View.GONE
                blackPriceImage.visibility = View.GONE
                priceReduced.visibility = View.GONE
            }
        }

        // Only the first recommend tag is used. A null or empty list, or a first tag with blank
        // content, hides the same-vehicle row.
        tireProductTag?.let { archivesTag ->
            archivesTag.tireRecommendTags?.takeIf { it.isNotEmpty() }?.get(0)?.let { recommendTag ->
                profitRecommend.text = recommendTag.content
                sameCar.paint.isFakeBoldText = true
                sameVehicleLayout.visibility = if (recommendTag.content.isNullOrBlank()) View.GONE else View.VISIBLE
            } ?: run {
                sameVehicleLayout.visibility = View.GONE
            }

            val tireDetailTags = archivesTag.tireDetailTags
            // Old chips are removed and the row is hidden before rebuilding. It becomes visible
            // again whenever tireDetailTags is non-null, even when that list is empty and so
            // produces no chips.
            tagFlowLayout.removeAllViews()
            tagFlowLayout.visibility = View.GONE

            tireDetailTags?.let { newTagList ->
                val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    rightMargin = DensityUtil.dp2px(context, 4f)
                    bottomMargin = DensityUtil.dp2px(context, 2f)
                    height = DensityUtil.dp2px(context, 15f)
                }

                // Each tag becomes one TextView chip. Tag type 38 also adds an expose URI here and
                // sends the protection-click event when its remark is tapped.
                newTagList.forEach { archivesTagData ->
                    archivesTagData.tagType?.let { tagType ->
                        if (tagType == 38) {
                            cell.addExposeUri("保价提示")
                        }
                    }
                    val textView = TextView(context).apply {
                        text = archivesTagData.content
                        // Type 6 uses white text and type 8 uses the 8C733E color. Every other
                        // type, including a null type, uses 4B5466.
                        setTextColor(when (archivesTagData.tagType) {
                            6 -> Color.WHITE
                            8 -> ContextCompat.getColor(context, R.color.color8C733E)
                            else -> ContextCompat.getColor(context, R.color.color4B5466)
                        })
                        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
                        background = GradientDrawable().apply {
                            shape = GradientDrawable.RECTANGLE
                            cornerRadius = DensityUtil.dp2px(context, 2f).toFloat()
                            val normalColor = ContextCompat.getColor(context, R.color.color0A000000)
                            // Types 6 and 8 get a left-to-right two-color gradient background, and
                            // all other types get a flat 0A000000 fill. A null tagType matches
                            // neither branch and gets the flat fill.
                            if (archivesTagData.tagType == 6 || archivesTagData.tagType == 8) {
                                //新的tagType为6表示红色、8表示黄色
                                val colors = intArrayOf(
                                    ContextCompat.getColor(context, if (archivesTagData.tagType == 6) R.color.colorFF270A else R.color.colorEACD91),
                                    ContextCompat.getColor(context, if (archivesTagData.tagType == 6) R.color.colorFF5500 else R.color.colorFCE9C2)
                                )
                                gradientType = GradientDrawable.LINEAR_GRADIENT
                                orientation = GradientDrawable.Orientation.LEFT_RIGHT
                                setColors(colors)
                            } else {
                                setColor(normalColor)
                            }
                        }
                        this.layoutParams = layoutParams
                        gravity = Gravity.CENTER
                        setPadding(DensityUtil.dp2px(context, 2f), 0, DensityUtil.dp2px(context, 2f), DensityUtil.dp2px(context, 1f))
                        // Only tags with a non-blank remark get the trailing question icon and the
                        // popup click. Tags without a remark have no click handler at all.
                        if (!archivesTagData.remark.isNullOrBlank()){
                            val drawable = IconFontDrawable.create(context, R.xml.icon_font_question_remark)
                            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                            setCompoundDrawables(null,null,drawable,null)
                            setOnClickListener {
                                val remarkTextView: TextView = this
                                // The chip's tag field stores the popup it last opened, so a
                                // second tap first dismisses that popup and clears the tag before
                                // opening a new one.
                                if (remarkTextView.tag is PopupWindow) {
                                    (remarkTextView.tag as PopupWindow).dismiss()
                                    remarkTextView.tag = null
                                }

                                archivesTagData.tagType?.let {
                                    if (it == 38) {
                                        cell.setEventData("EVENT_TIRE_PROTECTION_CLICK", Boolean::class.java,true)
                                    }
                                }

                                // A new popup view is inflated on every tap. It is as wide as the
                                // parent, and isOutsideTouchable lets a touch outside it dismiss
                                // it.
                                val view2 = View.inflate(context, R.layout.layout_pop_tag_remark, null)
                                val llPopupView: LinearLayout = view2.findViewById(R.id.ll_popup_view)
                                val tvRemark: TextView = view2.findViewById(R.id.tv_remark)
                                val llContent: LinearLayout = view2.findViewById(R.id.ll_content)
                                tvRemark.text = archivesTagData.remark
                                val arrow: ImageView = view2.findViewById(R.id.img_remark_arrow)
                                val remarkPopupWindow = PopupWindow(view2, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                                    isOutsideTouchable = true
                                }

                                //计算箭头位置区间
                                val width = remarkTextView.measuredWidth
                                val location = IntArray(2)
                                remarkTextView.getLocationOnScreen(location)
                                // arriveOption is the chip's right edge in screen x. For a chip at
                                // x=100 that is 60px wide, it is 160, and the arrow's left margin
                                // becomes 160 minus 10dp, which puts the arrow near the chip's
                                // right end.
                                val arriveOption = location[0] + width
                                val arrowParams = (arrow.layoutParams as LinearLayout.LayoutParams).apply {
                                    leftMargin = arriveOption - DensityUtil.dp2px(context, 10f)
                                }
                                arrow.layoutParams = arrowParams

                                // The content width is only known after layout, so margins are set
                                // in a posted runnable that runs after the popup has been shown.
                                llContent.post {
                                    val textWidth = llContent.measuredWidth
                                    val contentParams = llContent.layoutParams as LinearLayout.LayoutParams
                                    // 这里是提示框在占文字的长度，一半的位置了，居中显示
                                    // 根据布局的文字长度宽度，靠左 靠右，改变显示位置
                                    val left = arriveOption - textWidth / 2
                                    // The content is centered on arriveOption. With arriveOption
                                    // 160 and a content width of 200, left is 60. With a width of
                                    // 400, left would be -40, so it falls back to a 12dp margin.
                                    // The right margin is always 12dp.
                                    contentParams.leftMargin = if (left < 0) DensityUtil.dp2px(context, 12f) else left
                                    contentParams.rightMargin = DensityUtil.dp2px(context, 12f)
                                    llContent.layoutParams = contentParams
                                }

                                llPopupView.setOnClickListener { remarkPopupWindow.dismiss() }
                                remarkPopupWindow.showAsDropDown(remarkTextView)
                                // Stored after showAsDropDown so the next tap on this chip can
                                // find and dismiss the popup.
                                remarkTextView.tag = remarkPopupWindow
                            }
                        }
                    }
                    // Chips are added in list order and then laid out by the FlowLayout.
                    tagFlowLayout.addView(textView)
                }
                tagFlowLayout.visibility = View.VISIBLE
            }
        }
    }

    /**
     * t is the selector from the event. Each entry's isDefault is rewritten to whether its num
     * equals t.num, so at most nums that match stay default, and every matching entry is redrawn.
     * With duplicate nums the last match wins on screen. When t is null, nothing is changed.
     */
    private fun updateSelectedPriceSelectors(priceSelectorList: List<PriceSelector>, thisHolder: DetailDescribeNewViewHolder, priceInfo: PriceInfoBean?, detail: TireProductDetailBean, cell: BaseCell<*, *>, t: PriceSelector?) {
        priceSelectorList.forEach {
            t?.let { selector ->
                it.isDefault = selector.num == it.num
                if (selector.num == it.num) {
                    thisHolder.showSelectedPrice(it, priceInfo, detail, cell)
                }
            }
        }
    }
    //预售
    private fun bindPreSaleState(data: TireDetailData?, cell: BaseCell<*, *>) {
        // Both pre-sale views start hidden, so an item without flash-sale or rule data shows
        // neither.
        preSaleLayout.visibility = View.GONE
        detailPreSaleLayout.visibility = View.GONE

        if (data == null) return
        val flashSaleBean = data.flashSale
        val productDetailBean = data.tireProductDetailBean
        val ruleInfoData = data.ruleInfoData

        // Without product detail the whole step is skipped, so even rule info is not shown.
        if (productDetailBean != null) {
            flashSaleBean?.let {
                // The flash-sale bean receives the server time from the data before its state is
                // read. bindSecKillState assigns the same value again.
                it.systemTime = data.nowTime
                if (!it.isPreSale) {
                    preSaleLayout.visibility = View.GONE
                    priceInfoLayout.visibility = View.VISIBLE
                } else {
                    cell.addExposeUri("预售活动")
                    // A pre-sale replaces the normal price row and the top description with the
                    // pre-sale layout. That layout shows the take price and reference price, the
                    // end time and the prompt text.
                    it.canBuy = productDetailBean.limitCount
                    preSaleLayout.visibility = View.VISIBLE
                    priceInfoLayout.visibility = View.GONE
                    priceTopDescLayout.visibility = View.GONE
                    val priceInfo = productDetailBean.priceInfo
                    val price = priceInfo?.takePrice
                    val refPrice = priceInfo?.referencePrice

                    preSaleLayout.showData(price, refPrice, it.endTime, it.promptText)
                }
            }

            // Only the first rule's description is shown, and the rule row is click id 3. The
            // return on an empty list leaves the whole function, which is the last statement
            // anyway.
            ruleInfoData?.let {
                val ruleInfoList = it.ruleInfoList
                if (ruleInfoList.isNullOrEmpty()) return
                detailPreSaleLayout.visibility = View.VISIBLE
                val ruleInfoBean = ruleInfoList[0]
                simpleRuleContent.text = ruleInfoBean.getDesc()

                cell.setOnClickListener(detailPreSaleLayout, 3)
                cell.addExposeUri("预订须知")
            }
        }
    }
    //秒杀商品
    private fun bindSecKillState(data: TireDetailData?, cell: BaseCell<*, *>) {
        // Hidden first, so any item that is not a valid seckill ends this step with the layout
        // gone.
        secKillLayout.visibility = View.GONE

        if (data == null) return
        val flashSaleBean = data.flashSale
        val productDetailBean = data.tireProductDetailBean

        if (productDetailBean != null && flashSaleBean != null) {
            // The server time set here is read back into systemTime below and is used for the
            // countdown.
            flashSaleBean.systemTime = data.nowTime
            // A countdown started by an earlier bind is cancelled, and then the layout is hidden.
            if (!flashSaleBean.isSecKill) {
                if (secKillLayout.timer != null) {
                    secKillLayout.timer?.cancel()
                }
                secKillLayout.visibility = View.GONE
            } else {
                // The bean is filled from product detail with sold and total quantity and the
                // limit count before the layout reads it.
                flashSaleBean.apply {
                    saleOutQuantity = productDetailBean.saleOutQuantity
                    totalQuantity = productDetailBean.totalQuantity
                    canBuy = productDetailBean.limitCount
                }
                secKillLayout.visibility = View.VISIBLE
                lowestPrice.visibility = View.GONE
                priceInfoLayout.visibility = View.GONE
                priceTopDescLayout.visibility = View.GONE
                val priceInfo = productDetailBean.priceInfo
                val sale = priceInfo?.takePrice
                val original = priceInfo?.referencePrice
                val member = priceInfo?.memberPlusPrice
                secKillLayout.setPrice(sale, original, member)
                val status = flashSaleBean.status
                val systemTime = flashSaleBean.systemTime
                val startTime = flashSaleBean.startDateTime
                val endTime = flashSaleBean.endTime
                // Status 1 or 2 shows the start time, 3 runs the countdown with sales info, and 4
                // or 5 shows the ended state. Statuses 1, 2, 4 and 5 wire the go button as click
                // id 4. Any other value hides the panel, even though the price row has already
                // been hidden above.
                when (status) {
                    1, 2 -> {
                        secKillLayout.setStartTime(startTime)
                        cell.setOnClickListener(secKillLayout.go, 4)
                    }
                    3 -> {
                        val availableQuantity = flashSaleBean.saleOutQuantity
                        val totalQuantity = flashSaleBean.totalQuantity
                        var tagLowQuantity = "已有${availableQuantity}人购买"
                        // The purchase-count text is built from saleOutQuantity and kept only when
                        // the total is not positive or the sold count is negative. Sold 12 of
                        // total 0 keeps the text, while sold 12 of total 100 clears it.
                        if (totalQuantity > 0 && availableQuantity >= 0) {
                            tagLowQuantity = ""
                        }
                        secKillLayout.setEndTimeAndSaleNum(endTime, systemTime,
                            {
                                notifySecKillEnd(cell)
                            }, tagLowQuantity, productDetailBean.lowestPriceLabel)
                        secKillLayout.tvCountDown?.let { countdownView ->
                            countdownView.isListView(true)
                            // A Long tag holds the remaining time saved on the countdown view. Any
                            // other tag, or no tag, counts as -1.
                            val timerTag: Long = if (countdownView.tag is Long) {
                                countdownView.tag as Long
                            } else {
                                -1
                            }
                            // Only a positive saved time restarts the timer. The old timer is
                            // cancelled first so that two timers never tick on one view.
                            if (timerTag > 0) {
                                countdownView.timer?.cancel()
                                countdownView.initTimer(timerTag) {
                                    resetTimerAndNotifyEnd(
                                        countdownView,
                                        cell
                                    )
                                }.start()
                            }
                        }
                    }
                    4, 5 -> {
                        secKillLayout.setSeckillEnd()
                        cell.setOnClickListener(secKillLayout.go, 4)
                    }
                    else -> {
                        secKillLayout.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * The tag is set to the Int 0, not a Long. On the next bind the `is Long` check fails,
     * timerTag becomes -1, and the ended countdown is not restarted.
     */
    private fun resetTimerAndNotifyEnd(timerView: CountdownView, cell: BaseCell<*, *>) {
        timerView.tag = 0
        cell.setEventData("EVENT_TIRE_ACTIVITY_TIME_END", Boolean::class.java,true)
    }

    /**
     * Sends the same end event as resetTimerAndNotifyEnd but leaves the countdown tag alone.
     */
    private fun notifySecKillEnd(cell: BaseCell<*, *>) {
        cell.setEventData("EVENT_TIRE_ACTIVITY_TIME_END", Boolean::class.java,true)
    }

    @SuppressLint("SetTextI18n")
    private fun showSelectedPrice(priceSelectorData: PriceSelector, priceInfoData: PriceInfoBean?, tireDetailData: TireProductDetailBean, cell: BaseCell<*, *>) {
        // Inside the block, priceInfo is used without null checks. The top description layout is
        // hidden first and is shown again only when the chosen branch has description text.
        AnswerLimitChecker.ifAllNotNull(priceSelectorData, priceInfoData, tireDetailData) { priceSelector, priceInfo, tireDetail ->
            priceTopDescLayout.visibility = View.GONE

            // Types 1 and 2 show the take price with the unit. Type 2 also shows the reference
            // price when it is not blank. Type 3 shows the middle price as the main price and the
            // take price in the after-coupon row. Any other type changes no price text but still
            // runs the lines after the when block.
            when (priceSelector.priceShowType) {
                1 -> {
                    afterCouponLayout.visibility = View.GONE
                    marketingPrice.visibility = View.GONE
                    buyUnit.visibility = View.VISIBLE
                    takePrice.text = StringUtils.formatPriceSpan(
                        priceSelector.takePrice,
                        32, 14, "#FF270A"
                    )
                    // salePrice on the shared detail bean follows the shown price. "199.00"
                    // becomes 199.0, while a null or non-numeric string becomes 0.0.
                    tireDetail.salePrice = priceSelector.takePrice?.toDoubleOrNull()?:0.0

                    buyUnit.setTextColor(ContextCompat.getColor(context,R.color.colorFF270A))
                    if (priceSelector.takePriceDesc.isNullOrEmpty()) {
                        topPriceActivityText.visibility = View.GONE
                    } else {
                        priceTopDescLayout.visibility = View.VISIBLE
                        priceTopDesc.visibility = View.GONE
                        priceTopArrow.visibility = View.GONE
                        topPriceActivityText.visibility = View.VISIBLE
                        topPriceActivityText.text = priceSelector.takePriceDesc
                    }
                }
                2 -> {
                    buyUnit.visibility = View.VISIBLE
                    afterCouponLayout.visibility = View.GONE
                    takePrice.text = StringUtils.formatPriceSpan(
                        priceSelector.takePrice,
                        32, 14, "#FF270A"
                    )
                    tireDetail.salePrice = priceSelector.takePrice?.toDoubleOrNull()?:0.0

                    buyUnit.setTextColor(ContextCompat.getColor(context,R.color.colorFF270A))
                    // The reference price is formatted with the currency symbol from resources and
                    // is hidden when it is blank.
                    marketingPrice.text = StringUtils.formatPrice(priceSelector.referencePrice, context.resources.getString(R.string.RMB),false)
                    marketingPrice.setTextColor(ContextCompat.getColor(context,R.color.color4B5466))

                    marketingPrice.visibility = if (priceSelector.referencePrice.isNullOrBlank()) View.GONE else View.VISIBLE
                    if (priceSelector.takePriceDesc.isNullOrEmpty()) {
                        topPriceActivityText.visibility = View.GONE
                    } else {
                        priceTopDescLayout.visibility = View.VISIBLE
                        priceTopDesc.visibility = View.GONE
                        priceTopArrow.visibility = View.GONE
                        topPriceActivityText.visibility = View.VISIBLE
                        topPriceActivityText.text = priceSelector.takePriceDesc
                    }
                }
                3 -> {
                    marketingPrice.visibility = View.GONE
                    buyUnit.visibility = View.GONE

                    takePrice.text = StringUtils.formatPriceSpan(
                        priceSelector.middlePrice,
                        32, 14, "#FF270A"
                    )
                    // Here the middle price is both the displayed price and the salePrice written
                    // back to detail.
                    tireDetail.salePrice = priceSelector.middlePrice?.toDoubleOrNull()?:0.0

                    // 到手价
                    if (priceSelector.middlePriceDesc.isNullOrEmpty()) {
                        topPriceActivityText.visibility = View.GONE
                    } else {
                        priceTopDescLayout.visibility = View.VISIBLE
                        priceTopDesc.visibility = View.GONE
                        priceTopArrow.visibility = View.GONE
                        topPriceActivityText.visibility = View.VISIBLE
                        topPriceActivityText.text = priceSelector.middlePriceDesc
                    }

                    afterCouponLayout.visibility = View.GONE
                    // The after-coupon row appears only when a selector list exists and the
                    // take-price description is not blank. Its title is that description and its
                    // value is the take price with a ¥ prefix.
                    if (priceInfo.priceSelectors != null
                        && !priceSelector.takePriceDesc.isNullOrBlank()) {
                        afterCouponLayout.visibility = View.VISIBLE
                        afterCouponPriceTitle.text = priceSelector.takePriceDesc
                        afterCouponPrice.text = "¥${priceSelector.takePrice}"
                    }
                }
            }
            // Runs for every price type and shows the member-price image only when priceInfo is
            // flagged isMemberPlus.
            blackPriceImage.visibility = if (priceInfo.isMemberPlus) View.VISIBLE else View.GONE
            // Publishes the drawn selector to the cell's live data and records the price exposure
            // each time a price is shown, including when a selection event redraws it.
            cell.setLiveData("LD_TIRE_PRICE_SELECTED", PriceSelector::class.java,priceSelector)
            cell.addExposeUri("价格")
        }
    }

    /**
     * Public, but bind also calls it last. Pre-sale and seckill items return early after hiding
     * the top description, which keeps the price-row visibility those steps chose.
     */
    fun bindFlashSaleState(data: TireDetailData?, cell: BaseCell<*, *>) {
        flashSaleLayout.visibility = View.GONE

        if (data == null) return
        val flashSaleBean = data.flashSale
        // lineView copies couponLayout's visibility, which bindProductInfo may have set to GONE
        // for local data.
        if (flashSaleBean?.isSecKill == true || flashSaleBean?.isPreSale == true) {
            priceTopDescLayout.visibility = View.GONE
            lineView.visibility = couponLayout.visibility
            return
        }

        val priceInfo = data.tireProductDetailBean?.priceInfo
        val productDetailImage = data.tireProductTag?.productDetailImage
        val lowestPriceLabel = data.tireProductDetailBean?.lowestPriceLabel
        // With no priceInfo, or priceInfo not flagged isPsoriasisActivity, the panel only shows
        // the detail image when one exists, and the normal price row is shown.
        if (priceInfo == null || !priceInfo.isPsoriasisActivity) {
            if (!productDetailImage.isNullOrBlank()) {
                flashSaleLayout.showProductDetailImage(productDetailImage)
                flashSaleLayout.visibility = View.VISIBLE
            } else {
                flashSaleLayout.visibility = View.GONE
            }
            priceInfoLayout.visibility = View.VISIBLE
            return
        }

        // For an active flash sale, the price row and the top description stay visible only when a
        // detail image exists.
        lineView.visibility = couponLayout.visibility
        priceInfoLayout.visibility = if (productDetailImage.isNullOrBlank()) View.GONE else View.VISIBLE
        if (productDetailImage.isNullOrBlank()) {
            priceTopDescLayout.visibility = View.GONE
        }
        // The callback sends the activity-end event when the flash-sale timer finishes.
        flashSaleLayout.showData(priceInfo, flashSaleBean, productDetailImage, lowestPriceLabel, data.style,
            newStyleEnabled, NewItemFlags.isFlashSaleNewStyle()) {
            cell.setEventData("EVENT_TIRE_ACTIVITY_TIME_END",Boolean::class.java, true)
        }
        // Restarts a saved countdown in the same way as the seckill branch: a positive Long tag
        // cancels the old timer and starts a new one.
        flashSaleLayout.tvCountDown?.let { countdownView ->
            countdownView.isListView(true)
            val timerTag: Long = if (countdownView.tag is Long) {
                countdownView.tag as Long
            } else {
                -1
            }
            if (timerTag > 0) {
                countdownView.timer?.cancel()
                countdownView.initTimer(timerTag) {
                    resetTimerAndNotifyEnd(
                        countdownView,
                        cell
                    )
                }.start()
            }
        }
        flashSaleLayout.showPriceSelectorNewInfo(priceInfo)
        // Every selection from the flash-sale purchase event redraws the selector info from the
        // priceInfo captured in this bind.
        cell.observeEventData("EVENT_PURCHASE_SELECTED_FOR_FLASH", PriceSelector::class.java) { priceSelection ->
            onPriceSelectorChosen(this, priceInfo, priceSelection)
        }
    }

    /**
     * Only priceInfoData is used to refresh flashSaleLayout. The chosen selector is not read.
     */
    private fun onPriceSelectorChosen(thisHolder: DetailDescribeNewViewHolder, priceInfoData: PriceInfoBean, priceSelection: PriceSelector?) {
        thisHolder.flashSaleLayout.showPriceSelectorNewInfo(priceInfoData)
    }
}
