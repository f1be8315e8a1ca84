package cn.DorteMex.Activity.tireinfo.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import cn.DorteMex.android.tire.R
import cn.DorteMex.util.DensityUtil

/**
 * Promotion tag of the new coupon row. Coupons (type 2) and discounts (type 3/5) each have a
 * selected look (white text on a fill) and an unselected one (coloured text in an outline).
 */
class NewCouponLayout : LinearLayout {

    private lateinit var tvContent: TextView

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context)
    }

    private fun init(context: Context) {
        // Same one-label tag layout as CouponTagLayout.
        LayoutInflater.from(context).inflate(R.layout.layout_tag_coupon, this).findViewById<TextView>(R.id.tv_content).let {
            tvContent = it
        }
        tvContent.textSize = 10f
        val horizontal = DensityUtil.dip2px(context, 4f)
        tvContent.setPadding(horizontal, 0, horizontal, 0)
    }

    fun setDataCouponSelect(content: String?) {
        applyStyle(content, Color.WHITE, COUPON_COLOR, COUPON_COLOR)
    }

    fun setDataCouponUnselect(content: String?) {
        applyStyle(content, COUPON_COLOR, Color.WHITE, COUPON_COLOR)
    }

    fun setDataDiscountSelect(content: String?) {
        applyStyle(content, Color.WHITE, DISCOUNT_COLOR, DISCOUNT_COLOR)
    }

    fun setDataDiscountUnselect(content: String?) {
        applyStyle(content, DISCOUNT_COLOR, Color.WHITE, DISCOUNT_COLOR)
    }

    companion object {
        private val COUPON_COLOR = Color.parseColor("#FF270A")
        private val DISCOUNT_COLOR = Color.parseColor("#DF3348")
    }

    /**
     * Rounded tag background: filled with [fillColor], outlined with [strokeColor].
     */
    private fun applyStyle(content: String?, textColor: Int, fillColor: Int, strokeColor: Int) {
        tvContent.text = content
        tvContent.setTextColor(textColor)
        tvContent.background = GradientDrawable().apply {
            cornerRadius = DensityUtil.dip2px(context, 2f).toFloat()
            setColor(fillColor)
            setStroke(DensityUtil.dip2px(context, 0.5f), strokeColor)
        }
    }
}
