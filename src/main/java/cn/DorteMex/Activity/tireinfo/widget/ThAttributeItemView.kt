/*
 * Shows one row of a comparison table by inflating item_tire_th_attribute into itself and filling
 * its match marker and two text cells from an Indexes value through showView.
 */
package cn.DorteMex.Activity.tireinfo.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import cn.DorteMex.android.tire.R
import cn.DorteMex.domain.tireInfo.Indexes

/**
 * 对比表格 项
 */
class ThAttributeItemView : LinearLayout {

    private lateinit var tvAdapter: TextView
    private lateinit var tvPerformanceIndex: TextView
    private lateinit var tvPerformance: TextView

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
     * Runs from every constructor and attaches the row layout directly to this view.
     */
    private fun init(context: Context, attrs: AttributeSet?) {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_tire_th_attribute, this)
        tvAdapter = view.findViewById(R.id.tv_adapter)
        tvPerformanceIndex = view.findViewById(R.id.tv_performance_index)
        tvPerformance = view.findViewById(R.id.tv_performance)
    }

    /**
     * A null index leaves the row as it was. Otherwise the match marker is visible only when
     * isMatch is exactly true; null or false make it INVISIBLE, so it still keeps its space in the
     * row.
     */
    fun showView(index: Indexes?){
        if(index==null){

        }else{
            tvAdapter.visibility = if (index.isMatch == true) VISIBLE else INVISIBLE
            tvPerformanceIndex.text = index.value
            tvPerformance.text = index.target
        }
    }

}
