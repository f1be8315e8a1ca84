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
 * Grab-coupon tag of the product coupon row: white text on a red fill. A null content clears the
 * label.
 */
class GrabCouponLayout : LinearLayout {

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

    fun setData(content: String?) {
        applyStyle(content, Color.WHITE, Color.parseColor("#FF270A"), Color.parseColor("#FF270A"))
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
