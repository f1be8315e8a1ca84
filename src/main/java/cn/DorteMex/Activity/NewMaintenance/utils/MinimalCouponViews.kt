/*
 * Builds compact coupon chips in code. Every chip has a fixed 20dp height, a 4dp right margin, the
 * bg_mt_minimal_coupon background and colorFF270A text. The two two-label variants show
 * copywriting followed by the amount with a "元" suffix. The promotion variant shows only
 * promtionName. When `used` is true, an icon-font glyph is inserted at index 0, so it appears
 * before the labels rather than after them.
 */
package cn.DorteMex.Activity.NewMaintenance.utils

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import cn.DorteMex.Activity.Coupon.bean.CouponBean
import cn.DorteMex.util.CarTextUtils
import cn.DorteMex.util.DensityUtil2
import cn.DorteMex.widget.textview.TuhuBoldTextView
import com.core.android.widget.iconfont.IconFontTextView
import com.dortemex.android.maintenance.R
import kotlin.jvm.JvmStatic

object MinimalCouponViews {

    /**
     * Copywriting is in bold and the amount in regular weight; compare createBoldCouponView, which
     * makes both bold.
     */
    @JvmStatic
    fun createCouponView(context: Context, coupon: CouponBean, used: Boolean = false): View = TuhuBoldTextView(context)
            .apply {
                setTextColor(context.resources.getColor(R.color.colorFF270A))
                textSize = 12f
                text = coupon.copywriting
                gravity = Gravity.CENTER
                // Padding is 4dp on both sides, so there is a gap before the amount label.
                setPadding(DensityUtil2.dp2px(4f), DensityUtil2.dp2px(1f), DensityUtil2.dp2px(4f), DensityUtil2.dp2px(1f))
            }.run {
                TextView(context)
                        .apply {
                            setTextColor(context.resources.getColor(R.color.colorFF270A))
                            textSize = 12f
                            // The amount text is the result of CarTextUtils.formatOptionalDecimals
                            // for coupon.discount, followed by "元".
                            text = "${CarTextUtils.formatOptionalDecimals(coupon.discount)}元"
                            setPadding(DensityUtil2.dp2px(1f), DensityUtil2.dp2px(1f), DensityUtil2.dp2px(4f), DensityUtil2.dp2px(1f))
                        }.let { tv ->
                            LinearLayout(context)
                                    .apply {
                                        // The background goes on the row, so one chip shape covers
                                        // both labels and the optional glyph.
                                        setBackgroundResource(R.drawable.bg_mt_minimal_coupon)
                                        orientation = LinearLayout.HORIZONTAL
                                        // `this@run` is the copywriting label, added before the
                                        // amount so the text reads copywriting then amount.
                                        addView(this@run)
                                        addView(tv)
                                        // The height is fixed at 20dp while the width wraps, so
                                        // the chip grows only sideways with longer text.
                                        layoutParams = ViewGroup.MarginLayoutParams(
                                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                                DensityUtil2.dip2px(context, 20f))
                                                .apply { rightMargin = DensityUtil2.dip2px(context, 4f) }
                                        // Centers the labels and glyph vertically within the fixed
                                        // 20dp height.
                                        gravity = Gravity.CENTER_VERTICAL
                                        if (used) {
                                            // The glyph is added after the labels, but at index 0,
                                            // so it shifts them right and shows as the leftmost
                                            // item.
                                            addView(IconFontTextView(context)
                                                    .apply {
                                                        // The glyph text comes from the
                                                        // address_list_select_action string resource, and
                                                        // IconFontTextView draws it.
                                                        text = context.getString(R.string.address_list_select_action)
                                                        textSize = 12f
                                                        setTextColor(context.resources.getColor(R.color.colorFF270A))
                                                        setTextIsUsedFont(true)
                                                    }, 0)
                                        }
                                    }
                        }
            }

    /**
     * Same as createCouponView except the amount label is bold too, and the copywriting has no
     * right padding, so the two labels sit closer together.
     */
    @JvmStatic
    fun createBoldCouponView(context: Context, coupon: CouponBean, used: Boolean = false): View = TuhuBoldTextView(context)
            .apply {
                setTextColor(context.resources.getColor(R.color.colorFF270A))
                textSize = 12f
                text = coupon.copywriting
                gravity = Gravity.CENTER
                // Right padding is 0, unlike the 4dp in createCouponView.
                setPadding(DensityUtil2.dp2px(4f), DensityUtil2.dp2px(1f), 0, DensityUtil2.dp2px(1f))
            }.run {
                TuhuBoldTextView(context)
                        .apply {
                            setTextColor(context.resources.getColor(R.color.colorFF270A))
                            textSize = 12f
                            // The amount is built the same way as in createCouponView: the
                            // formatted discount followed by "元".
                            text = "${CarTextUtils.formatOptionalDecimals(coupon.discount)}元"
                            setPadding(DensityUtil2.dp2px(1f), DensityUtil2.dp2px(1f), DensityUtil2.dp2px(4f), DensityUtil2.dp2px(1f))
                        }.let { tv ->
                            LinearLayout(context)
                                    .apply {
                                        setBackgroundResource(R.drawable.bg_mt_minimal_coupon)
                                        orientation = LinearLayout.HORIZONTAL
                                        addView(this@run)
                                        addView(tv)
                                        layoutParams = ViewGroup.MarginLayoutParams(
                                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                                DensityUtil2.dip2px(context, 20f))
                                                .apply { rightMargin = DensityUtil2.dip2px(context, 4f) }
                                        gravity = Gravity.CENTER_VERTICAL
                                        if (used) {
                                            addView(IconFontTextView(context)
                                                    .apply {
                                                        text = context.getString(R.string.address_list_select_action)
                                                        textSize = 12f
                                                        setTextColor(context.resources.getColor(R.color.colorFF270A))
                                                        setTextIsUsedFont(true)
                                                    }, 0)
                                        }
                                    }
                        }
            }

    /**
     * A single-label chip showing coupon.promtionName, with the same height, margin, background
     * and used glyph as the other two builders.
     */
    @JvmStatic
    fun createPromotionView(context: Context, coupon: CouponBean, used: Boolean = false): View = TuhuBoldTextView(context)
            .apply {
                setTextColor(context.resources.getColor(R.color.colorFF270A))
                textSize = 12f
                text = coupon.promtionName
                gravity = Gravity.CENTER
                setPadding(DensityUtil2.dp2px(2f), DensityUtil2.dp2px(1f), DensityUtil2.dp2px(2f), DensityUtil2.dp2px(1f))
            }.run {
                // No orientation is set, so the row uses LinearLayout's default horizontal
                // orientation and the glyph can sit beside the label.
                LinearLayout(context)
                        .apply {
                            setBackgroundResource(R.drawable.bg_mt_minimal_coupon)
                            layoutParams = ViewGroup.MarginLayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    DensityUtil2.dip2px(context, 20f))
                                    .apply { rightMargin = DensityUtil2.dip2px(context, 4f) }
                            gravity = Gravity.CENTER_VERTICAL
                            // Only the promotion label goes in here; there is no second label in
                            // this variant.
                            addView(this@run)
                            if (used) {
                                // As in the other builders, index 0 puts the glyph before the
                                // promotion name.
                                addView(IconFontTextView(context)
                                        .apply {
                                            text = context.getString(R.string.address_list_select_action)
                                            textSize = 12f
                                            setTextColor(context.resources.getColor(R.color.colorFF270A))
                                            setTextIsUsedFont(true)
                                        }, 0)
                            }
                        }
            }

}
