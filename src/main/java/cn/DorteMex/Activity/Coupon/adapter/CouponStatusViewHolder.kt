/*
 * Fills one coupon status row: when type is 1 it hides the empty-state text, shows the bold title
 * only if non-empty and sets its top margin from isMargin, otherwise it hides the title and shows
 * a fixed empty-state message.
 */
package cn.DorteMex.Activity.Coupon.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.DorteMex.Activity.Coupon.bean.CouponStatusEntity
import cn.DorteMex.widget.textview.TuhuBoldTextView

import com.core.android.R
import com.dortemex.ui.component.util.DensityUtils

class CouponStatusViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bindStatus(couponStatus: CouponStatusEntity, activityType: String?) {
        // Only type 1 takes this branch; every other value, including 0 or negative, shows the
        // empty state.
        if (couponStatus.type == 1) {
            itemView.findViewById<TextView>(R.id.txt_none_coupon).visibility = View.GONE
            if (!TextUtils.isEmpty(couponStatus.title)) {
                itemView.findViewById<TuhuBoldTextView>(R.id.txt_coupon_status).visibility = View.VISIBLE
                itemView.findViewById<TuhuBoldTextView>(R.id.txt_coupon_status)
                    .text = couponStatus.title
            } else {
                itemView.findViewById<TuhuBoldTextView>(R.id.txt_coupon_status).visibility =
                    View.GONE
            }
            // The cast assumes the title's parent is a LinearLayout and throws otherwise; the
            // margin is set even when the title is hidden.
            val params = itemView.findViewById<TuhuBoldTextView>(R.id.txt_coupon_status).layoutParams as LinearLayout.LayoutParams
            if (couponStatus.isMargin) {
                params.topMargin = dpToPx(itemView.context, 28f)
            } else {
                params.topMargin = dpToPx(itemView.context, 32f)
            }
        } else {
            itemView.findViewById<TuhuBoldTextView>(R.id.txt_coupon_status).visibility = View.GONE
            itemView.findViewById<TextView>(R.id.txt_none_coupon).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.txt_none_coupon).text = "暂无优惠券可使用"
        }
    }

    fun dpToPx(context: Context?, dpValue: Float): Int {
        if (context == null) {
            // Without a context, conversion falls back to the library helper.
            return DensityUtils.dp2pxWithoutContext(dpValue)
        }
        // Adding 0.5 before truncating rounds to nearest, e.g. 32dp at density 1.33 gives 42.56 +
        // 0.5, so 43px.
        return (dpValue * context.resources.displayMetrics.density + 0.5f).toInt()
    }
}
