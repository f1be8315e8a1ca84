/*
 * Builds coupon badge views in code, after an optional step that copies a coupon request parameter
 * into a CouponBean. Both builders follow the same chain. A left amount label is created first.
 * Inside `run` it is `this@run`, and it is joined with a second label in a horizontal
 * LinearLayout. That row is then wrapped in a FrameLayout. When `used` is true, a 9dp used icon is
 * added after the row, so the frame draws it on top at the right edge.
 */
package cn.DorteMex.Activity.NewMaintenance.utils

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.DorteMex.Activity.Coupon.bean.CouponBean
import cn.DorteMex.Activity.Coupon.bean.MaintenanceCouponRequestParam
import cn.DorteMex.util.CarTextUtils
import cn.DorteMex.util.DensityUtil2
import cn.DorteMex.widget.TuhuMediumTextView
import cn.DorteMex.widget.textview.TuhuBoldTextView
import com.scwang.smartrefresh.layout.util.DensityUtil
import com.dortemex.android.maintenance.R
import kotlin.jvm.JvmStatic

class CouponItemViews {

    companion object {

        /**
         * Builds a new bean on each call and copies only these eight fields; every other
         * CouponBean field keeps the value CouponBean() gives it.
         */
        fun toCouponBean(maxCanUseCoupon: MaintenanceCouponRequestParam): CouponBean = CouponBean().apply {
            isGet = maxCanUseCoupon.isGet
            copywriting = maxCanUseCoupon.copywriting
            style = maxCanUseCoupon.style
            promtionThreshold = maxCanUseCoupon.promtionThreshold
            discount = maxCanUseCoupon.discount
            couponType = maxCanUseCoupon.couponType
            promtionName = maxCanUseCoupon.promtionName
            getRuleGUID = maxCanUseCoupon.getRuleGUID
        }

        @JvmStatic
        fun createUsedCouponView(context: Context, coupon: CouponBean, used: Boolean = false): FrameLayout {
            // Left part: the amount in red on the mt_coupon_oldcomer background.
            return TuhuBoldTextView(context)
                    .apply {
                        setTextColor(context.resources.getColor(R.color.tuhu_red))
                        setBackgroundResource(R.drawable.mt_coupon_oldcomer)
                        textSize = 12f
                        // The amount is "¥" followed by whatever
                        // CarTextUtils.formatOptionalDecimals returns for coupon.discount.
                        text = "¥${CarTextUtils.formatOptionalDecimals(coupon.discount)}"
                        gravity = Gravity.CENTER
                        setPadding(DensityUtil2.dp2px(1f), DensityUtil2.dp2px(1f), DensityUtil2.dp2px(1f), DensityUtil2.dp2px(1f))
                    }.run {
                        // Right part: the promotion threshold text, padded more on the right (4dp)
                        // than the left (2dp) so it sits close to the amount.
                        TextView(context)
                                .apply {
                                    setTextColor(context.resources.getColor(R.color.colorE45163))
                                    textSize = 12f
                                    text = coupon.promtionThreshold
                                    setPadding(DensityUtil2.dp2px(2f), DensityUtil2.dp2px(1f), DensityUtil2.dp2px(4f), DensityUtil2.dp2px(1f))
                                    // Weight 1 only matters when the parent row has spare width;
                                    // with the row set to WRAP_CONTENT the label just wraps its
                                    // text.
                                    layoutParams = LinearLayout.LayoutParams(
                                            ViewGroup.LayoutParams.WRAP_CONTENT,
                                            ViewGroup.LayoutParams.WRAP_CONTENT)
                                            .apply { weight = 1f }
                                }.let { tv ->
                                    LinearLayout(context).apply {
                                        orientation = LinearLayout.HORIZONTAL
                                        // `this@run` is the amount label, and it is added first so
                                        // it sits left of the threshold label.
                                        addView(this@run)
                                        addView(tv)
                                        // These are plain MarginLayoutParams; when the row is
                                        // added to the FrameLayout below, the frame converts them
                                        // to its own params.
                                        layoutParams = ViewGroup.MarginLayoutParams(
                                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                                ViewGroup.LayoutParams.WRAP_CONTENT)
                                        gravity = Gravity.CENTER_VERTICAL
                                    }.let { linear ->
                                        FrameLayout(context)
                                                .apply {
                                                    // The frame carries the mt_coupon_right background,
                                                    // so it outlines the whole badge around the inner
                                                    // row.
                                                    setBackgroundResource(R.drawable.mt_coupon_right)
                                                    // The 4dp right margin spaces one badge from the
                                                    // next, if the container it is added to honors
                                                    // margins.
                                                    layoutParams = ViewGroup.MarginLayoutParams(
                                                            ViewGroup.LayoutParams.WRAP_CONTENT,
                                                            ViewGroup.LayoutParams.WRAP_CONTENT)
                                                            .apply { rightMargin = DensityUtil2.dip2px(context, 4f) }
                                                    addView(linear)
                                                    // The icon is added after the row because
                                                    // FrameLayout draws children in order, so the icon
                                                    // ends up over the row.
                                                    if (used) {
                                                        addView(ImageView(context)
                                                                .apply {
                                                                    setImageResource(R.drawable.icon_mt_coupon_used)
                                                                    layoutParams = FrameLayout.LayoutParams(
                                                                            DensityUtil2.dip2px(context, 9f),
                                                                            DensityUtil2.dip2px(context, 9f)
                                                                    ).apply {
                                                                        // The icon is inset 1dp from the top and right
                                                                        // edges.
                                                                        rightMargin = DensityUtil2.dip2px(context, 1f)
                                                                        topMargin = DensityUtil2.dip2px(context, 1f)
                                                                        // Gravity.RIGHT sets no vertical gravity, so
                                                                        // FrameLayout's default top alignment puts the icon
                                                                        // in the top-right corner.
                                                                        gravity = Gravity.RIGHT
                                                                    }
                                                                })
                                                    }

                                                }
                                    }
                                }
                    }
        }

        /**
         * Same structure as createUsedCouponView, but it uses white text on the newcomer left and
         * right drawables and copywriting instead of the threshold. The outer frame has no
         * background of its own.
         */
        @JvmStatic
        fun createNewcomerCouponView(context: Context, coupon: CouponBean, used: Boolean = false): ViewGroup {
            return TuhuMediumTextView(context)
                    .apply {
                        setTextColor(context.resources.getColor(R.color.white))
                        setBackgroundResource(R.drawable.ic_coupon_newcomer_left)
                        textSize = 12f
                        text = "¥${CarTextUtils.formatOptionalDecimals(coupon.discount)}"
                        gravity = Gravity.CENTER_VERTICAL
                        // This padding goes through DensityUtil.dp2px, while the margins and icon
                        // size below use DensityUtil2.
                        setPadding(DensityUtil.dp2px(4f), DensityUtil.dp2px(1f), DensityUtil.dp2px(6f), DensityUtil.dp2px(1f))
                    }
                    .run {
                        TuhuBoldTextView(context)
                                .apply {
                                    setTextColor(context.resources.getColor(R.color.white))
                                    setBackgroundResource(R.drawable.ic_coupon_newcomer_right)
                                    textSize = 12f
                                    // The right label shows coupon.copywriting, where the
                                    // used-coupon variant shows promtionThreshold.
                                    text = coupon.copywriting
                                    gravity = Gravity.CENTER
                                    setPadding(DensityUtil.dp2px(1f), DensityUtil.dp2px(1f), DensityUtil.dp2px(4f), DensityUtil.dp2px(1f))
                                    layoutParams = LinearLayout.LayoutParams(
                                            ViewGroup.LayoutParams.WRAP_CONTENT,
                                            ViewGroup.LayoutParams.WRAP_CONTENT)
                                            .apply { weight = 1f }
                                }.let { tv ->
                                    LinearLayout(context).apply {
                                        orientation = LinearLayout.HORIZONTAL
                                        addView(this@run)
                                        addView(tv)
                                        layoutParams = ViewGroup.MarginLayoutParams(
                                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                                ViewGroup.LayoutParams.WRAP_CONTENT)
                                        gravity = Gravity.CENTER_VERTICAL
                                    }.let { linear ->
                                        FrameLayout(context)
                                                .apply {
                                                    // Unlike the used-coupon variant, this frame has no
                                                    // background; the two label drawables alone form the
                                                    // badge shape.
                                                    layoutParams = ViewGroup.MarginLayoutParams(
                                                            ViewGroup.LayoutParams.WRAP_CONTENT,
                                                            ViewGroup.LayoutParams.WRAP_CONTENT)
                                                            .apply { rightMargin = DensityUtil2.dip2px(context, 4f) }
                                                    addView(linear)
                                                    if (used) {
                                                        addView(ImageView(context)
                                                                .apply {
                                                                    setImageResource(R.drawable.icon_mt_coupon_used)
                                                                    layoutParams = FrameLayout.LayoutParams(
                                                                            DensityUtil2.dip2px(context, 9f),
                                                                            DensityUtil2.dip2px(context, 9f)
                                                                    ).apply {
                                                                        // Here the icon has no margins, so it sits flush
                                                                        // against the top-right corner instead of 1dp in.
                                                                        gravity = Gravity.RIGHT
                                                                    }
                                                                })
                                                    }
                                                }
                                    }
                                }
                    }
        }
    }

}
