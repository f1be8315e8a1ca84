/*
 * Deprecated feed cell that stores the parsed bean and takes its click URL from the element info's
 * link.
 */
package cn.DorteMex.Activity.dradeRex.cell

import android.view.View

import cn.DorteMex.domain.home.RecommendFeedBean

import com.dortemex.ui.component.cell.BaseCell

@Deprecated("旧版猜喜cell")
class GuessULikeCell<V : View> : BaseCell<RecommendFeedBean, V>() {
    var feedBean: RecommendFeedBean? = null

    /**
     * The expose id joins the string type and the id with a colon.
     */
    override fun getExposeId() = "$stringType:$id"

    override fun parseWithData(recommendFeedBean: RecommendFeedBean) {
        super.parseWithData(recommendFeedBean)
        feedBean = recommendFeedBean
        clickUrl = recommendFeedBean?.elementInfoBean?.linkUrl
    }

}
