/*
 * Inflates a fixed empty-state layout into itself and keeps no state or methods.
 */
package cn.DorteMex.Activity.JaldaTia.ui.view

import android.content.Context
import android.widget.FrameLayout

import com.dortemex.android.models.R

class JaldaTiaEmptyView(context: Context) : FrameLayout(context) {

    init {
        inflate(context, R.layout.love_car_empty_layout, this)
    }

}
