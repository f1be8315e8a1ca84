/*
 * Builds the coupon hint text for the maintenance page and a tap-to-open popup that explains it.
 * The constructor wires the question icon so that each tap creates a new popup and drops it below
 * couponTipParent. The three bind methods each assemble a SpannableStringBuilder from fixed
 * labels, formatted money and the chosen coupon's promtionName. They colour the amounts and the
 * name by span offsets, then replace the whole text of tv_max_coupon_tip. They share no state
 * besides that view, so they can be called in any order, and the last call wins.
 */
package cn.DorteMex.Activity.NewMaintenance.coupon

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import cn.DorteMex.Activity.Coupon.bean.MaintenanceCouponRequestParam
import cn.DorteMex.Activity.NewMaintenance.been.DynamicDataBean
import cn.DorteMex.util.CarTextUtils
import cn.DorteMex.util.DensityUtil2
import com.dortemex.android.maintenance.R

/**
 * 保养可用优惠券提示
 */
class CouponTipHelper(
    context: Context,
    icon_question: TextView,
    private val tv_max_coupon_tip: TextView,
    private val couponTipParent: View
) {

    init {
        // A new PopupWindow is built on every tap rather than kept, so nothing from an earlier
        // popup carries over.
        icon_question.setOnClickListener {
            createCouponTipPopup(context).showAsDropDown(couponTipParent)
        }
    }

    /**
     * Stacks a triangle image above a rounded label in a vertical LinearLayout, then wraps it in a
     * popup sized to its content.
     */
    fun createCouponTipPopup(context: Context): PopupWindow {
        val tvCouponTip = TextView(context).apply {
            text = "带有“不可用券”标签，代表该商品不能 使用优惠券"
            setTextColor(Color.WHITE)
            textSize = 10f
            setBackgroundResource(R.drawable.bg_shape_a6000000_radius_11)
            setPadding(
                DensityUtil2.dip2px(context, 8f),
                DensityUtil2.dip2px(context, 4f),
                DensityUtil2.dip2px(context, 8f),
                DensityUtil2.dip2px(context, 4f)
            )
            layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        val popupView = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            addView(
                ImageView(context).apply {
                    setImageResource(R.drawable.icon_coupon_triangle)
                    layoutParams =
                        ViewGroup.MarginLayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        ).apply {
                            // Insets the triangle 11dp from the label's left edge instead of
                            // leaving it flush.
                            leftMargin = DensityUtil2.dip2px(context, 11f)
                        }
                })
            addView(tvCouponTip)
        }

        return PopupWindow(
            popupView, ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, true
        ).apply {
            // The transparent background drawable is set together with outside-touchable, so a tap
            // outside the popup closes it.
            isFocusable = true
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            isOutsideTouchable = true
        }
    }

    fun bindCouponTip(
        maxCoupon: MaintenanceCouponRequestParam?,
        canUseCouponProductMoney: Double,
        activityType: String?
    ) {
        val builder = SpannableStringBuilder()
        // The money part is skipped only for FixedPrice and Discount; a null activityType matches
        // neither, so the amount is shown.
        if (activityType != "FixedPrice" && activityType != "Discount") {
            builder.append("可用券商品")
            val couponProductMoney =
                "¥" + CarTextUtils.formatOptionalDecimals(canUseCouponProductMoney) //可用券商品金额
            builder.append(couponProductMoney)
            val couponProductMoneyLen = couponProductMoney.length
            // Start 5 is the length of the five-character label appended just above, so the span
            // covers exactly the money text. For example, if the formatter returns 12.5,
            // couponProductMoney is ¥12.5 (5 chars) and the span runs 5..10. Changing the label
            // means changing this offset.
            builder.setSpan(
                ForegroundColorSpan(Color.parseColor("#FF270A")),
                5,
                5 + couponProductMoneyLen,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        if (maxCoupon != null) {
            builder.append(" 已默认使用额度最大的券")
            // The offset is read after the prefix is appended, so only the coupon name is coloured
            // and not the sentence before it.
            val lenCouponName = builder.length
            // A null promtionName is treated as an empty name.
            val couponName = maxCoupon.promtionName ?: ""
            builder.append(couponName)
            builder.setSpan(
                ForegroundColorSpan(Color.parseColor("#FF270A")),
                lenCouponName,
                lenCouponName + couponName.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } else {
            builder.append(" 暂无可使用的优惠券")
        }

        tv_max_coupon_tip.text = builder
    }

    /**
     * Two-line variant of bindCouponTip. When the money part is enabled, the first line gives the
     * item count, the total and the coupon-eligible amount, and the coupon sentence follows after
     * a newline.
     */
    fun bindSelectedItemsTip(
        maxCoupon: MaintenanceCouponRequestParam?,
        canUseCouponProductMoney: Double,
        itemCount: Int,
        totalPrice: Double,
        activityType: String?
    ) {
        val builder = SpannableStringBuilder()
        if (activityType != "FixedPrice" && activityType != "Discount") {
            val selectedItems = "您选择的${itemCount}个项目"
            builder.append(selectedItems)
            val totalPriceStr = "总计¥" + CarTextUtils.formatOptionalDecimals(totalPrice)
            builder.append(totalPriceStr)
            // Colouring starts at selectedItems.length, which equals the builder length here
            // because the builder started empty. For example, itemCount 3 gives 您选择的3个项目 (8
            // chars), so 总计¥… is coloured from 8.
            builder.setSpan(
                ForegroundColorSpan(Color.parseColor("#FF270A")),
                selectedItems.length,
                selectedItems.length + totalPriceStr.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            builder.append(" 可用券商品")
            // Measured after the leading space and the label, so only the amount gets coloured.
            val lenCouponProductMoney = builder.length
            val couponProductMoney = "¥" + CarTextUtils.formatOptionalDecimals(canUseCouponProductMoney)
            builder.append(couponProductMoney)
            builder.setSpan(
                ForegroundColorSpan(Color.parseColor("#FF270A")),
                lenCouponProductMoney,
                lenCouponProductMoney + couponProductMoney.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            builder.append("\n") //换行

        }

        if (maxCoupon != null) {
            // There is no leading space here, unlike bindCouponTip, because this text either
            // starts the builder or follows the newline.
            builder.append("已默认使用额度最大的券")
            val lenCouponName = builder.length
            val couponName = maxCoupon.promtionName ?: ""
            builder.append(couponName)
            builder.setSpan(
                ForegroundColorSpan(Color.parseColor("#FF270A")),
                lenCouponName,
                lenCouponName + couponName.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } else {
            builder.append("暂无可使用的优惠券")
        }

        tv_max_coupon_tip.text = builder
    }

    /**
     * Always shows both price lines with no activityType check. The first line's total comes from
     * dynamicDataBean.priceInfo.totalPrice.
     */
    fun bindTotalPriceTip(
        dynamicDataBean: DynamicDataBean,
        maxCoupon: MaintenanceCouponRequestParam?,
        canUseCouponProductMoney: Double
    ) {
        val builder = SpannableStringBuilder()
        builder.append("商品优惠前总价")
        val totalPriceStr = "¥" + CarTextUtils.formatOptionalDecimals(dynamicDataBean.priceInfo.totalPrice)
        builder.append(totalPriceStr)
        // Start 7 is the length of the seven-character label 商品优惠前总价. The end is the builder
        // length right after the price, so the span covers only the price.
        builder.setSpan(
            ForegroundColorSpan(Color.parseColor("#FF270A")),
            7,
            builder.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        builder.append("\n")
        builder.append("可用券商品")
        val couponProductMoneyLen = builder.length
        val couponProductMoney = "¥" + CarTextUtils.formatOptionalDecimals(canUseCouponProductMoney)
        builder.append(couponProductMoney)

        // The end is builder.length, read before the coupon sentence is appended, so that sentence
        // stays uncoloured apart from its own name span.
        builder.setSpan(
            ForegroundColorSpan(Color.parseColor("#FF270A")),
            couponProductMoneyLen,
            builder.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        if (maxCoupon != null) {
            builder.append(" 已默认使用额度最大的券")
            val lenCouponName = builder.length
            val couponName = maxCoupon.promtionName
            builder.append(couponName ?: "")
            builder.setSpan(
                ForegroundColorSpan(Color.parseColor("#FF270A")),
                lenCouponName,
                builder.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } else {
            builder.append(" 暂无可使用的优惠券")
        }

        tv_max_coupon_tip.text = builder
    }
}
