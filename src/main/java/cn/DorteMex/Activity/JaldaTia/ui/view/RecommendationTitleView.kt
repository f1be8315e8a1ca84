/*
 * Builds the recommendation module's title row: it inflates the title layout into this frame, then
 * sets the title text view to a fixed string.
 */
package cn.DorteMex.Activity.JaldaTia.ui.view

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import cn.DorteMex.weidget.THDesignTextView
import com.dortemex.android.models.R

/**
 * 智能推荐合纵包组件-标题
 */
class RecommendationTitleView : FrameLayout {

    constructor(context: Context) : super(context) {
        initView()
    }

    private fun initView() {
        View.inflate(context, R.layout.layout_love_car_recommend_module_title, this)
        findViewById<THDesignTextView>(R.id.tv_recommendation_module_title).text = "为您推荐"
    }

}
