/*
 * Writes the discount summary into two text views, choosing one of four layouts by which discount
 * amounts are positive. When both coupon and activity discounts are positive, the first view shows
 * their sum and the second lists each part. With only one of them, the first view is cleared and
 * the second gets a two-colour span. With neither, both views are cleared, and every amount shown
 * is passed through CarTextUtils.formatOptionalDecimals.
 */
package cn.DorteMex.Activity.NewMaintenance.helper

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import cn.DorteMex.util.CarTextUtils
import com.dortemex.android.maintenance.R

object DiscountTextHelper {
    /**
     * 绑定优惠文本到UI
     */
    fun bindDiscountText(
        context: Context,
        tvTotalDiscount: TextView,
        tvDiscountDetail: TextView,
        couponDiscount: Double,
        activityDiscount: Double
    ) {
        when {
            // Both positive: for example, coupon 10 and activity 5.5 put the formatted sum 15.5 in
            // the total view and each part in the detail view.
            couponDiscount > 0 && activityDiscount > 0 -> {
                tvTotalDiscount.text = String.format(
                    "已优惠¥%s：",
                    CarTextUtils.formatOptionalDecimals(couponDiscount + activityDiscount)
                )
                tvDiscountDetail.text = String.format(
                    "包含%s%s",
                    if (couponDiscount > 0) "优惠券￥${CarTextUtils.formatOptionalDecimals(couponDiscount)}" else "",
                    if (activityDiscount > 0) " 活动￥${CarTextUtils.formatOptionalDecimals(activityDiscount)}" else ""
                )
            }

            // Reached only when activityDiscount is zero or negative, since the first branch
            // already took the case where both are positive.
            couponDiscount > 0 -> {
                tvTotalDiscount.text = ""
                val string = String.format(
                    "优惠券已减¥%s",
                    CarTextUtils.formatOptionalDecimals(couponDiscount)
                )
                val spannableString = SpannableStringBuilder(string)
                // The first five characters are the label text in grey; from index 5, the ¥ sign
                // and the amount to the end are red.
                spannableString.setSpan(
                    ForegroundColorSpan(
                        context.resources.getColor(R.color.color666666)
                    ), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannableString.setSpan(
                    ForegroundColorSpan(
                        context.resources.getColor(R.color.tuhu_red)
                    ),
                    5,
                    spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                tvDiscountDetail.text = spannableString
            }

            // Reached only when couponDiscount is not positive.
            activityDiscount > 0 -> {
                tvTotalDiscount.text = ""
                val string = String.format(
                    "活动已优惠¥%s",
                    CarTextUtils.formatOptionalDecimals(activityDiscount)
                )
                val spannableString = SpannableStringBuilder(string)
                spannableString.setSpan(
                    ForegroundColorSpan(
                        context.resources.getColor(R.color.color666666)
                    ), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // Same split as the coupon branch: the five-character label is grey, and the sign
                // plus the amount are red.
                spannableString.setSpan(
                    ForegroundColorSpan(
                        context.resources.getColor(R.color.tuhu_red)
                    ),
                    5,
                    spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                tvDiscountDetail.text = spannableString
            }

            else -> {
                // 无优惠，保持空文本
                tvTotalDiscount.text = ""
                tvDiscountDetail.text = ""
            }
        }
    }
}
