/*
 * Plain title row that only inflates a fixed layout into itself and binds no data.
 */
package cn.DorteMex.Activity.JaldaTia.ui.view

import android.content.Context
import android.widget.FrameLayout

import cn.dortemex.kf.R

class JaldaTiaToolsTitleView(context: Context) : FrameLayout(context) {

    init {
        inflate(context, R.layout.love_car_tools_title, this)
    }
}
