/*
 * Shows one tire sale point as an icon, a fake-bold title and content text, built as a
 * LinearLayout that inflates its own layout. Every constructor calls init, which fills the
 * lateinit view fields, so show works only after construction. show joins the point's info lines
 * with newlines and picks the icon and title by salePointType.
 */
package cn.DorteMex.Activity.tireinfo.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.DorteMex.android.tire.R
import cn.DorteMex.domain.tireInfo.TireSalePoint

/**
 * 轮胎营销卖点View
 */
class TireSalePointView : LinearLayout {
    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs)
    }

    private lateinit var tvSaleName: TextView
    private lateinit var tvSaleContent: TextView
    private lateinit var ivSaleIcon: ImageView
    private fun init(context: Context, attrs: AttributeSet?) {
        // Passing this as root attaches the layout as children, so the returned view is this view
        // itself.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_tire_sale_point, this)
        tvSaleContent = view.findViewById(R.id.tv_sale_content)
        tvSaleName = view.findViewById(R.id.tv_sale_name)
        tvSaleName.paint.isFakeBoldText = true
        ivSaleIcon = view.findViewById(R.id.iv_sale_icon)
        tvSaleName.paint.isFakeBoldText = true
    }

    /**
     * 1:品牌 2:性能
     */
    fun show(point: TireSalePoint) {
        val stringBuilder = StringBuilder()

        // An empty list gives count -1 and an empty range, so the content text stays empty; two
        // infos a and b give count 1 and the text a, newline, b.
        val count = point.salePointInfos.size - 1
        for (index in 0..count) {
            if (index != 0) stringBuilder.append("\n")
            stringBuilder.append(point.salePointInfos[index])
        }
        // Types other than 1 and 2 change nothing, so all three views keep whatever an earlier
        // call set.
        when (point.salePointType) {
            1 -> {
                //品牌
                ivSaleIcon.setBackgroundResource(R.drawable.tire_sale_point_brand)
                tvSaleName.text = context.getText(R.string.tire_sale_point_brand)
                tvSaleContent.text = stringBuilder.toString()
            }
            2 -> {
                //性能
                ivSaleIcon.setBackgroundResource(R.drawable.tire_sale_point_performance)
                tvSaleName.text = context.getText(R.string.tire_sale_point_performance)
                tvSaleContent.text = stringBuilder.toString()
            }
        }
    }
}
