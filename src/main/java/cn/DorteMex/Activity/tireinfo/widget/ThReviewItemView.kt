/*
 * Shows one review indicator as a name and value pair, both in fake bold. It inflates
 * item_tire_th_review into itself and fills the two texts from a TireReviewIndicator through
 * showView.
 */
package cn.DorteMex.Activity.tireinfo.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import cn.DorteMex.android.tire.R
import cn.DorteMex.domain.tireInfo.TireReviewIndicator

/**
 * 评测指标的一项
 */
class ThReviewItemView : LinearLayout {

    private lateinit var tvIndicator: TextView
    private lateinit var tvValue: TextView

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    /**
     * Runs from every constructor; the bold flag is set on each TextView's paint, so it applies
     * whatever text is set later.
     */
    private fun init(context: Context, attrs: AttributeSet?) {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_tire_th_review, this)
        tvIndicator = view.findViewById(R.id.tv_indicator)
        tvIndicator.paint.isFakeBoldText = true
        tvValue = view.findViewById(R.id.tv_value)
        tvValue.paint.isFakeBoldText = true
    }

    /**
     * A null indicator changes nothing, so a reused view keeps whatever text it showed before.
     */
    fun showView(tireReviewIndicator: TireReviewIndicator?){
        if(tireReviewIndicator==null){

        }else{
            tvIndicator.text = tireReviewIndicator.indicator
            tvValue.text = tireReviewIndicator.value
        }
    }

}
