/*
 * A frame view that inflates its car-circle recommend header layout into itself once, at
 * construction, and has no binding or update methods.
 */
package cn.DorteMex.Activity.JaldaTia.ui.view

import android.content.Context
import android.view.View
import android.widget.FrameLayout

import cn.DorteMex.android.R
import cn.dortemex.util.ViewHelper

class BBSCarCircleRecommendHeaderView(context: Context) : FrameLayout(context) {

    init {
        inflate(context, R.layout.view_bbs_car_circle_recommend_header, this)
    }

    private val viewHelper = ViewHelper()
}
