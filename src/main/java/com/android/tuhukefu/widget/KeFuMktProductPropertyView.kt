/*
 * Shows one property text; the product item view creates a new instance for each property and
 * calls init once with its text.
 */
package com.android.tuhukefu.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import com.dortemex.kefu.R

class KeFuMktProductPropertyView : LinearLayout {

    private var tv_name: TextView? = null
    private var context: Context? = null

    constructor(context: Context?) : super(context) {
        this.context = context
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Each call inflates the layout into this view again, so one init per instance is expected.
     */
    fun init(propertyName: String) {
        val inflate =
            LayoutInflater.from(getContext()).inflate(R.layout.kefu_view_mkt_product_property, this)
        tv_name = inflate.findViewById(R.id.tv_name)
        tv_name?.text = propertyName
    }
}
