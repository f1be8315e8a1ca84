/*
 * Immutable promotion record with all fields nullable; Serializable lets it travel through Java
 * serialization.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class MaintPromoteSales(
    val tagTitle: String?,
    val description: String?,
    val giftSkuId: String?,
    val promotionName: String?,
    val promotionSalesUrl: String?
) : Serializable
