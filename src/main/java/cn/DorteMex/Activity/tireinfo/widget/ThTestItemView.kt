/*
 * Shows one graded test indicator with its name, its value text and, for known grades, a grade
 * image. showView also aligns the content to the left, centre or right based on the item's
 * position, so three items can sit side by side in a row.
 */
package cn.DorteMex.Activity.tireinfo.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.DorteMex.android.tire.R
import cn.DorteMex.domain.tireInfo.TireReviewIndicator

/**
 * Indicator的一项
 */
class ThTestItemView : LinearLayout {

    private lateinit var llTestRoot:LinearLayout
    private lateinit var titleTv:TextView
    private lateinit var valueStrTv:TextView
    private lateinit var imgValue: ImageView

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
     * Runs from every constructor and inflates item_tire_th_test into this view; the name and
     * value texts are drawn in fake bold.
     */
    private fun init(context: Context, attrs: AttributeSet?) {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_tire_th_test, this)
        llTestRoot = view.findViewById(R.id.ll_test_root)
        titleTv = view.findViewById(R.id.title_tv)
        titleTv.paint.isFakeBoldText = true
        valueStrTv = view.findViewById(R.id.valueStr_tv)
        valueStrTv.paint.isFakeBoldText = true
        imgValue = view.findViewById(R.id.value_iv)
    }

    /**
     * A null indicator leaves the item untouched. Otherwise the text, the grade image and the
     * alignment are all set in one pass.
     */
    fun showView(tireReviewIndicator: TireReviewIndicator?,index:Int){
        if(tireReviewIndicator==null){

        }else{
            titleTv.text = tireReviewIndicator.indicator
            valueStrTv.text = tireReviewIndicator.value

            // Visibility is reset first so that an item hidden by an earlier unmatched grade shows
            // its image again.
            imgValue.visibility = View.VISIBLE
            // Only the exact strings "A+", "A" and "B" match. Any other value, including null,
            // lowercase or spaced text, hides the image but keeps its space.
            when(tireReviewIndicator.value){
                "A+"->{
                    imgValue.setImageResource(R.drawable.img_tire_level_a_plus)
                }
                "A"->{
                    imgValue.setImageResource(R.drawable.img_tire_level_a)
                }
                "B"->{
                    imgValue.setImageResource(R.drawable.img_tire_level_b)
                }
                else->{
                    imgValue.visibility = View.INVISIBLE
                }
            }

            // Position 0 aligns left, 1 centres and 2 aligns right; any other index keeps the
            // gravity set earlier or from the layout.
            when(index){
                0->{
                    llTestRoot.gravity = Gravity.START
                }
                1->{
                    llTestRoot.gravity = Gravity.CENTER_HORIZONTAL
                }
                2->{
                    llTestRoot.gravity = Gravity.END
                }

            }
        }
    }

}
