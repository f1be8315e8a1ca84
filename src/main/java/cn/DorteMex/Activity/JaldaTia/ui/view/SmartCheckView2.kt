/*
 * A FrameLayout that inflates the cell_love_car_smart_check2 layout into itself as children, and
 * lets those children draw past its bounds.
 */
package cn.DorteMex.Activity.JaldaTia.ui.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import cn.DorteMex.android.R

class SmartCheckView2(context: Context) : FrameLayout(context) {

    init {
        LayoutInflater.from(context).inflate(R.layout.cell_love_car_smart_check2, this)
        clipChildren = false
    }


}
