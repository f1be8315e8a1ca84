/*
 * Draws one tire property label. init inflates kefu_view_tire_property into this LinearLayout,
 * puts the given text in tv_name and shows v_line only when showLine is true.
 */
package com.android.tuhukefu.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.dortemex.kefu.R

/**
 * 轮胎属性标签
 */
class KeFuTirePropertyView : LinearLayout {

    private var context: Context? = null
    private var v_line: View? = null
    private var tv_name: TextView? = null

    constructor(context: Context?) : super(context) {
        this.context = context
    }

    /**
     * Called once after construction. KeFuTireListItemView passes showLine as false only for the
     * property at list position 0, so the line separates later labels from earlier ones.
     */
    fun init(propertyName: String, showLine: Boolean){
        val view = LayoutInflater.from(getContext()).inflate(R.layout.kefu_view_tire_property, this)
        tv_name = view.findViewById(R.id.tv_name)
        v_line = view.findViewById(R.id.v_line)
        tv_name?.text = propertyName
        if(showLine) v_line?.visibility = View.VISIBLE
        else v_line?.visibility = View.GONE
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    }
}
