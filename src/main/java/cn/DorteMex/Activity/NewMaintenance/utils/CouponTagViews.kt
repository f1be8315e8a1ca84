/*
 * Builds small coupon tag views in code, each with a 4dp right margin so tags placed in a row stay
 * apart. One is a single white promotion label on a drawable made in code. The other is a two-part
 * new-user tag: a fixed "新人" label followed by the promotion name, both on one shared rounded
 * background.
 */
package cn.DorteMex.Activity.NewMaintenance.utils

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import cn.DorteMex.Activity.Coupon.bean.CouponBean
import cn.DorteMex.Activity.NewMaintenance.widget.CouponDrawableFactory
import cn.DorteMex.util.DensityUtil2
import com.dortemex.android.maintenance.R
import kotlin.jvm.JvmStatic

class CouponTagViews {

    companion object {

        /**
         * Returns one TextView showing coupon.promtionName in white at 10sp.
         */
        @JvmStatic
        fun createPromotionView(context: Context, coupon: CouponBean): TextView {
            return TextView(context)
                    .apply {
                        setTextColor(context.resources.getColor(R.color.white))
                        textSize = 10f
                        text = coupon.promtionName
                        // The background comes from CouponDrawableFactory, built from this view's
                        // resources rather than taken from a drawable resource id.
                        background = CouponDrawableFactory.createBackground(resources)
                        setPadding(DensityUtil2.dp2px(2f), DensityUtil2.dp2px(1f), DensityUtil2.dp2px(2f), DensityUtil2.dp2px(1f))
                        layoutParams = ViewGroup.MarginLayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT)
                                .apply { rightMargin = DensityUtil2.dip2px(context, 4f) }
                    }
        }

        @JvmStatic
        fun createNewUserView(context: Context, coupon: CouponBean): LinearLayout {
            return TextView(context)
                    .apply {
                        setTextColor(context.resources.getColor(R.color.white))
                        setBackgroundResource(R.drawable.bg_mt_coupon_newuser)
                        textSize = 10f
                        // This text is fixed in code rather than read from a string resource, so
                        // it does not change with the coupon.
                        text = "新人"
                        setPadding(DensityUtil2.dp2px(1f), DensityUtil2.dp2px(1f), DensityUtil2.dp2px(1f), DensityUtil2.dp2px(1f))
                    }.run {
                        // Inside `run`, `this` is the "新人" label; the promotion-name label is
                        // built next in red and joined to it in one row.
                        TextView(context)
                                .apply {
                                    setTextColor(context.resources.getColor(R.color.tuhu_red))
                                    textSize = 10f
                                    text = coupon.promtionName
                                    setPadding(DensityUtil2.dp2px(2f), DensityUtil2.dp2px(1f), DensityUtil2.dp2px(2f), DensityUtil2.dp2px(1f))
                                }.let { tv ->
                                    LinearLayout(context).apply {
                                        // The row, not the labels, carries the shared rounded
                                        // background, so the new-user label's own background sits
                                        // inside it on the left.
                                        setBackgroundResource(R.drawable.bg_mt_fdeff1_corner_2)
                                        orientation = LinearLayout.HORIZONTAL
                                        // The "新人" label is added first, so it is always left of
                                        // the promotion name.
                                        addView(this@run)
                                        addView(tv)
                                        layoutParams = ViewGroup.MarginLayoutParams(
                                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                                ViewGroup.LayoutParams.WRAP_CONTENT)
                                                .apply { rightMargin = DensityUtil2.dip2px(context, 4f) }
                                    }
                                }
                    }
        }
    }


}
