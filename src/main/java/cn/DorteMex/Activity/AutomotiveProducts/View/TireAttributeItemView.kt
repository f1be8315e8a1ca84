/*
 * Shows one attribute cell with a match marker, a value text and a target text, all taken from an
 * Indexes object. The layout is inflated once in init from any constructor, and showView can then
 * be called again with new data.
 */
package cn.DorteMex.Activity.AutomotiveProducts.View

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.Indexes
import cn.DorteMex.android.R

/**
 * 轮胎，刹车片光条信息的一个小块单元视图
 */
class TireAttributeItemView : LinearLayout {

    private lateinit var tvAdapter: TextView

    private lateinit var tvPerformanceIndex: TextView

    private lateinit var tvPerformance: TextView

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
            LayoutInflater.from(context).inflate(R.layout.tire_attribute_item_view, this)

        tvAdapter = view.findViewById(R.id.tv_adapter)

        tvPerformanceIndex = view.findViewById(R.id.tv_performance_index)

        tvPerformance = view.findViewById(R.id.tv_performance)
    }

    fun showView(indexes: Indexes?) {

        // A null indexes leaves the previous content in place.
        indexes?.let {

            // INVISIBLE rather than GONE keeps the marker's space, so the texts do not shift
            // between matched and unmatched cells; a null isMatch counts as not matched.
            tvAdapter.visibility = if (indexes.isMatch == true) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }

            tvPerformanceIndex.text = indexes.value

            tvPerformance.text = indexes.target
        }

    }


}
