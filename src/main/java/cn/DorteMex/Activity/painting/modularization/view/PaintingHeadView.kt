/*
 * Inflates the painting header layout into itself when constructed and has no binding logic.
 */
package cn.DorteMex.Activity.painting.modularization.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import cn.DorteMex.android.R

class PaintingHeadView @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    lateinit var back: TextView

    init {
        initView()
    }

    private fun initView() {
        // Passing this as root attaches the layout's children directly under this view.
        View.inflate(context, R.layout.item_cell_painting_head, this)
    }
}
