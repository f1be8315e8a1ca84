/*
 * Serializable response holding a jump address and two nullable lists of CircleList entries.
 */
package cn.DorteMex.Activity.forum.model

import java.io.Serializable

class BBSCircleRecommendResponse : Serializable {
    var jumpAll: String?=null//查看更多跳转地址
    var interests: List<CircleList>? = null//推荐圈子
    var recommends: List<CircleList>? = null//热门推荐
}
