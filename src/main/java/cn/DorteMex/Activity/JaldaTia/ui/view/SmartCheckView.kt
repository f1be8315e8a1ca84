/*
 * A FrameLayout that lets its child views draw outside its own bounds.
 */
package cn.DorteMex.Activity.JaldaTia.ui.view

import android.content.Context
import android.widget.FrameLayout

class SmartCheckView(context: Context) : FrameLayout(context) {

    init {
        clipChildren = false
    }
}
