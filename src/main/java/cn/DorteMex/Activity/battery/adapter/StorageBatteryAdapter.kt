/*
 * Shows a scrollable list of storage batteries with one coupon and logistics header row, one row
 * per battery, and one footer row. Adapter positions map as 0 for the header, 1 through the list
 * size for batteries, and the last position for the footer, so the data index of a battery is its
 * adapter position minus one. The host pushes data in through setBatteryList and setCouponData and
 * toggles rows with the visibility setters, and each setter refreshes only the rows it affects.
 * Taps in any row are reported through OnStorageBatteryClickListener with battery data indices,
 * and most handlers also send the tapped view to the analytics click tracker.
 */
package cn.DorteMex.Activity.battery.adapter

import android.content.Context
import android.graphics.Paint
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.TextAppearanceSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import cn.DorteMex.Activity.battery.entity.BatteryCouponData
import cn.DorteMex.Activity.battery.entity.GetRuleEntity
import cn.DorteMex.Activity.battery.entity.StorageBatteryTip
import cn.DorteMex.android.R
import cn.DorteMex.domain.battery.BatterySellingPoint
import cn.DorteMex.domain.battery.FastDeliveryService
import cn.DorteMex.domain.battery.StorageBatteryEntity
import cn.DorteMex.util.CarTextUtils
import cn.DorteMex.util.ColorUtil
import cn.DorteMex.util.DensityUtil2
import cn.DorteMex.util.GlideImageLoader
import cn.DorteMex.util.LogUtil2
import cn.DorteMex.view.BlackCardTextView
import cn.DorteMex.view.ColorSpan
import cn.DorteMex.view.textview.IconFontTextView
import cn.DorteMex.widget.TuhuMediumTextView
import cn.DorteMex.widget.TuhuRegularTextView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import java.util.ArrayList
import kotlin.math.max

/**
 * description 蓄电池列表适配器
 */
