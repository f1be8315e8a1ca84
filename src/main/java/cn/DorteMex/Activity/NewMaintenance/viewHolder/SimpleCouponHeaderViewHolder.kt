/*
 * Renders the coupon header tip as one styled text. The first line shows the total price before
 * discounts. The second shows the amount that can use coupons, then either the name of the largest
 * coupon applied by default or a no-coupon note. Each money amount and coupon name is colored red
 * with its own span.
 */
package cn.DorteMex.Activity.NewMaintenance.viewHolder

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.DorteMex.Activity.NewMaintenance.simplever.SimpleCouponHeaderBean
import cn.DorteMex.util.CarTextUtils

import com.dortemex.android.maintenance.R

import kotlinx.android.extensions.LayoutContainer

class SimpleCouponHeaderViewHolder(itemView: View, private val context: Context) :
    RecyclerView.ViewHolder(itemView), LayoutContainer {
    override val containerView: View
        get() = itemView

    fun bindHeader(
        simpleCouponHeaderBean: SimpleCouponHeaderBean
    ) {
        // Made visible on every bind, before the bean is checked.
        itemView.findViewById<View>(R.id.max_coupon_content).visibility = View.VISIBLE

        // When dynamicDataBean is null, tv_max_coupon_tip is not set in this bind.
        simpleCouponHeaderBean.dynamicDataBean.let { dynamicDataBean ->

            if (dynamicDataBean != null) {
                val spannableStringBuilder = SpannableStringBuilder()
                // This prefix is 13 characters long, so the span starting at 13 colors exactly the
                // "¥" total that follows.
                spannableStringBuilder.append("项目（含工时费）优惠前总价")
                spannableStringBuilder.append("¥" + CarTextUtils.formatOptionalDecimals(dynamicDataBean.priceInfo.totalPrice))
                spannableStringBuilder.setSpan(
                    ForegroundColorSpan(Color.parseColor("#FF270A")),
                    13,
                    spannableStringBuilder.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannableStringBuilder.append("\n")
                spannableStringBuilder.append("可用券商品")
                // The offset is taken before appending, so the red span covers only the "¥" amount
                // and not the label.
                val start = spannableStringBuilder.length
                spannableStringBuilder.append("¥" + CarTextUtils.formatOptionalDecimals(dynamicDataBean.priceInfo.canUseCouponProductMoney))
                spannableStringBuilder.setSpan(
                    ForegroundColorSpan(Color.parseColor("#FF270A")),
                    start,
                    spannableStringBuilder.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                // With a coupon, its name is appended in red; a null name appends nothing but
                // keeps the default-coupon text.
                if (dynamicDataBean.preferentialInfo.maxCanUseCoupon != null) {
                    spannableStringBuilder.append(" 已默认使用额度最大的券")
                    // Start offset for the coupon name span, taken after the fixed text.
                    val start1 = spannableStringBuilder.length
                    spannableStringBuilder.append(
                        dynamicDataBean.preferentialInfo.maxCanUseCoupon.promtionName ?: ""
                    )
                    spannableStringBuilder.setSpan(
                        ForegroundColorSpan(Color.parseColor("#FF270A")),
                        start1,
                        spannableStringBuilder.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                } else {
                    spannableStringBuilder.append(" 暂无可使用的优惠券")
                }
                itemView.findViewById<TextView>(R.id.tv_max_coupon_tip).text = spannableStringBuilder
            }

        }
    }
}
