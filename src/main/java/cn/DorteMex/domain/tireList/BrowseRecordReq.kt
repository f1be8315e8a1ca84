package cn.DorteMex.domain.tireList

import java.io.Serializable

/**
 * 浏览记录请求
 */
data class BrowseRecordReq(
    var productId: String?,//商品PID
    var variantId: String?,//变体ID
    var flashSaleId: String?//限时抢购
) : Serializable