class StorageBatteryAdapter(var context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val inflater = LayoutInflater.from(context)
    private var headerVisible = false
    /**
     * Stored inverted: false means the footer is shown, so a new adapter shows its footer until
     * setFooterVisible(false) is called.
     */
    private var footerHidden = false
    /**
     * The adapter keeps its own list and copies caller data into it in setBatteryList, so later
     * edits to the caller's list are not seen until that method is called again.
     */
    private var batteryList: ArrayList<StorageBatteryEntity> = ArrayList()
    private var couponData: BatteryCouponData? = null
    /**
     * Read only when the header row binds, so a change takes effect after the header is refreshed.
     */
    private var logisticsVisible = false
    private var bottomVisible = false

    /**
     * Every callback is invoked with a safe call, so a null listener turns taps into no-ops apart
     * from analytics tracking.
     */
    var onItemClickListener: OnStorageBatteryClickListener? = null
    /**
     * The footer is always the last adapter position, itemCount - 1, which equals the battery
     * count plus one; with 3 batteries it refreshes position 4.
     */
    fun setFooterVisible(visible: Boolean) {
        footerHidden = !visible
        notifyItemChanged(itemCount - 1)
    }

    fun setHeaderVisible(visible: Boolean) {
        headerVisible = visible
        notifyItemChanged(0)
    }

    /**
     * Logistics visibility lives in the header, so only position 0 is rebound.
     */
    fun setLogisticsVisible(visible: Boolean) {
        logisticsVisible = visible
        notifyItemChanged(0)
    }

    /**
     * The header and footer rows always exist, so an empty battery list still yields 2 rows.
     */
    override fun getItemCount(): Int {
        return batteryList.size + 2
    }

    /**
     * With 3 batteries, position 0 is the header, positions 1 to 3 are batteries and position 4 is
     * the footer.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            TYPE_HEADER
        } else if (position <= batteryList.size) {
            TYPE_ITEM
        } else {
            TYPE_FOOTER
        }
    }

    /**
     * Each branch checks both the view type and the holder class, so a holder of an unexpected
     * class is left unbound instead of causing a cast failure.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == TYPE_HEADER && holder is CouponViewHolder) {
            holder.bind(logisticsVisible, couponData)
        } else if (getItemViewType(position) == TYPE_ITEM && holder is StorageBatteryViewHolder) {
            // Subtracting one turns the adapter position into a battery list index, and that index
            // is what item click callbacks receive.
            holder.bind(batteryList[position - 1], position - 1)
        } else if (getItemViewType(position) == TYPE_FOOTER && holder is FooterViewHolder2) {
            // GONE collapses the footer view, but its row still counts in itemCount.
            holder.itemView.visibility = if (footerHidden) View.GONE else View.VISIBLE
        }
    }

    /**
     * Any view type other than header or item is inflated as the footer.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_HEADER) {
            val headerView: View =
                inflater.inflate(R.layout.include_layout_buy_progress_car_service, parent, false)
            CouponViewHolder(headerView)
        } else if (viewType == TYPE_ITEM) {
            val beautyView: View =
                inflater.inflate(R.layout.item_activity_storage_battery_list, parent, false)
            StorageBatteryViewHolder(beautyView)
        } else {
            val footerView: View = inflater.inflate(
                R.layout.activity_storage_battery_more_battery_footer,
                parent, false
            )
            FooterViewHolder2(footerView)
        }
    }

    /**
     * Binds the header row, which holds a tappable logistics strip and a strip of gift coupon
     * tags.
     */
    inner class CouponViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var couponsLayout: LinearLayout =
            itemView.findViewById(R.id.ll_coupons)
        private var giftCouponsLayout: RelativeLayout =
            itemView.findViewById(R.id.rl_gift_coupons)
        private var logisticsLayout: RelativeLayout =
            itemView.findViewById(R.id.ll_battery_logistics)

        /**
         * Rebuilds the coupon tag strip from scratch each time, showing at most three labels, and
         * adds a trailing "more" image when the list is longer. For example, five rules give three
         * tags plus the image, while two rules give two tags and no image.
         */
        private fun showCouponTags(mGetRuleList: List<GetRuleEntity>) {
            // Clearing first is required because header holders are reused, and stale tags would
            // otherwise accumulate on every bind.
            couponsLayout.removeAllViews()
            val couponDefaultCount = 3
            val tagHeight = DensityUtil2.dpToPx(context, 18f)
            val marginWidth = DensityUtil2.dpToPx(context, 4f)
            // Limits the loop to min(size, 3).
            var showCouponCount: Int = if (mGetRuleList.size > couponDefaultCount) {
                couponDefaultCount
            } else {
                mGetRuleList.size
            }
            if (showCouponCount > 0) {
                var i = 0
                while (i < showCouponCount) {
                    val temp = mGetRuleList[i].labelName + ""
                    val textView = TextView(context)
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                    textView.setBackgroundResource(R.drawable.bg_beauty_shop_coupon_tag)
                    textView.setTextColor(ContextCompat.getColor(context, R.color.mcenter_red))
                    textView.text = temp
                    textView.gravity = Gravity.CENTER
                    // The view is added before its layout params are read, because the parent
                    // LinearLayout supplies LinearLayout.LayoutParams on addView, and that is what
                    // makes the cast below succeed.
                    couponsLayout.addView(textView)
                    val textViewLayoutParams =
                        textView.layoutParams as LinearLayout.LayoutParams
                    textViewLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    textViewLayoutParams.height = tagHeight
                    textView.setPadding(
                        com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(2f),
                        0,
                        com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(2f),
                        com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(1f)
                    )
                    // Only the first tag sits flush left; each later tag gets a 4dp left gap from
                    // the one before it.
                    if (i == 0) {
                        textViewLayoutParams.setMargins(0, 0, 0, 0)
                    } else {
                        textViewLayoutParams.setMargins(marginWidth, 0, 0, 0)
                    }
                    textView.layoutParams = textViewLayoutParams
                    i++
                }
            }
            // The indicator uses the same add-then-cast order as the tags and is centred
            // vertically in the strip.
            if (mGetRuleList.size > couponDefaultCount) {
                val moreImageView = ImageView(context)
                moreImageView.setBackgroundResource(R.drawable.activity_car_goods_gifts_tag_more)
                couponsLayout.addView(moreImageView)
                val moreImageViewLayoutParams =
                    moreImageView.layoutParams as LinearLayout.LayoutParams
                moreImageViewLayoutParams.gravity = Gravity.CENTER
                moreImageViewLayoutParams.setMargins(marginWidth, 0, 0, 0)
                moreImageView.layoutParams = moreImageViewLayoutParams
            }
        }

        /**
         * Visibility is set on both branches because the holder may be reused, and the click
         * listeners are reassigned on each bind so they reach the current listener.
         */
        fun bind(logisticsVisible: Boolean, couponData: BatteryCouponData?) {
            if (logisticsVisible) {
                logisticsLayout.visibility = View.VISIBLE
            } else {
                logisticsLayout.visibility = View.GONE
            }
            logisticsLayout.setOnClickListener { v ->
                onItemClickListener?.onLogisticsClick()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            // The coupon strip appears only when coupon data exists and its list has at least one
            // entry; both a null object and an empty list hide it.
            if (null != couponData) {
                val couponList = couponData.couponList
                if (null != couponList && couponList.size > 0) {
                    giftCouponsLayout.visibility = View.VISIBLE
                    showCouponTags(couponList)
                } else {
                    giftCouponsLayout.visibility = View.GONE
                }
            } else {
                giftCouponsLayout.visibility = View.GONE
            }
            giftCouponsLayout.setOnClickListener { v ->
                if (CarTextUtils.isRapidRepeatClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return@setOnClickListener
                }
                onItemClickListener?.onGiftCouponsClick()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }

    /**
     * Binds one battery row, covering selection, recommendation badge, price variants, name tags,
     * capacity parameters, the tip list, delivery services and the upgrade controls.
     */
    inner class StorageBatteryViewHolder(convertView: View) : RecyclerView.ViewHolder(convertView) {
        var paramsContainer: LinearLayout =
            convertView.findViewById(R.id.iv_item_activity_storage_battery_params)

        var c20Text: TextView =
            convertView.findViewById(R.id.tv_item_activity_storage_battery_c20)

        var ccaText: TextView =
            convertView.findViewById(R.id.tv_item_activity_storage_battery_cca)

        var selectedIcon: ImageView =
            convertView.findViewById(R.id.iv_item_activity_storage_battery_selected)

        var recommendIcon: ImageView =
            convertView.findViewById(R.id.iv_item_activity_storage_battery_recommend)

        var priceText: TuhuMediumTextView =
            convertView.findViewById(R.id.tv_item_activity_storage_battery_price)

        var priceRmbText: TuhuMediumTextView =
            convertView.findViewById(R.id.tv_item_activity_storage_battery_price_rmb)

        var originalPriceText: TuhuRegularTextView =
            convertView.findViewById(R.id.tv_item_activity_storage_battery_original_price)

        var discountIcon: ImageView =
            convertView.findViewById(R.id.iv_item_activity_storage_battery_discount_price)

        var rmbText: TuhuRegularTextView =
            convertView.findViewById(R.id.tv_item_activity_storage_battery_rmb)

        var iconImage: ImageView =
            convertView.findViewById(R.id.iv_item_activity_storage_battery_icon)

        var nameText: TextView =
            convertView.findViewById(R.id.iv_item_activity_storage_battery_name)

        var serviceLayout: LinearLayout =
            convertView.findViewById(R.id.ll_activity_storage_battery_service)

        var tipsLayout: LinearLayout =
            convertView.findViewById(R.id.ll_item_activity_storage_battery_tips)

        var tipsArrow: IconFontTextView =
            convertView.findViewById(R.id.ift_item_activity_storage_battery_tips)

        var serviceDivider: View =
            convertView.findViewById(R.id.v_activity_storage_battery_service_divider)

        var updateProductRoot: LinearLayout =
            convertView.findViewById(R.id.ll_activity_storage_battery_update_product_root)

        var updateLayout: LinearLayout =
            convertView.findViewById(R.id.ll_activity_storage_battery_update)

        var cancelUpdateLayout: LinearLayout =
            convertView.findViewById(R.id.ll_activity_storage_battery_cancel_update)

        var updateProductAdText: TextView =
            convertView.findViewById(R.id.tv_activity_storage_battery_update_product_ad)

        var updateProductText: TextView =
            convertView.findViewById(R.id.tv_activity_storage_battery_update_product)

        var restoreDefaultText: TextView =
            convertView.findViewById(R.id.tv_activity_storage_battery_restore_default)

        var cancelUpdateText: TextView =
            convertView.findViewById(R.id.tv_activity_storage_battery_cancel_update)

        var blackCardPrice: BlackCardTextView =
            convertView.findViewById(R.id.tv_black_card_price)

        /**
         * Turns a price string into a number for comparisons. Empty or unparseable input gives
         * Double.MAX_VALUE, so a missing price never counts as cheaper than another price, and
         * negative input is clamped to 0.
         */
        private fun parsePrice(priceStr: String?): Double {
            var value = Double.MAX_VALUE
            try {
                if (!TextUtils.isEmpty(priceStr)) {
                    // For example, "89.5" gives 89.5, "-3" gives 0.0 and "abc" throws, is logged,
                    // and leaves MAX_VALUE.
                    value = max(java.lang.Double.valueOf(priceStr), 0.0)
                }
            } catch (e: Exception) {
                LogUtil2.debug(e.message)
            }
            return value
        }

        /**
         * Builds the battery name with optional pill-shaped tags appended after two spaces, first
         * the original-fit tag and then the no-coupon tag. Returns null for an empty name, which
         * leaves the name view blank.
         */
        private fun buildBatteryName(entity: StorageBatteryEntity): SpannableStringBuilder? {
            var name = entity.batteryName
            if (!TextUtils.isEmpty(name)) {
                val span = SpannableStringBuilder(name)
                val sdSpan = TextAppearanceSpan(
                    context,
                    R.style.TireInfoTagTextBlack
                )
                // The base text style covers only the plain name; the tags carry their own
                // ColorSpan styling.
                span.setSpan(sdSpan, 0, name.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                if (entity.isOriginal) {
                    // Both builders start from the current name, so the tag span runs from the end
                    // of the two spaces to the end of the tag text. For the name "AB", the span
                    // covers 4 to 8.
                    val nameBuilder = StringBuilder(name)
                    nameBuilder.append("  ")
                    val originalStringBuilder = StringBuilder(name)
                    originalStringBuilder.append("  ").append("原配替换")
                    // 后续标签从原配标签之后开始计算位置
                    name += "  原配替换"
                    span.append("  原配替换")
                    val colorSpan = ColorSpan(
                        ContextCompat.getColor(context, com.dortemex.ui.R.color.white),
                        DensityUtil2.spToPx(context, 10f).toFloat(), ContextCompat.getColor(
                            context, R.color.bg_store_serve_group
                        ),
                        com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(2f),
                        com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(4f),
                        com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(1f)
                    )
                    colorSpan.setGradient(
                        ColorUtil.parseColor(context, "#fff88c33"),
                        ColorUtil.parseColor(context, "#fff7743e"), ColorSpan.MODE_VERTICAL
                    )

                    // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended later, such as the second tag,
                    // from taking on this gradient span.
                    span.setSpan(
                        colorSpan,
                        nameBuilder.toString().length,
                        originalStringBuilder.toString().length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                // The offsets come from the name after the first tag was added. For "AB" with both
                // tags, name is "AB  原配替换" at length 8, so this span covers 10 to 14.
                if (entity.isNonCoupon) {
                    val nameBuilder = StringBuilder(name)
                    nameBuilder.append("  ")
                    val non_coupon_Builder = StringBuilder(name)
                    non_coupon_Builder.append("  ").append("不可用券")
                    span.append("  不可用券")
                    val colorSpan = ColorSpan(
                        ContextCompat.getColor(context, R.color.head_colors),
                        DensityUtil2.spToPx(context, 10f).toFloat(), ContextCompat.getColor(
                            context, R.color.bg_store_serve_group
                        ),
                        com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(2f),
                        com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(4f),
                        com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(1f)
                    )
                    span.setSpan(
                        colorSpan,
                        nameBuilder.toString().length,
                        non_coupon_Builder.toString().length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                return span
            }
            return null
        }

        /**
         * The position argument is the battery list index, not the adapter position. Each listener
         * and visibility is reset on every bind so a recycled holder shows nothing from its
         * previous battery.
         */
        fun bind(entity: StorageBatteryEntity, position: Int) {

            val selected = entity.isSelected
            val isRecommend = entity.isRecommended
            if (selected) {
                selectedIcon.setImageResource(R.drawable.icon_storage_battery_selected)
            } else {
                selectedIcon.setImageResource(R.drawable.icon_storage_battery_unselected)
            }
            // The check icon and the product image both select the battery and pass -1 as the
            // service position, which marks a battery-level selection rather than a
            // delivery-service choice.
            selectedIcon.setOnClickListener { v: View ->
                onItemClickListener?.onSelectClick(position, -1)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            iconImage.setOnClickListener { v: View ->
                onItemClickListener?.onSelectClick(position, -1)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            nameText.setOnClickListener { v: View ->
                onItemClickListener?.onNameClick(position)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            paramsContainer.setOnClickListener { v: View ->
                onItemClickListener?.onParamsClick(position)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            if (isRecommend) {
                recommendIcon.visibility = View.VISIBLE
            } else {
                recommendIcon.visibility = View.GONE
            }
            // The discount and black-card prices are strings parsed with the MAX_VALUE fallback,
            // while batteryPrice is already numeric.
            val discountPriceValue = parsePrice(entity.discountPrice)
            val originalPriceValue = entity.batteryPrice
            val blackCardPriceValue = parsePrice(entity.blackCardPrice)
            // The strike-through original price, currency mark and discount badge appear only when
            // the discount is strictly lower. For example, a discount of "89" against 100 shows 89
            // as the price and 100 struck through, while an empty discount shows 100 alone.
            if (discountPriceValue < originalPriceValue) {
                rmbText.visibility = View.VISIBLE
                originalPriceText.visibility = View.VISIBLE
                discountIcon.visibility = View.VISIBLE
                originalPriceText.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
                originalPriceText.text = CarTextUtils.formatParsedDecimal("" + originalPriceValue)
                priceText.text = CarTextUtils.formatParsedDecimal("" + discountPriceValue)
                // The black-card price must beat the price actually shown, here the discounted
                // one, so a black-card price of 95 stays hidden next to a discount of 89.
                if (blackCardPriceValue < discountPriceValue) {
                    blackCardPrice.setPrice("¥" + CarTextUtils.formatOptionalDecimals(blackCardPriceValue))
                    blackCardPrice.visibility = View.VISIBLE
                } else {
                    blackCardPrice.visibility = View.GONE
                }
            } else {
                rmbText.visibility = View.GONE
                originalPriceText.visibility = View.GONE
                discountIcon.visibility = View.GONE
                priceText.text = CarTextUtils.formatParsedDecimal("" + originalPriceValue)

                // Without a discount, the black-card price is compared against the original price
                // instead.
                if (blackCardPriceValue < originalPriceValue) {
                    blackCardPrice.setPrice("¥" + CarTextUtils.formatOptionalDecimals(blackCardPriceValue))
                    blackCardPrice.visibility = View.VISIBLE
                } else {
                    blackCardPrice.visibility = View.GONE
                }
            }
            val iconUrl = entity.batteryIcon
            // An empty URL clears whatever image a recycled holder last loaded.
            if (!TextUtils.isEmpty(iconUrl)) {
                GlideImageLoader.fromContext(context).loadImage(iconUrl, iconImage)
            } else {
                iconImage.setImageDrawable(null)
            }

            nameText.text = buildBatteryName(entity)
            val c20: String? = entity.attribute3
            val cca: String? = entity.attribute4
            // The parameter block collapses only when both values are empty; otherwise each value
            // is shown or hidden on its own.
            if (TextUtils.isEmpty(c20) && TextUtils.isEmpty(cca)) {
                paramsContainer.visibility = View.GONE
            } else {
                paramsContainer.visibility = View.VISIBLE
                if (TextUtils.isEmpty(c20)) {
                    c20Text.visibility = View.GONE
                } else {
                    c20Text.text = c20
                    c20Text.visibility = View.VISIBLE
                }
                if (TextUtils.isEmpty(cca)) {
                    ccaText.visibility = View.GONE
                } else {
                    ccaText.visibility = View.VISIBLE
                    ccaText.text = cca
                }
            }
            // Tips are collected in a fixed order: selling points as type 1, the rebate text as
            // type 2, delivery time as type 3, and service hours as type 4. The type 4 tip is
            // always added, so the list is never empty.
            val tips: MutableList<StorageBatteryTip> = ArrayList()
            val list: List<BatterySellingPoint>? = entity.sellingPointList
            if (list != null && list.isNotEmpty()) {
                for (point in list) {
                    // Null entries in the selling point list are skipped, and each remaining point
                    // keeps its rules so a tap can report them.
                    if (point != null) {
                        val storageBatteryTip = StorageBatteryTip()
                        storageBatteryTip.type = 1
                        storageBatteryTip.content = point.title
                        storageBatteryTip.rules = point.rules
                        tips.add(storageBatteryTip)
                    }
                }
            }
            val rebateTips: String? = entity.attribute5
            if (!TextUtils.isEmpty(rebateTips)) {
                val storageBatteryTip = StorageBatteryTip()
                storageBatteryTip.type = 2
                storageBatteryTip.content = rebateTips
                tips.add(storageBatteryTip)
            }
            val timeText = if (TextUtils.isEmpty(entity.batteryDelivery)) {
                ""
            } else {
                entity.batteryDelivery
            }
            if (!TextUtils.isEmpty(timeText)) {
                val storageBatteryTip = StorageBatteryTip()
                storageBatteryTip.type = 3
                storageBatteryTip.content = timeText
                tips.add(storageBatteryTip)
            }
            // When both times are blank, the service tip still reads "服务时间：~".
            val serviceStartTime = CarTextUtils.emptyIfBlank(entity.serviceStartTime)
            val serviceEndTime = CarTextUtils.emptyIfBlank(entity.serviceEndTime)
            val serviceTime = StringBuilder("服务时间：")
                .append(serviceStartTime)
                .append('~')
                .append(serviceEndTime)
            val storageBatteryTip = StorageBatteryTip()
            storageBatteryTip.type = 4
            storageBatteryTip.content = serviceTime.toString()
            tips.add(storageBatteryTip)
            // Tip rows are inflated directly into this LinearLayout rather than a scrolling list,
            // so the old rows must be removed before new ones are added.
            tipsLayout.removeAllViews()
            val tipsAdapter = StorageBatteryTipAdapter(context)
            // With three or more tips, the block becomes collapsible and shows only the first two
            // while collapsed. For example, two selling points plus service hours hide the hours
            // until the block is expanded.
            if (tips.size > 2) {
                tipsLayout.setOnClickListener {
                    // The expanded flag is stored on the entity, not the holder, so it survives
                    // recycling and is restored when the row binds again.
                    entity.isExpandTips = !entity.isExpandTips
                    onItemClickListener?.onTipsExpandChanged(entity.isExpandTips, position)
                    // Rebinding every row applies the new expanded state and the arrow direction.
                    notifyDataSetChanged()
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
                tipsArrow.visibility = View.VISIBLE
                if (entity.isExpandTips) {
                    tipsArrow.setText(R.string.icon_font_up_arrow)
                    tipsAdapter.setData(tips)
                } else {
                    tipsArrow.setText(R.string.icon_font_down_arrow)
                    // subList is a view on tips, which is safe here because tips is not changed
                    // after this point.
                    val shortTips = tips.subList(0, 2)
                    tipsAdapter.setData(shortTips)
                }
            } else {
                tipsLayout.setOnClickListener(null)
                tipsArrow.visibility = View.GONE
                tipsAdapter.setData(tips)
            }
            tipsAdapter.notifyDataSetChanged()
            tipsAdapter.setOnTipAdapterClickListener { rules ->
                if (!TextUtils.isEmpty(rules)) {
                    onItemClickListener?.onTipSelected(rules, position)
                    tipsAdapter.notifyDataSetChanged()
                }
            }
            // Each tip view is created with a null convertView and inserted at its own index,
            // which keeps the order of the tips list; a null view is skipped.
            val tipsAdapterCount = tipsAdapter.count
            for (j in 0 until tipsAdapterCount) {
                val item: View? = tipsAdapter.getView(j, null, tipsLayout)
                item?.let { tipsLayout.addView(it, j) }
            }


            // The service block is shown only for a non-empty service list and is rebuilt the same
            // way as the tips, by adding one view per entry.
            val fastDeliveryList: List<FastDeliveryService>? = entity.fastDeliveryServiceList
            if (!fastDeliveryList.isNullOrEmpty()) {
                serviceLayout.visibility = View.VISIBLE
                val serviceItemAdapter = StorageBatteryServiceAdapter(context)
                serviceItemAdapter.setDataList(fastDeliveryList)
                serviceItemAdapter.notifyDataSetChanged()
                serviceLayout.removeAllViews()
                val size: Int = fastDeliveryList.size
                repeat(size) { index ->
                    val item: View? = serviceItemAdapter.getView(index, null, serviceLayout)
                    item?.let { serviceLayout.addView(it, index) }
                }
                // The selection listener gets the service list, this adapter, the battery index
                // and the item adapter, so a chosen service can be linked back to this battery
                // row.
                serviceItemAdapter.setOnAdapterListener(
                    ServiceSelectionListener(
                        fastDeliveryList,
                        this@StorageBatteryAdapter,
                        position,
                        serviceItemAdapter
                    )
                )
            } else {
                serviceLayout.visibility = View.GONE
            }

            // 升级商品展示
            if (entity.isDisplayLevelUp) {
                // The divider needs an 8dp top margin when the service block is gone, and 0 when
                // it is present.
                serviceDivider.visibility = View.VISIBLE
                val layoutParams = serviceDivider.layoutParams as RelativeLayout.LayoutParams
                if (View.GONE == serviceLayout.visibility) {
                    layoutParams.setMargins(DensityUtil2.dpToPx(context, 10F), DensityUtil2.dpToPx(context, 8F), 0, 0) //(left, top, right, bottom)
                } else {
                    layoutParams.setMargins(DensityUtil2.dpToPx(context, 10F), 0, 0, 0) //(left, top, right, bottom)
                }
                serviceDivider.layoutParams = layoutParams
                updateProductRoot.visibility = View.VISIBLE
                // Exactly one of the upgrade and cancel-upgrade layouts is visible, chosen by
                // whether the battery can still be upgraded.
                if (entity.isCanLevelUp) {
                    updateLayout.visibility = View.VISIBLE
                    cancelUpdateLayout.visibility = View.GONE
                } else {
                    updateLayout.visibility = View.GONE
                    cancelUpdateLayout.visibility = View.VISIBLE
                }
                // The restore-default action appears only once the battery has been upgraded.
                if (entity.isLeveledUp) {
                    restoreDefaultText.visibility = View.VISIBLE
                } else {
                    restoreDefaultText.visibility = View.GONE
                }
                val upProductAdStr = entity.displayAd
                // The literal text "null" is treated as absent. When the ad is missing, the
                // previous text in the recycled view is cleared.
                if (!TextUtils.isEmpty(upProductAdStr) && !upProductAdStr.equals("null", ignoreCase = true)) {
                    updateProductAdText.text = "$upProductAdStr"
                } else {
                    updateProductAdText.text = ""
                }
                updateProductText.setOnClickListener { v ->
                    onItemClickListener?.onUpdateProductClick(position, entity.pid)
                    // After the upgrade callback, clicking the check icon programmatically also
                    // fires onSelectClick(position, -1), so an upgrade selects this battery as
                    // well.
                    selectedIcon.performClick()
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
                restoreDefaultText.setOnClickListener { v ->
                    onItemClickListener?.onRestoreDefaultClick(position, entity.pid)
                    selectedIcon.performClick()
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
                // Cancelling an upgrade reports the same restore-default callback as the restore
                // button and then reselects the battery.
                cancelUpdateText.setOnClickListener { v ->
                    onItemClickListener?.onRestoreDefaultClick(position, entity.pid)
                    selectedIcon.performClick()
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
            } else {
                serviceDivider.visibility = View.GONE
                updateProductRoot.visibility = View.GONE
            }
        }
    }

    /**
     * The footer has no per-bind data, so its click listener is attached once when the holder is
     * created.
     */
    inner class FooterViewHolder2(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.setOnClickListener { v ->
                onItemClickListener?.onFooterClick()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }

    /**
     * Every position parameter here is a battery list index, the adapter position minus one, and
     * the header and footer callbacks take no position.
     */
    interface OnStorageBatteryClickListener {
        fun onTipUrlClick(url: String?, position: Int)
        fun onTipsExpandChanged(expand: Boolean, position: Int)
        fun onUpdateProductClick(position: Int, pid: String?)
        fun onRestoreDefaultClick(position: Int, pid: String?)
        fun onFooterClick()
        fun onSelectClick(batteryPosition: Int, servicePosition: Int)
        fun onParamsClick(position: Int)
        fun onNameClick(position: Int)
        fun onLogisticsClick()
        fun onGiftCouponsClick()
        fun onTipSelected(rules: String?, position: Int)
    }

    /**
     * The stored list is cleared even when the data is empty, so passing an empty list removes all
     * battery rows while the header and footer remain.
     */
    fun setBatteryList(data: List<StorageBatteryEntity>) {
        batteryList.clear()
        if (data.isNotEmpty()) {
            batteryList.addAll(data)
        }
        notifyDataSetChanged()
    }

    /**
     * Only the header shows coupon data, so only position 0 is rebound, and a null value hides the
     * coupon strip.
     */
    fun setCouponData(couponData: BatteryCouponData?) {
        this.couponData = couponData
        notifyItemChanged(0)
    }

    fun setBottomVisible(visible: Boolean) {
        bottomVisible = visible
        notifyItemChanged(0)
    }

    /**
     * View type values 1 to 3 are shared between getItemViewType and onCreateViewHolder.
     */
    companion object {
        private val TYPE_HEADER = 1
        private val TYPE_ITEM = 2
        private val TYPE_FOOTER = 3
        private const val DEFAULT_SPAN_COUNT = 3

        /**
         * These getters expose the private type values so callers can compare them with
         * getItemViewType results.
         */
        fun getHeaderType(): Int {
            return TYPE_HEADER
        }

        fun getItemType(): Int {
            return TYPE_ITEM
        }

        fun getFooterType(): Int {
            return TYPE_FOOTER
        }
    }
}
