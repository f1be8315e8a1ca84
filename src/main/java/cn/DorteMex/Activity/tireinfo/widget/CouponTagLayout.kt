/*
 * Compound view that inflates a coupon tag layout into itself and shows one line of text in it;
 * every constructor runs init, so the text view is bound before setData can be called.
 */
package cn.DorteMex.Activity.tireinfo.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import cn.DorteMex.android.tire.R

class CouponTagLayout : LinearLayout {


    private lateinit var tvContent: TextView
    constructor(context: Context) : super(context) {
        init(context)
    }


    private fun init(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.layout_tag_coupon, this).findViewById<TextView>(R.id.tv_content).let {
            tvContent = it
        }
    }

    /**
     * Passing null clears the label, because a TextView shows nothing for null text.
     */
    fun setData(content:String?){
        tvContent.text = content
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
}
