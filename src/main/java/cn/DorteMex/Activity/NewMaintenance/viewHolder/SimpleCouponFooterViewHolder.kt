/*
 * Builds the coupon footer, a one-line summary of the coupon discount and the activity discount,
 * and counts how many are in use. When neither amount is above zero, including when the bean has
 * no dynamic data, the whole content row is hidden.
 */
package cn.DorteMex.Activity.NewMaintenance.viewHolder

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.DorteMex.Activity.NewMaintenance.simplever.SimpleCouponFooterBean
import cn.DorteMex.util.CarTextUtils

import com.dortemex.android.maintenance.R

import kotlinx.android.extensions.LayoutContainer

class SimpleCouponFooterViewHolder(itemView: View, private val context: Context) : RecyclerView.ViewHolder(itemView),
    LayoutContainer {
    override val containerView: View
        get() = itemView

    @SuppressLint("SetTextI18n")
    fun bindFooter(
        simpleCouponFooterBean: SimpleCouponFooterBean
    ) {
        val dynamicDataBean = simpleCouponFooterBean.dynamicDataBean

        // 优惠券优惠金额
        val preferentialMoney = dynamicDataBean?.preferentialInfo?.preferentialMoney ?: 0.0
        // 活动优惠
        val activityPreferentialMoney = dynamicDataBean?.preferentialInfo?.activityPreferentialMoney ?: 0.0
        // Counts the discounts that are above zero; the count drives both the label and the
        // visibility.
        var count = 0
        // For example, with a coupon amount of 10 and an activity amount of 0, only the coupon
        // part is appended, followed by its two spaces, and count becomes 1.
        val content = buildString {
            if (preferentialMoney > 0) {
                append("优惠券减¥")
                append(CarTextUtils.formatOptionalDecimals(preferentialMoney))
                append("  ")
                count++
            }
            if (activityPreferentialMoney > 0) {
                append("活动优惠减¥")
                append(CarTextUtils.formatOptionalDecimals(activityPreferentialMoney))
                count++
            }
        }

        // A count of 0 leaves the text views untouched; only their container is hidden.
        if (count > 0) {
            itemView.findViewById<LinearLayout>(R.id.ll_coupon_content).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.tv_coupon_content).let {
                it.text = content
            }
            itemView.findViewById<TextView>(R.id.tv_coupon_count).let {
                it.text = "共使用${count}项优惠｜  "
            }
        } else {
            itemView.findViewById<LinearLayout>(R.id.ll_coupon_content).visibility = View.GONE
        }
    }
}
