/*
 * Serializable holder of shop id, shop name, receive id, card list and link, all nullable.
 */
package cn.DorteMex.Activity.home.entity

import java.io.Serializable

data class HomeToShopServiceResponse(
    var shopId: Long?,
    var shopName: String?,
    var receiveId: Long?,
    var cardInfo: List<CardInfoDTO>?,
    var link: String?
) : Serializable
