/*
 * Shows one review entry, a title and its content from a TypeTwo object, in two bold text views
 * that init inflates and finds once.
 */
package cn.DorteMex.Activity.AutomotiveProducts.View

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.TypeTwo
import cn.DorteMex.android.R

/**
 * 轮胎--评测与认证右侧评测控件
 */
class TireReviewItemView : LinearLayout {

    private lateinit var tvIndicator: TextView

    private lateinit var tvValue: TextView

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
            LayoutInflater.from(context).inflate(R.layout.tire_review_item_view, this)

        tvIndicator = view.findViewById(R.id.tv_indicator)
        // Both texts are made bold through their Paint here, and showView never changes that.
        tvIndicator.paint.isFakeBoldText = true

        tvValue = view.findViewById(R.id.tv_value)
        tvValue.paint.isFakeBoldText = true
    }

    fun showView(item2: TypeTwo?){

        // A null item leaves the previous title and content on screen.
        item2?.let {

            tvIndicator.text = item2.title

            tvValue.text = item2.content
        }

    }

}
