/*
 * Wraps a RecommendFeedBean in a BaseCell: parseWithData keeps the bean and takes clickUrl from
 * its element info, and the exposure id joins stringType and id.
 */
package cn.DorteMex.Activity.MyPersonCenter.myCenter.cell

import android.view.View

import cn.DorteMex.domain.home.RecommendFeedBean

import com.dortemex.ui.component.cell.BaseCell

/**
 * 猜你喜欢
 */
class GuessULikeCell<V : View> : BaseCell<RecommendFeedBean, V>() {
    var feedBean: RecommendFeedBean? = null
        protected set

    override fun parseWithData(recommendFeedBean: RecommendFeedBean) {
        super.parseWithData(recommendFeedBean)
        feedBean = recommendFeedBean
        // clickUrl becomes the element info's linkUrl, or null when the bean has no
        // elementInfoBean.
        clickUrl =
            if (recommendFeedBean == null) null else if (recommendFeedBean.elementInfoBean == null) null else feedBean!!.elementInfoBean.linkUrl
    }

    /**
     * For example, stringType "goods" and id "7" give "goods:7".
     */
    override fun getExposeId(): String {
        return stringType + ":" + id
    }

    override fun getExposeClickUrl(): String {
        return super.getExposeClickUrl()
    }
}
