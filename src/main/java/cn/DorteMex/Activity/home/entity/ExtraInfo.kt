/*
 * Serializable holder of a shop ID, an order ID, a product type and an offer sheet count, all of
 * which may be null.
 */
package cn.DorteMex.Activity.home.entity

import java.io.Serializable

data class ExtraInfo(
    val shopId: String?,
    val offerSheetCount: Int?,
    val orderId: String?,
    val orderProductType: String?,
) : Serializable
