/*
 * Fills the product-description block of a tire detail page from one TireDetailData: title,
 * prices, activity banners, a rule hint, the coupon entry and tag chips with remark popups. bind
 * runs four steps in a fixed order, and several of them write the visibility of the same shared
 * views (priceInfoLayout, priceTopDescLayout, lowestPriceView, lineView), so the step that runs
 * last decides what shows. bindPriceInfo begins by clearing the cell's exposure list, and every
 * later step appends exposure names to it. A price option chosen elsewhere arrives as a cell event
 * and goes through updatePriceSelectors and showSelectedPrice. showSelectedPrice then stores the
 * chosen option back on the cell as live data.
 */
package cn.DorteMex.Activity.tireinfo.modularization.viewHolder

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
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
import cn.DorteMex.view.BlackCardTextView
import cn.DorteMex.view.FlowLayout
import com.core.android.widget.iconfont.IconFontDrawable
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.dortemex.ui.component.cell.BaseCell
import util.AnswerLimitChecker

/**
 * 胎详 -- 产品描述
 *
 */
class DetailDescribeViewHolder(itemView: View) :
    TireInfoViewHolder(itemView) {
    /**
     * Shown or hidden only by bindPreSale, which fills it with the take price, reference price,
     * end time and prompt text when the flash-sale data is flagged isPreSale.
     */
    private val preSaleLayout: PreSaleLayout = getView(R.id.rl_pre_sale)
    /**
     * Driven only by bindSecKill, despite that method's name; it shows the product detail image,
     * the activity prices and a countdown whose remaining milliseconds are read from its
     * count-down view's tag.
     */
    private val flashSaleLayout: FlashSaleLayout = getView(R.id.rl_flash_sale)
    /**
     * Driven only by bindFlashSale, despite that method's name; its timer is cancelled whenever
     * the data is no longer flagged isSecKill, so an old countdown does not keep ticking on a
     * rebound holder.
     */
    private val secKillLayout: SecKillLayout = getView(R.id.ll_sec_kill)
    /**
     * Visibility is written by bindPreSale, bindFlashSale and bindSecKill in that order, and the
     * value from the last of them that reaches this view stands.
     */
    private val priceInfoLayout: LinearLayout = getView(R.id.ll_tire_price_info)
    private val takePriceView: TextView = getView(R.id.tv_take_price)
    private val descriptionView: TextView = getView(R.id.tv_description)
    private val blackPriceView: BlackCardTextView = getView(R.id.tv_tire_black_price)
    private val lowestPriceView: TextView = getView(R.id.tv_lowest_price)
    private val marketingPriceView: TextView = getView(R.id.tv_marketing_price)
    private val priceReducedView: TextView = getView(R.id.tv_price_reduced)
    private val titleView: TextView = getView(R.id.tv_tire_title)
    private val sameVehicleLayout: LinearLayout = getView(R.id.ll_same_vehicle)
    private val sameCarView: TextView = getView(R.id.tv_same_car)
    /**
     * Only ever hidden here, when the lowest-price label and the black-card price are both
     * visible; in every other case its visibility is left as it was.
     */
    private val depreciateNotifyLayout: RelativeLayout =
        getView(R.id.rl_depreciate_notify_java)
    private val profitRecommendView: TextView = getView(R.id.tv_profit_recommend)
    private val detailTagLayout: FlowLayout = getView(R.id.fl_tire_detail_tag)
    private val specificationLayout: LinearLayout = getView(R.id.ll_tire_specification)
    private var preSaleDetailLayout: RelativeLayout = getView(R.id.rl_detail_pre_sale)
    private var simpleRuleContentView: TextView = getView(R.id.tv_simple_rule_content)
    /**
     * Its visibility is set in bindPriceInfo and later copied into lineView by bindSecKill.
     */
    private val couponLayout: ProductCouponEnterLayout = getView(R.id.rl_tire_coupon_root)
    /**
     * Hidden by bindPriceInfo in the old style and made visible only by showSelectedPrice.
     */
    private val buyUnitView: TextView = getView(R.id.tv_buy_unit)
    private val blackPriceImage: ImageView = getView(R.id.img_black_price)
    /**
     * Price bubble above the take price; bindFlashSale, bindSecKill and showSelectedPrice hide it,
     * and only showSelectedPrice or the single-selector case in bindSecKill shows it.
     */
    private val priceTopDescLayout: RelativeLayout = getView(R.id.rl_price_top_desc)
    private val priceTopDescView: TextView = getView(R.id.tv_price_top_desc)
    private val priceTopArrowImage: ImageView = getView(R.id.img_price_top_arrow)
    /**
     * Follows couponLayout's visibility in bindSecKill, so it relies on bindPriceInfo having set
     * the coupon layout first.
     */
    private val lineView: View = getView(R.id.view_line)
    /**
     * 是否启用价格选择器新样式
     */
    private val selectorEnabled: Boolean = NewItemFlags.isPriceSelectorEnabled()

    /**
     * The order matters: bindPriceInfo clears exposure names and sets the coupon visibility that
     * bindSecKill later copies into lineView, and later steps override the price-row visibility
     * chosen by earlier ones.
     */
    fun bind(tireDetailData: TireDetailData?, cell: BaseCell<*, *>) {
        bindPriceInfo(tireDetailData, cell)
        bindPreSale(tireDetailData, cell)
        bindFlashSale(tireDetailData, cell)
        bindSecKill(tireDetailData, cell)
    }

    private fun bindFlashSale(tireDetailData: TireDetailData?, cell: BaseCell<*, *>) {
        // Hides the seckill layout before any early return, so a null or incomplete bind never
        // leaves the previous item's banner visible.
        secKillLayout.visibility = View.GONE
        if (tireDetailData == null) return
        val flashSaleData = tireDetailData.flashSale
        val tireProductDetailData = tireDetailData.tireProductDetailBean
        if (tireProductDetailData == null || flashSaleData == null) {
            return
        }
        // Server time from the outer data is copied onto the flash-sale object before the layout
        // reads systemTime for its countdown.
        flashSaleData.systemTime = tireDetailData.nowTime
        if (!flashSaleData.isSecKill) {
            //停止正在展示的秒杀倒计时
            if (secKillLayout.timer != null) {
                secKillLayout.timer?.cancel()
            }
            secKillLayout.visibility = View.GONE
            return
        }
        // Sold, total and limit counts are copied from the product detail onto the flash-sale
        // object before the layout and the status branches below read them.
        flashSaleData.saleOutQuantity = tireProductDetailData.saleOutQuantity
        flashSaleData.totalQuantity = tireProductDetailData.totalQuantity
        flashSaleData.canBuy = tireProductDetailData.limitCount
        secKillLayout.visibility = View.VISIBLE
        // With a seckill banner, the normal price row, the lowest-price label and the price bubble
        // are hidden; bindSecKill returns early for seckill data and does not show the price row
        // again.
        lowestPriceView.visibility = View.GONE
        priceInfoLayout.visibility = View.GONE
        priceTopDescLayout.visibility = View.GONE
        val priceInfoBean = tireProductDetailData.priceInfo
        secKillLayout.setPrice(
            priceInfoBean?.takePrice,
            priceInfoBean?.referencePrice,
            priceInfoBean?.memberPlusPrice
        )
        val status = flashSaleData.status
        val systemTime = flashSaleData.systemTime
        val startDateTime = flashSaleData.startDateTime
        val endTime = flashSaleData.endTime
        // Status 1 or 2 shows the start time and makes the banner clickable with click id 4; 3
        // runs a countdown; 4 or 5 shows the ended state; any other value hides the banner.
        if (status == 1 || status == 2) {
            secKillLayout.setStartTime(startDateTime)
            cell.setOnClickListener(secKillLayout.go, 4)
        } else if (status == 3) {
            val saleOutQuantity = flashSaleData.saleOutQuantity
            val totalQuantity = flashSaleData.totalQuantity
            val destine = "已有" + saleOutQuantity + "人购买"
            // The purchase text is passed only when totalQuantity is not positive or
            // saleOutQuantity is negative; e.g. total 0 and sold 12 give 已有12人购买, while total 100
            // gives an empty string.
            val saleNum = if (totalQuantity <= 0 || saleOutQuantity < 0) destine else ""
            // The callback posts EVENT_TIRE_ACTIVITY_TIME_END with TRUE to the cell when the
            // layout's own end time is reached.
            secKillLayout.setEndTimeAndSaleNum(endTime, systemTime, {
                cell.setEventData(
                    "EVENT_TIRE_ACTIVITY_TIME_END",
                    Boolean::class.javaPrimitiveType,
                    java.lang.Boolean.TRUE
                )
            }, saleNum, tireProductDetailData.lowestPriceLabel)
            secKillLayout.getTvCountDown()?.let {
                it.isListView(true)
                // Remaining time is read from the count-down view's tag as a Long; any other
                // value, including null, becomes -1 and no timer starts.
                val millisInFuture = (it.tag as? Long) ?: -1L
                if (millisInFuture > 0) {
                    // Cancelling first keeps two timers from running on the same recycled view
                    // after a rebind.
                    it.timer?.cancel()
                    it.initTimer(millisInFuture) {
                        // Writing the Int 0 means a later rebind reads the tag through as? Long as
                        // null, that is -1, so a finished countdown is not started again.
                        it.tag = 0
                        cell.setEventData(
                            "EVENT_TIRE_ACTIVITY_TIME_END",
                            Boolean::class.javaPrimitiveType,
                            java.lang.Boolean.TRUE
                        )
                    }.start()
                }
            }
        } else if (status == 4 || status == 5) {
            //已经售罄即抢购结束
            secKillLayout.setSeckillEnd()
            // The ended state keeps the banner clickable with the same click id 4 as statuses 1
            // and 2.
            cell.setOnClickListener(secKillLayout.go, 4)
        } else { //未处于秒杀活动更新信息的时间内，没有数据则不显示
            secKillLayout.visibility = View.GONE
        }
    }

    private fun bindPreSale(tireDetailData: TireDetailData?, cell: BaseCell<*, *>) {
        // Both pre-sale views start hidden, so they appear only when the data below asks for them.
        preSaleLayout.visibility = View.GONE
        preSaleDetailLayout.visibility = View.GONE
        if (tireDetailData == null) return
        val flashSaleData = tireDetailData.flashSale
        val tireProductDetailData = tireDetailData.tireProductDetailBean
        val ruleInfoData = tireDetailData.ruleInfoData
        //商品信息获取失败的情况下不显示预售楼层
        if (tireProductDetailData != null) {
            //预售楼层显示
            if (flashSaleData != null) {
                flashSaleData.systemTime = tireDetailData.nowTime
                // When the data is not pre-sale, the normal price row is made visible here;
                // bindFlashSale and bindSecKill run afterwards and may hide it again.
                if (!flashSaleData.isPreSale) {
                    preSaleLayout.visibility = View.GONE
                    priceInfoLayout.visibility = View.VISIBLE
                } else {
                    // Exposure is recorded only in the pre-sale case, and the limit count is
                    // copied onto the flash-sale object.
                    cell.addExposeUri("预售活动")
                    flashSaleData.canBuy = tireProductDetailData.limitCount
                    preSaleLayout.visibility = View.VISIBLE
                    priceInfoLayout.visibility = View.GONE
                    priceTopDescLayout.visibility = View.GONE
                    val priceInfoBean = tireProductDetailData.priceInfo
                    preSaleLayout.showData(
                        priceInfoBean?.takePrice,
                        priceInfoBean?.referencePrice,
                        flashSaleData.endTime,
                        flashSaleData.promptText
                    )
                }
            }
            //显示简化预订须知
            ruleInfoData?.let {
                // Only the first rule entry's desc is shown; a null or empty list keeps the rule
                // row hidden. Clicks on the row report click id 3.
                val ruleInfoBeans = it.ruleInfoList
                if (ruleInfoBeans != null && ruleInfoBeans.isNotEmpty()) {
                    preSaleDetailLayout.visibility = View.VISIBLE
                    val ruleInfoBean = ruleInfoBeans[0]
                    simpleRuleContentView.text = ruleInfoBean.desc
                    cell.setOnClickListener(
                        preSaleDetailLayout,
                        3
                    )
                    cell.addExposeUri("预订须知")
                }
            }
        }
    }

    private fun bindPriceInfo(tireDetailData: TireDetailData?, cell: BaseCell<*, *>) {
        //清除曝光绑定数据
        cell.clearExposeUri()
        if (tireDetailData == null) return
        val tireProductDetailData = tireDetailData.tireProductDetailBean
        val tireProductTagBean = tireDetailData.tireProductTag
        val priceInfo = tireProductDetailData?.priceInfo
        /*******************************************商品信息*************************************/
        if (tireProductDetailData != null) {
            titleView.text = tireProductDetailData.displayName
            titleView.paint.isFakeBoldText = true
            // Tapping the specification row reports click id 1; the title and parameter exposures
            // are recorded whenever product detail exists.
            cell.setOnClickListener(specificationLayout, 1)
            cell.addExposeUri("产品名称")
            cell.addExposeUri("轮胎参数")
            //旧样式价格信息
            if (!selectorEnabled) {
                //普通的价格信息展示
                if (priceInfo != null) {
                    //展示售价
                    takePriceView.text = StringUtils.formatPriceText(priceInfo.takePrice, 32, 14, "#FF270A")
                    // salePrice is parsed from the take price string; e.g. "299.00" gives 299.0,
                    // while null or non-numeric text gives 0.0. In the selector style,
                    // showSelectedPrice writes this field instead.
                    tireProductDetailData.salePrice =
                        priceInfo.takePrice?.toDoubleOrNull() ?: 0.0
                    //降价信息标签
                    descriptionView.text = priceInfo.description
                    descriptionView.setTextColor(Color.parseColor("#FF270A"))
                    descriptionView.setBackgroundResource(R.drawable.img_price_tag_bg)
                    descriptionView.visibility =
                        if (priceInfo.description.isNullOrBlank()) View.GONE else View.VISIBLE
                    descriptionView.paint.isFakeBoldText = true
                    //黑卡信息
                    blackPriceView.visibility = if (priceInfo.isMemberPlus) View.VISIBLE else View.GONE
                    //最近价格
                    lowestPriceView.text = tireProductDetailData.lowestPriceLabel
                    // The lowest-price text is gold when the price is member-plus and red
                    // otherwise; its exposure name is built through StringUtils.formatExposeUri
                    // only when the label is non-blank.
                    lowestPriceView.setTextColor(if (priceInfo.isMemberPlus) Color.parseColor("#AC8B41") else Color.parseColor("#FF270A"))
                    lowestPriceView.visibility =
                        if (tireProductDetailData.lowestPriceLabel.isNullOrBlank()) View.GONE else View.VISIBLE
                    //上报最近价格
                    if (!tireProductDetailData.lowestPriceLabel.isNullOrBlank()) {
                        cell.addExposeUri(StringUtils.formatExposeUri(tireProductDetailData.lowestPriceLabel))
                    }
                    //如果最近价格和黑卡信息都在展示，则降价通知不显示
                    if (lowestPriceView.visibility == View.VISIBLE && blackPriceView.visibility == View.VISIBLE) {
                        depreciateNotifyLayout.visibility = View.GONE
                    }
                    //展示促销价和相关信息
                    marketingPriceView.text = StringUtils.formatReferencePrice(
                        priceInfo.referencePrice,
                        context.resources.getString(R.string.RMB),
                        false
                    )
                    marketingPriceView.visibility =
                        if (priceInfo.referencePrice.isNullOrBlank()) View.GONE else View.VISIBLE
                    //上报价格
                    cell.addExposeUri("价格")
                }
            }
            /*****************************************①新样式开关②localData数据不展示优惠券楼层****************************************/
            if (!selectorEnabled || tireProductDetailData.isLocalData) {
                couponLayout.visibility = View.GONE
                buyUnitView.visibility = View.GONE
                blackPriceImage.visibility = View.GONE
                priceReducedView.visibility = View.GONE
                //价格选择器和优惠券数据展示
            } else {
                //价格选择器相关
                val priceInfoBean = tireProductDetailData.priceInfo
                val priceSelectorList: MutableList<PriceSelector>? = priceInfoBean?.priceSelectors
                // Only the first selector flagged isDefault is drawn at bind time; if none is
                // flagged, the price views keep whatever they held before, because the old-style
                // block above does not run in this style.
                priceSelectorList?.firstOrNull { it.isDefault }
                    ?.let { showSelectedPrice(it, priceInfo, tireProductDetailData, cell) }
                //优惠券楼层展示
                couponLayout.setData(tireProductDetailData.couponList)
                if (!tireProductDetailData.couponList.isNullOrEmpty()) {
                    cell.addExposeUri("优惠券")
                }
                //监听价格选择器数据更新
                if (priceSelectorList != null) {
                    // Each bind registers an observer that captures this bind's selector list and
                    // price objects, so a later selection updates the isDefault flags in that list
                    // and redraws the price through showSelectedPrice.
                    cell.observeEventData(
                        "EVENT_TIRE_PRICE_PURCHASE_SELECTED",
                        PriceSelector::class.java
                    ) {
                        updatePriceSelectors(
                            priceSelectorList,
                            this,
                            priceInfo,
                            tireProductDetailData,
                            cell,
                            it
                        )
                    }
                }
                //领券点击事件
                cell.setOnClickListener(
                    couponLayout.findViewById<View>(R.id.fl_tire_coupons),
                    5
                )
                //优惠券点击事件
                cell.setOnClickListener(couponLayout, 5)
            }
        }
        /*******************************************商品标签信息*************************************/
        if (tireProductTagBean != null) {
            // Only the first recommend tag drives the same-vehicle row, and the row is hidden when
            // that tag's content is blank.
            val tagNameInfoBeans = tireProductTagBean.tireRecommendTags
            if (tagNameInfoBeans != null && tagNameInfoBeans.isNotEmpty()) {
                val infoBean = tagNameInfoBeans[0]
                profitRecommendView.text = infoBean.content
                sameCarView.paint.isFakeBoldText = true
                sameVehicleLayout.visibility =
                    if (infoBean.content.isNullOrBlank()) View.GONE else View.VISIBLE
            } else {
                sameVehicleLayout.visibility = View.GONE
            }
            val detailBeans = tireProductTagBean.tireDetailTags
            // Old chips are removed and the flow layout is hidden before rebuilding, so a rebind
            // never stacks chips; the layout becomes visible whenever the list is non-null, even
            // if it is empty.
            detailTagLayout.removeAllViews()
            detailTagLayout.visibility = View.GONE
            if (detailBeans != null) {
                // One LayoutParams instance is shared by every chip: a 4dp right gap, a 2dp bottom
                // gap and a fixed 15dp height.
                val params = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                params.rightMargin = DensityUtil.dp2px(context, 4.0f)
                params.bottomMargin = DensityUtil.dp2px(context, 2.0f)
                params.height = DensityUtil.dp2px(context, 15.0f)
                for (tag in detailBeans) {
                    // Tag type 38 adds the 保价提示 exposure here and, if it has a remark, posts
                    // EVENT_TIRE_PROTECTION_CLICK when its chip is tapped.
                    if (tag.tagType == 38) {
                        //保价提示上报
                        cell.addExposeUri("保价提示")
                    }
                    // Text colour is color8C733E for type 8, white for type 6 and color4B5466 for
                    // every other type.
                    val textView = TextView(context)
                    textView.text = tag.content
                    textView.setTextColor(
                        when (tag.tagType) {
                            8 -> ContextCompat.getColor(context, R.color.color8C733E)
                            6 -> Color.WHITE
                            else -> ContextCompat.getColor(context, R.color.color4B5466)
                        }
                    )
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
                    val gradientDrawable = GradientDrawable()
                    gradientDrawable.shape = GradientDrawable.RECTANGLE
                    gradientDrawable.cornerRadius = DensityUtil.dp2px(context, 2.0f).toFloat()
                    val color = when (tag.tagType) {
                        8 -> ContextCompat.getColor(context, R.color.colorFCE9C2)
                        6 -> ContextCompat.getColor(context, R.color.colorFF5500)
                        else -> ContextCompat.getColor(context, R.color.color0A000000)
                    }
                    // Types 6 and 8 get a left-to-right gradient ending in the colour picked above
                    // (type 6 runs from colorFF270A to colorFF5500, type 8 from colorEACD91 to
                    // colorFCE9C2); every other type gets a solid color0A000000 fill.
                    val isGradient =
                        tag.tagType == 6 || tag.tagType == 8
                    if (!isGradient) {
                        gradientDrawable.setColor(color)
                    } else {
                        val beginColor = when (tag.tagType) {
                            6 -> R.color.colorFF270A
                            else -> R.color.colorEACD91
                        }
                        val colors =
                            intArrayOf(
                                ContextCompat.getColor(context, beginColor),
                                color
                            )
                        gradientDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT
                        gradientDrawable.orientation = GradientDrawable.Orientation.LEFT_RIGHT
                        //设置颜色
                        gradientDrawable.colors = colors
                    }
                    textView.background = gradientDrawable
                    textView.layoutParams = params
                    textView.gravity = Gravity.CENTER
                    textView.setPadding(
                        DensityUtil.dp2px(context, 2.0f),
                        0,
                        DensityUtil.dp2px(context, 2.0f),
                        DensityUtil.dp2px(context, 1.0f)
                    )
                    //有备注时显示问号图标，点击弹出备注说明
                    if (!tag.remark.isNullOrBlank()) {
                        // Only chips with a non-blank remark get the question-mark icon and a
                        // click listener; the bounds are set because setCompoundDrawables draws
                        // with the bounds already on the drawable.
                        val iconFontDrawable = IconFontDrawable.create(
                            context,
                            R.xml.icon_font_question_remark
                        )
                        iconFontDrawable.setBounds(
                            0,
                            0,
                            iconFontDrawable.intrinsicWidth,
                            iconFontDrawable.intrinsicHeight
                        )
                        textView.setCompoundDrawables(null, null, iconFontDrawable, null)
                        // Each click first dismisses the popup stored in this chip's tag by an
                        // earlier click, so tapping the same chip again replaces the popup instead
                        // of stacking a second one.
                        textView.setOnClickListener(onRemarkClick@{
                            //关闭popup window
                            dismissRemarkPopup(textView)
                            //保价提示上报
                            if (tag.tagType == 38) {
                                cell.setEventData(
                                    "EVENT_TIRE_PROTECTION_CLICK",
                                    Boolean::class.javaPrimitiveType,
                                    true
                                )
                            }
                            val view: View =
                                View.inflate(
                                    context,
                                    R.layout.layout_pop_tag_remark,
                                    null
                                )
                            val linearLayout =
                                view.findViewById<LinearLayout>(R.id.ll_popup_view)
                            val tvRemark = view.findViewById<TextView>(R.id.tv_remark)
                            val llContent = view.findViewById<LinearLayout>(R.id.ll_content)
                            tvRemark.text = tag.remark
                            val ivRemarkArrow =
                                view.findViewById<ImageView>(R.id.img_remark_arrow)
                            //new popup window，宽度MATCH_PARENT，高度不固定
                            val remarkPopupWindow = PopupWindow(
                                view, LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                            )
                            //点击外部时，自动dismiss
                            remarkPopupWindow.isOutsideTouchable = true
                            // mostX is the screen x of the chip's right edge; e.g. left 300 and
                            // width 80 give 380, and the arrow's left margin becomes 380 minus
                            // 10dp so it points near the icon.
                            val textWidth: Int = textView.measuredWidth
                            val array = IntArray(2)
                            //获取点击打开PopupWindow的view距左侧位置
                            textView.getLocationOnScreen(array)
                            //问号整个view最大X轴坐标
                            val mostX: Int = array[0] + textWidth
                            //更新popup window内部箭头的图标位置
                            val arrowParams =
                                ivRemarkArrow.layoutParams as LinearLayout.LayoutParams
                            arrowParams.leftMargin =
                                mostX - DensityUtil.dp2px(context, 10.0f)
                            ivRemarkArrow.layoutParams = arrowParams
                            //获取PopupWindow内容的测量后数据
                            llContent.post {
                                //popup window 内容宽度
                                val contentWidth = llContent.measuredWidth
                                // This runs inside post, after the content has been measured; the
                                // bubble is centred on mostX, e.g. mostX 380 and width 200 give a
                                // left margin of 280, while width 900 gives -70 and falls back to
                                // 12dp.
                                val contentLayoutParams =
                                    llContent.layoutParams as LinearLayout.LayoutParams
                                val centerX = mostX - contentWidth / 2
                                contentLayoutParams.leftMargin =
                                    if (centerX < 0) DensityUtil.dp2px(
                                        context,
                                        12.0f
                                    ) else centerX
                                contentLayoutParams.rightMargin =
                                    DensityUtil.dp2px(context, 12.0f)
                                llContent.layoutParams = contentLayoutParams
                            }
                            //点击popup window 根布局，关闭popup window
                            linearLayout.setOnClickListener {
                                // Tapping the popup's root closes it through the PopupWindow
                                // overload, which leaves the chip's tag holding the dismissed
                                // window until the chip is tapped again.
                                dismissRemarkPopup(remarkPopupWindow)
                            }
                            //显示popup window
                            remarkPopupWindow.showAsDropDown(textView)
                            //保存popup window引用到view
                            textView.tag = remarkPopupWindow
                            //手动添加神策埋点
                            SensorsDataAutoTrackHelper.trackViewOnClick(it)
                        })
                    }
                    // Chips are added in list order, so the flow layout shows them in the order
                    // the tag list gives.
                    detailTagLayout.addView(textView)
                }
                detailTagLayout.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Closes and forgets the popup only when the chip's tag holds a PopupWindow; a null tag or any
     * other value is left untouched.
     */
    private fun dismissRemarkPopup(textView: TextView) {
        if (textView.tag is PopupWindow) {
            (textView.tag as PopupWindow).dismiss()
            textView.tag = null
        }
    }

    private fun dismissRemarkPopup(
        remarkPopupWindow: PopupWindow,
    ) {
        remarkPopupWindow.dismiss()
    }

    /**
     * 当用户选择抢购规格时，更新选择器内数据项的默认状态
     */
    private fun updatePriceSelectors(
        priceSelectorList: MutableList<PriceSelector>,
        tireInfoViewHolder: DetailDescribeViewHolder,
        priceInfoBean: PriceInfoBean?,
        tireProductDetailData: TireProductDetailBean?,
        cell: BaseCell<*, *>,
        it: PriceSelector?
    ) {
        // With a non-null selection, every entry's isDefault is set by comparing num, so only
        // entries with the chosen num become default, and a null selection leaves the list
        // unchanged. If several entries share that num, each is drawn in turn and the last one's
        // values stay on screen.
        priceSelectorList.forEachIndexed { _, priceSelector ->
            it?.let {
                priceSelector.isDefault = it.num == priceSelector.num
                //展示默认选择价格
                if (it.num == priceSelector.num) {
                    tireInfoViewHolder.showSelectedPrice(
                        priceSelector,
                        priceInfoBean,
                        tireProductDetailData,
                        cell
                    )
                }
            }
        }
    }

    /**
     * Lint's SetTextI18n check is suppressed because the reduced-price text is built by joining
     * 已减¥ with the formatted reduce price.
     */
    @SuppressLint("SetTextI18n")
    private fun showSelectedPrice(
        priceSelectorData: PriceSelector,
        priceInfoData: PriceInfoBean?,
        tireDetailData: TireProductDetailBean?,
        cell: BaseCell<*, *>
    ) {
        // The block uses priceSelector, priceInfo and tireDetail without null checks; it draws one
        // option's prices, stores that option as LD_TIRE_PRICE_SELECTED live data, and adds the 价格
        // exposure each time it runs.
        AnswerLimitChecker.ifAllNotNull(priceSelectorData, priceInfoData, tireDetailData) { priceSelector, priceInfo, tireDetail ->
            buyUnitView.visibility = View.VISIBLE
            priceReducedView.text = "已减¥" + StringUtils.formatPriceText(priceSelector.reducePrice)
            priceReducedView.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.colorFF270A
                )
            )
            // A blank reducePrice hides the view, whatever text was built for it above.
            priceReducedView.visibility =
                if (priceSelector.reducePrice.isNullOrBlank()) View.GONE else View.VISIBLE
            //售价信息
            takePriceView.text = StringUtils.formatPriceText(priceSelector.takePrice, 32, 14, "#FF270A")
            // Same parsing as in the old style: a non-numeric or null takePrice gives 0.0.
            tireDetail.salePrice = priceSelector.takePrice?.toDoubleOrNull() ?: 0.0
            //购买单位
            buyUnitView.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.colorFF270A
                )
            )
            // The black-card image follows the overall price info's isMemberPlus, not the chosen
            // option.
            blackPriceImage.visibility = if (priceInfo.isMemberPlus) View.VISIBLE else View.GONE
            //促销价
            marketingPriceView.text = StringUtils.formatReferencePrice(
                priceSelector.referencePrice,
                context.resources.getString(R.string.RMB),
                false
            )
            marketingPriceView.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.color4B5466
                )
            )
            marketingPriceView.visibility =
                if (priceSelector.referencePrice.isNullOrBlank()) View.GONE else View.VISIBLE
            //隐藏降价文案
            priceTopDescLayout.visibility = View.GONE
            //降价文案小气泡信息
            if (priceInfo.priceSelectors != null) {
                if (!priceSelector.takePriceDesc.isNullOrBlank()) {
                    priceTopDescLayout.visibility = View.VISIBLE
                    priceTopDescView.text = priceSelector.takePriceDesc
                    priceTopDescView.paint.isFakeBoldText = true
                    priceTopDescView.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.colorFF270A
                        )
                    )
                    priceTopDescView.setBackgroundResource(R.drawable.shape_solid_fdfda_radius2)
                    priceTopArrowImage.setImageResource(R.drawable.img_price_top_arrow)
                }
            }
            //保存价格选择器状态到vm
            cell.setLiveData(
                "LD_TIRE_PRICE_SELECTED",
                PriceSelector::class.java,
                priceSelector
            )
            //收集事件上报
            cell.addExposeUri("价格")
        }
    }

    fun bindSecKill(tireDetailData: TireDetailData?, cell: BaseCell<*, *>) {
        // This step drives flashSaleLayout, and that layout is hidden before any return.
        flashSaleLayout.visibility = View.GONE
        if (tireDetailData == null) return
        val flashSaleData = tireDetailData.flashSale
        val tireProductDetailData = tireDetailData.tireProductDetailBean
        //只有没有秒杀数据或者秒杀数据是非秒杀或者非预售时才显示此楼层
        if (flashSaleData != null && (flashSaleData.isSecKill || flashSaleData.isPreSale)) {
            // Seckill and pre-sale data are drawn by the other steps, so this branch only hides
            // the bubble and syncs the divider with the coupon layout before leaving.
            priceTopDescLayout.visibility = View.GONE
            lineView.visibility = couponLayout.visibility
            return
        }
        val priceInfoBean = tireProductDetailData?.priceInfo
        //爆品符号地址
        val productDetailImage: String? = tireDetailData.tireProductTag?.productDetailImage
        //获取最近价格
        val lowestPriceLabel = tireDetailData.tireProductDetailBean?.lowestPriceLabel
        //银屑病活动不显示此行或秒杀活动，显示正常商品价格楼层
        if (priceInfoBean == null || !priceInfoBean.isPsoriasisActivity) {
            // Without price info, or when isPsoriasisActivity is false, only the product detail
            // image is shown if one is present, and the normal price row is forced visible.
            if (!productDetailImage.isNullOrBlank()) {
                flashSaleLayout.showProductDetailImage(productDetailImage)
                flashSaleLayout.visibility = View.VISIBLE
            } else {
                flashSaleLayout.visibility = View.GONE
            }
            priceInfoLayout.visibility = View.VISIBLE
            return
        }
        // Syncs the divider with the coupon layout, as in the early return above.
        lineView.visibility = couponLayout.visibility
        //银屑病活动才会显示此楼层，有爆品符号时才判断是否显示降价提示
        priceInfoLayout.visibility = if (productDetailImage.isNullOrBlank()) View.GONE else View.VISIBLE
        // In the isPsoriasisActivity case, the price row and the bubble depend on the product
        // detail image: without it both are hidden.
        if (productDetailImage.isNullOrBlank()) {
            priceTopDescLayout.visibility = View.GONE
        } else {
            //判断是否满足①新样式开关②待抢购slectors内只有一个数据
            val priceSelectorList: MutableList<PriceSelector>? =
                priceInfoBean.priceSelectors?.takeIf { it.size == 1 && selectorEnabled }
            //判断勾选的selector存在takeDesc即降价后文案提示
            if (!priceSelectorList?.get(0)?.takePriceDesc.isNullOrBlank()) {
                // The bubble shows only when the selector style is on, there is exactly one
                // selector and its takePriceDesc is non-blank; e.g. two selectors make takeIf
                // return null, the check fails, and the bubble keeps its earlier state.
                priceTopDescLayout.visibility = View.VISIBLE
            }
        }
        // The final callback posts EVENT_TIRE_ACTIVITY_TIME_END with true to the cell when the
        // layout reports that the activity has ended.
        flashSaleLayout.showData(
            priceInfoBean,
            flashSaleData,
            productDetailImage,
            lowestPriceLabel,
            tireDetailData.style,
            selectorEnabled,
            false
        ) {
            cell.setEventData(
                "EVENT_TIRE_ACTIVITY_TIME_END",
                Boolean::class.javaPrimitiveType,
                true
            )
        }
        //剩余时间计时相关
        flashSaleLayout.getTvCountDown()?.let { flashSaleView ->
            flashSaleView.isListView(true)
            // Same tag rule as the seckill countdown: a positive Long cancels the old timer and
            // starts a new one, and the Int 0 written on finish keeps a later rebind from starting
            // it again.
            val millisInFuture = (flashSaleView.tag as? Long) ?: -1L
            if (millisInFuture > 0) {
                flashSaleView.timer?.cancel()
                flashSaleView.initTimer(millisInFuture) {
                    flashSaleView.tag = 0
                    cell.setEventData(
                        "EVENT_TIRE_ACTIVITY_TIME_END",
                        Boolean::class.javaPrimitiveType,
                        true
                    )
                }.start()
            }
        }
        //展示并监听价格选择器数据
        flashSaleLayout.showPriceSelectorInfo(priceInfoBean, lowestPriceLabel, selectorEnabled)
        // The handler ignores the event's value and redraws the selector info from the
        // priceInfoBean captured in this bind.
        cell.observeEventData(
            "EVENT_PURCHASE_SELECTED_FOR_FLASH",
            PriceSelector::class.java
        ) {
            //更新限时抢购楼层UI
            flashSaleLayout.showPriceSelectorInfo(priceInfoBean, lowestPriceLabel, selectorEnabled)
        }
    }
}
