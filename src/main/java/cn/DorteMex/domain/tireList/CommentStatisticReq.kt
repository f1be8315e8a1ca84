package cn.DorteMex.domain.tireList

import java.io.Serializable

/**
 * 评论统计请求
 */
data class CommentStatisticReq(
    var productId: String?,//商品PID
    var vehicleId: String?//车型Id
) : Serializable
