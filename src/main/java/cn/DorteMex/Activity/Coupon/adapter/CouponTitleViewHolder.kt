/*
 * Binds a section header row in the coupon list from a CouponStatusEntity. Type 1 shows the
 * optional title and sets its top margin from isMargin. Any other type hides the title and shows a
 * fixed no-coupon message. dip2px converts the margin values from dp to pixels, with a fallback
 * when no context is given.
 */
package cn.DorteMex.Activity.Coupon.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.imageutil.DensityUtil
import cn.DorteMex.Activity.Coupon.bean.CouponStatusEntity
import cn.DorteMex.widget.textview.TuhuBoldTextView

import com.core.android.R

class CouponTitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bindData(
        couponStatus: CouponStatusEntity,
        source: String?
    ) {
        when {
            // Hides the no-coupon text, and hides the title when it is empty, so a recycled row
            // shows neither stale view.
            couponStatus.type == 1 -> {
                itemView.findViewById<TextView>(R.id.txt_none_coupon).visibility = View.GONE
                if (!TextUtils.isEmpty(couponStatus.title)) {
                    itemView.findViewById<TuhuBoldTextView>(R.id.txt_coupon_status).visibility = View.VISIBLE
                    itemView.findViewById<TuhuBoldTextView>(R.id.txt_coupon_status).text = couponStatus.title
                } else {
                    itemView.findViewById<TuhuBoldTextView>(R.id.txt_coupon_status).visibility = View.GONE
                }

                // The title's parent must be a LinearLayout; otherwise the cast below throws
                // ClassCastException. The margin is written into this existing params object.
                val rl: ViewGroup.LayoutParams = itemView.findViewById<TuhuBoldTextView>(R.id.txt_coupon_status).layoutParams
                        ?: throw NullPointerException("null cannot be cast to non-null type android.widget.LinearLayout.LayoutParams")
                val layoutParams: LinearLayout.LayoutParams = rl as LinearLayout.LayoutParams

                //                楼下如果有提示  设置上下间距了
                if (couponStatus.isMargin) {
                    // isMargin picks 28dp instead of 20dp, which at density 2.0 is 56px versus
                    // 40px.
                    layoutParams.topMargin = dip2px(itemView.context, 28f)
                } else {
                    layoutParams.topMargin = dip2px(itemView.context, 20f)
                }
            }
            else -> {
                itemView.findViewById<TuhuBoldTextView>(R.id.txt_coupon_status).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.txt_none_coupon).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.txt_none_coupon).text = "暂无优惠券可使用"
            }
        }
    }

    fun dip2px(context: Context?, dpValue: Float): Int {
        // Without a context, the conversion falls back to DensityUtil.dp2pxDefault.
        if (context == null) return DensityUtil.dp2pxDefault(dpValue)
        // Adding 0.5 before truncating rounds to the nearest pixel. 28dp at density 2.0 gives
        // 56.5, then 56; 20dp at 1.5 gives 30.5, then 30.
        val scale = context.resources.displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }
}
