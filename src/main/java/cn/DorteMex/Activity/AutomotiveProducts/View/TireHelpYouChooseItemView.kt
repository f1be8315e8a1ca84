/*
 * Shows one tire attribute row, filled from an Indexes object by showView, with an indicator that
 * is either an image or a text, a value text and a match label. Views are inflated and found once
 * in init. In both branches showView sets every layout property it touches, so a view bound again
 * does not keep the previous alignment. Whether the item matches decides the value area's
 * alignment and margin, and the type decides which indicator is shown.
 */
package cn.DorteMex.Activity.AutomotiveProducts.View

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.Indexes
import cn.DorteMex.android.R
import cn.DorteMex.weidget.THDesignTextView
import cn.DorteMex.util.DensityUtil

/**
 * 轮胎--帮你选左侧轮胎属性信息控件
 */
class TireHelpYouChooseItemView : LinearLayout {

    private lateinit var tvIndicator: TextView

    private lateinit var tvValue: THDesignTextView

    private lateinit var imgIndicator: ImageView

    private lateinit var tvMatch: TextView

    private lateinit var rlValue: RelativeLayout

    private lateinit var llValue: LinearLayout

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {

        val view =
            LayoutInflater.from(context).inflate(R.layout.tire_help_you_choose_item_view, this)

        tvIndicator = view.findViewById(R.id.tv_indicator)
        // Makes the indicator bold through its Paint; this holds only until the else branch of
        // showView changes the typeface.
        tvIndicator.paint.isFakeBoldText = true

        tvValue = view.findViewById(R.id.tv_value)

        imgIndicator = view.findViewById(R.id.img_indicator)

        tvMatch = view.findViewById(R.id.tv_match)

        rlValue = view.findViewById(R.id.rl_value)

        llValue = view.findViewById(R.id.ll_value)
    }

    fun showView(indexes: Indexes?) {

        indexes?.let {

            // A null isMatch is treated as not matched.
            val isMatch = indexes.isMatch == true

            /**
             * 展示是否匹配标记
             */
            if (isMatch) {
                tvMatch.visibility = View.VISIBLE
                rlValue.setHorizontalGravity(Gravity.NO_GRAVITY)
                // LayoutParams here resolves to LinearLayout.LayoutParams, inherited by this
                // class, and the fresh params replace any earlier size and margins of rlValue.
                val layoutParams =
                    LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // Leaves 20dp, converted to pixels by DensityUtil, on the right of the value area
                // while the match label is shown.
                layoutParams.setMargins(0, 0, DensityUtil.dp2px(20F), 0)
                rlValue.layoutParams = layoutParams
                llValue.gravity = Gravity.NO_GRAVITY

            } else {
                tvMatch.visibility = View.GONE
                // Without the match label the value area is centred and its margins are all zero.
                rlValue.setHorizontalGravity(Gravity.CENTER_HORIZONTAL)
                val layoutParams =
                    LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                layoutParams.setMargins(0, 0, 0, 0)
                rlValue.layoutParams = layoutParams
                llValue.gravity = Gravity.CENTER_HORIZONTAL

            }

            /**
             *  文本内容
             */
            tvValue.text = indexes.value


            /**
             * 标记icon单独处理
             */
            when (indexes.type) {
                // Types 1, 2 and 3 all show the same drawable in place of text, so target is not
                // displayed for them.
                1, 2, 3 -> {
                    imgIndicator.setImageResource(R.drawable.tuhu_text_img)
                    imgIndicator.visibility = View.VISIBLE
                    tvIndicator.visibility = View.GONE
                }
                else -> {
                    // With style NORMAL, TextView.setTypeface also clears the fake bold set in
                    // init, so target texts appear in regular weight.
                    tvIndicator.setTypeface(null, Typeface.NORMAL)
                    imgIndicator.visibility = View.GONE
                    tvIndicator.visibility = View.VISIBLE
                    tvIndicator.text = indexes.target
                }

            }

        }

    }

}
