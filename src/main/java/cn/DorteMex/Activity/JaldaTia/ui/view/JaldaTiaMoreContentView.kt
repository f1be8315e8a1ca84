/*
 * Shows a text-only prompt for viewing more content. Its single text view gets four characters
 * separated by newlines, so the prompt reads vertically, one character per line.
 */
package cn.DorteMex.Activity.JaldaTia.ui.view

import android.content.Context
import android.widget.RelativeLayout

import cn.DorteMex.weidget.THDesignTextView

import com.dortemex.android.models.R

/**
 * 猜你喜欢内容区域查看更多引导view
 * */
class JaldaTiaMoreContentView : RelativeLayout {

    private lateinit var tvMoreContent: THDesignTextView

    constructor(context: Context?) : super(context) {
        inflate(context, R.layout.layout_love_car_bbs_more_content, this)
        initView()
    }

    /**
     * Must run after inflate in the constructor, because the lateinit field is only assigned here.
     */
    fun initView() {
        tvMoreContent = findViewById(R.id.tv_more_recommend_content)
        tvMoreContent.text = "查\n看\n更\n多"
    }
}
