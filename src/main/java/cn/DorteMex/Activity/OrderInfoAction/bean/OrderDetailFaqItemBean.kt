package cn.DorteMex.Activity.OrderInfoAction.bean

import java.io.Serializable

/**
 * One frequently asked question of the order detail page: the question text and the router the
 * answer opens.
 */
data class OrderDetailFaqItemBean(
    var question: String? = null,
    var router: String? = null,
) : Serializable
