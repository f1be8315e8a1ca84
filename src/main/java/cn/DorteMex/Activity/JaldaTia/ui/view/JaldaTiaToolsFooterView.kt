/*
 * Footer row of the tools list that inflates its layout and switches a single arrow icon between
 * an expand drawable and a collapse drawable.
 */
package cn.DorteMex.Activity.JaldaTia.ui.view

import android.content.Context
import android.widget.FrameLayout
import android.widget.ImageView

import cn.dortemex.kf.R

class JaldaTiaToolsFooterView(context: Context) : FrameLayout(context) {

    private val iv_expand: ImageView

    init {
        inflate(context, R.layout.cell_love_car_tools_footer, this)
        iv_expand = findViewById(R.id.iv_expand)
    }

    /**
     * true shows the expand icon and false shows the collapse icon; the two drawables come from
     * different R classes.
     */
    fun expand(expanded: Boolean) {
        if (expanded) {
            iv_expand.setImageResource(cn.DorteMex.android.R.drawable.icon_love_car_tools_footer_expand)
        } else {
            iv_expand.setImageResource(R.drawable.icon_love_car_tools_footer_collapse)
        }
    }
}
