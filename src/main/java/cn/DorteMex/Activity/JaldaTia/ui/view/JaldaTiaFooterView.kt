package cn.DorteMex.Activity.JaldaTia.ui.view

import android.content.Context
import android.widget.FrameLayout

import cn.DorteMex.android.R

/**
 * Bottom note block of the car detail page. The cell carries no data, so this only holds the
 * inflated footer layout.
 */
class JaldaTiaFooterView(context: Context) : FrameLayout(context) {

    init {
        inflate(context, R.layout.layout_love_car_footer, this)
    }

}
